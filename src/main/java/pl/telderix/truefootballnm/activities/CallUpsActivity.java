/*
 * Lets the player pick the national team's squad before a match, a series of matches or a
 * tournament, using the shared game state held in the application object. The list shows the
 * team's players sorted by position and is rebuilt by showPlayers whenever the selection screen
 * returns, after which enableOrDisableButton re-checks the squad size. Continuing needs a size
 * between 18 and playerLimit and no suspended or injured player; it then posts a call-ups message,
 * lets the game state react and closes with RESULT_OK.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import pl.telderix.truefootballnm.adapters.SelectionsAdapter;
import pl.telderix.truefootballnm.dialogs.PlayerInfoDialog;
import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.helpers.AchievementHelper;
import pl.telderix.truefootballnm.helpers.ColorHelper;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.helpers.MessageHelper;
import pl.telderix.truefootballnm.helpers.MoneyHelper;
import pl.telderix.truefootballnm.objects.CompletePlayer;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class CallUpsActivity extends Activity  {

	/**
	 * Shared game state, taken from the application object in onCreate and read by every other
	 * method.
	 */
	UserData ud;
	/**
	 * Index of the player attribute the list shows; it outlives each rebuilt adapter, so a
	 * refreshed list keeps showing the same column.
	 */
	int showedParameter = 0;
	/**
	 * Upper bound on squad size, 23 by default and raised to 26 in initViews for a tournament
	 * call-up.
	 */
	int playerLimit = 23;
	/**
	 * Same order as the list rows after sorting, so showPlayerInfo can turn a row index into a
	 * player.
	 */
	List<Player> players;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_callups);


		// The cast only works if the application class is UserData.
		ud = (UserData)getApplication();

		initViews();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleHelper.getCustomConfig(newBase));
	}

	/**
	 * Empty body, so the back key does nothing and the activity closes only through the continue
	 * button.
	 */
	@Override
	public void onBackPressed()
	{

	}

	/**
	 * Every exit reports RESULT_OK with an empty intent.
	 */
	@Override
	public void finish()
	{
		Intent data = new Intent();
		setResult(RESULT_OK, data);
		super.finish();
	}


	// wypelnia widoki pierwszy raz
	void initViews()
	{
		ImageView nation = (ImageView) findViewById(R.id.nation);
		// Country codes are lowercased with an English locale so that the drawable name does not
		// depend on the device language.
		nation.setImageResource(getResources().getIdentifier("pl.telderix.truefootballnm:drawable/"+ ud.getChosenCountry().getCode().toLowerCase(new Locale("en")), null, null));

		CustomFontTextView callUps = (CustomFontTextView) findViewById(R.id.callUps);

		// Exactly one extra is expected: "matches", "match" or "competition", checked in that
		// order; the same order is repeated when the continue button is pressed.
		if(getIntent().getExtras().getString("matches") != null)
		{
			callUps.setText(String.format(getString(R.string.selectPlayersMatches), getIntent().getExtras().getString("matches")));
		}
		else if(getIntent().getExtras().getString("match") != null)
		{
			callUps.setText(String.format(getString(R.string.selectPlayersMatch), getIntent().getExtras().getString("match")));
		}
		else if(getIntent().getExtras().getString("competition") != null)
		{
			// Example: with 24 players picked, a "match" call-up leaves continue disabled (24 >
			// 23), while a "competition" call-up enables it (24 <= 26).
			playerLimit = 26;
			callUps.setText(String.format(getString(R.string.selectPlayersTournament), getIntent().getExtras().getString("competition")));
		}

		showPlayers();

		Button searchPlayers = (Button) findViewById(R.id.searchPlayers);
		searchPlayers.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CallUpsActivity.this, SelectionsActivity.class);

				// Request code 1 is what onActivityResult checks to refresh the list.
				startActivityForResult(intent, 1);
			}

		});

		final CallUpsActivity context = this;
		Button continueGame = (Button) findViewById(R.id.continueGame);
		continueGame.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The size check is done by enableOrDisableButton, which keeps this button
				// disabled outside the allowed range; here only suspensions and injuries are
				// checked.
				if(isSquadCorrect())
				{
					List<Player> chosenPlayers = ud.getChosenCountry().getNationalTeam().getPlayers();
					String selectedTypeText = "";
					// Stays -1 when none of the three extras is present; otherwise 1 for several
					// matches, 0 for one match and 2 for a tournament.
					byte selectedTypeCode = -1;
					String competitionType = "";
					if(getIntent().getExtras().getString("matches") != null)
					{
						selectedTypeText = getIntent().getExtras().getString("matches");
						selectedTypeCode = 1;
					}
					else if(getIntent().getExtras().getString("match") != null)
					{
						selectedTypeText = getIntent().getExtras().getString("match");
						selectedTypeCode = 0;
					}
					else if(getIntent().getExtras().getString("competition") != null)
					{
						// Only a tournament call-up passes a competition name on to
						// reactForCallUps; the other cases pass an empty string.
						competitionType = selectedTypeText = getIntent().getExtras().getString("competition");
						selectedTypeCode = 2;
					}

					ud.getMessages().add(MessageHelper.buildCallUpsMadeArticle(ud.getTime().getDateString(), chosenPlayers, selectedTypeCode, selectedTypeText));
					ud.reactForCallUps(getIntent().getExtras().getInt("importance"), competitionType, context);

					AchievementHelper.setAchievementResult(9, ud.getMaximumMoraleOfPlayer(), context);

					finish();
				}
				else
				{
					final Dialog dialog = new Dialog(context);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_alert);

					CustomFontTextView textView = (CustomFontTextView) dialog.findViewById(R.id.content);
					textView.setText(R.string.invalidSquad);

					Button ok = (Button) dialog.findViewById(R.id.ok);
					ok.setOnClickListener(new Button.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.cancel();
						}
					});
										
					dialog.show();
				}

			}

		});

		enableOrDisableButton();
	}

	boolean isSquadComplete()
	{
		return ud.getChosenCountry().getNationalTeam().getPlayers().size() >= 18
				&& ud.getChosenCountry().getNationalTeam().getPlayers().size() <= playerLimit;
	}

	boolean isSquadCorrect()
	{
		// The suspension check depends on the competition type of the team's next match; type is
		// null when there is no next match or it has no competition.
		List<Match> nextMatches = ud.getNextMatches(ud.getChosenCountry().getNationalTeam(), 1);
		Match m = nextMatches.isEmpty() ? null : nextMatches.get(0);
		CompetitionType type = m == null ? null : m.getCompetition() == null ? null : m.getCompetition().getType();

		boolean correct = true;
		for(Player p : ud.getChosenCountry().getNationalTeam().getPlayers())
		{
			// A single suspended or injured player makes the whole squad invalid.
			if(p.isSuspended(type) || p.isInjured())
				correct = false;
		}

		return correct;
	}

	public void enableOrDisableButton(){
		Button continueGame = (Button) findViewById(R.id.continueGame);
		CustomFontTextView xPlayersSelectedTV = (CustomFontTextView) findViewById(R.id.xPlayersSelected);

		// Same range as isSquadComplete: from 18 up to playerLimit, both ends included.
		if(ud.getChosenCountry().getNationalTeam().getPlayers().size() >= 18
				&& ud.getChosenCountry().getNationalTeam().getPlayers().size() <= playerLimit)
		{
			continueGame.setEnabled(true);
			xPlayersSelectedTV.setTextColor(Color.WHITE);
		}
		else
		{
			continueGame.setEnabled(false);
			xPlayersSelectedTV.setTextColor(ColorHelper.getRedColor());
		}
	}

	public void showPlayers(){
		final List<Map<String,Object>> content = new ArrayList<Map<String,Object>>();

		SharedPreferences settings = getSharedPreferences("settings", 0);
		// The currency defaults to a modifier of 1 and the name "EUR" when the settings hold none.
		float currencyModifier = settings.getFloat("currencyModifier", 1f);
		String currencyName = settings.getString("currencyName", "EUR");


		// Sorts the team's own list in place, so the row order, the "nr" indexes and the players
		// field all follow this order.
		Collections.sort(ud.getChosenCountry().getNationalTeam().getPlayers(),
				new Comparator<Player>() {
					@Override
					public int compare(Player p, Player p1) {
						return p.getFirstPosition().compareTo(p1.getFirstPosition());
					}
				});

		List<Match> nextMatches = ud.getNextMatches(ud.getChosenCountry().getNationalTeam(), 1);
		Match nextMatch = nextMatches.isEmpty() ? null : nextMatches.get(0);
		CompetitionType type = nextMatch == null ? null : nextMatch.getCompetition() == null ? null : nextMatch.getCompetition().getType();

		// Rebuilt on each call so the indexes match the list after a new sort.
		players = new ArrayList<>();
		for(int i=0; i < ud.getChosenCountry().getNationalTeam().getPlayers().size(); i++){
			players.add(ud.getChosenCountry().getNationalTeam().getPlayers().get(i));

			Map<String,Object> m = new HashMap<String, Object>();

			m.put("nr", i);

			// Every player in the national team must be a CompletePlayer, or this cast throws.
			CompletePlayer p = (CompletePlayer) ud.getChosenCountry().getNationalTeam().getPlayers().get(i);
			// Uses the same rule as isSquadCorrect, so the rows flagged here are the ones that
			// block continuing.
			if(p.isSuspended(type) || p.isInjured())
				m.put("pausing", "true");
			else
				m.put("pausing", "false");

			m.put("position", p.getFirstPosition().name());
			m.put("name", p.getName());
			m.put("skill", p.getSkill());
			m.put("clubStatus", p.getClubStatus());
			m.put("value", MoneyHelper.shortFormat(p.getValue(currencyModifier),currencyName));
			m.put("shape", Uri.parse("android.resource://pl.telderix.truefootballnm/"+ ud.getChosenCountry().getNationalTeam().getPlayers().get(i).getDrawableForShape(ud.getChosenCountry().getNationalTeam().getPlayers().get(i).getShape(),getResources(), getPackageName())));

			m.put("condition", p.getCondition());
			m.put("capsGoals", p.getCaps()+"/"+p.getGoals());
			m.put("charisma", p.getCharisma());
			m.put("age",p.getAge());
			m.put("morale", p.getMorale());
			m.put("edited", p.isEdited()+"");
			m.put("team", p.getClub() == null ? "-" : p.getClub().getName());

			// The flag is the same for every row; only the country code picks the drawable.
			m.put("nation", Uri.parse("android.resource://pl.telderix.truefootballnm/" + getResources().getIdentifier(ud.getChosenCountry().getCode().toLowerCase(new Locale("en")),"drawable", getPackageName())));

			m.put("otherPositions", p.getSecondPosition() == null ? "-" : p.getSecondPosition()+"");

			content.add(m);
		}

		ListView lv = (ListView) findViewById(R.id.selectionsLV);
	
		final SelectionsAdapter selectionsAdapter = new SelectionsAdapter(this,
				0,
				content,
				showedParameter);
		lv.setAdapter(selectionsAdapter);

		final CustomFontTextView parameter = (CustomFontTextView) findViewById(R.id.parameter);
		// The order must match the parameter indexes used by SelectionsAdapter, since
		// showNextParameter's result indexes into this array.
		final int[] parametersToShow= new int[]{R.string.skill,R.string.shape,R.string.otherPositions,R.string.statusInClub,R.string.value,R.string.condition,R.string.morale};
		parameter.setText(parametersToShow[showedParameter]);
		parameter.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The adapter moves to the next parameter and the index is saved so a rebuilt
				// adapter starts from it.
				showedParameter = selectionsAdapter.showNextParameter();
				parameter.setText(parametersToShow[showedParameter]);
				selectionsAdapter.notifyDataSetChanged();
			}
		});

		CustomFontTextView xPlayersSelectedTV = (CustomFontTextView) findViewById(R.id.xPlayersSelected);
		// Fills the count into the format string with the number of players currently chosen.
		xPlayersSelectedTV.setText(String.format(getString(R.string.xPlayersSelected),ud.getChosenCountry().getNationalTeam().getPlayers().size()));
	}

    /**
     * Row index into players, which follows the sorted order set in showPlayers.
     */
    public void showPlayerInfo(int player)
    {
        PlayerInfoDialog dialog = new PlayerInfoDialog(this, players.get(player), ud.isSelectionsMade());
        dialog.show();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Refreshes whatever the result code is, since the selection screen may have changed the
		// team's player list.
		if (requestCode == 1)
		{
			showPlayers();
			enableOrDisableButton();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Background changes only when StartActivity.backgrounds is set; one of three drawables is
		// picked at random on each resume.
		if(StartActivity.backgrounds)
		{
			LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);

			switch(new Random().nextInt(3))
			{
				case 0: layout.setBackgroundResource(R.drawable.bg); break;
				case 1: layout.setBackgroundResource(R.drawable.bg2); break;
				case 2: layout.setBackgroundResource(R.drawable.bg3); break;
			}
		}
	}

	@Override
	protected void onPause() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		// Clears the background drawable's callback before pausing so the drawable no longer
		// points back to the layout.
		if(layout.getBackground()!=null)
			layout.getBackground().setCallback(null);
		super.onPause();
	}
	

}
