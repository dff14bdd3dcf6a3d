/*
 * Sizes the inherited schedule array at 10 by 2 by 2, then makes twenty addToSchedule calls
 * covering every ordered pair of distinct values 0 to 4 once, with each value left out twice.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For5Teams2RoundsD2021 extends Schedule {

    public For5Teams2RoundsD2021() {
        schedule = new byte[10][2][2];
        // The left-out value runs 4, 3, 2, 2, 3 over indices 0 to 4 and 1, 0, 0, 1, 4 over indices
        // 5 to 9.
        addToSchedule( 0, 0, 2, 3);
        addToSchedule( 0, 1, 0, 1);

        addToSchedule( 1, 0, 4, 0);
        addToSchedule( 1, 1, 1, 2);

        addToSchedule( 2, 0, 3, 0);
        addToSchedule( 2, 1, 1, 4);

        addToSchedule( 3, 0, 4, 1);
        addToSchedule( 3, 1, 0, 3);

        addToSchedule( 4, 0, 2, 4);
        addToSchedule( 4, 1, 1, 0);

        addToSchedule( 5, 0, 3, 4);
        addToSchedule( 5, 1, 0, 2);

        addToSchedule( 6, 0, 4, 3);
        addToSchedule( 6, 1, 2, 1);

        addToSchedule( 7, 0, 4, 2);
        addToSchedule( 7, 1, 1, 3);

        addToSchedule( 8, 0, 3, 2);
        addToSchedule( 8, 1, 0, 4);

        addToSchedule( 9, 0, 3, 1);
        addToSchedule( 9, 1, 2, 0);
    }
}
