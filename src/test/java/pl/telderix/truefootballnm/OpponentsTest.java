/*
 * Follows one rival analysis from start to end on the opponents screen of a new POL game: the
 * squad dialog, an analysis confirmed in a dialog, thirty simulated days until its results come,
 * the results and assistant dialogs on a reopened screen, then removal. Dialog buttons are clicked
 * on ShadowDialog's latest dialog, and every tap idles the main looper so listeners have run
 * before each assertion. Views and the shared UserData from Play.ud() are checked side by side.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import pl.telderix.truefootballnm.activities.MainMenuActivity;
import pl.telderix.truefootballnm.activities.OpponentsActivity;
import pl.telderix.truefootballnm.objects.TeamAnalysis;
import pl.telderix.truefootballnm.objects.UserData;

/** Opponents: a rival's squad, an analysis that gives its results after its days, the assistant, removal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpponentsTest {

    @Test
    public void analyseARivalSeeItsResultsAndRemoveIt() throws Exception {
        MainMenuActivity menu = Play.newGame("POL", true);
        UserData ud = Play.ud();
        Play.tap(menu, R.id.opponentsButton);
        OpponentsActivity screen = Play.next(menu, OpponentsActivity.class);
        Spinner countries = screen.findViewById(R.id.countrySpinner);
        Play.tap(screen, R.id.arrowRight1);
        // The country selected after one tap on the first right arrow (the arrow Play.pickCountry
        // uses to step through zones) is the one analysed below. Its code is kept to match the
        // analysis and to check that the spinner no longer offers it.
        String code = (String) countries.getSelectedItem();

        Play.tap(screen, R.id.show_squad);
        Dialog squad = ShadowDialog.getLatestDialog();
        assertTrue(squad.isShowing());
        assertTrue(((ListView) squad.findViewById(R.id.squadLV)).getAdapter().getCount() >= 18);
        squad.dismiss();

        Play.tap(screen, R.id.analyze);
        tapInDialog(R.id.yes);
        assertEquals(1, ud.getAnalyzedTeams().size());
        TeamAnalysis analysis = ud.getAnalyzedTeams().get(0);
        assertEquals(code, analysis.getAnalyzedTeam().getCountry().getCode());
        assertNotOffered(countries, code);
        assertFalse(screen.findViewById(R.id.noTeamsAnalysedTV).isShown());

        // The test relies on thirty calls of nextDay, with the menu as context and false as second
        // argument, being enough for the countdown to reach 0 and give two results.
        for (int day = 0; day < 30; day++)
            ud.nextDay(menu, false);
        assertEquals(0, analysis.getDaysLeftToResults());
        assertEquals(2, analysis.getAnalysisResults().size());

        // The screen is finished and opened again from the menu, so a fresh screen shows the
        // analysis with its results. Results is asserted disabled until a row of the analysed list
        // is clicked.
        screen.finish();
        Play.tap(menu, R.id.opponentsButton);
        screen = Play.next(menu, OpponentsActivity.class);
        assertFalse(screen.findViewById(R.id.results).isEnabled());
        ListView analysed = screen.findViewById(R.id.teamsAnalysedLV);
        shadowOf(analysed).performItemClick(0);
        Play.tap(screen, R.id.results);
        Dialog results = ShadowDialog.getLatestDialog();
        assertEquals(2, ((LinearLayout) results.findViewById(R.id.results)).getChildCount());
        results.dismiss();

        Play.tap(screen, R.id.assistantIcon);
        Dialog assistant = ShadowDialog.getLatestDialog();
        assertFalse(((TextView) assistant.findViewById(R.id.content)).getText().toString().isEmpty());
        assistant.dismiss();
        // Play.picture writes target/opponents-screen.png and then lays the screen out again at
        // its window size, so the removal below runs on the same layout.
        Play.picture(screen, "opponents-screen.png");

        Play.tap(screen, R.id.remove);
        tapInDialog(R.id.yes);
        assertTrue(ud.getAnalyzedTeams().isEmpty());
        assertTrue(screen.findViewById(R.id.noTeamsAnalysedTV).isShown());
    }

    /**
     * Clicks the button in the dialog shown last, then idles the main looper so the listener's
     * effects are visible to the next assertion.
     */
    private static void tapInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        Play.idle();
    }

    /**
     * Fails on the first spinner entry equal to the code; an empty spinner passes.
     */
    private static void assertNotOffered(Spinner spinner, String code) {
        for (int i = 0; i < spinner.getCount(); i++)
            assertFalse(code.equals(spinner.getItemAtPosition(i)));
    }
}
