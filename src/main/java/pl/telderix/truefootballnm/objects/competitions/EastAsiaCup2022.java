/*
 * Sets up a one-group regional cup held in a host country and answers the season's queries about
 * its matches. draw packs the given teams into a four-slot array, and initSchedule wraps them in
 * group "A" together with the weeks built by getWeeksForGroup. That method turns the schedule's
 * rounds into matches and gives each match a fixed day, week and venue from the host's stadiums.
 * The getters expose that group as the only phase, and the query methods merge what the group
 * returns, so draw must run before any query finds a match.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.Rule;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Stadium;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class EastAsiaCup2022 extends Competition{
    /**
     * Holds the single group added by initSchedule; it stays empty until draw runs, so the queries
     * return empty lists before that.
     */
    List<Group> groupPhase = new ArrayList<>();
    Country host;

    public EastAsiaCup2022(int year, Country host) {
        this.type = CompetitionType.REGIONAL_CUP;
        this.id = "EAST_ASIA_CUP";
        this.year = year;
        this.host = host;
    }


    /**
     * The year argument is not read, because the match dates take the year set in the constructor.
     * The list may hold at most four teams: a fifth would run past the array, and fewer leave null
     * slots that are passed on to the group and its matches.
     */
    public void draw(UserData ud, int year, List<Team> teams) {
        Team[] teamArray = new Team[4];
        for(int i = 0; i < teams.size(); i++){
            teamArray[i] = teams.get(i);
        }
        initSchedule(teamArray);
    }

    public void initSchedule(Team[] teams){
        Schedule schedule = new For4Teams1Round();
        String name = "A";
        groupPhase.add(new Group(name, Arrays.asList(teams), getWeeksForGroup(name, schedule, teams), new int[] {1,1,-1,-1,-1,-1,-1,-1}));
    }

    /**
     * Each entry of getSchedule()[i] is a pair of indexes into teams, passed in that order to
     * Match. After the weeks are built, a second pass gives each match its date and venue from the
     * tables below.
     */
    List<Week> getWeeksForGroup(String group, Schedule schedule, Team[] teams){
        List<Week> weeks = new ArrayList<>();

        List<Stadium> stadiums = host.getSortedStadiums();

        for(int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);

            for(int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(teams[schedule.getSchedule()[i][j][0]], teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }

        // day and week of the year for each match, in schedule order
        int[][] dates = new int[6][2];
        // 1-based index into the host's sorted stadiums for each match
        int[] stadiumNumbers = {1,1,1,1,1,1};

        dates[0] = new int[] {3, 29};
        dates[1] = new int[] {4, 29};
        dates[2] = new int[] {1, 29};
        dates[3] = new int[] {1, 29};
        dates[4] = new int[] {4, 30};
        dates[5] = new int[] {4, 30};


        for(int i = 0; i < weeks.size(); i++){
            for(int j = 0; j < weeks.get(i).getMatches().size(); j++){
                Match match = weeks.get(i).getMatches().get(j);
                // Flattens the week and the match position into one index, which assumes at most
                // two matches per week and six in all; for example, week 2, match 1 gives m = 2*2
                // + 1 = 5, which takes the last date, {4, 30}.
                int m = i*2 + j;
                match.setDayWeekAndYear(dates[m][0], (byte)dates[m][1], year);
                // Subtracting one turns the 1-based number into a list index, so 1 picks the first
                // of the host's sorted stadiums; the host must have at least one stadium.
                weeks.get(i).getMatches().get(j).setVenue(stadiums.get(stadiumNumbers[m] - 1));
            }
        }

        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time today) {
        List<Match> todayMatches = new ArrayList<>();
        for(Group group: groupPhase){
            todayMatches.addAll(group.getTodayMatches(today));
        }

        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> matches = new ArrayList<>();
        for(Group group: groupPhase){
            matches.addAll(group.getMatches(dates,team));
        }

        return matches;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    /**
     * This getter and the other null-returning phase getters pair with has-flags that return
     * false; only the first group phase exists.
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

    @Override
    public int getCurrentGroupOrWeek(Country country) {
        return 0;
    }

    @Override
    public Country getHost() {
        return host;
    }
}
