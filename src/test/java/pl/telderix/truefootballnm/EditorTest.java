/*
 * Edits POL's custom players in the editor and checks that a new game uses them. The editor is
 * built through an ActivityController, so the test can pause and resume it around each
 * EditPlayerActivity as a real switch between screens would. Rows are renamed, deleted and added,
 * and a Back on the edit screen is shown to add nothing. The changes are saved on leaving, and a
 * new POL game must hold exactly the edited names among all its players.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import pl.telderix.truefootballnm.activities.EditPlayerActivity;
import pl.telderix.truefootballnm.activities.EditorActivity;
import pl.telderix.truefootballnm.activities.StartActivity;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.UserData;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Test
    public void editedPlayersAreSavedAndUsedByANewGameWithEditedNames() {
        StartActivity startScreen = Play.start(StartActivity.class, new Intent());
        Play.tap(startScreen, R.id.editorButton);
        // Waits until the start screen has launched an activity, then builds the editor from that
        // intent.
        Intent intent = Play.until(() -> shadowOf(startScreen).getNextStartedActivity());
        ActivityController<EditorActivity> controller = Robolectric.buildActivity(EditorActivity.class, intent).setup();
        EditorActivity editor = controller.get();
        Play.until(() -> editor.findViewById(R.id.mainView).isShown());

        Play.pickCountry(editor, "POL");
        ListView list = editor.findViewById(R.id.customPlayers);
        List<String> before = names(list);
        // The list has six player rows plus the last row, which names leaves out.
        assertEquals(6, before.size());

        openRow(controller, 0, "Edited Name");
        // Deleting row 1 leaves 5 players plus the last row, so list.getCount() - 1 is 5. That
        // index points at the last row, where Edit adds a new player and brings the count back to
        // 6.
        shadowOf(list).performItemClick(1);
        Play.tap(editor, R.id.delete);
        openRow(controller, list.getCount() - 1, "New Striker");
        List<String> after = names(list);
        assertEquals(6, after.size());
        assertTrue(after.contains("Edited Name") && after.contains("New Striker"));
        // Neither of the two replaced players is listed any more.
        assertFalse(after.contains(before.get(0)) || after.contains(before.get(1)));

        // Add, then the system Back instead of Cancel: no player is added.
        shadowOf(list).performItemClick(list.getCount() - 1);
        Play.tap(editor, R.id.edit);
        // The editor is paused before the edit screen opens and resumed after that screen goes
        // back.
        controller.pause();
        Play.next(editor, EditPlayerActivity.class).onBackPressed();
        controller.resume();
        assertEquals(after, names(list));

        editor.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.doYouWantToSaveChanges), ((TextView) ask.findViewById(R.id.content)).getText().toString());
        // Answering yes saves the changes and closes the editor.
        ask.findViewById(R.id.yes).performClick();
        assertTrue(editor.isFinishing());

        Play.newGame("POL", false);
        UserData ud = Play.ud();
        // Called-up and U21 players leave the country's pool; edited players are marked as such.
        List<Player> pool = new ArrayList<>(ud.getChosenCountry().getPlayers());
        pool.addAll(ud.getChosenCountry().getNationalTeam().getPlayers());
        pool.addAll(ud.getU21Team());
        List<String> edited = new ArrayList<>();
        for (Player p : pool)
            if (p.isEdited())
                edited.add(p.getName());
        // Both lists are sorted in place because the pool's order need not match the editor's
        // order.
        Collections.sort(edited);
        Collections.sort(after);
        assertEquals(after, edited);
    }

    /** Selects the row, taps Edit (Add on the last row), gives the name and OK, and comes back to the editor. */
    private static void openRow(ActivityController<EditorActivity> controller, int row, String name) {
        EditorActivity editor = controller.get();
        shadowOf((ListView) editor.findViewById(R.id.customPlayers)).performItemClick(row);
        Play.tap(editor, R.id.edit);
        // Pausing the editor mirrors the edit screen covering it, and the resume after OK brings
        // it back.
        controller.pause();
        EditPlayerActivity edit = Play.next(editor, EditPlayerActivity.class);
        ((EditText) edit.findViewById(R.id.playerName)).setText(name);
        Play.tap(edit, R.id.ok);
        assertTrue(edit.isFinishing());
        controller.resume();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Stops one short of the count, leaving out the last row, which openRow uses for adding.
        for (int i = 0; i < list.getCount() - 1; i++)
            names.add((String) ((Map<?, ?>) list.getItemAtPosition(i)).get("name"));
        return names;
    }
}
