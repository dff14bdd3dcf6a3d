/*
 * Drives the federation screen of a new Poland game: it reads the national stadium label, opens
 * the stadium selection dialog and clicks its first row. It then checks that the country's
 * national stadium, the replaced stadium's importance and the label all follow the pick. Finally
 * it opens the assistant dialog and checks that it has text. One Country object is fetched before
 * any tap, so every assertion reads whatever the screen wrote into it.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pl.telderix.truefootballnm.activities.FederationActivity;
import pl.telderix.truefootballnm.activities.MainMenuActivity;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Stadium;

/** Federation: another national stadium chosen in SelectStadiumDialog; the assistant's advice. */
@RunWith(RobolectricTestRunner.class)
public class FederationTest {

    @Test
    public void chooseAnotherNationalStadiumAndAskTheAssistant() {
        MainMenuActivity menu = Play.newGame("POL", true);
        Country me = Play.ud().getChosenCountry();
        Stadium old = me.getNationalStadium();
        Play.tap(menu, R.id.federationButton);
        FederationActivity screen = Play.next(menu, FederationActivity.class);
        TextView national = screen.findViewById(R.id.nationalStadium);
        // The label reads city then capacity in brackets, e.g. a stadium in City with 58000 places
        // shows "City (58000)".
        assertEquals(old.getCity() + " (" + old.getCapacity() + ")", national.getText().toString());

        Play.tap(screen, R.id.change);
        Dialog select = ShadowDialog.getLatestDialog();
        LinearLayout rows = select.findViewById(R.id.stadiumsToSelectLL);
        // Every stadium of the country but the current national one is listed, so there is one row
        // fewer than getStadiums() returns.
        assertEquals(me.getStadiums().size() - 1, rows.getChildCount());
        String picked = ((TextView) rows.getChildAt(0).findViewById(R.id.stadiumInfoTV)).getText().toString();
        rows.getChildAt(0).performClick();
        // Idling the main looper runs the work queued by the click before the dialog state is
        // read.
        Play.idle();
        assertFalse(select.isShowing());

        Stadium now = me.getNationalStadium();
        assertNotSame(old, now);
        assertEquals(picked, now.getCity() + " (" + now.getCapacity() + ")");
        // The stadium that lost national status is expected to drop to importance 2.
        assertEquals(2, old.getImportance());
        assertEquals(picked, national.getText().toString());

        Play.tap(screen, R.id.assistantIcon);
        Dialog assistant = ShadowDialog.getLatestDialog();
        assertTrue(assistant.isShowing());
        assertFalse(((TextView) assistant.findViewById(R.id.content)).getText().toString().isEmpty());
    }
}
