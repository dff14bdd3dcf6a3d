/*
 * Simulates a pass out to the left flank and queues the event that follows it, in the same way as
 * the central pass but with left-side receivers and weights. The constructor picks the passer and
 * rolls for an interception, scaled by pressing, tackling, passing and training. Otherwise it
 * picks a left-sided receiver, and that player's shot, dribble and pass orders decide which event
 * is added to the MatchActivity list. The options include a cross, a switch to the right or a
 * return to the centre. run only displays one of two white commentary lines with the passer's
 * name.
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
 * All randomness is resolved in the constructor. run has no effect on which event comes next.
 */
public class PassToLeftSide extends MatchEvent
{
    /**
     * fromCenter plays the same role as afterPass in PassToCenter. When it is true the given
     * player passes; otherwise getPlayerForAction chooses one. c is cast to MatchActivity without
     * a check.
     */
    public PassToLeftSide(Player player, final Team team, Team enemyTeam, boolean fromCenter, Context c, SeverityOfBallLoss severityOfBallLoss, DensityInPenaltyArea densityInPenaltyArea, ActionType actionType)
    {
        MatchActivity ma = (MatchActivity)c;
        delay = ma.getCommentarySpeed();
        this.team = team;

        if(fromCenter)
            this.player = player;
        else
            this.player = getPlayerForAction(player, false);
        context = c;
        Random random = new Random();
        // Base 3 is used when pressing is none of HIGH, NORMAL or LOW. HIGH triples it to 9 and
        // LOW halves it to 1.5.
        float chanceForRegainingPos = 3;
        if(enemyTeam.getTactics().getPressing() == Pressing.HIGH)
            chanceForRegainingPos = (float) (3 * 3);
        else if(enemyTeam.getTactics().getPressing() == Pressing.NORMAL)
            chanceForRegainingPos = (float) (3 * 1);
        else if(enemyTeam.getTactics().getPressing() == Pressing.LOW)
            chanceForRegainingPos = (float) (3 * 0.5);

        // Example with HIGH pressing: 9, times a tackling average of 60 divided by 50 (1.2), gives
        // 10.8. Passing 80 gives (20/50)=0.4, so 4.32. Attacking 5 and defending 5 each multiply
        // by 1.0, so r < 4.32 intercepts for r of 0 to 4, about 5%.
        chanceForRegainingPos = (float) (chanceForRegainingPos * (getTacklingAverage(enemyTeam) / 50.0));
        chanceForRegainingPos = (float) (chanceForRegainingPos * ((100 - this.player.getPassing()) / 50.0));
        // Each point of attacking training lowers the multiplier by 0.1, and each point of
        // defending training for the opponents raises theirs by 0.1.
        chanceForRegainingPos = (float) (chanceForRegainingPos * (1.5 + (team.getTraining().getAttacking() * (-0.1))));
        chanceForRegainingPos = (float) (chanceForRegainingPos * (0.5 + (enemyTeam.getTraining().getDefending() * 0.1)));

        // On interception the passer and both teams go to InterceptionOfPass, and the outcome ends
        // there.
        int r = random.nextInt(100);
        if(r < chanceForRegainingPos)
            ma.getEvents().add(new InterceptionOfPass(this.player, this.team, enemyTeam, false, context, severityOfBallLoss));
        else
        {
            // The receiver comes from the left-sided positions, full-back through winger.
            Player p = getPlayerForAction(new Position[]{Position.LB, Position.LWB, Position.LM, Position.LW}, this.player);
            IndividualOrders individualOrders = getIndividualOrders(team, p);
            // Shot percentages follow the shots order. An unmatched order keeps 0, which skips
            // straight to the dribble and pass rolls.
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
                // From the flank the split favours range: 10% low, 10% high and 80% long-range.
                // The last check is always true for r in 0..99.
                r = random.nextInt(100);
                if(r < 10)
                    ma.getEvents().add(new LowShot(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType, this.player));
                else if(r < 20)
                    ma.getEvents().add(new HighShot(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType, this.player));
                else if(r < 100)
                    ma.getEvents().add(new DistanceShot(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType, this.player));
            }
            else
            {
                // The dribbling percentage follows the dribbling order, and a result of 0 means
                // the roll below can never succeed.
                int dribblingChance = 0;
                if(individualOrders.getDribbling() == Dribbling.OFTEN)
                    dribblingChance = 66;
                else if(individualOrders.getDribbling() == Dribbling.SOMETIMES)
                    dribblingChance = 33;
                else if(individualOrders.getDribbling() == Dribbling.NEVER)
                    dribblingChance = 0;

                // A fresh r is drawn for each stage, so the shot, dribble and pass rolls are
                // independent.
                r = random.nextInt(100);
                if(r < dribblingChance)
                    ma.getEvents().add(new DribblingLeftSide(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                else if(individualOrders.getPasses() == Passes.LONG_PASSES)
                {
                    // Long passers keep possession 20%, switch right 35%, cross 25%, go to the
                    // centre 2% and play into the box 18%.
                    r = random.nextInt(100);
                    if(r < 20)
                        ma.getEvents().add(new PossesionLeftSide(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 55)
                        ma.getEvents().add(new PassToRightSide(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 80)
                        ma.getEvents().add(new CrossFromLeft(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 82)
                        ma.getEvents().add(new PassToCenter(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 100)
                        ma.getEvents().add(new PassIntoPenaltyArea(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                }
                else if(individualOrders.getPasses() == Passes.MIXED)
                {
                    // Mixed passers split evenly, 20% each, across possession, switch right,
                    // cross, centre and box.
                    r = random.nextInt(100);
                    if(r < 20)
                        ma.getEvents().add(new PossesionLeftSide(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 40)
                        ma.getEvents().add(new PassToRightSide(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 60)
                        ma.getEvents().add(new CrossFromLeft(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 80)
                        ma.getEvents().add(new PassToCenter(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 100)
                        ma.getEvents().add(new PassIntoPenaltyArea(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                }
                else if(individualOrders.getPasses() == Passes.SHORT_PASSES)
                {
                    // Short passers keep possession 20%, switch right 2%, cross 20%, go to the
                    // centre 29% and play into the box 29%.
                    r = random.nextInt(100);
                    if(r < 20)
                        ma.getEvents().add(new PossesionLeftSide(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 22)
                        ma.getEvents().add(new PassToRightSide(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 42)
                        ma.getEvents().add(new CrossFromLeft(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 71)
                        ma.getEvents().add(new PassToCenter(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    else if(r < 100)
                        ma.getEvents().add(new PassIntoPenaltyArea(p, this.team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                }
            }
        }
    }

    /**
     * Sets the commentary text colour before the text, so the line is shown in white.
     */
    @Override
    public void run()
    {
        ((MatchActivity)context).getCommentaryTV().setTextColor(Color.WHITE);
        String[] actions = new String[]{
                String.format(context.getResources().getString(R.string.passToLeftSideAction1), player.getName()),
                String.format(context.getResources().getString(R.string.passToLeftSideAction2), player.getName())
        };

        // nextInt(2) picks index 0 or 1 of the two formatted lines.
        Random random = new Random();
        int r = random.nextInt(2);
        ((MatchActivity)context).getCommentaryTV().setText(actions[r]);
    }
}
