/*
 * Builds and runs a World Cup qualifying competition as three two-legged knockout rounds, then
 * three four-team groups, then one six-team group. draw splits the entrants by ranking points into
 * four entry tiers and creates the first round. After that, initSecondRound, initThirdRound,
 * initSecondGroupPhase and initThirdGroupPhase must be called in that order, because each one
 * reads the winners or standings of the stage before it. All knockout legs live in the one list
 * knockoutPhase0, so later steps find earlier legs by fixed index. When year is 2015, pairings,
 * groups and the first two group match days come from fixed tables, and the play...2015 methods
 * write fixed knockout scores.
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
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Inherits type, id, year and currentWeek from Competition. The has and get methods at the end
 * tell callers which of the base class's phase slots this competition fills.
 */
public class WorldCupQNorthAmerica2016 extends Competition {
    /**
     * Set by draw. If the host is among the entrants it is kept out of every round, and it is
     * later handed to the group-phase Draw.
     */
    Country worldCupHost;

    /**
     * Holds every knockout leg in the order it was created. Index 0 and 1 are the first-round
     * legs, 2 and 3 the second round, and 4 and 5 the third round. The init and play methods read
     * these fixed indices, so each leg must be added exactly once and in this order.
     */
    List<Week> knockoutPhase0 = new ArrayList<Week>();

    /**
     * Holds the three four-team groups A, B and C, filled by initSecondSchedule.
     */
    List<Group> groupPhase2 = new ArrayList<Group>();
    /**
     * Holds the single six-team group that initThirdSchedule builds from the top two of each group
     * in groupPhase2.
     */
    List<Group> groupPhase3 = new ArrayList<Group>();

    /**
     * Entry tiers filled by draw from the strong end of the ranking. fourthRoundTeams gets the six
     * best, thirdRoundTeams the next two, and secondRoundTeams the next 13 or 14. Each tier joins
     * at the stage that consumes it.
     */
    List<Country> fourthRoundTeams = new ArrayList<Country>();
    List<Country> thirdRoundTeams = new ArrayList<Country>();
    List<Country> secondRoundTeams = new ArrayList<Country>();
    /**
     * Every country passed to draw, host included. The 2015 branches of later rounds look up their
     * fixed teams here by code.
     */
    List<Country> allTeams = new ArrayList<>();

    /**
     * Sets the fixed competition type and id. The year also selects the 2015 fixed-data branches
     * and is the base year for every match date.
     */
    public WorldCupQNorthAmerica2016(int year) {
        this.type = CompetitionType.WORLD_CUP_QUALIFICATION;
        this.id = "WC_QUALIFICATION_NORTH_AMERICA";
        this.year = year;
    }

    /**
     * Splits the entrants into tiers and creates both first-round legs. The host is removed and
     * the rest are sorted strongest first; each tier is then taken from the weak end. With the
     * host entering, the tiers are 12, 14, 2 and 6, which is 34 plus the host. Without it they are
     * 14, 13, 2 and 6, which is 35. Either way the list needs 35 countries. Any extra, stronger
     * countries stay unused, and fewer makes get throw IndexOutOfBoundsException.
     */
    public void draw(List<Country> countries, Country host) {
        worldCupHost = host;
        // Works on a copy, so the removals and sorting below leave the caller's list unchanged.
        List<Country> tmpCountries = new ArrayList<Country>();
        tmpCountries.addAll(countries);
        allTeams.addAll(countries);

        boolean isHostApplying;
        // Taking the host out first means it never gets a slot in any round. The tier sizes then
        // shift so the second round still has 20 teams: 6 first-round winners plus 14, instead of
        // 7 plus 13.
        if (tmpCountries.contains(host)) {
            tmpCountries.remove(host);
            isHostApplying = true;
        } else {
            isHostApplying = false;
        }

        // Orders countries by ranking points, highest first. Equal points compare as 0, and
        // Collections.sort is stable, so tied countries keep their input order; that decides which
        // of them lands on each side of a tier boundary.
        Collections.sort(tmpCountries, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country lhs = (Country) o1;
                Country rhs = (Country) o2;
                if (lhs.getRankingPoints() > rhs.getRankingPoints()) {
                    return -1;
                } else if (lhs.getRankingPoints() < rhs.getRankingPoints()) {
                    return +1;
                } else {
                    return 0;
                }
            }
        });


        List<Country> teamsInFirstRound = new ArrayList<Country>();

        // Each pass moves the last entry of the descending list, which is always the weakest team
        // left. For example, with 35 non-host countries the last 14 go to the first round.
        int maxTeamsInFirstRound = isHostApplying ? 12 : 14;
        for (int i = 0 ; i < maxTeamsInFirstRound; i++) {
            teamsInFirstRound.add(tmpCountries.get(tmpCountries.size() - 1));
            tmpCountries.remove(tmpCountries.get(tmpCountries.size() - 1));
        }

        // Shuffling makes the pairing below random instead of following the ranking.
        Collections.shuffle(teamsInFirstRound);


        // The next-weakest teams skip the first round and wait in secondRoundTeams until
        // initSecondRound.
        int requiredAmountOfTeams = isHostApplying ? 14 : 13;
        for (int i = 0 ; i < requiredAmountOfTeams; i++) {
            secondRoundTeams.add(tmpCountries.get(tmpCountries.size() - 1));
            tmpCountries.remove(tmpCountries.get(tmpCountries.size() - 1));
        }

        // The next two go straight to the third round.
        for (int i = 0 ; i < 2; i++) {
            thirdRoundTeams.add(tmpCountries.get(tmpCountries.size() - 1));
            tmpCountries.remove(tmpCountries.get(tmpCountries.size() - 1));
        }

        // The six strongest remaining teams skip every knockout round and join in
        // initSecondGroupPhase.
        for (int i = 0 ; i < 6; i++) {
            fourthRoundTeams.add(tmpCountries.get(tmpCountries.size() - 1));
            tmpCountries.remove(tmpCountries.get(tmpCountries.size() - 1));
        }

        // One tie per pair: 14 teams give 7 ties and 12 give 6. Each tie gets a pair whose first
        // value goes to setDayWeekAndYear as the day and whose second value, cast to byte, goes as
        // the week. All first legs fall on day 1 of week 13.
        int length = maxTeamsInFirstRound / 2;
        int[][] firstRoundDates = new int[length][2];

        for (int i = 0 ; i < length; i++) {
            firstRoundDates[i] = new int[] {1, 13};
        }

        //Init first round
        Week firstRoundLeg1 = new Week("firstRound1");
        // Leg one carries the first-leg rule and leg two the second-leg rule, which is the rule
        // the next round passes to getAdvancedTeam.
        firstRoundLeg1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);

        // Fixed 2015 pairings, looked up by code in the countries just passed; the lookup returns
        // null for a code that is not in the list. Seven matches are added, and the date loop
        // reads one firstRoundDates entry per match, so length must be 7. That holds only when the
        // host is not among the entrants.
        if (year == 2015) {
            firstRoundLeg1.getMatches().add(new Match(getNationalTeam("BAH", countries), getNationalTeam("BER", countries), this));
            firstRoundLeg1.getMatches().add(new Match(getNationalTeam("VGB", countries), getNationalTeam("DOM", countries), this));
            firstRoundLeg1.getMatches().add(new Match(getNationalTeam("BRB", countries), getNationalTeam("VIR", countries), this));
            firstRoundLeg1.getMatches().add(new Match(getNationalTeam("SKN", countries), getNationalTeam("TCA", countries), this));
            firstRoundLeg1.getMatches().add(new Match(getNationalTeam("NCA", countries), getNationalTeam("AIA", countries), this));
            firstRoundLeg1.getMatches().add(new Match(getNationalTeam("BLZ", countries), getNationalTeam("CAY", countries), this));
            firstRoundLeg1.getMatches().add(new Match(getNationalTeam("CUW", countries), getNationalTeam("MSR", countries), this));
        } else {
            // Pairs shuffled slot i with slot i + length, and the first-named team hosts leg one.
            // With 14 teams, slot 0 meets slot 7 and slot 6 meets slot 13.
            for (int i = 0; i < length; i++) {
                firstRoundLeg1.getMatches().add(new Match(teamsInFirstRound.get(i).getNationalTeam(), teamsInFirstRound.get(i + length).getNationalTeam(), this));
            }
        }


        // Date and venue are set once the pairings exist. The venue is whatever the home team's
        // country returns from getStadiumForQualifierMatch for that away team.
        for (int i = 0; i < firstRoundLeg1.getMatches().size(); i++) {
            firstRoundLeg1.getMatches().get(i).setDayWeekAndYear(firstRoundDates[i][0], (byte) firstRoundDates[i][1], year);
            firstRoundLeg1.getMatches().get(i).setVenue(firstRoundLeg1.getMatches().get(i).getHomeTeam().getCountry().
                    getStadiumForQualifierMatch(firstRoundLeg1.getMatches().get(i).getAwayTeam()));
        }

        knockoutPhase0.add(firstRoundLeg1);

        // Reuses the date array for the second leg, moving every tie to day 4 of week 14.
        for (int i = 0 ; i < length; i++) {
            firstRoundDates[i] = new int[] {4, 14};
        }

        Week firstRoundLeg2 = new Week("firstRound2");
        firstRoundLeg2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);

        if (year == 2015) {
            firstRoundLeg2.getMatches().add(new Match(getNationalTeam("BER", countries), getNationalTeam("BAH", countries), this));
            firstRoundLeg2.getMatches().add(new Match(getNationalTeam("DOM", countries), getNationalTeam("VGB", countries), this));
            firstRoundLeg2.getMatches().add(new Match(getNationalTeam("VIR", countries), getNationalTeam("BRB", countries), this));
            firstRoundLeg2.getMatches().add(new Match(getNationalTeam("TCA", countries), getNationalTeam("SKN", countries), this));
            firstRoundLeg2.getMatches().add(new Match(getNationalTeam("AIA", countries), getNationalTeam("NCA", countries), this));
            firstRoundLeg2.getMatches().add(new Match(getNationalTeam("CAY", countries), getNationalTeam("BLZ", countries), this));
            firstRoundLeg2.getMatches().add(new Match(getNationalTeam("MSR", countries), getNationalTeam("CUW", countries), this));

        } else {
            for (int i = 0; i < length; i++) {
                // Same pairs with home and away swapped, so each side hosts once.
                firstRoundLeg2.getMatches().add(new Match(teamsInFirstRound.get(i + length).getNationalTeam(), teamsInFirstRound.get(i).getNationalTeam(), this));
            }
        }

        for (int i = 0; i < firstRoundLeg2.getMatches().size(); i++) {
            firstRoundLeg2.getMatches().get(i).setDayWeekAndYear(firstRoundDates[i][0], (byte) firstRoundDates[i][1], year);
            firstRoundLeg2.getMatches().get(i).setVenue(firstRoundLeg2.getMatches().get(i).getHomeTeam().getCountry().
                    getStadiumForQualifierMatch(firstRoundLeg2.getMatches().get(i).getAwayTeam()));
        }

        // Stored at index 1. initSecondRound reads the advancing teams from this week, not from
        // leg one.
        knockoutPhase0.add(firstRoundLeg2);
    }

    /**
     * Returns the national team of the first country whose code equals countryCode, or null when
     * none matches.
     */
    Team getNationalTeam(String countryCode, List<Country> countries) {
        for (Country c: countries) {
            if (c.getCode().equals(countryCode)) {
                return c.getNationalTeam();
            }
        }
        return null;
    }

    /**
     * The same lookup over an array of teams, comparing each team's country code. The 2015 group
     * builders use it, since they receive only the four teams of one group.
     */
    Team getNationalTeam(String countryCode, Team[] teams) {
        for (Team c: teams) {
            if (c.getCountry().getCode().equals(countryCode)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Sets the fixed 2015 results of both first round legs.
     */
    public void playFirstRound2015() {
        // Must run after draw and before initSecondRound, which reads the winners from index 1.
        // Matches are addressed by their position in the fixed 2015 list, so get(0) is the first
        // pairing added in draw.
        knockoutPhase0.get(0).getMatches().get(0).setHomeResult((byte) 0);
        knockoutPhase0.get(0).getMatches().get(0).setAwayResult((byte) 5);

        knockoutPhase0.get(0).getMatches().get(1).setHomeResult((byte) 2);
        knockoutPhase0.get(0).getMatches().get(1).setAwayResult((byte) 3);

        knockoutPhase0.get(0).getMatches().get(2).setHomeResult((byte) 0);
        knockoutPhase0.get(0).getMatches().get(2).setAwayResult((byte) 1);

        knockoutPhase0.get(0).getMatches().get(3).setHomeResult((byte) 6);
        knockoutPhase0.get(0).getMatches().get(3).setAwayResult((byte) 2);

        knockoutPhase0.get(0).getMatches().get(4).setHomeResult((byte) 5);
        knockoutPhase0.get(0).getMatches().get(4).setAwayResult((byte) 0);

        knockoutPhase0.get(0).getMatches().get(5).setHomeResult((byte) 0);
        knockoutPhase0.get(0).getMatches().get(5).setAwayResult((byte) 0);

        knockoutPhase0.get(0).getMatches().get(6).setHomeResult((byte) 2);
        knockoutPhase0.get(0).getMatches().get(6).setAwayResult((byte) 1);


        // Return-leg scores, in the same order as the pairings in the return leg.
        knockoutPhase0.get(1).getMatches().get(0).setHomeResult((byte) 3);
        knockoutPhase0.get(1).getMatches().get(0).setAwayResult((byte) 0);

        knockoutPhase0.get(1).getMatches().get(1).setHomeResult((byte) 0);
        knockoutPhase0.get(1).getMatches().get(1).setAwayResult((byte) 0);

        knockoutPhase0.get(1).getMatches().get(2).setHomeResult((byte) 0);
        knockoutPhase0.get(1).getMatches().get(2).setAwayResult((byte) 4);

        knockoutPhase0.get(1).getMatches().get(3).setHomeResult((byte) 2);
        knockoutPhase0.get(1).getMatches().get(3).setAwayResult((byte) 6);

        knockoutPhase0.get(1).getMatches().get(4).setHomeResult((byte) 0);
        knockoutPhase0.get(1).getMatches().get(4).setAwayResult((byte) 3);

        knockoutPhase0.get(1).getMatches().get(5).setHomeResult((byte) 1);
        knockoutPhase0.get(1).getMatches().get(5).setAwayResult((byte) 1);

        knockoutPhase0.get(1).getMatches().get(6).setHomeResult((byte) 2);
        knockoutPhase0.get(1).getMatches().get(6).setAwayResult((byte) 2);
    }

    /**
     * Builds both second-round legs and adds them at indices 2 and 3. Its 20 teams are the
     * first-round winners plus secondRoundTeams, making 10 ties. It reads index 1, so it must
     * follow draw and, for 2015, playFirstRound2015.
     */
    public void initSecondRound() {
        List<Country> qualifiedTeams = new ArrayList<Country>();

        // Each tie's advancing team comes from its second-leg match, judged under that week's
        // rule.
        for (int i = 0; i < knockoutPhase0.get(1).getMatches().size(); i++) {
            qualifiedTeams.add(knockoutPhase0.get(1).getMatches().get(i).
                    getAdvancedTeam(knockoutPhase0.get(1).getRule()).getCountry());
        }

        for (Country c: secondRoundTeams) {
            qualifiedTeams.add(c);
        }

        // Uses the same strongest-first order as in draw.
        Collections.sort(qualifiedTeams, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country lhs = (Country) o1;
                Country rhs = (Country) o2;
                if (lhs.getRankingPoints() > rhs.getRankingPoints()) {
                    return -1;
                } else if (lhs.getRankingPoints() < rhs.getRankingPoints()) {
                    return +1;
                } else {
                    return 0;
                }
            }
        });

        // Except in 2015, the ten weakest of the 20 are moved into teamsInFirstRound, leaving the
        // ten strongest in qualifiedTeams. Each tie then pits one team from each half. In 2015 the
        // list stays empty and only the fixed pairings are used.
        List<Country> teamsInFirstRound = new ArrayList<Country>();

        if (year != 2015) {
            for (int i = 0 ; i < 10; i++) {
                teamsInFirstRound.add(qualifiedTeams.get(qualifiedTeams.size() - 1));
                qualifiedTeams.remove(qualifiedTeams.size() - 1);
            }
        }

        // Shuffling both halves randomizes who meets whom while keeping each tie one weaker team
        // against one stronger team.
        Collections.shuffle(qualifiedTeams);
        Collections.shuffle(teamsInFirstRound);

        // Ten ties. Leg one falls on day 4 of week 24, and leg two, set further down, on day 1 of
        // week 24.
        int length = 10;
        int[][] firstRoundDates = new int[length][2];

        for (int i = 0 ; i < length; i++) {
            firstRoundDates[i] = new int[] {4, 24};
        }

        //Init second round
        Week secondRoundLeg1 = new Week("secondRound1");
        secondRoundLeg1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);

        // The 2015 pairings are looked up by code in allTeams, so they do not depend on the scores
        // recorded in the first round.
        if (year == 2015) {
            secondRoundLeg1.getMatches().add(new Match(getNationalTeam("VIN", allTeams), getNationalTeam("GUY", allTeams), this));
            secondRoundLeg1.getMatches().add(new Match(getNationalTeam("ATG", allTeams), getNationalTeam("LCA", allTeams), this));
            secondRoundLeg1.getMatches().add(new Match(getNationalTeam("PUR", allTeams), getNationalTeam("GRN", allTeams), this));
            secondRoundLeg1.getMatches().add(new Match(getNationalTeam("DOM", allTeams), getNationalTeam("CAN", allTeams), this));
            secondRoundLeg1.getMatches().add(new Match(getNationalTeam("DMA", allTeams), getNationalTeam("BLZ", allTeams), this));
            secondRoundLeg1.getMatches().add(new Match(getNationalTeam("GUA", allTeams), getNationalTeam("BER", allTeams), this));
            secondRoundLeg1.getMatches().add(new Match(getNationalTeam("ARU", allTeams), getNationalTeam("BRB", allTeams), this));
            secondRoundLeg1.getMatches().add(new Match(getNationalTeam("SKN", allTeams), getNationalTeam("SLV", allTeams), this));
            secondRoundLeg1.getMatches().add(new Match(getNationalTeam("CUW", allTeams), getNationalTeam("CUB", allTeams), this));
            secondRoundLeg1.getMatches().add(new Match(getNationalTeam("NCA", allTeams), getNationalTeam("SUR", allTeams), this));
        } else {
            // Weaker team i hosts leg one against stronger team i. Leg two below swaps them.
            for (int i = 0; i < length; i++) {
                secondRoundLeg1.getMatches().add(new Match(teamsInFirstRound.get(i).getNationalTeam(), qualifiedTeams.get(i).getNationalTeam(), this));
            }
        }

        for (int i = 0; i < secondRoundLeg1.getMatches().size(); i++) {
            secondRoundLeg1.getMatches().get(i).setDayWeekAndYear(firstRoundDates[i][0], (byte) firstRoundDates[i][1], year);
            secondRoundLeg1.getMatches().get(i).setVenue(secondRoundLeg1.getMatches().get(i).getHomeTeam().getCountry().
                    getStadiumForQualifierMatch(secondRoundLeg1.getMatches().get(i).getAwayTeam()));
        }

        // Stored at index 2. The return leg that follows becomes index 3, which initThirdRound
        // reads.
        knockoutPhase0.add(secondRoundLeg1);

        for (int i = 0 ; i < length; i++) {
            firstRoundDates[i] = new int[] {1, 24};
        }

        Week secondRoundLeg2 = new Week("secondRound2");
        secondRoundLeg2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);

        if (year == 2015) {
            secondRoundLeg2.getMatches().add(new Match(getNationalTeam("GUY", allTeams), getNationalTeam("VIN", allTeams), this));
            secondRoundLeg2.getMatches().add(new Match(getNationalTeam("LCA", allTeams), getNationalTeam("ATG", allTeams), this));
            secondRoundLeg2.getMatches().add(new Match(getNationalTeam("GRN", allTeams), getNationalTeam("PUR", allTeams), this));
            secondRoundLeg2.getMatches().add(new Match(getNationalTeam("CAN", allTeams), getNationalTeam("DOM", allTeams), this));
            secondRoundLeg2.getMatches().add(new Match(getNationalTeam("BLZ", allTeams), getNationalTeam("DMA", allTeams), this));
            secondRoundLeg2.getMatches().add(new Match(getNationalTeam("BER", allTeams), getNationalTeam("GUA", allTeams), this));
            secondRoundLeg2.getMatches().add(new Match(getNationalTeam("BRB", allTeams), getNationalTeam("ARU", allTeams), this));
            secondRoundLeg2.getMatches().add(new Match(getNationalTeam("SLV", allTeams), getNationalTeam("SKN", allTeams), this));
            secondRoundLeg2.getMatches().add(new Match(getNationalTeam("CUB", allTeams), getNationalTeam("CUW", allTeams), this));
            secondRoundLeg2.getMatches().add(new Match(getNationalTeam("SUR", allTeams), getNationalTeam("NCA", allTeams), this));

        } else {
            for (int i = 0; i < length; i++) {
                secondRoundLeg2.getMatches().add(new Match(qualifiedTeams.get(i).getNationalTeam(), teamsInFirstRound.get(i).getNationalTeam(), this));
            }
        }

        for (int i = 0; i < secondRoundLeg2.getMatches().size(); i++) {
            secondRoundLeg2.getMatches().get(i).setDayWeekAndYear(firstRoundDates[i][0], (byte) firstRoundDates[i][1], year);
            secondRoundLeg2.getMatches().get(i).setVenue(secondRoundLeg2.getMatches().get(i).getHomeTeam().getCountry().
                    getStadiumForQualifierMatch(secondRoundLeg2.getMatches().get(i).getAwayTeam()));
        }

        knockoutPhase0.add(secondRoundLeg2);
    }

    /**
     * Sets the fixed 2015 results of both second round legs.
     */
    public void playSecondRound2015() {
        // Must run after initSecondRound and before initThirdRound. Index 2 is leg one and index 3
        // is leg two, each with ten matches in pairing order.
        knockoutPhase0.get(2).getMatches().get(0).setHomeResult((byte) 2);
        knockoutPhase0.get(2).getMatches().get(0).setAwayResult((byte) 2);

        knockoutPhase0.get(2).getMatches().get(1).setHomeResult((byte) 1);
        knockoutPhase0.get(2).getMatches().get(1).setAwayResult((byte) 3);

        knockoutPhase0.get(2).getMatches().get(2).setHomeResult((byte) 1);
        knockoutPhase0.get(2).getMatches().get(2).setAwayResult((byte) 0);

        knockoutPhase0.get(2).getMatches().get(3).setHomeResult((byte) 0);
        knockoutPhase0.get(2).getMatches().get(3).setAwayResult((byte) 2);

        knockoutPhase0.get(2).getMatches().get(4).setHomeResult((byte) 1);
        knockoutPhase0.get(2).getMatches().get(4).setAwayResult((byte) 2);

        knockoutPhase0.get(2).getMatches().get(5).setHomeResult((byte) 0);
        knockoutPhase0.get(2).getMatches().get(5).setAwayResult((byte) 0);

        knockoutPhase0.get(2).getMatches().get(6).setHomeResult((byte) 0);
        knockoutPhase0.get(2).getMatches().get(6).setAwayResult((byte) 2);

        knockoutPhase0.get(2).getMatches().get(7).setHomeResult((byte) 2);
        knockoutPhase0.get(2).getMatches().get(7).setAwayResult((byte) 2);

        knockoutPhase0.get(2).getMatches().get(8).setHomeResult((byte) 0);
        knockoutPhase0.get(2).getMatches().get(8).setAwayResult((byte) 0);

        knockoutPhase0.get(2).getMatches().get(9).setHomeResult((byte) 1);
        knockoutPhase0.get(2).getMatches().get(9).setAwayResult((byte) 0);


        knockoutPhase0.get(3).getMatches().get(0).setHomeResult((byte) 4);
        knockoutPhase0.get(3).getMatches().get(0).setAwayResult((byte) 4);

        knockoutPhase0.get(3).getMatches().get(1).setHomeResult((byte) 1);
        knockoutPhase0.get(3).getMatches().get(1).setAwayResult((byte) 4);

        knockoutPhase0.get(3).getMatches().get(2).setHomeResult((byte) 2);
        knockoutPhase0.get(3).getMatches().get(2).setAwayResult((byte) 0);

        knockoutPhase0.get(3).getMatches().get(3).setHomeResult((byte) 4);
        knockoutPhase0.get(3).getMatches().get(3).setAwayResult((byte) 0);

        knockoutPhase0.get(3).getMatches().get(4).setHomeResult((byte) 3);
        knockoutPhase0.get(3).getMatches().get(4).setAwayResult((byte) 0);

        knockoutPhase0.get(3).getMatches().get(5).setHomeResult((byte) 0);
        knockoutPhase0.get(3).getMatches().get(5).setAwayResult((byte) 1);

        knockoutPhase0.get(3).getMatches().get(6).setHomeResult((byte) 0);
        knockoutPhase0.get(3).getMatches().get(6).setAwayResult((byte) 3);

        knockoutPhase0.get(3).getMatches().get(7).setHomeResult((byte) 4);
        knockoutPhase0.get(3).getMatches().get(7).setAwayResult((byte) 1);

        knockoutPhase0.get(3).getMatches().get(8).setHomeResult((byte) 1);
        knockoutPhase0.get(3).getMatches().get(8).setAwayResult((byte) 1);

        knockoutPhase0.get(3).getMatches().get(9).setHomeResult((byte) 1);
        knockoutPhase0.get(3).getMatches().get(9).setAwayResult((byte) 3);
    }

    /**
     * Builds both third-round legs and adds them at indices 4 and 5. Its 12 teams are the ten
     * second-round winners from index 3 plus the two thirdRoundTeams, making six ties.
     */
    public void initThirdRound() {
        List<Country> qualifiedTeams = new ArrayList<Country>();

        for (int i = 0; i < knockoutPhase0.get(3).getMatches().size(); i++) {
            qualifiedTeams.add(knockoutPhase0.get(3).getMatches().get(i).
                    getAdvancedTeam(knockoutPhase0.get(3).getRule()).getCountry());
        }

        for (Country c: thirdRoundTeams) {
            qualifiedTeams.add(c);
        }

        Collections.sort(qualifiedTeams, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country lhs = (Country) o1;
                Country rhs = (Country) o2;
                if (lhs.getRankingPoints() > rhs.getRankingPoints()) {
                    return -1;
                } else if (lhs.getRankingPoints() < rhs.getRankingPoints()) {
                    return +1;
                } else {
                    return 0;
                }
            }
        });

        List<Country> teamsInFirstRound = new ArrayList<Country>();

        // The six weakest again face the six strongest. Unlike initSecondRound, this split also
        // runs in 2015, where the fixed pairings then ignore it.
        for (int i = 0 ; i < 6; i++) {
            teamsInFirstRound.add(qualifiedTeams.get(qualifiedTeams.size() - 1));
            qualifiedTeams.remove(qualifiedTeams.size() - 1);
        }

        Collections.shuffle(qualifiedTeams);
        Collections.shuffle(teamsInFirstRound);

        // Six ties. Leg one falls on day 7 of week 36, and leg two, set further down, on day 4 of
        // week 37.
        int length = 6;
        int[][] firstRoundDates = new int[length][2];

        for (int i = 0 ; i < length; i++) {
            firstRoundDates[i] = new int[] {7, 36};
        }

        //Init third round
        Week thirdRoundLeg1 = new Week("thirdRound1");
        thirdRoundLeg1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);

        // Fixed 2015 third-round pairings by code from allTeams, with the first-named team at home
        // in leg one.
        if (year == 2015) {
            thirdRoundLeg1.getMatches().add(new Match(getNationalTeam("CUW", allTeams), getNationalTeam("SLV", allTeams), this));
            thirdRoundLeg1.getMatches().add(new Match(getNationalTeam("CAN", allTeams), getNationalTeam("BLZ", allTeams), this));
            thirdRoundLeg1.getMatches().add(new Match(getNationalTeam("GRN", allTeams), getNationalTeam("HAI", allTeams), this));
            thirdRoundLeg1.getMatches().add(new Match(getNationalTeam("JAM", allTeams), getNationalTeam("NCA", allTeams), this));
            thirdRoundLeg1.getMatches().add(new Match(getNationalTeam("VIN", allTeams), getNationalTeam("ARU", allTeams), this));
            thirdRoundLeg1.getMatches().add(new Match(getNationalTeam("ATG", allTeams), getNationalTeam("GUA", allTeams), this));
        } else {
            for (int i = 0; i < length; i++) {
                thirdRoundLeg1.getMatches().add(new Match(teamsInFirstRound.get(i).getNationalTeam(), qualifiedTeams.get(i).getNationalTeam(), this));
            }
        }

        for (int i = 0; i < thirdRoundLeg1.getMatches().size(); i++) {
            thirdRoundLeg1.getMatches().get(i).setDayWeekAndYear(firstRoundDates[i][0], (byte) firstRoundDates[i][1], year);
            thirdRoundLeg1.getMatches().get(i).setVenue(thirdRoundLeg1.getMatches().get(i).getHomeTeam().getCountry().
                    getStadiumForQualifierMatch(thirdRoundLeg1.getMatches().get(i).getAwayTeam()));
        }

        knockoutPhase0.add(thirdRoundLeg1);

        for (int i = 0 ; i < length; i++) {
            firstRoundDates[i] = new int[] {4, 37};
        }

        Week thirdRoundLeg2 = new Week("thirdRound2");
        thirdRoundLeg2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);

        if (year == 2015) {
            thirdRoundLeg2.getMatches().add(new Match(getNationalTeam("SLV", allTeams), getNationalTeam("CUW", allTeams), this));
            thirdRoundLeg2.getMatches().add(new Match(getNationalTeam("BLZ", allTeams), getNationalTeam("CAN", allTeams), this));
            thirdRoundLeg2.getMatches().add(new Match(getNationalTeam("HAI", allTeams), getNationalTeam("GRN", allTeams), this));
            thirdRoundLeg2.getMatches().add(new Match(getNationalTeam("NCA", allTeams), getNationalTeam("JAM", allTeams), this));
            thirdRoundLeg2.getMatches().add(new Match(getNationalTeam("ARU", allTeams), getNationalTeam("VIN", allTeams), this));
            thirdRoundLeg2.getMatches().add(new Match(getNationalTeam("GUA", allTeams), getNationalTeam("ATG", allTeams), this));
        } else {
            for (int i = 0; i < length; i++) {
                thirdRoundLeg2.getMatches().add(new Match(qualifiedTeams.get(i).getNationalTeam(), teamsInFirstRound.get(i).getNationalTeam(), this));
            }
        }

        for (int i = 0; i < thirdRoundLeg2.getMatches().size(); i++) {
            thirdRoundLeg2.getMatches().get(i).setDayWeekAndYear(firstRoundDates[i][0], (byte) firstRoundDates[i][1], year);
            thirdRoundLeg2.getMatches().get(i).setVenue(thirdRoundLeg2.getMatches().get(i).getHomeTeam().getCountry().
                    getStadiumForQualifierMatch(thirdRoundLeg2.getMatches().get(i).getAwayTeam()));
        }

        knockoutPhase0.add(thirdRoundLeg2);
    }

    /**
     * Sets the fixed 2015 results of both third round legs.
     */
    public void playThirdRound2015() {
        // Must run after initThirdRound and before initSecondGroupPhase, which reads the advancing
        // teams from index 5.
        knockoutPhase0.get(4).getMatches().get(0).setHomeResult((byte) 0);
        knockoutPhase0.get(4).getMatches().get(0).setAwayResult((byte) 1);

        knockoutPhase0.get(4).getMatches().get(1).setHomeResult((byte) 3);
        knockoutPhase0.get(4).getMatches().get(1).setAwayResult((byte) 0);

        knockoutPhase0.get(4).getMatches().get(2).setHomeResult((byte) 1);
        knockoutPhase0.get(4).getMatches().get(2).setAwayResult((byte) 3);

        knockoutPhase0.get(4).getMatches().get(3).setHomeResult((byte) 2);
        knockoutPhase0.get(4).getMatches().get(3).setAwayResult((byte) 3);

        knockoutPhase0.get(4).getMatches().get(4).setHomeResult((byte) 2);
        knockoutPhase0.get(4).getMatches().get(4).setAwayResult((byte) 0);

        knockoutPhase0.get(4).getMatches().get(5).setHomeResult((byte) 1);
        knockoutPhase0.get(4).getMatches().get(5).setAwayResult((byte) 0);


        knockoutPhase0.get(5).getMatches().get(0).setHomeResult((byte) 1);
        knockoutPhase0.get(5).getMatches().get(0).setAwayResult((byte) 0);

        knockoutPhase0.get(5).getMatches().get(1).setHomeResult((byte) 1);
        knockoutPhase0.get(5).getMatches().get(1).setAwayResult((byte) 1);

        knockoutPhase0.get(5).getMatches().get(2).setHomeResult((byte) 3);
        knockoutPhase0.get(5).getMatches().get(2).setAwayResult((byte) 0);

        knockoutPhase0.get(5).getMatches().get(3).setHomeResult((byte) 0);
        knockoutPhase0.get(5).getMatches().get(3).setAwayResult((byte) 2);

        knockoutPhase0.get(5).getMatches().get(4).setHomeResult((byte) 2);
        knockoutPhase0.get(5).getMatches().get(4).setAwayResult((byte) 1);

        knockoutPhase0.get(5).getMatches().get(5).setHomeResult((byte) 2);
        knockoutPhase0.get(5).getMatches().get(5).setAwayResult((byte) 0);
    }

    /**
     * Seeds 12 teams into four pots of three and deals one team from each pot into each of three
     * groups. It builds groupPhase2 and returns a Draw describing the result. The teams are the
     * six fourthRoundTeams plus the six third-round winners. For 2015 the groups come from a fixed
     * table, and the returned Draw is given only the groups.
     */
    public Draw initSecondGroupPhase() {
        Draw draw = new Draw();
        List<Country> qualifiedTeams = new ArrayList<Country>();
        qualifiedTeams.addAll(fourthRoundTeams);

        for (int i = 0; i < knockoutPhase0.get(5).getMatches().size(); i++) {
            qualifiedTeams.add(knockoutPhase0.get(5).getMatches().get(i).
                    getAdvancedTeam(knockoutPhase0.get(5).getRule()).getCountry());
        }

        // Strongest first, so that pot 0 receives the top-ranked teams.
        Collections.sort(qualifiedTeams, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country lhs = (Country) o1;
                Country rhs = (Country) o2;
                if (lhs.getRankingPoints() > rhs.getRankingPoints()) {
                    return -1;
                } else if (lhs.getRankingPoints() < rhs.getRankingPoints()) {
                    return +1;
                } else {
                    return 0;
                }
            }
        });

        // One row per group and one column per team slot. The same array is used to build the
        // schedules and is stored on the draw.
        Team[][] teamGroups = new Team[3][4];

        // Fixed 2015 groups by code. Order within a row is the team order that
        // getWeeksForSecondGroupPhase passes to the 2015 builder, which then finds each team by
        // code.
        if (year == 2015) {
            teamGroups[0][0] = getNationalTeam("MEX", allTeams);
            teamGroups[0][1] = getNationalTeam("HON", allTeams);
            teamGroups[0][2] = getNationalTeam("CAN", allTeams);
            teamGroups[0][3] = getNationalTeam("SLV", allTeams);

            teamGroups[1][0] = getNationalTeam("CRC", allTeams);
            teamGroups[1][1] = getNationalTeam("PAN", allTeams);
            teamGroups[1][2] = getNationalTeam("HAI", allTeams);
            teamGroups[1][3] = getNationalTeam("JAM", allTeams);

            teamGroups[2][0] = getNationalTeam("USA", allTeams);
            teamGroups[2][1] = getNationalTeam("TRI", allTeams);
            teamGroups[2][2] = getNationalTeam("GUA", allTeams);
            teamGroups[2][3] = getNationalTeam("VIN", allTeams);
        } else {
            List<List<Country>> pots = new ArrayList<List<Country>>();
            // Pot 0 takes the three strongest teams, pot 1 the next three, and so on. Math.min(3,
            // tmpMax) keeps a pot from asking for more teams than remain, so with fewer than 12
            // teams the last pots are short or empty.
            for (int i = 0; i < 4; i++) {
                pots.add(new ArrayList<Country>());
                int tmpMax = qualifiedTeams.size();
                for (int j = 0; j < Math.min(3, tmpMax); j++) {
                    pots.get(i).add(qualifiedTeams.get(0));
                    qualifiedTeams.remove(0);
                }
                Collections.shuffle(pots.get(i));
            }

            draw.setCompetitionId("WC_QUALIFICATION_NORTH_AMERICA");
            // The draw is labelled year + 3; for example, 2016 gives 2019.
            draw.setYear(year + 3);
            draw.setHost(worldCupHost);
            draw.setPots(pots);

            // Group i takes the current front team of each pot j and removes it, so each group
            // gets one team per pot. Group 1, for instance, gets the second shuffled team of pots
            // 0 to 3. An empty pot leaves that slot null.
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 4; j++) {
                    if (!pots.get(j).isEmpty()) {
                        teamGroups[i][j] = pots.get(j).get(0).getNationalTeam();
                        pots.get(j).remove(0);
                    }
                }
            }
        }

        // Rows 0, 1 and 2 become groups A, B and C in groupPhase2.
        initSecondSchedule(teamGroups);

        draw.setGroups(teamGroups);

        return draw;
    }


    /**
     * Builds the six-team group from the first two places of each group in groupPhase2, taken from
     * getOrder(null), in the order A1, A2, B1, B2, C1, C2. It reads exactly six teams, so all
     * three groups must exist.
     */
    public void initThirdGroupPhase() {
        List<Country> qualifiedTeams = new ArrayList<Country>();

        for (Group g: groupPhase2) {
            List<CompetitionRecord> teams = g.getOrder(null);
            for (int i = 0; i < 2; i++) {
                qualifiedTeams.add(teams.get(i).getTeam().getCountry());
            }
        }

        Team[] teams = new Team[6];
        for (int i = 0; i < 6; i++) {
            teams[i] = qualifiedTeams.get(i).getNationalTeam();
        }

        initThirdSchedule(teams);
    }

    /**
     * Turns each row of teams into one group with a For4Teams2Rounds schedule.
     */
    public void initSecondSchedule(Team[][] teams) {

        Schedule schedule = new For4Teams2Rounds();
        // A single array instance is shared by all three groups, so a change to it through one
        // group is seen by all three.
        int[] positionsToQualify = new int[]{1,2,-1,-1,-1,-1,-1,-1};

        groupPhase2.add(new Group("A", Arrays.asList(teams[0]),
                getWeeksForSecondGroupPhase("A", schedule, teams[0]),
                positionsToQualify));
        groupPhase2.add(new Group("B", Arrays.asList(teams[1]),
                getWeeksForSecondGroupPhase("B", schedule, teams[1]),
                positionsToQualify));
        groupPhase2.add(new Group("C", Arrays.asList(teams[2]),
                getWeeksForSecondGroupPhase("C", schedule, teams[2]),
                positionsToQualify));
    }

    /**
     * Builds one group named A whose schedule pairs all six teams using For6Teams2Rounds.
     */
    public void initThirdSchedule(Team[] teams) {
        Schedule schedule = new For6Teams2Rounds();
        int[] positionsToQualify = new int[]{1,3,4,4,-1,-1,-1,-1};

        groupPhase3.add(new Group("A", Arrays.asList(teams[0]),
                getWeeksForThirdGroupPhase("A", schedule, teams),
                positionsToQualify));
    }

    /**
     * Builds the six 2015 match days for group A, finding its four teams by code in the array
     * passed in. The first two days carry fixed scores and the last four have none. Across the six
     * days each pair meets twice with home and away swapped; for example, mexico hosts elSalvador
     * on day 1 and visits it on day 5.
     */
    void addWeeksForGroupA2015(List<Week> schedule, Team[] teams) {
        Team mexico = getNationalTeam("MEX", teams);
        Team honduras = getNationalTeam("HON", teams);
        Team canada = getNationalTeam("CAN", teams);
        Team elSalvador = getNationalTeam("SLV", teams);

        Week matchDay1 = new Week("group_phase_0");
        matchDay1.setRule(Rule.GROUP_MATCH);
        matchDay1.getMatches().add(new Match(mexico, elSalvador, this));
        // Scores go to the last match in the list, which is the one just added.
        matchDay1.getMatches().get(matchDay1.getMatches().size() - 1).setHomeResult((byte) 3);
        matchDay1.getMatches().get(matchDay1.getMatches().size() - 1).setAwayResult((byte) 0);

        matchDay1.getMatches().add(new Match(canada, honduras, this));
        matchDay1.getMatches().get(matchDay1.getMatches().size() - 1).setHomeResult((byte) 1);
        matchDay1.getMatches().get(matchDay1.getMatches().size() - 1).setAwayResult((byte) 0);

        // Week names group_phase_0 to group_phase_5 match the names produced by the generic branch
        // of getWeeksForSecondGroupPhase.
        schedule.add(matchDay1);

        Week matchDay2 = new Week("group_phase_1");
        matchDay2.setRule(Rule.GROUP_MATCH);
        matchDay2.getMatches().add(new Match(honduras, mexico, this));
        matchDay2.getMatches().get(matchDay2.getMatches().size() - 1).setHomeResult((byte) 0);
        matchDay2.getMatches().get(matchDay2.getMatches().size() - 1).setAwayResult((byte) 2);

        matchDay2.getMatches().add(new Match(elSalvador, canada, this));
        matchDay2.getMatches().get(matchDay2.getMatches().size() - 1).setHomeResult((byte) 0);
        matchDay2.getMatches().get(matchDay2.getMatches().size() - 1).setAwayResult((byte) 0);

        schedule.add(matchDay2);

        Week matchDay3 = new Week("group_phase_2");
        matchDay3.setRule(Rule.GROUP_MATCH);
        matchDay3.getMatches().add(new Match(elSalvador, honduras, this));
        matchDay3.getMatches().add(new Match(canada, mexico, this));
        schedule.add(matchDay3);

        Week matchDay4 = new Week("group_phase_3");
        matchDay4.setRule(Rule.GROUP_MATCH);
        matchDay4.getMatches().add(new Match(honduras, elSalvador, this));
        matchDay4.getMatches().add(new Match(mexico, canada, this));
        schedule.add(matchDay4);

        Week matchDay5 = new Week("group_phase_4");
        matchDay5.setRule(Rule.GROUP_MATCH);
        matchDay5.getMatches().add(new Match(honduras, canada, this));
        matchDay5.getMatches().add(new Match(elSalvador, mexico, this));
        schedule.add(matchDay5);

        Week matchDay6 = new Week("group_phase_5");
        matchDay6.setRule(Rule.GROUP_MATCH);
        matchDay6.getMatches().add(new Match(mexico, honduras, this));
        matchDay6.getMatches().add(new Match(canada, elSalvador, this));
        schedule.add(matchDay6);
    }

    /**
     * Same pattern for group B: two scored match days, then four open ones. For example, costaRica
     * hosts haiti on day 1 and visits it on day 5.
     */
    void addWeeksForGroupB2015(List<Week> schedule, Team[] teams) {
        Team costaRica = getNationalTeam("CRC", teams);
        Team haiti = getNationalTeam("HAI", teams);
        Team jamaica = getNationalTeam("JAM", teams);
        Team panama = getNationalTeam("PAN", teams);

        Week matchDay1 = new Week("group_phase_0");
        matchDay1.setRule(Rule.GROUP_MATCH);
        matchDay1.getMatches().add(new Match(costaRica, haiti, this));
        matchDay1.getMatches().get(matchDay1.getMatches().size() - 1).setHomeResult((byte) 1);
        matchDay1.getMatches().get(matchDay1.getMatches().size() - 1).setAwayResult((byte) 0);

        matchDay1.getMatches().add(new Match(jamaica, panama, this));
        matchDay1.getMatches().get(matchDay1.getMatches().size() - 1).setHomeResult((byte) 0);
        matchDay1.getMatches().get(matchDay1.getMatches().size() - 1).setAwayResult((byte) 2);

        schedule.add(matchDay1);

        Week matchDay2 = new Week("group_phase_1");
        matchDay2.setRule(Rule.GROUP_MATCH);
        matchDay2.getMatches().add(new Match(haiti, jamaica, this));
        matchDay2.getMatches().get(matchDay2.getMatches().size() - 1).setHomeResult((byte) 0);
        matchDay2.getMatches().get(matchDay2.getMatches().size() - 1).setAwayResult((byte) 1);

        matchDay2.getMatches().add(new Match(panama, costaRica, this));
        matchDay2.getMatches().get(matchDay2.getMatches().size() - 1).setHomeResult((byte) 1);
        matchDay2.getMatches().get(matchDay2.getMatches().size() - 1).setAwayResult((byte) 2);

        schedule.add(matchDay2);

        Week matchDay3 = new Week("group_phase_2");
        matchDay3.setRule(Rule.GROUP_MATCH);
        matchDay3.getMatches().add(new Match(jamaica, costaRica, this));
        matchDay3.getMatches().add(new Match(haiti, panama, this));
        schedule.add(matchDay3);

        Week matchDay4 = new Week("group_phase_3");
        matchDay4.setRule(Rule.GROUP_MATCH);
        matchDay4.getMatches().add(new Match(panama, haiti, this));
        matchDay4.getMatches().add(new Match(costaRica, jamaica, this));
        schedule.add(matchDay4);

        Week matchDay5 = new Week("group_phase_4");
        matchDay5.setRule(Rule.GROUP_MATCH);
        matchDay5.getMatches().add(new Match(haiti, costaRica, this));
        matchDay5.getMatches().add(new Match(panama, jamaica, this));
        schedule.add(matchDay5);

        Week matchDay6 = new Week("group_phase_5");
        matchDay6.setRule(Rule.GROUP_MATCH);
        matchDay6.getMatches().add(new Match(jamaica, haiti, this));
        matchDay6.getMatches().add(new Match(costaRica, panama, this));
        schedule.add(matchDay6);
    }

    /**
     * Same pattern for group C. For example, usa hosts stVincent on day 1 and visits it on day 5.
     */
    void addWeeksForGroupC2015(List<Week> schedule, Team[] teams) {
        Team usa = getNationalTeam("USA", teams);
        Team stVincent = getNationalTeam("VIN", teams);
        Team guatemala = getNationalTeam("GUA", teams);
        Team trinidad = getNationalTeam("TRI", teams);

        Week matchDay1 = new Week("group_phase_0");
        matchDay1.setRule(Rule.GROUP_MATCH);
        matchDay1.getMatches().add(new Match(usa, stVincent, this));
        matchDay1.getMatches().get(matchDay1.getMatches().size() - 1).setHomeResult((byte) 6);
        matchDay1.getMatches().get(matchDay1.getMatches().size() - 1).setAwayResult((byte) 1);

        matchDay1.getMatches().add(new Match(guatemala, trinidad, this));
        matchDay1.getMatches().get(matchDay1.getMatches().size() - 1).setHomeResult((byte) 1);
        matchDay1.getMatches().get(matchDay1.getMatches().size() - 1).setAwayResult((byte) 2);

        schedule.add(matchDay1);

        Week matchDay2 = new Week("group_phase_1");
        matchDay2.setRule(Rule.GROUP_MATCH);
        matchDay2.getMatches().add(new Match(stVincent, guatemala, this));
        matchDay2.getMatches().get(matchDay2.getMatches().size() - 1).setHomeResult((byte) 0);
        matchDay2.getMatches().get(matchDay2.getMatches().size() - 1).setAwayResult((byte) 4);

        matchDay2.getMatches().add(new Match(trinidad, usa, this));
        matchDay2.getMatches().get(matchDay2.getMatches().size() - 1).setHomeResult((byte) 0);
        matchDay2.getMatches().get(matchDay2.getMatches().size() - 1).setAwayResult((byte) 0);

        schedule.add(matchDay2);

        Week matchDay3 = new Week("group_phase_2");
        matchDay3.setRule(Rule.GROUP_MATCH);
        matchDay3.getMatches().add(new Match(stVincent, trinidad, this));
        matchDay3.getMatches().add(new Match(guatemala, usa, this));
        schedule.add(matchDay3);

        Week matchDay4 = new Week("group_phase_3");
        matchDay4.setRule(Rule.GROUP_MATCH);
        matchDay4.getMatches().add(new Match(trinidad, stVincent, this));
        matchDay4.getMatches().add(new Match(usa, guatemala, this));
        schedule.add(matchDay4);

        Week matchDay5 = new Week("group_phase_4");
        matchDay5.setRule(Rule.GROUP_MATCH);
        matchDay5.getMatches().add(new Match(stVincent, usa, this));
        matchDay5.getMatches().add(new Match(trinidad, guatemala, this));
        schedule.add(matchDay5);

        Week matchDay6 = new Week("group_phase_5");
        matchDay6.setRule(Rule.GROUP_MATCH);
        matchDay6.getMatches().add(new Match(usa, trinidad, this));
        matchDay6.getMatches().add(new Match(guatemala, stVincent, this));
        schedule.add(matchDay6);
    }

    /**
     * For 2015, picks the fixed builder by group name; in other years it turns the schedule table
     * into weeks. Either way it then sets dates and venues for every match. In 2015 a name other
     * than A, B or C yields an empty list.
     */
    List<Week> getWeeksForSecondGroupPhase(String name, Schedule scheduleInt, Team[] teams) {
        List<Week> schedule = new ArrayList<Week>();

        if (year == 2015) {
            if (name.equals("A")) {
                addWeeksForGroupA2015(schedule, teams);
            } else if (name.equals("B")) {
                addWeeksForGroupB2015(schedule, teams);
            } else if (name.equals("C")) {
                addWeeksForGroupC2015(schedule, teams);
            }
        } else {
            // getSchedule()[i][j] holds two indices into teams, home first, for match j of match
            // day i.
            for (int i = 0; i < scheduleInt.getSchedule().length; i++) {
                Week matchDay = new Week("group_phase_" + i);
                matchDay.setRule(Rule.GROUP_MATCH);
                for (int j = 0; j < scheduleInt.getSchedule()[i].length; j++) {
                    Match tmpMatch = new Match(teams[scheduleInt.getSchedule()[i][j][0]],
                            teams[scheduleInt.getSchedule()[i][j][1]], this);
                    matchDay.getMatches().add(tmpMatch);
                }
                schedule.add(matchDay);
            }
        }


        // One day and week pair per match, indexed i * 2 + j: two matches per day over six days,
        // in weeks 46, 47, 64, 65, 87 and 88. For example, day index 3, match 1 reads entry 7,
        // which is day 3 of week 65. The schedule must therefore have at most six days of two
        // matches each.
        int[][] matchDates = new int[12][2];
        matchDates[0] = new int[]{1, 46};
        matchDates[1] = new int[]{1, 46};

        matchDates[2] = new int[]{3, 47};
        matchDates[3] = new int[]{3, 47};

        matchDates[4] = new int[]{6, 64};
        matchDates[5] = new int[]{6, 64};

        matchDates[6] = new int[]{3, 65};
        matchDates[7] = new int[]{3, 65};

        matchDates[8] = new int[]{6, 87};
        matchDates[9] = new int[]{6, 87};

        matchDates[10] = new int[]{3, 88};
        matchDates[11] = new int[]{3, 88};

        for (int i = 0; i < schedule.size(); i++) {
            for (int j = 0; j < schedule.get(i).getMatches().size(); j++) {
                schedule.get(i).getMatches().get(j).setDayWeekAndYear(matchDates[i * 2 + j][0], (byte) matchDates[i * 2 + j][1], year);
                schedule.get(i).getMatches().get(j).setVenue(schedule.get(i).getMatches().get(j).getHomeTeam().getCountry().
                        getStadiumForQualifierMatch(schedule.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return schedule;
    }

    /**
     * Converts the six-team schedule table into weeks, with no 2015 branch, so the table alone
     * decides who plays whom. It then dates each match and sets its venue.
     */
    List<Week> getWeeksForThirdGroupPhase(String name, Schedule scheduleInt, Team[] teams) {
        List<Week> schedule = new ArrayList<Week>();

        for (int i = 0; i < scheduleInt.getSchedule().length; i++) {
            Week matchDay = new Week("group_phase_" + i);
            matchDay.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < scheduleInt.getSchedule()[i].length; j++) {
                Match tmpMatch = new Match(teams[scheduleInt.getSchedule()[i][j][0]],
                        teams[scheduleInt.getSchedule()[i][j][1]], this);
                matchDay.getMatches().add(tmpMatch);
            }
            schedule.add(matchDay);
        }


        // Thirty pairs, indexed i * 3 + j: three matches per day over ten days. For example, day
        // index 4, match 2 reads entry 14, which is day 4 of week 75; day index 5 also falls in
        // week 75, on day 1.
        int[][] matchDates = new int[30][2];



        matchDates[0] = new int[]{6, 45};
        matchDates[1] = new int[]{6, 45};
        matchDates[2] = new int[]{6, 45};

        matchDates[3] = new int[]{1, 46};
        matchDates[4] = new int[]{1, 46};
        matchDates[5] = new int[]{1, 46};

        matchDates[6] = new int[]{6, 64};
        matchDates[7] = new int[]{6, 64};
        matchDates[8] = new int[]{6, 64};

        matchDates[9] = new int[]{3, 65};
        matchDates[10] = new int[]{3, 65};
        matchDates[11] = new int[]{3, 65};

        matchDates[12] = new int[]{4, 75};
        matchDates[13] = new int[]{4, 75};
        matchDates[14] = new int[]{4, 75};

        matchDates[15] = new int[]{1, 75};
        matchDates[16] = new int[]{1, 75};
        matchDates[17] = new int[]{1, 75};

        matchDates[18] = new int[]{6, 87};
        matchDates[19] = new int[]{6, 87};
        matchDates[20] = new int[]{6, 87};

        matchDates[21] = new int[]{3, 88};
        matchDates[22] = new int[]{3, 88};
        matchDates[23] = new int[]{3, 88};

        matchDates[24] = new int[]{6, 92};
        matchDates[25] = new int[]{6, 92};
        matchDates[26] = new int[]{6, 92};

        matchDates[27] = new int[]{3, 93};
        matchDates[28] = new int[]{3, 93};
        matchDates[29] = new int[]{3, 93};


        for (int i = 0; i < schedule.size(); i++) {
            for (int j = 0; j < schedule.get(i).getMatches().size(); j++) {
                // These dates fall in year + 1, while the knockout rounds and groupPhase2 use year
                // itself.
                schedule.get(i).getMatches().get(j).setDayWeekAndYear(matchDates[i * 3 + j][0], (byte) matchDates[i * 3 + j][1], year + 1);
                schedule.get(i).getMatches().get(j).setVenue(schedule.get(i).getMatches().get(j).getHomeTeam().getCountry().
                        getStadiumForQualifierMatch(schedule.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return schedule;
    }

    /**
     * Gathers today's matches from groupPhase2, then groupPhase3, then every knockout leg. A phase
     * with nothing built yet just adds nothing.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> todayMatches = new ArrayList<Match>();
        for (Group group : groupPhase2) {
            todayMatches.addAll(group.getTodayMatches(time));
        }
        for (Group group : groupPhase3) {
            todayMatches.addAll(group.getTodayMatches(time));
        }
        for (Week week : knockoutPhase0) {
            todayMatches.addAll(week.getTodayMatches(time));
        }

        return todayMatches;
    }

    /**
     * Uses the same phase order. condition and team are passed unchanged to each group and week,
     * which do the filtering.
     */
    @Override
    public List<Match> getMatches(List<String> condition, Team team) {
        List<Match> matches = new ArrayList<Match>();
        for (Group group : groupPhase2) {
            matches.addAll(group.getMatches(condition, team));
        }
        for (Group group : groupPhase3) {
            matches.addAll(group.getMatches(condition, team));
        }
        for (Week week : knockoutPhase0) {
            matches.addAll(week.getMatches(condition, team));
        }

        return matches;
    }

    /**
     * Puts the first three places of the six-team group's getOrder(null) standings into temp.
     * initThirdGroupPhase must have run, or groupPhase3.get(0) throws.
     */
    public void qualifyTeams(UserData temp) {
        List<Team> qualifiedTeams = new ArrayList<>();

        for (int i = 0; i < 3; i++) {
            qualifiedTeams.add(groupPhase3.get(0).getOrder(null).get(i).getTeam());
        }
        temp.setNorthAmericaWCQualifiedTeams(qualifiedTeams);
    }

    /**
     * Returns fourth place in the same standings. It needs the same setup as qualifyTeams.
     */
    public Team getTeamForPlayoff() {
        return groupPhase3.get(0).getOrder(null).get(3).getTeam();
    }

    /**
     * Returns currentWeek while it is below 6, and 0 from then on.
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosen) {
        if (currentWeek < 6) {
            return currentWeek;
        }
        return 0;
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return knockoutPhase0;
    }

    /**
     * Phases this competition does not have return null. Their has methods return false, so
     * callers should check those first.
     */
    @Override
    public List<Group> getGroupPhase1() {
        return null;
    }

    @Override
    public List<Group> getGroupPhase2() {
        return groupPhase2;
    }

    @Override
    public List<Group> getGroupPhase3() {
        return groupPhase3;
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
     * Only groupPhase2, groupPhase3 and knockoutPhase0 are reported as present, matching the
     * getters that return real lists.
     */
    @Override
    public boolean hasGroupPhase1() {
        return false;
    }

    @Override
    public boolean hasGroupPhase2() {
        return true;
    }

    @Override
    public boolean hasGroupPhase3() {
        return true;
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
