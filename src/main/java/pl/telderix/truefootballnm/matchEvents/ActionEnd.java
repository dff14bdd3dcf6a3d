/*
 * Match event whose constructor queues no follow-up event; the context must be a MatchActivity,
 * and its commentary speed becomes the delay.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;

import pl.telderix.truefootballnm.activities.MatchActivity;

public class ActionEnd extends MatchEvent {

    public ActionEnd(Context context){
        this.context = context;

        MatchActivity activity = (MatchActivity)context;

        delay = activity.getCommentarySpeed();
    }

}
