/*
 * Runs a twelve-nation regional cup hosted by one country. The draw ranks the teams, splits them
 * into four seeded pots, deals one team from each pot into each of three groups, and builds dated
 * group fixtures at the host's stadiums. Knockout weeks are appended to knockoutPhase in call
 * order: initSemiFinals after the group matches are played, then init3rdPlaceMatch and
 * initFinalMatch, which both read the semifinal week at index 0. Match lookups walk the groups
 * first and then the knockout weeks.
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

public class WestAsiaCup extends Competition {

    /**
     * Filled only by initSchedule, in the order A, B, C; initSemiFinals reads groups by these
     * positions.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Index 0 must be the semifinal week, because the third-place and final builders read it from
     * that position.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Supplies the stadium list for every fixture; each match here uses the first entry of
     * getSortedStadiums().
     */
    Country host;

    public WestAsiaCup(int year, Country host) {
        this.type = CompetitionType.REGIONAL_CUP;
        this.id = "WEST_ASIA_CUP";
        this.year = year;
        this.host = host;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    @Override
    public List<Group> getGroupPhase2() { return null; }

    @Override
    public List<Group> getGroupPhase3() { return null; }

    @Override
    public List<Week> getKnockoutPhase1() { return knockoutPhase; }

    @Override
    public List<Week> getKnockoutPhase2() { return null; }

    @Override
    public List<Week> getKnockoutPhase0() { return null; }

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

    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        return 0;
    }

    /**
     * Needs at least twelve countries; with fewer, nationalTeams.get(0) throws
     * IndexOutOfBoundsException while filling the pots. Any countries past the twelfth stay in
     * nationalTeams and are not drawn.
     */
    public Draw draw(UserData ud, int year, List<Country> countries) {
        Draw draw = new Draw();

        List<Team> nationalTeams = new ArrayList<>();
        for (Country country: countries) {
            nationalTeams.add(country.getNationalTeam());
        }
        // Orders the teams by their country's ranking points, highest first; Collections.sort is
        // stable, so tied countries keep the order of the input list.
        Collections.sort(nationalTeams, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                Country c1 = ((Team)o1).getCountry();
                Country c2 = ((Team)o2).getCountry();

                if (c1.getRankingPoints() > c2.getRankingPoints()) {
                    return -1;
                } else if (c1.getRankingPoints() < c2.getRankingPoints()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        //pots
        List<List<Country>> pots = new ArrayList<>();
        // Pot 0 takes ranked teams 1-3, pot 1 teams 4-6, and so on, each time taking the current
        // head of the list. Shuffling afterwards only randomises the order inside a pot, and that
        // order decides which group each team joins.
        for (int i=0; i<4; i++) {
            pots.add(new ArrayList<Country>());
            for (int j=0; j<3; j++) {
                pots.get(i).add(nationalTeams.get(0).getCountry());
                nationalTeams.remove(0);
            }
            Collections.shuffle(pots.get(i));
        }

        draw.setCompetitionId("WEST_ASIA_CUP");
        draw.setYear(year);
        draw.setHost(ud.getHost("WEST_ASIA_CUP", year));

        draw.setPots(pots);

        //groups
        List<Team> teams = new ArrayList<>();
        // Takes the head of pots 0,1,2,3 in turn, three times over, so teams holds pot0[0],
        // pot1[0], pot2[0], pot3[0], pot0[1] and so on. This removes the drawn countries from the
        // same pot lists that were passed to setPots above.
        for (int i=0; i<3; i++) {
            for (int j=0; j<4; j++) {
                if (!pots.get(j).isEmpty()) {
                    teams.add(pots.get(j).get(0).getNationalTeam());
                    pots.get(j).remove(0);
                }
            }
        }
        Team[][] groups;
        groups = new Team[3][4];
        // Cuts teams into rows of four, so every group has one team from each pot; for example,
        // index 5 (pot1[1]) lands in groups[1][1], which is group B's second slot.
        for (int i = 0; i < teams.size(); i++) {
            groups[i / 4][i % 4] = teams.get(i);
        }

        // Builds the groups and adds them to groupPhase, so calling draw twice on one instance
        // leaves six groups.
        initSchedule(groups);
        draw.setGroups(groups);


        return draw;
    }

    /**
     * Expects groups to have three rows of four teams, as draw produces. The groupsSettings array
     * is passed unchanged to all three groups.
     */
    public void initSchedule(Team[][] groups) {

        Schedule schedule = new For4Teams1Round();

        int[] groupsSettings = new int[]{1,1,2,2,-1,-1,-1,-1};

        groupPhase.add(new Group("A", Arrays.asList(groups[0]),getWeeksForGroup("A", schedule, groups[0]), groupsSettings));
        groupPhase.add(new Group("B", Arrays.asList(groups[1]),getWeeksForGroup("B", schedule, groups[1]), groupsSettings));
        groupPhase.add(new Group("C", Arrays.asList(groups[2]),getWeeksForGroup("C", schedule, groups[2]), groupsSettings));

    }

    /**
     * Turns the schedule's index pairs into matches between teams of this group, then assigns each
     * match a fixed day, week and venue.
     */
    List<Week> getWeeksForGroup(String groupName, Schedule schedule, Team[] teams) {
        List<Week> weeks =  new ArrayList<>();

        List<Stadium> sortedStadiums = host.getSortedStadiums();

        //weeks
        for (int i=0; i< schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            // Each entry is a pair of positions in teams, the first used as the first team of the
            // Match.
            for (int j=0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(teams[schedule.getSchedule()[i][j][0]], teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }

        // Six slots cover a single round-robin of four teams: three weeks of two matches. Each
        // group plays on different days within weeks 49 and 50, so, for example, A plays on days
        // 6, 2 and 5 while B plays on days 7, 3 and 6.
        int[][] daysWeeks = new int[6][2];
        int[] venueIndex = new int[6];
        if (groupName.equals("A")) {
            daysWeeks[0] = new int[]{6,49};
            daysWeeks[1] = new int[]{6,49};
            daysWeeks[2] = new int[]{2,50};
            daysWeeks[3] = new int[]{2,50};
            daysWeeks[4] = new int[]{5,50};
            daysWeeks[5] = new int[]{5,50};
            venueIndex[0] = 1;
            venueIndex[1] = 1;
            venueIndex[2] = 1;
            venueIndex[3] = 1;
            venueIndex[4] = 1;
            venueIndex[5] = 1;
        } else if (groupName.equals("B")) {
            daysWeeks[0] = new int[]{7,49};
            daysWeeks[1] = new int[]{7,49};
            daysWeeks[2] = new int[]{3,50};
            daysWeeks[3] = new int[]{3,50};
            daysWeeks[4] = new int[]{6,50};
            daysWeeks[5] = new int[]{6,50};
            venueIndex[0] = 1;
            venueIndex[1] = 1;
            venueIndex[2] = 1;
            venueIndex[3] = 1;
            venueIndex[4] = 1;
            venueIndex[5] = 1;
        } else if (groupName.equals("C")) {
            daysWeeks[0] = new int[]{1,49};
            daysWeeks[1] = new int[]{1,49};
            daysWeeks[2] = new int[]{4,50};
            daysWeeks[3] = new int[]{4,50};
            daysWeeks[4] = new int[]{7,50};
            daysWeeks[5] = new int[]{7,50};
            venueIndex[0] = 1;
            venueIndex[1] = 1;
            venueIndex[2] = 1;
            venueIndex[3] = 1;
            venueIndex[4] = 1;
            venueIndex[5] = 1;
        }
        // The slot index i*2+j only works while every week holds exactly two matches; for example,
        // week 1, match 1 gives slot 3, which for group A is day 2 of week 50. Any group name
        // other than A, B or C leaves venueIndex at 0, and get(-1) then throws.
        for(int i=0; i<weeks.size(); i++){
            for(int j=0; j<weeks.get(i).getMatches().size(); j++){
                Match match = weeks.get(i).getMatches().get(j);
                int idx = ((i*2)+j);
                match.setDayWeekAndYear(daysWeeks[idx][0], (byte) daysWeeks[idx][1], this.year);
                // venueIndex is 1-based, so a value of 1 picks the host's first sorted stadium.
                weeks.get(i).getMatches().get(j).setVenue(sortedStadiums.get(venueIndex[idx]-1));
            }
        }

        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> matches = new ArrayList<>();

        for (Group group: groupPhase) {
            matches.addAll(group.getTodayMatches(time));
        }

        for (Week week: knockoutPhase) {
            matches.addAll(week.getTodayMatches(time));
        }

        return matches;
    }

    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> matches = new ArrayList<>();

        for (Group group: groupPhase) {
            matches.addAll(group.getMatches(dates,team));
        }

        for (Week week: knockoutPhase) {
            matches.addAll(week.getMatches(dates,team));
        }

        return matches;
    }

    /**
     * Must run after all group matches are played. The winner of A meets the best runner-up, and
     * the winners of B and C meet each other. Both games are on day 3 of week 51 at the first
     * stadium.
     */
    public void initSemiFinals() {
        List<Stadium> sortedStadiums = host.getSortedStadiums();

        int[] venueIndex = new int[]{1,1,1,1};
        // Only rows 0 and 1 are filled, because the loop below sets two matches.
        int[][] daysWeeks = new int[4][2];
        daysWeeks[0] = new int[]{3,51};
        daysWeeks[1] = new int[]{3,51};

        //init semifinals
        List<CompetitionRecord> secondPlaceCompetitionRecords = new ArrayList<>();
        for (Group group: groupPhase) {
            // Takes the second entry of each group's getOrder(null) as that group's runner-up.
            secondPlaceCompetitionRecords.add(group.getOrder(null).get(1));
        }
        // Ranks runners-up by points, three for a win and one for a draw, then by goal difference.
        // For example, 2 wins and 0 draws (6 points) ranks ahead of 1 win and 2 draws (5 points).
        // Full ties keep group order because the sort is stable.
        Collections.sort(secondPlaceCompetitionRecords, new Comparator<Object>() {
            public int compare(Object o1, Object o2) {

                CompetitionRecord cr1 = (CompetitionRecord) o1;
                CompetitionRecord cr2 = (CompetitionRecord) o2;

                if ((cr1.getWins() * 3 + cr1.getDraws())
                        > (cr2.getWins() * 3 + cr2.getDraws())) {
                    return -1;
                } else if ((cr1.getWins() * 3 + cr1.getDraws())
                        < (cr2.getWins() * 3 + cr2.getDraws())) {
                    return 1;
                } else {
                    if ((cr1.getGoalsScored() - cr1.getGoalsLost())
                            > (cr2.getGoalsScored() - cr2.getGoalsLost())) {
                        return -1;
                    } else if ((cr1.getGoalsScored() - cr1.getGoalsLost())
                            < (cr2.getGoalsScored() - cr2.getGoalsLost())) {
                        return 1;
                    } else {
                        return 0;
                    }
                }

            }
        });
        Week week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), secondPlaceCompetitionRecords.get(0).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), groupPhase.get(2).getOrder(null).get(0).getTeam(), this));

        for(int i=0; i<week.getMatches().size(); i++){
            week.getMatches().get(i).setDayWeekAndYear(daysWeeks[i][0], (byte) daysWeeks[i][1], this.year);
            week.getMatches().get(i).setVenue(sortedStadiums.get(venueIndex[i]-1));
        }

        knockoutPhase.add(week);
    }

    /**
     * Pairs the two semifinal losers, as decided by getLostTeam under the semifinal week's rule,
     * so both semifinals must already have results.
     */
    public void init3rdPlaceMatch() {
        Stadium stadium = host.getSortedStadiums().get(0);

        Week week = new Week("thirdPlaceMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getLostTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getLostTeam(knockoutPhase.get(0).getRule()), this));

        // The game is set for day 6 of week 51 at the first stadium, the same day and venue that
        // initFinalMatch assigns.
        week.getMatches().get(0).setDayWeekAndYear(6, (byte) 51, this.year);
        week.getMatches().get(0).setVenue(stadium);

        knockoutPhase.add(week);
    }

    /**
     * Pairs the two semifinal winners from getAdvancedTeam under the semifinal rule. It is
     * appended after whatever knockout weeks already exist, so its position depends on whether
     * init3rdPlaceMatch ran first.
     */
    public void initFinalMatch() {
        List<Stadium> sortedStadiums = host.getSortedStadiums();
        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));

        week.getMatches().get(0).setDayWeekAndYear(6, (byte) 51, this.year);
        week.getMatches().get(0).setVenue(sortedStadiums.get(0));

        knockoutPhase.add(week);
    }
}
