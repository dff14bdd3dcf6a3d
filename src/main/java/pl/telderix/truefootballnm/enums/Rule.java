/*
 * Tie rules naming when extra time and penalties apply, plus a group-match rule.
 */
package pl.telderix.truefootballnm.enums;

public enum Rule {
	DRAW_EXTRA_TIME_PENALTIES,
	FIRST_LEG_EXTRA_TIME_PENALTIES,
	SECOND_LEG_EXTRA_TIME_PENALTIES,
	GROUP_MATCH
}
