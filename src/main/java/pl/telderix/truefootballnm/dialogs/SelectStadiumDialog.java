/*
 * Lists the given stadiums as clickable rows, one per stadium, showing the city and the capacity
 * in parentheses. Tapping a row records that stadium and dismisses the dialog. The caller reads
 * getSelectedStadium after dismissal; the value stays null if the dialog was cancelled.
 */
package pl.telderix.truefootballnm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.objects.Stadium;

public class SelectStadiumDialog extends Dialog {

	List<Stadium> stadiumsToSelect;
	LinearLayout stadiumsToSelectLL;
	Stadium selectedStadium;

	public SelectStadiumDialog(final Context context,
			List<Stadium> stadiumsToSelect) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_select_stadium);

		setCancelable(true);

		this.stadiumsToSelect = stadiumsToSelect;
		showStadiums();
	}

	void showStadiums() {
		stadiumsToSelectLL = (LinearLayout) findViewById(R.id.stadiumsToSelectLL);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The rows are inflated without attaching them to the parent, so each row can be
		// configured before addView adds it.
		for (final Stadium stadium : stadiumsToSelect) {
			View layout = inflater.inflate(R.layout.view_stadium_to_select,
					stadiumsToSelectLL, false);

			TextView stadiumInfoTV = (TextView) layout
					.findViewById(R.id.stadiumInfoTV);
			stadiumInfoTV.setText(stadium.getCity() + " ("
					+ stadium.getCapacity() + ")");

			layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The choice is stored before dismiss so a dismiss listener can already read
					// it.
					selectedStadium = stadium;
					dismiss();
				}
			});
			stadiumsToSelectLL.addView(layout);
		}
	}

	public Stadium getSelectedStadium() {
		return selectedStadium;
	}

}
