/*
 * Holds ten per-player instructions, one per setting such as shooting, dribbling, tackling,
 * passing, set pieces, captaincy and diving, each typed by its own enum. It has no behaviour
 * beyond storing and exposing these values, and Java serialization writes them with the enclosing
 * game state, since enum constants serialize by name.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;

import pl.telderix.truefootballnm.enums.Captain;
import pl.telderix.truefootballnm.enums.CloseFreeKicks;
import pl.telderix.truefootballnm.enums.CornerKicks;
import pl.telderix.truefootballnm.enums.Diving;
import pl.telderix.truefootballnm.enums.Dribbling;
import pl.telderix.truefootballnm.enums.FarFreeKicks;
import pl.telderix.truefootballnm.enums.Passes;
import pl.telderix.truefootballnm.enums.PenaltyKicks;
import pl.telderix.truefootballnm.enums.Shots;
import pl.telderix.truefootballnm.enums.Tackling;

public class IndividualOrders implements Serializable {

	Shots shots;
	Dribbling dribbling;
	Tackling tackling;
	Passes passes;
	CornerKicks cornerKicks;
	FarFreeKicks farFreeKicks;
	CloseFreeKicks closeFreeKicks;
	PenaltyKicks penaltyKicks;
	Captain captain;
	Diving diving;
	
	/**
	 * Takes the settings in the order the fields are declared. Each parameter has its own enum
	 * type, so swapping two arguments fails to compile instead of silently mixing up settings.
	 */
	public IndividualOrders(Shots shots, Dribbling dribbling,
			Tackling tackling, Passes passes, CornerKicks cornerKicks,
			FarFreeKicks farFreeKicks, CloseFreeKicks closeFreeKicks,
			PenaltyKicks penaltyKicks, Captain captain, Diving diving) {
		// Neither the constructor nor any setter checks for null, so an instruction can be left
		// unset and callers reading it must allow for that.
		this.shots = shots;
		this.dribbling = dribbling;
		this.tackling = tackling;
		this.passes = passes;
		this.cornerKicks = cornerKicks;
		this.farFreeKicks = farFreeKicks;
		this.closeFreeKicks = closeFreeKicks;
		this.penaltyKicks = penaltyKicks;
		this.captain = captain;
		this.diving = diving;
	}

	/**
	 * Each getter and setter pair reads or replaces one setting independently, with no rule tying
	 * settings together.
	 */
	public Shots getShots() {
		return shots;
	}

	public void setShots(Shots shots) {
		this.shots = shots;
	}

	public Dribbling getDribbling() {
		return dribbling;
	}

	public void setDribbling(Dribbling dribbling) {
		this.dribbling = dribbling;
	}

	public Tackling getTackling() {
		return tackling;
	}

	public void setTackling(Tackling tackling) {
		this.tackling = tackling;
	}

	public Passes getPasses() {
		return passes;
	}

	public void setPasses(Passes passes) {
		this.passes = passes;
	}

	public CornerKicks getCornerKicks() {
		return cornerKicks;
	}

	public void setCornerKicks(CornerKicks cornerKicks) {
		this.cornerKicks = cornerKicks;
	}

	public FarFreeKicks getFarFreeKicks() {
		return farFreeKicks;
	}

	public void setFarFreeKicks(FarFreeKicks farFreeKicks) {
		this.farFreeKicks = farFreeKicks;
	}

	public CloseFreeKicks getCloseFreeKicks() {
		return closeFreeKicks;
	}

	public void setCloseFreeKicks(CloseFreeKicks closeFreeKicks) {
		this.closeFreeKicks = closeFreeKicks;
	}

	public PenaltyKicks getPenaltyKicks() {
		return penaltyKicks;
	}

	public void setPenaltyKicks(PenaltyKicks penaltyKicks) {
		this.penaltyKicks = penaltyKicks;
	}

	public Captain getCaptain() {
		return captain;
	}

	public void setCaptain(Captain captain) {
		this.captain = captain;
	}

	public Diving getDiving() {
		return diving;
	}

	public void setDiving(Diving diving) {
		this.diving = diving;
	}

}
