/*
 * Binds leaderboard maps into list_item_leaderboard rows. Each map is read as a raw Map so every
 * entry can be cast to its own type.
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
 * Leaderboard rows: place, flag, name and points. The user's row (and the given position, -1 for
 * none) is highlighted. "imageUri" holds a Uri, not a String.
 */
public class LeaderboardAdapter extends ArrayAdapter<Map<String, String>> {

    int selectedPosition;

    public LeaderboardAdapter(Context context, int resource, List<Map<String, String>> objects, int selectedPosition) {
        super(context, resource, objects);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.list_item_leaderboard, parent, false);
        Map item = getItem(position);
        ((TextView) row.findViewById(R.id.place)).setText((String) item.get("place"));
        ((ImageView) row.findViewById(R.id.flag)).setImageURI((Uri) item.get("imageUri"));
        ((TextView) row.findViewById(R.id.name)).setText((String) item.get("name"));
        ((TextView) row.findViewById(R.id.points)).setText((String) item.get("points"));
        // A row is highlighted when "user" is "true" or it sits at selectedPosition; with -1 only
        // the user entry counts.
        boolean user = "true".equals(item.get("user")) || position == selectedPosition;
        // Both branches set a colour, so a reused row never keeps the highlight: translucent dark
        // green when highlighted, translucent black otherwise.
        row.setBackgroundColor(user ? Color.argb(150, 7, 65, 7) : Color.argb(100, 0, 0, 0));
        return row;
    }
}
