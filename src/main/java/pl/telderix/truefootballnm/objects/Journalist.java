/*
 * Tracks a journalist's name, face and attitude toward the player, with relations moved in steps
 * of 20 and held between 0 and 100. It also tracks whether the journalist has been introduced.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;

public class Journalist implements Serializable {
	
	String name;
	String face;
	//wartosc od 0 (bardzo zle relacje) do 100 (bardzo dobre relacje) okreslajaca stosunek dziennikarza do gracza
	int relationsWithPlayer = 50;
	//true - dziennikarz przedstawiony graczowi
	boolean known = false;
	
	public Journalist(String name, String face, int relationsWithPlayer) {
		this.name = name;
		this.face = face;
		this.relationsWithPlayer = relationsWithPlayer;
	}
	
	//poprawa relacji z dziennikarzem
	public void improveRelations() {
		// Clamps at 100, so from 90 the result is 100, not 110.
		this.relationsWithPlayer = this.relationsWithPlayer + 20;
		if (this.relationsWithPlayer > 100)
			this.relationsWithPlayer = 100;
	}
	
	//pogorszenie relacji z dziennikarzem
	public void worsenRelations() {
		// Clamps at 0, so from 10 the result is 0, not -10.
		this.relationsWithPlayer = this.relationsWithPlayer - 20;
		if (this.relationsWithPlayer < 0)
			this.relationsWithPlayer = 0;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public int getRelationsWithPlayer() {
		return relationsWithPlayer;
	}

	/**
	 * Unlike the improve and worsen methods, this setter and the constructor store any value
	 * without clamping.
	 */
	public void setRelationsWithPlayer(int relationsWithPlayer) {
		this.relationsWithPlayer = relationsWithPlayer;
	}

	public boolean isKnown() {
		return known;
	}

	public void setKnown(boolean known) {
		this.known = known;
	}

}
