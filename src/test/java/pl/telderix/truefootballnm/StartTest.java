/*
 * Resolves the app's launch intent, starts the activity class it names, and checks that this is
 * the start screen with all six main buttons shown before it is pictured.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import pl.telderix.truefootballnm.activities.StartActivity;

/** The start: launches the activity that the manifest names as launcher and writes a picture of its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsTheStartScreenWithItsSixButtons() throws Exception {
        // getLaunchIntentForPackage returns null when no launcher activity is declared, and the
        // next line would then throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("pl.telderix.truefootballnm");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Play.start(launcher, launch);

        assertEquals(StartActivity.class, activity.getClass());
        // isShown needs the view and every ancestor to be visible, so a hidden parent fails the
        // check as well.
        for (int id : new int[] {R.id.newGame, R.id.loadGame, R.id.editorButton, R.id.achievementsButton,
                R.id.aboutButton, R.id.languageButton})
            assertTrue(activity.findViewById(id).isShown());

        Play.picture(activity, "start-screen.png");
    }
}
