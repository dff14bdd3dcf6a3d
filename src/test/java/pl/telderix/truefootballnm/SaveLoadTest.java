/*
 * Exercises the save and load screens against the app's files directory. The save test writes a
 * new save, overwrites it once the list has grown to two rows, then declines and accepts deletion.
 * The load test saves a game, adds a copy as an older .bin save labelled by a .info file, changes
 * the game, deletes the older save and loads the remaining one. It then checks that the restored
 * UserData matches what was saved. The helpers click list rows, answer the delete dialog and list
 * .sav files.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pl.telderix.truefootballnm.activities.LoadGameActivity;
import pl.telderix.truefootballnm.activities.MainMenuActivity;
import pl.telderix.truefootballnm.activities.SaveGameActivity;
import pl.telderix.truefootballnm.activities.StartActivity;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.UserData;

@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {

    @Test
    public void saveGameSavesNewOverwritesAndDeletesAfterAsking() {
        MainMenuActivity menu = Play.newGame("POL", true);
        File dir = menu.getFilesDir();

        SaveGameActivity save = openSave(menu);
        // With no save yet the list has a single row; picking it leaves Delete disabled, so that
        // row stands for a new save rather than a file.
        assertEquals(1, list(save).getCount());
        tapRow(save, 0);
        assertFalse(save.findViewById(R.id.delete).isEnabled());
        Play.tap(save, R.id.save);
        // Saving ends with the screen finishing itself; Play.until idles the looper and polls for
        // up to 60 seconds.
        Play.until(save::isFinishing);
        List<String> first = saves(dir);
        assertEquals(1, first.size());
        assertTrue(first.get(0).startsWith("POL_"));

        save = openSave(menu);
        // Two rows now, and after saving from row 0 there is still one .sav, under another name,
        // so row 0 is the existing save and it is overwritten.
        assertEquals(2, list(save).getCount());
        tapRow(save, 0);
        Play.tap(save, R.id.save);
        Play.until(save::isFinishing);
        List<String> second = saves(dir);
        assertEquals(1, second.size());
        assertNotEquals(first, second);

        save = openSave(menu);
        tapRow(save, 0);
        // Answering no leaves the .sav files unchanged; yes then removes the only one, and the
        // list falls back to its single row.
        answerDelete(save, R.id.no);
        assertEquals(second, saves(dir));
        answerDelete(save, R.id.yes);
        assertTrue(saves(dir).isEmpty());
        assertEquals(1, list(save).getCount());
    }

    @Test
    public void loadGameListsBothKindsDeletesAndRestoresTheGame() throws Exception {
        MainMenuActivity menu = Play.newGame("POL", true);
        UserData ud = Play.ud();
        // These levels differ from the 5 and 5 set after saving, so reading 8 and 2 after loading
        // shows they came from the file.
        ud.setRecoveryLevel((byte) 8);
        ud.setMedicalServicesLevel((byte) 2);
        String date = ud.getTime().getDateString();
        List<String> squad = names(ud.getChosenCountry().getNationalTeam().getPlayers());
        int competitions = ud.getCompetitions().size();
        int messages = ud.getMessages().size();
        Country country = ud.getChosenCountry();

        SaveGameActivity save = openSave(menu);
        tapRow(save, 0);
        Play.tap(save, R.id.save);
        Play.until(save::isFinishing);
        // an older save: the same game as a .bin file with its .info label
        File dir = menu.getFilesDir();
        // The copy holds the same bytes as the .sav; only the .info file gives it a label, which
        // the load list shows for row 1.
        Files.copy(new File(dir, saves(dir).get(0)).toPath(), new File(dir, "old.bin").toPath());
        try (FileWriter info = new FileWriter(new File(dir, "old.info"))) {
            info.write("Old save\n");
        }
        // The game is changed after saving; loading must bring back the saved levels and message
        // count.
        ud.setRecoveryLevel((byte) 5);
        ud.setMedicalServicesLevel((byte) 5);
        ud.getMessages().clear();

        // A fresh start screen reaches the load screen as a player does, not through the main
        // menu.
        StartActivity start = Play.start(StartActivity.class, new Intent());
        Play.tap(start, R.id.loadGame);
        LoadGameActivity load = Play.next(start, LoadGameActivity.class);
        assertEquals(2, list(load).getCount());
        // The .sav row is labelled with the POL string resource, the older save with the .info
        // text without its newline.
        assertEquals(load.getString(R.string.POL), rowText(load, 0));
        assertEquals("Old save", rowText(load, 1));
        tapRow(load, 1);
        answerDelete(load, R.id.yes);
        // Deleting the older save removes both its .bin and its .info file.
        assertFalse(new File(dir, "old.bin").exists() || new File(dir, "old.info").exists());
        assertEquals(1, list(load).getCount());

        tapRow(load, 0);
        Play.tap(load, R.id.load);
        Play.until(load::isFinishing);
        MainMenuActivity loaded = Play.next(load, MainMenuActivity.class);
        // Loading replaces the Country object, so assertNotSame shows that the data was read back
        // rather than kept in memory.
        assertNotSame(country, ud.getChosenCountry());
        assertEquals("POL", ud.getChosenCountry().getCode());
        assertEquals(date, ((TextView) loaded.findViewById(R.id.time)).getText().toString());
        assertEquals(squad, names(ud.getChosenCountry().getNationalTeam().getPlayers()));
        assertEquals(competitions, ud.getCompetitions().size());
        assertEquals(messages, ud.getMessages().size());
        assertEquals(8, ud.getRecoveryLevel());
        assertEquals(2, ud.getMedicalServicesLevel());
    }

    private static SaveGameActivity openSave(MainMenuActivity menu) {
        Play.tap(menu, R.id.saveGameButton);
        return Play.next(menu, SaveGameActivity.class);
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.savedGames);
    }

    private static void tapRow(Activity activity, int position) {
        ListView list = list(activity);
        // Clicks via ListView.performItemClick with the row view, position and id, as a touch on
        // that row would; getChildAt(position) is that row only while the list is not scrolled.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        Play.idle();
    }

    private static String rowText(Activity activity, int position) {
        return ((TextView) list(activity).getChildAt(position).findViewById(R.id.team)).getText().toString();
    }

    private static void answerDelete(Activity activity, int answer) {
        Play.tap(activity, R.id.delete);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(answer).performClick();
        Play.idle();
    }

    /**
     * Only names ending in .sav count, so the .bin and .info files and anything else in the
     * directory are left out; the order is that of File.list.
     */
    private static List<String> saves(File dir) {
        List<String> names = new ArrayList<>();
        for (String name : dir.list())
            if (name.endsWith(".sav"))
                names.add(name);
        return names;
    }

    private static List<String> names(List<Player> players) {
        List<String> names = new ArrayList<>();
        for (Player p : players)
            names.add(p.getName());
        return names;
    }
}
