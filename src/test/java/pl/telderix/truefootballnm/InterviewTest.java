/*
 * Plays a new Italy game with simulation mode 3 until the first journalist's interview dialog
 * appears, declining any other interview dialog shown before it. It then answers that interview
 * and checks the confidence bars. The federation and fans values from the UserData, taken just
 * before answering, must each appear 4 lower on the third tab's progress bars.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pl.telderix.truefootballnm.activities.MainMenuActivity;
import pl.telderix.truefootballnm.dialogs.InterviewDialog;
import pl.telderix.truefootballnm.objects.UserData;

@RunWith(RobolectricTestRunner.class)
public class InterviewTest {

    @Test
    public void firstInterviewAnswersChangeTheConfidencesShown() {
        MainMenuActivity menu = Play.newGame("ITA", true);
        UserData ud = Play.ud();
        ud.getSharedPreferences("settings", 0).edit().putInt("simulationMode", 3).commit();
        String journalist = menu.getString(R.string.journalist);
        Dialog interview = null;
        // the first interview comes 3 to 5 days after the start (a rare player interview before it is declined)
        for (int i = 0; i < 10 && interview == null; i++) {
            Play.pressContinue(menu);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof InterviewDialog && dialog.isShowing()) {
                // The occupation label tells a journalist's interview apart from a player's.
                if (journalist.equals(text(dialog, R.id.occupation)))
                    interview = dialog;
                else
                    decline(dialog);
            }
        }
        assertNotNull(interview);
        int federation = ud.getFederationConfidence();
        int fans = ud.getFansConfidence();

        // Each answer moves the dialog on to its next question; the question text is checked at
        // the two points where it is known.
        Play.answerInterview(interview, R.id.answer1); // go ahead
        assertEquals(menu.getString(R.string.firstPlansQuestion), text(interview, R.id.question));
        Play.answerInterview(interview, R.id.answer3); // fans and federation lose 4 each
        Play.answerInterview(interview, R.id.answer3); // about the star player
        assertEquals(menu.getString(R.string.itsAll), text(interview, R.id.question));
        Play.answerInterview(interview, R.id.answer1); // goodbye
        assertFalse(interview.isShowing());

        TabHost tabs = menu.findViewById(android.R.id.tabhost);
        Play.showTab(tabs, 2);
        // The bars show the confidence values directly, so 60 before answering must show as 56.
        assertEquals(federation - 4, ((ProgressBar) menu.findViewById(R.id.federation)).getProgress());
        assertEquals(fans - 4, ((ProgressBar) menu.findViewById(R.id.fans)).getProgress());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Answers with the second choice while it is visible, else the first, at most ten times or
     * until the dialog closes.
     */
    private static void decline(Dialog dialog) {
        for (int k = 0; k < 10 && dialog.isShowing(); k++)
            Play.answerInterview(dialog, dialog.findViewById(R.id.answer2).getVisibility() == View.VISIBLE ? R.id.answer2 : R.id.answer1);
    }
}
