/*
 * Reveals a prepared tournament draw step by step: the Draw comes from MainMenuActivity, its
 * groups already hold the final placement, and its pots hold the teams not yet shown. onCreate
 * rebuilds the revealed state from what the pots no longer contain. drawNextTeam then moves teams
 * pot by pot and group by group from the pots into countriesDrawn, while drawAllTeams reveals
 * everything at once. After each change, showPots and showGroups rebuild both panels from scratch.
 * Because the pots are emptied in place, a half-revealed Draw resumes where it stopped the next
 * time this screen opens.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Draw;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class DrawActivity extends Activity {
	
	/**
	 * Shared with MainMenuActivity by reference, so removing teams from its pots here changes the
	 * caller's draw too.
	 */
	Draw draw;
	UserData ud;
	Button drawNextTeam;
	Button drawAllTeams;
	Button continueButton;
	
	/**
	 * One list per group, at the same index as draw.getGroups(), holding the teams revealed so far
	 * in reveal order; it may be shorter than the group count while trailing groups are still
	 * empty.
	 */
	List <List<Country>> countriesDrawn = new ArrayList <List<Country>>(); 
	/**
	 * Index of the pot being revealed; it counts down to -1, which means every pot is empty and
	 * only the continue button is shown.
	 */
	int currentPot = -1; 
	/**
	 * Index of the group to examine next within currentPot; it wraps back to 0 each time the pot
	 * index drops.
	 */
	int currentGroup = -1; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_draw);
		
		// The application object is cast to UserData, used here only to find the chosen country
		// for highlighting.
		ud = ((UserData)getApplication());
		draw = MainMenuActivity.draw;
		
		initViews(); 
		// Teams that no pot holds any more were already revealed into their groups.
		for(int i = 0; i < draw.getGroups().length; i++){
			countriesDrawn.add(new ArrayList<Country>());
			for(int j = 0; j < draw.getGroups()[i].length; j++){
				Country country = draw.getGroups()[i][j].getCountry();
				if(!inAnyPot(country)){
					countriesDrawn.get(i).add(country);
				}
			}
		}
		// Trailing groups with nothing revealed are dropped so showGroups draws no empty headers
		// for them; drawNextTeam appends their lists again as currentGroup reaches them.
		while(countriesDrawn.size() > 0 && countriesDrawn.get(countriesDrawn.size()-1).isEmpty()){
			countriesDrawn.remove(countriesDrawn.size()-1);
		}
		showPots(); 
		showGroups(); 
		
		// Revealing starts with the highest-index pot that still holds teams.
		currentPot = draw.getPots().size()-1;
		// Empty pots are skipped; for example, with pots 0 and 1 still holding teams and pots 2
		// and 3 empty, revealing continues from pot 1.
		while(currentPot >= 0 && draw.getPots().get(currentPot).isEmpty()){
			currentPot--;
		}
		// Starting again from group 0 works for a resumed draw, because drawNextTeam only takes
		// teams that are still in the pot.
		currentGroup = 0;
		
		drawNextTeam = (Button)findViewById(R.id.drawNextTeam);
		drawNextTeam.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				drawNextTeam();
			}
		});
		
		drawAllTeams = (Button)findViewById(R.id.drawAllTeams);
		drawAllTeams.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				drawAllTeams();
			}
		});
		
		continueButton = (Button)findViewById(R.id.continueButton);
		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish(); 
			}
		});
		continueButton.setVisibility(View.GONE); 
		// With every pot already empty there is nothing left to reveal, so only the continue
		// button stays.
		if(currentPot == -1){
			drawNextTeam.setVisibility(View.GONE);
			drawAllTeams.setVisibility(View.GONE);
			continueButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Linear search through every pot with contains, so matching follows the Country class's
	 * equals.
	 */
	private boolean inAnyPot(Country country){
		for(int i = 0; i < draw.getPots().size(); i++){
			if(draw.getPots().get(i).contains(country)){
				return true;
			}
		}
		return false;
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
			// Resources, including the strings looked up in initViews and the group and pot
			// labels, resolve through the context returned by LocaleHelper.getCustomConfig.
			super.attachBaseContext(LocaleHelper.getCustomConfig(newBase));
	}
	
	void drawAllTeams(){
		// A fresh list with every group's full contents replaces the partial state, and the pots
		// are cleared so the pot panel ends up empty.
		countriesDrawn = new ArrayList <List<Country>>(); 
		for(int i = 0; i < draw.getGroups().length; i++){
			countriesDrawn.add(new ArrayList<Country>());  
			for(int j = 0; j < draw.getGroups()[i].length; j++){
				countriesDrawn.get(i).add(draw.getGroups()[i][j].getCountry()); 
			}	
		}
		draw.getPots().clear();
		showGroups(); 
		showPots(); 
		drawNextTeam.setVisibility(View.GONE);
		drawAllTeams.setVisibility(View.GONE);
		continueButton.setVisibility(View.VISIBLE);
	}

	void drawNextTeam(){
		// Appends the list for a group reached for the first time; since currentGroup grows by one
		// per call, one new list per call keeps countriesDrawn long enough.
		if(countriesDrawn.size()-1 < currentGroup){
			countriesDrawn.add(new ArrayList <Country>());
		}
		boolean pickedUpTeam = false; 
		// Every team of this group that sits in the current pot is moved, so a group holding two
		// teams from the same pot receives both in one step.
		for(int i = 0; i < draw.getGroups()[currentGroup].length; i++){
			if(draw.getPots().get(currentPot).contains(draw.getGroups()[currentGroup][i].getCountry())){
				countriesDrawn.get(currentGroup).add(draw.getGroups()[currentGroup][i].getCountry());
				draw.getPots().get(currentPot).remove(draw.getGroups()[currentGroup][i].getCountry());
				pickedUpTeam = true; 
			}
		}
		// Example with four groups: after group 3 of pot 2, the index wraps to group 0 and the pot
		// becomes 1.
		currentGroup++;
		if(draw.getGroups().length == currentGroup){
			currentGroup = 0; 
			currentPot--;
		}
		if(pickedUpTeam){
			showGroups();
			showPots(); 
			// Reaching -1 means the last pot was just finished, so the reveal buttons give way to
			// continue.
			if(currentPot == -1){
				drawNextTeam.setVisibility(View.GONE);
				drawAllTeams.setVisibility(View.GONE);
				continueButton.setVisibility(View.VISIBLE);
			}
		} else {
			// nothing from the current pot goes to this group, move on to the next one
			drawNextTeam();
		}	
	}
	
	void showGroups(){
		LinearLayout llTop = (LinearLayout)findViewById(R.id.groupsLinearLayout);
		llTop.removeAllViews(); 
		
		// Sixteen labels used instead of letters for NATIONS_CUP competitions, picked by group
		// position.
		List <String> groupNames = new ArrayList<String>(); 
		groupNames.add("A1"); 
		groupNames.add("A2"); 
		groupNames.add("A3"); 
		groupNames.add("A4"); 
		groupNames.add("B1"); 
		groupNames.add("B2"); 
		groupNames.add("B3"); 
		groupNames.add("B4"); 
		groupNames.add("C1"); 
		groupNames.add("C2"); 
		groupNames.add("C3"); 
		groupNames.add("C4"); 
		groupNames.add("D1"); 
		groupNames.add("D2"); 
		groupNames.add("D3"); 
		groupNames.add("D4"); 
		
		for(int i = 0; i < countriesDrawn.size(); i++){
			CustomFontTextView groupText = new CustomFontTextView(this);
			LinearLayout.LayoutParams groupTextLayout = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
			        LinearLayout.LayoutParams.WRAP_CONTENT);
			groupText.setGravity(Gravity.CENTER);
			groupTextLayout.bottomMargin = 5; 
			groupText.setLayoutParams(groupTextLayout);
			if(i%2 == 0){
			    groupText.setBackgroundColor(Color.argb(88, 88, 88, 88));
			}
			groupText.setTextColor(Color.LTGRAY);
			
			// The dimension is converted from pixels back to density-independent units and passed
			// to setTextSize, which reads it as sp; for example, 20 px at density 2.0 gives 10.
			float px = getResources().getDimension(R.dimen.text_size_10);
		    int scaledSize = (int) (px / getResources().getDisplayMetrics().density);

		    groupText.setTextSize(scaledSize); 

			// The label test uses contains, while the separator further down needs the id to equal
			// NATIONS_CUP exactly.
			if(draw.getCompetitionId().contains("NATIONS_CUP")){
				groupText.setText(getString(R.string.group) + " " + groupNames.get(i) + ":");
			} else {
				// Other competitions get a letter picked by group index.
				groupText.setText(getString(R.string.group) + " " + "ABCDEFGHIJKLMNOPQRSTUVW".charAt(i) + ":");
			}
			llTop.addView(groupText,
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			
			LinearLayout ll = new LinearLayout(this);
			ll.setGravity(Gravity.CENTER); 
			if(i%2 == 0){
				ll.setBackgroundColor(Color.argb(88, 88, 88, 88));
			}
			
			// Counts the non-null teams already placed, which decides where the row break falls.
			int teams = 0; 
			for(Country country: countriesDrawn.get(i)){
				if(country != null){
					// larger groups are split into two rows
					if(countriesDrawn.get(i).size() >= 5 && teams == (countriesDrawn.get(i).size()/2)+1){
						// The row closes once size/2+1 teams are in it; for example, six teams
						// split 4 and 2, and five teams split 3 and 2.
						llTop.addView(ll,
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						ll = new LinearLayout(this);
						ll.setGravity(Gravity.CENTER); 
						if(i%2 == 0){
							ll.setBackgroundColor(Color.argb(88, 88, 88, 88));
						}
					}
					teams++;
					final LayoutInflater inflater = (LayoutInflater) 
							getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
					final View vi = inflater.inflate(R.layout.list_item_country, null);
					CustomFontTextView teamName = (CustomFontTextView)vi.findViewById(R.id.teamName);
					ImageView imageLoadableFlag = (ImageView) vi.findViewById(R.id.teamFlag);
					// The flag is the drawable named after the lowercase country code, loaded
					// through an android.resource URI built from its numeric id.
					int right = getResources().getIdentifier(country.getCode().toLowerCase(new Locale("en")), "drawable", getPackageName());
					imageLoadableFlag.setImageURI(Uri.parse("android.resource://pl.telderix.truefootballnm/" + right));
					teamName.setText(country.getCode() + "");
					// Reference comparison: only the very object held by UserData is shown in
					// green.
					if(country == ud.getChosenCountry()){
						teamName.setTextColor(Color.GREEN);
					}
					ll.addView(vi,
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT); 	
				}
			}
			llTop.addView(ll,
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			if(draw.getCompetitionId().equals("NATIONS_CUP")){
				// A grey line after every fourth group, except after the sixteenth, splits the
				// groups into blocks of four.
				if((i%4) == 3 && i != 15){
					View sep = new View(this); 
					sep.setBackgroundColor(Color.rgb(170, 170, 170));
					LinearLayout.LayoutParams sepLayout = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
					        2);
					sepLayout.bottomMargin = 5; 
					sepLayout.topMargin = 5; 
					sep.setLayoutParams(sepLayout);
					llTop.addView(sep);
				}
			}
		}
	}
	
	void showPots(){
		LinearLayout llTop = (LinearLayout)findViewById(R.id.potsLinearLayout);
		llTop.removeAllViews(); 
		
		for(int i = 0; i < draw.getPots().size(); i++){
			// Empty pots are skipped entirely, but labels keep the 1-based index i+1, so the
			// remaining pots keep their numbers as higher pots empty.
			if(draw.getPots().get(i).size() > 0){
				CustomFontTextView potText = new CustomFontTextView(this);
				potText.setTextColor(Color.LTGRAY);
				LinearLayout.LayoutParams potTextLayout = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
				        LinearLayout.LayoutParams.WRAP_CONTENT);
				potText.setGravity(Gravity.CENTER);
				potTextLayout.bottomMargin = 2; 
				potText.setLayoutParams(potTextLayout);
				if(i%2 == 0){
				    potText.setBackgroundColor(Color.argb(88, 88, 88, 88));
				}
				float px = getResources().getDimension(R.dimen.text_size_10);
			    int scaledSize = (int) (px / getResources().getDisplayMetrics().density);

			    potText.setTextSize(scaledSize); 
			    
				potText.setText(getString(R.string.pot) + " " + (i+1) + ":");
				llTop.addView(potText,
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				LinearLayout ll = new LinearLayout(this);
				if(i%2 == 0){
					ll.setBackgroundColor(Color.argb(88, 88, 88, 88));
				}
				ll.setGravity(Gravity.CENTER); 
				int teams = 0; 
				for(Country country: draw.getPots().get(i)){
					if(country != null){
						// decides whether the current row is closed and a new one started
						boolean divide = false; 
						// For NATIONS_CUP the breaks are fixed: the first three pots wrap every
						// four teams, and pot index 3 breaks after three and after seven, giving
						// rows of 3, 4 and the rest.
						if(draw.getCompetitionId().equals("NATIONS_CUP")){
							if(i == 0 && teams == 4){divide = true;}
							if(i == 0 && teams == 8){divide = true;}
							if(i == 0 && teams == 12){divide = true;}
							if(i == 0 && teams == 16){divide = true;}
							if(i == 1 && teams == 4){divide = true;}
							if(i == 1 && teams == 8){divide = true;}
							if(i == 1 && teams == 12){divide = true;}
							if(i == 1 && teams == 16){divide = true;}
							if(i == 2 && teams == 4){divide = true;}
							if(i == 2 && teams == 8){divide = true;}
							if(i == 2 && teams == 12){divide = true;}
							if(i == 2 && teams == 16){divide = true;}
							if(i == 3 && teams == 3){divide = true;}
							if(i == 3 && teams == 7){divide = true;}	
						} else if(draw.getPots().get(i).size() >= 5 && teams == (draw.getPots().get(i).size()/2)+1){
							divide = true;
						}
						if(divide){
							llTop.addView(ll,
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							ll = new LinearLayout(this);
							ll.setGravity(Gravity.CENTER); 
							if(i%2 == 0){
								ll.setBackgroundColor(Color.argb(88, 88, 88, 88));
							}
						}
						teams++;
						final LayoutInflater inflater = (LayoutInflater) 
								getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
						final View vi = inflater.inflate(R.layout.list_item_country, null);
						CustomFontTextView teamName = (CustomFontTextView)vi.findViewById(R.id.teamName);
						ImageView imageLoadableFlag = (ImageView) vi.findViewById(R.id.teamFlag);
						int right = getResources().getIdentifier(country.getCode().toLowerCase(new Locale("en")), "drawable", getPackageName());
						imageLoadableFlag.setImageURI(Uri.parse("android.resource://pl.telderix.truefootballnm/" + right));
						teamName.setText(country.getCode() + "");
						if(country == ud.getChosenCountry()){
							teamName.setTextColor(Color.GREEN);
						}
						ll.addView(vi,
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT); 
					}
				}
				llTop.addView(ll,
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
			}
		}
	}
	
	void initViews(){
		CustomFontTextView competition = (CustomFontTextView)findViewById(R.id.competition);
		// The competition id, lowercased, names the string resource holding its displayed title.
		int competitionId = getResources().getIdentifier(draw.getCompetitionId().toLowerCase(new Locale("en")), "string", getPackageName());
		competition.setText(getString(competitionId));
		CustomFontTextView hostYear = (CustomFontTextView)findViewById(R.id.hostYear);
		// Without a host the host line is hidden; otherwise the uppercase host code names the
		// string resource with the host's name.
		if(draw.getHost() == null){
			hostYear.setVisibility(View.GONE);
		} else {
			int host = getResources().getIdentifier(draw.getHost().getCode().toUpperCase(new Locale("en")), "string", getPackageName());
			hostYear.setText(getString(R.string.host) + ": " + getString(host));
		}
	}
	
	@Override
	public void finish() {
		// An empty Intent with RESULT_OK is set before finishing, so the caller receives a
		// positive result whenever finish runs, including from the continue button.
		Intent data = new Intent();
		setResult(RESULT_OK, data);
		super.finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// When StartActivity.backgrounds is set, one of three backgrounds is chosen at random on
		// each resume, so it can change every time the screen returns.
		if(StartActivity.backgrounds){
			LinearLayout ll = (LinearLayout)findViewById(R.id.mainLayout);
			Random r = new Random(); 
			int face = r.nextInt(3); 
			switch(face){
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
		LinearLayout ll = (LinearLayout)findViewById(R.id.mainLayout);
		// Detaches the layout's background drawable from its callback while the screen is paused.
		if(ll.getBackground() != null)
			ll.getBackground().setCallback(null);
		super.onPause();
	} 
		
}
