/*
 * Runs the new-game setup screen. On creation a background task loads the initial game data into
 * igd behind a loading dialog, and only when that task ends are the views shown and wired up, so
 * igd is set before initViews reads it. The zone spinner fills the country spinner, and each
 * country selection sets chosenCountry and redraws its flag and skill stars. Arrow buttons step
 * either spinner with wrap-around. Start runs a second task that fills the application-wide
 * UserData from igd, the chosen country and the edited-or-random choice, then opens the main menu.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.adapters.CountrySpinnerNewGameAdapter;
import pl.telderix.truefootballnm.adapters.DefaultSpinnerAdapter;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.InitialGameData;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.views.CustomFontTextView;

/**
 * This activity has the view for new game setup - you choose a zone and a team
 * and then start a new game with edited or random data.
 */
public class NewGameActivity extends Activity {

    Spinner zoneSpinner, countrySpinner;
    List<String> zones, countries;
    Button arrowLeft1, arrowLeft2, arrowRight1, arrowRight2;
    /**
     * Assigned on the worker thread in InitActivityProgressTask.doInBackground and read on the UI
     * thread only after that task's onPostExecute.
     */
    InitialGameData igd;
    /**
     * Null until the country spinner first reports a selection; read by initCountryInfo and by the
     * new-game task.
     */
    Country chosenCountry;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws when
        // content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_game);
        // The screen's views get no listeners or data until this task reaches onPostExecute.
        new InitActivityProgressTask(NewGameActivity.this).execute();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is replaced with the one from LocaleHelper, so getString and
        // getIdentifier lookups in this activity resolve through it.
        Context context = LocaleHelper.getCustomConfig(newBase);
        super.attachBaseContext(context);
    }


    public void initViews() {
        (findViewById(R.id.exit_icon)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // These views are made visible only here, once the game data has finished loading.
        LinearLayout l = (LinearLayout) findViewById(R.id.header);
        l.setVisibility(View.VISIBLE);

        l = (LinearLayout) findViewById(R.id.newGameLayout);
        l.setVisibility(View.VISIBLE);

        Button start = (Button) findViewById(R.id.start);
        start.setVisibility(View.VISIBLE);

        RadioGroup rg = (RadioGroup) findViewById(R.id.radioGroup);
        rg.setVisibility(View.VISIBLE);


        // Captured so the anonymous listener can pass the activity, since inside it this refers to
        // the listener.
        final NewGameActivity context = this;
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The checked radio button decides whether the new game uses edited or random
                // data.
                boolean random = ((RadioButton) findViewById(R.id.randomRB)).isChecked();
                new InitNewGameProgressTask(context, random).execute();
            }
        });


        zoneSpinner = (Spinner) findViewById(R.id.zoneSpinner);
        countrySpinner = (Spinner) findViewById(R.id.countrySpinner);


        arrowLeft1 = (Button) findViewById(R.id.arrowLeft1);
        arrowLeft2 = (Button) findViewById(R.id.arrowLeft2);
        arrowRight1 = (Button) findViewById(R.id.arrowRight1);
        arrowRight2 = (Button) findViewById(R.id.arrowRight2);


        zones = new ArrayList<String>();
        // Reads exactly the first six zones, so igd must hold at least six or get(i) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < 6; i++) {
            Zone z = igd.getZones().get(i);
            // The zone name is lowercased with an English locale so the resource name does not
            // depend on the device locale. A missing string resource makes getIdentifier return 0,
            // and getString then throws.
            zones.add(getString(getResources().getIdentifier(z.getName().toLowerCase(new Locale("en")), "string", getPackageName())));
        }
        String[] ss = zones.toArray(new String[zones.size()]);
        DefaultSpinnerAdapter dsa = new DefaultSpinnerAdapter(this, R.layout.spinner_item, ss);
        zoneSpinner.setAdapter(dsa);

        // Fills the countries for the zone that is selected right after the adapter is set.
        initCountrySpinner();

        // Each zone change rebuilds the country list from scratch.
        zoneSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                initCountrySpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        countrySpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The position indexes the countries of the currently selected zone, in the same
                // order initCountrySpinner listed their codes.
                chosenCountry = igd.getZones().get(zoneSpinner.getSelectedItemPosition()).getCountries().get(position);
                initCountryInfo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        arrowLeft1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Moves back one zone, wrapping from the first to the last: at position 0 with six
                // zones the selection becomes 5.
                if (zoneSpinner.getSelectedItemPosition() - 1 >= 0) {
                    zoneSpinner.setSelection(zoneSpinner.getSelectedItemPosition() - 1, true);
                } else {
                    zoneSpinner.setSelection(zoneSpinner.getCount() - 1, true);
                }
            }
        });

        arrowLeft2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same wrap-around for countries: from position 0 the selection jumps to
                // getCount() - 1.
                if (countrySpinner.getSelectedItemPosition() - 1 >= 0) {
                    countrySpinner.setSelection(countrySpinner.getSelectedItemPosition() - 1, true);
                } else {
                    countrySpinner.setSelection(countrySpinner.getCount() - 1, true);
                }
            }
        });

        arrowRight1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Moves forward one zone, wrapping from the last position back to 0.
                if (zoneSpinner.getSelectedItemPosition() + 1 < zoneSpinner.getCount()) {
                    zoneSpinner.setSelection(zoneSpinner.getSelectedItemPosition() + 1, true);
                } else {
                    zoneSpinner.setSelection(0, true);
                }
            }
        });

        arrowRight2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Forward step through the countries, wrapping from the last back to 0.
                if (countrySpinner.getSelectedItemPosition() + 1 < countrySpinner.getCount()) {
                    countrySpinner.setSelection(countrySpinner.getSelectedItemPosition() + 1, true);
                } else {
                    countrySpinner.setSelection(0, true);
                }
            }
        });

        ((RadioButton) findViewById(R.id.editedRB)).setChecked(true);
        ((RadioButton) findViewById(R.id.randomRB)).setChecked(false);
    }


    /**
     * Shows the flag drawable named after the country code lowercased plus "_big", then rebuilds
     * the star row from the country's skill.
     */
    void initCountryInfo() {
        ((ImageView) findViewById(R.id.flag)).setImageResource(getResources().getIdentifier(
                chosenCountry.getCode().toLowerCase(new Locale("en")) + "_big", "drawable", getPackageName()));
        LinearLayout stars = (LinearLayout) findViewById(R.id.stars);
        // Cleared first so switching country replaces the stars instead of appending to them.
        stars.removeAllViews();
        // one full star per two skill points, the remainder picks a partial star
        for (int i = 0; i < ((int) chosenCountry.getSkill() / 2); i++) {
            ImageView star = new ImageView(this);
            star.setImageResource(R.drawable.star_gold);
            stars.addView(star);
        }
        // The cast applies to getSkill before the integer division. For skill 7.5, (int)7.5 is 7
        // and 7/2 gives 3 gold stars, and 6 + 1.5 equals 7.5 selects the gold-silver star. Skill
        // 7.0 matches 6 + 1.0 (half gold), 6.5 matches 6 + 0.5 (half silver), and 6.0 matches
        // none, leaving three stars only.
        if (((int) chosenCountry.getSkill() / 2 * 2) + 1.5 == chosenCountry.getSkill()) {
            ImageView star = new ImageView(this);
            star.setImageResource(R.drawable.star_gold_silver);
            stars.addView(star);
        }
        if (((int) chosenCountry.getSkill() / 2 * 2) + 1.0 == chosenCountry.getSkill()) {
            ImageView star = new ImageView(this);
            star.setImageResource(R.drawable.star_half_gold);
            stars.addView(star);
        }
        if (((int) chosenCountry.getSkill() / 2 * 2) + 0.5 == chosenCountry.getSkill()) {
            ImageView star = new ImageView(this);
            star.setImageResource(R.drawable.star_half_silver);
            stars.addView(star);
        }
    }


    /**
     * Lists the codes of every country in the selected zone and sets a new adapter on each call.
     */
    void initCountrySpinner() {
        countries = new ArrayList<String>();
        Zone z = igd.getZones().get(zoneSpinner.getSelectedItemPosition());
        for (int i = 0; i < z.getCountries().size(); i++) {
            countries.add(z.getCountries().get(i).getCode());
        }
        String[] ss = countries.toArray(new String[countries.size()]);
        CountrySpinnerNewGameAdapter dsa = new CountrySpinnerNewGameAdapter(this, R.layout.spinner_country_new_game, ss, false, false);
        countrySpinner.setAdapter(dsa);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When the static StartActivity.backgrounds flag is set, each resume picks one of three
        // backgrounds at random.
        if (StartActivity.backgrounds) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.mainLayout);
            Random random = new Random();
            switch (random.nextInt(3)) {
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
        final LinearLayout l = (LinearLayout) findViewById(R.id.mainLayout);
        if (l.getBackground() != null) {
            // Clears the background drawable's callback, which otherwise points back to the view
            // that draws it.
            l.getBackground().setCallback(null);
        }
        super.onPause();
    }


    public class InitActivityProgressTask extends AsyncTask<String, Void, Boolean> {
        private Dialog dialog;
        private NewGameActivity activity;


        public InitActivityProgressTask(NewGameActivity activity) {
            this.activity = activity;
            // Created in the constructor, so it is built on whichever thread creates the task,
            // here the UI thread in onCreate.
            dialog = new Dialog(activity);

        }

        @Override
        protected void onPreExecute() {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_loading);
            // Not cancelable, so the user cannot dismiss it while the data is still loading.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            CustomFontTextView loadingText = ((CustomFontTextView) dialog.findViewById(R.id.loadingTV));
            loadingText.setText(R.string.loading);
            dialog.show();
        }


        @Override
        protected void onPostExecute(final Boolean success) {
            // Any exception from dismissing is ignored so that initViews below still runs.
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {
            }
            // Runs on the UI thread after doInBackground has assigned igd.
            initViews();
        }

        @Override
        protected Boolean doInBackground(final String... args) {
            try {
                // Runs on a worker thread. Any exception is logged and reported as false.
                igd = new InitialGameData();
                igd.init(activity, false);
                return true;
            } catch (Exception e) {
                Log.e("tag", "error", e);
                return false;
            }
        }

    }


    //=========================   INIT NEW GAME TASK ===========================
    public class InitNewGameProgressTask extends AsyncTask<String, Void, Boolean> {
        private Dialog dialog;
        private NewGameActivity activity;
        boolean random;


        /**
         * The random flag is captured when start is clicked, from the radio button state at that
         * moment.
         */
        public InitNewGameProgressTask(NewGameActivity activity, boolean random) {
            this.activity = activity;
            this.random = random;
            dialog = new Dialog(activity);
        }

        @Override
        protected void onPreExecute() {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            CustomFontTextView loadingText = (CustomFontTextView) dialog.findViewById(R.id.loadingTV);
            loadingText.setText(R.string.loadingNewGame);
            dialog.show();
        }


        @Override
        protected void onPostExecute(final Boolean success) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {
            }
            // Opens the main menu once the dialog is gone.
            Intent intent = new Intent(NewGameActivity.this, MainMenuActivity.class);
            startActivity(intent);
        }

        @Override
        protected Boolean doInBackground(final String... args) {
            try {
                // The application object must be a UserData; otherwise the cast throws and the
                // task logs the error and returns false.
                UserData userData = (UserData) getApplication();
                userData.setCountries(igd.getCountries());
                userData.setZones(igd.getZones());
                // Passes the chosenCountry set by the country spinner together with the
                // edited-or-random choice.
                userData.init(igd, chosenCountry, activity, random);
                // Adds a fixed three-second wait after UserData.init, keeping the loading dialog
                // up that much longer before the main menu opens.
                Thread.sleep(3000);
                return true;
            } catch (Exception e) {
                Log.e("tag", "error", e);
                return false;
            }
        }

    }
}
