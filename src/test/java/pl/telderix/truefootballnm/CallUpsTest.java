/*
 * Plays one call-up round through the screens of a new game. Continue is pressed until it starts
 * another activity, which must be the call-ups screen, and that screen is then started with the
 * same intent. The test searches, filters and calls up a player, then returns to the list. Next it
 * makes the squad invalid with an injury, drops the injured player and confirms. Throughout, it
 * checks the national team's player list directly, because the screens change that list.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pl.telderix.truefootballnm.activities.CallUpsActivity;
import pl.telderix.truefootballnm.activities.MainMenuActivity;
import pl.telderix.truefootballnm.activities.SelectionsActivity;
import pl.telderix.truefootballnm.objects.Injury;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.UserData;

/** Call-ups: Continue stops for them; the player search calls a player up; Continue takes a valid squad only. */
@RunWith(RobolectricTestRunner.class)
public class CallUpsTest {

    @Test
    public void callUpsFromContinueSearchAndConfirm() {
        MainMenuActivity menu = Play.newGame("EGY", true);
        UserData ud = Play.ud();
        List<Player> squad = ud.getChosenCountry().getNationalTeam().getPlayers();
        Intent intent = continueUntilStarted(menu);
        assertEquals(CallUpsActivity.class.getName(), intent.getComponent().getClassName());
        CallUpsActivity callUps = Play.start(CallUpsActivity.class, intent);

        ListView list = callUps.findViewById(R.id.selectionsLV);
        // The list starts with one row per squad player, and tapping the parameter label switches
        // it from skill to shape.
        assertEquals(squad.size(), list.getAdapter().getCount());
        TextView parameter = callUps.findViewById(R.id.parameter);
        assertEquals(callUps.getString(R.string.skill), parameter.getText().toString());
        Play.tap(callUps, R.id.parameter);
        assertEquals(callUps.getString(R.string.shape), parameter.getText().toString());

        // Search: filter by the last position (the left arrow wraps round to CF), open a player, call him up.
        Play.tap(callUps, R.id.searchPlayers);
        SelectionsActivity search = Play.next(callUps, SelectionsActivity.class);
        // Waits until the player list layout is shown before its adapter is read.
        Play.until(() -> search.findViewById(R.id.playersLL).isShown());
        ListView found = search.findViewById(R.id.selectionsLV);
        // The unfiltered adapter is kept so the wait below can tell when a filtered one has
        // replaced it.
        ListAdapter all = found.getAdapter();
        Play.tap(search, R.id.arrowLeft);
        Play.tap(search, R.id.ok);
        Play.until(() -> found.getAdapter() != all);
        int shown = found.getAdapter().getCount();
        // The filter must narrow the results without emptying them.
        assertTrue(shown > 0 && shown < all.getCount());
        for (int i = 0; i < shown; i++) {
            @SuppressWarnings("unchecked")
            Map<String, Object> item = (Map<String, Object>) found.getAdapter().getItem(i);
            assertTrue(item.get("position").equals("CF") || item.get("otherPositions").equals("CF"));
        }
        String name = ((TextView) Play.row(found, 0).findViewById(R.id.name)).getText().toString();
        Dialog info = Play.tapRow(found, 0);
        assertEquals(name, ((TextView) info.findViewById(R.id.name)).getText().toString());
        // A copy of the squad taken before the call-up lets the added player be found by
        // difference afterwards.
        List<Player> before = new ArrayList<>(squad);
        info.findViewById(R.id.addToFirstTeam).performClick();
        // Lets the work posted by the click run before the counts are checked.
        Play.idle();
        assertEquals(shown - 1, found.getAdapter().getCount());
        assertEquals(before.size() + 1, squad.size());
        Player called = squad.stream().filter(p -> !before.contains(p)).findFirst().get();
        assertEquals(name, called.getName());
        // The called-up player leaves the country's pool, so he is held in the squad and not in
        // both lists.
        assertFalse(ud.getChosenCountry().getPlayers().contains(called));
        Play.tap(search, R.id.exit_icon);
        // Hands the search screen's result back to the call-ups screen, whose list then has one
        // row per player of the grown squad.
        Play.returnResult(callUps, search);
        assertEquals(squad.size(), list.getAdapter().getCount());

        // An injured player makes the squad invalid: Continue is refused with its message. (Nobody else is
        // injured or suspended, whatever the days played brought.)
        for (Player p : squad) {
            p.setInjury(null);
            p.setSuspension(null);
        }
        squad.get(0).setInjury(new Injury((byte) 10));
        Play.tap(callUps, R.id.continueGame);
        // A refused Continue leaves the screen open and shows the invalid-squad message in a
        // dialog, which is then dismissed.
        assertFalse(callUps.isFinishing());
        assertEquals(callUps.getString(R.string.invalidSquad),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

        // Dropping him from the squad through his info makes it valid; Continue makes the selections.
        // The rows follow the squad's own order (the screen sorts the list itself).
        Player injured = squad.get(0);
        // Removing him through his info dialog drops him from the same squad list the test holds.
        Play.tapRow(list, squad.indexOf(injured)).findViewById(R.id.removeFromFirstTeam).performClick();
        Play.idle();
        assertFalse(squad.contains(injured));
        assertTrue(squad.size() >= 18);
        // The message count taken before Continue lets the test check that confirming adds exactly
        // one message.
        int messages = ud.getMessages().size();
        Play.tap(callUps, R.id.continueGame);
        assertTrue(callUps.isFinishing());
        assertEquals(messages + 1, ud.getMessages().size());
        Play.returnResult(menu, callUps);
        // Selections count as made once the call-ups result has been returned to the main menu.
        assertTrue(ud.isSelectionsMade());
    }

    /**
     * Presses Continue up to 20 times and returns the first activity intent it starts.
     * getNextStartedActivity removes the intent it returns, so each press is checked on its own.
     * If no press starts an activity after 20 tries, the test fails.
     */
    private static Intent continueUntilStarted(MainMenuActivity menu) {
        for (int i = 0; i < 20; i++) {
            Play.pressContinue(menu);
            Intent next = shadowOf(menu).getNextStartedActivity();
            if (next != null)
                return next;
        }
        throw new AssertionError("Continue never stopped");
    }
}
