/*
 * Builds the fixtures screen: an eight-row list of the chosen national team's recent and upcoming
 * matches, and a detail panel for the next match. showNextMatches reads previous and next matches
 * from the application's UserData and turns each into a string map for FixtureOverviewAdapter. It
 * then fills the panel from the first upcoming match. Flags and competition names are resolved at
 * run time by turning country codes and competition ids into resource names.
 */
package pl.telderix.truefootballnm.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.adapters.FixtureOverviewAdapter;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class FixturesFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (container == null) {
			return null;
		}
		View v = inflater.inflate(R.layout.fragment_fixtures, container, false);

		showNextMatches((UserData) getActivity().getApplication(), v);

		((ImageView) v.findViewById(R.id.fb)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.fanpage.example/pages/Sample-Game/100000000000000"));
				startActivity(browserIntent);
			}
		});
		return v;
	}

	public void showNextMatches(UserData ud, View v) {
		ListView matchesList = (ListView) v.findViewById(R.id.matchesList);
		List<Match> previousMatches = ud.getPreviousMatches();
		// Asks only for as many upcoming matches as are needed to fill eight rows, so with 3
		// previous matches it requests 5.
		List<Match> matches = ud.getNextMatches(
				ud.getChosenCountry().getNationalTeam(), 8
						- previousMatches.size());

		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		String competition, homeTeam, awayTeam;
		String homeFlag, awayFlag, result;
		// Row i shows previous match i first, then upcoming match i minus the previous count; with
		// 3 previous matches, rows 3 to 7 take upcoming matches 0 to 4. A row with no match left
		// is skipped, so the list can be shorter than eight.
		for (int i = 0; i < 8; i++) {

			Map<String, String> map = new HashMap<String, String>();
			Match match;
			if (i < previousMatches.size()) {
				match = previousMatches.get(i);
			} else {
				if (matches.size() > i - previousMatches.size()) {
					match = matches.get(i - previousMatches.size());
				} else {
					match = null;
				}
			}
			if (match != null) {
				homeTeam = match.getHomeTeam().getCountry().getCode();
				awayTeam = match.getAwayTeam().getCountry().getCode();
				byte homeResult = match.getHomeResult();
				byte awayResult = match.getAwayResult();
				// The first five characters of the date are dropped before display.
				map.put("date", match.getDate().substring(5));
				if (match.getCompetition() != null) {
					// The competition id is lowercased with an English locale so the resource name
					// does not change with the device language, then given the "_short" suffix for
					// the abbreviated string; friendlies, which have no competition, get a blank.
					competition = getString(getResources().getIdentifier(
							match.getCompetition().getId()
									.toLowerCase(new Locale("en")) + "_short",
							"string", getActivity().getPackageName()));
					map.put("competition", competition);
				} else {
					map.put("competition", " ");
				}

				map.put("homeTeam", homeTeam);
				// Flag images are addressed as android.resource URIs built from the package and
				// the numeric id of the drawable named after the lowercased country code.
				homeFlag = "android.resource://pl.telderix.truefootballnm/"
						+ getResources().getIdentifier(
								match.getHomeTeam().getCountry()
										.getCode()
										.toLowerCase(new Locale("en")),
								"drawable",
								getActivity().getPackageName());
				map.put("homeFlag", homeFlag);

				// A result of -1 or less marks an unplayed match, which is shown as -:-.
				if (homeResult > -1) {
					result = homeResult + ":" + awayResult;
					map.put("result", result);
				} else {
					map.put("result", "-:-");
				}

				map.put("awayTeam", awayTeam);
				awayFlag = "android.resource://pl.telderix.truefootballnm/"
						+ getResources().getIdentifier(
								match.getAwayTeam().getCountry()
										.getCode()
										.toLowerCase(new Locale("en")),
								"drawable",
								getActivity().getPackageName());
				map.put("awayFlag", awayFlag);

				// The row colour is judged from the chosen team's side, found by reference
				// comparison: green for a win, white for a draw, red for a loss. Matches that do
				// not involve that team get no colour key.
				if (match.getHomeTeam() == ud.getChosenCountry()
						.getNationalTeam()) {
					if (match.getHomeResult() > match.getAwayResult()) {
						map.put("color", "green");
					} else if (match.getHomeResult() == match.getAwayResult()) {
						map.put("color", "white");
					} else if (match.getHomeResult() < match.getAwayResult()) {
						map.put("color", "red");
					}
				}
				if (match.getAwayTeam() == ud.getChosenCountry()
						.getNationalTeam()) {
					if (match.getHomeResult() > match.getAwayResult()) {
						map.put("color", "red");
					} else if (match.getHomeResult() == match.getAwayResult()) {
						map.put("color", "white");
					} else if (match.getHomeResult() < match.getAwayResult()) {
						map.put("color", "green");
					}
				}

				data.add(map);
			}
		}

		ListAdapter adapter = new FixtureOverviewAdapter(getActivity(), 0, data);
		matchesList.setAdapter(adapter);

		CustomFontTextView competitionView = (CustomFontTextView) v
				.findViewById(R.id.nextMatch_competition);
		CustomFontTextView dateView = (CustomFontTextView) v
				.findViewById(R.id.nextMatch_date);
		CustomFontTextView homeTeamView = (CustomFontTextView) v
				.findViewById(R.id.nextMatch_homeTeam);
		CustomFontTextView awayTeamView = (CustomFontTextView) v
				.findViewById(R.id.nextMatch_awayTeam);
		ImageView homeFlagView = (ImageView) v
				.findViewById(R.id.nextMatch_homeFlag);
		ImageView awayFlagView = (ImageView) v
				.findViewById(R.id.nextMatch_awayFlag);

		// The panel shows the first upcoming match, using the _big flag variants and the full
		// competition name without the _short suffix; a match without a competition is labelled
		// friendly.
		if (!matches.isEmpty()) {
			Match match = matches.get(0);

			homeFlagView.setImageURI(Uri
					.parse("android.resource://pl.telderix.truefootballnm/"
							+ getResources()
									.getIdentifier(
											match.getHomeTeam()
													.getCountry()
													.getCode()
													.toLowerCase(
															new Locale("en"))
													+ "_big",
											"drawable",
											getActivity().getPackageName())));
			awayFlagView.setImageURI(Uri
					.parse("android.resource://pl.telderix.truefootballnm/"
							+ getResources()
									.getIdentifier(
											match.getAwayTeam()
													.getCountry()
													.getCode()
													.toLowerCase(
															new Locale("en"))
													+ "_big",
											"drawable",
											getActivity().getPackageName())));
			if (match.getCompetition() == null) {
				competitionView.setText(R.string.friendly);
			} else {
				competitionView.setText(getString(getResources().getIdentifier(
						match.getCompetition().getId()
								.toLowerCase(new Locale("en")), "string",
						getActivity().getPackageName())));
			}
			dateView.setText(match.getDate() + ", " + match.getVenue().getCity());
			homeTeamView.setText(""
					+ match.getHomeTeam().getCountry().getCode());
			awayTeamView.setText(""
					+ match.getAwayTeam().getCountry().getCode());
		} else {
			// With no upcoming match, the panel falls back to unknown flags and empty texts.
			homeFlagView.setImageResource(R.drawable.unknown);
			awayFlagView.setImageResource(R.drawable.unknown);

			competitionView.setText("");
			dateView.setText("");
			homeTeamView.setText("");
			awayTeamView.setText("");
		}
	}
}
