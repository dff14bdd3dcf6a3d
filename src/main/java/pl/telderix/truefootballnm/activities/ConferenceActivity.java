/*
 * Runs the post-match press conference. onCreate reads the score, shot counts and result codes
 * from the intent extras, applies the after-match morale change, and builds an ordered list of
 * questions from the param1, param2 and param3 codes, always ending with the best-player question.
 * showNextQuestion draws the question at currentQuestion, shows a shuffled journalist, and
 * installs a continue-button listener whose effect depends on selectedAnswer, which the answer
 * slots and the player spinner set. Each listener applies confidence changes through the shared
 * UserData object, advances currentQuestion and redraws, until a goodbye step calls finish, which
 * reports achievement values.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.enums.CompetitionGoal;
import pl.telderix.truefootballnm.helpers.AchievementHelper;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.helpers.StringHelper;
import pl.telderix.truefootballnm.objects.CompletePlayer;
import pl.telderix.truefootballnm.objects.InterviewQuestion;
import pl.telderix.truefootballnm.objects.Journalist;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class ConferenceActivity extends Activity {

    /**
     * Filled once in onCreate with one to three entries: at most one result question, at most one
     * tournament question, and the best-player question last. They are consumed strictly in order
     * through currentQuestion.
     */
    List<InterviewQuestion> questions = new ArrayList<>();

    CustomFontTextView question;

    /**
     * The application object cast to UserData. Every confidence, morale and trophy change on this
     * screen goes through it, so the effects outlive the activity.
     */
    UserData ud;

    /**
     * Four answer slots in layout order. A slot's array index is the value written into
     * selectedAnswer when it is tapped. Slots a question does not use are made INVISIBLE, not
     * GONE, so the layout keeps their space.
     */
    CustomFontTextView[] answerTVs = new CustomFontTextView[4];

    ImageView face;

    CustomFontTextView name;

    CustomFontTextView occupation;

    /**
     * Index into questions of the question on screen. Each continue listener increments it before
     * redrawing, and a value equal to questions.size() means the closing goodbye screen.
     */
    int currentQuestion = 0;

    /**
     * Chosen option for the current question. It is 0 to 3 for an answer slot, and -1 for nothing
     * chosen or for a player picked in the spinner.
     */
    int selectedAnswer = 0;

    Spinner playersSpinner;

    Button continueButton;

    /**
     * Shot counts from the intent. The result answers use three bands: userShots > rivalShots
     * counts as outshooting the rival, userShots + 2 < rivalShots counts as being outshot by three
     * or more, and anything between changes nothing.
     */
    int userShots = 0;

    int rivalShots = 0;

    /**
     * Compared with "top4", "playoff" and "nothing" in the out-of-tournament answers. Any other
     * value makes those answers change nothing.
     */
    String reachedGoal = "";

    /**
     * Set to 1 or 2 in onCreate. The result-question effects divide their base amounts by it with
     * integer division before the byte cast. The tournament questions ignore it.
     */
    int divisor;

    /**
     * Shared list taken from UserData. showNextJournalist shuffles it in place, so its order
     * changes for every question shown.
     */
    List<Journalist> journalists;

    /**
     * Either an empty string or a competition id. It decides divisor and is passed to the morale
     * update. For a won tournament it also becomes the trophy id and the question's parameter.
     */
    String competitionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_conference);

        ImageView homeFlag = (ImageView) findViewById(R.id.homeFlag);
        ImageView awayFlag = (ImageView) findViewById(R.id.awayFlag);
        // The cast holds only if UserData is the application class. All match, team and confidence
        // state on this screen comes from it.
        ud = (UserData) getApplication();

        // Flag drawables are looked up by the team name lower-cased with an English locale, so the
        // mapping does not depend on the device locale. The headline below looks up string
        // resources by the upper-cased name in the same way. getIdentifier returns 0 when no
        // resource of that name exists.
        homeFlag.setImageResource(getResources().getIdentifier(ud.getCurrentMatch().getHomeTeam().getName().toLowerCase(new Locale("en")), "drawable", getPackageName()));
        awayFlag.setImageResource(getResources().getIdentifier(ud.getCurrentMatch().getAwayTeam().getName().toLowerCase(new Locale("en")), "drawable", getPackageName()));
        ((CustomFontTextView) findViewById(R.id.todaysMatch)).setText(getString(getResources().
                getIdentifier(ud.getCurrentMatch().getHomeTeam().getName().toUpperCase(new Locale("en")), "string", getPackageName()))+
                " " + ud.getCurrentMatch().getHomeResult() + ":" + ud.getCurrentMatch().getAwayResult() + " "
                + getString(getResources().
                getIdentifier(ud.getCurrentMatch().getAwayTeam().getName().toUpperCase(new Locale("en")), "string", getPackageName()))
        );
        // The intent must carry an extras bundle with these keys. getExtras() returns null when
        // there are no extras, and getString returns null for a missing key, which would make
        // competitionId.equals fail below.
        userShots = getIntent().getExtras().getInt("userShots");
        rivalShots = getIntent().getExtras().getInt("rivalShots");
        reachedGoal = getIntent().getExtras().getString("reachedGoal");
        competitionId = getIntent().getExtras().getString("competitionId");

        // An empty competition id gives divisor 2, which halves the result-question effects with
        // truncation toward zero. For example, 3/2 becomes 1, -3/2 becomes -1, and 1/2 or -1/2
        // becomes 0, so a ±1 effect vanishes for those matches.
        if(competitionId.equals("")) divisor = 2;
        else divisor = 1;

        // Morale is updated from the three raw codes before any question is built, so it happens
        // once per screen whatever answers follow. get(...).toString() accepts the codes whether
        // they were stored as strings or as numbers.
        ud.changeMoraleAfterMatch(getIntent().getExtras().get("param1").toString(), getIntent().getExtras().get("param2").toString(),
                getIntent().getExtras().get("param3").toString(), competitionId);

        // param1 picks the opening result question, with codes "0" to "4" each mapping to one
        // question. Any other code adds none, leaving only the tournament and best-player
        // questions.
        if(getIntent().getExtras().get("param1").toString().equals("0"))
            questions.add(new InterviewQuestion("conferenceNotWinQuestion", null));
        else if(getIntent().getExtras().get("param1").toString().equals("1"))
            questions.add(new InterviewQuestion("conferenceNotLossQuestion", null));
        else if(getIntent().getExtras().get("param1").toString().equals("2"))
            questions.add(new InterviewQuestion("conferenceExpectedDrawQuestion", null));
        else if(getIntent().getExtras().get("param1").toString().equals("3"))
            questions.add(new InterviewQuestion("conferenceExpectedWinQuestion", null));
        else if(getIntent().getExtras().get("param1").toString().equals("4"))
            questions.add(new InterviewQuestion("conferenceExpectedLossQuestion", null));

        // param2 adds at most one tournament question. "1" adds close-to-trophy only when param3
        // is "3" or "4". "2" adds the out-of-tournament question. "3" adds the tournament-won
        // question carrying competitionId as its parameter.
        if(getIntent().getExtras().get("param2").toString().equals("1")) {
            if(getIntent().getExtras().get("param3").toString().equals("3")
                    || getIntent().getExtras().get("param3").toString().equals("4"))
            questions.add(new InterviewQuestion("conferenceCloseToTrophyQuestion", null));
        } else if(getIntent().getExtras().get("param2").toString().equals("2")) {
            questions.add(new InterviewQuestion("conferenceOutOfTournamentQuestion", null));
        } else if (getIntent().getExtras().get("param2").toString().equals("3")==true) {
            questions.add(new InterviewQuestion("conferenceTournamentWonQuestion", competitionId));
            // The trophy is recorded when the question is queued, so it is awarded whichever
            // answer is chosen later.
            ud.addTrophy(competitionId, ConferenceActivity.this);
        }

        // Appended unconditionally after the others, so the best-player question is always the
        // last one before the goodbye screen.
        questions.add(new InterviewQuestion("conferenceBestPlayerQuestion", null));
        // Must be read before initViews, because initViews ends by drawing the first question, and
        // showNextJournalist reads this list.
        journalists = ud.getJournalists();

        // These views must be bound before initViews, which immediately draws the first question
        // and journalist into them.
        question = (CustomFontTextView) findViewById(R.id.question);
        face = (ImageView) findViewById(R.id.face);
        name = (CustomFontTextView) findViewById(R.id.name);
        occupation = (CustomFontTextView) findViewById(R.id.occupation);

        initViews();
    }

    /**
     * Shuffles the shared journalist list in place and shows whoever lands first. Each question
     * gets a random interviewer, and consecutive questions may repeat one. The list must not be
     * empty, or get(0) throws.
     */
    void showNextJournalist() {
        Collections.shuffle(journalists);
        // The journalist's face string is used as a drawable resource name and resolved at run
        // time.
        face.setImageResource(getResources().getIdentifier(journalists.get(0).getFace(), "drawable", getPackageName()));
        name.setText(journalists.get(0).getName());
        occupation.setText(R.string.journalist);
    }

    /**
     * Binds the answer slots, spinner and continue button once, installs the per-slot selection
     * listeners, and then draws the first question. Only the continue button's listener is
     * replaced per question. The slot listeners stay for the whole screen.
     */
    void initViews() {
        choosePlayer = (LinearLayout) findViewById(R.id.choosePlayer);
        // The player picker starts hidden. Only the best-player question makes it visible.
        choosePlayer.setVisibility(View.GONE);

        answerTVs[0] = (CustomFontTextView) findViewById(R.id.answer1);
        answerTVs[1] = (CustomFontTextView) findViewById(R.id.answer2);
        answerTVs[2] = (CustomFontTextView) findViewById(R.id.answer3);
        answerTVs[3] = (CustomFontTextView) findViewById(R.id.answer4);

        playersSpinner = (Spinner) findViewById(R.id.playersSpinner);

        continueButton = (Button) findViewById(R.id.continueButton);
        // Continue stays disabled until an answer or a player is chosen, so a question cannot be
        // left with selectedAnswer still at -1 on the plain answer questions.
        continueButton.setEnabled(false);
        for(int i = 0; i < answerTVs.length; i++) {
            // index is copied into a final local for the anonymous listener to capture, since the
            // loop variable changes on each pass.
            final int index = i;
            answerTVs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the slot position as the chosen answer. The byte cast leaves values 0
                    // to 3 unchanged.
                    selectedAnswer = (byte)index;

                    // Exactly one slot is highlighted in orange and the rest are cleared, so the
                    // highlight always mirrors selectedAnswer.
                    for(int i = 0; i < answerTVs.length; i++) {
                        if(index != i)
                            answerTVs[i].setBackgroundColor(Color.TRANSPARENT);
                        else
                            answerTVs[i].setBackgroundColor(Color.rgb(255, 127, 0));
                    }

                    // A tapped answer replaces any spinner pick, so the spinner highlight is
                    // cleared. On the best-player question this leaves selectedAnswer at 0, which
                    // its continue listener treats as no effect.
                    playersSpinner.setBackgroundColor(Color.TRANSPARENT);
                    continueButton.setEnabled(true);
                }
            });
        }

        showNextQuestion();
    }

    /**
     * Draws the question at currentQuestion, or the closing screen once the index reaches the end,
     * and replaces the continue listener with the one for that question's id. Each listener
     * advances currentQuestion and calls this method again, so the conference runs as a chain of
     * redraws rather than a loop.
     */
    void showNextQuestion() {
        // A new journalist is drawn only while questions remain. The closing screen keeps the last
        // one shown.
        if(questions.size() != currentQuestion)
            showNextJournalist();

        // Resetting to -1 and clearing every highlight keeps a previous choice from carrying over
        // to the next question.
        selectedAnswer = -1;

        for(int i = 0; i < answerTVs.length; i++)
            answerTVs[i].setBackgroundColor(Color.TRANSPARENT);

        // Closing screen. Only the goodbye slot is visible, and it is preselected with its
        // highlight. The other slots are invisible and take no taps, and the picker is gone, so
        // selectedAnswer stays 0 and continue finishes the activity.
        if(questions.size() <= currentQuestion) {
            choosePlayer = (LinearLayout) findViewById(R.id.choosePlayer);
            choosePlayer.setVisibility(View.GONE);

            question.setText(R.string.itsAll);
            answerTVs[0].setText(R.string.goodbye);
            answerTVs[0].setVisibility(View.VISIBLE);
            answerTVs[1].setVisibility(View.INVISIBLE);
            answerTVs[2].setVisibility(View.INVISIBLE);
            answerTVs[3].setVisibility(View.INVISIBLE);
            answerTVs[0].setBackgroundColor(Color.rgb(255, 127, 0));
            selectedAnswer = 0;
            continueButton.setEnabled(true);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectedAnswer == 0)
                        finish();
                }
            });
        } else if(questions.get(currentQuestion).getQuestionId().equals("conferenceNotWinQuestion")) {
            choosePlayer = (LinearLayout) findViewById(R.id.choosePlayer);
            choosePlayer.setVisibility(View.GONE);

            // Three answers are offered here, and the fourth slot is hidden but keeps its layout
            // space.
            question.setText(R.string.conferenceNotWinQuestion);
            answerTVs[0].setText(R.string.conferenceNotWinAnswer1);
            answerTVs[1].setText(R.string.conferenceNotWinAnswer2);
            answerTVs[2].setText(R.string.conferenceNotWinAnswer3);
            answerTVs[0].setVisibility(View.VISIBLE);
            answerTVs[1].setVisibility(View.VISIBLE);
            answerTVs[2].setVisibility(View.VISIBLE);
            answerTVs[3].setVisibility(View.INVISIBLE);

            continueButton.setEnabled(false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Answer 0 depends on the shot bands. Outshooting the rival raises federation
                    // and players confidence, and being outshot by three or more lowers them. For
                    // example, with divisor 1, shots 7 to 4 give +1 and +3, while shots 3 to 6
                    // satisfy 3 + 2 < 6 and give -1 and -3.
                    if(selectedAnswer == 0) {
                        if(userShots > rivalShots) {
                            // With divisor 2 this amount is 1/2, which integer division makes 0,
                            // while 3/2 on the next line becomes 1.
                            ud.changeFederationConfidence((byte)(1/divisor));
                            ud.changePlayersConfidence((byte)(3/divisor));
                        } else if(userShots + 2 < rivalShots) {
                            ud.changeFederationConfidence((byte)(-1/divisor));
                            ud.changePlayersConfidence((byte)(-3/divisor));
                        }
                    } else if (selectedAnswer == 1) {
                        ud.changePlayersConfidence((byte)(2/divisor));
                    } else if (selectedAnswer == 2) {
                        // Answer 2 costs players confidence after outshooting the rival. Otherwise
                        // it trades players confidence for small gains in fans and federation
                        // confidence.
                        if(userShots > rivalShots) {
                            ud.changePlayersConfidence((byte)(-3/divisor));
                        } else {
                            ud.changeFansConfidence((byte)(1/divisor));
                            ud.changeFederationConfidence((byte)(1/divisor));
                            ud.changePlayersConfidence((byte)(-2/divisor));
                        }
                    }
                    // Advancing before the redraw moves the chain to the next question. The redraw
                    // then installs a new listener in place of this one.
                    currentQuestion++;
                    showNextQuestion();
                }
            });
        } else if(questions.get(currentQuestion).getQuestionId().equals("conferenceNotLossQuestion")) {
            choosePlayer = (LinearLayout) findViewById(R.id.choosePlayer);
            choosePlayer.setVisibility(View.GONE);

            question.setText(R.string.conferenceNotLossQuestion);
            answerTVs[0].setText(R.string.conferenceNotLossAnswer1);
            answerTVs[1].setText(R.string.conferenceNotLossAnswer2);
            answerTVs[2].setText(R.string.conferenceNotLossAnswer3);
            answerTVs[0].setVisibility(View.VISIBLE);
            answerTVs[1].setVisibility(View.VISIBLE);
            answerTVs[2].setVisibility(View.VISIBLE);
            answerTVs[3].setVisibility(View.INVISIBLE);

            continueButton.setEnabled(false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Answer 0 raises players confidence by 4, or by 2 with divisor 2. Answer 1
                    // has no effect. Answer 2 raises fans and federation by 2 (1 with divisor 2)
                    // and lowers players by 5 (-2 with divisor 2, as -5/2 truncates toward zero).
                    if(selectedAnswer == 0) {
                        ud.changePlayersConfidence((byte)(4/divisor));
                    } else if(selectedAnswer == 1) {

                    } else if(selectedAnswer == 2) {
                        ud.changeFansConfidence((byte)(2/divisor));
                        ud.changeFederationConfidence((byte)(2/divisor));
                        ud.changePlayersConfidence((byte)(-5/divisor));
                    }
                    currentQuestion++;
                    showNextQuestion();
                }
            });
        } else if(questions.get(currentQuestion).getQuestionId().equals("conferenceExpectedDrawQuestion")) {
            choosePlayer = (LinearLayout) findViewById(R.id.choosePlayer);
            choosePlayer.setVisibility(View.GONE);

            question.setText(R.string.conferenceExpectedDrawQuestion);
            answerTVs[0].setText(R.string.conferenceExpectedDrawAnswer1);
            answerTVs[1].setText(R.string.conferenceExpectedDrawAnswer2);
            answerTVs[2].setText(R.string.conferenceExpectedDrawAnswer3);
            answerTVs[0].setVisibility(View.VISIBLE);
            answerTVs[1].setVisibility(View.VISIBLE);
            answerTVs[2].setVisibility(View.VISIBLE);
            answerTVs[3].setVisibility(View.INVISIBLE);

            continueButton.setEnabled(false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same shot bands as the other result questions. With close shot counts,
                    // answers 0 and 2 change nothing, and answer 1 never changes anything.
                    if(selectedAnswer == 0) {
                        if(userShots > rivalShots) {
                            ud.changeFansConfidence((byte)(2/divisor));
                            ud.changePlayersConfidence((byte)(4/divisor));
                        } else if(userShots + 2 < rivalShots) {
                            ud.changeFederationConfidence((byte)(-1/divisor));
                            ud.changeFansConfidence((byte)(-2/divisor));
                        }
                    } else if(selectedAnswer == 1) {

                    } else if(selectedAnswer == 2) {
                        if(userShots > rivalShots) {
                            // -8/divisor gives -8 or -4, the largest penalty among the result
                            // questions.
                            ud.changePlayersConfidence((byte)(-8/divisor));
                        } else if(userShots + 2 < rivalShots) {
                            ud.changeFederationConfidence((byte)(1/divisor));
                            ud.changeFansConfidence((byte)(2/divisor));
                        }
                    }
                    currentQuestion++;
                    showNextQuestion();
                }
            });
        } else if(questions.get(currentQuestion).getQuestionId().equals("conferenceExpectedWinQuestion")) {
            choosePlayer = (LinearLayout) findViewById(R.id.choosePlayer);
            choosePlayer.setVisibility(View.GONE);

            // Only two answers are offered for this question, so slots 2 and 3 are hidden.
            question.setText(R.string.conferenceExpectedWinQuestion);
            answerTVs[0].setText(R.string.conferenceExpectedWinAnswer1);
            answerTVs[1].setText(R.string.conferenceExpectedWinAnswer2);
            answerTVs[0].setVisibility(View.VISIBLE);
            answerTVs[1].setVisibility(View.VISIBLE);
            answerTVs[2].setVisibility(View.INVISIBLE);
            answerTVs[3].setVisibility(View.INVISIBLE);

            continueButton.setEnabled(false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Answer 0 has an effect only when outshot by three or more. Answer 1 has an
                    // effect only after outshooting the rival. Every other case leaves confidence
                    // unchanged.
                    if (selectedAnswer == 0) {
                        if(userShots > rivalShots) {

                        } else if(userShots + 2 < rivalShots) {
                            ud.changeFederationConfidence((byte)(-1/divisor));
                            ud.changeFansConfidence((byte)(-2/divisor));
                        }
                    } else if (selectedAnswer == 1) {
                        if(userShots > rivalShots) {
                            ud.changePlayersConfidence((byte)(-4/divisor));
                        }
                    }
                    currentQuestion++;
                    showNextQuestion();
                }
            });
        } else if(questions.get(currentQuestion).getQuestionId().equals("conferenceExpectedLossQuestion")) {
            choosePlayer = (LinearLayout) findViewById(R.id.choosePlayer);
            choosePlayer.setVisibility(View.GONE);

            question.setText(R.string.conferenceExpectedLossQuestion);
            answerTVs[0].setText(R.string.conferenceExpectedLossAnswer1);
            answerTVs[1].setText(R.string.conferenceExpectedLossAnswer2);
            answerTVs[2].setText(R.string.conferenceExpectedLossAnswer3);
            answerTVs[0].setVisibility(View.VISIBLE);
            answerTVs[1].setVisibility(View.VISIBLE);
            answerTVs[2].setVisibility(View.VISIBLE);
            answerTVs[3].setVisibility(View.INVISIBLE);

            continueButton.setEnabled(false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Answer 0 after outshooting the rival raises players and federation
                    // confidence; the federation part is 0 when divisor is 2. After being outshot
                    // by three or more it lowers federation and fans. Answer 2 costs players
                    // confidence only after outshooting the rival.
                    if (selectedAnswer == 0) {
                        if(userShots > rivalShots) {
                            ud.changePlayersConfidence((byte)(3/divisor));
                            ud.changeFederationConfidence((byte)(1/divisor));
                        } else if(userShots + 2 < rivalShots) {
                            ud.changeFederationConfidence((byte)(-2/divisor));
                            ud.changeFansConfidence((byte)(-2/divisor));
                        }
                    } else if (selectedAnswer == 1) {

                    } else if (selectedAnswer == 2) {
                        if(userShots > rivalShots) {
                            ud.changePlayersConfidence((byte)(-3/divisor));
                        }
                    }
                    currentQuestion++;
                    showNextQuestion();
                }
            });
        } else if(questions.get(currentQuestion).getQuestionId().equals("conferenceCloseToTrophyQuestion")) {
            choosePlayer = (LinearLayout) findViewById(R.id.choosePlayer);
            choosePlayer.setVisibility(View.GONE);

            question.setText(R.string.conferenceCloseToTrophyQuestion);
            answerTVs[0].setText(R.string.conferenceCloseToTrophyAnswer1);
            answerTVs[1].setText(R.string.conferenceCloseToTrophyAnswer2);
            answerTVs[2].setText(R.string.conferenceCloseToTrophyAnswer3);
            answerTVs[0].setVisibility(View.VISIBLE);
            answerTVs[1].setVisibility(View.VISIBLE);
            answerTVs[2].setVisibility(View.VISIBLE);
            answerTVs[3].setVisibility(View.INVISIBLE);

            continueButton.setEnabled(false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tournament questions use fixed amounts that are not divided by divisor.
                    // Answer 0 always adds 2 fans confidence, then a players penalty that grows as
                    // the stored goal drops: TOP4 -1, PLAYOFF -4, NOTHING -8, and none for TROPHY.
                    if (selectedAnswer == 0) {
                        ud.changeFansConfidence((byte)2);
                        if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TOP4) ud.changePlayersConfidence((byte)-1);
                        else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.PLAYOFF) ud.changePlayersConfidence((byte)-4);
                        // This is a separate if rather than part of the chain above. Since the
                        // goal holds one value at a time, at most one of the three penalties still
                        // applies.
                        if(ud.getCurrentCompetitionGoal() == CompetitionGoal.NOTHING) ud.changePlayersConfidence((byte)-8);
                    } else if (selectedAnswer == 1) {

                    } else if (selectedAnswer == 2) {
                        // Answer 2 lowers all three confidences by 3 for a TROPHY goal and by 1
                        // for TOP4. Other goals are left unchanged.
                        if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TROPHY) {
                            ud.changeFansConfidence((byte) -3);
                            ud.changeFederationConfidence((byte)-3);
                            ud.changePlayersConfidence((byte)-3);
                        } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TOP4) {
                            ud.changeFansConfidence((byte)-1);
                            ud.changeFederationConfidence((byte)-1);
                            ud.changePlayersConfidence((byte)-1);
                        }
                    }
                    currentQuestion++;
                    showNextQuestion();
                }
            });
        } else if(questions.get(currentQuestion).getQuestionId().equals("conferenceOutOfTournamentQuestion")) {
            choosePlayer = (LinearLayout) findViewById(R.id.choosePlayer);
            choosePlayer.setVisibility(View.GONE);

            question.setText(R.string.conferenceOutOfTournamentQuestion);
            answerTVs[0].setText(R.string.conferenceOutOfTournamentAnswer1);
            answerTVs[1].setText(R.string.conferenceOutOfTournamentAnswer2);
            answerTVs[2].setText(R.string.conferenceOutOfTournamentAnswer3);
            answerTVs[0].setVisibility(View.VISIBLE);
            answerTVs[1].setVisibility(View.VISIBLE);
            answerTVs[2].setVisibility(View.VISIBLE);
            answerTVs[3].setVisibility(View.INVISIBLE);

            continueButton.setEnabled(false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The effect is a table keyed by answer, then reachedGoal, then the stored
                    // goal. The further reachedGoal falls short of the goal, the larger the fans
                    // and federation loss. For example, answer 0 with reachedGoal "playoff" and
                    // goal TROPHY gives fans -8, federation -6 and players +2.
                    if (selectedAnswer == 0) {
                        if(reachedGoal.equals("top4")) {
                            if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TROPHY) {
                                ud.changeFansConfidence((byte)-3);
                                ud.changeFederationConfidence((byte)-2);
                                ud.changePlayersConfidence((byte)3);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TOP4) {
                                ud.changeFansConfidence((byte)2);
                                ud.changeFederationConfidence((byte)1);
                                ud.changePlayersConfidence((byte)5);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.PLAYOFF) {
                                ud.changeFansConfidence((byte)4);
                                ud.changeFederationConfidence((byte)2);
                                ud.changePlayersConfidence((byte)7);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.NOTHING) {
                                ud.changeFansConfidence((byte)8);
                                ud.changeFederationConfidence((byte)4);
                                ud.changePlayersConfidence((byte)9);
                            }
                        } else if(reachedGoal.equals("playoff")) {
                            if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TROPHY) {
                                ud.changeFansConfidence((byte)-8);
                                ud.changeFederationConfidence((byte)-6);
                                ud.changePlayersConfidence((byte)2);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TOP4) {
                                ud.changeFansConfidence((byte)-3);
                                ud.changeFederationConfidence((byte)-2);
                                ud.changePlayersConfidence((byte)3);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.PLAYOFF) {
                                ud.changeFansConfidence((byte)2);
                                ud.changeFederationConfidence((byte)1);
                                ud.changePlayersConfidence((byte)5);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.NOTHING) {
                                ud.changeFansConfidence((byte)5);
                                ud.changeFederationConfidence((byte)3);
                                ud.changePlayersConfidence((byte)7);
                            }
                        } else if(reachedGoal.equals("nothing")) {
                            if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TROPHY) {
                                ud.changeFansConfidence((byte)-15);
                                ud.changeFederationConfidence((byte)-10);
                                ud.changePlayersConfidence((byte)1);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TOP4) {
                                ud.changeFansConfidence((byte)-6);
                                ud.changeFederationConfidence((byte)-4);
                                ud.changePlayersConfidence((byte)2);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.PLAYOFF) {
                                ud.changeFansConfidence((byte)-3);
                                ud.changeFederationConfidence((byte)-2);
                                ud.changePlayersConfidence((byte)3);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.NOTHING) {
                                ud.changeFansConfidence((byte)2);
                                ud.changeFederationConfidence((byte)1);
                                ud.changePlayersConfidence((byte)5);
                            }
                        }
                    } else if (selectedAnswer == 1) {
                        // Answer 1 follows answer 0's fans and federation pattern. It lowers
                        // players confidence when the goal was met or beaten, and leaves it
                        // untouched when the team fell short.
                        if(reachedGoal.equals("top4")) {
                            if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TROPHY) {
                                ud.changeFansConfidence((byte)-2);
                                ud.changeFederationConfidence((byte)-1);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TOP4) {
                                ud.changeFansConfidence((byte)3);
                                ud.changeFederationConfidence((byte)2);
                                ud.changePlayersConfidence((byte)-2);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.PLAYOFF) {
                                ud.changeFansConfidence((byte)4);
                                ud.changeFederationConfidence((byte)2);
                                ud.changePlayersConfidence((byte)-4);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.NOTHING) {
                                ud.changeFansConfidence((byte)8);
                                ud.changeFederationConfidence((byte)4);
                                ud.changePlayersConfidence((byte)-6);
                            }
                        } else if(reachedGoal.equals("playoff")) {
                            if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TROPHY) {
                                ud.changeFansConfidence((byte)-7);
                                ud.changeFederationConfidence((byte)-5);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TOP4) {
                                ud.changeFansConfidence((byte)-3);
                                ud.changeFederationConfidence((byte)-2);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.PLAYOFF) {
                                ud.changeFansConfidence((byte)3);
                                ud.changeFederationConfidence((byte)2);
                                ud.changePlayersConfidence((byte)-2);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.NOTHING) {
                                ud.changeFansConfidence((byte)6);
                                ud.changeFederationConfidence((byte)4);
                                ud.changePlayersConfidence((byte)-4);
                            }
                        } else if(reachedGoal.equals("nothing")) {
                            if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TROPHY) {
                                ud.changeFansConfidence((byte)-14);
                                ud.changeFederationConfidence((byte)-9);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TOP4) {
                                ud.changeFansConfidence((byte)-6);
                                ud.changeFederationConfidence((byte)-4);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.PLAYOFF) {
                                ud.changeFansConfidence((byte)-3);
                                ud.changeFederationConfidence((byte)-2);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.NOTHING) {
                                ud.changeFansConfidence((byte)3);
                                ud.changeFederationConfidence((byte)2);
                                ud.changePlayersConfidence((byte)-2);
                            }
                        }
                    } else if (selectedAnswer == 2) {
                        // Answer 2 only ever lowers values. Its players penalty is largest when
                        // the team went furthest beyond its goal: reachedGoal "top4" with goal
                        // NOTHING gives players -30. Every constant here fits the byte range of
                        // -128 to 127.
                        if(reachedGoal.equals("top4")) {
                            if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TROPHY) {
                                ud.changePlayersConfidence((byte)-4);
                                ud.changeFansConfidence((byte)-3);
                                ud.changeFederationConfidence((byte)-2);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TOP4) {
                                ud.changePlayersConfidence((byte)-8);
                                ud.changeFansConfidence((byte)-4);
                                ud.changeFederationConfidence((byte)-3);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.PLAYOFF) {
                                ud.changePlayersConfidence((byte)-15);
                                ud.changeFansConfidence((byte)-5);
                                ud.changeFederationConfidence((byte)-4);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.NOTHING) {
                                ud.changePlayersConfidence((byte)-30);
                                ud.changeFansConfidence((byte)-6);
                                ud.changeFederationConfidence((byte)-5);
                            }
                        } else if(reachedGoal.equals("playoff")) {
                            if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TROPHY) {
                                ud.changePlayersConfidence((byte)-2);
                                ud.changeFansConfidence((byte)-8);
                                ud.changeFederationConfidence((byte)-6);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TOP4) {
                                ud.changePlayersConfidence((byte)-4);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.PLAYOFF) {
                                ud.changePlayersConfidence((byte)-8);
                                ud.changeFansConfidence((byte)-4);
                                ud.changeFederationConfidence((byte)-3);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.NOTHING) {
                                ud.changePlayersConfidence((byte)-15);
                                ud.changeFansConfidence((byte)-5);
                                ud.changeFederationConfidence((byte)-4);
                            }
                        } else if(reachedGoal.equals("nothing")) {
                            if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TROPHY) {
                                ud.changeFansConfidence((byte)-16);
                                ud.changeFederationConfidence((byte)-12);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TOP4) {
                                ud.changePlayersConfidence((byte)-2);
                                ud.changeFansConfidence((byte)-12);
                                ud.changeFederationConfidence((byte)-8);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.PLAYOFF) {
                                ud.changePlayersConfidence((byte)-4);
                                ud.changeFansConfidence((byte)-6);
                                ud.changeFederationConfidence((byte)-5);
                            } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.NOTHING) {
                                ud.changePlayersConfidence((byte)-15);
                                ud.changeFansConfidence((byte)-4);
                                ud.changeFederationConfidence((byte)-3);
                            }
                        }
                    }
                    currentQuestion++;
                    showNextQuestion();
                }
            });
        } else if(questions.get(currentQuestion).getQuestionId().equals("conferenceTournamentWonQuestion")) {
            choosePlayer = (LinearLayout) findViewById(R.id.choosePlayer);
            choosePlayer.setVisibility(View.GONE);

            // The question is a format string filled with the national team name and the
            // competition name, built from the question's parameter, which onCreate set to
            // competitionId.
            question.setText(String.format(getString(R.string.conferenceTournamentWonQuestion), ud.getChosenCountry().getNationalTeam().getName(this), StringHelper.getCompetitionName(questions.get(currentQuestion).getParam().toString(), this)));
            answerTVs[0].setText(R.string.conferenceTournamentWonAnswer1);
            answerTVs[1].setText(R.string.conferenceTournamentWonAnswer2);
            answerTVs[0].setVisibility(View.VISIBLE);
            answerTVs[1].setVisibility(View.VISIBLE);
            answerTVs[2].setVisibility(View.INVISIBLE);
            answerTVs[3].setVisibility(View.INVISIBLE);

            continueButton.setEnabled(false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Answer 0 adds 15 players confidence, and answer 1 adds nothing here. The
                    // fans and federation bonus below applies whichever answer was chosen and
                    // grows as the goal was lower: TOP4 +4/+2, PLAYOFF +8/+4, NOTHING +12/+8, and
                    // nothing for TROPHY.
                    if(selectedAnswer == 0) {
                        ud.changePlayersConfidence((byte)15);
                    } else {

                    }
                    if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TOP4) {
                        ud.changeFansConfidence((byte)4);
                        ud.changeFederationConfidence((byte)2);
                    } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.PLAYOFF) {
                        ud.changeFansConfidence((byte)8);
                        ud.changeFederationConfidence((byte)4);
                    } else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.NOTHING) {
                        ud.changeFansConfidence((byte)12);
                        ud.changeFederationConfidence((byte)8);
                    }
                    currentQuestion++;
                    showNextQuestion();
                }
            });
        } else if(questions.get(currentQuestion).getQuestionId().equals("conferenceBestPlayerQuestion")) {
            choosePlayer = (LinearLayout) findViewById(R.id.choosePlayer);
            // The only question that shows the player picker. Its single answer slot and the
            // spinner are alternative choices, and only a spinner pick has an effect.
            choosePlayer.setVisibility(View.VISIBLE);

            question.setText(R.string.conferenceBestPlayerQuestion);
            answerTVs[0].setText(R.string.conferenceBestPlayerAnswer);
            answerTVs[0].setVisibility(View.VISIBLE);
            answerTVs[1].setVisibility(View.INVISIBLE);
            answerTVs[2].setVisibility(View.INVISIBLE);
            answerTVs[3].setVisibility(View.INVISIBLE);

            // Fills the spinner from the current national team each time this question is drawn
            // and attaches its selection listener.
            initSpinner();

            continueButton.setEnabled(false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A player is rewarded only when selectedAnswer is -1. The spinner listener
                    // sets -1 on a real pick, and it keeps continue disabled while the placeholder
                    // is selected. Tapping the answer slot sets 0, which matches no branch, so no
                    // morale changes.
                    if(selectedAnswer == -1) {
                        // Rebuilds the same filtered list initSpinner used, in the same order, so
                        // spinner positions line up with it.
                        List<Player> temp = new ArrayList<>();
                        for (Player p : ud.getChosenCountry().getNationalTeam().getPlayers()) {
                            // Only selection values 0 to 10 pass, which must match initSpinner's
                            // filter. Spinner position 0 is the placeholder, so position 3 maps to
                            // temp.get(2). The picked player must be a CompletePlayer for the
                            // cast, and gets +4 morale.
                            if(p.getSelection() >= 0 && p.getSelection() < 11)
                                temp.add(p);
                        }

                        ((CompletePlayer)temp.get(playersSpinner.getSelectedItemPosition()-1)).changeMorale((byte)4);
                    } else if(selectedAnswer == 1) {

                    } else if(selectedAnswer == 2) {

                    }
                    currentQuestion++;
                    showNextQuestion();
                }
            });
        }
    }

    /**
     * Player picker container. It is looked up again in each branch and shown only for the
     * best-player question.
     */
    LinearLayout choosePlayer;

    /**
     * Builds the spinner entries from national team players with selection 0 to 10, each formatted
     * as "- name.", with a "- ..." placeholder first. It then attaches a listener that turns a
     * real pick into a selection.
     */
    void initSpinner() {
        choosePlayer = (LinearLayout) findViewById(R.id.choosePlayer);

        playersSpinner = (Spinner) findViewById(R.id.playersSpinner);

        List<String> spinnerArray = new ArrayList<>();
        for (Player p : ud.getChosenCountry().getNationalTeam().getPlayers()) {
            if(p.getSelection() >= 0 && p.getSelection() < 11)
                spinnerArray.add("- " + p.getName() + ".");
        }
        // Inserted after the loop at index 0, shifting every player one position down. The
        // continue listener subtracts 1 to undo this shift.
        spinnerArray.add(0, "- ...");

        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, R.layout.spinner_item_interview, spinnerArray);

        adapter.setDropDownViewResource(R.layout.spinner_item_interview_drop_down);

        playersSpinner.setAdapter(adapter);
        // The selection listener is attached in a Runnable posted to the spinner, so it is
        // registered on a later pass of the UI thread's message queue rather than during this
        // call.
        playersSpinner.post(new Runnable() {
            public void run() {
                playersSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        // A real player highlights the spinner, clears the answer highlights and
                        // enables continue. The placeholder clears everything and disables
                        // continue. Both set selectedAnswer to -1, so the best-player listener
                        // relies on the spinner position.
                        if (position != 0) {
                            playersSpinner.setBackgroundColor(Color.rgb(255, 127, 0));
                            for (int i = 0; i < 4; i++)
                                answerTVs[i].setBackgroundColor(Color.TRANSPARENT);
                            continueButton.setEnabled(true);
                            selectedAnswer = -1;
                        } else {
                            playersSpinner.setBackgroundColor(Color.TRANSPARENT);
                            for (int i = 0; i < 4; i++)
                                answerTVs[i].setBackgroundColor(Color.TRANSPARENT);
                            continueButton.setEnabled(false);
                            selectedAnswer = -1;
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parentView) {
                    }
                });
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper's configuration before the activity uses it, so
        // every string and resource lookup on this screen resolves through that configuration.
        super.attachBaseContext(LocaleHelper.getCustomConfig(newBase));
    }

    /**
     * Empty override, so the back key does not leave this screen. The goodbye answer's call to
     * finish closes it.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void finish() {
        // Runs after every answer effect has been applied. It reports federation confidence, fans
        // confidence and the highest player morale to AchievementHelper under the fixed ids shown,
        // then shows MatchActivity's static interstitial when it is non-null, before closing.
        AchievementHelper.setAchievementResult(20, ud.getFederationConfidence(), this);
        AchievementHelper.setAchievementResult(17, ud.getFansConfidence(), this);
        AchievementHelper.setAchievementResult(9, ud.getMaximumMoraleOfPlayer(), this);
        if (MatchActivity.interstitial != null)
            MatchActivity.interstitial.show(ConferenceActivity.this);
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When StartActivity.backgrounds is set, one of three backgrounds is picked at random on
        // every resume, so it can change after returning from another screen.
        if(StartActivity.backgrounds) {
            LinearLayout main = (LinearLayout) findViewById(R.id.mainLayout);
            // nextInt(3) yields 0, 1 or 2, so exactly one case always matches.
            switch (new Random().nextInt(3)) {
                case 0:
                    main.setBackgroundResource(R.drawable.bg);
                    break;
                case 1:
                    main.setBackgroundResource(R.drawable.bg2);
                    break;
                case 2:
                    main.setBackgroundResource(R.drawable.bg3);
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        // Clears the background drawable's callback before pausing, so the drawable no longer
        // refers to this layout as its callback. The null check covers a layout with no
        // background.
        LinearLayout main = (LinearLayout) findViewById(R.id.mainLayout);
        if(main.getBackground() != null)
            main.getBackground().setCallback(null);
        super.onPause();
    }
}
