/*
 * Binds job offer maps: "countryCode" goes through CountrySpinnerAdapter.bindCountry, so the row
 * needs its flag and name views, and "countryRank" fills the rank format string.
 */
package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import pl.telderix.truefootballnm.R;

/**
 * Job offers: the offering country's flag, name and world ranking place.
 */
public class JobOfferAdapter extends SelectableRowAdapter<Map<String, Object>> {

	public JobOfferAdapter(Context context, int resource, List<Map<String, Object>> objects) {
		// The resource argument is ignored in favour of list_item_job_offer.
		super(context, R.layout.list_item_job_offer, objects);
	}

	@Override
	void bind(View row, Map<String, Object> item) {
		String code = item.get("countryCode").toString();
		CountrySpinnerAdapter.bindCountry(getContext(), row, code);
		((TextView) row.findViewById(R.id.rank)).setText(getContext().getString(R.string.list_item_job_offer_rank, item.get("countryRank")));
	}
}
