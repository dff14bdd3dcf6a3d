/*
 * Builds a European World Cup qualifying competition. draw ranks the entrants, splits them into
 * six pots and deals them into ten groups. initSchedule turns each group into weekly fixtures with
 * fixed dates and venues. initPlayOffFirstRound later adds one play-off week, built from the group
 * standings and a list of Nations Cup countries. qualifyTeams and getTeamsForPlayoff then read the
 * group winners and play-off results, splitting the play-off winners by the host's continent id.
 * The host field, groupPhase and knockoutPhase are shared by these steps, so draw must run before
 * initPlayOffFirstRound, and the play-off week must exist before either reader is called.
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

public class WorldCupQEurope2026 extends Competition {
    /**
     * Set by draw and read by initPlayOffFirstRound, qualifyTeams and getTeamsForPlayoff; each of
     * those throws NullPointerException if draw has not run.
     */
    Country host;
    /**
     * Filled by initSchedule in the order A to J, so a group's index here is the number
     * getCurrentGroupOrWeek returns; it is only appended to, so a second draw would leave twenty
     * groups.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Holds the play-off week appended by initPlayOffFirstRound; qualifyTeams and
     * getTeamsForPlayoff read index 0.
     */
    List<Week> knockoutPhase = new ArrayList<>();

    public WorldCupQEurope2026(int y) {
        this.type = CompetitionType.WORLD_CUP_QUALIFICATION;
        this.id = "WC_QUALIFICATION_EUROPE";
        this.year = y;
    }

    @Override
    public int getNumberOfWeeks() {
        // Seven plus the number of play-off weeks: 7 before initPlayOffFirstRound runs and 8 after
        // it adds its week.
        return knockoutPhase.size() + 7;
    }

    /**
     * Linear search by country code that returns the first match's national team, or null when no
     * country has that code.
     */
    Team getTeam(String code, List<Country> countries) {
        for(Country country : countries) {
            if(country.getCode().equals(code))
                return country.getNationalTeam();
        }
        return null;
    }

    public Draw draw(List<Country> teams, Country host) {
        this.host = host;
        Draw draw = new Draw();
        List<List<Country>> pots = new ArrayList<>();
        Team[][] groups = new Team[10][];

        // Works on a copy so the caller's list is not changed; remove reports whether the host was
        // among the entrants, which decides how many groups get six slots.
        List<Country> teamsL = new ArrayList<>();
        teamsL.addAll(teams);
        boolean hostInGroup = teamsL.remove(host);

        // Highest ranking points first; equal points compare as 0, and Collections.sort is stable,
        // so ties keep their input order.
        Collections.sort(teamsL, new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                Country p1 = (Country) o1;
                Country p2 = (Country) o2;
                if(p1.getRankingPoints() > p2.getRankingPoints())
                    return -1;
                else if(p1.getRankingPoints() < p2.getRankingPoints())
                    return 1;
                else
                    return 0;
            }
        });

        // Deals the ranked list into six pots of up to ten: pot 0 gets the ten best, pot 1 the
        // next ten, and so on. With 54 teams left after removing the host, the pots hold 10, 10,
        // 10, 10, 10 and 4.
        for(int i = 0; i < 6; i++) {
            pots.add(new ArrayList<>());
            // The size is read before the inner loop because every pass removes from teamsL;
            // Math.min stops a short last pot from reading past the end.
            int teamsSize = teamsL.size();
            for(int a = 0; a < Math.min(10, teamsSize); a++) {
                pots.get(i).add(teamsL.get(0));
                teamsL.remove(0);
            }
            // Shuffling within a pot is the only random step, since pot membership is fixed by
            // ranking.
            Collections.shuffle(pots.get(i));
        }

        draw.setCompetitionId("WC_QUALIFICATION_EUROPE");
        draw.setYear(year);
        draw.setHost(host);
        draw.setPots(pots);

        // The first five groups always get five slots, and index 5 also gets five when the host
        // was removed; all the rest get six. That gives 6×5+4×6 = 54 slots with the host removed,
        // or 5×5+5×6 = 55 otherwise.
        for(int i = 0; i < 10; i++) {
            int groupSize = 5;

            if(hostInGroup) {
                if(i >= 6)
                    groupSize =  6;
            }
            if(!hostInGroup) {
                if(i >= 5)
                    groupSize =  6;
            }

            groups[i] = new Team[groupSize];

            // Slot a takes the next team from pot a, so each group gets one team per pot and only
            // six-slot groups draw from pot 5. If that pot has run out, the slot stays null.
            for(int a = 0; a < groupSize; a++) {
                if(!pots.get(a).isEmpty()) {
                    groups[i][a] = pots.get(a).get(0).getNationalTeam();
                    pots.get(a).remove(0);
                }
            }
        }

        // Fixtures are built from the dealt groups before the groups are attached to the returned
        // draw.
        initSchedule(groups);

        draw.setGroups(groups);
        return draw;
    }

    public void initSchedule(Team[][] groups) {
        For5Teams2RoundsA2021 scheduleA = new For5Teams2RoundsA2021();
        For5Teams2RoundsB2021 scheduleB = new For5Teams2RoundsB2021();
        For5Teams2RoundsC2021 scheduleC = new For5Teams2RoundsC2021();
        For5Teams2RoundsD2021 scheduleD = new For5Teams2RoundsD2021();
        For5Teams2RoundsE2021 scheduleE = new For5Teams2RoundsE2021();
        For6Teams2RoundsF2021 scheduleF = new For6Teams2RoundsF2021();
        For6Teams2RoundsG2021 scheduleG = new For6Teams2RoundsG2021();
        For6Teams2RoundsH2021 scheduleH = new For6Teams2RoundsH2021();
        For6Teams2RoundsI2021 scheduleI = new For6Teams2RoundsI2021();
        For6Teams2RoundsJ2021 scheduleJ = new For6Teams2RoundsJ2021();

        // The same rules array object is passed to all ten groups.
        int[] rules = new int[]{1, 1, 2, 2, -1, -1, -1, -1};
        groupPhase.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroup("A", scheduleA, groups[0]), rules));
        groupPhase.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroup("B", scheduleB, groups[1]), rules));
        groupPhase.add(new Group("C", Arrays.asList(groups[2]), getWeeksForGroup("C", scheduleC, groups[2]), rules));
        groupPhase.add(new Group("D", Arrays.asList(groups[3]), getWeeksForGroup("D", scheduleD, groups[3]), rules));
        groupPhase.add(new Group("E", Arrays.asList(groups[4]), getWeeksForGroup("E", scheduleE, groups[4]), rules));

        // Group F has five teams only when the host was removed in draw. It then reuses schedule
        // E's fixture pattern, while its dates still come from the A/F table in getWeeksForGroup.
        if(groups[5].length == 5)
            groupPhase.add(new Group("F", Arrays.asList(groups[5]), getWeeksForGroup("F", scheduleE, groups[5]), rules));
        else
            groupPhase.add(new Group("F", Arrays.asList(groups[5]), getWeeksForGroup("F", scheduleF, groups[5]), rules));

        groupPhase.add(new Group("G", Arrays.asList(groups[6]), getWeeksForGroup("G", scheduleG, groups[6]), rules));
        groupPhase.add(new Group("H", Arrays.asList(groups[7]), getWeeksForGroup("H", scheduleH, groups[7]), rules));
        groupPhase.add(new Group("I", Arrays.asList(groups[8]), getWeeksForGroup("I", scheduleI, groups[8]), rules));
        groupPhase.add(new Group("J", Arrays.asList(groups[9]), getWeeksForGroup("J", scheduleJ, groups[9]), rules));
    }

    List<Week> getWeeksForGroup(String code, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        // getSchedule is indexed [week][match][0 or 1], and each pair of entries gives positions
        // in teams. Entry 0 is passed to Match first and entry 1 second, and week i is named
        // group_phase_i.
        for(int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for(int a = 0; a < schedule.getSchedule()[i].length; a++) {
                Match match = new Match(teams[schedule.getSchedule()[i][a][0]], teams[schedule.getSchedule()[i][a][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }

        // each entry: {day of week, week of year}
        int[][] dates = new int[30][2];

        // Five-team groups play two matches per week and six-team groups three, so each table has
        // one row per match, and all matches in a week share the same value. A group of any other
        // size keeps its matches but gets no dates or venues.
        if(teams.length == 5) {
            dates = new int[20][2];

            // A five-team F shares A's dates. For a code not listed for its size, every row stays
            // {0, 0}.
            if(code.equals("A") || code.equals("F")) {
                dates[0] = new int[]{4, 12}; dates[1] = new int[]{4, 12};
                dates[2] = new int[]{7, 12}; dates[3] = new int[]{7, 12};
                dates[4] = new int[]{3, 13}; dates[5] = new int[]{3, 13};
                dates[6] = new int[]{5, 23}; dates[7] = new int[]{5, 23};
                dates[8] = new int[]{1, 23}; dates[9] = new int[]{1, 23};
                dates[10] = new int[]{4, 35}; dates[11] = new int[]{4, 35};
                dates[12] = new int[]{7, 35}; dates[13] = new int[]{7, 35};
                dates[14] = new int[]{3, 36}; dates[15] = new int[]{3, 36};
                dates[16] = new int[]{7, 40}; dates[17] = new int[]{7, 40};
                dates[18] = new int[]{3, 41}; dates[19] = new int[]{3, 41};
            }
            else if(code.equals("B")) {
                dates[0] = new int[]{5, 12}; dates[1] = new int[]{5, 12};
                dates[2] = new int[]{1, 12}; dates[3] = new int[]{1, 12};
                dates[4] = new int[]{4, 13}; dates[5] = new int[]{4, 13};
                dates[6] = new int[]{5, 23}; dates[7] = new int[]{5, 23};
                dates[8] = new int[]{1, 23}; dates[9] = new int[]{1, 23};
                dates[10] = new int[]{5, 35}; dates[11] = new int[]{5, 35};
                dates[12] = new int[]{1, 35}; dates[13] = new int[]{1, 35};
                dates[14] = new int[]{4, 36}; dates[15] = new int[]{4, 36};
                dates[16] = new int[]{7, 40}; dates[17] = new int[]{7, 40};
                dates[18] = new int[]{3, 41}; dates[19] = new int[]{3, 41};
            }
            else if(code.equals("C")) {
                dates[0] = new int[]{5, 12}; dates[1] = new int[]{5, 12};
                dates[2] = new int[]{1, 12}; dates[3] = new int[]{1, 12};
                dates[4] = new int[]{4, 13}; dates[5] = new int[]{4, 13};
                dates[6] = new int[]{6, 23}; dates[7] = new int[]{6, 23};
                dates[8] = new int[]{2, 24}; dates[9] = new int[]{2, 24};
                dates[10] = new int[]{5, 35}; dates[11] = new int[]{5, 35};
                dates[12] = new int[]{1, 35}; dates[13] = new int[]{1, 35};
                dates[14] = new int[]{4, 36}; dates[15] = new int[]{4, 36};
                dates[16] = new int[]{7, 40}; dates[17] = new int[]{7, 40};
                dates[18] = new int[]{3, 41}; dates[19] = new int[]{3, 41};
            }
            else if(code.equals("D")) {
                dates[0] = new int[]{4, 12}; dates[1] = new int[]{4, 12};
                dates[2] = new int[]{1, 12}; dates[3] = new int[]{1, 12};
                dates[4] = new int[]{4, 13}; dates[5] = new int[]{4, 13};
                dates[6] = new int[]{7, 23}; dates[7] = new int[]{7, 23};
                dates[8] = new int[]{3, 24}; dates[9] = new int[]{3, 24};
                dates[10] = new int[]{4, 35}; dates[11] = new int[]{4, 35};
                dates[12] = new int[]{7, 35}; dates[13] = new int[]{7, 35};
                dates[14] = new int[]{3, 36}; dates[15] = new int[]{3, 36};
                dates[16] = new int[]{7, 40}; dates[17] = new int[]{7, 40};
                dates[18] = new int[]{3, 41}; dates[19] = new int[]{3, 41};
            }
            else if(code.equals("E")) {
                dates[0] = new int[]{4, 12}; dates[1] = new int[]{4, 12};
                dates[2] = new int[]{7, 12}; dates[3] = new int[]{7, 12};
                dates[4] = new int[]{3, 13}; dates[5] = new int[]{3, 13};
                dates[6] = new int[]{7, 23}; dates[7] = new int[]{7, 23};
                dates[8] = new int[]{3, 24}; dates[9] = new int[]{3, 24};
                dates[10] = new int[]{5, 35}; dates[11] = new int[]{5, 35};
                dates[12] = new int[]{1, 35}; dates[13] = new int[]{1, 35};
                dates[14] = new int[]{4, 36}; dates[15] = new int[]{4, 36};
                dates[16] = new int[]{6, 40}; dates[17] = new int[]{6, 40};
                dates[18] = new int[]{2, 41}; dates[19] = new int[]{2, 41};
            }

            // The row index is week*2 + match, so week 3, match 1 reads dates[7], which for A is
            // day 5 of week 23. This needs at most ten weeks of two matches each, or the index
            // runs past the 20 rows.
            for(int i = 0; i < weeks.size(); i++) {
                for(int a = 0; a < weeks.get(i).getMatches().size(); a++) {
                    Match match = weeks.get(i).getMatches().get(a);
                    // The week number is narrowed to byte, which holds every week used in these
                    // tables (at most 41).
                    match.setDayWeekAndYear(dates[i*2+a][0], (byte)dates[i*2+a][1], year);
                    // The venue is chosen by the home side's country, given the away team.
                    weeks.get(i).getMatches().get(a).setVenue(weeks.get(i).getMatches().get(a).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(a).getAwayTeam()));
                }
            }
        }
        else if(teams.length == 6) {
            dates = new int[30][2];

            if(code.equals("F")) {
                dates[0] = new int[]{5, 12}; dates[1] = new int[]{5, 12}; dates[2] = new int[]{5, 12};
                dates[3] = new int[]{1, 12}; dates[4] = new int[]{1, 12}; dates[5] = new int[]{1, 12};
                dates[6] = new int[]{4, 13}; dates[7] = new int[]{4, 13}; dates[8] = new int[]{4, 13};
                dates[9] = new int[]{6, 23}; dates[10] = new int[]{6, 23}; dates[11] = new int[]{6, 23};
                dates[12] = new int[]{2, 24}; dates[13] = new int[]{2, 24}; dates[14] = new int[]{2, 24};
                dates[15] = new int[]{4, 35}; dates[16] = new int[]{4, 35}; dates[17] = new int[]{4, 35};
                dates[18] = new int[]{7, 35}; dates[19] = new int[]{7, 35}; dates[20] = new int[]{7, 35};
                dates[21] = new int[]{3, 36}; dates[22] = new int[]{3, 36}; dates[23] = new int[]{3, 36};
                dates[24] = new int[]{7, 40}; dates[25] = new int[]{7, 40}; dates[26] = new int[]{7, 40};
                dates[27] = new int[]{3, 41}; dates[28] = new int[]{3, 41}; dates[29] = new int[]{3, 41};
            }
            else if(code.equals("G")) {
                dates[0] = new int[]{4, 12}; dates[1] = new int[]{4, 12}; dates[2] = new int[]{4, 12};
                dates[3] = new int[]{7, 12}; dates[4] = new int[]{7, 12}; dates[5] = new int[]{7, 12};
                dates[6] = new int[]{3, 13}; dates[7] = new int[]{3, 13}; dates[8] = new int[]{3, 13};
                dates[9] = new int[]{7, 23}; dates[10] = new int[]{7, 23}; dates[11] = new int[]{7, 23};
                dates[12] = new int[]{3, 24}; dates[13] = new int[]{3, 24}; dates[14] = new int[]{3, 24};
                dates[15] = new int[]{4, 35}; dates[16] = new int[]{4, 35}; dates[17] = new int[]{4, 35};
                dates[18] = new int[]{7, 35}; dates[19] = new int[]{7, 35}; dates[20] = new int[]{7, 35};
                dates[21] = new int[]{3, 36}; dates[22] = new int[]{3, 36}; dates[23] = new int[]{3, 36};
                dates[24] = new int[]{6, 40}; dates[25] = new int[]{6, 40}; dates[26] = new int[]{6, 40};
                dates[27] = new int[]{2, 41}; dates[28] = new int[]{2, 41}; dates[29] = new int[]{2, 41};
            }
            else if(code.equals("H")) {
                dates[0] = new int[]{4, 12}; dates[1] = new int[]{4, 12}; dates[2] = new int[]{4, 12};
                dates[3] = new int[]{7, 12}; dates[4] = new int[]{7, 12}; dates[5] = new int[]{7, 12};
                dates[6] = new int[]{3, 13}; dates[7] = new int[]{3, 13}; dates[8] = new int[]{3, 13};
                dates[9] = new int[]{5, 23}; dates[10] = new int[]{5, 23}; dates[11] = new int[]{5, 23};
                dates[12] = new int[]{1, 23}; dates[13] = new int[]{1, 23}; dates[14] = new int[]{1, 23};
                dates[15] = new int[]{4, 35}; dates[16] = new int[]{4, 35}; dates[17] = new int[]{4, 35};
                dates[18] = new int[]{7, 35}; dates[19] = new int[]{7, 35}; dates[20] = new int[]{7, 35};
                dates[21] = new int[]{3, 36}; dates[22] = new int[]{3, 36}; dates[23] = new int[]{3, 36};
                dates[24] = new int[]{6, 40}; dates[25] = new int[]{6, 40}; dates[26] = new int[]{6, 40};
                dates[27] = new int[]{2, 41}; dates[28] = new int[]{2, 41}; dates[29] = new int[]{2, 41};
            }
            else if(code.equals("I")) {
                dates[0] = new int[]{5, 12}; dates[1] = new int[]{5, 12}; dates[2] = new int[]{5, 12};
                dates[3] = new int[]{1, 12}; dates[4] = new int[]{1, 12}; dates[5] = new int[]{1, 12};
                dates[6] = new int[]{4, 13}; dates[7] = new int[]{4, 13}; dates[8] = new int[]{4, 13};
                dates[9] = new int[]{6, 23}; dates[10] = new int[]{6, 23}; dates[11] = new int[]{6, 23};
                dates[12] = new int[]{2, 24}; dates[13] = new int[]{2, 24}; dates[14] = new int[]{2, 24};
                dates[15] = new int[]{5, 35}; dates[16] = new int[]{5, 35}; dates[17] = new int[]{5, 35};
                dates[18] = new int[]{1, 35}; dates[19] = new int[]{1, 35}; dates[20] = new int[]{1, 35};
                dates[21] = new int[]{4, 36}; dates[22] = new int[]{4, 36}; dates[23] = new int[]{4, 36};
                dates[24] = new int[]{7, 40}; dates[25] = new int[]{7, 40}; dates[26] = new int[]{7, 40};
                dates[27] = new int[]{3, 41}; dates[28] = new int[]{3, 41}; dates[29] = new int[]{3, 41};
            }
            else if(code.equals("J")) {
                dates[0] = new int[]{5, 12}; dates[1] = new int[]{5, 12}; dates[2] = new int[]{5, 12};
                dates[3] = new int[]{1, 12}; dates[4] = new int[]{1, 12}; dates[5] = new int[]{1, 12};
                dates[6] = new int[]{4, 13}; dates[7] = new int[]{4, 13}; dates[8] = new int[]{4, 13};
                dates[9] = new int[]{5, 23}; dates[10] = new int[]{5, 23}; dates[11] = new int[]{5, 23};
                dates[12] = new int[]{1, 23}; dates[13] = new int[]{1, 23}; dates[14] = new int[]{1, 23};
                dates[15] = new int[]{5, 35}; dates[16] = new int[]{5, 35}; dates[17] = new int[]{5, 35};
                dates[18] = new int[]{1, 35}; dates[19] = new int[]{1, 35}; dates[20] = new int[]{1, 35};
                dates[21] = new int[]{4, 36}; dates[22] = new int[]{4, 36}; dates[23] = new int[]{4, 36};
                dates[24] = new int[]{6, 40}; dates[25] = new int[]{6, 40}; dates[26] = new int[]{6, 40};
                dates[27] = new int[]{2, 41}; dates[28] = new int[]{2, 41}; dates[29] = new int[]{2, 41};
            }

            // The row index is week*3 + match, so week 4, match 2 reads dates[14], which for G is
            // day 3 of week 24. Ten weeks of three matches fill all 30 rows exactly.
            for(int i = 0; i < weeks.size(); i++) {
                for(int a = 0; a < weeks.get(i).getMatches().size(); a++) {
                    Match match = weeks.get(i).getMatches().get(a);
                    match.setDayWeekAndYear(dates[i*3+a][0], (byte)dates[i*3+a][1], year);
                    weeks.get(i).getMatches().get(a).setVenue(weeks.get(i).getMatches().get(a).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(a).getAwayTeam()));
                }
            }
        }

        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> matches = new ArrayList<>();

        // Group matches are listed before play-off matches.
        for(Group group : groupPhase) {
            matches.addAll(group.getTodayMatches(time));
        }

        for(Week week : knockoutPhase) {
            matches.addAll(week.getTodayMatches(time));
        }

        return matches;
    }

    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> matches = new ArrayList<>();

        // Uses the same order as getTodayMatches, with each group and week applying the date and
        // team filter itself.
        for(Group group : groupPhase) {
            matches.addAll(group.getMatches(dates, team));
        }

        for(Week week : knockoutPhase) {
            matches.addAll(week.getMatches(dates, team));
        }

        return matches;
    }

    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        // A currentWeek above 9 is returned unchanged, so only values 0 to 9 lead to a group
        // lookup.
        if(this.currentWeek > 9)
            return this.currentWeek;

        // Matches by country code, so a different Country object with the same code still counts.
        // The result is the group's position, 0 for A through 9 for J.
        for(Group group : groupPhase) {
            for (Team team : group.getTeams()) {
                if (team.getCountry().getCode().equals(chosenCountry.getCode()))
                    return this.groupPhase.indexOf(group);
            }
        }

        // A country found in no group also gets 0, the same value as group A.
        return 0;
    }

    public boolean hasGroupPhase() {
        return true;
    }

    public boolean hasKnockoutPhase() {
        return true;
    }

    /**
     * Only group phase 1 and knockout phase 1 exist; the getters for absent phases return null
     * rather than an empty list.
     */
    @Override
    public boolean hasKnockoutPhase0() {
        return false;
    }

    @Override
    public boolean hasGroupPhase1() {
        return true;
    }

    @Override
    public boolean hasKnockoutPhase1() {
        return true;
    }

    @Override
    public boolean hasGroupPhase2() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
    }

    @Override
    public boolean hasGroupPhase3() {
        return false;
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return null;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    @Override
    public List<Group> getGroupPhase2() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }

    @Override
    public List<Group> getGroupPhase3() {
        return null;
    }

    public void initPlayOffFirstRound(List<Country> teamsFromNationsCup) {
        List<CompetitionRecord> teamsRecords = new ArrayList<>();
        List<Team> directQualifications = new ArrayList<>();

        // Each group's first place qualifies directly. Five-team groups send their runner-up's
        // record to the play-off ranking, and six-team groups send the record
        // getTeamForWCQEPlayoff returns.
        for(Group group : groupPhase) {
            List<CompetitionRecord> rec = group.getOrder(null);
            Team directQualifiedTeam = rec.get(0).getTeam();
            directQualifications.add(directQualifiedTeam);
            if(group.getTeams().size() == 5) {
                teamsRecords.add(rec.get(1));
            }
            else if(group.getTeams().size() == 6) {
                teamsRecords.add(group.getTeamForWCQEPlayoff());
            }
        }

        // Ranks the ten records by 3 points per win plus 1 per draw, then by goal difference, best
        // first; remaining ties keep group order because the sort is stable. For example, 5 wins
        // and 2 draws (17) ranks above 4 wins and 4 draws (16) whatever the goals.
        Collections.sort(teamsRecords, new Comparator()
        {
            public int compare(Object o1, Object o2)
            {
                CompetitionRecord p1 = (CompetitionRecord) o1;
                CompetitionRecord p2 = (CompetitionRecord) o2;
                if((p1.getWins() * 3 + p1.getDraws()) > (p2.getWins() * 3 + p2.getDraws()))
                    return -1;
                else if((p1.getWins() * 3 + p1.getDraws()) < (p2.getWins() * 3 + p2.getDraws()))
                    return 1;
                else {
                    if((p1.getGoalsScored() - p1.getGoalsLost()) > (p2.getGoalsScored() - p2.getGoalsLost()))
                        return -1;
                    else if((p1.getGoalsScored() - p1.getGoalsLost()) < (p2.getGoalsScored() - p2.getGoalsLost()))
                        return 1;
                    else
                        return 0;
                }
            }
        });

        List<Team> teams = new ArrayList<>();
        for(CompetitionRecord rec : teamsRecords)
            teams.add(rec.getTeam());

        List<Team> team2 = new ArrayList<>();

        // Walks the Nations Cup list in order and keeps the first two countries that are not the
        // host, not a ranked play-off team and not a group winner. Fewer than two makes
        // team2.get(1) below throw IndexOutOfBoundsException.
        for(int i = 0; i < teamsFromNationsCup.size(); i++) {
            if(!this.host.equals(teamsFromNationsCup.get(i))) {
                if(!teams.contains(teamsFromNationsCup.get(i).getNationalTeam())) {
                    if (!directQualifications.contains(teamsFromNationsCup.get(i).getNationalTeam()))
                        team2.add(teamsFromNationsCup.get(i).getNationalTeam());
                }
            }

            if(team2.size() == 2)
                break;
        }

        List<Team> team0 = new ArrayList<>();
        List<Team> team1 = new ArrayList<>();

        // The five best-ranked teams form team0 and the other five team1; this needs at least ten
        // ranked records, since teams.get(i) is read for i up to 9.
        for(int i = 0; i < 10; i++) {
            if(i < 5)
                team0.add(teams.get(i));
            else
                team1.add(teams.get(i));
        }

        // Shuffling each half separately pairs every top-five team with a random bottom-five team,
        // and never pairs two teams from the same half.
        Collections.shuffle(team0);
        Collections.shuffle(team1);

        // All six matches share day 4 of week 43. Each row is replaced by a two-element array, so
        // the initial second dimension of 1 is never read.
        int[][] dates = new int[6][1];
        dates[0] = new int[]{4, 43}; dates[1] = new int[]{4, 43}; dates[2] = new int[]{4, 43};
        dates[3] = new int[]{4, 43}; dates[4] = new int[]{4, 43}; dates[5] = new int[]{4, 43};
        Week week = new Week("playOff");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(team0.get(0), team1.get(0), this));
        week.getMatches().add(new Match(team0.get(1), team1.get(1), this));
        week.getMatches().add(new Match(team0.get(2), team1.get(2), this));
        week.getMatches().add(new Match(team0.get(3), team1.get(3), this));
        week.getMatches().add(new Match(team0.get(4), team1.get(4), this));
        // The sixth match pairs the two Nations Cup entrants; its index 5 is what
        // getTeamsForPlayoff reads.
        week.getMatches().add(new Match(team2.get(0), team2.get(1), this));
        for(int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte)dates[i][1], year);
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }
        // The first call makes this knockoutPhase index 0, which qualifyTeams and
        // getTeamsForPlayoff read.
        this.knockoutPhase.add(week);
    }

    public void qualifyTeams(UserData userData) {
        List<Team> qualifiedTeams = new ArrayList<>();
        // A host continent id of 1 gives five play-off places, otherwise six; the sixth is the
        // winner of the Nations Cup match at index 5.
        int teamsDirectlyQualified = this.host.getContinent().getId() == 1 ? 5 : 6;
        for(Group group : groupPhase) {
            // The ten group winners come first, so the list ends with 15 or 16 teams.
            qualifiedTeams.add(group.getOrder(null).get(0).getTeam());
        }

        for(int i = 0; i < teamsDirectlyQualified; i++) {
            // Takes the advancing team of each of the first five or six play-off matches, in match
            // order, under the play-off week's rule.
            qualifiedTeams.add(this.knockoutPhase.get(0).getMatches().get(i).getAdvancedTeam(this.knockoutPhase.get(0).getRule()));
        }

        userData.setEuropeWCQualifiedTeams(qualifiedTeams);
    }

    public List<Team> getTeamsForPlayoff() {
        List<Team> teams = new ArrayList<>();

        // Complements qualifyTeams: with host continent id 1, the Nations Cup match winner goes
        // here instead of qualifying directly, and otherwise the list is empty.
        if(this.host.getContinent().getId() == 1)
            teams.add(this.knockoutPhase.get(0).getMatches().get(5).getAdvancedTeam(this.knockoutPhase.get(0).getRule()));

        return teams;
    }
}
