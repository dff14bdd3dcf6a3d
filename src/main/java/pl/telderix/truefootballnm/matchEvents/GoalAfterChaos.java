/*
 * Handles a goal that follows a scramble in the penalty area. The constructor fixes the scoring
 * side and the scorer, and queues an ActionEnd behind this event in MatchActivity's event list.
 * simulate() adds the goal to the scoreline and the match report without touching any views. run()
 * is the on-screen version: changeResult() raises the score, updates the score view and plays a
 * goal sound, and updateMatchReport() records the statistics and the report entry. A blinking
 * caption then gives way to a random commentary line. The score and the report data are held by
 * the current match on the UserData application object.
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

public class GoalAfterChaos extends MatchEvent {

	public GoalAfterChaos(Team team2, Team team1, Context context) {

		// This event lasts three commentary ticks, while the shot events that can lead to a goal
		// last one.
		this.delay = ((MatchActivity) context).getCommentarySpeed() * 3;
		this.team = team2;
		// The scorer is chosen once, here, so the scoreline, the report entry, the statistics and
		// the commentary all name the same player.
		this.player = getGoalScorer(this.team);

		this.context = context;

		((MatchActivity) context).getEvents().add(new ActionEnd(context));

	}

	@Override
	public void simulate() {

		UserData uData = ((UserData) this.context.getApplicationContext());

		// Teams are compared by reference, so only the exact Team object held as home team counts
		// as home. Any other object is credited to the away side.
		if (uData.getCurrentMatch().getHomeTeam() == this.team) {
			uData.getCurrentMatch().setHomeResult(
					(byte) (uData.getCurrentMatch().getHomeResult() + 1));
		} else
			uData.getCurrentMatch().setAwayResult(
					(byte) (uData.getCurrentMatch().getAwayResult() + 1));

		MatchReportEvent reportEvent = new MatchReportEvent(this.player,
				this.team, (byte) ((MatchActivity) context).getTime(),
				MatchEventType.GOAL);

		((MatchActivity) context).getReport().getEvents().add(reportEvent);

	}

	@Override
	public void run() {

		((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);

		changeResult();
		updateMatchReport();

		final int delay = 2 * ((MatchActivity) context).getCommentarySpeed();
		// This is the number of 75 ms blink steps that fit before the commentary. For example, a
		// speed of 1500 gives a delay of 3000 and 40 steps. Even steps show the caption and odd
		// steps clear it, and the last clear lands at 39 × 75 = 2925 ms.
		int nr = delay / 75;

		// blink the goal caption every 75 ms until the commentary appears
		for (int i = 0; i < nr; i++) {
			if (i % 2 == 0) {
				final int j = i;
				((MatchActivity) context).getHandler().postDelayed(
						new Runnable() {

							@Override
							public void run() {
								((MatchActivity) GoalAfterChaos.this.context)
										.getCommentaryTV().setText(
												GoalAfterChaos.this.context
														.getResources()
														.getString(R.string.goal));
							}
						}, j * 75);
			} else {
				final int j = i;
				((MatchActivity) context).getHandler().postDelayed(
						new Runnable() {

							@Override
							public void run() {
								((MatchActivity) GoalAfterChaos.this.context)
										.getCommentaryTV().setText("");
							}
						}, j * 75);
			}
		}

		((MatchActivity) context).getCommentaryTV().setText(
				context.getResources().getString(R.string.goal));

		((MatchActivity) context).getHandler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// The commentary is built inside the delayed Runnable, so the player's name is
				// read when the text is shown and not when run() starts.
				String commentary[] = new String[4];
				commentary[0] = GoalAfterChaos.this.context
						.getResources()
						.getString(
								R.string.goalAfterChaosAction1);
				commentary[1] = GoalAfterChaos.this.context
						.getResources()
						.getString(
								R.string.goalAfterChaosAction2);
				commentary[2] = String.format(GoalAfterChaos.this.context
						.getResources()
						.getString(
								R.string.goalAfterChaosAction3),
						GoalAfterChaos.this.player.getName());
				commentary[3] = String.format(GoalAfterChaos.this.context
						.getResources()
						.getString(
								R.string.goalAfterChaosAction4),
						GoalAfterChaos.this.player.getName());

				Random r = new Random();

				((MatchActivity) context).getCommentaryTV().setText(
						commentary[r.nextInt(4)]);
			}
		}, delay);

	}

	void changeResult() {

		UserData uData = ((UserData) this.context.getApplicationContext());
		boolean isHomeAtHome = uData.getCurrentMatch().getHomeTeam()
				.getCountry() == uData.getCurrentMatch().getVenue().getCountry();
		boolean isAwayAtHome = uData.getCurrentMatch().getAwayTeam()
				.getCountry() == uData.getCurrentMatch().getVenue().getCountry();

		if (uData.getCurrentMatch().getHomeTeam() == this.team) {
			uData.getCurrentMatch().setHomeResult(
					(byte) (uData.getCurrentMatch().getHomeResult() + 1));

			((MatchActivity) this.context).getHomeGoalsTV().setText(
					(int) uData.getCurrentMatch().getHomeResult() + "");

			if (((MatchActivity) this.context).goalSounds) {
				// This reduces to "the home side is away from its own country while the away side
				// is in its own". Only then does the away goal sound play; otherwise the home
				// sound for the scorer's country plays.
				if (!isHomeAtHome && (isHomeAtHome || isAwayAtHome))
					((MatchActivity) this.context).playAwayGoalSound();
				else
					((MatchActivity) this.context)
							.playHomeGoalSound(team.getCountry());
			}

		} else {
			uData.getCurrentMatch().setAwayResult(
					(byte) (uData.getCurrentMatch().getAwayResult() + 1));

			((MatchActivity) context).getAwayGoalsTV().setText(
					(int) uData.getCurrentMatch().getAwayResult() + "");

			if (((MatchActivity) this.context).goalSounds) {
				// This is the same rule as for the home side, with the roles swapped.
				if (!isAwayAtHome && (isHomeAtHome || isAwayAtHome))
					((MatchActivity) this.context).playAwayGoalSound();
				else
					((MatchActivity) this.context)
							.playHomeGoalSound(team.getCountry());
			}
		}
	}

	void updateMatchReport() {

		MatchReportEvent reportEvent = new MatchReportEvent(this.player,
				this.team, (byte) ((MatchActivity) context).getTime(),
				MatchEventType.GOAL);

		UserData uData = (UserData) context.getApplicationContext();

		// Competition statistics change only when the match has a competition attached. The
		// player's own goal tally below is raised either way.
		if (uData.getCurrentMatch().getCompetition() != null)
			uData.getCurrentMatch().getCompetition()
					.addToStats(this.player, MatchEventType.GOAL, 1, uData);

		this.player.setGoals(this.player.getGoals() + 1);
		
		((MatchActivity) this.context).getReport().getEvents().add(reportEvent);
		((MatchActivity) this.context).updateReport();
	}
}
