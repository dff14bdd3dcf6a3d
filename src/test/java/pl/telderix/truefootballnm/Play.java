package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    /** Runs the main looper until the condition gives a value other than null or false (at most 60 s). */
    public static <T> T until(Supplier<T> condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
        shadowOf(Looper.getMainLooper()).idle();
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** New game from the start screen: zone and country picked with the arrows, then Start. */
    public static MainMenuActivity newGame(String code, boolean randomNames) {
        StartActivity startScreen = start(StartActivity.class, new Intent());
        tap(startScreen, R.id.newGame);
        NewGameActivity newGame = next(startScreen, NewGameActivity.class);
        until(() -> newGame.findViewById(R.id.start).isShown());
        Spinner zones = newGame.findViewById(R.id.zoneSpinner);
        Spinner countries = newGame.findViewById(R.id.countrySpinner);
        for (int zone = 0; zone < zones.getCount() && !contains(countries, code); zone++)
            tap(newGame, R.id.arrowRight1);
        for (int i = 0; i < countries.getCount() && !code.equals(countries.getSelectedItem()); i++)
            tap(newGame, R.id.arrowRight2);
        assertEquals(code, countries.getSelectedItem());
        tap(newGame, randomNames ? R.id.randomRB : R.id.editedRB);
        tap(newGame, R.id.start);
        MainMenuActivity menu = next(newGame, MainMenuActivity.class);
        assertNotNull(ud().getTime());
        return menu;
    }

    private static boolean contains(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++)
            if (item.equals(spinner.getItemAtPosition(i)))
                return true;
        return false;
    }
}
