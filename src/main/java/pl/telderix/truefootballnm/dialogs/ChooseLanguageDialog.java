/*
 * Fills a list view with one row per language, each a flag drawable and a name. A tap closes the
 * dialog and hands that row's locale to the start activity.
 */
package pl.telderix.truefootballnm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.StartActivity;

/**
 * List of languages (flag and name); a pick switches the app to that language.
 */
public class ChooseLanguageDialog extends Dialog {

    /**
     * The three arrays are parallel: index i of each describes row i, and the number of rows
     * follows flags.length.
     */
    public ChooseLanguageDialog(Context context, String[] flags, String[] languageNames, final String[] localeCodes, final StartActivity act) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_language);

        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < flags.length; i++) {
            Map<String, Object> row = new HashMap<String, Object>();
            // getIdentifier gives 0 when no drawable has that name.
            row.put("flag", context.getResources().getIdentifier(flags[i], "drawable", context.getPackageName()));
            row.put("name", languageNames[i]);
            rows.add(row);
        }

        ListView languages = (ListView) findViewById(R.id.languages);
        // These keys must match the ones put in each row map; they bind to the row's flag and name
        // views.
        languages.setAdapter(new SimpleAdapter(context, rows, R.layout.list_item_choose_language,
                new String[]{"flag", "name"}, new int[]{R.id.flag, R.id.name}));
        languages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // position indexes localeCodes because the rows were added in array order.
                act.changeLanguage(new Locale(localeCodes[position]));
            }
        });
    }
}
