/*
 * Checks the submit-score flow through Robolectric. The helper submit goes from the start screen
 * to the submit dialog, enters a name, moves the country spinner, submits, and returns the
 * leaderboard dialog that opens next. The one test submits twice on the same start screen: first
 * with nothing reached, then after every achievement has been set to its requirement in stored
 * data. Each time it compares the leaderboard rows and the user's-place view.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pl.telderix.truefootballnm.activities.AchievementsActivity;
import pl.telderix.truefootballnm.activities.StartActivity;
import pl.telderix.truefootballnm.helpers.AchievementHelper;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

    @Test
    public void submitScoreUploadsOnlyAboveTheThresholdAndShowsTheUsersRow() {
        StartActivity startScreen = Play.start(StartActivity.class, new Intent());

        // Nothing won yet: the leaderboard opens without an upload, the user's row below the lists.
        Dialog leaderboard = submit(startScreen, "Nobody");
        assertEquals(0, rows(leaderboard).getCount());
        assertEquals(View.VISIBLE, leaderboard.findViewById(R.id.userPlace).getVisibility());

        // Every achievement reached and shown, as the game writes them in play.
        Context context = Play.ud();
        // Setting each result to exactly its requirement, for indices 0 to achievementCount - 1,
        // is enough for all of them to be listed as shown, as the next assertion checks.
        for (int i = 0; i < AchievementHelper.achievementCount; i++)
            AchievementHelper.setAchievementResult(i, AchievementHelper.getAchievementReq()[i], context);
        assertEquals(AchievementHelper.achievementCount, AchievementHelper.getAchievementsToShow(context).size());

        leaderboard = submit(startScreen, "Manager");
        // The second submission stores the entered name under displayedname in the userPass
        // preferences.
        SharedPreferences userPass = context.getSharedPreferences("userPass", Context.MODE_PRIVATE);
        assertEquals("Manager", userPass.getString("displayedname", null));
        ListView rows = rows(leaderboard);
        assertEquals(1, rows.getCount());
        @SuppressWarnings("unchecked")
        Map<String, Object> row = (Map<String, Object>) rows.getItemAtPosition(0);
        assertEquals("Manager", row.get("name"));
        // Row values are held as strings, so the points and the user flag are compared as text.
        assertEquals("5657", row.get("points"));
        assertEquals("true", row.get("user"));
        // Now that the user's own row is inside the list, the separate user's-place view is
        // expected to be hidden.
        assertEquals(View.GONE, leaderboard.findViewById(R.id.userPlace).getVisibility());
    }

    /** Opens the achievements from the start screen and submits the score under the name and the next country. */
    private static Dialog submit(StartActivity startScreen, String name) {
        Play.tap(startScreen, R.id.achievementsButton);
        AchievementsActivity achievements = Play.next(startScreen, AchievementsActivity.class);
        Play.tap(achievements, R.id.submitScore);
        Dialog submitDialog = ShadowDialog.getLatestDialog();
        ((EditText) submitDialog.findViewById(R.id.yourName)).setText(name);
        Spinner country = submitDialog.findViewById(R.id.yourCountry);
        Object before = country.getSelectedItem();
        submitDialog.findViewById(R.id.arrowRight1).performClick();
        // Pressing the right arrow must change the selected country, so the spinner needs at least
        // two entries.
        assertNotEquals(before, country.getSelectedItem());
        submitDialog.findViewById(R.id.submitScore).performClick();
        // Waits until a dialog other than the submit dialog is the latest one, and that dialog is
        // taken as the leaderboard.
        Play.until(() -> ShadowDialog.getLatestDialog() != submitDialog);
        Dialog leaderboard = ShadowDialog.getLatestDialog();
        assertTrue(leaderboard.isShowing());
        // The chosen country is stored too, and the leaderboard shows the same score text as the
        // achievements screen.
        assertEquals(country.getSelectedItem(),
                achievements.getSharedPreferences("userPass", Context.MODE_PRIVATE).getString("country", null));
        assertEquals(((TextView) achievements.findViewById(R.id.yourScore)).getText().toString(),
                ((TextView) leaderboard.findViewById(R.id.points)).getText().toString());
        return leaderboard;
    }

    private static ListView rows(Dialog leaderboard) {
        return leaderboard.findViewById(R.id.leaderboard1);
    }
}
