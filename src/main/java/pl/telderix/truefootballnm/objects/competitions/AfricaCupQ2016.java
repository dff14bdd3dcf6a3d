/*
 * Runs a continental championship qualifying competition. draw() drops the host, splits the other
 * countries into four pots by ranking and forms the groups. For year 2015 the groups are a fixed
 * 13-group line-up with preset early results; otherwise 14 groups are filled pot by pot.
 * initSchedule turns the groups into groupPhase1, with dated, venue-assigned weeks from
 * getWeeksForGroupPhase. Once the group matches are played, qualifyTeams puts every group winner
 * and the two best runners-up into qualifiedTeams and adjusts UserData reputations by country
 * skill. draw must run before the match queries and qualifyTeams, because groupPhase1 starts empty
 * and the host is only set there.
 */
package pl.telderix.truefootballnm.objects.competitions;

import android.content.Context;

import java.lang.reflect.Array;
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
import pl.telderix.truefootballnm.objects.schedules.For3Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Only the first group phase exists here: every other phase getter returns null and its has-flag
 * returns false, so callers should check the flag before asking for a phase.
 */
public class AfricaCupQ2016 extends Competition {

    /**
     * Host of the final tournament, set by draw. It is removed from the pots and, in qualifyTeams,
     * spared the reputation drop that other non-qualifying countries in the zone can get.
     */
    Country africaCupHost;

    /**
     * Groups appended by initSchedule in letter order A, B, C and so on. Every match query and
     * qualifyTeams iterate this list, so it stays empty until draw has run.
     */
    List<Group> groupPhase1 = new ArrayList<>();

    List<Country> pot1 = new ArrayList<>();
    List<Country> pot2 = new ArrayList<>();

    /**
     * Filled by qualifyTeams: group winners first, in group order, then the two best runners-up.
     * The getter hands out this same list.
     */
    List<Team> qualifiedTeams = new ArrayList<>();

    /**
     * Sets only type, id and year. The host stays null and the group and qualifier lists stay
     * empty until draw and qualifyTeams are called.
     */
    public AfricaCupQ2016(int year) {
        super();

        this.type = CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION;
        this.id = "AC_QUALIFICATION";
        this.year = year;

    }

    /**
     * Linear scan of the given countries by code that returns the first match's national team, or
     * null when no country has that code. The fixed 2015 groups are built with it, so a missing
     * code leaves a null slot in that group's array.
     */
    Team getNationalTeam(String code, List<Country> countries) {


        for(Country country : countries) {
            if(country.getCode().equals(code))
                return country.getNationalTeam();
        }

        return null;
    }

    /**
     * Stores the host, seeds the remaining countries into four pots, builds the group arrays and
     * schedules them through initSchedule before returning the Draw. initSchedule appends to
     * groupPhase1 without clearing it, so one instance is meant to be drawn once; a second call
     * would leave both sets of groups in the list.
     */
    public Draw draw(List<Country> countries, Country host) {

        // sortuje kraje wedle rankingu swilky, pocxaxxszy od kraju o najoaznitejszym rankingu ,potem dzzieli je na 4 inne zmienne

        africaCupHost = host;

        List<Country> shotSetCountries = new ArrayList<>();

        Draw draw = new Draw();

        // The draw is tagged with this competition's id and with year + 2, while the match dates
        // set later in getWeeksForGroupPhase use year itself; for a competition built with year Y
        // the draw reads Y + 2 but its matches fall in Y.
        draw.setCompetitionId("AC_QUALIFICATION");
        draw.setYear(year + 2);
        draw.setHost(africaCupHost);

        // Works on a copy so the caller's list is neither reordered nor shortened.
        List<Country> drawCountries = new ArrayList<>();

        drawCountries.addAll(countries);
        // remove(Object) drops the first element equal to the host; if the host is not in the
        // list, nothing is removed and every country goes into the pots.
        drawCountries.remove(host);

        // Raw Comparator on ranking points, highest first. Collections.sort is stable, so
        // countries with equal points keep the relative order they had in the input list, which
        // decides which pot a tied country lands in at a pot boundary.
        Collections.sort(drawCountries, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country a = (Country) o1;
                Country b = (Country) o2;

                if(a.getRankingPoints() > b.getRankingPoints()) {
                    return -1;
                }
                else if(a.getRankingPoints() < b.getRankingPoints()) {
                    return 1;
                }
                else {
                    return 0;
                }
            }
        });


        // Four pots cut in turn from the front of the sorted list, so pot 0 holds the best-ranked
        // countries. With 53 non-host countries the pots get 14, 14, 14 and 11; any countries
        // beyond 4 * 14 = 56 are never placed in a pot.
        List<List<Country>> drawPots = new ArrayList<>();


        // Pot size, equal to the 14 groups of the random draw, so each group can take at most one
        // country from each pot.
        int numberOfGroup = 14;

        for(int i=0; i < 4; i++) {
            drawPots.add(new ArrayList<>());

            // size is read before the inner loop, so Math.min caps this pot at whatever was left
            // when it started; once the sorted list is empty, later pots are created empty.
            int size = drawCountries.size();

            for(int j = 0 ; j < Math.min(numberOfGroup, size) ; j++) {

                // Taking index 0 and then removing it walks the sorted list in order, so each
                // country lands in at most one pot.
                drawPots.get(i).add(drawCountries.get(0));
                drawCountries.remove(0);

            }

            // Shuffling within a pot randomises which group a country joins while keeping the
            // ranking tiers apart, since slot j of every group is still taken from pot j.
            Collections.shuffle(drawPots.get(i));

        }

        draw.setPots(drawPots);


        // Default of 14 groups for the random draw; the 2015 branch replaces it with 13.
        Team[][] drawGroups = new Team[14][];

        // For year 2015 the pots are still built and stored on the draw, but the groups come from
        // a fixed table of country codes looked up in the full countries list rather than in the
        // pots. The group arrays must line up with the letter-keyed fixtures in
        // getWeeksForGroupPhase: index 0 is group A, index 12 is group M.
        if(year == 2015) {

            drawGroups = new Team[13][];

            drawGroups[0] = new Team[4];

            drawGroups[0][0] = getNationalTeam("TUN", countries); // TUN - Tunisia
            drawGroups[0][1] = getNationalTeam("TOG", countries); // TOG - Togo
            drawGroups[0][2] = getNationalTeam("LBR", countries); // LBR - Liberia
            drawGroups[0][3] = getNationalTeam("DJI", countries); // DJI - Djibouti


            drawGroups[1] = new Team[4];

            drawGroups[1][0] = getNationalTeam("COD", countries); // COD - Congo DR
            drawGroups[1][1] = getNationalTeam("CTA", countries); // CTA - Central African Republic
            drawGroups[1][2] = getNationalTeam("ANG", countries); // ANG - Angola
            drawGroups[1][3] = getNationalTeam("MAD", countries); // MAD - Madagascar

            drawGroups[2] = new Team[4];

            drawGroups[2][0] = getNationalTeam("MLI", countries); // MLI - Mali
            drawGroups[2][1] = getNationalTeam("BEN", countries); // BEN - Benin
            drawGroups[2][2] = getNationalTeam("EQG", countries); // EQG - Equatorial Guinea
            drawGroups[2][3] = getNationalTeam("SSD", countries); // SSD - South Sudan

            drawGroups[3] = new Team[4];

            drawGroups[3][0] = getNationalTeam("BFA", countries); // BFA - Burkina Faso
            drawGroups[3][1] = getNationalTeam("UGA", countries); // UGA - Uganda
            drawGroups[3][2] = getNationalTeam("BOT", countries); // BOT - Botswana
            drawGroups[3][3] = getNationalTeam("COM", countries); // COM - Comoros

            drawGroups[4] = new Team[4];

            drawGroups[4][0] = getNationalTeam("GNB", countries); // GNB - Guinea-Bissau
            drawGroups[4][1] = getNationalTeam("CGO", countries); // CGO - Congo
            drawGroups[4][2] = getNationalTeam("ZAM", countries); // ZAM - Zambia
            drawGroups[4][3] = getNationalTeam("KEN", countries); // KEN - Kenya


            drawGroups[5] = new Team[4];

            drawGroups[5][0] = getNationalTeam("MAR", countries); // MAR - Morocco
            drawGroups[5][1] = getNationalTeam("CPV", countries); // CPV - Cape Verde Islands
            drawGroups[5][2] = getNationalTeam("LBY", countries); // LBY - Libya
            drawGroups[5][3] = getNationalTeam("STP", countries); // STP - Sao Tome and Principe

            drawGroups[6] = new Team[4];

            drawGroups[6][0] = getNationalTeam("EGY", countries); // EGY - Egypt
            drawGroups[6][1] = getNationalTeam("NGA", countries); // NGA - Nigeria
            drawGroups[6][2] = getNationalTeam("TAN", countries); // TAN - Tanzania
            drawGroups[6][3] = getNationalTeam("CHA", countries); // CHA - Chad

            drawGroups[7] = new Team[4];

            drawGroups[7][0] = getNationalTeam("GHA", countries); // GHA - Ghana
            drawGroups[7][1] = getNationalTeam("MOZ", countries); // MOZ - Mozambique
            drawGroups[7][2] = getNationalTeam("RWA", countries); // RWA - Rwanda
            drawGroups[7][3] = getNationalTeam("MRI", countries); // MRI - Mauritius

            // Index 8 (group I) is the only three-slot group in the 2015 table; initSchedule gives
            // it the three-team schedule and getWeeksForGroupPhase picks the three-team timing
            // from this array length.
            drawGroups[8] = new Team[3];

            drawGroups[8][0] = getNationalTeam("CIV", countries); // CIV - Ivory Coast
            drawGroups[8][1] = getNationalTeam("SLE", countries); // SLE - Sierra Leone
            drawGroups[8][2] = getNationalTeam("SDN", countries); // SDN - Sudan


            drawGroups[9] = new Team[4];

            drawGroups[9][0] = getNationalTeam("ALG", countries); // ALG - Algeria
            drawGroups[9][1] = getNationalTeam("ETH", countries); // ETH - Ethiopia
            drawGroups[9][2] = getNationalTeam("SEY", countries); // SEY - Seychelles
            drawGroups[9][3] = getNationalTeam("LES", countries); // LES - Lesotho

            drawGroups[10] = new Team[4];

            drawGroups[10][0] = getNationalTeam("SEN", countries); // SEN - Senegal
            drawGroups[10][1] = getNationalTeam("BDI", countries); // BDI - Burundi
            drawGroups[10][2] = getNationalTeam("NAM", countries); // NAM - Namibia
            drawGroups[10][3] = getNationalTeam("NIG", countries); // NIG - Niger

            drawGroups[11] = new Team[4];

            drawGroups[11][0] = getNationalTeam("ZIM", countries); // ZIM - Zimbabwe
            drawGroups[11][1] = getNationalTeam("SWZ", countries); // SWZ - Swaziland
            drawGroups[11][2] = getNationalTeam("GUI", countries); // GUI - Guinea
            drawGroups[11][3] = getNationalTeam("MWI", countries); // MWI - Malawi


            drawGroups[12] = new Team[4];

            drawGroups[12][0] = getNationalTeam("CMR", countries); // CMR - Cameroon
            drawGroups[12][1] = getNationalTeam("MTN", countries); // MTN - Mauritania
            drawGroups[12][2] = getNationalTeam("RSA", countries); // RSA - South Africa
            drawGroups[12][3] = getNationalTeam("GAM", countries); // GAM - Gambia

        }
        else {
            // each group takes the next country from every pot that is not empty yet
            for(int i=0; i < 14 ; i++) {

                // Groups 0 to 10 get four slots and groups 11 to 13 three, 11 * 4 + 3 * 3 = 53
                // places, matching pots of 14, 14, 14 and 11. The three-slot arrays only fit if
                // the fourth pot is already empty when group 11 is filled, which holds when it has
                // at most 11 countries. A slot whose pot ran dry stays null.
                if(i < 11) {
                    drawGroups[i] = new Team[4];
                }
                else {
                    drawGroups[i] = new Team[3];

                }

                // Slot j always comes from pot j, so position j in a group means the same ranking
                // tier in every group; removing the pot's head makes the next group take the
                // following shuffled country.
                for(int j = 0 ; j < 4 ; j++) {
                    if(! drawPots.get(j).isEmpty()) {
                        drawGroups[i][j] = drawPots.get(j).get(0).getNationalTeam();
                        drawPots.get(j).remove(0);
                    }
                }
            }
        }



        // Scheduling happens inside draw, so groupPhase1 is already filled when the Draw is
        // returned.
        initSchedule(drawGroups);

        draw.setGroups(drawGroups);

        return draw;
    }

    /**
     * Wraps each group array in a Group named by letter, with weeks from getWeeksForGroupPhase,
     * and appends it to groupPhase1. The letter must match the array index because the 2015 path
     * picks its fixtures by letter. The schedule must match the group's size: in this class the
     * three-slot arrays get For3Teams2Rounds and the rest For4Teams2Rounds.
     */
    public void initSchedule(Team[][] groups) {

        // One instance of each schedule is shared by all groups; in this class they are only read,
        // through getSchedule.
        For4Teams2Rounds scheduleFor4Teams = new For4Teams2Rounds();
        For3Teams2Rounds scheduleFor3Teams = new For3Teams2Rounds();

        // The same groupQual array object is passed to every Group, so all groups share one
        // instance rather than each having its own copy.
        int[] groupQual = {1, 1, 2, 2, -1, -1, -1, -1};

        if(year == 2015) {
            // Arrays.asList returns a fixed-size list backed by groups[i], so the Group's team
            // list and the draw's array share the same slots.
            groupPhase1.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroupPhase("A", scheduleFor4Teams, groups[0]), groupQual));
            groupPhase1.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroupPhase("B", scheduleFor4Teams, groups[1]), groupQual));
            groupPhase1.add(new Group("C", Arrays.asList(groups[2]), getWeeksForGroupPhase("C", scheduleFor4Teams, groups[2]), groupQual));
            groupPhase1.add(new Group("D", Arrays.asList(groups[3]), getWeeksForGroupPhase("D", scheduleFor4Teams, groups[3]), groupQual));
            groupPhase1.add(new Group("E", Arrays.asList(groups[4]), getWeeksForGroupPhase("E", scheduleFor4Teams, groups[4]), groupQual));
            groupPhase1.add(new Group("F", Arrays.asList(groups[5]), getWeeksForGroupPhase("F", scheduleFor4Teams, groups[5]), groupQual));
            groupPhase1.add(new Group("G", Arrays.asList(groups[6]), getWeeksForGroupPhase("G", scheduleFor4Teams, groups[6]), groupQual));
            groupPhase1.add(new Group("H", Arrays.asList(groups[7]), getWeeksForGroupPhase("H", scheduleFor4Teams, groups[7]), groupQual));
            groupPhase1.add(new Group("I", Arrays.asList(groups[8]), getWeeksForGroupPhase("I", scheduleFor3Teams, groups[8]), groupQual));
            groupPhase1.add(new Group("J", Arrays.asList(groups[9]), getWeeksForGroupPhase("J", scheduleFor4Teams, groups[9]), groupQual));
            groupPhase1.add(new Group("K", Arrays.asList(groups[10]), getWeeksForGroupPhase("K", scheduleFor4Teams, groups[10]), groupQual));
            groupPhase1.add(new Group("L", Arrays.asList(groups[11]), getWeeksForGroupPhase("L", scheduleFor4Teams, groups[11]), groupQual));
            groupPhase1.add(new Group("M", Arrays.asList(groups[12]), getWeeksForGroupPhase("M", scheduleFor4Teams, groups[12]), groupQual));

        }
        else {
            groupPhase1.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroupPhase("A", scheduleFor4Teams, groups[0]), groupQual));
            groupPhase1.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroupPhase("B", scheduleFor4Teams, groups[1]), groupQual));
            groupPhase1.add(new Group("C", Arrays.asList(groups[2]), getWeeksForGroupPhase("C", scheduleFor4Teams, groups[2]), groupQual));
            groupPhase1.add(new Group("D", Arrays.asList(groups[3]), getWeeksForGroupPhase("D", scheduleFor4Teams, groups[3]), groupQual));
            groupPhase1.add(new Group("E", Arrays.asList(groups[4]), getWeeksForGroupPhase("E", scheduleFor4Teams, groups[4]), groupQual));
            groupPhase1.add(new Group("F", Arrays.asList(groups[5]), getWeeksForGroupPhase("F", scheduleFor4Teams, groups[5]), groupQual));
            groupPhase1.add(new Group("G", Arrays.asList(groups[6]), getWeeksForGroupPhase("G", scheduleFor4Teams, groups[6]), groupQual));
            groupPhase1.add(new Group("H", Arrays.asList(groups[7]), getWeeksForGroupPhase("H", scheduleFor4Teams, groups[7]), groupQual));
            groupPhase1.add(new Group("I", Arrays.asList(groups[8]), getWeeksForGroupPhase("I", scheduleFor4Teams, groups[8]), groupQual));
            groupPhase1.add(new Group("J", Arrays.asList(groups[9]), getWeeksForGroupPhase("J", scheduleFor4Teams, groups[9]), groupQual));
            groupPhase1.add(new Group("K", Arrays.asList(groups[10]), getWeeksForGroupPhase("K", scheduleFor4Teams, groups[10]), groupQual));
            // Groups L, M and N are indices 11 to 13, which draw created with three slots, so they
            // get the three-team schedule; groups A to K get the four-team one.
            groupPhase1.add(new Group("L", Arrays.asList(groups[11]), getWeeksForGroupPhase("L", scheduleFor3Teams, groups[11]), groupQual));
            groupPhase1.add(new Group("M", Arrays.asList(groups[12]), getWeeksForGroupPhase("M", scheduleFor3Teams, groups[12]), groupQual));
            groupPhase1.add(new Group("N", Arrays.asList(groups[13]), getWeeksForGroupPhase("N", scheduleFor3Teams, groups[13]), groupQual));
        }

    }

    /**
     * Overload that finds a team in a group array by its country's code and returns the first hit,
     * or null. The fixed 2015 fixture builders use it to bind local names to the drawn Team
     * objects.
     */
    Team getNationalTeam(String code, Team[] teams) {

        for(Team team : teams) {
            if(team.getCountry().getCode().equals(code)) {
                return team;
            }
        }

        return null;
    }

    /**
     * Fixed six-week fixtures for 2015 group A, two matches a week. The first two weeks carry
     * preset scores and the last four are left to be played. Each ordered pair appears once, so
     * every team hosts each of the other three once.
     */
    void addWeeksForGroupA2015(List<Week> weeks, Team[] teams) {

        // TUN - Tunisia
        // TOG - Togo
        // LBR - Liberia
        // DJI - Djibouti

        Team tunisia = this.getNationalTeam("TUN", teams);
        // A code that is not in teams yields null here, and that null goes straight into the Match
        // constructors below.
        Team togo = this.getNationalTeam("TOG", teams);
        Team liberia = this.getNationalTeam("LBR", teams);
        Team djibouti = this.getNationalTeam("DJI", teams);


        Week week0 = new Week("group_phase_" + 0);
        week0.setRule(Rule.GROUP_MATCH);

        // Each score is set on the match just added, found as the last element of the week's list,
        // so each setHomeResult/setAwayResult pair must follow its add directly; inserting another
        // add in between would put the score on the wrong match.
        week0.getMatches().add(new Match(tunisia, djibouti, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  8);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  1);

        week0.getMatches().add(new Match(togo, liberia, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  2);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  1);


        // Weeks are appended in order, and getWeeksForGroupPhase uses each week's position and
        // each match's position to choose its date row, so the order of these adds fixes the
        // calendar.
        weeks.add(week0);

        Week week1 = new Week("group_phase_" + 1);
        week1.setRule(Rule.GROUP_MATCH);

        week1.getMatches().add(new Match(djibouti, togo, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  0);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  2);

        week1.getMatches().add(new Match(liberia, tunisia, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  1);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  0);


        weeks.add(week1);

        Week week2 = new Week("group_phase_" + 2);
        week2.setRule(Rule.GROUP_MATCH);

        // From week 2 on no score is preset.
        week2.getMatches().add(new Match(djibouti, liberia,this));
        week2.getMatches().add(new Match(tunisia, togo,  this));

        weeks.add(week2);

        Week week3 = new Week("group_phase_" + 3);
        week3.setRule(Rule.GROUP_MATCH);

        week3.getMatches().add(new Match(togo, tunisia, this));
        week3.getMatches().add(new Match(liberia,djibouti, this));

        weeks.add(week3);

        Week week4 = new Week("group_phase_" + 4);
        week4.setRule(Rule.GROUP_MATCH);

        week4.getMatches().add(new Match(djibouti, tunisia, this));
        week4.getMatches().add(new Match(liberia,togo, this));

        weeks.add(week4);

        Week week5 = new Week("group_phase_" + 5);
        week5.setRule(Rule.GROUP_MATCH);

        week5.getMatches().add(new Match(tunisia,liberia, this));
        week5.getMatches().add(new Match(togo,djibouti, this));

        weeks.add(week5);

    }

    /**
     * Fixed 2015 fixtures for group B, in the same shape as group A: two preset weeks, then four
     * open ones. For example, Madagascar v Congo DR is the first match of week 4, so it gets row 4
     * * 2 + 0 = 8 of the timing table, day 6 of week 74.
     */
    void addWeeksForGroupB2015(List<Week> weeks, Team[] teams) {


        // COD - Congo DR
        // CTA - Central African Republic
        // ANG - Angola
        // MAD - Madagascar

        Team congoDR = this.getNationalTeam("COD", teams);
        Team centralAfrica = this.getNationalTeam("CTA", teams);
        Team angola = this.getNationalTeam("ANG", teams);
        Team madagascar = this.getNationalTeam("MAD", teams);



        // Week names are built from the index alone, so every group reuses the labels
        // group_phase_0 to group_phase_5.
        Week week0 = new Week("group_phase_" + 0);
        week0.setRule(Rule.GROUP_MATCH);

        week0.getMatches().add(new Match(angola, centralAfrica, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  4);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  0);

        week0.getMatches().add(new Match(congoDR, madagascar, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  2);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  1);


        weeks.add(week0);

        Week week1 = new Week("group_phase_" + 1);
        week1.setRule(Rule.GROUP_MATCH);

        week1.getMatches().add(new Match(madagascar, angola, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  0);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  0);

        week1.getMatches().add(new Match(centralAfrica, congoDR, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  2);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  0);


        weeks.add(week1);

        Week week2 = new Week("group_phase_" + 2);
        week2.setRule(Rule.GROUP_MATCH);

        week2.getMatches().add(new Match(madagascar, centralAfrica,this));
        week2.getMatches().add(new Match(congoDR, angola,  this));

        weeks.add(week2);

        Week week3 = new Week("group_phase_" + 3);
        week3.setRule(Rule.GROUP_MATCH);

        week3.getMatches().add(new Match(centralAfrica, madagascar, this));
        week3.getMatches().add(new Match(angola,congoDR, this));

        weeks.add(week3);

        Week week4 = new Week("group_phase_" + 4);
        week4.setRule(Rule.GROUP_MATCH);

        week4.getMatches().add(new Match(madagascar, congoDR, this));
        week4.getMatches().add(new Match(centralAfrica, angola, this));

        weeks.add(week4);

        Week week5 = new Week("group_phase_" + 5);
        week5.setRule(Rule.GROUP_MATCH);

        week5.getMatches().add(new Match(angola, madagascar, this));
        week5.getMatches().add(new Match(congoDR, centralAfrica, this));

        weeks.add(week5);


    }

    /**
     * Fixed 2015 fixtures for group C. The lookups search the teams array passed in, which is the
     * same groups[2] array the Group holds, so the fixtures use the Group's own Team objects.
     */
    void addWeeksForGroupC2015(List<Week> weeks, Team[] teams) {

        // MLI - Mali
        // BEN - Benin
        // EQG - Equatorial Guinea
        // SSD - South Sudan


        Team mali = this.getNationalTeam("MLI", teams);
        Team benin = this.getNationalTeam("BEN", teams);
        Team equatorialGuinea = this.getNationalTeam("EQG", teams);
        Team southSudan = this.getNationalTeam("SSD", teams);


        // Week 0's two matches take timing rows 0 and 1: day 6 and day 7 of week 24.
        Week week0 = new Week("group_phase_" + 0);
        week0.setRule(Rule.GROUP_MATCH);

        week0.getMatches().add(new Match(mali, southSudan, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  2);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  0);

        week0.getMatches().add(new Match(equatorialGuinea, benin, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  1);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  1);


        weeks.add(week0);

        Week week1 = new Week("group_phase_" + 1);
        week1.setRule(Rule.GROUP_MATCH);

        week1.getMatches().add(new Match(southSudan, equatorialGuinea, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  1);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  0);

        week1.getMatches().add(new Match(benin, mali, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  1);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  1);


        weeks.add(week1);

        Week week2 = new Week("group_phase_" + 2);
        week2.setRule(Rule.GROUP_MATCH);

        week2.getMatches().add(new Match(southSudan, benin,this));
        week2.getMatches().add(new Match(mali, equatorialGuinea,  this));

        weeks.add(week2);

        Week week3 = new Week("group_phase_" + 3);
        week3.setRule(Rule.GROUP_MATCH);

        week3.getMatches().add(new Match(benin, southSudan, this));
        week3.getMatches().add(new Match(equatorialGuinea,mali, this));

        weeks.add(week3);

        Week week4 = new Week("group_phase_" + 4);
        week4.setRule(Rule.GROUP_MATCH);

        week4.getMatches().add(new Match(southSudan, mali, this));
        week4.getMatches().add(new Match(benin, equatorialGuinea, this));

        weeks.add(week4);

        Week week5 = new Week("group_phase_" + 5);
        week5.setRule(Rule.GROUP_MATCH);

        week5.getMatches().add(new Match(equatorialGuinea, southSudan, this));
        week5.getMatches().add(new Match(mali, benin, this));

        weeks.add(week5);


    }

    /**
     * Fixed 2015 fixtures for group D. Burkina Faso v Botswana is the first match of week 5, so it
     * lands on row 10, day 4 of week 90.
     */
    void addWeeksForGroupD2015(List<Week> weeks, Team[] teams) {

        // BFA - Burkina Faso
        // UGA - Uganda
        // BOT - Botswana
        // COM - Comoros

        Team burkinaFaso = this.getNationalTeam("BFA", teams);
        Team uganda = this.getNationalTeam("UGA", teams);
        Team botswana = this.getNationalTeam("BOT", teams);
        Team comoros = this.getNationalTeam("COM", teams);


        Week week0 = new Week("group_phase_" + 0);
        week0.setRule(Rule.GROUP_MATCH);

        week0.getMatches().add(new Match(uganda, botswana, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  2);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  0);

        week0.getMatches().add(new Match(burkinaFaso, comoros, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  2);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  0);


        weeks.add(week0);

        Week week1 = new Week("group_phase_" + 1);
        week1.setRule(Rule.GROUP_MATCH);

        week1.getMatches().add(new Match(comoros, uganda, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  0);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  1);

        week1.getMatches().add(new Match(botswana, burkinaFaso, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  1);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  0);


        weeks.add(week1);

        Week week2 = new Week("group_phase_" + 2);
        week2.setRule(Rule.GROUP_MATCH);

        week2.getMatches().add(new Match(comoros, botswana,this));
        week2.getMatches().add(new Match(burkinaFaso, uganda,  this));

        weeks.add(week2);

        Week week3 = new Week("group_phase_" + 3);
        week3.setRule(Rule.GROUP_MATCH);

        week3.getMatches().add(new Match(botswana, comoros, this));
        week3.getMatches().add(new Match(uganda, burkinaFaso, this));

        weeks.add(week3);

        Week week4 = new Week("group_phase_" + 4);
        week4.setRule(Rule.GROUP_MATCH);

        week4.getMatches().add(new Match(botswana, uganda, this));
        week4.getMatches().add(new Match(comoros, burkinaFaso, this));

        weeks.add(week4);

        Week week5 = new Week("group_phase_" + 5);
        week5.setRule(Rule.GROUP_MATCH);

        week5.getMatches().add(new Match(burkinaFaso, botswana, this));
        week5.getMatches().add(new Match(uganda, comoros, this));

        weeks.add(week5);

    }

    /**
     * Fixed 2015 fixtures for group E. The week 1 matches, Guinea-Bissau 2–4 Congo and Kenya 1–2
     * Zambia, take rows 2 and 3: day 6 and day 7 of week 36.
     */
    void addWeeksForGroupE2015(List<Week> weeks, Team[] teams) {
        // GNB - Guinea-Bissau
        // CGO - Congo
        // ZAM - Zambia
        // KEN - Kenya

        Team guineaBissau = this.getNationalTeam("GNB", teams);
        Team congo = this.getNationalTeam("CGO", teams);
        Team zambia = this.getNationalTeam("ZAM", teams);
        Team kenya = this.getNationalTeam("KEN", teams);


        Week week0 = new Week("group_phase_" + 0);
        week0.setRule(Rule.GROUP_MATCH);

        week0.getMatches().add(new Match(zambia, guineaBissau, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  0);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  0);

        week0.getMatches().add(new Match(congo, kenya, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  1);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  1);


        weeks.add(week0);

        Week week1 = new Week("group_phase_" + 1);
        week1.setRule(Rule.GROUP_MATCH);

        week1.getMatches().add(new Match(guineaBissau, congo, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  2);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  4);

        week1.getMatches().add(new Match(kenya, zambia, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  1);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  2);


        weeks.add(week1);

        Week week2 = new Week("group_phase_" + 2);
        week2.setRule(Rule.GROUP_MATCH);

        week2.getMatches().add(new Match(guineaBissau, kenya,this));
        week2.getMatches().add(new Match(zambia, congo,  this));

        weeks.add(week2);

        Week week3 = new Week("group_phase_" + 3);
        week3.setRule(Rule.GROUP_MATCH);

        week3.getMatches().add(new Match(kenya, guineaBissau, this));
        week3.getMatches().add(new Match(congo, zambia, this));

        weeks.add(week3);

        Week week4 = new Week("group_phase_" + 4);
        week4.setRule(Rule.GROUP_MATCH);

        week4.getMatches().add(new Match(guineaBissau, zambia, this));
        week4.getMatches().add(new Match(kenya, congo, this));

        weeks.add(week4);

        Week week5 = new Week("group_phase_" + 5);
        week5.setRule(Rule.GROUP_MATCH);

        week5.getMatches().add(new Match(zambia, kenya, this));
        week5.getMatches().add(new Match(congo, guineaBissau, this));

        weeks.add(week5);

    }

    /**
     * Fixed 2015 fixtures for group F. Within a week, the order of the adds decides the day: Libya
     * v Morocco gets day 6 of week 74 only because it is added first in week 4.
     */
    void addWeeksForGroupF2015(List<Week> weeks, Team[] teams) {
        // MAR - Morocco
        // CPV - Cape Verde Islands
        // LBY - Libya
        // STP - Sao Tome and Principe

        Team morocco = this.getNationalTeam("MAR", teams);
        Team capeVerde = this.getNationalTeam("CPV", teams);
        Team libya = this.getNationalTeam("LBY", teams);
        Team saoTomePrincipe = this.getNationalTeam("STP", teams);


        Week week0 = new Week("group_phase_" + 0);
        week0.setRule(Rule.GROUP_MATCH);

        week0.getMatches().add(new Match(morocco, libya, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  1);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  0);

        week0.getMatches().add(new Match(capeVerde, saoTomePrincipe, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  7);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  1);


        weeks.add(week0);

        Week week1 = new Week("group_phase_" + 1);
        week1.setRule(Rule.GROUP_MATCH);

        week1.getMatches().add(new Match(saoTomePrincipe, morocco, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  0);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  3);

        week1.getMatches().add(new Match(libya, capeVerde, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  1);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  2);


        weeks.add(week1);

        Week week2 = new Week("group_phase_" + 2);
        week2.setRule(Rule.GROUP_MATCH);

        week2.getMatches().add(new Match(saoTomePrincipe, libya,this));
        week2.getMatches().add(new Match(capeVerde, morocco,  this));

        weeks.add(week2);

        Week week3 = new Week("group_phase_" + 3);
        week3.setRule(Rule.GROUP_MATCH);

        week3.getMatches().add(new Match(libya, saoTomePrincipe, this));
        week3.getMatches().add(new Match(morocco, capeVerde, this));

        weeks.add(week3);

        Week week4 = new Week("group_phase_" + 4);
        week4.setRule(Rule.GROUP_MATCH);

        week4.getMatches().add(new Match(libya, morocco, this));
        week4.getMatches().add(new Match(saoTomePrincipe, capeVerde, this));

        weeks.add(week4);

        Week week5 = new Week("group_phase_" + 5);
        week5.setRule(Rule.GROUP_MATCH);

        week5.getMatches().add(new Match(capeVerde, libya, this));
        week5.getMatches().add(new Match(morocco, saoTomePrincipe, this));

        weeks.add(week5);

    }

    /**
     * Fixed 2015 fixtures for group G. Both week 3 matches, Tanzania v Chad and Egypt v Nigeria,
     * fall on day 4 of week 65, because rows 6 and 7 of the four-team table are identical.
     */
    void addWeeksForGroupG2015(List<Week> weeks, Team[] teams) {
        // EGY - Egypt
        // NGA - Nigeria
        // TAN - Tanzania
        // CHA - Chad

        Team egypt = this.getNationalTeam("EGY", teams);
        Team nigeria = this.getNationalTeam("NGA", teams);
        Team tanzania = this.getNationalTeam("TAN", teams);
        Team chad = this.getNationalTeam("CHA", teams);


        Week week0 = new Week("group_phase_" + 0);
        week0.setRule(Rule.GROUP_MATCH);

        week0.getMatches().add(new Match(nigeria, chad, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  2);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  0);

        week0.getMatches().add(new Match(egypt, tanzania, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  3);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  0);


        weeks.add(week0);

        Week week1 = new Week("group_phase_" + 1);
        week1.setRule(Rule.GROUP_MATCH);

        week1.getMatches().add(new Match(tanzania, nigeria, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  0);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  0);

        week1.getMatches().add(new Match(chad, egypt, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  1);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  5);


        weeks.add(week1);

        Week week2 = new Week("group_phase_" + 2);
        week2.setRule(Rule.GROUP_MATCH);

        week2.getMatches().add(new Match(chad, tanzania,this));
        week2.getMatches().add(new Match(nigeria, egypt,  this));

        weeks.add(week2);

        Week week3 = new Week("group_phase_" + 3);
        week3.setRule(Rule.GROUP_MATCH);

        week3.getMatches().add(new Match(tanzania, chad, this));
        week3.getMatches().add(new Match(egypt, nigeria, this));

        weeks.add(week3);

        Week week4 = new Week("group_phase_" + 4);
        week4.setRule(Rule.GROUP_MATCH);

        week4.getMatches().add(new Match(chad, nigeria, this));
        week4.getMatches().add(new Match(tanzania, egypt, this));

        weeks.add(week4);

        Week week5 = new Week("group_phase_" + 5);
        week5.setRule(Rule.GROUP_MATCH);

        week5.getMatches().add(new Match(egypt, chad, this));
        week5.getMatches().add(new Match(nigeria, tanzania, this));

        weeks.add(week5);

    }

    /**
     * Fixed 2015 fixtures for group H. Mozambique v Rwanda is added first in week 0 and so takes
     * row 0, day 6 of week 24; Ghana v Mauritius takes row 1, day 7.
     */
    void addWeeksForGroupH2015(List<Week> weeks, Team[] teams) {
        // GHA - Ghana
        // MOZ - Mozambique
        // RWA - Rwanda
        // MRI - Mauritius

        Team ghana = this.getNationalTeam("GHA", teams);
        Team mozambique = this.getNationalTeam("MOZ", teams);
        Team rwanda = this.getNationalTeam("RWA", teams);
        Team mauritius = this.getNationalTeam("MRI", teams);


        Week week0 = new Week("group_phase_" + 0);
        week0.setRule(Rule.GROUP_MATCH);

        week0.getMatches().add(new Match(mozambique, rwanda, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  0);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  1);

        week0.getMatches().add(new Match(ghana, mauritius, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  7);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  1);


        weeks.add(week0);

        Week week1 = new Week("group_phase_" + 1);
        week1.setRule(Rule.GROUP_MATCH);

        week1.getMatches().add(new Match(rwanda, ghana, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  0);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  1);

        week1.getMatches().add(new Match(mauritius, mozambique, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  1);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  0);


        weeks.add(week1);

        Week week2 = new Week("group_phase_" + 2);
        week2.setRule(Rule.GROUP_MATCH);

        week2.getMatches().add(new Match(ghana, mozambique,this));
        week2.getMatches().add(new Match(mauritius, rwanda,  this));

        weeks.add(week2);

        Week week3 = new Week("group_phase_" + 3);
        week3.setRule(Rule.GROUP_MATCH);

        week3.getMatches().add(new Match(mozambique, ghana, this));
        week3.getMatches().add(new Match(rwanda, mauritius, this));

        weeks.add(week3);

        Week week4 = new Week("group_phase_" + 4);
        week4.setRule(Rule.GROUP_MATCH);

        week4.getMatches().add(new Match(rwanda, mozambique, this));
        week4.getMatches().add(new Match(mauritius, ghana, this));

        weeks.add(week4);

        Week week5 = new Week("group_phase_" + 5);
        week5.setRule(Rule.GROUP_MATCH);

        week5.getMatches().add(new Match(ghana, rwanda, this));
        week5.getMatches().add(new Match(mozambique, mauritius, this));

        weeks.add(week5);

    }

    void addWeeksForGroupI2015(List<Week> weeks, Team[] teams) {
        // CIV - Ivory Coast
        // SLE - Sierra Leone
        // SDN - Sudan


        Team ivory = this.getNationalTeam("CIV", teams);
        Team sierraLeone = this.getNationalTeam("SLE", teams);
        Team sudan = this.getNationalTeam("SDN", teams);

        // With one match per week, the three-team timing path uses row i + 0 = i, so week 5's
        // match takes the last row, day 4 of week 90.
        Week week0 = new Week("group_phase_" + 0);
        week0.setRule(Rule.GROUP_MATCH);

        week0.getMatches().add(new Match(sudan, sierraLeone, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  1);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  0);

        weeks.add(week0);

        Week week1 = new Week("group_phase_" + 1);
        week1.setRule(Rule.GROUP_MATCH);

        week1.getMatches().add(new Match(sierraLeone, ivory, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  0);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  0);

        weeks.add(week1);

        Week week2 = new Week("group_phase_" + 2);
        week2.setRule(Rule.GROUP_MATCH);

        week2.getMatches().add(new Match(ivory, sudan,this));

        weeks.add(week2);

        Week week3 = new Week("group_phase_" + 3);
        week3.setRule(Rule.GROUP_MATCH);

        week3.getMatches().add(new Match(sudan, ivory, this));

        weeks.add(week3);

        Week week4 = new Week("group_phase_" + 4);
        week4.setRule(Rule.GROUP_MATCH);

        week4.getMatches().add(new Match(sierraLeone, sudan, this));

        weeks.add(week4);

        Week week5 = new Week("group_phase_" + 5);
        week5.setRule(Rule.GROUP_MATCH);

        week5.getMatches().add(new Match(ivory, sierraLeone, this));

        weeks.add(week5);
    }

    /**
     * Fixed 2015 fixtures for group J. Each of the four teams plays exactly once in every week,
     * which is the two-matches-per-week layout the four-team timing rows expect.
     */
    void addWeeksForGroupJ2015(List<Week> weeks, Team[] teams) {
        // ALG - Algeria
        // ETH - Ethiopia
        // SEY - Seychelles
        // LES - Lesotho

        Team algeria = this.getNationalTeam("ALG", teams);
        Team ethiopia = this.getNationalTeam("ETH", teams);
        Team seychelles = this.getNationalTeam("SEY", teams);
        Team lesotho = this.getNationalTeam("LES", teams);


        Week week0 = new Week("group_phase_" + 0);
        week0.setRule(Rule.GROUP_MATCH);

        week0.getMatches().add(new Match(algeria, seychelles, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  4);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  0);

        week0.getMatches().add(new Match(ethiopia, lesotho, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  2);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  1);


        weeks.add(week0);

        Week week1 = new Week("group_phase_" + 1);
        week1.setRule(Rule.GROUP_MATCH);

        week1.getMatches().add(new Match(seychelles, ethiopia, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  1);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  1);

        week1.getMatches().add(new Match(lesotho, algeria, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  1);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  3);


        weeks.add(week1);

        Week week2 = new Week("group_phase_" + 2);
        week2.setRule(Rule.GROUP_MATCH);

        week2.getMatches().add(new Match(algeria, ethiopia,this));
        week2.getMatches().add(new Match(seychelles, lesotho,  this));

        weeks.add(week2);

        Week week3 = new Week("group_phase_" + 3);
        week3.setRule(Rule.GROUP_MATCH);

        week3.getMatches().add(new Match(lesotho, seychelles, this));
        week3.getMatches().add(new Match(ethiopia, algeria, this));

        weeks.add(week3);

        Week week4 = new Week("group_phase_" + 4);
        week4.setRule(Rule.GROUP_MATCH);

        week4.getMatches().add(new Match(seychelles, algeria, this));
        week4.getMatches().add(new Match(lesotho, ethiopia, this));

        weeks.add(week4);

        Week week5 = new Week("group_phase_" + 5);
        week5.setRule(Rule.GROUP_MATCH);

        week5.getMatches().add(new Match(ethiopia, seychelles, this));
        week5.getMatches().add(new Match(algeria, lesotho, this));

        weeks.add(week5);

    }

    /**
     * Fixed 2015 fixtures for group K. As elsewhere, a preset result such as Niger 1–0 Namibia
     * reaches the right match only because its two setters run directly after that match is added.
     */
    void addWeeksForGroupK2015(List<Week> weeks, Team[] teams) {
        // SEN - Senegal
        // BDI - Burundi
        // NAM - Namibia
        // NIG - Niger

        Team senegal = this.getNationalTeam("SEN", teams);
        Team burundi = this.getNationalTeam("BDI", teams);
        Team namibia = this.getNationalTeam("NAM", teams);
        Team niger = this.getNationalTeam("NIG", teams);


        Week week0 = new Week("group_phase_" + 0);
        week0.setRule(Rule.GROUP_MATCH);

        week0.getMatches().add(new Match(senegal, burundi, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  3);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  1);

        week0.getMatches().add(new Match(niger, namibia, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  1);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  0);


        weeks.add(week0);

        Week week1 = new Week("group_phase_" + 1);
        week1.setRule(Rule.GROUP_MATCH);

        week1.getMatches().add(new Match(namibia, senegal, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  0);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  2);

        week1.getMatches().add(new Match(burundi, niger, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  2);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  0);


        weeks.add(week1);

        Week week2 = new Week("group_phase_" + 2);
        week2.setRule(Rule.GROUP_MATCH);

        week2.getMatches().add(new Match(burundi, namibia,this));
        week2.getMatches().add(new Match(senegal, niger,  this));

        weeks.add(week2);

        Week week3 = new Week("group_phase_" + 3);
        week3.setRule(Rule.GROUP_MATCH);

        week3.getMatches().add(new Match(niger, senegal, this));
        week3.getMatches().add(new Match(namibia, burundi, this));

        weeks.add(week3);

        Week week4 = new Week("group_phase_" + 4);
        week4.setRule(Rule.GROUP_MATCH);

        week4.getMatches().add(new Match(burundi, senegal, this));
        week4.getMatches().add(new Match(namibia, niger, this));

        weeks.add(week4);

        Week week5 = new Week("group_phase_" + 5);
        week5.setRule(Rule.GROUP_MATCH);

        week5.getMatches().add(new Match(senegal, namibia, this));
        week5.getMatches().add(new Match(niger, burundi, this));

        weeks.add(week5);

    }

    /**
     * Fixed 2015 fixtures for group L. Week 1 presets a 2–2 and a 1–1 draw; scores are stored as
     * bytes, hence the casts.
     */
    void addWeeksForGroupL2015(List<Week> weeks, Team[] teams) {
        // ZIM - Zimbabwe
        // SWZ - Swaziland
        // GUI - Guinea
        // MWI - Malawi

        Team zimbabwe = this.getNationalTeam("ZIM", teams);
        Team swaziland = this.getNationalTeam("SWZ", teams);
        Team guinea = this.getNationalTeam("GUI", teams);
        Team malawi = this.getNationalTeam("MWI", teams);


        Week week0 = new Week("group_phase_" + 0);
        week0.setRule(Rule.GROUP_MATCH);

        week0.getMatches().add(new Match(guinea, swaziland, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  1);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  2);

        week0.getMatches().add(new Match(malawi, zimbabwe, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  1);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  2);


        weeks.add(week0);

        Week week1 = new Week("group_phase_" + 1);
        week1.setRule(Rule.GROUP_MATCH);

        week1.getMatches().add(new Match(swaziland, malawi, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte) 2);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte) 2);

        week1.getMatches().add(new Match(zimbabwe, guinea, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  1);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  1);


        weeks.add(week1);

        Week week2 = new Week("group_phase_" + 2);
        week2.setRule(Rule.GROUP_MATCH);

        week2.getMatches().add(new Match(swaziland, zimbabwe, this));
        week2.getMatches().add(new Match(guinea, malawi,  this));

        weeks.add(week2);

        Week week3 = new Week("group_phase_" + 3);
        week3.setRule(Rule.GROUP_MATCH);

        week3.getMatches().add(new Match(zimbabwe, swaziland, this));
        week3.getMatches().add(new Match(malawi, guinea, this));

        weeks.add(week3);

        Week week4 = new Week("group_phase_" + 4);
        week4.setRule(Rule.GROUP_MATCH);

        week4.getMatches().add(new Match(swaziland, guinea, this));
        week4.getMatches().add(new Match(zimbabwe, malawi, this));

        weeks.add(week4);

        Week week5 = new Week("group_phase_" + 5);
        week5.setRule(Rule.GROUP_MATCH);

        week5.getMatches().add(new Match(malawi, swaziland, this));
        week5.getMatches().add(new Match(guinea, zimbabwe, this));

        weeks.add(week5);

    }

    /**
     * Fixed 2015 fixtures for group M. It uses the same four codes that draw placed at index 12,
     * the last group of the 2015 table, so the lookups find all four teams there.
     */
    void addWeeksForGroupM2015(List<Week> weeks, Team[] teams) {
        // CMR - Cameroon
        // MTN - Mauritania
        // RSA - South Africa
        // GAM - Gambia

        Team cameroon = this.getNationalTeam("CMR", teams);
        Team mauritania = this.getNationalTeam("MTN", teams);
        Team southAfrica = this.getNationalTeam("RSA", teams);
        Team gambia = this.getNationalTeam("GAM", teams);


        Week week0 = new Week("group_phase_" + 0);
        week0.setRule(Rule.GROUP_MATCH);

        week0.getMatches().add(new Match(southAfrica, gambia, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  4);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  0);

        week0.getMatches().add(new Match(cameroon, mauritania, this));
        week0.getMatches().get(week0.getMatches().size() - 1).setHomeResult((byte)  2);
        week0.getMatches().get(week0.getMatches().size() - 1).setAwayResult((byte)  1);


        weeks.add(week0);

        Week week1 = new Week("group_phase_" + 1);
        week1.setRule(Rule.GROUP_MATCH);

        week1.getMatches().add(new Match(mauritania, southAfrica, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte) 0);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte) 0);

        week1.getMatches().add(new Match(gambia, cameroon, this));
        week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte)  2);
        week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte)  0);


        weeks.add(week1);

        Week week2 = new Week("group_phase_" + 2);
        week2.setRule(Rule.GROUP_MATCH);

        week2.getMatches().add(new Match(mauritania, gambia, this));
        week2.getMatches().add(new Match(cameroon, southAfrica,  this));

        weeks.add(week2);

        Week week3 = new Week("group_phase_" + 3);
        week3.setRule(Rule.GROUP_MATCH);

        week3.getMatches().add(new Match(gambia, mauritania, this));
        week3.getMatches().add(new Match(southAfrica, cameroon, this));

        weeks.add(week3);

        Week week4 = new Week("group_phase_" + 4);
        week4.setRule(Rule.GROUP_MATCH);

        week4.getMatches().add(new Match(mauritania, cameroon, this));
        week4.getMatches().add(new Match(gambia, southAfrica, this));

        weeks.add(week4);

        Week week5 = new Week("group_phase_" + 5);
        week5.setRule(Rule.GROUP_MATCH);

        week5.getMatches().add(new Match(southAfrica, mauritania, this));
        week5.getMatches().add(new Match(cameroon, gambia, this));

        weeks.add(week5);

    }

    /**
     * Builds one group's weeks and then stamps every match with a date and a venue. For year 2015
     * the fixtures come from the fixed method chosen by the group letter, the schedule is unused,
     * and an unknown letter leaves the list empty. Otherwise schedule.getSchedule() supplies, for
     * each week and each match, a pair of indices into teams for the home and away side.
     */
    List<Week> getWeeksForGroupPhase(String code, Schedule schedule, Team[] teams) {

        List<Week> weeks = new ArrayList<>();

        if(year == 2015) {

            if (code.equals("A")) {
                this.addWeeksForGroupA2015(weeks, teams);
            } else if (code.equals("B")) {
                this.addWeeksForGroupB2015(weeks, teams);
            } else if (code.equals("C")) {
                this.addWeeksForGroupC2015(weeks, teams);
            } else if (code.equals("D")) {
                this.addWeeksForGroupD2015(weeks, teams);
            } else if (code.equals("E")) {
                this.addWeeksForGroupE2015(weeks, teams);
            } else if (code.equals("F")) {
                this.addWeeksForGroupF2015(weeks, teams);
            } else if (code.equals("G")) {
                this.addWeeksForGroupG2015(weeks, teams);
            } else if (code.equals("H")) {
                this.addWeeksForGroupH2015(weeks, teams);
            } else if (code.equals("I")) {
                this.addWeeksForGroupI2015(weeks, teams);
            } else if (code.equals("J")) {
                this.addWeeksForGroupJ2015(weeks, teams);
            } else if (code.equals("K")) {
                this.addWeeksForGroupK2015(weeks, teams);
            } else if (code.equals("L")) {
                this.addWeeksForGroupL2015(weeks, teams);
            } else if (code.equals("M")) {
                this.addWeeksForGroupM2015(weeks, teams);
            }
        }
        else {
            // getSchedule() is read as week, then match, then {home index, away index}; every
            // index must be below teams.length.
            for (int i = 0; i < schedule.getSchedule().length; i++) {


                // Labels follow the same group_phase_i pattern as the fixed 2015 weeks, so both
                // paths name their weeks alike.
                Week tmpWeek = new Week("group_phase_" + i);
                tmpWeek.setRule(Rule.GROUP_MATCH);

                for (int j = 0; j < schedule.getSchedule()[i].length; j++) {

                    // Example: an entry {2, 0} in a week makes teams[2] the home side against
                    // teams[0].
                    Match tmpMatch = new Match(teams[schedule.getSchedule()[i][j][0]], teams[schedule.getSchedule()[i][j][1]], this);

                    tmpWeek.getMatches().add(tmpMatch);

                }

                weeks.add(tmpWeek);

            }

        }

        // Each row is {day, week} as passed to setDayWeekAndYear. Twelve rows cover six weeks of
        // two matches; the three-team branch swaps in a six-row table.
        int[][] weeksTiming = new int[12][2];

        if(teams.length == 3) {
            weeksTiming = new int[6][2];

            // These six rows equal the even rows of the four-team table, so a three-team group's
            // single weekly match falls on the same day as the first match of each four-team
            // group.
            weeksTiming[0] = new int[]{6, 24};
            weeksTiming[1] = new int[]{6, 36};

            weeksTiming[2] = new int[]{6, 64};
            weeksTiming[3] = new int[]{4, 65};

            weeksTiming[4] = new int[]{6, 74};
            weeksTiming[5] = new int[]{4, 90};

            // Dates and venues are set in a second pass over the finished weeks, so the fixed
            // weeks and the schedule-built weeks are stamped the same way.
            for(int i=0; i < weeks.size(); i++) {
                for(int j=0; j < weeks.get(i).getMatches().size() ; j++ ) {

                    // Row i + j stays in range only while each three-team week holds one match;
                    // week i then uses row i. The year is the competition's own year, not the year
                    // + 2 set on the draw.
                    weeks.get(i).getMatches().get(j).setDayWeekAndYear(weeksTiming[i + j][0], (byte) weeksTiming[i + j][1], year);
                    // The venue comes from the home team's country, given the away team, so
                    // swapping home and away in a fixture can change the stadium.
                    weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
                }
            }


        }
        else {

            // Two rows per week: rows 2i and 2i + 1 hold the first and second match of week i.
            // Most weeks spread them over days 6 and 7; weeks 3 and 5 put both matches on day 4.
            weeksTiming[0] = new int[]{6, 24};
            weeksTiming[1] = new int[]{7, 24};

            weeksTiming[2] = new int[]{6, 36};
            weeksTiming[3] = new int[]{7, 36};

            weeksTiming[4] = new int[]{6, 64};
            weeksTiming[5] = new int[]{7, 64};

            weeksTiming[6] = new int[]{4, 65};
            weeksTiming[7] = new int[]{4, 65};

            weeksTiming[8] = new int[]{6, 74};
            weeksTiming[9] = new int[]{7, 74};

            weeksTiming[10] = new int[]{4, 90};
            weeksTiming[11] = new int[]{4, 90};

            for(int i=0; i < weeks.size(); i++) {
                for(int j=0; j < weeks.get(i).getMatches().size() ; j++ ) {

                    // Example: week 2, match 1 uses row 2 * 2 + 1 = 5, day 7 of week 64. A week
                    // with more than two matches would read the next week's row, or run past row
                    // 11 in the last week.
                    weeks.get(i).getMatches().get(j).setDayWeekAndYear(weeksTiming[i * 2 + j][0], (byte) weeksTiming[i * 2 + j][1], year);
                    weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
                }
            }

        }

        return weeks;
    }

    /**
     * Raises the qualified team's country reputation according to how weak it is. Skill from 3.0
     * to 5.5 gives one raise of 10, and skill of 2.5 or less gives two. Skill strictly between 2.5
     * and 3.0, or above 5.5, gives nothing: 2.7 leaves reputation unchanged, while 2.0 makes two
     * calls.
     */
    void possiblyRaiseReputation(Team team, UserData userData, Context context) {
        if(team.getCountry().getSkill() <= 5.5 && team.getCountry().getSkill() >= 3.0) {
            userData.raiseReputation(team.getCountry(), 10, context);
        }
        else if (team.getCountry().getSkill() <= 2.5) {
            // Two separate calls of 10 rather than one of 20, so whatever raiseReputation does on
            // each call happens twice.
            userData.raiseReputation(team.getCountry(), 10, context);
            userData.raiseReputation(team.getCountry(), 10, context);
        }
    }

    /**
     * Only countries with skill of 6.5 or more lose reputation for failing to qualify; a country
     * at 6.4 is spared.
     */
    void possiblyLowerReputation(Country country, UserData userData) {
        if(country.getSkill() >= 6.5) {
            userData.lowerReputation(country);
        }
    }

    /**
     * Finds the group's runner-up and returns its record from a second ordering, in which the
     * bottom team is passed to getOrder; qualifyTeams ranks the runners-up of all groups by these
     * records. The runner-up is matched by Team reference, and null is returned if it is missing
     * from the second list. The group needs at least two records, or order.get(1) throws.
     */
    public CompetitionRecord getTeamForSecondPlacesRanking(Group group) {

        List<CompetitionRecord> order = group.getOrder(null);

        CompetitionRecord groupSecond = order.get(1);

        // The last entry of the full table is the bottom team: fourth in a four-team group, third
        // in a three-team one.
        List<CompetitionRecord> secondPlacesOrder = group.getOrder(order.get(order.size() - 1).getTeam());


        for(CompetitionRecord competitionRecord : secondPlacesOrder ) {
            if(competitionRecord.getTeam() == groupSecond.getTeam()) {
                return competitionRecord;
            }
        }

        return null;
    }

    /**
     * Run once the group matches are done. It appends each winner and then the two best runners-up
     * to qualifiedTeams and applies the reputation changes. With 14 groups that gives 16
     * qualifiers, and with the 13 groups of 2015 it gives 15; the host is not among them. The list
     * is not cleared first, so a second call adds the teams again.
     */
    public void qualifyTeams(UserData userData, Context context) {

        List<CompetitionRecord> secondPlacesTeams = new ArrayList<>();

        for(Group group : groupPhase1) {

            // getOrder(null) gives the full table, used here for the winner; the runner-up record
            // comes from getTeamForSecondPlacesRanking instead.
            List<CompetitionRecord> order = group.getOrder(null);

            // first place teams are qualified
            qualifiedTeams.add( order.get(0).getTeam() );

            secondPlacesTeams.add(getTeamForSecondPlacesRanking(group));

        }

        // Ranks runners-up by points (3 per win, 1 per draw), then by goal difference, both
        // descending; full ties keep group order because the sort is stable. Example: 3 wins, 1
        // draw and 8–3 in goals gives 10 points and +5, ahead of 3 wins, 1 draw and 6–2 with 10
        // points and +4.
        Collections.sort(secondPlacesTeams, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                CompetitionRecord a = (CompetitionRecord) o1;
                CompetitionRecord b = (CompetitionRecord) o2;

                if((a.getWins() * 3 + a.getDraws()) > (b.getWins() * 3 + b.getDraws())) {
                    return -1;
                }
                else if((a.getWins() * 3 + a.getDraws()) < (b.getWins() * 3 + b.getDraws())) {
                    return 1;
                }
                else {

                    if((a.getGoalsScored() - a.getGoalsLost()) > (b.getGoalsScored() - b.getGoalsLost())) {
                        return -1;
                    }

                    else if((a.getGoalsScored() - a.getGoalsLost()) < (b.getGoalsScored() - b.getGoalsLost())) {
                        return 1;

                    }

                    return 0;
                }
            }
        });

        // the two best runners-up are qualified too
        qualifiedTeams.add( secondPlacesTeams.get(0).getTeam());

        // Needs at least two groups in groupPhase1, or get(1) throws.
        qualifiedTeams.add( secondPlacesTeams.get(1).getTeam());

        // Only qualifiers are considered for a raise, and each is judged by its own country's
        // skill.
        for(Team team : qualifiedTeams) {
            possiblyRaiseReputation(team, userData, context);
        }

        // Countries of the zone with id 5 in userData are checked for a drop; a country is skipped
        // if its national team qualified or if it is the host.
        for(Country country : Zone.getZoneWithId(5, userData.getZones()).getCountries()) {
            // contains relies on Team.equals and the host test on Country.equals, so both checks
            // follow those classes' equality.
            if(!qualifiedTeams.contains(country.getNationalTeam()) && !country.equals(africaCupHost)) {
                possiblyLowerReputation(country, userData);
            }
        }

    }

    /**
     * Merges every group's matches for the given day into a new list, in group order; adding to or
     * removing from the result leaves the groups' own lists untouched.
     */
    @Override
    public List<Match> getTodayMatches(Time todayTime) {

        List<Match> matches = new ArrayList<>();

        for(Group group : groupPhase1) {
            matches.addAll(group.getTodayMatches(todayTime));
        }

        return matches;
    }

    /**
     * Same flattening for a list of dates and a chosen team, both passed to each group unchanged.
     */
    @Override
    public List<Match> getMatches(List<String> pickedDates, Team chosenTeam) {

        List<Match> matches = new ArrayList<>();

        for(Group group : groupPhase1) {
            matches.addAll(group.getMatches(pickedDates, chosenTeam));
        }

        return matches;
    }

    /**
     * Returns the inherited currentWeek while it is below 6, which covers the six group weeks 0 to
     * 5, and 0 from week 6 on; chosenCountry plays no part.
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {


        if(this.currentWeek < 6) {
            return this.currentWeek;
        }
        else {
            return 0;
        }
    }

    /**
     * Returns the live list, so callers see the groups that initSchedule has added.
     */
    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase1;
    }

    /**
     * Returns null, in line with hasGroupPhase2 returning false; phase 3 and the three knockout
     * phases follow the same pairing.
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
        return false;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
    }

    /**
     * Returns the field itself, which is empty until qualifyTeams has run.
     */
    public List<Team> getQualifiedTeams() {
        return qualifiedTeams;
    }

    /**
     * Replaces the list reference; qualifyTeams then appends to whatever list is set here, so a
     * null list would make it throw.
     */
    public void setQualifiedTeams(List<Team> qualifiedTeams) {
        this.qualifiedTeams = qualifiedTeams;
    }
}
