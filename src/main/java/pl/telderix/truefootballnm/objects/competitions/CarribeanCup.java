/*
 * Runs an eight-team regional cup: a seeded draw fills two groups of four, the group phase and
 * knockout rounds are scheduled in the host country, and the four semi-finalists are kept as
 * America Cup qualifiers. The draw builds the groups and passes them to initSchedule, which fills
 * groupPhase. The knockout methods then read the group standings and append weeks to
 * knockoutPhase. They must run in order: initSemiFinals first, then the third-place match and the
 * final, because both later rounds read the semi-final week at index 0.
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

public class CarribeanCup extends Competition {

    /**
     * Filled by initSchedule with group A, then group B. Calling it again appends two more groups
     * rather than replacing them.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Holds the semi-final week at index 0. The next entries follow the order in which
     * init3rdPlaceMatch and initFinalMatch are called.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    List<Team> americaCupQualifiedTeams = new ArrayList<>();
    /**
     * Supplies the venues. Every fixture picks a stadium by index from host.getSortedStadiums(),
     * so the host needs at least two stadiums.
     */
    Country host;

    public CarribeanCup(int year, Country host) {
        type = CompetitionType.REGIONAL_CUP;
        this.id = "CARRIBEAN_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * Takes six qualified teams from userData and removes them from its list, so the shared list
     * shrinks with each draw. The year argument selects the host, while fixture dates use the
     * competition's own year field.
     */
    public Draw draw(UserData userData, int year) {
        Draw draw = new Draw();
        // strongest teams (by ranking points) first
        Collections.sort(userData.getCarribeanCupQualifiedTeams(), new Comparator() {
            @Override
            public int compare(Object team1, Object team2) {
                Country ct1 = ((Team)team1).getCountry();
                Country ct2 = ((Team)team2).getCountry();
                if(ct1.getRankingPoints() > ct2.getRankingPoints()) return -1;
                if(ct1.getRankingPoints() < ct2.getRankingPoints()) return 1;
                return 0;
            }
        });
        List<List<Country>> pots = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            pots.add(new ArrayList<Country>());
            // Pot 0 takes no ranked teams; pots 1 to 3 each take the next two strongest teams, so
            // the list needs at least six entries.
            int delta = 2;
            if (i == 0) delta = 0;
            for (int j = 0; j < delta; j++) {
                pots.get(i).add(userData.getCarribeanCupQualifiedTeams().get(0).getCountry());
                userData.getCarribeanCupQualifiedTeams().remove(0);
            }
            Collections.shuffle(pots.get(i));
            // first pot holds the host and the title holders
            if (i == 0) {
                pots.get(i).add(0, userData.getCarribeanCupTitleHolders().getCountry());
                // Inserting at index 0 twice leaves pot 0 as [host, title holders].
                pots.get(i).add(0, userData.getHost("CARRIBEAN_CUP", year));
            }
        }
        draw.setCompetitionId("CARRIBEAN_CUP");
        draw.setYear(year);
        draw.setHost(userData.getHost("CARRIBEAN_CUP", year));
        draw.setPots(pots);
        List<Team> potsInRow = new ArrayList<>();
        int c = 0;
        // Each pass takes the head of every pot. Pass one gives host, pot1[0], pot2[0], pot3[0];
        // pass two gives title holders, pot1[1], pot2[1], pot3[1].
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 4; j++) {
                if (!pots.get(j).isEmpty()) {
                    potsInRow.add(pots.get(j).get(0).getNationalTeam());
                    pots.get(j).remove(0);
                }
            }
        }
        Team[][] groups = new Team[2][4];
        for (c = 0; c < potsInRow.size(); c++) {
            // Entries c = 0..3 go to row 0 (group A) and c = 4..7 to row 1 (group B). For example,
            // c = 5 lands at groups[1][1], the second team from pot 1.
            groups[(c / 4)][c % 4] = potsInRow.get(c);
        }
        initSchedule(groups);
        draw.setGroups(groups);
        return draw;
    }

    public void initSchedule(Team[][] groups) {
        For4Teams1Round teamSchedule = new For4Teams1Round();
        int[] numberOfAwardedTeams = {1, 2, -1, -1, -1, -1, -1, -1};
        groupPhase.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroup("A", teamSchedule, groups[0]), numberOfAwardedTeams));
        groupPhase.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroup("B", teamSchedule, groups[1]), numberOfAwardedTeams));
    }


    /**
     * Each schedule round becomes a week named "group_phase_i". The index pairs in the schedule
     * pick the home and away team from teamsInGroup.
     */
    List<Week> getWeeksForGroup(String groupId, Schedule schedule, Team[] teamsInGroup) {
        List<Week> weeks = new ArrayList<>();
        List<Stadium> stadiums = host.getSortedStadiums();
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(teamsInGroup[schedule.getSchedule()[i][j][0]], teamsInGroup[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }
        // Slot p = 2*i + j assumes exactly two matches per week and at most six matches in total.
        int[][] dates = new int[6][2];//1st element - day, 2nd - week
        int[] stadiumIds = new int[6];
        // Group A plays on days 2, 4 and 6 at the first sorted stadium; group B plays on days 3, 5
        // and 7 at the second. Both groups play in week 46. With any other id, stadiumIds stays 0,
        // and stadiums.get(-1) throws.
        if (groupId.equals("A")) {
            dates[0] = new int[]{2, 46};
            dates[1] = new int[]{2, 46};
            dates[2] = new int[]{4, 46};
            dates[3] = new int[]{4, 46};
            dates[4] = new int[]{6, 46};
            dates[5] = new int[]{6, 46};
            stadiumIds[0] = 1;
            stadiumIds[1] = 1;
            stadiumIds[2] = 1;
            stadiumIds[3] = 1;
            stadiumIds[4] = 1;
            stadiumIds[5] = 1;
        } else if (groupId.equals("B")) {
            dates[0] = new int[]{3, 46};
            dates[1] = new int[]{3, 46};
            dates[2] = new int[]{5, 46};
            dates[3] = new int[]{5, 46};
            dates[4] = new int[]{7, 46};
            dates[5] = new int[]{7, 46};
            stadiumIds[0] = 2;
            stadiumIds[1] = 2;
            stadiumIds[2] = 2;
            stadiumIds[3] = 2;
            stadiumIds[4] = 2;
            stadiumIds[5] = 2;
        }
        for (int i = 0; i < weeks.size(); i++) {
            for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                Match match = weeks.get(i).getMatches().get(j);
                // Example: the second match (j = 1) of round 1 (i = 1) gives p = 3. In group A
                // that is day 4 of week 46.
                int p = 2 * i + j;
                match.setDayWeekAndYear(dates[p][0], (byte) dates[p][1], year);
                weeks.get(i).getMatches().get(j).setVenue(stadiums.get(stadiumIds[p] - 1));
            }
        }
        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time today) {
        List<Match> matches = new ArrayList<>();
        for (Group g : groupPhase) {
            matches.addAll(g.getTodayMatches(today));
        }
        for (Week w : knockoutPhase) {
            matches.addAll(w.getTodayMatches(today));
        }
        return matches;
    }

    @Override
    public List<Match> getMatches(List<String> time, Team team) {
        List<Match> matches = new ArrayList<>();
        for (Group g : groupPhase) {
            matches.addAll(g.getMatches(time, team));
        }
        for (Week w : knockoutPhase) {
            matches.addAll(w.getMatches(time, team));
        }
        return matches;
    }

    /**
     * Pairs the group A winner with the group B runner-up, and the group B winner with the group A
     * runner-up. Both games are on day 2 of week 47 at the first sorted stadium. The group phase
     * must already exist, or groupPhase.get throws.
     */
    public void initSemiFinals() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] stadiumIds = new int[]{1, 1};
        int[][] dates = new int[2][2];//1st element - day, 2nd - week
        dates[0] = new int[]{2, 47};
        dates[1] = new int[]{2, 47};
        Week semiFinals = new Week("semifinals");
        semiFinals.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        semiFinals.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), groupPhase.get(1).getOrder(null).get(1).getTeam(), this));
        semiFinals.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), groupPhase.get(0).getOrder(null).get(1).getTeam(), this));
        for (int j = 0; j < semiFinals.getMatches().size(); j++) {
            semiFinals.getMatches().get(j).setDayWeekAndYear(dates[j][0], (byte) dates[j][1], year);
            semiFinals.getMatches().get(j).setVenue(stadiums.get(stadiumIds[j] - 1));
        }
        knockoutPhase.add(semiFinals);
        // all semi-finalists qualify for the America Cup
        americaCupQualifiedTeams.add(knockoutPhase.get(0).getMatches().get(0).getHomeTeam());
        americaCupQualifiedTeams.add(knockoutPhase.get(0).getMatches().get(0).getAwayTeam());
        americaCupQualifiedTeams.add(knockoutPhase.get(0).getMatches().get(1).getHomeTeam());
        americaCupQualifiedTeams.add(knockoutPhase.get(0).getMatches().get(1).getAwayTeam());
    }

    /**
     * Pairs the two semi-final losers on day 4 of week 47 at the second sorted stadium. The
     * semi-final week's rule decides how each loser is found.
     */
    public void init3rdPlaceMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();
        Week thirdPlaceMatch = new Week("thirdPlaceMatch");
        thirdPlaceMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        thirdPlaceMatch.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getLostTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getLostTeam(knockoutPhase.get(0).getRule()), this));
        thirdPlaceMatch.getMatches().get(0).setDayWeekAndYear(4, (byte) 47, year);
        thirdPlaceMatch.getMatches().get(0).setVenue(stadiums.get(1));
        knockoutPhase.add(thirdPlaceMatch);
    }

    /**
     * Pairs the two semi-final winners, also on day 4 of week 47, but at the first sorted stadium.
     */
    public void initFinalMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();
        Week finalMatch = new Week("finalMatch");
        finalMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        finalMatch.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        finalMatch.getMatches().get(0).setDayWeekAndYear(4, (byte) 47, year);
        finalMatch.getMatches().get(0).setVenue(stadiums.get(0));
        knockoutPhase.add(finalMatch);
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

    public List<Team> getAmericaCupQualifiedTeams() {
        return americaCupQualifiedTeams;
    }

    /**
     * Replaces the list reference, so a later initSemiFinals appends to the new list.
     */
    public void setAmericaCupQualifiedTeams(List<Team> americaCupQualifiedTeams) {
        this.americaCupQualifiedTeams = americaCupQualifiedTeams;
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
