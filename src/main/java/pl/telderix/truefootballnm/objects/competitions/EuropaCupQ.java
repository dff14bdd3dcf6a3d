/*
 * Runs the qualifying stage of a continental championship for the national teams of zone 1. A draw
 * fills nine groups, group standings pick the direct qualifiers, and a two-legged play-off round
 * fills the remaining places. draw builds the groups and calls initSchedule at once, which turns
 * each group into dated weeks of matches stored in groupPhase; getTodayMatches and getMatches then
 * read matches back from there. After the group games, initPlayOffs must run to put the top two of
 * each group plus one further team into qualifiedTeams and to append the two play-off weeks to
 * knockoutPhase. qualifyTeamsFromPlayOffs comes last: it reads the second-leg week to add the four
 * play-off winners, then adjusts country reputations.
 */
package pl.telderix.truefootballnm.objects.competitions;

import android.content.Context;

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
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.objects.schedules.For5Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsA;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsB;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsC;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsD;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsE;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsF;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsG;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsH;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Its state lives in three package-private lists declared near the end of the class. draw,
 * initPlayOffs and qualifyTeamsFromPlayOffs append to them and never clear them, so running any of
 * these twice on one instance adds a second copy of its groups, weeks or teams.
 */
public class EuropaCupQ extends Competition {

    /**
     * Only the identity fields are set here; the group, week and qualified-team lists start empty.
     * The stored year is the one later written on every scheduled match.
     */
    public EuropaCupQ(int year) {
        this.type = CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION;
        this.id = "EC_QUALIFICATION";
        this.year = year;
    }

    /**
     * Builds the draw for the tournament two years after the given year and schedules its groups
     * as a side effect. Both branches give the same shape, which initSchedule and the date tables
     * depend on: eight groups of six and a final group of five, fifty-three slots in all.
     */
    public Draw draw(UserData ud, int year) {
        Draw draw = new Draw();
        List<Team> teams = new ArrayList<>();
        // Nine rows, one per group A to I; each branch sets the row lengths.
        Team[][] groups = new Team[9][];
        // The draw is labelled with the tournament year, so a call with 2014 produces the 2016
        // draw and takes the fixed branch below. Match dates set later use the year field instead
        // of this shifted value.
        year += 2;
        // The host is looked up for the shifted year. In the ranked branch it is removed from the
        // pool, so it is placed in no group.
        Country host = ud.getHost("EUROPA_CUP", year);
        draw.setCompetitionId("EC_QUALIFICATION");
        draw.setYear(year);
        draw.setHost(ud.getHost("EUROPA_CUP", year));

        // For 2016 the line-up is fixed: fifty-three teams listed group by group, in the order
        // they fill the slots.
        if(year == 2016) {
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("KAZ").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("LVA").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("CZE").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("NED").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("ISL").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("TUR").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("AND").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("WAL").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("BIH").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("CYP").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("ISR").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("BEL").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("LUX").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("BLR").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("ESP").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("MKD").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("UKR").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("SVK").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("GEO").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("IRL").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("GER").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("SCO").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("GIB").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("POL").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("EST").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("SVN").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("SMR").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("LTU").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("SUI").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("ENG").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("HUN").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("NIR").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("FRO").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("FIN").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("GRE").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("ROM").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("RUS").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("LIE").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("AUT").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("SWE").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("MNE").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("MDA").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("AZE").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("BUL").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("CRO").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("MLT").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("NOR").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("ITA").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("DEN").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("ARM").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("POR").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("ALB").getNationalTeam());
            teams.add(Zone.getZoneWithId(1,ud.getZones()).getCountry("SRB").getNationalTeam());

            for (int i = 0; i < 9; i ++) {
                if(i<8)
                    groups[i] = new Team[6];
                else
                    groups[i] = new Team[5];

                for (int j = 0; j < groups[i].length; j++) {
                    groups[i][j] = teams.get(0);
                    teams.remove(0);
                }

            }

            // The same arrays set on the draw are passed unchanged to initSchedule below.
            draw.setGroups(groups);

            // These pots are recorded with the draw but play no part in building the groups, which
            // were fixed above. They hold 9, 9, 9, 9, 9 and 8 countries, the same fifty-three
            // teams.
            List<List<Country>> potsDontSort = new ArrayList<>();
            potsDontSort.add(new ArrayList<Country>());
            potsDontSort.get(0).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("ESP"));
            potsDontSort.get(0).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("GER"));
            potsDontSort.get(0).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("NED"));
            potsDontSort.get(0).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("ITA"));
            potsDontSort.get(0).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("ENG"));
            potsDontSort.get(0).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("POR"));
            potsDontSort.get(0).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("GRE"));
            potsDontSort.get(0).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("RUS"));
            potsDontSort.get(0).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("BIH"));
            potsDontSort.add(new ArrayList<Country>());
            potsDontSort.get(1).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("UKR"));
            potsDontSort.get(1).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("CRO"));
            potsDontSort.get(1).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("SWE"));
            potsDontSort.get(1).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("DEN"));
            potsDontSort.get(1).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("SUI"));
            potsDontSort.get(1).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("BEL"));
            potsDontSort.get(1).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("CZE"));
            potsDontSort.get(1).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("HUN"));
            potsDontSort.get(1).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("IRL"));
            potsDontSort.add(new ArrayList<Country>());
            potsDontSort.get(2).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("SRB"));
            potsDontSort.get(2).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("TUR"));
            potsDontSort.get(2).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("SVN"));
            potsDontSort.get(2).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("ISR"));
            potsDontSort.get(2).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("NOR"));
            potsDontSort.get(2).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("SVK"));
            potsDontSort.get(2).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("ROM"));
            potsDontSort.get(2).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("AUT"));
            potsDontSort.get(2).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("POL"));
            potsDontSort.add(new ArrayList<Country>());
            potsDontSort.get(3).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("MNE"));
            potsDontSort.get(3).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("ARM"));
            potsDontSort.get(3).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("SCO"));
            potsDontSort.get(3).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("FIN"));
            potsDontSort.get(3).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("LVA"));
            potsDontSort.get(3).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("WAL"));
            potsDontSort.get(3).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("BUL"));
            potsDontSort.get(3).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("EST"));
            potsDontSort.get(3).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("BLR"));
            potsDontSort.add(new ArrayList<Country>());
            potsDontSort.get(4).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("ISL"));
            potsDontSort.get(4).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("NIR"));
            potsDontSort.get(4).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("ALB"));
            potsDontSort.get(4).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("LTU"));
            potsDontSort.get(4).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("MDA"));
            potsDontSort.get(4).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("MKD"));
            potsDontSort.get(4).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("AZE"));
            potsDontSort.get(4).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("GEO"));
            potsDontSort.get(4).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("CYP"));
            potsDontSort.add(new ArrayList<Country>());
            potsDontSort.get(5).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("LUX"));
            potsDontSort.get(5).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("KAZ"));
            potsDontSort.get(5).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("LIE"));
            potsDontSort.get(5).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("FRO"));
            potsDontSort.get(5).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("MLT"));
            potsDontSort.get(5).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("AND"));
            potsDontSort.get(5).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("SMR"));
            potsDontSort.get(5).add(Zone.getZoneWithId(1,ud.getZones()).getCountry("GIB"));
            draw.setPotsDontSort(potsDontSort);

        } else {

            // Ranked branch: every zone 1 country except the host enters the pool. Copying into a
            // new ArrayList keeps the sort and removals below from touching the zone's own list.
            List<Country> countries = new ArrayList<>();
            countries.addAll(Zone.getZoneWithId(1,ud.getZones()).getCountries());
            countries.remove(host);

            // Sorts by ranking points, highest first. Countries with equal points compare as 0 and
            // keep their earlier order, because Collections.sort is stable.
            Collections.sort(countries, new Comparator<Country>() {
                @Override
                public int compare(Country c1, Country c2) {
                    if (c1.getRankingPoints() > c2.getRankingPoints())
                        return -1;
                    if (c1.getRankingPoints() < c2.getRankingPoints())
                        return 1;

                    return 0;
                }
            });

            // up to 9 countries per pot, strongest first
            List<List<Country>> pots = new ArrayList<>();
            // Each of the six pots takes the strongest remaining countries, up to nine. With 53 in
            // the pool the pots hold 9, 9, 9, 9, 9 and 8; a smaller pool leaves the last pots
            // short or empty. Shuffling after filling keeps pot membership tied to ranking but
            // randomises which group each country reaches.
            for(int i = 0; i < 6; i++) {
                pots.add(new ArrayList<Country>());
                // n is read once before the inner loop because each pass removes from countries. A
                // bound re-read inside the loop would shrink as it ran, and the pot would take
                // fewer than nine countries.
                int n = countries.size();
                for (int j = 0; j < Math.min(9, n); j++) {
                    pots.get(i).add(countries.get(0));
                    countries.remove(0);
                }
                Collections.shuffle(pots.get(i));
            }

            draw.setPots(pots);

            // Group i takes the front country of each shuffled pot in turn, so each group gets at
            // most one team per pot, and slot j holds its pot-j team. With pots of 9, 9, 9, 9, 9
            // and 8, groups A to H take one from each pot. That leaves one country in each of pots
            // 0 to 4 and none in pot 5.
            for(int i = 0; i < 9; i ++) {
                if(i<8)
                    groups[i] = new Team[6];
                else {
                    groups[i] = new Team[5];
                }
                for(int j = 0; j < 6; j++){
                    if(!pots.get(j).isEmpty()) {
                        groups[i][j] = pots.get(j).get(0).getNationalTeam();
                        pots.get(j).remove(0);
                    }
                }
            }

            draw.setGroups(groups);
        }
        // Scheduling follows in both branches, so groupPhase is filled as soon as the draw exists.
        // A second draw on the same instance would add nine more groups.
        initSchedule(groups);
        return draw;
    }

    public void initSchedule(Team[][] groups) {
        // This one array instance is handed to all nine groups.
        int pointingSystem[] = { 1, 2, 3, 3, -1, -1, -1, -1 };
        groupPhase.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroupsABH("A", new For6Teams2RoundsA(),
                groups[0]), pointingSystem));
        groupPhase.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroupsABH("B", new For6Teams2RoundsB(),
                groups[1]), pointingSystem));
        groupPhase.add(new Group("C", Arrays.asList(groups[2]), getWeeksForGroupsCEG("C", new For6Teams2RoundsC(),
                groups[2]), pointingSystem));
        groupPhase.add(new Group("D", Arrays.asList(groups[3]), getWeeksForGroupsDF("D", new For6Teams2RoundsD(),
                groups[3]), pointingSystem));
        groupPhase.add(new Group("E", Arrays.asList(groups[4]), getWeeksForGroupsCEG("E", new For6Teams2RoundsE(),
                groups[4]), pointingSystem));
        groupPhase.add(new Group("F", Arrays.asList(groups[5]), getWeeksForGroupsDF("F", new For6Teams2RoundsF(),
                groups[5]), pointingSystem));
        groupPhase.add(new Group("G", Arrays.asList(groups[6]), getWeeksForGroupsCEG("G", new For6Teams2RoundsG(),
                groups[6]), pointingSystem));
        groupPhase.add(new Group("H", Arrays.asList(groups[7]), getWeeksForGroupsABH("H", new For6Teams2RoundsH(),
                groups[7]), pointingSystem));
        groupPhase.add(new Group("I", Arrays.asList(groups[8]), getWeeksForGroupI("I", new For5Teams2Rounds(),
                groups[8]), pointingSystem));
    }

    /**
     * Builds and dates the matches of a six-team group. schedule.getSchedule() is read as rounds
     * of matches, each match a pair of indexes into teams with the first as the home side. Each
     * round becomes one Week named group_phase_ plus its round number, with the group-match rule.
     * The date table below covers thirty matches: ten rounds of three.
     */
    List<Week> getWeeksForGroupsABH(String groupId, Schedule schedule, Team[] teams) {
        List<Week> result = new ArrayList<>();
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(teams[schedule.getSchedule()[i][j][0]],
                        teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            result.add(week);
        }

        // {day, week} for each match, three matches per round
        int dates[][] = new int[30][2];
        dates[0] = new int[]{3, 37};
        dates[1] = new int[]{3, 37};
        dates[2] = new int[]{3, 37};
        dates[3] = new int[]{6, 41};
        dates[4] = new int[]{6, 41};
        dates[5] = new int[]{6, 41};
        dates[6] = new int[]{2, 42};
        dates[7] = new int[]{2, 42};
        dates[8] = new int[]{2, 42};
        dates[9] = new int[]{1, 46};
        dates[10] = new int[]{1, 46};
        dates[11] = new int[]{1, 46};
        dates[12] = new int[]{7, 65};
        dates[13] = new int[]{7, 65};
        dates[14] = new int[]{7, 65};
        dates[15] = new int[]{6, 76};
        dates[16] = new int[]{6, 76};
        dates[17] = new int[]{6, 76};
        dates[18] = new int[]{5, 88};
        dates[19] = new int[]{5, 88};
        dates[20] = new int[]{5, 88};
        dates[21] = new int[]{1, 88};
        dates[22] = new int[]{1, 88};
        dates[23] = new int[]{1, 88};
        dates[24] = new int[]{7, 93};
        dates[25] = new int[]{7, 93};
        dates[26] = new int[]{7, 93};
        dates[27] = new int[]{3, 94};
        dates[28] = new int[]{3, 94};
        dates[29] = new int[]{3, 94};

        // Round i, match j takes row 3*i+j. Round 0 uses rows 0 to 2, and round 4, match 1 uses
        // row 13, which is day 7 of week 65. A schedule with more than three matches in a round,
        // or more than ten rounds, would index past the table and throw.
        for (int i = 0; i < result.size(); i++) {
            for (int j = 0; j < result.get(i).getMatches().size(); j++) {
                // The year passed is the competition's year field from the constructor. Every week
                // in these tables is under 128, so the byte cast keeps its value.
                result.get(i).getMatches().get(j).setDayWeekAndYear(dates[3 * i + j][0], (byte) dates[3 * i + j][1], year);
                // Each venue comes from the home team's country, which is asked for a stadium
                // given the away team.
                result.get(i).getMatches().get(j).setVenue(result.get(i).getMatches().get(j).getHomeTeam().getCountry().
                        getStadiumForQualifierMatch(result.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return result;
    }

    /**
     * Built exactly like getWeeksForGroupsABH; only the date table differs. Groups C, E and G
     * therefore play on other days: round 0 is day 2 of week 37 here, against day 3 of week 37 for
     * A, B and H.
     */
    List<Week> getWeeksForGroupsCEG(String groupId, Schedule schedule, Team[] teams) {
        List<Week> result = new ArrayList<>();
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(teams[schedule.getSchedule()[i][j][0]],
                        teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            result.add(week);
        }

        // Rounds 1 and 2 both fall in week 41 here, on days 5 and 1, and rounds 6 and 7 on day 7
        // of week 88 and day 3 of week 89.
        int dates[][] = new int[30][2];
        dates[0] = new int[]{2, 37};
        dates[1] = new int[]{2, 37};
        dates[2] = new int[]{2, 37};
        dates[3] = new int[]{5, 41};
        dates[4] = new int[]{5, 41};
        dates[5] = new int[]{5, 41};
        dates[6] = new int[]{1, 41};
        dates[7] = new int[]{1, 41};
        dates[8] = new int[]{1, 41};
        dates[9] = new int[]{7, 46};
        dates[10] = new int[]{7, 46};
        dates[11] = new int[]{7, 46};
        dates[12] = new int[]{6, 65};
        dates[13] = new int[]{6, 65};
        dates[14] = new int[]{6, 65};
        dates[15] = new int[]{1, 76};
        dates[16] = new int[]{1, 76};
        dates[17] = new int[]{1, 76};
        dates[18] = new int[]{7, 88};
        dates[19] = new int[]{7, 88};
        dates[20] = new int[]{7, 88};
        dates[21] = new int[]{3, 89};
        dates[22] = new int[]{3, 89};
        dates[23] = new int[]{3, 89};
        dates[24] = new int[]{6, 93};
        dates[25] = new int[]{6, 93};
        dates[26] = new int[]{6, 93};
        dates[27] = new int[]{2, 94};
        dates[28] = new int[]{2, 94};
        dates[29] = new int[]{2, 94};

        // Dates and venues are set as in the other six-team tables, from row 3*i+j for round i,
        // match j.
        for (int i = 0; i < result.size(); i++) {
            for (int j = 0; j < result.get(i).getMatches().size(); j++) {
                result.get(i).getMatches().get(j).setDayWeekAndYear(dates[3 * i + j][0], (byte) dates[3 * i + j][1], year);
                result.get(i).getMatches().get(j).setVenue(result.get(i).getMatches().get(j).getHomeTeam().getCountry().
                        getStadiumForQualifierMatch(result.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return result;
    }

    /**
     * Schedule for groups D and F, built the same way. Its table opens a week earlier than the
     * others, with round 0 on day 1 of week 36, and round by round it uses the same days and weeks
     * as group I's table.
     */
    List<Week> getWeeksForGroupsDF(String groupId, Schedule schedule, Team[] teams) {
        List<Week> result = new ArrayList<>();
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(teams[schedule.getSchedule()[i][j][0]],
                        teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            result.add(week);
        }

        // Rounds 8 and 9 both sit in week 93, on days 5 and 1.
        int dates[][] = new int[30][2];
        dates[0] = new int[]{1, 36};
        dates[1] = new int[]{1, 36};
        dates[2] = new int[]{1, 36};
        dates[3] = new int[]{7, 41};
        dates[4] = new int[]{7, 41};
        dates[5] = new int[]{7, 41};
        dates[6] = new int[]{3, 42};
        dates[7] = new int[]{3, 42};
        dates[8] = new int[]{3, 42};
        dates[9] = new int[]{6, 46};
        dates[10] = new int[]{6, 46};
        dates[11] = new int[]{6, 46};
        dates[12] = new int[]{1, 65};
        dates[13] = new int[]{1, 65};
        dates[14] = new int[]{1, 65};
        dates[15] = new int[]{7, 76};
        dates[16] = new int[]{7, 76};
        dates[17] = new int[]{7, 76};
        dates[18] = new int[]{6, 88};
        dates[19] = new int[]{6, 88};
        dates[20] = new int[]{6, 88};
        dates[21] = new int[]{2, 89};
        dates[22] = new int[]{2, 89};
        dates[23] = new int[]{2, 89};
        dates[24] = new int[]{5, 93};
        dates[25] = new int[]{5, 93};
        dates[26] = new int[]{5, 93};
        dates[27] = new int[]{1, 93};
        dates[28] = new int[]{1, 93};
        dates[29] = new int[]{1, 93};

        for (int i = 0; i < result.size(); i++) {
            for (int j = 0; j < result.get(i).getMatches().size(); j++) {
                result.get(i).getMatches().get(j).setDayWeekAndYear(dates[3 * i + j][0], (byte) dates[3 * i + j][1], year);
                result.get(i).getMatches().get(j).setVenue(result.get(i).getMatches().get(j).getHomeTeam().getCountry().
                        getStadiumForQualifierMatch(result.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return result;
    }

    /**
     * Builds the five-team group's matches. The twenty-row table indexed by 2*i+j expects
     * For5Teams2Rounds to give at most ten rounds of at most two matches each, so one team sits
     * out each round.
     */
    List<Week> getWeeksForGroupI(String groupId, Schedule schedule, Team[] teams) {
        List<Week> result = new ArrayList<Week>();
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(teams[schedule.getSchedule()[i][j][0]],
                        teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            result.add(week);
        }

        // five-team group: two matches per round
        int dates[][] = new int[20][2];
        dates[0] = new int[]{1, 36};
        dates[1] = new int[]{1, 36};
        dates[2] = new int[]{7, 41};
        dates[3] = new int[]{7, 41};
        dates[4] = new int[]{3, 42};
        dates[5] = new int[]{3, 42};
        dates[6] = new int[]{6, 46};
        dates[7] = new int[]{6, 46};
        dates[8] = new int[]{1, 65};
        dates[9] = new int[]{1, 65};
        dates[10] = new int[]{7, 76};
        dates[11] = new int[]{7, 76};
        dates[12] = new int[]{6, 88};
        dates[13] = new int[]{6, 88};
        dates[14] = new int[]{2, 89};
        dates[15] = new int[]{2, 89};
        dates[16] = new int[]{5, 93};
        dates[17] = new int[]{5, 93};
        dates[18] = new int[]{1, 93};
        dates[19] = new int[]{1, 93};

        // Row 2*i+j takes the place of 3*i+j here. Round 3, match 1 uses row 7, which is day 6 of
        // week 46.
        for (int i = 0; i < result.size(); i++) {
            for (int j = 0; j < result.get(i).getMatches().size(); j++) {
                result.get(i).getMatches().get(j).setDayWeekAndYear(dates[2 * i + j][0], (byte) dates[2 * i + j][1], year);
                result.get(i).getMatches().get(j).setVenue(result.get(i).getMatches().get(j).getHomeTeam().getCountry().
                        getStadiumForQualifierMatch(result.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return result;
    }

    /**
     * Collects the given day's matches from every group first, then from the play-off weeks.
     * knockoutPhase is empty until initPlayOffs runs, so before then only group games can be
     * returned.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> result = new ArrayList<>();

        for (Group group: groupPhase){
            result.addAll(group.getTodayMatches(time));
        }

        for(Week week: knockoutPhase){
            result.addAll(week.getTodayMatches(time));
        }

        return result;
    }

    /**
     * Uses the same delegation with a list of week ids and a team. Which matches are kept is
     * decided by Group.getMatches and Week.getMatches.
     */
    @Override
    public List<Match> getMatches(List<String> weeks, Team team) {
        List<Match> result = new ArrayList<>();

        for(Group group: groupPhase){
            result.addAll(group.getMatches(weeks, team));
        }

        for(Week week: knockoutPhase){
            result.addAll(week.getMatches(weeks, team));
        }

        return result;
    }

    /**
     * Must run once every group game is played, since it reads the final tables. With nine groups
     * it adds eighteen top-two teams and gathers nine further candidates. The best candidate goes
     * straight through, and the other eight are paired into four two-legged ties, so a list that
     * started empty holds nineteen teams afterwards.
     */
    public void initPlayOffs() {
        List<CompetitionRecord> recordsForPlayOffs = new ArrayList<>();
        for (Group group : groupPhase) {
            // getOrder(null) is read as the table in finishing order; places 0 and 1 qualify
            // directly.
            List<CompetitionRecord> order = group.getOrder(null);
            qualifiedTeams.add(order.get(0).getTeam());
            qualifiedTeams.add(order.get(1).getTeam());
            // The extra candidate depends on group size: the third-placed record in the five-team
            // group, and whatever getTeamForECQPlayoff returns in a six-team group. A group of any
            // other size adds nothing, which leaves fewer than nine candidates, and the loop of
            // eight below would then run out.
            if (group.getTeams().size() == 5) {
                recordsForPlayOffs.add(order.get(2));
            }
            else if (group.getTeams().size() == 6) {
                recordsForPlayOffs.add(group.getTeamForECQPlayoff());
            }
        }

        // Ranks candidates by points, counting 3 for a win and 1 for a draw, then by goal
        // difference. Example: 5 wins and 2 draws give 17 points and rank above 4 wins and 4
        // draws, which give 16. Records level on both compare equal and keep their group order, A
        // to I.
        Collections.sort(recordsForPlayOffs, new Comparator<CompetitionRecord>() {
        @Override
        public int compare(CompetitionRecord cr1, CompetitionRecord cr2) {
            if (cr1.getWins()*3 + cr1.getDraws() > cr2.getWins()*3 + cr2.getDraws())
                return -1;
            if (cr1.getWins()*3 + cr1.getDraws() < cr2.getWins()*3 + cr2.getDraws())
                return 1;
            if (cr1.getGoalsScored() - cr1.getGoalsLost() > cr2.getGoalsScored() - cr2.getGoalsLost())
                return -1;
            if (cr1.getGoalsScored() - cr1.getGoalsLost() < cr2.getGoalsScored() - cr2.getGoalsLost())
                return 1;
            return 0;
        }
    });

        // best of these teams qualifies directly, the rest go to the play-offs
        Team teamForBestRanked = recordsForPlayOffs.get(0).getTeam();
        // Removing the leader leaves eight records, exactly what the pot loop below reads. The
        // leader's team is added to qualifiedTeams on the next line.
        recordsForPlayOffs.remove(0);
        qualifiedTeams.add(teamForBestRanked);

        // The remaining eight are re-sorted by country ranking points, highest first, so seeding
        // ignores group form. potA receives the four highest ranked and potB the next four.
        Collections.sort(recordsForPlayOffs, new Comparator<CompetitionRecord>() {
        @Override
        public int compare(CompetitionRecord cr1, CompetitionRecord cr2) {
                Country c1 = cr1.getTeam().getCountry();
                Country c2 = cr2.getTeam().getCountry();

            if (c1.getRankingPoints() > c2.getRankingPoints())
                return -1;
            if (c1.getRankingPoints() < c2.getRankingPoints())
                return 1;
            return 0;
        }
    });

        List<Team> potA = new ArrayList<>();
        List<Team> potB = new ArrayList<>();

        for(int i = 0; i < 8; i++) {
            if(i < 4)
                potA.add(recordsForPlayOffs.get(i).getTeam());
            else
                potB.add(recordsForPlayOffs.get(i).getTeam());
        }

        // Shuffling inside each pot randomises the pairings while keeping every tie between one
        // potA team and one potB team.
        Collections.shuffle(potA);
        Collections.shuffle(potB);
        // Rows 0 to 3 date the first legs in match order and rows 4 to 7 the second legs; all of
        // them fall in weeks 98 and 99.
        int dates[][] = new int[8][2];
        dates[0] = new int[]{5, 98};
        dates[1] = new int[]{6, 98};
        dates[2] = new int[]{7, 98};
        dates[3] = new int[]{7, 98};
        dates[4] = new int[]{1, 98};
        dates[5] = new int[]{2, 99};
        dates[6] = new int[]{3, 99};
        dates[7] = new int[]{3, 99};

        // In the first legs the lower-seeded potB team is at home, paired by index with potA.
        Week playOff1 = new Week("playOff1");
        playOff1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        playOff1.getMatches().add(new Match(potB.get(0), potA.get(0), this));
        playOff1.getMatches().add(new Match(potB.get(1), potA.get(1), this));
        playOff1.getMatches().add(new Match(potB.get(2), potA.get(2), this));
        playOff1.getMatches().add(new Match(potB.get(3), potA.get(3), this));
        for (int i = 0; i < playOff1.getMatches().size(); i++){
            // Row i dates first-leg match i, so the ties at index 2 and 3 share day 7 of week 98.
            playOff1.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year);
            playOff1.getMatches().get(i).setVenue(playOff1.getMatches().get(i).getHomeTeam().getCountry().
                    getStadiumForQualifierMatch(playOff1.getMatches().get(i).getAwayTeam()));
        }
        // playOff1 is added first so that it sits at index 0 and the second leg at index 1, which
        // qualifyTeamsFromPlayOffs relies on.
        this.knockoutPhase.add(playOff1);

        // The second legs repeat the same pairs in the same order with home and away swapped, so
        // match i here is the return of match i in playOff1. This week's rule is the one passed to
        // getAdvancedTeam when winners are read.
        Week playOff2 = new Week("playOff2");
        playOff2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        playOff2.getMatches().add(new Match(potA.get(0), potB.get(0), this));
        playOff2.getMatches().add(new Match(potA.get(1), potB.get(1), this));
        playOff2.getMatches().add(new Match(potA.get(2), potB.get(2), this));
        playOff2.getMatches().add(new Match(potA.get(3), potB.get(3), this));
        for (int i = 0; i < playOff2.getMatches().size(); i++){
            // Offset 4 moves to the second-leg rows: match 0 plays on day 1 of week 98, and
            // matches 1 to 3 in week 99.
            playOff2.getMatches().get(i).setDayWeekAndYear(dates[4 + i][0], (byte) dates[4 + i][1], year);
            playOff2.getMatches().get(i).setVenue(playOff2.getMatches().get(i).getHomeTeam().getCountry().
                    getStadiumForQualifierMatch(playOff2.getMatches().get(i).getAwayTeam()));
        }
        this.knockoutPhase.add(playOff2);
    }

    /**
     * Raises reputation by skill band. A skill from 4 to 6.5 inclusive earns one raise of 10, and
     * a skill of 3.5 or below earns two. Anything else, above 6.5 or strictly between 3.5 and 4,
     * earns none. Example: skill 3 calls raiseReputation twice, skill 5 once, skill 7 not at all.
     */
    void possiblyRaiseReputation(Team team, UserData ud, Context c) {
        if (team.getCountry().getSkill() <= 6.5 && team.getCountry().getSkill() >= 4)
            ud.raiseReputation(team.getCountry(), 10f, c);
        else if (team.getCountry().getSkill() <= 3.5) {
            ud.raiseReputation(team.getCountry(), 10f, c);
            ud.raiseReputation(team.getCountry(), 10f, c);
        }
    }

    /**
     * Only countries with skill 8 or more are lowered; the caller passes only countries that
     * failed to qualify.
     */
    void possiblyLowerReputation(Country country, UserData ud) {
        if (country.getSkill() >= 8)
            ud.lowerReputation(country);
    }

    /**
     * Must run after initPlayOffs has built knockoutPhase and after the second legs are played,
     * since it reads index 1 as the second-leg week. Every team in qualifiedTeams is then offered
     * a raise, including those that qualified from the groups. Afterwards, each zone 1 country
     * whose national team is not in the list is offered a reduction.
     */
    public void qualifyTeamsFromPlayOffs(UserData ud, Context c) {
        // Each tie's winner comes from its second-leg match under the second-leg rule, bringing a
        // list of nineteen to twenty-three.
        for (int i = 0; i < 4; i++) {
            qualifiedTeams.add(knockoutPhase.get(1).getMatches().get(i).
                    getAdvancedTeam(knockoutPhase.get(1).getRule()));
        }

        for (Team t : qualifiedTeams) {
            possiblyRaiseReputation(t, ud, c);
        }

        // Membership is tested with contains on the national team, so the result depends on how
        // Team defines equality.
        for (Country country : Zone.getZoneWithId(1, ud.getZones()).getCountries()) {
            if (!qualifiedTeams.contains(country.getNationalTeam()))
                possiblyLowerReputation(country, ud);
        }

    }

    /**
     * groupPhase is filled by initSchedule, knockoutPhase by initPlayOffs, and qualifiedTeams by
     * initPlayOffs and qualifyTeamsFromPlayOffs. The getters return these lists themselves, so
     * changes made by callers change this competition's state.
     */
    List<Group> groupPhase = new ArrayList<>();
    List<Week> knockoutPhase = new ArrayList<>();
    List<Team> qualifiedTeams = new ArrayList<>();

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    /**
     * Only group phase 1 and knockout phase 1 exist here. The other phase getters return null and
     * the has flags below agree, so callers should test the flag before reading a phase.
     */
    @Override
    public List<Group> getGroupPhase2() {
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
    public List<Group> getGroupPhase3() {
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

    /**
     * Returns 0 whatever country is passed.
     */
    @Override
    public int getCurrentGroupOrWeek(Country countryToCheck) {
        return 0;
    }


    /**
     * Returns the list itself, so teams appended by initPlayOffs and qualifyTeamsFromPlayOffs are
     * visible to earlier callers.
     */
    public List<Team> getQualifiedTeams() {
        return qualifiedTeams;
    }

    /**
     * Replaces the list reference; later qualifying steps append to the list given here.
     */
    public void setQualifiedTeams(List<Team> qualifiedTeams) {
        this.qualifiedTeams = qualifiedTeams;
    }
}
