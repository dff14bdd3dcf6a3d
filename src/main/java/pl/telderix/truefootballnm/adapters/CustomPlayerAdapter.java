/*
 * Binds editor player maps through the bind hook of SelectableRowAdapter. Every key read here
 * needs a non-null value, since each is shown through toString.
 */
package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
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
public class CustomPlayerAdapter extends SelectableRowAdapter<Map<String, Object>> {

	/**
	 * The resource argument is ignored; rows always use list_item_custom_player.
	 */
	public CustomPlayerAdapter(Context context, int resource, List<Map<String, Object>> objects) {
		super(context, R.layout.list_item_custom_player, objects);
	}

	@Override
	void bind(View row, Map<String, Object> item) {
		TextView pos = (TextView) row.findViewById(R.id.position);
		pos.setText(item.get("position").toString());
		// Only a Position value gets a position colour; any other value, such as the
		// placeholder's, is shown as text only.
		if (item.get("position") instanceof Position)
			pos.setTextColor(ColorHelper.getPositionColor((Position) item.get("position")));
		ImageView nation = (ImageView) row.findViewById(R.id.nation);
		// A nation that is not a Uri clears the image, so the row shows no flag.
		if (item.get("nation") instanceof Uri)
			nation.setImageURI((Uri) item.get("nation"));
		else
			nation.setImageDrawable(null);
		((TextView) row.findViewById(R.id.name)).setText(item.get("name").toString());
		((TextView) row.findViewById(R.id.age)).setText(item.get("age").toString());
		((TextView) row.findViewById(R.id.skill)).setText(item.get("skill").toString());
		TextView team = (TextView) row.findViewById(R.id.team);
		team.setText(item.get("team").toString());
		// A team of exactly "???" is red, any other team white.
		team.setTextColor("???".equals(item.get("team")) ? Color.RED : Color.WHITE);
	}
}
