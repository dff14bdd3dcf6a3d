/*
 * Fixes a four-team single round robin: three rounds of two matches, every team playing each round
 * and each pair meeting once.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For4Teams1RoundSAC2 extends Schedule{
	public For4Teams1RoundSAC2() {
		schedule = new byte[3][2][2];
		addToSchedule(0, 0, 3, 1);
		addToSchedule(0, 1, 2, 0);
		addToSchedule(1, 0, 0, 1);
		addToSchedule(1, 1, 2, 3);
		addToSchedule(2, 0, 3, 0);
		addToSchedule(2, 1, 1, 2);
	}
}
