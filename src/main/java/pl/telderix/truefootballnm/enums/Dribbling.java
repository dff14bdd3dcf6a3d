/*
 * How often dribbling is attempted: never, sometimes or often.
 */
package pl.telderix.truefootballnm.enums;

public enum Dribbling {
	NEVER, SOMETIMES, OFTEN
}
