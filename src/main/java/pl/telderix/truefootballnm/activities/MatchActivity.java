/*
 * Runs one football match for the user's national team on screen, then hands off to the
 * press-conference screen. onCreate loads settings and crowd sounds and calls init, which
 * snapshots lineups and benches and fills the scoreboard. The action button then starts a chain in
 * which runOneMinuteThread calls runOneMinute. Each tick advances the clock, rolls one weighted
 * event, lets the event method post MatchEvent runnables on the shared handler, and reposts itself
 * after matchSpeed plus their delays. Breaks stop the chain through pause, or switch it to the
 * shoot-out through penaltiesMode; finishMatch then makes the next button press run finish, which
 * records the match in UserData.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.adapters.MatchReportAdapter;
import pl.telderix.truefootballnm.adapters.MatchSquadAdapter;
import pl.telderix.truefootballnm.enums.ActionType;
import pl.telderix.truefootballnm.enums.Color;
import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.DensityInPenaltyArea;
import pl.telderix.truefootballnm.enums.Faces;
import pl.telderix.truefootballnm.enums.Gameplay;
import pl.telderix.truefootballnm.enums.MatchEventType;
import pl.telderix.truefootballnm.enums.MatchGoal;
import pl.telderix.truefootballnm.enums.Pressing;
import pl.telderix.truefootballnm.enums.Rule;
import pl.telderix.truefootballnm.enums.SeverityOfBallLoss;
import pl.telderix.truefootballnm.helpers.AchievementHelper;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.helpers.MatchHelper;
import pl.telderix.truefootballnm.matchEvents.ActionStart;
import pl.telderix.truefootballnm.matchEvents.ChaosInPenaltyArea;
import pl.telderix.truefootballnm.matchEvents.CloseFreeKick;
import pl.telderix.truefootballnm.matchEvents.CornerKick;
import pl.telderix.truefootballnm.matchEvents.DistanceShot;
import pl.telderix.truefootballnm.matchEvents.FarFreeKick;
import pl.telderix.truefootballnm.matchEvents.Goal;
import pl.telderix.truefootballnm.matchEvents.GoalAfterChaos;
import pl.telderix.truefootballnm.matchEvents.HeaderShot;
import pl.telderix.truefootballnm.matchEvents.HeelShot;
import pl.telderix.truefootballnm.matchEvents.HighShot;
import pl.telderix.truefootballnm.matchEvents.Injury;
import pl.telderix.truefootballnm.matchEvents.LowShot;
import pl.telderix.truefootballnm.matchEvents.MatchEvent;
import pl.telderix.truefootballnm.matchEvents.OneOnOne;
import pl.telderix.truefootballnm.matchEvents.OwnGoal;
import pl.telderix.truefootballnm.matchEvents.PenaltyKick;
import pl.telderix.truefootballnm.matchEvents.RedCard;
import pl.telderix.truefootballnm.matchEvents.SecondYellowCard;
import pl.telderix.truefootballnm.matchEvents.Substitution;
import pl.telderix.truefootballnm.matchEvents.TechnicalShot;
import pl.telderix.truefootballnm.matchEvents.YellowCard;
import pl.telderix.truefootballnm.objects.ArchivedMatch;
import pl.telderix.truefootballnm.objects.CompetitionRecord;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.MatchReport;
import pl.telderix.truefootballnm.objects.MatchReportEvent;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Tactics;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.competitions.Competition;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class MatchActivity extends Activity{

	/**
	 * Substitution cap, compared with both subsMade and subsMadeByRival; init raises it to 6 when
	 * the match has no competition.
	 */
	int subLimit = 5;
	/**
	 * Non-null only between a press of the subs button and the next onResume. It holds the list
	 * getStartingLineup returned when SubsActivity opened, and onResume compares it with the
	 * current lineup to find who went off and who came on.
	 */
	List<Player> lineupBeforeSubs;
	/**
	 * Captured once in init and passed to MatchHelper.getPossibilities and calculateFatigue;
	 * updatePossession and penaltyKick read the teams' live tactics instead.
	 */
	Tactics homeTactics;
	Tactics awayTactics;
	
	/**
	 * Set when extra time ends and a shoot-out is required; the next runOneMinute call then runs
	 * penalties() instead of another minute.
	 */
	boolean penaltiesMode = false;
	
	/**
	 * The first three players are looping crowd tracks started and paused together. mediaPlayer4
	 * holds the one-shot goal sound, which is recreated for every goal and released before the
	 * next one.
	 */
	MediaPlayer mediaPlayer;
	MediaPlayer mediaPlayer2;
	MediaPlayer mediaPlayer3;
	MediaPlayer mediaPlayer4;
	
	/**
	 * Whether crowd and goal sounds play; persisted under "sound" in the "settings" preferences
	 * and toggled by the speaker icon.
	 */
	boolean sound;
	
	/**
	 * True only when commentarySpeed is at least 1300 ms, which the 4x rule in onCreate reaches at
	 * a matchSpeed of 325 or more.
	 */
	public boolean goalSounds;
	
	/**
	 * Crowd figure from calculateAttendance; shown in the info panel, stored in the archived match
	 * and used to pick the home goal sound.
	 */
	int attendance;
	
	/**
	 * Collects the match's cards, goals, substitutions and shoot-out result; read by updateReport,
	 * hasYellowCard, hasRedCard and finish.
	 */
	MatchReport report = new MatchReport();
		
	public static boolean printMatchEvents;
	
	/**
	 * Set by playerSubs to the length of the substitution announcements and accumulated by
	 * simulateOneMinute in simulation runs.
	 */
	int delay = 0;
	
	/**
	 * Milliseconds between clock ticks, read from preferences with 325 as default.
	 */
	int matchSpeed;
	
	/**
	 * Milliseconds one commentary line is given; four times matchSpeed, never below 200.
	 */
	int commentarySpeed;

	CustomFontTextView commentaryTV;
	
	CustomFontTextView homeGoalsTV, awayGoalsTV;
	
	/**
	 * Match minute on the clock. It stays at 45, 90, 105 or 120 while that period's added minutes
	 * are played.
	 */
	int time = 0;
	
	Handler handler = new Handler();
	
	/**
	 * True while the clock is stopped. runOneMinute does nothing while it is set, so a tick that
	 * was already queued simply ends the chain.
	 */
	boolean pause = true;
	
	Button actionButton;
	
	Button subs, tactics;

	/**
	 * Separate copies of who started and who sat on the bench, taken in init; finish uses them to
	 * restore every player's selection slot after substitutions changed the team's own lists.
	 */
	List<Player> homeStartingLineup, awayStartingLineup, homeStartingBench, awayStartingBench;
	
	/**
	 * Substitutions used by the user's side and by the computer side; both are compared with
	 * subLimit before subs or injuries are allowed.
	 */
	byte subsMade = 0;
	byte subsMadeByRival = 0;
	
	/**
	 * True when the user's national team is the home side; many branches swap home and away roles
	 * on it.
	 */
	boolean home;
	/**
	 * Sendings-off per side. Once a side reaches four, yellowCard and redCard are no longer called
	 * for it.
	 */
	public int homeRedCards = 0, awayRedCards = 0;

	/**
	 * Familiarity levels from UserData, fixed for the match and passed into
	 * MatchHelper.getPossibilities on every roll.
	 */
	int knowingEachOther, knowingFormation;
	
	Random random;
			
	Button leftButton;
	Button rightButton;
	ProgressBar possession;
	
	UserData ud;

	/**
	 * Every user player who took the field: the starters from init plus each substitute added in
	 * onResume. It is stored in the ArchivedMatch.
	 */
	List<Player> userPlayers = new ArrayList<Player>();
	
	/**
	 * Shot counts raised in action() for shot-type events and passed to ConferenceActivity.
	 */
	int userShots = 0;
	int rivalShots = 0;
	
	/**
	 * Added minutes still to play after 45', 90', 105' and 120'. init rolls the first two; the
	 * extra-time pair start at 0 and nothing here raises them.
	 */
	int firstHalfAddedTime = 0;
	int secondHalfAddedTime = 0;
	int firstHalfExtraTimeAddedTime = 0;
	int secondHalfExtraTimeAddedTime = 0;
	
	/**
	 * Added minutes already shown in the current period, as in 45'+2'; reset to 0 at each
	 * half-time break.
	 */
	int addedTime = 0;
	
	/**
	 * Set by the load callback in onCreate to the loaded ad, or to null when loading fails; being
	 * static, it keeps its value across instances.
	 */
	public static InterstitialAd interstitial;
	
	/**
	 * Order matters: ud, random, the speed settings and the sound flag must all be ready before
	 * init runs at the end, because init and the listeners read them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
		random = new Random();
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_match);
		
		ud = (UserData) this.getApplication();
		// The match is handed over through a static field on MainMenuActivity and cleared there
		// once it is stored on the application object.
		ud.setCurrentMatch(MainMenuActivity.todayMatch);
		MainMenuActivity.todayMatch = null;	
		
		ud = (UserData) this.getApplication();
		System.out.println("ARCHIVED MATCHES: "+ud.getArchivedMatches().size()+" "+ud.getArchivedMatches().size()%3);
		// An interstitial is requested when the archived match count leaves remainder 2 when
		// divided by 3, i.e. at 2, 5, 8 and so on archived matches.
		if(ud.getArchivedMatches().size()%3 == 2) {
			AdRequest adRequest = new AdRequest.Builder().build();
			InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {

				@Override
				public void onAdLoaded(InterstitialAd arg0) {
					interstitial = arg0;
				}


				@Override
				public void onAdFailedToLoad(LoadAdError e) {
					Log.d("ContentValues", e.toString());
					interstitial = null;
				}
			});
		}
		
		// Crowd loops play at half volume so the full-volume goal clip stands out;
		// IllegalStateException from the players is ignored.
		try {
			mediaPlayer = MediaPlayer.create(this, R.raw.crowd);
			mediaPlayer.setLooping(true);
			mediaPlayer.setVolume(0.5f, 0.5f);
			
			mediaPlayer2 = MediaPlayer.create(this, R.raw.crowd2);
			mediaPlayer2.setLooping(true);		
			mediaPlayer2.setVolume(0.5f, 0.5f);
			
			mediaPlayer3 = MediaPlayer.create(this, R.raw.crowd3);
			mediaPlayer3.setLooping(true);
			mediaPlayer3.setVolume(0.5f, 0.5f);
			
		} catch (IllegalStateException e1) {	}
		
		SharedPreferences sp = this.getSharedPreferences("settings", MODE_PRIVATE);
		
		// Example: the default 325 gives 1300 ms per commentary line; a speed of 40 gives 160,
		// raised to the 200 floor.
		matchSpeed = sp.getInt("matchSpeed", 325);
		commentarySpeed = matchSpeed*4;
		if(commentarySpeed<200) {
			commentarySpeed = 200;
		}
		sound = sp.getBoolean("sound", true);
		
		goalSounds = commentarySpeed < 1300? false:true;
		
		final ImageView soundIV = (ImageView) findViewById(R.id.sound);
		if(sound) {
			soundIV.setImageResource(R.drawable.sound_on);
		} else {
			soundIV.setImageResource(R.drawable.sound_off);
		}
			
		// Toggles sound, saves the choice immediately with commit, and swaps the icon.
		soundIV.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if(sound) {
					sound = false;
					
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean("sound", sound);
					
					soundIV.setImageResource(R.drawable.sound_off);
					
					editor.commit();
					
					// The other loops and the goal clip are only touched when the first crowd loop
					// is playing. The goal player is released here, and both goal-sound methods
					// create a new one before playing.
					try{ 
						if (mediaPlayer.isPlaying()) { 
							mediaPlayer.pause(); 
							if(mediaPlayer2.isPlaying()) {
								mediaPlayer2.pause();
							}
							if(mediaPlayer3.isPlaying()) {
								mediaPlayer3.pause();
							}
							if(mediaPlayer4 != null) {
								if(mediaPlayer4.isPlaying()) {
									mediaPlayer4.pause();
								}
								mediaPlayer4.release();
							}
						}
					}catch(IllegalStateException e) {	}
				} else {
					sound = true;
					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean("sound", sound);
					
					soundIV.setImageResource(R.drawable.sound_on);
					
					editor.commit();
					
					try{ 
						// Loops restart only while the clock runs; when paused, the action button
						// starts them on the next kick-off.
						if(!pause) {
							mediaPlayer.start();
							mediaPlayer2.start();
							mediaPlayer3.start();
						}
					}catch(IllegalStateException e) {	}
				}
					
			}
			});
		
		init();

	}

	/**
	 * Wraps the base context with LocaleHelper's configuration so resources resolve with the app's
	 * chosen locale.
	 */
	@Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.getCustomConfig(newBase));
    } 
	
	/**
	 * Same ViewFlipper as infoVF in init; the report and squad list listeners flip it.
	 */
	ViewFlipper viewFlipper;
	/**
	 * Prepares the match without starting it. It sets the sub limit and side, reads familiarity,
	 * zeroes the score, rolls added time and counts a cap for every starter. It also snapshots
	 * lineups and benches and fills the scoreboard, venue, attendance, possession bar and squad
	 * lists. pause stays true until the action button is pressed.
	 */
	public void init() {
		viewFlipper = (ViewFlipper) findViewById(R.id.infovf);
		
		// A match without a competition allows six substitutions instead of five.
		if(ud.getCurrentMatch().getCompetition() == null) {
			subLimit = 6;
		}
		
		// Reference comparison: the user's side is the exact Team object held as the chosen
		// country's national team.
		home = ud.getCurrentMatch().getHomeTeam() == ud.getChosenCountry().getNationalTeam();
						
		knowingEachOther = ud.calculateKnowLevel();
		knowingFormation = ud.calculateFormationKnowLevel();
		
		ud.getCurrentMatch().setHomeResult((byte) 0);
		ud.getCurrentMatch().setAwayResult((byte) 0);
		
		// nextInt bounds are exclusive, so first-half added time is 0 to 2 minutes and second-half
		// added time is 2 to 5.
		firstHalfAddedTime = random.nextInt(3);
		secondHalfAddedTime = 2+random.nextInt(4);
		addedTime = 0;
		
		// Only the side that is the user's national team adds its starters to userPlayers; both
		// sides get the extra cap.
		for(Player p : ud.getCurrentMatch().getHomeTeam().getStartingLineup()) {
			p.setCaps(p.getCaps()+1);
			if(ud.getCurrentMatch().getHomeTeam() == ud.getChosenCountry().getNationalTeam()) {
				userPlayers.add(p);
			}
		}
		
		for(Player p : ud.getCurrentMatch().getAwayTeam().getStartingLineup()) {
			p.setCaps(p.getCaps()+1);
			if(ud.getCurrentMatch().getAwayTeam() == ud.getChosenCountry().getNationalTeam()) {
				userPlayers.add(p);
			}
		}
		
		// In competition matches every starter of both teams is passed to addToStats with null and
		// 1, the same call onResume makes for substitutes coming on.
		if(ud.getCurrentMatch().getCompetition() != null) {
			for(Player p : ud.getCurrentMatch().getHomeTeam().getStartingLineup()) {
				ud.getCurrentMatch().getCompetition().addToStats(p, null, 1, ud);
			}
			for(Player p : ud.getCurrentMatch().getAwayTeam().getStartingLineup()) {
				ud.getCurrentMatch().getCompetition().addToStats(p, null, 1, ud);
			}
		}
		
		// New ArrayLists, so later changes to the teams' own lineup and bench lists do not alter
		// these snapshots.
		homeStartingLineup = new ArrayList<Player>();
		awayStartingLineup = new ArrayList<Player>();
		
		homeStartingBench = new ArrayList<Player>();
		awayStartingBench = new ArrayList<Player>();
		
		for(Player p : ud.getCurrentMatch().getHomeTeam().getStartingLineup()) {
			homeStartingLineup.add(p);
		}

		for(Player p : ud.getCurrentMatch().getHomeTeam().getBench()) {
			homeStartingBench.add(p);
		}

		for(Player p : ud.getCurrentMatch().getAwayTeam().getStartingLineup()) {
			awayStartingLineup.add(p);
		}

		for(Player p : ud.getCurrentMatch().getAwayTeam().getBench()) {
			awayStartingBench.add(p);
		}
		
		pause = true;
		
		homeTactics = ud.getCurrentMatch().getHomeTeam().getTactics();
		awayTactics = ud.getCurrentMatch().getAwayTeam().getTactics();		

		subs = (Button) findViewById(R.id.subsButton);
		// Saves the current lineup before opening SubsActivity so onResume can work out the
		// changes. subLimit minus subsMade is passed as the number still allowed, e.g. 5 - 2 = 3.
		subs.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			
				Intent ii = new Intent(MatchActivity.this, SubsActivity.class);				
				ii.putExtra("injuryMode", false);
				ii.putExtra("subLimit", (byte)(subLimit-subsMade));
				lineupBeforeSubs = ud.getChosenCountry().getNationalTeam().getStartingLineup();
								
				startActivity(ii);
						
			}

		});
		
		// Opens TacticsActivity flagged as mid-match; the button is only enabled while the clock
		// is paused.
		tactics = (Button) findViewById(R.id.tacticsButton);
		tactics.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			
				Intent i = new Intent(MatchActivity.this, TacticsActivity.class);
				i.putExtra("duringMatch", true);
				
				startActivity(i);
							
			}
			});
		
		// Subs and tactics start disabled and open only at breaks or when the user pauses with the
		// action button.
		subs.setEnabled(false);
		subs.setBackgroundResource(R.drawable.match_subs_disabled);
		
		tactics.setEnabled(false);
		tactics.setBackgroundResource(R.drawable.match_tactics_disabled);
								
		ImageView homeEmblem = (ImageView) findViewById(R.id.homeEmblem);
		ImageView awayEmblem = (ImageView) findViewById(R.id.awayEmblem);
		
		// Emblems are looked up by name: the lower-cased country code plus "_big". An English
		// locale keeps the case mapping independent of the device language, and getIdentifier
		// returns 0 when no drawable matches.
		homeEmblem.setImageResource(getResources().getIdentifier(ud.getCurrentMatch().getHomeTeam().getCountry().getCode().toLowerCase(new Locale("en"))+"_big","drawable", getPackageName()));
		awayEmblem.setImageResource(getResources().getIdentifier(ud.getCurrentMatch().getAwayTeam().getCountry().getCode().toLowerCase(new Locale("en"))+"_big","drawable", getPackageName()));			
		
		CustomFontTextView competitionTV = (CustomFontTextView) findViewById(R.id.competition);

		if(ud.getCurrentMatch().getCompetition() == null) {
			competitionTV.setText(R.string.friendly);			
		} else {
			// The competition's display name is the string resource whose name is its id
			// lower-cased.
			competitionTV.setText(getString(getResources().getIdentifier(ud.getCurrentMatch().getCompetition().getId().toLowerCase(new Locale("en")), "string", getPackageName())));
		}
		
		((CustomFontTextView) findViewById(R.id.venue)).setText(Html.fromHtml(getString(R.string.venue)+": <b>"+ud.getCurrentMatch().getVenue().getCity()+"</b>"));

		//Attendance
		attendance = calculateAttendance();
				
		((CustomFontTextView) findViewById(R.id.attendance)).setText(Html.fromHtml(getString(R.string.attendance)+": <b>"+attendance+"</b>"));

		((CustomFontTextView) findViewById(R.id.homeTeam)).setText(getString(getResources().getIdentifier(ud.getCurrentMatch().getHomeTeam().getCountry().getCode().toUpperCase(new Locale("en")),"string", getPackageName())));		
		homeGoalsTV = (CustomFontTextView) findViewById(R.id.homeGoals);
		homeGoalsTV.setText("0");
		
		((CustomFontTextView) findViewById(R.id.awayTeam)).setText(getString(getResources().getIdentifier(ud.getCurrentMatch().getAwayTeam().getCountry().getCode().toUpperCase(new Locale("en")),"string", getPackageName())));		
		awayGoalsTV = (CustomFontTextView) findViewById(R.id.awayGoals);
		awayGoalsTV.setText("0");
		
		timeTV = (CustomFontTextView) findViewById(R.id.time);
		timeTV.setText(time+"'");
					      
		commentaryTV = (CustomFontTextView) findViewById(R.id.commentary);
		
		possession = (ProgressBar) findViewById(R.id.possession);
		
		// Bar colours are set before the starting value is clamped; both only touch the possession
		// ProgressBar.
		initPossessionProgressBar();
		
		setStartingPossession();
		
		actionButton = (Button) findViewById(R.id.actionButton);

		// Toggles between running and paused. Starting removes any queued tick before posting a
		// new one, so two tick chains never run at once. Pausing leaves the queued tick in place;
		// runOneMinute then sees pause and returns, which ends the chain.
		actionButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if(pause) {			
					
					if(sound) {
						try{ 
								mediaPlayer.start(); 
								mediaPlayer2.start();
								mediaPlayer3.start();
						}catch(IllegalStateException e) {	}					
					}
					
					pause = false;
					
					handler.removeCallbacks(runOneMinuteThread);
					handler.postDelayed(runOneMinuteThread, matchSpeed);
					actionButton.setBackgroundResource(R.drawable.match_pause);
					
					subs.setEnabled(false);
					subs.setBackgroundResource(R.drawable.match_subs_disabled);
					
					tactics.setEnabled(false);
					tactics.setBackgroundResource(R.drawable.match_tactics_disabled);
				} else {
					
					try{ 
						if (mediaPlayer.isPlaying()) { 
							mediaPlayer.pause(); 
							mediaPlayer2.pause();
							mediaPlayer3.pause();
						}
					}catch(IllegalStateException e) {	}
				
					pause = true;
					actionButton.setBackgroundResource(R.drawable.match_play);
											
					// On pause, subs reopen only while the user's side is below the limit; tactics
					// always reopen.
					if(subsMade >= subLimit) {
						subs.setEnabled(false);
						subs.setBackgroundResource(R.drawable.match_subs_disabled);
					} else {
						subs.setEnabled(true);
						subs.setBackgroundResource(R.drawable.match_subs);
					}					
					
					tactics.setEnabled(true);
					tactics.setBackgroundResource(R.drawable.match_tactics);
							
				}
				
			}
			});	
	
		// Arrow buttons page the info flipper and swap which arrow is active, so only the
		// direction still available shows an arrow.
		final ViewFlipper infoVF = (ViewFlipper) findViewById(R.id.infovf);
		
		leftButton = (Button) findViewById(R.id.arrowLeft);
	    rightButton = (Button) findViewById(R.id.arrowRight);
			    
	    leftButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			
				infoVF.showPrevious();
				disableLeftButton();
				enableRightButton();
							
			}

		});
	    
		rightButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			
				infoVF.showNext();
				enableLeftButton();
				disableRightButton();
				
			}

		});
		
	    // The flipper opens on its first page, so only the right arrow starts active.
	    disableLeftButton();
	    enableRightButton();
	    
		// Squads are drawn once here and again at the start of every running minute.
		showSquads();
		
		initListeners();
		
	}
	
	/**
	 * Lets taps on the report page or its rows step back, and taps on either squad list step
	 * forward. These mirror the arrow buttons, including the arrow state.
	 */
	void initListeners() {
		
		View.OnClickListener backClick = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				viewFlipper.showPrevious();
				disableLeftButton();
				enableRightButton();
								
			}

		};
		
		findViewById(R.id.raportLL).setOnClickListener(backClick);
	
		AdapterView.OnItemClickListener raportItemClick = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				viewFlipper.showPrevious();
				disableLeftButton();
				enableRightButton();
			}
        
    	};
    	
		AdapterView.OnItemClickListener squadItemClick = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				viewFlipper.showNext();
				enableLeftButton();
				disableRightButton();
			}
        
    	};
  
		ListView lv = (ListView) findViewById(R.id.raport);
		lv.setOnItemClickListener(raportItemClick);
		
		lv = (ListView) findViewById(R.id.homeTeamSquad);
		lv.setOnItemClickListener(squadItemClick);
	    
		lv = (ListView) findViewById(R.id.awayTeamSquad);
		lv.setOnItemClickListener(squadItemClick);
		
	}
	
	/**
	 * Picks a two-colour possession bar drawable from the home and away primary colours. A colour
	 * pair with no case below leaves the bar's current drawable unchanged, including the pair that
	 * is still equal after the swap.
	 */
	public void initPossessionProgressBar() {
	
		Color homeColor = ud.getCurrentMatch().getHomeTeam().getCountry().getPrimaryColor();
		Color awayColor = ud.getCurrentMatch().getAwayTeam().getCountry().getPrimaryColor();
		
		// Equal primary colours would draw a one-colour bar, so the away side switches to its
		// secondary colour.
		if(homeColor == awayColor) {
			awayColor = ud.getCurrentMatch().getAwayTeam().getCountry().getSecondaryColor();
		}
		
		switch(homeColor) {
			case BLUE : {
				
				switch(awayColor) {
					case RED : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_blue_red));
						break;
					}
					case WHITE : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_blue_white));
						break;
					}		
					case BLACK : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_blue_black));
						break;
					}
					case GREEN : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_blue_green));
						break;
					}		
					case YELLOW : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_blue_yellow));
						break;
					}
					case ORANGE : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_blue_orange));
						break;
					}
				}

				break;				
			}

			case GREEN : {
				
				switch(awayColor) {
					case RED : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_green_red));
						break;
					}
					case WHITE : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_green_white));
						break;
					}		
					case BLUE : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_green_blue));
						break;
					}
					case BLACK : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_green_black));
						break;
					}		
					case YELLOW : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_green_yellow));
						break;
					}
					case ORANGE : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_green_orange));
						break;
					}
				}

				break;				
			}

			case WHITE : {
				
				switch(awayColor) {
					case RED : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_white_red));
						break;
					}
					case BLUE : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_white_blue));
						break;
					}		
					case GREEN : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_white_green));
						break;
					}
					case BLACK : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_white_black));
						break;
					}		
					case YELLOW : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_white_yellow));
						break;
					}
					case ORANGE : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_white_orange));
						break;
					}
				}

				break;				
			}
			
			case RED : {
				
				switch(awayColor) {
					case GREEN : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_red_green));
						break;
					}
					case BLUE : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_red_blue));
						break;
					}		
					case WHITE : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_red_white));
						break;
					}
					case BLACK : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_red_black));
						break;
					}		
					case YELLOW : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_red_yellow));
						break;
					}
					case ORANGE : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_red_orange));
						break;
					}
				}

				break;				
			}
			
			case YELLOW : {
				
				switch(awayColor) {
					case GREEN : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_yellow_green));
						break;
					}
					case BLUE : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_yellow_blue));
						break;
					}		
					case WHITE : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_yellow_white));
						break;
					}
					case BLACK : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_yellow_black));
						break;
					}		
					case RED : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_yellow_red));
						break;
					}
					case ORANGE : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_yellow_orange));
						break;
					}
				}

				break;				
			}
			case ORANGE : {
				
				switch(awayColor) {
					case GREEN : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_orange_green));
						break;
					}
					case BLUE : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_orange_blue));
						break;
					}		
					case WHITE : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_orange_white));
						break;
					}
					case BLACK : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_orange_black));
						break;
					}		
					case YELLOW : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_orange_yellow));
						break;
					}
					case RED : {
						possession.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_orange_red));
						break;
					}
				}

				break;				
			}			
		}
		
	}
	
	/**
	 * Percentage-point adjustment to the crowd base. Only a user playing at home in its own
	 * country adds confidence/2 - 25, so 50 gives 0 and 80 gives 15. The away country's skill
	 * always adds skill*5 - 25, e.g. skill 7 adds 10 and skill 3 subtracts 10. The result can be
	 * negative; calculateAttendance clamps it.
	 */
	private int matchAttractiveness() {
		
		int attractiveness = 0;
		if(home && ud.getCurrentMatch().getVenue().getCountry() == ud.getChosenCountry()) {
			attractiveness += (ud.getFansConfidence()/2-25);
		}
		
	    attractiveness += (ud.getCurrentMatch().getAwayTeam().getCountry().getSkill()*5-5*5);
	    
	    return attractiveness;
	    
	}
	
	/**
	 * Turns a percentage base into a crowd. Friendlies and qualifiers add matchAttractiveness,
	 * while tournament stages use fixed bases and unknown types use 60. The base is clamped to
	 * 5..100 and applied to venue capacity with a random factor between 0.9 and 1.1.
	 */
	private int calculateAttendance() {
		
		Competition comp = ud.getCurrentMatch().getCompetition();
		int base;
		if(comp == null) {
			base = 35+matchAttractiveness();
		} else if (ud.getCurrentMatch().getCompetition().getType() == CompetitionType.WORLD_CUP) {
			base = 160;
		} else if (ud.getCurrentMatch().getCompetition().getType() == CompetitionType.WORLD_CUP_QUALIFICATION) {
			base = 75 + matchAttractiveness();
		} else if (ud.getCurrentMatch().getCompetition().getType() == CompetitionType.REGIONAL_CUP_QUALIFICATION) {
			base = 65 + matchAttractiveness();
		} else if (ud.getCurrentMatch().getCompetition().getType() == CompetitionType.REGIONAL_CUP) {
			base = 90;
		} else if (ud.getCurrentMatch().getCompetition().getType() == CompetitionType.FRIENDLY_CUP) {
			base = 65;
		} else if (ud.getCurrentMatch().getCompetition().getType() == CompetitionType.CONTINENTAL_CUP) {
			base = 70;
		} else if (ud.getCurrentMatch().getCompetition().getType() == CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION) {
			base = 75 + matchAttractiveness();
		} else if (ud.getCurrentMatch().getCompetition().getType() == CompetitionType.CONTINENTAL_CHAMPIONSHIP) {
			base = 160;
		} else {
			base = 60;
		}
		
		
		// Bases of 160 for World Cup and continental championship matches are cut to 100 here, so
		// they start from a full stadium before the random factor.
		if(base>100) {
			base = 100;
		}
		if(base < 5) {
			base = 5;
		}
		
		Random r = new Random();
		// Integer maths runs first: base 75 and capacity 40000 give 30000, and the factor turns
		// that into roughly 27000 to 33000.
		int res = (int) (base*ud.getCurrentMatch().getVenue().getCapacity()/100*(0.9f+r.nextFloat()/5));
		
		if(res<0) {
			res = 0;
		}
		// A factor above 1 can push a full-house figure past capacity; it is then scaled down by a
		// random 0 to 5%.
		if(res > ud.getCurrentMatch().getVenue().getCapacity()) {
			res = (int) (res * (1 - r.nextFloat()/20));
		}
		
		return res;
		
	}
	
	/**
	 * Rebuilds both squad adapters from the teams' current lineups, so condition and cards show
	 * live. Each row maps name, condition as a whole number, and "yellow"/"red" flags. The red
	 * flag follows isUnavailable, which onResume also sets on substituted players.
	 */
	public void showSquads(){
		List<Map<String, String>> homePlayers = new ArrayList<Map<String, String>>();
		List<Map<String, String>> awayPlayers = new ArrayList<Map<String, String>>();	
						
		List<Player> homePl = ud.getCurrentMatch().getHomeTeam().getStartingLineup();
		List<Player> awayPl = ud.getCurrentMatch().getAwayTeam().getStartingLineup();
		
		for(int i=0;i<homePl.size();i++) {			
			Player p = homePl.get(i);
			Map<String, String> amap = new HashMap<String, String>();
			amap.put("name", p.getName());
			amap.put("fatigue", ""+(int)p.getCondition());
			
			if(hasYellowCard(p)) {
				amap.put("yellow", "true");
			} else {
				amap.put("yellow", "false");
			}
			
			// Unavailable players are flagged through the same "red" key as sent-off players.
			if(p.isUnavailable()) {
				amap.put("red", "true");
			
			} else {
				amap.put("red", "false");
			}
			homePlayers.add(amap);
		}

		for(int i=0;i<awayPl.size();i++) {			
			Player p = awayPl.get(i);
			Map<String, String> amap = new HashMap<String, String>();
			amap.put("name", p.getName());
			amap.put("fatigue", ""+(int)p.getCondition());
			
			if(hasYellowCard(p)) {
				amap.put("yellow", "true");
			} else {
				amap.put("yellow", "false");
			}
			
			if(p.isUnavailable()) {
				amap.put("red", "true");			
			} else {
				amap.put("red", "false");
			}
			awayPlayers.add(amap);
		}

		homeListView = (ListView) findViewById(R.id.homeTeamSquad);
		awayListView = (ListView) findViewById(R.id.awayTeamSquad);
		
		MatchSquadAdapter api = new MatchSquadAdapter(this, 0, homePlayers, true);
		homeListView.setAdapter(api);
		
		api = new MatchSquadAdapter(this, 0, awayPlayers, false);
		awayListView.setAdapter(api);		
		
	}
	
	ListView homeListView,awayListView;
	
	/**
	 * Rebuilds the report list from report events that name a player, leaving out assists. Home
	 * events fill the left column and away events the right, and cards get a centre marker. Events
	 * without a player, such as PENALTIES_WON, never appear.
	 */
	public void updateReport(){
		
		ListView lv = (ListView) findViewById(R.id.raport);
		
		List<Map<String, String>> myData = new ArrayList<Map<String, String>>();
		for(MatchReportEvent mre:report.getEvents()) {
			if(mre.getPlayer() != null && mre.getType() != MatchEventType.ASSIST) {
				Map<String, String> amap = new HashMap<String, String>();
				if(mre.getTeam() == ud.getCurrentMatch().getHomeTeam()) {
					amap.put("left", mre.toString(this));
					amap.put("right", "");
				} else {
					amap.put("right", mre.toString(this));
					amap.put("left", "");
				}
				
				if(mre.getType() == MatchEventType.YELLOW_CARD) {
					amap.put("center", "yellow");
				} else if(mre.getType() == MatchEventType.RED_CARD) {
					amap.put("center", "red");
				} else {
					amap.put("center", "");
				}
				
				myData.add(amap);
			}
			
		}
		
		MatchReportAdapter reportAdapter = new MatchReportAdapter(this, 0, myData);
		reportAdapter.setNotifyOnChange(true);
		lv.setAdapter(reportAdapter);
			
	}
	
	CustomFontTextView timeTV;
	
	/**
	 * Removing the drawable and disabling the button go together, so an inactive arrow is also
	 * invisible.
	 */
	void disableLeftButton() {
		leftButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	    leftButton.setEnabled(false);
	}
	
	void enableLeftButton() {
		leftButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.arrow_left), null, null, null);
	    leftButton.setEnabled(true);
	}
	
	void disableRightButton() {
		rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	    rightButton.setEnabled(false);
	}
	
	void enableRightButton() {
		rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_right), null);
	    rightButton.setEnabled(true);
	}
	
	/**
	 * Returns the index where the running total of weights first exceeds a uniform draw in [0,1).
	 * Example: weights {0.5, 0.3, 0.2} and draw 0.65 give totals 0.5 then 0.8, so index 1.
	 */
	byte getRandomEvent (float[] possibilities) {
	    float f = random.nextFloat();
	    float fTotal = 0.0f;
	    for (byte i = 0 ; i < possibilities.length; ++i) {
	        fTotal += possibilities[i];
	        if (fTotal > f)
	            return i;
	    }
	    // Reached when the weights sum to no more than the draw; -1 matches no case in the
	    // callers' switches, so that minute has no event.
	    return -1;
	}
	
	/**
	 * The one runnable reposted for every tick; callers remove it before reposting so only one
	 * tick chain is queued.
	 */
	public Runnable runOneMinuteThread = new Runnable() {
		public void run() {			
			runOneMinute();			
		}
	};

	public int getCommentarySpeed() {		
		return commentarySpeed;
	}

	public void setCommentarySpeed(int commentarySpeed) {
		this.commentarySpeed = commentarySpeed;
	}

	/**
	 * Event list of the incident being scheduled. Every event method replaces it with a fresh
	 * list, and getEvents/setEvents expose it.
	 */
	List<MatchEvent> events = new ArrayList<MatchEvent>();
	
	/**
	 * One clock tick. In shoot-out mode it runs the whole shoot-out instead. Otherwise, while not
	 * paused, it refreshes the squads, advances the minute or the added-time counter, and then
	 * takes one path: stop at a break, announce pending substitutions, or roll one event. Only the
	 * last two repost the tick, after matchSpeed plus the delay the scheduled commentary needs.
	 */
	public void runOneMinute() {
		if(penaltiesMode) {
			penalties();
		} else if(!pause) {
			showSquads();
			boolean addedTimeRising = false;
			
			// At 45, 90, 105 and 120 the clock holds while added minutes count down, one per tick.
			// With firstHalfAddedTime 2 the ticks show 45', 45'+1', 45'+2', and half time is
			// called on that last tick. With 0, half time comes on the tick that first reaches
			// 45'.
			if(time == 45 && firstHalfAddedTime > 0) {
				firstHalfAddedTime--;
				addedTimeRising = true;
			}
			if(time == 90 && secondHalfAddedTime > 0) {
				secondHalfAddedTime--;
				addedTimeRising = true;
			}

			if(time == 105 && firstHalfExtraTimeAddedTime > 0) {
				firstHalfExtraTimeAddedTime--;
				addedTimeRising = true;
			}
			if(time == 120 && secondHalfExtraTimeAddedTime > 0) {
				secondHalfExtraTimeAddedTime--;
				addedTimeRising = true;
			}
			
			// Fatigue and possession update on every tick, added time included; only the minute
			// shown differs.
			if(addedTimeRising) {
				updatePossession();
				exhaustPlayers();
				addedTime++;
				timeTV.setText(time+"'+"+addedTime+"'");
				commentaryTV.setText("");
			} else {
				exhaustPlayers();
				time++;
				updatePossession();
				timeTV.setText(time+"'");
				commentaryTV.setText("");
			}
			
			// Half-time break: stop the clock and crowd, reopen subs and tactics, and reset the
			// added-time counter. The next press of the action button resumes from 46'.
			if(time == 45 && firstHalfAddedTime==0) {
				try{ 
					if (mediaPlayer.isPlaying()) { 
						mediaPlayer.pause(); 
						mediaPlayer2.pause();
						mediaPlayer3.pause();
					}
				}catch(IllegalStateException e) {	}
				
				pause = true;
				subs.setEnabled(true);
				subs.setBackgroundResource(R.drawable.match_subs);
				tactics.setEnabled(true);
				tactics.setBackgroundResource(R.drawable.match_tactics);
				actionButton.setBackgroundResource(R.drawable.match_play);
				
				recoverPlayers(10);					
				actionButton.setEnabled(true);
				commentaryTV.setTextColor(android.graphics.Color.WHITE);
				commentaryTV.setText(getResources().getString(R.string.halfTime));	
				addedTime = 0;
			} else if (time == 90 && secondHalfAddedTime == 0) {
				try{ 
					if (mediaPlayer.isPlaying()) { 
						mediaPlayer.pause(); 
						mediaPlayer2.pause();
						mediaPlayer3.pause();
					}
				}catch(IllegalStateException e) {	}

				actionButton.setBackgroundResource(R.drawable.match_play);
				
				actionButton.setEnabled(true);
				
				// The match rule decides whether extra time follows. If not, finishMatch only
				// rewires the action button, and the match closes when the user presses it.
				if(ud.getCurrentMatch().isExtraTime(ud.getCurrentMatch().getRule())) {
					pause = true;
					
					subs.setEnabled(true);
					subs.setBackgroundResource(R.drawable.match_subs);
					tactics.setEnabled(true);
					tactics.setBackgroundResource(R.drawable.match_tactics);
					actionButton.setBackgroundResource(R.drawable.match_play);
					
					recoverPlayers(5);
					commentaryTV.setTextColor(android.graphics.Color.WHITE);
					commentaryTV.setText(getResources().getString(R.string.fullTimeExtraTime));	
					
				} else {
					recoverPlayers(-1);
					commentaryTV.setTextColor(android.graphics.Color.WHITE);
					commentaryTV.setText(getResources().getString(R.string.fullTime));	
					finishMatch();
				}				
			} else if (time == 105 && firstHalfExtraTimeAddedTime==0) {
				try{ 
					if (mediaPlayer.isPlaying()) { 
						mediaPlayer.pause(); 
						mediaPlayer2.pause();
						mediaPlayer3.pause();
					}
				}catch(IllegalStateException e) {	}
				
				actionButton.setBackgroundResource(R.drawable.match_play);
				
				pause = true;
				subs.setEnabled(true);
				subs.setBackgroundResource(R.drawable.match_subs);
				tactics.setEnabled(true);
				tactics.setBackgroundResource(R.drawable.match_tactics);
				actionButton.setBackgroundResource(R.drawable.match_play);
					
				actionButton.setEnabled(true);
				commentaryTV.setTextColor(android.graphics.Color.WHITE);
				commentaryTV.setText(getResources().getString(R.string.halfTime));	
				addedTime = 0;
			} else if (time == 120 && secondHalfExtraTimeAddedTime == 0) {
				try{ 
					if (mediaPlayer.isPlaying()) { 
						mediaPlayer.pause(); 
						mediaPlayer2.pause();
						mediaPlayer3.pause();
					}
				}catch(IllegalStateException e) {	}

				actionButton.setBackgroundResource(R.drawable.match_play);
								
				// When the rule calls for penalties, penaltiesMode is set. The next press of the
				// action button posts a tick, and runOneMinute then routes it to penalties().
				if(ud.getCurrentMatch().arePenalties(ud.getCurrentMatch().getRule())) {
					pause = true;
					
					commentaryTV.setTextColor(android.graphics.Color.WHITE);
					commentaryTV.setText(getResources().getString(R.string.fullExtraTimePenalties));	
					actionButton.setBackgroundResource(R.drawable.match_play);
					penaltiesMode = true;
					actionButton.setEnabled(true);
				} else {
					recoverPlayers(-1);
					commentaryTV.setTextColor(android.graphics.Color.WHITE);
					commentaryTV.setText(getResources().getString(R.string.fullTime));	
					finishMatch();
				}				
			} else if (subsToAnnounce.size() > 0) {
				
				// This local time holds the announcement length in milliseconds and shadows the
				// match-minute field.
				int time = 0;
				time += playerSubs();
				handler.postDelayed(runOneMinuteThread, matchSpeed+time);
							
			} else {
				int t = 0;
				boolean rivalSub = false;
								
				// From 61' to 89' the computer side may substitute while it has subs left: a
				// 1-in-10 chance per minute in friendlies and 1-in-5 in competitions.
				if (time > 60 && time < 90 && subsMadeByRival < subLimit) {
					int odds = 10;
					if(ud.getCurrentMatch().getCompetition() != null) {
						odds = 5;
					}
					if(random.nextInt(odds) == 0) {
						// It also needs more than three on the bench. A rival substitution takes
						// up the whole minute, and no other event is rolled.
						if(home && ud.getCurrentMatch().getAwayTeam().getBench().size()>3) {
							t += substitution(ud.getCurrentMatch().getAwayTeam());
							rivalSub = true;
						} else if(!home && ud.getCurrentMatch().getHomeTeam().getBench().size()>3) {
							t += substitution(ud.getCurrentMatch().getHomeTeam());
							rivalSub = true;
						}
					}
				}
				
				if(!rivalSub) {
					boolean extraTimeEnd=false;
					// Flags the closing minutes of normal time (85 to 90) and of extra time (115
					// to 120) for MatchHelper.getPossibilities.
					if(time >= 115 && time <= 120 || (time >= 85 && time <= 90)) {
						extraTimeEnd = true;
					}

					// Indices come in home/away pairs: 0/1 attack, 2/3 yellow, 4/5 red, 6/7
					// penalty, 8/9 close free kick, 10/11 far free kick, 12/13 corner. The first
					// team passed is the attacking or fouling side.
					switch(getRandomEvent(MatchHelper.getPossibilities(ud.getCurrentMatch(), ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getAwayTeam(), homeTactics, awayTactics, false, home, knowingEachOther, knowingFormation,extraTimeEnd, ud.getAnalyzedTeams() ))) {
			            case 0:
			            	t += action(ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getAwayTeam(), false);
			                break;
			            case 1:
			            	t += action(ud.getCurrentMatch().getAwayTeam(), ud.getCurrentMatch().getHomeTeam(), false);
			                break;
			            case 2:
			            	// Card events are skipped for a side that already has four
			            	// sendings-off, and the minute passes quietly.
			            	if(homeRedCards<4) {
				            	t += yellowCard(ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getAwayTeam(), false);
			            	}
			            	break;
			            case 3:
			            	if(awayRedCards<4) {
				            	t += yellowCard(ud.getCurrentMatch().getAwayTeam(), ud.getCurrentMatch().getHomeTeam(), false);
			            	}
			            	break;
			            case 4:
			            	if(homeRedCards<4) {
				            	t += redCard(ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getAwayTeam(), false);
			            	}					            	
			                break;
			            case 5:
			            	if(awayRedCards<4) {
				            	t += redCard(ud.getCurrentMatch().getAwayTeam(), ud.getCurrentMatch().getHomeTeam(), false);
			            	}					            	
			                break;
			            case 6:
			            	t += penaltyKick(ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getAwayTeam(), false);
			                break;
			            case 7:
			            	t += penaltyKick(ud.getCurrentMatch().getAwayTeam(), ud.getCurrentMatch().getHomeTeam(), false);
			                break;
			            case 8:
			            	t += closeFreeKick(ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getAwayTeam(), false);
			                break;
			            case 9:
			            	t += closeFreeKick(ud.getCurrentMatch().getAwayTeam(), ud.getCurrentMatch().getHomeTeam(), false);
			                break;
			            case 10:
			            	t += farFreeKick(ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getAwayTeam(), false);
			                break;
			            case 11:
			            	t += farFreeKick(ud.getCurrentMatch().getAwayTeam(), ud.getCurrentMatch().getHomeTeam(), false);
			                break;
			            case 12:
			            	t += cornerKick(ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getAwayTeam(), false);
			                break;
			            case 13:
			            	t += cornerKick(ud.getCurrentMatch().getAwayTeam(), ud.getCurrentMatch().getHomeTeam(), false);
			                break;
			            // Case 14 injures a home player (the home team is the fouled side) and
			            // case 15 an away player. Both need 61' to 88', substitutions left for the
			            // injured side and more than three on its bench. The last argument is true
			            // when the injured side is the user's.
			            case 14:
			            	if(time > 60 && time < 89) {
			            		if(home) {
			            			if(subsMade < subLimit && ud.getCurrentMatch().getHomeTeam().getBench().size()>3) {
					            		t += injury(ud.getCurrentMatch().getAwayTeam(), ud.getCurrentMatch().getHomeTeam(), true);
			            			}
			            		} else if(subsMadeByRival<subLimit && ud.getCurrentMatch().getHomeTeam().getBench().size()>3) {
			            			t += injury(ud.getCurrentMatch().getAwayTeam(), ud.getCurrentMatch().getHomeTeam(), false);
			            		}
			            	}
			                break;
			            case 15:
			            	if(time > 60 && time < 89) {
			            		if(home) {
			            			if(subsMadeByRival<subLimit && ud.getCurrentMatch().getAwayTeam().getBench().size()>3) {
					            		t += injury(ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getAwayTeam(), false);
			            			}
			            		} else if(subsMade<subLimit && ud.getCurrentMatch().getAwayTeam().getBench().size()>3) {
			            			t += injury(ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getAwayTeam(), true);
			            		}
			            	}
			                break;
					}
				}
				
				// t is the total delay of everything scheduled this minute, so the next tick
				// starts after the commentary finishes.
				handler.postDelayed(runOneMinuteThread, matchSpeed+t);
			}
		}
			
	}
	
	/**
	 * Keeps the bar's existing value, clamped to 0..100.
	 */
	private void setStartingPossession() {
		possession.setProgress(Math.max(0, Math.min(100, possession.getProgress())));
	}
	
	/**
	 * Moves the bar one random step toward the home share of combined match skill, using the
	 * teams' live tactics.
	 */
	private void updatePossession() {
		
		int currentPossession = possession.getProgress();
		float homeStrength = MatchHelper.getMatchSkill(ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getHomeTeam().getTactics());
		float awayStrength = MatchHelper.getMatchSkill(ud.getCurrentMatch().getAwayTeam(), ud.getCurrentMatch().getAwayTeam().getTactics());
		// Example: home skill 60 and away skill 40 give a target of 60.
		int intendedPossession = (int) (100*homeStrength/(homeStrength+awayStrength));
		int change = 0;

		// Below the target the step is -1..3 (mean +1), above it -3..1 (mean -1), and at the
		// target -2..2. The result is clamped to 0..100.
		if(currentPossession < intendedPossession) {
			change = random.nextInt(5)-1;
		} else if (currentPossession > intendedPossession) {
			change = random.nextInt(5)-3;
		} else {
			change = random.nextInt(5)-2;
		}
		
		possession.setProgress(Math.max(0, Math.min(100, possession.getProgress()+change)));
		
	}
	
	/**
	 * Condition points a player loses in one minute, rounded to a whole number after random
	 * jitter.
	 */
	private byte calculateFatigue(int position, Player player, Tactics tactics) {
		byte fatigue;
		
		double base;		
		int fitnessMod;
		double multiplier;	
		
		// Lineup slot 0 starts from half the base of every other slot.
		if(position == 0) { 
			base = 0.4;
		} else {
			base = 0.8;
		}
		
		// Fitness is the training level of the player's own nationality's national team, not of
		// the tactics passed in; each point lowers the multiplier by 0.05 from 1.25. Example: an
		// outfield player with fitness 5 keeps 0.8. NORMAL gameplay leaves it, skill 60 gives
		// 0.768, and HIGH pressing gives 0.845.
		fitnessMod = player.getNationality().getNationalTeam().getTraining().getFitness();
		multiplier = 1.25+(fitnessMod*(-0.05));
		
		base*= multiplier;

		if(tactics.getGameplay() == Gameplay.OFFENSIVE) {
			base*=0.97;
		} else if (tactics.getGameplay() == Gameplay.DEFENSIVE) {
			base*=1.03;
		}

		if(player.getSkill()>75) {
			base*=0.92;
		} else if(player.getSkill()>50) {
			base*=0.96;
		} else if(player.getSkill()>25) {
			base*=1.04;
		} else {
			base*=1.08;
		}
		
		if(tactics.getPressing() == Pressing.HIGH) {
			base*=1.1;
		} 
		
		if(tactics.getPressing() == Pressing.LOW) {
			base*=0.9;
		}
		
		// Jitter of plus or minus 0.5 before rounding: 0.845 becomes 0.345..1.345, so that player
		// loses 0 or 1 point.
		Random r = new Random();
		base += r.nextDouble() - 0.5;
		
		fatigue = (byte) Math.round(base);
		return fatigue;
		
	}
	
	/**
	 * Plays the whole shoot-out in one call. A loop decides every kick and schedules its
	 * commentary on the handler at fixed offsets, then schedules the end of the match after the
	 * last outcome. The action button stays disabled throughout.
	 */
	protected void penalties() {
		actionButton.setEnabled(false);

		final CustomFontTextView hpenTV = (CustomFontTextView) findViewById(R.id.homePenGoals);
		final CustomFontTextView apenTV = (CustomFontTextView) findViewById(R.id.awayPenGoals);
		final CustomFontTextView colonTV = (CustomFontTextView) findViewById(R.id.colon);
		
		List<Player> homeKickers = new ArrayList<Player>();
		List<Player> awayKickers = new ArrayList<Player>();
		
		homeKickers.addAll(ud.getCurrentMatch().getHomeTeam().getStartingLineup());
		awayKickers.addAll(ud.getCurrentMatch().getAwayTeam().getStartingLineup());
		
		// Orders kickers by shooting times technique, best first. Collections.sort is stable, so
		// ties keep lineup order.
		Collections.sort(homeKickers, new Comparator() {
			
			@Override
			public int compare(Object third, Object fourth) {
				Player o1 = (Player) third;
				Player o2 = (Player) fourth;
				
				if(o1.getShooting()*o1.getTechnique() < o2.getShooting()*o2.getTechnique())
				          return 1;
				if(o1.getShooting()*o1.getTechnique() > o2.getShooting()*o2.getTechnique())
			          return -1;
				
				return 0;
			}
		});
		
		Collections.sort(awayKickers, new Comparator() {
			
			@Override
			public int compare(Object third, Object fourth) {
				Player o1 = (Player) third;
				Player o2 = (Player) fourth;
				
				if(o1.getShooting()*o1.getTechnique() < o2.getShooting()*o2.getTechnique())
				          return 1;
				if(o1.getShooting()*o1.getTechnique() > o2.getShooting()*o2.getTechnique())
			          return -1;
				
				return 0;
			}
		});
		
		List<Byte> homeEvents = new ArrayList<>();
		List<Byte> awayEvents = new ArrayList<>();
		
		hpenTV.setText(""+0);
		colonTV.setText(":");
		apenTV.setText(""+0);
		
		// The first entry of each starting lineup faces the other side's kicks.
		Player p1 = ud.getCurrentMatch().getHomeTeam().getStartingLineup().get(0);
		Player p2 = ud.getCurrentMatch().getAwayTeam().getStartingLineup().get(0);
		
		byte homeGoals = 0, awayGoals = 0;

		int i = 0;
		// Kick i is home when even and away when odd, taken by kicker i/2 modulo 11 of that side.
		// Its run-up line shows at (2i+1) and its outcome at (2i+2) commentary slots. With 1300 ms
		// slots, kick 0 shows at 1.3 s and 2.6 s, and kick 1 at 3.9 s and 5.2 s.
		for(;;i++) {			
			Player p;
			
			if(i % 2 == 0) {
				p = homeKickers.get(i/2%11);
				List<Byte> events = homeEvents;
				Player op = p2;
				
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						   
						String[] texts = new String[]{String.format(getResources().getString(R.string.penaltyKickAction5), p.getName()),
								String.format(getResources().getString(R.string.penaltyKickAction6), p.getName()),
								String.format(getResources().getString(R.string.penaltyKickAction7), p.getName())
	        			    	};
    			   
						commentaryTV.setText(texts[random.nextInt(3)]);
											   
					}
				}, (i+1)*2*commentarySpeed-commentarySpeed);
	
				// A kick misses when the 0..99 roll is at or above goalChance, or on a separate 5%
				// nerve roll. So a goalChance of 80 scores 80% x 95% = 76% of the time.
				int goalChance = MatchHelper.getPossibilityForPenaltyGoal(p, op);					

				int goalFactor = random.nextInt(100);
				int nerve = random.nextInt(100);
				if(goalChance == goalFactor || (goalChance < goalFactor || nerve < 5)) {
					events.add((byte)0);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							
							String[] texts = new String[]{getResources().getString(R.string.penaltyFailText1),
									getResources().getString(R.string.penaltyFailText2),
									getResources().getString(R.string.penaltyFailText3)
									};
							
							commentaryTV.setText(texts[random.nextInt(3)]);
							
						}
					}, (i+1)*2*commentarySpeed);
				} else {
					events.add((byte)1);
					final int fi = i;
					handler.postDelayed(new Runnable() {
		                @Override
		                public void run() {
		 
		                	// The tally is read back from the view and incremented only when this
		                	// runnable fires, so the score on screen trails the already-decided
		                	// result.
		                	commentaryTV.setText(R.string.goal);
		                	if (fi % 2 == 0) {
		                		hpenTV.setText(""+(Integer.parseInt(hpenTV.getText().toString())+1));
		                	} else {
		                		apenTV.setText(""+(Integer.parseInt(apenTV.getText().toString())+1));
		                	}

		                }
						}, (i+1)*2*commentarySpeed);

					if(i%2 == 0) { 
						homeGoals++;
					} else {
						awayGoals++;
					}
					
				}
			} else {
				p = awayKickers.get(i/2%11);				
				List<Byte> events = awayEvents;
				Player op = p1;
				p1 = op;
				
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
							
						   String[] texts = new String[]{String.format(getResources().getString(R.string.penaltyKickAction5), p.getName()),
									String.format(getResources().getString(R.string.penaltyKickAction6), p.getName()),
									String.format(getResources().getString(R.string.penaltyKickAction7), p.getName())
		        			    	};
	    			   
							commentaryTV.setText(texts[random.nextInt(3)]);
						                  
					}
				}, (i+1)*2*commentarySpeed-commentarySpeed);
	
	
				int goalChance = MatchHelper.getPossibilityForPenaltyGoal(p, op);
				int goalFactor = random.nextInt(100);
				int nerve = random.nextInt(100);
					
				if(goalChance == goalFactor || (goalChance < goalFactor || nerve < 5)) {
					events.add((byte)0);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							
							String[] texts = new String[]{getResources().getString(R.string.penaltyFailText1),
									getResources().getString(R.string.penaltyFailText2),
									getResources().getString(R.string.penaltyFailText3)
									};
							
							commentaryTV.setText(texts[random.nextInt(3)]);
							
						}
					}, (i+1)*2*commentarySpeed);
				} else {
					events.add((byte)1);
					final int fi = i;
					handler.postDelayed(new Runnable() {
				        	@Override
				        	public void run() {
				            
				        		commentaryTV.setText(R.string.goal);
					        	if (fi % 2 == 0) {
					        		hpenTV.setText(""+(Integer.parseInt(hpenTV.getText().toString())+1));
					        	} else {
					        		apenTV.setText(""+(Integer.parseInt(apenTV.getText().toString())+1));
					        	}

				        	}
							}, (i+1)*2*commentarySpeed);
	
						if(i%2 == 0) { 
							homeGoals++;
						} else {
							awayGoals++;
						}	
						
				}
			}
						
			// Checked after every kick. While a side has taken five or fewer, the other side wins
			// once its lead exceeds the kicks that side still has left under five. Example: 3-0
			// after three each means 3 > 5 - 3. Past five each, a side wins when both have taken
			// equally many and it leads. The winner gets a PENALTIES_WON event at minute 120.
			if((homeEvents.size() <= 5 && homeGoals-awayGoals > Math.max(0, 5-awayEvents.size())) || (homeEvents.size()>5 && awayEvents.size() == homeEvents.size() && homeGoals>awayGoals)) { 
				report.getEvents().add(new MatchReportEvent(null, ud.getCurrentMatch().getHomeTeam(), (byte) 120, MatchEventType.PENALTIES_WON));
				ud.getCurrentMatch().setHomeTeamWonByPenalties(true);
				break;
			} else if((awayEvents.size() <= 5 && awayGoals-homeGoals > Math.max(0, 5-homeEvents.size())) || (awayEvents.size()>5 && awayEvents.size() == homeEvents.size() && awayGoals>homeGoals)) { 
				report.getEvents().add(new MatchReportEvent(null, ud.getCurrentMatch().getAwayTeam(), (byte) 120, MatchEventType.PENALTIES_WON));
				ud.getCurrentMatch().setAwayTeamWonByPenalties(true);
				break;
			}
				
		}	

		// The loop exits at kick i, whose outcome shows at (2i+2) slots; the match ends one slot
		// later, at (2i+3) slots.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
		
				actionButton.setEnabled(true);
				actionButton.setBackgroundResource(R.drawable.match_play);
				commentaryTV.setText(getResources().getString(R.string.fullTime));	
				recoverPlayers(-1);
				finishMatch();
				
			}}, commentarySpeed*(2*(i+2))-commentarySpeed);
	}
	
	/**
	 * Takes one minute's fatigue from every available starter of both teams. The lineup index is
	 * the position, and the tactics are those captured in init. Condition never drops below 10,
	 * and players marked unavailable keep theirs.
	 */
	void exhaustPlayers() {
		
		for(int i=0;i<ud.getCurrentMatch().getHomeTeam().getStartingLineup().size();i++) {
			Player p = ud.getCurrentMatch().getHomeTeam().getStartingLineup().get(i);
			if(!p.isUnavailable()) {
				p.setCondition((byte) Math.max(10, p.getCondition()-calculateFatigue(i, p, homeTactics)));
			}
		}
		
		for(int i=0;i<ud.getCurrentMatch().getAwayTeam().getStartingLineup().size();i++) {
			Player p = ud.getCurrentMatch().getAwayTeam().getStartingLineup().get(i);
			if(!p.isUnavailable()) {
				p.setCondition((byte) Math.max(10, p.getCondition()-calculateFatigue(i, p, awayTactics)));
			}
		}
		
	}

	void recoverPlayers(int howMuch) {}
	
	/**
	 * Does not end the match itself. It replaces the action button's listener so the next press
	 * disables the button and runs ProgressTask, which calls finish(). Its callers reach it on
	 * paths that do not repost the tick.
	 */
	public void finishMatch() {
		
    	final MatchActivity act = this;

		actionButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			
				actionButton.setEnabled(false);
				
				new ProgressTask(act).execute();
								
			}

		});
		
	}
		
	/**
	 * Shows a non-cancellable, transparent-background loading dialog, calls the activity's
	 * finish() from doInBackground and dismisses the dialog afterwards. An exception from finish
	 * is logged and reported as false, which onPostExecute does not inspect.
	 */
	public class ProgressTask extends AsyncTask<String, Void, Boolean> {

        private MatchActivity act;
        private Dialog loading;

        public ProgressTask(MatchActivity act) {
            this.act = act;
            this.loading = new Dialog(act);
        }
        
        @Override
        protected void onPreExecute(){       	
        	loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
        	loading.setContentView(R.layout.dialog_loading);

        	loading.setCancelable(false);
		
        	loading.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));		
        	((CustomFontTextView) loading.findViewById(R.id.loadingTV)).setText(R.string.loading);

        	loading.show();
        	
        }

        @Override
        protected void onPostExecute(final Boolean success) {
        	
        	// Any exception from dismissing the dialog is swallowed.
        	try {
        		loading.dismiss();
        		loading = null;
        	} catch(Exception e) {	}

        }

		@Override
		protected Boolean doInBackground(String... arg0) {

			try{
				act.finish();
				
				return true;
			} catch(Exception e) {
				Log.e("tag", "error", e);
				return false;
			}
						
		}

	}
	
	/**
	 * Overrides Activity.finish to close out the match first. It stops queued runnables and sounds
	 * and updates UserData: pending and previous matches, free weeks, rankings, achievements,
	 * player state and the archive. It then advances the day and starts ConferenceActivity with
	 * shot counts and result codes before the real finish. It is reached from ProgressTask and
	 * from the quit dialog.
	 */
	public void finish() {
		int competitionId = 0;
				
		// Clearing the handler first stops queued commentary, events or a pending tick from
		// touching the match after it is recorded.
		handler.removeCallbacksAndMessages(null);
		
		try{
			if(mediaPlayer != null) { 
				if (mediaPlayer.isPlaying()) { 
					mediaPlayer.pause(); 
				}
				mediaPlayer.release();
			}
			if(mediaPlayer2 != null) {
				if (mediaPlayer2.isPlaying()) {
					mediaPlayer2.pause();
				}
				mediaPlayer2.release();
			}
			if(mediaPlayer3 != null) {
				if (mediaPlayer3.isPlaying()) {
					mediaPlayer3.pause();		
				}
				mediaPlayer3.release();
			}
			if(mediaPlayer4 != null) {
				if (mediaPlayer4.isPlaying()) {
					mediaPlayer4.pause();		
				}
				mediaPlayer4.release();
			}
		}catch(IllegalStateException e) {	}
		

		// The user's side code is upper-cased and the opponent's lower-cased around the
		// "home:away" score.
		String matchResult = "";
		if(home) { 
			matchResult+=ud.getCurrentMatch().getHomeTeam().getCountry().getCode().toUpperCase(new Locale("en"))+" ";
		} else {
			matchResult+=ud.getCurrentMatch().getHomeTeam().getCountry().getCode().toLowerCase(new Locale("en"))+" ";
		}	
		matchResult+=ud.getCurrentMatch().getHomeResult()+":"+ud.getCurrentMatch().getAwayResult()+" ";
		if(!home) { 
			matchResult+=ud.getCurrentMatch().getAwayTeam().getCountry().getCode().toUpperCase(new Locale("en"));
		} else {
			matchResult+=ud.getCurrentMatch().getAwayTeam().getCountry().getCode().toLowerCase(new Locale("en"));
		}
		
		// The played match leaves the list of pending matches; once none are left, the selections
		// flag resets.
		if(!ud.getCurrentMatches().isEmpty()) {
			ud.getCurrentMatches().remove(ud.getCurrentMatch());
			ud.getCurrentMatches().remove(ud.getCurrentMatch());
			
			if(ud.getCurrentMatches().isEmpty()) {
				ud.setSelectionsMade(false);
			}
		} 

		ud.getPreviousMatches().add(ud.getCurrentMatch());
		
		// Only the three most recent previous matches are kept; the oldest, at index 0, is
		// dropped.
		if(ud.getPreviousMatches().size()>3) {
			ud.getPreviousMatches().remove(0);
		}
		
		// A friendly played on day 4 of weeks 3, 7, 8, 18, 32 or 33 gives its week back to the
		// user's continent's list of available weeks, which is then re-sorted. Continent ids start
		// at 1, hence the -1.
		if((ud.getCurrentMatch().getCompetition()==null && ud.getCurrentMatch().getDay() == 4) && (ud.getCurrentMatch().getWeek() == 3 || ud.getCurrentMatch().getWeek() == 7 || ud.getCurrentMatch().getWeek() == 8 || ud.getCurrentMatch().getWeek() == 18 || ud.getCurrentMatch().getWeek() == 32 || ud.getCurrentMatch().getWeek() == 33)) {			
			ud.getAvailableWeeksForZones().get(ud.getChosenCountry().getContinent().getId()-1).add((int) ud.getCurrentMatch().getWeek());
			Collections.sort(ud.getAvailableWeeksForZones().get(ud.getChosenCountry().getContinent().getId()-1));
		}
				
		ud.addRankingChanges(ud.getCurrentMatch());

		// Largest number of goals, open play or penalty, any single user player scored in this
		// match; it is passed as achievement 6's result.
		int newLocalGoalAchievementResult = 0;
		for(Player pl : ud.getChosenCountry().getNationalTeam().getPlayers()) {
			int res = 0;
			for(MatchReportEvent mre : report.getEvents()) {
				if(mre.getPlayer() == pl && (mre.getType() == MatchEventType.GOAL || mre.getType() == MatchEventType.PENALTY_GOAL)) {
					res++;
				}
			}
			if(res > newLocalGoalAchievementResult) {
				newLocalGoalAchievementResult = res;
			}
		}
	
		AchievementHelper.setAchievementResult(6, newLocalGoalAchievementResult, this);
	
		// Every player of both teams returns to full condition and availability. Each selection
		// slot is rebuilt from the snapshots: lineup index 0..10, bench index plus 11, otherwise
		// -1. Example: the third bench player gets 13.
		for(Player p : ud.getCurrentMatch().getHomeTeam().getPlayers()) {
			p.setCondition((byte) 100);
			// In competition matches the user's side has suspensions lowered by one step of this
			// competition type, while the rival's are cleared; friendlies leave suspensions alone.
			if(p.isSuspended() && ud.getCurrentMatch().getCompetition() != null) {
				if(home) {
					p.lowerSuspension(ud.getCurrentMatch().getCompetition().getType());
				} else {
					p.setSuspension(null);
				}
			}
			p.setUnavailable(false);
			p.setSelection((byte) -1);
			
			if(homeStartingLineup.indexOf(p) > -1) {
				p.setSelection((byte) homeStartingLineup.indexOf(p));
			}
			if(homeStartingBench.indexOf(p) > -1) {
				p.setSelection((byte) (homeStartingBench.indexOf(p)+11));
			}
		}
		
		// The same suspension rule also runs over every player of each country, not only the match
		// squads.
		for(Player p : ud.getCurrentMatch().getHomeTeam().getCountry().getPlayers()) {
			if(p.isSuspended() && ud.getCurrentMatch().getCompetition() != null) {
				if(home) {
					p.lowerSuspension(ud.getCurrentMatch().getCompetition().getType());
				} else {
					p.setSuspension(null);
				}
			}
		}
		
		for(Player p : ud.getCurrentMatch().getAwayTeam().getCountry().getPlayers()) {
			if(p.isSuspended() && ud.getCurrentMatch().getCompetition() != null) {
				if(home) {
					p.setSuspension(null);
				} else {
					p.lowerSuspension(ud.getCurrentMatch().getCompetition().getType());
				}
			}
		}
		
		for(Player p : ud.getCurrentMatch().getAwayTeam().getPlayers()) {
			p.setCondition((byte) 100);
			if(p.isSuspended() && ud.getCurrentMatch().getCompetition() != null) {
				if(home) {
					p.setSuspension(null);
				} else {
					p.lowerSuspension(ud.getCurrentMatch().getCompetition().getType());
				}
			}
			p.setUnavailable(false);
			p.setSelection((byte) -1);
			
			if(awayStartingLineup.indexOf(p) > -1) {
				p.setSelection((byte) awayStartingLineup.indexOf(p));
			}
			if(awayStartingBench.indexOf(p) > -1) {
				p.setSelection((byte) (awayStartingBench.indexOf(p)+11));
			}
		}
		
		// The archive entry stores the user's formation, this report and userPlayers together with
		// the score, crowd, venue and date; the competition id is empty for friendlies.
		List<ArchivedMatch> ams = ud.getArchivedMatches();
		ams.add(new ArchivedMatch(ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getAwayTeam(), attendance, ud.getCurrentMatch().getVenue(), ud.getCurrentMatch().getHomeResult(), ud.getCurrentMatch().getAwayResult(), ud.getChosenCountry().getNationalTeam().getTactics().getFormation(), report, userPlayers, ud.getCurrentMatch().getDate(), ud.getCurrentMatch().getCompetition() == null?"":ud.getCurrentMatch().getCompetition().getId()));
				
		ud.updateAchievements(this);
		
	    int request = 0;
	    int result = -1;
	    // outcome for the user's team: 1 - win, 0 - draw, 2 - loss
	    int outcome = -1;
	    
	    // Snapshots are dropped once the selection slots are restored.
	    homeStartingBench = null;
		homeStartingLineup = null;
		
		awayStartingBench = null;
		awayStartingLineup = null;
	    
	    ud.nextDay(this, true);
	    
		Intent i = new Intent(MatchActivity.this, ConferenceActivity.class);
		i.putExtra("userShots",userShots);
		i.putExtra("rivalShots",rivalShots);
		
	    // param3 rates the user's result: a win by three or more gives 4, another win 3, a draw 2,
	    // a loss by up to two 1 and a bigger loss 0. Example: the user at home winning 4:1 has 4 >
	    // 1 + 2, so 4.
	    if(home) {	    		    	
	    	if(ud.getCurrentMatch().getHomeResult() > ud.getCurrentMatch().getAwayResult()) {
	    		if(ud.getCurrentMatch().getHomeResult() > ud.getCurrentMatch().getAwayResult()+2) {
	    			result = 4;
	    		} else {
	    			result = 3;
	    		}

	    		outcome = 1;
	    	} else if(ud.getCurrentMatch().getHomeResult() == ud.getCurrentMatch().getAwayResult()) {
	    		// outcome is 1, 0 or 2 for win, draw or loss. A level score becomes a win or loss
	    		// when the report holds a PENALTIES_WON event.
	    		outcome = 0;
	    		for(MatchReportEvent mre : report.getEvents()) {
	    			if(mre.getType() == MatchEventType.PENALTIES_WON) {
		    			if(mre.getTeam() == ud.getCurrentMatch().getHomeTeam()) {
		    				outcome = 1;
		    			} else {
		    				outcome = 2;
		    			}
	    			}
	    		}	    		
	    		result = 2;

	    	} else if(ud.getCurrentMatch().getHomeResult() < ud.getCurrentMatch().getAwayResult()) {
	    		if(ud.getCurrentMatch().getAwayResult() > ud.getCurrentMatch().getHomeResult()+2) {
	    			result = 0;
	    		} else {
	    			result = 1;
	    		}
		    	outcome = 2;

	    	}
	    } else { //away
	    	if(ud.getCurrentMatch().getHomeResult() > ud.getCurrentMatch().getAwayResult()) {
	    		if(ud.getCurrentMatch().getHomeResult() > ud.getCurrentMatch().getAwayResult()+2) {
	    			result = 0;
	    		} else {
	    			result = 1;
	    		}

		    	outcome = 2;
	    	} else if(ud.getCurrentMatch().getHomeResult() == ud.getCurrentMatch().getAwayResult()) {
	    		outcome = 0;
	    		for(MatchReportEvent mre : report.getEvents()) {
	    			if(mre.getType() == MatchEventType.PENALTIES_WON) {
		    			if(mre.getTeam() == ud.getCurrentMatch().getHomeTeam()) {
		    				outcome = 2;
		    			} else {
		    				outcome = 1;
		    			}
	    			}
	    		}
	    		result = 2;
	    	} else if(ud.getCurrentMatch().getHomeResult() < ud.getCurrentMatch().getAwayResult()) {
	    		if(ud.getCurrentMatch().getAwayResult() > ud.getCurrentMatch().getHomeResult()+2) {
	    			result = 4;
	    		} else {
	    			result = 3;
	    		}

	    		outcome = 1;
	    	}
	    	
	    }
	    
	    i.putExtra("param3", result);
	    
	    // param1 compares outcome with the match goal. With BIG_WIN only a win gives 3, anything
	    // else 0. With DRAW or WIN a win gives 3, a draw 2 and a loss 4. Otherwise a win or draw
	    // gives 1 and a loss 4.
	    if(ud.getCurrentMatchGoal() == MatchGoal.BIG_WIN) {
	    	if(outcome == 1) {
	    		request = 3;
	    	} else {
	    		request = 0;
	    	}
	    } else if(ud.getCurrentMatchGoal() == MatchGoal.DRAW || ud.getCurrentMatchGoal() == MatchGoal.WIN) {
	    	if(outcome == 1) {
	    		request = 3;
	    	} else if(outcome == 0) {
	    		request = 2;
	    	} else if(outcome == 2) {
	    		request = 4;
	    	} else {
	    		request = -1;
	    	}
	    } else {
	    	if(outcome == 1 || outcome == 0) {
	    		request = 1;
	    	} else if(outcome == 2) {
	    		request = 4;
	    	} else {
	    		request = -1;
	    	}
	    }
	    
	    i.putExtra("param1", request);
	    
	    String reachedGoal = "";
	    
	    // param2 and reachedGoal are only set for continental championship, continental cup,
	    // regional cup and World Cup matches; otherwise they stay 0 and empty.
	    if(ud.getCurrentMatch().getCompetition() == null) {
	    	i.putExtra("competitionId", "");
	    } else {
	    	i.putExtra("competitionId", ud.getCurrentMatch().getCompetition().getId());
	    	if(ud.getCurrentMatch().getCompetition().getType() == CompetitionType.CONTINENTAL_CHAMPIONSHIP || ud.getCurrentMatch().getCompetition().getType() == CompetitionType.CONTINENTAL_CUP || ud.getCurrentMatch().getCompetition().getType() == CompetitionType.REGIONAL_CUP  || ud.getCurrentMatch().getCompetition().getType() == CompetitionType.WORLD_CUP) {
	    		Rule rule = ud.getCurrentMatch().getRule();

	    		if(rule != null) {
    				// At the last group game, topping the group gives 1. Finishing fourth in the
    				// four named cups, or third or last in other groups, gives 2 with "nothing".
    				if (rule == Rule.GROUP_MATCH) {
    					Group g = ud.getCurrentMatch().isLastGroupGame();
    					if(g != null) {
    						List<CompetitionRecord> records = g.getOrder(null);
    	    				if((records.get(0).getTeam() == ud.getChosenCountry().getNationalTeam())) {
    		    				competitionId = 1;
    	    				} else if(ud.getCurrentMatch().getCompetition().getId().equals("AMERICA_CUP") || ud.getCurrentMatch().getCompetition().getId().equals("EAST_CENTRAL_AFRICA_CUP") || ud.getCurrentMatch().getCompetition().getId().equals("EUROPA_CUP") || ud.getCurrentMatch().getCompetition().getId().equals("SOUTH_AMERICA_CUP")) {
    	    					if(records.size()>=4 && (records.get(3).getTeam() == ud.getChosenCountry().getNationalTeam())) {
    	    	    				competitionId = 2;
    	    	    				reachedGoal = "nothing";
    	    					} 
    	    				} else if((records.get(2).getTeam() == ud.getChosenCountry().getNationalTeam() || records.get(records.size()-1).getTeam() == ud.getChosenCountry().getNationalTeam())) {
    		    				competitionId = 2;
    		    				reachedGoal = "nothing";
    	    				}
    					}
    				} else if(ud.getCurrentMatch().getAdvancedTeam(rule) != null) {				
	    				if(outcome == 1) {
                    		if(ud.getCurrentMatch().isFinalGame()) {
                        		competitionId = 3;
                    		} else {
                        		competitionId = 1;                    			
                    		}
	    				} else if(outcome == 2) {
                    		competitionId = 2;
                    		if(ud.getCurrentMatch().getNumberOfTeamsInThisPhase() <= 4) {
                    			reachedGoal = "top4";
                    		} else {
                    			reachedGoal = "playoff";
                    		}
	    				}
    				}
	    		}
	    	}
	    }
	    
	    i.putExtra("param2", competitionId);
	    i.putExtra("reachedGoal", reachedGoal);
	    
    	// The conference screen is started before the real finish so it replaces this one.
    	startActivity(i);

   		super.finish();
		
	}
	
	/**
	 * Starts an attacking move for attackingTeam. Nothing is scheduled unless the list holds more
	 * than four entries.
	 */
	public int action(Team attackingTeam, Team defendingTeam, boolean simulation) {
		events = new ArrayList<>();		
		events.add(new ActionStart(attackingTeam, defendingTeam, this));
		int totalDelay = 0;
		// Entries are posted from index size-2 down to 1, each after the summed delay of those
		// before it; index 0, where the ActionStart was added, and the last entry are not posted.
		// With simulation set they run at once through simulate() instead. The total returned
		// delays the next tick until the move has played out.
		if(events.size()>4){
			
			for(int i=events.size()-2;i>=1;i--) {
				MatchEvent me = events.get(i);
				if(!simulation) {
					handler.postDelayed(me, totalDelay);
				} else {
					me.simulate();
				}
				// Every shot-type event counts towards userShots or rivalShots, depending on its
				// team.
				if(me instanceof ChaosInPenaltyArea || me instanceof DistanceShot || me instanceof HeaderShot || me instanceof HeelShot || me instanceof HighShot || me instanceof LowShot || me instanceof OneOnOne || me instanceof TechnicalShot) {
					if(me.getTeam()==ud.getChosenCountry().getNationalTeam()) {
						userShots++;
					} else {
						rivalShots++;
					}
				}
				totalDelay += me.getDelay();
			}
		}
		return totalDelay;
	}
	
	/**
	 * Schedules a yellow card for foulingTeam, walking the list from the last entry down to index
	 * 1 with summed delays.
	 */
	public int yellowCard(Team foulingTeam, Team fouledTeam, boolean simulation) {
		events = new ArrayList<>();		
		events.add(new YellowCard(foulingTeam, this));
		int totalDelay = 0;
		
		for(int i=events.size()-1;i>=1;i--) {
			MatchEvent me = events.get(i);
			if(!simulation) {
				handler.postDelayed(me, totalDelay);
			} else {
				me.simulate();
				if(me instanceof SecondYellowCard) {

				}
			}
			// A SecondYellowCard among the entries counts as a sending-off for the fouling side,
			// which feeds the four-card cap in runOneMinute.
			if(me instanceof SecondYellowCard) {
				if(foulingTeam == ud.getCurrentMatch().getHomeTeam()) {
					homeRedCards++;
				} else if(foulingTeam == ud.getCurrentMatch().getAwayTeam()) {
					awayRedCards++;
				}
			}
			totalDelay += me.getDelay();
		}

		return totalDelay;
	}
	
	/**
	 * Schedules a sending-off for foulingTeam with the same backwards walk; each RedCard among the
	 * posted entries raises that side's count.
	 */
	public int redCard(Team foulingTeam, Team fouledTeam, boolean simulation) {
		events = new ArrayList<>();		
		events.add(new RedCard(foulingTeam, this));
		int totalDelay = 0;
		
		for(int i=events.size()-1;i>=1;i--) {
			MatchEvent me = events.get(i);
			if(!simulation) {
				handler.postDelayed(me, totalDelay);
			} else {
				me.simulate();
			}
			if(me instanceof RedCard) {
				if(foulingTeam == ud.getCurrentMatch().getHomeTeam()) {
					homeRedCards++;
				} else if(foulingTeam == ud.getCurrentMatch().getAwayTeam()) {
					awayRedCards++;
				}
			}

			totalDelay += me.getDelay();
		}

		return totalDelay;
	}
	
	/**
	 * Maps the attacking side's gameplay to the SeverityOfBallLoss and DensityInPenaltyArea passed
	 * to PenaltyKick. ULTRA_OFFENSIVE gives SEVERE/HIGH, OFFENSIVE QUITE_SEVERE/QUITE_HIGH, NORMAL
	 * NOT_VERY_SEVERE/NOT_VERY_HIGH, and any other NOT_SEVERE/NOT_HIGH.
	 */
	public int penaltyKick(Team attackingTeam, Team defendingTeam, boolean simulation) {
		events = new ArrayList<>();	
		SeverityOfBallLoss sobl;
		DensityInPenaltyArea dipa;
		
		if(attackingTeam.getTactics().getGameplay() == Gameplay.ULTRA_OFFENSIVE) {
			sobl = SeverityOfBallLoss.SEVERE;
			dipa = DensityInPenaltyArea.HIGH;
		} else if(attackingTeam.getTactics().getGameplay() == Gameplay.OFFENSIVE) {
			sobl = SeverityOfBallLoss.QUITE_SEVERE;
			dipa = DensityInPenaltyArea.QUITE_HIGH;
		} else if(attackingTeam.getTactics().getGameplay() == Gameplay.NORMAL) {
			sobl = SeverityOfBallLoss.NOT_VERY_SEVERE;
			dipa = DensityInPenaltyArea.NOT_VERY_HIGH;
		} else {
			sobl = SeverityOfBallLoss.NOT_SEVERE;
			dipa = DensityInPenaltyArea.NOT_HIGH;
		}
		events.add(new PenaltyKick(attackingTeam, defendingTeam, this, sobl, dipa, ActionType.NORMAL_ACTION));
		int totalDelay = 0;
		
		for(int i=events.size()-1;i>=1;i--) {
			MatchEvent me = events.get(i);
			if(!simulation) {
				handler.postDelayed(me, totalDelay);
			} else {
				me.simulate();
				if(me instanceof Goal) {

				}
				if(me instanceof OwnGoal) {

				}
				if(me instanceof GoalAfterChaos) {

				}
			}

			totalDelay += me.getDelay();
		}

		return totalDelay;
	}
	
	/**
	 * Close free kick for attackingTeam, scheduled with the same backwards walk and summed delays
	 * as the other event methods.
	 */
	public int closeFreeKick(Team attackingTeam, Team defendingTeam, boolean simulation) {
		events = new ArrayList<>();		
		events.add(new CloseFreeKick(attackingTeam, defendingTeam, this));
		int totalDelay = 0;
		
		for(int i=events.size()-1;i>=1;i--) {
			MatchEvent me = events.get(i);
			if(!simulation) {
				handler.postDelayed(me, totalDelay);
			} else {
				me.simulate();
				if(me instanceof Goal) {

				}
				if(me instanceof OwnGoal) {

				}
				if(me instanceof GoalAfterChaos) {

				}
			}

			totalDelay += me.getDelay();
		}

		return totalDelay;
	}
	
	/**
	 * Far free kick for attackingTeam, scheduled the same way.
	 */
	public int farFreeKick(Team attackingTeam, Team defendingTeam, boolean simulation) {
		events = new ArrayList<>();
		events.add(new FarFreeKick(attackingTeam, defendingTeam, this));
		int totalDelay = 0;
		
		for(int i=events.size()-1;i>=1;i--) {
			MatchEvent me = events.get(i);
			if(!simulation) {
				handler.postDelayed(me, totalDelay);
			} else {
				me.simulate();
				if(me instanceof Goal) {

				}
				if(me instanceof OwnGoal) {

				}
				if(me instanceof GoalAfterChaos) {

				}
			}

			totalDelay += me.getDelay();
		}

		return totalDelay;
	}
	
	/**
	 * Corner for attackingTeam, scheduled the same way.
	 */
	public int cornerKick(Team attackingTeam, Team defendingTeam, boolean simulation) {
		events = new ArrayList<>();		
		events.add(new CornerKick(attackingTeam, defendingTeam, this));
		int totalDelay = 0;
		
		for(int i=events.size()-1;i>=1;i--) {
			MatchEvent me = events.get(i);
			if(!simulation) {
				handler.postDelayed(me, totalDelay);
			} else {
				me.simulate();
			}

			totalDelay += me.getDelay();
		}
		
		return totalDelay;
	}

	/**
	 * Computer-side substitution; it always posts through the handler and has no simulation path.
	 */
	public int substitution(Team subbingTeam) {
		events = new ArrayList<>();		
		events.add(new Substitution(subbingTeam, null, this));
		int totalDelay = 0;
		
		for(int i=events.size()-1;i>=1;i--) {
			MatchEvent me = events.get(i);
			handler.postDelayed(me, totalDelay);
			totalDelay += me.getDelay();
		}

		return totalDelay;

	}	
	
	/**
	 * Here home is the flag passed from runOneMinute, true when the injured side is the user's; it
	 * shadows the field of the same name.
	 */
	public int injury(Team foulingTeam, Team fouledTeam, boolean home) {
		events = new ArrayList<>();		
		events.add(new Injury(fouledTeam, this, home));
		int totalDelay = 0;
		
		for(int i=events.size()-1;i>=1;i--) {
			MatchEvent me = events.get(i);
			handler.postDelayed(me, totalDelay);
			totalDelay += me.getDelay();
		}

		return totalDelay;
	}
	
	/**
	 * Each entry is {player going off, player coming on}. onResume fills it, and the last
	 * announcement runnable from playerSubs clears it.
	 */
	List<String[]> subsToAnnounce = new ArrayList<>();
	
	/**
	 * Schedules two commentary lines per pending substitution, off then on, one slot apart. It
	 * returns the total length so the tick waits.
	 */
	public int playerSubs() {
		// Example with 2 subs and 1300 ms slots: off lines at 0 and 2.6 s, on lines at 1.3 and 3.9
		// s, and 5.2 s returned.
		delay = subsToAnnounce.size()*2*commentarySpeed;

		String[] subOutCommentary = new String[]{
		getResources().getString(R.string.subOutText1), 		
		getResources().getString(R.string.subOutText2),
		getResources().getString(R.string.subOutText3)
		};		

		final String[] subOutCommentaryCFINAL = subOutCommentary;
		
		String[] subInCommentary = new String[]{
			getResources().getString(R.string.subInText1), 		
			getResources().getString(R.string.subInText2),
			getResources().getString(R.string.subInText3)
			};		
		
		final String[] subInCommentaryCFINAL = subInCommentary;

				// The list is cleared by the runnable that announces the last player coming on,
				// not here, so entries stay readable until then; the isEmpty checks skip lines
				// once it is cleared.
				for(int i=0;i<subsToAnnounce.size();i++) { 	
					final int c = i; 
					handler.postDelayed(new Runnable() {
			   			public void run() {   				

			   				if (!subsToAnnounce.isEmpty()) {
			   					commentaryTV.setText(String.format(subOutCommentaryCFINAL[random.nextInt(subOutCommentaryCFINAL.length)], subsToAnnounce.get(c)[0]));
			   				}   					
						
						}}, i*2*commentarySpeed);
			
					handler.postDelayed(new Runnable() {
			   		public void run() {   				
			   			
			   			if (!subsToAnnounce.isEmpty()) {
			   				commentaryTV.setText(String.format(subInCommentaryCFINAL[random.nextInt(subInCommentaryCFINAL.length)], subsToAnnounce.get(c)[1]));		   				
			   			}
			   			
				   		if(c == subsToAnnounce.size()-1) {
				   			subsToAnnounce.clear();
				   		}
			   				
					
					}}, i*2*commentarySpeed+commentarySpeed);
			
				}

		return delay;
		
	}
	
	/**
	 * Asks before leaving the match.
	 */
	@Override
	public void onBackPressed() {
							
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_are_you_sure);

		CustomFontTextView tv = (CustomFontTextView) dialog.findViewById(R.id.content);
		tv.setText(R.string.quitMatch);
		Button yes = (Button) dialog.findViewById(R.id.yes);

		yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Quitting records a 3:0 defeat for the user's side and calls finish() at once, so
				// the usual post-match bookkeeping runs with that score.
				if(home) {
					ud.getCurrentMatch().setHomeResult((byte) 0);
					ud.getCurrentMatch().setAwayResult((byte) 3);
				} else {
					ud.getCurrentMatch().setHomeResult((byte) 3);
					ud.getCurrentMatch().setAwayResult((byte) 0);
				}
				pause = true;
		    	finish();
			}
			});

		Button no = (Button) dialog.findViewById(R.id.no);
		no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
			});

		dialog.show();	
		
	}

	/**
	 * Scans the whole report for a red card event naming this player.
	 */
	public boolean hasRedCard(Player p) {
		
		for(MatchReportEvent mre : report.getEvents()) {
			if(mre.getPlayer() == p && mre.getType() == MatchEventType.RED_CARD) {
				return true;
			}
		}
		
		return false;
		
	}
	
	/**
	 * Scans the report for a yellow card event naming this player; showSquads uses it for the
	 * yellow marker.
	 */
	public boolean hasYellowCard(Player p) {
		
		for(MatchReportEvent mre : report.getEvents()) {
			if(mre.getPlayer() == p && mre.getType() == MatchEventType.YELLOW_CARD) {
				return true;
			}
		}
		
		return false;
		
	}
	
	public List<MatchEvent> getEvents() {
		return events;
	}

	public void setEvents(List<MatchEvent> events) {
		this.events = events;
	}

	public CustomFontTextView getCommentaryTV() {
		return commentaryTV;
	}

	public void setCommentaryTV(CustomFontTextView commentaryTV) {
		this.commentaryTV = commentaryTV;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public CustomFontTextView getHomeGoalsTV() {
		return homeGoalsTV;
	}

	public void setHomeGoalsTV(CustomFontTextView homeGoalsTV) {
		this.homeGoalsTV = homeGoalsTV;
	}

	public CustomFontTextView getAwayGoalsTV() {
		return awayGoalsTV;
	}

	public void setAwayGoalsTV(CustomFontTextView awayGoalsTV) {
		this.awayGoalsTV = awayGoalsTV;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public Button getTactics() {
		return tactics;
	}

	public void setTactics(Button tactics) {
		this.tactics = tactics;
	}

	public boolean isPause() {
		return pause;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public Button getActionButton() {
		return actionButton;
	}

	public void setActionButton(Button actionButton) {
		this.actionButton = actionButton;
	}

	public Button getSubs() {
		return subs;
	}

	public void setSubs(Button subs) {
		this.subs = subs;
	}

	public byte getSubsMade() {
		return subsMade;
	}

	public void setSubsMade(byte subsMade) {
		this.subsMade = subsMade;
	}

	public byte getSubsMadeByRival() {
		return subsMadeByRival;
	}

	public void setSubsMadeByRival(byte subsMadeByRival) {
		this.subsMadeByRival = subsMadeByRival;
	}

	public List<Player> getLineupBeforeSubs() {
		return lineupBeforeSubs;
	}

	public void setLineupBeforeSubs(List<Player> lineupBeforeSubs) {
		this.lineupBeforeSubs = lineupBeforeSubs;
	}	
	
	public List<String[]> getSubsToAnnounce() {
		return subsToAnnounce;
	}

	public void setSubsToAnnounce(ArrayList<String[]> subsToAnnounce) {
		this.subsToAnnounce = subsToAnnounce;
	}

	public MatchReport getReport() {
		return report;
	}

	public void setReport(MatchReport report) {
		this.report = report;
	}	

	/**
	 * Only with sound on: frees the previous goal clip and plays the away-goal clip once at full
	 * volume.
	 */
	public void playAwayGoalSound() {
		
		if(sound) {
			try {
				if(mediaPlayer4 != null) {
					mediaPlayer4.release();
				}
				
				mediaPlayer4 = MediaPlayer.create(this, R.raw.away_goal);
				mediaPlayer4.setVolume(1f, 1f);
				
				mediaPlayer4.start();
			} catch (IllegalStateException e1) {}
		}
		
	}
	
	/**
	 * Picks a home-goal crowd clip from the home country's Faces group and the attendance.
	 * CAUCASIAN, EUROPEAN_SOUTHERN and LATIN use a big clip above 25000 and a medium one
	 * otherwise. The EUROPEAN group and AMERICAN use 40000 and 15000 thresholds for big, medium
	 * and small, and every other group uses medium above 25000, else small.
	 */
	public void playHomeGoalSound(Country homeCountry) {
		
		if(sound) {
			try {
				if(mediaPlayer4 != null) {
					mediaPlayer4.release();
				}
			} catch (IllegalStateException e1) {}
			
			if(homeCountry.getFaces() == Faces.CAUCASIAN || homeCountry.getFaces() ==  Faces.EUROPEAN_SOUTHERN || homeCountry.getFaces() == Faces.LATIN) {
				if(attendance > 25000) {
					mediaPlayer4 = MediaPlayer.create(this, R.raw.home_goal_big_latin);
				} else {
					mediaPlayer4 = MediaPlayer.create(this, R.raw.home_goal_medium_latin);
				}
			} else if (homeCountry.getFaces() == Faces.EUROPEAN_BRITISH || homeCountry.getFaces() == Faces.EUROPEAN || homeCountry.getFaces() == Faces.EUROPEAN_NORTHERN || homeCountry.getFaces() == Faces.AMERICAN) {
				if(attendance > 40000) {
					// Up to and including minute 85, a coin flip picks between two big clips;
					// after that the second one always plays.
					boolean late = time <= 85;
					boolean b = new Random().nextBoolean();
					if(late && b) {
						mediaPlayer4 = MediaPlayer.create(this, R.raw.home_goal_big_europe);
					} else {
						mediaPlayer4 = MediaPlayer.create(this, R.raw.home_goal_big_europe_2);						
					}
				} else if(attendance > 15000){
					mediaPlayer4 = MediaPlayer.create(this, R.raw.home_goal_medium_europe);
				} else {
					mediaPlayer4 = MediaPlayer.create(this, R.raw.home_goal_small_europe);
				}
			} else {
				if(attendance > 25000) {
					mediaPlayer4 = MediaPlayer.create(this, R.raw.home_goal_medium_other);
				} else {
					mediaPlayer4 = MediaPlayer.create(this, R.raw.home_goal_small_other);
				}
			}
			
			try{ 
				mediaPlayer4.setVolume(1f, 1f);
				mediaPlayer4.start();
				}catch(IllegalStateException e) {	}
		}
		
	}
	
	/**
	 * Removes every queued tick and commentary runnable before releasing the sound players.
	 */
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		if(mediaPlayer != null) {
			mediaPlayer.release();
		}
		if(mediaPlayer2 != null) {
			mediaPlayer2.release();
		}
		if(mediaPlayer3 != null) {
			mediaPlayer3.release();
		}
		if(mediaPlayer4 != null) {
			mediaPlayer4.release();
		}
		super.onDestroy();
	}
	
	/**
	 * Picks one of three backgrounds at random when they are enabled, then applies any
	 * substitutions made in SubsActivity.
	 */
	@Override
	protected void onResume() {
        super.onResume();
    	if(StartActivity.backgrounds) {
        	LinearLayout fl = (LinearLayout) findViewById(R.id.mainLayout);
        	
    		Random rnd2 = new Random();
    		switch(rnd2.nextInt(3)) {
    		case 0:
    			fl.setBackgroundResource(R.drawable.bg);
    			break;
    		case 1:
    			fl.setBackgroundResource(R.drawable.bg2);
    			break;
    		case 2:
    			fl.setBackgroundResource(R.drawable.bg3);
    			break;	    			
    		}
    	}

		// Only the subs button sets lineupBeforeSubs in this class, so returning from other
		// screens skips this block.
		if(lineupBeforeSubs != null) {
			List<Player> lp = ud.getChosenCountry().getNationalTeam().getStartingLineup();
			
			// Players in the saved lineup but missing from the current one are marked unavailable
			// and queued with an empty "on" name.
			for(Player p : lineupBeforeSubs) {
				if(!lp.contains(p)) {
					subsToAnnounce.add(new String[]{p.getName(),""});
					p.setUnavailable(true);
				}
			}
			
			// Each player new to the lineup gets a cap, competition stats and a place in
			// userPlayers, and fills the next queued entry's "on" name in order. Example: two off
			// and two on give {out1, in1} and {out2, in2}, and c ends at 2.
			int c = 0;
			for(Player p : lp) {
				if(!lineupBeforeSubs.contains(p)) {
					if(ud.getCurrentMatch().getCompetition() != null) {
						ud.getCurrentMatch().getCompetition().addToStats(p, null, 1, ud);
					} 
					p.setCaps(p.getCaps()+1);
					userPlayers.add(p);
					
					subsToAnnounce.get(c)[1]=p.getName();
					
					c++;
				}
			}		
			
			// c counts players brought on and is added to the user's substitution total.
			subsMade+=c;
			
			if(subsMade >= subLimit) {
				subs.setEnabled(false);
				subs.setBackgroundResource(R.drawable.match_subs_disabled);
			}
			
			lineupBeforeSubs = null;

			try{ 
				if(sound) {
					mediaPlayer.start(); 
					mediaPlayer2.start();
					mediaPlayer3.start();
				}
			}catch(IllegalStateException e) {	}
			
			// Play resumes straight away: the tick is reposted and subs and tactics are locked
			// while the clock runs.
			pause = false;
			
			handler.removeCallbacks(runOneMinuteThread);
			handler.postDelayed(runOneMinuteThread, matchSpeed);

			actionButton.setBackgroundResource(R.drawable.match_pause);
			
			subs.setEnabled(false);
			subs.setBackgroundResource(R.drawable.match_subs_disabled);
			
			tactics.setEnabled(false);
			tactics.setBackgroundResource(R.drawable.match_tactics_disabled);
		}
		
	}
	
	/**
	 * Pauses the crowd loops when the first one is playing; the goal clip is left alone.
	 */
	public void pauseSounds(){
		
		try{ 
			if (mediaPlayer.isPlaying()) { 
				mediaPlayer.pause(); 
				mediaPlayer2.pause();
				mediaPlayer3.pause();

			}
		}catch(IllegalStateException e) {	}
		
	}
	
	/**
	 * Detaches the layout background's drawable callback before the activity pauses.
	 */
	@Override
	protected void onPause() {
        LinearLayout fl = (LinearLayout) findViewById(R.id.mainLayout);

		if(fl.getBackground() != null) {
			fl.getBackground().setCallback(null);			
		}
		super.onPause();		
	}
	
	/**
	 * Plays 200 whole matches with no UI or handler, tallying in tabOverall how often each event
	 * index was drawn. Each run resets score, minute, report and red cards and re-snapshots
	 * lineups. It then plays up to minute 90 and restores condition, availability and selection
	 * slots, clearing all suspensions.
	 */
	void simulate() {
		int[] tabOverall = new int[16];
		for(int simulations = 0; simulations < 200 ; simulations++) {
			ud.getCurrentMatch().setHomeResult((byte) 0);
			ud.getCurrentMatch().setAwayResult((byte) 0);
			
			time = 0;
			
			report = new MatchReport();
				
			homeRedCards = 0;
			awayRedCards = 0;
			
			homeStartingLineup = new ArrayList<Player>();
			awayStartingLineup = new ArrayList<Player>();
			
			homeStartingBench = new ArrayList<Player>();
			awayStartingBench = new ArrayList<Player>();
			
			for(Player p : ud.getCurrentMatch().getHomeTeam().getStartingLineup()) {
				homeStartingLineup.add(p);
			}
			
			for(Player p : ud.getCurrentMatch().getHomeTeam().getBench()) {
				homeStartingBench.add(p);
			}
			
			for(Player p : ud.getCurrentMatch().getAwayTeam().getStartingLineup()) {
				awayStartingLineup.add(p);
			}
			
			for(Player p : ud.getCurrentMatch().getAwayTeam().getBench()) {
				awayStartingBench.add(p);
			}
			
			// Sixteen slots cover event indices 0 to 15.
			int[] tab = new int[16];
			
			for(int i=0;i<16;i++) {
				tab[i] = 0;
			}
			
			simulateOneMinute(tab, tabOverall);
			
			if(ud.getCurrentMatch().getHomeResult() > ud.getCurrentMatch().getAwayResult()) {
	
			} else if(ud.getCurrentMatch().getHomeResult() == ud.getCurrentMatch().getAwayResult()) {
	
			} else if (ud.getCurrentMatch().getAwayResult() > ud.getCurrentMatch().getHomeResult()) {
	
			}
			
			String wynik = ud.getCurrentMatch().getHomeResult()+":"+ud.getCurrentMatch().getAwayResult();
			
			for(Player p : ud.getCurrentMatch().getHomeTeam().getPlayers()) {
				p.setCondition((byte) 100);
				if(p.isSuspended()) {
					p.setSuspension(null);
				}
				p.setUnavailable(false);
				p.setSelection((byte) -1);
				
				if(homeStartingLineup.indexOf(p) > -1) {
					p.setSelection((byte) homeStartingLineup.indexOf(p));
				}
				if(homeStartingBench.indexOf(p) > -1) {
					p.setSelection((byte) (homeStartingBench.indexOf(p)+11));
				}
			}
			
			for(Player p : ud.getCurrentMatch().getAwayTeam().getPlayers()) {
				p.setCondition((byte) 100);
				if(p.isSuspended()) {
					p.setSuspension(null);
				}
				p.setUnavailable(false);
				p.setSelection((byte) -1);
				
				if(awayStartingLineup.indexOf(p) > -1) {
					p.setSelection((byte) awayStartingLineup.indexOf(p));
				}
				if(awayStartingBench.indexOf(p) > -1) {
					p.setSelection((byte) (awayStartingBench.indexOf(p)+11));
				}
			}
			
			homeStartingBench = null;
			homeStartingLineup = null;
			
			awayStartingBench = null;
			awayStartingLineup = null;
		}
		
	}
	
	/**
	 * Advances one minute, rolls and simulates one event, then recurses until minute 90. A call
	 * from minute 0 therefore nests 90 frames deep.
	 */
	public void simulateOneMinute(int[] tab, int[] tabOverall) {
		exhaustPlayers();
		
		time++;

		boolean extraTimeEnd=false;
		if(time >= 115 && time<=120 || (time >= 85 && time<=90)) {
			extraTimeEnd = true;
		}
		
		// Unlike runOneMinute, the teams' live tactics are read here rather than those captured in
		// init.
		byte param = getRandomEvent(MatchHelper.getPossibilities(ud.getCurrentMatch(), ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getAwayTeam(), ud.getCurrentMatch().getHomeTeam().getTactics(), ud.getCurrentMatch().getAwayTeam().getTactics(), false, home, knowingEachOther, knowingFormation,extraTimeEnd, ud.getAnalyzedTeams() ));
		
		switch(param) {
            case 0:
            	delay += action(ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getAwayTeam(), true);
                break;
            case 1:
            	delay += action(ud.getCurrentMatch().getAwayTeam(), ud.getCurrentMatch().getHomeTeam(), true);
                break;
            case 2:
            	if(homeRedCards<4) {
	            	delay += yellowCard(ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getAwayTeam(), true);
            	}
            	break;
            case 3:
            	if(awayRedCards<4) {
	            	delay += yellowCard(ud.getCurrentMatch().getAwayTeam(), ud.getCurrentMatch().getHomeTeam(), true);
            	}
            	break;
            case 4:
            	if(homeRedCards<4) {
	            	delay += redCard(ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getAwayTeam(), true);
            	}            	
                break;
            case 5:
            	if(awayRedCards<4) {
	            	delay += redCard(ud.getCurrentMatch().getAwayTeam(), ud.getCurrentMatch().getHomeTeam(), true);
            	}       
                break;
            case 6:
            	delay += penaltyKick(ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getAwayTeam(), true);
                break;
            case 7:
            	delay += penaltyKick(ud.getCurrentMatch().getAwayTeam(), ud.getCurrentMatch().getHomeTeam(), true);
                break;
            case 8:
            	delay += closeFreeKick(ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getAwayTeam(), true);
                break;
            case 9:
            	delay += closeFreeKick(ud.getCurrentMatch().getAwayTeam(), ud.getCurrentMatch().getHomeTeam(), true);
                break;
            case 10:
            	delay += farFreeKick(ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getAwayTeam(), true);
                break;
            case 11:
            	delay += farFreeKick(ud.getCurrentMatch().getAwayTeam(), ud.getCurrentMatch().getHomeTeam(), true);
                break;
            case 12:
            	delay += cornerKick(ud.getCurrentMatch().getHomeTeam(), ud.getCurrentMatch().getAwayTeam(), true);
                break;
            case 13:
            	delay += cornerKick(ud.getCurrentMatch().getAwayTeam(), ud.getCurrentMatch().getHomeTeam(), true);
                break;
		}

		// Injury indices 14 and 15 have no case here but are still counted; -1 is never counted.
		if(param>-1) {
			tab[param]++;
			tabOverall[param]++;
		}
		
		if(time < 90){
			simulateOneMinute(tab, tabOverall);
		}
	}

	/**
	 * Read by other screens that need the cap; it is 5 or 6 depending on whether the match has a
	 * competition.
	 */
	public int getSubLimit() {
		return subLimit;
	}

	public void setSubLimit(int subLimit) {
		this.subLimit = subLimit;
	}

}
