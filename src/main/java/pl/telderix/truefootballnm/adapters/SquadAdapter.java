package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Map;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.SquadActivity;
import pl.telderix.truefootballnm.interfaces.ShowPlayerContext;

/**
 * Squad rows with the player's selection. A row tap selects the player in SquadActivity; a long
 * press opens the player's info through the ShowPlayerContext.
 */
public class SquadAdapter extends SelectionsAdapter {

    ShowPlayerContext showPlayerContext;

    public SquadAdapter(Context context, int resource, List<Map<String, Object>> objects, int showedParameter, ShowPlayerContext showPlayerContext) {
        super(context, resource, objects, showedParameter);
        this.showPlayerContext = showPlayerContext;
        rowLayout = R.layout.list_item_squad;
    }

    /**
     * Shows a new selection label; an empty skill text keeps the shown skill.
     */
    public void setSelection(int row, String selectionLabel, String skillText) {
        getItem(row).put("selection", selectionLabel);
        if (!skillText.isEmpty()) getItem(row).put("skill", Byte.parseByte(skillText));
        notifyDataSetChanged();
    }

    @Override
    void bindClick(View row, int position, final int nr) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof SquadActivity) ((SquadActivity) getContext()).select(nr);
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPlayerContext.showPlayerInfo(nr);
                return true;
            }
        });
    }
}
