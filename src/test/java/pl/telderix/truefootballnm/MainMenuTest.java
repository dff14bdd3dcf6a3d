package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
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
import pl.telderix.truefootballnm.objects.UserData;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest {

    @Test
    public void continueStopsForTheManagerAndTheTabsShowTheGame() throws Exception {
        MainMenuActivity menu = Play.newGame("BRA", true);
        UserData ud = Play.ud();
        picture(menu, "main-menu.png");

        // one day a press
        ud.getSharedPreferences("settings", 0).edit().putInt("simulationMode", 0).commit();
        pressContinue(menu);
        assertEquals("2022.09.02", ud.getTime().getDateString());
        assertEquals("2022.09.02", ((TextView) menu.findViewById(R.id.time)).getText().toString());

        TabHost tabs = menu.findViewById(android.R.id.tabhost);
        assertTrue((((TextView) menu.findViewById(R.id.nextMatch_homeTeam)).getText() + " "
                + ((TextView) menu.findViewById(R.id.nextMatch_awayTeam)).getText()).contains("BRA"));
        assertTrue(((ListView) menu.findViewById(R.id.matchesList)).getCount() > 0);
        showTab(tabs, 1);
        assertEquals(ud.getMessages().size(), ((ListView) menu.findViewById(R.id.mailList)).getCount());
        showTab(tabs, 2);
        assertEquals(ud.getFederationConfidence(), ((ProgressBar) menu.findViewById(R.id.federation)).getProgress());

        // 365 days a press: it stops for the call-ups on 2022.09.04, with the first interview moved to that day
        // (it opens when the call-ups return), and for the friendly on 2022.09.14
        Interview first = ud.getInterviews().remove(0);
        ud.getInterviews().add(new Interview("2022.09.04", first.getJournalist(), first.getQuestions(), new ArrayList<>()));
        ud.getSharedPreferences("settings", 0).edit().putInt("simulationMode", 3).commit();
        Set<String> stops = new HashSet<>();
        Intent squad = null;
        for (int i = 0; i < 8 && squad == null; i++) {
            pressContinue(menu);
            Intent started = shadowOf(menu).peekNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (started != null && started.getComponent().getClassName().equals(CallUpsActivity.class.getName())) {
                stops.add("call-ups");
                Activity callUps = Play.next(menu, CallUpsActivity.class);
                Play.tap(callUps, R.id.continueGame);
                shadowOf(menu).receiveResult(callUps.getIntent(), shadowOf(callUps).getResultCode(), null);
                Dialog interview = ShadowDialog.getLatestDialog();
                if (interview instanceof InterviewDialog && interview.isShowing()) {
                    stops.add("interview after the call-ups");
                    endInterview(interview);
                }
            } else if (started != null && started.getComponent().getClassName().equals(SquadActivity.class.getName())) {
                squad = shadowOf(menu).getNextStartedActivity();
            } else if (dialog instanceof InterviewDialog && dialog.isShowing()) {
                stops.add("interview");
                endInterview(dialog);
            }
        }
        assertTrue(stops.contains("call-ups") && stops.contains("interview after the call-ups"));
        assertTrue(squad.getBooleanExtra("matchToday", false));
        assertEquals("2022.09.14", ud.getTime().getDateString());

        // Back asks, and yes returns to the start screen
        menu.onBackPressed();
        Play.until(() -> true);
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.yes).performClick();
        assertTrue(Play.next(menu, StartActivity.class).findViewById(R.id.newGame).isShown());
    }

    private static void pressContinue(MainMenuActivity menu) {
        Play.tap(menu, R.id.continueButton);
        Play.until(() -> menu.findViewById(R.id.continueButton).isEnabled());
    }

    private static void showTab(TabHost tabs, int tab) {
        tabs.getTabWidget().getChildTabViewAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Picks the last answer shown until the dialog closes (declines a journalist, rejects a player). */
    private static void endInterview(Dialog dialog) {
        for (int k = 0; k < 10 && dialog.isShowing(); k++) {
            for (int a : new int[] {R.id.answer4, R.id.answer3, R.id.answer2, R.id.answer1})
                if (dialog.findViewById(a).getVisibility() == View.VISIBLE) {
                    dialog.findViewById(a).performClick();
                    break;
                }
            dialog.findViewById(R.id.continueButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void picture(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
