/*
 * Holds one round of fixtures: a list of matches, the rule that decides them, and a code that
 * labels the round. Its two queries return only unplayed matches, meaning both results are -1, and
 * filter them by date or by team.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.telderix.truefootballnm.enums.Rule;

public class Week implements Serializable {
    Rule rule;
    List<Match> matches = new ArrayList<>();
    String code;

    public Week(String code) {
        this.code = code;
    }

    /**
     * Keeps a match only if it is unplayed and its date string equals the date string of the given
     * time.
     */
    public List<Match> getTodayMatches(Time time){
        List<Match> todayMatches = new ArrayList<>();
        for(Match match: matches){
            if(match.getHomeResult()==-1 && match.getAwayResult()==-1 && match.getDate().equals(time.getDateString()))
                todayMatches.add(match);
        }
        return todayMatches;
    }

    /**
     * Compares teams by reference, not equals. A qualifying match is added once for each equal
     * entry in dates, so a date listed twice adds that match twice.
     */
    public List<Match> getMatches(List<String> dates, Team team){
        List<Match> result = new ArrayList<>();
        for(Match match: getMatches()){
            if(match.getHomeResult()==-1 && match.getAwayResult()==-1 && (match.getHomeTeam()==team || match.getAwayTeam()==team) ){
                String date = match.getDate();
                for(String dateDates: dates){
                    if(dateDates.equals(date)){
                        result.add(match);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the stored list itself, so callers can add matches to the week through it.
     */
    public List<Match> getMatches() {
        return matches;
    }

    public void setMatches(List<Match> matches) {
        this.matches = matches;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Rule getRule() {
        return rule;
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }
}
