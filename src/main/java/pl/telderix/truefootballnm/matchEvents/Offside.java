/*
 * Event for an offside call, either alone or as the reason a goal is disallowed. The constructor
 * queues the ActionEnd that follows it. When afterGoal is set, run shows a no-goal line at once
 * and an offside explanation one commentary interval later.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.MatchActivity;

public class Offside extends MatchEvent {
    /**
     * Chooses between the two-step disallowed-goal commentary and a single offside line.
     */
    boolean afterGoal;

    public Offside(boolean afterGoal, Context context) {
        int delay = ((MatchActivity) context).getCommentarySpeed();
        if (afterGoal) {
            // A disallowed goal shows two texts, so the event is given twice the normal delay. At
            // a speed of 2000 this is 4000.
            delay = delay * 2;
        }
        this.delay = delay;
        this.context = context;
        this.afterGoal = afterGoal;

        ((MatchActivity) context).getEvents().add(new ActionEnd(context));
    }

    @Override
    public void run() {
        ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
        if (afterGoal) {
            String[] descriptions = new String[3];
            descriptions[0] = context.getResources().getString(R.string.noGoalAction1);
            descriptions[1] = context.getResources().getString(R.string.noGoalAction2);
            descriptions[2] = context.getResources().getString(R.string.noGoalAction3);

            Random random = new Random();
            int index = random.nextInt(3);

            ((MatchActivity) context).getCommentaryTV().setText(descriptions[index]);

            ((MatchActivity) context).getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fourth entry reuses a plain offside line, so a generic offside text can
                    // follow the no-goal message.
                    String[] descriptions = new String[4];
                    descriptions[0] = context.getResources().getString(R.string.noGoalOffsideAction1);
                    descriptions[1] = context.getResources().getString(R.string.noGoalOffsideAction2);
                    descriptions[2] = context.getResources().getString(R.string.noGoalOffsideAction3);
                    descriptions[3] = context.getResources().getString(R.string.offsideAction1);

                    Random random = new Random();
                    int index = random.nextInt(4);

                    ((MatchActivity) context).getCommentaryTV().setText(descriptions[index]);
                }
            }, ((MatchActivity) context).getCommentarySpeed());
        } else {
            // Without a preceding goal, one of three offside lines is chosen with equal chance.
            String[] descriptions = new String[3];
            descriptions[0] = context.getResources().getString(R.string.offsideAction1);
            descriptions[1] = context.getResources().getString(R.string.offsideAction2);
            descriptions[2] = context.getResources().getString(R.string.offsideAction3);

            Random random = new Random();
            int index = random.nextInt(3);

            ((MatchActivity) context).getCommentaryTV().setText(descriptions[index]);
        }
    }
}
