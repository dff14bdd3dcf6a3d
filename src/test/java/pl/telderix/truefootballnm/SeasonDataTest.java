package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Draw;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.InitialGameData;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.objects.competitions.AmericaCenturyCup;
import pl.telderix.truefootballnm.objects.competitions.EuropaCupQ2016;
import pl.telderix.truefootballnm.objects.competitions.IntercontinentalCup2022;
import pl.telderix.truefootballnm.objects.competitions.NationsCup2024;

/** The game data holds what a game needs on every continent: a new game in each, then a year of days. */
@RunWith(RobolectricTestRunner.class)
public class SeasonDataTest {

    @Test
    public void aNewGameOnEachContinentGoesThroughAYear() {
        UserData ud = Play.ud();
        for (String code : new String[] {"POL", "ARG", "USA", "JPN", "NGA", "NZL"}) {
            newGame(ud, code);
            assertTrue(code, ud.getChosenCountry().getNationalTeam().getPlayers().size() >= 18);

            // as Continue does it, day after day
            while (ud.getTime().getDateString().compareTo("2023.09.01") < 0)
                ud.nextDay(ud, false);

            assertEquals(code, ud.getChosenCountry().getCode());
            // Retirees leave the squad on 01.01 and their replacements join the pool, from which call-ups pick.
            assertTrue(code, ud.getChosenCountry().getNationalTeam().getPlayers().size() + ud.getChosenCountry().getPlayers().size() >= 18);
            assertTrue(code, ud.getCompetitions().size() > 3);
        }
    }

    @Test
    public void theIntercontinentalCupIsHostedOutsideBothFinalistsCountries() throws InterruptedException {
        UserData ud = Play.ud();
        newGame(ud, "KOR");
        Country spain = Zone.getZoneWithId(1, ud.getZones()).getCountry("ESP");
        ud.setIntercontinentalCupQualifiedEuropeanTeam(spain.getNationalTeam());
        ud.setIntercontinentalCupQualifiedSouthAmericanTeam(Zone.getZoneWithId(2, ud.getZones()).getCountry("BRA").getNationalTeam());
        // a finalist's country already drawn as the year's host
        ud.getHosts().put("2025 INTERCONTINENTAL_CUP", spain);

        IntercontinentalCup2022 cup = new IntercontinentalCup2022(2025);
        // on its own thread, so that a draw that never ends fails the test instead of blocking the suite
        Thread draw = new Thread(() -> cup.draw(ud, 2025));
        draw.setDaemon(true);
        draw.start();
        draw.join(60000);
        assertFalse(draw.isAlive());

        assertNotEquals("ESP", cup.getHost().getCode());
        assertNotEquals("BRA", cup.getHost().getCode());
        assertSame(cup.getHost(), ud.getHost("INTERCONTINENTAL_CUP", 2025));
    }

    @Test
    public void theFirstNationsCupDrawPutsTheBestRankedCountriesInLeagueA() {
        UserData ud = Play.ud();
        newGame(ud, "POL");
        // no order from an earlier cup yet: the draw goes by the ranking alone
        assertNull(ud.getOrderFromLastNationsCup());
        Team[][] groups = new NationsCup2024(2024).draw(ud, 2024).getGroups();

        int weakestInA = Integer.MAX_VALUE, bestInB = 0;
        for (int group = 0; group < 8; group++)
            for (Team team : groups[group])
                if (group < 4) weakestInA = Math.min(weakestInA, team.getCountry().getRankingPoints());
                else bestInB = Math.max(bestInB, team.getCountry().getRankingPoints());
        assertTrue(weakestInA + " in A, " + bestInB + " in B", weakestInA >= bestInB);
    }

    @Test
    public void aEuropeanQualifyingDrawOfFiftyThreeCountriesGivesGroupIFiveTeams() {
        UserData ud = Play.ud();
        newGame(ud, "POL");
        // Europe before its 55th member, as a game saved then holds it: 53 countries besides the host, France
        Zone europe = Zone.getZoneWithId(1, ud.getZones());
        europe.getCountries().remove(europe.getCountry("KOS"));

        EuropaCupQ2016 cup = new EuropaCupQ2016(2014);
        Draw draw = cup.draw(ud, 2014);
        assertEquals(5, draw.getGroups()[8].length);
        assertEquals(5, cup.getGroupPhase1().get(8).getOrder(null).size());
    }

    @Test
    public void twoTeamsOfOneCentenaryCupGroupCanMeetAgainOnlyInTheFinal() {
        UserData ud = Play.ud();
        newGame(ud, "USA");
        AmericaCenturyCup cup = new AmericaCenturyCup(2016, Zone.getZoneWithId(3, ud.getZones()).getCountry("USA"));
        cup.draw(ud, 2016);
        cup.initQuarterFinals();
        // home sides win, but for the second tie, where group A's runner-up plays away
        List<Match> quarterFinals = cup.getKnockoutPhase1().get(0).getMatches();
        for (Match match : quarterFinals) {
            match.setHomeResult((byte) 1);
            match.setAwayResult((byte) 0);
        }
        quarterFinals.get(1).setAwayResult((byte) 2);

        cup.initSemiFinals();
        for (Match semiFinal : cup.getKnockoutPhase1().get(1).getMatches())
            for (Group group : cup.getGroupPhase1())
                assertFalse(group.getTeams().contains(semiFinal.getHomeTeam()) && group.getTeams().contains(semiFinal.getAwayTeam()));
    }

    /** A new game with the country of that code, as NewGameActivity makes it. */
    private static void newGame(UserData ud, String code) {
        InitialGameData igd = new InitialGameData();
        igd.init(ud, false);
        Country chosen = igd.getCountries().stream().filter(c -> c.getCode().equals(code)).findFirst().get();
        ud.setCountries(igd.getCountries());
        ud.setZones(igd.getZones());
        ud.init(igd, chosen, ud, true);
    }
}
