package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * Spinner of countries by code in the larger new-game row: flag and country name.
 */
public class CountrySpinnerNewGameAdapter extends ArrayAdapter<String> {

    int resource;

    /** The booleans ((false,false) on a new game, (false,true) in game) change nothing in the rows. */
    public CountrySpinnerNewGameAdapter(Context context, int resource, String[] codes, boolean mode1, boolean mode2) {
        super(context, resource, codes);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    View getCustomView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        CountrySpinnerAdapter.bindCountry(getContext(), row, getItem(position));
        return row;
    }
}
