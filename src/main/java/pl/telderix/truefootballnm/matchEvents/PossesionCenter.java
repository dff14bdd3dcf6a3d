/*
 * Simulates a spell of possession in the centre. The constructor first rolls for a tackle that
 * queues a BallLoss. Otherwise it reads the current player's individual orders to queue a shot, a
 * central dribble, or a pass to either flank or into the penalty area. The same player carries
 * every follow-up, so shots get null as their last argument. A size check on the event list adds a
 * fixed mix of passes and shots whenever the orders queued nothing. run() only prints one of three
 * commentary lines.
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

public class PossesionCenter extends MatchEvent {

    public PossesionCenter(Player lastPlayer, Team currentTeam, Team enemyTeam, boolean sameAction,
                           Context context, SeverityOfBallLoss severityOfBallLoss, DensityInPenaltyArea densityInPenaltyArea, ActionType actionType) {

        MatchActivity matchActivity = ((MatchActivity) context);
        this.delay = matchActivity.getCommentarySpeed();
        this.team = currentTeam;
        // With sameAction the previous player keeps the ball; otherwise one is picked relative to
        // lastPlayer.
        if (sameAction) {
            this.player = lastPlayer;
        } else {
            this.player = getPlayerForAction(lastPlayer, false);
        }
        this.context = context;
        Random random = new Random();
        // The tackle chance, in percent, starts at 5. It is scaled by the enemy tackling average
        // over 50, by 1.5 minus a tenth of this team's attacking training, and by 0.5 plus a tenth
        // of the enemy's defending training. It is then doubled for HIGH pressing and halved for
        // LOW.
        float tackle = 5f;
        tackle = (float) (tackle * (getTacklingAverage(enemyTeam) / 50.0));
        tackle = (float) (tackle * (1.5 - currentTeam.getTraining().getAttacking() * 0.1));
        tackle = (float) (tackle * (0.5 + enemyTeam.getTraining().getDefending() * 0.1));
        if (enemyTeam.getTactics().getPressing() == Pressing.HIGH) {
            tackle = tackle * 2f;
        } else if (enemyTeam.getTactics().getPressing() == Pressing.NORMAL) {
            tackle = tackle * 1;
        } else if (enemyTeam.getTactics().getPressing() == Pressing.LOW) {
            tackle = tackle * 0.5f;
        }
        // The chance is truncated before comparing. A chance of 5 tackles on rolls 0 to 4, LOW
        // pressing's 2.5 becomes 2 for a 2% chance, and anything under 1 never tackles.
        if (random.nextInt(100) < (int) tackle) {
            matchActivity.getEvents().add(new BallLoss(player, team, enemyTeam, true, context, severityOfBallLoss, actionType));
        } else {
            // Orders are read for the player already on the ball, since no receiver is picked
            // here.
            IndividualOrders individualOrders = getIndividualOrders(currentTeam, player);
            // The queue size before the decision, compared after the branches to detect that
            // nothing was queued.
            int queuedEvents = matchActivity.getEvents().size();
            int attempt = 0;
            // The shot order maps to 100 for ALWAYS, 66 for OFTEN, 33 for SOMETIMES, and 0
            // otherwise.
            if (individualOrders.getShots() == Shots.ALWAYS) {
                attempt = 100;
            } else if (individualOrders.getShots() == Shots.OFTEN) {
                attempt = 66;
            } else if (individualOrders.getShots() == Shots.SOMETIMES) {
                attempt = 33;
            }
            if (random.nextInt(100) < attempt) {
                // From the centre, shots split 25% low, 25% high and 50% distance, each with null
                // where PassToRightSide passes its passer.
                int tmp = random.nextInt(100);
                if (tmp < 25) {
                    matchActivity.getEvents().add(new LowShot(player, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType, null));
                } else if (tmp < 50) {
                    matchActivity.getEvents().add(new HighShot(player, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType, null));
                } else if (tmp < 100) {
                    matchActivity.getEvents().add(new DistanceShot(player, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType, null));
                }
            } else {
                // Dribbling maps to 66 for OFTEN, 33 for SOMETIMES, and 0 for NEVER or any other
                // value.
                attempt = 0;
                if (individualOrders.getDribbling() == Dribbling.OFTEN) {
                    attempt = 66;
                } else if (individualOrders.getDribbling() == Dribbling.SOMETIMES) {
                    attempt = 33;
                } else if (individualOrders.getDribbling() == Dribbling.NEVER) {
                    attempt = 0;
                }
                if (random.nextInt(100) < attempt) {
                    matchActivity.getEvents().add(new DribblingCenter(player, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                } else if (individualOrders.getPasses() == Passes.LONG_PASSES) {
                    int tmp = random.nextInt(100);
                    if (tmp < 5) {
                        matchActivity.getEvents().add(new PassToRightSide(player, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (tmp < 10) {
                        matchActivity.getEvents().add(new PassToLeftSide(player, team, enemyTeam,  true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (tmp < 100) {
                        matchActivity.getEvents().add(new PassIntoPenaltyArea(player, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    }
                } else if (individualOrders.getPasses() == Passes.MIXED) {
                    int tmp = random.nextInt(100);
                    if (tmp < 30) {
                        matchActivity.getEvents().add(new PassToRightSide(player, team, enemyTeam,  true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (tmp < 60) {
                        matchActivity.getEvents().add(new PassToLeftSide(player, team, enemyTeam,true , context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (tmp < 100) {
                        matchActivity.getEvents().add(new PassIntoPenaltyArea(player, team, enemyTeam,  true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    }
                } else if (individualOrders.getPasses() == Passes.SHORT_PASSES) {
                    int tmp = random.nextInt(100);
                    if (tmp < 40) {
                        matchActivity.getEvents().add(new PassToRightSide(player, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (tmp < 80) {
                        matchActivity.getEvents().add(new PassToLeftSide(player, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (tmp < 100) {
                        matchActivity.getEvents().add(new PassIntoPenaltyArea(player, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    }
                }
            }
            // Each new event's constructor runs, and may queue its own follow-up, before the outer
            // add appends that event, so any branch taken grows the list. An unchanged size means
            // the pass order matched none of the three values. In that case this spread applies:
            // 25% left, 25% right, 20% into the box, 5% low shot, 9% high shot and 16% distance
            // shot.
            if (matchActivity.getEvents().size() == queuedEvents) {
                int tmp = random.nextInt(100);
                if (tmp < 25) {
                    matchActivity.getEvents().add(new PassToLeftSide(player, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                } else if (tmp < 50) {
                    matchActivity.getEvents().add(new PassToRightSide(player, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                } else if (tmp < 70) {
                    matchActivity.getEvents().add(new PassIntoPenaltyArea(player, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                } else if (tmp < 75) {
                    matchActivity.getEvents().add(new LowShot(player, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType, null));
                } else if (tmp < 84) {
                    matchActivity.getEvents().add(new HighShot(player, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType, null));
                } else if (tmp < 100) {
                    matchActivity.getEvents().add(new DistanceShot(player, team, enemyTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType, null));
                }
            }
        }
    }

    /**
     * Turns the commentary white and shows one of three centre-possession lines naming the player.
     */
    @Override
    public void run() {
        ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
        String[] actionDescriptions = new String[] {
                String.format(context.getResources().getString(R.string.possesionCenterAction1), player.getName()),
                String.format(context.getResources().getString(R.string.possesionCenterAction2), player.getName()),
                String.format(context.getResources().getString(R.string.possesionCenterAction3), player.getName())
        };
        Random random = new Random();
        ((MatchActivity) context).getCommentaryTV().setText(actionDescriptions[random.nextInt(3)]);
    }
}
