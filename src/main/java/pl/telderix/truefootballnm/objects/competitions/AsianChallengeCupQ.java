/*
 * Runs the qualifying round for the Asian Challenge Cup. draw ranks the emerging nations into
 * pots, deals them into six groups, and has initSchedule and getWeeksForGroup build dated
 * single-round fixtures, each group at one venue. Those groups are kept in groupPhase, which
 * getTodayMatches and getMatches read together with knockoutPhase. After the groups are played,
 * qualifyTeams appends the group winners and the best runner-up to the qualified list in UserData,
 * the list the community cup draw consumes. draw must run before qualifyTeams, because only draw
 * fills groupPhase.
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
import pl.telderix.truefootballnm.objects.schedules.For3Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class AsianChallengeCupQ extends Competition{
	List<Group> groupPhase = new ArrayList<>();
	List<Week> knockoutPhase = new ArrayList<>();
	List<Team> asianChallengeCupQualifiedTeams = new ArrayList<>();
	
	public AsianChallengeCupQ(int year) {
		this.type = CompetitionType.REGIONAL_CUP_QUALIFICATION;
		this.id = "ASIAN_CHALLENGE_CUP_QUALIFICATION";
		this.year = year;
	}
	
	public Draw draw(UserData ud, int year) {
		
		Draw draw = new Draw();
		List<Team> drawnTeams = new ArrayList<>();
		// Copies the emerging teams into a new list, so the removal and sort below do not reorder
		// the list held by UserData.
		for(Team t: ud.getAsianEmergingCountries()) {
			drawnTeams.add(t);
		}
		
		// Leaves out the host of next year's Asian Challenge Cup; remove does nothing if that team
		// is absent.
		drawnTeams.remove(ud.getHost("ASIAN_CHALLENGE_CUP", year + 1).getNationalTeam());
		
		// Sorts by country ranking points, highest first; Collections.sort is stable, so teams
		// with equal points keep their relative order.
		Collections.sort(drawnTeams, new Comparator<Team>() {
			@Override
			public int compare(Team o1, Team o2) {
				if(o1.getCountry().getRankingPoints() > o2.getCountry().getRankingPoints()) {
					return -1;
				}else if(o1.getCountry().getRankingPoints() < o2.getCountry().getRankingPoints()) {
					return 1;
				}else {
					return 0;
				}
			}
		});
		
		List<List<Country>> pots = new ArrayList<>();
		
		// Takes up to six teams per pot from the top of the ranked list, then shuffles each pot;
		// 22 teams give pots of 6, 6, 6 and 4.
		for(int i = 0; i < 4; i++) {
			pots.add(new ArrayList<Country>());
			int n = Math.min(6, drawnTeams.size());
			for(int x = 0; x < n; x++) {
				pots.get(i).add(drawnTeams.get(0).getCountry());
				drawnTeams.remove(0);				
			}
			Collections.shuffle(pots.get(i));
		}
		
		draw.setCompetitionId("ASIAN_CHALLENGE_CUP_QUALIFICATION");
		draw.setYear(year);
		draw.setHost(ud.getHost("ASIAN_CHALLENGE_CUP", year + 1));
		draw.setPots(pots);
		
		// Deals round-robin: each of six passes takes the head of every non-empty pot in turn, so
		// the list runs pot 1, pot 2, pot 3, pot 4, pot 1 and so on.
		List<Team> drawnTeamsOrdered = new ArrayList<>();
		for(int i = 0; i < 6; i++) {
			for(int j = 0; j < 4; j++) {
				if(!pots.get(j).isEmpty()) {
					drawnTeamsOrdered.add(pots.get(j).get(0).getNationalTeam());
					pots.get(j).remove(0);
				}
			}
		}
		
		// Groups A to D take four teams and E and F three, 22 in dealt order. With pots of 6, 6, 6
		// and 4, groups A to D get one team per pot, E the fifth of pots 1 to 3 and F the sixth.
		// Fewer than 22 dealt teams makes get(0) throw IndexOutOfBoundsException.
		Team[][] groupTeams = new Team[6][];
		for(int i = 0; i < 6; i++) {
			if(i < 4) {
				groupTeams[i] = new Team[4];
			}else {
				groupTeams[i] = new Team[3];
			}
			for(int j = 0; j < groupTeams[i].length; j++) {
				groupTeams[i][j] = drawnTeamsOrdered.get(0);
				drawnTeamsOrdered.remove(0);
			}
		}
		
		// initSchedule appends to groupPhase, so a second draw on the same instance adds six more
		// groups.
		initSchedule(groupTeams);
		
		draw.setGroups(groupTeams);
		
		return draw;
	}
	
	/**
	 * groupTeams must have six rows sized 4, 4, 4, 4, 3, 3, as draw builds it; A to D get the
	 * four-team schedule and E and F the three-team one.
	 */
	public void initSchedule(Team[][] groupTeams) {
		For4Teams1Round s4 = new For4Teams1Round();
		For3Teams1Round s3 = new For3Teams1Round();
		int[] tableSizes = {1,1,2,2,-1,-1,-1,-1};
		groupPhase.add(new Group("A", Arrays.asList(groupTeams[0]), getWeeksForGroup("A", s4, groupTeams[0]), tableSizes));
		groupPhase.add(new Group("B", Arrays.asList(groupTeams[1]), getWeeksForGroup("B", s4, groupTeams[1]), tableSizes));
		groupPhase.add(new Group("C", Arrays.asList(groupTeams[2]), getWeeksForGroup("C", s4, groupTeams[2]), tableSizes));
		groupPhase.add(new Group("D", Arrays.asList(groupTeams[3]), getWeeksForGroup("D", s4, groupTeams[3]), tableSizes));
		groupPhase.add(new Group("E", Arrays.asList(groupTeams[4]), getWeeksForGroup("E", s3, groupTeams[4]), tableSizes));
		groupPhase.add(new Group("F", Arrays.asList(groupTeams[5]), getWeeksForGroup("F", s3, groupTeams[5]), tableSizes));
	}
	
	/**
	 * Each schedule entry holds home and away positions into teams; each schedule week becomes a
	 * GROUP_MATCH Week.
	 */
	List<Week> getWeeksForGroup(String g, Schedule s, Team[] teams){
		List<Week> weeks = new ArrayList<>();
		
		for(int i = 0; i < s.getSchedule().length; i++) {
			Week w = new Week("group_phase_" + i);
			w.setRule(Rule.GROUP_MATCH);
			for(int j = 0; j < s.getSchedule()[i].length; j++) {
				Match m = new Match(teams[s.getSchedule()[i][j][0]], teams[s.getSchedule()[i][j][1]], this);
				w.getMatches().add(m);
			}
			weeks.add(w);
		}
		
		// Every match of the group uses the first stadium of the country whose team is at home in
		// the opening fixture.
		Stadium stadium = weeks.get(0).getMatches().get(0).getHomeTeam().getCountry().getStadiums().get(0);		
		
		int[][] dates = new int[6][2];
		
		// A four-team week has two matches, so the slot is n = i * 2 + j. For example, week 1
		// match 1 gives n = 3 and the pair {2, 10}, passed as the first two arguments of
		// setDayWeekAndYear.
		if(g.equals("A") || g.equals("B") || g.equals("C") || g.equals("D")) {
			dates[0] = new int[] {7, 9};
			dates[1] = new int[] {7, 9};
			dates[2] = new int[] {2, 10};
			dates[3] = new int[] {2, 10};
			dates[4] = new int[] {4, 10};
			dates[5] = new int[] {4, 10};
			
			for(int i = 0; i < weeks.size(); i++) {
				for(int j = 0; j < weeks.get(i).getMatches().size(); j++) {
					Match m = weeks.get(i).getMatches().get(j);
					int n = i * 2 + j;
					m.setDayWeekAndYear(dates[n][0], (byte)dates[n][1], year);
					weeks.get(i).getMatches().get(j).setVenue(stadium);
				}
			}
		}else if(g.equals("E") || g.equals("F")) {
			// A three-team week has one match, so j is 0 and the slot equals the week index; week
			// 2 takes {4, 10}.
			dates = new int[3][2];
			
			dates[0] = new int[] {7, 9};
			dates[1] = new int[] {2, 10};
			dates[2] = new int[] {4, 10};
			
			for(int i = 0; i < weeks.size(); i++) {
				for(int j = 0; j < weeks.get(i).getMatches().size(); j++) {
					Match m = weeks.get(i).getMatches().get(j);
					int n = i + j;
					m.setDayWeekAndYear(dates[n][0], (byte)dates[n][1], year);
					weeks.get(i).getMatches().get(j).setVenue(stadium);
				}
			}
		}
		
		return weeks;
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
	
	/**
	 * Collects the matches due at the given time from every group and then from every knockout
	 * week.
	 */
	@Override
	public List<Match> getTodayMatches(Time time) {
		List<Match> matches = new ArrayList<>();
		for(Group g: groupPhase) {
			matches.addAll(g.getTodayMatches(time));
		}
		for(Week w: knockoutPhase) {
			matches.addAll(w.getTodayMatches(time));
		}
		
		return matches;
	}
	
	@Override
	public List<Match> getMatches(List<String> dates, Team team) {
		List<Match> matches = new ArrayList<>();
		
		for(Group g: groupPhase) {
			matches.addAll(g.getMatches(dates, team));
		}
		
		for(Week w: knockoutPhase) {
			matches.addAll(w.getMatches(dates, team));
		}
		
		return matches;
	}
	
	/**
	 * Each group's first-ranked team goes straight into the qualified list in UserData; runnersUp
	 * gathers second places for one more place.
	 */
	public void qualifyTeams(UserData ud) {
		
		List<CompetitionRecord> runnersUp = new ArrayList<>();
		
		for(Group g: groupPhase) {
			List<CompetitionRecord> teamsOrder = g.getOrder(null);
			
			ud.getAsianChallengeCupQualifiedTeams().add(teamsOrder.get(0).getTeam());
			
			if(g.getTeams().size() == 3) {
				runnersUp.add(teamsOrder.get(1));
			}else if(g.getTeams().size() == 4){
				CompetitionRecord runnerUp = teamsOrder.get(1);
				// In a four-team group, the runner-up's record is read from the order getOrder
				// returns when passed the bottom team, matched by object identity. Three-team
				// groups use the getOrder(null) record.
				List<CompetitionRecord> fromIndexOrder = g.getOrder(teamsOrder.get(teamsOrder.size() - 1).getTeam());
				for(CompetitionRecord cr: fromIndexOrder) {
					if(cr.getTeam() == runnerUp.getTeam()) {
						runnersUp.add(cr);
					}
				}
			}
		}
		
		// Ranks by points, three per win and one per draw, then by goal difference. 2 wins and 0
		// draws (6) beats 1 win and 2 draws (5); full ties keep group order.
		Collections.sort(runnersUp, new Comparator<CompetitionRecord>() {
			@Override
			public int compare(CompetitionRecord o1, CompetitionRecord o2) {
				if(o1.getWins() * 3 + o1.getDraws() > o2.getWins() * 3 + o2.getDraws()) {
					return -1;
				}else if(o1.getWins() * 3 + o1.getDraws() < o2.getWins() * 3 + o2.getDraws()) {
					return 1;
				}else if(o1.getGoalsScored() - o1.getGoalsLost() > o2.getGoalsScored() - o2.getGoalsLost()) {
					return -1;
				}else if(o1.getGoalsScored() - o1.getGoalsLost() < o2.getGoalsScored() - o2.getGoalsLost()) {
					return 1;
				}else {
					return 0;
				}
			}
		});
		
		// Only the top runner-up qualifies, so each call adds seven teams: six winners plus one.
		Team qualified = runnersUp.get(0).getTeam();
		runnersUp.remove(0);
		
		ud.getAsianChallengeCupQualifiedTeams().add(qualified);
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

}
