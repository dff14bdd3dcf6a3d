package pl.telderix.truefootballnm.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds record matches and players, all-time stat tables and running totals. Default serialization
 * writes every referenced Match, Player, PlayerStatsTableItem and HistoricalCompetition along with
 * it. Fields are package-private, so code in this package can change them without going through
 * the setters.
 */
public class Records implements Serializable {

    /**
     * The match and player record fields stay null until a setter assigns them, so readers must
     * handle null.
     */
    Match highestWin;
    Match highestLoss;
    Match mostGoals;
    Match biggestAttendance;

    Player mostApps;
    Player topScorer;
    Player mostYellowCards;
    Player mostRedCards;

    /**
     * The lists start empty rather than null, so callers can add to them at once. A setter can
     * still replace any of them with null.
     */
    List<PlayerStatsTableItem> historicalScorers = new ArrayList<PlayerStatsTableItem>();
    List<PlayerStatsTableItem> historicalApps = new ArrayList<PlayerStatsTableItem>();
    List<PlayerStatsTableItem> historicalAssists = new ArrayList<PlayerStatsTableItem>();
    List<PlayerStatsTableItem> historicalYellowCards = new ArrayList<PlayerStatsTableItem>();
    List<PlayerStatsTableItem> historicalRedCards = new ArrayList<PlayerStatsTableItem>();

    List<HistoricalCompetition> historicalCompetitions = new ArrayList<HistoricalCompetition>();

    /**
     * Totals start at zero. The setters overwrite rather than add, so a count is raised by reading
     * it and setting the new value.
     */
    int apps = 0;
    int goals = 0;
    int yellowCards = 0;
    int redCards = 0;

    /**
     * Package-private: only code in this package can create a Records.
     */
    Records() {
    }

    /**
     * @return the highestWin
     */
    public Match getHighestWin() {
        return highestWin;
    }

    /**
     * @param highestWin the highestWin to set
     */
    public void setHighestWin(Match highestWin) {
        this.highestWin = highestWin;
    }

    /**
     * @return the highestLoss
     */
    public Match getHighestLoss() {
        return highestLoss;
    }

    /**
     * @param highestLoss the highestLoss to set
     */
    public void setHighestLoss(Match highestLoss) {
        this.highestLoss = highestLoss;
    }

    /**
     * @return the mostGoals
     */
    public Match getMostGoals() {
        return mostGoals;
    }

    /**
     * @param mostGoals the mostGoals to set
     */
    public void setMostGoals(Match mostGoals) {
        this.mostGoals = mostGoals;
    }

    /**
     * @return the mostApps
     */
    public Player getMostApps() {
        return mostApps;
    }

    /**
     * @param mostApps the mostApps to set
     */
    public void setMostApps(Player mostApps) {
        this.mostApps = mostApps;
    }

    /**
     * @return the topScorer
     */
    public Player getTopScorer() {
        return topScorer;
    }

    /**
     * @param topScorer the topScorer to set
     */
    public void setTopScorer(Player topScorer) {
        this.topScorer = topScorer;
    }

    /**
     * @return the mostYellowCards
     */
    public Player getMostYellowCards() {
        return mostYellowCards;
    }

    /**
     * @param mostYellowCards the mostYellowCards to set
     */
    public void setMostYellowCards(Player mostYellowCards) {
        this.mostYellowCards = mostYellowCards;
    }

    /**
     * @return the mostRedCards
     */
    public Player getMostRedCards() {
        return mostRedCards;
    }

    /**
     * @param mostRedCards the mostRedCards to set
     */
    public void setMostRedCards(Player mostRedCards) {
        this.mostRedCards = mostRedCards;
    }

    /**
     * @return the biggestAttendance
     */
    public Match getBiggestAttendance() {
        return biggestAttendance;
    }

    /**
     * @param biggestAttendance the biggestAttendance to set
     */
    public void setBiggestAttendance(Match biggestAttendance) {
        this.biggestAttendance = biggestAttendance;
    }

    /**
     * @return the apps
     */
    public int getApps() {
        return apps;
    }

    /**
     * @param apps the apps to set
     */
    public void setApps(int apps) {
        this.apps = apps;
    }

    /**
     * @return the goals
     */
    public int getGoals() {
        return goals;
    }

    /**
     * @param goals the goals to set
     */
    public void setGoals(int goals) {
        this.goals = goals;
    }

    /**
     * @return the yellowCards
     */
    public int getYellowCards() {
        return yellowCards;
    }

    /**
     * @param yellowCards the yellowCards to set
     */
    public void setYellowCards(int yellowCards) {
        this.yellowCards = yellowCards;
    }

    /**
     * @return the redCards
     */
    public int getRedCards() {
        return redCards;
    }

    /**
     * @param redCards the redCards to set
     */
    public void setRedCards(int redCards) {
        this.redCards = redCards;
    }

    /**
     * @return the historicalScorers
     */
    public List<PlayerStatsTableItem> getHistoricalScorers() {
        // Returns the live list, not a copy, so changes made through it alter this record. The
        // other list getters work the same way.
        return historicalScorers;
    }

    /**
     * @param historicalScorers the historicalScorers to set
     */
    public void setHistoricalScorers(List<PlayerStatsTableItem> historicalScorers) {
        // Stores the caller's list reference as is, so later changes to that list show here. The
        // other list setters work the same way.
        this.historicalScorers = historicalScorers;
    }

    /**
     * @return the historicalApps
     */
    public List<PlayerStatsTableItem> getHistoricalApps() {
        return historicalApps;
    }

    /**
     * @param historicalApps the historicalApps to set
     */
    public void setHistoricalApps(List<PlayerStatsTableItem> historicalApps) {
        this.historicalApps = historicalApps;
    }

    /**
     * @return the historicalYellowCards
     */
    public List<PlayerStatsTableItem> getHistoricalYellowCards() {
        return historicalYellowCards;
    }

    /**
     * @param historicalYellowCards the historicalYellowCards to set
     */
    public void setHistoricalYellowCards(List<PlayerStatsTableItem> historicalYellowCards) {
        this.historicalYellowCards = historicalYellowCards;
    }

    /**
     * @return the historicalRedCards
     */
    public List<PlayerStatsTableItem> getHistoricalRedCards() {
        return historicalRedCards;
    }

    /**
     * @param historicalRedCards the historicalRedCards to set
     */
    public void setHistoricalRedCards(List<PlayerStatsTableItem> historicalRedCards) {
        this.historicalRedCards = historicalRedCards;
    }

    /**
     * @return the historicalCompetitions
     */
    public List<HistoricalCompetition> getHistoricalCompetitions() {
        return historicalCompetitions;
    }

    /**
     * @param historicalCompetitions the historicalCompetitions to set
     */
    public void setHistoricalCompetitions(List<HistoricalCompetition> historicalCompetitions) {
        this.historicalCompetitions = historicalCompetitions;
    }

    /**
     * @return the historicalAssists
     */
    public List<PlayerStatsTableItem> getHistoricalAssists() {
        return historicalAssists;
    }

    /**
     * @param historicalAssists the historicalAssists to set
     */
    public void setHistoricalAssists(List<PlayerStatsTableItem> historicalAssists) {
        this.historicalAssists = historicalAssists;
    }
}
