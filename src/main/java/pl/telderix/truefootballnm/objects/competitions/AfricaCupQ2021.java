/*
 * Runs a continental championship qualification in two stages: a two-legged knockout among the
 * twelve lowest-ranked countries, then a draw of twelve groups of four. Calls must go in order:
 * drawFirstPhase fills knockoutPhase0 and keeps the higher-ranked countries in initialCountries;
 * after the knockout is played, draw adds its six winners, builds ranked pots and groups, and
 * fills groupPhase1 through initSchedule. Once the group matches are played, qualifyTeams takes
 * the top two of every group into qualifiedTeams and adjusts reputations. Only the first knockout
 * phase and the first group phase exist; the other phase queries report none.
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

public class AfricaCupQ2021 extends Competition {

    /**
     * Holds exactly two weeks once drawFirstPhase has run: index 0 is the first leg and index 1
     * the second leg, which draw reads to find the winners.
     */
    List<Week> knockoutPhase0 = new ArrayList<>();
    List<Group> groupPhase1 = new ArrayList<>();
    List<Country> pot1 = new ArrayList<Country>();
    List<Country> pot2 = new ArrayList<Country>();
    Country africaCupHost;
    List<Team> qualifiedTeams = new ArrayList<Team>();
    /**
     * Set by drawFirstPhase to the countries spared from the first round, then added to and
     * emptied into pots by draw.
     */
    List<Country> initialCountries;

    /**
     * The same id string is written into the Draw produced by draw.
     */
    public AfricaCupQ2021(int year) {
        this.type = CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION;
        this.id = "AC_QUALIFICATION";
        this.year = year;
    }

    /**
     * Linear search by country code; gives the first match's national team, or null when no
     * country has that code.
     */
    Team getNationalTeam(String countryCode, List<Country> countries) {
        for(Country c: countries) {
            if(c.getCode().equals(countryCode))
                return c.getNationalTeam();
        }
        return null;
    }

    public void drawFirstPhase(List<Country> initialCountries, Country host) {
        this.africaCupHost = host;
        this.initialCountries = new ArrayList<Country>();
        this.initialCountries.addAll(initialCountries);
        // Orders by ranking points, highest first; Collections.sort is stable, so countries with
        // equal points keep their input order.
        Collections.sort(this.initialCountries, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                Country c1 = (Country) o1;
                Country c2 = (Country) o2;
                if(c1.getRankingPoints() > c2.getRankingPoints())
                    return -1;
                else if(c1.getRankingPoints() < c2.getRankingPoints())
                    return 1;
                else
                    return 0;
            }
        });
        // the 12 lowest-ranked countries play the first knockout round
        List<Country> initialCountriesTemp = new ArrayList<Country>();
        // Needs at least twelve countries. Each pass moves the current last, lowest-ranked,
        // country, so the twelve weakest leave initialCountries.
        for(int i = 0; i < 12; i++) {
            initialCountriesTemp.add(this.initialCountries.get(this.initialCountries.size() - 1));
            this.initialCountries.remove(this.initialCountries.get(this.initialCountries.size() - 1));
        }
        // Shuffling makes the pairing random rather than by rank; index i then meets index i + 6,
        // giving six ties.
        Collections.shuffle(initialCountriesTemp);
        // Each entry is a day and week pair for one match; all six first legs share the same day
        // in week 44.
        int[][] dates = new int[6][2];
        for(int i = 0; i < 6; i++)
            dates[i] = new int[] {4, 44};
        Week week = new Week("firstRound1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        for(int i = 0; i < 6; i++) {
            week.getMatches().add(new Match(initialCountriesTemp.get(i).getNationalTeam(), initialCountriesTemp.get(i + 6).getNationalTeam(), this));
        }
        for(int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], this.year);
            // The venue comes from the home team's country, given the away team as opponent.
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(week);
        dates = new int[6][2];
        for(int i = 0; i < 6; i++)
            dates[i] = new int[] {1, 44};
        Week week2 = new Week("firstRound2");
        week2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        for(int i = 0; i < 6; i++) {
            // Home and away are swapped against the first leg, so each side hosts once.
            week2.getMatches().add(new Match(initialCountriesTemp.get(i + 6).getNationalTeam(), initialCountriesTemp.get(i).getNationalTeam(), this));
        }
        for(int i = 0; i < week2.getMatches().size(); i++) {
            week2.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], this.year);
            week2.getMatches().get(i).setVenue(week2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week2.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(week2);
    }

    /**
     * The host argument is not read; the host stored by drawFirstPhase is used, and the draw is
     * labelled for two years after this competition's year.
     */
    public Draw draw(Country host) {
        Draw draw = new Draw();
        draw.setCompetitionId("AC_QUALIFICATION");
        draw.setYear(this.year + 2);
        draw.setHost(this.africaCupHost);
        // Takes the team that advanced from each second-leg match, decided with that week's rule,
        // so the knockout must be complete before this runs.
        for(int i = 0; i < knockoutPhase0.get(1).getMatches().size(); i++) {
            initialCountries.add(knockoutPhase0.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase0.get(1).getRule()).getCountry());
        }
        Collections.sort(initialCountries, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                Country c1 = (Country) o1;
                Country c2 = (Country) o2;
                if(c1.getRankingPoints() > c2.getRankingPoints())
                    return -1;
                else if(c1.getRankingPoints() < c2.getRankingPoints())
                    return 1;
                else
                    return 0;
            }
        });
        Team[][] groups = new Team[12][];
        List<List<Country>> pots = new ArrayList<List<Country>>();
        // Fills up to four pots of twelve in ranking order. For example, 42 remaining countries
        // plus 6 winners make 48, giving four full pots; with fewer, the last pot is short.
        for(int i = 0; i < 4; i++) {
            pots.add(new ArrayList<Country>());
            // The size is read before the loop because removing from index 0 shrinks the list
            // while the pot is filled.
            int potLength = initialCountries.size();
            for(int j = 0; j < Math.min(12, potLength); j++) {
                pots.get(i).add(initialCountries.get(0));
                initialCountries.remove(0);
            }
            Collections.shuffle(pots.get(i));
        }
        draw.setPots(pots);
        // Group i takes the head of pot j for slot j, so every group gets one team from each pot.
        // A slot whose pot is already empty stays null.
        for(int i = 0; i < 12; i++) {
            groups[i] = new Team[4];
            for(int j = 0; j < 4; j++) {
                if(pots.get(j).isEmpty())
                    continue;
                groups[i][j] = pots.get(j).get(0).getNationalTeam();
                pots.get(j).remove(0);
            }
        }
        initSchedule(groups);
        draw.setGroups(groups);
        return draw;
    }

    public void initSchedule(Team[][] draw) {
        Schedule schedule = new For4Teams2Rounds();
        // The same rank array goes to all twelve groups; only the first two positions hold
        // positive values, matching the two qualifiers per group in qualifyTeams.
        int[] groupRanks = new int[] {1,  2, -1, -1,
                -1, -1, -1, -1};
        // Groups A to L are built from draw rows 0 to 11 in that order, so the draw must have at
        // least twelve rows.
        groupPhase1.add(new Group("A", Arrays.asList(draw[0]), getWeeksForGroupPhase("A", schedule, draw[0]), groupRanks));
        groupPhase1.add(new Group("B", Arrays.asList(draw[1]), getWeeksForGroupPhase("B", schedule, draw[1]), groupRanks));
        groupPhase1.add(new Group("C", Arrays.asList(draw[2]), getWeeksForGroupPhase("C", schedule, draw[2]), groupRanks));
        groupPhase1.add(new Group("D", Arrays.asList(draw[3]), getWeeksForGroupPhase("D", schedule, draw[3]), groupRanks));
        groupPhase1.add(new Group("E", Arrays.asList(draw[4]), getWeeksForGroupPhase("E", schedule, draw[4]), groupRanks));
        groupPhase1.add(new Group("F", Arrays.asList(draw[5]), getWeeksForGroupPhase("F", schedule, draw[5]), groupRanks));
        groupPhase1.add(new Group("G", Arrays.asList(draw[6]), getWeeksForGroupPhase("G", schedule, draw[6]), groupRanks));
        groupPhase1.add(new Group("H", Arrays.asList(draw[7]), getWeeksForGroupPhase("H", schedule, draw[7]), groupRanks));
        groupPhase1.add(new Group("I", Arrays.asList(draw[8]), getWeeksForGroupPhase("I", schedule, draw[8]), groupRanks));
        groupPhase1.add(new Group("J", Arrays.asList(draw[9]), getWeeksForGroupPhase("J", schedule, draw[9]), groupRanks));
        groupPhase1.add(new Group("K", Arrays.asList(draw[10]), getWeeksForGroupPhase("K", schedule, draw[10]), groupRanks));
        groupPhase1.add(new Group("L", Arrays.asList(draw[11]), getWeeksForGroupPhase("L", schedule, draw[11]), groupRanks));
    }

    /**
     * Returns the first team whose country has this code, or null when none matches.
     */
    Team getNationalTeam(String countryCode, Team[] teams) {
        for(Team t: teams) {
            if(t.getCountry().getCode().equals(countryCode))
                return t;
        }
        return null;
    }

    List<Week> getWeeksForGroupPhase(String groupName, Schedule schedule, Team[] draw) {
        List<Week> weeks = new ArrayList<>();
        // Each schedule row is one week; each entry in it names home and away by index into this
        // group's four-team array.
        for(int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for(int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(draw[schedule.getSchedule()[i][j][0]], draw[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }
        // Dates are indexed by week times two plus match, which assumes two matches per week, so
        // twelve entries cover six weeks. For example, week 2, match 1 uses index 5, day 7 of week
        // 87.
        int[][] dates = new int[12][2];
        dates[0] = new int[] {4, 46};
        dates[1] = new int[] {4, 46};
        dates[2] = new int[] {1, 46};
        dates[3] = new int[] {1, 46};
        dates[4] = new int[] {7, 87};
        dates[5] = new int[] {7, 87};
        dates[6] = new int[] {7, 88};
        dates[7] = new int[] {7, 88};
        dates[8] = new int[] {7, 92};
        dates[9] = new int[] {7, 92};
        dates[10] = new int[] {7, 97};
        dates[11] = new int[] {7, 97};
        for(int i = 0; i < weeks.size(); i++) {
            for(int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                weeks.get(i).getMatches().get(j).setDayWeekAndYear(dates[i*2+j][0], (byte) dates[i*2+j][1], this.year);
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry()
                        .getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        return weeks;
    }

    void possiblyRaiseReputation(Team team, UserData userData, Context context) {
        // Skill from 3.0 to 5.5 earns one raise of 10, skill of 2.5 or less earns two, and skill
        // strictly between 2.5 and 3.0, or above 5.5, earns none.
        if(team.getCountry().getSkill() <= 5.5 && team.getCountry().getSkill() >= 3.0)
            userData.raiseReputation(team.getCountry(), 10F, context);
        else if(team.getCountry().getSkill() <= 2.5){
            userData.raiseReputation(team.getCountry(), 10F, context);
            userData.raiseReputation(team.getCountry(), 10F, context);
        }
    }

    void possiblyLowerReputation(Country country, UserData userData) {
        // Only countries with skill of at least 6.5 are penalised.
        if(country.getSkill() >= 6.5)
            userData.lowerReputation(country);
    }

    /**
     * Call after all group matches. The list is appended to and not cleared, so each call adds
     * another two teams per group.
     */
    public void qualifyTeams(UserData userData, Context context) {
        for(Group group: groupPhase1) {
            // Position 0 and 1 of the ordered table are the group winner and runner-up.
            List<CompetitionRecord> groupTable = group.getOrder(null);
            qualifiedTeams.add(groupTable.get(0).getTeam());
            qualifiedTeams.add(groupTable.get(1).getTeam());
        }
        for(Team t: qualifiedTeams)
            possiblyRaiseReputation(t, userData, context);
        // Every country in zone 5 whose national team did not qualify may lose reputation.
        for(Country c: Zone.getZoneWithId(5, userData.getZones()).getCountries()) {
            if(!qualifiedTeams.contains(c.getNationalTeam()))
                possiblyLowerReputation(c, userData);
        }
    }

    @Override
    public boolean hasGroupPhase1() {
        return true;
    }

    @Override
    public boolean hasKnockoutPhase0() {
        return true;
    }

    @Override
    public boolean hasGroupPhase2() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase1() {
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


    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return null;
    }

    @Override
    public List<Group> getGroupPhase3() {
        return null;
    }

    @Override
    public List<Group> getGroupPhase2() {
        return null;
    }

    @Override
    public List<Match> getTodayMatches(Time now) {
        List<Match> matches = new ArrayList<Match>();
        for(Group group: groupPhase1)
            matches.addAll(group.getTodayMatches(now));
        for(Week knockout0week: knockoutPhase0)
            matches.addAll(knockout0week.getTodayMatches(now));
        return matches;
    }

    @Override
    public List<Match> getMatches(List<String> periods, Team team) {
        List<Match> matches = new ArrayList<Match>();
        for(Group group: groupPhase1)
            matches.addAll(group.getMatches(periods, team));
        for(Week knockout0week: knockoutPhase0)
            matches.addAll(knockout0week.getMatches(periods, team));
        return matches;
    }

    @Override
    public int getCurrentGroupOrWeek(Country chosenTeam) {
        if(currentWeek < 6)
            return currentWeek;
        return 0;
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return knockoutPhase0;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase1;
    }

    public List<Team> getQualifiedTeams() {
        return qualifiedTeams;
    }

    /**
     * Replaces the list itself, so later qualifyTeams calls append to the list passed in.
     */
    public void setQualifiedTeams(List<Team> qualifiedTeams) {
        this.qualifiedTeams = qualifiedTeams;
    }
}
