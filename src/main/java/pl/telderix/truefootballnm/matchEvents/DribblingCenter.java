/*
 * Resolves a dribble through the middle in its constructor. It picks the dribbler and works out a
 * ball-loss chance from the opponents' tackling, their pressing and the dribbler's technique and
 * agility. It then appends either a BallLoss or one of four shot events to the MatchActivity event
 * list. run() only shows one of four dribbling commentary lines, and both methods need the context
 * to be a MatchActivity.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.MatchActivity;
import pl.telderix.truefootballnm.enums.ActionType;
import pl.telderix.truefootballnm.enums.DensityInPenaltyArea;
import pl.telderix.truefootballnm.enums.Pressing;
import pl.telderix.truefootballnm.enums.SeverityOfBallLoss;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Team;

public class DribblingCenter extends MatchEvent {

    public DribblingCenter(Player player, Team team, Team opposite, boolean controlledOrChecked, Context context, SeverityOfBallLoss severity, DensityInPenaltyArea density, ActionType actionType) {
        MatchActivity act = (MatchActivity) context;
        this.delay = act.getCommentarySpeed();
        this.team = team;

        if(controlledOrChecked)
        {
            this.player = player;
        }
        else
        {
            this.player = getPlayerForAction(player, false);
        }

        this.context = context;

        Random rand = new Random();
        // The base loss chance is 25 per 50 points of average opposing tackling, so an average of
        // 60 gives 30.
        float lostBallChance = (float) (25 * (getTacklingAverage(opposite) / 50.0));

        // High pressing doubles the chance and low pressing halves it. Normal pressing, or any
        // other value, leaves it as it is.
        if(opposite.getTactics().getPressing() == Pressing.HIGH)
        {
            lostBallChance *= 2;
        }
        else if(opposite.getTactics().getPressing() == Pressing.NORMAL)
        {

        }
        else if(opposite.getTactics().getPressing() == Pressing.LOW)
        {
            lostBallChance *= 0.5;
        }
        // Technique and agility each scale the chance by (100 − value)/50. A value of 50 keeps it,
        // 75 halves it and 100 zeroes it, so 30 with both at 75 gives 7.5.
        lostBallChance *= (float)(100-this.player.getTechnique())/50.0;

        lostBallChance *= (float)(100-this.player.getAgility())/50.0;
        int chanceForLoseBall = rand.nextInt(100);
        // After truncation, 7.5 becomes 7, so the ball is lost on 7 of the 100 rolls. A chance of
        // 100 or more always loses the ball.
        if(chanceForLoseBall < (int)lostBallChance)
        {
            act.getEvents().add(new BallLoss(this.player, this.team, opposite, true, context, severity, actionType));
        }
        else
        {
            // The loss roll variable is reused for a second, independent draw that picks the shot
            // type.
            chanceForLoseBall = rand.nextInt(100);
            if(chanceForLoseBall < 40)//40%
            {
                // Each follow-up event gets true, so it keeps this dribbler instead of choosing
                // again, and gets null as its assistant.
                act.getEvents().add(new LowShot(this.player, this.team, opposite, true, context, severity, density, actionType, null));
            }
            else if(chanceForLoseBall < 80)//40%
            {
                act.getEvents().add(new HighShot(this.player, this.team, opposite, true, context, severity, density, actionType, null));
            }
            else if(chanceForLoseBall < 90)//10%
            {
                act.getEvents().add(new OneOnOne(this.player, this.team, opposite, true, context, severity, density, actionType));
            }
            else if(chanceForLoseBall < 100)//10%
            {
                act.getEvents().add(new DistanceShot(this.player, this.team, opposite, true, context, severity, density, actionType, null));
            }
        }
    }

    @Override
    public void run() {
        ((MatchActivity) this.context).getCommentaryTV().setTextColor(Color.WHITE);

        String[] actions = {
                String.format(this.context.getResources().getString(R.string.dribblingAction1), this.player.getName()),
                String.format(this.context.getResources().getString(R.string.dribblingAction2), this.player.getName()),
                String.format(this.context.getResources().getString(R.string.dribblingAction3), this.player.getName()),
                String.format(this.context.getResources().getString(R.string.dribblingAction4), this.player.getName())};

        Random rand = new Random();
        ((MatchActivity)this.context).getCommentaryTV().setText(actions[rand.nextInt(4)]);
    }
}
