/*
 * Resolves a dribble down the right flank at construction time, mirroring the left-side event. The
 * dribbler either loses the ball, which produces a BallLoss, or carries on into a cross from the
 * right or, less often, a shot. The outcome is appended to the MatchActivity event list at once,
 * and run() only displays a random one of the four dribbling lines in white.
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

public class DribblingRightSide extends MatchEvent {

    public DribblingRightSide(Player player, Team team, Team opposite, boolean controlledOrChecked, Context context, SeverityOfBallLoss severity, DensityInPenaltyArea density, ActionType actionType) {
        MatchActivity act = (MatchActivity) context;
        this.delay = act.getCommentarySpeed();
        this.team = team;

        // The given player is kept only for a controlled or checked action; otherwise
        // getPlayerForAction picks the dribbler.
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
        // The base is 20 per 50 points of average opposing tackling, so an average of 70 gives 28.
        float lostBallChance = (float) (20 * (getTacklingAverage(opposite) / 50.0));

        // Only HIGH and LOW pressing change the value, taking 28 to 56 or 14.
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
        // The factors (100 − technique)/50 and (100 − agility)/50 follow. With both at 90, each
        // factor is 0.2, so 28 shrinks to 1.12 and the loss chance truncates to 1%.
        lostBallChance *= (float)(100-this.player.getTechnique())/50.0;

        lostBallChance *= (float)(100-this.player.getAgility())/50.0;
        int chanceForLoseBall = rand.nextInt(100);
        // A value of zero or less never triggers the loss branch, because nextInt(100) never
        // returns a negative number.
        if(chanceForLoseBall < (int)lostBallChance)
        {
            act.getEvents().add(new BallLoss(this.player, this.team, opposite, true, context, severity, actionType));
        }
        else
        {
            chanceForLoseBall = rand.nextInt(100);
            // A cross from the right takes 85%. The remaining 15 rolls split evenly over low, high
            // and distance shots, each of which gets null as its assistant.
            if(chanceForLoseBall < 85)//85%
            {
                act.getEvents().add(new CrossFromRight(this.player, this.team, opposite, true, context, severity, density, actionType));
            }
            else if(chanceForLoseBall < 90)//5%
            {
                act.getEvents().add(new LowShot(this.player, this.team, opposite, true, context, severity, density, actionType, null));
            }
            else if(chanceForLoseBall < 95)//5%
            {
                act.getEvents().add(new HighShot(this.player, this.team, opposite, true, context, severity, density, actionType, null));
            }
            else if(chanceForLoseBall < 100)//5%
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
