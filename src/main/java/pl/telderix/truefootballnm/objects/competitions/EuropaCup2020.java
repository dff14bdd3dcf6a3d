/*
 * Runs a 24-team national-team championship. draw() fills six groups of four, either by seeding
 * qualified countries into four pots with the host heading the first pot, or for year 2021 from a
 * fixed list of countries. It then builds the group schedule through initSchedule and
 * getWeeksForGroup. The knockout rounds are appended one at a time to knockoutPhase by
 * initRoundOf16, initQuarterFinals, initSemiFinals and initFinalMatch, each reading the previous
 * round by list index, so they must be called in that order and once each. Venues are picked by
 * fixed positions in the host's sorted stadium list, and each kickoff is a day-of-week and
 * week-of-year pair in the competition year.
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
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1RoundA;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1RoundB;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1RoundC;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1RoundD;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1RoundE;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1RoundF;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class EuropaCup2020 extends Competition {
    /**
     * Filled by initSchedule in group order A to F; the knockout methods read groups by this index
     * (0 = A through 5 = F), so that order must not change.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Holds the round of 16, quarter-finals, semi-finals and final at indices 0 to 3 in that
     * order; each later round reads its predecessor by a fixed index.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Supplies the stadiums for every match, so it must be non-null before any schedule is built;
     * draw() replaces the constructor's value with the host stored in UserData for that year.
     */
    Country host;

    public EuropaCup2020(int customYear, Country host) {
        this.type = CompetitionType.CONTINENTAL_CHAMPIONSHIP;
        this.id = "EUROPA_CUP";
        this.year = customYear;
        this.host = host;
    }

    /**
     * Returns the Draw and also fills groupPhase through initSchedule, so calling it twice appends
     * a second set of six groups. The year argument picks the branch and the host, while match
     * dates later use the inherited year field.
     */
    public Draw draw(UserData userData, int year) {
        // Set first because initSchedule, called below, takes venues from this host's stadiums.
        host = userData.getHost("EUROPA_CUP", year);
        Draw draw = new Draw();
        List<Team> teams = new ArrayList<>();
        // Outside 2021 the field comes from UserData's qualified list, which this branch sorts in
        // place and consumes: its 23 best-ranked entries are removed.
        if(year!=2021) {
            // Orders teams by their country's ranking points, highest first; ties return 0 and
            // Collections.sort is stable, so tied teams keep their earlier relative order.
            // Example: 1500 against 1400 points returns -1, so the 1500 team comes first.
            Collections.sort(userData.getECQualifiedTeams(), new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Country country1 = ((Team) o1).getCountry();
                    Country country2 = ((Team) o2).getCountry();
                    if (country1.getRankingPoints() > country2.getRankingPoints()) return -1;
                    else if (country1.getRankingPoints() < country2.getRankingPoints()) return 1;
                    else return 0;
                }
            });
            // Four pots of six: the first takes only the top 5 because the host is added to it,
            // the others take the next 6 each, so 5+6+6+6 = 23 entries are removed and the host
            // makes 24. The list must hold at least 23 teams or get(0) throws.
            List<List<Country>> pots = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                pots.add(new ArrayList<Country>());
                int teamsInPot = 6;
                if (i == 0) teamsInPot = 5;
                for (int j = 0; j < teamsInPot; j++) {
                    pots.get(i).add(userData.getECQualifiedTeams().get(0).getCountry());
                    userData.getECQualifiedTeams().remove(0);
                }
                // Shuffling runs before the host is inserted, so the host stays at position 0 of
                // the first pot and is dealt into group A.
                Collections.shuffle(pots.get(i));
                if (i == 0) pots.get(i).add(0, host);
            }
            draw.setCompetitionId("EUROPA_CUP");
            draw.setYear(year);
            draw.setHost(userData.getHost("EUROPA_CUP", year));
            draw.setPots(pots);
            // Deals one country from each pot per pass, six passes, giving the order pot 1, 2, 3,
            // 4, pot 1, and so on. With six countries per pot every pass takes four, so each group
            // of four below gets exactly one country from each pot.
            for (int i = 0; i < 6; i++) {
                for (int potIndex = 0; potIndex < 4; potIndex++) {
                    if (!pots.get(potIndex).isEmpty()) {
                        teams.add(pots.get(potIndex).get(0).getNationalTeam());
                        pots.get(potIndex).remove(0);
                    }
                }
            }
        } else {
            // The 2021 field is a fixed list of 24 countries looked up by code in zone 1, already
            // in group order: each consecutive four form one group, A to F. This branch leaves the
            // Draw's id, year, host and pots unset.
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("ITA").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("SUI").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("TUR").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("WAL").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("BEL").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("DEN").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("FIN").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("RUS").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("AUT").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("NED").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("MKD").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("UKR").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("CRO").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("CZE").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("ENG").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("SCO").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("POL").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("SVK").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("ESP").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("SWE").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("FRA").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("GER").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("HUN").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("POR").getNationalTeam());
        }
        // Fills groups row by row: team i goes to group i / 4, slot i % 4. Example: team 5 lands
        // in groups[1][1], the second team of group B. More than 24 teams would overflow the
        // array; fewer leave null slots.
        Team[][] groups = new Team[6][4];
        for (int i = 0; i < teams.size(); i++) {
            groups[i / 4][i % 4] = teams.get(i);
        }
        initSchedule(groups);
        draw.setGroups(groups);
        return draw;
    }

    /**
     * Appends one Group per row of draw, A to F, each with its own fixed pairing schedule and its
     * own date and venue table; draw needs at least six rows whose slots match the team indices
     * the schedules use.
     */
    public void initSchedule(Team[][] draw) {
        // One array instance is shared by all six groups and passed to Group unchanged.
        int[] groupPositionsOfQualifies = {1, 2, 3, 3, -1, -1, -1, -1};
        // Arrays.asList gives a fixed-size list backed by the row of draw, so the Group holds the
        // teams in the same slot order that the schedule's indices refer to.
        groupPhase.add(new Group("A", Arrays.asList(draw[0]), getWeeksForGroup("A", new For4Teams1RoundA(), draw[0]), groupPositionsOfQualifies));
        groupPhase.add(new Group("B", Arrays.asList(draw[1]), getWeeksForGroup("B", new For4Teams1RoundB(), draw[1]), groupPositionsOfQualifies));
        groupPhase.add(new Group("C", Arrays.asList(draw[2]), getWeeksForGroup("C", new For4Teams1RoundC(), draw[2]), groupPositionsOfQualifies));
        groupPhase.add(new Group("D", Arrays.asList(draw[3]), getWeeksForGroup("D", new For4Teams1RoundD(), draw[3]), groupPositionsOfQualifies));
        groupPhase.add(new Group("E", Arrays.asList(draw[4]), getWeeksForGroup("E", new For4Teams1RoundE(), draw[4]), groupPositionsOfQualifies));
        groupPhase.add(new Group("F", Arrays.asList(draw[5]), getWeeksForGroup("F", new For4Teams1RoundF(), draw[5]), groupPositionsOfQualifies));
    }

    /**
     * Builds one Week per round of the schedule, where getSchedule() is indexed [round][match][0
     * or 1] and gives positions in teams, then stamps each match with a date and venue from the
     * group's table. Depends on host being set.
     */
    List<Week> getWeeksForGroup(String group, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        List<Stadium> stadiums = host.getSortedStadiums();
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(teams[schedule.getSchedule()[i][j][0]], teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }

        // [day of week, week of year]
        int[][] dates = new int[6][2];
        // 1-based positions in host's sorted stadium list, paired by index with dates; the largest
        // number used here is 11 (group E), so the host needs at least 11 stadiums.
        int[] stadiumsNums = new int[6];
        // Only letters A to F fill the tables; any other letter leaves zeros, and a stadium number
        // of 0 makes stadiums.get(-1) throw.
        if (group.equals("A")) {
            dates[0] = new int[]{6, 23};
            dates[1] = new int[]{7, 23};
            dates[2] = new int[]{4, 24};
            dates[3] = new int[]{4, 24};
            dates[4] = new int[]{1, 24};
            dates[5] = new int[]{1, 24};
            stadiumsNums[0] = 6;
            stadiumsNums[1] = 1;
            stadiumsNums[2] = 1;
            stadiumsNums[3] = 6;
            stadiumsNums[4] = 1;
            stadiumsNums[5] = 6;
        } else if (group.equals("B")) {
            dates[0] = new int[]{7, 23};
            dates[1] = new int[]{7, 23};
            dates[2] = new int[]{4, 24};
            dates[3] = new int[]{5, 24};
            dates[4] = new int[]{2, 25};
            dates[5] = new int[]{2, 25};
            stadiumsNums[0] = 2;
            stadiumsNums[1] = 9;
            stadiumsNums[2] = 9;
            stadiumsNums[3] = 2;
            stadiumsNums[4] = 2;
            stadiumsNums[5] = 9;
        } else if (group.equals("C")) {
            dates[0] = new int[]{1, 23};
            dates[1] = new int[]{1, 23};
            dates[2] = new int[]{5, 24};
            dates[3] = new int[]{5, 24};
            dates[4] = new int[]{3, 25};
            dates[5] = new int[]{3, 25};
            stadiumsNums[0] = 8;
            stadiumsNums[1] = 7;
            stadiumsNums[2] = 8;
            stadiumsNums[3] = 7;
            stadiumsNums[4] = 7;
            stadiumsNums[5] = 8;
        } else if (group.equals("D")) {
            dates[0] = new int[]{1, 23};
            dates[1] = new int[]{2, 24};
            dates[2] = new int[]{6, 24};
            dates[3] = new int[]{6, 24};
            dates[4] = new int[]{3, 25};
            dates[5] = new int[]{3, 25};
            stadiumsNums[0] = 3;
            stadiumsNums[1] = 10;
            stadiumsNums[2] = 10;
            stadiumsNums[3] = 3;
            stadiumsNums[4] = 10;
            stadiumsNums[5] = 3;
        } else if (group.equals("E")) {
            dates[0] = new int[]{2, 24};
            dates[1] = new int[]{2, 24};
            dates[2] = new int[]{6, 24};
            dates[3] = new int[]{7, 24};
            dates[4] = new int[]{4, 25};
            dates[5] = new int[]{4, 25};
            stadiumsNums[0] = 9;
            stadiumsNums[1] = 11;
            stadiumsNums[2] = 9;
            stadiumsNums[3] = 11;
            stadiumsNums[4] = 11;
            stadiumsNums[5] = 9;
        } else if (group.equals("F")) {
            dates[0] = new int[]{3, 24};
            dates[1] = new int[]{3, 24};
            dates[2] = new int[]{7, 24};
            dates[3] = new int[]{7, 24};
            dates[4] = new int[]{4, 25};
            dates[5] = new int[]{4, 25};
            stadiumsNums[0] = 5;
            stadiumsNums[1] = 4;
            stadiumsNums[2] = 5;
            stadiumsNums[3] = 4;
            stadiumsNums[4] = 5;
            stadiumsNums[5] = 4;
        }

        // Entry i * 2 + j belongs to match j of round i, which assumes two matches per round and
        // at most three rounds, six entries in all. Example for group A: round 1, match 0 uses
        // entry 2, day 4 of week 24, at stadium number 1, which is stadiums.get(0).
        for (int i = 0; i < weeks.size(); i++) {
            for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                Match match = weeks.get(i).getMatches().get(j);
                // Week numbers are cast to byte; every value used here is at most 27, so none
                // overflows.
                match.setDayWeekAndYear(dates[i * 2 + j][0], (byte) dates[i * 2 + j][1], year);
                weeks.get(i).getMatches().get(j).setVenue(stadiums.get(stadiumsNums[i * 2 + j] - 1));
            }
        }
        return weeks;
    }

    @Override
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

    @Override
    public List<Match> getMatches(List<String> months, Team team) {
        List<Match> matches = new ArrayList<>();
        for (Group group : groupPhase) {
            matches.addAll(group.getMatches(months, team));
        }
        for (Week week : knockoutPhase) {
            matches.addAll(week.getMatches(months, team));
        }
        return matches;
    }

    /**
     * Must run after all group matches are decided and before the other knockout methods, since
     * its week becomes knockoutPhase index 0. Qualifiers are the top two of each group plus the
     * four best third-placed teams, who face the winners of groups C, A, D and B.
     */
    public void initRoundOf16() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] stadiumsNums = new int[8];
        int[][] dates = new int[8][2];

        // Venue numbers and dates here are indexed by the match's position in the week, 0 to 7, in
        // the order the matches are added below.
        stadiumsNums[0] = 8;
        stadiumsNums[1] = 2;
        stadiumsNums[2] = 11;
        stadiumsNums[3] = 3;
        stadiumsNums[4] = 10;
        stadiumsNums[5] = 3;
        stadiumsNums[6] = 5;
        stadiumsNums[7] = 7;

        dates[0] = new int[]{7, 25};
        dates[1] = new int[]{7, 25};
        dates[2] = new int[]{7, 25};
        dates[3] = new int[]{1, 25};
        dates[4] = new int[]{1, 25};
        dates[5] = new int[]{2, 26};
        dates[6] = new int[]{1, 25};
        dates[7] = new int[]{2, 26};

        // third-placed teams of all groups, best first
        List<CompetitionRecord> first = new ArrayList<>();
        for (Group group : groupPhase) {
            // Index 2 of getOrder(null) is the third-placed record, so before sorting the list
            // runs in group order A to F.
            first.add(group.getOrder(null).get(2));
        }

        // Ranks by points, 3 per win and 1 per draw, then by goal difference; full ties return 0
        // and the stable sort keeps the earlier group first. Example: 1 win and 2 draws (5 points)
        // beats 1 win and 1 draw (4 points) whatever the goals. Only ranks 0 to 3 go through;
        // ranks 4 and 5 are out.
        Collections.sort(first, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                CompetitionRecord record1 = (CompetitionRecord) o1;
                CompetitionRecord record2 = (CompetitionRecord) o2;
                if (record1.getWins() * 3 + record1.getDraws() > record2.getWins() * 3 + record2.getDraws())
                    return -1;
                else if (record1.getWins() * 3 + record1.getDraws() < record2.getWins() * 3 + record2.getDraws())
                    return 1;
                else if (record1.getGoalsScored() - record1.getGoalsLost() > record2.getGoalsScored() - record2.getGoalsLost())
                    return -1;
                else if (record1.getGoalsScored() - record1.getGoalsLost() < record2.getGoalsScored() - record2.getGoalsLost())
                    return 1;
                else return 0;
            }
        });

        // A third-placed team that would meet its own group's winner swaps places with the next rank.
        int[] winnerGroups = {2, 0, 3, 1};
        // winnerGroups[i] is the group whose winner meets rank i: rank 0 plays C's winner, rank 1
        // A's, rank 2 D's, rank 3 B's. Each rank is checked once, in order 0 to 3, against the
        // list as already swapped, and rank 3 swaps with rank 0.
        for (int i = 0; i < 4; i++)
            if (first.get(i).getTeam().equals(groupPhase.get(winnerGroups[i]).getOrder(null).get(2).getTeam()))
                Collections.swap(first, i, (i + 1) % 4);
        Week week = new Week("roundOf16");
        // The next round calls getAdvancedTeam with this rule, read back from the week.
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        // Match order matters because the quarter-finals pair matches 0 and 1, 2 and 3, 4 and 5,
        // and 6 and 7. The third-placed teams are placed by rank, first.get(0) to first.get(3),
        // as swapped above.
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(1).getTeam(),
                groupPhase.get(2).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(3).getOrder(null).get(0).getTeam(),
                first.get(2).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(),
                first.get(3).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(5).getOrder(null).get(0).getTeam(),
                groupPhase.get(4).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(2).getOrder(null).get(0).getTeam(),
                first.get(0).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(4).getOrder(null).get(0).getTeam(),
                groupPhase.get(3).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(),
                first.get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(1).getTeam(),
                groupPhase.get(5).getOrder(null).get(1).getTeam(), this));
        // Example: match 4, C's winner against rank 0, gets day 1 of week 25 at stadium number 10,
        // which is stadiums.get(9).
        for (int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year);
            week.getMatches().get(i).setVenue(stadiums.get(stadiumsNums[i] - 1));
        }
        knockoutPhase.add(week);
    }

    /**
     * Needs knockoutPhase index 0 to be the round of 16 with all results known; adds the
     * quarter-finals as index 1, pairing the advancing teams of round-of-16 matches 0 and 1, 2 and
     * 3, 4 and 5, and 6 and 7.
     */
    public void initQuarterFinals() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] stadiumsNums = new int[4];
        int[][] dates = new int[4][2];

        stadiumsNums[0] = 9;
        stadiumsNums[1] = 4;
        stadiumsNums[2] = 6;
        stadiumsNums[3] = 1;

        dates[0] = new int[]{5, 26};
        dates[1] = new int[]{6, 26};
        dates[2] = new int[]{7, 26};
        dates[3] = new int[]{1, 26};

        Week week = new Week("quarterfinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        // Each advancing team is taken with the rule of the week its tie was played in, read from
        // knockoutPhase.get(0).
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(4).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(5).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(6).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(7).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        for (int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year);
            week.getMatches().get(i).setVenue(stadiums.get(stadiumsNums[i] - 1));
        }
        knockoutPhase.add(week);
    }

    /**
     * Reads the quarter-finals at index 1 and appends the semi-finals as index 2; the winners of
     * quarter-finals 0 and 1 meet, then those of 2 and 3.
     */
    public void initSemiFinals() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] stadiumsNums = new int[2];
        int[][] dates = new int[2][2];

        // Both semi-finals use stadium number 3, stadiums.get(2), the same venue the final uses.
        stadiumsNums[0] = 3;
        stadiumsNums[1] = 3;

        dates[0] = new int[]{4, 27};
        dates[1] = new int[]{5, 27};

        Week week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()),
                knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(1).getRule()),
                knockoutPhase.get(1).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        for (int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year);
            week.getMatches().get(i).setVenue(stadiums.get(stadiumsNums[i] - 1));
        }
        knockoutPhase.add(week);
    }

    /**
     * Reads the semi-finals at index 2 and appends the final as index 3; the order of the
     * semi-final matches decides which winner is listed first.
     */
    public void initFinalMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();
        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        week.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(2).getRule()),
                knockoutPhase.get(2).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(2).getRule()), this));
        // Day 1 of week 27, the same week as the semi-finals on days 4 and 5.
        week.getMatches().get(0).setDayWeekAndYear(1, 27, year);
        week.getMatches().get(0).setVenue(stadiums.get(2));
        knockoutPhase.add(week);
    }

    /**
     * Only group phase 1 and knockout phase 1 exist here; the other phase getters return null, so
     * a caller reading them without checking these flags gets null.
     */
    @Override
    public boolean hasGroupPhase3() {
        return false;
    }

    @Override
    public boolean hasGroupPhase2() {
        return false;
    }

    @Override
    public boolean hasGroupPhase1() {
        return true;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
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
    public List<Group> getGroupPhase3() {
        return null;
    }

    @Override
    public List<Group> getGroupPhase2() {
        return null;
    }

    @Override
    public List<Group> getGroupPhase1() {
        // Returns the internal list itself, so a caller's changes alter this competition's groups.
        return groupPhase;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        // Returns the internal list, which grows by one week with each knockout init call.
        return knockoutPhase;
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return null;
    }

    @Override
    public Country getHost() {
        return host;
    }

    /**
     * Returns 0 for every country.
     */
    @Override
    public int getCurrentGroupOrWeek(Country playerCountry) {
        return 0;
    }
}
