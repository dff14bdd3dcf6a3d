/*
 * Runs a 24-team tournament from draw to final. draw() ranks the qualifiers by ranking points,
 * fills four pots, deals one team from each pot into each of six groups and builds the group-stage
 * weeks with fixed days, weeks and host stadiums. Once the groups are played, the round-of-16,
 * quarter-final and semi-final init methods must be called in that order, then the third-place
 * match and the final. Each one appends a Week to knockoutPhase and finds earlier rounds only by
 * their position in that list. The query methods gather matches from groupPhase and knockoutPhase
 * alike. Every venue comes from the host's sorted stadium list, so host must be set before any
 * schedule is built.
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

public class AfricaCup2018 extends Competition {

    /**
     * Replaced in draw() by the host stored in UserData; every stadium lookup in this class reads
     * it.
     */
    Country host;

    /**
     * Groups A to F in draw order, filled by initSchedule; a second draw would append six more
     * behind them.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Round of 16 sits at index 0, quarter-finals at 1 and semi-finals at 2; later rounds read
     * earlier ones only through these indexes.
     */
    List<Week> knockoutPhase = new ArrayList<>();

    /**
     * Type and id are fixed here; year is the value every match date below is stamped with, while
     * host may be overwritten by draw().
     */
    public AfricaCup2018(int year, Country host) {
        this.type = CompetitionType.CONTINENTAL_CHAMPIONSHIP;
        this.id = "AFRICA_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * Needs at least 23 qualified teams, since the pots take 5 + 6 + 6 + 6 from the front of the
     * list and get(0) throws once it runs out. The year argument picks the host and labels the
     * draw, while match dates use the year field.
     */
    public Draw draw(final UserData userData, int year) {
        host = userData.getHost("AFRICA_CUP", year);
        Draw draw = new Draw();
        // Orders by the country's ranking points, highest first; equal points return 0 and keep
        // their earlier order, because Collections.sort is stable.
        Collections.sort(userData.getACQualifiedTeams(), new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country c1 = ((Team)o1).getCountry(); Country c2 = ((Team)o2).getCountry();
                if(c1.getRankingPoints() > c2.getRankingPoints()) { return -1; }
                if(c1.getRankingPoints() < c2.getRankingPoints()) { return 1; }
                return 0;
            }
        });
        // pot 1 holds the host plus the five best-ranked qualifiers, the other pots six teams each
        List<List<Country>> pots = new ArrayList<>();
        for(int i=0; i<4; i++) {
            pots.add(new ArrayList<Country>());
            int amount;
            if(i == 0) {amount = 5;} else {amount = 6;}
            for(int j=0; j<amount; j++) {
                // Always reads index 0 and then removes it, so each pass moves the best-ranked
                // remaining team into the current pot.
                pots.get(i).add(userData.getACQualifiedTeams().get(0).getCountry());
                userData.getACQualifiedTeams().remove(0);
            }
            // The shuffle runs before the host is inserted, so the host always heads the first pot
            // and, through the dealing below, becomes the first team of group A.
            Collections.shuffle(pots.get(i));
            if(i == 0) {
                pots.get(i).add(0, host);
            }
        }
        draw.setCompetitionId("AFRICA_CUP");
        draw.setYear(year);
        draw.setHost(userData.getHost("AFRICA_CUP", year));
        draw.setPots(pots);
        List<Team> temp = new ArrayList<>();
        // Deals round by round: each pass takes the front team of every pot, so temp holds four
        // teams for group A, one per pot, then four for group B, and so on. With six teams in
        // every pot, the isEmpty check never skips.
        for(int i=0; i<6; i++) {
            for(int j=0; j<4; j++) {
                if(!pots.get(j).isEmpty()) {
                    temp.add(pots.get(j).get(0).getNationalTeam());
                    pots.get(j).remove(0);
                }
            }
        }
        Team[][] teams = new Team[6][4];
        for(int i=0; i<temp.size(); i++) {
            // Index i goes to group i/4, and its slot i%4 equals the pot it came from; for
            // example, temp index 9 lands in teams[2][1], group C, and came from the second pot.
            teams[i/4][i%4] = temp.get(i);
        }
        // Must run after host is set at the top of this method, because each group's venues come
        // from the host's stadiums.
        initSchedule(teams);
        draw.setGroups(teams);
        return draw;
    }


    /**
     * Only group phase 1 and knockout phase 1 exist here; the other phase getters return null and
     * their has-methods return false.
     */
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

    /**
     * Returns 0 for every country.
     */
    @Override
    public int getCurrentGroupOrWeek(Country c) {
        return 0;
    }

    /**
     * All six groups share one For4Teams1Round fixture list and one points array. They are added
     * in A to F order, which initRoundOf16 relies on when it indexes groupPhase 0 to 5.
     */
    public void initSchedule(Team[][] teams) {
        For4Teams1Round round = new For4Teams1Round();
        int[] pointsForResults = new int[] { 1, 2, 3, 3, -1, -1, -1, -1 };
        groupPhase.add(new Group("A", Arrays.asList(teams[0]), getWeeksForGroup("A", round, teams[0]), pointsForResults));
        groupPhase.add(new Group("B", Arrays.asList(teams[1]), getWeeksForGroup("B", round, teams[1]), pointsForResults));
        groupPhase.add(new Group("C", Arrays.asList(teams[2]), getWeeksForGroup("C", round, teams[2]), pointsForResults));
        groupPhase.add(new Group("D", Arrays.asList(teams[3]), getWeeksForGroup("D", round, teams[3]), pointsForResults));
        groupPhase.add(new Group("E", Arrays.asList(teams[4]), getWeeksForGroup("E", round, teams[4]), pointsForResults));
        groupPhase.add(new Group("F", Arrays.asList(teams[5]), getWeeksForGroup("F", round, teams[5]), pointsForResults));
    }

    /**
     * Turns the schedule's index pairs into matches between this group's teams, one Week per
     * fixture round, and then stamps each match with a day, week and venue taken from tables keyed
     * by the group name.
     */
    List<Week> getWeeksForGroup(String groupName, Schedule round, Team[] teams) {
        List<Week> list = new ArrayList<>();
        List<Stadium> stadiums = host.getSortedStadiums();
        // The schedule is read as rounds of matches, each match a pair of indexes into the teams
        // array, with the first index becoming the first Match team.
        for(int i=0; i<round.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for(int j=0; j<round.getSchedule()[i].length; j++) {
                Match match = new Match(teams[round.getSchedule()[i][j][0]], teams[round.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            list.add(week);
        }
        // There is one slot per group match; the lookup below assumes three weeks of two matches
        // each, and a schedule with more matches would index past these six entries.
        int[][] dates = new int[6][2];
        int[] stadiumsForMatches = new int[6];
        // Groups share dates in pairs (A with B, C with D, E with F). Within each pair, the first
        // group uses stadiums 1 and 2 and the second uses 3 and 4, so no two groups share a venue
        // on the same date. A name outside A to F leaves every entry zero, and the venue lookup
        // then asks for index -1 and throws.
        if(groupName.equals("A")) {
            dates[0] = new int[]{6, 22}; dates[1] = new int[]{6, 22};
            dates[2] = new int[]{2, 23}; dates[3] = new int[]{2, 23};
            dates[4] = new int[]{5, 23}; dates[5] = new int[]{5, 23};
            stadiumsForMatches[0] = 1; stadiumsForMatches[1] = 2;
            stadiumsForMatches[2] = 1; stadiumsForMatches[3] = 2;
            stadiumsForMatches[4] = 1; stadiumsForMatches[5] = 2;
        } else if (groupName.equals("B")) {
            dates[0] = new int[]{6, 22}; dates[1] = new int[]{6, 22};
            dates[2] = new int[]{2, 23}; dates[3] = new int[]{2, 23};
            dates[4] = new int[]{5, 23}; dates[5] = new int[]{5, 23};
            stadiumsForMatches[0] = 3; stadiumsForMatches[1] = 4;
            stadiumsForMatches[2] = 3; stadiumsForMatches[3] = 4;
            stadiumsForMatches[4] = 3; stadiumsForMatches[5] = 4;
        } else if (groupName.equals("C")) {
            dates[0] = new int[]{7, 22}; dates[1] = new int[]{7, 22};
            dates[2] = new int[]{3, 23}; dates[3] = new int[]{3, 23};
            dates[4] = new int[]{6, 23}; dates[5] = new int[]{6, 23};
            stadiumsForMatches[0] = 1; stadiumsForMatches[1] = 2;
            stadiumsForMatches[2] = 1; stadiumsForMatches[3] = 2;
            stadiumsForMatches[4] = 1; stadiumsForMatches[5] = 2;
        } else if (groupName.equals("D")) {
            dates[0] = new int[]{7, 22}; dates[1] = new int[]{7, 22};
            dates[2] = new int[]{3, 23}; dates[3] = new int[]{3, 23};
            dates[4] = new int[]{6, 23}; dates[5] = new int[]{6, 23};
            stadiumsForMatches[0] = 3; stadiumsForMatches[1] = 4;
            stadiumsForMatches[2] = 3; stadiumsForMatches[3] = 4;
            stadiumsForMatches[4] = 3; stadiumsForMatches[5] = 4;
        } else if (groupName.equals("E")) {
            dates[0] = new int[]{1, 22}; dates[1] = new int[]{1, 22};
            dates[2] = new int[]{4, 23}; dates[3] = new int[]{4, 23};
            dates[4] = new int[]{7, 23}; dates[5] = new int[]{7, 23};
            stadiumsForMatches[0] = 1; stadiumsForMatches[1] = 2;
            stadiumsForMatches[2] = 1; stadiumsForMatches[3] = 2;
            stadiumsForMatches[4] = 1; stadiumsForMatches[5] = 2;
        } else if (groupName.equals("F")) {
            dates[0] = new int[]{1, 22}; dates[1] = new int[]{1, 22};
            dates[2] = new int[]{4, 23}; dates[3] = new int[]{4, 23};
            dates[4] = new int[]{7, 23}; dates[5] = new int[]{7, 23};
            stadiumsForMatches[0] = 3; stadiumsForMatches[1] = 4;
            stadiumsForMatches[2] = 3; stadiumsForMatches[3] = 4;
            stadiumsForMatches[4] = 3; stadiumsForMatches[5] = 4;
        }
        for(int i=0; i<list.size(); i++) {
            for(int j=0; j<list.get(i).getMatches().size(); j++) {
                Match match = list.get(i).getMatches().get(j);
                // Flattens week i and match j into one slot; for group C, week 1 match 0 gives t =
                // 2, which means day 3 of week 23 at stadium 1.
                int t = (i*2) + j;
                match.setDayWeekAndYear(dates[t][0], (byte)dates[t][1], year);
                // Stadium numbers are 1-based, hence the -1 when indexing the host's sorted list.
                list.get(i).getMatches().get(j).setVenue(stadiums.get(stadiumsForMatches[t]-1));
            }
        }
        return list;
    }

    /**
     * Group matches come first, then knockout matches, in list order; before draw() the result is
     * empty.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> matches = new ArrayList<>();
        for(Group group:groupPhase) {
            matches.addAll(group.getTodayMatches(time));
        }
        for(Week week:knockoutPhase) {
            matches.addAll(week.getTodayMatches(time));
        }
        return matches;
    }

    /**
     * Walks the lists the same way as getTodayMatches, with each group and week filtering by the
     * given date strings and team.
     */
    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> matches = new ArrayList<>();
        for(Group group:groupPhase) {
            matches.addAll(group.getMatches(dates, team));
        }
        for(Week week:knockoutPhase) {
            matches.addAll(week.getMatches(dates, team));
        }
        return matches;
    }

    /**
     * Needs finished groups in A to F order and must be the first knockout round added, so that it
     * sits at index 0. The winners of A to D meet a third-placed team, the winners of E and F meet
     * the runners-up of D and E, and the runners-up of A, B, C and F meet each other.
     */
    public void initRoundOf16() {
        List<Stadium> stadiums = host.getSortedStadiums();
        // Match i uses numberOfStadiums[i] and dates[i]; matches 0 to 3 fall on day 3 and matches
        // 4 to 7 on day 4 of week 24, each day spread over stadiums 1 to 4.
        int[] numberOfStadiums = new int[]{1, 2, 3, 4, 1, 2, 3, 4};
        int[][] dates = new int[8][2];
        dates[0] = new int[]{3, 24};
        dates[1] = new int[]{3, 24};
        dates[2] = new int[]{3, 24};
        dates[3] = new int[]{3, 24};
        dates[4] = new int[]{4, 24};
        dates[5] = new int[]{4, 24};
        dates[6] = new int[]{4, 24};
        dates[7] = new int[]{4, 24};
        // third-placed teams ranked by points, then goal difference
        List<CompetitionRecord> thirdPlaceRecords = new ArrayList<>();
        for(Group group:groupPhase) {
            // Index 2 of each group order is the third-placed record; after sorting, only the
            // first four are used.
            thirdPlaceRecords.add(group.getOrder(null).get(2));
        }
        Collections.sort(thirdPlaceRecords, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                CompetitionRecord c1 = (CompetitionRecord) o1; CompetitionRecord c2 = (CompetitionRecord) o2;
                // Points count 3 per win and 1 per draw; records level on points and goal
                // difference return 0 and keep group order A to F.
                if(c1.getWins()*3+c1.getDraws() > c2.getWins()*3+c2.getDraws()) { return -1; }
                if(c1.getWins()*3+c1.getDraws() < c2.getWins()*3+c2.getDraws()) { return 1; }
                if(c1.getGoalsScored()-c1.getGoalsLost() > c2.getGoalsScored()-c2.getGoalsLost()) { return -1; }
                if(c1.getGoalsScored()-c1.getGoalsLost() < c2.getGoalsScored()-c2.getGoalsLost()) { return 1; }
                return 0;
            }
        });
        // A third-placed team that would meet its own group's winner swaps places with the next rank.
        int[] winnerGroups = {2, 0, 3, 1};
        // winnerGroups[i] is the group whose winner meets third-place rank i below: rank 0 plays
        // C, rank 1 plays A, rank 2 plays D and rank 3 plays B. The check compares rank i with
        // that group's third-placed team and on a match swaps it with rank i+1, wrapping from rank
        // 3 to rank 0. For example, if C's third is rank 0, it trades places with rank 1 and meets
        // A's winner instead. The swaps run in sequence, so each later check sees the earlier
        // swaps.
        for (int i = 0; i < 4; i++)
            if (thirdPlaceRecords.get(i).getTeam().equals(groupPhase.get(winnerGroups[i]).getOrder(null).get(2).getTeam()))
                Collections.swap(thirdPlaceRecords, i, (i + 1) % 4);
        Week week = new Week("roundOf16");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // The order of these eight matches sets the bracket, since quarter-final k pairs match k
        // with match k+4.
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(1).getTeam(), groupPhase.get(2).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(3).getOrder(null).get(0).getTeam(), thirdPlaceRecords.get(2).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), thirdPlaceRecords.get(3).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(5).getOrder(null).get(0).getTeam(), groupPhase.get(4).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(2).getOrder(null).get(0).getTeam(), thirdPlaceRecords.get(0).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(4).getOrder(null).get(0).getTeam(), groupPhase.get(3).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), thirdPlaceRecords.get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(1).getTeam(), groupPhase.get(5).getOrder(null).get(1).getTeam(), this));
        for(int i=0; i<week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte)dates[i][1], year);
            week.getMatches().get(i).setVenue(stadiums.get(numberOfStadiums[i]-1));
        }
        knockoutPhase.add(week);
    }

    /**
     * Reads index 0, so it must follow initRoundOf16 once those matches have results, and it
     * appends at index 1. For example, quarter-final 0 pits the winner of A's runner-up against
     * C's runner-up with the winner of C's winner against the top third-placed team.
     */
    public void initQuarterFinals() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] numberOfStadiums = new int[]{1, 2, 3, 4};
        int[][] dates = new int[4][2];
        // Quarter-finals 0 and 1 fall on day 7 and quarter-finals 2 and 3 on day 1 of week 24, at
        // stadiums 1 to 4 in order.
        dates[0] = new int[]{7, 24};
        dates[1] = new int[]{7, 24};
        dates[2] = new int[]{1, 24};
        dates[3] = new int[]{1, 24};
        Week week = new Week("quarterfinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(4).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(5).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(6).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(7).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        for(int i=0; i<week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte)dates[i][1], year);
            week.getMatches().get(i).setVenue(stadiums.get(numberOfStadiums[i]-1));
        }
        knockoutPhase.add(week);
    }

    /**
     * Reads the quarter-finals at index 1 and appends at index 2; the winners of quarter-finals 0
     * and 2 meet, as do the winners of 1 and 3. The rule comes from the round-of-16 week, which
     * holds the same DRAW_EXTRA_TIME_PENALTIES value as every knockout week here.
     */
    public void initSemiFinals() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] numberOfStadiums = new int[]{1, 2};
        int[][] dates = new int[2][2];
        // Semi-final 0 falls on day 4 and semi-final 1 on day 5 of week 25, at stadiums 1 and 2.
        dates[0] = new int[]{4, 25};
        dates[1] = new int[]{5, 25};
        Week week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(1).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(1).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        for(int i=0; i<week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte)dates[i][1], year);
            week.getMatches().get(i).setVenue(stadiums.get(numberOfStadiums[i]-1));
        }
        knockoutPhase.add(week);
    }

    /**
     * Pairs the losers of the two semi-finals at index 2, so it must follow initSemiFinals;
     * whether it runs before or after initFinalMatch only changes which of the two lands at index
     * 3.
     */
    public void init3rdPlaceMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();
        Week week = new Week("thirdPlaceMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()),
                knockoutPhase.get(2).getMatches().get(1).getLostTeam(knockoutPhase.get(1).getRule()), this));
        week.getMatches().get(0).setDayWeekAndYear(7, 25, year);
        // Index 1 is the host's second stadium in sorted order; the match is on day 7 of week 25.
        week.getMatches().get(0).setVenue(stadiums.get(1));
        knockoutPhase.add(week);
    }

    /**
     * Pairs the two semi-final winners read from index 2 and places the match at the first stadium
     * of the sorted list, on day 1 of week 25.
     */
    public void initFinalMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();
        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()),
                knockoutPhase.get(2).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        week.getMatches().get(0).setDayWeekAndYear(1, 25, year);
        week.getMatches().get(0).setVenue(stadiums.get(0));
        knockoutPhase.add(week);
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
        return true;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
    }

    /**
     * This is the constructor's host until draw() replaces it with the one from UserData.
     */
    @Override
    public Country getHost() {
        return host;
    }
}
