package pl.telderix.truefootballnm.objects;

import java.io.Serializable;

public class Club implements Serializable {

    /**
     * The most generated players one club takes.
     */
    static final int MAX_PLAYERS = 25;

    String name;
    /**
     * 0..10, compared with player skill as skill * 10.
     */
    float skill;
    int playerCount;

    public Club(String name, float skill) {
        this.name = name;
        this.skill = skill;
    }

    /**
     * A club takes players until its squad is full.
     */
    public boolean canPlay(Player player) {
        return playerCount < MAX_PLAYERS;
    }

    public String getName() {
        return name;
    }

    public float getSkill() {
        return skill;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public void setPlayerCount(int playerCount) {
        this.playerCount = playerCount;
    }

}
