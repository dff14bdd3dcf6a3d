/*
 * Totals the player's score from two preference files, shows the unlocked achievements and won
 * trophies on two pages of a flipper, and lets the player submit that score to a Firebase
 * leaderboard. Achievement points come from per-index unlock flags in "achievementUnlocked", and
 * trophy points come from ';'-separated records in "trophies"; their sum feeds SubmitScoreDialog.
 * That dialog saves the chosen name and country, copies them and the score into the activity
 * fields, and uploads a record only when the score exceeds threshold. LeaderboardDialog reads
 * those same fields to show and find the player's row. It loads the top 50 entries into five pages
 * of x rows each.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.GenericTypeIndicator;
import com.firebase.client.Query;
import com.firebase.simplelogin.SimpleLogin;
import com.firebase.simplelogin.SimpleLoginAuthenticatedHandler;
import com.firebase.simplelogin.User;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.TimeZone;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.adapters.AchievementAdapter;
import pl.telderix.truefootballnm.adapters.CountrySpinnerAdapter;
import pl.telderix.truefootballnm.adapters.LeaderboardAdapter;
import pl.telderix.truefootballnm.adapters.TrophyAchievementAdapter;
import pl.telderix.truefootballnm.helpers.AchievementHelper;
import pl.telderix.truefootballnm.helpers.DataBaseHelper;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.helpers.StringHelper;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.views.CustomFontTextView;

/**
 * Launched as a full-screen list of achievements and trophies; the two nested dialog classes are
 * inner (non-static) so they can read and write this activity's fields.
 */
public class AchievementsActivity extends Activity {

    /**
     * Shared between initViews, which wires the arrow clicks, and the four enable/disable helpers,
     * which change the arrows' look and state.
     */
    ViewFlipper achievementsTrophiesVF;
    Button leftButton, rightButton;

    /**
     * The application object cast to UserData; it caches the country list so the database is read
     * at most once per process.
     */
    UserData userData;

    /**
     * Kept as a field so the asynchronous Firebase callbacks, which run long after the submit
     * click returns, can still dismiss it.
     */
    Dialog loadingDialog;
    /**
     * These four fields are filled by SubmitScoreDialog at submit time; LeaderboardDialog reads
     * them for the player's own row and to recognise the player's entry among the downloaded rows,
     * so they must be set before a LeaderboardDialog is built.
     */
    String userName;
    String userDisplayedName;
    String userNationality;
    int userScore;


    /**
     * Rows per leaderboard page: the zero-based place p goes to page p/x, so with 10 the place
     * index 23 lands on page 2 (places 21–30).
     */
    int x = 10;
    /**
     * Only scores strictly above this are uploaded; a score of exactly 5000 skips the upload but
     * still opens the leaderboard.
     */
    int threshold = 5000;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_achievements);

        // The cast only succeeds when the application object is a UserData; any other class fails
        // here with ClassCastException.
        userData = (UserData) getApplication();


        // Countries are built only when the cache is empty: the bundled database is copied,
        // opened, its zones and countries are read, and it is closed. A failed copy only prints a
        // stack trace, and opening is still attempted.
        if ( userData.getCountries() == null ) {
            DataBaseHelper myDbHelper = new DataBaseHelper(this, null);
            try {
                myDbHelper.copyDataBase();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            myDbHelper.open();

            userData.setCountries( myDbHelper.getAllCountries(myDbHelper.getAllZones(), this) );
            myDbHelper.close();
        }


        initViews();
    }


    /**
     * Wrapping the base context here, before onCreate runs, makes every resource lookup in this
     * activity use the configuration LocaleHelper returns.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.getCustomConfig(newBase));
    }


    /**
     * Sets the header title to match the flipper page: 0 is achievements, 1 is trophies; any other
     * index leaves the title unchanged.
     */
    void showView (int nr) {
        CustomFontTextView achievementsTrophies = (CustomFontTextView) findViewById(R.id.achievementsTrophies);
        switch (nr) {
            case 0: { // achievements
                achievementsTrophies.setText(R.string.achievements); break;
            }
            case 1: { // trophies
                achievementsTrophies.setText(R.string.trophies); break;
            }
        }

    }

    /**
     * Builds both lists and the totals, wires the page arrows and the submit button; the final
     * score computed here is captured by the submit listener.
     */
    void initViews () {
        ImageView exit_icon = (ImageView) findViewById(R.id.exit_icon);
        exit_icon.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        } );



        CustomFontTextView pointsForAchievements = (CustomFontTextView) findViewById(R.id.pointsForAchievements);
        CustomFontTextView pointsForTrophies = (CustomFontTextView) findViewById(R.id.pointsForTrophies);

        // Two separate preference files: one maps an achievement index to an unlocked flag, the
        // other stores the trophy count and one string record per trophy.
        SharedPreferences achievementPrefs = getSharedPreferences("achievementUnlocked", MODE_PRIVATE);
        SharedPreferences trophiesPrefs = getSharedPreferences("trophies", MODE_PRIVATE);


        // Each unlocked index adds its entry from the points table; e.g. with only indices 0 and 2
        // unlocked and points 10 and 25, the total is 35. Keys are the index as text ("0", "2").
        int achievementsPoints = 0;
        for (int i = 0; i < AchievementHelper.achievementCount; i++) {
            if ( achievementPrefs.getBoolean( ""+i, false ) )
                achievementsPoints+= AchievementHelper.getAchievementPts()[i];
        }
        pointsForAchievements.setText(""+achievementsPoints);


        int trophiesPoints = 0;
        List<Map<String, String>> trophiesMap = new ArrayList<Map<String, String>>();

        // Records are stored as "trophies_0" up to "trophies_<size-1>"; each must hold at least
        // five ';'-separated fields: unused, competition id, date, points, name.
        int trophiesSize = trophiesPrefs.getInt("trophies_size", 0);
        for ( int i=0; i<trophiesSize; i++ ) {
            Map<String, String> map = new HashMap<String, String>();
            String trophy = trophiesPrefs.getString("trophies_"+i, null);

            StringTokenizer stringTokenizer = new StringTokenizer(trophy, ";");

            // first token is not used
            stringTokenizer.nextToken();

            String competitionId = stringTokenizer.nextToken();
            String date = stringTokenizer.nextToken();
            String points = stringTokenizer.nextToken();
            String name = stringTokenizer.nextToken();

            // Under "id" the row stores the competition's display name resolved by StringHelper,
            // not the raw id.
            map.put("id", StringHelper.getCompetitionName(competitionId, this));
            map.put("date", date);
            map.put("points", points);
            map.put("name", name);


            // The points field must be a plain integer; e.g. two records with "150" and "300" make
            // a trophy total of 450.
            trophiesPoints+=Integer.parseInt(points);

            trophiesMap.add(map);
        }

        pointsForTrophies.setText(""+trophiesPoints);



        CustomFontTextView yourScore = (CustomFontTextView) findViewById(R.id.yourScore);
        // Declared final so the submit button's anonymous listener can capture it; it is the value
        // passed to SubmitScoreDialog.
        final int score = achievementsPoints + trophiesPoints;
        yourScore.setText(""+ score);




        ListView achievements = (ListView) findViewById(R.id.achievements);
        // Each achievement row carries only its index under "nr"; one row is made per index from 0
        // to achievementCount-1.
        List<Map<String, Integer>> achievementsMap = new ArrayList<Map<String, Integer>>();

        for ( int i=0; i<AchievementHelper.achievementCount; i++ ) {
            Map<String, Integer> map = new HashMap<String, Integer>();

            map.put("nr", i);

            achievementsMap.add(map);
        }
        AchievementAdapter achievementAdapter = new AchievementAdapter(this, 0, achievementsMap);
        achievementAdapter.setNotifyOnChange(true);



        achievements.setAdapter(achievementAdapter);



        ListView trophies = (ListView) findViewById(R.id.trophies);
        TrophyAchievementAdapter trophyAchievementAdapter = new TrophyAchievementAdapter(this, 0, trophiesMap);
        trophyAchievementAdapter.setNotifyOnChange(true);


        trophies.setAdapter(trophyAchievementAdapter);



        // Sets the header for page 0, which matches the flipper's initial page set below.
        showView(0);


        // flipper
        achievementsTrophiesVF = (ViewFlipper) findViewById(R.id.achievementsTrophiesVF);

        leftButton = (Button) findViewById(R.id.arrowLeft);
        rightButton = (Button) findViewById(R.id.arrowRight);

        // The left arrow is disabled on page 0, so showPrevious never wraps to the last page;
        // after moving, both arrow states and the title are refreshed from the page now shown.
        leftButton.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                achievementsTrophiesVF.showPrevious();

                if ( achievementsTrophiesVF.getDisplayedChild() == 0 ) {
                    disableLeftButton();
                    enableRightButton();
                }
                else {
                    enableLeftButton();
                    enableRightButton();
                }

                showView(achievementsTrophiesVF.getDisplayedChild());
            }
        });

        rightButton.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                achievementsTrophiesVF.showNext();

                // The right arrow is disabled on the last page (childCount-1), so showNext never
                // wraps back to page 0.
                if ( achievementsTrophiesVF.getDisplayedChild() ==  achievementsTrophiesVF.getChildCount()-1 ) {
                    disableRightButton();
                    enableLeftButton();
                }
                else {
                    enableLeftButton();
                    enableRightButton();
                }

                showView(achievementsTrophiesVF.getDisplayedChild());
            }
        });

        // The initial arrow state matches page 0: nothing to the left, more to the right.
        disableLeftButton();
        enableRightButton();

        achievementsTrophiesVF.setDisplayedChild(0);




        // Captured because inside the anonymous listener 'this' refers to the listener, while the
        // dialog needs the activity as its context.
        AchievementsActivity act = this;
        Button submitScore = (Button) findViewById(R.id.submitScore);
        submitScore.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                SubmitScoreDialog submitScoreDialog = new SubmitScoreDialog(act, score);
                submitScoreDialog.show();
            }
        });
    }


    /**
     * Disabling both hides the arrow drawable and blocks clicks; the enable helpers restore the
     * drawable on the matching side.
     */
    void disableLeftButton () {
        leftButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        leftButton.setEnabled(false);
    }

    void enableLeftButton () {
        leftButton.setCompoundDrawablesWithIntrinsicBounds(AchievementsActivity.this.getResources().getDrawable(R.drawable.arrow_left), null, null, null);
        leftButton.setEnabled(true);
    }

    void disableRightButton () {
        rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rightButton.setEnabled(false);
    }

    void enableRightButton () {
        rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_right), null);
        rightButton.setEnabled(true);
    }



    /**
     * Each time the activity resumes, one of three backgrounds is picked at random with equal
     * odds.
     */
    @Override
    protected void onResume() {
        super.onResume();


        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

        switch (new Random().nextInt(3)) {
            case 0: {
                mainLayout.setBackgroundResource(R.drawable.bg);
                break;
            }
            case 1: {
                mainLayout.setBackgroundResource(R.drawable.bg2);
                break;
            }
            case 2: {
                mainLayout.setBackgroundResource(R.drawable.bg3);
                break;
            }
        }
    }


    /**
     * Clearing the drawable's callback before pausing means the background drawable no longer
     * holds a reference back to the layout view.
     */
    @Override
    protected void onPause() {
        final LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        if (mainLayout.getBackground()!=null)
            mainLayout.getBackground().setCallback(null);

        super.onPause();
    }


    /**
     * Collects the displayed name and country, stores them, and decides between uploading the
     * score and showing the leaderboard directly.
     */
    public class SubmitScoreDialog extends Dialog {
        public SubmitScoreDialog( final Context context, final int points ) {
            super(context);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_submit_score);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



            // Sorts the shared cached list in place by country code, so the order also changes for
            // any other user of UserData.
            List<Country> countries = userData.getCountries();
            Collections.sort(countries, new Comparator() {
                public int compare( Object o1, Object o2 ) {
                    String x1 = ( (Country) o1 ).getCode();
                    String x2 = ( (Country) o2 ).getCode();
                    int sComp = x1.compareTo(x2);
                    return sComp;
                }
            } );

            final Spinner countrySpinner = (Spinner) findViewById(R.id.yourCountry);

            ArrayList<String> countriesString = new ArrayList<String>();
            for (Country country : countries)
                countriesString.add(country.getCode());

            // Array positions match spinner positions, so the selected position maps straight back
            // to a country code when saving and uploading.
            final String[] countryCodes = countriesString.toArray(new String[countriesString.size()]);

            CountrySpinnerAdapter aa = new CountrySpinnerAdapter(AchievementsActivity.this, R.layout.spinner_country_row, countryCodes, true);
            countrySpinner.setAdapter( aa );


            Button arrowLeft1 = (Button) findViewById(R.id.arrowLeft1);
            Button arrowRight1 = (Button) findViewById(R.id.arrowRight1);

            // The arrows cycle through the countries with wrap-around: with 200 codes, left from
            // position 0 goes to 199 and right from 199 goes to 0.
            arrowLeft1.setOnClickListener( new View.OnClickListener() {
                public void onClick(View v) {
                    if (countrySpinner.getSelectedItemPosition() - 1 >= 0)
                        countrySpinner.setSelection(countrySpinner.getSelectedItemPosition() - 1, true);
                    else
                        countrySpinner.setSelection(countrySpinner.getCount() - 1, true);
                }
            } );

            arrowRight1.setOnClickListener( new View.OnClickListener() {
                public void onClick(View v) {
                    if (countrySpinner.getSelectedItemPosition() + 1 < countrySpinner.getCount())
                        countrySpinner.setSelection(countrySpinner.getSelectedItemPosition() + 1, true);
                    else
                        countrySpinner.setSelection(0, true);
                }
            } );


            final Context act = getContext();
            final EditText yourName = (EditText) findViewById(R.id.yourName);

            // Pre-fills the form from the values saved by the last submit; with none saved, the
            // name is empty and the country defaults to "POL".
            SharedPreferences userPrefs = act.getSharedPreferences("userPass", MODE_PRIVATE);

            String name = userPrefs.getString("displayedname", "");
            yourName.setText(name);


            String nationality = userPrefs.getString("country", "POL");
            countrySpinner.setSelection(Arrays.asList(countryCodes).indexOf(nationality));



            Button submitScore = (Button) findViewById(R.id.submitScore);
            submitScore.setOnClickListener( new View.OnClickListener() {
                public void onClick(View v) {
                    // The form closes first; since the click runs on the UI thread, runOnUiThread
                    // executes the block at once, so loadingDialog exists before any network work
                    // starts.
                    dismiss();

                    runOnUiThread( new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog = new Dialog(context);
                            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            loadingDialog.setContentView(R.layout.dialog_loading);
                            loadingDialog.setCancelable(false);
                            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                            CustomFontTextView loadingTV = (CustomFontTextView) loadingDialog.findViewById(R.id.loadingTV);
                            loadingTV.setText(R.string.loading);

                            loadingDialog.show();
                        }
                    } );


                    // The chosen name and country are committed synchronously so the next submit
                    // dialog opens pre-filled with them.
                    SharedPreferences userPrefs = act.getSharedPreferences("userPass", MODE_PRIVATE);

                    SharedPreferences.Editor userPrefsEditor = userPrefs.edit();
                    userPrefsEditor.putString("displayedname", yourName.getText().toString());
                    userPrefsEditor.putString("country", countryCodes[countrySpinner.getSelectedItemPosition()]);
                    userPrefsEditor.commit();



                    // The stored "user" value becomes the key of the Firebase record, with "user"
                    // as the fallback key.
                    String user = userPrefs.getString("user", "user");
                    String pass = userPrefs.getString("pass", "pass");


                    // Set before either branch below builds a LeaderboardDialog, which reads these
                    // fields in its constructor.
                    userName = user;
                    userDisplayedName = yourName.getText().toString();
                    userNationality = countryCodes[countrySpinner.getSelectedItemPosition()];
                    userScore = points;


                    // Above threshold: log in anonymously, write the record, then show the
                    // leaderboard or an error. Otherwise the leaderboard opens straight away
                    // without uploading.
                    if ( userScore > threshold ) {
                        final Firebase myFirebaseRef = new Firebase("https://leaderboard.example");
                        final SimpleLogin authClient = new SimpleLogin(myFirebaseRef);
                        // All UI work in these callbacks goes through runOnUiThread, so it runs on
                        // the main thread whichever thread delivers the callback.
                        authClient.loginAnonymously(new SimpleLoginAuthenticatedHandler() {
                            @Override
                            public void authenticated( com.firebase.simplelogin.enums.Error error, final User authUser ) {
                                if (error == null) {
                                    Map<String, String> usersMap = new HashMap<String, String>();

                                    usersMap.put("displayedname", yourName.getText().toString());
                                    usersMap.put("score", "" + points);
                                    // The timestamp is written as "yyyy-MM-dd HH:mm:ss" text in
                                    // GMT, so records from different devices share one time zone.
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    df.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    usersMap.put("timestamp", "" + df.format(new Date(System.currentTimeMillis())));
                                    usersMap.put("nationality", countryCodes[countrySpinner.getSelectedItemPosition()]);


                                    // Keyed by the stored user, so a repeat submit overwrites the
                                    // same record instead of adding one. Priority is 1000000 -
                                    // points, e.g. 7200 points give 992800 and 8000 give 992000,
                                    // so the higher score sorts first.
                                    Firebase userFirebase = myFirebaseRef.child("users").child(user);

                                    // priority orders the leaderboard by descending score
                                    userFirebase.setValue(usersMap, 1000000 - points, new Firebase.CompletionListener() {
                                        @Override
                                        public void onComplete(FirebaseError firebaseError, Firebase firebase) {
                                            // Logs out after the write whether it succeeded or
                                            // failed.
                                            authClient.logout();

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // On a failed write, the loading dialog is closed
                                                    // and a no-connection alert is shown; the return
                                                    // skips opening the leaderboard.
                                                    if (firebaseError != null) {
                                                        if (loadingDialog!=null)
                                                            loadingDialog.dismiss();

                                                        final Dialog dialog_error = new Dialog(context);
                                                        dialog_error.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog_error.setContentView(R.layout.dialog_alert);

                                                        CustomFontTextView content = (CustomFontTextView) dialog_error.findViewById(R.id.content);
                                                        content.setText(R.string.noInternetConnection);

                                                        Button ok = (Button) dialog_error.findViewById(R.id.ok);
                                                        ok.setOnClickListener(new View.OnClickListener() {
                                                            public void onClick(View v) {
                                                                dialog_error.cancel();
                                                            }
                                                        });

                                                        dialog_error.show();
                                                        return;
                                                    }

                                                    // On success the leaderboard is shown first and the
                                                    // loading dialog is dismissed after it.
                                                    LeaderboardDialog leaderboardDialog = new LeaderboardDialog(act);
                                                    leaderboardDialog.show();

                                                    if (loadingDialog!=null)
                                                        loadingDialog.dismiss();
                                                }
                                            });
                                        }
                                    });
                                }
                                else {
                                    // A failed anonymous login shows the same no-connection alert
                                    // and nothing is written.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (loadingDialog!=null)
                                                loadingDialog.dismiss();

                                            final Dialog dialog_atomic;

                                            dialog_atomic = new Dialog(context);
                                            dialog_atomic.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dialog_atomic.setContentView(R.layout.dialog_alert);

                                            CustomFontTextView content = (CustomFontTextView) dialog_atomic.findViewById(R.id.content);
                                            content.setText(R.string.noInternetConnection);

                                            Button ok = (Button) dialog_atomic.findViewById(R.id.ok);
                                            ok.setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View v) {
                                                    dialog_atomic.cancel();
                                                }
                                            });

                                            dialog_atomic.show();
                                        }
                                    });
                                }
                            }
                        });
                    }
                    else {
                        // Scores at or below threshold go straight to the leaderboard;
                        // loadingDialog was already created by the block above, so it is dismissed
                        // here.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LeaderboardDialog leaderboardDialog = new LeaderboardDialog(act);
                                leaderboardDialog.show();

                                if (loadingDialog!=null)
                                    loadingDialog.dismiss();
                            }
                        });
                    }
                }
            } );
        }
    }

    /**
     * Shows the top 50 leaderboard entries across five pages of x rows, with a range spinner and
     * arrows to move between pages and a row with the player's own result.
     */
    public class LeaderboardDialog extends Dialog {

        /**
         * Number of rows received so far, and therefore the zero-based place of the next row; each
         * row's page is placeCount/x.
         */
        int placeCount = 0;
        List<List<Map<String, String>>> ranges = new ArrayList<List<Map<String, String>>>();
        List<LeaderboardAdapter> adapters = new ArrayList<LeaderboardAdapter>();
        /**
         * Kept so onStop can detach exactly this listener from this query.
         */
        Query leaderboardQuery;
        ChildEventListener leaderboardListener;
        public LeaderboardDialog(final Context context) {
            super(context);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_leaderboard);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            ViewFlipper flipper = (ViewFlipper) findViewById(R.id.flipper);
            flipper.setDisplayedChild(1);


            for (int i=0; i<5; i++)
                ranges.add(new ArrayList<Map<String, String>>());


            // The five adapters are created before the Firebase listener is added, so arriving
            // rows always find their page's adapter.
            showLeaderboards();


            final Spinner range = (Spinner) findViewById(R.id.range);
            // The spinner itself is not clickable; the page changes only through the arrows or
            // when the player's row is found.
            range.setEnabled(false);

            ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource( context, R.array.ranges, R.layout.spinner_item_small);

            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            try {
                range.setAdapter(spinnerAdapter);
            }
            catch (Exception e) {
                // If setting the adapter throws, the error is logged and the dialog continues with
                // a spinner that has no adapter.
                Log.e("True Football NM", "I has a error", e);
            }


            final LinearLayout userPlace = (LinearLayout) findViewById(R.id.userPlace);
            final ViewFlipper leaderboards = (ViewFlipper) findViewById(R.id.leaderboards);


            // Spinner position i shows page i of the leaderboards flipper, so the entries of
            // R.array.ranges must line up with the five list pages.
            range.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected( AdapterView<?> parent, View view, int position, long id ) {
                    leaderboards.setDisplayedChild(position);
                }

                @Override
                public void onNothingSelected( AdapterView<?> parent ) {

                }
            } );


            Button arrowLeft1 = (Button) findViewById(R.id.arrowLeft1);
            Button arrowRight1 = (Button) findViewById(R.id.arrowRight1);


            CustomFontTextView name = (CustomFontTextView) findViewById(R.id.name);
            ImageView nation = (ImageView) findViewById(R.id.nation);
            CustomFontTextView points = (CustomFontTextView) findViewById(R.id.points);


            // The flag drawable name is the country code lowercased with an English locale, e.g.
            // "POL" becomes "pol"; a fixed locale keeps the result independent of device language
            // rules such as the Turkish dotless i. A code with no drawable resolves to id 0.
            name.setText(userDisplayedName);
            nation.setImageURI(Uri.parse("android.resource://pl.telderix.truefootballnm/" + getResources().getIdentifier(userNationality.toLowerCase(new java.util.Locale("en"))
                    , "drawable", getPackageName())));
            points.setText(""+ userScore);


            range.setSelection(0);

            arrowLeft1.setOnClickListener( new View.OnClickListener() {
                public void onClick(View v) {
                    if (range.getSelectedItemPosition() - 1 >= 0)
                        range.setSelection(range.getSelectedItemPosition() - 1, true);
                    else
                        range.setSelection(range.getCount() - 1, true);
                }
            } );

            arrowRight1.setOnClickListener( new View.OnClickListener() {
                public void onClick(View v) {
                    if (range.getSelectedItemPosition() + 1 < range.getCount())
                        range.setSelection(range.getSelectedItemPosition() + 1, true);
                    else
                        range.setSelection(0, true);
                }
            } );


            Firebase myFirebaseRef = new Firebase("https://leaderboard.example");
            // Reads children with priority of at least 1.0, at most 50 of them, in ascending
            // priority; with priority = 1000000 - score, these are the 50 highest scores up to
            // 999999 points.
            leaderboardQuery = myFirebaseRef.child("users").startAt(1.0).limit(50);
            leaderboardListener = leaderboardQuery.addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded( DataSnapshot dataSnapshot, String s ) {
                    GenericTypeIndicator<Map<String, String>> gti = new GenericTypeIndicator<Map<String, String>>() {};
                    Map<String, String> map = dataSnapshot.getValue(gti);


                    Map leaderboardRow = new HashMap();

                    leaderboardRow.put("place", ""+(placeCount+1));
                    leaderboardRow.put("name", map.get("displayedname"));
                    leaderboardRow.put("points", map.get("score"));
                    leaderboardRow.put("imageUri", Uri.parse("android.resource://pl.telderix.truefootballnm/" + getResources().getIdentifier(map.get("nationality").toLowerCase(new java.util.Locale("en"))
                            , "drawable", getPackageName())));



                    // The player's row is recognised by matching name, score text and nationality
                    // together; any entry sharing all three values also matches. On a match the
                    // separate player row is hidden and the spinner jumps to that page, e.g.
                    // placeCount 13 with x 10 selects page 1.
                    if ( map.get("displayedname").equals(userDisplayedName) && map.get("score").equals(""+userScore) && map.get("nationality").equals(userNationality) ) {
                        // user found
                        leaderboardRow.put("user", "true");
                        userPlace.setVisibility(View.GONE);
                        range.setSelection(placeCount/x);
                    }
                    else {
                        leaderboardRow.put("user", "false");
                    }


                    // Rows are only added while their page index has an adapter; with five
                    // adapters and x of 10, places 1 to 50 fill all pages.
                    if ( adapters.size() > placeCount/x )
                        adapters.get(placeCount/x).add(leaderboardRow);

                    placeCount++;
                }

                // Changes, removals, moves and cancellation are ignored, so the pages only grow as
                // entries arrive and do not reflect later edits.
                @Override
                public void onChildChanged( DataSnapshot dataSnapshot, String s ) {

                }

                @Override
                public void onChildRemoved( DataSnapshot dataSnapshot ) {

                }

                @Override
                public void onChildMoved( DataSnapshot dataSnapshot, String s ) {

                }

                @Override
                public void onCancelled( FirebaseError firebaseError ) {

                }
            });




            Button submitScore = (Button) findViewById(R.id.submitScore);
            submitScore.setOnClickListener( new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            } );
        }

        /**
         * Detaching here stops Firebase from adding rows to adapters of a dialog that is no longer
         * shown.
         */
        @Override
        protected void onStop() {
            leaderboardQuery.removeEventListener(leaderboardListener);
            super.onStop();
        }

        /**
         * Finds the list views named leaderboard1 to leaderboard5 by resource name and gives each
         * an empty adapter; adapter i in the list backs page i, which is the index onChildAdded
         * uses.
         */
        void showLeaderboards() {
            for (int i=0; i<5; i++) {
                List<Map<String, String>> leaderboard = new ArrayList<Map<String, String>>();

                LeaderboardAdapter leaderboardAdapter = new LeaderboardAdapter(getContext(), 0, leaderboard, -1);

                Resources resources = getResources();
                int id = resources.getIdentifier("leaderboard"+(i+1), "id", getPackageName());
                ListView leaderboardListView = (ListView) findViewById(id);
                leaderboardListView.setAdapter(leaderboardAdapter);

                adapters.add(leaderboardAdapter);
            }
        }
    }
}
