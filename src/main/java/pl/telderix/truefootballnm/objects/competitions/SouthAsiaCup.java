/*
 * Runs a seven-nation regional cup in one host country. draw shuffles the given countries into a
 * group of four and a group of three. initSchedule then builds Groups whose matches get fixed days
 * in week 50 and 51 at the host's first stadium. Knockout weeks are appended to knockoutPhase in
 * call order, so initSemifinals must come before initFinalMatch, which reads index 0.
 * getTodayMatches and getMatches search the groups first, then the knockout weeks.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
import pl.telderix.truefootballnm.objects.schedules.For3Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class SouthAsiaCup extends Competition{
    /**
     * Holds group A (four teams) at index 0 and group B (three teams) at index 1, as appended by
     * initSchedule.
     */
    List<Group>groupPhase;
    List<Week> knockoutPhase;
    /**
     * Its first sorted stadium hosts every match, so it needs at least one stadium.
     */
    Country host;
    public SouthAsiaCup(int year, Country host) {
        groupPhase = new ArrayList<>();
        knockoutPhase = new ArrayList<>();
        type = CompetitionType.REGIONAL_CUP;
        id = "SOUTH_ASIA_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * Needs at least seven countries. After shuffling, the first four national teams form group A
     * and the next three form group B; any countries beyond seven are left out.
     */
    public void draw(UserData game, int y, List<Country> countries){
        Team[][] teams = new Team[2][];
        List<Team> teamsList = new ArrayList<>();
        for(Country country : countries){
            teamsList.add(country.getNationalTeam());
        }
        Collections.shuffle(teamsList);
        teams[0] =new Team[]{teamsList.get(0),teamsList.get(1),teamsList.get(2),teamsList.get(3)};
        teams[1] = new Team[]{teamsList.get(4),teamsList.get(5),teamsList.get(6)};

        initSchedule(teams);
    }
    public void initSchedule(Team teams[][]){
        Schedule schedule = new For4Teams1Round();
        Schedule schedule2 = new For3Teams1Round();
        // Both groups share this array, which is passed to Group unchanged. Group A uses the
        // four-team schedule and group B the three-team one.
        int advancingTeams[] = {1,2,-1,-1,-1,-1,-1,-1};
        groupPhase.add(new Group("A", Arrays.asList(teams[0]), getWeeksForGroup("A", schedule, teams[0]),
                advancingTeams));
        groupPhase.add(new Group("B", Arrays.asList(teams[1]), getWeeksForGroup("B", schedule2, teams[1]),
                advancingTeams));
    }
    /**
     * Creates one Week per schedule round from the schedule's index pairs, then dates every match
     * from the table that matches the group id; each id keeps its own table and its own index
     * rule.
     */
    List<Week> getWeeksForGroup(String groupId, Schedule schedule, Team teams[]){
        List<Week>weeks = new ArrayList<>();
        List<Stadium> stadiums = host.getSortedStadiums();
        for(int i=0; i < schedule.getSchedule().length; i++){
            Week week = new Week("group_phase_"+i);
            week.setRule(Rule.GROUP_MATCH);
            for(int j=0; j < schedule.getSchedule()[i].length; j++){
                Match match = new Match(teams[schedule.getSchedule()[i][j][0]], teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }
        int data[][] = new int[6][2];     //day, week
        int stadiumsForData[] = new int[6];
        // Group A has six rows, two per week: week i, match j reads row i*2+j, so week 1, match 1
        // gets row 3, which is day 7 of week 50. Every stadium number is 1, so all matches use
        // stadiums.get(0).
        if(groupId.equals("A")){
            data[0] = new int[]{5, 50};
            data[1] = new int[]{5, 50};
            data[2] = new int[]{7, 50};
            data[3] = new int[]{7, 50};
            data[4] = new int[]{2, 51};
            data[5] = new int[]{2, 51};
            stadiumsForData[0] = 1;
            stadiumsForData[1] = 1;
            stadiumsForData[2] = 1;
            stadiumsForData[3] = 1;
            stadiumsForData[4] = 1;
            stadiumsForData[5] = 1;
            for(int i=0; i<weeks.size(); i++){
                for(int j=0;j<weeks.get(i).getMatches().size();j++){
                    Match match = weeks.get(i).getMatches().get(j);
                    int index = i*2+j;
                    match.setDayWeekAndYear(data[index][0], (byte)data[index][1], year);
                    weeks.get(i).getMatches().get(j).setVenue(stadiums.get(stadiumsForData[index]-1));
                }
            }
        }else if(groupId.equals("B")){
            // Group B reads row i+j, which stays distinct only while every week holds a single
            // match. For example, week 2, match 0 gives row 2, which is day 1 of week 50.
            int data2[][] = new int[3][2];     //day, week
            int stadiumsForData2[] = new int[3];
            data2[0] = new int[]{4, 50};
            data2[1] = new int[]{6, 50};
            data2[2] = new int[]{1, 50};
            stadiumsForData2[0] = 1;
            stadiumsForData2[1] = 1;
            stadiumsForData2[2] = 1;
            for(int i=0; i<weeks.size(); i++){
                for(int j=0;j<weeks.get(i).getMatches().size();j++){
                    Match match = weeks.get(i).getMatches().get(j);
                    int index = i+j;
                    match.setDayWeekAndYear(data2[index][0], (byte)data2[index][1], year);
                    weeks.get(i).getMatches().get(j).setVenue(stadiums.get(stadiumsForData2[index]-1));
                }
            }
        }
        return weeks;
    }

    /**
     * Collects from the groups and then from the knockout weeks; the result is empty before draw
     * has run.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> result = new ArrayList<>();
        for(Group group : groupPhase){
            result.addAll(group.getTodayMatches(time));
        }
        for(Week week : knockoutPhase){
            result.addAll(week.getTodayMatches(time));
        }
        return result;
    }

    /**
     * Uses the same order as getTodayMatches, with the filtering left to Group and Week.
     */
    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> result = new ArrayList<>();
        for(Group group : groupPhase){
            result.addAll(group.getMatches(dates, team));
        }
        for(Week week : knockoutPhase){
            result.addAll(week.getMatches(dates, team));
        }
        return result;
    }

    /**
     * Needs both groups to exist. By getOrder(null) position, A's 0 meets B's 1 and B's 0 meets
     * A's 1, both on day 4 of week 51 at the first sorted stadium. The week becomes knockoutPhase
     * index 0.
     */
    public void initSemifinals(){
        List<Stadium> stadiums = host.getSortedStadiums();
        Stadium stadium = stadiums.get(0);
        int dates[][] = new int[2][2];
        dates[0] = new int[]{4, 51};
        dates[1] = new int[]{4, 51};
        Week week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(),
                groupPhase.get(1).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(),
                groupPhase.get(0).getOrder(null).get(1).getTeam(), this));
        for(int i = 0; i < week.getMatches().size(); i++){
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte)dates[i][1], year);
            week.getMatches().get(i).setVenue(stadium);
        }
        knockoutPhase.add(week);
    }
    /**
     * Must follow initSemifinals, because it reads index 0. It pairs the advancing teams of the
     * two semifinals, each found using the semifinal week's own rule, and plays the match on day 6
     * of week 51.
     */
    public void initFinalMatch(){
        List<Stadium> stadiums = host.getSortedStadiums();
        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().get(0).setDayWeekAndYear(6, (byte)51, year);
        week.getMatches().get(0).setVenue(stadiums.get(0));
        knockoutPhase.add(week);
    }

    /**
     * Only group phase 1 and knockout phase 1 exist: those getters return the field lists
     * themselves, and the other phase getters return null.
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
    public boolean hasKnockoutPhase1() {
        return true;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase0() {
        return false;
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
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return null;
    }

    @Override
    public Country getHost() {
        return host;
    }

    @Override
    public int getCurrentGroupOrWeek(Country myCountry) {
        return 0;
    }
}
