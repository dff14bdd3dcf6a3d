/*
 * Builds a title-less dialog for one TeamAnalysis. It shows the analysed team's flag and name,
 * then its formation and gameplay. Each AnalysisResult then gets one inflated view in the results
 * container, marked recommended or not, and an OK button dismisses the dialog. Enum values become
 * labels by indexing the gameplays, pressings, timeWastings and offsideTraps string arrays with
 * ordinal(). So each array must list its entries in its enum's order, and have at least as many.
 */
package pl.telderix.truefootballnm.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Locale;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.objects.AnalysisResult;
import pl.telderix.truefootballnm.objects.Tactics;
import pl.telderix.truefootballnm.objects.TeamAnalysis;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.views.CustomFontTextView;

/**
 * The results of a finished team analysis: the team's own formation and gameplay, then each
 * result's tactics marked as recommended or not against that team.
 */
public class AnalysisResultDialog extends Dialog {

	public AnalysisResultDialog(Activity act, UserData ud, TeamAnalysis teamAnalysis) {
		super(act);
		// Must come before setContentView: Android rejects window features requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_analysis_result);

		// The flag drawable is named by this code lowercased with an English locale, so "ABC"
		// gives drawable "abc".
		String code = teamAnalysis.getAnalyzedTeam().getCountry().getCode();
		((ImageView) findViewById(R.id.flag)).setImageResource(getContext().getResources().getIdentifier(
				code.toLowerCase(new Locale("en")), "drawable", getContext().getPackageName()));
		((CustomFontTextView) findViewById(R.id.name)).setText(teamAnalysis.getAnalyzedTeam().getName(getContext()));

		// Loaded once and reused for the team's own tactics and for every result.
		String[] gameplays = getContext().getResources().getStringArray(R.array.gameplays);
		String[] pressings = getContext().getResources().getStringArray(R.array.pressings);
		String[] timeWastings = getContext().getResources().getStringArray(R.array.timeWastings);
		String[] offsideTraps = getContext().getResources().getStringArray(R.array.offsideTraps);

		Tactics tactics = teamAnalysis.getAnalyzedTeam().getTactics();
		((CustomFontTextView) findViewById(R.id.theirTactics)).setText(getContext().getString(R.string.dialog_analysis_result_their,
				tactics.getFormation().getName(), gameplays[tactics.getGameplay().ordinal()]));

		LinearLayout results = (LinearLayout) findViewById(R.id.results);
		for (AnalysisResult result : teamAnalysis.getAnalysisResults()) {
			// Inflated against results with attachToRoot false, so it gets LinearLayout params and
			// is added explicitly below.
			View view = LayoutInflater.from(getContext()).inflate(R.layout.view_analysis_result, results, false);
			CustomFontTextView title = (CustomFontTextView) view.findViewById(R.id.recommended);
			// Text and colour follow the same flag: green for recommended, red otherwise.
			title.setText(result.isRecommended() ? R.string.dialog_analysis_result_recommended : R.string.dialog_analysis_result_not_recommended);
			title.setTextColor(result.isRecommended() ? android.graphics.Color.GREEN : android.graphics.Color.RED);
			((CustomFontTextView) view.findViewById(R.id.tactics)).setText(getContext().getString(R.string.dialog_analysis_result_tactics,
					result.getFormation().getName(), gameplays[result.getGameplay().ordinal()], pressings[result.getPressing().ordinal()],
					timeWastings[result.getTimeWasting().ordinal()], offsideTraps[result.getOffsideTraps().ordinal()]));
			// Views appear in the order getAnalysisResults iterates.
			results.addView(view);
		}

		((Button) findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
