/*
 * Sets the inherited schedule field to a new 6 by 2 by 2 byte array, then makes twelve
 * addToSchedule calls with fixed values 0 to 3.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For4Teams2RoundsB2 extends Schedule {

    public For4Teams2RoundsB2() {
        schedule = new byte[6][2][2];
        // Both calls at one first index use 0 to 3 once each. These pairs come back reversed at
        // index 3, as 1,3 and 0,2, so no ordered pair repeats.
        addToSchedule( 0, 0, 3, 1);
        addToSchedule( 0, 1, 2, 0);
        addToSchedule( 1, 0, 0, 3);
        addToSchedule( 1, 1, 2, 1);
        addToSchedule( 2, 0, 3, 2);
        addToSchedule( 2, 1, 1, 0);
        addToSchedule( 3, 0, 0, 2);
        addToSchedule( 3, 1, 1, 3);
        addToSchedule( 4, 0, 0, 1);
        addToSchedule( 4, 1, 2, 3);
        addToSchedule( 5, 0, 3, 0);
        addToSchedule( 5, 1, 1, 2);
    }
}
