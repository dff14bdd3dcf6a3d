/*
 * Recorded match event kinds: cards, goal variants, injuries, assists, and wins after extra time
 * or penalties.
 */
package pl.telderix.truefootballnm.enums;

public enum MatchEventType {
	YELLOW_CARD,
	RED_CARD,
	GOAL,
	OWN_GOAL,
	PENALTY_GOAL,
	INJURY,
	EXTRA_TIME_WON,
	PENALTIES_WON,
	ASSIST;	
}
