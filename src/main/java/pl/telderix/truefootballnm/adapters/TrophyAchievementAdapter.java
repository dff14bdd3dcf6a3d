/*
 * Turns trophy records, maps of strings, into rows. The "name" value goes to
 * CountrySpinnerAdapter.bindCountry along with the row. The "id", "date" and "points" values go
 * unchanged into the competition, date and points texts. A recycled convertView is reused.
 */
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
 * Trophies won in any game: country (flag and name), competition, date and points.
 */
public class TrophyAchievementAdapter extends ArrayAdapter<Map<String, String>> {

    public TrophyAchievementAdapter(Context context, int resource, List<Map<String, String>> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.list_item_trophy_achievement, parent, false);
        Map<String, String> item = getItem(position);
        // The country goes through a shared helper that receives the whole row; the other three
        // fields are set here directly.
        CountrySpinnerAdapter.bindCountry(getContext(), row, item.get("name"));
        ((TextView) row.findViewById(R.id.competition)).setText(item.get("id"));
        ((TextView) row.findViewById(R.id.date)).setText(item.get("date"));
        ((TextView) row.findViewById(R.id.points)).setText(item.get("points"));
        return row;
    }
}
