/*
 * Fixes a four-team double round robin of six two-match rounds in which each of the twelve ordered
 * pairs appears once.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For4Teams2RoundsAfricaCupQ2022 extends Schedule {
    public For4Teams2RoundsAfricaCupQ2022() {
        schedule = new byte[6][2][2];

        addToSchedule(0, 0, 2, 3);
        addToSchedule(0, 1, 0, 1);
        addToSchedule(1, 0, 3, 0);
        addToSchedule(1, 1, 1, 2);

        // Round 3 swaps the sides of round 2, so those pairs meet in consecutive rounds.
        addToSchedule(2, 0, 0, 2);
        addToSchedule(2, 1, 1, 3);
        addToSchedule(3, 0, 2, 0);
        addToSchedule(3, 1, 3, 1);

        // Rounds 4 and 5 swap the sides of rounds 0 and 1.
        addToSchedule(4, 0, 1, 0);
        addToSchedule(4, 1, 3, 2);
        addToSchedule(5, 0, 0, 3);
        addToSchedule(5, 1, 2, 1);
    }
}
