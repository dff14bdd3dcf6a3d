package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.InitialGameData;
import pl.telderix.truefootballnm.objects.UserData;

/** The game data holds what a game needs on every continent: a new game in each, then a year of days. */
@RunWith(RobolectricTestRunner.class)
public class SeasonDataTest {

    @Test
    public void aNewGameOnEachContinentGoesThroughAYear() {
        UserData ud = Play.ud();
        for (String code : new String[] {"POL", "ARG", "USA", "JPN", "NGA", "NZL"}) {
            // as NewGameActivity does it
            InitialGameData igd = new InitialGameData();
            igd.init(ud, false);
            Country chosen = igd.getCountries().stream().filter(c -> c.getCode().equals(code)).findFirst().get();
            ud.setCountries(igd.getCountries());
            ud.setZones(igd.getZones());
            ud.init(igd, chosen, ud, true);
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
}
