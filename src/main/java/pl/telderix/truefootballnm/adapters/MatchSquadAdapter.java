/*
 * Builds the in-match rows for one team's players from string maps keyed name, fatigue, red and
 * yellow. For the away side, a freshly inflated row has its children reordered once so it reads
 * mirrored. A recycled row keeps the order it already has. A player with a red card gets grey text
 * and a red mark.
 */
package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.helpers.ColorHelper;

/**
 * A team's players during a match: name, card and condition. The away side is mirrored.
 */
public class MatchSquadAdapter extends ArrayAdapter<Map<String, String>> {

    /**
     * Set once at construction; it decides only whether newly inflated rows are mirrored.
     */
    boolean homeSide;

    public MatchSquadAdapter(Context context, int resource, List<Map<String, String>> objects, boolean homeSide) {
        super(context, resource, objects);
        this.homeSide = homeSide;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.list_item_match_squad, parent, false);
            // Mirroring happens only at inflation, so a convertView must come from a list served
            // by an adapter for the same side.
            if (!homeSide) {
                // Moves the children from the second-to-last down to the first to the end in turn,
                // which reverses them: A B C D becomes A B D C, then A D C B, then D C B A.
                for (int i = row.getChildCount() - 2; i >= 0; i--) {
                    View child = row.getChildAt(i);
                    row.removeViewAt(i);
                    row.addView(child);
                }
                ((TextView) row.findViewById(R.id.name)).setGravity(Gravity.RIGHT);
            }
        }
        Map<String, String> item = getItem(position);
        // Flags are stored as text; only the exact string "true" counts, so null or any other
        // value means no card.
        boolean red = "true".equals(item.get("red"));

        TextView name = (TextView) row.findViewById(R.id.name);
        name.setText(item.get("name"));
        name.setTextColor(red ? Color.GRAY : Color.WHITE);

        TextView fatigue = (TextView) row.findViewById(R.id.fatigue);
        fatigue.setText(item.get("fatigue"));
        // Byte.parseByte throws NumberFormatException if "fatigue" is absent or outside -128..127;
        // the same text is also shown as is.
        fatigue.setTextColor(ColorHelper.getConditionColor(Byte.parseByte(item.get("fatigue"))));

        View card = row.findViewById(R.id.card);
        // Red is tested first, so a player with both flags shows only the red mark.
        if (red) {
            card.setVisibility(View.VISIBLE);
            card.setBackgroundColor(Color.RED);
        } else if ("true".equals(item.get("yellow"))) {
            card.setVisibility(View.VISIBLE);
            card.setBackgroundColor(Color.YELLOW);
        } else {
            card.setVisibility(View.INVISIBLE);
        }
        return row;
    }
}
