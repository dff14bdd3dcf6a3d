/*
 * Resolves a high shot at goal at the moment it is constructed. It follows the same path as the
 * headed attempt. The player is chosen by set-piece tactics or by position. The goal chance is
 * built from the shooter's shooting, the opposing keeper's goalkeeping value and the type of
 * action. Then either a Goal or one of four non-goal outcomes is queued in MatchActivity's event
 * list. run() only shows one of three commentary lines naming the shooter.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.MatchActivity;
import pl.telderix.truefootballnm.enums.ActionType;
import pl.telderix.truefootballnm.enums.DensityInPenaltyArea;
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.enums.SeverityOfBallLoss;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Team;

public class HighShot extends MatchEvent {

	Player assistant;

	public HighShot(Player previousPlayer, Team team1, Team team2,
			boolean isPlayerTheSame, Context context,
			SeverityOfBallLoss severityOfBallLoss,
			DensityInPenaltyArea density, ActionType type, Player assist) {

		this.delay = ((MatchActivity) context).getCommentarySpeed();
		this.team = team1;

		this.assistant = assist;

		if (isPlayerTheSame)
			this.player = previousPlayer;
		else {
			if (type == ActionType.CLOSE_FREE_KICK) {
				this.player = team1.getTactics()
						.getCloseFreeKickPenaltyAreaPlayer(
								team1.getStartingLineup());
			} else if (type == ActionType.FAR_FREE_KICK) {
				this.player = team1.getTactics()
						.getFarFreeKickPenaltyAreaPlayer(
								team1.getStartingLineup());
			} else if (type == ActionType.CORNER_KICK) {
				this.player = team1.getTactics()
						.getCornerKickPenaltyAreaPlayer(
								team1.getStartingLineup());
			}

			// A missing set-piece player, or a repeat of the previous one, falls back to a CF, AM,
			// LW or RW chosen by getPlayerForAction.
			if (this.player == null || this.player == previousPlayer)
				this.player = getPlayerForAction(new Position[] { Position.CF,
						Position.AM, Position.LW, Position.RW }, previousPlayer);
		}

		this.context = context;

		Random r = new Random();

		int rand = r.nextInt(100);
		// Shooting 50 gives a base of 15. For example, shooting 70 gives 21. A keeper with
		// goalkeeping 65 gives 21 × 0.75 = 15.75. A SEVERE_COUNTER_ATTACK then gives × 9 = 141.75,
		// which the cap below cuts to 90.
		float shotPower = (float) (15 * ((double) this.player.getShooting() / 50));

		Player keeper = team2.getStartingLineup().get(0);

		// The keeper is rated by getGoalkeeping() here, not by getSkill(Position.GK). Keepers
		// above 60 lower the chance and those at 60 or below raise it.
		if (keeper.getGoalkeeping() > 90)
			shotPower *= 0.5;
		else if (keeper.getGoalkeeping() > 85)
			shotPower *= 0.6;
		else if (keeper.getGoalkeeping() > 80)
			shotPower *= 0.65;
		else if (keeper.getGoalkeeping() > 70)
			shotPower *= 0.7;
		else if (keeper.getGoalkeeping() > 60)
			shotPower *= 0.75;
		else if (keeper.getGoalkeeping() > 40)
			shotPower *= 1.25;
		else if (keeper.getGoalkeeping() > 20)
			shotPower *= 2;
		else if (keeper.getGoalkeeping() > 10)
			shotPower *= 3.5;
		else
			shotPower *= 5;

		if (type == ActionType.INCREDIBLY_SEVERE_COUNTER_ATTACK)
			shotPower *= 40;
		else if (type == ActionType.VERY_SEVERE_COUNTER_ATTACK)
			shotPower *= 20;
		else if (type == ActionType.SEVERE_COUNTER_ATTACK)
			shotPower *= 9;
		else if (type == ActionType.QUITE_SEVERE_COUNTER_ATTACK)
			shotPower *= 2.5;
		else if (type == ActionType.NOT_VERY_SEVERE_COUNTER_ATTACK)
			shotPower *= 0.8;
		else if (type == ActionType.NOT_SEVERE_COUNTER_ATTACK)
			shotPower *= 0.5;

		// The cap of 90 keeps at least a 10% chance of no goal after strong counter-attack
		// factors.
		if (shotPower > 90)
			shotPower = 90;

		// The cast drops the fraction before the comparison, so 15.75 means a roll below 15
		// scores.
		if (rand < (int) shotPower)
			((MatchActivity) context).getEvents().add(
					new Goal(this.player, this.assistant, this.team, team2,
							context, false, true));
		else {
			// A second roll splits the non-goal outcomes: 5% OffTheBar, 35% KeeperSave, 30%
			// KeeperReflect and 30% ShotMissed.
			rand = r.nextInt(100);

			if (rand < 5)
				((MatchActivity) context).getEvents().add(
						new OffTheBar(this.team, team2, context,
								severityOfBallLoss, density, type));
			else if (rand < 40)
				((MatchActivity) context).getEvents().add(
						new KeeperSave(team2, team1, context,
								severityOfBallLoss, density, type));
			else if (rand < 70)
				((MatchActivity) context).getEvents().add(
						new KeeperReflect(team2, team1, context,
								severityOfBallLoss, density, type));
			else if (rand < 100)
				((MatchActivity) context).getEvents().add(
						new ShotMissed(context));

		}

	}

	@Override
	public void run() {

		((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);

		// Each line is formatted with the shooter's name, and one is picked with equal chance.
		String commentary[] = new String[3];
		commentary[0] = String.format(context.getResources().getString(
				R.string.highShotAction1), this.player.getName());
		commentary[1] = String.format(context.getResources().getString(
				R.string.highShotAction2), this.player.getName());
		commentary[2] = String.format(context.getResources().getString(
				R.string.highShotAction3), this.player.getName());

		Random r = new Random();

		((MatchActivity) context).getCommentaryTV().setText(
				commentary[r.nextInt(3)]);

	}
}
