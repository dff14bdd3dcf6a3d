/*
 * Pairs one player with goal, appearance, assist and card totals. The constructor sets all five
 * counts and each has a setter, so the totals can be replaced as more matches are counted.
 */
package pl.telderix.truefootballnm.objects;

/**
 * A player's totals over the matches shown in the stats screen.
 */
public class StatsPlayerItem {

    Player player;
    int goals;
    int apps;
    int assists;
    int yellowCards;
    int redCards;

    /**
     * The counts are plain ints with no checks. For example, a later match with two goals is added
     * by setGoals(getGoals() + 2).
     */
    public StatsPlayerItem(Player player, int goals, int apps, int assists, int yellowCards, int redCards) {
        this.player = player;
        this.goals = goals;
        this.apps = apps;
        this.assists = assists;
        this.yellowCards = yellowCards;
        this.redCards = redCards;
    }

    public Player getPlayer() {
        return player;
    }

    public int getGoals() {
        return goals;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public int getApps() {
        return apps;
    }

    public void setApps(int apps) {
        this.apps = apps;
    }

    public int getAssists() {
        return assists;
    }

    public void setAssists(int assists) {
        this.assists = assists;
    }

    public int getYellowCards() {
        return yellowCards;
    }

    public void setYellowCards(int yellowCards) {
        this.yellowCards = yellowCards;
    }

    public int getRedCards() {
        return redCards;
    }

    public void setRedCards(int redCards) {
        this.redCards = redCards;
    }

}
