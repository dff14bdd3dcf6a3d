/*
 * Sets up and runs a continental qualifying competition made of a two-legged preliminary knockout
 * round and twelve four-team groups, then picks the teams that qualify from the group tables. The
 * calls must come in this order: drawFirstPhase stores the host and builds the preliminary ties,
 * and the second-leg results must exist before draw moves the tie winners into the group pool,
 * sorts it, fills the groups and calls initSchedule. Once the group matches have results,
 * qualifyTeams reads the group tables, fills qualifiedTeams and changes reputations in UserData.
 * When year is 2017, fixed pairings, fixed groups, fixed fixtures and preset results for the first
 * matchdays replace random drawing. getTodayMatches and getMatches then query the groups and the
 * preliminary weeks together.
 */
package pl.telderix.truefootballnm.objects.competitions;

import android.content.Context;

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
import pl.telderix.truefootballnm.objects.schedules.For4Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Competition subclass that keeps its state in package-visible fields shared by the draw,
 * scheduling and qualification methods, so those methods depend on being called in sequence on one
 * instance.
 */
public class AfricaCupQ2018 extends Competition {

    /**
     * Set only in drawFirstPhase and read by draw and qualifyTeams, so drawFirstPhase must run
     * before either of them.
     */
    Country africaCupHost;
    /**
     * Working pool of countries for the group phase; drawFirstPhase fills it, and draw adds to it
     * and then empties it into the pots in every year except 2017.
     */
    List<Country> groupPhaseCountries;

    /**
     * Only the type, id and year are set here; the phase lists below start empty and are filled by
     * drawFirstPhase and draw.
     */
    public AfricaCupQ2018(int year) {
        type = CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION;
        id = "AC_QUALIFICATION";
        this.year = year;
    }

    /**
     * Linear scan over the given countries that returns the team of the first country whose code
     * matches exactly, or null when no country has that code.
     */
    Team getNationalTeam(String code, List<Country> countries) {
        for (Country c : countries) {
            if (c.getCode().equals(code)) {
                return c.getNationalTeam();
            }
        }

        return null;
    }

    /**
     * Copies the incoming countries, ranks them and builds the two preliminary weeks in
     * knockoutPhase0, index 0 for first legs and index 1 for second legs; draw later reads index 1
     * to find the winners.
     */
    public void drawFirstPhase(List<Country> countries, Country host) {
        africaCupHost = host;

        // A fresh list is used, so sorting and removing below never change the caller's list.
        groupPhaseCountries = new ArrayList<>();
        groupPhaseCountries.addAll(countries);
        // Collections.sort is stable, so countries with equal ranking points keep the order they
        // had in the incoming list.
        Collections.sort(groupPhaseCountries, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                Country p1 = (Country) o1;
                Country p2 = (Country) o2;
                // Sorts in descending order of ranking points: a country with 500 points against
                // one with 420 gives -1, so the 500-point country comes first and the weakest
                // country ends up last.
                return p1.getRankingPoints() > p2.getRankingPoints() ? -1 : (p1.getRankingPoints() < p2.getRankingPoints() ? +1 : 0);
            }
        });

        // Filled only in the branch for other years; in the 2017 branch it stays empty.
        List<Country> participants = new ArrayList<>();
        // In 2017 the preliminary countries are never taken out of groupPhaseCountries, so draw
        // finds them there without adding tie winners back in.
        if (year == 2017) {

            // One {day of week, week} pair per match; every first leg gets day 4 of week 12.
            int dayWeekValues[][] = new int[3][2];
            for (int i = 0; i < 3; ++i) {
                dayWeekValues[i] = new int[]{4, 12};
            }

            // Teams come from the full incoming list by code, so every code used here must be
            // present in it, otherwise the Match gets a null team.
            Week w = new Week("firstRound1");
            // The rule set on the week is what later decides how a tie is resolved; the second-leg
            // week gets the matching second-leg rule.
            w.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
            w.getMatches().add(new Match(getNationalTeam("STP", countries), getNationalTeam("MAD", countries), this));
            w.getMatches().add(new Match(getNationalTeam("COM", countries), getNationalTeam("MRI", countries), this));
            w.getMatches().add(new Match(getNationalTeam("DJI", countries), getNationalTeam("SSD", countries), this));
            // Preset scores for the three first legs, in the same order the matches were added to
            // the week.
            w.getMatches().get(0).setHomeResult((byte) 0);
            w.getMatches().get(0).setAwayResult((byte) 1);
            w.getMatches().get(1).setHomeResult((byte) 2);
            w.getMatches().get(1).setAwayResult((byte) 0);
            w.getMatches().get(2).setHomeResult((byte) 2);
            w.getMatches().get(2).setAwayResult((byte) 0);
            for (int j = 0; j < w.getMatches().size(); ++j) {
                // Index j matches match j in the week; the week number is cast to byte, which is
                // safe because it is 12.
                w.getMatches().get(j).setDayWeekAndYear(dayWeekValues[j][0], (byte) dayWeekValues[j][1], year);
                // The venue comes from the home team's country, chosen with the away team in mind,
                // so home and away order decides where each leg is played.
                w.getMatches().get(j).setVenue(w.getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(w.getMatches().get(j).getAwayTeam()));
            }
            // Added at index 0; the second-leg week below becomes index 1, which draw expects.
            knockoutPhase0.add(w);

            for (int i = 0; i < 3; ++i) {
                dayWeekValues[i] = new int[]{7, 12};
            }

            // Home and away are swapped relative to the first legs, and the matches keep the same
            // order, so match i in both weeks forms one tie.
            w = new Week("firstRound2"); // rewanz
            w.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
            w.getMatches().add(new Match(getNationalTeam("MAD", countries), getNationalTeam("STP", countries), this));
            w.getMatches().add(new Match(getNationalTeam("MRI", countries), getNationalTeam("COM", countries), this));
            w.getMatches().add(new Match(getNationalTeam("SSD", countries), getNationalTeam("DJI", countries), this));
            // Preset second-leg scores; together with the first legs above, they settle all three
            // ties before draw asks for the advancing teams.
            w.getMatches().get(0).setHomeResult((byte) 3);
            w.getMatches().get(0).setAwayResult((byte) 2);
            w.getMatches().get(1).setHomeResult((byte) 1);
            w.getMatches().get(1).setAwayResult((byte) 1);
            w.getMatches().get(2).setHomeResult((byte) 6);
            w.getMatches().get(2).setAwayResult((byte) 0);
            for (int j = 0; j < w.getMatches().size(); ++j) {
                w.getMatches().get(j).setDayWeekAndYear(dayWeekValues[j][0], (byte) dayWeekValues[j][1], year);
                w.getMatches().get(j).setVenue(w.getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(w.getMatches().get(j).getAwayTeam()));
            }
            knockoutPhase0.add(w);
        } else {
            // 12 najsłabszych zespołów gra dwumecze o awans do fazy grupowej
            for (int i = 0; i < 12; ++i) {
                // Each pass takes the current last, meaning lowest-ranked, country and removes it
                // from the pool, so the twelve weakest leave the group pool; this needs at least
                // 12 countries in the list.
                participants.add(groupPhaseCountries.get(groupPhaseCountries.size() - 1));
                groupPhaseCountries.remove(groupPhaseCountries.get(groupPhaseCountries.size() - 1));
            }
            // Shuffling turns the pairings below into a random draw among the twelve instead of
            // pairing by ranking.
            Collections.shuffle(participants);

            // Six matches per leg; all first legs get day 4 of week 16.
            int dayWeekValues[][] = new int[6][2];
            for (int i = 0; i < 6; ++i) {
                dayWeekValues[i] = new int[]{4, 16};
            }

            Week w = new Week("firstRound1");
            w.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);

            for (int i = 0; i < 6; ++i) {
                // Pairs position i with position i + 6, so for i = 2 the country at index 2 hosts
                // the one at index 8 in the first leg.
                w.getMatches().add(new Match(participants.get(i).getNationalTeam(), participants.get(i + 6).getNationalTeam(), this));
            }
            for (int j = 0; j < w.getMatches().size(); ++j) {
                w.getMatches().get(j).setDayWeekAndYear(dayWeekValues[j][0], (byte) dayWeekValues[j][1], year);
                w.getMatches().get(j).setVenue(w.getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(w.getMatches().get(j).getAwayTeam()));
            }
            knockoutPhase0.add(w);

            for (int i = 0; i < 6; ++i) {
                dayWeekValues[i] = new int[]{7, 16};
            }

            w = new Week("firstRound2"); // rewanz
            w.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
            for (int i = 0; i < 6; ++i) {
                // Same six pairs with home and away swapped, in the same order, so match i of both
                // weeks belongs to one tie.
                w.getMatches().add(new Match(participants.get(i + 6).getNationalTeam(), participants.get(i).getNationalTeam(), this));
            }
            for (int j = 0; j < w.getMatches().size(); ++j) {
                w.getMatches().get(j).setDayWeekAndYear(dayWeekValues[j][0], (byte) dayWeekValues[j][1], year);
                w.getMatches().get(j).setVenue(w.getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(w.getMatches().get(j).getAwayTeam()));
            }
            // Second legs sit at index 1, where draw reads the winners.
            knockoutPhase0.add(w);
        }
    }
    /**
     * Preliminary weeks: index 0 holds the first legs and index 1 the second legs, filled by
     * drawFirstPhase.
     */
    List<Week> knockoutPhase0 = new ArrayList<>();
    /**
     * Twelve groups named A to L, filled by initSchedule in the same order as the groups array.
     */
    List<Group> groupPhase1 = new ArrayList<>();
    List<Country> pot1 = new ArrayList<>();
    List<Country> pot2 = new ArrayList<>();

    /**
     * Builds the group draw for the record returned to the caller; the host shown comes from
     * africaCupHost stored by drawFirstPhase, not from the host argument.
     */
    public Draw draw(Country host) {
        Draw d = new Draw();
        d.setCompetitionId("AC_QUALIFICATION");
        // The draw is labelled with year + 2, e.g. 2019 for a competition created with year 2017.
        d.setYear(year + 2);

        d.setHost(africaCupHost);

        // Outside 2017, each second-leg match decides one tie under the week's rule, and its
        // advancing team's country rejoins the pool; with six ties the pool grows by six, and
        // those matches must already have results.
        if (year != 2017) {
            for (int i = 0; i < knockoutPhase0.get(1).getMatches().size(); ++i) {
                groupPhaseCountries.add(knockoutPhase0.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase0.get(1).getRule()).getCountry());
            }
        }

        // Re-sorting with the same descending ranking-points order places the returning tie
        // winners among the seeded countries before the pots are cut.
        Collections.sort(groupPhaseCountries, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                Country p1 = (Country) o1;
                Country p2 = (Country) o2;
                return p1.getRankingPoints() > p2.getRankingPoints() ? -1 : (p1.getRankingPoints() < p2.getRankingPoints() ? +1 : 0);
            }
        });

        // Twelve groups whose rows are created below; each row holds four teams.
        Team groups[][] = new Team[12][];

        // In 2017 the groups are fixed by country code, each looked up in groupPhaseCountries, so
        // a code missing from the pool leaves a null slot in its group.
        if (year == 2017) {

            groups = new Team[12][];
            groups[0] = new Team[4];
            groups[0][0] = getNationalTeam("SEN", groupPhaseCountries);
            groups[0][1] = getNationalTeam("EQG", groupPhaseCountries);
            groups[0][2] = getNationalTeam("SDN", groupPhaseCountries);
            groups[0][3] = getNationalTeam("MAD", groupPhaseCountries);
            groups[1] = new Team[4];
            groups[1][0] = getNationalTeam("CMR", groupPhaseCountries);
            groups[1][1] = getNationalTeam("MAR", groupPhaseCountries);
            groups[1][2] = getNationalTeam("MWI", groupPhaseCountries);
            groups[1][3] = getNationalTeam("COM", groupPhaseCountries);
            groups[2] = new Team[4];
            groups[2][0] = getNationalTeam("BDI", groupPhaseCountries);
            groups[2][1] = getNationalTeam("SSD", groupPhaseCountries);
            groups[2][2] = getNationalTeam("MLI", groupPhaseCountries);
            groups[2][3] = getNationalTeam("GAB", groupPhaseCountries);
            groups[3] = new Team[4];
            groups[3][0] = getNationalTeam("ALG", groupPhaseCountries);
            groups[3][1] = getNationalTeam("TOG", groupPhaseCountries);
            groups[3][2] = getNationalTeam("BEN", groupPhaseCountries);
            groups[3][3] = getNationalTeam("GAM", groupPhaseCountries);
            groups[4] = new Team[4];
            groups[4][0] = getNationalTeam("LBY", groupPhaseCountries);
            groups[4][1] = getNationalTeam("RSA", groupPhaseCountries);
            groups[4][2] = getNationalTeam("NGA", groupPhaseCountries);
            groups[4][3] = getNationalTeam("SEY", groupPhaseCountries);
            groups[5] = new Team[4];
            groups[5][0] = getNationalTeam("GHA", groupPhaseCountries);
            groups[5][1] = getNationalTeam("ETH", groupPhaseCountries);
            groups[5][2] = getNationalTeam("SLE", groupPhaseCountries);
            groups[5][3] = getNationalTeam("KEN", groupPhaseCountries);
            groups[6] = new Team[4];
            groups[6][0] = getNationalTeam("ZIM", groupPhaseCountries);
            groups[6][1] = getNationalTeam("LBR", groupPhaseCountries);
            groups[6][2] = getNationalTeam("COD", groupPhaseCountries);
            groups[6][3] = getNationalTeam("CGO", groupPhaseCountries);
            groups[7] = new Team[4];
            groups[7][0] = getNationalTeam("CTA", groupPhaseCountries);
            groups[7][1] = getNationalTeam("RWA", groupPhaseCountries);
            groups[7][2] = getNationalTeam("CIV", groupPhaseCountries);
            groups[7][3] = getNationalTeam("GUI", groupPhaseCountries);
            groups[8] = new Team[4];
            groups[8][0] = getNationalTeam("BFA", groupPhaseCountries);
            groups[8][1] = getNationalTeam("ANG", groupPhaseCountries);
            groups[8][2] = getNationalTeam("BOT", groupPhaseCountries);
            groups[8][3] = getNationalTeam("MTN", groupPhaseCountries);
            groups[9] = new Team[4];
            groups[9][0] = getNationalTeam("TUN", groupPhaseCountries);
            groups[9][1] = getNationalTeam("EGY", groupPhaseCountries);
            groups[9][2] = getNationalTeam("NIG", groupPhaseCountries);
            groups[9][3] = getNationalTeam("SWZ", groupPhaseCountries);
            groups[10] = new Team[4];
            groups[10][0] = getNationalTeam("GNB", groupPhaseCountries);
            groups[10][1] = getNationalTeam("NAM", groupPhaseCountries);
            groups[10][2] = getNationalTeam("ZAM", groupPhaseCountries);
            groups[10][3] = getNationalTeam("MOZ", groupPhaseCountries);
            groups[11] = new Team[4];
            groups[11][0] = getNationalTeam("TAN", groupPhaseCountries);
            groups[11][1] = getNationalTeam("LES", groupPhaseCountries);
            groups[11][2] = getNationalTeam("CPV", groupPhaseCountries);
            groups[11][3] = getNationalTeam("UGA", groupPhaseCountries);
        } else {
            // Pots are cut from the top of the sorted pool: pot 0 takes the 12 highest-ranked
            // countries, pot 1 the next 12, and so on.
            List<List<Country>> pots = new ArrayList<>();
            int potSize = 12; // 4 koszyki po 12 zespołów
            for (int i = 0; i < 4; ++i) {
                pots.add(new ArrayList<Country>());
                // The size is read again for each pot, so a short pool gives smaller later pots:
                // with 44 countries the pots hold 12, 12, 12 and 8, and a fifth dozen, if any, is
                // never drawn.
                int s = groupPhaseCountries.size();
                for (int k = 0; k < Math.min(potSize, s); ++k) {
                    // Always taking index 0 and then removing it consumes the sorted pool from its
                    // strongest end.
                    pots.get(i).add(groupPhaseCountries.get(0));
                    groupPhaseCountries.remove(0);
                }
                // Shuffling within each pot makes the order of teams inside a seeding level
                // random, which becomes the group assignment below.
                Collections.shuffle(pots.get(i));
            }

            // The pots are handed to the draw record before the loop below removes countries from
            // these same lists.
            d.setPots(pots);

            // Group i takes the current head of each pot j as its team at position j, so each
            // group gets one team from each pot; when a pot runs out, that slot stays null.
            for (int i = 0; i < 12; ++i) {
                groups[i] = new Team[4];
                for (int j = 0; j < 4; ++j) {
                    if (!pots.get(j).isEmpty()) {
                        groups[i][j] = pots.get(j).get(0).getNationalTeam();
                        pots.get(j).remove(0);
                    }
                }
            }
        }

        // Builds groupPhase1 and all group fixtures from the array before it is stored on the draw
        // record.
        initSchedule(groups);
        d.setGroups(groups);

        return d;
    }

    /**
     * Wraps each row of groups in a Group named A to L, with its weeks built by
     * getWeeksForGroupPhase; calling this more than once appends another twelve groups, because
     * groupPhase1 is not cleared.
     */
    public void initSchedule(Team groups[][]) {
        // For4Teams2Rounds supplies the week-by-week pairings by team index, used only outside
        // 2017.
        For4Teams2Rounds schedule = new For4Teams2Rounds();

        // Passed unchanged to every Group constructor.
        int verticalSizes[] = new int[]{1, 2, -1, -1, -1, -1, -1, -1};

        if (year == 2017) {
            // Arrays.asList gives a fixed-size list view backed by groups[0]; the letter passed in
            // selects the fixed 2017 fixtures in getWeeksForGroupPhase.
            groupPhase1.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroupPhase("A", schedule, groups[0]), verticalSizes));
            groupPhase1.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroupPhase("B", schedule, groups[1]), verticalSizes));
            groupPhase1.add(new Group("C", Arrays.asList(groups[2]), getWeeksForGroupPhase("C", schedule, groups[2]), verticalSizes));
            groupPhase1.add(new Group("D", Arrays.asList(groups[3]), getWeeksForGroupPhase("D", schedule, groups[3]), verticalSizes));
            groupPhase1.add(new Group("E", Arrays.asList(groups[4]), getWeeksForGroupPhase("E", schedule, groups[4]), verticalSizes));
            groupPhase1.add(new Group("F", Arrays.asList(groups[5]), getWeeksForGroupPhase("F", schedule, groups[5]), verticalSizes));
            groupPhase1.add(new Group("G", Arrays.asList(groups[6]), getWeeksForGroupPhase("G", schedule, groups[6]), verticalSizes));
            groupPhase1.add(new Group("H", Arrays.asList(groups[7]), getWeeksForGroupPhase("H", schedule, groups[7]), verticalSizes));
            groupPhase1.add(new Group("I", Arrays.asList(groups[8]), getWeeksForGroupPhase("I", schedule, groups[8]), verticalSizes));
            groupPhase1.add(new Group("J", Arrays.asList(groups[9]), getWeeksForGroupPhase("J", schedule, groups[9]), verticalSizes));
            groupPhase1.add(new Group("K", Arrays.asList(groups[10]), getWeeksForGroupPhase("K", schedule, groups[10]), verticalSizes));
            groupPhase1.add(new Group("L", Arrays.asList(groups[11]), getWeeksForGroupPhase("L", schedule, groups[11]), verticalSizes));
        } else {
            // Group i takes row i of the drawn array, so the letter follows the row order built in
            // draw.
            groupPhase1.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroupPhase("A", schedule, groups[0]), verticalSizes));
            groupPhase1.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroupPhase("B", schedule, groups[1]), verticalSizes));
            groupPhase1.add(new Group("C", Arrays.asList(groups[2]), getWeeksForGroupPhase("C", schedule, groups[2]), verticalSizes));
            groupPhase1.add(new Group("D", Arrays.asList(groups[3]), getWeeksForGroupPhase("D", schedule, groups[3]), verticalSizes));
            groupPhase1.add(new Group("E", Arrays.asList(groups[4]), getWeeksForGroupPhase("E", schedule, groups[4]), verticalSizes));
            groupPhase1.add(new Group("F", Arrays.asList(groups[5]), getWeeksForGroupPhase("F", schedule, groups[5]), verticalSizes));
            groupPhase1.add(new Group("G", Arrays.asList(groups[6]), getWeeksForGroupPhase("G", schedule, groups[6]), verticalSizes));
            groupPhase1.add(new Group("H", Arrays.asList(groups[7]), getWeeksForGroupPhase("H", schedule, groups[7]), verticalSizes));
            groupPhase1.add(new Group("I", Arrays.asList(groups[8]), getWeeksForGroupPhase("I", schedule, groups[8]), verticalSizes));
            groupPhase1.add(new Group("J", Arrays.asList(groups[9]), getWeeksForGroupPhase("J", schedule, groups[9]), verticalSizes));
            groupPhase1.add(new Group("K", Arrays.asList(groups[10]), getWeeksForGroupPhase("K", schedule, groups[10]), verticalSizes));
            groupPhase1.add(new Group("L", Arrays.asList(groups[11]), getWeeksForGroupPhase("L", schedule, groups[11]), verticalSizes));
        }
    }

    /**
     * Finds a team in a group row by its country code and returns null when none matches; every
     * element must be non-null because getCountry is called on each one.
     */
    Team getNationalTeam(String code, Team teams[]) {
        for (Team t : teams) {
            if (t.getCountry().getCode().equals(code)) {
                return t;
            }
        }
        return null;
    }

    /**
     * Fixed fixtures for group A in 2017: six weeks of two matches, in which each pair meets once
     * at home and once away, and only the week 0 matches carry preset scores.
     */
    void addWeeksForGroupA2017(List<Week> w, Team teams[]) {
        Team SEN = getNationalTeam("SEN", teams);
        Team MAD = getNationalTeam("MAD", teams);
        Team SDN = getNationalTeam("SDN", teams);
        Team EQG = getNationalTeam("EQG", teams);

        // Match order inside each week matters, because getWeeksForGroupPhase gives week j, match
        // k the date slot j * 2 + k.
        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(SDN, MAD, this));
        // The result is set on the match just added, found as the last element of the week's list.
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
        week.getMatches().add(new Match(SEN, EQG, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        w.add(week);

        // Matches from week 1 on have no preset scores and are left to be played.
        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(EQG, SDN, this));
        week.getMatches().add(new Match(MAD, SEN, this));
        w.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(SEN, SDN, this));
        week.getMatches().add(new Match(EQG, MAD, this));
        w.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(SDN, SEN, this));
        week.getMatches().add(new Match(MAD, EQG, this));
        w.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(EQG, SEN, this));
        week.getMatches().add(new Match(MAD, SDN, this));
        w.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(SDN, EQG, this));
        week.getMatches().add(new Match(SEN, MAD, this));
        w.add(week);
    }

    /**
     * Fixed 2017 fixtures for group B: two matches per week over six weeks, with preset scores
     * only in week 0.
     */
    void addWeeksForGroupB2017(List<Week> w, Team teams[]) {
        Team CMR = getNationalTeam("CMR", teams);
        Team MWI = getNationalTeam("MWI", teams);
        Team COM = getNationalTeam("COM", teams);
        Team MAR = getNationalTeam("MAR", teams);

        // Week 0 holds both already-known results; their order sets date slots 0 and 1.
        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(MWI, COM, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(CMR, MAR, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        w.add(week);

        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(MAR, MWI, this));
        week.getMatches().add(new Match(COM, CMR, this));
        w.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(CMR, MWI, this));
        week.getMatches().add(new Match(MAR, COM, this));
        w.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(MWI, CMR, this));
        week.getMatches().add(new Match(COM, MAR, this));
        w.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(MAR, CMR, this));
        week.getMatches().add(new Match(COM, MWI, this));
        w.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(MWI, MAR, this));
        week.getMatches().add(new Match(CMR, COM, this));
        w.add(week);
    }

    /**
     * Fixed 2017 fixtures for group C, built as six two-match weeks, with preset scores only in
     * week 0.
     */
    void addWeeksForGroupC2017(List<Week> w, Team teams[]) {
        Team BDI = getNationalTeam("BDI", teams);
        Team SSD = getNationalTeam("SSD", teams);
        Team MLI = getNationalTeam("MLI", teams);
        Team GAB = getNationalTeam("GAB", teams);

        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(BDI, SSD, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(MLI, GAB, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        w.add(week);

        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(GAB, BDI, this));
        week.getMatches().add(new Match(SSD, MLI, this));
        w.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(MLI, BDI, this));
        week.getMatches().add(new Match(GAB, SSD, this));
        w.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(BDI, MLI, this));
        week.getMatches().add(new Match(SSD, GAB, this));
        w.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(GAB, MLI, this));
        week.getMatches().add(new Match(SSD, BDI, this));
        w.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(BDI, GAB, this));
        week.getMatches().add(new Match(MLI, SSD, this));
        w.add(week);
    }

    /**
     * Fixed 2017 fixtures for group D; teams are looked up in the passed row by code, so all four
     * codes must be in that row.
     */
    void addWeeksForGroupD2017(List<Week> w, Team teams[]) {
        Team BEN = getNationalTeam("BEN", teams);
        Team GAM = getNationalTeam("GAM", teams);
        Team ALG = getNationalTeam("ALG", teams);
        Team TOG = getNationalTeam("TOG", teams);

        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(BEN, GAM, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(ALG, TOG, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        w.add(week);

        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(TOG, BEN, this));
        week.getMatches().add(new Match(GAM, ALG, this));
        w.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(ALG, BEN, this));
        week.getMatches().add(new Match(TOG, GAM, this));
        w.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(BEN, ALG, this));
        week.getMatches().add(new Match(GAM, TOG, this));
        w.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(TOG, ALG, this));
        week.getMatches().add(new Match(GAM, BEN, this));
        w.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(BEN, TOG, this));
        week.getMatches().add(new Match(ALG, GAM, this));
        w.add(week);
    }

    /**
     * Fixed 2017 fixtures for group E: six weeks, two matches each, with scores set only for week
     * 0.
     */
    void addWeeksForGroupE2017(List<Week> w, Team teams[]) {
        Team LBY = getNationalTeam("LBY", teams);
        Team SEY = getNationalTeam("SEY", teams);
        Team NGA = getNationalTeam("NGA", teams);
        Team RSA = getNationalTeam("RSA", teams);

        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(LBY, SEY, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 5);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(NGA, RSA, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        w.add(week);

        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(RSA, LBY, this));
        week.getMatches().add(new Match(SEY, NGA, this));
        w.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(NGA, LBY, this));
        week.getMatches().add(new Match(RSA, SEY, this));
        w.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(LBY, NGA, this));
        week.getMatches().add(new Match(SEY, RSA, this));
        w.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(RSA, NGA, this));
        week.getMatches().add(new Match(SEY, LBY, this));
        w.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(LBY, RSA, this));
        week.getMatches().add(new Match(NGA, SEY, this));
        w.add(week);
    }

    /**
     * Fixed 2017 fixtures for group F, in the same six-week, two-match layout, with week 0 scores
     * preset.
     */
    void addWeeksForGroupF2017(List<Week> w, Team teams[]) {
        Team SLE = getNationalTeam("SLE", teams);
        Team KEN = getNationalTeam("KEN", teams);
        Team GHA = getNationalTeam("GHA", teams);
        Team ETH = getNationalTeam("ETH", teams);

        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(SLE, KEN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(GHA, ETH, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 5);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        w.add(week);

        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(ETH, SLE, this));
        week.getMatches().add(new Match(KEN, GHA, this));
        w.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(GHA, SLE, this));
        week.getMatches().add(new Match(ETH, KEN, this));
        w.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(SLE, GHA, this));
        week.getMatches().add(new Match(KEN, ETH, this));
        w.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(ETH, GHA, this));
        week.getMatches().add(new Match(KEN, SLE, this));
        w.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(SLE, ETH, this));
        week.getMatches().add(new Match(GHA, KEN, this));
        w.add(week);
    }

    /**
     * Fixed 2017 fixtures for group G; week 0 carries preset scores and later weeks are unplayed.
     */
    void addWeeksForGroupG2017(List<Week> w, Team teams[]) {
        Team ZIM = getNationalTeam("ZIM", teams);
        Team COD = getNationalTeam("COD", teams);
        Team CGO = getNationalTeam("CGO", teams);
        Team LBR = getNationalTeam("LBR", teams);

        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(COD, CGO, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(ZIM, LBR, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        w.add(week);

        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(CGO, ZIM, this));
        week.getMatches().add(new Match(LBR, COD, this));
        w.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(COD, ZIM, this));
        week.getMatches().add(new Match(CGO, LBR, this));
        w.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(ZIM, COD, this));
        week.getMatches().add(new Match(LBR, CGO, this));
        w.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(CGO, COD, this));
        week.getMatches().add(new Match(LBR, ZIM, this));
        w.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(ZIM, CGO, this));
        week.getMatches().add(new Match(COD, LBR, this));
        w.add(week);
    }

    /**
     * Fixed 2017 fixtures for group H, with two preset week 0 results and five unplayed weeks.
     */
    void addWeeksForGroupH2017(List<Week> w, Team teams[]) {
        Team CIV = getNationalTeam("CIV", teams);
        Team GUI = getNationalTeam("GUI", teams);
        Team CTA = getNationalTeam("CTA", teams);
        Team RWA = getNationalTeam("RWA", teams);

        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(CIV, GUI, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
        week.getMatches().add(new Match(CTA, RWA, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        w.add(week);

        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(GUI, CTA, this));
        week.getMatches().add(new Match(RWA, CIV, this));
        w.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(CIV, CTA, this));
        week.getMatches().add(new Match(GUI, RWA, this));
        w.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(CTA, CIV, this));
        week.getMatches().add(new Match(RWA, GUI, this));
        w.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(GUI, CIV, this));
        week.getMatches().add(new Match(RWA, CTA, this));
        w.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(CTA, GUI, this));
        week.getMatches().add(new Match(CIV, RWA, this));
        w.add(week);
    }

    /**
     * Fixed 2017 fixtures for group I, six weeks of two matches with only week 0 scored.
     */
    void addWeeksForGroupI2017(List<Week> w, Team teams[]) {
        Team BOT = getNationalTeam("BOT", teams);
        Team MTN = getNationalTeam("MTN", teams);
        Team BFA = getNationalTeam("BFA", teams);
        Team ANG = getNationalTeam("ANG", teams);

        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(BOT, MTN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(BFA, ANG, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        w.add(week);

        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(ANG, BOT, this));
        week.getMatches().add(new Match(MTN, BFA, this));
        w.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(BFA, BOT, this));
        week.getMatches().add(new Match(ANG, MTN, this));
        w.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(BOT, BFA, this));
        week.getMatches().add(new Match(MTN, ANG, this));
        w.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(ANG, BFA, this));
        week.getMatches().add(new Match(MTN, BOT, this));
        w.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(BOT, ANG, this));
        week.getMatches().add(new Match(BFA, MTN, this));
        w.add(week);
    }

    /**
     * Fixed 2017 fixtures for group J; the first week 0 match is preset as a goalless draw.
     */
    void addWeeksForGroupJ2017(List<Week> w, Team teams[]) {
        Team TUN = getNationalTeam("TUN", teams);
        Team EGY = getNationalTeam("EGY", teams);
        Team NIG = getNationalTeam("NIG", teams);
        Team SWZ = getNationalTeam("SWZ", teams);

        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(NIG, SWZ, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(TUN, EGY, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        w.add(week);

        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(EGY, NIG, this));
        week.getMatches().add(new Match(SWZ, TUN, this));
        w.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(TUN, NIG, this));
        week.getMatches().add(new Match(EGY, SWZ, this));
        w.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(NIG, TUN, this));
        week.getMatches().add(new Match(SWZ, EGY, this));
        w.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(EGY, TUN, this));
        week.getMatches().add(new Match(SWZ, NIG, this));
        w.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(NIG, EGY, this));
        week.getMatches().add(new Match(TUN, SWZ, this));
        w.add(week);
    }

    /**
     * Fixed 2017 fixtures for group K, with week 0 scores preset.
     */
    void addWeeksForGroupK2017(List<Week> w, Team teams[]) {
        Team ZAM = getNationalTeam("ZAM", teams);
        Team MOZ = getNationalTeam("MOZ", teams);
        Team GNB = getNationalTeam("GNB", teams);
        Team NAM = getNationalTeam("NAM", teams);

        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(ZAM, MOZ, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(GNB, NAM, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        w.add(week);

        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(MOZ, GNB, this));
        week.getMatches().add(new Match(NAM, ZAM, this));
        w.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(ZAM, GNB, this));
        week.getMatches().add(new Match(MOZ, NAM, this));
        w.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(GNB, ZAM, this));
        week.getMatches().add(new Match(NAM, MOZ, this));
        w.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(MOZ, ZAM, this));
        week.getMatches().add(new Match(NAM, GNB, this));
        w.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(GNB, MOZ, this));
        week.getMatches().add(new Match(ZAM, NAM, this));
        w.add(week);
    }

    /**
     * Fixed 2017 fixtures for group L, with week 0 scores preset, including one drawn match.
     */
    void addWeeksForGroupL2017(List<Week> w, Team teams[]) {
        Team TAN = getNationalTeam("TAN", teams);
        Team LES = getNationalTeam("LES", teams);
        Team CPV = getNationalTeam("CPV", teams);
        Team UGA = getNationalTeam("UGA", teams);

        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(TAN, LES, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(CPV, UGA, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        w.add(week);

        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(UGA, TAN, this));
        week.getMatches().add(new Match(LES, CPV, this));
        w.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(CPV, TAN, this));
        week.getMatches().add(new Match(UGA, LES, this));
        w.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(TAN, CPV, this));
        week.getMatches().add(new Match(LES, UGA, this));
        w.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(UGA, CPV, this));
        week.getMatches().add(new Match(LES, TAN, this));
        w.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(TAN, UGA, this));
        week.getMatches().add(new Match(CPV, LES, this));
        w.add(week);
    }

    /**
     * Builds a group's weeks, either from the fixed 2017 fixtures chosen by letter or from the
     * schedule's index table, then gives every match a date and a venue from one shared table of
     * slots.
     */
    List<Week> getWeeksForGroupPhase(String group, Schedule schedule, Team teams[]) {
        List<Week> w = new ArrayList<>();

        // In 2017 a letter other than A to L matches no branch, so the list stays empty and the
        // group gets no weeks.
        if (year == 2017) {
            if (group.equals("A")) {
                addWeeksForGroupA2017(w, teams);
            } else if (group.equals("B")) {
                addWeeksForGroupB2017(w, teams);
            } else if (group.equals("C")) {
                addWeeksForGroupC2017(w, teams);
            } else if (group.equals("D")) {
                addWeeksForGroupD2017(w, teams);
            } else if (group.equals("E")) {
                addWeeksForGroupE2017(w, teams);
            } else if (group.equals("F")) {
                addWeeksForGroupF2017(w, teams);
            } else if (group.equals("G")) {
                addWeeksForGroupG2017(w, teams);
            } else if (group.equals("H")) {
                addWeeksForGroupH2017(w, teams);
            } else if (group.equals("I")) {
                addWeeksForGroupI2017(w, teams);
            } else if (group.equals("J")) {
                addWeeksForGroupJ2017(w, teams);
            } else if (group.equals("K")) {
                addWeeksForGroupK2017(w, teams);
            } else if (group.equals("L")) {
                addWeeksForGroupL2017(w, teams);
            }
        } else {
            // getSchedule is read as [week][match][0 = home index, 1 = away index], with indexes
            // into the four-team row.
            for (int j = 0; j < schedule.getSchedule().length; ++j) {
                Week week = new Week("group_phase_" + j);
                week.setRule(Rule.GROUP_MATCH);

                for (int h = 0; h < schedule.getSchedule()[j].length; ++h) {
                    // A schedule entry of {2, 0} makes teams[2] the home side and teams[0] the
                    // away side.
                    Match m = new Match(teams[schedule.getSchedule()[j][h][0]], teams[schedule.getSchedule()[j][h][1]], this);
                    week.getMatches().add(m);
                }
                w.add(week);
            }
        }

        // {dzień tygodnia, tydzień} dla kolejnych meczów grupy
        int dayWeekValues[][] = new int[12][2];
        dayWeekValues[0] = new int[]{6, 61};
        dayWeekValues[1] = new int[]{7, 61};
        dayWeekValues[2] = new int[]{6, 88};
        dayWeekValues[3] = new int[]{7, 88};
        dayWeekValues[4] = new int[]{4, 93};
        dayWeekValues[5] = new int[]{5, 93};
        dayWeekValues[6] = new int[]{7, 93};
        dayWeekValues[7] = new int[]{1, 93};
        dayWeekValues[8] = new int[]{6, 98};
        dayWeekValues[9] = new int[]{7, 98};
        dayWeekValues[10] = new int[]{6, 113};
        dayWeekValues[11] = new int[]{7, 113};

        // Slots are shared by week and by match position, so every group plays on the same dates;
        // the table holds 12 slots, so at most six weeks of two matches fit.
        for (int j = 0; j < w.size(); ++j) {
            for (int k = 0; k < w.get(j).getMatches().size(); ++k) {
                Match m = w.get(j).getMatches().get(k);
                // Week j, match k uses slot j * 2 + k: week 2, match 1 gives index 5, which is day
                // 5 of week 93.
                int ind = j * 2 + k;
                m.setDayWeekAndYear(dayWeekValues[ind][0], (byte) dayWeekValues[ind][1], year);
                // The venue is picked by the home team's country for this opponent, as in the
                // preliminary round.
                w.get(j).getMatches().get(k).setVenue(w.get(j).getMatches().get(k).getHomeTeam().getCountry().getStadiumForQualifierMatch(w.get(j).getMatches().get(k).getAwayTeam()));
            }
        }

        return w;
    }

    /**
     * Raises the country's reputation once, by 10, for skill from 3.0 to 5.5 inclusive, and twice
     * for skill at or below 2.5; skill between 2.5 and 3.0, or above 5.5, changes nothing.
     */
    void possiblyRaiseReputation(Team t, UserData ud, Context context) {
        if (t.getCountry().getSkill() <= 5.5f && t.getCountry().getSkill() >= 3.0f) {
            ud.raiseReputation(t.getCountry(), 10.0f, context);
        } else if (t.getCountry().getSkill() <= 2.5f) {
            ud.raiseReputation(t.getCountry(), 10.0f, context);
            ud.raiseReputation(t.getCountry(), 10.0f, context);
        }
    }

    /**
     * Only countries with skill of 6.5 or more lose reputation; for example, 6.4 is left
     * unchanged.
     */
    void possiblyLowerReputation(Country t, UserData ud) {
        if (t.getSkill() >= 6.5f) {
            ud.lowerReputation(t);
        }
    }

    /**
     * Returns the runner-up's record from a second ordering of the group, computed with the
     * last-placed team passed to getOrder, or null if that ordering has no record for the
     * runner-up; the group needs at least two records.
     */
    public CompetitionRecord getTeamForSecondPlacesRanking(Group group) {
        // The ordering with null gives the plain table from which the runner-up and last place are
        // taken.
        List<CompetitionRecord> l = group.getOrder(null);
        CompetitionRecord result = l.get(1);

        List<CompetitionRecord> ll = group.getOrder(l.get(l.size() - 1).getTeam());

        for (CompetitionRecord r : ll) {
            // Records are matched by team object identity rather than equals.
            if (r.getTeam() == result.getTeam()) {
                return r;
            }
        }
        return null;
    }

    /**
     * Filled by qualifyTeams and not cleared there, so each call adds more teams to whatever the
     * list already holds.
     */
    List<Team> qualifiedTeams = new ArrayList<>();

    /**
     * Takes the top two of every group, then keeps the total at the group-winner-and-runner-up
     * count minus one: the host drops out if it finished in the top two, otherwise the weakest
     * runner-up does; reputations are then adjusted.
     */
    public void qualifyTeams(UserData ud, Context context) {
        List<CompetitionRecord> competitionRecords = new ArrayList<>();
        for (Group group : groupPhase1) {
            List<CompetitionRecord> r = group.getOrder(null);
            // Winner and runner-up are the first two entries of each group's order, so every group
            // must have at least two teams.
            qualifiedTeams.add(r.get(0).getTeam());
            qualifiedTeams.add(r.get(1).getTeam());
            // Only runners-up are collected for the comparison of second-placed teams below.
            competitionRecords.add(r.get(1)); // second place
        }

        // The host is found by country code; the loop does not stop early, so if more than one
        // qualified team matched, the last one would be removed.
        Team toRemove = null;
        for (Team t : qualifiedTeams) {
            if (t.getCountry().getCode().equals(africaCupHost.getCode())) {
                toRemove = t;
            }
        }

        // When the host finished in the top two, taking it out frees a place, so every runner-up
        // stays in and no ranking of runners-up is needed.
        if (toRemove != null) {
            qualifiedTeams.remove(toRemove);
        } else {
            // Stable sort, so runners-up level on both points and goal difference keep group
            // order, and the later one is the one removed.
            Collections.sort(competitionRecords, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    CompetitionRecord c1 = (CompetitionRecord) o1;
                    CompetitionRecord c2 = (CompetitionRecord) o2;

                    // Ranks by points, 3 per win plus 1 per draw, then by goal difference, both
                    // descending: 3 wins and 1 draw gives 10 points, as do 2 wins and 4 draws, so
                    // goal differences of +5 and +2 decide and the +5 side ranks higher.
                    return c1.getWins() * 3 + c1.getDraws() > c2.getWins() * 3 + c2.getDraws() ? -1 : (c1.getWins() * 3 + c1.getDraws() < c2.getWins() * 3 + c2.getDraws() ? +1 : (c1.getGoalsScored() - c1.getGoalsLost() > c2.getGoalsScored() - c2.getGoalsLost() ? -1 : (c1.getGoalsScored() - c1.getGoalsLost() < c2.getGoalsScored() - c2.getGoalsLost() ? +1 : 0)));
                }
            });

            // worst second-placed team does not qualify
            qualifiedTeams.remove(competitionRecords.get(competitionRecords.size() - 1).getTeam());
        }

        // Each qualified team is checked once, including teams whose skill leads to no raise.
        for (Team t : qualifiedTeams) {
            possiblyRaiseReputation(t, ud, context);
        }

        // Only countries of zone 5 are checked. A host removed above qualifies as host, so it is
        // skipped here.
        for (Country c : Zone.getZoneWithId(5, ud.getZones()).getCountries()) {
            // contains relies on Team equality; countries that did not qualify, other than the
            // host, can still lose reputation only if their skill is high enough.
            if (!qualifiedTeams.contains(c.getNationalTeam()) && !c.equals(africaCupHost)) {
                possiblyLowerReputation(c, ud);
            }
        }
    }

    /**
     * Collects matches for the given date from all groups first, then from the preliminary weeks,
     * so group matches come first in the list.
     */
    @Override
    public List<Match> getTodayMatches(Time date) {
        List<Match> r = new ArrayList<>();

        for (Group g : groupPhase1) {
            r.addAll(g.getTodayMatches(date));
        }

        for (Week w : knockoutPhase0) {
            r.addAll(w.getTodayMatches(date));
        }

        return r;
    }

    /**
     * Same order as getTodayMatches, filtered by the date strings and the team through each
     * group's and week's own getMatches.
     */
    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> r = new ArrayList<>();

        for (Group g : groupPhase1) {
            r.addAll(g.getMatches(dates, team));
        }

        for (Week w : knockoutPhase0) {
            r.addAll(w.getMatches(dates, team));
        }

        return r;
    }

    /**
     * The chosen country is not used; the inherited currentWeek is returned while below 6, which
     * covers the six group weeks, and any later value is reported as 0.
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        if (currentWeek < 6) {
            return currentWeek;
        } else {
            return 0;
        }
    }

    /**
     * Returns the live list, so changes made by callers also change this competition's preliminary
     * round.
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
     * Phases this competition does not have return null instead of an empty list, so callers must
     * check the matching has-method first.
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
     * Only group phase 1 and knockout phase 0 report true, matching the two non-null getters
     * above.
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

    /**
     * Returns the live list that qualifyTeams fills.
     */
    public List<Team> getQualifiedTeams() {
        return qualifiedTeams;
    }

    /**
     * Replaces the list reference itself; a later qualifyTeams call appends to whatever list is
     * set here.
     */
    public void setQualifiedTeams(List<Team> qualifiedTeams) {
        this.qualifiedTeams = qualifiedTeams;
    }
}
