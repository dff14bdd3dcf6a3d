/*
 * Models one national-team player: name, nationality, base skill, age, positions, condition, form
 * (shape), caps, goals and nullable injury and suspension records. Detailed attributes such as
 * tackling or passing are not stored; each one is worked out on demand from skill, first position
 * and a random offset. The getX() accessors pass a null Random, so the offset comes from a hash of
 * the name and stays the same from call to call. Match-day code calls possiblyInjure, recover,
 * heal and lowerSuspension to change condition and to count injuries and suspensions down, and
 * calculateValue prices the player.
 */
package pl.telderix.truefootballnm.objects;

import android.content.Context;
import android.content.res.Resources;

import java.io.Serializable;
import java.util.Random;

import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.enums.Shape;
import pl.telderix.truefootballnm.enums.SuspensionType;
import pl.telderix.truefootballnm.helpers.MessageHelper;
import pl.telderix.truefootballnm.helpers.PositionHelper;

public class Player implements Serializable {

	/**
	 * Fixed so that saved Player objects still deserialize; changing it makes earlier serialized
	 * data unreadable.
	 */
	private static final long serialVersionUID = -413147498768425662L;
	
	String name;
	Country nationality;
	
	/**
	 * Condition starts full; recover caps it at 100.
	 */
	byte skill, age, condition = 100;	
	Position firstPosition, secondPosition;
	
	int caps = 0, goals = 0;
	Shape shape = Shape.AVERAGE;
	
	byte selection = -1;
	boolean edited;	
	
	/**
	 * Injury and suspension are null when the player has none; the isInjured and isSuspended
	 * checks rely on that.
	 */
	private boolean unavailable = false;
	private Injury injury;
	private Suspension suspension;
	
	/**
	 * Returns true only when the suspension's type matches the given competition type, so a player
	 * banned from World Cup qualification can still play in the continental championship.
	 */
	public boolean isSuspended(CompetitionType cType) {
		if (suspension == null) return false;
		
		if (suspension.getType() == SuspensionType.CONTINENTAL_CHAMPIONSHIP && cType == CompetitionType.CONTINENTAL_CHAMPIONSHIP) return true;
		else if (suspension.getType() == SuspensionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION && cType == CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION) return true;
		else if (suspension.getType() == SuspensionType.WORLD_CUP && cType == CompetitionType.WORLD_CUP) return true;
		else if (suspension.getType() == SuspensionType.WORLD_CUP_QUALIFICATION && cType == CompetitionType.WORLD_CUP_QUALIFICATION) return true;
		
		return false;
	}
	
	public boolean isSuspended() {
		return (suspension != null);
	}
	
	public boolean isInjured() {
		return (injury != null);
	}
	
	/**
	 * Requires a current injury, since injury is dereferenced without a check. The injury is
	 * cleared only when the day count reaches exactly 0.
	 */
	public void heal() {
		injury.setDaysLeft(injury.getDaysLeft() - 1);
		
		if (injury.getDaysLeft() == 0)
			injury = null;
	}
	
	/**
	 * A modifier of -1 means the medical-services table is used instead. A level outside 1–10
	 * leaves recoveryValue at -1. Example: condition 80, level 3 gives 80 + 15 + (0..2), so 95 to
	 * 97. Condition 90 at level 10 is capped at 100.
	 */
	public void recover(int modifier, Random rand, byte medicalServicesLevel) {
		int recoveryValue = modifier;
		
		if (recoveryValue == -1) {
			switch(medicalServicesLevel) {
				case 1: recoveryValue = 10; break;
				case 2: recoveryValue = 12; break;
				case 3: recoveryValue = 15; break;
				case 4: recoveryValue = 18; break;
				case 5: recoveryValue = 21; break;
				case 6: recoveryValue = 25; break;
				case 7: recoveryValue = 29; break;
				case 8: recoveryValue = 33; break;
				case 9: recoveryValue = 37; break;
				case 10: recoveryValue = 42; break;
			}
		}
		
		setCondition((byte)(Math.min(100, getCondition() + recoveryValue + rand.nextInt(3))));
	}
	
	/**
	 * Injuries are rolled only while selections are not yet made. The odds are 1 in 3000 × (0.5 +
	 * 0.1 × level): level 5 gives 1/3000 and level 10 gives 1/4500. The bound never drops below
	 * 1000, so a very low level still gives 1 in 1000.
	 */
	public void possiblyInjure(byte medicalServicesLevel, Random rand, Context context, UserData userData, boolean checkLevel) {
		if (!userData.isSelectionsMade()) {
			double value = 3000 * (0.5 + (medicalServicesLevel * 0.1));
			int chance = rand.nextInt((value < 1000) ? 1000 : (int)value);
			
			if (chance == 0)
				injure(context, medicalServicesLevel, userData, checkLevel);
		}
	}
	
	/**
	 * The new Injury gets its details from the medical level. An inbox message, stamped with the
	 * game date, is added only when checkLevel is set.
	 */
	private void injure(Context context, byte medicalServicesLevel, UserData userData, boolean checkLevel) {
		injury = new Injury(medicalServicesLevel);
		
		if (checkLevel) {
			Message message = MessageHelper.buildInjuryMessage(userData.getTime().getDateString(), true, this.getName(), injury);
			userData.getMessages().add(message);
		}
	}
	
	/**
	 * For a plain Player, skill rises by one and is capped at 99. CompletePlayer instances are
	 * routed to their own improve.
	 */
	public void improve() {
		if (this instanceof CompletePlayer)
			((CompletePlayer) this).improve();
		else {		
			skill++;
			
			if (skill > 99)
				skill = 99;
		}
	}
	
	/**
	 * For a plain Player, skill drops by one and never goes below 1.
	 */
	public void worsen() {
		if (this instanceof CompletePlayer)
			((CompletePlayer) this).worsen();
		else {
			skill--;
			
			if (skill < 1)
				skill = 1;
		}
	}
	
	/**
	 * Moves form by at most one step along the five shape levels, with equal odds for each
	 * outcome. From AVERAGE the shape goes to BAD, AVERAGE or GOOD with 1/3 each. At the two ends
	 * only two outcomes exist, at 1/2 each. A new Random is made on every call.
	 */
	public void updateShape() {
		Random rand = new Random();
		
		if (shape == Shape.VERY_BAD) {
			int newShape = rand.nextInt(2);
			
			if (newShape == 0) shape = Shape.VERY_BAD;
			if (newShape == 1) shape = Shape.BAD;
		}
		else if (shape == Shape.BAD) {
			int newShape = rand.nextInt(3);
			
			if (newShape == 0) shape = Shape.VERY_BAD;
			if (newShape == 1) shape = Shape.BAD;
			if (newShape == 2) shape = Shape.AVERAGE;
		}
		else if (shape == Shape.AVERAGE) {
			int newShape = rand.nextInt(3);
			
			if (newShape == 0) shape = Shape.BAD;
			if (newShape == 1) shape = Shape.AVERAGE;
			if (newShape == 2) shape = Shape.GOOD;
		}
		else if (shape == Shape.GOOD) {
			int newShape = rand.nextInt(3);
			
			if (newShape == 0) shape = Shape.AVERAGE;
			if (newShape == 1) shape = Shape.GOOD;
			if (newShape == 2) shape = Shape.VERY_GOOD;
		}
		else if (shape == Shape.VERY_GOOD) {
			int newShape = rand.nextInt(2);
			
			if (newShape == 0) shape = Shape.GOOD;
			if (newShape == 1) shape = Shape.VERY_GOOD;
		}
	}
	
	/**
	 * Value grows piecewise, and much more steeply above skill 70. It then falls by 3% for each
	 * year of age over 18 and rises for younger players. A second position adds 20%. Example:
	 * skill 72, age 28 gives 72×80−2500 = 3260, minus 30% = 2282, and ×1.2 = 2738. Skill comes
	 * from the parameter, but age and secondPosition come from the fields.
	 */
	public int calculateValue(int skill) {
		double value = 0;
		
		if (skill < 10)
			value = (double)skill  * 0.3 - 1;
		else if (skill < 15)
			value = (double)skill * 0.6 - 5;
		else if (skill < 20)    
			value = (double)skill * 0.9 - 10;
		else if (skill < 25)
			value = (double)skill * 1.2 - 15;
		else if (skill < 30)
			value = (double)skill * 1.5 - 20;
		else if (skill < 35)
			value = (double)skill * 1.8 - 25;
		else if (skill < 40)
			value = (double)skill * 2.1 - 30;
		else if (skill < 45)
			value = (double)skill * 2.5 - 35;
		else if (skill < 50)
			value = (double)skill * 2.9 - 40;
		else if (skill < 55)
			value = (double)skill * 3.3 - 45;
		else if (skill < 60)
			value = skill * 4 - 30;
		else if (skill < 65)
			value = skill * 7 - 15;
		else if (skill < 70)
			value = skill * 15 - 15;		
		else {
			if (skill < 75) value = skill * 80 - 2500;
			else if (skill < 80) value = skill * 200 - 3000;
			else if (skill < 85) value = skill * 400 - 3500;
			else if (skill < 90) value = skill * 700 - 4000;
			else if (skill < 95) value = skill * 1400 - 4500;
			else value = skill * 2500 - 5000;
		}
		
		double ageModifier = (age - 18);
		value = value - ageModifier * 0.03 * value;
		
		if (secondPosition != null)
			value *= 1.2;
		
		return (int)value;
	}
	
	/**
	 * Resolves the form icon by drawable name, shape0 for VERY_BAD up to shape4 for VERY_GOOD.
	 * Resources.getIdentifier returns 0 when no resource has that name, the same as the default
	 * branch.
	 */
	public int getDrawableForShape(Shape shape, Resources res, String packageName) {
		switch (shape) {
			case VERY_BAD:
				return res.getIdentifier("shape0", "drawable", packageName);
			case BAD:
				return res.getIdentifier("shape1", "drawable", packageName);
			case AVERAGE:
				return res.getIdentifier("shape2", "drawable", packageName);
			case GOOD:
				return res.getIdentifier("shape3", "drawable", packageName);
			case VERY_GOOD:
				return res.getIdentifier("shape4", "drawable", packageName);
			default:
				return 0;
		}
	}
	
	// Attributes
	
	long hash(String string) {
	    // Adds up the code point at each index, so names made of the same characters give the same
	    // hash. Example: "Ab" gives 65 + 98 = 163.
	    long h = 0;
	    
	    for(int s = 0; s < string.length(); s++) {
	        h += string.codePointAt(s);
	    }

	    return h;
	}
	
	/**
	 * Returns a value in [0, range). With a Random it is a fresh draw. With null it is (9999 ×
	 * hash(name)) % range, so the same name always gives the same offset. A range of 0 returns 1,
	 * which avoids dividing by zero. The null path requires a non-null name.
	 */
	int getRandomNumber(Random rand, int range) {
		double number = 0;
		
		if (range == 0) {
			return 1;
		}
		
		if (rand != null) {
			if (range < 1)
				return 1;
			
			number = rand.nextInt(range);		
		}
		else {
			number = ((int)(9999 * hash(this.name)) % range);
		}
		
		return (int)number;
	}
	
	/**
	 * The base is 3 × (age − 16) − 5 + offset(0..9). It is then scaled by how skill compares with
	 * ten times the nationality's skill: at or above that bar it doubles, and each 5 points below
	 * steps the factor down (1.8, 1.6, 1.2, …, 0.2). More than 40 below leaves it unscaled.
	 * Example: age 26, offset 4 gives 29; skill 62 against a bar of 70 falls in the −10 band, so
	 * 29 × 1.6 = 46.
	 */
	public byte calculateExperience(Random rand) {
		double number = age - 16;
		
		byte experience = (byte)(number * 3 - 5 + getRandomNumber(rand, 10));
		
		if (skill >= (byte)(nationality.getSkill() * 10)) {
			number = experience;
			experience = (byte)Math.min(99, number * 2);
		} else if (skill >= (byte)(nationality.getSkill() * 10 - 5)) {
			number = experience;
			experience = (byte)(number * 1.8);
		} else if (skill >= (byte)(nationality.getSkill() * 10 - 10)) {
			number = experience;
			experience = (byte)(number * 1.6);
		} else if (skill >= (byte)(nationality.getSkill() * 10 - 15)) {
			number = experience;
			experience = (byte)(number * 1.2);
		} else if (skill >= (byte)(nationality.getSkill() * 10 - 20)) {
			number = experience;
			experience = (byte)(number * 1.0);
		} else if (skill >= (byte)(nationality.getSkill() * 10 - 25)) {
			number = experience;
			experience = (byte)(number * 0.8);
		} else if (skill >= (byte)(nationality.getSkill() * 10 - 30)) {
			number = experience;
			experience = (byte)(number * 0.6);
		} else if (skill >= (byte)(nationality.getSkill() * 10 - 35)) {
			number = experience;
			experience = (byte)(number * 0.4);
		} else if (skill >= (byte)(nationality.getSkill() * 10 - 40)) {
			number = experience;
			experience = (byte)(number * 0.2);
		}
		
		// All attribute results are clamped to 1–99 like this before being returned.
		if (experience > 99) experience = 99;
		if (experience < 1) experience = 1;
		return experience;
	}
	
	public byte getExperience() {
		return calculateExperience(null);
	}
	
	/**
	 * The result lies in 0–98 and is not clamped, so charisma can be 0.
	 */
	public byte calculateCharisma(Random rand) {
		return (byte)getRandomNumber(rand, 99);
	}
	
	public byte getCharisma() {
		return calculateCharisma(null);
	}
	
	public byte calculateMorale(Random rand) {
		return (byte)getRandomNumber(rand, 99);
	}
	
	public byte getMorale() {
		return calculateMorale(null);
	}
	
	/**
	 * Scales morale by 1.25 − 0.05 × matchNumber. Match 0 gives 125%, match 5 gives 100% and match
	 * 10 gives 75%.
	 */
	public byte getMorale(int matchNumber) {
		return (byte)((float)(1.25 - matchNumber * 0.05) * calculateMorale(null));
	}
	
	/**
	 * A goalkeeper gets skill − 3 to skill + 2. Anyone else gets an offset below skill / 7, so
	 * skill 70 gives 0–9, raised to at least 1. Below skill 7 the range is 0 and getRandomNumber
	 * returns 1.
	 */
	public byte calculateGoalkeeping(Random rand) {
		byte goalkeeping = 0;
		
		if (this.firstPosition == Position.GK) {
			goalkeeping = (byte)(skill - 3 + getRandomNumber(rand, 6));
		}
		else {
			goalkeeping = (byte)(getRandomNumber(rand, (skill / 7)));
		}
		
		if (goalkeeping > 99) goalkeeping = 99;
		if (goalkeeping < 1) goalkeeping = 1;
		return goalkeeping;
	}
	
	public byte getGoalkeeping() {
		return calculateGoalkeeping(null);
	}
	
	/**
	 * The base spreads from skill − 10 to skill + 9 and is then weighted by first position, with
	 * centre-backs and sweepers highest. Example: skill 70, offset 12, CB gives 72 × 1.1 = 79.
	 */
	public byte calculateTackling(Random rand) {
		byte tackling = (byte)(skill - 10 + getRandomNumber(rand, 20));
		double value;
		
		if (this.firstPosition == Position.SW || this.firstPosition == Position.CB)
			value = tackling * 1.1;
		else if (this.firstPosition == Position.LB || this.firstPosition == Position.RB || this.firstPosition == Position.DM)
			value = tackling * 1.05;
		else if (this.firstPosition == Position.LWB || this.firstPosition == Position.RWB)
			value = tackling * 0.85;
		else if (this.firstPosition == Position.CM) 
			value = tackling * 0.85;
		else if (this.firstPosition == Position.LM || this.firstPosition == Position.RM || this.firstPosition == Position.AM) 
			value = tackling * 0.75;
		else if (this.firstPosition == Position.RW || this.firstPosition == Position.LW || this.firstPosition == Position.CF) 
			value = tackling * 0.70;
		else if (this.firstPosition == Position.GK)
			value = tackling * 0.60;
		else
			value = tackling * 0.60;
		
		tackling = (byte)value;
		if (tackling > 99) tackling = 99;
		if (tackling < 1) tackling = 1;
		return tackling;
	}
	
	public byte getTackling() {
		return calculateTackling(null);
	}
	
	/**
	 * Same pattern with a ±15 spread. CB, SW and DM are weighted up, wide and attacking
	 * midfielders are weighted down, and a null or unlisted position falls to 0.55.
	 */
	public byte calculateStrength (Random rand) {
		byte strength = (byte)(skill - 15 + getRandomNumber(rand, 30));
		double value;
		
		if (this.firstPosition == Position.SW || this.firstPosition == Position.CB)
			value = strength * 1.1;
		else if (this.firstPosition == Position.DM)
			value = strength * 1.05;
		else if (this.firstPosition == Position.LB || this.firstPosition == Position.RB || this.firstPosition == Position.CF)
			value = strength * 0.9;
		else if (this.firstPosition == Position.LWB || this.firstPosition == Position.RWB)
			value = strength * 0.8;
		else if (this.firstPosition == Position.CM) 
			value = strength * 0.95;
		else if (this.firstPosition == Position.LM || this.firstPosition == Position.RM ||
				 this.firstPosition == Position.AM || this.firstPosition == Position.RW ||
				 this.firstPosition == Position.LW) 
			value = strength * 0.75;
		else if (this.firstPosition == Position.GK)
			value = strength * 0.70;
		else
			value = strength * 0.55;
		
		strength = (byte)value;
		if (strength > 99) strength = 99;
		if (strength < 1) strength = 1;
		return strength;
	}
	
	public byte getStrength() {
		return calculateStrength(null);
	}
	
	/**
	 * Spread is ±18. Central defenders score best and goalkeepers are weighted to 30%.
	 */
	public byte calculateHeading(Random rand) {
		byte heading = (byte)(skill - 18 + getRandomNumber(rand, 36));
		double value;
		
		if (this.firstPosition == Position.SW || this.firstPosition == Position.CB)
			value = heading * 1.05;
		else if (this.firstPosition == Position.DM || this.firstPosition == Position.CF)
			value = heading * 0.90;
		else if (this.firstPosition == Position.LB || this.firstPosition == Position.RB)
			value = heading * 0.80;
		else if (this.firstPosition == Position.LWB || this.firstPosition == Position.RWB)
			value = heading * 0.65;
		else if (this.firstPosition == Position.CM) 
			value = heading * 0.85;
		else if (this.firstPosition == Position.AM)
			value = heading * 0.70;
		else if (this.firstPosition == Position.LM || this.firstPosition == Position.RM ||
				 this.firstPosition == Position.RW || this.firstPosition == Position.LW)
			value = heading * 0.65;
		else if (this.firstPosition == Position.GK)
			value = heading * 0.30;
		else
			value = heading * 0.55;
		
		heading = (byte)value;
		if (heading > 99) heading = 99;
		if (heading < 1) heading = 1;
		return heading;
	}
	
	public byte getHeading() {
		return calculateHeading(null);
	}
	
	/**
	 * Spread is ±16. Central and attacking midfielders are weighted above 1, defenders and
	 * goalkeepers below.
	 */
	public byte calculatePassing(Random rand) {
		byte passing = (byte)(skill - 16 + getRandomNumber(rand, 32));
		double value;
		
		if (this.firstPosition == Position.SW || this.firstPosition == Position.CB)
			value = passing * 0.75;
		else if (this.firstPosition == Position.DM)
			value = passing * 0.90;
		else if (this.firstPosition == Position.LB || this.firstPosition == Position.RB)
			value = passing * 0.70;
		else if (this.firstPosition == Position.LWB || this.firstPosition == Position.RWB)
			value = passing * 0.75;
		else if (this.firstPosition == Position.CM) 
			value = passing * 1.05;
		else if (this.firstPosition == Position.AM)
			value = passing * 1.10;
		else if (this.firstPosition == Position.LM || this.firstPosition == Position.RM)
			value = passing * 0.85;
		else if (this.firstPosition == Position.RW || this.firstPosition == Position.LW)
			value = passing * 0.90;
		else if (this.firstPosition == Position.CF)
			value = passing * 0.85;
		else if (this.firstPosition == Position.GK)
			value = passing * 0.60;
		else
			value = passing * 0.60;
		
		passing = (byte)value;
		if (passing > 99) passing = 99;
		if (passing < 1) passing = 1;
		return passing;
	}
	
	public byte getPassing() {
		return calculatePassing(null);
	}
	
	/**
	 * Spread is ±20. Wingers get 1.10, full-backs and wide midfielders 0.90, and goalkeepers 0.20.
	 */
	public byte calculateCrossing(Random rand) {
		byte crossing = (byte)(skill - 20 + getRandomNumber(rand, 40));
		double value;
		
		if (this.firstPosition == Position.SW || this.firstPosition == Position.CB)
			value = crossing * 0.50;
		else if (this.firstPosition == Position.DM)
			value = crossing * 0.50;
		else if (this.firstPosition == Position.LB || this.firstPosition == Position.RB)
			value = crossing * 0.90;
		else if (this.firstPosition == Position.LWB || this.firstPosition == Position.RWB)
			value = crossing * 0.95;
		else if (this.firstPosition == Position.CM) 
			value = crossing * 0.60;
		else if (this.firstPosition == Position.AM)
			value = crossing * 0.80;
		else if (this.firstPosition == Position.LM || this.firstPosition == Position.RM)
			value = crossing * 0.90;
		else if (this.firstPosition == Position.RW || this.firstPosition == Position.LW)
			value = crossing * 1.10;
		else if (this.firstPosition == Position.CF)
			value = crossing * 0.70;
		else if (this.firstPosition == Position.GK)
			value = crossing * 0.20;
		else
			value = crossing * 0.50;
		
		crossing = (byte)value;
		if (crossing > 99) crossing = 99;
		if (crossing < 1) crossing = 1;
		return crossing;
	}
	
	public byte getCrossing() {
		return calculateCrossing(null);
	}
	
	/**
	 * Spread is ±20. AM and wingers get 1.10, while goalkeepers are reduced to 10%.
	 */
	public byte calculateTechnique(Random rand) {
		byte technique = (byte)(skill - 20 + getRandomNumber(rand, 40));
		double value;
		
		if (this.firstPosition == Position.SW || this.firstPosition == Position.CB)
			value = technique * 0.40;
		else if (this.firstPosition == Position.DM)
			value = technique * 0.70;
		else if (this.firstPosition == Position.LB || this.firstPosition == Position.RB)
			value = technique * 0.70;
		else if (this.firstPosition == Position.LWB || this.firstPosition == Position.RWB)
			value = technique * 0.75;
		else if (this.firstPosition == Position.CM) 
			value = technique * 0.80;
		else if (this.firstPosition == Position.AM)
			value = technique * 1.10;
		else if (this.firstPosition == Position.LM || this.firstPosition == Position.RM)
			value = technique * 0.90;
		else if (this.firstPosition == Position.RW || this.firstPosition == Position.LW)
			value = technique * 1.10;
		else if (this.firstPosition == Position.CF)
			value = technique * 0.95;
		else if (this.firstPosition == Position.GK)
			value = technique * 0.10;
		else
			value = technique * 0.50;
		
		technique = (byte)value;
		if (technique > 99) technique = 99;
		if (technique < 1) technique = 1;
		return technique;
	}
	
	public byte getTechnique() {
		return calculateTechnique(null);
	}
	
	/**
	 * Spread is ±20. Wingers get 1.10, and goalkeepers are reduced to 10%.
	 */
	public byte calculateAgility(Random rand) {
		byte agility = (byte)(skill - 20 + getRandomNumber(rand, 40));
		double value;
		
		if (this.firstPosition == Position.SW || this.firstPosition == Position.CB)
			value = agility * 0.60;
		else if (this.firstPosition == Position.DM)
			value = agility * 0.60;
		else if (this.firstPosition == Position.LB || this.firstPosition == Position.RB)
			value = agility * 0.80;
		else if (this.firstPosition == Position.LWB || this.firstPosition == Position.RWB)
			value = agility * 0.85;
		else if (this.firstPosition == Position.CM) 
			value = agility * 0.80;
		else if (this.firstPosition == Position.AM)
			value = agility * 0.90;
		else if (this.firstPosition == Position.LM || this.firstPosition == Position.RM)
			value = agility * 0.90;
		else if (this.firstPosition == Position.RW || this.firstPosition == Position.LW)
			value = agility * 1.10;
		else if (this.firstPosition == Position.CF)
			value = agility * 0.95;
		else if (this.firstPosition == Position.GK)
			value = agility * 0.10;
		else
			value = agility * 0.60;
		
		agility = (byte)value;
		if (agility > 99) agility = 99;
		if (agility < 1) agility = 1;
		return agility;
	}
	
	public byte getAgility() {
		return calculateAgility(null);
	}
	
	/**
	 * Spread is ±20. Centre-forwards get 1.10, and goalkeepers 0.20.
	 */
	public byte calculateShooting(Random rand) {
		byte shooting = (byte)(skill - 20 + getRandomNumber(rand, 40));
		double value;
		
		if (this.firstPosition == Position.SW || this.firstPosition == Position.CB)
			value = shooting * 0.60;
		else if (this.firstPosition == Position.DM)
			value = shooting * 0.75;
		else if (this.firstPosition == Position.LB || this.firstPosition == Position.RB)
			value = shooting * 0.65;
		else if (this.firstPosition == Position.LWB || this.firstPosition == Position.RWB)
			value = shooting * 0.70;
		else if (this.firstPosition == Position.CM) 
			value = shooting * 0.90;
		else if (this.firstPosition == Position.AM)
			value = shooting * 0.95;
		else if (this.firstPosition == Position.LM || this.firstPosition == Position.RM)
			value = shooting * 0.80;
		else if (this.firstPosition == Position.RW || this.firstPosition == Position.LW)
			value = shooting * 0.95;
		else if (this.firstPosition == Position.CF)
			value = shooting * 1.10;
		else if (this.firstPosition == Position.GK)
			value = shooting * 0.20;
		else
			value = shooting * 0.60;
		
		shooting = (byte)value;
		if (shooting > 99) shooting = 99;
		if (shooting < 1) shooting = 1;
		return shooting;
	}
	
	public byte getShooting() {
		return calculateShooting(null);
	}
	
	// Getters & Setters
	
	public void lowerSuspension(CompetitionType cType) {
		// Requires a non-null suspension. Matches are counted off only when the competition
		// matches the suspension's type, and the suspension is cleared once its count reaches
		// exactly 0.
		if ((cType == CompetitionType.WORLD_CUP && suspension.getType() == SuspensionType.WORLD_CUP) ||
		    (cType == CompetitionType.CONTINENTAL_CHAMPIONSHIP && suspension.getType() == SuspensionType.CONTINENTAL_CHAMPIONSHIP) ||
		    (cType == CompetitionType.WORLD_CUP_QUALIFICATION && suspension.getType() == SuspensionType.WORLD_CUP_QUALIFICATION) ||
		    (cType == CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION && suspension.getType() == SuspensionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION)) {
			suspension.setMatchesLeft((byte)(suspension.getMatchesLeft() - 1));
			
			if (suspension.getMatchesLeft() == 0)
				suspension = null;
		}
	}
	
	/**
	 * Splits at the first space: "A B C" gives "A". A name with no space is returned whole, and
	 * the same is true in getLastName.
	 */
	public String getFirstName() {
		if (name.contains(" "))
			return name.substring(0, name.indexOf(" "));
		else
			return name;
	}
	
	/**
	 * Everything after the first space, so "A B C" gives "B C".
	 */
	public String getLastName() {
		if (name.contains(" "))
			return name.substring(name.indexOf(" ") + 1);
		else
			return name;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Country getNationality() {
		return nationality;
	}
	public void setNationality(Country nationality) {
		this.nationality = nationality;
	}
	public byte getSkill() {
		return skill;
	}
	
	/**
	 * The first position returns full skill. The branches are checked in order, so a second
	 * position is matched before the goalkeeper rules. A second position gives 90% of skill plus
	 * hash % 5, capped at skill. Example: skill 80 with hash % 5 = 3 gives 72 + 3 = 75.
	 */
	public byte getSkill(Position position) {
		if (firstPosition == position) return skill;
		else if (secondPosition == position) return (byte)Math.min(skill, (byte)(skill / 10f * 9) + hash(name) % 5);
		else if (position == Position.GK && firstPosition != Position.GK) return (byte)Math.min((byte)(hash(name) % 8 + 1), (byte)Math.max(1, (skill - 5)));
		else if (firstPosition == Position.GK) return (byte)Math.min(hash(name) % 3 + 5, (byte)Math.max(1, (skill - 5)));
		else {
			// Lower similarity grades give smaller shares of skill: grade 4 takes off 1–4 points,
			// then grades 3, 2 and 1 give 90%, 75% and 70%, and anything else 50%. Each adds hash
			// % 5 and is capped at skill.
			byte similarity = PositionHelper.arePositionsSimilar(firstPosition, position);
			
			if (similarity == 4) return (byte)Math.min(skill, Math.max(skill - ((hash(name) % 4) + 1), 1));
			else if (similarity == 3) return (byte)Math.min(skill, (byte)(skill / 10f * 9) + hash(name) % 5);
			else if (similarity == 2) return (byte)Math.min(skill, (byte)(skill / 4f * 3) + hash(name) % 5);
			else if (similarity == 1) return (byte)Math.min(skill, (byte)(skill / 10f * 7) + hash(name) % 5);
			else return (byte)Math.min(skill, (skill / 2) + hash(name) % 5);
		}
	}	
	
	public void setSkill(byte skill) {
		this.skill = skill;
	}
	public Position getFirstPosition() {
		return firstPosition;
	}
	public void setFirstPosition(Position firstPosition) {
		this.firstPosition = firstPosition;
	}
	public Position getSecondPosition() {
		return secondPosition;
	}
	public void setSecondPosition(Position secondPosition) {
		this.secondPosition = secondPosition;
	}
	public byte getAge() {
		return age;
	}
	public void setAge(byte age) {
		this.age = age;
	}
	public int getCaps() {
		return caps;
	}
	public void setCaps(int caps) {
		this.caps = caps;
	}
	public int getGoals() {
		return goals;
	}
	public void setGoals(int goals) {
		this.goals = goals;
	}
	/**
	 * The modifier scales calculateValue for the stored skill, and the result is truncated toward
	 * zero.
	 */
	public long getValue(double modifier) {
		return (long)(calculateValue(skill) * modifier);
	}
	public Shape getShape() {
		return shape;
	}
	public void setShape(Shape shape) {
		this.shape = shape;
	}
	public byte getCondition() {
		return condition;
	}
	public void setCondition(byte condition) {
		this.condition = condition;
	}
	public byte getSelection() {
		return selection;
	}
	public void setSelection(byte selection) {
		this.selection = selection;
	}	
	public boolean isUnavailable() {
		return unavailable;
	}
	public void setUnavailable(boolean unavailable) {
		this.unavailable = unavailable;
	}
	public Injury getInjury() {
		return injury;
	}
	public void setInjury(Injury injury) {
		this.injury = injury;
	}
	public Suspension getSuspension() {
		return suspension;
	}
	public void setSuspension(Suspension suspension) {
		this.suspension = suspension;
	}
	public boolean isEdited() {
		return edited;
	}
	public void setEdited(boolean edited) {
		this.edited = edited;
	}
}
