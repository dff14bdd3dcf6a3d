/*
 * Binds U21 match maps to rows. Date and result are shown through String.valueOf, and team codes
 * become localised names through countryName. Flags are set from Uris. The result is green or red
 * from the "win" and "loss" flags, which must equal the String "yes". Scorers and the starting
 * lineup are hidden when absent or empty.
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

/**
 * U21 matches: date, both teams with flags, the result coloured from the user's side, the scorers
 * and the starting lineup.
 */
public class U21MatchesAdapter extends ArrayAdapter<Map<String, Object>> {

    public U21MatchesAdapter(Context context, int resource, List<Map<String, Object>> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.list_item_u21_matches, parent, false);
        Map<String, Object> item = getItem(position);

        ((TextView) row.findViewById(R.id.date)).setText(String.valueOf(item.get("date")));
        ((TextView) row.findViewById(R.id.homeTeam)).setText(countryName((String) item.get("homeName")));
        ((TextView) row.findViewById(R.id.awayTeam)).setText(countryName((String) item.get("awayName")));
        ((ImageView) row.findViewById(R.id.homeFlag)).setImageURI((Uri) item.get("homeFlag"));
        ((ImageView) row.findViewById(R.id.awayFlag)).setImageURI((Uri) item.get("awayFlag"));

        TextView result = (TextView) row.findViewById(R.id.result);
        result.setText(String.valueOf(item.get("result")));
        // "win" is checked before "loss"; with neither set, the result turns white, which resets a
        // recycled row.
        if ("yes".equals(item.get("win"))) result.setTextColor(Color.GREEN);
        else if ("yes".equals(item.get("loss"))) result.setTextColor(Color.RED);
        else result.setTextColor(Color.WHITE);

        // GONE rather than INVISIBLE, so a missing section takes no space.
        setOptional((TextView) row.findViewById(R.id.scorers), (String) item.get("scorers"));
        setOptional((TextView) row.findViewById(R.id.startingLineup), (String) item.get("startingLineup"));
        return row;
    }

    void setOptional(TextView tv, String text) {
        tv.setText(text);
        tv.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Uppercases the code with an English locale and looks up a string resource by that name:
     * "abc" looks for "ABC". With no such resource, the raw code is returned; a null code throws.
     */
    String countryName(String code) {
        int id = getContext().getResources().getIdentifier(code.toUpperCase(new Locale("en")), "string", getContext().getPackageName());
        return id != 0 ? getContext().getString(id) : code;
    }
}
