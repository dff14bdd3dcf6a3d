/*
 * Lays out a single round for six teams: five rows of three pairings, each row using all six teams
 * once and the fifteen pairings covering every pair of teams 0 to 5 exactly once.
 */
package pl.telderix.truefootballnm.objects.schedules;

import java.lang.reflect.Array;

public class For6Teams1Round extends Schedule {

    public For6Teams1Round() {
        schedule = (byte[][][]) Array.newInstance(byte.class, 5, 3, 2);
        addToSchedule(0, 0, 0, 1);
        addToSchedule(0, 1, 2, 3);
        addToSchedule(0, 2, 4, 5);
        addToSchedule(1, 0, 1, 4);
        addToSchedule(1, 1, 3, 0);
        addToSchedule(1, 2, 5, 2);
        addToSchedule(2, 0, 2, 1);
        addToSchedule(2, 1, 4, 0);
        addToSchedule(2, 2, 5, 3);
        addToSchedule(3, 0, 0, 5);
        addToSchedule(3, 1, 2, 4);
        addToSchedule(3, 2, 3, 1);
        addToSchedule(4, 0, 0, 2);
        addToSchedule(4, 1, 3, 4);
        addToSchedule(4, 2, 1, 5);
    }

}
