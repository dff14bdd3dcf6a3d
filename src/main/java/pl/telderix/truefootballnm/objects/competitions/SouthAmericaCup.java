/*
 * Runs a twelve-team continental tournament: three groups of four play first, then a knockout
 * bracket follows, with every match held at the host country's stadiums. draw fills four ranked
 * pots, deals them into three groups and calls initSchedule, which stores the groups in
 * groupPhase. initQuarterFinals, initSemiFinals, then init3rdPlaceMatch and initFinalMatch each
 * append one week to knockoutPhase. Each of these reads earlier weeks by list position, so they
 * must run in that order, each after the previous round is played. Match queries walk the groups
 * first, then the knockout weeks.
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

public class SouthAmericaCup extends Competition {
    /**
     * Holds groups A, B and C in that order once initSchedule runs; the knockout code reads them
     * by positions 0, 1 and 2.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Knockout weeks in call order: quarterfinals at index 0, semifinals at 1, then the
     * third-place match and the final. Later rounds find earlier ones by these positions.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Supplies the stadiums for every match; the venue tables below index into its sorted stadium
     * list.
     */
    Country host;


    /**
     * Sets only the identity, year and host; both phase lists stay empty until draw or
     * initSchedule fills the groups.
     */
    public SouthAmericaCup(int year, Country host) {
        this.type = CompetitionType.CONTINENTAL_CHAMPIONSHIP;
        this.id = "SOUTH_AMERICA_CUP";
        this.year = year;
        this.host = host;
    }

    public Draw draw(UserData userData, int year) {
        Draw draw = new Draw();

        List<Country> allTeams = new ArrayList<>();
        // Every country in zone 2 enters. The pot loop below takes exactly twelve, so the zone
        // must supply at least ten. Any countries beyond twelve after sorting are left out.
        for (Country country : Zone.getZoneWithId(2, userData.getZones()).getCountries()) {
            allTeams.add(country);
        }

        List<Country> randomTeams = new ArrayList<>();
        randomTeams.add(Zone.getZoneWithId(4, userData.getZones()).getCountry("JPN"));
        randomTeams.add(Zone.getZoneWithId(3, userData.getZones()).getCountry("USA"));
        randomTeams.add(Zone.getZoneWithId(3, userData.getZones()).getCountry("MEX"));
        randomTeams.add(Zone.getZoneWithId(3, userData.getZones()).getCountry("CRC"));

        // Two distinct guests are drawn from the four. The first pick is removed before the second
        // draw, so picking index 2 leaves three candidates for the second pick.
        Random random = new Random();
        int chosenCountryIndex = random.nextInt(randomTeams.size());
        Country chosenCountry = randomTeams.get(chosenCountryIndex);
        allTeams.add(chosenCountry);
        randomTeams.remove(chosenCountryIndex);
        chosenCountry = randomTeams.get(random.nextInt(randomTeams.size()));
        allTeams.add(chosenCountry);

        // Orders countries by ranking points, highest first, so the top three fill pot 1 and so
        // on. Countries with equal points keep their prior relative order because the sort is
        // stable.
        Collections.sort(allTeams, new Comparator() {
            public int compare(Object o1, Object o2) {

                Country a1 = (Country) o1;
                Country a2 = (Country) o2;
                if (a1.getRankingPoints() > a2.getRankingPoints()) {
                    return -1;
                } else if (a1.getRankingPoints() < a2.getRankingPoints()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        List<List<Country>> pots = new ArrayList<>();
        // Pot i takes the next three strongest countries from the head of allTeams. The shuffle
        // makes the deal below pair each pot's teams with groups at random.
        for (int i = 0; i < 4; i++) {
            pots.add(new ArrayList<Country>());
            for (int j = 0; j < 3; j++) {
                pots.get(i).add(allTeams.get(0));
                allTeams.remove(0);
            }

            Collections.shuffle(pots.get(i));
        }

        draw.setCompetitionId("SOUTH_AMERICA_CUP");
        draw.setYear(year);
        draw.setHost(userData.getHost("SOUTH_AMERICA_CUP", year));
        draw.setPots(pots);

        List<Team> teams = new ArrayList<>();
        // Deals round-robin: each pass over j takes the head of every pot. The teams list
        // therefore holds pots 1 to 4 for group A, then again for B, then for C.
        for (int j = 0; j < 3; j++) {
            for (int i = 0; i < 4; i++) {
                if (!pots.get(i).isEmpty()) {
                    teams.add(pots.get(i).get(0).getNationalTeam());
                    pots.get(i).remove(0);
                }
            }
        }

        Team[][] teams2 = new Team[3][4];

        // Index i goes to group i / 4, slot i % 4. For example, i = 5 lands in group B, slot 1,
        // which is pot 2's team, so slot k of each group comes from pot k+1.
        for (int i = 0; i < teams.size(); i++) {
            teams2[i / 4][i % 4] = teams.get(i);
        }

        // Builds groupPhase from the same arrays the draw returns, so the stored groups match the
        // published draw.
        initSchedule(teams2);

        draw.setGroups(teams2);
        return draw;
    }

    /**
     * Each call appends three more groups rather than replacing them, so calling it twice leaves
     * six groups in groupPhase.
     */
    public void initSchedule(Team[][] teams2) {

        For4Teams1Round s = new For4Teams1Round();

        // One array instance is shared by all three groups.
        int[] layoff = {1, 2, 3, 3, -1, -1, -1, -1};
        groupPhase.add(new Group("A", Arrays.asList(teams2[0]), getWeeksForGroup("A", s, teams2[0]), layoff));
        groupPhase.add(new Group("B", Arrays.asList(teams2[1]), getWeeksForGroup("B", s, teams2[1]), layoff));
        groupPhase.add(new Group("C", Arrays.asList(teams2[2]), getWeeksForGroup("C", s, teams2[2]), layoff));
    }


    /**
     * Turns the schedule's index pairs into matches between this group's teams. It then dates each
     * match and assigns a host stadium from the per-letter tables.
     */
    List<Week> getWeeksForGroup(String letter, Schedule s, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        List<Stadium> stadiums = host.getSortedStadiums();

        for (int i = 0; i < s.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < s.getSchedule()[i].length; j++) {
                // Each schedule entry holds two indexes into teams; for example, {0, 1} pairs
                // teams[0] as the first argument with teams[1] as the second.
                Match match = new Match(teams[s.getSchedule()[i][j][0]], teams[s.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }

        // Holds six rows of {day, week} and six 1-based venue numbers, one per group match. Week
        // i, match j is flattened to i * 2 + j, which assumes two matches per week and at most
        // three weeks.
        int[][] matchesData = new int[6][2];
        int[] venues = new int[6];


        // Only the letters A, B and C fill these tables; any other letter leaves every entry at
        // zero.
        if (letter.equals("A")) {
            matchesData[0] = new int[]{5, 24};
            matchesData[1] = new int[]{6, 24};
            matchesData[2] = new int[]{3, 25};
            matchesData[3] = new int[]{4, 25};
            matchesData[4] = new int[]{7, 25};
            matchesData[5] = new int[]{1, 25};

            venues[0] = 3;
            venues[1] = 7;
            venues[2] = 6;
            venues[3] = 4;
            venues[4] = 2;
            venues[5] = 8;
        } else if (letter.equals("B")) {
            matchesData[0] = new int[]{7, 24};
            matchesData[1] = new int[]{7, 24};
            matchesData[2] = new int[]{6, 25};
            matchesData[3] = new int[]{6, 25};
            matchesData[4] = new int[]{3, 26};
            matchesData[5] = new int[]{3, 26};

            venues[0] = 7;
            venues[1] = 2;
            venues[2] = 1;
            venues[3] = 5;
            venues[4] = 4;
            venues[5] = 3;
        } else if (letter.equals("C")) {
            matchesData[0] = new int[]{1, 24};
            matchesData[1] = new int[]{1, 24};
            matchesData[2] = new int[]{5, 25};
            matchesData[3] = new int[]{5, 25};
            matchesData[4] = new int[]{2, 26};
            matchesData[5] = new int[]{2, 26};

            venues[0] = 4;
            venues[1] = 8;
            venues[2] = 2;
            venues[3] = 7;
            venues[4] = 1;
            venues[5] = 6;
        }

        for (int i = 0; i < weeks.size(); i++) {
            for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                Match match = weeks.get(i).getMatches().get(j);
                // Example for group A, week 1, match 0: index 2 gives day 3 of week 25 and venue
                // 6, so stadiums.get(5). The host needs at least eight stadiums for the largest
                // venue number.
                match.setDayWeekAndYear(matchesData[i * 2 + j][0], (byte) matchesData[i * 2 + j][1], year);
                weeks.get(i).getMatches().get(j).setVenue(stadiums.get(venues[i * 2 + j] - 1));
            }
        }
        return weeks;
    }

    /**
     * Collects matches for the given time from every group, then from every knockout week, so
     * group matches come first.
     */
    public List<Match> getTodayMatches(Time time) {

        List<Match> matches = new ArrayList<>();
        for (Group group : groupPhase) {
            matches.addAll(group.getTodayMatches(time));
        }

        for (Week week : knockoutPhase) {
            matches.addAll(week.getTodayMatches(time));
        }

        return matches;
    }

    /**
     * Uses the same order as getTodayMatches, letting each group and week filter by round names
     * and team.
     */
    @Override
    public List<Match> getMatches(List<String> rounds, Team team) {
        List<Match> matches = new ArrayList<>();
        for (Group group : groupPhase) {
            matches.addAll(group.getMatches(rounds, team));
        }

        for (Week week : knockoutPhase) {
            matches.addAll(week.getMatches(rounds, team));
        }
        return matches;
    }

    /**
     * Needs final group standings: it reads each group's winner, runner-up and third-placed team
     * and fixes the four pairings.
     */
    public void initQuarterFinals() {
        List<Stadium> stadiums = host.getSortedStadiums();
        // Venue numbers are 1-based into the sorted stadium list, so match 0 plays at
        // stadiums.get(3) and match 1 at stadiums.get(0).
        int[] venues = {4, 1, 6, 2};
        int[][] matchesData = new int[4][2];

        matchesData[0] = new int[]{6, 26};
        matchesData[1] = new int[]{6, 26};
        matchesData[2] = new int[]{7, 26};
        matchesData[3] = new int[]{7, 26};

        List<CompetitionRecord> thirdPlacedTeams = new ArrayList<>();
        for (Group group : groupPhase) {
            // get(2) is each group's third-placed record.
            thirdPlacedTeams.add(group.getOrder(null).get(2));
        }

        // Ranks third-placed teams by points, three per win and one per draw, then by goal
        // difference. For example, 1 win and 1 draw (4 points) beats 0 wins and 3 draws (3
        // points). Teams equal on both keep group order A, B, C, since the sort is stable.
        Collections.sort(thirdPlacedTeams, new Comparator() {
            public int compare(Object o1, Object o2) {
                CompetitionRecord a1 = (CompetitionRecord) o1;
                CompetitionRecord a2 = (CompetitionRecord) o2;
                if (a1.getWins() * 3 + a1.getDraws() > a2.getWins() * 3 + a2.getDraws()) {
                    return -1;
                } else if (a1.getWins()*3 + a1.getDraws() < a2.getWins()*3 + a2.getDraws()) {
                    return 1;
                } else {
                    if (a1.getGoalsScored() - a1.getGoalsLost() > a2.getGoalsScored() - a2.getGoalsLost()) {
                        return -1;
                    } else if (a1.getGoalsScored() - a1.getGoalsLost() < a2.getGoalsScored() - a2.getGoalsLost()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            }
        });

        // A third-placed team that would meet its own group's winner swaps places with the other.
        if (thirdPlacedTeams.get(1).getTeam().equals(groupPhase.get(0).getOrder(null).get(2).getTeam()) || thirdPlacedTeams.get(0).getTeam().equals(groupPhase.get(1).getOrder(null).get(2).getTeam()))
            Collections.swap(thirdPlacedTeams, 0, 1);
        Week week1 = new Week("quarterfinals");
        week1.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Only the two best third-placed teams advance: the best meets the winner of B, the second
        // best meets the winner of A (as swapped above), and the third is out. The runners-up of A and B meet group
        // C's runner-up and winner.
        week1.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), thirdPlacedTeams.get(1).getTeam(), this));
        week1.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(1).getTeam(), groupPhase.get(2).getOrder(null).get(1).getTeam(), this));
        week1.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), thirdPlacedTeams.get(0).getTeam(), this));
        week1.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(1).getTeam(), groupPhase.get(2).getOrder(null).get(0).getTeam(), this));

        // Dates and venues come from parallel arrays indexed by match position: the first two
        // matches play on day 6 and the last two on day 7, all in week 26.
        for (int i = 0; i < week1.getMatches().size(); i++) {
            Match match = week1.getMatches().get(i);
            match.setDayWeekAndYear(matchesData[i][0], (byte) matchesData[i][1], year);
            week1.getMatches().get(i).setVenue(stadiums.get(venues[i] - 1));
        }
        // Stored at index 0, where initSemiFinals reads the results.
        knockoutPhase.add(week1);
    }

    /**
     * Requires quarterfinal results. The winners of quarterfinals 1 and 2 meet, as do the winners
     * of 3 and 4, so the winners of groups A and B can only meet in the final.
     */
    public void initSemiFinals() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] venues = {4, 3};

        int[][] matchesData = new int[2][2];
        matchesData[0] = new int[]{2, 27};
        matchesData[1] = new int[]{3, 27};

        Week week2 = new Week("semifinals");
        week2.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week2.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week2.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));

        for (int i = 0; i < week2.getMatches().size(); i++) {
            Match match = week2.getMatches().get(i);
            match.setDayWeekAndYear(matchesData[i][0], (byte) matchesData[i][1], year);
            week2.getMatches().get(i).setVenue(stadiums.get(venues[i] - 1));
        }
        // Stored at index 1, which both the third-place match and the final read.
        knockoutPhase.add(week2);
    }

    /**
     * Pairs the two semifinal losers, so it must run after the semifinals are played. The match is
     * on day 6 of week 27 at the second stadium in the sorted list.
     */
    public void init3rdPlaceMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();

        Week week3 = new Week("thirdPlaceMatch");
        week3.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week3.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getLostTeam(knockoutPhase.get(1).getRule()), this));
        week3.getMatches().get(0).setDayWeekAndYear(6, 27, year);
        week3.getMatches().get(0).setVenue(stadiums.get(1));

        knockoutPhase.add(week3);
    }

    /**
     * Pairs the two semifinal winners on day 7 of week 27 at the first stadium in the sorted list.
     * It reads knockoutPhase index 1, so the semifinals must already be stored there.
     */
    public void initFinalMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();

        Week week4 = new Week("finalMatch");
        week4.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week4.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        week4.getMatches().get(0).setDayWeekAndYear(7, 27, year);
        week4.getMatches().get(0).setVenue(stadiums.get(0));

        knockoutPhase.add(week4);
    }

    /**
     * groupPhase and knockoutPhase are the only populated phases; the remaining phase getters
     * return null and their has checks return false.
     */
    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    @Override
    public Country getHost() {
        return host;
    }

    /**
     * The country argument is not read; every call yields 0.
     */
    @Override
    public int getCurrentGroupOrWeek(Country country) {
        return 0;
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
}
