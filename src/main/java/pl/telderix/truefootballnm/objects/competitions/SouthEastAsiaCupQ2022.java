/*
 * Runs a two-legged play-off between the two zone 13 countries with the fewest ranking points, and
 * qualifies every other zone 13 country without a match. draw sorts the countries, splits them,
 * and then builds two weeks, each holding a single match: the first leg, and a second leg with
 * home and away reversed. Each week is dated from a fixed table, and its venue comes from the home
 * country. knockoutPhase keeps the legs in order, and qualifyTeams reads the second leg to add the
 * tie winner.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.Rule;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Draw;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.Zone;

public class SouthEastAsiaCupQ2022 extends Competition{

	/**
	 * First leg at index 0, second leg at index 1; qualifyTeams relies on this order.
	 */
	List<Week> knockoutPhase = new ArrayList<>();

	/**
	 * Filled by draw with the directly qualified countries, then by qualifyTeams with the play-off
	 * winner.
	 */
	List<Team> qualifiedTeams = new ArrayList<>();


	public SouthEastAsiaCupQ2022(int year) {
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

		Team[] pair = new Team[2];

		// Indexes 0 and 1 fill pair and all others qualify; five countries give one tie and three
		// direct entries.
		for(int a = 0; a < participatingCountries.size(); a++) {
			if(a < 2) {
				pair[a] = participatingCountries.get(a).getNationalTeam();
			} else {
				qualifiedTeams.add(participatingCountries.get(a).getNationalTeam());
			}

		}

		// Two {day, week} rows, but each leg holds one match, so only row 0 is read; both legs
		// fall on day 5, in week 36 and then week 37.
		int[][] timeForWeeks = new int[2][2];
		for(int i = 0; i < 2; i++) {
			timeForWeeks[i] = new int[] { 5, 36 };
		}

		Week knockout1 = new Week("playOff1");
		knockout1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);

		knockout1.getMatches().add(new Match(pair[0], pair[1], this));

		for(int m = 0; m < knockout1.getMatches().size(); m++) {
			knockout1.getMatches().get(m).setDayWeekAndYear(timeForWeeks[m][0], (byte) timeForWeeks[m][1], this.year);
			// The home team's country chooses a stadium for this match, with the away team passed
			// in.
			knockout1.getMatches().get(m).setVenue(knockout1.getMatches().get(m).getHomeTeam().getCountry().getStadiumForQualifierMatch(knockout1.getMatches().get(m).getAwayTeam()));
		}

		knockoutPhase.add(knockout1);

		for(int i = 0; i < 2; i++) {
			timeForWeeks[i] = new int[] { 5, 37 };
		}

		Week knockout2 = new Week("playOff2");
		// The second-leg rule is kept on the week so qualifyTeams can pass it when deciding who
		// advanced.
		knockout2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);

		// Home and away are swapped, so each team hosts one leg.
		knockout2.getMatches().add(new Match(pair[1], pair[0], this));

		for(int m = 0; m < knockout2.getMatches().size(); m++) {
			knockout2.getMatches().get(m).setDayWeekAndYear(timeForWeeks[m][0], (byte) timeForWeeks[m][1], this.year);
			knockout2.getMatches().get(m).setVenue(knockout2.getMatches().get(m).getHomeTeam().getCountry().getStadiumForQualifierMatch(knockout2.getMatches().get(m).getAwayTeam()));
		}

		knockoutPhase.add(knockout2);
		

	}

	@Override
	public List<Match> getTodayMatches(Time time) {

		List<Match> todayMatches = new ArrayList<>();
		
		for(Week phase : knockoutPhase) {
			todayMatches.addAll(phase.getTodayMatches(time));
		}
		
		return todayMatches;
	}
	
	@Override
	public List<Match> getMatches(List<String> days, Team team) {

		List<Match> matches = new ArrayList<>();

		for(Week phase : knockoutPhase) {
			matches.addAll(phase.getMatches(days, team));
		}

		return matches;
	}

	public void qualifyTeams(UserData ud) {

		// Adds the team that advances from the only match of the second leg, judged under that
		// week's rule.
		qualifiedTeams.add(this.knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(this.knockoutPhase.get(1).getRule()));

	}

	@Override
	public int getCurrentGroupOrWeek(Country country) {
		return 0;
	}

	@Override
	public List<Group> getGroupPhase1() {
		return null;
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
		// The two legs are exposed as knockout phase 1, the only phase whose has flag returns
		// true.
		return knockoutPhase;
	}

	@Override
	public List<Week> getKnockoutPhase2() {
		return null;
	}

	@Override
	public boolean hasGroupPhase1() {
		return false;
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

	public List<Team> getQualifiedTeams() {
		return qualifiedTeams;
	}

	public void setQualifiedTeams(List<Team> qualifiedTeams) {
		this.qualifiedTeams = qualifiedTeams;
	}

}
