/*
 * Runs a sixteen-team national-team tournament hosted by one country. draw fills four pots from
 * ranked teams, deals one team from each pot into four groups of four, and builds each group's
 * matches with fixed days, weeks and host stadiums. The knockout rounds are then added one week at
 * a time to knockoutPhase: quarterfinals from the group standings, semifinals from the
 * quarterfinal week at index 0, and the third-place match and final from the semifinal week at
 * index 1. So they must be called in that order. getTodayMatches and getMatches gather matches
 * from the groups first and then from the knockout weeks.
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
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Uses only the first group phase and the first knockout phase of Competition, and the has* flags
 * below report exactly that.
 */
public class AsianCup extends Competition{

    /**
     * Filled by initSchedule, called from draw, in the order A, B, C, D, so index 0 is group A;
     * initQuarterFinals relies on that order.
     */
    List<Group> groupPhase;
    /**
     * Grows by one week for each init call; later rounds read earlier weeks by fixed index (0 for
     * quarterfinals, 1 for semifinals).
     */
    List<Week> knockoutPhase;
    /**
     * Supplies the stadiums for every match; its sorted stadium list must hold at least five
     * entries, since venue numbers go up to 5.
     */
    Country host;

    /**
     * Both phase lists start empty; year is kept because every match date set later uses it.
     */
    public AsianCup(int year, Country host) {
        groupPhase = new ArrayList<>();
        knockoutPhase = new ArrayList<>();

        this.type = CompetitionType.CONTINENTAL_CHAMPIONSHIP;
        this.id = "ASIAN_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * Consumes data's Asian Cup qualified-team list: 2015 takes one entry from it, other years
     * take fifteen and then clear it, so draw must run once per edition. The pots and groups are
     * set on the returned Draw, and the group schedule is stored in this competition.
     */
    public Draw draw(UserData data, final int year) {
        Draw draw = new Draw();
        List<Team> temp = new ArrayList<>();
        // For 2015 fourteen teams come from zone 4 by country code, and the first qualified team
        // makes fifteen, one short of sixteen because the host is added separately.
        if(year == 2015){ //special year2015_Cup
            temp.add(Zone.getZoneWithId(4,data.getZones()).getCountry("JPN").getNationalTeam());
            temp.add(Zone.getZoneWithId(4,data.getZones()).getCountry("KOR").getNationalTeam());
            temp.add(Zone.getZoneWithId(4,data.getZones()).getCountry("PRK").getNationalTeam());
            temp.add(Zone.getZoneWithId(4,data.getZones()).getCountry("BHR").getNationalTeam());
            temp.add(Zone.getZoneWithId(4,data.getZones()).getCountry("UAE").getNationalTeam());
            temp.add(Zone.getZoneWithId(4,data.getZones()).getCountry("KSA").getNationalTeam());
            temp.add(Zone.getZoneWithId(4,data.getZones()).getCountry("OMA").getNationalTeam());
            temp.add(Zone.getZoneWithId(4,data.getZones()).getCountry("UZB").getNationalTeam());
            temp.add(Zone.getZoneWithId(4,data.getZones()).getCountry("QAT").getNationalTeam());
            temp.add(Zone.getZoneWithId(4,data.getZones()).getCountry("IRN").getNationalTeam());
            temp.add(Zone.getZoneWithId(4,data.getZones()).getCountry("KUW").getNationalTeam());
            temp.add(Zone.getZoneWithId(4,data.getZones()).getCountry("JOR").getNationalTeam());
            temp.add(Zone.getZoneWithId(4,data.getZones()).getCountry("CHN").getNationalTeam());
            temp.add(Zone.getZoneWithId(4,data.getZones()).getCountry("IRQ").getNationalTeam());
            temp.add(data.getAsianCupQualifiedTeams().get(0));
            // The used qualifier is taken off the shared list, so the next call sees a shorter
            // list.
            data.getAsianCupQualifiedTeams().remove(0);
            // Orders by country ranking points, highest first; Collections.sort is stable, so
            // teams with equal points keep their listed order.
            Collections.sort(temp, new Comparator() {
                public int compare(Object o1, Object o2) {
                    Team p1 = (Team) o1;
                    Team p2 = (Team) o2;
                    Country p1C = p1.getCountry();
                    Country p2C = p2.getCountry();
                    if (p1C.getRankingPoints() > p2C.getRankingPoints()) { return -1; }
                    if (p1C.getRankingPoints() < p2C.getRankingPoints()) { return 1; }
                    return 0;
                }});

            List<List<Country>> pots = new ArrayList<>();
            // Pot 0 gets the top three ranked teams and pots 1 to 3 get four each, 3+4+4+4 = 15 in
            // all; fewer than fifteen teams makes temp.get(0) throw.
            for(int i = 0 ; i < 4 ; ++i){
                pots.add(new ArrayList<Country>());
                int number;
                if(i==0)
                    number = 3;
                else
                    number = 4;
                for(int j = 0 ; j < number; ++j){
                    pots.get(i).add(temp.get(0).getCountry());
                    temp.remove(0);
                }
                // Each pot is shuffled before the host is added, so only the order within a pot is
                // random, not which pot a team lands in.
                Collections.shuffle(pots.get(i));
                if(i==0){
                    // The host goes in front of the shuffled top pot, so it always ends up first
                    // in group A.
                    pots.get(i).add(0, data.getHost("ASIAN_CUP",year));
                }
            }
            // temp is reused to hold the teams in group order.
            temp.clear();
            draw.setCompetitionId("ASIAN_CUP");
            draw.setYear(year);
            draw.setHost(data.getHost("ASIAN_CUP",year));
            draw.setPots(pots);
            // Takes the head of each pot in turn, so temp reads pot0[0], pot1[0], pot2[0],
            // pot3[0], pot0[1], and so on. Each block of four therefore holds one team from each
            // pot.
            for(int i = 0 ; i < 4; ++i){
                for(int j = 0 ; j < 4 ; ++j){
                    if(!pots.get(j).isEmpty()){
                        temp.add(pots.get(j).get(0).getNationalTeam());
                        pots.get(j).remove(0);
                    }
                }
            }
        } else {
            // Sorts data's own list in place, so the caller's list is reordered too; the order
            // rule matches the 2015 branch.
            Collections.sort(data.getAsianCupQualifiedTeams(), new Comparator() {
                public int compare(Object o1, Object o2) {
                    Team p1 = (Team) o1;
                    Team p2 = (Team) o2;
                    Country p1C = p1.getCountry();
                    Country p2C = p2.getCountry();
                    if (p1C.getRankingPoints() > p2C.getRankingPoints()) { return -1; }
                    if (p1C.getRankingPoints() < p2C.getRankingPoints()) { return 1; }
                    return 0;
                }});

            List<List<Country>> pots = new ArrayList<>();
            for(int i = 0 ; i < 4 ; ++i){
                pots.add(new ArrayList<Country>());
                int number;
                if(i==0)
                    number = 3;
                else
                    number = 4;
                for(int j = 0 ; j < number; ++j){
                    // Each pick takes the current best-ranked team off the shared list; fewer than
                    // fifteen qualifiers makes get(0) throw.
                    pots.get(i).add(data.getAsianCupQualifiedTeams().get(0).getCountry());
                    data.getAsianCupQualifiedTeams().remove(0);
                }
                Collections.shuffle(pots.get(i));
                if(i==0){
                    pots.get(i).add(0, data.getHost("ASIAN_CUP",year));
                }
            }
            // Qualifiers left after the fifteen picks are dropped.
            data.getAsianCupQualifiedTeams().clear();
            draw.setCompetitionId("ASIAN_CUP");
            draw.setYear(year);
            draw.setHost(data.getHost("ASIAN_CUP",year));
            draw.setPots(pots);
            for(int i = 0 ; i < 4; ++i){
                for(int j = 0 ; j < 4 ; ++j){
                    if(!pots.get(j).isEmpty()){
                        temp.add(pots.get(j).get(0).getNationalTeam());
                        pots.get(j).remove(0);
                    }
                }
            }
        }

        // Slot i goes to group i/4, position i%4. For example i = 5 lands in group 1 (B), position
        // 1, which is pot 1's second team. Slots with no team stay null.
        Team[][] groups = new Team[4][4];
        for(int i = 0 ; i < temp.size() ; ++i){
            groups[i/4][i%4] = temp.get(i);
        }
        initSchedule(groups);
        draw.setGroups(groups);
        return draw;
    }

    /**
     * Uses the same one-round schedule for every group and hands each group the same
     * schedule2NumbersA array.
     */
    public void initSchedule(Team[][] groups) {
        For4Teams1Round schedule = new For4Teams1Round();
        int[] schedule2NumbersA = {1,2,-1,-1,-1,-1,-1,-1};
        groupPhase.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroup("A",schedule, groups[0]),schedule2NumbersA));
        groupPhase.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroup("B",schedule, groups[1]),schedule2NumbersA));
        groupPhase.add(new Group("C", Arrays.asList(groups[2]), getWeeksForGroup("C",schedule, groups[2]),schedule2NumbersA));
        groupPhase.add(new Group("D", Arrays.asList(groups[3]), getWeeksForGroup("D",schedule, groups[3]),schedule2NumbersA));
    }

    /**
     * Turns each round of the schedule into a Week; each pair in the schedule gives indices into
     * temp for the home and away team. It then stamps every match with a fixed day, week and
     * stadium for that group.
     */
    List<Week> getWeeksForGroup(String groupName, Schedule schedule,Team[] temp) {
        List<Week> weeks = new ArrayList<>();
        List<Stadium> stadiums = host.getSortedStadiums();
        for(int i = 0 ; i < schedule.getSchedule().length ; ++i){
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for(int j = 0 ; j < schedule.getSchedule()[i].length ; ++j){
                Match x = new Match(temp[schedule.getSchedule()[i][j][0]],temp[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(x);
            }
            weeks.add(week);
        }

        // Entries are indexed by 2*i+j, so the schedule must have three rounds of two matches (six
        // entries); more would overrun these arrays.
        int[][] dates = new int[6][2];
        // Venue numbers are 1-based positions in the host's sorted stadium list.
        int[] numbers = new int[6];

        if(groupName.equals("A")){
            // Each dates row holds a day and a week: dates[k][0] is passed as the day and
            // dates[k][1] as the week.
            dates[0][0] = 6;dates[0][1]=2;
            dates[1][0] = 7;dates[1][1]=2;
            dates[2][0] = 3;dates[2][1]=3;
            dates[3][0] = 3;dates[3][1]=3;
            dates[4][0] = 7;dates[4][1]=3;
            dates[5][0] = 7;dates[5][1]=3;
            numbers[0] = 5;
            numbers[1] = 4;
            numbers[2] = 4;
            numbers[3] = 1;
            numbers[4] = 3;
            numbers[5] = 2;

        }
        else if(groupName.equals("B")){
            dates[0][0] = 7;dates[0][1]=2;
            dates[1][0] = 7;dates[1][1]=2;
            dates[2][0] = 4;dates[2][1]=3;
            dates[3][0] = 4;dates[3][1]=3;
            dates[4][0] = 1;dates[4][1]=3;
            dates[5][0] = 1;dates[5][1]=3;
            numbers[0] = 1;
            numbers[1] = 3;
            numbers[2] = 5;
            numbers[3] = 3;
            numbers[4] = 5;
            numbers[5] = 4;
        }
        else if(groupName.equals("C")){
            dates[0][0] = 1;dates[0][1]=2;
            dates[1][0] = 1;dates[1][1]=2;
            dates[2][0] = 5;dates[2][1]=3;
            dates[3][0] = 5;dates[3][1]=3;
            dates[4][0] = 2;dates[4][1]=4;
            dates[5][0] = 2;dates[5][1]=4;
            numbers[0] = 5;
            numbers[1] = 4;
            numbers[2] = 4;
            numbers[3] = 1;
            numbers[4] = 3;
            numbers[5] = 1;
        }
        else if(groupName.equals("D")){
            dates[0][0] = 2;dates[0][1]=3;
            dates[1][0] = 2;dates[1][1]=3;
            dates[2][0] = 6;dates[2][1]=3;
            dates[3][0] = 6;dates[3][1]=3;
            dates[4][0] = 3;dates[4][1]=4;
            dates[5][0] = 3;dates[5][1]=4;
            numbers[0] = 2;
            numbers[1] = 3;
            numbers[2] = 5;
            numbers[3] = 3;
            numbers[4] = 5;
            numbers[5] = 4;
        }

        // Example for group A, round i = 1, second match j = 1: k = 3 gives day 3, week 3 and
        // stadium number 1, which is stadiums.get(0). A group name other than A to D leaves the
        // numbers at 0, and get(-1) then throws.
        for(int i = 0 ; i < weeks.size(); ++i){
            for(int j = 0 ; j < weeks.get(i).getMatches().size() ; ++j){
                Match x = weeks.get(i).getMatches().get(j);
                x.setDayWeekAndYear(dates[2*i+j][0],(byte)dates[2*i+j][1],year);
                weeks.get(i).getMatches().get(j).setVenue(stadiums.get(numbers[2*i+j]-1));
            }
        }

        return weeks;
    }

    /**
     * Group matches come first, then knockout weeks in the order they were added.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> todayMatches = new ArrayList<>();

        for(Group group : groupPhase)
            todayMatches.addAll(group.getTodayMatches(time));

        for(Week week : knockoutPhase)
            todayMatches.addAll(week.getTodayMatches(time));

        return todayMatches;
    }

    /**
     * The set filter and team are passed unchanged to every group and week, and their results are
     * joined in the same order as getTodayMatches.
     */
    @Override
    public List<Match> getMatches(List<String> set, Team teamInCompetition) {
        List<Match> matches = new ArrayList<>();

        for(Group group : groupPhase)
            matches.addAll(group.getMatches(set, teamInCompetition));

        for(Week week : knockoutPhase)
            matches.addAll(week.getMatches(set, teamInCompetition));

        return matches;
    }

    /**
     * Must run after the group matches are played and before initSemiFinals, because it becomes
     * knockoutPhase index 0.
     */
    public void initQuarterFinals(){
        List<Stadium> stadiums = host.getSortedStadiums();
        // Stadium numbers 5, 3, 1, 4 are 1-based and map to positions 4, 2, 0, 3 in the sorted
        // stadium list.
        int[] numbers = {5,3,1,4};
        int[][] dates = new int[4][2];
        dates[0][0] = 5;
        dates[0][1] = 4;
        dates[1][0] = 5;
        dates[1][1] = 4;
        dates[2][0] = 6;
        dates[2][1] = 4;
        dates[3][0] = 6;
        dates[3][1] = 4;

        Week quarterFinal = new Week("quarterfinals");
        quarterFinal.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Pairs each group's first-placed team with the other group's second: A1-B2, B1-A2, C1-D2
        // and D1-C2. getOrder(null) is read again for each pick.
        quarterFinal.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), groupPhase.get(1).getOrder(null).get(1).getTeam(), this));
        quarterFinal.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), groupPhase.get(0).getOrder(null).get(1).getTeam(), this));
        quarterFinal.getMatches().add(new Match(groupPhase.get(2).getOrder(null).get(0).getTeam(), groupPhase.get(3).getOrder(null).get(1).getTeam(), this));
        quarterFinal.getMatches().add(new Match(groupPhase.get(3).getOrder(null).get(0).getTeam(), groupPhase.get(2).getOrder(null).get(1).getTeam(), this));

        for(int i = 0 ; i < quarterFinal.getMatches().size() ; ++i) {
            quarterFinal.getMatches().get(i).setDayWeekAndYear(dates[i][0],(byte)dates[i][1],year);
            quarterFinal.getMatches().get(i).setVenue(stadiums.get(numbers[i]-1));
        }

        knockoutPhase.add(quarterFinal);
    }

    public void initSemiFinals(){
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] numbers = {1,2};
        int[][] dates = new int[2][2];
        dates[0][0] = 2;
        dates[0][1] = 5;
        dates[1][0] = 2;
        dates[1][1] = 5;

        Week semifinal = new Week("semifinals");
        semifinal.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Winners of quarterfinals 0 and 2 (A1/B2 against C1/D2) meet, and so do winners of 1 and
        // 3. Advancement is judged under the quarterfinal week's own rule.
        semifinal.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        semifinal.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));

        for(int i = 0 ; i < semifinal.getMatches().size() ; ++i) {
            semifinal.getMatches().get(i).setDayWeekAndYear(dates[i][0],(byte)dates[i][1],year);
            semifinal.getMatches().get(i).setVenue(stadiums.get(numbers[i]-1));
        }

        // Becomes knockoutPhase index 1, which both the third-place match and the final read.
        knockoutPhase.add(semifinal);
    }

    /**
     * Needs the semifinal week at index 1; the call order of this method and initFinalMatch only
     * decides which one takes index 2 or 3.
     */
    public void init3rdPlaceMatch(){
        List<Stadium> stadiums = host.getSortedStadiums();

        Week thirdPlaceMatch = new Week("thirdPlaceMatch");
        thirdPlaceMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Losers of the two semifinals meet; getLostTeam uses the semifinal week's rule.
        thirdPlaceMatch.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getLostTeam(knockoutPhase.get(1).getRule()), this));

        thirdPlaceMatch.getMatches().get(0).setDayWeekAndYear(5,(byte)5,year);
        // Day 5 of week 5 at the second stadium in sorted order.
        thirdPlaceMatch.getMatches().get(0).setVenue(stadiums.get(1));

        knockoutPhase.add(thirdPlaceMatch);
    }

    public void initFinalMatch(){
        List<Stadium> stadiums = host.getSortedStadiums();

        Week finalMatch = new Week("finalMatch");
        finalMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Semifinal winners meet on day 6 of week 5, the last date used, at the first sorted
        // stadium.
        finalMatch.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));

        finalMatch.getMatches().get(0).setDayWeekAndYear(6,(byte)5,year);
        finalMatch.getMatches().get(0).setVenue(stadiums.get(0));

        knockoutPhase.add(finalMatch);
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    /**
     * Returns null for any phase whose has* flag is false, so callers should check the flag before
     * using the list.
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

    /**
     * Returns the live list, so changes made by callers go straight into the competition's state.
     */
    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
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
    public Country getHost() {
        return host;
    }

    /**
     * Returns 0 for every country.
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        return 0;
    }
}
