/*
 * Builds and runs a two-round knockout qualifier whose venues all come from the host country's
 * sorted stadium list. draw shuffles the seeded and unseeded teams and creates the first round,
 * "playOff1". initFinalRound pairs that round's advancing teams, plus seeded teams outside 2021,
 * into "playOff2". qualifyTeams copies the second round's advancing teams into the user data and
 * adjusts reputations. Both rounds live in knockoutPhase, which is exposed as knockout phase 1 and
 * scanned for match lists, so the calls must come in the order draw, initFinalRound, qualifyTeams.
 */
package pl.telderix.truefootballnm.objects.competitions;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.Rule;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Stadium;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.Zone;

public class AmericaCupQ2021 extends Competition {
    /**
     * Rounds in creation order: index 0 is playOff1 from draw and index 1 is playOff2 from
     * initFinalRound; the later methods index into it directly.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Holds the same list object the caller passed to draw, so the in-place shuffle there is the
     * order that initFinalRound later reads.
     */
    List<Team> seededTeams;
    List<Team> notSeededTeams;
    /**
     * Source of every venue, via its sorted stadium list.
     */
    Country host;

    /**
     * Type and id are fixed for this competition; knockoutPhase stays empty until draw runs.
     */
    public AmericaCupQ2021(int year, Country host)
    {
        this.type = CompetitionType.CONTINENTAL_CHAMPIONSHIP;
        this.id = "AMERICA_CUP_QUALIFICATION";
        this.year = year;
        this.host = host;
    }

    /**
     * The year argument picks the format, while match dates use this.year from the constructor.
     * The 2021 branch needs at least six teams in each list; the other branch needs at least eight
     * unseeded teams.
     */
    public void draw(List<Team> seededTeams, List<Team> notSeededTeams, UserData ud, int year) {
        this.seededTeams = seededTeams;
        this.notSeededTeams = notSeededTeams;

        // Venues use index 10 here, so the host needs at least eleven sorted stadiums.
        List<Stadium> sStads = host.getSortedStadiums();

        if(year==2021){
            // Each row lines up with the match at the same index: the first three are on day 6 and
            // the last three on day 7, all in week 25.
            int[][] dayMonth = new int[6][2]; // day and week of each match
            dayMonth[0][0] = 6;
            dayMonth[0][1] = 25;
            dayMonth[1][0] = 6;
            dayMonth[1][1] = 25;
            dayMonth[2][0] = 6;
            dayMonth[2][1] = 25;
            dayMonth[3][0] = 7;
            dayMonth[3][1] = 25;
            dayMonth[4][0] = 7;
            dayMonth[4][1] = 25;
            dayMonth[5][0] = 7;
            dayMonth[5][1] = 25;

            // Because team i of one list meets team i of the other, shuffling both in place is
            // what randomises the pairings, for example seededTeams[0] against notSeededTeams[0].
            Collections.shuffle(seededTeams);
            Collections.shuffle(notSeededTeams);

            //dla kazdej rundy trzeba ustawic reguly
            Week week = new Week("playOff1");
            // Each match added below reports this rule through getRule, and initFinalRound passes
            // it to getAdvancedTeam.
            week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

            week.getMatches().add(new Match(seededTeams.get(0), notSeededTeams.get(0), this));
            week.getMatches().add(new Match(seededTeams.get(1), notSeededTeams.get(1), this));
            week.getMatches().add(new Match(seededTeams.get(2), notSeededTeams.get(2), this));
            week.getMatches().add(new Match(seededTeams.get(3), notSeededTeams.get(3), this));
            week.getMatches().add(new Match(seededTeams.get(4), notSeededTeams.get(4), this));
            week.getMatches().add(new Match(seededTeams.get(5), notSeededTeams.get(5), this));

            // The loop runs over the match count, so a match added without a matching dayMonth row
            // would index past the array.
            for (int i = 0; i < week.getMatches().size(); i++) {
                week.getMatches().get(i).setDayWeekAndYear(dayMonth[i][0], (byte) dayMonth[i][1], this.year);
                week.getMatches().get(i).setVenue(sStads.get(10));
            }
            knockoutPhase.add(week);
        }else {
            int[][] dayMonth = new int[4][2]; // day and week of each match
            dayMonth[0][0] = 6;
            dayMonth[0][1] = 25;
            dayMonth[1][0] = 6;
            dayMonth[1][1] = 25;
            dayMonth[2][0] = 7;
            dayMonth[2][1] = 25;
            dayMonth[3][0] = 7;
            dayMonth[3][1] = 25;

            Collections.shuffle(seededTeams);
            Collections.shuffle(notSeededTeams);

            //dla kazdej rundy trzeba ustawic reguly
            Week week = new Week("playOff1");
            week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

            // Outside 2021 only unseeded teams play the first round, in adjacent pairs 0v1, 2v3,
            // 4v5 and 6v7; seeded teams wait for the second round.
            week.getMatches().add(new Match(notSeededTeams.get(0), notSeededTeams.get(1), this));
            week.getMatches().add(new Match(notSeededTeams.get(2), notSeededTeams.get(3), this));
            week.getMatches().add(new Match(notSeededTeams.get(4), notSeededTeams.get(5), this));
            week.getMatches().add(new Match(notSeededTeams.get(6), notSeededTeams.get(7), this));

            for (int i = 0; i < week.getMatches().size(); i++) {
                week.getMatches().get(i).setDayWeekAndYear(dayMonth[i][0], (byte) dayMonth[i][1], this.year);
                week.getMatches().get(i).setVenue(sStads.get(10));
            }
            knockoutPhase.add(week);
        }



    }

    @Override
    public List<Match> getTodayMatches(Time currentTime) {
        // Collects the day's matches from each round in round order.
        List<Match> todayMatches = new ArrayList<>();
        for (Week week : knockoutPhase) {
            todayMatches.addAll(week.getTodayMatches(currentTime));
        }
        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> monthNames, Team team) {
        // Delegates month and team filtering to each Week and concatenates the results.
        List<Match> matchesInMonth = new ArrayList<>();
        for (Week week : knockoutPhase) {
            matchesInMonth.addAll(week.getMatches(monthNames, team));
        }
        return matchesInMonth;
    }

    /**
     * Reads the advancing team of first-round matches, so it must run after draw and after those
     * matches can yield a winner; it appends the second round as knockoutPhase index 1.
     */
    public void initFinalRound(){
        List<Stadium> sStads = host.getSortedStadiums();

        if(year==2021){
            int[][] dayMonth = new int[3][2]; // day and week of each match
            dayMonth[0][0] = 4;
            dayMonth[0][1] = 26;
            dayMonth[1][0] = 4;
            dayMonth[1][1] = 26;
            dayMonth[2][0] = 4;
            dayMonth[2][1] = 26;

            Week week = new Week("playOff2");
            week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

            // In 2021, winners of consecutive first-round matches meet: match 0 against match 1, 2
            // against 3, and 4 against 5, which turns six ties into three.
            week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getMatches().get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getMatches().get(1).getRule()), this));
            week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getMatches().get(2).getRule()), knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getMatches().get(3).getRule()), this));
            week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(4).getAdvancedTeam(knockoutPhase.get(0).getMatches().get(4).getRule()), knockoutPhase.get(0).getMatches().get(5).getAdvancedTeam(knockoutPhase.get(0).getMatches().get(5).getRule()), this));

            for (int i = 0; i < week.getMatches().size(); i++) {
                week.getMatches().get(i).setDayWeekAndYear(dayMonth[i][0], (byte) dayMonth[i][1], this.year);
                week.getMatches().get(i).setVenue(sStads.get(10));
            }

            knockoutPhase.add(week);
        }else {
            // All four second-round matches fall on day 4 of week 26.
            int[][] dayMonth = new int[4][2]; // day and week of each match
            dayMonth[0][0] = 4;
            dayMonth[0][1] = 26;
            dayMonth[1][0] = 4;
            dayMonth[1][1] = 26;
            dayMonth[2][0] = 4;
            dayMonth[2][1] = 26;
            dayMonth[3][0] = 4;
            dayMonth[3][1] = 26;

            Week week = new Week("playOff2");
            week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

            // Seeded team i faces the winner of first-round match i. For example, seededTeams[2]
            // meets the winner of unseeded pair 4v5, using the order shuffled in draw.
            week.getMatches().add(new Match(seededTeams.get(0), knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getMatches().get(0).getRule()), this));
            week.getMatches().add(new Match(seededTeams.get(1), knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getMatches().get(1).getRule()), this));
            week.getMatches().add(new Match(seededTeams.get(2), knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getMatches().get(2).getRule()), this));
            week.getMatches().add(new Match(seededTeams.get(3), knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getMatches().get(3).getRule()), this));

            for (int i = 0; i < week.getMatches().size(); i++) {
                week.getMatches().get(i).setDayWeekAndYear(dayMonth[i][0], (byte) dayMonth[i][1], this.year);
                // This branch puts every match at stadium index 9 rather than 10.
                week.getMatches().get(i).setVenue(sStads.get(9));
            }

            knockoutPhase.add(week);
        }



    }

    public void qualifyTeams(UserData ud, Context context){
        // The number of places equals the number of second-round matches: 3 in 2021 and 4
        // otherwise, so every loop index exists in knockoutPhase.get(1).
        int numberOfPlaces = year==2021?3:4;
        for(int i = 0; i<numberOfPlaces; i++){
            // Appends to the user data list without clearing it. Entries already in that list are
            // also passed to the reputation loop below.
            ud.getAmericaCupQualifiedTeams().add(knockoutPhase.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase.get(1).getMatches().get(i).getRule()));
        }

        /*
        dawaj rep
         */
        for(Team t : ud.getAmericaCupQualifiedTeams()){
            possiblyRaiseReputation(t, ud, context);
        }

        // Every country in the zone with id 4 whose national team is absent from the qualified
        // list may lose reputation.
        Zone zone = Zone.getZoneWithId(4, ud.getZones());

        for(Country c : zone.getCountries()){
            if(!ud.getAmericaCupQualifiedTeams().contains(c.getNationalTeam())){
                possiblyLowerReputation(c, ud);
            }
        }



    }

    /**
     * A skill between 2.5 and 5 inclusive earns one raise of 10, and a skill of 2 or less earns
     * two. Higher skills and those strictly between 2 and 2.5 earn nothing, so a skill of 2.2 gets
     * no raise.
     */
    void possiblyRaiseReputation(Team t, UserData ud, Context context){
        if(t.getCountry().getSkill()<=5 && t.getCountry().getSkill()>=2.5){
            ud.raiseReputation(t.getCountry(), 10f, context);
        }else if(t.getCountry().getSkill()<=2){
            ud.raiseReputation(t.getCountry(), 10f, context);

            ud.raiseReputation(t.getCountry(), 10f, context);
        }
    }

    void possiblyLowerReputation(Country c, UserData ud){
        // Only strong countries are penalised for missing out: a skill of 7 loses reputation,
        // while a skill of 4 does not.
        if(c.getSkill()>=6){
            ud.lowerReputation(c);
        }
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return null;
    }

    @Override
    public List<Group> getGroupPhase2() {
        return null;
    }

    @Override
    public List<Group> getGroupPhase3() {
        return null;
    }

    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        return 0;
    }

    @Override
    public Country getHost() {
        return host;
    }

    @Override
    public boolean hasKnockoutPhase0() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase1() {
        return true;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
    }

    @Override
    public boolean hasGroupPhase1() {
        return false;
    }

    @Override
    public boolean hasGroupPhase2() {
        return false;
    }

    @Override
    public boolean hasGroupPhase3() {
        return false;
    }

}
