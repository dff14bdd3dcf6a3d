/*
 * Tracks achievement progress in SharedPreferences, using three files keyed by the achievement
 * index as a string. "achievementUser" holds progress counts, "achievementShow" flags achievements
 * that reached their requirement but have not been reported yet, and "achievementUnlocked" flags
 * those already reported. setAchievementResult and addToAchievementResult update progress and
 * raise the show flag, and getAchievementsToShow later drains those pending flags.
 * initAchievements does one-time setup, guarded by an "initialized" flag, that also stores a
 * random user name and password and a country code.
 */
package pl.telderix.truefootballnm.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class AchievementHelper {

    /**
     * The 62 characters that randomString draws from.
     */
    static final String ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Number of achievements; the loops below visit indexes 0 to 31, matching the 32 entries in
     * each array.
     */
    public static int achievementCount = 32;
    /**
     * When false, the two result-updating methods write nothing.
     */
    static boolean achievementsModeOn = true;
    /**
     * Points per achievement, indexed by achievement id.
     */
    static int achievementPts[] = {1, 1, 1, 1, 3, 5, 10, 10, 10, 10, 15, 40, 50, 50, 50, 50, 50, 75, 75, 100, 100, 100, 100, 100, 200, 200, 250, 250, 500, 750, 1000, 1500};
    /**
     * Required progress per achievement id; progress at or above this value unlocks it.
     */
    static int achievementReq[] = {1, 1, 1, 1, 1, 3, 3, 10, 20, 99, 10, 6, 50, 10, 1, 100, 50, 100, 25, 10, 100, 10, 25, 100, 100, 50, 25, 50, 500, 100, 150, 100};
    /**
     * SecureRandom picks each character in randomString.
     */
    static Random rnd = new SecureRandom();

    /**
     * Returns the array field itself, not a copy.
     */
    public static int[] getAchievementPts() {
        return achievementPts;
    }

    public static int[] getAchievementReq() {
        return achievementReq;
    }

    /**
     * Returns, as strings, the ids whose show flag is set and whose unlocked flag is not, and for
     * each one clears show and sets unlocked. An id returned once is not returned again unless its
     * unlocked flag is cleared. Each id's changes are committed as soon as it is found.
     */
    public static List<String> getAchievementsToShow(final Context context) {
        final List<String> achievementsToReturn = new ArrayList<String>();
        final SharedPreferences showAchievementResult = context.getSharedPreferences("achievementShow", Context.MODE_PRIVATE);
        final SharedPreferences unlockedAchievementResult = context.getSharedPreferences("achievementUnlocked", Context.MODE_PRIVATE);
        for (int e = 0; e < achievementCount; e++) {
            if (showAchievementResult.getBoolean((e) + "", false) && !unlockedAchievementResult.getBoolean((e) + "", false)) {
                achievementsToReturn.add(e + "");
                SharedPreferences.Editor editor = showAchievementResult.edit();
                editor.putBoolean((e) + "", false);
                editor.commit();
                editor = unlockedAchievementResult.edit();
                editor.putBoolean((e) + "", true);
                editor.commit();
            }
        }
        return achievementsToReturn;
    }

    public static int getAchievementUserResult(final int achievementId, final Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("achievementUser", Context.MODE_PRIVATE);
        return preferences.getInt(achievementId + "", 0);
    }

    /**
     * Overwrites progress with result only when result is larger and the stored value has not yet
     * met the requirement. E.g. id 9 needs 99: a stored 0 and a result of 50 store 50; a later
     * result of 120 stores 120 and sets the show flag; after that nothing changes. An id outside
     * 0..31 throws ArrayIndexOutOfBoundsException.
     */
    public static void setAchievementResult(final int achievementId, final int result, final Context context) {
        if (achievementsModeOn) {
            final SharedPreferences preferences = context.getSharedPreferences("achievementUser", Context.MODE_PRIVATE);
            int res = preferences.getInt(achievementId + "", 0);
            if (res < result && res < achievementReq[achievementId]) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(achievementId + "", result);
                editor.commit();

                // The show flag is set only by the write that crosses the requirement, because
                // later calls fail the check above.
                if (result >= achievementReq[achievementId]) {
                    final SharedPreferences showAchievementResult = context.getSharedPreferences("achievementShow", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = showAchievementResult.edit();
                    editor2.putBoolean((achievementId) + "", true);
                    editor2.commit();
                }
            }
        }
    }

    /**
     * Adds result to the stored progress while it is below the requirement. E.g. id 15 needs 100:
     * 50 plus 60 stores 110 and sets the show flag; further calls change nothing.
     */
    public static void addToAchievementResult(final int achievementId, final int result, final Context context) {
        if (achievementsModeOn) {
            final SharedPreferences preferences = context.getSharedPreferences("achievementUser", Context.MODE_PRIVATE);
            int res = preferences.getInt(achievementId + "", 0);
            if (res < achievementReq[achievementId]) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(achievementId + "", res + result);
                editor.commit();

                if ((res + result) >= achievementReq[achievementId]) {
                    final SharedPreferences showAchievementResult = context.getSharedPreferences("achievementShow", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = showAchievementResult.edit();
                    editor2.putBoolean((achievementId) + "", true);
                    editor2.commit();
                }
            }
        }
    }

    /**
     * Builds len characters, each drawn independently from ALPHABET; a len of 0 gives an empty
     * string.
     */
    public static String randomString(final int len) {
        final StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++)
            sb.append(ALPHABET.charAt(rnd.nextInt(ALPHABET.length())));
        return sb.toString();
    }

    /**
     * Two independent 15-character strings, with the user first.
     */
    static String[] generateUserAndPass() {
        String user = randomString(15);
        String pass = randomString(15);
        return new String[]{user, pass};
    }

    /**
     * Runs the setup once: later calls see "initialized" as true and do nothing.
     */
    public static void initAchievements(final Context context) {
        final SharedPreferences userPass = context.getSharedPreferences("userPass", Context.MODE_PRIVATE);
        boolean initalized = userPass.getBoolean("initialized", false);
        if (!initalized) {

            SharedPreferences.Editor editor = userPass.edit();
            final String userAndPass[] = generateUserAndPass();
            editor.putString("user", userAndPass[0]);
            editor.putString("pass", userAndPass[1]);
            editor.putString("displayedname", "");

            // The country code comes from the default locale's language, with "ENG" for any
            // language not listed.
            if (Locale.getDefault().getLanguage().equals("cs")) {
                editor.putString("country", "CZE");
            } else if (Locale.getDefault().getLanguage().equals("de")) {
                editor.putString("country", "GER");
            } else if (Locale.getDefault().getLanguage().equals("el")) {
                editor.putString("country", "GRE");
            } else if (Locale.getDefault().getLanguage().equals("es")) {
                editor.putString("country", "ESP");
            } else if (Locale.getDefault().getLanguage().equals("fr")) {
                editor.putString("country", "FRA");
            } else if (Locale.getDefault().getLanguage().equals("hr")) {
                editor.putString("country", "CRO");
            } else if (Locale.getDefault().getLanguage().equals("in")) {
                editor.putString("country", "IDN");
            } else if (Locale.getDefault().getLanguage().equals("it")) {
                editor.putString("country", "ITA");
            } else if (Locale.getDefault().getLanguage().equals("pl")) {
                editor.putString("country", "POL");
            } else if (Locale.getDefault().getLanguage().equals("pt")) {
                editor.putString("country", "POR");
            } else if (Locale.getDefault().getLanguage().equals("ro")) {
                editor.putString("country", "ROM");
            } else if (Locale.getDefault().getLanguage().equals("ru")) {
                editor.putString("country", "RUS");
            } else if (Locale.getDefault().getLanguage().equals("sw")) {
                editor.putString("country", "KEN");
            } else if (Locale.getDefault().getLanguage().equals("tr")) {
                editor.putString("country", "TUR");
            } else if (Locale.getDefault().getLanguage().equals("vi")) {
                editor.putString("country", "VIE");
            } else if (Locale.getDefault().getLanguage().equals("zh")) {
                editor.putString("country", "CHN");
            } else {
                editor.putString("country", "ENG");
            }

            // The flag goes into the same commit as the user, password, name and country.
            editor.putBoolean("initialized", true);
            editor.commit();

            SharedPreferences userAchievementResult = context.getSharedPreferences("achievementUser", Context.MODE_PRIVATE);
            SharedPreferences.Editor userAchievementEdit = userAchievementResult.edit();

            // Progress, show and unlocked entries are written as 0 or false for every id from 0 to
            // 31.
            for (int i = 0; i < achievementCount; i++) {
                userAchievementEdit.putInt((i) + "", 0);
            }
            userAchievementEdit.commit();

            SharedPreferences showAchievementResult = context.getSharedPreferences("achievementShow", Context.MODE_PRIVATE);
            SharedPreferences.Editor showAchievementEdit = showAchievementResult.edit();

            for (int i = 0; i < achievementCount; i++) {
                showAchievementEdit.putBoolean((i) + "", false);
            }
            showAchievementEdit.commit();

            SharedPreferences unlockedAchievementResult = context.getSharedPreferences("achievementUnlocked", Context.MODE_PRIVATE);
            SharedPreferences.Editor unlockedAchievementEdit = unlockedAchievementResult.edit();

            for (int i = 0; i < achievementCount; i++) {
                unlockedAchievementEdit.putBoolean((i) + "", false);
            }
            unlockedAchievementEdit.commit();

            SharedPreferences trophyPreferences = context.getSharedPreferences("trophies", Context.MODE_PRIVATE);
            SharedPreferences.Editor trophyEdit = trophyPreferences.edit();
            // The trophy store starts empty, with a size entry of 0.
            trophyEdit.putInt("trophies_size", 0);
            trophyEdit.commit();

            // These seeds run after the zeroing above; in the reverse order, the zeroing would
            // overwrite them. Each stores 50, below the requirement of 99 for id 9 and of 100 for
            // ids 15, 17 and 20, so no show flag is set.
            setAchievementResult(9, 50, context);
            addToAchievementResult(15, 50, context);
            addToAchievementResult(17, 50, context);
            addToAchievementResult(20, 50, context);
        }
    }

}
