/*
 * Runs an African World Cup qualifying competition: two two-legged knockout rounds, then five
 * four-team groups whose winners are handed on to the user data. draw sorts the entrants by
 * ranking points, pairs the lowest-ranked into the first round and sets aside the next tier in
 * pot1. initSecoundRound joins the first-round winners with pot1 to make twenty ties, and
 * initGroupPhase seeds the twenty second-round winners into four pots and five groups. All four
 * knockout weeks are appended to knockoutPhase0, and later methods read them by fixed index, so
 * these methods must run in that order. For year 2015 the knockout pairings, and for year 2016 the
 * groups and their fixtures, are fixed by country code instead of drawn.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.Rule;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Draw;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Builds all of its own fixtures and answers the Competition queries from two containers:
 * knockoutPhase0 for the knockout weeks and groupPhase1 for the groups. Every other phase getter
 * returns null, and its has-flag returns false.
 */
public class WorldCupQAfrica2016 extends Competition {

    /**
     * Set by draw when the host country is among the entrants. It shrinks the first round from 28
     * countries to 26 and grows pot1 from 26 to 27.
     */
    boolean africanHost;
    /**
     * The host passed to draw, kept only so initGroupPhase can put it on the Draw it returns.
     */
    Country worldCupHost;
    /**
     * Knockout weeks in append order. Indexes 0 and 1 are the first round's two legs, added by
     * draw; indexes 2 and 3 are the second round's legs, added by initSecoundRound. The play
     * methods, initSecoundRound and initGroupPhase all read these positions directly.
     */
    List<Week> knockoutPhase0 = new ArrayList<>();
    /**
     * Filled by initSchedule with groups A to E in that order. That order is also the order of the
     * winners passed on by qualifyTeams.
     */
    List<Group> groupPhase1 = new ArrayList<>();
    /**
     * Countries that skip the first round. draw fills it, and initSecoundRound merges it with the
     * first-round winners.
     */
    List<Country> pot1 = new ArrayList<>();
    /**
     * Copy of every entrant, host included, so that methods called after draw can still look teams
     * up by country code.
     */
    List<Country> allCountries = new ArrayList<>();

    /**
     * Sets only the identity fields; the competition has no weeks or groups until draw runs.
     */
    public WorldCupQAfrica2016(int year) {
        this.type = CompetitionType.WORLD_CUP_QUALIFICATION;
        this.id = "WC_QUALIFICATION_AFRICA";
        this.year = year;
    }

    /**
     * Scans the list in order and returns the national team of the first country whose code equals
     * the argument, or null when no code matches.
     */
    Team getNationalTeam(String code, List<Country> countries) {
        for (Country country : countries)
            if (country.getCode().equals(code)) return country.getNationalTeam();
        return null;
    }

    /**
     * Same lookup over an array of teams, matching on each team's country code. The fixed 2016
     * fixtures use it so that each local label binds to the right team whatever its slot in the
     * group row.
     */
    Team getNationalTeam(String code, Team[] teams) {
        for (Team team : teams)
            if (team.getCountry().getCode().equals(code))      return team;
        return null;
    }

    /**
     * Sorts the entrants, builds both legs of the first round into knockoutPhase0 and fills pot1.
     * When countries includes host, the host is kept in allCountries but taken out of the working
     * copy.
     */
    public void draw(List<Country> countries, Country host) {

        worldCupHost = host;
        // Working copy that draw consumes from its end. The caller's list is only read, never
        // changed.
        List<Country> sortedCountries = new ArrayList<>();
        sortedCountries.addAll(countries);
        allCountries.addAll(countries);

        //determine african host
        africanHost = false;
        // contains and remove use Country equality. A host outside the list leaves africanHost
        // false and every entrant in play.
        if (sortedCountries.contains(host)) {
            africanHost = true;
            // Taking the host out of the working copy keeps it out of both pot0 and pot1, which is
            // why both pot sizes change when it is present.
            sortedCountries.remove(host);
        }

        //coutries sorting
        Collections.sort(sortedCountries, new Comparator() {
            // Sorts by ranking points in descending order: a country with 500 points comes before
            // one with 300. Equal points return 0, and since Collections.sort is stable, tied
            // countries keep their original relative order.
            public int compare(Object o1, Object o2) {
                Country p1 = (Country) o1;
                Country p2 = (Country) o2;
                if (p1.getRankingPoints() > p2.getRankingPoints()) return -1;
                else if (p1.getRankingPoints() < p2.getRankingPoints()) return 1;
                else return 0;
            }
        });

        //determine pot 0 - first round
        List<Country> pot0 = new ArrayList<>();
        // Number of lowest-ranked countries that play the first round. 28 gives 14 ties; an
        // entrant host lowers it to 26, which gives 13 ties.
        int size = 28;
        if (africanHost) size = 26;

        for (int i = 0; i < size; i++) {
            // Always takes the last element, which after the descending sort is the country with
            // the fewest points left. pot0 therefore ends up with the bottom size countries.
            pot0.add(sortedCountries.get(sortedCountries.size() - 1));
            sortedCountries.remove(sortedCountries.get(sortedCountries.size() - 1));
        }
        // Shuffling removes the rank order inside pot0, so the pairings below are random among the
        // bottom countries.
        Collections.shuffle(pot0);
        // Pairs position i with position i + matches. With size 28, index 0 meets index 14 and
        // index 13 meets index 27.
        int matches = size / 2;
        // One row per tie, holding the two values passed to setDayWeekAndYear. The scheduling loop
        // indexes it by match position, so it needs a row for every match added to the week.
        int[][] days = new int[matches][2];
        for(int i=0;i<matches;i++) days[i]=new int[]{1,40};
        Week firstRound1 = new Week("firstRound1");
        // The FIRST_LEG and SECOND_LEG rules mark the two legs of a tie. initSecoundRound passes
        // the second leg's rule to getAdvancedTeam.
        firstRound1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        // For 2015 the thirteen ties are fixed by country code, looked up in countries. Their
        // order must match the score slots written by playFirstRound2015 and the reversed ties in
        // firstRound2.
        if(this.year==2015) {
            firstRound1.getMatches().add(new Match(getNationalTeam("SOM",countries), getNationalTeam("NIG",countries), this));
            firstRound1.getMatches().add(new Match(getNationalTeam("SSD",countries), getNationalTeam("MTN",countries), this));
            firstRound1.getMatches().add(new Match(getNationalTeam("GAM",countries), getNationalTeam("NAM",countries), this));
            firstRound1.getMatches().add(new Match(getNationalTeam("STP",countries), getNationalTeam("ETH",countries), this));
            firstRound1.getMatches().add(new Match(getNationalTeam("CHA",countries), getNationalTeam("SLE",countries), this));
            firstRound1.getMatches().add(new Match(getNationalTeam("COM",countries), getNationalTeam("LES",countries), this));
            firstRound1.getMatches().add(new Match(getNationalTeam("DJI",countries), getNationalTeam("SWZ",countries), this));
            firstRound1.getMatches().add(new Match(getNationalTeam("ERI",countries), getNationalTeam("BOT",countries), this));
            firstRound1.getMatches().add(new Match(getNationalTeam("SEY",countries), getNationalTeam("BDI",countries), this));
            firstRound1.getMatches().add(new Match(getNationalTeam("LBR",countries), getNationalTeam("GNB",countries), this));
            firstRound1.getMatches().add(new Match(getNationalTeam("CTA",countries), getNationalTeam("MAD",countries), this));
            firstRound1.getMatches().add(new Match(getNationalTeam("MRI",countries), getNationalTeam("KEN",countries), this));
            firstRound1.getMatches().add(new Match(getNationalTeam("TAN",countries), getNationalTeam("MWI",countries), this));
        } else {
            // pot0 is read only in this branch, so in 2015 the shuffle above has no effect on the
            // fixtures.
            for (int i = 0; i < matches; i++)
                firstRound1.getMatches().add(new Match(pot0.get(i).getNationalTeam(), pot0.get(i + matches).getNationalTeam(), this)); //random match

        }

        // Gives every match the same values from days. The venue comes from the home team's
        // country, which is also told the away team through getStadiumForQualifierMatch.
        for (int i = 0; i < firstRound1.getMatches().size(); i++) {
            firstRound1.getMatches().get(i).setDayWeekAndYear(days[i][0], (byte) days[i][1], this.year);
            firstRound1.getMatches().get(i).setVenue(firstRound1.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(firstRound1.getMatches().get(i).getAwayTeam()));
        }
        // Appended first, so this leg is index 0 of knockoutPhase0.
        knockoutPhase0.add(firstRound1);
        // Replaces every row with the second-leg values. days is reused because the number of ties
        // has not changed.
        for(int i=0;i<matches;i++) days[i]=new int[]{4,41};

        Week firstRound2 = new Week("firstRound2");
        firstRound2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        // Each fixed return match swaps home and away of the first-leg tie at the same index, so
        // slot i of both weeks is one tie.
        if(this.year==2015) {
            firstRound2.getMatches().add(new Match(getNationalTeam("NIG",countries), getNationalTeam("SOM",countries), this));
            firstRound2.getMatches().add(new Match(getNationalTeam("MTN",countries), getNationalTeam("SSD",countries), this));
            firstRound2.getMatches().add(new Match(getNationalTeam("NAM",countries), getNationalTeam("GAM",countries), this));
            firstRound2.getMatches().add(new Match(getNationalTeam("ETH",countries), getNationalTeam("STP",countries), this));
            firstRound2.getMatches().add(new Match(getNationalTeam("SLE",countries), getNationalTeam("CHA",countries), this));
            firstRound2.getMatches().add(new Match(getNationalTeam("LES",countries), getNationalTeam("COM",countries), this));
            firstRound2.getMatches().add(new Match(getNationalTeam("SWZ",countries), getNationalTeam("DJI",countries), this));
            firstRound2.getMatches().add(new Match(getNationalTeam("BOT",countries), getNationalTeam("ERI",countries), this));
            firstRound2.getMatches().add(new Match(getNationalTeam("BDI",countries), getNationalTeam("SEY",countries), this));
            firstRound2.getMatches().add(new Match(getNationalTeam("GNB",countries), getNationalTeam("LBR",countries), this));
            firstRound2.getMatches().add(new Match(getNationalTeam("MAD",countries), getNationalTeam("CTA",countries), this));
            firstRound2.getMatches().add(new Match(getNationalTeam("KEN",countries), getNationalTeam("MRI",countries), this));
            firstRound2.getMatches().add(new Match(getNationalTeam("MWI",countries), getNationalTeam("TAN",countries), this));
        } else {
            // Swapping the index order reverses the venues: the pot0 country at i + matches hosts
            // the one at i.
            for (int i = 0; i < matches; i++)
                firstRound2.getMatches().add(new Match(pot0.get(i + matches).getNationalTeam(), pot0.get(i).getNationalTeam(), this)); //random match

        }

        // Same dating and venue rule as for the first leg.
        for (int i = 0; i < firstRound2.getMatches().size(); i++) {
            firstRound2.getMatches().get(i).setDayWeekAndYear(days[i][0], (byte) days[i][1], this.year);
            firstRound2.getMatches().get(i).setVenue(firstRound2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(firstRound2.getMatches().get(i).getAwayTeam()));
        }

        // Index 1. initSecoundRound reads its winners from here.
        knockoutPhase0.add(firstRound2);

        //determine pot 1 - second round

        size = 26;
        // pot1 takes the next tier up: 26 countries normally and 27 with an entrant host.
        // First-round winners plus pot1 then come to 14 + 26 or 13 + 27, forty either way.
        if (africanHost) size = 27;

        // Again taken from the end of the working copy, so pot1 holds the countries ranked just
        // above those in pot0.
        for (int i = 0; i < size; i++) {
            pot1.add(sortedCountries.get(sortedCountries.size() - 1));
            sortedCountries.remove(sortedCountries.get(sortedCountries.size() - 1));
        }

    }

    /**
     * Writes fixed scores into the first-round legs by match position, home goals before away
     * goals. The positions follow the 2015 fixture order in draw, so this must run after draw for
     * year 2015, when each leg holds thirteen matches. For example, slot 0 of the first leg gets 0
     * for the home side and 2 for the away side.
     */
    public void playFirstRound2015() {
        //first round 1
        this.knockoutPhase0.get(0).getMatches().get(0).setHomeResult((byte) 0);
        knockoutPhase0.get(0).getMatches().get(0).setAwayResult((byte) 2);
        knockoutPhase0.get(0).getMatches().get(1).setHomeResult((byte) 1);
        knockoutPhase0.get(0).getMatches().get(1).setAwayResult((byte) 1);
        knockoutPhase0.get(0).getMatches().get(2).setHomeResult((byte) 1);
        knockoutPhase0.get(0).getMatches().get(2).setAwayResult((byte) 1);
        knockoutPhase0.get(0).getMatches().get(3).setHomeResult((byte) 1);
        knockoutPhase0.get(0).getMatches().get(3).setAwayResult((byte) 0);
        knockoutPhase0.get(0).getMatches().get(4).setHomeResult((byte) 1);
        knockoutPhase0.get(0).getMatches().get(4).setAwayResult((byte) 0);
        knockoutPhase0.get(0).getMatches().get(5).setHomeResult((byte) 0);
        knockoutPhase0.get(0).getMatches().get(5).setAwayResult((byte) 0);
        knockoutPhase0.get(0).getMatches().get(6).setHomeResult((byte) 0);
        knockoutPhase0.get(0).getMatches().get(6).setAwayResult((byte) 6);
        knockoutPhase0.get(0).getMatches().get(7).setHomeResult((byte) 0);
        knockoutPhase0.get(0).getMatches().get(7).setAwayResult((byte) 2);
        knockoutPhase0.get(0).getMatches().get(8).setHomeResult((byte) 0);
        knockoutPhase0.get(0).getMatches().get(8).setAwayResult((byte) 1);
        knockoutPhase0.get(0).getMatches().get(9).setHomeResult((byte) 1);
        knockoutPhase0.get(0).getMatches().get(9).setAwayResult((byte) 1);
        knockoutPhase0.get(0).getMatches().get(10).setHomeResult((byte) 0);
        knockoutPhase0.get(0).getMatches().get(10).setAwayResult((byte) 3);
        knockoutPhase0.get(0).getMatches().get(11).setHomeResult((byte) 2);
        knockoutPhase0.get(0).getMatches().get(11).setAwayResult((byte) 5);
        knockoutPhase0.get(0).getMatches().get(12).setHomeResult((byte) 2);
        knockoutPhase0.get(0).getMatches().get(12).setAwayResult((byte) 0);
        // 13 matches

        //first round 2
        knockoutPhase0.get(1).getMatches().get(0).setHomeResult((byte) 4);
        // Second-leg scores use the same slot order, so slot i here is the return match of slot i
        // in the first leg.
        knockoutPhase0.get(1).getMatches().get(0).setAwayResult((byte) 0);
        knockoutPhase0.get(1).getMatches().get(1).setHomeResult((byte) 4);
        knockoutPhase0.get(1).getMatches().get(1).setAwayResult((byte) 0);
        knockoutPhase0.get(1).getMatches().get(2).setHomeResult((byte) 2);
        knockoutPhase0.get(1).getMatches().get(2).setAwayResult((byte) 1);
        knockoutPhase0.get(1).getMatches().get(3).setHomeResult((byte) 3);
        knockoutPhase0.get(1).getMatches().get(3).setAwayResult((byte) 0);
        knockoutPhase0.get(1).getMatches().get(4).setHomeResult((byte) 2);
        knockoutPhase0.get(1).getMatches().get(4).setAwayResult((byte) 1);
        knockoutPhase0.get(1).getMatches().get(5).setHomeResult((byte) 1);
        knockoutPhase0.get(1).getMatches().get(5).setAwayResult((byte) 1);
        knockoutPhase0.get(1).getMatches().get(6).setHomeResult((byte) 2);
        knockoutPhase0.get(1).getMatches().get(6).setAwayResult((byte) 1);
        knockoutPhase0.get(1).getMatches().get(7).setHomeResult((byte) 3);
        knockoutPhase0.get(1).getMatches().get(7).setAwayResult((byte) 1);
        knockoutPhase0.get(1).getMatches().get(8).setHomeResult((byte) 2);
        knockoutPhase0.get(1).getMatches().get(8).setAwayResult((byte) 0);
        knockoutPhase0.get(1).getMatches().get(9).setHomeResult((byte) 1);
        knockoutPhase0.get(1).getMatches().get(9).setAwayResult((byte) 3);
        knockoutPhase0.get(1).getMatches().get(10).setHomeResult((byte) 2);
        knockoutPhase0.get(1).getMatches().get(10).setAwayResult((byte) 2);
        knockoutPhase0.get(1).getMatches().get(11).setHomeResult((byte) 0);
        knockoutPhase0.get(1).getMatches().get(11).setAwayResult((byte) 0);
        knockoutPhase0.get(1).getMatches().get(12).setHomeResult((byte) 1);
        knockoutPhase0.get(1).getMatches().get(12).setAwayResult((byte) 0);
    }

    /**
     * Writes fixed scores into knockoutPhase0 indexes 2 and 3, which exist only after
     * initSecoundRound. Its twenty slots per leg follow the 2015 fixture order built there.
     */
    public void playSecondRound2015() {

        //second round 1
        this.knockoutPhase0.get(2).getMatches().get(0).setHomeResult((byte) 0);
        knockoutPhase0.get(2).getMatches().get(0).setAwayResult((byte) 3);
        knockoutPhase0.get(2).getMatches().get(1).setHomeResult((byte) 1);
        knockoutPhase0.get(2).getMatches().get(1).setAwayResult((byte) 2);
        knockoutPhase0.get(2).getMatches().get(2).setHomeResult((byte) 0);
        knockoutPhase0.get(2).getMatches().get(2).setAwayResult((byte) 1);
        knockoutPhase0.get(2).getMatches().get(3).setHomeResult((byte) 3);
        knockoutPhase0.get(2).getMatches().get(3).setAwayResult((byte) 4);
        knockoutPhase0.get(2).getMatches().get(4).setHomeResult((byte) 1);
        knockoutPhase0.get(2).getMatches().get(4).setAwayResult((byte) 0);
        knockoutPhase0.get(2).getMatches().get(5).setHomeResult((byte) 0);
        knockoutPhase0.get(2).getMatches().get(5).setAwayResult((byte) 0);
        knockoutPhase0.get(2).getMatches().get(6).setHomeResult((byte) 0);
        knockoutPhase0.get(2).getMatches().get(6).setAwayResult((byte) 0);
        knockoutPhase0.get(2).getMatches().get(7).setHomeResult((byte) 2);
        knockoutPhase0.get(2).getMatches().get(7).setAwayResult((byte) 1);
        knockoutPhase0.get(2).getMatches().get(8).setHomeResult((byte) 2);
        knockoutPhase0.get(2).getMatches().get(8).setAwayResult((byte) 3);
        knockoutPhase0.get(2).getMatches().get(9).setHomeResult((byte) 0);
        knockoutPhase0.get(2).getMatches().get(9).setAwayResult((byte) 1);
        knockoutPhase0.get(2).getMatches().get(10).setHomeResult((byte) 2);
        knockoutPhase0.get(2).getMatches().get(10).setAwayResult((byte) 2);
        knockoutPhase0.get(2).getMatches().get(11).setHomeResult((byte) 1);
        knockoutPhase0.get(2).getMatches().get(11).setAwayResult((byte) 0);
        knockoutPhase0.get(2).getMatches().get(12).setHomeResult((byte) 2);
        knockoutPhase0.get(2).getMatches().get(12).setAwayResult((byte) 2);
        knockoutPhase0.get(2).getMatches().get(13).setHomeResult((byte) 0);
        knockoutPhase0.get(2).getMatches().get(13).setAwayResult((byte) 1);
        knockoutPhase0.get(2).getMatches().get(14).setHomeResult((byte) 1);
        knockoutPhase0.get(2).getMatches().get(14).setAwayResult((byte) 0);
        knockoutPhase0.get(2).getMatches().get(15).setHomeResult((byte) 2);
        knockoutPhase0.get(2).getMatches().get(15).setAwayResult((byte) 0);
        knockoutPhase0.get(2).getMatches().get(16).setHomeResult((byte) 1);
        knockoutPhase0.get(2).getMatches().get(16).setAwayResult((byte) 0);
        knockoutPhase0.get(2).getMatches().get(17).setHomeResult((byte) 2);
        knockoutPhase0.get(2).getMatches().get(17).setAwayResult((byte) 1);
        knockoutPhase0.get(2).getMatches().get(18).setHomeResult((byte) 0);
        knockoutPhase0.get(2).getMatches().get(18).setAwayResult((byte) 1);
        knockoutPhase0.get(2).getMatches().get(19).setHomeResult((byte) 1);
        knockoutPhase0.get(2).getMatches().get(19).setAwayResult((byte) 3);

        //second round 2
        knockoutPhase0.get(3).getMatches().get(0).setHomeResult((byte) 0);
        // Return-leg scores. Slot i is the reverse fixture of first-leg slot i.
        knockoutPhase0.get(3).getMatches().get(0).setAwayResult((byte) 0);
        knockoutPhase0.get(3).getMatches().get(1).setHomeResult((byte) 2);
        knockoutPhase0.get(3).getMatches().get(1).setAwayResult((byte) 1);
        knockoutPhase0.get(3).getMatches().get(2).setHomeResult((byte) 2);
        knockoutPhase0.get(3).getMatches().get(2).setAwayResult((byte) 0);
        knockoutPhase0.get(3).getMatches().get(3).setHomeResult((byte) 2);
        knockoutPhase0.get(3).getMatches().get(3).setAwayResult((byte) 1);
        knockoutPhase0.get(3).getMatches().get(4).setHomeResult((byte) 4);
        knockoutPhase0.get(3).getMatches().get(4).setAwayResult((byte) 0);
        knockoutPhase0.get(3).getMatches().get(5).setHomeResult((byte) 2);
        knockoutPhase0.get(3).getMatches().get(5).setAwayResult((byte) 0);
        knockoutPhase0.get(3).getMatches().get(6).setHomeResult((byte) 2);
        knockoutPhase0.get(3).getMatches().get(6).setAwayResult((byte) 0);
        knockoutPhase0.get(3).getMatches().get(7).setHomeResult((byte) 2);
        knockoutPhase0.get(3).getMatches().get(7).setAwayResult((byte) 0);
        knockoutPhase0.get(3).getMatches().get(8).setHomeResult((byte) 3);
        knockoutPhase0.get(3).getMatches().get(8).setAwayResult((byte) 0);
        knockoutPhase0.get(3).getMatches().get(9).setHomeResult((byte) 3);
        knockoutPhase0.get(3).getMatches().get(9).setAwayResult((byte) 0);
        knockoutPhase0.get(3).getMatches().get(10).setHomeResult((byte) 3);
        knockoutPhase0.get(3).getMatches().get(10).setAwayResult((byte) 0);
        knockoutPhase0.get(3).getMatches().get(11).setHomeResult((byte) 2);
        knockoutPhase0.get(3).getMatches().get(11).setAwayResult((byte) 0);
        knockoutPhase0.get(3).getMatches().get(12).setHomeResult((byte) 7);
        knockoutPhase0.get(3).getMatches().get(12).setAwayResult((byte) 0);
        knockoutPhase0.get(3).getMatches().get(13).setHomeResult((byte) 2);
        knockoutPhase0.get(3).getMatches().get(13).setAwayResult((byte) 0);
        knockoutPhase0.get(3).getMatches().get(14).setHomeResult((byte) 1);
        knockoutPhase0.get(3).getMatches().get(14).setAwayResult((byte) 3);
        knockoutPhase0.get(3).getMatches().get(15).setHomeResult((byte) 1);
        knockoutPhase0.get(3).getMatches().get(15).setAwayResult((byte) 0);
        knockoutPhase0.get(3).getMatches().get(16).setHomeResult((byte) 1);
        knockoutPhase0.get(3).getMatches().get(16).setAwayResult((byte) 0);
        knockoutPhase0.get(3).getMatches().get(17).setHomeResult((byte) 2);
        knockoutPhase0.get(3).getMatches().get(17).setAwayResult((byte) 0);
        knockoutPhase0.get(3).getMatches().get(18).setHomeResult((byte) 3);
        knockoutPhase0.get(3).getMatches().get(18).setAwayResult((byte) 0);
        knockoutPhase0.get(3).getMatches().get(19).setHomeResult((byte) 1);
        knockoutPhase0.get(3).getMatches().get(19).setAwayResult((byte) 0);
    }

    /**
     * Builds the second round. The first round's advancing sides and pot1 are sorted together; the
     * bottom twenty form pot2, and each pot2 country is drawn against one of the rest over two
     * legs, appended as indexes 2 and 3. Must follow draw, which fills pot1 and knockoutPhase0
     * index 1.
     */
    public void initSecoundRound() {

        List<Country> teams = new ArrayList<>();

        // Takes one advancing side per tie from the second leg, passing that week's rule to
        // getAdvancedTeam. The first-round legs therefore need their results before this runs.
        for (int i = 0; i < this.knockoutPhase0.get(1).getMatches().size(); i++) {
            teams.add(this.knockoutPhase0.get(1).getMatches().get(i).getAdvancedTeam(this.knockoutPhase0.get(1).getRule()).getCountry());
        }
        // pot1 is only read here; its contents stay as draw left them.
        for (Country country : pot1)
            teams.add(country);

        // Same descending ranking-point order as in draw.
        Collections.sort(teams, new Comparator() {
            public int compare(Object o1, Object o2) {
                Country p1 = (Country) o1;
                Country p2 = (Country) o2;
                if (p1.getRankingPoints() > p2.getRankingPoints()) return -1;
                else if (p1.getRankingPoints() < p2.getRankingPoints()) return 1;
                else return 0;
            }
        });
        List<Country> pot2 = new ArrayList<>();
        // Moves the twenty lowest-ranked countries into pot2, taking from the end. With forty
        // entrants, teams keeps the twenty highest.
        for (int i = 0; i < 20; i++) {
            pot2.add(teams.get(teams.size() - 1));
            teams.remove(teams.size() - 1);
        }
        // Both halves are shuffled, so index i pairs a random low-ranked country with a random
        // high-ranked one.
        Collections.shuffle(teams);
        Collections.shuffle(pot2);

        // Twenty rows, one per tie, all set to the same first-leg values.
        int[][] days = new int[20][2];
        for(int i=0;i<20;i++) days[i]=new int[]{7,46};
        Week secondRound1 = new Week("secondRound1");
        secondRound1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        // For 2015 the twenty ties are fixed by country code, looked up in allCountries, the
        // entrant copy saved by draw. The slot order matches the scores in playSecondRound2015.
        if(this.year==2015) {
            secondRound1.getMatches().add(new Match(getNationalTeam("NIG",allCountries), getNationalTeam("CMR",allCountries), this));
            secondRound1.getMatches().add(new Match(getNationalTeam("MTN",allCountries), getNationalTeam("TUN",allCountries), this));
            secondRound1.getMatches().add(new Match(getNationalTeam("NAM",allCountries), getNationalTeam("GUI",allCountries), this));
            secondRound1.getMatches().add(new Match(getNationalTeam("ETH",allCountries), getNationalTeam("CGO",allCountries), this));
            secondRound1.getMatches().add(new Match(getNationalTeam("CHA",allCountries), getNationalTeam("EGY",allCountries), this));
            secondRound1.getMatches().add(new Match(getNationalTeam("COM",allCountries), getNationalTeam("GHA",allCountries), this));
            secondRound1.getMatches().add(new Match(getNationalTeam("SWZ",allCountries), getNationalTeam("NGA",allCountries), this));
            secondRound1.getMatches().add(new Match(getNationalTeam("BOT",allCountries), getNationalTeam("MLI",allCountries), this));
            secondRound1.getMatches().add(new Match(getNationalTeam("BDI",allCountries), getNationalTeam("COD",allCountries), this));
            secondRound1.getMatches().add(new Match(getNationalTeam("LBR",allCountries), getNationalTeam("CIV",allCountries), this));
            secondRound1.getMatches().add(new Match(getNationalTeam("MAD",allCountries), getNationalTeam("SEN",allCountries), this));
            secondRound1.getMatches().add(new Match(getNationalTeam("KEN",allCountries), getNationalTeam("CPV",allCountries), this));
            secondRound1.getMatches().add(new Match(getNationalTeam("TAN",allCountries), getNationalTeam("ALG",allCountries), this));
            secondRound1.getMatches().add(new Match(getNationalTeam("SDN",allCountries), getNationalTeam("ZAM",allCountries), this));
            secondRound1.getMatches().add(new Match(getNationalTeam("LBY",allCountries), getNationalTeam("RWA",allCountries), this));
            secondRound1.getMatches().add(new Match(getNationalTeam("MAR",allCountries), getNationalTeam("EQG",allCountries), this));
            secondRound1.getMatches().add(new Match(getNationalTeam("MOZ",allCountries), getNationalTeam("GAB",allCountries), this));
            secondRound1.getMatches().add(new Match(getNationalTeam("BEN",allCountries), getNationalTeam("BFA",allCountries), this));
            secondRound1.getMatches().add(new Match(getNationalTeam("TOG",allCountries), getNationalTeam("UGA",allCountries), this));
            secondRound1.getMatches().add(new Match(getNationalTeam("ANG",allCountries), getNationalTeam("RSA",allCountries), this));
        } else {
            // The pot2 country hosts the first leg; the higher-ranked country hosts the second.
            for (int i = 0; i < 20; i++)
                secondRound1.getMatches().add(new Match(pot2.get(i).getNationalTeam(), teams.get(i).getNationalTeam(), this)); //random match

        }

        // Same dating and venue rule as the first round.
        for (int i = 0; i < secondRound1.getMatches().size(); i++) {
            secondRound1.getMatches().get(i).setDayWeekAndYear(days[i][0], (byte) days[i][1], this.year);
            secondRound1.getMatches().get(i).setVenue(secondRound1.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(secondRound1.getMatches().get(i).getAwayTeam()));
        }

        // Index 2 of knockoutPhase0.
        this.knockoutPhase0.add(secondRound1);
        // Second-leg values replace every row.
        for(int i=0;i<20;i++) days[i]=new int[]{4,47};

        Week secondRound2 = new Week("secondRound2");
        secondRound2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);

        // Fixed return ties reverse the first-leg tie at the same slot.
        if(this.year==2015) {
            secondRound2.getMatches().add(new Match(getNationalTeam("CMR",allCountries), getNationalTeam("NIG",allCountries), this));
            secondRound2.getMatches().add(new Match(getNationalTeam("TUN",allCountries), getNationalTeam("MTN",allCountries), this));
            secondRound2.getMatches().add(new Match(getNationalTeam("GUI",allCountries), getNationalTeam("NAM",allCountries), this));
            secondRound2.getMatches().add(new Match(getNationalTeam("CGO",allCountries), getNationalTeam("ETH",allCountries), this));
            secondRound2.getMatches().add(new Match(getNationalTeam("EGY",allCountries), getNationalTeam("CHA",allCountries), this));
            secondRound2.getMatches().add(new Match(getNationalTeam("GHA",allCountries), getNationalTeam("COM",allCountries), this));
            secondRound2.getMatches().add(new Match(getNationalTeam("NGA",allCountries), getNationalTeam("SWZ",allCountries), this));
            secondRound2.getMatches().add(new Match(getNationalTeam("MLI",allCountries), getNationalTeam("BOT",allCountries), this));
            secondRound2.getMatches().add(new Match(getNationalTeam("COD",allCountries), getNationalTeam("BDI",allCountries), this));
            secondRound2.getMatches().add(new Match(getNationalTeam("CIV",allCountries), getNationalTeam("LBR",allCountries), this));
            secondRound2.getMatches().add(new Match(getNationalTeam("SEN",allCountries), getNationalTeam("MAD",allCountries), this));
            secondRound2.getMatches().add(new Match(getNationalTeam("CPV",allCountries), getNationalTeam("KEN",allCountries), this));
            secondRound2.getMatches().add(new Match(getNationalTeam("ALG",allCountries), getNationalTeam("TAN",allCountries), this));
            secondRound2.getMatches().add(new Match(getNationalTeam("ZAM",allCountries), getNationalTeam("SDN",allCountries), this));
            secondRound2.getMatches().add(new Match(getNationalTeam("RWA",allCountries), getNationalTeam("LBY",allCountries), this));
            secondRound2.getMatches().add(new Match(getNationalTeam("EQG",allCountries), getNationalTeam("MAR",allCountries), this));
            secondRound2.getMatches().add(new Match(getNationalTeam("GAB",allCountries), getNationalTeam("MOZ",allCountries), this));
            secondRound2.getMatches().add(new Match(getNationalTeam("BFA",allCountries), getNationalTeam("BEN",allCountries), this));
            secondRound2.getMatches().add(new Match(getNationalTeam("UGA",allCountries), getNationalTeam("TOG",allCountries), this));
            secondRound2.getMatches().add(new Match(getNationalTeam("RSA",allCountries), getNationalTeam("ANG",allCountries), this));
        } else {
            for (int i = 0; i < 20; i++)
                secondRound2.getMatches().add(new Match(teams.get(i).getNationalTeam(), pot2.get(i).getNationalTeam(), this)); //random match

        }

        for (int i = 0; i < secondRound2.getMatches().size(); i++) {
            secondRound2.getMatches().get(i).setDayWeekAndYear(days[i][0], (byte) days[i][1], this.year);
            secondRound2.getMatches().get(i).setVenue(secondRound2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(secondRound2.getMatches().get(i).getAwayTeam()));
        }

        // Index 3. initGroupPhase reads its winners from here.
        this.knockoutPhase0.add(secondRound2);
    }

    /**
     * Seeds the second-round winners into four ranked pots, fills five groups of four and builds
     * their schedules through initSchedule. It returns a Draw carrying the pots, the groups, the
     * host and a year three after the competition's.
     */
    public Draw initGroupPhase() {

        Draw draw = new Draw();
        //shuffle pots
        List<Country> weeks = new ArrayList<>();
        // A local list of countries despite its name: the advancing side of each second-round tie,
        // taken from the second leg at index 3 with that week's rule.
        for (int i = 0; i < knockoutPhase0.get(3).getMatches().size(); i++)
            weeks.add(this.knockoutPhase0.get(3).getMatches().get(i).getAdvancedTeam(this.knockoutPhase0.get(3).getRule()).getCountry());

        // Descending by ranking points, so the first element is the top seed.
        Collections.sort(weeks, new Comparator() {
            public int compare(Object o1, Object o2) {
                Country p1 = (Country) o1;
                Country p2 = (Country) o2;
                if (p1.getRankingPoints() > p2.getRankingPoints()) return -1;
                else if (p1.getRankingPoints() < p2.getRankingPoints()) return 1;
                else return 0;
            }
        });

        List<List<Country>> pots = new ArrayList<>();
        // Four pots filled from the front, highest-ranked first. potSize is read before any
        // removal, so each pot's bound is fixed, and Math.min stops the loop from running past the
        // list. With twenty countries each pot gets five; with eighteen the last pot gets three.
        for (int i = 0; i < 4; i++) {
            pots.add(new ArrayList<>());
            int potSize = weeks.size();
            for (int j = 0; j < Math.min(5, potSize); j++) {
                pots.get(i).add(weeks.get(0));
                weeks.remove(0);
            }
            // Shuffling inside a pot keeps the seeding by pot while randomising which group each
            // country lands in.
            Collections.shuffle(pots.get(i));
        }

        //pots -> group phase
        draw.setCompetitionId("WC_QUALIFICATION_AFRICA");
        draw.setYear(year + 3);
        draw.setHost(this.worldCupHost);
        // The Draw receives the pots before the group filling below takes entries out of them.
        draw.setPots(pots);


        //store group phases to teams
        Team[][] groups = new Team[5][4];
        // For 2016 the groups are fixed by country code from allCountries instead of taken from
        // the pots. The codes must match those in the addWeeksForGroup methods, which look the
        // same teams up in each row.
        if(this.year==2016) {
            groups[0][0] = getNationalTeam("TUN",allCountries);
            groups[0][1] = getNationalTeam("COD",allCountries);
            groups[0][2] = getNationalTeam("GUI",allCountries);
            groups[0][3] = getNationalTeam("LBY",allCountries);
            groups[1][0] = getNationalTeam("NGA",allCountries);
            groups[1][1] = getNationalTeam("CMR",allCountries);
            groups[1][2] = getNationalTeam("ZAM",allCountries);
            groups[1][3] = getNationalTeam("ALG",allCountries);
            groups[2][0] = getNationalTeam("CIV",allCountries);
            groups[2][1] = getNationalTeam("MAR",allCountries);
            groups[2][2] = getNationalTeam("GAB",allCountries);
            groups[2][3] = getNationalTeam("MLI",allCountries);
            groups[3][0] = getNationalTeam("BFA",allCountries);
            groups[3][1] = getNationalTeam("RSA",allCountries);
            groups[3][2] = getNationalTeam("SEN",allCountries);
            groups[3][3] = getNationalTeam("CPV",allCountries);
            groups[4][0] = getNationalTeam("UGA",allCountries);
            groups[4][1] = getNationalTeam("EGY",allCountries);
            groups[4][2] = getNationalTeam("GHA",allCountries);
            groups[4][3] = getNationalTeam("CGO",allCountries);
        } else for (int i = 0; i < 5; i++) // create 5 groups
            for (int j = 0; j < 4; j++) {    // insert one team from each pot (4 teams)
                // Takes the head of pot j for group i, so group i gets the i-th country of every
                // shuffled pot. An empty pot leaves the cell null.
                if (!pots.get(j).isEmpty()) {
                    groups[i][j] = pots.get(j).get(0).getNationalTeam();
                    pots.get(j).remove(0);
                }
            }

        // groupPhase1 is built from these rows before the draw is returned.
        initSchedule(groups);


        draw.setGroups(groups);
        return draw;
    }

    /**
     * Appends the six fixed weeks of the first group, binding the labels A to D through country
     * codes. Each week holds two matches that cover all four teams, and over the six weeks every
     * pair meets once at each venue. For example, A hosts B in group_phase_2 and B hosts A in
     * group_phase_3. The match order within a week decides which date row getWeeksForGroupPhase
     * assigns.
     */
    void addWeeksForGroupA2016(List<Week> weeks, Team[] teams) {
        Team A = getNationalTeam("TUN",teams);
        Team B = getNationalTeam("COD",teams);
        Team C = getNationalTeam("GUI",teams);
        Team D = getNationalTeam("LBY",teams);
        Week w0 = new Week("group_phase_0");
        w0.setRule(Rule.GROUP_MATCH);

        w0.getMatches().add(new Match(B, D, this));
        w0.getMatches().add(new Match(A, C, this));
        weeks.add(w0);

        Week w1 = new Week("group_phase_1");
        w1.setRule(Rule.GROUP_MATCH);

        w1.getMatches().add(new Match(D, A, this));
        w1.getMatches().add(new Match(C, B, this));
        weeks.add(w1);

        Week w2 = new Week("group_phase_2");
        w2.setRule(Rule.GROUP_MATCH);

        w2.getMatches().add(new Match(C, D, this));
        w2.getMatches().add(new Match(A, B, this));
        weeks.add(w2);

        Week w3 = new Week("group_phase_3");
        w3.setRule(Rule.GROUP_MATCH);

        w3.getMatches().add(new Match(D, C, this));
        w3.getMatches().add(new Match(B, A, this));
        weeks.add(w3);

        Week w4 = new Week("group_phase_4");
        w4.setRule(Rule.GROUP_MATCH);

        w4.getMatches().add(new Match(C, A, this));
        w4.getMatches().add(new Match(D, B, this));
        weeks.add(w4);

        Week w5 = new Week("group_phase_5");
        w5.setRule(Rule.GROUP_MATCH);

        w5.getMatches().add(new Match(A, D, this));
        w5.getMatches().add(new Match(B, C, this));
        weeks.add(w5);


    }

    /**
     * Fixed double round robin for the second group. Its first week has C hosting A and D hosting
     * B, and each pair meets again with home and away swapped, for example A hosts B in week 2 and
     * B hosts A in week 3.
     */
    void addWeeksForGroupB2016(List<Week> weeks, Team[] teams) {
        Team A = getNationalTeam("NGA",teams);
        Team B = getNationalTeam("CMR",teams);
        Team C = getNationalTeam("ZAM",teams);
        Team D = getNationalTeam("ALG",teams);
        Week w0 = new Week("group_phase_0");
        w0.setRule(Rule.GROUP_MATCH);

        w0.getMatches().add(new Match(C, A, this));
        w0.getMatches().add(new Match(D, B, this));
        weeks.add(w0);

        Week w1 = new Week("group_phase_1");
        w1.setRule(Rule.GROUP_MATCH);

        w1.getMatches().add(new Match(B, C, this));
        w1.getMatches().add(new Match(A, D, this));
        weeks.add(w1);

        Week w2 = new Week("group_phase_2");
        w2.setRule(Rule.GROUP_MATCH);

        w2.getMatches().add(new Match(A, B, this));
        w2.getMatches().add(new Match(C, D, this));
        weeks.add(w2);

        Week w3 = new Week("group_phase_3");
        w3.setRule(Rule.GROUP_MATCH);

        w3.getMatches().add(new Match(D, C, this));
        w3.getMatches().add(new Match(B, A, this));
        weeks.add(w3);

        Week w4 = new Week("group_phase_4");
        w4.setRule(Rule.GROUP_MATCH);

        w4.getMatches().add(new Match(A, C, this));
        w4.getMatches().add(new Match(B, D, this));
        weeks.add(w4);

        Week w5 = new Week("group_phase_5");
        w5.setRule(Rule.GROUP_MATCH);

        w5.getMatches().add(new Match(C, B, this));
        w5.getMatches().add(new Match(D, A, this));
        weeks.add(w5);
    }

    /**
     * Fixed double round robin for the third group, with labels bound in the same order as the
     * group's row. Week 0 has C hosting B and A hosting D; those pairs meet again reversed in
     * weeks 4 and 1.
     */
    void addWeeksForGroupC2016(List<Week> weeks, Team[] teams) {
        Team A = getNationalTeam("CIV",teams);
        Team B = getNationalTeam("MAR",teams);
        Team C = getNationalTeam("GAB",teams);
        Team D = getNationalTeam("MLI",teams);
        Week w0 = new Week("group_phase_0");
        w0.setRule(Rule.GROUP_MATCH);

        w0.getMatches().add(new Match(C, B, this));
        w0.getMatches().add(new Match(A, D, this));
        weeks.add(w0);

        Week w1 = new Week("group_phase_1");
        w1.setRule(Rule.GROUP_MATCH);

        w1.getMatches().add(new Match(D, C, this));
        w1.getMatches().add(new Match(B, A, this));
        weeks.add(w1);

        Week w2 = new Week("group_phase_2");
        w2.setRule(Rule.GROUP_MATCH);

        w2.getMatches().add(new Match(C, A, this));
        w2.getMatches().add(new Match(B, D, this));
        weeks.add(w2);

        Week w3 = new Week("group_phase_3");
        w3.setRule(Rule.GROUP_MATCH);

        w3.getMatches().add(new Match(D, B, this));
        w3.getMatches().add(new Match(A, C, this));
        weeks.add(w3);

        Week w4 = new Week("group_phase_4");
        w4.setRule(Rule.GROUP_MATCH);

        w4.getMatches().add(new Match(B, C, this));
        w4.getMatches().add(new Match(D, A, this));
        weeks.add(w4);

        Week w5 = new Week("group_phase_5");
        w5.setRule(Rule.GROUP_MATCH);

        w5.getMatches().add(new Match(A, B, this));
        w5.getMatches().add(new Match(C, D, this));
        weeks.add(w5);
    }

    /**
     * Fixed double round robin for the fourth group. Week 0 has A hosting B and C hosting D; B
     * hosts A in week 4 and D hosts C in the same week.
     */
    void addWeeksForGroupD2016(List<Week> weeks, Team[] teams) {
        Team A = getNationalTeam("BFA",teams);
        Team B = getNationalTeam("RSA",teams);
        Team C = getNationalTeam("SEN",teams);
        Team D = getNationalTeam("CPV",teams);
        Week w0 = new Week("group_phase_0");
        w0.setRule(Rule.GROUP_MATCH);

        w0.getMatches().add(new Match(A, B, this));
        w0.getMatches().add(new Match(C, D, this));
        weeks.add(w0);

        Week w1 = new Week("group_phase_1");
        w1.setRule(Rule.GROUP_MATCH);

        w1.getMatches().add(new Match(B, C, this));
        w1.getMatches().add(new Match(D, A, this));
        weeks.add(w1);

        Week w2 = new Week("group_phase_2");
        w2.setRule(Rule.GROUP_MATCH);

        w2.getMatches().add(new Match(C, A, this));
        w2.getMatches().add(new Match(D, B, this));
        weeks.add(w2);

        Week w3 = new Week("group_phase_3");
        w3.setRule(Rule.GROUP_MATCH);

        w3.getMatches().add(new Match(B, D, this));
        w3.getMatches().add(new Match(A, C, this));
        weeks.add(w3);

        Week w4 = new Week("group_phase_4");
        w4.setRule(Rule.GROUP_MATCH);

        w4.getMatches().add(new Match(D, C, this));
        w4.getMatches().add(new Match(B, A, this));
        weeks.add(w4);

        Week w5 = new Week("group_phase_5");
        w5.setRule(Rule.GROUP_MATCH);

        w5.getMatches().add(new Match(A, D, this));
        w5.getMatches().add(new Match(C, B, this));
        weeks.add(w5);
    }

    /**
     * Fixed double round robin for the fifth group. Here C and D are bound to the codes held in
     * row slots 3 and 2. Because the lookup goes by code, the fixtures do not depend on where each
     * team sits in the row.
     */
    void addWeeksForGroupE2016(List<Week> weeks, Team[] teams) {
        Team A = getNationalTeam("UGA",teams);
        Team B = getNationalTeam("EGY",teams);
        Team C = getNationalTeam("CGO",teams);
        Team D = getNationalTeam("GHA",teams);
        Week w0 = new Week("group_phase_0");
        w0.setRule(Rule.GROUP_MATCH);

        w0.getMatches().add(new Match(D, A, this));
        w0.getMatches().add(new Match(C, B, this));
        weeks.add(w0);

        Week w1 = new Week("group_phase_1");
        w1.setRule(Rule.GROUP_MATCH);

        w1.getMatches().add(new Match(A, C, this));
        w1.getMatches().add(new Match(B, D, this));
        weeks.add(w1);

        Week w2 = new Week("group_phase_2");
        w2.setRule(Rule.GROUP_MATCH);

        w2.getMatches().add(new Match(D, C, this));
        w2.getMatches().add(new Match(A, B, this));
        weeks.add(w2);

        Week w3 = new Week("group_phase_3");
        w3.setRule(Rule.GROUP_MATCH);

        w3.getMatches().add(new Match(B, A, this));
        w3.getMatches().add(new Match(C, D, this));
        weeks.add(w3);

        Week w4 = new Week("group_phase_4");
        w4.setRule(Rule.GROUP_MATCH);

        w4.getMatches().add(new Match(B, C, this));
        w4.getMatches().add(new Match(A, D, this));
        weeks.add(w4);

        Week w5 = new Week("group_phase_5");
        w5.setRule(Rule.GROUP_MATCH);

        w5.getMatches().add(new Match(C, A, this));
        w5.getMatches().add(new Match(D, B, this));
        weeks.add(w5);
    }


    /**
     * Creates groups A to E from the five rows, each with its weeks from getWeeksForGroupPhase.
     * One For4Teams2Rounds instance is passed to every group but is read only when the year is not
     * 2016.
     */
    public void initSchedule(Team[][] groups) {

        Schedule schedule = new For4Teams2Rounds();
        // One array, passed unchanged to all five Group objects; its meaning lies in Group.
        int[] ranking = new int[]{1, 1, -1, -1, -1, -1, -1, -1};

        groupPhase1.add(new Group("A", Arrays.asList(groups[0]), this.getWeeksForGroupPhase("A", schedule, groups[0]), ranking));
        groupPhase1.add(new Group("B", Arrays.asList(groups[1]), this.getWeeksForGroupPhase("B", schedule, groups[1]), ranking));
        groupPhase1.add(new Group("C", Arrays.asList(groups[2]), this.getWeeksForGroupPhase("C", schedule, groups[2]), ranking));
        groupPhase1.add(new Group("D", Arrays.asList(groups[3]), this.getWeeksForGroupPhase("D", schedule, groups[3]), ranking));
        groupPhase1.add(new Group("E", Arrays.asList(groups[4]), this.getWeeksForGroupPhase("E", schedule, groups[4]), ranking));

    }

    /**
     * Returns the group's weeks with dates and venues set. For 2016 the fixed fixtures are used;
     * otherwise the weeks come from schedule.getSchedule(), a three-level array indexed by week,
     * then match, then 0 for the home index and 1 for the away index into teams.
     */
    List<Week> getWeeksForGroupPhase(String letter, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();

        // An unknown letter in 2016 adds no weeks, so the dating loop below does nothing and the
        // list comes back empty.
        if(this.year==2016) {
            if (letter.equals("A")) addWeeksForGroupA2016(weeks, teams);
            else if (letter.equals("B")) addWeeksForGroupB2016(weeks, teams);
            else if (letter.equals("C")) addWeeksForGroupC2016(weeks, teams);
            else if (letter.equals("D")) addWeeksForGroupD2016(weeks, teams);
            else if (letter.equals("E")) addWeeksForGroupE2016(weeks, teams);
        } else

            for (int i = 0; i < schedule.getSchedule().length; i++) {
                // Week names follow the loop index, matching the names of the fixed 2016 weeks.
                Week week = new Week("group_phase_" + i);
                week.setRule(Rule.GROUP_MATCH);
                for (int w = 0; w < schedule.getSchedule()[i].length; w++) {
                    // Schedule entries are positions in the group row, not team identities.
                    Match match = new Match(teams[schedule.getSchedule()[i][w][0]], teams[schedule.getSchedule()[i][w][1]], this);
                    week.getMatches().add(match);
                }

                weeks.add(week);
            }

        //set matches day, month and year
        int[][] dates = new int[12][2];
        // One row per match slot. The slot index is week times two plus match, which fits two
        // matches per week and at most six weeks; for example, the second match of week 3 reads
        // row 7.
        dates[0] = new int[]{7, 40};
        dates[1] = new int[]{1, 40};
        dates[2] = new int[]{7, 45};
        dates[3] = new int[]{1, 45};
        dates[4] = new int[]{7, 86};
        dates[5] = new int[]{1, 86};
        dates[6] = new int[]{7, 87};
        dates[7] = new int[]{7, 87};
        dates[8] = new int[]{7, 91};
        dates[9] = new int[]{1, 91};
        dates[10] = new int[]{7, 96};
        dates[11] = new int[]{7, 96};

        for (int i = 0; i < weeks.size(); i++)
            for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                Match match = weeks.get(i).getMatches().get(j);
                // Group matches are dated in the year after the competition year, unlike the
                // knockout legs.
                match.setDayWeekAndYear(dates[i * 2 + j][0], (byte) dates[i * 2 + j][1], this.year+1);
                // Venue rule shared with the knockout weeks: the home country's stadium for this
                // away opponent.
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }

        return weeks;
    }


    /**
     * Collects the matches for time: all group matches first, then the knockout weeks in index
     * order, with each container doing its own filtering.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> matches = new ArrayList<>();
        for (Group group : this.groupPhase1)
            matches.addAll(group.getTodayMatches(time));

        for (Week week : knockoutPhase0)
            matches.addAll(week.getTodayMatches(time));

        return matches;
    }

    /**
     * Same order as getTodayMatches, leaving the date and team filtering to each group and week.
     */
    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> matches = new ArrayList<>();
        for (Group group : this.groupPhase1)
            matches.addAll(group.getMatches(dates, team));
        for (Week week : knockoutPhase0)
            matches.addAll(week.getMatches(dates, team));
        return matches;
    }

    /**
     * Passes the first team of each group's order, five teams in order A to E, to userData. It
     * must run after initSchedule has filled groupPhase1, and it calls getOrder with null.
     */
    public void qualifyTeams(UserData userData) {

        List<Team> groupWinners = new ArrayList<>();
        for (Group group : groupPhase1)
            groupWinners.add(group.getOrder(null).get(0).getTeam());

        userData.setAfricaWCQualifiedTeams(groupWinners);
    }

    /**
     * Ignores country and returns the inherited currentWeek while it is below 6, the number of
     * weeks each fixed group has; otherwise 0.
     */
    @Override
    public int getCurrentGroupOrWeek(Country country) {
        if (this.currentWeek < 6) return this.currentWeek;
        else return 0;
    }

    /**
     * Returns the field itself, so any change a caller makes to the list changes this
     * competition's knockout weeks.
     */
    @Override
    public List<Week> getKnockoutPhase0() {
        return knockoutPhase0;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase1;
    }

    /**
     * The four phases this competition lacks return null, and their has-flags below return false,
     * so callers should check the flag first.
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
    public List<Week> getKnockoutPhase1() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }

    /**
     * True only for the two phases this class fills: group phase 1 and knockout phase 0.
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
        return true;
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
