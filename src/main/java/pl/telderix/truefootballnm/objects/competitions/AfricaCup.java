/*
 * Runs a 16-team continental championship for one year. The draw sorts qualified teams by their
 * country's ranking points, fills four pots with the host at the front of the first pot, and deals
 * one team from each pot into every group. The matches of each group get fixed days and stadiums.
 * The knockout weeks are built by index into knockoutPhase and must be built in this order:
 * quarterfinals from group standings, then semifinals from the quarterfinal winners, then the
 * third-place match and the final from the semifinal losers and winners. The date and team queries
 * merge group matches with knockout matches.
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

public class AfricaCup extends Competition {
    List<Group> groupPhase = new ArrayList<>();
    List<Week> knockoutPhase = new ArrayList<>();
    Country host;

    public AfricaCup(int year, Country host) {
        this.type=CompetitionType.CONTINENTAL_CHAMPIONSHIP;
        this.id ="AFRICA_CUP";
        this.year=year;
        this.host=host;
    }

    /**
     * Sorts the list returned by userData in place and removes 15 teams from its front, so that
     * list must hold at least 15 teams. The host is not taken from that list. It is added
     * separately, which makes 16 teams.
     */
    public Draw draw(UserData userData, int year){
        host = userData.getHost("AFRICA_CUP", year);
        Draw draw = new Draw();

        // Orders teams by descending country ranking points. Ties compare equal, so the stable
        // sort keeps their existing order.
        Collections.sort(userData.getACQualifiedTeams(), new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Team a = (Team) o1;
                Team b = (Team) o2;
                Country ac = a.getCountry();
                Country bc = b.getCountry();
                if (ac.getRankingPoints()>bc.getRankingPoints()) {
                    return -1;
                } else if (ac.getRankingPoints()<bc.getRankingPoints()){
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        List<List<Country>> pots = new ArrayList<>();
        // Pot 0 takes the 3 best-ranked teams and pots 1 to 3 take 4 each. Each pot is shuffled
        // before the host is inserted, so the host always stays at index 0 of pot 0.
        for(int i=0; i<4;i++){
            pots.add(new ArrayList<>());
            int countOfCountries=0;
            if(i==0)
                countOfCountries=3;
            else
                countOfCountries=4;
            for(int i2=0; i2<countOfCountries;i2++){
                pots.get(i).add(userData.getACQualifiedTeams().get(0).getCountry());
                userData.getACQualifiedTeams().remove(0);
            }
            Collections.shuffle(pots.get(i));
            if(i==0)
                pots.get(i).add(0, host);
        }
        draw.setCompetitionId("AFRICA_CUP");
        draw.setYear(year);
        draw.setHost(userData.getHost("AFRICA_CUP", year));
        draw.setPots(pots);
        List<Team> list = new ArrayList<>();
        // Takes the front team of each pot in pot order, four times over. The resulting list is
        // pot0[0], pot1[0], pot2[0], pot3[0], pot0[1], and so on.
        for(int i=0;i<4;i++){
            for(int i2=0;i2<4;i2++){
                if(!pots.get(i2).isEmpty()){
                    list.add(pots.get(i2).get(0).getNationalTeam());
                    pots.get(i2).remove(0);
                }
            }
        }
        Team[][] table2D = new Team[4][4];
        // Entry i goes to group i/4, slot i%4, so each group receives exactly one team from each
        // pot. For example, i=5 is pot1[1], which lands in group 1 (B), slot 1. The host, at i=0,
        // always opens group A.
        for(int i=0; i<list.size();i++){
             table2D[i/4][i%4] = list.get(i);
        }
        initSchedule(table2D);
        draw.setGroups(table2D);
        return draw;
    }

    /**
     * Appends to groupPhase rather than replacing it. All four groups share the same schedule
     * object and the same additionalPlaces array.
     */
    public void initSchedule(Team[][] table2D){

        Schedule schedule1 = new For4Teams1Round();
        int[] additionalPlaces = new int[]{1,2,-1,-1,-1,-1,-1,-1};
        groupPhase.add(new Group("A", Arrays.asList(table2D[0]), getWeeksForGroup("A", schedule1, table2D[0]), additionalPlaces));
        groupPhase.add(new Group("B", Arrays.asList(table2D[1]), getWeeksForGroup("B", schedule1, table2D[1]), additionalPlaces));
        groupPhase.add(new Group("C", Arrays.asList(table2D[2]), getWeeksForGroup("C", schedule1, table2D[2]), additionalPlaces));
        groupPhase.add(new Group("D", Arrays.asList(table2D[3]), getWeeksForGroup("D", schedule1, table2D[3]), additionalPlaces));

    }

    /**
     * Reads stadiums from the host, so the host must be set first, as draw does. Each schedule
     * entry is a pair of indexes into teams, home first and away second.
     */
    List<Week> getWeeksForGroup(String groupCode, Schedule groupSchedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        List<Stadium> stadiums= host.getSortedStadiums();

        for (int i = 0; i < groupSchedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for(int i2=0; i2 < groupSchedule.getSchedule()[i].length; i2++) {
                Match match = new Match(teams[groupSchedule.getSchedule()[i][i2][0]], teams[groupSchedule.getSchedule()[i][i2][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }


        // Both tables are indexed as week*2 + match, which fits a schedule of at most three weeks
        // with two matches each. Each days entry is a {day, week} pair. stadNo holds 1-based
        // positions in the host's sorted stadiums.
        int [][] days = new int[6][2];

        int[] stadNo = new int[6];
        // Groups A and C use stadiums 1 and 2, while B and D use stadiums 3 and 4, so the host
        // needs at least four stadiums. Any other group code leaves both tables at zero. A stadNo
        // of 0 then asks stadiums.get(-1), which throws IndexOutOfBoundsException.
        if(groupCode.equals("A")){
            days[0] = new int[]{7, 3};
            days[1] = new int[]{7, 3};
            days[2] = new int[]{4, 4};
            days[3] = new int[]{4, 4};
            days[4] = new int[]{1, 4};
            days[5] = new int[]{1, 4};
            stadNo[0]=1;
            stadNo[1]=2;
            stadNo[2]=1;
            stadNo[3]=2;
            stadNo[4]=1;
            stadNo[5]=2;
        } else if(groupCode.equals("B")){
            days[0] = new int[]{1, 3};
            days[1] = new int[]{1, 3};
            days[2] = new int[]{5, 4};
            days[3] = new int[]{5, 4};
            days[4] = new int[]{2, 5};
            days[5] = new int[]{2, 5};
            stadNo[0]=3;
            stadNo[1]=4;
            stadNo[2]=3;
            stadNo[3]=4;
            stadNo[4]=3;
            stadNo[5]=4;
        } else if(groupCode.equals("C")){
            days[0] = new int[]{2, 4};
            days[1] = new int[]{2, 4};
            days[2] = new int[]{6, 4};
            days[3] = new int[]{6, 4};
            days[4] = new int[]{3, 5};
            days[5] = new int[]{3, 5};
            stadNo[0]=1;
            stadNo[1]=2;
            stadNo[2]=1;
            stadNo[3]=2;
            stadNo[4]=1;
            stadNo[5]=2;
        } else if(groupCode.equals("D")) {
            days[0] = new int[]{3, 4};
            days[1] = new int[]{3, 4};
            days[2] = new int[]{7, 4};
            days[3] = new int[]{7, 4};
            days[4] = new int[]{4, 5};
            days[5] = new int[]{4, 5};
            stadNo[0]=3;
            stadNo[1]=4;
            stadNo[2]=3;
            stadNo[3]=4;
            stadNo[4]=3;
            stadNo[5]=4;
        }

        for(int i=0;i<weeks.size() ;i++){
            for(int i2=0;i2<weeks.get(i).getMatches().size();i2++) {
                Match match = weeks.get(i).getMatches().get(i2);
                // Worked example for group A, week 1, match 0: the index is 2. The match gets day
                // 4 of week 4, and stadNo 1 maps to stadiums.get(0).
                match.setDayWeekAndYear(days[i*2+i2][0],(byte) days[i*2+i2][1], year);
                weeks.get(i).getMatches().get(i2).setVenue(stadiums.get(stadNo[i*2+i2]-1));
            }
        }
        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time time){
        List<Match> todayMatches = new ArrayList<>();
        for(Group group: groupPhase){
            todayMatches.addAll(group.getTodayMatches(time));
        }
        for(Week week: knockoutPhase){
            todayMatches.addAll(week.getTodayMatches(time));
        }
        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> dates, Team team){
        List<Match> result = new ArrayList<>();
        for(Group group: groupPhase){
            result.addAll(group.getMatches(dates, team));
        }
        for(Week week: knockoutPhase){
            result.addAll(week.getMatches(dates, team));
        }
        return result;
    }

    /**
     * Must run first among the knockout builders, because the later ones read
     * knockoutPhase.get(0). Positions 0 and 1 of each group order are taken as the winner and the
     * runner-up.
     */
    public void initQuarterFinals(){
        List<Stadium> stadiums= host.getSortedStadiums();
        int[] stadNo = new int[]{1,2,3,4};
        int [][] days = new int[4][2];
        days[0]=new int[]{6,5};
        days[1]=new int[]{6,5};
        days[2]=new int[]{7,5};
        days[3]=new int[]{7,5};
        Week week= new Week("quarterfinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // The pairings are A1 v B2, B1 v A2, C1 v D2 and D1 v C2. Match indexes 0 to 3 are relied
        // on by initSemiFinals.
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), groupPhase.get(1).getOrder(null).get(1).getTeam(),this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), groupPhase.get(0).getOrder(null).get(1).getTeam(),this));
        week.getMatches().add(new Match(groupPhase.get(2).getOrder(null).get(0).getTeam(), groupPhase.get(3).getOrder(null).get(1).getTeam(),this));
        week.getMatches().add(new Match(groupPhase.get(3).getOrder(null).get(0).getTeam(), groupPhase.get(2).getOrder(null).get(1).getTeam(),this));
        // Match i is played at stadium i+1: the first two on day 6 of week 5 and the last two on
        // day 7.
        for(int i=0;i<week.getMatches().size();i++){
            week.getMatches().get(i).setDayWeekAndYear(days[i][0],(byte) days[i][1], year);
            week.getMatches().get(i).setVenue(stadiums.get(stadNo[i]-1));
        }
        knockoutPhase.add(week);
    }


    /**
     * Pairs the winner of quarterfinal 0 with the winner of quarterfinal 2, and the winner of 1
     * with the winner of 3. This keeps the A/B side apart from the C/D side until the final. The
     * quarterfinal week's rule decides who advanced.
     */
    public void initSemiFinals() {
        List<Stadium> stadiums= host.getSortedStadiums();
        int[] stadNo = new int[]{1,2};
        int [][] days = new int[2][2];
        days[0]=new int[]{3,6};
        days[1]=new int[]{3,6};
        Week week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()),this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()),this));
        for(int i=0;i<week.getMatches().size();i++){
            week.getMatches().get(i).setDayWeekAndYear(days[i][0],(byte) days[i][1], year);
            week.getMatches().get(i).setVenue(stadiums.get(stadNo[i]-1));
        }
        knockoutPhase.add(week);
    }

    /**
     * Reads the semifinal week at index 1, so it needs initSemiFinals to have run. It takes both
     * semifinal losers and plays them at the second sorted stadium on day 6 of week 6.
     */
    public void init3rdPlaceMatch(){
        List<Stadium> stadiums= host.getSortedStadiums();
        Week week = new Week("thirdPlaceMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getLostTeam(knockoutPhase.get(1).getRule()),this));
        week.getMatches().get(0).setDayWeekAndYear(6,(byte) 6, year);
        week.getMatches().get(0).setVenue(stadiums.get(1));
        knockoutPhase.add(week);
    }

    /**
     * Also reads index 1, so it works whether or not the third-place match is built first. It
     * pairs the two semifinal winners at the first sorted stadium on day 7 of week 6.
     */
    public void initFinalMatch(){
        List<Stadium> stadiums= host.getSortedStadiums();
        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()),this));
        week.getMatches().get(0).setDayWeekAndYear(7,(byte) 6, year);
        week.getMatches().get(0).setVenue(stadiums.get(0));
        knockoutPhase.add(week);
    }

    @Override
    public Country getHost() {
        return host;
    }

    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        return 0;
    }

    @Override
    public boolean hasGroupPhase1() {
        return true;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    @Override
    public boolean hasKnockoutPhase1() {
        return true;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    /**
     * Only group phase 1 and knockout phase 1 exist here. For phase 0 and for the second and third
     * phases, the has-method returns false and the matching getter returns null.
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
    public boolean hasKnockoutPhase2() {
        return false;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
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
    public boolean hasGroupPhase3() {
        return false;
    }

    @Override
    public List<Group> getGroupPhase3() {
        return null;
    }

}
