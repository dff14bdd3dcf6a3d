/*
 * Runs a qualifying competition for the tournament whose host `ud.getHost` returns under
 * "EUROPA_CUP". `draw` ranks the zone-1 nations other than that host into pots and deals them into
 * ten groups. `initSchedule` and the date helpers turn those groups into dated fixtures with
 * venues. Once group results exist, `initPlayOffs` qualifies the group winners and best runners-up
 * and builds a four-path play-off from a separate nation ranking, and `initFinalMatches` pairs
 * that round's winners. `qualifyTeamsFromPlayOffs` then adds the path winners and adjusts
 * reputations. The calls must come in that order, because each one reads the shared lists
 * `groups`, `knockoutPhase` and `qualifiedTeams` at fixed positions that the previous one filled.
 */
package pl.telderix.truefootballnm.objects.competitions;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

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
import pl.telderix.truefootballnm.objects.schedules.For5Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Built by the constructor and filled by `draw`. Every later phase depends on `draw` having run
 * exactly once, since `initSchedule` appends to `groups` rather than replacing it.
 */
public class EuropaCupQ2021 extends Competition
{
        /**
         * After `initSchedule` this holds ten groups in the order A to J. `initPlayOffs` reads
         * each one's final standing to find winners and runners-up.
         */
        List<Group> groups;
        /**
         * Index 0 holds the play-off first round built by `initPlayOffs`, and index 1 holds the
         * path finals built by `initFinalMatches`. Later methods read these fixed indexes, so the
         * order of the calls matters.
         */
        List<Week> knockoutPhase = new ArrayList<Week>();
        /**
         * Filled in three stages: the ten group winners, then the nine best runners-up, then the
         * four play-off winners. `initPlayOffs` also checks it so that nations already through
         * stay out of the play-off paths.
         */
        List<Team> qualifiedTeams = new ArrayList<Team>();

        /**
         * One stadium per play-off path, picked in `initPlayOffs`. `initFinalMatches` reuses them,
         * so both rounds of a path are played at the same venue.
         */
        Stadium venueA, venueB, venueC, venueD;

        /**
         * Leaves `knockoutPhase` and `qualifiedTeams` empty; `groups` stays empty until `draw`
         * runs.
         */
        public EuropaCupQ2021(int year)
        {
                type = CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION;
                id = "EC_QUALIFICATION";
                // All group matches are dated with this value, while play-off matches use `year +
                // 1`.
                this.year = year;
                groups = new ArrayList<>();
        }

        /**
         * Builds the draw for the season after the given year and, as a side effect, fills
         * `groups` through `initSchedule`. The parameter `year` shadows the field and is changed
         * only locally, so the field keeps the constructor's value.
         */
        public Draw draw(UserData ud, int year)
        {
                Draw draw = new Draw();
                List<Team> groupTeams = new ArrayList<>();
                Team[][] teams = new Team[10][];

                // From here on the local `year` means the following season; both the host lookup
                // and the draw's year use it.
                year = year + 1;
                Country host = ud.getHost("EUROPA_CUP", year);
                draw.setCompetitionId("EC_QUALIFICATION");
                draw.setYear(year);
                draw.setHost(ud.getHost("EUROPA_CUP", year));

                List<Country> undiscoveredTeams = new ArrayList<>();
                // Candidates are all countries of the zone with id 1, copied into a new
                // `ArrayList`, so the removal and sorting below leave the zone's own list
                // untouched.
                undiscoveredTeams.addAll(Zone.getZoneWithId(1, ud.getZones()).getCountries());
                // The host takes no part in the draw. If the host is not in the list, `remove`
                // changes nothing and every zone country is drawn.
                undiscoveredTeams.remove(host);
                // Sorts by ranking points, highest first. Equal points compare as 0, and because
                // `Collections.sort` is stable, tied countries keep their order from the zone
                // list.
                Collections.sort(undiscoveredTeams, new Comparator()
                {
                        @Override
                        public int compare(Object o1, Object o2)
                        {
                                Country c1 = (Country) o1;
                                Country c2 = (Country) o2;

                                if (c1.getRankingPoints() > c2.getRankingPoints()) return -1;
                                else if (c1.getRankingPoints() < c2.getRankingPoints()) return 1;
                                return 0;
                        }
                });

                List<List<Country>> pots = new ArrayList<>();

                // Splits the ranked list into six pots of up to ten each: pot 0 gets the ten best,
                // pot 1 the next ten, and so on. With 54 candidates the pots hold 10, 10, 10, 10,
                // 10 and 4; with fewer candidates the last pots are short or empty.
                for (int pot = 0; pot < 6; pot++)
                {
                        pots.add(new ArrayList<Country>());

                        // The size is read once before the inner loop because that loop shrinks
                        // the list. `Math.min` stops it early when fewer than ten countries
                        // remain.
                        int powTeamSize = undiscoveredTeams.size();

                        for (int team = 0; team < Math.min(10, powTeamSize); team++)
                        {
                                // Taking index 0 each time works because each removal shifts the
                                // next-best remaining country to the front.
                                pots.get(pot).add(undiscoveredTeams.get(0));
                                undiscoveredTeams.remove(0);
                        }

                        // The shuffle happens after the pot is filled, so ranking decides which
                        // pot a country lands in and chance decides its group.
                        Collections.shuffle(pots.get(pot));
                }

                draw.setPots(pots);

                // Groups 0 to 5 get five slots and groups 6 to 9 get six. Slot k of every group is
                // filled from pot k, so only the six-team groups draw from pot 5. Since each pot
                // was shuffled, taking index 0 yields a random member of it.
                for (int team = 0; team < 10; team++)
                {
                        if (team < 6)
                                teams[team] = new Team[5];
                        else teams[team] = new Team[6];

                        for (int team2 = 0; team2 < teams[team].length; team2++)
                        {
                                // When a pot has run out, the slot stays null. With 54 candidates,
                                // pots 0 to 4 are emptied exactly by the ten groups and pot 5's
                                // four countries fill the sixth slots of groups 6 to 9, leaving no
                                // null slot.
                                if (!pots.get(team2).isEmpty())
                                {
                                        teams[team][team2] = pots.get(team2).get(0).getNationalTeam();
                                        pots.get(team2).remove(0);
                                        continue;
                                }
                        }
                }

                draw.setGroups(teams);

                // Fixtures are built from the same `teams` array that the draw reports, so group
                // membership and fixtures agree.
                initSchedule(teams);

                return draw;
        }

        public void initSchedule(Team[][] teams)
        {
                // A single array instance is handed to all ten groups.
                int fairPlayPoints[] = {1, 1, 2, 2, -1, -1, -1, -1};

                // `Arrays.asList` gives `Group` a fixed-size list view backed by the row of
                // `teams`, not a separate array.
                groups.add(new Group("A", Arrays.asList(teams[0]), getWeeksForGroupsA("A", new For5Teams2Rounds(), teams[0]), fairPlayPoints));

                groups.add(new Group("B", Arrays.asList(teams[1]), getWeeksForGroupsB("B", new For5Teams2Rounds(), teams[1]), fairPlayPoints));

                groups.add(new Group("C", Arrays.asList(teams[2]), getWeeksForGroupsC("C", new For5Teams2Rounds(), teams[2]), fairPlayPoints));

                groups.add(new Group("D", Arrays.asList(teams[3]), getWeeksForGroupsA("D", new For5Teams2Rounds(), teams[3]), fairPlayPoints));

                groups.add(new Group("E", Arrays.asList(teams[4]), getWeeksForGroupsB("E", new For5Teams2Rounds(), teams[4]), fairPlayPoints));

                groups.add(new Group("F", Arrays.asList(teams[5]), getWeeksForGroupsC("F", new For5Teams2Rounds(), teams[5]), fairPlayPoints));

                groups.add(new Group("G", Arrays.asList(teams[6]), getWeeksForGroupsGJ("G", new For6Teams2Rounds(), teams[6]), fairPlayPoints));

                groups.add(new Group("H", Arrays.asList(teams[7]), getWeeksForGroupsEH("H", new For6Teams2Rounds(), teams[7]), fairPlayPoints));

                groups.add(new Group("I", Arrays.asList(teams[8]), getWeeksForGroupsFI("I", new For6Teams2Rounds(), teams[8]), fairPlayPoints));

                groups.add(new Group("J", Arrays.asList(teams[9]), getWeeksForGroupsGJ("J", new For6Teams2Rounds(), teams[9]), fairPlayPoints));
        }

        /**
         * Builds the matches of one group from a schedule, then dates each match from a fixed
         * table and assigns a stadium in the home team's country.
         */
        List<Week> getWeeksForGroupsA(String group, Schedule schedule, Team[] teamsS)
        {
                List<Week> weeks = new ArrayList<>();

                // `getSchedule()` is indexed as [round][match][side], where sides 0 and 1 are
                // indexes into `teamsS`. A pair {2, 4} makes a match between `teamsS[2]` and
                // `teamsS[4]`.
                for (int week = 0; week < schedule.getSchedule().length; week++)
                {
                        Week w = new Week("group_phase_" + week);
                        w.setRule(Rule.GROUP_MATCH);

                        for (int match = 0; match < schedule.getSchedule()[week].length; match++)
                        {
                                Match m = new Match(teamsS[schedule.getSchedule()[week][match][0]], teamsS[schedule.getSchedule()[week][match][1]], this);
                                w.getMatches().add(m);
                        }

                        weeks.add(w);
                }

                // Row n dates the nth match in overall order. Column 0 goes to the day argument of
                // `setDayWeekAndYear` and column 1, cast to byte, to the week argument. Rows come
                // in pairs because each round has two matches, and both matches of a round share a
                // date.
                int[][] schedule2;
                schedule2 = new int[20][2];
                schedule2[0] = new int[]{5, 12};
                schedule2[1] = new int[]{5, 12};
                schedule2[2] = new int[]{1, 12};
                schedule2[3] = new int[]{1, 12};
                schedule2[4] = new int[]{6, 24};
                schedule2[5] = new int[]{6, 24};
                schedule2[6] = new int[]{2, 25};
                schedule2[7] = new int[]{2, 25};
                schedule2[8] = new int[]{5, 36};
                schedule2[9] = new int[]{5, 36};
                schedule2[10] = new int[]{1, 36};
                schedule2[11] = new int[]{1, 36};
                schedule2[12] = new int[]{5, 41};
                schedule2[13] = new int[]{5, 41};
                schedule2[14] = new int[]{1, 41};
                schedule2[15] = new int[]{1, 41};
                schedule2[16] = new int[]{5, 46};
                schedule2[17] = new int[]{5, 46};
                schedule2[18] = new int[]{1, 46};
                schedule2[19] = new int[]{1, 46};

                for (int week = 0; week < weeks.size(); week++)
                {
                        for (int match = 0; match < weeks.get(week).getMatches().size(); match++)
                        {
                                Match m = weeks.get(week).getMatches().get(match);
                                // The overall index assumes at most two matches per round: round
                                // 3, match 1 gives 3 * 2 + 1 = 7, which is row {2, 25}. More than
                                // ten rounds would read past the 20 rows and throw
                                // `ArrayIndexOutOfBoundsException`; a third match per round would
                                // reuse the next round's row.
                                int additionalDay = week * 2 + match;
                                // Dated with the field `year`, not the following season that
                                // `draw` used for the host.
                                m.setDayWeekAndYear(schedule2[additionalDay][0], (byte) schedule2[additionalDay][1], year);
                                // The home team's country picks the stadium given the opponent, so
                                // every slot of `teamsS` used by the schedule must hold a team,
                                // not null.
                                weeks.get(week).getMatches().get(match).setVenue(weeks.get(week).getMatches().get(match).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(week).getMatches().get(match).getAwayTeam()));
                        }
                }

                return weeks;
        }

        /**
         * Same construction as `getWeeksForGroupsA`; only the date table differs.
         */
        List<Week> getWeeksForGroupsB(String group, Schedule schedule, Team[] teamsS)
        {
                List<Week> weeks = new ArrayList<>();

                for (int week = 0; week < schedule.getSchedule().length; week++)
                {
                        Week w = new Week("group_phase_" + week);
                        w.setRule(Rule.GROUP_MATCH);

                        for (int match = 0; match < schedule.getSchedule()[week].length; match++)
                        {
                                Match m = new Match(teamsS[schedule.getSchedule()[week][match][0]], teamsS[schedule.getSchedule()[week][match][1]], this);
                                w.getMatches().add(m);
                        }

                        weeks.add(w);
                }

                // Every day is one higher than in group A's table. Rounds 1, 5, 7 and 9 fall one
                // week later than in A, while rounds 0 and 2, for example, keep A's weeks 12 and
                // 24.
                int[][] schedule2;
                schedule2 = new int[20][2];
                schedule2[0] = new int[]{6, 12};
                schedule2[1] = new int[]{6, 12};
                schedule2[2] = new int[]{2, 13};
                schedule2[3] = new int[]{2, 13};
                schedule2[4] = new int[]{7, 24};
                schedule2[5] = new int[]{7, 24};
                schedule2[6] = new int[]{3, 25};
                schedule2[7] = new int[]{3, 25};
                schedule2[8] = new int[]{6, 36};
                schedule2[9] = new int[]{6, 36};
                schedule2[10] = new int[]{2, 37};
                schedule2[11] = new int[]{2, 37};
                schedule2[12] = new int[]{6, 41};
                schedule2[13] = new int[]{6, 41};
                schedule2[14] = new int[]{2, 42};
                schedule2[15] = new int[]{2, 42};
                schedule2[16] = new int[]{6, 46};
                schedule2[17] = new int[]{6, 46};
                schedule2[18] = new int[]{2, 47};
                schedule2[19] = new int[]{2, 47};

                for (int week = 0; week < weeks.size(); week++)
                {
                        for (int match = 0; match < weeks.get(week).getMatches().size(); match++)
                        {
                                Match m = weeks.get(week).getMatches().get(match);
                                // Same two-match indexing as group A: round 4, match 0 gives 8,
                                // which is row {6, 36}.
                                int additionalDay = week * 2 + match;
                                m.setDayWeekAndYear(schedule2[additionalDay][0], (byte) schedule2[additionalDay][1], year);
                                weeks.get(week).getMatches().get(match).setVenue(weeks.get(week).getMatches().get(match).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(week).getMatches().get(match).getAwayTeam()));
                        }
                }

                return weeks;
        }

        /**
         * Same construction as `getWeeksForGroupsA`; used for groups C and F.
         */
        List<Week> getWeeksForGroupsC(String group, Schedule schedule, Team[] teamsS)
        {
                List<Week> weeks = new ArrayList<>();

                for (int week = 0; week < schedule.getSchedule().length; week++)
                {
                        Week w = new Week("group_phase_" + week);
                        w.setRule(Rule.GROUP_MATCH);

                        for (int match = 0; match < schedule.getSchedule()[week].length; match++)
                        {
                                Match m = new Match(teamsS[schedule.getSchedule()[week][match][0]], teamsS[schedule.getSchedule()[week][match][1]], this);
                                w.getMatches().add(m);
                        }

                        weeks.add(w);
                }

                // Uses group B's weeks throughout. Days are one higher than B's except in rounds 2
                // and 3, which reuse group A's {6, 24} and {2, 25}.
                int[][] schedule2;
                schedule2 = new int[20][2];
                schedule2[0] = new int[]{7, 12};
                schedule2[1] = new int[]{7, 12};
                schedule2[2] = new int[]{3, 13};
                schedule2[3] = new int[]{3, 13};
                schedule2[4] = new int[]{6, 24};
                schedule2[5] = new int[]{6, 24};
                schedule2[6] = new int[]{2, 25};
                schedule2[7] = new int[]{2, 25};
                schedule2[8] = new int[]{7, 36};
                schedule2[9] = new int[]{7, 36};
                schedule2[10] = new int[]{3, 37};
                schedule2[11] = new int[]{3, 37};
                schedule2[12] = new int[]{7, 41};
                schedule2[13] = new int[]{7, 41};
                schedule2[14] = new int[]{3, 42};
                schedule2[15] = new int[]{3, 42};
                schedule2[16] = new int[]{7, 46};
                schedule2[17] = new int[]{7, 46};
                schedule2[18] = new int[]{3, 47};
                schedule2[19] = new int[]{3, 47};

                for (int week = 0; week < weeks.size(); week++)
                {
                        for (int match = 0; match < weeks.get(week).getMatches().size(); match++)
                        {
                                Match m = weeks.get(week).getMatches().get(match);
                                // Round 2, match 1 gives 2 * 2 + 1 = 5, which is row {6, 24}.
                                int additionalDay = week * 2 + match;
                                m.setDayWeekAndYear(schedule2[additionalDay][0], (byte) schedule2[additionalDay][1], year);
                                weeks.get(week).getMatches().get(match).setVenue(weeks.get(week).getMatches().get(match).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(week).getMatches().get(match).getAwayTeam()));
                        }
                }

                return weeks;
        }

        /**
         * Six-team version of the date helper, used only for group H. Each round of the six-team
         * schedule holds three matches.
         */
        List<Week> getWeeksForGroupsEH(String group, Schedule schedule, Team[] teamsS)
        {
                List<Week> weeks = new ArrayList<>();

                for (int week = 0; week < schedule.getSchedule().length; week++)
                {
                        Week w = new Week("group_phase_" + week);
                        w.setRule(Rule.GROUP_MATCH);

                        for (int match = 0; match < schedule.getSchedule()[week].length; match++)
                        {
                                Match m = new Match(teamsS[schedule.getSchedule()[week][match][0]], teamsS[schedule.getSchedule()[week][match][1]], this);
                                w.getMatches().add(m);
                        }

                        weeks.add(w);
                }

                // The ten round dates are exactly those of group A's table, each repeated three
                // times because a round has three matches.
                int[][] schedule2;
                schedule2 = new int[30][2];
                schedule2[0] = new int[]{5, 12};
                schedule2[1] = new int[]{5, 12};
                schedule2[2] = new int[]{5, 12};
                schedule2[3] = new int[]{1, 12};
                schedule2[4] = new int[]{1, 12};
                schedule2[5] = new int[]{1, 12};
                schedule2[6] = new int[]{6, 24};
                schedule2[7] = new int[]{6, 24};
                schedule2[8] = new int[]{6, 24};
                schedule2[9] = new int[]{2, 25};
                schedule2[10] = new int[]{2, 25};
                schedule2[11] = new int[]{2, 25};
                schedule2[12] = new int[]{5, 36};
                schedule2[13] = new int[]{5, 36};
                schedule2[14] = new int[]{5, 36};
                schedule2[15] = new int[]{1, 36};
                schedule2[16] = new int[]{1, 36};
                schedule2[17] = new int[]{1, 36};
                schedule2[18] = new int[]{5, 41};
                schedule2[19] = new int[]{5, 41};
                schedule2[20] = new int[]{5, 41};
                schedule2[21] = new int[]{1, 41};
                schedule2[22] = new int[]{1, 41};
                schedule2[23] = new int[]{1, 41};
                schedule2[24] = new int[]{5, 46};
                schedule2[25] = new int[]{5, 46};
                schedule2[26] = new int[]{5, 46};
                schedule2[27] = new int[]{1, 46};
                schedule2[28] = new int[]{1, 46};
                schedule2[29] = new int[]{1, 46};

                for (int week = 0; week < weeks.size(); week++)
                {
                        for (int match = 0; match < weeks.get(week).getMatches().size(); match++)
                        {
                                Match m = weeks.get(week).getMatches().get(match);
                                // Three matches per round: round 4, match 2 gives 4 * 3 + 2 = 14,
                                // which is row {5, 36}. More than ten rounds or more than three
                                // matches per round would read past the 30 rows or reuse another
                                // round's row.
                                int additionalDay = week * 3 + match;
                                m.setDayWeekAndYear(schedule2[additionalDay][0], (byte) schedule2[additionalDay][1], year);
                                weeks.get(week).getMatches().get(match).setVenue(weeks.get(week).getMatches().get(match).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(week).getMatches().get(match).getAwayTeam()));
                        }
                }

                return weeks;
        }

        /**
         * Six-team date helper used only for group I.
         */
        List<Week> getWeeksForGroupsFI(String group, Schedule schedule, Team[] teamsS)
        {
                List<Week> weeks = new ArrayList<>();

                for (int week = 0; week < schedule.getSchedule().length; week++)
                {
                        Week w = new Week("group_phase_" + week);
                        w.setRule(Rule.GROUP_MATCH);

                        for (int match = 0; match < schedule.getSchedule()[week].length; match++)
                        {
                                Match m = new Match(teamsS[schedule.getSchedule()[week][match][0]], teamsS[schedule.getSchedule()[week][match][1]], this);
                                w.getMatches().add(m);
                        }

                        weeks.add(w);
                }

                // Its round dates match group B's table, each repeated three times.
                int[][] schedule2;
                schedule2 = new int[30][2];
                schedule2[0] = new int[]{6, 12};
                schedule2[1] = new int[]{6, 12};
                schedule2[2] = new int[]{6, 12};
                schedule2[3] = new int[]{2, 13};
                schedule2[4] = new int[]{2, 13};
                schedule2[5] = new int[]{2, 13};
                schedule2[6] = new int[]{7, 24};
                schedule2[7] = new int[]{7, 24};
                schedule2[8] = new int[]{7, 24};
                schedule2[9] = new int[]{3, 25};
                schedule2[10] = new int[]{3, 25};
                schedule2[11] = new int[]{3, 25};
                schedule2[12] = new int[]{6, 36};
                schedule2[13] = new int[]{6, 36};
                schedule2[14] = new int[]{6, 36};
                schedule2[15] = new int[]{2, 37};
                schedule2[16] = new int[]{2, 37};
                schedule2[17] = new int[]{2, 37};
                schedule2[18] = new int[]{6, 41};
                schedule2[19] = new int[]{6, 41};
                schedule2[20] = new int[]{6, 41};
                schedule2[21] = new int[]{2, 42};
                schedule2[22] = new int[]{2, 42};
                schedule2[23] = new int[]{2, 42};
                schedule2[24] = new int[]{6, 46};
                schedule2[25] = new int[]{6, 46};
                schedule2[26] = new int[]{6, 46};
                schedule2[27] = new int[]{2, 47};
                schedule2[28] = new int[]{2, 47};
                schedule2[29] = new int[]{2, 47};

                for (int week = 0; week < weeks.size(); week++)
                {
                        for (int match = 0; match < weeks.get(week).getMatches().size(); match++)
                        {
                                Match m = weeks.get(week).getMatches().get(match);
                                // Round 1, match 0 gives 1 * 3 + 0 = 3, which is row {2, 13}.
                                int additionalDay = week * 3 + match;
                                m.setDayWeekAndYear(schedule2[additionalDay][0], (byte) schedule2[additionalDay][1], year);
                                weeks.get(week).getMatches().get(match).setVenue(weeks.get(week).getMatches().get(match).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(week).getMatches().get(match).getAwayTeam()));
                        }
                }

                return weeks;
        }

        /**
         * Six-team date helper shared by groups G and J, so those two groups play on the same
         * days.
         */
        List<Week> getWeeksForGroupsGJ(String group, Schedule schedule, Team[] teamsS)
        {
                List<Week> weeks = new ArrayList<>();

                for (int week = 0; week < schedule.getSchedule().length; week++)
                {
                        Week w = new Week("group_phase_" + week);
                        w.setRule(Rule.GROUP_MATCH);

                        for (int match = 0; match < schedule.getSchedule()[week].length; match++)
                        {
                                Match m = new Match(teamsS[schedule.getSchedule()[week][match][0]], teamsS[schedule.getSchedule()[week][match][1]], this);
                                w.getMatches().add(m);
                        }

                        weeks.add(w);
                }

                // Weeks follow group B's table, and every day is one higher than B's, giving days
                // 7 and 3 in every pair of rounds.
                int[][] schedule2;
                schedule2 = new int[30][2];
                schedule2[0] = new int[]{7, 12};
                schedule2[1] = new int[]{7, 12};
                schedule2[2] = new int[]{7, 12};
                schedule2[3] = new int[]{3, 13};
                schedule2[4] = new int[]{3, 13};
                schedule2[5] = new int[]{3, 13};
                schedule2[6] = new int[]{7, 24};
                schedule2[7] = new int[]{7, 24};
                schedule2[8] = new int[]{7, 24};
                schedule2[9] = new int[]{3, 25};
                schedule2[10] = new int[]{3, 25};
                schedule2[11] = new int[]{3, 25};
                schedule2[12] = new int[]{7, 36};
                schedule2[13] = new int[]{7, 36};
                schedule2[14] = new int[]{7, 36};
                schedule2[15] = new int[]{3, 37};
                schedule2[16] = new int[]{3, 37};
                schedule2[17] = new int[]{3, 37};
                schedule2[18] = new int[]{7, 41};
                schedule2[19] = new int[]{7, 41};
                schedule2[20] = new int[]{7, 41};
                schedule2[21] = new int[]{3, 42};
                schedule2[22] = new int[]{3, 42};
                schedule2[23] = new int[]{3, 42};
                schedule2[24] = new int[]{7, 46};
                schedule2[25] = new int[]{7, 46};
                schedule2[26] = new int[]{7, 46};
                schedule2[27] = new int[]{3, 47};
                schedule2[28] = new int[]{3, 47};
                schedule2[29] = new int[]{3, 47};

                for (int week = 0; week < weeks.size(); week++)
                {
                        for (int match = 0; match < weeks.get(week).getMatches().size(); match++)
                        {
                                Match m = weeks.get(week).getMatches().get(match);
                                // Round 9, match 2 gives 9 * 3 + 2 = 29, the last row, {3, 47}.
                                int additionalDay = week * 3 + match;
                                m.setDayWeekAndYear(schedule2[additionalDay][0], (byte) schedule2[additionalDay][1], year);
                                weeks.get(week).getMatches().get(match).setVenue(weeks.get(week).getMatches().get(match).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(week).getMatches().get(match).getAwayTeam()));
                        }
                }

                return weeks;
        }

        /**
         * Gathers the day's matches from every group first, then from every knockout week. Before
         * `initPlayOffs` runs, `knockoutPhase` is empty and only group matches come back.
         */
        @Override
        public List<Match> getTodayMatches(Time time)
        {
                List<Match> todayMatches = new ArrayList<>();

                for (Group group : groups)
                        todayMatches.addAll(group.getTodayMatches(time));

                for (Week week : knockoutPhase)
                        todayMatches.addAll(week.getTodayMatches(time));

                return todayMatches;
        }

        /**
         * Passes the date list and team filter through to each `Group` and `Week`, which decide
         * what matches. Results are concatenated, groups first.
         */
        @Override
        public List<Match> getMatches(List<String> date, Team team)
        {
                List<Match> matches = new ArrayList<>();

                for (Group group : groups)
                        matches.addAll(group.getMatches(date, team));

                for (Week week : knockoutPhase)
                        matches.addAll(week.getMatches(date, team));

                return matches;
        }

        /**
         * Returns 0 for every country.
         */
        @Override
        public int getCurrentGroupOrWeek(Country country)
        {
                return 0;
        }

        /**
         * Must run after all group matches have results. Adds the group winners and the nine best
         * runners-up to `qualifiedTeams`, then fills four play-off paths of four nations from
         * `nationsLeagueOrder`. That list must have at least 55 entries, because the path loops
         * read up to index 54.
         */
        public void initPlayOffs(List<Country> nationsLeagueOrder, UserData ud)
        {
                List<CompetitionRecord> recordsOfSecondPlaced = new ArrayList<>();

                for (Group group : groups)
                {
                        // Index 0 of the standing is taken as the winner and index 1 as the
                        // runner-up, so every group must hold at least two records.
                        List<CompetitionRecord> order = group.getOrder(null);
                        qualifiedTeams.add(order.get(0).getTeam());
                        recordsOfSecondPlaced.add(order.get(1));
                }

                // Runners-up are ranked by points (3 per win, 1 per draw), then by goal
                // difference. For example, 5 wins, 2 draws and goals 14:6 give 17 points and +8.
                // Raw totals are compared without adjustment for group size. Full ties keep group
                // order A to J, since the sort is stable.
                Collections.sort(recordsOfSecondPlaced, new Comparator()
                {
                        @Override
                        public int compare(Object o1, Object o2)
                        {
                                CompetitionRecord r1 = (CompetitionRecord) o1;
                                CompetitionRecord r2 = (CompetitionRecord) o2;

                                int p1 = r1.getWins() * 3 + r1.getDraws();
                                int p2 = r2.getWins() * 3 + r2.getDraws();

                                if (p1 > p2) return -1;
                                else if (p1 < p2) return 1;
                                else
                                {
                                        int diff1 = r1.getGoalsScored() - r1.getGoalsLost();
                                        int diff2 = r2.getGoalsScored() - r2.getGoalsLost();

                                        if (diff1 > diff2) return -1;
                                        else if (diff1 < diff2) return 1;
                                        return 0;
                                }
                        }
                });

                // Only nine runners-up are added. With ten groups, the lowest-ranked one stays out
                // of `qualifiedTeams` and so remains eligible for the play-off paths below.
                for (int i = 0; i < 9; i++)
                {
                        Team team = recordsOfSecondPlaced.get(i).getTeam();
                        qualifiedTeams.add(team);
                }

                // Host of the following season. It is skipped in every path, as it was in the
                // draw.
                Country host = ud.getHost("EUROPA_CUP", year + 1);

                List<Team> a = new ArrayList<>();
                List<Team> b = new ArrayList<>();
                List<Team> c = new ArrayList<>();
                List<Team> d = new ArrayList<>();

                // Prints the ranking, and further down the paths, to standard output; nothing else
                // reads this output.
                System.out.println("NATIONS CUP ORDER:");

                for (int i = 0; i < nationsLeagueOrder.size(); i++)
                {
                        System.out.println(i + ". " + nationsLeagueOrder.get(i).getCode());
                }

                // First pass: each path takes, in ranking order, up to four nations from its own
                // block of sixteen (0 to 15, 16 to 31, 32 to 47), skipping the host and nations
                // already qualified. It stops as soon as it has four.
                for (int i = 0; i < 16; i++)
                {
                        if (!host.equals(nationsLeagueOrder.get(i)))
                                if (!qualifiedTeams.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                        a.add(nationsLeagueOrder.get(i).getNationalTeam());

                        if (a.size() == 4) break;
                }

                for (int i = 16; i < 32; i++)
                {
                        if (!host.equals(nationsLeagueOrder.get(i)))
                                if (!qualifiedTeams.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                        b.add(nationsLeagueOrder.get(i).getNationalTeam());

                        if (b.size() == 4) break;
                }

                for (int i = 32; i < 48; i++)
                {
                        if (!host.equals(nationsLeagueOrder.get(i)))
                                if (!qualifiedTeams.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                        c.add(nationsLeagueOrder.get(i).getNationalTeam());

                        if (c.size() == 4) break;
                }

                // Block d has only the seven entries 48 to 54. If three of them are qualified or
                // the host, exactly four remain; one more exclusion leaves d short.
                for (int i = 48; i < 55; i++)
                {
                        if (!host.equals(nationsLeagueOrder.get(i)))
                                if (!qualifiedTeams.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                        d.add(nationsLeagueOrder.get(i).getNationalTeam());

                        if (d.size() == 4) break;
                }


                System.out.println("PLAYOFF A:");
                for (int i = 0; i < a.size(); i++)
                {
                        System.out.println(i + ". " + a.get(i).getCountry().getCode());
                }

                System.out.println("PLAYOFF B:");
                for (int i = 0; i < b.size(); i++)
                {
                        System.out.println(i + ". " + b.get(i).getCountry().getCode());
                }

                System.out.println("PLAYOFF C:");
                for (int i = 0; i < c.size(); i++)
                {
                        System.out.println(i + ". " + c.get(i).getCountry().getCode());
                }

                System.out.println("PLAYOFF D:");
                for (int i = 0; i < d.size(); i++)
                {
                        System.out.println(i + ". " + d.get(i).getCountry().getCode());
                }

                // Second pass: short paths are topped up in the order a, b, c, d. A path never
                // takes from a block ranked above its own, and any nation already in a path is
                // skipped. Because a tops up first, it may take a nation from a lower block that c
                // or d would later need. For example, if 13 of the 16 in block 0 to 15 are already
                // qualified, a holds 3 here and takes the first eligible nation from index 16 on
                // that is not in b, c or d.
                if (a.size() < 4)
                {
                        // Starting at 0 only revisits nations already excluded or already in a, so
                        // in effect a borrows from index 16 onward.
                        for (int i = 0; i < 55; i++)
                        {
                                if (!host.equals(nationsLeagueOrder.get(i)))
                                        if (!qualifiedTeams.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                if (!a.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                        if (!b.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                                if (!c.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                                        if (!d.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                                                a.add(nationsLeagueOrder.get(i).getNationalTeam());

                                if (a.size() == 4) break;
                        }
                }

                if (b.size() < 4)
                {
                        // b scans 16 to 54, so it can borrow only from blocks c and d.
                        for (int i = 16; i < 55; i++)
                        {
                                if (!host.equals(nationsLeagueOrder.get(i)))
                                        if (!qualifiedTeams.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                if (!a.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                        if (!b.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                                if (!c.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                                        if (!d.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                                                b.add(nationsLeagueOrder.get(i).getNationalTeam());

                                if (b.size() == 4) break;
                        }
                }

                if (c.size() < 4)
                {
                        // c scans 32 to 54, so it can borrow only from its own block and block d.
                        for (int i = 32; i < 55; i++)
                        {
                                if (!host.equals(nationsLeagueOrder.get(i)))
                                        if (!qualifiedTeams.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                if (!a.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                        if (!b.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                                if (!c.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                                        if (!d.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                                                c.add(nationsLeagueOrder.get(i).getNationalTeam());

                                if (c.size() == 4) break;
                        }
                }

                if (d.size() < 4)
                {
                        // d can only use entries 48 to 54, the same range as its first pass, so
                        // this top-up adds nothing new for it.
                        for (int i = 48; i < 55; i++)
                        {
                                if (!host.equals(nationsLeagueOrder.get(i)))
                                        if (!qualifiedTeams.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                if (!a.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                        if (!b.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                                if (!c.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                                        if (!d.contains(nationsLeagueOrder.get(i).getNationalTeam()))
                                                                                d.add(nationsLeagueOrder.get(i).getNationalTeam());

                                if (d.size() == 4) break;
                        }
                }

                System.out.println("PLAYOFF A:");
                for (int i = 0; i < a.size(); i++)
                {
                        System.out.println(i + ". " + a.get(i).getCountry().getCode());
                }

                System.out.println("PLAYOFF B:");
                for (int i = 0; i < b.size(); i++)
                {
                        System.out.println(i + ". " + b.get(i).getCountry().getCode());
                }

                System.out.println("PLAYOFF C:");
                for (int i = 0; i < c.size(); i++)
                {
                        System.out.println(i + ". " + c.get(i).getCountry().getCode());
                }

                System.out.println("PLAYOFF D:");
                for (int i = 0; i < d.size(); i++)
                {
                        System.out.println(i + ". " + d.get(i).getCountry().getCode());
                }

                // Every path must now hold four teams. With fewer, `nextInt(4)` can pick a missing
                // index, and the `get(3)` calls below throw `IndexOutOfBoundsException`.
                Random random = new Random();

                // The venue is the first stadium, in the order `getSortedStadiums` returns, of a
                // randomly chosen path member's country. The unseeded `Random` makes this choice
                // vary from run to run.
                venueA = a.get(random.nextInt(4)).getCountry().getSortedStadiums().get(0);
                venueB = b.get(random.nextInt(4)).getCountry().getSortedStadiums().get(0);
                venueC = c.get(random.nextInt(4)).getCountry().getSortedStadiums().get(0);
                venueD = d.get(random.nextInt(4)).getCountry().getSortedStadiums().get(0);

                // The week is named "playOff1". `initFinalMatches` passes this week's rule to
                // `getAdvancedTeam` to settle each match.
                Week playOffFirstRound = new Week("playOff" + 1);
                playOffFirstRound.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

                // Within each path, the fourth-listed nation meets the first and the third meets
                // the second. Matches 0 and 1 belong to path a, 2 and 3 to b, 4 and 5 to c, and 6
                // and 7 to d; `initFinalMatches` and the venue loop depend on this order.
                playOffFirstRound.getMatches().add(new Match(a.get(3), a.get(0), this));
                playOffFirstRound.getMatches().add(new Match(a.get(2), a.get(1), this));
                playOffFirstRound.getMatches().add(new Match(b.get(3), b.get(0), this));
                playOffFirstRound.getMatches().add(new Match(b.get(2), b.get(1), this));
                playOffFirstRound.getMatches().add(new Match(c.get(3), c.get(0), this));
                playOffFirstRound.getMatches().add(new Match(c.get(2), c.get(1), this));
                playOffFirstRound.getMatches().add(new Match(d.get(3), d.get(0), this));
                playOffFirstRound.getMatches().add(new Match(d.get(2), d.get(1), this));

                // All eight matches are dated day 5, week 14 of the following season. `i / 2`
                // picks the path, so match 5 gets `venueC` and match 6 gets `venueD`.
                for (int i = 0; i < playOffFirstRound.getMatches().size(); i++)
                {
                        playOffFirstRound.getMatches().get(i).setDayWeekAndYear(5, 14, year + 1);
                        playOffFirstRound.getMatches().get(i).setVenue(i < 2 ? venueA :
                                (i < 4 ? venueB :
                                        (i < 6 ? venueC : venueD)));
                }

                // Becomes index 0 of `knockoutPhase`. A second call would append another first
                // round and add the group qualifiers to `qualifiedTeams` again.
                knockoutPhase.add(playOffFirstRound);
        }

        /**
         * Must run after the first-round matches have results. Pairs the advancing teams of
         * matches 0 and 1, 2 and 3, 4 and 5, and 6 and 7, so final i decides path i, with the
         * winner of each path's fourth-versus-first match listed first.
         */
        public void initFinalMatches()
        {
                Week playOffFinalRound = new Week("finalMatch");
                playOffFinalRound.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

                playOffFinalRound.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
                playOffFinalRound.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
                playOffFinalRound.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(4).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(5).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
                playOffFinalRound.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(6).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(7).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));

                for (int i = 0; i < 4; i++)
                {
                        // All four finals are dated day 1, week 14 of the following season and
                        // played at their path's venue: index 0 at `venueA` up to index 3 at
                        // `venueD`.
                        playOffFinalRound.getMatches().get(i).setDayWeekAndYear(1, 14, year + 1);
                        playOffFinalRound.getMatches().get(i).setVenue(i == 0 ? venueA :
                                (i == 1 ? venueB :
                                        (i == 2 ? venueC : venueD)));
                }

                // Becomes index 1 of `knockoutPhase`, which `qualifyTeamsFromPlayOffs` reads.
                knockoutPhase.add(playOffFinalRound);
        }

        /**
         * Raises reputation by 10 once for a skill from 4 to 6 inclusive, and twice for a skill of
         * 3.5 or lower. Skills above 6, or above 3.5 but below 4, change nothing. For example,
         * skill 3 gives two calls, skill 5 one, and skill 7 none.
         */
        void possiblyRaiseReputation(Team team, UserData ud, Context context)
        {
                if (team.getCountry().getSkill() <= 6 && team.getCountry().getSkill() >= 4)
                        ud.raiseReputation(team.getCountry(), 10f, context);
                else if (team.getCountry().getSkill() <= 3.5)
                {
                        ud.raiseReputation(team.getCountry(), 10f, context);
                        ud.raiseReputation(team.getCountry(), 10f, context);
                }
        }

        void possiblyLowerReputation(Country country, UserData ud)
        {
                // Only countries with skill 8 or more lose reputation, once per call; all others
                // are left unchanged.
                if (country.getSkill() >= 8)
                        ud.lowerReputation(country);
        }

        /**
         * Must run after the path finals have results. Adds the four path winners to
         * `qualifiedTeams`, then raises reputation for every qualified team, so group qualifiers
         * added earlier are rewarded here too.
         */
        public void qualifyTeamsFromPlayOffs(UserData ud, Context context)
        {
                // Assumes exactly four finals at index 1, as built by `initFinalMatches`.
                for (int i = 0; i < 4; i++)
                {
                        qualifiedTeams.add(knockoutPhase.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase.get(1).getRule()));
                }

                // Iterates the complete list, which holds 23 teams when ten groups and four paths
                // were played.
                for (Team t : qualifiedTeams)
                        possiblyRaiseReputation(t, ud, context);

                // Applies to every zone-1 country whose national team is not in qualifiedTeams,
                // except the host, which qualifies without playing.
                Country host = ud.getHost("EUROPA_CUP", year + 1);
                for (Country c : Zone.getZoneWithId(1, ud.getZones()).getCountries())
                {
                        // A country counts as qualified when its national team is found in
                        // `qualifiedTeams` by `contains`, that is, by the `equals` of `Team`.
                        if (!qualifiedTeams.contains(c.getNationalTeam()) && !c.equals(host))
                                possiblyLowerReputation(c, ud);
                }
        }

        /**
         * Returns the field itself, so callers see and can change the groups directly.
         */
        @Override
        public List<Group> getGroupPhase1()
        {
                return groups;
        }

        /**
         * Only the first group phase and the first knockout phase exist. The other phase accessors
         * return null, which matches the has-flags below.
         */
        @Override
        public List<Group> getGroupPhase2()
        {
                return null;
        }

        @Override
        public List<Group> getGroupPhase3()
        {
                return null;
        }

        /**
         * Holds at most the two play-off weeks: the first round, then the path finals.
         */
        @Override
        public List<Week> getKnockoutPhase1()
        {
                return knockoutPhase;
        }

        @Override
        public List<Week> getKnockoutPhase2()
        {
                return null;
        }

        @Override
        public List<Week> getKnockoutPhase0()
        {
                return null;
        }

        /**
         * The flags report true only for the two phases this class fills, `groups` and
         * `knockoutPhase`.
         */
        @Override
        public boolean hasGroupPhase1()
        {
                return true;
        }

        @Override
        public boolean hasGroupPhase2()
        {
                return false;
        }

        @Override
        public boolean hasGroupPhase3()
        {
                return false;
        }

        @Override
        public boolean hasKnockoutPhase0()
        {
                return false;
        }

        @Override
        public boolean hasKnockoutPhase1()
        {
                return true;
        }

        @Override
        public boolean hasKnockoutPhase2()
        {
                return false;
        }

        /**
         * Returns the list itself; anything a caller adds is also rewarded by the reputation pass
         * in `qualifyTeamsFromPlayOffs`.
         */
        public List<Team> getQualifiedTeams()
        {
                return qualifiedTeams;
        }

        /**
         * Replaces the list outright. `initPlayOffs` and `qualifyTeamsFromPlayOffs` then append to
         * whatever list was set, and a null list makes them throw `NullPointerException`.
         */
        public void setQualifiedTeams(List<Team> qualifiedTeams)
        {
                this.qualifiedTeams = qualifiedTeams;
        }
}
