/*
 * Starts a counter-attack for team1 against team2 by queuing its first move on the match
 * activity's event list in the constructor. The ball-loss severity, penalty-area density and
 * action type are passed on unchanged, and run only prints one of three commentary lines.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.MatchActivity;
import pl.telderix.truefootballnm.enums.ActionType;
import pl.telderix.truefootballnm.enums.DensityInPenaltyArea;
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.enums.SeverityOfBallLoss;
import pl.telderix.truefootballnm.objects.Team;

public class CounterAttack extends MatchEvent {

    public CounterAttack(Team team1, Team team2, Context context, SeverityOfBallLoss sobl, DensityInPenaltyArea dipa, ActionType at) {
        MatchActivity ma = (MatchActivity) context;
        int counterAttackDelay = ma.getCommentarySpeed();
        super.delay = counterAttackDelay;
        super.team = team1;
        super.context = context;
        Random random = new Random();
        // Four patterns with equal odds (0..3): a pass to the left side, a pass to the right side,
        // possession in the centre, or a pass far from the penalty area. Each one picks the passer
        // from its own list of positions.
        int pattern = random.nextInt(4);//chosing the counter attack pattern
        if (pattern < 1) {
            // The pass to the left starts from central or right-side positions, and the right-side
            // case below mirrors it with left-side positions.
            Position[] pos = {Position.SW, Position.CB, Position.RB, Position.RWB, Position.RM, Position.DM, Position.CM};
            ma.getEvents().add(new PassToLeftSide(getPlayerForAction(pos, null), team1, team2, true, context, sobl, dipa, at));
        } else if (pattern < 2) {
            Position[] pos = {Position.SW, Position.CB, Position.LB, Position.LWB, Position.LM, Position.DM, Position.CM};
            ma.getEvents().add(new PassToRightSide(getPlayerForAction(pos, null), team1, team2, true, context, sobl, dipa, at));
        } else if (pattern < 3) {
            Position[] pos = {Position.SW, Position.CB, Position.DM, Position.CM};
            ma.getEvents().add(new PossesionCenter(getPlayerForAction(pos, null), team1, team2, true, context, sobl, dipa, at));
        } else if (pattern < 4) {
            Position[] pos = {Position.SW, Position.CB, Position.LB, Position.LWB, Position.RB, Position.RWB, Position.DM, Position.CM};
            ma.getEvents().add(new PassFarFromPenaltyArea(getPlayerForAction(pos, null), team1, team2, true, context, sobl, dipa, at));
        }
    }

    @Override
    public void run() {
        ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
        // Two of the three lines insert the team name and the middle one is used as is; nextInt(3)
        // picks any of them with equal odds.
        String text[] = {String.format(context.getResources().getString(R.string.counterAttackAction1), team.getName(context)), context.getResources().getString(R.string.counterAttackAction2), String.format(context.getResources().getString(R.string.counterAttackAction3), team.getName(context))};
        Random random = new Random();
        ((MatchActivity) context).getCommentaryTV().setText(text[random.nextInt(3)]);
    }

}
