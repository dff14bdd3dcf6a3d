/*
 * Fills the inherited schedule with a fixed fixture table for six teams numbered 0 to 5. Each
 * addToSchedule call passes a matchday from 0 to 9, a slot from 0 to 2 on that day, and two team
 * numbers, which fits the 10 by 3 by 2 byte array allocated first.
 */
package pl.telderix.truefootballnm.objects.schedules;

import java.lang.reflect.Array;

/**
 * Double round robin for teams 0–5: ten matchdays of three matches, with every team playing each
 * matchday and each ordered pairing occurring once.
 */
public class For6Teams2RoundsEQ2022J extends Schedule {

    /**
     * The array has to be assigned before the calls that fill it, and its reflective allocation
     * gives the same byte[10][3][2] as a plain new.
     */
    public For6Teams2RoundsEQ2022J() {
        schedule = (byte[][][]) Array.newInstance(byte.class, 10, 3, 2);
        // Matchday 0 uses teams 2, 3, 4, 5, 0 and 1 once each, and the pair 2–3 comes back
        // reversed as 3–2 on matchday 9.
        addToSchedule(0, 0, 2, 3);
        addToSchedule(0, 1, 4, 5);
        addToSchedule(0, 2, 0, 1);
        addToSchedule(1, 0, 1, 2);
        addToSchedule(1, 1, 5, 0);
        addToSchedule(1, 2, 3, 4);
        addToSchedule(2, 0, 2, 0);
        addToSchedule(2, 1, 4, 1);
        addToSchedule(2, 2, 3, 5);
        addToSchedule(3, 0, 1, 3);
        addToSchedule(3, 1, 5, 2);
        addToSchedule(3, 2, 0, 4);
        addToSchedule(4, 0, 2, 4);
        addToSchedule(4, 1, 1, 5);
        addToSchedule(4, 2, 0, 3);
        addToSchedule(5, 0, 2, 5);
        addToSchedule(5, 1, 4, 0);
        addToSchedule(5, 2, 3, 1);
        addToSchedule(6, 0, 1, 4);
        addToSchedule(6, 1, 5, 3);
        addToSchedule(6, 2, 0, 2);
        addToSchedule(7, 0, 3, 0);
        addToSchedule(7, 1, 4, 2);
        addToSchedule(7, 2, 5, 1);
        addToSchedule(8, 0, 2, 1);
        addToSchedule(8, 1, 4, 3);
        addToSchedule(8, 2, 0, 5);
        addToSchedule(9, 0, 1, 0);
        addToSchedule(9, 1, 5, 4);
        addToSchedule(9, 2, 3, 2);
    }

}
