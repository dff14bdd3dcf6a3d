/*
 * Runs an eight-team continental championship whose entrants come from the OceaniaCupQ2021
 * qualifier: a seeded draw into two groups of four, group weeks built from the For4Teams1Round
 * schedule, then semifinals, a third-place match and a final at the host's first sorted stadium.
 * draw forms groups A and B and passes them to initSchedule, which fills groupPhase with dated
 * weeks. Once the groups are done, initSemiFinals must come before init3rdPlaceMatch,
 * initFinalMatch and qualifyTeams, which read the semifinal week at index 0 of knockoutPhase.
 * Match queries scan groups first, then knockout weeks.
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
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class OceaniaCup2021 extends Competition {

    /**
     * Group A is added first and group B second; the knockout code reads them by those positions.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Index 0 is always the semifinal week; later entries follow the order of the init calls.
     */
    List<Week> knockoutPhase = new ArrayList<>();

    Country host;

    public OceaniaCup2021(int year, Country host){
        this.type = CompetitionType.CONTINENTAL_CHAMPIONSHIP;
        this.id = "OCEANIA_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * Besides returning the Draw record, this schedules both groups into groupPhase through
     * initSchedule.
     */
    public Draw draw(UserData userData, int year){
        Draw draw = new Draw();

        List<Team> qualifiedTeams = new ArrayList<>();
        // The qualifier is fetched by id and cast, so it must be an OceaniaCupQ2021; it supplies
        // both the qualified list and one extra team.
        OceaniaCupQ2021 qualification = (OceaniaCupQ2021) userData.getCurrentCompetitionById("OCEANIA_CUP_QUALIFICATION");
        qualifiedTeams.addAll(qualification.getTeamsQualifiedToOceaniaCup());
        qualifiedTeams.add(qualification.getTeamForOceaniaCup());

        // Highest ranking points first; ties return 0, and because Collections.sort is stable,
        // tied teams stay in insertion order.
        Collections.sort(qualifiedTeams, new Comparator<Object>() {
            @Override
            public int compare(Object obj1, Object obj2) {
                Country o1 = ((Team)obj1).getCountry();
                Country o2 = ((Team)obj2).getCountry();
                if(o1.getRankingPoints() > o2.getRankingPoints()){
                    return -1;
                }else if(o1.getRankingPoints() < o2.getRankingPoints()){
                    return 1;
                }else{
                    return 0;
                }
            }
        });

        List<List<Country>> pots = new ArrayList<>();

        // Two entrants per pot from the front of the sorted list: pot 0 holds the top two and pot
        // 3 the bottom two. With fewer than eight entrants get(0) throws, and any extras stay
        // unused.
        for(int y = 0; y < 4; y++){
            pots.add(new ArrayList<Country>());
            for(int x = 0; x < 2; x++){
                pots.get(y).add(qualifiedTeams.get(0).getCountry());
                qualifiedTeams.remove(0);
            }
            // Only the order inside each pot is random, which settles group A versus group B for
            // its pair.
            Collections.shuffle(pots.get(y));
        }

        draw.setCompetitionId("OCEANIA_CUP");
        draw.setYear(year);
        draw.setHost(userData.getHost("OCEANIA_CUP", year));
        draw.setPots(pots);

        List<Team> teams = new ArrayList<>();
        // Takes the head of each pot per pass, so teams 0 to 3 are the first country of pots 0 to
        // 3 and teams 4 to 7 are the second; every pot is emptied.
        for(int y = 0; y < 2; y++){
            for(int x = 0; x < 4; x++){
                if(!pots.get(x).isEmpty()){
                    teams.add(pots.get(x).get(0).getNationalTeam());
                    pots.get(x).remove(0);
                }
            }
        }

        // i / 4 picks the group and i % 4 the slot; for example, i = 6 goes to groups[1][2], so
        // every group has one country per pot.
        Team[][] groups = new Team[2][4];
        for(int i = 0; i < teams.size(); i++){
            groups[i / 4][i % 4] = teams.get(i);
        }

        initSchedule(groups);

        draw.setGroups(groups);


        return draw;
    }

    public void initSchedule(Team[][] groups){

        Schedule schedule = new For4Teams1Round();

        // Both groups receive this same array instance: eight entries, -1 from the third entry on.
        int[] places = new int[] {1, 2, -1, -1, -1, -1, -1, -1};

        groupPhase.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroup("A", schedule, groups[0]), places));
        groupPhase.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroup("B", schedule, groups[1]), places));
    }

    List<Week> getWeeksForGroup(String group_name, Schedule schedule, Team[] teams){
        List<Week> weeks = new ArrayList<>();

        // All group matches use the first of the host's sorted stadiums; an empty stadium list
        // makes get(0) throw.
        Stadium stadium = host.getSortedStadiums().get(0);

        // One week per schedule row, named group_phase_0, group_phase_1 and so on; each pair holds
        // the indexes into teams of the two sides.
        for(int y = 0; y < schedule.getSchedule().length; y++){
            Week week = new Week("group_phase_" + y);
            week.setRule(Rule.GROUP_MATCH);
            for(int x = 0; x < schedule.getSchedule()[y].length; x++){
                Match match = new Match(teams[schedule.getSchedule()[y][x][0]], teams[schedule.getSchedule()[y][x][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }

        // {day, week} for each of the six group matches
        int[][] dates = new int[6][2];

        if(group_name.equals("A")){
            dates[0] = new int[] {6, 22};
            dates[1] = new int[] {6, 22};
            dates[2] = new int[] {1, 22};
            dates[3] = new int[] {1, 22};
            dates[4] = new int[] {3, 23};
            dates[5] = new int[] {3, 23};
        }
        else if(group_name.equals("B")){
            dates[0] = new int[] {7, 22};
            dates[1] = new int[] {7, 22};
            dates[2] = new int[] {2, 23};
            dates[3] = new int[] {2, 23};
            dates[4] = new int[] {4, 23};
            dates[5] = new int[] {4, 23};
        }

        for(int i = 0; i < weeks.size(); i++){
            for(int j = 0; j < weeks.get(i).getMatches().size(); j++){
                Match match = weeks.get(i).getMatches().get(j);
                // Maps week i, match j to a dates row on the assumption of two matches per week;
                // week 2, match 0 gives k = 4, which for group B is day 4 of week 23. Any group
                // name other than A or B leaves all rows at {0, 0}.
                int k = i * 2 + j;

                match.setDayWeekAndYear(
                        dates[k][0],
                        (byte)dates[k][1],
                        this.year);

                weeks.get(i).getMatches().get(j).setVenue(stadium);
            }
        }

        return weeks;
    }

    /**
     * Returns today's group matches followed by today's knockout matches.
     */
    @Override
    public List<Match> getTodayMatches(Time time){
        List<Match> matches = new ArrayList<>();

        for(Group group : groupPhase){
            matches.addAll(group.getTodayMatches(time));
        }

        for(Week week : knockoutPhase){
            matches.addAll(week.getTodayMatches(time));
        }

        return matches;
    }

    /**
     * Same traversal as getTodayMatches; the month and team filtering happens inside Group and
     * Week.
     */
    @Override
    public List<Match> getMatches(List<String> months, Team team){
        List<Match> matches = new ArrayList<>();

        for(Group group : groupPhase){
            matches.addAll(group.getMatches(months, team));
        }

        for(Week week : knockoutPhase){
            matches.addAll(week.getMatches(months, team));
        }

        return matches;
    }

    /**
     * Crosses the groups: A's first against B's second, and B's first against A's second, read
     * from getOrder(null) when called. Both ties fall on day 6 of week 23, and the week is stored
     * at knockoutPhase index 0 for the later knockout methods.
     */
    public void initSemiFinals(){
        Stadium stadium = host.getSortedStadiums().get(0);

        int[][] dates = new int[2][2];
        dates[0] = new int[]{6, 23};
        dates[1] = new int[]{6, 23};

        Week week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(
                groupPhase.get(0).getOrder(null).get(0).getTeam(),
                groupPhase.get(1).getOrder(null).get(1).getTeam(),
                this));
        week.getMatches().add(new Match(
                groupPhase.get(1).getOrder(null).get(0).getTeam(),
                groupPhase.get(0).getOrder(null).get(1).getTeam(),
                this));

        for(int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(
                    dates[i][0],
                    (byte)dates[i][1],
                    this.year);

            week.getMatches().get(i).setVenue(stadium);
        }

        knockoutPhase.add(week);
    }

    /**
     * Requires decided semifinals: each loser comes from getLostTeam with the semifinal week's
     * rule, and they meet on day 1 of week 23.
     */
    public void init3rdPlaceMatch(){
        Stadium stadium = host.getSortedStadiums().get(0);

        Week week = new Week("thirdPlaceMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(
                knockoutPhase.get(0).getMatches().get(0).getLostTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(1).getLostTeam(knockoutPhase.get(0).getRule()),
                this));

        week.getMatches().get(0).setDayWeekAndYear(1, 23, this.year);
        week.getMatches().get(0).setVenue(stadium);

        knockoutPhase.add(week);
    }

    /**
     * Each finalist comes from getAdvancedTeam under the semifinal rule; the match is dated day 1
     * of week 23 and added after the existing knockout weeks.
     */
    public void initFinalMatch(){
        Stadium stadium = host.getSortedStadiums().get(0);

        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(
                knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                this));

        week.getMatches().get(0).setDayWeekAndYear(1, 23, this.year);
        week.getMatches().get(0).setVenue(stadium);

        knockoutPhase.add(week);
    }

    /**
     * Sends six teams to UserData: both semifinal home sides, both away sides, then the
     * third-placed team of each group. Semifinalists come straight from the fixtures, so their
     * results do not change the list.
     */
    public void qualifyTeams(UserData userData){
        List<Team> qualifiedTeams = new ArrayList<>();

        qualifiedTeams.add(knockoutPhase.get(0).getMatches().get(0).getHomeTeam());
        qualifiedTeams.add(knockoutPhase.get(0).getMatches().get(1).getHomeTeam());

        qualifiedTeams.add(knockoutPhase.get(0).getMatches().get(0).getAwayTeam());
        qualifiedTeams.add(knockoutPhase.get(0).getMatches().get(1).getAwayTeam());

        qualifiedTeams.add(groupPhase.get(0).getOrder(null).get(2).getTeam());
        qualifiedTeams.add(groupPhase.get(1).getOrder(null).get(2).getTeam());

        userData.setOceaniaWCQQualifiedTeams(qualifiedTeams);
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    @Override
    public Country getHost() {
        return host;
    }

    /**
     * Always 0, for any country.
     */
    @Override
    public int getCurrentGroupOrWeek(Country country){
        return 0;
    }

    /**
     * This competition has only group phase 1 and knockout phase 1; these getters return null and
     * the has... checks below return false, so callers should test the flag first.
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
}
