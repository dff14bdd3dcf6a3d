/*
 * Runs the Asian Community Cup in a host country. draw takes the qualified list from UserData and
 * seeds it by ranking with the host placed first. It splits the teams into two groups;
 * getWeeksForGroup dates their single-round fixtures and alternates them between the host's first
 * two sorted stadiums. After the groups, initSemiFinals crosses the top two of each group.
 * init3rdPlaceMatch and initFinalMatch then read that semifinal week, and all three append to
 * knockoutPhase in that order.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.Rule;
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
import pl.telderix.truefootballnm.objects.schedules.For5Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class AsianCommunityCup extends Competition{
	List<Group> groupPhase = new ArrayList<>();
	List<Week> knockoutPhase = new ArrayList<>();
	Country host;
	
	public AsianCommunityCup(int year, Country host) {
		this.type = CompetitionType.REGIONAL_CUP;
		this.id = "ASIAN_COMMUNITY_CUP";
		this.year = year;
		this.host = host;
	}
	
	public Draw draw(UserData ud, int year) {
		Draw draw = new Draw();
		
		List<Team> drawnTeams = new ArrayList<>();
		
		// Removes the host from the shared UserData list, because it is added to pot 1 separately;
		// the sort below also reorders that shared list in place.
		ud.getAsianChallengeCupQualifiedTeams().remove(ud.getHost("ASIAN_COMMUNITY_CUP", year).getNationalTeam());
		
		Collections.sort(ud.getAsianChallengeCupQualifiedTeams(), new Comparator<Team>() {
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
		
		// total number of participants including the host
		boolean d10 = ud.getAsianChallengeCupQualifiedTeams().size() == 9;
		// Counts are taken after the host's removal: 9 left plus host makes ten entrants, 8 makes
		// nine, 7 makes eight.
		boolean d8 = ud.getAsianChallengeCupQualifiedTeams().size() == 8;
		boolean d7 = ud.getAsianChallengeCupQualifiedTeams().size() == 7;
		
		List<List<Country>> pots = new ArrayList<>();
		
		// Pot 1 takes one team and the others two, except pot 5 takes one for d8; d7 uses only
		// four pots. This gives 1+2+2+2+2 = 9, 1+2+2+2+1 = 8 and 1+2+2+2 = 7. If no flag holds,
		// five pots take nine teams, so fewer than nine left makes get(0) throw.
		for(int i = 0; i < (d7 ? 4 : 5); i++) {
			pots.add(new ArrayList<Country>());
			int n = 2;
			if(i == 0) n = 1;
			if(i == 4 && d8) n = 1;
			for(int x = 0; x < n; x++) {
				pots.get(i).add(ud.getAsianChallengeCupQualifiedTeams().get(0).getCountry());
				ud.getAsianChallengeCupQualifiedTeams().remove(0);
			}
			Collections.shuffle(pots.get(i));
			
			// The host goes in at the head of pot 1 after the shuffle, so it is always dealt first
			// and lands in group A.
			if(i == 0) {
				pots.get(i).add(0, ud.getHost("ASIAN_COMMUNITY_CUP", year));
			}
		}
		
		draw.setCompetitionId("ASIAN_COMMUNITY_CUP");
		draw.setYear(year);
		draw.setHost(ud.getHost("ASIAN_COMMUNITY_CUP", year));
		draw.setPots(pots);
		
		// Empties the shared list; any teams beyond those the pots took are dropped.
		ud.getAsianChallengeCupQualifiedTeams().clear();
		
		// Pass one yields the host and the head of each other pot; pass two yields the top-ranked
		// qualifier and the next team of each pot.
		for(int i = 0; i < 2; i++) {
			for(int j = 0; j < (d7 ? 4 : 5); j++) {
				if(!pots.get(j).isEmpty()) {
					drawnTeams.add(pots.get(j).get(0).getNationalTeam());
					pots.get(j).remove(0);
				}
			}
		}
		
		// Group A has 4 slots for d7 and 5 otherwise, and group B has 5 only for d10. Index i
		// fills row i / size(A), column i % size(A). For d8, nine teams give A the host plus one
		// from pots 2 to 5, and B gets four, since pot 5 is empty on pass two.
		Team[][] groups = {new Team[d7 ? 4 : 5], new Team[d10 ? 5 : 4]};
		
		for(int i = 0; i < drawnTeams.size(); i++) {
			groups[i / (d7 ? 4 : 5)][i % (d7 ? 4 : 5)] = drawnTeams.get(i);
		}
		
		initSchedule(groups);
		
		draw.setGroups(groups);
		
		return draw;
	}
	
	/**
	 * The schedule follows each group's length: five teams use For5Teams1Round and four teams
	 * For4Teams1Round.
	 */
	public void initSchedule(Team[][] groupTeams) {
		For5Teams1Round s5 = new For5Teams1Round();
		For4Teams1Round s4 = new For4Teams1Round();
		int[] tableSizes = {1,2,-1,-1,-1,-1,-1,-1};
		groupPhase.add(new Group("A", Arrays.asList(groupTeams[0]), getWeeksForGroup("A", groupTeams[0].length == 5 ? s5 : s4, groupTeams[0]), tableSizes));
		groupPhase.add(new Group("B", Arrays.asList(groupTeams[1]), getWeeksForGroup("B", groupTeams[1].length == 5 ? s5 : s4, groupTeams[1]), tableSizes));
	}
	
	List<Week> getWeeksForGroup(String g, Schedule s, Team[] teams){
		List<Week> weeks = new ArrayList<>();
		// Venues alternate between the first and second of the host's sorted stadiums, so the host
		// needs at least two.
		List<Stadium> orderedStadiums = host.getSortedStadiums();
		
		for(int i = 0; i < s.getSchedule().length; i++) {
			Week w = new Week("group_phase_" + i);
			w.setRule(Rule.GROUP_MATCH);
			for(int j = 0; j < s.getSchedule()[i].length; j++) {
				Match m = new Match(teams[s.getSchedule()[i][j][0]], teams[s.getSchedule()[i][j][1]], this);
				w.getMatches().add(m);
			}
			weeks.add(w);
		}
		
		int[][] dates = new int[10][2];
		int[] stadiumsIndexes = new int[10];
		
		// Both schedules have two matches per week, so the slot is n = i * 2 + j: ten slots for
		// five weeks, six for three. The four-team dates equal the last six five-team dates, so
		// both groups end on the same pairs. For example, five-team week 3 match 1 gives n = 7,
		// pair {6, 5} and stadium index 2.
		if(teams.length == 5){
			dates[0] = new int[] {4, 4};
			dates[1] = new int[] {4, 4};
			dates[2] = new int[] {7, 4};
			dates[3] = new int[] {7, 4};
			dates[4] = new int[] {3, 5};
			dates[5] = new int[] {3, 5};
			dates[6] = new int[] {6, 5};
			dates[7] = new int[] {6, 5};
			dates[8] = new int[] {2, 6};
			dates[9] = new int[] {2, 6};
			
			stadiumsIndexes[0] = 1;
			stadiumsIndexes[1] = 2;
			stadiumsIndexes[2] = 1;
			stadiumsIndexes[3] = 2;
			stadiumsIndexes[4] = 1;
			stadiumsIndexes[5] = 2;
			stadiumsIndexes[6] = 1;
			stadiumsIndexes[7] = 2;
			stadiumsIndexes[8] = 1;
			stadiumsIndexes[9] = 2;
		}else if(teams.length == 4) {
			dates = new int[6][2];
			
			stadiumsIndexes = new int[] {1,2,1,2,1,2};
			
			dates[0] = new int[] {3, 5};
			dates[1] = new int[] {3, 5};
			dates[2] = new int[] {6, 5};
			dates[3] = new int[] {6, 5};
			dates[4] = new int[] {2, 6};
			dates[5] = new int[] {2, 6};
		}
		
		for(int i = 0; i < weeks.size(); i++) {
			for(int j = 0; j < weeks.get(i).getMatches().size(); j++) {
				Match m = weeks.get(i).getMatches().get(j);
				int n = i * 2 + j;
				m.setDayWeekAndYear(dates[n][0], (byte)dates[n][1], year);
				// stadiumsIndexes count from 1, hence the minus one; index 2 maps to
				// orderedStadiums.get(1).
				weeks.get(i).getMatches().get(j).setVenue(orderedStadiums.get(stadiumsIndexes[n] - 1));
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
	 * Collects the matches due at the given time from both groups and then from the knockout
	 * weeks.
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
	public Country getHost() {
		return host;
	}

	@Override
	public int getCurrentGroupOrWeek(Country country) {
		return 0;
	}
	
	/**
	 * Crosses the groups: the A winner hosts the B runner-up and the B winner hosts the A
	 * runner-up, both on pair {5, 6}, in the first and second stadiums. It must run before the
	 * other two init methods, which read knockoutPhase index 0 as this week.
	 */
	public void initSemiFinals() {
		List<Stadium> orderedStadiums = host.getSortedStadiums();
		int[] stadiumsIndexes = new int[] {1,2};
		int[][] dates = new int[2][2];
		dates[0] = new int[] {5, 6};
		dates[1] = new int[] {5, 6};
		
		Week semifinals = new Week("semifinals");
		semifinals.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
		semifinals.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), groupPhase.get(1).getOrder(null).get(1).getTeam(), this));
		semifinals.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), groupPhase.get(0).getOrder(null).get(1).getTeam(), this));
		
		for(int i = 0; i < semifinals.getMatches().size(); i++) {
			semifinals.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte)dates[i][1], year);
			semifinals.getMatches().get(i).setVenue(orderedStadiums.get(stadiumsIndexes[i] - 1));
		}
		
		knockoutPhase.add(semifinals);
	}
	
	/**
	 * Pairs the two semifinal losers, found by getLostTeam under the semifinal week's rule, at the
	 * second sorted stadium.
	 */
	public void init3rdPlaceMatch() {
		List<Stadium> orderedStadiums = host.getSortedStadiums();
		Week thirdPlaceMatch = new Week("thirdPlaceMatch");
		thirdPlaceMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
		thirdPlaceMatch.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getLostTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getLostTeam(knockoutPhase.get(0).getRule()), this));
		
		thirdPlaceMatch.getMatches().get(0).setDayWeekAndYear(1, 6, year);
		thirdPlaceMatch.getMatches().get(0).setVenue(orderedStadiums.get(1));
		
		knockoutPhase.add(thirdPlaceMatch);
	}
	
	/**
	 * Pairs the two teams that getAdvancedTeam returns for the semifinals, at the first sorted
	 * stadium on pair {2, 7}.
	 */
	public void initFinalMatch() {
		List<Stadium> orderedStadiums = host.getSortedStadiums();
		Week finalMatch = new Week("finalMatch");
		finalMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
		finalMatch.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
		
		finalMatch.getMatches().get(0).setDayWeekAndYear(2, 7, year);
		finalMatch.getMatches().get(0).setVenue(orderedStadiums.get(0));
		
		knockoutPhase.add(finalMatch);
	}
}
