/*
 * Runs a national-team qualifying tournament in three stages over several seasons: a two-legged
 * first round for the lowest-ranked countries, ten groups of four, and five two-legged play-offs
 * between group winners. The calls must come in order. draw() builds the first round and the
 * direct group entrants. initGroupPhase() runs once that round has winners and seeds the groups.
 * initKnockoutPhase() runs after the groups finish, and qualifyTeams() reads the five play-off
 * winners. The three phase lists fill up as these calls run, and getTodayMatches and getMatches
 * search all of them.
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
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class WorldCupQAfrica extends Competition {
    /**
     * Set by draw() and later copied onto the group draw. It is left out of every phase here.
     */
    Country worldCupHost;
    /**
     * Holds the two legs of the first round: index 0 is the first leg and index 1 the second leg.
     */
    List<Week> knockoutPhase0 = new ArrayList<>();
    List<Group> groupPhase1 = new ArrayList<>();
    List<Week> knockoutPhase1 = new ArrayList<>();
    /**
     * Countries that skip the first round and enter the group phase directly. Filled by draw() and
     * read by initGroupPhase().
     */
    List<Country> pot1 = new ArrayList<>();

    /**
     * year is the base season: group matches are dated year + 1, play-offs year + 2, and the group
     * draw is stamped year + 3.
     */
    public WorldCupQAfrica(int year) {
        type = CompetitionType.WORLD_CUP_QUALIFICATION;
        id = "WC_QUALIFICATION_AFRICA";
        this.year = year;
    }

    public void draw(List<Country> countries, Country _worldCupHost) {
        this.worldCupHost = _worldCupHost;
        List<Country> potQualifiers = new ArrayList<>();
        potQualifiers.addAll(countries);
        boolean worldCupHostIn = false;
        // The host is removed before seeding so it takes no place in the first round or in pot1;
        // the flag shifts the counts below.
        if(potQualifiers.contains(worldCupHost)) {
            potQualifiers.remove(worldCupHost);
            worldCupHostIn = true;
        }
        // Orders countries from most to fewest ranking points; Collections.sort is stable, so tied
        // countries keep their input order.
        Collections.sort(potQualifiers, new Comparator() {
            public int compare(Object o1, Object o2) {
                Country x1 = (Country) o1;
                Country x2 = (Country) o2;
                if (x1.getRankingPoints() > x2.getRankingPoints()) {
                    return -1;
                }
                if (x1.getRankingPoints() < x2.getRankingPoints()) {
                    return 1;
                }
                return 0;
            }
        });
        // the lowest-ranked countries play the first knockout round
        List<Country> qualifiers = new ArrayList<>();
        // Without the host, 28 countries play the first round (14 ties) and 26 enter pot1, so 14
        // winners + 26 = 40. With the host, 26 play (13 ties) and 27 enter pot1, so 13 + 27 = 40,
        // which fills ten groups of four.
        int max = 28;
        if(worldCupHostIn) {
            max = 26;
        }
        // Each pass moves the current lowest-ranked country, because the list is sorted in
        // descending order. If fewer countries than needed remain, get(size - 1) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < max; i++) {
            qualifiers.add(potQualifiers.get(potQualifiers.size() - 1));
            // remove(Object) drops the first equal element, which is the last one as long as
            // countries hold no duplicates.
            potQualifiers.remove(potQualifiers.get(potQualifiers.size() - 1));
        }
        // After the shuffle, the country at i meets the one at i + half, so pairings are random
        // within the low-ranked group.
        Collections.shuffle(qualifiers);
        int half = max / 2;
        int[][] daysAndTimes = new int[half][2];
        for(int i = 0; i < half; i++) {
            // Every first-leg match gets the same day 6 of week 45.
            daysAndTimes[i] = new int[]{6,45};
        }
        Week week = new Week("firstRound1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        for(int i = 0; i < half; i++) {
            week.getMatches().add(new Match(qualifiers.get(i).getNationalTeam(), qualifiers.get(i + half).getNationalTeam(), this));
        }
        for(int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(daysAndTimes[i][0], (byte) (daysAndTimes[i][1]), year);
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(week);
        for(int i = 0; i < half; i++) {
            daysAndTimes[i] = new int[]{3,46};
        }
        week = new Week("firstRound2");
        week.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        for(int i = 0; i < half; i++) {
            // Home and away sides are swapped from the first leg, so each pair plays once in each
            // country.
            week.getMatches().add(new Match(qualifiers.get(i + half).getNationalTeam(), qualifiers.get(i).getNationalTeam(), this));
        }
        for(int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(daysAndTimes[i][0], (byte) (daysAndTimes[i][1]), year);
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(week);
        // pot1 takes the next-lowest countries above the first-round entrants; any countries
        // ranked above these are not placed in any phase.
        max = 26;
        if(worldCupHostIn) {
            max = 27;
        }
        for(int i = 0; i < max; i++) {
            pot1.add(potQualifiers.get(potQualifiers.size() - 1));
            potQualifiers.remove(potQualifiers.get(potQualifiers.size() - 1));
        }
    }

    /**
     * Needs the first round's second leg to be decided, since getAdvancedTeam is read with that
     * week's rule.
     */
    public Draw initGroupPhase() {
        Draw draw = new Draw();

        List<Country> qualifiers2 = new ArrayList<>();
        qualifiers2.addAll(pot1);
        for(int i = 0; i < knockoutPhase0.get(1).getMatches().size(); i++) {
            qualifiers2.add(knockoutPhase0.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase0.get(1).getRule()).getCountry());
        }

        Collections.sort(qualifiers2, new Comparator() {
            public int compare(Object o1, Object o2) {
                Country x1 = (Country) o1;
                Country x2 = (Country) o2;
                if (x1.getRankingPoints() > x2.getRankingPoints()) {
                    return -1;
                }
                if (x1.getRankingPoints() < x2.getRankingPoints()) {
                    return 1;
                }
                return 0;
            }
        });

        List<List<Country>> pots = new ArrayList<>();
        // Four pots of up to ten countries each, taken in ranking order. With 40 countries pot 1
        // holds the top ten; with fewer, the last pots come out short or empty.
        for(int i = 0; i < 4; i++) {
            pots.add(new ArrayList<>());
            int max = Math.min(10, qualifiers2.size());
            for(int j = 0; j < max; j++) {
                pots.get(i).add(qualifiers2.get(0));
                qualifiers2.remove(0);
            }
            Collections.shuffle(pots.get(i));
        }
        draw.setCompetitionId("WC_QUALIFICATION_AFRICA");
        // The draw is stamped year + 3, not year.
        draw.setYear(year + 3);
        draw.setHost(worldCupHost);
        draw.setPots(pots);
        // Group i takes one country from each pot j, in column j. When a pot runs out, that slot
        // stays null.
        Team[][] groups = new Team[10][4];
        for(int i = 0; i < 10; i++) {
            for(int j = 0; j < 4; j++) {
                if(!pots.get(j).isEmpty()) {
                    groups[i][j] = pots.get(j).get(0).getNationalTeam();
                    pots.get(j).remove(0);
                }
            }
        }
        initSchedule(groups);
        draw.setGroups(groups);

        return draw;
    }

    public void initSchedule(Team[][] groups) {
        For4Teams2Rounds schedule = new For4Teams2Rounds();
        // The same positions array and schedule object are shared by all ten groups.
        int[] positions = new int[]{1,1,-1,-1,-1,-1,-1,-1};
        groupPhase1.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroupPhase("A", schedule, groups[0]), positions));
        groupPhase1.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroupPhase("B", schedule, groups[1]), positions));
        groupPhase1.add(new Group("C", Arrays.asList(groups[2]), getWeeksForGroupPhase("C", schedule, groups[2]), positions));
        groupPhase1.add(new Group("D", Arrays.asList(groups[3]), getWeeksForGroupPhase("D", schedule, groups[3]), positions));
        groupPhase1.add(new Group("E", Arrays.asList(groups[4]), getWeeksForGroupPhase("E", schedule, groups[4]), positions));
        groupPhase1.add(new Group("F", Arrays.asList(groups[5]), getWeeksForGroupPhase("F", schedule, groups[5]), positions));
        groupPhase1.add(new Group("G", Arrays.asList(groups[6]), getWeeksForGroupPhase("G", schedule, groups[6]), positions));
        groupPhase1.add(new Group("H", Arrays.asList(groups[7]), getWeeksForGroupPhase("H", schedule, groups[7]), positions));
        groupPhase1.add(new Group("I", Arrays.asList(groups[8]), getWeeksForGroupPhase("I", schedule, groups[8]), positions));
        groupPhase1.add(new Group("J", Arrays.asList(groups[9]), getWeeksForGroupPhase("J", schedule, groups[9]), positions));
    }

    /**
     * Each schedule entry is a pair of indices into teams: [0] is the home side and [1] the away
     * side. Builds one Week per round of the schedule.
     */
    List<Week> getWeeksForGroupPhase(String group, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        for(int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for(int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(teams[schedule.getSchedule()[i][j][0]], teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }
        // Twelve fixed day and week slots, two per round, all in year + 1.
        int[][] daysAndTimes = new int[12][2];
        daysAndTimes[0] = new int[]{7,22};
        daysAndTimes[1] = new int[]{1,22};
        daysAndTimes[2] = new int[]{7,23};
        daysAndTimes[3] = new int[]{1,23};
        daysAndTimes[4] = new int[]{7,64};
        daysAndTimes[5] = new int[]{1,64};
        daysAndTimes[6] = new int[]{7,75};
        daysAndTimes[7] = new int[]{7,75};
        daysAndTimes[8] = new int[]{7,76};
        daysAndTimes[9] = new int[]{1,76};
        daysAndTimes[10] = new int[]{7,88};
        daysAndTimes[11] = new int[]{7,88};

        for(int i = 0; i < weeks.size(); i++) {
            for(int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                Match match = weeks.get(i).getMatches().get(j);
                // k = i * 2 + j assumes at most two matches per round. For example, round 3 match
                // 1 gives k = 7, which is day 7 of week 75. More than twelve matches in total
                // would throw ArrayIndexOutOfBoundsException.
                int k = i * 2 + j;
                match.setDayWeekAndYear(daysAndTimes[k][0], (byte) (daysAndTimes[k][1]), year + 1);
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        return weeks;
    }

    /**
     * Merges matches from every phase. Phases not yet built are empty lists and add nothing.
     */
    public List<Match> getTodayMatches(Time time) {
        List<Match> matches = new ArrayList<>();
        for(Group group : groupPhase1) {
            matches.addAll(group.getTodayMatches(time));
        }
        for(Week week : knockoutPhase0) {
            matches.addAll(week.getTodayMatches(time));
        }
        for(Week week : knockoutPhase1) {
            matches.addAll(week.getTodayMatches(time));
        }
        return matches;
    }

    /**
     * Same merge as getTodayMatches, filtered by the given dates and team in each group and week.
     */
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> matches = new ArrayList<>();
        for(Group group : groupPhase1) {
            matches.addAll(group.getMatches(dates, team));
        }
        for(Week week : knockoutPhase0) {
            matches.addAll(week.getMatches(dates, team));
        }
        for(Week week : knockoutPhase1) {
            matches.addAll(week.getMatches(dates, team));
        }
        return matches;
    }

    /**
     * Requires the group phase to be finished, and exactly ten groups, because winners.get(i) is
     * read for i up to 9.
     */
    public void initKnockoutPhase() {
        List<Team> winners = new ArrayList<>();
        for(Group group : groupPhase1) {
            // getOrder(null) is taken to give the standings, and its first entry is the group
            // winner.
            winners.add(group.getOrder(null).get(0).getTeam());
        }
        Collections.sort(winners, new Comparator() {
            public int compare(Object o1, Object o2) {
                Team t1 = (Team) o1;
                Country x1 = t1.getCountry();
                Team t2 = (Team) o2;
                Country x2 = t2.getCountry();

                if (x1.getRankingPoints() > x2.getRankingPoints()) {
                    return -1;
                }
                if (x1.getRankingPoints() < x2.getRankingPoints()) {
                    return 1;
                }
                return 0;
            }
        });

        List<Team> potUpper = new ArrayList<>();
        List<Team> potLower = new ArrayList<>();
        // The five best-ranked winners form the upper pot and the other five the lower pot. After
        // both pots are shuffled, upper and lower entries at the same index meet.
        for(int i = 0 ; i < 10; i++) {
            if(i < 5) {
                potUpper.add(winners.get(i));
            } else {
                potLower.add(winners.get(i));
            }
        }
        Collections.shuffle(potUpper);
        Collections.shuffle(potLower);

        Week week = new Week("playOff1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        // The first three first legs fall on day 7 and the last two on day 1, all in week 41 of
        // year + 2.
        int[][] daysAndTimes = new int[5][2];
        daysAndTimes[0] = new int[]{7,41};
        daysAndTimes[1] = new int[]{7,41};
        daysAndTimes[2] = new int[]{7,41};
        daysAndTimes[3] = new int[]{1,41};
        daysAndTimes[4] = new int[]{1,41};
        for(int i = 0 ; i < 5; i++) {
            // The lower-ranked side hosts the first leg and the upper-ranked side hosts the
            // return.
            week.getMatches().add(new Match(potLower.get(i), potUpper.get(i), this));
        }
        for(int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(daysAndTimes[i][0], (byte) (daysAndTimes[i][1]), year + 2);
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase1.add(week);

        week = new Week("playOff2");
        week.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        // The same array is reused, and each of its five rows is overwritten with the second-leg
        // dates.
        daysAndTimes[0] = new int[]{4,42};
        daysAndTimes[1] = new int[]{4,42};
        daysAndTimes[2] = new int[]{4,42};
        daysAndTimes[3] = new int[]{5,42};
        daysAndTimes[4] = new int[]{5,42};
        for(int i = 0 ; i < 5; i++) {
            week.getMatches().add(new Match(potUpper.get(i), potLower.get(i), this));
        }
        for(int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(daysAndTimes[i][0], (byte) (daysAndTimes[i][1]), year + 2);
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase1.add(week);
    }

    /**
     * Reads the advanced team from each of the five play-off second legs, passing the second-leg
     * rule taken from the first round's second week. Needs initKnockoutPhase to have run and those
     * matches to be decided.
     */
    public void qualifyTeams(UserData saveGame) {
        List<Team> qualified = new ArrayList<>();
        for(int i = 0; i < 5; i++) {
            qualified.add(knockoutPhase1.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase0.get(1).getRule()));
        }
        saveGame.setAfricaWCQualifiedTeams(qualified);
    }

    @Override
    public int getCurrentGroupOrWeek(Country selectedCountry) {
        // Weeks 0 to 5 are returned as they are, and any later week maps to 0.
        if(currentWeek < 6) {
            return currentWeek;
        } else {
            return 0;
        }
    }

    /**
     * The has* flags match the lists that are filled here: groupPhase1 and both knockout lists.
     * The unused phases return null from their getters.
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
        return true;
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
    public List<Week> getKnockoutPhase0() {
        return knockoutPhase0;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase1;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase1;
    }

    /**
     * Returns null rather than an empty list, so callers should check hasGroupPhase2 first.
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
    public List<Week> getKnockoutPhase2() {
        return null;
    }

}
