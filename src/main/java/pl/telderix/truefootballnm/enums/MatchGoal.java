/*
 * Match targets, from a big win down to a small loss.
 */
package pl.telderix.truefootballnm.enums;

public enum MatchGoal {
	BIG_WIN, WIN, DRAW, SMALL_LOSS;
}
