/*
 * Sizes the inherited schedule field as a 10 by 2 by 2 byte array, twice the first dimension of
 * For5Teams1Round. It then makes twenty addToSchedule calls in which every ordered pair of
 * distinct values 0 to 4 appears once.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For5Teams2Rounds extends Schedule {

    public For5Teams2Rounds() {
        schedule = new byte[10][2][2];
        // Indices 0 to 4 repeat For5Teams1Round call for call. Indices 5 to 9 bring each of those
        // pairs back reversed.
        addToSchedule( 0, 0, 0, 1);
        addToSchedule( 0, 1, 2, 3);

        addToSchedule( 1, 0, 1, 4);
        addToSchedule( 1, 1, 3, 0);

        addToSchedule( 2, 0, 0, 2);
        addToSchedule( 2, 1, 4, 3);

        addToSchedule( 3, 0, 2, 1);
        addToSchedule( 3, 1, 4, 0);

        addToSchedule( 4, 0, 3, 1);
        addToSchedule( 4, 1, 2, 4);

        // From here the left-out value runs 3, 2, 4, 1, 0, against 4, 2, 1, 3, 0 in indices 0 to
        // 4.
        addToSchedule( 5, 0, 1, 2);
        addToSchedule( 5, 1, 0, 4);

        addToSchedule( 6, 0, 0, 3);
        addToSchedule( 6, 1, 4, 1);

        addToSchedule( 7, 0, 1, 0);
        addToSchedule( 7, 1, 3, 2);

        addToSchedule( 8, 0, 3, 4);
        addToSchedule( 8, 1, 2, 0);

        addToSchedule( 9, 0, 1, 3);
        addToSchedule( 9, 1, 4, 2);
    }
}
