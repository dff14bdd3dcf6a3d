package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.InitialGameData;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.objects.competitions.IntercontinentalCup2022;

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
