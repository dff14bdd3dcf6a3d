/*
 * Lists six one-match rounds for three teams, covering each ordered pair once, with 2-1 and 1-2 in
 * consecutive rounds.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For3Teams2RoundsA1 extends Schedule {
    public For3Teams2RoundsA1() {
        schedule = new byte[6][1][2];

        addToSchedule(0, 0, 2, 1);
        addToSchedule(1, 0, 1, 2);
        addToSchedule(2, 0, 0, 2);
        addToSchedule(3, 0, 1, 0);
        addToSchedule(4, 0, 2, 0);
        addToSchedule(5, 0, 0, 1);
    }
}
