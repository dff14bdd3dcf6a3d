/*
 * Holds the same fixture list as For3Teams2RoundsC2: six rounds, each ordered pair of three teams
 * once.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For3Teams2RoundsC3 extends Schedule {
    public For3Teams2RoundsC3() {
        schedule = new byte[6][1][2];

        addToSchedule(0, 0, 2, 1);
        addToSchedule(1, 0, 1, 2);
        addToSchedule(2, 0, 1, 0);
        addToSchedule(3, 0, 0, 2);
        addToSchedule(4, 0, 2, 0);
        addToSchedule(5, 0, 0, 1);
    }
}
