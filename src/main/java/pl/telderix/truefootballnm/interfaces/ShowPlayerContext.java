/*
 * Contract for a component that shows details of a player given that player's ID.
 */
package pl.telderix.truefootballnm.interfaces;

public interface ShowPlayerContext {
    void showPlayerInfo(int playerID);
}
