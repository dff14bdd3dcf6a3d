/*
 * Runs a regional cup for eight national teams in one year. draw picks seven countries from zone
 * 7, adds the host, seeds them into pots and deals them into two groups of four. As part of the
 * draw, initSchedule turns each group into dated group-phase weeks through getWeeksForGroup. Once
 * group standings exist, init3rdPlaceMatch and initFinalMatch pair the runners-up and the winners
 * into the knockout list. getTodayMatches and getMatches search only groupPhase and knockoutPhase,
 * so they see only matches those steps have created. Venues come from the host field, while the
 * draw takes its host from gameData.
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

public class WestAfricaCup extends Competition {
    /**
     * Filled only by initSchedule, with group A at index 0 and group B at index 1; the knockout
     * initializers rely on that order.
     */
    List<Group> groupPhase = new ArrayList<Group>();
    /**
     * Starts empty and grows by one week for each init3rdPlaceMatch or initFinalMatch call, in
     * call order.
     */
    List<Week> knockoutPhase = new ArrayList<Week>();
    /**
     * Every venue comes from this country: each match is placed in the first entry of
     * host.getSortedStadiums().
     */
    Country host;

    public WestAfricaCup(int year, Country host) {
        this.type = CompetitionType.REGIONAL_CUP;
        this.id = "WEST_AFRICA_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * Besides returning the draw, this fills groupPhase through initSchedule, so it should run
     * once per instance; a second call appends two more groups.
     */
    public Draw draw(UserData gameData, int year) {
        Draw draw = new Draw();
        List<Country> countries = new ArrayList<Country>();
        for (Country c : Zone.getZoneWithId(7, gameData.getZones()).getCountries())
            countries.add(c);
        // Removes the host by equality, so it can enter only through pot 0 below.
        countries.remove(gameData.getHost(id, year));
        Collections.shuffle(countries);
        // Keeps a random seven; with fewer than seven left, the pot loop below runs out and
        // countries.get(0) throws.
        while (countries.size() > 7)
            countries.remove(0);
        // Orders by ranking points, highest first; equal points compare as 0 and Collections.sort
        // is stable, so ties keep their shuffled order.
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country country, Country country1) {
                if (country.getRankingPoints() > country1.getRankingPoints())
                    return -1;
                else if (country.getRankingPoints() < country1.getRankingPoints())
                    return 1;
                else
                    return 0;
            }
        });
        List<List<Country>> pots = new ArrayList<List<Country>>();
        // Pot 0 takes the best-ranked country and pots 1 to 3 take the next two each, which uses
        // all seven.
        for (int i = 0; i < 4; i++) {
            pots.add(new ArrayList<Country>());
            int potSize = 2;
            if (i == 0)
                potSize = 1;
            for (int j = 0; j < potSize; j++) {
                pots.get(i).add(countries.get(0));
                countries.remove(0);
            }
            // Shuffling pot 0 does nothing at size 1; inserting the host afterwards keeps it at
            // index 0 and gives every pot two countries.
            Collections.shuffle(pots.get(i));
            if (i == 0)
                pots.get(i).add(0, gameData.getHost(id, year));
        }
        draw.setCompetitionId(id);
        draw.setYear(year);
        draw.setHost(gameData.getHost(id, year));
        draw.setPots(pots);
        List<Team> teams = new ArrayList<Team>();
        // Each pass takes the head of every pot: pass one yields the host, pot1[0], pot2[0] and
        // pot3[0], pass two the top-ranked country and the remaining heads, so the host and the
        // top seed end up in different groups.
        for (int a = 0; a < 2; a++) {
            for (int i = 0; i < 4; i++) {
                if (!pots.get(i).isEmpty()) {
                    teams.add(pots.get(i).get(0).getNationalTeam());
                    pots.get(i).remove(0);
                }
            }
        }
        Team[][] groups = new Team[2][4];
        for (int i = 0; i < teams.size(); i++) {
            // i/4 picks the group and i%4 the slot, e.g. team 5 goes to groups[1][1].
            groups[i/4][i%4] = teams.get(i);
        }
        initSchedule(groups);
        draw.setGroups(groups);
        return draw;
    }

    public void initSchedule(Team[][] groups) {
        For4Teams1Round schedule4_1 = new For4Teams1Round();
        int[] players = new int[]{1, 1, -1, -1, -1, -1, -1, -1};
        groupPhase.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroup("A", schedule4_1, groups[0]), players));
        groupPhase.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroup("B", schedule4_1, groups[1]), players));
    }

    /**
     * Turns the schedule's index pairs into Weeks of Match objects, then dates and places them
     * from fixed per-group tables; group must be "A" or "B", otherwise stadNum stays 0 and
     * stadiums.get(-1) throws.
     */
    List<Week> getWeeksForGroup(String group, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<Week>();
        List<Stadium> stadiums = host.getSortedStadiums();
        for (int r = 0; r < schedule.getSchedule().length; r++) {
            Week week = new Week("group_phase_" + r);
            week.setRule(Rule.GROUP_MATCH);
            for (int m = 0; m < schedule.getSchedule()[r].length; m++) {
                Match match = new Match(teams[schedule.getSchedule()[r][m][0]], teams[schedule.getSchedule()[r][m][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }

        int[][] dates = new int[6][2]; // 0-dzien, 1-tydzien
        int[] stadNum = new int[6]; // 1-based index into the host's sorted stadiums
        // Each table has six slots, so the schedule can have at most three rounds of two matches
        // each.
        if (group.equals("A")) {
            dates[0] = new int[]{5, 47}; stadNum[0] = 1;
            dates[1] = new int[]{5, 47}; stadNum[1] = 1;
            dates[2] = new int[]{7, 47}; stadNum[2] = 1;
            dates[3] = new int[]{7, 47}; stadNum[3] = 1;
            dates[4] = new int[]{2, 48}; stadNum[4] = 1;
            dates[5] = new int[]{2, 48}; stadNum[5] = 1;
        } else if (group.equals("B")) {
            dates[0] = new int[]{6, 47}; stadNum[0] = 1;
            dates[1] = new int[]{6, 47}; stadNum[1] = 1;
            dates[2] = new int[]{1, 47}; stadNum[2] = 1;
            dates[3] = new int[]{1, 47}; stadNum[3] = 1;
            dates[4] = new int[]{3, 48}; stadNum[4] = 1;
            dates[5] = new int[]{3, 48}; stadNum[5] = 1;
        }
        // The slot is r*2+m: round 1, match 0 uses slot 2, which for group A is day 7 of week 47
        // at stadium 1, i.e. stadiums.get(0).
        for (int r = 0; r < weeks.size(); r++) {
            for (int m = 0; m < weeks.get(r).getMatches().size(); m++) {
                weeks.get(r).getMatches().get(m).setDayWeekAndYear(dates[r*2+m][0], (byte)dates[r*2+m][1], year);
                weeks.get(r).getMatches().get(m).setVenue(stadiums.get(stadNum[r*2+m]-1));
            }
        }

        return weeks;
    }

    /**
     * Group matches come before knockout matches; the loop variable shadows the knockoutPhase
     * field but iterates over it.
     */
    public List<Match> getTodayMatches(Time time) {
        List<Match> todayMatches = new ArrayList<Match>();
        for (Group g : groupPhase) {
            todayMatches.addAll(g.getTodayMatches(time));
        }
        for (Week knockoutPhase : knockoutPhase) {
            todayMatches.addAll(knockoutPhase.getTodayMatches(time));
        }
        return todayMatches;
    }

    /**
     * Each Group and Week applies the id and team filter itself; results are joined in
     * group-then-knockout order.
     */
    public List<Match> getMatches(List<String> matchesIdList, Team team) {
        List<Match> matches = new ArrayList<>();
        for (Group g : groupPhase) {
            matches.addAll(g.getMatches(matchesIdList, team));
        }
        for (Week knockoutPhase : knockoutPhase) {
            matches.addAll(knockoutPhase.getMatches(matchesIdList, team));
        }
        return matches;
    }

    /**
     * Needs both groups and their standings: getOrder(null).get(1) is each group's second-placed
     * team. It gets the same day, week and first stadium as the final.
     */
    public void init3rdPlaceMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();
        Week knockout3rd = new Week("thirdPlaceMatch");
        knockout3rd.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        knockout3rd.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(1).getTeam(), groupPhase.get(1).getOrder(null).get(1).getTeam(), this));
        knockout3rd.getMatches().get(0).setDayWeekAndYear(5, 48, year);
        knockout3rd.getMatches().get(0).setVenue(stadiums.get(0));
        knockoutPhase.add(knockout3rd);
    }

    /**
     * Pairs the first-placed teams of groups A and B; if this runs before init3rdPlaceMatch, the
     * final comes first in knockoutPhase.
     */
    public void initFinalMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();
        Week knockoutFinal = new Week("finalMatch");
        knockoutFinal.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        knockoutFinal.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), groupPhase.get(1).getOrder(null).get(0).getTeam(), this));
        knockoutFinal.getMatches().get(0).setDayWeekAndYear(5, 48, year);
        knockoutFinal.getMatches().get(0).setVenue(stadiums.get(0));
        knockoutPhase.add(knockoutFinal);
    }

    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    /**
     * Only group phase 1 and knockout phase 1 exist; the other phase getters return null, in line
     * with the has* flags, so callers should check those flags first.
     */
    @Override
    public List<Group> getGroupPhase2() {
        return null;
    }

    @Override
    public List<Group> getGroupPhase3() {
        return null;
    }

    public List<Week> getKnockoutPhase0() {
        return null;
    }

    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }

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

    public boolean hasKnockoutPhase0() {
        return false;
    }

    public boolean hasKnockoutPhase1() {
        return true;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
    }

    public Country getHost() {
        return host;
    }

    /**
     * Returns 0 for any country, including null.
     */
    @Override
    public int getCurrentGroupOrWeek(Country country) {
        return 0;
    }
}
