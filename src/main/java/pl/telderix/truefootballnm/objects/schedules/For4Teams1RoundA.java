/*
 * Fixes a four-team single round robin of three two-match rounds, each team playing every round
 * and each pair meeting once.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For4Teams1RoundA extends Schedule {
	public For4Teams1RoundA() {
		schedule = new byte[3][2][2];
		addToSchedule(0, 0, 2, 0);
		addToSchedule(0, 1, 3, 1);
		addToSchedule(1, 0, 2, 3);
		addToSchedule(1, 1, 0, 1);
		addToSchedule(2, 0, 1, 2);
		addToSchedule(2, 1, 0, 3);
	}
}
