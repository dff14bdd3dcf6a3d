/*
 * Organises a continental qualifying competition in stages: a two-legged knockout for the twelve
 * lowest-ranked entrants, eight five-team groups, two six-team groups, and a two-legged play-off
 * between the latter's third-placed teams. Callers must follow the order draw,
 * initFirstGroupPhase, initSecondGroupPhase, initPlayOffs, then getTeamForPlayoff or qualifyTeams,
 * because each step reads what an earlier one stored in the phase lists. Moving from the first
 * group stage to the second also sorts placings into lists for another competition's qualifying
 * rounds, and writes qualified and eliminated teams to UserData. For one hard-coded year,
 * pairings, groups and early scores are fixed in code instead of being drawn from ranking pots.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.Rule;
import pl.telderix.truefootballnm.objects.CompetitionRecord;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Draw;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.objects.schedules.For5Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Fills the four phase containers that Competition exposes through the getters at the end. The
 * has-flags state which containers are used; getGroupPhase3 and getKnockoutPhase1 return null
 * because this competition has neither phase.
 */
public class WorldCupQAsia2021 extends Competition {
    /**
     * Teams that initSecondGroupPhase sends to the other competition's third qualifying round. It
     * fills this list from spare runners-up, third-placed and fourth-placed records and caps it at
     * 16.
     */
    List<Team> asianCupQualifiersThirdRoundTeams;
    /**
     * Teams that initSecondGroupPhase sends to the other competition's play-off round. It fills
     * this list to 12 from fourth- and fifth-placed records and, if places remain, from random
     * opening-knockout losers.
     */
    List<Team> asianCupQualifiersPlayoffRoundTeams;
    /**
     * Holds the first leg at index 0 and the second leg at index 1. Later steps read index 1 for
     * winners and losers, so the order in which draw adds the legs matters.
     */
    List<Week> knockoutPhase0 = new ArrayList<>();
    /**
     * Groups A to H in the order initFirstSchedule adds them. initSecondGroupPhase reads the first
     * five standings of each group.
     */
    List<Group> groupPhase1 = new ArrayList<>();
    /**
     * The two six-team groups that initSecondSchedule adds. initPlayOffs and qualifyTeams read
     * their standings by position.
     */
    List<Group> groupPhase2 = new ArrayList<>();
    /**
     * Play-off legs that initPlayOffs adds, first leg then second. getTeamForPlayoff reads index
     * 1.
     */
    List<Week> knockoutPhase2 = new ArrayList<>();
    /**
     * Teams that skip the opening knockout, left by draw in descending ranking order. Nothing here
     * clears the list; draw only appends, so a second call would add the same countries again.
     */
    List<Country> pot1 = new ArrayList<>();
    /**
     * Set by draw. Later steps compare team codes against it and pass it to each Draw, so draw
     * must run before them.
     */
    Country worldCupHost;
    /**
     * Set by draw to whether the host country is one of the competitors.
     */
    boolean asianHost;

    /**
     * Sets only the identity fields. No teams or matches exist until draw runs. The id string is
     * the same one later written onto each returned Draw.
     */
    public WorldCupQAsia2021(int year) {
        super();
        asianCupQualifiersThirdRoundTeams = new ArrayList<>();
        asianCupQualifiersPlayoffRoundTeams = new ArrayList<>();
        this.type = CompetitionType.WORLD_CUP_QUALIFICATION;
        this.id = "WC_QUALIFICATION_ASIA";
        this.year = year;
    }

    /**
     * Ranks the entrants, builds both legs of the opening knockout for the twelve lowest-ranked,
     * and moves everyone else into pot1. Needs at least twelve competitors; with fewer, the cut
     * loop reads past the end of the list and throws.
     */
    public void draw(List<Country> competitors, Country worldCupHost) {
        this.worldCupHost = worldCupHost;
        // Works on a new list, so the removals below do not touch the caller's competitors list.
        List<Country> tempTeams = new ArrayList<>();
        tempTeams.addAll(competitors);
        asianHost = false;
        if(tempTeams.contains(worldCupHost)) {
            asianHost = true;
        }
        // Sorts by ranking points, highest first. Equal points compare as 0, and Collections.sort
        // is stable, so tied countries keep their order from competitors.
        Collections.sort(tempTeams, new Comparator(){
            public int compare(Object t1, Object t2) {
                if(((Country)t1).getRankingPoints()>((Country)t2).getRankingPoints()){
                    return -1;
                }
                if(((Country)t1).getRankingPoints()<((Country)t2).getRankingPoints()){
                    return 1;
                }
                return 0;
            }
        });
        // the 12 lowest ranked teams play the first knockout round
        List<Country> firstPlaceholderTeams = new ArrayList<>();
        // Each pass takes the current last, lowest-ranked entry, so the list is built lowest
        // first. With 46 entrants, 12 leave here and the other 34 end up in pot1.
        for(int i=0;i<12;i++) {
            firstPlaceholderTeams.add(tempTeams.get(tempTeams.size()-1));
            tempTeams.remove(tempTeams.get(tempTeams.size()-1));
        }
        // After this shuffle the ranking order among the twelve no longer matters; the pairings
        // below depend only on the shuffled positions.
        Collections.shuffle(firstPlaceholderTeams);

        // Holds one day-and-week slot per tie. All six ties share the first-leg slot, and the same
        // array is refilled below for the second leg.
        byte[][] saturdays = new byte[6][2];
        for(int i=0;i< 6;i++){
            saturdays[i] = new byte[]{5, 23 };
        }
        Week firstRound1 = new Week("firstRound1");
        firstRound1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        // For the hard-coded year the ties are fixed by country code and the shuffle is ignored.
        // The twelve teams were still removed above, so pot1 is the same in both branches. A code
        // missing from competitors makes getNationalTeam return null, and that null goes into the
        // Match.
        if(year == 2019){
            firstRound1.getMatches().add(new Match(getNationalTeam("MGL", competitors), getNationalTeam("BRU", competitors), this));
            firstRound1.getMatches().add(new Match(getNationalTeam("MAC", competitors), getNationalTeam("SRI", competitors), this));
            firstRound1.getMatches().add(new Match(getNationalTeam("LAO", competitors), getNationalTeam("BAN", competitors), this));
            firstRound1.getMatches().add(new Match(getNationalTeam("MAS", competitors), getNationalTeam("TLS", competitors), this));
            firstRound1.getMatches().add(new Match(getNationalTeam("CAM", competitors), getNationalTeam("PAK", competitors), this));
            firstRound1.getMatches().add(new Match(getNationalTeam("BHU", competitors), getNationalTeam("GUM", competitors), this));
        }else{
            for(int i=0;i<6;i++){
                // Pairs shuffled position i with position i+6, and position i plays at home. For
                // example, positions 2 and 8 form the third tie.
                firstRound1.getMatches().add(new Match(firstPlaceholderTeams.get(i).getNationalTeam(), firstPlaceholderTeams.get(i+6).getNationalTeam(), this));
            }
        }
        // Dates and venues are set once the matches exist. The loop follows the match count, which
        // cannot exceed the six slots. The home country picks the stadium, given the away team.
        for(int i=0;i<firstRound1.getMatches().size();i++){
            firstRound1.getMatches().get(i).setDayWeekAndYear(saturdays[i][0], saturdays[i][1], year);
            firstRound1.getMatches().get(i).setVenue(firstRound1.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(firstRound1.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(firstRound1);
        for(int i=0;i< 6;i++){
            // All six return legs share this second-leg slot.
            saturdays[i] = new byte[]{3, 24 };
        }
        Week firstRound2 = new Week("firstRound2");
        // initFirstGroupPhase and initSecondGroupPhase pass this week's rule to getAdvancedTeam
        // and getLostTeam, so it decides how each tie is resolved.
        firstRound2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        if(year == 2019){
            firstRound2.getMatches().add(new Match(getNationalTeam("BRU", competitors), getNationalTeam("MGL", competitors), this));
            firstRound2.getMatches().add(new Match(getNationalTeam("SRI", competitors), getNationalTeam("MAC", competitors), this));
            firstRound2.getMatches().add(new Match(getNationalTeam("BAN", competitors), getNationalTeam("LAO", competitors), this));
            firstRound2.getMatches().add(new Match(getNationalTeam("TLS", competitors), getNationalTeam("MAS", competitors), this));
            firstRound2.getMatches().add(new Match(getNationalTeam("PAK", competitors), getNationalTeam("CAM", competitors), this));
            firstRound2.getMatches().add(new Match(getNationalTeam("GUM", competitors), getNationalTeam("BHU", competitors), this));
        }else{
            for(int i=0;i<6;i++) {
                // Uses the same pairs as the first leg with home and away swapped, so position i+6
                // hosts the return match.
                firstRound2.getMatches().add(new Match(firstPlaceholderTeams.get(i + 6).getNationalTeam(), firstPlaceholderTeams.get(i).getNationalTeam(), this));
            }
        }
        for(int i=0;i<firstRound2.getMatches().size();i++){
            firstRound2.getMatches().get(i).setDayWeekAndYear(saturdays[i][0], saturdays[i][1], year);
            firstRound2.getMatches().get(i).setVenue(firstRound2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(firstRound2.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(firstRound2);

        // The size is read once because every pass removes the head; a bound of tempTeams.size()
        // would stop halfway. Taking the head each time keeps pot1 in descending ranking order.
        int s = tempTeams.size();
        for(int i=0;i<s;i++){
            pot1.add(tempTeams.get(0));
            tempTeams.remove((tempTeams.get(0)));
        }
    }

    /**
     * Returns the national team of the first country in the list whose code equals the argument.
     * Returns null when no code matches.
     */
    Team getNationalTeam(String code, List<Country> teams){
        for(Country t : teams) {
            if (t.getCode().equals(code)) {
                return t.getNationalTeam();
            }
        }
        return null;
    }
    /**
     * Array version of the lookup: it compares each team's country code and returns the first
     * match, or null. A null element in the array throws when its country is read.
     */
    Team getNationalTeam(String code, Team[] teams){
        for(Team t : teams) {
            if (t.getCountry().getCode().equals(code)) {
                return t;
            }
        }
        return null;
    }

    /**
     * Writes fixed scores into all twelve opening-knockout matches, first leg then second. It
     * addresses the matches by position, so it relies on draw having built the hard-coded pairings
     * in their fixed order. It must run before initFirstGroupPhase asks the second leg for
     * winners.
     */
    public void playFirstRound2019(){
        knockoutPhase0.get(0).getMatches().get(0).setHomeResult((byte)2); knockoutPhase0.get(0).getMatches().get(0).setAwayResult((byte)0);
        knockoutPhase0.get(0).getMatches().get(1).setHomeResult((byte)1); knockoutPhase0.get(0).getMatches().get(1).setAwayResult((byte)0);
        knockoutPhase0.get(0).getMatches().get(2).setHomeResult((byte)0); knockoutPhase0.get(0).getMatches().get(2).setAwayResult((byte)1);
        knockoutPhase0.get(0).getMatches().get(3).setHomeResult((byte)7); knockoutPhase0.get(0).getMatches().get(3).setAwayResult((byte)1);
        knockoutPhase0.get(0).getMatches().get(4).setHomeResult((byte)2); knockoutPhase0.get(0).getMatches().get(4).setAwayResult((byte)0);
        knockoutPhase0.get(0).getMatches().get(5).setHomeResult((byte)1); knockoutPhase0.get(0).getMatches().get(5).setAwayResult((byte)0);

        // Second-leg scores, in the same tie order. For the first tie, 2-0 and then 2-1 to the
        // return-leg home side gives 3-2 on aggregate to the first-leg home team. Which team
        // advances is still decided by getAdvancedTeam.
        knockoutPhase0.get(1).getMatches().get(0).setHomeResult((byte)2); knockoutPhase0.get(1).getMatches().get(0).setAwayResult((byte)1);
        knockoutPhase0.get(1).getMatches().get(1).setHomeResult((byte)3); knockoutPhase0.get(1).getMatches().get(1).setAwayResult((byte)0);
        knockoutPhase0.get(1).getMatches().get(2).setHomeResult((byte)0); knockoutPhase0.get(1).getMatches().get(2).setAwayResult((byte)0);
        knockoutPhase0.get(1).getMatches().get(3).setHomeResult((byte)1); knockoutPhase0.get(1).getMatches().get(3).setAwayResult((byte)5);
        knockoutPhase0.get(1).getMatches().get(4).setHomeResult((byte)1); knockoutPhase0.get(1).getMatches().get(4).setAwayResult((byte)2);
        knockoutPhase0.get(1).getMatches().get(5).setHomeResult((byte)5); knockoutPhase0.get(1).getMatches().get(5).setAwayResult((byte)0);
    }

    /**
     * Builds the first group stage from pot1 plus the six opening-knockout winners, records the
     * six losers in userData, and returns a Draw of pots and groups. Needs draw to have filled
     * pot1 and knockoutPhase0, and needs the second leg to have results.
     */
    public Draw initFirstGroupPhase(UserData userData) {
        Draw draw = new Draw();
        List<Country> tempTeams = new ArrayList<>();
        tempTeams.addAll(pot1);
        // Reads only the second-leg week and passes its rule, so the winner and loser of each tie
        // come from that rule and the stored results. Each call appends the losers to userData
        // again.
        for(int i=0;i<knockoutPhase0.get(1).getMatches().size();i++){
            tempTeams.add((knockoutPhase0.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase0.get(1).getRule())).getCountry());
            userData.getAsianChallengeCupQualifiedTeams().add((knockoutPhase0.get(1).getMatches().get(i).getLostTeam(knockoutPhase0.get(1).getRule())));
        }
        // For the hard-coded year, the pool becomes the countries of the zone looked up by id,
        // which discards pot1 and the winners gathered above. The losers have already been
        // recorded by then.
        if(year == 2019){
            tempTeams = Zone.getZoneWithId(4, userData.getZones()).getCountries();
        }
        // Ranks the pool again, best first and stable on ties, so the pots below fill from the
        // strongest down.
        Collections.sort(tempTeams, new Comparator(){
            public int compare(Object t1, Object t2) {
                if(((Country)t1).getRankingPoints()>((Country)t2).getRankingPoints()){
                    return -1;
                }
                if(((Country)t1).getRankingPoints()<((Country)t2).getRankingPoints()){
                    return 1;
                }
                return 0;
            }
        });
        // Each row is a group and each column is a pot, giving eight groups of five.
        Team[][] placeholderTeams = new Team[8][5];
        if(year == 2019){
            // Groups are fixed by code, and each lookup searches the sorted pool; a code absent
            // from it leaves null. The addWeeksForGroup methods later look teams up by these same
            // codes.
            placeholderTeams[0][0] = getNationalTeam("SYR", tempTeams);
            placeholderTeams[0][1] = getNationalTeam("CHN", tempTeams);
            placeholderTeams[0][2] = getNationalTeam("PHI", tempTeams);
            placeholderTeams[0][3] = getNationalTeam("MDV", tempTeams);
            placeholderTeams[0][4] = getNationalTeam("GUM", tempTeams);

            placeholderTeams[1][0] = getNationalTeam("AUS", tempTeams);
            placeholderTeams[1][1] = getNationalTeam("KUW", tempTeams);
            placeholderTeams[1][2] = getNationalTeam("JOR", tempTeams);
            placeholderTeams[1][3] = getNationalTeam("NEP", tempTeams);
            placeholderTeams[1][4] = getNationalTeam("TPE", tempTeams);

            placeholderTeams[2][0] = getNationalTeam("IRQ", tempTeams);
            placeholderTeams[2][1] = getNationalTeam("BHR", tempTeams);
            placeholderTeams[2][2] = getNationalTeam("IRN", tempTeams);
            placeholderTeams[2][3] = getNationalTeam("HKG", tempTeams);
            placeholderTeams[2][4] = getNationalTeam("CAM", tempTeams);

            placeholderTeams[3][0] = getNationalTeam("KSA", tempTeams);
            placeholderTeams[3][1] = getNationalTeam("UZB", tempTeams);
            placeholderTeams[3][2] = getNationalTeam("SIN", tempTeams);
            placeholderTeams[3][3] = getNationalTeam("YEM", tempTeams);
            placeholderTeams[3][4] = getNationalTeam("PLE", tempTeams);

            placeholderTeams[4][0] = getNationalTeam("QAT", tempTeams);
            placeholderTeams[4][1] = getNationalTeam("OMA", tempTeams);
            placeholderTeams[4][2] = getNationalTeam("AFG", tempTeams);
            placeholderTeams[4][3] = getNationalTeam("IND", tempTeams);
            placeholderTeams[4][4] = getNationalTeam("BAN", tempTeams);

            placeholderTeams[5][0] = getNationalTeam("JPN", tempTeams);
            placeholderTeams[5][1] = getNationalTeam("TJK", tempTeams);
            placeholderTeams[5][2] = getNationalTeam("KGZ", tempTeams);
            placeholderTeams[5][3] = getNationalTeam("MYA", tempTeams);
            placeholderTeams[5][4] = getNationalTeam("MGL", tempTeams);

            placeholderTeams[6][0] = getNationalTeam("VIE", tempTeams);
            placeholderTeams[6][1] = getNationalTeam("MAS", tempTeams);
            placeholderTeams[6][2] = getNationalTeam("THA", tempTeams);
            placeholderTeams[6][3] = getNationalTeam("UAE", tempTeams);
            placeholderTeams[6][4] = getNationalTeam("IDN", tempTeams);

            placeholderTeams[7][0] = getNationalTeam("KOR", tempTeams);
            placeholderTeams[7][1] = getNationalTeam("LIB", tempTeams);
            placeholderTeams[7][2] = getNationalTeam("TKM", tempTeams);
            placeholderTeams[7][3] = getNationalTeam("SRI", tempTeams);
            placeholderTeams[7][4] = getNationalTeam("PRK", tempTeams);
        }else{
            // Cuts five pots of up to eight from the ranking. The remaining size is re-read for
            // each pot because tempTeams shrinks. With 40 teams every pot gets eight; with 37 the
            // last pot gets five.
            List<List<Country>> teams = new ArrayList<>();
            for(int i=0;i<5;i++){
                teams.add(new ArrayList<>());
                int s = tempTeams.size();
                for(int j=0;j<Math.min(8, s);j++){
                    teams.get(i).add(tempTeams.get(0));
                    tempTeams.remove(0);
                }
                // Shuffling within a pot randomises which group each team joins without mixing
                // strengths across pots.
                Collections.shuffle(teams.get(i));
            }
            draw.setCompetitionId("WC_QUALIFICATION_ASIA");
            // The draw is labelled three years after year, the same offset initSecondGroupPhase
            // uses. Only this branch sets the id, year, host and pots, so the hard-coded-year Draw
            // carries groups alone.
            draw.setYear(year+3);
            draw.setHost(worldCupHost);
            draw.setPots(teams);
            // Deals group by group: group i takes the current head of pot j, for j from 0 to 4. An
            // empty pot leaves that cell null; with 37 teams, groups F to H have no fifth team.
            for(int i=0;i<8;i++){
                for(int j=0;j<5;j++){
                    if(!teams.get(j).isEmpty()) {
                        placeholderTeams[i][j] = teams.get(j).get(0).getNationalTeam();
                        teams.get(j).remove(0);
                    }
                }
            }
        }
        // Schedules are built before the groups go to the Draw. initFirstSchedule appends to
        // groupPhase1, so a second call would add eight more groups.
        initFirstSchedule(placeholderTeams);
        draw.setGroups(placeholderTeams);

        return draw;
    }

    /**
     * Ranks the first-stage placings to pick the second stage's twelve teams. In the same pass it
     * fills the other competition's third-round and play-off lists, records that competition's
     * direct qualifiers in userData, and draws the two second-stage groups. Expects eight
     * first-stage groups that rank at least five teams each.
     */
    public Draw initSecondGroupPhase(UserData userData) {
        Draw draw = new Draw();
        List<Team> winnerTeams = new ArrayList<>();
        List<Team> winnerTeamsNonAsian = new ArrayList<>();
        List<CompetitionRecord> group2ndRecords = new ArrayList<>();
        List<CompetitionRecord> group3rdRecords = new ArrayList<>();
        List<CompetitionRecord> group4thRecords = new ArrayList<>();
        List<CompetitionRecord> group5thRecords = new ArrayList<>();
        // Looks up the other competition's host four years on. This local Country hides the
        // boolean field of the same name, and every host check in this method uses the local.
        Country asianHost = userData.getHost("ASIAN_CUP", getYear()+4);
        for(Group group : groupPhase1){
            // Standings come from getOrder with a null argument. Index 0 is the group winner, and
            // indexes up to 4 are read, so a group ranking fewer than five teams throws here.
            List<CompetitionRecord> orders = group.getOrder(null);
            // A group winner joins winnerTeams unless it is worldCupHost, and separately joins
            // winnerTeamsNonAsian unless it is the other host. A host can therefore be in one list
            // but not the other.
            if(!orders.get(0).getTeam().getCountry().getCode().equals(worldCupHost.getCode())){
                winnerTeams.add(orders.get(0).getTeam());
            }
            if(!orders.get(0).getTeam().getCountry().getCode().equals(asianHost.getCode())){
                winnerTeamsNonAsian.add(orders.get(0).getTeam());
            }
            // Collects second- to fifth-place records across all groups, so each placing can be
            // ranked against the same placing elsewhere.
            group2ndRecords.add(orders.get(1));
            group3rdRecords.add(orders.get(2));
            group4thRecords.add(orders.get(3));
            group5thRecords.add(orders.get(4));
        }
        // Ranks runners-up by points, three per win and one per draw, then by goal difference,
        // both descending. Remaining ties keep group order A to H because the sort is stable. For
        // example, 4 wins and 2 draws give 14 points, which beats 13 whatever the goals.
        Collections.sort(group2ndRecords, new Comparator(){
            public int compare(Object t1, Object t2) {
                if(((CompetitionRecord)t1).getWins()*3 + ((CompetitionRecord)t1).getDraws() > ((CompetitionRecord)t2).getWins()*3 + ((CompetitionRecord)t2).getDraws()){
                    return -1;
                }
                if(((CompetitionRecord)t1).getWins()*3 + ((CompetitionRecord)t1).getDraws() < ((CompetitionRecord)t2).getWins()*3 + ((CompetitionRecord)t2).getDraws()){
                    return 1;
                }
                if((((CompetitionRecord)t1).getGoalsScored()-((CompetitionRecord)t1).getGoalsLost()) > ((CompetitionRecord)t2).getGoalsScored()-((CompetitionRecord)t2).getGoalsLost()){
                    return -1;
                }
                if((((CompetitionRecord)t1).getGoalsScored()-((CompetitionRecord)t1).getGoalsLost()) < ((CompetitionRecord)t2).getGoalsScored()-((CompetitionRecord)t2).getGoalsLost()){
                    return 1;
                }
                return 0;
            }
        });
        // Ranks third-placed records with the same points-then-goal-difference comparison.
        Collections.sort(group3rdRecords, new Comparator(){
            public int compare(Object t1, Object t2) {
                if(((CompetitionRecord)t1).getWins()*3 + ((CompetitionRecord)t1).getDraws() > ((CompetitionRecord)t2).getWins()*3 + ((CompetitionRecord)t2).getDraws()){
                    return -1;
                }
                if(((CompetitionRecord)t1).getWins()*3 + ((CompetitionRecord)t1).getDraws() < ((CompetitionRecord)t2).getWins()*3 + ((CompetitionRecord)t2).getDraws()){
                    return 1;
                }
                if((((CompetitionRecord)t1).getGoalsScored()-((CompetitionRecord)t1).getGoalsLost()) > ((CompetitionRecord)t2).getGoalsScored()-((CompetitionRecord)t2).getGoalsLost()){
                    return -1;
                }
                if((((CompetitionRecord)t1).getGoalsScored()-((CompetitionRecord)t1).getGoalsLost()) < ((CompetitionRecord)t2).getGoalsScored()-((CompetitionRecord)t2).getGoalsLost()){
                    return 1;
                }
                return 0;
            }
        });
        // Ranks fourth-placed records with the same comparison.
        Collections.sort(group4thRecords, new Comparator(){
            public int compare(Object t1, Object t2) {
                if(((CompetitionRecord)t1).getWins()*3 + ((CompetitionRecord)t1).getDraws() > ((CompetitionRecord)t2).getWins()*3 + ((CompetitionRecord)t2).getDraws()){
                    return -1;
                }
                if(((CompetitionRecord)t1).getWins()*3 + ((CompetitionRecord)t1).getDraws() < ((CompetitionRecord)t2).getWins()*3 + ((CompetitionRecord)t2).getDraws()){
                    return 1;
                }
                if((((CompetitionRecord)t1).getGoalsScored()-((CompetitionRecord)t1).getGoalsLost()) > ((CompetitionRecord)t2).getGoalsScored()-((CompetitionRecord)t2).getGoalsLost()){
                    return -1;
                }
                if((((CompetitionRecord)t1).getGoalsScored()-((CompetitionRecord)t1).getGoalsLost()) < ((CompetitionRecord)t2).getGoalsScored()-((CompetitionRecord)t2).getGoalsLost()){
                    return 1;
                }
                return 0;
            }
        });
        // Ranks fifth-placed records with the same comparison.
        Collections.sort(group5thRecords, new Comparator(){
            public int compare(Object t1, Object t2) {
                if(((CompetitionRecord)t1).getWins()*3 + ((CompetitionRecord)t1).getDraws() > ((CompetitionRecord)t2).getWins()*3 + ((CompetitionRecord)t2).getDraws()){
                    return -1;
                }
                if(((CompetitionRecord)t1).getWins()*3 + ((CompetitionRecord)t1).getDraws() < ((CompetitionRecord)t2).getWins()*3 + ((CompetitionRecord)t2).getDraws()){
                    return 1;
                }
                if((((CompetitionRecord)t1).getGoalsScored()-((CompetitionRecord)t1).getGoalsLost()) > ((CompetitionRecord)t2).getGoalsScored()-((CompetitionRecord)t2).getGoalsLost()){
                    return -1;
                }
                if((((CompetitionRecord)t1).getGoalsScored()-((CompetitionRecord)t1).getGoalsLost()) < ((CompetitionRecord)t2).getGoalsScored()-((CompetitionRecord)t2).getGoalsLost()){
                    return 1;
                }
                return 0;
            }
        });
        // Handles runners-up best first and removes the head after each decision. winnerTeams
        // takes them until it holds 12, skipping worldCupHost. Example: eight winners and no hosts
        // put 8 in both winner lists; the four best runners-up lift both to 12, and the other four
        // go to the third-round list.
        for(int i=0;i<8;i++){
            if(winnerTeams.size()<12) {
                if (!(group2ndRecords.get(0).getTeam().getCountry().getCode().equals(worldCupHost.getCode()))) {
                    winnerTeams.add(group2ndRecords.get(0).getTeam());
                }
            }
            // The second winner list also stops at 12 and skips its host. Once it holds exactly
            // 12, later runners-up go to the third-round list instead. A host runner-up reached
            // while that list is below 12 goes to neither list.
            if(winnerTeamsNonAsian.size()<12 && !(group2ndRecords.get(0).getTeam().getCountry().getCode().equals(asianHost.getCode()))) {
                winnerTeamsNonAsian.add(group2ndRecords.get(0).getTeam());
            }else if(winnerTeamsNonAsian.size()==12){
                asianCupQualifiersThirdRoundTeams.add(group2ndRecords.get(0).getTeam());
            }
            group2ndRecords.remove(0);
        }
        // Third-placed teams join the third-round list while it holds fewer than 16, skipping the
        // other host. With four runners-up already there, all eight fit, making 12.
        for(int i=0;i<8;i++){
            if(asianCupQualifiersThirdRoundTeams.size()<16) {
                if (!(group3rdRecords.get(0).getTeam().getCountry().getCode().equals(asianHost.getCode()))) {
                    asianCupQualifiersThirdRoundTeams.add(group3rdRecords.get(0).getTeam());
                }
            }
            group3rdRecords.remove(0);
        }
        // Fourth-placed teams fill the third-round list up to 16; once it holds exactly 16, the
        // rest go to the play-off list. In the example above, the four best reach 16 and the other
        // four start the play-off list. A host fourth reached below 16 is dropped.
        for(int i=0;i<8;i++){
            if(asianCupQualifiersThirdRoundTeams.size()<16 && !(group4thRecords.get(0).getTeam().getCountry().getCode().equals(asianHost.getCode()))) {
                asianCupQualifiersThirdRoundTeams.add(group4thRecords.get(0).getTeam());
            }else if(asianCupQualifiersThirdRoundTeams.size()==16){
                asianCupQualifiersPlayoffRoundTeams.add(group4thRecords.get(0).getTeam());
            }
            group4thRecords.remove(0);
        }
        // Fifth-placed teams fill the play-off list up to 12, skipping the other host. In the
        // example, four fourths plus eight fifths make exactly 12, so no random fill is needed.
        for(int i=0;i<8;i++){
            if(asianCupQualifiersPlayoffRoundTeams.size()<12) {
                if (!(group5thRecords.get(0).getTeam().getCountry().getCode().equals(asianHost.getCode()))) {
                    asianCupQualifiersPlayoffRoundTeams.add(group5thRecords.get(0).getTeam());
                }
            }
            group5thRecords.remove(0);
        }
        // fill the remaining play-off places with random first round losers
        Random r = new Random();
        // Repeats random picks among the opening knockout's second-leg losers and rejects null or
        // any team already in one of the four lists. Random is unseeded, so the chosen teams can
        // differ between runs.
        while(asianCupQualifiersPlayoffRoundTeams.size() < 12){
            Team chosenTeam = null;
            while(chosenTeam == null || asianCupQualifiersPlayoffRoundTeams.contains(chosenTeam) || asianCupQualifiersThirdRoundTeams.contains(chosenTeam) || winnerTeams.contains(chosenTeam) || winnerTeamsNonAsian.contains(chosenTeam)){
                Match randomMatch = knockoutPhase0.get(1).getMatches().get(r.nextInt(knockoutPhase0.get(1).getMatches().size()));
                chosenTeam = randomMatch.getLostTeam(knockoutPhase0.get(1).getRule());
            }
            asianCupQualifiersPlayoffRoundTeams.add(chosenTeam);
        }
        // Only winnerTeamsNonAsian goes to userData here. The third-round and play-off lists stay
        // on this object and are read through their getters.
        userData.getAsianCupQualifiedTeams().addAll(winnerTeamsNonAsian);
        // Ranks winnerTeams by country ranking points, best first and stable on ties, before
        // cutting it into pots.
        Collections.sort(winnerTeams, new Comparator(){
            public int compare(Object t1, Object t2) {
                Country c1 = ((Team)t1).getCountry();
                Country c2 = ((Team)t2).getCountry();
                if(c1.getRankingPoints() > c2.getRankingPoints()){
                    return -1;
                }
                if(c1.getRankingPoints() < c2.getRankingPoints()){
                    return 1;
                }
                return 0;
            }
        });

        // Cuts six pots of two from the ranking; Math.min lets a short list leave later pots
        // smaller or empty. With 12 teams, pot 0 holds the top two and pot 5 the bottom two.
        List<List<Country>> teams = new ArrayList<>();
        for(int i=0;i<6;i++){
            teams.add(new ArrayList<>());
            int s = winnerTeams.size();
            for(int j=0;j<Math.min(2, s);j++){
                teams.get(i).add(winnerTeams.get(0).getCountry());
                winnerTeams.remove(0);
            }
            Collections.shuffle(teams.get(i));
        }
        draw.setCompetitionId("WC_QUALIFICATION_ASIA");
        draw.setYear(year+3);
        draw.setHost(worldCupHost);
        draw.setPots(teams);
        // Makes two groups from six pots. Group i takes the head of each pot, so each pot's pair
        // is split across the two groups in the order left by the shuffle.
        Team[][] placeholderTeams = new Team[2][6];

        for(int i=0;i<2;i++){
            for(int j=0;j<6;j++){
                if(!teams.get(j).isEmpty()) {
                    placeholderTeams[i][j] = teams.get(j).get(0).getNationalTeam();
                    teams.get(j).remove(0);
                }
            }
        }

        // As in the first stage, initSecondSchedule appends to groupPhase2 before the Draw
        // receives the groups.
        initSecondSchedule(placeholderTeams);
        draw.setGroups(placeholderTeams);

        return draw;
    }

    /**
     * Creates groups A to H from rows 0 to 7, each with weeks built by getWeeksForFirstGroupPhase
     * from one shared For5Teams2Rounds pattern. Arrays.asList wraps each row without copying, and
     * the same prom array instance goes to all eight groups unchanged.
     */
    public void initFirstSchedule(Team[][] teams){
        For5Teams2Rounds patternFor5Teams2Rounds = new For5Teams2Rounds();
        int[] prom = new int[]{1,1,2,2,-1,-1,-1,-1};
        groupPhase1.add(new Group("A", Arrays.asList(teams[0]), getWeeksForFirstGroupPhase("A", patternFor5Teams2Rounds, teams[0]), prom));
        groupPhase1.add(new Group("B", Arrays.asList(teams[1]), getWeeksForFirstGroupPhase("B", patternFor5Teams2Rounds, teams[1]), prom));
        groupPhase1.add(new Group("C", Arrays.asList(teams[2]), getWeeksForFirstGroupPhase("C", patternFor5Teams2Rounds, teams[2]), prom));
        groupPhase1.add(new Group("D", Arrays.asList(teams[3]), getWeeksForFirstGroupPhase("D", patternFor5Teams2Rounds, teams[3]), prom));
        groupPhase1.add(new Group("E", Arrays.asList(teams[4]), getWeeksForFirstGroupPhase("E", patternFor5Teams2Rounds, teams[4]), prom));
        groupPhase1.add(new Group("F", Arrays.asList(teams[5]), getWeeksForFirstGroupPhase("F", patternFor5Teams2Rounds, teams[5]), prom));
        groupPhase1.add(new Group("G", Arrays.asList(teams[6]), getWeeksForFirstGroupPhase("G", patternFor5Teams2Rounds, teams[6]), prom));
        groupPhase1.add(new Group("H", Arrays.asList(teams[7]), getWeeksForFirstGroupPhase("H", patternFor5Teams2Rounds, teams[7]), prom));
    }

    /**
     * Creates the two second-stage groups from rows 0 and 1 with one shared For6Teams2Rounds
     * pattern and one prom array. The group names carry a suffix, but only the letter is passed
     * on, and the week builder does not read it.
     */
    public void initSecondSchedule(Team[][] teams){
        For6Teams2Rounds patternFor6Teams2Rounds = new For6Teams2Rounds();
        int[] prom = new int[]{1,2,3,3,-1,-1,-1,-1};
        groupPhase2.add(new Group("A (2)", Arrays.asList(teams[0]), getWeeksForSecondGroupPhase("A", patternFor6Teams2Rounds, teams[0]), prom));
        groupPhase2.add(new Group("B (2)", Arrays.asList(teams[1]), getWeeksForSecondGroupPhase("B", patternFor6Teams2Rounds, teams[1]), prom));
    }

    /**
     * Builds group A's ten fixed weeks for the hard-coded year. Each week has two matches, home
     * team first, and each pair of teams meets once at each venue over the twenty matches. Teams
     * are looked up by code in this group's row.
     */
    void addWeeksForGroupA2019(List<Week> weeks, Team[] teams){
        Team syr = getNationalTeam("SYR", teams);
        Team chn = getNationalTeam("CHN", teams);
        Team php = getNationalTeam("PHI", teams);
        Team mdv = getNationalTeam("MDV", teams);
        Team gum = getNationalTeam("GUM", teams);

        Week week0 = new Week("group_phase_0");
        week0.setRule(Rule.GROUP_MATCH);
        week0.getMatches().add(new Match(gum, mdv, this));
        // Each score goes onto the match just added, found as the last element of the week's list.
        // Weeks 0 to 5 carry scores and weeks 6 to 9 do not.
        week0.getMatches().get(week0.getMatches().size()-1).setHomeResult((byte) 0); week0.getMatches().get(week0.getMatches().size()-1).setAwayResult((byte) 1);
        week0.getMatches().add(new Match(php, syr, this));
        week0.getMatches().get(week0.getMatches().size()-1).setHomeResult((byte) 2); week0.getMatches().get(week0.getMatches().size()-1).setAwayResult((byte) 5);
        weeks.add(week0);

        Week week1 = new Week("group_phase_1");
        week1.setRule(Rule.GROUP_MATCH);
        week1.getMatches().add(new Match(gum, php, this));
        week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte) 1); week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte) 4);
        week1.getMatches().add(new Match(mdv, chn, this));
        week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte) 0); week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte) 5);
        weeks.add(week1);

        Week week2 = new Week("group_phase_2");
        week2.setRule(Rule.GROUP_MATCH);
        week2.getMatches().add(new Match(chn, gum, this));
        week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte) 7); week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte) 0);
        week2.getMatches().add(new Match(syr, mdv, this));
        week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte) 2); week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte) 1);
        weeks.add(week2);

        Week week3 = new Week("group_phase_3");
        week3.setRule(Rule.GROUP_MATCH);
        week3.getMatches().add(new Match(php, chn, this));
        week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte) 0); week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte) 0);
        week3.getMatches().add(new Match(syr, gum, this));
        week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte) 4); week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week3);

        Week week4 = new Week("group_phase_4");
        week4.setRule(Rule.GROUP_MATCH);
        week4.getMatches().add(new Match(mdv, php, this));
        week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte) 1); week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte) 2);
        week4.getMatches().add(new Match(syr, chn, this));
        week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte) 2); week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte) 1);
        weeks.add(week4);

        Week week5 = new Week("group_phase_5");
        week5.setRule(Rule.GROUP_MATCH);
        week5.getMatches().add(new Match(mdv, gum, this));
        week5.getMatches().get(week5.getMatches().size()-1).setHomeResult((byte) 3); week5.getMatches().get(week5.getMatches().size()-1).setAwayResult((byte) 1);
        week5.getMatches().add(new Match(syr, php, this));
        week5.getMatches().get(week5.getMatches().size()-1).setHomeResult((byte) 1); week5.getMatches().get(week5.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week5);

        Week week6 = new Week("group_phase_6");
        week6.setRule(Rule.GROUP_MATCH);
        week6.getMatches().add(new Match(gum, chn, this));
        week6.getMatches().add(new Match(mdv, syr, this));
        weeks.add(week6);

        Week week7 = new Week("group_phase_7");
        week7.setRule(Rule.GROUP_MATCH);
        week7.getMatches().add(new Match(php, gum, this));
        week7.getMatches().add(new Match(chn, mdv, this));
        weeks.add(week7);

        Week week8 = new Week("group_phase_8");
        week8.setRule(Rule.GROUP_MATCH);
        week8.getMatches().add(new Match(chn, php, this));
        week8.getMatches().add(new Match(gum, syr, this));
        weeks.add(week8);

        Week week9 = new Week("group_phase_9");
        week9.setRule(Rule.GROUP_MATCH);
        week9.getMatches().add(new Match(php, mdv, this));
        week9.getMatches().add(new Match(chn, syr, this));
        weeks.add(week9);
    }

    /**
     * Builds group B's ten fixed weeks the same way: two matches per week, teams looked up by code
     * in the group's row.
     */
    void addWeeksForGroupB2019(List<Week> weeks, Team[] teams){
        Team aus = getNationalTeam("AUS", teams);
        Team kuw = getNationalTeam("KUW", teams);
        Team jor = getNationalTeam("JOR", teams);
        Team nep = getNationalTeam("NEP", teams);
        Team tpe = getNationalTeam("TPE", teams);

        Week week0 = new Week("group_phase_0");
        week0.setRule(Rule.GROUP_MATCH);
        week0.getMatches().add(new Match(tpe, jor, this));
        // Scores fill weeks 0 to 5; weeks 6 to 9 hold fixtures only.
        week0.getMatches().get(week0.getMatches().size()-1).setHomeResult((byte) 1); week0.getMatches().get(week0.getMatches().size()-1).setAwayResult((byte) 2);
        week0.getMatches().add(new Match(kuw, nep, this));
        week0.getMatches().get(week0.getMatches().size()-1).setHomeResult((byte) 7); week0.getMatches().get(week0.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week0);

        Week week1 = new Week("group_phase_1");
        week1.setRule(Rule.GROUP_MATCH);
        week1.getMatches().add(new Match(tpe, nep, this));
        week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte) 0); week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte) 2);
        week1.getMatches().add(new Match(kuw, aus, this));
        week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte) 0); week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte) 3);
        weeks.add(week1);

        Week week2 = new Week("group_phase_2");
        week2.setRule(Rule.GROUP_MATCH);
        week2.getMatches().add(new Match(aus, nep, this));
        week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte) 5); week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte) 0);
        week2.getMatches().add(new Match(jor, kuw, this));
        week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte) 0); week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week2);

        Week week3 = new Week("group_phase_3");
        week3.setRule(Rule.GROUP_MATCH);
        week3.getMatches().add(new Match(tpe, aus, this));
        week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte) 1); week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte) 7);
        week3.getMatches().add(new Match(jor, nep, this));
        week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte) 3); week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week3);

        Week week4 = new Week("group_phase_4");
        week4.setRule(Rule.GROUP_MATCH);
        week4.getMatches().add(new Match(kuw, tpe, this));
        week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte) 9); week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte) 0);
        week4.getMatches().add(new Match(jor, aus, this));
        week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte) 0); week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte) 1);
        weeks.add(week4);

        Week week5 = new Week("group_phase_5");
        week5.setRule(Rule.GROUP_MATCH);
        week5.getMatches().add(new Match(nep, kuw, this));
        week5.getMatches().get(week5.getMatches().size()-1).setHomeResult((byte) 0); week5.getMatches().get(week5.getMatches().size()-1).setAwayResult((byte) 1);
        week5.getMatches().add(new Match(jor, tpe, this));
        week5.getMatches().get(week5.getMatches().size()-1).setHomeResult((byte) 5); week5.getMatches().get(week5.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week5);

        Week week6 = new Week("group_phase_6");
        week6.setRule(Rule.GROUP_MATCH);
        week6.getMatches().add(new Match(aus, kuw, this));
        week6.getMatches().add(new Match(nep, tpe, this));
        weeks.add(week6);

        Week week7 = new Week("group_phase_7");
        week7.setRule(Rule.GROUP_MATCH);
        week7.getMatches().add(new Match(aus, tpe, this));
        week7.getMatches().add(new Match(nep, jor, this));
        weeks.add(week7);

        Week week8 = new Week("group_phase_8");
        week8.setRule(Rule.GROUP_MATCH);
        week8.getMatches().add(new Match(kuw, jor, this));
        week8.getMatches().add(new Match(nep, aus, this));
        weeks.add(week8);

        Week week9 = new Week("group_phase_9");
        week9.setRule(Rule.GROUP_MATCH);
        week9.getMatches().add(new Match(aus, jor, this));
        week9.getMatches().add(new Match(tpe, kuw, this));
        weeks.add(week9);
    }

    /**
     * Builds group C's ten fixed weeks, two matches per week, with teams looked up by code in this
     * group's row.
     */
    void addWeeksForGroupC2019(List<Week> weeks, Team[] teams){
        Team irq = getNationalTeam("IRQ", teams);
        Team bhr = getNationalTeam("BHR", teams);
        Team irn = getNationalTeam("IRN", teams);
        Team hkg = getNationalTeam("HKG", teams);
        Team cam = getNationalTeam("CAM", teams);

        Week week0 = new Week("group_phase_0");
        week0.setRule(Rule.GROUP_MATCH);
        week0.getMatches().add(new Match(cam, hkg, this));
        // Scores cover weeks 0 to 5, including several draws entered as equal home and away
        // values.
        week0.getMatches().get(week0.getMatches().size()-1).setHomeResult((byte) 1); week0.getMatches().get(week0.getMatches().size()-1).setAwayResult((byte) 1);
        week0.getMatches().add(new Match(bhr, irq, this));
        week0.getMatches().get(week0.getMatches().size()-1).setHomeResult((byte) 1); week0.getMatches().get(week0.getMatches().size()-1).setAwayResult((byte) 1);
        weeks.add(week0);

        Week week1 = new Week("group_phase_1");
        week1.setRule(Rule.GROUP_MATCH);
        week1.getMatches().add(new Match(cam, bhr, this));
        week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte) 0); week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte) 1);
        week1.getMatches().add(new Match(hkg, irn, this));
        week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte) 0); week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte) 2);
        weeks.add(week1);

        Week week2 = new Week("group_phase_2");
        week2.setRule(Rule.GROUP_MATCH);
        week2.getMatches().add(new Match(irn, cam, this));
        week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte) 14); week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte) 0);
        week2.getMatches().add(new Match(irq, hkg, this));
        week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte) 2); week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week2);

        Week week3 = new Week("group_phase_3");
        week3.setRule(Rule.GROUP_MATCH);
        week3.getMatches().add(new Match(cam, irq, this));
        week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte) 0); week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte) 4);
        week3.getMatches().add(new Match(bhr, irn, this));
        week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte) 1); week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week3);

        Week week4 = new Week("group_phase_4");
        week4.setRule(Rule.GROUP_MATCH);
        week4.getMatches().add(new Match(hkg, bhr, this));
        week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte) 0); week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte) 0);
        week4.getMatches().add(new Match(irq, irn, this));
        week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte) 2); week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte) 1);
        weeks.add(week4);

        Week week5 = new Week("group_phase_5");
        week5.setRule(Rule.GROUP_MATCH);
        week5.getMatches().add(new Match(hkg, cam, this));
        week5.getMatches().get(week5.getMatches().size()-1).setHomeResult((byte) 2); week5.getMatches().get(week5.getMatches().size()-1).setAwayResult((byte) 0);
        week5.getMatches().add(new Match(irq, bhr, this));
        week5.getMatches().get(week5.getMatches().size()-1).setHomeResult((byte) 0); week5.getMatches().get(week5.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week5);

        Week week6 = new Week("group_phase_6");
        week6.setRule(Rule.GROUP_MATCH);
        week6.getMatches().add(new Match(irn, hkg, this));
        week6.getMatches().add(new Match(bhr, cam, this));
        weeks.add(week6);

        Week week7 = new Week("group_phase_7");
        week7.setRule(Rule.GROUP_MATCH);
        week7.getMatches().add(new Match(irn, bhr, this));
        week7.getMatches().add(new Match(irq, cam, this));
        weeks.add(week7);

        Week week8 = new Week("group_phase_8");
        week8.setRule(Rule.GROUP_MATCH);
        week8.getMatches().add(new Match(cam, irn, this));
        week8.getMatches().add(new Match(hkg, irq, this));
        weeks.add(week8);

        Week week9 = new Week("group_phase_9");
        week9.setRule(Rule.GROUP_MATCH);
        week9.getMatches().add(new Match(irn, irq, this));
        week9.getMatches().add(new Match(bhr, hkg, this));
        weeks.add(week9);
    }

    /**
     * Builds group D's ten fixed weeks, two matches per week, with teams looked up by code in this
     * group's row.
     */
    void addWeeksForGroupD2019(List<Week> weeks, Team[] teams){
        Team ksa = getNationalTeam("KSA", teams);
        Team uzb = getNationalTeam("UZB", teams);
        Team sin = getNationalTeam("SIN", teams);
        Team yem = getNationalTeam("YEM", teams);
        Team ple = getNationalTeam("PLE", teams);

        Week week0 = new Week("group_phase_0");
        week0.setRule(Rule.GROUP_MATCH);
        week0.getMatches().add(new Match(sin, yem, this));
        week0.getMatches().get(week0.getMatches().size()-1).setHomeResult((byte) 2); week0.getMatches().get(week0.getMatches().size()-1).setAwayResult((byte) 2);
        week0.getMatches().add(new Match(ple, uzb, this));
        week0.getMatches().get(week0.getMatches().size()-1).setHomeResult((byte) 2); week0.getMatches().get(week0.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week0);

        Week week1 = new Week("group_phase_1");
        week1.setRule(Rule.GROUP_MATCH);
        week1.getMatches().add(new Match(sin, ple, this));
        week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte) 2); week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte) 1);
        week1.getMatches().add(new Match(yem, ksa, this));
        week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte) 2); week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte) 2);
        weeks.add(week1);

        Week week2 = new Week("group_phase_2");
        week2.setRule(Rule.GROUP_MATCH);
        week2.getMatches().add(new Match(uzb, yem, this));
        week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte) 5); week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte) 0);
        week2.getMatches().add(new Match(ksa, sin, this));
        week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte) 3); week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week2);

        Week week3 = new Week("group_phase_3");
        week3.setRule(Rule.GROUP_MATCH);
        week3.getMatches().add(new Match(sin, uzb, this));
        week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte) 1); week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte) 3);
        week3.getMatches().add(new Match(ple, ksa, this));
        week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte) 0); week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week3);

        Week week4 = new Week("group_phase_4");
        week4.setRule(Rule.GROUP_MATCH);
        week4.getMatches().add(new Match(uzb, ksa, this));
        week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte) 2); week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte) 3);
        week4.getMatches().add(new Match(yem, ple, this));
        week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte) 1); week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week4);

        Week week5 = new Week("group_phase_5");
        week5.setRule(Rule.GROUP_MATCH);
        week5.getMatches().add(new Match(uzb, ple, this));
        week5.getMatches().get(week5.getMatches().size()-1).setHomeResult((byte) 2); week5.getMatches().get(week5.getMatches().size()-1).setAwayResult((byte) 0);
        week5.getMatches().add(new Match(yem, sin, this));
        week5.getMatches().get(week5.getMatches().size()-1).setHomeResult((byte) 1); week5.getMatches().get(week5.getMatches().size()-1).setAwayResult((byte) 2);
        weeks.add(week5);

        Week week6 = new Week("group_phase_6");
        week6.setRule(Rule.GROUP_MATCH);
        // Week 6 is only partly scored: its first match gets a result and the second does not.
        week6.getMatches().add(new Match(ksa, ple, this));
        week6.getMatches().get(week6.getMatches().size()-1).setHomeResult((byte) 5); week6.getMatches().get(week6.getMatches().size()-1).setAwayResult((byte) 0);
        week6.getMatches().add(new Match(uzb, sin, this));
        weeks.add(week6);

        Week week7 = new Week("group_phase_7");
        week7.setRule(Rule.GROUP_MATCH);
        week7.getMatches().add(new Match(ple, sin, this));
        week7.getMatches().add(new Match(ksa, yem, this));
        weeks.add(week7);

        Week week8 = new Week("group_phase_8");
        week8.setRule(Rule.GROUP_MATCH);
        week8.getMatches().add(new Match(yem, uzb, this));
        week8.getMatches().add(new Match(sin, ksa, this));
        weeks.add(week8);

        Week week9 = new Week("group_phase_9");
        week9.setRule(Rule.GROUP_MATCH);
        week9.getMatches().add(new Match(ksa, uzb, this));
        week9.getMatches().add(new Match(ple, yem, this));
        weeks.add(week9);
    }

    /**
     * Builds group E's ten fixed weeks, two matches per week, with teams looked up by code in this
     * group's row.
     */
    void addWeeksForGroupE2019(List<Week> weeks, Team[] teams){
        Team qat = getNationalTeam("QAT", teams);
        Team oma = getNationalTeam("OMA", teams);
        Team afg = getNationalTeam("AFG", teams);
        Team ind = getNationalTeam("IND", teams);
        Team ban = getNationalTeam("BAN", teams);

        Week week0 = new Week("group_phase_0");
        week0.setRule(Rule.GROUP_MATCH);
        week0.getMatches().add(new Match(ind, oma, this));
        week0.getMatches().get(week0.getMatches().size()-1).setHomeResult((byte) 1); week0.getMatches().get(week0.getMatches().size()-1).setAwayResult((byte) 2);
        week0.getMatches().add(new Match(qat, afg, this));
        week0.getMatches().get(week0.getMatches().size()-1).setHomeResult((byte) 6); week0.getMatches().get(week0.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week0);

        Week week1 = new Week("group_phase_1");
        week1.setRule(Rule.GROUP_MATCH);
        week1.getMatches().add(new Match(afg, ban, this));
        week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte) 1); week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte) 0);
        week1.getMatches().add(new Match(qat, ind, this));
        week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte) 0); week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week1);

        Week week2 = new Week("group_phase_2");
        week2.setRule(Rule.GROUP_MATCH);
        week2.getMatches().add(new Match(ban, qat, this));
        week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte) 0); week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte) 2);
        week2.getMatches().add(new Match(oma, afg, this));
        week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte) 3); week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week2);

        Week week3 = new Week("group_phase_3");
        week3.setRule(Rule.GROUP_MATCH);
        week3.getMatches().add(new Match(ind, ban, this));
        week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte) 1); week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte) 1);
        week3.getMatches().add(new Match(qat, oma, this));
        week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte) 2); week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte) 1);
        weeks.add(week3);

        Week week4 = new Week("group_phase_4");
        week4.setRule(Rule.GROUP_MATCH);
        week4.getMatches().add(new Match(afg, ind, this));
        week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte) 1); week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte) 1);
        week4.getMatches().add(new Match(oma, ban, this));
        week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte) 4); week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte) 1);
        weeks.add(week4);

        Week week5 = new Week("group_phase_5");
        week5.setRule(Rule.GROUP_MATCH);
        week5.getMatches().add(new Match(afg, qat, this));
        week5.getMatches().get(week5.getMatches().size()-1).setHomeResult((byte) 0); week5.getMatches().get(week5.getMatches().size()-1).setAwayResult((byte) 1);
        week5.getMatches().add(new Match(oma, ind, this));
        week5.getMatches().get(week5.getMatches().size()-1).setHomeResult((byte) 1); week5.getMatches().get(week5.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week5);

        Week week6 = new Week("group_phase_6");
        week6.setRule(Rule.GROUP_MATCH);
        // As in group D, only the first match of week 6 is scored.
        week6.getMatches().add(new Match(qat, ban, this));
        week6.getMatches().get(week6.getMatches().size()-1).setHomeResult((byte) 5); week6.getMatches().get(week6.getMatches().size()-1).setAwayResult((byte) 0);
        week6.getMatches().add(new Match(afg, oma, this));
        weeks.add(week6);

        Week week7 = new Week("group_phase_7");
        week7.setRule(Rule.GROUP_MATCH);
        week7.getMatches().add(new Match(ban, afg, this));
        week7.getMatches().add(new Match(ind, qat, this));
        weeks.add(week7);

        Week week8 = new Week("group_phase_8");
        week8.setRule(Rule.GROUP_MATCH);
        week8.getMatches().add(new Match(ban, ind, this));
        week8.getMatches().add(new Match(oma, qat, this));
        weeks.add(week8);

        Week week9 = new Week("group_phase_9");
        week9.setRule(Rule.GROUP_MATCH);
        week9.getMatches().add(new Match(ind, afg, this));
        week9.getMatches().add(new Match(ban, oma, this));
        weeks.add(week9);
    }

    /**
     * Builds group F's ten fixed weeks, two matches per week, with teams looked up by code in this
     * group's row.
     */
    void addWeeksForGroupF2019(List<Week> weeks, Team[] teams){
        Team jpn = getNationalTeam("JPN", teams);
        Team tjk = getNationalTeam("TJK", teams);
        Team kgz = getNationalTeam("KGZ", teams);
        Team mya = getNationalTeam("MYA", teams);
        Team mgl = getNationalTeam("MGL", teams);

        Week week0 = new Week("group_phase_0");
        week0.setRule(Rule.GROUP_MATCH);
        week0.getMatches().add(new Match(mgl, mya, this));
        week0.getMatches().get(week0.getMatches().size()-1).setHomeResult((byte) 1); week0.getMatches().get(week0.getMatches().size()-1).setAwayResult((byte) 0);
        week0.getMatches().add(new Match(tjk, kgz, this));
        week0.getMatches().get(week0.getMatches().size()-1).setHomeResult((byte) 1); week0.getMatches().get(week0.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week0);

        Week week1 = new Week("group_phase_1");
        week1.setRule(Rule.GROUP_MATCH);
        week1.getMatches().add(new Match(mgl, tjk, this));
        week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte) 0); week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte) 1);
        week1.getMatches().add(new Match(mya, jpn, this));
        week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte) 0); week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte) 2);
        weeks.add(week1);

        Week week2 = new Week("group_phase_2");
        week2.setRule(Rule.GROUP_MATCH);
        week2.getMatches().add(new Match(jpn, mgl, this));
        week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte) 6); week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte) 0);
        week2.getMatches().add(new Match(kgz, mya, this));
        week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte) 7); week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week2);

        Week week3 = new Week("group_phase_3");
        week3.setRule(Rule.GROUP_MATCH);
        week3.getMatches().add(new Match(mgl, kgz, this));
        week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte) 1); week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte) 2);
        week3.getMatches().add(new Match(tjk, jpn, this));
        week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte) 0); week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte) 3);
        weeks.add(week3);

        Week week4 = new Week("group_phase_4");
        week4.setRule(Rule.GROUP_MATCH);
        week4.getMatches().add(new Match(mya, tjk, this));
        week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte) 4); week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte) 3);
        week4.getMatches().add(new Match(kgz, jpn, this));
        week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte) 0); week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte) 2);
        weeks.add(week4);

        Week week5 = new Week("group_phase_5");
        week5.setRule(Rule.GROUP_MATCH);
        week5.getMatches().add(new Match(mya, mgl, this));
        week5.getMatches().get(week5.getMatches().size()-1).setHomeResult((byte) 1); week5.getMatches().get(week5.getMatches().size()-1).setAwayResult((byte) 0);
        week5.getMatches().add(new Match(kgz, tjk, this));
        week5.getMatches().get(week5.getMatches().size()-1).setHomeResult((byte) 1); week5.getMatches().get(week5.getMatches().size()-1).setAwayResult((byte) 1);
        weeks.add(week5);

        Week week6 = new Week("group_phase_6");
        week6.setRule(Rule.GROUP_MATCH);
        // Scores here run through both matches of week 6 and the first match of week 7.
        week6.getMatches().add(new Match(tjk, mgl, this));
        week6.getMatches().get(week6.getMatches().size()-1).setHomeResult((byte) 3); week6.getMatches().get(week6.getMatches().size()-1).setAwayResult((byte) 0);
        week6.getMatches().add(new Match(mgl, jpn, this));
        week6.getMatches().get(week6.getMatches().size()-1).setHomeResult((byte) 0); week6.getMatches().get(week6.getMatches().size()-1).setAwayResult((byte) 14);
        weeks.add(week6);

        Week week7 = new Week("group_phase_7");
        week7.setRule(Rule.GROUP_MATCH);
        week7.getMatches().add(new Match(jpn, mya, this));
        week7.getMatches().get(week7.getMatches().size()-1).setHomeResult((byte) 10); week7.getMatches().get(week7.getMatches().size()-1).setAwayResult((byte) 0);
        week7.getMatches().add(new Match(mya, kgz, this));
        weeks.add(week7);

        Week week8 = new Week("group_phase_8");
        week8.setRule(Rule.GROUP_MATCH);
        week8.getMatches().add(new Match(kgz, mgl, this));
        week8.getMatches().add(new Match(jpn, tjk, this));
        weeks.add(week8);

        Week week9 = new Week("group_phase_9");
        week9.setRule(Rule.GROUP_MATCH);
        week9.getMatches().add(new Match(jpn, kgz, this));
        week9.getMatches().add(new Match(tjk, mya, this));
        weeks.add(week9);
    }

    /**
     * Builds group G's ten fixed weeks, two matches per week. Scores cover weeks 0 to 5, and weeks
     * 6 to 9 hold fixtures only.
     */
    void addWeeksForGroupG2019(List<Week> weeks, Team[] teams){
        Team vie = getNationalTeam("VIE", teams);
        Team mas = getNationalTeam("MAS", teams);
        Team tha = getNationalTeam("THA", teams);
        Team uae = getNationalTeam("UAE", teams);
        Team idn = getNationalTeam("IDN", teams);

        Week week0 = new Week("group_phase_0");
        week0.setRule(Rule.GROUP_MATCH);
        week0.getMatches().add(new Match(tha, vie, this));
        week0.getMatches().get(week0.getMatches().size()-1).setHomeResult((byte) 0); week0.getMatches().get(week0.getMatches().size()-1).setAwayResult((byte) 0);
        week0.getMatches().add(new Match(idn, mas, this));
        week0.getMatches().get(week0.getMatches().size()-1).setHomeResult((byte) 2); week0.getMatches().get(week0.getMatches().size()-1).setAwayResult((byte) 3);
        weeks.add(week0);

        Week week1 = new Week("group_phase_1");
        week1.setRule(Rule.GROUP_MATCH);
        week1.getMatches().add(new Match(idn, tha, this));
        week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte) 0); week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte) 3);
        week1.getMatches().add(new Match(mas, uae, this));
        week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte) 1); week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte) 2);
        weeks.add(week1);

        Week week2 = new Week("group_phase_2");
        week2.setRule(Rule.GROUP_MATCH);
        week2.getMatches().add(new Match(vie, mas, this));
        week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte) 1); week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte) 0);
        week2.getMatches().add(new Match(uae, idn, this));
        week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte) 5); week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week2);

        Week week3 = new Week("group_phase_3");
        week3.setRule(Rule.GROUP_MATCH);
        week3.getMatches().add(new Match(idn, vie, this));
        week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte) 1); week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte) 3);
        week3.getMatches().add(new Match(tha, uae, this));
        week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte) 2); week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte) 1);
        weeks.add(week3);

        Week week4 = new Week("group_phase_4");
        week4.setRule(Rule.GROUP_MATCH);
        week4.getMatches().add(new Match(mas, tha, this));
        week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte) 2); week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte) 1);
        week4.getMatches().add(new Match(vie, uae, this));
        week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte) 1); week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week4);

        Week week5 = new Week("group_phase_5");
        week5.setRule(Rule.GROUP_MATCH);
        week5.getMatches().add(new Match(mas, idn, this));
        week5.getMatches().get(week5.getMatches().size()-1).setHomeResult((byte) 2); week5.getMatches().get(week5.getMatches().size()-1).setAwayResult((byte) 0);
        week5.getMatches().add(new Match(vie, tha, this));
        week5.getMatches().get(week5.getMatches().size()-1).setHomeResult((byte) 0); week5.getMatches().get(week5.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week5);

        Week week6 = new Week("group_phase_6");
        week6.setRule(Rule.GROUP_MATCH);
        week6.getMatches().add(new Match(tha, idn, this));
        week6.getMatches().add(new Match(uae, mas, this));
        weeks.add(week6);

        Week week7 = new Week("group_phase_7");
        week7.setRule(Rule.GROUP_MATCH);
        week7.getMatches().add(new Match(uae, tha, this));
        week7.getMatches().add(new Match(vie, idn, this));
        weeks.add(week7);

        Week week8 = new Week("group_phase_8");
        week8.setRule(Rule.GROUP_MATCH);
        week8.getMatches().add(new Match(idn, uae, this));
        week8.getMatches().add(new Match(mas, vie, this));
        weeks.add(week8);

        Week week9 = new Week("group_phase_9");
        week9.setRule(Rule.GROUP_MATCH);
        week9.getMatches().add(new Match(uae, vie, this));
        week9.getMatches().add(new Match(tha, mas, this));
        weeks.add(week9);
    }

    /**
     * Builds group H's ten fixed weeks, two matches per week, with teams looked up by code in this
     * group's row. Scores cover weeks 0 to 5.
     */
    void addWeeksForGroupH2019(List<Week> weeks, Team[] teams){
        Team kor = getNationalTeam("KOR", teams);
        Team lib = getNationalTeam("LIB", teams);
        Team tkm = getNationalTeam("TKM", teams);
        Team sri = getNationalTeam("SRI", teams);
        Team prk = getNationalTeam("PRK", teams);

        Week week0 = new Week("group_phase_0");
        week0.setRule(Rule.GROUP_MATCH);
        week0.getMatches().add(new Match(prk, lib, this));
        week0.getMatches().get(week0.getMatches().size()-1).setHomeResult((byte) 2); week0.getMatches().get(week0.getMatches().size()-1).setAwayResult((byte) 0);
        week0.getMatches().add(new Match(sri, tkm, this));
        week0.getMatches().get(week0.getMatches().size()-1).setHomeResult((byte) 0); week0.getMatches().get(week0.getMatches().size()-1).setAwayResult((byte) 2);
        weeks.add(week0);

        Week week1 = new Week("group_phase_1");
        week1.setRule(Rule.GROUP_MATCH);
        week1.getMatches().add(new Match(tkm, kor, this));
        week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte) 0); week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte) 2);
        week1.getMatches().add(new Match(sri, prk, this));
        week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte) 0); week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte) 1);
        weeks.add(week1);

        Week week2 = new Week("group_phase_2");
        week2.setRule(Rule.GROUP_MATCH);
        week2.getMatches().add(new Match(kor, sri, this));
        week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte) 8); week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte) 0);
        week2.getMatches().add(new Match(lib, tkm, this));
        week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte) 2); week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte) 1);
        weeks.add(week2);

        Week week3 = new Week("group_phase_3");
        week3.setRule(Rule.GROUP_MATCH);
        week3.getMatches().add(new Match(prk, kor, this));
        week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte) 0); week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte) 0);
        week3.getMatches().add(new Match(sri, lib, this));
        week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte) 0); week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte) 3);
        weeks.add(week3);

        Week week4 = new Week("group_phase_4");
        week4.setRule(Rule.GROUP_MATCH);
        week4.getMatches().add(new Match(tkm, prk, this));
        week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte) 3); week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte) 1);
        week4.getMatches().add(new Match(lib, kor, this));
        week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte) 0); week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week4);

        Week week5 = new Week("group_phase_5");
        week5.setRule(Rule.GROUP_MATCH);
        week5.getMatches().add(new Match(tkm, sri, this));
        week5.getMatches().get(week5.getMatches().size()-1).setHomeResult((byte) 2); week5.getMatches().get(week5.getMatches().size()-1).setAwayResult((byte) 0);
        week5.getMatches().add(new Match(lib, prk, this));
        week5.getMatches().get(week5.getMatches().size()-1).setHomeResult((byte) 0); week5.getMatches().get(week5.getMatches().size()-1).setAwayResult((byte) 0);
        weeks.add(week5);

        Week week6 = new Week("group_phase_6");
        week6.setRule(Rule.GROUP_MATCH);
        week6.getMatches().add(new Match(prk, sri, this));
        week6.getMatches().add(new Match(kor, prk, this));
        weeks.add(week6);

        Week week7 = new Week("group_phase_7");
        week7.setRule(Rule.GROUP_MATCH);
        week7.getMatches().add(new Match(lib, sri, this));
        week7.getMatches().add(new Match(kor, tkm, this));
        weeks.add(week7);

        Week week8 = new Week("group_phase_8");
        week8.setRule(Rule.GROUP_MATCH);
        week8.getMatches().add(new Match(tkm, lib, this));
        week8.getMatches().add(new Match(sri, kor, this));
        weeks.add(week8);

        Week week9 = new Week("group_phase_9");
        week9.setRule(Rule.GROUP_MATCH);
        week9.getMatches().add(new Match(kor, lib, this));
        week9.getMatches().add(new Match(prk, tkm, this));
        weeks.add(week9);
    }

    /**
     * Returns one group's weeks with every match dated and given a venue. Fixtures come from the
     * hard-coded builder for the group letter in the special year, and from the schedule pattern
     * otherwise. A letter outside A to H in that year builds no weeks and returns an empty list.
     */
    List<Week> getWeeksForFirstGroupPhase(String group, Schedule schedule, Team[] teams){
        List<Week> weeks = new ArrayList<>();
        if(year == 2019){
            if(group.equals("A")){
                addWeeksForGroupA2019(weeks, teams);
            }else if(group.equals("B")){
                addWeeksForGroupB2019(weeks, teams);
            }else if(group.equals("C")){
                addWeeksForGroupC2019(weeks, teams);
            }else if(group.equals("D")){
                addWeeksForGroupD2019(weeks, teams);
            }else if(group.equals("E")){
                addWeeksForGroupE2019(weeks, teams);
            }else if(group.equals("F")){
                addWeeksForGroupF2019(weeks, teams);
            }else if(group.equals("G")){
                addWeeksForGroupG2019(weeks, teams);
            }else if(group.equals("H")){
                addWeeksForGroupH2019(weeks, teams);
            }
        }else{
            // Each pattern entry is a pair of indexes into teams, home first and away second. Week
            // i is named group_phase_i.
            for(int i =0; i< schedule.getSchedule().length;i++){
                Week week = new Week("group_phase_"+Integer.toString(i));
                week.setRule(Rule.GROUP_MATCH);
                for(int j =0; j< schedule.getSchedule()[i].length;j++){
                    Match match = new Match(teams[schedule.getSchedule()[i][j][0]],
                            teams[schedule.getSchedule()[i][j][1]], this);
                    week.getMatches().add(match);
                }
                weeks.add(week);
            }
        }
        // day of week and week of year for each match
        byte[][] saturdays = new byte[20][2];
        // Slots 0 to 11 cover weeks 0 to 5, two per week, and are the same for every group. A slot
        // number is the week index times two plus the match index.
        saturdays[0] = new byte[]{ 5, 36 };
        saturdays[1] = new byte[]{ 5, 36 };
        saturdays[2] = new byte[]{ 3, 37 };
        saturdays[3] = new byte[]{ 3, 37 };
        saturdays[4] = new byte[]{ 5, 41 };
        saturdays[5] = new byte[]{ 5, 41 };
        saturdays[6] = new byte[]{ 3, 42 };
        saturdays[7] = new byte[]{ 3, 42 };
        saturdays[8] = new byte[]{ 5, 46 };
        saturdays[9] = new byte[]{ 5, 46 };
        saturdays[10] = new byte[]{ 3, 47 };
        saturdays[11] = new byte[]{ 3, 47 };
        // Slots 12 to 19, for weeks 6 to 9, differ by group. For a letter outside A to H they keep
        // the array's zero default.
        if(group.equals("A")){
            saturdays[12] = new byte[]{ 1, 21 };
            saturdays[13] = new byte[]{ 2, 23 };
            saturdays[14] = new byte[]{ 5, 22 };
            saturdays[15] = new byte[]{ 5, 22 };
            saturdays[16] = new byte[]{ 4, 23 };
            saturdays[17] = new byte[]{ 6, 23 };
            saturdays[18] = new byte[]{ 3, 24 };
            saturdays[19] = new byte[]{ 3, 24 };
        }else if(group.equals("B") || group.equals("C") || group.equals("E") || group.equals("G")){
            saturdays[12] = new byte[]{ 5, 22 };
            saturdays[13] = new byte[]{ 5, 22 };
            saturdays[14] = new byte[]{ 2, 23 };
            saturdays[15] = new byte[]{ 2, 23 };
            saturdays[16] = new byte[]{ 6, 23 };
            saturdays[17] = new byte[]{ 6, 23 };
            saturdays[18] = new byte[]{ 3, 24 };
            saturdays[19] = new byte[]{ 3, 24 };
        }else if(group.equals("D")){
            saturdays[12] = new byte[]{ 5, 22 };
            saturdays[13] = new byte[]{ 7, 22 };
            saturdays[14] = new byte[]{ 2, 23 };
            saturdays[15] = new byte[]{ 2, 23 };
            saturdays[16] = new byte[]{ 6, 23 };
            saturdays[17] = new byte[]{ 6, 23 };
            saturdays[18] = new byte[]{ 3, 24 };
            saturdays[19] = new byte[]{ 3, 24 };
        }else if(group.equals("F")){
            saturdays[12] = new byte[]{ 5, 12 };
            saturdays[13] = new byte[]{ 3, 13 };
            saturdays[14] = new byte[]{ 6, 21 };
            saturdays[15] = new byte[]{ 6, 23 };
            saturdays[16] = new byte[]{ 2, 23 };
            saturdays[17] = new byte[]{ 2, 23 };
            saturdays[18] = new byte[]{ 3, 24 };
            saturdays[19] = new byte[]{ 3, 24 };
        }else if(group.equals("H")){
            saturdays[12] = new byte[]{ 5, 22 };
            saturdays[13] = new byte[]{ 2, 23 };
            saturdays[14] = new byte[]{ 7, 22 };
            saturdays[15] = new byte[]{ 7, 22 };
            saturdays[16] = new byte[]{ 4, 23 };
            saturdays[17] = new byte[]{ 4, 23 };
            saturdays[18] = new byte[]{ 1, 23 };
            saturdays[19] = new byte[]{ 3, 24 };
        }
        // index = i*2 + j assumes at most two matches per week and ten weeks, which matches the 20
        // slots; week 7's second match, for example, reads slot 15. Weeks 0 to 5 are dated in year
        // and later weeks in year + 2.
        for(int i = 0; i< weeks.size(); i++){
            for(int j =0;j< weeks.get(i).getMatches().size();j++){
                Match match = weeks.get(i).getMatches().get(j);
                int index = i*2+j;
                match.setDayWeekAndYear(saturdays[index][0], saturdays[index][1],  i < 6 ? year : year+2);
                // The venue comes from the home country given the away team, as in the opening
                // knockout.
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return weeks;
    }

    /**
     * Builds second-stage weeks from the pattern only, then dates them from a 30-slot table with
     * three matches per week, all in year + 2. The group argument is not read, so both groups get
     * the same dates slot for slot.
     */
    List<Week> getWeeksForSecondGroupPhase(String group, Schedule schedule, Team[] teams){
        List<Week> weeks = new ArrayList<>();
        for(int i =0; i< schedule.getSchedule().length;i++){
            Week week = new Week("group_phase_"+Integer.toString(i));
            week.setRule(Rule.GROUP_MATCH);
            for(int j =0; j< schedule.getSchedule()[i].length;j++){
                Match match = new Match(teams[schedule.getSchedule()[i][j][0]],
                        teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }
        // day of week and week of year for each match
        byte[][] saturdays = new byte[30][2];
        // Each run of three slots shares one day and week, one slot per match of a week. The week
        // values are passed to setDayWeekAndYear exactly as listed.
        saturdays[0] = new byte[]{ 5, 35 };
        saturdays[1] = new byte[]{ 5, 35 };
        saturdays[2] = new byte[]{ 5, 35 };
        saturdays[3] = new byte[]{ 3, 36 };
        saturdays[4] = new byte[]{ 3, 36 };
        saturdays[5] = new byte[]{ 3, 36 };
        saturdays[6] = new byte[]{ 5, 40 };
        saturdays[7] = new byte[]{ 5, 40 };
        saturdays[8] = new byte[]{ 5, 40 };
        saturdays[9] = new byte[]{ 3, 41 };
        saturdays[10] = new byte[]{ 3, 41 };
        saturdays[11] = new byte[]{ 3, 41 };
        saturdays[12] = new byte[]{ 5, 45 };
        saturdays[13] = new byte[]{ 5, 45 };
        saturdays[14] = new byte[]{ 5, 45 };
        saturdays[15] = new byte[]{ 3, 46 };
        saturdays[16] = new byte[]{ 3, 46 };
        saturdays[17] = new byte[]{ 3, 46 };
        saturdays[18] = new byte[]{ 5, 56 };
        saturdays[19] = new byte[]{ 5, 56 };
        saturdays[20] = new byte[]{ 5, 56 };
        saturdays[21] = new byte[]{ 3, 57 };
        saturdays[22] = new byte[]{ 3, 57 };
        saturdays[23] = new byte[]{ 3, 57 };
        saturdays[24] = new byte[]{ 5, 64 };
        saturdays[25] = new byte[]{ 5, 64 };
        saturdays[26] = new byte[]{ 5, 64 };
        saturdays[27] = new byte[]{ 3, 65 };
        saturdays[28] = new byte[]{ 3, 65 };
        saturdays[29] = new byte[]{ 3, 65 };
        for(int i = 0; i< weeks.size(); i++){
            for(int j =0;j< weeks.get(i).getMatches().size();j++){
                Match match = weeks.get(i).getMatches().get(j);
                // index = i*3 + j, so week 4's third match reads slot 14. A pattern with more than
                // ten weeks or more than three matches a week would read past the table.
                int index = i*3+j;
                match.setDayWeekAndYear(saturdays[index][0], saturdays[index][1],  year+2);
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return weeks;
    }

    /**
     * Gathers the given day's matches from both group stages, then from both knockout phases, in
     * that order. Phases not yet built are empty lists and add nothing.
     */
    @Override
    public List<Match> getTodayMatches(Time today) {
        List<Match> todayMatches = new ArrayList<>();
        for(Group group : groupPhase1){
            todayMatches.addAll(group.getTodayMatches(today));
        }
        for(Group group : groupPhase2){
            todayMatches.addAll(group.getTodayMatches(today));
        }
        for(Week week1 : knockoutPhase0){
            todayMatches.addAll(week1.getTodayMatches(today));
        }
        for(Week week2 : knockoutPhase2){
            todayMatches.addAll(week2.getTodayMatches(today));
        }
        return todayMatches;
    }

    /**
     * Walks the containers in the same order as getTodayMatches, with each container filtering by
     * the given month names and team.
     */
    @Override
    public List<Match> getMatches(List<String> months, Team team) {
        List<Match> todayMatches = new ArrayList<>();
        for(Group group : groupPhase1){
            todayMatches.addAll(group.getMatches(months, team));
        }
        for(Group group : groupPhase2){
            todayMatches.addAll(group.getMatches(months, team));
        }
        for(Week week1 : knockoutPhase0){
            todayMatches.addAll(week1.getMatches(months, team));
        }
        for(Week week2 : knockoutPhase2){
            todayMatches.addAll(week2.getMatches(months, team));
        }
        return todayMatches;
    }

    /**
     * Builds the two-legged play-off between the third-placed teams of the two second-stage
     * groups; each group needs at least three standings. Group A's third hosts the first leg,
     * group B's third hosts the return, and both legs fall three years after year.
     */
    public void initPlayOffs(){
        List<Team> playOffTeams = new ArrayList<>();
        for(Group group : groupPhase2){
            playOffTeams.add((group.getOrder(null).get(2)).getTeam());
        }
        Week playOff1 = new Week("playOff1");
        playOff1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        playOff1.getMatches().add(new Match(playOffTeams.get(0), playOffTeams.get(1), this));
        // The first leg's day 6 of week 19 and the return's day 3 of week 20 are set directly
        // rather than taken from a slot table.
        playOff1.getMatches().get(0).setDayWeekAndYear(6,19, year+3);
        playOff1.getMatches().get(0).setVenue(playOff1.getMatches().get(0).getHomeTeam().getCountry().getStadiumForQualifierMatch(playOff1.getMatches().get(0).getAwayTeam()));
        // The legs are appended in order, so getTeamForPlayoff finds the return leg at index 1
        // only after a single call.
        knockoutPhase2.add(playOff1);
        Week playOff2 = new Week("playOff2");
        playOff2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        playOff2.getMatches().add(new Match(playOffTeams.get(1), playOffTeams.get(0), this));
        playOff2.getMatches().get(0).setDayWeekAndYear(3,20, year+3);
        playOff2.getMatches().get(0).setVenue(playOff2.getMatches().get(0).getHomeTeam().getCountry().getStadiumForQualifierMatch(playOff2.getMatches().get(0).getAwayTeam()));
        knockoutPhase2.add(playOff2);
    }

    /**
     * Asks the second play-off leg for its advancing team under that leg's rule. Before
     * initPlayOffs, knockoutPhase2 is empty and get(1) throws.
     */
    public Team getTeamForPlayoff(){
        return knockoutPhase2.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase2.get(1).getRule());
    }

    /**
     * Takes the top two of each second-stage group, group A's pair first, and replaces userData's
     * list rather than adding to it. Standings are requested twice per group with the same null
     * argument.
     */
    public void qualifyTeams(UserData userData){
        List<Team> qualifiedTeams = new ArrayList<>();
        for(Group group : groupPhase2){
            qualifiedTeams.add((group.getOrder(null).get(0)).getTeam());
            qualifiedTeams.add((group.getOrder(null).get(1)).getTeam());
        }
        userData.setAsiaWCQualifiedTeams(qualifiedTeams);
    }

    /**
     * Returns the inherited currentWeek while it is below 6, and 0 after that. The country
     * argument is not read.
     */
    @Override
    public int getCurrentGroupOrWeek(Country country) {
        if(currentWeek <6){
            return currentWeek;
        }else{
            return 0;
        }
    }

    /**
     * Returns the field itself, so callers see and share the live list of opening-knockout weeks.
     */
    @Override
    public List<Week> getKnockoutPhase0() {
        return knockoutPhase0;
    }

    /**
     * Returns the live list of first-stage groups.
     */
    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase1;
    }

    /**
     * Returns the live list of second-stage groups.
     */
    @Override
    public List<Group> getGroupPhase2() {
        return groupPhase2;
    }

    /**
     * Returns the live list of play-off weeks, which stays empty until initPlayOffs runs.
     */
    @Override
    public List<Week> getKnockoutPhase2() {
        return knockoutPhase2;
    }

    /**
     * Returns null because this competition has no third group stage, matching hasGroupPhase3.
     */
    @Override
    public List<Group> getGroupPhase3() { return null; }

    /**
     * Returns null because there is no first knockout phase, matching hasKnockoutPhase1.
     */
    @Override
    public List<Week> getKnockoutPhase1() { return null; }

    /**
     * The first group stage is always present.
     */
    @Override
    public boolean hasGroupPhase1() {
        return true;
    }

    /**
     * The second group stage is always present.
     */
    @Override
    public boolean hasGroupPhase2() {
        return true;
    }

    /**
     * Kept false, consistent with getGroupPhase3 returning null.
     */
    @Override
    public boolean hasGroupPhase3() {
        return false;
    }

    /**
     * The opening knockout, built by draw, is always present.
     */
    @Override
    public boolean hasKnockoutPhase0() {
        return true;
    }

    /**
     * Kept false, consistent with getKnockoutPhase1 returning null.
     */
    @Override
    public boolean hasKnockoutPhase1() { return false; }

    /**
     * The play-off phase is present, though its list is empty until initPlayOffs runs.
     */
    @Override
    public boolean hasKnockoutPhase2() {
        return true;
    }

    /**
     * Returns the list that initSecondGroupPhase appends to, not a copy.
     */
    public List<Team> getAsianCupQualifiersThirdRoundTeams() {
        return asianCupQualifiersThirdRoundTeams;
    }

    /**
     * Replaces the list. A later initSecondGroupPhase appends to the list set here and checks its
     * 16 cap against that list's current size.
     */
    public void setAsianCupQualifiersThirdRoundTeams(List<Team> asianCupQualifiersThirdRoundTeams) {
        this.asianCupQualifiersThirdRoundTeams = asianCupQualifiersThirdRoundTeams;
    }

    /**
     * Returns the live play-off list that initSecondGroupPhase fills.
     */
    public List<Team> getAsianCupQualifiersPlayoffRoundTeams() {
        return asianCupQualifiersPlayoffRoundTeams;
    }

    /**
     * Replaces the list. The 12 cap and the random fill in initSecondGroupPhase then work from
     * this list's current contents.
     */
    public void setAsianCupQualifiersPlayoffRoundTeams(List<Team> asianCupQualifiersPlayoffRoundTeams) {
        this.asianCupQualifiersPlayoffRoundTeams = asianCupQualifiersPlayoffRoundTeams;
    }
}
