/*
 * Builds ranking rows from object maps: "place", "team" and "score" are shown through toString,
 * the flag is set from a Uri, and the two change columns go through showChange. Rows whose
 * "player" value is the String "true" get yellow text; all others get white.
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
 * World ranking rows: place, flag, team, points, and the changes since the last announcement
 * (green up, red down; empty when a key is absent). The user's country is shown in yellow.
 */
public class RankingAdapter extends ArrayAdapter<Map<String, Object>> {

	public RankingAdapter(Context context, int resource, List<Map<String, Object>> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
			row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_ranking, parent, false);
		Map<String, Object> item = getItem(position);
		// Set on each bind so a recycled row loses an earlier yellow highlight.
		int color = "true".equals(item.get("player")) ? Color.YELLOW : Color.WHITE;
		TextView place = (TextView) row.findViewById(R.id.place);
		TextView team = (TextView) row.findViewById(R.id.team);
		TextView score = (TextView) row.findViewById(R.id.score);
		place.setText(item.get("place").toString());
		team.setText(item.get("team").toString());
		score.setText(item.get("score").toString());
		place.setTextColor(color);
		team.setTextColor(color);
		score.setTextColor(color);
		((ImageView) row.findViewById(R.id.flag)).setImageURI((Uri) item.get("flag"));
		// Both change values must be Integer or absent; any other type throws ClassCastException.
		showChange((TextView) row.findViewById(R.id.placeChange), (Integer) item.get("placeChange"));
		showChange((TextView) row.findViewById(R.id.scoreChange), (Integer) item.get("scoreChange"));
		return row;
	}

	/**
	 * Writes a signed change and colours it: 3 gives "+3" in green, -2 gives "-2" in red, 0 gives
	 * "0" in white; null clears the text.
	 */
	void showChange(TextView tv, Integer change) {
		if (change == null) {
			// The colour is left unchanged here, which does not show because the text is empty.
			tv.setText("");
		} else {
			tv.setText(change > 0 ? "+" + change : "" + change);
			tv.setTextColor(change > 0 ? Color.GREEN : change < 0 ? Color.RED : Color.WHITE);
		}
	}
}
