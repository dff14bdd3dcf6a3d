/*
 * Resolves a long-range free kick in two phases. The constructor picks the taker, rolls whether
 * the delivery finds a teammate, and appends one follow-up event (a shot, a pass, a scramble, an
 * own goal or an interception) to the activity's event list, handing on the tactics' severity and
 * density values unchanged. run() then shows three commentary lines spaced one commentary-speed
 * apart, which is why the delay is three times that speed.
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

public class FarFreeKick extends MatchEvent {

    public FarFreeKick(Team team, Team opponent, Context c) {
        delay = ((MatchActivity) c).getCommentarySpeed() * 3;
        this.team = team;
        player = team.getTactics().getFarFreeKickTaker(team.getStartingLineup());
        // The tactics' taker is replaced by a random team player when none is set, or when he is
        // injured, unavailable, has a selection number above 10, or is no longer in the squad.
        if (player == null || player.isInjured() || player.isUnavailable() || player.getSelection() > 10 || !team.getPlayers().contains(player)) this.player = this.getRandomPlayer(team);
        context = c;
        Random rand = new Random();


        List<Object> list;
        SeverityOfBallLoss l;
        DensityInPenaltyArea d;
        // The list is read by position: index 0 must be the ball-loss severity and index 1 the
        // penalty-area density, or the casts below throw.
        list = team.getTactics().getParametersAfterFarFreeKick(team.getStartingLineup(), player);
        l = (SeverityOfBallLoss) list.get(0);
        d = (DensityInPenaltyArea) list.get(1);

        int ch;
        // rand1 is 0..99 and is compared with the success chance ch. Example: crossing 60 with
        // set-piece training 5 for both sides gives 60 × (0.75 + 0.25) = 60, then 60 × (1.25 −
        // 0.25) = 60. Each own training level adds 5% and each opponent level removes 5%.
        int rand1 = rand.nextInt(100);
        // truncated after each training modifier
        ch = (int) ((int) (player.getCrossing() * (0.75 + (team.getTraining().getSetPieces() * .05))) * (1.25 + ( opponent.getTraining().getSetPieces() * (-.05))));

        // Compound assignment on an int truncates, so 60 × 1.75 gives 105. NONE forces ch to 0, so
        // the delivery always fails. Any density not listed leaves ch unchanged.
        if (d == DensityInPenaltyArea.INCREDIBLY_HIGH) ch *= 2;
        else if (d == DensityInPenaltyArea.VERY_HIGH) ch *= 1.75;
        else if (d == DensityInPenaltyArea.HIGH) ch *= 1.5;
        else if (d == DensityInPenaltyArea.QUITE_HIGH) ch *= 1.25;
        else if (d == DensityInPenaltyArea.NOT_VERY_HIGH) ch *= 0.75;
        else if (d == DensityInPenaltyArea.NOT_HIGH) ch *= 0.4;
        else if (d == DensityInPenaltyArea.NONE) ch *= 0;

        float average = getStrengthAverageOfPlayersInPenaltyArea(team, ActionType.FAR_FREE_KICK);
        // The average strength of the attackers in the box scales ch around 50. Example: an
        // average of 40 turns 105 into 84.
        ch *= ((double) average / 50);


        // The cap of 90 keeps at least a 10% chance of failure. With ch 84, the delivery succeeds
        // when rand1 is 0..83.
        if (rand1 < (ch > 90 ? 90 : ch)) {
            // The shares out of 200 are: header 25%, low shot 20%, high shot 20%, technical 3%,
            // heel 3%, pass in the box 14%, chaos 14.5%, and an own goal only when rand2 is 199
            // (0.5%).
            int rand2 = rand.nextInt(200);
            if (rand2 < 50) {
                ((MatchActivity) c).getEvents().add(new HeaderShot(player,team, opponent, false,context, l, d, ActionType.FAR_FREE_KICK, player));
            } else if (rand2 < 90) {
                ((MatchActivity) c).getEvents().add(new LowShot(player, team,opponent, false,context, l, d, ActionType.FAR_FREE_KICK, player));
            } else if (rand2 < 130) {
                ((MatchActivity) c).getEvents().add(new HighShot(player, team,opponent, false,context, l, d, ActionType.FAR_FREE_KICK, player));
            } else if (rand2 < 136) {
                ((MatchActivity) c).getEvents().add(new TechnicalShot(player, team,opponent, false,context, l, d, ActionType.FAR_FREE_KICK, player));
            } else if (rand2 < 142) {
                ((MatchActivity) c).getEvents().add(new HeelShot(player, team,opponent, false,context, l, d, ActionType.FAR_FREE_KICK, player));
            } else if (rand2 < 170) {
                ((MatchActivity) c).getEvents().add(new PassInPenaltyArea(player, team,opponent, false, context, l, d, ActionType.FAR_FREE_KICK));
            } else if (rand2 < 199) {
                ((MatchActivity) c).getEvents().add(new ChaosInPenaltyArea(team,opponent, context, l, d,  ActionType.FAR_FREE_KICK));
            } else if (rand2 < 200) ((MatchActivity) c).getEvents().add(new OwnGoal(team,opponent, context));
        } else {
            // On a failed delivery: interception 70%, pass in the box 15%, chaos 15%.
            int rand3 = rand.nextInt(100);
            if (rand3 < 70) ((MatchActivity) c).getEvents().add(new InterceptionOfPass(player, team,opponent, false, context, l));
            else if (rand3 < 85) ((MatchActivity) c).getEvents().add(new PassInPenaltyArea(player, team,opponent, false, context, l, d, ActionType.FAR_FREE_KICK));
            else if (rand3 < 100) ((MatchActivity) c).getEvents().add(new ChaosInPenaltyArea(team,opponent, context, l, d, ActionType.FAR_FREE_KICK));
        }

    }

    @Override
    public void run() {
        ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
        ((MatchActivity) context).getCommentaryTV().setText(String.format(context.getResources().getString(R.string.freeKick), team.getName(context)));



        // The distance shown is 26..32 inclusive.
        final int distance = new Random().nextInt(7) + 26;

        ((MatchActivity) context).getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The array holds one entry and nextInt(1) is always 0, so this line never varies.
                String[] strings = new String[]{String.format(context.getResources().getString(R.string.freeKickLength), "" + distance)};
                Random r = new Random();
                ((MatchActivity) context).getCommentaryTV().setText(strings[r.nextInt(1)]);
            }
        }, ((MatchActivity) context).getCommentarySpeed());

        ((MatchActivity) context).getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same single-entry pattern: the cross line always names the taker.
                String[] strings = new String[]{String.format(context.getResources().getString(R.string.crossAction3), player.getName())};
                Random r = new Random();
                ((MatchActivity) context).getCommentaryTV().setText(strings[r.nextInt(1)]);
            }
        }, ((MatchActivity) context).getCommentarySpeed() * 2);

    }

}
