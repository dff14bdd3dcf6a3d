/*
 * Fixes a four-team single round robin of three two-match rounds in which each of the six pairs
 * meets once.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For4Teams1RoundB extends Schedule{
	public For4Teams1RoundB() {
		schedule = new byte[3][2][2];
		addToSchedule(0, 0, 1, 2);
		addToSchedule(0, 1, 0, 3);
		addToSchedule(1, 0, 2, 3);
		addToSchedule(1, 1, 1, 0);
		addToSchedule(2, 0, 3, 1);
		addToSchedule(2, 1, 2, 0);
	}
}
