/*
 * Shooting frequency: never, sometimes, often or always.
 */
package pl.telderix.truefootballnm.enums;

public enum Shots {
	NEVER, SOMETIMES, OFTEN, ALWAYS;

}
