/*
 * Two-valued captain flag, with NO at ordinal 0 and YES at ordinal 1.
 */
package pl.telderix.truefootballnm.enums;

public enum Captain {
	NO, YES
}
