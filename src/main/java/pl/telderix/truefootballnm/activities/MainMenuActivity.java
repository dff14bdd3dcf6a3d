package pl.telderix.truefootballnm.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabContentFactory;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.adapters.PagerAdapter;
import pl.telderix.truefootballnm.dialogs.InterviewDialog;
import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.Skill;
import pl.telderix.truefootballnm.fragments.ConfidenceFragment;
import pl.telderix.truefootballnm.fragments.FixturesFragment;
import pl.telderix.truefootballnm.fragments.InboxFragment;
import pl.telderix.truefootballnm.generators.PlayerGenerator;
import pl.telderix.truefootballnm.helpers.AchievementHelper;
import pl.telderix.truefootballnm.helpers.CompetitionHelper;
import pl.telderix.truefootballnm.helpers.DataBaseHelper;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.helpers.MessageHelper;
import pl.telderix.truefootballnm.helpers.StringHelper;
import pl.telderix.truefootballnm.objects.Draw;
import pl.telderix.truefootballnm.objects.Interview;
import pl.telderix.truefootballnm.objects.JobOffer;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Message;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.competitions.Competition;
import pl.telderix.truefootballnm.views.CustomFontTextView;

/**
 * Acts as both the tab-change and the page-change listener, so a tab tap moves the pager and a
 * swipe moves the tab selection.
 */
public class MainMenuActivity extends FragmentActivity implements OnTabChangeListener, ViewPager.OnPageChangeListener {
    TabHost tabHost;
    ViewPager pager;
    PagerAdapter pagerAdapter;
    /**
     * Holds one TabInfo per tab, keyed by the tags "Tab1" to "Tab3", filled in initialiseTabHost.
     */
    HashMap<String, TabInfo> mapTabInfo = new HashMap<>();
    /**
     * Child 1 is shown by the competitions button and child 0 is the menu; the back press returns
     * to child 0 before it offers to leave.
     */
    ViewFlipper viewFlipper;
    Button continueButton;
    UserData ud;
    /**
     * Interstitial ad preloaded for display after a save; it is set to null when loading fails,
     * which makes onActivityResult skip the ad.
     */
    InterstitialAd interstitial;
    /**
     * Index order matters: 0 fixtures, 1 inbox, 2 confidence, the same as the tab order, and the
     * update methods cast by these indices.
     */
    List<Fragment> fragments;
    /**
     * Public and static; set just before DrawActivity is started with request code 1, then read
     * again on its result to build the article about the drawn rivals.
     */
    public static Draw draw;
    /**
     * Queue of draws involving the chosen country from the last simulation run, taken from the
     * front one at a time.
     */
    List<Draw> drawsToShow = new ArrayList<>();
    /**
     * The national team's match for the current game date, or null; set in onResume or by the
     * simulation loop, and while it is non-null doInBackground advances no days.
     */
    public static Match todayMatch;
    /**
     * Matches that need a squad call-up before play; a non-empty list sends the player to
     * CallUpsActivity with request code 2.
     */
    List<Match> matchesToMakeSelections = new ArrayList<>();
    /**
     * Competition whose squad must be named; it is handled only after the draws and the match
     * call-ups.
     */
    Competition competitionToMakeSelections = null;
    /**
     * Interview produced by the simulation; it is cleared when its dialog is dismissed.
     */
    Interview interviewToMake = null;
    /**
     * Set when the simulation produces a job offer, and reset once the job offers screen has been
     * opened.
     */
    boolean newJobOffer = false;
    /**
     * True until the first onResume finishes, so the full refresh runs only on later resumes,
     * after onCreate has already built fresh views.
     */
    boolean loadedOrNew = true;
    /**
     * Root views of the three fragments, cached the first time each fragment returns a view and
     * reused after that.
     */
    View ofrView, ifrView, cfrView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the app's locale configuration, so every resource this
        // activity loads uses the chosen language.
        super.attachBaseContext(LocaleHelper.getCustomConfig(newBase));
    }

    @Override
    public void onBackPressed() {
        // While the competitions page is shown, back returns to the menu page instead of asking to
        // leave the game.
        if (viewFlipper.getDisplayedChild() > 0) {
            viewFlipper.setDisplayedChild(0);
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_are_you_sure);

            CustomFontTextView content = (CustomFontTextView)dialog.findViewById(R.id.content);
            content.setText(R.string.returnToMainMenu);

            Button yesButton = (Button)dialog.findViewById(R.id.yes);
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Relaunches the app's launch activity with CLEAR_TOP, which takes the player
                    // back to the start screen rather than just finishing this activity.
                    Intent i = getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage( getBaseContext().getPackageName() );
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            });

            Button noButton = (Button)dialog.findViewById(R.id.no);
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView; Android rejects window features requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //no title

        setContentView(R.layout.activity_main_menu);

        // Shows the interstitial that StartActivity preloaded, if one finished loading.
        if (StartActivity.interstitial != null) StartActivity.interstitial.show(MainMenuActivity.this);
        // Preloads this activity's own interstitial; the callbacks only assign the field, so it
        // stays null until a load succeeds.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitial = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("TFNM", loadAdError.toString());
                        interstitial = null;
                    }
                });

        // The tab host is built before the pager; a restored state reselects the tab saved under
        // the key "tab".
        initialiseTabHost(savedInstanceState);
        if (savedInstanceState != null) {
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
        // Creates the three fragments and links the pager; tabs and pages must line up one to one
        // for the two listeners to work.
        initialisePaging();

        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);

        // The game state is the Application object itself, cast to UserData; every later access
        // goes through this same instance.
        ud = (UserData) getApplication();
        showDate(ud.getTime().getDateString());

        final MainMenuActivity context = this;

        continueButton = (Button) findViewById(R.id.continueButton);
        continueButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Once the game is over, Continue only shows the "fired" notice and no longer
                // simulates.
                if (ud.isGameOver()) { // Game over
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_alert);

                    CustomFontTextView content = (CustomFontTextView)dialog.findViewById(R.id.content);
                    content.setText(R.string.fired);

                    Button ok = (Button)dialog.findViewById(R.id.ok);

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    dialog.show();
                } else {
                    // A new task is made for each click, because an AsyncTask instance can be
                    // executed only once.
                    ProgressTask progressTask = new ProgressTask(context);
                    progressTask.execute();
                }
            }
        });
        // Shrinks long button labels after their text has been set by the layout.
        setTextScale(continueButton);

        Button competitionsButton = (Button) findViewById(R.id.competitionsButton);
        competitionsButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Shows the competitions page that initCompetitionButtons fills.
                viewFlipper.setDisplayedChild(1);
            }
        });
        setTextScale(competitionsButton);

        Button worldRankingButton = (Button) findViewById(R.id.worldRankingButton);
        worldRankingButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, RankingActivity.class);
                startActivity(intent);
            }
        });
        setTextScale(worldRankingButton);

        Button opponentsButton = (Button) findViewById(R.id.opponentsButton);
        opponentsButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, OpponentsActivity.class);
                startActivity(intent);
            }
        });
        setTextScale(opponentsButton);

        Button friendliesButton = (Button) findViewById(R.id.friendliesButton);
        friendliesButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, FriendliesActivity.class);
                startActivity(intent);
            }
        });
        setTextScale(friendliesButton);

        Button federationButton = (Button) findViewById(R.id.federationButton);
        federationButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, FederationActivity.class);
                startActivity(intent);
            }
        });
        setTextScale(federationButton);

        Button statsButton = (Button) findViewById(R.id.statsButton);
        statsButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, StatsActivity.class);
                startActivity(intent);
            }
        });
        setTextScale(statsButton);

        Button tacticsButton = (Button) findViewById(R.id.tacticsButton);
        tacticsButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, TacticsActivity.class);
                startActivity(intent);
            }
        });
        setTextScale(tacticsButton);

        Button trainingButton = (Button) findViewById(R.id.trainingButton);
        trainingButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, TrainingActivity.class);
                startActivity(intent);
            }
        });
        setTextScale(trainingButton);

        Button jobOffersButton = (Button) findViewById(R.id.jobOffersButton);
        jobOffersButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, JobOffersActivity.class);
                startActivity(intent);
            }
        });
        setTextScale(jobOffersButton);

        Button u21Button = (Button) findViewById(R.id.u21Button);
        u21Button.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, U21Activity.class);
                startActivity(intent);
            }
        });
        setTextScale(u21Button);

        Button achievementsButton = (Button) findViewById(R.id.achievementsButton);
        achievementsButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, AchievementsActivity.class);
                startActivity(intent);
            }
        });
        setTextScale(achievementsButton);

        Button settingsButton = (Button) findViewById(R.id.settingsButton);
        settingsButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });
        setTextScale(settingsButton);

        Button saveGameButton = (Button) findViewById(R.id.saveGameButton);
        saveGameButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, SaveGameActivity.class);
                // Request code 3; a result code of 2 from the save screen makes onActivityResult
                // show the interstitial.
                startActivityForResult(intent, 3);
            }
        });
        setTextScale(saveGameButton);

        Button squadButton = (Button) findViewById(R.id.squadButton);
        squadButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, SquadActivity.class);
                // False here means the squad is only being viewed; ProgressTask passes true and
                // the country codes when a match is due today.
                intent.putExtra("matchToday", false);
                startActivity(intent);
            }
        });
        setTextScale(squadButton);

        // Fills the competitions page from the competitions currently in the game state.
        initCompetitionButtons();
    }

    void setTextScale(Button button) {
        // Narrows the label width by its length, checked from longest to shortest: 23 characters
        // passes the >22 test and gets 0.75, 17 characters gets 0.9, and 16 or fewer keeps the
        // normal width.
        if (button.getText().length() > 24) {
            button.setTextScaleX(0.7f);
        } else if (button.getText().length() > 22) {
            button.setTextScaleX(0.75f);
        } else if (button.getText().length() > 20) {
            button.setTextScaleX(0.8f);
        } else if (button.getText().length() > 18) {
            button.setTextScaleX(0.85f);
        } else if (button.getText().length() > 16) {
            button.setTextScaleX(0.9f);
        }
    }

    void initCompetitionButtons() {
        // Rebuilds the competitions page from scratch on each call: competitions are grouped by
        // zone, zones are ordered, and each group gets a labelled divider, then a button per
        // competition with two hidden sub-buttons.
        final UserData ud = (UserData)getApplication();

        LinearLayout buttonsLayout = (LinearLayout)findViewById(R.id.competitionButtonsLayout);
        // Clearing first lets repeated refreshes run without duplicating buttons.
        buttonsLayout.removeAllViews();

        Button competitionsButton = (Button)findViewById(R.id.competitionsButton);

        if (ud.getCompetitions().isEmpty()) {
            // With no competitions the page cannot be opened, and the layout stays empty.
            competitionsButton.setEnabled(false);
        } else {
            Map<Integer, List<Competition>> zoneIdToCompotionsListMap = new HashMap<>();

            for (final Competition c : ud.getCompetitions()) {
                // The zone id from CompetitionHelper is the map key; competitions from the same
                // zone share one list in their original order.
                Integer zoneId = CompetitionHelper.getZone(c.getId());

                if (zoneIdToCompotionsListMap.get(zoneId) == null) {
                    zoneIdToCompotionsListMap.put(zoneId, new ArrayList<Competition>());
                }

                zoneIdToCompotionsListMap.get(zoneId).add(c);
            }

            competitionsButton.setEnabled(true);

            List<Integer> zonesShownIds = new ArrayList<>();

            // Zone order: zone 0 first, then the chosen country's continent, then the remaining
            // zones 1 to 6 in ascending order. For continent 3 and zones {0,1,3,5} the result is
            // [0,3,1,5]; a zone id above 6 is shown only if it is the chosen continent.
            if (zoneIdToCompotionsListMap.keySet().contains(0)) {
                zonesShownIds.add(0);
            }

            if (zoneIdToCompotionsListMap.keySet().contains(ud.getChosenCountry().getContinent().getId())) {
                zonesShownIds.add(ud.getChosenCountry().getContinent().getId());
            }

            for (int zoneId = 1; zoneId <= 6; zoneId++) {
                if (zoneIdToCompotionsListMap.keySet().contains(zoneId)
                        && !zonesShownIds.contains(zoneId)) {
                    zonesShownIds.add(zoneId);
                }
            }

            for (final Integer zoneId : zonesShownIds) {
                // Competitions with the chosen national team come first
                Collections.sort(zoneIdToCompotionsListMap.get(zoneId), new Comparator() {
                    @Override
                    public int compare(Object object1, Object object2) {
                        Competition competition1 = (Competition)object1;
                        Competition competition2 = (Competition)object2;

                        boolean teamCompetes1 = competition1.doesTeamCompete(ud.getChosenCountry().getNationalTeam());
                        boolean teamCompetes2 = competition2.doesTeamCompete(ud.getChosenCountry().getNationalTeam());

                        if (teamCompetes1 && !teamCompetes2) {
                            return -1;
                        }

                        if (!teamCompetes1 && teamCompetes2) {
                            return 1;
                        }

                        return 0;
                    }
                });

                // Each shown zone gets a divider whose label is the zone name from StringHelper.
                View buttonDivider = View.inflate(this, R.layout.competition_button_divider, null);

                TextView zoneLabel = (TextView)buttonDivider.findViewById(R.id.zone_label);
                zoneLabel.setText(StringHelper.getZoneName(zoneId, this));
                buttonsLayout.addView(buttonDivider);

                for (final Competition c : zoneIdToCompotionsListMap.get(zoneId)) {
                    Button competitionButton = (Button)getLayoutInflater().inflate(R.layout.button, null);

                    boolean nationalTeamCompetesInThisCompetition = false;

                    // Competitions the national team plays in get the country's flag on both sides
                    // of the button.
                    if (c.doesTeamCompete(ud.getChosenCountry().getNationalTeam())) {
                        nationalTeamCompetesInThisCompetition = true;

                        // The flag drawable is looked up by name: the country code lowercased with
                        // an English locale, plus "_big", so locale-specific case rules cannot
                        // change the resource name.
                        Bitmap b = ((BitmapDrawable)getResources().getDrawable(getResources().getIdentifier(ud.getChosenCountry().getCode().toLowerCase(new Locale("en")) + "_big",
                                "drawable", getPackageName()))).getBitmap();

                        float dpWidth = 15;

                        // 15 dp is converted to pixels for the current screen; at density 2.0 this
                        // gives 30, so the flag is scaled to a 30 by 30 pixel bitmap.
                        float px = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                dpWidth,
                                getResources().getDisplayMetrics()
                        );

                        float dpHeight = 15;

                        float py = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                dpHeight,
                                getResources().getDisplayMetrics()
                        );

                        Bitmap d = Bitmap.createScaledBitmap(b, (int)px, (int)py, true);

                        BitmapDrawable dr = new BitmapDrawable(getResources(), d);

                        competitionButton.setCompoundDrawablesWithIntrinsicBounds(dr, null, dr, null);
                    }

                    competitionButton.setBackgroundResource(R.layout.shape_button);

                    // The display name comes from a string resource named after the lowercased
                    // competition id.
                    int competitionNameId = getResources().getIdentifier(c.getId().toLowerCase(new Locale("en")),
                            "string", getPackageName());

                    final String competitionName = getString(competitionNameId);
                    competitionButton.setText(competitionName);

                    // Each competition gets two sub-buttons, fixtures and tables plus player
                    // stats, that start hidden.
                    final Button fixturesTablesButton = (Button)getLayoutInflater().inflate(R.layout.button, null);
                    fixturesTablesButton.setText(R.string.fixturesAndTables);
                    fixturesTablesButton.setBackgroundResource(R.layout.shape_button_green);

                    final Button playerStatsButton = (Button)getLayoutInflater().inflate(R.layout.button, null);
                    playerStatsButton.setText(R.string.playerStats);
                    playerStatsButton.setBackgroundResource(R.layout.shape_button_green);

                    competitionButton.setVisibility(View.VISIBLE);
                    competitionButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.button_height)));
                    fixturesTablesButton.setVisibility(View.GONE);
                    playerStatsButton.setVisibility(View.GONE);

                    competitionButton.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            // The two sub-buttons always change visibility together, so checking
                            // one of them gives the state of both.
                            if (fixturesTablesButton.getVisibility() == View.VISIBLE) {
                                fixturesTablesButton.setVisibility(View.GONE);
                                playerStatsButton.setVisibility(View.GONE);
                            } else {
                                fixturesTablesButton.setVisibility(View.VISIBLE);
                                playerStatsButton.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    fixturesTablesButton.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(MainMenuActivity.this, FixturesTablesActivity.class);
                            // Both sub-screens receive the competition id under the extra key
                            // "competition".
                            intent.putExtra("competition", c.getId());
                            startActivity(intent);
                        }
                    });

                    playerStatsButton.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(MainMenuActivity.this, PlayerStatsActivity.class);
                            intent.putExtra("competition", c.getId());
                            startActivity(intent);
                        }
                    });

                    // One params object with 2-pixel top and bottom margins is shared by all three
                    // buttons.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 2, 0, 2);

                    buttonsLayout.addView(competitionButton, lp);
                    buttonsLayout.addView(fixturesTablesButton, lp);

                    // The player stats button is attached only for competitions the national team
                    // plays in and for the two named cups; elsewhere it is never added to the
                    // layout, so the toggle only shows the fixtures button.
                    if (nationalTeamCompetesInThisCompetition || c.getId().equals("INTERCONTINENTAL_CUP") || c.getId().equals("WORLD_CUP")) {
                        buttonsLayout.addView(playerStatsButton, lp);
                    }
                }

                // Empty spacer after each zone group: 300 pixels after the last zone, 50 after the
                // others; equals compares the boxed Integer values.
                View meterLayout = new View(this);

                meterLayout.setMinimumHeight(zoneId.equals(zonesShownIds.get(zonesShownIds.size() - 1)) ? 300 : 50);
                buttonsLayout.addView(meterLayout);
            }
        }
    }

    void showDate(String date) {
        // Shows the current game date string in the header.
        TextView time = (CustomFontTextView)findViewById(R.id.time);
        time.setText(date);
    }

    void initialisePaging() {

        // Adding them in this order makes page index equal tab index, which onTabChanged and
        // onPageSelected depend on.
        fragments = new Vector<Fragment>();
        fragments.add(Fragment.instantiate(this, FixturesFragment.class.getName()));
        fragments.add(Fragment.instantiate(this, InboxFragment.class.getName()));
        fragments.add(Fragment.instantiate(this, ConfidenceFragment.class.getName()));
        this.pagerAdapter = new PagerAdapter(super.getSupportFragmentManager(), fragments);

        pager = (ViewPager)super.findViewById(R.id.pager);
        // With three pages and a limit of 3, every fragment stays created, so the cached fragment
        // views in the update methods remain valid.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(this.pagerAdapter);
        pager.setOnPageChangeListener(this);
    }

    /**
     * Initialise TabHost
     */
    void initialiseTabHost(Bundle args) {
        // setup is required before tabs can be added to a TabHost found by id. The tabs only give
        // labels and selection; their content is a placeholder, and the visible pages come from
        // the pager.
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        TabHost.TabSpec tabSpec;
        TabInfo tabInfo;

        ud = (UserData) getApplication();
        int numberOfUnreadMessages = 0;

        // Unread messages are counted here so the inbox label starts as, for example, "Inbox (3)".
        for (Message m : ud.getMessages()) {
            if (!m.isRead()) {
                numberOfUnreadMessages++;
            }
        }

        // Fixtures
        tabSpec = tabHost.newTabSpec("Tab1").setIndicator(getView(getString(R.string.fixtures)));
        // All three tabs receive the same saved-state bundle.
        tabInfo = new TabInfo("Tab1", FixturesFragment.class, args);
        MainMenuActivity.AddTab(this, this.tabHost, tabSpec, tabInfo);
        this.mapTabInfo.put(tabInfo.tag, tabInfo);

        // Inbox
        tabSpec = tabHost.newTabSpec("Tab2").setIndicator(getView(getString(R.string.inbox) +  " (" + numberOfUnreadMessages + ")"));
        tabInfo = new TabInfo("Tab2", InboxFragment.class, args);
        MainMenuActivity.AddTab(this, this.tabHost, tabSpec, tabInfo);
        this.mapTabInfo.put(tabInfo.tag, tabInfo);

        // Confidence
        tabSpec = tabHost.newTabSpec("Tab3").setIndicator(getView(getString(R.string.confidence)));
        tabInfo = new TabInfo("Tab3", ConfidenceFragment.class, args);
        MainMenuActivity.AddTab(this, this.tabHost, tabSpec, tabInfo);
        this.mapTabInfo.put(tabInfo.tag, tabInfo);

        // Registering after all three tabs are added keeps the adds from reaching onTabChanged
        // before the pager exists.
        this.tabHost.setOnTabChangedListener(this);
        TabWidget widget = this.tabHost.getTabWidget();

        // Converts the dimension from pixels back to a dp number for setTextSize, cut to an int: a
        // 24-pixel dimension at density 2.0 gives 12.
        int density = (int)(getResources().getDimension(R.dimen.text_size_12) / getResources().getDisplayMetrics().density);

        // This cast needs the root of tabs_layout to be a LinearLayout with the label as its first
        // child. The inbox and confidence labels use tighter thresholds than setTextScale: 15
        // characters passes >14 and gets 0.85, while "Inbox (3)" at 9 stays full width.
        CustomFontTextView tabText = (CustomFontTextView)((LinearLayout)widget.getChildTabViewAt(1)).getChildAt(0);
        tabText.setTextSize(density);

        if (tabText.getText().length() > 18) {
            tabText.setTextScaleX(0.75f);
        } else if (tabText.getText().length() > 16) {
            tabText.setTextScaleX(0.8f);
        } else if (tabText.getText().length() > 14) {
            tabText.setTextScaleX(0.85f);
        } else if (tabText.getText().length() > 12) {
            tabText.setTextScaleX(0.9f);
        }

        tabText = (CustomFontTextView)((LinearLayout)widget.getChildTabViewAt(2)).getChildAt(0);
        tabText.setTextSize(density);

        if (tabText.getText().length() > 18) {
            tabText.setTextScaleX(0.75f);
        } else if (tabText.getText().length() > 16) {
            tabText.setTextScaleX(0.8f);
        } else if (tabText.getText().length() > 14) {
            tabText.setTextScaleX(0.85f);
        } else if (tabText.getText().length() > 12) {
            tabText.setTextScaleX(0.9f);
        }

        // The fixtures label only gets the size, not the width scaling.
        tabText = (CustomFontTextView)((LinearLayout)widget.getChildTabViewAt(0)).getChildAt(0);
        tabText.setTextSize(density);
    }

    /**
     * Tab
     */
    class TabFactory implements TabContentFactory {

        /**
         * Context used to create the placeholder content views.
         */
        final Context mContext;

        public TabFactory(Context context) {
            mContext = context;
        }

        /** (non-Javadoc)
         * @see android.widget.TabHost.TabContentFactory#createTabContent(java.lang.String)
         */
        @Override
        public View createTabContent(String tag) {
            // Returns an empty cyan view with no minimum size for every tab tag; what the user
            // sees comes from the pager, not from this view.
            View v = new View(mContext);
            v.setBackgroundColor(Color.CYAN);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    View getView(String text) {
        // Inflates the custom tab indicator and sets its label; the label is the first child that
        // later code changes by index.
        LayoutInflater inflater = LayoutInflater.from(MainMenuActivity.this);
        View layout = inflater.inflate(R.layout.tabs_layout, null);
        CustomFontTextView tabsContent = (CustomFontTextView)layout.findViewById(R.id.tabsText);
        tabsContent.setText(text);
        return layout;
    }

    static void AddTab(MainMenuActivity activity, TabHost tabHost, TabHost.TabSpec tabSpec, TabInfo tabInfo) {
        // Attach a Tab view factory to the spec
        tabSpec.setContent(activity.new TabFactory(activity));
        tabHost.addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tag) {
        // Moves the pager to the page with the same index as the selected tab.
        int pos = this.tabHost.getCurrentTab();
        this.pager.setCurrentItem(pos);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        TabHost t = tabHost;
        // Selects the tab with the same index as the swiped page, the reverse of onTabChanged.
        t.setCurrentTab(position);
    }

    public void updateNextMatches() {
        // Uses the fixtures fragment's view once it exists; until the fragment has built its view,
        // the call does nothing.
        ud = (UserData)getApplication();
        FixturesFragment ofr = (FixturesFragment)fragments.get(0);

        if (this.ofrView == null) ofrView = ofr.getView();
        if (ofrView != null) {
            ofr.showNextMatches(ud, ofrView);
        }
    }

    public void updateConfidences() {
        // Same pattern as updateNextMatches, for the confidence page at index 2.
        ud = (UserData)getApplication();
        ConfidenceFragment cfr = (ConfidenceFragment)fragments.get(2);

        if (this.cfrView == null) cfrView = cfr.getView();
        if (cfrView != null) {
            cfr.showConfidences(ud, cfrView);
        }
    }

    public void updateNumberOfUnreadMessages(boolean messageWasRead) {
        // Recounts unread messages on each call and rewrites the inbox tab label, which is tab
        // index 1.
        ud = (UserData) getApplication();

        LinearLayout tab = (LinearLayout) tabHost.getTabWidget().getChildTabViewAt(1);
        CustomFontTextView tabs = (CustomFontTextView) tab.getChildAt(0);
        int numberOfUnreadMessages = 0;

        for (Message m : ud.getMessages()) {
            if (!m.isRead()) {
                numberOfUnreadMessages++;
            }
        }

        tabs.setText(getString(R.string.inbox) + " (" + numberOfUnreadMessages + ")");

        // When true, the inbox list is also sorted again and redrawn, and its listener is attached
        // again, provided the inbox view already exists.
        if (messageWasRead) {
            InboxFragment ifr = (InboxFragment) fragments.get(1);
            ifr.sortMessages(ud);

            if (this.ifrView == null) ifrView = ifr.getView();
            if (ifrView != null) {
                ifr.showMessageList(ud, ifrView);
                ifr.attachListener(ud, ifrView);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 comes back from DrawActivity. After recording the article for the draw just
        // shown, the next step is chosen in the same order as onPostExecute: the next queued draw,
        // then match call-ups, then competition call-ups, then the full refresh.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Uses the static draw set before this DrawActivity was started, so the article
                // must be built before the next draw replaces it.
                ud.getMessages().add(MessageHelper.buildGroupRivalsKnownArticle(ud.getTime().getDateString(), draw, this, ud.getChosenCountry()));
                if (!drawsToShow.isEmpty()) {
                    draw = drawsToShow.get(0);
                    // Taking the head off the queue means each draw is shown exactly once.
                    drawsToShow.remove(0);

                    Intent intent = new Intent(this, DrawActivity.class);
                    startActivityForResult(intent, 1);
                } else if (!matchesToMakeSelections.isEmpty()) {
                    openCallUpsActivity(matchesToMakeSelections);
                } else if (competitionToMakeSelections != null) {
                    openCallUpsActivity(competitionToMakeSelections);
                } else {
                    // Nothing else is pending, so dialogs for unlocked achievements and trophies
                    // appear and every panel is redrawn for the new date.
                    showAchievements();
                    showTrophies();

                    updateNextMatches();
                    updateNumberOfUnreadMessages(true);
                    updateConfidences();
                    initCompetitionButtons();
                    showDate(ud.getTime().getDateString());

                    if (interviewToMake != null) { // Interview
                        openInterview(interviewToMake);
                    } else if (newJobOffer) { // Job offer
                        Intent intent = new Intent(MainMenuActivity.this, JobOffersActivity.class);
                        startActivity(intent);

                        // Cleared so the job offers screen is not opened again by the next
                        // refresh.
                        newJobOffer = false;
                    }
                }
            }
        } else if (requestCode == 2) {
            // Request 2 comes back from CallUpsActivity. Clearing both pending selection fields
            // makes sure the next Continue does not reopen the call-ups.
            if (resultCode == RESULT_OK) {
                ud.setSelectionsMade(true);
                matchesToMakeSelections.clear();
                competitionToMakeSelections = null;

                updateNextMatches();
                updateNumberOfUnreadMessages(true);
                updateConfidences();
                initCompetitionButtons();
                showDate(ud.getTime().getDateString());

                // After the call-ups, what the same Continue also brought: the interview, else a job offer.
                if (interviewToMake != null) {
                    openInterview(interviewToMake);
                } else if (newJobOffer) {
                    startActivity(new Intent(MainMenuActivity.this, JobOffersActivity.class));
                    newJobOffer = false;
                }
            }
        }

        // Request 3 with result code 2 comes from the save screen. The dismiss callback is set
        // before show so that a fresh ad is loaded for the next save once this one closes.
        if (requestCode == 3 && resultCode == 2 && interstitial != null) {
            interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(MainMenuActivity.this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            interstitial = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d("TFNM", loadAdError.toString());
                            interstitial = null;
                        }
                    });
                }
            });
            interstitial.show(MainMenuActivity.this);
        }
    }

    void openInterview(final Interview interview) {
        // Shows the interview dialog; all follow-up work happens on dismiss, whichever way the
        // dialog closes.
        final MainMenuActivity act = this;
        InterviewDialog idb = new InterviewDialog(this, interview, ud);
        idb.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                updateConfidences();
                showAchievements();

                // Passes current federation confidence, fans confidence and the highest player
                // morale to AchievementHelper under fixed achievement ids.
                AchievementHelper.setAchievementResult(20, ud.getFederationConfidence(), act);
                AchievementHelper.setAchievementResult(17, ud.getFansConfidence(), act);
                AchievementHelper.setAchievementResult(9, ud.getMaximumMoraleOfPlayer(), act);

                // Removing the interview from the game state and clearing the field stops it from
                // being offered again.
                ud.getInterviews().remove(interview);
                interviewToMake = null;
            }
        });
        idb.show();
    }

    void showTrophies() {
        // Trophy records live in the "trophies" preferences: a flag "new_trophy" (default true), a
        // count "trophies_size" and entries "trophies_0" onward.
        SharedPreferences prefs = getSharedPreferences("trophies", 0);

        if (prefs.getBoolean("new_trophy", true)) {
            int sizeOfTrophiesList = prefs.getInt("trophies_size", 0);

            for (int i = 0; i < sizeOfTrophiesList; i++) {
                String trophyDetails = prefs.getString("trophies_" + i, null);

                // Each entry holds six fields split on semicolons: country, competition name,
                // youth-or-adult marker, points, competition type and a shown flag, for example
                // "X;Y;Z;10;T;false".
                StringTokenizer st = new StringTokenizer(trophyDetails, ";");

                String country = st.nextToken();
                String competitionName = st.nextToken();
                String youthOrAdult = st.nextToken();
                String point = st.nextToken();
                String typeOfCompetition = st.nextToken();
                // Any final value other than "false" counts as already shown.
                boolean displayedIt = !st.nextToken().equals("false");

                if (!displayedIt) {
                    // One dialog per unshown trophy, so several can open on top of one another.
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_new_trophy);

                    CustomFontTextView text = (CustomFontTextView) dialog.findViewById(R.id.trophy);
                    Button ok = (Button) dialog.findViewById(R.id.ok);

                    text.setText(" - " + StringHelper.getCompetitionName(competitionName, this) + " (" + point + " " + getString(R.string.points2) + ")\n");

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    SharedPreferences.Editor e = prefs.edit();
                    // Writes the entry back with the final field set to true, so the same trophy
                    // is not shown again.
                    e.putString("trophies_" + i, country + ";" + competitionName + ";" + youthOrAdult + ";" + point + ";" + typeOfCompetition + ";true");
                    e.commit();

                    dialog.show();
                }
            }
        }

        // The flag is cleared even when nothing was shown, so the list is only scanned again after
        // something sets it to true.
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean("new_trophy", false);
        e.commit();
    }

    void showAchievements() {
        // All newly unlocked achievements appear in one dialog, one line each; their names come
        // from string resources named "achievement" plus the id.
        List<String> achievements = AchievementHelper.getAchievementsToShow(this);

        if (!achievements.isEmpty()) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_achievement_unlocked);

            CustomFontTextView achievementsText = (CustomFontTextView) dialog.findViewById(R.id.achievements);
            Button ok = (Button) dialog.findViewById(R.id.ok);

            for (String achievement : achievements) {
                int achievementNameId = getResources().getIdentifier("achievement" + achievement, "string", getPackageName());

                achievementsText.append(" - " + getString(achievementNameId) + "\n");
            }

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    void openCallUpsActivity(List<Match> matchesToMakeSelections) {
        // Expects at least one match, which callers ensure by checking the list first. Importance
        // is the highest tier found: friendly with no competition 0, friendly cup or regional
        // qualification 1, regional or continental cup 2, continental championship or world cup
        // qualification 3, any other type leaves -1.
        Intent intent = new Intent(this, CallUpsActivity.class);

        String text = new String("");
        int importance = -1;

        // For a friendly and a world cup qualifier together, importance ends at 3 and the text
        // reads "Home1 - Away1, Home2 - Away2", passed as "matches"; a single match is passed as
        // "match".
        if (matchesToMakeSelections.size() > 1) {
            for (int i = 0; i < matchesToMakeSelections.size(); i++) {
                if (matchesToMakeSelections.get(i).getCompetition() == null) {
                    if (importance < 0) importance = 0;
                } else if (matchesToMakeSelections.get(i).getCompetition().getType() == CompetitionType.FRIENDLY_CUP
                        || matchesToMakeSelections.get(i).getCompetition().getType() == CompetitionType.REGIONAL_CUP_QUALIFICATION) {
                    if (importance < 1) importance = 1;
                } else if (matchesToMakeSelections.get(i).getCompetition().getType() == CompetitionType.REGIONAL_CUP
                        || matchesToMakeSelections.get(i).getCompetition().getType() == CompetitionType.CONTINENTAL_CUP) {
                    if (importance < 2) importance = 2;
                } else if (matchesToMakeSelections.get(i).getCompetition().getType() == CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION
                        || matchesToMakeSelections.get(i).getCompetition().getType() == CompetitionType.WORLD_CUP_QUALIFICATION) {
                    if (importance < 3) importance = 3;
                }

                // Country names come from string resources named by the country code in upper
                // case, using an English locale.
                text += getString(getResources().getIdentifier(matchesToMakeSelections.get(i).getHomeTeam().getCountry().getCode().toUpperCase(new Locale("en")),
                        "string", getPackageName()));
                text += " - ";
                text += getString(getResources().getIdentifier(matchesToMakeSelections.get(i).getAwayTeam().getCountry().getCode().toUpperCase(new Locale("en")),
                        "string", getPackageName()));
                if (i + 1 < matchesToMakeSelections.size()) text += ", ";
            }

            intent.putExtra("matches", text);
        } else {
            // With one match the tier is assigned directly, which gives the same result as taking
            // the maximum over one entry.
            if (matchesToMakeSelections.get(0).getCompetition() == null) {
                importance = 0;
            } else if (matchesToMakeSelections.get(0).getCompetition().getType() == CompetitionType.FRIENDLY_CUP
                    || matchesToMakeSelections.get(0).getCompetition().getType() == CompetitionType.REGIONAL_CUP_QUALIFICATION) {
                importance = 1;
            } else if (matchesToMakeSelections.get(0).getCompetition().getType() == CompetitionType.REGIONAL_CUP
                    || matchesToMakeSelections.get(0).getCompetition().getType() == CompetitionType.CONTINENTAL_CUP) {
                importance = 2;
            } else if (matchesToMakeSelections.get(0).getCompetition().getType() == CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION
                    || matchesToMakeSelections.get(0).getCompetition().getType() == CompetitionType.WORLD_CUP_QUALIFICATION) {
                importance = 3;
            }

            text += getString(getResources().getIdentifier(matchesToMakeSelections.get(0).getHomeTeam().getCountry().getCode().toUpperCase(new Locale("en")),
                    "string", getPackageName()));
            text += " - ";
            text += getString(getResources().getIdentifier(matchesToMakeSelections.get(0).getAwayTeam().getCountry().getCode().toUpperCase(new Locale("en")),
                    "string", getPackageName()));

            intent.putExtra("match", text);
        }

        intent.putExtra("importance", importance);
        startActivityForResult(intent, 2);
    }

    void openCallUpsActivity(Competition competitionToMakeSelections) {
        // Competition call-ups pass the localized competition name and a tier: friendly cup 1,
        // regional or continental cup 2, continental championship 4, world cup 5, any other type
        // -1.
        Intent intent = new Intent(this, CallUpsActivity.class);

        int competitionNameId = getResources().getIdentifier(competitionToMakeSelections.getId().toLowerCase(new Locale("en")),
                "string", getPackageName());

        intent.putExtra("competition", getString(competitionNameId));

        int importance = -1;

        if (competitionToMakeSelections.getType() == CompetitionType.FRIENDLY_CUP) {
            importance = 1;
        } else if (competitionToMakeSelections.getType() == CompetitionType.REGIONAL_CUP
                || competitionToMakeSelections.getType() == CompetitionType.CONTINENTAL_CUP) {
            importance = 2;
        } else if (competitionToMakeSelections.getType() == CompetitionType.CONTINENTAL_CHAMPIONSHIP) {
            importance = 4;
        } else if (competitionToMakeSelections.getType() == CompetitionType.WORLD_CUP) {
            importance = 5;
        }

        intent.putExtra("importance", importance);
        // Uses request code 2, the same as match call-ups, so both share the handling in
        // onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When backgrounds are enabled in StartActivity, one of three backgrounds is chosen at
        // random on each resume.
        if (StartActivity.backgrounds) {
            LinearLayout mainLayout = (LinearLayout)findViewById(R.id.mainLayout);
            Random random = new Random();
            int backgroundNumber = random.nextInt(3);

            switch (backgroundNumber) {
                case 0:
                    mainLayout.setBackgroundResource(R.drawable.bg);
                    break;
                case 1:
                    mainLayout.setBackgroundResource(R.drawable.bg2);
                    break;
                case 2:
                    mainLayout.setBackgroundResource(R.drawable.bg3);
                    break;
            }
        }

        // Recomputed on each resume, so returning from SquadActivity after the match clears it
        // unless the next match is also today.
        todayMatch = null;
        List<Match> nextMatches = ud.getNextMatches(ud.getChosenCountry().getNationalTeam(), 1);

        // Only the national team's next single match is checked, and its date string must equal
        // the current game date exactly.
        if (!nextMatches.isEmpty() && nextMatches.get(0).getDate().equals(ud.getTime().getDateString())) {
            todayMatch = nextMatches.get(0);
        }

        // Skipped on the first resume after onCreate; later resumes, for example coming back from
        // another screen, refresh everything.
        if (!loadedOrNew) {
            showAchievements();
            showTrophies();

            updateNextMatches();
            updateNumberOfUnreadMessages(true);
            updateConfidences();
            initCompetitionButtons();
            showDate(ud.getTime().getDateString());
        }

        loadedOrNew = false;
    }

    @Override
    protected void onPause() {
        // Detaches the background drawable's callback from the layout before the activity pauses.
        LinearLayout mainLayout = (LinearLayout)findViewById(R.id.mainLayout);

        if (mainLayout.getBackground() != null) {
            mainLayout.getBackground().setCallback(null);
        }

        super.onPause();
    }

    /**
     * doInBackground advances days and records pending events in the activity's fields;
     * onPostExecute then runs on the UI thread and starts the screen for the first pending step.
     */
    public class ProgressTask extends AsyncTask<String, Void, Boolean> {
        MainMenuActivity context;
        private Dialog dialog;
        private boolean matchToday = false;
        private byte event = 0;

        public ProgressTask(MainMenuActivity context) {
            this.context = context;
            // The dialog is created here but only configured and shown in onPreExecute, on the UI
            // thread.
            dialog = new Dialog(context);
        }

        @Override
        protected void onPreExecute() {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.show();

            CustomFontTextView textView = (CustomFontTextView)dialog.findViewById(R.id.loadingTV);
            textView.setText(R.string.loading);

            // Disabled while the task runs so a second Continue cannot start another simulation;
            // it is enabled again at the end of onPostExecute.
            continueButton.setEnabled(false);
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // Any exception from dismissing the dialog is ignored, so the routing below still
            // runs.
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {
                //do nothing
            }

            // On a match day the opponent is the team that is not the chosen national team,
            // compared by reference; the opponent's country gets players before the opponent names
            // its squad.
            if (todayMatch != null) {
                if (todayMatch.getHomeTeam() == ud.getChosenCountry().getNationalTeam()) {
                    // Generation stage 0 triggers creation of 30 players at Skill.TOP from the
                    // database; the country is then marked stage 1, so later matches against it
                    // skip this.
                    if (todayMatch.getAwayTeam().getCountry().getGenerationStage() == 0) {
                        DataBaseHelper myDb = new DataBaseHelper(context, null);

                        try {
                            // The database file is copied before opening; an IOException is only
                            // printed, and opening goes ahead.
                            myDb.copyDataBase();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        myDb.open();
                        PlayerGenerator.generatePlayersForCountry(myDb, todayMatch.getAwayTeam().getCountry(), context, 30, Skill.TOP, ud.getZones(), false, ud.getEditedData(), ud.isRandomNames());
                        myDb.close();

                        todayMatch.getAwayTeam().getCountry().setGenerationStage((byte)1);
                    }

                    //Make selections for today's match
                    todayMatch.getAwayTeam().makeSelections();
                    todayMatch.getAwayTeam().makeStartingLineup(todayMatch.getCompetition(), todayMatch.getAwayTeam().getTactics());
                } else {
                    if (todayMatch.getHomeTeam().getCountry().getGenerationStage() == 0) {
                        DataBaseHelper myDb = new DataBaseHelper(context, null);

                        try {
                            myDb.copyDataBase();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        myDb.open();
                        PlayerGenerator.generatePlayersForCountry(myDb, todayMatch.getHomeTeam().getCountry(), context, 30, Skill.TOP, ud.getZones(), false, ud.getEditedData(), ud.isRandomNames());
                        myDb.close();

                        todayMatch.getHomeTeam().getCountry().setGenerationStage((byte)1);
                    }

                    //Make selections for today's match
                    todayMatch.getHomeTeam().makeSelections();
                    todayMatch.getHomeTeam().makeStartingLineup(todayMatch.getCompetition(), todayMatch.getHomeTeam().getTactics());
                }

                // The squad screen gets matchToday true and both country codes; todayMatch stays
                // set until onResume recomputes it.
                Intent intent = new Intent(MainMenuActivity.this, SquadActivity.class);
                intent.putExtra("matchToday", true);
                intent.putExtra("homeCountryCode", todayMatch.getHomeTeam().getCountry().getCode());
                intent.putExtra("awayCountryCode", todayMatch.getAwayTeam().getCountry().getCode());
                startActivity(intent);
            } else if (!drawsToShow.isEmpty()) {
                draw = drawsToShow.get(0);
                drawsToShow.remove(0);

                Intent intent = new Intent(MainMenuActivity.this, DrawActivity.class);
                startActivityForResult(intent, 1);
            } else if (!matchesToMakeSelections.isEmpty()) {
                openCallUpsActivity(matchesToMakeSelections);
            } else if (competitionToMakeSelections != null) {
                openCallUpsActivity(competitionToMakeSelections);
            } else {
                // With nothing pending, the day's results are shown and all panels are refreshed,
                // then an interview or job offer is opened if one was recorded.
                showAchievements();
                showTrophies();

                updateNextMatches();
                updateNumberOfUnreadMessages(true);
                updateConfidences();
                initCompetitionButtons();
                showDate(ud.getTime().getDateString());

                if (interviewToMake != null) {
                    openInterview(interviewToMake);
                } else if (newJobOffer) {
                    Intent intent = new Intent(MainMenuActivity.this, JobOffersActivity.class);
                    startActivity(intent);

                    newJobOffer = false;
                }
            }

            continueButton.setEnabled(true);
        }

        @Override
        protected Boolean doInBackground(final String... args) {
            SharedPreferences settings = getSharedPreferences("settings", MainMenuActivity.MODE_PRIVATE);
            // Simulation mode sets how many days Continue may advance: 1 gives 3, 2 (the default)
            // gives 7, 3 gives 365, and any other value gives 1.
            int simulationMode = settings.getInt("simulationMode", 2);

            int days = 1;

            if (simulationMode == 1) {
                days = 3;
            } else if (simulationMode == 2) {
                days = 7;
            } else if (simulationMode == 3) {
                days = 365;
            }

            // With a match due today no days are advanced, and onPostExecute goes straight to the
            // squad screen.
            if (todayMatch == null) {
                // The draw queue starts empty on each run.
                drawsToShow = new ArrayList<>();

                boolean stopped = false;

                // Today's match is checked before each advance, so with 7 days and the next match
                // two days ahead, nextDay runs twice and the third check sets todayMatch and stops
                // the loop.
                for (int i = 0; i < days && !stopped && !ud.isGameOver(); i++) {
                    List<Match> nextMatches = ud.getNextMatches(ud.getChosenCountry().getNationalTeam(), 1);

                    if (!nextMatches.isEmpty() && nextMatches.get(0).getDate().equals(ud.getTime().getDateString())) {
                        todayMatch = nextMatches.get(0);
                        stopped = true;
                    }

                    if (!stopped) {
                        // nextDay returns the day's events as mixed objects. Each event type sets
                        // its pending field and stops the loop, but every object from that day is
                        // still processed.
                        Iterator<Object> it = ud.nextDay(this.context, false).iterator();

                        while (it.hasNext()) {
                            Object obj = it.next();

                            if (obj instanceof Draw) {
                                Draw draw = (Draw)obj;

                                // A draw is queued only when the chosen country has rivals in it
                                // and the competition id check passes; other draws are dropped.
                                if (!draw.getCompetitionId().equals("") && !draw.getRivals(ud.getChosenCountry()).isEmpty()) {
                                    drawsToShow.add(draw);
                                    stopped = true;
                                }
                            }

                            if (obj instanceof List) { //Call ups for several matches
                                //noinspection unchecked
                                matchesToMakeSelections = (List)obj;
                                stopped = true;
                            }

                            if (obj instanceof Competition) { //Call ups for competition
                                competitionToMakeSelections = (Competition)obj;
                                // The goal for the competition is set in the background, before
                                // the call-ups screen opens.
                                ud.setGoalForCompetition(competitionToMakeSelections, this.context);
                                stopped = true;
                            }

                            if (obj instanceof Interview) {
                                interviewToMake = (Interview)obj;
                                stopped = true;
                            }

                            if (obj instanceof JobOffer) {
                                newJobOffer = true;
                                stopped = true;
                            }
                        }
                    }
                }
            }

            // The result is fixed at true; all routing in onPostExecute depends on the fields set
            // above.
            return true;
        }
    }

    class TabInfo {
        /**
         * Records a tab's tag, fragment class and start bundle; each one is stored in mapTabInfo
         * under its tag.
         */
        String tag;
        Class<?> clss;
        Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clazz, Bundle args) {
            this.tag = tag;
            this.clss = clazz;
            this.args = args;
        }

    }
}
