/*
 * Holds the outcome of a tactical analysis: a recommended flag, a formation, one setting from each
 * of four tactic enums, and a map for further instructions. It is a mutable, serializable bean
 * that other code fills through the constructor or the setters and reads back through the getters.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;
import java.util.Map;

import pl.telderix.truefootballnm.enums.Gameplay;
import pl.telderix.truefootballnm.enums.OffsideTraps;
import pl.telderix.truefootballnm.enums.Pressing;
import pl.telderix.truefootballnm.enums.TimeWasting;

public class AnalysisResult implements Serializable {

	private static final long serialVersionUID = -4287214563615739193L;
	
	private boolean recommended;
	private Formation formation;
	private Gameplay gameplay;
	private Pressing pressing;
	private TimeWasting timeWasting;
	private OffsideTraps offsideTraps;
	/**
	 * Declared without type arguments, so neither keys nor values are constrained; no constructor
	 * sets it, so it stays null until setOtherInstructions is called.
	 */
	private Map otherInstructions;

	/**
	 * Leaves every reference field null and recommended false, so callers must set whatever they
	 * later read.
	 */
	public AnalysisResult() {
		super();
	}
	
	public AnalysisResult(boolean recommended, Formation formation, Gameplay gameplay,
			Pressing pressing, TimeWasting timeWasting, OffsideTraps offsideTraps) {
		super();
		this.recommended = recommended;
		this.formation = formation;
		this.gameplay = gameplay;
		this.pressing = pressing;
		this.timeWasting = timeWasting;
		this.offsideTraps = offsideTraps;
	}

	public boolean isRecommended() {
		return recommended;
	}

	public void setRecommended(boolean recommended) {
		this.recommended = recommended;
	}

	public Formation getFormation() {
		return formation;
	}

	public void setFormation(Formation formation) {
		this.formation = formation;
	}

	public Gameplay getGameplay() {
		return gameplay;
	}

	public void setGameplay(Gameplay gameplay) {
		this.gameplay = gameplay;
	}

	public Pressing getPressing() {
		return pressing;
	}

	public void setPressing(Pressing pressing) {
		this.pressing = pressing;
	}

	public TimeWasting getTimeWasting() {
		return timeWasting;
	}

	public void setTimeWasting(TimeWasting timeWasting) {
		this.timeWasting = timeWasting;
	}

	public OffsideTraps getOffsideTraps() {
		return offsideTraps;
	}

	public void setOffsideTraps(OffsideTraps offsideTraps) {
		this.offsideTraps = offsideTraps;
	}

	public Map getOtherInstructions() {
		return otherInstructions;
	}

	public void setOtherInstructions(Map otherInstructions) {
		this.otherInstructions = otherInstructions;
	}
	
}
