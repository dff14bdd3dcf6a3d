/*
 * Builds and tracks a World Cup qualification competition with one first-round group, two
 * second-round groups of three and a two-legged play-off. draw ranks the countries, picks four
 * teams for the first-round group (the four lowest-ranked, or four fixed codes when the year is
 * 2015), keeps the next seven lowest in teamsQualifiedToOceaniaCup, and builds dated, hosted weeks
 * through initFirstSchedule. initSecondGroupPhase later reads six teams from UserData to build the
 * two groups, and initPlayoff pairs their winners. Each step fills one of the three phase lists,
 * which the match queries and result getters read, so the calls must run in that order.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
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
import pl.telderix.truefootballnm.objects.schedules.For3Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class WorldCupQOceania2016 extends Competition {

    /**
     * Holds the first-round group; initFirstSchedule appends one group per call, and
     * getTeamForOceaniaCup reads index 0.
     */
    List<Group> groupPhase1 = new ArrayList<>();
    /**
     * Filled by initSecondSchedule with index 0 for "A (2)" and index 1 for "B (2)"; initPlayoff
     * reads both winners from here.
     */
    List<Group> groupPhase2 = new ArrayList<>();
    /**
     * Play-off legs added by initPlayoff: index 0 is the first leg and index 1 the second, which
     * getTeamForPlayoff uses.
     */
    List<Week> knockoutPhase2 = new ArrayList<>();
    /**
     * Filled by draw with seven national teams from the bottom of the ranking, just above the four
     * first-round teams.
     */
    List<Team> teamsQualifiedToOceaniaCup = new ArrayList<>();
    /**
     * Starts empty and is only changed here through setSecondRoundTeams.
     */
    List<Team> secondRoundTeams = new ArrayList<>();

    /**
     * The year drives the 2015 special case and is the base for later-phase dates, which use year
     * + 1.
     */
    public WorldCupQOceania2016(int year) {
        this.type = CompetitionType.WORLD_CUP_QUALIFICATION;
        this.id = "WC_QUALIFICATION_OCEANIA";
        this.year = year;
    }

    /**
     * Needs at least eleven countries, since eleven are removed from the end of the sorted copy;
     * the caller's list keeps its order because only the copy is sorted.
     */
    public void draw(List<Country> countries) {
        List<Country> sortedCountries = new ArrayList<>();
        sortedCountries.addAll(countries);
        // Orders by ranking points descending, so the weakest sit at the end; ties return 0 and,
        // as Collections.sort is stable, keep their input order.
        Collections.sort(sortedCountries, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country a = (Country) o1;
                Country b = (Country) o2;
                if (a.getRankingPoints() > b.getRankingPoints()) {
                    return -1;
                } else if (a.getRankingPoints() < b.getRankingPoints()) {
                    return 1;
                }
                return 0;
            }
        });
        {
            List<Country> firstRound = new ArrayList<>();
            // Each pass takes the current last element, so firstRound is weakest first: with a
            // tail of 40, 30, 20, 10 points it receives 10, 20, 30, 40.
            for (int i = 0; i < 4; i++) {
                firstRound.add(sortedCountries.get(sortedCountries.size() - 1));
                sortedCountries.remove(sortedCountries.get(sortedCountries.size() - 1));
            }
            // Runs after the first loop, so these seven are the next-weakest countries after the
            // first-round four.
            for (int i = 0; i < 7; i++) {
                this.teamsQualifiedToOceaniaCup.add(sortedCountries.get(sortedCountries.size() - 1).getNationalTeam());
                sortedCountries.remove(sortedCountries.get(sortedCountries.size() - 1));
            }
            //init SAM ASA COK TGA
            Team[] firstRoundTeams = new Team[4];
            // For 2015 the four teams are looked up by code in the full list, ignoring the ranking
            // pick; a code not present gives null.
            if (this.year == 2015) {
                firstRoundTeams[0] = getNationalTeam("SAM", countries);
                firstRoundTeams[1] = getNationalTeam("ASA", countries);
                firstRoundTeams[2] = getNationalTeam("COK", countries);
                firstRoundTeams[3] = getNationalTeam("TGA", countries);
            } else {
                // Otherwise the teams keep firstRound's weakest-first order, which the schedule's
                // index pairs refer to.
                for (int i = 0; i < 4; i++) {
                    firstRoundTeams[i] = firstRound.get(i).getNationalTeam();
                }
            }

            initFirstSchedule(firstRoundTeams);
        }
    }

    /**
     * Linear search by country code; returns the first match, or null when no country has that
     * code.
     */
    Team getNationalTeam(String code, List<Country> countries) {
        for (Country country : countries) {
            if (country.getCode().equals(code)) {
                return country.getNationalTeam();
            }
        }
        return null;
    }

    /**
     * The group's team list is built from teams[0] alone, while getWeeksForFirstGroupPhase
     * receives the whole array.
     */
    public void initFirstSchedule(Team[] teams) {
        Schedule schedule = new For4Teams1Round();
        int[] flags = {1, 1, -1, -1, -1, -1, -1, -1};
        groupPhase1.add(new Group(
                "A",
                Arrays.asList(teams[0]),
                getWeeksForFirstGroupPhase("A", schedule, teams),
                flags));
    }

    /**
     * Same lookup over a team array, reaching the code through each team's country; null when none
     * matches.
     */
    Team getNationalTeam(String code, Team[] teams) {
        for (Team team : teams) {
            if (team.getCountry().getCode().equals(code)) {
                return team;
            }
        }
        return null;
    }

    List<Week> getWeeksForFirstGroupPhase(String name, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        // For 2015 the weeks, pairings and scores are hard-coded instead of taken from the
        // schedule, so these matches carry results set in advance.
        if (this.year == 2015) {
            Team sam = getNationalTeam("SAM", teams);
            Team asa = getNationalTeam("ASA", teams);
            Team cok = getNationalTeam("COK", teams);
            Team tga = getNationalTeam("TGA", teams);
            //fixed results for the 2015 edition
            {
                Week week = new Week("group_phase_0");
                week.setRule(Rule.GROUP_MATCH);
                week.getMatches().add(new Match(tga, cok, this));
                week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
                week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
                week.getMatches().add(new Match(sam, asa, this));
                week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
                week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
                weeks.add(week);
            }
            {
                Week week = new Week("group_phase_1");
                week.setRule(Rule.GROUP_MATCH);
                week.getMatches().add(new Match(cok, sam, this));
                week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
                week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
                week.getMatches().add(new Match(tga, asa, this));
                week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
                week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
                weeks.add(week);
            }
            //third week
            {
                Week week = new Week("group_phase_2");
                week.setRule(Rule.GROUP_MATCH);
                week.getMatches().add(new Match(tga, sam, this));
                week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
                week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
                week.getMatches().add(new Match(asa, cok, this));
                week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
                week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
                weeks.add(week);
            }
        } else {
            // getSchedule() is indexed [week][match][side]: side 0 gives the home team's index
            // into teams and side 1 the away team's.
            for (int i = 0; i < schedule.getSchedule().length; i++) {
                Week week = new Week("group_phase_" + i);
                week.setRule(Rule.GROUP_MATCH);
                for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                    Match match = new Match(teams[schedule.getSchedule()[i][j][0]],
                            teams[schedule.getSchedule()[i][j][1]], this);
                    week.getMatches().add(match);
                }
                weeks.add(week);
            }
        }

        Stadium stadium;
        // Every match in this phase gets one venue, the first stadium of the home country in week
        // 0's first match, so that country needs at least one stadium.
        stadium = weeks.get(0).getMatches().get(0).getHomeTeam().getCountry().getStadiums().get(0);
        {
            // The first entry of each pair is passed as the day and the second as the week, with
            // this.year as the year.
            int[][] dateWeekAndYear = new int[6][2];
            dateWeekAndYear[0] = new int[]{3, 47};
            dateWeekAndYear[1] = new int[]{3, 47};

            dateWeekAndYear[2] = new int[]{5, 47};
            dateWeekAndYear[3] = new int[]{5, 47};

            dateWeekAndYear[4] = new int[]{7, 47};
            dateWeekAndYear[5] = new int[]{7, 47};
            for (int week = 0; week < weeks.size(); week++) {
                for (int match = 0; match < weeks.get(week).getMatches().size(); match++) {
                    Match m = weeks.get(week).getMatches().get(match);
                    // Slot index is week * 2 + match, so six slots cover three weeks of two
                    // matches; week 2, match 1 gives 2 * 2 + 1 = 5, day 7 of week 47. A longer
                    // schedule would run past the array.
                    int index = week * 2 + match;
                    m.setDayWeekAndYear(dateWeekAndYear[index][0], (byte) dateWeekAndYear[index][1], this.year);
                    weeks.get(week).getMatches().get(match).setVenue(stadium);
                }
            }
        }
        return weeks;
    }

    /**
     * Expects exactly six qualified teams: more would run past the 2×3 array and fewer would leave
     * null slots.
     */
    public void initSecondGroupPhase(UserData userData) {
        List<Country> qualifiedTeams = new ArrayList<>();
        for (Team t : userData.getOceaniaWCQQualifiedTeams()) {
            // Each team is mapped to its country and back through getNationalTeam, so the grid
            // holds the country's current national team object.
            qualifiedTeams.add(t.getCountry());
        }
        Team[][] teams = new Team[2][3];
        for (int i = 0; i < qualifiedTeams.size(); i++) {
            // Fills row by row: i / 3 picks the group and i % 3 the slot, so i = 4 lands in
            // teams[1][1], the second team of group B.
            teams[i / 3][i % 3] = qualifiedTeams.get(i).getNationalTeam();
        }
        initSecondSchedule(teams);
    }

    public void initSecondSchedule(Team[][] teams) {
        // One schedule object and one flags array instance are shared by both groups.
        Schedule schedule = new For3Teams2Rounds();
        int[] flags = {1, 1, -1, -1, -1, -1, -1, -1};
        groupPhase2.add(new Group(
                "A (2)",
                Arrays.asList(teams[0]),
                getWeeksForSecondGroupPhase("A (2)", schedule, teams[0]),
                flags));
        groupPhase2.add(new Group(
                "B (2)",
                Arrays.asList(teams[1]),
                getWeeksForSecondGroupPhase("B (2)", schedule, teams[1]),
                flags));
    }

    List<Week> getWeeksForSecondGroupPhase(String name, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        // Same [week][match][side] indexing as the first phase, pointing into this group's three
        // teams.
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(teams[schedule.getSchedule()[i][j][0]],
                        teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }

        {
            int[][] dateWeekAndYear = new int[6][2];
            dateWeekAndYear[0] = new int[]{6, 36};
            dateWeekAndYear[1] = new int[]{3, 37};

            dateWeekAndYear[2] = new int[]{6, 41};
            dateWeekAndYear[3] = new int[]{3, 42};

            dateWeekAndYear[4] = new int[]{6, 64};
            dateWeekAndYear[5] = new int[]{3, 65};
            for (int week = 0; week < weeks.size(); week++) {
                for (int match = 0; match < weeks.get(week).getMatches().size(); match++) {
                    Match m = weeks.get(week).getMatches().get(match);
                    // Slot index is week + match; with one match per week it equals the week
                    // number, so week 3 gets day 3 of week 42. A week with two matches would share
                    // a slot with the next week.
                    int index = week + match;
                    // These dates fall in the year after this.year, and each venue comes from the
                    // home country's getStadiumForQualifierMatch given the away team.
                    m.setDayWeekAndYear(dateWeekAndYear[index][0], (byte) dateWeekAndYear[index][1], this.year + 1);
                    weeks.get(week).getMatches().get(match).setVenue(weeks.get(week).getMatches().get(match).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(week).getMatches().get(match).getAwayTeam()));
                }
            }
        }
        return weeks;
    }

    /**
     * Returns the top team of the first group by getOrder(null); with an empty groupPhase1 the get
     * throws.
     */
    public Team getTeamForOceaniaCup() {
        //first place in first group phase
        return groupPhase1.get(0).getOrder(null).get(0).getTeam();
    }

    /**
     * Requires initPlayoff to have run, so index 1 is the second leg; the advancing team comes
     * from getAdvancedTeam under that week's own rule.
     */
    public Team getTeamForPlayoff() {
        //winner of the play-off, decided in the second leg
        return knockoutPhase2.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase2.get(1).getRule());
    }

    @Override
    public List<Match> getTodayMatches(Time currentTime) {
        // Collects first groups, then second groups, then play-off weeks; empty lists add nothing,
        // so this works before later phases exist.
        List<Match> matches = new ArrayList<>();
        for (Group group : groupPhase1) {
            matches.addAll(group.getTodayMatches(currentTime));
        }
        for (Group group : groupPhase2) {
            matches.addAll(group.getTodayMatches(currentTime));
        }
        for (Week week : knockoutPhase2) {
            matches.addAll(week.getTodayMatches(currentTime));
        }
        return matches;
    }

    @Override
    public List<Match> getMatches(List<String> dates, Team nationalTeam) {
        // Same phase order; filtering by dates and team is left to each Group and Week.
        List<Match> matches = new ArrayList<>();
        for (Group group : groupPhase1) {
            matches.addAll(group.getMatches(dates, nationalTeam));
        }
        for (Group group : groupPhase2) {
            matches.addAll(group.getMatches(dates, nationalTeam));
        }
        for (Week week : knockoutPhase2) {
            matches.addAll(week.getMatches(dates, nationalTeam));
        }
        return matches;
    }

    /**
     * Must run after both second-phase groups are complete, since it takes the first team in each
     * group's order; calling it again appends two more legs.
     */
    public void initPlayoff() {
        Team a = groupPhase2.get(0).getOrder(null).get(0).getTeam();
        Team b = groupPhase2.get(1).getOrder(null).get(0).getTeam();
        // Entry 0 dates the first leg and entry 1 the second; each block holds one match, so the
        // second block reads match + 1 = 1.
        int[][] dateWeekAndYear = new int[2][2];
        dateWeekAndYear[0] = new int[]{2, 87};
        dateWeekAndYear[1] = new int[]{3, 88};
        //two matches
        Week week;
        {
            week = new Week("playOff1");
            week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
            // Winner of "A (2)" hosts the first leg; the second block swaps sides so the other
            // winner hosts the return.
            week.getMatches().add(new Match(a, b, this));
            for (int match = 0; match < week.getMatches().size(); match++) {
                Match m = week.getMatches().get(match);
                m.setDayWeekAndYear(dateWeekAndYear[match][0],
                        (byte) dateWeekAndYear[match][1], this.year + 1);
                m.setVenue(m.getHomeTeam().getCountry().getStadiumForQualifierMatch(m.getAwayTeam()));
            }
            knockoutPhase2.add(week);
        }
        {
            week = new Week("playOff2");
            week.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
            week.getMatches().add(new Match(b, a, this));
            for (int match = 0; match < week.getMatches().size(); match++) {
                Match m = week.getMatches().get(match);
                m.setDayWeekAndYear(dateWeekAndYear[match + 1][0],
                        (byte) dateWeekAndYear[match + 1][1], this.year + 1);
                m.setVenue(m.getHomeTeam().getCountry().getStadiumForQualifierMatch(m.getAwayTeam()));
            }
            knockoutPhase2.add(week);
        }
    }

    @Override
    public int getCurrentGroupOrWeek(Country nationalCountry) {
        // Values 0 to 5 pass through and anything from 6 up maps to 0, so currentWeek 7 returns 0;
        // currentWeek comes from Competition.
        return currentWeek < 6 ? currentWeek : 0;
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
        return true;
    }

    @Override
    public boolean hasGroupPhase1() {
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
    public List<Week> getKnockoutPhase0() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return knockoutPhase2;
    }

    /**
     * Getters return the live lists, so callers' changes alter this competition's state.
     */
    public List<Team> getSecondRoundTeams() {
        return secondRoundTeams;
    }

    /**
     * Stores the given list itself, so later changes to it are seen here.
     */
    public void setSecondRoundTeams(List<Team> secondRoundTeams) {
        this.secondRoundTeams = secondRoundTeams;
    }

    public List<Team> getTeamsQualifiedToOceaniaCup() {
        return teamsQualifiedToOceaniaCup;
    }

    /**
     * Stores the given list itself, replacing the seven teams draw added.
     */
    public void setTeamsQualifiedToOceaniaCup(List<Team> teamsQualifiedToOceaniaCup) {
        this.teamsQualifiedToOceaniaCup = teamsQualifiedToOceaniaCup;
    }
}
