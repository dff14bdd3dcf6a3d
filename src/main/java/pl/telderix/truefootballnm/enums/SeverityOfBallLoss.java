/*
 * Ball-loss severity grades, declared from incredibly severe down to not severe.
 */
package pl.telderix.truefootballnm.enums;

public enum SeverityOfBallLoss {
	INCREDIBLY_SEVERE,
	VERY_SEVERE,
	SEVERE,
	QUITE_SEVERE,
	NOT_VERY_SEVERE,
	NOT_SEVERE
}
