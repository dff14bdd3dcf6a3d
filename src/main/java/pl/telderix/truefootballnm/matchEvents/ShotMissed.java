/*
 * Produces a missed-shot line of match commentary: building the event queues an ActionEnd on the
 * MatchActivity event list to follow it, and run later turns the commentary text white and shows
 * one of four resource strings picked at random.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.MatchActivity;

public class ShotMissed extends MatchEvent {
  public ShotMissed(Context context) {
    super();
    // One commentary interval of delay; the context must be a MatchActivity, or this cast throws.
    delay = ((MatchActivity) context).getCommentarySpeed();
    this.context = context;
    ((MatchActivity) context).getEvents().add(new ActionEnd(context));
  }

  public void run() {
    ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
    String actions[] = new String[]{
            context.getResources().getString(R.string.shotMissedAction1),
            context.getResources().getString(R.string.shotMissedAction2),
            context.getResources().getString(R.string.shotMissedAction3),
            context.getResources().getString(R.string.shotMissedAction4)
    };

    Random r = new Random();
    ((MatchActivity) context).getCommentaryTV().setText(actions[r.nextInt(actions.length)]);
  }
}
