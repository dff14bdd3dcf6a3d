package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import pl.telderix.truefootballnm.R;

/**
 * Analysed teams: flag, name, and either the days left until the results or, once they are
 * ready (green), the days until the analysis expires.
 */
public class TeamAnalysisAdapter extends ArrayAdapter<Map<String, Object>> {

	int selectedPosition = -1;

	public TeamAnalysisAdapter(Context context, int resource, List<Map<String, Object>> objects) {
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
			row = LayoutInflater.from(getContext()).inflate(R.layout.list_item_team_analysis, parent, false);
		Map<String, Object> item = getItem(position);
		String code = item.get("countryCode").toString();
		CountrySpinnerAdapter.bindCountry(getContext(), row, code);
		TextView state = (TextView) row.findViewById(R.id.state);
		int daysLeftToResults = (Integer) item.get("daysLeftToResults");
		if (daysLeftToResults > 0) {
			state.setText(getContext().getString(R.string.list_item_team_analysis_results_in, daysLeftToResults));
			state.setTextColor(Color.WHITE);
		} else {
			state.setText(getContext().getString(R.string.list_item_team_analysis_ready, item.get("daysLeftToExpire")));
			state.setTextColor(Color.GREEN);
		}
		row.setBackgroundColor(position == selectedPosition ? 0xAA2E7D32 : 0x55000000);
		return row;
	}
}
