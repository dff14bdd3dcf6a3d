/*
 * Runs a regional nations cup for 41 countries. draw seeds them into three tiers of groups, and
 * initSchedule builds dated group fixtures from fixed schedule classes. A four-team knockout among
 * the A-group winners follows in the next year. Calls must come in order: draw (which runs
 * initSchedule), then, once the group matches are decided, initSemiFinals, init3rdPlaceMatch,
 * initFinalMatch and orderTeams. Each later step reads groupPhase or knockoutPhase by fixed index.
 * orderTeams turns all results into a 41-place ranking and adds twelve of its teams to the
 * qualified list in UserData. The year 2022 uses a fixed draw and fixed early results, and 2020 a
 * fixed ranking.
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
import pl.telderix.truefootballnm.objects.schedules.For3Teams2RoundsA1;
import pl.telderix.truefootballnm.objects.schedules.For3Teams2RoundsA2;
import pl.telderix.truefootballnm.objects.schedules.For3Teams2RoundsA3;
import pl.telderix.truefootballnm.objects.schedules.For3Teams2RoundsA4;
import pl.telderix.truefootballnm.objects.schedules.For3Teams2RoundsC2;
import pl.telderix.truefootballnm.objects.schedules.For3Teams2RoundsC3;
import pl.telderix.truefootballnm.objects.schedules.For3Teams2RoundsC4;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsB1B;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsB2B;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsB3B;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsB4B;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsC1B;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * All state lives in the four fields below and is only extended or read, never rebuilt, so each
 * method depends on what earlier calls left behind.
 */
public class AmericaNationsCup2022 extends Competition {

    /**
     * Picked at random in initSemiFinals; its first sorted stadium hosts every knockout match. It
     * is null until then, so init3rdPlaceMatch and initFinalMatch need initSemiFinals to run
     * first.
     */
    Country finalFourHost;
    /**
     * Twelve groups in a fixed order: A1–A4 at indices 0–3 with three teams, B1–B4 at 4–7 with
     * four, C1 at 8 with four, and C2–C4 at 9–11 with three. orderTeams and initSemiFinals address
     * them by these indices.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Filled in call order: index 0 holds the semi-finals, 1 the third-place match and 2 the
     * final, which is how orderTeams reads it. It stays empty until initSemiFinals runs.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * The 41-place result of orderTeams. Positions 0–3 come from the knockout matches and the rest
     * from group standings or the fixed 2020 list.
     */
    List<Country> orderedCountries = new ArrayList<>();

    /**
     * Sets identity fields only; no groups or fixtures exist until draw is called. The year given
     * here, not the one passed to draw, drives the dates and fixed results in initSchedule.
     */
    public AmericaNationsCup2022(int year) {
        this.type = CompetitionType.REGIONAL_CUP;
        this.id = "AMERICA_NATIONS_CUP";
        this.year = year;
    }

    /**
     * Linear search returning the first country with the code, or null when none has it. Callers
     * call methods on the result straight away, so every code they pass must be present in the
     * list.
     */
    private Country getCountry(List<Country> countries, String code) {
        for(Country c : countries) {
            if(c.getCode().equals(code)) {
                return c;
            }
        }

        return null;
    }

    /**
     * Swaps the entries at positions i and j in place; both must be valid indices of the list.
     */
    private void replaceTeams(List<Country> countries, int i, int j) {
        Country temp = countries.get(i);

        countries.set(i, countries.get(j));
        countries.set(j, temp);
    }

    /**
     * Builds a 41-country seeding, spreads it over four pots and twelve groups, and records both
     * in the returned Draw. It also schedules the whole group phase as a side effect through
     * initSchedule.
     */
    public Draw draw(UserData ud, int year) {
        Draw draw = new Draw();

        List<List<Country>> pots = new ArrayList<>();
        // One row per group; the rows get three or four teams below, so the array is jagged.
        Team[][] groups = new Team[12][];
        List<Country> countries = new ArrayList<>();

        draw.setCompetitionId("AMERICA_NATIONS_CUP");
        draw.setYear(year);

        // With no stored order, seeding falls back to ranking points across the countries of zones
        // 3 and 17.
        if(ud.getOrderFromLastAmericaNationsCup() == null) {
            // no previous edition: teams are sorted by ranking points

            Zone zone3 = Zone.getZoneWithId(3, ud.getZones());
            Zone zone17 = Zone.getZoneWithId(17, ud.getZones());

            countries.addAll(zone3.getCountries());
            countries.addAll(zone17.getCountries());

            // Highest ranking points first. Collections.sort is stable, so tied countries keep
            // insertion order, which puts zone 3 countries before zone 17 ones.
            Collections.sort(countries, new Comparator<Country>() {
                @Override
                public int compare(Country t1, Country t2) {
                    if (t1.getRankingPoints() > t2.getRankingPoints()) {
                        return -1;
                    } else if (t1.getRankingPoints() < t2.getRankingPoints()) {
                        return 1;
                    }
                    return 0;
                }
            });
        } else {
            // order from the last America Nations Cup
            countries.addAll(ud.getOrderFromLastAmericaNationsCup());

            // Positions 8–11 trade with 12–15, and 24–27 with 28–31. In the order orderTeams
            // builds outside 2020, 8–11 are the A third places and 12–15 the B winners, while
            // 24–27 are the B fourth places and 28–31 the C winners. These swaps therefore move
            // the first set of each pair down a tier and the second up. The stored order needs at
            // least 32 entries here.
            replaceTeams(countries, 8, 12);
            replaceTeams(countries, 9, 13);
            replaceTeams(countries, 10, 14);
            replaceTeams(countries, 11, 15);

            replaceTeams(countries, 24, 28);
            replaceTeams(countries, 25, 29);
            replaceTeams(countries, 26, 30);
            replaceTeams(countries, 27, 31);
        }

        // Pots 0–2 end up with twelve countries each and pot 3 with five; the group assignments
        // below rely on exactly those sizes.
        for(int i=0; i<4; i++) {
            pots.add(new ArrayList<>());
        }

        // Checks the draw parameter, not the year field. In this branch every code must match a
        // country in the list, or the getNationalTeam calls below fail on a null entry.
        if(year == 2022) {
            /* Fixed draw */
            pots.get(0).add(getCountry(countries, "MEX"));
            pots.get(0).add(getCountry(countries, "CRC"));
            pots.get(0).add(getCountry(countries, "CAN"));
            pots.get(0).add(getCountry(countries, "USA"));
            pots.get(0).add(getCountry(countries, "CUB"));
            pots.get(0).add(getCountry(countries, "HAI"));
            pots.get(0).add(getCountry(countries, "TRI"));
            pots.get(0).add(getCountry(countries, "GUA"));
            pots.get(0).add(getCountry(countries, "BOE"));
            pots.get(0).add(getCountry(countries, "SKN"));
            pots.get(0).add(getCountry(countries, "LCA"));
            pots.get(0).add(getCountry(countries, "PUR"));

            pots.get(1).add(getCountry(countries, "JAM"));
            pots.get(1).add(getCountry(countries, "PAN"));
            pots.get(1).add(getCountry(countries, "HON"));
            pots.get(1).add(getCountry(countries, "SLV"));
            pots.get(1).add(getCountry(countries, "GLP"));
            pots.get(1).add(getCountry(countries, "BER"));
            pots.get(1).add(getCountry(countries, "NCA"));
            pots.get(1).add(getCountry(countries, "GUF"));
            pots.get(1).add(getCountry(countries, "TCA"));
            pots.get(1).add(getCountry(countries, "ARU"));
            pots.get(1).add(getCountry(countries, "DMA"));
            pots.get(1).add(getCountry(countries, "CAY"));

            pots.get(2).add(getCountry(countries, "SUR"));
            pots.get(2).add(getCountry(countries, "MTQ"));
            pots.get(2).add(getCountry(countries, "CUW"));
            pots.get(2).add(getCountry(countries, "GRN"));
            pots.get(2).add(getCountry(countries, "ATG"));
            pots.get(2).add(getCountry(countries, "GUY"));
            pots.get(2).add(getCountry(countries, "VIN"));
            pots.get(2).add(getCountry(countries, "DOM"));
            pots.get(2).add(getCountry(countries, "SMA"));
            pots.get(2).add(getCountry(countries, "SMN"));
            pots.get(2).add(getCountry(countries, "AIA"));
            pots.get(2).add(getCountry(countries, "VGB"));

            pots.get(3).add(getCountry(countries, "BRB"));
            pots.get(3).add(getCountry(countries, "MSR"));
            pots.get(3).add(getCountry(countries, "BAH"));
            pots.get(3).add(getCountry(countries, "BLZ"));
            pots.get(3).add(getCountry(countries, "VIR"));
        } else {
            // Each block of four consecutive seeds fills one pot range and is shuffled only within
            // it. This randomises a team's group inside its tier without moving it to another
            // tier. For example, seeds 0–3 become pot 0 entries 0–3 and go, in random order, to
            // groups A1–A4.
            for(int i=0; i<4; i++) {
                pots.get(0).add(countries.get(i));
            }
            shuffle(pots.get(0), 0, 4);
            for(int i=4; i<8; i++) {
                pots.get(1).add(countries.get(i));
            }
            shuffle(pots.get(1), 0, 4);
            for(int i=8; i<12; i++) {
                pots.get(2).add(countries.get(i));
            }
            shuffle(pots.get(2), 0, 4);

            // Seeds 12–23 fill entries 4–7 of pots 0–2, and seeds 24–27 fill pot 3 entries 0–3
            // further down. Together they form the sixteen teams of groups B1–B4.
            for(int i=12; i<16; i++) {
                pots.get(0).add(countries.get(i));
            }
            shuffle(pots.get(0), 4, 8);
            for(int i=16; i<20; i++) {
                pots.get(1).add(countries.get(i));
            }
            shuffle(pots.get(1), 4, 8);
            for(int i=20; i<24; i++) {
                pots.get(2).add(countries.get(i));
            }
            shuffle(pots.get(2), 4, 8);

            for(int i=24; i<28; i++) {
                pots.get(3).add(countries.get(i));
            }
            shuffle(pots.get(3), 0, 4);
            // Seeds 28–39 fill entries 8–11 of pots 0–2, and seed 40 is the last pot 3 entry,
            // which goes to group 8. The seeding list must therefore hold at least 41 countries.
            for(int i=28; i<32; i++) {
                pots.get(0).add(countries.get(i));
            }
            shuffle(pots.get(0), 8, 12);
            for(int i=32; i<36; i++) {
                pots.get(1).add(countries.get(i));
            }
            shuffle(pots.get(1), 8, 12);
            for(int i=36; i<40; i++) {
                pots.get(2).add(countries.get(i));
            }
            shuffle(pots.get(2), 8, 12);
            for(int i=40; i<41; i++) {
                pots.get(3).add(countries.get(i));
            }
            // A one-element range, so this shuffle leaves the pot unchanged.
            shuffle(pots.get(3), 4, 5);
        }

        draw.setPots(pots);

        // Groups 0–3 take entries 0–3 of pots 0–2, which on the ranked path are the first twelve
        // seeds.
        groups[0] = new Team[3];
        groups[0][0] = pots.get(0).get(0).getNationalTeam();
        groups[0][1] = pots.get(1).get(0).getNationalTeam();
        groups[0][2] = pots.get(2).get(0).getNationalTeam();

        groups[1] = new Team[3];
        groups[1][0] = pots.get(0).get(1).getNationalTeam();
        groups[1][1] = pots.get(1).get(1).getNationalTeam();
        groups[1][2] = pots.get(2).get(1).getNationalTeam();

        groups[2] = new Team[3];
        groups[2][0] = pots.get(0).get(2).getNationalTeam();
        groups[2][1] = pots.get(1).get(2).getNationalTeam();
        groups[2][2] = pots.get(2).get(2).getNationalTeam();

        groups[3] = new Team[3];
        groups[3][0] = pots.get(0).get(3).getNationalTeam();
        groups[3][1] = pots.get(1).get(3).getNationalTeam();
        groups[3][2] = pots.get(2).get(3).getNationalTeam();

        // Groups 4–8 get a fourth team from pot 3, taking entries 0–4 in turn.
        groups[4] = new Team[4];
        groups[4][0] = pots.get(0).get(4).getNationalTeam();
        groups[4][1] = pots.get(1).get(4).getNationalTeam();
        groups[4][2] = pots.get(2).get(4).getNationalTeam();
        groups[4][3] = pots.get(3).get(0).getNationalTeam();

        groups[5] = new Team[4];
        groups[5][0] = pots.get(0).get(5).getNationalTeam();
        groups[5][1] = pots.get(1).get(5).getNationalTeam();
        groups[5][2] = pots.get(2).get(5).getNationalTeam();
        groups[5][3] = pots.get(3).get(1).getNationalTeam();

        groups[6] = new Team[4];
        groups[6][0] = pots.get(0).get(6).getNationalTeam();
        groups[6][1] = pots.get(1).get(6).getNationalTeam();
        groups[6][2] = pots.get(2).get(6).getNationalTeam();
        groups[6][3] = pots.get(3).get(2).getNationalTeam();

        groups[7] = new Team[4];
        groups[7][0] = pots.get(0).get(7).getNationalTeam();
        groups[7][1] = pots.get(1).get(7).getNationalTeam();
        groups[7][2] = pots.get(2).get(7).getNationalTeam();
        groups[7][3] = pots.get(3).get(3).getNationalTeam();

        groups[8] = new Team[4];
        groups[8][0] = pots.get(0).get(8).getNationalTeam();
        groups[8][1] = pots.get(1).get(8).getNationalTeam();
        groups[8][2] = pots.get(2).get(8).getNationalTeam();
        groups[8][3] = pots.get(3).get(4).getNationalTeam();

        // Groups 9–11 take the last entries of pots 0–2 and stay at three teams.
        groups[9] = new Team[3];
        groups[9][0] = pots.get(0).get(9).getNationalTeam();
        groups[9][1] = pots.get(1).get(9).getNationalTeam();
        groups[9][2] = pots.get(2).get(9).getNationalTeam();

        groups[10] = new Team[3];
        groups[10][0] = pots.get(0).get(10).getNationalTeam();
        groups[10][1] = pots.get(1).get(10).getNationalTeam();
        groups[10][2] = pots.get(2).get(10).getNationalTeam();

        groups[11] = new Team[3];
        groups[11][0] = pots.get(0).get(11).getNationalTeam();
        groups[11][1] = pots.get(1).get(11).getNationalTeam();
        groups[11][2] = pots.get(2).get(11).getNationalTeam();

        draw.setGroups(groups);

        // initSchedule appends to groupPhase without clearing it, while later methods read indices
        // 0–11. Those indices are the groups of the first draw made on this instance.
        initSchedule(groups);

        return draw;
    }

    /**
     * Copies the half-open range [startIndex, endIndex), shuffles the copy with
     * Collections.shuffle and writes it back. Entries outside the range keep their positions, and
     * an empty or one-element range changes nothing.
     */
    void shuffle(List<Country> ctr, int startIndex, int endIndex) {
        List<Country> subCountries = new ArrayList<>();

        for(int i=startIndex; i<endIndex; i++) {
            subCountries.add(ctr.get(i));
        }

        Collections.shuffle(subCountries);

        int k=0;

        for(int i=startIndex; i<endIndex; i++) {
            ctr.set(i, subCountries.get(k++));
        }
    }

    /**
     * Builds the twelve groups in the index order other methods rely on. For year 2022 it also
     * presets the results of the first four weeks of every group.
     */
    public void initSchedule(Team[][] groups) {
        // Each kind of group gets its own eight-value array passed to Group; the three arrays
        // differ only in their last two values.
        int[] groupsWeek = {1,1,-1,-1,-1,-1,4,4}; //Groups B
        int[] groupsWeek2 = {1,1,-1,-1,-1,-1,3,3}; //Groups A
        int[] groupsWeek3 = {1,1,-1,-1,-1,-1,-1,-1}; //Groups C

        // Three-team groups use the one-match-per-week builder and four-team groups the two-match
        // builder. The group id passed along selects the date table in getDaysAndWeeksForGroup.
        groupPhase.add(new Group("A1", Arrays.asList(groups[0]), getWeeksForGroupWith3Teams("A1", new For3Teams2RoundsA1(), groups[0]), groupsWeek2));
        groupPhase.add(new Group("A2", Arrays.asList(groups[1]), getWeeksForGroupWith3Teams("A2", new For3Teams2RoundsA2(), groups[1]), groupsWeek2));
        groupPhase.add(new Group("A3", Arrays.asList(groups[2]), getWeeksForGroupWith3Teams("A3", new For3Teams2RoundsA3(), groups[2]), groupsWeek2));
        groupPhase.add(new Group("A4", Arrays.asList(groups[3]), getWeeksForGroupWith3Teams("A4", new For3Teams2RoundsA4(), groups[3]), groupsWeek2));

        groupPhase.add(new Group("B1", Arrays.asList(groups[4]), getWeeksForGroupWith4Teams("B1", new For4Teams2RoundsB1B(), groups[4]), groupsWeek));
        groupPhase.add(new Group("B2", Arrays.asList(groups[5]), getWeeksForGroupWith4Teams("B2", new For4Teams2RoundsB2B(), groups[5]), groupsWeek));
        groupPhase.add(new Group("B3", Arrays.asList(groups[6]), getWeeksForGroupWith4Teams("B3", new For4Teams2RoundsB3B(), groups[6]), groupsWeek));
        groupPhase.add(new Group("B4", Arrays.asList(groups[7]), getWeeksForGroupWith4Teams("B4", new For4Teams2RoundsB4B(), groups[7]), groupsWeek));

        // C1 is the only four-team C group, matching the fourth team that group 8 receives in
        // draw.
        groupPhase.add(new Group("C1", Arrays.asList(groups[8]), getWeeksForGroupWith4Teams("C1", new For4Teams2RoundsC1B(), groups[8]), groupsWeek3));

        groupPhase.add(new Group("C2", Arrays.asList(groups[9]), getWeeksForGroupWith3Teams("C2", new For3Teams2RoundsC2(), groups[9]), groupsWeek3));
        groupPhase.add(new Group("C3", Arrays.asList(groups[10]), getWeeksForGroupWith3Teams("C3", new For3Teams2RoundsC3(), groups[10]), groupsWeek3));
        groupPhase.add(new Group("C4", Arrays.asList(groups[11]), getWeeksForGroupWith3Teams("C4", new For3Teams2RoundsC4(), groups[11]), groupsWeek3));

        // Only weeks 0–3 get results, which by the date table are the first two date windows;
        // weeks 4–5 keep no preset score. Three-team groups hold one match per week and four-team
        // groups two, so groups 4–8 also set match index 1.
        if(year == 2022) {  //fixed results
            groupPhase.get(0).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)1);
            groupPhase.get(0).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)1);
            groupPhase.get(0).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)3);
            groupPhase.get(0).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)1);
            groupPhase.get(0).getWeeks().get(2).getMatches().get(0).setHomeResult((byte)3);
            groupPhase.get(0).getWeeks().get(2).getMatches().get(0).setAwayResult((byte)0);
            groupPhase.get(0).getWeeks().get(3).getMatches().get(0).setHomeResult((byte)1);
            groupPhase.get(0).getWeeks().get(3).getMatches().get(0).setAwayResult((byte)1);

            groupPhase.get(1).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)2);
            groupPhase.get(1).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)0);
            groupPhase.get(1).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)2);
            groupPhase.get(1).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)0);
            groupPhase.get(1).getWeeks().get(2).getMatches().get(0).setHomeResult((byte)5);
            groupPhase.get(1).getWeeks().get(2).getMatches().get(0).setAwayResult((byte)0);
            groupPhase.get(1).getWeeks().get(3).getMatches().get(0).setHomeResult((byte)0);
            groupPhase.get(1).getWeeks().get(3).getMatches().get(0).setAwayResult((byte)0);

            groupPhase.get(2).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)0);
            groupPhase.get(2).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)1);
            groupPhase.get(2).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)1);
            groupPhase.get(2).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)2);
            groupPhase.get(2).getWeeks().get(2).getMatches().get(0).setHomeResult((byte)4);
            groupPhase.get(2).getWeeks().get(2).getMatches().get(0).setAwayResult((byte)0);
            groupPhase.get(2).getWeeks().get(3).getMatches().get(0).setHomeResult((byte)2);
            groupPhase.get(2).getWeeks().get(3).getMatches().get(0).setAwayResult((byte)1);

            groupPhase.get(3).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)3);
            groupPhase.get(3).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)1);
            groupPhase.get(3).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)2);
            groupPhase.get(3).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)2);
            groupPhase.get(3).getWeeks().get(2).getMatches().get(0).setHomeResult((byte)5);
            groupPhase.get(3).getWeeks().get(2).getMatches().get(0).setAwayResult((byte)0);
            groupPhase.get(3).getWeeks().get(3).getMatches().get(0).setHomeResult((byte)1);
            groupPhase.get(3).getWeeks().get(3).getMatches().get(0).setAwayResult((byte)1);

            groupPhase.get(4).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)0);
            groupPhase.get(4).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)1);
            groupPhase.get(4).getWeeks().get(0).getMatches().get(1).setHomeResult((byte)2);
            groupPhase.get(4).getWeeks().get(0).getMatches().get(1).setAwayResult((byte)1);
            groupPhase.get(4).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)3);
            groupPhase.get(4).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)0);
            groupPhase.get(4).getWeeks().get(1).getMatches().get(1).setHomeResult((byte)1);
            groupPhase.get(4).getWeeks().get(1).getMatches().get(1).setAwayResult((byte)0);
            groupPhase.get(4).getWeeks().get(2).getMatches().get(0).setHomeResult((byte)0);
            groupPhase.get(4).getWeeks().get(2).getMatches().get(0).setAwayResult((byte)1);
            groupPhase.get(4).getWeeks().get(2).getMatches().get(1).setHomeResult((byte)0);
            groupPhase.get(4).getWeeks().get(2).getMatches().get(1).setAwayResult((byte)2);
            groupPhase.get(4).getWeeks().get(3).getMatches().get(0).setHomeResult((byte)3);
            groupPhase.get(4).getWeeks().get(3).getMatches().get(0).setAwayResult((byte)1);
            groupPhase.get(4).getWeeks().get(3).getMatches().get(1).setHomeResult((byte)2);
            groupPhase.get(4).getWeeks().get(3).getMatches().get(1).setAwayResult((byte)1);

            groupPhase.get(5).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)0);
            groupPhase.get(5).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)0);
            groupPhase.get(5).getWeeks().get(0).getMatches().get(1).setHomeResult((byte)1);
            groupPhase.get(5).getWeeks().get(0).getMatches().get(1).setAwayResult((byte)2);
            groupPhase.get(5).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)2);
            groupPhase.get(5).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)1);
            groupPhase.get(5).getWeeks().get(1).getMatches().get(1).setHomeResult((byte)3);
            groupPhase.get(5).getWeeks().get(1).getMatches().get(1).setAwayResult((byte)2);
            groupPhase.get(5).getWeeks().get(2).getMatches().get(0).setHomeResult((byte)2);
            groupPhase.get(5).getWeeks().get(2).getMatches().get(0).setAwayResult((byte)6);
            groupPhase.get(5).getWeeks().get(2).getMatches().get(1).setHomeResult((byte)3);
            groupPhase.get(5).getWeeks().get(2).getMatches().get(1).setAwayResult((byte)2);
            groupPhase.get(5).getWeeks().get(3).getMatches().get(0).setHomeResult((byte)3);
            groupPhase.get(5).getWeeks().get(3).getMatches().get(0).setAwayResult((byte)0);
            groupPhase.get(5).getWeeks().get(3).getMatches().get(1).setHomeResult((byte)6);
            groupPhase.get(5).getWeeks().get(3).getMatches().get(1).setAwayResult((byte)0);

            groupPhase.get(6).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)1);
            groupPhase.get(6).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)0);
            groupPhase.get(6).getWeeks().get(0).getMatches().get(1).setHomeResult((byte)2);
            groupPhase.get(6).getWeeks().get(0).getMatches().get(1).setAwayResult((byte)1);
            groupPhase.get(6).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)2);
            groupPhase.get(6).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)2);
            groupPhase.get(6).getWeeks().get(1).getMatches().get(1).setHomeResult((byte)1);
            groupPhase.get(6).getWeeks().get(1).getMatches().get(1).setAwayResult((byte)0);
            groupPhase.get(6).getWeeks().get(2).getMatches().get(0).setHomeResult((byte)0);
            groupPhase.get(6).getWeeks().get(2).getMatches().get(0).setAwayResult((byte)2);
            groupPhase.get(6).getWeeks().get(2).getMatches().get(1).setHomeResult((byte)0);
            groupPhase.get(6).getWeeks().get(2).getMatches().get(1).setAwayResult((byte)2);
            groupPhase.get(6).getWeeks().get(3).getMatches().get(0).setHomeResult((byte)4);
            groupPhase.get(6).getWeeks().get(3).getMatches().get(0).setAwayResult((byte)1);
            groupPhase.get(6).getWeeks().get(3).getMatches().get(1).setHomeResult((byte)4);
            groupPhase.get(6).getWeeks().get(3).getMatches().get(1).setAwayResult((byte)0);

            groupPhase.get(7).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)2);
            groupPhase.get(7).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)0);
            groupPhase.get(7).getWeeks().get(0).getMatches().get(1).setHomeResult((byte)0);
            groupPhase.get(7).getWeeks().get(0).getMatches().get(1).setAwayResult((byte)2);
            groupPhase.get(7).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)2);
            groupPhase.get(7).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)0);
            groupPhase.get(7).getWeeks().get(1).getMatches().get(1).setHomeResult((byte)2);
            groupPhase.get(7).getWeeks().get(1).getMatches().get(1).setAwayResult((byte)3);
            groupPhase.get(7).getWeeks().get(2).getMatches().get(0).setHomeResult((byte)1);
            groupPhase.get(7).getWeeks().get(2).getMatches().get(0).setAwayResult((byte)1);
            groupPhase.get(7).getWeeks().get(2).getMatches().get(1).setHomeResult((byte)1);
            groupPhase.get(7).getWeeks().get(2).getMatches().get(1).setAwayResult((byte)1);
            groupPhase.get(7).getWeeks().get(3).getMatches().get(0).setHomeResult((byte)2);
            groupPhase.get(7).getWeeks().get(3).getMatches().get(0).setAwayResult((byte)0);
            groupPhase.get(7).getWeeks().get(3).getMatches().get(1).setHomeResult((byte)1);
            groupPhase.get(7).getWeeks().get(3).getMatches().get(1).setAwayResult((byte)0);

            groupPhase.get(8).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)1);
            groupPhase.get(8).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)1);
            groupPhase.get(8).getWeeks().get(0).getMatches().get(1).setHomeResult((byte)1);
            groupPhase.get(8).getWeeks().get(0).getMatches().get(1).setAwayResult((byte)4);
            groupPhase.get(8).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)2);
            groupPhase.get(8).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)2);
            groupPhase.get(8).getWeeks().get(1).getMatches().get(1).setHomeResult((byte)3);
            groupPhase.get(8).getWeeks().get(1).getMatches().get(1).setAwayResult((byte)2);
            groupPhase.get(8).getWeeks().get(2).getMatches().get(0).setHomeResult((byte)0);
            groupPhase.get(8).getWeeks().get(2).getMatches().get(0).setAwayResult((byte)2);
            groupPhase.get(8).getWeeks().get(2).getMatches().get(1).setHomeResult((byte)8);
            groupPhase.get(8).getWeeks().get(2).getMatches().get(1).setAwayResult((byte)2);
            groupPhase.get(8).getWeeks().get(3).getMatches().get(0).setHomeResult((byte)2);
            groupPhase.get(8).getWeeks().get(3).getMatches().get(0).setAwayResult((byte)0);
            groupPhase.get(8).getWeeks().get(3).getMatches().get(1).setHomeResult((byte)2);
            groupPhase.get(8).getWeeks().get(3).getMatches().get(1).setAwayResult((byte)0);

            groupPhase.get(9).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)0);
            groupPhase.get(9).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)0);
            groupPhase.get(9).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)3);
            groupPhase.get(9).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)0);
            groupPhase.get(9).getWeeks().get(2).getMatches().get(0).setHomeResult((byte)2);
            groupPhase.get(9).getWeeks().get(2).getMatches().get(0).setAwayResult((byte)3);
            groupPhase.get(9).getWeeks().get(3).getMatches().get(0).setHomeResult((byte)1);
            groupPhase.get(9).getWeeks().get(3).getMatches().get(0).setAwayResult((byte)1);

            groupPhase.get(10).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)0);
            groupPhase.get(10).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)0);
            groupPhase.get(10).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)1);
            groupPhase.get(10).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)1);
            groupPhase.get(10).getWeeks().get(2).getMatches().get(0).setHomeResult((byte)0);
            groupPhase.get(10).getWeeks().get(2).getMatches().get(0).setAwayResult((byte)1);
            groupPhase.get(10).getWeeks().get(3).getMatches().get(0).setHomeResult((byte)2);
            groupPhase.get(10).getWeeks().get(3).getMatches().get(0).setAwayResult((byte)0);

            groupPhase.get(11).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)1);
            groupPhase.get(11).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)1);
            groupPhase.get(11).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)1);
            groupPhase.get(11).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)1);
            groupPhase.get(11).getWeeks().get(2).getMatches().get(0).setHomeResult((byte)0);
            groupPhase.get(11).getWeeks().get(2).getMatches().get(0).setAwayResult((byte)3);
            groupPhase.get(11).getWeeks().get(3).getMatches().get(0).setHomeResult((byte)6);
            groupPhase.get(11).getWeeks().get(3).getMatches().get(0).setAwayResult((byte)0);
        }
    }

    /**
     * Returns one {day, week} row per match in schedule order: six rows for three-team groups and
     * twelve for four-team groups. A year other than 2022 with year % 4 == 2 uses weeks 36 and 37
     * for the first two windows, otherwise 22 and 23. The last window is week 64 in 2022 and 68
     * otherwise. So 2026 gives 36, 37, 68; 2024 gives 22, 23, 68; and 2022 gives 22, 23, 64.
     */
    int[][] getDaysAndWeeksForGroup(String id) {
        int[][] matches;
        // True for the B groups and C1, which are exactly the four-team groups built in
        // initSchedule.
        boolean oddGroups = (id.contains("B") || id.equals("C1"));

        if(oddGroups) {
            matches = new int[12][2];

            // Four-team rows run day 4, day 4, day 7, day 7 in each window, so both matches of a
            // week share a day. Three-team rows alternate day 4 and day 7, one week each.
            matches[0] = new int[]{4, (year != 2022 && year % 4 == 2) ? 36 : 22};
            matches[1] = new int[]{4, (year != 2022 && year % 4 == 2) ? 36 : 22};
            matches[2] = new int[]{7, (year != 2022 && year % 4 == 2) ? 36 : 22};
            matches[3] = new int[]{7, (year != 2022 && year % 4 == 2) ? 36 : 22};

            matches[4] = new int[]{4, (year != 2022 && year % 4 == 2) ? 37 : 23};
            matches[5] = new int[]{4, (year != 2022 && year % 4 == 2) ? 37 : 23};
            matches[6] = new int[]{7, (year != 2022 && year % 4 == 2) ? 37 : 23};
            matches[7] = new int[]{7, (year != 2022 && year % 4 == 2) ? 37 : 23};

            matches[8] = new int[]{4, (year == 2022) ? 64 : 68};
            matches[9] = new int[]{4, (year == 2022) ? 64 : 68};
            matches[10] = new int[]{7, (year == 2022) ? 64 : 68};
            matches[11] = new int[]{7, (year == 2022) ? 64 : 68};
        } else {
            matches = new int[6][2];

            matches[0] = new int[]{4, (year != 2022 && year % 4 == 2) ? 36 : 22};
            matches[1] = new int[]{7, (year != 2022 && year % 4 == 2) ? 36 : 22};

            matches[2] = new int[]{4, (year != 2022 && year % 4 == 2) ? 37 : 23};
            matches[3] = new int[]{7, (year != 2022 && year % 4 == 2) ? 37 : 23};

            matches[4] = new int[]{4, (year == 2022) ? 64 : 68};
            matches[5] = new int[]{7, (year == 2022) ? 64 : 68};
        }

        return matches;
    }

    /**
     * Turns the schedule's [week][match][home, away] index pairs into Week objects whose matches
     * pair entries of teams, then dates each match and picks its venue.
     */
    List<Week> getWeeksForGroupWith3Teams(String groupId, Schedule s, Team[] teams) {
        List<Week> weeks = new ArrayList<>();

        for(int i=0; i<s.getSchedule().length; i++) {
            // Weeks are named group_phase_0, group_phase_1 and so on in schedule order, with the
            // same names in every group.
            Week w = new Week("group_phase_" + i);
            w.setRule(Rule.GROUP_MATCH);

            for (int j = 0; j < s.getSchedule()[i].length; j++) {
                // Schedule indices must be valid positions in teams, 0–2 for a three-team group.
                Match m = new Match(teams[s.getSchedule()[i][j][0]], teams[s.getSchedule()[i][j][1]], this);

                w.getMatches().add(m);
            }

            weeks.add(w);
        }

        int[][] daysAndWeeks = getDaysAndWeeksForGroup(groupId);

        for(int i=0; i<weeks.size(); i++) {
            for(int j=0; j<weeks.get(i).getMatches().size(); j++) {
                Match m = weeks.get(i).getMatches().get(j);

                // k = i + j equals i while each week holds one match, giving week i the i-th row.
                // The six-row table therefore fits at most six single-match weeks.
                int k = i + j;

                // The week number is cast to byte; the table's values, at most 68, fit.
                m.setDayWeekAndYear(daysAndWeeks[k][0], (byte)daysAndWeeks[k][1], year);
                // The venue comes from the home team's country, with the away team passed in to
                // choose it.
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return weeks;
    }

    /**
     * Same construction as the three-team version; only the date-row index differs.
     */
    List<Week> getWeeksForGroupWith4Teams(String groupId, Schedule s, Team[] teams) {
        List<Week> weeks = new ArrayList<>();

        for(int i=0; i<s.getSchedule().length; i++) {
            Week w = new Week("group_phase_" + i);
            w.setRule(Rule.GROUP_MATCH);

            for (int j = 0; j < s.getSchedule()[i].length; j++) {
                Match m = new Match(teams[s.getSchedule()[i][j][0]], teams[s.getSchedule()[i][j][1]], this);

                w.getMatches().add(m);
            }

            weeks.add(w);
        }

        int[][] daysAndWeeks = getDaysAndWeeksForGroup(groupId);

        for(int i=0; i<weeks.size(); i++) {
            for(int j=0; j<weeks.get(i).getMatches().size(); j++) {
                Match m = weeks.get(i).getMatches().get(j);

                // Two matches per week, so week i uses rows 2i and 2i+1. For example, week 3 takes
                // rows 6 and 7, day 7 of the second window; twelve rows cover six weeks.
                int k = i*2 + j;

                m.setDayWeekAndYear(daysAndWeeks[k][0], (byte)daysAndWeeks[k][1], year);
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return weeks;
    }

    /**
     * Returns 0 whatever country is passed.
     */
    @Override
    public int getCurrentGroupOrWeek(Country c) {
        return 0;
    }

    /**
     * Only group phase 1 and knockout phase 1 report true. The other phase getters return null, so
     * callers check the matching has-method first.
     */
    @Override
    public boolean hasGroupPhase1() {
        return true;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    /**
     * Returns the live list, which is empty before initSemiFinals and grows as each knockout init
     * method adds its week.
     */
    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    @Override
    public boolean hasGroupPhase2() {
        return false;
    }

    /**
     * Returns null rather than an empty list, as the other unused phase getters do.
     */
    @Override
    public List<Group> getGroupPhase2() {
        return null;
    }

    @Override
    public boolean hasKnockoutPhase0() {
        return false;
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return null;
    }

    @Override
    public boolean hasGroupPhase3() {
        return false;
    }

    @Override
    public List<Group> getGroupPhase3() {
        return null;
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
    public List<Week> getKnockoutPhase2() {
        return null;
    }

    /**
     * Collects today's matches from all groups and then all knockout weeks. Before initSemiFinals
     * the knockout list is empty and adds nothing.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> todayMatches = new ArrayList<>();

        if(hasGroupPhase1()) {
            for (Group g : getGroupPhase1()) {
                todayMatches.addAll(g.getTodayMatches(time));
            }
        }

        if(hasKnockoutPhase1()) {
            for (Week w : getKnockoutPhase1()) {
                todayMatches.addAll(w.getTodayMatches(time));
            }
        }

        return todayMatches;
    }

    /**
     * Same traversal as getTodayMatches, with group matches before knockout ones; Group and Week
     * do the filtering by dates and team.
     */
    @Override
    public List<Match> getMatches(List<String> dates, Team chosenTeam) {
        List<Match> matches = new ArrayList<>();

        if(hasGroupPhase1()) {
            for (Group g : getGroupPhase1()) {
                matches.addAll(g.getMatches(dates, chosenTeam));
            }
        }

        if(hasKnockoutPhase1()) {
            for (Week w : getKnockoutPhase1()) {
                matches.addAll(w.getMatches(dates, chosenTeam));
            }
        }

        return matches;
    }

    /**
     * Takes element 0 of each A group's getOrder(null) as its winner, so the A groups must be
     * finished first. The four winners are the semi-finalists.
     */
    public void initSemiFinals(Context context) {
        List<Team> qualifiedTeams = new ArrayList<>();

        qualifiedTeams.add(groupPhase.get(0).getOrder(null).get(0).getTeam());
        qualifiedTeams.add(groupPhase.get(1).getOrder(null).get(0).getTeam());
        qualifiedTeams.add(groupPhase.get(2).getOrder(null).get(0).getTeam());
        qualifiedTeams.add(groupPhase.get(3).getOrder(null).get(0).getTeam());

        // One of the four qualifiers is picked uniformly at random as host. Every knockout match
        // then uses the first of its country's sorted stadiums, so that list must not be empty.
        Random rng = new Random();
        int hostIdx = rng.nextInt(qualifiedTeams.size());

        finalFourHost = qualifiedTeams.get(hostIdx).getCountry();

        Stadium venue = finalFourHost.getSortedStadiums().get(0);

        // Both semi-finals share day 4 of week 23 in year + 1.
        int[][] matches = new int[2][2];

        matches[0] = new int[]{4, 23};
        matches[1] = new int[]{4, 23};

        //SEMI-FINALS
        Week SemiFinals = new Week("semifinals");
        // This rule is also what init3rdPlaceMatch and initFinalMatch pass to getLostTeam and
        // getAdvancedTeam when reading the semi-final outcomes.
        SemiFinals.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        // Pairings are fixed by group: the A1 winner hosts the A2 winner, and the A3 winner hosts
        // the A4 winner.
        Match m1 = new Match(qualifiedTeams.get(0), qualifiedTeams.get(1), this);
        SemiFinals.getMatches().add(m1);

        Match m2 = new Match(qualifiedTeams.get(2), qualifiedTeams.get(3), this);
        SemiFinals.getMatches().add(m2);

        for(int k=0; k<SemiFinals.getMatches().size(); k++) {
            SemiFinals.getMatches().get(k).setDayWeekAndYear(matches[k][0], (byte) matches[k][1], year + 1);
            SemiFinals.getMatches().get(k).setVenue(venue);
        }

        knockoutPhase.add(SemiFinals);
    }

    /**
     * Pairs the two semi-final losers, so it needs initSemiFinals first and both semi-finals
     * decided. It must also run before initFinalMatch, because orderTeams reads knockoutPhase
     * index 1 as this match and index 2 as the final.
     */
    public void init3rdPlaceMatch() {
        Stadium venue = finalFourHost.getSortedStadiums().get(0);

        //3rd-4th PLACE
        Week w = new Week("thirdPlaceMatch");
        w.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        w.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getLostTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(1).getLostTeam(knockoutPhase.get(0).getRule()), this));

        // Day 7 of the same week 23 in year + 1 as the semi-finals, at the host's stadium.
        w.getMatches().get(0).setDayWeekAndYear(7, (byte) 23, year + 1);
        w.getMatches().get(0).setVenue(venue);

        knockoutPhase.add(w);
    }

    /**
     * Pairs the two semi-final winners under the semi-finals' rule, on the same day and at the
     * same stadium as the third-place match.
     */
    public void initFinalMatch() {
        Stadium venue = finalFourHost.getSortedStadiums().get(0);

        //FINAL
        Week w = new Week("finalMatch");
        w.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        // Match 0's winner is at home, so the A1/A2 semi-final winner hosts the A3/A4 one.
        w.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));

        w.getMatches().get(0).setDayWeekAndYear(7, (byte) 23, year + 1);
        w.getMatches().get(0).setVenue(venue);

        knockoutPhase.add(w);
    }

    /**
     * Builds the 41-place ranking and appends twelve of its teams to the qualified list in
     * UserData. It needs the knockout phase complete, with the third-place match at index 1 and
     * the final at index 2.
     */
    public void orderTeams(UserData ud, Context c) {
        orderedCountries = new ArrayList<>();

        // 1st - 2nd place in finals
        orderedCountries.add(knockoutPhase.get(2).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(2).getRule()).getCountry());
        // The final's loser takes place 2; the third-place match then fills places 3 and 4.
        orderedCountries.add(knockoutPhase.get(2).getMatches().get(0).getLostTeam(knockoutPhase.get(2).getRule()).getCountry());

        // 3rd - 4th place on 3rd place match
        orderedCountries.add(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()).getCountry());
        orderedCountries.add(knockoutPhase.get(1).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()).getCountry());


        // Checks the year field. A 2020 instance ignores the group standings for places 5–41 and
        // uses this fixed list of 37 codes from zones 3 and 17, each of which must be present.
        if(year == 2020) { //fixed order for the remaining teams
            Zone zone3 = Zone.getZoneWithId(3, ud.getZones());
            Zone zone17 = Zone.getZoneWithId(17, ud.getZones());

            orderedCountries.add(getCountry(zone3.getCountries(), "CAN"));
            orderedCountries.add(getCountry(zone3.getCountries(), "CUW"));
            orderedCountries.add(getCountry(zone17.getCountries(), "MTQ"));
            orderedCountries.add(getCountry(zone3.getCountries(), "PAN"));
            orderedCountries.add(getCountry(zone3.getCountries(), "HAI"));
            orderedCountries.add(getCountry(zone3.getCountries(), "BER"));
            orderedCountries.add(getCountry(zone3.getCountries(), "TRI"));
            orderedCountries.add(getCountry(zone3.getCountries(), "CUB"));
            orderedCountries.add(getCountry(zone3.getCountries(), "JAM"));
            orderedCountries.add(getCountry(zone3.getCountries(), "SLV"));
            orderedCountries.add(getCountry(zone3.getCountries(), "GRN"));
            orderedCountries.add(getCountry(zone3.getCountries(), "SUR"));
            orderedCountries.add(getCountry(zone3.getCountries(), "VIN"));
            orderedCountries.add(getCountry(zone3.getCountries(), "GUY"));
            orderedCountries.add(getCountry(zone3.getCountries(), "MSR"));
            orderedCountries.add(getCountry(zone17.getCountries(), "GUF"));
            orderedCountries.add(getCountry(zone3.getCountries(), "ATG"));
            orderedCountries.add(getCountry(zone3.getCountries(), "DOM"));
            orderedCountries.add(getCountry(zone3.getCountries(), "BLZ"));
            orderedCountries.add(getCountry(zone3.getCountries(), "NCA"));
            orderedCountries.add(getCountry(zone3.getCountries(), "SKN"));
            orderedCountries.add(getCountry(zone3.getCountries(), "LCA"));
            orderedCountries.add(getCountry(zone3.getCountries(), "DMA"));
            orderedCountries.add(getCountry(zone3.getCountries(), "ARU"));
            orderedCountries.add(getCountry(zone3.getCountries(), "GUA"));
            orderedCountries.add(getCountry(zone17.getCountries(), "GLP"));
            orderedCountries.add(getCountry(zone3.getCountries(), "BRB"));
            orderedCountries.add(getCountry(zone3.getCountries(), "BAH"));
            orderedCountries.add(getCountry(zone3.getCountries(), "CAY"));
            orderedCountries.add(getCountry(zone17.getCountries(), "BOE"));
            orderedCountries.add(getCountry(zone3.getCountries(), "TCA"));
            orderedCountries.add(getCountry(zone3.getCountries(), "PUR"));
            orderedCountries.add(getCountry(zone17.getCountries(), "SMN"));
            orderedCountries.add(getCountry(zone17.getCountries(), "SMA"));
            orderedCountries.add(getCountry(zone3.getCountries(), "VGB"));
            orderedCountries.add(getCountry(zone3.getCountries(), "AIA"));
            orderedCountries.add(getCountry(zone3.getCountries(), "VIR"));
        } else {
            //GROUPS
            List<CompetitionRecord> cra = groupPhase.get(0).getOrder(null);
            List<CompetitionRecord> crb = groupPhase.get(1).getOrder(null);
            List<CompetitionRecord> crc = groupPhase.get(2).getOrder(null);
            List<CompetitionRecord> crd = groupPhase.get(3).getOrder(null);

            List<CompetitionRecord> cre = groupPhase.get(4).getOrder(null);
            List<CompetitionRecord> crf = groupPhase.get(5).getOrder(null);
            List<CompetitionRecord> crg = groupPhase.get(6).getOrder(null);
            List<CompetitionRecord> crh = groupPhase.get(7).getOrder(null);

            List<CompetitionRecord> cri = groupPhase.get(8).getOrder(null);
            List<CompetitionRecord> crj = groupPhase.get(9).getOrder(null);
            List<CompetitionRecord> crk = groupPhase.get(10).getOrder(null);
            List<CompetitionRecord> crl = groupPhase.get(11).getOrder(null);

            // One bucket per tier and finishing place. Each holds that place's record from the
            // tier's four groups, and sort ranks them across groups.
            List<CompetitionRecord> yielded2ndPlacesA = new ArrayList<>();
            List<CompetitionRecord> yielded3rdPlacesA = new ArrayList<>();
            List<CompetitionRecord> yielded1stPlacesB = new ArrayList<>();
            List<CompetitionRecord> yielded2ndPlacesB = new ArrayList<>();
            List<CompetitionRecord> yielded3rdPlacesB = new ArrayList<>();
            List<CompetitionRecord> yielded4thPlacesB = new ArrayList<>();
            List<CompetitionRecord> yielded1stPlacesC = new ArrayList<>();
            List<CompetitionRecord> yielded2ndPlacesC = new ArrayList<>();
            List<CompetitionRecord> yielded3rdPlacesC = new ArrayList<>();


            // Places 5–8 go to the A runners-up; the A winners already hold places 1–4 as
            // semi-finalists.
            yielded2ndPlacesA.add(cra.get(1));
            yielded2ndPlacesA.add(crb.get(1));
            yielded2ndPlacesA.add(crc.get(1));
            yielded2ndPlacesA.add(crd.get(1));

            // Suppose three runners-up have 7 points with +1, 7 points with +3, and 6 points with
            // +4. They come out as the +3 team, the +1 team, then the 6-point team despite its
            // larger difference.
            sort(yielded2ndPlacesA);

            orderedCountries.add(yielded2ndPlacesA.get(0).getTeam().getCountry());
            orderedCountries.add(yielded2ndPlacesA.get(1).getTeam().getCountry());
            orderedCountries.add(yielded2ndPlacesA.get(2).getTeam().getCountry());
            orderedCountries.add(yielded2ndPlacesA.get(3).getTeam().getCountry()); //best 4 2nd place from 4 groups in upper pot - A

            yielded3rdPlacesA.add(cra.get(2));
            yielded3rdPlacesA.add(crb.get(2));
            yielded3rdPlacesA.add(crc.get(2));
            yielded3rdPlacesA.add(crd.get(2));

            sort(yielded3rdPlacesA);

            orderedCountries.add(yielded3rdPlacesA.get(0).getTeam().getCountry());
            orderedCountries.add(yielded3rdPlacesA.get(1).getTeam().getCountry());
            orderedCountries.add(yielded3rdPlacesA.get(2).getTeam().getCountry());
            orderedCountries.add(yielded3rdPlacesA.get(3).getTeam().getCountry()); //best 4 3rd place from 4 groups in upper pot - A

            // Places 13–16 are the B winners, the range the qualification loop below also takes.
            yielded1stPlacesB.add(cre.get(0));
            yielded1stPlacesB.add(crf.get(0));
            yielded1stPlacesB.add(crg.get(0));
            yielded1stPlacesB.add(crh.get(0));

            sort(yielded1stPlacesB);

            orderedCountries.add(yielded1stPlacesB.get(0).getTeam().getCountry());
            orderedCountries.add(yielded1stPlacesB.get(1).getTeam().getCountry());
            orderedCountries.add(yielded1stPlacesB.get(2).getTeam().getCountry());
            orderedCountries.add(yielded1stPlacesB.get(3).getTeam().getCountry()); //best 4 1st place from 4 groups in medium pot - B

            yielded2ndPlacesB.add(cre.get(1));
            yielded2ndPlacesB.add(crf.get(1));
            yielded2ndPlacesB.add(crg.get(1));
            yielded2ndPlacesB.add(crh.get(1));

            sort(yielded2ndPlacesB);

            orderedCountries.add(yielded2ndPlacesB.get(0).getTeam().getCountry());
            orderedCountries.add(yielded2ndPlacesB.get(1).getTeam().getCountry());
            orderedCountries.add(yielded2ndPlacesB.get(2).getTeam().getCountry());
            orderedCountries.add(yielded2ndPlacesB.get(3).getTeam().getCountry()); //best 4 2nd place from 4 groups in medium pot - B

            yielded3rdPlacesB.add(cre.get(2));
            yielded3rdPlacesB.add(crf.get(2));
            yielded3rdPlacesB.add(crg.get(2));
            yielded3rdPlacesB.add(crh.get(2));

            sort(yielded3rdPlacesB);

            orderedCountries.add(yielded3rdPlacesB.get(0).getTeam().getCountry());
            orderedCountries.add(yielded3rdPlacesB.get(1).getTeam().getCountry());
            orderedCountries.add(yielded3rdPlacesB.get(2).getTeam().getCountry());
            orderedCountries.add(yielded3rdPlacesB.get(3).getTeam().getCountry()); //best 4 3rd place from 4 groups in medium pot - B

            yielded4thPlacesB.add(cre.get(3));
            yielded4thPlacesB.add(crf.get(3));
            yielded4thPlacesB.add(crg.get(3));
            yielded4thPlacesB.add(crh.get(3));

            sort(yielded4thPlacesB);

            orderedCountries.add(yielded4thPlacesB.get(0).getTeam().getCountry());
            orderedCountries.add(yielded4thPlacesB.get(1).getTeam().getCountry());
            orderedCountries.add(yielded4thPlacesB.get(2).getTeam().getCountry());
            orderedCountries.add(yielded4thPlacesB.get(3).getTeam().getCountry()); //best 4 4th place from 4 groups in medium pot - B

            yielded1stPlacesC.add(cri.get(0));
            yielded1stPlacesC.add(crj.get(0));
            yielded1stPlacesC.add(crk.get(0));
            yielded1stPlacesC.add(crl.get(0));

            sort(yielded1stPlacesC);

            orderedCountries.add(yielded1stPlacesC.get(0).getTeam().getCountry());
            orderedCountries.add(yielded1stPlacesC.get(1).getTeam().getCountry());
            orderedCountries.add(yielded1stPlacesC.get(2).getTeam().getCountry());
            orderedCountries.add(yielded1stPlacesC.get(3).getTeam().getCountry()); //best 4 1st place from 4 groups in lower pot - C

            yielded2ndPlacesC.add(cri.get(1));
            yielded2ndPlacesC.add(crj.get(1));
            yielded2ndPlacesC.add(crk.get(1));
            yielded2ndPlacesC.add(crl.get(1));

            sort(yielded2ndPlacesC);

            orderedCountries.add(yielded2ndPlacesC.get(0).getTeam().getCountry());
            orderedCountries.add(yielded2ndPlacesC.get(1).getTeam().getCountry());
            orderedCountries.add(yielded2ndPlacesC.get(2).getTeam().getCountry());
            orderedCountries.add(yielded2ndPlacesC.get(3).getTeam().getCountry()); //best 4 2nd place from 4 groups in lower pot - C

            yielded3rdPlacesC.add(cri.get(2));
            yielded3rdPlacesC.add(crj.get(2));
            yielded3rdPlacesC.add(crk.get(2));
            yielded3rdPlacesC.add(crl.get(2));

            sort(yielded3rdPlacesC);

            orderedCountries.add(yielded3rdPlacesC.get(0).getTeam().getCountry());
            orderedCountries.add(yielded3rdPlacesC.get(1).getTeam().getCountry());
            orderedCountries.add(yielded3rdPlacesC.get(2).getTeam().getCountry());
            orderedCountries.add(yielded3rdPlacesC.get(3).getTeam().getCountry()); //best 4 3rd place from 4 groups in lower pot - C

            // C1 is the only C group with a fourth place, so that team takes place 41 without any
            // sorting.
            orderedCountries.add(cri.get(3).getTeam().getCountry()); //4th place of C1, the only 4-team group in lower pot - C
        }

        //TEAMS QUALIFIED TO AMERICA CUP

        for(int i=0; i<8; i++) {
            // Places 1–8 qualify: the four semi-finalists and, outside 2020, the four A
            // runners-up.
            ud.getAmericaCupQualifiedTeams().add(orderedCountries.get(i).getNationalTeam());
        }

        // Places 13–16 also qualify, which outside 2020 are the B winners; places 9–12 are
        // skipped.
        for(int i=12; i<16; i++) {
            ud.getAmericaCupQualifiedTeams().add(orderedCountries.get(i).getNationalTeam());
        }

        // A 2020 instance also adds QAT from zone 4, which must exist there.
        if(year == 2020) {
            Zone zone4 = Zone.getZoneWithId(4, ud.getZones());

            ud.getAmericaCupQualifiedTeams().add(getCountry(zone4.getCountries(), "QAT").getNationalTeam());
        }
    }

    /**
     * Orders records by points (3 per win, 1 per draw), then by goal difference, both descending.
     * Collections.sort is stable, so records still tied keep the order they were added in, first
     * group of the tier first.
     */
    private void sort(List<CompetitionRecord> records) {
        Collections.sort(records, new Comparator<CompetitionRecord>() { //points, then goal difference
            @Override
            public int compare(CompetitionRecord t1, CompetitionRecord t2) {
                if(t1.getWins() * 3 + t1.getDraws() > t2.getWins() * 3 + t2.getDraws()) {
                    return -1;
                } else if(t1.getWins() * 3 + t1.getDraws() < t2.getWins() * 3 + t2.getDraws()) {
                    return 1;
                } else {
                    if(t1.getGoalsScored() - t1.getGoalsLost() > t2.getGoalsScored() - t2.getGoalsLost()) {
                        return -1;
                    } else if(t1.getGoalsScored() - t1.getGoalsLost() < t2.getGoalsScored() - t2.getGoalsLost()) {
                        return 1;
                    }
                }

                return 0;
            }
        });
    }

    /**
     * Returns the field itself, so changes to the returned list change this competition's order.
     */
    public List<Country> getOrderedCountries() {
        return orderedCountries;
    }

    /**
     * Replaces the ordered list with the given one, which getOrderedCountries then returns. A
     * later orderTeams call assigns a fresh list rather than editing this one.
     */
    public void setQualifiedTeams(List<Country> qualifiedTeams) {
        this.orderedCountries = qualifiedTeams;
    }
}
