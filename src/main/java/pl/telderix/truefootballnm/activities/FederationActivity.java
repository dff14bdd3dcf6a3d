/*
 * Shows the federation screen for the country chosen in the application-wide UserData: its flag,
 * team name and skill stars, its national stadium with a dialog to swap it, the stadiums finishing
 * within five years, and how many stadiums meet the capacity rules for the World Cup and a
 * continental cup. onCreate binds the layout and UserData, then initViews fills each section in
 * turn. Picking a stadium in the dialog changes importance values on the shared Country objects
 * and redraws the national stadium section. onResume may set a random background, and onPause
 * detaches it.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.adapters.StadiumAdapter;
import pl.telderix.truefootballnm.dialogs.AssistantDialog;
import pl.telderix.truefootballnm.dialogs.SelectStadiumDialog;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Stadium;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class FederationActivity extends Activity{
	
	/**
	 * Set in onCreate before initViews runs, because every init method reads the chosen country
	 * through it and would throw a NullPointerException if called earlier.
	 */
	UserData ud;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Android requires this before setContentView, otherwise requestWindowFeature throws an
		 // AndroidRuntimeException.
		 this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_federation);
		// The cast works only while the manifest's application class is UserData; anything else
		// throws a ClassCastException.
		ud = (UserData) getApplication();
		initViews();
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
		// The context from LocaleHelper.getCustomConfig becomes the base context, so getString and
		// the resource lookups below resolve through it.
		super.attachBaseContext(LocaleHelper.getCustomConfig(newBase));
	}
	
	void initViews(){
		initCountryInfo();
		initNationalStadium();
		initStadiumList();
		// Kept in a local because inside the anonymous listener below, this is the listener, not
		// the activity.
		final Activity act = this;
		((ImageView)findViewById(R.id.assistantIcon)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				new AssistantDialog(act, (byte) 1, ud).show();
			}
		});
		((ImageView)findViewById(R.id.exit_icon)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		initTournamentHostingInfo();
	}
	
	void initNationalStadium(){
		((CustomFontTextView)findViewById(R.id.nationalStadium)).setText(ud.getChosenCountry().getNationalStadium().getCity()+ " ("+ud.getChosenCountry().getNationalStadium().getCapacity()+")");
		// Rebuilt on every call, including the redraw after a swap; the new click listener then
		// replaces the old one, so the dialog always gets the current candidates.
		final List<Stadium> existingStadiums = new ArrayList<Stadium>();
		for(Stadium s : ud.getChosenCountry().getStadiums()){
			// The national stadium is excluded by reference identity, so a distinct object with
			// equal fields stays in the list.
			if(s != ud.getChosenCountry().getNationalStadium())
				existingStadiums.add(s);
		}
		
		// sort by city, then by capacity
		Collections.sort(existingStadiums, new Comparator() {
			public int compare(Object o1, Object o2) {
				Stadium s1 = (Stadium) o1;
				Stadium s2 = (Stadium) o2;
				// Stadiums in the same city are ordered by ascending capacity, e.g. 20000 before
				// 35000. City names use String.compareTo, which is case-sensitive and puts
				// uppercase letters before lowercase.
				if (s1.getCity().equals(s2.getCity())) {
					if (s1.getCapacity() > s2.getCapacity())
						return 1;
					else if(s1.getCapacity() < s2.getCapacity())
						return -1;
					return 0;
				} else {
					return s1.getCity().compareTo(s2.getCity());
				}
			}
		});
		
		((Button)findViewById(R.id.change)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog receives the sorted list. Its result is read only in the dismiss
				// callback, so closing without a choice leaves getSelectedStadium null and changes
				// nothing.
				final SelectStadiumDialog ssd = new SelectStadiumDialog(FederationActivity.this, existingStadiums);
				ssd.setOnDismissListener(new OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface arg0) {
						if(ssd.getSelectedStadium() != null){
							// demote the current national stadium and promote the selected one
							ud.getChosenCountry().getNationalStadium().setImportance((byte)2);
							// The match uses year, city and capacity, not identity, so every
							// stadium equal on all three gets importance 1, and the section is
							// redrawn once per match.
							for(Stadium s : ud.getChosenCountry().getStadiums()){
								if(s.getYear() == ssd.getSelectedStadium().getYear() &&
										s.getCity().equals(ssd.getSelectedStadium().getCity())
										&& s.getCapacity() == ssd.getSelectedStadium().getCapacity()){
									s.setImportance((byte)1);
									initNationalStadium();
								}
							}
						}
					}
				});
				ssd.show();
			}
		});
	}
	
	void initStadiumList(){
		ListView stadiumList = (ListView) findViewById(R.id.stadiums);
		TextView noStadiumsTV = (TextView) findViewById(R.id.noStadiumsInConstruction);
		LinearLayout stadiumsHeader = (LinearLayout) findViewById(R.id.stadiumsInConstructionHeaderLL);
		List<Stadium> futureStadiums = new ArrayList<Stadium>();
		List<Map<String, ? extends Object>> list = new ArrayList<Map<String, ? extends Object>>();
		// stadiums completed within the next five years are under construction
		for(Stadium s : ud.getChosenCountry().getFutureStadiums()){
			// With current year Y, a stadium due in Y+4 passes (Y+4-5 = Y-1 < Y), one due in Y+5
			// fails, and one due in Y-1 fails the second test.
			if((s.getYear()-5 < ud.getTime().getYear()) && (s.getYear() >= ud.getTime().getYear()))
			futureStadiums.add(s);
		} 
		// With no qualifying stadiums, only the message is shown and the list and its header are
		// hidden, so no adapter is set.
		if(futureStadiums.isEmpty()){
			 noStadiumsTV.setVisibility(LinearLayout.VISIBLE);
			 stadiumList.setVisibility(LinearLayout.GONE);
			 stadiumsHeader.setVisibility(LinearLayout.GONE);
		}else{
			noStadiumsTV.setVisibility(LinearLayout.GONE);
			stadiumList.setVisibility(LinearLayout.VISIBLE);
			stadiumsHeader.setVisibility(LinearLayout.VISIBLE);
			// Orders by ascending completion year. Collections.sort is stable, so stadiums due in
			// the same year keep the order of getFutureStadiums.
			Collections.sort(futureStadiums, new Comparator() {
				public int compare(Object o1, Object o2) {
					Stadium s1 = (Stadium) o1;
					Stadium s2 = (Stadium) o2;
					if (s1.getYear() > s2.getYear()){
						return 1;
					} else if(s1.getYear() < s2.getYear())
							return -1; 
					return 0;
				}
			});
			for(Stadium s : futureStadiums){
				// Each row is a map whose values under these keys are handed to StadiumAdapter as
				// its data list.
				Map<String, Object> stadium = new HashMap<String, Object>();
				stadium.put("city", s.getCity());
				stadium.put("capacity", s.getCapacity());
				stadium.put("completedYear", s.getYear());
				list.add(stadium);
			}
			final StadiumAdapter stadiumAdapter = new StadiumAdapter(this, 0, list);
			stadiumList.setAdapter(stadiumAdapter);
			stadiumList.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// A tap only records the selected position in the adapter and changes no game
					// data.
					stadiumAdapter.setSelectedPosition(arg2);
				}
			});
		}
	}
	
	void initCountryInfo(){
		((ImageView)findViewById(R.id.flag)).setImageResource(this.getResources().getIdentifier(ud.getChosenCountry().getCode().toLowerCase(new Locale("en"))+"_big", "drawable", this.getPackageName()));
		((CustomFontTextView)findViewById(R.id.name)).setText(ud.getChosenCountry().getNationalTeam().getName(this));
		LinearLayout ll_stars = (LinearLayout) this.findViewById(R.id.stars);
		// Clearing first keeps a repeated call from adding a second row of stars.
		ll_stars.removeAllViews();
		ImageView star;
		// one gold star per two skill points, the remainder shown as a partial star
		for(int i=0; i<((int)ud.getChosenCountry().getSkill())/2;i++){
			star = new ImageView(this);
			star.setImageResource(R.drawable.star_gold);
			ll_stars.addView(star);
		}
		// Skill 7.5 matches 6+1.5 and adds a gold-silver star, 7 matches 6+1 and adds a half-gold
		// star, 6.5 matches 6+0.5 and adds a half-silver star, and 6 adds none. The exact equality
		// means only values on half steps get a partial star.
		if(((((int)ud.getChosenCountry().getSkill())/2)*2)+1.5 == ud.getChosenCountry().getSkill()){
			star = new ImageView(this);
			star.setImageResource(R.drawable.star_gold_silver);
			ll_stars.addView(star);
		}
		if(((((int)ud.getChosenCountry().getSkill())/2)*2)+1 == ud.getChosenCountry().getSkill()){
			star = new ImageView(this);
			star.setImageResource(R.drawable.star_half_gold);
			ll_stars.addView(star);
		}
		if(((((int)ud.getChosenCountry().getSkill())/2)*2)+0.5 == ud.getChosenCountry().getSkill()){
			star = new ImageView(this);
			star.setImageResource(R.drawable.star_half_silver);
			ll_stars.addView(star);
		}
	}
	
	/**
	 * Counts every stadium in getStadiums with capacity at or above the threshold, so a stadium of
	 * exactly 40000 counts toward a 40000 rule. The national stadium is included when getStadiums
	 * holds it.
	 */
	int calculateNumberOfStadiums(Country c, int capacity){
		int result = 0; 
		for(Stadium s : c.getStadiums())
			if(s.getCapacity() >= capacity)
				result++;
		return result;
	}
	
	void initTournamentHostingInfo(){
		TextView worldCupRequirementsTV = (TextView) findViewById(R.id.worldCupRequirementsTV);
		TextView worldCupRequirementsCurrentStateTV = (TextView) findViewById(R.id.worldCupRequirementsCurrentStateTV);
		// The count and capacity are passed as strings to fill the two placeholders of
		// requirements_string.
		worldCupRequirementsTV.setText(String.format(getString(R.string.requirements_string), ""+16, ""+40000));
		int numberOfStadiums = calculateNumberOfStadiums(ud.getChosenCountry(), 40000);
		worldCupRequirementsCurrentStateTV.setText(numberOfStadiums+"");
		// The count turns green once it meets the requirement, e.g. 16 is green and 15 is red.
		if(numberOfStadiums >= 16)
			worldCupRequirementsCurrentStateTV.setTextColor(Color.GREEN);
		else
			worldCupRequirementsCurrentStateTV.setTextColor(Color.RED);

		LinearLayout europaCupRequirementsLL = (LinearLayout) findViewById(R.id.europaCupRequirements);
		LinearLayout southAmericaCupRequirementsLL = (LinearLayout) findViewById(R.id.southAmericaCupRequirements);
		LinearLayout africaCupRequirementsLL = (LinearLayout) findViewById(R.id.africaCupRequirements);
		LinearLayout asianCupRequirementsLL = (LinearLayout) findViewById(R.id.asianCupRequirements);
		// Only the block whose continent id matches is made visible, and this method never hides
		// any block. Ids 1, 2, 4 and 5 each get their own thresholds, and any other id shows no
		// continental requirement.
		if(ud.getChosenCountry().getContinent().getId() == 1){
			europaCupRequirementsLL.setVisibility(View.VISIBLE);
			TextView europaCupRequirementsTV = (TextView) findViewById(R.id.europaCupRequirementsTV);
			TextView europaCupRequirementsCurrentStateTV = (TextView) findViewById(R.id.europaCupRequirementsCurrentStateTV);
			europaCupRequirementsTV.setText(String.format(getString(R.string.requirements_string), ""+11, ""+35000));
			int europaNumber = calculateNumberOfStadiums(ud.getChosenCountry(), 35000);
			europaCupRequirementsCurrentStateTV.setText(europaNumber+"");
			if(europaNumber >= 11)
				europaCupRequirementsCurrentStateTV.setTextColor(Color.GREEN);
			else
				europaCupRequirementsCurrentStateTV.setTextColor(Color.RED);
		}
		if(ud.getChosenCountry().getContinent().getId() == 2){
			southAmericaCupRequirementsLL.setVisibility(View.VISIBLE);
			TextView southAmericaCupRequirementsTV = (TextView) findViewById(R.id.southAmericaCupRequirementsTV);
			TextView southAmericaCupRequirementsCurrentStateTV = (TextView) findViewById(R.id.southAmericaCupRequirementsCurrentStateTV);
			southAmericaCupRequirementsTV.setText(String.format(getString(R.string.requirements_string), ""+8, ""+15000));
			int southAmericaNumber = calculateNumberOfStadiums(ud.getChosenCountry(), 15000);
			southAmericaCupRequirementsCurrentStateTV.setText(southAmericaNumber+"");
			if(southAmericaNumber >= 8)
				southAmericaCupRequirementsCurrentStateTV.setTextColor(Color.GREEN);
			else
				southAmericaCupRequirementsCurrentStateTV.setTextColor(Color.RED);
		}
		if(ud.getChosenCountry().getContinent().getId() == 4){
			asianCupRequirementsLL.setVisibility(View.VISIBLE);
			TextView asianCupRequirementsTV = (TextView) findViewById(R.id.asianCupRequirementsTV);
			TextView asianCupRequirementsCurrentStateTV = (TextView) findViewById(R.id.asianCupRequirementsCurrentStateTV);
			asianCupRequirementsTV.setText(String.format(getString(R.string.requirements_string), ""+5, ""+20000));
			int asiaNumber = calculateNumberOfStadiums(ud.getChosenCountry(), 20000);
			asianCupRequirementsCurrentStateTV.setText(asiaNumber+"");
			if(asiaNumber >= 5)
				asianCupRequirementsCurrentStateTV.setTextColor(Color.GREEN);
			else
				asianCupRequirementsCurrentStateTV.setTextColor(Color.RED);
		}
		if(ud.getChosenCountry().getContinent().getId() == 5){
			africaCupRequirementsLL.setVisibility(View.VISIBLE);
			TextView africaCupRequirementsTV = (TextView) findViewById(R.id.africaCupRequirementsTV);
			TextView africaCupRequirementsCurrentStateTV = (TextView) findViewById(R.id.africaCupRequirementsCurrentStateTV);
			africaCupRequirementsTV.setText(String.format(getString(R.string.requirements_string), ""+4, ""+20000));
			int africaNumber = calculateNumberOfStadiums(ud.getChosenCountry(), 20000);
			africaCupRequirementsCurrentStateTV.setText(africaNumber+"");
			if(africaNumber >= 4)
				africaCupRequirementsCurrentStateTV.setTextColor(Color.GREEN);
			else
				africaCupRequirementsCurrentStateTV.setTextColor(Color.RED);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// When the static flag is set, nextInt(3) yields 0, 1 or 2 and picks one of three
		// backgrounds, so the background can change on every return to this screen.
		if (StartActivity.backgrounds) {
			LinearLayout ll = (LinearLayout) findViewById(R.id.mainLayout);
			Random r = new Random();
			int n = r.nextInt(3);
			switch (n) {
			case 0:
				ll.setBackgroundResource(R.drawable.bg);
				break;
			case 1:
				ll.setBackgroundResource(R.drawable.bg2);
				break;
			case 2:
				ll.setBackgroundResource(R.drawable.bg3);
				break;
			}
		}
	}
	
	@Override
	protected void onPause() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.mainLayout);
		// Clearing the drawable callback stops the background drawable from keeping a reference
		// back to this layout while the activity is paused.
		if (ll.getBackground() != null)
			ll.getBackground().setCallback(null);
		super.onPause();
	}

}
