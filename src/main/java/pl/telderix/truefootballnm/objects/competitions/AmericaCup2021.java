/*
 * Runs a sixteen-team continental cup with four groups of four followed by a knockout bracket,
 * with every match placed on a host stadium and a fixed day and week. draw empties the user's
 * qualified-team list, ranks and pots the teams, deals them into groups and then fills groupPhase
 * through initSchedule. After group play, initQuarterFinals, initSemiFinals and initFinalMatch
 * must be called in that order, because each reads the results of the stage before it and appends
 * one Week to knockoutPhase. getTodayMatches and getMatches search both lists, group weeks first.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.Rule;
import pl.telderix.truefootballnm.objects.CompetitionRecord;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Draw;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Stadium;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class AmericaCup2021 extends Competition {

	/**
	 * Holds groups A, B, C and D in that order, and the quarterfinal pairings read them by index 0
	 * to 3.
	 */
	List<Group> groupPhase = new ArrayList<>();
	/**
	 * Index 0 holds the quarterfinals, 1 the semifinals and 2 the final, and the later init
	 * methods look up earlier rounds by these fixed indices.
	 */
	List<Week> knockoutPhase = new ArrayList<>();
	Country host;
	
	/**
	 * Both phase lists start empty until draw and the knockout init methods fill them.
	 */
	public AmericaCup2021(int year, Country host) {
		super();
		this.type = CompetitionType.CONTINENTAL_CHAMPIONSHIP;
		this.id = "AMERICA_CUP";
		this.year = year;
		this.host = host;
	}

	/**
	 * Copies the qualified teams and then clears the user's list, so a second call finds no teams
	 * and fails at teams.get(0). At least sixteen teams are needed; only the sixteen best-ranked
	 * are potted and any extra team is dropped.
	 */
	public Draw draw(UserData userData, int year) {
		Draw draw = new Draw();
		List<Team> teams = new ArrayList<>();
		teams.addAll(userData.getAmericaCupQualifiedTeams());
		userData.getAmericaCupQualifiedTeams().clear();
		// Sorts by the country's ranking points, highest first; Collections.sort is stable, so
		// teams with equal points keep their qualified-list order.
		Collections.sort(teams, new Comparator<Object>(){
			@Override
			public int compare(Object o1, Object o2) {
				Country c1 = ((Team)o1).getCountry();
				Country c2 = ((Team)o2).getCountry();
				if (c1.getRankingPoints() > c2.getRankingPoints()) return -1;
				if (c1.getRankingPoints() < c2.getRankingPoints()) return 1;
				return 0;
			}
		});
		for (int i = 0; i < teams.size(); i++)
			System.out.println(i + "...." + teams.get(i).getCountry().getCode());
		List<List<Country>> pots = new ArrayList<>();
		// Pot 0 takes ranks 1 to 4, pot 1 takes ranks 5 to 8, and so on, and each pot is shuffled
		// so the draw is random within its pot.
		for (int pot = 0; pot < 4; pot++){
			pots.add(new ArrayList<Country>());
			for (int i = 0; i < 4; i++){
				pots.get(pot).add(teams.get(0).getCountry());
				teams.remove(0);
			}
			Collections.shuffle(pots.get(pot));
		}
		draw.setCompetitionId("AMERICA_CUP");
		draw.setYear(year);
		draw.setHost(userData.getHost("AMERICA_CUP", year));
		draw.setPots(pots);
		List<Team> orderedTeams = new ArrayList<>(); 
		// Each pass of the outer loop takes the current first team from every pot in turn, so the
		// list reads pot0, pot1, pot2, pot3, pot0, ... and every run of four holds one team from
		// each pot.
		for (int i = 0; i < 4; i++){
			for (int pot = 0; pot < 4; pot++)
				if (!pots.get(pot).isEmpty()){
					orderedTeams.add(pots.get(pot).get(0).getNationalTeam());
					pots.get(pot).remove(0);
				}
		}
		// Row i/4 is the group and column i%4 is the slot; for example, orderedTeams index 5 lands
		// in groups[1][1], which is group B's pot-1 team.
		Team[][] groups = new Team[4][4];
		for (int i = 0; i < orderedTeams.size(); i++)
			groups[i/4][i%4] = orderedTeams.get(i);
		initSchedule(groups);
		draw.setGroups(groups);
		return draw;
	}
	
	public void initSchedule(Team[][] groups){
		Schedule groupSchedule = new For4Teams1Round();
		// Marks the first two places with 1 and 2 and the other slots with -1; all four groups
		// share this one array.
		int directAdvancing[] = {1, 2, -1, -1, -1, -1, -1, -1};
		groupPhase.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroup("A", groupSchedule, groups[0]), directAdvancing));
		groupPhase.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroup("B", groupSchedule, groups[1]), directAdvancing));
		groupPhase.add(new Group("C", Arrays.asList(groups[2]), getWeeksForGroup("C", groupSchedule, groups[2]), directAdvancing));
		groupPhase.add(new Group("D", Arrays.asList(groups[3]), getWeeksForGroup("D", groupSchedule, groups[3]), directAdvancing));
	}
	
	/**
	 * Makes one Week per schedule round, and each Match takes its two teams from the index pairs
	 * that the schedule stores. The timing step that follows assumes exactly two matches per round
	 * and six in total.
	 */
	List<Week> getWeeksForGroup(String group, Schedule schedule, Team teams[]){
		List<Week> weeks = new ArrayList<>();
		// Venue numbers below are 1-based positions in this sorted list, so for group C the host
		// needs at least thirteen stadiums.
		List<Stadium> stadiums = host.getSortedStadiums();
		for (int i = 0; i < schedule.getSchedule().length; i++){
			Week week = new Week("group_phase_" + i);
			week.setRule(Rule.GROUP_MATCH);
			for (int j = 0; j < schedule.getSchedule()[i].length; j++){
				Match match = new Match(teams[schedule.getSchedule()[i][j][0]], teams[schedule.getSchedule()[i][j][1]], this);
				week.getMatches().add(match);
			}
			weeks.add(week);
		}
		// Each row is {day, week} for match number n, and consecutive pairs share a slot because
		// the two matches of a round are played together.
		int playerStartTimes[][] = new int[6][2];
		int venueNo[] = new int[6];
		// Any other group name leaves venueNo at zero, so the later stadiums.get(-1) throws.
		if (group.equals("A")){
			playerStartTimes[0] = new int[]{7, 27}; playerStartTimes[1] = new int[]{7, 27};
			playerStartTimes[2] = new int[]{4, 28}; playerStartTimes[3] = new int[]{4, 28};
			playerStartTimes[4] = new int[]{1, 28}; playerStartTimes[5] = new int[]{1, 28};
			venueNo[0] = 5; venueNo[1] = 5; venueNo[2] = 6; venueNo[3] = 6; venueNo[4] = 7; venueNo[5] = 7;
		}
		else if (group.equals("B")){
			playerStartTimes[0] = new int[]{1, 27}; playerStartTimes[1] = new int[]{1, 27};
			playerStartTimes[2] = new int[]{5, 28}; playerStartTimes[3] = new int[]{5, 28};
			playerStartTimes[4] = new int[]{1, 28}; playerStartTimes[5] = new int[]{1, 28};
			venueNo[0] = 8; venueNo[1] = 8; venueNo[2] = 9; venueNo[3] = 9; venueNo[4] = 10; venueNo[5] = 10;
		}
		else if (group.equals("C")){
			playerStartTimes[0] = new int[]{4, 28}; playerStartTimes[1] = new int[]{4, 28};
			playerStartTimes[2] = new int[]{6, 28}; playerStartTimes[3] = new int[]{6, 28};
			playerStartTimes[4] = new int[]{3, 29}; playerStartTimes[5] = new int[]{3, 29};
			venueNo[0] = 11; venueNo[1] = 11; venueNo[2] = 12; venueNo[3] = 12; venueNo[4] = 13; venueNo[5] = 13;
		}
		else if (group.equals("D")){
			playerStartTimes[0] = new int[]{3, 28}; playerStartTimes[1] = new int[]{3, 28};
			playerStartTimes[2] = new int[]{7, 28}; playerStartTimes[3] = new int[]{7, 28};
			playerStartTimes[4] = new int[]{3, 29}; playerStartTimes[5] = new int[]{3, 29};
			venueNo[0] = 3; venueNo[1] = 3; venueNo[2] = 4; venueNo[3] = 4; venueNo[4] = 5; venueNo[5] = 5;
		}
		for (int i = 0; i < weeks.size(); i++) for (int j = 0; j < weeks.get(i).getMatches().size(); j++){
			Match match = weeks.get(i).getMatches().get(j);
			// For example, round 1, match 0 gives n = 2; in group A that is day 4 of week 28 at
			// venue 6, which is stadiums.get(5).
			int n = (i*2)+j;	// match number 0-5
			// The week number is cast to byte, and week values here (27 to 30) fit in a byte.
			match.setDayWeekAndYear(playerStartTimes[n][0], (byte)playerStartTimes[n][1], year);
			weeks.get(i).getMatches().get(j).setVenue(stadiums.get(venueNo[n]-1));
		}
		return weeks;
	}

	@Override
	public List<Match> getTodayMatches(Time today) {
		List<Match> todayMatches = new ArrayList<Match>();
		for (Group group : groupPhase)
			todayMatches.addAll(group.getTodayMatches(today));
		for (Week week : knockoutPhase)
			todayMatches.addAll(week.getTodayMatches(today));
		return todayMatches;
	}

	@Override
	public List<Match> getMatches(List<String> dates, Team chosenTeam) {
		List<Match> thisWeekMatches = new ArrayList<Match>();
		for (Group group : groupPhase)
			thisWeekMatches.addAll(group.getMatches(dates, chosenTeam));
		for (Week week : knockoutPhase)
			thisWeekMatches.addAll(week.getMatches(dates, chosenTeam));
		return thisWeekMatches;
	}

	/**
	 * Needs finished group standings: getOrder(null) index 0 is the winner and index 1 the
	 * runner-up. The pairings are A1 v D2, D1 v A2, B1 v C2 and C1 v B2, so teams from the same
	 * group can meet again only in the final.
	 */
	public void initQuarterFinals() {
		
		// matches
		List<Stadium> stadiums = host.getSortedStadiums();
		// Quarterfinals 0 and 1 use venue 3 in week 29, day 7; quarterfinals 2 and 3 use venue 4
		// in week 29, day 1.
		int venueNo[] = {3, 3, 4, 4};
		int playerStartTimes[][] = new int[4][2];
		playerStartTimes[0] = new int[]{7, 29}; playerStartTimes[1] = new int[]{7, 29};
		playerStartTimes[2] = new int[]{1, 29}; playerStartTimes[3] = new int[]{1, 29};
		
		List<CompetitionRecord> third1stRound = new ArrayList<>();
		for (Group group : groupPhase)
			third1stRound.add(group.getOrder(null).get(2));
		Collections.sort(third1stRound, new Comparator<Object>(){
			@Override
			public int compare(Object o1, Object o2) {
				CompetitionRecord cr1 = (CompetitionRecord) o1;
				CompetitionRecord cr2 = (CompetitionRecord) o2;
				if (cr1.getWins()*3 + cr1.getDraws() > cr2.getWins()*3 + cr2.getDraws()) return -1;
				if (cr1.getWins()*3 + cr1.getDraws() < cr2.getWins()*3 + cr2.getDraws()) return +1;
				if (cr1.getGoalsScored() - cr1.getGoalsLost() > cr2.getGoalsScored() - cr2.getGoalsLost()) return -1;
				if (cr1.getGoalsScored() - cr1.getGoalsLost() < cr2.getGoalsScored() - cr2.getGoalsLost()) return +1;
				return 0;
			}
		});

		// week and match initializing
		Week week = new Week("quarterfinals");
		week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
		week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), groupPhase.get(3).getOrder(null).get(1).getTeam(), this));
		week.getMatches().add(new Match(groupPhase.get(3).getOrder(null).get(0).getTeam(), groupPhase.get(0).getOrder(null).get(1).getTeam(), this));
		week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), groupPhase.get(2).getOrder(null).get(1).getTeam(), this));
		week.getMatches().add(new Match(groupPhase.get(2).getOrder(null).get(0).getTeam(), groupPhase.get(1).getOrder(null).get(1).getTeam(), this));
		for (int i = 0; i < week.getMatches().size(); i++){
			week.getMatches().get(i).setDayWeekAndYear(playerStartTimes[i][0], (byte)playerStartTimes[i][1], year);
			week.getMatches().get(i).setVenue(stadiums.get(venueNo[i]-1));
		}
		knockoutPhase.add(week);
	}
	/**
	 * Pairs the winners of quarterfinals 0 and 1, and of 2 and 3, so group A and D teams fill one
	 * half of the bracket and group B and C teams the other. The quarterfinals must be played
	 * first, because getAdvancedTeam is asked under that week's rule.
	 */
	public void initSemiFinals() {
		
		// matches
		List<Stadium> stadiums = host.getSortedStadiums();
		int venueNo[] = {2, 2};
		int playerStartTimes[][] = new int[2][2];
		playerStartTimes[0] = new int[]{5, 30}; playerStartTimes[1] = new int[]{5, 30};

		// week and match initializing
		Week week = new Week("semifinals");
		week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
		week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
		week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
		for (int i = 0; i < week.getMatches().size(); i++){
			week.getMatches().get(i).setDayWeekAndYear(playerStartTimes[i][0], (byte)playerStartTimes[i][1], year);
			week.getMatches().get(i).setVenue(stadiums.get(venueNo[i]-1));
		}
		knockoutPhase.add(week);
	}
	/**
	 * Pairs the two semifinal winners, which needs knockoutPhase index 1 to hold the played
	 * semifinals.
	 */
	public void initFinalMatch() {
		
		// matches
		List<Stadium> stadiums = host.getSortedStadiums();

		// week and match initializing
		Week week = new Week("finalMatch");
		week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
		week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
		// The final is day 1 of week 30 at stadiums.get(0), the first stadium in the host's sorted
		// list, while both semifinals are at venue 2 on day 5 of week 30.
		week.getMatches().get(0).setDayWeekAndYear(1, (byte)30, year);
		week.getMatches().get(0).setVenue(stadiums.get(0));
		knockoutPhase.add(week);
	}

	@Override
	public List<Group> getGroupPhase1() {
		return groupPhase;
	}
	@Override
	public List<Group> getGroupPhase2() {
		return null;
	}
	@Override
	public List<Group> getGroupPhase3() {
		return null;
	}
	@Override
	public List<Week> getKnockoutPhase0() {
		return null;
	}
	@Override
	public List<Week> getKnockoutPhase1() {
		return knockoutPhase;
	}
	@Override
	public List<Week> getKnockoutPhase2() {
		return null;
	}

	@Override
	public boolean hasGroupPhase1() {
		return true;
	}
	@Override
	public boolean hasGroupPhase2() {
		return false;
	}
	@Override
	public boolean hasGroupPhase3() {
		return false;
	}
	@Override
	public boolean hasKnockoutPhase0() {
		return false;
	}
	@Override
	public boolean hasKnockoutPhase1() {
		return true;
	}
	@Override
	public boolean hasKnockoutPhase2() {
		return false;
	}

	@Override
	public int getCurrentGroupOrWeek(Country country) {
		return 0;
	}
	@Override
	public Country getHost() {
		return host;
	}

}
