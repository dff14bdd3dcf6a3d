/*
 * Builds a fixed double round-robin fixture table for six teams: ten rounds of three matches, each
 * stored as a home and an away team index. Rounds 5 to 9 repeat rounds 0 to 4 with home and away
 * swapped, written out by hand in a different match order. For example, round 0's 2 v 4 comes back
 * as 4 v 2 in round 5, slot 1.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For6Teams2RoundsJ2021 extends Schedule {

    public For6Teams2RoundsJ2021() {
        schedule = new byte[10][3][2];
        addToSchedule(0, 0, 2, 4);
        addToSchedule(0, 1, 5, 0);
        addToSchedule(0, 2, 3, 1);

        addToSchedule(1, 0, 0, 4);
        addToSchedule(1, 1, 1, 5);
        addToSchedule(1, 2, 3, 2);

        addToSchedule(2, 0, 0, 3);
        addToSchedule(2, 1, 2, 1);
        addToSchedule(2, 2, 5, 4);

        addToSchedule(3, 0, 4, 3);
        addToSchedule(3, 1, 5, 2);
        addToSchedule(3, 2, 1, 0);

        addToSchedule(4, 0, 4, 1);
        addToSchedule(4, 1, 2, 0);
        addToSchedule(4, 2, 3, 5);

        addToSchedule(5, 0, 0, 5);
        addToSchedule(5, 1, 4, 2);
        addToSchedule(5, 2, 1, 3);

        addToSchedule(6, 0, 2, 3);
        addToSchedule(6, 1, 4, 0);
        addToSchedule(6, 2, 5, 1);

        addToSchedule(7, 0, 4, 5);
        addToSchedule(7, 1, 1, 2);
        addToSchedule(7, 2, 3, 0);

        addToSchedule(8, 0, 0, 1);
        addToSchedule(8, 1, 2, 5);
        addToSchedule(8, 2, 3, 4);

        addToSchedule(9, 0, 0, 2);
        addToSchedule(9, 1, 5, 3);
        addToSchedule(9, 2, 1, 4);
    }
}
