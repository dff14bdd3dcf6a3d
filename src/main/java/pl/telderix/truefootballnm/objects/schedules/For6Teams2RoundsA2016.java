/*
 * Gives six teams ten rows of three pairings; the first five rows pair every two teams once and
 * the last five repeat each pairing once with the team order flipped, and every row uses all six
 * teams.
 */
package pl.telderix.truefootballnm.objects.schedules;

import java.lang.reflect.Array;

public class For6Teams2RoundsA2016 extends Schedule {

    public For6Teams2RoundsA2016() {
        schedule = (byte[][][]) Array.newInstance(byte.class, 10, 3, 2);
        // Rows 0 to 2 here match For6Teams2RoundsC2016 and For6Teams2RoundsD2016; row 0's 4 with 1
        // comes back as 1 with 4 in row 9.
        addToSchedule(0, 0, 4, 1);
        addToSchedule(0, 1, 3, 5);
        addToSchedule(0, 2, 2, 0);
        addToSchedule(1, 0, 1, 3);
        addToSchedule(1, 1, 5, 2);
        addToSchedule(1, 2, 0, 4);
        addToSchedule(2, 0, 4, 5);
        addToSchedule(2, 1, 0, 1);
        addToSchedule(2, 2, 2, 3);
        addToSchedule(3, 0, 1, 2);
        addToSchedule(3, 1, 3, 4);
        addToSchedule(3, 2, 5, 0);
        addToSchedule(4, 0, 2, 4);
        addToSchedule(4, 1, 3, 0);
        addToSchedule(4, 2, 5, 1);
        addToSchedule(5, 0, 4, 3);
        addToSchedule(5, 1, 0, 5);
        addToSchedule(5, 2, 2, 1);
        addToSchedule(6, 0, 3, 2);
        addToSchedule(6, 1, 1, 0);
        addToSchedule(6, 2, 5, 4);
        addToSchedule(7, 0, 4, 2);
        addToSchedule(7, 1, 0, 3);
        addToSchedule(7, 2, 1, 5);
        addToSchedule(8, 0, 2, 5);
        addToSchedule(8, 1, 3, 1);
        addToSchedule(8, 2, 4, 0);
        addToSchedule(9, 0, 1, 4);
        addToSchedule(9, 1, 5, 3);
        addToSchedule(9, 2, 0, 2);
    }

}
