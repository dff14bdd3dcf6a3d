/*
 * Extends Player with byte attributes, a club, morale and flags about messages to and from the
 * player. getClubStatus rates the player's skill against ten times the club's skill and returns a
 * level from 1 to 6, or -1 when there is no club. improve and worsen move skill by one within 1 to
 * 99, then redraw nine attributes using one new Random. changeMorale applies damped, clamped
 * changes to morale.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;
import java.util.Random;

public class CompletePlayer extends Player implements Serializable {
	private static final long serialVersionUID = -8291990878478655310L;
	
	byte experience;
	Club club;
	byte charisma, goalkeeping, tackling, strength, heading,
	passing, crossing, technique, agility, shooting;
	/**
	 * Morale starts at 50, near the middle of the 0 to 99 range that changeMorale keeps it in.
	 */
	byte morale = 50;
	boolean askedToChangeClub;
	boolean naturalized;
	boolean unhappyMessageSent;
	byte daysToNextCall = 0;
	
	public CompletePlayer() {
		super();
		this.naturalized = false;
		this.askedToChangeClub = false;
		this.unhappyMessageSent = false;
	}
	
	/**
	 * Compares skill with the club's skill times ten, truncated to int, using band widths that
	 * depend on the club's tier; a player who is stronger relative to the club gets a higher
	 * level.
	 */
	public int getClubStatus() {
		if(club==null)
			return -1;
		
		// With a club of 9.6 the base is 96; a player of skill 90 fails the first two tests (96
		// and 91 are not below 90) and passes the third (86), giving 4.
		if(club.getSkill()>=9.5) {
			if((int)(club.getSkill()*10)<skill)
				return 6;
			if((int)(club.getSkill()*10)-5<skill)// within 0,5 stars
				return 5;
			if((int)(club.getSkill()*10)-10<skill)// within 1 star
				return 4;
			if((int)(club.getSkill()*10)-18<skill)// within 2 stars
				return 3;
			if((int)(club.getSkill()*10)-27<skill)// within 3 stars
				return 2;
			return 1;
		}
		else if(club.getSkill()>=7) {
			if((int)(club.getSkill()*10)+5<skill)
				return 6;
			if((int)(club.getSkill()*10)<skill)
				return 5;
			if((int)(club.getSkill()*10)-5<skill)
				return 4;
			if((int)(club.getSkill()*10)-12<skill)
				return 3;
			if((int)(club.getSkill()*10)-20<skill)
				return 2;
			return 1;
		}
		else {
			if((int)(club.getSkill()*10)+10<skill)
				return 6;
			if((int)(club.getSkill()*10)+4<skill)
				return 5;
			if((int)(club.getSkill()*10)-3<skill)
				return 4;
			if((int)(club.getSkill()*10)-10<skill)
				return 3;
			if((int)(club.getSkill()*10)-20<skill)
				return 2;
			return 1;
		}
	}
	
	@Override
	public void improve() {
		// Skill is raised first and capped at 99; charisma and experience are not recomputed.
		skill++;
		if(skill>99)
			skill=99;
		
		Random r = new Random();
		setAgility(calculateAgility(r));
		setCrossing(calculateCrossing(r));
		setGoalkeeping(calculateGoalkeeping(r));
		setHeading(calculateHeading(r));
		setPassing(calculatePassing(r));
		setShooting(calculateShooting(r));
		setStrength(calculateStrength(r));
		setTackling(calculateTackling(r));
		setTechnique(calculateTechnique(r));
	}
	
	@Override
	public void worsen() {
		// Skill never drops below 1; the same nine attributes are then redrawn as in improve.
		skill--;
		if(skill<1)
			skill=1;
		
		Random r = new Random();
		setAgility(calculateAgility(r));
		setCrossing(calculateCrossing(r));
		setGoalkeeping(calculateGoalkeeping(r));
		setHeading(calculateHeading(r));
		setPassing(calculatePassing(r));
		setShooting(calculateShooting(r));
		setStrength(calculateStrength(r));
		setTackling(calculateTackling(r));
		setTechnique(calculateTechnique(r));
	}
	
	@Override
	public byte getMorale() {
		return morale;
	}
	/**
	 * The divisions truncate toward zero when stored back into the byte, so at morale 85 a change
	 * of -7 becomes -3 and the result is 82.
	 */
	public void changeMorale(byte howMuch) {
		// changes are damped the closer morale is to its extremes
		if(morale>90 || morale<10)
			howMuch/=2.5f;
		else if(morale>80 || morale<20)
			howMuch/=2f;
		else if(morale>70 || morale<30)
			howMuch/=1.5f;
		
		// The sum is computed as an int, so it cannot wrap the byte before being limited to the
		// range -26 to 100.
		morale = (byte)Math.max(-26, Math.min(100, morale+howMuch));
		
		// 100 becomes 99, -26 becomes 0, and -25 to 0 become 2, or 1 one time in five. For
		// example, morale 5 with a change of -80 is damped to -32, clamped to -26, and ends at 0.
		if(morale>99)
			morale=99;
		else if(morale<-25)
			morale=0;
		else if(morale<=0) {
			Random r = new Random();// rarely make players totally demoralized
			morale=2;
			if(r.nextInt(5)==0)
				morale=1;
		}
	}
	@Override
	public byte getExperience() {
		return experience;
	}
	public void setExperience(byte experience) {
		this.experience = experience;
	}
	@Override
	public byte getCharisma() {
		return charisma;
	}
	public void setCharisma(byte charisma) {
		this.charisma = charisma;
	}
	@Override
	public byte getGoalkeeping() {
		return goalkeeping;
	}
	public void setGoalkeeping(byte goalkeeping) {
		this.goalkeeping = goalkeeping;
	}
	@Override
	public byte getTackling() {
		return tackling;
	}
	public void setTackling(byte tackling) {
		this.tackling = tackling;
	}
	@Override
	public byte getStrength() {
		return strength;
	}
	public void setStrength(byte strength) {
		this.strength = strength;
	}
	@Override
	public byte getHeading() {
		return heading;
	}
	public void setHeading(byte heading) {
		this.heading = heading;
	}
	@Override
	public byte getPassing() {
		return passing;
	}
	public void setPassing(byte passing) {
		this.passing = passing;
	}
	@Override
	public byte getCrossing() {
		return crossing;
	}
	public void setCrossing(byte crossing) {
		this.crossing = crossing;
	}
	@Override
	public byte getTechnique() {
		return technique;
	}
	public void setTechnique(byte technique) {
		this.technique = technique;
	}
	@Override
	public byte getAgility() {
		return agility;
	}
	public void setAgility(byte agility) {
		this.agility = agility;
	}
	@Override
	public byte getShooting() {
		return shooting;
	}
	public void setShooting(byte shooting) {
		this.shooting = shooting;
	}
	public boolean isNaturalized() {
		return naturalized;
	}
	public void setNaturalized(boolean naturalized) {
		this.naturalized = naturalized;
	}
	public boolean isAskedToChangeClub() {
		return askedToChangeClub;
	}
	public void setAskedToChangeClub(boolean askedToChangeClub) {
		this.askedToChangeClub = askedToChangeClub;
	}
	public byte getDaysToNextCall() {
		return daysToNextCall;
	}
	public void setDaysToNextCall(byte daysToNextCall) {
		this.daysToNextCall = daysToNextCall;
	}
	public boolean isUnhappyMessageSent() {
		return unhappyMessageSent;
	}
	public void setUnhappyMessageSent(boolean unhappyMessageSent) {
		this.unhappyMessageSent = unhappyMessageSent;
	}
	public Club getClub() {
		return club;
	}
	public void setClub(Club club) {
		this.club = club;
	}
}
