/*
 * Pairs a year with a rank; the year is fixed at construction, while setRank can replace the rank.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;

public class YearRank implements Serializable {

    int year;
    int rank;

    public YearRank(int year, int rank) {
        this.year = year;
        this.rank = rank;
    }

    public int getYear() {
        return year;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

}
