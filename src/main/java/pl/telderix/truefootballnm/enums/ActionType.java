/*
 * Match action kinds: open play, set pieces and the penalty, then counter-attacks graded by rising
 * severity.
 */
package pl.telderix.truefootballnm.enums;

public enum ActionType {
	NORMAL_ACTION,
	CLOSE_FREE_KICK,
	FAR_FREE_KICK,
	CORNER_KICK,	
	PENALTY_KICK,
	
	NOT_SEVERE_COUNTER_ATTACK,
	NOT_VERY_SEVERE_COUNTER_ATTACK,
	QUITE_SEVERE_COUNTER_ATTACK,
	SEVERE_COUNTER_ATTACK,
	VERY_SEVERE_COUNTER_ATTACK,
	INCREDIBLY_SEVERE_COUNTER_ATTACK,
	
}
