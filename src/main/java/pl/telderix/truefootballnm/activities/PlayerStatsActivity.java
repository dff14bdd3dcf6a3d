/*
 * Shows four player leaderboards for one competition (goals, assists, yellow cards and red cards),
 * each on its own page of a ViewFlipper. onCreate finds the competition among the application's
 * competitions using the id passed in the launching intent. initViews then fills the header and
 * wires a spinner and two arrow buttons that step through the pages. It builds each leaderboard by
 * sorting the competition's list by result, highest first, and turning up to fifty entries into
 * maps for PlayerStatsAdapter. onResume and onPause swap in and release a random screen background
 * when StartActivity.backgrounds is on.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.adapters.PlayerStatsAdapter;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.objects.PlayerStatsTableItem;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.competitions.Competition;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class PlayerStatsActivity extends Activity {

	/**
	 * Set in onCreate and read throughout initViews; it stays null if no competition matches the
	 * intent's id.
	 */
	Competition competition;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_player_stats);
		
		// Scans every competition and keeps the last one whose id equals the "competition" extra;
		// initViews dereferences the result, so the intent must carry an id that matches one.
		for(Competition c: ((UserData)getApplication()).getCompetitions())
			if(getIntent().getExtras().getString("competition").equals(c.getId()))
				competition = c;
		
		initViews();
	}
		
	@Override
	protected void attachBaseContext(Context newBase) {
		// Routes the base context through LocaleHelper before the activity uses it, so every
		// getString and getResources call below goes through the context it returns.
		super.attachBaseContext(LocaleHelper.getCustomConfig(newBase));
	}
	
	void initViews() {
		// ud is only used to flag rows of the user's chosen country. The title below is a string
		// resource named after the competition id lowercased with an English locale, so the
		// resource name does not change under locales with special case rules such as Turkish
		// dotless i.
		final UserData ud = (UserData) getApplication();
		
		((CustomFontTextView)findViewById(R.id.competition)).setText(getString(getResources().getIdentifier(competition.getId().toLowerCase(new Locale("en")), "string", getPackageName())));
		
		final CustomFontTextView hostYear = (CustomFontTextView)findViewById(R.id.hostYear);
		// The host line is shown only when the competition has a host; its name is the string
		// resource named after the host's country code uppercased in the English locale.
		if(competition.getHost() != null)
			hostYear.setText(getString(R.string.host) + ": " + getString(getResources().getIdentifier(competition.getHost().getCode().toUpperCase(new Locale("en")), "string", getPackageName())));
		else
			hostYear.setVisibility(View.GONE);
		
		final Spinner stats = (Spinner) findViewById(R.id.stats);
		final ViewFlipper statsVF = (ViewFlipper)findViewById(R.id.statsVF);
		
		// Entry order in R.array.stats must match the child order of statsVF, because the
		// selection listener shows the flipper child at the spinner's selected index.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.stats, R.layout.spinner_item_small);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
		stats.setAdapter(adapter);
		
		final Button arrowLeft = (Button) findViewById(R.id.arrowLeft);
		final Button arrowRight = (Button) findViewById(R.id.arrowRight);
		
		// Steps back one entry unless already at 0, then reads the position after the move: at 0
		// the left arrow is hidden and disabled, otherwise both arrows are shown.
		View.OnClickListener arrowLeftClick = new View.OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				if(stats.getSelectedItemPosition()-1 >= 0)
					stats.setSelection(stats.getSelectedItemPosition()-1, true);
				if(stats.getSelectedItemPosition() == 0) {
					disableLeftButton(arrowLeft);
					enableRightButton(arrowRight);
				} else {
					enableLeftButton(arrowLeft);
					enableRightButton(arrowRight);
				}				
			}
		};
		// Mirrors the left arrow: with four entries, a click at index 2 selects 3, which equals
		// getCount()-1, so the right arrow is hidden and disabled while the left one stays active.
		View.OnClickListener arrowRightClick = new View.OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				if(stats.getSelectedItemPosition()+1 < stats.getCount())
					stats.setSelection(stats.getSelectedItemPosition()+1, true);
				if(stats.getSelectedItemPosition() == stats.getCount()-1) {
					disableRightButton(arrowRight);
					enableLeftButton(arrowLeft);
				} else {
					enableLeftButton(arrowLeft);
					enableRightButton(arrowRight);
				}
			}
		};
		
		arrowLeft.setOnClickListener(arrowLeftClick);
		arrowRight.setOnClickListener(arrowRightClick);
		
		// The spinner starts at index 0, so there is nothing to the left yet; the right arrow
		// keeps whatever state the layout gives it.
		disableLeftButton(arrowLeft);
		
		// Keeps the flipper page in step with the spinner; arrow clicks change the page only
		// through this callback.
		stats.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				statsVF.setDisplayedChild(stats.getSelectedItemPosition());
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {}
		});
		
		// With the spinner disabled its drop-down can't be used, so selection changes come only
		// from the arrows, whose handlers are the only code that updates the arrow states.
		stats.setEnabled(false);
		
		// GOLE
		List<Map<String, Object>> scorers = new ArrayList<Map<String, Object>>();
		// Orders scorers by result, highest first; equal results compare as 0, and
		// Collections.sort is stable, so tied players keep their existing relative order.
		Collections.sort(competition.getScorers(), new Comparator() {
			@Override
			public int compare(Object plst1, Object plst2) {
				if(((PlayerStatsTableItem)plst1).getResult() > ((PlayerStatsTableItem)plst2).getResult())
					return -1;
				else if(((PlayerStatsTableItem)plst1).getResult() < ((PlayerStatsTableItem)plst2).getResult())
					return 1;
				else
					return 0;			
			}		
		});
		// Places follow list position, not value: two players tied on 5 goals at the top get "1."
		// and "2.". Only the first fifty entries (places 1 to 50) become rows; the loop still
		// walks the rest but adds nothing.
		int place = 1;
		for(PlayerStatsTableItem plst: competition.getScorers())
			if(place < 51) {
				Map<String, Object> element = new HashMap<String, Object>();
				element.put("place", place+".");
				element.put("name", plst.getPlayer().getName());
				element.put("country", plst.getPlayer().getNationality().getCode());
				// Nationality is compared by reference with the chosen country, and "player" holds
				// the string "true" or "false", not a boolean.
				if(plst.getPlayer().getNationality() == ud.getChosenCountry())
					element.put("player", "true");
				else
					element.put("player", "false");
				element.put("result", plst.getResult());
				place++;
				scorers.add(element);
			}
		ListView mostGoalsLV = (ListView) findViewById(R.id.mostGoalsLV);
		PlayerStatsAdapter adapter2 = new PlayerStatsAdapter(this, 0, scorers);
		mostGoalsLV.setAdapter(adapter2);
		final CustomFontTextView noGoalsToShow = (CustomFontTextView) findViewById(R.id.noGoalsToShow);
		// The empty-list message is shown only when no row was added, that is, when the scorers
		// list is empty.
		if(adapter2.getCount() > 0)
			noGoalsToShow.setVisibility(View.GONE);
		else
			noGoalsToShow.setVisibility(View.VISIBLE);
		
		// ASYSTY
		List<Map<String, Object>> assists = new ArrayList<Map<String, Object>>();
		// Same ordering and fifty-row cap as the scorers, applied to assists; the table reuses the
		// adapter2 variable with a fresh adapter.
		Collections.sort(competition.getAssists(), new Comparator() {
			@Override
			public int compare(Object plst1, Object plst2) {
				if(((PlayerStatsTableItem)plst1).getResult() > ((PlayerStatsTableItem)plst2).getResult())
					return -1;
				else if(((PlayerStatsTableItem)plst1).getResult() < ((PlayerStatsTableItem)plst2).getResult())
					return 1;
				else
					return 0;			
			}		
		});
		place = 1;
		for(PlayerStatsTableItem plst: competition.getAssists())
			if(place < 51) {
				Map<String, Object> element = new HashMap<String, Object>();
				element.put("place", place+".");
				element.put("name", plst.getPlayer().getName());
				element.put("country", plst.getPlayer().getNationality().getCode());
				if(plst.getPlayer().getNationality() == ud.getChosenCountry())
					element.put("player", "true");
				else
					element.put("player", "false");
				element.put("result", plst.getResult());
				place++;
				assists.add(element);
			}
		ListView mostAssistsLV = (ListView) findViewById(R.id.mostAssistsLV);
		adapter2 = new PlayerStatsAdapter(this, 0, assists);
		mostAssistsLV.setAdapter(adapter2);
		final CustomFontTextView noAssistsToShow = (CustomFontTextView) findViewById(R.id.noAssistsToShow);
		if(adapter2.getCount() > 0)
			noAssistsToShow.setVisibility(View.GONE);
		else
			noAssistsToShow.setVisibility(View.VISIBLE);
		
		// ZOLTE KARTKI
		List<Map<String, Object>> yellowCards = new ArrayList<Map<String, Object>>();
		// Yellow cards are ranked like goals, most cards first, with the same tie and cap rules.
		Collections.sort(competition.getYellowCards(), new Comparator() {
			@Override
			public int compare(Object plst1, Object plst2) {
				if(((PlayerStatsTableItem)plst1).getResult() > ((PlayerStatsTableItem)plst2).getResult())
					return -1;
				else if(((PlayerStatsTableItem)plst1).getResult() < ((PlayerStatsTableItem)plst2).getResult())
					return 1;
				else
					return 0;			
			}		
		});
		place = 1;
		for(PlayerStatsTableItem plst: competition.getYellowCards())
			if(place < 51) {
				Map<String, Object> element = new HashMap<String, Object>();
				element.put("place", place+".");
				element.put("name", plst.getPlayer().getName());
				element.put("country", plst.getPlayer().getNationality().getCode());
				if(plst.getPlayer().getNationality() == ud.getChosenCountry())
					element.put("player", "true");
				else
					element.put("player", "false");
				element.put("result", plst.getResult());
				place++;
				yellowCards.add(element);
			}
		ListView mostYellowCardsLV = (ListView) findViewById(R.id.mostYellowCardsLV);
		adapter2 = new PlayerStatsAdapter(this, 0, yellowCards);
		mostYellowCardsLV.setAdapter(adapter2);
		final CustomFontTextView noYellowCardsToShow = (CustomFontTextView) findViewById(R.id.noYellowCardsToShow);
		if(adapter2.getCount() > 0)
			noYellowCardsToShow.setVisibility(View.GONE);
		else
			noYellowCardsToShow.setVisibility(View.VISIBLE);
		
		// CZERWONE KARTKI
		List<Map<String, Object>> redCards = new ArrayList<Map<String, Object>>();
		// Red cards follow the same pattern; the four blocks differ only in the source list,
		// ListView and empty-message view.
		Collections.sort(competition.getRedCards(), new Comparator() {
			@Override
			public int compare(Object plst1, Object plst2) {
				if(((PlayerStatsTableItem)plst1).getResult() > ((PlayerStatsTableItem)plst2).getResult())
					return -1;
				else if(((PlayerStatsTableItem)plst1).getResult() < ((PlayerStatsTableItem)plst2).getResult())
					return 1;
				else
					return 0;			
			}		
		});
		place = 1;
		for(PlayerStatsTableItem plst: competition.getRedCards())
			if(place < 51) {
				Map<String, Object> element = new HashMap<String, Object>();
				element.put("place", place+".");
				element.put("name", plst.getPlayer().getName());
				element.put("country", plst.getPlayer().getNationality().getCode());
				if(plst.getPlayer().getNationality() == ud.getChosenCountry())
					element.put("player", "true");
				else
					element.put("player", "false");
				element.put("result", plst.getResult());
				place++;
				redCards.add(element);
			}
		ListView mostRedCardsLV = (ListView) findViewById(R.id.mostRedCardsLV);
		adapter2 = new PlayerStatsAdapter(this, 0, redCards);
		mostRedCardsLV.setAdapter(adapter2);
		final CustomFontTextView noRedCardsToShow = (CustomFontTextView) findViewById(R.id.noRedCardsToShow);
		if(adapter2.getCount() > 0)
			noRedCardsToShow.setVisibility(View.GONE);
		else
			noRedCardsToShow.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hiding an arrow means clearing all its compound drawables; the button is also disabled so a
	 * tap on the blank area does nothing.
	 */
	void disableLeftButton(Button arrowLeft) {
		arrowLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		arrowLeft.setEnabled(false);
	}
	
	/**
	 * Restores the arrow image in the left compound slot; calling it on an enabled button only
	 * sets the same drawable again.
	 */
	void enableLeftButton(Button arrowLeft) {
		arrowLeft.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.arrow_left), null, null, null);
		arrowLeft.setEnabled(true);
	}
	
	void disableRightButton(Button arrowRight) {
		arrowRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);		
		arrowRight.setEnabled(false);
	}
	
	/**
	 * The right arrow image goes in the third argument, the right compound slot.
	 */
	void enableRightButton(Button arrowRight) {
		arrowRight.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_right), null);		
		arrowRight.setEnabled(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// When backgrounds are on, each resume picks one of three backgrounds (nextInt(3) yields
		// 0, 1 or 2), so the screen can change after returning to it.
		if(StartActivity.backgrounds) {
			LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
			switch(new Random().nextInt(3)) {
				case 0: mainLayout.setBackgroundResource(R.drawable.bg); break;
				case 1: mainLayout.setBackgroundResource(R.drawable.bg2); break;
				case 2: mainLayout.setBackgroundResource(R.drawable.bg3); break;
			}
		}
	}
	
	@Override
	protected void onPause() {
		// Clearing the background drawable's callback detaches it from the layout while paused, so
		// the drawable no longer refers back to the view.
		LinearLayout mainLayout = (LinearLayout)findViewById(R.id.mainLayout);
		if(mainLayout.getBackground() != null) {
			mainLayout.getBackground().setCallback(null);
		}
		super.onPause();
	}
	
}
