/*
 * Runs a tiered national-team competition. draw() sorts countries into four pots, fills fourteen
 * groups (thirteen of four teams, one of three) and hands them to initSchedule, which builds dated
 * group fixtures and, for 2022, presets scores. Knockout weeks are added by initPlayoffs,
 * initSemiFinals, init3rdPlaceMatch and initFinalMatch, in that order, because later steps read
 * knockoutPhase by fixed index and read finalFourHost. orderTeams then turns group standings and
 * knockout results into a 55-country ranking laid out in the position blocks that draw() cuts into
 * pots. groupPhase, knockoutPhase, orderedCountries and finalFourHost carry this state between
 * calls.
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
import pl.telderix.truefootballnm.objects.schedules.For3Teams2RoundsD2;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsA1;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsA2;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsA3;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsA4;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsB1;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsB2;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsB3;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsB4;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsC1;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsC2;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsC3;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsC4;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsD1;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Every method addresses groups and knockout weeks by list position rather than by id. Adding,
 * removing or reordering an entry in either list shifts the indices that the init methods and
 * orderTeams hard-code.
 */
public class NationsCup2022 extends Competition {

    /**
     * Filled by initSchedule in fixed order: indices 0–3 are A1–A4, 4–7 are B1–B4, 8–11 are C1–C4,
     * 12 is D1 and 13 is D2 (the three-team group).
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * When the init methods run in order, the indices are: 0 and 1 the two play-off legs, 2 the
     * semi-finals, 3 the third-place match and 4 the final. orderTeams treats a size of five as
     * the point where the final exists.
     */
    List<Week> knockoutPhase = new ArrayList<>();

    /**
     * Built by orderTeams as 55 countries: 0–15 from the A groups, 16–31 from B, 32–47 from C and
     * 48–54 from D. Within each league the block runs winners, seconds, thirds, then fourths, four
     * at a time.
     */
    List<Country> orderedCountries = new ArrayList<>();

    /**
     * Stays null until initSemiFinals picks it. init3rdPlaceMatch and initFinalMatch read its
     * stadiums, so calling either one earlier fails on this null.
     */
    Country finalFourHost;

    /**
     * Only type, id and year are set here; both phase lists start empty. The field year later
     * decides whether initSchedule presets 2022 scores, and it is the base year of every match
     * date.
     */
    public NationsCup2022(int year) {
        this.type= CompetitionType.REGIONAL_CUP;
        this.id = "NATIONS_CUP";
        this.year = year;
    }

    /**
     * Linear scan comparing codes with equals. With duplicate codes the earlier entry wins, and an
     * unknown code returns null instead of throwing.
     */
    private Country getCountry(List<Country> countries, String code){
        for(Country c : countries){
            if(c.getCode().equals(code)){
                return c;
            }
        }
        // Callers in draw() pass this result straight into the pots, so a null here only surfaces
        // when the group step calls getNationalTeam on it.
        return null;
    }

    /**
     * Swaps two entries in place. Both indices must be within the list, or List.get/set throws
     * IndexOutOfBoundsException, so the stored order must hold at least 50 countries for the swaps
     * below.
     */
    private void replaceTeams(List<Country> countries, int t1, int t2){
        Country temp = countries.get(t1);
        countries.set(t1, countries.get(t2));
        countries.set(t2, temp);
    }

    /**
     * Builds the pots and groups, records both on the Draw, and then calls initSchedule, so every
     * call also appends fourteen groups to groupPhase. The year argument chooses the pot method,
     * while initSchedule uses the field year, so the two should agree. Outside 2022 at least 55
     * ordered countries are read, indices 0 through 54.
     */
    public Draw draw(UserData data, int year){
        Draw draw = new Draw();
        // Rows 0–12 get four teams and row 13 gets three, matching the three-team schedule used
        // for D2.
        Team[][] groups = new Team[14][];
        draw.setCompetitionId("NATIONS_CUP");
        draw.setYear(year);
        List<Country> countries = new ArrayList<>();
        // With no stored order, the ranking comes from zone 1 by ranking points. Otherwise the
        // stored order is used as is, apart from the fixed swaps below.
        if(data.getOrderFromLastNationsCup() == null) {
            countries.addAll(Zone.getZoneWithId(1, data.getZones()).getCountries());
            // Sorts by ranking points, highest first. Equal points return 0, and Collections.sort
            // is stable, so tied countries keep their zone-list order. Example: comparing 1500
            // with 1620 returns 1, which puts the 1620 country ahead.
            Collections.sort(countries, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Country c1 = (Country)o1;
                    Country c2 = (Country)o2;
                    if(c1.getRankingPoints() > c2.getRankingPoints()) return -1;
                    if(c1.getRankingPoints() < c2.getRankingPoints()) return 1;
                    return 0;
                }
            });
        } else {
            // If the stored order has the layout orderTeams produces, then indices 12–15 hold the
            // four A-group last-placed teams and 16–19 hold the four B-group winners. The first
            // four swaps exchange those blocks before the list is cut into tiers of sixteen, so
            // each team drawn into the A tier comes from the upper block after the swap.
            countries.addAll(data.getOrderFromLastNationsCup());

            // swap teams at fixed positions before filling the pots
            replaceTeams(countries, 12, 16);
            replaceTeams(countries, 13, 17);
            replaceTeams(countries, 14, 18);
            replaceTeams(countries, 15, 19);
            // Same exchange one tier lower: 28–31 are the B-group fourth-placed teams and 32–35
            // are the C-group winners.
            replaceTeams(countries, 28, 32);
            replaceTeams(countries, 29, 33);
            replaceTeams(countries, 30, 34);
            replaceTeams(countries, 31, 35);
            // Only two places move between C and D. Indices 46–47 hold either the two
            // lowest-sorted C fourths or, once the final exists, the two play-off second-leg
            // losers. Indices 48–49 hold the sorted D1 and D2 winners.
            replaceTeams(countries, 46, 48);
            replaceTeams(countries, 47, 49);
        }


        // Pot p supplies seat p of every group, because group g is later built from element g of
        // each pot.
        List<List<Country>> pots = new ArrayList<>();
        for(int i = 0; i < 4; i++) pots.add(new ArrayList<Country>());

        // The ranked list is cut into consecutive blocks of four that cycle through pots 0 to 3.
        // Each tier of sixteen takes the same slot range in all four pots. Example: countries
        // 16–19 become pot 0 slots 4–7, and those slots feed groups 4–7, the B groups.
        if(year != 2022) {
            for (int i = 0; i < 4; i++) {
                // Countries 0–3 fill pot 0 slots 0–3, so the first four groups each get one of
                // them in seat 0.
                pots.get(0).add(countries.get(i));
            }
            // Shuffling only slots 0–4 randomises which A group each top country joins without
            // letting it leave the A tier.
            shuffle(pots.get(0), 0, 4);

            // Countries 4–7 become pot 1 slots 0–3, giving each A group one team from the second
            // block.
            for (int i = 4; i < 8; i++) {
                pots.get(1).add(countries.get(i));
            }

            shuffle(pots.get(1), 0, 4);

            for (int i = 8; i < 12; i++) {
                pots.get(2).add(countries.get(i));
            }

            shuffle(pots.get(2), 0, 4);

            // Countries 12–15 close the A tier in pot 3, which after the swaps are the four
            // entries moved in from 16–19.
            for (int i = 12; i < 16; i++) {
                pots.get(3).add(countries.get(i));
            }

            shuffle(pots.get(3), 0, 4);

            // The second tier, positions 16–31, fills slots 4–7 of every pot and so the groups
            // B1–B4.
            for (int i = 16; i < 20; i++) {
                pots.get(0).add(countries.get(i));
            }

            shuffle(pots.get(0), 4, 8);

            for (int i = 20; i < 24; i++) {
                pots.get(1).add(countries.get(i));
            }

            shuffle(pots.get(1), 4, 8);

            for (int i = 24; i < 28; i++) {
                pots.get(2).add(countries.get(i));
            }

            shuffle(pots.get(2), 4, 8);

            // Countries 28–31 become seat 3 of the B groups, filled with the entries moved up from
            // 32–35.
            for (int i = 28; i < 32; i++) {
                pots.get(3).add(countries.get(i));
            }

            shuffle(pots.get(3), 4, 8);

            // The third tier, positions 32–47, fills slots 8–11 of every pot, which feed groups
            // C1–C4.
            for (int i = 32; i < 36; i++) {
                pots.get(0).add(countries.get(i));
            }

            shuffle(pots.get(0), 8, 12);

            for (int i = 36; i < 40; i++) {
                pots.get(1).add(countries.get(i));
            }

            shuffle(pots.get(1), 8, 12);

            for (int i = 40; i < 44; i++) {
                pots.get(2).add(countries.get(i));
            }

            shuffle(pots.get(2), 8, 12);

            // Countries 44–47 become seat 3 of the C groups; 46–47 are the entries swapped in from
            // 48–49.
            for (int i = 44; i < 48; i++) {
                pots.get(3).add(countries.get(i));
            }

            shuffle(pots.get(3), 8, 12);

            // The D tier has seven countries, 48–54. Pots 0–2 get two each in slots 12–13, and pot
            // 3 gets one in slot 12, so pot 3 ends with thirteen entries and index 54 is the last
            // one read.
            for (int i = 48; i < 50; i++) {
                pots.get(0).add(countries.get(i));
            }

            shuffle(pots.get(0), 12, 14);

            for (int i = 50; i < 52; i++) {
                pots.get(1).add(countries.get(i));
            }

            shuffle(pots.get(1), 12, 14);

            for (int i = 52; i < 54; i++) {
                pots.get(2).add(countries.get(i));
            }

            shuffle(pots.get(2), 12, 14);

            for (int i = 54; i < 55; i++) {
                pots.get(3).add(countries.get(i));
            }

            // This range holds one element, so the shuffle leaves it unchanged.
            shuffle(pots.get(3), 12, 13);
        } else {
            // In 2022 the pots are fixed lists of codes with no shuffle: fourteen per pot, except
            // pot 3 with thirteen. Insertion order is the slot order, so the k-th code in each pot
            // joins group k. The group step calls getNationalTeam on every one of these entries,
            // so each code must exist in the country list.
            pots.get(0).add(getCountry(countries, "FRA"));
            pots.get(0).add(getCountry(countries, "ESP"));
            pots.get(0).add(getCountry(countries, "ITA"));
            pots.get(0).add(getCountry(countries, "BEL"));
            pots.get(0).add(getCountry(countries, "UKR"));
            pots.get(0).add(getCountry(countries, "ISL"));
            pots.get(0).add(getCountry(countries, "BIH"));
            pots.get(0).add(getCountry(countries, "SWE"));
            pots.get(0).add(getCountry(countries, "TUR"));
            pots.get(0).add(getCountry(countries, "NIR"));
            pots.get(0).add(getCountry(countries, "SVK"));
            pots.get(0).add(getCountry(countries, "BUL"));
            pots.get(0).add(getCountry(countries, "MDA"));
            pots.get(0).add(getCountry(countries, "EST"));

            // Pot 1 fills seat 1 of groups 0–13 in the listed order.
            pots.get(1).add(getCountry(countries, "DEN"));
            pots.get(1).add(getCountry(countries, "POR"));
            pots.get(1).add(getCountry(countries, "GER"));
            pots.get(1).add(getCountry(countries, "NED"));
            pots.get(1).add(getCountry(countries, "SCO"));
            pots.get(1).add(getCountry(countries, "RUS"));
            pots.get(1).add(getCountry(countries, "FIN"));
            pots.get(1).add(getCountry(countries, "NOR"));
            pots.get(1).add(getCountry(countries, "LUX"));
            pots.get(1).add(getCountry(countries, "GRE"));
            pots.get(1).add(getCountry(countries, "BLR"));
            pots.get(1).add(getCountry(countries, "MKD"));
            pots.get(1).add(getCountry(countries, "LIE"));
            pots.get(1).add(getCountry(countries, "MLT"));

            // Pot 2 fills seat 2, including the third and last seat of the three-team group 13.
            pots.get(2).add(getCountry(countries, "CRO"));
            pots.get(2).add(getCountry(countries, "SUI"));
            pots.get(2).add(getCountry(countries, "ENG"));
            pots.get(2).add(getCountry(countries, "POL"));
            pots.get(2).add(getCountry(countries, "IRL"));
            pots.get(2).add(getCountry(countries, "ISR"));
            pots.get(2).add(getCountry(countries, "ROM"));
            pots.get(2).add(getCountry(countries, "SRB"));
            pots.get(2).add(getCountry(countries, "LTU"));
            pots.get(2).add(getCountry(countries, "KOS"));
            pots.get(2).add(getCountry(countries, "AZE"));
            pots.get(2).add(getCountry(countries, "GEO"));
            pots.get(2).add(getCountry(countries, "LVA"));
            pots.get(2).add(getCountry(countries, "SMR"));

            // Pot 3 has no fourteenth code because group 13 has no seat 3.
            pots.get(3).add(getCountry(countries, "AUT"));
            pots.get(3).add(getCountry(countries, "CZE"));
            pots.get(3).add(getCountry(countries, "HUN"));
            pots.get(3).add(getCountry(countries, "WAL"));
            pots.get(3).add(getCountry(countries, "ARM"));
            pots.get(3).add(getCountry(countries, "ALB"));
            pots.get(3).add(getCountry(countries, "MNE"));
            pots.get(3).add(getCountry(countries, "SVN"));
            pots.get(3).add(getCountry(countries, "FRO"));
            pots.get(3).add(getCountry(countries, "CYP"));
            pots.get(3).add(getCountry(countries, "KAZ"));
            pots.get(3).add(getCountry(countries, "GIB"));
            pots.get(3).add(getCountry(countries, "AND"));
        }

        // The pots are stored after all shuffles, so the saved pots hold the same order the groups
        // are built from.
        draw.setPots(pots);

        // Group g takes the element at index g from each pot, one pot per seat, so seat s always
        // comes from pot s. Example: groups[5][2] is the sixth entry of pot 2.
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

        // The last group has three seats and reads nothing from pot 3, which has no index 13.
        groups[13] = new Team[3];
        groups[13][0] = pots.get(0).get(13).getNationalTeam();
        groups[13][1] = pots.get(1).get(13).getNationalTeam();
        groups[13][2] = pots.get(2).get(13).getNationalTeam();

        // The array is stored before initSchedule reads it, and both use the same row order.
        draw.setGroups(groups);


        // Fixtures come from the same array stored in the Draw, so groupPhase index g matches
        // groups row g.
        initSchedule(groups);
        return draw;
    }

    /**
     * Randomly permutes the range [indexA, indexB) of the list in place, using a temporary copy
     * shuffled by Collections.shuffle. Entries outside the range are untouched, and indexB must
     * not exceed the list size. Example: on a list of eight, the range 4–8 reorders only the last
     * four.
     */
    void shuffle(List<Country> countries, int indexA, int indexB){
        List<Country> selected = new ArrayList<>();
        int s = 0;
        for(int i = indexA; i < indexB; i++){
            selected.add(countries.get(i));
        }
        Collections.shuffle(selected);

        for(int i = indexA; i < indexB; i++){
            countries.set(i, selected.get(s++));
        }
    }

    /**
     * Appends fourteen Group objects in the fixed order A1–A4, B1–B4, C1–C4, D1, D2, so list index
     * equals groups row index. It never clears groupPhase, so a second call adds fourteen more
     * after the first set while the hard-coded indices elsewhere still read the first set.
     */
    public void initSchedule(Team[][] groups){

        // prom1 is passed to the twelve A–C groups and prom2 to both D groups. Each of those
        // groups receives the same array object, not its own copy.
        int[] prom1 = new int[]{1, 1, -1, -1, -1, -1, 4, 4};
        int[] prom2 = new int[]{1, 1, -1, -1, -1, -1, -1, -1};

        // Each group gets its own schedule class. The id string also selects the date table in
        // getDaysAndWeeksForGroup, so the id, the schedule and the groups row must stay paired.
        groupPhase.add(new Group("A1", Arrays.asList(groups[0]), getWeeksForGroupWith4Teams("A1", new For4Teams2RoundsA1(), groups[0]), prom1));
        groupPhase.add(new Group("A2", Arrays.asList(groups[1]), getWeeksForGroupWith4Teams("A2", new For4Teams2RoundsA2(), groups[1]), prom1));
        groupPhase.add(new Group("A3", Arrays.asList(groups[2]), getWeeksForGroupWith4Teams("A3", new For4Teams2RoundsA3(), groups[2]), prom1));
        groupPhase.add(new Group("A4", Arrays.asList(groups[3]), getWeeksForGroupWith4Teams("A4", new For4Teams2RoundsA4(), groups[3]), prom1));

        groupPhase.add(new Group("B1", Arrays.asList(groups[4]), getWeeksForGroupWith4Teams("B1", new For4Teams2RoundsB1(), groups[4]), prom1));
        groupPhase.add(new Group("B2", Arrays.asList(groups[5]), getWeeksForGroupWith4Teams("B2", new For4Teams2RoundsB2(), groups[5]), prom1));
        groupPhase.add(new Group("B3", Arrays.asList(groups[6]), getWeeksForGroupWith4Teams("B3", new For4Teams2RoundsB3(), groups[6]), prom1));
        groupPhase.add(new Group("B4", Arrays.asList(groups[7]), getWeeksForGroupWith4Teams("B4", new For4Teams2RoundsB4(), groups[7]), prom1));

        groupPhase.add(new Group("C1", Arrays.asList(groups[8]), getWeeksForGroupWith4Teams("C1", new For4Teams2RoundsC1(), groups[8]), prom1));
        groupPhase.add(new Group("C2", Arrays.asList(groups[9]), getWeeksForGroupWith4Teams("C2", new For4Teams2RoundsC2(), groups[9]), prom1));
        groupPhase.add(new Group("C3", Arrays.asList(groups[10]), getWeeksForGroupWith4Teams("C3", new For4Teams2RoundsC3(), groups[10]), prom1));
        groupPhase.add(new Group("C4", Arrays.asList(groups[11]), getWeeksForGroupWith4Teams("C4", new For4Teams2RoundsC4(), groups[11]), prom1));

        groupPhase.add(new Group("D1", Arrays.asList(groups[12]), getWeeksForGroupWith4Teams("D1", new For4Teams2RoundsD1(), groups[12]), prom2));
        // D2 uses the three-team builder, whose date index differs from the four-team one, and its
        // six-row table.
        groupPhase.add(new Group("D2", Arrays.asList(groups[13]), getWeeksForGroupWith3Teams("D2", new For3Teams2RoundsD2(), groups[13]), prom2));

        // preset results of the matches already played in the 2022 edition
        if(year == 2022) {
            // Scores are written by position: group index, then week index, then match index
            // within the week. A match not listed here keeps whatever state Match gives it on
            // creation, and the home/away values are taken as given with no check against the
            // teams.
            groupPhase.get(0).getWeeks().get(0).getMatches().get(0).setHomeResult(((byte) 0));
            groupPhase.get(0).getWeeks().get(0).getMatches().get(0).setAwayResult(((byte) 3));
            groupPhase.get(0).getWeeks().get(0).getMatches().get(1).setHomeResult(((byte) 1));
            groupPhase.get(0).getWeeks().get(0).getMatches().get(1).setAwayResult(((byte) 2));
            groupPhase.get(0).getWeeks().get(1).getMatches().get(0).setHomeResult(((byte) 1));
            groupPhase.get(0).getWeeks().get(1).getMatches().get(0).setAwayResult(((byte) 1));
            groupPhase.get(0).getWeeks().get(1).getMatches().get(1).setHomeResult(((byte) 1));
            groupPhase.get(0).getWeeks().get(1).getMatches().get(1).setAwayResult(((byte) 2));
            groupPhase.get(0).getWeeks().get(2).getMatches().get(0).setHomeResult(((byte) 1));
            groupPhase.get(0).getWeeks().get(2).getMatches().get(0).setAwayResult(((byte) 1));
            groupPhase.get(0).getWeeks().get(2).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(0).getWeeks().get(2).getMatches().get(1).setAwayResult(((byte) 1));
            groupPhase.get(0).getWeeks().get(3).getMatches().get(0).setHomeResult(((byte) 2));
            groupPhase.get(0).getWeeks().get(3).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(0).getWeeks().get(3).getMatches().get(1).setHomeResult(((byte) 1));
            groupPhase.get(0).getWeeks().get(3).getMatches().get(1).setAwayResult(((byte) 0));

            // Group 1 (A2) gets two scores in each of its first four weeks, the same shape as
            // group 0.
            groupPhase.get(1).getWeeks().get(0).getMatches().get(0).setHomeResult(((byte) 2));
            groupPhase.get(1).getWeeks().get(0).getMatches().get(0).setAwayResult(((byte) 1));
            groupPhase.get(1).getWeeks().get(0).getMatches().get(1).setHomeResult(((byte) 1));
            groupPhase.get(1).getWeeks().get(0).getMatches().get(1).setAwayResult(((byte) 1));
            groupPhase.get(1).getWeeks().get(1).getMatches().get(0).setHomeResult(((byte) 2));
            groupPhase.get(1).getWeeks().get(1).getMatches().get(0).setAwayResult(((byte) 2));
            groupPhase.get(1).getWeeks().get(1).getMatches().get(1).setHomeResult(((byte) 4));
            groupPhase.get(1).getWeeks().get(1).getMatches().get(1).setAwayResult(((byte) 0));
            groupPhase.get(1).getWeeks().get(2).getMatches().get(0).setHomeResult(((byte) 2));
            groupPhase.get(1).getWeeks().get(2).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(1).getWeeks().get(2).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(1).getWeeks().get(2).getMatches().get(1).setAwayResult(((byte) 1));
            groupPhase.get(1).getWeeks().get(3).getMatches().get(0).setHomeResult(((byte) 2));
            groupPhase.get(1).getWeeks().get(3).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(1).getWeeks().get(3).getMatches().get(1).setHomeResult(((byte) 1));
            groupPhase.get(1).getWeeks().get(3).getMatches().get(1).setAwayResult(((byte) 0));

            groupPhase.get(2).getWeeks().get(0).getMatches().get(0).setHomeResult(((byte) 1));
            groupPhase.get(2).getWeeks().get(0).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(2).getWeeks().get(0).getMatches().get(1).setHomeResult(((byte) 1));
            groupPhase.get(2).getWeeks().get(0).getMatches().get(1).setAwayResult(((byte) 1));
            groupPhase.get(2).getWeeks().get(1).getMatches().get(0).setHomeResult(((byte) 1));
            groupPhase.get(2).getWeeks().get(1).getMatches().get(0).setAwayResult(((byte) 1));
            groupPhase.get(2).getWeeks().get(1).getMatches().get(1).setHomeResult(((byte) 2));
            groupPhase.get(2).getWeeks().get(1).getMatches().get(1).setAwayResult(((byte) 1));
            groupPhase.get(2).getWeeks().get(2).getMatches().get(0).setHomeResult(((byte) 0));
            groupPhase.get(2).getWeeks().get(2).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(2).getWeeks().get(2).getMatches().get(1).setHomeResult(((byte) 1));
            groupPhase.get(2).getWeeks().get(2).getMatches().get(1).setAwayResult(((byte) 1));
            groupPhase.get(2).getWeeks().get(3).getMatches().get(0).setHomeResult(((byte) 0));
            groupPhase.get(2).getWeeks().get(3).getMatches().get(0).setAwayResult(((byte) 4));
            groupPhase.get(2).getWeeks().get(3).getMatches().get(1).setHomeResult(((byte) 5));
            groupPhase.get(2).getWeeks().get(3).getMatches().get(1).setAwayResult(((byte) 2));

            groupPhase.get(3).getWeeks().get(0).getMatches().get(0).setHomeResult(((byte) 2));
            groupPhase.get(3).getWeeks().get(0).getMatches().get(0).setAwayResult(((byte) 1));
            groupPhase.get(3).getWeeks().get(0).getMatches().get(1).setHomeResult(((byte) 1));
            groupPhase.get(3).getWeeks().get(0).getMatches().get(1).setAwayResult(((byte) 4));
            groupPhase.get(3).getWeeks().get(1).getMatches().get(0).setHomeResult(((byte) 6));
            groupPhase.get(3).getWeeks().get(1).getMatches().get(0).setAwayResult(((byte) 1));
            groupPhase.get(3).getWeeks().get(1).getMatches().get(1).setHomeResult(((byte) 1));
            groupPhase.get(3).getWeeks().get(1).getMatches().get(1).setAwayResult(((byte) 2));
            groupPhase.get(3).getWeeks().get(2).getMatches().get(0).setHomeResult(((byte) 2));
            groupPhase.get(3).getWeeks().get(2).getMatches().get(0).setAwayResult(((byte) 2));
            groupPhase.get(3).getWeeks().get(2).getMatches().get(1).setHomeResult(((byte) 1));
            groupPhase.get(3).getWeeks().get(2).getMatches().get(1).setAwayResult(((byte) 1));
            groupPhase.get(3).getWeeks().get(3).getMatches().get(0).setHomeResult(((byte) 3));
            groupPhase.get(3).getWeeks().get(3).getMatches().get(0).setAwayResult(((byte) 2));
            groupPhase.get(3).getWeeks().get(3).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(3).getWeeks().get(3).getMatches().get(1).setAwayResult(((byte) 1));

            // For group 4 (B1), only the first match of week 0 gets a score, so that week's second
            // match stays unset.
            groupPhase.get(4).getWeeks().get(0).getMatches().get(0).setHomeResult(((byte) 1));
            groupPhase.get(4).getWeeks().get(0).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(4).getWeeks().get(1).getMatches().get(0).setHomeResult(((byte) 2));
            groupPhase.get(4).getWeeks().get(1).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(4).getWeeks().get(1).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(4).getWeeks().get(1).getMatches().get(1).setAwayResult(((byte) 1));
            groupPhase.get(4).getWeeks().get(2).getMatches().get(0).setHomeResult(((byte) 3));
            groupPhase.get(4).getWeeks().get(2).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(4).getWeeks().get(2).getMatches().get(1).setHomeResult(((byte) 3));
            groupPhase.get(4).getWeeks().get(2).getMatches().get(1).setAwayResult(((byte) 0));
            groupPhase.get(4).getWeeks().get(3).getMatches().get(0).setHomeResult(((byte) 1));
            groupPhase.get(4).getWeeks().get(3).getMatches().get(0).setAwayResult(((byte) 4));
            groupPhase.get(4).getWeeks().get(3).getMatches().get(1).setHomeResult(((byte) 1));
            groupPhase.get(4).getWeeks().get(3).getMatches().get(1).setAwayResult(((byte) 1));

            groupPhase.get(5).getWeeks().get(0).getMatches().get(0).setHomeResult(((byte) 3));
            groupPhase.get(5).getWeeks().get(0).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(5).getWeeks().get(0).getMatches().get(1).setHomeResult(((byte) 2));
            groupPhase.get(5).getWeeks().get(0).getMatches().get(1).setAwayResult(((byte) 2));
            groupPhase.get(5).getWeeks().get(1).getMatches().get(0).setHomeResult(((byte) 1));
            groupPhase.get(5).getWeeks().get(1).getMatches().get(0).setAwayResult(((byte) 1));
            groupPhase.get(5).getWeeks().get(1).getMatches().get(1).setHomeResult(((byte) 3));
            groupPhase.get(5).getWeeks().get(1).getMatches().get(1).setAwayResult(((byte) 0));
            groupPhase.get(5).getWeeks().get(2).getMatches().get(0).setHomeResult(((byte) 1));
            groupPhase.get(5).getWeeks().get(2).getMatches().get(0).setAwayResult(((byte) 2));
            groupPhase.get(5).getWeeks().get(2).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(5).getWeeks().get(2).getMatches().get(1).setAwayResult(((byte) 3));
            groupPhase.get(5).getWeeks().get(3).getMatches().get(0).setHomeResult(((byte) 2));
            groupPhase.get(5).getWeeks().get(3).getMatches().get(0).setAwayResult(((byte) 2));
            groupPhase.get(5).getWeeks().get(3).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(5).getWeeks().get(3).getMatches().get(1).setAwayResult(((byte) 3));
            // Group 5 (B2) also gets scores in weeks 4 and 5, with only match 0 of week 4 and
            // match 1 of week 5 set.
            groupPhase.get(5).getWeeks().get(4).getMatches().get(0).setHomeResult(((byte) 3));
            groupPhase.get(5).getWeeks().get(4).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(5).getWeeks().get(5).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(5).getWeeks().get(5).getMatches().get(1).setAwayResult(((byte) 3));

            groupPhase.get(6).getWeeks().get(0).getMatches().get(0).setHomeResult(((byte) 1));
            groupPhase.get(6).getWeeks().get(0).getMatches().get(0).setAwayResult(((byte) 1));
            groupPhase.get(6).getWeeks().get(0).getMatches().get(1).setHomeResult(((byte) 2));
            groupPhase.get(6).getWeeks().get(0).getMatches().get(1).setAwayResult(((byte) 0));
            groupPhase.get(6).getWeeks().get(1).getMatches().get(0).setHomeResult(((byte) 2));
            groupPhase.get(6).getWeeks().get(1).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(6).getWeeks().get(1).getMatches().get(1).setHomeResult(((byte) 1));
            groupPhase.get(6).getWeeks().get(1).getMatches().get(1).setAwayResult(((byte) 0));
            groupPhase.get(6).getWeeks().get(2).getMatches().get(0).setHomeResult(((byte) 1));
            groupPhase.get(6).getWeeks().get(2).getMatches().get(0).setAwayResult(((byte) 1));
            groupPhase.get(6).getWeeks().get(2).getMatches().get(1).setHomeResult(((byte) 1));
            groupPhase.get(6).getWeeks().get(2).getMatches().get(1).setAwayResult(((byte) 0));
            groupPhase.get(6).getWeeks().get(3).getMatches().get(0).setHomeResult(((byte) 3));
            groupPhase.get(6).getWeeks().get(3).getMatches().get(0).setAwayResult(((byte) 2));
            groupPhase.get(6).getWeeks().get(3).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(6).getWeeks().get(3).getMatches().get(1).setAwayResult(((byte) 3));

            groupPhase.get(7).getWeeks().get(0).getMatches().get(0).setHomeResult(((byte) 0));
            groupPhase.get(7).getWeeks().get(0).getMatches().get(0).setAwayResult(((byte) 1));
            groupPhase.get(7).getWeeks().get(0).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(7).getWeeks().get(0).getMatches().get(1).setAwayResult(((byte) 2));
            groupPhase.get(7).getWeeks().get(1).getMatches().get(0).setHomeResult(((byte) 4));
            groupPhase.get(7).getWeeks().get(1).getMatches().get(0).setAwayResult(((byte) 1));
            groupPhase.get(7).getWeeks().get(1).getMatches().get(1).setHomeResult(((byte) 1));
            groupPhase.get(7).getWeeks().get(1).getMatches().get(1).setAwayResult(((byte) 2));
            groupPhase.get(7).getWeeks().get(2).getMatches().get(0).setHomeResult(((byte) 0));
            groupPhase.get(7).getWeeks().get(2).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(7).getWeeks().get(2).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(7).getWeeks().get(2).getMatches().get(1).setAwayResult(((byte) 1));
            groupPhase.get(7).getWeeks().get(3).getMatches().get(0).setHomeResult(((byte) 3));
            groupPhase.get(7).getWeeks().get(3).getMatches().get(0).setAwayResult(((byte) 2));
            groupPhase.get(7).getWeeks().get(3).getMatches().get(1).setHomeResult(((byte) 2));
            groupPhase.get(7).getWeeks().get(3).getMatches().get(1).setAwayResult(((byte) 2));

            groupPhase.get(8).getWeeks().get(0).getMatches().get(0).setHomeResult(((byte) 0));
            groupPhase.get(8).getWeeks().get(0).getMatches().get(0).setAwayResult(((byte) 2));
            groupPhase.get(8).getWeeks().get(0).getMatches().get(1).setHomeResult(((byte) 4));
            groupPhase.get(8).getWeeks().get(0).getMatches().get(1).setAwayResult(((byte) 0));
            groupPhase.get(8).getWeeks().get(1).getMatches().get(0).setHomeResult(((byte) 0));
            groupPhase.get(8).getWeeks().get(1).getMatches().get(0).setAwayResult(((byte) 1));
            groupPhase.get(8).getWeeks().get(1).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(8).getWeeks().get(1).getMatches().get(1).setAwayResult(((byte) 6));
            groupPhase.get(8).getWeeks().get(2).getMatches().get(0).setHomeResult(((byte) 2));
            groupPhase.get(8).getWeeks().get(2).getMatches().get(0).setAwayResult(((byte) 1));
            groupPhase.get(8).getWeeks().get(2).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(8).getWeeks().get(2).getMatches().get(1).setAwayResult(((byte) 2));
            groupPhase.get(8).getWeeks().get(3).getMatches().get(0).setHomeResult(((byte) 2));
            groupPhase.get(8).getWeeks().get(3).getMatches().get(0).setAwayResult(((byte) 2));
            groupPhase.get(8).getWeeks().get(3).getMatches().get(1).setHomeResult(((byte) 2));
            groupPhase.get(8).getWeeks().get(3).getMatches().get(1).setAwayResult(((byte) 0));

            groupPhase.get(9).getWeeks().get(0).getMatches().get(0).setHomeResult(((byte) 0));
            groupPhase.get(9).getWeeks().get(0).getMatches().get(0).setAwayResult(((byte) 2));
            groupPhase.get(9).getWeeks().get(0).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(9).getWeeks().get(0).getMatches().get(1).setAwayResult(((byte) 1));
            groupPhase.get(9).getWeeks().get(1).getMatches().get(0).setHomeResult(((byte) 0));
            groupPhase.get(9).getWeeks().get(1).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(9).getWeeks().get(1).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(9).getWeeks().get(1).getMatches().get(1).setAwayResult(((byte) 1));
            groupPhase.get(9).getWeeks().get(2).getMatches().get(0).setHomeResult(((byte) 3));
            groupPhase.get(9).getWeeks().get(2).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(9).getWeeks().get(2).getMatches().get(1).setHomeResult(((byte) 3));
            groupPhase.get(9).getWeeks().get(2).getMatches().get(1).setAwayResult(((byte) 2));
            groupPhase.get(9).getWeeks().get(3).getMatches().get(0).setHomeResult(((byte) 2));
            groupPhase.get(9).getWeeks().get(3).getMatches().get(0).setAwayResult(((byte) 2));
            groupPhase.get(9).getWeeks().get(3).getMatches().get(1).setHomeResult(((byte) 2));
            groupPhase.get(9).getWeeks().get(3).getMatches().get(1).setAwayResult(((byte) 0));

            groupPhase.get(10).getWeeks().get(0).getMatches().get(0).setHomeResult(((byte) 2));
            groupPhase.get(10).getWeeks().get(0).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(10).getWeeks().get(0).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(10).getWeeks().get(0).getMatches().get(1).setAwayResult(((byte) 1));
            groupPhase.get(10).getWeeks().get(1).getMatches().get(0).setHomeResult(((byte) 0));
            groupPhase.get(10).getWeeks().get(1).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(10).getWeeks().get(1).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(10).getWeeks().get(1).getMatches().get(1).setAwayResult(((byte) 1));
            groupPhase.get(10).getWeeks().get(2).getMatches().get(0).setHomeResult(((byte) 0));
            groupPhase.get(10).getWeeks().get(2).getMatches().get(0).setAwayResult(((byte) 1));
            groupPhase.get(10).getWeeks().get(2).getMatches().get(1).setHomeResult(((byte) 1));
            groupPhase.get(10).getWeeks().get(2).getMatches().get(1).setAwayResult(((byte) 1));
            groupPhase.get(10).getWeeks().get(3).getMatches().get(0).setHomeResult(((byte) 2));
            groupPhase.get(10).getWeeks().get(3).getMatches().get(0).setAwayResult(((byte) 1));
            groupPhase.get(10).getWeeks().get(3).getMatches().get(1).setHomeResult(((byte) 2));
            groupPhase.get(10).getWeeks().get(3).getMatches().get(1).setAwayResult(((byte) 0));

            groupPhase.get(11).getWeeks().get(0).getMatches().get(0).setHomeResult(((byte) 4));
            groupPhase.get(11).getWeeks().get(0).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(11).getWeeks().get(0).getMatches().get(1).setHomeResult(((byte) 1));
            groupPhase.get(11).getWeeks().get(0).getMatches().get(1).setAwayResult(((byte) 1));
            groupPhase.get(11).getWeeks().get(1).getMatches().get(0).setHomeResult(((byte) 0));
            groupPhase.get(11).getWeeks().get(1).getMatches().get(0).setAwayResult(((byte) 2));
            groupPhase.get(11).getWeeks().get(1).getMatches().get(1).setHomeResult(((byte) 2));
            groupPhase.get(11).getWeeks().get(1).getMatches().get(1).setAwayResult(((byte) 5));
            groupPhase.get(11).getWeeks().get(2).getMatches().get(0).setHomeResult(((byte) 1));
            groupPhase.get(11).getWeeks().get(2).getMatches().get(0).setAwayResult(((byte) 1));
            groupPhase.get(11).getWeeks().get(2).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(11).getWeeks().get(2).getMatches().get(1).setAwayResult(((byte) 3));
            groupPhase.get(11).getWeeks().get(3).getMatches().get(0).setHomeResult(((byte) 0));
            groupPhase.get(11).getWeeks().get(3).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(11).getWeeks().get(3).getMatches().get(1).setHomeResult(((byte) 4));
            groupPhase.get(11).getWeeks().get(3).getMatches().get(1).setAwayResult(((byte) 0));

            // Group 12 is D1, the four-team D group, filled like the A–C groups.
            groupPhase.get(12).getWeeks().get(0).getMatches().get(0).setHomeResult(((byte) 3));
            groupPhase.get(12).getWeeks().get(0).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(12).getWeeks().get(0).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(12).getWeeks().get(0).getMatches().get(1).setAwayResult(((byte) 2));
            groupPhase.get(12).getWeeks().get(1).getMatches().get(0).setHomeResult(((byte) 1));
            groupPhase.get(12).getWeeks().get(1).getMatches().get(0).setAwayResult(((byte) 0));
            groupPhase.get(12).getWeeks().get(1).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(12).getWeeks().get(1).getMatches().get(1).setAwayResult(((byte) 0));
            groupPhase.get(12).getWeeks().get(2).getMatches().get(0).setHomeResult(((byte) 2));
            groupPhase.get(12).getWeeks().get(2).getMatches().get(0).setAwayResult(((byte) 4));
            groupPhase.get(12).getWeeks().get(2).getMatches().get(1).setHomeResult(((byte) 2));
            groupPhase.get(12).getWeeks().get(2).getMatches().get(1).setAwayResult(((byte) 1));
            groupPhase.get(12).getWeeks().get(3).getMatches().get(0).setHomeResult(((byte) 2));
            groupPhase.get(12).getWeeks().get(3).getMatches().get(0).setAwayResult(((byte) 1));
            groupPhase.get(12).getWeeks().get(3).getMatches().get(1).setHomeResult(((byte) 0));
            groupPhase.get(12).getWeeks().get(3).getMatches().get(1).setAwayResult(((byte) 2));

            // For group 13 (D2), only match index 0 is set, in each of its first four weeks.
            groupPhase.get(13).getWeeks().get(0).getMatches().get(0).setHomeResult((byte) 2);
            groupPhase.get(13).getWeeks().get(0).getMatches().get(0).setAwayResult((byte) 0);

            groupPhase.get(13).getWeeks().get(1).getMatches().get(0).setHomeResult((byte) 0);
            groupPhase.get(13).getWeeks().get(1).getMatches().get(0).setAwayResult((byte) 2);

            groupPhase.get(13).getWeeks().get(2).getMatches().get(0).setHomeResult((byte) 1);
            groupPhase.get(13).getWeeks().get(2).getMatches().get(0).setAwayResult((byte) 2);

            groupPhase.get(13).getWeeks().get(3).getMatches().get(0).setHomeResult((byte) 1);
            groupPhase.get(13).getWeeks().get(3).getMatches().get(0).setAwayResult((byte) 0);
        }
    }

    /**
     * Returns rows of {day, week}, passed to setDayWeekAndYear as its first and second arguments.
     * Tests run in order and the first hit wins: the exact id "D2", then any id containing "B1",
     * then "A" or "D", then "B", then "C". Any other id returns null and makes the builders fail
     * on the first row read. The "B1" and "D2" tests must stay ahead of the broader contains
     * tests, because both ids would otherwise match those.
     */
    int[][] getDaysAndWeeksForGroup(String group){
        int[][] daysAndWeeks = null;
        if(group.equals("D2")){
            // Six rows, read one per week by the three-team builder at index i + j.
            daysAndWeeks = new int[6][2];
            daysAndWeeks[0] = new int[]{7, 22};
            daysAndWeeks[1] = new int[]{3, 23};
            daysAndWeeks[2] = new int[]{6, 23};
            daysAndWeeks[3] = new int[]{2, 24};
            daysAndWeeks[4] = new int[]{5, 38};
            daysAndWeeks[5] = new int[]{1, 38};
        } else if(group.contains("B1")){
            daysAndWeeks = new int[12][2];
            daysAndWeeks[0] = new int[]{5, 22};
            // This row is the only difference from the general B table: it carries week 36 instead
            // of 22. It is row 1, which the four-team builder uses for week 0's second match.
            daysAndWeeks[1] = new int[]{3, 36};
            daysAndWeeks[2] = new int[]{1, 22};
            daysAndWeeks[3] = new int[]{1, 22};
            daysAndWeeks[4] = new int[]{7, 23};
            daysAndWeeks[5] = new int[]{7, 23};
            daysAndWeeks[6] = new int[]{3, 24};
            daysAndWeeks[7] = new int[]{3, 24};
            daysAndWeeks[8] = new int[]{6, 38};
            daysAndWeeks[9] = new int[]{6, 38};
            daysAndWeeks[10] = new int[]{2, 39};
            daysAndWeeks[11] = new int[]{2, 39};
        } else if(group.contains("A") || group.contains("D")){
            daysAndWeeks = new int[12][2];
            daysAndWeeks[0] = new int[]{7, 22};
            daysAndWeeks[1] = new int[]{7, 22};
            daysAndWeeks[2] = new int[]{3, 23};
            daysAndWeeks[3] = new int[]{3, 23};
            daysAndWeeks[4] = new int[]{6, 23};
            daysAndWeeks[5] = new int[]{6, 23};
            daysAndWeeks[6] = new int[]{2, 24};
            daysAndWeeks[7] = new int[]{2, 24};
            daysAndWeeks[8] = new int[]{5, 38};
            daysAndWeeks[9] = new int[]{5, 38};
            daysAndWeeks[10] = new int[]{1, 38};
            daysAndWeeks[11] = new int[]{1, 38};
        } else if(group.contains("B")){
            daysAndWeeks = new int[12][2];
            daysAndWeeks[0] = new int[]{5, 22};
            daysAndWeeks[1] = new int[]{5, 22};
            daysAndWeeks[2] = new int[]{1, 22};
            daysAndWeeks[3] = new int[]{1, 22};
            daysAndWeeks[4] = new int[]{7, 23};
            daysAndWeeks[5] = new int[]{7, 23};
            daysAndWeeks[6] = new int[]{3, 24};
            daysAndWeeks[7] = new int[]{3, 24};
            daysAndWeeks[8] = new int[]{6, 38};
            daysAndWeeks[9] = new int[]{6, 38};
            daysAndWeeks[10] = new int[]{2, 39};
            daysAndWeeks[11] = new int[]{2, 39};
        } else if(group.contains("C")){
            daysAndWeeks = new int[12][2];
            daysAndWeeks[0] = new int[]{6, 22};
            daysAndWeeks[1] = new int[]{6, 22};
            daysAndWeeks[2] = new int[]{2, 23};
            daysAndWeeks[3] = new int[]{2, 23};
            daysAndWeeks[4] = new int[]{5, 23};
            daysAndWeeks[5] = new int[]{5, 23};
            daysAndWeeks[6] = new int[]{1, 24};
            daysAndWeeks[7] = new int[]{1, 24};
            daysAndWeeks[8] = new int[]{7, 38};
            daysAndWeeks[9] = new int[]{7, 38};
            daysAndWeeks[10] = new int[]{3, 39};
            daysAndWeeks[11] = new int[]{3, 39};
        }
        return daysAndWeeks;
    }

    /**
     * Creates one Week per schedule round. Each match takes the two team indices of its schedule
     * entry into t as the first and second Match arguments. Dates come from the group table at
     * index i + j, which equals i when each week holds one match. The venue is asked of the first
     * team's country, given the other team.
     */
    List<Week> getWeeksForGroupWith3Teams(String groupID, Schedule schedule, Team[] t){
        List<Week> weeks = new ArrayList<>();
        String groupID2 = groupID;

        for(int i = 0; i < schedule.getSchedule().length; i++){

            // Week ids such as "group_phase_0" repeat across groups, so an id alone does not say
            // which group a week belongs to.
            Week week = new Week("group_phase" + "_" + i);
            week.setRule(Rule.GROUP_MATCH);

            for(int j = 0; j < schedule.getSchedule()[i].length; j++){

                Match match = new Match(t[schedule.getSchedule()[i][j][0]], t[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }
        // Dates are attached only after all weeks exist, because the table index depends on both
        // the week and match positions.
        int d[][] = getDaysAndWeeksForGroup(groupID2);

        for(int i = 0; i < weeks.size(); i++){
            for(int j = 0; j < weeks.get(i).getMatches().size(); j++){
                // The week value is cast to byte; every table value (at most 39) fits in that
                // range.
                weeks.get(i).getMatches().get(j).setDayWeekAndYear(d[i + j][0], ((byte) d[i + j][1]), year);
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        return weeks;
    }

    /**
     * Same construction as the three-team builder, but dates are read at k = 2*i + j, which
     * assumes two matches per week and a twelve-row table. Example: week 3, match 1 gives k = 7,
     * and for an A group that row is {2, 24}.
     */
    List<Week> getWeeksForGroupWith4Teams(String groupID, Schedule schedule, Team[] t){
        List<Week> weeks = new ArrayList<>();
        String groupID2 = groupID;

        for(int i = 0; i < schedule.getSchedule().length; i++){

            Week week = new Week("group_phase" + "_" + i);
            week.setRule(Rule.GROUP_MATCH);

            for(int j = 0; j < schedule.getSchedule()[i].length; j++){

                // Each schedule entry is a pair of seat indices into t, and both must be 0–3.
                Match match = new Match(t[schedule.getSchedule()[i][j][0]], t[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }
        int d[][] = getDaysAndWeeksForGroup(groupID2);
        int k;
        for(int i = 0; i < weeks.size(); i++) {
            for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                // k is built in three steps and equals i * 2 + j.
                k = i;
                k *= 2;
                k += j;
                weeks.get(i).getMatches().get(j).setDayWeekAndYear(d[k][0], ((byte) d[k][1]), year);
                // The stadium comes from the home team's country with the away team passed in, so
                // each fixture's venue depends on both sides.
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> todayMatches = new ArrayList<>();
        for(Group g : groupPhase){
            todayMatches.addAll(g.getTodayMatches(time));
        }
        for(Week w : knockoutPhase){
            todayMatches.addAll(w.getTodayMatches(time));
        }
        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> list, Team t){
        List<Match> matches = new ArrayList<>();
        for(Group g : groupPhase){
            matches.addAll(g.getMatches(list, t));
        }
        for(Week w : knockoutPhase){
            matches.addAll(w.getMatches(list, t));
        }
        return matches;
    }


    /**
     * Takes the fourth-placed team (order index 3) of each of C1–C4 and plays two-legged ties:
     * C1's against C2's and C3's against C4's. Both legs are dated two years after year and become
     * knockoutPhase entries 0 and 1. orderTeams reads the second leg at index 1, and
     * initSemiFinals relies on these two entries preceding it.
     */
    public void initPlayoffs(Context context){
        List<Team> playoffTeams = new ArrayList<>();
        playoffTeams.add(groupPhase.get(8).getOrder(null).get(3).getTeam());
        playoffTeams.add(groupPhase.get(9).getOrder(null).get(3).getTeam());
        playoffTeams.add(groupPhase.get(10).getOrder(null).get(3).getTeam());
        playoffTeams.add(groupPhase.get(11).getOrder(null).get(3).getTeam());

        // Both matches of a leg share one day and week. The table is rebuilt before the second leg
        // with a new day in the same week.
        int[][] days = new int[2][2];
        days[0] = new int[]{4, 12};
        days[1] = new int[]{4, 12};
        Week playOff1 = new Week("playOff1");
        playOff1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        playOff1.getMatches().add(new Match(playoffTeams.get(0), playoffTeams.get(1), this));
        playOff1.getMatches().add(new Match(playoffTeams.get(2), playoffTeams.get(3), this));
        // Each first-leg match is held at the national stadium of its first-listed team.
        playOff1.getMatches().get(0).setDayWeekAndYear(days[0][0], ((byte) days[0][1]), year + 2);
        playOff1.getMatches().get(0).setVenue(playoffTeams.get(0).getCountry().getNationalStadium());
        playOff1.getMatches().get(1).setDayWeekAndYear(days[1][0], ((byte) days[1][1]), year + 2);
        playOff1.getMatches().get(1).setVenue(playoffTeams.get(2).getCountry().getNationalStadium());
        // Appended before the second leg so that the legs keep indices 0 and 1.
        knockoutPhase.add(playOff1);

        days[0] = new int[]{1, 12};
        days[1] = new int[]{1, 12};
        Week playOff2 = new Week("playOff2");
        playOff2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        // The second leg reverses each pairing, so the venue moves to the other team's national
        // stadium.
        playOff2.getMatches().add(new Match(playoffTeams.get(1), playoffTeams.get(0), this));
        playOff2.getMatches().add(new Match(playoffTeams.get(3), playoffTeams.get(2), this));
        playOff2.getMatches().get(0).setDayWeekAndYear(days[0][0], ((byte) days[0][1]), year + 2);
        playOff2.getMatches().get(0).setVenue(playoffTeams.get(1).getCountry().getNationalStadium());
        playOff2.getMatches().get(1).setDayWeekAndYear(days[1][0], ((byte) days[1][1]), year + 2);
        playOff2.getMatches().get(1).setVenue(playoffTeams.get(3).getCountry().getNationalStadium());
        knockoutPhase.add(playOff2);

    }

    /**
     * Pairs the A1 and A2 winners, and the A3 and A4 winners, in one week dated the year after
     * year. The week is appended as entry 2 once the two play-off legs exist. The host country is
     * drawn uniformly among the four semi-finalists with a fresh Random, and all final-four
     * matches use the first stadium of its sorted list, which must be non-empty.
     */
    public void initSemiFinals(Context context){
        List<Team> semiFinalTeams = new ArrayList<>();
        semiFinalTeams.add(groupPhase.get(0).getOrder(null).get(0).getTeam());
        semiFinalTeams.add(groupPhase.get(1).getOrder(null).get(0).getTeam());
        semiFinalTeams.add(groupPhase.get(2).getOrder(null).get(0).getTeam());
        semiFinalTeams.add(groupPhase.get(3).getOrder(null).get(0).getTeam());
        finalFourHost = semiFinalTeams.get(new Random().nextInt(4)).getCountry();
        Stadium advanced = finalFourHost.getSortedStadiums().get(0);

        int[][] days = new int[2][2];
        // The two semi-finals fall on consecutive days, 4 and 5, of week 22.
        days[0] = new int[]{4, 22};
        days[1] = new int[]{5, 22};
        Week semiFinal = new Week("semifinals");
        semiFinal.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        semiFinal.getMatches().add(new Match(semiFinalTeams.get(0), semiFinalTeams.get(1), this));
        semiFinal.getMatches().add(new Match(semiFinalTeams.get(2), semiFinalTeams.get(3), this));

        for(int i = 0; i < semiFinal.getMatches().size(); i++){
            semiFinal.getMatches().get(i).setDayWeekAndYear(days[i][0], ((byte) days[i][1]), year + 1);
            semiFinal.getMatches().get(i).setVenue(advanced);
        }
        // Later init methods read this week at index 2, so nothing may be inserted before it.
        knockoutPhase.add(semiFinal);
    }


    /**
     * Builds the third-place match from the two semi-final losers at knockoutPhase index 2. The
     * semi-final week's rule decides each loser. The match is appended as entry 3 and needs
     * finalFourHost, which is set by initSemiFinals.
     */
    public void init3rdPlaceMatch(){
        Stadium advanced = finalFourHost.getSortedStadiums().get(0);
        int[] day = new int[2];
        day = new int[]{7, 22};
        Week thirdPlaceMatch = new Week("thirdPlaceMatch");
        thirdPlaceMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        thirdPlaceMatch.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getLostTeam(knockoutPhase.get(2).getRule()), knockoutPhase.get(2).getMatches().get(1).getLostTeam(knockoutPhase.get(2).getRule()), this));
        // Played on day 7 of week 22 in the year after year, the same week as the semi-finals.
        thirdPlaceMatch.getMatches().get(0).setDayWeekAndYear(day[0], ((byte) day[1]), year + 1);
        thirdPlaceMatch.getMatches().get(0).setVenue(advanced);
        knockoutPhase.add(thirdPlaceMatch);
    }


    /**
     * Pairs the two semi-final advancers from index 2 at the host's top stadium. This should
     * follow init3rdPlaceMatch so the final sits at index 4, where orderTeams reads the winner and
     * the runner-up.
     */
    public void initFinalMatch(){
        Stadium advanced = finalFourHost.getSortedStadiums().get(0);
        int[] day = new int[2];
            day = new int[]{1, 22};

        Week finalMatch = new Week("finalMatch");
        finalMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        finalMatch.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(2).getRule()), knockoutPhase.get(2).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(2).getRule()), this));
        // Dated day 1 of week 22 in the year after year.
        finalMatch.getMatches().get(0).setDayWeekAndYear(day[0], ((byte) day[1]), year + 1);
        finalMatch.getMatches().get(0).setVenue(advanced);
        knockoutPhase.add(finalMatch);
    }


    /**
     * Rebuilds orderedCountries as a 55-country ranking. For each of the leagues A, B and C it
     * adds the four group winners sorted, then the seconds, thirds and fourths. The D groups
     * follow by position. Within a block, sort ranks by points and then goal difference. Once
     * knockoutPhase has five weeks, knockout results replace two blocks.
     */
    public void orderTeams(UserData data, Context context) {
        orderedCountries = new ArrayList<>();
        // Standings are fetched once per group and reused. Throughout this class, getOrder(null)
        // index p is read as finishing position p.
        List<CompetitionRecord> groupOrderA1 = groupPhase.get(0).getOrder(null);
        List<CompetitionRecord> groupOrderA2 = groupPhase.get(1).getOrder(null);
        List<CompetitionRecord> groupOrderA3 = groupPhase.get(2).getOrder(null);
        List<CompetitionRecord> groupOrderA4 = groupPhase.get(3).getOrder(null);

        List<CompetitionRecord> groupOrderB1 = groupPhase.get(4).getOrder(null);
        List<CompetitionRecord> groupOrderB2 = groupPhase.get(5).getOrder(null);
        List<CompetitionRecord> groupOrderB3 = groupPhase.get(6).getOrder(null);
        List<CompetitionRecord> groupOrderB4 = groupPhase.get(7).getOrder(null);

        List<CompetitionRecord> groupOrderC1 = groupPhase.get(8).getOrder(null);
        List<CompetitionRecord> groupOrderC2 = groupPhase.get(9).getOrder(null);
        List<CompetitionRecord> groupOrderC3 = groupPhase.get(10).getOrder(null);
        List<CompetitionRecord> groupOrderC4 = groupPhase.get(11).getOrder(null);

        List<CompetitionRecord> groupOrderD1 = groupPhase.get(12).getOrder(null);
        List<CompetitionRecord> groupOrderD2 = groupPhase.get(13).getOrder(null);

        List<CompetitionRecord> first;
        // With fewer than five knockout weeks there is no final yet, so the top four are the A
        // winners sorted by record. Afterwards they are the final winner, the final loser, the
        // third-place winner and the third-place loser, read from indices 4 and 3.
        if(knockoutPhase.size() < 5) {
            first = new ArrayList<>();
            first.add(groupOrderA1.get(0));
            first.add(groupOrderA2.get(0));
            first.add(groupOrderA3.get(0));
            first.add(groupOrderA4.get(0));

            sort(first);

            orderedCountries.add(first.get(0).getTeam().getCountry());
            orderedCountries.add(first.get(1).getTeam().getCountry());
            orderedCountries.add(first.get(2).getTeam().getCountry());
            orderedCountries.add(first.get(3).getTeam().getCountry());
        } else {
            orderedCountries.add(knockoutPhase.get(4).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(4).getRule()).getCountry());
            orderedCountries.add(knockoutPhase.get(4).getMatches().get(0).getLostTeam(knockoutPhase.get(4).getRule()).getCountry());
            orderedCountries.add(knockoutPhase.get(3).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(3).getRule()).getCountry());
            orderedCountries.add(knockoutPhase.get(3).getMatches().get(0).getLostTeam(knockoutPhase.get(3).getRule()).getCountry());
        }


        // Second-placed teams of A1–A4 take positions 4–7; their order comes only from sort, not
        // from which group they came from.
        List<CompetitionRecord> second = new ArrayList<>();
        second.add(groupOrderA1.get(1));
        second.add(groupOrderA2.get(1));
        second.add(groupOrderA3.get(1));
        second.add(groupOrderA4.get(1));

        sort(second);

        orderedCountries.add(second.get(0).getTeam().getCountry());
        orderedCountries.add(second.get(1).getTeam().getCountry());
        orderedCountries.add(second.get(2).getTeam().getCountry());
        orderedCountries.add(second.get(3).getTeam().getCountry());

        List<CompetitionRecord> third = new ArrayList<>();
        third.add(groupOrderA1.get(2));
        third.add(groupOrderA2.get(2));
        third.add(groupOrderA3.get(2));
        third.add(groupOrderA4.get(2));

        sort(third);

        orderedCountries.add(third.get(0).getTeam().getCountry());
        orderedCountries.add(third.get(1).getTeam().getCountry());
        orderedCountries.add(third.get(2).getTeam().getCountry());
        orderedCountries.add(third.get(3).getTeam().getCountry());

        List<CompetitionRecord> fourth = new ArrayList<>();
        fourth.add(groupOrderA1.get(3));
        fourth.add(groupOrderA2.get(3));
        fourth.add(groupOrderA3.get(3));
        fourth.add(groupOrderA4.get(3));

        sort(fourth);
        orderedCountries.add(fourth.get(0).getTeam().getCountry());
        orderedCountries.add(fourth.get(1).getTeam().getCountry());
        orderedCountries.add(fourth.get(2).getTeam().getCountry());
        orderedCountries.add(fourth.get(3).getTeam().getCountry());

        // The B league fills positions 16–31 the same way, and position 16 onward is the block
        // draw() swaps against 12–15.
        first = new ArrayList<>();
        first.add(groupOrderB1.get(0));
        first.add(groupOrderB2.get(0));
        first.add(groupOrderB3.get(0));
        first.add(groupOrderB4.get(0));

        sort(first);

        orderedCountries.add(first.get(0).getTeam().getCountry());
        orderedCountries.add(first.get(1).getTeam().getCountry());
        orderedCountries.add(first.get(2).getTeam().getCountry());
        orderedCountries.add(first.get(3).getTeam().getCountry());

        second = new ArrayList<>();
        second.add(groupOrderB1.get(1));
        second.add(groupOrderB2.get(1));
        second.add(groupOrderB3.get(1));
        second.add(groupOrderB4.get(1));

        sort(second);

        orderedCountries.add(second.get(0).getTeam().getCountry());
        orderedCountries.add(second.get(1).getTeam().getCountry());
        orderedCountries.add(second.get(2).getTeam().getCountry());
        orderedCountries.add(second.get(3).getTeam().getCountry());

        third = new ArrayList<>();
        third.add(groupOrderB1.get(2));
        third.add(groupOrderB2.get(2));
        third.add(groupOrderB3.get(2));
        third.add(groupOrderB4.get(2));

        sort(third);

        orderedCountries.add(third.get(0).getTeam().getCountry());
        orderedCountries.add(third.get(1).getTeam().getCountry());
        orderedCountries.add(third.get(2).getTeam().getCountry());
        orderedCountries.add(third.get(3).getTeam().getCountry());

        fourth = new ArrayList<>();
        fourth.add(groupOrderB1.get(3));
        fourth.add(groupOrderB2.get(3));
        fourth.add(groupOrderB3.get(3));
        fourth.add(groupOrderB4.get(3));

        sort(fourth);
        orderedCountries.add(fourth.get(0).getTeam().getCountry());
        orderedCountries.add(fourth.get(1).getTeam().getCountry());
        orderedCountries.add(fourth.get(2).getTeam().getCountry());
        orderedCountries.add(fourth.get(3).getTeam().getCountry());

        // The C league fills positions 32–47; the winners at 32–35 are the teams draw() swaps with
        // the B fourths.
        first = new ArrayList<>();
        first.add(groupOrderC1.get(0));
        first.add(groupOrderC2.get(0));
        first.add(groupOrderC3.get(0));
        first.add(groupOrderC4.get(0));

        sort(first);

        orderedCountries.add(first.get(0).getTeam().getCountry());
        orderedCountries.add(first.get(1).getTeam().getCountry());
        orderedCountries.add(first.get(2).getTeam().getCountry());
        orderedCountries.add(first.get(3).getTeam().getCountry());

        second = new ArrayList<>();
        second.add(groupOrderC1.get(1));
        second.add(groupOrderC2.get(1));
        second.add(groupOrderC3.get(1));
        second.add(groupOrderC4.get(1));

        sort(second);

        orderedCountries.add(second.get(0).getTeam().getCountry());
        orderedCountries.add(second.get(1).getTeam().getCountry());
        orderedCountries.add(second.get(2).getTeam().getCountry());
        orderedCountries.add(second.get(3).getTeam().getCountry());

        third = new ArrayList<>();
        third.add(groupOrderC1.get(2));
        third.add(groupOrderC2.get(2));
        third.add(groupOrderC3.get(2));
        third.add(groupOrderC4.get(2));

        sort(third);

        orderedCountries.add(third.get(0).getTeam().getCountry());
        orderedCountries.add(third.get(1).getTeam().getCountry());
        orderedCountries.add(third.get(2).getTeam().getCountry());
        orderedCountries.add(third.get(3).getTeam().getCountry());

        // The C fourth-placed slots 44–47 are ranked by record before the final exists. Afterwards
        // they come from the play-off second leg at index 1: both advancers first, then both
        // losers. That puts the losers at 46–47, the positions draw() swaps with the D winners.
        if(knockoutPhase.size() < 5) {
            fourth = new ArrayList<>();
            fourth.add(groupOrderC1.get(3));
            fourth.add(groupOrderC2.get(3));
            fourth.add(groupOrderC3.get(3));
            fourth.add(groupOrderC4.get(3));

            sort(fourth);
            orderedCountries.add(fourth.get(0).getTeam().getCountry());
            orderedCountries.add(fourth.get(1).getTeam().getCountry());
            orderedCountries.add(fourth.get(2).getTeam().getCountry());
            orderedCountries.add(fourth.get(3).getTeam().getCountry());
        } else {
            orderedCountries.add(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()).getCountry());
            orderedCountries.add(knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()).getCountry());
            orderedCountries.add(knockoutPhase.get(1).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()).getCountry());
            orderedCountries.add(knockoutPhase.get(1).getMatches().get(1).getLostTeam(knockoutPhase.get(1).getRule()).getCountry());
        }


        // D blocks hold two countries each (D1 and D2) for first to third place, and only D1's
        // fourth because D2 has three teams. That gives 48 + 7 = 55 entries, the count draw()
        // reads.
        first = new ArrayList<>();
        first.add(groupOrderD1.get(0));
        first.add(groupOrderD2.get(0));

        sort(first);
        orderedCountries.add(first.get(0).getTeam().getCountry());
        orderedCountries.add(first.get(1).getTeam().getCountry());

        second = new ArrayList<>();
        second.add(groupOrderD1.get(1));
        second.add(groupOrderD2.get(1));

        sort(second);
        orderedCountries.add(second.get(0).getTeam().getCountry());
        orderedCountries.add(second.get(1).getTeam().getCountry());

        third = new ArrayList<>();
        third.add(groupOrderD1.get(2));
        third.add(groupOrderD2.get(2));

        sort(third);
        orderedCountries.add(third.get(0).getTeam().getCountry());
        orderedCountries.add(third.get(1).getTeam().getCountry());

        fourth = new ArrayList<>();
        fourth.add(groupOrderD1.get(3));

        // A one-element list is unchanged by sorting, so D1's fourth is always the last entry.
        sort(fourth);
        orderedCountries.add(fourth.get(0).getTeam().getCountry());


    }

    /**
     * Sorts records in place by points, 3 per win and 1 per draw, highest first, then by goal
     * difference. Records still equal keep their insertion order because Collections.sort is
     * stable, so group order A1, A2 and so on breaks remaining ties. Example: 2 wins and 1 draw (7
     * points, +5) ranks ahead of 1 win and 4 draws (7 points, +3).
     */
    private void sort(List<CompetitionRecord> records){
        Collections.sort(records, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {

                CompetitionRecord team1 = (CompetitionRecord)o1;
                CompetitionRecord team2 = (CompetitionRecord)o2;
                // Points are computed inline for both records on each comparison; goal difference
                // is only checked when the points are equal.
                if(3 * team1.getWins() + 1 * team1.getDraws() > 3 * team2.getWins() + 1 * team2.getDraws())return -1;
                if(3 * team1.getWins() + 1 * team1.getDraws() < 3 * team2.getWins() + 1 * team2.getDraws())return 1;
                if((team1.getGoalsScored() - team1.getGoalsLost()) > (team2.getGoalsScored() - team2.getGoalsLost())) return -1;
                if((team1.getGoalsScored() - team1.getGoalsLost()) < (team2.getGoalsScored() - team2.getGoalsLost())) return 1;
                return 0;
            }
        });

    }

    @Override
    public int getCurrentGroupOrWeek(Country selectedCountry) {
        return 0;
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
     * Empty until orderTeams or setQualifiedTeams runs.
     */
    public List<Country> getOrderedCountries() {
        return orderedCountries;
    }

    /**
     * Keeps the caller's list object. A later orderTeams call replaces it with a new list instead
     * of changing the one passed in.
     */
    public void setQualifiedTeams(List<Country> qualifiedTeams) {
        this.orderedCountries = qualifiedTeams;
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
    public List<Week> getKnockoutPhase0() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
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
