/*
 * Fixes a three-team double round robin in which each ordered pair of teams appears exactly once
 * over six one-match rounds.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For3Teams2Rounds extends Schedule {
    public For3Teams2Rounds() {
        schedule = new byte[6][1][2];

        addToSchedule(0, 0, 0, 1);
        addToSchedule(1, 0, 1, 2);
        addToSchedule(2, 0, 2, 0);
        // Rounds 3 to 5 repeat rounds 0 to 2 with the two team positions swapped.
        addToSchedule(3, 0, 1, 0);
        addToSchedule(4, 0, 2, 1);
        addToSchedule(5, 0, 0, 2);
    }
}
