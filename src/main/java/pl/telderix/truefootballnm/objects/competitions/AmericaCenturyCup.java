/*
 * Runs a sixteen-team national-team cup hosted by one country. draw fills four fixed groups of
 * four and builds each group's dated, venue-assigned weeks in groupPhase. Later, the init methods
 * build the knockout rounds from group standings and earlier results and append them to
 * knockoutPhase. The later rounds find earlier ones by list position, so the calls must follow
 * this order: draw, initQuarterFinals once the groups are played, initSemiFinals once the
 * quarter-finals are played, then init3rdPlaceMatch and initFinalMatch in either order. The match
 * queries merge both lists, groups first.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.util.ArrayList;
import java.util.Arrays;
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
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class AmericaCenturyCup extends Competition {

    /**
     * Filled only by initSchedule, which appends. A second call to draw adds four more groups
     * after the first four.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Position matters: index 0 holds the quarter-finals and index 1 the semi-finals, and the
     * later init methods read them by these indexes.
     */
    List<Week> knockoutPhase = new ArrayList<>();

    /**
     * Supplies the stadium list that every venue number in this class indexes into.
     */
    Country host;

    public AmericaCenturyCup(int year, Country host) {
        type = CompetitionType.CONTINENTAL_CHAMPIONSHIP;
        id = "AMERICA_CENTURY_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * The result does not depend on randomness. The sixteen teams are placed by their order in
     * teamList, so group A is USA, COL, CRC, PAR; B is HAI, PER, BRA, ECU; C is JAM, VEN, MEX,
     * URU; and D is PAN, BOL, ARG, CHI. The year argument goes only into the Draw. Match dates use
     * the year field set by the constructor.
     */
    public Draw draw(UserData userData, int year) {
        Draw draw = new Draw();
        List<Team> teamList = new ArrayList<>();
        Team[][] groups = new Team[4][4];

        draw.setCompetitionId("AMERICA_CENTURY_CUP");
        draw.setYear(year);
        draw.setHost(host);

        // Each country is looked up in a numbered zone from userData. If a zone or country code is
        // not found there, the chained calls fail at that point.
        teamList.add(Zone.getZoneWithId(3, userData.getZones()).getCountry("USA").getNationalTeam());
        teamList.add(Zone.getZoneWithId(2, userData.getZones()).getCountry("COL").getNationalTeam());
        teamList.add(Zone.getZoneWithId(3, userData.getZones()).getCountry("CRC").getNationalTeam());
        teamList.add(Zone.getZoneWithId(2, userData.getZones()).getCountry("PAR").getNationalTeam());
        teamList.add(Zone.getZoneWithId(3, userData.getZones()).getCountry("HAI").getNationalTeam());
        teamList.add(Zone.getZoneWithId(2, userData.getZones()).getCountry("PER").getNationalTeam());
        teamList.add(Zone.getZoneWithId(2, userData.getZones()).getCountry("BRA").getNationalTeam());
        teamList.add(Zone.getZoneWithId(2, userData.getZones()).getCountry("ECU").getNationalTeam());
        teamList.add(Zone.getZoneWithId(3, userData.getZones()).getCountry("JAM").getNationalTeam());
        teamList.add(Zone.getZoneWithId(2, userData.getZones()).getCountry("VEN").getNationalTeam());
        teamList.add(Zone.getZoneWithId(3, userData.getZones()).getCountry("MEX").getNationalTeam());
        teamList.add(Zone.getZoneWithId(2, userData.getZones()).getCountry("URU").getNationalTeam());
        teamList.add(Zone.getZoneWithId(3, userData.getZones()).getCountry("PAN").getNationalTeam());
        teamList.add(Zone.getZoneWithId(2, userData.getZones()).getCountry("BOL").getNationalTeam());
        teamList.add(Zone.getZoneWithId(2, userData.getZones()).getCountry("ARG").getNationalTeam());
        teamList.add(Zone.getZoneWithId(2, userData.getZones()).getCountry("CHI").getNationalTeam());

        // Takes teams from the head of teamList four at a time, emptying it. Exactly sixteen
        // entries are needed for this 4 by 4 fill.
        for (int i = 0; i < 4; i++) {
            groups[i] = new Team[4];
            for (int j = 0; j < groups[i].length; j++) {
                groups[i][j] = teamList.get(0);
                teamList.remove(0);
            }
        }

        draw.setGroups(groups);

        // The pots are recorded on the Draw in the listed order. The group arrays above are not
        // built from them.
        List<List<Country>> pots = new ArrayList<>();

        pots.add(new ArrayList<>());
        pots.get(0).add(Zone.getZoneWithId(3, userData.getZones()).getCountry("USA"));
        pots.get(0).add(Zone.getZoneWithId(2, userData.getZones()).getCountry("ARG"));
        pots.get(0).add(Zone.getZoneWithId(2, userData.getZones()).getCountry("BRA"));
        pots.get(0).add(Zone.getZoneWithId(3, userData.getZones()).getCountry("MEX"));
        pots.add(new ArrayList<>());
        pots.get(1).add(Zone.getZoneWithId(2, userData.getZones()).getCountry("CHI"));
        pots.get(1).add(Zone.getZoneWithId(2, userData.getZones()).getCountry("COL"));
        pots.get(1).add(Zone.getZoneWithId(2, userData.getZones()).getCountry("URU"));
        pots.get(1).add(Zone.getZoneWithId(2, userData.getZones()).getCountry("ECU"));
        pots.add(new ArrayList<>());
        pots.get(2).add(Zone.getZoneWithId(3, userData.getZones()).getCountry("CRC"));
        pots.get(2).add(Zone.getZoneWithId(3, userData.getZones()).getCountry("JAM"));
        pots.get(2).add(Zone.getZoneWithId(3, userData.getZones()).getCountry("PAN"));
        pots.get(2).add(Zone.getZoneWithId(3, userData.getZones()).getCountry("HAI"));
        pots.add(new ArrayList<>());
        pots.get(3).add(Zone.getZoneWithId(2, userData.getZones()).getCountry("PAR"));
        pots.get(3).add(Zone.getZoneWithId(2, userData.getZones()).getCountry("PER"));
        pots.get(3).add(Zone.getZoneWithId(2, userData.getZones()).getCountry("BOL"));
        pots.get(3).add(Zone.getZoneWithId(2, userData.getZones()).getCountry("VEN"));

        draw.setPotsDontSort(pots);
        draw.setGroups(groups);

        // Group weeks are built here, so groupPhase is filled as a side effect of the draw.
        initSchedule(groups);

        return draw;
    }

    /**
     * Expects four rows of teams, one per group A to D in that order. All four groups share the
     * same rankWeights array.
     */
    public void initSchedule(Team[][] draw) {
        Schedule schedule = new For4Teams1Round();
        int[] rankWeights = new int[]{1, 2, -1, -1, -1, -1, -1, -1};

        groupPhase.add(new Group("A", Arrays.asList(draw[0]), getWeeksForGroup("A", schedule, draw[0]), rankWeights));
        groupPhase.add(new Group("B", Arrays.asList(draw[1]), getWeeksForGroup("B", schedule, draw[1]), rankWeights));
        groupPhase.add(new Group("C", Arrays.asList(draw[2]), getWeeksForGroup("C", schedule, draw[2]), rankWeights));
        groupPhase.add(new Group("D", Arrays.asList(draw[3]), getWeeksForGroup("D", schedule, draw[3]), rankWeights));
    }

    /**
     * Builds one Week per round of the schedule and then stamps each match with a date and a
     * stadium taken from the per-group tables below.
     */
    List<Week> getWeeksForGroup(String group, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        List<Stadium> sortedStadiums = host.getSortedStadiums();

        // schedule.getSchedule() is indexed as [week][match][side], where side 0 and side 1 are
        // indexes into teams for the first and second team of the match.
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);

            week.setRule(Rule.GROUP_MATCH);

            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(teams[schedule.getSchedule()[i][j][0]], teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }

        // Each row holds a day and then a week number, in the order setDayWeekAndYear takes them.
        int[][] days = new int[6][2]; // mecz, [ dzień, tydzień ]
        // Venue numbers count from 1 and point into the host's sorted stadium list, so venue 3
        // means sortedStadiums.get(2).
        int[] venues = new int[6]; // mecz, stadion

        // Only group names A to D are covered. For any other name the tables stay zero, and
        // sortedStadiums.get(-1) then throws.
        if (group.equals("A")) {
            days[0] = new int[]{6, 22};
            days[1] = new int[]{7, 22};
            days[2] = new int[]{3, 23};
            days[3] = new int[]{3, 23};
            days[4] = new int[]{7, 23};
            days[5] = new int[]{7, 23};
            venues[0] = 3;
            venues[1] = 7;
            venues[2] = 6;
            venues[3] = 4;
            venues[4] = 2;
            venues[5] = 8;
        } else if (group.equals("B")) {
            days[0] = new int[]{7, 22};
            days[1] = new int[]{7, 22};
            days[2] = new int[]{4, 23};
            days[3] = new int[]{4, 23};
            days[4] = new int[]{1, 23};
            days[5] = new int[]{1, 23};
            venues[0] = 7;
            venues[1] = 2;
            venues[2] = 1;
            venues[3] = 5;
            venues[4] = 4;
            venues[5] = 3;
        } else if (group.equals("C")) {
            days[0] = new int[]{1, 22};
            days[1] = new int[]{1, 22};
            days[2] = new int[]{5, 23};
            days[3] = new int[]{5, 23};
            days[4] = new int[]{2, 24};
            days[5] = new int[]{2, 24};
            venues[0] = 4;
            venues[1] = 8;
            venues[2] = 2;
            venues[3] = 7;
            venues[4] = 1;
            venues[5] = 6;
        } else if (group.equals("D")) {
            days[0] = new int[]{2, 23};
            days[1] = new int[]{2, 23};
            days[2] = new int[]{6, 23};
            days[3] = new int[]{6, 23};
            days[4] = new int[]{3, 24};
            days[5] = new int[]{3, 24};
            venues[0] = 4;
            venues[1] = 8;
            venues[2] = 2;
            venues[3] = 7;
            venues[4] = 1;
            venues[5] = 6;
        }

        for (int i = 0; i < weeks.size(); i++) {
            for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                Match match = weeks.get(i).getMatches().get(j);
                // Flattens week and match into one table index and assumes two matches per week.
                // For example, week 1, match 1 gives k = 3, so for group A that match is dated day
                // 3 of week 23 at stadium 4. The six-entry tables cover at most three such weeks.
                int k = i * 2 + j;
                // The week number is narrowed to a byte. Values in these tables stay between 22
                // and 25.
                match.setDayWeekAndYear(days[k][0], (byte) days[k][1], year);
                weeks.get(i).getMatches().get(j).setVenue(sortedStadiums.get(venues[k] - 1));
            }
        }

        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time currentTime) {
        List<Match> matches = new ArrayList<>();

        for (Group group : groupPhase) {
            matches.addAll(group.getTodayMatches(currentTime));
        }

        for (Week week : knockoutPhase) {
            matches.addAll(week.getTodayMatches(currentTime));
        }

        return matches;
    }

    @Override
    public List<Match> getMatches(List<String> matchesPlayed, Team myTeam) {
        List<Match> matches = new ArrayList<>();

        for (Group group : groupPhase) {
            matches.addAll(group.getMatches(matchesPlayed, myTeam));
        }

        for (Week week : knockoutPhase) {
            matches.addAll(week.getMatches(matchesPlayed, myTeam));
        }

        return matches;
    }

    /**
     * Requires all four groups in groupPhase. It reads the first and second entries of each
     * group's order, which are taken as winner and runner-up.
     */
    public void initQuarterFinals() {
        List<Stadium> sortedStadiums = host.getSortedStadiums();
        // As in the group tables, venue numbers count from 1. Quarter-final 1 is played at
        // sortedStadiums.get(3).
        int[] venues = new int[]{4, 1, 6, 2};
        int[][] days = new int[4][2]; // mecz, [ dzień, tydzień ]
        days[0] = new int[]{5, 24};
        days[1] = new int[]{6, 24};
        days[2] = new int[]{7, 24};
        days[3] = new int[]{7, 24};

        Week week;

        week = new Week("quarterfinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        // The pairings cross groups A with B and C with D: A1 v B2, B1 v A2, D1 v C2, C1 v D2.
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), groupPhase.get(1).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), groupPhase.get(0).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(3).getOrder(null).get(0).getTeam(), groupPhase.get(2).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(2).getOrder(null).get(0).getTeam(), groupPhase.get(3).getOrder(null).get(1).getTeam(), this));

        // Match i takes days[i] and venues[i], so the table order must follow the order the
        // matches are added above.
        for (int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(days[i][0], (byte) days[i][1], year);
            week.getMatches().get(i).setVenue(sortedStadiums.get(venues[i] - 1));
        }

        knockoutPhase.add(week);
    }

    /**
     * Call this after initQuarterFinals and after the quarter-finals are played. It pairs the
     * winners of quarter-finals 1 and 3, then those of 2 and 4, so two teams from one group meet
     * again only in the final.
     */
    public void initSemiFinals() {
        // Both semi-finals take the advancing team from knockoutPhase index 0, using that week's
        // rule to decide ties.
        List<Stadium> sortedStadiums = host.getSortedStadiums();
        int[] venues = new int[]{4, 3};
        int[][] days = new int[2][2]; // mecz, [ dzień, tydzień ]
        days[0] = new int[]{3, 25};
        days[1] = new int[]{4, 25};

        Week week;

        week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));

        for (int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(days[i][0], (byte) days[i][1], year);
            week.getMatches().get(i).setVenue(sortedStadiums.get(venues[i] - 1));
        }

        knockoutPhase.add(week);
    }

    /**
     * Reads knockoutPhase index 1, so it needs initSemiFinals to have run and the semi-finals to
     * have results. It does not depend on whether the final was created first.
     */
    public void init3rdPlaceMatch() {
        List<Stadium> sortedStadiums = host.getSortedStadiums();

        Week week;

        week = new Week("thirdPlaceMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // The two semi-final losers, found with the semi-final week's rule.
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getLostTeam(knockoutPhase.get(1).getRule()), this));
        week.getMatches().get(0).setDayWeekAndYear(7, (byte) 25, year);
        // Index 1 is the second stadium in the host's sorted list.
        week.getMatches().get(0).setVenue(sortedStadiums.get(1));

        knockoutPhase.add(week);
    }

    /**
     * Like the third-place match, it reads the semi-final week at index 1, here taking the
     * advancing teams.
     */
    public void initFinalMatch() {
        List<Stadium> sortedStadiums = host.getSortedStadiums();

        Week week;

        week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        week.getMatches().get(0).setDayWeekAndYear(1, (byte) 25, year);
        // Index 0 is the first stadium in the host's sorted list.
        week.getMatches().get(0).setVenue(sortedStadiums.get(0));

        knockoutPhase.add(week);
    }

    @Override
    public boolean hasGroupPhase1() {
        return true;
    }

    @Override
    public List<Group> getGroupPhase1() {
        // Returns the live list, so changes by the caller affect this competition.
        return groupPhase;
    }

    @Override
    public boolean hasKnockoutPhase1() {
        return true;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        // Returns the live list, whose positions the init methods rely on.
        return knockoutPhase;
    }

    @Override
    public Country getHost() {
        return host;
    }

    @Override
    public int getCurrentGroupOrWeek(Country userCountry) {
        // Returns 0 for every country.
        return 0;
    }

    /**
     * Phases this competition does not have return null rather than an empty list, so callers
     * should check the matching has method first.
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
    public boolean hasKnockoutPhase2() {
        return false;
    }
}
