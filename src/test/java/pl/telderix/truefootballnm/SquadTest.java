/*
 * Drives the squad screen of a new Japanese game and checks the team object after each UI action.
 * List rows map by index to the team's player list, so row taps are checked through player
 * selections and lineup and bench sizes. The steps share one team and run in order: the lineup
 * built by taps is edited, then sorted, then shortened when a player leaves the squad.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import pl.telderix.truefootballnm.activities.MainMenuActivity;
import pl.telderix.truefootballnm.activities.SquadActivity;
import pl.telderix.truefootballnm.dialogs.InterviewDialog;
import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.objects.CompletePlayer;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Suspension;
import pl.telderix.truefootballnm.objects.Team;

/** Squad: clear, tap rows into the eleven and the bench, sort by selection; player info calls and drops a player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquadTest {

    @Test
    public void squadPicksStartersAndBenchSortsAndShowsPlayerInfo() throws Exception {
        MainMenuActivity menu = Play.newGame("JPN", true);
        Team team = Play.ud().getChosenCountry().getNationalTeam();
        List<Player> players = team.getPlayers();
        Play.tap(menu, R.id.squadButton);
        SquadActivity squad = Play.next(menu, SquadActivity.class);
        ListView list = squad.findViewById(R.id.squadLV);
        // There is one list row per squad player and one slot in the positions strip for each of
        // the eleven places.
        assertEquals(players.size(), list.getAdapter().getCount());
        assertEquals(11, ((LinearLayout) squad.findViewById(R.id.positionsLL)).getChildCount());

        // Clearing first leaves the lineup empty, so the 18 taps that follow are the only picks:
        // the first 11 fill the eleven and the next 7 the bench.
        Play.tap(squad, R.id.clear);
        assertTrue(team.getStartingLineup().isEmpty());
        for (int i = 0; i < 18; i++)
            Play.row(list, i).performClick();
        assertEquals(11, team.getStartingLineup().size());
        assertEquals(7, team.getBench().size());
        String firstPosition = team.getTactics().getFormation().getPositions()[0].name();
        // Row 0 was tapped first, so it took formation position 0 and shows that position's name;
        // row 17 was the last bench pick and reads SUB.
        assertEquals(firstPosition, ((TextView) Play.row(list, 0).findViewById(R.id.selection)).getText().toString());
        assertEquals("SUB", ((TextView) Play.row(list, 17).findViewById(R.id.selection)).getText().toString());
        TextView slot = (TextView) ((LinearLayout) squad.findViewById(R.id.positionsLL)).getChildAt(0);
        assertEquals(firstPosition, slot.getText().toString());

        Play.picture(squad, "squad-screen.png");
        // A tap on a starter frees his place; the next player tapped takes it.
        Play.row(list, 0).performClick();
        // Selection -1 marks a player with no place.
        assertEquals(-1, players.get(0).getSelection());
        // Row 18 had no place before this tap, so it takes the freed place 0.
        Play.row(list, 18).performClick();
        assertEquals(0, players.get(18).getSelection());

        // The first sort orders by position, the second by selection: the player in place 0 comes first.
        Play.tap(squad, R.id.sort);
        Play.tap(squad, R.id.sort);
        // Before the sorts players.get(0) had no place, so this assertion expects the team's
        // player list itself to be reordered, not just the rows.
        assertEquals(0, players.get(0).getSelection());
        assertEquals(firstPosition, ((TextView) Play.row(list, 0).findViewById(R.id.selection)).getText().toString());

        // A long press shows the player's info; removing him from the squad frees his place.
        Player first = players.get(0);
        Play.row(list, 0).performLongClick();
        Play.idle();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(first.getName(), ((TextView) info.findViewById(R.id.name)).getText().toString());
        // Calling the player opens an interview dialog over the info dialog and sets his days to
        // the next call to 7; dismissing it leaves the info dialog showing.
        info.findViewById(R.id.call).performClick();
        Play.idle();
        Dialog interview = ShadowDialog.getLatestDialog();
        assertTrue(interview instanceof InterviewDialog && interview.isShowing());
        assertEquals(7, ((CompletePlayer) first).getDaysToNextCall());
        interview.dismiss();
        Play.idle();
        assertTrue(info.isShowing());
        // Removing him takes him off the team's list but keeps him in the country's player pool;
        // his place is not refilled, so 10 starters remain, and the adapter count follows the
        // shorter list.
        info.findViewById(R.id.removeFromFirstTeam).performClick();
        Play.idle();
        assertFalse(players.contains(first));
        assertTrue(Play.ud().getChosenCountry().getPlayers().contains(first));
        assertEquals(10, team.getStartingLineup().size());
        assertEquals(players.size(), list.getAdapter().getCount());

        // A suspension for the World Cup qualifiers is named for the player's own continent (Asia).
        players.get(0).setSuspension(new Suspension(CompetitionType.WORLD_CUP_QUALIFICATION, (byte) 1));
        // The info dialog is reopened so that it reads the new suspension of the player now at
        // index 0.
        Play.row(list, 0).performLongClick();
        Play.idle();
        // The expected text is built from string resources: the suspended label, then the
        // competition name in parentheses.
        assertEquals(squad.getString(R.string.suspendedFor) + " (" + squad.getString(R.string.wc_qualification_asia) + ")",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.suspension)).getText().toString());
    }
}
