/*
 * Calendar event kinds, covering league and competition weeks, draws, competition lifecycle steps,
 * friendlies and call-ups.
 */
package pl.telderix.truefootballnm.enums;

public enum EventType {
	LEAGUE_WEEK,
	COMPETITION_WEEK,
	COMPETITION_START,
	COMPETITION_END,	
	DRAW,
	UPDATE_COMPETITION,
	MOVE_TO_HISTORY,
	OTHER, 
	ARRANGE_FRIENDLY, 
	MAKE_CALL_UPS, 
	FINISH_COMPETITION;
}
