/*
 * Builds a double round for six teams by entering five rows of three pairings that cover every
 * pair of teams once, then deriving rows 5 to 9 from them.
 */
package pl.telderix.truefootballnm.objects.schedules;

import java.lang.reflect.Array;

public class For6Teams2Rounds extends Schedule {

    public For6Teams2Rounds() {
        // Only rows 0 to 4 are filled by the calls below; rows 5 to 9 are set after them by
        // reading rows 0 to 4, so the calls must come first or the copies would be built from
        // zeros.
        schedule = (byte[][][]) Array.newInstance(byte.class, 10, 3, 2);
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

        // second round repeats the first with home and away sides swapped
        for (int i = 0; i < 5; i++)
            for (int j = 0; j < 3; j++)
                schedule[i + 5][j] = new byte[]{schedule[i][j][1], schedule[i][j][0]};
    }

}
