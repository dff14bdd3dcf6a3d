/*
 * Runs a 48-team national-team tournament. The draw pools the qualified teams and ranks them by
 * their country's ranking points. It deals them into three pots, with the host or co-hosts heading
 * the first pot, and reshuffles until no group of three has a continent twice; this is relaxed for
 * continent 1 after 2500 tries, and any draw is accepted after 5000. The accepted draw becomes
 * sixteen groups, A to P, in groupPhase, each with fixed dates and venues taken from the host's
 * sorted stadium list. The knockout rounds are then appended one at a time to knockoutPhase, each
 * reading the previous round by its fixed index, so they must be built in order: round of 32,
 * round of 16, quarter-finals, semi-finals, then the third-place match and the final.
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
import pl.telderix.truefootballnm.objects.schedules.For3Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class WorldCup2026 extends Competition {
    /**
     * Filled by initSchedule with sixteen groups in order A to P; the round-of-32 pairings and
     * getCurrentGroupOrWeek address groups by this index, so index 0 is A and 15 is P.
     */
    List<Group> groupPhase = new ArrayList<Group>();
    /**
     * Rounds appended by the init methods: 0 round of 32, 1 round of 16, 2 quarter-finals, 3
     * semi-finals, then the third-place match and final in whichever order they were created;
     * later rounds read earlier ones by these indices.
     */
    List<Week> knockoutPhase = new ArrayList<Week>();
    /**
     * Source of every venue: the schedule methods index host.getSortedStadiums() with fixed
     * positions up to 15, so that list needs at least sixteen stadiums.
     */
    Country host;

    /**
     * Sets only identity and host; groupPhase and knockoutPhase stay empty until draw and the init
     * methods fill them.
     */
    public WorldCup2026(int year, Country host) {
        this.type = CompetitionType.WORLD_CUP;
        this.id = "WORLD_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * Builds the pots, checks them with isNotCorrectDraw, converts the accepted pots into a 16 x 3
     * team array, and also builds groupPhase through initSchedule before returning the Draw.
     */
    public Draw draw(UserData userData, int year) {
        Draw draw = new Draw();
        List<Team> teams = new ArrayList<Team>();
        // Adding order matters only for ties: Collections.sort is stable, so teams with equal
        // ranking points keep this continent order when the pots are cut.
        teams.addAll(userData.getEuropeWCQualifiedTeams());
        teams.addAll(userData.getAfricaWCQualifiedTeams());
        teams.addAll(userData.getAsiaWCQualifiedTeams());
        teams.addAll(userData.getSouthAmericaWCQualifiedTeams());
        teams.addAll(userData.getNorthAmericaWCQualifiedTeams());
        teams.addAll(userData.getOceaniaWCQQualifiedTeams());
        teams.addAll(userData.getPlayoffsWCQualifiedTeams());
        userData.getEuropeWCQualifiedTeams().clear();
        userData.getAfricaWCQualifiedTeams().clear();
        userData.getAsiaWCQualifiedTeams().clear();
        userData.getSouthAmericaWCQualifiedTeams().clear();
        userData.getNorthAmericaWCQualifiedTeams().clear();
        userData.getPlayoffsWCQualifiedTeams().clear();

        // Sorts by the country's ranking points in descending order, so the strongest come first
        // and fill pot 1; for example, 1800 against 1650 compares as -1 and puts the 1800 team
        // ahead.
        Collections.sort(teams, new Comparator() {
            @Override
            public int compare(Object object1, Object object2) {
                Country country1 = ((Team) object1).getCountry();
                Country country2 = ((Team) object2).getCountry();
                if (country1.getRankingPoints() > country2.getRankingPoints()) {
                    return -1;
                } else if (country1.getRankingPoints() < country2.getRankingPoints()) {
                    return 1;
                }
                return 0;
            }
        });

        // A host code of MUC means three co-hosts, taken from the zone with id 3, instead of one;
        // this decides how many ranked teams pot 1 takes.
        boolean isMUCHost = userData.getHost("WORLD_CUP", year).getCode().equals("MUC");

        List<List<Country>> pots = new ArrayList<List<Country>>();
        // teamsCopy keeps the ranked order so each retry can rebuild teams from scratch, because
        // teams is consumed from the front while the pots are filled.
        List<Team> teamsCopy = new ArrayList<Team>();
        teamsCopy.addAll(teams);
        teams.clear();
        int iterationRate = 0;

        // isNotCorrectDraw returns true for the empty initial pots, so the body always runs at
        // least once.
        while (isNotCorrectDraw(pots, iterationRate)) {
            pots = new ArrayList<>();
            teams.addAll(teamsCopy);
            for (int i = 0; i < 3; i++) {
                pots.add(new ArrayList<Country>());
                // the first pot leaves room for the host countries
                int teamsInPot = 16;
                // Pot 1 takes 13 ranked teams with three co-hosts or 15 with one host, so after
                // the hosts are inserted every pot holds 16 (13 + 3 or 15 + 1). The ranked list
                // must hold at least 45 or 47 teams, or teams.get(0) fails on an empty list.
                if (i == 0) {
                    if (isMUCHost) {
                        teamsInPot = 13;
                    } else {
                        teamsInPot = 15;
                    }
                }
                for (int j = 0; j < teamsInPot; j++) {
                    // Reading index 0 and then removing it walks the ranked list in order, so each
                    // pot gets the next block of strongest countries.
                    pots.get(i).add(teams.get(0).getCountry());
                    teams.remove(0);
                }
                // The shuffle runs before the hosts are inserted, so the hosts are never moved and
                // stay at the first positions of pot 1, which later become the first groups.
                Collections.shuffle(pots.get(i));
                if (i == 0) {
                    if (isMUCHost) {
                        // Each insert goes to index 0, so the final order is USA, MEX, CAN: USA
                        // heads group A, MEX group B and CAN group C.
                        pots.get(i).add(0, Zone.getZoneWithId(3, userData.getZones()).getCountry("CAN"));
                        pots.get(i).add(0, Zone.getZoneWithId(3, userData.getZones()).getCountry("MEX"));
                        pots.get(i).add(0, Zone.getZoneWithId(3, userData.getZones()).getCountry("USA"));
                    } else {
                        // The single host takes position 0 and so always heads group A.
                        pots.get(i).add(0, userData.getHost("WORLD_CUP", year));
                    }
                }
            }
            // Counts attempts; isNotCorrectDraw uses it to loosen the continent rule at 2500 and
            // to stop at 5000.
            iterationRate++;
        }
        System.out.println("WORLD CUP drawn in " + iterationRate + " iterations");

        draw.setCompetitionId("WORLD_CUP");
        draw.setYear(year);
        draw.setHost(userData.getHost("WORLD_CUP", year));
        draw.setPots(pots);
        List<Team> teamsList = new ArrayList<Team>();
        // Takes one country from the head of each pot in turn, so teamsList runs A-pot1, A-pot2,
        // A-pot3, B-pot1 and so on; the isEmpty check skips a pot that has already run out.
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 3; j++) {
                if (!pots.get(j).isEmpty()) {
                    teamsList.add(pots.get(j).get(0).getNationalTeam());
                    pots.get(j).remove(0);
                }
            }
        }
        // Position i goes to group i / 3 and pot i % 3; for example, i = 7 lands in group 2 (C) at
        // slot 1, so group g holds the g-th entry of each pot, the same entries isNotCorrectDraw
        // checked.
        Team[][] teamsArray = new Team[16][3];
        for (int i = 0; i < teamsList.size(); i++) {
            teamsArray[i / 3][i % 3] = teamsList.get(i);
        }
        // groupPhase is only ever appended to, so a second draw on the same object adds sixteen
        // more groups after the first.
        initSchedule(teamsArray);
        draw.setGroups(teamsArray);
        return draw;
    }

    /**
     * Returns true to ask for another draw. Group g is made of the g-th country of each pot, and
     * it is rejected when any continent id occurs more than once. From 2500 iterations on,
     * continent id 1 may occur twice. The 5000 check comes before any validation, so that attempt
     * is accepted as it stands, which bounds the loop.
     */
    private boolean isNotCorrectDraw(List<List<Country>> pots, int iterationRate) {
        if (pots.isEmpty()) {
            return true;
        }
        if (iterationRate > 5000) {
            return false;
        }
        // Entry group of every pot goes into that same group.
        for (int group = 0; group < pots.get(0).size(); group++) {
            // Indexed by continent id, so ids must lie in 0..6. Counts are rebuilt for each group;
            // for example, continents 1, 1, 3 give continents[1] = 2, rejected before 2500
            // iterations and accepted after.
            int[] continents = new int[7];
            for (int i = 0; i < 7; i++) {
                continents[i] = 0;
            }
            for (int i = 0; i < pots.size(); i++) {
                continents[pots.get(i).get(group).getContinent().getId()] += 1;
            }
            for (int i = 0; i < 7; i++) {
                if (iterationRate < 2500) {
                    if (continents[i] > 1) {
                        return true;
                    }
                } else {
                    // after many attempts continent 1 may appear twice in a group
                    if (i == 1 && continents[i] > 2) {
                        return true;
                    } else if (i != 1 && continents[i] > 1) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Creates groups A to P from rows 0 to 15 of the drawn array, all using one For3Teams1Round
     * schedule; getWeeksForGroup supplies each group's weeks, dates and venues, keyed by the group
     * letter.
     */
    public void initSchedule(Team[][] teamsShuffled) {
        For3Teams1Round schedule = new For3Teams1Round();
        // The same array object is passed to all sixteen groups.
        int[] meetings = {1, 2, -1, -1, -1, -1, -1, -1};
        groupPhase.add(new Group("A", Arrays.asList(teamsShuffled[0]), getWeeksForGroup("A", schedule, teamsShuffled[0]), meetings));
        groupPhase.add(new Group("B", Arrays.asList(teamsShuffled[1]), getWeeksForGroup("B", schedule, teamsShuffled[1]), meetings));
        groupPhase.add(new Group("C", Arrays.asList(teamsShuffled[2]), getWeeksForGroup("C", schedule, teamsShuffled[2]), meetings));
        groupPhase.add(new Group("D", Arrays.asList(teamsShuffled[3]), getWeeksForGroup("D", schedule, teamsShuffled[3]), meetings));
        groupPhase.add(new Group("E", Arrays.asList(teamsShuffled[4]), getWeeksForGroup("E", schedule, teamsShuffled[4]), meetings));
        groupPhase.add(new Group("F", Arrays.asList(teamsShuffled[5]), getWeeksForGroup("F", schedule, teamsShuffled[5]), meetings));
        groupPhase.add(new Group("G", Arrays.asList(teamsShuffled[6]), getWeeksForGroup("G", schedule, teamsShuffled[6]), meetings));
        groupPhase.add(new Group("H", Arrays.asList(teamsShuffled[7]), getWeeksForGroup("H", schedule, teamsShuffled[7]), meetings));
        groupPhase.add(new Group("I", Arrays.asList(teamsShuffled[8]), getWeeksForGroup("I", schedule, teamsShuffled[8]), meetings));
        groupPhase.add(new Group("J", Arrays.asList(teamsShuffled[9]), getWeeksForGroup("J", schedule, teamsShuffled[9]), meetings));
        groupPhase.add(new Group("K", Arrays.asList(teamsShuffled[10]), getWeeksForGroup("K", schedule, teamsShuffled[10]), meetings));
        groupPhase.add(new Group("L", Arrays.asList(teamsShuffled[11]), getWeeksForGroup("L", schedule, teamsShuffled[11]), meetings));
        groupPhase.add(new Group("M", Arrays.asList(teamsShuffled[12]), getWeeksForGroup("M", schedule, teamsShuffled[12]), meetings));
        groupPhase.add(new Group("N", Arrays.asList(teamsShuffled[13]), getWeeksForGroup("N", schedule, teamsShuffled[13]), meetings));
        groupPhase.add(new Group("O", Arrays.asList(teamsShuffled[14]), getWeeksForGroup("O", schedule, teamsShuffled[14]), meetings));
        groupPhase.add(new Group("P", Arrays.asList(teamsShuffled[15]), getWeeksForGroup("P", schedule, teamsShuffled[15]), meetings));
    }

    /**
     * Turns the schedule's pairings into one week per round for this group, then stamps each match
     * with a date and venue chosen by the group letter.
     */
    List<Week> getWeeksForGroup(String group, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<Week>();
        int i = 0;
        List<Stadium> stadiums = host.getSortedStadiums();
        // Prints each stadium with its zero-based index to standard output; this does not change
        // the result.
        for (Stadium stadium : stadiums) {
            System.out.print(i + " ");
            System.out.println(stadium.getCity());
            i++;
        }
        //GROUP PHASE
        for (int i1 = 0; i1 < schedule.getSchedule().length; i1++) {
            Week week = new Week("group_phase_" + i1);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i1].length; j++) {
                // This local host hides the host field inside the loop; the venues below still
                // come from stadiums, which was read from the field.
                Team host = teams[schedule.getSchedule()[i1][j][0]];
                Team guest = teams[schedule.getSchedule()[i1][j][1]];
                Match match = new Match(host, guest, this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }
        // Three {day, week} slots and three one-based stadium numbers; groups in the same block of
        // four (A-D, E-H, I-L, M-P) share their dates and differ only in venues.
        int[][] weekDates = new int[3][2];
        int[] stadium_number = new int[3];
        // Stadium numbers run 1 to 16, three per group, and wrap around: F uses 16, 1, 2 and K
        // uses 15, 16, 1. A letter outside A to P leaves the numbers at 0, and stadiums.get(-1)
        // then throws.
        if (group.equals("A")) {
            weekDates[0] = new int[]{2, 24};
            weekDates[1] = new int[]{6, 24};
            weekDates[2] = new int[]{3, 25};
            stadium_number[0] = 1;
            stadium_number[1] = 2;
            stadium_number[2] = 3;
        } else if (group.equals("B")) {
            weekDates[0] = new int[]{2, 24};
            weekDates[1] = new int[]{6, 24};
            weekDates[2] = new int[]{3, 25};
            stadium_number[0] = 4;
            stadium_number[1] = 5;
            stadium_number[2] = 6;
        } else if (group.equals("C")) {
            weekDates[0] = new int[]{2, 24};
            weekDates[1] = new int[]{6, 24};
            weekDates[2] = new int[]{3, 25};
            stadium_number[0] = 7;
            stadium_number[1] = 8;
            stadium_number[2] = 9;
        } else if (group.equals("D")) {
            weekDates[0] = new int[]{2, 24};
            weekDates[1] = new int[]{6, 24};
            weekDates[2] = new int[]{3, 25};
            stadium_number[0] = 10;
            stadium_number[1] = 11;
            stadium_number[2] = 12;
        } else if (group.equals("E")) {
            weekDates[0] = new int[]{3, 24};
            weekDates[1] = new int[]{7, 24};
            weekDates[2] = new int[]{4, 25};
            stadium_number[0] = 13;
            stadium_number[1] = 14;
            stadium_number[2] = 15;
        } else if (group.equals("F")) {
            weekDates[0] = new int[]{3, 24};
            weekDates[1] = new int[]{7, 24};
            weekDates[2] = new int[]{4, 25};
            stadium_number[0] = 16;
            stadium_number[1] = 1;
            stadium_number[2] = 2;
        } else if (group.equals("G")) {
            weekDates[0] = new int[]{3, 24};
            weekDates[1] = new int[]{7, 24};
            weekDates[2] = new int[]{4, 25};
            stadium_number[0] = 3;
            stadium_number[1] = 4;
            stadium_number[2] = 5;
        } else if (group.equals("H")) {
            weekDates[0] = new int[]{3, 24};
            weekDates[1] = new int[]{7, 24};
            weekDates[2] = new int[]{4, 25};
            stadium_number[0] = 6;
            stadium_number[1] = 7;
            stadium_number[2] = 8;
        } else if (group.equals("I")) {
            weekDates[0] = new int[]{4, 24};
            weekDates[1] = new int[]{1, 24};
            weekDates[2] = new int[]{5, 25};
            stadium_number[0] = 9;
            stadium_number[1] = 10;
            stadium_number[2] = 11;
        } else if (group.equals("J")) {
            weekDates[0] = new int[]{4, 24};
            weekDates[1] = new int[]{1, 24};
            weekDates[2] = new int[]{5, 25};
            stadium_number[0] = 12;
            stadium_number[1] = 13;
            stadium_number[2] = 14;
        } else if (group.equals("K")) {
            weekDates[0] = new int[]{4, 24};
            weekDates[1] = new int[]{1, 24};
            weekDates[2] = new int[]{5, 25};
            stadium_number[0] = 15;
            stadium_number[1] = 16;
            stadium_number[2] = 1;
        } else if (group.equals("L")) {
            weekDates[0] = new int[]{4, 24};
            weekDates[1] = new int[]{1, 24};
            weekDates[2] = new int[]{5, 25};
            stadium_number[0] = 2;
            stadium_number[1] = 3;
            stadium_number[2] = 4;
        } else if (group.equals("M")) {
            weekDates[0] = new int[]{5, 24};
            weekDates[1] = new int[]{2, 25};
            weekDates[2] = new int[]{6, 25};
            stadium_number[0] = 5;
            stadium_number[1] = 6;
            stadium_number[2] = 7;
        } else if (group.equals("N")) {
            weekDates[0] = new int[]{5, 24};
            weekDates[1] = new int[]{2, 25};
            weekDates[2] = new int[]{6, 25};
            stadium_number[0] = 8;
            stadium_number[1] = 9;
            stadium_number[2] = 10;
        } else if (group.equals("O")) {
            weekDates[0] = new int[]{5, 24};
            weekDates[1] = new int[]{2, 25};
            weekDates[2] = new int[]{6, 25};
            stadium_number[0] = 11;
            stadium_number[1] = 12;
            stadium_number[2] = 13;
        } else if (group.equals("P")) {
            weekDates[0] = new int[]{5, 24};
            weekDates[1] = new int[]{2, 25};
            weekDates[2] = new int[]{6, 25};
            stadium_number[0] = 14;
            stadium_number[1] = 15;
            stadium_number[2] = 16;
        }
        // The slot index is week j plus match k, and it must stay below 3. With one match per week
        // the slot equals the week, so week 1 uses weekDates[1] and stadium_number[1].
        for (int j = 0; j < weeks.size(); j++) {
            for (int k = 0; k < weeks.get(j).getMatches().size(); k++) {
                // The week number is narrowed to byte; the values used here (24, 25) fit.
                weeks.get(j).getMatches().get(k).setDayWeekAndYear(weekDates[j + k][0], (byte) weekDates[j + k][1], year);
                // stadium_number is one-based, so 16 maps to stadiums.get(15).
                weeks.get(j).getMatches().get(k).setVenue(stadiums.get(stadium_number[j + k] - 1));
            }
        }
        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> todayMatches = new ArrayList<Match>();
        for (Group group : groupPhase) {
            todayMatches.addAll(group.getTodayMatches(time));
        }
        for (Week week : knockoutPhase) {
            todayMatches.addAll(week.getTodayMatches(time));
        }
        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> dates, Team chosenTeam) {
        List<Match> matches = new ArrayList<Match>();
        for (Group group : groupPhase) {
            matches.addAll(group.getMatches(dates, chosenTeam));
        }
        for (Week week : knockoutPhase) {
            matches.addAll(week.getMatches(dates, chosenTeam));
        }
        return matches;
    }

    /**
     * Reads groupPhase, which must hold all sixteen groups. Positions 0 and 1 of getOrder(null)
     * give each group's first and second team, so 32 teams advance and third-placed teams go out.
     * This must be the first knockout round added, so that it sits at index 0.
     */
    public void initRoundOf32() {
        List<Stadium> stadiums = host.getSortedStadiums();
        // One-based ids, so match i is played at stadiums.get(i).
        int[] stadiumIds = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
        // Matches 0-3 get {7, 25}, 4-7 get {1, 25}, 8-11 get {2, 26} and 12-15 get {3, 26}, passed
        // as day and week.
        int[][] weekDays = new int[16][2];
        weekDays[0] = new int[]{7, 25};
        weekDays[1] = new int[]{7, 25};
        weekDays[2] = new int[]{7, 25};
        weekDays[3] = new int[]{7, 25};
        weekDays[4] = new int[]{1, 25};
        weekDays[5] = new int[]{1, 25};
        weekDays[6] = new int[]{1, 25};
        weekDays[7] = new int[]{1, 25};
        weekDays[8] = new int[]{2, 26};
        weekDays[9] = new int[]{2, 26};
        weekDays[10] = new int[]{2, 26};
        weekDays[11] = new int[]{2, 26};
        weekDays[12] = new int[]{3, 26};
        weekDays[13] = new int[]{3, 26};
        weekDays[14] = new int[]{3, 26};
        weekDays[15] = new int[]{3, 26};
        // group winners meet the runners-up of a neighbouring group
        Week roundOf32 = new Week("roundOf32");
        roundOf32.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Within each block of four groups the order is A1-B2, C1-D2, B1-A2, D1-C2 (letter =
        // group, number = place); for example, match 2 is the winner of B against the runner-up of
        // A. This order fixes the round-of-16 pairings.
        roundOf32.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), groupPhase.get(1).getOrder(null).get(1).getTeam(), this));
        roundOf32.getMatches().add(new Match(groupPhase.get(2).getOrder(null).get(0).getTeam(), groupPhase.get(3).getOrder(null).get(1).getTeam(), this));
        roundOf32.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), groupPhase.get(0).getOrder(null).get(1).getTeam(), this));
        roundOf32.getMatches().add(new Match(groupPhase.get(3).getOrder(null).get(0).getTeam(), groupPhase.get(2).getOrder(null).get(1).getTeam(), this));
        roundOf32.getMatches().add(new Match(groupPhase.get(4).getOrder(null).get(0).getTeam(), groupPhase.get(5).getOrder(null).get(1).getTeam(), this));
        roundOf32.getMatches().add(new Match(groupPhase.get(6).getOrder(null).get(0).getTeam(), groupPhase.get(7).getOrder(null).get(1).getTeam(), this));
        roundOf32.getMatches().add(new Match(groupPhase.get(5).getOrder(null).get(0).getTeam(), groupPhase.get(4).getOrder(null).get(1).getTeam(), this));
        roundOf32.getMatches().add(new Match(groupPhase.get(7).getOrder(null).get(0).getTeam(), groupPhase.get(6).getOrder(null).get(1).getTeam(), this));
        roundOf32.getMatches().add(new Match(groupPhase.get(8).getOrder(null).get(0).getTeam(), groupPhase.get(9).getOrder(null).get(1).getTeam(), this));
        roundOf32.getMatches().add(new Match(groupPhase.get(10).getOrder(null).get(0).getTeam(), groupPhase.get(11).getOrder(null).get(1).getTeam(), this));
        roundOf32.getMatches().add(new Match(groupPhase.get(9).getOrder(null).get(0).getTeam(), groupPhase.get(8).getOrder(null).get(1).getTeam(), this));
        roundOf32.getMatches().add(new Match(groupPhase.get(11).getOrder(null).get(0).getTeam(), groupPhase.get(10).getOrder(null).get(1).getTeam(), this));
        roundOf32.getMatches().add(new Match(groupPhase.get(12).getOrder(null).get(0).getTeam(), groupPhase.get(13).getOrder(null).get(1).getTeam(), this));
        roundOf32.getMatches().add(new Match(groupPhase.get(14).getOrder(null).get(0).getTeam(), groupPhase.get(15).getOrder(null).get(1).getTeam(), this));
        roundOf32.getMatches().add(new Match(groupPhase.get(13).getOrder(null).get(0).getTeam(), groupPhase.get(12).getOrder(null).get(1).getTeam(), this));
        roundOf32.getMatches().add(new Match(groupPhase.get(15).getOrder(null).get(0).getTeam(), groupPhase.get(14).getOrder(null).get(1).getTeam(), this));
        for (int i = 0; i < roundOf32.getMatches().size(); i++) {
            roundOf32.getMatches().get(i).setDayWeekAndYear(weekDays[i][0], (byte) weekDays[i][1], year);
            roundOf32.getMatches().get(i).setVenue(stadiums.get(stadiumIds[i] - 1));
        }
        knockoutPhase.add(roundOf32);
    }

    /**
     * Pairs the winners of round-of-32 matches 2k and 2k+1 from index 0, so the first tie is the
     * A1/B2 winner against the C1/D2 winner. Two matches per day on days 4 to 7 of week 26, at
     * stadiums 1 to 8 in match order. getAdvancedTeam is called here with that round's rule, so
     * the round of 32 must be in place first.
     */
    public void initRoundOf16() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] stadiumIds = {1, 2, 3, 4, 5, 6, 7, 8};
        int[][] weekDays = new int[8][2];
        weekDays[0] = new int[]{4, 26};
        weekDays[1] = new int[]{4, 26};
        weekDays[2] = new int[]{5, 26};
        weekDays[3] = new int[]{5, 26};
        weekDays[4] = new int[]{6, 26};
        weekDays[5] = new int[]{6, 26};
        weekDays[6] = new int[]{7, 26};
        weekDays[7] = new int[]{7, 26};
        Week roundOf16 = new Week("roundOf16");
        roundOf16.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        roundOf16.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        roundOf16.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        roundOf16.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(4).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(5).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        roundOf16.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(6).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(7).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        roundOf16.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(8).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(9).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        roundOf16.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(10).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(11).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        roundOf16.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(12).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(13).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        roundOf16.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(14).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(15).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        for (int i = 0; i < roundOf16.getMatches().size(); i++) {
            roundOf16.getMatches().get(i).setDayWeekAndYear(weekDays[i][0], (byte) weekDays[i][1], year);
            roundOf16.getMatches().get(i).setVenue(stadiums.get(stadiumIds[i] - 1));
        }
        knockoutPhase.add(roundOf16);
    }

    /**
     * Reads the round of 16 at index 1 and pairs its matches 0-1, 4-5, 2-3, 6-7. Tracing back,
     * quarter-final 0 comes from groups A-D, 1 from I-L, 2 from E-H and 3 from M-P, so the
     * semi-finals match A-D against I-L and E-H against M-P.
     */
    public void initQuarterFinals() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] stadiumIds = {1, 2, 3, 4};
        int[][] weekDays = new int[4][2];
        weekDays[0] = new int[]{2, 27};
        weekDays[1] = new int[]{2, 27};
        weekDays[2] = new int[]{3, 27};
        weekDays[3] = new int[]{3, 27};
        Week quarterfinals = new Week("quarterfinals");
        quarterfinals.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        quarterfinals.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        quarterfinals.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(4).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(5).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        quarterfinals.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        quarterfinals.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(6).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(7).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        for (int i = 0; i < quarterfinals.getMatches().size(); i++) {
            quarterfinals.getMatches().get(i).setDayWeekAndYear(weekDays[i][0], (byte) weekDays[i][1], year);
            quarterfinals.getMatches().get(i).setVenue(stadiums.get(stadiumIds[i] - 1));
        }
        knockoutPhase.add(quarterfinals);
    }

    /**
     * Reads the quarter-finals at index 2; ids {2, 1} put the first semi-final at stadiums.get(1)
     * on day 6 and the second at stadiums.get(0) on day 7 of week 27.
     */
    public void initSemiFinals() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] stadiumIds = {2, 1};
        int[][] weekDays = new int[2][2];
        weekDays[0] = new int[]{6, 27};
        weekDays[1] = new int[]{7, 27};
        Week semifinals = new Week("semifinals");
        semifinals.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        semifinals.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(2).getRule()), knockoutPhase.get(2).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(2).getRule()), this));
        semifinals.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(2).getRule()), knockoutPhase.get(2).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(2).getRule()), this));
        for (int i = 0; i < semifinals.getMatches().size(); i++) {
            semifinals.getMatches().get(i).setDayWeekAndYear(weekDays[i][0], (byte) weekDays[i][1], year);
            semifinals.getMatches().get(i).setVenue(stadiums.get(stadiumIds[i] - 1));
        }
        knockoutPhase.add(semifinals);
    }

    /**
     * Uses getLostTeam on both semi-finals at index 3 and plays on day 3 of week 28 at
     * stadiums.get(1), the venue of the first semi-final.
     */
    public void init3rdPlaceMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();
        Week thirdPlaceMatch = new Week("thirdPlaceMatch");
        thirdPlaceMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        thirdPlaceMatch.getMatches().add(new Match(knockoutPhase.get(3).getMatches().get(0).getLostTeam(knockoutPhase.get(3).getRule()), knockoutPhase.get(3).getMatches().get(1).getLostTeam(knockoutPhase.get(3).getRule()), this));
        thirdPlaceMatch.getMatches().get(0).setDayWeekAndYear(3, (byte) 28, year);
        thirdPlaceMatch.getMatches().get(0).setVenue(stadiums.get(1));
        knockoutPhase.add(thirdPlaceMatch);
    }

    /**
     * Uses the semi-final winners from index 3 and plays on day 4 of week 28 at stadiums.get(0).
     * Because this and init3rdPlaceMatch both read index 3, either can be created first; the call
     * order only sets which one is at index 4 and which at 5.
     */
    public void initFinalMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();
        Week finalMatch = new Week("finalMatch");
        finalMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        finalMatch.getMatches().add(new Match(knockoutPhase.get(3).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(3).getRule()), knockoutPhase.get(3).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(3).getRule()), this));
        finalMatch.getMatches().get(0).setDayWeekAndYear(4, (byte) 28, year);
        finalMatch.getMatches().get(0).setVenue(stadiums.get(0));
        knockoutPhase.add(finalMatch);
    }

    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        if (this.currentWeek > 7) {
            return currentWeek;
        } else {
            for (Group group : groupPhase) {
                for (Team team : group.getTeams()) {
                    if (team.getCountry() == chosenCountry) {
                        return groupPhase.indexOf(group);
                    }
                }
            }
        }
        return 0;
    }

    public boolean hasGroupPhase() {
        return true;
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

    public boolean hasKnockoutPhase() {
        return true;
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


}
