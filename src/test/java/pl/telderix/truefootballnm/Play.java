package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pl.telderix.truefootballnm.activities.MainMenuActivity;
import pl.telderix.truefootballnm.activities.NewGameActivity;
import pl.telderix.truefootballnm.activities.StartActivity;
import pl.telderix.truefootballnm.objects.UserData;

/** Drives the app as a player does: taps, then lets the main looper and the background tasks run. */
public final class Play {
    private Play() {
    }

    public static UserData ud() {
        return (UserData) RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition gives a value other than null or false (at most 60 s). */
    public static <T> T until(Supplier<T> condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            idle();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value))
                return value;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <A extends Activity> A start(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity that the given one started last, built and shown. */
    public static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = until(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Hands the result of the finished activity back to the one that started it. */
    public static void returnResult(Activity to, Activity from) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    /** The row of the list at the position, scrolled into view. */
    public static View row(ListView list, int position) {
        list.setSelection(position);
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the row and gives the dialog shown last (the one the tap opens). */
    public static Dialog tapRow(ListView list, int position) {
        row(list, position).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    public static void showTab(TabHost tabs, int tab) {
        tabs.getTabWidget().getChildTabViewAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Taps Continue on the main menu and waits until its day has passed. What the screen still has to run (a closed
     * dialog's listener) runs first, as on a device, and not beside the day that Continue simulates.
     */
    public static void pressContinue(MainMenuActivity menu) {
        idle();
        tap(menu, R.id.continueButton);
        until(() -> menu.findViewById(R.id.continueButton).isEnabled());
    }

    /** Picks the answer of the interview dialog and goes on to its next screen. */
    public static void answerInterview(Dialog interview, int answer) {
        interview.findViewById(answer).performClick();
        interview.findViewById(R.id.continueButton).performClick();
        idle();
    }

    /**
     * Writes a picture of the screen, laid out at 480x800, to target/fileName, then lays the screen out again at the
     * window's size, so that the test goes on with the screen as it was (a list keeps a selection set after this).
     */
    public static void picture(Activity activity, String fileName) {
        View screen = activity.getWindow().getDecorView();
        int width = screen.getWidth();
        int height = screen.getHeight();
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        layOut(screen, 480, 800);
        // As a frame does: one-line centred texts of rows added by this layout scroll into view before drawing.
        screen.getViewTreeObserver().dispatchOnPreDraw();
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(new File("target", fileName))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        layOut(screen, width, height);
    }

    private static void layOut(View screen, int width, int height) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
    }

    /** New game from the start screen: zone and country picked with the arrows, then Start. */
    public static MainMenuActivity newGame(String code, boolean randomNames) {
        StartActivity startScreen = start(StartActivity.class, new Intent());
        tap(startScreen, R.id.newGame);
        NewGameActivity newGame = next(startScreen, NewGameActivity.class);
        until(() -> newGame.findViewById(R.id.start).isShown());
        pickCountry(newGame, code);
        tap(newGame, randomNames ? R.id.randomRB : R.id.editedRB);
        tap(newGame, R.id.start);
        MainMenuActivity menu = next(newGame, MainMenuActivity.class);
        assertNotNull(ud().getTime());
        return menu;
    }

    /** Picks the country on a screen with zone and country spinners, with their arrows. */
    public static void pickCountry(Activity screen, String code) {
        Spinner zones = screen.findViewById(R.id.zoneSpinner);
        Spinner countries = screen.findViewById(R.id.countrySpinner);
        for (int zone = 0; zone < zones.getCount() && !contains(countries, code); zone++)
            tap(screen, R.id.arrowRight1);
        for (int i = 0; i < countries.getCount() && !code.equals(countries.getSelectedItem()); i++)
            tap(screen, R.id.arrowRight2);
        assertEquals(code, countries.getSelectedItem());
    }

    private static boolean contains(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++)
            if (item.equals(spinner.getItemAtPosition(i)))
                return true;
        return false;
    }
}
