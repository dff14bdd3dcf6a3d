/*
 * Sizes the inherited schedule field as a 10 by 2 by 2 byte array and makes twenty addToSchedule
 * calls over values 0 to 4, one for each ordered pair of distinct values.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For5Teams2RoundsA2021 extends Schedule {

    public For5Teams2RoundsA2021() {
        schedule = new byte[10][2][2];
        // One value is left out at each first index, 2 here. Across the ten indices, each of 0 to
        // 4 is left out twice.
        addToSchedule( 0, 0, 0, 4);
        addToSchedule( 0, 1, 1, 3);

        addToSchedule( 1, 0, 3, 2);
        addToSchedule( 1, 1, 1, 0);

        addToSchedule( 2, 0, 4, 1);
        addToSchedule( 2, 1, 2, 0);

        addToSchedule( 3, 0, 2, 4);
        addToSchedule( 3, 1, 0, 3);

        addToSchedule( 4, 0, 3, 4);
        addToSchedule( 4, 1, 1, 2);

        // Indices 0 to 4 contain each unordered pair once, and indices 5 to 9 repeat them with
        // sides swapped. For example, 0,4 at index 0 returns here as 4,0.
        addToSchedule( 5, 0, 4, 0);
        addToSchedule( 5, 1, 3, 1);

        addToSchedule( 6, 0, 4, 3);
        addToSchedule( 6, 1, 2, 1);

        addToSchedule( 7, 0, 0, 2);
        addToSchedule( 7, 1, 1, 4);

        addToSchedule( 8, 0, 4, 2);
        addToSchedule( 8, 1, 3, 0);

        addToSchedule( 9, 0, 2, 3);
        addToSchedule( 9, 1, 0, 1);
    }
}
