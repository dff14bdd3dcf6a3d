/*
 * Simulates one fixture between two teams and answers knockout questions about it within its
 * competition. simulateMatch draws a score from weighted tables chosen by the gap in tactical
 * skill. It then credits goals, assists, cards and appearances to players and to the competition's
 * stats, and flags a coin-flip penalty winner when the week's rule calls for extra time. getRule,
 * getFirstLeg, isLastGroupGame and the other lookups find this match by identity among the
 * competition's group and knockout weeks, so they need the competition set and this match stored
 * in its weeks. getAdvancedTeam and getLostTeam combine the scores, the first leg and the penalty
 * flags to pick a side.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import pl.telderix.truefootballnm.enums.MatchEventType;
import pl.telderix.truefootballnm.enums.Rule;
import pl.telderix.truefootballnm.helpers.MatchHelper;
import pl.telderix.truefootballnm.objects.competitions.Competition;

public class Match implements Serializable {

    /**
     * Result for the home team
     * Result for the away team
     * Home and away team
     * Competition (Optional - works as a reference)
     */

    Team homeTeam;
    Team awayTeam;
    Competition competition;
    Stadium venue;
    /**
     * -1 marks an unplayed match, and getAdvancedTeam returns null while the home result is still
     * -1. simulateMatch overwrites both with the drawn score, and MatchReport lowers them when it
     * removes goals.
     */
    byte homeResult = -1;
    byte awayResult = -1;
    /**
     * Usually set together through setDayWeekAndYear, which folds an overflowing week into the
     * next year; getDate formats them.
     */
    int day;
    byte week;
    int year;
    /**
     * Set by the coin flip at the end of simulateMatch and consulted only when the score, or the
     * aggregate and away goals, are level.
     */
    boolean homeTeamWonByPenalties;
    boolean awayTeamWonByPenalties;

    /**
     * Read and written only through their accessors in this class; simulateMatch does not touch
     * them.
     */
    boolean homeTeamWonInExtraTime;
    boolean awayTeamWonInExtraTime;

    /**
     * Venue and date stay unset here; setVenue must be called before simulateMatch, which reads
     * the venue's country.
     */
    public Match(Team homeTeam, Team awayTeam, Competition competition) {
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
        this.competition = competition;
    }

    public void simulateMatch(UserData userData) {
        // Cleared from the unplayed -1 before the draw below overwrites them.
        homeResult = 0;
        awayResult = 0;
        float homeSkill = MatchHelper.getMatchSkill(homeTeam, homeTeam.getTactics());
        float awaySkill = MatchHelper.getMatchSkill(awayTeam, awayTeam.getTactics());

        // Countries are compared by identity. The away check comes first, so when both teams share
        // the venue's country the away side gets the 3.5% boost and the home side the cut. A venue
        // in neither team's country leaves both skills unchanged.
        if(awayTeam.getCountry() == venue.getCountry()) {
            homeSkill *= 0.965;
            awaySkill *= 1.035;
        } else if(homeTeam.getCountry() == venue.getCountry()) {
            homeSkill *= 1.035;
            awaySkill *= 0.965;
        }

        Random rnd = new Random();

        // Weighted score tables, chosen by the skill difference between the teams
        int[] diffTab = {80, 50, 40, 30, 20, 10, 0};
        // Each row sums to 50 and pairs with the diffTab threshold at the same index. Its nine
        // weights choose a column k of the tables below, and because the draw uses nextInt(50),
        // some column is always reached.
        int[][] diffResults = { {8 , 22, 15, 5 , 0 , 0 , 0 , 0 , 0}, {2 , 11, 28, 7 , 1 , 1 , 0 , 0 , 0}, {0 , 6 , 29, 12, 2 , 1 , 0 , 0 , 0},
                {0 , 4 , 18, 21, 5 , 2 , 0 , 0 , 0}, {0 , 2 , 10, 26, 9 , 3 , 0 , 0 , 0}, {0 , 0 , 4 , 27, 12, 7 , 0 , 0 , 0},
                {0 , 0 , 4 , 13, 16, 13, 4 , 0 , 0}};

        // Each base row sums to 100 and weights the score pairs at the same positions in the
        // matching h and a rows.
        int[] b8 = {59, 20, 7, 6, 2, 3, 1, 2};
        int[] h8 = {9, 10, 10, 9, 12, 11, 13, 11};
        int[] a8 = {0, 0, 1, 1, 0, 0, 0, 1};

        int[] b7 = {59, 20, 7, 6, 2, 3, 1, 2};
        int[] h7 = {5, 6, 6, 7, 7, 8, 8, 9};
        int[] a7 = {0, 0, 1, 0, 1, 0, 1, 0};

        int[] b6 = {47, 30, 14, 5, 3, 1};
        int[] h6 = {3, 4, 4, 5, 5, 6};
        int[] a6 = {0, 0, 1, 1, 2, 2};

        int[] b5 = {32, 27, 21, 8, 6, 4, 1, 1};
        int[] h5 = {1, 2, 2, 3, 3, 4, 4, 5};
        int[] a5 = {0, 0, 1, 1, 2, 2, 3, 3};

        int[] b4 = {41, 35, 17, 6, 1};

        // Columns mirror around index 4. Below 4 the first table gives the stronger side more
        // goals than the second. At 4 both tables hold the same row, so the match is drawn. Above
        // 4 the roles swap, so the weaker side wins.
        int[][] base = {b8, b7, b6, b5, b4, b5, b6, b7, b8};
        int[][] homeResults = {h8, h7, h6, h5, {1, 0, 2, 3, 4}, {0, 0, 1, 1, 2, 2, 3, 3}, a6, a7, a8};
        int[][] awayResults = {a8, a7, a6, a5, {1, 0, 2, 3, 4}, h5, h6, h7, h8};

        // Both skills are truncated before subtracting. Example: 72.9 and 37.5 give 72 - 37 = 35,
        // which first meets diffTab[3] = 30. A draw of 10 passes 0+4+18 = 22 at k = 2, so b6, h6
        // and a6 apply. A base draw of 50 passes 47+30 = 77 at m = 1, giving the stronger side 4
        // and the weaker 0.
        int differenceInSkill = Math.abs((int)homeSkill - (int)awaySkill);
        // diffTab ends with 0, so a row is always found. The breaks stop each level at its first
        // hit.
        for(int i = 0; i < 7; i++) {
            if (differenceInSkill >= diffTab[i]) {
                int drawnDifference = rnd.nextInt(50);
                int differenceCounted = 0;
                for (int k = 0; k < 9; k++) {
                    differenceCounted += diffResults[i][k];
                    if (differenceCounted > drawnDifference) {
                        int drawnBase = rnd.nextInt(100);
                        int baseCounted = 0;
                        for (int m = 0; m < base[k].length; m++) {
                            baseCounted += base[k][m];
                            if (baseCounted > drawnBase) {
                                // homeResults holds the stronger side's goals; on equal skills the
                                // away team takes that role.
                                if (homeSkill > awaySkill) {
                                    homeResult = (byte)homeResults[k][m];
                                    awayResult = (byte)awayResults[k][m];
                                } else {
                                    homeResult = (byte)awayResults[k][m];
                                    awayResult = (byte)homeResults[k][m];
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }

        // isImportant always returns true, so this player bookkeeping runs for every match.
        if(isImportant(userData.getChosenCountry()) ) {
            // One scorer is picked per home goal. getAssistant may return null, and then only the
            // goal is recorded. The player's own goal count rises even when there is no
            // competition.
            for (int i = 0; i < homeResult; i++) {
                Player scorer = homeTeam.getGoalScorer(homeTeam.getTactics());
                Player assistant = homeTeam.getAssistant(homeTeam.getTactics(), scorer);
                if(getCompetition() != null) {
                    getCompetition().addToStats(scorer, MatchEventType.GOAL, 1, userData);
                    if(assistant != null) {
                        getCompetition().addToStats(assistant, MatchEventType.ASSIST, 1, userData);
                    }
                }
                scorer.setGoals(scorer.getGoals() + 1);
            }

            for (int i = 0; i < awayResult; i++) {
                Player scorer = awayTeam.getGoalScorer(awayTeam.getTactics());
                Player assistant = awayTeam.getAssistant(awayTeam.getTactics(), scorer);
                if(getCompetition() != null) {
                    getCompetition().addToStats(scorer, MatchEventType.GOAL, 1, userData);
                    if(assistant != null) {
                        getCompetition().addToStats(assistant, MatchEventType.ASSIST, 1, userData);
                    }
                }
                scorer.setGoals(scorer.getGoals() + 1);
            }

            // Holds each carded player once; a repeat pick is skipped rather than given a second
            // card.
            List<Player> cards = new ArrayList<>();
            for (int j = 0; j < 6; j++) {
                // nextInt(400) + 1 lies in 1..400, so each of the six tries per team books a
                // player with chance 89/400.
                if (rnd.nextInt(400) + 1 < 90) {
                    Player player = homeTeam.getRandomPlayer();
                    if (!cards.contains(player)) {
                        cards.add(player);
                    }
                }
            }

            for (int j = 0; j < 6; j++) {
                if (rnd.nextInt(400) + 1 < 90) {
                    Player player = awayTeam.getRandomPlayer();
                    if (!cards.contains(player)) {
                        cards.add(player);
                    }
                }
            }

            if (competition != null) {
                for (Player player : cards) {
                    // 1 in 100 is a straight red, 4 in 100 a red plus two yellows, and the rest a
                    // single yellow. Cards reach only the competition's stats, not the player.
                    int val = rnd.nextInt(100);
                    if (val == 0) {
                        competition.addToStats(player, MatchEventType.RED_CARD, 1, userData);
                    } else if (val < 5) {
                        competition.addToStats(player, MatchEventType.RED_CARD, 1, userData);
                        competition.addToStats(player, MatchEventType.YELLOW_CARD, 2, userData);
                    } else {
                        competition.addToStats(player, MatchEventType.YELLOW_CARD, 1, userData);
                    }
                }
            }

            // Each starter gets an appearance: a stats entry with a null event type and one more
            // cap.
            for(Player player : homeTeam.getStartingLineup()) {
                if(competition != null) {
                    competition.addToStats(player, null, 1, userData);
                }
                player.setCaps(player.getCaps()+1);
            }
            for(Player player : awayTeam.getStartingLineup()) {
                if(competition != null) {
                    competition.addToStats(player, null, 1, userData);
                }
                player.setCaps(player.getCaps()+1);
            }
            List<Player> homeBench = homeTeam.getBench();
            // Sorts the list getBench returns in place, highest skill first, so the five best
            // substitutes, or the whole bench if it is smaller, are counted as having played.
            Collections.sort(homeBench, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Player p1 = (Player)o1;
                    Player p2 = (Player)o2;
                    if(p1.getSkill() > p2.getSkill())
                        return -1;
                    else if(p1.getSkill() < p2.getSkill())
                        return 1;
                    else
                        return 0;
                }
            });
            for(int i=0; i<Math.min(5, homeBench.size()); i++) {
                Player player = homeBench.get(i);
                if(competition != null) {
                    competition.addToStats(player, null, 1, userData);
                }
                player.setCaps(player.getCaps()+1);
            }
            List<Player> awayBench = awayTeam.getBench();
            Collections.sort(awayBench, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Player p1 = (Player)o1;
                    Player p2 = (Player)o2;
                    if(p1.getSkill() > p2.getSkill())
                        return -1;
                    else if(p1.getSkill() < p2.getSkill())
                        return 1;
                    else
                        return 0;
                }
            });
            for(int i=0; i<Math.min(5, awayBench.size()); i++) {
                Player player = awayBench.get(i);
                if(competition != null) {
                    competition.addToStats(player, null, 1, userData);
                }
                player.setCaps(player.getCaps()+1);
            }
        }

        // getRule may return null, and isExtraTime then returns false. When extra time applies,
        // the score stays level and a coin flip sets one penalty flag; the flags are only ever set
        // to true here.
        if(arePenalties(getRule())) {
            if(rnd.nextBoolean())
                homeTeamWonByPenalties = true;
            else
                awayTeamWonByPenalties = true;
        }
    }

    public String getDate() {
        return Time.getDate(day, week, year);
    }

    /**
     * Weeks above 125 roll into the next year: week 130 of year 5 becomes week 78 of year 6.
     * Smaller weeks are stored as given, and the byte cast keeps values up to 125 intact.
     */
    public void setDayWeekAndYear(int _day, int _week, int _year) {
        day = _day;
        if(_week > 125) {
            week = (byte) (_week - 52);
            year = _year + 1;
        } else {
            week = (byte) _week;
            year = _year;
        }
    }

    public Team getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(Team homeTeam) {
        this.homeTeam = homeTeam;
    }

    public Team getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(Team awayTeam) {
        this.awayTeam = awayTeam;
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

    public Competition getCompetition() {
        return competition;
    }

    public void setCompetition(Competition competition) {
        this.competition = competition;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public byte getWeek() {
        return week;
    }

    public void setWeek(byte week) {
        this.week = week;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public boolean isHomeTeamWonByPenalties() {
        return homeTeamWonByPenalties;
    }

    public void setHomeTeamWonByPenalties(boolean homeTeamWonByPenalties) {
        this.homeTeamWonByPenalties = homeTeamWonByPenalties;
    }

    public boolean isAwayTeamWonByPenalties() {
        return awayTeamWonByPenalties;
    }

    public void setAwayTeamWonByPenalties(boolean awayTeamWonByPenalties) {
        this.awayTeamWonByPenalties = awayTeamWonByPenalties;
    }

    public boolean isHomeTeamWonInExtraTime() {
        return homeTeamWonInExtraTime;
    }

    public void setHomeTeamWonInExtraTime(boolean homeTeamWonInExtraTime) {
        this.homeTeamWonInExtraTime = homeTeamWonInExtraTime;
    }

    public boolean isAwayTeamWonInExtraTime() {
        return awayTeamWonInExtraTime;
    }

    public void setAwayTeamWonInExtraTime(boolean awayTeamWonInExtraTime) {
        this.awayTeamWonInExtraTime = awayTeamWonInExtraTime;
    }

    public Stadium getVenue() {
        return venue;
    }

    public void setVenue(Stadium venue) {
        this.venue = venue;
    }

    /**
     * Penalties are decided exactly when extra time is, so the two answers never differ.
     */
    public boolean arePenalties(Rule rule) {
        return isExtraTime(rule);
    }

    /**
     * For SECOND_LEG_EXTRA_TIME_PENALTIES, the sums treat the sides as swapped between legs: the
     * first leg's home goals count with this match's away goals. Example: a first leg of 2-1 and a
     * second leg of 2-1 give 2+1 = 1+2 on aggregate with equal away goals (1 and 1), so extra time
     * follows. Any other rule, null included, gives false.
     */
    public boolean isExtraTime(Rule rule) {
        if(rule == Rule.DRAW_EXTRA_TIME_PENALTIES) {
            if(homeResult == awayResult)
                return true;
        } else if(rule == Rule.SECOND_LEG_EXTRA_TIME_PENALTIES) {
            Match firstLegMatch = getFirstLeg();
            if(firstLegMatch.getHomeResult() + awayResult == firstLegMatch.getAwayResult() + homeResult)
                if(firstLegMatch.getAwayResult() == awayResult)
                    return true;
        }
        return false;
    }

    /**
     * Finds this match by identity in knockout phases 0, 1 and 2, in that order. It returns the
     * match at the same index in the preceding week, so the first leg must sit at the same
     * position one week earlier. Returns null when the match is in none of them. competition must
     * be non-null.
     */
    Match getFirstLeg() {
        if(competition.hasKnockoutPhase0()) {
            for(int i=0; i<competition.getKnockoutPhase0().size(); i++) {
                for(int j=0; j<competition.getKnockoutPhase0().get(i).getMatches().size(); j++) {
                    if(competition.getKnockoutPhase0().get(i).getMatches().get(j) == this) {
                        return competition.getKnockoutPhase0().get(i-1).getMatches().get(j);
                    }
                }
            }
        }
        if(competition.hasKnockoutPhase1()) {
            for(int i=0; i<competition.getKnockoutPhase1().size(); i++) {
                for(int j=0; j<competition.getKnockoutPhase1().get(i).getMatches().size(); j++) {
                    if(competition.getKnockoutPhase1().get(i).getMatches().get(j) == this) {
                        return competition.getKnockoutPhase1().get(i-1).getMatches().get(j);
                    }
                }
            }
        }
        if(competition.hasKnockoutPhase2()) {
            for(int i=0; i<competition.getKnockoutPhase2().size(); i++) {
                for(int j=0; j<competition.getKnockoutPhase2().get(i).getMatches().size(); j++) {
                    if(competition.getKnockoutPhase2().get(i).getMatches().get(j) == this) {
                        return competition.getKnockoutPhase2().get(i-1).getMatches().get(j);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the group whose last week contains this match, searching group phases 1 to 3, or
     * null if there is none.
     */
    public Group isLastGroupGame() {
        if(competition.hasGroupPhase1()) {
            for (Group group : competition.getGroupPhase1()) {
                for (Match match : group.getWeeks().get(group.getWeeks().size() - 1).getMatches()) {
                    if (match == this)
                        return group;
                }
            }
        }
        if(competition.hasGroupPhase2()) {
            for (Group group : competition.getGroupPhase2()) {
                for (Match match : group.getWeeks().get(group.getWeeks().size() - 1).getMatches()) {
                    if (match == this)
                        return group;
                }
            }
        }
        if(competition.hasGroupPhase3()) {
            for (Group group : competition.getGroupPhase3()) {
                for (Match match : group.getWeeks().get(group.getWeeks().size() - 1).getMatches()) {
                    if (match == this)
                        return group;
                }
            }
        }
        return null;
    }

    /**
     * True only when the match is in the last week of knockout phase 1 and that week holds exactly
     * one match.
     */
    public boolean isFinalGame() {
        if(competition.hasKnockoutPhase1()) {
            for (int i = 0; i < competition.getKnockoutPhase1().get(competition.getKnockoutPhase1().size() - 1).getMatches().size(); i++) {
                if (competition.getKnockoutPhase1().get(competition.getKnockoutPhase1().size() - 1).getMatches().get(i) == this) {
                    if (competition.getKnockoutPhase1().get(competition.getKnockoutPhase1().size() - 1).getMatches().size() == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Searches only knockout phase 1 and counts two teams per match, so a week of 8 matches gives
     * 16. Returns 0 if the match is not found.
     */
    public int getNumberOfTeamsInThisPhase() {
        for (Week week: competition.getKnockoutPhase1()) {
            for (Match match: week.getMatches()) {
                if(match == this)
                    return week.getMatches().size()*2;
            }
        }
        return 0;
    }

    /**
     * Returns the rule of the week holding this match. It scans group phases 1 to 3, then knockout
     * phases 0 to 2, and stops at the first hit. Returns null without a competition or when the
     * match is in none of them.
     */
    public Rule getRule() {
        if(competition == null)
            return null;
        if(competition.hasGroupPhase1()) {
            for(Group group : competition.getGroupPhase1()) {
                for(Week week : group.getWeeks()) {
                    for(Match match : week.getMatches()) {
                        if(match == this) {
                            return week.getRule();
                        }
                    }
                }
            }
        }
        if(competition.hasGroupPhase2()) {
            for(Group group : competition.getGroupPhase2()) {
                for(Week week : group.getWeeks()) {
                    for(Match match : week.getMatches()) {
                        if(match == this) {
                            return week.getRule();
                        }
                    }
                }
            }
        }
        if(competition.hasGroupPhase3()) {
            for(Group group : competition.getGroupPhase3()) {
                for(Week week : group.getWeeks()) {
                    for(Match match : week.getMatches()) {
                        if(match == this) {
                            return week.getRule();
                        }
                    }
                }
            }
        }
        if(competition.hasKnockoutPhase0()) {
            for(Week week : competition.getKnockoutPhase0()) {
                for(Match match : week.getMatches()) {
                    if(match == this) {
                        return week.getRule();
                    }
                }
            }
        }
        if(competition.hasKnockoutPhase1()) {
            for(Week week : competition.getKnockoutPhase1()) {
                for(Match match : week.getMatches()) {
                    if(match == this) {
                        return week.getRule();
                    }
                }
            }
        }
        if(competition.hasKnockoutPhase2()) {
            for(Week week : competition.getKnockoutPhase2()) {
                for(Match match : week.getMatches()) {
                    if(match == this) {
                        return week.getRule();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Compares by identity with getAdvancedTeam, so both this and awayTeamAdvanced give false when
     * that returns null.
     */
    public boolean homeTeamAdvanced(Rule rule) {
        return homeTeam == getAdvancedTeam(rule);
    }

    public boolean awayTeamAdvanced(Rule rule) {
        return awayTeam == getAdvancedTeam(rule);
    }

    /**
     * Returns null for an unplayed match (home result -1) and for any rule other than the two
     * handled. Ties fall to the penalty flags, and with no flag set the home team advances.
     */
    public Team getAdvancedTeam(Rule rule) {
        if(getHomeResult() == -1)
            return null;
        if(rule == Rule.DRAW_EXTRA_TIME_PENALTIES) {
            if(homeResult > awayResult)
                return homeTeam;
            else if(awayResult > homeResult)
                return awayTeam;
            else if(isHomeTeamWonByPenalties())
                return homeTeam;
            else if(isAwayTeamWonByPenalties())
                return awayTeam;
            else
                return homeTeam;
        } else if(rule == Rule.SECOND_LEG_EXTRA_TIME_PENALTIES) {
            Match firstLegMatch = getFirstLeg();

            // The aggregate is compared first, then away goals. With the sides swapped between
            // legs, awayResult is this away team's away goals and the first leg's away result is
            // the home team's. Example: a first leg of 1-0 and a second leg of 2-1 tie 2-2 on
            // aggregate, and 1 away goal beats 0, so the away team goes through.
            if(homeResult + firstLegMatch.getAwayResult() > awayResult + firstLegMatch.getHomeResult())
                return homeTeam;
            else if(awayResult + firstLegMatch.getHomeResult() > homeResult + firstLegMatch.getAwayResult())
                return awayTeam;
            else if(awayResult > firstLegMatch.getAwayResult())
                return awayTeam;
            else if(awayResult < firstLegMatch.getAwayResult())
                return homeTeam;
            else if(isHomeTeamWonByPenalties())
                return homeTeam;
            else if(isAwayTeamWonByPenalties())
                return awayTeam;
            else
                return homeTeam;
        }
        return null;
    }

    /**
     * Mirrors getAdvancedTeam for the same two rules, returning the other side in each case and
     * null for any other rule.
     */
    public Team getLostTeam(Rule rule) {
        if(rule == Rule.DRAW_EXTRA_TIME_PENALTIES) {
            if(homeResult > awayResult)
                return awayTeam;
            else if(awayResult > homeResult)
                return homeTeam;
            else if(isHomeTeamWonByPenalties())
                return awayTeam;
            else if(isAwayTeamWonByPenalties())
                return homeTeam;
            else
                return awayTeam;
        } else if(rule == Rule.SECOND_LEG_EXTRA_TIME_PENALTIES) {
            Match firstLegMatch = getFirstLeg();

            if(homeResult + firstLegMatch.getAwayResult() > awayResult + firstLegMatch.getHomeResult())
                return awayTeam;
            else if (awayResult + firstLegMatch.getHomeResult() > homeResult + firstLegMatch.getAwayResult())
                return homeTeam;
            else if (awayResult > firstLegMatch.getAwayResult())
                return homeTeam;
            else if (awayResult < firstLegMatch.getAwayResult())
                return awayTeam;
            else if (isHomeTeamWonByPenalties())
                return awayTeam;
            else if (isAwayTeamWonByPenalties())
                return homeTeam;
            else
                return awayTeam;
        }
        return null;
    }

    /**
     * chosenCountry is not read.
     */
    public boolean isImportant(Country chosenCountry) {
        // Every match is treated as important
        return true;
    }
}
