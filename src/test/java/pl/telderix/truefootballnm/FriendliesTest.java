/*
 * Exercises the friendlies screen of a new Poland game. Proposals go through the country, venue
 * and date spinners and the Arrange button, days pass on the UserData, and outcomes are read from
 * its proposals, friendlies, messages and next matches. The first test repeats rounds because each
 * answer is random. The second pins the calendar and opens one week so the proposed date can be
 * compared with the text on screen. The helpers pick a rival and venue and confirm a proposal,
 * find an article by title id and country code, and look up a country by code across zones one to
 * six.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Spinner;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import pl.telderix.truefootballnm.activities.FriendliesActivity;
import pl.telderix.truefootballnm.activities.MainMenuActivity;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.FriendlyProposal;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Message;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Zone;

/** Friendlies: proposals for free weeks are answered after five days, accepted (a fixture, an article) or rejected (an article). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendliesTest {

    @Test
    public void proposalsAreAcceptedOrRejectedAsDaysPass() throws Exception {
        MainMenuActivity menu = Play.newGame("POL", true);
        UserData ud = Play.ud();
        Country me = ud.getChosenCountry();
        Play.tap(menu, R.id.friendliesButton);
        FriendliesActivity screen = Play.next(menu, FriendliesActivity.class);
        Spinner countries = screen.findViewById(R.id.countrySpinner);
        // Away to a much weaker neighbour: yes 85 times in 100; at home to a far-off team of
        // another class: no 95 times in 100.
        Country willing = null, unwilling = null;
        // Takes the first neighbour more than 2 skill points weaker and the first team from
        // another continent whose skill differs by more than 2 either way; if either is missing,
        // later calls throw NullPointerException.
        for (int i = 0; i < countries.getCount(); i++) {
            Country c = country(ud, (String) countries.getItemAtPosition(i));
            if (willing == null && c.getContinent() == me.getContinent() && me.getSkill() - c.getSkill() > 2)
                willing = c;
            if (unwilling == null && c.getContinent() != me.getContinent() && Math.abs(me.getSkill() - c.getSkill()) > 2)
                unwilling = c;
        }

        Match friendly = null;
        boolean rejected = false;
        // At most ten rounds; each round re-proposes only the outcome still missing, so once the
        // friendly exists only the rejection is retried, and vice versa.
        for (int round = 0; round < 10 && (friendly == null || !rejected); round++) {
            if (friendly == null)
                propose(screen, willing, false);
            if (!rejected)
                propose(screen, unwilling, true);
            assertTrue(ud.getFriendlyProposals().size() >= 1);
            // Five days pass so the proposals get their answers, after which none may remain
            // pending.
            for (int day = 0; day < 5; day++)
                ud.nextDay(menu, false);
            assertTrue(ud.getFriendlyProposals().isEmpty());
            // The accepted friendly is away, so it is the match with the neighbour at home and
            // Poland away.
            for (Match m : ud.getFriendlies())
                if (m.getHomeTeam() == willing.getNationalTeam() && m.getAwayTeam() == me.getNationalTeam())
                    friendly = m;
            rejected = rejected || hasArticle(ud, "friendlyProposalRejectedArticleTitle", unwilling.getCode());
        }
        assertTrue(rejected);
        assertTrue(hasArticle(ud, "friendlyMatchArticleTitle", willing.getCode()));
        assertTrue(ud.getNextMatches(me.getNationalTeam(), 100).contains(friendly));

        // Finishing and reopening the screen rebuilds the list, where the accepted match must show
        // the rival's code under homeName.
        screen.finish();
        Play.tap(menu, R.id.friendliesButton);
        screen = Play.next(menu, FriendliesActivity.class);
        ListView list = screen.findViewById(R.id.friendliesLV);
        boolean listed = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            listed = listed || willing.getCode().equals(((Map<?, ?>) list.getAdapter().getItem(i)).get("homeName"));
        assertTrue(listed);
        Play.picture(screen, "friendlies-screen.png");
    }

    /** The week eight weeks ahead is shown for next year; the proposal and its match date must be the one shown. */
    @Test
    public void aProposalIsForTheDateTheScreenShows() {
        MainMenuActivity menu = Play.newGame("POL", true);
        UserData ud = Play.ud();
        Country me = ud.getChosenCountry();
        // Pins the date so the week is known; lowestWeek is eight weeks on, e.g. if March 4 falls
        // in week 10, lowestWeek is 18.
        ud.getTime().getCalendar().set(2026, Calendar.MARCH, 4);
        int lowestWeek = ud.getTime().getCalendar().get(Calendar.WEEK_OF_YEAR) + 8;
        Country rival = country(ud, "GER");
        // Zone ids start at 1 while the available-weeks list starts at 0, hence zone - 1; the week
        // is added only when absent so it is not listed twice.
        for (int zone : new int[] {me.getContinent().getId(), rival.getContinent().getId()})
            if (!ud.getAvailableWeeksForZones().get(zone - 1).contains(lowestWeek))
                ud.getAvailableWeeksForZones().get(zone - 1).add(lowestWeek);
        Play.tap(menu, R.id.friendliesButton);
        FriendliesActivity screen = Play.next(menu, FriendliesActivity.class);
        Spinner countries = screen.findViewById(R.id.countrySpinner);
        for (int i = 0; i < countries.getCount(); i++)
            if (rival.getCode().equals(countries.getItemAtPosition(i)))
                countries.setSelection(i);
        Play.idle();
        Spinner dates = screen.findViewById(R.id.dateSpinner);
        // Weeks up to lowestWeek come last, as next year's; lowestWeek is the last of them.
        Play.tap(screen, R.id.arrowLeft2);
        String shown = (String) dates.getSelectedItem();
        // The shown date must belong to next year, so its text starts with "2027.".
        assertTrue(shown, shown.startsWith("2027."));

        Play.tap(screen, R.id.arrange);
        FriendlyProposal proposal = ud.getFriendlyProposals().get(0);
        assertEquals(lowestWeek, proposal.getWeek());
        // The proposal's week and year, turned back into that week's Wednesday, must give the
        // exact text the date spinner showed.
        assertEquals(shown, Time.getDate(Calendar.WEDNESDAY, (byte) proposal.getWeek(), proposal.getYear()));
    }

    /**
     * Selects the rival by code and idles so the spinner selection takes effect before it is
     * checked, sets the venue, taps Arrange and confirms with the dialog's OK button.
     */
    private static void propose(FriendliesActivity screen, Country rival, boolean home) {
        Spinner countries = screen.findViewById(R.id.countrySpinner);
        for (int i = 0; i < countries.getCount(); i++)
            if (rival.getCode().equals(countries.getItemAtPosition(i)))
                countries.setSelection(i);
        Play.idle();
        assertEquals(rival.getCode(), countries.getSelectedItem());
        Spinner venue = screen.findViewById(R.id.venueSpinner);
        // Position 0 stands for home: the arrow is tapped only when the current venue differs from
        // the wanted one, e.g. position 1 with home true taps once.
        if ((venue.getSelectedItemPosition() == 0) != home)
            Play.tap(screen, R.id.arrowRight3);
        Play.tap(screen, R.id.arrange);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
    }

    /**
     * True when any message has the title id and its first title-parameter list contains the code;
     * the rival may be at either place in that list.
     */
    private static boolean hasArticle(UserData ud, String titleId, String code) {
        for (Message m : ud.getMessages())
            if (m.getTitleIds().contains(titleId) && m.getTitleParams().get(0).contains(code))
                return true;
        return false;
    }

    /**
     * Zones are searched by id from 1 to 6; an unknown code fails the test with the code as
     * message.
     */
    private static Country country(UserData ud, String code) {
        for (int i = 1; i <= 6; i++)
            for (Country c : Zone.getZoneWithId(i, ud.getZones()).getCountries())
                if (c.getCode().equals(code))
                    return c;
        throw new AssertionError(code);
    }
}
