/*
 * Resolves a long-range shot as soon as it is constructed. The constructor picks the shooter and
 * turns the shooter's shooting and the opposing keeper's goalkeeping into a goal chance. It scales
 * that chance by counter-attack type, then appends either a Goal or a non-goal event to the
 * MatchActivity event list. run() is only the commentary step and shows one of three lines naming
 * the chosen shooter. Both methods cast the context to MatchActivity, so any other Context throws
 * a ClassCastException.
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

public class DistanceShot extends MatchEvent {

    public DistanceShot(Player player, Team team, Team opposite, boolean controlledOrChecked, Context context, SeverityOfBallLoss severity, DensityInPenaltyArea density, ActionType actionType, Player assistant) {
        MatchActivity act = (MatchActivity) context;
        this.delay = act.getCommentarySpeed();
        this.team = team;
        this.assistant = assistant;
        if(controlledOrChecked)
        {
            this.player = player;
        }
        else
        {
            if(actionType == ActionType.CLOSE_FREE_KICK)
                this.player = team.getTactics().getCloseFreeKickPenaltyAreaPlayer(team.getStartingLineup());
            else if(actionType == ActionType.FAR_FREE_KICK)
                this.player = team.getTactics().getFarFreeKickPenaltyAreaPlayer(team.getStartingLineup());
            else if(actionType == ActionType.CORNER_KICK)
                this.player = team.getTactics().getCornerKickPenaltyAreaPlayer(team.getStartingLineup());
            // If the set-piece taker is missing or is the same as the passed player,
            // getPlayerForAction picks one from the central and wide midfield positions, with that
            // player passed in.
            if(this.player == null || this.player == player)
                this.player = getPlayerForAction(new Position[]{Position.CM, Position.AM, Position.LM, Position.RM}, player);
        }

        this.context = context;

        Random rand = new Random();
        int randomNumber = rand.nextInt(100);

        // The base chance is 10 per 50 shooting points, so shooting 75 gives 15.
        float goalChance = (float) (10 * ((float)this.player.getShooting() / 50.0));

        // Index 0 of the opposing starting lineup is read as the keeper, so that lineup must not
        // be empty.
        Player keeper = opposite.getStartingLineup().get(0);
        // Keepers above 60 shrink the chance and keepers at 60 or below raise it. With shooting
        // 75, goalkeeping 65 gives 15 × 0.75 = 11.25, and goalkeeping 50 gives 26.25.
        if(keeper.getGoalkeeping() > 90)
        {
            goalChance *= 0.5;
        }
        else if(keeper.getGoalkeeping() > 85)
        {
            goalChance *= 0.6;
        }
        else if(keeper.getGoalkeeping() > 80)
        {
            goalChance *= 0.65;
        }
        else if(keeper.getGoalkeeping() > 70)
        {
            goalChance *= 0.7;
        }
        else if(keeper.getGoalkeeping() > 60)
        {
            goalChance *= 0.75;
        }
        else if(keeper.getGoalkeeping() > 40)
        {
            goalChance *= 1.75;
        }
        else if(keeper.getGoalkeeping() > 20)
        {
            goalChance *= 2.25;
        }
        else if(keeper.getGoalkeeping() > 10)
        {
            goalChance *= 3.5;
        }
        else
        {
            goalChance *= 5;
        }
        // Action types other than these six counter-attack levels leave the chance unchanged. On a
        // SEVERE_COUNTER_ATTACK, 11.25 becomes 90.
        if(actionType == ActionType.INCREDIBLY_SEVERE_COUNTER_ATTACK)
            goalChance *= 40;
        else if(actionType == ActionType.VERY_SEVERE_COUNTER_ATTACK)
            goalChance *= 20;
        else if(actionType == ActionType.SEVERE_COUNTER_ATTACK)
            goalChance *= 8;
        else if(actionType == ActionType.QUITE_SEVERE_COUNTER_ATTACK)
            goalChance *= 2.5;
        else if(actionType == ActionType.NOT_VERY_SEVERE_COUNTER_ATTACK)
            goalChance *= 0.8;
        else if(actionType == ActionType.NOT_SEVERE_COUNTER_ATTACK)
            goalChance *= 0.5;

        // The chance is capped at 90 and then truncated, so a goal is never certain. A chance of
        // 11.25 becomes 11, which wins on 11 of the 100 possible rolls.
        int pointsForGoal = (int)(goalChance > 90 ? 90 : goalChance);

        if(randomNumber < pointsForGoal)
        {
            act.getEvents().add(new Goal(this.player, this.assistant, team, opposite, context, false, false));
        }
        else
        {
            // A fresh roll splits the non-goal outcomes 5 / 45 / 20 / 30 percent between off the
            // bar, save, reflect and a plain miss. Every value from 0 to 99 lands in one branch.
            int miss = rand.nextInt(100);

            if( miss < 5)
            {
                act.getEvents().add(new OffTheBar(team, opposite, context, severity, density, actionType));
            }
            else if( miss < 50)
            {
                // Unlike the Goal call, this one passes the defending team first.
                act.getEvents().add(new KeeperSave(opposite, team, context, severity, density, actionType));
            }
            else if( miss < 70)
            {
                act.getEvents().add(new KeeperReflect(opposite, team, context, severity, density, actionType));
            }
            else if( miss < 100)
            {
                act.getEvents().add(new ShotMissed(context));
            }
        }
    }

    @Override
    public void run() {
        ((MatchActivity) this.context).getCommentaryTV().setTextColor(Color.WHITE);

        String[] actions = {
                String.format(this.context.getResources().getString(R.string.distanceShotAction1), this.player.getName()),
                String.format(this.context.getResources().getString(R.string.distanceShotAction2), this.player.getName()),
                String.format(this.context.getResources().getString(R.string.distanceShotAction3), this.player.getName())};

        Random rand = new Random();
        ((MatchActivity)this.context).getCommentaryTV().setText(actions[rand.nextInt(3)]);
    }

    /**
     * Passed to Goal as the assister; the dribbling events pass null here.
     */
    Player assistant;
}
