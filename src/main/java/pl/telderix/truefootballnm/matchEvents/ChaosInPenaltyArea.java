/*
 * Resolves a scramble in the penalty area for attacking team t. A first roll, based on density and
 * scaled by t2's tackling average, may turn the scramble into a ball loss. Otherwise a second roll
 * queues a high or low shot, a pass, an own goal or a goal. When run, it shows one of four random
 * commentary lines in white.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.MatchActivity;
import pl.telderix.truefootballnm.enums.ActionType;
import pl.telderix.truefootballnm.enums.DensityInPenaltyArea;
import pl.telderix.truefootballnm.enums.SeverityOfBallLoss;
import pl.telderix.truefootballnm.objects.Team;

public class ChaosInPenaltyArea extends MatchEvent {

    public ChaosInPenaltyArea(Team t, Team t2, Context context, SeverityOfBallLoss sobl, DensityInPenaltyArea dipa, ActionType actionType){

        MatchActivity activity = (MatchActivity)context;

        delay = activity.getCommentarySpeed();

        this.team = t;
        this.context = context;

        Random random = new Random();
        // The value 45 also stands for a null or unlisted density; denser areas get smaller values
        // here, and NONE gets 250.
        float factor = 45;

        if(dipa == DensityInPenaltyArea.INCREDIBLY_HIGH){
            factor = 5;
        } else if(dipa == DensityInPenaltyArea.VERY_HIGH){
            factor = 7.5f;
        } else if(dipa == DensityInPenaltyArea.HIGH){
            factor = 12.5f;
        } else if(dipa == DensityInPenaltyArea.QUITE_HIGH){
            factor = 25;
        } else if(dipa == DensityInPenaltyArea.NOT_VERY_HIGH){
            factor = 35;
        } else if(dipa == DensityInPenaltyArea.NOT_HIGH){
            factor = 45;
        } else if(dipa == DensityInPenaltyArea.NONE){
            factor = 250;
        }

        // A tackling average of 50 is neutral: NOT_HIGH with an average of 60 gives 45 * 1.2 = 54,
        // so rolls 0-53 lose the ball. With NONE, any average of 20 or more makes factor at least
        // 100, so the ball is always lost.
        factor *= (getTacklingAverage(t2) / 50.0);
        int actionNumber = random.nextInt(100);

        if(actionNumber < (int)factor){
            activity.getEvents().add(new BallLoss(null, team, t2, false, context, sobl, actionType));
        } else {
            // Out of 200 rolls: 30 high shots, 70 low shots, 60 passes, 1 own goal and 39 goals;
            // the last branch takes every remaining roll.
            actionNumber = random.nextInt(200);

            if(actionNumber < 30){
                // The shot and pass events receive a null player with samePlayer false.
                activity.getEvents().add(new HighShot(null, team, t2, false, context, sobl, dipa, actionType, null));
            } else if(actionNumber < 100){
                activity.getEvents().add(new LowShot(null, team, t2, false, context, sobl, dipa, actionType, null));
            } else if(actionNumber < 160){
                activity.getEvents().add(new PassInPenaltyArea(null, team, t2, false, context, sobl, dipa, actionType));
            } else if(actionNumber < 161){
                activity.getEvents().add(new OwnGoal(team, t2, context));
            } else if(actionNumber < 200){
                activity.getEvents().add(new GoalAfterChaos(team, t2, context));
            }
        }
    }

    @Override
    public void run(){
        ((MatchActivity)context).getCommentaryTV().setTextColor(Color.WHITE);

        String[] array = {
                context.getResources().getString(R.string.chaosInPenaltyAreaAction1),
                context.getResources().getString(R.string.chaosInPenaltyAreaAction2),
                context.getResources().getString(R.string.chaosInPenaltyAreaAction3),
                context.getResources().getString(R.string.chaosInPenaltyAreaAction4),
        };
        Random random = new Random();
        ((MatchActivity)context).getCommentaryTV().setText(array[random.nextInt(4)]);
    }

}
