/*
 * Shows assistant advice in a dialog with the assistant's face and an OK button that dismisses it.
 * The constructor stores the game state and picks one of four builders by mode. Each builder reads
 * the chosen country and its national team, and joins string resources with blank lines between
 * them. nextOpponent serves both the tactics and the opponents builders.
 */
package pl.telderix.truefootballnm.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import java.util.List;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Stadium;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.TeamAnalysis;
import pl.telderix.truefootballnm.objects.Training;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.views.CustomFontTextView;

/**
 * The assistant's advice for the screen that opens it: mode 0 tactics, 1 federation, 2 training,
 * 3 opponents. The advice is worked out from the current game state.
 */
public class AssistantDialog extends Dialog {

	UserData ud;

	public AssistantDialog(Activity act, byte mode, UserData ud) {
		super(act);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_assistant);
		this.ud = ud;

		((ImageView) findViewById(R.id.face)).setImageResource(ud.getAssistantFaceResource());
		String advice;
		// Any mode other than 0, 1 or 2 gets opponents advice.
		switch (mode) {
			case 0: advice = tacticsAdvice(); break;
			case 1: advice = federationAdvice(); break;
			case 2: advice = trainingAdvice(); break;
			default: advice = opponentsAdvice(); break;
		}
		((CustomFontTextView) findViewById(R.id.content)).setText(advice);
		((Button) findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Returns the other side of the national team's next match, matched by reference, or null when
	 * no match is scheduled.
	 */
	Team nextOpponent() {
		Team team = ud.getChosenCountry().getNationalTeam();
		List<Match> next = ud.getNextMatches(team, 1);
		if (next.isEmpty())
			return null;
		return next.get(0).getHomeTeam() == team ? next.get(0).getAwayTeam() : next.get(0).getHomeTeam();
	}

	String tacticsAdvice() {
		// A value of -1 stops here with the no-lineup text.
		int know = ud.calculateKnowLevel();
		if (know == -1)
			return getContext().getString(R.string.assistant_tactics_no_lineup);
		int formationKnow = ud.calculateFormationKnowLevel();
		String formation = ud.getChosenCountry().getNationalTeam().getTactics().getFormation().getName();
		String advice;
		// Both levels use three bands: below 4, 4 to 6, and 7 and up. A formation level of 5 gives
		// the fair text.
		if (formationKnow < 4)
			advice = getContext().getString(R.string.assistant_tactics_formation_weak, formation, formationKnow);
		else if (formationKnow < 7)
			advice = getContext().getString(R.string.assistant_tactics_formation_fair, formation, formationKnow);
		else
			advice = getContext().getString(R.string.assistant_tactics_formation_good, formation, formationKnow);
		if (know < 4)
			advice += "\n\n" + getContext().getString(R.string.assistant_tactics_team_weak, know);
		else if (know < 7)
			advice += "\n\n" + getContext().getString(R.string.assistant_tactics_team_fair, know);
		else
			advice += "\n\n" + getContext().getString(R.string.assistant_tactics_team_good, know);
		Team opponent = nextOpponent();
		if (opponent != null) {
			// A difference of at least 1 picks the stronger text, at most -1 the weaker, and
			// anything else the even text. For example, 6.5 against 5.8 gives 0.7, so the even
			// text.
			float difference = ud.getChosenCountry().getSkill() - opponent.getCountry().getSkill();
			if (difference >= 1)
				advice += "\n\n" + getContext().getString(R.string.assistant_tactics_stronger, opponent.getName(getContext()));
			else if (difference <= -1)
				advice += "\n\n" + getContext().getString(R.string.assistant_tactics_weaker, opponent.getName(getContext()));
			else
				advice += "\n\n" + getContext().getString(R.string.assistant_tactics_even, opponent.getName(getContext()));
		}
		return advice;
	}

	String federationAdvice() {
		Country country = ud.getChosenCountry();
		Stadium national = country.getNationalStadium();
		// Another stadium replaces the national one only when it is strictly larger, so a tie
		// keeps the stadium-ok text.
		Stadium biggest = national;
		int bigOnes = 0;
		for (Stadium s : country.getStadiums()) {
			if (s.getCapacity() > biggest.getCapacity())
				biggest = s;
			// Sixteen or more such stadiums give the ready text; otherwise the shortfall is
			// reported, so 11 gives 5.
			if (s.getCapacity() >= 40000)
				bigOnes++;
		}
		String advice;
		if (biggest != national)
			advice = getContext().getString(R.string.assistant_federation_bigger_stadium, biggest.getCity(), biggest.getCapacity());
		else
			advice = getContext().getString(R.string.assistant_federation_stadium_ok);
		if (bigOnes >= 16)
			advice += "\n\n" + getContext().getString(R.string.assistant_federation_world_cup_ready);
		else
			advice += "\n\n" + getContext().getString(R.string.assistant_federation_world_cup_missing, 16 - bigOnes);
		int building = 0;
		for (Stadium s : country.getFutureStadiums())
			if (s.getYear() - 5 < ud.getTime().getYear() && s.getYear() >= ud.getTime().getYear())
				building++;
		if (building > 0)
			advice += "\n\n" + getContext().getString(R.string.assistant_federation_new_stadiums, building);
		return advice;
	}

	String trainingAdvice() {
		Team team = ud.getChosenCountry().getNationalTeam();
		Training training = team.getTraining();
		String advice = "";
		// A sum of 24 reports 6 unused.
		if (training.getSumOfIntensities() < 30)
			advice += getContext().getString(R.string.assistant_training_unused, 30 - training.getSumOfIntensities()) + "\n\n";
		int gameplay = team.getTactics().getGameplay().ordinal();
		// Ordinal 3 and up asks for attacking work, and 1 and down for defending, each only when
		// that side trains less. Ordinal 2 adds nothing.
		if (gameplay >= 3 && training.getAttacking() < training.getDefending())
			advice += getContext().getString(R.string.assistant_training_attacking) + "\n\n";
		else if (gameplay <= 1 && training.getDefending() < training.getAttacking())
			advice += getContext().getString(R.string.assistant_training_defending) + "\n\n";
		if (training.getSetPieces() < 3)
			advice += getContext().getString(R.string.assistant_training_set_pieces) + "\n\n";
		// Each tip ends with a blank line, so an empty string means none applied; trim drops the
		// last tip's trailing breaks.
		if (advice.isEmpty())
			return getContext().getString(R.string.assistant_training_ok);
		return advice.trim();
	}

	String opponentsAdvice() {
		Team opponent = nextOpponent();
		if (opponent == null)
			return getContext().getString(R.string.assistant_opponents_no_match);
		String name = opponent.getName(getContext());
		List<TeamAnalysis> analyses = ud.getAnalyzedTeams();
		for (TeamAnalysis ta : analyses) {
			// Matches by country code, not by Team identity.
			if (ta.getAnalyzedTeam().getCountry().getCode().equals(opponent.getCountry().getCode())) {
				// Positive days left gives the in-progress text with that count; otherwise the
				// results are ready.
				if (ta.getDaysLeftToResults() > 0)
					return getContext().getString(R.string.assistant_opponents_in_progress, name, ta.getDaysLeftToResults());
				return getContext().getString(R.string.assistant_opponents_ready, name);
			}
		}
		// Reached only when the opponent has no analysis, so an existing analysis is reported even
		// when five are already held.
		if (analyses.size() >= 5)
			return getContext().getString(R.string.assistant_opponents_full, name);
		return getContext().getString(R.string.assistant_opponents_analyse, name);
	}
}
