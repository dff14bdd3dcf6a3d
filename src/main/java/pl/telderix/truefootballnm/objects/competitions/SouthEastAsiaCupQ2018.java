/*
 * Sets up a one-group qualifying tournament for the countries of zone 13. draw sorts those
 * countries by ranking points, puts the four with the fewest points into one group and sends every
 * other country straight into qualifiedTeams. It then picks a random host from the group and calls
 * initSchedule, which builds group "A" from the For4Teams1Round schedule. getWeeksForGroup dates
 * every match and places it in the host's first stadium, so host must be set before it runs.
 * qualifyTeams later adds the group leader to qualifiedTeams.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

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
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class SouthEastAsiaCupQ2018 extends Competition{

	/**
	 * Set in draw before initSchedule runs; getWeeksForGroup reads it for the venue, so it must be
	 * non-null when the weeks are built.
	 */
	Country host;
	
	/**
	 * Holds only group "A"; the match getters loop over it and qualifyTeams reads index 0, so draw
	 * must run first.
	 */
	List<Group> groupPhase = new ArrayList<>();


	/**
	 * Filled in two steps: draw adds every country beyond the first four, and qualifyTeams then
	 * appends the group leader.
	 */
	List<Team> qualifiedTeams = new ArrayList<>();


	public SouthEastAsiaCupQ2018(int year) {
		super();
		this.type = CompetitionType.REGIONAL_CUP_QUALIFICATION;
		this.id = "SOUTH_EAST_ASIA_CUP_QUALIFICATION";
		this.year = year;
	}

	public void draw(UserData ud, int year) {

		Draw draw = new Draw();
		List<Country> participatingCountries = new ArrayList<Country>();

		for(Country country : Zone.getZoneWithId(13, ud.getZones()).getCountries()){
			participatingCountries.add(country);
		}

		// sort by ranking
		Collections.sort(participatingCountries, new Comparator() {

			public int compare(Object o1, Object o2) {
				Country c1 = (Country) o1;
				Country c2 = (Country) o2;

				if (c1.getRankingPoints() > c2.getRankingPoints()) {
					return 1;
				} else if (c1.getRankingPoints() < c2.getRankingPoints()) {
					return -1;
				}
				return 0;
			}
		});

		Team[] group = new Team[4];

		// Indexes 0 to 3 fill the group and every later index qualifies directly; with six
		// countries, four play and two qualify without a match.
		for(int a = 0; a < participatingCountries.size(); a++) {
			if(a < 4) {
				group[a] = participatingCountries.get(a).getNationalTeam();
			} else {
				qualifiedTeams.add(participatingCountries.get(a).getNationalTeam());
			}

		}

		// draw host team
		host = group[new Random().nextInt(4)].getCountry();
		
		// schedule init
		initSchedule(group);
	}

	
	public void initSchedule(Team[] group) {

		// one round for 4 teams
		Schedule sch = new For4Teams1Round();

		groupPhase.add(new Group("A", Arrays.asList(group), getWeeksForGroup("A", sch, group), new int[] { 1, 1, -1, -1, -1, -1, -1, -1 }));

	}
	
	List<Week> getWeeksForGroup(String groupId, Schedule sch, final Team[] group){

		List<Week> wks = new ArrayList<>();
		
		// One Week per schedule row, named group_phase_0, group_phase_1 and so on; each entry
		// [w][m] holds two indexes into group, home first, then away.
		for(int w = 0; w < sch.getSchedule().length; w++) {

			Week week = new Week("group_phase_" + w);
			week.setRule(Rule.GROUP_MATCH);
			
			for(int m = 0; m < sch.getSchedule()[w].length; m++) {

				Match match = new Match(group[sch.getSchedule()[w][m][0]], group[sch.getSchedule()[w][m][1]], this);
				week.getMatches().add(match);
			}
			
			wks.add(week);
		}
		
		// setting dates
		
		Stadium venue = host.getStadiums().get(0);
		
		// Six {day, week} slots read at index w*2+m, which fits at most three weeks of two
		// matches; for example week 1, match 0 gives index 2, so day 3 of week 43.
		int[][] timeForWeeks = new int[6][2];
		timeForWeeks[0] = new int[]{7, 42};
		timeForWeeks[1] = new int[]{7, 42};
		timeForWeeks[2] = new int[]{3, 43};
		timeForWeeks[3] = new int[]{3, 43};
		timeForWeeks[4] = new int[]{6, 43};
		timeForWeeks[5] = new int[]{6, 43};

		// setting specific dates and venue for matches 
		for(int w = 0; w < wks.size(); w++) {
			for(int m = 0; m < wks.get(w).getMatches().size(); m++) {
				int i = w * 2 + m;
				// Uses the year field from the constructor, and narrows the week number to byte.
				wks.get(w).getMatches().get(m).setDayWeekAndYear(timeForWeeks[i][0], (byte) timeForWeeks[i][1], year);
				wks.get(w).getMatches().get(m).setVenue(venue);
			}
		}
		
		return wks;
	}
	
	@Override
	public List<Match> getTodayMatches(Time time) {

		List<Match> todayMatches = new ArrayList<>();
		
		for(Group group : groupPhase) {
			todayMatches.addAll(group.getTodayMatches(time));
		}
		
		return todayMatches;
	}
	
	@Override
	public List<Match> getMatches(List<String> days, Team team) {

		List<Match> matches = new ArrayList<>();
		
		for(Group group : groupPhase) {
			matches.addAll(group.getMatches(days, team));
		}

		return matches;
	}

	public void qualifyTeams(UserData ud) {

		// Appends the team ranked first by getOrder(null) in the only group to the teams that draw
		// already qualified.
		qualifiedTeams.add(this.groupPhase.get(0).getOrder(null).get(0).getTeam());

	}
	
	@Override
	public int getCurrentGroupOrWeek(Country country) {
		// Always 0, whatever country is passed.
		return 0;
	}

	@Override
	public List<Group> getGroupPhase1() {
		return groupPhase;
	}

	/**
	 * Only group phase 1 holds data; this and the other phase getters return null, matching their
	 * has flags returning false.
	 */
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
		return null;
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
		return false;
	}

	@Override
	public boolean hasKnockoutPhase2() {
		return false;
	}

	public List<Team> getQualifiedTeams() {
		return qualifiedTeams;
	}

	public void setQualifiedTeams(List<Team> qualifiedTeams) {
		this.qualifiedTeams = qualifiedTeams;
	}

}
