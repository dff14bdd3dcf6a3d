/*
 * Runs the qualification for the Asian Cup held two years after the given year: two home-and-away
 * knockout rounds, then six groups of four. draw builds the first knockout round;
 * initSecondKnockout moves its winners into thirdRoundTeams and pairs the remaining playoff teams;
 * initGroupPhase merges the third-round teams with the second-round winners into ranked pots and
 * groups; qualifyTeams reads the final tables. They must run in that order, because each reads the
 * weeks the previous one built. playoffTeams and thirdRoundTeams are held by reference and changed
 * in place, and results are written into UserData lists.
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

public class AsianCupQ2021 extends Competition {

    List<Group> groupPhase = new ArrayList<>();
    List<Week> knockoutPhase0 = new ArrayList<>();
    List<Week> knockoutPhase1 = new ArrayList<>();
    List<Team> asianChallengeCupQualifiedTeams = new ArrayList<>();
    /**
     * Teams still playing the knockout rounds; draw and initSecondKnockout remove entries from it
     * as teams leave or advance.
     */
    List<Team> playoffTeams;
    /**
     * Teams that go straight to the group draw; first-round winners are appended here.
     */
    List<Team> thirdRoundTeams;
    /**
     * Set by draw when the next host is found in either list; outside 2016 it changes the size of
     * both knockout rounds.
     */
    boolean hostHere = false;

    public AsianCupQ2021(int year, List<Team> playoffTeams, List<Team> thirdRoundTeams) {
        type = CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION;
        id = "ASIAN_CUP_QUALIFICATION";
        this.year = year;
        this.playoffTeams = playoffTeams;
        this.thirdRoundTeams = thirdRoundTeams;
    }

    /**
     * Builds both legs of the first knockout round for the host of the cup in year + 2; the host
     * never plays this round.
     */
    public void draw(UserData ud, int year) {
        Country host = ud.getHost("ASIAN_CUP", year + 2);
        boolean hostFromThirdRound = false;
        // A host seeded into the third round gives its place to the first playoff team, so the
        // third-round count stays the same and the playoff list shrinks by one.
        if(thirdRoundTeams.contains(host.getNationalTeam())) {
            hostHere = true;
            hostFromThirdRound = true;
            thirdRoundTeams.remove(host.getNationalTeam());
            thirdRoundTeams.add(playoffTeams.get(0));
            playoffTeams.remove(0);
        } else {
            if(playoffTeams.contains(host.getNationalTeam())) {
                hostHere = true;
                playoffTeams.remove(host.getNationalTeam());
            }
        }
        // In 2016 the playoff team whose country code is IDN is also dropped, unless the host
        // already came from the third round.
        if(year == 2016) {
            if(!hostFromThirdRound) {
                Team idn = null;
                for (Team t : playoffTeams) {
                    if (t.getCountry().getCode().equals("IDN"))
                        idn = t;
                }
                if (idn != null)
                    playoffTeams.remove(idn);
            }
        }
        List<Country> countries = new ArrayList<>();
        for(int i = 0; i < playoffTeams.size(); i++)
            countries.add(playoffTeams.get(i).getCountry());
        // Shuffling the countries is the whole first-round draw; pairs are taken from the shuffled
        // order.
        Collections.shuffle(countries);
        int combinedSize;
        // combinedSize is the number of teams paired: 10 in 2016 or with the host present,
        // otherwise 8; only the first combinedSize shuffled countries get a match.
        if(year == 2016) {
            combinedSize = 10;
        } else {
            combinedSize = hostHere ? 10 : 8;
        }
        int halfSize = combinedSize / 2;
        // One day and week pair per match; every first-leg match gets day 5 of week 35.
        int[][] playoffDates = new int[halfSize][2];
        for(int i = 0; i < halfSize; i++) {
            playoffDates[i] = new int[]{5, 35};
        }
        Week week = new Week("firstRound1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        // Match i pairs countries i and i + halfSize, so with halfSize 5 the ties are 0–5, 1–6,
        // 2–7, 3–8 and 4–9.
        for(int i = 0; i < halfSize; i++)
            week.getMatches().add(new Match(countries.get(i).getNationalTeam(), countries.get(i + halfSize).getNationalTeam(), this));
        for(int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(playoffDates[i][0], (byte)playoffDates[i][1], this.year);
            // The home team's country picks the stadium, given the visiting team.
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(week);
        // The second legs are set for day 3 of week 36, with the same pairs and home and away
        // swapped.
        for(int i = 0; i < halfSize; i++) {
            playoffDates[i] = new int[]{3, 36};
        }
        week = new Week("firstRound2");
        week.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        for(int i = 0; i < halfSize; i++)
            week.getMatches().add(new Match(countries.get(i + halfSize).getNationalTeam(), countries.get(i).getNationalTeam(), this));
        for(int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(playoffDates[i][0], (byte)playoffDates[i][1], this.year);
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(week);
    }

    /**
     * Must run after both first-round legs are played, because it reads the winners from the
     * second leg.
     */
    public void initSecondKnockout(UserData ud, Context context) {
        for(int i = 0; i < knockoutPhase0.get(1).getMatches().size(); i++) {
            // The winner is judged with the second-leg rule, moved out of playoffTeams and added
            // to the teams bound for the groups.
            Team advancedTeam = knockoutPhase0.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase0.get(1).getRule());
            playoffTeams.remove(advancedTeam);
            thirdRoundTeams.add(advancedTeam);
        }
        // The remaining playoff teams are reshuffled for a fresh second-round draw.
        Collections.shuffle(playoffTeams);
        // 6 teams (3 ties) in 2016 or with the host present, otherwise 8 (4 ties); teams past
        // index combinedSize - 1 play no match.
        int combinedSize;
        if(year == 2016) {
            combinedSize = 6;
        } else {
            combinedSize = hostHere ? 6 : 8;
        }
        int halfSize = combinedSize / 2;
        int[][] playoffDates = new int[halfSize][2];
        for(int i = 0; i < halfSize; i++) {
            playoffDates[i] = new int[]{5, 40};
        }
        Week week = new Week("secondRound1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        for(int i = 0; i < halfSize; i++)
            week.getMatches().add(new Match(playoffTeams.get(i), playoffTeams.get(i + halfSize), this));
        for(int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(playoffDates[i][0], (byte)playoffDates[i][1], year);
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase1.add(week);
        for(int i = 0; i < halfSize; i++) {
            playoffDates[i] = new int[]{3, 41};
        }
        week = new Week("secondRound2");
        week.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        for(int i = 0; i < halfSize; i++)
            week.getMatches().add(new Match(playoffTeams.get(i + halfSize), playoffTeams.get(i), this));
        for(int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(playoffDates[i][0], (byte)playoffDates[i][1], year);
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase1.add(week);
    }

    /**
     * Must run after the second round's second legs are played; it builds the pots and groups,
     * schedules the group phase, and returns the Draw for display.
     */
    public Draw initGroupPhase(final UserData ud, Context context) {
        Draw draw = new Draw();
        List<Country> countries = new ArrayList<>();
        for(int i = 0; i < thirdRoundTeams.size(); i++)
            countries.add(thirdRoundTeams.get(i).getCountry());
        // Each second-round winner joins the group draw and each loser is added to the user's
        // Asian Challenge Cup list.
        for(int i = 0; i < knockoutPhase1.get(1).getMatches().size(); i++) {
            countries.add(knockoutPhase1.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase1.get(1).getRule()).getCountry());
            ud.getAsianChallengeCupQualifiedTeams().add(knockoutPhase1.get(1).getMatches().get(i).getLostTeam(knockoutPhase1.get(1).getRule()));
        }
        // Sorts by ranking points in descending order, so the strongest countries fill pot 1; ties
        // keep their relative order because the sort is stable.
        Collections.sort(countries, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country c1 = (Country)o1;
                Country c2 = (Country)o2;
                if(c1.getRankingPoints() > c2.getRankingPoints())
                    return -1;
                else if(c1.getRankingPoints() < c2.getRankingPoints())
                    return 1;
                else
                    return 0;
            }
        });
        List<List<Country>> countriesByPots = new ArrayList<>();
        // Each pot takes the next six strongest countries, or fewer if fewer remain; with 24
        // countries that gives four full pots of six.
        for(int i = 0; i < 4; i++) {
            countriesByPots.add(new ArrayList<Country>());
            int teamsThatAmount = countries.size();
            for(int j = 0; j < Math.min(6, teamsThatAmount); j++) {
                countriesByPots.get(i).add(countries.get(0));
                countries.remove(0);
            }
            Collections.shuffle(countriesByPots.get(i));
        }
        draw.setCompetitionId("ASIAN_CUP_QUALIFICATION");
        draw.setYear(year + 2);
        draw.setHost(ud.getHost("ASIAN_CUP", year + 2));
        draw.setPots(countriesByPots);
        // Group i takes the first country from each pot in turn; if a pot has run out, that slot
        // stays null.
        Team[][] teamsByGroups = new Team[6][4];
        for(int i = 0; i < 6; i++) {
            for(int j = 0; j < 4; j++) {
                if(!countriesByPots.get(j).isEmpty()) {
                    teamsByGroups[i][j] = countriesByPots.get(j).get(0).getNationalTeam();
                    countriesByPots.get(j).remove(0);
                }
            }
        }
        // Schedules the group matches before the Draw is returned.
        initSchedule(teamsByGroups);
        draw.setGroups(teamsByGroups);
        return draw;
    }

    /**
     * Builds groups A to F from the six rows, all with the same four-team double round-robin
     * schedule and the same pointsForPlace values.
     */
    public void initSchedule(Team[][] groupsAll) {
        For4Teams2Rounds sched = new For4Teams2Rounds();
        int[] pointsForPlace = new int[] {1, 1, 2, 2, -1, -1, -1, -1};
        groupPhase.add(new Group("A", Arrays.asList(groupsAll[0]), getWeeksForGroup("A", sched, groupsAll[0]), pointsForPlace));
        groupPhase.add(new Group("B", Arrays.asList(groupsAll[1]), getWeeksForGroup("B", sched, groupsAll[1]), pointsForPlace));
        groupPhase.add(new Group("C", Arrays.asList(groupsAll[2]), getWeeksForGroup("C", sched, groupsAll[2]), pointsForPlace));
        groupPhase.add(new Group("D", Arrays.asList(groupsAll[3]), getWeeksForGroup("D", sched, groupsAll[3]), pointsForPlace));
        groupPhase.add(new Group("E", Arrays.asList(groupsAll[4]), getWeeksForGroup("E", sched, groupsAll[4]), pointsForPlace));
        groupPhase.add(new Group("F", Arrays.asList(groupsAll[5]), getWeeksForGroup("F", sched, groupsAll[5]), pointsForPlace));
    }

    /**
     * Turns the schedule's index pairs into matches between the group's teams, one Week per
     * schedule round, named group_phase_ plus the round number.
     */
    List<Week> getWeeksForGroup(String name, Schedule sch, Team[] groupTeams) {
        List<Week> toReturn = new ArrayList<>();
        for(int j = 0; j < sch.getSchedule().length; j++)
        {
            Week newWeek = new Week("group_phase_" + j);
            newWeek.setRule(Rule.GROUP_MATCH);
            for(int i = 0; i < sch.getSchedule()[j].length; i++)
            {
                Match newMatch = new Match(groupTeams[sch.getSchedule()[j][i][0]], groupTeams[sch.getSchedule()[j][i][1]], this);
                newWeek.getMatches().add(newMatch);
            }
            toReturn.add(newWeek);
        }
        // Holds twelve dates, enough for six rounds of two matches; dates are set only for
        // four-team groups.
        int[][] dates = new int[12][2];
        if(groupTeams.length == 4) {
            dates[0] = new int[]{3, 46};
            dates[1] = new int[]{3, 46};
            dates[2] = new int[]{7, 46};
            dates[3] = new int[]{7, 46};
            dates[4] = new int[]{3, 62};
            dates[5] = new int[]{3, 62};
            dates[6] = new int[]{7, 62};
            dates[7] = new int[]{7, 62};
            dates[8] = new int[]{7, 75};
            dates[9] = new int[]{7, 75};
            dates[10] = new int[]{4, 76};
            dates[11] = new int[]{4, 76};
            for (int i = 0; i < toReturn.size(); i++) {
                for (int j = 0; j < toReturn.get(i).getMatches().size(); j++) {
                    // The index i * 2 + j assumes two matches per week; for example, week 2, match
                    // 1 uses dates[5], which is day 3 of week 62.
                    toReturn.get(i).getMatches().get(j).setDayWeekAndYear(dates[i * 2 + j][0], (byte) dates[i * 2 + j][1], year);
                    // Group matches are played at the home country's first listed stadium.
                    toReturn.get(i).getMatches().get(j).setVenue(toReturn.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiums().get(0));
                }
            }
        }
        return toReturn;
    }

    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        return 0;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return null;
    }

    @Override
    public List<Group> getGroupPhase2() {
        return groupPhase;
    }

    @Override
    public List<Group> getGroupPhase3() {
        return null;
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> toReturn = new ArrayList<>();
        for(Group group : groupPhase)
            toReturn.addAll(group.getTodayMatches(time));
        for(Week week : knockoutPhase0)
            toReturn.addAll(week.getTodayMatches(time));
        for(Week week : knockoutPhase1)
            toReturn.addAll(week.getTodayMatches(time));
        return toReturn;
    }

    @Override
    public List<Match> getMatches(List<String> selectedDates, Team chosenTeam) {
        List<Match> toReturn = new ArrayList<>();
        for(Group group : groupPhase)
            toReturn.addAll(group.getMatches(selectedDates, chosenTeam));
        for(Week week : knockoutPhase0)
            toReturn.addAll(week.getMatches(selectedDates, chosenTeam));
        for(Week week : knockoutPhase1)
            toReturn.addAll(week.getMatches(selectedDates, chosenTeam));
        return toReturn;
    }

    /**
     * Each group winner qualifies, then the five best of the six runners-up qualify.
     */
    public void qualifyTeams(final UserData ud, Context context) {
        List<CompetitionRecord> nextRound = new ArrayList<>();
        for(Group group : groupPhase) {
            List<CompetitionRecord> records = group.getOrder(null);
            ud.getAsianCupQualifiedTeams().add(records.get(0).getTeam());
            nextRound.add(records.get(1));
        }
        // Runners-up are ranked by points (three per win, one per draw), then by goal difference;
        // for example, 4 wins and 1 draw (13 points) ranks above 3 wins and 3 draws (12).
        Collections.sort(nextRound, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                CompetitionRecord cr1 = (CompetitionRecord)o1;
                CompetitionRecord cr2 = (CompetitionRecord)o2;
                if(cr1.getWins() * 3 + cr1.getDraws() > cr2.getWins() * 3 + cr2.getDraws())
                    return -1;
                else if(cr1.getWins() * 3 + cr1.getDraws() < cr2.getWins() * 3 + cr2.getDraws())
                    return 1;
                else if(cr1.getGoalsScored() - cr1.getGoalsLost() > cr2.getGoalsScored() - cr2.getGoalsLost())
                    return -1;
                else if(cr1.getGoalsScored() - cr1.getGoalsLost() < cr2.getGoalsScored() - cr2.getGoalsLost())
                    return 1;
                else
                    return 0;
            }
        });
        // After sorting, the first five entries are taken, so only the weakest runner-up misses
        // out.
        for(int i = 0; i < 5; i++) {
            Team team = nextRound.get(0).getTeam();
            nextRound.remove(0);
            ud.getAsianCupQualifiedTeams().add(team);
        }
        // Every team in the user's qualified list is checked for a reputation rise, including any
        // that were added before this call.
        for(Team team : ud.getAsianCupQualifiedTeams())
            possiblyRaiseReputation(team, ud, context);
        // Countries in the zone with id 4 that neither qualified nor host the cup may lose
        // reputation.
        for(Country country : Zone.getZoneWithId(4, ud.getZones()).getCountries()) {
            if(!ud.getAsianCupQualifiedTeams().contains(country.getNationalTeam()) && !country.equals(ud.getHost("ASIAN_CUP", year + 2))) {
                possiblyLowerReputation(country, ud);
            }
        }
    }

    /**
     * Skill from 2.5 to 5 earns one rise of 10, and skill of 2 or lower earns two; for example,
     * skill 3 gives one call, 1.5 gives two, and 2.2 or 6 give none.
     */
    void possiblyRaiseReputation(Team winner, UserData ud, Context context) {
        if(winner.getCountry().getSkill() <= 5 && winner.getCountry().getSkill() >= 2.5) {
            ud.raiseReputation(winner.getCountry(), 10, context);
        } else if(winner.getCountry().getSkill() <= 2) {
            ud.raiseReputation(winner.getCountry(), 10, context);
            ud.raiseReputation(winner.getCountry(), 10, context);
        }
    }

    /**
     * Only countries with skill of 6 or higher lose reputation for failing to qualify.
     */
    void possiblyLowerReputation(Country disqualified, UserData ud) {
        if(disqualified.getSkill() >= 6) {
            ud.lowerReputation(disqualified);
        }
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return knockoutPhase0;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase1;
    }

    @Override
    public boolean hasGroupPhase1() {
        return false;
    }

    @Override
    public boolean hasGroupPhase2() {
        return true;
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
        return true;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }

}
