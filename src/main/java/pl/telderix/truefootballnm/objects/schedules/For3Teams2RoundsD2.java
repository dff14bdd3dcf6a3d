/*
 * Lists six one-match rounds for three teams covering each ordered pair once; rounds 3 to 5 mirror
 * rounds 0 to 2.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For3Teams2RoundsD2 extends Schedule {
    public For3Teams2RoundsD2() {
        schedule = new byte[6][1][2];

        addToSchedule(0, 0, 0, 2);
        addToSchedule(1, 0, 2, 1);
        addToSchedule(2, 0, 1, 0);
        addToSchedule(3, 0, 1, 2);
        addToSchedule(4, 0, 0, 1);
        addToSchedule(5, 0, 2, 0);
    }
}
