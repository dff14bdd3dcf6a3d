/*
 * Runs a two-stage qualifying competition for national teams. draw() puts the 20 lowest-ranked
 * eligible countries into five seeded groups of four and sets aside the next three in pot1.
 * initSecondGroupPhase() merges those three with the five group winners and the four best
 * runners-up into three seeded groups of four, and qualifyTeams() keeps the top two of each. Every
 * group's weeks come from a four-team single round-robin schedule with fixed days and weeks, and
 * each venue is picked by the home country. The calls must follow that order, because each stage
 * reads the state the previous one left in groupPhase1, pot1 and groupPhase2.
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
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class CarribeanCupQ extends Competition {
    /**
     * Set by draw() and written again into the second-stage Draw, so it is null until draw() has
     * run.
     */
    Country carribeanCupHost;
    /**
     * Five groups, A to E, filled by initFirstSchedule and read by initSecondGroupPhase to find
     * winners and runners-up.
     */
    List<Group> groupPhase1 = new ArrayList<>();
    /**
     * Three groups, F to H, filled by initSecondSchedule; qualifyTeams reads their final
     * standings.
     */
    List<Group> groupPhase2 = new ArrayList<>();
    /**
     * The three countries that skip stage one and enter the second-stage draw directly; draw()
     * appends to it and initSecondGroupPhase reads it.
     */
    List<Country> pot1 = new  ArrayList<>();
    List<Team> qualifiedTeams = new ArrayList<>();

    /**
     * Only sets identity and year; the group lists stay empty until draw() and
     * initSecondGroupPhase() run.
     */
    public CarribeanCupQ(int year) {
        this.type = CompetitionType.REGIONAL_CUP_QUALIFICATION;
        this.id = "CARRIBEAN_CUP_QUALIFICATION";
        this.year = year;

    }

    /**
     * Needs at least 23 countries once host and titleHolders are removed, or the get calls on
     * lastPot fail. Example: with 25 left, the 20 lowest play stage one, the next 3 go to pot1,
     * and the top 2 take part in neither group phase.
     */
    public Draw draw (List<Country> countries, Country host, Country titleHolders) {
        Draw draw = new Draw();

        this.carribeanCupHost = host;


        List<Country> lastPot = new ArrayList<>();
        lastPot.addAll(countries);
        lastPot.remove(host);
        lastPot.remove(titleHolders);
        // Orders by ranking points, highest first; equal points keep their input order because
        // Collections.sort is stable.
        Collections.sort(lastPot, new Comparator<Country>() {
            @Override
            public int compare(Country country1, Country country2) {
                if (country1.getRankingPoints() > country2.getRankingPoints()) {
                    return -1;
                } else if (country1.getRankingPoints() < country2.getRankingPoints()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });



        List<Country> tempList = new ArrayList<>();

        // Pops from the tail, so tempList gets the 20 weakest countries in ascending order,
        // weakest first.
        for (int i = 0; i < 20; i ++) {
            tempList.add(lastPot.get(lastPot.size() - 1));
            lastPot.remove(lastPot.get(lastPot.size() - 1));
        }


        // Re-sorts into descending order so the first pot built below holds the five strongest of
        // the twenty.
        Collections.sort(tempList, new Comparator<Country>() {
            @Override
            public int compare(Country country1, Country country2) {
                if (country1.getRankingPoints() > country2.getRankingPoints()) {
                    return -1;
                } else if (country1.getRankingPoints() < country2.getRankingPoints()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        List<List<Country>> pots = new ArrayList<>();

        // Four pots of five: pot 0 holds ranks 1 to 5 of the twenty, pot 3 holds ranks 16 to 20.
        // Each pot is shuffled so that a group's seed is random within its band.
        for (int i = 0 ; i < 4; i++) {
            pots.add(new ArrayList<>());

            for (int j = 0; j < 5; j++) {
                pots.get(i).add(tempList.get(0));
                tempList.remove(0);
            }

            Collections.shuffle(pots.get(i));
        }


        draw.setCompetitionId("CARRIBEAN_CUP_QUALIFICATION");
        draw.setYear(this.year);
        draw.setHost(carribeanCupHost);
        // The pots list stored here is the same object that the group-filling loop below empties.
        draw.setPots(pots);


        Team[][] groups = new Team[5][4];

        // Group i takes the current head of each pot k in column k, so every group ends up with
        // exactly one team from each pot, and its strongest seed sits at index 0.
        for (int i = 0; i < 5; i++) {
            for (int k = 0; k < 4; k++) {
                if (!pots.get(k).isEmpty()) {
                    groups[i][k] = pots.get(k).get(0).getNationalTeam();
                    pots.get(k).remove(0);
                }
            }
        }

        // The groups must be built before the pot1 step below, which relies on lastPot already
        // having lost its 20 weakest entries.
        this.initFirstSchedule(groups);

        // After those 20 were taken, the tail of lastPot holds the next-lowest countries, so pot1
        // receives the three just above the stage-one field.
        for (int i = 0; i < 3; i++) {
            pot1.add(lastPot.get(lastPot.size() - 1));
            lastPot.remove(lastPot.get(lastPot.size() - 1));
        }

        draw.setGroups(groups);

        return draw;

    }

    /**
     * All five groups share one allowedToPromote array: the first two slots hold 1, the next two
     * hold 2 and the rest hold -1. Group interprets those values.
     */
    public void initFirstSchedule (Team[][] teams) {
        For4Teams1Round schedule = new For4Teams1Round();



        int allowedToPromote[] = new int [8];
        allowedToPromote[0] = 1;
        allowedToPromote[1] = 1;
        allowedToPromote[2] = 2;
        allowedToPromote[3] = 2;
        allowedToPromote[4] = -1;
        allowedToPromote[5] = -1;
        allowedToPromote[6] = -1;
        allowedToPromote[7] = -1;

        this.groupPhase1.add(new Group("A", Arrays.asList(teams[0]), this.getWeeksForFirstGroupPhase("A", schedule, teams[0]), allowedToPromote));
        this.groupPhase1.add(new Group("B", Arrays.asList(teams[1]), this.getWeeksForFirstGroupPhase("B", schedule, teams[1]), allowedToPromote));
        this.groupPhase1.add(new Group("C", Arrays.asList(teams[2]), this.getWeeksForFirstGroupPhase("C", schedule, teams[2]), allowedToPromote));
        this.groupPhase1.add(new Group("D", Arrays.asList(teams[3]), this.getWeeksForFirstGroupPhase("D", schedule, teams[3]), allowedToPromote));
        this.groupPhase1.add(new Group("E", Arrays.asList(teams[4]), this.getWeeksForFirstGroupPhase("E", schedule, teams[4]), allowedToPromote));

    }

    /**
     * Each schedule round becomes one Week, and each index pair in the round picks the home and
     * away team out of teams.
     */
    List<Week> getWeeksForFirstGroupPhase(String groupId, Schedule schedule, Team[] teams) {

        List<Week> weekList = new ArrayList<>();



        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);

            for (int k = 0; k < schedule.getSchedule()[i].length; k++) {

                Match m = new Match(teams[schedule.getSchedule()[i][k][0]], teams[schedule.getSchedule()[i][k][1]], this);
                week.getMatches().add(m);

            }

            weekList.add(week);
        }



        // Dates are indexed by k*2+i, which assumes at most three rounds of two matches. Example:
        // round 2, match 1 reads times[5] = {3, 35}, so it gets day 3 of week 35.
        int[][] times = new int[6][2];
        times[0] = new int[]{6, 34};
        times[1] = new int[]{6, 34};
        times[2] = new int[]{1, 34};
        times[3] = new int[]{1, 34};
        times[4] = new int[]{3, 35};
        times[5] = new int[]{3, 35};

        for (int k = 0; k < weekList.size(); k++) {
            for (int i = 0; i < weekList.get(k).getMatches().size(); i++) {
                weekList.get(k).getMatches().get(i).setDayWeekAndYear(times[k*2+i][0], (byte) times[k*2+i][1], this.year);
                // The venue comes from the home team's country and depends on the away team.
                weekList.get(k).getMatches().get(i).setVenue(weekList.get(k).getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(weekList.get(k).getMatches().get(i).getAwayTeam()));

            }
        }



        return weekList;

    }


    /**
     * Requires draw() and every stage-one match to be finished, since it reads pot1 and the final
     * standings of groupPhase1.
     */
    public Draw initSecondGroupPhase() {
        Draw draw = new Draw();
        List<Country> lastPot = new ArrayList<>();

        lastPot.addAll(pot1);

        List<CompetitionRecord> leftScores = new ArrayList<>();

        for (Group group : groupPhase1) {
            // Index 0 of the ordered standings is the group winner and index 1 is the runner-up.
            List<CompetitionRecord> groupScore = group.getOrder(null);
            lastPot.add(groupScore.get(0).getTeam().getCountry());
            leftScores.add(groupScore.get(1));
        }

        // Ranks runners-up by points, three per win and one per draw, then by goal difference.
        // Example: 2 wins and 1 draw (7) beats 2 wins and 0 draws (6); at equal points, +3 beats
        // +1.
        Collections.sort(leftScores, new Comparator<CompetitionRecord>() {
            @Override
            public int compare(CompetitionRecord competitionRecord, CompetitionRecord t1) {
                if (competitionRecord.getWins()*3 + competitionRecord.getDraws() > t1.getWins()*3 + t1.getDraws()) {
                    return -1;
                } else if (competitionRecord.getWins()*3 + competitionRecord.getDraws() < t1.getWins()*3 + t1.getDraws()) {
                    return 1;
                } else if (competitionRecord.getGoalsScored() - competitionRecord.getGoalsLost() > t1.getGoalsScored() - t1.getGoalsLost()) {
                    return -1;
                } else if (competitionRecord.getGoalsScored() - competitionRecord.getGoalsLost() < t1.getGoalsScored() - t1.getGoalsLost()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });



        // Only the top four of the five runners-up advance, which brings the field to 3 + 5 + 4 =
        // 12 countries.
        for (int i = 0; i < 4; i ++) {
            lastPot.add(leftScores.get(i).getTeam().getCountry());
        }


        // Seeding for stage two uses ranking points, not stage-one results.
        Collections.sort(lastPot, new Comparator<Country>() {
            @Override
            public int compare(Country country1, Country country2) {
                if (country1.getRankingPoints() > country2.getRankingPoints()) {
                    return -1;
                } else if (country1.getRankingPoints() < country2.getRankingPoints()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        List<List<Country>> pots = new ArrayList<>();

        // Four pots of three, strongest first and each shuffled, matching the three groups built
        // below.
        for (int i = 0 ; i < 4; i++) {
            pots.add(new ArrayList<>());

            for (int j = 0; j < 3; j++) {
                pots.get(i).add(lastPot.get(0));
                lastPot.remove(0);
            }

            Collections.shuffle(pots.get(i));
        }


        draw.setCompetitionId("CARRIBEAN_CUP_QUALIFICATION");
        draw.setYear(this.year);
        draw.setHost(carribeanCupHost);
        draw.setPots(pots);


        Team[][] groups = new Team[3][4];

        // Same filling as in stage one: group i takes one team from each pot, so each group has
        // four teams.
        for (int i = 0; i < 3; i++) {
            for (int k = 0; k < 4; k++) {
                if (!pots.get(k).isEmpty()) {
                    groups[i][k] = pots.get(k).get(0).getNationalTeam();
                    pots.get(k).remove(0);
                }
            }
        }

        this.initSecondSchedule(groups);

        draw.setGroups(groups);

        return draw;
    }

    public void initSecondSchedule (Team[][] teams) {
        For4Teams1Round schedule = new For4Teams1Round();



        // Here only the first two slots hold values (1 and 2) and the rest hold -1. The array is
        // shared by groups F, G and H.
        int allowedToPromote[] = new int [8];
        allowedToPromote[0] = 1;
        allowedToPromote[1] = 2;
        allowedToPromote[2] = -1;
        allowedToPromote[3] = -1;
        allowedToPromote[4] = -1;
        allowedToPromote[5] = -1;
        allowedToPromote[6] = -1;
        allowedToPromote[7] = -1;

        this.groupPhase2.add(new Group("F", Arrays.asList(teams[0]), this.getWeeksForSecondGroupPhase("F", schedule, teams[0]), allowedToPromote));
        this.groupPhase2.add(new Group("G", Arrays.asList(teams[1]), this.getWeeksForSecondGroupPhase("G", schedule, teams[1]), allowedToPromote));
        this.groupPhase2.add(new Group("H", Arrays.asList(teams[2]), this.getWeeksForSecondGroupPhase("H", schedule, teams[2]), allowedToPromote));


    }

    /**
     * Builds the weeks the same way as stage one, but with the stage-two dates.
     */
    List<Week> getWeeksForSecondGroupPhase(String group, Schedule schedule, Team[] teams) {

        List<Week> weekList = new ArrayList<>();



        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);

            for (int k = 0; k < schedule.getSchedule()[i].length; k++) {

                Match m = new Match(teams[schedule.getSchedule()[i][k][0]], teams[schedule.getSchedule()[i][k][1]], this);
                week.getMatches().add(m);

            }

            weekList.add(week);
        }



        // All six matches fall in week 44 on days 4, 6 and 1. The k*2+i indexing needs two matches
        // per round and at most three rounds.
        int[][] times = new int[6][2];
        times[0] = new int[]{4, 44};
        times[1] = new int[]{4, 44};
        times[2] = new int[]{6, 44};
        times[3] = new int[]{6, 44};
        times[4] = new int[]{1, 44};
        times[5] = new int[]{1, 44};

        for (int k = 0; k < weekList.size(); k++) {
            for (int i = 0; i < weekList.get(k).getMatches().size(); i++) {
                weekList.get(k).getMatches().get(i).setDayWeekAndYear(times[k*2+i][0], (byte) times[k*2+i][1], this.year);
                weekList.get(k).getMatches().get(i).setVenue(weekList.get(k).getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(weekList.get(k).getMatches().get(i).getAwayTeam()));

            }
        }



        return weekList;

    }

    /**
     * Appends the winner and runner-up of each stage-two group without clearing the list first,
     * which gives six teams after one call. It must run only after all stage-two matches are
     * played.
     */
    public void qualifyTeams () {
        for (Group group: groupPhase2) {
            List<CompetitionRecord> groupResult = group.getOrder(null);

            qualifiedTeams.add(groupResult.get(0).getTeam());
            qualifiedTeams.add(groupResult.get(1).getTeam());
        }
    }

    @Override
    public List<Match> getTodayMatches(Time date) {
        List<Match> r = new ArrayList<>();

        for (Group group: groupPhase1) {
            r.addAll(group.getTodayMatches(date));
        }

        for (Group group: groupPhase2) {
            r.addAll(group.getTodayMatches(date));
        }


        return r;
    }

    @Override
    public List<Match> getMatches(List<String> yearAndWeek, Team team) {
        List<Match> result = new ArrayList<>();


        for (Group group: this.groupPhase1) {
            result.addAll(group.getMatches(yearAndWeek, team));
        }

        for (Group group: this.groupPhase2) {
            result.addAll(group.getMatches(yearAndWeek, team));
        }



        return result;
    }


    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        if (this.currentWeek < 6) {
            return this.currentWeek;
        } else {
            return 0;
        }
    }

    /**
     * Only the two group phases exist, so callers that check these flags never reach the null
     * getters below.
     */
    @Override
    public boolean hasGroupPhase1() {
        return true;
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
    public boolean hasKnockoutPhase1() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase1;
    }

    @Override
    public List<Group> getGroupPhase2() {
        return groupPhase2;
    }

    /**
     * Returns null rather than an empty list, so it should be called only when the matching has
     * flag is true.
     */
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
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }

    @Override
    public boolean hasKnockoutPhase0() {
        return false;
    }

    public List<Team> getQualifiedTeams() {
        return qualifiedTeams;
    }

    /**
     * Replaces the list held by reference; qualifyTeams then appends to whatever list was set
     * here.
     */
    public void setQualifiedTeams(List<Team> qualifiedTeams) {
        this.qualifiedTeams = qualifiedTeams;
    }
}
