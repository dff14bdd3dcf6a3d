/*
 * How often a player dives: never, sometimes or often.
 */
package pl.telderix.truefootballnm.enums;

public enum Diving {
	NEVER, SOMETIMES, OFTEN
}
