/*
 * Drives the app's start menu. onCreate applies the theme and window settings, loads two fonts
 * into static fields, and starts an asynchronous consent check that may end in ad initialization.
 * It then wires each menu button either to launch another activity or to flip to the about page.
 * The language button shows the device language's name and flag, found by index across three
 * parallel arrays, and opens a dialog that is handed this activity. changeLanguage saves a choice
 * and restarts the activity, and onResume and onPause set and release a random background.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.savegame.SavesRestoringPortable;

import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.dialogs.ChooseLanguageDialog;
import pl.telderix.truefootballnm.helpers.AchievementHelper;
import pl.telderix.truefootballnm.helpers.LocaleHelper;

public class StartActivity extends Activity {

    /**
     * aboutButton advances this flipper with showNext, and onBackPressed steps back only while
     * child 1 is displayed.
     */
    ViewFlipper vf;
    Button languageButton;
    /**
     * Language codes in the same order as flagsTab and languagesTab in onCreate, so index i of all
     * three arrays describes one language. An entry added here needs a matching entry at the same
     * position in both other arrays, or the lookup shows the wrong name or runs past their end.
     */
    String[] localesTab = {"bs", "cs", "de", "el", "en", "es", "fr", "hr", "ko", "in",
            "it", "hu", "km", "ms", "nl", "pl", "pt", "ro", "ru", "sr", "sw", "th", "tr", "vi"};
    /**
     * Loaded again from assets on every onCreate; being static, the values outlive this instance.
     */
    public static Typeface khmerTF;
    /**
     * When false, onResume leaves the layout's background unchanged.
     */
    public static boolean backgrounds = true;
    public static Typeface defaultFont;
    /**
     * Set to null when loading fails in initializeMobileAdsSdk.
     */
    public static InterstitialAd interstitial;
    private ConsentInformation consentInformation;
    /**
     * Guards initializeMobileAdsSdk so its body runs at most once per activity instance.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SavesRestoringPortable.DoSmth(this);
        // The theme is applied before super.onCreate and setContentView because an activity's
        // theme must be set before its views are inflated.
        getApplication().setTheme(R.style.AppBaseTheme);
        setTheme(R.style.AppBaseTheme);
        super.onCreate(savedInstanceState);

        final StartActivity act = this;

        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        khmerTF = Typeface.createFromAsset(getAssets(), "KhmerOS.ttf");
        defaultFont = Typeface.createFromAsset(getAssets(), "Exo-Medium.otf");


        setContentView(R.layout.activity_start);

        // setTagForUnderAgeOfConsent(false) marks the user as not under the age of consent for
        // this request.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);


        // Runs asynchronously, so onCreate goes on wiring the UI without waiting. On success the
        // form is shown only if required, and its callback checks canRequestAds even after a form
        // error, so ads can still start whenever consent allows it. If the update itself fails,
        // only a warning is logged and ads are not initialized from this path.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                (ConsentInformation.OnConsentInfoUpdateSuccessListener) () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            formError -> {
                                if (formError != null) {
                                    // Consent gathering failed.
                                    Log.w("TF3", String.format("%s: %s",
                                            formError.getErrorCode(),
                                            formError.getMessage()));
                                }

                                // Consent has been gathered.
                                if (consentInformation.canRequestAds()) {
                                    System.out.println("Initializing Ad SDK...");
                                    initializeMobileAdsSdk();
                                }
                            }
                    );
                },
                (ConsentInformation.OnConsentInfoUpdateFailureListener) requestConsentError -> {
                    // Consent gathering failed.
                    Log.w("TF3", String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });

        vf = (ViewFlipper) findViewById(R.id.vf);
        AchievementHelper.initAchievements(this);

        Button newGame = (Button) findViewById(R.id.newGame);
        newGame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent mainIntent = new Intent(act, NewGameActivity.class);
                startActivity(mainIntent);
            }
        });
        Button loadGame = (Button) findViewById(R.id.loadGame);
        loadGame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent mainIntent = new Intent(act, LoadGameActivity.class);
                startActivity(mainIntent);
            }
        });

        Button editorButton = (Button) findViewById(R.id.editorButton);
        editorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent mainIntent = new Intent(act, EditorActivity.class);
                startActivity(mainIntent);
            }
        });

        Button achievementsButton = (Button) findViewById(R.id.achievementsButton);
        achievementsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent mainIntent = new Intent(act, AchievementsActivity.class);
                startActivity(mainIntent);
            }
        });

        Button aboutButton = (Button) findViewById(R.id.aboutButton);
        aboutButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                vf.showNext();
            }
        });

        languageButton = (Button) findViewById(R.id.languageButton);
        // Becomes true once the device language matches an entry in localesTab.
        boolean wykryto = false;

        final String[] flagsTab = {"bosnian", "czech", "german", "greek", "english", "spanish",
                "french", "croatian", "korean", "indonesian", "italian", "hungarian", "khmer",
                "malay", "dutch", "polish", "portuguese", "romanian", "russian", "serbian",
                "swahili", "thai", "turkish", "vietnamese"};
        final String[] languagesTab = {"Bosanski", "Čeština", "Deutsch", "Ελληνικά", "English",
                "Español", "Français", "Hrvatski", "한국어", "Bahasa Indonesia", "Italiano",
                "Magyar", "ភាសាខ្មែរ", "Bahasa Melayu", "Nederlands", "Polski", "Português",
                "Română", "Русский", "Srpski", "Kiswahili", "ไทย", "Türkçe", "Tiếng Việt"};

        // Compares the device language with each code by exact string equality. For example, a
        // device language of "pl" matches index 15, so the button shows "Polski" above the
        // drawable named "polish". The loop does not break, but the codes are distinct, so at most
        // one index matches.
        for (int i = 0; i < localesTab.length; i++) {
            if (Locale.getDefault().getLanguage().equals(localesTab[i])) {
                languageButton.setText(languagesTab[i]);
                // The flag is looked up by resource name at runtime, so each flagsTab entry must
                // name a drawable. getIdentifier returns 0 for an unknown name, and getDrawable
                // throws for that id.
                languageButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(getResources().getIdentifier(flagsTab[i], "drawable", getPackageName())), null, null);
                wykryto = true;
            }
        }
        // If the device language is not in localesTab, English (index 4) is shown.
        if (!wykryto) {
            languageButton.setText(languagesTab[4]);
            languageButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(getResources().getIdentifier(flagsTab[4], "drawable", getPackageName())), null, null);
        }
        languageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The dialog receives the three arrays in their shared index order and this
                // activity, which exposes changeLanguage.
                ChooseLanguageDialog chooseLanguageDialog = new ChooseLanguageDialog(act, flagsTab, languagesTab, localesTab, act);
                chooseLanguageDialog.show();
            }
        });
    }

    /**
     * Stores only the language code, e.g. "de", under "language" in tfnmSettings, then restarts
     * the activity with its own intent. commit writes synchronously, so the value is saved before
     * the new instance is created and its attachBaseContext runs.
     */
    public void changeLanguage(Locale loc) {
        getSharedPreferences("tfnmSettings", MODE_PRIVATE).edit().putString("language", loc.getLanguage()).commit();
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (backgrounds) {
            LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
            Random r = new Random();
            // nextInt(3) yields 0, 1 or 2, one per background drawable, so each resume may show a
            // different one. A new background needs both a new case and a larger bound.
            int co = r.nextInt(3);
            switch (co) {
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
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every instance, including one restarted by changeLanguage, takes its base context from
        // LocaleHelper.getCustomConfig before any resources are read.
        super.attachBaseContext(LocaleHelper.getCustomConfig(newBase));
    }

    @Override
    protected void onPause() {
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        // Clearing the drawable's callback drops its reference back to the layout view while the
        // activity is paused.
        if (mainLayout.getBackground() != null)
            mainLayout.getBackground().setCallback(null);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // On the about page, back returns to the menu instead of leaving the activity.
        if (vf.getDisplayedChild() == 1)
            vf.showPrevious();
        else {
            finish();
            super.onBackPressed();
        }
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first call sees false and continues;
        // every later call returns at once.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        // Initialization completes asynchronously, and the listener only prints each adapter's
        // status.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                System.out.println("INITIALIZED:");
                System.out.println(initializationStatus.getAdapterStatusMap());
            }
        });
        AdRequest adRequest1 = new AdRequest.Builder().build();

        // The load starts right after initialize without waiting for its listener. On failure the
        // error is logged and the static interstitial is cleared.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest1,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("ContentValues", loadAdError.toString());
                        interstitial = null;
                    }
                });
    }
}
