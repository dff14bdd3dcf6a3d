/*
 * Follows a European qualifiers draw from the main menu of a new game as Italy. The engine
 * advances the days up to the draw, and Continue opens the draw screen. The test reveals one step,
 * recreates the screen, reveals the rest and continues. Team codes are read from the pots and
 * groups columns by the recursive helper codes, and the rivals article is found among the game's
 * messages by its title key.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.telderix.truefootballnm.activities.DrawActivity;
import pl.telderix.truefootballnm.activities.MainMenuActivity;
import pl.telderix.truefootballnm.objects.Message;
import pl.telderix.truefootballnm.objects.UserData;

@RunWith(RobolectricTestRunner.class)
public class DrawTest {

    @Test
    public void drawTeamByTeamThenAllAndTheRivalsArticleArrives() {
        MainMenuActivity menu = Play.newGame("ITA", true);
        UserData ud = Play.ud();
        // The European qualifiers are drawn on 2022.10.09. The days before it pass in the engine (the Nations Cup
        // matches on the way are the match day job's), then Continue runs the day of the draw.
        while (!ud.getTime().getDateString().equals("2022.10.09"))
            ud.nextDay(ud, false);

        // Continue runs the draw day itself, so afterwards the clock is one day past the date the
        // loop stopped at.
        Play.tap(menu, R.id.continueButton);
        DrawActivity draw = Play.next(menu, DrawActivity.class);
        assertEquals("2022.10.10", ud.getTime().getDateString());
        assertEquals(menu.getString(R.string.ec_qualification), text(draw.findViewById(R.id.competition)));
        ViewGroup pots = draw.findViewById(R.id.potsLinearLayout);
        ViewGroup groups = draw.findViewById(R.id.groupsLinearLayout);
        List<String> potted = codes(pots);
        // At the start every team, Italy among them, is in the pots and no group holds a team.
        assertTrue(potted.contains("ITA") && codes(groups).isEmpty());

        Play.tap(draw, R.id.drawNextTeam);
        List<String> drawn = codes(groups);
        assertFalse(drawn.isEmpty());
        // Each code revealed by one step must have left the pots.
        for (String code : drawn)
            assertFalse(codes(pots).contains(code));

        // Opened again, as after a rotation, the screen still shows the teams already revealed.
        draw = Play.start(DrawActivity.class, draw.getIntent());
        // The recreated screen has new views, so both columns are looked up again.
        pots = draw.findViewById(R.id.potsLinearLayout);
        groups = draw.findViewById(R.id.groupsLinearLayout);
        assertEquals(drawn, codes(groups));

        Play.tap(draw, R.id.drawAllTeams);
        assertTrue(codes(pots).isEmpty());
        // Drawing all teams empties the pots and puts exactly as many teams into groups as were
        // potted at the start.
        assertEquals(potted.size(), codes(groups).size());
        assertEquals(View.VISIBLE, draw.findViewById(R.id.continueButton).getVisibility());
        assertFalse(draw.findViewById(R.id.drawNextTeam).isShown());

        Play.tap(draw, R.id.continueButton);
        assertTrue(draw.isFinishing());
        // The article is not there when the screen finishes and appears once the result reaches
        // the main menu.
        assertNull(rivalsArticle(ud));
        Play.returnResult(menu, draw);
        String article = rivalsArticle(ud).getContentParams().toString();
        // The article text is passed as the failure message, so a failing check shows it.
        assertTrue(article, article.contains(menu.getString(R.string.ENG)) && article.contains(menu.getString(R.string.UKR)));
    }

    /**
     * Returns the first message whose title keys include the rivals article key, or null if there
     * is none.
     */
    private static Message rivalsArticle(UserData ud) {
        for (Message m : ud.getMessages())
            if (m.getTitleIds().contains("groupRivalsKnownArticleTitle"))
                return m;
        return null;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The country codes shown under a pots or groups column. */
    private static List<String> codes(View view) {
        // The view itself is checked before its children, so codes come out in depth-first layout
        // order.
        List<String> codes = new ArrayList<>();
        if (view.getId() == R.id.teamName)
            codes.add(text(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                codes.addAll(codes(((ViewGroup) view).getChildAt(i)));
        return codes;
    }
}
