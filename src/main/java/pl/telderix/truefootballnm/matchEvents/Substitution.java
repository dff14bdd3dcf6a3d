/*
 * Swaps a benched player in for one on the pitch. The constructor picks both players, credits the
 * incoming one with a cap and, when the match belongs to a competition, a stats entry, then queues
 * an ActionEnd. run swaps their selection values, marks the outgoing player unavailable and shows
 * one or two commentary lines.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.MatchActivity;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.UserData;

public class Substitution extends MatchEvent {
  Player out, in;
  /**
   * A non-null pi names the player leaving; null lets a random player of the team go off instead.
   */
  public Substitution(Team team, Player pi, Context context) {
    super();
    this.delay = ((MatchActivity) context).getCommentarySpeed() * 2;
    this.team = team;
    this.context = context;
    if(pi != null)
    {
      out = pi;
      // A named player gets a single-line announcement, so the delay drops from two intervals to
      // one; run later tells the two cases apart by this delay alone.
      this.delay = ((MatchActivity) context).getCommentarySpeed();
    }
    else
      out = getRandomPlayer(team);

    in = getBenchedPlayer(team, out.getFirstPosition());
    in.setCaps(in.getCaps() + 1);

    UserData ud = (UserData) context.getApplicationContext();
    if(ud.getCurrentMatch().getCompetition() != null)
      ud.getCurrentMatch().getCompetition().addToStats(in, null, 1, ud);

    ((MatchActivity)context).getEvents().add(new ActionEnd(context));
  }

  public void run() {
    ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
    // Exchanging the selection bytes moves the incoming player into the slot the outgoing one
    // held.
    byte outPos = out.getSelection();
    byte inPos = in.getSelection();
    out.setSelection(inPos);
    in.setSelection(outPos);
    out.setUnavailable(true);

    ((MatchActivity)context).setSubsMadeByRival((byte) (((MatchActivity)context).getSubsMadeByRival() + 1));
    
    // These local arrays hide the out and in fields, hence this.out and Substitution.this.in
    // below.
    String out[] = new String[]{
      context.getResources().getString(R.string.subOutText1),
      context.getResources().getString(R.string.subOutText2),
      context.getResources().getString(R.string.subOutText3)
    };
      
    final String in[] = new String[]{
      context.getResources().getString(R.string.subInText1),
      context.getResources().getString(R.string.subInText2),
      context.getResources().getString(R.string.subInText3)
    };

    // With a commentary speed of 0 both delays are 0, so this two-line branch is taken even when
    // pi was given.
    if(delay == ((MatchActivity) context).getCommentarySpeed() * 2)
    {
      Random r = new Random();
      ((MatchActivity) context).getCommentaryTV().setText(String.format(out[r.nextInt(out.length)], this.out.getName()));

      ((MatchActivity) context).getHandler().postDelayed(new Runnable() {
        @Override
        public void run() {
          Random r = new Random();
          ((MatchActivity) context).getCommentaryTV().setText(String.format(in[r.nextInt(in.length)], Substitution.this.in.getName()));
        }
      }, ((MatchActivity) context).getCommentarySpeed());

    }
    else
    {
      Random r = new Random();
      ((MatchActivity) context).getCommentaryTV().setText(String.format(in[r.nextInt(3)], this.in.getName()));
    }
  }
}
