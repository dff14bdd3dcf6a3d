/*
 * Runs the in-match substitution screen for the user's national team: starters and bench players
 * are listed side by side, and the replace button swaps one of each by exchanging their selection
 * numbers. onCreate logs an injury message for each injured starter and saves the starting lineup
 * in lineupBefore. showSquad rebuilds both lists from each player's selection. canSwap checks
 * every pick against lineupBefore and subLimit. The chosenPlayer1 and chosenPlayer2 fields carry
 * the current picks between the list click handlers and the replace button. Pressing back is
 * refused while an injured player is still in the starting lineup.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.adapters.SubstitutionAdapter;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.helpers.MessageHelper;
import pl.telderix.truefootballnm.helpers.MoneyHelper;
import pl.telderix.truefootballnm.objects.CompletePlayer;
import pl.telderix.truefootballnm.objects.Message;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class SubsActivity extends Activity {

    UserData ud;
    ListView firstTeam;
    ListView reserve;
    private LayoutInflater mInflater;
    private List firstList = new ArrayList();
    private List secondList = new ArrayList();
    SubstitutionAdapter subAdapter1;
    SubstitutionAdapter subAdapter2;
    Button replace;
    /**
     * Index of the picked row in the first-team list, or -1 when nothing is picked; canSwap
     * refuses to swap while it is -1.
     */
    private int chosenPlayer1 = -1;
    /**
     * Index of the picked row in the reserve list, or -1 when nothing is picked.
     */
    private int chosenPlayer2 = -1;
    /**
     * Index into the parameters array in showSquad; it follows the value returned by the adapter,
     * so it survives each rebuild of the lists.
     */
    int showedParameter = 0;
    /**
     * Overwritten from the intent in onCreate; this default of 3 only applies before then.
     */
    byte subLimit = 3;
    boolean injuryMode = false;
    List<Player> lineupBefore;
    List<Player> startingLineup;
    List<Player> bench;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_substitutions);

        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws; a missing subLimit key reads as 0.
        subLimit = getIntent().getExtras().getByte("subLimit");
        injuryMode = getIntent().getExtras().getBoolean("injuryMode");

        ud = (UserData) getApplication();

        // Injured starters are logged once, when the screen opens, using the current game date.
        for (Player p : ud.getChosenCountry().getNationalTeam().getStartingLineup()) {
            if (p.isInjured()) {
                Message message = MessageHelper.buildInjuryMessage(ud.getTime().getDateString(), false, p.getName(), p.getInjury());
                ud.getMessages().add(message);
            }
        }
        // Reference lineup for canSwap: any starter not contained in it counts as a substitution
        // already made.
        lineupBefore = ud.getChosenCountry().getNationalTeam().getStartingLineup();

        showSquad();

        initButton();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.getCustomConfig(newBase));
    }

    void initButton() {
        ImageView exit = (ImageView) findViewById(R.id.exit_icon);
        exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        replace = (Button) findViewById(R.id.replace_button);
        replace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is enabled only after canSwap passes, but the check is repeated here
                // because the picks may have changed since.
                if (canSwap(chosenPlayer1, chosenPlayer2)) {
                    // List positions are used directly as indexes into getStartingLineup() and
                    // getBench().
                    Player p1 = ud.getChosenCountry().getNationalTeam().getStartingLineup().get(chosenPlayer1);
                    Player p2 = ud.getChosenCountry().getNationalTeam().getBench().get(chosenPlayer2);

                    // Only the selection numbers are exchanged; showSquad then sorts each player
                    // into the first-team or reserve list by this number.
                    byte temp = p1.getSelection();
                    p1.setSelection(p2.getSelection());
                    p2.setSelection(temp);
                    // Both picks are cleared so canSwap fails until the user picks a new pair;
                    // showSquad recreates the adapters, so the old highlights disappear too.
                    chosenPlayer1 = -1;
                    chosenPlayer2 = -1;

                    showSquad();
                    replace.setEnabled(false);
                }
            }
        });

        replace.setEnabled(false);
    }

    /**
     * Allows a swap when both picks are set, the chosen starter is not unavailable, and the
     * substitution count stays within subLimit. The count is the number of other starters missing
     * from lineupBefore, plus one if the incoming bench player is also missing from it. Example
     * with subLimit 3: two earlier substitutes still on the pitch plus a new bench player gives 3,
     * which is allowed; a fourth would give 4 and be refused. Taking one of those substitutes off
     * again leaves them out of the count.
     */
    boolean canSwap(int selected1, int selected2) {
        if (selected1 == -1 || selected2 == -1) {
            return false;
        } else {
            if (ud.getChosenCountry().getNationalTeam().getStartingLineup().get(selected1).isUnavailable()) {
                return false;
            }

            int subNumber = 0;

            for (Player p : ud.getChosenCountry().getNationalTeam().getStartingLineup()) {
                if (p != ud.getChosenCountry().getNationalTeam().getStartingLineup().get(selected1)) {
                    if (!lineupBefore.contains(p)) {
                        subNumber++;
                    }
                }
            }

            // A bench player who was in lineupBefore is a starter who was taken off earlier, so
            // bringing them back does not add to the count.
            if (!lineupBefore.contains(ud.getChosenCountry().getNationalTeam().getBench().get(selected2))) {
                subNumber++;
            }

            if (subNumber > subLimit) {
                return false;
            } else {
                return true;
            }
        }

    }

    /**
     * Rebuilds both row lists and their adapters from the players' selections, and reattaches
     * every click listener on each call.
     */
    void showSquad() {
        firstList = new ArrayList();
        secondList = new ArrayList();

        SharedPreferences settings = getSharedPreferences("settings", 0); /*0 - for private mode*/
        // Falls back to a modifier of 1 and "EUR" when no currency has been saved.
        float currencyMod = settings.getFloat("currencyModifier", 1f);
        String currencyName = settings.getString("currencyName", "EUR");

        ArrayList<Player> lineUp = new ArrayList<>();

        lineUp.addAll(ud.getChosenCountry().getNationalTeam().getStartingLineup());
        lineUp.addAll(ud.getChosenCountry().getNationalTeam().getBench());


        // The row's "nr" is the player's position in the combined starters-plus-bench list, not in
        // the list the row ends up in.
        int counter = 0;
        for (Player p : lineUp) {
            Map row = new HashMap();
            String text = p.getName();

            // Non-short-circuit OR; both flags are read and either one marks the row as pausing.
            if (p.isUnavailable() | p.isInjured()) {
                row.put("pausing", "true");
            } else {
                row.put("pausing", "false");
            }

            row.put("nr", counter);
            row.put("position", p.getFirstPosition().name());
            row.put("name", p.getName());
            row.put("skill", p.getSkill());
            // Every player passed here must be a CompletePlayer, otherwise this cast throws.
            row.put("clubStatus", ((CompletePlayer) p).getClubStatus());
            row.put("value", MoneyHelper.shortFormat(p.getValue(currencyMod), currencyName));
            row.put("shape", Uri.parse("android.resource://pl.telderix.truefootballnm/" + p.getDrawableForShape(p.getShape(), getResources(), getPackageName())));
            row.put("condition", p.getCondition());
            row.put("capsGoals", p.getCaps() + "/" + p.getGoals());
            row.put("age", p.getAge());
            row.put("morale", p.getMorale());
            row.put("otherPositions", p.getSecondPosition() != null ? p.getSecondPosition() + "" : "-");

            // Selections 0 to 10 index the formation's position slots, so the skill shown is the
            // player's skill for that slot.
            if (p.getSelection() > -1 && p.getSelection() < 11) {
                row.put("skill", p.getSkill(ud.getChosenCountry().getNationalTeam().getTactics().getFormation().getPositions()[p.getSelection()]));
            }

            // Rows with selection 0–10 go to the first team and show the formation slot as their
            // position; 11 and above go to the reserve; negative selections appear in neither
            // list.
            if (p.getSelection() > -1 && p.getSelection() < 11) {
                row.put("skill", p.getSkill(ud.getChosenCountry().getNationalTeam().getTactics().getFormation().getPositions()[p.getSelection()]));
                row.put("position", ud.getChosenCountry().getNationalTeam().getTactics().getFormation().getPositions()[p.getSelection()].name());
                firstList.add(row);
            } else if (p.getSelection() >= 11) {
                secondList.add(row);
            }
            counter++;
        }

        firstTeam = (ListView) findViewById(R.id.firstSquad);
        subAdapter1 = new SubstitutionAdapter(this, 0, firstList);
        firstTeam.setAdapter(subAdapter1);

        reserve = (ListView) findViewById(R.id.reserve);
        subAdapter2 = new SubstitutionAdapter(this, 0, secondList);
        reserve.setAdapter(subAdapter2);


        firstTeam.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each tap replaces the previous pick and re-evaluates the replace button.
                chosenPlayer1 = position;
                subAdapter1.setSelectedPosition(position);

                if (canSwap(chosenPlayer1, chosenPlayer2)) {
                    replace.setEnabled(true);
                } else {
                    replace.setEnabled(false);
                }

            }
        });

        reserve.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                chosenPlayer2 = position;
                subAdapter2.setSelectedPosition(position);

                if (canSwap(chosenPlayer1, chosenPlayer2)) {
                    replace.setEnabled(true);
                } else {
                    replace.setEnabled(false);
                }

            }
        });


        final CustomFontTextView parameter = (CustomFontTextView) findViewById(R.id.parameter);

        // Eight labels; the index comes from the adapter's showNextParameter, so the adapter's
        // cycle must stay within these eight.
        final int parameters[] = {R.string.skill, R.string.shape, R.string.otherPositions, R.string.statusInClub, R.string.value, R.string.age, R.string.capsGoals, R.string.morale};
        parameter.setText(parameters[showedParameter]);
        parameter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both adapters are advanced so the two lists always show the same column; only
                // the first adapter's result drives the label.
                showedParameter = subAdapter1.showNextParameter();
                subAdapter2.showNextParameter();
                parameter.setText(parameters[showedParameter]);
                subAdapter1.notifyDataSetChanged();
                subAdapter2.notifyDataSetChanged();

            }
        });
    }

    /**
     * Each injured starter opens its own alert dialog, so two injured starters produce two stacked
     * dialogs, and the activity stays open. Only the back key runs this check; the exit icon calls
     * finish() directly.
     */
    @Override
    public void onBackPressed() {
        boolean exit = true;
        for (Player p : ud.getChosenCountry().getNationalTeam().getStartingLineup()) {
            if (p.isInjured()) {
                exit = false;
                final Dialog dialog = new Dialog(SubsActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_alert);
                CustomFontTextView message = (CustomFontTextView) dialog.findViewById(R.id.content);
                message.setText(R.string.playerIsInjured);

                Button okButton = (Button) dialog.findViewById(R.id.ok);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        }
        if (exit)
            super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // nextInt(3) returns 0, 1 or 2, so one of the three cases always applies.
        if (StartActivity.backgrounds) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
            Random r = new Random();
            int number = r.nextInt(3);
            switch (number) {
                case 0: {
                    layout.setBackgroundResource(R.drawable.bg);
                    break;
                }
                case 1: {
                    layout.setBackgroundResource(R.drawable.bg2);
                    break;
                }
                case 2: {
                    layout.setBackgroundResource(R.drawable.bg3);
                    break;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Detaches the background drawable's callback from the layout before pausing, so the
        // drawable no longer points back at the view.
        LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
        if (layout.getBackground() != null) {
            layout.getBackground().setCallback(null);
        }
        super.onPause();
    }

}
