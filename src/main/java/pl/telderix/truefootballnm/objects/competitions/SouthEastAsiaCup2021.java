/*
 * Runs a regional cup for eight national teams hosted by one country: draw seeds the host and
 * seven other teams into two groups of four and builds their group-stage weeks, then
 * initSemiFinals and initFinalMatches append two-legged knockout weeks. Group matches are played
 * at the host's stadiums on fixed day and week slots, while knockout venues come from the home
 * team's country. The groupPhase and knockoutPhase lists are shared state filled in this order,
 * and later steps read earlier results by position, so the final depends on the semifinal second
 * legs sitting at knockoutPhase index 1. Only the first group phase and first knockout phase
 * exist.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.lang.reflect.Array;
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
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class SouthEastAsiaCup2021 extends Competition {

    /**
     * Filled by initSchedule with group A then group B; the semifinal setup reads them by these
     * indices.
     */
    List<Group> groupPhase = new ArrayList<>();

    /**
     * Holds semifinal first legs, semifinal second legs, final first leg and final second leg, in
     * that order once both init methods have run.
     */
    List<Week> knockoutPhase = new ArrayList<>();

    /**
     * Supplies the group-stage stadiums and is seeded into group A regardless of ranking.
     */
    Country host;

    /**
     * Fills the fields inherited from Competition; groups and knockout weeks stay empty until draw
     * and the init methods run.
     */
    public SouthEastAsiaCup2021(int year, Country host) {
        this.type = CompetitionType.REGIONAL_CUP;
        this.id = "SOUTH_EAST_ASIA_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * Mutates the caller's team list: it is sorted, drained and finally refilled with the eight
     * drawn teams in group order, A's four then B's four. After the host is removed it needs at
     * least seven teams, or teams.get(0) throws IndexOutOfBoundsException.
     */
    public Draw draw(UserData ud, int year, List<Team> teams) {
        Draw draw = new Draw();

        //Sort by ranking points
        Collections.sort(teams, new Comparator() {
            // Orders by the country's ranking points, highest first; ties return 0, so the stable
            // Collections.sort keeps their input order.
            public int compare(Object o1, Object o2) {
                Country x1 = ((Team) o1).getCountry();
                Country x2 = ((Team) o2).getCountry();
                if (x1.getRankingPoints() > x2.getRankingPoints()) {
                    return -1;
                }
                if (x1.getRankingPoints() < x2.getRankingPoints()) {
                    return 1;
                }
                return 0;
            }
        });

        //Remove host team from list
        teams.remove(host.getNationalTeam());

        List<List<Country>> pots = new ArrayList<>();
        // Pot 0 takes the single best remaining team and pots 1 to 3 take the next two each, so
        // only the seven strongest non-hosts are used and any others are dropped when the list is
        // cleared.
        for (int i = 0; i < 4; i++) {
            pots.add(new ArrayList<Country>());

            int teamsInPot = 2;
            if (i == 0) {
                teamsInPot = 1;
            }
            for (int j = 0; j < teamsInPot; j++) {
                pots.get(i).add(teams.get(0).getCountry());
                teams.remove(0);
            }

            // The host is inserted after the shuffle, so it always stays first in pot 0; shuffling
            // pot 0 has no effect since it holds one team at that point.
            Collections.shuffle(pots.get(i));

            //Add host at the front of the first pot
            if (i == 0) {
                pots.get(i).add(0, host);
            }
        }

        //Set group draw parameters
        draw.setCompetitionId("SOUTH_EAST_ASIA_CUP");
        draw.setYear(year);
        draw.setHost(ud.getHost("SOUTH_EAST_ASIA_CUP", year));
        draw.setPots(pots);

        teams.clear();
        // Takes the head of each pot in turn, twice. Example: pots [H,T1], [P,Q], [R,S], [U,V]
        // yield H, P, R, U, T1, Q, S, V.
        for (int j = 0; j < 2; j++) {
            for (int i = 0; i < 4; i++) {
                if (!pots.get(i).isEmpty()) {
                    teams.add(pots.get(i).get(0).getNationalTeam());

                    pots.get(i).remove(0);
                }
            }
        }

        Team[][] groups = (Team[][]) Array.newInstance(Team.class, 2, 4);
        for (int i = 0; i < teams.size(); i++) {
            // i/4 picks the group and i%4 the slot, so entries 0 to 3 become group A and 4 to 7
            // group B, putting the host at A's slot 0 and the top seed at B's slot 0.
            groups[i / 4][i % 4] = teams.get(i);
        }

        initSchedule(groups);

        draw.setGroups(groups);

        return draw;
    }

    public void initSchedule(Team[][] groups) {
        For4Teams1Round groupSchedule = new For4Teams1Round();

        int[] comparison = new int[] {1, 2, -1, -1, -1, -1, -1, -1};

        // Both groups share the same comparison array and schedule object.
        groupPhase.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroup("A", groupSchedule, groups[0]), comparison));

        groupPhase.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroup("B", groupSchedule, groups[1]), comparison));

    }

    /**
     * Builds one week per round of the schedule, pairing teams by the index pairs it lists, then
     * stamps each match with a fixed date and a host stadium.
     */
    List<Week> getWeeksForGroup(String name, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();

        List<Stadium> s = host.getSortedStadiums();

        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week w = new Week("group_phase_" + i);
            w.setRule(Rule.GROUP_MATCH);

            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(teams[schedule.getSchedule()[i][j][0]], teams[schedule.getSchedule()[i][j][1]], this);
                w.getMatches().add(match);
            }

            weeks.add(w);
        }

        // Each row is {day, week} and each stadiums entry is a 1-based position in the host's
        // sorted stadiums, one entry per match across the group's rounds.
        int[][] date = (int[][]) Array.newInstance(int.class, 6, 2);
        int[] stadiums = new int[6];

        if (name.equals("A")) {
            date[0] = new int[] {7, 33};
            date[1] = new int[] {7, 33};
            date[2] = new int[] {3, 34};
            date[3] = new int[] {3, 34};
            date[4] = new int[] {6, 34};
            date[5] = new int[] {6, 34}; 

            stadiums[0] = 1;
            stadiums[1] = 1;
            stadiums[2] = 1;
            stadiums[3] = 1;
            stadiums[4] = 1;
            stadiums[5] = 1;
             
        } else if (name.equals("B")) {
            date[0] = new int[] {1, 33};
            date[1] = new int[] {1, 33};
            date[2] = new int[] {4, 34};
            date[3] = new int[] {4, 34};
            date[4] = new int[] {7, 34};
            date[5] = new int[] {7, 34}; 

            stadiums[0] = 2;
            stadiums[1] = 2;
            stadiums[2] = 2;
            stadiums[3] = 2;
            stadiums[4] = 2;
            stadiums[5] = 2;
        }

        for (int i = 0; i < weeks.size(); i++) {
            for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                Match m = weeks.get(i).getMatches().get(j);
                // d = 2*i + j assumes two matches per week, so six slots cover three weeks.
                // Example: round 1, match 0 gives d = 2, so group A plays on day 3 of week 34 and
                // group B on day 4 of week 34.
                int d = 2 * i;
                d += j;

                m.setDayWeekAndYear(date[d][0], (byte)date[d][1], year);
                // Group A uses the host's first sorted stadium and group B its second, so the host
                // needs at least two.
                weeks.get(i).getMatches().get(j).setVenue(s.get(stadiums[d]-1));
            }
        }

        return weeks;
    }

    /**
     * Group matches come before knockout matches in the result.
     */
    public List<Match> getTodayMatches(Time now) {
        List<Match> result = new ArrayList<>();

        for (Group g : groupPhase) {
            result.addAll(g.getTodayMatches(now));
        }

        for (Week w : knockoutPhase) {
            result.addAll(w.getTodayMatches(now));
        }

        return result;
    }

    public List<Match> getMatches(List<String> data, Team randomChosenTeam) {
        List<Match> result = new ArrayList<>();

        for (Group g : groupPhase) {
            result.addAll(g.getMatches(data, randomChosenTeam));
        }

        for (Week w : knockoutPhase) {
            result.addAll(w.getMatches(data, randomChosenTeam));
        }

        return result;
    }

    /**
     * Reads the group orders at call time, so it belongs after the group matches are played;
     * entries 0 and 1 of each group's order fill the ties.
     */
    public void initSemiFinals() {
        int[][] date = (int[][]) Array.newInstance(int.class, 4, 2);
        date[0] = new int[] {7, 35};
        date[1] = new int[] {1, 35};
        date[2] = new int[] {4, 36};
        date[3] = new int[] {5, 36};

        Week week = new Week("semifinals");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);

        // Crossover ties: group A's second hosts group B's first, and group B's second hosts group
        // A's first.
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(1).getTeam(), groupPhase.get(1).getOrder(null).get(0).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(1).getTeam(), groupPhase.get(0).getOrder(null).get(0).getTeam(), this));

        for (int i = 0; i < week.getMatches().size(); i++) {
            // First legs take date rows 0 and 1 (week 35); the second legs below take rows 2 and 3
            // (week 36).
            week.getMatches().get(i).setDayWeekAndYear(date[i][0], (byte)date[i][1], year);
            
            // The venue is chosen by the home team's country against the away team, not from the
            // tournament host.
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }

        knockoutPhase.add(week);

        Week playOff = new Week("playOff2");
        playOff.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        // Same pairings with home and away swapped, kept in the same order, so match index k of
        // both weeks is one tie.
        playOff.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), groupPhase.get(0).getOrder(null).get(1).getTeam(), this));
        playOff.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), groupPhase.get(1).getOrder(null).get(1).getTeam(), this));

        for (int i = 0; i < playOff.getMatches().size(); i++) {
            playOff.getMatches().get(i).setDayWeekAndYear(date[i + 2][0], (byte)date[i + 2][1], year);
            
            playOff.getMatches().get(i).setVenue(playOff.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(playOff.getMatches().get(i).getAwayTeam()));
        }

        knockoutPhase.add(playOff);
    }

    /**
     * Needs initSemiFinals to have run and the semifinal second legs to be decided, since it reads
     * knockoutPhase index 1 and adds the final at indices 2 and 3.
     */
    public void initFinalMatches() {
        int[][] date = (int[][]) Array.newInstance(int.class, 2, 2);
        date[0] = new int[] {2, 37};
        date[1] = new int[] {4, 37};

        Week week = new Week("final1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);

        // The team advancing from tie 0 hosts the first leg against the one from tie 1, each
        // resolved with the second-leg week's rule.
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));

        for (int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(date[i][0], (byte)date[i][1], year);
            
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }

        knockoutPhase.add(week);

        Week playOff = new Week("final2");
        playOff.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        playOff.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));

        for (int i = 0; i < playOff.getMatches().size(); i++) {
            // With i = 0 this selects row 1, so the second leg is on day 4 of week 37, after the
            // first leg on day 2.
            playOff.getMatches().get(i).setDayWeekAndYear(date[i + 1][0], (byte)date[i + 1][1], year);
            
            playOff.getMatches().get(i).setVenue(playOff.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(playOff.getMatches().get(i).getAwayTeam()));
        }

        knockoutPhase.add(playOff);
    }

    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    public Country getHost() {
        return host;
    }

    /**
     * Returns 0 whatever country is passed.
     */
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        return 0;
    }
    
    /**
     * The remaining getters return null and the has* flags report only group phase 1 and knockout
     * phase 1 as present.
     */
    public List<Group> getGroupPhase2() {
        return null;
    }
    
    public List<Group> getGroupPhase3() {
        return null;
    }
    
    public List<Week> getKnockoutPhase0() {
        return null;
    }
    
    public List<Week> getKnockoutPhase2() {
        return null;
    }
    
    public boolean hasGroupPhase1() {
        return true;
    }
    
    public boolean hasGroupPhase2() {
        return false;
    }

    public boolean hasGroupPhase3() {
        return false;
    }

    public boolean hasKnockoutPhase0() {
        return false;
    }

    public boolean hasKnockoutPhase1() {
        return true;
    }

    public boolean hasKnockoutPhase2() {
        return false;
    }

}
