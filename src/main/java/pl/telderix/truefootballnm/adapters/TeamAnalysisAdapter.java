package pl.telderix.truefootballnm.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import pl.telderix.truefootballnm.R;

/**
 * Analysed teams: flag, name, and either the days left until the results or, once they are
 * ready (green), the days until the analysis expires.
 */
public class TeamAnalysisAdapter extends SelectableRowAdapter<Map<String, Object>> {

	public TeamAnalysisAdapter(Context context, int resource, List<Map<String, Object>> objects) {
		super(context, R.layout.list_item_team_analysis, objects);
	}

	@Override
	void bind(View row, Map<String, Object> item) {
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
	}
}
