/*
 * Simulates a pass into the centre of the pitch and queues the event that follows it. The
 * constructor does all the simulation. It picks the passer and scores the chance that the
 * opponents intercept. On success it picks a central receiver, then rolls in turn for a shot, a
 * dribble or a further pass, guided by the receiver's individual orders. Each outcome is added as
 * a new event to the MatchActivity event list. run later only shows one of two white commentary
 * lines naming the passer.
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
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.enums.Pressing;
import pl.telderix.truefootballnm.enums.SeverityOfBallLoss;
import pl.telderix.truefootballnm.enums.Shots;
import pl.telderix.truefootballnm.objects.IndividualOrders;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Team;

/**
 * The outcome is decided when the event is built, so the next event is already queued before run
 * shows this one.
 */
public class PassToCenter extends MatchEvent
{
    /**
     * c must be a MatchActivity, because it is cast without a check and its events list and
     * commentary speed are used directly.
     */
    public PassToCenter(Player player, final Team team, Team enemyTeam, boolean afterPass, Context c, SeverityOfBallLoss severityOfBallLoss, DensityInPenaltyArea densityInPenaltyArea, ActionType actionType)
    {
        MatchActivity ma = (MatchActivity)c;
        delay = ma.getCommentarySpeed();
        this.team = team;
        // When afterPass is true the given player is the passer as is; otherwise
        // getPlayerForAction chooses the passer starting from that player.
        if(afterPass)
            this.player = player;
        else
            this.player = getPlayerForAction(player, false);
        context = c;
        Random random = new Random();
        // The base value 3 stays unchanged if the opposing pressing matches none of the three
        // levels checked below.
        float chanceForRegainingPos = 3;
        if(enemyTeam.getTactics().getPressing() == Pressing.HIGH)
            chanceForRegainingPos = (float) (3 * 3);
        else if(enemyTeam.getTactics().getPressing() == Pressing.NORMAL)
            chanceForRegainingPos = (float) (3 * 1);
        else if(enemyTeam.getTactics().getPressing() == Pressing.LOW)
            chanceForRegainingPos = (float) (3 * 0.5);

        // Four multipliers scale the base. Example with NORMAL pressing: 3, times a tackling
        // average of 50 divided by 50 (1.0), times passing 70 giving (100-70)/50=0.6, so 1.8.
        // Attacking training 5 gives 1.5-0.5=1.0 and defending training 5 gives 0.5+0.5=1.0,
        // leaving 1.8.
        chanceForRegainingPos = (float) (chanceForRegainingPos * (getTacklingAverage(enemyTeam) / 50.0));
        chanceForRegainingPos = (float) (chanceForRegainingPos * ((100 - this.player.getPassing()) / 50.0));
        chanceForRegainingPos = (float) (chanceForRegainingPos * (1.5 + (team.getTraining().getAttacking() * (-0.1))));
        chanceForRegainingPos = (float) (chanceForRegainingPos * (0.5 + (enemyTeam.getTraining().getDefending() * 0.1)));

        // r runs from 0 to 99 and is compared with the float. A chance of 1.8 therefore intercepts
        // only for r of 0 or 1, about 2%.
        int r = random.nextInt(100);
        if(r < chanceForRegainingPos)
            ma.getEvents().add(new InterceptionOfPass(this.player, this.team, enemyTeam, false, context, severityOfBallLoss));
        else
        {
            // The receiver is drawn from the central defensive and midfield positions, with the
            // passer also handed to getPlayerForAction.
            Player p = getPlayerForAction(new Position[]{Position.SW, Position.CB, Position.DM, Position.CM}, this.player);
            IndividualOrders individualOrders = getIndividualOrders(team, p);
            // Shots orders map to 100, 66 or 33 percent. Any other value leaves 0, so the receiver
            // never shoots.
            int shotChance = 0;
            if(individualOrders.getShots() == Shots.ALWAYS)
                shotChance = 100;
            else if(individualOrders.getShots() == Shots.OFTEN)
                shotChance = 66;
            else if(individualOrders.getShots() == Shots.SOMETIMES)
                shotChance = 33;

            r = random.nextInt(100);
            if(r < shotChance)
            {
                // The shot split is 25% low, 25% high and 50% long-range. The final r < 100 always
                // holds, because r is below 100. The passer is also passed to each shot event.
                r = random.nextInt(100);
                if(r < 25)
                    ma.getEvents().add(new LowShot(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType, this.player));
                else if(r < 50)
                    ma.getEvents().add(new HighShot(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType, this.player));
                else if(r < 100)
                    ma.getEvents().add(new DistanceShot(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType, this.player));
            }
            else
            {
                // Dribbling orders map to 66 or 33 percent, and NEVER or any unmatched value gives
                // 0.
                int dribblingChance = 0;
                if(individualOrders.getDribbling() == Dribbling.OFTEN)
                    dribblingChance = 66;
                else if(individualOrders.getDribbling() == Dribbling.SOMETIMES)
                    dribblingChance = 33;
                else if(individualOrders.getDribbling() == Dribbling.NEVER)
                    dribblingChance = 0;

                r = random.nextInt(100);
                if(r < dribblingChance)
                    ma.getEvents().add(new DribblingCenter(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                else if(individualOrders.getPasses() == Passes.LONG_PASSES)
                {
                    // Long passers keep possession 20%, switch left 15%, switch right 15% and play
                    // into the box 50%.
                    r = random.nextInt(100);
                    if(r < 20)
                        ma.getEvents().add(new PossesionCenter(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 35)
                        ma.getEvents().add(new PassToLeftSide(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 50)
                        ma.getEvents().add(new PassToRightSide(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 100)
                        ma.getEvents().add(new PassIntoPenaltyArea(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                }
                else if(individualOrders.getPasses() == Passes.MIXED)
                {
                    // Mixed passers keep possession 20%, go left 25%, go right 25% and play into
                    // the box 30%.
                    r = random.nextInt(100);
                    if(r < 20)
                        ma.getEvents().add(new PossesionCenter(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 45)
                        ma.getEvents().add(new PassToLeftSide(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 70)
                        ma.getEvents().add(new PassToRightSide(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 100)
                        ma.getEvents().add(new PassIntoPenaltyArea(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                }
                else if(individualOrders.getPasses() == Passes.SHORT_PASSES)
                {
                    // Short passers use the same 20/25/25/30 split as mixed.
                    r = random.nextInt(100);
                    if(r < 20)
                        ma.getEvents().add(new PossesionCenter(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 45)
                        ma.getEvents().add(new PassToLeftSide(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 70)
                        ma.getEvents().add(new PassToRightSide(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 100)
                        ma.getEvents().add(new PassIntoPenaltyArea(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                }
            }
        }
    }

    /**
     * Runs after the queued delay. It only updates the commentary view and does not touch match
     * state.
     */
    @Override
    public void run()
    {
        ((MatchActivity)context).getCommentaryTV().setTextColor(Color.WHITE);
        String[] actions = new String[]{
                String.format(context.getResources().getString(R.string.passToCenterAction1), player.getName()),
                String.format(context.getResources().getString(R.string.passToCenterAction2), player.getName())
        };

        Random random = new Random();
        // nextInt(2) returns 0 or 1 and indexes the two formatted lines, so each is shown with
        // equal chance.
        int r = random.nextInt(2);
        ((MatchActivity)context).getCommentaryTV().setText(actions[r]);
    }
}
