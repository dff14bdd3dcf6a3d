/*
 * Runs a four-team playoff of two two-legged ties and then closes the whole qualification.
 * qualifyTeams stores the two tie winners in the user data, raises reputation for every qualified
 * team of every region, and lowers it for strong countries that missed out. draw() must run before
 * the ties are played, and qualifyTeams only after the second legs are decided, since it reads the
 * week at index 1.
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

public class WorldCupQPlayoffs extends Competition {

    /**
     * Index 0 holds the first legs and index 1 the second legs, both added by draw.
     */
    List<Week> knockoutPhase0 = new ArrayList<>();

    public WorldCupQPlayoffs(int year) {
        type = CompetitionType.WORLD_CUP_QUALIFICATION;
        id = "WC_QUALIFICATION_PLAYOFFS";
        this.year = year;
    }

    /**
     * Pairs country 0 with 1 and country 2 with 3, so at least four countries are needed, and any
     * past index 3 are not used. The even-indexed country hosts leg one (day 4, week 46) and its
     * opponent hosts leg two (day 4, week 47), all in year. Venues come from the home country's
     * getStadiumForQualifierMatch for the away team.
     */
    public void draw(List<Country> teams) {
        // each entry: {day, week} of one match
        int[][] days = new int[2][2];
        for (int i = 0; i < 2; i++) {
            days[i] = new int[]{4, 46};
        }
        Week week = new Week("playOff1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        week.getMatches().add(
                new Match(
                        teams.get(0).getNationalTeam(), teams.get(1).getNationalTeam(), this
                )
        );
        week.getMatches().add(
                new Match(
                        teams.get(2).getNationalTeam(), teams.get(3).getNationalTeam(), this
                )
        );
        for(int i = 0; i < week.getMatches().size(); i++){
            week.getMatches().get(i).setDayWeekAndYear(days[i][0], (byte) days[i][1], year);
            week.getMatches().get(i).setVenue(
                    week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(
                            week.getMatches().get(i).getAwayTeam()
                    )
            );
        }
        knockoutPhase0.add(week);

        // Reuses the days array; both rows are replaced before the second legs read them.
        for (int i = 0; i < 2; i++) {
            days[i] = new int[]{4, 47};
        }
        Week week2 = new Week("playOff2");
        week2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        week2.getMatches().add(
                new Match(teams.get(1).getNationalTeam()
                        , teams.get(0).getNationalTeam(), this)
        );
        week2.getMatches().add(
                new Match(teams.get(3).getNationalTeam()
                        , teams.get(2).getNationalTeam(), this)
        );
        for(int i = 0; i < week2.getMatches().size(); i++){
            week2.getMatches().get(i).setDayWeekAndYear(days[i][0], (byte) days[i][1], year);
            week2.getMatches().get(i).setVenue(
                    week2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(
                            week2.getMatches().get(i).getAwayTeam()
                    )
            );
        }
        knockoutPhase0.add(week2);
    }

    /**
     * Reads the criteria row at continent id - 1 as {upper, lower} skill bounds. A skill within
     * [lower, upper] raises reputation by 10 once, a skill at or below lower - 0.5 raises it
     * twice, and any other skill changes nothing. Example with row {6.5, 4}: skill 5 raises once,
     * 3.5 raises twice, and 3.8 and 7 change nothing.
     */
    void possiblyRaiseReputation(Team t, float[][] criteria, UserData ud, Context c) {
        if (t.getCountry().getSkill() <= criteria[t.getCountry().getContinent().getId() - 1][0]
                && t.getCountry().getSkill() >= criteria[t.getCountry().getContinent().getId() - 1][1]) {
            ud.raiseReputation(t.getCountry(), 10f, c);
        } else if (t.getCountry().getSkill() <= criteria[t.getCountry().getContinent().getId() - 1][1] - 0.5) {
            ud.raiseReputation(t.getCountry(), 10f, c);
            ud.raiseReputation(t.getCountry(), 10f, c);
        }
    }

    /**
     * Lowers reputation once when the country's skill reaches the threshold at continent id - 1;
     * with a threshold of 8.5, skill 8.5 lowers and 8.4 does not.
     */
    void possiblyLowerReputation(Country c, float[] criteria, UserData ud) {
        if (c.getSkill() >= criteria[c.getContinent().getId() - 1]) {
            ud.lowerReputation(c);
        }
    }

    /**
     * The playoff winners are stored first, so the loop over getPlayoffsWCQualifiedTeams below
     * includes them.
     */
    public void qualifyTeams(UserData ud, Context c) {
        List<Team> teams = new ArrayList<>();
        // Each tie's winner is read from its second-leg match under that week's rule.
        teams.add(knockoutPhase0.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase0.get(1).getRule()));
        teams.add(knockoutPhase0.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase0.get(1).getRule()));
        ud.setPlayoffsWCQualifiedTeams(teams);

        // Rows are indexed by continent id - 1, so ids must run from 1 to 6; any other id throws.
        float[][] criteria = new float[6][2];
        criteria[0] = new float[]{6.5f, 4f};
        criteria[1] = new float[]{7f, 4.5f};
        criteria[2] = new float[]{6f, 4.5f};
        criteria[3] = new float[]{6f, 4.5f};
        criteria[4] = new float[]{6f, 4.5f};
        criteria[5] = new float[]{5.5f, 4f};
        // Collects every region's qualified teams and raises reputation for each as it is added.
        List<Team> qualifiedTeams = new ArrayList<>();
        for (Team t : ud.getAfricaWCQualifiedTeams()) {
            qualifiedTeams.add(t);
            possiblyRaiseReputation(t, criteria, ud, c);
        }
        for (Team t : ud.getAsiaWCQualifiedTeams()) {
            qualifiedTeams.add(t);
            possiblyRaiseReputation(t, criteria, ud, c);
        }
        for (Team t : ud.getSouthAmericaWCQualifiedTeams()) {
            qualifiedTeams.add(t);
            possiblyRaiseReputation(t, criteria, ud, c);
        }
        for (Team t : ud.getNorthAmericaWCQualifiedTeams()) {
            qualifiedTeams.add(t);
            possiblyRaiseReputation(t, criteria, ud, c);
        }
        for (Team t : ud.getOceaniaWCQQualifiedTeams()) {
            qualifiedTeams.add(t);
            possiblyRaiseReputation(t, criteria, ud, c);
        }
        for (Team t : ud.getEuropeWCQualifiedTeams()) {
            qualifiedTeams.add(t);
            possiblyRaiseReputation(t, criteria, ud, c);
        }
        for (Team t : ud.getPlayoffsWCQualifiedTeams()) {
            qualifiedTeams.add(t);
            possiblyRaiseReputation(t, criteria, ud, c);
        }

        // One threshold per continent, indexed the same way as criteria.
        float[] criteria2 = new float[]{8.5f, 8.5f, 7.5f, 7.5f, 7f, 7f};
        for (Zone z : ud.getZones()) {
            for (Country country : z.getCountries()) {
                // List.contains relies on Team.equals, so a country is spared only if its national
                // team equals one in the collected list.
                if (!qualifiedTeams.contains(country.getNationalTeam())) {
                    possiblyLowerReputation(country, criteria2, ud);
                }
            }
        }

    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> result = new ArrayList<>();
        for (Week w : knockoutPhase0) {
            result.addAll(w.getTodayMatches(time));
        }
        return result;
    }

    @Override
    public List<Match> getMatches(List<String> teams, Team ts) {
        List<Match> result = new ArrayList<>();
        for (Week w : knockoutPhase0) {
            result.addAll(w.getMatches(teams, ts));
        }
        return result;
    }

    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        if (currentWeek < 6) {
            return currentWeek;
        } else {
            return 0;
        }
    }

    /**
     * Only knockout phase 0 is reported as present, matching the getters that return null for
     * every other phase.
     */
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

    @Override
    public boolean hasKnockoutPhase0() {
        return true;
    }

    @Override
    public boolean hasKnockoutPhase1() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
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
    public List<Week> getKnockoutPhase0() {
        return knockoutPhase0;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }
}
