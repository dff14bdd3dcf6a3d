/*
 * Fixes a four-team double round robin of six two-match rounds, each of the twelve ordered pairs
 * appearing once.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For4Teams2RoundsB1B extends Schedule{
	public For4Teams2RoundsB1B() {
		schedule = new byte[6][2][2];
		addToSchedule(0, 0, 3, 2);
		addToSchedule(0, 1, 1, 0);
		addToSchedule(1, 0, 0, 3);
		addToSchedule(1, 1, 2, 1);
		addToSchedule(2, 0, 3, 1);
		addToSchedule(2, 1, 2, 0);
		// Rounds 3, 4 and 5 swap the sides of rounds 2, 1 and 0 respectively.
		addToSchedule(3, 0, 0, 2);
		addToSchedule(3, 1, 1, 3);
		addToSchedule(4, 0, 3, 0);
		addToSchedule(4, 1, 1, 2);
		addToSchedule(5, 0, 2, 3);
		addToSchedule(5, 1, 0, 1);
	}
}
