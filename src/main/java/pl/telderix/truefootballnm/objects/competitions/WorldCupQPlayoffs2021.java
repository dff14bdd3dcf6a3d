/*
 * Runs a World Cup qualification play-off as two-legged ties, then adjusts country reputations
 * once every zone's qualifiers are known. draw pairs four countries into two ties and stores a
 * first-leg week and then a second-leg week in knockoutPhase0, which the match getters read.
 * qualifyTeams reads the second-leg week, so draw must run first. It stores each tie's advancing
 * team in userData, raises reputation for every qualified team from all zones, and lowers it for
 * non-qualified countries whose skill is above their continent's limit.
 */
package pl.telderix.truefootballnm.objects.competitions;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.Rule;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.Zone;

public class WorldCupQPlayoffs2021 extends Competition {
    /**
     * Holds only the weeks added by draw, by position: index 0 is the first leg and index 1 the
     * second leg, which qualifyTeams reads directly.
     */
    List<Week> knockoutPhase0 = new ArrayList<>();

    public WorldCupQPlayoffs2021(int year) {
        type = CompetitionType.WORLD_CUP_QUALIFICATION;
        id = "WC_QUALIFICATION_PLAYOFFS";
        this.year = year;
    }

    /**
     * Pairs teams 0 v 1 and 2 v 3, so the list needs at least four entries; any after index 3 are
     * ignored. Calling it again appends two more weeks after the first pair.
     */
    public void draw(List<Country> teams) {
        // Each row holds the day of week and week of year for the match with the same index; both
        // ties share one date, day 4 of week 22 for the first leg.
        int[][] arrayDayWeek = new int[2][2];

        //Day of week, week of year
        for (int i = 0; i < 2; i++) arrayDayWeek[i] = new int[]{4, 22};
        Week week = new Week("playOff1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(teams.get(0).getNationalTeam(), teams.get(1).getNationalTeam(), this));
        week.getMatches().add(new Match(teams.get(2).getNationalTeam(), teams.get(3).getNationalTeam(), this));
        for (int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(arrayDayWeek[i][0], (byte) arrayDayWeek[i][1], year);
            // The home country picks the stadium, with the away team passed in as an argument.
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(week);

        //Day of week, week of year
        for (int i = 0; i < 2; i++) arrayDayWeek[i] = new int[]{4, 23};
        // The second leg is day 4 of week 23, one week later, with home and away swapped so each
        // country in a tie hosts once.
        week = new Week("playOff2");
        week.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(teams.get(1).getNationalTeam(), teams.get(0).getNationalTeam(), this));
        week.getMatches().add(new Match(teams.get(3).getNationalTeam(), teams.get(2).getNationalTeam(), this));
        for (int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(arrayDayWeek[i][0], (byte) arrayDayWeek[i][1], year);
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }
        // Added second so it sits at index 1, where qualifyTeams looks for the deciding leg.
        knockoutPhase0.add(week);
    }

    /**
     * Row continentId - 1 holds an upper and a lower skill bound. Skill inside the bounds gives
     * one raise; skill at least 0.5 below the lower bound gives two. With {6.0, 4.0}: skill 5.0
     * gives one call, 3.5 gives two, and 3.8 or 6.5 gives none.
     */
    void possiblyRaiseReputation(Team t, float[][] thresholds, UserData userData, Context context) {
        if (t.getCountry().getSkill() <= thresholds[t.getCountry().getContinent().getId() - 1][0]
                && t.getCountry().getSkill() >= thresholds[t.getCountry().getContinent().getId() - 1][1])
            userData.raiseReputation(t.getCountry(), 10, context);
        else if (t.getCountry().getSkill() <= (double) thresholds[t.getCountry().getContinent().getId() - 1][1] - 0.5) {
            userData.raiseReputation(t.getCountry(), 10, context);
            userData.raiseReputation(t.getCountry(), 10, context);
        }
    }

    /**
     * Lowers reputation once when skill is strictly above the continent's limit: with 8.5, skill
     * 9.0 is lowered but 8.5 is not.
     */
    void possiblyLowerReputation(Country c, float[] thresholds, UserData userData) {
        if (c.getSkill() > thresholds[c.getContinent().getId() - 1])
            userData.lowerReputation(c);
    }

    public void qualifyTeams(UserData userData, Context context) {
        List<Team> qualified = new ArrayList<>();
        // Each tie's winner is decided by its second-leg match under that week's rule, in the same
        // order draw built the ties.
        qualified.add(knockoutPhase0.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase0.get(1).getRule()));
        qualified.add(knockoutPhase0.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase0.get(1).getRule()));
        userData.setPlayoffsWCQualifiedTeams(qualified);

        // Rows are indexed by continent id minus one and are set for ids 1 to 6 and 17; other rows
        // keep the default zeros.
        float[][] raiseThresholds = new float[17][2];
        raiseThresholds[0] = new float[]{6.0f, 4.0f};
        raiseThresholds[1] = new float[]{7.0f, 4.5f};
        raiseThresholds[2] = new float[]{6.0f, 4.5f};
        raiseThresholds[3] = new float[]{6.0f, 4.5f};
        raiseThresholds[4] = new float[]{6.0f, 4.5f};
        raiseThresholds[5] = new float[]{5.5f, 4.0f};
        raiseThresholds[16] = new float[]{6.0f, 4.5f};
        // Gathers every qualifier from every zone, this play-off's included, so the lowering pass
        // below can skip them.
        List<Team> qualifiedAll = new ArrayList<>();
        for (Team t : userData.getAfricaWCQualifiedTeams()) {
            qualifiedAll.add(t);
            possiblyRaiseReputation(t, raiseThresholds, userData, context);
        }
        for (Team t : userData.getAsiaWCQualifiedTeams()) {
            qualifiedAll.add(t);
            possiblyRaiseReputation(t, raiseThresholds, userData, context);
        }
        for (Team t : userData.getSouthAmericaWCQualifiedTeams()) {
            qualifiedAll.add(t);
            possiblyRaiseReputation(t, raiseThresholds, userData, context);
        }
        for (Team t : userData.getNorthAmericaWCQualifiedTeams()) {
            qualifiedAll.add(t);
            possiblyRaiseReputation(t, raiseThresholds, userData, context);
        }
        for (Team t : userData.getOceaniaWCQQualifiedTeams()) {
            qualifiedAll.add(t);
            possiblyRaiseReputation(t, raiseThresholds, userData, context);
        }
        for (Team t : userData.getEuropeWCQualifiedTeams()) {
            qualifiedAll.add(t);
            possiblyRaiseReputation(t, raiseThresholds, userData, context);
        }
        for (Team t : userData.getPlayoffsWCQualifiedTeams()) {
            qualifiedAll.add(t);
            possiblyRaiseReputation(t, raiseThresholds, userData, context);
        }

        // Per-continent skill limit above which a non-qualified country loses reputation, indexed
        // like raiseThresholds.
        float[] lowerThrsholds = new float[17];
        lowerThrsholds[0] = 8.5f;
        lowerThrsholds[1] = 8.5f;
        lowerThrsholds[2] = 7.5f;
        lowerThrsholds[3] = 7.5f;
        lowerThrsholds[4] = 7.0f;
        lowerThrsholds[5] = 7.0f;
        lowerThrsholds[16] = 7.5f;
        for (Zone z : userData.getZones()) {
            for (Country c : z.getCountries()) {
                // The membership test is on the national team, so every country in every zone is
                // checked against the qualifiers collected above.
                if (!qualifiedAll.contains(c.getNationalTeam())) {
                    possiblyLowerReputation(c, lowerThrsholds, userData);
                }
            }
        }
    }

    @Override
    public boolean hasGroupPhase1() {
        return false;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return null;
    }

    @Override
    public boolean hasGroupPhase2() {
        return false;
    }

    @Override
    public List<Group> getGroupPhase2() {
        return null;
    }

    @Override
    public boolean hasGroupPhase3() {
        return false;
    }

    @Override
    public List<Group> getGroupPhase3() {
        return null;
    }

    @Override
    public boolean hasKnockoutPhase0() {
        return true;
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return knockoutPhase0;
    }

    @Override
    public boolean hasKnockoutPhase1() {
        return false;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return null;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> matches = new ArrayList<>();
        // Concatenates week by week in leg order; before draw the list is empty.
        for (Week w : knockoutPhase0) matches.addAll(w.getTodayMatches(time));
        return matches;
    }

    @Override
    public List<Match> getMatches(List<String> ids, Team myTeam) {
        List<Match> matches = new ArrayList<>();
        for (Week w : knockoutPhase0) matches.addAll(w.getMatches(ids, myTeam));
        return matches;
    }

    @Override
    public int getCurrentGroupOrWeek(Country myCountry) {
        // Passes currentWeek through while it is below 6 and reports 0 otherwise, e.g. 1 gives 1
        // and 6 gives 0.
        return currentWeek < 6 ? currentWeek : 0;
    }
}
