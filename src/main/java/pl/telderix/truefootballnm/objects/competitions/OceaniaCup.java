/*
 * Runs an eight-team continental tournament. It has a group phase of two groups of four, then
 * semifinals, a third-place match and a final, all played at the host's first sorted stadium. draw
 * combines UserData's qualified team with the teams passed on by the Oceania World Cup
 * qualification, ranks them, splits them into four pots of two and fills groups A and B with one
 * team from each pot. The calls must come in order: draw, then initSemiFinals once group results
 * exist, then init3rdPlaceMatch and initFinalMatch. qualifyTeams also reads the semifinal week at
 * knockout index 0.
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

public class OceaniaCup extends Competition {

    List<Group> groupPhase = new ArrayList<>();
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Given in the constructor and used for every venue, so it must be set before draw or any init
     * method runs.
     */
    Country host;

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    @Override
    public List<Group> getGroupPhase2() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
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
    public Country getHost() {
        return host;
    }

    public OceaniaCup(int year, Country host){
        type = CompetitionType.CONTINENTAL_CHAMPIONSHIP;
        id = "OCEANIA_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * Needs at least eight participants, because the pot loop removes eight from the head of the
     * list and ArrayList.get(0) on an empty list throws. Any teams beyond eight are left out of
     * the draw.
     */
    public Draw draw(UserData userData, int year){
        Draw draw = new Draw();
        List<Team> participants = new ArrayList<>();
        participants.add(userData.getOceaniaCupQualifiedTeam());
        WorldCupQOceania worldCupQualification = (WorldCupQOceania) userData.getCurrentCompetitionById("WC_QUALIFICATION_OCEANIA");
        participants.addAll(worldCupQualification.getTeamsQualifiedToOceaniaCup());
        // strongest teams first, by ranking points
        Collections.sort(participants, new Comparator() {
            @Override
            public int compare(Object team1, Object team2) {
                Country c1 = ((Team) team1).getCountry();
                Country c2 = ((Team) team2).getCountry();
                if (c1.getRankingPoints() > c2.getRankingPoints()) {
                    return -1;
                }
                else if (c1.getRankingPoints() < c2.getRankingPoints()) {
                    return 1;
                }
                else {
                    return 0;
                }
            }
        });
        List<List<Country>> pots = new ArrayList<>();
        // Pot i takes the sorted teams at positions 2i and 2i+1. For example, pot 0 gets the two
        // highest-ranked teams and pot 3 the two lowest. Each pot is then shuffled, so its first
        // entry is random.
        for(int i = 0; i < 4; i++){
            pots.add(new ArrayList());
            for(int k = 0; k < 2; k++){
                pots.get(i).add(participants.get(0).getCountry());
                participants.remove(0);
            }
            Collections.shuffle(pots.get(i));
        }
        draw.setCompetitionId("OCEANIA_CUP");
        draw.setYear(year);
        // The host recorded on the Draw comes from UserData, while match venues use the host field
        // passed to the constructor.
        draw.setHost(userData.getHost("OCEANIA_CUP", year));
        draw.setPots(pots);
        List<Team> drawOrder = new ArrayList<>();
        // The first pass takes the head of pots 0 to 3 and the second pass takes what remains.
        // Each block of four in drawOrder therefore has exactly one team per pot, and the isEmpty
        // guard never skips, because every pot holds two.
        for(int i = 0; i < 2; i++) {
            for (int k = 0; k < 4; k++) {
                if (!pots.get(k).isEmpty()) {
                    drawOrder.add(pots.get(k).get(0).getNationalTeam());
                    pots.get(k).remove(0);
                }
            }
        }
        Team[][] groups = new Team[2][4];
        // Index i goes to group i/4 at slot i%4. For example, i=5 goes to groups[1][1], so slot 0
        // of each group holds that group's pot-0 team.
        for(int i = 0; i < drawOrder.size(); i++){
            groups[i/4][i%4] = drawOrder.get(i);
        }
        initSchedule(groups);
        draw.setGroups(groups);
        return draw;
    }

    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        return 0;
    }

    public void initSchedule(Team[][] groups){
        Schedule groupPhaseSchedule = new For4Teams1Round();
        // Marks places 1 and 2 and sets the other six slots to -1. The same array instance is
        // passed to both groups.
        int[] bestPlaces = new int[8];
        for(int i = 0; i < 8; i++){
            bestPlaces[i] = -1;
        }
        bestPlaces[0] = 1;
        bestPlaces[1] = 2;
        groupPhase.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroup("A",
                groupPhaseSchedule, groups[0]), bestPlaces));
        groupPhase.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroup("B",
                groupPhaseSchedule, groups[1]), bestPlaces));
    }

    List<Week> getWeeksForGroup(String group, Schedule groupSchedule, Team[] teamsInGroup){
        List<Week> weeks = new ArrayList<>();
        // Every group match is played at the first stadium in the host's sorted list.
        Stadium venue = host.getSortedStadiums().get(0);
        for (int i = 0; i < groupSchedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int k = 0; k < groupSchedule.getSchedule()[i].length; k++) {
                Match match = new Match(teamsInGroup[groupSchedule.getSchedule()[i][k][0]], teamsInGroup[groupSchedule.getSchedule()[i][k][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }
        // The six date pairs are read as day and week, indexed by week*2+match. They therefore fit
        // at most three weeks of two matches each. Any group other than "A" or "B" keeps all-zero
        // dates.
        int[][] date = new int[6][2];
        if (group.equals("A")) {
            date[0] = new int[]{6, 22};
            date[1] = new int[]{6, 22};
            date[2] = new int[]{1, 22};
            date[3] = new int[]{1, 22};
            date[4] = new int[]{3, 23};
            date[5] = new int[]{3, 23};
        }
        else if (group.equals("B")) {
            date[0] = new int[]{7, 22};
            date[1] = new int[]{7, 22};
            date[2] = new int[]{2, 23};
            date[3] = new int[]{2, 23};
            date[4] = new int[]{4, 23};
            date[5] = new int[]{4, 23};
        }
        for (int i = 0; i < weeks.size(); i++) {
            for (int k = 0; k < weeks.get(i).getMatches().size(); k++) {
                Match m = weeks.get(i).getMatches().get(k);
                // For example, group A's second week (i=1) with match k=0 reads date[2] = {1, 22},
                // which is day 1, week 22, in the competition year.
                m.setDayWeekAndYear(date[i * 2 + k][0], (byte) date[i * 2 + k][1], year);
                weeks.get(i).getMatches().get(k).setVenue(venue);
            }
        }
        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> todayMatches = new ArrayList<>();
        // Group matches come before knockout matches in the returned list.
        for(Group group : groupPhase){
            todayMatches.addAll(group.getTodayMatches(time));
        }
        for(Week week : knockoutPhase){
            todayMatches.addAll(week.getTodayMatches(time));
        }
        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> yearAndMonth, Team chosenTeam) {
        List<Match> matches = new ArrayList<>();
        for(Group group : groupPhase){
            matches.addAll(group.getMatches(yearAndMonth, chosenTeam));
        }
        for(Week week : knockoutPhase){
            matches.addAll(week.getMatches(yearAndMonth, chosenTeam));
        }
        return matches;
    }

    public void initSemiFinals(){
        Stadium venue = host.getSortedStadiums().get(0);
        int[][] date = new int[2][2];
        date[0] = new int[]{6, 23};
        date[1] = new int[]{6, 23};
        Week week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Pairs the group A winner with the group B runner-up, and the group B winner with the
        // group A runner-up. This takes positions 0 and 1 of each group's getOrder(null). Both
        // semifinals fall on day 6, week 23.
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), groupPhase.get(1).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), groupPhase.get(0).getOrder(null).get(1).getTeam(), this));
        for(int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(date[i][0], (byte)date[i][1], year);
            week.getMatches().get(i).setVenue(venue);
        }
        knockoutPhase.add(week);
    }

    public void init3rdPlaceMatch(){
        Stadium venue = host.getSortedStadiums().get(0);
        Week week = new Week("thirdPlaceMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Reads the two semifinal losers from knockoutPhase index 0, so initSemiFinals must have
        // run and its matches must be decided. The rule passed is the semifinal week's rule.
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getLostTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(1).getLostTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().get(0).setDayWeekAndYear(1, (byte)23, year);
        week.getMatches().get(0).setVenue(venue);
        knockoutPhase.add(week);
    }

    public void initFinalMatch(){
        Stadium venue = host.getSortedStadiums().get(0);
        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Takes the advanced team from each semifinal. The final shares day 1, week 23 with the
        // third-place match.
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().get(0).setDayWeekAndYear(1, (byte)23, year);
        week.getMatches().get(0).setVenue(venue);
        knockoutPhase.add(week);
    }

    /**
     * Passes on all four semifinalists whatever the results, in the order A winner, B winner, A
     * runner-up, B runner-up, taken from the home and away sides of the two semifinals.
     */
    public void qualifyTeams(UserData userData){
        List<Team> qualifiedTeams = new ArrayList<>();
        qualifiedTeams.add(knockoutPhase.get(0).getMatches().get(0).getHomeTeam());
        qualifiedTeams.add(knockoutPhase.get(0).getMatches().get(1).getHomeTeam());
        qualifiedTeams.add(knockoutPhase.get(0).getMatches().get(0).getAwayTeam());
        qualifiedTeams.add(knockoutPhase.get(0).getMatches().get(1).getAwayTeam());
        userData.setOceaniaWCQQualifiedTeams(qualifiedTeams);
    }

    @Override
    public boolean hasGroupPhase1() {
        return true;
    }

    @Override
    public boolean hasKnockoutPhase1() {
        return true;
    }

    @Override
    public boolean hasGroupPhase2() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase2() {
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
}
