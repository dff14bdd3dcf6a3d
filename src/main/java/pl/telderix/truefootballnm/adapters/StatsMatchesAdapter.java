package pl.telderix.truefootballnm.adapters;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Archived matches of the user's team: rows as the friendlies' ones, with the competition between
 * the date and the venue.
 */
public class StatsMatchesAdapter extends FriendliesAdapter {

	public StatsMatchesAdapter(Context context, int resource, List<Map<String, Object>> objects) {
		super(context, resource, objects);
	}

	@Override
	String header(Map<String, Object> item) {
		return item.get("date") + "  " + item.get("competition") + "  " + item.get("venue");
	}
}
