/*
 * Target outcomes for a competition, from winning the trophy down to no aim.
 */
package pl.telderix.truefootballnm.enums;

public enum CompetitionGoal 
{
	TROPHY, TOP4, PLAYOFF, NOTHING;
}
