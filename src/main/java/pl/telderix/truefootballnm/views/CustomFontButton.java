/*
 * A button that picks its typeface once, during construction, from static fonts held on
 * StartActivity. It uses the Khmer face when the default locale language is "km" and the default
 * font otherwise. Whatever those fields hold at that moment is applied, and a later change of
 * locale does not restyle an existing button.
 */
package pl.telderix.truefootballnm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Locale;

import pl.telderix.truefootballnm.activities.StartActivity;

public class CustomFontButton extends Button {
    public CustomFontButton(Context context) {
        super(context);
        setFonts();
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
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
