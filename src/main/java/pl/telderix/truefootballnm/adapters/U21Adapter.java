/*
 * Reuses SelectionsAdapter's row binding with the list_item_u21 layout, and replaces its tap
 * handling so each tap calls showPlayerInfo(nr) on the U21Activity. The constructor accepts only a
 * U21Activity, which is what the cast in onClick relies on.
 */
package pl.telderix.truefootballnm.adapters;

import android.view.View;

import java.util.List;
import java.util.Map;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.U21Activity;

/**
 * U21 squad rows; a tap opens the player's info.
 */
public class U21Adapter extends SelectionsAdapter {

    public U21Adapter(U21Activity context, int resource, List<Map<String, Object>> objects, int showedParameter) {
        super(context, resource, objects, showedParameter);
        // Assigned after super so the first inflated row already uses it.
        rowLayout = R.layout.list_item_u21;
    }

    @Override
    void bindClick(View row, int position, final int nr) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((U21Activity) getContext()).showPlayerInfo(nr);
            }
        });
    }
}
