/*
 * Assigns a competition id to a zone number from 0 to 7 by keyword matching, checked in order.
 */
package pl.telderix.truefootballnm.helpers;

import java.util.Locale;

public class CompetitionHelper {
    public static Integer getZone(String competitionId) {
        // Lowercased with a fixed English locale, so matching ignores case without depending on
        // the device locale.
        String levelLow = competitionId.toLowerCase(new Locale("en"));

        if (levelLow.contains("world") || levelLow.contains("intercontinental")  || levelLow.contains("playoffs")) {
            return 0;
        } else if (levelLow.equals("nations_cup") || levelLow.contains("europ") || levelLow.contains("ec_q")) {
            return 1;
        } else if (levelLow.contains("south_america")) {
            return 2;
        } else if (levelLow.contains("america") || levelLow.contains("carribean")) {
            return 3;
        } else if (levelLow.contains("asia")) {
            return 4;
        } else if (levelLow.contains("africa") || levelLow.contains("ac_q")) {
            return 5;
        } else if (levelLow.contains("oceania")) {
            return 6;
        }else {
            // Any id that matches none of the keywords falls into zone 7.
            return 7;
        }
    }
}
