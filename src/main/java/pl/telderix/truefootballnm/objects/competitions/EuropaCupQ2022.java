/*
 * Sets up and runs a ten-group continental qualifying competition, then a play-off round whose
 * three winners join the group qualifiers. draw() fills ten groups, either with a fixed line-up
 * when the competition year is 2022 or from six ranking-point pots, and then calls initSchedule()
 * to turn each group into weeks of dated matches in the following year. Once the group matches are
 * played, initPlayOffs() stores the top two of every group in qualifiedTeams and builds three
 * four-team brackets from the nationsCupOrder ranking. initFinalMatches() pairs the bracket
 * winners, and qualifyTeamsFromPlayOffs() adds the three final winners and adjusts reputations
 * across the zone. The calls must follow that order, because each one reads the groupPhase,
 * knockoutPhase, qualifiedTeams and venue fields that the one before it filled.
 */
package pl.telderix.truefootballnm.objects.competitions;

import android.content.Context;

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
import pl.telderix.truefootballnm.objects.schedules.For5Teams2RoundsEQ2022A;
import pl.telderix.truefootballnm.objects.schedules.For5Teams2RoundsEQ2022B;
import pl.telderix.truefootballnm.objects.schedules.For5Teams2RoundsEQ2022C;
import pl.telderix.truefootballnm.objects.schedules.For5Teams2RoundsEQ2022D;
import pl.telderix.truefootballnm.objects.schedules.For5Teams2RoundsEQ2022E;
import pl.telderix.truefootballnm.objects.schedules.For5Teams2RoundsEQ2022F;
import pl.telderix.truefootballnm.objects.schedules.For5Teams2RoundsEQ2022G;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsEQ2022H;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsEQ2022I;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsEQ2022J;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class EuropaCupQ2022 extends Competition {

    /**
     * One stadium per play-off bracket, chosen in initPlayOffs and reused by initFinalMatches, so
     * both rounds of a bracket are played at the same ground.
     */
    Stadium venueA, venueB, venueC;
    /**
     * Ten groups, added in letter order A to J by initSchedule; getTodayMatches and getMatches
     * scan every one of them.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Holds the play-off week at index 0 and the final week at index 1; initFinalMatches and
     * qualifyTeamsFromPlayOffs read these fixed positions, so the order of insertion matters.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Gets the first two of each group (twenty teams) in initPlayOffs, then the three play-off
     * winners in qualifyTeamsFromPlayOffs.
     */
    List<Team> qualifiedTeams = new ArrayList<>();

    /**
     * Only sets identity and year; the groups and knockout weeks stay empty until draw and the
     * later init methods run.
     */
    public EuropaCupQ2022(int year) {
        this.type = CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION;
        this.id = "EC_QUALIFICATION";
        this.year = year;
    }

    /**
     * Linear search by country code; returns null when no country in the list has that code, for
     * example the host, which draw removes before any lookup.
     */
    Team getTeam(String code, List<Country> countries) {
        for (Country country : countries) {
            if (country.getCode().equals(code)) {
                return country.getNationalTeam();
            }
        }
        return null;
    }

    /**
     * Builds the Draw for this competition, dated the year after the given year and tied to the
     * host of the tournament two years later, and schedules the groups as a side effect through
     * initSchedule.
     */
    public Draw draw(UserData ud, int year) {
        Draw draw = new Draw();
        List<Team> teams = new ArrayList<>();
        // Only the outer array is sized here; each branch sizes the rows itself, which gives five
        // or six seats per group.
        Team[][] groups = new Team[10][];
        // The host of the final tournament is taken out of the candidate list in both branches, so
        // it never appears in a group or a pot.
        Country host = ud.getHost("EUROPA_CUP", year + 2);
        draw.setCompetitionId("EC_QUALIFICATION");
        draw.setYear(year + 1);
        draw.setHost(ud.getHost("EUROPA_CUP", year + 2));

        // The branch is chosen by the competition's own year field, not by the year parameter.
        if (this.year == 2022) {
            List<Country> europeanCountries = new ArrayList<>();
            // The zone's countries are copied into a new list, so removing the host and later
            // lookups never change the zone itself.
            europeanCountries.addAll(Zone.getZoneWithId(1, ud.getZones()).getCountries());
            europeanCountries.remove(host);
            // Groups 0 to 6 have five fixed teams and groups 7 to 9 have six; the pot loop below
            // and initSchedule rely on these sizes.
            groups[0] = new Team[5];
            groups[0][0] = getTeam("ESP", europeanCountries);
            groups[0][1] = getTeam("SCO", europeanCountries);
            groups[0][2] = getTeam("NOR", europeanCountries);
            groups[0][3] = getTeam("GEO", europeanCountries);
            groups[0][4] = getTeam("CYP", europeanCountries);
            groups[1] = new Team[5];
            groups[1][0] = getTeam("NED", europeanCountries);
            groups[1][1] = getTeam("FRA", europeanCountries);
            groups[1][2] = getTeam("IRL", europeanCountries);
            groups[1][3] = getTeam("GRE", europeanCountries);
            groups[1][4] = getTeam("GIB", europeanCountries);
            groups[2] = new Team[5];
            groups[2][0] = getTeam("ITA", europeanCountries);
            groups[2][1] = getTeam("ENG", europeanCountries);
            groups[2][2] = getTeam("UKR", europeanCountries);
            groups[2][3] = getTeam("MKD", europeanCountries);
            groups[2][4] = getTeam("MLT", europeanCountries);
            groups[3] = new Team[5];
            groups[3][0] = getTeam("CRO", europeanCountries);
            groups[3][1] = getTeam("WAL", europeanCountries);
            groups[3][2] = getTeam("ARM", europeanCountries);
            groups[3][3] = getTeam("TUR", europeanCountries);
            groups[3][4] = getTeam("LVA", europeanCountries);
            groups[4] = new Team[5];
            groups[4][0] = getTeam("POL", europeanCountries);
            groups[4][1] = getTeam("CZE", europeanCountries);
            groups[4][2] = getTeam("ALB", europeanCountries);
            groups[4][3] = getTeam("FRO", europeanCountries);
            groups[4][4] = getTeam("MDA", europeanCountries);
            groups[5] = new Team[5];
            groups[5][0] = getTeam("BEL", europeanCountries);
            groups[5][1] = getTeam("AUT", europeanCountries);
            groups[5][2] = getTeam("SWE", europeanCountries);
            groups[5][3] = getTeam("AZE", europeanCountries);
            groups[5][4] = getTeam("EST", europeanCountries);
            groups[6] = new Team[5];
            groups[6][0] = getTeam("HUN", europeanCountries);
            groups[6][1] = getTeam("SRB", europeanCountries);
            groups[6][2] = getTeam("MNE", europeanCountries);
            groups[6][3] = getTeam("BUL", europeanCountries);
            groups[6][4] = getTeam("LTU", europeanCountries);
            groups[7] = new Team[6];
            groups[7][0] = getTeam("DEN", europeanCountries);
            groups[7][1] = getTeam("FIN", europeanCountries);
            groups[7][2] = getTeam("SVN", europeanCountries);
            groups[7][3] = getTeam("KAZ", europeanCountries);
            groups[7][4] = getTeam("NIR", europeanCountries);
            groups[7][5] = getTeam("SMR", europeanCountries);
            groups[8] = new Team[6];
            groups[8][0] = getTeam("SUI", europeanCountries);
            groups[8][1] = getTeam("ISR", europeanCountries);
            groups[8][2] = getTeam("ROM", europeanCountries);
            groups[8][3] = getTeam("KOS", europeanCountries);
            groups[8][4] = getTeam("BLR", europeanCountries);
            groups[8][5] = getTeam("AND", europeanCountries);
            groups[9] = new Team[6];
            groups[9][0] = getTeam("POR", europeanCountries);
            groups[9][1] = getTeam("BIH", europeanCountries);
            groups[9][2] = getTeam("ISL", europeanCountries);
            groups[9][3] = getTeam("LUX", europeanCountries);
            groups[9][4] = getTeam("SVK", europeanCountries);
            groups[9][5] = getTeam("LIE", europeanCountries);
            // The fixed groups are stored on the draw first; the pots are only rebuilt from them
            // for display.
            draw.setGroups(groups);
            // Pot i collects the team sitting in seat i of every group, so pots 0 to 4 get ten
            // countries each and pot 5 gets only the three six-team groups.
            List<List<Country>> pots = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                pots.add(new ArrayList<>());
            }
            for (int i = 0; i < 6; i++) {
                for(int j = 0; j < 10; j++){
                    // The length check skips seat 5 in five-team groups; without it, groups 0 to 6
                    // would throw an index error.
                    if(groups[j].length > i) {
                        pots.get(i).add(groups[j][i].getCountry());
                    }
                }
            }
            draw.setPots(pots);
        } else {
            // Any year other than 2022 runs a seeded random draw based on the current ranking
            // points.
            List<Country> europeanCountries = new ArrayList<>();
            europeanCountries.addAll(Zone.getZoneWithId(1, ud.getZones()).getCountries());
            europeanCountries.remove(host);
            // Sorts by ranking points in descending order; Collections.sort is stable, so
            // countries with equal points keep their order from the zone list.
            Collections.sort(europeanCountries, new Comparator() {
                public int compare(Object o1, Object o2) {
                    Country a = (Country) o1;
                    Country b = (Country) o2;
                    if (a.getRankingPoints() > b.getRankingPoints())
                        return -1; // highest value first
                    if (a.getRankingPoints() < b.getRankingPoints())
                        return 1;
                    return 0;
                }
            });
            List<List<Country>> pots = new ArrayList<>();
            // tworzenie koszykow
            for (int i = 0; i < 6; i++) {
                pots.add(new ArrayList<>());
                int size = europeanCountries.size();
                for (int j = 0; j < Math.min(10, size); j++) {
                    pots.get(i).add(europeanCountries.get(0));
                    europeanCountries.remove(0);
                }
                // Shuffling inside a pot makes the seat-by-seat assignment below random, while the
                // seeding between pots is kept.
                Collections.shuffle(pots.get(i));
            }

            draw.setPots(pots);

            // Groups 0 to 5 get five seats and groups 6 to 9 get six, 54 seats in all; seat j of
            // each group is filled from pot j, so only groups 6 to 9 draw from pot 5.
            for (int i = 0; i < 10; i++) {
                if (i < 6) {
                    groups[i] = new Team[5];
                } else {
                    groups[i] = new Team[6];
                }
                for (int j = 0; j < groups[i].length; j++) {
                    // A seat whose pot has run empty is left null instead of throwing; for
                    // example, with pot 5 holding four countries, groups 6 to 9 each take exactly
                    // one of them.
                    if (!pots.get(j).isEmpty()) {
                        // Taking and removing the head of the shuffled pot hands out its countries
                        // in shuffled order, one per group.
                        groups[i][j] = pots.get(j).get(0).getNationalTeam();
                        pots.get(j).remove(0);
                    }
                }
            }
            draw.setGroups(groups);
        }
        // Scheduling runs inside draw, so groupPhase is already filled by the time the Draw is
        // returned.
        initSchedule(groups);
        return draw;
    }

    /**
     * Wraps each group array in a Group with its own fixed schedule class and a date helper,
     * keeping the groups in order A to J, which is the order initPlayOffs later reads them in.
     */
    public void initSchedule(Team[][] teams) {
        // The same array instance is handed to all ten groups, so all of them share it.
        int[] nationsQualifiedRules = {1, 2, -1, -1, -1, -1, -1, -1};
        // Groups A, D and G use the A dates, B and E use the B dates, and C and F use the C dates;
        // all of these helpers assume two matches per round.
        groupPhase.add(new Group("A", Arrays.asList(teams[0]), getWeeksForGroupsA("A", new For5Teams2RoundsEQ2022A(), teams[0]), nationsQualifiedRules));
        groupPhase.add(new Group("B", Arrays.asList(teams[1]), getWeeksForGroupsB("B", new For5Teams2RoundsEQ2022B(), teams[1]), nationsQualifiedRules));
        groupPhase.add(new Group("C", Arrays.asList(teams[2]), getWeeksForGroupsC("C", new For5Teams2RoundsEQ2022C(), teams[2]), nationsQualifiedRules));
        groupPhase.add(new Group("D", Arrays.asList(teams[3]), getWeeksForGroupsA("D", new For5Teams2RoundsEQ2022D(), teams[3]), nationsQualifiedRules));
        groupPhase.add(new Group("E", Arrays.asList(teams[4]), getWeeksForGroupsB("E", new For5Teams2RoundsEQ2022E(), teams[4]), nationsQualifiedRules));
        groupPhase.add(new Group("F", Arrays.asList(teams[5]), getWeeksForGroupsC("F", new For5Teams2RoundsEQ2022F(), teams[5]), nationsQualifiedRules));
        // In 2022 group G has five teams and uses the five-team A dates; in other years it has six
        // and uses the generic six-team schedule with the three-matches-per-round G and J dates.
        if (year == 2022) {
            groupPhase.add(new Group("G", Arrays.asList(teams[6]), getWeeksForGroupsA("G", new For5Teams2RoundsEQ2022G(), teams[6]), nationsQualifiedRules));
        } else {
            groupPhase.add(new Group("G", Arrays.asList(teams[6]), getWeeksForGroupsGJ("G", new For6Teams2Rounds(), teams[6]), nationsQualifiedRules));
        }
        groupPhase.add(new Group("H", Arrays.asList(teams[7]), getWeeksForGroupsFI("H", new For6Teams2RoundsEQ2022H(), teams[7]), nationsQualifiedRules));
        groupPhase.add(new Group("I", Arrays.asList(teams[8]), getWeeksForGroupsEH("I", new For6Teams2RoundsEQ2022I(), teams[8]), nationsQualifiedRules));
        groupPhase.add(new Group("J", Arrays.asList(teams[9]), getWeeksForGroupsGJ("J", new For6Teams2RoundsEQ2022J(), teams[9]), nationsQualifiedRules));
    }

    // grupy A, D, G
    List<Week> getWeeksForGroupsA(String groupName, Schedule schedule, Team[] teams) {

        // Turns a round-robin schedule into weeks: every round becomes one Week, and each entry
        // holds two indexes into teams that are passed in that order to the Match constructor.
        List<Week> weeks = new ArrayList<>();
        for (int week = 0; week < schedule.getSchedule().length; week++) {
            // Week names come only from the round index, so weeks from different groups share
            // names such as group_phase_0.
            Week week1 = new Week("group_phase_" + week);
            week1.setRule(Rule.GROUP_MATCH);
            for (int schedIdx = 0; schedIdx < schedule.getSchedule()[week].length; schedIdx++) {
                Match match = new Match(teams[schedule.getSchedule()[week][schedIdx][0]],
                        teams[schedule.getSchedule()[week][schedIdx][1]], this);
                week1.getMatches().add(match);
            }
            weeks.add(week1);
        }

        // fixed match dates: {day, week}
        int[][] matchDates = new int[20][2];

        // Twenty {day, week} pairs cover ten rounds of two matches, which fits a five-team group
        // where one team rests each round. A schedule with more rounds or more matches per round
        // would run past the end of this array.
        matchDates[0] = new int[]{5, 12};
        matchDates[1] = new int[]{5, 12};
        matchDates[2] = new int[]{1, 12};
        matchDates[3] = new int[]{1, 12};
        matchDates[4] = new int[]{6, 24};
        matchDates[5] = new int[]{6, 24};
        matchDates[6] = new int[]{2, 25};
        matchDates[7] = new int[]{2, 25};
        matchDates[8] = new int[]{5, 36};
        matchDates[9] = new int[]{5, 36};
        matchDates[10] = new int[]{1, 36};
        matchDates[11] = new int[]{1, 36};
        matchDates[12] = new int[]{5, 41};
        matchDates[13] = new int[]{5, 41};
        matchDates[14] = new int[]{1, 41};
        matchDates[15] = new int[]{1, 41};
        matchDates[16] = new int[]{5, 46};
        matchDates[17] = new int[]{5, 46};
        matchDates[18] = new int[]{1, 46};
        matchDates[19] = new int[]{1, 46};

        // A match's date index is round times two plus its position, so round 3, match 1 reads
        // entry 7, which is day 2 of week 25.
        for (int week = 0; week < weeks.size(); week++) {
            for (int match = 0; match < weeks.get(week).getMatches().size(); match++) {
                // Group matches are dated in the year after the competition year, which is the
                // same year the draw is dated.
                weeks.get(week).getMatches().get(match).setDayWeekAndYear(matchDates[week * 2 + match][0], (byte) matchDates[week * 2 + match][1], year + 1);
                // The home country picks the stadium, and the away team is passed in to inform
                // that choice.
                weeks.get(week).getMatches().get(match).setVenue(weeks.get(week).getMatches().get(match).getHomeTeam()
                        .getCountry().getStadiumForQualifierMatch(weeks.get(week).getMatches().get(match).getAwayTeam()));
            }
        }

        return weeks;
    }

    // grupy B, E
    List<Week> getWeeksForGroupsB(String groupName, Schedule schedule, Team[] teams) {

        // Builds the weeks the same way as the A helper, but from a different date table.
        List<Week> weeks = new ArrayList<>();
        for (int week = 0; week < schedule.getSchedule().length; week++) {
            Week week1 = new Week("group_phase_" + week);
            week1.setRule(Rule.GROUP_MATCH);
            for (int schedIdx = 0; schedIdx < schedule.getSchedule()[week].length; schedIdx++) {
                Match match = new Match(teams[schedule.getSchedule()[week][schedIdx][0]],
                        teams[schedule.getSchedule()[week][schedIdx][1]], this);
                week1.getMatches().add(match);
            }
            weeks.add(week1);
        }

        // fixed match dates: {day, week}
        int[][] matchDates = new int[20][2];

        // In this table the second match day of each window falls one week later than the first,
        // for example day 6 of week 12 followed by day 2 of week 13.
        matchDates[0] = new int[]{6, 12};
        matchDates[1] = new int[]{6, 12};
        matchDates[2] = new int[]{2, 13};
        matchDates[3] = new int[]{2, 13};
        matchDates[4] = new int[]{7, 24};
        matchDates[5] = new int[]{7, 24};
        matchDates[6] = new int[]{3, 25};
        matchDates[7] = new int[]{3, 25};
        matchDates[8] = new int[]{6, 36};
        matchDates[9] = new int[]{6, 36};
        matchDates[10] = new int[]{2, 37};
        matchDates[11] = new int[]{2, 37};
        matchDates[12] = new int[]{6, 41};
        matchDates[13] = new int[]{6, 41};
        matchDates[14] = new int[]{2, 42};
        matchDates[15] = new int[]{2, 42};
        matchDates[16] = new int[]{6, 46};
        matchDates[17] = new int[]{6, 46};
        matchDates[18] = new int[]{2, 47};
        matchDates[19] = new int[]{2, 47};

        // Indexing is round times two plus match position, so round 5, match 0 reads entry 10,
        // which is day 2 of week 37.
        for (int week = 0; week < weeks.size(); week++) {
            for (int match = 0; match < weeks.get(week).getMatches().size(); match++) {
                weeks.get(week).getMatches().get(match).setDayWeekAndYear(matchDates[week * 2 + match][0], (byte) matchDates[week * 2 + match][1], year + 1);
                weeks.get(week).getMatches().get(match).setVenue(weeks.get(week).getMatches().get(match).getHomeTeam()
                        .getCountry().getStadiumForQualifierMatch(weeks.get(week).getMatches().get(match).getAwayTeam()));
            }
        }

        return weeks;
    }

    // grupy C, F
    List<Week> getWeeksForGroupsC(String groupName, Schedule schedule, Team[] teams) {

        // Builds the weeks the same way as the A helper, but from a different date table.
        List<Week> weeks = new ArrayList<>();
        for (int week = 0; week < schedule.getSchedule().length; week++) {
            Week week1 = new Week("group_phase_" + week);
            week1.setRule(Rule.GROUP_MATCH);
            for (int schedIdx = 0; schedIdx < schedule.getSchedule()[week].length; schedIdx++) {
                Match match = new Match(teams[schedule.getSchedule()[week][schedIdx][0]],
                        teams[schedule.getSchedule()[week][schedIdx][1]], this);
                week1.getMatches().add(match);
            }
            weeks.add(week1);
        }

        // fixed match dates: {day, week}
        int[][] matchDates = new int[20][2];

        // This table uses day 7 and then day 3 of the next week in most windows, but its second
        // window is day 6 of week 24 and day 2 of week 25.
        matchDates[0] = new int[]{7, 12};
        matchDates[1] = new int[]{7, 12};
        matchDates[2] = new int[]{3, 13};
        matchDates[3] = new int[]{3, 13};
        matchDates[4] = new int[]{6, 24};
        matchDates[5] = new int[]{6, 24};
        matchDates[6] = new int[]{2, 25};
        matchDates[7] = new int[]{2, 25};
        matchDates[8] = new int[]{7, 36};
        matchDates[9] = new int[]{7, 36};
        matchDates[10] = new int[]{3, 37};
        matchDates[11] = new int[]{3, 37};
        matchDates[12] = new int[]{7, 41};
        matchDates[13] = new int[]{7, 41};
        matchDates[14] = new int[]{3, 42};
        matchDates[15] = new int[]{3, 42};
        matchDates[16] = new int[]{7, 46};
        matchDates[17] = new int[]{7, 46};
        matchDates[18] = new int[]{3, 47};
        matchDates[19] = new int[]{3, 47};

        // Round 9, match 1 reads entry 19, which is day 3 of week 47, the last group date for
        // these groups.
        for (int week = 0; week < weeks.size(); week++) {
            for (int match = 0; match < weeks.get(week).getMatches().size(); match++) {
                weeks.get(week).getMatches().get(match).setDayWeekAndYear(matchDates[week * 2 + match][0], (byte) matchDates[week * 2 + match][1], year + 1);
                weeks.get(week).getMatches().get(match).setVenue(weeks.get(week).getMatches().get(match).getHomeTeam()
                        .getCountry().getStadiumForQualifierMatch(weeks.get(week).getMatches().get(match).getAwayTeam()));
            }
        }
        return weeks;
    }

    // grupa I
    List<Week> getWeeksForGroupsEH(String groupName, Schedule schedule, Team[] teams) {

        // Same week-building as the five-team helpers, but for six-team groups that play three
        // matches per round.
        List<Week> weeks = new ArrayList<>();
        for (int week = 0; week < schedule.getSchedule().length; week++) {
            Week week1 = new Week("group_phase_" + week);
            week1.setRule(Rule.GROUP_MATCH);
            for (int schedIdx = 0; schedIdx < schedule.getSchedule()[week].length; schedIdx++) {
                Match match = new Match(teams[schedule.getSchedule()[week][schedIdx][0]],
                        teams[schedule.getSchedule()[week][schedIdx][1]], this);
                week1.getMatches().add(match);
            }
            weeks.add(week1);
        }

        // fixed match dates: {day, week}
        int[][] matchDates = new int[30][2];

        matchDates[0] = new int[]{5, 12};
        matchDates[1] = new int[]{5, 12};
        matchDates[2] = new int[]{5, 12};
        matchDates[3] = new int[]{1, 12};
        matchDates[4] = new int[]{1, 12};
        matchDates[5] = new int[]{1, 12};
        matchDates[6] = new int[]{6, 24};
        matchDates[7] = new int[]{6, 24};
        matchDates[8] = new int[]{6, 24};
        matchDates[9] = new int[]{2, 25};
        matchDates[10] = new int[]{2, 25};
        matchDates[11] = new int[]{2, 25};
        matchDates[12] = new int[]{5, 36};
        matchDates[13] = new int[]{5, 36};
        matchDates[14] = new int[]{5, 36};
        matchDates[15] = new int[]{1, 36};
        matchDates[16] = new int[]{1, 36};
        matchDates[17] = new int[]{1, 36};
        matchDates[18] = new int[]{5, 41};
        matchDates[19] = new int[]{5, 41};
        matchDates[20] = new int[]{5, 41};
        matchDates[21] = new int[]{1, 41};
        matchDates[22] = new int[]{1, 41};
        matchDates[23] = new int[]{1, 41};
        matchDates[24] = new int[]{5, 46};
        matchDates[25] = new int[]{5, 46};
        matchDates[26] = new int[]{5, 46};
        matchDates[27] = new int[]{1, 46};
        matchDates[28] = new int[]{1, 46};
        matchDates[29] = new int[]{1, 46};

        // The index is now round times three plus match position; for example, round 4, match 2
        // reads entry 14, which is day 5 of week 36.
        for (int week = 0; week < weeks.size(); week++) {
            for (int match = 0; match < weeks.get(week).getMatches().size(); match++) {
                weeks.get(week).getMatches().get(match).setDayWeekAndYear(matchDates[week * 3 + match][0], (byte) matchDates[week * 3 + match][1], year + 1);
                weeks.get(week).getMatches().get(match).setVenue(weeks.get(week).getMatches().get(match).getHomeTeam()
                        .getCountry().getStadiumForQualifierMatch(weeks.get(week).getMatches().get(match).getAwayTeam()));
            }
        }

        return weeks;
    }

    // grupy G, J
    List<Week> getWeeksForGroupsGJ(String groupName, Schedule schedule, Team[] teams) {

        // Same six-team week-building, paired with dates on day 7 and day 3 of the following week.
        List<Week> weeks = new ArrayList<>();
        for (int week = 0; week < schedule.getSchedule().length; week++) {
            Week week1 = new Week("group_phase_" + week);
            week1.setRule(Rule.GROUP_MATCH);
            for (int schedIdx = 0; schedIdx < schedule.getSchedule()[week].length; schedIdx++) {
                Match match = new Match(teams[schedule.getSchedule()[week][schedIdx][0]],
                        teams[schedule.getSchedule()[week][schedIdx][1]], this);
                week1.getMatches().add(match);
            }
            weeks.add(week1);
        }

        // fixed match dates: {day, week}
        int[][] matchDates = new int[30][2];

        // Every window is day 7 and then day 3 of the next week, from weeks 12 and 13 up to weeks
        // 46 and 47.
        matchDates[0] = new int[]{7, 12};
        matchDates[1] = new int[]{7, 12};
        matchDates[2] = new int[]{7, 12};
        matchDates[3] = new int[]{3, 13};
        matchDates[4] = new int[]{3, 13};
        matchDates[5] = new int[]{3, 13};
        matchDates[6] = new int[]{7, 24};
        matchDates[7] = new int[]{7, 24};
        matchDates[8] = new int[]{7, 24};
        matchDates[9] = new int[]{3, 25};
        matchDates[10] = new int[]{3, 25};
        matchDates[11] = new int[]{3, 25};
        matchDates[12] = new int[]{7, 36};
        matchDates[13] = new int[]{7, 36};
        matchDates[14] = new int[]{7, 36};
        matchDates[15] = new int[]{3, 37};
        matchDates[16] = new int[]{3, 37};
        matchDates[17] = new int[]{3, 37};
        matchDates[18] = new int[]{7, 41};
        matchDates[19] = new int[]{7, 41};
        matchDates[20] = new int[]{7, 41};
        matchDates[21] = new int[]{3, 42};
        matchDates[22] = new int[]{3, 42};
        matchDates[23] = new int[]{3, 42};
        matchDates[24] = new int[]{7, 46};
        matchDates[25] = new int[]{7, 46};
        matchDates[26] = new int[]{7, 46};
        matchDates[27] = new int[]{3, 47};
        matchDates[28] = new int[]{3, 47};
        matchDates[29] = new int[]{3, 47};

        // Round 7, match 0 reads entry 21, which is day 3 of week 42.
        for (int week = 0; week < weeks.size(); week++) {
            for (int match = 0; match < weeks.get(week).getMatches().size(); match++) {
                weeks.get(week).getMatches().get(match).setDayWeekAndYear(matchDates[week * 3 + match][0], (byte) matchDates[week * 3 + match][1], year + 1);
                weeks.get(week).getMatches().get(match).setVenue(weeks.get(week).getMatches().get(match).getHomeTeam()
                        .getCountry().getStadiumForQualifierMatch(weeks.get(week).getMatches().get(match).getAwayTeam()));
            }
        }

        return weeks;
    }

    // grupa H
    List<Week> getWeeksForGroupsFI(String groupName, Schedule schedule, Team[] teams) {

        // Same six-team week-building, with its own date table.
        List<Week> weeks = new ArrayList<>();
        for (int week = 0; week < schedule.getSchedule().length; week++) {
            Week week1 = new Week("group_phase_" + week);
            week1.setRule(Rule.GROUP_MATCH);
            for (int schedIdx = 0; schedIdx < schedule.getSchedule()[week].length; schedIdx++) {
                Match match = new Match(teams[schedule.getSchedule()[week][schedIdx][0]],
                        teams[schedule.getSchedule()[week][schedIdx][1]], this);
                week1.getMatches().add(match);
            }
            weeks.add(week1);
        }

        // fixed match dates: {day, week}
        int[][] matchDates = new int[30][2];

        // In the final window, round 8 gets day 2 and round 9 gets day 6 of week 46, which
        // reverses the usual order of the two match days in a window.
        matchDates[0] = new int[]{6, 12};
        matchDates[1] = new int[]{6, 12};
        matchDates[2] = new int[]{6, 12};
        matchDates[3] = new int[]{2, 13};
        matchDates[4] = new int[]{2, 13};
        matchDates[5] = new int[]{2, 13};
        matchDates[6] = new int[]{7, 24};
        matchDates[7] = new int[]{7, 24};
        matchDates[8] = new int[]{7, 24};
        matchDates[9] = new int[]{3, 25};
        matchDates[10] = new int[]{3, 25};
        matchDates[11] = new int[]{3, 25};
        matchDates[12] = new int[]{6, 36};
        matchDates[13] = new int[]{6, 36};
        matchDates[14] = new int[]{6, 36};
        matchDates[15] = new int[]{2, 37};
        matchDates[16] = new int[]{2, 37};
        matchDates[17] = new int[]{2, 37};
        matchDates[18] = new int[]{6, 41};
        matchDates[19] = new int[]{6, 41};
        matchDates[20] = new int[]{6, 41};
        matchDates[21] = new int[]{2, 42};
        matchDates[22] = new int[]{2, 42};
        matchDates[23] = new int[]{2, 42};
        matchDates[24] = new int[]{2, 46};
        matchDates[25] = new int[]{2, 46};
        matchDates[26] = new int[]{2, 46};
        matchDates[27] = new int[]{6, 46};
        matchDates[28] = new int[]{6, 46};
        matchDates[29] = new int[]{6, 46};

        // Round 8, match 1 reads entry 25, which is day 2 of week 46, while round 9 reads entries
        // 27 to 29, which are day 6 of week 46.
        for (int week = 0; week < weeks.size(); week++) {
            for (int match = 0; match < weeks.get(week).getMatches().size(); match++) {
                weeks.get(week).getMatches().get(match).setDayWeekAndYear(matchDates[week * 3 + match][0], (byte) matchDates[week * 3 + match][1], year + 1);
                weeks.get(week).getMatches().get(match).setVenue(weeks.get(week).getMatches().get(match).getHomeTeam()
                        .getCountry().getStadiumForQualifierMatch(weeks.get(week).getMatches().get(match).getAwayTeam()));
            }
        }

        return weeks;
    }

    /**
     * Only the first group phase exists; it returns the live list that initSchedule filled.
     */
    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    /**
     * The phases this competition lacks return null, and the matching has-flags below report them
     * as absent.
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

    /**
     * Holds the play-off week and later the final week; it stays empty until initPlayOffs runs.
     */
    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }

    /**
     * The flags match the getters: only group phase 1 and knockout phase 1 are reported as
     * present.
     */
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
    public List<Match> getTodayMatches(Time time) {
        // Collects matches from every group and then from the knockout weeks; before initPlayOffs
        // the knockout list is empty, so only group matches can be returned.
        List<Match> todayMatches = new ArrayList<>();

        for (Group group : groupPhase) {
            todayMatches.addAll(group.getTodayMatches(time));
        }

        for (Week knockout : knockoutPhase) {
            todayMatches.addAll(knockout.getTodayMatches(time));
        }

        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        // Same scan as getTodayMatches, but it leaves the filtering by dates and team to each
        // Group and Week.
        List<Match> todayMatches = new ArrayList<>();

        for (Group group : groupPhase) {
            todayMatches.addAll(group.getMatches(dates, team));
        }

        for (Week knockout : knockoutPhase) {
            todayMatches.addAll(knockout.getMatches(dates, team));
        }

        return todayMatches;
    }

    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        // Always returns 0, whatever country is passed in.
        return 0;
    }

    public void initPlayOffs(List<Country> nationsCupOrder, UserData ud) {

        // qualified countries from first stage
        for (Group group : groupPhase) {
            // Expects every group to be finished; the first two records of each group's order
            // qualify directly, which gives twenty teams in group order A to J.
            List<CompetitionRecord> recordTable = group.getOrder(null);
            qualifiedTeams.add(recordTable.get(0).getTeam());
            qualifiedTeams.add(recordTable.get(1).getTeam());
        }

        // play offs
        Country host = ud.getHost("EUROPA_CUP", year + 2);
        // Each bracket gets four teams taken in ranking order from its own slice of
        // nationsCupOrder, which is indexes 0 to 15 for A, 16 to 31 for B and 32 to 47 for C. The
        // host and teams that already qualified are skipped.
        List<Team> teamsA = new ArrayList<>();
        List<Team> teamsB = new ArrayList<>();
        List<Team> teamsC = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            if (!host.equals(nationsCupOrder.get(i)) && !qualifiedTeams.contains(nationsCupOrder.get(i).getNationalTeam())) {
                teamsA.add(nationsCupOrder.get(i).getNationalTeam());
            }
            // The size is checked after every index, so a bracket stops at the first four eligible
            // teams in its slice.
            if (teamsA.size() == 4) {
                break;
            }
        }
        for (int i = 16; i < 32; i++) {
            if (!host.equals(nationsCupOrder.get(i)) && !qualifiedTeams.contains(nationsCupOrder.get(i).getNationalTeam())) {
                teamsB.add(nationsCupOrder.get(i).getNationalTeam());
            }
            if (teamsB.size() == 4) {
                break;
            }
        }
        for (int i = 32; i < 48; i++) {
            if (!host.equals(nationsCupOrder.get(i)) && !qualifiedTeams.contains(nationsCupOrder.get(i).getNationalTeam())) {
                teamsC.add(nationsCupOrder.get(i).getNationalTeam());
            }
            if (teamsC.size() == 4) {
                break;
            }
        }

        // If a slice had fewer than four eligible teams, the bracket is topped up by scanning from
        // the start of its slice up to index 54, skipping any team already in a bracket. For
        // example, if only two teams in 0 to 15 are eligible, bracket A takes the next eligible
        // teams from 16 onward that B did not pick. A is topped up before B, and B before C.
        if (teamsA.size() < 4) {
            for (int i = 0; i < 55; i++) {
                if (!host.equals(nationsCupOrder.get(i)) && !qualifiedTeams.contains(nationsCupOrder.get(i).getNationalTeam())
                        && !teamsA.contains(nationsCupOrder.get(i).getNationalTeam()) && !teamsB.contains(nationsCupOrder.get(i).getNationalTeam())
                        && !teamsC.contains(nationsCupOrder.get(i).getNationalTeam())) {
                    teamsA.add(nationsCupOrder.get(i).getNationalTeam());
                }
                if (teamsA.size() == 4) {
                    break;
                }
            }
        }
        if (teamsB.size() < 4) {
            // B's top-up starts at 16, so it can take leftovers from C's slice but never from A's.
            for (int i = 16; i < 55; i++) {
                if (!host.equals(nationsCupOrder.get(i)) && !qualifiedTeams.contains(nationsCupOrder.get(i).getNationalTeam())
                        && !teamsA.contains(nationsCupOrder.get(i).getNationalTeam()) && !teamsB.contains(nationsCupOrder.get(i).getNationalTeam())
                        && !teamsC.contains(nationsCupOrder.get(i).getNationalTeam())) {
                    teamsB.add(nationsCupOrder.get(i).getNationalTeam());
                }
                if (teamsB.size() == 4) {
                    break;
                }
            }
        }
        if (teamsC.size() < 4) {
            // A list shorter than 55 entries can throw here if C still lacks teams by the time the
            // scan passes its end.
            for (int i = 32; i < 55; i++) {
                if (!host.equals(nationsCupOrder.get(i)) && !qualifiedTeams.contains(nationsCupOrder.get(i).getNationalTeam())
                        && !teamsA.contains(nationsCupOrder.get(i).getNationalTeam()) && !teamsB.contains(nationsCupOrder.get(i).getNationalTeam())
                        && !teamsC.contains(nationsCupOrder.get(i).getNationalTeam())) {
                    teamsC.add(nationsCupOrder.get(i).getNationalTeam());
                }
                if (teamsC.size() == 4) {
                    break;
                }
            }
        }


        // Each bracket's venue is the first sorted stadium of a randomly chosen member country;
        // nextInt(4) assumes every bracket now has at least four teams.
        Random random = new Random();
        venueA = teamsA.get(random.nextInt(4)).getCountry().getSortedStadiums().get(0);
        venueB = teamsB.get(random.nextInt(4)).getCountry().getSortedStadiums().get(0);
        venueC = teamsC.get(random.nextInt(4)).getCountry().getSortedStadiums().get(0);

        // In each bracket the fourth team listed meets the first and the third meets the second;
        // list order follows the ranking, except that top-up teams come last.
        Week playOff1 = new Week("playOff1");
        playOff1.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        playOff1.getMatches().add(new Match(teamsA.get(3), teamsA.get(0), this));
        playOff1.getMatches().add(new Match(teamsA.get(2), teamsA.get(1), this));
        playOff1.getMatches().add(new Match(teamsB.get(3), teamsB.get(0), this));
        playOff1.getMatches().add(new Match(teamsB.get(2), teamsB.get(1), this));
        playOff1.getMatches().add(new Match(teamsC.get(3), teamsC.get(0), this));
        playOff1.getMatches().add(new Match(teamsC.get(2), teamsC.get(1), this));
        // All six play-off matches are on day 5 of week 14, two years after the competition year.
        // Matches 0 and 1 use venue A, matches 2 and 3 use venue B, and matches 4 and 5 use venue
        // C.
        for (int match = 0; match < playOff1.getMatches().size(); match++) {
            playOff1.getMatches().get(match).setDayWeekAndYear(5, (byte) 14, year + 2);
            playOff1.getMatches().get(match).setVenue(match < 2 ? venueA : match < 4 ? venueB : venueC);
        }
        // It becomes index 0 of knockoutPhase, the position initFinalMatches and getKnockoutPhase1
        // rely on.
        knockoutPhase.add(playOff1);
    }

    /**
     * Must run after the play-off matches have results; the winners of play-off matches 0 and 1, 2
     * and 3, and 4 and 5 meet in three finals, each decided by the play-off week's rule.
     */
    public void initFinalMatches(){
        Week finalMatch = new Week("finalMatch");
        finalMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        finalMatch.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        finalMatch.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        finalMatch.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(4).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(5).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        // The finals are on day 1 of week 14 in the same year as the play-offs, and each final is
        // at its bracket's venue.
        for (int match = 0; match < 3; match++) {
            finalMatch.getMatches().get(match).setDayWeekAndYear(1, (byte) 14, year + 2);
            finalMatch.getMatches().get(match).setVenue(match == 0 ? venueA : match == 1 ? venueB : venueC);
        }
        // It becomes index 1, which qualifyTeamsFromPlayOffs reads.
        knockoutPhase.add(finalMatch);
    }

    /**
     * A skill from 4 to 6 inclusive gives one raise of 10, and a skill of 3.5 or lower gives two;
     * any skill above 6, or strictly between 3.5 and 4, gives none.
     */
    void possiblyRaiseReputation(Team team, UserData ud, Context context) {
        if (team.getCountry().getSkill() <= 6 && team.getCountry().getSkill() >= 4) {
            ud.raiseReputation(team.getCountry(), 10, context);
        } else if (team.getCountry().getSkill() <= 3.5) {
            ud.raiseReputation(team.getCountry(), 10, context);
            ud.raiseReputation(team.getCountry(), 10, context);
        }
    }

    /**
     * Only countries with skill of 8 or more lose reputation, once per call.
     */
    void possiblyLowerReputation(Country country, UserData ud){
        if(country.getSkill()>=8){
            ud.lowerReputation(country);
        }
    }

    /**
     * Must run after the finals are played: it adds the three final winners, bringing
     * qualifiedTeams to twenty-three.
     */
    public void qualifyTeamsFromPlayOffs(UserData ud, Context context){
        for (int match = 0; match < 3; match++){
            qualifiedTeams.add(knockoutPhase.get(1).getMatches().get(match).getAdvancedTeam(knockoutPhase.get(1).getRule()));
        }
        // The raise covers every qualified team, including the twenty group qualifiers added
        // earlier, and not just the play-off winners.
        for (Team team: qualifiedTeams){
            possiblyRaiseReputation(team, ud, context);
        }

        // Every country in zone 1 that did not qualify and is not the host may lose reputation.
        Zone europe = Zone.getZoneWithId(1, ud.getZones());
        for (Country country : europe.getCountries()) {
            if (!qualifiedTeams.contains(country.getNationalTeam()) && !country.equals(ud.getHost("EUROPA_CUP", year + 2))) {
                possiblyLowerReputation(country, ud);
            }
        }

    }

    /**
     * Returns the field itself, so changes made by the caller show up in this competition.
     */
    public List<Team> getQualifiedTeams() {
        return qualifiedTeams;
    }

    /**
     * Replaces the list outright; initPlayOffs and qualifyTeamsFromPlayOffs then append to the new
     * list.
     */
    public void setQualifiedTeams(List<Team> qualifiedTeams) {
        this.qualifiedTeams = qualifiedTeams;
    }
}
