/*
 * Models Europe's World Cup qualification as a Competition: a draw places national teams into ten
 * groups, each group gets a round-by-round calendar taken from a Schedule, and a two-round
 * play-off then fills the remaining places. draw either uses fixed group line-ups when year is
 * 2021 or builds six ranking pots, then calls initSchedule, which wraps each team array in a Group
 * whose weeks come from getWeeksForGroup. Later calls must follow the season order:
 * initPlayOffFirstRound after the group games, initFinalMatches after the first play-off week, and
 * qualifyTeams after both. All of them share the groupPhase and knockoutPhase lists, which the
 * match queries and phase getters read.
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
import pl.telderix.truefootballnm.objects.schedules.For5Teams2RoundsA2021;
import pl.telderix.truefootballnm.objects.schedules.For5Teams2RoundsB2021;
import pl.telderix.truefootballnm.objects.schedules.For5Teams2RoundsC2021;
import pl.telderix.truefootballnm.objects.schedules.For5Teams2RoundsD2021;
import pl.telderix.truefootballnm.objects.schedules.For5Teams2RoundsE2021;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsF2021;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsG2021;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsH2021;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsI2021;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsJ2021;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Group stage state lives in groupPhase and play-off weeks in knockoutPhase; no method here clears
 * either list, so running a setup method a second time appends a second copy of what it builds.
 */
public class WorldCupQEurope2021 extends Competition {

    /**
     * Country passed to draw; initPlayOffFirstRound skips it among the Nations Cup play-off
     * winners, and it stays null until draw runs.
     */
    Country host;
    /**
     * Ten groups in order A to J, appended by initSchedule; the list index is what
     * getCurrentGroupOrWeek returns for a country.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Grows by one week per play-off method: index 0 is the first play-off round and index 1 the
     * deciding round, and initFinalMatches and qualifyTeams read them by those fixed indices.
     */
    List<Week> knockoutPhase = new ArrayList<>();

    /**
     * earliestYear becomes year, which decides in draw whether the fixed 2021 groups are used and
     * dates every group match; play-off matches are dated in year + 1.
     */
    public WorldCupQEurope2021(int earliestYear) {
        super();
        type = CompetitionType.WORLD_CUP_QUALIFICATION;
        id = "WC_QUALIFICATION_EUROPE";
        year = earliestYear;
    }

    @Override
    public int getNumberOfWeeks() {
        // Seven weeks before any play-off is set up; the count rises to 8 after
        // initPlayOffFirstRound and to 9 after initFinalMatches, since each adds one Week to
        // knockoutPhase.
        return 7 + knockoutPhase.size();
    }

    /**
     * Linear scan for the first country whose code equals region; returns its national team, or
     * null when no code matches, in which case that null is stored in the group array.
     */
    Team getTeam(String region, List<Country> countries)
    {
        for (Country c : countries)
            if (c.getCode().equals(region))
                return c.getNationalTeam();
        return null;
    }

    // 10 groups, first by first, etc. Teams with higher ranking points are in higher levels than others
    public Draw draw(List<Country> countries, Country host)
    {
        // Saved for the play-off draw, which excludes this country from the Nations Cup entrants.
        this.host = host;
        Draw newDraw = new Draw();
        // Stays empty in the 2021 branch, so only the redistribution branch hands filled pots and
        // draw metadata to the Draw.
        List<List<Country>> pots = new ArrayList<>();

        // Outer index is the group (0 is A, 9 is J); the inner length is 5 or 6 and decides which
        // date table getWeeksForGroup applies to that group.
        Team groups[][] = new Team[10][];
        // The 2021 line-up is fixed: groups A to E get five teams and F to J six, each looked up
        // by country code.
        if (year == 2021)
        {
            groups[0] = new Team[5];
            groups[0][0] = getTeam("POR", countries);
            groups[0][1] = getTeam("SRB", countries);
            groups[0][2] = getTeam("LUX", countries);
            groups[0][3] = getTeam("IRL", countries);
            groups[0][4] = getTeam("AZE", countries);

            groups[1] = new Team[5];
            groups[1][0] = getTeam("ESP", countries);
            groups[1][1] = getTeam("SWE", countries);
            groups[1][2] = getTeam("GRE", countries);
            groups[1][3] = getTeam("GEO", countries);
            groups[1][4] = getTeam("KOS", countries);

            groups[2] = new Team[5];
            groups[2][0] = getTeam("ITA", countries);
            groups[2][1] = getTeam("SUI", countries);
            groups[2][2] = getTeam("NIR", countries);
            groups[2][3] = getTeam("BUL", countries);
            groups[2][4] = getTeam("LTU", countries);

            groups[3] = new Team[5];
            groups[3][0] = getTeam("FRA", countries);
            groups[3][1] = getTeam("UKR", countries);
            groups[3][2] = getTeam("FIN", countries);
            groups[3][3] = getTeam("BIH", countries);
            groups[3][4] = getTeam("KAZ", countries);

            groups[4] = new Team[5];
            groups[4][0] = getTeam("BEL", countries);
            groups[4][1] = getTeam("CZE", countries);
            groups[4][2] = getTeam("WAL", countries);
            groups[4][3] = getTeam("BLR", countries);
            groups[4][4] = getTeam("EST", countries);

            groups[5] = new Team[6];
            groups[5][0] = getTeam("DEN", countries);
            groups[5][1] = getTeam("SCO", countries);
            groups[5][2] = getTeam("ISR", countries);
            groups[5][3] = getTeam("AUT", countries);
            groups[5][4] = getTeam("FRO", countries);
            groups[5][5] = getTeam("MDA", countries);

            groups[6] = new Team[6];
            groups[6][0] = getTeam("LVA", countries);
            groups[6][1] = getTeam("NED", countries);
            groups[6][2] = getTeam("NOR", countries);
            groups[6][3] = getTeam("GIB", countries);
            groups[6][4] = getTeam("MNE", countries);
            groups[6][5] = getTeam("TUR", countries);

            groups[7] = new Team[6];
            groups[7][0] = getTeam("SVN", countries);
            groups[7][1] = getTeam("RUS", countries);
            groups[7][2] = getTeam("CYP", countries);
            groups[7][3] = getTeam("MLT", countries);
            groups[7][4] = getTeam("SVK", countries);
            groups[7][5] = getTeam("CRO", countries);

            groups[8] = new Team[6];
            groups[8][0] = getTeam("ENG", countries);
            groups[8][1] = getTeam("HUN", countries);
            groups[8][2] = getTeam("ALB", countries);
            groups[8][3] = getTeam("POL", countries);
            groups[8][4] = getTeam("AND", countries);
            groups[8][5] = getTeam("SMR", countries);

            groups[9] = new Team[6];
            groups[9][0] = getTeam("ARM", countries);
            groups[9][1] = getTeam("MKD", countries);
            groups[9][2] = getTeam("GER", countries);
            groups[9][3] = getTeam("ROM", countries);
            groups[9][4] = getTeam("ISL", countries);
            groups[9][5] = getTeam("LIE", countries);
        }
        else
        {
            //redist
            List<Country> c = new ArrayList<>();
            // Works on a copy of the list, so removing the host and draining the pots below leave
            // the caller's list unchanged.
            c.addAll(countries);
            // remove reports whether the host was present; that flag later decides whether four or
            // five groups get a sixth slot.
            boolean hostRemoved = c.remove(host);
            // Orders by ranking points, highest first; Collections.sort is stable, so countries
            // with equal points keep their input order.
            Collections.sort(c, new Comparator<Object>() {
                @Override
                public int compare(Object o1, Object o2) {
                    Country c1 = (Country)o1;
                    Country c2 = (Country)o2;

                    if (c1.getRankingPoints() > c2.getRankingPoints())
                        return -1;
                    else if (c1.getRankingPoints() < c2.getRankingPoints())
                        return 1;
                    return 0;
                }
            });
            //add pot
            for (int i = 0; i < 6; i++) {
                // Each pot takes the next ten countries from the front of the sorted list, or
                // fewer once it runs short, so pot 0 holds the ten best ranked. Example: 54
                // countries give pots of 10, 10, 10, 10, 10 and 4; a pot created after the list is
                // exhausted stays empty.
                pots.add(new ArrayList<>());
                // limit is read once per pot because c shrinks with every remove(0); with 14 left,
                // testing c.size() in the loop would stop after 7 instead of 10.
                int limit = c.size();
                for (int j = 0; j < Math.min(10, limit); j++) {
                    pots.get(i).add(c.get(0));
                    c.remove(0);
                }
                // Shuffling inside a pot randomises which group a team lands in, while the pot
                // index still fixes its slot within the group.
                Collections.shuffle(pots.get(i));
            }

            newDraw.setCompetitionId("WC_QUALIFICATION_EUROPE");
            newDraw.setYear(year);
            newDraw.setHost(host);
            newDraw.setPots(pots);

            // Group g takes slot i from pot i, so slot position equals pot level. With the host
            // removed, groups 0 to 5 have five slots and 6 to 9 six (30 + 24 = 54); otherwise 0 to
            // 4 have five and 5 to 9 six (25 + 30 = 55).
            for (int g = 0; g < 10; g++) {
                int teamCount = 5;
                if (hostRemoved && g >= 6)
                    teamCount = 6;
                if (!hostRemoved && g >= 5) // host was not in the list -> five groups with 6 teams
                    teamCount = 6;

                groups[g] = new Team[teamCount];
                for (int i = 0; i < teamCount; i++) {
                    // An exhausted pot leaves the slot null instead of throwing.
                    if (!pots.get(i).isEmpty()) {
                        groups[g][i] = pots.get(i).get(0).getNationalTeam();
                        pots.get(i).remove(0);
                    }
                }
            }
        }

        // The same groups array builds groupPhase here and is then passed to the Draw.
        initSchedule(groups);
        newDraw.setGroups(groups);
        return newDraw;
    }

    /**
     * Turns the ten team arrays into Groups A to J and appends them to groupPhase in that order;
     * groups[0] to groups[9] must all be non-null.
     */
    public void initSchedule(Team[][] groups) {
        // One schedule object per group letter; getWeeksForGroup reads each only through
        // getSchedule().
        For5Teams2RoundsA2021 stg1 = new For5Teams2RoundsA2021();
        For5Teams2RoundsB2021 stg2 = new For5Teams2RoundsB2021();
        For5Teams2RoundsC2021 stg3 = new For5Teams2RoundsC2021();
        For5Teams2RoundsD2021 stg4 = new For5Teams2RoundsD2021();
        For5Teams2RoundsE2021 stg5 = new For5Teams2RoundsE2021();
        For6Teams2RoundsF2021 stg6 = new For6Teams2RoundsF2021();
        For6Teams2RoundsG2021 stg7 = new For6Teams2RoundsG2021();
        For6Teams2RoundsH2021 stg8 = new For6Teams2RoundsH2021();
        For6Teams2RoundsI2021 stg9 = new For6Teams2RoundsI2021();
        For6Teams2RoundsJ2021 stg10 = new For6Teams2RoundsJ2021();

        // The same array instance is passed to all ten Groups rather than a copy per group.
        int passForNextRound[] = new int[8];
        passForNextRound[0] = 1;
        passForNextRound[1] = 1;
        passForNextRound[2] = 2;
        passForNextRound[3] = 2;
        passForNextRound[4] = -1;
        passForNextRound[5] = -1;
        passForNextRound[6] = -1;
        passForNextRound[7] = -1;

        groupPhase.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroup("A", stg1, groups[0]), passForNextRound));
        groupPhase.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroup("B", stg2, groups[1]), passForNextRound));
        groupPhase.add(new Group("C", Arrays.asList(groups[2]), getWeeksForGroup("C", stg3, groups[2]), passForNextRound));
        groupPhase.add(new Group("D", Arrays.asList(groups[3]), getWeeksForGroup("D", stg4, groups[3]), passForNextRound));
        groupPhase.add(new Group("E", Arrays.asList(groups[4]), getWeeksForGroup("E", stg5, groups[4]), passForNextRound));
        // Group F's size depends on the draw: five teams, which occurs only when the host was
        // removed in the redistribution, switch it to stg5, the schedule group E uses, while six
        // teams use stg6.
        if (groups[5].length == 5)
            groupPhase.add(new Group("F", Arrays.asList(groups[5]), getWeeksForGroup("F", stg5, groups[5]), passForNextRound));
        else
            groupPhase.add(new Group("F", Arrays.asList(groups[5]), getWeeksForGroup("F", stg6, groups[5]), passForNextRound));
        groupPhase.add(new Group("G", Arrays.asList(groups[6]), getWeeksForGroup("G", stg7, groups[6]), passForNextRound));
        groupPhase.add(new Group("H", Arrays.asList(groups[7]), getWeeksForGroup("H", stg8, groups[7]), passForNextRound));
        groupPhase.add(new Group("I", Arrays.asList(groups[8]), getWeeksForGroup("I", stg9, groups[8]), passForNextRound));
        groupPhase.add(new Group("J", Arrays.asList(groups[9]), getWeeksForGroup("J", stg10, groups[9]), passForNextRound));
    }

    /**
     * Builds the weeks of one group: one Week per schedule round with GROUP_MATCH matches, then
     * stamps each match with a day, week and year from a per-group table and a venue from the home
     * country. Schedule entries are pairs of indices into teams.
     */
    List<Week> getWeeksForGroup(String group, Schedule schedule, Team[] teams)
    {
        List<Week> weeks = new ArrayList<>();
        for (int r = 0; r < schedule.getSchedule().length; r++)
        {
            // Week names carry only the round index, so every group has its own week named
            // group_phase_0.
            Week week = new Week("group_phase_"+r);
            week.setRule(Rule.GROUP_MATCH);
            for (int m = 0; m < schedule.getSchedule()[r].length; m++)
            {
                // The first index of a pair picks the first Match argument, which the venue step
                // below treats as the home team.
                Match match = new Match(teams[schedule.getSchedule()[r][m][0]], teams[schedule.getSchedule()[r][m][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }
        // Replaced in both size branches below; a group with any other number of teams gets no
        // dates or venues.
        int matches[][] = new int[30][2];
        // Five-team tables hold 20 rows because the lookup index r*2 + m assumes two matches per
        // round, ten rounds of two.
        if (teams.length == 5)
        {
            // {day, week}
            matches = new int[20][2];

            // F shares A's table because F only reaches this five-team branch when the
            // redistribution draw gave it five teams.
            if(group.equals("A") || group.equals("F"))
            {
                // Each pair is {day, week}; both rows of a round are identical, so the two matches
                // of that round share one day and week.
                matches[0] = new int[]{4, 12};
                matches[1] = new int[]{4, 12};

                matches[2] = new int[]{7, 12};
                matches[3] = new int[]{7, 12};

                matches[4] = new int[]{3, 13};
                matches[5] = new int[]{3, 13};

                matches[6] = new int[]{4, 35};
                matches[7] = new int[]{4, 35};

                matches[8] = new int[]{7, 35};
                matches[9] = new int[]{7, 35};

                matches[10] = new int[]{3, 36};
                matches[11] = new int[]{3, 36};

                matches[12] = new int[]{7, 40};
                matches[13] = new int[]{7, 40};

                matches[14] = new int[]{3, 41};
                matches[15] = new int[]{3, 41};

                matches[16] = new int[]{5, 45};
                matches[17] = new int[]{5, 45};

                matches[18] = new int[]{1, 45};
                matches[19] = new int[]{1, 45};
            }
            else if (group.equals("B"))
            {
                //B
                matches[0] = new int[]{5, 12};
                matches[1] = new int[]{5, 12};

                matches[2] = new int[]{1, 12};
                matches[3] = new int[]{1, 12};

                matches[4] = new int[]{4, 13};
                matches[5] = new int[]{4, 13};

                matches[6] = new int[]{5, 35};
                matches[7] = new int[]{5, 35};

                matches[8] = new int[]{1, 35};
                matches[9] = new int[]{1, 35};

                matches[10] = new int[]{4, 36};
                matches[11] = new int[]{4, 36};

                matches[12] = new int[]{7, 40};
                matches[13] = new int[]{7, 40};

                matches[14] = new int[]{3, 41};
                matches[15] = new int[]{3, 41};

                matches[16] = new int[]{5, 45};
                matches[17] = new int[]{5, 45};

                matches[18] = new int[]{1, 45};
                matches[19] = new int[]{1, 45};
            }
            else if (group.equals("C"))
            {
                //C
                matches[0] = new int[]{5, 12};
                matches[1] = new int[]{5, 12};

                matches[2] = new int[]{1, 12};
                matches[3] = new int[]{1, 12};

                matches[4] = new int[]{4, 13};
                matches[5] = new int[]{4, 13};

                matches[6] = new int[]{5, 35};
                matches[7] = new int[]{5, 35};

                matches[8] = new int[]{1, 35};
                matches[9] = new int[]{1, 35};

                matches[10] = new int[]{4, 36};
                matches[11] = new int[]{4, 36};

                matches[12] = new int[]{7, 40};
                matches[13] = new int[]{7, 40};

                matches[14] = new int[]{3, 41};
                matches[15] = new int[]{3, 41};

                matches[16] = new int[]{6, 45};
                matches[17] = new int[]{6, 45};

                matches[18] = new int[]{2, 46};
                matches[19] = new int[]{2, 46};
            }
            else if (group.equals("D"))
            {
                //D
                matches[0] = new int[]{4, 12};
                matches[1] = new int[]{4, 12};

                matches[2] = new int[]{1, 12};
                matches[3] = new int[]{1, 12};

                matches[4] = new int[]{4, 13};
                matches[5] = new int[]{4, 13};

                matches[6] = new int[]{4, 35};
                matches[7] = new int[]{4, 35};

                matches[8] = new int[]{7, 35};
                matches[9] = new int[]{7, 35};

                matches[10] = new int[]{3, 36};
                matches[11] = new int[]{3, 36};

                matches[12] = new int[]{7, 40};
                matches[13] = new int[]{7, 40};

                matches[14] = new int[]{3, 41};
                matches[15] = new int[]{3, 41};

                matches[16] = new int[]{7, 45};
                matches[17] = new int[]{7, 45};

                matches[18] = new int[]{3, 46};
                matches[19] = new int[]{3, 46};
            }
            else if (group.equals("E"))
            {
                //E
                matches[0] = new int[]{4, 12};
                matches[1] = new int[]{4, 12};

                matches[2] = new int[]{7, 12};
                matches[3] = new int[]{7, 12};

                matches[4] = new int[]{3, 13};
                matches[5] = new int[]{3, 13};

                matches[6] = new int[]{5, 35};
                matches[7] = new int[]{5, 35};

                matches[8] = new int[]{1, 35};
                matches[9] = new int[]{1, 35};

                matches[10] = new int[]{4, 36};
                matches[11] = new int[]{4, 36};

                matches[12] = new int[]{6, 40};
                matches[13] = new int[]{6, 40};

                matches[14] = new int[]{2, 41};
                matches[15] = new int[]{2, 41};

                matches[16] = new int[]{7, 45};
                matches[17] = new int[]{7, 45};

                matches[18] = new int[]{3, 46};
                matches[19] = new int[]{3, 46};
            }

            for (int r = 0; r < weeks.size(); r++)
            {
                for (int m = 0; m < weeks.get(r).getMatches().size(); m++)
                {
                    // Row r*2 + m: round 3, match 1 reads row 7, which for group A is day 4 of
                    // week 35. The week is cast to byte, which holds since no table value exceeds
                    // 46.
                    weeks.get(r).getMatches().get(m).setDayWeekAndYear(matches[r*2 + m][0], (byte)matches[r*2 + m][1], year);
                    // The venue is chosen from the home team's country, with the away team passed
                    // as the argument.
                    weeks.get(r).getMatches().get(m).setVenue(weeks.get(r).getMatches().get(m).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(r).getMatches().get(m).getAwayTeam()));
                }
            }
        }
        else if (teams.length == 6)
        {
            // Six-team tables hold 30 rows, three identical rows per round, one per match of that
            // round.
            matches = new int[30][2];

            // Only F to J have six-team tables; F gets its table here when the draw gave it six
            // teams.
            if (group.equals("F"))
            {
                matches[0] = new int[]{5, 12};
                matches[1] = new int[]{5, 12};
                matches[2] = new int[]{5, 12};

                matches[3] = new int[]{1, 12};
                matches[4] = new int[]{1, 12};
                matches[5] = new int[]{1, 12};

                matches[6] = new int[]{4, 13};
                matches[7] = new int[]{4, 13};
                matches[8] = new int[]{4, 13};

                matches[9] = new int[]{4, 35};
                matches[10] = new int[]{4, 35};
                matches[11] = new int[]{4, 35};

                matches[12] = new int[]{7, 35};
                matches[13] = new int[]{7, 35};
                matches[14] = new int[]{7, 35};

                matches[15] = new int[]{3, 36};
                matches[16] = new int[]{3, 36};
                matches[17] = new int[]{3, 36};

                matches[18] = new int[]{7, 40};
                matches[19] = new int[]{7, 40};
                matches[20] = new int[]{7, 40};

                matches[21] = new int[]{3, 41};
                matches[22] = new int[]{3, 41};
                matches[23] = new int[]{3, 41};

                matches[24] = new int[]{6, 45};
                matches[25] = new int[]{6, 45};
                matches[26] = new int[]{6, 45};

                matches[27] = new int[]{2, 46};
                matches[28] = new int[]{2, 46};
                matches[29] = new int[]{2, 46};
            }
            else if (group.equals("G"))
            {
                matches[0] = new int[]{4, 12};
                matches[1] = new int[]{4, 12};
                matches[2] = new int[]{4, 12};

                matches[3] = new int[]{7, 12};
                matches[4] = new int[]{7, 12};
                matches[5] = new int[]{7, 12};

                matches[6] = new int[]{3, 13};
                matches[7] = new int[]{3, 13};
                matches[8] = new int[]{3, 13};

                matches[9] = new int[]{4, 35};
                matches[10] = new int[]{4, 35};
                matches[11] = new int[]{4, 35};

                matches[12] = new int[]{7, 35};
                matches[13] = new int[]{7, 35};
                matches[14] = new int[]{7, 35};

                matches[15] = new int[]{3, 36};
                matches[16] = new int[]{3, 36};
                matches[17] = new int[]{3, 36};

                matches[18] = new int[]{6, 40};
                matches[19] = new int[]{6, 40};
                matches[20] = new int[]{6, 40};

                matches[21] = new int[]{2, 41};
                matches[22] = new int[]{2, 41};
                matches[23] = new int[]{2, 41};

                matches[24] = new int[]{7, 45};
                matches[25] = new int[]{7, 45};
                matches[26] = new int[]{7, 45};

                matches[27] = new int[]{3, 46};
                matches[28] = new int[]{3, 46};
                matches[29] = new int[]{3, 46};

            }
            else if (group.equals("H"))
            {
                matches[0] = new int[]{4, 12};
                matches[1] = new int[]{4, 12};
                matches[2] = new int[]{4, 12};

                matches[3] = new int[]{7, 12};
                matches[4] = new int[]{7, 12};
                matches[5] = new int[]{7, 12};

                matches[6] = new int[]{3, 13};
                matches[7] = new int[]{3, 13};
                matches[8] = new int[]{3, 13};

                matches[9] = new int[]{4, 35};
                matches[10] = new int[]{4, 35};
                matches[11] = new int[]{4, 35};

                matches[12] = new int[]{7, 35};
                matches[13] = new int[]{7, 35};
                matches[14] = new int[]{7, 35};

                matches[15] = new int[]{3, 36};
                matches[16] = new int[]{3, 36};
                matches[17] = new int[]{3, 36};

                matches[18] = new int[]{6, 40};
                matches[19] = new int[]{6, 40};
                matches[20] = new int[]{6, 40};

                matches[21] = new int[]{2, 41};
                matches[22] = new int[]{2, 41};
                matches[23] = new int[]{2, 41};

                matches[24] = new int[]{5, 45};
                matches[25] = new int[]{5, 45};
                matches[26] = new int[]{5, 45};

                matches[27] = new int[]{1, 45};
                matches[28] = new int[]{1, 45};
                matches[29] = new int[]{1, 45};
            }
            else if (group.equals("I"))
            {
                matches[0] = new int[]{5, 12};
                matches[1] = new int[]{5, 12};
                matches[2] = new int[]{5, 12};

                matches[3] = new int[]{1, 12};
                matches[4] = new int[]{1, 12};
                matches[5] = new int[]{1, 12};

                matches[6] = new int[]{4, 13};
                matches[7] = new int[]{4, 13};
                matches[8] = new int[]{4, 13};

                matches[9] = new int[]{5, 35};
                matches[10] = new int[]{5, 35};
                matches[11] = new int[]{5, 35};

                matches[12] = new int[]{1, 35};
                matches[13] = new int[]{1, 35};
                matches[14] = new int[]{1, 35};

                matches[15] = new int[]{4, 36};
                matches[16] = new int[]{4, 36};
                matches[17] = new int[]{4, 36};

                matches[18] = new int[]{7, 40};
                matches[19] = new int[]{7, 40};
                matches[20] = new int[]{7, 40};

                matches[21] = new int[]{3, 41};
                matches[22] = new int[]{3, 41};
                matches[23] = new int[]{3, 41};

                matches[24] = new int[]{6, 45};
                matches[25] = new int[]{6, 45};
                matches[26] = new int[]{6, 45};

                matches[27] = new int[]{2, 46};
                matches[28] = new int[]{2, 46};
                matches[29] = new int[]{2, 46};
            }
            else if (group.equals("J"))
            {
                matches[0] = new int[]{5, 12};
                matches[1] = new int[]{5, 12};
                matches[2] = new int[]{5, 12};

                matches[3] = new int[]{1, 12};
                matches[4] = new int[]{1, 12};
                matches[5] = new int[]{1, 12};

                matches[6] = new int[]{4, 13};
                matches[7] = new int[]{4, 13};
                matches[8] = new int[]{4, 13};

                matches[9] = new int[]{5, 35};
                matches[10] = new int[]{5, 35};
                matches[11] = new int[]{5, 35};

                matches[12] = new int[]{1, 35};
                matches[13] = new int[]{1, 35};
                matches[14] = new int[]{1, 35};

                matches[15] = new int[]{4, 36};
                matches[16] = new int[]{4, 36};
                matches[17] = new int[]{4, 36};

                matches[18] = new int[]{6, 40};
                matches[19] = new int[]{6, 40};
                matches[20] = new int[]{6, 40};

                matches[21] = new int[]{2, 41};
                matches[22] = new int[]{2, 41};
                matches[23] = new int[]{2, 41};

                matches[24] = new int[]{5, 45};
                matches[25] = new int[]{5, 45};
                matches[26] = new int[]{5, 45};

                matches[27] = new int[]{1, 45};
                matches[28] = new int[]{1, 45};
                matches[29] = new int[]{1, 45};
            }

            for (int r = 0; r < weeks.size(); r++)
            {
                for (int m = 0; m < weeks.get(r).getMatches().size(); m++)
                {
                    // Row r*3 + m: round 9, match 2 reads row 29, which for group H is day 1 of
                    // week 45.
                    weeks.get(r).getMatches().get(m).setDayWeekAndYear(matches[r*3 + m][0], (byte)matches[r*3 + m][1], year);
                    weeks.get(r).getMatches().get(m).setVenue(weeks.get(r).getMatches().get(m).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(r).getMatches().get(m).getAwayTeam()));
                }
            }
        }
        return weeks;
    }

    /**
     * Group matches come first, then play-off weeks; each Group and Week decides which of its own
     * matches fall on the given time.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> todayMatches = new ArrayList<>();
        for (Group g : groupPhase)
            todayMatches.addAll(g.getTodayMatches(time));
        for (Week w : knockoutPhase)
            todayMatches.addAll(w.getTodayMatches(time));
        return todayMatches;
    }

    /**
     * Same traversal as getTodayMatches, with the date and team filtering left to each Group and
     * Week.
     */
    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> matches = new ArrayList<>();
        for (Group g : groupPhase)
            matches.addAll(g.getMatches(dates, team));
        for (Week w : knockoutPhase)
            matches.addAll(w.getMatches(dates, team));
        return matches;
    }

    @Override
    public int getCurrentGroupOrWeek(Country country) {
        // currentWeek comes from the superclass; once it is past 9 the week number itself is
        // returned instead of a group index.
        if (currentWeek > 9)
            return currentWeek;
        // Otherwise the answer is the zero-based index of the first group holding a team whose
        // country code matches, compared by code rather than by object identity.
        for (Group g : groupPhase)
            for (Team t : g.getTeams())
                if (t.getCountry().getCode().equals(country.getCode()))
                    return groupPhase.indexOf(g);
        // 0 is returned both for group A and for a country found in no group, so a caller cannot
        // tell these two apart.
        return 0;
    }

    /**
     * Builds the first play-off week from the ten group tables plus Nations Cup winners and
     * appends it to knockoutPhase; needs draw to have set host and filled groupPhase, and at least
     * 12 candidates overall, because the split below reads indices 0 to 11.
     */
    public void initPlayOffFirstRound(List<Country> winnersOfNationsCupPlayOffs) {
        // One record per group: the runner-up of a five-team group, or the record the Group itself
        // picks for a six-team group.
        List<CompetitionRecord> looseWildCards = new ArrayList<>();
        List<Team> winners = new ArrayList<>();
        for (Group g : groupPhase) {
            // getOrder(null) serves as the final table, with index 0 the group winner.
            List<CompetitionRecord> groupTable = g.getOrder(null);
            winners.add(groupTable.get(0).getTeam());
            if (g.getTeams().size() == 5) {
                looseWildCards.add(groupTable.get(1));
            } else if (g.getTeams().size() == 6) {
                looseWildCards.add(g.getTeamForWCQEPlayoff());
            }
        }
        // Ranks candidates by points (3 per win, 1 per draw), highest first, then by goal
        // difference. Example: 5 wins and 2 draws give 17 points and beat 16 points whatever the
        // goals; at 17 points each, a difference of +8 beats +5.
        Collections.sort(looseWildCards, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                CompetitionRecord c1 = (CompetitionRecord) o1;
                CompetitionRecord c2 = (CompetitionRecord) o2;

                if (c1.getWins() * 3 + c1.getDraws() > c2.getWins() * 3 + c2.getDraws())
                    return -1;
                else if (c1.getWins() * 3 + c1.getDraws() < c2.getWins() * 3 + c2.getDraws())
                    return 1;
                else {
                    if (c1.getGoalsScored() - c1.getGoalsLost() > c2.getGoalsScored() - c2.getGoalsLost())
                        return -1;
                    else if (c1.getGoalsScored() - c1.getGoalsLost() < c2.getGoalsScored() - c2.getGoalsLost())
                        return 1;
                    else {
                        // Full ties keep group order A to J because Collections.sort is stable.
                        return 0;
                    }
                }
            }
        });

        List<Team> playOffTeams = new ArrayList<>();

        // The ranked candidates fill the list first, so the best ranked sit at the front.
        for (CompetitionRecord c : looseWildCards)
            playOffTeams.add(c.getTeam());
        // Nations Cup winners fill the gap in the given order; the host is skipped, as is any team
        // already listed or already a group winner.
        for (int i = 0; i < winnersOfNationsCupPlayOffs.size(); i++) {
            if (host.equals(winnersOfNationsCupPlayOffs.get(i))) {
                continue;
            }
            if (!playOffTeams.contains(winnersOfNationsCupPlayOffs.get(i).getNationalTeam())
                    && !winners.contains(winnersOfNationsCupPlayOffs.get(i).getNationalTeam())) {
                playOffTeams.add(winnersOfNationsCupPlayOffs.get(i).getNationalTeam());
            }
            // Stops once twelve entrants exist; with ten candidates from the groups, that takes
            // two accepted Nations Cup winners.
            if (playOffTeams.size() == 12) {
                break;
            }
        }

        List<Team> playOffTeams1 = new ArrayList<>();
        List<Team> playOffTeams2 = new ArrayList<>();
        // The first six form one pot and the rest the other; after shuffling, team i of the first
        // pot hosts team i of the second. Example: the six best ranked candidates play at home,
        // while the other four and the two Nations Cup entrants travel.
        for (int i = 0; i < 12; i++)
            if (i < 6)
                playOffTeams1.add(playOffTeams.get(i));
            else
                playOffTeams2.add(playOffTeams.get(i));

        Collections.shuffle(playOffTeams1);
        Collections.shuffle(playOffTeams2);

        // Each row becomes {day, week}: two matches on each of days 3, 4 and 5 of week 10; the
        // initial one-column rows are all replaced by these two-column ones.
        int datesMatches[][] = new int[6][1];
        datesMatches[0] = new int[]{3, 10};
        datesMatches[1] = new int[]{3, 10};

        datesMatches[2] = new int[]{4, 10};
        datesMatches[3] = new int[]{4, 10};

        datesMatches[4] = new int[]{5, 10};
        datesMatches[5] = new int[]{5, 10};

        Week playOff = new Week("playOff1");
        playOff.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Six ties in total; the rule set on this week is what initFinalMatches passes to
        // getAdvancedTeam.
        playOff.getMatches().add(new Match(playOffTeams1.get(0), playOffTeams2.get(0), this));
        playOff.getMatches().add(new Match(playOffTeams1.get(1), playOffTeams2.get(1), this));
        playOff.getMatches().add(new Match(playOffTeams1.get(2), playOffTeams2.get(2), this));
        playOff.getMatches().add(new Match(playOffTeams1.get(3), playOffTeams2.get(3), this));
        playOff.getMatches().add(new Match(playOffTeams1.get(4), playOffTeams2.get(4), this));
        playOff.getMatches().add(new Match(playOffTeams1.get(5), playOffTeams2.get(5), this));

        for (int i = 0; i < playOff.getMatches().size(); i++) {
            // Play-off dates fall in year + 1, the year after the group-stage dates.
            playOff.getMatches().get(i).setDayWeekAndYear(datesMatches[i][0], (byte) datesMatches[i][1], year + 1);
            playOff.getMatches().get(i).setVenue(playOff.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(playOff.getMatches().get(i).getAwayTeam()));
        }

        knockoutPhase.add(playOff);
    }

    // winners of the first play-off round meet pairwise at the home team's national stadium
    public void initFinalMatches() {
        // Needs knockoutPhase to hold the first play-off week at index 0 with its results decided;
        // winners of matches 0 and 1, 2 and 3, and 4 and 5 meet, the first of each pair as home
        // team.
        Week finalPlayOff = new Week("playOff2");
        finalPlayOff.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        finalPlayOff.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        finalPlayOff.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        finalPlayOff.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(4).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(5).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));

        // All three deciding matches share day 1 of week 10 in year + 1.
        for (int i = 0; i < 3; i++) {
            finalPlayOff.getMatches().get(i).setDayWeekAndYear(1, (byte) 10, year + 1);
            finalPlayOff.getMatches().get(i).setVenue(finalPlayOff.getMatches().get(i).getHomeTeam().getCountry().getNationalStadium());
        }

        // Becomes index 1 of knockoutPhase, which qualifyTeams reads.
        knockoutPhase.add(finalPlayOff);
    }

    /**
     * Collects 13 teams, the ten group winners in order A to J followed by the three winners of
     * the deciding play-off week, and hands them to the UserData; needs both play-off weeks
     * present and played.
     */
    public void qualifyTeams(UserData ud)
    {
        List<Team> qualifiedTeams = new ArrayList<>();
        for (Group g : groupPhase)
            qualifiedTeams.add(g.getOrder(null).get(0).getTeam());
        for (int i = 0; i < 3; i++)
            qualifiedTeams.add(knockoutPhase.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase.get(1).getRule()));

        ud.setEuropeWCQualifiedTeams(qualifiedTeams);
    }

    /**
     * Returns the live list, not a copy, so callers see groups added later and changes they make
     * reach this competition.
     */
    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    /**
     * Also the live list; its size drives getNumberOfWeeks.
     */
    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    /**
     * Phases this competition lacks return null here and in the three getters below, while their
     * has methods return false, so a caller checks the flag before using the list.
     */
    @Override
    public List<Week> getKnockoutPhase0() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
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

    /**
     * Only group phase 1 and knockout phase 1 report true, matching the two getters above that
     * return real lists.
     */
    @Override
    public boolean hasGroupPhase1() {
        return true;
    }

    @Override
    public boolean hasKnockoutPhase1() {
        return true;
    }

    @Override
    public boolean hasKnockoutPhase0() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase2() {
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

    public boolean hasGroupPhase()
    {
        return true;
    }

    public boolean hasKnockoutPhase()
    {
        return true;
    }
}
