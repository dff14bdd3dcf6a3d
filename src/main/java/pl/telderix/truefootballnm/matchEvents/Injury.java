/*
 * Models a player of the fouled team getting hurt after a foul. The constructor picks the player
 * through getPlayerForCard and queues the next event on the MatchActivity's event list, so context
 * must be a MatchActivity. With playerInjured set, run records the injury, pauses the match and
 * later opens SubsActivity in injury mode. Otherwise run only shows commentary and the queued
 * Substitution follows. simulate applies the injury with no UI.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.MatchActivity;
import pl.telderix.truefootballnm.activities.SubsActivity;
import pl.telderix.truefootballnm.objects.Team;

public class Injury extends MatchEvent {

    boolean playerInjured;

    public Injury(Team fouledTeam, Context context, boolean playerInjured) {
        // The injury commentary stays up for twice the usual commentary interval.
        delay = ((MatchActivity) context).getCommentarySpeed() * 2;
        team = fouledTeam;
        player = getPlayerForCard(fouledTeam);
        this.context = context;
        this.playerInjured = playerInjured;
        // With playerInjured, run opens SubsActivity for the replacement, so only an ActionEnd is
        // queued. Without it, a Substitution for this same player is queued instead.
        if (playerInjured) {
            ((MatchActivity) context).getEvents().add(new ActionEnd(context));
        } else {
            ((MatchActivity) context).getEvents().add(new Substitution(fouledTeam, player, context));
        }
    }

    @Override
    public void simulate() {
        injurePlayer();
    }

    @Override
    public void run() {
        ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
        if (playerInjured) {
            injurePlayer();
            ((MatchActivity) context).getTactics().setEnabled(true);
            ((MatchActivity) context).getSubs().setEnabled(true);
            ((MatchActivity) context).setPause(true);
        }
        ((MatchActivity) context).getCommentaryTV().setText(String.format(context.getResources().getString(R.string.playerInjured), player.getName(), team.getName(context)));
        ((MatchActivity) context).getHandler().postDelayed(new Runnable() {

            // After one commentary interval the text switches to one of two action lines, picked
            // with equal odds.
            @Override
            public void run() {
                String[] actions = new String[]{String.format(context.getResources().getString(R.string.playerInjuredAction1), player.getName()),
                        String.format(context.getResources().getString(R.string.playerInjuredAction2), player.getName())};
                Random r = new Random();
                int action = r.nextInt(2);
                ((MatchActivity) context).getCommentaryTV().setText(actions[action]);
            }
        }, ((MatchActivity) context).getCommentarySpeed());
        // Posted at twice the interval so that it runs after the action line above.
        if (playerInjured) {
            ((MatchActivity) context).getHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent i = new Intent(context, SubsActivity.class);
                    i.putExtra("injuryMode", true);
                    // Remaining substitutions, the limit minus those already made, passed as a
                    // byte: a limit of 5 with 3 made passes 2.
                    i.putExtra("subLimit", (byte) (((MatchActivity) context).getSubLimit() - ((MatchActivity) context).getSubsMade()));
                    ((MatchActivity) context).pauseSounds();
                    ((MatchActivity) context).setLineupBeforeSubs(team.getStartingLineup());
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((MatchActivity) context).startActivity(i);
                }
            }, ((MatchActivity) context).getCommentarySpeed() * 2);
        }
    }

    /**
     * Attaches a new objects.Injury built with the value 3 to the chosen player; simulate and the
     * injured path of run both rely on it.
     */
    void injurePlayer() {
        pl.telderix.truefootballnm.objects.Injury injury = new pl.telderix.truefootballnm.objects.Injury((byte) 3);
        player.setInjury(injury);
    }
}
