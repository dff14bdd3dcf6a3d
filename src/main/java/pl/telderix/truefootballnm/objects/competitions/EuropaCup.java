/*
 * Runs a 24-nation continental championship held in one host country. It covers a seeded draw into
 * six four-team groups, a single round-robin group stage with fixed dates and venues, and a
 * knockout bracket from the round of 16 to the final. draw fills groupPhase through initSchedule.
 * initRoundOf16, initQuarterFinals, initSemiFinals and initFinalMatch each read the previous stage
 * and append the next round to knockoutPhase by position, so they must run once each and in that
 * order. Every venue is picked by a 1-based id from the host's sorted stadium list, and the match
 * queries merge group and knockout fixtures.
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
import pl.telderix.truefootballnm.objects.Stadium;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class EuropaCup extends Competition {
    /**
     * Six groups in draw order; index k is group letter k (0 is A), which the round-of-16 pairings
     * index into directly.
     */
    List<Group> groupPhase = new ArrayList<Group>();
    /**
     * Knockout rounds by position: 0 round of 16, 1 quarter-finals, 2 semi-finals, 3 final; each
     * init method reads the round before it by that fixed index.
     */
    List<Week> knockoutPhase = new ArrayList<Week>();
    /**
     * Country whose sorted stadiums supply every venue; draw replaces it before any fixture is
     * built.
     */
    Country host;

    public EuropaCup(int year, Country host){
        this.type = CompetitionType.CONTINENTAL_CHAMPIONSHIP;
        this.id = "EUROPA_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * Builds the draw from the ranked qualifiers: it takes 23 teams from the front of the
     * qualified list, and fewer than 23 makes get(0) throw. The year parameter only goes into the
     * Draw, while match dates use the year field set by the constructor.
     */
    public Draw draw(final UserData userData, int year) {
        // Must happen before initSchedule, because getWeeksForGroup reads this field for stadiums
        // and the host is also inserted into pot 1 below.
        this.host = userData.getHost("EUROPA_CUP", year);
        Draw draw = new Draw();

        // Orders qualifiers by their country's ranking points, highest first; teams with equal
        // points keep their previous relative order because Collections.sort is stable.
        Collections.sort(userData.getECQualifiedTeams(), new Comparator(){
            public int compare(Object o1, Object o2) {
                Country x1 = ((Team) o1).getCountry();
                Country x2 = ((Team) o2).getCountry();
                if (x1.getRankingPoints() > x2.getRankingPoints())     return -1;
                if (x1.getRankingPoints() < x2.getRankingPoints())     return 1;
                return 0;
            }
        });

        List<List<Country>> pots = new ArrayList<List<Country>>();

        // the host takes the first place in pot 1, so that pot gets one qualified team less
        for(int i = 0; i < 4; i++){
            pots.add(new ArrayList<Country>());
            // Pot sizes 5 + 6 + 6 + 6 = 23: the five best-ranked teams go to pot 1, the next six
            // to pot 2, and so on.
            int teamsInPot = 6;
            if(i == 0)
                teamsInPot = 5;

            for(int j = 0; j < teamsInPot; j++) {
                pots.get(i).add(userData.getECQualifiedTeams().get(0).getCountry());
                userData.getECQualifiedTeams().remove(0);
            }
            // Shuffling before the host is inserted keeps the host at index 0 of pot 1, so it
            // always lands first in group A.
            Collections.shuffle(pots.get(i));
            if(i == 0)
                pots.get(i).add(0, host);
        }
        draw.setCompetitionId("EUROPA_CUP");
        draw.setYear(year);
        draw.setHost(userData.getHost("EUROPA_CUP", year));
        draw.setPots(pots);

        List<Team> sortedTeams = new ArrayList<Team>();
        // Each pass j takes the current head of pots 1 to 4 in turn, so every four consecutive
        // entries form one group with one team per pot; for example, entry 5 is pass 1, pot 2,
        // which goes to teams[1][1], the group B slot for pot 2.
        for(int j = 0; j < 6; j++) {
            for(int i = 0; i < 4; i++){
                if(!pots.get(i).isEmpty()){
                    sortedTeams.add(pots.get(i).get(0).getNationalTeam());
                    pots.get(i).remove(0);
                }
            }
        }

        // Row is the group (0 = A), column is the pot; the 24 entries fill the 6×4 array exactly.
        Team[][] teams = new Team[6][4];
        for(int i = 0; i < sortedTeams.size(); i++)
            teams[i/4][i%4] = sortedTeams.get(i);

        initSchedule(teams);

        draw.setGroups(teams);

        return draw;
    }

    public void initSchedule(Team[][] teams){
        Schedule schedule = new For4Teams1Round();
        // The same array object is handed to all six groups.
        int[] groups = new int[]{1, 2, 3, 3, -1, -1, -1, -1};

        groupPhase.add(new Group("A", Arrays.asList(teams[0]), this.getWeeksForGroup("A", schedule, teams[0]), groups));
        groupPhase.add(new Group("B", Arrays.asList(teams[1]), this.getWeeksForGroup("B", schedule, teams[1]), groups));
        groupPhase.add(new Group("C", Arrays.asList(teams[2]), this.getWeeksForGroup("C", schedule, teams[2]), groups));
        groupPhase.add(new Group("D", Arrays.asList(teams[3]), this.getWeeksForGroup("D", schedule, teams[3]), groups));
        groupPhase.add(new Group("E", Arrays.asList(teams[4]), this.getWeeksForGroup("E", schedule, teams[4]), groups));
        groupPhase.add(new Group("F", Arrays.asList(teams[5]), this.getWeeksForGroup("F", schedule, teams[5]), groups));
    }

    /**
     * Turns the schedule's rounds into weeks of matches for one group, then stamps each match with
     * a fixed day, week and venue taken from per-group tables.
     */
    List<Week> getWeeksForGroup(String groupId, Schedule schedule, Team[] teams){
        List<Week> weeks = new ArrayList<Week>();
        List<Stadium> availableStadiums = host.getSortedStadiums();

        // Each round becomes one week, and each pair in a round holds two indices into this
        // group's teams array.
        for(int i = 0; i < schedule.getSchedule().length; i++){
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);

            for(int j = 0; j < schedule.getSchedule()[i].length; j++){
                Match match = new Match(
                        teams[schedule.getSchedule()[i][j][0]],
                        teams[schedule.getSchedule()[i][j][1]],
                        this
                );
                week.getMatches().add(match);
            }
            weeks.add(week);
        }

        // Slot i*2+j belongs to match j of round i, so the six slots fit three rounds of two
        // matches. For example, in group A, round 1 match 0 uses slot 2: day 5, week 24, stadium
        // id 6.
        int[][] days_weeks = new int[6][2];
        int[] stadiumIds = new int[6];
        // Only ids A to F have tables; any other id leaves zeros, which would make the venue
        // lookup below use index -1.
        if(groupId.equals("A")){
            days_weeks[0] = new int[]{6, 23};
            days_weeks[1] = new int[]{6, 23};
            days_weeks[2] = new int[]{5, 24};
            days_weeks[3] = new int[]{5, 24};
            days_weeks[4] = new int[]{4, 25};
            days_weeks[5] = new int[]{4, 25};

            stadiumIds[0] = 3;
            stadiumIds[1] = 7;
            stadiumIds[2] = 6;
            stadiumIds[3] = 4;
            stadiumIds[4] = 2;
            stadiumIds[5] = 8;
        }
        else if(groupId.equals("B")){
            days_weeks[0] = new int[]{7, 23};
            days_weeks[1] = new int[]{7, 23};
            days_weeks[2] = new int[]{6, 24};
            days_weeks[3] = new int[]{6, 24};
            days_weeks[4] = new int[]{5, 25};
            days_weeks[5] = new int[]{5, 25};

            stadiumIds[0] = 7;
            stadiumIds[1] = 10;
            stadiumIds[2] = 1;
            stadiumIds[3] = 5;
            stadiumIds[4] = 9;
            stadiumIds[5] = 3;
        }
        else if(groupId.equals("C")){
            days_weeks[0] = new int[]{1, 23};
            days_weeks[1] = new int[]{1, 23};
            days_weeks[2] = new int[]{7, 24};
            days_weeks[3] = new int[]{7, 24};
            days_weeks[4] = new int[]{6, 25};
            days_weeks[5] = new int[]{6, 25};

            stadiumIds[0] = 4;
            stadiumIds[1] = 8;
            stadiumIds[2] = 2;
            stadiumIds[3] = 7;
            stadiumIds[4] = 10;
            stadiumIds[5] = 6;
        }
        else if(groupId.equals("D")){
            days_weeks[0] = new int[]{2, 24};
            days_weeks[1] = new int[]{2, 24};
            days_weeks[2] = new int[]{1, 24};
            days_weeks[3] = new int[]{1, 24};
            days_weeks[4] = new int[]{7, 25};
            days_weeks[5] = new int[]{7, 25};

            stadiumIds[0] = 6;
            stadiumIds[1] = 2;
            stadiumIds[2] = 3;
            stadiumIds[3] = 8;
            stadiumIds[4] = 5;
            stadiumIds[5] = 4;
        }
        else if(groupId.equals("E")){
            days_weeks[0] = new int[]{3, 24};
            days_weeks[1] = new int[]{3, 24};
            days_weeks[2] = new int[]{2, 25};
            days_weeks[3] = new int[]{2, 25};
            days_weeks[4] = new int[]{1, 25};
            days_weeks[5] = new int[]{1, 25};

            stadiumIds[0] = 2;
            stadiumIds[1] = 5;
            stadiumIds[2] = 7;
            stadiumIds[3] = 9;
            stadiumIds[4] = 8;
            stadiumIds[5] = 1;
        }
        else if(groupId.equals("F")){
            days_weeks[0] = new int[]{4, 24};
            days_weeks[1] = new int[]{4, 24};
            days_weeks[2] = new int[]{3, 25};
            days_weeks[3] = new int[]{3, 25};
            days_weeks[4] = new int[]{2, 26};
            days_weeks[5] = new int[]{2, 26};

            stadiumIds[0] = 1;
            stadiumIds[1] = 9;
            stadiumIds[2] = 4;
            stadiumIds[3] = 6;
            stadiumIds[4] = 5;
            stadiumIds[5] = 7;
        }

        for(int i = 0; i < weeks.size(); i++){
            for(int j = 0; j < weeks.get(i).getMatches().size(); j++){
                Match match = weeks.get(i).getMatches().get(j);
                // The week number is cast to byte; every value used here is at most 27, so it
                // fits.
                match.setDayWeekAndYear(days_weeks[i*2+j][0], (byte)days_weeks[i*2+j][1], this.year);
                // Stadium ids are 1-based, so id 3 means availableStadiums.get(2); since ids go up
                // to 10, the host needs at least ten stadiums.
                weeks.get(i).getMatches().get(j).setVenue(availableStadiums.get(stadiumIds[i*2+j]-1));
            }
        }

        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> todayMatches = new ArrayList<Match>();

        for(Group group : groupPhase)
            todayMatches.addAll(group.getTodayMatches(time));

        for(Week week : knockoutPhase)
            todayMatches.addAll(week.getTodayMatches(time));

        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> monthDay, Team team) {
        List<Match> matches = new ArrayList<Match>();

        for(Group group : groupPhase)
            matches.addAll(group.getMatches(monthDay, team));

        for(Week week : knockoutPhase)
            matches.addAll(week.getMatches(monthDay, team));

        return matches;
    }

    /**
     * Only group phase 1 and knockout phase 1 exist; the other getters return null and their
     * has-methods return false, so callers should check the has-method first.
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
    public int getCurrentGroupOrWeek(Country country) {
        return 0;
    }

    /**
     * Builds the round of 16 from the final standings, where getOrder(null) gives places 0, 1 and
     * 2 as winner, runner-up and third. It must run after the group matches and before
     * initQuarterFinals, since it appends at knockout index 0.
     */
    public void initRoundOf16(){
        List<Stadium> availableStadiums = host.getSortedStadiums();
        // Match i gets stadium id stadiumIds[i] and slot days_weeks[i]: two matches a day on days
        // 4 to 7 of week 26.
        int[] stadiumIds = new int[]{4,1,6,8,2,5,3,7};

        int[][] days_weeks = new int[8][2];
        days_weeks[0] = new int[]{4, 26};
        days_weeks[1] = new int[]{4, 26};
        days_weeks[2] = new int[]{5, 26};
        days_weeks[3] = new int[]{5, 26};
        days_weeks[4] = new int[]{6, 26};
        days_weeks[5] = new int[]{6, 26};
        days_weeks[6] = new int[]{7, 26};
        days_weeks[7] = new int[]{7, 26};

        // third-placed teams ranked by points, then goal difference; the best four advance
        List<CompetitionRecord> thirdPlacedTeams = new ArrayList<CompetitionRecord>();
        for(Group group : groupPhase)
            thirdPlacedTeams.add(group.getOrder(null).get(2));

        Collections.sort(thirdPlacedTeams, new Comparator(){
            public int compare(Object o1, Object o2){
                CompetitionRecord x1 = ((CompetitionRecord) o1);
                CompetitionRecord x2 = ((CompetitionRecord) o2);
                // Points are three per win and one per draw, so a team with one win, one draw and
                // one loss has 4. Goal difference breaks ties, and a full tie keeps group order A
                // to F. Only the top four are used below.
                if ((x1.getWins() * 3 + x1.getDraws()) > x2.getWins() * 3 + x2.getDraws())     return -1;
                if ((x1.getWins() * 3 + x1.getDraws()) < x2.getWins() * 3 + x2.getDraws())     return 1;
                if ((x1.getGoalsScored() - x1.getGoalsLost()) > (x2.getGoalsScored() - x2.getGoalsLost()))     return -1;
                if ((x1.getGoalsScored() - x1.getGoalsLost()) < (x2.getGoalsScored() - x2.getGoalsLost()))     return 1;
                return 0;
            }
        });
        // A third-placed team that would meet its own group's winner swaps places with the next rank.
        int[] winnerGroups = {2, 1, 3, 0};
        // winnerGroups[i] is the group whose winner meets rank i, matching the pairings below. The
        // check runs forward, so a team moved to i+1 is checked again there; the wrap from i = 3
        // moves a team to index 0, which is not checked again.
        for (int i = 0; i < 4; i++)
            if (thirdPlacedTeams.get(i).getTeam().equals(groupPhase.get(winnerGroups[i]).getOrder(null).get(2).getTeam()))
                Collections.swap(thirdPlacedTeams, i, (i + 1) % 4);
        Week roundOf16 = new Week("roundOf16");
        roundOf16.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Four matches set a group winner against one of the best four third-placed teams, and the
        // other four pair runners-up or winners with runners-up from other groups. For example,
        // match 0 is A's runner-up against C's runner-up.
        roundOf16.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(1).getTeam(), groupPhase.get(2).getOrder(null).get(1).getTeam(), this));
        roundOf16.getMatches().add(new Match(groupPhase.get(2).getOrder(null).get(0).getTeam(), thirdPlacedTeams.get(0).getTeam(), this));
        roundOf16.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), thirdPlacedTeams.get(1).getTeam(), this));
        roundOf16.getMatches().add(new Match(groupPhase.get(5).getOrder(null).get(0).getTeam(), groupPhase.get(4).getOrder(null).get(1).getTeam(), this));
        roundOf16.getMatches().add(new Match(groupPhase.get(3).getOrder(null).get(0).getTeam(), thirdPlacedTeams.get(2).getTeam(), this));
        roundOf16.getMatches().add(new Match(groupPhase.get(4).getOrder(null).get(0).getTeam(), groupPhase.get(3).getOrder(null).get(1).getTeam(), this));
        roundOf16.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), thirdPlacedTeams.get(3).getTeam(), this));
        roundOf16.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(1).getTeam(), groupPhase.get(5).getOrder(null).get(1).getTeam(), this));

        for(int i = 0; i < roundOf16.getMatches().size(); i++){
            roundOf16.getMatches().get(i).setDayWeekAndYear(days_weeks[i][0], (byte)days_weeks[i][1], this.year);
            roundOf16.getMatches().get(i).setVenue(availableStadiums.get(stadiumIds[i]-1));
        }
        knockoutPhase.add(roundOf16);
    }
    /**
     * Pairs the winners of round-of-16 matches 0 and 1, 4 and 5, 2 and 3, and 6 and 7, and asks
     * each match for its advancing team under its week's rule.
     */
    public void initQuarterFinals(){
        List<Stadium> availableStadiums = host.getSortedStadiums();
        // Ids 6, 1, 7, 2 pick list indices 5, 0, 6, 1; the matches play two each on days 2 and 3
        // of week 27.
        int[] stadiumIds = new int[]{6,1,7,2};

        int[][] days_weeks = new int[4][2];
        days_weeks[0] = new int[]{2, 27};
        days_weeks[1] = new int[]{2, 27};
        days_weeks[2] = new int[]{3, 27};
        days_weeks[3] = new int[]{3, 27};

        Week quarterFinals = new Week("quarterfinals");
        quarterFinals.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        quarterFinals.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        quarterFinals.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(4).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(5).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        quarterFinals.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        quarterFinals.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(6).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(7).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));

        for(int i = 0; i < quarterFinals.getMatches().size(); i++){
            quarterFinals.getMatches().get(i).setDayWeekAndYear(days_weeks[i][0], (byte)days_weeks[i][1], this.year);
            quarterFinals.getMatches().get(i).setVenue(availableStadiums.get(stadiumIds[i]-1));
        }
        knockoutPhase.add(quarterFinals);
    }
    /**
     * Quarter-finals 0 and 1 meet, and so do 2 and 3, so round-of-16 matches 0, 1, 4, 5 feed the
     * first semi-final and 2, 3, 6, 7 the second.
     */
    public void initSemiFinals(){
        List<Stadium> availableStadiums = host.getSortedStadiums();
        int[] stadiumIds = new int[]{4,3};

        int[][] days_weeks = new int[2][2];
        days_weeks[0] = new int[]{5, 27};
        days_weeks[1] = new int[]{6, 27};

        Week semiFinals = new Week("semifinals");
        semiFinals.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        semiFinals.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        semiFinals.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));

        for(int i = 0; i < semiFinals.getMatches().size(); i++){
            semiFinals.getMatches().get(i).setDayWeekAndYear(days_weeks[i][0], (byte)days_weeks[i][1], this.year);
            semiFinals.getMatches().get(i).setVenue(availableStadiums.get(stadiumIds[i]-1));
        }
        knockoutPhase.add(semiFinals);
    }
    /**
     * Reads the semi-finals at knockout index 2 and is played at the first of the host's sorted
     * stadiums, on day 1 of week 27.
     */
    public void initFinalMatch(){
        List<Stadium> availableStadiums = host.getSortedStadiums();

        Week finalMatch = new Week("finalMatch");
        finalMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        finalMatch.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(2).getRule()), knockoutPhase.get(2).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(2).getRule()), this));

        finalMatch.getMatches().get(0).setDayWeekAndYear(1, (byte)27, this.year);
        finalMatch.getMatches().get(0).setVenue(availableStadiums.get(0));
        knockoutPhase.add(finalMatch);
    }
}
