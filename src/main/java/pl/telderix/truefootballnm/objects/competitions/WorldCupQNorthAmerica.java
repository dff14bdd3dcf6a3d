/*
 * Runs a qualifying competition in four stages. First comes a two-legged knockout among the
 * lowest-ranked entrants, then three group phases that are each seeded by ranking points. draw()
 * sorts the entrants, pairs off the bottom ones and stores the rest in pot1 and pot2.
 * initFirstGroupPhase, initSecondGroupPhase and initThirdGroupPhase must then run in that order,
 * because each reads the finished results of the stage before it from the shared fields.
 * getTodayMatches and getMatches collect fixtures from every stage. qualifyTeams and
 * getTeamForPlayoff read the final table.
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
import pl.telderix.truefootballnm.objects.schedules.For6Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class WorldCupQNorthAmerica extends Competition {

    /**
     * Set by draw() and copied onto every Draw built for the group phases.
     */
    Country worldCupHost;

    /**
     * After draw() this holds two weeks: index 0 is the first legs and index 1 the second legs.
     * initFirstGroupPhase reads the tie winners from index 1.
     */
    List<Week> knockoutPhase0;

    /**
     * Each group phase list is filled by its initXSchedule method and stays empty until then, so
     * the match queries simply skip phases not yet drawn.
     */
    List<Group> groupPhase1;
    List<Group> groupPhase2;
    List<Group> groupPhase3;

    /**
     * Filled by draw(). pot1 gets the 6 strongest countries used and enters at the second group
     * phase; pot2 gets the next 19 or 20 and enters at the first.
     */
    List<Country> pot1;
    List<Country> pot2;

    public WorldCupQNorthAmerica(int year) {
        this.type = CompetitionType.WORLD_CUP_QUALIFICATION;
        this.id = "WC_QUALIFICATION_NORTH_AMERICA";
        this.year = year;

        knockoutPhase0 = new ArrayList<>();

        groupPhase1 = new ArrayList<>();
        groupPhase2 = new ArrayList<>();
        groupPhase3 = new ArrayList<>();

        pot1 = new ArrayList<>();
        pot2 = new ArrayList<>();
    }

    /**
     * The list has to hold at least 34 entrants apart from the host, or 35 when the host is not
     * among them; with fewer, temp.get(temp.size()-1) runs on an empty list and throws. Any
     * entrants ranked above the lowest 34 or 35 are left out of every pot.
     */
    public void draw(List<Country> teams, Country host) {
        worldCupHost = host;

        // Works on a copy so the caller's list is not sorted or shrunk.
        List<Country> temp = new ArrayList<>();
        temp.addAll(teams);

        // A host already in the list is taken out. Its slot is then filled by sending one more
        // team to pot2 instead of the knockout (see c and count below).
        boolean isHostPreQualified = temp.contains(host);
        if(isHostPreQualified)
            temp.remove(host);

        // Sorts by ranking points, highest first. Collections.sort is stable, so countries with
        // equal points keep their input order.
        Collections.sort(temp, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country country1 = (Country)o1;
                Country country2 = (Country)o2;

                if(country1.getRankingPoints() > country2.getRankingPoints())
                    return -1;
                else if(country1.getRankingPoints() < country2.getRankingPoints())
                    return 1;
                else
                    return 0;
            }
        });

        List<Country> temp2 = new ArrayList<>();

        // With the host in the list, 8 teams play 4 ties; otherwise 10 teams play 5 ties. In both
        // cases pot2 plus the tie winners comes to 24, which is what the first group phase needs.
        int c = isHostPreQualified ? 8 : 10;

        // the lowest ranked teams play the first knockout round
        for(int i = 0; i < c; i++) {
            // Takes from the end of the sorted list, which is the lowest-ranked country left.
            temp2.add(temp.get(temp.size()-1));
            temp.remove(temp.get(temp.size()-1));
        }

        // The shuffle makes the pairings random. Team i meets team i+g2, so with c = 8 the ties
        // are 0–4, 1–5, 2–6 and 3–7.
        Collections.shuffle(temp2);

        int g2 = c/2;

        int[][] matchDates;
        Week week;

        matchDates = new int[g2][2];
        for(int i = 0; i < g2; i++) {
            // Each first leg gets the same date pair, passed to setDayWeekAndYear as its day and
            // week values together with this.year.
            matchDates[i] = new int[]{1,26};
        }

        week = new Week("firstRound1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);

        for(int i = 0; i < g2; i++) {
            week.getMatches().add(new Match(temp2.get(i).getNationalTeam(),
                    temp2.get(i+g2).getNationalTeam(), this));
        }

        for(int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(matchDates[i][0], (byte)matchDates[i][1], year);
            // The venue is asked from the home team's country, with the away team passed in.
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }

        knockoutPhase0.add(week);

        matchDates = new int[g2][2];
        for(int i = 0; i < g2; i++) {
            matchDates[i] = new int[]{1,27};
        }

        week = new Week("firstRound2");
        week.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);

        for(int i = 0; i < g2; i++) {
            // The second leg swaps home and away for the same pairs, so the reversed first-leg
            // side hosts.
            week.getMatches().add(new Match(temp2.get(i+g2).getNationalTeam(),
                    temp2.get(i).getNationalTeam(), this));
        }

        for(int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(matchDates[i][0], (byte)matchDates[i][1], year);
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }

        knockoutPhase0.add(week);

        // 19 + 6 + 10 = 35 countries are used when the host is not pre-qualified, and 20 + 6 + 8 =
        // 34 when it is.
        int count = isHostPreQualified ? 20 : 19;

        for(int i = 0; i < count; i++) {
            pot2.add(temp.get(temp.size()-1));
            temp.remove(temp.get(temp.size()-1));
        }

        // pot1 is taken last, so it receives the highest-ranked countries that remain, still added
        // in lowest-first order.
        for(int i = 0; i < 6; i++) {
            pot1.add(temp.get(temp.size()-1));
            temp.remove(temp.get(temp.size()-1));
        }
    }

    /**
     * Must run after the second legs are decided, since getAdvancedTeam is read with the
     * second-leg rule.
     */
    public Draw initFirstGroupPhase() {
        Draw draw = new Draw();

        List<Country> temp = new ArrayList<>();

        temp.addAll(pot2);

        for(int i = 0; i < knockoutPhase0.get(1).getMatches().size(); i++) {
            temp.add(knockoutPhase0.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase0.get(1).getRule()).getCountry());
        }

        Collections.sort(temp, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country country1 = (Country)o1;
                Country country2 = (Country)o2;

                if(country1.getRankingPoints() > country2.getRankingPoints())
                    return -1;
                else if(country1.getRankingPoints() < country2.getRankingPoints())
                    return 1;
                else
                    return 0;
            }
        });

        List<List<Country>> pots = new ArrayList<>();

        // The 24 sorted countries split into four pots of 6 in strength order: pot 0 holds ranks
        // 1–6 and pot 3 ranks 19–24. Each pot is shuffled after it is filled. The shuffled lists
        // are also the ones handed to draw.setPots.
        for(int i = 0; i < 4; i++) {
            pots.add(new ArrayList<Country>());

            int size = temp.size();
            for(int j = 0; j < Math.min(6, size); j++) {
                pots.get(i).add(temp.get(0));
                temp.remove(0);
            }

            Collections.shuffle(pots.get(i));
        }

        draw.setCompetitionId("WC_QUALIFICATION_NORTH_AMERICA");
        draw.setYear(this.year+3);
        draw.setHost(this.worldCupHost);
        draw.setPots(pots);

        Team[][] groups = new Team[6][4];

        // Group i takes the current head of each pot, so every group of four has one team from
        // each pot. Removing from the pots here also empties the lists stored in draw.
        for(int i = 0; i < 6; i++) {
            for(int j = 0; j < 4; j++) {
                if(!pots.get(j).isEmpty()) {
                    groups[i][j] = pots.get(j).get(0).getNationalTeam();
                    pots.get(j).remove(0);
                }
            }
        }

        // Builds groups A–F in row order, so groups[0] becomes A.
        initFirstSchedule(groups);

        draw.setGroups(groups);

        return draw;
    }

    /**
     * Must run after the first group phase is complete. It takes the first record of each group's
     * order list together with the 6 pot1 countries, 12 in all.
     */
    public Draw initSecondGroupPhase() {
        Draw draw = new Draw();

        List<Country> temp = new ArrayList<>();

        temp.addAll(pot1);

        for(Group group : groupPhase1) {
            temp.add(group.getOrder(null).get(0).getTeam().getCountry());
        }

        Collections.sort(temp, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country country1 = (Country)o1;
                Country country2 = (Country)o2;

                if(country1.getRankingPoints() > country2.getRankingPoints())
                    return -1;
                else if(country1.getRankingPoints() < country2.getRankingPoints())
                    return 1;
                else
                    return 0;
            }
        });

        List<List<Country>> pots = new ArrayList<>();

        // The 12 countries split into four pots of 3 by ranking, then three groups of four take
        // one team from each pot.
        for(int i = 0; i < 4; i++) {
            pots.add(new ArrayList<Country>());

            int size = temp.size();
            for(int j = 0; j < Math.min(3, size); j++) {
                pots.get(i).add(temp.get(0));
                temp.remove(0);
            }

            Collections.shuffle(pots.get(i));
        }

        draw.setCompetitionId("WC_QUALIFICATION_NORTH_AMERICA");
        draw.setYear(this.year+3);
        draw.setHost(this.worldCupHost);
        draw.setPots(pots);

        Team[][] groups = new Team[3][4];

        for(int i = 0; i < 3; i++) {
            for(int j = 0; j < 4; j++) {
                if(!pots.get(j).isEmpty()) {
                    groups[i][j] = pots.get(j).get(0).getNationalTeam();
                    pots.get(j).remove(0);
                }
            }
        }

        initSecondSchedule(groups);

        draw.setGroups(groups);

        return draw;
    }

    /**
     * The top two records from each of the three second-phase groups give exactly 6 teams. Their
     * order follows group A, B, C, then position within the group.
     */
    public void initThirdGroupPhase() {
        List<Country> qualifiedTo3Phase = new ArrayList<>();

        for(Group group : groupPhase2) {
            List<CompetitionRecord> order = group.getOrder(null);

            for(int i = 0; i < 2; i++)
                qualifiedTo3Phase.add(order.get(i).getTeam().getCountry());
        }

        Team[] teams = new Team[6];

        for(int i = 0; i < 6; i++) {
            teams[i] = qualifiedTo3Phase.get(i).getNationalTeam();
        }

        initThirdSchedule(teams);
    }

    public void initFirstSchedule(Team[][] groups) {
        For4Teams2Rounds schedule = new For4Teams2Rounds();

        // The order array is passed to Group as it stands; its meaning lies in Group.
        int[] order = new int[]{1,1,-1,-1,-1,-1,-1,-1};

        groupPhase1.add(new Group("A", Arrays.asList(groups[0]), getWeeksForFirstGroupPhase("A", schedule, groups[0]), order));
        groupPhase1.add(new Group("B", Arrays.asList(groups[1]), getWeeksForFirstGroupPhase("B", schedule, groups[1]), order));
        groupPhase1.add(new Group("C", Arrays.asList(groups[2]), getWeeksForFirstGroupPhase("C", schedule, groups[2]), order));
        groupPhase1.add(new Group("D", Arrays.asList(groups[3]), getWeeksForFirstGroupPhase("D", schedule, groups[3]), order));
        groupPhase1.add(new Group("E", Arrays.asList(groups[4]), getWeeksForFirstGroupPhase("E", schedule, groups[4]), order));
        groupPhase1.add(new Group("F", Arrays.asList(groups[5]), getWeeksForFirstGroupPhase("F", schedule, groups[5]), order));
    }

    public void initSecondSchedule(Team[][] groups) {
        For4Teams2Rounds schedule = new For4Teams2Rounds();

        int[] order = new int[]{1,2,-1,-1,-1,-1,-1,-1};

        groupPhase2.add(new Group("A", Arrays.asList(groups[0]), getWeeksForSecondGroupPhase("A", schedule, groups[0]), order));
        groupPhase2.add(new Group("B", Arrays.asList(groups[1]), getWeeksForSecondGroupPhase("B", schedule, groups[1]), order));
        groupPhase2.add(new Group("C", Arrays.asList(groups[2]), getWeeksForSecondGroupPhase("C", schedule, groups[2]), order));
    }

    public void initThirdSchedule(Team[] groups) {
        For6Teams2Rounds schedule = new For6Teams2Rounds();

        // The six-team phase uses a different order array from the two four-team phases.
        int[] order = new int[]{1,3,4,4,-1,-1,-1,-1};

        // The match weeks are built from all six teams in groups.
        groupPhase3.add(new Group("A", Arrays.asList(new Team[]{groups[0]}), getWeeksForThirdGroupPhase("A", schedule, groups), order));
    }

    /**
     * The schedule returns a 3D array of rounds, then matches, then a pair of indices into teams
     * (home first, away second). The id parameter is not used in building the weeks.
     */
    List<Week> getWeeksForFirstGroupPhase(String id, Schedule schedule, Team[] teams) {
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

        // Twelve dates cover a double round robin of four teams: 6 rounds of 2 matches each.
        int[][] matchDates = new int[12][2];
        matchDates[0] = new int[] {6,35};
        matchDates[1] = new int[] {6,35};
        matchDates[2] = new int[] {3,36};
        matchDates[3] = new int[] {3,36};
        matchDates[4] = new int[] {6,40};
        matchDates[5] = new int[] {6,40};
        matchDates[6] = new int[] {3,41};
        matchDates[7] = new int[] {3,41};
        matchDates[8] = new int[] {6,45};
        matchDates[9] = new int[] {6,45};
        matchDates[10] = new int[] {2,46};
        matchDates[11] = new int[] {3,46};

        for(int i = 0; i < weeks.size(); i++) {
            for(int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                Match match = weeks.get(i).getMatches().get(j);
                // Assumes exactly 2 matches per round. Round 3, match 1 maps to n = 7, which is
                // day 3, week 41.
                int n = i*2+j;
                match.setDayWeekAndYear(matchDates[n][0], (byte)matchDates[n][1], year);
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return weeks;
    }

    /**
     * Works the same way as the first-phase builder, but with its own date table, and every match
     * is set in year+1.
     */
    List<Week> getWeeksForSecondGroupPhase(String id, Schedule schedule, Team[] teams) {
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

        int[][] matchDates = new int[12][2];
        matchDates[0] = new int[] {6,23};
        matchDates[1] = new int[] {6,23};
        matchDates[2] = new int[] {3,24};
        matchDates[3] = new int[] {3,24};
        matchDates[4] = new int[] {6,36};
        matchDates[5] = new int[] {6,36};
        matchDates[6] = new int[] {3,37};
        matchDates[7] = new int[] {3,37};
        matchDates[8] = new int[] {6,41};
        matchDates[9] = new int[] {6,41};
        matchDates[10] = new int[] {2,42};
        matchDates[11] = new int[] {3,42};

        for(int i = 0; i < weeks.size(); i++) {
            for(int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                Match match = weeks.get(i).getMatches().get(j);
                int n = i*2+j;
                match.setDayWeekAndYear(matchDates[n][0], (byte)matchDates[n][1], year+1);
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return weeks;
    }

    /**
     * The six-team schedule is indexed with three matches per round. Thirty dates cover 10 rounds
     * of 3 matches, so n = i*3+j; for example, round 4, match 2 gives n = 14, which is day 3, week
     * 24. Every match is set in year+2.
     */
    List<Week> getWeeksForThirdGroupPhase(String id, Schedule schedule, Team[] teams) {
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

        int[][] matchDates = new int[30][2];
        matchDates[0] = new int[] {4,6};
        matchDates[1] = new int[] {4,6};
        matchDates[2] = new int[] {4,6};
        matchDates[3] = new int[] {6,12};
        matchDates[4] = new int[] {6,12};
        matchDates[5] = new int[] {6,12};
        matchDates[6] = new int[] {3,13};
        matchDates[7] = new int[] {3,13};
        matchDates[8] = new int[] {3,13};
        matchDates[9] = new int[] {6,23};
        matchDates[10] = new int[] {6,23};
        matchDates[11] = new int[] {6,23};
        matchDates[12] = new int[] {3,24};
        matchDates[13] = new int[] {3,24};
        matchDates[14] = new int[] {3,24};
        matchDates[15] = new int[] {3,25};
        matchDates[16] = new int[] {3,25};
        matchDates[17] = new int[] {3,25};
        matchDates[18] = new int[] {6,36};
        matchDates[19] = new int[] {6,36};
        matchDates[20] = new int[] {6,36};
        matchDates[21] = new int[] {3,37};
        matchDates[22] = new int[] {3,37};
        matchDates[23] = new int[] {3,37};
        matchDates[24] = new int[] {6,41};
        matchDates[25] = new int[] {6,41};
        matchDates[26] = new int[] {6,41};
        matchDates[27] = new int[] {3,42};
        matchDates[28] = new int[] {3,42};
        matchDates[29] = new int[] {3,42};

        for(int i = 0; i < weeks.size(); i++) {
            for(int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                Match match = weeks.get(i).getMatches().get(j);
                int n = i*3+j;
                match.setDayWeekAndYear(matchDates[n][0], (byte)matchDates[n][1], year+2);
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time today) {
        List<Match> todayMatches = new ArrayList<Match>();

        for(Group group : groupPhase1)
            todayMatches.addAll(group.getTodayMatches(today));

        for(Group group : groupPhase2)
            todayMatches.addAll(group.getTodayMatches(today));

        for(Group group : groupPhase3)
            todayMatches.addAll(group.getTodayMatches(today));

        for(Week week : knockoutPhase0)
            todayMatches.addAll(week.getTodayMatches(today));

        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> matches = new ArrayList<Match>();

        for(Group group : groupPhase1)
            matches.addAll(group.getMatches(dates, team));

        for(Group group : groupPhase2)
            matches.addAll(group.getMatches(dates, team));

        for(Group group : groupPhase3)
            matches.addAll(group.getMatches(dates, team));

        for(Week week : knockoutPhase0)
            matches.addAll(week.getMatches(dates, team));

        return matches;
    }

    /**
     * Reads the final table of the single third-phase group, so it must run after that phase ends.
     * The first three records are stored on userData.
     */
    public void qualifyTeams(UserData userData) {
        List<Team> differentConfedTeams = new ArrayList<>();

        for(int i = 0; i < 3; i++) {
            differentConfedTeams.add(groupPhase3.get(0).getOrder(null).get(i).getTeam());
        }

        userData.setNorthAmericaWCQualifiedTeams(differentConfedTeams);
    }

    /**
     * The fourth record of the final group's order goes to the playoff.
     */
    public Team getTeamForPlayoff() {
        return groupPhase3.get(0).getOrder(null).get(3).getTeam();
    }

    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        int w = 0;

        if(currentWeek < 6)
            w = currentWeek;

        return w;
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
        return true;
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
        return false;
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return knockoutPhase0;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return this.groupPhase1;
    }

    @Override
    public List<Group> getGroupPhase2() {
        return this.groupPhase2;
    }

    @Override
    public List<Group> getGroupPhase3() {
        return this.groupPhase3;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }
}
