/*
 * Walks a new Brazil game through the main menu's Continue button under two simulation modes. In
 * mode 0 one press advances one day, and the date label and the three tabs (matches, mail,
 * confidence) must match the UserData. In mode 3 a loop handles each stop so play can go on:
 * call-ups are confirmed and interviews ended. The loop records which stops occurred and ends when
 * the squad screen for a match day opens. Finally Back with yes must lead to the start screen.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import pl.telderix.truefootballnm.activities.CallUpsActivity;
import pl.telderix.truefootballnm.activities.MainMenuActivity;
import pl.telderix.truefootballnm.activities.SquadActivity;
import pl.telderix.truefootballnm.activities.StartActivity;
import pl.telderix.truefootballnm.dialogs.InterviewDialog;
import pl.telderix.truefootballnm.objects.Interview;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.UserData;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest {

    @Test
    public void continueStopsForTheManagerAndTheTabsShowTheGame() throws Exception {
        MainMenuActivity menu = Play.newGame("BRA", true);
        UserData ud = Play.ud();
        // Saves a screenshot of the menu as it looks at the start of the game.
        Play.picture(menu, "main-menu.png");

        // one day a press
        ud.getSharedPreferences("settings", 0).edit().putInt("simulationMode", 0).commit();
        Play.pressContinue(menu);
        // One press gives 2022.09.02, so the game starts on 2022.09.01; the stored date and the
        // label must agree.
        assertEquals("2022.09.02", ud.getTime().getDateString());
        assertEquals("2022.09.02", ((TextView) menu.findViewById(R.id.time)).getText().toString());

        TabHost tabs = menu.findViewById(android.R.id.tabhost);
        // Brazil may be either the home or the away team, so both labels are joined before the
        // check.
        assertTrue((((TextView) menu.findViewById(R.id.nextMatch_homeTeam)).getText() + " "
                + ((TextView) menu.findViewById(R.id.nextMatch_awayTeam)).getText()).contains("BRA"));
        assertTrue(((ListView) menu.findViewById(R.id.matchesList)).getCount() > 0);
        Play.showTab(tabs, 1);
        assertEquals(ud.getMessages().size(), ((ListView) menu.findViewById(R.id.mailList)).getCount());
        Play.showTab(tabs, 2);
        assertEquals(ud.getFederationConfidence(), ((ProgressBar) menu.findViewById(R.id.federation)).getProgress());

        // 365 days a press: it stops for the call-ups on 2022.09.04, with the first interview moved to that day
        // (it opens when the call-ups return), for each interview or player's call after them (any number, one a day),
        // and for the friendly on 2022.09.14
        Interview first = ud.getInterviews().remove(0);
        // The original first interview is removed so only the copy dated on the call-ups day
        // remains.
        ud.getInterviews().add(new Interview("2022.09.04", first.getJournalist(), first.getQuestions(), new ArrayList<>()));
        ud.getSharedPreferences("settings", 0).edit().putInt("simulationMode", 3).commit();
        Set<String> stops = new HashSet<>();
        Intent squad = null;
        for (int i = 0; i < 20 && squad == null; i++) {
            Play.pressContinue(menu);
            // Peeking leaves the intent queued, so Play.next or getNextStartedActivity can still
            // take it in the branch that handles it.
            Intent started = shadowOf(menu).peekNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (started != null && started.getComponent().getClassName().equals(CallUpsActivity.class.getName())) {
                stops.add("call-ups");
                Activity callUps = Play.next(menu, CallUpsActivity.class);
                // an injury from the days played would make the squad invalid and keep the call-ups open
                for (Player p : ud.getChosenCountry().getNationalTeam().getPlayers()) {
                    p.setInjury(null);
                    p.setSuspension(null);
                }
                Play.tap(callUps, R.id.continueGame);
                // Returning the result lets the menu handle the end of the call-ups, which is when
                // the moved interview is expected to open.
                Play.returnResult(menu, callUps);
                Dialog interview = ShadowDialog.getLatestDialog();
                if (interview instanceof InterviewDialog && interview.isShowing()) {
                    stops.add("interview after the call-ups");
                    endInterview(interview);
                }
            } else if (started != null && started.getComponent().getClassName().equals(SquadActivity.class.getName())) {
                // Taking the intent here removes it from the queue and ends the loop.
                squad = shadowOf(menu).getNextStartedActivity();
            } else if (dialog instanceof InterviewDialog && dialog.isShowing()) {
                stops.add("interview");
                endInterview(dialog);
            }
        }
        // Only these two stops are required; the other interviews and players' calls may or may
        // not happen in a given run.
        assertTrue(stops.contains("call-ups") && stops.contains("interview after the call-ups"));
        // The squad was opened for a match that day, so the loop stopped on the match day.
        assertTrue(squad.getBooleanExtra("matchToday", false));
        assertEquals("2022.09.14", ud.getTime().getDateString());

        // Back asks, and yes returns to the start screen
        menu.onBackPressed();
        Play.idle();
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.yes).performClick();
        assertTrue(Play.next(menu, StartActivity.class).findViewById(R.id.newGame).isShown());
    }

    /** Picks the last answer shown until the dialog closes (declines a journalist, rejects a player). */
    private static void endInterview(Dialog dialog) {
        // At most ten rounds, so a dialog that never closes ends the loop instead of hanging the
        // test.
        for (int k = 0; k < 10 && dialog.isShowing(); k++) {
            // Answers are tried from the fourth back to the first, so the last visible one is the
            // one clicked.
            for (int a : new int[] {R.id.answer4, R.id.answer3, R.id.answer2, R.id.answer1})
                if (dialog.findViewById(a).getVisibility() == View.VISIBLE) {
                    dialog.findViewById(a).performClick();
                    break;
                }
            dialog.findViewById(R.id.continueButton).performClick();
            // Idling lets the dialog move to its next step or close before isShowing is checked
            // again.
            Play.idle();
        }
    }
}
