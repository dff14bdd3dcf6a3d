/*
 * Lets the user pick a national team's matchday squad: tapping a player row toggles them into the
 * first free starting slot, then the first free bench slot, or back out. Each player's selection
 * byte holds the choice: -1 for none, 0–10 for an index into the formation's positions, and 11–17
 * for a bench slot. showPositions rebuilds the positionsChosen and subsChosen flags from those
 * bytes and colours the slot strip; select and updatePositionsAfterRemoving change the bytes and
 * flags and then redraw. showSquad turns the player list, in its current sorted order, into maps
 * for SquadAdapter, so a row's number is the player's index in that list. In match mode a continue
 * button opens MatchActivity, but only once the squad is complete and has no injured or suspended
 * picks.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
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
import pl.telderix.truefootballnm.adapters.SquadAdapter;
import pl.telderix.truefootballnm.dialogs.PlayerInfoDialog;
import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.SortType;
import pl.telderix.truefootballnm.helpers.ColorHelper;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.helpers.MoneyHelper;
import pl.telderix.truefootballnm.interfaces.ShowPlayerContext;
import pl.telderix.truefootballnm.objects.CompletePlayer;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class SquadActivity extends Activity implements ShowPlayerContext {

    /**
     * Application object cast to UserData; it must be set in onCreate before initViews, which
     * reads the chosen country from it.
     */
    UserData ud;

    /**
     * Sort applied by the next press of the sort button; the handler sorts with it and then flips
     * it, so presses alternate between the two orders.
     */
    SortType sortType = SortType.BY_POSITION;

    SquadAdapter squadAdapter;

    /**
     * Number of bench slots. It matches the default size of subsChosen and the selection range
     * 11–17 that showPositions reads.
     */
    int subsNumber = 7;

    /**
     * One flag per starting slot, indexed like the formation's positions array. showPositions
     * rebuilds it from the players, and select updates it between redraws.
     */
    boolean [] positionsChosen = new boolean[11];
    boolean [] subsChosen = new boolean [7];

    String homeCountryCode;
    String awayCountryCode;
    /**
     * True when the intent asks for the pre-match layout, with flags, the fixture title and the
     * continue button instead of the search button.
     */
    boolean matchToday;

    Button continueButton;

    /**
     * Index into the parameters array in initViews. It is passed to each new SquadAdapter so a
     * rebuilt list keeps the column the user last chose.
     */
    int showedParameter = 0;

    /** CALLED WHEN THE ACTIVITY FIRST STARTS */
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        requestWindowFeature( Window.FEATURE_NO_TITLE );

        setContentView( R.layout.activity_squad );

        // The intent must carry extras with this flag; the team codes below are read only in match
        // mode, where initViews relies on them.
        matchToday = getIntent().getExtras().getBoolean("matchToday");

        if ( !matchToday ) setContentView( R.layout.activity_squad );
        else
        {
            setContentView( R.layout.activity_squad_for_match );

            homeCountryCode = getIntent().getExtras().getString("homeCountryCode");
            awayCountryCode = getIntent().getExtras().getString("awayCountryCode");
        }

        // Must come before initViews, sort and showPositions, which all read the national team
        // through ud.
        ud = (UserData)this.getApplication();

        initViews();

        // sort also builds the adapter through showSquad and calls showPositions. The slot strip
        // is still empty at that point, so its loops run zero times; addPositionTVs then creates
        // the views and the next call labels them.
        sort(sortType);

        addPositionTVs();

        showPositions();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper.getCustomConfig before it is attached, so
        // resources and strings in this activity resolve through that configuration.
        super.attachBaseContext( LocaleHelper.getCustomConfig(newBase) );
    }

    void initViews()
    {
        ( (ImageView)findViewById(R.id.exit_icon) ).setOnClickListener(
                new View.OnClickListener()
                {
                    @Override public void onClick(View v)
                    {
                        // Goes through the overridden finish, so the caller receives RESULT_OK.
                        finish();
                    }
                }
        );

        ( (ImageView)findViewById(R.id.nation) ).setImageResource(
                getResources().getIdentifier( "pl.telderix.truefootballnm:drawable/" +
                        ud.getChosenCountry().getCode().toLowerCase(new Locale("en")), null, null ) );

        if ( !matchToday )
        {
            final Button button = (Button)findViewById(R.id.searchPlayers);

            // The search button is offered only until selections are made; SelectionsActivity
            // returns with request code 1, and onActivityResult rebuilds the list for that code.
            if (ud.isSelectionsMade())
            {
                button.setVisibility(View.GONE);
            }
            else
            {
                button.setVisibility(View.VISIBLE);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(SquadActivity.this, SelectionsActivity.class);
                        startActivityForResult(i, 1);
                    }
                });
            }
        }
        else
        {
            continueButton = (Button)findViewById(R.id.continueButton);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Completeness is already enforced by the button's enabled state in
                    // updateButton; this adds the check that no picked player is injured or
                    // suspended.
                    if ( isSquadCorrect() )
                    {
                        Intent i = new Intent(SquadActivity.this, MatchActivity.class);
                        startActivityForResult(i, 1);
                        // The current activity finishes right after MatchActivity starts, so
                        // returning from the match does not land back on this screen.
                        finish();
                    }
                    else
                    {
                        final Dialog dialog1 = new Dialog( SquadActivity.this );
                        dialog1.requestWindowFeature( Window.FEATURE_NO_TITLE);
                        dialog1.setContentView( R.layout.dialog_alert );

                        ( (CustomFontTextView)dialog1.findViewById(R.id.content) ).setText( R.string.invalidSquad );

                        Button ok = (Button)dialog1.findViewById(R.id.ok);
                        ok.setOnClickListener( new View.OnClickListener() {
                                                 @Override public void onClick(View v)
                                                 {
                                                     dialog1.cancel();
                                                 }
                                             }
                        );

                        dialog1.show();
                    }
                }
            });

            ImageView homeFlag = (ImageView)findViewById(R.id.homeFlag);
            ImageView awayFlag = (ImageView)findViewById(R.id.awayFlag);

            // Flags are drawables named by the lower-case code, and the fixture title below uses
            // string resources named by the upper-case code.
            homeFlag.setImageResource( getResources().getIdentifier( homeCountryCode.toLowerCase(new Locale("en")), "drawable", getPackageName() ) );
            awayFlag.setImageResource( getResources().getIdentifier( awayCountryCode.toLowerCase(new Locale("en")), "drawable", getPackageName() ) );

            ( (CustomFontTextView)findViewById(R.id.todaysMatch) ).setText(
                getString( getResources().getIdentifier(homeCountryCode.toUpperCase(new Locale("en")), "string", getPackageName()) ) +
                " - " +
                getString( getResources().getIdentifier(awayCountryCode.toUpperCase(new Locale("en")), "string", getPackageName()) ) );
        }

        final CustomFontTextView parameter = (CustomFontTextView)findViewById(R.id.parameter);

        // Labels for the adapter's extra column, in the order the index from showNextParameter
        // walks through them.
        final int [] parameters = {
                R.string.skill,
                R.string.shape,
                R.string.otherPositions,
                R.string.statusInClub,
                R.string.value,
                R.string.condition,
                R.string.morale
        };

        parameter.setText( parameters[showedParameter] );

        parameter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter advances its own column and returns the new index; it is kept here
                // so that showSquad can pass it to the next adapter it creates.
                showedParameter = squadAdapter.showNextParameter();
                parameter.setText( parameters[showedParameter] );
                squadAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Recomputes both flag arrays from scratch, so they always match the players' selection bytes
     * after a clear or a re-sort. Selections of 18 or more are ignored here.
     */
    private void showPositions()
    {
        //ok, czy ktoras pozycja jest zajeta
        positionsChosen = new boolean[11];
        subsChosen = new boolean[subsNumber];

        for (Player p : ud.getChosenCountry().getNationalTeam().getPlayers() )
        {
            if (p.getSelection() >= 0)
            {
                if (p.getSelection() < 11) positionsChosen[p.getSelection()] = true;
                if (p.getSelection() >= 11 && p.getSelection() < 18) subsChosen[p.getSelection()-11] = true;
            }
        }

        LinearLayout llPositions = (LinearLayout)findViewById(R.id.positionsLL);

        CustomFontTextView tempPosition;

        for (int i=0; i<llPositions.getChildCount(); i++)
        {
            tempPosition = (CustomFontTextView)llPositions.getChildAt(i);
            // Slot i is labelled with formation position i, so the formation must have at least as
            // many positions as there are slot views (11).
            tempPosition.setText( ud.getChosenCountry().getNationalTeam().getTactics().getFormation().getPositions()[i].name() );

            if ( !positionsChosen[i] )
            {
                // An empty slot shows grey text on a fully transparent background; a filled slot
                // uses the position's colour on green with alpha 150.
                tempPosition.setTextColor( Color.rgb( 145, 145, 145 ) );
                tempPosition.setBackgroundColor( Color.argb( 0, 7, 65, 7 ) );
            }
            else
            {
                tempPosition.setTextColor( ColorHelper.getPositionColor(ud.getChosenCountry().getNationalTeam().getTactics().getFormation().getPositions()[i]) );
                tempPosition.setBackgroundColor( Color.argb( 150, 7, 65, 7 ) );
            }
        }

        LinearLayout llSubs = (LinearLayout)findViewById(R.id.subsLL);

        for (int i=0; i<llSubs.getChildCount(); i++)
        {
            tempPosition = (CustomFontTextView)llSubs.getChildAt(i);
            tempPosition.setText("SUB");

            if ( !subsChosen[i] )
            {
                tempPosition.setTextColor( Color.rgb( 145, 145, 145 ) );
                tempPosition.setBackgroundColor( Color.argb( 0, 7, 65, 7 ) );
            }
            else
            {
                tempPosition.setTextColor( ColorHelper.getPositionColor("SUB") );
                tempPosition.setBackgroundColor( Color.argb( 150, 7, 65, 7 ) );
            }
        }

        // Only match mode has a continue button; redrawing the slots after every change keeps its
        // enabled state in step with the squad.
        if ( matchToday ) updateButton();
    }

    /**
     * Creates 11 starting-slot views and subsNumber bench-slot views. Weight 1 shares each row's
     * width equally; large screens use text size 18, extra-large screens 24, and other sizes keep
     * the default.
     */
    private void addPositionTVs()
    {
        LinearLayout llPositions = (LinearLayout)findViewById(R.id.positionsLL);

        CustomFontTextView tempPosition;

        for (int i=0; i<11; i++)
        {
            tempPosition = new CustomFontTextView(this);
            tempPosition.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            tempPosition.setGravity( Gravity.CENTER );

            //large
            if ( ( getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK ) == Configuration.SCREENLAYOUT_SIZE_LARGE)
            {
                tempPosition.setTextSize( 18 );
            }
            //xlarge
            else if ( ( getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK ) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
            {
                tempPosition.setTextSize( 24 );
            }

            llPositions.addView(tempPosition);
        }

        LinearLayout llSubs = (LinearLayout)findViewById(R.id.subsLL);

        for (int i=0; i<subsNumber; i++)
        {
            tempPosition = new CustomFontTextView(this);
            tempPosition.setLayoutParams( new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            tempPosition.setGravity(Gravity.CENTER);

            //large
            if ( ( getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK ) == Configuration.SCREENLAYOUT_SIZE_LARGE)
            {
                tempPosition.setTextSize( 18 );
            }
            //xlarge
            else if ( ( getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK ) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
            {
                tempPosition.setTextSize( 24 );
            }

            llSubs.addView(tempPosition);
        }
    }

    /**
     * Sorts the national team's player list in place, which changes the row indices that select
     * and showPlayerInfo use. That is why the list and the slots are rebuilt afterwards.
     */
    void sort(final SortType type)
    {
        Collections.sort(ud.getChosenCountry().getNationalTeam().getPlayers(), new Comparator(){
            @Override
            public int compare(Object o1, Object o2) {
                Player p1 = (Player)o1;
                Player p2 = (Player)o2;

                // Selected players come in selection order (starting slots 0–10, then bench
                // 11–17), and unselected ones (-1) go last. Two unselected players reach the final
                // return 0 and compare equal.
                if ( type == SortType.BY_SELECTION )
                {
                    if ( p1.getSelection() > p2.getSelection() && p1.getSelection() != -1 && p2.getSelection() != -1 ) return  1;
                    if ( p1.getSelection() < p2.getSelection() && p1.getSelection() != -1 && p2.getSelection() != -1 ) return -1;
                    if ( p1.getSelection() == p2.getSelection() && p1.getSelection() != -1 && p2.getSelection() != -1 ) return  0;
                    if ( p1.getSelection() == -1 && p2.getSelection() != -1 ) return 1;
                    if ( p2.getSelection() == -1 && p1.getSelection() != -1 ) return -1;
                }
                else if ( type == SortType.BY_POSITION )
                {
                    // Orders by the declaration order of the first position's enum; equal
                    // positions fall through to 0.
                    if ( p1.getFirstPosition().ordinal() > p2.getFirstPosition().ordinal() ) return 1;
                    if ( p1.getFirstPosition().ordinal() < p2.getFirstPosition().ordinal() ) return -1;
                }

                return 0;
            }
        });

        showSquad();
        showPositions();
    }

    public void showSquad()
    {
        List<Map<String,Object>> data = new ArrayList<Map<String, Object>>();

        Map<String, Object> m;

        // Row number equal to the player's index in the list, since it increases once per player
        // in iteration order.
        int nr = 0;

        SharedPreferences settings = getSharedPreferences("settings", Context.MODE_PRIVATE);

        // Money is shown scaled by the stored currency modifier; the defaults are 1 and "EUR" when
        // the settings don't have them.
        float currencyModifier = settings.getFloat("currencyModifier", 1f);
        String currencyName = settings.getString("currencyName", "EUR");

        Match match;
        List<Match> matches = ud.getNextMatches(ud.getChosenCountry().getNationalTeam(), 1);

        match = matches.isEmpty() ? null : matches.get(0);
        // Null when there is no next match or the match has no competition; this type is passed to
        // isSuspended.
        CompetitionType competitionType = match == null ? null : match.getCompetition() == null ? null : match.getCompetition().getType();

        for (Player p : ud.getChosenCountry().getNationalTeam().getPlayers() )
        {
            m = new HashMap<String, Object>();

            String name = p.getName();

            // Stored as the string "true" or "false", like the "edited" entry below.
            if ( p.isSuspended(competitionType) || p.isInjured() ) m.put("pausing", "true");
            else m.put("pausing", "false");

            m.put("nr", nr);
            m.put("nation", Uri.parse( "android.resource://pl.telderix.truefootballnm/" +
                    getResources().getIdentifier(ud.getChosenCountry().getCode().toLowerCase(new Locale("en")), "drawable", getPackageName())));

            m.put("position",p.getFirstPosition().name());
            m.put("name",p.getName());

            // Each player in the national team must be a CompletePlayer; any other Player subclass
            // throws ClassCastException on this cast.
            CompletePlayer p1 = (CompletePlayer)p;

            m.put( "team", p1.getClub() == null ? "-" : p1.getClub().getName() );

            m.put( "skill", p.getSkill() );

            m.put( "clubStatus", ((CompletePlayer) p).getClubStatus() );

            m.put( "value", MoneyHelper.shortFormat( p.getValue(currencyModifier), currencyName) );

            //shape
            m.put("shape", Uri.parse( "android.resource://pl.telderix.truefootballnm/" +
                    p.getDrawableForShape(p.getShape(), this.getResources(), this.getPackageName())) );

            //condition
            m.put("condition", p.getCondition() );

            m.put("capsGoals", p.getCaps() + "/" + p.getGoals() );

            m.put("age", p.getAge() );
            m.put("morale", p.getMorale() );

            m.put("edited",""+p.isEdited());

            m.put("otherPositions", p.getSecondPosition() == null ? "-" : "" + p.getSecondPosition() );

            // A starter's skill is replaced with the skill for the slot's formation position. For
            // example, selection 3 reads positions()[3] both for the label and for the skill;
            // bench players show "SUB" and keep base skill.
            if ( p.getSelection() > -1 && p.getSelection() < 11 )
            {
                m.put( "selection", ud.getChosenCountry().getNationalTeam().getTactics().getFormation().getPositions()[p.getSelection()].name() );
                m.put( "skill", p.getSkill(ud.getChosenCountry().getNationalTeam().getTactics().getFormation().getPositions()[p.getSelection()]) );
            }
            else if ( p.getSelection() >= 11 )
            {
                m.put( "selection", "SUB" );
            }
            else m.put( "selection", "" );

            nr++;

            data.add(m);
        }

        ListView lv = (ListView) findViewById(R.id.squadLV);

        // A new adapter is built each time, so button listeners are re-attached in initButtons
        // after every rebuild.
        squadAdapter = new SquadAdapter( SquadActivity.this, 0, data, showedParameter, this );

        lv.setAdapter( squadAdapter );

        initButtons();
    }

    void initButtons()
    {
        //----- CLEAR ----

        Button clear = (Button)findViewById(R.id.clear);
        Button sort = (Button)findViewById(R.id.sort);

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing only resets the selection bytes; showPositions afterwards recomputes
                // the flag arrays from them.
                for (Player p : ud.getChosenCountry().getNationalTeam().getPlayers())
                {
                    p.setSelection((byte) -1);
                }

                showSquad();

                showPositions();
            }
        });

        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort(sortType);

                if ( sortType == SortType.BY_SELECTION ) sortType = SortType.BY_POSITION;
                else if ( sortType == SortType.BY_POSITION ) sortType = SortType.BY_SELECTION;
            }
        });
    }

    /**
     * Returns the lowest unfilled starting slot, or -1 when all 11 are taken. For example, with
     * slots 0 and 1 filled it returns 2. It reads the flags as last set, not the players.
     */
    private byte getFirstFreePosition()
    {
        for (int i=0; i<11; i++)
        {
            if (!positionsChosen[i])
            {
                return (byte)i;
            }
        }

        return -1;
    }

    /**
     * Same search over the bench; the result is a bench index, and callers add 11 to store it as a
     * selection.
     */
    private byte getFirstFreeSub()
    {
        for (int i=0; i<subsNumber; i++)
        {
            if (!subsChosen[i])
            {
                return (byte)i;
            }
        }

        return -1;
    }

    /**
     * Frees the player's slot flag and clears their selection, then redraws the strip; a player
     * with no selection only triggers the redraw.
     */
    public void updatePositionsAfterRemoving(Player p)
    {
        if ( p.getSelection()>-1 ) //cos zostalo wyciete
        {
            if ( p.getSelection() < 11 ) positionsChosen[p.getSelection()] = false;
            else subsChosen[p.getSelection()-11] = false;

            p.setSelection((byte) -1);
        }

        showPositions();
    }

    /**
     * Toggles the player at list index position. A selected player is removed. An unselected one
     * takes the first free starting slot, or else the first free bench slot, and stays unselected
     * if both are full. The adapter row is updated directly rather than by rebuilding the list.
     */
    public void select(int position)
    {
        Team national = ud.getChosenCountry().getNationalTeam();

        if ( national.getPlayers().get(position).getSelection() > -1 ) //cos zostalo wyciete
        {
            if ( national.getPlayers().get(position).getSelection() < 11 ) positionsChosen[national.getPlayers().get(position).getSelection()] = false;
            else subsChosen[national.getPlayers().get(position).getSelection()-11] = false;

            national.getPlayers().get(position).setSelection((byte) -1);

            // The row is cleared and its skill reset to the base value, cast to int for display.
            squadAdapter.setSelection(position, "", "" + (int)national.getPlayers().get(position).getSkill());
        }
        else //jesli nie to znajdz wolna pozycje
        {
            byte firstFreePositionOrSub = getFirstFreePosition();

            if ( firstFreePositionOrSub > -1 ) //zajmij ja i zaznacz na tabeli
            {
                national.getPlayers().get(position).setSelection(firstFreePositionOrSub);

                squadAdapter.setSelection(
                        position,
                        ud.getChosenCountry().getNationalTeam().getTactics().getFormation().getPositions()[firstFreePositionOrSub].name(),
                        ""+(int)national.getPlayers().get(position).getSkill(ud.getChosenCountry().getNationalTeam().getTactics().getFormation().getPositions()[national.getPlayers().get(position).getSelection()]));

                positionsChosen[firstFreePositionOrSub] = true;
            }
            else //znajdz wolne miejsce na lawce
            {
                firstFreePositionOrSub = getFirstFreeSub();

                if ( firstFreePositionOrSub > -1 ) //zajmij ja i zaznacz na tabeli
                {
                    // Bench index i is stored as selection i+11. For example, index 2 becomes
                    // selection 13, which showPositions maps back to subsChosen[2].
                    national.getPlayers().get(position).setSelection((byte)(firstFreePositionOrSub+11));

                    squadAdapter.setSelection(position, "SUB", "");

                    subsChosen[firstFreePositionOrSub] = true;
                }
            }
        }

        showPositions();
    }

    @Override
    public void showPlayerInfo(int playerID)
    {
        // playerID is treated as an index into the current, possibly re-sorted, player list;
        // isSelectionsMade is passed on to the dialog.
        PlayerInfoDialog teamDialog = new PlayerInfoDialog( SquadActivity.this, ud.getChosenCountry().getNationalTeam().getPlayers().get(playerID), ud.isSelectionsMade() );

        teamDialog.show();
    }

    @Override
    public void finish()
    {
        // Every finish call in this activity reports RESULT_OK with an empty intent to the caller.
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if (requestCode == 1) showSquad();
    }

    public boolean isSquadComplete()
    {
        // Complete means exactly 11 in the starting lineup and at least 4 on the bench; the button
        // is enabled only while this holds.
        if ( ud.getChosenCountry().getNationalTeam().getStartingLineup().size() != 11 ) return false;
        if ( ud.getChosenCountry().getNationalTeam().getBench().size() < 4 ) return false;

        return true;
    }

    public boolean isSquadCorrect()
    {
        Match match;
        List<Match> matches = ud.getNextMatches(ud.getChosenCountry().getNationalTeam(), 1);

        match = matches.isEmpty() ? null : matches.get(0);
        CompetitionType competitionType = match == null ? null : match.getCompetition() == null ? null : match.getCompetition().getType();

        for (Player p : ud.getChosenCountry().getNationalTeam().getPlayers() )
        {
            // Only picked players are checked, starters and bench alike; unselected injured or
            // suspended players do not block the squad.
            if ( p.getSelection() != -1 )
            {
                if ( p.isInjured() ) return false;
                if ( p.isSuspended(competitionType) ) return false;
            }
        }

        return true;
    }

    public void updateButton()
    {
        if ( isSquadComplete() )
        {
            continueButton.setEnabled(true);
        }
        else
        {
            continueButton.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // When StartActivity.backgrounds is set, one of three backgrounds is chosen at random on
        // every resume, so it can change each time the screen returns.
        if (StartActivity.backgrounds)
        {
            LinearLayout layout = (LinearLayout)findViewById( R.id.mainLayout );

            Random r = new Random();
            int number = r.nextInt( 3 );

            switch( number )
            {
                case 0:
                    layout.setBackgroundResource( R.drawable.bg );
                    break;
                case 1:
                    layout.setBackgroundResource( R.drawable.bg2 );
                    break;
                case 2:
                    layout.setBackgroundResource( R.drawable.bg3 );
                    break;
            }
        }
    }

    @Override
    protected void onPause()
    {
        LinearLayout layout = (LinearLayout)this.findViewById( R.id.mainLayout );

        if (layout.getBackground() != null)
        {
            // Detaches the background drawable's callback before pausing, so the drawable no
            // longer keeps a reference back to the layout.
            layout.getBackground().setCallback(null);
        }

        super.onPause();
    }
}
