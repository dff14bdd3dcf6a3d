/*
 * List ordering modes: by selection, position, form or skill.
 */
package pl.telderix.truefootballnm.enums;

public enum SortType {
	BY_SELECTION, BY_POSITION, BY_FORM, BY_SKILL
}
