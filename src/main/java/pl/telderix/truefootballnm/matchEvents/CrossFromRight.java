/*
 * Simulates a cross from the right flank. The constructor picks the crossing player, turns his
 * crossing and the penalty-area density into a success percentage, and queues the resulting event
 * on the match activity's event list; run only prints the cross commentary. It mirrors the
 * left-side cross except for the fallback positions and a higher offside share when the cross
 * fails. The ball-loss severity, density and action type come from the event before and are handed
 * to whichever event is queued.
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
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Team;

public class CrossFromRight extends MatchEvent {

    public CrossFromRight(Player previousPlayer, Team team1, Team team2, boolean samePlayer, Context context, SeverityOfBallLoss sobl, DensityInPenaltyArea dipa, ActionType at) {
        MatchActivity ma = (MatchActivity) context;
        int crossDelay = ma.getCommentarySpeed();
        super.delay = crossDelay;
        Team attackingTeam = team1;
        super.team = team1;
        // With samePlayer the previous player keeps the ball and makes the cross. Otherwise a
        // set-piece action type first tries the penalty-area player set in tactics, and other
        // action types skip that lookup.
        if (samePlayer) {
            super.player = previousPlayer;
        } else {
            if (at == ActionType.CLOSE_FREE_KICK) {
                super.player = attackingTeam.getTactics().getCloseFreeKickPenaltyAreaPlayer(attackingTeam.getStartingLineup());//let's see if a penalty area player is set
            } else if (at == ActionType.FAR_FREE_KICK) {
                super.player = attackingTeam.getTactics().getFarFreeKickPenaltyAreaPlayer(attackingTeam.getStartingLineup());//let's see if a penalty area player is set
            } else if (at == ActionType.CORNER_KICK) {
                super.player = attackingTeam.getTactics().getCornerKickPenaltyAreaPlayer(attackingTeam.getStartingLineup());//let's see if a penalty area player is set
            }
            // Falls back to a right-sided player when tactics give none or name the player who
            // just crossed, with previousPlayer passed on to getPlayerForAction.
            if (super.player == null || super.player == previousPlayer) {//the previousPlayer - only if some next cross was played - can't cross to himself lol
                super.player = getPlayerForAction(new Position[]{Position.RM, Position.RW, Position.RWB, Position.RB}, previousPlayer);
            }
        }
        super.context = context;
        Random random = new Random();
        int headerRandom = random.nextInt(100);
        // The raw crossing value is scaled only by density, with no set-piece training factor.
        int crossingPlayer = super.player.getCrossing();
        // The int compound assignment cuts off fractions: crossing 50 at VERY_HIGH gives 87 (87.5
        // truncated). NONE zeroes it, and levels not listed leave it unchanged.
        if (dipa == DensityInPenaltyArea.INCREDIBLY_HIGH) {
            crossingPlayer *= 2;
        } else if (dipa == DensityInPenaltyArea.VERY_HIGH) {
            crossingPlayer *= 1.75;
        } else if (dipa == DensityInPenaltyArea.HIGH) {
            crossingPlayer *= 1.5;
        } else if (dipa == DensityInPenaltyArea.QUITE_HIGH) {
            crossingPlayer *= 1.25;
        } else if (dipa == DensityInPenaltyArea.NOT_VERY_HIGH) {
            crossingPlayer *= 0.75;
        } else if (dipa == DensityInPenaltyArea.NOT_HIGH) {
            crossingPlayer *= 0.4;
        } else if (dipa == DensityInPenaltyArea.NONE) {
            crossingPlayer *= 0.0;
        }
        // header = crossing * fg / 50: crossing 80 with an average strength of 60 gives 96, which
        // the cap below lowers to 90, i.e. a 90% chance against headerRandom's 0..99.
        double fg = getStrengthAverageOfPlayersInPenaltyArea(attackingTeam, at);
        int header = (int) (crossingPlayer * (fg / 50));
        if (header > 90) {//max 90%, there's always a chance of fail
            header = 90;
        }
        if (headerRandom < header) {//goal or shot on target!
            // Out of 200: header, low and high shot 36 each, technical and heel shot 8 each,
            // offside 26, pass in the box 26, chaos 23, own goal 1.
            headerRandom = random.nextInt(200);
            if (headerRandom < 36) {
                ma.getEvents().add(new HeaderShot(player, team1, team2, false, context, sobl, dipa, at, player));
            } else if (headerRandom < 72) {
                ma.getEvents().add(new LowShot(player, team1, team2, false, context, sobl, dipa, at, player));
            } else if (headerRandom < 108) {
                ma.getEvents().add(new HighShot(player, team1, team2, false, context, sobl, dipa, at, player));
            } else if (headerRandom < 116) {
                ma.getEvents().add(new TechnicalShot(player, team1, team2, false, context, sobl, dipa, at, player));
            } else if (headerRandom < 124) {
                ma.getEvents().add(new HeelShot(player, team1, team2, false, context, sobl, dipa, at, player));
            } else if (headerRandom < 150) {
                ma.getEvents().add(new Offside(false, context));
            } else if (headerRandom < 176) {
                ma.getEvents().add(new PassInPenaltyArea(player, team1, team2, false, context, sobl, dipa, at));
            } else if (headerRandom < 199) {
                ma.getEvents().add(new ChaosInPenaltyArea(team1, team2, context, sobl, dipa, at));
            } else if (headerRandom < 200) {//own goal!
                ma.getEvents().add(new OwnGoal(team1, team2, context));
            }
        } else {
            // Failed cross, out of 100: offside 20, interception 60, pass in the box 5, chaos 15.
            headerRandom = random.nextInt(100);
            if (headerRandom < 20) {
                ma.getEvents().add(new Offside(false, context));
            } else if (headerRandom < 80) {
                ma.getEvents().add(new InterceptionOfPass(player, team1, team2, false, context, sobl));
            } else if (headerRandom < 85) {
                ma.getEvents().add(new PassInPenaltyArea(player, team1, team2, false, context, sobl, dipa, at));
            } else if (headerRandom < 100) {
                ma.getEvents().add(new ChaosInPenaltyArea(team1, team2, context, sobl, dipa, at));
            }
        }
    }

    /**
     * Shows one of three cross lines, chosen with equal odds, each naming the crossing player.
     */
    @Override
    public void run() {
        ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
        String text[] = {String.format(context.getResources().getString(R.string.crossAction1), player.getName()), String.format(context.getResources().getString(R.string.crossAction2), player.getName()), String.format(context.getResources().getString(R.string.crossAction3), player.getName())};
        Random random = new Random();
        ((MatchActivity) context).getCommentaryTV().setText(text[random.nextInt(3)]);
    }

}
