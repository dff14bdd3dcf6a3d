/*
 * Competition kinds a suspension can apply to.
 */
package pl.telderix.truefootballnm.enums;

public enum SuspensionType {
	WORLD_CUP,
	CONTINENTAL_CHAMPIONSHIP,
	WORLD_CUP_QUALIFICATION,
	CONTINENTAL_CHAMPIONSHIP_QUALIFICATION
}
