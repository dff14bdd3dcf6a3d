/*
 * Player form grades from very good to very bad, plus unknown.
 */
package pl.telderix.truefootballnm.enums;

public enum Shape {
	VERY_GOOD, GOOD, AVERAGE, BAD, VERY_BAD, UNKNOWN
}
