/*
 * Plays a settings session through the UI of a new Polish game, then checks that the choices are
 * stored in the "settings" preferences and used later. After the settings screen is exited, the
 * test presses continue on the main menu and opens a player's info from the squad. That info must
 * show his value in the currency chosen here.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pl.telderix.truefootballnm.activities.MainMenuActivity;
import pl.telderix.truefootballnm.activities.SettingsActivity;
import pl.telderix.truefootballnm.activities.SquadActivity;
import pl.telderix.truefootballnm.helpers.MoneyHelper;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.UserData;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsAreStoredAndUsedByContinueAndTheMoneyShown() {
        MainMenuActivity menu = Play.newGame("POL", true);
        UserData ud = Play.ud();
        Play.tap(menu, R.id.settingsButton);
        SettingsActivity settings = Play.next(menu, SettingsActivity.class);
        // The sound toggle is tapped once, so the stored flag is expected to be false while its
        // read default below is true.
        Play.tap(settings, R.id.sound);
        ((SeekBar) settings.findViewById(R.id.matchSpeedSeekBar)).setProgress(600);
        // Two taps on the first left arrow and one on the second right arrow are the steps after
        // which simulation mode 0 and currency GBP are expected.
        Play.tap(settings, R.id.arrowLeft1);
        Play.tap(settings, R.id.arrowLeft1);
        Play.tap(settings, R.id.arrowRight2);
        Play.tap(settings, R.id.exit_icon);
        // The preferences are read after the exit icon is tapped, and each read default differs
        // from the value expected, so a key that was never written fails its assertion.
        SharedPreferences sp = settings.getSharedPreferences("settings", 0);
        assertFalse(sp.getBoolean("sound", true));
        assertEquals(25, sp.getInt("matchSpeed", 0));
        assertEquals(0, sp.getInt("simulationMode", -1));
        assertEquals("GBP", sp.getString("currencyName", ""));

        // Continue is pressed with the stored settings in place, and the game date is expected to
        // reach the given day.
        Play.pressContinue(menu);
        assertEquals("2022.09.02", ud.getTime().getDateString());

        Play.tap(menu, R.id.squadButton);
        SquadActivity squad = Play.next(menu, SquadActivity.class);
        ((ListView) squad.findViewById(R.id.squadLV)).getChildAt(0).performLongClick();
        // The UI is idled before the latest dialog is read, so the dialog opened by the long press
        // is the one checked.
        Play.idle();
        // Row 0 is matched to index 0 of the team's player list, and the expected value is
        // formatted in GBP, the currency picked above.
        Player first = ud.getChosenCountry().getNationalTeam().getPlayers().get(0);
        assertEquals(MoneyHelper.format(first.getValue(0.87f), "GBP"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.value)).getText().toString());
    }
}
