/*
 * A radio button that takes its typeface once, during construction, from static fonts on
 * StartActivity. It uses the Khmer face for a default locale language of "km" and the default font
 * otherwise. Fonts or locale changed later have no effect on buttons that already exist.
 */
package pl.telderix.truefootballnm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import java.util.Locale;

import pl.telderix.truefootballnm.activities.StartActivity;

public class CustomFontRadioButton extends RadioButton {
    public CustomFontRadioButton(Context context) {
        super(context);
        setFonts();
    }

    public CustomFontRadioButton(Context context, AttributeSet attrs) {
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
