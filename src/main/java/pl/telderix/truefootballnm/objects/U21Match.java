/*
 * Records one match: home and away team codes, the score, a date string and two name lists, and
 * formats those lists for display. The goal scorer list holds one entry per goal, which the
 * formatter groups into a name and a count.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class U21Match implements Serializable {
    
    private static final long serialVersionUID = -5287284263695732193L;
    
    String homeTeamCode;
    String awayTeamCode;
    byte homeResult;
    byte awayResult;
    
    String date;
    
    List<String> userPlayerList = new ArrayList<String>();
    List<String> userGoalScorers = new ArrayList<String>();
    
    public String getUserGoalScorersString() {
        // Sorts the stored list in place, which groups duplicates for counting and leaves the list
        // sorted for later callers.
        Collections.sort(userGoalScorers);

        String userGoalScorersString = "";

        for (int i=0; i<userGoalScorers.size(); i++) {
            
            // Handles each distinct name once, at its first occurrence in the sorted list, and the
            // inner loop counts its copies, which sit together after sorting. For example, B, A, B
            // sorts to A, B, B and yields "A, B 2"; a single goal shows no number.
            if (i==0 || !(userGoalScorers.get(i-1).equals(userGoalScorers.get(i)))) {
                
                if (i!=0) {
                    userGoalScorersString += ", ";
                }
                
                userGoalScorersString += userGoalScorers.get(i);
                
                int playerGoals = 0;
                
                for (int j=i; j<userGoalScorers.size(); j++) {
                    if (userGoalScorers.get(i).equals(userGoalScorers.get(j))) {
                        playerGoals++;
                    }
                }
                
                if (playerGoals >= 2) {
                    userGoalScorersString += " " + playerGoals;
                }
            }
        }

        return userGoalScorersString;
    }
    
    public String getUserPlayerListString() {
        String userPlayerListString = "";

        for (int i=0; i<userPlayerList.size(); i++) {
            
            userPlayerListString += userPlayerList.get(i);

            // The separator goes only between entries, so one name gives no comma and an empty
            // list gives an empty string.
            if (i+1<userPlayerList.size()) {
                userPlayerListString += ", ";
            }
        }

        return userPlayerListString;
    }

    public String getHomeTeamCode() {
        return homeTeamCode;
    }

    public void setHomeTeamCode(String homeTeamCode) {
        this.homeTeamCode = homeTeamCode;
    }

    public String getAwayTeamCode() {
        return awayTeamCode;
    }

    public void setAwayTeamCode(String awayTeamCode) {
        this.awayTeamCode = awayTeamCode;
    }

    public byte getHomeResult() {
        return homeResult;
    }

    public void setHomeResult(byte homeResult) {
        this.homeResult = homeResult;
    }

    public byte getAwayResult() {
        return awayResult;
    }

    public void setAwayResult(byte awayResult) {
        this.awayResult = awayResult;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getUserPlayerList() {
        return userPlayerList;
    }

    public void setUserPlayerList(List<String> userPlayerList) {
        this.userPlayerList = userPlayerList;
    }

    public List<String> getUserGoalScorers() {
        return userGoalScorers;
    }

    public void setUserGoalScorers(List<String> userGoalScorers) {
        this.userGoalScorers = userGoalScorers;
    }
}
