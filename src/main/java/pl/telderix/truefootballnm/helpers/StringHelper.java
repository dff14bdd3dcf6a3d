/*
 * Turns game data into localized display text using Android string resources. Competition names
 * are looked up by resource name at run time, and zone numbers through a fixed switch.
 */
package pl.telderix.truefootballnm.helpers;

import android.content.Context;

import java.util.Locale;

import pl.telderix.truefootballnm.R;

public class StringHelper {
    public static String getCompetitionName(String name, Context context) {
        // Lowercasing with an English locale keeps the resource key independent of the device
        // language. If no string has that name, getIdentifier returns 0 and getString throws.
        int resourceId = context.getResources().getIdentifier(name.toLowerCase(new Locale("en")), "string", context.getPackageName());
        return context.getString(resourceId);
    }

    public static String getZoneName(Integer zone, Context context) {
        String zoneStr = "";
        // Switching on an Integer unboxes it, so a null zone throws; numbers outside 0 to 6 give
        // "-".
        switch(zone)
        {
            case 0: zoneStr = context.getString(R.string.world); break;
            case 1: zoneStr = context.getString(R.string.europe); break;
            case 2: zoneStr = context.getString(R.string.south_america); break;
            case 3: zoneStr = context.getString(R.string.north_america); break;
            case 4: zoneStr = context.getString(R.string.asia); break;
            case 5: zoneStr = context.getString(R.string.africa); break;
            case 6: zoneStr = context.getString(R.string.oceania); break;
            default: zoneStr = "-"; break;
        }
        return zoneStr;
    }
}
