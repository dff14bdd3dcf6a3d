/*
 * Simulates a penalty kick. The constructor picks the taker and settles goal or no goal from his
 * shooting and technique against the opposing first-listed keeper. It then queues either a Goal or
 * one of four miss outcomes on the match activity's event list. run() plays out the build-up as an
 * immediate line plus three lines posted on the activity's handler. The event's delay is five
 * commentary steps, longer than the three steps over which run() spreads those lines.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.MatchActivity;
import pl.telderix.truefootballnm.enums.ActionType;
import pl.telderix.truefootballnm.enums.DensityInPenaltyArea;
import pl.telderix.truefootballnm.enums.SeverityOfBallLoss;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Team;

public class PenaltyKick extends MatchEvent {

    /**
     * The player named with this team in the first build-up line; chosen by getGoalScorer,
     * independently of who takes the kick.
     */
    Player attackingPlayer;
    /**
     * The opposing player named with the defending team in the alternative build-up line, chosen
     * through getPlayerForCard.
     */
    Player defendingPlayer;
    Team defendingTeam;
    boolean goal;

    public PenaltyKick(Team currentTeam, Team enemyTeam, Context context, SeverityOfBallLoss severityOfBallLoss, DensityInPenaltyArea densityInPenaltyArea, ActionType actionType) {
        MatchActivity matchActivity = ((MatchActivity) context);
        this.delay = matchActivity.getCommentarySpeed() * 5;
        this.team = currentTeam;
        attackingPlayer = getGoalScorer(currentTeam);
        this.player = currentTeam.getTactics().getPenaltyKickTaker(currentTeam.getStartingLineup());
        // The tactics' designated taker is replaced by a random team player if he is null,
        // injured, unavailable, has a selection above 10, or is not among the team's players.
        if (this.player == null || this.player.isInjured() || this.player.isUnavailable() || this.player.getSelection() > 10 || !currentTeam.getPlayers().contains(this.player)) {
            this.player = getRandomPlayer(currentTeam);
        }
        defendingPlayer = getPlayerForCard(enemyTeam);
        this.defendingTeam = enemyTeam;
        this.context = context;
        Random random = new Random();
        // This roll of 0 to 99 is drawn before the chance is built and is only compared with it
        // after the keeper scaling and the cap.
        int tmp = random.nextInt(100);
        int goalChance = 0;
        // The chance starts from 90 and scales with the integer average of shooting and technique.
        // Above 90 gives 108, above 75 gives 100, above 60 gives 96, above 40 gives 90, above 25
        // gives 83, above 10 gives 73, and otherwise 67, each truncated by the int cast.
        if ((this.player.getShooting() + this.player.getTechnique()) / 2 > 90) {
            goalChance = (int) (90 * 1.2);
        } else if ((this.player.getShooting() + this.player.getTechnique()) / 2 > 75) {
            goalChance = (int) (90 * 1.12);
        } else if ((this.player.getShooting() + this.player.getTechnique()) / 2 > 60) {
            goalChance = (int) (90 * 1.07);
        } else if ((this.player.getShooting() + this.player.getTechnique()) / 2 > 40) {
            goalChance = 90;
        } else if ((this.player.getShooting() + this.player.getTechnique()) / 2 > 25) {
            goalChance = (int) (90 * 0.93);
        } else if ((this.player.getShooting() + this.player.getTechnique()) / 2 > 10) {
            goalChance = (int) (90 * 0.82);
        } else {
            goalChance = (int) (90 * 0.75);
        }
        // The keeper is the first entry of the defending starting lineup. Above 80 the chance is
        // scaled by 0.85, above 60 by 0.95, above 40 by 1.1, above 20 by 1.2, and otherwise by
        // 1.3. An average of 80 against a keeper of 70 gives 100, then 95.
        Player goalkeeper = defendingTeam.getStartingLineup().get(0);
        if(goalkeeper.getGoalkeeping() > 80) {
            goalChance = (int) (goalChance * 0.85);
        } else if(goalkeeper.getGoalkeeping() > 60) {
            goalChance = (int) (goalChance * 0.95);
        } else if(goalkeeper.getGoalkeeping() > 40) {
            goalChance = (int) (goalChance * 1.1);
        } else if(goalkeeper.getGoalkeeping() > 20) {
            goalChance = (int) (goalChance * 1.2);
        } else {
            goalChance = (int) (goalChance * 1.3);
        }

        // The cap always leaves rolls 98 and 99 as misses; a 108 against a keeper of 30 becomes
        // 129 and is cut to 98.
        if (goalChance > 98) {
            goalChance = 98;
        }
        if (tmp < goalChance) {
            matchActivity.getEvents().add(new Goal(player, null, team, defendingTeam, context, true, false));
        } else {
            // A miss rolls again: 5% off the bar, 35% KeeperSave, 40% KeeperReflect and 20%
            // ShotMissed. Both keeper events take the defending team as their first team argument.
            tmp = random.nextInt(100);
            if (tmp < 5) {
                matchActivity.getEvents().add(new OffTheBar(team, defendingTeam, context, severityOfBallLoss, densityInPenaltyArea, actionType));
            } else if (tmp < 40) {
                matchActivity.getEvents().add(new KeeperSave(defendingTeam, team, context, severityOfBallLoss, densityInPenaltyArea, actionType));
            } else if (tmp < 80) {
                matchActivity.getEvents().add(new KeeperReflect(defendingTeam, team, context, severityOfBallLoss, densityInPenaltyArea, actionType));
            } else if (tmp < 100) {
                matchActivity.getEvents().add(new ShotMissed(context));
            }
        }
    }

    /**
     * Shows the penalty call at once, then posts three lines at one, two and three commentary
     * steps from now; each posted runnable reads the fields only when it fires.
     */
    @Override
    public void run() {
        ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
        ((MatchActivity) context).getCommentaryTV().setText(context.getResources().getString(R.string.penaltyKick));
        ((MatchActivity) context).getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Picks at random between attackingPlayer with this team's name and
                // defendingPlayer with the defending team's name.
                String[] descriptions = new String[] {
                        String.format(((MatchActivity) context).getResources().
                                getString(R.string.penaltyKickReason1),
                                attackingPlayer.getName(),
                                team.getName(context)),
                        String.format(((MatchActivity) context).getResources().
                                getString(R.string.penaltyKickReason2),
                                defendingPlayer.getName(),
                                defendingTeam.getName(context))
                };
                Random random = new Random();
                ((MatchActivity) context).getCommentaryTV().setText(descriptions[random.nextInt(2)]);
            }
        }, ((MatchActivity) context).getCommentarySpeed());
        ((MatchActivity) context).getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The second posted step uses one of four fixed lines that carry no names.
                String[] descriptions = new String[] {
                        ((MatchActivity) context).getResources().getString(R.string.penaltyKickAction1),
                        ((MatchActivity) context).getResources().getString(R.string.penaltyKickAction2),
                        ((MatchActivity) context).getResources().getString(R.string.penaltyKickAction3),
                        ((MatchActivity) context).getResources().getString(R.string.penaltyKickAction4)
                };
                Random random = new Random();
                ((MatchActivity) context).getCommentaryTV().setText(descriptions[random.nextInt(4)]);
            }
        }, ((MatchActivity) context).getCommentarySpeed() * 2);
        ((MatchActivity) context).getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The last step names the taker held in player, not attackingPlayer, in one of
                // three lines.
                String[] descriptions = new String[] {
                        String.format(((MatchActivity) context).getResources().getString(R.string.penaltyKickAction5), player.getName()),
                        String.format(((MatchActivity) context).getResources().getString(R.string.penaltyKickAction6), player.getName()),
                        String.format(((MatchActivity) context).getResources().getString(R.string.penaltyKickAction7), player.getName())
                };
                Random random = new Random();
                ((MatchActivity) context).getCommentaryTV().setText(descriptions[random.nextInt(3)]);
            }
        }, ((MatchActivity) context).getCommentarySpeed() * 3);
    }
}
