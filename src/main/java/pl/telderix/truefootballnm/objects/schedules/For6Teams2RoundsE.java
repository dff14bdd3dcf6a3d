/*
 * Fills a 10 by 3 by 2 byte table, the same shape as new byte[10][3][2], with a fixed six-team
 * schedule, one addToSchedule call per match.
 */
package pl.telderix.truefootballnm.objects.schedules;

import java.lang.reflect.Array;

/**
 * Double round robin for teams 0–5: ten matchdays of three matches, with every team playing each
 * matchday and each ordered pairing occurring once.
 */
public class For6Teams2RoundsE extends Schedule {

    public For6Teams2RoundsE() {
        schedule = (byte[][][]) Array.newInstance(byte.class, 10, 3, 2);
        // Matchdays 0 to 4 hold each of the 15 pairings once. Matchdays 5 to 9 repeat them with
        // the two teams swapped, mirroring matchdays 3, 2, 4, 1 and 0 in that order. For example,
        // 0 against 1 on matchday 3 returns as 1 against 0 on matchday 5.
        addToSchedule(0, 0, 1, 2);
        addToSchedule(0, 1, 3, 4);
        addToSchedule(0, 2, 5, 0);
        addToSchedule(1, 0, 2, 5);
        addToSchedule(1, 1, 4, 1);
        addToSchedule(1, 2, 0, 3);
        addToSchedule(2, 0, 1, 3);
        addToSchedule(2, 1, 5, 4);
        addToSchedule(2, 2, 2, 0);
        addToSchedule(3, 0, 0, 1);
        addToSchedule(3, 1, 3, 5);
        addToSchedule(3, 2, 4, 2);
        addToSchedule(4, 0, 1, 5);
        addToSchedule(4, 1, 3, 2);
        addToSchedule(4, 2, 4, 0);
        addToSchedule(5, 0, 1, 0);
        addToSchedule(5, 1, 2, 4);
        addToSchedule(5, 2, 5, 3);
        addToSchedule(6, 0, 3, 1);
        addToSchedule(6, 1, 4, 5);
        addToSchedule(6, 2, 0, 2);
        addToSchedule(7, 0, 2, 3);
        addToSchedule(7, 1, 0, 4);
        addToSchedule(7, 2, 5, 1);
        addToSchedule(8, 0, 5, 2);
        addToSchedule(8, 1, 1, 4);
        addToSchedule(8, 2, 3, 0);
        addToSchedule(9, 0, 2, 1);
        addToSchedule(9, 1, 4, 3);
        addToSchedule(9, 2, 0, 5);
    }

}
