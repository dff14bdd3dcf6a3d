/*
 * Runs a qualifying tournament for a list of ranked countries. The countries are drawn into a
 * five-team group and a six-team group, and each group's fixtures come from the matching schedule.
 * The top two of each group then play two-legged crossover ties, and the two tie winners play a
 * two-legged final. Calls must come in order: draw (which calls initGroupSchedule), then
 * initKnockoutPhase once the groups are decided, then initFinalGame once those ties are played.
 * Later steps read groupPhase1 and knockoutPhase1 by fixed index, and every match is dated in the
 * year after the one given to the constructor.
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
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For5Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.For6Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class WorldCupQOceania2021 extends Competition {
    /**
     * Index 0 is group A (five teams) and index 1 is group B (six teams), as appended by
     * initGroupSchedule. Calling draw again appends more groups rather than replacing these.
     */
    List<Group> groupPhase1 = new ArrayList<>();

    /**
     * Nothing in this class adds to this list; it changes only when the setter replaces it.
     */
    List<Team> teamsQualifiedToOceaniaCup = new ArrayList<>();

    /**
     * Weeks are appended in order: the crossover first and second legs at 0 and 1, then the final
     * legs at 2 and 3. initFinalGame and getTeamForPlayoff read those exact indices.
     */
    List<Week> knockoutPhase1 = new ArrayList<>();

    public WorldCupQOceania2021(int year) {
        type = CompetitionType.WORLD_CUP_QUALIFICATION;
        id = "WC_QUALIFICATION_OCEANIA";
        this.year = year;
    }

    /**
     * Sorts a copy so the caller's list keeps its order. Pots 0 to 5 each take up to two countries
     * from the top of the ranking and are shuffled. Group A then gets the first country of pots 0
     * to 4, and group B gets the remaining one plus pot 5's first country. With 11 countries
     * ranked 1 to 11, pot 0 holds {1,2}, pot 4 holds {9,10} and pot 5 holds {11}. Fewer than 11
     * countries leaves pot 5 empty, and get(0) then throws. Countries past the twelfth are never
     * placed.
     */
    public void draw(List<Country> countries) {
        List<Country> tmp = new ArrayList<>();
        tmp.addAll(countries);

        // strongest countries first
        Collections.sort(tmp, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country c1 = (Country) o1;
                Country c2 = (Country) o2;
                if (c1.getRankingPoints() > c2.getRankingPoints()) {
                    return -1;
                } else if (c1.getRankingPoints() < c2.getRankingPoints()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        Team[][] groups = new Team[][]{new Team[5], new Team[6]};
        // pots of up to two countries each, by ranking
        List<List<Country>> pots = new ArrayList<>();
        int xPot, xGroup;
        for (xPot = 0; xPot < 6; xPot++) {
            pots.add(new ArrayList<Country>());
            int teamsInPot = tmp.size();
            // The bound is taken before the loop, and each pass removes the head of tmp, so the
            // next pot starts where this one stopped.
            for (int i = 0; i < Math.min(2,teamsInPot); i++) {
                pots.get(xPot).add(tmp.get(0));
                tmp.remove(0);
            }
            Collections.shuffle(pots.get(xPot));
        }


        for (xGroup = 0; xGroup < 2; xGroup++) {
            for (xPot = 0; xPot < 5; xPot++) {
                // A pot that has run out leaves that group slot null.
                if (!pots.get(xPot).isEmpty()) {
                    groups[xGroup][xPot] = pots.get(xPot).get(0).getNationalTeam();
                    pots.get(xPot).remove(0);
                }
            }
        }
        // last pot fills the sixth slot of group B
        groups[1][5] = pots.get(5).get(0).getNationalTeam();
        initGroupSchedule(groups);
    }

    /**
     * Linear search by country code; returns null when no country matches.
     */
    Team getNationalTeam(String id, List<Country> countries) {
        for (Country country : countries) {
            if (country.getCode().equals(id)) {
                return country.getNationalTeam();
            }
        }
        return null;
    }

    public void initGroupSchedule(Team[][] groups) {
        For5Teams1Round schedule5 = new For5Teams1Round();
        For6Teams1Round schedule6 = new For6Teams1Round();
        // The same array instance is handed to both groups.
        int[] advancingTeams = new int[]{1,2,-1,-1,-1,-1,-1,-1};

        groupPhase1.add(new Group("A",
                Arrays.asList(groups[0]),
                getWeeksForFirstGroupPhase("A", schedule5, groups[0]),
                advancingTeams));
        groupPhase1.add(new Group("B",
                Arrays.asList(groups[1]),
                getWeeksForFirstGroupPhase("B", schedule6, groups[1]),
                advancingTeams));
    }

    /**
     * Matches on the code of each team's country and returns null if none matches. A null slot in
     * teams would throw here.
     */
    Team getNationalTeam(String id, Team[] teams) {
        for (Team team : teams) {
            if (team.getCountry().getCode().equals(id)) {
                return team;
            }
        }
        return null;
    }

    /**
     * Each schedule round becomes one Week. Each pair in a round is two indices into teams, passed
     * to Match in that order. Dates are a flat table read per match at index round ×
     * matches-per-round + match. This relies on exactly 2 matches per round for five teams (5
     * rounds) and 3 per round for six teams (5 rounds); more would run past the table. Any other
     * team count gets weeks with no dates or venues set.
     */
    List<Week> getWeeksForFirstGroupPhase(String groupName, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        for (int x = 0; x < schedule.getSchedule().length; x++) {
            // Both groups produce the same week names, since only x goes into the name.
            Week week = new Week("group_phase_" + x);
            week.setRule(Rule.GROUP_MATCH);
            for (int y = 0; y < schedule.getSchedule()[x].length; y++) {
                Match match = new Match(teams[schedule.getSchedule()[x][y][0]],
                        teams[schedule.getSchedule()[x][y][1]],
                        this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }

        // {day, week} for each match
        int[][] dates =  new int[15][2];
        if (teams.length == 5) {
            dates = new int[10][2];
            dates[0] = new int[]{3, 2};
            dates[1] = new int[]{3, 2};

            dates[2] = new int[]{6, 2};
            dates[3] = new int[]{6, 2};

            dates[4] = new int[]{3, 3};
            dates[5] = new int[]{3, 3};

            dates[6] = new int[]{6, 3};
            dates[7] = new int[]{6, 3};

            dates[8] = new int[]{3, 4};
            dates[9] = new int[]{3, 4};

            for (int i = 0; i < weeks.size(); i++) {
                for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                    // Example: round 2, match 1 of the five-team group reads dates[2*2+1] =
                    // dates[5] = {3, 3}.
                    weeks.get(i).getMatches().get(j).setDayWeekAndYear(dates[i * 2 + j][0], (byte) dates[i * 2 + j][1], year + 1);
                    weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getNationalStadium());
                }
            }
        } else if (teams.length == 6) {
            dates[0] = new int[]{3, 2};
            dates[1] = new int[]{3, 2};
            dates[2] = new int[]{3, 2};

            dates[3] = new int[]{6, 2};
            dates[4] = new int[]{6, 2};
            dates[5] = new int[]{6, 2};

            dates[6] = new int[]{3, 3};
            dates[7] = new int[]{3, 3};
            dates[8] = new int[]{3, 3};

            dates[9] = new int[]{6, 3};
            dates[10] = new int[]{6, 3};
            dates[11] = new int[]{6, 3};

            dates[12] = new int[]{3, 4};
            dates[13] = new int[]{3, 4};
            dates[14] = new int[]{3, 4};

            for (int i = 0; i < weeks.size(); i++) {
                for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                    // Example: round 3, match 1 of the six-team group reads dates[3*3+1] =
                    // dates[10] = {6, 3}.
                    weeks.get(i).getMatches().get(j).setDayWeekAndYear(dates[i * 3 + j][0], (byte) dates[i * 3 + j][1], year + 1);
                    weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getNationalStadium());
                }
            }
        }
        return weeks;
    }


    public Team getTeamForOceaniaCup() {
        // Group A's top team in the order returned for a null argument.
        return groupPhase1.get(0).getOrder(null).get(0).getTeam();
    }

    public Team getTeamForPlayoff() {
        // Index 3 exists only after initFinalGame has run; before that this throws. It reads the
        // advanced team of the final's second leg under that week's rule.
        return knockoutPhase1.get(3).getMatches().get(0).getAdvancedTeam(knockoutPhase1.get(3).getRule());
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        // Group matches come first, then knockout matches in week order.
        List<Match> list = new ArrayList<>();
        for (Group group : groupPhase1) {
            list.addAll(group.getTodayMatches(time));
        }
        for (Week week : knockoutPhase1) {
            list.addAll(week.getTodayMatches(time));
        }
        return list;
    }

    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> list = new ArrayList<>();
        for (Group group : groupPhase1) {
            list.addAll(group.getMatches(dates, team));
        }
        for (Week week : knockoutPhase1) {
            list.addAll(week.getMatches(dates, team));
        }
        return list;
    }

    /**
     * Requires groupPhase1 to hold both groups with at least two teams each. Each runner-up hosts
     * the other group's winner in the first leg, and the second leg swaps home sides. Match 0 in
     * both weeks is therefore the A-runner-up/B-winner tie, and match 1 is the
     * B-runner-up/A-winner tie. Venues come from the home country given the away team.
     */
    public void initKnockoutPhase() {
        Team winnerA = groupPhase1.get(0).getOrder(null).get(0).getTeam();
        Team runnerUpA = groupPhase1.get(0).getOrder(null).get(1).getTeam();
        Team winnerB = groupPhase1.get(1).getOrder(null).get(0).getTeam();
        Team runnerUpB = groupPhase1.get(1).getOrder(null).get(1).getTeam();

        int[][] dates = new int[2][2];
        dates[0] = new int[]{6, 6};
        dates[1] = new int[]{6, 6};

        Week playOffWeek1 = new Week("playOff1");
        // Both weeks are appended to knockoutPhase1, so calling this twice shifts the indices
        // later methods read.
        playOffWeek1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        playOffWeek1.getMatches().add(new Match(runnerUpA, winnerB, this));
        playOffWeek1.getMatches().add(new Match(runnerUpB, winnerA, this));


        for (int i = 0; i < playOffWeek1.getMatches().size(); i++) {
            playOffWeek1.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year + 1);
            playOffWeek1.getMatches().get(i).setVenue(playOffWeek1.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(playOffWeek1.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase1.add(playOffWeek1);

        dates = new int[2][2];
        dates[0] = new int[]{3, 7};
        dates[1] = new int[]{3, 7};


        Week playOffWeek2 = new Week("playOff2");
        playOffWeek2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        playOffWeek2.getMatches().add(new Match(winnerB, runnerUpA, this));
        playOffWeek2.getMatches().add(new Match(winnerA, runnerUpB, this));

        for (int i = 0; i < playOffWeek2.getMatches().size(); i++) {
            playOffWeek2.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year + 1);
            playOffWeek2.getMatches().get(i).setVenue(playOffWeek2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(playOffWeek2.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase1.add(playOffWeek2);

    }

    public void initFinalGame() {
        // Match 0 of the second-leg week is the tie between B's winner and A's runner-up, so its
        // winner is taken as the A side of the final.
        Team winnerPlayOffA = knockoutPhase1.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase1.get(1).getRule());
        Team winnerPlayOffB = knockoutPhase1.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase1.get(1).getRule());


        int[][] dates = new int[1][2];
        dates[0] = new int[]{3, 8};

        // Week names repeat those of the crossover weeks; the two phases are told apart only by
        // their position in knockoutPhase1.
        Week playOffWeek1 = new Week("playOff1");
        playOffWeek1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        // The B-side winner hosts the first leg on day 3 of week 8, and the A-side winner hosts
        // the return on day 6.
        playOffWeek1.getMatches().add(new Match(winnerPlayOffB, winnerPlayOffA, this));

        for (int i = 0; i < playOffWeek1.getMatches().size(); i++) {
            playOffWeek1.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year + 1);
            playOffWeek1.getMatches().get(i).setVenue(playOffWeek1.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(playOffWeek1.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase1.add(playOffWeek1);

        dates = new int[1][2];
        dates[0] = new int[]{6, 8};

        Week playOffWeek2 = new Week("playOff2");
        playOffWeek2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        playOffWeek2.getMatches().add(new Match(winnerPlayOffA, winnerPlayOffB, this));

        for (int i = 0; i < playOffWeek2.getMatches().size(); i++) {
            playOffWeek2.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year + 1);
            playOffWeek2.getMatches().get(i).setVenue(playOffWeek2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(playOffWeek2.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase1.add(playOffWeek2);

    }

    @Override
    public int getCurrentGroupOrWeek(Country country) {
        // The country argument is ignored. Example: currentWeek 4 returns 4, while currentWeek 7
        // returns 0.
        if (currentWeek < 6) {
            return currentWeek;
        } else {
            return 0;
        }
    }

    @Override
    public boolean hasGroupPhase1() {
        return true;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase1;
    }

    /**
     * Only group phase 1 and knockout phase 1 exist here; the getters for the other phases return
     * null, so callers should check the matching has-method first.
     */
    @Override
    public boolean hasGroupPhase2() {
        return false;
    }

    @Override
    public List<Group> getGroupPhase2() {
        return null;
    }

    @Override
    public boolean hasGroupPhase3() {
        return false;
    }

    @Override
    public List<Group> getGroupPhase3() {
        return null;
    }

    @Override
    public boolean hasKnockoutPhase0() {
        return false;
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return null;
    }

    @Override
    public boolean hasKnockoutPhase1() {
        return true;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase1;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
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
