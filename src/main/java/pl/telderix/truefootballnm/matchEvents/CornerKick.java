/*
 * Simulates a corner kick and requires the context to be a MatchActivity. The constructor decides
 * the outcome at once and appends the follow-up event to the activity's event list, and run only
 * prints the commentary. The attacking team's tactics name the taker. His crossing is scaled by
 * both teams' set-piece training and by the penalty-area density those tactics report. Weighed
 * against the average strength of the attackers in the box, the result chooses between a
 * shot-or-chance branch and a failure branch.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;
import android.graphics.Color;

import java.util.List;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.MatchActivity;
import pl.telderix.truefootballnm.enums.ActionType;
import pl.telderix.truefootballnm.enums.DensityInPenaltyArea;
import pl.telderix.truefootballnm.enums.SeverityOfBallLoss;
import pl.telderix.truefootballnm.objects.Team;

public class CornerKick extends MatchEvent {

    public CornerKick(Team team1, Team team2, Context context) {
        MatchActivity ma = (MatchActivity) context;
        // Twice the commentary speed, in step with run, which shows a second line one
        // commentary-speed interval after the first.
        int cornerKickDelay = ma.getCommentarySpeed() * 2;
        super.delay = cornerKickDelay;
        Team attackingTeam = team1;
        Team defendingTeam = team2;
        super.team = team1;
        super.player = attackingTeam.getTactics().getCornerKickTaker(attackingTeam.getStartingLineup());
        // The tactics choice is replaced by a random player from the attacking team when it is
        // missing, injured, unavailable, has a selection number above 10, or is not among the
        // team's players. The null test comes first, so the later checks are never called on null.
        if (super.player == null || super.player.isInjured() || super.player.isUnavailable() || super.player.getSelection() > 10 || !attackingTeam.getPlayers().contains(super.player)) {//let's make sure that player exists also
            super.player = getRandomPlayer(attackingTeam);
        }
        super.context = context;
        Random random = new Random();
        int failOrGoalRandom = random.nextInt(100);
        // Set-piece training lifts the taker's crossing by 5% per point from a 0.75 base; e.g.
        // crossing 60 with training 5 gives 60 * 1.0 = 60.
        int crossingPlayer = (int) (player.getCrossing() * (0.75 + attackingTeam.getTraining().getSetPieces() * 0.05));
        // The defenders' set-piece training pulls the value back by 5% per point from a 1.25 base:
        // with defending training 5 the 60 stays 60, and with training 0 it becomes 75.
        int crossingTeam2 = (int) (crossingPlayer * (1.25 - (defendingTeam.getTraining().getSetPieces() * 0.05)));
        List<Object> cornerActionParameters = attackingTeam.getTactics().getParametersAfterCornerKick(attackingTeam.getStartingLineup(), player);
        SeverityOfBallLoss sobl = (SeverityOfBallLoss) cornerActionParameters.get(0);
        DensityInPenaltyArea dipa = (DensityInPenaltyArea) cornerActionParameters.get(1);
        // Each density level scales the chance. The compound assignment casts back to int, so
        // fractions are cut off (75 * 1.75 = 131.25 becomes 131). NONE zeroes it, and any level
        // not listed leaves it unchanged.
        if (dipa == DensityInPenaltyArea.INCREDIBLY_HIGH) {
            crossingTeam2 *= 2;
        } else if (dipa == DensityInPenaltyArea.VERY_HIGH) {
            crossingTeam2 *= 1.75;
        } else if (dipa == DensityInPenaltyArea.HIGH) {
            crossingTeam2 *= 1.5;
        } else if (dipa == DensityInPenaltyArea.QUITE_HIGH) {
            crossingTeam2 *= 1.25;
        } else if (dipa == DensityInPenaltyArea.NOT_VERY_HIGH) {
            crossingTeam2 *= 0.75;
        } else if (dipa == DensityInPenaltyArea.NOT_HIGH) {
            crossingTeam2 *= 0.4;
        } else if (dipa == DensityInPenaltyArea.NONE) {
            crossingTeam2 *= 0.0;
        }
        // header = crossing * fg / 50, so an average strength of 50 is neutral: 90 with fg 50
        // stays 90, and 60 with fg 75 also becomes 90.
        double fg = getStrengthAverageOfPlayersInPenaltyArea(attackingTeam, ActionType.CORNER_KICK);
        int header = (int) (crossingTeam2 * (fg / 50));
        if (header > 90) {//max 90%, there's always a chance of fail
            header = 90;
        }
        // failOrGoalRandom is 0..99, so header acts as a percentage: 90 gives a 90% chance of this
        // branch, and 0 (density NONE) always sends play to the failure branch.
        if (failOrGoalRandom < header) {//goal or shot on target!
            // Out of 200: header shot 90, low shot 15, high shot 15, technical 6, heel 6, pass in
            // the box 28, chaos 39, own goal 1. Every value of nextInt(200) hits exactly one
            // branch.
            failOrGoalRandom = random.nextInt(200);
            if (failOrGoalRandom < 90) {
                ma.getEvents().add(new HeaderShot(player, team, defendingTeam, false, context, sobl, dipa, ActionType.CORNER_KICK, player));
            } else if (failOrGoalRandom < 105) {
                ma.getEvents().add(new LowShot(player, team, defendingTeam, false, context, sobl, dipa, ActionType.CORNER_KICK, player));
            } else if (failOrGoalRandom < 120) {
                ma.getEvents().add(new HighShot(player, team, defendingTeam, false, context, sobl, dipa, ActionType.CORNER_KICK, player));
            } else if (failOrGoalRandom < 126) {
                ma.getEvents().add(new TechnicalShot(player, team, defendingTeam, false, context, sobl, dipa, ActionType.CORNER_KICK, player));
            } else if (failOrGoalRandom < 132) {
                ma.getEvents().add(new HeelShot(player, team, defendingTeam, false, context, sobl, dipa, ActionType.CORNER_KICK, player));
            } else if (failOrGoalRandom < 160) {
                ma.getEvents().add(new PassInPenaltyArea(player, team, defendingTeam, false, context, sobl, dipa, ActionType.CORNER_KICK));
            } else if (failOrGoalRandom < 199) {
                ma.getEvents().add(new ChaosInPenaltyArea(team, defendingTeam, context, sobl, dipa, ActionType.CORNER_KICK));
            } else if (failOrGoalRandom < 200) {//own goal!
                ma.getEvents().add(new OwnGoal(team, defendingTeam, context));
            }
        } else {
            // Failed corner, out of 100: interception 80, pass in the box 5, chaos 15.
            failOrGoalRandom = random.nextInt(100);
            if (failOrGoalRandom < 80) {
                ma.getEvents().add(new InterceptionOfPass(player, team, defendingTeam, false, context, sobl));
            } else if (failOrGoalRandom < 85) {
                ma.getEvents().add(new PassInPenaltyArea(player, team, defendingTeam, false, context, sobl, dipa, ActionType.CORNER_KICK));
            } else if (failOrGoalRandom < 100) {
                ma.getEvents().add(new ChaosInPenaltyArea(team, defendingTeam, context, sobl, dipa, ActionType.CORNER_KICK));
            }
        }
    }

    /**
     * Prints the corner line with the attacking team's name, then posts the taker's line on the
     * activity handler one commentary-speed interval later.
     */
    @Override
    public void run() {
        ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
        ((MatchActivity) context).getCommentaryTV().setText(String.format(context.getResources().getString(R.string.cornerKick), team.getName(context)));
        ((MatchActivity) context).getHandler().postDelayed(new Runnable() {
            public void run() {
                // The array holds a single line, so nextInt(1) always picks index 0.
                String text[] = {String.format(context.getResources().getString(R.string.longCornerKickAction1), player.getName())};
                Random random = new Random();
                ((MatchActivity) context).getCommentaryTV().setText(text[random.nextInt(1)]);
            }
        }, ((MatchActivity) context).getCommentarySpeed());
    }

}
