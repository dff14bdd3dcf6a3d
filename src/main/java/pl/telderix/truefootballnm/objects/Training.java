/*
 * Stores six byte-valued training settings with plain accessors and one summed total.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;

/**
 * Six training intensities, each starting at 5. Teams default to the single static AI_TRAINING;
 * UserData hands the manager's national team USER_TRAINING, so his plan is his team's alone.
 */
public class Training implements Serializable {

    /**
     * Both instances are public, mutable and static, so every holder of the same reference sees
     * any change made through its setters.
     */
    public static Training USER_TRAINING = new Training();
    public static Training AI_TRAINING = new Training();
    
    byte attacking = 5;
    byte defending = 5;
    byte ballPossession = 5;
    byte setPieces = 5;
    byte fitness = 5;
    byte mental = 5;
    
    public byte getSumOfIntensities() {
        // Adds as int and casts back to byte. The defaults give 30, but a total above 127 wraps:
        // six settings of 22 sum to 132 and return -124.
        return (byte) (ballPossession + setPieces + fitness + defending + attacking + mental);
    }

    public byte getBallPossession() {
        return ballPossession;
    }

    public void setBallPossession(byte ballPossession) {
        this.ballPossession = ballPossession;
    }

    public byte getSetPieces() {
        return setPieces;
    }

    public void setSetPieces(byte setPieces) {
        this.setPieces = setPieces;
    }

    public byte getFitness() {
        return fitness;
    }

    public void setFitness(byte fitness) {
        this.fitness = fitness;
    }

    public byte getDefending() {
        return defending;
    }

    public void setDefending(byte defending) {
        this.defending = defending;
    }

    public byte getAttacking() {
        return attacking;
    }

    public void setAttacking(byte attacking) {
        this.attacking = attacking;
    }

    public byte getMental() {
        return mental;
    }

    public void setMental(byte mental) {
        this.mental = mental;
    }
}
