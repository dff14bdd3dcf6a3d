/*
 * Fills player-table rows from object maps, calling toString on "place", "name", "result" and
 * "country", so each of them must be present. The flag is a drawable found by the country value
 * lowercased with an English locale, so "ABC" looks up drawable "abc"; an unknown name yields id
 * 0.
 */
package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import pl.telderix.truefootballnm.R;

/**
 * Rows of a competition's player table: place, flag, name and result. The user's players are
 * shown in yellow.
 */
public class PlayerStatsAdapter extends ArrayAdapter<Map<String, Object>> {

	public PlayerStatsAdapter(Context context, int resource, List<Map<String, Object>> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
			row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_player_stats, parent, false);
		Map<String, Object> item = getItem(position);
		// Only the String "true" matches, so a Boolean true would not highlight. One colour goes
		// to all three texts, which also clears a highlight left on a recycled row.
		int color = "true".equals(item.get("player")) ? Color.YELLOW : Color.WHITE;
		TextView place = (TextView) row.findViewById(R.id.place);
		TextView name = (TextView) row.findViewById(R.id.name);
		TextView result = (TextView) row.findViewById(R.id.result);
		place.setText(item.get("place").toString());
		name.setText(item.get("name").toString());
		result.setText(item.get("result").toString());
		place.setTextColor(color);
		name.setTextColor(color);
		result.setTextColor(color);
		((ImageView) row.findViewById(R.id.flag)).setImageResource(getContext().getResources().getIdentifier(
				item.get("country").toString().toLowerCase(new Locale("en")), "drawable", getContext().getPackageName()));
		return row;
	}
}
