/*
 * Scores a goal for the side passed as attacking, crediting a player chosen by getOwnGoalScorer
 * from the defending team, and queues an ActionEnd. simulate raises the score and adds an OWN_GOAL
 * report entry without touching any view. run does the same through changeResult and
 * updateMatchReport, which also refresh the goal counter, play a goal sound and redraw the report.
 * run then shows a commentary line and posts a second line naming the credited player.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.MatchActivity;
import pl.telderix.truefootballnm.enums.MatchEventType;
import pl.telderix.truefootballnm.objects.MatchReportEvent;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.UserData;

public class OwnGoal extends MatchEvent {
    public OwnGoal(Team attackingTeam, Team defendingTeam, Context context) {
        // This event holds for three commentary intervals, three times the single interval the
        // other events here use.
        delay = ((MatchActivity) context).getCommentarySpeed() * 3;
        team = attackingTeam;
        // team is the side whose score rises, while player comes from the opposing side, so the
        // report entry pairs the benefiting team with an opposing player.
        player = getOwnGoalScorer(defendingTeam);
        this.context = context;
        ((MatchActivity) context).getEvents().add(new ActionEnd(context));
    }

    @Override
    public void simulate() {
        UserData userData = (UserData) context.getApplicationContext();
        // Reference identity with the home team decides which side gets the goal. Any other team
        // counts as away, and scores are stored as bytes.
        if (userData.getCurrentMatch().getHomeTeam() == team) {
            userData.getCurrentMatch().setHomeResult((byte) (userData.getCurrentMatch().getHomeResult() + 1));
        } else {
            userData.getCurrentMatch().setAwayResult((byte) (userData.getCurrentMatch().getAwayResult() + 1));
        }
        // The match minute is narrowed to a byte for the report entry.
        MatchReportEvent event = new MatchReportEvent(player, team, (byte) ((MatchActivity) context).getTime(), MatchEventType.OWN_GOAL);
        ((MatchActivity) context).getReport().getEvents().add(event);
    }

    @Override
    public void run() {
        ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
        changeResult();
        updateMatchReport();
        String texts[] = {context.getResources().getString(R.string.ownGoalAction1),
                context.getResources().getString(R.string.ownGoalAction2)};
        Random random = new Random();
        ((MatchActivity) context).getCommentaryTV().setText(texts[random.nextInt(2)]);
        ((MatchActivity) context).getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String texts[] = {String.format(context.getResources().getString(R.string.afterOwnGoalAction1), player.getName()),
                        String.format(context.getResources().getString(R.string.afterOwnGoalAction2), player.getName())};
                Random random = new Random();
                ((MatchActivity) context).getCommentaryTV().setText(texts[random.nextInt(2)]);
            }
        }, ((MatchActivity) context).getCommentarySpeed() * 2);
    }

    /**
     * Raises the credited side's score, writes it to that side's goal view, and picks the goal
     * sound by where the match is played.
     */
    void changeResult() {
        UserData userData = (UserData) context.getApplicationContext();
        // A side counts as local when its country is the venue's country.
        boolean homeAta = false;
        if (userData.getCurrentMatch().getHomeTeam().getCountry() == userData.getCurrentMatch().getVenue().getCountry()) {
            homeAta = true;
        }
        boolean awayAta = false;
        if (userData.getCurrentMatch().getAwayTeam().getCountry() == userData.getCurrentMatch().getVenue().getCountry()) {
            awayAta = true;
        }
        if (userData.getCurrentMatch().getHomeTeam() == team) {
            userData.getCurrentMatch().setHomeResult((byte) (userData.getCurrentMatch().getHomeResult() + 1));
            ((MatchActivity) context).getHomeGoalsTV().setText("" + userData.getCurrentMatch().getHomeResult());
            // The away-goal sound plays only when the scoring home side is not local but the away
            // side is. At a neutral venue, where neither side is local, the home sound plays with
            // the scoring team's country.
            if (!homeAta && awayAta) {
                ((MatchActivity) context).playAwayGoalSound();
            } else {
                ((MatchActivity) context).playHomeGoalSound(team.getCountry());
            }
        } else {
            userData.getCurrentMatch().setAwayResult((byte) (userData.getCurrentMatch().getAwayResult() + 1));
            ((MatchActivity) context).getAwayGoalsTV().setText("" + userData.getCurrentMatch().getAwayResult());
            // This mirrors the home case, so an away goal uses the away-goal sound only when the
            // home side is local and the away side is not.
            if (!awayAta && homeAta) {
                ((MatchActivity) context).playAwayGoalSound();
            } else {
                ((MatchActivity) context).playHomeGoalSound(team.getCountry());
            }
        }
    }

    /**
     * Adds the OWN_GOAL entry stamped with the current minute, then asks the activity to redraw
     * the report.
     */
    void updateMatchReport() {
        MatchReportEvent event = new MatchReportEvent(player, team, (byte) ((MatchActivity) context).getTime(), MatchEventType.OWN_GOAL);
        UserData userData = (UserData) context.getApplicationContext();
        ((MatchActivity) context).getReport().getEvents().add(event);
        ((MatchActivity) context).updateReport();
    }
}
