/*
 * Fixes a four-team double round robin of six two-match rounds, each of the twelve ordered pairs
 * appearing once.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For4Teams2RoundsA4 extends Schedule{
	public For4Teams2RoundsA4() {
		schedule = new byte[6][2][2];
		addToSchedule(0, 0, 2, 3);
		addToSchedule(0, 1, 0, 1);
		addToSchedule(1, 0, 0, 2);
		addToSchedule(1, 1, 3, 1);
		addToSchedule(2, 0, 1, 2);
		addToSchedule(2, 1, 3, 0);
		// Rounds 3, 4 and 5 swap the sides of rounds 1, 2 and 0 respectively.
		addToSchedule(3, 0, 1, 3);
		addToSchedule(3, 1, 2, 0);
		addToSchedule(4, 0, 0, 3);
		addToSchedule(4, 1, 2, 1);
		addToSchedule(5, 0, 1, 0);
		addToSchedule(5, 1, 3, 2);
	}
}
