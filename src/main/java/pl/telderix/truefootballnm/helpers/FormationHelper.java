/*
 * Builds named formations, each a new Formation of eleven positions listed from the goalkeeper
 * through defence and midfield to attack. A fresh array is made on every call, so changing the
 * array of one returned formation does not affect formations returned later.
 */
package pl.telderix.truefootballnm.helpers;

import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.objects.Formation;

public class FormationHelper {

	public static Formation getRegular343 () {
		return new Formation(
			"3-4-3",
			new Position [] {
				Position.GK,
				Position.LB,
				Position.CB,
				Position.RB,
				Position.LM,
				Position.CM,
				Position.CM,
				Position.RM,
				Position.CF,
				Position.CF,
				Position.CF
			}
		);
	}
	
	/**
	 * Keeps the back three and the wide midfielders of getRegular343, but replaces the two CM
	 * slots with one DM and one AM.
	 */
	public static Formation getDiamond343 () {
		return new Formation(
				"3-4-3 (2)",
				new Position [] {
					Position.GK,
					Position.LB,
					Position.CB,
					Position.RB,
					Position.LM,
					Position.DM,
					Position.AM,
					Position.RM,
					Position.CF,
					Position.CF,
					Position.CF
				}
			);
	}
	
	/**
	 * Matches getRegular343 except that the front three become LW, RW and CF.
	 */
	public static Formation getRegular3421 () {
		return new Formation(
				"3-4-2-1",
				new Position [] {
					Position.GK,
					Position.LB,
					Position.CB,
					Position.RB,
					Position.LM,
					Position.CM,
					Position.CM,
					Position.RM,
					Position.LW,
					Position.RW,
					Position.CF
				}
			);
	}
	
	/**
	 * Uses three CB slots, with LWB and RWB as wing-backs, two DM, one AM and two CF.
	 */
	public static Formation getRegular352 () {
		return new Formation(
				"3-5-2 (2)",
				new Position [] {
					Position.GK,
					Position.CB,
					Position.CB,
					Position.CB,
					Position.LWB,
					Position.DM,
					Position.DM,
					Position.RWB,
					Position.AM,
					Position.CF,
					Position.CF
				}
			);
	}
	
}
