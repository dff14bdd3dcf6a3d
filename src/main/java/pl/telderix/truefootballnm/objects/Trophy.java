/*
 * Pairs a competition id with a year; both are fixed at construction and only read afterwards.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;

public class Trophy implements Serializable {

    String competitionId;
    int year;

    public Trophy(String competitionId, int year) {
        this.competitionId = competitionId;
        this.year = year;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public int getYear() {
        return year;
    }

}
