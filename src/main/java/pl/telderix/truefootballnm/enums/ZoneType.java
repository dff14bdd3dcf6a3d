/*
 * Geographic zones, including African sub-zones, the Arab zone and a world zone.
 */
package pl.telderix.truefootballnm.enums;

public enum ZoneType {
	EUROPEAN,
	ASIAN,
	AFRICAN,
	OCEANIAN,
	NORTH_AMERICAN,
	SOUTH_AMERICAN,	
	WEST_AFRICAN,
	EAST_AFRICAN,
	SOUTH_AFRICAN,	
	ARAB,
	WORLD
}
