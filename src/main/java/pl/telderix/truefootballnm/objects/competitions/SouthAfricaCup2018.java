/*
 * Builds and runs an eight-team regional cup for the zone with id 9, hosted by one country. draw
 * orders the zone's countries by ranking points, puts eight national teams into two groups of
 * four, and creates their single-round group weeks through initSchedule and getWeeksForGroup; it
 * also sets aside six more countries in pot1. The knockout weeks must then be added in order:
 * initQuarterFinals once group results exist, then initSemiFinals, then init3rdPlaceMatch and
 * initFinalMatch, each reading earlier entries of knockoutPhase by index. getTodayMatches and
 * getMatches merge the group and knockout lists, and every match is fixed to a day, week and one
 * of the host's first two sorted stadiums.
 */
package pl.telderix.truefootballnm.objects.competitions;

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
import pl.telderix.truefootballnm.objects.Stadium;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class SouthAfricaCup2018 extends Competition {

    /**
     * Two groups, A then B, filled by initSchedule; initQuarterFinals reads their leaders at index
     * 0 and 1.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Knockout weeks in the order they are added: quarterfinals at index 0, semifinals at index 1,
     * then the third-place match and the final in whichever order their init methods run.
     */
    List<Week> knockoutPhase = new ArrayList<>();

    /**
     * Six countries taken in draw; the quarterfinals read them by fixed index 0 to 5, so draw must
     * run before initQuarterFinals.
     */
    List<Country> pot1 = new ArrayList<>();

    /**
     * Every match venue comes from this country's sorted stadiums, and only the first two are
     * used.
     */
    Country host;


    /**
     * Only stores the setup values; no groups or weeks exist until draw is called.
     */
    public SouthAfricaCup2018(int year, Country host) {
        this.type = CompetitionType.REGIONAL_CUP;
        this.id = "SOUTH_AFRICA_CUP";
        this.year = year;
        this.host = host;
    }

    @Override
    public int getCurrentGroupOrWeek(Country country) {
        // Returns 0 for every country.
        return 0;
    }

    /**
     * Builds the draw and, as a side effect, fills groupPhase and pot1; calling it again appends a
     * second pair of groups and six more pot1 entries.
     */
    public Draw draw(UserData userData, int year) {
        Draw result = new Draw();
        List<Country> countries = new ArrayList<>();

        // The zone needs at least 14 countries: eight go to the groups and six to pot1, and taking
        // the last element of an empty list throws.
        Zone zone = Zone.getZoneWithId(9, userData.getZones());
        for (Country country : zone.getCountries()) {
            countries.add(country);
        }

        // Orders countries by ranking points, highest first; equal points keep their zone order
        // because Collections.sort is stable.
        Collections.sort(countries, new Comparator() {
            @Override
            public int compare(Object c1, Object c2) {
                if (((Country) c1).getRankingPoints() > ((Country) c2).getRankingPoints())
                    return -1;
                else if (((Country) c1).getRankingPoints() < ((Country) c2).getRankingPoints())
                    return 1;
                else
                    return 0;
            }
        });

        List<Team> nationalTeams = new ArrayList<>();

        for (Country country : countries) {
            nationalTeams.add(country.getNationalTeam());
        }

        // Maps each national team back to its country, so the list below holds whatever getCountry
        // returns for each team.
        List<Country> nationalTeamsCountries = new ArrayList<>();

        for (Team team : nationalTeams) {
            nationalTeamsCountries.add(team.getCountry());
        }

        // Same descending order as above, applied to the mapped list.
        Collections.sort(nationalTeamsCountries, new Comparator() {
            @Override
            public int compare(Object c1, Object c2) {
                if (((Country) c1).getRankingPoints() > ((Country) c2).getRankingPoints())
                    return -1;
                else if (((Country) c1).getRankingPoints() < ((Country) c2).getRankingPoints())
                    return 1;
                else
                    return 0;
            }
        });

        List<Country> highestItems = new ArrayList<>();

        // Each step takes the current last element, the lowest-ranked one left, so highestItems
        // ends in ascending points order; with exactly 14 countries ranked 1 to 14, it holds ranks
        // 14, 13 and so on down to 7.
        for (int i = 0; i < 8; i++) {
            highestItems.add(nationalTeamsCountries.get(nationalTeamsCountries.size() - 1));
            nationalTeamsCountries.remove(nationalTeamsCountries.get(nationalTeamsCountries.size() - 1));
        }

        List<List<Country>> pots = new ArrayList<>();

        // Consecutive pairs form four pots: pot 0 gets the first two of highestItems, pot 3 the
        // last two, and each pot is shuffled so its order decides which group a team joins.
        for (int i = 0; i < 4; i++) {
            pots.add(new ArrayList<Country>());

            for (int k = 0; k < 2; k++) {
                pots.get(i).add(highestItems.get(0));
                highestItems.remove(0);
            }

            Collections.shuffle(pots.get(i));
        }

        result.setCompetitionId("SOUTH_AFRICA_CUP");
        result.setYear(year);
        result.setHost(userData.getHost("SOUTH_AFRICA_CUP", year));
        result.setPots(pots);

        List<Country> drawTemp = new ArrayList<>();

        // The first pass takes the head of each of the four pots, the second takes the remaining
        // heads, and the last two passes find every pot empty; this loop leaves the pot lists
        // empty.
        for (int i = 0; i < 4; i++) {
            for (int k = 0; k < 4; k++) {
                if (!pots.get(k).isEmpty()) {
                    drawTemp.add(pots.get(k).get(0));
                    pots.get(k).remove(0);
                }
            }
        }

        Team[][] groups = new Team[2][4];

        // Index i fills row i / 4 and column i % 4, so drawTemp entries 0 to 3, one per pot, form
        // group A and entries 4 to 7 form group B.
        for (int i = 0; i < drawTemp.size(); i++) {
            groups[i / 4][i % 4] = drawTemp.get(i).getNationalTeam();
        }

        initSchedule(groups);

        // Takes the next six lowest-ranked countries left, again from the end; with 14 countries
        // ranked 1 to 14, pot1 becomes ranks 6, 5, 4, 3, 2, 1 in that order.
        for (int i = 0; i < 6; i++) {
            pot1.add(nationalTeamsCountries.get(nationalTeamsCountries.size() - 1));
            nationalTeamsCountries.remove(nationalTeamsCountries.get(nationalTeamsCountries.size() - 1));
        }

        result.setGroups(groups);

        return result;
    }

    public void initSchedule(Team[][] groups) {
        Schedule schedule = new For4Teams1Round();
        int[] placeGroups = new int[8];

        // Both groups share this one array: the first two entries are 1 and the other six are -1.
        placeGroups[0] = 1;
        placeGroups[1] = 1;

        for (int i = 2; i < 8; i++) {
            placeGroups[i] = -1;
        }

        // Group A uses row 0 of the grid and group B row 1; the name passed to getWeeksForGroup
        // selects the dates and venue.
        groupPhase.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroup("A", schedule, groups[0]), placeGroups));
        groupPhase.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroup("B", schedule, groups[1]), placeGroups));
    }

    /**
     * Turns the schedule's pairings, given as indices into teams, into weeks of matches, then
     * stamps each match with a day, week, year and stadium from fixed tables chosen by the group
     * name.
     */
    List<Week> getWeeksForGroup(String group, Schedule schedule, Team[] teams) {
        List<Week> result = new ArrayList<>();
        int i, k;
        List<Stadium> stadiums = host.getSortedStadiums();

        for (i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);

            for (k = 0; k < schedule.getSchedule()[i].length; k++) {
                // Entry [i][k] is a pair of positions in teams; the first position becomes the
                // first team passed to Match.
                Match match = new Match(teams[schedule.getSchedule()[i][k][0]], teams[schedule.getSchedule()[i][k][1]], this);
                week.getMatches().add(match);
            }

            result.add(week);
        }

        // Six rows, one per group match, each holding {day, week}; the week is cast to byte when
        // applied.
        int[][] daysWeeks = new int[6][2];
        int[] venues = new int[6];

        // For any other group name both tables stay zero, so the venue lookup below asks for
        // stadium index -1 and throws.
        if (group.equals("A")) {
            daysWeeks[0] = new int[]{7, 48};
            daysWeeks[1] = new int[]{7, 48};
            daysWeeks[2] = new int[]{2, 49};
            daysWeeks[3] = new int[]{2, 49};
            daysWeeks[4] = new int[]{4, 49};
            daysWeeks[5] = new int[]{4, 49};

            venues[0] = 1;
            venues[1] = 1;
            venues[2] = 1;
            venues[3] = 1;
            venues[4] = 1;
            venues[5] = 1;
        } else if (group.equals("B")) {
            daysWeeks[0] = new int[]{1, 48};
            daysWeeks[1] = new int[]{1, 48};
            daysWeeks[2] = new int[]{3, 49};
            daysWeeks[3] = new int[]{3, 49};
            daysWeeks[4] = new int[]{5, 49};
            daysWeeks[5] = new int[]{5, 49};

            venues[0] = 2;
            venues[1] = 2;
            venues[2] = 2;
            venues[3] = 2;
            venues[4] = 2;
            venues[5] = 2;
        }

        int index;
        for (i = 0; i < result.size(); i++) {
            for (k = 0; k < result.get(i).getMatches().size(); k++) {
                Match match = result.get(i).getMatches().get(k);
                // Assumes two matches per week, so week i, match k maps to row i * 2 + k; for
                // example week 1, match 0 uses row 2, which for group A is day 2 of week 49.
                index = i * 2 + k;
                match.setDayWeekAndYear(daysWeeks[index][0], (byte) daysWeeks[index][1], this.year);
                // Venue numbers are 1-based, hence the minus one; group A plays at stadium index 0
                // and group B at index 1.
                result.get(i).getMatches().get(k).setVenue(stadiums.get(venues[index] - 1));
            }
        }

        return result;
    }

    /**
     * Group matches come before knockout matches in the returned list.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> result = new ArrayList<>();

        for (Group group : groupPhase) {
            result.addAll(group.getTodayMatches(time));
        }

        for (Week week : knockoutPhase) {
            result.addAll(week.getTodayMatches(time));
        }

        return result;
    }

    /**
     * Collects, in the same group-then-knockout order, what each group and week returns for the
     * given match days and team.
     */
    @Override
    public List<Match> getMatches(List<String> matchDays, Team team) {
        List<Match> result = new ArrayList<>();

        for (Group group : groupPhase) {
            result.addAll(group.getMatches(matchDays, team));
        }

        for (Week week : knockoutPhase) {
            result.addAll(week.getMatches(matchDays, team));
        }

        return result;
    }

    /**
     * Must run after the group matches are played and after draw filled pot1; adds the
     * quarterfinals as knockoutPhase index 0.
     */
    public void initQuarterFinals() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] venues = new int[4];
        int[][] daysWeeks = new int[4][2];

        venues[0] = 1;
        venues[1] = 2;
        venues[2] = 1;
        venues[3] = 2;

        // Matches 0 and 1 fall on day 7 of week 49 and matches 2 and 3 on day 1 of that week;
        // venues alternate between stadium 1 and 2.
        daysWeeks[0] = new int[]{7, 49};
        daysWeeks[1] = new int[]{7, 49};
        daysWeeks[2] = new int[]{1, 49};
        daysWeeks[3] = new int[]{1, 49};

        Week week = new Week("quarterfinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        // Group A's first entry in its order meets pot1 entry 5, which with 14 ranked countries is
        // the top-ranked one; pot1 entries 0 and 4 meet in the second match.
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), pot1.get(5).getNationalTeam(), this));
        week.getMatches().add(new Match(pot1.get(0).getNationalTeam(), pot1.get(4).getNationalTeam(), this));
        // Group B's first entry meets pot1 entry 2, and pot1 entries 1 and 3 meet in the last
        // match.
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), pot1.get(2).getNationalTeam(), this));
        week.getMatches().add(new Match(pot1.get(1).getNationalTeam(), pot1.get(3).getNationalTeam(), this));

        for (int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(daysWeeks[i][0], (byte) daysWeeks[i][1], this.year);
            week.getMatches().get(i).setVenue(stadiums.get(venues[i] - 1));
        }

        knockoutPhase.add(week);
    }

    /**
     * Reads the quarterfinal week at index 0, so it must follow initQuarterFinals and the playing
     * of those matches.
     */
    public void initSemiFinals() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] venues = new int[2];
        int[][] daysWeeks = new int[2][2];

        venues[0] = 2;
        venues[1] = 1;

        daysWeeks[0] = new int[]{4, 50};
        daysWeeks[1] = new int[]{4, 50};

        Week week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        // Winners of quarterfinals 0 and 1 meet, as do winners of 2 and 3, each decided under the
        // quarterfinal week's rule.
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));

        for (int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(daysWeeks[i][0], (byte) daysWeeks[i][1], this.year);
            week.getMatches().get(i).setVenue(stadiums.get(venues[i] - 1));
        }

        knockoutPhase.add(week);
    }

    /**
     * Pairs the two semifinal losers from knockoutPhase index 1, so it must follow initSemiFinals;
     * its week lands at index 2 or 3 depending on whether initFinalMatch ran first.
     */
    public void init3rdPlaceMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();
        Week week = new Week("thirdPlaceMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getLostTeam(knockoutPhase.get(1).getRule()), this));
        week.getMatches().get(0).setDayWeekAndYear(7, (byte) 50, this.year);
        // Uses the second stadium; the final, on the same day 7 of week 50, takes the first.
        week.getMatches().get(0).setVenue(stadiums.get(1));

        knockoutPhase.add(week);
    }

    /**
     * Pairs the two semifinal winners from knockoutPhase index 1, so it must also follow
     * initSemiFinals.
     */
    public void initFinalMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();
        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        week.getMatches().get(0).setDayWeekAndYear(7, (byte) 50, this.year);
        week.getMatches().get(0).setVenue(stadiums.get(0));

        knockoutPhase.add(week);
    }

    /**
     * Only group phase 1 and knockout phase 1 hold data; the other phase getters return null and
     * their has-methods return false.
     */
    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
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
    public boolean hasGroupPhase1() {
        return true;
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
    public Country getHost() {
        return host;
    }

}
