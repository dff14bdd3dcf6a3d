/*
 * Sets up a single final between the European and South American qualifiers that UserData holds,
 * played in a third country. draw builds the one-match "finalMatch" week, picks a host that
 * matches neither finalist's country code, and takes the venue from that host. getTodayMatches and
 * getMatches read only from that week list. Every group and other knockout getter returns null,
 * and the matching has* method returns false, so the first knockout phase is the only populated
 * one.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.Rule;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Draw;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;

public class IntercontinentalCup2022 extends Competition {

    /**
     * Stays null after construction and is filled only by the host-selection loop in draw, so
     * getHost returns null before draw runs.
     */
    Country host;
    List<Week> knockoutPhase = new ArrayList<>();

    @Override
    public List<Group> getGroupPhase1() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    @Override
    public List<Group> getGroupPhase2() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }

    @Override
    public List<Group> getGroupPhase3() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return null;
    }

    @Override
    public Country getHost() {
        return host;
    }

    /**
     * Sets only type, id and year, leaving the knockout list empty until draw adds the final.
     */
    public IntercontinentalCup2022(int year) {
        type = CompetitionType.WORLD_CUP;
        id = "INTERCONTINENTAL_CUP";
        this.year = year;
    }

    /**
     * The host lookup and the Draw record use the year parameter, while the match date uses the
     * year field set in the constructor.
     */
    public void draw(UserData userData, int year){
        Draw draw = new Draw();
        List<Team> teams = new ArrayList<>();
        teams.add(userData.getIntercontinentalCupQualifiedEuropeanTeam());
        teams.add(userData.getIntercontinentalCupQualifiedSouthAmericanTeam());
        // Shuffling the two-element list decides at random which finalist is the home team and
        // which is away.
        Collections.shuffle(teams);
        draw.setCompetitionId("INTERCONTINENTAL_CUP");
        draw.setYear(year);
        // the host must be a country other than those of both finalists; a finalist's country
        // drawn as host is dropped from the year's cached host, so getHost draws again
        while (host == null || (host.getCode().equals(teams.get(0).getCountry().getCode()) || host.getCode().equals(teams.get(1).getCountry().getCode()))){
            if (host != null) userData.getHosts().remove(year + " INTERCONTINENTAL_CUP");
            host = userData.getHost("INTERCONTINENTAL_CUP", year);
        }
        draw.setHost(host);
        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(teams.get(0), teams.get(1), this));
        for(int i = 0; i < week.getMatches().size(); i++) {
            // The final is fixed to day 7, week 21 of the competition year.
            week.getMatches().get(i).setDayWeekAndYear(7, 21, this.year);
            // The venue comes from the neutral host country.
            week.getMatches().get(i).setVenue(host.getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }
        // A second call to draw appends another final week rather than replacing the first one.
        knockoutPhase.add(week);
    }

    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        // There is only one week, so index 0 is returned whatever country is passed.
        return 0;
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> todayMatches = new ArrayList<>();
        for(Week week : knockoutPhase){
            todayMatches.addAll(week.getTodayMatches(time));
        }
        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> yearAndMonth, Team chosenTeam) {
        List<Match> matches = new ArrayList<>();
        for(Week week : knockoutPhase){
            matches.addAll(week.getMatches(yearAndMonth, chosenTeam));
        }
        return matches;
    }

    @Override
    public boolean hasGroupPhase1() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase1() {
        return true;
    }

    @Override
    public boolean hasGroupPhase2() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
    }

    @Override
    public boolean hasGroupPhase3() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase0() {
        return false;
    }
}
