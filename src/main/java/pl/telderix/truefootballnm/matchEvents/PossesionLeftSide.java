/*
 * Decides what follows when a team holds the ball on the left flank, then shows a commentary line
 * for it. The constructor does all the deciding at once. It rolls a ball-loss chance from the
 * defenders' tackling, both teams' training and the defenders' pressing. If the ball is kept, it
 * works through the player's individual orders in turn (shots, then dribbling, then passes) and
 * appends the chosen follow-up event to the activity's event list. run() only paints text, so the
 * follow-up already exists before this event is shown.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.MatchActivity;
import pl.telderix.truefootballnm.enums.ActionType;
import pl.telderix.truefootballnm.enums.DensityInPenaltyArea;
import pl.telderix.truefootballnm.enums.Dribbling;
import pl.telderix.truefootballnm.enums.Passes;
import pl.telderix.truefootballnm.enums.Pressing;
import pl.telderix.truefootballnm.enums.SeverityOfBallLoss;
import pl.telderix.truefootballnm.enums.Shots;
import pl.telderix.truefootballnm.objects.IndividualOrders;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Team;

public class PossesionLeftSide extends MatchEvent
{
    /**
     * When firstAction is true, player acts as given; otherwise getPlayerForAction picks the actor
     * from it. context is cast to MatchActivity unchecked, so any other Context throws
     * ClassCastException.
     */
    public PossesionLeftSide(Player player, Team possesionTeam, Team defenceTeam, boolean firstAction, Context context, SeverityOfBallLoss severityOfBallLoss, DensityInPenaltyArea densityInPenaltyArea, ActionType actionType)
    {
        MatchActivity activity = (MatchActivity)context;
        this.delay = activity.getCommentarySpeed();
        this.team = possesionTeam;

        if(firstAction == true) this.player = player;
        else this.player = getPlayerForAction(player, false);

        this.context = context;

        Random r = new Random();

        // Base chance in percent is 5 at a tackling average of 50 and scales linearly, so an
        // average of 70 gives 7.
        float ballLossChance = (float)(5 * (getTacklingAverage(defenceTeam) / 50.0));
        // Attacking training lowers it by 0.1 per point: attacking 5 gives a factor of 1.0 and
        // attacking 10 gives 0.5; above 15 the factor, and with it the chance, goes negative.
        ballLossChance = (float)(ballLossChance * (1.5 + possesionTeam.getTraining().getAttacking() * (-0.1)));
        // Defending training raises it: defending 5 gives a factor of 1.0 and defending 10 gives
        // 1.5.
        ballLossChance = (float)(ballLossChance * (0.5 + defenceTeam.getTraining().getDefending() * 0.1));
        // HIGH pressing doubles the chance, NORMAL keeps it and LOW halves it; any other value
        // leaves it as it is.
        if(defenceTeam.getTactics().getPressing() == Pressing.HIGH) ballLossChance *= 2;
        else if(defenceTeam.getTactics().getPressing() == Pressing.NORMAL) ballLossChance *= 1;
        else if(defenceTeam.getTactics().getPressing() == Pressing.LOW) ballLossChance *= 0.5;

        // The chance is truncated to a whole percent and compared with a roll of 0–99. Tackling
        // 50, attacking 5, defending 5 and high pressing give 5 × 1 × 1 × 2 = 10, so rolls 0–9
        // lose the ball. A chance of 4.9 counts as 4, and zero or below never triggers.
        if(r.nextInt(100) < (int)ballLossChance)
        {
            //ktos gubi pilke
            activity.getEvents().add(new BallLoss(this.player, this.team, defenceTeam, true, context, severityOfBallLoss, actionType));
        }
        else
        {
            //prosta akcja
            IndividualOrders individualOrders = getIndividualOrders(possesionTeam, this.player);
            // 100 always passes because nextInt(100) returns at most 99, and 0 never passes; any
            // order other than the three named ones counts as 0.
            int shotChance;
            if (individualOrders.getShots() == Shots.ALWAYS) shotChance = 100;
            else if(individualOrders.getShots() == Shots.OFTEN) shotChance = 66;
            else if(individualOrders.getShots() == Shots.SOMETIMES) shotChance = 33;
            else shotChance = 0;

            // Follow-ups in this branch receive firstAction true and pass on severityOfBallLoss,
            // densityInPenaltyArea and actionType unchanged.
            if(r.nextInt(100) < shotChance)
            {
                //szansa na strzal
                int r2 = r.nextInt(100);
                // Rolls 0–9 give a low shot, 10–19 a high shot and 20–99 a distance shot, so 80%
                // of shots from here are from distance.
                if(r2 < 10) activity.getEvents().add(new LowShot(this.player, this.team, defenceTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType, null));
                else if(r2 < 20) activity.getEvents().add(new HighShot(this.player, this.team, defenceTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType, null));
                else if(r2 < 100) activity.getEvents().add(new DistanceShot(this.player, this.team, defenceTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType, null));
            }
            else
            {
                // Dribbling is reached only when no shot was chosen. With OFTEN shots and OFTEN
                // dribbling it happens in 0.34 × 0.66 ≈ 22% of kept possessions.
                int dribblingChance;
                if (individualOrders.getDribbling() == Dribbling.OFTEN) dribblingChance = 66;
                else if (individualOrders.getDribbling() == Dribbling.SOMETIMES) dribblingChance = 33;
                else if (individualOrders.getDribbling() == Dribbling.NEVER) dribblingChance = 0;
                else dribblingChance = 0;

                if(r.nextInt(100) < dribblingChance)
                {
                    //szansa na drybling
                    activity.getEvents().add(new DribblingLeftSide(this.player, this.team, defenceTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                }
                else
                {
                    //akcja na podanie

                    if (individualOrders.getPasses() == Passes.LONG_PASSES)
                    {
                        // Long passes: 30% pass to the right side, 30% cross from the left, 2%
                        // pass to the centre, 38% pass into the penalty area.
                        int r2 = r.nextInt(100);
                        if(r2 < 30) activity.getEvents().add(new PassToRightSide(this.player, this.team, defenceTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                        else if(r2 < 60) activity.getEvents().add(new CrossFromLeft(this.player, this.team, defenceTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                        else if(r2 < 62) activity.getEvents().add(new PassToCenter(this.player, this.team, defenceTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                        else if(r2 < 100) activity.getEvents().add(new PassIntoPenaltyArea(this.player, this.team, defenceTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    }
                    else if (individualOrders.getPasses() == Passes.MIXED)
                    {
                        // Mixed: 10% to the right side, 25% cross, 29% to the centre, 36% into the
                        // penalty area.
                        int r2 = r.nextInt(100);
                        if(r2 < 10) activity.getEvents().add(new PassToRightSide(this.player, this.team, defenceTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                        else if(r2 < 35) activity.getEvents().add(new CrossFromLeft(this.player, this.team, defenceTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                        else if(r2 < 64) activity.getEvents().add(new PassToCenter(this.player, this.team, defenceTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                        else if(r2 < 100) activity.getEvents().add(new PassIntoPenaltyArea(this.player, this.team, defenceTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    }
                    else if (individualOrders.getPasses() == Passes.SHORT_PASSES)
                    {
                        // Short: 40% to the right side, 2% cross, 33% to the centre, 25% into the
                        // penalty area.
                        int r2 = r.nextInt(100);
                        if(r2 < 40) activity.getEvents().add(new PassToRightSide(this.player, this.team, defenceTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                        else if(r2 < 42) activity.getEvents().add(new CrossFromLeft(this.player, this.team, defenceTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                        else if(r2 < 75) activity.getEvents().add(new PassToCenter(this.player, this.team, defenceTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                        else if(r2 < 100) activity.getEvents().add(new PassIntoPenaltyArea(this.player, this.team, defenceTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    }
                }
            }
        }
    }

    /**
     * Picks one of three lines, each formatted with the actor's name, with equal odds; the third
     * comes from the possesionCenterAction3 resource.
     */
    @Override
    public void run()
    {
        ((MatchActivity)this.context).getCommentaryTV().setTextColor(Color.WHITE);

        String[] commentaries = { String.format(this.context.getResources().getString(R.string.possesionLeftSideAction1), this.player.getName()),
                String.format(this.context.getResources().getString(R.string.possesionLeftSideAction2), this.player.getName()),
                String.format(this.context.getResources().getString(R.string.possesionCenterAction3), this.player.getName()),};

        Random r = new Random();
        ((MatchActivity)this.context).getCommentaryTV().setText(commentaries[r.nextInt(3)]);
    }
}
