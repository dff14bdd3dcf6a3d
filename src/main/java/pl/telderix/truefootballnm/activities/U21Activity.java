/*
 * Shows the chosen country's U21 squad and its U21 matches on two pages of a ViewFlipper, with
 * arrow buttons moving between the pages and a header naming the current one. onCreate takes the
 * shared UserData from the Application and calls initViews, which wires the controls and builds
 * both lists once. showSquad turns each U21 player into a map of display values for U21Adapter,
 * and showMatches does the same for U21MatchesAdapter with the matches the chosen country plays
 * in. Both sort UserData's own lists in place, so a row's position in the squad list is the index
 * that showPlayerInfo looks up. A clickable label cycles which player attribute the squad rows
 * show, and onResume may pick a random background.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import pl.telderix.truefootballnm.adapters.U21Adapter;
import pl.telderix.truefootballnm.adapters.U21MatchesAdapter;
import pl.telderix.truefootballnm.dialogs.PlayerInfoDialog;
import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.helpers.MoneyHelper;
import pl.telderix.truefootballnm.objects.CompletePlayer;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.U21Match;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class U21Activity extends Activity {
    /**
     * Application-wide game state, cast from getApplication in onCreate; every list and the chosen
     * country are read from it.
     */
    UserData ud;
    ViewFlipper teamIndividualVF;
    Button arrowLeft;
    Button arrowRight;
    CustomFontTextView teamIndividual;
    /**
     * Index into the parameters label array built in initViews. It starts at 0 (skill), is updated
     * from U21Adapter.showNextParameter, and is passed to each new U21Adapter so a rebuilt list
     * keeps the attribute on show.
     */
    int showedParameter = 0;
    /**
     * Replaced on every showSquad call. The parameter click listener uses it, and initViews calls
     * showSquad before any click can happen.
     */
    U21Adapter u21Adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_u21);

        // Assigned before initViews because the view setup reads the chosen country and the U21
        // lists from it.
        ud = (UserData)getApplication();

        initViews();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources in this activity come from the context that LocaleHelper.getCustomConfig
        // builds from newBase, so strings follow that configuration.
        Context context = LocaleHelper.getCustomConfig(newBase);
        super.attachBaseContext(context);
    }

    /**
     * Disabling clears the arrow icon as well as blocking clicks, so a direction with no further
     * page shows blank.
     */
    void disableLeftButton(Button leftButton){
        leftButton.setCompoundDrawablesWithIntrinsicBounds( null, null, null, null);
        leftButton.setEnabled(false);
    }

    void enableLeftButton(Button leftButton){
        leftButton.setCompoundDrawablesWithIntrinsicBounds( getResources().getDrawable(R.drawable.arrow_left), null, null,null);
        leftButton.setEnabled(true);
    }

    void disableRightButton(Button rightButton){
        rightButton.setCompoundDrawablesWithIntrinsicBounds( null, null, null, null);
        rightButton.setEnabled(false);
    }

    void enableRightButton(Button rightButton){
        rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_right), null);
        rightButton.setEnabled(true);
    }

    void initViews(){
        ImageView exitButton = (ImageView)findViewById(R.id.exit_icon);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        teamIndividual = (CustomFontTextView)findViewById(R.id.u21_header);
        teamIndividual.setText(R.string.squad);

        teamIndividualVF = (ViewFlipper)findViewById(R.id.u21VF);
        arrowLeft = (Button)findViewById(R.id.arrowLeft);
        arrowRight = (Button)findViewById(R.id.arrowRight);

        arrowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flipper has two pages, 0 for the squad and 1 for the matches. Left only
                // moves from 1 to 0, then disables itself and re-enables the right arrow.
                if(teamIndividualVF.getDisplayedChild()>0) {
                    teamIndividualVF.showPrevious();
                    teamIndividual.setText(R.string.squad);
                    disableLeftButton(arrowLeft);
                    enableRightButton(arrowRight);
                }
            }
        });

        arrowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Right only moves from page 0 to page 1, mirroring the left arrow's guard.
                if(teamIndividualVF.getDisplayedChild()<1) {
                    teamIndividualVF.showNext();
                    teamIndividual.setText(R.string.matches);
                    disableRightButton(arrowRight);
                    enableLeftButton(arrowLeft);
                }
            }
        });

        // The flipper starts on the squad page, so the left arrow begins with nowhere to go. The
        // right arrow keeps its layout state.
        disableLeftButton(arrowLeft);

        ImageView nationalTeam = (ImageView)findViewById(R.id.nation);
        // The flag drawable is found by name from the lowercased country code. Lowercasing in an
        // English locale avoids locale-specific case rules such as the Turkish dotless i.
        nationalTeam.setImageResource(getResources().getIdentifier("pl.telderix.truefootballnm:drawable/"+ud.getChosenCountry().getCode().toLowerCase(new Locale("en")), null, null));

        final CustomFontTextView parameter = (CustomFontTextView)findViewById(R.id.parameter);
        // The label order must match the indices that U21Adapter.showNextParameter returns, which
        // must stay within 0 to 6 for this array.
        final int[] parameters = new int[]{R.string.skill,R.string.shape,R.string.otherPositions,R.string.statusInClub,R.string.value, R.string.condition, R.string.morale};
        parameter.setText(parameters[showedParameter]);

        parameter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter advances its own shown attribute and returns the new index. The
                // label and field are updated to it, and notifyDataSetChanged redraws the rows.
                showedParameter = u21Adapter.showNextParameter();
                parameter.setText(parameters[showedParameter]);
                u21Adapter.notifyDataSetChanged();
            }
        });

        showSquad();
        showMatches();
    }

    void showMatches(){
        CustomFontTextView noOtherCompetitions = (CustomFontTextView)findViewById(R.id.noMatches);

        if(ud.getU21Matches().isEmpty()){
            noOtherCompetitions.setVisibility(View.VISIBLE);
        }
        else{
            noOtherCompetitions.setVisibility(View.GONE);

            List<Map<String, Object>> matchList = new ArrayList<>();

            // Sorts UserData's list itself, not a copy, ascending by getDate's compareTo, so
            // matches run earliest first.
            Collections.sort(ud.getU21Matches(), new Comparator() {
                public int compare(Object o1, Object o2) {
                    U21Match p1 = (U21Match) o1;
                    U21Match p2 = (U21Match) o2;
                    return p1.getDate().compareTo(p2.getDate());
                }
            });

            for(U21Match match : ud.getU21Matches()) {
                // Keeps only matches in which the chosen country is the home or away side.
                if(ud.getChosenCountry().getCode().equals(match.getHomeTeamCode()) || ud.getChosenCountry().getCode().equals(match.getAwayTeamCode())) {
                    Map<String, Object> matchMap = new HashMap<>();

                    matchMap.put("date", match.getDate());
                    matchMap.put("scorers", match.getUserGoalScorersString());
                    matchMap.put("startingLineup", match.getUserPlayerListString());
                    matchMap.put("homeName", match.getHomeTeamCode());
                    matchMap.put("homeFlag", Uri.parse("android.resource://pl.telderix.truefootballnm/" + getResources().getIdentifier(match.getHomeTeamCode().toLowerCase(new Locale("en")), "drawable", getPackageName())));
                    matchMap.put("awayName", match.getAwayTeamCode());
                    matchMap.put("awayFlag", Uri.parse("android.resource://pl.telderix.truefootballnm/" + getResources().getIdentifier(match.getAwayTeamCode().toLowerCase(new Locale("en")), "drawable", getPackageName())));
                    // A home result of -1 marks an unplayed match, shown as "-:-" and counted as
                    // neither a win nor a loss.
                    if (match.getHomeResult() == -1) {
                        matchMap.put("result", "-:-");
                        matchMap.put("win", "no");
                        matchMap.put("loss", "no");
                    } else {
                        // The int casts drop any fraction, so scores read like "2:1".
                        matchMap.put("result", "" + (int) match.getHomeResult() + ":" + (int) match.getAwayResult());
                        // Win and loss are judged from the chosen country's side. At 2:1 the home
                        // side gets win "yes" and the away side gets loss "yes". Equal scores set
                        // both to "no".
                        if (match.getHomeTeamCode().equals(ud.getChosenCountry().getCode())) {
                            if (match.getHomeResult() > match.getAwayResult()) {
                                matchMap.put("win", "yes");
                                matchMap.put("loss", "no");
                            } else if (match.getHomeResult() == match.getAwayResult()) {
                                matchMap.put("win", "no");
                                matchMap.put("loss", "no");
                            } else {
                                matchMap.put("win", "no");
                                matchMap.put("loss", "yes");
                            }
                        } else {
                            if (match.getHomeResult() > match.getAwayResult()) {
                                matchMap.put("win", "no");
                                matchMap.put("loss", "yes");
                            } else if (match.getHomeResult() == match.getAwayResult()) {
                                matchMap.put("win", "no");
                                matchMap.put("loss", "no");
                            } else {
                                matchMap.put("win", "yes");
                                matchMap.put("loss", "no");
                            }
                        }
                    }

                    matchList.add(matchMap);
                }
            }

            ListView otherMatchesListView = (ListView)findViewById(R.id.u21matchesListView);
            U21MatchesAdapter adapter = new U21MatchesAdapter(this, 0, matchList);
            otherMatchesListView.setAdapter(adapter);
        }
    }

    public void showSquad(){
        List<Map<String, Object>> squadList = new ArrayList<>();
        // Currency settings come from the "settings" preferences. When they are unset, the
        // modifier 1 and the name "EUR" leave values unscaled.
        SharedPreferences prefs = getSharedPreferences("settings", 0);
        float currencyModifier =  prefs.getFloat("currencyModifier", 1);
        String currencyName = prefs.getString("currencyName", "EUR");

        // Takes at most one upcoming match of the chosen country's national team. Its competition
        // type feeds the suspension check and stays null when there is no match or no competition.
        List<Match> nextMatch = ud.getNextMatches(ud.getChosenCountry().getNationalTeam(),1);

        Match match = nextMatch.isEmpty() ? null : nextMatch.get(0);

        CompetitionType competitionType = null;
        if(match!=null && match.getCompetition()!=null){
            competitionType = match.getCompetition().getType();
        }

        // Sorts UserData's U21 list in place by the ordinal of each player's first position.
        // Collections.sort is stable, so players with the same position keep their earlier
        // relative order.
        Collections.sort(ud.getU21Team(), new Comparator() {
            public int compare(Object o1, Object o2) {
                Player p1 = (Player) o1;
                Player p2 = (Player) o2;
                if(p1.getFirstPosition().ordinal()>p2.getFirstPosition().ordinal()){
                    return 1;
                }
                else if (p1.getFirstPosition().ordinal()<p2.getFirstPosition().ordinal()){
                    return -1;
                }
                else{
                    return 0;
                }
            }
        });

        // counter equals each player's index in the sorted list and is stored as "nr", the index
        // showPlayerInfo passes to getU21Team().get.
        int counter = 0;
        for(Player u21Player: ud.getU21Team()){
            Map<String, Object> playerMap = new HashMap<>();

            u21Player.getName();

            // A player is marked as pausing when suspended for the next match's competition type
            // or when injured. The flag is stored as the string "true" or "false".
            if(u21Player.isSuspended(competitionType)||u21Player.isInjured()){
                playerMap.put("pausing", "true");
            }
            else{
                playerMap.put("pausing", "false");
            }

            playerMap.put("nr", counter);
            playerMap.put("position", u21Player.getFirstPosition().name());
            playerMap.put("name", u21Player.getName());
            playerMap.put("skill", u21Player.getSkill());
            // The cast requires every U21 player to be a CompletePlayer, otherwise a
            // ClassCastException is thrown.
            playerMap.put("clubStatus", ((CompletePlayer)u21Player).getClubStatus());
            playerMap.put("value", MoneyHelper.shortFormat(u21Player.getValue(currencyModifier),currencyName));
            playerMap.put("shape", Uri.parse("android.resource://pl.telderix.truefootballnm/" + u21Player.getDrawableForShape(u21Player.getShape(), getResources(), getPackageName())));
            playerMap.put("condition", u21Player.getCondition());
            String capsGoalsText = u21Player.getCaps()+"/"+u21Player.getGoals();
            playerMap.put("capsGoals",capsGoalsText);
            playerMap.put("age", u21Player.getAge());
            playerMap.put("morale", u21Player.getMorale());
            playerMap.put("otherPositions",u21Player.getSecondPosition()!=null? ""+u21Player.getSecondPosition():"-");
            // Selections 0 to 10 are starting slots and index the formation's positions. For
            // example, selection 3 shows positions[3]'s name and replaces the plain skill stored
            // above with the skill for that position. A selection of 11 or more shows "SUB", and a
            // negative one shows blank.
            if(u21Player.getSelection() >-1 && u21Player.getSelection() <11){
                playerMap.put("selection", ud.getChosenCountry().getNationalTeam().getTactics().getFormation().getPositions()[u21Player.getSelection()].name());
                playerMap.put("skill", u21Player.getSkill(ud.getChosenCountry().getNationalTeam().getTactics().getFormation().getPositions()[u21Player.getSelection()]));
            }
            else if(u21Player.getSelection() >= 11){
                playerMap.put("selection", "SUB");
            }
            else{
                playerMap.put("selection", "");
            }
            playerMap.put("edited", u21Player.isEdited()+"");
            playerMap.put("team",((CompletePlayer)u21Player).getClub()!=null? ((CompletePlayer)u21Player).getClub().getName():"-");
            // Every row gets the same flag URI, the chosen country's.
            playerMap.put("nation", Uri.parse("android.resource://pl.telderix.truefootballnm/" + getResources().getIdentifier(ud.getChosenCountry().getCode().toLowerCase(new Locale("en")), "drawable",getPackageName())));

            counter++;
            squadList.add(playerMap);
        }

        ListView u21TeamLV = (ListView)findViewById(R.id.squadLV);
        // A fresh adapter is built on each call with the current showedParameter, so a refresh
        // keeps the attribute on show.
        u21Adapter = new U21Adapter(this,0,squadList,showedParameter);
        u21TeamLV.setAdapter(u21Adapter);
    }

    /**
     * Rebuilds only the squad list. The matches page is left as built in initViews.
     */
    public void refreshList(){
        showSquad();
    }

    public void showPlayerInfo(int u21VectorNr){
        // The index refers to ud.getU21Team() in the order showSquad sorted it, which matches the
        // "nr" value stored for each row.
        PlayerInfoDialog playerInfoDialog = new PlayerInfoDialog(this,ud.getU21Team().get(u21VectorNr), ud.isSelectionsMade());
        playerInfoDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // nextInt(3) yields 0, 1 or 2, and each value maps to one of the three backgrounds.
        if(StartActivity.backgrounds) {
            int bg = new Random().nextInt(3);

            LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);

            switch (bg) {
                case 0:
                    layout.setBackgroundResource(R.drawable.bg);
                    break;
                case 1:
                    layout.setBackgroundResource(R.drawable.bg2);
                    break;
                case 2:
                    layout.setBackgroundResource(R.drawable.bg3);
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        // Clearing the drawable's callback before pausing leaves the background without a
        // reference back to its view.
        LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
        if(layout.getBackground()!=null) {
            layout.getBackground().setCallback(null);
        }
        super.onPause();
    }
}
