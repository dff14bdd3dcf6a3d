/*
 * Nine player attribute kinds, from goalkeeping to shooting.
 */
package pl.telderix.truefootballnm.enums;

public enum Parameter {
	GOALKEEPING, TACKLING, STRENGTH, HEADING, PASSING, CROSSING, TECHNIQUE, AGILITY, SHOOTING;

}
