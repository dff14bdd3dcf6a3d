/*
 * Resolves a low shot at goal. The constructor picks the shooter and builds a scoring chance from
 * the shooter's shooting, the defending keeper's rating and the type of attack. It then rolls 0 to
 * 99 against that chance. A hit queues a Goal credited with the given assistant; a miss makes a
 * second roll among KeeperSave, KeeperReflect and ShotMissed. run only shows commentary.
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

public class LowShot extends MatchEvent {

    /**
     * Player credited with the assist if the shot scores; it is handed straight to Goal.
     */
    Player assistant;

    public LowShot(Player previousPlayer, Team attackingTeam, Team defendingTeam, boolean samePlayer, Context context, SeverityOfBallLoss severity, DensityInPenaltyArea density, ActionType attackingType, Player assistant) {
        delay = ((MatchActivity) context).getCommentarySpeed();
        team = attackingTeam;
        this.assistant = assistant;
        if (samePlayer) {
            player = previousPlayer;
        } else {
            // For set pieces, the tactics name a designated penalty-area player from the starting
            // lineup.
            if (attackingType == ActionType.CLOSE_FREE_KICK) {
                player = attackingTeam.getTactics().getCloseFreeKickPenaltyAreaPlayer(attackingTeam.getStartingLineup());

            } else if (attackingType == ActionType.FAR_FREE_KICK) {
                player = attackingTeam.getTactics().getFarFreeKickPenaltyAreaPlayer(attackingTeam.getStartingLineup());
            } else if (attackingType == ActionType.CORNER_KICK) {
                player = attackingTeam.getTactics().getCornerKickPenaltyAreaPlayer(attackingTeam.getStartingLineup());
            }
            // Falls back to a CF, AM, LW or RW from getPlayerForAction, with the previous player
            // passed in. This happens when no designated player was found or the designated player
            // is the one who just played the ball.
            if (player == null || player == previousPlayer) {
                player = getPlayerForAction(new Position[] {Position.CF, Position.AM, Position.LW, Position.RW}, previousPlayer);
            }
        }
        this.context = context;
        Random r = new Random();
        int random = r.nextInt(100);

        // The base chance is 15 at shooting 50 and scales linearly with shooting, so shooting 70
        // gives 21.
        float scoringChance = (float) (15.0 * ((double) player.getShooting() / 50.0));
        // The goalkeeper is taken as the first entry of the defending starting lineup, not through
        // getGoalkeeper.
        Player goalkeeper = defendingTeam.getStartingLineup().get(0);

        // The thresholds are strict. A keeper above 60 cuts the chance, 41 to 60 raises it by
        // 1.25, and weaker keepers raise it further, up to fivefold at 10 or below.
        if (goalkeeper.getGoalkeeping() > 90) {
            scoringChance = (float) (scoringChance * 0.50);
        } else if (goalkeeper.getGoalkeeping() > 85) {
            scoringChance = (float) (scoringChance * 0.60);
        } else if (goalkeeper.getGoalkeeping() > 80) {
            scoringChance = (float) (scoringChance * 0.65);
        } else if (goalkeeper.getGoalkeeping() > 70) {
            scoringChance = (float) (scoringChance * 0.70);
        } else if (goalkeeper.getGoalkeeping() > 60) {
            scoringChance = (float) (scoringChance * 0.75);
        } else if (goalkeeper.getGoalkeeping() > 40) {
            scoringChance = (float) (scoringChance * 1.25);
        } else if (goalkeeper.getGoalkeeping() > 20) {
            scoringChance = scoringChance * 2;
        } else if (goalkeeper.getGoalkeeping() > 10) {
            scoringChance = (float) (scoringChance * 3.5);
        } else {
            scoringChance = scoringChance * 5;
        }

        // Counter-attacks multiply the chance by their severity, from 40 down to 0.5; set pieces
        // and every other type leave it unchanged.
        if (attackingType == ActionType.INCREDIBLY_SEVERE_COUNTER_ATTACK) {
            scoringChance = scoringChance * 40;
        } else if (attackingType == ActionType.VERY_SEVERE_COUNTER_ATTACK) {
            scoringChance = scoringChance * 20;
        } else if (attackingType == ActionType.SEVERE_COUNTER_ATTACK) {
            scoringChance = scoringChance * 8;
        } else if (attackingType == ActionType.QUITE_SEVERE_COUNTER_ATTACK) {
            scoringChance = (float) (scoringChance * 2.5);
        } else if (attackingType == ActionType.NOT_VERY_SEVERE_COUNTER_ATTACK) {
            scoringChance = (float) (scoringChance * 0.8);
        } else if (attackingType == ActionType.NOT_SEVERE_COUNTER_ATTACK) {
            scoringChance = (float) (scoringChance * 0.5);
        }

        // The cap keeps any shot at 90% or less. For example, shooting 70 against a keeper rated
        // 75 gives 21 × 0.70 = 14.7. A SEVERE counter turns that into 117.6, which is capped to
        // 90, while NOT_SEVERE gives 7.35, truncated to 7%.
        if (scoringChance > 90) {
            scoringChance = 90;
        }
        if (random < (int) scoringChance) {
            ((MatchActivity) context).getEvents().add(new Goal(player, this.assistant, team, defendingTeam, context, false, true));
        } else {
            // A fresh roll splits misses into 40% KeeperSave, 30% KeeperReflect and 30%
            // ShotMissed; the keeper events take the defending team first.
            random = r.nextInt(100);
            if (random < 40) {
                ((MatchActivity) context).getEvents().add(new KeeperSave(defendingTeam, attackingTeam, context, severity, density, attackingType));
            } else if (random < 70) {
                ((MatchActivity) context).getEvents().add(new KeeperReflect(defendingTeam, attackingTeam, context, severity, density, attackingType));
            } else if (random < 100) {
                ((MatchActivity) context).getEvents().add(new ShotMissed(context));
            }
        }
    }

    @Override
    public void run() {
        ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
        // One of three lines is chosen with equal odds, each naming the shooter.
        String[] actions = new String[]{String.format(context.getResources().getString(R.string.lowShotAction1), player.getName()),
                String.format(context.getResources().getString(R.string.lowShotAction2), player.getName()),
                String.format(context.getResources().getString(R.string.lowShotAction3), player.getName())};
        Random r = new Random();
        int action = r.nextInt(3);
        ((MatchActivity) context).getCommentaryTV().setText(actions[action]);
    }

}
