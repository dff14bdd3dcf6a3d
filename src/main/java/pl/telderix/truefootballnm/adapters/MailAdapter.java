/*
 * Binds inbox maps of strings. setSelectedPosition and setRead change state and call
 * notifyDataSetChanged, so getView redraws rows with the new background or text weight.
 */
package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import pl.telderix.truefootballnm.R;

/**
 * Inbox rows: author (press articles say so), date and title. Unread messages are bold; press
 * articles have a light blue author line.
 */
public class MailAdapter extends ArrayAdapter<Map<String, String>> {

	/**
	 * -1 marks no selection and matches no row.
	 */
	int selectedPosition = -1;

	public MailAdapter(Context context, int resource, List<Map<String, String>> objects) {
		super(context, resource, objects);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	public void setRead(int position) {
		// Marks the map itself, so the message stays normal weight as long as the same map is
		// listed.
		getItem(position).put("read", "true");
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_mail, parent, false);
			// The title's typeface from first inflation is kept in the tag. Later calls derive
			// bold or normal from this base, so a row can go back from bold to normal.
			row.setTag(((TextView) row.findViewById(R.id.title)).getTypeface());
		}
		Map<String, String> item = getItem(position);
		boolean press = "true".equals(item.get("press"));
		int style = "true".equals(item.get("read")) ? Typeface.NORMAL : Typeface.BOLD;
		TextView author = (TextView) row.findViewById(R.id.author);
		TextView title = (TextView) row.findViewById(R.id.title);
		// A press item or a missing author shows the press label instead.
		author.setText(press || item.get("author") == null ? getContext().getString(R.string.list_item_mail_press) : item.get("author"));
		author.setTextColor(press ? Color.rgb(128, 200, 255) : Color.YELLOW);
		((TextView) row.findViewById(R.id.date)).setText(item.get("date"));
		title.setText(item.get("title"));
		author.setTypeface((Typeface) row.getTag(), style);
		title.setTypeface((Typeface) row.getTag(), style);
		// The selected row is green and the others translucent black, set on each call for reused
		// rows.
		row.setBackgroundColor(position == selectedPosition ? 0xAA2E7D32 : 0x55000000);
		return row;
	}
}
