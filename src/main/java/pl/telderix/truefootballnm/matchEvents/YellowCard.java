/*
 * Books a player of the given team: the constructor picks that player and queues a
 * SecondYellowCard when the activity already shows a yellow for them, otherwise an ActionEnd. Both
 * simulate and run record the card through updateMatchReport; run also shows a yellow card header,
 * then one interval later a booking line naming player and team.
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

public class YellowCard extends MatchEvent {
    public YellowCard(Team team, Context context) {
        super();
        // Two intervals of delay cover the header and the delayed booking line.
        delay = ((MatchActivity) context).getCommentarySpeed() * 2;
        this.team = team;
        this.context = context;

        player = getPlayerForCard(team);

        // This check runs at construction, before updateMatchReport has recorded the current card.
        if (((MatchActivity) context).hasYellowCard(player)) {
            ((MatchActivity) context).getEvents().add(new SecondYellowCard(player, team, context));
        } else {
            ((MatchActivity) context).getEvents().add(new ActionEnd(context));
        }
    }

    public void simulate() {
        updateMatchReport();
    }

    public void run() {
        updateMatchReport();
        ((MatchActivity) context).getCommentaryTV().setTextColor(Color.YELLOW);
        ((MatchActivity) context).getCommentaryTV().setText(((MatchActivity) context).getResources().getString(R.string.yellowCard));

        ((MatchActivity) context).getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String actions[] = new String[]{
                        String.format(context.getResources().getString(R.string.xBookedYellow), player.getName(), team.getName(context))
                };

                // With one template in the array, nextInt always returns 0.
                Random r = new Random();
                ((MatchActivity) context).getCommentaryTV().setText(actions[r.nextInt(actions.length)]);
            }
        }, ((MatchActivity) context).getCommentarySpeed());
    }

    /**
     * Appends a YELLOW_CARD entry at the current match time to the report and refreshes it, and
     * counts the card in competition stats only when the match has a competition.
     */
    void updateMatchReport() {
        MatchReportEvent m = new MatchReportEvent(player, team, (byte) ((MatchActivity) context).getTime(), MatchEventType.YELLOW_CARD);
        UserData ud = ((UserData)context.getApplicationContext());
        if(ud.getCurrentMatch().getCompetition() != null)
          ud.getCurrentMatch().getCompetition().addToStats(player, MatchEventType.YELLOW_CARD, 1, ud);
        ((MatchActivity) context).getReport().getEvents().add(m);
        ((MatchActivity) context).updateReport();
    }
}
