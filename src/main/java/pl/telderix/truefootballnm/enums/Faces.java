/*
 * Face-style groups, mostly regional, including four European variants.
 */
package pl.telderix.truefootballnm.enums;

public enum Faces {
	
	AFRICAN,
	ARABIC,
	EUROPEAN,
	EUROPEAN_BRITISH,
	EUROPEAN_NORTHERN,
	EUROPEAN_SOUTHERN,
	ORIENTAL,
	LATIN,
	AMERICAN,
	OCEANIAN,
	CARRIBEAN,
	CAUCASIAN,
	INDIAN;
}
