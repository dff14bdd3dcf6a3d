/*
 * Splits a list of national teams by ranking for a qualification round. The four lowest-ranked
 * teams play one round-robin group, and the next seven lowest go straight onto the qualified list.
 * draw sorts and slices the countries, then initFirstSchedule and getWeeksForFirstGroupPhase turn
 * the four teams into dated group matches. getTeamForOceaniaCup later reads the leader of that
 * group. Until draw runs, the group list is empty, so match lookups find nothing.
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
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Stadium;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class OceaniaCupQ2021 extends Competition {
    /**
     * Each call to initFirstSchedule appends one group, and getTeamForOceaniaCup reads only the
     * first.
     */
    List<Group> groupPhase1 = new ArrayList<>();
    /**
     * draw appends seven teams here, ordered from lowest to highest ranking points.
     */
    List<Team> teamsQualifiedToOceaniaCup = new ArrayList<>();

    public OceaniaCupQ2021(int year) {
        this.type = CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION;
        this.id = "OCEANIA_CUP_QUALIFICATION";
        this.year = year;
    }

    public void draw(List<Country> nationalTeams) {
        List<Country> nonseeded = new ArrayList<>();
        nonseeded.addAll(nationalTeams);
        // Sorts from highest to lowest points, so the weakest teams sit at the tail.
        // Collections.sort is stable, so tied countries keep their input order.
        Collections.sort(nonseeded, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country c1 = (Country) o1;
                Country c2 = (Country) o2;
                if (c1.getRankingPoints() > c2.getRankingPoints()) {
                    return -1;
                }
                else if (c1.getRankingPoints() < c2.getRankingPoints()) {
                    return +1;
                }
                else {
                    return 0;
                }
            }
        });
        List<Country> seeded = new ArrayList<>();
        // Moves the four lowest-ranked countries off the tail, so seeded[0] is the lowest.
        // remove(Object) drops the first equal element, so a country listed twice would lose an
        // earlier copy. With fewer than eleven countries, one of these two loops calls get(-1) and
        // throws.
        for(int k = 0; k < 4; k++) {
            seeded.add(nonseeded.get(nonseeded.size() - 1));
            nonseeded.remove(nonseeded.get(nonseeded.size() - 1));
        }
        // Takes the next seven from the tail. For example, with 15 countries sorted best to worst,
        // positions 15 to 12 form the group, 11 to 5 qualify directly, and the top four stay in
        // nonseeded.
        for(int k = 0; k < 7; k++) {
            teamsQualifiedToOceaniaCup.add(nonseeded.get(nonseeded.size() - 1).getNationalTeam());
            nonseeded.remove(nonseeded.get(nonseeded.size() - 1));
        }
        Team[] playersInFirstGroupPhase = new Team[4];
        // Positions matter because the schedule refers to teams by index into this array.
        for(int k = 0; k < playersInFirstGroupPhase.length; k++) {
            playersInFirstGroupPhase[k] = seeded.get(k).getNationalTeam();
        }
        initFirstSchedule(playersInFirstGroupPhase);
    }

    /**
     * Linear search by country code. Returns null when no code matches.
     */
    Team getNationalTeam(String nationId, List<Country> nationalTeams) {
        for(Country c : nationalTeams) {
            if(c.getCode().equals(nationId)) {
                return c.getNationalTeam();
            }
        }
        return null;
    }

    public void initFirstSchedule(Team[] playersInFirstGroupPhase) {
        Schedule groupSchedule = new For4Teams1Round();
        int[] stadiumsIndex = new int[]{1, 1, -1, -1, -1, -1, -1, -1};
        groupPhase1.add(new Group("A", Arrays.asList(playersInFirstGroupPhase[0]),
                getWeeksForFirstGroupPhase("A", groupSchedule, playersInFirstGroupPhase), stadiumsIndex));
    }

    Team getNationalTeam(String countryCode, Team[] playersInFirstGroupPhase) {
        for(Team c : playersInFirstGroupPhase) {
            if(c.getCountry().getCode().equals(countryCode)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Expands the schedule's three-level index table (week, match, two team positions) into weeks
     * named group_phase_i under GROUP_MATCH. Every match then gets a date and the venue.
     */
    List<Week> getWeeksForFirstGroupPhase(String group, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        Match m;
        for(int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for(int k = 0; k < schedule.getSchedule()[i].length; k++) {
                m = new Match(teams[schedule.getSchedule()[i][k][0]], teams[schedule.getSchedule()[i][k][1]], this);
                week.getMatches().add(m);
            }
            weeks.add(week);
        }
        // DAY, WEEK
        Stadium s = weeks.get(0).getMatches().get(0).getHomeTeam().getCountry().getStadiums().get(0);
        // Entries are read at (week * 2) + match, so the schedule must have at most three weeks of
        // at most two matches each. For example, week 1, match 1 reads entry 3, which is day 5 of
        // week 12.
        int[][] whichDayDates = new int[6][2];
        whichDayDates[0] = new int[]{3, 12};
        whichDayDates[1] = new int[]{3, 12};
        whichDayDates[2] = new int[]{5, 12};
        whichDayDates[3] = new int[]{5, 12};
        whichDayDates[4] = new int[]{7, 12};
        whichDayDates[5] = new int[]{7, 12};
        for(int i = 0; i < weeks.size(); i++) {
            for (int k = 0; k < weeks.get(i).getMatches().size(); k++) {
                weeks.get(i).getMatches().get(k)
                        .setDayWeekAndYear(whichDayDates[(i * 2) + k][0],
                                (byte) whichDayDates[(i * 2) + k][1], this.year);
                weeks.get(i).getMatches().get(k).setVenue(s);
            }
        }
        return weeks;
    }

    /**
     * Returns the first team in the first group's getOrder(null), and throws before draw has
     * created a group.
     */
    public Team getTeamForOceaniaCup() {
        return groupPhase1.get(0).getOrder(null).get(0).getTeam();
    }

    @Override
    public List<Match> getTodayMatches(Time chosenTime) {
        List<Match> matches = new ArrayList<>();
        for(Group g : groupPhase1) {
            matches.addAll(g.getTodayMatches(chosenTime));
        }
        return matches;
    }

    @Override
    public List<Match> getMatches(List<String> searchKeys, Team pairItem) {
        List<Match> matches = new ArrayList<>();
        for(Group g : groupPhase1) {
            matches.addAll(g.getMatches(searchKeys, pairItem));
        }
        return matches;
    }

    @Override
    public int getCurrentGroupOrWeek(Country country) {
        if(this.currentWeek < 6) {
            return this.currentWeek;
        }
        else {
            return 0;
        }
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
    public List<Group> getGroupPhase1() {
        return groupPhase1;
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

    public List<Team> getTeamsQualifiedToOceaniaCup() {
        return teamsQualifiedToOceaniaCup;
    }

    public void setTeamsQualifiedToOceaniaCup(List<Team> teamsQualifiedToOceaniaCup) {
        this.teamsQualifiedToOceaniaCup = teamsQualifiedToOceaniaCup;
    }
}
