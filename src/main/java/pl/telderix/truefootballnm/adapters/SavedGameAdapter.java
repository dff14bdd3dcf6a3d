package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import pl.telderix.truefootballnm.R;

/**
 * Saved games: team and save time. A team given as a country code (.sav files) is shown by its
 * country name; other labels (older saves, the "new save" row) as they are.
 */
public class SavedGameAdapter extends SelectableRowAdapter<Map<String, String>> {

	public SavedGameAdapter(Context context, int resource, List<Map<String, String>> objects) {
		super(context, R.layout.list_item_saved_game, objects);
	}

	@Override
	void bind(View row, Map<String, String> item) {
		String team = item.get("team");
		if (team.matches("[A-Z]{3}")) {
			int id = getContext().getResources().getIdentifier(team, "string", getContext().getPackageName());
			if (id != 0)
				team = getContext().getString(id);
		}
		((TextView) row.findViewById(R.id.team)).setText(team);
		((TextView) row.findViewById(R.id.date)).setText(item.get("date"));
	}
}
