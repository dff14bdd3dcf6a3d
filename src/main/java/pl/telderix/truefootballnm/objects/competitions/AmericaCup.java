/*
 * Runs a twelve-team national-team tournament: three groups of four played once each, then
 * quarterfinals, semifinals and a final. The draw takes three fixed national teams plus the stored
 * qualified teams, splits them into four ranking pots and deals one team from each pot into every
 * group. Group matches go into groupPhase; knockout weeks are appended to knockoutPhase.
 * initQuarterFinals, initSemiFinals and initFinalMatch must run in that order, each reading the
 * week added before it. Every fixed date and venue is a {day, week} pair and a 1-based position in
 * the host's sorted stadium list.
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
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class AmericaCup extends Competition {
    /**
     * Filled by initSchedule, in group order A, B, C; the knockout setup reads groups by index 0
     * to 2.
     */
    List<Group> groupPhase;
    /**
     * Grows by one week per knockout round, so index 0 is the quarterfinals, index 1 the
     * semifinals and index 2 the final.
     */
    List<Week> knockoutPhase;
    /**
     * Supplies the stadiums for every group and knockout match.
     */
    Country host;

    public AmericaCup(int year, Country host) {
        groupPhase = new ArrayList<>();
        knockoutPhase = new ArrayList<>();
        type = CompetitionType.CONTINENTAL_CHAMPIONSHIP;
        id = "AMERICA_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * Needs at least twelve teams, the three fixed ones plus nine or more qualified, or
     * teams.get(0) throws while filling pots. Only the first twelve after sorting are placed.
     */
    public Draw draw(UserData ud, int year) {
        Draw draw = new Draw();
        List<Team> teams = new ArrayList<>();
        teams.add(Zone.getZoneWithId(3, ud.getZones()).getCountry("USA").getNationalTeam());
        teams.add(Zone.getZoneWithId(3, ud.getZones()).getCountry("CAN").getNationalTeam());
        teams.add(Zone.getZoneWithId(3, ud.getZones()).getCountry("MEX").getNationalTeam());
        // The qualified teams are copied into the local list before the stored list is cleared, so
        // they still reach the draw, but a second call finds that list empty.
        teams.addAll(ud.getAmericaCupQualifiedTeams());
        ud.getAmericaCupQualifiedTeams().clear();

        // Orders teams by their country's ranking points, highest first. Collections.sort is
        // stable, so equal points keep the order in which the teams were added.
        Collections.sort(teams, new Comparator() {
            @Override
            public int compare(Object obj1, Object obj2) {
                Country c1 = ((Team) obj1).getCountry();
                Country c2 = ((Team) obj2).getCountry();
                if (c1.getRankingPoints() > c2.getRankingPoints()) {
                    return -1;
                } else if (c1.getRankingPoints() < c2.getRankingPoints()) {
                    return 1;
                }
                return 0;
            }
        });

        List<List<Country>> pots = new ArrayList<>();
        // Pot 0 takes the three best-ranked countries, pot 1 the next three, and so on. Shuffling
        // within each pot decides which group a seeded team lands in.
        for (int i = 0; i < 4; i++) {
            pots.add(new ArrayList<>());
            for (int j = 0; j < 3; j++) {
                pots.get(i).add(teams.get(0).getCountry());
                teams.remove(0);
            }
            Collections.shuffle(pots.get(i));

        }

        draw.setCompetitionId("AMERICA_CUP");
        draw.setYear(year);
        draw.setHost(ud.getHost("AMERICA_CUP", year));
        draw.setPots(pots);

        List<Team> teams2 = new ArrayList<>();

        // Takes the first remaining country of each pot in turn, so teams2 runs pot 0, 1, 2, 3,
        // then pot 0, 1, 2, 3 again.
        for (int j = 0; j < 3; j++) {
            for (int i = 0; i < 4; i++) {
                if (!pots.get(i).isEmpty()) {
                    teams2.add(pots.get(i).get(0).getNationalTeam());
                    pots.get(i).remove(0);
                }
            }
        }

        Team[][] groups = new Team[3][4];

        // Slot i goes to group i / 4, position i % 4. Each group therefore gets exactly one team
        // per pot, with its pot-0 team at position 0. For example, i = 5 gives group B, position
        // 1: the second team taken from pot 1.
        for (int i = 0; i < teams2.size(); i++) {
            groups[i / 4][i % 4] = teams2.get(i);
        }

        initSchedule(groups);

        draw.setGroups(groups);

        return draw;
    }

    public void initSchedule(Team[][] groups) {
        For4Teams1Round for4Teams1Round = new For4Teams1Round();
        // The same array is passed to all three groups.
        int[] correspondence = {1, 2, 3, 3, -1, -1, -1, -1};
        groupPhase.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroup("A", for4Teams1Round, groups[0]), correspondence));
        groupPhase.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroup("B", for4Teams1Round, groups[1]), correspondence));
        groupPhase.add(new Group("C", Arrays.asList(groups[2]), getWeeksForGroup("C", for4Teams1Round, groups[2]), correspondence));
    }

    /**
     * Builds one Week per round of the schedule. Each schedule entry is a pair of indexes into
     * teams, giving the home and away sides.
     */
    List<Week> getWeeksForGroup(String groupName, Schedule schedule, Team[] teams) {
        List<Week> result = new ArrayList<>();

        List<Stadium> stadiums = host.getSortedStadiums();

        //adding weeks.
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(teams[schedule.getSchedule()[i][j][0]], teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            result.add(week);
        }

        //setting dates.

        int[][] dates = new int[6][2];
        int[] stadiums_ = new int[6];

        // The tables hold six slots, two matches for each of three rounds. A group name other than
        // A, B or C leaves every stadium number at 0, and stadiums.get(-1) then throws. Group C
        // needs at least thirteen host stadiums.
        if (groupName.equals("A")) {
            dates[0] = new int[]{3, 31};
            dates[1] = new int[]{3, 31};
            dates[2] = new int[]{7, 31};
            dates[3] = new int[]{7, 31};
            dates[4] = new int[]{3, 32};
            dates[5] = new int[]{3, 32};

            stadiums_[0] = 5;
            stadiums_[1] = 5;
            stadiums_[2] = 6;
            stadiums_[3] = 6;
            stadiums_[4] = 7;
            stadiums_[5] = 7;
        } else if (groupName.equals("B")) {
            dates[0] = new int[]{4, 31};
            dates[1] = new int[]{4, 31};
            dates[2] = new int[]{1, 31};
            dates[3] = new int[]{1, 31};
            dates[4] = new int[]{4, 32};
            dates[5] = new int[]{4, 32};

            stadiums_[0] = 8;
            stadiums_[1] = 8;
            stadiums_[2] = 9;
            stadiums_[3] = 9;
            stadiums_[4] = 10;
            stadiums_[5] = 10;
        } else if (groupName.equals("C")) {
            dates[0] = new int[]{5, 31};
            dates[1] = new int[]{5, 31};
            dates[2] = new int[]{2, 32};
            dates[3] = new int[]{2, 32};
            dates[4] = new int[]{5, 32};
            dates[5] = new int[]{5, 32};

            stadiums_[0] = 11;
            stadiums_[1] = 11;
            stadiums_[2] = 12;
            stadiums_[3] = 12;
            stadiums_[4] = 13;
            stadiums_[5] = 13;
        }

        // Match j of week i uses slot i * 2 + j, which holds only while each week has two matches.
        // For example, in group A, week 1 match 0 reads slot 2: day 7 of week 31, stadium 6, which
        // is stadiums.get(5).
        for (int i = 0; i < result.size(); i++) {
            for (int j = 0; j < result.get(i).getMatches().size(); j++) {
                result.get(i).getMatches().get(j).setDayWeekAndYear(dates[i * 2 + j][0], (byte) dates[i * 2 + j][1], year);
                result.get(i).getMatches().get(j).setVenue(stadiums.get(stadiums_[i * 2 + j] - 1));
            }
        }

        return result;
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> matches = new ArrayList<>();

        for (Group group : groupPhase) {
            matches.addAll(group.getTodayMatches(time));
        }
        for (Week week : knockoutPhase) {
            matches.addAll(week.getTodayMatches(time));
        }

        return matches;
    }

    @Override
    public List<Match> getMatches(List<String> today, Team team) {
        List<Match> matches = new ArrayList<>();

        for (Group group : groupPhase) {
            matches.addAll(group.getMatches(today, team));
        }
        for (Week week : knockoutPhase) {
            matches.addAll(week.getMatches(today, team));
        }

        return matches;
    }

    /**
     * Reads final group standings, so the group matches must already be decided.
     * getOrder(null).get(2) is the third-placed record of each group.
     */
    public void initQuarterFinals() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] stadiums_ = {3, 3, 4, 4};
        int[][] dates = new int[4][2];

        dates[0] = new int[]{2, 33};
        dates[1] = new int[]{2, 33};
        dates[2] = new int[]{3, 33};
        dates[3] = new int[]{3, 33};

        List<CompetitionRecord> thirdPlaced = new ArrayList<>();

        for (int i = 0; i < groupPhase.size(); i++) {
            thirdPlaced.add(groupPhase.get(i).getOrder(null).get(2));
        }

        // Ranks third-placed teams by points, three per win and one per draw, then by goal
        // difference. Full ties keep group order A, B, C. For example, A's third on 4 points with
        // difference 0 and B's third on 4 points with difference +1 puts B's team first.
        Collections.sort(thirdPlaced, new Comparator<CompetitionRecord>() {
            @Override
            public int compare(CompetitionRecord o, CompetitionRecord o1) {
                if (o.getWins() * 3 + o.getDraws() > o1.getWins() * 3 + o1.getDraws()) {
                    return -1;
                } else if (o.getWins() * 3 + o.getDraws() < o1.getWins() * 3 + o1.getDraws()) {
                    return 1;
                } else {
                    if (o.getGoalsScored() - o.getGoalsLost() > o1.getGoalsScored() - o1.getGoalsLost()) {
                        return -1;
                    } else if (o.getGoalsScored() - o.getGoalsLost() < o1.getGoalsScored() - o1.getGoalsLost()) {
                        return 1;
                    } else {
                        return 0;
                    }

                }
            }
        });

        // A third-placed team that would meet its own group's winner swaps places with the other.
        if (thirdPlaced.get(1).getTeam().equals(groupPhase.get(0).getOrder(null).get(2).getTeam()) || thirdPlaced.get(0).getTeam().equals(groupPhase.get(1).getOrder(null).get(2).getTeam()))
            Collections.swap(thirdPlaced, 0, 1);
        Week quarterFinals = new Week("quarterfinals");
        quarterFinals.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Only the two best third-placed teams go through: the better one meets the B winner and
        // the other meets the A winner, as swapped above. Group C's top two meet the A and B runners-up.
        quarterFinals.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), thirdPlaced.get(1).getTeam(), this));
        quarterFinals.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(1).getTeam(), groupPhase.get(2).getOrder(null).get(1).getTeam(), this));
        quarterFinals.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), thirdPlaced.get(0).getTeam(), this));
        quarterFinals.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(1).getTeam(), groupPhase.get(2).getOrder(null).get(0).getTeam(), this));

        // Quarterfinals 0 and 1 are on day 2 at stadium 3; quarterfinals 2 and 3 are on day 3 at
        // stadium 4, all in week 33.
        for (int i = 0; i < quarterFinals.getMatches().size(); i++) {
            quarterFinals.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year);
            quarterFinals.getMatches().get(i).setVenue(stadiums.get(stadiums_[i] - 1));
        }

        knockoutPhase.add(quarterFinals);
    }

    /**
     * Requires initQuarterFinals to have run, since knockoutPhase.get(0) must be the quarterfinal
     * week with its four results known. getAdvancedTeam is given that week's rule, so a drawn tie
     * is settled by extra time and penalties.
     */
    public void initSemiFinals() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] stadiums_ = {2, 2};
        int[][] dates = new int[2][2];

        dates[0] = new int[]{7, 33};
        dates[1] = new int[]{7, 33};

        Week semiFinals = new Week("semifinals");
        semiFinals.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Winner of quarterfinal 0 (A winner's tie) meets winner of quarterfinal 1. Winners of
        // quarterfinals 2 and 3 meet in the second semifinal.
        semiFinals.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        semiFinals.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));

        for (int i = 0; i < semiFinals.getMatches().size(); i++) {
            semiFinals.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year);
            semiFinals.getMatches().get(i).setVenue(stadiums.get(stadiums_[i] - 1));
        }

        knockoutPhase.add(semiFinals);
    }

    /**
     * Requires initSemiFinals to have run, as it pairs the two winners of knockoutPhase.get(1).
     */
    public void initFinalMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();

        Week finalMatch = new Week("finalMatch");
        finalMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        finalMatch.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()),
                knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));

        finalMatch.getMatches().get(0).setDayWeekAndYear(4, (byte) 34, year);
        // The final is played on day 4 of week 34 at the first stadium in the host's sorted list.
        finalMatch.getMatches().get(0).setVenue(stadiums.get(0));

        knockoutPhase.add(finalMatch);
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
    public Country getHost() {
        return host;
    }

    @Override
    public int getCurrentGroupOrWeek(Country userCountry) {
        return 0;
    }
}
