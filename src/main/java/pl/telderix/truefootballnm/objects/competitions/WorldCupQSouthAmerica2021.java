/*
 * Models a South American World Cup qualifying competition played as a single group. draw removes
 * the host from the entrants, ranks the rest by ranking points and passes 9 or 10 national teams
 * to initSchedule. initSchedule builds one Group, taking its weeks from a Schedule object or, for
 * year 2020 with ten teams, from a fixed fixture list keyed by country code in which the first
 * four weeks already carry scores. Each week builder then gives every match a date from a fixed
 * table and a venue chosen by the home team's country. After play, qualifyTeams and
 * getTeamForPlayoff read places one to four and place five from the group order, and the remaining
 * overrides report that no other phase exists.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.Rule;
import pl.telderix.truefootballnm.objects.CompetitionRecord;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For10Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.For9Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Fills the Competition phase contract with group phase 1 only; all other phase getters return
 * null and their has-methods return false.
 */
public class WorldCupQSouthAmerica2021 extends Competition implements Serializable {

    /**
     * Every call to initSchedule appends to this list. A draw of 9 or 10 teams therefore leaves
     * one group, and every reader below uses index 0 or iterates the list.
     */
    List<Group> groupPhase = new ArrayList<>();

    /**
     * Only the identity and year are set here, and groupPhase starts empty. Until draw or
     * initSchedule has run, qualifyTeams and getTeamForPlayoff hit groupPhase.get(0) on an empty
     * list and throw.
     */
    public WorldCupQSouthAmerica2021(int year) {
        type = CompetitionType.WORLD_CUP_QUALIFICATION;
        id = "WC_QUALIFICATION_SOUTH_AMERICA";
        this.year = year;
    }

    public void draw(List<Country> countries, Country host) {
        // The work is done on a copy, so removing the host and sorting do not change the caller's
        // list.
        List<Country> countryListCopy = new ArrayList<>();
        countryListCopy.addAll(countries);

        boolean hostHasBeenRemoved = false;
        // contains and remove rely on Country's equals, and remove drops only the first match. The
        // flag records that the group needs one slot fewer.
        if(countryListCopy.contains(host)) {
            countryListCopy.remove(host);
            hostHasBeenRemoved = true;
        }

        // Sorts by ranking points, highest first. For points 1800 and 1650 the comparator returns
        // -1, so the 1800 team comes first. Collections.sort is stable, so countries with equal
        // points keep their input order.
        Collections.sort(countryListCopy, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country c1 = (Country) o1;
                Country c2 = (Country) o2;
                if(c1.getRankingPoints() > c2.getRankingPoints()) {
                    return -1;
                } else if(c1.getRankingPoints() < c2.getRankingPoints()) {
                    return 1;
                }
                return 0;
            }
        });

        // The array has 9 slots when the host was removed and 10 otherwise. For example, ten
        // countries including the host leave nine in the copy, which fill Team[9]. The loop writes
        // index i for every remaining country, so the copy must hold no more entries than the
        // array has slots; with fewer entries, the trailing slots stay null.
        Team[] groupTeams4Qln;
        if(hostHasBeenRemoved) {
            groupTeams4Qln = new Team[9];
        } else {
            groupTeams4Qln = new Team[10];
        }
        for(int i = 0; i < countryListCopy.size(); i++) {
            groupTeams4Qln[i] = countryListCopy.get(i).getNationalTeam();
        }

        // Array position follows ranking order, so schedule index 0 always refers to the
        // best-ranked team that was drawn.
        initSchedule(groupTeams4Qln);

    }

    /**
     * Can be called directly with any array. Only lengths 10 and 9 add a group; any other length
     * leaves groupPhase unchanged. Each call adds a new group rather than replacing the old one.
     */
    public void initSchedule(Team[] teams) {

        // Both schedule objects are created on every call, but only the one that matches the array
        // length is used.
        For10Teams2Rounds for10Teams = new For10Teams2Rounds();
        For9Teams2Rounds for9Teams = new For9Teams2Rounds();

        // The same places array goes to the group for both team counts; how its values are used is
        // up to Group.
        int[] places = { 1,4,5,5,-1,-1,-1,-1 };
        if(teams.length == 10) {
            // Arrays.asList returns a fixed-size list backed by the teams array, so the group's
            // team list and the array share their elements.
            groupPhase.add(new Group("A", Arrays.asList(teams), getWeeksForGroupFor10Teams("A", for10Teams, teams), places));
        } else if(teams.length == 9) {
            groupPhase.add(new Group("A", Arrays.asList(teams), getWeeksForGroupFor9Teams("A", for9Teams, teams), places));
        }

    }

    /**
     * Turns each round of the schedule into a Week, then gives every match a date and a venue.
     * Returns the weeks in schedule order.
     */
    List<Week> getWeeksForGroupFor9Teams(String groupName, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        // Round s becomes a week named "group_phase_" + s with the GROUP_MATCH rule. Each entry
        // [s][q] holds two indexes into teams; they become the first and second team passed to
        // Match, in that order.
        for (int s = 0; s < schedule.getSchedule().length; s++) {
            Week week = new Week("group_phase_" + s);
            week.setRule(Rule.GROUP_MATCH);
            for (int q = 0; q < schedule.getSchedule()[s].length; q++) {
                Match match = new Match(
                        teams[schedule.getSchedule()[s][q][0]],
                        teams[schedule.getSchedule()[s][q][1]],
                        this
                );
                week.getMatches().add(match);
            }
            weeks.add(week);
        }

        // 72 slots correspond to 18 weeks of 4 matches. Each pair is repeated four times, so all
        // matches in one week share the same two values, which are passed as the first two
        // arguments of setDayWeekAndYear.
        int[][] dates = new int[72][2];
        dates[0] = new int[]{6, 41};
        dates[1] = new int[]{6, 41};
        dates[2] = new int[]{6, 41};
        dates[3] = new int[]{6, 41};

        dates[4] = new int[]{3, 42};
        dates[5] = new int[]{3, 42};
        dates[6] = new int[]{3, 42};
        dates[7] = new int[]{3, 42};

        dates[8] = new int[]{5, 46};
        dates[9] = new int[]{5, 46};
        dates[10] = new int[]{5, 46};
        dates[11] = new int[]{5, 46};

        dates[12] = new int[]{3, 47};
        dates[13] = new int[]{3, 47};
        dates[14] = new int[]{3, 47};
        dates[15] = new int[]{3, 47};

        dates[16] = new int[]{5, 64};
        dates[17] = new int[]{5, 64};
        dates[18] = new int[]{5, 64};
        dates[19] = new int[]{5, 64};

        dates[20] = new int[]{3, 65};
        dates[21] = new int[]{3, 65};
        dates[22] = new int[]{3, 65};
        dates[23] = new int[]{3, 65};

        dates[24] = new int[]{7, 74};
        dates[25] = new int[]{7, 74};
        dates[26] = new int[]{7, 74};
        dates[27] = new int[]{7, 74};

        dates[28] = new int[]{5, 75};
        dates[29] = new int[]{5, 75};
        dates[30] = new int[]{5, 75};
        dates[31] = new int[]{5, 75};

        dates[32] = new int[]{5, 87};
        dates[33] = new int[]{5, 87};
        dates[34] = new int[]{5, 87};
        dates[35] = new int[]{5, 87};

        dates[36] = new int[]{3, 88};
        dates[37] = new int[]{3, 88};
        dates[38] = new int[]{3, 88};
        dates[39] = new int[]{3, 88};

        dates[40] = new int[]{5, 92};
        dates[41] = new int[]{5, 92};
        dates[42] = new int[]{5, 92};
        dates[43] = new int[]{5, 92};

        dates[44] = new int[]{3, 93};
        dates[45] = new int[]{3, 93};
        dates[46] = new int[]{3, 93};
        dates[47] = new int[]{3, 93};

        dates[48] = new int[]{5, 97};
        dates[49] = new int[]{5, 97};
        dates[50] = new int[]{5, 97};
        dates[51] = new int[]{5, 97};

        dates[52] = new int[]{3, 98};
        dates[53] = new int[]{3, 98};
        dates[54] = new int[]{3, 98};
        dates[55] = new int[]{3, 98};

        dates[56] = new int[]{5, 108};
        dates[57] = new int[]{5, 108};
        dates[58] = new int[]{5, 108};
        dates[59] = new int[]{5, 108};

        dates[60] = new int[]{3, 109};
        dates[61] = new int[]{3, 109};
        dates[62] = new int[]{3, 109};
        dates[63] = new int[]{3, 109};

        dates[64] = new int[]{5, 116};
        dates[65] = new int[]{5, 116};
        dates[66] = new int[]{5, 116};
        dates[67] = new int[]{5, 116};

        dates[68] = new int[]{3, 117};
        dates[69] = new int[]{3, 117};
        dates[70] = new int[]{3, 117};
        dates[71] = new int[]{3, 117};

        // Match m of week r reads dates[r * 4 + m]. For example, r = 2 and m = 1 give index 9,
        // which is {5, 46}. A fifth match in any week would take the next week's first date, and
        // more than 18 weeks would run past the table. The byte cast keeps every value intact
        // because the largest, 117, is within byte range.
        for (int r = 0; r < weeks.size(); r++) {
            for(int m = 0; m < weeks.get(r).getMatches().size(); m++) {
                Match match = weeks.get(r).getMatches().get(m);
                match.setDayWeekAndYear(dates[r * 4 + m][0], (byte)dates[r * 4 + m][1], year);
                // The venue is chosen by the home team's country, given the away team as an
                // argument.
                weeks.get(r).getMatches().get(m).setVenue(
                        weeks.get(r).getMatches().get(m).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(r).getMatches().get(m).getAwayTeam()));
            }
        }

        return weeks;
    }


    /**
     * Builds the ten-team group's weeks, then dates them from a five-per-week table and assigns
     * venues the same way as the nine-team builder.
     */
    List<Week> getWeeksForGroupFor10Teams(String groupName, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        // For year 2020 the fixtures come from a fixed list; the schedule argument is not read,
        // and teams is used only to find each side by country code.
        if(year == 2020) {

            // The chained null assignment is required because Java rejects the use of a local
            // variable that is not definitely assigned. Any code that is missing from teams leaves
            // its variable null, and that null is then passed into Match.
            Team bra,arg,col,uru,ecu,bol,ven,per,par,chi = null;
            bra = arg = col = uru = ecu = bol = ven = per = par = chi = null;

            // Teams are matched on getCountry().getCode() with equals. If two teams share a code,
            // the later one in the array wins.
            for (Team team : teams) {
                if (team.getCountry().getCode().equals("BRA")) {
                    bra = team;
                } else if (team.getCountry().getCode().equals("ARG")) {
                    arg = team;
                } else if (team.getCountry().getCode().equals("COL")) {
                    col = team;
                } else if (team.getCountry().getCode().equals("URU")) {
                    uru = team;
                } else if (team.getCountry().getCode().equals("ECU")) {
                    ecu = team;
                } else if (team.getCountry().getCode().equals("BOL")) {
                    bol = team;
                } else if (team.getCountry().getCode().equals("VEN")) {
                    ven = team;
                } else if (team.getCountry().getCode().equals("PER")) {
                    per = team;
                } else if (team.getCountry().getCode().equals("PAR")) {
                    par = team;
                } else if (team.getCountry().getCode().equals("CHI")) {
                    chi = team;
                }
            }

            // Weeks 0 to 3 store preset scores. Each score is set on the match just added, which
            // is the last one at index size() - 1. For example, the first match is given 2 home
            // and 2 away.
            Week week = new Week("group_phase_" + 0);
            week.setRule(Rule.GROUP_MATCH);
            week.getMatches().add(new Match(par, per, this));
            week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
            week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);

            week.getMatches().add(new Match(uru, chi, this));
            week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
            week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);

            week.getMatches().add(new Match(arg, ecu, this));
            week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
            week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);

            week.getMatches().add(new Match(col, ven, this));
            week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
            week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);

            week.getMatches().add(new Match(bra, bol, this));
            week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 5);
            week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);

            weeks.add(week);

            Week week1 = new Week("group_phase_" + 1);
            week1.setRule(Rule.GROUP_MATCH);
            week1.getMatches().add(new Match(bol, arg, this));
            week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte) 1);
            week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte) 2);

            week1.getMatches().add(new Match(ecu, uru, this));
            week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte) 4);
            week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte) 2);

            week1.getMatches().add(new Match(ven, par, this));
            week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte) 0);
            week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte) 1);

            week1.getMatches().add(new Match(per, bra, this));
            week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte) 2);
            week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte) 4);

            week1.getMatches().add(new Match(chi, col, this));
            week1.getMatches().get(week1.getMatches().size() - 1).setHomeResult((byte) 2);
            week1.getMatches().get(week1.getMatches().size() - 1).setAwayResult((byte) 2);

            weeks.add(week1);

            Week week2 = new Week("group_phase_" + 2);
            week2.setRule(Rule.GROUP_MATCH);

            week2.getMatches().add(new Match(bol, ecu, this));
            week2.getMatches().get(week2.getMatches().size() - 1).setHomeResult((byte) 2);
            week2.getMatches().get(week2.getMatches().size() - 1).setAwayResult((byte) 3);

            week2.getMatches().add(new Match(arg, par, this));
            week2.getMatches().get(week2.getMatches().size() - 1).setHomeResult((byte) 1);
            week2.getMatches().get(week2.getMatches().size() - 1).setAwayResult((byte) 1);

            week2.getMatches().add(new Match(col, uru, this));
            week2.getMatches().get(week2.getMatches().size() - 1).setHomeResult((byte) 0);
            week2.getMatches().get(week2.getMatches().size() - 1).setAwayResult((byte) 3);

            week2.getMatches().add(new Match(chi, per, this));
            week2.getMatches().get(week2.getMatches().size() - 1).setHomeResult((byte) 2);
            week2.getMatches().get(week2.getMatches().size() - 1).setAwayResult((byte) 0);

            week2.getMatches().add(new Match(bra, ven, this));
            week2.getMatches().get(week2.getMatches().size() - 1).setHomeResult((byte) 1);
            week2.getMatches().get(week2.getMatches().size() - 1).setAwayResult((byte) 0);

            weeks.add(week2);

            Week week3 = new Week("group_phase_" + 3);
            week3.setRule(Rule.GROUP_MATCH);

            week3.getMatches().add(new Match(ven, chi, this));
            week3.getMatches().get(week3.getMatches().size() - 1).setHomeResult((byte) 2);
            week3.getMatches().get(week3.getMatches().size() - 1).setAwayResult((byte) 1);

            week3.getMatches().add(new Match(ecu, col, this));
            week3.getMatches().get(week3.getMatches().size() - 1).setHomeResult((byte) 6);
            week3.getMatches().get(week3.getMatches().size() - 1).setAwayResult((byte) 1);

            week3.getMatches().add(new Match(uru, bra, this));
            week3.getMatches().get(week3.getMatches().size() - 1).setHomeResult((byte) 0);
            week3.getMatches().get(week3.getMatches().size() - 1).setAwayResult((byte) 2);

            week3.getMatches().add(new Match(par, bol, this));
            week3.getMatches().get(week3.getMatches().size() - 1).setHomeResult((byte) 2);
            week3.getMatches().get(week3.getMatches().size() - 1).setAwayResult((byte) 2);

            week3.getMatches().add(new Match(per, arg, this));
            week3.getMatches().get(week3.getMatches().size() - 1).setHomeResult((byte) 0);
            week3.getMatches().get(week3.getMatches().size() - 1).setAwayResult((byte) 2);

            weeks.add(week3);

            // Weeks 4 to 17 add five matches each with no scores, giving 18 weeks that line up
            // with the 90-slot date table below.
            Week week4 = new Week("group_phase_" + 4);
            week4.setRule(Rule.GROUP_MATCH);
            week4.getMatches().add(new Match(bol, per, this));
            week4.getMatches().add(new Match(ven, ecu, this));
            week4.getMatches().add(new Match(chi, par, this));
            week4.getMatches().add(new Match(col, bra, this));
            week4.getMatches().add(new Match(arg, uru, this));
            weeks.add(week4);

            Week week5 = new Week("group_phase_" + 5);
            week5.setRule(Rule.GROUP_MATCH);
            week5.getMatches().add(new Match(ecu, chi, this));
            week5.getMatches().add(new Match(uru, bol, this));
            week5.getMatches().add(new Match(par, col, this));
            week5.getMatches().add(new Match(bra, arg, this));
            week5.getMatches().add(new Match(per, ven, this));
            weeks.add(week5);

            Week week6 = new Week("group_phase_" + 6);
            week6.setRule(Rule.GROUP_MATCH);
            week6.getMatches().add(new Match(bol, ven, this));
            week6.getMatches().add(new Match(uru, par, this));
            week6.getMatches().add(new Match(arg, chi, this));
            week6.getMatches().add(new Match(per, col, this));
            week6.getMatches().add(new Match(bra, ecu, this));
            weeks.add(week6);

            Week week7 = new Week("group_phase_" + 7);
            week7.setRule(Rule.GROUP_MATCH);
            week7.getMatches().add(new Match(ecu, per, this));
            week7.getMatches().add(new Match(ven, uru, this));
            week7.getMatches().add(new Match(col, arg, this));
            week7.getMatches().add(new Match(par, bra, this));
            week7.getMatches().add(new Match(chi, bol, this));
            weeks.add(week7);

            Week week8 = new Week("group_phase_" + 8);
            week8.setRule(Rule.GROUP_MATCH);
            week8.getMatches().add(new Match(per, uru, this));
            week8.getMatches().add(new Match(ven, arg, this));
            week8.getMatches().add(new Match(bol, col, this));
            week8.getMatches().add(new Match(chi, bra, this));
            week8.getMatches().add(new Match(ecu, par, this));
            weeks.add(week8);

            Week week9 = new Week("group_phase_" + 9);
            week9.setRule(Rule.GROUP_MATCH);
            week9.getMatches().add(new Match(uru, ecu, this));
            week9.getMatches().add(new Match(col, chi, this));
            week9.getMatches().add(new Match(bra, per, this));
            week9.getMatches().add(new Match(par, ven, this));
            week9.getMatches().add(new Match(arg, bol, this));
            weeks.add(week9);

            Week week10 = new Week("group_phase_" + 10);
            week10.setRule(Rule.GROUP_MATCH);
            week10.getMatches().add(new Match(uru, col, this));
            week10.getMatches().add(new Match(per, chi, this));
            week10.getMatches().add(new Match(ven, bra, this));
            week10.getMatches().add(new Match(par, arg, this));
            week10.getMatches().add(new Match(ecu, bol, this));
            weeks.add(week10);

            Week week11 = new Week("group_phase_" + 11);
            week11.setRule(Rule.GROUP_MATCH);
            week11.getMatches().add(new Match(col, ecu, this));
            week11.getMatches().add(new Match(bra, uru, this));
            week11.getMatches().add(new Match(bol, par, this));
            week11.getMatches().add(new Match(arg, per, this));
            week11.getMatches().add(new Match(chi, ven, this));
            weeks.add(week11);

            Week week12 = new Week("group_phase_" + 12);
            week12.setRule(Rule.GROUP_MATCH);
            week12.getMatches().add(new Match(uru, arg, this));
            week12.getMatches().add(new Match(per, bol, this));
            week12.getMatches().add(new Match(bra, col, this));
            week12.getMatches().add(new Match(par, chi, this));
            week12.getMatches().add(new Match(ecu, ven, this));
            weeks.add(week12);

            Week week13 = new Week("group_phase_" + 13);
            week13.setRule(Rule.GROUP_MATCH);
            week13.getMatches().add(new Match(col, par, this));
            week13.getMatches().add(new Match(ven, per, this));
            week13.getMatches().add(new Match(bol, uru, this));
            week13.getMatches().add(new Match(arg, bra, this));
            week13.getMatches().add(new Match(chi, ecu, this));
            weeks.add(week13);

            Week week14 = new Week("group_phase_" + 14);
            week14.setRule(Rule.GROUP_MATCH);
            week14.getMatches().add(new Match(col, per, this));
            week14.getMatches().add(new Match(ven, bol, this));
            week14.getMatches().add(new Match(par, uru, this));
            week14.getMatches().add(new Match(chi, arg, this));
            week14.getMatches().add(new Match(ecu, bra, this));
            weeks.add(week14);

            Week week15 = new Week("group_phase_" + 15);
            week15.setRule(Rule.GROUP_MATCH);
            week15.getMatches().add(new Match(uru, ven, this));
            week15.getMatches().add(new Match(per, ecu, this));
            week15.getMatches().add(new Match(bra, par, this));
            week15.getMatches().add(new Match(bol, chi, this));
            week15.getMatches().add(new Match(arg, col, this));
            weeks.add(week15);

            Week week16 = new Week("group_phase_" + 16);
            week16.setRule(Rule.GROUP_MATCH);
            week16.getMatches().add(new Match(uru, per, this));
            week16.getMatches().add(new Match(col, bol, this));
            week16.getMatches().add(new Match(bra, chi, this));
            week16.getMatches().add(new Match(par, ecu, this));
            week16.getMatches().add(new Match(arg, ven, this));
            weeks.add(week16);

            Week week17 = new Week("group_phase_" + 17);
            week17.setRule(Rule.GROUP_MATCH);
            week17.getMatches().add(new Match(per, par, this));
            week17.getMatches().add(new Match(ven, col, this));
            week17.getMatches().add(new Match(bol, bra, this));
            week17.getMatches().add(new Match(chi, uru, this));
            week17.getMatches().add(new Match(ecu, arg, this));
            weeks.add(week17);

        } else {
            // For any other year the weeks come from the schedule, the same way as in the
            // nine-team builder.
            for (int s = 0; s < schedule.getSchedule().length; s++) {
                Week week = new Week("group_phase_" + s);
                week.setRule(Rule.GROUP_MATCH);
                for (int q = 0; q < schedule.getSchedule()[s].length; q++) {
                    Match match = new Match(
                            teams[schedule.getSchedule()[s][q][0]],
                            teams[schedule.getSchedule()[s][q][1]],
                            this
                    );
                    week.getMatches().add(match);
                }
                weeks.add(week);
            }
        }

        // 90 slots correspond to 18 weeks of 5 matches. The date pairs are the same as in the
        // nine-team table, but each is repeated five times instead of four.
        int[][] dates = new int[90][2];
        dates[0] = new int[]{6, 41};
        dates[1] = new int[]{6, 41};
        dates[2] = new int[]{6, 41};
        dates[3] = new int[]{6, 41};
        dates[4] = new int[]{6, 41};

        dates[5] = new int[]{3, 42};
        dates[6] = new int[]{3, 42};
        dates[7] = new int[]{3, 42};
        dates[8] = new int[]{3, 42};
        dates[9] = new int[]{3, 42};

        dates[10] = new int[]{5, 46};
        dates[11] = new int[]{5, 46};
        dates[12] = new int[]{5, 46};
        dates[13] = new int[]{5, 46};
        dates[14] = new int[]{5, 46};

        dates[15] = new int[]{3, 47};
        dates[16] = new int[]{3, 47};
        dates[17] = new int[]{3, 47};
        dates[18] = new int[]{3, 47};
        dates[19] = new int[]{3, 47};

        dates[20] = new int[]{5, 64};
        dates[21] = new int[]{5, 64};
        dates[22] = new int[]{5, 64};
        dates[23] = new int[]{5, 64};
        dates[24] = new int[]{5, 64};

        dates[25] = new int[]{3, 65};
        dates[26] = new int[]{3, 65};
        dates[27] = new int[]{3, 65};
        dates[28] = new int[]{3, 65};
        dates[29] = new int[]{3, 65};

        dates[30] = new int[]{7, 74};
        dates[31] = new int[]{7, 74};
        dates[32] = new int[]{7, 74};
        dates[33] = new int[]{7, 74};
        dates[34] = new int[]{7, 74};

        dates[35] = new int[]{5, 75};
        dates[36] = new int[]{5, 75};
        dates[37] = new int[]{5, 75};
        dates[38] = new int[]{5, 75};
        dates[39] = new int[]{5, 75};

        dates[40] = new int[]{5, 87};
        dates[41] = new int[]{5, 87};
        dates[42] = new int[]{5, 87};
        dates[43] = new int[]{5, 87};
        dates[44] = new int[]{5, 87};

        dates[45] = new int[]{3, 88};
        dates[46] = new int[]{3, 88};
        dates[47] = new int[]{3, 88};
        dates[48] = new int[]{3, 88};
        dates[49] = new int[]{3, 88};

        dates[50] = new int[]{5, 92};
        dates[51] = new int[]{5, 92};
        dates[52] = new int[]{5, 92};
        dates[53] = new int[]{5, 92};
        dates[54] = new int[]{5, 92};

        dates[55] = new int[]{3, 93};
        dates[56] = new int[]{3, 93};
        dates[57] = new int[]{3, 93};
        dates[58] = new int[]{3, 93};
        dates[59] = new int[]{3, 93};

        dates[60] = new int[]{5, 97};
        dates[61] = new int[]{5, 97};
        dates[62] = new int[]{5, 97};
        dates[63] = new int[]{5, 97};
        dates[64] = new int[]{5, 97};

        dates[65] = new int[]{3, 98};
        dates[66] = new int[]{3, 98};
        dates[67] = new int[]{3, 98};
        dates[68] = new int[]{3, 98};
        dates[69] = new int[]{3, 98};

        dates[70] = new int[]{5, 108};
        dates[71] = new int[]{5, 108};
        dates[72] = new int[]{5, 108};
        dates[73] = new int[]{5, 108};
        dates[74] = new int[]{5, 108};

        dates[75] = new int[]{3, 109};
        dates[76] = new int[]{3, 109};
        dates[77] = new int[]{3, 109};
        dates[78] = new int[]{3, 109};
        dates[79] = new int[]{3, 109};

        dates[80] = new int[]{5, 116};
        dates[81] = new int[]{5, 116};
        dates[82] = new int[]{5, 116};
        dates[83] = new int[]{5, 116};
        dates[84] = new int[]{5, 116};

        dates[85] = new int[]{3, 117};
        dates[86] = new int[]{3, 117};
        dates[87] = new int[]{3, 117};
        dates[88] = new int[]{3, 117};
        dates[89] = new int[]{3, 117};

        // Match m of week r reads dates[r * 5 + m]. For example, r = 3 and m = 2 give index 17,
        // which is {3, 47}. This applies to both branches, including the preset 2020 weeks.
        for (int r = 0; r < weeks.size(); r++) {
            for(int m = 0; m < weeks.get(r).getMatches().size(); m++) {
                Match match = weeks.get(r).getMatches().get(m);
                match.setDayWeekAndYear(dates[r * 5 + m][0], dates[r * 5 + m][1], year);
                weeks.get(r).getMatches().get(m).setVenue(
                        weeks.get(r).getMatches().get(m).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(r).getMatches().get(m).getAwayTeam())
                );
            }
        }

        return weeks;
    }

    /**
     * Takes the first four teams of the group order and stores them in userData as the qualified
     * teams. getOrder(null) is called again on each pass, so the order must not change between
     * passes, and it must hold at least four entries.
     */
    public void qualifyTeams(UserData userData) {

        List<Team> teams = new ArrayList<>();

        for(int i = 0; i < 4; i++) {
            teams.add(groupPhase.get(0).getOrder(null).get(i).getTeam());
        }

        userData.setSouthAmericaWCQualifiedTeams(teams);

    }

    /**
     * Index 4 is the fifth place in the same group order used by qualifyTeams.
     */
    public Team getTeamForPlayoff() {
        return groupPhase.get(0).getOrder(null).get(4).getTeam();
    }

    @Override
    public List<Match> getTodayMatches(Time today) {
        List<Match> matches = new ArrayList<>();
        for(Group g : groupPhase) {
            matches.addAll(g.getTodayMatches(today));
        }
        return matches;
    }

    @Override
    public List<Match> getMatches(List<String> period, Team team) {
        List<Match> matches = new ArrayList<>();
        for(Group g : groupPhase) {
            matches.addAll(g.getMatches(period, team));
        }
        return matches;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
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


}
