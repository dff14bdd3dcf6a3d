/*
 * Runs a full match day of a new Poland game. Continue leads to the squad screen, where the squad
 * is made valid and confirmed. The match activity is driven by advancing the main looper in 100 ms
 * steps, with a tactics change and one substitution at half time. After full time the press
 * conference is answered. Checks cover the commentary, the report's goals against the stored
 * score, and what the UserData keeps: previous and next matches, the group table, ranking changes,
 * archive and date. The ActivityController is kept so the match can be paused and resumed after
 * the subs screen.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import pl.telderix.truefootballnm.activities.ConferenceActivity;
import pl.telderix.truefootballnm.activities.MainMenuActivity;
import pl.telderix.truefootballnm.activities.MatchActivity;
import pl.telderix.truefootballnm.activities.SquadActivity;
import pl.telderix.truefootballnm.activities.SubsActivity;
import pl.telderix.truefootballnm.activities.TacticsActivity;
import pl.telderix.truefootballnm.adapters.SquadAdapter;
import pl.telderix.truefootballnm.dialogs.InterviewDialog;
import pl.telderix.truefootballnm.enums.Gameplay;
import pl.telderix.truefootballnm.enums.MatchEventType;
import pl.telderix.truefootballnm.objects.CompetitionRecord;
import pl.telderix.truefootballnm.objects.CompletePlayer;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.MatchReportEvent;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Tactics;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.UserData;

/** Match day: Continue stops on the match, the squad, the match minute by minute, subs and tactics, the press conference. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class MatchDayTest {

    @Test
    public void matchDayPlaysTheMatchAndStoresTheResultThenThePressConference() {
        // Robolectric's media player plays every clip (the crowd and goal sounds) as a device would.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainMenuActivity menu = Play.newGame("POL", true);
        UserData ud = Play.ud();
        Team poland = ud.getChosenCountry().getNationalTeam();
        // The first of Poland's next matches is the one the squad screen opens for.
        Match today = ud.getNextMatches(poland, 1).get(0);

        SquadActivity squad = toMatchDay(menu);
        // The table row is read before the match so the played count and goals can be compared
        // afterwards.
        CompetitionRecord before = record(today, poland);
        assertEquals(today.getDate(), ud.getTime().getDateString());
        healthySquad(squad);
        Play.tap(squad, R.id.continueButton);
        // The controller is kept because substitute pauses and resumes the match through it.
        ActivityController<MatchActivity> controller = open(squad, MatchActivity.class);
        MatchActivity match = controller.get();
        assertSame(today, ud.getCurrentMatch());

        Play.tap(match, R.id.actionButton);
        // Stops at minute 30 only once commentary has text, so the screenshot shows some.
        playUntil(controller, () -> match.getTime() >= 30 && match.getCommentaryTV().getText().length() > 0);
        Play.picture(match, "match-screen.png");
        playUntil(controller, match::isPause);
        assertEquals(match.getString(R.string.halfTime), match.getCommentaryTV().getText().toString());

        // Half time: a more attacking or defensive gameplay, then one substitution.
        Tactics tactics = poland.getTactics();
        Gameplay gameplay = tactics.getGameplay();
        Play.tap(match, R.id.tacticsButton);
        TacticsActivity tacticsScreen = Play.next(match, TacticsActivity.class);
        // Moves the gameplay one step left when it is past the first value, otherwise right, so
        // the new value always differs from the old one.
        Play.tap(tacticsScreen, tactics.getGameplay().ordinal() > 0 ? R.id.arrowLeft3 : R.id.arrowRight3);
        Play.tap(tacticsScreen, R.id.exit_icon);
        assertNotEquals(gameplay, poland.getTactics().getGameplay());
        // The same Tactics object is edited in place, not replaced.
        assertSame(tactics, poland.getTactics());

        // Index 10 is the eleventh starter, who is swapped for the first bench player.
        Player off = poland.getStartingLineup().get(10);
        Player on = substitute(controller, 10);
        assertFalse(poland.getStartingLineup().contains(off));
        assertTrue(poland.getStartingLineup().contains(on));
        assertEquals(1, match.getSubsMade());
        // Coming back from the subs screen leaves the match running, no longer paused.
        assertFalse(match.isPause());

        playUntil(controller, () -> match.getCommentaryTV().getText().toString().equals(match.getString(R.string.fullTime)));
        // The report holds every goal of the score.
        assertEquals(today.getHomeResult(), goals(match, today.getHomeTeam()));
        assertEquals(today.getAwayResult(), goals(match, today.getAwayTeam()));

        Play.tap(match, R.id.actionButton);
        // Polls until the match starts its next activity, which must carry the shot counts of both
        // sides.
        Intent toConference = Play.until(() -> shadowOf(match).getNextStartedActivity());
        assertTrue(toConference.getIntExtra("userShots", 0) + toConference.getIntExtra("rivalShots", 0) > 0);
        ConferenceActivity conference = Play.start(ConferenceActivity.class, toConference);

        // The result is stored: fixtures, the group table, the ranking, the archive; the day has passed.
        assertTrue(ud.getPreviousMatches().contains(today));
        assertFalse(ud.getNextMatches(poland, 1).contains(today));
        CompetitionRecord after = record(today, poland);
        // Games played are wins plus draws plus losses, so the row must show exactly one more.
        assertEquals(played(before) + 1, played(after));
        // Goals scored grow by Poland's side of the score, the home result if Poland was at home,
        // else the away result.
        assertEquals(before.getGoalsScored() + (today.getHomeTeam() == poland ? today.getHomeResult() : today.getAwayResult()),
                after.getGoalsScored());
        assertTrue(ud.getRankingCurrentChanges().containsKey("POL"));
        assertEquals(1, ud.getArchivedMatches().size());
        // The stored date after the match is 2022.09.23, not the match day.
        assertEquals("2022.09.23", ud.getTime().getDateString());

        // The press conference: each question is answered; naming the best player raises his morale.
        TextView question = conference.findViewById(R.id.question);
        // At most five questions, stopping once the closing question text appears.
        for (int i = 0; i < 5 && !question.getText().toString().equals(conference.getString(R.string.itsAll)); i++) {
            if (conference.findViewById(R.id.choosePlayer).getVisibility() == View.VISIBLE) {
                // The check holds only if the first starter in team order is the player at spinner
                // position 1.
                CompletePlayer best = (CompletePlayer) starters(poland).get(0);
                byte morale = best.getMorale();
                ((Spinner) conference.findViewById(R.id.playersSpinner)).setSelection(1);
                Play.until(() -> conference.findViewById(R.id.continueButton).isEnabled());
                Play.tap(conference, R.id.continueButton);
                // A morale already at 99 is accepted unchanged.
                assertTrue(best.getMorale() > morale || morale == 99);
            } else {
                Play.tap(conference, R.id.answer1);
                Play.tap(conference, R.id.continueButton);
            }
        }
        // One more Continue after the closing question finishes the conference.
        Play.tap(conference, R.id.continueButton);
        assertTrue(conference.isFinishing());
    }

    /** Plays on (looper time, not real time) until the condition holds; an injured player of ours is replaced. */
    private static void playUntil(ActivityController<MatchActivity> controller, BooleanSupplier condition) {
        MatchActivity match = controller.get();
        // Up to 20000 steps of 100 ms, i.e. 2000 s or about 33 minutes of looper time, before the
        // final assertion decides.
        for (int i = 0; i < 20000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Peeking leaves the subs intent queued, so substitute can take it with Play.next
            // without tapping the subs button.
            Intent next = shadowOf(match).peekNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(SubsActivity.class.getName())) {
                List<Player> lineup = Play.ud().getChosenCountry().getNationalTeam().getStartingLineup();
                // Only the first injured starter is replaced per step; a second one would be
                // handled on a later step.
                for (int p = 0; p < lineup.size(); p++)
                    if (lineup.get(p).isInjured()) {
                        substitute(controller, p);
                        break;
                    }
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Swaps the starter in the given row for the first substitute in SubsActivity and returns to the match. */
    private static Player substitute(ActivityController<MatchActivity> controller, int row) {
        MatchActivity match = controller.get();
        // If the match has already queued the subs screen, as after an injury, the button is not
        // tapped again.
        if (shadowOf(match).peekNextStartedActivity() == null)
            Play.tap(match, R.id.subsButton);
        SubsActivity subs = Play.next(match, SubsActivity.class);
        // The first bench player is read before the swap, so it names the player who comes on.
        Player on = Play.ud().getChosenCountry().getNationalTeam().getBench().get(0);
        clickRow(subs.findViewById(R.id.firstSquad), row);
        clickRow(subs.findViewById(R.id.reserve), 0);
        Play.tap(subs, R.id.replace_button);
        Play.tap(subs, R.id.exit_icon);
        // Pausing and resuming the match activity stands in for the return from the subs screen.
        controller.pause().resume();
        return on;
    }

    private static void clickRow(ListView list, int row) {
        // A fresh row view is built for the position, so rows not laid out on screen can be
        // clicked too; the position also serves as id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** Goals in the report credited to the team (an own goal is listed under the team it counts for). */
    private static int goals(MatchActivity match, Team team) {
        // Counts GOAL, PENALTY_GOAL and OWN_GOAL events whose team is the given one.
        int goals = 0;
        for (MatchReportEvent e : match.getReport().getEvents())
            if (e.getTeam() == team && (e.getType() == MatchEventType.GOAL || e.getType() == MatchEventType.PENALTY_GOAL
                    || e.getType() == MatchEventType.OWN_GOAL))
                goals++;
        return goals;
    }

    private static CompetitionRecord record(Match match, Team team) {
        // Only the first group phase is searched; a team with no row there fails the test.
        for (Group group : match.getCompetition().getGroupPhase1())
            for (CompetitionRecord record : group.getOrder(null))
                if (record.getTeam() == team)
                    return record;
        throw new AssertionError("no table row");
    }

    private static int played(CompetitionRecord record) {
        return record.getWins() + record.getDraws() + record.getLosses();
    }

    private static List<Player> starters(Team team) {
        // Starters are players whose selection is 0 to 10; any other value, such as negative or 11
        // and above, is left out.
        List<Player> starters = new ArrayList<>();
        for (Player p : team.getPlayers())
            if (p.getSelection() >= 0 && p.getSelection() < 11)
                starters.add(p);
        return starters;
    }

    private static <A extends Activity> ActivityController<A> open(Activity from, Class<A> type) {
        // Waits for the started intent, checks it targets the wanted class, then creates, starts
        // and resumes that activity with it.
        Intent intent = Play.until(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        Play.idle();
        return controller;
    }

    /** Taps out the injured or suspended players of the squad and taps in healthy ones until all 18 places are filled. */
    private static void healthySquad(SquadActivity squad) {
        ListView list = squad.findViewById(R.id.squadLV);
        SquadAdapter rows = (SquadAdapter) list.getAdapter();
        // Two passes: first, pausing players who hold a place are clicked out; then non-pausing
        // players without one ("" selection) are clicked in; each click toggles a row.
        for (int i = 0; i < rows.getCount(); i++)
            if ("true".equals(rows.getItem(i).get("pausing")) && !"".equals(rows.getItem(i).get("selection")))
                rows.getView(i, null, list).performClick();
        for (int i = 0; i < rows.getCount(); i++)
            if ("false".equals(rows.getItem(i).get("pausing")) && "".equals(rows.getItem(i).get("selection")))
                rows.getView(i, null, list).performClick();
        Play.idle();
    }

    /** Presses Continue (answering the interviews on the way) until the squad for today's match opens. */
    private static SquadActivity toMatchDay(MainMenuActivity menu) {
        // Up to 30 presses; each interview is answered with the second choice up to ten times, and
        // the first activity started must be the squad with matchToday set.
        for (int i = 0; i < 30; i++) {
            Play.pressContinue(menu);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof InterviewDialog)
                for (int q = 0; q < 10 && dialog.isShowing(); q++)
                    Play.answerInterview(dialog, R.id.answer2);
            Intent next = shadowOf(menu).getNextStartedActivity();
            if (next != null) {
                assertEquals(SquadActivity.class.getName(), next.getComponent().getClassName());
                assertTrue(next.getBooleanExtra("matchToday", false));
                return Play.start(SquadActivity.class, next);
            }
        }
        throw new AssertionError("no match day");
    }
}
