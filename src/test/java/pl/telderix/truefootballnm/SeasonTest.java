/*
 * Drives seasons through the main menu's Continue button on a new POL game whose settings set how
 * far one press simulates. continueOnce deals with what each press opens: it dismisses an
 * interview dialog, plays a match that opened the squad screen, or returns RESULT_OK to request
 * codes 1 and 2. play simulates the user's match, stores it and tallies the user's goals and
 * per-year records in the two fields, so the stats screen can be checked against them. The three
 * tests cover the year change and game over, the stats screen, and a taken job offer.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import pl.telderix.truefootballnm.activities.JobOffersActivity;
import pl.telderix.truefootballnm.activities.MainMenuActivity;
import pl.telderix.truefootballnm.activities.SquadActivity;
import pl.telderix.truefootballnm.activities.StatsActivity;
import pl.telderix.truefootballnm.dialogs.InterviewDialog;
import pl.telderix.truefootballnm.enums.MatchEventType;
import pl.telderix.truefootballnm.objects.ArchivedMatch;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.MatchReport;
import pl.telderix.truefootballnm.objects.MatchReportEvent;
import pl.telderix.truefootballnm.objects.Message;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Stadium;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Training;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.YearRank;

/** Continue through the seasons (jobs 25, 18 and 19); the user's matches are stored as MatchActivity.finish stores them. */
@RunWith(RobolectricTestRunner.class)
public class SeasonTest {
    /** Per year ("" for all time): wins, draws, losses, goals for, goals against, as StatsActivity counts them. */
    private final Map<String, int[]> record = new HashMap<>();
    /**
     * Sum of the user's goals over every match played through play; the goals column of
     * StatsActivity's player list must add up to it.
     */
    private int userGoals;

    @Test
    public void continueGoesIntoTheNextYearAndLowConfidenceEndsTheGame() {
        MainMenuActivity menu = newGame();
        UserData ud = Play.ud();
        Country pol = ud.getChosenCountry();
        // Keeps the last squad player under 30, whose age must rise by one on 1 January; the test
        // needs at least one such player.
        Player young = null;
        for (Player p : pol.getNationalTeam().getPlayers())
            if (p.getAge() < 30)
                young = p;
        int age = young.getAge();
        // A future stadium with 2023 passed to its constructor must move into the stadiums on 1
        // January, with a new-stadium article.
        Stadium stadium = new Stadium(pol, "Lodz", 45000, (byte) 2, 2023);
        pol.getFutureStadiums().add(stadium);
        assertNotNull(ud.getCurrentCompetitionById("WORLD_CUP"));
        // The list object before the year change; on 1 January it must be replaced by a new, empty
        // one.
        Object transferred = ud.getPlayersTransferredThisYear();

        // continueUntil stops on the date itself, so the checks below see the state of 1 January.
        continueUntil(menu, new GregorianCalendar(2023, Calendar.JANUARY, 1));
        assertEquals("2023.01.01", ud.getTime().getDateString());
        assertTrue(ud.getArchivedMatches().size() >= 5);
        assertNull(ud.getCurrentCompetitionById("WORLD_CUP"));
        assertFalse(ud.getCurrentCompetitionById("EC_QUALIFICATION").getGroupPhase1().isEmpty());
        assertEquals(age + 1, young.getAge());
        assertNotSame(transferred, ud.getPlayersTransferredThisYear());
        assertTrue(ud.getPlayersTransferredThisYear().isEmpty());
        assertTrue(pol.getStadiums().contains(stadium));
        assertFalse(pol.getFutureStadiums().contains(stadium));
        assertTrue(hasMessage(ud, "newStadiumArticleTitle"));
        assertTrue(hasMessage(ud, "newRankingArticleTitle"));
        boolean ranked = false;
        for (YearRank r : ud.getHighestRanks())
            ranked |= r.getYear() == 2023;
        assertTrue(ranked);
        // January is a transfer month: players move, into the new year's list.
        Object newList = ud.getPlayersTransferredThisYear();
        // The list made on 1 January stays the same object through January and fills with
        // transfers.
        continueUntil(menu, new GregorianCalendar(2023, Calendar.FEBRUARY, 1));
        assertSame(newList, ud.getPlayersTransferredThisYear());
        assertFalse(ud.getPlayersTransferredThisYear().isEmpty());

        // Confidence is pushed down by 100 so the next Continue ends the game. After that a tap
        // only shows the fired dialog, and the date no longer moves.
        ud.changeFederationConfidence((byte) -100);
        Play.pressContinue(menu);
        assertTrue(ud.isGameOver());
        assertTrue(hasMessage(ud, "gameOverTitle"));
        String date = ud.getTime().getDateString();
        Play.tap(menu, R.id.continueButton);
        Dialog fired = ShadowDialog.getLatestDialog();
        assertEquals(menu.getString(R.string.fired), ((TextView) fired.findViewById(R.id.content)).getText().toString());
        assertEquals(date, ud.getTime().getDateString());
    }

    @Test
    public void statsShowMatchesPlayersRecordsAndTrophiesByYear() {
        MainMenuActivity menu = newGame();
        UserData ud = Play.ud();
        // Continue until a match of 2023 has been recorded, so the stats span 2022 and 2023.
        while (!record.containsKey("2023"))
            continueOnce(menu);
        ud.addTrophy("NATIONS_CUP", menu); // as ConferenceActivity records a won final

        Play.tap(menu, R.id.statsButton);
        StatsActivity stats = Play.next(menu, StatsActivity.class);
        Spinner years = stats.findViewById(R.id.yearsSpinner);
        // The spinner holds the all-time entry first, then 2022 and 2023, as the two taps on the
        // second right arrow below show; so the first summary is compared with the all-time
        // record.
        assertEquals(3, years.getCount());
        assertEquals(summary(""), text(stats, R.id.winsDrawsLosses));
        ListView players = stats.findViewById(R.id.playersLV);
        int goals = 0;
        for (int i = 0; i < players.getAdapter().getCount(); i++)
            goals += (Integer) ((Map<?, ?>) players.getAdapter().getItem(i)).get("goals");
        assertEquals(userGoals, goals);
        // 999 stands above any rank, so best ends as the lowest rank in the highest-ranks list.
        int best = 999;
        for (YearRank r : ud.getHighestRanks())
            best = Math.min(best, r.getRank());
        assertEquals(best + ".", text(stats, R.id.highestRank));
        ListView trophies = stats.findViewById(R.id.trophiesList);
        assertEquals(1, trophies.getAdapter().getCount());
        // The only trophy carries its year in brackets in the all-time view, while in the 2023
        // view it shows as just Nations Cup.
        assertTrue(((Map<?, ?>) trophies.getAdapter().getItem(0)).get("name").toString().endsWith("(2023)"));
        // Each tap on the first right arrow flips the ViewFlipper one page, from page 0 through
        // page 3.
        for (int page = 1; page <= 3; page++) {
            Play.tap(stats, R.id.arrowRight1);
            assertEquals(page, ((ViewFlipper) stats.findViewById(R.id.vf)).getDisplayedChild());
        }

        Play.tap(stats, R.id.arrowRight2);
        assertEquals("2022", years.getSelectedItem());
        assertEquals(summary("2022"), text(stats, R.id.winsDrawsLosses));
        assertEquals(View.VISIBLE, stats.findViewById(R.id.noTrophiesToShow).getVisibility());
        Play.tap(stats, R.id.arrowRight2);
        assertEquals(summary("2023"), text(stats, R.id.winsDrawsLosses));
        assertEquals("Nations Cup", ((Map<?, ?>) trophies.getAdapter().getItem(0)).get("name"));
    }

    @Test
    public void acceptedJobOfferMovesTheManagerAndTheGameGoesOn() throws Exception {
        MainMenuActivity menu = newGame();
        UserData ud = Play.ud();
        Country pol = ud.getChosenCountry();
        continueUntil(menu, new GregorianCalendar(2023, Calendar.FEBRUARY, 13)); // Monday of week 7
        assertTrue(ud.getTime().getCalendar().get(Calendar.WEEK_OF_YEAR) >= 7);
        assertTrue(ud.getTime().getCalendar().get(Calendar.WEEK_OF_YEAR) <= 16);
        // The test expects confidence to read 50 after the move to the new country.
        ud.changeFederationConfidence((byte) 50);
        // The daily roll of UserData.nextDay, repeated on this day until an offer comes (1 in 20 each).
        Method check = UserData.class.getDeclaredMethod("checkJobOffers");
        check.setAccessible(true);
        // Each check of the loop condition is one roll, so the loop has an empty body. At 1 in 20
        // a roll, the chance that all 2000 rolls fail is 0.95^2000, below 10^-44.
        for (int i = 0; i < 2000 && !(Boolean) check.invoke(ud); i++) ;
        assertEquals(1, ud.getJobOffers().size());
        Country offered = ud.getJobOffers().get(0).getCountry();
        assertNotEquals(pol, offered);

        Play.tap(menu, R.id.jobOffersButton);
        JobOffersActivity offers = Play.next(menu, JobOffersActivity.class);
        ListView list = offers.findViewById(R.id.jobOffers);
        // Clicking the offer opens a confirm dialog; yes finishes the screen, makes the offered
        // country the chosen one and gives its team the user training.
        shadowOf(list).performItemClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(offers.isFinishing());
        assertEquals(offered, ud.getChosenCountry());
        assertTrue(ud.getJobOffers().isEmpty());
        assertEquals(50, ud.getFederationConfidence());
        assertTrue(ud.getChosenCountry().getNationalTeam().getPlayers().size() >= 18);
        assertSame(Training.USER_TRAINING, ud.getChosenCountry().getNationalTeam().getTraining());

        String date = ud.getTime().getDateString();
        int matches = 0;
        // Continue until at least one match has been played and the date is past the day of the
        // move, capped at 2025. The last match played must then involve the new national team.
        while ((matches == 0 || ud.getTime().getDateString().compareTo(date) <= 0) && ud.getTime().getYear() < 2025)
            matches += continueOnce(menu) ? 1 : 0;
        Match last = ud.getPreviousMatches().get(ud.getPreviousMatches().size() - 1);
        Team team = ud.getChosenCountry().getNationalTeam();
        assertTrue(last.getHomeTeam() == team || last.getAwayTeam() == team);
    }

    /**
     * Every test starts here; commit stores simulationMode 3 synchronously, before the first
     * Continue reads it.
     */
    private MainMenuActivity newGame() {
        MainMenuActivity menu = Play.newGame("POL", true);
        // Settings: Continue simulates until something needs the manager.
        menu.getSharedPreferences("settings", 0).edit().putInt("simulationMode", 3).commit();
        return menu;
    }

    /**
     * Continue until the date, no day past it: in the settings a week a tap, then a day a tap in its last week (as a
     * player who wants to stop on the date sets it).
     */
    private void continueUntil(MainMenuActivity menu, Calendar date) {
        // Each round clones today and adds 7 days: while that is still before the target, mode 2
        // moves a week, otherwise mode 0 moves a day. For a target of 2023.01.01 from 2022.12.20,
        // the date 12.27 is before it, so one week; from 12.27, 01.03 is not, so single days to
        // 01.01.
        UserData ud = Play.ud();
        while (ud.getTime().getCalendar().before(date)) {
            Calendar week = (Calendar) ud.getTime().getCalendar().clone();
            week.add(Calendar.DAY_OF_YEAR, 7);
            menu.getSharedPreferences("settings", 0).edit().putInt("simulationMode", week.before(date) ? 2 : 0).commit();
            continueOnce(menu);
        }
    }

    /** One tap on Continue and what the manager does with the screen it opens; true when a match was played. */
    private boolean continueOnce(MainMenuActivity menu) {
        Play.pressContinue(menu);
        // Play.pressContinue has already run the day; only activities started for a result are
        // inspected here.
        ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        if (started == null) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // With nothing started, a showing interview dialog is closed without an answer; one
            // already dismissed is left alone.
            if (dialog instanceof InterviewDialog && dialog.isShowing())
                dialog.dismiss();
        } else if (started.intent.getComponent().getClassName().equals(SquadActivity.class.getName())) {
            // The squad screen opening means a user match is due today; it is played from
            // MainMenuActivity.todayMatch without showing that screen.
            play(menu, Play.ud(), MainMenuActivity.todayMatch);
            return true;
        } else if (started.requestCode == 1 || started.requestCode == 2) { // draw, call-ups
            // For codes 1 and 2 the menu receives RESULT_OK with no data, as if the draw or
            // call-up screen had been confirmed; other started activities are ignored.
            shadowOf(menu).receiveResult(started.intent, Activity.RESULT_OK, null);
        }
        return false;
    }

    /** The user's match, its score drawn as for the other teams, stored as MatchActivity.finish stores it. */
    private void play(MainMenuActivity menu, UserData ud, Match match) {
        Team user = ud.getChosenCountry().getNationalTeam();
        // The lineup is built with the team's tactics for the match's competition before
        // simulateMatch draws the score.
        user.makeStartingLineup(match.getCompetition(), user.getTactics());
        match.simulateMatch(ud);
        boolean home = match.getHomeTeam() == user;
        int scored = home ? match.getHomeResult() : match.getAwayResult();
        int conceded = home ? match.getAwayResult() : match.getHomeResult();
        MatchReport report = new MatchReport();
        // One goal event per goal, at minutes 10, 11 and on, each scorer from getGoalScorer; a 2-1
        // win gives events at 10 and 11.
        for (int i = 0; i < scored; i++)
            report.getEvents().add(new MatchReportEvent(user.getGoalScorer(user.getTactics()), user, (byte) (10 + i), MatchEventType.GOAL));
        userGoals += scored;
        // Each result is counted twice, under the all-time key "" and under the first four
        // characters of the match date. For a 2-1 win, r[0] rises by 1, r[3] by 2 and r[4] by 1.
        for (String key : new String[] {"", match.getDate().substring(0, 4)}) {
            int[] r = record.computeIfAbsent(key, k -> new int[5]);
            r[scored > conceded ? 0 : scored == conceded ? 1 : 2]++;
            r[3] += scored;
            r[4] += conceded;
        }

        // The match becomes the current one and todayMatch is cleared. The match leaves today's
        // list, and selections are reset only once that list is empty.
        ud.setCurrentMatch(match);
        MainMenuActivity.todayMatch = null;
        ud.getCurrentMatches().remove(match);
        if (ud.getCurrentMatches().isEmpty())
            ud.setSelectionsMade(false);
        ud.getPreviousMatches().add(match);
        ud.addRankingChanges(match);
        // The archived entry records a fixed crowd of 30000, and an empty competition id when the
        // match has no competition.
        ud.getArchivedMatches().add(new ArchivedMatch(match.getHomeTeam(), match.getAwayTeam(), 30000, match.getVenue(),
                match.getHomeResult(), match.getAwayResult(), user.getTactics().getFormation(), report, user.getStartingLineup(),
                match.getDate(), match.getCompetition() == null ? "" : match.getCompetition().getId()));
        // The day is then advanced once, with true as the second argument, unlike the false of
        // days without a user match.
        ud.nextDay(menu, true);
    }

    /**
     * Formats a record as wins-draws-losses, goals for:against, for example 3-1-2, 9:7; a year
     * without a match has no entry and fails here.
     */
    private String summary(String year) {
        int[] r = record.get(year);
        return r[0] + "-" + r[1] + "-" + r[2] + ", " + r[3] + ":" + r[4];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * True as soon as any message lists the title id among its title ids; false for an empty
     * message list.
     */
    private static boolean hasMessage(UserData ud, String titleId) {
        for (Message m : ud.getMessages())
            if (m.getTitleIds().contains(titleId))
                return true;
        return false;
    }
}
