/*
 * Each map holds only strings. The flag entries are Uri strings parsed here, and "color" chooses
 * the score colour.
 */
package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import pl.telderix.truefootballnm.R;

/**
 * The main menu's short fixture list: date, competition, both sides by code and flag, and the
 * score coloured green, white or red from the user's side.
 */
public class FixtureOverviewAdapter extends ArrayAdapter<Map<String, String>> {

	public FixtureOverviewAdapter(Context context, int resource, List<Map<String, String>> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row; all texts, images and the score colour are set on every call.
		View row = convertView;
		if (row == null)
			row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_fixture_overview, parent, false);
		Map<String, String> item = getItem(position);
		((TextView) row.findViewById(R.id.date)).setText(item.get("date"));
		((TextView) row.findViewById(R.id.competition)).setText(item.get("competition"));
		((TextView) row.findViewById(R.id.homeTeam)).setText(item.get("homeTeam"));
		((TextView) row.findViewById(R.id.awayTeam)).setText(item.get("awayTeam"));
		((ImageView) row.findViewById(R.id.homeFlag)).setImageURI(Uri.parse(item.get("homeFlag")));
		((ImageView) row.findViewById(R.id.awayFlag)).setImageURI(Uri.parse(item.get("awayFlag")));
		TextView result = (TextView) row.findViewById(R.id.result);
		result.setText(item.get("result"));
		// Only "green" and "red" are matched; any other or missing value makes the score white,
		// which also clears a colour left on a recycled row.
		if ("green".equals(item.get("color")))
			result.setTextColor(Color.GREEN);
		else if ("red".equals(item.get("color")))
			result.setTextColor(Color.RED);
		else
			result.setTextColor(Color.WHITE);
		return row;
	}
}
