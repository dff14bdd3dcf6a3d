/*
 * Runs a 32-team world cup. The draw method pulls the qualified teams out of userData, sorts them
 * by ranking points and deals them into four pots, with the host added to pot 0. It reshuffles
 * until every group passes the continent check in isNotCorrectDraw. The accepted draw becomes
 * eight groups, A to H, through initSchedule, and getWeeksForGroup sets their fixtures, dates and
 * stadiums. Each knockout init method appends one Week to knockoutPhase, in the order
 * initRoundOf16, initQuarterFinals, initSemiFinals, then init3rdPlaceMatch and initFinalMatch, and
 * each reads its teams from earlier rounds at fixed positions.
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

public class WorldCup2021 extends Competition{

    /**
     * Filled only by initSchedule, in the order A to H. initRoundOf16 reads positions 0 to 7 as
     * groups A to H, so this order must be kept.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Position 0 holds the round of 16, position 1 the quarterfinals and position 2 the
     * semifinals. Later init methods read these fixed positions, so the rounds must be appended in
     * call order.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Every venue assignment takes its stadium list from this country, while the country placed in
     * pot 0 by draw comes from userData.getHost instead.
     */
    Country host;

    public WorldCup2021(int year, Country host) {
        this.type = CompetitionType.WORLD_CUP;
        this.id = "WORLD_CUP";
        this.year = year;
        this.host = host;
    }

    public boolean hasGroupPhase() {
        return true;
    }

    public boolean hasKnockoutPhase() {
        return true;
    }

    /**
     * Only the first group phase and the first knockout phase exist; the getters for the other
     * phases below return null.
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
    public boolean hasGroupPhase3() {
        return false;
    }

    /**
     * Consumes the six qualified-team lists of userData, so a second call finds them empty. The
     * year argument goes to the Draw and to getHost, while match dates later use the competition's
     * own year field set in the constructor.
     */
    public Draw draw(UserData userData, int year) {
        Draw draw = new Draw();

        List<Team> teams = new ArrayList<>();
        List<List<Country>> pots = new ArrayList<>();

        teams.addAll(userData.getEuropeWCQualifiedTeams());
        teams.addAll(userData.getAfricaWCQualifiedTeams());
        teams.addAll(userData.getAsiaWCQualifiedTeams());
        teams.addAll(userData.getSouthAmericaWCQualifiedTeams());
        teams.addAll(userData.getNorthAmericaWCQualifiedTeams());
        teams.addAll(userData.getPlayoffsWCQualifiedTeams());

        userData.getEuropeWCQualifiedTeams().clear();
        userData.getAfricaWCQualifiedTeams().clear();
        userData.getAsiaWCQualifiedTeams().clear();
        userData.getSouthAmericaWCQualifiedTeams().clear();
        userData.getNorthAmericaWCQualifiedTeams().clear();
        userData.getPlayoffsWCQualifiedTeams().clear();

        // Sorts by ranking points, highest first. Equal points return 0, and because
        // Collections.sort is stable, tied teams keep the continent order in which the lists were
        // added above.
        Collections.sort(teams, new Comparator() {
            public int compare(Object o1, Object o2) {
                Country x1 = ((Team) o1).getCountry();
                Country x2 = ((Team) o2).getCountry();
                if (x1.getRankingPoints() > x2.getRankingPoints()) {
                    return -1;
                }
                if (x1.getRankingPoints() < x2.getRankingPoints()) {
                    return 1;
                }
                return 0;
            }});

        // fixedTeams keeps the sorted order so that each retry can refill teams from it.
        List<Team> fixedTeams = new ArrayList<>();
        fixedTeams.addAll(teams);
        teams.clear();

        // pots starts empty, so isNotCorrectDraw returns true and the loop body runs at least
        // once. idx2 counts attempts and is passed on so that the check can give up after 5000.
        int idx2 = 0;
        while (isNotCorrectDraw(pots, idx2)) {
            idx2++;
            pots = new ArrayList<>();
            teams.addAll(fixedTeams);
            // With exactly 31 qualified teams, pot 0 takes the 7 highest-ranked teams, pots 1 to 3
            // take the next 8 each, and every team is used. With fewer than 31, teams.get(0)
            // throws.
            for (int idx = 0; idx < 4; idx++) {
                pots.add(new ArrayList<Country>());
                int limit = 8;
                if (idx == 0)  {
                    limit = 7;
                }

                for (int idx3 = 0; idx3 < limit; idx3++) {
                    pots.get(idx).add(teams.get(0).getCountry());
                    teams.remove(0);
                }

                // Shuffling each pot on its own keeps the ranking strength of each pot but changes
                // which group each team lands in, which gives every retry a new grouping.
                Collections.shuffle(pots.get(idx));

                // The host is inserted at position 0 after the shuffle, so it always becomes the
                // first team of group A and no retry moves it.
                if (idx == 0) {
                    pots.get(idx).add(0, userData.getHost("WORLD_CUP", year));
                }
            }
        }
        System.out.println("WORLD CUP drawn in " + idx2 + " iterations");

        draw.setCompetitionId("WORLD_CUP");
        draw.setYear(year);
        draw.setHost(userData.getHost("WORLD_CUP", year));
        draw.setPots(pots);

        List<Team> temp = new ArrayList<>();

        // Takes the head of pots 0 to 3 in turn, eight times over, so group g is made of the g-th
        // country of each pot. This is the same column that isNotCorrectDraw checked. The removals
        // empty the lists held in pots.
        for (int idx = 0; idx < 8; idx++) {
            for (int idx3 = 0 ; idx3 < 4; idx3++) {
                if (!pots.get(idx3).isEmpty()) {
                    temp.add(pots.get(idx3).get(0).getNationalTeam());
                    pots.get(idx3).remove(0);
                }
            }
        }

        Team[][] result = new Team[8][4];

        // Lays temp out four to a row: index 5 goes to result[1][1], the second team of group B.
        for (int idx = 0; idx < temp.size(); idx++) {
            result[idx / 4][idx % 4] = temp.get(idx);
        }

        // initSchedule appends to groupPhase, which is expected to be empty at this point.
        initSchedule(result);

        draw.setGroups(result);

        return draw;
    }

    /**
     * Returns true while the pots still need redrawing, and empty pots mean nothing has been drawn
     * yet. After more than 5000 checks it returns false, and the current pots are accepted without
     * testing.
     */
    private boolean isNotCorrectDraw(List<List<Country>> pots, int checks) {
        if (pots.isEmpty()) {
            return true;
        }

        if (checks > 5000) {
            return false;
        }

        // Each index into the pots is one group. Every pot must be at least as long as pot 0,
        // which holds because each pot gets 8 entries.
        for (int idx2 = 0; idx2 < pots.get(0).size(); idx2++) {
            int[] constinentCounter = new int[7];
            for (int idx3 = 0; idx3 < 7; idx3++) {
                constinentCounter[idx3] = 0;
            }

            for (int idx = 0; idx < pots.size(); idx++) {
                // Continent ids index an array of 7, so they must lie in 0 to 6. Example: a column
                // with continents 1, 1, 2, 3 passes, since id 1 may appear twice, while a column
                // with 2, 2, 1, 3 is rejected.
                constinentCounter[pots.get(idx).get(idx2).getContinent().getId()]++;
            }

            // continent with id 1 may have two teams in a group, every other only one
            for (int idx = 0; idx < 7; idx++) {
                if (idx == 1 && (constinentCounter[idx] > 2)) {
                    return true;
                }
                if (idx != 1 && (constinentCounter[idx] > 1)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Each group gets its four-team row from the draw. The same results array instance is handed
     * to all eight groups.
     */
    public void initSchedule(Team[][] teams) {
        Schedule schedule = new For4Teams1Round();
        int[] results = new int[]{1,2,-1,-1,-1,-1,-1,-1};
        groupPhase.add(new Group("A", Arrays.asList(teams[0]), getWeeksForGroup("A", schedule, teams[0]), results));
        groupPhase.add(new Group("B", Arrays.asList(teams[1]), getWeeksForGroup("B", schedule, teams[1]), results));
        groupPhase.add(new Group("C", Arrays.asList(teams[2]), getWeeksForGroup("C", schedule, teams[2]), results));
        groupPhase.add(new Group("D", Arrays.asList(teams[3]), getWeeksForGroup("D", schedule, teams[3]), results));
        groupPhase.add(new Group("E", Arrays.asList(teams[4]), getWeeksForGroup("E", schedule, teams[4]), results));
        groupPhase.add(new Group("F", Arrays.asList(teams[5]), getWeeksForGroup("F", schedule, teams[5]), results));
        groupPhase.add(new Group("G", Arrays.asList(teams[6]), getWeeksForGroup("G", schedule, teams[6]), results));
        groupPhase.add(new Group("H", Arrays.asList(teams[7]), getWeeksForGroup("H", schedule, teams[7]), results));
    }

    /**
     * Builds one Week per round of the schedule, then assigns dates and venues from per-group
     * tables. Week names carry only the round index, so every group produces weeks with the same
     * names.
     */
    List<Week> getWeeksForGroup(String group, Schedule schedule, Team[] teams) {
        List<Week> schedule1 = new ArrayList<>();
        List<Stadium> stadia = host.getSortedStadiums();
        int counter = 0;
        // Prints each stadium's list position and city to standard output. The venue numbers below
        // count from 1 in this same sorted order.
        for (Stadium stad : stadia) {
            System.out.print(counter + " ");
            System.out.println(stad.getCity());
            counter++;
        }
        for (int idx = 0; idx < schedule.getSchedule().length; idx++) {
            Week week1 = new Week("group_phase_" + idx);
            week1.setRule(Rule.GROUP_MATCH);
            for (int idx2 = 0; idx2 < schedule.getSchedule()[idx].length; idx2++) {
                // Each schedule entry is a pair of positions into teams: the first becomes the
                // first Match argument and the second becomes the second.
                Match match = new Match(teams[schedule.getSchedule()[idx][idx2][0]],
                        teams[schedule.getSchedule()[idx][idx2][1]], this);
                week1.getMatches().add(match);
            }

            schedule1.add(week1);
        }

        // Six slots cover a four-team single round: three rounds of two matches. Each date pair is
        // passed as the day and week arguments of setDayWeekAndYear. Venue numbers are positions
        // in stadia starting at 1, so the host needs at least 12 sorted stadiums.
        int[][] date = new int[6][2];
        int[] venue = new int[6];

        // A group name other than A to H leaves venue at 0, which makes stadia.get(-1) throw
        // below.
        if (group.equals("A")) {
            date[0] = new int[]{ 2, 47 };
            date[1] = new int[]{ 2, 47 };
            date[2] = new int[]{ 6, 47 };
            date[3] = new int[]{ 6, 47 };
            date[4] = new int[]{ 3, 48 };
            date[5] = new int[]{ 3, 48 };
            venue[0] = 1;
            venue[1] = 12;
            venue[2] = 2;
            venue[3] = 6;
            venue[4] = 11;
            venue[5] = 8;
        } else if (group.equals("B")) {
            date[0] = new int[]{ 2, 47 };
            date[1] = new int[]{ 2, 47 };
            date[2] = new int[]{ 6, 47 };
            date[3] = new int[]{ 6, 47 };
            date[4] = new int[]{ 3, 48 };
            date[5] = new int[]{ 3, 48 };
            venue[0] = 2;
            venue[1] = 5;
            venue[2] = 1;
            venue[3] = 4;
            venue[4] = 9;
            venue[5] = 7;
        } else if (group.equals("C")) {
            date[0] = new int[]{ 3, 47 };
            date[1] = new int[]{ 3, 47 };
            date[2] = new int[]{ 7, 47 };
            date[3] = new int[]{ 7, 47 };
            date[4] = new int[]{ 4, 48 };
            date[5] = new int[]{ 4, 48 };
            venue[0] = 4;
            venue[1] = 9;
            venue[2] = 12;
            venue[3] = 11;
            venue[4] = 1;
            venue[5] = 5;
        } else if (group.equals("D")) {
            date[0] = new int[]{ 3, 47 };
            date[1] = new int[]{ 3, 47 };
            date[2] = new int[]{ 7, 47 };
            date[3] = new int[]{ 7, 47 };
            date[4] = new int[]{ 4, 48 };
            date[5] = new int[]{ 4, 48 };
            venue[0] = 3;
            venue[1] = 7;
            venue[2] = 10;
            venue[3] = 8;
            venue[4] = 2;
            venue[5] = 6;
        } else if (group.equals("E")) {
            date[0] = new int[]{ 4, 47 };
            date[1] = new int[]{ 4, 47 };
            date[2] = new int[]{ 1, 47 };
            date[3] = new int[]{ 1, 47 };
            date[4] = new int[]{ 5, 48 };
            date[5] = new int[]{ 5, 48 };
            venue[0] = 6;
            venue[1] = 11;
            venue[2] = 2;
            venue[3] = 7;
            venue[4] = 3;
            venue[5] = 10;
        } else if (group.equals("F")) {
            date[0] = new int[]{ 4, 47 };
            date[1] = new int[]{ 4, 47 };
            date[2] = new int[]{ 1, 47 };
            date[3] = new int[]{ 1, 47 };
            date[4] = new int[]{ 5, 48 };
            date[5] = new int[]{ 5, 48 };
            venue[0] = 1;
            venue[1] = 10;
            venue[2] = 5;
            venue[3] = 6;
            venue[4] = 4;
            venue[5] = 12;
        } else if (group.equals("G")) {
            date[0] = new int[]{ 5, 47 };
            date[1] = new int[]{ 5, 47 };
            date[2] = new int[]{ 2, 48 };
            date[3] = new int[]{ 2, 48 };
            date[4] = new int[]{ 6, 48 };
            date[5] = new int[]{ 6, 48 };
            venue[0] = 5;
            venue[1] = 8;
            venue[2] = 3;
            venue[3] = 10;
            venue[4] = 7;
            venue[5] = 9;
        } else if (group.equals("H")) {
            date[0] = new int[]{ 5, 47 };
            date[1] = new int[]{ 5, 47 };
            date[2] = new int[]{ 2, 48 };
            date[3] = new int[]{ 2, 48 };
            date[4] = new int[]{ 6, 48 };
            date[5] = new int[]{ 6, 48 };
            venue[0] = 9;
            venue[1] = 3;
            venue[2] = 4;
            venue[3] = 12;
            venue[4] = 11;
            venue[5] = 8;
        }

        for (int idx = 0; idx < schedule1.size(); idx++) {
            for (int idx2 = 0; idx2 < schedule1.get(idx).getMatches().size(); idx2++) {
                Match match = schedule1.get(idx).getMatches().get(idx2);
                // Assumes two matches per round, so the second match of round 2 uses slot 2 * 2 +
                // 1 = 5. A schedule with more matches per round would run past the six slots.
                int where = (idx * 2) + idx2;
                match.setDayWeekAndYear(date[where][0], (byte) date[where][1], year);
                // venue counts from 1, so venue 12 becomes stadia.get(11).
                schedule1.get(idx).getMatches().get(idx2).setVenue(stadia.get(venue[where] - 1));
            }
        }

        return schedule1;
    }

    /**
     * Group matches come before knockout matches in the result, in group order and then round
     * order.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> result = new ArrayList<>();

        for (Group g : groupPhase) {
            result.addAll(g.getTodayMatches(time));
        }

        for (Week w : knockoutPhase) {
            result.addAll(w.getTodayMatches(time));
        }

        return result;
    }

    /**
     * Uses the same order as getTodayMatches; each group and week applies its own filter by dates
     * and team.
     */
    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> result = new ArrayList<>();

        for (Group g : groupPhase) {
            result.addAll(g.getMatches(dates, team));
        }

        for (Week w : knockoutPhase) {
            result.addAll(w.getMatches(dates, team));
        }

        return result;
    }

    /**
     * Must run after the group matches and only once, since it always appends and later rounds
     * read position 0 of knockoutPhase.
     */
    public void initRoundOf16() {
        List<Stadium> stadia = host.getSortedStadiums();

        // city holds stadium positions counted from 1, and date holds day and week pairs; both are
        // matched by index to the eight matches.
        int[] city= {5,4,1,10,11,6,2,3};
        int[][] date = new int[8][2];

        int idx = 0;
        date[idx++] = new int[]{7, 48};
        date[idx++] = new int[]{7, 48};
        date[idx++] = new int[]{1, 48};
        date[idx++] = new int[]{1, 48};
        date[idx++] = new int[]{2, 49};
        date[idx++] = new int[]{2, 49};
        date[idx++] = new int[]{3, 49};
        date[idx++] = new int[]{3, 49};

        Week week = new Week("roundOf16");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        // Pairs position 0 of one group's order with position 1 of a neighbouring group's: A-B,
        // C-D, B-A, D-C, then the same pattern for E to H. With the quarterfinal and semifinal
        // pairings, the two teams from one group land in opposite halves, so they can meet again
        // only in the final.
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(),
                groupPhase.get(1).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(2).getOrder(null).get(0).getTeam(),
                groupPhase.get(3).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(),
                groupPhase.get(0).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(3).getOrder(null).get(0).getTeam(),
                groupPhase.get(2).getOrder(null).get(1).getTeam(), this));

        week.getMatches().add(new Match(groupPhase.get(4).getOrder(null).get(0).getTeam(),
                groupPhase.get(5).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(6).getOrder(null).get(0).getTeam(),
                groupPhase.get(7).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(5).getOrder(null).get(0).getTeam(),
                groupPhase.get(4).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(7).getOrder(null).get(0).getTeam(),
                groupPhase.get(6).getOrder(null).get(1).getTeam(), this));

        for (int idx2 = 0; idx2 < week.getMatches().size(); idx2++) {
            week.getMatches().get(idx2).setDayWeekAndYear(date[idx2][0], (byte) date[idx2][1], year);
            week.getMatches().get(idx2).setVenue(stadia.get(city[idx2] - 1));
        }

        knockoutPhase.add(week);
    }

    /**
     * Reads position 0 of knockoutPhase, so initRoundOf16 must run first. The winners of matches 0
     * and 1 meet, then 4 and 5, then 2 and 3, then 6 and 7. The advancing team is judged by the
     * rule stored on that round.
     */
    public void initQuarterFinals() {
        List<Stadium> stadia = host.getSortedStadiums();

        int[] city= {10,4,5,11};
        int[][] date = new int[4][2];

        int idx = 0;
        date[idx++] = new int[]{6, 49};
        date[idx++] = new int[]{6, 49};
        date[idx++] = new int[]{7, 49};
        date[idx++] = new int[]{7, 49};

        Week week = new Week("quarterfinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(4).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(5).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(6).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(7).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));

        for (int idx2 = 0; idx2 < week.getMatches().size(); idx2++) {
            week.getMatches().get(idx2).setDayWeekAndYear(date[idx2][0], (byte) date[idx2][1], year);
            week.getMatches().get(idx2).setVenue(stadia.get(city[idx2] - 1));
        }

        knockoutPhase.add(week);
    }

    /**
     * The winners of quarterfinals 0 and 1 meet, then the winners of 2 and 3. The two games are on
     * different days, at stadium positions 2 and 1.
     */
    public void initSemiFinals() {
        List<Stadium> stadia = host.getSortedStadiums();

        int[] city= {2,1};
        int[][] date = new int[2][2];

        int idx = 0;
        date[idx++] = new int[]{3, 50};
        date[idx++] = new int[]{4, 50};

        Week week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()),
                knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(1).getRule()),
                knockoutPhase.get(1).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));

        for (int idx2 = 0; idx2 < week.getMatches().size(); idx2++) {
            week.getMatches().get(idx2).setDayWeekAndYear(date[idx2][0], (byte) date[idx2][1], year);
            week.getMatches().get(idx2).setVenue(stadia.get(city[idx2] - 1));
        }

        knockoutPhase.add(week);
    }

    /**
     * Takes the losers of both semifinals at position 2, so it needs the semifinals but not the
     * final. It and initFinalMatch read the same week and can run in either order, though that
     * order decides which of them sits at position 3 and which at 4.
     */
    public void init3rdPlaceMatch() {
        List<Stadium> stadia = host.getSortedStadiums();

        Week week = new Week("thirdPlaceMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        week.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getLostTeam(knockoutPhase.get(2).getRule()),
                knockoutPhase.get(2).getMatches().get(1).getLostTeam(knockoutPhase.get(2).getRule()), this));

        // The date and stadium are fixed: day 7 of week 50, at the second sorted stadium.
        week.getMatches().get(0).setDayWeekAndYear(7, (byte) 50, year);
        week.getMatches().get(0).setVenue(stadia.get(1));

        knockoutPhase.add(week);
    }

    /**
     * Pairs the advancing teams of the two semifinals, played on day 1 of week 50 at the first
     * sorted stadium.
     */
    public void initFinalMatch() {
        List<Stadium> stadia = host.getSortedStadiums();

        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        week.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(2).getRule()),
                knockoutPhase.get(2).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(2).getRule()), this));

        week.getMatches().get(0).setDayWeekAndYear(1, (byte) 50, year);
        week.getMatches().get(0).setVenue(stadia.get(0));

        knockoutPhase.add(week);
    }

    /**
     * Past week 7, the inherited currentWeek is returned as is. Otherwise it returns the index of
     * the group holding chosenCountry, matched by reference. A country in no group also gives 0,
     * the same result as group A.
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        if (currentWeek > 7) {
            return currentWeek;
        }

        for (Group group : groupPhase) {
            for (Team team : group.getTeams()) {
                if (team.getCountry() == chosenCountry) {
                    return groupPhase.indexOf(group);
                }
            }
        }

        return 0;
    }

    /**
     * Returns the list held in the field; phases this competition lacks return null, matching the
     * has flags above.
     */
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
