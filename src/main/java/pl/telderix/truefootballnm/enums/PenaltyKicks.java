/*
 * Penalty-kick roles: stay away or take the kick, with no penalty-area option.
 */
package pl.telderix.truefootballnm.enums;

public enum PenaltyKicks {
	STAY_AWAY,
	EXECUTE
}
