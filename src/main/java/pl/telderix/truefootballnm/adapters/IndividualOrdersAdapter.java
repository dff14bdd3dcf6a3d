/*
 * Backs the individual orders list of the tactics screen: each map is one player, keyed by
 * PARAMETERS for stats and by ORDERS for order values. showedParameter picks the stat column and
 * showedOrder the order column. TacticsActivity moves them with showNextParameter and
 * setShowedOrder and stores new order values with changeValue. Taps call back into TacticsActivity
 * with the player's "nr", so the context must be that activity.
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
import pl.telderix.truefootballnm.activities.TacticsActivity;
import pl.telderix.truefootballnm.helpers.ColorHelper;

/**
 * The eleven lineup slots with one stat column and one individual order column. A tap on the order
 * changes it in TacticsActivity; a tap on the name opens the player's info.
 */
public class IndividualOrdersAdapter extends ArrayAdapter<Map<String, Object>> {

    /** Same order as R.array.individualOrders. */
    static final String[] ORDERS = {"captain", "closeFreeKicks", "cornerKicks", "diving", "dribbling", "farFreeKicks", "passes", "penaltyKicks", "shots", "tackling"};
    /** Same order as the stat labels in TacticsActivity. */
    static final String[] PARAMETERS = {"tacklingParameter", "strengthParameter", "headingParameter", "passingParameter", "crossingParameter", "techniqueParameter", "agilityParameter", "shootingParameter", "charismaParameter"};

    /**
     * Index into ORDERS of the order column shown in every row.
     */
    int showedOrder;
    /**
     * Index into PARAMETERS of the stat column shown in every row.
     */
    int showedParameter;

    /**
     * The context is typed TacticsActivity because the click handlers cast getContext() back to
     * it.
     */
    public IndividualOrdersAdapter(TacticsActivity context, int resource, List<Map<String, Object>> objects, int showedOrder, int showedParameter) {
        super(context, resource, objects);
        this.showedOrder = showedOrder;
        this.showedParameter = showedParameter;
    }

    /**
     * Does not refresh the list; rows show the new column when next bound.
     */
    public void setShowedOrder(int showedOrder) {
        this.showedOrder = showedOrder;
    }

    public int showNextParameter() {
        // Wraps around: with nine parameters, index 8 goes to 0. The new index is returned so the
        // caller can show the matching label.
        showedParameter = (showedParameter + 1) % PARAMETERS.length;
        return showedParameter;
    }

    public void changeValue(String key, int row, String value) {
        // Changes the map in place without notifying the list; the value reaches the screen on the
        // next bind.
        getItem(row).put(key, value);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.list_item_individual_orders, parent, false);
        Map<String, Object> item = getItem(position);
        // The player's number, passed to every TacticsActivity callback for this row.
        final int nr = (Integer) item.get("nr");

        ((ImageView) row.findViewById(R.id.nation)).setImageURI((Uri) item.get("nation"));
        TextView positionTV = (TextView) row.findViewById(R.id.position);
        positionTV.setText(String.valueOf(item.get("position")));
        // The colour helper gets the position as text, so String.valueOf makes any stored value
        // acceptable.
        positionTV.setTextColor(ColorHelper.getPositionColor(String.valueOf(item.get("position"))));

        TextView name = (TextView) row.findViewById(R.id.name);
        name.setText(String.valueOf(item.get("name")));
        // Only the exact string "true" under "edited" gives the edited colour.
        name.setTextColor("true".equals(item.get("edited")) ? ColorHelper.getEditedPlayerColor() : Color.WHITE);
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TacticsActivity) getContext()).showPlayerInfo(nr);
            }
        });

        ((TextView) row.findViewById(R.id.parameterValue)).setText(String.valueOf(item.get(PARAMETERS[showedParameter])));

        // Read when the row is bound, so a tap handles the column visible at that time even if
        // showedOrder changes before the row is redrawn.
        final String order = ORDERS[showedOrder];
        // The value is lowercased with a fixed locale and looked up as
        // "list_item_individual_orders_" plus the value; with no such string the lowercased value
        // itself is shown.
        String value = String.valueOf(item.get(order)).toLowerCase(Locale.ENGLISH);
        int id = getContext().getResources().getIdentifier("list_item_individual_orders_" + value, "string", getContext().getPackageName());
        TextView orderTV = (TextView) row.findViewById(R.id.order);
        orderTV.setText(id != 0 ? getContext().getString(id) : value);
        orderTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TacticsActivity act = (TacticsActivity) getContext();
                // Each ORDERS entry has its own TacticsActivity handler here, so a new order needs
                // a case in this switch as well as an ORDERS entry.
                switch (order) {
                    case "captain": act.onCaptainClick(nr); break;
                    case "closeFreeKicks": act.onCloseFreeKicksClick(nr); break;
                    case "cornerKicks": act.onCornerKicksClick(nr); break;
                    case "diving": act.onDivingClick(nr); break;
                    case "dribbling": act.onDribblingClick(nr); break;
                    case "farFreeKicks": act.onFarFreeKicksClick(nr); break;
                    case "passes": act.onPassesClick(nr); break;
                    case "penaltyKicks": act.onPenaltyKicksClick(nr); break;
                    case "shots": act.onShotsClick(nr); break;
                    case "tackling": act.onTacklingClick(nr); break;
                }
            }
        });
        return row;
    }
}
