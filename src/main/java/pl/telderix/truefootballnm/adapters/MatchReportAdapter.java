/*
 * Turns each report entry, a map of string keys, into one row: the "left" and "right" texts fill
 * the two sides and the "center" value picks the colour of the card mark between them.
 */
package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import pl.telderix.truefootballnm.R;

/**
 * Match report lines: home event on the left, away event on the right, a card mark between.
 */
public class MatchReportAdapter extends ArrayAdapter<Map<String, String>> {

    public MatchReportAdapter(Context context, int resource, List<Map<String, String>> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is; a new row is inflated with attachToRoot false so
        // the list attaches it itself.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.list_item_match_report, parent, false);
        Map<String, String> item = getItem(position);
        ((TextView) row.findViewById(R.id.left)).setText(item.get("left"));
        ((TextView) row.findViewById(R.id.right)).setText(item.get("right"));
        View card = row.findViewById(R.id.card);
        // Every branch sets visibility, because a recycled row may still show the previous entry's
        // card. Any other "center" value, including null, hides the mark with INVISIBLE, which
        // keeps its space in the layout.
        if ("yellow".equals(item.get("center"))) {
            card.setVisibility(View.VISIBLE);
            card.setBackgroundColor(Color.YELLOW);
        } else if ("red".equals(item.get("center"))) {
            card.setVisibility(View.VISIBLE);
            card.setBackgroundColor(Color.RED);
        } else {
            card.setVisibility(View.INVISIBLE);
        }
        return row;
    }
}
