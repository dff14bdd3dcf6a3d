/*
 * Kinds of competition: world and continental tournaments with their qualifications, continental
 * and regional cups, and friendly cups.
 */
package pl.telderix.truefootballnm.enums;

public enum CompetitionType {
	WORLD_CUP,
	WORLD_CUP_QUALIFICATION,
	CONTINENTAL_CHAMPIONSHIP,
	CONTINENTAL_CHAMPIONSHIP_QUALIFICATION,
	CONTINENTAL_CUP,
	REGIONAL_CUP,
	REGIONAL_CUP_QUALIFICATION,
	FRIENDLY_CUP	
}
