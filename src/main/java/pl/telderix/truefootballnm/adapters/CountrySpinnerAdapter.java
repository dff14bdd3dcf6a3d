/*
 * Binds country codes to rows in the layout passed in, using the same view for the closed spinner
 * and its drop-down. bindCountry is static, so CountrySpinnerNewGameAdapter and JobOfferAdapter
 * fill their rows with the same lookups.
 */
package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import pl.telderix.truefootballnm.R;

/**
 * Spinner of countries by code: each row shows the flag and the country name.
 */
public class CountrySpinnerAdapter extends ArrayAdapter<String> {

    /**
     * Kept because getCustomView inflates this layout for both the closed spinner and the
     * drop-down.
     */
    int resource;

    /** The boolean (true on the score submit screen, false in the editor) changes nothing in the rows. */
    public CountrySpinnerAdapter(Context context, int resource, String[] codes, boolean mode) {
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
        bindCountry(getContext(), row, getItem(position));
        return row;
    }

    /**
     * The row must contain R.id.flag and R.id.name. The flag is the drawable named by the
     * lowercased code and the name is the string named by the uppercased code. The English locale
     * fixes the case mapping, and a code with no string shows as itself.
     */
    static void bindCountry(Context context, View row, String code) {
        ((ImageView) row.findViewById(R.id.flag)).setImageResource(context.getResources().getIdentifier(code.toLowerCase(new Locale("en")), "drawable", context.getPackageName()));
        int nameId = context.getResources().getIdentifier(code.toUpperCase(new Locale("en")), "string", context.getPackageName());
        ((TextView) row.findViewById(R.id.name)).setText(nameId != 0 ? context.getString(nameId) : code);
    }
}
