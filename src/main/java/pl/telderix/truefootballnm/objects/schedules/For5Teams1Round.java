/*
 * Sizes the inherited schedule field as a 5 by 2 by 2 byte array and makes ten addToSchedule calls
 * over values 0 to 4, in which each unordered pair of distinct values appears once.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For5Teams1Round extends Schedule {

    public For5Teams1Round() {
        schedule = new byte[5][2][2];
        // Each first index uses four of the five values, so one is left out: 4 here, then 2, 1, 3
        // and 0 at indices 1 to 4.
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
    }
}
