/*
 * Runs a one-group qualifier for the regional cup. draw takes every country in the zone with id
 * 13, places the four with the fewest ranking points in group A and adds the rest straight to
 * qualifiedTeams. One of the four, picked at random, becomes host, and all group matches are
 * scheduled at its first stadium. After the group is played, qualifyTeams appends the group
 * winner, so qualifiedTeams lists the directly qualified teams followed by the winner.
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

public class SouthEastAsiaCupQ extends Competition {

    Country host;
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Directly qualified teams in ascending ranking order, then the group winner added by
     * qualifyTeams.
     */
    List<Team> qualifiedTeams = new ArrayList<>();

    public SouthEastAsiaCupQ(int year) {
        type = CompetitionType.REGIONAL_CUP_QUALIFICATION;
        id = "SOUTH_EAST_ASIA_CUP_QUALIFICATION";
        this.year = year;
    }

    /**
     * Order matters: host must be set before initSchedule, because getWeeksForGroup reads its
     * stadiums. The zone needs at least four countries, or groups keeps null slots that the host
     * pick can land on. A second call adds another group and more qualified teams.
     */
    public void draw(UserData ud, int year) {
        Draw draw = new Draw();

        List<Country> teams = new ArrayList<>();
        Zone southEastAsia = Zone.getZoneWithId(13, ud.getZones());
        for (Country c : southEastAsia.getCountries()) {
            teams.add(c);
        }
        // ascending by ranking points: the four weakest play the qualification
        Collections.sort(teams, new Comparator<Country>() {
            @Override
            public int compare(Country c1, Country c2) {
                if (c1.getRankingPoints() > c2.getRankingPoints()) {
                    return 1;
                }
                if (c1.getRankingPoints() < c2.getRankingPoints()) {
                    return -1;
                }
                return 0;
            }
        });

        Team[] groups = new Team[4];
        // Example with ten countries: indexes 0 to 3 form the group, and indexes 4 to 9, the six
        // strongest, qualify directly.
        for (int i = 0; i < teams.size(); i++) {
            if (i < 4) {
                groups[i] = teams.get(i).getNationalTeam();
            } else {
                qualifiedTeams.add(teams.get(i).getNationalTeam());
            }
        }

        Random random = new Random();
        // nextInt(4) returns 0 to 3, so each group member is equally likely to host.
        host = groups[random.nextInt(4)].getCountry();

        initSchedule(groups);
    }

    public void initSchedule(Team[] groups) {
        For4Teams1Round schedule = new For4Teams1Round();
        int[] matchesForQualification = new int[]{1, 1, -1, -1, -1, -1 , -1, -1};
        groupPhase.add(new Group("A", Arrays.asList(groups), getWeeksForGroup("A", schedule, groups), matchesForQualification));
    }

    /**
     * Schedule entries are [week][match][side] indexes into groups, with side 0 at home and side 1
     * away; here the home side does not change the venue, since every match uses the same stadium.
     */
    List<Week> getWeeksForGroup(String group, Schedule schedule, Team[] groups) {
        List<Week> weeks = new ArrayList<>();
        for (int week = 0; week < schedule.getSchedule().length; week++) {
            Week w = new Week("group_phase_" + week);
            w.setRule(Rule.GROUP_MATCH);
            for (int match = 0; match < schedule.getSchedule()[week].length; match++) {
                Match m = new Match(groups[schedule.getSchedule()[week][match][0]],groups[schedule.getSchedule()[week][match][1]], this);
                w.getMatches().add(m);
            }
            weeks.add(w);
        }

        // all matches are played at the host's first stadium; dates are day and week
        Stadium stadium = host.getStadiums().get(0);
        int[][] dates = new int[6][2];
        dates[0] = new int[] {7, 41};
        dates[1] = new int[] {7, 41};
        dates[2] = new int[] {3, 42};
        dates[3] = new int[] {3, 42};
        dates[4] = new int[] {6, 42};
        dates[5] = new int[] {6, 42};
        // The flat index week*2+match assumes two matches a week and six in all. Example: week 2,
        // match 1 is index 5, day 6 of week 42 of year.
        for (int week = 0; week < weeks.size(); week++) {
            for (int match = 0; match < weeks.get(week).getMatches().size(); match++) {
                weeks.get(week).getMatches().get(match).setDayWeekAndYear(dates[week * 2 + match][0], (byte) dates[week * 2 + match][1], year);
                weeks.get(week).getMatches().get(match).setVenue(stadium);
            }
        }

        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time date) {
        List<Match> todayMatches = new ArrayList<>();
        for (Group group : groupPhase) {
            todayMatches.addAll(group.getTodayMatches(date));
        }
        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> matchesIds, Team defaultTeam) {
        List<Match> matches = new ArrayList<>();
        for (Group group : groupPhase) {
            matches.addAll(group.getMatches(matchesIds, defaultTeam));
        }
        return matches;
    }

    public void qualifyTeams(UserData ud) {
        // Takes position 0 of getOrder(null) for the only group, so it should run after the
        // group's matches are played; a second call adds the winner again.
        qualifiedTeams.add(groupPhase.get(0).getOrder(null).get(0).getTeam());
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    public List<Team> getQualifiedTeams() {
        return qualifiedTeams;
    }

    public void setQualifiedTeams(List<Team> qualifiedTeams) {
        // Replaces the list, so a later qualifyTeams appends to the list passed in here.
        this.qualifiedTeams = qualifiedTeams;
    }

    /**
     * Always 0, whatever country is passed.
     */
    @Override
    public int getCurrentGroupOrWeek(Country myCountry) {
        return 0;
    }

    /**
     * Only the first group phase exists; the other phase getters return null, matching the false
     * has flags below.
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
}
