/*
 * Runs a ten-team regional cup. draw seeds countries into five pots by ranking points, deals the
 * pots into two five-team groups and builds both groups' single round-robin weeks with fixed dates
 * and venues. Once the groups are played, initSemiFinals and then initFinalMatches append
 * two-legged knockout weeks to knockoutPhase. They read the group order and the semifinal results,
 * so they must be called in that order after the earlier matches are decided. getTodayMatches and
 * getMatches search groupPhase and knockoutPhase together. For years after 2022 the host leads
 * group A and group matches use the host's stadiums; otherwise each home team plays at its own
 * national stadium.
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
import pl.telderix.truefootballnm.objects.schedules.For5Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class SouthEastAsiaCup2022 extends Competition {

    /**
     * Filled by initSchedule with group A and then group B; the knockout methods read them by
     * index 0 and 1.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Weeks in order of addition: semifinal first legs, semifinal second legs, final first leg,
     * final second leg, at indexes 0 to 3.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Read only for years after 2022, for the first pot of the draw and for group venues.
     */
    Country host;

    public SouthEastAsiaCup2022(int year, Country host) {
        type = CompetitionType.REGIONAL_CUP;
        id = "SOUTH_EAST_ASIA_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * Consumes and refills teams: it sorts the list, moves the drawn teams into pots, then refills
     * it with national teams in group order. It needs at least ten teams (nine besides the host
     * after 2022), or teams.get(0) throws. It also adds the groups to groupPhase through
     * initSchedule, so a second call would add two more groups.
     */
    public Draw draw(UserData ud, int year, List<Team> teams) {
        Draw draw = new Draw();

        // Strongest first: more ranking points sort earlier, and teams with equal points keep
        // their relative order because Collections.sort is stable.
        Collections.sort(teams, new Comparator<Team>() {
            @Override
            public int compare(Team t1, Team t2) {
                Country c1 = t1.getCountry();
                Country c2 = t2.getCountry();
                if (c1.getRankingPoints() > c2.getRankingPoints()) {
                    return -1;
                }
                if (c1.getRankingPoints() < c2.getRankingPoints()) {
                    return 1;
                }
                return 0;
            }
        });

        List<List<Country>> pots = new ArrayList<>();
        if (year > 2022) {
            // the host is placed at the top of the first pot, so it leads group A
            teams.remove(host.getNationalTeam());
            // Pot sizes here are 1, 2, 2, 2, 2, so nine drawn teams plus the host make ten.
            for (int i = 0; i < 5; i++) {
                pots.add(new ArrayList<Country>());
                int teamsInPot = i == 0 ? 1 : 2;
                for (int t = 0; t < teamsInPot; t++) {
                    pots.get(i).add(teams.get(0).getCountry());
                    teams.remove(0);
                }
                // The shuffle decides which pot member goes to which group; in the first pot the
                // host is inserted after the shuffle, so the shuffle cannot move it.
                Collections.shuffle(pots.get(i));
                if (i == 0) {
                    pots.get(i).add(0, host);
                }
            }
        } else {
            // Up to 2022 every pot holds two teams by rank: the first pot the top two, the fifth
            // pot the ninth and tenth.
            for (int i = 0; i < 5; i++) {
                pots.add(new ArrayList<Country>());
                for (int t = 0; t < 2; t++) {
                    pots.get(i).add(teams.get(0).getCountry());
                    teams.remove(0);
                }
                Collections.shuffle(pots.get(i));
            }
        }
        draw.setCompetitionId("SOUTH_EAST_ASIA_CUP");
        draw.setYear(year);
        // The draw's host is taken from user data, not from the host field.
        draw.setHost(ud.getHost("SOUTH_EAST_ASIA_CUP", year));
        draw.setPots(pots);

        teams.clear();
        // Deals the pots round-robin: the first pass takes index 0 of every pot and the second
        // pass index 1, so each group gets one team from each pot. The isEmpty check skips a pot
        // that is already used up.
        for (int t = 0; t < 2; t++) {
            for (int i = 0; i < 5; i++) {
                if (!pots.get(i).isEmpty()) {
                    teams.add(pots.get(i).get(0).getNationalTeam());
                    pots.get(i).remove(0);
                }
            }
        }

        // Example: teams index 7 lands at groups[1][2], the third slot of group B, which was dealt
        // from the third pot.
        Team[][] groups = new Team[2][5];
        for (int i = 0; i < teams.size(); i++) {
            groups[i / 5][i % 5] = teams.get(i);
        }
        initSchedule(groups);

        draw.setGroups(groups);
        return draw;
    }

    public void initSchedule(Team[][] groups) {
        For5Teams1Round schedule = new For5Teams1Round();
        int[] matchesForQualification = new int[]{1, 2, -1, -1, -1, -1 , -1, -1};
        groupPhase.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroup("A", schedule, groups[0]), matchesForQualification));
        groupPhase.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroup("B", schedule, groups[1]), matchesForQualification));
    }

    /**
     * Builds one group's weeks from the schedule's [week][match][side] table, where each entry is
     * an index into groups, side 0 being home and side 1 away.
     */
    List<Week> getWeeksForGroup(String group, Schedule schedule, Team[] groups) {
        List<Week> weeks = new ArrayList<>();
        List<Stadium> stadiums = new ArrayList<>();
        // Stadiums are loaded only after 2022; in other years the empty list is never indexed.
        if (year > 2022) {
            stadiums = host.getSortedStadiums();
        }
        for (int week = 0; week < schedule.getSchedule().length; week++) {
            Week w = new Week("group_phase_" + week);
            w.setRule(Rule.GROUP_MATCH);
            for (int match = 0; match < schedule.getSchedule()[week].length; match++) {
                Match m = new Match(groups[schedule.getSchedule()[week][match][0]],groups[schedule.getSchedule()[week][match][1]], this);
                w.getMatches().add(m);
            }
            weeks.add(w);
        }

        // day, week and year of each match; stadium numbers are 1-based indexes into the host's sorted stadiums
        int[][] dates = new int[10][2];
        int[] stadiumNumbers = new int[10];
        if (group.equals("A")) {
            dates[0] = new int[]{5, 51, year};
            dates[1] = new int[]{5, 51, year};
            dates[2] = new int[]{2, 52, year};
            dates[3] = new int[]{2, 52, year};
            dates[4] = new int[]{6, 52, year};
            dates[5] = new int[]{6, 52, year};
            dates[6] = new int[]{3, 1, year + 1};
            dates[7] = new int[]{3, 1, year + 1};
            dates[8] = new int[]{7, 1, year + 1};
            dates[9] = new int[]{7, 1, year + 1};
            stadiumNumbers[0] = 1;
            stadiumNumbers[1] = 1;
            stadiumNumbers[2] = 1;
            stadiumNumbers[3] = 1;
            stadiumNumbers[4] = 1;
            stadiumNumbers[5] = 1;
            stadiumNumbers[6] = 1;
            stadiumNumbers[7] = 1;
            stadiumNumbers[8] = 1;
            stadiumNumbers[9] = 1;
        }
        else if (group.equals("B")) {
            dates[0] = new int[]{6, 51, year};
            dates[1] = new int[]{6, 51, year};
            dates[2] = new int[]{3, 52, year};
            dates[3] = new int[]{3, 52, year};
            dates[4] = new int[]{7, 52, year};
            dates[5] = new int[]{7, 52, year};
            dates[6] = new int[]{4, 1, year + 1};
            dates[7] = new int[]{4, 1, year + 1};
            dates[8] = new int[]{1, 1, year + 1};
            dates[9] = new int[]{1, 1, year + 1};
            stadiumNumbers[0] = 2;
            stadiumNumbers[1] = 2;
            stadiumNumbers[2] = 2;
            stadiumNumbers[3] = 2;
            stadiumNumbers[4] = 2;
            stadiumNumbers[5] = 2;
            stadiumNumbers[6] = 2;
            stadiumNumbers[7] = 2;
            stadiumNumbers[8] = 2;
            stadiumNumbers[9] = 2;
        }
        // The flat index week*2+match assumes at most two matches per week and ten in all. Example
        // for group A, week 3, match 1: index 7, day 3 of week 1 of year+1, at the first sorted
        // stadium.
        for (int week = 0; week < weeks.size(); week++) {
            for (int match = 0; match < weeks.get(week).getMatches().size(); match++) {
                weeks.get(week).getMatches().get(match).setDayWeekAndYear(dates[week * 2 + match][0], (byte) dates[week * 2 + match][1], dates[week * 2 + match][2]);
                if (year > 2022) {
                    weeks.get(week).getMatches().get(match).setVenue(stadiums.get(stadiumNumbers[week * 2 + match] - 1));
                } else {
                    weeks.get(week).getMatches().get(match).setVenue(weeks.get(week).getMatches().get(match).getHomeTeam().getCountry().getNationalStadium());
                }
            }
        }

        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time date) {
        List<Match> todayMatches = new ArrayList<>();
        for (Group group : groupPhase) {
            todayMatches.addAll(group.getTodayMatches(date));
        }
        for (Week week : knockoutPhase) {
            todayMatches.addAll(week.getTodayMatches(date));
        }
        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> matchesIds, Team defaultTeam) {
        List<Match> matches = new ArrayList<>();
        for (Group group : groupPhase) {
            matches.addAll(group.getMatches(matchesIds, defaultTeam));
        }
        for (Week week : knockoutPhase) {
            matches.addAll(week.getMatches(matchesIds, defaultTeam));
        }
        return matches;
    }

    /**
     * Requires both groups to be finished, since getOrder(null) indexes 0 and 1 are used as the
     * first two places. In the first legs, runner-up A hosts winner B and runner-up B hosts winner
     * A; the second legs swap the home sides, so group winners host the return games. The two
     * appended weeks must sit at indexes 0 and 1 for initFinalMatches.
     */
    public void initSemiFinals() {
        // Each entry is a day and a week of year+1; first legs use entries 0 and 1, second legs
        // entries 2 and 3.
        int[][] dates = new int[4][2];
        dates[0] = new int[]{4, 2};
        dates[1] = new int[]{5, 2};
        dates[2] = new int[]{1, 2};
        dates[3] = new int[]{2, 3};
        Week week = new Week("semifinals");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(1).getTeam(), groupPhase.get(1).getOrder(null).get(0).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(1).getTeam(), groupPhase.get(0).getOrder(null).get(0).getTeam(), this));
        for (int match = 0; match < week.getMatches().size(); match++) {
            week.getMatches().get(match).setDayWeekAndYear(dates[match][0], (byte) dates[match][1], year + 1);
            week.getMatches().get(match).setVenue(week.getMatches().get(match).getHomeTeam().getCountry().getNationalStadium());
        }
        knockoutPhase.add(week);
        Week oppositeWeek = new Week("semifinals");
        oppositeWeek.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        oppositeWeek.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), groupPhase.get(0).getOrder(null).get(1).getTeam(), this));
        oppositeWeek.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), groupPhase.get(1).getOrder(null).get(1).getTeam(), this));
        for (int match = 0; match < oppositeWeek.getMatches().size(); match++) {
            oppositeWeek.getMatches().get(match).setDayWeekAndYear(dates[match + 2][0], (byte) dates[match + 2][1], year + 1);
            oppositeWeek.getMatches().get(match).setVenue(oppositeWeek.getMatches().get(match).getHomeTeam().getCountry().getNationalStadium());
        }
        knockoutPhase.add(oppositeWeek);
    }

    /**
     * Must follow initSemiFinals and the semifinal second legs: it reads knockoutPhase index 1 and
     * asks each second leg for its advanced team under that week's rule. The winner of the tie
     * whose second leg group B's winner hosted is at home in the first leg, and the other finalist
     * is at home in the second.
     */
    public void initFinalMatches() {
        int[][] dates = new int[2][2];
        dates[0] = new int[] {5, 3};
        dates[1] = new int[] {1, 3};
        Week week = new Week("final1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        for (int match = 0; match < week.getMatches().size(); match++) {
            week.getMatches().get(match).setDayWeekAndYear(dates[match][0], (byte) dates[match][1], year + 1);
            week.getMatches().get(match).setVenue(week.getMatches().get(match).getHomeTeam().getCountry().getNationalStadium());
        }
        knockoutPhase.add(week);
        Week oppositeWeek = new Week("final2");
        oppositeWeek.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        oppositeWeek.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        for (int match = 0; match < oppositeWeek.getMatches().size(); match++) {
            // With one match, match+1 is 1, so the second leg takes dates[1].
            oppositeWeek.getMatches().get(match).setDayWeekAndYear(dates[match + 1][0], (byte) dates[match + 1][1], year + 1);
            oppositeWeek.getMatches().get(match).setVenue(oppositeWeek.getMatches().get(match).getHomeTeam().getCountry().getNationalStadium());
        }
        knockoutPhase.add(oppositeWeek);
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
     * Always 0, whatever country is passed.
     */
    @Override
    public int getCurrentGroupOrWeek(Country myCountry) {
        return 0;
    }

    /**
     * Only the first group phase and the first knockout phase are used; the other phase getters
     * return null, matching the false has flags below.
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
