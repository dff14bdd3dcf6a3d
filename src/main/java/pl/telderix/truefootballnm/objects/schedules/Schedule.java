/*
 * Base holder for a fixture table indexed as [round][match][0 = home, 1 = away] by team number.
 * Subclasses must allocate the array before calling addToSchedule, and getSchedule returns the
 * array itself rather than a copy.
 */
package pl.telderix.truefootballnm.objects.schedules;

import java.io.Serializable;

public abstract class Schedule implements Serializable {
    byte[][][] schedule;

    void addToSchedule(int round, int match, int home, int away) {
        schedule[round][match] = new byte[]{(byte) home, (byte) away};
    }

    public byte[][][] getSchedule() {
        return schedule;
    }

    public void setSchedule(byte[][][] schedule) {
        this.schedule = schedule;
    }
}
