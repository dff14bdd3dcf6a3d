/*
 * Pressing intensity: low, normal or high.
 */
package pl.telderix.truefootballnm.enums;

public enum Pressing {
	LOW, NORMAL, HIGH
}
