/*
 * Sizes the inherited schedule array at 10 by 2 by 2 and makes twenty addToSchedule calls over
 * values 0 to 4. Each ordered pair of distinct values appears once, and each value is left out at
 * two first indices.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For5Teams2RoundsEQ2022A extends Schedule {

    public For5Teams2RoundsEQ2022A() {
        schedule = new byte[10][2][2];
        addToSchedule( 0, 0, 1, 4);
        addToSchedule( 0, 1, 0, 2);

        addToSchedule( 1, 0, 3, 2);
        addToSchedule( 1, 1, 1, 0);

        addToSchedule( 2, 0, 2, 1);
        addToSchedule( 2, 1, 4, 3);

        // Value 0 appears at neither this index nor index 2, so it is missing from two consecutive
        // first indices.
        addToSchedule( 3, 0, 2, 4);
        addToSchedule( 3, 1, 1, 3);

        addToSchedule( 4, 0, 3, 0);
        addToSchedule( 4, 1, 4, 1);

        addToSchedule( 5, 0, 2, 3);
        addToSchedule( 5, 1, 0, 4);

        addToSchedule( 6, 0, 4, 2);
        addToSchedule( 6, 1, 0, 1);

        addToSchedule( 7, 0, 3, 4);
        addToSchedule( 7, 1, 2, 0);

        addToSchedule( 8, 0, 3, 1);
        addToSchedule( 8, 1, 4, 0);

        addToSchedule( 9, 0, 1, 2);
        addToSchedule( 9, 1, 0, 3);
    }
}
