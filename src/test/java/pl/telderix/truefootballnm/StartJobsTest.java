/*
 * Covers three paths that begin at the start screen: the about page and language choice, the
 * Nations Cup competition pages, and the world ranking. Each test builds its expectations from
 * game data such as competitions, groups, matches and countries. It then compares them with view
 * text read by id through the private text and indexOfText helpers. The Nations Cup test advances
 * days until a group match has a result, and only then opens the pages, so they are checked
 * against a real score.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import pl.telderix.truefootballnm.activities.FixturesTablesActivity;
import pl.telderix.truefootballnm.activities.MainMenuActivity;
import pl.telderix.truefootballnm.activities.PlayerStatsActivity;
import pl.telderix.truefootballnm.activities.RankingActivity;
import pl.telderix.truefootballnm.activities.StartActivity;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.PlayerStatsTableItem;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.competitions.Competition;

/** Jobs 1, 10 and 11 from the start screen: about and language, the competitions page, the world ranking. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJobsTest {

    @Test
    public void aboutThenBackAndAPickedLanguageComesBack() throws Exception {
        StartActivity start = Play.start(StartActivity.class, new Intent());
        ViewFlipper vf = start.findViewById(R.id.vf);
        Play.tap(start, R.id.aboutButton);
        // The flipper's child 1 is the about page and child 0 the main page; back returns to child
        // 0 instead of leaving the activity.
        assertEquals(1, vf.getDisplayedChild());
        Play.picture(start, "start-about.png");
        start.onBackPressed();
        assertEquals(0, vf.getDisplayedChild());

        Play.tap(start, R.id.languageButton);
        ListView languages = ShadowDialog.getLatestDialog().findViewById(R.id.languages);
        // Item 15 of the language list is expected to be the Polish entry; the click gets a
        // freshly built view for that position.
        languages.performItemClick(languages.getAdapter().getView(15, null, languages), 15, 15);
        // The language is kept in the tfnmSettings preferences, not in "settings", and the null
        // default makes a missing key fail.
        assertEquals("pl", start.getSharedPreferences("tfnmSettings", 0).getString("language", null));
        // A fresh start screen taken after the pick must show Polish in its button label, its
        // resource locale and its texts, so the choice is applied when the screen starts.
        StartActivity again = Play.next(start, StartActivity.class);
        assertEquals("Polski", ((Button) again.findViewById(R.id.languageButton)).getText().toString());
        assertEquals("pl", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // the start screen and a new game's screens speak Polish
        assertEquals("Nowa gra", ((TextView) again.findViewById(R.id.newGame)).getText().toString());
        // A new game started afterwards is in Polish as well, so the locale carries past the start
        // screen.
        MainMenuActivity menu = Play.newGame("POL", true);
        assertEquals("Dalej", ((TextView) menu.findViewById(R.id.continueButton)).getText().toString());
    }

    @Test
    @Config(qualifiers = "ja")
    public void aDeviceLanguageWithNoEntryShowsEnglish() {
        StartActivity start = Play.start(StartActivity.class, new Intent());
        assertEquals("English", ((Button) start.findViewById(R.id.languageButton)).getText().toString());
    }

    @Test
    public void competitionsPageShowsGroupsMatchesAndResults() throws Exception {
        MainMenuActivity menu = Play.newGame("POL", true);
        UserData ud = Play.ud();
        // Stays null if no competition has this id, and the group loop below would then throw.
        Competition nationsCup = null;
        for (Competition c : ud.getCompetitions())
            if (c.getId().equals("NATIONS_CUP"))
                nationsCup = c;
        // Only matches with no result at the start (home result -1) are watched, so the match
        // found below was played during the day loop.
        List<Match> unplayed = new ArrayList<>();
        for (Group g : nationsCup.getGroupPhase1())
            for (Week w : g.getWeeks())
                for (Match m : w.getMatches())
                    if (m.getHomeResult() == -1)
                        unplayed.add(m);
        Match played = null;
        // Up to 60 days are simulated, stopping after the first day on which a watched match has
        // any goals; a 0:0 result does not count here because the goal sum must be above zero.
        for (int day = 0; day < 60 && played == null; day++) {
            ud.nextDay(menu, false);
            for (Match m : unplayed)
                if (m.getHomeResult() + m.getAwayResult() > 0)
                    played = m;
        }
        assertNotNull(played);
        // The group holding the played match decides which page is opened.
        Group group = null;
        for (Group g : nationsCup.getGroupPhase1())
            for (Week w : g.getWeeks())
                if (w.getMatches().contains(played))
                    group = g;

        Play.tap(menu, R.id.competitionsButton);
        LinearLayout buttons = menu.findViewById(R.id.competitionButtonsLayout);
        // The Nations Cup button is found by its text; clicking it and then the child right after
        // it opens the fixtures and tables screen.
        int at = indexOfText(buttons, menu.getString(R.string.nations_cup));
        buttons.getChildAt(at).performClick();
        buttons.getChildAt(at + 1).performClick();
        FixturesTablesActivity fixtures = Play.next(menu, FixturesTablesActivity.class);
        Spinner pages = fixtures.findViewById(R.id.pages);
        // The pages spinner starts at the first group of phase 1, and each right arrow moves one
        // group, so the loop taps once per index, e.g. twice for the third group.
        assertEquals(menu.getString(R.string.group) + " " + nationsCup.getGroupPhase1().get(0).getCode(), pages.getSelectedItem());
        for (int i = 0; i < nationsCup.getGroupPhase1().indexOf(group); i++)
            Play.tap(fixtures, R.id.arrowRight);
        assertEquals(menu.getString(R.string.group) + " " + group.getCode(), pages.getSelectedItem());
        LinearLayout page = fixtures.findViewById(R.id.pageLL);
        String home = played.getHomeTeam().getName(fixtures);
        String away = played.getAwayTeam().getName(fixtures);
        boolean shown = false;
        // Rows with a homeTeam view are match rows; the row pairing the two teams must show the
        // score as home:away, e.g. 2:1.
        for (int i = 0; i < page.getChildCount(); i++) {
            View row = page.getChildAt(i);
            if (row.findViewById(R.id.homeTeam) != null && home.equals(text(row, R.id.homeTeam)) && away.equals(text(row, R.id.awayTeam)))
                shown = (played.getHomeResult() + ":" + played.getAwayResult()).equals(text(row, R.id.result));
        }
        assertTrue(shown);
        // Counts played group matches that have the played match's home side on either side; that
        // team's table row must show this number.
        int games = 0;
        for (Week w : group.getWeeks())
            for (Match m : w.getMatches())
                if (m.getHomeResult() != -1 && (m.getHomeTeam() == played.getHomeTeam() || m.getAwayTeam() == played.getHomeTeam()))
                    games++;
        // The first child holding the home team's name is expected to be its table row, since its
        // played column is read.
        View record = page.getChildAt(indexOfText(page, home));
        assertEquals("" + games, text(record, R.id.played));
        Play.picture(fixtures, "fixtures-tables.png");

        // The second child after the cup button opens the player stats screen.
        buttons.getChildAt(at + 2).performClick();
        PlayerStatsActivity stats = Play.next(menu, PlayerStatsActivity.class);
        ListView scorers = stats.findViewById(R.id.mostGoalsLV);
        // The first entry in the cup's scorer list must head the goals list, and no scorer may
        // have a higher result.
        PlayerStatsTableItem top = nationsCup.getScorers().get(0);
        View first = scorers.getAdapter().getView(0, null, scorers);
        assertEquals(top.getPlayer().getName(), text(first, R.id.name));
        assertEquals("" + top.getResult(), text(first, R.id.result));
        for (PlayerStatsTableItem item : nationsCup.getScorers())
            assertTrue(item.getResult() <= top.getResult());
    }

    @Test
    public void worldRankingListsEveryCountryWithItsPoints() throws Exception {
        MainMenuActivity menu = Play.newGame("POL", true);
        UserData ud = Play.ud();
        Map<String, Integer> points = new HashMap<>();
        // Country names come from string resources named by each country code, matching the names
        // the ranking rows show; getString throws if no such resource exists.
        for (Country c : ud.getCountries())
            points.put(menu.getString(menu.getResources().getIdentifier(c.getCode(), "string", menu.getPackageName())), c.getRankingPoints());

        Play.tap(menu, R.id.worldRankingButton);
        RankingActivity ranking = Play.next(menu, RankingActivity.class);
        ListView list = ranking.findViewById(R.id.rankingLV);
        assertEquals(points.size(), list.getAdapter().getCount());
        // Each row must show its place starting at 1 with a dot, its country's points, and a score
        // no higher than the row before. Removing each name means a repeated name fails, and an
        // empty map at the end means every country had a row.
        int last = Integer.MAX_VALUE;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            int score = Integer.parseInt(text(row, R.id.score));
            assertEquals((i + 1) + ".", text(row, R.id.place));
            assertEquals(points.remove(text(row, R.id.team)), Integer.valueOf(score));
            assertTrue(score <= last);
            last = score;
        }
        assertTrue(points.isEmpty());
        Play.picture(ranking, "world-ranking.png");
    }

    private static String text(View row, int id) {
        // Throws if the row has no view with this id or the view is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Index of the child of the layout that is or holds a text view with the given text. */
    private static int indexOfText(ViewGroup layout, String text) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches by case-insensitive containment, so each hit is checked
            // again for the exact text.
            layout.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found)
                if (((TextView) v).getText().toString().equals(text))
                    return i;
        }
        // The test fails with the missing text in the message when no child holds it exactly.
        throw new AssertionError("no " + text);
    }
}
