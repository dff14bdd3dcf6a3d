/*
 * Runs a World Cup qualification play-off as two three-team groups, then adjusts country
 * reputations once every zone's qualifiers are known. draw ranks the entrants, fills three seeded
 * pots of two, shuffles them and takes one team per pot into each group. initSchedule and
 * getWeeksForGroup then fill groupPhase1 with dated, single-round-robin weeks. qualifyTeams, which
 * needs groupPhase1 built first, takes the top team of each group, stores them in userData, raises
 * reputation for every qualified team from all zones, and lowers it for non-qualified countries
 * whose skill is above their continent's limit.
 */
package pl.telderix.truefootballnm.objects.competitions;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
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
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.objects.schedules.For3Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class WorldCupQPlayoffs2026 extends Competition {
    /**
     * Filled only by initSchedule: index 0 is group A and index 1 group B, which qualifyTeams
     * reads by position.
     */
    List<Group> groupPhase1 = new ArrayList<>();

    public WorldCupQPlayoffs2026(int year) {
        type = CompetitionType.WORLD_CUP_QUALIFICATION;
        id = "WC_QUALIFICATION_PLAYOFFS";
        this.year = year;
    }

    /**
     * Sorts the caller's list in place and removes the six teams it uses, so the list needs at
     * least six entries or teams.get(0) throws. Every call appends two more groups to groupPhase1.
     */
    public void draw(List<Team> teams) {
        Draw draw = new Draw();
        // Orders by the country's ranking points, highest first; equal points return 0, and
        // because the sort is stable those teams keep their input order.
        Collections.sort(teams, new Comparator() {
            public int compare(Object firstTeam, Object secondTeam) {
                Country firstCountry = ((Team) firstTeam).getCountry();
                Country secondCountry = ((Team) secondTeam).getCountry();
                if (firstCountry.getRankingPoints() > secondCountry.getRankingPoints()) return -1;
                else if (firstCountry.getRankingPoints() < secondCountry.getRankingPoints()) return 1;
                return 0;
            }
        });
        List<List<Country>> pots = new ArrayList<>();
        // Pot 0 takes the two best-ranked teams, pot 1 the next two, pot 2 the last two; each is
        // shuffled so the order inside a pot decides the group.
        for (int i = 0; i < 3; i++) {
            pots.add(new ArrayList<>());
            for (int j = 0; j < 2; j++) {
                pots.get(i).add(teams.get(0).getCountry());
                teams.remove(0);
            }
            Collections.shuffle(pots.get(i));
        }
        draw.setYear(year);
        draw.setPots(pots);

        List<Team> orderedTeams = new ArrayList<>();
        Team[][] arrayOfTeams = new Team[2][3];
        // Takes one team from each pot per pass, giving the order pot0[0], pot1[0], pot2[0],
        // pot0[1], pot1[1], pot2[1].
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++) {
                if (pots.get(j).isEmpty()) continue;
                orderedTeams.add(pots.get(j).get(0).getNationalTeam());
                pots.get(j).remove(0);
            }
        }
        // Index i goes to row i / 3 and column i % 3, so i = 4 (pot1[1]) lands in group B, slot 1,
        // and each group gets one team from every pot.
        for (int i = 0; i < orderedTeams.size(); i++) arrayOfTeams[i / 3][i % 3] = orderedTeams.get(i);
        initSchedule(arrayOfTeams);
        draw.setGroups(arrayOfTeams);
    }

    public void initSchedule(Team[][] arrayOfTeams) {
        For3Teams1Round for3Teams1Round = new For3Teams1Round();
        // The same qualify array is passed unchanged to both groups.
        int[] qualify = new int[]{1, 1, -1, -1, -1, -1, -1, -1};
        groupPhase1.add(new Group("A", Arrays.asList(arrayOfTeams[0]), getWeeksForGroup("A", for3Teams1Round, arrayOfTeams[0]), qualify));
        groupPhase1.add(new Group("B", Arrays.asList(arrayOfTeams[1]), getWeeksForGroup("B", for3Teams1Round, arrayOfTeams[1]), qualify));
    }

    /**
     * Builds one week per round of the schedule; each entry of a round is a pair of indexes into
     * teams, first the home and then the away side. All weeks use the GROUP_MATCH rule and are
     * named by round number.
     */
    List<Week> getWeeksForGroup(String group, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        for (int v = 0; v < schedule.getSchedule().length; v++) {
            Week week = new Week("group_phase_" + v);
            week.setRule(Rule.GROUP_MATCH);
            for (int m = 0; m < schedule.getSchedule()[v].length; m++) {
                Match match = new Match(teams[schedule.getSchedule()[v][m][0]], teams[schedule.getSchedule()[v][m][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }

        //Group: A
        int[][] arrayDayWeek = new int[3][2];
        // Both groups use the same three dates: day 2 and day 5 of week 45, then day 2 of week 46.
        // Any other group name leaves every row at zero.
        if (group.equals("A")) {
            //Day of week, week of year
            arrayDayWeek[0] = new int[]{2, 45};
            arrayDayWeek[1] = new int[]{5, 45};
            arrayDayWeek[2] = new int[]{2, 46};
        }
        //Group: B
        else if (group.equals("B")) {
            //Day of week, week of year
            arrayDayWeek[0] = new int[]{2, 45};
            arrayDayWeek[1] = new int[]{5, 45};
            arrayDayWeek[2] = new int[]{2, 46};
        }
        for (int w = 0; w < weeks.size(); w++) {
            for (int m = 0; m < weeks.get(w).getMatches().size(); m++) {
                Match match = weeks.get(w).getMatches().get(m);
                // The date row is the week index plus the match index, so with one match per week,
                // week 2 gets day 2 of week 46.
                match.setDayWeekAndYear(arrayDayWeek[w + m][0], (byte) arrayDayWeek[w + m][1], year);
                // Every match of the group gets the national stadium of the home team in the first
                // match of week 0, so the whole group plays at one ground.
                weeks.get(w).getMatches().get(m).setVenue(weeks.get(0).getMatches().get(0).getHomeTeam().getCountry().getNationalStadium());
            }
        }
        return weeks;
    }

    /**
     * Row continentId - 1 gives upper and lower skill bounds. Skill within them gives one raise of
     * 10; skill at least 0.5 below the lower bound gives two. With {5.5, 4.0}: skill 4.2 gives
     * one, 3.4 gives two, 3.7 gives none.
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
     * Lowers reputation once when skill is strictly above the continent's limit; with 7.0, skill
     * 7.2 is lowered and 7.0 is not.
     */
    void possiblyLowerReputation(Country c, float[] thresholds, UserData userData) {
        if (c.getSkill() > thresholds[c.getContinent().getId() - 1])
            userData.lowerReputation(c);
    }

    public void qualifyTeams(UserData userData, Context context) {
        List<Team> qualified = new ArrayList<>();
        // A group's qualifier is the first entry of getOrder(null), taken for group A and then
        // group B.
        qualified.add(groupPhase1.get(0).getOrder(null).get(0).getTeam());
        qualified.add(groupPhase1.get(1).getOrder(null).get(0).getTeam());
        userData.setPlayoffsWCQualifiedTeams(qualified);

        // Rows are indexed by continent id minus one and are set for ids 1 to 6 and 17; other rows
        // keep the default zeros.
        float[][] raiseThresholds = new float[17][2];
        raiseThresholds[0] = new float[]{6.5f, 4.0f};
        raiseThresholds[1] = new float[]{7.0f, 4.5f};
        raiseThresholds[2] = new float[]{6.0f, 4.5f};
        raiseThresholds[3] = new float[]{6.0f, 4.5f};
        raiseThresholds[4] = new float[]{6.0f, 4.5f};
        raiseThresholds[5] = new float[]{5.5f, 4.0f};
        raiseThresholds[16] = new float[]{6.0f, 4.5f};
        // Collects qualifiers from every zone, this play-off's winners included, so none of them
        // reaches the lowering pass.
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
        float[] lowerThresholds = new float[17];
        lowerThresholds[0] = 8.5f;
        lowerThresholds[1] = 8.5f;
        lowerThresholds[2] = 7.5f;
        lowerThresholds[3] = 7.5f;
        lowerThresholds[4] = 7.0f;
        lowerThresholds[5] = 7.0f;
        lowerThresholds[16] = 7.5f;
        for (Zone z : userData.getZones()) {
            for (Country c : z.getCountries()) {
                // Checked by national team, so each country in each zone is compared against every
                // qualifier gathered above.
                if (!qualifiedAll.contains(c.getNationalTeam())) {
                    possiblyLowerReputation(c, lowerThresholds, userData);
                }
            }
        }
    }

    @Override
    public boolean hasGroupPhase1() {
        return true;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase1;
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
        return false;
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return null;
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
        // Groups are read in order A then B; before draw the list is empty.
        for (Group g : groupPhase1) matches.addAll(g.getTodayMatches(time));
        return matches;
    }

    @Override
    public List<Match> getMatches(List<String> ids, Team myTeam) {
        List<Match> matches = new ArrayList<>();
        for (Group g : groupPhase1) matches.addAll(g.getMatches(ids, myTeam));
        return matches;
    }

    @Override
    public int getCurrentGroupOrWeek(Country myCountry) {
        // Passes currentWeek through while it is below 6 and reports 0 otherwise, e.g. 2 gives 2
        // and 7 gives 0.
        return currentWeek < 6 ? currentWeek : 0;
    }
}
