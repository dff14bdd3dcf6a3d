/*
 * Handles the goalkeeper parrying a shot so that the ball stays in play. The constructor takes the
 * keeper of injuredTeam and sets up a possible counter-attack for that team, as the other
 * ball-loss events do, with its odds scaled by how crowded the penalty area is. A single roll from
 * 0 to 99 then queues a CounterAttack, PassInPenaltyArea, SecondShot, ChaosInPenaltyArea or
 * ActionEnd. Except for the counter, these follow-ups keep the original attack's severity, density
 * and type. run only shows commentary.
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

public class KeeperReflect extends MatchEvent {

    public KeeperReflect(Team injuredTeam, Team opposingTeam, Context context, SeverityOfBallLoss severity, DensityInPenaltyArea density, ActionType attackingType) {
        delay = ((MatchActivity) context).getCommentarySpeed();
        player = getGoalkeeper(injuredTeam);
        this.context = context;
        Random r = new Random();

        SeverityOfBallLoss newSeverity = null;
        ActionType attackingActionType = null;
        // The incoming severity picks the counter-attack type of the same level; unmatched values
        // leave it null.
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

        DensityInPenaltyArea newDensity;
        // The gameplay of the keeper's team sets the severity and density carried into a counter;
        // every gameplay other than the first three gives NOT_SEVERE and NOT_HIGH.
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

        // A more crowded area lowers the counter chance: INCREDIBLY_HIGH gives 2, VERY_HIGH 4.5,
        // HIGH 6.5, QUITE_HIGH 8, NOT_VERY_HIGH 11 and anything else 12.5. In the comparison these
        // are truncated to 2, 4, 6, 8, 11 and 12.
        float attackChance = 10f;
        if (density == DensityInPenaltyArea.INCREDIBLY_HIGH) {
            attackChance = (float) (attackChance * 0.2);
        } else if (density == DensityInPenaltyArea.VERY_HIGH) {
            attackChance = (float) (attackChance * 0.45);
        } else if (density == DensityInPenaltyArea.HIGH) {
            attackChance = (float) (attackChance * 0.65);
        } else if (density == DensityInPenaltyArea.QUITE_HIGH) {
            attackChance = (float) (attackChance * 0.8);
        } else if (density == DensityInPenaltyArea.NOT_VERY_HIGH) {
            attackChance = (float) (attackChance * 1.1);
        } else {
            attackChance = (float) (attackChance * 1.25);
        }

        int random = r.nextInt(100);
        // The bands are cumulative. With HIGH density, rolls 0 to 5 counter (6%), 6 to 29 pass
        // (24%), 30 to 44 give a second shot (15%), 45 to 59 chaos (15%) and 60 to 99 end the
        // action (40%). A larger counter chance eats only into the pass band.
        if (random < (int) attackChance) {
            ((MatchActivity) context).getEvents().add(new CounterAttack(injuredTeam, opposingTeam, context, newSeverity, newDensity, attackingActionType));
        } else if (random < 30) {
            ((MatchActivity) context).getEvents().add(new PassInPenaltyArea(null, opposingTeam, injuredTeam, false, context, severity, density, attackingType));
        } else if (random < 45) {
            ((MatchActivity) context).getEvents().add(new SecondShot(null, opposingTeam, injuredTeam, false, context, severity, density, attackingType));
        } else if (random < 60) {
            ((MatchActivity) context).getEvents().add(new ChaosInPenaltyArea(opposingTeam, injuredTeam, context, severity, density, attackingType));
        } else if (random < 100) {
            ((MatchActivity) context).getEvents().add(new ActionEnd(context));
        }
    }

    @Override
    public void run() {
        ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
        // One of three lines is chosen with equal odds; only the first leaves out the keeper's
        // name.
        String[] actions = new String[]{(context.getResources().getString(R.string.keeperReflectAction1)),
                String.format(context.getResources().getString(R.string.keeperReflectAction2), player.getName()),
                String.format(context.getResources().getString(R.string.keeperReflectAction3), player.getName())};
        Random r = new Random();
        int action = r.nextInt(3);
        ((MatchActivity) context).getCommentaryTV().setText(actions[action]);
    }

}
