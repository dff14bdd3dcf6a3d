/*
 * Sizes the inherited schedule field to a 6 by 2 by 2 byte array, then makes twelve addToSchedule
 * calls covering every ordered pair of distinct values 0 to 3 once.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For4Teams2RoundsB4 extends Schedule {

    public For4Teams2RoundsB4() {
        schedule = new byte[6][2][2];
        // Reversed, these pairs make up index 5: 2,1 becomes 1,2 and 3,0 becomes 0,3.
        addToSchedule( 0, 0, 2, 1);
        addToSchedule( 0, 1, 3, 0);
        addToSchedule( 1, 0, 2, 3);
        addToSchedule( 1, 1, 0, 1);
        addToSchedule( 2, 0, 1, 3);
        addToSchedule( 2, 1, 0, 2);
        addToSchedule( 3, 0, 1, 0);
        addToSchedule( 3, 1, 3, 2);
        addToSchedule( 4, 0, 3, 1);
        addToSchedule( 4, 1, 2, 0);
        addToSchedule( 5, 0, 1, 2);
        addToSchedule( 5, 1, 0, 3);
    }
}
