/*
 * Sets up and runs a seven-team regional cup staged in one host country: four teams play in group
 * A and three in group B, then the knockout rounds follow. draw splits the teams, initSchedule
 * builds both groups, and getWeeksForGroup turns each schedule's index pairs into matches with
 * fixed days and venues. The knockout weeks go into one shared list, and later steps read them
 * back by position, so the init methods must run in the order described at init3rdPlaceMatch.
 * Match lookups search the groups first and then the knockout weeks.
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
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For3Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class CentralAmericaCup extends Competition {

    /**
     * Holds group A at index 0 and group B at index 1, which the semifinal and fifth-place
     * pairings rely on.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Knockout weeks in the order they were added; later rounds find earlier rounds by index, not
     * by name.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Filled only by init3rdPlaceMatch, which appends five teams on each call.
     */
    List<Team> americaCupQualifiedTeams = new ArrayList<>();
    Country host;

    public CentralAmericaCup(int year, Country host) {
        this.type = CompetitionType.REGIONAL_CUP;
        this.id = "CENTRAL_AMERICA_CUP";
        this.year = year;
        this.host = host;
    }

    public void draw(List<Team> qualifiedTeams) {
        // Needs at least seven teams, and entries past the seventh are ignored; list positions 0
        // to 3 go to group A and 4 to 6 to group B.
        Team[][] teams = {{qualifiedTeams.get(0), qualifiedTeams.get(1), qualifiedTeams.get(2), qualifiedTeams.get(3)}, {qualifiedTeams.get(4), qualifiedTeams.get(5), qualifiedTeams.get(6)}};
        initSchedule(teams);
    }

    public void initSchedule(Team[][] teams) {
        Schedule scheduleA = new For4Teams1Round();
        Schedule scheduleB = new For3Teams1Round();
        int[] restDays = {1, 2, -1, -1, -1, -1, -1, -1};
        groupPhase.add(new Group("A", Arrays.asList(teams[0]), getWeeksForGroup("A", scheduleA, teams[0]), restDays));
        groupPhase.add(new Group("B", Arrays.asList(teams[1]), getWeeksForGroup("B", scheduleB, teams[1]), restDays));
    }

    List<Week> getWeeksForGroup(String group, Schedule schedule, Team[] groupTeams) {
        List<Week> weeks = new ArrayList<>();
        List<Stadium> stadiums = host.getSortedStadiums();
        // Builds one Week per schedule round, and each entry in a round is a pair of indexes into
        // groupTeams.
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                // Index 0 of a pair is the home side and index 1 the away side.
                Team home = groupTeams[schedule.getSchedule()[i][j][0]];
                Team away = groupTeams[schedule.getSchedule()[i][j][1]];
                Match match = new Match(home, away, this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }

        //day, week
        int[][] dayAndMonth = new int[6][2];
        int[] groupVenues = new int[6];

        // Any group name other than A or B leaves its matches with no date or venue.
        if(group.equals("A")) {
            dayAndMonth[0] = new int[]{2, 36};
            dayAndMonth[1] = new int[]{2, 36};
            dayAndMonth[2] = new int[]{4, 36};
            dayAndMonth[3] = new int[]{4, 36};
            dayAndMonth[4] = new int[]{6, 36};
            dayAndMonth[5] = new int[]{6, 36};
            groupVenues[0] = 1;
            groupVenues[1] = 1;
            groupVenues[2] = 1;
            groupVenues[3] = 1;
            groupVenues[4] = 1;
            groupVenues[5] = 1;

            // Slot i*2+j assumes no more than two matches per week and three weeks in all, to fit
            // the six slots. For example, week 1, match 1 takes slot 3, which is day 4 of week 36.
            for(int i=0; i<weeks.size(); i++) {
                for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                    weeks.get(i).getMatches().get(j).setDayWeekAndYear(dayAndMonth[i*2+j][0], (byte)dayAndMonth[i*2+j][1], year);
                    // Each venue value is one-based, so 1 picks the first of the host's sorted
                    // stadiums.
                    weeks.get(i).getMatches().get(j).setVenue(stadiums.get(groupVenues[i*2+j]-1));
                }
            }
        }else if(group.equals("B")) {
            // Group B has only three slots, one per week, on days 2, 4 and 6 of week 36.
            dayAndMonth = new int[3][2];
            groupVenues = new int[3];
            dayAndMonth[0] = new int[]{2, 36};
            dayAndMonth[1] = new int[]{4, 36};
            dayAndMonth[2] = new int[]{6, 36};
            groupVenues[0] = 1;
            groupVenues[1] = 1;
            groupVenues[2] = 1;

            for(int i=0; i<weeks.size(); i++) {
                for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                    // Slot i+j is only distinct while each week holds a single match. For example,
                    // week 2, match 0 takes slot 2, which is day 6. A second match in week 2 would
                    // reach slot 3 and go past the array.
                    weeks.get(i).getMatches().get(j).setDayWeekAndYear(dayAndMonth[i+j][0], (byte)dayAndMonth[i+j][1], year);
                    weeks.get(i).getMatches().get(j).setVenue(stadiums.get(groupVenues[i+j]-1));
                }
            }
        }

        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        // Group matches come before knockout matches in the result.
        List<Match> todayMatches = new ArrayList<>();
        for (Group group : groupPhase)
            todayMatches.addAll(group.getTodayMatches(time));
        for (Week week : knockoutPhase)
            todayMatches.addAll(week.getTodayMatches(time));
        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> date2, Team myTeam) {
        List<Match> myTeamMatches = new ArrayList<>();
        for (Group group : groupPhase)
            myTeamMatches.addAll(group.getMatches(date2, myTeam));
        for (Week week : knockoutPhase)
            myTeamMatches.addAll(week.getMatches(date2, myTeam));
        return myTeamMatches;
    }

    /**
     * Only group phase 1 and knockout phase 1 are used here, so the other phase getters return
     * null and the has-methods below report the same layout.
     */
    @Override
    public List<Week> getKnockoutPhase0() { return null; }

    @Override
    public List<Group> getGroupPhase1() { return groupPhase; }

    @Override
    public List<Week> getKnockoutPhase1() { return knockoutPhase; }

    @Override
    public List<Group> getGroupPhase2() { return null; }

    @Override
    public List<Week> getKnockoutPhase2() { return null; }

    @Override
    public List<Group> getGroupPhase3() { return null; }

    /**
     * Returns 0 whatever country is passed.
     */
    @Override
    public int getCurrentGroupOrWeek(Country myCountry) { return 0; }

    @Override
    public boolean hasGroupPhase1() { return true; }

    @Override
    public boolean hasKnockoutPhase0() { return false; }

    @Override
    public boolean hasKnockoutPhase1() { return true; }

    @Override
    public boolean hasGroupPhase2() { return false; }

    @Override
    public boolean hasKnockoutPhase2() { return false; }

    @Override
    public boolean hasGroupPhase3() { return false; }

    /**
     * Reads the final group standings, so it belongs after the group matches are played. Both
     * semifinals fall on day 2 of week 37 at the first stadium.
     */
    public void initSemiFinals() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] venues = {1, 1};
        //day, week
        int[][] dayAndMonth = new int[2][2];
        dayAndMonth[0] = new int[]{2, 37};
        dayAndMonth[1] = new int[]{2, 37};

        Week week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Each group winner meets the runner-up of the other group, with the winner at home.
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), groupPhase.get(1).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), groupPhase.get(0).getOrder(null).get(1).getTeam(), this));
        for(int j = 0; j < week.getMatches().size(); j++) {
            week.getMatches().get(j).setDayWeekAndYear(dayAndMonth[j][0], (byte)dayAndMonth[j][1], year);
            week.getMatches().get(j).setVenue(stadiums.get(venues[j]-1));
        }
        knockoutPhase.add(week);
    }

    public void init5thPlaceMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();

        Week week = new Week("fifthPlaceMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Pairs the two third-placed teams. This week must be added before the semifinals, because
        // init3rdPlaceMatch expects it at index 0 and the two-match semifinal week at index 1.
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(2).getTeam(), groupPhase.get(1).getOrder(null).get(2).getTeam(), this));

        week.getMatches().get(0).setDayWeekAndYear(2, (byte)37, year);
        week.getMatches().get(0).setVenue(stadiums.get(0));

        knockoutPhase.add(week);
    }

    public void init3rdPlaceMatch() {
        // Index 0 must be the one-match fifth-place week and index 1 the two-match semifinal week;
        // in any other order, get(1).getMatches().get(1) fails. The qualified teams are the
        // fifth-place winner plus all four semifinalists, and calling this method twice adds them
        // again.
        americaCupQualifiedTeams.add(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()));
        americaCupQualifiedTeams.add(knockoutPhase.get(1).getMatches().get(0).getHomeTeam());
        americaCupQualifiedTeams.add(knockoutPhase.get(1).getMatches().get(0).getAwayTeam());
        americaCupQualifiedTeams.add(knockoutPhase.get(1).getMatches().get(1).getHomeTeam());
        americaCupQualifiedTeams.add(knockoutPhase.get(1).getMatches().get(1).getAwayTeam());

        List<Stadium> stadiums = host.getSortedStadiums();

        Week week = new Week("thirdPlaceMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // The two semifinal losers meet on day 4 of week 37, and the winner is decided by the
        // semifinal week's rule.
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getLostTeam(knockoutPhase.get(1).getRule()), this));

        week.getMatches().get(0).setDayWeekAndYear(4, (byte)37, year);
        week.getMatches().get(0).setVenue(stadiums.get(0));

        knockoutPhase.add(week);
    }

    public void initFinalMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();

        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Pairs the two semifinal winners on the same day and at the same stadium as the
        // third-place match. It only reads indexes 0 and 1, so it can run before or after
        // init3rdPlaceMatch.
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));

        week.getMatches().get(0).setDayWeekAndYear(4, (byte)37, year);
        week.getMatches().get(0).setVenue(stadiums.get(0));

        knockoutPhase.add(week);
    }

    public List<Team> getAmericaCupQualifiedTeams() {
        return americaCupQualifiedTeams;
    }

    /**
     * Replaces the list outright, so later calls to init3rdPlaceMatch append into the list passed
     * in here.
     */
    public void setAmericaCupQualifiedTeams(List<Team> americaCupQualifiedTeams) {
        this.americaCupQualifiedTeams = americaCupQualifiedTeams;
    }

    @Override
    public Country getHost() { return host; }
}
