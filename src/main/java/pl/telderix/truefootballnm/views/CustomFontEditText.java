/*
 * A text field that sets its typeface once, during construction, from static fonts on
 * StartActivity. It uses the Khmer face when the default locale language is "km" and the default
 * font otherwise. Both constructors end in the same lookup, so a field built either way is styled
 * identically.
 */
package pl.telderix.truefootballnm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Locale;

import pl.telderix.truefootballnm.activities.StartActivity;

public class CustomFontEditText extends EditText {
    public CustomFontEditText(Context context) {
        super(context);
        setFonts();
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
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
