/*
 * A text view that applies a typeface once, during construction, from static fonts on
 * StartActivity. It uses the Khmer face when the default locale language is "km" and the default
 * font otherwise. Whatever those static fields hold at construction time is what the view keeps.
 */
package pl.telderix.truefootballnm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

import pl.telderix.truefootballnm.activities.StartActivity;

public class CustomFontTextView extends TextView {
    public CustomFontTextView(Context context) {
        super(context);
        setFonts();
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context,attrs);
        setFonts();
    }

    private void setFonts() {
        String lang = Locale.getDefault().getLanguage();

        if (lang.equals("km")) {
            setTypeface(StartActivity.khmerTF);
        } else {
            setTypeface(StartActivity.defaultFont);
        }
    }
}
