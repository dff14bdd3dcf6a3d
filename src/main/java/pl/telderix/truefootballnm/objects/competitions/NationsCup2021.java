/*
 * Runs a national-team cup: a seeded draw into 14 groups, dated group fixtures, a two-legged
 * playoff, a four-team final stage, and a final ranking of 55 countries. draw builds four pots
 * from a ranking (or from fixed lists when its year argument is 2018), deals pot entries by index
 * into groups, and passes them to initSchedule, which fills groupPhase. The knockout methods must
 * run in the order initPlayoffs, initSemiFinals, init3rdPlaceMatch, initFinalMatch, because later
 * steps read earlier weeks at fixed knockoutPhase indices and share finalFourHost. orderTeams
 * reads group standings and those weeks to fill orderedCountries with the same 55-position layout
 * that draw reads position by position.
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

public class NationsCup2021 extends Competition {
    /**
     * Group tables in draw order: indices 0–3 are A1–A4, 4–7 are B1–B4, 8–11 are C1–C4, 12 is D1
     * and 13 is D2. initPlayoffs, initSemiFinals and orderTeams read groups by these indices.
     * initSchedule only appends and nothing clears the list, so a second draw on the same object
     * adds 14 more groups after the first 14.
     */
    List<Group> groupPhase = new ArrayList<Group>();
    /**
     * After the full knockout sequence the weeks sit at 0 first playoff leg, 1 second playoff leg,
     * 2 semifinals, 3 third-place match, 4 final. Later steps read these positions directly.
     * orderTeams treats a size below 5 as "final not added yet".
     */
    List<Week> knockoutPhase = new ArrayList<Week>();
    /**
     * Final 55-entry ranking. It starts empty and is replaced as a whole by orderTeams or
     * setQualifiedTeams.
     */
    List<Country> orderedCountries = new ArrayList<>();

    /**
     * Country whose first sorted stadium hosts the semifinals, the third-place match and the
     * final. Only initSemiFinals sets it, so init3rdPlaceMatch and initFinalMatch must run after
     * it.
     */
    Country finalFourHost;

    /**
     * Sets the inherited type, id and year. The year field decides the 2020 branches of the
     * knockout and ordering methods and the 2022 date shift in getDaysAndWeeksForGroup.
     */
    public NationsCup2021(int year) {
        type = CompetitionType.REGIONAL_CUP;
        id = "NATIONS_CUP";
        this.year = year;
    }

    /**
     * Linear search by code. It returns the first country whose code is equal, or null when none
     * matches.
     */
    private Country getCountry(List<Country> countries, String code){
        for(Country country : countries){
            if(country.getCode().equals(code)) return country;
        }
        return null;
    }

    /**
     * Swaps the entries at positions i and j in place. Both indices must exist in the list, or
     * List.get/set throws.
     */
    private void replaceTeams(List<Country> countries, int i, int j){
        Country temp = countries.get(i);
        countries.set(i, countries.get(j));
        countries.set(j, temp);
    }

    /**
     * Produces the pots and groups and also schedules the group phase as a side effect through
     * initSchedule. Pot p at index k holds the team for slot p of group k, so groups are read
     * straight off the pots. The 2018 branch checks the year parameter, while the fixture dates
     * built by initSchedule use the year field set in the constructor.
     */
    public Draw draw(UserData ud, int year){
        int i;
        Draw draw = new Draw();
        // Thirteen groups get four teams and the last one (index 13) gets three, for 55 teams in
        // all.
        Team[][] groups = new Team[14][];
        draw.setCompetitionId("NATIONS_CUP");
        draw.setYear(year);

        List<Country> countries = new ArrayList<>();
        // Without a stored order from a previous edition, the seeding comes from every country of
        // zone 1 sorted by ranking points.
        if(ud.getOrderFromLastNationsCup() == null) {
            countries.addAll(Zone.getZoneWithId(1, ud.getZones()).getCountries());

            // Sorts in descending ranking points. Ties return 0, and Collections.sort is stable,
            // so tied countries keep their zone order. Example: 1500 against 1420 returns -1, so
            // the 1500 country comes first.
            Collections.sort(countries, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Country en1 = (Country) o1;
                    Country en2 = (Country) o2;

                    if (en1.getRankingPoints() > en2.getRankingPoints()) {
                        return -1;
                    } else if (en1.getRankingPoints() < en2.getRankingPoints()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        } else {
            // Reuses the previous edition's final order. The swaps below exchange blocks between
            // adjacent tiers before the pots are cut, so the moved countries land in the other
            // tier's groups.
            countries.addAll(ud.getOrderFromLastNationsCup());

            // If the stored order has the layout orderTeams builds, positions 12–15 are the fourth
            // places of A1–A4 and positions 16–19 are the best four B group winners. After the
            // swaps, the B winners fill slot 3 of the A groups and the A fourth places fill slot 0
            // of the B groups.
            replaceTeams(countries, 12, 16);
            replaceTeams(countries, 13, 17);
            replaceTeams(countries, 14, 18);
            replaceTeams(countries, 15, 19);

            // Same exchange one tier down: positions 28–31 (B fourth places) trade with 32–35 (C
            // group winners). The C winners end up in slot 3 of the B groups, and the B fourth
            // places in slot 0 of the C groups.
            replaceTeams(countries, 28, 32);
            replaceTeams(countries, 29, 33);
            replaceTeams(countries, 30, 34);
            replaceTeams(countries, 31, 35);

            // Positions 46–47 hold the playoff losers in orderTeams' layout, and 48–49 hold the D
            // group winners. The swap moves the D winners into pot 3 at indices 10–11 (groups C3,
            // C4) and the playoff losers into pot 0 at indices 12–13 (groups D1, D2).
            replaceTeams(countries, 46, 48);
            replaceTeams(countries, 47, 49);
        }


        // Four pots, one per group slot. Each pot lists its teams in group order, index 0 being
        // group 0.
        List<List<Country>> pots = new ArrayList<>();
        for(i = 0; i < 4; i++) pots.add(new ArrayList<>());

        // The order is cut into blocks of four that rotate through pots 0–3. Each block is
        // appended and then shuffled only within its own index range, so the draw is random inside
        // a tier but never moves a team to another tier's groups. Example: positions 16–19 become
        // pot 0 indices 4–7, the slot-0 teams of B1–B4. The highest index read is 54, so the order
        // needs at least 55 entries.
        if(year != 2018) {
            for (i = 0; i < 4; i++) {
                pots.get(0).add(countries.get(i));
            }
            // Shuffling indices 0–3 of pot 0 decides which A group gets which of the four top
            // seeds.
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

            // Second round of blocks: pot indices 4–7 belong to groups B1–B4.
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

            // Third round of blocks: pot indices 8–11 belong to groups C1–C4.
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

            // The last tier has only seven countries, split 2, 2, 2, 1. Pot indices 12–13 feed D1
            // and D2, and pot 3 gets a single entry because D2 has no fourth slot.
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
            shuffle(pots.get(3), 12, 13);
        }else{
            // For the 2018 draw the pots are fixed lists with no shuffle, so each country's group
            // is set by its position in these lists. Example: the first entry of every pot goes to
            // group 0. A code with no match in the list adds null through getCountry.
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

            // Pot 1 in the fixed 2018 draw, listed in group order like pot 0.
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

            // Pot 2 in the fixed 2018 draw, listed in group order.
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

            // Pot 3 in the fixed 2018 draw holds seven entries.
            pots.get(3).add(getCountry(countries, "EST"));
            pots.get(3).add(getCountry(countries, "CYP"));
            pots.get(3).add(getCountry(countries, "LTU"));
            pots.get(3).add(getCountry(countries, "AND"));
            pots.get(3).add(getCountry(countries, "SMR"));
            pots.get(3).add(getCountry(countries, "KOS"));
            pots.get(3).add(getCountry(countries, "GIB"));
        }

        // The Draw gets the same pot lists, already shuffled, that the groups below are read from.
        draw.setPots(pots);

        // Each group k takes index k of pots 0–3 in slot order, calling getNationalTeam on each
        // country.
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


        // D2 reads only pots 0–2, matching its three-team size.
        groups[13] = new Team[3];
        groups[13][0] = pots.get(0).get(13).getNationalTeam();
        groups[13][1] = pots.get(1).get(13).getNationalTeam();
        groups[13][2] = pots.get(2).get(13).getNationalTeam();

        draw.setGroups(groups);

        // Builds the 14 Group objects with their dated fixtures and appends them to groupPhase.
        initSchedule(groups);

        return draw;
    }

    /**
     * Shuffles only the half-open range [a, b) of the list in place: it copies the range, shuffles
     * the copy with Collections.shuffle, and writes it back. Example: shuffle(pot, 4, 8) reorders
     * indices 4–7 and leaves 0–3 untouched. A range of one element, such as 12 to 13, leaves the
     * list unchanged.
     */
    void shuffle(List<Country> list, int a, int b){
        List<Country> temp = new ArrayList<Country>();
        int i, j;
        for(i = a; i < b; i++){
            temp.add(list.get(i));
        }
        Collections.shuffle(temp);
        for(i = a, j = 0; i < b; i++, j++){
            list.set(i, temp.get(j));
        }
    }

    /**
     * Turns group k of the draw into the k-th Group, named A1 to D2 in index order. Groups 0–12
     * use the four-team double round-robin and index 13 uses the three-team one. The two int
     * arrays are passed to Group unchanged. schedule2 differs only in its last two entries, and it
     * goes to both D groups while A–C groups get schedule.
     */
    public void initSchedule(Team[][] teams) {
        int[] schedule = new int[]{1, 1, -1, -1, -1, -1, 4, 4};
        int[] schedule2 = new int[]{1, 1, -1, -1, -1, -1, -1, -1};

        // Arrays.asList wraps the team array as a fixed-size list backed by that array.
        groupPhase.add(new Group("A1",
                Arrays.asList(teams[0]),
                getWeeksForGroupWith4Teams("A1", new For4Teams2Rounds(), teams[0]),
                schedule));
        groupPhase.add(new Group("A2",
                Arrays.asList(teams[1]),
                getWeeksForGroupWith4Teams("A2", new For4Teams2Rounds(), teams[1]),
                schedule));
        groupPhase.add(new Group("A3",
                Arrays.asList(teams[2]),
                getWeeksForGroupWith4Teams("A3", new For4Teams2Rounds(), teams[2]),
                schedule));
        groupPhase.add(new Group("A4",
                Arrays.asList(teams[3]),
                getWeeksForGroupWith4Teams("A4", new For4Teams2Rounds(), teams[3]),
                schedule));

        groupPhase.add(new Group("B1",
                Arrays.asList(teams[4]),
                getWeeksForGroupWith4Teams("B1", new For4Teams2Rounds(), teams[4]),
                schedule));
        groupPhase.add(new Group("B2",
                Arrays.asList(teams[5]),
                getWeeksForGroupWith4Teams("B2", new For4Teams2Rounds(), teams[5]),
                schedule));
        groupPhase.add(new Group("B3",
                Arrays.asList(teams[6]),
                getWeeksForGroupWith4Teams("B3", new For4Teams2Rounds(), teams[6]),
                schedule));
        groupPhase.add(new Group("B4",
                Arrays.asList(teams[7]),
                getWeeksForGroupWith4Teams("B4", new For4Teams2Rounds(), teams[7]),
                schedule));

        groupPhase.add(new Group("C1",
                Arrays.asList(teams[8]),
                getWeeksForGroupWith4Teams("C1", new For4Teams2Rounds(), teams[8]),
                schedule));
        groupPhase.add(new Group("C2",
                Arrays.asList(teams[9]),
                getWeeksForGroupWith4Teams("C2", new For4Teams2Rounds(), teams[9]),
                schedule));
        groupPhase.add(new Group("C3",
                Arrays.asList(teams[10]),
                getWeeksForGroupWith4Teams("C3", new For4Teams2Rounds(), teams[10]),
                schedule));
        groupPhase.add(new Group("C4",
                Arrays.asList(teams[11]),
                getWeeksForGroupWith4Teams("C4", new For4Teams2Rounds(), teams[11]),
                schedule));

        // D1 has four teams and the four-team fixtures, but it shares schedule2 with D2.
        groupPhase.add(new Group("D1",
                Arrays.asList(teams[12]),
                getWeeksForGroupWith4Teams("D1", new For4Teams2Rounds(), teams[12]),
                schedule2));

        // The only three-team group, using For3Teams2Rounds and the three-team week builder.
        groupPhase.add(new Group("D2",
                Arrays.asList(teams[13]),
                getWeeksForGroupWith3Teams("D2", new For3Teams2Rounds(), teams[13]),
                schedule2));
    }

    /**
     * Returns one {day, week} row per group match, in the order the week builders consume them. D2
     * is checked first because the name "D2" also contains "D". Any other D group, and every A
     * group, shares one pattern, while B and C groups use their own day and week slots. A name
     * matching none of A–D leaves the result null.
     */
    int[][] getDaysAndWeeksForGroup(String group){
        int[][] daysAndWeeks = null;
        // in 2022 the group matches are played four weeks earlier
        int fifa20;
        // The 2022 shift moves every group week back by four. Example: the A pattern's first row
        // changes from week 36 to week 32.
        if(year == 2022) fifa20 = 4;
        else fifa20 = 0;
        // D2 gets six rows, the dates of the A pattern taken once each instead of twice.
        if(group.equals("D2")) {
            daysAndWeeks = new int[6][2];
            daysAndWeeks[0] = new int[]{7, 36-fifa20};
            daysAndWeeks[1] = new int[]{3, 37-fifa20};
            daysAndWeeks[2] = new int[]{6, 41-fifa20};
            daysAndWeeks[3] = new int[]{2, 42-fifa20};
            daysAndWeeks[4] = new int[]{5, 46-fifa20};
            daysAndWeeks[5] = new int[]{1, 46-fifa20};
        }else {
            if (group.contains("A") || group.contains("D")) {
                // Rows come in pairs with equal day and week, so both matches of a round share a
                // date. Example: rows 4 and 5 are day 6 of week 41.
                daysAndWeeks = new int[12][2];
                daysAndWeeks[0] = new int[]{7, 36 - fifa20};
                daysAndWeeks[1] = new int[]{7, 36 - fifa20};
                daysAndWeeks[2] = new int[]{3, 37 - fifa20};
                daysAndWeeks[3] = new int[]{3, 37 - fifa20};
                daysAndWeeks[4] = new int[]{6, 41 - fifa20};
                daysAndWeeks[5] = new int[]{6, 41 - fifa20};
                daysAndWeeks[6] = new int[]{2, 42 - fifa20};
                daysAndWeeks[7] = new int[]{2, 42 - fifa20};
                daysAndWeeks[8] = new int[]{5, 46 - fifa20};
                daysAndWeeks[9] = new int[]{5, 46 - fifa20};
                daysAndWeeks[10] = new int[]{1, 46 - fifa20};
                daysAndWeeks[11] = new int[]{1, 46 - fifa20};
            } else if (group.contains("B")) {
                // B groups play on other days than A groups, and in week 36 both of their first
                // two rounds fall in the same week.
                daysAndWeeks = new int[12][2];
                daysAndWeeks[0] = new int[]{5, 36 - fifa20};
                daysAndWeeks[1] = new int[]{5, 36 - fifa20};
                daysAndWeeks[2] = new int[]{1, 36 - fifa20};
                daysAndWeeks[3] = new int[]{1, 36 - fifa20};
                daysAndWeeks[4] = new int[]{7, 41 - fifa20};
                daysAndWeeks[5] = new int[]{7, 41 - fifa20};
                daysAndWeeks[6] = new int[]{3, 42 - fifa20};
                daysAndWeeks[7] = new int[]{3, 42 - fifa20};
                daysAndWeeks[8] = new int[]{6, 46 - fifa20};
                daysAndWeeks[9] = new int[]{6, 46 - fifa20};
                daysAndWeeks[10] = new int[]{2, 47 - fifa20};
                daysAndWeeks[11] = new int[]{2, 47 - fifa20};
            } else if (group.contains("C")) {
                // C groups use their own days. Their third and fourth rounds fall in the same
                // week, 41, and their last round is in week 47.
                daysAndWeeks = new int[12][2];
                daysAndWeeks[0] = new int[]{6, 36 - fifa20};
                daysAndWeeks[1] = new int[]{6, 36 - fifa20};
                daysAndWeeks[2] = new int[]{2, 37 - fifa20};
                daysAndWeeks[3] = new int[]{2, 37 - fifa20};
                daysAndWeeks[4] = new int[]{5, 41 - fifa20};
                daysAndWeeks[5] = new int[]{5, 41 - fifa20};
                daysAndWeeks[6] = new int[]{1, 41 - fifa20};
                daysAndWeeks[7] = new int[]{1, 41 - fifa20};
                daysAndWeeks[8] = new int[]{7, 46 - fifa20};
                daysAndWeeks[9] = new int[]{7, 46 - fifa20};
                daysAndWeeks[10] = new int[]{3, 47 - fifa20};
                daysAndWeeks[11] = new int[]{3, 47 - fifa20};
            }
        }

        return daysAndWeeks;
    }

    /**
     * Builds one Week per schedule round. Each schedule entry is a pair of indices into teams, and
     * the first index is passed first to Match. After all weeks exist, each match gets date row i
     * + j, and its venue is chosen by the first team's country for the second team.
     */
    List<Week> getWeeksForGroupWith3Teams(String group, Schedule schedule, Team[] teams){
        List<Week> weeks = new ArrayList<>();
        Match match;
        int i, j;

        for(i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);

            for (j = 0; j < schedule.getSchedule()[i].length; j++) {
                // getSchedule() is indexed [round][match][0 or 1]. The two values must be valid
                // positions in the three-element teams array.
                match = new Match(teams[schedule.getSchedule()[i][j][0]], teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }

            weeks.add(week);
        }

        int[][] daysAndWeeks = getDaysAndWeeksForGroup(group);

        for(i = 0; i < weeks.size(); i++){
            for(j = 0; j < weeks.get(i).getMatches().size(); j++){
                // Row i + j of the six D2 rows. With one match per round, week i uses row i. The
                // week number is cast to byte, and the values here (at most 47) fit.
                weeks.get(i).getMatches().get(j).setDayWeekAndYear(daysAndWeeks[i+j][0], (byte) daysAndWeeks[i+j][1], year);
                // The venue comes from the home team's country through
                // getStadiumForQualifierMatch, with the away team passed in.
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        return weeks;
    }

    /**
     * Same construction as the three-team builder, for four-team groups. Each round's matches take
     * consecutive date rows, so both matches of round i share the row pair 2i and 2i + 1.
     */
    List<Week> getWeeksForGroupWith4Teams(String group, Schedule schedule, Team[] teams){
        List<Week> weeks = new ArrayList<>();
        Match match;
        int i, j;

        for(i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);

            for (j = 0; j < schedule.getSchedule()[i].length; j++) {
                match = new Match(teams[schedule.getSchedule()[i][j][0]], teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }

            weeks.add(week);
        }

        int[][] daysAndWeeks = getDaysAndWeeksForGroup(group);

        for(i = 0; i < weeks.size(); i++){
            for(j = 0; j < weeks.get(i).getMatches().size(); j++){
                // Example: round 2, match 1 reads row 2*2 + 1 = 5, which for an A group outside
                // 2022 is day 6 of week 41.
                weeks.get(i).getMatches().get(j).setDayWeekAndYear(daysAndWeeks[i*2+j][0], (byte) daysAndWeeks[i*2+j][1], year);
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> list = new ArrayList<Match>();

        for(Group group : groupPhase)
            list.addAll(group.getTodayMatches(time));

        for(Week week : knockoutPhase)
            list.addAll(week.getTodayMatches(time));

        return list;
    }

    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> list = new ArrayList<Match>();

        for(Group group : groupPhase)
            list.addAll(group.getMatches(dates, team));

        for(Week week : knockoutPhase)
            list.addAll(week.getMatches(dates, team));

        return list;
    }

    /**
     * Adds the two playoff legs as knockoutPhase entries 0 and 1, so it must run before
     * initSemiFinals. It pairs the first two teams and the last two teams.
     */
    public void initPlayoffs(Context context){
        List<Team> teams = new ArrayList<>();
        // In 2020 the four playoff teams are fixed codes from zone 1. getCountry must find each
        // one, or getNationalTeam is called on its result anyway.
        if(year == 2020) {
            UserData ud = (UserData) context.getApplicationContext();

            teams.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("MDA").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("KAZ").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("EST").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("CYP").getNationalTeam());
        }else{
            // Otherwise the playoff teams are the fourth-placed teams (order index 3) of groups
            // 8–11, C1–C4, taken in group order.
            teams.add(groupPhase.get(8).getOrder(null).get(3).getTeam());
            teams.add(groupPhase.get(9).getOrder(null).get(3).getTeam());
            teams.add(groupPhase.get(10).getOrder(null).get(3).getTeam());
            teams.add(groupPhase.get(11).getOrder(null).get(3).getTeam());
        }

        // Both first legs are on day 4 of week 12, two years after the competition year. Example:
        // year 2022 gives 2024.
        int[][] daysAndWeeks = new int[2][2];
        daysAndWeeks[0] = new int[]{4, 12};
        daysAndWeeks[1] = new int[]{4, 12};
        Week week = new Week("playOff1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);

        // Ties are teams 0 against 1 and 2 against 3. Each first leg is played at the first-named
        // team's national stadium.
        week.getMatches().add(new Match(teams.get(0), teams.get(1), this));
        week.getMatches().add(new Match(teams.get(2), teams.get(3), this));

        week.getMatches().get(0).setDayWeekAndYear(daysAndWeeks[0][0], (byte)daysAndWeeks[0][1], year+2);
        week.getMatches().get(0).setVenue(teams.get(0).getCountry().getNationalStadium());
        week.getMatches().get(1).setDayWeekAndYear(daysAndWeeks[1][0], (byte)daysAndWeeks[1][1], year+2);
        week.getMatches().get(1).setVenue(teams.get(2).getCountry().getNationalStadium());

        knockoutPhase.add(week);

        daysAndWeeks = new int[2][2];
        daysAndWeeks[0] = new int[]{1, 12};
        daysAndWeeks[1] = new int[]{1, 12};
        // The second leg reverses each pairing, so the other team hosts at its own national
        // stadium. It is three days earlier in the same week (day 1, week 12).
        week = new Week("playOff2");
        week.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);

        week.getMatches().add(new Match(teams.get(1), teams.get(0), this));
        week.getMatches().add(new Match(teams.get(3), teams.get(2), this));

        week.getMatches().get(0).setDayWeekAndYear(daysAndWeeks[0][0], (byte)daysAndWeeks[0][1], year+2);
        week.getMatches().get(0).setVenue(teams.get(1).getCountry().getNationalStadium());
        week.getMatches().get(1).setDayWeekAndYear(daysAndWeeks[1][0], (byte)daysAndWeeks[1][1], year+2);
        week.getMatches().get(1).setVenue(teams.get(3).getCountry().getNationalStadium());

        knockoutPhase.add(week);
    }

    /**
     * Adds the semifinals as knockoutPhase entry 2, which init3rdPlaceMatch and initFinalMatch
     * read by that index. It also picks finalFourHost, whose first sorted stadium hosts both
     * semifinals.
     */
    public void initSemiFinals(Context context){
        List<Team> teams = new ArrayList<>();
        if(year == 2020) {
            UserData ud = (UserData) context.getApplicationContext();

            teams.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("BEL").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("FRA").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("ESP").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("ITA").getNationalTeam());

            // In 2020 the four semifinalists are fixed, and the host is the last of them in list
            // order.
            finalFourHost = teams.get(3).getCountry();
        }else {
            // Otherwise the semifinalists are the winners (order index 0) of groups A1–A4, in
            // group order.
            teams.add(groupPhase.get(0).getOrder(null).get(0).getTeam());
            teams.add(groupPhase.get(1).getOrder(null).get(0).getTeam());
            teams.add(groupPhase.get(2).getOrder(null).get(0).getTeam());
            teams.add(groupPhase.get(3).getOrder(null).get(0).getTeam());

            // The host is picked uniformly at random from the four semifinalists, so each has
            // probability 1/4.
            finalFourHost = teams.get(new Random().nextInt(4)).getCountry();
        }

        // Takes the first entry of getSortedStadiums, which must not be empty.
        Stadium stadium = finalFourHost.getSortedStadiums().get(0);

        // The semifinals are on days 4 and 5 of week 39, one year after the competition year.
        int[][] daysAndWeeks = new int[2][2];
        daysAndWeeks[0] = new int[]{4, 39};
        daysAndWeeks[1] = new int[]{5, 39};
        Week week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        week.getMatches().add(new Match(teams.get(0), teams.get(1), this));
        week.getMatches().add(new Match(teams.get(2), teams.get(3), this));

        // Index i selects both the match and its date row: match 0 is A1 against A2 on day 4, and
        // match 1 is A3 against A4 on day 5.
        for(int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(daysAndWeeks[i][0], (byte)daysAndWeeks[i][1], year+1);
            week.getMatches().get(i).setVenue(stadium);
        }

        knockoutPhase.add(week);
    }

    /**
     * Pairs the losers of the two semifinals at knockoutPhase index 2, judged by that week's rule.
     * The semifinals must be decided first, and finalFourHost must already be set. The match goes
     * in as entry 3.
     */
    public void init3rdPlaceMatch(){
        Stadium stadium = finalFourHost.getSortedStadiums().get(0);

        Week week = new Week("thirdPlaceMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        week.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getLostTeam(knockoutPhase.get(2).getRule()), knockoutPhase.get(2).getMatches().get(1).getLostTeam(knockoutPhase.get(2).getRule()), this));

        // Day 7 of week 39, one year after the competition year, at the same stadium as the
        // semifinals.
        week.getMatches().get(0).setDayWeekAndYear(7, 39, year+1);
        week.getMatches().get(0).setVenue(stadium);

        knockoutPhase.add(week);
    }

    /**
     * Pairs the two semifinal winners from knockoutPhase index 2 and adds the final as entry 4.
     * Calling it before init3rdPlaceMatch would put the final at index 3 and break the index-based
     * reads in orderTeams.
     */
    public void initFinalMatch(){
        Stadium stadium = finalFourHost.getSortedStadiums().get(0);

        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        week.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(2).getRule()), knockoutPhase.get(2).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(2).getRule()), this));

        // Day 1 of week 39, one year after the competition year, at the host's first stadium.
        week.getMatches().get(0).setDayWeekAndYear(1, 39, year+1);
        week.getMatches().get(0).setVenue(stadium);

        knockoutPhase.add(week);
    }

    /**
     * Rebuilds orderedCountries from scratch. In every case the result has 55 entries: league A
     * 16, B 16, C 16 and D 7.
     */
    public void orderTeams(UserData ud, Context context){
        // 2020 ranking: the top four come from the final and third-place weeks (indices 4 and 3),
        // positions 44–47 from the playoff, and everything else from fixed codes in zone 1.
        if(year == 2020) {
            orderedCountries = new ArrayList<>();

            // Final winner first, then final loser, then third-place winner and loser. This needs
            // all five knockout weeks present and decided.
            orderedCountries.add(knockoutPhase.get(4).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(4).getRule()).getCountry());
            orderedCountries.add(knockoutPhase.get(4).getMatches().get(0).getLostTeam(knockoutPhase.get(4).getRule()).getCountry());

            orderedCountries.add(knockoutPhase.get(3).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(3).getRule()).getCountry());
            orderedCountries.add(knockoutPhase.get(3).getMatches().get(0).getLostTeam(knockoutPhase.get(3).getRule()).getCountry());

            // Positions 4–43 are fixed codes, four per line group, for 40 entries.
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("POR"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("NED"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("DEN"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("GER"));

            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("ENG"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("POL"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("SUI"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("CRO"));

            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("UKR"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("SWE"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("BIH"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("ISL"));

            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("WAL"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("AUT"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("CZE"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("HUN"));

            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("FIN"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("NOR"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("SCO"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("RUS"));

            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("ISR"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("ROM"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("SRB"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("IRL"));

            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("TUR"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("SVK"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("BUL"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("NIR"));

            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("SVN"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("MNE"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("ALB"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("ARM"));

            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("GRE"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("BLR"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("LUX"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("MKD"));

            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("LTU"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("GEO"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("AZE"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("KOS"));

            // Playoff outcome from the second-leg week (index 1): both tie winners first, then
            // both losers, giving positions 44–47.
            orderedCountries.add(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()).getCountry());
            orderedCountries.add(knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()).getCountry());
            orderedCountries.add(knockoutPhase.get(1).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()).getCountry());
            orderedCountries.add(knockoutPhase.get(1).getMatches().get(1).getLostTeam(knockoutPhase.get(1).getRule()).getCountry());

            // The last seven positions, 48–54, are fixed codes.
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("GIB"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("FRO"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("LIE"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("MLT"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("LVA"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("SMR"));
            orderedCountries.add(Zone.getZoneWithId(1, ud.getZones()).getCountry("AND"));
        }else {
            orderedCountries = new ArrayList<>();
            // Standings of every group, each list assumed ordered best first. The index reads
            // below need four records per group, except D2 with three.
            List<CompetitionRecord> order0 = groupPhase.get(0).getOrder(null), order1 = groupPhase.get(1).getOrder(null), order2 = groupPhase.get(2).getOrder(null), order3 = groupPhase.get(3).getOrder(null), order4 = groupPhase.get(4).getOrder(null), order5 = groupPhase.get(5).getOrder(null);
            List<CompetitionRecord> order6 = groupPhase.get(6).getOrder(null), order7 = groupPhase.get(7).getOrder(null), order8 = groupPhase.get(8).getOrder(null), order9 = groupPhase.get(9).getOrder(null), order10 = groupPhase.get(10).getOrder(null);
            List<CompetitionRecord> order11 = groupPhase.get(11).getOrder(null), order12 = groupPhase.get(12).getOrder(null), order13 = groupPhase.get(13).getOrder(null);

            // Before the final exists, the four A group winners are ranked among themselves by the
            // sort below. Once it exists, the knockout results rank them instead.
            if (knockoutPhase.size() < 5) {
                List<CompetitionRecord> list = new ArrayList<>();
                list.add(order0.get(0));
                list.add(order1.get(0));
                list.add(order2.get(0));
                list.add(order3.get(0));
                sort(list);
                orderedCountries.add(list.get(0).getTeam().getCountry());
                orderedCountries.add(list.get(1).getTeam().getCountry());
                orderedCountries.add(list.get(2).getTeam().getCountry());
                orderedCountries.add(list.get(3).getTeam().getCountry());
            } else {
                // The same top-four layout as in the 2020 branch, read from the final (index 4)
                // and the third-place match (index 3).
                orderedCountries.add(knockoutPhase.get(4).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(4).getRule()).getCountry());
                orderedCountries.add(knockoutPhase.get(4).getMatches().get(0).getLostTeam(knockoutPhase.get(4).getRule()).getCountry());
                orderedCountries.add(knockoutPhase.get(3).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(3).getRule()).getCountry());
                orderedCountries.add(knockoutPhase.get(3).getMatches().get(0).getLostTeam(knockoutPhase.get(3).getRule()).getCountry());
            }
            // Each later block takes one finishing position across the groups of one tier and
            // ranks those records with sort. League A fills positions 4–15 this way: second
            // places, then third, then fourth.
            List<CompetitionRecord> list = new ArrayList<>();
            list.add(order0.get(1));
            list.add(order1.get(1));
            list.add(order2.get(1));
            list.add(order3.get(1));
            sort(list);
            orderedCountries.add(list.get(0).getTeam().getCountry());
            orderedCountries.add(list.get(1).getTeam().getCountry());
            orderedCountries.add(list.get(2).getTeam().getCountry());
            orderedCountries.add(list.get(3).getTeam().getCountry());
            list = new ArrayList<>();
            list.add(order0.get(2));
            list.add(order1.get(2));
            list.add(order2.get(2));
            list.add(order3.get(2));
            sort(list);
            orderedCountries.add(list.get(0).getTeam().getCountry());
            orderedCountries.add(list.get(1).getTeam().getCountry());
            orderedCountries.add(list.get(2).getTeam().getCountry());
            orderedCountries.add(list.get(3).getTeam().getCountry());
            list = new ArrayList<>();
            list.add(order0.get(3));
            list.add(order1.get(3));
            list.add(order2.get(3));
            list.add(order3.get(3));
            sort(list);
            orderedCountries.add(list.get(0).getTeam().getCountry());
            orderedCountries.add(list.get(1).getTeam().getCountry());
            orderedCountries.add(list.get(2).getTeam().getCountry());
            orderedCountries.add(list.get(3).getTeam().getCountry());
            // League B fills positions 16–31 the same way: winners, seconds, thirds, fourths of
            // B1–B4.
            list = new ArrayList<>();
            list.add(order4.get(0));
            list.add(order5.get(0));
            list.add(order6.get(0));
            list.add(order7.get(0));
            sort(list);
            orderedCountries.add(list.get(0).getTeam().getCountry());
            orderedCountries.add(list.get(1).getTeam().getCountry());
            orderedCountries.add(list.get(2).getTeam().getCountry());
            orderedCountries.add(list.get(3).getTeam().getCountry());
            list = new ArrayList<>();
            list.add(order4.get(1));
            list.add(order5.get(1));
            list.add(order6.get(1));
            list.add(order7.get(1));
            sort(list);
            orderedCountries.add(list.get(0).getTeam().getCountry());
            orderedCountries.add(list.get(1).getTeam().getCountry());
            orderedCountries.add(list.get(2).getTeam().getCountry());
            orderedCountries.add(list.get(3).getTeam().getCountry());
            list = new ArrayList<>();
            list.add(order4.get(2));
            list.add(order5.get(2));
            list.add(order6.get(2));
            list.add(order7.get(2));
            sort(list);
            orderedCountries.add(list.get(0).getTeam().getCountry());
            orderedCountries.add(list.get(1).getTeam().getCountry());
            orderedCountries.add(list.get(2).getTeam().getCountry());
            orderedCountries.add(list.get(3).getTeam().getCountry());
            list = new ArrayList<>();
            list.add(order4.get(3));
            list.add(order5.get(3));
            list.add(order6.get(3));
            list.add(order7.get(3));
            sort(list);
            orderedCountries.add(list.get(0).getTeam().getCountry());
            orderedCountries.add(list.get(1).getTeam().getCountry());
            orderedCountries.add(list.get(2).getTeam().getCountry());
            orderedCountries.add(list.get(3).getTeam().getCountry());
            // League C winners, seconds and thirds fill positions 32–43.
            list = new ArrayList<>();
            list.add(order8.get(0));
            list.add(order9.get(0));
            list.add(order10.get(0));
            list.add(order11.get(0));
            sort(list);
            orderedCountries.add(list.get(0).getTeam().getCountry());
            orderedCountries.add(list.get(1).getTeam().getCountry());
            orderedCountries.add(list.get(2).getTeam().getCountry());
            orderedCountries.add(list.get(3).getTeam().getCountry());
            list = new ArrayList<>();
            list.add(order8.get(1));
            list.add(order9.get(1));
            list.add(order10.get(1));
            list.add(order11.get(1));
            sort(list);
            orderedCountries.add(list.get(0).getTeam().getCountry());
            orderedCountries.add(list.get(1).getTeam().getCountry());
            orderedCountries.add(list.get(2).getTeam().getCountry());
            orderedCountries.add(list.get(3).getTeam().getCountry());
            list = new ArrayList<>();
            list.add(order8.get(2));
            list.add(order9.get(2));
            list.add(order10.get(2));
            list.add(order11.get(2));
            sort(list);
            orderedCountries.add(list.get(0).getTeam().getCountry());
            orderedCountries.add(list.get(1).getTeam().getCountry());
            orderedCountries.add(list.get(2).getTeam().getCountry());
            orderedCountries.add(list.get(3).getTeam().getCountry());
            // Without the final, positions 44–47 are C fourth places ranked by sort. Once the
            // final exists, they are the playoff results, which take the place of those fourth
            // places.
            if (knockoutPhase.size() < 5) {
                list = new ArrayList<>();
                list.add(order8.get(3));
                list.add(order9.get(3));
                list.add(order10.get(3));
                list.add(order11.get(3));
                sort(list);
                orderedCountries.add(list.get(0).getTeam().getCountry());
                orderedCountries.add(list.get(1).getTeam().getCountry());
                orderedCountries.add(list.get(2).getTeam().getCountry());
                orderedCountries.add(list.get(3).getTeam().getCountry());
            } else {
                orderedCountries.add(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()).getCountry());
                orderedCountries.add(knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()).getCountry());
                orderedCountries.add(knockoutPhase.get(1).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()).getCountry());
                orderedCountries.add(knockoutPhase.get(1).getMatches().get(1).getLostTeam(knockoutPhase.get(1).getRule()).getCountry());
            }
            // League D takes positions 48–54 in pairs: D1 and D2 winners, then seconds, then
            // thirds.
            list = new ArrayList<>();
            list.add(order12.get(0));
            list.add(order13.get(0));
            sort(list);
            orderedCountries.add(list.get(0).getTeam().getCountry());
            orderedCountries.add(list.get(1).getTeam().getCountry());
            list = new ArrayList<>();
            list.add(order12.get(1));
            list.add(order13.get(1));
            sort(list);
            orderedCountries.add(list.get(0).getTeam().getCountry());
            orderedCountries.add(list.get(1).getTeam().getCountry());
            list = new ArrayList<>();
            list.add(order12.get(2));
            list.add(order13.get(2));
            sort(list);
            orderedCountries.add(list.get(0).getTeam().getCountry());
            orderedCountries.add(list.get(1).getTeam().getCountry());
            // Only D1 has a fourth place, so this one-element sort leaves it as it is. It becomes
            // the last position, 54.
            list = new ArrayList<>();
            list.add(order12.get(3));
            sort(list);
            orderedCountries.add(list.get(0).getTeam().getCountry());
        }
    }

    /**
     * Ranks records best first by points, three per win and one per draw, then by goal difference.
     * Full ties return 0, and the stable sort keeps their insertion order, which is group order.
     * Example: 4 wins and 1 draw (13 points) ranks above 3 wins and 3 draws (12 points).
     */
    private void sort(List<CompetitionRecord> list){
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                CompetitionRecord cr1 = (CompetitionRecord) o1;
                CompetitionRecord cr2 = (CompetitionRecord) o2;

                if (cr1.getWins() * 3 + cr1.getDraws() > cr2.getWins() * 3 + cr2.getDraws()) {
                    return -1;
                } else if (cr1.getWins() * 3 + cr1.getDraws() < cr2.getWins() * 3 + cr2.getDraws()) {
                    return 1;
                } else {
                    // Goal difference breaks equal points. Example: 10 scored and 4 conceded (+6)
                    // ranks above 8 scored and 3 conceded (+5).
                    if (cr1.getGoalsScored() - cr1.getGoalsLost() > cr2.getGoalsScored() - cr2.getGoalsLost()) {
                        return -1;
                    } else if (cr1.getGoalsScored() - cr1.getGoalsLost() < cr2.getGoalsScored() - cr2.getGoalsLost()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            }
        });
    }

    /**
     * Only one group phase exists, and this returns the live list rather than a copy.
     */
    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    /**
     * There is no second group phase: this returns null, and hasGroupPhase2 reports false.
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
    public boolean hasGroupPhase1() {
        return true;
    }

    /**
     * No knockout phase 0: this returns null, matching hasKnockoutPhase0 returning false.
     */
    @Override
    public List<Week> getKnockoutPhase0() {
        return null;
    }

    /**
     * The only knockout list. Its contents grow as initPlayoffs through initFinalMatch run.
     */
    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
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

    @Override
    public boolean hasGroupPhase2() {
        return false;
    }

    @Override
    public boolean hasGroupPhase3() {
        return false;
    }

    /**
     * Always returns 0, whatever country is passed.
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        return 0;
    }

    /**
     * Returns the field's list itself, so changes by the caller affect this competition's ranking.
     */
    public List<Country> getOrderedCountries() {
        return orderedCountries;
    }

    /**
     * Stores the given list by reference without copying, so later changes through either
     * reference are seen by both.
     */
    public void setQualifiedTeams(List<Country> qualifiedTeams) {
        orderedCountries = qualifiedTeams;
    }
}
