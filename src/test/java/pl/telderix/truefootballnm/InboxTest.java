/*
 * Checks the main menu's inbox tab in two games. The first test checks that the tab title counts
 * unread messages, and that clicking a message opens a MessageDialog with its placeholders filled
 * and marks the message read. The second test checks that a title whose parameter is a number
 * shows the squad size after the call-ups. Rows are located by title id in the UserData's message
 * list, whose order the tests take to match the mail list.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pl.telderix.truefootballnm.activities.CallUpsActivity;
import pl.telderix.truefootballnm.activities.MainMenuActivity;
import pl.telderix.truefootballnm.dialogs.MessageDialog;
import pl.telderix.truefootballnm.objects.Message;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.UserData;

@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    @Test
    public void openingAMessageShowsItsFilledTextAndReadsIt() {
        // a South American team has a friendly on 2022.09.14, announced in the inbox at the start
        MainMenuActivity menu = Play.newGame("BRA", true);
        UserData ud = Play.ud();
        TabHost tabs = menu.findViewById(android.R.id.tabhost);
        TextView inboxTab = tabs.getTabWidget().getChildTabViewAt(1).findViewById(R.id.tabsText);
        int unread = 0;
        for (Message m : ud.getMessages())
            if (!m.isRead())
                unread++;
        // The tab text is the inbox label with the unread count in brackets, e.g. 3 unread gives
        // the label followed by " (3)".
        assertEquals(menu.getString(R.string.inbox) + " (" + unread + ")", inboxTab.getText().toString());
        Play.showTab(tabs, 1);

        ListView mails = menu.findViewById(R.id.mailList);
        int row = 0;
        // Walks to the first friendly article; the loop has no bound, so without one get throws
        // IndexOutOfBoundsException.
        while (!ud.getMessages().get(row).getTitleIds().contains("friendlyMatchArticleTitle"))
            row++;
        Message message = ud.getMessages().get(row);
        // The first title-parameter list holds both team codes; the rival is the entry that is not
        // BRA, at index 1 when BRA comes first.
        String rival = message.getTitleParams().get(0).get(message.getTitleParams().get(0).get(0).equals("BRA") ? 1 : 0);
        // The row index serves as both position and id of the click.
        mails.performItemClick(mails.getChildAt(row), row, row);
        Play.idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog && dialog.isShowing());
        assertEquals(menu.getString(R.string.list_item_mail_press), ((TextView) dialog.findViewById(R.id.author)).getText().toString());
        String title = ((TextView) dialog.findViewById(R.id.title)).getText().toString();
        String content = ((TextView) dialog.findViewById(R.id.content)).getText().toString();
        // The rival's code is also a string resource name, which resolves to the country's display
        // name.
        String rivalName = menu.getString(menu.getResources().getIdentifier(rival, "string", menu.getPackageName()));
        assertTrue(title, title.contains("Brazil") && title.contains(rivalName));
        // No "%" left in the content means every format placeholder was filled.
        assertTrue(content, content.contains(rivalName) && content.contains("2022.09.14") && !content.contains("%"));
        assertTrue(message.isRead());
        // Opening one message lowers the count in the tab title by exactly one.
        assertEquals(menu.getString(R.string.inbox) + " (" + (unread - 1) + ")", inboxTab.getText().toString());
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aMessageWithANumberShowsTheNumber() {
        // the call-ups article's title has the squad size as its parameter
        MainMenuActivity menu = Play.newGame("URU", true);
        UserData ud = Play.ud();
        // With mode 3, each Continue runs until something stops it; up to 20 presses are tried
        // until an activity starts, which is opened as the call-ups.
        ud.getSharedPreferences("settings", 0).edit().putInt("simulationMode", 3).commit();
        Intent intent = null;
        for (int i = 0; i < 20 && intent == null; i++) {
            Play.pressContinue(menu);
            intent = shadowOf(menu).getNextStartedActivity();
        }
        CallUpsActivity callUps = Play.start(CallUpsActivity.class, intent);
        // Injuries and suspensions are cleared so the squad is valid and the call-ups can be
        // confirmed.
        for (Player p : ud.getChosenCountry().getNationalTeam().getPlayers()) {
            p.setInjury(null);
            p.setSuspension(null);
        }
        Play.tap(callUps, R.id.continueGame);
        Play.returnResult(menu, callUps);
        // The squad size is read after the call-ups return; it is the number the article title
        // must contain.
        int players = ud.getChosenCountry().getNationalTeam().getPlayers().size();

        Play.showTab((TabHost) menu.findViewById(android.R.id.tabhost), 1);
        int row = 0;
        while (!ud.getMessages().get(row).getTitleIds().contains("callUpsMadeArticleTitle"))
            row++;
        ListView mails = menu.findViewById(R.id.mailList);
        mails.performItemClick(Play.row(mails, row), row, row);
        Play.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog && dialog.isShowing());
        // The expected title is the article string formatted with the squad size as text.
        assertEquals(menu.getString(R.string.callUpsMadeArticleTitle, players + ""),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
    }
}
