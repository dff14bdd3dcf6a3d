/*
 * Fixes a four-team single round robin of three two-match rounds in which each of the six pairs
 * meets once.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For4Teams1RoundE extends Schedule{
	public For4Teams1RoundE() {
		schedule = new byte[3][2][2];
		addToSchedule(0, 0, 0, 1);
		addToSchedule(0, 1, 2, 3);
		addToSchedule(1, 0, 3, 1);
		addToSchedule(1, 1, 2, 0);
		addToSchedule(2, 0, 1, 2);
		addToSchedule(2, 1, 3, 0);
	}
}
