/*
 * Runs a regional cup in which a host country and the seven best-ranked other national teams are
 * split into two groups of four, then play two-legged semifinals and a two-legged final. draw
 * ranks and pots the teams, lays them into groups and passes them to initSchedule, which fills
 * groupPhase with dated group fixtures built by getWeeksForGroup. initSemiFinals and then
 * initFinalMatches must run in that order after the groups exist, since each appends weeks to
 * knockoutPhase and the finals read the week at index 1. getTodayMatches and getMatches search
 * both phase lists.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.lang.reflect.Array;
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
import pl.telderix.truefootballnm.objects.Stadium;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class SouthEastAsiaCup2018 extends Competition {
    /**
     * Filled by initSchedule with group A at index 0 and group B at index 1; initSemiFinals reads
     * both groups by those positions.
     */
    List<Group> groupPhase = new ArrayList<Group>();
    /**
     * Holds knockout weeks in the order they are appended: semifinal first legs, semifinal second
     * legs, final first leg, final second leg.
     */
    List<Week> knockoutPhase = new ArrayList<Week>();

    /**
     * Placed first in pot 0 and so first in group A, and its sorted stadiums host every group
     * match.
     */
    Country host;

    public SouthEastAsiaCup2018(int year, Country host) {
        super();

        this.type = CompetitionType.REGIONAL_CUP;
        this.id = "SOUTH_EAST_ASIA_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * Mutates the caller's list throughout: it is sorted, emptied and finally refilled with the
     * eight drawn teams in group order. At least seven teams besides the host must be present, or
     * teams.get(0) throws IndexOutOfBoundsException while the pots are filled.
     */
    public Draw draw(UserData userData, int year, final List<Team> teams) {
        Draw draw = new Draw();

        //Sort teams by ranking points
        Collections.sort(teams, new Comparator<Object>() {
            // Orders by the country's ranking points, highest first; ties return 0, and since
            // Collections.sort is stable, tied teams keep their incoming order.
            public int compare(Object o1, Object o2) {
                final Country country1 = ((Team) o1).getCountry();
                final Country country2 = ((Team) o2).getCountry();

                if (country1.getRankingPoints() > country2.getRankingPoints()) {
                    return -1;
                } else if (country1.getRankingPoints() < country2.getRankingPoints()) {
                    return 1;
                }

                return 0;
            }
        });

        // Removing the host before picking keeps it from using up a pot slot; if the host team is
        // not in the list, remove changes nothing.
        teams.remove(host.getNationalTeam()); //remove host national team from competition

        //Choose teams
        List<List<Country>> pots = new ArrayList<>();

        // Builds four pots of two from the head of the ranked list: pot 0 takes one team plus the
        // host, pots 1 to 3 take two each, so seven teams are consumed. For example, ranked X, Y,
        // Z gives pot 0 = host and X, pot 1 = Y and Z.
        for (int i = 0; i < 4; i++) {
            pots.add(new ArrayList<Country>());

            //The first pot takes only one team besides the host
            int pickTeams = 2;

            if (i == 0) {
                pickTeams = 1;
            }

            for (int j = 0; j < pickTeams; j++) {
                pots.get(i).add(teams.get(0).getCountry());
                teams.remove(0);
            }

            // Shuffling before the host is inserted randomizes order inside each pot while keeping
            // the host at index 0 of pot 0, which makes it the first entry of group A below.
            Collections.shuffle(pots.get(i));

            //If it is the first pot then set host country first
            if (i == 0) {
                pots.get(i).add(0, host);
            }
        }

        draw.setCompetitionId("SOUTH_EAST_ASIA_CUP");
        draw.setYear(year);
        // The draw's host is read from userData, not from the host field.
        draw.setHost(userData.getHost("SOUTH_EAST_ASIA_CUP", year));
        draw.setPots(pots);

        //Make group draw
        teams.clear();

        // Takes the head of each pot in turn, twice, so the list reads pot0[0], pot1[0], pot2[0],
        // pot3[0], then each pot's second member; every pick is removed, leaving all pots empty.
        for (int k = 0; k < 2; k++) {
            for (int i = 0; i < 4; i++) {
                if (!pots.get(i).isEmpty()) {
                    teams.add(pots.get(i).get(0).getNationalTeam());
                    pots.get(i).remove(0);
                }
            }
        }

        // A Team[2][4] grid: pick i goes to group i / 4 at slot i % 4, so the first four picks
        // form group A and the rest group B. For example, i = 5 lands in groups[1][1], the second
        // member of pot 1.
        Team[][] groups = (Team[][]) Array.newInstance(Team.class, 2, 4);

        for (int i = 0; i < teams.size(); i++) {
            groups[i / 4][i % 4] = teams.get(i);
        }

        initSchedule(groups);
        draw.setGroups(groups);

        return draw;
    }

    /**
     * Creates groups A and B from rows 0 and 1 of the grid, each with the single-round four-team
     * schedule; the same groupPoints array instance is passed to both groups.
     */
    public void initSchedule(Team[][] groups) {
        Schedule groupSchedule = new For4Teams1Round();
        int[] groupPoints = new int[] {1, 2, -1, -1, -1, -1, -1, -1};

        groupPhase.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroup("A", groupSchedule, groups[0]), groupPoints));
        groupPhase.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroup("B", groupSchedule, groups[1]), groupPoints));
    }

    /**
     * Turns each round of the schedule into a Week, where getSchedule()[i][j] holds the indexes
     * into teams of match j's home and away side. It then dates and places every match from fixed
     * per-group tables, which have six slots, so the schedule must give three rounds of two
     * matches.
     */
    List<Week> getWeeksForGroup(String letter, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<Week>();
        List<Stadium> stadiums = host.getSortedStadiums();

        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);

            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                final Match match = new Match(teams[schedule.getSchedule()[i][j][0]], teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }

            weeks.add(week);
        }

        //Set match dates and venues
        int[][] matchDates = new int[6][2];
        // Each matchDates entry is a day and week pair passed to setDayWeekAndYear; venues are
        // one-based positions in the host's sorted stadium list.
        int[] venues = new int[6];

        //Group A
        if (letter.equals("A")) {
            matchDates[0] = new int[] {7, 47};
            matchDates[1] = new int[] {7, 47};
            matchDates[2] = new int[] {3, 48};
            matchDates[3] = new int[] {3, 48};
            matchDates[4] = new int[] {6, 48};
            matchDates[5] = new int[] {6, 48};

            // Every group A match is at the first sorted stadium, and group B below uses the
            // second, so the host needs at least two stadiums.
            venues[0] = 1;
            venues[1] = 1;
            venues[2] = 1;
            venues[3] = 1;
            venues[4] = 1;
            venues[5] = 1;
        }

        //Group B
        else if (letter.equals("B")) {
            matchDates[0] = new int[] {1, 47};
            matchDates[1] = new int[] {1, 47};
            matchDates[2] = new int[] {4, 48};
            matchDates[3] = new int[] {4, 48};
            matchDates[4] = new int[] {7, 48};
            matchDates[5] = new int[] {7, 48};

            venues[0] = 2;
            venues[1] = 2;
            venues[2] = 2;
            venues[3] = 2;
            venues[4] = 2;
            venues[5] = 2;
        }

        for (int i = 0; i < weeks.size(); i++) {
            for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                final Match match = weeks.get(i).getMatches().get(j);

                // Two matches per week: the third week's second match (i = 2, j = 1) gets matchId
                // 5, which in group A is day 6 of week 48 at stadium index 0.
                int matchId = i * 2 + j;
                match.setDayWeekAndYear(matchDates[matchId][0], (byte) matchDates[matchId][1], year);
                weeks.get(i).getMatches().get(j).setVenue(stadiums.get(venues[matchId] - 1));
            }
        }

        return weeks;
    }

    /**
     * Gathers matches on the given time from both groups, then from every knockout week appended
     * so far.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> result = new ArrayList<Match>();

        for (Group g : groupPhase) {
            result.addAll(g.getTodayMatches(time));
        }

        for (Week w : knockoutPhase) {
            result.addAll(w.getTodayMatches(time));
        }

        return result;
    }

    /**
     * Same gathering as getTodayMatches, with each group and week applying the date and team
     * filter.
     */
    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> result = new ArrayList<Match>();

        for (Group g : groupPhase) {
            result.addAll(g.getMatches(dates, team));
        }

        for (Week w : knockoutPhase) {
            result.addAll(w.getMatches(dates, team));
        }

        return result;
    }

    /**
     * Needs both groups filled, and reads the first two entries of each group's getOrder(null)
     * list, here A0, A1, B0, B1. In the first legs A1 hosts B0 and B1 hosts A0; the second legs
     * swap hosts but keep tie order, so match i of both weeks is the same tie. Calling this again
     * would append two more weeks and shift the indexes initFinalMatches depends on.
     */
    public void initSemiFinals() {
        int[][] matchDates = new int[4][2];
        matchDates[0] = new int[] {7, 49};
        matchDates[1] = new int[] {1, 49};
        matchDates[2] = new int[] {4, 50};
        matchDates[3] = new int[] {5, 50};

        Week playOff1 = new Week("semifinals");
        playOff1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);

        playOff1.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(1).getTeam(), groupPhase.get(1).getOrder(null).get(0).getTeam(), this));
        playOff1.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(1).getTeam(), groupPhase.get(0).getOrder(null).get(0).getTeam(), this));

        for (int i = 0; i < playOff1.getMatches().size(); i++) {
            playOff1.getMatches().get(i).setDayWeekAndYear(matchDates[i][0], (byte) matchDates[i][1], year);
            // The home team's country supplies the stadium, so each second leg moves to the other
            // country.
            playOff1.getMatches().get(i).setVenue(playOff1.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(playOff1.getMatches().get(i).getAwayTeam()));
        }

        knockoutPhase.add(playOff1);

        Week playOff2 = new Week("playOff2");
        playOff2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);

        playOff2.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), groupPhase.get(0).getOrder(null).get(1).getTeam(), this));
        playOff2.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), groupPhase.get(1).getOrder(null).get(1).getTeam(), this));

        for (int i = 0; i < playOff2.getMatches().size(); i++) {
            // Second legs take the last two date slots through i + 2.
            playOff2.getMatches().get(i).setDayWeekAndYear(matchDates[i + 2][0], (byte) matchDates[i + 2][1], year);
            playOff2.getMatches().get(i).setVenue(playOff2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(playOff2.getMatches().get(i).getAwayTeam()));
        }

        knockoutPhase.add(playOff2);
    }

    /**
     * Finalists come from the second-leg week at index 1, with getAdvancedTeam judged under that
     * week's rule; the winner of tie 0 hosts the first final leg and the winner of tie 1 hosts the
     * second.
     */
    public void initFinalMatches() {
        int[][] matchDates = new int[2][2];
        matchDates[0] = new int[] {2, 51};
        matchDates[1] = new int[] {4, 51};

        Week final1 = new Week("final1");
        final1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);

        final1.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));

        for (int i = 0; i < final1.getMatches().size(); i++) {
            final1.getMatches().get(i).setDayWeekAndYear(matchDates[i][0], (byte) matchDates[i][1], year);
            final1.getMatches().get(i).setVenue(final1.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(final1.getMatches().get(i).getAwayTeam()));
        }

        knockoutPhase.add(final1);

        Week final2 = new Week("final2");
        final2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);

        final2.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));

        for (int i = 0; i < final2.getMatches().size(); i++) {
            // With its single match at i = 0, matchDates[i + 1] picks the second date, day 4 of
            // week 51.
            final2.getMatches().get(i).setDayWeekAndYear(matchDates[i + 1][0], (byte) matchDates[i + 1][1], year);
            final2.getMatches().get(i).setVenue(final2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(final2.getMatches().get(i).getAwayTeam()));
        }

        knockoutPhase.add(final2);
    }

    /**
     * Returns 0 for any country.
     */
    @Override
    public int getCurrentGroupOrWeek(Country country) {
        return 0;
    }

    /**
     * Only group phase 1 and knockout phase 1 are reported present; the getters for the other
     * phases return null.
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
    public List<Group> getGroupPhase3() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }

    @Override
    public Country getHost() {
        return host;
    }
}
