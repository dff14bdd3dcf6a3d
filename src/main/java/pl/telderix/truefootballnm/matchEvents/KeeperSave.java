/*
 * Handles the goalkeeper holding on to a shot. The constructor takes the keeper of injuredTeam and
 * maps the incoming severity to a counter-attack type. It then derives the counter's severity and
 * density from the keeper team's gameplay, as the other ball-loss events do. A 1-in-10 roll queues
 * a CounterAttack and every other roll queues an ActionEnd. run shows one of four commentary
 * lines.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.MatchActivity;
import pl.telderix.truefootballnm.enums.ActionType;
import pl.telderix.truefootballnm.enums.DensityInPenaltyArea;
import pl.telderix.truefootballnm.enums.Gameplay;
import pl.telderix.truefootballnm.enums.SeverityOfBallLoss;
import pl.telderix.truefootballnm.objects.Team;

public class KeeperSave extends MatchEvent {

    public KeeperSave(Team injuredTeam, Team opposingTeam, Context context, SeverityOfBallLoss severity, DensityInPenaltyArea density, ActionType attackingType) {
        delay = ((MatchActivity) context).getCommentarySpeed();
        player = getGoalkeeper(injuredTeam);
        this.context = context;

        // Each severity level maps to the matching counter-attack type; any other value leaves it
        // null.
        ActionType attackingActionType = null;
        if (severity == SeverityOfBallLoss.INCREDIBLY_SEVERE) {
            attackingActionType = ActionType.INCREDIBLY_SEVERE_COUNTER_ATTACK;
        } else if (severity == SeverityOfBallLoss.VERY_SEVERE) {
            attackingActionType = ActionType.VERY_SEVERE_COUNTER_ATTACK;
        } else if (severity == SeverityOfBallLoss.SEVERE) {
            attackingActionType = ActionType.SEVERE_COUNTER_ATTACK;
        } else if (severity == SeverityOfBallLoss.QUITE_SEVERE) {
            attackingActionType = ActionType.QUITE_SEVERE_COUNTER_ATTACK;
        } else if (severity == SeverityOfBallLoss.NOT_VERY_SEVERE) {
            attackingActionType = ActionType.NOT_VERY_SEVERE_COUNTER_ATTACK;
        } else if (severity == SeverityOfBallLoss.NOT_SEVERE) {
            attackingActionType = ActionType.NOT_SEVERE_COUNTER_ATTACK;
        }

        SeverityOfBallLoss newSeverity = null;
        DensityInPenaltyArea newDensity;
        // More offensive gameplay by the keeper's team carries a higher severity and density into
        // the counter; every gameplay other than the first three gives NOT_SEVERE and NOT_HIGH.
        if (injuredTeam.getTactics().getGameplay() == Gameplay.ULTRA_OFFENSIVE) {
            newSeverity = SeverityOfBallLoss.SEVERE;
            newDensity = DensityInPenaltyArea.HIGH;
        } else if (injuredTeam.getTactics().getGameplay() == Gameplay.OFFENSIVE) {
            newSeverity = SeverityOfBallLoss.QUITE_SEVERE;
            newDensity = DensityInPenaltyArea.QUITE_HIGH;
        } else if (injuredTeam.getTactics().getGameplay() == Gameplay.NORMAL) {
            newSeverity = SeverityOfBallLoss.NOT_VERY_SEVERE;
            newDensity = DensityInPenaltyArea.NOT_VERY_HIGH;
        } else {
            newSeverity = SeverityOfBallLoss.NOT_SEVERE;
            newDensity = DensityInPenaltyArea.NOT_HIGH;
        }

        Random r = new Random();
        // Rolls run from 0 to 9: only 0 starts a counter (10%), and 1 to 9 end the action because
        // every roll is below 10.
        int random = r.nextInt(10);
        if (random < 1) {
            ((MatchActivity) context).getEvents().add(new CounterAttack(injuredTeam, opposingTeam, context, newSeverity, newDensity, attackingActionType));
        } else if (random < 10) {
            ((MatchActivity) context).getEvents().add(new ActionEnd(context));
        }
    }

    @Override
    public void run() {
        ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
        // The second line carries no name, while the others include the keeper's; each is chosen
        // with equal odds.
        String[] actions = new String[]{String.format(context.getResources().getString(R.string.keeperSaveAction1), player.getName()),
                context.getResources().getString(R.string.keeperSaveAction2),
                String.format(context.getResources().getString(R.string.keeperSaveAction3), player.getName()),
                String.format(context.getResources().getString(R.string.keeperSaveAction4), player.getName())};
        Random r = new Random();
        int action = r.nextInt(4);
        ((MatchActivity) context).getCommentaryTV().setText(actions[action]);
    }
}
