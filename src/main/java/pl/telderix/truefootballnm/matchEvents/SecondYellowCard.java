/*
 * Handles a second booking, which counts as a sending-off. The player is given directly, and an
 * ActionEnd is queued behind this event. Either run() or simulate() calls updateMatchReport, which
 * first suspends the player and then logs a RED_CARD entry in the report and, for competition
 * matches, in the stats. run() additionally shows a single red commentary line.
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
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Suspension;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.UserData;

public class SecondYellowCard extends MatchEvent
{
    public SecondYellowCard(Player player, Team team, Context context)
    {
        MatchActivity activity = (MatchActivity)context;
        // One commentary-speed delay is enough, since run() shows only one message.
        this.delay = activity.getCommentarySpeed();
        this.team = team;
        this.context = context;
        this.player = player;

        activity.getEvents().add(new ActionEnd(context));
    }

    @Override
    public void run()
    {
        // Bookkeeping happens before the text is shown. Calling both run() and simulate() would
        // log the card twice.
        updateMatchReport();

        // The single line is formatted with the player's and team's names; nextInt(1) always
        // returns 0.
        String[] commentaries = { String.format(this.context.getResources().getString(R.string.secondYellowCard), this.player.getName(), this.team.getName(this.context))};
        Random r = new Random();

        ((MatchActivity)this.context).getCommentaryTV().setTextColor(ColorHelper.getRedColor());
        ((MatchActivity)this.context).getCommentaryTV().setText(commentaries[r.nextInt(1)]);
    }

    @Override
    public void simulate()
    {
        updateMatchReport();
    }

    void updateMatchReport()
    {
        // The suspension is applied before the report entry is built.
        suspendPlayer();

        // The entry is logged as RED_CARD rather than as a yellow card, and the match time is
        // narrowed to a byte.
        MatchReportEvent mre = new MatchReportEvent(this.player, this.team, (byte)((MatchActivity)this.context).getTime(), MatchEventType.RED_CARD);
        UserData userData = (UserData)this.context.getApplicationContext();
        if(userData.getCurrentMatch().getCompetition() != null) userData.getCurrentMatch().getCompetition().addToStats(this.player, MatchEventType.RED_CARD, 1, userData);
        ((MatchActivity)this.context).getReport().getEvents().add(mre);
        ((MatchActivity)this.context).updateReport();
    }

    void suspendPlayer()
    {
        UserData userData = (UserData)this.context.getApplicationContext();
        if(userData.getCurrentMatch().getCompetition() != null)
        {
            if(userData.getCurrentMatch().getCompetition().getType() == CompetitionType.CONTINENTAL_CHAMPIONSHIP ||
                    userData.getCurrentMatch().getCompetition().getType() == CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION ||
                    userData.getCurrentMatch().getCompetition().getType() == CompetitionType.WORLD_CUP ||
                    userData.getCurrentMatch().getCompetition().getType() == CompetitionType.WORLD_CUP_QUALIFICATION)
            {
                // In continental or world championships and their qualifications, a Suspension of
                // 1 is tied to the competition type. The player is marked unavailable in every
                // case.
                Suspension suspension = new Suspension(userData.getCurrentMatch().getCompetition().getType(), (byte)1);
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
