/*
 * Runs a 24-team continental championship: draw fills four pots, deals them into six groups of
 * four and schedules each group's matches; later calls build the knockout weeks one round at a
 * time from earlier results. Methods share the groupPhase list of six groups and the knockoutPhase
 * list of weeks, which the knockout builders read by position, so initRoundOf16, initQuarterFinals
 * and initSemiFinals must run in that order after the group phase, and the third-place and final
 * builders read the semifinal week at index 2. Match dates are {day, week} pairs set with the
 * competition year, and venues are 1-based positions in the host's sorted stadium list.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.lang.reflect.Array;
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
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Only group phase 1 and knockout phase 1 are used; the other phase getters return null and their
 * has- flags return false.
 */
public class AsianCup2016 extends Competition {

	/**
	 * Groups A to F at indexes 0 to 5; initRoundOf16 reads them by index, so the order in which
	 * initSchedule adds them matters.
	 */
	List<Group> groupPhase = new ArrayList<>();
	/**
	 * Weeks are appended in call order: index 0 is the round of 16, 1 the quarterfinals and 2 the
	 * semifinals, and the third-place match and final follow in whichever order they are built.
	 */
	List<Week> knockoutPhase = new ArrayList<>();

	/**
	 * Every venue in this class comes from this country's sorted stadiums, not from the host that
	 * draw reads from UserData.
	 */
	Country host;

	public AsianCup2016(int year, Country host) {
		type = CompetitionType.CONTINENTAL_CHAMPIONSHIP;
		id = "ASIAN_CUP";
		this.year = year;
		this.host = host;
	}

	/**
	 * Builds the pots and groups for the given year and, through initSchedule, appends six
	 * scheduled groups to groupPhase on each call. Both branches put 23 teams into pots of 5, 6, 6
	 * and 6, then add the host to the front of the first pot, giving 24 teams.
	 */
	public Draw draw(UserData ud, int year) {
		Draw result = new Draw();
		List<Team> teamList = new ArrayList<>();
		// For this year the 23 participants are fixed and taken from zone 4 in the listed order,
		// with no shuffling, so pot membership and group slots follow the list exactly.
		if (year == 2019) {
			// fixed participants, listed in pot order
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("AUS").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("KOR").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("IRN").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("KSA").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("JPN").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("THA").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("SYR").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("CHN").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("IRQ").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("QAT").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("UZB").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("IND").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("PLE").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("KGZ").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("VIE").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("LIB").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("OMA").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("BHR").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("JOR").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("PHI").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("YEM").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("PRK").getNationalTeam());
			teamList.add(Zone.getZoneWithId(4, ud.getZones()).getCountry("TKM").getNationalTeam());

			// This branch does not read the qualified list, so it is simply emptied.
			ud.getAsianCupQualifiedTeams().clear();

			// first pot holds the host plus 5 teams, the others 6 teams each
			List<List<Country>> pots = new ArrayList<>();
			// Pots take teams from the front of the list: the first five listed go to pot 0, the
			// next six to pot 1, and so on until all 23 are used.
			for (int i = 0; i < 4; i++) {
				pots.add(new ArrayList<>());
				int endValue = i == 0 ? 5 : 6;
				for (int j = 0; j < endValue; j++) {
					pots.get(i).add(teamList.get(0).getCountry());
					teamList.remove(0);
				}
				// Inserting at index 0 makes the host the first team dealt, so it always lands in
				// group A, slot 0.
				if (i == 0)
					pots.get(i).add(0, ud.getHost("ASIAN_CUP", year));
			}
			// teamList is reused to hold the teams in dealing order.
			teamList.clear();
			result.setCompetitionId("ASIAN_CUP");
			result.setYear(year);
			result.setHost(ud.getHost("ASIAN_CUP", year));
			result.setPots(pots);

			// each group takes one team from every pot
			for (int i = 0; i < 6; i++)
				for (int j = 0; j < 4; j++)
					if (!pots.get(j).isEmpty()) {
						teamList.add(pots.get(j).get(0).getNationalTeam());
						pots.get(j).remove(0);
					}
		} else {
			// The host is removed from the qualified list so it is not placed twice. After removal
			// the list must still hold at least 23 teams, or get(0) below throws
			// IndexOutOfBoundsException.
			Country host = ud.getHost("ASIAN_CUP", year);

			if (ud.getAsianCupQualifiedTeams().contains(host.getNationalTeam()))
				ud.getAsianCupQualifiedTeams().remove(host.getNationalTeam());

			// Sorts by ranking points, highest first; equal points return 0, and because
			// Collections.sort is stable, tied teams keep their previous order.
			Collections.sort(ud.getAsianCupQualifiedTeams(), new Comparator() {

				@Override
				public int compare(Object o1, Object o2) {
					Team t1 = (Team) o1;
					Team t2 = (Team) o2;

					if (t1.getCountry().getRankingPoints() > t2.getCountry().getRankingPoints())
						return -1;
					else if (t1.getCountry().getRankingPoints() < t2.getCountry().getRankingPoints())
						return 1;
					return 0;
				}

			});

			List<List<Country>> pots = new ArrayList<>();
			// The top five ranked teams form pot 0, ranks 6 to 11 pot 1, 12 to 17 pot 2 and 18 to
			// 23 pot 3. Each pot is shuffled before the host is inserted, so the host stays first
			// while the other teams get random groups.
			for (int i = 0; i < 4; i++) {
				pots.add(new ArrayList<>());
				int endValue = i == 0 ? 5 : 6;
				for (int j = 0; j < endValue; j++) {
					pots.get(i).add(ud.getAsianCupQualifiedTeams().get(0).getCountry());
					ud.getAsianCupQualifiedTeams().remove(0);
				}
				Collections.shuffle(pots.get(i));
				if (i == 0)
					pots.get(i).add(0, host);
			}
			// Discards any qualified teams beyond the 23 placed in pots.
			ud.getAsianCupQualifiedTeams().clear();
			result.setCompetitionId("ASIAN_CUP");
			result.setYear(year);
			result.setHost(host);
			result.setPots(pots);

			for (int i = 0; i < 6; i++)
				for (int j = 0; j < 4; j++)
					if (!pots.get(j).isEmpty()) {
						teamList.add(pots.get(j).get(0).getNationalTeam());
						pots.get(j).remove(0);
					}
		}

		// Dealing puts pot j's team at flat position 4*i+j, so teams[i][j] is group i's team from
		// pot j. For example, position 9 maps to teams[2][1], the pot 1 team in group C.
		Team[][] teams = new Team[6][4];

		for (int i = 0; i < teamList.size(); i++)
			teams[i / 4][i % 4] = teamList.get(i);

		// Schedules the groups before the draw result is returned, so groupPhase is filled as a
		// side effect of draw.
		initSchedule(teams);

		result.setGroups(teams);
		return result;
	}

	/**
	 * Builds one Group per row of teams, lettered A to F in row order, each with its weeks from
	 * the same one-round schedule for four teams. All six groups receive the same int array
	 * instance.
	 */
	public void initSchedule(Team[][] teams) {
		Schedule s = new For4Teams1Round();
		int[] groupPhase = { 1, 2, 3, 3, -1, -1, -1, -1 };

		this.groupPhase.add(new Group("A", Arrays.asList(teams[0]), getWeeksForGroup("A", s, teams[0]), groupPhase));
		this.groupPhase.add(new Group("B", Arrays.asList(teams[1]), getWeeksForGroup("B", s, teams[1]), groupPhase));
		this.groupPhase.add(new Group("C", Arrays.asList(teams[2]), getWeeksForGroup("C", s, teams[2]), groupPhase));
		this.groupPhase.add(new Group("D", Arrays.asList(teams[3]), getWeeksForGroup("D", s, teams[3]), groupPhase));
		this.groupPhase.add(new Group("E", Arrays.asList(teams[4]), getWeeksForGroup("E", s, teams[4]), groupPhase));
		this.groupPhase.add(new Group("F", Arrays.asList(teams[5]), getWeeksForGroup("F", s, teams[5]), groupPhase));
	}

	/**
	 * Creates one Week per schedule round, with each match built from the pair of team indexes the
	 * schedule gives. It then sets dates and venues by flat index i*2+j, which requires exactly
	 * two matches per round and no more than six matches in all; for example, round 1, match 1
	 * uses entry 3.
	 */
	List<Week> getWeeksForGroup(String group, Schedule schedule, Team[] teams) {
		List<Week> result = new ArrayList<>();

		// Venue numbers used below run from 1 to 4, so the host needs at least four stadiums.
		List<Stadium> stadiums = host.getSortedStadiums();

		for (int i = 0; i < schedule.getSchedule().length; i++) {
			// Week names use the 0-based round index, for example group_phase_0.
			Week newWeek = new Week("group_phase_" + i);
			newWeek.setRule(Rule.GROUP_MATCH);

			for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
				Match newMatch = new Match(teams[schedule.getSchedule()[i][j][0]],
						teams[schedule.getSchedule()[i][j][1]], this);
				newWeek.getMatches().add(newMatch);
			}

			result.add(newWeek);
		}

		// {day, week} per match and 1-based stadium index per match
		int[][] matchdates = new int[6][2];
		int[] venues = new int[6];

		// The group letter selects fixed tables. Groups A, C and E use stadiums 1 to 4 and then 1
		// and 2, while B, D and F use 3 and 4, then 1 to 4. Any other letter leaves every venue at
		// 0, and stadiums.get(-1) would throw.
		if (group.equals("A")) {
			matchdates[0] = new int[] { 6, 2 };
			matchdates[1] = new int[] { 7, 2 };
			matchdates[2] = new int[] { 3, 3 };
			matchdates[3] = new int[] { 3, 3 };
			matchdates[4] = new int[] { 7, 3 };
			matchdates[5] = new int[] { 7, 3 };

			venues[0] = 1;
			venues[1] = 2;
			venues[2] = 3;
			venues[3] = 4;
			venues[4] = 1;
			venues[5] = 2;
		} else if (group.equals("B")) {
			matchdates[0] = new int[] { 7, 2 };
			matchdates[1] = new int[] { 7, 2 };
			matchdates[2] = new int[] { 4, 3 };
			matchdates[3] = new int[] { 4, 3 };
			matchdates[4] = new int[] { 7, 3 };
			matchdates[5] = new int[] { 7, 3 };

			venues[0] = 3;
			venues[1] = 4;
			venues[2] = 1;
			venues[3] = 2;
			venues[4] = 3;
			venues[5] = 4;
		} else if (group.equals("C")) {
			matchdates[0] = new int[] { 1, 2 };
			matchdates[1] = new int[] { 1, 2 };
			matchdates[2] = new int[] { 4, 3 };
			matchdates[3] = new int[] { 4, 3 };
			matchdates[4] = new int[] { 1, 3 };
			matchdates[5] = new int[] { 1, 3 };

			venues[0] = 1;
			venues[1] = 2;
			venues[2] = 3;
			venues[3] = 4;
			venues[4] = 1;
			venues[5] = 2;
		} else if (group.equals("D")) {
			matchdates[0] = new int[] { 1, 2 };
			matchdates[1] = new int[] { 1, 2 };
			matchdates[2] = new int[] { 5, 3 };
			matchdates[3] = new int[] { 5, 3 };
			matchdates[4] = new int[] { 1, 3 };
			matchdates[5] = new int[] { 1, 3 };

			venues[0] = 3;
			venues[1] = 4;
			venues[2] = 1;
			venues[3] = 2;
			venues[4] = 3;
			venues[5] = 4;
		} else if (group.equals("E")) {
			matchdates[0] = new int[] { 2, 3 };
			matchdates[1] = new int[] { 2, 3 };
			matchdates[2] = new int[] { 5, 3 };
			matchdates[3] = new int[] { 5, 3 };
			matchdates[4] = new int[] { 2, 4 };
			matchdates[5] = new int[] { 2, 4 };

			venues[0] = 1;
			venues[1] = 2;
			venues[2] = 3;
			venues[3] = 4;
			venues[4] = 1;
			venues[5] = 2;
		} else if (group.equals("F")) {
			matchdates[0] = new int[] { 2, 3 };
			matchdates[1] = new int[] { 2, 3 };
			matchdates[2] = new int[] { 6, 3 };
			matchdates[3] = new int[] { 6, 3 };
			matchdates[4] = new int[] { 3, 4 };
			matchdates[5] = new int[] { 3, 4 };

			venues[0] = 3;
			venues[1] = 4;
			venues[2] = 1;
			venues[3] = 2;
			venues[4] = 3;
			venues[5] = 4;
		}

		for (int i = 0; i < result.size(); i++)
			for (int j = 0; j < result.get(i).getMatches().size(); j++) {
				Match match = result.get(i).getMatches().get(j);
				// The week number is passed as a byte, so it must stay within -128 to 127.
				match.setDayWeekAndYear(matchdates[i * 2 + j][0], (byte) matchdates[i * 2 + j][1], year);
				result.get(i).getMatches().get(j).setVenue(stadiums.get(venues[i * 2 + j] - 1));
			}

		return result;
	}

	/**
	 * Collects group matches first and knockout matches after, in list order.
	 */
	@Override
	public List<Match> getTodayMatches(Time time) {
		List<Match> result = new ArrayList<>();
		for (Group group : groupPhase)
			result.addAll(group.getTodayMatches(time));
		for (Week week : knockoutPhase)
			result.addAll(week.getTodayMatches(time));
		return result;
	}

	@Override
	public List<Match> getMatches(List<String> dates, Team team) {
		List<Match> result = new ArrayList<>();
		for (Group group : groupPhase)
			result.addAll(group.getMatches(dates, team));
		for (Week week : knockoutPhase)
			result.addAll(week.getMatches(dates, team));
		return result;
	}

	/**
	 * Builds the eight round-of-16 matches from the final group standings. It requires all six
	 * groups and reads positions 0, 1 and 2 of each group's order.
	 */
	public void initRoundOf16() {
		List<Stadium> stadiums = host.getSortedStadiums();

		int[] venues = { 1, 2, 3, 4, 1, 2, 3, 4 };
		int[][] matchdates = new int[8][2];
		matchdates[0] = new int[] { 6, 4 };
		matchdates[1] = new int[] { 6, 4 };
		matchdates[2] = new int[] { 7, 4 };
		matchdates[3] = new int[] { 7, 4 };
		matchdates[4] = new int[] { 1, 4 };
		matchdates[5] = new int[] { 1, 4 };
		matchdates[6] = new int[] { 2, 5 };
		matchdates[7] = new int[] { 2, 5 };

		// third-placed teams ranked by points, then goal difference
		List<CompetitionRecord> thirdPlaces = new ArrayList<>();
		// Position 2 of each group's order is taken as that group's third-placed team.
		for (Group group : groupPhase)
			thirdPlaces.add(group.getOrder(null).get(2));

		// Points are 3 per win and 1 per draw, and goal difference breaks ties. For example, 1 win
		// and 1 draw (4 points) ranks above 3 draws (3 points). A full tie returns 0, so the
		// stable sort keeps the earlier group first.
		Collections.sort(thirdPlaces, new Comparator() {

			@Override
			public int compare(Object o1, Object o2) {
				CompetitionRecord record1 = (CompetitionRecord) o1;
				CompetitionRecord record2 = (CompetitionRecord) o2;

				if (record1.getWins() * 3 + record1.getDraws() > record2.getWins() * 3 + record2.getDraws())
					return -1;
				else if (record1.getWins() * 3 + record1.getDraws() < record2.getWins() * 3 + record2.getDraws())
					return 1;
				else if (record1.getGoalsScored() - record1.getGoalsLost() > record2.getGoalsScored()
						- record2.getGoalsLost())
					return -1;
				else if (record1.getGoalsScored() - record1.getGoalsLost() < record2.getGoalsScored()
						- record2.getGoalsLost())
					return 1;
				else
					return 0;
			}

		});

		// A third-placed team that would meet its own group's winner swaps places with the next rank.
		int[] winnerGroups = {2, 0, 3, 1};
		// winnerGroups[i] is the group whose winner meets thirdPlaces rank i: rank 0 meets C, rank
		// 1 meets A, rank 2 meets D and rank 3 meets B. A clash is detected by comparing the
		// ranked team with that group's own third-placed team. The checks run in sequence, so
		// later ones see earlier swaps, and rank 3 swaps with rank 0. Only the top four
		// third-placed teams play on.
		for (int i = 0; i < 4; i++)
			if (thirdPlaces.get(i).getTeam().equals(groupPhase.get(winnerGroups[i]).getOrder(null).get(2).getTeam()))
				Collections.swap(thirdPlaces, i, (i + 1) % 4);
		Week newWeek = new Week("roundOf16");
		// The same rule is later passed to getAdvancedTeam and getLostTeam when the next round is
		// built.
		newWeek.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
		// Match order matters because the quarterfinals pair matches 0 and 1, 2 and 3, 4 and 5,
		// and 6 and 7. Here: A2 v C2, D1 v third rank 2, B1 v third rank 3, F1 v E2, C1 v third
		// rank 0, E1 v D2, A1 v third rank 1, B2 v F2.
		newWeek.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(1).getTeam(),
				groupPhase.get(2).getOrder(null).get(1).getTeam(), this));
		newWeek.getMatches().add(new Match(groupPhase.get(3).getOrder(null).get(0).getTeam(),
				thirdPlaces.get(2).getTeam(), this));
		newWeek.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(),
				thirdPlaces.get(3).getTeam(), this));
		newWeek.getMatches().add(new Match(groupPhase.get(5).getOrder(null).get(0).getTeam(),
				groupPhase.get(4).getOrder(null).get(1).getTeam(), this));
		newWeek.getMatches().add(new Match(groupPhase.get(2).getOrder(null).get(0).getTeam(),
				thirdPlaces.get(0).getTeam(), this));
		newWeek.getMatches().add(new Match(groupPhase.get(4).getOrder(null).get(0).getTeam(),
				groupPhase.get(3).getOrder(null).get(1).getTeam(), this));
		newWeek.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(),
				thirdPlaces.get(1).getTeam(), this));
		newWeek.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(1).getTeam(),
				groupPhase.get(5).getOrder(null).get(1).getTeam(), this));

		for (int j = 0; j < newWeek.getMatches().size(); j++) {
			// Dates and venues are matched by position j to the tables at the top of this method.
			newWeek.getMatches().get(j).setDayWeekAndYear(matchdates[j][0], (byte) matchdates[j][1], year);
			newWeek.getMatches().get(j).setVenue(stadiums.get(venues[j] - 1));
		}

		knockoutPhase.add(newWeek);
	}

	/**
	 * The winners of round-of-16 matches 2k and 2k+1 meet in quarterfinal k. Venue 5 requires the
	 * host to have at least five stadiums.
	 */
	public void initQuarterFinals() {
		List<Stadium> stadiums = host.getSortedStadiums();

		int[] venues = { 5, 3, 1, 4 };
		int[][] matchdates = new int[4][2];
		matchdates[0] = new int[] { 5, 5 };
		matchdates[1] = new int[] { 5, 5 };
		matchdates[2] = new int[] { 6, 5 };
		matchdates[3] = new int[] { 6, 5 };

		Week newWeek = new Week("quarterfinals");
		newWeek.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
		newWeek.getMatches()
				.add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),
						knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()),
						this));
		newWeek.getMatches()
				.add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()),
						knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()),
						this));
		newWeek.getMatches()
				.add(new Match(knockoutPhase.get(0).getMatches().get(4).getAdvancedTeam(knockoutPhase.get(0).getRule()),
						knockoutPhase.get(0).getMatches().get(5).getAdvancedTeam(knockoutPhase.get(0).getRule()),
						this));
		newWeek.getMatches()
				.add(new Match(knockoutPhase.get(0).getMatches().get(6).getAdvancedTeam(knockoutPhase.get(0).getRule()),
						knockoutPhase.get(0).getMatches().get(7).getAdvancedTeam(knockoutPhase.get(0).getRule()),
						this));

		for (int j = 0; j < newWeek.getMatches().size(); j++) {
			newWeek.getMatches().get(j).setDayWeekAndYear(matchdates[j][0], (byte) matchdates[j][1], year);
			newWeek.getMatches().get(j).setVenue(stadiums.get(venues[j] - 1));
		}

		knockoutPhase.add(newWeek);
	}

	/**
	 * Pairs the winners of quarterfinals 0 and 1, and of quarterfinals 2 and 3, both scheduled on
	 * day 2 of week 6.
	 */
	public void initSemiFinals() {
		List<Stadium> stadiums = host.getSortedStadiums();

		int[] venues = { 1, 2 };
		int[][] matchdates = new int[2][2];
		matchdates[0] = new int[] { 2, 6 };
		matchdates[1] = new int[] { 2, 6 };

		Week newWeek = new Week("semifinals");
		newWeek.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
		newWeek.getMatches()
				.add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()),
						knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()),
						this));
		newWeek.getMatches()
				.add(new Match(knockoutPhase.get(1).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(1).getRule()),
						knockoutPhase.get(1).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(1).getRule()),
						this));

		for (int j = 0; j < newWeek.getMatches().size(); j++) {
			newWeek.getMatches().get(j).setDayWeekAndYear(matchdates[j][0], (byte) matchdates[j][1], year);
			newWeek.getMatches().get(j).setVenue(stadiums.get(venues[j] - 1));
		}

		knockoutPhase.add(newWeek);
	}

	/**
	 * Pairs the two semifinal losers at the second stadium in sorted order, on day 5 of week 6.
	 */
	public void init3rdPlaceMatch() {
		List<Stadium> stadiums = host.getSortedStadiums();

		Week newWeek = new Week("thirdPlaceMatch");
		newWeek.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
		newWeek.getMatches()
				.add(new Match(knockoutPhase.get(2).getMatches().get(0).getLostTeam(knockoutPhase.get(2).getRule()),
						knockoutPhase.get(2).getMatches().get(1).getLostTeam(knockoutPhase.get(2).getRule()), this));
		newWeek.getMatches().get(0).setDayWeekAndYear(5, (byte) 6, year);
		newWeek.getMatches().get(0).setVenue(stadiums.get(1));

		knockoutPhase.add(newWeek);
	}

	/**
	 * Pairs the two semifinal winners at the first stadium in sorted order, on day 6 of week 6.
	 */
	public void initFinalMatch() {
		List<Stadium> stadiums = host.getSortedStadiums();

		Week newWeek = new Week("finalMatch");
		newWeek.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
		newWeek.getMatches()
				.add(new Match(knockoutPhase.get(2).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(2).getRule()),
						knockoutPhase.get(2).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(2).getRule()),
						this));
		newWeek.getMatches().get(0).setDayWeekAndYear(6, (byte) 6, year);
		newWeek.getMatches().get(0).setVenue(stadiums.get(0));

		knockoutPhase.add(newWeek);
	}

	/**
	 * Returns the live list, so callers share this competition's groups.
	 */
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
	public Country getHost() {
		return host;
	}

	/**
	 * Returns 0 whatever country is passed.
	 */
	@Override
	public int getCurrentGroupOrWeek(Country chosenCountry) {
		return 0;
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

}
