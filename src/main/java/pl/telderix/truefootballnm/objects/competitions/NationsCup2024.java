/*
 * Runs a regional national-team cup over 55 countries, from seeding through a 14-group stage to
 * play-offs and a final four. draw seeds countries into four pots of shuffled tiers and builds
 * groups A1–A4, B1–B4, C1–C4, D1 and D2, then initSchedule fills groupPhase with dated fixtures.
 * The init* methods must run in the order initPlayoffs, initSemiFinals, init3rdPlaceMatch,
 * initFinalMatch. That order makes knockoutPhase hold play-off legs 1 and 2, the semi-finals, the
 * third-place match and the final at indices 0–4, which later methods read by index. orderTeams
 * turns group tables and knockout results into a 55-country ranking. The next draw can use that
 * ranking as its seeding.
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
import pl.telderix.truefootballnm.objects.schedules.For3Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Group stage and knockout stage both live in this object, so each call adds to shared lists
 * rather than returning fresh ones.
 */
public class NationsCup2024 extends Competition {

    /**
     * Holds the 14 groups in the order A1–A4, B1–B4, C1–C4, D1, D2. initPlayoffs, initSemiFinals
     * and orderTeams look groups up by indices 0–13.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Weeks are appended in call order, so index 0 and 1 are the play-off legs, 2 the semi-finals,
     * 3 the third-place match and 4 the final, once all init* methods have run in that order.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Filled by orderTeams in 55 seeding slots: 0–15 for the A tier, 16–31 for B, 32–47 for C and
     * 48–54 for D.
     */
    List<Country> orderedCountries = new ArrayList<>();
    /**
     * Set by initSemiFinals. Both later final-four methods dereference it, so it must be assigned
     * first.
     */
    Country finalFourHost;

    /**
     * type, id and year are inherited fields. year is the base for every match date, with later
     * stages using year + 1 and year + 2.
     */
    public NationsCup2024(int year) {
        this.type = CompetitionType.REGIONAL_CUP;
        this.id = "NATIONS_CUP";
        this.year = year;
    }

    /**
     * Linear search by country code. Returns the first match, or null when no country has that
     * code.
     */
    private Country getCountry(List<Country> countries, String id) {
        for (Country c : countries) {
            if (c.getCode().equals(id)) return c;
        }
        return null;
    }

    /**
     * Exchanges two list positions in place. Both indices must be within the list, or set/get
     * throws.
     */
    private void replaceTeams(List<Country> countries, int first, int second) {
        Country temp = countries.get(first);
        countries.set(first, countries.get(second));
        countries.set(second, temp);
    }

    /**
     * Builds four pots from a seeded list of at least 55 countries and reads 14 groups across the
     * pots. Before returning, it also schedules all group matches into groupPhase. Fewer than 55
     * countries makes a countries.get call throw IndexOutOfBoundsException.
     */
    public Draw draw(UserData userData, int year) {
        Draw result = new Draw();
        List<List<Country>> pots = new ArrayList<>();
        Team[][] groups = new Team[14][];
        result.setCompetitionId("NATIONS_CUP");
        result.setYear(year);
        int i;
        List<Country> countries = new ArrayList<>();
        // Without a ranking from a previous edition, seeding comes only from zone 1's countries
        // and their ranking points.
        if (userData.getOrderFromLastNationsCup() == null) {
            countries.addAll(Zone.getZoneWithId(1, userData.getZones()).getCountries());
            // highest ranking points first
            Collections.sort(countries, new Comparator() {
                @Override
                public int compare(Object first, Object second) {
                    Country c1 = (Country)first;
                    Country c2 = (Country)second;
                    // Equal points return 0, and Collections.sort is stable, so tied countries
                    // keep their order from the zone list.
                    if (c1.getRankingPoints() > c2.getRankingPoints()) {
                        return -1;
                    } else if (c1.getRankingPoints() < c2.getRankingPoints()) {
                        return 1;
                    }
                    return 0;
                }
            });
        } else {
            // The stored order follows orderTeams' slots: 12–15 are the fourth-placed A teams and
            // 16–19 the B winners. 28–31 are the fourth-placed B teams and 32–35 the C winners.
            // 46–47 are the play-off losers, or the lower last-placed C teams before the play-offs
            // exist, and 48–49 are the D winners. Each swap below exchanges one such slot with its
            // partner.
            countries.addAll(userData.getOrderFromLastNationsCup());
            // swap seeding positions between neighbouring leagues before filling the pots
            replaceTeams(countries, 12, 16);
            replaceTeams(countries, 13, 17);
            replaceTeams(countries, 14, 18);
            replaceTeams(countries, 15, 19);
            replaceTeams(countries, 28, 32);
            replaceTeams(countries, 29, 33);
            replaceTeams(countries, 30, 34);
            replaceTeams(countries, 31, 35);
            replaceTeams(countries, 46, 48);
            replaceTeams(countries, 47, 49);
        }
        // Pot k receives, from every block of 16 seeded countries, the k-th run of four. Each pot
        // therefore holds one slice from each tier.
        for (int j = 0; j < 4; j++) {
            pots.add(new ArrayList<Country>());
        }
        // Pot 0 takes slots 0–3, pot 1 slots 4–7, pot 2 slots 8–11 and pot 3 slots 12–15. Each run
        // is shuffled only within its own four positions, so the tier boundary between groups
        // survives the randomness.
        for (i = 0; i < 4; i++) {
            pots.get(0).add(countries.get(i));
        }
        shuffle(pots.get(0), 0, 4);
        for (i = 4; i < 8; i++) {
            pots.get(1).add(countries.get(i));
        }
        shuffle(pots.get(1), 0, 4);
        for (i = 8; i < 12; i++) {
            pots.get(2).add(countries.get(i));
        }
        shuffle(pots.get(2), 0, 4);
        for (i = 12; i < 16; i++) {
            pots.get(3).add(countries.get(i));
        }
        shuffle(pots.get(3), 0, 4);

        // The second tier, slots 16–31, goes to positions 4–7 of each pot, which later become
        // groups B1–B4.
        for (i = 16; i < 20; i++) {
            pots.get(0).add(countries.get(i));
        }
        shuffle(pots.get(0), 4, 8);
        for (i = 20; i < 24; i++) {
            pots.get(1).add(countries.get(i));
        }
        shuffle(pots.get(1), 4, 8);
        for (i = 24; i < 28; i++) {
            pots.get(2).add(countries.get(i));
        }
        shuffle(pots.get(2), 4, 8);
        for (i = 28; i < 32; i++) {
            pots.get(3).add(countries.get(i));
        }
        shuffle(pots.get(3), 4, 8);

        // The third tier, slots 32–47, fills pot positions 8–11 for groups C1–C4.
        for (i = 32; i < 36; i++) {
            pots.get(0).add(countries.get(i));
        }
        shuffle(pots.get(0), 8, 12);
        for (i = 36; i < 40; i++) {
            pots.get(1).add(countries.get(i));
        }
        shuffle(pots.get(1), 8, 12);
        for (i = 40; i < 44; i++) {
            pots.get(2).add(countries.get(i));
        }
        shuffle(pots.get(2), 8, 12);
        for (i = 44; i < 48; i++) {
            pots.get(3).add(countries.get(i));
        }
        shuffle(pots.get(3), 8, 12);

        // The last seven slots fill pots unevenly. Pots 0–2 get two countries each at positions
        // 12–13, and pot 3 gets only slot 54 at position 12.
        for (i = 48; i < 50; i++) {
            pots.get(0).add(countries.get(i));
        }
        shuffle(pots.get(0), 12, 14);
        for (i = 50; i < 52; i++) {
            pots.get(1).add(countries.get(i));
        }
        shuffle(pots.get(1), 12, 14);
        for (i = 52; i < 54; i++) {
            pots.get(2).add(countries.get(i));
        }
        shuffle(pots.get(2), 12, 14);
        for (i = 54; i < 55; i++) {
            pots.get(3).add(countries.get(i));
        }
        // A one-element range, so the shuffle leaves pot 3 as it is.
        shuffle(pots.get(3), 12, 13);
        result.setPots(pots);

        // Group g takes element g of every pot. Group 0, for example, gets the first country of
        // each of the four shuffled runs from slots 0–15, one per pot.
        groups[0] = new Team[4];
        groups[0][0] = pots.get(0).get(0).getNationalTeam();
        groups[0][1] = pots.get(1).get(0).getNationalTeam();
        groups[0][2] = pots.get(2).get(0).getNationalTeam();
        groups[0][3] = pots.get(3).get(0).getNationalTeam();

        groups[1] = new Team[4];
        groups[1][0] = pots.get(0).get(1).getNationalTeam();
        groups[1][1] = pots.get(1).get(1).getNationalTeam();
        groups[1][2] = pots.get(2).get(1).getNationalTeam();
        groups[1][3] = pots.get(3).get(1).getNationalTeam();

        groups[2] = new Team[4];
        groups[2][0] = pots.get(0).get(2).getNationalTeam();
        groups[2][1] = pots.get(1).get(2).getNationalTeam();
        groups[2][2] = pots.get(2).get(2).getNationalTeam();
        groups[2][3] = pots.get(3).get(2).getNationalTeam();

        groups[3] = new Team[4];
        groups[3][0] = pots.get(0).get(3).getNationalTeam();
        groups[3][1] = pots.get(1).get(3).getNationalTeam();
        groups[3][2] = pots.get(2).get(3).getNationalTeam();
        groups[3][3] = pots.get(3).get(3).getNationalTeam();

        groups[4] = new Team[4];
        groups[4][0] = pots.get(0).get(4).getNationalTeam();
        groups[4][1] = pots.get(1).get(4).getNationalTeam();
        groups[4][2] = pots.get(2).get(4).getNationalTeam();
        groups[4][3] = pots.get(3).get(4).getNationalTeam();

        groups[5] = new Team[4];
        groups[5][0] = pots.get(0).get(5).getNationalTeam();
        groups[5][1] = pots.get(1).get(5).getNationalTeam();
        groups[5][2] = pots.get(2).get(5).getNationalTeam();
        groups[5][3] = pots.get(3).get(5).getNationalTeam();

        groups[6] = new Team[4];
        groups[6][0] = pots.get(0).get(6).getNationalTeam();
        groups[6][1] = pots.get(1).get(6).getNationalTeam();
        groups[6][2] = pots.get(2).get(6).getNationalTeam();
        groups[6][3] = pots.get(3).get(6).getNationalTeam();

        groups[7] = new Team[4];
        groups[7][0] = pots.get(0).get(7).getNationalTeam();
        groups[7][1] = pots.get(1).get(7).getNationalTeam();
        groups[7][2] = pots.get(2).get(7).getNationalTeam();
        groups[7][3] = pots.get(3).get(7).getNationalTeam();

        groups[8] = new Team[4];
        groups[8][0] = pots.get(0).get(8).getNationalTeam();
        groups[8][1] = pots.get(1).get(8).getNationalTeam();
        groups[8][2] = pots.get(2).get(8).getNationalTeam();
        groups[8][3] = pots.get(3).get(8).getNationalTeam();

        groups[9] = new Team[4];
        groups[9][0] = pots.get(0).get(9).getNationalTeam();
        groups[9][1] = pots.get(1).get(9).getNationalTeam();
        groups[9][2] = pots.get(2).get(9).getNationalTeam();
        groups[9][3] = pots.get(3).get(9).getNationalTeam();

        groups[10] = new Team[4];
        groups[10][0] = pots.get(0).get(10).getNationalTeam();
        groups[10][1] = pots.get(1).get(10).getNationalTeam();
        groups[10][2] = pots.get(2).get(10).getNationalTeam();
        groups[10][3] = pots.get(3).get(10).getNationalTeam();

        groups[11] = new Team[4];
        groups[11][0] = pots.get(0).get(11).getNationalTeam();
        groups[11][1] = pots.get(1).get(11).getNationalTeam();
        groups[11][2] = pots.get(2).get(11).getNationalTeam();
        groups[11][3] = pots.get(3).get(11).getNationalTeam();

        groups[12] = new Team[4];
        groups[12][0] = pots.get(0).get(12).getNationalTeam();
        groups[12][1] = pots.get(1).get(12).getNationalTeam();
        groups[12][2] = pots.get(2).get(12).getNationalTeam();
        groups[12][3] = pots.get(3).get(12).getNationalTeam();

        // Pot 3 has no fourteenth entry, so D2 has only three teams and uses the three-team
        // schedule.
        groups[13] = new Team[3];
        groups[13][0] = pots.get(0).get(13).getNationalTeam();
        groups[13][1] = pots.get(1).get(13).getNationalTeam();
        groups[13][2] = pots.get(2).get(13).getNationalTeam();

        result.setGroups(groups);
        // Fixtures are appended to groupPhase. The indices 0–13 used by the later stages line up
        // only when groupPhase was empty before this call.
        initSchedule(groups);
        return result;
    }

    /**
     * Randomly permutes list[first, last) in place and leaves everything outside that half-open
     * range untouched. The slice is copied, shuffled with Collections.shuffle, and written back
     * position by position.
     */
    void shuffle(List<Country> list, int first, int last) {
        List<Country> temp = new ArrayList<>();
        for (int i = first; i < last; i++) {
            temp.add(list.get(i));
        }
        Collections.shuffle(temp);
        for (int j = 0, i = first; i < last; i++, j++) {
            list.set(i, temp.get(j));
        }
    }

    /**
     * Wraps each of the 14 team rows in a Group with its id, a dated fixture list and a rule
     * array. The id chooses the date table in getDaysAndWeeksForGroup, so ids and dates must stay
     * in step.
     */
    public void initSchedule(Team[][] groups) {
        // The two rule arrays differ only in their last two entries. A, B and C groups get
        // upperRules, and both D groups get lowerRules.
        int[] upperRules = {1, 1, -1, -1, -1, -1, 4, 4};
        int[] lowerRules = {1, 1, -1, -1, -1, -1, -1, -1};
        groupPhase.add(new Group("A1", Arrays.asList(groups[0]), getWeeksForGroupWith4Teams("A1", new For4Teams2Rounds(), groups[0]), upperRules));
        groupPhase.add(new Group("A2", Arrays.asList(groups[1]), getWeeksForGroupWith4Teams("A2", new For4Teams2Rounds(), groups[1]), upperRules));
        groupPhase.add(new Group("A3", Arrays.asList(groups[2]), getWeeksForGroupWith4Teams("A3", new For4Teams2Rounds(), groups[2]), upperRules));
        groupPhase.add(new Group("A4", Arrays.asList(groups[3]), getWeeksForGroupWith4Teams("A4", new For4Teams2Rounds(), groups[3]), upperRules));
        groupPhase.add(new Group("B1", Arrays.asList(groups[4]), getWeeksForGroupWith4Teams("B1", new For4Teams2Rounds(), groups[4]), upperRules));
        groupPhase.add(new Group("B2", Arrays.asList(groups[5]), getWeeksForGroupWith4Teams("B2", new For4Teams2Rounds(), groups[5]), upperRules));
        groupPhase.add(new Group("B3", Arrays.asList(groups[6]), getWeeksForGroupWith4Teams("B3", new For4Teams2Rounds(), groups[6]), upperRules));
        groupPhase.add(new Group("B4", Arrays.asList(groups[7]), getWeeksForGroupWith4Teams("B4", new For4Teams2Rounds(), groups[7]), upperRules));
        groupPhase.add(new Group("C1", Arrays.asList(groups[8]), getWeeksForGroupWith4Teams("C1", new For4Teams2Rounds(), groups[8]), upperRules));
        groupPhase.add(new Group("C2", Arrays.asList(groups[9]), getWeeksForGroupWith4Teams("C2", new For4Teams2Rounds(), groups[9]), upperRules));
        groupPhase.add(new Group("C3", Arrays.asList(groups[10]), getWeeksForGroupWith4Teams("C3", new For4Teams2Rounds(), groups[10]), upperRules));
        groupPhase.add(new Group("C4", Arrays.asList(groups[11]), getWeeksForGroupWith4Teams("C4", new For4Teams2Rounds(), groups[11]), upperRules));
        groupPhase.add(new Group("D1", Arrays.asList(groups[12]), getWeeksForGroupWith4Teams("D1", new For4Teams2Rounds(), groups[12]), lowerRules));
        // D2 is the only group built from three teams, using For3Teams2Rounds and
        // getWeeksForGroupWith3Teams.
        groupPhase.add(new Group("D2", Arrays.asList(groups[13]), getWeeksForGroupWith3Teams("D2", new For3Teams2Rounds(), groups[13]), lowerRules));
    }

    /**
     * Returns one {day, week} pair per match slot of a group, in fixture order. Each 12-row table
     * lists each pair twice, so the two matches of a round share a date.
     */
    int[][] getDaysAndWeeksForGroup(String id) {
        int[][] dw;
        // D2 is tested first because the later contains("D") branch would otherwise also match it
        // and return a 12-row table for a six-match group.
        if (id.equals("D2")) {
            dw = new int[6][2];
            dw[0] = new int[]{7, 36};
            dw[1] = new int[]{3, 37};
            dw[2] = new int[]{6, 41};
            dw[3] = new int[]{2, 42};
            dw[4] = new int[]{5, 46};
            dw[5] = new int[]{1, 46};
        } else if (id.contains("A") || id.contains("D")) {
            dw = new int[12][2];
            dw[0] = new int[]{7, 36};
            dw[1] = new int[]{7, 36};
            dw[2] = new int[]{3, 37};
            dw[3] = new int[]{3, 37};
            dw[4] = new int[]{6, 41};
            dw[5] = new int[]{6, 41};
            dw[6] = new int[]{2, 42};
            dw[7] = new int[]{2, 42};
            dw[8] = new int[]{5, 46};
            dw[9] = new int[]{5, 46};
            dw[10] = new int[]{1, 46};
            dw[11] = new int[]{1, 46};
        } else if (id.contains("B")) {
            dw = new int[12][2];
            dw[0] = new int[]{5, 36};
            dw[1] = new int[]{5, 36};
            dw[2] = new int[]{1, 36};
            dw[3] = new int[]{1, 36};
            dw[4] = new int[]{7, 41};
            dw[5] = new int[]{7, 41};
            dw[6] = new int[]{3, 42};
            dw[7] = new int[]{3, 42};
            dw[8] = new int[]{6, 46};
            dw[9] = new int[]{6, 46};
            dw[10] = new int[]{2, 47};
            dw[11] = new int[]{2, 47};
        } else if (id.contains("C")) {
            dw = new int[12][2];
            dw[0] = new int[]{6, 36};
            dw[1] = new int[]{6, 36};
            dw[2] = new int[]{2, 37};
            dw[3] = new int[]{2, 37};
            dw[4] = new int[]{5, 41};
            dw[5] = new int[]{5, 41};
            dw[6] = new int[]{1, 41};
            dw[7] = new int[]{1, 41};
            dw[8] = new int[]{7, 46};
            dw[9] = new int[]{7, 46};
            dw[10] = new int[]{3, 47};
            dw[11] = new int[]{3, 47};
        } else {
            // Ids matching no branch get null, and the week builders would then fail on their
            // first dw index.
            dw = null;
        }
        return dw;
    }

    /**
     * Builds one GROUP_MATCH week per schedule round. The schedule's team indices 0–2 are resolved
     * against groupTeams. Every match is then dated from D2's six-row table and given a venue.
     */
    List<Week> getWeeksForGroupWith3Teams(String groupId, Schedule schedule, Team[] groupTeams) {
        List<Week> result = new ArrayList<>();
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" +  i);
            week.setRule(Rule.GROUP_MATCH);
            result.add(week);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                // Each schedule entry is an index pair: the home team first, then the away team.
                Match match = new Match(groupTeams[schedule.getSchedule()[i][j][0]], groupTeams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
        }
        int[][] dw = getDaysAndWeeksForGroup(groupId);
        int count = 0;
        for (int i = 0; i < result.size(); i++) {
            for (int j = 0; j < result.get(i).getMatches().size(); j++) {
                Match m = result.get(i).getMatches().get(j);
                // i + j gives the round index when each round holds a single match, which covers
                // the six rows of the table. Round 4 reads dw[4], which is {5, 46}.
                count = i + j;
                m.setDayWeekAndYear(dw[count][0], (byte)dw[count][1], year);
                // The venue is chosen by the home team's country, with the away team passed in to
                // getStadiumForQualifierMatch.
                result.get(i).getMatches().get(j).setVenue(result.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(result.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        return result;
    }

    /**
     * Same construction as the three-team version, but with two matches per round. The date row is
     * found by position within a 12-row table.
     */
    List<Week> getWeeksForGroupWith4Teams(String groupId, Schedule schedule, Team[] groupTeams) {
        List<Week> result = new ArrayList<>();
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" +  i);
            week.setRule(Rule.GROUP_MATCH);
            result.add(week);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(groupTeams[schedule.getSchedule()[i][j][0]], groupTeams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
        }
        int[][] dw = getDaysAndWeeksForGroup(groupId);
        int count = 0;
        for (int i = 0; i < result.size(); i++) {
            for (int j = 0; j < result.get(i + 0).getMatches().size(); j++) {
                Match m = result.get(i + 0).getMatches().get(j);
                // Two matches per round map to rows 2i and 2i + 1. In an A group, round 3 match 1
                // gives count = 7, so dw[7] = {2, 42}: day 2 of week 42.
                count = i * 2 + j;
                m.setDayWeekAndYear(dw[count][0], (byte)dw[count][1], year);
                result.get(i + 0).getMatches().get(j).setVenue(result.get(i + 0).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(result.get(i + 0).getMatches().get(j).getAwayTeam()));
            }
        }
        return result;
    }

    /**
     * Only the first group phase and the first knockout phase are populated. The other phase
     * getters return null, and the has* flags below report the same split.
     */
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

    /**
     * Collects the given day's matches from all groups first, then from every knockout week.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> result = new ArrayList<>();
        for (Group g : groupPhase) {
            result.addAll(g.getTodayMatches(time));
        }
        for (Week w : knockoutPhase) {
            result.addAll(w.getTodayMatches(time));
        }
        return result;
    }

    /**
     * Gathers the team's matches on the given dates from groups and knockout weeks, in that order.
     */
    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> list = new ArrayList<>();
        for (Group g : groupPhase) {
            list.addAll(g.getMatches(dates, team));
        }
        for (Week w : knockoutPhase) {
            list.addAll(w.getMatches(dates, team));
        }
        return list;
    }

    /**
     * Always 0, whatever country is passed in.
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        return 0;
    }

    /**
     * These flags match which phase getters return lists: group phase 1 and knockout phase 1 only.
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

    /**
     * Pairs the last-placed teams of groups C1–C4 into two two-legged ties. It must run while
     * knockoutPhase is empty so that its weeks take indices 0 and 1.
     */
    public void initPlayoffs(Context context) {
        List<Team> t = new ArrayList<>();

        // last-placed teams of the C groups
        t.add(groupPhase.get(8).getOrder(null).get(3).getTeam());
        t.add(groupPhase.get(9).getOrder(null).get(3).getTeam());
        t.add(groupPhase.get(10).getOrder(null).get(3).getTeam());
        t.add(groupPhase.get(11).getOrder(null).get(3).getTeam());

        // Both first legs fall on day 4 of week 12, two years after the edition's start year.
        int[][] dw = new int[2][2];
        dw[0] = new int[]{4, 12};
        dw[1] = new int[]{4, 12};
        Week week = new Week("playOff1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        // C1's last team meets C2's, and C3's last team meets C4's. In this leg the first team of
        // each pair is at home.
        week.getMatches().add(new Match(t.get(0), t.get(1), this));
        week.getMatches().add(new Match(t.get(2), t.get(3), this));

        week.getMatches().get(0).setDayWeekAndYear(dw[0][0], (byte)dw[0][1], year + 2);
        // Play-off legs use the home country's national stadium, not the qualifier stadium the
        // group stage uses.
        week.getMatches().get(0).setVenue(t.get(0).getCountry().getNationalStadium());

        week.getMatches().get(1).setDayWeekAndYear(dw[1][0], (byte)dw[1][1], year + 2);
        week.getMatches().get(1).setVenue(t.get(2).getCountry().getNationalStadium());

        knockoutPhase.add(week);

        dw[0] = new int[]{1, 12};
        dw[1] = new int[]{1, 12};
        week = new Week("playOff2");
        week.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        // The second leg swaps home and away. Here the team at home is the one that was away in
        // the first leg, and it hosts at its own national stadium.
        week.getMatches().add(new Match(t.get(1), t.get(0), this));
        week.getMatches().add(new Match(t.get(3), t.get(2), this));

        week.getMatches().get(0).setDayWeekAndYear(dw[0][0], (byte)dw[0][1], year + 2);
        week.getMatches().get(0).setVenue(t.get(1).getCountry().getNationalStadium());

        week.getMatches().get(1).setDayWeekAndYear(dw[1][0], (byte)dw[1][1], year + 2);
        week.getMatches().get(1).setVenue(t.get(3).getCountry().getNationalStadium());

        // This second-leg week lands at index 1. orderTeams reads it to rank the play-off teams.
        knockoutPhase.add(week);
    }

    /**
     * Matches the four A-group winners in two semi-finals at a single venue in the host country.
     * It must run after initPlayoffs so that its week lands at index 2.
     */
    public void initSemiFinals(Context context) {
        List<Team> t = new ArrayList<>();

        t.add(groupPhase.get(0).getOrder(null).get(0).getTeam());
        t.add(groupPhase.get(1).getOrder(null).get(0).getTeam());
        t.add(groupPhase.get(2).getOrder(null).get(0).getTeam());
        t.add(groupPhase.get(3).getOrder(null).get(0).getTeam());

        // one of the four group winners hosts the final four
        finalFourHost = t.get(new Random().nextInt(4)).getCountry();
        // The host's first stadium from getSortedStadiums is reused by the third-place match and
        // the final.
        Stadium stadium = finalFourHost.getSortedStadiums().get(0);

        final int[][] dw = new int[2][2];
        dw[0] = new int[]{4, 39};
        dw[1] = new int[]{5, 39};
        Week week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // A1's winner meets A2's winner and A3's winner meets A4's, on consecutive days 4 and 5 of
        // week 39.
        week.getMatches().add(new Match(t.get(0), t.get(1), this));
        week.getMatches().add(new Match(t.get(2), t.get(3), this));

        for (int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(dw[i][0], (byte)dw[i][1], year + 1);
            week.getMatches().get(i).setVenue(stadium);
        }

        // Later methods reach this week through knockoutPhase.get(2).
        knockoutPhase.add(week);
    }


    /**
     * Puts both semi-final losers into one match. It needs finalFourHost and the semi-final week
     * at index 2, and appends its week at index 3.
     */
    public void init3rdPlaceMatch() {
        Stadium stadium = finalFourHost.getSortedStadiums().get(0);
        Week week = new Week("thirdPlaceMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Losers are taken with the semi-final week's own rule, so the semi-finals must be decided
        // before this call.
        final Team t1 = knockoutPhase.get(2).getMatches().get(0).getLostTeam(knockoutPhase.get(2).getRule());
        final Team t2 = knockoutPhase.get(2).getMatches().get(1).getLostTeam(knockoutPhase.get(2).getRule());
        week.getMatches().add(new Match(t1, t2, this));
        week.getMatches().get(0).setDayWeekAndYear(7, (byte)39, year + 1);
        week.getMatches().get(0).setVenue(stadium);
        knockoutPhase.add(week);
    }

    /**
     * Puts both semi-final winners into the final at the host's stadium on day 1 of week 39. Its
     * week becomes index 4, and that index is what orderTeams checks for.
     */
    public void initFinalMatch() {
        Stadium stadium = finalFourHost.getSortedStadiums().get(0);
        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        final Team t1 = knockoutPhase.get(2).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(2).getRule());
        final Team t2 = knockoutPhase.get(2).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(2).getRule());
        week.getMatches().add(new Match(t1, t2, this));
        week.getMatches().get(0).setDayWeekAndYear(1, (byte)39, year + 1);
        week.getMatches().get(0).setVenue(stadium);
        knockoutPhase.add(week);
    }

    /**
     * Rebuilds orderedCountries from scratch as 55 countries, tier by tier. Within each tier,
     * teams that finished in the same group place are ranked against each other by points and goal
     * difference. The layout matches the slot ranges draw expects, so the list can seed the next
     * edition.
     */
    public void orderTeams(UserData userData, Context context) {
        orderedCountries = new ArrayList<>();
        // Each list is a group table from getOrder(null). Index 0 is the group's top team and
        // index 3 the last. D2's table has only indices 0–2.
        List<CompetitionRecord> a1 = groupPhase.get(0).getOrder(null);
        List<CompetitionRecord> a2 = groupPhase.get(1).getOrder(null);
        List<CompetitionRecord> a3 = groupPhase.get(2).getOrder(null);
        List<CompetitionRecord> a4 = groupPhase.get(3).getOrder(null);

        List<CompetitionRecord> b1 = groupPhase.get(4).getOrder(null);
        List<CompetitionRecord> b2 = groupPhase.get(5).getOrder(null);
        List<CompetitionRecord> b3 = groupPhase.get(6).getOrder(null);
        List<CompetitionRecord> b4 = groupPhase.get(7).getOrder(null);

        List<CompetitionRecord> c1 = groupPhase.get(8).getOrder(null);
        List<CompetitionRecord> c2 = groupPhase.get(9).getOrder(null);
        List<CompetitionRecord> c3 = groupPhase.get(10).getOrder(null);
        List<CompetitionRecord> c4 = groupPhase.get(11).getOrder(null);

        List<CompetitionRecord> d1 = groupPhase.get(12).getOrder(null);
        List<CompetitionRecord> d2 = groupPhase.get(13).getOrder(null);

        // before the final is played the top four follow the group tables
        if (knockoutPhase.size() < 5) {
            List<CompetitionRecord> set1 = new ArrayList<>();

            set1.add(a1.get(0));
            set1.add(a2.get(0));
            set1.add(a3.get(0));
            set1.add(a4.get(0));
            // While the final is missing, the four A winners are ranked only by group record.
            sort(set1);
            {
                orderedCountries.add(set1.get(0).getTeam().getCountry());
                orderedCountries.add(set1.get(1).getTeam().getCountry());
                orderedCountries.add(set1.get(2).getTeam().getCountry());
                orderedCountries.add(set1.get(3).getTeam().getCountry());
            }
        } else {
            // With the final in place, the top four are the final's winner and loser, then the
            // third-place match's winner and loser.
            orderedCountries.add(knockoutPhase.get(4).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(4).getRule()).getCountry());
            orderedCountries.add(knockoutPhase.get(4).getMatches().get(0).getLostTeam(knockoutPhase.get(4).getRule()).getCountry());
            orderedCountries.add(knockoutPhase.get(3).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(3).getRule()).getCountry());
            orderedCountries.add(knockoutPhase.get(3).getMatches().get(0).getLostTeam(knockoutPhase.get(3).getRule()).getCountry());
        }

        // The same pattern repeats for every place: the teams holding that position in each of the
        // four groups of a tier are sorted and appended. Second-placed A teams take slots 4–7, for
        // example.
        List<CompetitionRecord> set2 = new ArrayList<>();
        set2.add(a1.get(1));
        set2.add(a2.get(1));
        set2.add(a3.get(1));
        set2.add(a4.get(1));
        sort(set2);
        {
            orderedCountries.add(set2.get(0).getTeam().getCountry());
            orderedCountries.add(set2.get(1).getTeam().getCountry());
            orderedCountries.add(set2.get(2).getTeam().getCountry());
            orderedCountries.add(set2.get(3).getTeam().getCountry());
        }

        List<CompetitionRecord> set3 = new ArrayList<>();
        set3.add(a1.get(2));
        set3.add(a2.get(2));
        set3.add(a3.get(2));
        set3.add(a4.get(2));
        sort(set3);
        {
            orderedCountries.add(set3.get(0).getTeam().getCountry());
            orderedCountries.add(set3.get(1).getTeam().getCountry());
            orderedCountries.add(set3.get(2).getTeam().getCountry());
            orderedCountries.add(set3.get(3).getTeam().getCountry());
        }

        List<CompetitionRecord> set4 = new ArrayList<>();
        set4.add(a1.get(3));
        set4.add(a2.get(3));
        set4.add(a3.get(3));
        set4.add(a4.get(3));
        sort(set4);
        {
            orderedCountries.add(set4.get(0).getTeam().getCountry());
            orderedCountries.add(set4.get(1).getTeam().getCountry());
            orderedCountries.add(set4.get(2).getTeam().getCountry());
            orderedCountries.add(set4.get(3).getTeam().getCountry());
        }

        // The B tier starts at slot 16 with the four B winners, which draw later swaps with slots
        // 12–15.
        List<CompetitionRecord> set5 = new ArrayList<>();

        set5.add(b1.get(0));
        set5.add(b2.get(0));
        set5.add(b3.get(0));
        set5.add(b4.get(0));
        sort(set5);
        {
            orderedCountries.add(set5.get(0).getTeam().getCountry());
            orderedCountries.add(set5.get(1).getTeam().getCountry());
            orderedCountries.add(set5.get(2).getTeam().getCountry());
            orderedCountries.add(set5.get(3).getTeam().getCountry());
        }

        List<CompetitionRecord> set6 = new ArrayList<>();
        set6.add(b1.get(1));
        set6.add(b2.get(1));
        set6.add(b3.get(1));
        set6.add(b4.get(1));
        sort(set6);
        {
            orderedCountries.add(set6.get(0).getTeam().getCountry());
            orderedCountries.add(set6.get(1).getTeam().getCountry());
            orderedCountries.add(set6.get(2).getTeam().getCountry());
            orderedCountries.add(set6.get(3).getTeam().getCountry());
        }

        List<CompetitionRecord> set7 = new ArrayList<>();
        set7.add(b1.get(2));
        set7.add(b2.get(2));
        set7.add(b3.get(2));
        set7.add(b4.get(2));
        sort(set7);
        {
            orderedCountries.add(set7.get(0).getTeam().getCountry());
            orderedCountries.add(set7.get(1).getTeam().getCountry());
            orderedCountries.add(set7.get(2).getTeam().getCountry());
            orderedCountries.add(set7.get(3).getTeam().getCountry());
        }

        List<CompetitionRecord> set8 = new ArrayList<>();
        set8.add(b1.get(3));
        set8.add(b2.get(3));
        set8.add(b3.get(3));
        set8.add(b4.get(3));
        sort(set8);
        {
            orderedCountries.add(set8.get(0).getTeam().getCountry());
            orderedCountries.add(set8.get(1).getTeam().getCountry());
            orderedCountries.add(set8.get(2).getTeam().getCountry());
            orderedCountries.add(set8.get(3).getTeam().getCountry());
        }

        // The C tier starts at slot 32. Its winners are the partners of slots 28–31 in draw's
        // swaps.
        List<CompetitionRecord> set9 = new ArrayList<>();
        set9.add(c1.get(0));
        set9.add(c2.get(0));
        set9.add(c3.get(0));
        set9.add(c4.get(0));
        sort(set9);
        {
            orderedCountries.add(set9.get(0).getTeam().getCountry());
            orderedCountries.add(set9.get(1).getTeam().getCountry());
            orderedCountries.add(set9.get(2).getTeam().getCountry());
            orderedCountries.add(set9.get(3).getTeam().getCountry());
        }

        List<CompetitionRecord> set10 = new ArrayList<>();
        set10.add(c1.get(1));
        set10.add(c2.get(1));
        set10.add(c3.get(1));
        set10.add(c4.get(1));
        sort(set10);
        {
            orderedCountries.add(set10.get(0).getTeam().getCountry());
            orderedCountries.add(set10.get(1).getTeam().getCountry());
            orderedCountries.add(set10.get(2).getTeam().getCountry());
            orderedCountries.add(set10.get(3).getTeam().getCountry());
        }

        List<CompetitionRecord> set11 = new ArrayList<>();
        set11.add(c1.get(2));
        set11.add(c2.get(2));
        set11.add(c3.get(2));
        set11.add(c4.get(2));
        sort(set11);
        {
            orderedCountries.add(set11.get(0).getTeam().getCountry());
            orderedCountries.add(set11.get(1).getTeam().getCountry());
            orderedCountries.add(set11.get(2).getTeam().getCountry());
            orderedCountries.add(set11.get(3).getTeam().getCountry());
        }

        // Before the final exists, C's last-placed teams take slots 44–47 by group record.
        // Afterwards they are ordered by the play-off result.
        if (knockoutPhase.size() < 5) {
            List<CompetitionRecord> set12 = new ArrayList<>();
            set12.add(c1.get(3));
            set12.add(c2.get(3));
            set12.add(c3.get(3));
            set12.add(c4.get(3));
            sort(set12);
            {
                orderedCountries.add(set12.get(0).getTeam().getCountry());
                orderedCountries.add(set12.get(1).getTeam().getCountry());
                orderedCountries.add(set12.get(2).getTeam().getCountry());
                orderedCountries.add(set12.get(3).getTeam().getCountry());
            }
        } else {
            // play-off winners stay ahead of the play-off losers
            orderedCountries.add(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()).getCountry());
            orderedCountries.add(knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()).getCountry());
            orderedCountries.add(knockoutPhase.get(1).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()).getCountry());
            orderedCountries.add(knockoutPhase.get(1).getMatches().get(1).getLostTeam(knockoutPhase.get(1).getRule()).getCountry());
        }

        // The two D groups are merged by place, so their winners take slots 48–49, the runners-up
        // 50–51 and the third-placed teams 52–53.
        List<CompetitionRecord> set13 = new ArrayList<>();
        set13.add(d1.get(0));
        set13.add(d2.get(0));
        sort(set13);
        {
            orderedCountries.add(set13.get(0).getTeam().getCountry());
            orderedCountries.add(set13.get(1).getTeam().getCountry());
        }

        List<CompetitionRecord> set14 = new ArrayList<>();
        set14.add(d1.get(1));
        set14.add(d2.get(1));
        sort(set14);
        {
            orderedCountries.add(set14.get(0).getTeam().getCountry());
            orderedCountries.add(set14.get(1).getTeam().getCountry());
        }

        List<CompetitionRecord> set15 = new ArrayList<>();
        set15.add(d1.get(2));
        set15.add(d2.get(2));
        sort(set15);
        {
            orderedCountries.add(set15.get(0).getTeam().getCountry());
            orderedCountries.add(set15.get(1).getTeam().getCountry());
        }

        // Only D1 has a fourth-placed team, so slot 54 holds that team alone.
        List<CompetitionRecord> set16 = new ArrayList<>();
        set16.add(d1.get(3));
        sort(set16);
        {
            orderedCountries.add(set16.get(0).getTeam().getCountry());
        }
    }

    // points first, then goal difference
    private void sort(List<CompetitionRecord> list) {
        // Ranks CompetitionRecords in descending order by points, counted as three per win and one
        // per draw, then by goal difference. Full ties return 0, and Collections.sort is stable,
        // so tied records keep the group order they were added in.
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object first, Object second) {
                CompetitionRecord c1 = (CompetitionRecord)first;
                CompetitionRecord c2 = (CompetitionRecord)second;
                // A record with 2 wins and 1 draw has 7 points, so it goes ahead of one with 1 win
                // and 3 draws, which has 6.
                if (((c1.getWins() * 3 + c1.getDraws()) > (c2.getWins() * 3 + c2.getDraws()))) {
                    return -1;
                }
                if (((c1.getWins() * 3 + c1.getDraws()) < (c2.getWins() * 3 + c2.getDraws()))) {
                    return 1;
                }
                if (((c1.getGoalsScored() - c1.getGoalsLost()) > (c2.getGoalsScored() - c2.getGoalsLost()))) {
                    return -1;
                }
                if (((c1.getGoalsScored() - c1.getGoalsLost()) < (c2.getGoalsScored() - c2.getGoalsLost()))) {
                    return 1;
                }
                return 0;
            }
        });
    }

    /**
     * Returns the field itself. Changes made by the caller reach this object.
     */
    public List<Country> getOrderedCountries() {
        return orderedCountries;
    }

    /**
     * Replaces the ranking list reference with the given list, which later calls to
     * getOrderedCountries return.
     */
    public void setQualifiedTeams(List<Country> qualifiedTeams) {
        this.orderedCountries = qualifiedTeams;
    }

}
