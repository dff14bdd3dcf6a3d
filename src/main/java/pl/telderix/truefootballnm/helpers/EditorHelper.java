/*
 * Loads every player from the bundled database into the edited data, keyed by country, or clears
 * all of them.
 */
package pl.telderix.truefootballnm.helpers;

import android.content.Context;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import pl.telderix.truefootballnm.objects.EditedData;
import pl.telderix.truefootballnm.objects.PlayerStub;

public class EditorHelper {

	public static void addPlayers4 (EditedData ed, Context context) {
		DataBaseHelper db_helper = new DataBaseHelper(context,null);
		 try {
			 // A copy failure is only printed; the method still tries to open and read whatever
			 // file is there, and ignores the result of open.
			 db_helper.copyDataBase();
		 } catch (IOException e) {
			 e.printStackTrace();
		 }
		 db_helper.open();
		Map<String, List<PlayerStub>> players = db_helper.getAllPlayers();
		// Each country's list replaces any list already stored under that key, and other keys stay
		// as they are.
		for (String s : players.keySet()) {
			ed.getEditedPlayers().put(s, players.get(s));
		}
		db_helper.close();
	}
	
	public static void removeAllPlayers (EditedData ed) {
		ed.getEditedPlayers().clear();
	}
	
}
