/*
 * Runs a regional national-team cup for zone 3 in two stages. draw seeds 41 countries into four
 * pots and forms twelve groups in three tiers: four 3-team A groups, four 4-team B groups, one
 * 4-team C1 and three 3-team C groups. It then calls initSchedule, which builds dated group
 * matches into groupPhase. After the groups, initSemiFinals, init3rdPlaceMatch and initFinalMatch
 * must run in that order, since each reads knockoutPhase by fixed index. orderTeams then ranks
 * every country into orderedCountries, whose block layout the next draw reads back, and adds the
 * qualifiers to the user data.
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

public class AmericaNationsCup2021 extends Competition {

    /**
     * Twelve groups in A1-A4, B1-B4, C1-C4 order, so index k holds the teams of groups[k] from the
     * draw; initSemiFinals and orderTeams read it by these fixed indices.
     */
    List<Group> groupPhase;
    /**
     * Knockout weeks in the order the init methods append them: semifinals at index 0, third-place
     * match at 1, final at 2; later methods and orderTeams read these exact indices.
     */
    List<Week> knockoutPhase;
    /**
     * Final ranking built by orderTeams: 0-3 final-four places, 4-7 A-group seconds, 8-11 A-group
     * thirds, 12-27 B-group firsts to fourths in blocks of four, 28-39 C-group firsts to thirds,
     * 40 the C1 fourth.
     */
    List<Country> orderedCountries;
    /**
     * Country whose first sorted stadium hosts all three knockout matches; set only in
     * initSemiFinals, so the third-place and final builders need that call first.
     */
    Country finalFourHost;

    /**
     * Sets only the empty collections and the inherited type, id and year; groups and knockout
     * weeks stay empty until draw and the init methods run. Group matches are dated in year,
     * knockout matches in year + 1.
     */
    public AmericaNationsCup2021(int year) {
        groupPhase = new ArrayList<>();
        knockoutPhase = new ArrayList<>();
        orderedCountries = new ArrayList<>();
        this.type = CompetitionType.REGIONAL_CUP;
        this.id = "AMERICA_NATIONS_CUP";
        this.year = year;
    }

    /**
     * Linear search by country code that returns null when nothing matches, so callers chaining
     * getNationalTeam need the code present in the given zone list.
     */
    private Country getCountry(List<Country> countries, String code) {
        for(Country country : countries) {
            if(country.getCode().equals(code)) return country;
        }
        return null;
    }

    /**
     * Swaps the entries at the two positions in place; the list size does not change.
     */
    private void replaceTeams(List<Country> countries, int indexA, int indexB) {
        Country countryA = countries.get(indexA);
        countries.set(indexA, countries.get(indexB));
        countries.set(indexB, countryA);
    }

    /**
     * Reads participant indices 0-40, so at least 41 countries are needed and any beyond 40 are
     * ignored. Seeds 0-11 fill the A groups, 12-27 the B groups and 28-40 the C groups. Shuffles
     * happen only inside blocks of four, so a country's block fixes its tier and pot, and the
     * shuffle picks only its group within that tier.
     */
    public Draw draw(final UserData ud, int newYear) {
        Draw draw = new Draw();
        List<List<Country>> pots = new ArrayList<>();
        // Jagged rows: groups 0-3 and 9-11 get three teams, groups 4-8 get four.
        Team[][] groups = new Team[12][];

        draw.setCompetitionId("AMERICA_NATIONS_CUP");
        draw.setYear(newYear);

        List<Country> participants = new ArrayList<>();

        // Without a stored previous order, seeding comes from zone 3 ranking points, highest
        // first.
        if(ud.getOrderFromLastAmericaNationsCup() == null) {
            participants.addAll(Zone.getZoneWithId(3, ud.getZones()).getCountries());
            // Returns -1 when o1 has more points, so the order is descending; equal points compare
            // as 0, and Collections.sort is stable, so such countries keep their zone order.
            Collections.sort(participants, new Comparator<Country>() {
                @Override
                public int compare(Country o1, Country o2) {
                    if (o1.getRankingPoints() > o2.getRankingPoints()) return -1;
                    else if (o1.getRankingPoints() < o2.getRankingPoints()) return 1;
                    else return 0;
                }
            });
        } else {
            // In the layout orderTeams builds, 8-11 hold A-group thirds, 12-15 B-group winners,
            // 24-27 B-group fourths and 28-31 C-group winners. The swaps below therefore move
            // those B and C winners up into the higher tier's seed blocks and push the displaced
            // teams down one tier.
            participants.addAll(ud.getOrderFromLastAmericaNationsCup());

            // swap seeding blocks 8-11 with 12-15 and 24-27 with 28-31 before filling the pots
            replaceTeams(participants, 8, 12);
            replaceTeams(participants, 9, 13);
            replaceTeams(participants, 10, 14);
            replaceTeams(participants, 11, 15);
            replaceTeams(participants, 24, 28);
            replaceTeams(participants, 25, 29);
            replaceTeams(participants, 26, 30);
            replaceTeams(participants, 27, 31);
        }

        // Pots 0-2 end up with twelve countries each and pot 3 with five.
        for(int i = 0 ; i < 4 ; i++) {
            pots.add(new ArrayList<Country>());
        }

        // Each block of four seeds goes to one pot and is shuffled only within its own positions.
        // Position k of every pot then belongs to group k: seeds 0-3 sit at pot 0 positions 0-3
        // and become the first teams of A1-A4.
        for(int i = 0 ; i < 4 ; i++) {
            pots.get(0).add(participants.get(i));
        }
        shuffle(pots.get(0), 0, 4);

        for(int i = 4 ; i < 8 ; i++) {
            pots.get(1).add(participants.get(i));
        }
        shuffle(pots.get(1), 0, 4);

        for(int i = 8 ; i < 12 ; i++) {
            pots.get(2).add(participants.get(i));
        }
        shuffle(pots.get(2), 0, 4);

        // Seeds 12-15 occupy pot 0 positions 4-7, so they become the first teams of groups 4-7
        // (B1-B4).
        for(int i = 12 ; i < 16 ; i++) {
            pots.get(0).add(participants.get(i));
        }
        shuffle(pots.get(0), 4, 8);

        for(int i = 16 ; i < 20 ; i++) {
            pots.get(1).add(participants.get(i));
        }
        shuffle(pots.get(1), 4, 8);

        for(int i = 20 ; i < 24 ; i++) {
            pots.get(2).add(participants.get(i));
        }
        shuffle(pots.get(2), 4, 8);

        // Seeds 24-27 take pot 3 positions 0-3 and become the fourth teams of the B groups.
        for(int i = 24 ; i < 28 ; i++) {
            pots.get(3).add(participants.get(i));
        }
        shuffle(pots.get(3), 0, 4);

        // Seeds 28-31 land at pot 0 positions 8-11, the first teams of C1-C4.
        for(int i = 28 ; i < 32 ; i++) {
            pots.get(0).add(participants.get(i));
        }
        shuffle(pots.get(0), 8, 12);

        for(int i = 32 ; i < 36 ; i++) {
            pots.get(1).add(participants.get(i));
        }
        shuffle(pots.get(1), 8, 12);

        for(int i = 36 ; i < 40 ; i++) {
            pots.get(2).add(participants.get(i));
        }
        shuffle(pots.get(2), 8, 12);

        // Seed 40 sits alone at pot 3 position 4 and becomes C1's fourth team; this is what gives
        // C1 four teams while the other C groups have three.
        pots.get(3).add(participants.get(40));


        // A one-element range, 4 to 5, leaves the pot as it is.
        shuffle(pots.get(3), 4, 5);
        draw.setPots(pots);


        // Group k takes position k from pots 0, 1 and 2, and groups 4-8 also take pot 3 position k
        // - 4. Example: groups[6] gets pot 0 position 6, one of seeds 12-15, and pot 3 position 2,
        // one of seeds 24-27.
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

        // Four-team B groups start here and run through groups[7]; the fourth slot comes from pot
        // 3.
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

        // C1 is the one C group with four teams, its fourth being pot 3 position 4 (seed 40).
        groups[8] = new Team[4];
        groups[8][0] = pots.get(0).get(8).getNationalTeam();
        groups[8][1] = pots.get(1).get(8).getNationalTeam();
        groups[8][2] = pots.get(2).get(8).getNationalTeam();
        groups[8][3] = pots.get(3).get(4).getNationalTeam();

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
        // Turns the arrays into groupPhase with dated matches before the draw is returned.
        initSchedule(groups);
        return draw;
    }

    /**
     * Shuffles only positions begin to end - 1 in place: it copies that range, runs
     * Collections.shuffle on the copy and writes it back. Entries outside the range and the list
     * size stay the same, and end must not exceed the list size.
     */
    void shuffle(List<Country> list, int begin, int end) {
        List<Country> shuffled = new ArrayList<>();
        for(int i = begin ; i < end ; i++) {
            shuffled.add(list.get(i));
        }
        Collections.shuffle(shuffled);
        for(int i = begin, j = 0; i < end ; i++,j++) {
            list.set(i, shuffled.get(j));
        }
    }

    /**
     * Appends one Group per row in A1-C4 order, so groupPhase index k matches groups[k].
     * Three-team rows use the three-team week builder with For3Teams2Rounds, and four-team rows
     * (B1-B4 and C1) use the four-team builder with For4Teams2Rounds. The group name given to each
     * builder also picks its date table.
     */
    public void initSchedule(Team[][] groups) {
        // Handed to Group unchanged. The A and B arrays differ only in their last two entries (3
        // against 4), and the C array holds -1 after its first two entries.
        int[] bGroupDays = {1,1,-1,-1,-1,-1,4,4};
        int[] aGroupDays = {1,1,-1,-1,-1,-1,3,3};
        int[] cGroupDays = {1,1,-1,-1,-1,-1,-1,-1};

        groupPhase.add(new Group("A1",
                Arrays.asList(groups[0]),
                getWeeksForGroupWith3Teams("A1", new For3Teams2Rounds(), groups[0]),
                aGroupDays));

        groupPhase.add(new Group("A2",
                Arrays.asList(groups[1]),
                getWeeksForGroupWith3Teams("A2", new For3Teams2Rounds(), groups[1]),
                aGroupDays));

        groupPhase.add(new Group("A3",
                Arrays.asList(groups[2]),
                getWeeksForGroupWith3Teams("A3", new For3Teams2Rounds(), groups[2]),
                aGroupDays));

        groupPhase.add(new Group("A4",
                Arrays.asList(groups[3]),
                getWeeksForGroupWith3Teams("A4", new For3Teams2Rounds(), groups[3]),
                aGroupDays));

        groupPhase.add(new Group("B1",
                Arrays.asList(groups[4]),
                getWeeksForGroupWith4Teams("B1", new For4Teams2Rounds(), groups[4]),
                bGroupDays));

        groupPhase.add(new Group("B2",
                Arrays.asList(groups[5]),
                getWeeksForGroupWith4Teams("B2", new For4Teams2Rounds(), groups[5]),
                bGroupDays));

        groupPhase.add(new Group("B3",
                Arrays.asList(groups[6]),
                getWeeksForGroupWith4Teams("B3", new For4Teams2Rounds(), groups[6]),
                bGroupDays));

        groupPhase.add(new Group("B4",
                Arrays.asList(groups[7]),
                getWeeksForGroupWith4Teams("B4", new For4Teams2Rounds(), groups[7]),
                bGroupDays));

        groupPhase.add(new Group("C1",
                Arrays.asList(groups[8]),
                getWeeksForGroupWith4Teams("C1", new For4Teams2Rounds(), groups[8]),
                cGroupDays));

        groupPhase.add(new Group("C2",
                Arrays.asList(groups[9]),
                getWeeksForGroupWith3Teams("C2", new For3Teams2Rounds(), groups[9]),
                cGroupDays));

        groupPhase.add(new Group("C3",
                Arrays.asList(groups[10]),
                getWeeksForGroupWith3Teams("C3", new For3Teams2Rounds(), groups[10]),
                cGroupDays));

        groupPhase.add(new Group("C4",
                Arrays.asList(groups[11]),
                getWeeksForGroupWith3Teams("C4", new For3Teams2Rounds(), groups[11]),
                cGroupDays));

    }

    /**
     * Returns {day, week} rows in match-slot order. A name containing B, or equal to C1, selects
     * the 12-row table; every other name gets the 6-row table. Rows use day 4 or 7 of weeks 36, 40
     * and 45.
     */
    int[][] getDaysAndWeeksForGroup(String groupName) {
        int days[][];

        // four-team groups play two matches per date, three-team groups one
        if(groupName.contains("B") || groupName.equals("C1")) {
            days = new int[12][2];
            days[0] = new int[]{4, 36};
            days[1] = new int[]{4, 36};
            days[2] = new int[]{7, 36};
            days[3] = new int[]{7, 36};
            days[4] = new int[]{4, 40};
            days[5] = new int[]{4, 40};
            days[6] = new int[]{7, 40};
            days[7] = new int[]{7, 40};
            days[8] = new int[]{4, 45};
            days[9] = new int[]{4, 45};
            days[10] = new int[]{7, 45};
            days[11] = new int[]{7, 45};
        } else {
            days = new int[6][2];
            days[0] = new int[]{4, 36};
            days[1] = new int[]{7, 36};
            days[2] = new int[]{4, 40};
            days[3] = new int[]{7, 40};
            days[4] = new int[]{4, 45};
            days[5] = new int[]{7, 45};
        }

        return days;
    }

    /**
     * Builds one Week per schedule round, taking each match's two teams from the index pair in
     * that round, so every index must be below teams.length. Dates come from slot i + j; when each
     * round holds one match, that slot is just i, so round 3 gets row 3, {7, 40}. Each venue comes
     * from the home team's country via getStadiumForQualifierMatch for that away team.
     */
    List<Week> getWeeksForGroupWith3Teams(String groupName, Schedule schedule, Team[] teams) {
        List<Week> result = new ArrayList<>();

        for (int i = 0; i < schedule.getSchedule().length; i++) {
            // Week names repeat across groups ("group_phase_0" and so on), because each group
            // keeps its own list.
            Week w = new Week("group_phase_" + i);
            w.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match m = new Match(
                        teams[schedule.getSchedule()[i][j][0]],
                        teams[schedule.getSchedule()[i][j][1]],
                        this);
                w.getMatches().add(m);
            }
            result.add(w);
        }

        int[][] days = getDaysAndWeeksForGroup(groupName);
        for (int i = 0; i < result.size(); i++) {
            for (int j = 0; j < result.get(i).getMatches().size(); j++) {
                Match m = result.get(i).getMatches().get(j);
                // The week number is cast to byte; the values used, 36 to 45, fit.
                m.setDayWeekAndYear(days[i + j][0], (byte) days[i + j][1], year);
                result.get(i).getMatches().get(j).setVenue(
                        result.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(
                                result.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return result;
    }

    /**
     * Works like the three-team builder, but the date slot is i * 2 + j, which gives each round
     * two rows. Round 3's second match (i = 3, j = 1) takes row 7, {7, 40}, and the 12-row table
     * covers six rounds of two matches.
     */
    List<Week> getWeeksForGroupWith4Teams(String groupName, Schedule schedule, Team[] teams) {
        List<Week> result = new ArrayList<>();

        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week w = new Week("group_phase_" + i);
            w.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match m = new Match(
                        teams[schedule.getSchedule()[i][j][0]],
                        teams[schedule.getSchedule()[i][j][1]],
                        this);
                w.getMatches().add(m);
            }
            result.add(w);
        }

        int[][] days = getDaysAndWeeksForGroup(groupName);
        for (int i = 0; i < result.size(); i++) {
            for (int j = 0; j < result.get(i).getMatches().size(); j++) {
                Match m = result.get(i).getMatches().get(j);
                m.setDayWeekAndYear(days[i * 2 + j][0], (byte) days[i * 2 + j][1], year);
                result.get(i).getMatches().get(j).setVenue(
                        result.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(
                                result.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return result;
    }


    /**
     * Collects the day's matches from all twelve groups first, then from each knockout week added
     * so far; before the knockout init methods run, only group matches can appear.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> result = new ArrayList<>();

        for(Group group : groupPhase) {
            result.addAll(group.getTodayMatches(time));
        }

        for(Week week : knockoutPhase) {
            result.addAll(week.getTodayMatches(time));
        }


        return result;
    }

    /**
     * Uses the same traversal as getTodayMatches, letting each group and week filter by the given
     * dates and team.
     */
    @Override
    public List<Match> getMatches(List<String> trueFootballDates, Team team) {
        List<Match> result = new ArrayList<>();

        for(Group group : groupPhase) {
            result.addAll(group.getMatches(trueFootballDates, team));
        }

        for(Week week : knockoutPhase) {
            result.addAll(week.getMatches(trueFootballDates, team));
        }

        return result;
    }

    /**
     * In 2020 the Context's application object must be the UserData instance, since it is cast to
     * read the zones. In other years the four A-group winners (first record of getOrder(null) for
     * groupPhase 0-3) qualify and a random one hosts. A1's winner meets A2's and A3's meets A4's.
     * Both games are played at the host's first sorted stadium on day 4 of week 23 of year + 1.
     */
    public void initSemiFinals(Context context) {
        List<Team> topTeams = new ArrayList<>();

        // the 2020 edition uses a fixed set of semi-finalists
        if(year == 2020) {
            // All four codes must exist in zone 3, because getCountry returns null otherwise.
            List<Country> zone3 = Zone.getZoneWithId(3,  ((UserData) context.getApplicationContext()).getZones()).getCountries();
            topTeams.add(getCountry(zone3, "HON").getNationalTeam());
            topTeams.add(getCountry(zone3, "USA").getNationalTeam());
            topTeams.add(getCountry(zone3, "MEX").getNationalTeam());
            topTeams.add(getCountry(zone3, "CRC").getNationalTeam());
            // In this edition the second listed team's country hosts.
            finalFourHost = topTeams.get(1).getCountry();
        } else {
            topTeams.add(groupPhase.get(0).getOrder(null).get(0).getTeam());
            topTeams.add(groupPhase.get(1).getOrder(null).get(0).getTeam());
            topTeams.add(groupPhase.get(2).getOrder(null).get(0).getTeam());
            topTeams.add(groupPhase.get(3).getOrder(null).get(0).getTeam());

            // nextInt(4) yields 0 to 3, so each semi-finalist is equally likely to host.
            Random rand = new Random();
            finalFourHost = topTeams.get(rand.nextInt(4)).getCountry();
        }

        // get(0) needs the host country to own at least one stadium.
        Stadium venue = finalFourHost.getSortedStadiums().get(0);
        // Both semifinals share one slot, day 4 of week 23.
        int days[][] = new int[2][2];
        days[0] = new int[]{4, 23};
        days[1] = new int[]{4, 23};

        Week semifinals = new Week("semifinals");
        semifinals.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        semifinals.getMatches().add(new Match(topTeams.get(0), topTeams.get(1), this));
        semifinals.getMatches().add(new Match(topTeams.get(2), topTeams.get(3), this));

        for(int i = 0 ; i < semifinals.getMatches().size() ; i++) {
            // year + 1 dates the knockout stage in the season after the group stage.
            semifinals.getMatches().get(i).setDayWeekAndYear(days[i][0], (byte) days[i][1], year + 1);
            semifinals.getMatches().get(i).setVenue(venue);

        }

        // This must become index 0, because init3rdPlaceMatch and initFinalMatch read
        // knockoutPhase.get(0) as the semifinals.
        knockoutPhase.add(semifinals);
    }

    /**
     * Needs decided semifinals at index 0 and finalFourHost set. It pairs the two losers given by
     * getLostTeam under the semifinals' rule, on day 7 of week 23 of year + 1 at the semifinal
     * stadium. It appends at index 1, which orderTeams reads as the third-place match, so it must
     * run before initFinalMatch.
     */
    public void init3rdPlaceMatch() {
        Stadium venue = finalFourHost.getSortedStadiums().get(0);

        Week thirdPlaceMatch = new Week("thirdPlaceMatch");
        thirdPlaceMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        thirdPlaceMatch.getMatches().add(new Match(
                knockoutPhase.get(0).getMatches().get(0).getLostTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(1).getLostTeam(knockoutPhase.get(0).getRule()),
                this));
        thirdPlaceMatch.getMatches().get(0).setDayWeekAndYear(7, (byte) 23, year + 1);
        thirdPlaceMatch.getMatches().get(0).setVenue(venue);

        knockoutPhase.add(thirdPlaceMatch);
    }

    /**
     * Pairs the two semifinal winners from getAdvancedTeam, on the same date and at the same
     * stadium as the third-place match. It appends at index 2, which orderTeams reads as the
     * final.
     */
    public void initFinalMatch() {
        Stadium venue = finalFourHost.getSortedStadiums().get(0);

        Week finalMatch = new Week("finalMatch");
        finalMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        finalMatch.getMatches().add(new Match(
                knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                this));
        finalMatch.getMatches().get(0).setDayWeekAndYear(7, (byte) 23, year + 1);
        finalMatch.getMatches().get(0).setVenue(venue);

        knockoutPhase.add(finalMatch);
    }

    /**
     * Rebuilds orderedCountries from scratch, then appends qualifiers to the America cup list in
     * ud. It needs all three knockout matches decided at indices 0-2 and, outside 2020, complete
     * group tables.
     */
    public void orderTeams(final UserData ud, Context context) {
        orderedCountries = new ArrayList<>();

        // The final (index 2) gives places 1 and 2, and the third-place match (index 1) gives
        // places 3 and 4.
        orderedCountries.add(knockoutPhase.get(2).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(2).getRule()).getCountry());
        orderedCountries.add(knockoutPhase.get(2).getMatches().get(0).getLostTeam(knockoutPhase.get(2).getRule()).getCountry());
        orderedCountries.add(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()).getCountry());
        orderedCountries.add(knockoutPhase.get(1).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()).getCountry());

        // the 2020 edition uses a fixed final order for the remaining teams
        if(year == 2020) {

            // Fixed entries come from zones 3 and 17, and every listed code must exist in its
            // zone. The 37 entries plus the final four make 41, the same count the else branch
            // produces.
            List<Country> zone3 = Zone.getZoneWithId(3, ud.getZones()).getCountries();
            List<Country> zone17 = Zone.getZoneWithId(17, ud.getZones()).getCountries();

            orderedCountries.add(getCountry(zone3, "CAN"));
            orderedCountries.add(getCountry(zone3, "CUW"));
            orderedCountries.add(getCountry(zone17, "MTQ"));
            orderedCountries.add(getCountry(zone3, "PAN"));
            orderedCountries.add(getCountry(zone3, "HAI"));
            orderedCountries.add(getCountry(zone3, "BER"));
            orderedCountries.add(getCountry(zone3, "TRI"));
            orderedCountries.add(getCountry(zone3, "CUB"));
            orderedCountries.add(getCountry(zone3, "JAM"));
            orderedCountries.add(getCountry(zone3, "SLV"));
            orderedCountries.add(getCountry(zone3, "GRN"));
            orderedCountries.add(getCountry(zone3, "SUR"));
            orderedCountries.add(getCountry(zone3, "VIN"));
            orderedCountries.add(getCountry(zone3, "GUY"));
            orderedCountries.add(getCountry(zone3, "MSR"));
            orderedCountries.add(getCountry(zone17, "GUF"));
            orderedCountries.add(getCountry(zone3, "ATG"));
            orderedCountries.add(getCountry(zone3, "DOM"));
            orderedCountries.add(getCountry(zone3, "BLZ"));
            orderedCountries.add(getCountry(zone3, "NCA"));
            orderedCountries.add(getCountry(zone3, "SKN"));
            orderedCountries.add(getCountry(zone3, "LCA"));
            orderedCountries.add(getCountry(zone3, "DMA"));
            orderedCountries.add(getCountry(zone3, "ARU"));
            orderedCountries.add(getCountry(zone3, "GUA"));
            orderedCountries.add(getCountry(zone17, "GLP"));
            orderedCountries.add(getCountry(zone3, "BRB"));
            orderedCountries.add(getCountry(zone3, "BAH"));
            orderedCountries.add(getCountry(zone3, "CAY"));
            orderedCountries.add(getCountry(zone17, "BOE"));
            orderedCountries.add(getCountry(zone3, "TCA"));
            orderedCountries.add(getCountry(zone3, "PUR"));
            orderedCountries.add(getCountry(zone17, "SMN"));
            orderedCountries.add(getCountry(zone17, "SMA"));
            orderedCountries.add(getCountry(zone3, "VGB"));
            orderedCountries.add(getCountry(zone3, "AIA"));
            orderedCountries.add(getCountry(zone3, "VIR"));
        } else {


            // Position p of each table list is taken as the team finishing in place p.
            List<CompetitionRecord> a1Order = groupPhase.get(0).getOrder(null);
            List<CompetitionRecord> a2Order = groupPhase.get(1).getOrder(null);
            List<CompetitionRecord> a3Order = groupPhase.get(2).getOrder(null);
            List<CompetitionRecord> a4Order = groupPhase.get(3).getOrder(null);
            List<CompetitionRecord> b1Order = groupPhase.get(4).getOrder(null);

            List<CompetitionRecord> b2Order = groupPhase.get(5).getOrder(null);
            List<CompetitionRecord> b3Order = groupPhase.get(6).getOrder(null);
            List<CompetitionRecord> b4Order = groupPhase.get(7).getOrder(null);
            List<CompetitionRecord> c1Order = groupPhase.get(8).getOrder(null);
            List<CompetitionRecord> c2Order = groupPhase.get(9).getOrder(null);
            List<CompetitionRecord> c3Order = groupPhase.get(10).getOrder(null);
            List<CompetitionRecord> c4Order = groupPhase.get(11).getOrder(null);

            // Each bucket gathers one table position across four groups, ranks it with sort() and
            // appends it in that order. This yields blocks 4-7 (A seconds), 8-11 (A thirds), 12-15
            // (B winners) and onward. A-group winners are left out here because they already fill
            // the final four.
            List<CompetitionRecord> aSecond = new ArrayList<>();
            aSecond.add(a1Order.get(1));
            aSecond.add(a2Order.get(1));
            aSecond.add(a3Order.get(1));
            aSecond.add(a4Order.get(1));
            sort(aSecond);
            orderedCountries.add(aSecond.get(0).getTeam().getCountry());
            orderedCountries.add(aSecond.get(1).getTeam().getCountry());
            orderedCountries.add(aSecond.get(2).getTeam().getCountry());
            orderedCountries.add(aSecond.get(3).getTeam().getCountry());

            List<CompetitionRecord> aThird = new ArrayList<>();
            aThird.add(a1Order.get(2));
            aThird.add(a2Order.get(2));
            aThird.add(a3Order.get(2));
            aThird.add(a4Order.get(2));

            sort(aThird);
            orderedCountries.add(aThird.get(0).getTeam().getCountry());
            orderedCountries.add(aThird.get(1).getTeam().getCountry());
            orderedCountries.add(aThird.get(2).getTeam().getCountry());
            orderedCountries.add(aThird.get(3).getTeam().getCountry());

            List<CompetitionRecord> bFirst = new ArrayList<>();
            bFirst.add(b1Order.get(0));
            bFirst.add(b2Order.get(0));
            bFirst.add(b3Order.get(0));
            bFirst.add(b4Order.get(0));

            sort(bFirst);
            orderedCountries.add(bFirst.get(0).getTeam().getCountry());
            orderedCountries.add(bFirst.get(1).getTeam().getCountry());
            orderedCountries.add(bFirst.get(2).getTeam().getCountry());
            orderedCountries.add(bFirst.get(3).getTeam().getCountry());


            List<CompetitionRecord> bSecond = new ArrayList<>();
            bSecond.add(b1Order.get(1));
            bSecond.add(b2Order.get(1));
            bSecond.add(b3Order.get(1));
            bSecond.add(b4Order.get(1));

            sort(bSecond);
            orderedCountries.add(bSecond.get(0).getTeam().getCountry());
            orderedCountries.add(bSecond.get(1).getTeam().getCountry());
            orderedCountries.add(bSecond.get(2).getTeam().getCountry());
            orderedCountries.add(bSecond.get(3).getTeam().getCountry());


            List<CompetitionRecord> bThird = new ArrayList<>();
            bThird.add(b1Order.get(2));
            bThird.add(b2Order.get(2));
            bThird.add(b3Order.get(2));
            bThird.add(b4Order.get(2));

            sort(bThird);
            orderedCountries.add(bThird.get(0).getTeam().getCountry());
            orderedCountries.add(bThird.get(1).getTeam().getCountry());
            orderedCountries.add(bThird.get(2).getTeam().getCountry());
            orderedCountries.add(bThird.get(3).getTeam().getCountry());


            List<CompetitionRecord> bFourth = new ArrayList<>();
            bFourth.add(b1Order.get(3));
            bFourth.add(b2Order.get(3));
            bFourth.add(b3Order.get(3));
            bFourth.add(b4Order.get(3));

            sort(bFourth);
            orderedCountries.add(bFourth.get(0).getTeam().getCountry());
            orderedCountries.add(bFourth.get(1).getTeam().getCountry());
            orderedCountries.add(bFourth.get(2).getTeam().getCountry());
            orderedCountries.add(bFourth.get(3).getTeam().getCountry());


            List<CompetitionRecord> cFirst = new ArrayList<>();
            cFirst.add(c1Order.get(0));
            cFirst.add(c2Order.get(0));
            cFirst.add(c3Order.get(0));
            cFirst.add(c4Order.get(0));

            sort(cFirst);
            orderedCountries.add(cFirst.get(0).getTeam().getCountry());
            orderedCountries.add(cFirst.get(1).getTeam().getCountry());
            orderedCountries.add(cFirst.get(2).getTeam().getCountry());
            orderedCountries.add(cFirst.get(3).getTeam().getCountry());


            List<CompetitionRecord> cSecond = new ArrayList<>();
            cSecond.add(c1Order.get(1));
            cSecond.add(c2Order.get(1));
            cSecond.add(c3Order.get(1));
            cSecond.add(c4Order.get(1));

            sort(cSecond);
            orderedCountries.add(cSecond.get(0).getTeam().getCountry());
            orderedCountries.add(cSecond.get(1).getTeam().getCountry());
            orderedCountries.add(cSecond.get(2).getTeam().getCountry());
            orderedCountries.add(cSecond.get(3).getTeam().getCountry());


            List<CompetitionRecord> cThird = new ArrayList<>();
            cThird.add(c1Order.get(2));
            cThird.add(c2Order.get(2));
            cThird.add(c3Order.get(2));
            cThird.add(c4Order.get(2));

            sort(cThird);
            orderedCountries.add(cThird.get(0).getTeam().getCountry());
            orderedCountries.add(cThird.get(1).getTeam().getCountry());
            orderedCountries.add(cThird.get(2).getTeam().getCountry());
            orderedCountries.add(cThird.get(3).getTeam().getCountry());

            // C1 is the only C group with a fourth place, so its fourth is appended alone as entry
            // 40, making 41 entries.
            orderedCountries.add(c1Order.get(3).getTeam().getCountry());

        }

        // Qualifiers are positions 0-7 (final four and A-group seconds) and 12-15 (B-group winners
        // in the non-2020 layout), twelve teams appended to whatever the list already holds.
        for(int i = 0 ; i < 8 ; i++) {
            ud.getAmericaCupQualifiedTeams().add(orderedCountries.get(i).getNationalTeam());
        }

        for(int i = 12 ; i < 16 ; i++) {
            ud.getAmericaCupQualifiedTeams().add(orderedCountries.get(i).getNationalTeam());
        }

        // 2020 adds one zone 4 country as well, which must exist in that zone.
        if(year == 2020) {
            List<Country> zone4 = Zone.getZoneWithId(4, ud.getZones()).getCountries();
            ud.getAmericaCupQualifiedTeams().add(getCountry(zone4, "QAT").getNationalTeam());
        }
    }

    /**
     * Sorts in place by points (3 per win, 1 per draw), then by goal difference, both descending.
     * Records level on both compare as 0 and, since Collections.sort is stable, keep their group
     * order. Example: 2 wins, 0 draws, +3 and 1 win, 3 draws, +4 are both 6 points, so the second
     * goes first on goal difference.
     */
    private void sort(List<CompetitionRecord> records) {
        Collections.sort(records, new Comparator<CompetitionRecord>() {
            @Override
            public int compare(CompetitionRecord o1, CompetitionRecord o2) {
                int o1points = o1.getWins() * 3 + o1.getDraws();
                int o2points = o2.getWins() * 3 + o2.getDraws();
                int o1goalDiff = o1.getGoalsScored() - o1.getGoalsLost();
                int o2goaldiff = o2.getGoalsScored() - o2.getGoalsLost();

                if (o1points > o2points)
                    return -1;
                else if (o1points < o2points)
                    return 1;
                else {
                    if (o1goalDiff > o2goaldiff) return -1;
                    else if (o1goalDiff < o2goaldiff) return 1;
                    else return 0;
                }
            }
        });
    }

    /**
     * Only group phase 1 and knockout phase 1 exist here; the other phase getters return null and
     * their has methods false.
     */
    @Override
    public boolean hasGroupPhase1() {
        return true;
    }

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

    /**
     * Returns the field's list itself, so callers see knockout weeks as the init methods append
     * them.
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

    @Override
    public boolean hasKnockoutPhase1() {
        return true;
    }

    /**
     * Returns 0 whatever country is passed.
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        return 0;
    }

    /**
     * Returns the field's list itself; after orderTeams it holds 41 entries in the layout
     * described at the field.
     */
    public List<Country> getOrderedCountries() {
        return orderedCountries;
    }

    /**
     * Points orderedCountries at the given list, the same field that orderTeams rebuilds and
     * getOrderedCountries returns.
     */
    public void setQualifiedTeams(List<Country> qualifiedTeams) {
        this.orderedCountries = qualifiedTeams;
    }
}
