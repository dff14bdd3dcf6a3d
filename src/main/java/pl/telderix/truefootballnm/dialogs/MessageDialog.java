package pl.telderix.truefootballnm.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.adapters.MailAdapter;
import pl.telderix.truefootballnm.objects.Message;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.views.CustomFontTextView;

/**
 * Shows one message: author, date, title and content built from its string ids and parameters.
 * Opening it marks the message read.
 */
public class MessageDialog extends Dialog {

    Activity act;

    public MessageDialog(Activity act, Message message, List<Message> messages, MailAdapter mailAdapter, UserData ud) {
        super(act);
        this.act = act;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);

        message.setRead(true);
        mailAdapter.setRead(messages.indexOf(message));

        CustomFontTextView author = (CustomFontTextView) findViewById(R.id.author);
        int authorId = message.getAuthorId() == null ? 0 : act.getResources().getIdentifier(message.getAuthorId(), "string", act.getPackageName());
        author.setText(authorId != 0 ? act.getString(authorId) : message.getAuthorId() != null ? message.getAuthorId() : act.getString(R.string.list_item_mail_press));
        ((CustomFontTextView) findViewById(R.id.date)).setText(message.getDate());
        ((CustomFontTextView) findViewById(R.id.title)).setText(build(message.getTitleIds(), message.getTitleParams(), ""));
        ((CustomFontTextView) findViewById(R.id.content)).setText(build(message.getContentIds(), message.getContentParams(), "\n\n"));

        ((Button) findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Joins the texts of the ids; id i is formatted with params list i, each param replaced by the
     * string resource of that name (lower case, then upper case) when there is one; otherwise it
     * stays as its text.
     */
    String build(List<String> ids, List<List<String>> params, String separator) {
        String text = "";
        for (int i = 0; i < ids.size(); i++) {
            List<String> p = new ArrayList<String>();
            if (i < params.size()) p.addAll(params.get(i));
            for (int j = 0; j < p.size(); j++) {
                int id = act.getResources().getIdentifier(p.get(j).toLowerCase(new Locale("en")), "string", act.getPackageName());
                if (id == 0) id = act.getResources().getIdentifier(p.get(j).toUpperCase(new Locale("en")), "string", act.getPackageName());
                // An all-digit param gives its own number as id, which names no string: the text stays.
                if (id != 0) {
                    try {
                        p.set(j, act.getString(id));
                    } catch (Resources.NotFoundException e) {
                        // not a string of the app
                    }
                }
            }
            String format = act.getString(act.getResources().getIdentifier(ids.get(i), "string", act.getPackageName()));
            if (i > 0) text += separator;
            text += p.isEmpty() ? format : String.format(format, p.toArray());
        }
        return text;
    }
}
