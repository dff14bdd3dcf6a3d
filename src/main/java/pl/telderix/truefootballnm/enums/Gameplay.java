/*
 * Team approach on a five-step scale from ultra defensive to ultra offensive.
 */
package pl.telderix.truefootballnm.enums;

public enum Gameplay {
	ULTRA_DEFENSIVE,
	DEFENSIVE,
	NORMAL,
	OFFENSIVE,
	ULTRA_OFFENSIVE;
}
