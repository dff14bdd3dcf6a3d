package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Plain text spinner rows in the given layout; the drop-down uses the framework row.
 */
public class DefaultSpinnerAdapter extends ArrayAdapter<String> {

    public DefaultSpinnerAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
