/*
 * Binds one achievement per row from a map whose "nr" entry indexes the AchievementHelper
 * requirement and points tables and names the string resource "achievement" + nr. Unlocked state
 * comes from the "achievementUnlocked" preferences, keyed by that number as text.
 */
package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.helpers.AchievementHelper;

/**
 * Achievement rows: name, progress towards the requirement, points and a star once unlocked.
 */
public class AchievementAdapter extends ArrayAdapter<Map<String, Integer>> {

    public AchievementAdapter(Context context, int resource, List<Map<String, Integer>> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; each field below is set on every call, so no earlier row's
        // colour or star survives.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.list_item_achievement, parent, false);
        int nr = getItem(position).get("nr");
        // A number absent from the preferences counts as locked.
        boolean unlocked = getContext().getSharedPreferences("achievementUnlocked", Context.MODE_PRIVATE).getBoolean("" + nr, false);
        int req = AchievementHelper.getAchievementReq()[nr];
        // Progress is capped at the requirement: a result of 12 against 10 shows 10/10.
        int result = Math.min(AchievementHelper.getAchievementUserResult(nr, getContext()), req);

        TextView name = (TextView) row.findViewById(R.id.name);
        name.setText(getContext().getResources().getIdentifier("achievement" + nr, "string", getContext().getPackageName()));
        name.setTextColor(unlocked ? Color.WHITE : Color.LTGRAY);
        ((TextView) row.findViewById(R.id.progress)).setText(result + "/" + req);
        ((TextView) row.findViewById(R.id.points)).setText("" + AchievementHelper.getAchievementPts()[nr]);
        ((ImageView) row.findViewById(R.id.star)).setVisibility(unlocked ? View.VISIBLE : View.INVISIBLE);
        return row;
    }
}
