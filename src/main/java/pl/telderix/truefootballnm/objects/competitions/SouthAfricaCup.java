/*
 * Runs a regional cup for the countries of zone 9: a two-group stage followed by knockout rounds,
 * all at the host's stadiums. draw ranks the zone and spreads the eight lowest-ranked teams into
 * two groups of four through four shuffled pots. It keeps the next six teams in pot1 for the
 * quarterfinals, and initSchedule with getWeeksForGroup turns the groups into dated matches. The
 * knockout rounds must then be built in order: initQuarterFinals, then initSemiFinals, then
 * init3rdPlaceMatch and initFinalMatch, because each reads earlier rounds by their position in
 * knockoutPhase.
 */
package pl.telderix.truefootballnm.objects.competitions;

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
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class SouthAfricaCup extends Competition {
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Rounds are appended in build order: quarterfinals at index 0 and semifinals at index 1. The
     * third-place match and final follow in whichever order they are built.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Holds six countries from lowest to highest ranking, each used as a quarterfinal opponent by
     * index.
     */
    List<Country> pot1 = new ArrayList<>();

    /**
     * Every venue comes from this country's sorted stadiums, and at least two are needed because
     * group B and several knockout matches use the second.
     */
    Country host;

    public SouthAfricaCup(int year, Country host) {
        this.type = CompetitionType.REGIONAL_CUP;
        this.id = "SOUTH_AFRICA_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * Teams come from zone 9 of userData, and the zone needs at least fourteen countries (eight
     * for the groups, six for pot1) or get(-1) throws. The returned Draw records the id, year,
     * host and group table, while the groups are also scheduled here.
     */
    public Draw draw(UserData userData, int year) {
        Draw d = new Draw();
        List<Country> southAsia = Zone.getZoneWithId(9, userData.getZones()).getCountries();
        List<Country> nonseeded = new ArrayList<>();
        for(Country c : southAsia) {
            nonseeded.add(c);
        }
        // Sorts from highest to lowest points, keeping ties in input order, so the weakest teams
        // are at the tail.
        Collections.sort(nonseeded, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country c1 = (Country) o1;
                Country c2 = (Country) o2;
                if (c1.getRankingPoints() > c2.getRankingPoints()) {
                    return -1;
                }
                else if (c1.getRankingPoints() < c2.getRankingPoints()) {
                    return +1;
                }
                else {
                    return 0;
                }
            }
        });
        List<Team> nationalTeams = new ArrayList<>();
        for(Country c : nonseeded) {
            nationalTeams.add(c.getNationalTeam());
        }
        nonseeded.clear();
        for(Team t : nationalTeams) {
            nonseeded.add(t.getCountry());
        }
        Collections.sort(nonseeded, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country c1 = (Country) o1;
                Country c2 = (Country) o2;
                if(c1.getRankingPoints() > c2.getRankingPoints()) {
                    return -1;
                }
                else if(c1.getRankingPoints() < c2.getRankingPoints()) {
                    return +1;
                }
                else {
                    return 0;
                }
            }
        });
        List<Country> seeded = new ArrayList<>();
        // Takes the eight lowest-ranked countries from the tail, so seeded runs from the lowest
        // upwards.
        for(int k = 0; k < 8; k++) {
            seeded.add(nonseeded.get(nonseeded.size() - 1));
            nonseeded.remove(nonseeded.get(nonseeded.size() - 1));
        }
        List<List<Country>> pots = new ArrayList<>();
        // Pot k receives the next two countries, so pot 0 holds the two lowest-ranked and pot 3
        // the seventh and eighth lowest. Shuffling decides which team of each pair lands in which
        // group.
        for(int k = 0; k < 4; k++) {
            pots.add(new ArrayList<>());
            for(int i = 0; i < 2; i++) {
                pots.get(k).add(seeded.get(0));
                seeded.remove(0);
            }
            Collections.shuffle(pots.get(k));
        }

        d.setCompetitionId("SOUTH_AFRICA_CUP");
        d.setYear(year);
        d.setHost(userData.getHost("SOUTH_AFRICA_CUP", year));
        d.setPots(pots);
        seeded.clear();
        // Each pass takes the head of every non-empty pot. Pass 0 yields one team per pot, pass 1
        // the other, and passes 2 and 3 find the pots empty. seeded becomes the four first picks
        // followed by the four second picks, in pot order.
        for(int p = 0; p < 4; p++) {
            for (int k = 0; k < 4; k++) {
                if (!pots.get(k).isEmpty()) {
                    seeded.add(pots.get(k).get(0));
                    pots.get(k).remove(0);
                }
            }
        }
        Team[][] playersInSecondGroupPhase = new Team[2][4];
        // The row k / 4 is the group and the column k % 4 the slot, so each group gets one team
        // from every pot. For example, k = 5 lands in group B, slot 1, which is the second team of
        // pot 1.
        for(int k = 0; k < seeded.size(); k++) {
            playersInSecondGroupPhase[k / 4][k % 4] = seeded.get(k).getNationalTeam();
        }
        initSchedule(playersInSecondGroupPhase);
        // Takes the next six from the tail: pot1[0] is the ninth-lowest ranked and pot1[5] the
        // fourteenth-lowest.
        for(int k = 0; k < 6; k++) {
            pot1.add(nonseeded.get(nonseeded.size() - 1));
            nonseeded.remove(nonseeded.get(nonseeded.size() - 1));
        }
        d.setGroups(playersInSecondGroupPhase);
        return d;
    }

    public void initSchedule(Team[][] teams) {
        Schedule groupSchedule = new For4Teams1Round();
        int[] stadiums = new int[]{1, 1, -1, -1, -1, -1, -1, -1};
        groupPhase.add(new Group("A", Arrays.asList(teams[0]),
                getWeeksForGroup("A", groupSchedule, teams[0]), stadiums));
        groupPhase.add(new Group("B", Arrays.asList(teams[1]),
                getWeeksForGroup("B", groupSchedule, teams[1]), stadiums));
    }

    /**
     * Expands the schedule table into weeks named group_phase_i under GROUP_MATCH. Dates and
     * venues are read at (week * 2) + match, so at most three weeks of two matches each fit.
     */
    List<Week> getWeeksForGroup(String group, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        Match m;
        List<Stadium> venues = this.host.getSortedStadiums();
        for(int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for(int k = 0; k < schedule.getSchedule()[i].length; k++) {
                m = new Match(teams[schedule.getSchedule()[i][k][0]], teams[schedule.getSchedule()[i][k][1]], this);
                week.getMatches().add(m);
            }
            weeks.add(week);
        }
        // DAY, WEEK
        int[][] whichDayDates = new int[6][2];
        int[] venuesInGroup = new int[6];
        // Only A and B are handled. Any other name leaves every venue number at 0, and
        // venues.get(-1) then throws.
        if(group.equals("A")) {
            whichDayDates[0] = new int[]{7, 30};
            whichDayDates[1] = new int[]{7, 30};
            whichDayDates[2] = new int[]{2, 31};
            whichDayDates[3] = new int[]{2, 31};
            whichDayDates[4] = new int[]{4, 31};
            whichDayDates[5] = new int[]{4, 31};
            venuesInGroup[0] = 1;
            venuesInGroup[1] = 1;
            venuesInGroup[2] = 1;
            venuesInGroup[3] = 1;
            venuesInGroup[4] = 1;
            venuesInGroup[5] = 1;
        }
        else if(group.equals("B")) {
            // Group B plays days 1, 3 and 5, and group A plays days 7, 2 and 4, so no day and week
            // pair is shared.
            whichDayDates[0] = new int[]{1, 30};
            whichDayDates[1] = new int[]{1, 30};
            whichDayDates[2] = new int[]{3, 31};
            whichDayDates[3] = new int[]{3, 31};
            whichDayDates[4] = new int[]{5, 31};
            whichDayDates[5] = new int[]{5, 31};
            venuesInGroup[0] = 2;
            venuesInGroup[1] = 2;
            venuesInGroup[2] = 2;
            venuesInGroup[3] = 2;
            venuesInGroup[4] = 2;
            venuesInGroup[5] = 2;
        }
        for(int i = 0; i < weeks.size(); i++) {
            for (int k = 0; k < weeks.get(i).getMatches().size(); k++) {
                weeks.get(i).getMatches().get(k)
                        .setDayWeekAndYear(whichDayDates[(i * 2) + k][0],
                                (byte) whichDayDates[(i * 2) + k][1], this.year);
                // Venue numbers are 1-based. For example, group B, week 2, match 1 reads entry 5,
                // value 2, so venues.get(1) is the second stadium.
                weeks.get(i).getMatches().get(k).setVenue(venues.get(venuesInGroup[(i * 2) + k] - 1));
            }
        }
        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time chosenTime) {
        List<Match> matches = new ArrayList<>();
        for(Group g : groupPhase) {
            matches.addAll(g.getTodayMatches(chosenTime));
        }
        for(Week w : knockoutPhase) {
            matches.addAll(w.getTodayMatches(chosenTime));
        }
        return matches;
    }

    @Override
    public List<Match> getMatches(List<String> searchKeys, Team pairItem) {
        List<Match> matches = new ArrayList<>();
        for(Group g : groupPhase) {
            matches.addAll(g.getMatches(searchKeys, pairItem));
        }
        for(Week w : knockoutPhase) {
            matches.addAll(w.getMatches(searchKeys, pairItem));
        }
        return matches;
    }

    /**
     * Call this after draw and once group standings are final, since the winners come from
     * getOrder(null). Pairings are A winner against pot1[5], pot1[0] against pot1[4], B winner
     * against pot1[2], and pot1[1] against pot1[3]. The matches alternate between the first and
     * second stadium.
     */
    public void initQuarterFinals() {
        List<Stadium> venues = this.host.getSortedStadiums();
        int[] stadiums = new int[]{1, 2, 1, 2};
        int[][] whichDayDates = new int[4][2];
        whichDayDates[0] = new int[]{7, 31};
        whichDayDates[1] = new int[]{7, 31};
        whichDayDates[2] = new int[]{1, 31};
        whichDayDates[3] = new int[]{1, 31};
        Week quarterfinals = new Week("quarterfinals");
        quarterfinals.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        quarterfinals.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(),
                pot1.get(5).getNationalTeam(), this));
        quarterfinals.getMatches().add(new Match(pot1.get(0).getNationalTeam(),
                pot1.get(4).getNationalTeam(), this));
        quarterfinals.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(),
                pot1.get(2).getNationalTeam(), this));
        quarterfinals.getMatches().add(new Match(pot1.get(1).getNationalTeam(), pot1.get(3).getNationalTeam(), this));
        for(int i = 0; i < quarterfinals.getMatches().size(); i++) {
            quarterfinals.getMatches().get(i).setDayWeekAndYear(whichDayDates[i][0],
                    (byte) whichDayDates[i][1], this.year);
            quarterfinals.getMatches().get(i).setVenue(venues.get(stadiums[i] - 1));
        }
        knockoutPhase.add(quarterfinals);
    }

    /**
     * Pairs quarterfinal winners 0 against 1 and 2 against 3, using the quarterfinal week's rule.
     * This requires index 0 of knockoutPhase to be the quarterfinals.
     */
    public void initSemiFinals() {
        List<Stadium> venues = this.host.getSortedStadiums();
        int[] stadiums = new int[]{2, 1};
        int[][] whichDayDates = new int[2][2];
        whichDayDates[0] = new int[]{4, 32};
        whichDayDates[1] = new int[]{4, 32};
        Week semifinals = new Week("semifinals");
        semifinals.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        semifinals.getMatches().add(new Match(
                knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        semifinals.getMatches().add(new Match(
                knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        for(int i = 0; i < semifinals.getMatches().size(); i++) {
            semifinals.getMatches().get(i).setDayWeekAndYear(whichDayDates[i][0],
                    (byte) whichDayDates[i][1], this.year);
            semifinals.getMatches().get(i).setVenue(venues.get(stadiums[i] - 1));
        }
        knockoutPhase.add(semifinals);
    }

    /**
     * Pairs the two semifinal losers from index 1 at the second stadium, on day 7 of week 32.
     * initSemiFinals must run first.
     */
    public void init3rdPlaceMatch() {
        List<Stadium> venues = this.host.getSortedStadiums();
        Week thirdPlaceMatch = new Week("thirdPlaceMatch");
        thirdPlaceMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        thirdPlaceMatch.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()),
                knockoutPhase.get(1).getMatches().get(1).getLostTeam(knockoutPhase.get(1).getRule()), this));
        thirdPlaceMatch.getMatches().get(0).setDayWeekAndYear(7, (byte) 32, this.year);
        thirdPlaceMatch.getMatches().get(0).setVenue(venues.get(1));
        knockoutPhase.add(thirdPlaceMatch);
    }

    /**
     * Pairs the two semifinal winners at the first stadium, on the same day as the third-place
     * match.
     */
    public void initFinalMatch() {
        List<Stadium> venues = this.host.getSortedStadiums();
        Week finalMatch = new Week("finalMatch");
        finalMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        finalMatch.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()),
                knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        finalMatch.getMatches().get(0).setDayWeekAndYear(7, (byte) 32, this.year);
        finalMatch.getMatches().get(0).setVenue(venues.get(0));
        knockoutPhase.add(finalMatch);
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
    public Country getHost() {
        return host;
    }

    @Override
    public int getCurrentGroupOrWeek(Country country) {
        return 0;
    }
}
