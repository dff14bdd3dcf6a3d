/*
 * Holds one team's wins, draws, losses and goals for and against. init ties a record to a team and
 * zeroes every counter, and the setters then replace single counts.
 */
package pl.telderix.truefootballnm.objects;

/**
 * One team's row in a group table; built afresh each time a table is worked out.
 */
public class CompetitionRecord {

    Team team;
    /**
     * Each count is a byte, so it ranges up to 127, and callers pass bytes to the setters.
     */
    byte wins;
    byte draws;
    byte losses;
    byte goalsScored;
    byte goalsLost;

    /**
     * Leaves all fields empty until init is called.
     */
    public CompetitionRecord() {
    }

    public void init(Team team) {
        this.team = team;
        wins = 0;
        draws = 0;
        losses = 0;
        goalsScored = 0;
        goalsLost = 0;
    }

    public Team getTeam() {
        return team;
    }

    public byte getWins() {
        return wins;
    }

    public void setWins(byte wins) {
        this.wins = wins;
    }

    public byte getDraws() {
        return draws;
    }

    public void setDraws(byte draws) {
        this.draws = draws;
    }

    public byte getLosses() {
        return losses;
    }

    public void setLosses(byte losses) {
        this.losses = losses;
    }

    public byte getGoalsScored() {
        return goalsScored;
    }

    public void setGoalsScored(byte goalsScored) {
        this.goalsScored = goalsScored;
    }

    public byte getGoalsLost() {
        return goalsLost;
    }

    public void setGoalsLost(byte goalsLost) {
        this.goalsLost = goalsLost;
    }

}
