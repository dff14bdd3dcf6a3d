/*
 * Sends off a player and records it. The constructor picks the player with getPlayerForCard and
 * queues an ActionEnd after itself. Either simulate() or run() then records the card in the report
 * and competition stats and marks the player unavailable; run() also shows two commentary messages
 * in sequence. Both paths write the report entry and the suspension, so only one of them should
 * run for a given event.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;

import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.MatchActivity;
import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.MatchEventType;
import pl.telderix.truefootballnm.helpers.ColorHelper;
import pl.telderix.truefootballnm.objects.MatchReportEvent;
import pl.telderix.truefootballnm.objects.Suspension;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.UserData;

//czerwona kartka
public class RedCard extends MatchEvent
{
    public RedCard(Team team, Context context)
    {
        MatchActivity activity = (MatchActivity)context;
        // Twice the usual delay, because run() shows a second message one commentary-speed
        // interval after the first.
        this.delay = activity.getCommentarySpeed() * 2;
        this.team = team;
        this.context = context;
        this.player = getPlayerForCard(team);

        activity.getEvents().add(new ActionEnd(context));
    }

    @Override
    public void simulate()
    {
        // Records the card without touching the commentary view.
        updateMatchReport();
        suspendPlayer();
    }

    @Override
    public void run()
    {
        updateMatchReport();
        // Same bookkeeping as simulate(), done before the UI work.
        suspendPlayer();

        ((MatchActivity)this.context).getCommentaryTV().setTextColor(ColorHelper.getRedColor());
        ((MatchActivity)this.context).getCommentaryTV().setText(this.context.getResources().getString(R.string.redCard));
        ((MatchActivity)this.context).getHandler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Inside the anonymous Runnable, RedCard.this reaches the event's fields. The
                // array has one entry, so nextInt(1) always selects index 0.
                String[] commentaries = { String.format(RedCard.this.context.getResources().getString(R.string.xBookedRed), RedCard.this.player.getName(), RedCard.this.team.getName(RedCard.this.context))};
                Random r = new Random();
                ((MatchActivity)RedCard.this.context).getCommentaryTV().setText(commentaries[r.nextInt(1)]);
            }
        }, ((MatchActivity)this.context).getCommentarySpeed());
    }

    void updateMatchReport()
    {
        // The match time is narrowed to a byte for the report entry.
        MatchReportEvent mre = new MatchReportEvent(this.player, this.team, (byte)((MatchActivity)this.context).getTime(), MatchEventType.RED_CARD);
        UserData userData = (UserData)this.context.getApplicationContext();
        // Stats are updated only when the current match belongs to a competition.
        if(userData.getCurrentMatch().getCompetition() != null) userData.getCurrentMatch().getCompetition().addToStats(this.player, MatchEventType.RED_CARD, 1, userData);
        ((MatchActivity)this.context).getReport().getEvents().add(mre);
        ((MatchActivity)this.context).updateReport();
    }

    void suspendPlayer()
    {
        UserData userData = (UserData)this.context.getApplicationContext();
        // For continental or world championships and their qualifications, the player also gets a
        // Suspension of 2 tied to that competition type. In every case the player is marked
        // unavailable.
        if(userData.getCurrentMatch().getCompetition() != null)
        {
            if(userData.getCurrentMatch().getCompetition().getType() == CompetitionType.CONTINENTAL_CHAMPIONSHIP ||
                    userData.getCurrentMatch().getCompetition().getType() == CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION ||
                    userData.getCurrentMatch().getCompetition().getType() == CompetitionType.WORLD_CUP ||
                    userData.getCurrentMatch().getCompetition().getType() == CompetitionType.WORLD_CUP_QUALIFICATION)
            {
                Suspension suspension = new Suspension(userData.getCurrentMatch().getCompetition().getType(), (byte)2);
                this.player.setSuspension(suspension);
            }

            this.player.setUnavailable(true);
        }
        else
        {
            this.player.setUnavailable(true);
        }
    }
}
