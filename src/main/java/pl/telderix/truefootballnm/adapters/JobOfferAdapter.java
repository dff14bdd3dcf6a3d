package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import pl.telderix.truefootballnm.R;

/**
 * Job offers: the offering country's flag, name and world ranking place.
 */
public class JobOfferAdapter extends ArrayAdapter<Map<String, Object>> {

	int selectedPosition = -1;

	public JobOfferAdapter(Context context, int resource, List<Map<String, Object>> objects) {
		super(context, resource, objects);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
			row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_job_offer, parent, false);
		Map<String, Object> item = getItem(position);
		String code = item.get("countryCode").toString();
		CountrySpinnerAdapter.bindCountry(getContext(), row, code);
		((TextView) row.findViewById(R.id.rank)).setText(getContext().getString(R.string.list_item_job_offer_rank, item.get("countryRank")));
		row.setBackgroundColor(position == selectedPosition ? 0xAA2E7D32 : 0x55000000);
		return row;
	}
}
