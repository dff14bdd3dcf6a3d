/*
 * Builds and schedules a regional cup for the fourteen lowest-ranked countries of zone 9. The
 * lowest eight play two single-leg groups of four, and the next six enter directly at the
 * quarterfinals. draw() fills the pots, builds the groups through initSchedule and
 * getWeeksForGroup, and stores the six byes in pot1. The quarterfinal, semifinal, third-place and
 * final init methods must then run in that order, because each one appends a Week to knockoutPhase
 * and reads winners or losers from earlier weeks by index. Every match is placed at one of the
 * host's first two sorted stadiums.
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
import pl.telderix.truefootballnm.objects.schedules.For4Teams1RoundSAC1;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1RoundSAC2;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class SouthAfricaCup2022 extends Competition {

    /**
     * Holds group A at index 0 and group B at index 1, in the order initSchedule adds them;
     * initQuarterFinals reads the group winners by these indices.
     */
    List<Group> groupPhase = new ArrayList<Group>();
    /**
     * Filled only by the init methods, in call order: quarterfinals at 0, semifinals at 1, then
     * the third-place match and the final.
     */
    List<Week> knockoutPhase = new ArrayList<Week>();
    /**
     * The six direct quarterfinalists, lowest-ranked first; draw() appends to it without clearing
     * it first.
     */
    List<Country> pot1 = new ArrayList<Country>();

    /**
     * Supplies the stadium list for every match; a host with fewer than two sorted stadiums makes
     * the scheduling code fail on the second index.
     */
    Country host;

    public SouthAfricaCup2022(int year, Country host){
        type = CompetitionType.REGIONAL_CUP;
        id = "SOUTH_AFRICA_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * Returns the first country whose code matches exactly, or prints a message and returns null
     * when none matches.
     */
    private Country getCountry(List<Country> list, String code){
        for(Country country : list){
            if(country.getCode().equals(code)) {
                return country;
            }
        }
        System.out.println("null for "+code);
        return null;
    }

    public Draw draw(UserData userData, int year){
        Draw draw = new Draw();

        //get countries
        List<Country> countriesForDraw = new ArrayList<Country>();
        // Only zone 9 supplies entrants; it needs at least fourteen countries, or the two removal
        // loops below run past the end of the list.
        Zone zone9 = Zone.getZoneWithId(9,userData.getZones());
        for(Country country : zone9.getCountries()){
            countriesForDraw.add(country);
        }
        //sort by ranking points
        Collections.sort(countriesForDraw, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country c1 = (Country)o1;
                Country c2 = (Country)o2;
                if (c1.getRankingPoints() > c2.getRankingPoints()) {
                    return -1;
                }else if (c1.getRankingPoints() < c2.getRankingPoints()) {
                    return 1;
                }else {
                    return 0;
                }
            }
        });

        //get 8 lowest ranking
        List<Team> countriesTeams = new ArrayList<Team>();
        for(Country country : countriesForDraw){
            countriesTeams.add(country.getNationalTeam());
        }
        // Rebuilds the country list from the national teams and sorts it again, giving the same
        // descending order as countriesForDraw.
        List<Country> countries = new ArrayList<Country>();
        for(Team team : countriesTeams){
            countries.add(team.getCountry());
        }
        //sort by ranking points
        Collections.sort(countries, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country c1 = (Country)o1;
                Country c2 = (Country)o2;
                if (c1.getRankingPoints() > c2.getRankingPoints()) {
                    return -1;
                }else if (c1.getRankingPoints() < c2.getRankingPoints()) {
                    return 1;
                }else {
                    return 0;
                }
            }
        });
        // Taking from the end fills pot4 lowest-first, so pot4.get(0) is the lowest-ranked country
        // in the zone.
        List<Country> pot4 = new ArrayList<Country>();
        for(int i=0;i<8;i++){
            pot4.add(countries.get(countries.size()-1));
            countries.remove(countries.get(countries.size()-1));
        }

        List<List<Country>> pots = new ArrayList<List<Country>>();
        for(int i=0;i<4;i++){
            pots.add(new ArrayList<Country>());
        }

        //pot assigment
        if(year==2022){
            pots.get(0).add(getCountry(pot4,"COM"));
            pots.get(0).add(getCountry(pot4,"MWI"));
            pots.get(1).add(getCountry(pot4,"ANG"));
            pots.get(1).add(getCountry(pot4,"SWZ"));
            pots.get(2).add(getCountry(pot4,"BOT"));
            pots.get(2).add(getCountry(pot4,"LES"));
            pots.get(3).add(getCountry(pot4,"SEY"));
            pots.get(3).add(getCountry(pot4,"MRI"));
            for(int i=0;i<8;i++){pot4.remove(0);}
        }else{
            // Pairs are taken in ascending ranking order: pot 0 gets the two lowest-ranked
            // countries, pot 3 the two highest of the eight; shuffling only decides which group
            // each member of a pair joins.
            for(int p=0;p<4;p++){
                for(int i=0;i<2;i++){
                    pots.get(p).add(pot4.get(0)); pot4.remove(0);
                }
                Collections.shuffle(pots.get(p));
            }
        }

        draw.setCompetitionId("SOUTH_AFRICA_CUP");
        draw.setYear(year);
        draw.setHost(userData.getHost("SOUTH_AFRICA_CUP",year));
        draw.setPots(pots);

        // Each pot holds two countries, so only the first two passes take anything, and the loop
        // empties every pot list. The result is pot0[0], pot1[0], pot2[0], pot3[0], pot0[1],
        // pot1[1], pot2[1], pot3[1].
        List<Country> orderOfCountriesInGroups = new ArrayList<Country>();
        //take teams from pots in turn to fill the groups
        for(int i=0;i<4;i++){
            for(int p=0;p<4;p++) {
                if(!pots.get(p).isEmpty()){
                    orderOfCountriesInGroups.add(pots.get(p).get(0));
                    pots.get(p).remove(0);
                }
            }
        }
        // With i/4 and i%4 the first four countries form group A and the next four form group B,
        // one country from each pot per group.
        Team[][] teams = new Team[2][4];//[group][country]
        for(int i=0;i<orderOfCountriesInGroups.size();i++){
            teams[i/4][i%4] = orderOfCountriesInGroups.get(i).getNationalTeam();
        }
        // Groups are scheduled before pot1 is filled; the quarterfinals later need both.
        initSchedule(teams);
        // These are the 9th to 14th lowest in the zone; pot1.get(5) is the highest-ranked of them.
        for(int i=0;i<6;i++) {
            //next 6 lowest ranking go straight to the quarterfinals
            pot1.add(countries.get(countries.size() - 1));
            countries.remove(countries.get(countries.size() - 1));
        }

        draw.setGroups(teams);
        return draw;
    }

    public void initSchedule(Team[][] teams){
        // Passed unchanged to both groups; its meaning lives in Group.
        int A[] = {1,1,-1,-1,-1,-1,-1,-1};

        // The two groups use different fixed schedule classes, so their fixtures differ even for
        // the same team positions.
        groupPhase.add(new Group("A",Arrays.asList(teams[0]),getWeeksForGroup("A",new For4Teams1RoundSAC1(),teams[0]), A));//4 teams single leg round robin
        groupPhase.add(new Group("B",Arrays.asList(teams[1]),getWeeksForGroup("B",new For4Teams1RoundSAC2(),teams[1]), A));//4 teams single leg round robin
    }

    /**
     * Turns a schedule's [week][match][home, away] index triples into Match objects for this
     * group's teams, then assigns each match a day, week and stadium from the tables below.
     */
    List<Week> getWeeksForGroup(String groupName, Schedule schedule, Team teams[]){
        List<Week> weeks = new ArrayList<Week>();
        List<Stadium> stadiumList = host.getSortedStadiums();

        //create weeks
        for(int w=0;w<schedule.getSchedule().length;w++){
            Week week = new Week("group_phase_"+w);
            week.setRule(Rule.GROUP_MATCH);
            for(int m=0;m<schedule.getSchedule()[w].length;m++){
                // The schedule's numbers are positions in teams, so they must stay within 0 to 3.
                Match match = new Match(teams[schedule.getSchedule()[w][m][0]],teams[schedule.getSchedule()[w][m][1]],this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }
        //set matches date and hours
        int scheduleDays[][] = new int[6][2];
        int scheduleStadiums[] = new int[6];

        if(groupName.equals("A")){
            // The week is 29 only when the year is not 2022 and year%4==2, otherwise 27; for
            // example 2026 gives 29, while 2022 and 2024 give 27.
            scheduleDays[0] = new int[]{3,  year!=2022&&year%4==2? 29 : 27};//group 1 - 1st round
            scheduleDays[1] = new int[]{3,  year!=2022&&year%4==2? 29 : 27};
            scheduleDays[2] = new int[]{5,  year!=2022&&year%4==2? 29 : 27};
            scheduleDays[3] = new int[]{5,  year!=2022&&year%4==2? 29 : 27};
            scheduleDays[4] = new int[]{1,  year!=2022&&year%4==2? 29 : 27};
            // The inverted condition is the same test, so it gives the same week as the rows
            // above.
            scheduleDays[5] = new int[]{1,  year==2022||year%4!=2? 27 : 29};

            scheduleStadiums[0] = 1;
            scheduleStadiums[1] = 1;
            scheduleStadiums[2] = 1;
            scheduleStadiums[3] = 1;
            scheduleStadiums[4] = 1;
            scheduleStadiums[5] = 1;
        }
        else if(groupName.equals("B")){
            scheduleDays[0] = new int[]{4,  year!=2022&&year%4==2? 29 : 27};//group 2 - 1st round
            scheduleDays[1] = new int[]{4,  year!=2022&&year%4==2? 29 : 27};
            scheduleDays[2] = new int[]{6,  year!=2022&&year%4==2? 29 : 27};
            scheduleDays[3] = new int[]{6,  year==2022||year%4!=2? 27 : 29};
            // Group B's last two matches fall one week later than its first four: 28 instead of
            // 27, or 30 instead of 29.
            scheduleDays[4] = new int[]{2,  year!=2022&&year%4==2? 30 : 28};
            scheduleDays[5] = new int[]{2,  year==2022||year%4!=2? 28 : 30};

            // Stadium numbers are 1-based; group A plays every match at the first sorted stadium
            // and group B at the second.
            scheduleStadiums[0] = 2;
            scheduleStadiums[1] = 2;
            scheduleStadiums[2] = 2;
            scheduleStadiums[3] = 2;
            scheduleStadiums[4] = 2;
            scheduleStadiums[5] = 2;
        }

        //set for matches dates and venues
        for(int w=0;w<weeks.size();w++){
            for(int m=0;m<weeks.get(w).getMatches().size();m++){
                // Assumes exactly two matches per week, so three weeks use rows 0 to 5; a week
                // with more matches would read another week's row.
                int currentMatchNo = m+2*w;
                weeks.get(w).getMatches().get(m).setDayWeekAndYear(scheduleDays[currentMatchNo][0],(byte)scheduleDays[currentMatchNo][1], year);
                weeks.get(w).getMatches().get(m).setVenue(stadiumList.get(scheduleStadiums[currentMatchNo]-1));
            }
        }
        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time currentTime) {
        List<Match> todayMatches = new ArrayList<Match>();
        //GROUP PHASES
        for(Group group : groupPhase){
            todayMatches.addAll(group.getTodayMatches(currentTime));
        }
        //KNOCKOUT PHASE
        if(!knockoutPhase.isEmpty()) {
            for (Week week : knockoutPhase) {
                todayMatches.addAll(week.getTodayMatches(currentTime));
            }
        }
        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> leagueMatchIds, Team team){
        List<Match> matches = new ArrayList<Match>();
        //GROUP PHASES
        for(Group group : groupPhase){
            matches.addAll(group.getMatches(leagueMatchIds, team));
        }
        //KNOCKOUT PHASE
        if(!knockoutPhase.isEmpty()) {
            for (Week week : knockoutPhase) {
                matches.addAll(week.getMatches(leagueMatchIds, team));
            }
        }
        return matches;
    }

    /**
     * Needs draw() to have run and the group matches to be finished, since each group's top team
     * is read from getOrder(null).
     */
    public void initQuarterFinals(){
        List<Stadium> stadiumList = host.getSortedStadiums();
        // Quarterfinals alternate between the first and second stadium, on days 3 and 4 of week
        // 28, or of week 30 in the shifted years.
        int scheduledStadiumNo[] = new int[]{1,2,1,2};
        int scheduledDays[][] = new int[4][2];
        scheduledDays[0] = new int[]{3,  year!=2022&&year%4==2? 30: 28};
        scheduledDays[1] = new int[]{3,  year!=2022&&year%4==2? 30: 28};
        scheduledDays[2] = new int[]{4,  year!=2022&&year%4==2? 30: 28};
        scheduledDays[3] = new int[]{4,  year==2022||year%4!=2? 28: 30};

        Week qfWeek = new Week("quarterfinals");
        qfWeek.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        //qf
        qfWeek.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), pot1.get(5).getNationalTeam(), this));
        qfWeek.getMatches().add(new Match(pot1.get(0).getNationalTeam(), pot1.get(4).getNationalTeam(), this));
        qfWeek.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), pot1.get(2).getNationalTeam(), this));
        qfWeek.getMatches().add(new Match(pot1.get(1).getNationalTeam(), pot1.get(3).getNationalTeam(), this));

        for(int i=0;i<qfWeek.getMatches().size();i++){
            qfWeek.getMatches().get(i).setDayWeekAndYear(scheduledDays[i][0],(byte)scheduledDays[i][1], year);
            qfWeek.getMatches().get(i).setVenue(stadiumList.get(scheduledStadiumNo[i]-1));
        }
        knockoutPhase.add(qfWeek);
    }

    public void initSemiFinals(){
        List<Stadium> stadiumList = host.getSortedStadiums();
        int scheduledStadiumNo[] = new int[]{2,1};
        int scheduledDays[][] = new int[2][2];
        scheduledDays[0] = new int[]{6,  year!=2022&&year%4==2? 30: 28};
        scheduledDays[1] = new int[]{6,  year==2022||year%4!=2? 28: 30};

        Week week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        // Winners of the first two quarterfinals meet at the second stadium, and winners of the
        // last two meet at the first; knockoutPhase must contain the quarterfinals at index 0.
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()),this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()),knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()),this));

        for(int i=0;i<week.getMatches().size();i++){
            week.getMatches().get(i).setDayWeekAndYear(scheduledDays[i][0],(byte)scheduledDays[i][1], year);
            week.getMatches().get(i).setVenue(stadiumList.get(scheduledStadiumNo[i]-1));
        }
        knockoutPhase.add(week);
    }

    public void init3rdPlaceMatch(){
        List<Stadium> stadiumList = host.getSortedStadiums();

        Week week = new Week("thirdPlaceMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        // The losers of the two semifinals at knockoutPhase index 1; it must run after
        // initSemiFinals and its results.
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()),knockoutPhase.get(1).getMatches().get(1).getLostTeam(knockoutPhase.get(1).getRule()),this));
        // Uses the same day 1 and the same week rule as the final, at the second stadium.
        week.getMatches().get(0).setDayWeekAndYear(1,(byte)(year!=2022&&year%4==2? 30: 28), year);
        week.getMatches().get(0).setVenue(stadiumList.get(1));

        knockoutPhase.add(week);
    }

    public void initFinalMatch(){
        List<Stadium> stadiumList = host.getSortedStadiums();

        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        // Pairs the two semifinal winners at the first stadium, on day 1 of week 28, or week 30 in
        // the shifted years.
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()),knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()),this));
        week.getMatches().get(0).setDayWeekAndYear(1,(byte)(year!=2022&&year%4==2? 30: 28), year);
        week.getMatches().get(0).setVenue(stadiumList.get(0));

        knockoutPhase.add(week);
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

    @Override
    public Country getHost() {
        return host;
    }
}
