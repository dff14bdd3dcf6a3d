/*
 * Simulates a build-up pass from deep. The constructor picks a defensive passer and rolls for an
 * interception driven by the defending side's pressing, tackling and defensive training, the
 * passer's passing and the attacking side's training. Otherwise it picks a receiver who shoots
 * from distance or passes on according to their individual orders. The chosen outcome is queued on
 * the match activity's event list as soon as it is built, and a new PassFarFromPenaltyArea queues
 * its own outcome the same way, so a chain of actions is laid out before run shows one of four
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
import pl.telderix.truefootballnm.enums.Passes;
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.enums.Pressing;
import pl.telderix.truefootballnm.enums.SeverityOfBallLoss;
import pl.telderix.truefootballnm.enums.Shots;
import pl.telderix.truefootballnm.objects.IndividualOrders;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Team;

public class PassFarFromPenaltyArea extends MatchEvent {
    public PassFarFromPenaltyArea(Player previousPlayer, Team attackingTeam, Team defendingTeam, boolean samePlayer, Context context, SeverityOfBallLoss severityOfBallLoss, DensityInPenaltyArea densityInPenaltyArea, ActionType actionType) {
        delay = ((MatchActivity) context).getCommentarySpeed();
        team = attackingTeam;
        if (samePlayer) {
            player = previousPlayer;
        } else {
            // Without samePlayer the passer comes from the sweeper, centre-back, full-back,
            // wing-back and defensive-midfielder positions.
            player = getPlayerForAction(new Position[]{Position.SW, Position.CB, Position.LB, Position.RB, Position.LWB, Position.RWB, Position.DM}, previousPlayer);
        }
        this.context = context;

        Random random = new Random();

        // The base chance is 3, tripled under HIGH pressing and halved under LOW. Any other
        // pressing value keeps 3.
        float ch = 3f;
        if (defendingTeam.getTactics().getPressing() == Pressing.HIGH) {
            ch = 3f * 3;
        } else if (defendingTeam.getTactics().getPressing() == Pressing.NORMAL) {
            ch = 3f * 1;
        } else if (defendingTeam.getTactics().getPressing() == Pressing.LOW) {
            ch = 3f * 0.5f;
        }

        // Each multiplier is 1 at its midpoint. NORMAL pressing, a tackling average of 50, passing
        // 50 and training of 5 on both sides give 3*1*1*1.0*1.0 = 3, a 3% interception roll. HIGH
        // pressing against passing 25 gives 9*1.5 = 13.5, truncated to 13.
        ch = (float) (ch * (getTacklingAverage(defendingTeam) / 50.0));

        ch = (float) (ch * ((100 - player.getPassing()) / 50.0));

        // Each point of attacking training lowers this factor by 0.1 from 1.5, so it equals 1 at
        // training 5.
        ch = (float) (ch * (1.5 + (-0.1) * attackingTeam.getTraining().getAttacking()));

        // Each point of defending training raises this factor by 0.1 from 0.5, so it also equals 1
        // at training 5.
        ch = (float) (ch * (0.5 + (0.1) * defendingTeam.getTraining().getDefending()));

        // An interception hands over to InterceptionOfPass with the passer and severityOfBallLoss.
        // densityInPenaltyArea and actionType are not forwarded to it.
        if (random.nextInt(100) < (int) ch) {
            ((MatchActivity) context).getEvents().add(new InterceptionOfPass(player, team, defendingTeam, false, context, severityOfBallLoss));
        } else {
            // The receiver pool adds wide and central midfielders to the defensive positions but
            // excludes forwards and attacking midfielders. The passer is given to
            // getPlayerForAction as the previous player.
            Position positions[] = {Position.SW, Position.CB, Position.RB, Position.RWB, Position.RM, Position.LB, Position.LWB, Position.LM, Position.DM, Position.CM};
            Player shooter = getPlayerForAction(positions, player);
            IndividualOrders individualOrders = getIndividualOrders(attackingTeam, shooter);
            // The receiver's orders set the shot likelihood: ALWAYS 100%, OFTEN 66%, SOMETIMES
            // 33%, and any other value 0%, in which case the receiver always passes on.
            int shot = 0;
            if (individualOrders.getShots() == Shots.ALWAYS) {
                shot = 100;
            } else if (individualOrders.getShots() == Shots.OFTEN) {
                shot = 66;
            } else if (individualOrders.getShots() == Shots.SOMETIMES) {
                shot = 33;
            }

            // DistanceShot gets the receiver as shooter and the passer as its final argument.
            if (random.nextInt(100) < shot) {
                ((MatchActivity) context).getEvents().add(new DistanceShot(shooter, team, defendingTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType, player));
            } else {
                if (individualOrders.getPasses() == Passes.LONG_PASSES) {
                    // Rolls 0..199: under 10 switches flank (5%), under 180 passes into the box
                    // (85%), under 190 plays another deep pass (5%), and otherwise keeps
                    // possession in the centre (5%). The last two draw a fresh receiver from the
                    // same pool rather than reusing the shooter and pass true, so the new event
                    // keeps that player.
                    int rand = random.nextInt(200);
                    if (rand < 10) {
                        Position positions1[] = attackingTeam.getTactics().getFormation().getPositions();
                        // The receiver's position is read from the formation at the receiver's
                        // index in the starting lineup. This relies on the receiver being in the
                        // lineup and on the lineup order matching the formation's positions.
                        Position position = positions1[attackingTeam.getStartingLineup().indexOf(shooter)];
                        // Left-sided receivers (LM, LB, LWB) switch play to the right, and
                        // everyone else switches to the left.
                        if (position == Position.LM || position == Position.LB || position == Position.LWB || position == Position.LM) {
                            ((MatchActivity) context).getEvents().add(new PassToRightSide(shooter, team, defendingTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                        } else {
                            ((MatchActivity) context).getEvents().add(new PassToLeftSide(shooter, team, defendingTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                        }
                    } else if (rand < 180) {
                        ((MatchActivity) context).getEvents().add(new PassIntoPenaltyArea(shooter, team, defendingTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (rand < 190) {
                        ((MatchActivity) context).getEvents().add(new PassFarFromPenaltyArea(getPlayerForAction(positions, player), team, defendingTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (rand < 200) {
                        ((MatchActivity) context).getEvents().add(new PossesionCenter(getPlayerForAction(positions, player), team, defendingTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    }
                } else if (individualOrders.getPasses() == Passes.MIXED) {
                    // MIXED splits the same four outcomes 35%, 20%, 25% and 20%, with cut points
                    // at 70, 110 and 160.
                    int rand = random.nextInt(200);
                    if (rand < 70) {
                        Position positions1[] = attackingTeam.getTactics().getFormation().getPositions();
                        Position position = positions1[attackingTeam.getStartingLineup().indexOf(shooter)];
                        if (position == Position.LM || position == Position.LB || position == Position.LWB || position == Position.LM) {
                            ((MatchActivity) context).getEvents().add(new PassToRightSide(shooter, team, defendingTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                        } else {
                            ((MatchActivity) context).getEvents().add(new PassToLeftSide(shooter, team, defendingTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                        }
                    } else if (rand < 110) {
                        ((MatchActivity) context).getEvents().add(new PassIntoPenaltyArea(shooter, team, defendingTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (rand < 160) {
                        ((MatchActivity) context).getEvents().add(new PassFarFromPenaltyArea(getPlayerForAction(positions, player), team, defendingTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (rand < 200) {
                        ((MatchActivity) context).getEvents().add(new PossesionCenter(getPlayerForAction(positions, player), team, defendingTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    }
                } else if (individualOrders.getPasses() == Passes.SHORT_PASSES) {
                    // SHORT_PASSES favours recycling: 30% flank switch, 5% into the box, 50%
                    // another deep pass and 15% central possession.
                    int rand = random.nextInt(200);
                    if (rand < 60) {
                        Position positions1[] = attackingTeam.getTactics().getFormation().getPositions();
                        Position position = positions1[attackingTeam.getStartingLineup().indexOf(shooter)];
                        if (position == Position.LM || position == Position.LB || position == Position.LWB || position == Position.LM) {
                            ((MatchActivity) context).getEvents().add(new PassToRightSide(shooter, team, defendingTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                        } else {
                            ((MatchActivity) context).getEvents().add(new PassToLeftSide(shooter, team, defendingTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                        }
                    } else if (rand < 70) {
                        ((MatchActivity) context).getEvents().add(new PassIntoPenaltyArea(shooter, team, defendingTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (rand < 170) {
                        ((MatchActivity) context).getEvents().add(new PassFarFromPenaltyArea(getPlayerForAction(positions, player), team, defendingTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    } else if (rand < 200) {
                        ((MatchActivity) context).getEvents().add(new PossesionCenter(getPlayerForAction(positions, player), team, defendingTeam, true, context, severityOfBallLoss, densityInPenaltyArea, actionType));
                    }
                }
            }
        }
    }

    @Override
    public void run() {
        ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
        // Each of the four lines names the passer, and one is picked uniformly.
        String texts[] = {String.format(context.getResources().getString(R.string.passFarFromPenaltyAreaAction1), player.getName()),
                String.format(context.getResources().getString(R.string.passFarFromPenaltyAreaAction2), player.getName()),
                String.format(context.getResources().getString(R.string.passFarFromPenaltyAreaAction3), player.getName()),
                String.format(context.getResources().getString(R.string.passFarFromPenaltyAreaAction4), player.getName())};
        Random random = new Random();
        ((MatchActivity) context).getCommentaryTV().setText(texts[random.nextInt(4)]);
    }
}
