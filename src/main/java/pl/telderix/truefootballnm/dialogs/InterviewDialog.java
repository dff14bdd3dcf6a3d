/*
 * Runs one interview as a non-cancelable dialog, either with a journalist or with one of the
 * user's players, and applies the effects of the user's answers to the game state in UserData and
 * to player morale. The interview's question list is walked with the index currentQuestion.
 * showNextQuestion dispatches on the current entry's question id: it fills the question text and
 * up to four answer views, then installs a new continue-button listener that applies the chosen
 * answer and either advances the index or redraws the screen in place. Tapping an answer view only
 * records selectedAnswer and highlights it, so each screen's continue listener decides what that
 * index means. Some answers append follow-up questions to the list, and the player-call screens
 * loop back to a menu until the user ends the call. The answer-tap listeners are installed once by
 * showGreeting and are shared by every screen.
 */
package pl.telderix.truefootballnm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.enums.CompetitionGoal;
import pl.telderix.truefootballnm.enums.MatchGoal;
import pl.telderix.truefootballnm.enums.Shape;
import pl.telderix.truefootballnm.helpers.AchievementHelper;
import pl.telderix.truefootballnm.helpers.MessageHelper;
import pl.telderix.truefootballnm.objects.CompletePlayer;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Interview;
import pl.telderix.truefootballnm.objects.InterviewQuestion;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class InterviewDialog extends Dialog{

	/**
	 * Source of the question list and of the journalist or player being interviewed; a null
	 * journalist selects the player-interview path.
	 */
	Interview interview;
	/**
	 * Game state changed by the answers: confidence values, goals, messages, the chosen country's
	 * player pools and the naturalized list.
	 */
	UserData ud;
	CustomFontTextView question;
	/**
	 * Four answer slots. A slot's array index is the value stored in selectedAnswer when it is
	 * tapped, and hidden slots cannot be tapped.
	 */
	CustomFontTextView[] answerTVs = new CustomFontTextView[4];
	/**
	 * Index into interview.getQuestions(). Branches that append follow-ups increment it to move
	 * on, while in-place screens such as goodbyes leave it unchanged.
	 */
	int currentQuestion = 0;
	/**
	 * Index of the highlighted answer slot. showNextQuestion resets it to -1, and the spinner
	 * listeners also set -1 to mean that a player was picked from the spinner.
	 */
	int selectedAnswer = 0;

	/**
	 * Player-call topics already raised during this call, so the menu stops offering them. It also
	 * switches the closing option from playerCall1 to playerCall5 once anything has been asked.
	 */
	List<String> answeredQuestions = new ArrayList<String>();
	/**
	 * Holds the player spinner; it is hidden on every screen except the star-player alternative,
	 * where the user picks another player.
	 */
	LinearLayout choosePlayer;
	Spinner playersSpinner;
	Button continueButton;

	/**
	 * setContentView must run before showGreeting because showGreeting looks up every view by id.
	 * Because the dialog is not cancelable, it closes only through a continue listener calling
	 * dismiss().
	 */
	public InterviewDialog(final Context context, Interview interview, UserData ud){
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_interview);
        setCancelable(false);
        
        this.interview = interview;
        this.ud = ud;
        
        showGreeting();
	}
	
	/**
	 * Binds the shared views and shows the opening screen, then attaches the answer-tap listeners
	 * used by every later screen. For a journalist it shows a greeting with three replies; for a
	 * player it goes straight to the first question.
	 */
	void showGreeting(){
		CustomFontTextView name = (CustomFontTextView)findViewById(R.id.name);
		CustomFontTextView occupation = (CustomFontTextView)findViewById(R.id.occupation);
	    question = (CustomFontTextView)findViewById(R.id.question);
		ImageView face = (ImageView)findViewById(R.id.face);
		choosePlayer = (LinearLayout)findViewById(R.id.choosePlayer);
		choosePlayer.setVisibility(View.GONE);
		answerTVs[0] = (CustomFontTextView)findViewById(R.id.answer1);
		answerTVs[1] = (CustomFontTextView)findViewById(R.id.answer2);
		answerTVs[2] = (CustomFontTextView)findViewById(R.id.answer3);
		answerTVs[3] = (CustomFontTextView)findViewById(R.id.answer4);
		playersSpinner = (Spinner)findViewById(R.id.playersSpinner);
		continueButton = (Button)findViewById(R.id.continueButton);
		// Continue stays disabled until an answer is tapped, so no listener runs with an unchosen
		// answer.
		continueButton.setEnabled(false);
		
		if(interview.getJournalist()!=null) {
			name.setText(interview.getJournalist().getName());
			occupation.setText(R.string.journalist);
			// The journalist's face is resolved at run time by drawable name, so getFace() must
			// name an existing drawable resource.
			face.setImageResource(getContext().getResources().getIdentifier(interview.getJournalist().getFace(),"drawable", getContext().getPackageName()));
			// The first meeting uses greeting1 and later meetings use greeting2, because the
			// journalist is marked known right after this choice.
			if(!interview.getJournalist().isKnown())
				question.setText(String.format(getContext().getString(R.string.greeting1), interview.getJournalist().getName()));
			else
				question.setText(String.format(getContext().getString(R.string.greeting2), interview.getJournalist().getName()));
			interview.getJournalist().setKnown(true);
			answerTVs[0].setText(R.string.goAhead);
			answerTVs[1].setText(R.string.notThisTime);
			answerTVs[2].setText(R.string.noNever);
			// The greeting offers only three replies: accept, decline this time, or refuse for
			// good.
			answerTVs[3].setVisibility(View.GONE);
			continueButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Accepting starts the questions; showNextQuestion replaces this listener, so
					// the greeting logic never runs again. The two achievement calls receive 1 and
					// the current media confidence.
					if(selectedAnswer == 0){
						showNextQuestion();
						interview.getJournalist().improveRelations();
						AchievementHelper.setAchievementResult(1,1, getContext());
						AchievementHelper.setAchievementResult(15,ud.getMediaConfidence(), getContext());
					}
					else if(selectedAnswer == 1) {
						// Declining worsens relations and closes the dialog without asking any
						// question.
						interview.getJournalist().worsenRelations();
						dismiss();
					}
					else if(selectedAnswer == 2) {
						// Refusing for good sets the relations value to 0 instead of worsening it
						// step by step.
						interview.getJournalist().setRelationsWithPlayer((byte) 0);
						dismiss();
					}
				}
			});
		}
		else {
			name.setText(interview.getPlayer().getName());
			occupation.setText(R.string.footballPlayer);
			face.setImageResource(R.drawable.anonymous);
			// A player interview has no greeting; its first entry in the question list is shown at
			// once.
			showNextQuestion();
		}
		// The tap listeners are attached after the first screen is drawn, but this is only a
		// timing detail, since a tap before this point is not possible.
		for(int i=0;i<answerTVs.length;i++){
			final int i2 = i;
			answerTVs[i].setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					// Tapping slot i stores i as the answer; the cast to byte does not change
					// values 0 to 3.
					selectedAnswer = (byte)i2;
					for(int j=0;j<answerTVs.length;j++){
						if(i2!=j) 
							answerTVs[j].setBackgroundColor(Color.TRANSPARENT);
						else
							answerTVs[j].setBackgroundColor(Color.rgb(255, 127, 0));
					}
					// Clears the spinner highlight so that only one choice looks selected when the
					// spinner is on screen.
					playersSpinner.setBackgroundColor(Color.TRANSPARENT);
					continueButton.setEnabled(true);
				}
			});
		}
	}

	/**
	 * Draws the screen for interview.getQuestions().get(currentQuestion) and wires the continue
	 * button for it. Continue handlers call this method again after incrementing currentQuestion,
	 * so the screens chain one after another through it.
	 */
	void showNextQuestion(){
		// No answer is preselected on a new question, and the old highlight is cleared from all
		// four slots.
		selectedAnswer = -1;
		for(int i=0;i<answerTVs.length;i++)
			answerTVs[i].setBackgroundColor(Color.TRANSPARENT);
		// The size check comes first, so that get(currentQuestion) in the later branches is
		// reached only for an in-range index or for a player interview.
		if(interview.getQuestions().size() <= currentQuestion && interview.getJournalist()!=null) {
			choosePlayer = (LinearLayout)findViewById(R.id.choosePlayer);
			choosePlayer.setVisibility(View.GONE);
			
			question.setText(R.string.itsAll);
			answerTVs[0].setText(R.string.goodbye);
			answerTVs[0].setVisibility(View.VISIBLE);
			answerTVs[1].setVisibility(View.GONE);
			answerTVs[2].setVisibility(View.GONE);
			answerTVs[3].setVisibility(View.GONE);
			// The goodbye reply is preselected and continue is enabled at once, so a single press
			// closes the dialog.
			answerTVs[0].setBackgroundColor(Color.rgb(255, 127, 0));
			selectedAnswer = 0;
			continueButton.setEnabled(true);

			continueButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if(selectedAnswer == 0){
						dismiss();
					}
				}
			});
		}
		else if(interview.getQuestions().get(currentQuestion).getQuestionId().equals("playerToNaturalizeGreeting")) {
			// Naturalization offer. The param is a list holding the Player to naturalize at index
			// 0 and the Country he currently plays for at index 1, and both are cast from Object.
			choosePlayer = (LinearLayout)findViewById(R.id.choosePlayer);
			choosePlayer.setVisibility(View.GONE);
			
			// Unchecked cast: the param must really be such a two-element list, or the casts below
			// throw ClassCastException.
			final List<Object> params = (List<Object>) interview.getQuestions().get(currentQuestion).getParam();
			question.setText(String.format(getContext().getString(R.string.playerToNaturalizeGreeting), ((Player)params.get(0)).getName(), ((Player)params.get(0)).getAge()+"", ((Country)params.get(1)).getNationalTeam().getName(getContext()), ((Player)params.get(0)).getNationality().getNationalTeam().getName(getContext()), ((Player)params.get(0)).getFirstPosition()));
			answerTVs[0].setText(String.format(getContext().getString(R.string.playerToNaturalizeAnswer1), ((Player)params.get(0)).getFirstName()));
			answerTVs[1].setText(R.string.playerToNaturalizeAnswer2);
			answerTVs[0].setVisibility(View.VISIBLE);
			answerTVs[1].setVisibility(View.VISIBLE);
			answerTVs[2].setVisibility(View.GONE);
			answerTVs[3].setVisibility(View.GONE);
			
			continueButton.setEnabled(false);

			continueButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if(selectedAnswer == 0){
						// Accepting posts a news article dated with the current game date, lowers
						// fans' confidence by 3, raises the player's morale by 10, and adds him to
						// both the chosen country's player pool and the naturalized list.
						ud.getMessages().add(MessageHelper.buildPlayerNaturalizedArticle(ud.getTime().getDateString(), (CompletePlayer) params.get(0), ((Country)params.get(1)).getCode(), getContext()));
						ud.changeFansConfidence((byte)-3);
						((CompletePlayer)params.get(0)).changeMorale((byte)10);
						ud.getChosenCountry().getPlayers().add((CompletePlayer)params.get(0));
						ud.getNaturalizedPlayers().add((CompletePlayer)params.get(0));

						// The goodbye is drawn in place without incrementing currentQuestion, and
						// its listener only dismisses, so no later question in the list is shown
						// after this offer.
						question.setText(R.string.playerToNaturalizeGoodbye1);
						answerTVs[0].setText(R.string.goodbye);
						answerTVs[0].setVisibility(View.VISIBLE);
						answerTVs[1].setVisibility(View.GONE);
						answerTVs[2].setVisibility(View.GONE);
						answerTVs[3].setVisibility(View.GONE);
						answerTVs[0].setBackgroundColor(Color.rgb(255, 127, 0));
						// The goodbye answer is preselected and continue is enabled, so one press
						// closes the dialog.
						selectedAnswer = 0;
						continueButton.setEnabled(true);

						continueButton.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								if(selectedAnswer == 0){
									dismiss();
								}
							}
						});
					}
					else if(selectedAnswer == 1) {
						// Declining posts the opposite article and raises fans' confidence by 3;
						// the rest mirrors the accept path's goodbye.
						ud.getMessages().add(MessageHelper.buildPlayerNotNaturalizedArticle(ud.getTime().getDateString(), (CompletePlayer) params.get(0), ((Country)params.get(1)).getCode(), getContext()));
						ud.changeFansConfidence((byte)3);

						question.setText(R.string.playerToNaturalizeGoodbye2);
						answerTVs[0].setText(R.string.goodbye);
						answerTVs[0].setVisibility(View.VISIBLE);
						answerTVs[1].setVisibility(View.GONE);
						answerTVs[2].setVisibility(View.GONE);
						answerTVs[3].setVisibility(View.GONE);
						answerTVs[0].setBackgroundColor(Color.rgb(255, 127, 0));
						selectedAnswer = 0;
						continueButton.setEnabled(true);

						continueButton.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								if(selectedAnswer == 0){
									dismiss();
								}
							}
						});
					}
				}
			});
		}
		else if (interview.getQuestions().get(currentQuestion).getQuestionId().equals("playerCallGreeting") ||
				interview.getQuestions().get(currentQuestion).getQuestionId().equals("playerCall4a") ||
				interview.getQuestions().get(currentQuestion).getQuestionId().equals("playerCall4b") ||
				interview.getQuestions().get(currentQuestion).getQuestionId().equals("playerCall3a") ||
				interview.getQuestions().get(currentQuestion).getQuestionId().equals("playerCall2aaa")) {
			// Player-call menu. The greeting and the replies 4a, 4b, 3a and 2aaa all land here, so
			// after each reply the user returns to the same menu with the used topics hidden.
			choosePlayer = (LinearLayout)findViewById(R.id.choosePlayer);
			choosePlayer.setVisibility(View.GONE);

			// The question text is the string resource whose name equals the question id, so each
			// of these ids must exist as a string resource.
			question.setText(getContext().getString(getContext().getResources().getIdentifier(interview.getQuestions().get(currentQuestion).getQuestionId(), "string", getContext().getPackageName())));
			// Slot 0 (playerCall4) is offered until used. Slot 1 is offered only while morale is
			// below 3, and slot 2 only while club status is below 3, so an offer appears only when
			// it fits the player's state.
			if(!answeredQuestions.contains("playerCall4")) {
				answerTVs[0].setText(R.string.playerCall4);
				answerTVs[0].setVisibility(View.VISIBLE);
			}
			else
				answerTVs[0].setVisibility(View.GONE);
			if(!answeredQuestions.contains("playerCall2") && ((CompletePlayer)interview.getPlayer()).getMorale()<3) {
				answerTVs[1].setText(R.string.playerCall2);
				answerTVs[1].setVisibility(View.VISIBLE);
			}
			else
				answerTVs[1].setVisibility(View.GONE);
			if(!answeredQuestions.contains("playerCall3") && ((CompletePlayer)interview.getPlayer()).getClubStatus()<3) {
				answerTVs[2].setText(R.string.playerCall3);
				answerTVs[2].setVisibility(View.VISIBLE);
			}
			else
				answerTVs[2].setVisibility(View.GONE);
			// Slot 3 is always visible and always ends the call; only its label changes once a
			// topic has been raised.
			if(answeredQuestions.isEmpty())
				answerTVs[3].setText(R.string.playerCall1);
			else
				answerTVs[3].setText(R.string.playerCall5);
			answerTVs[3].setVisibility(View.VISIBLE);

			// One Random serves every press on this screen; each branch draws fresh values from
			// it.
			final Random r = new Random();
			continueButton.setEnabled(false);
			continueButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Answer 0 marks its topic as used before choosing the outcome, so it is never
					// offered twice in one call.
					if(selectedAnswer == 0) {
						answeredQuestions.add("playerCall4");
						// A good outcome is certain when shape is VERY_GOOD or GOOD, or when club
						// status is at least 5; it adds 3 + nextInt(3), giving 3 to 5 morale, and
						// queues reply 4b.
						if(interview.getPlayer().getShape()==Shape.VERY_GOOD || interview.getPlayer().getShape()==Shape.GOOD || ((CompletePlayer)interview.getPlayer()).getClubStatus()>=5)
						{
							((CompletePlayer)interview.getPlayer()).changeMorale((byte)(3+r.nextInt(3)));
							// The follow-up is appended to the end of the list, and the increment
							// shows it next when the current entry is the last one.
							interview.getQuestions().add(new InterviewQuestion("playerCall4b", null));
							currentQuestion ++;
							showNextQuestion();
						}
						else {
							// Otherwise a bad outcome is certain when shape is VERY_BAD or club
							// status is 2 or lower: morale changes by -2 - nextInt(3), giving -2
							// to -4, and reply 4a is queued.
							if(interview.getPlayer().getShape()==Shape.VERY_BAD || ((CompletePlayer)interview.getPlayer()).getClubStatus()<=2)
							{
								((CompletePlayer)interview.getPlayer()).changeMorale((byte)(-2-r.nextInt(3)));
								interview.getQuestions().add(new InterviewQuestion("playerCall4a", null));
								currentQuestion ++;
								showNextQuestion();
							}
							else
							{
								// In every remaining case nextInt(10) < 2 is true for 0 or 1 out
								// of 0 to 9, so the bad outcome has a 20% chance and the good one
								// an 80% chance.
								if(r.nextInt(10) < 2) {
									((CompletePlayer)interview.getPlayer()).changeMorale((byte)(-2-r.nextInt(3)));
									interview.getQuestions().add(new InterviewQuestion("playerCall4a", null));
									currentQuestion ++;
									showNextQuestion();
								}
								else
								{
									((CompletePlayer)interview.getPlayer()).changeMorale((byte)(3+r.nextInt(3)));
									interview.getQuestions().add(new InterviewQuestion("playerCall4b", null));
									currentQuestion ++;
									showNextQuestion();
								}
							}
						}
					}
					else if(selectedAnswer == 1) {
						// Raising topic 2 flags the player as asked to change club and moves on to
						// the yes/no screen playerCall2a.
						answeredQuestions.add("playerCall2");
						((CompletePlayer)interview.getPlayer()).setAskedToChangeClub(true);
						interview.getQuestions().add(new InterviewQuestion("playerCall2a", null));
						currentQuestion ++;
						showNextQuestion();
					}
					else if(selectedAnswer == 2) {
						// Topic 3 sets the same flag but queues reply 3a, which returns straight
						// to the menu.
						answeredQuestions.add("playerCall3");
						((CompletePlayer)interview.getPlayer()).setAskedToChangeClub(true);
						interview.getQuestions().add(new InterviewQuestion("playerCall3a", null));
						currentQuestion ++;
						showNextQuestion();
					}
					else if(selectedAnswer == 3) {
						// The closing option ends the call without changing any state.
						dismiss();
					}
				}
			});
		}
		else if (interview.getQuestions().get(currentQuestion).getQuestionId().equals("playerCall2a") ) {
			// Follow-up to topic 2, with two replies. Accepting adds 3 + nextInt(10), giving 3 to
			// 12 morale, clears the unhappy-message flag, and returns to the menu through 2aaa.
			// Refusing drops morale by 100 and ends the call through 2aba.
			choosePlayer = (LinearLayout)findViewById(R.id.choosePlayer);
			choosePlayer.setVisibility(View.GONE);

			question.setText(getContext().getString(getContext().getResources().getIdentifier(interview.getQuestions().get(currentQuestion).getQuestionId(), "string", getContext().getPackageName())));
			answerTVs[0].setText(R.string.playerCall2aa);
			answerTVs[1].setText(R.string.playerCall2ab);
			answerTVs[0].setVisibility(View.VISIBLE);
			answerTVs[1].setVisibility(View.VISIBLE);
			answerTVs[2].setVisibility(View.GONE);
			answerTVs[3].setVisibility(View.GONE);

			final Random r = new Random();
			continueButton.setEnabled(false);
			continueButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if(selectedAnswer == 0) {
						((CompletePlayer)interview.getPlayer()).changeMorale((byte)(3+r.nextInt(10)));
						((CompletePlayer)interview.getPlayer()).setUnhappyMessageSent(false);
						interview.getQuestions().add(new InterviewQuestion("playerCall2aaa", null));
						currentQuestion ++;
						showNextQuestion();
					}
					else if(selectedAnswer == 1) {
						((CompletePlayer)interview.getPlayer()).changeMorale((byte)-100);
						interview.getQuestions().add(new InterviewQuestion("playerCall2aba", null));
						currentQuestion ++;
						showNextQuestion();
					}
				}
			});
		}
		else if (interview.getQuestions().get(currentQuestion).getQuestionId().equals("playerCall2aba") ) {
			// Terminal reply to a refusal: only a preselected goodbye is shown, and pressing
			// continue closes the dialog.
			choosePlayer = (LinearLayout)findViewById(R.id.choosePlayer);
			choosePlayer.setVisibility(View.GONE);

			question.setText(getContext().getString(getContext().getResources().getIdentifier(interview.getQuestions().get(currentQuestion).getQuestionId(), "string", getContext().getPackageName())));
			answerTVs[0].setText(R.string.goodbye);
			answerTVs[0].setVisibility(View.VISIBLE);
			answerTVs[1].setVisibility(View.GONE);
			answerTVs[2].setVisibility(View.GONE);
			answerTVs[3].setVisibility(View.GONE);
			answerTVs[0].setBackgroundColor(Color.rgb(255, 127, 0));
			selectedAnswer = 0;
			continueButton.setEnabled(true);
			continueButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if(selectedAnswer == 0){
						dismiss();
					}
				}
			});
		}
		else if (interview.getQuestions().get(currentQuestion).getQuestionId().equals("debutantQuestion")) {
			// Question about a debutant passed as the param. Each answer changes the debutant's
			// morale and, in the opposite direction or by a smaller amount, the morale of
			// national-team players sharing his first position. For example, answer 0 gives the
			// debutant +4 and each same-position player -2.
			choosePlayer = (LinearLayout)findViewById(R.id.choosePlayer);
			choosePlayer.setVisibility(View.GONE);

			final CompletePlayer p = (CompletePlayer) interview.getQuestions().get(currentQuestion).getParam();
			question.setText(String.format(getContext().getString(R.string.debutantQuestion), p.getName()));
			answerTVs[0].setText(R.string.debutantAnswer1);
			answerTVs[1].setText(R.string.debutantAnswer2);
			answerTVs[2].setText(R.string.debutantAnswer3);
			answerTVs[0].setVisibility(View.VISIBLE);
			answerTVs[1].setVisibility(View.VISIBLE);
			answerTVs[2].setVisibility(View.VISIBLE);
			answerTVs[3].setVisibility(View.GONE);

			continueButton.setEnabled(false);
			continueButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// The answer cases are checked in order; on every path currentQuestion is then
					// incremented, so the question is never shown again.
					if(selectedAnswer == 0){
						p.changeMorale((byte)4);
						for(Player p2 : ud.getChosenCountry().getNationalTeam().getPlayers())
							if(p2.getFirstPosition() == p.getFirstPosition())
								((CompletePlayer)p2).changeMorale((byte)-2);
					}
					else if(selectedAnswer == 1){
						p.changeMorale((byte)1);
						for(Player p2 : ud.getChosenCountry().getNationalTeam().getPlayers())
							if(p2.getFirstPosition() == p.getFirstPosition())
								((CompletePlayer)p2).changeMorale((byte)1);
					}
					else if(selectedAnswer == 2){
						p.changeMorale((byte)-4);
						for(Player p2 : ud.getChosenCountry().getNationalTeam().getPlayers())
							if(p2.getFirstPosition() == p.getFirstPosition())
								((CompletePlayer)p2).changeMorale((byte)2);
					}

					currentQuestion ++;
					showNextQuestion();
				}
			});
		}
		else if (interview.getQuestions().get(currentQuestion).getQuestionId().equals("playerMissingQuestion")) {
			choosePlayer = (LinearLayout)findViewById(R.id.choosePlayer);
			choosePlayer.setVisibility(View.GONE);

			final CompletePlayer cp = (CompletePlayer) interview.getQuestions().get(currentQuestion).getParam();
			question.setText(String.format(getContext().getString(R.string.playerMissingQuestion), cp.getName()));
			answerTVs[0].setText(R.string.playerMissingAnswer1);
			answerTVs[1].setText(R.string.playerMissingAnswer2);
			answerTVs[2].setText(String.format(getContext().getString(R.string.playerMissingAnswer3), ((Player)interview.getQuestions().get(currentQuestion).getParam()).getFirstName()));
			answerTVs[0].setVisibility(View.VISIBLE);
			answerTVs[1].setVisibility(View.VISIBLE);
			answerTVs[2].setVisibility(View.VISIBLE);
			answerTVs[3].setVisibility(View.GONE);

			continueButton.setEnabled(false);
			continueButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if(selectedAnswer == 0){
						// Answer 0 costs the absent player 15 morale, answer 1 changes nothing,
						// and answer 2 adds 3.
						cp.changeMorale((byte)-15);
					}
					else if(selectedAnswer == 1){
					}
					else if(selectedAnswer == 2){
						cp.changeMorale((byte)3);
					}

					currentQuestion ++;
					showNextQuestion();
				}
			});
		}
		else if (interview.getQuestions().get(currentQuestion).getQuestionId().equals("playersUnhappyMissingPlayerQuestion")) {
			// Squad unhappiness about an absent player. Leaders are squad players with more than
			// 10 caps, charisma above 50, and caps plus charisma above 100. For example, 20 caps
			// and 60 charisma total 80, so that player is not a leader, while 45 caps and 60
			// charisma total 105, so that player is.
			choosePlayer = (LinearLayout)findViewById(R.id.choosePlayer);
			choosePlayer.setVisibility(View.GONE);

			question.setText(String.format(getContext().getString(R.string.playersUnhappyMissingPlayerQuestion), ((Player)interview.getQuestions().get(currentQuestion).getParam()).getName()));
			answerTVs[0].setText(R.string.playersUnhappyMissingPlayerAnswer1);
			answerTVs[1].setText(String.format(getContext().getString(R.string.playersUnhappyMissingPlayerAnswer2), ((Player)interview.getQuestions().get(currentQuestion).getParam()).getFirstName()));
			answerTVs[2].setText(R.string.playersUnhappyMissingPlayerAnswer3);
			answerTVs[0].setVisibility(View.VISIBLE);
			answerTVs[1].setVisibility(View.VISIBLE);
			answerTVs[2].setVisibility(View.VISIBLE);
			answerTVs[3].setVisibility(View.GONE);

			continueButton.setEnabled(false);
			continueButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Answer 0 lowers only the leaders' morale by 3; answer 1 changes nothing.
					if(selectedAnswer == 0){
						for(Player p: ud.getChosenCountry().getNationalTeam().getPlayers())
							if(p.getCaps()>10 && p.getCharisma()>50 && p.getCaps()+p.getCharisma()>100)
								((CompletePlayer)p).changeMorale((byte)-3);
					}
					else if(selectedAnswer == 1){
					}
					else if(selectedAnswer == 2){
						// Answer 2 splits the squad: leaders gain 2 and every other squad player
						// loses 3.
						for(Player p: ud.getChosenCountry().getNationalTeam().getPlayers())
							if(p.getCaps()>10 && p.getCharisma()>50 && p.getCaps()+p.getCharisma()>100)
								((CompletePlayer)p).changeMorale((byte)2);
							else
								((CompletePlayer)p).changeMorale((byte)-3);
					}

					currentQuestion ++;
					showNextQuestion();
				}
			});
		}
		else if (interview.getQuestions().get(currentQuestion).getQuestionId().equals("weakPlayerQuestion") ) {
			// Question about the weak player in the param. Answer 0 adds 12 morale, answer 1
			// changes nothing, and answer 2 subtracts 12.
			choosePlayer = (LinearLayout)findViewById(R.id.choosePlayer);
			choosePlayer.setVisibility(View.GONE);
			
			final CompletePlayer cp = (CompletePlayer) interview.getQuestions().get(currentQuestion).getParam();
			question.setText(String.format(getContext().getString(R.string.weakPlayerQuestion), cp.getName()));
			answerTVs[0].setText(String.format(getContext().getString(R.string.weakPlayerAnswer1), cp.getFirstName()));
			answerTVs[1].setText(R.string.weakPlayerAnswer2);
			answerTVs[2].setText(R.string.weakPlayerAnswer3);
			answerTVs[0].setVisibility(View.VISIBLE);
			answerTVs[1].setVisibility(View.VISIBLE);
			answerTVs[2].setVisibility(View.VISIBLE);
			answerTVs[3].setVisibility(View.GONE);

			continueButton.setEnabled(false);
			continueButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if(selectedAnswer == 0){
						cp.changeMorale((byte)12);
					}
					else if(selectedAnswer == 1){
					}
					else if(selectedAnswer == 2){
						cp.changeMorale((byte)-12);
					}
					
					currentQuestion ++;
					showNextQuestion();
				}
			});
		}
		else if (interview.getQuestions().get(currentQuestion).getQuestionId().equals("firstPlansQuestion") ) {
			// Opening-plans question with random morale effects.
			choosePlayer = (LinearLayout)findViewById(R.id.choosePlayer);
			choosePlayer.setVisibility(View.GONE);

			question.setText(R.string.firstPlansQuestion);
			answerTVs[0].setText(R.string.firstPlansAnswer1);
			answerTVs[1].setText(R.string.firstPlansAnswer2);
			answerTVs[2].setText(R.string.firstPlansAnswer3);
			answerTVs[0].setVisibility(View.VISIBLE);
			answerTVs[1].setVisibility(View.VISIBLE);
			answerTVs[2].setVisibility(View.VISIBLE);
			answerTVs[3].setVisibility(View.GONE);
			
			final Random r = new Random();
			continueButton.setEnabled(false);
			continueButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Answer 0 gives each national-team player 0 or 1 morale at random.
					if(selectedAnswer == 0){
						for(Player p : ud.getChosenCountry().getNationalTeam().getPlayers())
							((CompletePlayer)p).changeMorale((byte)r.nextInt(2));
					}
					else if(selectedAnswer == 1){
						// Answer 1 costs each national-team player 0 to 11 morale, while each
						// player in the country's wider pool gains 0 to 2.
						for(Player p : ud.getChosenCountry().getNationalTeam().getPlayers())
							((CompletePlayer)p).changeMorale((byte)(r.nextInt(12) * -1));
						for(Player p : ud.getChosenCountry().getPlayers())
							((CompletePlayer)p).changeMorale((byte)r.nextInt(3));
					}
					else if(selectedAnswer == 2){
						// Answer 2 costs each squad player 0 to 3 morale and lowers both fans' and
						// federation confidence by 4.
						for(Player p : ud.getChosenCountry().getNationalTeam().getPlayers())
							((CompletePlayer)p).changeMorale((byte)(r.nextInt(4) * -1));
						ud.changeFansConfidence((byte)-4);
						ud.changeFederationConfidence((byte)-4);
					}

					currentQuestion ++;
					showNextQuestion();
				}
			});
		}
		else if (interview.getQuestions().get(currentQuestion).getQuestionId().equals("tournamentQuestion") ) {
			choosePlayer = (LinearLayout)findViewById(R.id.choosePlayer);
			choosePlayer.setVisibility(View.GONE);

			// The param is used only through toString() and is formatted into the question text.
			String s = interview.getQuestions().get(currentQuestion).getParam().toString();
			question.setText(String.format(getContext().getString(R.string.tournamentQuestion), s));
			answerTVs[0].setText(R.string.tournamentAnswer1);
			answerTVs[1].setText(R.string.tournamentAnswer2);
			answerTVs[2].setText(R.string.tournamentAnswer3);
			answerTVs[3].setText(R.string.tournamentAnswer4);
			answerTVs[0].setVisibility(View.VISIBLE);
			answerTVs[1].setVisibility(View.VISIBLE);
			answerTVs[2].setVisibility(View.VISIBLE);
			answerTVs[3].setVisibility(View.VISIBLE);

			continueButton.setEnabled(false);
			continueButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Answer 0 sets the goal to TROPHY whatever it was before, and the confidence
					// gain shrinks the higher the old goal was: NOTHING gives +4 fans and +2
					// federation, PLAYOFF gives +2/+1, TOP4 gives +1/0, and TROPHY gives nothing.
					if(selectedAnswer == 0){
						if(ud.getCurrentCompetitionGoal() == CompetitionGoal.NOTHING) {
							ud.changeFansConfidence((byte)4);
							ud.changeFederationConfidence((byte)2);
						}
						else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.PLAYOFF) {
							ud.changeFansConfidence((byte)2);
							ud.changeFederationConfidence((byte)1);
						}
						else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TOP4) {
							ud.changeFansConfidence((byte)1);
							ud.changeFederationConfidence((byte)0);
						}					
						ud.setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
					}
					else if(selectedAnswer == 1){
						// Answer 1 raises a NOTHING or PLAYOFF goal to TOP4 with gains. A TROPHY
						// goal is kept but costs -2 fans and -1 federation, and a TOP4 goal is
						// left unchanged.
						if(ud.getCurrentCompetitionGoal() == CompetitionGoal.NOTHING) {
							ud.changeFansConfidence((byte)3);
							ud.changeFederationConfidence((byte)2);
							ud.setCurrentCompetitionGoal(CompetitionGoal.TOP4);
						}
						else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TROPHY) {
							ud.changeFansConfidence((byte)-2);
							ud.changeFederationConfidence((byte)-1);
						}
						else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.PLAYOFF) {
							ud.changeFansConfidence((byte)2);
							ud.changeFederationConfidence((byte)1);
							ud.setCurrentCompetitionGoal(CompetitionGoal.TOP4);
						}
					}
					else if(selectedAnswer == 2){
						// Answer 2 raises NOTHING to PLAYOFF with +2/+1 gains. A higher goal is
						// kept but penalized: TROPHY costs -4/-2 and TOP4 costs -2/-1.
						if(ud.getCurrentCompetitionGoal() == CompetitionGoal.NOTHING) {
							ud.changeFansConfidence((byte)2);
							ud.changeFederationConfidence((byte)1);
							ud.setCurrentCompetitionGoal(CompetitionGoal.PLAYOFF);
						}
						else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TROPHY) {
							ud.changeFansConfidence((byte)-4);
							ud.changeFederationConfidence((byte)-2);
						}
						else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TOP4) {
							ud.changeFansConfidence((byte)-2);
							ud.changeFederationConfidence((byte)-1);
						}
					}						
					else if(selectedAnswer == 3){
						// Answer 3 always ends with PLAYOFF. Lowering from TROPHY costs -6/-3 and
						// from TOP4 costs -4/-2, while lowering from PLAYOFF still costs -2/-1 and
						// NOTHING costs nothing.
						if(ud.getCurrentCompetitionGoal() == CompetitionGoal.PLAYOFF) {
							ud.changeFansConfidence((byte)-2);
							ud.changeFederationConfidence((byte)-1);
						}
						else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TROPHY) {
							ud.changeFansConfidence((byte)-6);
							ud.changeFederationConfidence((byte)-3);
						}
						else if(ud.getCurrentCompetitionGoal() == CompetitionGoal.TOP4) {
							ud.changeFansConfidence((byte)-4);
							ud.changeFederationConfidence((byte)-2);
						}
						ud.setCurrentCompetitionGoal(CompetitionGoal.PLAYOFF);
					}
					currentQuestion ++;
					showNextQuestion();
				}
			});
		}
		else if (interview.getQuestions().get(currentQuestion).getQuestionId().equals("nextGameQuestion") ) {
			choosePlayer = (LinearLayout)findViewById(R.id.choosePlayer);
			choosePlayer.setVisibility(View.GONE);
			
			// The param is a String array: index 0 is formatted into the question, and index 1
			// equal to "no" hides answer slot 2.
			String[] s = (String[]) interview.getQuestions().get(currentQuestion).getParam();
			question.setText(String.format(getContext().getString(R.string.nextGameQuestion), s[0]));
			answerTVs[0].setText(R.string.nextGameAnswer1);
			answerTVs[1].setText(R.string.nextGameAnswer2);
			answerTVs[2].setText(R.string.nextGameAnswer3);
			answerTVs[3].setText(R.string.nextGameAnswer4);
			answerTVs[0].setVisibility(View.VISIBLE);
			answerTVs[1].setVisibility(View.VISIBLE);
			answerTVs[2].setVisibility(View.VISIBLE);
			answerTVs[3].setVisibility(View.VISIBLE);
			if(s[1].equals("no"))
				answerTVs[2].setVisibility(View.GONE);

			continueButton.setEnabled(false);
			continueButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Answer 0 raises a DRAW or SMALL_LOSS goal to WIN, gaining +2/+1 or +3/+2
					// respectively; other goals are left unchanged.
					if(selectedAnswer == 0){
						if(ud.getCurrentMatchGoal() == MatchGoal.DRAW) {
							ud.changeFansConfidence((byte)2);
							ud.changeFederationConfidence((byte)1);
							ud.setCurrentMatchGoal(MatchGoal.WIN);
						}
						else if(ud.getCurrentMatchGoal() == MatchGoal.SMALL_LOSS) {
							ud.changeFansConfidence((byte)3);
							ud.changeFederationConfidence((byte)2);
							ud.setCurrentMatchGoal(MatchGoal.WIN);
						}
					}
					else if(selectedAnswer == 1){
						// Answer 1 never changes the goal. It costs -2/-1 against BIG_WIN and
						// gains +2/+1 against SMALL_LOSS.
						if(ud.getCurrentMatchGoal() == MatchGoal.BIG_WIN) {
							ud.changeFansConfidence((byte)-2);
							ud.changeFederationConfidence((byte)-1);
						}
						else if(ud.getCurrentMatchGoal() == MatchGoal.SMALL_LOSS) {
							ud.changeFansConfidence((byte)2);
							ud.changeFederationConfidence((byte)1);
						}
					}
					else if(selectedAnswer == 2){
					}						
					else if(selectedAnswer == 3){
						// Answer 3 also keeps the goal but is penalized when the goal is WIN
						// (-2/-1) or BIG_WIN (-4/-2). Answer 2 has no effect.
						if(ud.getCurrentMatchGoal() == MatchGoal.WIN) {
							ud.changeFansConfidence((byte)-2);
							ud.changeFederationConfidence((byte)-1);
						}
						else if(ud.getCurrentMatchGoal() == MatchGoal.BIG_WIN) {
							ud.changeFansConfidence((byte)-4);
							ud.changeFederationConfidence((byte)-2);
						}
					}
					currentQuestion ++;
					showNextQuestion();
				}
			});
		}
		else if (interview.getQuestions().get(currentQuestion).getQuestionId().equals("naturalizedPlayerQuestion") ) {
			choosePlayer = (LinearLayout)findViewById(R.id.choosePlayer);
			choosePlayer.setVisibility(View.GONE);

			// Question about the naturalized player in the param.
			final Player p = (Player) interview.getQuestions().get(currentQuestion).getParam();
			question.setText(String.format(getContext().getString(R.string.naturalizedPlayerQuestion), p.getName(), p.getNationality().getNationalTeam().getName(getContext())));
			answerTVs[0].setText(R.string.naturalizedPlayerAnswer1);
			answerTVs[1].setText(String.format(getContext().getString(R.string.naturalizedPlayerAnswer2), p.getFirstName()));
			answerTVs[2].setText(String.format(getContext().getString(R.string.naturalizedPlayerAnswer3), p.getFirstName()));
			answerTVs[0].setVisibility(View.VISIBLE);
			answerTVs[1].setVisibility(View.VISIBLE);
			answerTVs[2].setVisibility(View.VISIBLE);
			answerTVs[3].setVisibility(View.GONE);

			continueButton.setEnabled(false);
			continueButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if(selectedAnswer == 0){
						// Answer 0 changes every naturalized player in the country pool and in the
						// national team by +6 per list, so a player present in both lists gains
						// 12; fans' confidence then drops by 7.
						for(Player p2 : ud.getChosenCountry().getPlayers()) {
							CompletePlayer cp = (CompletePlayer) p2;
							if(cp.isNaturalized())
								cp.changeMorale((byte) 6);
						}
						for(Player p2 : ud.getChosenCountry().getNationalTeam().getPlayers()) {
							CompletePlayer cp = (CompletePlayer) p2;
							if(cp.isNaturalized())
								cp.changeMorale((byte) 6);
						}
						ud.changeFansConfidence((byte)-7);
					}
					else if(selectedAnswer == 1){
						((CompletePlayer)p).changeMorale((byte) 3);
						ud.changeFansConfidence((byte)-2);
					}
					else if(selectedAnswer == 2){
						// Answer 2 runs the -6 passes over both lists before removing the player,
						// so the player also takes those changes if flagged naturalized. The
						// player is then removed from both lists, loses 50 morale, and fans gain
						// 2.
						for(Player p2 : ud.getChosenCountry().getPlayers()) {
							CompletePlayer cp = (CompletePlayer) p2;
							if(cp.isNaturalized())
								cp.changeMorale((byte)-6);
						}
						for(Player p2 : ud.getChosenCountry().getNationalTeam().getPlayers()) {
							CompletePlayer cp = (CompletePlayer) p2;
							if(cp.isNaturalized())
								cp.changeMorale((byte)-6);
						}
						ud.getChosenCountry().getPlayers().remove((CompletePlayer)p);
						ud.getChosenCountry().getNationalTeam().getPlayers().remove((CompletePlayer)p);
						((CompletePlayer)p).changeMorale((byte) -50);
						ud.changeFansConfidence((byte)2);
					}
					currentQuestion ++;
					showNextQuestion();
				}
			});
		}
		else if (interview.getQuestions().get(currentQuestion).getQuestionId().equals("starPlayerQuestion") ) {
			// Question about the star player in the param. Answer 1 switches to a second screen in
			// place, where another squad player is chosen with the spinner.
			choosePlayer = (LinearLayout)findViewById(R.id.choosePlayer);
			choosePlayer.setVisibility(View.GONE);
			
			final Player p = (Player) interview.getQuestions().get(currentQuestion).getParam();
			question.setText(String.format(getContext().getString(R.string.starPlayerQuestion), p.getName(), p.getNationality()));
			answerTVs[0].setText(String.format(getContext().getString(R.string.starPlayerAnswer1), p.getFirstName()));
			answerTVs[1].setText(R.string.starPlayerAnswer2);
			answerTVs[2].setText(String.format(getContext().getString(R.string.starPlayerAnswer3), p.getFirstName()));
			answerTVs[0].setVisibility(View.VISIBLE);
			answerTVs[1].setVisibility(View.VISIBLE);
			answerTVs[2].setVisibility(View.VISIBLE);
			answerTVs[3].setVisibility(View.GONE);

			continueButton.setEnabled(false);
			continueButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if(selectedAnswer == 0){
						((CompletePlayer)p).changeMorale((byte)8);
						// Answer 0: the star gains 8, every other squad player loses 1, and
						// players sharing his first position lose 1 more, 2 in total.
						for(Player p2 : ud.getChosenCountry().getNationalTeam().getPlayers()) {
							if(p2!=p) {
								((CompletePlayer)p2).changeMorale((byte)-1);
								if(p2.getFirstPosition() == p.getFirstPosition())
									((CompletePlayer)p2).changeMorale((byte)-1);
							}
						}
						currentQuestion ++;
						showNextQuestion();
					}
					else if(selectedAnswer == 1){
						// The alternative screen shows the spinner and a single answer slot;
						// currentQuestion is not incremented until this second screen is
						// confirmed.
						choosePlayer.setVisibility(View.VISIBLE);
						question.setText(R.string.starPlayerOtherQuestion);
						answerTVs[0].setText(R.string.starPlayerOtherAnswer);
						answerTVs[0].setVisibility(View.VISIBLE);
						answerTVs[1].setVisibility(View.GONE);
						answerTVs[2].setVisibility(View.GONE);
						answerTVs[3].setVisibility(View.GONE);
						// Fills the spinner with squad players other than the star, keeping the
						// squad order.
						initSpinner(p);
						continueButton.setEnabled(false);
						// Replaces the star-question listener so that the next press applies the
						// spinner choice instead of re-reading answers 0 to 2.
						continueButton.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								// -1 means a player was picked from the spinner
								if(selectedAnswer == -1){
									// Rebuilds the list exactly as initSpinner did, skipping the
									// star in the same order, so the spinner position indexes the
									// same player.
									List<Player> players = new ArrayList<Player>();
									for(Player p2 : ud.getChosenCountry().getNationalTeam().getPlayers())
										if(p2!=p)
											players.add(p2);
									// For example, if the star is second in the squad, spinner
									// position 1 maps to the third squad player.
									Player p2 = players.get(playersSpinner.getSelectedItemPosition());
									
									((CompletePlayer)p2).changeMorale((byte)12);
									for(Player p3 : ud.getChosenCountry().getNationalTeam().getPlayers()) 
										if(p3!=p2) {
											((CompletePlayer)p3).changeMorale((byte)-1);
											if(p3.getFirstPosition() == p2.getFirstPosition())
												((CompletePlayer)p3).changeMorale((byte)-1);
										}
								}
								// If slot 0 is tapped after the spinner was touched,
								// selectedAnswer is 0 and the question advances with no morale
								// change.
								currentQuestion ++;
								showNextQuestion();
							}
						});
					}
					else if(selectedAnswer == 2){
						((CompletePlayer)p).changeMorale((byte)-12);
						// Answer 2 costs the star 12 morale and advances.
						currentQuestion ++;
						showNextQuestion();
					}
				}
			});
		}
	}
	
	/**
	 * Loads the national-team players, except withNoPlayer, into the spinner, then attaches
	 * listeners that make a spinner pick act as the selected answer -1.
	 */
	void initSpinner(Player withNoPlayer){
		choosePlayer = (LinearLayout)findViewById(R.id.choosePlayer);
        playersSpinner = (Spinner)findViewById(R.id.playersSpinner);
        
        // Each label is the name wrapped as "- name." in squad order; the order must match the
        // rebuilt list used by the continue handler.
        List<String> items = new ArrayList<String>();
        for(Player p:ud.getChosenCountry().getNationalTeam().getPlayers())
        	if(p!=withNoPlayer)
        		items.add("- "+p.getName()+".");
        
        // Closed items use the interview spinner layout, while the drop-down uses the platform's
        // standard item layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
        		R.layout.spinner_item_interview,
        		items);
        
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        playersSpinner.setAdapter(adapter);
        // Both listeners are registered on a later pass of the UI thread's message queue rather
        // than directly after setAdapter; continue stays disabled until one of them fires.
        playersSpinner.post(new Runnable(){
            @Override
            public void run(){
            	// A selection highlights the spinner, clears all four answer highlights, enables
            	// continue, and marks the answer as -1.
            	playersSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id){
                    	playersSpinner.setBackgroundColor(Color.rgb(255, 127, 0));
                    	for(int i=0;i<4;i++)
                    		answerTVs[i].setBackgroundColor(Color.TRANSPARENT);
                    	continueButton.setEnabled(true);
                    	selectedAnswer = -1;
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> arg0){
                    }
                });
            	// Touching the spinner also counts as choosing it, so the player it already shows
            	// can be picked without a selection change.
            	playersSpinner.setOnTouchListener(new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View v, MotionEvent event){
                    	// Only the finger-up event counts. Returning false lets the spinner still
                    	// open its drop-down as usual.
                    	if(event.getAction() == MotionEvent.ACTION_UP){
                    		playersSpinner.setBackgroundColor(Color.rgb(255, 127, 0));
                    		for(int i=0;i<4;i++)
                    			answerTVs[i].setBackgroundColor(Color.TRANSPARENT);
                    		continueButton.setEnabled(true);
                    		selectedAnswer = -1;
                    	}
                    	return false;
                    }
                });
            }
        });
	}
	
}
