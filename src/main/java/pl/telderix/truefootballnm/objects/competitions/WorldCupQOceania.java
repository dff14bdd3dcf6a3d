/*
 * Runs the Oceania zone of World Cup qualification as a competition with two group phases and no
 * knockout rounds. draw ranks the given countries by ranking points and sends the four lowest into
 * a first group, whose matches all sit at one stadium in week 47 of the competition year. The
 * seven countries above those four are stored as Oceania Cup entrants. initSecondGroupPhase later
 * builds a second four-team group from the teams held in UserData and dates its matches in the
 * following year. Match queries walk both group lists, and each winner getter needs its phase
 * built first.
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
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class WorldCupQOceania extends Competition {

    /**
     * Holds the first-round group, filled by draw through initFirstSchedule; each further draw
     * call appends another group.
     */
    List<Group> groupPhase1 = new ArrayList<>();
    /**
     * Stays empty until initSecondGroupPhase runs, so until then it adds no matches to the queries
     * below.
     */
    List<Group> groupPhase2 = new ArrayList<>();
    /**
     * Filled by draw with seven teams, lowest ranked first; the setter replaces the whole list.
     */
    List<Team> teamsQualifiedToOceaniaCup = new ArrayList<>();
    List<Team> secondRoundTeams = new ArrayList<>();

    public WorldCupQOceania(int year) {
        this.type = CompetitionType.WORLD_CUP_QUALIFICATION;
        this.id = "WC_QUALIFICATION_OCEANIA";
        this.year = year;
    }

    public void draw(List<Country> countryList) {
        List<Country> l = new ArrayList<>();
        l.addAll(countryList);
        // sort by ranking points, highest first
        Collections.sort(l, new Comparator() {
            @Override
            public int compare(Object c1, Object c2) {
                Country s1 = (Country) c1;
                Country s2 = (Country) c2;
                // Ties return 0, and Collections.sort is stable, so equal countries keep their
                // order from countryList.
                if (s1.getRankingPoints() > s2.getRankingPoints()) {
                    return -1;
                } else if (s1.getRankingPoints() < s2.getRankingPoints()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // the four lowest ranked countries play the first round
        List<Country> cntr = new ArrayList<>();
        // Taking from the end of the descending list picks the lowest ranked first, so teams[0]
        // ends up as the very bottom country. At least eleven countries are needed; with fewer,
        // get throws IndexOutOfBoundsException.
        for (int i = 0; i < 4; i++) {
            cntr.add(l.get(l.size() - 1));
            l.remove(l.get(l.size() - 1));
        }
        // the next seven go straight to the Oceania Cup
        for (int i = 0; i < 7; i++) {
            // Countries ranked above these eleven stay in l and are not used.
            teamsQualifiedToOceaniaCup.add(l.get(l.size() - 1).getNationalTeam());
            l.remove(l.get(l.size() - 1));
        }
        Team[] teams = new Team[4];
        for (int t = 0; t < 4; t++) {
            teams[t] = cntr.get(t).getNationalTeam();
        }
        initFirstSchedule(teams);
    }

    public void initFirstSchedule(Team[] teams) {
        For4Teams1Round schedule = new For4Teams1Round();
        // The weeks are built from the one-round four-team schedule before the group is stored.
        groupPhase1.add(new Group("A", Arrays.asList(teams[0]), getWeeksForFirstGroupPhase("A", schedule, teams), new int[]{1, 1, -1, -1, -1, -1, -1, -1}));
    }

    List<Week> getWeeksForFirstGroupPhase(String group, Schedule s, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        // Each schedule entry is one week of matches, and each match is a pair of indices into
        // teams, home side first.
        for (int i = 0; i < s.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < s.getSchedule()[i].length; j++) {
                Match m = new Match(teams[s.getSchedule()[i][j][0]], teams[s.getSchedule()[i][j][1]], this);
                week.getMatches().add(m);
            }
            weeks.add(week);
        }
        // all matches are played in the first stadium of the host of the first match
        Stadium st = weeks.get(0).getMatches().get(0).getHomeTeam().getCountry().getStadiums().get(0);
        // {day, week} for each match
        int[][] date = new int[6][2];
        // Dates are read at index i * 2 + j, so each week has at most two matches and there are at
        // most three weeks. For example, the second match of the second week reads index 3, which
        // is day 5 of week 47.
        date[0] = new int[]{3, 47};
        date[1] = new int[]{3, 47};
        date[2] = new int[]{5, 47};
        date[3] = new int[]{5, 47};
        date[4] = new int[]{7, 47};
        date[5] = new int[]{7, 47};
        for (int i = 0; i < weeks.size(); i++) {
            for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                Match m = weeks.get(i).getMatches().get(j);
                // First-phase matches fall in the competition's own year, and the week number fits
                // in a byte unchanged.
                m.setDayWeekAndYear(date[i * 2 + j][0], (byte) date[i * 2 + j][1], year);
                weeks.get(i).getMatches().get(j).setVenue(st);
            }
        }
        return weeks;
    }

    public void initSecondGroupPhase(UserData data) {
        List<Country> l = new ArrayList<>();
        // Reads the qualified teams from UserData and maps each one to its country and back to
        // that country's national team. Only the first four are used, and fewer than four makes
        // get throw.
        for (Team t : data.getOceaniaWCQQualifiedTeams()) {
            l.add(t.getCountry());
        }
        Team[] teams = new Team[4];
        for (int t = 0; t < 4; t++) {
            teams[t] = l.get(t).getNationalTeam();
        }
        initSecondSchedule(teams);
    }

    public void initSecondSchedule(Team[] teams) {
        For4Teams2Rounds schedule = new For4Teams2Rounds();
        // Unlike the first phase, all four teams are passed as the group's members.
        groupPhase2.add(new Group("A (2)", Arrays.asList(teams), getWeeksForSecondGroupPhase("A (2)", schedule, teams), new int[]{1, 1, -1, -1, -1, -1, -1, -1}));
    }

    List<Week> getWeeksForSecondGroupPhase(String group, Schedule s, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        for (int i = 0; i < s.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < s.getSchedule()[i].length; j++) {
                Match m = new Match(teams[s.getSchedule()[i][j][0]], teams[s.getSchedule()[i][j][1]], this);
                week.getMatches().add(m);
            }
            weeks.add(week);
        }
        // {day, week} for each match
        int[][] date = new int[12][2];
        // Uses the same i * 2 + j indexing across six weeks. For example, the second match of the
        // fifth week reads index 9, which is day 6 of week 64.
        date[0] = new int[]{6, 36};
        date[1] = new int[]{6, 36};
        date[2] = new int[]{3, 37};
        date[3] = new int[]{3, 37};
        date[4] = new int[]{6, 41};
        date[5] = new int[]{6, 41};
        date[6] = new int[]{3, 42};
        date[7] = new int[]{3, 42};
        date[8] = new int[]{6, 64};
        date[9] = new int[]{6, 64};
        date[10] = new int[]{3, 65};
        date[11] = new int[]{3, 65};
        for (int i = 0; i < weeks.size(); i++) {
            for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                Match m = weeks.get(i).getMatches().get(j);
                // Second-phase matches are dated in the year after the draw.
                m.setDayWeekAndYear(date[i * 2 + j][0], (byte) date[i * 2 + j][1], year + 1);
                // Each venue comes from the home team's country, with the away team passed in, so
                // venues can differ from match to match.
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        return weeks;
    }

    public Team getTeamForOceaniaCup() {
        // Throws IndexOutOfBoundsException while groupPhase1 is still empty, that is, before draw
        // has run.
        return groupPhase1.get(0).getOrder(null).get(0).getTeam();
    }

    public Team getTeamForPlayoff() {
        // Needs initSecondGroupPhase to have run first, or get fails on the empty list.
        return groupPhase2.get(0).getOrder(null).get(0).getTeam();
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        // This competition has no knockout rounds, and the has* methods below report the same.
        return null;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase1;
    }

    @Override
    public List<Group> getGroupPhase2() {
        return groupPhase2;
    }

    @Override
    public List<Group> getGroupPhase3() {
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
    public List<Match> getTodayMatches(Time time) {
        // Merges the matches of both phases, first phase first.
        List<Match> matches = new ArrayList<>();
        for (Group g : groupPhase1) {

            matches.addAll((g.getTodayMatches(time)));
        }
        for (Group g : groupPhase2) {
            matches.addAll((g.getTodayMatches(time)));
        }

        return matches;
    }
    
    @Override
    public List<Match> getMatches(List<String> dates, Team homeTeam) {
        List<Match> matches = new ArrayList<>();
        for (Group g : groupPhase1) {
            matches.addAll(g.getMatches(dates, homeTeam));
        }
        for (Group g : groupPhase2) {
            matches.addAll(g.getMatches(dates, homeTeam));
        }

        return matches;
    }

    @Override
    public int getCurrentGroupOrWeek(Country country) {
        // The country argument is ignored, and weeks from six upward map to 0.
        if (currentWeek < 6) {
            return currentWeek;
        } else {
            return 0;
        }
    }

    @Override
    public boolean hasGroupPhase1() {
        // Only the two group phases report true, which matches the getters that return lists
        // rather than null.
        return true;
    }

    @Override
    public boolean hasGroupPhase2() {
        return true;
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

    public List<Team> getSecondRoundTeams() {
        return secondRoundTeams;
    }

    public void setSecondRoundTeams(List<Team> secondRoundTeams) {
        this.secondRoundTeams = secondRoundTeams;
    }

    public List<Team> getTeamsQualifiedToOceaniaCup() {
        return teamsQualifiedToOceaniaCup;
    }

    public void setTeamsQualifiedToOceaniaCup(List<Team> teamsQualifiedToOceaniaCup) {
        this.teamsQualifiedToOceaniaCup = teamsQualifiedToOceaniaCup;
    }
}
