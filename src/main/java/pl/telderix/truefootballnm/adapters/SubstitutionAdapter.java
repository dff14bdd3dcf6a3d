package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import pl.telderix.truefootballnm.R;

/**
 * Match squad rows for substitutions: condition always shown, plus one switchable column. Taps are
 * left to the list's item click listener; the picked row is highlighted.
 */
public class SubstitutionAdapter extends SelectionsAdapter {

    int selectedPosition = -1;

    public SubstitutionAdapter(Context context, int resource, List<Map<String, Object>> objects) {
        super(context, resource, objects, 0);
        parameters = new String[]{"skill", "shape", "otherPositions", "clubStatus", "value", "age", "capsGoals", "morale"};
        rowLayout = R.layout.list_item_substitution;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        row.setBackgroundColor(position == selectedPosition ? Color.argb(150, 7, 65, 7) : Color.argb(100, 0, 0, 0));
        return row;
    }

    @Override
    void bindClick(View row, int position, int nr) {
    }
}
