/*
 * Resolves a close free kick for t against t2. The constructor picks a valid taker and turns the
 * taker's shooting and technique, the team's set-piece training and the opposing keeper's skill
 * into a goal chance. It then queues either a Goal or one of four miss outcomes that carry the
 * tactics' follow-up severity and density. run spreads three commentary lines over two
 * commentary-speed steps, which is why the delay is three steps long.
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
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.enums.SeverityOfBallLoss;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Team;

public class CloseFreeKick extends MatchEvent {

    public CloseFreeKick(Team t, Team t2, Context context){
        MatchActivity activity = (MatchActivity)context;

        delay = activity.getCommentarySpeed() * 3;

        this.team = t;
        player = t.getTactics().getCloseFreeKickTaker(t.getStartingLineup());

        // If there is no taker, or the taker is injured, unavailable, has a selection above 10 or
        // is no longer among t's players, a random player from t is used instead.
        if(player == null || player.isInjured() || player.isUnavailable() || player.getSelection() > 10 ||
                !t.getPlayers().contains(player)){
            player = getRandomPlayer(t);
        }
        this.context = context;

        Random random = new Random();
        // Example: shooting 80 and technique 70 give 30; set-piece training of 5 keeps it at 30 *
        // 1.0, while training of 0 would halve it.
        double result = ((player.getShooting() + player.getTechnique()) / 5.0F);
        result = (float)(result * (0.5 + (t.getTraining().getSetPieces() * 0.1)));

        // Index 0 of t2's starting lineup is rated by GK skill.
        Player gk = t2.getStartingLineup().get(0);
        double skillFactor;

        // Weaker keepers multiply the chance: a GK skill of 75 gives 0.7 and turns 30 into 21,
        // while a skill of 30 gives 2.
        if(gk.getSkill(Position.GK) > 90){
            skillFactor = 0.5;
        } else if(gk.getSkill(Position.GK) > 85){
            skillFactor = 0.6;
        } else if(gk.getSkill(Position.GK) > 80){
            skillFactor = 0.65;
        } else if(gk.getSkill(Position.GK) > 70){
            skillFactor = 0.7;
        } else if(gk.getSkill(Position.GK) > 60){
            skillFactor = 0.75;
        } else if(gk.getSkill(Position.GK) > 40){
            skillFactor = 1.25;
        } else if(gk.getSkill(Position.GK) > 20){
            skillFactor = 2;
        } else if(gk.getSkill(Position.GK) > 10){
            skillFactor = 2.5;
        } else {
            skillFactor = 3;
        }

        result = (float)(result * skillFactor);

        // The cap keeps the goal chance at 90 out of the 120-wide roll below, so no kick is
        // certain to score.
        if(result > 90)
            result = 90;

        // The casts rely on the tactics list holding the severity at index 0 and the density at
        // index 1.
        List<Object> directFreeKickData = t.getTactics().getParametersAfterCloseFreeKick(t.getStartingLineup(), player);
        SeverityOfBallLoss sobl = (SeverityOfBallLoss)directFreeKickData.get(0);
        DensityInPenaltyArea dipa = (DensityInPenaltyArea)directFreeKickData.get(1);

        // Example: a result of 21 scores on rolls 0-20, which is 21 in 120, or 17.5%.
        int actionNumber = random.nextInt(120);

        if(actionNumber < (int) result){
            activity.getEvents().add(new Goal(player, null, team, t2, context, false, false));
        } else {
            // Misses split into 5% off the bar, 20% saves, 35% reflections and 40% shots missed;
            // the keeper events take t2 first.
            actionNumber = random.nextInt(100);

            if(actionNumber < 5){
                activity.getEvents().add(new OffTheBar(team, t2, context, sobl, dipa, ActionType.CLOSE_FREE_KICK));
            } else if(actionNumber < 25){
                activity.getEvents().add(new KeeperSave(t2, team, context, sobl, dipa, ActionType.CLOSE_FREE_KICK));
            } else if(actionNumber < 60){
                activity.getEvents().add(new KeeperReflect(t2, team, context, sobl, dipa, ActionType.CLOSE_FREE_KICK));
            } else if(actionNumber < 100){
                activity.getEvents().add(new ShotMissed(context));
            }
        }
    }

    /**
     * Shows the free-kick line at once; the handler then posts the distance after one
     * commentary-speed step and the taker's name after two.
     */
    @Override
    public void run(){
        ((MatchActivity)context).getCommentaryTV().setTextColor(Color.WHITE);
        ((MatchActivity)context).getCommentaryTV().setText(String.format(context.getResources().getString(R.string.freeKick), team.getName(context)));

        Random freeKickRandom = new Random();
        // Distance ranges from 18 to 24; it is final so the Runnable below can read it.
        final int distance = freeKickRandom.nextInt(7) + 18;
        ((MatchActivity)context).getHandler().postDelayed(new Runnable(){
            @Override
            public void run(){
                // The array has a single entry, so nextInt(1) always yields index 0.
                String[] array = {String.format(context.getResources().getString(R.string.freeKickLength), distance+"")};

                Random random = new Random();
                ((MatchActivity)context).getCommentaryTV().setText(array[random.nextInt(1)]);
            }
        }, ((MatchActivity)context).getCommentarySpeed());

        ((MatchActivity)context).getHandler().postDelayed(new Runnable(){
            @Override
            public void run(){
                String[] array = {String.format(context.getResources().getString(R.string.freeKickAction1), player.getName())};

                Random random = new Random();
                ((MatchActivity)context).getCommentaryTV().setText(array[random.nextInt(1)]);
            }
        }, ((MatchActivity)context).getCommentarySpeed() * 2);
    }
}
