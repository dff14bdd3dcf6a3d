/*
 * Runs a European World Cup qualifying competition: a draw splits countries by ranking into pots
 * and nine groups, each group gets a fixed round-robin schedule with preset match days, and a
 * two-legged play-off follows. draw fills groupPhase through initSchedule and getWeeksForGroup.
 * initPlayOffs later reads the group standings and appends two weeks to knockoutPhase.
 * qualifyTeams then reads both lists to hand group winners and play-off winners to UserData. The
 * calls must come in that order, because initPlayOffs needs finished groups and qualifyTeams reads
 * the second play-off week at index 1.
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
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsA2016;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsC2016;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsD2016;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsG2016;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsI2016;
import pl.telderix.truefootballnm.objects.schedules.For7Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class WorldCupQEurope2018 extends Competition {
	
	/**
	 * Filled only by initSchedule, in draw order A to I; an index into this list is what
	 * getCurrentGroupOrWeek returns.
	 */
	List<Group> groupPhase;
	/**
	 * Empty until initPlayOffs appends the first-leg week at index 0 and the second-leg week at
	 * index 1.
	 */
	List<Week> knockoutPhase;

	/**
	 * Both phase lists start empty, so the calendar exists only after draw and initPlayOffs have
	 * run.
	 */
	public WorldCupQEurope2018(int year) {
		groupPhase = new ArrayList<>();
		knockoutPhase = new ArrayList<>();

		type = CompetitionType.WORLD_CUP_QUALIFICATION;
		id = "WC_QUALIFICATION_EUROPE";
		this.year = year;
	}

	public boolean hasGroupPhase() {
		return true;
	}
	
	public boolean hasGroupPhase1() {
		return true;
	}

	public List<Group> getGroupPhase1() {
		return groupPhase;
	}
	
	@Override
	public boolean hasGroupPhase2() {
		return false;
	}

	@Override
	public List<Group> getGroupPhase2() {
		return null;
	}
	
	@Override
	public boolean hasGroupPhase3() {
		return false;
	}

	@Override
	public List<Group> getGroupPhase3() {
		return null;
	}
	
	public boolean hasKnockoutPhase() {
		return true;
	}
	
	public boolean hasKnockoutPhase0() {
		return false;
	}
	
	public boolean hasKnockoutPhase1() {
		return true;
	}

	public List<Week> getKnockoutPhase1() {
		return knockoutPhase;
	}
	
	public boolean hasKnockoutPhase2() {
		return false;
	}

	public List<Week> getKnockoutPhase0() {
		return null;
	}
	
	public List<Week> getKnockoutPhase2() {
		return null;
	}
	
	/**
	 * Counts only play-off weeks plus a fixed seven, so the result is 7 before initPlayOffs and 9
	 * after it.
	 */
	public int getNumberOfWeeks() {
		return knockoutPhase.size()+7;
	}
	
	/**
	 * Linear search by country code; returns the first matching country's national team, or null
	 * when no country has that code.
	 */
	Team getTeam(String countryCode, List<Country> countries) {
		for(Country c:countries) {
			if(c.getCode().equals(countryCode)) return c.getNationalTeam();
		}
		return null;
	}
	
	/**
	 * Pots and groups are built from a copy, so the caller's list is not reordered; remove records
	 * whether the host was in it and decides between six and seven pots.
	 */
	public Draw draw(List<Country> countries, Country host) {
		Draw result = new Draw();
		List<List<Country>> pots = new ArrayList<>();
		Team[][] teams = new Team[9][];
		List<Country> countries_ = new ArrayList<>();
		countries_.addAll(countries);
		boolean remove = countries_.remove(host);

		// Highest ranking points first; equal points compare as 0, and because Collections.sort is
		// stable, such countries keep their input order.
		Collections.sort(countries_, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				Country c1 = (Country)o1;
				Country c2 = (Country)o2;
				if(c1.getRankingPoints() > c2.getRankingPoints()) {
					return -1;
				}
				if(c1.getRankingPoints() < c2.getRankingPoints()) {
					return 1;
				}
				return 0;
			}
		});

		// Each pot takes the nine best remaining countries, or fewer if the list runs out, and is
		// then shuffled so index 0 is a random pick. Example: 54 countries after removing the host
		// give six full pots of nine; 55 countries with no host among them give seven pots, the
		// last holding one.
		for(int i=0;i<(remove?6:7);i++) {
			pots.add(new ArrayList<Country>());
			int howManyTeams = countries_.size();
			for(int j=0;j<Math.min(9, howManyTeams);j++) {
				pots.get(i).add(countries_.get(0));
				countries_.remove(0);
			}
			Collections.shuffle(pots.get(i));
		}
		result.setCompetitionId("WC_QUALIFICATION_EUROPE");
		result.setYear(year);
		result.setHost(host);
		result.setPots(pots);
		// Group i takes the current head of each pot, so every group gets one country per pot.
		// Group 8 gets a seventh slot, from the seventh pot, only when the host was not removed.
		// An empty pot leaves that slot null, and these removals empty the same pot lists that
		// were passed to setPots.
		for(int i=0;i<9;i++) {
			int n;
			if(!remove && i==8) n = 7; else n = 6;
			teams[i] = new Team[n];
			for(int j=0;j<n;j++) {
				if(!pots.get(j).isEmpty()) {
					teams[i][j] = pots.get(j).get(0).getNationalTeam();
					pots.get(j).remove(0);
				}
			}

			
		}
		// Appends to groupPhase, so calling draw a second time adds another set of groups.
		initSchedule(teams);
		result.setGroups(teams);
		return result;
	}

	public void initSchedule(Team[][] teams) {
		For6Teams2RoundsA2016 schedA = new For6Teams2RoundsA2016();
		For6Teams2RoundsC2016 schedC = new For6Teams2RoundsC2016();
		For6Teams2RoundsD2016 schedD = new For6Teams2RoundsD2016();
		For6Teams2RoundsG2016 schedG = new For6Teams2RoundsG2016();
		For6Teams2RoundsI2016 schedI = new For6Teams2RoundsI2016();
		For7Teams2Rounds sched7T2R = new For7Teams2Rounds();
		// This one array instance is shared by every group.
		int[] indexes = {1,1,2,2,-1,-1,-1,-1};
		// Groups A, B and H use the same schedule object, as do C, E and F.
		groupPhase.add(new Group("A", Arrays.asList(teams[0]), getWeeksForGroup("A", schedA, teams[0]), indexes));
		groupPhase.add(new Group("B", Arrays.asList(teams[1]), getWeeksForGroup("B", schedA, teams[1]), indexes));
		groupPhase.add(new Group("C", Arrays.asList(teams[2]), getWeeksForGroup("C", schedC, teams[2]), indexes));
		groupPhase.add(new Group("D", Arrays.asList(teams[3]), getWeeksForGroup("D", schedD, teams[3]), indexes));
		groupPhase.add(new Group("E", Arrays.asList(teams[4]), getWeeksForGroup("E", schedC, teams[4]), indexes));
		groupPhase.add(new Group("F", Arrays.asList(teams[5]), getWeeksForGroup("F", schedC, teams[5]), indexes));
		groupPhase.add(new Group("G", Arrays.asList(teams[6]), getWeeksForGroup("G", schedG, teams[6]), indexes));
		groupPhase.add(new Group("H", Arrays.asList(teams[7]), getWeeksForGroup("H", schedA, teams[7]), indexes));
		if(teams[8].length == 6) groupPhase.add(new Group("I", Arrays.asList(teams[8]), getWeeksForGroup("I", schedI, teams[8]), indexes));
		else if(teams[8].length == 7) groupPhase.add(new Group("I", Arrays.asList(teams[8]), getWeeksForGroup("I", sched7T2R, teams[8]), indexes));
	}
	
	/**
	 * sched.getSchedule() is read as [round][match][0 = home index, 1 = away index] into teams,
	 * giving one Week per round. Week ids repeat across groups, since they depend only on the
	 * round number.
	 */
	List<Week> getWeeksForGroup(String group, Schedule sched, Team[] teams) {
		List<Week> result = new ArrayList<>();
		for(int i=0;i<sched.getSchedule().length;i++) {
			Week week = new Week("group_phase_"+i);
			week.setRule(Rule.GROUP_MATCH);
			for(int j=0;j<sched.getSchedule()[i].length;j++) {
				Match match = new Match(teams[sched.getSchedule()[i][j][0]], teams[sched.getSchedule()[i][j][1]], this);
				week.getMatches().add(match);
			}
			result.add(week);
		}
		// Each row is a day and week pair for one match, looked up as dates[round*3 + match],
		// which assumes three matches per round. Example: round 2, match 1 reads dates[7].
		int[][] dates = new int[30][];
		// Six teams need the 30 rows filled here, ten rounds of three. For any size other than 6
		// or 7, the matches are left without a date or venue.
		if(teams.length == 6) {

			dates[0] = new int[]{3, 12};
			dates[1] = new int[]{3, 12};
			dates[2] = new int[]{3, 12};
			dates[3] = new int[]{6, 12};
			dates[4] = new int[]{6, 12};
			dates[5] = new int[]{6, 12};
			dates[6] = new int[]{2, 16};
			dates[7] = new int[]{2, 16};
			dates[8] = new int[]{2, 16};
			dates[9] = new int[]{6, 16};
			dates[10] = new int[]{6, 16};
			dates[11] = new int[]{6, 16};
			dates[12] = new int[]{6, 24};
			dates[13] = new int[]{6, 24};
			dates[14] = new int[]{6, 24};
			dates[15] = new int[]{2, 25};
			dates[16] = new int[]{2, 25};
			dates[17] = new int[]{2, 25};
			dates[18] = new int[]{5, 36};
			dates[19] = new int[]{5, 36};
			dates[20] = new int[]{5, 36};
			dates[21] = new int[]{1, 36};
			dates[22] = new int[]{1, 36};
			dates[23] = new int[]{1, 36};
			dates[24] = new int[]{7, 40};
			dates[25] = new int[]{7, 40};
			dates[26] = new int[]{7, 40};
			dates[27] = new int[]{3, 41};
			dates[28] = new int[]{3, 41};
			dates[29] = new int[]{3, 41};

			for(int i=0;i<result.size();i++) {
				for(int j=0;j<result.get(i).getMatches().size();j++) {
					// Group matches are placed in the year after the competition's year.
					result.get(i).getMatches().get(j).setDayWeekAndYear(dates[i*3+j][0], (byte)dates[i*3+j][1], year+1);
					// The venue comes from the home team's country, chosen with the away team as
					// argument.
					result.get(i).getMatches().get(j).setVenue(result.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(result.get(i).getMatches().get(j).getAwayTeam()));
				}
			}
		} else if(teams.length == 7) {
			// The 42 rows cover fourteen rounds of three matches each.
			dates = new int[42][];
			dates[0] = new int[]{5, 8};
			dates[1] = new int[]{5, 8};
			dates[2] = new int[]{5, 8};
			dates[3] = new int[]{1, 8};
			dates[4] = new int[]{1, 8};
			dates[5] = new int[]{1, 8};
			dates[6] = new int[]{3, 12};
			dates[7] = new int[]{3, 12};
			dates[8] = new int[]{3, 12};
			dates[9] = new int[]{6, 12};
			dates[10] = new int[]{6, 12};
			dates[11] = new int[]{6, 12};
			dates[12] = new int[]{2, 16};
			dates[13] = new int[]{2, 16};
			dates[14] = new int[]{2, 16};
			dates[15] = new int[]{6, 16};
			dates[16] = new int[]{6, 16};
			dates[17] = new int[]{6, 16};
			dates[18] = new int[]{6, 24};
			dates[19] = new int[]{6, 24};
			dates[20] = new int[]{6, 24};
			dates[21] = new int[]{2, 25};
			dates[22] = new int[]{2, 25};
			dates[23] = new int[]{2, 25};
			dates[24] = new int[]{7, 33};
			dates[25] = new int[]{7, 33};
			dates[26] = new int[]{7, 33};
			dates[27] = new int[]{3, 34};
			dates[28] = new int[]{3, 34};
			dates[29] = new int[]{3, 34};
			dates[30] = new int[]{6, 36};
			dates[31] = new int[]{6, 36};
			dates[32] = new int[]{6, 36};
			dates[33] = new int[]{2, 37};
			dates[34] = new int[]{2, 37};
			dates[35] = new int[]{2, 37};
			dates[36] = new int[]{7, 40};
			dates[37] = new int[]{7, 40};
			dates[38] = new int[]{7, 40};
			dates[39] = new int[]{3, 41};
			dates[40] = new int[]{3, 41};
			dates[41] = new int[]{3, 41};

			for(int i=0;i<result.size();i++) {
				for(int j=0;j<result.get(i).getMatches().size();j++) {
					result.get(i).getMatches().get(j).setDayWeekAndYear(dates[i*3+j][0], (byte)dates[i*3+j][1], year+1);
					result.get(i).getMatches().get(j).setVenue(result.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(result.get(i).getMatches().get(j).getAwayTeam()));
				}
			}

		}
		return result;
	}

	@Override
	public List<Match> getTodayMatches(Time time) {
		List<Match> result = new ArrayList<>();
		for(Group group:groupPhase) {
			result.addAll(group.getTodayMatches(time));
		}
		for(Week week:knockoutPhase) {
			result.addAll(week.getTodayMatches(time));
		}
		return result;
	}

	@Override
	public List<Match> getMatches(List<String> ids, Team team) {
		List<Match> result = new ArrayList<>();
		for(Group g:groupPhase) {
			result.addAll(g.getMatches(ids, team));
		}
		for(Week w:knockoutPhase) {
			result.addAll(w.getMatches(ids, team));
		}
		return result;
	}

	@Override
	public int getCurrentGroupOrWeek(Country preferedCountry) {
		if(currentWeek>8) {
			return currentWeek;
		}
		for(Group group:groupPhase) {
			for(Team team:group.getTeams()) {
				if(team.getCountry()==preferedCountry) {
					return groupPhase.indexOf(group);
				}
			}
		}
		return 0;
	}
	
	public void initPlayOffs() {
		// One record per group: the runner-up from the standings for six-team groups, and the
		// record chosen by getTeamForWCQEPlayoff for seven-team groups.
		List<CompetitionRecord> list = new ArrayList<>();
		for(Group group:groupPhase) {
			if(group.getTeams().size()==6) list.add(group.getOrder(null).get(1));
			else if(group.getTeams().size()==7) list.add(group.getTeamForWCQEPlayoff());
		}
		// Orders by points, three per win and one per draw, then by goal difference; goals scored
		// alone does not break ties. Example: 5 wins and 2 draws give 17 points, which ranks ahead
		// of 16.
		Collections.sort(list, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				CompetitionRecord c1 = (CompetitionRecord) o1;
				CompetitionRecord c2 = (CompetitionRecord) o2;
				if(c1.getWins()*3+c1.getDraws()>c2.getWins()*3+c2.getDraws()) {
					return -1;
				}
				if(c1.getWins()*3+c1.getDraws()<c2.getWins()*3+c2.getDraws()) {
					return 1;
				}
				if(c1.getGoalsScored()-c1.getGoalsLost()>c2.getGoalsScored()-c2.getGoalsLost()) {
					return -1;
				}
				if(c1.getGoalsScored()-c1.getGoalsLost()<c2.getGoalsScored()-c2.getGoalsLost()) {
					return 1;
				}
				return 0;
			}
		});
		// The lowest record is dropped; with nine groups this leaves the eight teams that the loop
		// below needs, and fewer than eight would throw.
		list.remove(list.size()-1);
		// Re-sorts the remaining teams by country ranking points, so the top four can be seeded.
		Collections.sort(list, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				Country c1 = ((CompetitionRecord) o1).getTeam().getCountry();
				Country c2 = ((CompetitionRecord) o2).getTeam().getCountry();
				if(c1.getRankingPoints() > c2.getRankingPoints()) {
					return -1;
				}
				if(c1.getRankingPoints() < c2.getRankingPoints()) {
					return 1;
				}
				return 0;
			}
		});
		List<Team> teams1 = new ArrayList<>();
		List<Team> teams2 = new ArrayList<>();
		// The top four by ranking go to teams1 and the next four to teams2; each list is then
		// shuffled, so the pairings are random within the seeding.
		for(int i=0;i<8;i++) {
			if(i<4) teams1.add(list.get(i).getTeam());
			else teams2.add(list.get(i).getTeam());
		}
		Collections.shuffle(teams1);
		Collections.shuffle(teams2);
		int[][] dates = new int[8][];
		dates[0] = new int[]{5, 98};
		dates[1] = new int[]{5, 98};
		dates[2] = new int[]{5, 98};
		dates[3] = new int[]{5, 98};
		dates[4] = new int[]{2, 99};
		dates[5] = new int[]{2, 99};
		dates[6] = new int[]{2, 99};
		dates[7] = new int[]{2, 99};

		// In the first leg, the unseeded team from teams2 plays at home against the seeded team at
		// the same index.
		Week week1 = new Week("playOff1");
		week1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
		week1.getMatches().add(new Match(teams2.get(0), teams1.get(0), this));
		week1.getMatches().add(new Match(teams2.get(1), teams1.get(1), this));
		week1.getMatches().add(new Match(teams2.get(2), teams1.get(2), this));
		week1.getMatches().add(new Match(teams2.get(3), teams1.get(3), this));
		// First-leg matches use date rows 0 to 3 and are set in the competition's own year, unlike
		// group matches.
		for(int i=0;i<week1.getMatches().size();i++) {
			week1.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year);
			week1.getMatches().get(i).setVenue(week1.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week1.getMatches().get(i).getAwayTeam()));
		}
		knockoutPhase.add(week1);

		// The second leg reverses each pairing so the seeded team hosts; pair i is the same tie in
		// both weeks.
		Week week2 = new Week("playOff2");
		week2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
		week2.getMatches().add(new Match(teams1.get(0), teams2.get(0), this));
		week2.getMatches().add(new Match(teams1.get(1), teams2.get(1), this));
		week2.getMatches().add(new Match(teams1.get(2), teams2.get(2), this));
		week2.getMatches().add(new Match(teams1.get(3), teams2.get(3), this));
		for(int i=0;i<week2.getMatches().size();i++) {
			// Offset by four to read rows 4 to 7.
			week2.getMatches().get(i).setDayWeekAndYear(dates[i+4][0], (byte) dates[i+4][1], year);
			week2.getMatches().get(i).setVenue(week2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week2.getMatches().get(i).getAwayTeam()));
		}
		knockoutPhase.add(week2);
	}
	
	/**
	 * Must run after the play-offs. It takes each group's leader, then the winner of each of the
	 * four second-leg ties, resolved with that week's rule, giving nine plus four teams.
	 */
	public void qualifyTeams(UserData userData) {
		List<Team> qualifiedTeams = new ArrayList<>();
		for(Group group:groupPhase) {
			qualifiedTeams.add(group.getOrder(null).get(0).getTeam());
		}
		for(int i=0;i<4;i++) {
			qualifiedTeams.add(knockoutPhase.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase.get(1).getRule()));
		}
		userData.setEuropeWCQualifiedTeams(qualifiedTeams);
	}

}
