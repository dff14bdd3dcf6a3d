/*
 * Draws and schedules an eight-team tournament whose matches are all played at the stadiums of
 * host. draw sorts seven qualified teams plus the next World Cup host into four pots, deals them
 * into two groups of four, and calls initSchedule, which fills groupPhase with dated matches at
 * set venues. After the group matches, initSemiFinals must run first, then init3rdPlaceMatch and
 * initFinalMatch, because both read the semi-final week at knockoutPhase index 0. groupPhase and
 * knockoutPhase only grow, so a repeated draw or init call appends duplicate groups or weeks.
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
import pl.telderix.truefootballnm.objects.Draw;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Stadium;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class IntercontinentalCup extends Competition {

    /**
     * Filled by initSchedule with group A at index 0 and group B at index 1, which is the order
     * initSemiFinals relies on.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Index 0 is always the semi-final week; the third-place and final weeks are appended after it
     * in call order.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Supplies the venues: stadium ranks below are 1-based positions in host.getSortedStadiums(),
     * so the host needs at least five stadiums.
     */
    Country host;

    public IntercontinentalCup(int year, Country host) {
        this.type = CompetitionType.WORLD_CUP;
        this.id = "INTERCONTINENTAL_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * The has* flags match the getters below: only group phase 1 and knockout phase 1 are filled,
     * and the other phase getters return null.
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

    /**
     * Uses the year argument to look up the next World Cup host, while match dates later use the
     * field year. Expects exactly seven non-null qualified teams, since the pot loop removes 1 + 2
     * + 2 + 2 of them.
     */
    public Draw draw(UserData ud, int year) {
        Draw draw = new Draw();

        List<Team> teams = new ArrayList<>();
        teams.add(ud.getIntercontinentalCupQualifiedAfricanTeam());
        teams.add(ud.getIntercontinentalCupQualifiedAsianTeam());
        teams.add(ud.getIntercontinentalCupQualifiedEuropeanTeam());
        teams.add(ud.getIntercontinentalCupQualifiedNorthAmericanTeam());
        teams.add(ud.getIntercontinentalCupQualifiedOceanianTeam());
        teams.add(ud.getIntercontinentalCupQualifiedSouthAmericanTeam());
        teams.add(ud.getIntercontinentalCupQualifiedTeamFromWorldCup());

        // Highest ranking points first; Collections.sort is stable, so teams with equal points
        // keep the insertion order African, Asian, European, North American, Oceanian, South
        // American, World Cup team.
        Collections.sort(teams, new Comparator() {
            @Override
            public int compare(Object t1, Object t2) {
                Country c1 = ((Team) t1).getCountry();
                Country c2 = ((Team) t2).getCountry();
                if (c1.getRankingPoints() > c2.getRankingPoints()) {
                    return -1;
                } else if (c1.getRankingPoints() < c2.getRankingPoints()) {
                    return 1;
                } else return 0;
            }
        });

        // first pot holds one qualified team plus the next World Cup host, the others two teams each
        List<List<Country>> pots = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            pots.add(new ArrayList<Country>());
            // With teams ranked 1 to 7, pot 0 gets rank 1, pot 1 ranks 2-3, pot 2 ranks 4-5 and
            // pot 3 ranks 6-7, leaving teams empty.
            int potSize = i == 0 ? 1 : 2;
            for(int j = 0; j < potSize; j++) {
                pots.get(i).add(teams.get(0).getCountry());
                teams.remove(0);
            }

            // Shuffling before the host is added leaves the one-team pot 0 unchanged and
            // randomises which team of each pair is dealt to group A.
            Collections.shuffle(pots.get(i));

            // Inserting at index 0 after the shuffle makes the host the head of pot 0, so it is
            // always dealt to group A and the top-ranked team to group B. Nothing removes the host
            // if it is also a qualified team, in which case its country is dealt twice.
            if (i == 0) pots.get(i).add(0, ud.getHost("WORLD_CUP", year+1));
        }

        draw.setCompetitionId("INTERCONTINENTAL_CUP");
        draw.setYear(year);
        draw.setHost(ud.getHost("WORLD_CUP", year+1));
        draw.setPots(pots);
        List<Team> orderedTeams = new ArrayList<>();

        // Each pass takes and removes the head of every pot, and pots store countries, so each
        // pick is turned back into a team with getNationalTeam. Pass 0 yields host, pot1[0],
        // pot2[0], pot3[0]; pass 1 yields the top team and the remaining heads, leaving all four
        // pots empty.
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 4; j++) {
                if (!pots.get(j).isEmpty()) {
                    orderedTeams.add(pots.get(j).get(0).getNationalTeam());
                    pots.get(j).remove(0);
                }
            }

        }

        Team[][] teams2 = new Team[2][4];
        // Entry i goes to group i/4, slot i%4, so entries 0-3 form group A and 4-7 group B; the
        // slot is the team index the schedule refers to.
        for (int i = 0; i < orderedTeams.size(); i++) teams2[i/4][i%4] = orderedTeams.get(i);
        initSchedule(teams2);
        draw.setGroups(teams2);
        return draw;
    }

    public void initSchedule(Team[][] groups) {
        For4Teams1Round fourTeams1Round = new For4Teams1Round();
        // Both groups share this one array; the knockout stage later takes places one and two of
        // each group's order.
        int[] advancedTeams = {1, 2, -1, -1, -1, -1, -1, -1};

        groupPhase.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroup("A", fourTeams1Round, groups[0]), advancedTeams));
        groupPhase.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroup("B", fourTeams1Round, groups[1]), advancedTeams));
    }

    List<Week> getWeeksForGroup(String name, Schedule schedule, Team[] teams) {
        List<Week> groupWeeks = new ArrayList<>();
        List<Stadium> stadiums = host.getSortedStadiums();

        // One Week per schedule round; each schedule entry holds two indexes into teams that pick
        // the match's two sides.
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);

            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(teams[schedule.getSchedule()[i][j][0]], teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }

            groupWeeks.add(week);
        }

        // {day, week} of each match and the 1-based rank of its stadium
        int[][] dates = new int[6][2];
        int[] bstadiums = new int[6];

        // Only names A and B fill the tables; any other name leaves them zero, and the venue
        // lookup then calls stadiums.get(-1), which throws.
        if (name.equals("A")) {
            dates[0] = new int[]{7, 26};
            dates[1] = new int[]{1, 26};
            dates[2] = new int[]{4, 27};
            dates[3] = new int[]{4, 27};
            dates[4] = new int[]{7, 27};
            dates[5] = new int[]{7, 27};

            // Group A uses stadium ranks 1 to 5, with rank 3 used twice; group B runs the ranks in
            // reverse and uses rank 4 twice.
            bstadiums[0] = 1;
            bstadiums[1] = 2;
            bstadiums[2] = 3;
            bstadiums[3] = 4;
            bstadiums[4] = 5;
            bstadiums[5] = 3;
        } else if (name.equals("B")) {
            dates[0] = new int[]{1, 26};
            dates[1] = new int[]{2, 27};
            dates[2] = new int[]{5, 27};
            dates[3] = new int[]{5, 27};
            dates[4] = new int[]{1, 27};
            dates[5] = new int[]{1, 27};

            bstadiums[0] = 5;
            bstadiums[1] = 4;
            bstadiums[2] = 3;
            bstadiums[3] = 2;
            bstadiums[4] = 1;
            bstadiums[5] = 4;
        }

        // The table index i*2+j holds for at most three weeks of two matches each; a larger
        // schedule overruns the six-entry tables. Example: week 1, match 0 reads entry 2, so in
        // group A it is set to day 4 of week 26 at stadiums.get(2).
        for (int i = 0; i < groupWeeks.size(); i++) {
            for (int j = 0; j < groupWeeks.get(i).getMatches().size(); j++) {
                Match match = groupWeeks.get(i).getMatches().get(j);
                match.setDayWeekAndYear(dates[i * 2 + j][0], (byte) dates[i * 2 + j][1], this.year);
                groupWeeks.get(i).getMatches().get(j).setVenue(stadiums.get(bstadiums[i * 2 + j] - 1));
            }
        }

        return groupWeeks;
    }

    @Override
    public List<Match> getTodayMatches(Time currentTime) {
        List<Match> matches = new ArrayList<>();

        for (Group g : groupPhase) matches.addAll(g.getTodayMatches(currentTime));
        for (Week w : knockoutPhase) matches.addAll(w.getTodayMatches(currentTime));

        return matches;
    }

    @Override
    public List<Match> getMatches(List<String> todayDates, Team team) {
        List<Match> matches = new ArrayList<>();

        for (Group g : groupPhase) matches.addAll(g.getMatches(todayDates, team));
        for (Week w : knockoutPhase) matches.addAll(w.getMatches(todayDates, team));
        return matches;
    }

    /**
     * Must run after the group matches are played, because it pairs places from getOrder(null):
     * the winner of A against the runner-up of B and the winner of B against the runner-up of A.
     * These are set on days 4 and 5 of week 28 at stadium ranks 3 and 4. It must also be the first
     * knockout week added.
     */
    public void initSemiFinals() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[][] dates = new int[2][2];

        dates[0] = new int[]{4, 28};
        dates[1] = new int[]{5, 28};
        int[] bstadiums = {3, 4};

        Week week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), groupPhase.get(1).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), groupPhase.get(0).getOrder(null).get(1).getTeam(), this));

        for (int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], this.year);
            week.getMatches().get(i).setVenue(stadiums.get(bstadiums[i] - 1));
        }

        knockoutPhase.add(week);
    }

    /**
     * Pairs the losers of both semi-finals, judged under the semi-final week's rule, on day 1 of
     * week 28 at stadiums.get(1), the second-ranked stadium; the semi-finals must be decided
     * first.
     */
    public void init3rdPlaceMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();
        Week week = new Week("thirdPlaceMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getLostTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getLostTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().get(0).setDayWeekAndYear(1, (byte) 28, this.year);
        week.getMatches().get(0).setVenue(stadiums.get(1));

        knockoutPhase.add(week);
    }

    /**
     * Pairs the semi-final winners on the same day and week as the third-place match but at the
     * top-ranked stadium; it reads only index 0, so it does not depend on init3rdPlaceMatch having
     * run.
     */
    public void initFinalMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();
        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().get(0).setDayWeekAndYear(1, (byte) 28, this.year);
        week.getMatches().get(0).setVenue(stadiums.get(0));

        knockoutPhase.add(week);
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
    public List<Week> getKnockoutPhase0() {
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
    public Country getHost() {
        return host;
    }

    @Override
    public int getCurrentGroupOrWeek(Country userTeam) {
        return 0;
    }

}
