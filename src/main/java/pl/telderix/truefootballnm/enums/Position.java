/*
 * Field positions, declared goalkeeper first, then defenders, midfielders and forwards; B, M and F
 * sit last in their groups.
 */
package pl.telderix.truefootballnm.enums;

public enum Position {
	GK,	
	SW, LB, CB, RB, LWB, RWB, B, 
	DM, LM, CM, RM, LW, AM, RW, M, 
	CF, F;
	
}
