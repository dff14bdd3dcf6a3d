package pl.telderix.truefootballnm.objects;

import java.io.Serializable;

/**
 * A player and a count (goals, assists, cards...) in a competition's stats table.
 */
public class PlayerStatsTableItem implements Serializable {

    Player player;
    int result;

    public PlayerStatsTableItem(Player player, int result) {
        this.player = player;
        this.result = result;
    }

    public Player getPlayer() {
        return player;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

}
