/*
 * Builds and stores a ten-nation tournament with two groups, played in the host country. draw
 * ranks the countries of the zone with id 2 into five pots and fills a 2×5 team grid. initSchedule
 * then turns each row into a Group whose matches get fixed days, weeks and host stadiums. Each
 * knockout init method appends one Week to knockoutPhase and reads earlier weeks by index, so
 * draw, initQuarterFinals and initSemiFinals must run in that order before init3rdPlaceMatch and
 * initFinalMatch. getTodayMatches and getMatches search the groups first, then every knockout
 * week.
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
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.objects.schedules.For5Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class SouthAmericaCup2021 extends Competition{
    /**
     * Filled only by initSchedule, which appends group A and then group B, so the quarterfinals
     * read them as indices 0 and 1.
     */
    List<Group>groupPhase;
    /**
     * Grows by one Week per init call: index 0 holds the quarterfinals and index 1 the semifinals,
     * then the third-place and final weeks follow in whichever order those two methods run.
     */
    List<Week> knockoutPhase;
    /**
     * Its sorted stadium list supplies every venue, and the 1-based stadium numbers used below go
     * up to 4, so it needs at least four stadiums.
     */
    Country host;
    public SouthAmericaCup2021(int year, Country host) {
        groupPhase = new ArrayList<>();
        knockoutPhase = new ArrayList<>();
        type = CompetitionType.CONTINENTAL_CHAMPIONSHIP;
        id = "SOUTH_AMERICA_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * Returns a Draw holding the pots and the groups, and also schedules the group phase. It needs
     * at least ten countries in that zone, because the pot loop takes ten from the front of the
     * sorted list and get(0) throws once the list runs out. Match dates use the constructor's
     * year, not y.
     */
    public Draw draw(UserData game, int y){
        Draw draw = new Draw();
        List<Country> countries = new ArrayList<>();
        // Copies into a new list, so the sorting and removals below change only this list.
        for(Country country : Zone.getZoneWithId(2, game.getZones()).getCountries()){
            countries.add(country);
        }
        // Orders by ranking points, highest first; Collections.sort is stable, so countries with
        // equal points keep their zone order.
        Collections.sort(countries, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country c1 = (Country)o1;
                Country c2 = (Country)o2;
                if(c1.getRankingPoints() > c2.getRankingPoints())
                    return -1;
                else if(c1.getRankingPoints() < c2.getRankingPoints())
                    return 1;
                else return 0;
            }
        });
        // Makes five pots of two: pot 0 takes the two best ranked countries and pot 4 the two
        // lowest. Each pot is then shuffled, so which of its pair goes to group A is random.
        List<List<Country>>pots = new ArrayList<>();
        for(int i=0;i<5;i++){
            pots.add(new ArrayList<>());
            for(int j=0;j<2;j++){
                pots.get(i).add(countries.get(0));
                countries.remove(0);
            }
            Collections.shuffle(pots.get(i));
        }
        draw.setCompetitionId("SOUTH_AMERICA_CUP");
        draw.setYear(y);
        draw.setHost(game.getHost(id, y));
        draw.setPots(pots);
        List<Team>teams = new ArrayList<>();
        // For 2021 the groups are fixed and the pots are ignored: the first five codes fill group
        // A and the last five fill group B.
        if(y == 2021){
            teams.add(Zone.getZoneWithId(2, game.getZones()).getCountry("ARG").getNationalTeam());
            teams.add(Zone.getZoneWithId(2, game.getZones()).getCountry("BOL").getNationalTeam());
            teams.add(Zone.getZoneWithId(2, game.getZones()).getCountry("URU").getNationalTeam());
            teams.add(Zone.getZoneWithId(2, game.getZones()).getCountry("CHI").getNationalTeam());
            teams.add(Zone.getZoneWithId(2, game.getZones()).getCountry("PAR").getNationalTeam());
            teams.add(Zone.getZoneWithId(2, game.getZones()).getCountry("BRA").getNationalTeam());
            teams.add(Zone.getZoneWithId(2, game.getZones()).getCountry("COL").getNationalTeam());
            teams.add(Zone.getZoneWithId(2, game.getZones()).getCountry("VEN").getNationalTeam());
            teams.add(Zone.getZoneWithId(2, game.getZones()).getCountry("ECU").getNationalTeam());
            teams.add(Zone.getZoneWithId(2, game.getZones()).getCountry("PER").getNationalTeam());
        }else{
            // Otherwise takes the head of each pot in turn, from pot 0 to pot 4 and then again.
            // The first five teams (group A) therefore hold one team from every pot, and the next
            // five (group B) hold the other.
            for(int i=0; i<2; i++)
            for(int j=0;j<5;j++){
                if(!pots.get(j).isEmpty()) {
                    teams.add(pots.get(j).get(0).getNationalTeam());
                    pots.get(j).remove(0);
                }
            }
        }
        // Fills the grid row by row: list index i goes to row i/5, column i%5, so index 7 lands in
        // [1][2], the third team of group B.
        Team teamsArray[][] = new Team[2][5];
        for(int i=0;i<teams.size();i++){
            teamsArray[i/5][i%5] = teams.get(i);
        }
        // Each call appends two more groups to groupPhase before the Draw is returned.
        initSchedule(teamsArray);
        draw.setGroups(teamsArray);
        return draw;
    }
    public void initSchedule(Team teams[][]){
        Schedule schedule = new For5Teams1Round();
        int advancingTeams[] = {1,4,-1,-1,-1,-1,-1,-1};
        // Both groups share the same schedule object and the same advancingTeams array. A is added
        // before B, and the knockout methods rely on that order.
        groupPhase.add(new Group("A", Arrays.asList(teams[0]), getWeeksForGroup("A", schedule, teams[0]),
                advancingTeams));
        groupPhase.add(new Group("B", Arrays.asList(teams[1]), getWeeksForGroup("B", schedule, teams[1]),
                advancingTeams));
    }
    /**
     * Builds one Week per schedule round, where each index pair in the schedule picks two teams
     * from the array. It then stamps every match with a date and venue from the table for the
     * given group id; only A and B have tables.
     */
    List<Week> getWeeksForGroup(String groupId, Schedule schedule, Team teams[]){
        List<Week>weeks = new ArrayList<>();
        List<Stadium> stadiums = host.getSortedStadiums();
        for(int i=0; i < schedule.getSchedule().length; i++){
            Week week = new Week("group_phase_"+i);
            week.setRule(Rule.GROUP_MATCH);
            for(int j=0; j < schedule.getSchedule()[i].length; j++){
                Match match = new Match(teams[schedule.getSchedule()[i][j][0]], teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }
        int data[][] = new int[10][2];     //day, week
        int stadiumsForData[] = new int[10];
        if(groupId.equals("A")){
            data[0] = new int[]{1, 23};
            data[1] = new int[]{1, 23};
            data[2] = new int[]{5, 24};
            data[3] = new int[]{5, 24};
            data[4] = new int[]{1, 24};
            data[5] = new int[]{1, 24};
            data[6] = new int[]{4, 25};
            data[7] = new int[]{4, 25};
            data[8] = new int[]{1, 25};
            data[9] = new int[]{1, 25};
            stadiumsForData[0] = 1;
            stadiumsForData[1] = 3;
            stadiumsForData[2] = 3;
            stadiumsForData[3] = 2;
            stadiumsForData[4] = 3;
            stadiumsForData[5] = 1;
            stadiumsForData[6] = 2;
            stadiumsForData[7] = 4;
            stadiumsForData[8] = 1;
            stadiumsForData[9] = 4;
        }else if(groupId.equals("B")){
            data[0] = new int[]{2, 24};
            data[1] = new int[]{2, 24};
            data[2] = new int[]{6, 24};
            data[3] = new int[]{6, 24};
            data[4] = new int[]{2, 25};
            data[5] = new int[]{2, 25};
            data[6] = new int[]{5, 25};
            data[7] = new int[]{5, 25};
            data[8] = new int[]{2, 26};
            data[9] = new int[]{2, 26};
            stadiumsForData[0] = 2;
            stadiumsForData[1] = 4;
            stadiumsForData[2] = 1;
            stadiumsForData[3] = 4;
            stadiumsForData[4] = 2;
            stadiumsForData[5] = 4;
            stadiumsForData[6] = 1;
            stadiumsForData[7] = 3;
            stadiumsForData[8] = 2;
            stadiumsForData[9] = 3;
        }
        for(int i=0; i<weeks.size(); i++){
            for(int j=0;j<weeks.get(i).getMatches().size();j++){
                Match match = weeks.get(i).getMatches().get(j);
                // Maps week i, match j to a table row, with room for two matches per week. For
                // example, week 3, match 1 gives row 7, which is day 4 of week 25 at stadium 4,
                // i.e. stadiums.get(3).
                int index = i*2+j;
                match.setDayWeekAndYear(data[index][0], (byte)data[index][1], year);
                weeks.get(i).getMatches().get(j).setVenue(stadiums.get(stadiumsForData[index]-1));
            }
        }
        return weeks;
    }

    /**
     * Gathers today's matches from both groups and then from every knockout week, in that order;
     * the result is empty until draw has run.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> result = new ArrayList<>();
        for(Group group : groupPhase){
            result.addAll(group.getTodayMatches(time));
        }
        for(Week week : knockoutPhase){
            result.addAll(week.getTodayMatches(time));
        }
        return result;
    }

    /**
     * Uses the same traversal as getTodayMatches and leaves the date and team filtering to Group
     * and Week.
     */
    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> result = new ArrayList<>();
        for(Group group : groupPhase){
            result.addAll(group.getMatches(dates, team));
        }
        for(Week week : knockoutPhase){
            result.addAll(week.getMatches(dates, team));
        }
        return result;
    }

    /**
     * Needs both groups to exist. It crosses the groups by getOrder(null) position: A's 0 meets
     * B's 3, A's 1 meets B's 2, B's 1 meets A's 2, and B's 0 meets A's 3. The matches are played
     * on days 6 and 7 of week 26, at stadiums 1 to 4.
     */
    public void initQuarterFinals(){
        List<Stadium> stadiums = host.getSortedStadiums();
        int stadiumsForMatches[] = {1,2,3,4};
        int dates[][] = new int[4][2];
        dates[0] = new int[]{6, 26};
        dates[1] = new int[]{6, 26};
        dates[2] = new int[]{7, 26};
        dates[3] = new int[]{7, 26};
        Week week = new Week("quarterfinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(),
                groupPhase.get(1).getOrder(null).get(3).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(1).getTeam(),
                groupPhase.get(1).getOrder(null).get(2).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(1).getTeam(),
                groupPhase.get(0).getOrder(null).get(2).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(),
                groupPhase.get(0).getOrder(null).get(3).getTeam(), this));
        // The i-th match takes the i-th date and stadium number; the numbers are 1-based, hence
        // the minus one.
        for(int i = 0; i < week.getMatches().size(); i++){
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte)dates[i][1], year);
            week.getMatches().get(i).setVenue(stadiums.get(stadiumsForMatches[i]-1));
        }
        knockoutPhase.add(week);
    }
    /**
     * Reads knockoutPhase index 0, so it must follow initQuarterFinals. The winners of
     * quarterfinals 0 and 1 meet, as do the winners of 2 and 3, each winner found using the
     * quarterfinal week's own rule.
     */
    public void initSemiFinals(){
        List<Stadium> stadiums = host.getSortedStadiums();
        int stadiumsForMatches[] = {1,2};
        int dates[][] = new int[2][2];
        dates[0] = new int[]{2, 27};
        dates[1] = new int[]{3, 27};
        Week week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        for(int i = 0; i < week.getMatches().size(); i++){
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte)dates[i][1], year);
            week.getMatches().get(i).setVenue(stadiums.get(stadiumsForMatches[i]-1));
        }
        knockoutPhase.add(week);
    }
    /**
     * Reads index 1, so initSemiFinals must run first. The two semifinal losers meet on day 6 of
     * week 27 at the second sorted stadium.
     */
    public void init3rdPlaceMatch(){
        List<Stadium> stadiums = host.getSortedStadiums();
        Week week = new Week("thirdPlaceMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()),
                knockoutPhase.get(1).getMatches().get(1).getLostTeam(knockoutPhase.get(1).getRule()), this));
        week.getMatches().get(0).setDayWeekAndYear(6, (byte)27, year);
        week.getMatches().get(0).setVenue(stadiums.get(1));
        knockoutPhase.add(week);
    }
    /**
     * Also reads index 1, so it does not depend on init3rdPlaceMatch. The semifinal winners meet
     * on day 7 of week 27 at the first sorted stadium.
     */
    public void initFinalMatch(){
        List<Stadium> stadiums = host.getSortedStadiums();
        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()),
                knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        week.getMatches().get(0).setDayWeekAndYear(7, (byte)27, year);
        week.getMatches().get(0).setVenue(stadiums.get(0));
        knockoutPhase.add(week);
    }

    /**
     * Only group phase 1 and knockout phase 1 exist: their getters return the field lists
     * themselves, and the other phase getters return null.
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
    public List<Week> getKnockoutPhase2() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return null;
    }

    @Override
    public Country getHost() {
        return host;
    }

    @Override
    public int getCurrentGroupOrWeek(Country myCountry) {
        return 0;
    }
}
