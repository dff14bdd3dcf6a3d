/*
 * Fills ten rows of two pairings for teams 0 to 4, each ordered pair once, so the team left
 * without a pairing changes from row to row.
 */
package pl.telderix.truefootballnm.objects.schedules;

import java.lang.reflect.Array;

public class For5Teams2RoundsEQ2022F extends Schedule {

    public For5Teams2RoundsEQ2022F() {
        schedule = (byte[][][]) Array.newInstance(byte.class, 10, 2, 2);
        // In row 0 team 4 is left out; rows 2 and 6 leave out team 2, and each team is left out in
        // exactly two rows.
        addToSchedule(0, 0, 1, 3);
        addToSchedule(0, 1, 2, 0);
        addToSchedule(1, 0, 1, 4);
        addToSchedule(1, 1, 2, 3);
        addToSchedule(2, 0, 3, 4);
        addToSchedule(2, 1, 0, 1);
        addToSchedule(3, 0, 1, 2);
        addToSchedule(3, 1, 4, 0);
        addToSchedule(4, 0, 3, 0);
        addToSchedule(4, 1, 4, 2);
        addToSchedule(5, 0, 0, 4);
        addToSchedule(5, 1, 2, 1);
        addToSchedule(6, 0, 1, 0);
        addToSchedule(6, 1, 4, 3);
        addToSchedule(7, 0, 3, 1);
        addToSchedule(7, 1, 0, 2);
        addToSchedule(8, 0, 3, 2);
        addToSchedule(8, 1, 4, 1);
        addToSchedule(9, 0, 0, 3);
        addToSchedule(9, 1, 2, 4);
    }

}
