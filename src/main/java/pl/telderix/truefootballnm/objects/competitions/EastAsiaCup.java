/*
 * Builds a one-group cup of four teams hosted by one country. draw puts the participants into a
 * four-slot array, and initSchedule builds group "A" from a For4Teams1Round schedule.
 * getWeeksForGroup turns each schedule round into a Week of matches and stamps every match with
 * fixed dates in the competition's year and with a host stadium. Only group phase 1 is exposed, so
 * the base class's team and result walks see just this group.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.Rule;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Stadium;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class EastAsiaCup extends Competition {
	
	/**
	 * Holds the cup's only group, returned as group phase 1.
	 */
	List<Group> groupPhase = new ArrayList<>();
	Country host;
	
	public EastAsiaCup(int year, Country host) {
		super();		
		this.type= CompetitionType.REGIONAL_CUP;
		this.id = "EAST_ASIA_CUP";
		this.year = year;
		this.host = host;
	}
	
	/**
	 * Copies the participants, in list order, into four slots; a team's slot is its index in the
	 * schedule.
	 */
	public void draw(UserData ud, int year, List<Team> participants) {
		
		Team t[] = new Team[4];
		for(int i=0;i<participants.size();i++) {
			t[i] = participants.get(i);
		}
		initSchedule(t);
	}
	
	
	public void initSchedule(Team[] t) {	
		
		For4Teams1Round schedule = new For4Teams1Round();
		
		// Arrays.asList keeps the array order, so the group's team list lines up with the schedule
		// indices.
		groupPhase.add(new Group("A", Arrays.asList(t), getWeeksForGroup("A", schedule, t), new int[] {1,1,-1,-1,-1,-1,-1,-1}));
	}

	
	/**
	 * Each row of the schedule is a round, and each pair in a round holds two indices into teams
	 * for one match.
	 */
	List<Week> getWeeksForGroup(String id, Schedule schedule, Team[] teams){
		
		List<Week> list = new ArrayList<>();
		List<Stadium> stadiums = host.getSortedStadiums();
		for(int week=0;week<schedule.getSchedule().length;week++) {
			Week w = new Week("group_phase_"+week);
			w.setRule(Rule.GROUP_MATCH);
			for(int i=0;i<schedule.getSchedule()[week].length;i++) {
				
				Match match = new Match(teams[schedule.getSchedule()[week][i][0]], teams[schedule.getSchedule()[week][i][1]], this);
				
				w.getMatches().add(match);
			}
			list.add(w);
		}
		// One date row per match position across rounds; the six rows cover three rounds of two
		// matches.
		int[][] dayWeeks = new int[6][2];
		int[] stadiumsNumbers = new int[] {1,1,1,1,1,1};
		
			dayWeeks[0] = new int[] {7,49};
			dayWeeks[1] = new int[] {7,49};
			
			dayWeeks[2] = new int[] {3,50};
			dayWeeks[3] = new int[] {3,50};
			
			dayWeeks[4] = new int[] {6,50};
			dayWeeks[5] = new int[] {6,50};
			
			
		for(int i=0;i<list.size();i++) {
			for(int k=0;k<list.get(i).getMatches().size();k++) {
				Match match = list.get(i).getMatches().get(k);
				// Assumes two matches per round. Example: round 1, match 0 gives row 2, so the
				// match gets 3 and 50.
				int currentMatch = i*2+k;
				match.setDayWeekAndYear(dayWeeks[currentMatch][0], (byte) dayWeeks[currentMatch][1], year);
				// stadiumsNumbers are 1-based, so every value of 1 picks index 0, the host's first
				// sorted stadium.
				list.get(i).getMatches().get(k).setVenue(stadiums.get(stadiumsNumbers[currentMatch]-1));
			}
		}
		
		return list;
	}
	
	
	/**
	 * Merges each group's matches for the given time; with a single group this is group A's list.
	 */
	public List<Match> getTodayMatches(Time t){
		List<Match> list = new ArrayList<>();
			for(Group group : groupPhase)
				list.addAll(group.getTodayMatches(t));
		return list;
	}
	public List<Match> getMatches(List<String> dayWeek, Team team){
		List<Match> list = new ArrayList<>();
			for(Group group : groupPhase)
				list.addAll(group.getMatches(dayWeek, team));
		return list;
	}
	/**
	 * Returns 0, the index of the single group, whatever country is passed.
	 */
	public int getCurrentGroupOrWeek(Country country) {
		return 0;
	}
	public List<Group> getGroupPhase1() {
		return groupPhase;
	}
	public boolean hasGroupPhase1() {
		return true;
	}
	public List<Group> getGroupPhase2() {
		return null;
	}
	public boolean hasGroupPhase2() {
		return false;
	}
	public List<Group> getGroupPhase3() {
		return null;
	}
	public boolean hasGroupPhase3() {
		return false;
	}
	public List<Week> getKnockoutPhase0() {
		return null;
	}
	public List<Week> getKnockoutPhase1() {
		return null;
	}
	public List<Week> getKnockoutPhase2() {
		return null;
	}
	public Country getHost() {
		return host;
	}
	public boolean hasKnockoutPhase0() {
		return false;
	}
	public boolean hasKnockoutPhase1() {
		return false;
	}
	public boolean hasKnockoutPhase2() {
		return false;
	}

}
