/*
 * Shows per-player totals from maps where "position" holds a Position enum and the counters hold
 * Integers. sortKey indexes SORT_KEYS for the current order. Each change() call moves to the next
 * key and sorts the adapter's list in place through ArrayAdapter.sort, which notifies the list.
 * Rows always show every column; only their order changes.
 */
package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.helpers.ColorHelper;

/**
 * Per-player totals (position, name, apps, goals, assists, cards). change() sorts by the next
 * column in that order, highest first, and back to position after red cards.
 */
public class StatsPlayersAdapter extends ArrayAdapter<Map<String, Object>> {

	static final String[] SORT_KEYS = {"position", "apps", "goals", "assists", "yellowCards", "redCards"};
	/**
	 * Starts at position, so the first change() sorts by apps.
	 */
	int sortKey = 0;

	public StatsPlayersAdapter(Context context, int resource, List<Map<String, Object>> objects) {
		super(context, resource, objects);
	}

	public void change() {
		// Wraps around: from 5, redCards, back to 0, position.
		sortKey = (sortKey + 1) % SORT_KEYS.length;
		// Final so the anonymous comparator can capture it.
		final String key = SORT_KEYS[sortKey];
		sort(new Comparator<Map<String, Object>>() {
			@Override
			public int compare(Map<String, Object> m1, Map<String, Object> m2) {
				if (key.equals("position"))
					return ((Position) m1.get(key)).ordinal() - ((Position) m2.get(key)).ordinal();
				// m2 minus m1 puts higher counts first: goals 5 and 2 give -3, so the row with 5
				// comes first. A null count throws on unboxing.
				return (Integer) m2.get(key) - (Integer) m1.get(key);
			}
		});
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
			row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_stats_players, parent, false);
		Map<String, Object> item = getItem(position);
		TextView pos = (TextView) row.findViewById(R.id.position);
		pos.setText(item.get("position").toString());
		// The position value must be a Position, both for the colour cast and for the comparator.
		pos.setTextColor(ColorHelper.getPositionColor((Position) item.get("position")));
		((TextView) row.findViewById(R.id.name)).setText(item.get("name").toString());
		((TextView) row.findViewById(R.id.apps)).setText(item.get("apps").toString());
		((TextView) row.findViewById(R.id.goals)).setText(item.get("goals").toString());
		((TextView) row.findViewById(R.id.assists)).setText(item.get("assists").toString());
		((TextView) row.findViewById(R.id.yellowCards)).setText(item.get("yellowCards").toString());
		((TextView) row.findViewById(R.id.redCards)).setText(item.get("redCards").toString());
		return row;
	}
}
