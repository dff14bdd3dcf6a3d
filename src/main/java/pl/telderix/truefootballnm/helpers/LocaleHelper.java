/*
 * Applies the language chosen in the app's settings to a Context and returns a context whose
 * resources use that locale.
 */
package pl.telderix.truefootballnm.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LocaleHelper {
	
	/**
	 * With "default" or no stored value, the input context is returned unchanged. Callers must use
	 * the returned context, because on API 17 and later the locale exists only in the new context.
	 */
	public static Context getCustomConfig(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("tfnmSettings", 0);
		String language = prefs.getString("language", "default");
		Context newContext = context;
		if (!"default".equals(language)) {
			Locale newLocale;
			// The two Portuguese variants are split into language and country, because new
			// Locale("pt_BR") would treat the whole string as a language code.
			if (language.equals("pt_BR")) {
				newLocale = new Locale ("pt","BR");
			} else if (language.equals("pt_PT")) {
				newLocale = new Locale ("pt","PT");
			} else {
				newLocale = new Locale (language);
			}
			// Also changes the JVM-wide default locale, which affects all later default-locale
			// formatting in the process.
			Locale.setDefault(newLocale);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
				Configuration configuration = new Configuration();
				configuration.setLocale(newLocale);
				newContext = context.createConfigurationContext(configuration);
			} else { 
				Resources resources = context.getResources();
				Configuration configuration = new Configuration(resources.getConfiguration());
		        configuration.locale = newLocale;
		        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		    }
		}
		return newContext;
	}

}
