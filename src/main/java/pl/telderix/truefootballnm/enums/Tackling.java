/*
 * Tackling style: light, normal or aggressive.
 */
package pl.telderix.truefootballnm.enums;

public enum Tackling {
	LIGHT,
	NORMAL,
	AGGRESIVE
}
