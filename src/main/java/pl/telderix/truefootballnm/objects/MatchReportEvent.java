/*
 * Holds one entry in a match report: which player of which team did what, and in which minute. The
 * display text joins the player's name and minute and adds a localized tag for own goals and
 * penalty goals. setRandomTime places the event in a minute that no other event in the given
 * report already uses.
 */
package pl.telderix.truefootballnm.objects;

import android.content.Context;

import java.io.Serializable;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.enums.MatchEventType;

public class MatchReportEvent implements Serializable{

    private Player player;
    private Team team;
    private byte time;
    private MatchEventType type;


    public MatchReportEvent() {
    }

    public MatchReportEvent(Player player, Team team, byte time, MatchEventType type) {
        this.player = player;
        this.team = team;
        this.time = time;
        this.type = type;
    }

    /**
     * For minute 67 this builds the name, a space and 67'. Only OWN_GOAL and PENALTY_GOAL add a
     * suffix, read from the app's string resources through the given Context, so every other type
     * shows just name and minute.
     */
    public String toString(Context context) {
        String text = player.getName() + " " + time + "'";

        if (type == MatchEventType.OWN_GOAL)
            text += " " + context.getResources().getString(R.string.ownGoal);

        if (type == MatchEventType.PENALTY_GOAL)
            text += " " + context.getResources().getString(R.string.penaltyGoal);

        return text;

    }

    public void setRandomTime(MatchReport mr) {
        Random r = new Random();

        // nextInt(90) yields 0 to 89 and the loop adds one before each check, so the minute lands
        // in 1 to 90; a draw of 89 becomes 90.
        byte t = (byte) r.nextInt(90);
        
        while (true) {
            t = (byte) (t+1);
            //t = 1 - 90

            boolean available = true;
            // Every event in the report is compared, so if this event is already in the list, its
            // own current minute also counts as taken.
            for (MatchReportEvent e : mr.getEvents()) {
                if (e.getTime() == t) available = false;
            }

            if (available) {
                this.time = t;
                break;
            } else {
                t = (byte) r.nextInt(90);
            }
        }
    }

    /**
     * @return the player
     */
    public Player getPlayer() {
        return player;
    }

    /**
     * @param player the player to set
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * @return the team
     */
    public Team getTeam() {
        return team;
    }

    /**
     * @param team the team to set
     */
    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * @return the time
     */
    public byte getTime() {
        return time;
    }

    /**
     * @param time the time to set
     */
    public void setTime(byte time) {
        this.time = time;
    }

    /**
     * @return the type
     */
    public MatchEventType getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(MatchEventType type) {
        this.type = type;
    }
}
