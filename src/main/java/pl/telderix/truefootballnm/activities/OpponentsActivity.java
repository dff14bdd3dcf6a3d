/*
 * Lets the player pick opponent national teams to scout, view their squads and manage up to five
 * running analyses. onCreate binds the application-wide UserData and then initViews builds three
 * things: the country spinner, which offers every country in zones 1 to 6 except the user's own
 * and those already analysed; the list of analysed teams; and the action buttons. Adding or
 * removing an analysis goes through UserData, and then the spinner and the list are both rebuilt
 * so that a country shows in only one of them. Clicking a list row stores selectedAnalysis, which
 * the remove and results buttons read.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.adapters.CountrySpinnerNewGameAdapter;
import pl.telderix.truefootballnm.adapters.TeamAnalysisAdapter;
import pl.telderix.truefootballnm.dialogs.AnalysisResultDialog;
import pl.telderix.truefootballnm.dialogs.AssistantDialog;
import pl.telderix.truefootballnm.dialogs.TeamInfoDialog;
import pl.telderix.truefootballnm.enums.Skill;
import pl.telderix.truefootballnm.generators.PlayerGenerator;
import pl.telderix.truefootballnm.helpers.DataBaseHelper;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.TeamAnalysis;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class OpponentsActivity extends Activity {

	Spinner countrySpinner;
	Button arrowLeft1;
	Button arrowRight1;
	Button showSquadButton;
	Button analyzeButton;
	Button removeButton;
	Button resultsButton;
	UserData ud;
	/**
	 * Holds the spinner's choices in the same order as the adapter's code array, so the spinner's
	 * selected position indexes straight into this list.
	 */
	List<Country> countries = new ArrayList<Country>();
	/**
	 * Set only by a click on the analysed-teams list. The remove and results buttons start
	 * disabled and are enabled only by that click, so they never see it unset.
	 */
	TeamAnalysis selectedAnalysis;
	
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_opponents);
		// Assumes the application object is the UserData instance shared across screens.
		ud = (UserData) getApplication();

		initViews();
	}
	
	@Override
	protected void attachBaseContext(Context base) {
		// Wraps the base context before anything is inflated, so resources resolve with the locale
		// from LocaleHelper.
		super.attachBaseContext(LocaleHelper.getCustomConfig(base));
	}


	void initViews() {
		// Anonymous listeners need the activity as a context, and inside them `this` refers to the
		// listener itself.
		final Activity act = this;
		
		//Icons
		ImageView assistantIcon = (ImageView) findViewById(R.id.assistantIcon);
		assistantIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				new AssistantDialog(act, (byte) 3, ud).show();
			}
		});
				
		ImageView endGameIcon = (ImageView) findViewById(R.id.exit_icon);
		endGameIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		// arrows
		arrowLeft1 = (Button) findViewById(R.id.arrowLeft1);
		arrowRight1 = (Button) findViewById(R.id.arrowRight1);

		// ----------------
		// country spinner
		// ---------------
		initCountrySpinner();

		// Both arrows wrap around. With 10 countries, left at position 0 jumps to 9 and right at 9
		// jumps to 0.
		arrowLeft1.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (countrySpinner.getSelectedItemPosition() - 1 >= 0) {
					countrySpinner.setSelection(countrySpinner.getSelectedItemPosition() - 1, true);
				} else {
					countrySpinner.setSelection(countrySpinner.getCount() - 1, true);
				}
			}
		});
		arrowRight1.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (countrySpinner.getSelectedItemPosition() + 1 < countrySpinner.getCount()) {
					countrySpinner.setSelection(countrySpinner.getSelectedItemPosition() + 1, true);
				} else {
					countrySpinner.setSelection(0, true);
				}
			}
		});
		
		// initButtons runs after the list is built. The list's click listener uses the button
		// fields only when it fires, and by then they are assigned.
		showAnalysedOpponents();
		initButtons();
	}

	
	private void initButtons() {
		showSquadButton = (Button) findViewById(R.id.show_squad);
		analyzeButton = (Button) findViewById(R.id.analyze);
		removeButton = (Button) findViewById(R.id.remove);
		resultsButton = (Button) findViewById(R.id.results);
		final Activity act = this;
		
		showSquadButton.setEnabled(true);
		ud.getCurrentAnalyzedTeams();
		analyzeButton.setEnabled(true);
		// Nothing is selected in the analysed list yet, so remove and results have no
		// selectedAnalysis to act on.
		removeButton.setEnabled(false);
		resultsButton.setEnabled(false);
		
		showSquadButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Country country = countries.get(countrySpinner.getSelectedItemPosition());
				// Stage 0 means the country has no generated players. The database is copied and
				// opened, the generator fills the country, and the stage is set to 1 so later
				// clicks skip this. If the copy throws, the trace is printed and generation still
				// goes ahead.
				if(country.getGenerationStage() == 0){
					DataBaseHelper mDbHelper = new DataBaseHelper(OpponentsActivity.this, null);
					try {
						mDbHelper.copyDataBase();
					} catch (IOException mIOException) {
						mIOException.printStackTrace();
					}
					mDbHelper.open();
					PlayerGenerator.generatePlayersForCountry(mDbHelper, country, OpponentsActivity.this, 30, Skill.TOP, ud.getZones(), false, ud.getEditedData(), ud.isRandomNames());
					mDbHelper.close();
					country.setGenerationStage((byte) 1);
				}
				// Selections and the starting lineup are rebuilt on every click, before the squad
				// is sorted and shown.
				country.getNationalTeam().makeSelections();
				country.getNationalTeam().makeStartingLineup(null, country.getNationalTeam().getTactics());
				// Sorts the team's own player list in place, in ascending order of the first
				// position's enum ordinal. An ordinal 0 player comes before an ordinal 2 player.
				// Collections.sort is stable, so players who share a position keep their relative
				// order.
				Collections.sort(country.getNationalTeam().getPlayers(), new Comparator() {
					@Override
					public int compare(Object p1, Object p2) {
						Player player1 = (Player) p1;
						Player player2 = (Player) p2;
						if (player1.getFirstPosition().ordinal() > player2.getFirstPosition().ordinal()) {
							return 1;
						} else if (player1.getFirstPosition().ordinal() < player2.getFirstPosition().ordinal()) {
							return -1;
						} else {
							return 0;
						}
					}
				});
				new TeamInfoDialog(act, country.getNationalTeam()).show();
			}
		});
		
		analyzeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A sixth analysis is refused. When five already exist, an alert is shown instead
				// of the confirmation.
				if(ud.getAnalyzedTeams().size() < 5){
					final Dialog dialog = new Dialog(act);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_are_you_sure);
					CustomFontTextView contentText = (CustomFontTextView) dialog.findViewById(R.id.content);
					// The country code is used as a string resource name to fetch the localized
					// country name, which is formatted into the confirmation text.
					contentText.setText(String.format(getString(R.string.analysis_confirmation_dialog), new Object[] { getString(getResources().getIdentifier(countries.get(countrySpinner.getSelectedItemPosition()).getCode(), "string", getPackageName())) }));

					Button yes = (Button) dialog.findViewById(R.id.yes);
					yes.setOnClickListener(new OnClickListener() {
						public void onClick(View view) {
							// After the analysis is added, the spinner is rebuilt so the country
							// drops out of it, and the list is rebuilt so the country appears
							// there.
							ud.addAnalyzedTeam(countries.get(countrySpinner.getSelectedItemPosition()));
							initCountrySpinner();
							showAnalysedOpponents();
							dialog.dismiss();
						}
					});

					Button no = (Button) dialog.findViewById(R.id.no);
					no.setOnClickListener(new OnClickListener() {
						public void onClick(View view) {
							dialog.cancel();
						}
					});
					dialog.show();
				} else {
					final Dialog dialog = new Dialog(act);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_alert);
					CustomFontTextView contentText = (CustomFontTextView) dialog.findViewById(R.id.content);
					contentText.setText(R.string.youCanAnalyzeUpToFiveTeams);
	
					Button ok = (Button) dialog.findViewById(R.id.ok);
					ok.setOnClickListener(new OnClickListener() {
						public void onClick(View view) {
							dialog.cancel();
						}
					});
					dialog.show();
				}
			}
		});
		
		removeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(act);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_are_you_sure);
				CustomFontTextView contentText = (CustomFontTextView) dialog.findViewById(R.id.content);
				// A positive daysLeftToResults means the analysis is still pending. Zero means
				// results exist, so the warning says the results will be lost instead.
				String message = (selectedAnalysis.getDaysLeftToResults() > 0 ? 
						getString(R.string.remove_analysis_confirmation_dialog) :
						getString(R.string.remove_results_confirmation_dialog));
				contentText.setText(String.format(message, new Object[] { getString(getResources().getIdentifier(selectedAnalysis.getAnalyzedTeam().getCountry().getCode(), "string", getPackageName())) }));
						
				Button yes = (Button) dialog.findViewById(R.id.yes);
				yes.setOnClickListener(new OnClickListener() {
					public void onClick(View view) {
						// Removal is keyed by country. Rebuilding the spinner puts that country
						// back among the choices. Rebuilding the list clears the selection, so
						// both buttons are disabled again.
						ud.removeAnalyzedTeam(selectedAnalysis.getAnalyzedTeam().getCountry());
						initCountrySpinner();
						showAnalysedOpponents();
						removeButton.setEnabled(false);
						resultsButton.setEnabled(false);
						dialog.dismiss();
					}
				});
	
				Button no = (Button) dialog.findViewById(R.id.no);
				no.setOnClickListener(new OnClickListener() {
					public void onClick(View view) {
						dialog.cancel();
					}
				});
				dialog.show();
			}
		});
		
		resultsButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new AnalysisResultDialog(act, ud, selectedAnalysis).show();
			}
		});
	}
	
	@SuppressWarnings("unchecked")
	void initCountrySpinner(){
		// Clearing first keeps repeated rebuilds, after each add or remove, from stacking
		// duplicate countries.
		countries.clear();
		countrySpinner = (Spinner) findViewById(R.id.countrySpinner);
		for(int i = 1; i <= 6; i++){
			countries.addAll(Zone.getZoneWithId(i, ud.getZones()).getCountries());
		}
		countries.remove(ud.getChosenCountry());
		List<TeamAnalysis> analyzedTeams = ud.getAnalyzedTeams();
		List<Country> analysedCountries = new ArrayList<Country>();
		// Matches by country code, not by object identity. Matches are collected first and removed
		// afterwards, because removing from countries while iterating over it would throw
		// ConcurrentModificationException.
		for(TeamAnalysis teamAnalysis : analyzedTeams){
			for(Country coun : countries){
				if(teamAnalysis.getAnalyzedTeam().getCountry().getCode().equals(coun.getCode())){
					analysedCountries.add(coun);
				}
			}
		}
		for(Country coun : analysedCountries){
			countries.remove(coun);
		}
		final Activity act = this;
		
		// Orders the choices alphabetically by the localized national team name, which needs the
		// activity as context.
		Collections.sort(countries, new Comparator() {
			public int compare(Object country1, Object country2) {
				return ((Country) country1).getNationalTeam().getName(act).compareTo(((Country) country2).getNationalTeam().getName(act));
			}
		});
		// The adapter receives only the codes, built in the same order as countries, so spinner
		// positions and list indices stay aligned.
		List<String> countryArray = new ArrayList<String>();
		for (Country country : countries){
			countryArray.add(country.getCode());
		}
		
		String[] optionsart = countryArray.toArray(new String[countryArray.size()]);
		countrySpinner.setAdapter(new CountrySpinnerNewGameAdapter(this, R.layout.spinner_country_new_game, optionsart, false, true));

		// OnItemSelectedListener to handle spinner value change event
		countrySpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		countrySpinner.setEnabled(true);
	}
	
	void showAnalysedOpponents(){
		CustomFontTextView noTeamsAnalysedTV = (CustomFontTextView) findViewById(R.id.noTeamsAnalysedTV);
		// The placeholder text shows only when there are no analyses at all.
		if(ud.getAnalyzedTeams().isEmpty()){
			noTeamsAnalysedTV.setVisibility(View.VISIBLE);
		} else {
			noTeamsAnalysedTV.setVisibility(View.GONE);
		}
		ListView teamsAnalysedLV = (ListView) findViewById(R.id.teamsAnalysedLV);
		ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		final List<TeamAnalysis> analyzedTeams = ud.getAnalyzedTeams();
		// Sorts the list returned by ud in descending order of days left. Days of 7, 0 and 3 come
		// out as 7, 3, 0, so analyses with results ready end up at the bottom.
		Collections.sort(analyzedTeams, new Comparator<Object>() {
			
			@Override
			public int compare(Object obj1, Object obj2) {
				TeamAnalysis t1 = (TeamAnalysis) obj1;
				TeamAnalysis t2 = (TeamAnalysis) obj2;
				if(t1.getDaysLeftToResults() > t2.getDaysLeftToResults()){
					return -1;
				} else if(t1.getDaysLeftToResults() < t2.getDaysLeftToResults()){
					return 1;
				} else {
					return 0;
				}
			}
		});
		// Builds one row map per analysis, in the sorted order, so a clicked row position indexes
		// analyzedTeams directly.
		for (TeamAnalysis ta : analyzedTeams) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("countryCode", ta.getAnalyzedTeam().getCountry().getCode());
			map.put("daysLeftToResults", ta.getDaysLeftToResults());
			map.put("daysLeftToExpire", ta.getDaysLeftToExpire());
			data.add(map);
		}
		final TeamAnalysisAdapter teamsAnalysedAdapter = new TeamAnalysisAdapter(this, 0, data);
		teamsAnalysedAdapter.setNotifyOnChange(true);
		teamsAnalysedLV.setAdapter(teamsAnalysedAdapter);
		
		teamsAnalysedLV.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Highlights the clicked row through the adapter before the selection is
				// processed.
				teamsAnalysedAdapter.setSelectedPosition(position);
								
				if(position > -1){					
					selectedAnalysis = analyzedTeams.get(position);
					// Results can be opened only once the countdown has reached zero. Remove is
					// allowed at any stage.
					if(selectedAnalysis.getDaysLeftToResults() == 0){
						resultsButton.setEnabled(true);
					} else {
						resultsButton.setEnabled(false);
					}
					removeButton.setEnabled(true);
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// When backgrounds are enabled, nextInt(3) yields 0, 1 or 2 and picks one of three
		// drawables on each resume.
		if (StartActivity.backgrounds) {
			LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
			int background = new Random().nextInt(3);
			switch (background) {
			case 0:
				mainLayout.setBackgroundResource(R.drawable.bg);
				break;
			case 1:
				mainLayout.setBackgroundResource(R.drawable.bg2);
				break;
			case 2:
				mainLayout.setBackgroundResource(R.drawable.bg3);
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		// Detaches the background drawable's callback on pause, so the drawable no longer refers
		// back to this view while the screen is hidden.
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		if (mainLayout.getBackground() != null) {
			mainLayout.getBackground().setCallback(null);
		}
		super.onPause();
	}
	
}
