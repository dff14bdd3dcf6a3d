/*
 * Binds friendly maps whose names are country codes and whose flags are Uri objects. header builds
 * the date line and countryName turns codes into names. The "win" and "loss" entries, compared
 * with "yes", colour the score.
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
import java.util.Locale;
import java.util.Map;

import pl.telderix.truefootballnm.R;

/**
 * The user's friendlies: date and venue over the two sides and the score (-:- until played),
 * green for a win and red for a loss.
 */
public class FriendliesAdapter extends ArrayAdapter<Map<String, Object>> {

	public FriendliesAdapter(Context context, int resource, List<Map<String, Object>> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
			row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_friendlies, parent, false);
		// Every field is set on each call, so a reused row keeps nothing from its last item.
		Map<String, Object> item = getItem(position);
		((TextView) row.findViewById(R.id.date)).setText(header(item));
		((TextView) row.findViewById(R.id.homeTeam)).setText(countryName(item.get("homeName").toString()));
		((TextView) row.findViewById(R.id.awayTeam)).setText(countryName(item.get("awayName").toString()));
		((ImageView) row.findViewById(R.id.homeFlag)).setImageURI((Uri) item.get("homeFlag"));
		((ImageView) row.findViewById(R.id.awayFlag)).setImageURI((Uri) item.get("awayFlag"));
		TextView result = (TextView) row.findViewById(R.id.result);
		result.setText(item.get("result").toString());
		// A match with neither entry set to "yes" stays white.
		if ("yes".equals(item.get("win")))
			result.setTextColor(Color.GREEN);
		else if ("yes".equals(item.get("loss")))
			result.setTextColor(Color.RED);
		else
			result.setTextColor(Color.WHITE);
		return row;
	}

	String header(Map<String, Object> item) {
		// Date and venue joined by two spaces on one line.
		return item.get("date") + "  " + item.get("venue");
	}

	String countryName(String code) {
		// Looks up the string named by the uppercased code; a code with no such string gives id 0,
		// and getString then throws Resources.NotFoundException.
		return getContext().getString(getContext().getResources().getIdentifier(code.toUpperCase(new Locale("en")), "string", getContext().getPackageName()));
	}
}
