/*
 * Runs a four-tier national-team competition: draw builds four pots from one zone's countries or
 * from a stored order, cuts them into sixteen groups (nine of three teams, seven of four), and
 * initSchedule turns each group into dated weeks of matches. After the group matches,
 * initSemiFinals, init3rdPlaceMatch and initFinalMatch must run in that order, because each later
 * step reads knockoutPhase by index and reuses the host country chosen for the semifinals.
 * orderTeams then reads every group table and the last two knockout weeks to build a 55-country
 * ranking in tier blocks. That ranking has the layout draw's stored-order branch expects.
 * getTodayMatches and getMatches walk the groups and knockout weeks that these steps fill.
 */
package pl.telderix.truefootballnm.objects.competitions;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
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

public class NationsCup extends Competition {

    /**
     * Filled by initSchedule in the fixed order A1-A4, B1-B4, C1-C4, D1-D4, so index 0-3 is tier A
     * and index 12-15 is tier D; initSemiFinals and orderTeams read groups by these indexes.
     */
    List<Group> groupPhase = new ArrayList<>();

    /**
     * Grows to three weeks as the init methods append: index 0 semifinals, 1 third-place match, 2
     * final. orderTeams reads index 1 and 2 directly, so all three must exist before it runs.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Set only by initSemiFinals; init3rdPlaceMatch and initFinalMatch read its first stadium
     * without a null check, so calling them earlier fails.
     */
    Country finalFourHost;

    /**
     * Empty until orderTeams fills it with 55 countries in block order; setQualifiedTeams replaces
     * the whole list reference.
     */
    List<Country> orderedCountries = new ArrayList<>();

    /**
     * The year given here dates every group match and, as year + 1, the final-four matches; draw's
     * own year argument only labels the Draw record.
     */
    public NationsCup(int year) {
        this.type = CompetitionType.REGIONAL_CUP;
        this.id = "NATIONS_CUP";
        this.year = year;
    }

    /**
     * Linear scan that returns the first country whose code equals the argument, or null when none
     * does; the 2018 branch of draw adds that result to a pot unchecked.
     */
    private Country getCountry(List<Country> countries, String countryCode) {
        for (Country country : countries) {
            if (country.getCode().equals(countryCode))
                return country;
        }

        return null;
    }

    /**
     * Swaps the entries at positions i and j in place; both must be valid indexes of the list.
     */
    private void replaceTeams(List<Country> countries, int i, int j) {
        Country c = countries.get(i);
        countries.set(i, countries.get(j));
        countries.set(j, c);
    }

    /**
     * Fills a Draw with the pots and the sixteen group line-ups, then calls initSchedule, which
     * appends to groupPhase rather than replacing it, so the index-based readers later on assume
     * one draw per instance.
     */
    public Draw draw(final UserData ud, int year) {
        Draw draw = new Draw();
        List<Country> countries = new ArrayList<>();
        // Jagged array with one row per group: rows 0-8 get three teams, rows 9-15 get four,
        // matching the 3-team and 4-team schedules in initSchedule.
        Team team[][] = new Team[16][];

        draw.setCompetitionId("NATIONS_CUP");
        draw.setYear(year);

        // Without a stored order the draw seeds purely by ranking: the zone with id 1 supplies the
        // countries, best ranking points first.
        if (ud.getOrderFromLastNationsCup() == null) {
            countries.addAll(Zone.getZoneWithId(1, ud.getZones()).getCountries());
            // Sorts by ranking points, highest first; equal points return 0, and Collections.sort
            // is stable, so tied countries keep the zone's list order.
            Collections.sort(countries, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Country c1 = (Country) o1;
                    Country c2 = (Country) o2;

                    if (c1.getRankingPoints() > c2.getRankingPoints())
                        return -1;
                    else if (c1.getRankingPoints() < c2.getRankingPoints())
                        return 1;
                    else
                        return 0;
                }
            });
        } else {
            countries.addAll(ud.getOrderFromLastNationsCup());

            // A list built by orderTeams is laid out in blocks: 0-3 final four, 4-7 A seconds, 8-11
            // A thirds, 12-15 B winners, 16-19 B seconds, 20-23 B thirds, 24-27 C winners, 28-31 C
            // seconds, 32-35 C thirds, 36-38 C fourths, 39-42 D winners, 43-46 D seconds, 47-50 D
            // thirds, 51-54 D fourths. These four swaps trade the A thirds with the B winners, so
            // positions 0-11 become the next A tier. A ranking-sorted list has no such blocks, so
            // the swaps run only on a stored order.
            replaceTeams(countries, 8, 12);
            replaceTeams(countries, 9, 13);
            replaceTeams(countries, 10, 14);
            replaceTeams(countries, 11, 15);

            replaceTeams(countries, 20, 24);
            replaceTeams(countries, 21, 25);
            replaceTeams(countries, 22, 26);
            replaceTeams(countries, 23, 27);

            // Here the block that moves down is the worst C third (35) plus the three C fourths
            // (36-38), and the four D winners (39-42) move up. Afterwards C spans 24-38 (15
            // countries) and D spans 39-54 (16). A stored order is swapped even on the 2018 path,
            // so it needs at least 43 entries there and 55 on the other path.
            replaceTeams(countries, 35, 39);
            replaceTeams(countries, 36, 40);
            replaceTeams(countries, 37, 41);
            replaceTeams(countries, 38, 42);
        }

        // Pots 0-2 each receive 16 countries and pot 3 receives 7; element k of pots 0-2 ends up
        // in group k, so the position inside a pot decides the group.
        List<List<Country>> pots = new ArrayList<>();
        for (int i = 0; i < 4; i++)
            pots.add(new ArrayList<Country>());

        // Each four-wide slice of the ordered list is appended to a pot and shuffled only within
        // its own range. Example: positions 12-15 land in pot 0 slots 4-7 and are shuffled only
        // among those slots, so those four countries always fill groups B1-B4 in some order and
        // never mix with tier A.
        if (year != 2018) {
            for (int i = 0; i < 4; i++)
                pots.get(0).add(countries.get(i));
            // Shuffling after each append keeps the random order inside the tier; shuffling a
            // whole pot at the end would move countries between tiers.
            shuffle(pots.get(0), 0, 4);

            for (int i = 4; i < 8; i++)
                pots.get(1).add(countries.get(i));
            shuffle(pots.get(1), 0, 4);

            for (int i = 8; i < 12; i++)
                pots.get(2).add(countries.get(i));
            shuffle(pots.get(2), 0, 4);

            for (int i = 12; i < 16; i++)
                pots.get(0).add(countries.get(i));
            shuffle(pots.get(0), 4, 8);

            for (int i = 16; i < 20; i++)
                pots.get(1).add(countries.get(i));
            shuffle(pots.get(1), 4, 8);

            for (int i = 20; i < 24; i++)
                pots.get(2).add(countries.get(i));
            shuffle(pots.get(2), 4, 8);

            // Slots 8-11 of pots 0-2 feed group rows 8-11, so whichever country lands in slot 8
            // goes to C1, the only three-team C group.
            for (int i = 24; i < 28; i++)
                pots.get(0).add(countries.get(i));
            shuffle(pots.get(0), 8, 12);

            for (int i = 28; i < 32; i++)
                pots.get(1).add(countries.get(i));
            shuffle(pots.get(1), 8, 12);

            for (int i = 32; i < 36; i++)
                pots.get(2).add(countries.get(i));
            shuffle(pots.get(2), 8, 12);

            // Positions 36-38 are the three extra countries of tier C; pot 3 slots 0-2 become the
            // fourth team of groups C2, C3 and C4.
            for (int i = 36; i < 39; i++)
                pots.get(3).add(countries.get(i));
            shuffle(pots.get(3), 0, 3);

            for (int i = 39; i < 43; i++)
                pots.get(0).add(countries.get(i));
            shuffle(pots.get(0), 12, 16);

            for (int i = 43; i < 47; i++)
                pots.get(1).add(countries.get(i));
            shuffle(pots.get(1), 12, 16);

            for (int i = 47; i < 51; i++)
                pots.get(2).add(countries.get(i));
            shuffle(pots.get(2), 12, 16);

            // Positions 51-54 fill pot 3 slots 3-6, which become the fourth team of groups D1-D4,
            // so the list must reach index 54.
            for (int i = 51; i < 55; i++)
                pots.get(3).add(countries.get(i));
            shuffle(pots.get(3), 3, 7);
        } else {
            // For 2018 the pots and their slot order are fixed by country code and nothing is
            // shuffled, so the line-up of every group follows from the order written here: the
            // first code in pots 0-2 forms group A1 and so on.
            pots.get(0).add(getCountry(countries, "GER"));
            pots.get(0).add(getCountry(countries, "BEL"));
            pots.get(0).add(getCountry(countries, "POR"));
            pots.get(0).add(getCountry(countries, "ESP"));
            pots.get(0).add(getCountry(countries, "SVK"));
            pots.get(0).add(getCountry(countries, "RUS"));
            pots.get(0).add(getCountry(countries, "AUT"));
            pots.get(0).add(getCountry(countries, "WAL"));
            pots.get(0).add(getCountry(countries, "SCO"));
            pots.get(0).add(getCountry(countries, "HUN"));
            pots.get(0).add(getCountry(countries, "SVN"));
            pots.get(0).add(getCountry(countries, "ROM"));
            pots.get(0).add(getCountry(countries, "GEO"));
            pots.get(0).add(getCountry(countries, "BLR"));
            pots.get(0).add(getCountry(countries, "AZE"));
            pots.get(0).add(getCountry(countries, "MKD"));

            pots.get(1).add(getCountry(countries, "FRA"));
            pots.get(1).add(getCountry(countries, "SUI"));
            pots.get(1).add(getCountry(countries, "ITA"));
            pots.get(1).add(getCountry(countries, "ENG"));
            pots.get(1).add(getCountry(countries, "UKR"));
            pots.get(1).add(getCountry(countries, "SWE"));
            pots.get(1).add(getCountry(countries, "BIH"));
            pots.get(1).add(getCountry(countries, "IRL"));
            pots.get(1).add(getCountry(countries, "ALB"));
            pots.get(1).add(getCountry(countries, "GRE"));
            pots.get(1).add(getCountry(countries, "NOR"));
            pots.get(1).add(getCountry(countries, "SRB"));
            pots.get(1).add(getCountry(countries, "LVA"));
            pots.get(1).add(getCountry(countries, "LUX"));
            pots.get(1).add(getCountry(countries, "FRO"));
            pots.get(1).add(getCountry(countries, "ARM"));

            pots.get(2).add(getCountry(countries, "NED"));
            pots.get(2).add(getCountry(countries, "ISL"));
            pots.get(2).add(getCountry(countries, "POL"));
            pots.get(2).add(getCountry(countries, "CRO"));
            pots.get(2).add(getCountry(countries, "CZE"));
            pots.get(2).add(getCountry(countries, "TUR"));
            pots.get(2).add(getCountry(countries, "NIR"));
            pots.get(2).add(getCountry(countries, "DEN"));
            pots.get(2).add(getCountry(countries, "ISR"));
            pots.get(2).add(getCountry(countries, "FIN"));
            pots.get(2).add(getCountry(countries, "BUL"));
            pots.get(2).add(getCountry(countries, "MNE"));
            pots.get(2).add(getCountry(countries, "KAZ"));
            pots.get(2).add(getCountry(countries, "MDA"));
            pots.get(2).add(getCountry(countries, "MLT"));
            pots.get(2).add(getCountry(countries, "LIE"));

            // Pot 3 again gets seven countries: slots 0-2 go to C2-C4 and slots 3-6 go to D1-D4.
            pots.get(3).add(getCountry(countries, "EST"));
            pots.get(3).add(getCountry(countries, "CYP"));
            pots.get(3).add(getCountry(countries, "LTU"));
            pots.get(3).add(getCountry(countries, "AND"));
            pots.get(3).add(getCountry(countries, "SMR"));
            pots.get(3).add(getCountry(countries, "KOS"));
            pots.get(3).add(getCountry(countries, "GIB"));
        }

        draw.setPots(pots);

        // Row k takes element k from pots 0, 1 and 2 in that order, so the team at column 0 of
        // each row comes from pot 0.
        team[0] = new Team[3];
        team[0][0] = pots.get(0).get(0).getNationalTeam();
        team[0][1] = pots.get(1).get(0).getNationalTeam();
        team[0][2] = pots.get(2).get(0).getNationalTeam();

        team[1] = new Team[3];
        team[1][0] = pots.get(0).get(1).getNationalTeam();
        team[1][1] = pots.get(1).get(1).getNationalTeam();
        team[1][2] = pots.get(2).get(1).getNationalTeam();

        team[2] = new Team[3];
        team[2][0] = pots.get(0).get(2).getNationalTeam();
        team[2][1] = pots.get(1).get(2).getNationalTeam();
        team[2][2] = pots.get(2).get(2).getNationalTeam();

        team[3] = new Team[3];
        team[3][0] = pots.get(0).get(3).getNationalTeam();
        team[3][1] = pots.get(1).get(3).getNationalTeam();
        team[3][2] = pots.get(2).get(3).getNationalTeam();

        team[4] = new Team[3];
        team[4][0] = pots.get(0).get(4).getNationalTeam();
        team[4][1] = pots.get(1).get(4).getNationalTeam();
        team[4][2] = pots.get(2).get(4).getNationalTeam();

        team[5] = new Team[3];
        team[5][0] = pots.get(0).get(5).getNationalTeam();
        team[5][1] = pots.get(1).get(5).getNationalTeam();
        team[5][2] = pots.get(2).get(5).getNationalTeam();

        team[6] = new Team[3];
        team[6][0] = pots.get(0).get(6).getNationalTeam();
        team[6][1] = pots.get(1).get(6).getNationalTeam();
        team[6][2] = pots.get(2).get(6).getNationalTeam();

        team[7] = new Team[3];
        team[7][0] = pots.get(0).get(7).getNationalTeam();
        team[7][1] = pots.get(1).get(7).getNationalTeam();
        team[7][2] = pots.get(2).get(7).getNationalTeam();

        team[8] = new Team[3];
        team[8][0] = pots.get(0).get(8).getNationalTeam();
        team[8][1] = pots.get(1).get(8).getNationalTeam();
        team[8][2] = pots.get(2).get(8).getNationalTeam();

        // From row 9 on a fourth column is added from pot 3 at slot k - 9: row 9 takes pot 3 slot
        // 0 and row 15 takes slot 6, so all seven pot 3 entries are used.
        team[9] = new Team[4];
        team[9][0] = pots.get(0).get(9).getNationalTeam();
        team[9][1] = pots.get(1).get(9).getNationalTeam();
        team[9][2] = pots.get(2).get(9).getNationalTeam();
        team[9][3] = pots.get(3).get(0).getNationalTeam();

        team[10] = new Team[4];
        team[10][0] = pots.get(0).get(10).getNationalTeam();
        team[10][1] = pots.get(1).get(10).getNationalTeam();
        team[10][2] = pots.get(2).get(10).getNationalTeam();
        team[10][3] = pots.get(3).get(1).getNationalTeam();

        team[11] = new Team[4];
        team[11][0] = pots.get(0).get(11).getNationalTeam();
        team[11][1] = pots.get(1).get(11).getNationalTeam();
        team[11][2] = pots.get(2).get(11).getNationalTeam();
        team[11][3] = pots.get(3).get(2).getNationalTeam();

        team[12] = new Team[4];
        team[12][0] = pots.get(0).get(12).getNationalTeam();
        team[12][1] = pots.get(1).get(12).getNationalTeam();
        team[12][2] = pots.get(2).get(12).getNationalTeam();
        team[12][3] = pots.get(3).get(3).getNationalTeam();

        team[13] = new Team[4];
        team[13][0] = pots.get(0).get(13).getNationalTeam();
        team[13][1] = pots.get(1).get(13).getNationalTeam();
        team[13][2] = pots.get(2).get(13).getNationalTeam();
        team[13][3] = pots.get(3).get(4).getNationalTeam();

        team[14] = new Team[4];
        team[14][0] = pots.get(0).get(14).getNationalTeam();
        team[14][1] = pots.get(1).get(14).getNationalTeam();
        team[14][2] = pots.get(2).get(14).getNationalTeam();
        team[14][3] = pots.get(3).get(5).getNationalTeam();

        team[15] = new Team[4];
        team[15][0] = pots.get(0).get(15).getNationalTeam();
        team[15][1] = pots.get(1).get(15).getNationalTeam();
        team[15][2] = pots.get(2).get(15).getNationalTeam();
        team[15][3] = pots.get(3).get(6).getNationalTeam();

        draw.setGroups(team);
        // Builds the group weeks at once from the same array, so the Draw record and the playable
        // groups hold the same team line-ups.
        initSchedule(team);

        return draw;
    }

    /**
     * Copies the entries in [start, end) to a temporary list, shuffles that copy, and writes it
     * back into the same positions; entries outside the range stay put. Example: start 4, end 8
     * permutes only positions 4-7.
     */
    void shuffle(List<Country> countries, int start, int end) {
        List<Country> shuffledCountries = new ArrayList<>();
        for (int i = start; i < end; i++)
            shuffledCountries.add(countries.get(i));

        Collections.shuffle(shuffledCountries);

        int shuffledIndex = 0;
        for (int i = start; i < end; i++)
            countries.set(i, shuffledCountries.get(shuffledIndex++));
    }

    /**
     * Turns the sixteen rows into groups A1-D4 in row order, picking the 3-team or 4-team schedule
     * to match the row length and giving each group its name for date lookup.
     */
    public void initSchedule(Team team[][]) {
        // Each array has eight entries and goes to the Group constructor unchanged; premiaA is the
        // same array object for all eight A and B groups, premiaB for C2-C4 and premiaC for the
        // four D groups.
        int[] premiaA = new int[]{1, 1, -1, -1, -1, -1, 3, 3};
        int[] premiaB = new int[]{1, 1, -1, -1, 3, 3, 4, 4};
        int[] premiaC = new int[]{1, 1, -1, -1, -1, -1, -1, -1};

        groupPhase.add(new Group("A1", Arrays.asList(team[0]), getWeeksForGroupWith3Teams("A1", new For3Teams2Rounds(), team[0]), premiaA));
        groupPhase.add(new Group("A2", Arrays.asList(team[1]), getWeeksForGroupWith3Teams("A2", new For3Teams2Rounds(), team[1]), premiaA));
        groupPhase.add(new Group("A3", Arrays.asList(team[2]), getWeeksForGroupWith3Teams("A3", new For3Teams2Rounds(), team[2]), premiaA));
        groupPhase.add(new Group("A4", Arrays.asList(team[3]), getWeeksForGroupWith3Teams("A4", new For3Teams2Rounds(), team[3]), premiaA));

        groupPhase.add(new Group("B1", Arrays.asList(team[4]), getWeeksForGroupWith3Teams("B1", new For3Teams2Rounds(), team[4]), premiaA));
        groupPhase.add(new Group("B2", Arrays.asList(team[5]), getWeeksForGroupWith3Teams("B2", new For3Teams2Rounds(), team[5]), premiaA));
        groupPhase.add(new Group("B3", Arrays.asList(team[6]), getWeeksForGroupWith3Teams("B3", new For3Teams2Rounds(), team[6]), premiaA));
        groupPhase.add(new Group("B4", Arrays.asList(team[7]), getWeeksForGroupWith3Teams("B4", new For3Teams2Rounds(), team[7]), premiaA));

        // team[8] has only three teams, so C1 uses the 3-team schedule and its own array, while
        // the other C groups use premiaB.
        groupPhase.add(new Group("C1", Arrays.asList(team[8]), getWeeksForGroupWith3Teams("C1", new For3Teams2Rounds(), team[8]), new int[]{1, 1, -1, -1, 3, 3, -1, -1}));
        // Rows 9-15 have four teams, so from C2 on the 4-team schedule applies.
        groupPhase.add(new Group("C2", Arrays.asList(team[9]), getWeeksForGroupWith4Teams("C2", new For4Teams2Rounds(), team[9]), premiaB));
        groupPhase.add(new Group("C3", Arrays.asList(team[10]), getWeeksForGroupWith4Teams("C3", new For4Teams2Rounds(), team[10]), premiaB));
        groupPhase.add(new Group("C4", Arrays.asList(team[11]), getWeeksForGroupWith4Teams("C4", new For4Teams2Rounds(), team[11]), premiaB));

        groupPhase.add(new Group("D1", Arrays.asList(team[12]), getWeeksForGroupWith4Teams("D1", new For4Teams2Rounds(), team[12]), premiaC));
        groupPhase.add(new Group("D2", Arrays.asList(team[13]), getWeeksForGroupWith4Teams("D2", new For4Teams2Rounds(), team[13]), premiaC));
        groupPhase.add(new Group("D3", Arrays.asList(team[14]), getWeeksForGroupWith4Teams("D3", new For4Teams2Rounds(), team[14]), premiaC));
        groupPhase.add(new Group("D4", Arrays.asList(team[15]), getWeeksForGroupWith4Teams("D4", new For4Teams2Rounds(), team[15]), premiaC));
    }

    // Each entry is {day of week, week of year} for one match of the group
    int[][] getDaysAndWeeksForGroup(String group) {
        // The group name selects a fixed calendar: every group plays in weeks 36-37, 41-42 and
        // 46-47, and groups that share a branch play on the same days.
        int schedule[][];

        // Three-team groups get six entries, one date for each of their six match slots, two per
        // window.
        if (group.equals("A1") || group.equals("B1") || group.equals("B4")) {
            schedule = new int[6][2];
            schedule[0] = new int[]{Calendar.THURSDAY, 36};
            schedule[1] = new int[]{Calendar.SUNDAY, 36};

            schedule[2] = new int[]{Calendar.SATURDAY, 41};
            schedule[3] = new int[]{Calendar.TUESDAY, 42};

            schedule[4] = new int[]{Calendar.FRIDAY, 46};
            schedule[5] = new int[]{Calendar.MONDAY, 47};
        } else if (group.equals("A2") || group.equals("A4") || group.equals("B3")) {
            schedule = new int[6][2];
            schedule[0] = new int[]{Calendar.SATURDAY, 36};
            schedule[1] = new int[]{Calendar.TUESDAY, 37};

            schedule[2] = new int[]{Calendar.FRIDAY, 41};
            schedule[3] = new int[]{Calendar.MONDAY, 42};

            schedule[4] = new int[]{Calendar.THURSDAY, 46};
            schedule[5] = new int[]{Calendar.SUNDAY, 46};
        } else if (group.equals("A3") || group.equals("B2") || group.equals("C1")) {
            schedule = new int[6][2];
            schedule[0] = new int[]{Calendar.FRIDAY, 36};
            schedule[1] = new int[]{Calendar.MONDAY, 37};

            schedule[2] = new int[]{Calendar.THURSDAY, 41};
            schedule[3] = new int[]{Calendar.SUNDAY, 41};

            schedule[4] = new int[]{Calendar.SATURDAY, 46};
            schedule[5] = new int[]{Calendar.TUESDAY, 47};
        } else if (group.equals("C2") || group.equals("D2")) {
            // Four-team groups get twelve entries in which each date appears twice, so the two
            // matches of one round share a day.
            schedule = new int[12][2];
            schedule[0] = new int[]{Calendar.SATURDAY, 36};
            schedule[1] = new int[]{Calendar.SATURDAY, 36};
            schedule[2] = new int[]{Calendar.TUESDAY, 37};
            schedule[3] = new int[]{Calendar.TUESDAY, 37};

            schedule[4] = new int[]{Calendar.FRIDAY, 41};
            schedule[5] = new int[]{Calendar.FRIDAY, 41};
            schedule[6] = new int[]{Calendar.MONDAY, 42};
            schedule[7] = new int[]{Calendar.MONDAY, 42};

            schedule[8] = new int[]{Calendar.THURSDAY, 46};
            schedule[9] = new int[]{Calendar.THURSDAY, 46};
            schedule[10] = new int[]{Calendar.SUNDAY, 46};
            schedule[11] = new int[]{Calendar.SUNDAY, 46};
        } else if (group.equals("C3") || group.equals("D1") || group.equals("D4")) {
            schedule = new int[12][2];
            schedule[0] = new int[]{Calendar.THURSDAY, 36};
            schedule[1] = new int[]{Calendar.THURSDAY, 36};
            schedule[2] = new int[]{Calendar.SUNDAY, 36};
            schedule[3] = new int[]{Calendar.SUNDAY, 36};

            schedule[4] = new int[]{Calendar.SATURDAY, 41};
            schedule[5] = new int[]{Calendar.SATURDAY, 41};
            schedule[6] = new int[]{Calendar.TUESDAY, 42};
            schedule[7] = new int[]{Calendar.TUESDAY, 42};

            schedule[8] = new int[]{Calendar.FRIDAY, 46};
            schedule[9] = new int[]{Calendar.FRIDAY, 46};
            schedule[10] = new int[]{Calendar.MONDAY, 47};
            schedule[11] = new int[]{Calendar.MONDAY, 47};
        } else if (group.equals("D3") || group.equals("C4")) {
            schedule = new int[12][2];
            schedule[0] = new int[]{Calendar.FRIDAY, 36};
            schedule[1] = new int[]{Calendar.FRIDAY, 36};
            schedule[2] = new int[]{Calendar.MONDAY, 37};
            schedule[3] = new int[]{Calendar.MONDAY, 37};

            schedule[4] = new int[]{Calendar.THURSDAY, 41};
            schedule[5] = new int[]{Calendar.THURSDAY, 41};
            schedule[6] = new int[]{Calendar.SUNDAY, 41};
            schedule[7] = new int[]{Calendar.SUNDAY, 41};

            schedule[8] = new int[]{Calendar.SATURDAY, 46};
            schedule[9] = new int[]{Calendar.SATURDAY, 46};
            schedule[10] = new int[]{Calendar.TUESDAY, 47};
            schedule[11] = new int[]{Calendar.TUESDAY, 47};
        } else return null;

        // Any name other than the sixteen listed gives null, and both callers index the result
        // without a check, so a new group name needs a branch here.
        return schedule;
    }

    /**
     * Builds one GROUP_MATCH week per round of the schedule, then stamps each match with a date
     * from getDaysAndWeeksForGroup and a venue.
     */
    List<Week> getWeeksForGroupWith3Teams(String group, Schedule schedule, Team[] team) {
        List<Week> weeks = new ArrayList<>();

        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);

            for (int	j = 0; j < schedule.getSchedule()[i].length; j++) {
                // Each schedule entry is a pair of indexes into the team row: element 0 is the
                // home side and element 1 the away side.
                Match m = new Match(team[schedule.getSchedule()[i][j][0]], team[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(m);
            }

            weeks.add(week);
        }

        int daysAndWeeks[][];
        daysAndWeeks = getDaysAndWeeksForGroup(group);

        for (int i = 0; i < weeks.size(); i++) {
            for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                // The date index is i + j, which lines up one-to-one with the six entries only
                // when every week holds a single match: week 3 match 0 takes entry 3. A week with
                // two matches would share entries with the next week.
                weeks.get(i).getMatches().get(j).setDayWeekAndYear(daysAndWeeks[i + j][0],
                        (byte) daysAndWeeks[i + j][1], year);
                // The venue comes from the home team's country, which picks a stadium for the
                // match against the away team.
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return weeks;
    }

    /**
     * Same as the 3-team builder except for the date index, which allows two matches per week.
     */
    List<Week> getWeeksForGroupWith4Teams(String group, Schedule schedule, Team[] team) {
        List<Week> weeks = new ArrayList<>();

        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);

            for (int	j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match m = new Match(team[schedule.getSchedule()[i][j][0]], team[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(m);
            }

            weeks.add(week);
        }

        int daysAndWeeks[][];
        daysAndWeeks = getDaysAndWeeksForGroup(group);

        for (int i = 0; i < weeks.size(); i++) {
            for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                // Week i owns entries 2i and 2i + 1: week 2 match 1 reads entry 5, which for C2 is
                // the first Friday of week 41; twelve entries cover six weeks of two matches.
                weeks.get(i).getMatches().get(j).setDayWeekAndYear(daysAndWeeks[i * 2 + j][0],
                        (byte) daysAndWeeks[i * 2 + j][1], year);
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> todayMatches = new ArrayList<>();

        for (Group group : groupPhase)
            todayMatches.addAll(group.getTodayMatches(time));

        for (Week week : knockoutPhase)
            todayMatches.addAll(week.getTodayMatches(time));

        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> ids, Team team) {
        List<Match> matches = new ArrayList<>();

        for (Group group : groupPhase)
            matches.addAll(group.getMatches(ids, team));

        for (Week week : knockoutPhase)
            matches.addAll(week.getMatches(ids, team));

        return matches;
    }

    /**
     * Needs the A-group tables to be final: it takes the four tier-A group winners, picks the host
     * among their countries and appends the semifinal week at knockoutPhase index 0.
     */
    public void initSemiFinals() {
        List<Team> qualifiedTeams = new ArrayList<>();
        // getOrder(null) gives each group's full table, and its entry 0 is the winner; indexes 0-3
        // are groups A1-A4.
        qualifiedTeams.add(groupPhase.get(0).getOrder(null).get(0).getTeam());
        qualifiedTeams.add(groupPhase.get(1).getOrder(null).get(0).getTeam());
        qualifiedTeams.add(groupPhase.get(2).getOrder(null).get(0).getTeam());
        qualifiedTeams.add(groupPhase.get(3).getOrder(null).get(0).getTeam());

        Stadium stadium;

        // Each of the four semifinalists has a one-in-four chance to host; the host's country then
        // provides the stadium for all remaining knockout matches.
        finalFourHost = qualifiedTeams.get(new Random().nextInt(4)).getCountry();
        // Takes the first stadium from the host's sorted list and uses it for both semifinals, the
        // third-place match and the final.
        stadium = finalFourHost.getSortedStadiums().get(0);
        int dayWeek[][] = new int[2][2];
        // Both semifinals fall in week 23 of the next year, one on Tuesday and one on Wednesday.
        dayWeek[0] = new int[]{Calendar.TUESDAY, 23};
        dayWeek[1] = new int[]{Calendar.WEDNESDAY, 23};

        Week knocoutStage = new Week("semifinals");
        knocoutStage.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // The winner of A1 meets the winner of A2 and the winner of A3 meets the winner of A4; no
        // draw decides these pairings.
        knocoutStage.getMatches().add(new Match(qualifiedTeams.get(0), qualifiedTeams.get(1), this));
        knocoutStage.getMatches().add(new Match(qualifiedTeams.get(2), qualifiedTeams.get(3), this));

        for (int j = 0; j < knocoutStage.getMatches().size(); j++) {
            // year + 1 places the final four in the calendar year after the group phase.
            knocoutStage.getMatches().get(j).setDayWeekAndYear(dayWeek[j][0], (byte) dayWeek[j][1], year + 1);
            knocoutStage.getMatches().get(j).setVenue(stadium);
        }

        knockoutPhase.add(knocoutStage);
    }

    /**
     * Needs initSemiFinals and both semifinal results: it pairs the two semifinal losers, decided
     * under the semifinal week's rule, on Saturday of week 23 and appends the week at index 1.
     */
    public void init3rdPlaceMatch() {
        Stadium stadium = finalFourHost.getSortedStadiums().get(0);

        Week knockoutStage = new Week("thirdPlaceMatch");
        knockoutStage.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        knockoutStage.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getLostTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getLostTeam(knockoutPhase.get(0).getRule()), this));
        knockoutStage.getMatches().get(0).setDayWeekAndYear(Calendar.SATURDAY, 23, year + 1);
        knockoutStage.getMatches().get(0).setVenue(stadium);

        // Must be appended before the final, because orderTeams reads index 1 as the third-place
        // match and index 2 as the final.
        knockoutPhase.add(knockoutStage);
    }

    /**
     * Pairs the two semifinal winners on Sunday of week 23 at the host stadium and appends the
     * final as knockoutPhase index 2.
     */
    public void initFinalMatch() {
        Stadium stadium = finalFourHost.getSortedStadiums().get(0);

        Week knockoutStage = new Week("finalMatch");
        knockoutStage.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        knockoutStage.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        knockoutStage.getMatches().get(0).setDayWeekAndYear(Calendar.SUNDAY, 23, year + 1);
        knockoutStage.getMatches().get(0).setVenue(stadium);

        knockoutPhase.add(knockoutStage);
    }

    /**
     * Rebuilds orderedCountries from scratch: four final-four places, then group finishers tier by
     * tier, each block sorted across groups by points and goal difference, giving 55 entries.
     */
    public void orderTeams(UserData ud, Context context) {
        orderedCountries = new ArrayList<>();

        // Positions 0-3 are the final winner, the final loser, the third-place winner and the
        // third-place loser, each decided under its week's rule.
        orderedCountries.add(knockoutPhase.get(2).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(2).getRule()).getCountry());
        orderedCountries.add(knockoutPhase.get(2).getMatches().get(0).getLostTeam(knockoutPhase.get(2).getRule()).getCountry());
        orderedCountries.add(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()).getCountry());
        orderedCountries.add(knockoutPhase.get(1).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()).getCountry());

        // Full tables of all sixteen groups; entry k of a table is the team that finished in place
        // k + 1.
        List<CompetitionRecord> orderA1 = groupPhase.get(0).getOrder(null);
        List<CompetitionRecord> orderA2 = groupPhase.get(1).getOrder(null);
        List<CompetitionRecord> orderA3 = groupPhase.get(2).getOrder(null);
        List<CompetitionRecord> orderA4 = groupPhase.get(3).getOrder(null);

        List<CompetitionRecord> orderB1 = groupPhase.get(4).getOrder(null);
        List<CompetitionRecord> orderB2 = groupPhase.get(5).getOrder(null);
        List<CompetitionRecord> orderB3 = groupPhase.get(6).getOrder(null);
        List<CompetitionRecord> orderB4 = groupPhase.get(7).getOrder(null);

        List<CompetitionRecord> orderC1 = groupPhase.get(8).getOrder(null);
        List<CompetitionRecord> orderC2 = groupPhase.get(9).getOrder(null);
        List<CompetitionRecord> orderC3 = groupPhase.get(10).getOrder(null);
        List<CompetitionRecord> orderC4 = groupPhase.get(11).getOrder(null);

        List<CompetitionRecord> orderD1 = groupPhase.get(12).getOrder(null);
        List<CompetitionRecord> orderD2 = groupPhase.get(13).getOrder(null);
        List<CompetitionRecord> orderD3 = groupPhase.get(14).getOrder(null);
        List<CompetitionRecord> orderD4 = groupPhase.get(15).getOrder(null);

        // Passing each 4-team C group's last-placed team to getOrder gives the second set of
        // tables that the third-place comparison below uses.
        List<CompetitionRecord> crossGroupOrderC2 = groupPhase.get(9).getOrder(orderC2.get(3).getTeam());
        List<CompetitionRecord> crossGroupOrderC3 = groupPhase.get(10).getOrder(orderC3.get(3).getTeam());
        List<CompetitionRecord> crossGroupOrderC4 = groupPhase.get(11).getOrder(orderC4.get(3).getTeam());

        // Positions 4-7 hold the four A-group runners-up, positions 8-11 the A thirds, and so on
        // in blocks of four.
        List<CompetitionRecord> firstGroup = new ArrayList<>();
        firstGroup.add(orderA1.get(1));
        firstGroup.add(orderA2.get(1));
        firstGroup.add(orderA3.get(1));
        firstGroup.add(orderA4.get(1));
        // sort keeps equal records in the order they were added, so a full tie falls back to group
        // order, A1 before A2.
        sort(firstGroup);

        orderedCountries.add(firstGroup.get(0).getTeam().getCountry());
        orderedCountries.add(firstGroup.get(1).getTeam().getCountry());
        orderedCountries.add(firstGroup.get(2).getTeam().getCountry());
        orderedCountries.add(firstGroup.get(3).getTeam().getCountry());

        List<CompetitionRecord> secondGroup = new ArrayList<>();
        secondGroup.add(orderA1.get(2));
        secondGroup.add(orderA2.get(2));
        secondGroup.add(orderA3.get(2));
        secondGroup.add(orderA4.get(2));
        sort(secondGroup);

        orderedCountries.add(secondGroup.get(0).getTeam().getCountry());
        orderedCountries.add(secondGroup.get(1).getTeam().getCountry());
        orderedCountries.add(secondGroup.get(2).getTeam().getCountry());
        orderedCountries.add(secondGroup.get(3).getTeam().getCountry());

        // This block, positions 12-15, holds the B-group winners, the block that draw swaps with
        // the A thirds.
        List<CompetitionRecord> thirdGroup = new ArrayList<>();
        thirdGroup.add(orderB1.get(0));
        thirdGroup.add(orderB2.get(0));
        thirdGroup.add(orderB3.get(0));
        thirdGroup.add(orderB4.get(0));
        sort(thirdGroup);

        orderedCountries.add(thirdGroup.get(0).getTeam().getCountry());
        orderedCountries.add(thirdGroup.get(1).getTeam().getCountry());
        orderedCountries.add(thirdGroup.get(2).getTeam().getCountry());
        orderedCountries.add(thirdGroup.get(3).getTeam().getCountry());

        List<CompetitionRecord> fourthGroup = new ArrayList<>();
        fourthGroup.add(orderB1.get(1));
        fourthGroup.add(orderB2.get(1));
        fourthGroup.add(orderB3.get(1));
        fourthGroup.add(orderB4.get(1));
        sort(fourthGroup);

        orderedCountries.add(fourthGroup.get(0).getTeam().getCountry());
        orderedCountries.add(fourthGroup.get(1).getTeam().getCountry());
        orderedCountries.add(fourthGroup.get(2).getTeam().getCountry());
        orderedCountries.add(fourthGroup.get(3).getTeam().getCountry());

        List<CompetitionRecord> fifthGroup = new ArrayList<>();
        fifthGroup.add(orderB1.get(2));
        fifthGroup.add(orderB2.get(2));
        fifthGroup.add(orderB3.get(2));
        fifthGroup.add(orderB4.get(2));
        sort(fifthGroup);

        orderedCountries.add(fifthGroup.get(0).getTeam().getCountry());
        orderedCountries.add(fifthGroup.get(1).getTeam().getCountry());
        orderedCountries.add(fifthGroup.get(2).getTeam().getCountry());
        orderedCountries.add(fifthGroup.get(3).getTeam().getCountry());

        List<CompetitionRecord> sixthGroup = new ArrayList<>();
        // C winners fill positions 24-27; C1's winner competes here even though C1 has only three
        // teams.
        sixthGroup.add(orderC1.get(0));
        sixthGroup.add(orderC2.get(0));
        sixthGroup.add(orderC3.get(0));
        sixthGroup.add(orderC4.get(0));
        sort(sixthGroup);

        orderedCountries.add(sixthGroup.get(0).getTeam().getCountry());
        orderedCountries.add(sixthGroup.get(1).getTeam().getCountry());
        orderedCountries.add(sixthGroup.get(2).getTeam().getCountry());
        orderedCountries.add(sixthGroup.get(3).getTeam().getCountry());

        List<CompetitionRecord> seventhGroup = new ArrayList<>();
        seventhGroup.add(orderC1.get(1));
        seventhGroup.add(orderC2.get(1));
        seventhGroup.add(orderC3.get(1));
        seventhGroup.add(orderC4.get(1));
        sort(seventhGroup);

        orderedCountries.add(seventhGroup.get(0).getTeam().getCountry());
        orderedCountries.add(seventhGroup.get(1).getTeam().getCountry());
        orderedCountries.add(seventhGroup.get(2).getTeam().getCountry());
        orderedCountries.add(seventhGroup.get(3).getTeam().getCountry());

        // Third-placed teams of the 4-team groups are compared using records without the last-placed team
        List<CompetitionRecord> eighthGroup = new ArrayList<>();
        // C1 has no fourth team, so its third-placed record comes from the plain table.
        eighthGroup.add(orderC1.get(2));
        Team orderC2Team = orderC2.get(2).getTeam();
        // The matching record is found by object identity with the team taken from the plain
        // table, so exactly one record per group is added when the team appears in the cross-group
        // table.
        for (CompetitionRecord c : crossGroupOrderC2)
            if (c.getTeam() == orderC2Team)
                eighthGroup.add(c);
        Team orderC3Team = orderC3.get(2).getTeam();
        for (CompetitionRecord c : crossGroupOrderC3)
            if (c.getTeam() == orderC3Team)
                eighthGroup.add(c);
        Team orderC4Team = orderC4.get(2).getTeam();
        for (CompetitionRecord c : crossGroupOrderC4)
            if (c.getTeam() == orderC4Team)
                eighthGroup.add(c);
        sort(eighthGroup);

        orderedCountries.add(eighthGroup.get(0).getTeam().getCountry());
        orderedCountries.add(eighthGroup.get(1).getTeam().getCountry());
        orderedCountries.add(eighthGroup.get(2).getTeam().getCountry());
        orderedCountries.add(eighthGroup.get(3).getTeam().getCountry());

        // Only C2-C4 have a fourth place, so this block has three entries, positions 36-38, and
        // every later block starts one place earlier than a full tier would.
        List<CompetitionRecord> ninthGroup = new ArrayList<>();
        ninthGroup.add(orderC2.get(3));
        ninthGroup.add(orderC3.get(3));
        ninthGroup.add(orderC4.get(3));
        sort(ninthGroup);

        orderedCountries.add(ninthGroup.get(0).getTeam().getCountry());
        orderedCountries.add(ninthGroup.get(1).getTeam().getCountry());
        orderedCountries.add(ninthGroup.get(2).getTeam().getCountry());

        List<CompetitionRecord> tenthGroup = new ArrayList<>();
        // D winners fill positions 39-42, the block that draw moves up into tier C.
        tenthGroup.add(orderD1.get(0));
        tenthGroup.add(orderD2.get(0));
        tenthGroup.add(orderD3.get(0));
        tenthGroup.add(orderD4.get(0));
        sort(tenthGroup);

        orderedCountries.add(tenthGroup.get(0).getTeam().getCountry());
        orderedCountries.add(tenthGroup.get(1).getTeam().getCountry());
        orderedCountries.add(tenthGroup.get(2).getTeam().getCountry());
        orderedCountries.add(tenthGroup.get(3).getTeam().getCountry());

        List<CompetitionRecord> eleventhGroup = new ArrayList<>();
        eleventhGroup.add(orderD1.get(1));
        eleventhGroup.add(orderD2.get(1));
        eleventhGroup.add(orderD3.get(1));
        eleventhGroup.add(orderD4.get(1));
        sort(eleventhGroup);

        orderedCountries.add(eleventhGroup.get(0).getTeam().getCountry());
        orderedCountries.add(eleventhGroup.get(1).getTeam().getCountry());
        orderedCountries.add(eleventhGroup.get(2).getTeam().getCountry());
        orderedCountries.add(eleventhGroup.get(3).getTeam().getCountry());

        List<CompetitionRecord> twelfthGroup = new ArrayList<>();
        twelfthGroup.add(orderD1.get(2));
        twelfthGroup.add(orderD2.get(2));
        twelfthGroup.add(orderD3.get(2));
        twelfthGroup.add(orderD4.get(2));
        sort(twelfthGroup);

        orderedCountries.add(twelfthGroup.get(0).getTeam().getCountry());
        orderedCountries.add(twelfthGroup.get(1).getTeam().getCountry());
        orderedCountries.add(twelfthGroup.get(2).getTeam().getCountry());
        orderedCountries.add(twelfthGroup.get(3).getTeam().getCountry());

        List<CompetitionRecord> theteenthGroup = new ArrayList<>();
        // D fourths fill positions 51-54, the last four of the 55 entries.
        theteenthGroup.add(orderD1.get(3));
        theteenthGroup.add(orderD2.get(3));
        theteenthGroup.add(orderD3.get(3));
        theteenthGroup.add(orderD4.get(3));
        sort(theteenthGroup);

        orderedCountries.add(theteenthGroup.get(0).getTeam().getCountry());
        orderedCountries.add(theteenthGroup.get(1).getTeam().getCountry());
        orderedCountries.add(theteenthGroup.get(2).getTeam().getCountry());
        orderedCountries.add(theteenthGroup.get(3).getTeam().getCountry());
    }

    /**
     * Sorts in place by points, counted as three per win and one per draw, then by goal
     * difference, both highest first; records equal on both keep their insertion order.
     */
    private void sort(List<CompetitionRecord> order) {
        Collections.sort(order, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                CompetitionRecord p1 = (CompetitionRecord) lhs;
                CompetitionRecord p2 = (CompetitionRecord) rhs;

                // Example: 2 wins and 1 draw give 7 points, the same as 1 win and 4 draws, so the
                // comparison moves to goal difference.
                if (p1.getWins() * 3 + p1.getDraws() > p2.getWins() * 3 + p2.getDraws())
                    return -1;
                else if (p1.getWins() * 3 + p1.getDraws() < p2.getWins() * 3 + p2.getDraws())
                    return 1;
                else {
                    // Continuing the example, 5 scored and 2 conceded (+3) ranks ahead of 4 scored
                    // and 3 conceded (+1); equal goal difference returns 0.
                    if (p1.getGoalsScored() - p1.getGoalsLost() > p2.getGoalsScored() - p2.getGoalsLost())
                        return -1;
                    else if (p1.getGoalsScored() - p1.getGoalsLost() < p2.getGoalsScored() - p2.getGoalsLost())
                        return 1;
                    else return 0;
                }
            }
        });
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    /**
     * Empty until orderTeams runs; after that the 55 entries follow the block layout that draw's
     * stored-order branch swaps.
     */
    public List<Country> getOrderedCountries() {
        return orderedCountries;
    }

    /**
     * Replaces the whole list reference with the caller's list, so later changes to that list show
     * here.
     */
    public void setQualifiedTeams(List<Country> qualifiedTeams) {
        this.orderedCountries = qualifiedTeams;
    }

    @Override
    public int getCurrentGroupOrWeek(Country c) {
        return 0;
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
}
