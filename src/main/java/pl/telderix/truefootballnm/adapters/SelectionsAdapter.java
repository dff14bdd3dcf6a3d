/*
 * Binds player maps to rows whose layout subclasses swap through rowLayout, and wires taps through
 * bindClick, which subclasses override. showedParameter indexes parameters to choose the one
 * switchable column: a shape image, or text formatted by bindValue. Views looked up for nation,
 * team, age, capsGoals, selection and condition are null-checked, so one binding serves several
 * row layouts. showNextParameter does not call notifyDataSetChanged, so the new column shows only
 * once the list redraws.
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
import pl.telderix.truefootballnm.activities.CallUpsActivity;
import pl.telderix.truefootballnm.activities.SelectionsActivity;
import pl.telderix.truefootballnm.helpers.ColorHelper;

/**
 * Player rows with one switchable column (skill, shape, other positions, club status, value,
 * condition, morale). A tap opens the player's info in the host screen.
 */
public class SelectionsAdapter extends ArrayAdapter<Map<String, Object>> {

    /**
     * The default column order; subclasses may replace parameters, and showedParameter must stay
     * below its length.
     */
    static final String[] PARAMETERS = {"skill", "shape", "otherPositions", "clubStatus", "value", "condition", "morale"};

    String[] parameters = PARAMETERS;
    int showedParameter;
    /**
     * Subclasses assign this in their constructors, after super and before any row is inflated.
     */
    int rowLayout = R.layout.list_item_selections;

    public SelectionsAdapter(Context context, int resource, List<Map<String, Object>> objects, int showedParameter) {
        super(context, resource, objects);
        this.showedParameter = showedParameter;
    }

    /**
     * Advances cyclically: with seven parameters, 6 becomes 0. The new index is returned so the
     * caller can keep it.
     */
    public int showNextParameter() {
        showedParameter = (showedParameter + 1) % parameters.length;
        return showedParameter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        final Map<String, Object> item = getItem(position);
        bindRow(row, item);
        // "nr" must be a non-null Integer, since it is unboxed into an int parameter.
        bindClick(row, position, (Integer) item.get("nr"));
        return row;
    }

    /**
     * The listener is replaced on each bind, so a recycled row always reports its current position
     * and nr.
     */
    void bindClick(View row, final int position, final int nr) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other context type leaves the tap with no effect.
                if (getContext() instanceof SelectionsActivity)
                    ((SelectionsActivity) getContext()).showPlayerInfo(position, nr);
                else if (getContext() instanceof CallUpsActivity)
                    ((CallUpsActivity) getContext()).showPlayerInfo(nr);
            }
        });
    }

    void bindRow(View row, Map<String, Object> item) {
        ImageView nation = (ImageView) row.findViewById(R.id.nation);
        if (nation != null) nation.setImageURI((Uri) item.get("nation"));

        // String.valueOf turns a missing position into the text "null" rather than throwing.
        String positionName = String.valueOf(item.get("position"));
        TextView position = (TextView) row.findViewById(R.id.position);
        position.setText(positionName);
        position.setTextColor(ColorHelper.getPositionColor(positionName));

        TextView name = (TextView) row.findViewById(R.id.name);
        name.setText(String.valueOf(item.get("name")));
        // "pausing" wins over "edited"; both must be the String "true". The white fallback resets
        // recycled rows.
        if ("true".equals(item.get("pausing"))) name.setTextColor(ColorHelper.getRedColor());
        else if ("true".equals(item.get("edited"))) name.setTextColor(ColorHelper.getEditedPlayerColor());
        else name.setTextColor(Color.WHITE);

        TextView team = (TextView) row.findViewById(R.id.team);
        if (team != null) team.setText(item.get("team") != null ? String.valueOf(item.get("team")) : "");

        setText(row, R.id.age, item.get("age"));
        setText(row, R.id.capsGoals, item.get("capsGoals"));

        TextView selection = (TextView) row.findViewById(R.id.selection);
        if (selection != null) {
            String sel = item.get("selection") != null ? String.valueOf(item.get("selection")) : "";
            selection.setText(sel);
            selection.setTextColor(ColorHelper.getPositionColor(sel));
        }

        TextView condition = (TextView) row.findViewById(R.id.condition);
        if (condition != null) bindValue(condition, "condition", item.get("condition"));

        TextView value = (TextView) row.findViewById(R.id.parameterValue);
        ImageView image = (ImageView) row.findViewById(R.id.parameterImage);
        // A showedParameter outside the parameters array throws ArrayIndexOutOfBoundsException
        // here.
        String key = parameters[showedParameter];
        // Shape is the only image column; the text view is hidden with GONE for it, and the image
        // for every other key.
        if (key.equals("shape")) {
            value.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            image.setImageURI((Uri) item.get("shape"));
        } else {
            image.setVisibility(View.GONE);
            value.setVisibility(View.VISIBLE);
            bindValue(value, key, item.get(key));
        }
    }

    void bindValue(TextView tv, String key, Object value) {
        // Reset first so branches that set no colour do not keep one from a recycled row.
        tv.setTextColor(Color.WHITE);
        if (value == null) {
            tv.setText("-");
        } else if (key.equals("clubStatus")) {
            // clubStatus must be a Number. Status 2 looks up string "status2"; a negative status
            // or a missing resource shows "-".
            int status = ((Number) value).intValue();
            int id = getContext().getResources().getIdentifier("status" + status, "string", getContext().getPackageName());
            tv.setText(status < 0 || id == 0 ? "-" : getContext().getString(id));
        } else if (value instanceof Number && (key.equals("skill") || key.equals("morale"))) {
            tv.setText("" + ((Number) value).intValue());
            tv.setTextColor(ColorHelper.getColor(((Number) value).byteValue()));
        } else if (value instanceof Number && key.equals("condition")) {
            // Condition shows as a percentage: 85 gives "85%".
            tv.setText(((Number) value).intValue() + "%");
            tv.setTextColor(ColorHelper.getConditionColor(((Number) value).byteValue()));
        } else {
            // Any other key, or a non-numeric value, is shown through String.valueOf.
            tv.setText(String.valueOf(value));
        }
    }

    /**
     * Skips a view the layout lacks; a null value clears the text.
     */
    static void setText(View row, int id, Object value) {
        TextView tv = (TextView) row.findViewById(id);
        if (tv != null) tv.setText(value != null ? String.valueOf(value) : "");
    }
}
