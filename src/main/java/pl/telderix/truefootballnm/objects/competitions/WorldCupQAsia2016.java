/*
 * Models the Asian qualification path for a World Cup as a chain of stages, each filling lists
 * that the next one reads. draw sets the two-legged first round among the lowest-ranked countries
 * and places everyone else in pot1. initFirstGroupPhase merges pot1 with the first-round winners
 * into eight groups of five. initSecondGroupPhase ranks those groups, sends winners and the best
 * runners-up into two groups of six, and files the other teams into two Asian Cup qualifier lists.
 * initPlayOffs pairs the two third-placed teams, and qualifyTeams passes the top two of each final
 * group to UserData, so calls must run in that order. When year is 2015, fixed pairings, groups
 * and scores replace the random draws.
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
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.objects.schedules.For5Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * The inherited fields type, id, year and currentWeek are not declared here and come from
 * Competition. Each stage keeps its own list, and getTodayMatches and getMatches scan all of them,
 * so a stage that has not been built yet only adds nothing.
 */
public class WorldCupQAsia2016 extends Competition {
    /**
     * Set by draw and copied into each Draw that initFirstGroupPhase and initSecondGroupPhase
     * return. It stays null until draw has run.
     */
    Country worldCupHost;
    /**
     * Holds exactly two weeks once draw has run: index 0 is the first leg and index 1 the second
     * leg. initFirstGroupPhase reads index 1 to find winners, and playFirstRound2015 addresses
     * both weeks by position.
     */
    List<Week> knockoutPhase0 = new ArrayList<Week>();
    /**
     * Filled by initFirstSchedule in group order A to H. Position m therefore holds the group
     * built from row m of the draw result, and initSecondGroupPhase reads every entry.
     */
    List<Group> groupPhase1 = new ArrayList<Group>();
    /**
     * Filled by initSecondSchedule with group A at index 0 and group B at index 1. initPlayOffs
     * relies on that order to decide which third-placed team plays at home first.
     */
    List<Group> groupPhase2 = new ArrayList<Group>();
    /**
     * Empty until initPlayOffs adds the two playoff legs. getTeamForPlayoff reads index 1, so it
     * needs those legs in place.
     */
    List<Week> knockoutPhase2 = new ArrayList<Week>();
    /**
     * Countries that skip the first round, stored in descending ranking order as left by the sort
     * in draw. initFirstGroupPhase copies them before adding the first-round winners.
     */
    List<Country> pot1 = new ArrayList<Country>();

    /**
     * Filled in initSecondGroupPhase with 16 teams in rank order: runners-up five to eight, all
     * eight third-placed teams and the four best fourth-placed teams.
     */
    List<Team> asianCupQualifiersThirdRoundTeams = new ArrayList<Team>();

    /**
     * Filled in initSecondGroupPhase with 12 teams: the four weaker fourth-placed teams followed
     * by all eight fifth-placed teams, each block in rank order.
     */
    List<Team> asianCupQualifiersPlayoffRoundTeams = new ArrayList<Team>();

    /**
     * Only sets identity fields. The year chosen here decides, in every later stage, whether the
     * fixed 2015 data or the random draw and schedule path is used.
     */
    public WorldCupQAsia2016(int year) {
        type = CompetitionType.WORLD_CUP_QUALIFICATION;
        id = "WC_QUALIFICATION_ASIA";
        this.year = year;
    }

    /**
     * Builds the first knockout round and pot1 from the given countries. The host, if it is in the
     * list, takes part in neither. The caller's list is never changed because all removals act on
     * a copy. For any year except 2015, the pairings come from a shuffle, so two runs can differ.
     */
    public void draw(List<Country> countries, Country host) {
        worldCupHost = host;

        // Work on a copy, since countries are removed from it below while the original list is
        // still needed for the 2015 code lookups.
        List<Country> teams = new ArrayList<Country>();
        teams.addAll(countries);

        // Ends up as 0 or 1. It records only whether the host was in the list and has been taken
        // out, which then shrinks the first round.
        int viceChampionsCount = 0;
        if (teams.contains(host)) {
            teams.remove(host);
            viceChampionsCount++;
        }
        // Orders by ranking points from highest to lowest and returns 0 on equal points.
        // Collections.sort is stable, so equal-ranked countries keep their input order. After
        // this, the tail of the list holds the weakest teams that feed the first round.
        Collections.sort(teams, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                Country c1 = (Country) o1;
                Country c2 = (Country) o2;
                if (c1.getRankingPoints() > c2.getRankingPoints())
                    return -1;
                else if (c1.getRankingPoints() < c2.getRankingPoints())
                    return 1;
                return 0;
            }

        });

        List<Country> asiaCupLowestTeams = new ArrayList<Country>();
        int len;
        // 12 teams, or 10 when the host was removed. An even count is needed because the list is
        // later split into two halves that face each other.
        if (viceChampionsCount != 0)
            len = 10;
        else
            len = 12;
        // Moves teams from the tail one by one, weakest first. For example, with 46 sorted
        // countries and len 12, indices 45 down to 34 are moved. teams must hold at least len
        // countries, or get(size - 1) fails once the list is empty.
        for (int m = 0; m < len; m++) {
            asiaCupLowestTeams.add(teams.get(teams.size() - 1));
            teams.remove(teams.get(teams.size() - 1));
        }
        // The shuffle breaks the ranking order, so the strength of the two sides does not decide
        // who meets whom.
        Collections.shuffle(asiaCupLowestTeams);
        // Number of ties: 6 for 12 teams, or 5 for 10 teams.
        int arrLen = len / 2;
        // Each row is passed to setDayWeekAndYear as its day and week arguments for the match with
        // the same index. The week value is cast to byte there.
        int[][] firstRound1Dates = new int[arrLen][2];
        for (int m = 0; m < arrLen; m++) {
            firstRound1Dates[m] = new int[]{5, 11};
        }
        Week week = new Week("firstRound1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        // For 2015, six fixed code pairs are used instead of the shuffled halves. The shuffled
        // list is not read in this branch, but its countries have still been removed from teams,
        // so they stay out of pot1. Any code not found in countries gives a null team.
        if (year == 2015) {
            week.getMatches().add(new Match(getNationalTeam("IND", countries), getNationalTeam("NEP", countries), this));
            week.getMatches().add(new Match(getNationalTeam("YEM", countries), getNationalTeam("PAK", countries), this));
            week.getMatches().add(new Match(getNationalTeam("TLS", countries), getNationalTeam("MGL", countries), this));
            week.getMatches().add(new Match(getNationalTeam("CAM", countries), getNationalTeam("MAC", countries), this));
            week.getMatches().add(new Match(getNationalTeam("TPE", countries), getNationalTeam("BRU", countries), this));
            week.getMatches().add(new Match(getNationalTeam("SRI", countries), getNationalTeam("BHU", countries), this));
        } else {
            for (int m = 0; m < arrLen; m++) {
                // Pairs the two halves by position. With 12 teams and arrLen 6, match 0 is
                // shuffled team 0 at home to team 6, and match 5 is team 5 against team 11.
                week.getMatches().add(new Match(asiaCupLowestTeams.get(m).getNationalTeam(), asiaCupLowestTeams.get(m + arrLen).getNationalTeam(), this));
            }
        }
        // Dates and venues are set only after all matches exist. The venue comes from the home
        // team's country, chosen for this away team.
        for (int m = 0; m < week.getMatches().size(); m++) {
            week.getMatches().get(m).setDayWeekAndYear(firstRound1Dates[m][0], (byte) firstRound1Dates[m][1], year);
            week.getMatches().get(m).setVenue(week.getMatches().get(m).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(m).getAwayTeam()));
        }
        knockoutPhase0.add(week);

        // The same array is reused, and every row is overwritten with the second-leg day and week.
        for (int m = 0; m < arrLen; m++) {
            firstRound1Dates[m] = new int[]{3, 12};
        }

        // Second leg with the same pairs in the same order but home and away swapped. Match m in
        // both weeks is therefore the same tie, which keeps the fixed indexes in
        // playFirstRound2015 aligned.
        week = new Week("firstRound2");
        week.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        if (year == 2015) {
            week.getMatches().add(new Match(getNationalTeam("NEP", countries), getNationalTeam("IND", countries), this));
            week.getMatches().add(new Match(getNationalTeam("PAK", countries), getNationalTeam("YEM", countries), this));
            week.getMatches().add(new Match(getNationalTeam("MGL", countries), getNationalTeam("TLS", countries), this));
            week.getMatches().add(new Match(getNationalTeam("MAC", countries), getNationalTeam("CAM", countries), this));
            week.getMatches().add(new Match(getNationalTeam("BRU", countries), getNationalTeam("TPE", countries), this));
            week.getMatches().add(new Match(getNationalTeam("BHU", countries), getNationalTeam("SRI", countries), this));
        } else {
            for (int m = 0; m < arrLen; m++) {
                // Mirror of the first leg: for arrLen 6, match 0 is now shuffled team 6 at home to
                // team 0.
                week.getMatches().add(new Match(asiaCupLowestTeams.get(m + arrLen).getNationalTeam(), asiaCupLowestTeams.get(m).getNationalTeam(), this));
            }
        }
        for (int m = 0; m < week.getMatches().size(); m++) {
            week.getMatches().get(m).setDayWeekAndYear(firstRound1Dates[m][0], (byte) firstRound1Dates[m][1], year);
            week.getMatches().get(m).setVenue(week.getMatches().get(m).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(m).getAwayTeam()));
        }
        knockoutPhase0.add(week);

        // The size is captured first because the list shrinks inside the loop. Taking index 0 each
        // time moves every remaining country into pot1 while keeping the descending ranking order.
        int initLen = teams.size();
        for (int m = 0; m < initLen; m++) {
            pot1.add(teams.get(0));
            teams.remove(teams.get(0));
        }
    }

    /**
     * Linear search by country code that returns the national team of the first match, or null
     * when no country has that code. A null result passes straight into the Match constructor or
     * into a group slot.
     */
    Team getNationalTeam(String code, List<Country> teams) {
        for (Country c : teams) {
            if (c.getCode().equals(code))
                return c.getNationalTeam();
        }
        return null;
    }

    /**
     * Same search over a group row of teams, returning the team itself. Every entry is
     * dereferenced through getCountry, so the array must not contain null slots.
     */
    Team getNationalTeam(String code, Team[] teams) {
        for (Team team : teams) {
            if (team.getCountry().getCode().equals(code))
                return team;
        }
        return null;
    }

    /**
     * Writes fixed home and away scores into both legs by match index. The indexes follow the
     * order in which draw adds the six 2015 pairs, so this must run after draw for year 2015. For
     * any other year it would overwrite whatever pairs the shuffle produced. Both weeks must hold
     * at least six matches.
     */
    public void playFirstRound2015() {
        knockoutPhase0.get(0).getMatches().get(0).setHomeResult((byte) 2);
        knockoutPhase0.get(0).getMatches().get(0).setAwayResult((byte) 0);
        knockoutPhase0.get(0).getMatches().get(1).setHomeResult((byte) 3);
        knockoutPhase0.get(0).getMatches().get(1).setAwayResult((byte) 1);
        knockoutPhase0.get(0).getMatches().get(2).setHomeResult((byte) 4);
        knockoutPhase0.get(0).getMatches().get(2).setAwayResult((byte) 1);
        knockoutPhase0.get(0).getMatches().get(3).setHomeResult((byte) 3);
        knockoutPhase0.get(0).getMatches().get(3).setAwayResult((byte) 0);
        knockoutPhase0.get(0).getMatches().get(4).setHomeResult((byte) 0);
        knockoutPhase0.get(0).getMatches().get(4).setAwayResult((byte) 1);
        knockoutPhase0.get(0).getMatches().get(5).setHomeResult((byte) 0);
        knockoutPhase0.get(0).getMatches().get(5).setAwayResult((byte) 1);

        // Second-leg scores, with match m matching the tie of first-leg match m.
        knockoutPhase0.get(1).getMatches().get(0).setHomeResult((byte) 0);
        knockoutPhase0.get(1).getMatches().get(0).setAwayResult((byte) 0);
        knockoutPhase0.get(1).getMatches().get(1).setHomeResult((byte) 0);
        knockoutPhase0.get(1).getMatches().get(1).setAwayResult((byte) 0);
        knockoutPhase0.get(1).getMatches().get(2).setHomeResult((byte) 0);
        knockoutPhase0.get(1).getMatches().get(2).setAwayResult((byte) 1);
        knockoutPhase0.get(1).getMatches().get(3).setHomeResult((byte) 1);
        knockoutPhase0.get(1).getMatches().get(3).setAwayResult((byte) 1);
        knockoutPhase0.get(1).getMatches().get(4).setHomeResult((byte) 0);
        knockoutPhase0.get(1).getMatches().get(4).setAwayResult((byte) 2);
        knockoutPhase0.get(1).getMatches().get(5).setHomeResult((byte) 2);
        knockoutPhase0.get(1).getMatches().get(5).setAwayResult((byte) 1);
    }

    /**
     * Builds the eight first-phase groups and returns a Draw describing them. It needs both
     * first-round legs to have results, because it asks the second-leg matches for the winner and
     * loser. It also fills groupPhase1 as a side effect, so calling it twice would add a second
     * set of eight groups.
     */
    public Draw initFirstGroupPhase(UserData ud) {
        Draw draw = new Draw();
        List<Country> teams = new ArrayList<Country>();
        teams.addAll(pot1);

        // For each tie, the second-leg week's rule decides the winner. The winner's country joins
        // the pool, and the losing team goes to the challenge cup list in UserData.
        for (int m = 0; m < knockoutPhase0.get(1).getMatches().size(); m++) {
            teams.add(knockoutPhase0.get(1).getMatches().get(m).getAdvancedTeam(knockoutPhase0.get(1).getRule()).getCountry());
            ud.getAsianChallengeCupQualifiedTeams().add(knockoutPhase0.get(1).getMatches().get(m).getLostTeam(knockoutPhase0.get(1).getRule()));
        }

        // For 2015 the whole pool is replaced by the countries of zone 4. No copy is made before
        // the sort below, so that sort works directly on the list getCountries returns. The losers
        // recorded above stay in UserData.
        if (year == 2015)
            teams = Zone.getZoneWithId(4, ud.getZones()).getCountries();

        // Same descending ranking order as in draw. It decides which countries fall into the
        // stronger pots below.
        Collections.sort(teams, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                Country c1 = (Country) o1;
                Country c2 = (Country) o2;
                if (c1.getRankingPoints() > c2.getRankingPoints())
                    return -1;
                else if (c1.getRankingPoints() < c2.getRankingPoints())
                    return 1;
                return 0;
            }

        });
        // Rows are groups A to H, and column p holds the team drawn from pot p, so column 0 always
        // holds the strongest seed.
        Team[][] result = new Team[8][5];
        // Fixed group layout for 2015, looked up by code in the zone list. In this branch the Draw
        // only receives the groups, because competition id, year, host and pots are set in the
        // other branch alone.
        if (year == 2015) {
            result[0][0] = getNationalTeam("KSA", teams);
            result[0][1] = getNationalTeam("UAE", teams);
            result[0][2] = getNationalTeam("PLE", teams);
            result[0][3] = getNationalTeam("MAS", teams);
            result[0][4] = getNationalTeam("TLS", teams);
            result[1][0] = getNationalTeam("AUS", teams);
            result[1][1] = getNationalTeam("JOR", teams);
            result[1][2] = getNationalTeam("KGZ", teams);
            result[1][3] = getNationalTeam("TJK", teams);
            result[1][4] = getNationalTeam("BAN", teams);
            result[2][0] = getNationalTeam("QAT", teams);
            result[2][1] = getNationalTeam("CHN", teams);
            result[2][2] = getNationalTeam("HKG", teams);
            result[2][3] = getNationalTeam("MDV", teams);
            result[2][4] = getNationalTeam("BHU", teams);
            result[3][0] = getNationalTeam("IRN", teams);
            result[3][1] = getNationalTeam("OMA", teams);
            result[3][2] = getNationalTeam("TKM", teams);
            result[3][3] = getNationalTeam("GUM", teams);
            result[3][4] = getNationalTeam("IND", teams);
            result[4][0] = getNationalTeam("JPN", teams);
            result[4][1] = getNationalTeam("SYR", teams);
            result[4][2] = getNationalTeam("SIN", teams);
            result[4][3] = getNationalTeam("AFG", teams);
            result[4][4] = getNationalTeam("CAM", teams);
            result[5][0] = getNationalTeam("THA", teams);
            result[5][1] = getNationalTeam("IRQ", teams);
            result[5][2] = getNationalTeam("VIE", teams);
            result[5][3] = getNationalTeam("TPE", teams);
            result[5][4] = getNationalTeam("IDN", teams);
            result[6][0] = getNationalTeam("KOR", teams);
            result[6][1] = getNationalTeam("LIB", teams);
            result[6][2] = getNationalTeam("KUW", teams);
            result[6][3] = getNationalTeam("MYA", teams);
            result[6][4] = getNationalTeam("LAO", teams);
            result[7][0] = getNationalTeam("UZB", teams);
            result[7][1] = getNationalTeam("PRK", teams);
            result[7][2] = getNationalTeam("PHI", teams);
            result[7][3] = getNationalTeam("BHR", teams);
            result[7][4] = getNationalTeam("YEM", teams);
        } else {
            // Five pots are cut from the front of the sorted list, eight countries each. Pot 0
            // holds the eight highest ranked.
            List<List<Country>> pots = new ArrayList<List<Country>>();
            for (int m = 0; m < 5; m++) {
                pots.add(new ArrayList<Country>());
                int len = teams.size();
                // len is read again for each pot, and Math.min stops a pot from reading past the
                // end. With 38 countries, pots 0 to 3 get 8 each and pot 4 gets the last 6.
                for (int p = 0; p < Math.min(8, len); p++) {
                    pots.get(m).add(teams.get(0));
                    teams.remove(0);
                }
                // Shuffling within a pot randomises which group each seed goes to, while the pot
                // level stays fixed.
                Collections.shuffle(pots.get(m));
            }
            draw.setCompetitionId("WC_QUALIFICATION_ASIA");
            // The Draw is labelled three years after the competition year.
            draw.setYear(year + 3);
            draw.setHost(worldCupHost);
            draw.setPots(pots);
            // Group m takes the current front of every pot in turn, and each taken country is
            // removed. A pot that runs dry is skipped, leaving null. In the 38-country example,
            // groups 0 to 5 get a fifth team and groups 6 and 7 keep null in column 4.
            for (int m = 0; m < 8; m++) {
                for (int p = 0; p < 5; p++) {
                    if (pots.get(p).isEmpty())
                        continue;
                    result[m][p] = pots.get(p).get(0).getNationalTeam();
                    pots.get(p).remove(0);
                }
            }
        }
        // The schedule is built from the same array that the Draw then exposes, so both describe
        // the same groups.
        initFirstSchedule(result);
        draw.setGroups(result);
        return draw;
    }

    /**
     * Ranks the first-phase groups and builds the two second-phase groups. It also fills both
     * Asian Cup qualifier lists and adds 12 teams to the Asian Cup list in UserData. It expects
     * groupPhase1 to hold eight groups of at least five records; with fewer, the fixed counts
     * below call get(0) on an empty list and throw.
     */
    public Draw initSecondGroupPhase(UserData ud) {
        Draw draw = new Draw();
        List<Team> teams = new ArrayList<Team>();

        List<CompetitionRecord> secondPlaces = new ArrayList<CompetitionRecord>();
        List<CompetitionRecord> thirdPlaces = new ArrayList<CompetitionRecord>();
        List<CompetitionRecord> fourthPlaces = new ArrayList<CompetitionRecord>();
        List<CompetitionRecord> fifthPlaces = new ArrayList<CompetitionRecord>();
        // getOrder(null) gives each group's final standings. Group winners go straight through,
        // and places two to five are collected for ranking across the groups.
        for (Group group : groupPhase1) {
            List<CompetitionRecord> list = group.getOrder(null);
            teams.add(list.get(0).getTeam());
            ud.getAsianCupQualifiedTeams().add(list.get(0).getTeam());
            secondPlaces.add(list.get(1));
            thirdPlaces.add(list.get(2));
            fourthPlaces.add(list.get(3));
            fifthPlaces.add(list.get(4));
        }

        // Ranks records by points, counting 3 per win and 1 per draw, then by goal difference,
        // highest first. For example, 4 wins and 2 draws give 14 and beat 3 wins and 4 draws,
        // which give 13. At equal points, +5 beats +2. A full tie returns 0, so the stable sort
        // keeps group order.
        Collections.sort(secondPlaces, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                CompetitionRecord c1 = (CompetitionRecord) o1;
                CompetitionRecord c2 = (CompetitionRecord) o2;
                if (c1.getWins() * 3 + c1.getDraws() > c2.getWins() * 3 + c2.getDraws())
                    return -1;
                else if (c1.getWins() * 3 + c1.getDraws() < c2.getWins() * 3 + c2.getDraws())
                    return 1;
                else if (c1.getGoalsScored() - c1.getGoalsLost() > c2.getGoalsScored() - c2.getGoalsLost())
                    return -1;
                else if (c1.getGoalsScored() - c1.getGoalsLost() < c2.getGoalsScored() - c2.getGoalsLost())
                    return 1;
                return 0;
            }

        });
        // Same points and goal difference ranking for third-placed teams. Their order decides
        // nothing here, since all eight go to the same list.
        Collections.sort(thirdPlaces, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                CompetitionRecord c1 = (CompetitionRecord) o1;
                CompetitionRecord c2 = (CompetitionRecord) o2;
                if (c1.getWins() * 3 + c1.getDraws() > c2.getWins() * 3 + c2.getDraws())
                    return -1;
                else if (c1.getWins() * 3 + c1.getDraws() < c2.getWins() * 3 + c2.getDraws())
                    return 1;
                else if (c1.getGoalsScored() - c1.getGoalsLost() > c2.getGoalsScored() - c2.getGoalsLost())
                    return -1;
                else if (c1.getGoalsScored() - c1.getGoalsLost() < c2.getGoalsScored() - c2.getGoalsLost())
                    return 1;
                return 0;
            }

        });
        // Same ranking for fourth-placed teams. It decides which four go to the third-round list
        // and which four go to the playoff round.
        Collections.sort(fourthPlaces, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                CompetitionRecord c1 = (CompetitionRecord) o1;
                CompetitionRecord c2 = (CompetitionRecord) o2;
                if (c1.getWins() * 3 + c1.getDraws() > c2.getWins() * 3 + c2.getDraws())
                    return -1;
                else if (c1.getWins() * 3 + c1.getDraws() < c2.getWins() * 3 + c2.getDraws())
                    return 1;
                else if (c1.getGoalsScored() - c1.getGoalsLost() > c2.getGoalsScored() - c2.getGoalsLost())
                    return -1;
                else if (c1.getGoalsScored() - c1.getGoalsLost() < c2.getGoalsScored() - c2.getGoalsLost())
                    return 1;
                return 0;
            }

        });
        // Same ranking for fifth-placed teams. It only sets their order inside the playoff list.
        Collections.sort(fifthPlaces, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                CompetitionRecord c1 = (CompetitionRecord) o1;
                CompetitionRecord c2 = (CompetitionRecord) o2;
                if (c1.getWins() * 3 + c1.getDraws() > c2.getWins() * 3 + c2.getDraws())
                    return -1;
                else if (c1.getWins() * 3 + c1.getDraws() < c2.getWins() * 3 + c2.getDraws())
                    return 1;
                else if (c1.getGoalsScored() - c1.getGoalsLost() > c2.getGoalsScored() - c2.getGoalsLost())
                    return -1;
                else if (c1.getGoalsScored() - c1.getGoalsLost() < c2.getGoalsScored() - c2.getGoalsLost())
                    return 1;
                return 0;
            }

        });
        // The four best runners-up join the eight group winners, giving twelve teams for the
        // second phase, and also qualify for the Asian Cup.
        for (int m = 0; m < 4; m++) {
            teams.add(secondPlaces.get(0).getTeam());
            ud.getAsianCupQualifiedTeams().add(secondPlaces.get(0).getTeam());
            secondPlaces.remove(0);
        }

        // Runners-up five to eight go to the Asian Cup third round. Together with the block above,
        // this uses up all eight runners-up.
        for (int m = 0; m < 4; m++) {
            asianCupQualifiersThirdRoundTeams.add(secondPlaces.get(0).getTeam());
            secondPlaces.remove(0);
        }

        // All eight third-placed teams go to the third round.
        for (int m = 0; m < 8; m++) {
            asianCupQualifiersThirdRoundTeams.add(thirdPlaces.get(0).getTeam());
            thirdPlaces.remove(0);
        }
        // The four best fourth-placed teams complete the third round at 16 teams.
        for (int m = 0; m < 4; m++) {
            asianCupQualifiersThirdRoundTeams.add(fourthPlaces.get(0).getTeam());
            fourthPlaces.remove(0);
        }

        // The remaining four fourth-placed teams go to the playoff round.
        for (int m = 0; m < 4; m++) {
            asianCupQualifiersPlayoffRoundTeams.add(fourthPlaces.get(0).getTeam());
            fourthPlaces.remove(0);
        }
        // Every fifth-placed team goes to the playoff round, giving 12 teams in total.
        for (int m = 0; m < 8; m++) {
            asianCupQualifiersPlayoffRoundTeams.add(fifthPlaces.get(0).getTeam());
            fifthPlaces.remove(0);
        }

        // The twelve advancing teams are reseeded by their country's ranking points, not by group
        // results. The comparator casts to Team because this list holds teams rather than
        // countries.
        Collections.sort(teams, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                Country c1 = ((Team) o1).getCountry();
                Country c2 = ((Team) o2).getCountry();
                if (c1.getRankingPoints() > c2.getRankingPoints())
                    return -1;
                else if (c1.getRankingPoints() < c2.getRankingPoints())
                    return 1;
                return 0;
            }

        });
        // Six pots of two, taken from the front of the ranking. Twelve teams fill them exactly:
        // pot 0 holds ranks 1 and 2, and pot 5 holds ranks 11 and 12.
        List<List<Country>> pots = new ArrayList<List<Country>>();
        for (int m = 0; m < 6; m++) {
            pots.add(new ArrayList<Country>());
            int len = teams.size();
            for (int p = 0; p < Math.min(2, len); p++) {
                pots.get(m).add(teams.get(0).getCountry());
                teams.remove(0);
            }
            Collections.shuffle(pots.get(m));
        }
        draw.setCompetitionId("WC_QUALIFICATION_ASIA");
        draw.setYear(year + 3);
        draw.setHost(worldCupHost);
        draw.setPots(pots);
        // Two groups of six. Group m takes the front of each pot after its shuffle, so each group
        // gets one of every ranked pair. For example, ranks 1 and 2 always end up in different
        // groups.
        Team[][] result = new Team[2][6];
        for (int m = 0; m < 2; m++) {
            for (int p = 0; p < 6; p++) {
                if (pots.get(p).isEmpty())
                    continue;
                result[m][p] = pots.get(p).get(0).getNationalTeam();
                pots.get(p).remove(0);
            }
        }
        // Fills groupPhase2 before the Draw is returned, so the matches exist as soon as the draw
        // is shown.
        initSecondSchedule(result);
        draw.setGroups(result);
        return draw;
    }

    /**
     * Creates groups A to H from rows 0 to 7 in that order, each with a five-team schedule of two
     * rounds. Arrays.asList gives a fixed-size list backed by the row, so each row must hold the
     * group's teams in the order the schedule indexes use.
     */
    public void initFirstSchedule(Team[][] teams) {
        Schedule schedule = new For5Teams2Rounds();
        // This single array instance is passed to all eight groups, so a change made to it through
        // any group affects them all.
        int[] ranks = new int[]{1, 1, 2, 2, -1, -1, -1, -1};
        groupPhase1.add(new Group("A", Arrays.asList(teams[0]), getWeeksForFirstGroupPhase("A", schedule, teams[0]), ranks));
        groupPhase1.add(new Group("B", Arrays.asList(teams[1]), getWeeksForFirstGroupPhase("B", schedule, teams[1]), ranks));
        groupPhase1.add(new Group("C", Arrays.asList(teams[2]), getWeeksForFirstGroupPhase("C", schedule, teams[2]), ranks));
        groupPhase1.add(new Group("D", Arrays.asList(teams[3]), getWeeksForFirstGroupPhase("D", schedule, teams[3]), ranks));
        groupPhase1.add(new Group("E", Arrays.asList(teams[4]), getWeeksForFirstGroupPhase("E", schedule, teams[4]), ranks));
        groupPhase1.add(new Group("F", Arrays.asList(teams[5]), getWeeksForFirstGroupPhase("F", schedule, teams[5]), ranks));
        groupPhase1.add(new Group("G", Arrays.asList(teams[6]), getWeeksForFirstGroupPhase("G", schedule, teams[6]), ranks));
        groupPhase1.add(new Group("H", Arrays.asList(teams[7]), getWeeksForFirstGroupPhase("H", schedule, teams[7]), ranks));
    }

    /**
     * Creates the two second-phase groups from rows 0 and 1 with a six-team schedule. The lookup
     * letters "A" and "B" differ from the display names given to the groups.
     */
    public void initSecondSchedule(Team[][] teams) {
        Schedule schedule = new For6Teams2Rounds();
        int[] ranks = new int[]{1, 2, 3, 3, -1, -1, -1, -1};
        groupPhase2.add(new Group("A (2)", Arrays.asList(teams[0]), getWeeksForSecondGroupPhase("A", schedule, teams[0]), ranks));
        groupPhase2.add(new Group("B (2)", Arrays.asList(teams[1]), getWeeksForSecondGroupPhase("B", schedule, teams[1]), ranks));
    }

    /**
     * Builds ten weeks for group A in 2015 with two matches each. The first eight weeks carry
     * fixed scores and the last two are left unscored. The five teams are looked up by code in the
     * group row. The week order must match the 20-entry date table in getWeeksForFirstGroupPhase,
     * which reads entry week * 2 + match.
     */
    void addWeeksForGroupA2015(List<Week> weeks, Team[] teams) {
        Team teamKSA = getNationalTeam("KSA", teams);
        Team teamUAE = getNationalTeam("UAE", teams);
        Team teamPLE = getNationalTeam("PLE", teams);
        Team teamMAS = getNationalTeam("MAS", teams);
        Team teamTLS = getNationalTeam("TLS", teams);
        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamMAS, teamTLS, this));
        // The score goes on the match just added, found as the last element of the week.
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(teamKSA, teamPLE, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        weeks.add(week);

        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamTLS, teamUAE, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(teamMAS, teamPLE, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 6);
        weeks.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamUAE, teamMAS, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 10);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamKSA, teamTLS, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 7);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamMAS, teamKSA, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
        week.getMatches().add(new Match(teamPLE, teamUAE, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamTLS, teamPLE, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(teamKSA, teamUAE, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        weeks.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamTLS, teamMAS, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(teamPLE, teamKSA, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_6");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamPLE, teamMAS, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 6);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamUAE, teamTLS, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 8);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_7");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamTLS, teamKSA, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 10);
        week.getMatches().add(new Match(teamMAS, teamUAE, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        weeks.add(week);

        // The last two weeks get no scores, so these matches are left to be played during the
        // game.
        week = new Week("group_phase_8");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamUAE, teamPLE, this));
        week.getMatches().add(new Match(teamKSA, teamMAS, this));
        weeks.add(week);

        week = new Week("group_phase_9");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamPLE, teamTLS, this));
        week.getMatches().add(new Match(teamUAE, teamKSA, this));
        weeks.add(week);
    }

    /**
     * Group B counterpart of the 2015 layout: ten weeks of two matches, fixed scores on the first
     * eight and none on the last two. The team order in each match sets home and away, and
     * therefore the venue that getWeeksForFirstGroupPhase assigns.
     */
    void addWeeksForGroupB2015(List<Week> weeks, Team[] teams) {
        Team teamBAN = getNationalTeam("BAN", teams);
        Team teamKGZ = getNationalTeam("KGZ", teams);
        Team teamTJK = getNationalTeam("TJK", teams);
        Team teamJOR = getNationalTeam("JOR", teams);
        Team teamAUS = getNationalTeam("AUS", teams);
        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamBAN, teamKGZ, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
        week.getMatches().add(new Match(teamTJK, teamJOR, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
        weeks.add(week);

        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamBAN, teamTJK, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(teamKGZ, teamAUS, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        weeks.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamAUS, teamBAN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 5);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamJOR, teamKGZ, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamBAN, teamJOR, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 4);
        week.getMatches().add(new Match(teamTJK, teamAUS, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
        weeks.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamJOR, teamAUS, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamKGZ, teamTJK, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        weeks.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamKGZ, teamBAN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamJOR, teamTJK, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_6");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamAUS, teamKGZ, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamTJK, teamBAN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 5);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_7");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamBAN, teamAUS, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 4);
        week.getMatches().add(new Match(teamKGZ, teamJOR, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        // Unscored final weeks for group B.
        week = new Week("group_phase_8");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamAUS, teamTJK, this));
        week.getMatches().add(new Match(teamJOR, teamBAN, this));
        weeks.add(week);

        week = new Week("group_phase_9");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamAUS, teamJOR, this));
        week.getMatches().add(new Match(teamTJK, teamKGZ, this));
        weeks.add(week);
    }

    /**
     * Group C for 2015, with the same ten-week shape of two matches per week. Only the first eight
     * weeks receive fixed scores.
     */
    void addWeeksForGroupC2015(List<Week> weeks, Team[] teams) {
        Team teamHKG = getNationalTeam("HKG", teams);
        Team teamBHU = getNationalTeam("BHU", teams);
        Team teamMDV = getNationalTeam("MDV", teams);
        Team teamQAT = getNationalTeam("QAT", teams);
        Team teamCHN = getNationalTeam("CHN", teams);
        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamHKG, teamBHU, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 7);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamMDV, teamQAT, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        weeks.add(week);

        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamBHU, teamCHN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 6);
        week.getMatches().add(new Match(teamHKG, teamMDV, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamCHN, teamHKG, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamQAT, teamBHU, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 15);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamMDV, teamCHN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
        week.getMatches().add(new Match(teamHKG, teamQAT, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
        weeks.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamBHU, teamMDV, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 4);
        week.getMatches().add(new Match(teamQAT, teamCHN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamBHU, teamHKG, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(teamQAT, teamMDV, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 4);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_6");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamMDV, teamHKG, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(teamCHN, teamBHU, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 12);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_7");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamBHU, teamQAT, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
        week.getMatches().add(new Match(teamHKG, teamCHN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        // Unscored final weeks for group C.
        week = new Week("group_phase_8");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamCHN, teamMDV, this));
        week.getMatches().add(new Match(teamQAT, teamHKG, this));
        weeks.add(week);

        week = new Week("group_phase_9");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamCHN, teamQAT, this));
        week.getMatches().add(new Match(teamMDV, teamBHU, this));
        weeks.add(week);
    }

    /**
     * Group D for 2015: ten weeks, two matches each, and fixed scores on the first eight. A code
     * missing from the row gives a null team, which the venue step in the caller then
     * dereferences.
     */
    void addWeeksForGroupD2015(List<Week> weeks, Team[] teams) {
        Team teamIRN = getNationalTeam("IRN", teams);
        Team teamOMA = getNationalTeam("OMA", teams);
        Team teamTKM = getNationalTeam("TKM", teams);
        Team teamGUM = getNationalTeam("GUM", teams);
        Team teamIND = getNationalTeam("IND", teams);
        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamGUM, teamTKM, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamIND, teamOMA, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        weeks.add(week);

        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamGUM, teamIND, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(teamTKM, teamIRN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        weeks.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamIRN, teamGUM, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 6);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamOMA, teamTKM, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        weeks.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamGUM, teamOMA, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamIND, teamIRN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
        weeks.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamTKM, teamIND, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(teamOMA, teamIRN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        weeks.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamTKM, teamGUM, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamOMA, teamIND, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_6");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamIRN, teamTKM, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(teamIND, teamGUM, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_7");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamGUM, teamIRN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 6);
        week.getMatches().add(new Match(teamTKM, teamOMA, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        weeks.add(week);

        // Unscored final weeks for group D.
        week = new Week("group_phase_8");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamIRN, teamIND, this));
        week.getMatches().add(new Match(teamOMA, teamGUM, this));
        weeks.add(week);

        week = new Week("group_phase_9");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamIND, teamTKM, this));
        week.getMatches().add(new Match(teamIRN, teamOMA, this));
        weeks.add(week);
    }

    /**
     * Group E for 2015, following the same ten-week, two-match shape, with scores preset on weeks
     * 0 to 7.
     */
    void addWeeksForGroupE2015(List<Week> weeks, Team[] teams) {
        Team teamJPN = getNationalTeam("JPN", teams);
        Team teamSYR = getNationalTeam("SYR", teams);
        Team teamSIN = getNationalTeam("SIN", teams);
        Team teamAFG = getNationalTeam("AFG", teams);
        Team teamCAM = getNationalTeam("CAM", teams);
        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamCAM, teamSIN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 4);
        week.getMatches().add(new Match(teamAFG, teamSYR, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 6);
        weeks.add(week);

        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamJPN, teamSIN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamCAM, teamAFG, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        weeks.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamJPN, teamCAM, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamSYR, teamSIN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamCAM, teamSYR, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 6);
        week.getMatches().add(new Match(teamAFG, teamJPN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 6);
        weeks.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamSIN, teamAFG, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamSYR, teamJPN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
        weeks.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamSIN, teamCAM, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(teamSYR, teamAFG, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 5);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        weeks.add(week);

        week = new Week("group_phase_6");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamSIN, teamJPN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
        week.getMatches().add(new Match(teamAFG, teamCAM, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_7");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamSIN, teamSYR, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        week.getMatches().add(new Match(teamCAM, teamJPN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        weeks.add(week);

        // Unscored final weeks for group E.
        week = new Week("group_phase_8");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamJPN, teamAFG, this));
        week.getMatches().add(new Match(teamSYR, teamCAM, this));
        weeks.add(week);

        week = new Week("group_phase_9");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamAFG, teamSIN, this));
        week.getMatches().add(new Match(teamJPN, teamSYR, this));
        weeks.add(week);
    }

    /**
     * Group F for 2015, with the same shape: ten weeks of two matches, and weeks 0 to 7 scored.
     */
    void addWeeksForGroupF2015(List<Week> weeks, Team[] teams) {
        Team teamTHA = getNationalTeam("THA", teams);
        Team teamIRQ = getNationalTeam("IRQ", teams);
        Team teamVIE = getNationalTeam("VIE", teams);
        Team teamTPE = getNationalTeam("TPE", teams);
        Team teamIDN = getNationalTeam("IDN", teams);
        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamTHA, teamVIE, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamTPE, teamIDN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamTPE, teamTHA, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        week.getMatches().add(new Match(teamIRQ, teamIDN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamIRQ, teamTPE, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 5);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(teamVIE, teamIDN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamTPE, teamVIE, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        week.getMatches().add(new Match(teamTHA, teamIRQ, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        weeks.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamVIE, teamIRQ, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(teamTHA, teamIDN, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamVIE, teamTHA, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
        week.getMatches().add(new Match(teamIDN, teamTPE, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
        weeks.add(week);

        week = new Week("group_phase_6");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamTHA, teamTPE, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 4);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        week.getMatches().add(new Match(teamIDN, teamIRQ, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
        weeks.add(week);

        week = new Week("group_phase_7");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamTPE, teamIRQ, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        week.getMatches().add(new Match(teamIDN, teamVIE, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
        weeks.add(week);

        // Unscored final weeks for group F.
        week = new Week("group_phase_8");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamVIE, teamTPE, this));
        week.getMatches().add(new Match(teamIRQ, teamTHA, this));
        weeks.add(week);

        week = new Week("group_phase_9");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamIRQ, teamVIE, this));
        week.getMatches().add(new Match(teamIDN, teamTHA, this));
        weeks.add(week);
    }

    /**
     * Group G for 2015, with ten weeks of two matches. Fixed scores are set only for the first
     * eight.
     */
    void addWeeksForGroupG2015(List<Week> weeks, Team[] teams) {
        Team teamKOR = getNationalTeam("KOR", teams);
        Team teamLIB = getNationalTeam("LIB", teams);
        Team teamKUW = getNationalTeam("KUW", teams);
        Team teamMYA = getNationalTeam("MYA", teams);
        Team teamLAO = getNationalTeam("LAO", teams);
        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamLAO, teamMYA, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        week.getMatches().add(new Match(teamLIB, teamKUW, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        weeks.add(week);

        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamMYA, teamKOR, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        week.getMatches().add(new Match(teamLAO, teamLIB, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        weeks.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamKOR, teamLAO, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 8);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamKUW, teamMYA, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 9);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamLAO, teamKUW, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        week.getMatches().add(new Match(teamLIB, teamKOR, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
        weeks.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamMYA, teamLIB, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        week.getMatches().add(new Match(teamKUW, teamKOR, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        weeks.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamMYA, teamLAO, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(teamKUW, teamLIB, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_6");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamKOR, teamMYA, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 4);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamLIB, teamLAO, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 7);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_7");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamLAO, teamKOR, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 5);
        week.getMatches().add(new Match(teamMYA, teamKUW, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        // Unscored final weeks for group G.
        week = new Week("group_phase_8");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamKOR, teamLIB, this));
        week.getMatches().add(new Match(teamKUW, teamLAO, this));
        weeks.add(week);

        week = new Week("group_phase_9");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamLIB, teamMYA, this));
        week.getMatches().add(new Match(teamKOR, teamKUW, this));
        weeks.add(week);
    }

    /**
     * Group H for 2015, again ten weeks of two matches with fixed scores on weeks 0 to 7.
     */
    void addWeeksForGroupH2015(List<Week> weeks, Team[] teams) {
        Team teamUZB = getNationalTeam("UZB", teams);
        Team teamPRK = getNationalTeam("PRK", teams);
        Team teamPHI = getNationalTeam("PHI", teams);
        Team teamBHR = getNationalTeam("BHR", teams);
        Team teamYEM = getNationalTeam("YEM", teams);
        Week week = new Week("group_phase_0");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamPHI, teamBHR, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(teamYEM, teamPRK, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
        weeks.add(week);

        week = new Week("group_phase_1");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamPRK, teamUZB, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 4);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        week.getMatches().add(new Match(teamYEM, teamPHI, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 2);
        weeks.add(week);

        week = new Week("group_phase_2");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamUZB, teamYEM, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamBHR, teamPRK, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        weeks.add(week);

        week = new Week("group_phase_3");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamPHI, teamUZB, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 5);
        week.getMatches().add(new Match(teamYEM, teamBHR, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 4);
        weeks.add(week);

        week = new Week("group_phase_4");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamPRK, teamPHI, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamBHR, teamUZB, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 4);
        weeks.add(week);

        week = new Week("group_phase_5");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamPRK, teamYEM, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamBHR, teamPHI, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        weeks.add(week);

        week = new Week("group_phase_6");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamPHI, teamYEM, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 0);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        week.getMatches().add(new Match(teamUZB, teamPRK, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 3);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 1);
        weeks.add(week);

        week = new Week("group_phase_7");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamPRK, teamBHR, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 2);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 0);
        week.getMatches().add(new Match(teamYEM, teamUZB, this));
        week.getMatches().get(week.getMatches().size() - 1).setHomeResult((byte) 1);
        week.getMatches().get(week.getMatches().size() - 1).setAwayResult((byte) 3);
        weeks.add(week);

        // Unscored final weeks for group H.
        week = new Week("group_phase_8");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamUZB, teamPHI, this));
        week.getMatches().add(new Match(teamBHR, teamYEM, this));
        weeks.add(week);

        week = new Week("group_phase_9");
        week.setRule(Rule.GROUP_MATCH);
        week.getMatches().add(new Match(teamPHI, teamPRK, this));
        week.getMatches().add(new Match(teamUZB, teamBHR, this));
        weeks.add(week);
    }

    /**
     * Returns the weeks of one first-phase group with every match dated and given a venue. For
     * 2015 the weeks come from the hand-written layouts; otherwise they come from the schedule.
     * Either way, the shared date table assigns the days.
     */
    List<Week> getWeeksForFirstGroupPhase(String group, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<Week>();
        if (year == 2015) {
            // Dispatch by group letter. A letter outside A to H adds no weeks, and the method then
            // returns an empty list.
            if (group.equals("A"))
                addWeeksForGroupA2015(weeks, teams);
            else if (group.equals("B"))
                addWeeksForGroupB2015(weeks, teams);
            else if (group.equals("C"))
                addWeeksForGroupC2015(weeks, teams);
            else if (group.equals("D"))
                addWeeksForGroupD2015(weeks, teams);
            else if (group.equals("E"))
                addWeeksForGroupE2015(weeks, teams);
            else if (group.equals("F"))
                addWeeksForGroupF2015(weeks, teams);
            else if (group.equals("G"))
                addWeeksForGroupG2015(weeks, teams);
            else if (group.equals("H"))
                addWeeksForGroupH2015(weeks, teams);
        } else {
            // getSchedule() is read as [week][match][side], where side 0 is the home index and
            // side 1 the away index into the group row. Each week becomes one Week named by its
            // index.
            for (int m = 0; m < schedule.getSchedule().length; m++) {
                Week week = new Week("group_phase_" + m);
                week.setRule(Rule.GROUP_MATCH);
                for (int p = 0; p < schedule.getSchedule()[m].length; p++) {
                    Match match = new Match(teams[schedule.getSchedule()[m][p][0]], teams[schedule.getSchedule()[m][p][1]], this);
                    week.getMatches().add(match);
                }
                weeks.add(week);
            }
        }
        // One {day, week} pair per match slot, read as week * 2 + match, so the table covers at
        // most ten weeks of two matches. The two matches of a week always share the same pair.
        int[][] dates = new int[20][2];
        dates[0] = new int[]{6, 24};
        dates[1] = new int[]{6, 24};
        dates[2] = new int[]{3, 25};
        dates[3] = new int[]{3, 25};
        dates[4] = new int[]{5, 36};
        dates[5] = new int[]{5, 36};
        dates[6] = new int[]{3, 37};
        dates[7] = new int[]{3, 37};
        dates[8] = new int[]{5, 41};
        dates[9] = new int[]{5, 41};
        dates[10] = new int[]{3, 42};
        dates[11] = new int[]{3, 42};
        dates[12] = new int[]{5, 46};
        dates[13] = new int[]{5, 46};
        dates[14] = new int[]{3, 47};
        dates[15] = new int[]{3, 47};
        dates[16] = new int[]{5, 64};
        dates[17] = new int[]{5, 64};
        dates[18] = new int[]{3, 65};
        dates[19] = new int[]{3, 65};
        // Looks up each match's date pair by week and match position. For example, week 3, match 1
        // reads entry 7, {3, 37}. The competition year is used unchanged. The venue again comes
        // from the home country for the given away team.
        for (int m = 0; m < weeks.size(); m++) {
            for (int p = 0; p < weeks.get(m).getMatches().size(); p++) {
                weeks.get(m).getMatches().get(p).setDayWeekAndYear(dates[m * 2 + p][0], (byte) dates[m * 2 + p][1], year);
                weeks.get(m).getMatches().get(p).setVenue(weeks.get(m).getMatches().get(p).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(m).getMatches().get(p).getAwayTeam()));
            }
        }
        return weeks;
    }

    /**
     * Builds the second-phase weeks from the schedule only, since no fixed 2015 layout exists for
     * this phase. The dates fall in the year after the competition year.
     */
    List<Week> getWeeksForSecondGroupPhase(String group, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<Week>();
        // Same [week][match][side] reading of the schedule as in the first phase, with the indexes
        // pointing into the six-team group row.
        for (int m = 0; m < schedule.getSchedule().length; m++) {
            Week week = new Week("group_phase_" + m);
            week.setRule(Rule.GROUP_MATCH);
            for (int p = 0; p < schedule.getSchedule()[m].length; p++) {
                Match match = new Match(teams[schedule.getSchedule()[m][p][0]], teams[schedule.getSchedule()[m][p][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }
        // Thirty slots read as week * 3 + match, so they cover up to ten weeks of three matches.
        // The three matches of a week share one pair.
        int[][] dates = new int[30][2];
        dates[0] = new int[]{5, 35};
        dates[1] = new int[]{5, 35};
        dates[2] = new int[]{5, 35};
        dates[3] = new int[]{3, 36};
        dates[4] = new int[]{3, 36};
        dates[5] = new int[]{3, 36};
        dates[6] = new int[]{5, 40};
        dates[7] = new int[]{5, 40};
        dates[8] = new int[]{5, 40};
        dates[9] = new int[]{3, 41};
        dates[10] = new int[]{3, 41};
        dates[11] = new int[]{3, 41};
        dates[12] = new int[]{3, 46};
        dates[13] = new int[]{3, 46};
        dates[14] = new int[]{3, 46};
        dates[15] = new int[]{5, 64};
        dates[16] = new int[]{5, 64};
        dates[17] = new int[]{5, 64};
        dates[18] = new int[]{3, 65};
        dates[19] = new int[]{3, 65};
        dates[20] = new int[]{3, 65};
        dates[21] = new int[]{3, 76};
        dates[22] = new int[]{3, 76};
        dates[23] = new int[]{3, 76};
        dates[24] = new int[]{5, 87};
        dates[25] = new int[]{5, 87};
        dates[26] = new int[]{5, 87};
        dates[27] = new int[]{3, 88};
        dates[28] = new int[]{3, 88};
        dates[29] = new int[]{3, 88};
        // For example, week 4, match 2 reads entry 14, {3, 46}. The year is year + 1, unlike the
        // first phase, which uses year itself.
        for (int m = 0; m < weeks.size(); m++) {
            for (int p = 0; p < weeks.get(m).getMatches().size(); p++) {
                weeks.get(m).getMatches().get(p).setDayWeekAndYear(dates[m * 3 + p][0], (byte) dates[m * 3 + p][1], year + 1);
                weeks.get(m).getMatches().get(p).setVenue(weeks.get(m).getMatches().get(p).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(m).getMatches().get(p).getAwayTeam()));
            }
        }
        return weeks;
    }

    /**
     * Collects the matches that each stage reports for the given time, in the order groups phase
     * 1, groups phase 2, first round, then playoffs. Stages not built yet are empty lists and add
     * nothing.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> matches = new ArrayList<Match>();
        for (Group group : groupPhase1) {
            matches.addAll(group.getTodayMatches(time));
        }
        for (Group group : groupPhase2) {
            matches.addAll(group.getTodayMatches(time));
        }
        for (Week week : knockoutPhase0) {
            matches.addAll(week.getTodayMatches(time));
        }
        for (Week week : knockoutPhase2) {
            matches.addAll(week.getTodayMatches(time));
        }
        return matches;
    }

    /**
     * Same stage order as getTodayMatches, with each group or week filtering by the date strings
     * and team and doing the matching itself.
     */
    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> matches = new ArrayList<Match>();
        for (Group group : groupPhase1) {
            matches.addAll(group.getMatches(dates, team));
        }
        for (Group group : groupPhase2) {
            matches.addAll(group.getMatches(dates, team));
        }
        for (Week week : knockoutPhase0) {
            matches.addAll(week.getMatches(dates, team));
        }
        for (Week week : knockoutPhase2) {
            matches.addAll(week.getMatches(dates, team));
        }
        return matches;
    }

    /**
     * Builds the two-legged playoff between the third-placed teams of the two second-phase groups.
     * Both groups must have at least three standings records, and groupPhase2 needs both groups.
     * Calling it again would append two more weeks to knockoutPhase2.
     */
    public void initPlayOffs() {
        List<Team> teams = new ArrayList<Team>();
        for (Group group : groupPhase2) {
            // Index 2 of the standings is the third-placed team, so the team from group A ends up
            // at position 0.
            teams.add(group.getOrder(null).get(2).getTeam());
        }
        Week week = new Week("playOff1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        // The group A team hosts the first leg. Its date is set two years after the competition
        // year.
        week.getMatches().add(new Match(teams.get(0), teams.get(1), this));
        week.getMatches().get(0).setDayWeekAndYear(6, (byte) 38, year + 2);
        week.getMatches().get(0).setVenue(week.getMatches().get(0).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(0).getAwayTeam()));
        knockoutPhase2.add(week);
        week = new Week("playOff2");
        week.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        // Sides swap for the return leg, which carries the second-leg rule used by
        // getTeamForPlayoff.
        week.getMatches().add(new Match(teams.get(1), teams.get(0), this));
        week.getMatches().get(0).setDayWeekAndYear(3, (byte) 39, year + 2);
        week.getMatches().get(0).setVenue(week.getMatches().get(0).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(0).getAwayTeam()));
        knockoutPhase2.add(week);
    }

    /**
     * Asks the second leg, under its own rule, for the team that went through. initPlayOffs must
     * have run first, or get(1) fails on the empty list.
     */
    public Team getTeamForPlayoff() {
        return knockoutPhase2.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase2.get(1).getRule());
    }

    /**
     * Builds a new list holding the top two of each second-phase group, group A first. This list
     * replaces the Asia qualified teams in UserData.
     */
    public void qualifyTeams(UserData ud) {
        List<Team> qual = new ArrayList<Team>();
        for (Group group : groupPhase2) {
            qual.add(group.getOrder(null).get(0).getTeam());
            // getOrder is called again for the runner-up instead of reusing the first result. Both
            // calls use the same null argument.
            qual.add(group.getOrder(null).get(1).getTeam());
        }
        ud.setAsiaWCQualifiedTeams(qual);
    }

    /**
     * Returns currentWeek while it is below 6 and 0 from week 6 on.
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        if (this.currentWeek < 6) {
            return currentWeek;
        } else
            return 0;
    }

    /**
     * Matches groupPhase1, which initFirstSchedule fills.
     */
    @Override
    public boolean hasGroupPhase1() {
        return true;
    }

    /**
     * Matches groupPhase2, which initSecondSchedule fills.
     */
    @Override
    public boolean hasGroupPhase2() {
        return true;
    }

    /**
     * No third group phase exists, which is why getGroupPhase3 returns null.
     */
    @Override
    public boolean hasGroupPhase3() {
        return false;
    }

    /**
     * The first round, stored in knockoutPhase0 by draw.
     */
    @Override
    public boolean hasKnockoutPhase0() {
        return true;
    }

    /**
     * No middle knockout phase exists, which is why getKnockoutPhase1 returns null.
     */
    @Override
    public boolean hasKnockoutPhase1() {
        return false;
    }

    /**
     * The playoff, stored in knockoutPhase2 by initPlayOffs.
     */
    @Override
    public boolean hasKnockoutPhase2() {
        return true;
    }

    /**
     * Returns the live list and not a copy, so callers see and can change the stored weeks.
     */
    @Override
    public List<Week> getKnockoutPhase0() {
        return knockoutPhase0;
    }

    /**
     * Live list of the eight first-phase groups, empty before initFirstGroupPhase.
     */
    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase1;
    }

    /**
     * Live list of the two second-phase groups, empty before initSecondGroupPhase.
     */
    @Override
    public List<Group> getGroupPhase2() {
        return groupPhase2;
    }

    /**
     * Live list of the playoff legs, empty before initPlayOffs.
     */
    @Override
    public List<Week> getKnockoutPhase2() {
        return knockoutPhase2;
    }

    /**
     * Null rather than an empty list. Callers should check hasGroupPhase3 first.
     */
    @Override
    public List<Group> getGroupPhase3() {
        return null;
    }

    /**
     * Null rather than an empty list. Callers should check hasKnockoutPhase1 first.
     */
    @Override
    public List<Week> getKnockoutPhase1() {
        return null;
    }

    /**
     * The list that initSecondGroupPhase appends to, returned without copying.
     */
    public List<Team> getAsianCupQualifiersThirdRoundTeams() {
        return asianCupQualifiersThirdRoundTeams;
    }

    /**
     * Replaces the list reference, so teams added later by initSecondGroupPhase go into the list
     * passed here.
     */
    public void setAsianCupQualifiersThirdRoundTeams(List<Team> asianCupQualifiersThirdRoundTeams) {
        this.asianCupQualifiersThirdRoundTeams = asianCupQualifiersThirdRoundTeams;
    }

    /**
     * The playoff-round list that initSecondGroupPhase fills, returned without copying.
     */
    public List<Team> getAsianCupQualifiersPlayoffRoundTeams() {
        return asianCupQualifiersPlayoffRoundTeams;
    }

    /**
     * Replaces the list reference, so later additions from initSecondGroupPhase land in the list
     * passed here.
     */
    public void setAsianCupQualifiersPlayoffRoundTeams(List<Team> asianCupQualifiersPlayoffRoundTeams) {
        this.asianCupQualifiersPlayoffRoundTeams = asianCupQualifiersPlayoffRoundTeams;
    }

}
