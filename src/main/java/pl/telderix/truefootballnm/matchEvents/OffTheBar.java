/*
 * Event for a shot that hits the bar. On construction it decides what follows and queues it. One
 * time in ten the opponents counter-attack; otherwise the action simply ends. run later shows one
 * of two commentary lines for the shot itself.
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
import pl.telderix.truefootballnm.objects.Team;

public class OffTheBar extends MatchEvent {

    /**
     * sobl and dipa are reassigned below, so the passed-in dipa is ignored. The passed-in sobl
     * only picks the counter-attack type.
     */
    public OffTheBar(Team team, Team enemyTeam, Context context, SeverityOfBallLoss sobl, DensityInPenaltyArea dipa, ActionType at) {
        delay = ((MatchActivity) context).getCommentarySpeed();
        this.team = team;
        this.context = context;

        // Remains null if sobl matches none of the six severities listed.
        ActionType type = null;

        if (sobl == SeverityOfBallLoss.INCREDIBLY_SEVERE) {
            type = ActionType.INCREDIBLY_SEVERE_COUNTER_ATTACK;
        } else if (sobl == SeverityOfBallLoss.VERY_SEVERE) {
            type = ActionType.VERY_SEVERE_COUNTER_ATTACK;
        } else if (sobl == SeverityOfBallLoss.SEVERE) {
            type = ActionType.SEVERE_COUNTER_ATTACK;
        } else if (sobl == SeverityOfBallLoss.QUITE_SEVERE) {
            type = ActionType.QUITE_SEVERE_COUNTER_ATTACK;
        } else if (sobl == SeverityOfBallLoss.NOT_VERY_SEVERE) {
            type = ActionType.NOT_VERY_SEVERE_COUNTER_ATTACK;
        } else if (sobl == SeverityOfBallLoss.NOT_SEVERE) {
            type = ActionType.NOT_SEVERE_COUNTER_ATTACK;
        }

        // The counter-attack's severity and penalty-area density come from the opponents' gameplay
        // setting. For example, ULTRA_OFFENSIVE gives SEVERE and HIGH, and anything below NORMAL
        // gives NOT_SEVERE and NOT_HIGH.
        if (enemyTeam.getTactics().getGameplay() == Gameplay.ULTRA_OFFENSIVE) {
            sobl = SeverityOfBallLoss.SEVERE;
            dipa = DensityInPenaltyArea.HIGH;
        } else if (enemyTeam.getTactics().getGameplay() == Gameplay.OFFENSIVE) {
            sobl = SeverityOfBallLoss.QUITE_SEVERE;
            dipa = DensityInPenaltyArea.QUITE_HIGH;
        } else if (enemyTeam.getTactics().getGameplay() == Gameplay.NORMAL) {
            sobl = SeverityOfBallLoss.NOT_VERY_SEVERE;
            dipa = DensityInPenaltyArea.NOT_VERY_HIGH;
        } else {
            sobl = SeverityOfBallLoss.NOT_SEVERE;
            dipa = DensityInPenaltyArea.NOT_HIGH;
        }


        Random random = new Random();
        int chance = random.nextInt(10); //kontratak

        // Rolls 0..9. Only 0 gives a counter-attack, run by enemyTeam against team. Rolls 1..9
        // reach the second branch, where the bound of 10 always holds. The follow-up is queued
        // when this event is constructed, not when it runs.
        if (chance < 1) {
            ((MatchActivity) context).getEvents().add(new CounterAttack(enemyTeam, team, context, sobl, dipa, type));
        } else if (chance < 10) {
            ((MatchActivity) context).getEvents().add(new ActionEnd(context));
        }

    }

    @Override
    public void run() {
        ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
        // Both lines are equally likely.
        String[] descriptions = new String[2];
        descriptions[0] = context.getResources().getString(R.string.offTheBarAction1);
        descriptions[1] = context.getResources().getString(R.string.offTheBarAction2);

        Random random = new Random();
        int index = random.nextInt(2);

        ((MatchActivity) context).getCommentaryTV().setText(descriptions[index]);
    }
}
