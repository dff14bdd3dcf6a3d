package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import pl.telderix.truefootballnm.R;

/**
 * Saved games: team and save time. A team given as a country code (.sav files) is shown by its
 * country name; other labels (older saves, the "new save" row) as they are.
 */
public class SavedGameAdapter extends ArrayAdapter<Map<String, String>> {

	int selectedPosition = -1;

	public SavedGameAdapter(Context context, int resource, List<Map<String, String>> objects) {
		super(context, resource, objects);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
			row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_saved_game, parent, false);
		Map<String, String> item = getItem(position);
		String team = item.get("team");
		if (team.matches("[A-Z]{3}")) {
			int id = getContext().getResources().getIdentifier(team, "string", getContext().getPackageName());
			if (id != 0)
				team = getContext().getString(id);
		}
		((TextView) row.findViewById(R.id.team)).setText(team);
		((TextView) row.findViewById(R.id.date)).setText(item.get("date"));
		row.setBackgroundColor(position == selectedPosition ? 0xAA2E7D32 : 0x55000000);
		return row;
	}
}
