/*
 * Runs the African zone of World Cup qualifying as a Competition: draw ranks the given countries,
 * sends the weakest into a two-legged first round and seeds the rest straight into the group
 * stage, and initGroupPhase then merges the seeded sides with the first-round winners into pots
 * and groups of five. The calls must come in order: draw, then initGroupPhase (which calls
 * initSchedule and getWeeksForGroupPhase to build dated weeks), then qualifyTeams and
 * getTeamsForPlayoff, which read the group tables. The africanHost flag set by draw drives every
 * count: 26 or 18 first-round teams, 27 or 36 seeded sides, 8 or 9 groups. getTodayMatches and
 * getMatches read both first-round weeks and all groups.
 */
package pl.telderix.truefootballnm.objects.competitions;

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
import pl.telderix.truefootballnm.objects.schedules.For5Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

// Eliminacje do MŚ, strefa afrykańska 2026
public class WorldCupQAfrica2026 extends Competition
{
    /**
     * True when the World Cup host is among the countries passed to draw; initGroupPhase reads it
     * to choose 8 instead of 9 groups.
     */
    boolean africanHost;

    /**
     * Set by draw; initGroupPhase passes it to the Draw, and getTeamsForPlayoff checks its
     * continent to decide how many runners-up go on.
     */
    Country worldCupHost;

    // Pierwsza runda eliminacyjna (dwumecz)
    List<Week> knockoutPhase0 = new ArrayList<>();

    // Faza grupowa eliminacji
    List<Group> groupPhase1 = new ArrayList<>();

    List<Week> knockoutPhase1 = new ArrayList<>();

    List<Country> pot1 = new ArrayList<>(); // Kraje rozstawione bezpośrednio do fazy grupowej

    /**
     * Every call to draw appends to this list and to pot1 and knockoutPhase0 without clearing
     * them.
     */
    List<Country> allCountries = new ArrayList<>();

    /**
     * Sets only identity and year; all phase lists stay empty until draw and initGroupPhase fill
     * them.
     */
    public WorldCupQAfrica2026(int year)
    {
        super();
        type = CompetitionType.WORLD_CUP_QUALIFICATION;
        id = "WC_QUALIFICATION_AFRICA";
        this.year = year;
    }

    /**
     * Linear search by country code; returns null when no country matches.
     */
    Team getNationalTeam(String code, List<Country> countries)
    {
        for (Country e : countries)
        {
            if (e.getCode().equals(code))
                return e.getNationalTeam();
        }

        return null;
    }

    /**
     * Same lookup over an array of teams, matching on each team's country code; null when none
     * matches.
     */
    Team getNationalTeam(String code, Team[] countries)
    {
        for (Team e : countries)
        {
            if (e.getCountry().getCode().equals(code))
                return e;
        }

        return null;
    }

    /**
     * The caller's list is copied, so removals below never touch it. Fails with
     * IndexOutOfBoundsException if the list is too short for the fixed counts taken below.
     */
    public void draw(List<Country> countries, Country host)
    {
        worldCupHost = host;

        List<Country> teamsForKnockoutRounds = new ArrayList<>();

        teamsForKnockoutRounds.addAll(countries);
        allCountries.addAll(countries);

        //Host moze być afrykańskim gospodarzem

        int teamsSize = 18;
        africanHost = false;

        // A host found in the list is kept out of both the first round and the seeded pool; it is
        // not placed anywhere by this method.
        if (teamsForKnockoutRounds.contains(host))
        {
            africanHost = true;
            teamsForKnockoutRounds.remove(host);
            teamsSize = 26;
        }

        // Sortowanie malejąco według punktów rankingowych
        Collections.sort(teamsForKnockoutRounds, new Comparator<Country>()
        {
            @Override
            public int compare(Country o1, Country o2)
            {
                // Equal points return 0, and Collections.sort is stable, so tied countries keep
                // their order from the input list.
                if (o1.getRankingPoints() > o2.getRankingPoints())
                    return -1;
                else if (o1.getRankingPoints() < o2.getRankingPoints())
                    return 1;
                else
                    return 0;
            }
        });

        // Losowanie - knockoutPhase0; najsłabsze drużyny grają w pierwszej rundzie
        List<Country> countriesRecords = new ArrayList<>();

        for (int i = 0; i < teamsSize; i++)
        {
            // The last element is the lowest ranked, so the loop moves the teamsSize weakest
            // countries into countriesRecords, weakest first.
            countriesRecords.add(teamsForKnockoutRounds.get(teamsForKnockoutRounds.size() - 1));
            teamsForKnockoutRounds.remove(teamsForKnockoutRounds.get(teamsForKnockoutRounds.size() - 1));
        }

        // Losowanie par
        Collections.shuffle(countriesRecords);

        // Pierwsza kolejka
        {
            // E.g. 18 teams give 9 ties; after the shuffle record 0 meets record 9, record 1 meets
            // record 10, and so on.
            int teamsCount = teamsSize / 2; // Ilość meczów w pierwszej rundzie
            int[][] matchDates = new int[teamsCount][2]; // Data rozegrania poszczegolnego meczu
            // [][0] - dzien
            // [][1] - tydzien

            for (int i = 0; i < teamsCount; i++)
                matchDates[i] = new int[] { 4, 41 };

            Week week = new Week("firstRound1");
            // Both legs are played in week 41 of the draw year; this first leg is set on day 4 and
            // the return leg on day 1.
            week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);

            for (int i = 0; i < teamsCount; i++)
            {
                week.getMatches()
                    .add(new Match(countriesRecords.get(i).getNationalTeam(),
                            countriesRecords.get(i + teamsCount).getNationalTeam(), this));
            }

            // Ustawianie dat
            for (int i = 0; i < week.getMatches().size(); i++)
            {
                System.out.println(i);

                // Every entry of matchDates is identical, so the index i only needs to stay below
                // teamsCount, which equals the number of matches added.
                week.getMatches().get(i).setDayWeekAndYear(matchDates[i][0], (byte)matchDates[i][1], year);
                // Ustawianie areny (stadionu)
                week.getMatches().get(i).setVenue(week
                        .getMatches()
                        .get(i)
                        .getHomeTeam()
                        .getCountry()
                        .getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
            }

            knockoutPhase0.add(week);
        }

        // Druga kolejka
        {
            int teamsCount = teamsSize / 2; // Ilość meczów w pierwszej rundzie
            int[][] matchDates = new int[teamsCount][2]; // Data rozegrania poszczegolnego meczu
            // [][0] - dzien
            // [][1] - tydzien

            for (int i = 0; i < teamsCount; i++)
                matchDates[i] = new int[] { 1, 41 };

            // Reuses the same pairs with home and away swapped, so each first-leg host travels for
            // the return match.
            Week week = new Week("firstRound2");
            week.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);

            for (int i = 0; i < teamsCount; i++)
            {
                week.getMatches()
                        .add(new Match(countriesRecords.get(i + teamsCount).getNationalTeam(),
                                countriesRecords.get(i).getNationalTeam(), this));

            }

            // Ustawianie dat
            for (int i = 0; i < week.getMatches().size(); i++)
            {
                week.getMatches().get(i).setDayWeekAndYear(matchDates[i][0], (byte)matchDates[i][1], year);
                // Ustawianie areny (stadionu)
                week.getMatches().get(i).setVenue(week
                        .getMatches()
                        .get(i)
                        .getHomeTeam()
                        .getCountry()
                        .getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
            }

            // Index 0 holds the first legs and index 1 the second legs; initGroupPhase reads the
            // winners from index 1.
            knockoutPhase0.add(week);
        }

        // Pozostałe kraje trafiają bezpośrednio do fazy grupowej
        int elements = (africanHost) ? 27 : 36;

        for (int i = 0; i < elements; i++)
        {
            // Taking from the end again means pot1 is filled in ascending ranking order;
            // initGroupPhase re-sorts it anyway.
            pot1.add(teamsForKnockoutRounds.get(teamsForKnockoutRounds.size() - 1));
            teamsForKnockoutRounds.remove(teamsForKnockoutRounds.get(teamsForKnockoutRounds.size() - 1));
        }
    }

    /**
     * Needs draw to have run, since it reads knockoutPhase0.get(1). Team counts fit the groups
     * exactly: 36 seeded + 9 winners = 45 = 9 × 5, or 27 + 13 = 40 = 8 × 5.
     */
    public Draw initGroupPhase()
    {
        Draw draw = new Draw(); // create new draw object

        // 8 lub 9 grup po 5 drużyn: rozstawieni oraz zwycięzcy pierwszej rundy
        List<Country> eliminationTeams = new ArrayList<>();
        List<List<Country>> pots = new ArrayList<>();

        eliminationTeams.addAll(pot1);

        // Each second-leg match contributes the side that getAdvancedTeam picks under that week's
        // rule.
        for (int i = 0; i < knockoutPhase0.get(1).getMatches().size(); i++)
        {
            eliminationTeams.add(knockoutPhase0.get(1).getMatches().get(i)
                    .getAdvancedTeam(knockoutPhase0.get(1).getRule()).getCountry());
        }

        // Sortowanie malejąco według punktów rankingowych
        Collections.sort(eliminationTeams, new Comparator<Country>()
        {
            @Override
            public int compare(Country o1, Country o2)
            {
                if (o1.getRankingPoints() > o2.getRankingPoints())
                    return -1;
                else if (o1.getRankingPoints() < o2.getRankingPoints())
                    return 1;
                else
                    return 0;
            }
        });

        int potsSize = 5;
        int groupsSize;

        if (africanHost)
        {
            groupsSize = 8;
        }
        else
        {
            groupsSize = 9;
        }

        // Pot 1 gets the groupsSize best-ranked teams, pot 2 the next, and so on. Each pot is
        // shuffled, so group placement within a pot is random.
        for (int i = 0; i < potsSize; i++)
        {
            pots.add(new ArrayList<Country>());

            // Math.min against the count taken before the loop lets a short last pot take whatever
            // is left instead of failing.
            int size = eliminationTeams.size();
            for (int j = 0; j < Math.min(groupsSize, size); j++)
            {
                pots.get(i).add(eliminationTeams.get(0));
                eliminationTeams.remove(0);
            }

            Collections.shuffle(pots.get(i));
        }

        draw.setCompetitionId("WC_QUALIFICATION_AFRICA");
        // The draw object is dated two years ahead, while group matches below use year + 1.
        draw.setYear(year + 2);
        draw.setHost(worldCupHost);
        draw.setPots(pots);

        Team[][] teams;
        teams = new Team[groupsSize][potsSize]; // element 0 z 1 koszyka, ... element 4 z 5 koszyka

        // Row i is group i and column j its seed from pot j, so every group gets exactly one team
        // from each non-empty pot.
        for (int i = 0; i < teams.length; i++) // ilość grup
        {
            for (int j = 0; j < potsSize; j++) // liczba koszyków
            {
                // An empty pot leaves that slot null rather than stopping the other groups.
                if (pots.get(j).isEmpty())
                    continue;

                teams[i][j] = pots.get(j).get(0).getNationalTeam();
                pots.get(j).remove(0);
            }
        }

        // Schedules are built before the teams array is handed to the draw, so groupPhase1 is
        // complete when the draw is returned.
        initSchedule(teams);
        draw.setGroups(teams);

        return draw;
    }

    public void initSchedule(Team[][] groups)
    {
        For5Teams2Rounds schedule = new For5Teams2Rounds();

        // Dodaje 8 lub 9 grup w zaleznosci od losowania
        int[] goalPossibilities = new int[] { 1, 1, -1, -1, -1, -1, -1, -1 };
        // One goalPossibilities array is shared by every group.
        groupPhase1.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroupPhase("A", schedule, groups[0]), goalPossibilities));
        groupPhase1.add(new Group("B", Arrays.asList(groups[1]),getWeeksForGroupPhase("B", schedule, groups[1]), goalPossibilities));
        groupPhase1.add(new Group("C", Arrays.asList(groups[2]),getWeeksForGroupPhase("C", schedule, groups[2]), goalPossibilities));
        groupPhase1.add(new Group("D", Arrays.asList(groups[3]),getWeeksForGroupPhase("D", schedule, groups[3]), goalPossibilities));
        groupPhase1.add(new Group("E", Arrays.asList(groups[4]),getWeeksForGroupPhase("E", schedule, groups[4]), goalPossibilities));
        groupPhase1.add(new Group("F", Arrays.asList(groups[5]),getWeeksForGroupPhase("F", schedule, groups[5]), goalPossibilities));
        groupPhase1.add(new Group("G", Arrays.asList(groups[6]),getWeeksForGroupPhase("G", schedule, groups[6]), goalPossibilities));
        groupPhase1.add(new Group("H", Arrays.asList(groups[7]),getWeeksForGroupPhase("H", schedule, groups[7]), goalPossibilities));
        if (groups.length  == 9)
            groupPhase1.add(new Group("I", Arrays.asList(groups[8]),getWeeksForGroupPhase("I", schedule, groups[8]), goalPossibilities));
    }

    /**
     * schedule.getSchedule() is read as [round][match][0 = home slot, 1 = away slot], with slots
     * indexing into teams. Week names repeat across groups because they depend only on the round.
     */
    List<Week> getWeeksForGroupPhase(String groupName, Schedule schedule, Team[] teams)
    {
        List<Week> weeks = new ArrayList<>();

        for (int i = 0; i < schedule.getSchedule().length; i++)
        {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);

            for (int k = 0; k < schedule.getSchedule()[i].length; k++)
            {
                Match match = (new Match(teams[schedule.getSchedule()[i][k][0]],
                        teams[schedule.getSchedule()[i][k][1]], this));
                week.getMatches().add(match);
            }

            weeks.add(week);
        }

        // Daty meczów fazy grupowej
        int[][] matchDates = new int[20][2]; // Data rozegrania poszczegolnego meczu
        // [][0] - dzien
        // [][1] - tydzien

        matchDates[0] = new int[] { 6, 8 };
        // Entries go in pairs: index i * 2 + k gives match k of round i, so rounds come as two
        // matches on the same date, and consecutive rounds pair up as day 6 / day 3 of adjacent
        // weeks (8–9, 14–15, 23–24, 36–37, 41–42).
        matchDates[1] = new int[] { 6, 8 };
        matchDates[2] = new int[] { 3, 9 };
        matchDates[3] = new int[] { 3, 9 };
        matchDates[4] = new int[] { 6, 14 };
        matchDates[5] = new int[] { 6, 14 };
        matchDates[6] = new int[] { 3, 15 };
        matchDates[7] = new int[] { 3, 15 };
        matchDates[8] = new int[] { 6, 23 };
        matchDates[9] = new int[] { 6, 23 };
        matchDates[10] = new int[] { 3, 24 };
        matchDates[11] = new int[] { 3, 24 };
        matchDates[12] = new int[] { 6, 36 };
        matchDates[13] = new int[] { 6, 36 };
        matchDates[14] = new int[] { 3, 37 };
        matchDates[15] = new int[] { 3, 37 };
        matchDates[16] = new int[] { 6, 41 };
        matchDates[17] = new int[] { 6, 41 };
        matchDates[18] = new int[] { 3, 42 };
        matchDates[19] = new int[] { 3, 42 };

        // Ustawianie dat
        for (int i = 0; i < weeks.size(); i++)
        {
            for (int k = 0; k < weeks.get(i).getMatches().size(); k++)
            {
                Match match = weeks.get(i).getMatches().get(k);

                // Worked case: round 3, match 1 uses index 7, i.e. day 3 of week 15 in the year
                // after the draw. The table covers at most 10 rounds of 2 matches.
                match.setDayWeekAndYear(matchDates[i * 2 + k][0], (byte)matchDates[i * 2 + k][1], year + 1);

                // Ustawianie areny (stadionu)
                weeks.get(i)
                        .getMatches()
                        .get(k)
                        .setVenue(weeks
                                .get(i)
                                .getMatches()
                                .get(k)
                                .getHomeTeam()
                                .getCountry()
                                .getStadiumForQualifierMatch(weeks.get(i).getMatches().get(k).getAwayTeam()));
            }
        }

        return weeks;
    }

    /**
     * Joins the day's matches from every group with those from both first-round weeks.
     */
    @Override
    public List<Match> getTodayMatches(Time time)
    {
        List<Match> matches = new ArrayList<>();
        for (Group g : groupPhase1)
            matches.addAll(g.getTodayMatches(time));

        for (Week w : knockoutPhase0)
            matches.addAll(w.getTodayMatches(time));

        return matches;
    }

    @Override
    public List<Match> getMatches(List<String> dates, Team team)
    {
        List<Match> matches = new ArrayList<>();
        for (Group g : groupPhase1)
            matches.addAll(g.getMatches(dates, team));

        for (Week w : knockoutPhase0)
            matches.addAll(w.getMatches(dates, team));

        return matches;
    }

    /**
     * Takes the first entry of each group's order, so one qualifier per group: 8 or 9 in all.
     */
    public void qualifyTeams(UserData userData)
    {
        List<Team> teams = new ArrayList<>();

        // Zwycięzcy grup awansują na MŚ
        for (int i = 0; i < groupPhase1.size(); i++)
        {
            teams.add(groupPhase1.get(i).getOrder(null).get(0).getTeam());
        }

        userData.setAfricaWCQualifiedTeams(teams);
    }

    /**
     * Collects the runner-up of each group and returns the best one, plus the second best when the
     * host's continent id equals 5.
     */
    public List<Team> getTeamsForPlayoff()
    {
        List<CompetitionRecord> bestTeams = new ArrayList<>();
        List<Team> returnTeams = new ArrayList<>();

        for (Group g : groupPhase1)
            bestTeams.add(g.getOrder(null).get(1));

        // Porownanie drużyn z drugich miejsc: punkty, potem różnica bramek
        Collections.sort(bestTeams, new Comparator<CompetitionRecord>()
        {
            @Override
            public int compare(CompetitionRecord o1, CompetitionRecord o2)
            {
                // Points are wins × 3 + draws, e.g. 4 wins and 2 draws give 14; goal difference
                // breaks ties, and full ties keep group order because the sort is stable.
                if ((o1.getWins() * 3 + o1.getDraws() > o2.getWins() * 3 + o2.getDraws()))
                    return -1;
                else if ((o1.getWins() * 3 + o1.getDraws() < o2.getWins() * 3 + o2.getDraws()))
                    return 1;
                else if ((o1.getGoalsScored() - o1.getGoalsLost() > o2.getGoalsScored() - o2.getGoalsLost()))
                    return -1;
                else if ((o1.getGoalsScored() - o1.getGoalsLost() < o2.getGoalsScored() - o2.getGoalsLost()))
                    return 1;
                else
                    return 0;
            }
        });

        returnTeams.add(bestTeams.get(0).getTeam());

        if (worldCupHost.getContinent().getId() == 5)
            returnTeams.add(bestTeams.get(1).getTeam());

        return returnTeams;
    }

    /**
     * Returns currentWeek while it is below 6 and 0 from then on.
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) // for create link to competition page
    {
        if (currentWeek < 6)
            return currentWeek;

        return 0;
    }

    /**
     * Both legs of the first round, first leg at index 0.
     */
    @Override
    public List<Week> getKnockoutPhase0() {
        return knockoutPhase0;
    }

    @Override
    public List<Group> getGroupPhase1()
    {
        return groupPhase1;
    }

    /**
     * This competition has only the first round and one group stage; every other phase getter
     * returns null and its has-flag returns false.
     */
    @Override
    public List<Group> getGroupPhase2()
    {
        return null;
    }

    @Override
    public List<Group> getGroupPhase3()
    {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase1()
    {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase2()
    {
        return null;
    }

    @Override
    public boolean hasGroupPhase1()
    {
        return true;
    }

    @Override
    public boolean hasGroupPhase2()
    {
        return false;
    }

    @Override
    public boolean hasGroupPhase3()
    {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase0()
    {
        return true;
    }

    @Override
    public boolean hasKnockoutPhase1()
    {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase2()
    {
        return false;
    }
}
