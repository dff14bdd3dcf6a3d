/*
 * Fixes a three-team single round robin: three rounds of one match, each pair meeting once.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For3Teams1Round extends Schedule {
    public For3Teams1Round() {
        schedule = new byte[3][1][2];

        addToSchedule(0, 0, 0, 1);
        addToSchedule(1, 0, 0, 2);
        addToSchedule(2, 0, 1, 2);
    }
}
