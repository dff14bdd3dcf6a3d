/*
 * Defines the selectable team formations as static constants, each a display name plus an array of
 * 11 positions beginning with GK. Names with "(2)" tell apart variants of the same shape.
 * getAllFormations builds a fresh list each call from twelve of these constants followed by four
 * formations supplied by FormationHelper.
 */
package pl.telderix.truefootballnm.objects;

import static pl.telderix.truefootballnm.enums.Position.*;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.helpers.FormationHelper;

public class Formation implements Serializable {
	/**
	 * These constants are public, static and not final, and their position arrays are handed out
	 * by getPositions, so any change to them is seen by every user.
	 */
	public static Formation REGULAR_442 = new Formation(
		"4-4-2",
		new Position[] {GK, LB, CB, CB, RB, LM, CM, CM, RM, CF, CF}
	);
	
	public static Formation OFFENSIVE_442 = new Formation(
		"4-4-2 (2)",
		new Position[] {GK, LB, CB, CB, RB, LW, CM, CM, RW, CF, CF}
	);
	
	public static Formation DIAMOND_442 = new Formation(
		"4-1-2-1-2",
		new Position[] {GK, LB, CB, CB, RB, DM, LM, RM, AM, CF, CF}
	);
	
	public static Formation REGULAR_532 = new Formation(
		"5-3-2",
		new Position[] {GK, LB, CB, CB, CB, RB, LM, CM, RM, CF, CF}
	);
	
	public static Formation DIAMOND_532 = new Formation(
		"5-3-2 (2)",
		new Position[] {GK, SW, CB, CB, LWB, RWB, LM, CM, RM, CF, CF}
	);
	
	public static Formation REGULAR_541 = new Formation(
		"5-4-1",
		new Position[] {GK, LB, CB, CB, CB, RB, LM, CM, CM, RM, CF}
	);
	
	public static Formation DIAMOND_541 = new Formation(
		"5-4-1 (2)",
		new Position[] {GK, SW, CB, CB, LWB, RWB, LM, CM, CM, RM, CF}
	);
	
	public static Formation REGULAR_433 = new Formation(
		"4-3-3",
		new Position[] {GK, LB, CB, CB, RB, LM, CM, RM, LW, RW, CF}
	);
	
	public static Formation DIAMOND_451 = new Formation(
		"4-5-1 (2)",
		new Position[] {GK, LB, CB, CB, RB, DM, DM, CM, LW, RW, CF}
	);
	
	public static Formation REGULAR_451 = new Formation(
		"4-5-1",
		new Position[] {GK, LB, CB, CB, RB, DM, DM, LW, AM, RW, CF}
	);
	
	public static Formation DIAMOND_451_2 = new Formation(
		"4-3-2-1",
		new Position[] {GK, LB, CB, CB, RB, DM, DM, DM, LM, RM, CF}
	);
	
	public static Formation REGULAR_352 = new Formation(
		"3-5-2",
		new Position[] {GK, LB, CB, RB, LM, CM, CM, CM, RM, CF, CF}
	);
	
	private String name;
	private Position[] positions;
	
	/**
	 * Leaves name and positions null until the setters run.
	 */
	public Formation() {
		
	}
	
	public Formation(String name, Position[] positions) {
		this.name = name;
		this.positions = positions;
	}
	
	/**
	 * The list order is the order of the adds below, which differs from declaration order
	 * (DIAMOND_442 comes before OFFENSIVE_442).
	 */
	public static List<Formation> getAllFormations() {
		List<Formation> list = new ArrayList<>();
		list.add(Formation.REGULAR_442);
		list.add(Formation.DIAMOND_442);
		list.add(Formation.OFFENSIVE_442);
		list.add(Formation.REGULAR_532);
		list.add(Formation.DIAMOND_532);
		list.add(Formation.REGULAR_541);
		list.add(Formation.DIAMOND_541);
		list.add(Formation.REGULAR_433);
		list.add(Formation.REGULAR_451);
		list.add(Formation.DIAMOND_451);
		list.add(Formation.DIAMOND_451_2);
		list.add(Formation.REGULAR_352);
		list.add(FormationHelper.getRegular343());
		list.add(FormationHelper.getDiamond343());
		list.add(FormationHelper.getRegular3421());
		list.add(FormationHelper.getRegular352());
		return list;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public Position[] getPositions()
	{
		return positions;
	}
	
	public void setPositions(Position[] positions)
	{
		this.positions = positions;
	}

}
