/*
 * Lists six one-match rounds for three teams in which every ordered pair of the three teams
 * appears exactly once.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For3Teams2RoundsA2 extends Schedule {
    public For3Teams2RoundsA2() {
        schedule = new byte[6][1][2];

        addToSchedule(0, 0, 1, 0);
        addToSchedule(1, 0, 0, 2);
        addToSchedule(2, 0, 1, 2);
        addToSchedule(3, 0, 2, 0);
        addToSchedule(4, 0, 2, 1);
        addToSchedule(5, 0, 0, 1);
    }
}
