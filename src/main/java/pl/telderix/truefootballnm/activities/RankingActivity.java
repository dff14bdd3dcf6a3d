/*
 * Lists every country from the application data as a ranking table, highest ranking points first.
 * onCreate stores the application object before initViews runs, because showRanking reads the
 * countries, the chosen country and the change maps from it. An exit icon closes the screen.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.adapters.RankingAdapter;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.UserData;

public class RankingActivity extends Activity {

	UserData ud;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ranking);
		ud = (UserData) getApplication();
		initViews();
	}
		
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleHelper.getCustomConfig(newBase));
	}
	
	void initViews() {
		showRanking();
		((ImageView)findViewById(R.id.exit_icon)).setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				RankingActivity.this.finish();				
			}
		});
	}
	
	void showRanking() {
		// Ranking
		List<Map<String, Object>> ranking = new ArrayList<Map<String, Object>>();
		// Sorts the application's country list by points, highest first; ties compare as 0 and
		// keep their order under the stable sort. Unlike the player tables there is no row limit.
		Collections.sort(ud.getCountries(), new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				if(((Country)o1).getRankingPoints() > ((Country)o2).getRankingPoints())
					return -1;
				else if(((Country)o1).getRankingPoints() < ((Country)o2).getRankingPoints())
					return 1;
				else
					return 0;			
			}		
		});
		
		// Places follow list position, so countries level on points still get consecutive places
		// such as "3." and "4.".
		int place = 1;
		for(Country c: ud.getCountries()) {
			Map<String, Object> element = new HashMap<String, Object>();
			if(ud.getChosenCountry() == c)
				element.put("player", "true");
			else
				element.put("player", "false");
			element.put("score", c.getRankingPoints());
			element.put("place", place+".");
			// Team names are string resources named after the code uppercased, and flags are
			// drawables named after the code lowercased, both using the English locale; the flag
			// is passed as an android.resource URI built from the drawable's numeric id.
			element.put("team", getString(getResources().getIdentifier(c.getCode().toUpperCase(new Locale("en")), "string", getPackageName())));
			element.put("flag", Uri.parse("android.resource://pl.telderix.truefootballnm/"+getResources().getIdentifier(c.getCode().toLowerCase(new Locale("en")), "drawable", getPackageName())));
			// A change goes into the row only when the map has an entry for the code and it is not
			// 0, so rows with no movement lack the "placeChange" or "scoreChange" key entirely.
			if(ud.getRankingPlaceChanges().get(c.getCode()) != null && ud.getRankingPlaceChanges().get(c.getCode()) != 0)
				element.put("placeChange", ud.getRankingPlaceChanges().get(c.getCode()));
			if(ud.getRankingScoreChanges().get(c.getCode()) != null && ud.getRankingScoreChanges().get(c.getCode()) != 0)
				element.put("scoreChange", ud.getRankingScoreChanges().get(c.getCode()));
			place++;
			ranking.add(element);
		}
		ListView rankingLV = (ListView) findViewById(R.id.rankingLV);
		RankingAdapter adapter = new RankingAdapter(this, 0, ranking);
		rankingLV.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(StartActivity.backgrounds) {
			LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
			// Picks one of three backgrounds at random on each resume when backgrounds are
			// switched on.
			switch(new Random().nextInt(3)) {
				case 0: mainLayout.setBackgroundResource(R.drawable.bg); break;
				case 1: mainLayout.setBackgroundResource(R.drawable.bg2); break;
				case 2: mainLayout.setBackgroundResource(R.drawable.bg3); break;
			}
		}
	}
	
	@Override
	protected void onPause() {
		// Detaches the background drawable's callback before pausing, so it no longer refers to
		// the layout.
		LinearLayout mainLayout = (LinearLayout)findViewById(R.id.mainLayout);
		if(mainLayout.getBackground() != null) {
			mainLayout.getBackground().setCallback(null);
		}
		super.onPause();
	}	
}
