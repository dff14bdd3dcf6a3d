/*
 * Handles a lost ball. It picks the player who lost it, then queues either a counter-attack by the
 * opponent or the end of the action. The incoming severity fixes how dangerous a counter-attack
 * would be, the winning team's gameplay sets the severity and density carried forward, and the
 * losing team's gameplay scales the chance of a counter-attack. When run, it prints one of four
 * random commentary lines in white.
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
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Team;

public class BallLoss extends MatchEvent {

    public BallLoss(Player player1, Team t, Team t2, boolean samePlayer, Context context, SeverityOfBallLoss sobl, ActionType actionType){

        MatchActivity activity = (MatchActivity)context;
        delay = activity.getCommentarySpeed();

        this.team = t;
        // With samePlayer the passed player is kept; otherwise a set piece first asks the tactics
        // for its designated penalty-area player, and other action types skip that lookup.
        if(samePlayer){
            player = player1;
        } else {
            if(actionType == ActionType.CLOSE_FREE_KICK){
                player = t.getTactics().getCloseFreeKickPenaltyAreaPlayer(t.getStartingLineup());
            } else if(actionType == ActionType.FAR_FREE_KICK){
                player = t.getTactics().getFarFreeKickPenaltyAreaPlayer(t.getStartingLineup());
            } else if(actionType == ActionType.CORNER_KICK){
                player = t.getTactics().getCornerKickPenaltyAreaPlayer(t.getStartingLineup());
            }

            // Falls back to getPlayerForAction when no designated player was found or the
            // designated player equals player1.
            if(player == null || player == player1)
                player = getPlayerForAction(player1, false);
        }

        this.context = context;
        // Percentage chance of a counter-attack before it is scaled by t's gameplay.
        int counterAttackPower = 10;

        int actionNumber = new Random().nextInt(100);
        ActionType actionType1 = null;

        // The incoming severity is consumed here, before sobl is reassigned below; a null or
        // unlisted value leaves actionType1 null.
        if(sobl == SeverityOfBallLoss.INCREDIBLY_SEVERE){
            actionType1 = ActionType.INCREDIBLY_SEVERE_COUNTER_ATTACK;
        } else if(sobl == SeverityOfBallLoss.VERY_SEVERE){
            actionType1 = ActionType.VERY_SEVERE_COUNTER_ATTACK;
        } else if(sobl == SeverityOfBallLoss.SEVERE){
            actionType1 = ActionType.SEVERE_COUNTER_ATTACK;
        } else if(sobl == SeverityOfBallLoss.QUITE_SEVERE){
            actionType1 = ActionType.QUITE_SEVERE_COUNTER_ATTACK;
        } else if(sobl == SeverityOfBallLoss.NOT_VERY_SEVERE){
            actionType1 = ActionType.NOT_VERY_SEVERE_COUNTER_ATTACK;
        } else if(sobl == SeverityOfBallLoss.NOT_SEVERE){
            actionType1 = ActionType.NOT_SEVERE_COUNTER_ATTACK;
        }

        DensityInPenaltyArea dipa;

        // sobl and dipa are rebuilt from t2's gameplay, because t2 takes the ball and these values
        // travel with its counter-attack.
        if(t2.getTactics().getGameplay() == Gameplay.ULTRA_OFFENSIVE){
            sobl = SeverityOfBallLoss.SEVERE;
            dipa = DensityInPenaltyArea.HIGH;
        } else if(t2.getTactics().getGameplay() == Gameplay.OFFENSIVE){
            sobl = SeverityOfBallLoss.QUITE_SEVERE;
            dipa = DensityInPenaltyArea.QUITE_HIGH;
        } else if(t2.getTactics().getGameplay() == Gameplay.NORMAL){
            sobl = SeverityOfBallLoss.NOT_VERY_SEVERE;
            dipa = DensityInPenaltyArea.NOT_VERY_HIGH;
        } else {
            sobl = SeverityOfBallLoss.NOT_SEVERE;
            dipa = DensityInPenaltyArea.NOT_HIGH;
        }

        // Scaling truncates to int: ULTRA_OFFENSIVE gives 20, OFFENSIVE 15, DEFENSIVE 7,
        // ULTRA_DEFENSIVE 2, and any other gameplay stays at 10.
        if(t.getTactics().getGameplay() == Gameplay.ULTRA_OFFENSIVE){
            counterAttackPower = (int)(counterAttackPower * 2.0);
        }
        if(t.getTactics().getGameplay() == Gameplay.OFFENSIVE){
            counterAttackPower = (int)(counterAttackPower * 1.5);
        }
        if(t.getTactics().getGameplay() == Gameplay.DEFENSIVE){
            counterAttackPower = (int)(counterAttackPower * 0.75);
        }
        if(t.getTactics().getGameplay() == Gameplay.ULTRA_DEFENSIVE){
            counterAttackPower = (int)(counterAttackPower * 0.25);
        }

        // Teams swap roles for the counter-attack. For example, an offensive t gives 15, so a roll
        // of 12 counters and a roll of 15 ends the action; the second branch covers every
        // remaining roll, so exactly one event is queued.
        if(actionNumber < counterAttackPower){
            activity.getEvents().add(new CounterAttack(t2, t, context, sobl, dipa, actionType1));
        } else if(actionNumber < 100){
            activity.getEvents().add(new ActionEnd(context));
        }
    }

    @Override
    public void run(){
        ((MatchActivity)context).getCommentaryTV().setTextColor(Color.WHITE);

        // Two lines name the player and one names the team, so the constructor must have set
        // player before run.
        String[] array = {String.format(context.getResources().getString(R.string.ballLossAction1), player.getName()),
                String.format(context.getResources().getString(R.string.ballLossAction2), team.getName(context)),
                context.getResources().getString(R.string.ballLossAction3),
                String.format(context.getResources().getString(R.string.ballLossAction4), player.getName())};

        Random random = new Random();
        ((MatchActivity)context).getCommentaryTV().setText(array[random.nextInt(4)]);
    }

}
