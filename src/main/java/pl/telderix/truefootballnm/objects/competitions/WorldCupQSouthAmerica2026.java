/*
 * Builds and serves a qualification competition played as one league group of nine or ten national
 * teams. draw stores the host, drops it from the entrants if present, sorts the rest by ranking
 * points and passes their teams to initSchedule. initSchedule picks the nine- or ten-team schedule
 * and builds the group's weeks, with fixed dates and venues. The stored host is shared state: its
 * continent id decides the group settings, how many teams qualifyTeams sends on, and which places
 * getTeamsForPlayoff returns. Because of this, draw must run before any of these methods, and
 * before the match queries return anything.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.Rule;
import pl.telderix.truefootballnm.objects.CompetitionRecord;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For10Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.For9Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Only the first group phase is used; the other phase getters return null, and the matching has*
 * methods report false to match.
 */
public class WorldCupQSouthAmerica2026 extends Competition implements Serializable {

    /**
     * Set by draw and dereferenced in initSchedule, qualifyTeams and getTeamsForPlayoff, so each
     * of those throws NullPointerException if draw has not run.
     */
    Country host;
    /**
     * Each initSchedule call appends one group, while qualifyTeams and getTeamsForPlayoff read
     * only index 0.
     */
    List<Group> groupPhase = new ArrayList<>();


    /**
     * Only type, id and year are set here; no group exists until draw is called.
     */
    public WorldCupQSouthAmerica2026(int year) {
        this.type = CompetitionType.WORLD_CUP_QUALIFICATION;
        this.id = "WC_QUALIFICATION_SOUTH_AMERICA";
        this.year = year;
    }


    /**
     * Works on a copy, so the caller's list is not changed; List.remove(Object) takes out only the
     * first entry equal to host.
     */
    public void draw(List<Country> countries, Country host) {
        int hostDif = 0;
        List<Country> teamsList = new ArrayList<>();
        this.host = host;
        teamsList.addAll(countries);
        if (teamsList.contains(host)){
            teamsList.remove(host);
            hostDif = 1;
        }

        // Sorts by descending ranking points, so the best-ranked country gets team index 0. Equal
        // points return 0, and Collections.sort is stable, so tied countries keep their input
        // order.
        Collections.sort(teamsList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country t1 = (Country) o1;
                Country t2 = (Country) o2;
                if (t1.getRankingPoints() > t2.getRankingPoints())
                    return -1;
                else if (t1.getRankingPoints() < t2.getRankingPoints())
                    return 1;
                else
                    return 0;
            }
        });

        Team[] teams;

        // The array size follows only whether the host was removed. The loop below fills it by
        // list size, so more countries than slots throws ArrayIndexOutOfBoundsException, and fewer
        // leaves trailing null slots.
        if(hostDif!=0)
            teams = new Team[9];
        else
            teams = new Team[10];

        for(int i=0;i<teamsList.size();i++) {
            teams[i] = teamsList.get(i).getNationalTeam();
        }
        initSchedule(teams);

    }

    /**
     * Requires host to be set already, which draw does before calling this. A team array of any
     * length other than 9 or 10 adds no group at all.
     */
    public void initSchedule(Team[] teams) {

        Schedule schedule10Teams = new For10Teams2Rounds();
        Schedule schedule9Teams = new For9Teams2Rounds();

        // The continent id comparison drives isSouthAmericaHost, which is recomputed the same way
        // in qualifyTeams and getTeamsForPlayoff.
        boolean isSouthAmericaHost = host.getContinent().getId() == 2;

        int firstTurnTime;
        if (isSouthAmericaHost)
            firstTurnTime = 5;
        else
            firstTurnTime = 6;

        // Worked values: with the flag true, settings is {1, 5, 6, 6, -1, -1, -1, -1}; with it
        // false, it is {1, 6, 7, 7, -1, -1, -1, -1}.
        int[] settings = {1, firstTurnTime, firstTurnTime + 1, firstTurnTime + 1, -1, -1, -1, -1};

        if (teams.length == 10)
            groupPhase.add(new Group("A", Arrays.asList(teams), getWeeksForGroupFor10Teams("A", schedule10Teams, teams), settings));
        else if (teams.length == 9)
            groupPhase.add(new Group("A", Arrays.asList(teams), getWeeksForGroupFor9Teams("A", schedule9Teams, teams), settings));
    }


    /**
     * Builds one Week per schedule round, named "group_phase_" plus the round index. Each schedule
     * entry is a pair of indices into team: the first becomes the Match's first team, and the
     * second its opponent.
     */
    List<Week> getWeeksForGroupFor9Teams(String name, Schedule schedule, Team[] team) {
        List<Week> weeks = new ArrayList<>();
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(team[schedule.getSchedule()[i][j][0]], team[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }
        //przypisanie dat i terminow
        int[][] matchDates = new int[72][2];
        // Rows are laid out four per week, which matches the index i * 4 + j used below. Each
        // pair's first value is passed as the day and its second as the week of setDayWeekAndYear.
        matchDates[0] = new int[]{6, 36};
        matchDates[1] = new int[]{6, 36};
        matchDates[2] = new int[]{6, 36};
        matchDates[3] = new int[]{6, 36};
        matchDates[4] = new int[]{3, 37};
        matchDates[5] = new int[]{3, 37};
        matchDates[6] = new int[]{3, 37};
        matchDates[7] = new int[]{3, 37};
        matchDates[8] = new int[]{5, 41};
        matchDates[9] = new int[]{5, 41};
        matchDates[10] = new int[]{5, 41};
        matchDates[11] = new int[]{5, 41};
        matchDates[12] = new int[]{3, 42};
        matchDates[13] = new int[]{3, 42};
        matchDates[14] = new int[]{3, 42};
        matchDates[15] = new int[]{3, 42};
        matchDates[16] = new int[]{5, 45};
        matchDates[17] = new int[]{5, 45};
        matchDates[18] = new int[]{5, 45};
        matchDates[19] = new int[]{5, 45};
        matchDates[20] = new int[]{3, 46};
        matchDates[21] = new int[]{3, 46};
        matchDates[22] = new int[]{3, 46};
        matchDates[23] = new int[]{3, 46};
        matchDates[24] = new int[]{7, 58};
        matchDates[25] = new int[]{7, 58};
        matchDates[26] = new int[]{7, 58};
        matchDates[27] = new int[]{7, 58};
        matchDates[28] = new int[]{5, 59};
        matchDates[29] = new int[]{5, 59};
        matchDates[30] = new int[]{5, 59};
        matchDates[31] = new int[]{5, 59};
        matchDates[32] = new int[]{5, 63};
        matchDates[33] = new int[]{5, 63};
        matchDates[34] = new int[]{5, 63};
        matchDates[35] = new int[]{5, 63};
        matchDates[36] = new int[]{3, 64};
        matchDates[37] = new int[]{3, 64};
        matchDates[38] = new int[]{3, 64};
        matchDates[39] = new int[]{3, 64};
        matchDates[40] = new int[]{5, 70};
        matchDates[41] = new int[]{5, 70};
        matchDates[42] = new int[]{5, 70};
        matchDates[43] = new int[]{5, 70};
        matchDates[44] = new int[]{3, 71};
        matchDates[45] = new int[]{3, 71};
        matchDates[46] = new int[]{3, 71};
        matchDates[47] = new int[]{3, 71};
        matchDates[48] = new int[]{5, 75};
        matchDates[49] = new int[]{5, 75};
        matchDates[50] = new int[]{5, 75};
        matchDates[51] = new int[]{5, 75};
        matchDates[52] = new int[]{3, 76};
        matchDates[53] = new int[]{3, 76};
        matchDates[54] = new int[]{3, 76};
        matchDates[55] = new int[]{3, 76};
        matchDates[56] = new int[]{5, 88};
        matchDates[57] = new int[]{5, 88};
        matchDates[58] = new int[]{5, 88};
        matchDates[59] = new int[]{5, 88};
        matchDates[60] = new int[]{3, 89};
        matchDates[61] = new int[]{3, 89};
        matchDates[62] = new int[]{3, 89};
        matchDates[63] = new int[]{3, 89};
        matchDates[64] = new int[]{5, 93};
        matchDates[65] = new int[]{5, 93};
        matchDates[66] = new int[]{5, 93};
        matchDates[67] = new int[]{5, 93};
        matchDates[68] = new int[]{3, 94};
        matchDates[69] = new int[]{3, 94};
        matchDates[70] = new int[]{3, 94};
        matchDates[71] = new int[]{3, 94};
        // The flat index assumes at most four matches per week and at most 18 weeks, since 72 / 4
        // = 18; anything larger runs past the table. Example: week 2, match 3 gives index 2 * 4 +
        // 3 = 11, so {5, 41}.
        for (int i = 0; i < weeks.size(); i++) {
            for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                // The week value is cast to byte here; every value in the table is at most 94, so
                // it fits without wrapping.
                weeks.get(i).getMatches().get(j).setDayWeekAndYear(matchDates[i * 4 + j][0], (byte) matchDates[i * 4 + j][1], year);
                // The venue comes from the home team's country, chosen with the away team as the
                // argument, so swapping home and away in the schedule also changes the venue.
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        return weeks;
    }

    /**
     * Same construction as the nine-team version, but the date table holds five rows per week,
     * because each round has one more match.
     */
    List<Week> getWeeksForGroupFor10Teams(String name, Schedule schedule, Team[] team) {
        List<Week> weeks = new ArrayList<>();
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(team[schedule.getSchedule()[i][j][0]], team[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }
        //przypisanie dat i terminow
        int[][] matchDates = new int[90][2];
        // The per-week date pairs repeat the nine-team table in the same order, so both variants
        // play on the same days and weeks.
        matchDates[0] = new int[]{6, 36};
        matchDates[1] = new int[]{6, 36};
        matchDates[2] = new int[]{6, 36};
        matchDates[3] = new int[]{6, 36};
        matchDates[4] = new int[]{6, 36};
        matchDates[5] = new int[]{3, 37};
        matchDates[6] = new int[]{3, 37};
        matchDates[7] = new int[]{3, 37};
        matchDates[8] = new int[]{3, 37};
        matchDates[9] = new int[]{3, 37};
        matchDates[10] = new int[]{5, 41};
        matchDates[11] = new int[]{5, 41};
        matchDates[12] = new int[]{5, 41};
        matchDates[13] = new int[]{5, 41};
        matchDates[14] = new int[]{5, 41};
        matchDates[15] = new int[]{3, 42};
        matchDates[16] = new int[]{3, 42};
        matchDates[17] = new int[]{3, 42};
        matchDates[18] = new int[]{3, 42};
        matchDates[19] = new int[]{3, 42};
        matchDates[20] = new int[]{5, 45};
        matchDates[21] = new int[]{5, 45};
        matchDates[22] = new int[]{5, 45};
        matchDates[23] = new int[]{5, 45};
        matchDates[24] = new int[]{5, 45};
        matchDates[25] = new int[]{3, 46};
        matchDates[26] = new int[]{3, 46};
        matchDates[27] = new int[]{3, 46};
        matchDates[28] = new int[]{3, 46};
        matchDates[29] = new int[]{3, 46};
        matchDates[30] = new int[]{7, 58};
        matchDates[31] = new int[]{7, 58};
        matchDates[32] = new int[]{7, 58};
        matchDates[33] = new int[]{7, 58};
        matchDates[34] = new int[]{7, 58};
        matchDates[35] = new int[]{5, 59};
        matchDates[36] = new int[]{5, 59};
        matchDates[37] = new int[]{5, 59};
        matchDates[38] = new int[]{5, 59};
        matchDates[39] = new int[]{5, 59};
        matchDates[40] = new int[]{5, 63};
        matchDates[41] = new int[]{5, 63};
        matchDates[42] = new int[]{5, 63};
        matchDates[43] = new int[]{5, 63};
        matchDates[44] = new int[]{5, 63};
        matchDates[45] = new int[]{3, 64};
        matchDates[46] = new int[]{3, 64};
        matchDates[47] = new int[]{3, 64};
        matchDates[48] = new int[]{3, 64};
        matchDates[49] = new int[]{3, 64};
        matchDates[50] = new int[]{5, 70};
        matchDates[51] = new int[]{5, 70};
        matchDates[52] = new int[]{5, 70};
        matchDates[53] = new int[]{5, 70};
        matchDates[54] = new int[]{5, 70};
        matchDates[55] = new int[]{3, 71};
        matchDates[56] = new int[]{3, 71};
        matchDates[57] = new int[]{3, 71};
        matchDates[58] = new int[]{3, 71};
        matchDates[59] = new int[]{3, 71};
        matchDates[60] = new int[]{5, 75};
        matchDates[61] = new int[]{5, 75};
        matchDates[62] = new int[]{5, 75};
        matchDates[63] = new int[]{5, 75};
        matchDates[64] = new int[]{5, 75};
        matchDates[65] = new int[]{3, 76};
        matchDates[66] = new int[]{3, 76};
        matchDates[67] = new int[]{3, 76};
        matchDates[68] = new int[]{3, 76};
        matchDates[69] = new int[]{3, 76};
        matchDates[70] = new int[]{5, 88};
        matchDates[71] = new int[]{5, 88};
        matchDates[72] = new int[]{5, 88};
        matchDates[73] = new int[]{5, 88};
        matchDates[74] = new int[]{5, 88};
        matchDates[75] = new int[]{3, 89};
        matchDates[76] = new int[]{3, 89};
        matchDates[77] = new int[]{3, 89};
        matchDates[78] = new int[]{3, 89};
        matchDates[79] = new int[]{3, 89};
        matchDates[80] = new int[]{5, 93};
        matchDates[81] = new int[]{5, 93};
        matchDates[82] = new int[]{5, 93};
        matchDates[83] = new int[]{5, 93};
        matchDates[84] = new int[]{5, 93};
        matchDates[85] = new int[]{3, 94};
        matchDates[86] = new int[]{3, 94};
        matchDates[87] = new int[]{3, 94};
        matchDates[88] = new int[]{3, 94};
        matchDates[89] = new int[]{3, 94};
        // Example: week 3, match 0 gives index 3 * 5 + 0 = 15, so {3, 42}; the 90 rows cover 18
        // weeks of five matches.
        for (int i = 0; i < weeks.size(); i++) {
            for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                weeks.get(i).getMatches().get(j).setDayWeekAndYear(matchDates[i * 5 + j][0], matchDates[i * 5 + j][1], year);
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        return weeks;
    }

    /**
     * Takes the first topX entries of the first group's final order and hands them to userData.
     * The flag true gives places one to five, and false gives places one to six.
     */
    public void qualifyTeams(UserData userData) {
        List<Team> teamsList = new ArrayList<>();
        int topX;
        boolean isSouthAmericaHost = host.getContinent().getId() == 2;
        if (isSouthAmericaHost)
            topX = 5;
        else
            topX = 6;

        for (int i = 0; i < topX; i++) {
            // getOrder is called on every pass, so the standings are taken again each time rather
            // than once before the loop.
            teamsList.add(groupPhase.get(0).getOrder(null).get(i).getTeam());
        }
        userData.setSouthAmericaWCQualifiedTeams(teamsList);
    }

    /**
     * Returns the places right after those taken by qualifyTeams. With the flag true it returns
     * order indices 5 and 6 (sixth and seventh); otherwise only index 6 (seventh), since index 5
     * has already qualified.
     */
    public List<Team> getTeamsForPlayoff() {
        boolean isSouthAmericaHost = host.getContinent().getId() == 2;
        List<Team> teamsList = new ArrayList<>();
        if (isSouthAmericaHost) {
            teamsList.add(groupPhase.get(0).getOrder(null).get(5).getTeam());
            teamsList.add(groupPhase.get(0).getOrder(null).get(6).getTeam());
        } else
            teamsList.add(groupPhase.get(0).getOrder(null).get(6).getTeam());
        return teamsList;
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> result = new ArrayList<>();
        for (Group g : groupPhase)
            result.addAll(g.getTodayMatches(time));
        return result;
    }

    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> result = new ArrayList<>();
        for (Group g : groupPhase)
            result.addAll(g.getMatches(dates, team));
        return result;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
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

}
