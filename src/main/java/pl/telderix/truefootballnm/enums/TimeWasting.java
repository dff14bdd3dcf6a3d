/*
 * When to waste time: never, only while leading, or always.
 */
package pl.telderix.truefootballnm.enums;

public enum TimeWasting {
	NEVER,
	WHILE_LEADING,
	ALWAYS
}
