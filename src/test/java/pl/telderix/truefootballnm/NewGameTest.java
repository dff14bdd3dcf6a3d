/*
 * Checks that Play.newGame, which drives the start and new-game screens to the main menu, leaves
 * the application's UserData with POL chosen, the 2022.09.01 start date, competitions, a national
 * squad of at least 18, messages and interviews.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.telderix.truefootballnm.objects.UserData;

@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

    @Test
    public void newGameBuildsTheGameAndOpensTheMainMenu() {
        Play.newGame("POL", true);
        UserData ud = Play.ud();
        assertEquals("POL", ud.getChosenCountry().getCode());
        assertEquals("2022.09.01", ud.getTime().getDateString());
        assertFalse(ud.getCompetitions().isEmpty());
        assertTrue(ud.getChosenCountry().getNationalTeam().getPlayers().size() >= 18);
        assertFalse(ud.getMessages().isEmpty());
        assertFalse(ud.getInterviews().isEmpty());
    }
}
