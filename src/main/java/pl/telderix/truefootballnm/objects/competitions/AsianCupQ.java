/*
 * Runs Asian Cup qualifying. draw() picks the zone 4 national teams that are not emerging, not
 * already qualified and not the host of the cup three years on. It ranks them into four pots,
 * deals them into five groups and builds dated double round-robin weeks for each group through
 * initSchedule() and getWeeksForGroup(). groupPhase is the state shared by all later calls: match
 * lookups read it, and qualifyTeams() reads the final standings from it. Because of that, draw()
 * must run once before qualifyTeams(). Nothing in this class adds weeks to knockoutPhase.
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
import pl.telderix.truefootballnm.objects.CompetitionRecord;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Draw;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Stadium;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.objects.schedules.For3Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class AsianCupQ extends Competition {

    /**
     * Filled by initSchedule() in the order A to E, so qualifyTeams() finds group E at index 4; a
     * second call to draw() appends five more groups.
     */
    List<Group> groupPhase = new ArrayList<>();
    List<Week> knockoutPhase = new ArrayList<>();
    List<Team> asianChallengeCupQualifiedTeams = new ArrayList<>();

    public AsianCupQ(int year) {

        this.type = CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION;
        this.id = "ASIAN_CUP_QUALIFICATION";
        this.year = year;
    }

    /**
     * Builds the pots and groups and fills groupPhase as a side effect. The parameter year sets
     * the draw year and the host lookup, while match dates use the field year plus one.
     */
    public Draw draw(UserData userData, int year) {

        Draw draw = new Draw();

        List<Team> teams = new ArrayList<>();
        for (Country country : Zone.getZoneWithId(4, userData.getZones()).getCountries()) {
            // The host check compares Country references, so the host is excluded only when
            // getHost() returns the same object held by the zone.
            if(!userData.getAsianEmergingCountries().contains(country.getNationalTeam()) &&
               !userData.getAsianCupQualifiedTeams().contains(country.getNationalTeam()) &&
               userData.getHost("ASIAN_CUP", year+3) != country){
                teams.add(country.getNationalTeam());
            }
        }

        // Sorts by descending ranking points; Collections.sort is stable, so tied teams keep their
        // zone order.
        Collections.sort(teams, new Comparator() {
            @Override
            public int compare(Object t1, Object t2) {
                Country c1 = ((Team) t1).getCountry();
                Country c2 = ((Team) t2).getCountry();

                if (c1.getRankingPoints() > c2.getRankingPoints()) {
                    return -1;
                } else if (c1.getRankingPoints() < c2.getRankingPoints()) {
                    return 1;
                }
                return 0;
            }
        });

        // Deals the ranked list into four pots of up to five, best teams first, and drops any team
        // past the twentieth. For example, 19 teams give pots of 5, 5, 5 and 4.
        List<List<Country>> pots = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            pots.add(new ArrayList<>());

            // Caps the pot at the teams still left, so once the list runs out the remaining pots
            // are empty instead of throwing.
            int j = Math.min(5, teams.size());

            for (int k = 0; k < j; k++) {
                pots.get(i).add(teams.get(0).getCountry());
                teams.remove(0);
            }

            Collections.shuffle(pots.get(i));
        }

        draw.setCompetitionId("ASIAN_CUP_QUALIFICATION");
        draw.setYear(year+3);
        draw.setHost(userData.getHost("ASIAN_CUP", year+3));
        draw.setPots(pots);

        List<Team> organisedTeams = new ArrayList<>();

        // Takes one team from each non-empty pot per pass, so every run of four consecutive
        // entries holds one team from each pot. With 19 teams the fifth pass adds only pots 1 to
        // 3.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 4; j++) {
                if(!pots.get(j).isEmpty()) {
                    organisedTeams.add(pots.get(j).get(0).getNationalTeam());
                    pots.get(j).remove(0);
                }
            }
        }

        // Groups A to D take four teams each, and E takes four when exactly 20 were dealt and
        // three otherwise. Fewer than 19 teams makes organisedTeams.get(0) throw an
        // IndexOutOfBoundsException.
        Team[][] groups = new Team[5][];

        boolean fiveTeamsInOGroup = false;
        if (organisedTeams.size() == 20) {
            fiveTeamsInOGroup = true;
        }

        for (int i = 0; i < 5; i++) {
            if(i < 4) {
                groups[i] = new Team[4];
            } else {
                if(fiveTeamsInOGroup){
                    groups[i] = new Team[4];
                } else {
                    groups[i] = new Team[3];
                }

            }
            for (int j = 0; j < groups[i].length; j++) {
                groups[i][j] = organisedTeams.get(0);
                organisedTeams.remove(0);
            }
        }

        initSchedule(groups);

        draw.setGroups(groups);
        return draw;
    }

    public void initSchedule(Team[][] teams) {
        Schedule schedule = new For4Teams2Rounds();
        Schedule schedule2 = new For3Teams2Rounds();

        // The same array instance is handed to all five groups.
        int[] d = new int[]{1,2,3,3,-1,-1,-1,-1};

        groupPhase.add(new Group("A", Arrays.asList(teams[0]), getWeeksForGroup("A", schedule, teams[0]), d));
        groupPhase.add(new Group("B", Arrays.asList(teams[1]), getWeeksForGroup("B", schedule, teams[1]), d));
        groupPhase.add(new Group("C", Arrays.asList(teams[2]), getWeeksForGroup("C", schedule, teams[2]), d));
        groupPhase.add(new Group("D", Arrays.asList(teams[3]), getWeeksForGroup("D", schedule, teams[3]), d));

        // A three-team group E needs the three-team schedule, because the four-team one would
        // index a fourth slot.
        if(teams[4].length == 3){
            groupPhase.add(new Group("E", Arrays.asList(teams[4]), getWeeksForGroup("E", schedule2, teams[4]), d));
        } else {
            groupPhase.add(new Group("E", Arrays.asList(teams[4]), getWeeksForGroup("E", schedule, teams[4]), d));
        }
    }

    /**
     * Creates one Week per schedule round, named group_phase_ plus the round index. Each pair of
     * indices from the schedule selects the two teams of a match, and the matches are then given
     * fixed dates and the home side's stadium.
     */
    List<Week> getWeeksForGroup(String group, Schedule schedule, Team[] teams) {

        List<Week> weeks = new ArrayList<>();

        for (int i = 0; i < schedule.getSchedule().length; i++) {

            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);

            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {

                Match match = new Match(teams[ schedule.getSchedule()[i][j][0] ],
                        teams[ schedule.getSchedule()[i][j][1] ], this);
                week.getMatches().add(match);
            }

            weeks.add(week);
        }

        // each entry holds the day and the week of one match
        int dates[][] = new int[12][2];

        // Two matches per round, so the date index is week * 2 + match. For example, round 1,
        // match 0 uses dates[2], which is day 6 of week 12. The twelve entries cover at most six
        // rounds of two matches.
        if(teams.length == 4){
            dates[0] = new int[]{4,6};
            dates[1] = new int[]{4,6};

            dates[2] = new int[]{6,12};
            dates[3] = new int[]{7,12};

            dates[4] = new int[]{3,42};
            dates[5] = new int[]{3,42};

            dates[6] = new int[]{6,46};
            dates[7] = new int[]{6,46};

            dates[8] = new int[]{3,47};
            dates[9] = new int[]{3,47};

            dates[10] = new int[]{4,57};
            dates[11] = new int[]{4,57};

            for(int week = 0; week < weeks.size(); week++) {
                for (int match = 0; match < weeks.get(week).getMatches().size(); match++) {
                    weeks.get(week).getMatches().get(match).setDayWeekAndYear(dates[(week * 2) + match][0],
                            (byte) dates[(week * 2) + match][1], year + 1);
                    // The venue is the first stadium of the home team's country, so every country
                    // needs at least one stadium.
                    weeks.get(week).getMatches().get(match).setVenue(weeks.get(week).getMatches().get(match).getHomeTeam().getCountry().getStadiums().get(0));

                }
            }
        } else
        if(teams.length == 3){
            // The six entries assume one match per round, so week + match is just the round index.
            // For example, round 3 gets day 6 of week 46.
            dates = new int[6][2];
            dates[0] = new int[]{4,6};

            dates[1] = new int[]{6,12};

            dates[2] = new int[]{3,42};

            dates[3] = new int[]{6,46};

            dates[4] = new int[]{3,47};

            dates[5] = new int[]{4,57};

            for(int week = 0; week < weeks.size(); week++) {
                for (int match = 0; match < weeks.get(week).getMatches().size(); match++) {
                    weeks.get(week).getMatches().get(match).setDayWeekAndYear(dates[week + match][0],
                            (byte) dates[week + match][1], year + 1);
                    weeks.get(week).getMatches().get(match).setVenue(weeks.get(week).getMatches().get(match).getHomeTeam().getCountry().getStadiums().get(0));
                }
            }
        }

        return weeks;
    }

    /**
     * Gathers group matches first and then knockout matches; knockoutPhase stays empty unless
     * something outside this class fills it.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {

        List<Match> matches = new ArrayList<>();

        for (Group group : groupPhase)
            matches.addAll(group.getTodayMatches(time));

        for (Week week : knockoutPhase)
            matches.addAll(week.getTodayMatches(time));

        return matches;
    }

    @Override
    public List<Match> getMatches(List<String> beginning, Team team) {
        List<Match> matches = new ArrayList<>();

        for (Group group : groupPhase) {
            matches.addAll(group.getMatches(beginning, team));
        }

        for (Week week : knockoutPhase) {
            matches.addAll(week.getMatches(beginning, team));
        }

        return matches;
    }

    /**
     * Returns 0 whatever country is passed.
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        return 0;
    }

    /**
     * Needs five groups in groupPhase, so draw() must have run first. Appends the top two of each
     * group to the qualified list, plus the best third place when every group has four teams, and
     * then adjusts reputations across the zone.
     */
    public void qualifyTeams(UserData userData, Context context){

        // Group E holds four teams only when 20 were drawn. In that case every group has four, and
        // 11 teams qualify instead of 10.
        boolean fiveTeamsInOGroup = false;
        if (groupPhase.get(4).getTeams().size() == 4) {
            fiveTeamsInOGroup = true;
        }

        List<CompetitionRecord> thirdPlaces = new ArrayList<>();

        for (Group group : groupPhase) {
            List<CompetitionRecord> order = group.getOrder(null);
            userData.getAsianCupQualifiedTeams().add(order.get(0).getTeam());
            userData.getAsianCupQualifiedTeams().add(order.get(1).getTeam());

            // Only reached with all groups at four teams, so every group contributes its
            // third-placed record.
            if(fiveTeamsInOGroup && group.getTeams().size() == 4){
                thirdPlaces.add(order.get(2));
            }
        }

        // Ranks third places by points (3 per win, 1 per draw), then by goal difference. Further
        // ties keep group order, so an earlier group wins. For example, 2 wins and 1 draw (7
        // points) beats 2 wins (6 points).
        Collections.sort(thirdPlaces, new Comparator<CompetitionRecord>() {
            @Override
            public int compare(CompetitionRecord team1, CompetitionRecord team2) {

                if ((team1.getWins() * 3 + team1.getDraws()) > (team2.getWins() * 3 + team2.getDraws())) {
                    return -1;
                } else if ((team1.getWins() * 3 + team1.getDraws()) < (team2.getWins() * 3 + team2.getDraws())) {
                    return 1;
                } else if ((team1.getGoalsScored() - team1.getGoalsLost()) > (team2.getGoalsScored() - team2.getGoalsLost())) {
                    return -1;
                } else if ((team1.getGoalsScored() - team1.getGoalsLost()) < (team2.getGoalsScored() - team2.getGoalsLost())) {
                    return 1;
                }
                return 0;
            }
        });

        if (fiveTeamsInOGroup)
        {
            Team t = thirdPlaces.get(0).getTeam();
            thirdPlaces.remove(0);

            userData.getAsianCupQualifiedTeams().add(t);
        }

        // Walks the whole qualified list, including teams that were already in it before this
        // call.
        for (Team t : userData.getAsianCupQualifiedTeams()) {
            possiblyRaiseReputation(t, userData, context);
        }

        // Non-qualified zone countries other than the host may lose reputation; the host is
        // compared by reference here as well.
        for (Country country : Zone.getZoneWithId(4, userData.getZones()).getCountries()) {
            if (!userData.getAsianCupQualifiedTeams().contains(country.getNationalTeam()) && userData.getHost("ASIAN_CUP", year+3) != country) {
                possiblyLowerReputation(country, userData);
            }
        }
    }

    /**
     * A skill from 2.5 to 5.0 earns one raise of 10 and a skill of 2.0 or less earns two. A skill
     * of 2.2 or of 5.5 earns nothing.
     */
    void possiblyRaiseReputation(Team t, UserData userData, Context context) {
        if (t.getCountry().getSkill() <= 5.0 && t.getCountry().getSkill() >= 2.5) {
            userData.raiseReputation(t.getCountry(), 10.0f, context);
        } else if (t.getCountry().getSkill() <= 2.0) {
            userData.raiseReputation(t.getCountry(), 10.0f, context);
            userData.raiseReputation(t.getCountry(), 10.0f, context);
        }
    }

    void possiblyLowerReputation(Country c, UserData userData) {
        // Only countries with a skill of 6.0 or more are lowered.
        if (c.getSkill() >= 6.0)
            userData.lowerReputation(c);
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    /**
     * Only group phase 1 and knockout phase 1 report true; the getters for the other phases return
     * null, so callers should check these flags first.
     */
    @Override
    public boolean hasGroupPhase1() {
        return true;
    }

    @Override
    public boolean hasKnockoutPhase0() {
        return false;
    }

    @Override
    public boolean hasGroupPhase2() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase1() {
        return true;
    }

    @Override
    public boolean hasGroupPhase3() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
    }

    @Override
    public List<Group> getGroupPhase2() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return null;
    }

    @Override
    public List<Group> getGroupPhase3() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }
}
