/*
 * Simulates one pass out to the right flank. The constructor decides the whole outcome when the
 * event is created and appends the follow-up to the match activity's event list. run() only prints
 * the commentary. The enemy's pressing, tackling and defending training, this team's attacking
 * training and the passer's passing set the interception odds. A completed pass goes to a
 * right-side player, whose individual orders weigh a shot, a dribble or a further move. Every
 * follow-up except the interception is built with sameAction true.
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

public class PassToRightSide extends MatchEvent {

    public PassToRightSide(Player lastPlayer, Team currentTeam, Team enemyTeam, boolean sameAction,
                           Context context, SeverityOfBallLoss severityOfBallLoss, DensityInPenaltyArea densityInPenaltyArea, ActionType actionType) {

        // The context must be the MatchActivity, because its commentary speed and event list are
        // used directly; any other context throws ClassCastException on this cast.
        MatchActivity matchActivity = ((MatchActivity) context);
        this.delay = matchActivity.getCommentarySpeed();
        this.team = currentTeam;
        // With sameAction the previous event's player keeps the ball; otherwise a new passer is
        // picked relative to lastPlayer.
        if (sameAction) {
            this.player = lastPlayer;
        } else {
            this.player = getPlayerForAction(lastPlayer, false);
        }
        this.context = context;
        Random random = new Random();
        // The base interception chance, in percent, comes from the enemy's pressing: 9 for HIGH, 3
        // for NORMAL, 1.5 for LOW and 3 for any other value.
        float interception;
        if(enemyTeam.getTactics().getPressing() == Pressing.HIGH) {
            interception = 3f * 3;
        } else if(enemyTeam.getTactics().getPressing() == Pressing.NORMAL) {
            interception = 3f * 1;
        } else if(enemyTeam.getTactics().getPressing() == Pressing.LOW) {
            interception = 3f * 0.5f;
        } else {
            interception = 3;
        }

        // Four factors scale the base: the enemy tackling average over 50, the passer's missing
        // passing over 50, 1.5 minus a tenth of this team's attacking training, and 0.5 plus a
        // tenth of the enemy's defending training. With NORMAL pressing, tackling 50, passing 50
        // and both training values at 5, every factor is 1 and the chance stays 3. Passing of 100
        // makes it 0, so that pass is never intercepted.
        interception = (float) (interception * (getTacklingAverage(enemyTeam) / 50.0));
        interception = (float) (interception * ((100 - player.getPassing()) / 50.0));
        interception = (float) (interception * (1.5 - currentTeam.getTraining().getAttacking() * 0.1));
        interception = (float) (interception * (0.5 + enemyTeam.getTraining().getDefending() * 0.1));
        // nextInt(100) yields 0 to 99 and is compared with the float, so a chance of 3 intercepts
        // on rolls 0 to 2 and a chance of 9.5 on rolls 0 to 9.
        if (random.nextInt(100) < interception) {
            matchActivity.getEvents().add(new InterceptionOfPass(player, team, enemyTeam, false, context, severityOfBallLoss));
        } else {
            // On a completed pass the ball goes to a player picked for RB, RWB, RM or RW, with the
            // passer given as the second argument. From here that receiver acts, and his
            // individual orders steer the rest.
            Player playerOnPosition = getPlayerForAction(new Position[]{ Position.RB, Position.RWB, Position.RM, Position.RW}, player);
            IndividualOrders individualOrders = getIndividualOrders(currentTeam, playerOnPosition);
            // The shot order maps to a percentage: 100 for ALWAYS, 66 for OFTEN, 33 for SOMETIMES
            // and 0 otherwise, so ALWAYS shoots on every roll.
            int attempt = 0;
            if (individualOrders.getShots() == Shots.ALWAYS) {
                attempt = 100;
            } else if (individualOrders.getShots() == Shots.OFTEN) {
                attempt = 66;
            } else if (individualOrders.getShots() == Shots.SOMETIMES) {
                attempt = 33;
            }
            if (random.nextInt(100) < attempt) {
                // The shot type rolls 10% low, 10% high and 80% distance; the passer is handed to
                // each shot as its last argument.
                int tmp = random.nextInt(100);
                if (tmp < 10) {
                    matchActivity.getEvents().add(new LowShot(playerOnPosition, team, enemyTeam,  true, context, severityOfBallLoss, densityInPenaltyArea, actionType, player));
                } else if (tmp < 20) {
                    matchActivity.getEvents().add(new HighShot(playerOnPosition, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType, player));
                } else if (tmp < 100) {
                    matchActivity.getEvents().add(new DistanceShot(playerOnPosition, team, enemyTeam,  true, context, severityOfBallLoss, densityInPenaltyArea, actionType, player));
                }
            } else {
                // Dribbling uses the same scale without an ALWAYS step: 66 for OFTEN, 33 for
                // SOMETIMES, and 0 for NEVER or any other value.
                attempt = 0;
                if (individualOrders.getDribbling() == Dribbling.OFTEN) {
                    attempt = 66;
                } else if (individualOrders.getDribbling() == Dribbling.SOMETIMES) {
                    attempt = 33;
                } else if (individualOrders.getDribbling() == Dribbling.NEVER) {
                    attempt = 0;
                }
                if (random.nextInt(100) < attempt) {
                    matchActivity.getEvents().add(new DribblingRightSide(playerOnPosition, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                } else if (individualOrders.getPasses() == Passes.LONG_PASSES) {
                    int tmp = random.nextInt(100);
                    if (tmp < 20) {
                        matchActivity.getEvents().add(new PossesionRightSide(playerOnPosition, team, enemyTeam,  true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (tmp < 55) {
                        matchActivity.getEvents().add(new PassToLeftSide(playerOnPosition, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (tmp < 80) {
                        matchActivity.getEvents().add(new CrossFromRight(playerOnPosition, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (tmp < 82) {
                        matchActivity.getEvents().add(new PassToCenter(playerOnPosition, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (tmp < 100) {
                        matchActivity.getEvents().add(new PassIntoPenaltyArea(playerOnPosition, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    }
                } else if (individualOrders.getPasses() == Passes.MIXED) {
                    int tmp = random.nextInt(100);
                    if (tmp < 20) {
                        matchActivity.getEvents().add(new PossesionRightSide(playerOnPosition, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (tmp < 40) {
                        matchActivity.getEvents().add(new PassToLeftSide(playerOnPosition, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (tmp < 60) {
                        matchActivity.getEvents().add(new CrossFromRight(playerOnPosition, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (tmp < 80) {
                        matchActivity.getEvents().add(new PassToCenter(playerOnPosition, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (tmp < 100) {
                        matchActivity.getEvents().add(new PassIntoPenaltyArea(playerOnPosition, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    }
                } else if (individualOrders.getPasses() == Passes.SHORT_PASSES) {
                    int tmp = random.nextInt(100);
                    if (tmp < 20) {
                        matchActivity.getEvents().add(new PossesionRightSide(playerOnPosition, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (tmp < 22) {
                        matchActivity.getEvents().add(new PassToLeftSide(playerOnPosition, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (tmp < 42) {
                        matchActivity.getEvents().add(new CrossFromRight(playerOnPosition, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (tmp < 71) {
                        matchActivity.getEvents().add(new PassToCenter(playerOnPosition, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (tmp < 100) {
                        matchActivity.getEvents().add(new PassIntoPenaltyArea(playerOnPosition, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    }
                }
            }
        }
    }

    /**
     * Turns the commentary white and shows one of two lines, chosen at random and filled with the
     * passer's name.
     */
    @Override
    public void run() {
        ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
        String[] actionDescriptions = new String[] {
                String.format(context.getResources().getString(R.string.passToRightSideAction1), player.getName()),
                String.format(context.getResources().getString(R.string.passToRightSideAction2), player.getName())
        };
        Random random = new Random();
        ((MatchActivity) context).getCommentaryTV().setText(actionDescriptions[random.nextInt(2)]);
    }
}
