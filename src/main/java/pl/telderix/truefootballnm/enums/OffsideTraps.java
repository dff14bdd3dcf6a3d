/*
 * Offside-trap setting: either never used or always used.
 */
package pl.telderix.truefootballnm.enums;

public enum OffsideTraps {
	NEVER,
	ALWAYS
}
