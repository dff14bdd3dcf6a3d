/*
 * Sets up a continental qualification competition. draw ranks the zone-1 countries other than the
 * host, deals them through six seeded pots into nine groups, and hands those groups to
 * initSchedule, which builds dated two-round fixtures into groupPhase. After the group games,
 * initPlayOffs sends the top two of each group and the best third-placed team straight to
 * qualifiedTeams and pairs the other eight thirds into two-legged ties in knockoutPhase.
 * qualifyTeamsFromPlayOffs then adds the four tie winners and adjusts reputations, so the three
 * list fields must be filled in that order of calls.
 */
package pl.telderix.truefootballnm.objects.competitions;

import android.content.Context;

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
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.objects.schedules.For5Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsA;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsB;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsC;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsD;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsE;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsF;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsG;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsH;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class EuropaCupQ2016 extends Competition {

    /**
     * One Group per letter A to I, appended by initSchedule; getTodayMatches and getMatches read
     * it first.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Filled only by initPlayOffs: index 0 holds the first legs and index 1 the second legs, which
     * qualifyTeamsFromPlayOffs reads.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Accumulates qualifiers across two calls: 19 from initPlayOffs (nine groups times two, plus
     * one third), then four play-off winners.
     */
    List<Team> qualifiedTeams = new ArrayList<>();

    /**
     * The year stored here dates every match this object creates; draw works on its own shifted
     * copy of the year.
     */
    public EuropaCupQ2016(int year){
        type = CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION;
        id = "EC_QUALIFICATION";
        this.year = year;
    }

    /**
     * Returns the draw record (pots, groups, host, year) and, as a side effect, builds the group
     * fixtures through initSchedule, so calling it twice would append a second set of groups to
     * groupPhase.
     */
    public Draw draw(UserData u, int year){

        Draw draw = new Draw();
        Team[][] groups = new Team[9][];

        // Only the local parameter moves two years ahead; it is used for the host lookup and the
        // draw record, while the schedule methods below read the field year.
        year+=2;

        Country host = u.getHost("EUROPA_CUP", year);
        draw.setCompetitionId("EC_QUALIFICATION");
        draw.setYear(year);
        draw.setHost(u.getHost("EUROPA_CUP", year));

        List<Country> qualifiedCountries = new ArrayList<>();
        // The countries are copied into a new list, so removing the host and emptying pots below
        // leaves the zone's own list intact.
        qualifiedCountries.addAll(Zone.getZoneWithId(1, u.getZones()).getCountries());
        qualifiedCountries.remove(host);
        // Orders countries by ranking points, highest first; equal points compare as 0, and
        // because Collections.sort is stable, tied countries keep their zone order.
        Collections.sort(qualifiedCountries, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                float country1 = ((Country)a).getRankingPoints();
                float country2 = ((Country)b).getRankingPoints();
                int result = 0;
                if (country1 > country2) {
                    result = -1;
                } else if (country1 < country2) {
                    result = 1;

                }
                return result;
            }
        });
        List<List<Country>> pots = new ArrayList<>();
        // Each pot takes the next up to nine countries from the front of the ranked list, so pot 0
        // holds the strongest; with 53 countries the pots hold 9, 9, 9, 9, 9 and 8, and once the
        // list runs out any later pots stay empty.
        for(int i=0;i<6;++i){
            pots.add(new ArrayList<Country>());
            int count = qualifiedCountries.size();
            for(int j=0;j<Math.min(9,count);++j){
                pots.get(i).add(qualifiedCountries.get(0));
                qualifiedCountries.remove(0);
            }
            // Shuffling inside a pot randomises which group each country lands in while keeping
            // the seeding across pots.
            Collections.shuffle(pots.get(i));
        }
        draw.setPots(pots);

        for(int i=0;i<9;++i){
            // With eight countries in pot 5, group I (index 8) finds it empty and has five teams.
            groups[i] = new Team[pots.get(5).isEmpty() ? 5 : 6];
            for(int j=0;j<6;++j){
                // Group i takes its slot j from pot j.
                if(!pots.get(j).isEmpty()) {
                    // Any slot whose pot is already empty stays null in the array.
                    groups[i][j] = pots.get(j).get(0).getNationalTeam();
                    pots.get(j).remove(0);
                }
            }
        }
        draw.setGroups(groups);


        // Group index i maps to the letter in position i (0 is A, 8 is I) inside initSchedule.
        initSchedule(groups);


        return draw;
    }

    public void initSchedule(Team[][] draw){

        // The same array instance is passed to all nine groups, so a change made through one group
        // is seen by all of them.
        int[] standings = new int[]{1,2,3,3,-1,-1,-1, -1};

        // Groups share date tables in three sets: A, B and H use one, C, E and G another, and D
        // and F a third.
        groupPhase.add(new Group("A", Arrays.asList(draw[0]), getWeeksForGroupsABH("A",new For6Teams2RoundsA(),draw[0]), standings));
        groupPhase.add(new Group("B", Arrays.asList(draw[1]), getWeeksForGroupsABH("B",new For6Teams2RoundsB(),draw[1]), standings));
        groupPhase.add(new Group("C", Arrays.asList(draw[2]), getWeeksForGroupsCEG("C",new For6Teams2RoundsC(),draw[2]), standings));
        groupPhase.add(new Group("D", Arrays.asList(draw[3]), getWeeksForGroupsDF("D",new For6Teams2RoundsD(),draw[3]), standings));
        groupPhase.add(new Group("E", Arrays.asList(draw[4]), getWeeksForGroupsCEG("E",new For6Teams2RoundsE(),draw[4]), standings));
        groupPhase.add(new Group("F", Arrays.asList(draw[5]), getWeeksForGroupsDF("F",new For6Teams2RoundsF(),draw[5]), standings));
        groupPhase.add(new Group("G", Arrays.asList(draw[6]), getWeeksForGroupsCEG("G",new For6Teams2RoundsG(),draw[6]), standings));
        groupPhase.add(new Group("H", Arrays.asList(draw[7]), getWeeksForGroupsABH("H",new For6Teams2RoundsH(),draw[7]), standings));
        groupPhase.add(new Group("I", Arrays.asList(draw[8]), draw[8].length == 5 ? getWeeksForGroupI("I",new For5Teams2Rounds(),draw[8]) : getWeeksForGroupsDF("I",new For6Teams2RoundsD(),draw[8]), standings));
    }

    /**
     * Turns each round of the schedule into a GROUP_MATCH week, then stamps every match with a day
     * and week from a fixed table plus the competition's year, and sets its venue.
     */
    List<Week> getWeeksForGroupsABH(String groupName, Schedule schedule, Team[] group){
        List<Week> weeks = new ArrayList<>();
        for(int i=0;i<schedule.getSchedule().length;++i) {
            Week w = new Week("group_phase_"+i);
            w.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; ++j) {
                // Each schedule entry is a pair of positions in the group array, home first and
                // away second, so the schedule must not point past the group's length.
                Match m = new Match(group[schedule.getSchedule()[i][j][0]], group[schedule.getSchedule()[i][j][1]], this);
                w.getMatches().add(m);
            }
            weeks.add(w);
        }


        // Each row is a day and week pair; rows come in blocks of three, one block per round,
        // which allows at most ten rounds of three matches before the index below runs out of
        // range.
        int[][] date = new int[30][2];
        date[0] = new int[]{3,37};
        date[1] = new int[]{3,37};
        date[2] = new int[]{3,37};
        date[3] = new int[]{6,41};
        date[4] = new int[]{6,41};
        date[5] = new int[]{6,41};
        date[6] = new int[]{2,42};
        date[7] = new int[]{2,42};
        date[8] = new int[]{2,42};
        date[9] = new int[]{1,46};
        date[10] = new int[]{1,46};
        date[11] = new int[]{1,46};
        date[12] = new int[]{7,65};
        date[13] = new int[]{7,65};
        date[14] = new int[]{7,65};
        date[15] = new int[]{6,76};
        date[16] = new int[]{6,76};
        date[17] = new int[]{6,76};
        date[18] = new int[]{5,88};
        date[19] = new int[]{5,88};
        date[20] = new int[]{5,88};
        date[21] = new int[]{1,88};
        date[22] = new int[]{1,88};
        date[23] = new int[]{1,88};
        date[24] = new int[]{7,93};
        date[25] = new int[]{7,93};
        date[26] = new int[]{7,93};
        date[27] = new int[]{3,94};
        date[28] = new int[]{3,94};
        date[29] = new int[]{3,94};

        for(int i=0;i<weeks.size();++i) {
            for(int j=0;j<weeks.get(i).getMatches().size();++j) {
                // Row index is round times three plus match position; for example, round 4, match
                // 2 reads date[14], which is day 7 of week 65.
                weeks.get(i).getMatches().get(j).setDayWeekAndYear(date[i*3+j][0], (byte)date[i*3+j][1], year);
                // The venue comes from the home team's country, which picks a stadium given the
                // away team.
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return weeks;
    }

    /**
     * Works exactly like getWeeksForGroupsABH; only the day and week rows differ, so these groups
     * play on other days than A, B and H.
     */
    List<Week> getWeeksForGroupsCEG(String groupName, Schedule schedule, Team[] group){
        List<Week> weeks = new ArrayList<>();
        for(int i=0;i<schedule.getSchedule().length;++i) {
            Week w = new Week("group_phase_"+i);
            w.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; ++j) {
                Match m = new Match(group[schedule.getSchedule()[i][j][0]], group[schedule.getSchedule()[i][j][1]], this);
                w.getMatches().add(m);
            }
            weeks.add(w);
        }

        int[][] date = new int[30][2];
        date[0] = new int[]{2,37};
        date[1] = new int[]{2,37};
        date[2] = new int[]{2,37};
        date[3] = new int[]{5,41};
        date[4] = new int[]{5,41};
        date[5] = new int[]{5,41};
        date[6] = new int[]{1,41};
        date[7] = new int[]{1,41};
        date[8] = new int[]{1,41};
        date[9] = new int[]{7,46};
        date[10] = new int[]{7,46};
        date[11] = new int[]{7,46};
        date[12] = new int[]{6,65};
        date[13] = new int[]{6,65};
        date[14] = new int[]{6,65};
        date[15] = new int[]{1,76};
        date[16] = new int[]{1,76};
        date[17] = new int[]{1,76};
        date[18] = new int[]{7,88};
        date[19] = new int[]{7,88};
        date[20] = new int[]{7,88};
        date[21] = new int[]{3,89};
        date[22] = new int[]{3,89};
        date[23] = new int[]{3,89};
        date[24] = new int[]{6,93};
        date[25] = new int[]{6,93};
        date[26] = new int[]{6,93};
        date[27] = new int[]{2,94};
        date[28] = new int[]{2,94};
        date[29] = new int[]{2,94};

        for(int i=0;i<weeks.size();++i) {
            for(int j=0;j<weeks.get(i).getMatches().size();++j) {
                weeks.get(i).getMatches().get(j).setDayWeekAndYear(date[i*3+j][0], (byte)date[i*3+j][1], year);
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return weeks;
    }

    List<Week> getWeeksForGroupsDF(String groupName, Schedule schedule, Team[] group){
        List<Week> weeks = new ArrayList<>();
        for(int i=0;i<schedule.getSchedule().length;++i) {
            Week w = new Week("group_phase_"+i);
            w.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; ++j) {
                Match m = new Match(group[schedule.getSchedule()[i][j][0]], group[schedule.getSchedule()[i][j][1]], this);
                w.getMatches().add(m);
            }
            weeks.add(w);
        }

        int[][] date = new int[30][2];
        date[0] = new int[]{1,36};
        date[1] = new int[]{1,36};
        date[2] = new int[]{1,36};
        date[3] = new int[]{7,41};
        date[4] = new int[]{7,41};
        date[5] = new int[]{7,41};
        date[6] = new int[]{3,42};
        date[7] = new int[]{3,42};
        date[8] = new int[]{3,42};
        date[9] = new int[]{6,46};
        date[10] = new int[]{6,46};
        date[11] = new int[]{6,46};
        date[12] = new int[]{1,65};
        date[13] = new int[]{1,65};
        date[14] = new int[]{1,65};
        date[15] = new int[]{7,76};
        date[16] = new int[]{7,76};
        date[17] = new int[]{7,76};
        date[18] = new int[]{6,88};
        date[19] = new int[]{6,88};
        date[20] = new int[]{6,88};
        date[21] = new int[]{2,89};
        date[22] = new int[]{2,89};
        date[23] = new int[]{2,89};
        date[24] = new int[]{5,93};
        date[25] = new int[]{5,93};
        date[26] = new int[]{5,93};
        date[27] = new int[]{1,93};
        date[28] = new int[]{1,93};
        date[29] = new int[]{1,93};

        for(int i=0;i<weeks.size();++i) {
            for(int j=0;j<weeks.get(i).getMatches().size();++j) {
                weeks.get(i).getMatches().get(j).setDayWeekAndYear(date[i*3+j][0], (byte)date[i*3+j][1], year);
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return weeks;
    }

    /**
     * With five teams each round holds two matches, so the date table has two rows per round and
     * twenty rows in all, covering at most ten rounds.
     */
    List<Week> getWeeksForGroupI(String groupName, Schedule schedule, Team[] group){
        List<Week> weeks = new ArrayList<>();
        for(int i=0;i<schedule.getSchedule().length;++i) {
            Week w = new Week("group_phase_"+i);
            w.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; ++j) {
                Match m = new Match(group[schedule.getSchedule()[i][j][0]], group[schedule.getSchedule()[i][j][1]], this);
                w.getMatches().add(m);
            }
            weeks.add(w);
        }

        int[][] date = new int[20][2];
        date[0] = new int[]{1, 36};
        date[1] = new int[]{1, 36};
        date[2] = new int[]{7, 41};
        date[3] = new int[]{7, 41};
        date[4] = new int[]{3, 42};
        date[5] = new int[]{3, 42};
        date[6] = new int[]{6, 46};
        date[7] = new int[]{6, 46};
        date[8] = new int[]{1, 65};
        date[9] = new int[]{1, 65};
        date[10] = new int[]{7, 76};
        date[11] = new int[]{7, 76};
        date[12] = new int[]{6, 88};
        date[13] = new int[]{6, 88};
        date[14] = new int[]{2, 89};
        date[15] = new int[]{2, 89};
        date[16] = new int[]{5, 93};
        date[17] = new int[]{5, 93};
        date[18] = new int[]{1, 93};
        date[19] = new int[]{1, 93};
        for(int i=0;i<weeks.size();++i) {
            for(int j=0;j<weeks.get(i).getMatches().size();++j) {
                // Row index is round times two plus match position; for example, round 3, match 1
                // reads date[7], which is day 6 of week 46.
                weeks.get(i).getMatches().get(j).setDayWeekAndYear(date[i * 2 + j][0], (byte) date[i * 2 + j][1], year);
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time t) {
        List<Match> todayMatches = new ArrayList<>();
        for(Group g : groupPhase){
            todayMatches.addAll(g.getTodayMatches(t));
        }
        for(Week w : knockoutPhase){
            todayMatches.addAll(w.getTodayMatches(t));
        }
        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> matches, Team t) {
        List<Match> teamsMatches = new ArrayList<>();
        for(Group g : groupPhase){
            teamsMatches.addAll(g.getMatches(matches, t));
        }
        for(Week w : knockoutPhase){
            teamsMatches.addAll(w.getMatches(matches, t));
        }
        return teamsMatches;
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
    public int getCurrentGroupOrWeek(Country c){
        return 0;
    }
    
    /**
     * Needs all nine groups played and ranked; with nine groups, removing the best third leaves
     * exactly the eight teams the loop below reads. Calling it twice would duplicate qualifiers
     * and play-off weeks.
     */
    public void initPlayOffs(){

        List<CompetitionRecord> otherTeams = new ArrayList<>();

        for(Group g : groupPhase){
            // Positions 0 and 1 qualify directly, and the record in position 2 is kept so thirds
            // from different groups can be compared.
            List<CompetitionRecord> table = g.getOrder(null);
            qualifiedTeams.add(table.get(0).getTeam());
            qualifiedTeams.add(table.get(1).getTeam());
            otherTeams.add(table.get(2));
        }

        // Ranks thirds by points (three per win, one per draw), then by goal difference; for
        // example, 4 wins and 2 draws (14) beat 4 wins and 1 draw (13), and two teams on 14 are
        // split by goals scored minus goals lost.
        Collections.sort(otherTeams, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                int result = 0;
                if(((CompetitionRecord) a).getWins()*3+((CompetitionRecord) a).getDraws() > ((CompetitionRecord) b).getWins()*3+((CompetitionRecord) b).getDraws()){
                    result = -1;
                } else if(((CompetitionRecord) a).getWins()*3+((CompetitionRecord) a).getDraws() < ((CompetitionRecord) b).getWins()*3+((CompetitionRecord) b).getDraws()){
                    result = 1;
                } else {
                    if(((CompetitionRecord) a).getGoalsScored()-((CompetitionRecord) a).getGoalsLost() > ((CompetitionRecord) b).getGoalsScored()-((CompetitionRecord) b).getGoalsLost()) {
                        result = -1;
                    } else if(((CompetitionRecord) a).getGoalsScored()-((CompetitionRecord) a).getGoalsLost() < ((CompetitionRecord) b).getGoalsScored()-((CompetitionRecord) b).getGoalsLost()) {
                        result = 1;
                    } else {
                        result = 0;
                    }
                }
                return result;
            }
        });

        // The top third qualifies directly and is removed, so only eight records go on to the
        // play-offs.
        Team best3rd = otherTeams.get(0).getTeam();
        otherTeams.remove(0);
        qualifiedTeams.add(best3rd);

        // The remaining thirds are re-ranked by their country's ranking points, not by group
        // results, to split them into seeded and unseeded halves.
        Collections.sort(otherTeams, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                Country country1 = ((CompetitionRecord)a).getTeam().getCountry();
                Country country2 = ((CompetitionRecord)b).getTeam().getCountry();
                int result = 0;
                if (country1.getRankingPoints() > country2.getRankingPoints()) {
                    result = -1;
                } else if (country1.getRankingPoints() < country2.getRankingPoints()) {
                    result = 1;

                }
                return result;
            }
        });

        List<Team> bestOtherTeams = new ArrayList<>();
        List<Team> worstOtherTeams = new ArrayList<>();

        // The first four after sorting become the seeded half and the last four the unseeded half.
        for(int i=0;i<8;++i){
            if(i<4) {
                bestOtherTeams.add(otherTeams.get(i).getTeam());
            } else {
                worstOtherTeams.add(otherTeams.get(i).getTeam());
            }

        }

        // Shuffling each half separately makes the pairings random while every tie still sets one
        // seeded team against one unseeded team.
        Collections.shuffle(bestOtherTeams);
        Collections.shuffle(worstOtherTeams);

        // Rows 0 to 3 date the first legs in match order, and rows 4 to 7 date the second legs.
        int[][] date = new int[8][2];
        date[0] = new int[]{5,98};
        date[1] = new int[]{6,98};
        date[2] = new int[]{7,98};
        date[3] = new int[]{7,98};
        date[4] = new int[]{1,98};
        date[5] = new int[]{2,99};
        date[6] = new int[]{3,99};
        date[7] = new int[]{3,99};

        Week w1 = new Week("playOff1");
        w1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        // In the first leg the unseeded team plays at home; each tie k pairs worstOtherTeams k
        // with bestOtherTeams k.
        w1.getMatches().add(new Match(worstOtherTeams.get(0), bestOtherTeams.get(0), this));
        w1.getMatches().add(new Match(worstOtherTeams.get(1), bestOtherTeams.get(1), this));
        w1.getMatches().add(new Match(worstOtherTeams.get(2), bestOtherTeams.get(2), this));
        w1.getMatches().add(new Match(worstOtherTeams.get(3), bestOtherTeams.get(3), this));
        for(int i=0;i<w1.getMatches().size();++i) {
            w1.getMatches().get(i).setDayWeekAndYear(date[i][0], (byte)date[i][1], year);
            w1.getMatches().get(i).setVenue(w1.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(w1.getMatches().get(i).getAwayTeam()));
        }

        knockoutPhase.add(w1);

        Week w2 = new Week("playOff2");
        w2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        // The second leg repeats the same pairs with home and away swapped, so each seeded team
        // hosts the deciding match.
        w2.getMatches().add(new Match(bestOtherTeams.get(0), worstOtherTeams.get(0), this));
        w2.getMatches().add(new Match(bestOtherTeams.get(1), worstOtherTeams.get(1), this));
        w2.getMatches().add(new Match(bestOtherTeams.get(2), worstOtherTeams.get(2), this));
        w2.getMatches().add(new Match(bestOtherTeams.get(3), worstOtherTeams.get(3), this));
        for(int i=0;i<w2.getMatches().size();++i) {
            // The offset of 4 moves the second legs onto date rows 4 to 7; for example, tie 1
            // reads date[5], day 2 of week 99.
            w2.getMatches().get(i).setDayWeekAndYear(date[i + 4][0], (byte)date[i + 4][1], year);
            w2.getMatches().get(i).setVenue(w2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(w2.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase.add(w2);
    }

    /**
     * A skill from 4 to 6.5 earns one raise of 10, and 3.5 or below earns two; a skill between 3.5
     * and 4, or above 6.5, earns nothing. For example, skill 3.8 gives no raise.
     */
    void possiblyRaiseReputation(Team t, UserData u, Context context){
        if(t.getCountry().getSkill() <= 6.5 && t.getCountry().getSkill() >= 4){
            u.raiseReputation(t.getCountry(), 10, context);
        } else if(t.getCountry().getSkill() <= 3.5){
            u.raiseReputation(t.getCountry(), 10, context);
            u.raiseReputation(t.getCountry(), 10, context);
        }
    }

    /**
     * Only countries with a skill of 8 or more lose reputation.
     */
    void possiblyLowerReputation(Country c, UserData u){
        if(c.getSkill() >= 8){
            u.lowerReputation(c);
        }
    }

    /**
     * Must run after the second-leg matches are played, since it reads their results from
     * knockoutPhase index 1.
     */
    public void qualifyTeamsFromPlayOffs(UserData u, Context context){
        for(int i=0;i<4;++i){
            // Each of the four ties yields one team, decided under the second-leg rule, so the
            // extra time and penalties setting counts across both legs.
            qualifiedTeams.add(knockoutPhase.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase.get(1).getRule()));
        }

        // Runs only after the four winners are added, so direct and play-off qualifiers are
        // treated alike.
        for(Team t : qualifiedTeams){
            possiblyRaiseReputation(t, u, context);
        }

        // Every zone-1 country whose national team is not in the final list is checked for a
        // reputation loss.
        for(Country c : Zone.getZoneWithId(1, u.getZones()).getCountries()){
            if(!qualifiedTeams.contains(c.getNationalTeam())){
                possiblyLowerReputation(c, u);
            }
        }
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
    public boolean hasKnockoutPhase1() {
        return true;
    }

    @Override
    public boolean hasKnockoutPhase0() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
    }

    public List<Team> getQualifiedTeams() {
        return qualifiedTeams;
    }

    /**
     * The new list replaces the current one, so later qualifier additions go into the list passed
     * in.
     */
    public void setQualifiedTeams(List<Team> qualifiedTeams) {
        this.qualifiedTeams = qualifiedTeams;
    }
}
