/*
 * Runs a 24-team continental championship: the draw fills four pots from the qualified teams,
 * builds six groups of four, and schedules their matches. Each knockout round is then built from
 * the results stored in earlier rounds. Qualified teams are ranked by their country's ranking
 * points, and the host always opens pot one. Group matches come from a four-team single-round
 * schedule, and every match gets a fixed day, week and host stadium. The knockout init methods
 * read knockoutPhase by position, so they must run in this order: round of 16, quarter-finals,
 * semi-finals, then third place and final. The host needs at least four sorted stadiums, because
 * venue numbers 1 to 4 map to stadium indexes 0 to 3.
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

public class AfricaCup2022 extends Competition {

    /**
     * Filled only by initSchedule, in order A to F; initRoundOf16 reads groups by index, for
     * example index 2 is group C.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Positions follow the init calls: 0 round of 16, 1 quarter-finals, 2 semi-finals, 3 third
     * place, 4 final; later rounds fetch earlier ones by these indexes.
     */
    List<Week> knockoutPhase = new ArrayList<>();

    /**
     * Set by the constructor, but draw replaces it with the host stored in UserData, and every
     * scheduling method reads stadiums from it.
     */
    Country host;

    public AfricaCup2022(int year, Country host) {
        // type, id and year are inherited from Competition.
        this.type = CompetitionType.CONTINENTAL_CHAMPIONSHIP;
        this.id = "AFRICA_CUP";

        this.year = year;

        this.host = host;
    }

    /**
     * Builds the draw and also fills groupPhase through initSchedule, so it must run before any
     * knockout init. It needs at least 23 qualified teams besides the host, otherwise the
     * pot-filling loop throws on get(0).
     */
    public Draw draw(UserData user, int year) {
        host = user.getHost("AFRICA_CUP", year);

        Draw draw = new Draw();

        List<Team> qualifiedTeams = user.getACQualifiedTeams();
        // Sorts in descending order of the country's ranking points; Collections.sort is stable,
        // so teams with equal points keep their incoming order.
        Collections.sort(qualifiedTeams, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country c1 = ((Team) o1).getCountry();
                Country c2 = ((Team) o2).getCountry();

                if (c1.getRankingPoints() > c2.getRankingPoints()) return -1;
                else if (c1.getRankingPoints() < c2.getRankingPoints()) return 1;
                else return 0;
            }
        });

        // Removes the host's team so it is not drawn twice; the host is put back at the head of
        // pot one below.
        qualifiedTeams.remove(host.getNationalTeam());

        List<List<Country>> pots = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            pots.add(new ArrayList<>());
            // Pot one takes five seeded teams plus the host, and the other pots take six teams
            // each, so every pot ends with six.
            int size = 6;
            if (i == 0) size = 5;
            for (int j = 0; j < size; j++) {
                // Repeatedly takes the head of the sorted list, so pot one gets the five
                // best-ranked teams, pot two the next six, and so on.
                pots.get(i).add(qualifiedTeams.get(0).getCountry());
                qualifiedTeams.remove(0);
            }
            // Shuffling happens before the host is inserted, so the host stays at index 0 of pot
            // one and always lands in group A's first slot.
            Collections.shuffle(pots.get(i));
            if (i == 0) {
                pots.get(i).add(0, host);
            }
        }

        draw.setCompetitionId("AFRICA_CUP");
        draw.setYear(year);
        draw.setHost(user.getHost("AFRICA_CUP", year));
        draw.setPots(pots);

        List<Team> sortedTeams = new ArrayList<>();
        // Deals round-robin over the pots, taking each pot's head in turn; sortedTeams becomes
        // pot1[0], pot2[0], pot3[0], pot4[0], pot1[1], and so on.
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 4; j++) {
                if (!pots.get(j).isEmpty()) {
                    sortedTeams.add(pots.get(j).get(0).getNationalTeam());
                    pots.get(j).remove(0);
                }
            }
        }
        Team[][] groups = new Team[6][4];
        for (int i = 0; i < sortedTeams.size(); i++) {
            // Each run of four consecutive teams forms one group, one team from each pot in pot
            // order; for example i = 5 puts pot two's second team into groups[1][1].
            groups[i / 4][i % 4] = sortedTeams.get(i);
        }

        // Group weeks get created and dated here, so the matches already exist when the draw is
        // returned.
        initSchedule(groups);

        draw.setGroups(groups);

        return draw;
    }

    /**
     * Appends to groupPhase without clearing it, so a second call would add six more groups after
     * the first six.
     */
    public void initSchedule(Team[][] groups) {
        For4Teams1Round groupSchedule = new For4Teams1Round();

        // Every group gets the same array instance; how its values are read is up to Group.
        int[] pointsSystem = new int[]{1, 2, 3, 3, -1, -1, -1, -1};

        groupPhase.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroup("A", groupSchedule, groups[0]), pointsSystem));
        groupPhase.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroup("B", groupSchedule, groups[1]), pointsSystem));
        groupPhase.add(new Group("C", Arrays.asList(groups[2]), getWeeksForGroup("C", groupSchedule, groups[2]), pointsSystem));
        groupPhase.add(new Group("D", Arrays.asList(groups[3]), getWeeksForGroup("D", groupSchedule, groups[3]), pointsSystem));
        groupPhase.add(new Group("E", Arrays.asList(groups[4]), getWeeksForGroup("E", groupSchedule, groups[4]), pointsSystem));
        groupPhase.add(new Group("F", Arrays.asList(groups[5]), getWeeksForGroup("F", groupSchedule, groups[5]), pointsSystem));
    }

    /**
     * Turns one group's fixtures into dated, venue-assigned matches. The weeks come from the
     * schedule's team-index pairs, and the match slots are looked up by group letter.
     */
    List<Week> getWeeksForGroup(String group, Schedule groupSchedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();

        List<Stadium> sortedStadiums = host.getSortedStadiums();

        // Each schedule round becomes one Week, and every group reuses the names group_phase_0,
        // group_phase_1 and so on.
        for (int i = 0; i < groupSchedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < groupSchedule.getSchedule()[i].length; j++) {
                // The schedule holds positions within teams, so a group's draw slot decides whom
                // it meets in each round.
                Match match = new Match(teams[groupSchedule.getSchedule()[i][j][0]], teams[groupSchedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }

        //{DAY, WEEK}, []^2 <-> []^1
        int days[][] = new int[6][2];
        // Six slots, one per group match. A, C and E use venue numbers 1 and 2, and B, D and F use
        // 3 and 4. An unmatched letter leaves venue 0, and the lookup at index -1 below throws.
        int venues[] = new int[6];
        if (group.equals("A")) {
            days[0] = new int[]{6, 3};
            days[1] = new int[]{6, 3};
            days[2] = new int[]{2, 4};
            days[3] = new int[]{2, 4};
            days[4] = new int[]{5, 4};
            days[5] = new int[]{5, 4};

            venues[0] = 1;
            venues[1] = 2;
            venues[2] = 1;
            venues[3] = 2;
            venues[4] = 1;
            venues[5] = 2;
        } else if (group.equals("B")) {
            days[0] = new int[]{6, 3};
            days[1] = new int[]{6, 3};
            days[2] = new int[]{2, 4};
            days[3] = new int[]{2, 4};
            days[4] = new int[]{5, 4};
            days[5] = new int[]{5, 4};

            venues[0] = 3;
            venues[1] = 4;
            venues[2] = 3;
            venues[3] = 4;
            venues[4] = 3;
            venues[5] = 4;
        } else if (group.equals("C")) {
            days[0] = new int[]{7, 3};
            days[1] = new int[]{7, 3};
            days[2] = new int[]{3, 4};
            days[3] = new int[]{3, 4};
            days[4] = new int[]{6, 4};
            days[5] = new int[]{6, 4};

            venues[0] = 1;
            venues[1] = 2;
            venues[2] = 1;
            venues[3] = 2;
            venues[4] = 1;
            venues[5] = 2;
        } else if (group.equals("D")) {
            days[0] = new int[]{7, 3};
            days[1] = new int[]{7, 3};
            days[2] = new int[]{3, 4};
            days[3] = new int[]{3, 4};
            days[4] = new int[]{6, 4};
            days[5] = new int[]{6, 4};

            venues[0] = 3;
            venues[1] = 4;
            venues[2] = 3;
            venues[3] = 4;
            venues[4] = 3;
            venues[5] = 4;
        } else if (group.equals("E")) {
            days[0] = new int[]{1, 3};
            days[1] = new int[]{1, 3};
            days[2] = new int[]{4, 4};
            days[3] = new int[]{4, 4};
            days[4] = new int[]{7, 4};
            days[5] = new int[]{7, 4};

            venues[0] = 1;
            venues[1] = 2;
            venues[2] = 1;
            venues[3] = 2;
            venues[4] = 1;
            venues[5] = 2;
        } else if (group.equals("F")) {
            days[0] = new int[]{1, 3};
            days[1] = new int[]{1, 3};
            days[2] = new int[]{4, 4};
            days[3] = new int[]{4, 4};
            days[4] = new int[]{7, 4};
            days[5] = new int[]{7, 4};

            venues[0] = 3;
            venues[1] = 4;
            venues[2] = 3;
            venues[3] = 4;
            venues[4] = 3;
            venues[5] = 4;
        }

        for (int i = 0; i < weeks.size(); i++) {
            for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                Match match = weeks.get(i).getMatches().get(j);
                // Assumes two matches per week, three weeks by two giving six slots. For example,
                // week 1 match 0 gives index 2, which for group A is day 2 of week 4 at venue 1,
                // that is sortedStadiums.get(0).
                int matchIndex = i * 2 + j;
                match.setDayWeekAndYear(days[matchIndex][0], (byte) days[matchIndex][1], year);
                weeks.get(i).getMatches().get(j).setVenue(sortedStadiums.get(venues[matchIndex] - 1));
            }
        }

        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> todayMatches = new ArrayList<>();

        for (Group group : groupPhase) {
            todayMatches.addAll(group.getTodayMatches(time));
        }

        for (Week week : knockoutPhase) {
            todayMatches.addAll(week.getTodayMatches(time));
        }

        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> phases, Team team) {
        List<Match> todayMatches = new ArrayList<>();

        for (Group group : groupPhase) {
            todayMatches.addAll(group.getMatches(phases, team));
        }

        for (Week week : knockoutPhase) {
            todayMatches.addAll(week.getMatches(phases, team));
        }

        return todayMatches;
    }

    /**
     * Needs every group's standings to be final. It must be called while knockoutPhase is still
     * empty, because later rounds expect the round of 16 at index 0.
     */
    public void initRoundOf16() {
        List<Stadium> sortedStadiums = host.getSortedStadiums();

        // Venue numbers repeat 1 to 4, so the first four matches and the last four each use all
        // four stadiums once.
        int[] venues = new int[]{1, 2, 3, 4, 1, 2, 3, 4};

        //{DAY, WEEK}, []^2 <-> []^1
        int days[][] = new int[8][2];
        // Matches 0 to 3 are on day 3 of week 5, and matches 4 to 7 on day 4 of week 5.
        days[0] = new int[]{3, 5};
        days[1] = new int[]{3, 5};
        days[2] = new int[]{3, 5};
        days[3] = new int[]{3, 5};
        days[4] = new int[]{4, 5};
        days[5] = new int[]{4, 5};
        days[6] = new int[]{4, 5};
        days[7] = new int[]{4, 5};

        List<CompetitionRecord> thirdPlaceTeams = new ArrayList<>();
        for (Group group : groupPhase) {
            // Index 2 of each group's order is its third-placed record, which gives six candidates
            // for four places.
            thirdPlaceTeams.add(group.getOrder(null).get(2));
        }
        // Ranks third-placed teams by points, computed as three per win plus one per draw, then by
        // goal difference; full ties keep group order A to F. Only slots 0 to 3 are used later.
        Collections.sort(thirdPlaceTeams, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                CompetitionRecord t1 = (CompetitionRecord) o1;
                CompetitionRecord t2 = (CompetitionRecord) o2;

                if (t1.getWins() * 3 + t1.getDraws() > t2.getWins() * 3 + t2.getDraws()) {
                    return -1;
                } else if (t1.getWins() * 3 + t1.getDraws() < t2.getWins() * 3 + t2.getDraws()) {
                    return 1;
                } else {
                    if (t1.getGoalsScored() - t1.getGoalsLost() > t2.getGoalsScored() - t2.getGoalsLost()) {
                        return -1;
                    } else if (t1.getGoalsScored() - t1.getGoalsLost() < t2.getGoalsScored() - t2.getGoalsLost()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            }
        });

        // A third-placed team that would meet its own group's winner swaps places with the next rank.
        int[] winnerGroups = {2, 0, 3, 1};
        // winnerGroups[i] is the group whose winner meets thirdPlaceTeams slot i below: slot 0
        // meets C, slot 1 A, slot 2 D and slot 3 B. A clash at slot 3 swaps with slot 0, because
        // of the modulo.
        for (int i = 0; i < 4; i++)
            if (thirdPlaceTeams.get(i).getTeam().equals(groupPhase.get(winnerGroups[i]).getOrder(null).get(2).getTeam()))
                Collections.swap(thirdPlaceTeams, i, (i + 1) % 4);
        // The order of the matches matters, since the quarter-finals pair match k with match k +
        // 4.
        Week roundOf16 = new Week("roundOf16");
        roundOf16.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Match 0 is the A runner-up against the C runner-up; match 3 is the F winner against the
        // E runner-up; match 7 is the B runner-up against the F runner-up.
        roundOf16.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(1).getTeam(),
                groupPhase.get(2).getOrder(null).get(1).getTeam(), this));
        // Matches 1, 2, 4 and 6 pair the winners of D, B, C and A with third-placed slots 2, 3, 0
        // and 1, which matches winnerGroups above.
        roundOf16.getMatches().add(new Match(groupPhase.get(3).getOrder(null).get(0).getTeam(),
                thirdPlaceTeams.get(2).getTeam(), this));
        roundOf16.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(),
                thirdPlaceTeams.get(3).getTeam(), this));
        roundOf16.getMatches().add(new Match(groupPhase.get(5).getOrder(null).get(0).getTeam(),
                groupPhase.get(4).getOrder(null).get(1).getTeam(), this));
        roundOf16.getMatches().add(new Match(groupPhase.get(2).getOrder(null).get(0).getTeam(),
                thirdPlaceTeams.get(0).getTeam(), this));
        roundOf16.getMatches().add(new Match(groupPhase.get(4).getOrder(null).get(0).getTeam(),
                groupPhase.get(3).getOrder(null).get(1).getTeam(), this));
        roundOf16.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(),
                thirdPlaceTeams.get(1).getTeam(), this));
        roundOf16.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(1).getTeam(),
                groupPhase.get(5).getOrder(null).get(1).getTeam(), this));

        // Match i takes days[i] and venues[i]; both arrays have eight entries, one for each match
        // added above.
        for (int i = 0; i < roundOf16.getMatches().size(); i++) {
            roundOf16.getMatches().get(i).setDayWeekAndYear(days[i][0], (byte) days[i][1], year);
            roundOf16.getMatches().get(i).setVenue(sortedStadiums.get(venues[i] - 1));
        }

        knockoutPhase.add(roundOf16);
    }

    /**
     * Reads the round of 16 at knockoutPhase index 0 and its winners, so those matches must
     * already have results, and this must be the second knockout init.
     */
    public void initQuarterFinals() {
        List<Stadium> sortedStadiums = host.getSortedStadiums();

        int[] venues = new int[]{1, 2, 3, 4};

        //{DAY, WEEK}, []^2 <-> []^1
        int days[][] = new int[4][2];
        // The first two quarter-finals are on day 7 of week 5, and the last two on day 1 of week
        // 5.
        days[0] = new int[]{7, 5};
        days[1] = new int[]{7, 5};
        days[2] = new int[]{1, 5};
        days[3] = new int[]{1, 5};

        Week quarterFinals = new Week("quarterfinals");
        quarterFinals.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Quarter-final k is the winner of round-of-16 match k against the winner of match k + 4;
        // for example, quarter-final 0 is the winner of match 0 against the winner of match 4.
        quarterFinals.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(4).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        quarterFinals.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(5).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        quarterFinals.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(6).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        quarterFinals.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(7).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));

        for (int i = 0; i < quarterFinals.getMatches().size(); i++) {
            quarterFinals.getMatches().get(i).setDayWeekAndYear(days[i][0], (byte) days[i][1], year);
            quarterFinals.getMatches().get(i).setVenue(sortedStadiums.get(venues[i] - 1));
        }

        knockoutPhase.add(quarterFinals);
    }

    /**
     * Reads the quarter-finals at index 1, and must run third, before the third-place match and
     * the final, which read index 2.
     */
    public void initSemiFinals() {
        List<Stadium> sortedStadiums = host.getSortedStadiums();

        int[] venues = new int[]{1, 2};

        //{DAY, WEEK}, []^2 <-> []^1
        int days[][] = new int[2][2];
        days[0] = new int[]{4, 6};
        days[1] = new int[]{5, 6};

        Week semiFinals = new Week("semifinals");
        semiFinals.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Pairs quarter-final 0 with 2 and 1 with 3; winners are decided with the rule stored on
        // the round-of-16 week at index 0.
        semiFinals.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(1).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        semiFinals.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(1).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));

        for (int i = 0; i < semiFinals.getMatches().size(); i++) {
            semiFinals.getMatches().get(i).setDayWeekAndYear(days[i][0], (byte) days[i][1], year);
            semiFinals.getMatches().get(i).setVenue(sortedStadiums.get(venues[i] - 1));
        }

        knockoutPhase.add(semiFinals);
    }

    public void init3rdPlaceMatch() {
        List<Stadium> sortedStadiums = host.getSortedStadiums();

        Week thirdPlaceMatch = new Week("thirdPlaceMatch");
        thirdPlaceMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // The two semi-final losers at index 2 meet each other, decided with the rule of the
        // quarter-final week at index 1.
        thirdPlaceMatch.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()),
                knockoutPhase.get(2).getMatches().get(1).getLostTeam(knockoutPhase.get(1).getRule()), this));
        // Day 7 of week 6 at sortedStadiums.get(1), the second of the host's sorted stadiums.
        thirdPlaceMatch.getMatches().get(0).setDayWeekAndYear(7, (byte) 6, year);
        thirdPlaceMatch.getMatches().get(0).setVenue(sortedStadiums.get(1));

        knockoutPhase.add(thirdPlaceMatch);
    }

    /**
     * Like init3rdPlaceMatch it reads only index 2, so the two can run in either order; whichever
     * runs first takes index 3.
     */
    public void initFinalMatch() {
        List<Stadium> sortedStadiums = host.getSortedStadiums();

        Week finalMatch = new Week("finalMatch");
        finalMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // The two semi-final winners meet on day 1 of week 6 at sortedStadiums.get(0), the first
        // of the host's sorted stadiums.
        finalMatch.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()),
                knockoutPhase.get(2).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        finalMatch.getMatches().get(0).setDayWeekAndYear(1, (byte) 6, year);
        finalMatch.getMatches().get(0).setVenue(sortedStadiums.get(0));

        knockoutPhase.add(finalMatch);
    }

    @Override
    public Country getHost() {
        return host;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    /**
     * The has* flags below match these getters: only group phase 1 and knockout phase 1 return
     * lists, and the other phase getters return null.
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
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }

    @Override
    public int getCurrentGroupOrWeek(Country country) {
        return 0;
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
