/*
 * Three skill tiers, declared strongest first.
 */
package pl.telderix.truefootballnm.enums;

public enum Skill {
	
	TOP, MEDIUM, WEAK
	
}
