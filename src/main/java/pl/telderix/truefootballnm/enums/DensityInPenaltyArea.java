/*
 * Penalty-area density grades, declared from incredibly high down to none, so the ordinal grows as
 * density falls.
 */
package pl.telderix.truefootballnm.enums;

public enum DensityInPenaltyArea {
	INCREDIBLY_HIGH,
	VERY_HIGH,
	HIGH,
	QUITE_HIGH,
	NOT_VERY_HIGH,
	NOT_HIGH,
	NONE
}
