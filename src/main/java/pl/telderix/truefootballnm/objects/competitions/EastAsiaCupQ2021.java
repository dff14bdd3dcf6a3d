/*
 * Runs the same two-stage qualifying round as the general version, with a different calendar. draw
 * sorts the countries of the zone with id 14 by ranking points, puts the weakest four in group "A"
 * and holds the next three back. It sends the rest straight to qualifiedTeams.
 * initSecondGroupPhase adds the first group's top entry to the waiting three and builds group "A
 * (2)", and qualifyTeams adds that group's top entry to the qualifiers. The first group plays in
 * weeks 29–30 and the second in weeks 30–31, each at one national stadium.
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

public class EastAsiaCupQ2021 extends Competition {
    /**
     * Each phase list gets one group from its init method; the queries walk both lists, so an
     * unbuilt second phase adds nothing.
     */
    List<Group> groupPhase1 = new ArrayList<>();
    List<Group> groupPhase2 = new ArrayList<>();
    /**
     * Holds sorted positions 7 and beyond after draw, then the second group's winner.
     */
    List<Team> qualifiedTeams = new ArrayList<>();
    /**
     * Three teams from draw, followed by the first group's top entry.
     */
    List<Team> secondGroupPhaseTeams = new ArrayList<>();


    public EastAsiaCupQ2021(int year) {
        this.type = CompetitionType.REGIONAL_CUP_QUALIFICATION;
        this.id = "EAST_ASIA_CUP_QUALIFICATION";
        this.year = year;
    }

    /**
     * The year parameter is unused; match dates come from the constructor's year. Copying the
     * countries into a new list keeps the sort from touching the zone's own list.
     */
    public void draw(UserData ud, int year){
        List<Country> countries = new ArrayList<>();
        for(Country country: Zone.getZoneWithId(14, ud.getZones()).getCountries()){
            countries.add(country);
        }

        // Returning 1 when c1 has more points gives ascending order, weakest first; ties keep
        // their zone order, because Collections.sort is stable.
        Collections.sort(countries, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country c1 = (Country) o1;
                Country c2 = (Country) o2;

                if (c1.getRankingPoints() > c2.getRankingPoints()) {
                    return 1;
                } else if(c1.getRankingPoints() < c2.getRankingPoints()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        // weakest four start in the first group, next three wait in the second, the rest qualify directly
        Team[] teams = new Team[4];
        // With nine countries, positions 0–3 go to the first group, 4–6 wait and 7–8 qualify
        // directly.
        for(int i = 0; i < countries.size(); i++){
            if(i < 4){
                teams[i] = countries.get(i).getNationalTeam();
            } else if(i < 7) {
                secondGroupPhaseTeams.add(countries.get(i).getNationalTeam());
            } else {
                qualifiedTeams.add(countries.get(i).getNationalTeam());
            }
        }

        initFirstSchedule(teams);
    }

    public void initSecondGroupPhase(){
        // Appending the winner after the waiting teams leaves sorted position 4 in slot 0, and
        // that team's national stadium hosts the second group.
        secondGroupPhaseTeams.add(groupPhase1.get(0).getOrder(null).get(0).getTeam());

        Team[] teams = new Team[4];
        // Needs at least four entries; a draw that parked fewer than three teams makes get(i)
        // throw.
        for(int i = 0; i < 4; i++){
            teams[i] = secondGroupPhaseTeams.get(i);
        }

        initSecondSchedule(teams);
    }

    public void initFirstSchedule(Team[] teams){
        Schedule schedule = new For4Teams1Round();
        String name = "A";
        groupPhase1.add(new Group(name, Arrays.asList(teams), getWeeksForFirstGroup(name, schedule, teams), new int[] {1,1,-1,-1,-1,-1,-1,-1}));
    }

    public void initSecondSchedule(Team[] teams){
        Schedule schedule = new For4Teams1Round();
        String name = "A (2)";
        groupPhase2.add(new Group(name, Arrays.asList(teams), getWeeksForSecondGroup(name, schedule, teams), new int[] {1,1,-1,-1,-1,-1,-1,-1}));
    }

    List<Week> getWeeksForFirstGroup(String group, Schedule schedule, Team[] teams){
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

        // One venue for all six matches: the national stadium of the slot-0 team, the weakest
        // country in the group.
        Stadium stadium = teams[0].getCountry().getNationalStadium();
        // day and week of the year for each match, in schedule order
        int[][] dates = new int[6][2];

        dates[0] = new int[] {5, 29};
        dates[1] = new int[] {5, 29};
        dates[2] = new int[] {7, 29};
        dates[3] = new int[] {7, 29};
        dates[4] = new int[] {2, 30};
        dates[5] = new int[] {2, 30};


        for(int i = 0; i < weeks.size(); i++){
            for(int j = 0; j < weeks.get(i).getMatches().size(); j++){
                Match match = weeks.get(i).getMatches().get(j);
                // Assumes at most two matches per week; week 2, match 0 gives m = 4, which is {2,
                // 30}.
                int m = i*2 + j;
                match.setDayWeekAndYear(dates[m][0], (byte)dates[m][1], year);
                weeks.get(i).getMatches().get(j).setVenue(stadium);
            }
        }

        return weeks;
    }

    List<Week> getWeeksForSecondGroup(String group, Schedule schedule, Team[] teams){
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

        // Slot 0 here is the first team held back in draw, so its national stadium hosts this
        // group.
        Stadium stadium = teams[0].getCountry().getNationalStadium();
        // day and week of the year for each match, in schedule order
        int[][] dates = new int[6][2];

        dates[0] = new int[] {1, 30};
        dates[1] = new int[] {1, 30};
        dates[2] = new int[] {4, 31};
        dates[3] = new int[] {4, 31};
        dates[4] = new int[] {7, 31};
        dates[5] = new int[] {7, 31};


        for(int i = 0; i < weeks.size(); i++){
            for(int j = 0; j < weeks.get(i).getMatches().size(); j++){
                Match match = weeks.get(i).getMatches().get(j);
                // Same index rule as the first group; the table here spans weeks 30 and 31.
                int m = i*2 + j;
                match.setDayWeekAndYear(dates[m][0], (byte)dates[m][1], year);
                weeks.get(i).getMatches().get(j).setVenue(stadium);
            }
        }

        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time today) {
        List<Match> todayMatches = new ArrayList<>();
        for(Group group: groupPhase1){
            todayMatches.addAll(group.getTodayMatches(today));
        }

        for(Group group: groupPhase2){
            todayMatches.addAll(group.getTodayMatches(today));
        }

        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> matches = new ArrayList<>();
        for(Group group: groupPhase1){
            matches.addAll(group.getMatches(dates,team));
        }

        for(Group group: groupPhase2){
            matches.addAll(group.getMatches(dates,team));
        }

        return matches;
    }

    /**
     * Valid only after initSecondGroupPhase has built groupPhase2; otherwise get(0) throws.
     */
    public void qualifyTeams(UserData ud){
        qualifiedTeams.add(groupPhase2.get(0).getOrder(null).get(0).getTeam());
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase1;
    }

    @Override
    public List<Group> getGroupPhase2() {
        return groupPhase2;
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
        return null;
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
        return true;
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
     * Swapping the list means later qualifyTeams calls add to the new list instead.
     */
    public void setQualifiedTeams(List<Team> qualifiedTeams) {
        this.qualifiedTeams = qualifiedTeams;
    }

    @Override
    public int getCurrentGroupOrWeek(Country country) {
        return 0;
    }
}
