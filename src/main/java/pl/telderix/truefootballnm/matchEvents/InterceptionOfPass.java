/*
 * Handles the defending team winning the ball by cutting out a pass. The constructor picks the
 * interceptor and then prepares a possible counter-attack. The incoming severity maps to the
 * counter's ActionType, the defending team's gameplay sets the counter's severity and penalty-area
 * density, and the attacking team's gameplay sets the odds. One roll from 0 to 99 then queues
 * either a CounterAttack or an ActionEnd on the MatchActivity's event list, and run only shows
 * commentary.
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
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Team;

public class InterceptionOfPass extends MatchEvent {

    public InterceptionOfPass(Player previousPlayer, Team attackingTeam, Team defendingTeam, boolean samePlayer, Context context, SeverityOfBallLoss severity) {
        delay = ((MatchActivity) context).getCommentarySpeed();
        team = defendingTeam;
        // samePlayer keeps the previous player as the interceptor; otherwise getPlayerForTackle
        // chooses one.
        if (samePlayer) {
            player = previousPlayer;
        } else {
            player = getPlayerForTackle();
        }
        this.context = context;
        Random r = new Random();
        int random = r.nextInt(100);

        // Each SeverityOfBallLoss level maps to the counter-attack type of the same level; any
        // other value, null included, leaves attackingType null.
        ActionType attackingType = null;
        if (severity == SeverityOfBallLoss.INCREDIBLY_SEVERE) {
            attackingType = ActionType.INCREDIBLY_SEVERE_COUNTER_ATTACK;
        } else if (severity == SeverityOfBallLoss.VERY_SEVERE) {
            attackingType = ActionType.VERY_SEVERE_COUNTER_ATTACK;
        } else if (severity == SeverityOfBallLoss.SEVERE) {
            attackingType = ActionType.SEVERE_COUNTER_ATTACK;
        } else if (severity == SeverityOfBallLoss.QUITE_SEVERE) {
            attackingType = ActionType.QUITE_SEVERE_COUNTER_ATTACK;
        } else if (severity == SeverityOfBallLoss.NOT_VERY_SEVERE) {
            attackingType = ActionType.NOT_VERY_SEVERE_COUNTER_ATTACK;
        } else if (severity == SeverityOfBallLoss.NOT_SEVERE) {
            attackingType = ActionType.NOT_SEVERE_COUNTER_ATTACK;
        }

        // The more offensive the defending team plays, the higher the severity and density it
        // carries into the counter. DEFENSIVE, ULTRA_DEFENSIVE and any other gameplay fall through
        // to NOT_SEVERE and NOT_HIGH.
        SeverityOfBallLoss injuredTeamNewSeverity;
        DensityInPenaltyArea injuredTeamDensityInPenaltyArea;
        if (defendingTeam.getTactics().getGameplay() == Gameplay.ULTRA_OFFENSIVE) {
            injuredTeamNewSeverity = SeverityOfBallLoss.SEVERE;
            injuredTeamDensityInPenaltyArea = DensityInPenaltyArea.HIGH;
        } else if (defendingTeam.getTactics().getGameplay() == Gameplay.OFFENSIVE) {
            injuredTeamNewSeverity = SeverityOfBallLoss.QUITE_SEVERE;
            injuredTeamDensityInPenaltyArea = DensityInPenaltyArea.QUITE_HIGH;
        } else if (defendingTeam.getTactics().getGameplay() == Gameplay.NORMAL) {
            injuredTeamNewSeverity = SeverityOfBallLoss.NOT_VERY_SEVERE;
            injuredTeamDensityInPenaltyArea = DensityInPenaltyArea.NOT_VERY_HIGH;
        } else {
            injuredTeamNewSeverity = SeverityOfBallLoss.NOT_SEVERE;
            injuredTeamDensityInPenaltyArea = DensityInPenaltyArea.NOT_HIGH;
        }

        // A base chance of 10 is scaled by the attacking team's gameplay: ULTRA_OFFENSIVE gives
        // 20, OFFENSIVE 15, NORMAL 10, DEFENSIVE 7.5 and ULTRA_DEFENSIVE 2.5.
        float attackChance = 10f;
        if (attackingTeam.getTactics().getGameplay() == Gameplay.ULTRA_OFFENSIVE) {
            attackChance = attackChance * 2;
        }
        if (attackingTeam.getTactics().getGameplay() == Gameplay.OFFENSIVE) {
            attackChance = (float) (attackChance * 1.5);
        }
        if (attackingTeam.getTactics().getGameplay() == Gameplay.DEFENSIVE) {
            attackChance = (float) (attackChance * 0.75);
        }
        if (attackingTeam.getTactics().getGameplay() == Gameplay.ULTRA_DEFENSIVE) {
            attackChance = (float) (attackChance * 0.25);
        }

        // The chance is truncated before the comparison, so DEFENSIVE counters on rolls 0 to 6
        // (7%) and ULTRA_DEFENSIVE on 0 to 1 (2%). Every remaining roll is below 100 and queues
        // ActionEnd.
        if (random < (int) attackChance) {
            ((MatchActivity) context).getEvents().add(new CounterAttack(defendingTeam, attackingTeam, context, injuredTeamNewSeverity, injuredTeamDensityInPenaltyArea, attackingType));
        } else if (random < 100) {
            ((MatchActivity) context).getEvents().add(new ActionEnd(context));
        }
    }

    @Override
    public void run() {
        ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
        // Picks one of four interception lines with equal odds, each filled in with the
        // interceptor's name.
        String[] actions = new String[]{String.format(context.getResources().getString(R.string.interceptionOfPassAction1), player.getName()),
                String.format(context.getResources().getString(R.string.interceptionOfPassAction2), player.getName()),
                String.format(context.getResources().getString(R.string.interceptionOfPassAction3), player.getName()),
                String.format(context.getResources().getString(R.string.interceptionOfPassAction4), player.getName())};
        Random r = new Random();
        int action = r.nextInt(4);
        ((MatchActivity) context).getCommentaryTV().setText(actions[action]);
    }
}
