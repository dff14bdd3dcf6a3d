/*
 * Runs a staged Asian Cup qualification: a two-legged first round among playoff teams, a
 * two-legged second round, then six groups of four, and finally records the qualifiers in UserData
 * and adjusts reputations. The public steps must run in order: draw fills knockoutPhase0,
 * initSecondKnockout reads that phase's second leg to fill knockoutPhase1, initGroupPhase reads
 * knockoutPhase1's second leg to build pots and groups, and qualifyTeams reads the final group
 * orders. The hostHere flag, set in draw, changes how many teams play each knockout round, the
 * standing array given to every group, and how many runners-up qualify. The two team lists passed
 * to the constructor are changed in place at several steps.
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
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class AsianCupQ2016 extends Competition {

    List<Group> groupPhase = new ArrayList<>();
    List<Week> knockoutPhase0 = new ArrayList<>();
    List<Week> knockoutPhase1 = new ArrayList<>();
    List<Team> asianChallengeCupQualifiedTeams = new ArrayList<>();
    /**
     * Teams for the knockout rounds: first-round winners are moved out of this list, and the teams
     * left in it are paired in the second round.
     */
    List<Team> playoffTeams = new ArrayList<>();
    /**
     * Teams that go straight to the group draw; first-round winners are added here before the
     * groups are built.
     */
    List<Team> thirdRoundTeams = new ArrayList<>();
    /**
     * True when the national team of the Asian Cup host for year + 3 was found in either list
     * during draw.
     */
    boolean hostHere = false;

    /**
     * Stores the caller's list objects themselves, so later removals and additions in this class
     * also change those lists.
     */
    public AsianCupQ2016(int year, List<Team> playoffTeams, List<Team> thirdRoundTeams) {
        type = CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION;
        id = "ASIAN_CUP_QUALIFICATION";
        this.year = year;
        this.playoffTeams = playoffTeams;
        this.thirdRoundTeams = thirdRoundTeams;
    }

    /**
     * Takes the host for year + 3. If the host's team is in thirdRoundTeams, it leaves that list
     * and the first playoff team takes its place. If the host's team is in playoffTeams, it just
     * leaves that list. The code then builds the first round as one week of first legs and one
     * week of return legs.
     */
    public void draw(UserData ud, int year) {
        Country host = ud.getHost("ASIAN_CUP", year + 3);
        boolean hostTaken = false;
        if (thirdRoundTeams.contains(host.getNationalTeam())) {
            hostHere = true;
            thirdRoundTeams.remove(host.getNationalTeam());
            thirdRoundTeams.add(playoffTeams.get(0));
            playoffTeams.remove(0);
            hostTaken = true;
        } else if (playoffTeams.contains(host.getNationalTeam())) {
            hostHere = true;
            playoffTeams.remove(host.getNationalTeam());
        }
        // Only in 2016, and only when the host was not taken from the third-round list, the
        // playoff team with country code "IDN" is dropped if it is present.
        if (year == 2016) {
            if (!hostTaken) {
                Team team = null;
                for (Team t : playoffTeams) {
                    if (t.getCountry().getCode().equals("IDN")) team = t;
                }
                if (team != null) {
                    playoffTeams.remove(team);
                }
            }
        }
        List<Country> playoffCountries = new ArrayList<>();
        for (int i = 0; i < playoffTeams.size(); i++)
            playoffCountries.add(playoffTeams.get(i).getCountry());
        // The shuffle makes the pairings random; only the first normalTeams shuffled countries are
        // drawn into ties, and any others stay in playoffTeams without playing.
        Collections.shuffle(playoffCountries);
        // The number of first-round teams is 10 in 2016, and otherwise 10 with the host present or
        // 8 without. The list must hold at least that many countries, or the get calls below go
        // out of range.
        int normalTeams;
        if(year == 2016){
            normalTeams = 10;
        } else {
            normalTeams = hostHere ? 10 : 8;
        }
        int[][] dates = new int[normalTeams / 2][2];
        for (int i = 0; i < normalTeams / 2; i++) {
            dates[i] = new int[]{5, 22};
        }
        Week week = new Week("firstRound1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        // Entry i plays entry i + half. With 10 teams, country 0 hosts country 5, country 1 hosts
        // 6, and so on up to 4 against 9.
        for (int i = 0; i < normalTeams / 2; i++) {
            week.getMatches().add(new Match(playoffCountries.get(i).getNationalTeam(), playoffCountries.get(i + normalTeams / 2).getNationalTeam(), this));
        }
        for (int i = 0; i < week.getMatches().size(); i++) {
            // Each date entry is passed as {day, week}, with the week cast to byte; the year used
            // is the field, not the year parameter of draw.
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], this.year);
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(week);

        // The same dates array is reused and overwritten with the return-leg date before the
        // second week is built.
        for (int i = 0; i < normalTeams / 2; i++) {
            dates[i] = new int[]{3, 23};
        }

        Week week2 = new Week("firstRound2");
        week2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        for (int i = 0; i < normalTeams / 2; i++) {
            // The same index pairs with home and away swapped, so every tie is one pair playing
            // once at each ground.
            week2.getMatches().add(new Match(playoffCountries.get(i + normalTeams / 2).getNationalTeam(), playoffCountries.get(i).getNationalTeam(), this));
        }
        for (int i = 0; i < week2.getMatches().size(); i++) {
            week2.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], this.year);
            week2.getMatches().get(i).setVenue(week2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week2.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(week2);
    }

    /**
     * Must be called after draw, because it reads the second week of knockoutPhase0. Each advanced
     * team that week's rule reports moves from playoffTeams to thirdRoundTeams, and the teams
     * still in playoffTeams are then shuffled and paired.
     */
    public void initSecondKnockout(UserData ud, Context context) {
        for (int i = 0; i < knockoutPhase0.get(1).getMatches().size(); i++) {
            Team awayAdvancedTeam = knockoutPhase0.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase0.get(1).getRule());
            playoffTeams.remove(awayAdvancedTeam);
            thirdRoundTeams.add(awayAdvancedTeam);
        }
        Collections.shuffle(playoffTeams);
        int normalTeams;
        // Six teams (three ties) when the host was present, else eight; 2016 always uses six.
        // Pairing works as in the first round: entry i against i + half.
        normalTeams = hostHere ? 6 : 8;
        if(year == 2016) normalTeams = 6;
        int[][] dates = new int[normalTeams / 2][2];
        for (int i = 0; i < normalTeams / 2; i++) {
            dates[i] = new int[]{3, 36};
        }
        Week week = new Week("secondRound1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        for (int i = 0; i < normalTeams / 2; i++) {
            week.getMatches().add(new Match(playoffTeams.get(i), playoffTeams.get(i + normalTeams / 2), this));
        }
        for (int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year);
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase1.add(week);

        for (int i = 0; i < normalTeams / 2; i++) {
            dates[i] = new int[]{2, 41};
        }

        Week week2 = new Week("secondRound2");
        week2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        for (int i = 0; i < normalTeams / 2; i++) {
            week2.getMatches().add(new Match(playoffTeams.get(i + normalTeams / 2), playoffTeams.get(i), this));
        }
        for (int i = 0; i < week2.getMatches().size(); i++) {
            week2.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year);
            week2.getMatches().get(i).setVenue(week2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week2.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase1.add(week2);
    }

    /**
     * Builds the group draw from the third-round teams plus each team that advanced from the
     * second round. Each team that lost a second-round tie is appended to the Asian Challenge Cup
     * list kept in UserData.
     */
    public Draw initGroupPhase(UserData ud, Context context) {
        Draw draw = new Draw();

        List<Country> playoffCountries = new ArrayList<>();
        for (int i = 0; i < thirdRoundTeams.size(); i++) {
            playoffCountries.add(thirdRoundTeams.get(i).getCountry());
        }
        for (int i = 0; i < knockoutPhase1.get(1).getMatches().size(); i++) {
            playoffCountries.add(knockoutPhase1.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase1.get(1).getRule()).getCountry());
            ud.getAsianChallengeCupQualifiedTeams().add(knockoutPhase1.get(1).getMatches().get(i).getLostTeam(knockoutPhase1.get(1).getRule()));
        }

        // Sorts by ranking points, highest first. Ties compare as 0, and Collections.sort is
        // stable, so countries with equal points keep the order they were added in.
        Collections.sort(playoffCountries, new Comparator() {
            public int compare(Object o1, Object o2) {
                Country x1 = (Country) o1;
                Country x2 = (Country) o2;
                if (x1.getRankingPoints() > x2.getRankingPoints()) {
                    return -1;
                }
                if (x1.getRankingPoints() < x2.getRankingPoints()) {
                    return 1;
                }
                return 0;
            }
        });
        // The pots take up to six countries each from the top of the sorted list and are then
        // shuffled. With 24 countries every pot gets six; with 22, the fourth pot gets four.
        List<List<Country>> pots = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            pots.add(new ArrayList<>());
            int potTeams = 6;
            int size = playoffCountries.size();
            for (int j = 0; j < Math.min(potTeams, size); j++) {
                pots.get(i).add(playoffCountries.get(0));
                playoffCountries.remove(0);
            }
            Collections.shuffle(pots.get(i));
        }

        draw.setCompetitionId("ASIAN_CUP_QUALIFICATION");
        draw.setYear(year + 3);
        draw.setHost(ud.getHost("ASIAN_CUP", year + 3));
        draw.setPots(pots);

        // Group i takes the next country from pot j for slot j, so each group gets one team per
        // pot. A slot whose pot has already run out is left null.
        Team[][] groups = new Team[6][4];
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 4; j++) {
                if (!pots.get(j).isEmpty()) {
                    groups[i][j] = pots.get(j).get(0).getNationalTeam();
                    pots.get(j).remove(0);
                }
            }
        }
        initSchedule(groups);
        draw.setGroups(groups);
        return draw;
    }

    /**
     * Builds six groups, A to F, from the rows of the drawn array. They all share one schedule
     * object and one standing array, and the array differs only by hostHere.
     */
    public void initSchedule(Team[][] groupTeams) {
        For4Teams2Rounds scheduleSixTeams = new For4Teams2Rounds();
        int[] groupStanding = new int[]{1, 2, -1, -1, -1, -1, -1, -1};
        if (hostHere) {
            groupStanding = new int[]{1, 1, 2, 2, -1, -1, -1, -1};
        }
        groupPhase.add(new Group("A", Arrays.asList(groupTeams[0]), getWeeksForGroup("A", scheduleSixTeams, groupTeams[0]), groupStanding));
        groupPhase.add(new Group("B", Arrays.asList(groupTeams[1]), getWeeksForGroup("B", scheduleSixTeams, groupTeams[1]), groupStanding));
        groupPhase.add(new Group("C", Arrays.asList(groupTeams[2]), getWeeksForGroup("C", scheduleSixTeams, groupTeams[2]), groupStanding));
        groupPhase.add(new Group("D", Arrays.asList(groupTeams[3]), getWeeksForGroup("D", scheduleSixTeams, groupTeams[3]), groupStanding));
        groupPhase.add(new Group("E", Arrays.asList(groupTeams[4]), getWeeksForGroup("E", scheduleSixTeams, groupTeams[4]), groupStanding));
        groupPhase.add(new Group("F", Arrays.asList(groupTeams[5]), getWeeksForGroup("F", scheduleSixTeams, groupTeams[5]), groupStanding));
    }

    /**
     * Makes one week per round of the schedule. Each schedule entry holds two indexes into teams,
     * for the home and away side.
     */
    List<Week> getWeeksForGroup(String gh, Schedule schedule, Team[] teams) {
        List<Week> list = new ArrayList<>();
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week w = new Week("group_phase_" + i);
            w.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(teams[schedule.getSchedule()[i][j][0]], teams[schedule.getSchedule()[i][j][1]], this);
                w.getMatches().add(match);
            }
            list.add(w);
        }

        // The table holds two dates per week and is read at index i * 2 + j, so it fits a schedule
        // of six weeks with two matches each. For example, week 3, match 1 takes dates[7], {6,
        // 46}. Dates and venues are set only for four-team groups, which the group draw here
        // always produces.
        int[][] dates = new int[12][2];
        if (teams.length == 4) {
            dates[0] = new int[]{4, 6};
            dates[1] = new int[]{4, 6};
            dates[2] = new int[]{6, 12};
            dates[3] = new int[]{7, 12};
            dates[4] = new int[]{3, 42};
            dates[5] = new int[]{3, 42};
            dates[6] = new int[]{6, 46};
            dates[7] = new int[]{6, 46};
            dates[8] = new int[]{3, 47};
            dates[9] = new int[]{3, 47};
            dates[10] = new int[]{4, 57};
            dates[11] = new int[]{4, 57};

            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.get(i).getMatches().size(); j++) {
                    Match match = list.get(i).getMatches().get(j);
                    // Group matches are played in the year after the knockout rounds, at the home
                    // country's first stadium.
                    match.setDayWeekAndYear(dates[i * 2 + j][0], (byte) dates[i * 2 + j][1], year + 1);
                    list.get(i).getMatches().get(j).setVenue(list.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiums().get(0));
                }
            }
        }
        return list;
    }

    @Override
    public List<Match> getTodayMatches(Time t) {
        List<Match> todayMatches = new ArrayList<>();
        for (Group g : groupPhase) todayMatches.addAll(g.getTodayMatches(t));
        for (Week w : knockoutPhase0) todayMatches.addAll(w.getTodayMatches(t));
        for (Week w : knockoutPhase1) todayMatches.addAll(w.getTodayMatches(t));
        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> date, Team t) {
        List<Match> matches = new ArrayList<>();
        for (Group g : groupPhase) matches.addAll(g.getMatches(date, t));
        for (Week w : knockoutPhase0) matches.addAll(w.getMatches(date, t));
        for (Week w : knockoutPhase1) matches.addAll(w.getMatches(date, t));
        return matches;
    }

    /**
     * Adds every group winner to the Asian Cup list. Runners-up are added directly when there is
     * no host; with a host they are ranked by points (3 per win, 1 per draw) and then goal
     * difference.
     */
    public void qualifyTeams(UserData ud, Context context) {
        List<CompetitionRecord> additional = new ArrayList<>();
        for (Group g : groupPhase) {
            List<CompetitionRecord> order = g.getOrder(null);
            ud.getAsianCupQualifiedTeams().add(order.get(0).getTeam());
            if (!hostHere) {
                ud.getAsianCupQualifiedTeams().add(order.get(1).getTeam());
            } else {
                additional.add(order.get(1));
            }
        }
        Collections.sort(additional, new Comparator() {
            public int compare(Object o1, Object o2) {
                CompetitionRecord x1 = (CompetitionRecord) o1;
                CompetitionRecord x2 = (CompetitionRecord) o2;
                if (x1.getWins() * 3 + x1.getDraws() > x2.getWins() * 3 + x2.getDraws()) {
                    return -1;
                }
                if (x1.getWins() * 3 + x1.getDraws() < x2.getWins() * 3 + x2.getDraws()) {
                    return 1;
                }
                if ((x1.getGoalsScored() - x1.getGoalsLost()) > (x2.getGoalsScored() - x2.getGoalsLost())) {
                    return -1;
                }
                if ((x1.getGoalsScored() - x1.getGoalsLost()) < (x2.getGoalsScored() - x2.getGoalsLost())) {
                    return 1;
                }
                return 0;
            }
        });
        // with the host qualified directly, only the five best runners-up advance
        if (hostHere) {
            // Six groups give six runners-up, so exactly one is left out; fewer than five
            // runners-up would make get(0) fail.
            for (int i = 0; i < 5; i++) {
                Team team = additional.get(0).getTeam();
                additional.remove(0);
                ud.getAsianCupQualifiedTeams().add(team);
            }
        }
        // Every team in the qualified list gets a chance to gain reputation, including any that
        // were in the list before this call.
        for (Team t : ud.getAsianCupQualifiedTeams()) {
            possiblyRaiseReputation(t, ud, context);
        }
        // Each country in zone 4 that did not qualify and is not the host may lose reputation.
        Zone asia = Zone.getZoneWithId(4, ud.getZones());
        for (Country c : asia.getCountries()) {
            if (!(ud.getAsianCupQualifiedTeams().contains(c.getNationalTeam())) && !c.equals(ud.getHost("ASIAN_CUP", year + 3))) {
                possiblyLowerReputation(c, ud);
            }
        }
    }

    /**
     * Skill from 2.5 to 5 gives one raise of 10, and skill of 2 or less gives two. Skill above 2
     * and below 2.5, or above 5, gives none; for example, 2.2 leaves reputation unchanged.
     */
    void possiblyRaiseReputation(Team t, UserData ud, Context context) {
        if (t.getCountry().getSkill() <= 5 && t.getCountry().getSkill() >= 2.5) {
            ud.raiseReputation(t.getCountry(), 10.f, context);
        } else if (t.getCountry().getSkill() <= 2) {
            ud.raiseReputation(t.getCountry(), 10.f, context);
            ud.raiseReputation(t.getCountry(), 10.f, context);
        }
    }

    /**
     * Only countries with skill of 6 or more are passed to lowerReputation.
     */
    void possiblyLowerReputation(Country c, UserData ud) {
        if (c.getSkill() >= 6) {
            ud.lowerReputation(c);
        }
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return knockoutPhase0;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase1;
    }

    /**
     * This competition has no second group stage, so this returns null, in line with
     * hasGroupPhase2 returning false.
     */
    @Override
    public List<Group> getGroupPhase2() {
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

    /**
     * These flags give the three stages that exist: first knockout round, first group stage,
     * second knockout round.
     */
    @Override
    public boolean hasKnockoutPhase0() {
        return true;
    }

    @Override
    public boolean hasGroupPhase1() {
        return true;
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
    public boolean hasGroupPhase3() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
    }

    /**
     * Always returns 0, whatever country is passed in.
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        return 0;
    }
}
