package pl.telderix.truefootballnm.objects;

import java.io.Serializable;
import java.util.Random;

/**
 * daysToRecover keeps the original length while daysLeft counts down through Player.heal().
 */
public class Injury implements Serializable {

    int daysToRecover;
    int daysLeft;

    /**
     * Medical services level 1..10: a better level gives a shorter injury. Level 10 gives 1 to 8
     * days, level 5 1 to 28, level 1 1 to 44.
     */
    public Injury(byte medicalServicesLevel) {
        daysToRecover = 1 + new Random().nextInt(8 + 4 * (10 - medicalServicesLevel));
        daysLeft = daysToRecover;
    }

    public int getDaysToRecover() {
        return daysToRecover;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }

}
