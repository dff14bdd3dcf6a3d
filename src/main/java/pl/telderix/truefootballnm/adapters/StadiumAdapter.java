/*
 * Fills selectable stadium rows from maps whose "city", "capacity" and "completedYear" values are
 * shown through toString, so all three must be present.
 */
package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import pl.telderix.truefootballnm.R;

/**
 * Stadiums under construction: city, capacity and the year they open.
 */
public class StadiumAdapter extends SelectableRowAdapter<Map<String, ? extends Object>> {

	public StadiumAdapter(Context context, int resource, List<Map<String, ? extends Object>> objects) {
		// The resource argument is ignored; rows always use list_item_stadium.
		super(context, R.layout.list_item_stadium, objects);
	}

	@Override
	void bind(View row, Map<String, ? extends Object> item) {
		((TextView) row.findViewById(R.id.city)).setText(item.get("city").toString());
		((TextView) row.findViewById(R.id.capacity)).setText(item.get("capacity").toString());
		((TextView) row.findViewById(R.id.completedYear)).setText(item.get("completedYear").toString());
	}
}
