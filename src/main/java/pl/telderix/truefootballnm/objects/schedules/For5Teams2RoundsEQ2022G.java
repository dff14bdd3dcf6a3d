/*
 * Stores another ordering of the twenty pairings for five teams over ten rows, with each ordered
 * pair of distinct teams once and no team in both pairings of a row.
 */
package pl.telderix.truefootballnm.objects.schedules;

import java.lang.reflect.Array;

public class For5Teams2RoundsEQ2022G extends Schedule {

    public For5Teams2RoundsEQ2022G() {
        schedule = (byte[][][]) Array.newInstance(byte.class, 10, 2, 2);
        // Team 0 has no pairing in row 0 and again in row 5; every team sits out exactly two rows.
        addToSchedule(0, 0, 3, 2);
        addToSchedule(0, 1, 1, 4);
        addToSchedule(1, 0, 0, 3);
        addToSchedule(1, 1, 2, 1);
        addToSchedule(2, 0, 4, 3);
        addToSchedule(2, 1, 2, 0);
        addToSchedule(3, 0, 3, 1);
        addToSchedule(3, 1, 0, 4);
        addToSchedule(4, 0, 4, 2);
        addToSchedule(4, 1, 1, 0);
        addToSchedule(5, 0, 2, 3);
        addToSchedule(5, 1, 4, 1);
        addToSchedule(6, 0, 3, 4);
        addToSchedule(6, 1, 0, 1);
        addToSchedule(7, 0, 4, 0);
        addToSchedule(7, 1, 1, 2);
        addToSchedule(8, 0, 3, 0);
        addToSchedule(8, 1, 2, 4);
        addToSchedule(9, 0, 0, 2);
        addToSchedule(9, 1, 1, 3);
    }

}
