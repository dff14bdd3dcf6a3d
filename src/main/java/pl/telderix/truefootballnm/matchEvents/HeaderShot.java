/*
 * Resolves a headed attempt on goal at the moment it is constructed. The constructor picks the
 * header taker and computes a goal chance from the taker's heading, the opposing keeper's rating
 * and the type of action. It then queues either a Goal or one of four non-goal outcomes in
 * MatchActivity's event list. run() only shows one of three commentary lines naming the player and
 * does not change the outcome already queued.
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

public class HeaderShot extends MatchEvent {

	Player assistant;

	public HeaderShot(Player previousPlayer, Team team1, Team team2,
			boolean isPlayerTheSame, Context context,
			SeverityOfBallLoss severityOfBallLoss,
			DensityInPenaltyArea density, ActionType type, Player assist) {

		this.delay = ((MatchActivity) context).getCommentarySpeed();
		this.team = team1;

		this.assistant = assist;

		// For free kicks and corners, the player set in the tactics for that set piece is used. If
		// none is set, or it is the previous player, the choice falls back to getPlayerForAction
		// over CF, AM, LW and RW, which is also passed the previous player.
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

			if (this.player == null || this.player == previousPlayer)
				this.player = getPlayerForAction(new Position[] { Position.CF,
						Position.AM, Position.LW, Position.RW }, previousPlayer);
		}

		this.context = context;

		Random r = new Random();

		int rand = r.nextInt(100);
		// The base chance scales linearly with heading, with 50 giving 15. For example, heading 80
		// gives 24. A keeper rated 75 gives 24 × 0.7 = 16.8. With no counter-attack factor, the
		// cast truncates this to 16, a 16% goal chance.
		float shotPower = (float) (15 * ((double) this.player.getHeading() / 50));

		// The first entry of the opposing starting lineup is taken as the keeper.
		Player keeper = team2.getStartingLineup().get(0);

		if (keeper.getSkill(Position.GK) > 90)
			shotPower *= 0.5;
		else if (keeper.getSkill(Position.GK) > 85)
			shotPower *= 0.6;
		else if (keeper.getSkill(Position.GK) > 80)
			shotPower *= 0.65;
		else if (keeper.getSkill(Position.GK) > 70)
			shotPower *= 0.7;
		else if (keeper.getSkill(Position.GK) > 60)
			shotPower *= 0.75;
		else if (keeper.getSkill(Position.GK) > 40)
			shotPower *= 1.25;
		else if (keeper.getSkill(Position.GK) > 20)
			shotPower *= 2;
		else if (keeper.getSkill(Position.GK) > 10)
			shotPower *= 3.5;
		else
			shotPower *= 5;

		// Only these six counter-attack types change the chance; set pieces and other types keep
		// the value reached so far.
		if (type == ActionType.INCREDIBLY_SEVERE_COUNTER_ATTACK)
			shotPower *= 40;
		else if (type == ActionType.VERY_SEVERE_COUNTER_ATTACK)
			shotPower *= 20;
		else if (type == ActionType.SEVERE_COUNTER_ATTACK)
			shotPower *= 8;
		else if (type == ActionType.QUITE_SEVERE_COUNTER_ATTACK)
			shotPower *= 2.5;
		else if (type == ActionType.NOT_VERY_SEVERE_COUNTER_ATTACK)
			shotPower *= 0.8;
		else if (type == ActionType.NOT_SEVERE_COUNTER_ATTACK)
			shotPower *= 0.5;

		// The cap of 90 leaves at least a 10% chance of no goal.
		if (shotPower > 90)
			shotPower = 90;

		if (rand < (int) shotPower)
			((MatchActivity) context).getEvents().add(
					new Goal(this.player, this.assistant, this.team, team2,
							context, false, true));
		else {
			// A fresh roll splits the non-goal outcomes: 0–4 goes to OffTheBar (5%), 5–39 to
			// KeeperSave (35%), 40–69 to KeeperReflect (30%) and 70–99 to ShotMissed (30%). The
			// keeper outcomes get the defending team first.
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

		String commentary[] = new String[3];
		commentary[0] = String
				.format(context.getResources().getString(
						R.string.headerShotAction1), this.player.getName());
		commentary[1] = String
				.format(context.getResources().getString(
						R.string.headerShotAction2), this.player.getName());
		commentary[2] = String
				.format(context.getResources().getString(
						R.string.headerShotAction3), this.player.getName());

		Random r = new Random();

		((MatchActivity) context).getCommentaryTV().setText(
				commentary[r.nextInt(3)]);
	}
}
