// Stand-in for an outside save-restoring hook: does nothing.
package com.savegame;

import android.content.Context;

public class SavesRestoringPortable {

    public static void DoSmth(Context context) {
    }
}
