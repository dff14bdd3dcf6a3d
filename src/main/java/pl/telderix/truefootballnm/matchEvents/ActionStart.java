/*
 * Begins an attack by team t against t2 by adding exactly one opening event to the activity's
 * event list. The attacking team's gameplay is mapped to a ball-loss severity and a penalty-area
 * density, and both travel with that event. A 0-99 roll chooses among seven pass or possession
 * events, each started by a player drawn from positions that suit the move. All the work happens
 * in the constructor; run is empty, so this event shows no commentary of its own.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;

import java.util.Random;

import pl.telderix.truefootballnm.activities.MatchActivity;
import pl.telderix.truefootballnm.enums.ActionType;
import pl.telderix.truefootballnm.enums.DensityInPenaltyArea;
import pl.telderix.truefootballnm.enums.Gameplay;
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.enums.SeverityOfBallLoss;
import pl.telderix.truefootballnm.objects.Team;

public class ActionStart extends MatchEvent {

    public ActionStart(Team t, Team t2, Context context){
        this.team = t;
        this.context = context;

        // Uniform roll from 0 to 99; the bands below split it 15/15/15/15/15/15/10.
        int actionNumber = new Random().nextInt(100);

        SeverityOfBallLoss sobl;
        DensityInPenaltyArea dipa;

        // Only the four levels from SEVERE/HIGH downward are produced here; any gameplay other
        // than the three named ones falls to NOT_SEVERE and NOT_HIGH.
        if(t.getTactics().getGameplay() == Gameplay.ULTRA_OFFENSIVE){
            sobl = SeverityOfBallLoss.SEVERE;
            dipa = DensityInPenaltyArea.HIGH;
        } else if(t.getTactics().getGameplay() == Gameplay.OFFENSIVE){
            sobl = SeverityOfBallLoss.QUITE_SEVERE;
            dipa = DensityInPenaltyArea.QUITE_HIGH;
        } else if(t.getTactics().getGameplay() == Gameplay.NORMAL){
            sobl = SeverityOfBallLoss.NOT_VERY_SEVERE;
            dipa = DensityInPenaltyArea.NOT_VERY_HIGH;
        } else {
            sobl = SeverityOfBallLoss.NOT_SEVERE;
            dipa = DensityInPenaltyArea.NOT_HIGH;
        }

        if(actionNumber < 15){
            // A pass to the left side starts from central or right-side positions, and the
            // right-side branch mirrors this; for example, a roll of 7 lands here.
            Position[] array = {Position.SW, Position.CB, Position.RB, Position.RWB, Position.RM, Position.DM, Position.CM};
            ((MatchActivity)context).getEvents().add(new PassToLeftSide(getPlayerForAction(array, null), team, t2, true, context,
                    sobl, dipa, ActionType.NORMAL_ACTION));
        } else if(actionNumber < 30){
            Position[] array = {Position.LB, Position.RB, Position.LWB, Position.RWB, Position.LM, Position.RM};
            ((MatchActivity)context).getEvents().add(new PassToCenter(getPlayerForAction(array, null), team, t2, true, context,
                    sobl, dipa, ActionType.NORMAL_ACTION));
        } else if(actionNumber < 45){
            Position[] array = {Position.SW, Position.CB, Position.LB, Position.LWB, Position.LM, Position.DM, Position.CM};
            ((MatchActivity)context).getEvents().add(new PassToRightSide(getPlayerForAction(array, null), team, t2, true, context,
                    sobl, dipa, ActionType.NORMAL_ACTION));
        } else if(actionNumber < 60){
            // Possession branches keep the ball on one flank or in the middle, so the starter
            // comes from that zone; a roll of 52 picks this left-side branch.
            Position[] array = {Position.LB, Position.LWB, Position.LM};
            ((MatchActivity)context).getEvents().add(new PossesionLeftSide(getPlayerForAction(array, null), team, t2, true, context,
                    sobl, dipa, ActionType.NORMAL_ACTION));
        } else if(actionNumber < 75){
            Position[] array = {Position.SW, Position.CB, Position.DM, Position.CM};
            ((MatchActivity)context).getEvents().add(new PossesionCenter(getPlayerForAction(array, null), team, t2, true, context,
                    sobl, dipa, ActionType.NORMAL_ACTION));
        } else if(actionNumber < 90){
            Position[] array = {Position.RB, Position.RWB, Position.RM};
            ((MatchActivity)context).getEvents().add(new PossesionRightSide(getPlayerForAction(array, null), team, t2, true, context,
                    sobl, dipa, ActionType.NORMAL_ACTION));
        } else if(actionNumber < 100){
            // This band holds only rolls 90-99, and since nextInt(100) never exceeds 99 it catches
            // every remaining roll.
            Position[] array = {Position.SW, Position.CB, Position.LB, Position.LWB, Position.RB, Position.RWB, Position.DM, Position.CM};
            ((MatchActivity)context).getEvents().add(new PassFarFromPenaltyArea(getPlayerForAction(array, null), team, t2, true, context,
                    sobl, dipa, ActionType.NORMAL_ACTION));
        }

    }

    /**
     * Does nothing when run; everything this event contributes was queued by the constructor.
     */
    @Override
    public void run(){}
}
