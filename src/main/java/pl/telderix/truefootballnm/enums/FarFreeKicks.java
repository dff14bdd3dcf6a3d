/*
 * Far free-kick roles: stay away, join the penalty area, or take the kick.
 */
package pl.telderix.truefootballnm.enums;

public enum FarFreeKicks {
	STAY_AWAY,
	PENALTY_AREA,
	EXECUTE
}
