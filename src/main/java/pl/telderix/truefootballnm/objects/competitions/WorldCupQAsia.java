/*
 * Runs the Asian World Cup qualification as a chain of stages held in this object's lists. draw()
 * ranks the entrants and sends the lowest-ranked into a two-legged first knockout round, fills
 * pot2 and pot1, and records the host. initSecoundRound() adds a second two-legged round.
 * initFirstGroupPhase() and initSecondGroupPhase() then build five groups of four and two groups
 * of five. initPlayOffs() pairs the two third-placed teams, and qualifyTeams() hands over the top
 * two of each final group. Each step reads played results from the step before, so the methods
 * must be called in that order, after the earlier matches are decided.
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
import pl.telderix.truefootballnm.objects.Draw;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.For5Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class WorldCupQAsia extends Competition {
    /**
     * Stored by draw() so that both group-phase Draw objects can report it; draw() also keeps it
     * out of the ranking cut.
     */
    Country worldCupHost;
    /**
     * Holds up to four weeks in this order: first round leg one, leg two, second round leg one,
     * leg two. Indices 1 and 3 are read to find the winners of each round.
     */
    List<Week> knockoutPhase0 = new ArrayList<>();
    List<Group> groupPhase1 = new ArrayList<>();
    List<Group> groupPhase2 = new ArrayList<>();
    /**
     * Playoff legs added by initPlayOffs(); index 1 is the deciding second leg read by
     * getTeamForPlayoff().
     */
    List<Week> knockoutPhase2 = new ArrayList<>();
    /**
     * Five countries that skip both knockout rounds and go straight into the first group draw.
     */
    List<Country> pot1 = new ArrayList<>();
    /**
     * Filled by draw(). initSecoundRound() moves some of these into the first-leg home slots so
     * that winners plus pot teams reach 15. The 15 that remain become the away sides of the second
     * round.
     */
    List<Country> pot2 = new ArrayList<>();

    /**
     * Only sets the inherited identity fields; all stage lists stay empty until draw() runs.
     */
    public WorldCupQAsia(int year) {
        type = CompetitionType.WORLD_CUP_QUALIFICATION;
        id = "WC_QUALIFICATION_ASIA";
        this.year = year;
    }

    /**
     * Needs enough entrants for every removal below: 46 non-host countries, or 45 when the host is
     * in the list. Otherwise get() on the emptied list throws IndexOutOfBoundsException. Any extra
     * highest-ranked countries are left unused.
     */
    public void draw(List<Country> participants, Country host) {
        worldCupHost = host;
        List<Country> teams = new ArrayList<>();
        teams.addAll(participants);
        int howMany = 0;
        // Only when the host is present does it change the cut: the first round shrinks from 22 to
        // 20 teams and pot2 grows from 19 to 20.
        if (teams.contains(host)) {
            teams.remove(host);
            howMany = 1;
        }
        // Sorts by ranking points, highest first. Collections.sort is stable, so tied countries
        // keep their input order.
        Collections.sort(teams, new Comparator<Country>() {
            @Override
            public int compare(Country o1, Country o2) {
                if (o1.getRankingPoints() > o2.getRankingPoints())
                    return -1;
                else if (o1.getRankingPoints() < o2.getRankingPoints())
                    return 1;
                else {
                    return 0;
                }
            }
        });
        List<Country> bestTeams = new ArrayList<>();
        int threeKnockOutPhases = 22;
        if (howMany == 1) {
            threeKnockOutPhases = 20;
        }
        // Takes from the tail, so the list fills with the lowest-ranked countries despite its
        // name. For example, with 46 entrants and no host, positions 25 to 46 by rank are taken.
        for (int i = 0; i < threeKnockOutPhases; i++) {
            bestTeams.add(teams.get(teams.size() - 1));
            teams.remove(teams.get(teams.size() - 1));
        }
        Collections.shuffle(bestTeams);
        // After shuffling, team i meets team i + numberOfTeams. With 22 teams that gives 11 ties,
        // for example index 0 against index 11.
        int numberOfTeams = bestTeams.size() / 2;
        // Every tie in a leg gets the same day and week; only the year comes from the field.
        int[][] dates = new int[numberOfTeams][2];
        for (int i = 0; i < numberOfTeams; i++)
            dates[i] = new int[]{4, 26};
        Week week = new Week("firstRound1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        for (int i = 0; i < numberOfTeams; i++)
            week.getMatches().add(new Match(bestTeams.get(i).getNationalTeam(), bestTeams.get(i + numberOfTeams).getNationalTeam(), this));
        for (int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year);
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(week);
        for (int i = 0; i < numberOfTeams; i++)
            dates[i] = new int[]{1, 26};
        // The second leg swaps home and away, and its rule lets getAdvancedTeam settle the tie on
        // aggregate, extra time or penalties.
        Week week2 = new Week("firstRound2");
        week2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        for (int i = 0; i < numberOfTeams; i++)
            week2.getMatches().add(new Match(bestTeams.get(i + numberOfTeams).getNationalTeam(), bestTeams.get(i).getNationalTeam(), this));
        for (int i = 0; i < week2.getMatches().size(); i++) {
            week2.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year);
            week2.getMatches().get(i).setVenue(week2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week2.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(week2);

        // The counts balance: without the host 22+19+5 = 46, and with the host 20+20+5 = 45 plus
        // the host itself.
        int howManyTeamsLeft = 20;
        if (howMany == 0) {
            howManyTeamsLeft = 19;
        }
        for (int i = 0; i < howManyTeamsLeft; i++) {
            pot2.add(teams.get(teams.size() - 1));
            teams.remove(teams.get(teams.size() - 1));
        }
        // Whatever remains after the first round and pot2 are taken is the highest-ranked. So with
        // an exact entrant count, pot1 holds the top five.
        for (int i = 0; i < 5; i++) {
            pot1.add(teams.get(teams.size() - 1));
            teams.remove(teams.get(teams.size() - 1));
        }
    }

    /**
     * Must follow draw() and the playing of both first-round legs. It adds the second round as
     * knockoutPhase0 entries 2 and 3 and permanently removes teams from pot2.
     */
    public void initSecoundRound() {
        List<Team> pot2Matches = new ArrayList<>();
        for (int i = 0; i < knockoutPhase0.get(1).getMatches().size(); i++) {
            // Winners come from leg two, whose rule decides the aggregate tie. That gives 11
            // winners, or 10 when the host sat out.
            pot2Matches.add(knockoutPhase0.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase0.get(1).getRule()));
        }
        Collections.shuffle(pot2);
        Collections.shuffle(pot2Matches);
        // Tops up the home-side list from the shuffled pot2. With 11 winners it moves 4 of 19, and
        // with 10 it moves 5 of 20, so pot2 ends with exactly 15 either way.
        while (pot2Matches.size() < 15) {
            pot2Matches.add(pot2.get(0).getNationalTeam());
            pot2.remove(0);
        }
        int numberOfTeams = 15;
        int[][] dates = new int[numberOfTeams][2];
        for (int i = 0; i < numberOfTeams; i++)
            dates[i] = new int[]{7, 29};
        Week week = new Week("secondRound1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        // Pairs home list entry i with pot2 entry i. Both lists were shuffled independently, so
        // the pairing is random.
        for (int i = 0; i < numberOfTeams; i++)
            week.getMatches().add(new Match(pot2Matches.get(i), pot2.get(i).getNationalTeam(), this));
        for (int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year);
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(week);

        for (int i = 0; i < numberOfTeams; i++)
            dates[i] = new int[]{5, 30};
        Week week2 = new Week("secondRound2");
        week2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        for (int i = 0; i < numberOfTeams; i++)
            week2.getMatches().add(new Match(pot2.get(i).getNationalTeam(), pot2Matches.get(i), this));
        for (int i = 0; i < week2.getMatches().size(); i++) {
            week2.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year);
            week2.getMatches().get(i).setVenue(week2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week2.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(week2);
    }

    /**
     * Must follow the second-round second leg, at knockoutPhase0 index 3. It combines the 5 pot1
     * seeds with 15 winners, giving 20 teams for four pots of five.
     */
    public Draw initFirstGroupPhase() {
        Draw draw = new Draw();
        List<Country> qualifiedTeams = new ArrayList<>();
        qualifiedTeams.addAll(pot1);
        for (int i = 0; i < knockoutPhase0.get(3).getMatches().size(); i++) {
            qualifiedTeams.add(knockoutPhase0.get(3).getMatches().get(i).getAdvancedTeam(knockoutPhase0.get(3).getRule()).getCountry());
        }
        Collections.sort(qualifiedTeams, new Comparator<Country>() {
            @Override
            public int compare(Country o1, Country o2) {
                if (o1.getRankingPoints() > o2.getRankingPoints())
                    return -1;
                else if (o1.getRankingPoints() < o2.getRankingPoints())
                    return 1;
                else {
                    return 0;
                }
            }
        });
        List<List<Country>> pots = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            pots.add(new ArrayList<Country>());
            // The size is captured before the inner loop, and min() caps each pot at what is left.
            // With fewer than 20 teams the later pots come up short or empty.
            int size = qualifiedTeams.size();
            for (int j = 0; j < Math.min(5, size); j++) {
                pots.get(i).add(qualifiedTeams.get(0));
                qualifiedTeams.remove(0);
            }
            Collections.shuffle(pots.get(i));
        }
        draw.setCompetitionId("WC_QUALIFICATION_ASIA");
        // The draw is labelled three years after the competition year.
        draw.setYear(year + 3);
        draw.setHost(worldCupHost);
        draw.setPots(pots);
        // Row i is group i and column j its team from pot j. For example, teams[2][0] is the third
        // country drawn from the top pot. A slot stays null if its pot has run out. The loop
        // empties the pot lists as it goes.
        Team[][] teams = new Team[5][4];
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 4; j++) {
                if (!pots.get(j).isEmpty()) {
                    teams[i][j] = pots.get(j).get(0).getNationalTeam();
                    pots.get(j).remove(0);
                }
            }
        }
        // Groups are built before setGroups, so the array already feeds groupPhase1 when the Draw
        // is returned.
        initFirstSchedule(teams);
        draw.setGroups(teams);
        return draw;
    }

    /**
     * Must follow every first-group-phase match. It takes the top two of each of the five groups,
     * giving 10 teams that are re-ranked into five pots of two.
     */
    public Draw initSecondGroupPhase() {
        Draw draw = new Draw();
        List<Team> qualifiedTeams = new ArrayList<>();
        for (Group group : groupPhase1) {
            // getOrder(null) returns the group table; indices 0 and 1 are the first two places.
            List<CompetitionRecord> table = group.getOrder(null);
            for (int i = 0; i < 2; i++)
                qualifiedTeams.add(table.get(i).getTeam());
        }
        // Ranks by each team's country points, highest first, the same way draw() does.
        Collections.sort(qualifiedTeams, new Comparator<Team>() {
            @Override
            public int compare(Team o1, Team o2) {
                Country oo = o1.getCountry();
                Country oo2 = o2.getCountry();
                if (oo.getRankingPoints() > oo2.getRankingPoints())
                    return -1;
                else if (oo.getRankingPoints() < oo2.getRankingPoints())
                    return 1;
                else {
                    return 0;
                }
            }
        });
        List<List<Country>> pots = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            pots.add(new ArrayList<Country>());
            int size = qualifiedTeams.size();
            for (int j = 0; j < Math.min(2, size); j++) {
                pots.get(i).add(qualifiedTeams.get(0).getCountry());
                qualifiedTeams.remove(0);
            }
            Collections.shuffle(pots.get(i));
        }
        draw.setCompetitionId("WC_QUALIFICATION_ASIA");
        draw.setYear(year + 3);
        draw.setHost(worldCupHost);
        draw.setPots(pots);
        // Two groups of five: group i takes entry i of every pot. So each pot's pair is split
        // between the two groups.
        Team[][] teams = new Team[2][5];
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 5; j++) {
                if (!pots.get(j).isEmpty()) {
                    teams[i][j] = pots.get(j).get(0).getNationalTeam();
                    pots.get(j).remove(0);
                }
            }
        }
        initSecondSchedule(teams);
        draw.setGroups(teams);
        return draw;
    }

    /**
     * Builds groups A to E from rows 0 to 4, so the array needs at least five rows. All groups
     * share one schedule object and one advance array.
     */
    public void initFirstSchedule(Team[][] teams) {
        Schedule schedule = new For4Teams2Rounds();
        // Passed unchanged to Group. Its entries are interpreted there.
        int[] advance = new int[]{1, 2, -1, -1, -1, -1, -1, -1};
        groupPhase1.add(new Group("A", Arrays.asList(teams[0]), getWeeksForFirstGroupPhase("A", schedule, teams[0]), advance));
        groupPhase1.add(new Group("B", Arrays.asList(teams[1]), getWeeksForFirstGroupPhase("B", schedule, teams[1]), advance));
        groupPhase1.add(new Group("C", Arrays.asList(teams[2]), getWeeksForFirstGroupPhase("C", schedule, teams[2]), advance));
        groupPhase1.add(new Group("D", Arrays.asList(teams[3]), getWeeksForFirstGroupPhase("D", schedule, teams[3]), advance));
        groupPhase1.add(new Group("E", Arrays.asList(teams[4]), getWeeksForFirstGroupPhase("E", schedule, teams[4]), advance));
    }

    public void initSecondSchedule(Team[][] teams) {
        Schedule schedule = new For5Teams2Rounds();
        // Same layout as the first phase, except positions 2 and 3 carry 3 instead of -1.
        int[] advance = new int[]{1, 2, 3, 3, -1, -1, -1, -1};
        groupPhase2.add(new Group("A (2)", Arrays.asList(teams[0]), getWeeksForSecondGroupPhase("A", schedule, teams[0]), advance));
        groupPhase2.add(new Group("B (2)", Arrays.asList(teams[1]), getWeeksForSecondGroupPhase("B", schedule, teams[1]), advance));
    }

    List<Week> getWeeksForFirstGroupPhase(String groupName, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        // getSchedule()[j][k] is match k of round j, given as a pair of indexes into teams: home
        // first, away second.
        for (int j = 0; j < schedule.getSchedule().length; j++) {
            Week w = new Week("group_phase_" + j);
            w.setRule(Rule.GROUP_MATCH);
            for (int k = 0; k < schedule.getSchedule()[j].length; k++) {
                Match m = new Match(teams[schedule.getSchedule()[j][k][0]], teams[schedule.getSchedule()[j][k][1]], this);
                w.getMatches().add(m);
            }
            weeks.add(w);
        }
        // Dates are looked up at j * 2 + k. That assumes at most six rounds of at most two
        // matches, which fits four teams playing home and away. For example, round 3, match 1
        // reads dates[7] = {6, 45}.
        int[][] dates = new int[12][2];
        dates[0] = new int[]{6, 35};
        dates[1] = new int[]{6, 35};
        dates[2] = new int[]{3, 36};
        dates[3] = new int[]{3, 36};
        dates[4] = new int[]{3, 41};
        dates[5] = new int[]{3, 41};
        dates[6] = new int[]{6, 45};
        dates[7] = new int[]{6, 45};
        dates[8] = new int[]{3, 46};
        dates[9] = new int[]{3, 46};
        dates[10] = new int[]{4, 61};
        dates[11] = new int[]{4, 61};
        for (int j = 0; j < weeks.size(); j++) {
            for (int k = 0; k < weeks.get(j).getMatches().size(); k++) {
                // Venues are chosen only after the home and away sides are fixed, via the home
                // country's qualifier stadium for that opponent.
                weeks.get(j).getMatches().get(k).setDayWeekAndYear(dates[j * 2 + k][0], (byte) dates[j * 2 + k][1], year);
                weeks.get(j).getMatches().get(k).setVenue(weeks.get(j).getMatches().get(k).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(j).getMatches().get(k).getAwayTeam()));
            }
        }
        return weeks;
    }

    List<Week> getWeeksForSecondGroupPhase(String groupName, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        for (int j = 0; j < schedule.getSchedule().length; j++) {
            Week w = new Week("group_phase_" + j);
            w.setRule(Rule.GROUP_MATCH);
            for (int k = 0; k < schedule.getSchedule()[j].length; k++) {
                Match m = new Match(teams[schedule.getSchedule()[j][k][0]], teams[schedule.getSchedule()[j][k][1]], this);
                w.getMatches().add(m);
            }
            weeks.add(w);
        }
        // Twenty slots at j * 2 + k allow ten rounds of two matches, as five teams playing twice
        // need. For example, round 6, match 0 reads dates[12] = {3, 65}.
        int[][] dates = new int[20][2];
        dates[0] = new int[]{1, 22};
        dates[1] = new int[]{1, 22};
        dates[2] = new int[]{6, 23};
        dates[3] = new int[]{6, 23};
        dates[4] = new int[]{3, 24};
        dates[5] = new int[]{3, 24};
        dates[6] = new int[]{3, 37};
        dates[7] = new int[]{3, 37};
        dates[8] = new int[]{3, 42};
        dates[9] = new int[]{3, 42};
        dates[10] = new int[]{4, 46};
        dates[11] = new int[]{4, 46};
        dates[12] = new int[]{3, 65};
        dates[13] = new int[]{3, 65};
        dates[14] = new int[]{3, 75};
        dates[15] = new int[]{3, 75};
        dates[16] = new int[]{3, 76};
        dates[17] = new int[]{3, 76};
        dates[18] = new int[]{3, 77};
        dates[19] = new int[]{3, 77};
        for (int j = 0; j < weeks.size(); j++) {
            for (int k = 0; k < weeks.get(j).getMatches().size(); k++) {
                // The whole second group phase is dated in the year after the competition year.
                weeks.get(j).getMatches().get(k).setDayWeekAndYear(dates[j * 2 + k][0], (byte) dates[j * 2 + k][1], year + 1);
                weeks.get(j).getMatches().get(k).setVenue(weeks.get(j).getMatches().get(k).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(j).getMatches().get(k).getAwayTeam()));
            }
        }
        return weeks;
    }

    /**
     * Collects the day's matches from every stage list. Lists not yet built are empty, so an early
     * call returns only the stages already set up.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> matches = new ArrayList<>();
        for (Group g : groupPhase1)
            matches.addAll(g.getTodayMatches(time));
        for (Group g : groupPhase2)
            matches.addAll(g.getTodayMatches(time));
        for (Week w : knockoutPhase0)
            matches.addAll(w.getTodayMatches(time));
        for (Week w : knockoutPhase2)
            matches.addAll(w.getTodayMatches(time));
        return matches;
    }

    /**
     * Same aggregation as getTodayMatches, filtered by the given dates and team through each group
     * or week.
     */
    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> matches = new ArrayList<>();
        for (Group g : groupPhase1)
            matches.addAll(g.getMatches(dates, team));
        for (Group g : groupPhase2)
            matches.addAll(g.getMatches(dates, team));
        for (Week w : knockoutPhase0)
            matches.addAll(w.getMatches(dates, team));
        for (Week w : knockoutPhase2)
            matches.addAll(w.getMatches(dates, team));
        return matches;
    }

    /**
     * Must follow the second group phase. Index 2 of each table is the third-placed team. Group
     * A's third plays at home first, and both legs fall two years after the competition year.
     */
    public void initPlayOffs() {
        List<Team> teams = new ArrayList<>();
        for (Group g : groupPhase2) {
            teams.add(g.getOrder(null).get(2).getTeam());
        }

        Week week = new Week("playOff1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(teams.get(0), teams.get(1), this));
        week.getMatches().get(0).setDayWeekAndYear(6, (byte) 36, year + 2);
        week.getMatches().get(0).setVenue(week.getMatches().get(0).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(0).getAwayTeam()));
        knockoutPhase2.add(week);
        Week week2 = new Week("playOff2");
        week2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        week2.getMatches().add(new Match(teams.get(1), teams.get(0), this));
        week2.getMatches().get(0).setDayWeekAndYear(3, (byte) 37, year + 2);
        week2.getMatches().get(0).setVenue(week2.getMatches().get(0).getHomeTeam().getCountry().getStadiumForQualifierMatch(week2.getMatches().get(0).getAwayTeam()));
        knockoutPhase2.add(week2);
    }

    /**
     * Valid only after initPlayOffs() and both playoff legs are played. It uses the second leg and
     * its rule to pick the aggregate winner.
     */
    public Team getTeamForPlayoff() {
        return knockoutPhase2.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase2.get(1).getRule());
    }

    /**
     * Hands the first two places of each second-phase group, four teams in all, to the user data.
     * The table is recomputed for each place.
     */
    public void qualifyTeams(UserData playerData) {
        List<Team> teams = new ArrayList<>();
        for (Group g : groupPhase2) {
            teams.add(g.getOrder(null).get(0).getTeam());
            teams.add(g.getOrder(null).get(1).getTeam());
        }
        playerData.setAsiaWCQualifiedTeams(teams);
    }

    /**
     * Ignores the country and passes currentWeek through only while it is below 6. Any higher
     * value is reported as 0.
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        if (currentWeek < 6)
            return currentWeek;
        else
            return 0;
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return knockoutPhase0;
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
    public List<Week> getKnockoutPhase2() {
        return knockoutPhase2;
    }

    /**
     * This competition has no third group phase, matching hasGroupPhase3() returning false.
     */
    @Override
    public List<Group> getGroupPhase3() {
        return null;
    }

    /**
     * There is no middle knockout phase, in line with hasKnockoutPhase1() returning false.
     */
    @Override
    public List<Week> getKnockoutPhase1() {
        return null;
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
    public boolean hasKnockoutPhase0() {
        return true;
    }

    @Override
    public boolean hasKnockoutPhase1() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return true;
    }
}
