/*
 * Runs a regional World Cup qualification in stages. draw() seeds the given countries by ranking
 * points into a five-team group A and a six-team group B, and initGroupSchedule builds each
 * group's single round of dated weeks. After the groups, initKnockoutPhase pairs the top two of
 * each group in two-legged crossover ties, and initFinalGame pairs those ties' winners in a
 * two-legged final. Both append to knockoutPhase1, so they must run in that order, and
 * getTeamForPlayoff and qualifyTeams expect all four weeks to be in place.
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
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For5Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.For6Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class WorldCupQOceania2026 extends Competition {

    /**
     * Group A sits at index 0 and group B at index 1, in the order initGroupSchedule adds them;
     * later methods read the groups by those indices.
     */
    List<Group> groupPhase1 = new ArrayList<>();
    /**
     * Exposed through its getter and setter; no method of this class adds to it.
     */
    List<Team> teamsQualifiedToOceaniaCup = new ArrayList<>();
    /**
     * Filled in two steps. Indices 0 and 1 are the first and second legs of the two crossover
     * ties, added by initKnockoutPhase; indices 2 and 3 are the final's legs, added by
     * initFinalGame.
     */
    List<Week> knockoutPhase1 = new ArrayList<>();

    /**
     * Only the season year varies, while type and id are fixed; the knockout matches are dated in
     * year + 1.
     */
    public WorldCupQOceania2026(int year) {
        type = CompetitionType.WORLD_CUP_QUALIFICATION;
        id = "WC_QUALIFICATION_OCEANIA";
        this.year = year;
    }

    /**
     * Countries are sorted by ranking points and cut into six pots of two in rank order, and each
     * pot is shuffled. Pots 0 to 4 each give one country to group A and the other to group B, and
     * group B's sixth slot takes one country from pot 5. Example with twelve countries ranked 1 to
     * 12: pot 0 is {1, 2}, so 1 and 2 land in different groups in random order, and only one of 11
     * and 12 is placed. At least eleven countries are needed, or pots.get(5).get(0) throws.
     */
    public void draw(List<Country> teams) {
        // Works on a copy because the pots are filled by removing from the front; the caller's
        // list keeps its order and size.
        List<Country> teams2 = new ArrayList<>();
        teams2.addAll(teams);
        // Highest ranking points come first; Collections.sort is stable, so countries with equal
        // points keep their input order.
        Collections.sort(teams2, new Comparator() {
            public int compare(Object o1, Object o2)
            {
                Country s1 = (Country) o1;
                Country s2 = (Country) o2;
                if (s1.getRankingPoints() > s2.getRankingPoints())
                {
                    return -1;
                } 
                else if (s1.getRankingPoints() < s2.getRankingPoints())
                {
                    return 1;
                } 
                else
                { 
                    return 0;
                }
            }
        });
        Team[][] groups = new Team[][]{
            new Team[5],
            new Team[6]
        };
        List<List<Country>> pots = new ArrayList<>();
            // size is read once per pot, so with fewer than two countries left a pot takes what
            // remains and the later pots stay empty.
            for (int i = 0;i < 6; i++) {
                pots.add(new ArrayList<>());
                int size = teams2.size();
                for (int j = 0; j < Math.min(2, size); j++) {
                    pots.get(i).add(teams2.get(0));
                    teams2.remove(0);
                }
                Collections.shuffle(pots.get(i));
            }
            // Slot j of each group comes from pot j. After the shuffle, group A (i = 0) takes the
            // pot's first country and group B the one left behind, and an empty pot leaves that
            // slot null.
            for(int i = 0; i < 2; i++){
                for(int j = 0; j < 5; j++){
                    if(!pots.get(j).isEmpty()) {
                        groups[i][j] = pots.get(j).get(0).getNationalTeam();
                        pots.get(j).remove(0);
                    }
                }
            }
            groups[1][5] = pots.get(5).get(0).getNationalTeam();

        initGroupSchedule(groups);
    }

    /**
     * Linear search for the first country whose code equals code, returning its national team, or
     * null when none matches.
     */
    Team getNationalTeam(String code, List<Country> teams) {
        for(Country c : teams) {
            if (c.getCode().equals(code)) {
                return c.getNationalTeam();
            }
        }
        return null;
    }

    /**
     * teams[0] must be the five-team group A and teams[1] the six-team group B, to match
     * For5Teams1Round and For6Teams1Round. Each group's weeks are built before its Group is
     * created, and both groups receive the same groupCriteria array instance.
     */
    public void initGroupSchedule(Team[][] teams){
        Schedule correctSchedule = new For5Teams1Round();
        Schedule correctSchedule2 = new For6Teams1Round();
        int[] groupCriteria = new int[]{
                1,
                2,
                -1,
                -1,
                -1,
                -1,
                -1,
                -1
        };
        groupPhase1.add(new Group(
                "A", Arrays.asList(teams[0]), getWeeksForFirstGroupPhase("A", correctSchedule, teams[0]), groupCriteria
        ));
        groupPhase1.add(new Group(
                "B", Arrays.asList(teams[1]), getWeeksForFirstGroupPhase("B", correctSchedule2, teams[1]), groupCriteria
        ));
    }

    /**
     * Same search over already built teams, matched by their country's code; returns null when
     * none matches.
     */
    Team getNationalTeam(String code, Team[] teams) {
        for(Team t : teams) {
            if (t.getCountry().getCode().equals(code)) {
                return t;
            }
        }
        return null;
    }


    /**
     * Each schedule round becomes a Week named group_phase_ plus its index with GROUP_MATCH rules,
     * and each pair in a round holds indices into teams for home and away. Dates come from a fixed
     * table looked up at matchIndex + weekIndex * matchesPerWeek, which is two for five teams and
     * three for six. For any other team count the matches get no date or venue here.
     */
    List<Week> getWeeksForFirstGroupPhase(String groupName, Schedule correctSchedule, Team[] teams){
        List<Week> weeks = new ArrayList<>();
        for(int weekIndex = 0; weekIndex < correctSchedule.getSchedule().length; weekIndex++){
            Week week = new Week("group_phase_" + weekIndex);
            week.setRule(Rule.GROUP_MATCH);
            for(int matchIndex = 0; matchIndex < correctSchedule.getSchedule()[weekIndex].length; matchIndex++){
                Match no = new Match(
                        teams[correctSchedule.getSchedule()[weekIndex][matchIndex][0]],
                        teams[correctSchedule.getSchedule()[weekIndex][matchIndex][1]],
                        this);
                week.getMatches().add(no);
            }
            weeks.add(week);
        }
        // each entry: {day, week} of one match
        int[][] days = new int[15][2];
        // The five-team table has ten entries, two per week across weeks 47, 55, 63, 74 and 89.
        // The five-team schedule must therefore fit two matches in each of at most five rounds, or
        // the lookup runs past the array.
        if(teams.length == 5){
            days =  new int[10][2];
            days[0] = new int[]{ 3, 47};
            days[1] = new int[]{ 3, 47};
            days[2] = new int[]{ 6, 55};
            days[3] = new int[]{ 6, 55};
            days[4] = new int[]{ 3, 63};
            days[5] = new int[]{ 3, 63};
            days[6] = new int[]{ 6, 74};
            days[7] = new int[]{ 6, 74};
            days[8] = new int[]{ 3, 89};
            days[9] = new int[]{ 3, 89};
            for (int weekIndex = 0; weekIndex < weeks.size(); weekIndex++) {
                for (int matchIndex = 0; matchIndex < weeks.get(weekIndex).getMatches().size(); matchIndex++) {

                    // Example: week 3, match 1 reads days[1 + 3*2] = days[7] = {6, 74}. Each match
                    // is played at the home team's country's national stadium.
                    weeks.get(weekIndex).getMatches().get(matchIndex).setDayWeekAndYear(
                           days[matchIndex+(weekIndex*2)][0],
                           (byte) days[matchIndex+(weekIndex*2)][1],
                           year);
                    weeks.get(weekIndex).getMatches().get(matchIndex)
                            .setVenue(
                                    weeks.get(weekIndex).getMatches().get(matchIndex).getHomeTeam().getCountry().getNationalStadium()
                            );
                }
            }
        }
        else if(teams.length == 6){
            // The 15-entry array allocated above is used as is here, with three entries per week
            // over the same five weeks.
            days[0] = new int[]{ 3, 47};
            days[1] = new int[]{ 3, 47};
            days[2] = new int[]{ 3, 47};
            days[3] = new int[]{ 6, 55};
            days[4] = new int[]{ 6, 55};
            days[5] = new int[]{ 6, 55};
            days[6] = new int[]{ 3, 63};
            days[7] = new int[]{ 3, 63};
            days[8] = new int[]{ 3, 63};
            days[9] = new int[]{ 6, 74};
            days[10] = new int[]{ 6, 74};
            days[11] = new int[]{ 6, 74};
            days[12] = new int[]{ 3, 89};
            days[13] = new int[]{ 3, 89};
            days[14] = new int[]{ 3, 89};
            for (int weekIndex = 0; weekIndex < weeks.size(); weekIndex++) {
                for (int matchIndex = 0; matchIndex < weeks.get(weekIndex).getMatches().size(); matchIndex++) {
                    // Example: week 2, match 1 reads days[1 + 2*3] = days[7] = {3, 63}.
                    weeks.get(weekIndex).getMatches().get(matchIndex).setDayWeekAndYear(
                            days[matchIndex+(weekIndex*3)][0],
                            (byte) days[matchIndex+(weekIndex*3)][1],
                            year);
                    weeks.get(weekIndex).getMatches().get(matchIndex)
                            .setVenue(
                                    weeks.get(weekIndex).getMatches().get(matchIndex).getHomeTeam().getCountry().getNationalStadium()
                            );
                }
            }
        }

        return weeks;
    }

    /**
     * Returns the first team of group A's getOrder(null) ranking; group B is not consulted.
     */
    public Team getTeamForOceaniaCup() {
        return groupPhase1.get(0).getOrder(null).get(0).getTeam();
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> result = new ArrayList<>();
        for (Group g : groupPhase1) {
            result.addAll(g.getTodayMatches(time));
        }
        for (Week w : knockoutPhase1) {
            result.addAll(w.getTodayMatches(time));
        }
        return result;
    }

    @Override
    public List<Match> getMatches(List<String> teams, Team ts) {
        List<Match> result = new ArrayList<>();
        for (Group g : groupPhase1) {
            result.addAll(g.getMatches(teams, ts));
        }
        for (Week w : knockoutPhase1) {
            result.addAll(w.getMatches(teams, ts));
        }
        return result;
    }

    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        if (currentWeek < 6) {
            return currentWeek;
        } else {
            return 0;
        }
    }

    /**
     * Only group phase 1 and knockout phase 1 are reported as present, matching the getters that
     * return null for the others.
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
    public List<Group> getGroupPhase1() {
        return groupPhase1;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase1;
    }

    public List<Team> getTeamsQualifiedToOceaniaCup() {
        return teamsQualifiedToOceaniaCup;
    }

    public void setTeamsQualifiedToOceaniaCup(List<Team> teamsQualifiedToOceaniaCup) {
        this.teamsQualifiedToOceaniaCup = teamsQualifiedToOceaniaCup;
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
    public List<Week> getKnockoutPhase2() {
        return null;
    }

    /**
     * Takes the first two teams of each group's getOrder(null): team3_A and team3_B hold each
     * group's first-ranked team, and team2_A and team2_B the second. Each second-placed team hosts
     * the other group's first-placed team in leg one (day 6, week 41), and the roles swap in leg
     * two (day 3, week 42), both in year + 1. Venues come from the home country's
     * getStadiumForQualifierMatch for the away team.
     */
    public void initKnockoutPhase(){
        Team team3_A = groupPhase1.get(0).getOrder(null).get(0).getTeam();
        Team team2_A = groupPhase1.get(0).getOrder(null).get(1).getTeam();
        Team team3_B = groupPhase1.get(1).getOrder(null).get(0).getTeam();
        Team team2_B = groupPhase1.get(1).getOrder(null).get(1).getTeam();
        // One {day, week} entry per match, indexed by the match's position in its week; the array
        // is reused for the second leg.
        int[][] days = new int[2][2];

        days[0] = new int[]{ 6, 41};
        days[1] = new int[]{ 6, 41};
        Week week = new Week("playOff1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        week.getMatches().add(
                new Match(team2_A, team3_B, this)
        );
        week.getMatches().add(
                new Match(team2_B, team3_A, this)
        );
        for(int i = 0; i < week.getMatches().size(); i++){
            week.getMatches().get(i).setDayWeekAndYear(days[i][0], (byte) days[i][1], year+1);
            week.getMatches().get(i).setVenue(
                    week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(
                            week.getMatches().get(i).getAwayTeam()
                    )
            );
        }
        // Appended at index 0; the second leg goes to index 1, which initFinalGame reads.
        knockoutPhase1.add(week);

        days[0] = new int[]{ 3, 42};
        days[1] = new int[]{ 3, 42};
        Week week2 = new Week("playOff2");
        week2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        week2.getMatches().add(
                new Match(team3_B, team2_A, this)
        );
        week2.getMatches().add(
                new Match(team3_A, team2_B, this)
        );
        for(int i = 0; i < week2.getMatches().size(); i++){
            week2.getMatches().get(i).setDayWeekAndYear(days[i][0], (byte) days[i][1], year+1);
            week2.getMatches().get(i).setVenue(
                    week2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(
                            week2.getMatches().get(i).getAwayTeam()
                    )
            );
        }
        knockoutPhase1.add(week2);
    }

    /**
     * Must run after initKnockoutPhase and after its second legs are decided. It reads index 1,
     * where getAdvancedTeam under the second-leg rule gives each tie's winner. The winner of tie 2
     * hosts leg one (day 3, week 43) and the winner of tie 1 hosts leg two (day 6, week 43), both
     * in year + 1, and the weeks land at indices 2 and 3.
     */
    public void initFinalGame(){
        Team match1 = knockoutPhase1.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase1.get(1).getRule());
        Team match2 = knockoutPhase1.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase1.get(1).getRule());

        int[][] days = new int[1][2];

        days[0] = new int[]{ 3, 43};
        Week week = new Week("playOff1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        week.getMatches().add(
                new Match(match2, match1, this)
        );
        for(int i = 0; i < week.getMatches().size(); i++){
            week.getMatches().get(i).setDayWeekAndYear(days[i][0], (byte) days[i][1], year+1);
            week.getMatches().get(i).setVenue(
                    week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(
                            week.getMatches().get(i).getAwayTeam()
                    )
            );
        }
        knockoutPhase1.add(week);

        days[0] = new int[]{ 6, 43};
        Week week2 = new Week("playOff2");
        week2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        week2.getMatches().add(
                new Match(match1, match2, this)
        );
        for(int i = 0; i < week2.getMatches().size(); i++){
            week2.getMatches().get(i).setDayWeekAndYear(days[i][0], (byte) days[i][1], year+1);
            week2.getMatches().get(i).setVenue(
                    week2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(
                            week2.getMatches().get(i).getAwayTeam()
                    )
            );
        }
        knockoutPhase1.add(week2);
    }

    /**
     * Index 3 is the final's second leg; its loser, judged under that week's rule, is the team
     * returned for the playoff.
     */
    public Team getTeamForPlayoff() {
        return knockoutPhase1.get(3).getMatches().get(0).getLostTeam(knockoutPhase1.get(3).getRule());
    }

    /**
     * Passes ud a new one-element list holding the final's winner, judged from the second leg at
     * index 3.
     */
    public void qualifyTeams(UserData ud) {
        List<Team> teams = new ArrayList<>();
        teams.add(knockoutPhase1.get(3).getMatches().get(0).getAdvancedTeam(knockoutPhase1.get(3).getRule()));
        ud.setOceaniaWCQQualifiedTeams(teams);
    }


}
