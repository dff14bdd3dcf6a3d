/*
 * Shows the chosen country's players as a list for national-team selection, with an optional
 * position filter and a switchable column for one player attribute. Every load runs through
 * SelectionsProgressTask. Its background step fills the players list and a parallel list of row
 * maps. Its UI step binds those rows to a SelectionsAdapter and reveals the hidden player panel.
 * Each row map carries an "nr" key indexing players, which showPlayerInfo uses to open a
 * PlayerInfoDialog, while refreshList removes the row last opened from the displayed list.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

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
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.helpers.MoneyHelper;
import pl.telderix.truefootballnm.objects.CompletePlayer;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class SelectionsActivity extends Activity {
    /**
     * Application object cast to UserData; supplies the chosen country, its players and upcoming
     * matches.
     */
    UserData ud;
    /**
     * Raw list of row maps, one per shown player, rebuilt on each load and handed to the adapter;
     * refreshList removes entries from it.
     */
    List selectionsList;
    /**
     * Players in the order their rows were built; a row's "nr" value is its index here.
     */
    List<Player> players;
    /**
     * Row position of the player last opened in showPlayerInfo; refreshList removes this row.
     */
    int selectedIndex;
    /**
     * Index into the seven labels set in onPostExecute; it survives reloads so the same column
     * stays shown, and the value 0 also makes the load sort by skill.
     */
    int showedParameter=0;
    /**
     * Last position confirmed with OK; the task gets its own copy of the filter, so a reload with
     * null shows all players whatever this field holds.
     */
    Position position=null;
    SelectionsAdapter selectionsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_selections);
        ud = (UserData)getApplication();
        initViews();
        // A null position loads every player of the chosen country.
        showAllPlayers(null);
    }

    protected void attachBaseContext(Context base) {
        // The activity's resources come from the context LocaleHelper returns instead of the raw
        // base context.
        super.attachBaseContext(LocaleHelper.getCustomConfig(base));
    }

    @Override
    public void finish() {
        // Every exit, including the exit icon, reports RESULT_OK with an empty intent to the
        // caller.
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        super.finish();
    }

    void showAllPlayers(Position position) {
        // A new task is built for each load because an AsyncTask instance can execute only once.
        SelectionsProgressTask selectionsProgressTask = new SelectionsProgressTask(this,position);
        selectionsProgressTask.execute();
    }

    public void showPlayerInfo(int pos, int nr) {
        // pos is the row in selectionsList and nr the player's index in players; they differ once
        // refreshList has removed rows, so both are needed.
        selectedIndex=pos;
        PlayerInfoDialog pid = new PlayerInfoDialog(this,players.get(nr),ud.isSelectionsMade());
        pid.show();
    }

    void initViews() {
        ImageView out=(ImageView)findViewById(R.id.exit_icon);
        out.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout playersLL=(LinearLayout)findViewById(R.id.playersLL);
        // Hidden until a load finishes in onPostExecute.
        playersLL.setVisibility(View.GONE);

        final Spinner positionSpinner = (Spinner) findViewById(R.id.playerPosition);
        // This order is the spinner order and the index the OK button reads back.
        final List<Position> positions = new ArrayList<Position>();
        positions.add(Position.GK);
        positions.add(Position.SW);
        positions.add(Position.LB);
        positions.add(Position.CB);
        positions.add(Position.RB);
        positions.add(Position.LWB);
        positions.add(Position.RWB);
        positions.add(Position.LM);
        positions.add(Position.DM);
        positions.add(Position.CM);
        positions.add(Position.AM);
        positions.add(Position.RM);
        positions.add(Position.LW);
        positions.add(Position.RW);
        positions.add(Position.CF);
        ArrayAdapter<Position> positionSpinnerArrayAdapter = new ArrayAdapter<Position>(this,R.layout.spinner_item, positions);
        positionSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        positionSpinner.setAdapter(positionSpinnerArrayAdapter);
        positionSpinner.setSelection(0,true);
        // The spinner is disabled so the arrow buttons are the only way to change the position.
        positionSpinner.setEnabled(false);

        Button left=(Button)findViewById(R.id.arrowLeft);
        Button right=(Button)findViewById(R.id.arrowRight);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps around: stepping left from GK at index 0 goes to CF, the last of the 15
                // entries.
                if(positionSpinner.getSelectedItemPosition()-1>=0) {
                    positionSpinner.setSelection(positionSpinner.getSelectedItemPosition()-1,true);
                }
                else {
                    positionSpinner.setSelection(positionSpinner.getCount()-1,true);
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps around: stepping right from CF returns to GK at index 0.
                if(positionSpinner.getSelectedItemPosition()+1<positionSpinner.getCount()) {
                    positionSpinner.setSelection(positionSpinner.getSelectedItemPosition()+1,true);
                }
                else {
                    positionSpinner.setSelection(0,true);
                }
            }
        });

        Button ok=(Button)findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ArrayAdapter's item id equals the item's position, so this id indexes positions
                // directly.
                position=positions.get((int) positionSpinner.getSelectedItemId());
                showAllPlayers(position);
            }
        });

        Button u21=(Button)findViewById(R.id.u21);
        u21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent u21=new Intent(SelectionsActivity.this,U21Activity.class);
                // Request code 1 is the one onActivityResult checks before reloading.
                startActivityForResult(u21,1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code triggers the reload, and the reload drops the position filter.
        if(requestCode==1) {
            showAllPlayers(null);
        }
    }

    public void refreshList() {
        // Only the display row is removed; players and the nr values of the other rows are
        // untouched, so later dialogs still find the right player.
        selectionsList.remove(selectedIndex);
        selectionsAdapter.notifyDataSetChanged();
        CustomFontTextView knownPlayers=(CustomFontTextView)findViewById(R.id.knownPlayers);
        String pattern=getResources().getString(R.string.knownPlayers);
        // Same count label as in onPostExecute, now with the reduced row count.
        knownPlayers.setText(String.format(pattern,selectionsList.size()));
    }

    //backgrounds
    @Override
    protected void onResume() {
        super.onResume();
        if(StartActivity.backgrounds) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.mainLayout);
            Random rand = new Random();
            // nextInt(3) returns 0, 1 or 2, one per background drawable, so every case below is
            // reachable.
            int bg = rand.nextInt(3);
            switch (bg) {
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
        LinearLayout ll=(LinearLayout)findViewById(R.id.mainLayout);
        if(ll.getBackground()!=null) {
            // Clearing the callback unlinks the background drawable from the layout while paused;
            // onResume sets a fresh background when backgrounds are enabled.
            ll.getBackground().setCallback(null);
        }
        super.onPause();
    }

    /**
     * Non-static inner class: it writes the activity's selectionsList, players and
     * selectionsAdapter fields directly and uses activity as the context for the dialog and the
     * adapter.
     */
    public class SelectionsProgressTask extends AsyncTask<String,Void,Boolean> {
        SelectionsActivity activity;
        Position position;
        Dialog dialog;

        public SelectionsProgressTask(SelectionsActivity activity, Position position) {
            this.activity=activity;
            this.position=position;
            dialog=new Dialog(activity);
        }

        @Override
        protected void onPreExecute() {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_loading);
            // Not cancelable, so the screen cannot be used until the load ends.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.show();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The result flag is not checked; this also runs after doInBackground returned false,
            // showing whatever rows were added before the failure.
            ListView lv=(ListView)findViewById(R.id.selectionsLV);
            selectionsAdapter=new SelectionsAdapter(activity,0,selectionsList,showedParameter);
            lv.setAdapter(selectionsAdapter);
            CustomFontTextView knownPlayers=(CustomFontTextView)findViewById(R.id.knownPlayers);
            String pattern=getResources().getString(R.string.knownPlayers);
            knownPlayers.setText(String.format(pattern,selectionsList.size()));
            final CustomFontTextView parameter=(CustomFontTextView)findViewById(R.id.parameter);
            // Seven labels in the adapter's column order; the index from showNextParameter has to
            // stay within 0 to 6.
            final int[] parameters={R.string.skill,R.string.shape,R.string.otherPositions,R.string.statusInClub,
                    R.string.value,R.string.condition,R.string.morale};
            parameter.setText(parameters[showedParameter]);
            parameter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter advances its own column and returns the new index; storing it in
                    // showedParameter keeps that column for the next load.
                    showedParameter=selectionsAdapter.showNextParameter();
                    parameter.setText(parameters[showedParameter]);
                    selectionsAdapter.notifyDataSetChanged();
                }
            });
            LinearLayout playersLL=(LinearLayout)findViewById(R.id.playersLL);
            playersLL.setVisibility(View.VISIBLE);
            try {
                // Exceptions from dismissing are ignored.
                dialog.dismiss();
                dialog=null;
            } catch(Exception ex) {}
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The list is replaced first, so a failed load leaves an empty or partial list
                // rather than the previous one.
                selectionsList=new ArrayList();
                SharedPreferences settings=getSharedPreferences("settings", 0);
                // Defaults of 1 and "EUR" apply when no currency is stored in the settings.
                float currencyModifier=settings.getFloat("currencyModifier",1);
                String currencyName=settings.getString("currencyName","EUR");
                // Asks for one upcoming match of the national team; its competition decides which
                // suspensions count.
                List<Match> nextMatches=ud.getNextMatches(ud.getChosenCountry().getNationalTeam(),1);
                Match nextMatch;
                if(!nextMatches.isEmpty()) {
                    nextMatch=nextMatches.get(0);
                }
                else {
                    nextMatch=null;
                }
                CompetitionType competitionType;
                if(nextMatch!=null && nextMatch.getCompetition()!=null) {
                    competitionType=nextMatch.getCompetition().getType();
                }
                else {
                    // With no match or no competition, null is passed to isSuspended for every
                    // player.
                    competitionType=null;
                }
                // Sorting happens only when the skill column is shown, and it reorders the
                // country's own player list in place, so the order persists for later loads.
                if(showedParameter==0) {
                    Collections.sort(ud.getChosenCountry().getPlayers(), new Comparator() {
                        @Override
                        public int compare(Object p1, Object p2) {
                            Player player1 = (Player) p1;
                            Player player2 = (Player) p2;
                            // Descending order: skills 80 and 75 return -1, placing the 80 first;
                            // Collections.sort is stable, so equal skills keep their previous
                            // order.
                            if (player1.getSkill() > player2.getSkill())
                                return -1;
                            else if (player1.getSkill() < player2.getSkill())
                                return 1;
                            else
                                return 0;
                        }
                    });
                }
                int index=0;
                players=new ArrayList<Player>();
                for(Player player:ud.getChosenCountry().getPlayers()) {
                    // A null position admits everyone; otherwise a player matches on either the
                    // first or the second position.
                    if(position==null || (player.getFirstPosition()==position || player.getSecondPosition()==position)) {
                        players.add(player);
                        Map<String, Object> map = new HashMap();
                        // index counts only added players, so nr equals this player's index in
                        // players.
                        map.put("nr", index);
                        if (player.isSuspended(competitionType) || player.isInjured()) {
                            // "pausing" is a string flag, "true" when the player is injured or
                            // suspended for the next match's competition.
                            map.put("pausing", "true");
                        } else {
                            map.put("pausing", "false");
                        }
                        map.put("position",player.getFirstPosition().name());
                        map.put("name", player.getName());
                        map.put("skill", player.getSkill());
                        // The cast expects every player to be a CompletePlayer; any other type
                        // throws and the catch below ends the load.
                        map.put("clubStatus",((CompletePlayer)player).getClubStatus());
                        map.put("value", MoneyHelper.shortFormat(player.getValue(currencyModifier), currencyName));
                        // The shape icon is passed as a resource URI built from the drawable id
                        // that getDrawableForShape returns.
                        map.put("shape", Uri.parse("android.resource://pl.telderix.truefootballnm/" + player.getDrawableForShape(player.getShape(), getResources(), getPackageName())));
                        map.put("condition",player.getCondition());
                        map.put("capsGoals",player.getCaps()+"/"+player.getGoals());
                        map.put("age",player.getAge());
                        map.put("morale",player.getMorale());
                        map.put("edited",""+player.isEdited());
                        map.put("team",((CompletePlayer)player).getClub()==null ? "-" : ((CompletePlayer)player).getClub().getName());
                        // The flag drawable is found by the country code lowercased with an
                        // English locale, so the name does not change under locales with other
                        // case rules; every row gets the same flag.
                        map.put("nation", Uri.parse("android.resource://pl.telderix.truefootballnm/" + getResources().getIdentifier(ud.getChosenCountry().getCode().toLowerCase(new Locale("en")), "drawable", getPackageName())));
                        // "-" when the player has no second position.
                        map.put("otherPositions",player.getSecondPosition()!=null ? player.getSecondPosition()+"" : "-");
                        index++;
                        selectionsList.add(map);
                    }
                }
                return true;
            }
            catch(Exception ex) {
                // Any failure is logged and reported as false.
                Log.e("tag","error",ex);
                return false;
            }
        }
    }
}
