/*
 * Changes tactics on the tactics screen of a new Polish game and checks each change on the team's
 * Tactics object at once. It checks them again after the screen is closed and reopened from the
 * menu. Spinner changes go through step, which moves right unless at the last item, so every
 * change lands on a new position. Taps on arrowRight1 move from the formation view to team orders
 * and then to the individual orders list, so these sections run in this order.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import pl.telderix.truefootballnm.activities.MainMenuActivity;
import pl.telderix.truefootballnm.activities.TacticsActivity;
import pl.telderix.truefootballnm.enums.Captain;
import pl.telderix.truefootballnm.enums.CloseFreeKicks;
import pl.telderix.truefootballnm.objects.Formation;
import pl.telderix.truefootballnm.objects.Tactics;

/** Tactics: the arrows change formation and team orders, a tap changes an individual order (one captain at a time); the team keeps them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TacticsTest {

    @Test
    public void tacticsChangesAreKeptByTheTeam() throws Exception {
        MainMenuActivity menu = Play.newGame("POL", true);
        Tactics tactics = Play.ud().getChosenCountry().getNationalTeam().getTactics();
        Play.tap(menu, R.id.tacticsButton);
        TacticsActivity screen = Play.next(menu, TacticsActivity.class);

        Spinner formation = screen.findViewById(R.id.formation);
        int formationAt = formation.getSelectedItemPosition();
        assertEquals(tactics.getFormation().getName(), formation.getSelectedItem());
        // The arrow goes right unless the formation is the last item, so the selection changes.
        // The new item is read from Formation.getAllFormations, whose order the spinner is
        // expected to follow.
        Play.tap(screen, formationAt + 1 < formation.getCount() ? R.id.arrowRight2 : R.id.arrowLeft2);
        Formation chosen = Formation.getAllFormations().get(formation.getSelectedItemPosition());
        assertNotEquals(formationAt, formation.getSelectedItemPosition());
        assertEquals(chosen.getName(), tactics.getFormation().getName());
        // The shirts in the seven position rows must add up to 11 for any formation.
        int shirts = 0;
        for (int id : new int[] {R.id.goalkeeper, R.id.sweepers, R.id.defenders, R.id.defensiveMidfielders,
                R.id.midfielders, R.id.offensiveMidfielders, R.id.forwards})
            shirts += ((ViewGroup) screen.findViewById(id)).getChildCount();
        assertEquals(11, shirts);

        Play.picture(screen, "tactics-screen.png");
        Play.tap(screen, R.id.arrowRight1);
        assertEquals(screen.getString(R.string.teamOrders), ((TextView) screen.findViewById(R.id.teamIndividual)).getText().toString());
        // Each step returns the new spinner position, which must equal the ordinal of the matching
        // enum in Tactics, so spinner order follows enum order.
        int gameplay = step(screen, R.id.gameplay, R.id.arrowLeft3, R.id.arrowRight3);
        int pressing = step(screen, R.id.pressing, R.id.arrowLeft4, R.id.arrowRight4);
        int timeWasting = step(screen, R.id.timeWasting, R.id.arrowLeft5, R.id.arrowRight5);
        int offsideTraps = step(screen, R.id.offsideTraps, R.id.arrowLeft6, R.id.arrowRight6);
        assertEquals(gameplay, tactics.getGameplay().ordinal());
        assertEquals(pressing, tactics.getPressing().ordinal());
        assertEquals(timeWasting, tactics.getTimeWasting().ordinal());
        assertEquals(offsideTraps, tactics.getOffsideTraps().ordinal());

        // Individual orders: the first order column is the captain; a new captain's row is the only one that reads so.
        Play.tap(screen, R.id.arrowRight1);
        ListView orders = screen.findViewById(R.id.ordersLV);
        assertEquals(11, orders.getAdapter().getCount());
        // Row 0 is made captain first if it is not, so tapping row 1 must take the captaincy from
        // an existing captain and leave exactly one row reading yes.
        if (tactics.getIndividualOrders()[0].getCaptain() != Captain.YES)
            Play.row(orders, 0).findViewById(R.id.order).performClick();
        Play.row(orders, 1).findViewById(R.id.order).performClick();
        assertEquals(Captain.YES, tactics.getIndividualOrders()[1].getCaptain());
        int captains = 0;
        for (int i = 0; i < 11; i++)
            if (screen.getString(R.string.list_item_individual_orders_yes).equals(
                    ((TextView) Play.row(orders, i).findViewById(R.id.order)).getText().toString()))
                captains++;
        assertEquals(1, captains);

        // The second order column is close free kicks; a tap on the first row's order turns it.
        Play.tap(screen, R.id.arrowRight7);
        CloseFreeKicks before = tactics.getIndividualOrders()[0].getCloseFreeKicks();
        Play.row(orders, 0).findViewById(R.id.order).performClick();
        Play.idle();
        CloseFreeKicks after = tactics.getIndividualOrders()[0].getCloseFreeKicks();
        // A tap moves to the next of three values and wraps, e.g. ordinal 2 goes to 0.
        assertEquals((before.ordinal() + 1) % 3, after.ordinal());
        String shown = ((TextView) Play.row(orders, 0).findViewById(R.id.order)).getText().toString();
        // The shown text is the string resource named list_item_individual_orders_ followed by the
        // value's lowercase name.
        assertEquals(screen.getString(screen.getResources().getIdentifier(
                "list_item_individual_orders_" + after.name().toLowerCase(), "string", screen.getPackageName())), shown);

        // The assistant icon opens a dialog with non-empty advice, and its ok button closes it
        // before the exit.
        Play.tap(screen, R.id.assistantIcon);
        Dialog advice = ShadowDialog.getLatestDialog();
        assertTrue(advice.isShowing());
        assertFalse(((TextView) advice.findViewById(R.id.content)).getText().toString().isEmpty());
        advice.findViewById(R.id.ok).performClick();

        // Exiting finishes the screen; a new one opened from the menu must show the formation and
        // team orders kept in the same Tactics object.
        Play.tap(screen, R.id.exit_icon);
        assertTrue(screen.isFinishing());
        Play.tap(menu, R.id.tacticsButton);
        TacticsActivity again = Play.next(menu, TacticsActivity.class);
        assertEquals(chosen.getName(), ((Spinner) again.findViewById(R.id.formation)).getSelectedItem());
        assertEquals(gameplay, ((Spinner) again.findViewById(R.id.gameplay)).getSelectedItemPosition());
        assertEquals(offsideTraps, ((Spinner) again.findViewById(R.id.offsideTraps)).getSelectedItemPosition());
        assertEquals(chosen.getName(), tactics.getFormation().getName());
        assertEquals(after, tactics.getIndividualOrders()[0].getCloseFreeKicks());
    }

    /** Moves the spinner one step with its arrows (right unless at the end) and gives the new position. */
    static int step(TacticsActivity screen, int spinnerId, int left, int right) {
        Spinner spinner = screen.findViewById(spinnerId);
        int at = spinner.getSelectedItemPosition();
        Play.tap(screen, at + 1 < spinner.getCount() ? right : left);
        // Fails when the tap leaves the spinner in place, as with a spinner of one item, where the
        // left arrow is tapped at position 0.
        assertNotEquals(at, spinner.getSelectedItemPosition());
        return spinner.getSelectedItemPosition();
    }
}
