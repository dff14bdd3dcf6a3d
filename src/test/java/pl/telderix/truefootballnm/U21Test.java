/*
 * Checks the U21 screen of a new POL game under Robolectric. A played U21Match built by hand is
 * added to UserData before the screen opens, so the matches page has a row to show. The test then
 * uses each player's dialog to move the first squad player up to the national team and the next
 * one to the chosen country's pool. It relies on ud.getU21Team() being the live list the screen
 * edits, since both u21 and the adapter count must shrink.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.telderix.truefootballnm.activities.MainMenuActivity;
import pl.telderix.truefootballnm.activities.U21Activity;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.U21Match;
import pl.telderix.truefootballnm.objects.UserData;

/** U21: the squad and its matches; a player moves up to the national team, another back to the pool. */
@RunWith(RobolectricTestRunner.class)
public class U21Test {

    @Test
    public void u21ShowsSquadAndMatchesAndMovesPlayers() {
        MainMenuActivity menu = Play.newGame("POL", true);
        UserData ud = Play.ud();
        List<Player> u21 = ud.getU21Team();
        // A played U21 match (they come at random as days pass), as the game stores one.
        U21Match played = new U21Match();
        played.setDate(ud.getTime().getDateString());
        played.setHomeTeamCode("POL");
        played.setAwayTeamCode("GER");
        played.setHomeResult((byte) 2);
        played.setAwayResult((byte) 1);
        played.setUserPlayerList(Arrays.asList(u21.get(0).getName(), u21.get(1).getName()));
        // Two entries of one name count as two goals for that player; the row is compared with
        // getUserGoalScorersString rather than with fixed text.
        played.setUserGoalScorers(new java.util.ArrayList<>(Arrays.asList(u21.get(1).getName(), u21.get(1).getName())));
        ud.getU21Matches().add(played);

        Play.tap(menu, R.id.u21Button);
        U21Activity screen = Play.next(menu, U21Activity.class);
        ListView squad = screen.findViewById(R.id.squadLV);
        int size = u21.size();
        // The moves below tap row 0, so the squad must not start empty.
        assertTrue(size > 0);
        assertEquals(size, squad.getAdapter().getCount());

        Play.tap(screen, R.id.arrowRight);
        assertEquals(screen.getString(R.string.matches), ((TextView) screen.findViewById(R.id.u21_header)).getText().toString());
        ListView matches = screen.findViewById(R.id.u21matchesListView);
        assertFalse(screen.findViewById(R.id.noMatches).isShown());
        View match = Play.row(matches, 0);
        // Home 2 and away 1 show as "2:1".
        assertEquals("2:1", ((TextView) match.findViewById(R.id.result)).getText().toString());
        assertEquals(played.getUserGoalScorersString(), ((TextView) match.findViewById(R.id.scorers)).getText().toString());
        Play.tap(screen, R.id.arrowLeft);

        // The first player goes up to the national team, the next one back to his country's pool.
        Player up = u21.get(0);
        Play.tapRow(squad, 0).findViewById(R.id.addToFirstTeam).performClick();
        Play.idle();
        assertTrue(ud.getChosenCountry().getNationalTeam().getPlayers().contains(up));
        assertFalse(u21.contains(up));
        assertEquals(size - 1, squad.getAdapter().getCount());
        // After the first removal, index 0 holds the player who was second, and a squad of 5 has
        // become 4.
        Player down = u21.get(0);
        Dialog info = Play.tapRow(squad, 0);
        // For this player the dialog's addToU21 button reads removeFromU21, and it sends him to
        // the country's players rather than to the national team.
        assertEquals(screen.getString(R.string.removeFromU21), ((TextView) info.findViewById(R.id.addToU21)).getText().toString());
        info.findViewById(R.id.addToU21).performClick();
        Play.idle();
        assertTrue(ud.getChosenCountry().getPlayers().contains(down));
        assertFalse(u21.contains(down));
        assertEquals(size - 2, squad.getAdapter().getCount());
    }
}
