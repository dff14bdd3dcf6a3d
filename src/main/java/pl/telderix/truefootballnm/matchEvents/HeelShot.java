/*
 * Resolves a heel flick at goal at the moment it is constructed. The constructor picks the player
 * in the same way as the other shot events. It then computes a small integer goal chance from the
 * player's technique and the opposing keeper's rating, and queues a Goal or a keeper save,
 * reflection or miss in MatchActivity's event list. run() only shows one of two commentary lines
 * naming the player.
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

public class HeelShot extends MatchEvent {

	Player assistant;

	public HeelShot(Player previousPlayer, Team team1, Team team2,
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

			if (this.player == null || this.player == previousPlayer)
				this.player = getPlayerForAction(new Position[] { Position.CF,
						Position.AM, Position.LW, Position.RW }, previousPlayer);
		}

		this.context = context;

		Random r = new Random();

		int rand = r.nextInt(100);
		// shotPower is an int, so each compound multiplication truncates. For example, technique
		// 90 gives 3 × 2.5 = 7.5, stored as 7, and a keeper rated 85 then gives 3.5, stored as 3.
		// The largest reachable value is 7 × 5 = 35.
		int shotPower = 3;

		if (this.player.getTechnique() > 85)
			shotPower *= 2.5;
		else if (this.player.getTechnique() > 70)
			shotPower *= 1.75;

		// The first entry of the opposing starting lineup is taken as the keeper.
		Player keeper = team2.getStartingLineup().get(0);

		if (keeper.getSkill(Position.GK) > 80)
			shotPower *= 0.5;
		else if (keeper.getSkill(Position.GK) > 60)
			shotPower *= 0.75;
		else if (keeper.getSkill(Position.GK) > 40)
			shotPower *= 1.25;
		else if (keeper.getSkill(Position.GK) > 20)
			shotPower *= 1.5;
		else if (keeper.getSkill(Position.GK) > 10)
			shotPower *= 2.5;
		else
			shotPower *= 5;

		if (shotPower > 90)
			shotPower = 90;

		// A roll of 0–99 below shotPower means a goal, so shotPower is the chance in percent.
		if (rand < shotPower)
			((MatchActivity) context).getEvents().add(
					new Goal(this.player, this.assistant, this.team, team2,
							context, false, true));
		else {
			// With no OffTheBar outcome, non-goal rolls split 0–69 to KeeperSave (70%), 70–74 to
			// KeeperReflect (5%) and 75–99 to ShotMissed (25%).
			rand = r.nextInt(100);

			if (rand < 70)
				((MatchActivity) context).getEvents().add(
						new KeeperSave(team2, team1, context,
								severityOfBallLoss, density, type));
			else if (rand < 75)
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

		String commentary[] = new String[2];
		commentary[0] = String
				.format(context.getResources().getString(
						R.string.heelShotAction1), this.player.getName());
		commentary[1] = String
				.format(context.getResources().getString(
						R.string.heelShotAction2), this.player.getName());

		Random r = new Random();

		((MatchActivity) context).getCommentaryTV().setText(
				commentary[r.nextInt(2)]);

	}
}
