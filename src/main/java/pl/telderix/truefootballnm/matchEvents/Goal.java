/*
 * Handles a goal that may still be ruled out for offside. The constructor decides offside up
 * front, queues either an Offside or an ActionEnd event, and sets the delay to match. run()
 * flashes the goal text and raises the score on screen at once through changeResult. It then
 * either records the goal (report, competition stats, scorer tally) and posts commentary chosen
 * from the new margin and minute, or, when offside, reverts the score one commentary-speed later
 * with undoChangeResult. simulate() updates only the stored score and report, touching no views.
 * Every score change goes through the current match held by the UserData application object.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.MatchActivity;
import pl.telderix.truefootballnm.enums.MatchEventType;
import pl.telderix.truefootballnm.enums.OffsideTraps;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.MatchReportEvent;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.UserData;

public class Goal extends MatchEvent {

    /**
     * May be null, and every use in updateMatchReport checks for that.
     */
    Player assistant;
    Team defendingTeam;
    /**
     * Decided once in the constructor; read by simulate, run and changeResult to choose between
     * counting and reverting the goal.
     */
    boolean offside;
    /**
     * When false, no offside roll is made and an ActionEnd always follows.
     */
    boolean canBeOffside;
    /**
     * Only changes the report event type to PENALTY_GOAL; competition stats still count a plain
     * goal.
     */
    boolean penalty;

    public Goal(Player scorer, Player assistant, Team team, Team opponent, Context c, boolean penalty, boolean canBeOffside) {
        this.canBeOffside = canBeOffside;
        this.penalty = penalty;
        this.team = team;
        this.defendingTeam = opponent;
        this.player = scorer;
        this.assistant = assistant;
        this.context = c;
        Random rand = new Random();
        int rand1 = rand.nextInt(100);

        // The base chance of offside is 7 in 100. An opponent that always plays the offside trap
        // raises it to 12.25, which the int cast below truncates to 12.
        float offsideQ = 7;

        if (opponent.getTactics().getOffsideTraps() == OffsideTraps.ALWAYS) offsideQ *= 1.75;

        offside = false;
        if (canBeOffside) {
            // The else-if after this is always true, since rand1 never reaches 100.
            if (rand1 < (int) offsideQ) {
                ((MatchActivity) c).getEvents().add(new Offside(true, c));
                offside = true;
            }
            else if (rand1 < 100) ((MatchActivity) c).getEvents().add(new ActionEnd(c));
        } else {
            ((MatchActivity) c).getEvents().add(new ActionEnd(c));
        }

        // An offside goal needs only one commentary-speed before the next event. A counted goal
        // waits seven, covering the flash and the follow-up line posted at five.
        this.delay = offside ? ((MatchActivity) c).getCommentarySpeed() : ((MatchActivity) c).getCommentarySpeed() * 7;
    }

    /**
     * Increments the stored result of whichever side's Team object is the same instance as the
     * scoring team, and logs a plain GOAL at the current minute cast to byte. No stats, assist,
     * penalty type or sound are handled on this path.
     */
    @Override
    public void simulate() {
        if (!offside) {
            UserData data = ((UserData) context.getApplicationContext());
            if (data.getCurrentMatch().getHomeTeam() == team) {
                data.getCurrentMatch().setHomeResult((byte) (data.getCurrentMatch().getHomeResult() + 1));
            } else {
                data.getCurrentMatch().setAwayResult((byte) (data.getCurrentMatch().getAwayResult() + 1));
            }

            MatchReportEvent event = new MatchReportEvent(player, team, (byte) ((MatchActivity) context).getTime(), MatchEventType.GOAL);
            ((MatchActivity) context).getReport().getEvents().add(event);
        }
    }

    @Override
    public void run() {
        ((MatchActivity) context).getCommentaryTV().setTextColor(Color.WHITE);
        int time;
        // The flash lasts one commentary-speed when offside and four otherwise.
        time = offside ? ((MatchActivity) context).getCommentarySpeed() : ((MatchActivity) context).getCommentarySpeed() * 4;
        // Each step toggles the text every 75 ms: even steps show the goal text, odd steps blank
        // it. Example: speed 1000 and no offside gives 4000 / 75 = 53 posts at 0, 75, … 3900 ms.
        // Offside gives 1000 / 75 = 13 posts.
        for (int x = 0; x < time / 75; x++) {
            if (x % 2 == 0) ((MatchActivity) context).getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MatchActivity) context).getCommentaryTV().setText(context.getResources().getString(R.string.goal));
                }
            }, x * 75);
            else ((MatchActivity) context).getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MatchActivity) context).getCommentaryTV().setText("");
                }
            }, x * 75);
        }

        // The score rises on screen even for an offside goal; the offside branch below takes it
        // back.
        changeResult();

        if (!offside) {
            // Stats and report are written immediately, before the commentary posted later.
            updateMatchReport();
            ((MatchActivity) context).getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getDiff runs after changeResult, so the margin already includes this goal. A
                    // result of 1 means the goal gave a one-goal lead, and 0 means it levelled the
                    // score.
                    int result = getDiff();

                    // A lead of 4 or more picks one of ten lines. The index bounds passed to
                    // nextInt match each array's length.
                    if (result > 3) {
                        String[] strings = new String[]{String.format(context.getResources().getString(R.string.goal1Text1), team.getName(context)),
                                String.format(context.getResources().getString(R.string.goal1Text2),defendingTeam.getName(context)),
                                String.format(context.getResources().getString(R.string.goal1Text3), team.getName(context)),
                                context.getResources().getString(R.string.goal1Text4),
                                context.getResources().getString(R.string.goal1Text5),
                                String.format(context.getResources().getString(R.string.goal1Text6), defendingTeam.getName(context)),
                                context.getResources().getString(R.string.goal1Text7),
                                String.format(context.getResources().getString(R.string.goal1Text8), team.getName(context)),
                                String.format(context.getResources().getString(R.string.goal1Text9), defendingTeam.getName(context)),
                                context.getResources().getString(R.string.goal1Text10)
                        };
                        Random r = new Random();
                        ((MatchActivity) context).getCommentaryTV().setText(strings[r.nextInt(10)]);
                    } else if (result > 1) {
                        // A lead of 2 or 3 after this goal.
                        String[] strings = new String[]{String.format(context.getResources().getString(R.string.goal2Text1), team.getName(context)),
                                String.format(context.getResources().getString(R.string.goal2Text2), team.getName(context)),
                                String.format(context.getResources().getString(R.string.goal2Text3),defendingTeam.getName(context)),
                                String.format(context.getResources().getString(R.string.goal2Text4), team.getName(context)),
                                String.format(context.getResources().getString(R.string.goal2Text5), team.getName(context)),
                                context.getResources().getString(R.string.goal2Text6),
                                String.format(context.getResources().getString(R.string.goal2Text7), defendingTeam.getName(context))
                        };
                        Random r = new Random();
                        ((MatchActivity) context).getCommentaryTV().setText(strings[r.nextInt(7)]);
                    } else if (result == 1 && ((MatchActivity) context).getTime() > 87 && ((MatchActivity) context).getTime() <= 90) {
                        // A one-goal lead taken in minutes 88 to 90 shares the late-goal lines
                        // with a late equaliser.
                        String[] strings = new String[]{String.format(context.getResources().getString(R.string.goal7Text1), player.getName(), team.getName(context)),
                                String.format(context.getResources().getString(R.string.goal7Text2), team.getName(context)),
                                context.getResources().getString(R.string.goal7Text3),
                                context.getResources().getString(R.string.goal7Text4)
                        };
                        Random r = new Random();
                        ((MatchActivity) context).getCommentaryTV().setText(strings[r.nextInt(4)]);
                    } else if (result == 1 && ((MatchActivity) context).getTime() <= 87) {
                        // A one-goal lead taken at minute 87 or earlier.
                        String[] strings = new String[]{String.format(context.getResources().getString(R.string.goal3Text1), team.getName(context)),
                                String.format(context.getResources().getString(R.string.goal3Text2), team.getName(context)),
                                String.format(context.getResources().getString(R.string.goal3Text3),defendingTeam.getName(context)),
                                String.format(context.getResources().getString(R.string.goal3Text4), team.getName(context)),
                                String.format(context.getResources().getString(R.string.goal3Text5), team.getName(context)),
                                String.format(context.getResources().getString(R.string.goal3Text6), team.getName(context)),
                                String.format(context.getResources().getString(R.string.goal3Text7), defendingTeam.getName(context))
                        };
                        Random r = new Random();
                        ((MatchActivity) context).getCommentaryTV().setText(strings[r.nextInt(7)]);
                    } else if (result == 0 && ((MatchActivity) context).getTime() > 87 && ((MatchActivity) context).getTime() <= 90) {
                        // An equaliser in minutes 88 to 90.
                        String[] strings = new String[]{String.format(context.getResources().getString(R.string.goal7Text1), player.getName(), team.getName(context)),
                                String.format(context.getResources().getString(R.string.goal7Text2), team.getName(context)),
                                context.getResources().getString(R.string.goal7Text3),
                                context.getResources().getString(R.string.goal7Text4)
                        };
                        Random r = new Random();
                        ((MatchActivity) context).getCommentaryTV().setText(strings[r.nextInt(4)]);
                    } else if (result == 0 && ((MatchActivity) context).getTime() <= 87) {
                        // An equaliser at minute 87 or earlier.
                        String[] strings = new String[]{String.format(context.getResources().getString(R.string.goal6Text1), defendingTeam.getName(context)),
                                String.format(context.getResources().getString(R.string.goal6Text2), team.getName(context)),
                                context.getResources().getString(R.string.goal6Text3),
                                context.getResources().getString(R.string.goal6Text4),
                                context.getResources().getString(R.string.goal6Text5)
                        };
                        Random r = new Random();
                        ((MatchActivity) context).getCommentaryTV().setText(strings[r.nextInt(5)]);
                    } else if (result == -1) {
                        // The goal cut the deficit to one.
                        String[] strings = new String[]{String.format(context.getResources().getString(R.string.goal4Text1), team.getName(context)),
                                context.getResources().getString(R.string.goal4Text2),
                                String.format(context.getResources().getString(R.string.goal4Text3), team.getName(context)),
                                String.format(context.getResources().getString(R.string.goal4Text4),defendingTeam.getName(context)),
                                String.format(context.getResources().getString(R.string.goal4Text5), team.getName(context)),
                                String.format(context.getResources().getString(R.string.goal4Text6), defendingTeam.getName(context)),
                                context.getResources().getString(R.string.goal4Text7),
                                String.format(context.getResources().getString(R.string.goal4Text8), team.getName(context))
                        };
                        Random r = new Random();
                        ((MatchActivity) context).getCommentaryTV().setText(strings[r.nextInt(8)]);
                    } else {

                        // Everything not matched above: trailing by 2 or more, or a one-goal lead
                        // or equaliser after minute 90.
                        String[] strings = new String[]{
                                context.getResources().getString(R.string.goal5Text1),
                                context.getResources().getString(R.string.goal5Text2),
                                context.getResources().getString(R.string.goal5Text3),
                                context.getResources().getString(R.string.goal5Text4),
                                String.format(context.getResources().getString(R.string.goal5Text5),defendingTeam.getName(context)),
                                context.getResources().getString(R.string.goal5Text6),
                                String.format(context.getResources().getString(R.string.goal5Text7),team.getName(context)),
                                context.getResources().getString(R.string.goal5Text8),
                                String.format(context.getResources().getString(R.string.goal5Text9), team.getName(context)),
                                context.getResources().getString(R.string.goal5Text10)
                        };
                        Random r = new Random();
                        ((MatchActivity) context).getCommentaryTV().setText(strings[r.nextInt(10)]);
                    }
                }
            }, ((MatchActivity) context).getCommentarySpeed() * 5);
        } else {
            ((MatchActivity) context).getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs after one commentary-speed, roughly as the shorter offside flash ends,
                    // and subtracts the goal that changeResult added.
                    undoChangeResult();
                }
            }, ((MatchActivity) context).getCommentarySpeed() * 1);
        }
    }

    /**
     * Returns the scoring team's goals minus the other side's, whichever end the scorer plays at.
     * The locals named home and away hold the scorer's and the opponent's counts. Example: the
     * away side scores to lead 3-1, giving 3 − 1 = 2.
     */
    int getDiff() {
        UserData data = ((UserData) context.getApplicationContext());
        byte homeResult;
        byte awayResult;
        if (data.getCurrentMatch().getHomeTeam() == team) {
            homeResult = data.getCurrentMatch().getHomeResult();
            awayResult = data.getCurrentMatch().getAwayResult();
        } else {
            homeResult = data.getCurrentMatch().getAwayResult();
            awayResult = data.getCurrentMatch().getHomeResult();
        }

        return homeResult - awayResult;
    }

    /**
     * Adds the goal to the stored score and to the matching scoreboard view, then plays a goal
     * sound when the goal stands and goal sounds are on.
     */
    void changeResult() {
        UserData data = ((UserData) context.getApplicationContext());


        boolean homeTeamsOwnField = false;
        boolean awayTeamsOwnField = false;


        // A side counts as playing on its own ground when its Country object is the same instance
        // as the venue's.
        if (data.getCurrentMatch().getHomeTeam().getCountry() == data.getCurrentMatch().getVenue().getCountry()) homeTeamsOwnField = true;
        if (data.getCurrentMatch().getAwayTeam().getCountry() == data.getCurrentMatch().getVenue().getCountry()) awayTeamsOwnField = true;

        // The scoring side is found by reference identity with the match's home team; any other
        // team is treated as away.
        if (data.getCurrentMatch().getHomeTeam() == team) {
            data.getCurrentMatch().setHomeResult((byte) (data.getCurrentMatch().getHomeResult() + 1));
            ((MatchActivity) context).getHomeGoalsTV().setText("" + (int) data.getCurrentMatch().getHomeResult());
            // At a neutral venue, or when both sides count as home, the home sound is played with
            // the scorer's country.
            if (!offside && ((MatchActivity) context).goalSounds) {
                // away sound only when the scorer plays away and the opponent is at home
                if (!homeTeamsOwnField && (homeTeamsOwnField || awayTeamsOwnField)) {
                    ((MatchActivity) context).playAwayGoalSound();
                } else {
                    ((MatchActivity) context).playHomeGoalSound(team.getCountry());
                }
            }
        } else {
            data.getCurrentMatch().setAwayResult((byte) (data.getCurrentMatch().getAwayResult() + 1));
            ((MatchActivity) context).getAwayGoalsTV().setText("" + (int) data.getCurrentMatch().getAwayResult());
            if (!offside && ((MatchActivity) context).goalSounds) {
                // Mirrors the home branch. The condition reduces to the away side not being at
                // home while the home side is, so the away sound plays.
                if (!awayTeamsOwnField && (homeTeamsOwnField || awayTeamsOwnField)) {
                    ((MatchActivity) context).playAwayGoalSound();
                } else {
                    ((MatchActivity) context).playHomeGoalSound(team.getCountry());
                }
            }
        }
    }

    /**
     * Reverses changeResult's increment on the same side and refreshes that scoreboard view; it
     * plays no sound.
     */
    void undoChangeResult() {
        UserData data = ((UserData) context.getApplicationContext());


        if (data.getCurrentMatch().getHomeTeam() == team) {
            data.getCurrentMatch().setHomeResult((byte) (data.getCurrentMatch().getHomeResult() - 1));
            ((MatchActivity) context).getHomeGoalsTV().setText("" + (int) data.getCurrentMatch().getHomeResult());
        } else {
            data.getCurrentMatch().setAwayResult((byte) (data.getCurrentMatch().getAwayResult() - 1));
            ((MatchActivity) context).getAwayGoalsTV().setText("" + (int) data.getCurrentMatch().getAwayResult());
        }
    }

    /**
     * Builds the report entry, updates competition stats and the scorer's tally, adds the goal and
     * any assist to the report, then refreshes the shown report once both are in.
     */
    void updateMatchReport() {
        MatchReportEvent event = new MatchReportEvent(player, team, (byte) ((MatchActivity) context).getTime(), MatchEventType.GOAL);
        // Only the report entry carries the penalty type; the stats call below still records GOAL.
        if (penalty) event.setType(MatchEventType.PENALTY_GOAL);
        UserData data = (UserData) context.getApplicationContext();
        // Matches without a competition skip league stats but still update the player's own goal
        // count below.
        if (data.getCurrentMatch().getCompetition() != null) {
            data.getCurrentMatch().getCompetition().addToStats(player, MatchEventType.GOAL, 1, (UserData) context.getApplicationContext());
            if (assistant != null) data.getCurrentMatch().getCompetition().addToStats(assistant, MatchEventType.ASSIST, 1, (UserData) context.getApplicationContext());
        }
        // The scorer's running total rises by one for every goal that stands.
        player.setGoals(player.getGoals() + 1);
        ((MatchActivity) context).getReport().getEvents().add(event);
        // The assist is logged at the same minute as the goal and only when an assistant was
        // passed in.
        if (assistant != null) {
            MatchReportEvent event2 = new MatchReportEvent(assistant, team, (byte) ((MatchActivity) context).getTime(), MatchEventType.ASSIST);
            ((MatchActivity) context).getReport().getEvents().add(event2);
        }
        ((MatchActivity) context).updateReport();
    }
}
