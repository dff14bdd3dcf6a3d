/*
 * Resolves a dribble down the left flank when constructed. A ball-loss check, built from opposing
 * tackling, pressing and the dribbler's technique and agility, decides between a BallLoss and a
 * follow-up attack. That attack is mostly a cross from the left and otherwise a shot. The chosen
 * event is appended to the MatchActivity event list, and run() later shows one of four dribbling
 * lines from the same string resources as the other dribbling events.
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

public class DribblingLeftSide extends MatchEvent {

    public DribblingLeftSide(Player player, Team team, Team opposite, boolean controlledOrChecked, Context context, SeverityOfBallLoss severity, DensityInPenaltyArea density, ActionType actionType) {
        MatchActivity act = (MatchActivity) context;
        this.delay = act.getCommentarySpeed();
        this.team = team;

        // A controlled or checked action keeps the given player; otherwise getPlayerForAction
        // chooses the dribbler.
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
        // A flank dribble starts from 20 per 50 tackling points instead of 25, so an opposing
        // average of 50 gives 20.
        float lostBallChance = (float) (20 * (getTacklingAverage(opposite) / 50.0));

        // HIGH pressing multiplies the chance by 2, LOW by 0.5 and anything else by 1, so 20 under
        // high pressing becomes 40.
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
        // A dribbler with technique 60 and agility 80 multiplies the chance by 0.8 and then 0.4.
        // That turns 40 into 12.8, which is a 12% loss chance after truncation.
        lostBallChance *= (float)(100-this.player.getTechnique())/50.0;

        lostBallChance *= (float)(100-this.player.getAgility())/50.0;
        int chanceForLoseBall = rand.nextInt(100);
        if(chanceForLoseBall < (int)lostBallChance)
        {
            act.getEvents().add(new BallLoss(this.player, this.team, opposite, true, context, severity, actionType));
        }
        else
        {
            chanceForLoseBall = rand.nextInt(100);
            // On the second roll, CrossFromLeft takes 85%, and low, high and distance shots take
            // 5% each.
            if(chanceForLoseBall < 85)//85%
            {
                act.getEvents().add(new CrossFromLeft(this.player, this.team, opposite, true, context, severity, density, actionType));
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

        // Picks one of the four formatted lines with equal chance; each line has the dribbler's
        // name filled in.
        String[] actions = {
                String.format(this.context.getResources().getString(R.string.dribblingAction1), this.player.getName()),
                String.format(this.context.getResources().getString(R.string.dribblingAction2), this.player.getName()),
                String.format(this.context.getResources().getString(R.string.dribblingAction3), this.player.getName()),
                String.format(this.context.getResources().getString(R.string.dribblingAction4), this.player.getName())};

        Random rand = new Random();
        ((MatchActivity)this.context).getCommentaryTV().setText(actions[rand.nextInt(4)]);
    }
}
