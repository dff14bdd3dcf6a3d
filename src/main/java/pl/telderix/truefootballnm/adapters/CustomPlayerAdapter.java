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
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.helpers.ColorHelper;

/**
 * Custom players of the editor: position, flag, name, age, skill and club. The last row is the
 * "new player" placeholder, whose other fields are empty.
 */
public class CustomPlayerAdapter extends ArrayAdapter<Map<String, Object>> {

	int selectedPosition = -1;

	public CustomPlayerAdapter(Context context, int resource, List<Map<String, Object>> objects) {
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
			row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_custom_player, parent, false);
		Map<String, Object> item = getItem(position);
		TextView pos = (TextView) row.findViewById(R.id.position);
		pos.setText(item.get("position").toString());
		if (item.get("position") instanceof Position)
			pos.setTextColor(ColorHelper.getPositionColor((Position) item.get("position")));
		ImageView nation = (ImageView) row.findViewById(R.id.nation);
		if (item.get("nation") instanceof Uri)
			nation.setImageURI((Uri) item.get("nation"));
		else
			nation.setImageDrawable(null);
		((TextView) row.findViewById(R.id.name)).setText(item.get("name").toString());
		((TextView) row.findViewById(R.id.age)).setText(item.get("age").toString());
		((TextView) row.findViewById(R.id.skill)).setText(item.get("skill").toString());
		TextView team = (TextView) row.findViewById(R.id.team);
		team.setText(item.get("team").toString());
		team.setTextColor("???".equals(item.get("team")) ? Color.RED : Color.WHITE);
		row.setBackgroundColor(position == selectedPosition ? 0xAA2E7D32 : 0x55000000);
		return row;
	}
}
