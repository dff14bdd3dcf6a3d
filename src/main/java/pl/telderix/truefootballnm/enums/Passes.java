/*
 * Passing style: short, mixed or long passes.
 */
package pl.telderix.truefootballnm.enums;

public enum Passes {
	SHORT_PASSES,
	MIXED,
	LONG_PASSES
}
