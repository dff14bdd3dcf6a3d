/*
 * Plays out a one-on-one chance against the goalkeeper. The constructor picks the attacker and
 * computes a goal chance from the keeper's rating, the attacker's technique, agility and shooting,
 * and the action type. It then queues the follow-up event on the match activity's event list
 * straight away: a goal, OffTheBar, KeeperSave, KeeperReflect or a missed shot. run later only
 * shows one of three commentary lines in white.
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

public class OneOnOne extends MatchEvent {
    public OneOnOne(Player previousPlayer, Team attackingTeam, Team defendingTeam, boolean samePlayer, Context context, SeverityOfBallLoss severityOfBallLoss, DensityInPenaltyArea densityInPenaltyArea, ActionType actionType) {
        delay = ((MatchActivity) context).getCommentarySpeed();
        team = attackingTeam;
        if (samePlayer) {
            player = previousPlayer;
        } else {
            // For set pieces the tactics name a penalty-area player from the starting lineup.
            // Other action types skip this step and leave the choice to the fallback below.
            if(actionType == ActionType.CLOSE_FREE_KICK)player = attackingTeam.getTactics().getCloseFreeKickPenaltyAreaPlayer(attackingTeam.getStartingLineup());
            else if(actionType == ActionType.FAR_FREE_KICK)player = attackingTeam.getTactics().getFarFreeKickPenaltyAreaPlayer(attackingTeam.getStartingLineup());
            else if(actionType == ActionType.CORNER_KICK)player = attackingTeam.getTactics().getCornerKickPenaltyAreaPlayer(attackingTeam.getStartingLineup());
            // Falls back to a pick among CF, AM, LW and RW when the tactics gave no player or gave
            // the one who just acted.
            if(player == null || player == previousPlayer)player = getPlayerForAction(new Position[]{Position.CF, Position.AM, Position.LW, Position.RW}, previousPlayer);
        }
        this.context = context;
        // The goalkeeper is taken as the first entry of the defending starting lineup.
        Player keeper = defendingTeam.getStartingLineup().get(0);
        // The chance starts at 20, and each factor is 1 at a rating of 50. A keeper at 50 with
        // attacker technique, agility and shooting all at 50 gives 20*1*1*1*1 = 20, and a keeper
        // at 75 with the same attacker gives 30.
        float ch = 20f;
        ch = (float) (ch * (((float) keeper.getGoalkeeping()) / 50.0));
        ch = (float) (ch * ((100 - player.getTechnique()) / 50.0));
        ch = (float) (ch * ((100 - player.getAgility()) / 50.0));
        ch = (float) (ch * ((100 - player.getShooting()) / 50.0));

        // Counter-attack types scale the chance down. From 20, SEVERE gives 4 and
        // INCREDIBLY_SEVERE gives 1, and other action types leave it unchanged.
        if (actionType == ActionType.INCREDIBLY_SEVERE_COUNTER_ATTACK) {
            ch *= 0.05;
        } else if (actionType == ActionType.VERY_SEVERE_COUNTER_ATTACK) {
            ch *= 0.1;
        } else if (actionType == ActionType.SEVERE_COUNTER_ATTACK) {
            ch *= 0.2;
        } else if (actionType == ActionType.QUITE_SEVERE_COUNTER_ATTACK) {
            ch *= 0.5;
        }

        Random random = new Random();
        // The chance is truncated to an int and compared with a roll of 0..99. A value under 1
        // never scores and a value of 100 or more always does.
        if (random.nextInt(100) < (int) ch) {
            ((MatchActivity) context).getEvents().add(new Goal(player, null, team, defendingTeam, context, false, false));
        } else {
            // Outcomes without a goal split as 3% off the bar, 52% KeeperSave, 5% KeeperReflect
            // and 40% missed shot.
            int rand = random.nextInt(100);
            if (rand < 3) {
                ((MatchActivity) context).getEvents().add(new OffTheBar(team, defendingTeam, context, severityOfBallLoss, densityInPenaltyArea, actionType));
            } else if (rand < 55) {
                ((MatchActivity) context).getEvents().add(new KeeperSave(defendingTeam, team, context, severityOfBallLoss, densityInPenaltyArea, actionType));
            } else if (rand < 60) {
                ((MatchActivity) context).getEvents().add(new KeeperReflect(defendingTeam, team, context, severityOfBallLoss, densityInPenaltyArea, actionType));
            } else if (rand < 100) {
                ((MatchActivity) context).getEvents().add(new ShotMissed(context));
            }
        }
    }

    @Override
    public void run() {
        ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
        // Only the third line is formatted with the attacker's name, and one of the three is
        // picked uniformly.
        String texts[] = {context.getResources().getString(R.string.oneOnOneAction1),
                context.getResources().getString(R.string.oneOnOneAction2),
                String.format(context.getResources().getString(R.string.oneOnOneAction3), player.getName())};
        Random random = new Random();
        ((MatchActivity) context).getCommentaryTV().setText(texts[random.nextInt(3)]);
    }
}
