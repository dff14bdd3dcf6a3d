/*
 * Models a 24-team continental championship. draw ranks the qualified teams into four pots, forms
 * six groups of four and builds a single-round group schedule with fixed day, week and stadium
 * slots for each group. Each knockout stage is built by its own call, which appends one Week to
 * knockoutPhase and reads earlier weeks by index. So the calls must run in this order: round of
 * 16, quarterfinals, semifinals, then the third-place match and the final. Match lookups walk the
 * groups first, then the knockout weeks in the order they were added.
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

public class AsianCup2021 extends Competition {
    /**
     * Filled by initSchedule in order A to F. Later code reaches groups by index 0 to 5, so index
     * 2 is group C.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Holds the knockout weeks in the order the init methods append them: 0 is the round of 16, 1
     * the quarterfinals and 2 the semifinals, then the third-place match and the final in
     * whichever order those two are called.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Every venue comes from this country's sorted stadiums. It is set only in the constructor.
     */
    Country host;
    
    /**
     * Sets the inherited type, id and year. Groups and knockout weeks stay empty until draw and
     * the init methods run.
     */
    public AsianCup2021(int year, Country host){
        type = CompetitionType.CONTINENTAL_CHAMPIONSHIP;
        id = "ASIAN_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * Changes userData's qualified-team list: it removes the host team, takes the top 23 by
     * ranking and then clears the rest. It needs at least 23 non-host qualifiers, or get(0) throws
     * IndexOutOfBoundsException. It also fills the group phase by calling initSchedule.
     */
    public Draw draw(UserData userData, int year) {
        Draw draw = new Draw();
        List<Team> temp = new ArrayList<>();
        // This host comes from userData for the given year and shadows the field, while
        // getWeeksForGroup uses the field's stadiums.
        Country host = userData.getHost("ASIAN_CUP", year);
        // Removing the host keeps it out of the ranked pots, because it is placed separately at
        // the head of pot 0.
        if(userData.getAsianCupQualifiedTeams().contains(host.getNationalTeam()))
            userData.getAsianCupQualifiedTeams().remove(host.getNationalTeam());
        // Sorts by the country's ranking points, highest first. Teams with equal points keep their
        // earlier order because Collections.sort is stable.
        Collections.sort(userData.getAsianCupQualifiedTeams(), new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Team o1c = (Team) o1;
                Team o2c = (Team) o2;

                if (o1c.getCountry().getRankingPoints()
                        > o2c.getCountry().getRankingPoints())
                    return -1;
                else if (o1c.getCountry().getRankingPoints()
                        < o2c.getCountry().getRankingPoints())
                    return 1;
                else
                    return 0;
            }
        });

        List<List<Country>> pots = new ArrayList<>();

        //Draw procedure
        for(int i = 0;i < 4;i++) {
            pots.add(new ArrayList<Country>());
            // Pot 0 takes only 5 ranked teams because the host fills its sixth slot, giving 5 + 6
            // + 6 + 6 = 24 teams.
            int k = 6;
            if(i == 0)
                k = 5;
            for(int j = 0;j < k;j++) {
                // Taking index 0 of the sorted list each time means pot 0 gets ranks 1 to 5, pot 1
                // ranks 6 to 11, and so on.
                pots.get(i).add(userData.getAsianCupQualifiedTeams().get(0).getCountry());
                userData.getAsianCupQualifiedTeams().remove(0);
            }
            // The shuffle runs before the host is inserted, so the host stays at the head of pot 0
            // and therefore ends up first in group A.
            Collections.shuffle(pots.get(i));
            if(i == 0)
                pots.get(i).add(0, host);
        }

        // Any qualified teams beyond the 23 taken are discarded.
        userData.getAsianCupQualifiedTeams().clear();

        draw.setCompetitionId("ASIAN_CUP");
        draw.setYear(year);
        draw.setHost(host);

        // The mix loop below removes entries from these same pot lists after they are passed here.
        draw.setPots(pots);
        //mix
        for(int i = 0;i < 6;i++) {
            for(int j = 0;j < 4;j++) {
                if (!pots.get(j).isEmpty()) {
                    temp.add(pots.get(j).get(0).getNationalTeam());
                    pots.get(j).remove(0);
                }
            }
        }

        Team[][] groups = new Team[6][4];

        int it = 0;
        int it1 = 0;
        int it2 = 0;
        // Fills rows of four: temp entries 0 to 3 form group A, 4 to 7 group B, and so on, so
        // group g gets the g-th team from each pot. For example, temp index 9 goes to
        // groups[2][1].
        while(it < temp.size()){
            groups[it1][it2] = temp.get(it);
            it2++;
            if(it2 == 4){
                it1++;
                it2 = 0;
            }
            it++;
        }

        initSchedule(groups);

        draw.setGroups(groups);
        return draw;
    }

    /**
     * Expects six rows of four teams, with row g becoming group g (A to F). It appends to
     * groupPhase, so a second call would add six more groups.
     */
    public void initSchedule(Team[][] teams) {
        Schedule s1 = new For4Teams1Round();
        // The same array is passed to all six groups.
        int[] ranking = {1, 2, 3, 3, -1, -1, -1, -1};

        //Initialize groups
        groupPhase.add(new Group("A", Arrays.asList(teams[0]), getWeeksForGroup("A", s1, teams[0]), ranking));
        groupPhase.add(new Group("B", Arrays.asList(teams[1]), getWeeksForGroup("B", s1, teams[1]), ranking));
        groupPhase.add(new Group("C", Arrays.asList(teams[2]), getWeeksForGroup("C", s1, teams[2]), ranking));
        groupPhase.add(new Group("D", Arrays.asList(teams[3]), getWeeksForGroup("D", s1, teams[3]), ranking));
        groupPhase.add(new Group("E", Arrays.asList(teams[4]), getWeeksForGroup("E", s1, teams[4]), ranking));
        groupPhase.add(new Group("F", Arrays.asList(teams[5]), getWeeksForGroup("F", s1, teams[5]), ranking));
    }

    /**
     * Turns the schedule's [week][match][team] index table into Weeks of Matches between these
     * teams. It then gives each match a fixed day, week and stadium for the given group letter.
     */
    List<Week> getWeeksForGroup(String group, Schedule schedule, Team[] teams){
        List<Week> weeks = new ArrayList<Week>();
        List<Stadium> stadiums = host.getSortedStadiums();
        // Each schedule entry holds two indices into teams: position 0 becomes the first team of
        // the Match and position 1 the second.
        for(int j = 0;j < schedule.getSchedule().length;j++) {
            Week w = new Week("group_phase_" + j);
            w.setRule(Rule.GROUP_MATCH);
            for (int i = 0; i < schedule.getSchedule()[j].length; i++) {
                Match temp = new Match(teams[schedule.getSchedule()[j][i][0]],
                        teams[schedule.getSchedule()[j][i][1]], this);
                w.getMatches().add(temp);
            }
            weeks.add(w);
        }

        // There are six slots, one per group match. data holds the {day, week} pair passed to
        // setDayWeekAndYear, and venue holds a 1-based stadium index. A letter other than A to F
        // leaves venue at 0, and stadiums.get(-1) then throws.
        int[][] data = new int[6][2];
        int[] venue = new int[6];

        if(group.equals("A")){
            data[0] = new int[]{6, 24};
            data[1] = new int[]{7, 24};
            data[2] = new int[]{3, 25};
            data[3] = new int[]{3, 25};
            data[4] = new int[]{7, 25};
            data[5] = new int[]{7, 25};

            venue[0] = 1;
            venue[1] = 2;
            venue[2] = 3;
            venue[3] = 4;
            venue[4] = 1;
            venue[5] = 2;
        }else if(group.equals("B")){
            data[0] = new int[]{7, 24};
            data[1] = new int[]{7, 24};
            data[2] = new int[]{4, 25};
            data[3] = new int[]{4, 25};
            data[4] = new int[]{7, 25};
            data[5] = new int[]{7, 25};

            venue[0] = 3;
            venue[1] = 4;
            venue[2] = 1;
            venue[3] = 2;
            venue[4] = 3;
            venue[5] = 4;
        }
        else if(group.equals("C")){
            data[0] = new int[]{1, 24};
            data[1] = new int[]{1, 24};
            data[2] = new int[]{4, 25};
            data[3] = new int[]{4, 25};
            data[4] = new int[]{1, 25};
            data[5] = new int[]{1, 25};

            venue[0] = 1;
            venue[1] = 2;
            venue[2] = 3;
            venue[3] = 4;
            venue[4] = 1;
            venue[5] = 2;
        } else if(group.equals("D")){
            data[0] = new int[]{1, 24};
            data[1] = new int[]{1, 24};
            data[2] = new int[]{5, 25};
            data[3] = new int[]{5, 25};
            data[4] = new int[]{1, 25};
            data[5] = new int[]{1, 25};

            venue[0] = 3;
            venue[1] = 4;
            venue[2] = 1;
            venue[3] = 2;
            venue[4] = 3;
            venue[5] = 4;
        } else if(group.equals("E")){
            data[0] = new int[]{2, 25};
            data[1] = new int[]{2, 25};
            data[2] = new int[]{5, 25};
            data[3] = new int[]{5, 25};
            data[4] = new int[]{2, 26};
            data[5] = new int[]{2, 26};

            venue[0] = 1;
            venue[1] = 2;
            venue[2] = 3;
            venue[3] = 4;
            venue[4] = 1;
            venue[5] = 2;
        } else if(group.equals("F")){
            data[0] = new int[]{2, 25};
            data[1] = new int[]{2, 25};
            data[2] = new int[]{6, 25};
            data[3] = new int[]{6, 25};
            data[4] = new int[]{3, 26};
            data[5] = new int[]{3, 26};

            venue[0] = 3;
            venue[1] = 4;
            venue[2] = 1;
            venue[3] = 2;
            venue[4] = 3;
            venue[5] = 4;
        }

        int it2 = 0;

        // The slot index i*2 + j assumes two matches per week, as in a four-team round. For
        // example, week 2, match 1 reads slot 5, which for group A is day 7, week 25, stadium
        // index 1. The host needs at least four sorted stadiums.
        for(int i = 0;i < weeks.size();i++){
            for (int j = 0;j < weeks.get(i).getMatches().size();j++) {
                it2 = (i * 2) + j;
                weeks.get(i).getMatches().get(j).setDayWeekAndYear(data[it2][0], (byte) data[it2][1], year);
                weeks.get(i).getMatches().get(j).setVenue(stadiums.get(venue[it2] - 1));
            }
        }
        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> matches = new ArrayList<>();
        for(Group group : groupPhase)
            matches.addAll(group.getTodayMatches(time));
        for(Week week : knockoutPhase)
            matches.addAll(week.getTodayMatches(time));
        return matches;
    }

    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> matches = new ArrayList<>();
        for(Group group : groupPhase)
            matches.addAll(group.getMatches(dates, team));
        for(Week week : knockoutPhase)
            matches.addAll(week.getMatches(dates, team));
        return matches;
    }

    /**
     * Must run after all group results are in, since it reads each group's order: index 0 is the
     * winner, 1 the runner-up and 2 third place. The eight matches use the fixed pairing below,
     * and consecutive pairs (0,1), (2,3) and so on meet in the quarterfinals.
     */
    public void initRoundOf16(){
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] venue = new int[]{1, 2, 3, 4, 1, 2, 3, 4};

        int[][] data = new int[8][2];
        data[0] = new int[]{6, 26};
        data[1] = new int[]{6, 26};
        data[2] = new int[]{7, 26};
        data[3] = new int[]{7, 26};
        data[4] = new int[]{1, 26};
        data[5] = new int[]{1, 26};
        data[6] = new int[]{2, 27};
        data[7] = new int[]{2, 27};

        // third-placed teams, best first
        List<CompetitionRecord> CompetitionRecord = new ArrayList<>();
        // Collects one third-placed record per group, A to F.
        for(Group group : groupPhase)
            CompetitionRecord.add(group.getOrder(null).get(2));
        // Ranks by points (3 per win, 1 per draw), then by goal difference. Full ties keep group
        // order A to F because the sort is stable. Only the first four are used, so two
        // third-placed teams drop out.
        Collections.sort(CompetitionRecord, new Comparator<CompetitionRecord>() {
            @Override
            public int compare(CompetitionRecord o1, CompetitionRecord o2) {
                if(o1.getWins() * 3 + o1.getDraws() > o2.getWins() * 3 + o2.getDraws()) return -1;
                else if(o1.getWins() * 3 + o1.getDraws() < o2.getWins() * 3 + o2.getDraws()) return 1;
                else if(o1.getGoalsScored() - o1.getGoalsLost() > o2.getGoalsScored() - o2.getGoalsLost()) return -1;
                else if(o1.getGoalsScored() - o1.getGoalsLost() < o2.getGoalsScored() - o2.getGoalsLost()) return 1;
                return 0;
            }
        });

        // A third-placed team that would meet its own group's winner swaps places with the next rank.
        int[] winnerGroups = {2, 0, 3, 1};
        // winnerGroups[i] is the group whose winner faces rank i: rank 0 meets C's winner, rank 1
        // A's, rank 2 D's and rank 3 B's. For example, if rank 0 came third in group C, it swaps
        // with rank 1. The checks run in order, so a team moved to i + 1 is checked again at the
        // next step, and at i = 3 the swap wraps to rank 0.
        for (int i = 0; i < 4; i++)
            if (CompetitionRecord.get(i).getTeam().equals(groupPhase.get(winnerGroups[i]).getOrder(null).get(2).getTeam()))
                Collections.swap(CompetitionRecord, i, (i + 1) % 4);
        Week week = new Week("roundOf16");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Runners-up and winners are read by group index, and third-placed teams by rank after the
        // swaps.
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(1).getTeam(), groupPhase.get(2).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(3).getOrder(null).get(0).getTeam(), CompetitionRecord.get(2).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), CompetitionRecord.get(3).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(5).getOrder(null).get(0).getTeam(), groupPhase.get(4).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(2).getOrder(null).get(0).getTeam(), CompetitionRecord.get(0).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(4).getOrder(null).get(0).getTeam(), groupPhase.get(3).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), CompetitionRecord.get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(1).getTeam(), groupPhase.get(5).getOrder(null).get(1).getTeam(), this));

        // Match j gets its day and week from data[j] and its stadium from the 1-based index
        // venue[j].
        for(int j = 0;j < week.getMatches().size();j++) {
            week.getMatches().get(j).setDayWeekAndYear(data[j][0], (byte) data[j][1], year);
            week.getMatches().get(j).setVenue(stadiums.get(venue[j] - 1));
        }
        knockoutPhase.add(week);
    }

    /**
     * Reads knockoutPhase index 0, so it must follow initRoundOf16 and its results. Winners of
     * round-of-16 matches 2j and 2j+1 meet in quarterfinal j. Stadium index 5 means the host needs
     * at least five sorted stadiums.
     */
    public void initQuarterFinals(){
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] venue = new int[]{5, 3, 1, 4};

        int[][] data = new int[4][2];
        data[0] = new int[]{5, 27};
        data[1] = new int[]{5, 27};
        data[2] = new int[]{6, 27};
        data[3] = new int[]{6, 27};

        Week week = new Week("quarterfinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(4).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(5).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(6).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(7).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        for(int j = 0;j < week.getMatches().size();j++) {
            week.getMatches().get(j).setDayWeekAndYear(data[j][0], (byte) data[j][1], year);
            week.getMatches().get(j).setVenue(stadiums.get(venue[j] - 1));
        }
        knockoutPhase.add(week);
    }

    /**
     * Reads index 1, the quarterfinals: the winners of quarterfinals 0 and 1 meet, and so do the
     * winners of 2 and 3.
     */
    public void initSemiFinals(){
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] venue = new int[]{1, 2};

        int[][] data = new int[2][2];
        data[0] = new int[]{2, 28};
        data[1] = new int[]{2, 28};

        Week week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        for(int j = 0;j < week.getMatches().size();j++) {
            week.getMatches().get(j).setDayWeekAndYear(data[j][0], (byte) data[j][1], year);
            week.getMatches().get(j).setVenue(stadiums.get(venue[j] - 1));
        }
        knockoutPhase.add(week);
    }

    /**
     * Reads index 2, so it must follow initSemiFinals, and pairs the two semifinal losers. Unlike
     * the other stages it indexes stadiums from 0, so get(1) is the second sorted stadium.
     */
    public void init3rdPlaceMatch(){
        List<Stadium> stadiums = host.getSortedStadiums();
        Week week = new Week("thirdPlaceMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getLostTeam(knockoutPhase.get(2).getRule()), knockoutPhase.get(2).getMatches().get(1).getLostTeam(knockoutPhase.get(2).getRule()), this));
        week.getMatches().get(0).setDayWeekAndYear(5, (byte) 28, year);
        week.getMatches().get(0).setVenue(stadiums.get(1));
        knockoutPhase.add(week);
    }

    /**
     * Pairs the two semifinal winners, also read from index 2, so it works whether it is called
     * before or after init3rdPlaceMatch. The final is set for day 6 of week 28, one day after the
     * third-place match, at the first sorted stadium.
     */
    public void initFinalMatch(){
        List<Stadium> stadiums = host.getSortedStadiums();
        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(2).getRule()), knockoutPhase.get(2).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(2).getRule()), this));
        week.getMatches().get(0).setDayWeekAndYear(6, (byte) 28, year);
        week.getMatches().get(0).setVenue(stadiums.get(0));
        knockoutPhase.add(week);
    }

    @Override
    public List<Group> getGroupPhase1(){
        return groupPhase;
    }

    @Override
    public List<Week> getKnockoutPhase1(){
        return knockoutPhase;
    }

    @Override
    public boolean hasGroupPhase1() {
        return true;
    }

    @Override
    public boolean hasKnockoutPhase1() {
        return true;
    }

    /**
     * The unused phases return null while their has* methods return false, so callers must check
     * has* first.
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
    public List<Week> getKnockoutPhase0() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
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
    public boolean hasKnockoutPhase2() {
        return false;
    }

    @Override
    public Country getHost() {
        return host;
    }

    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        return 0;
    }
}
