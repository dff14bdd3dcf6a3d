/*
 * Builds the inbox screen from the messages held in the application-wide UserData. It sorts that
 * shared list in place, turns each message into a map of display strings for MailAdapter, and
 * opens a MessageDialog when a row is tapped. Author names and titles come from string resources
 * whose names are stored in the message, with format parameters substituted in. Sorting must
 * happen before the list is built, because the click handler looks up a message by its row
 * position in that same list.
 */
package pl.telderix.truefootballnm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.MainMenuActivity;
import pl.telderix.truefootballnm.adapters.MailAdapter;
import pl.telderix.truefootballnm.dialogs.MessageDialog;
import pl.telderix.truefootballnm.objects.Message;
import pl.telderix.truefootballnm.objects.UserData;

public class InboxFragment extends Fragment {
    /**
     * Kept as a field because the click listener made in attachListener uses it after onCreateView
     * has returned; it is set only once showMessageList has run.
     */
    MailAdapter mailAdapter;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // With no parent container there is nothing to attach the layout to, so no view is
        // created.
        if (container == null) {
            return null;
        }
        final LinearLayout mainView = (LinearLayout) inflater.inflate(R.layout.fragment_inbox, container, false);
        // The application object is cast to UserData; its message list is shared state that both
        // the sorting and the click handler work on.
        final UserData userData = (UserData) getActivity().getApplication();

        // Order matters: sorting first makes row N of the adapter and index N of
        // userData.getMessages() the same message, which onItemClick relies on.
        sortMessages(userData);
        showMessageList(userData, mainView);
        attachListener(userData, mainView);

        return mainView;
    }

    public void showMessageList(final UserData userData, final View mainView) {
        final List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
        for (Message message : userData.getMessages()) {
            final Map<String, String> map = new HashMap<String, String>();

            try {
                // The author id is used as the name of a string resource; if the lookup throws
                // (getString throws for identifier 0), the raw id is shown instead.
                map.put("author", this.getString(this.getResources().getIdentifier(message.getAuthorId(), "string", getActivity().getPackageName())));
            } catch (Exception e) {
                map.put("author", message.getAuthorId());
            }
            String desc = "";
            // Each title id pairs with the parameter list at the same index in getTitleParams, and
            // the formatted pieces are joined into one description string.
            for (int cnt = 0; cnt < message.getTitleIds().size(); cnt++) {
                String titleId = message.getTitleIds().get(cnt);
                List<String> titleParams = new ArrayList<String>();
                // The parameters go into a new list, so replacing entries with localized text
                // below leaves the message's own list unchanged.
                titleParams.addAll(message.getTitleParams().get(cnt));
                for (int i = 0; i < titleParams.size(); i++) {
                    String param = titleParams.get(i);
                    // A parameter that names a string resource is translated: its lowercase form
                    // is tried first, then its uppercase form, e.g. "GK" tries "gk" and then "GK";
                    // when neither exists, the text stays as given.
                    int paramId = this.getResources().getIdentifier(param.toLowerCase(new Locale("en")), "string", "pl.telderix.truefootballnm");
                    if (paramId != 0) {
                        try {
                            titleParams.set(i, getString(paramId));
                        } catch (Exception e) {
                            //do not care so much
                        }
                    } else {
                        paramId = this.getResources().getIdentifier(param.toUpperCase(new Locale("en")), "string", "pl.telderix.truefootballnm");
                        if (paramId != 0) {
                            try {
                                titleParams.set(i, getString(paramId));
                            } catch (Exception e) {
                                //do not care so much
                            }
                        }
                    }
                }
                // The branch is chosen by parameter count, from none to three, and passes that
                // many arguments to String.format.
                if (titleParams.size() < 1) {
                    desc += (this.getString(this.getResources().getIdentifier(titleId, "string", getActivity().getPackageName())));

                } else if (titleParams.size() < 2) {
                    desc += (String.format(this.getString(this.getResources().getIdentifier(titleId, "string", getActivity().getPackageName())), titleParams.get(0)));

                } else if (titleParams.size() < 3) {
                    desc += (String.format(this.getString(this.getResources().getIdentifier(titleId, "string", getActivity().getPackageName())), titleParams.get(0), titleParams.get(1)));

                } else if (titleParams.size() < 4) {
                    desc += (String.format(this.getString(this.getResources().getIdentifier(titleId, "string", getActivity().getPackageName())), titleParams.get(0), titleParams.get(1), titleParams.get(2)));

                }
            }
            // The adapter receives only strings, so the read and press flags are stored as "true"
            // or "false".
            map.put("date", message.getDate());
            map.put("title", desc);
            if (message.isRead()) {

                map.put("read", "true");

            } else {
                map.put("read", "false");
            }
            if (message.isPressArticle()) {
                map.put("press", "true");
            } else {
                map.put("press", "false");
            }
            maps.add(map);
        }
        ListView mailList = (ListView) mainView.findViewById(R.id.mailList);
        // Each call creates a new adapter and replaces the one the click listener uses.
        mailAdapter = new MailAdapter(getActivity(), 0, maps);
        mailAdapter.setNotifyOnChange(true);
        mailList.setAdapter(mailAdapter);
    }

    /**
     * Sorts the shared list in place, with greater date strings first. For equal dates, messages
     * with no author come before those with one, and "chairman" messages go after other authored
     * ones. For example, a chairman message compared as msg1 with another author's message of the
     * same date returns 1, so it is placed later.
     */
    public void sortMessages(final UserData userData) {
        Collections.sort(userData.getMessages(), new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Message msg1 = (Message) o1;
                 Message msg2 = (Message) o2;
                if (msg1.getDate().compareTo(msg2.getDate()) < 0) {
                    return 1;
                } else if (msg1.getDate().compareTo(msg2.getDate()) > 0) {
                    return -1;
                } else {
                    // Null author ids are settled here, so the equals calls below never run on
                    // null.
                    if (msg1.getAuthorId() != null && msg2.getAuthorId() == null) {
                        return 1;
                    } else if (msg1.getAuthorId() == null && msg2.getAuthorId() != null) {
                        return -1;
                    } else if (msg1.getAuthorId() == null && msg2.getAuthorId() == null) {
                        return 0;
                    }
                    if (msg1.getAuthorId().equals("chairman") && msg2.getAuthorId().equals("chairman")) {
                        return 0;
                    } else if (msg1.getAuthorId().equals("chairman")) {
                        return 1;
                    } else if (msg2.getAuthorId().equals("chairman")) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }
        });
    }

    public void attachListener(final UserData userData, final View mainView) {
        ListView mailList = (ListView) mainView.findViewById(R.id.mailList);
        mailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes both the adapter and the message list; they match because
                // sortMessages ran before showMessageList.
                mailAdapter.setSelectedPosition(position);
                Message message = userData.getMessages().get(position);
                // The message is marked read in the shared model as well as in the adapter row,
                // before the activity recounts unread messages.
                message.setRead(true);
                mailAdapter.setRead(position);
                ((MainMenuActivity) getActivity()).updateNumberOfUnreadMessages(false);
                // The dialog receives the full message list, the adapter and UserData along with
                // the selected message.
                MessageDialog dialog = new MessageDialog(getActivity(), message, userData.getMessages(), mailAdapter, userData);
                dialog.show();
                mailAdapter.setRead(position);
            }
        });
    }
}
