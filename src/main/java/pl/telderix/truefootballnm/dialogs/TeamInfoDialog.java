/*
 * Shows a team's flag, its localized country name and its squad list in a full-screen dialog with
 * a transparent background. showSquad turns each player into a key/value map and hands the list to
 * SquadAdapter, which renders the rows. The dialog passes itself to the adapter as the
 * ShowPlayerContext, but its showPlayerInfo does nothing, so the list here is for display only.
 */
package pl.telderix.truefootballnm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.adapters.SquadAdapter;
import pl.telderix.truefootballnm.helpers.MoneyHelper;
import pl.telderix.truefootballnm.interfaces.ShowPlayerContext;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class TeamInfoDialog extends Dialog implements ShowPlayerContext {

	Team team;
	SquadAdapter squadAdapter;
	/**
	 * The view mode given to SquadAdapter; it is never changed in this class, so the adapter
	 * always receives 0.
	 */
	int showedParameter = 0;
	
	
	public TeamInfoDialog(final Context context, final Team team){
		super(context);
		//Remove the title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//Inflate your custom layout
		this.setContentView(R.layout.dialog_team_info);
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        this.team = team;
		showCountry();
		showSquad();
	}
	
	private void showCountry() {
		ImageView nation = (ImageView)findViewById(R.id.nation);
		CustomFontTextView name = (CustomFontTextView)findViewById(R.id.name);
		
		// The flag is loaded through an android.resource URI built from the drawable id of the
		// lower-case country code.
		nation.setImageURI(Uri
				.parse("android.resource://pl.telderix.truefootballnm/"
						+ getContext().getResources().getIdentifier(
								team.getCountry().getCode().toLowerCase(
										new Locale("en")), "drawable",
								getContext().getPackageName())));
		// The country name is a string resource named by the upper-case code, so a code without a
		// matching string makes getString throw Resources.NotFoundException.
		name.setText(getContext()
				.getString(
						getContext().getResources().getIdentifier(
								team.getCountry().getCode()
										.toUpperCase(new Locale("en")),
								"string", getContext().getPackageName())));
		
	}

	private void showSquad() {
		final UserData ud = (UserData)getContext().getApplicationContext();
		List<Map<String, Object>> objects = new ArrayList<Map<String, Object>>();
		
		 SharedPreferences settings = getContext().getSharedPreferences(
				 "settings", 0);
		
		final float currencyModifier = settings.getFloat("currencyModifier", 1f);
		final String currencyName = settings.getString("currencyName", "EUR");
		int i=0;
		// Each map uses the keys SquadAdapter reads; "nr" is the row index counted from 0, and
		// "nation" repeats the team's flag on every row.
		for (Player player : team.getPlayers()) {
			Map<String, Object> map = new HashMap<String, Object>();
			player.getName();
				// "pausing" is always set to "false" here, as a string.
				map.put("pausing", "false");
			
			map.put("nr", i);
			map.put(
					"nation",
					Uri.parse("android.resource://pl.telderix.truefootballnm/"
							+ getContext().getResources().getIdentifier(
									team.getCountry().getCode().toLowerCase(
											new Locale("en")), "drawable",
									getContext().getPackageName())));
			map.put("position", player.getFirstPosition().name());
			map.put("name", player.getName());
			map.put("skill", player.getSkill());
			map.put("value", MoneyHelper.shortFormat(player.getValue(currencyModifier), currencyName));
			map.put(
					"shape",
					Uri.parse("android.resource://pl.telderix.truefootballnm/"
							+ player.getDrawableForShape(
									player.getShape(),
									getContext().getResources(),
									getContext().getPackageName())));
			map.put("condition", player.getCondition());
			map.put("capsGoals", player.getCaps()+"/"+player.getGoals());
			map.put("age", player.getAge());
			map.put("morale", player.getMorale());
			map.put("edited", player.isEdited()+"");
			map.put("otherPositions", player.getSecondPosition()!=null?player.getSecondPosition()+"":"-");
			
				// Selections 0 to 10 index the formation's positions: selection 3 shows
				// positions[3] and replaces the general skill with the skill for that position.
				// Selections of 11 or more show "SUB", and negative ones show an empty label.
				if (player.getSelection() > -1 && player.getSelection()<11) {
					map.put("selection", team.getTactics().getFormation()
							.getPositions()[player.getSelection()].name());
					map.put("skill",
							player.getSkill(team.getTactics()
									.getFormation()
									.getPositions()[player.getSelection()]));
				} else if (player.getSelection()>=11) {
					map.put("selection", "SUB");
				} else map.put("selection", "");
				
			i++;
			objects.add(map);
		}
		ListView lv = (ListView) findViewById(R.id.squadLV);
		// The adapter is kept in squadAdapter and receives this dialog as its ShowPlayerContext.
		lv.setAdapter((squadAdapter = new SquadAdapter(getContext(), 0, objects, showedParameter, this)));
	}

	/**
	 * The empty body means a player tapped in this list opens nothing.
	 */
	@Override
	public void showPlayerInfo(int playerNr) {}
	
	
	
}
