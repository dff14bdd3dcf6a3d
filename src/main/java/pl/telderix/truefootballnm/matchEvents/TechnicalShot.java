/*
 * Decides how a shot ends. The constructor chooses the shooter, rolls whether it scores from the
 * shooter's technique and the opposing keeper's skill, and queues the outcome: a Goal, or one of
 * OffTheBar, KeeperSave, KeeperReflect or ShotMissed. run only shows one of four commentary lines
 * naming the shooter.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.MatchActivity;
import pl.telderix.truefootballnm.enums.ActionType;
import pl.telderix.truefootballnm.enums.DensityInPenaltyArea;
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.enums.SeverityOfBallLoss;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Team;

public class TechnicalShot extends MatchEvent {
  Player assistant;
  public TechnicalShot(Player assister, Team team1, Team team2, boolean samePlayer, Context context, SeverityOfBallLoss sobl, DensityInPenaltyArea dipa, ActionType at, Player gkIfSave) {
    super();
    delay = ((MatchActivity) context).getCommentarySpeed();
    this.team = team1;
    this.context = context;
    // The gkIfSave argument is kept in assistant and later handed to Goal as its second player.
    this.assistant = gkIfSave;
    if(samePlayer)
      player = assister;
    else
    {
      // Set-piece action types take the tactics' penalty-area player from the starting lineup;
      // other action types skip this lookup.
      if(at == ActionType.CLOSE_FREE_KICK)
        player = team1.getTactics().getCloseFreeKickPenaltyAreaPlayer(team1.getStartingLineup());
      else if(at == ActionType.FAR_FREE_KICK)
        player = team1.getTactics().getFarFreeKickPenaltyAreaPlayer(team1.getStartingLineup());
      else if(at == ActionType.CORNER_KICK)
        player = team1.getTactics().getCornerKickPenaltyAreaPlayer(team1.getStartingLineup());
    
      // Falls back to a CF, AM, LW or RW player, passing the assister along, when no player was
      // found or the one found is the assister.
      if(player == null || player == assister)
        player = getPlayerForAction(new Position[]{Position.CF, Position.AM, Position.LW, Position.RW}, assister);
    }

    Random r = new Random();
    int goalChance = r.nextInt(100);

    // Technique maps to a base chance after truncation: above 95 gives 8, above 90 gives 7, 46 to
    // 60 gives 3, and 20 or less gives 0, so such a shooter never scores here.
    int goalChance2 = 0;
    if(player.getTechnique() > 95)
      goalChance2 = (int) (3 * 2.75);
    else if(player.getTechnique() > 90)
      goalChance2 = (int) (3 * 2.4);
    else if(player.getTechnique() > 80)
      goalChance2 = (int) (3 * 2.0);
    else if(player.getTechnique() > 70)
      goalChance2 = (int) (3 * 1.7);
    else if(player.getTechnique() > 60)
      goalChance2 = (int) (3 * 1.4);
    else if(player.getTechnique() > 45)
      goalChance2 = 3 * 1;
    else if(player.getTechnique() > 30)
      goalChance2 = (int) (3 * 0.75);
    else if(player.getTechnique() > 20)
      goalChance2 = (int) (3 * 0.5);
    else if(player.getTechnique() > 10)
      goalChance2 = (int) (3 * 0.2);
    else
      goalChance2 = (int) (3 * 0.05);

    // The first entry of the defending starting lineup is read as the goalkeeper.
    Player keeper = team2.getStartingLineup().get(0);
    // Compound assignment truncates the product: a base of 7 against a keeper rated 85 becomes 3,
    // against one rated 50 becomes 8, and a keeper rated 10 or less multiplies it by 6.
    if(keeper.getSkill(Position.GK) > 80)
      goalChance2 *= 0.5;
    else if(keeper.getSkill(Position.GK) > 60)
      goalChance2 *= 0.75;
    else if(keeper.getSkill(Position.GK) > 40)
      goalChance2 *= 1.25;
    else if(keeper.getSkill(Position.GK) > 20)
      goalChance2 *= 1.5;
    else if(keeper.getSkill(Position.GK) > 10)
      goalChance2 *= 2.5;
    else
      goalChance2 *= 6;

    if(goalChance2 > 90)
      goalChance2 = 90;

    // goalChance is uniform over 0 to 99, so the goal probability is goalChance2 percent.
    if(goalChance < goalChance2)
      ((MatchActivity)context).getEvents().add(new Goal(player, assistant, team1, team2, context, false, true));
    else
    {
      int additionalShotResult = r.nextInt(100);
      // A shot that does not score splits 3% off the bar, 17% saved, 10% reflected and 70% missed;
      // saves and reflections take the defending team first.
      if(additionalShotResult < 3)
        ((MatchActivity)context).getEvents().add(new OffTheBar(team1, team2, context, sobl, dipa, at));
      else if(additionalShotResult < 20)
        ((MatchActivity)context).getEvents().add(new KeeperSave(team2, team1, context, sobl, dipa, at));
      else if(additionalShotResult < 30)
        ((MatchActivity)context).getEvents().add(new KeeperReflect(team2, team1, context, sobl, dipa, at));
      else if(additionalShotResult < 100)
        ((MatchActivity)context).getEvents().add(new ShotMissed(context));
    }
  }

  public void run() {
    ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
    String actions[] = new String[]{
            String.format(context.getResources().getString(R.string.technicalShotAction1), player.getName()),
            String.format(context.getResources().getString(R.string.technicalShotAction2), player.getName()),
            String.format(context.getResources().getString(R.string.technicalShotAction3), player.getName()),
            String.format(context.getResources().getString(R.string.technicalShotAction4), player.getName())
    };

    Random r = new Random();
    ((MatchActivity) context).getCommentaryTV().setText(actions[r.nextInt(actions.length)]);
  }
}
