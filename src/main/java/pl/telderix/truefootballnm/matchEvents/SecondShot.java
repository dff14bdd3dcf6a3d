/*
 * Resolves a follow-up shot at goal. The constructor picks the shooter through getPlayerForAction
 * with true and rolls once to append exactly one outcome event: off the bar, a keeper save, a
 * keeper parry, a goal or a miss. run() then shows one of three commentary lines naming the
 * shooter.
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

public class SecondShot extends MatchEvent
{
    public SecondShot(Player player, Team attacingTeam, Team defendingTeam, boolean firstAction, Context context, SeverityOfBallLoss severityOfBallLoss, DensityInPenaltyArea densityInPenaltyArea, ActionType actionType)
    {
        MatchActivity activity = (MatchActivity)context;
        this.delay = activity.getCommentarySpeed();
        this.team = attacingTeam;
        // The given player is passed on to getPlayerForAction rather than used directly.
        this.player = getPlayerForAction(player, true);
        this.context = context;
        Random r = new Random();
        int r2 = r.nextInt(100);
        // Roll 0–4 hits the bar (5%), 5–39 is saved (35%), 40–59 is parried (20%), 60–69 is a goal
        // (10%) and 70–99 misses (30%). The keeper events take the defending team first, and the
        // last test always holds.
        if(r2 < 5)
        {
            //trafiony w poprzeczke
            activity.getEvents().add(new OffTheBar(this.team, defendingTeam, context, severityOfBallLoss, densityInPenaltyArea, actionType));
        }
        else if(r2 < 40)
        {
            //obroniony przez bramkarza
            activity.getEvents().add(new KeeperSave(defendingTeam, this.team, context, severityOfBallLoss, densityInPenaltyArea, actionType));
        }
        else if(r2 < 60)
        {
            //odbity przez bramkarza
            activity.getEvents().add(new KeeperReflect(defendingTeam, this.team, context, severityOfBallLoss, densityInPenaltyArea, actionType));
        }
        else if(r2 < 70)
        {
            //gol się potoczył =)
            activity.getEvents().add(new Goal(this.player, null, this.team, defendingTeam, context, false, true));
        }
        else if(r2 < 100)
        {
            //pomiło się
            activity.getEvents().add(new ShotMissed(context));
        }
    }

    /**
     * Shows white text and picks one of three lines formatted with the shooter's name at equal
     * odds.
     */
    @Override
    public void run()
    {
        ((MatchActivity)this.context).getCommentaryTV().setTextColor(Color.WHITE);

        String[] commentaries = { String.format(this.context.getResources().getString(R.string.secondShotAction1), this.player.getName()),
                String.format(this.context.getResources().getString(R.string.secondShotAction2), this.player.getName()),
                String.format(this.context.getResources().getString(R.string.secondShotAction3), this.player.getName()),};

        Random r = new Random();
        ((MatchActivity)this.context).getCommentaryTV().setText(commentaries[r.nextInt(3)]);
    }
}
