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
 * Stadiums under construction: city, capacity and the year they open.
 */
public class StadiumAdapter extends ArrayAdapter<Map<String, ? extends Object>> {

	int selectedPosition = -1;

	public StadiumAdapter(Context context, int resource, List<Map<String, ? extends Object>> objects) {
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
			row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_stadium, parent, false);
		Map<String, ? extends Object> item = getItem(position);
		((TextView) row.findViewById(R.id.city)).setText(item.get("city").toString());
		((TextView) row.findViewById(R.id.capacity)).setText(item.get("capacity").toString());
		((TextView) row.findViewById(R.id.completedYear)).setText(item.get("completedYear").toString());
		row.setBackgroundColor(position == selectedPosition ? 0xAA2E7D32 : 0x55000000);
		return row;
	}
}
