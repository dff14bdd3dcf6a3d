/*
 * Fills the inherited schedule with a fixed fixture table for six teams numbered 0 to 5. Each
 * addToSchedule call passes a round from 0 to 9, a slot from 0 to 2 in that round, and two team
 * numbers, which fits the 10 by 3 by 2 array allocated first.
 */
package pl.telderix.truefootballnm.objects.schedules;

/**
 * Double round robin for six teams: ten rounds of three matches, so every team plays in every
 * round and each ordered pairing occurs once.
 */
public class For6Teams2RoundsG2021 extends Schedule {

    public For6Teams2RoundsG2021() {
        // The array has to exist before the calls that fill it, and the blank lines below separate
        // one round's three matches from the next.
        schedule = new byte[10][3][2];
        // Round 0 uses teams 4, 0, 1, 2, 5 and 3 once each, and the pair 4–0 comes back reversed
        // as 0–4 in round 5.
        addToSchedule(0, 0, 4, 0);
        addToSchedule(0, 1, 1, 2);
        addToSchedule(0, 2, 5, 3);

        addToSchedule(1, 0, 2, 0);
        addToSchedule(1, 1, 3, 1);
        addToSchedule(1, 2, 5, 4);

        addToSchedule(2, 0, 2, 5);
        addToSchedule(2, 1, 4, 3);
        addToSchedule(2, 2, 1, 0);

        addToSchedule(3, 0, 0, 5);
        addToSchedule(3, 1, 1, 4);
        addToSchedule(3, 2, 3, 2);

        addToSchedule(4, 0, 0, 3);
        addToSchedule(4, 1, 4, 2);
        addToSchedule(4, 2, 5, 1);

        addToSchedule(5, 0, 2, 1);
        addToSchedule(5, 1, 0, 4);
        addToSchedule(5, 2, 3, 5);

        addToSchedule(6, 0, 4, 5);
        addToSchedule(6, 1, 0, 2);
        addToSchedule(6, 2, 1, 3);

        addToSchedule(7, 0, 0, 1);
        addToSchedule(7, 1, 3, 4);
        addToSchedule(7, 2, 5, 2);

        addToSchedule(8, 0, 2, 3);
        addToSchedule(8, 1, 4, 1);
        addToSchedule(8, 2, 5, 0);

        addToSchedule(9, 0, 2, 4);
        addToSchedule(9, 1, 1, 5);
        addToSchedule(9, 2, 3, 0);
    }
}
