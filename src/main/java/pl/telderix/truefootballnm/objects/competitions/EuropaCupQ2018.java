/*
 * Runs a European national-team qualifying competition in four steps that must be called in order:
 * draw, initPlayOffs, initFinalMatches, then qualifyTeamsFromPlayOffs. draw ranks the zone-1
 * countries other than the host by ranking points, splits them into six shuffled pots and fills
 * ten groups: six of five teams and four of six. initSchedule then turns those groups into dated
 * weeks held in groupPhase. After the group games, initPlayOffs adds each group's first team and
 * the nine best runners-up to qualifiedTeams, builds four four-team play-off paths and stores them
 * as the first knockoutPhase week. initFinalMatches pairs that week's winners into a second week,
 * and qualifyTeamsFromPlayOffs adds its four winners and adjusts country reputations; each step
 * indexes into lists the earlier one filled.
 */
package pl.telderix.truefootballnm.objects.competitions;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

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
import pl.telderix.truefootballnm.objects.schedules.For5Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Only group phase 1 and knockout phase 1 exist here. The phase-0, phase-2 and phase-3 flags
 * report false and their getters return null, so callers must check the matching has... flag
 * before using a getter.
 */
public class EuropaCupQ2018 extends Competition {

    /**
     * Venue for each of the four play-off paths, picked at random in initPlayOffs and reused by
     * initFinalMatches so a path plays both of its rounds at one stadium; these are null until
     * initPlayOffs has run.
     */
    Stadium stadiumA;
    Stadium stadiumB;
    Stadium stadiumC;
    Stadium stadiumD;

    /**
     * Ten groups are appended in order A to J each time initSchedule runs. getTodayMatches and
     * getMatches read this list before knockoutPhase.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Index 0 is the play-off week added by initPlayOffs and index 1 the final-match week added by
     * initFinalMatches; later methods fetch them by these fixed positions.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Grows in two steps: group firsts and nine runners-up in initPlayOffs, then four final-match
     * winners in qualifyTeamsFromPlayOffs. Starting empty, that gives 19 and then 23 teams; the
     * host is never added here.
     */
    List<Team> qualifiedTeams = new ArrayList<>();

    /**
     * Group-match dates use this year, while play-off and final dates and the host lookups in
     * initPlayOffs and qualifyTeamsFromPlayOffs use year + 1.
     */
    public EuropaCupQ2018(int year) {
        type = CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION;
        id = "EC_QUALIFICATION";
        this.year = year;
    }

    /**
     * Returns the Draw record and, as a side effect, schedules the groups through initSchedule.
     * The year parameter only sets the draw's year and host, both as year + 1; match dates come
     * from the year field set in the constructor.
     */
    public Draw draw(UserData gameData, int year) {
        Draw draw = new Draw();
        List<Country> countryList = new ArrayList<>();
        // Rows 0–5 get five slots and rows 6–9 get six, filled in the loop below.
        Team[][] groups = new Team[10][];

        // Removed from the pool below so it never enters a pot; if the host is not among the
        // zone-1 countries, remove leaves the list unchanged.
        Country host = gameData.getHost("EUROPA_CUP",year+1);

        draw.setCompetitionId("EC_QUALIFICATION");
        draw.setYear(year + 1);
        draw.setHost(gameData.getHost("EUROPA_CUP",year+1));

        List<Country> europeCountries = new ArrayList<>();
        // Copied into a new list so the sort and the front removals below act on this list rather
        // than on the one the zone returned.
        europeCountries.addAll(Zone.getZoneWithId(1, gameData.getZones()).getCountries());
        europeCountries.remove(host);

        // Highest ranking points come first. Collections.sort is stable, so countries with equal
        // points keep their zone order.
        Collections.sort(europeCountries, new Comparator<Country>() {
            @Override
            public int compare(Country c1, Country c2) {

                if (c1.getRankingPoints() > c2.getRankingPoints()) {
                    return -1;
                } else if (c1.getRankingPoints() < c2.getRankingPoints()) {
                    return 1;
                }
                return 0;
            }
        });

        List<List<Country>> pots = new ArrayList<>();

        // Six pots of up to ten are taken from the front of the ranked list, so pot 0 holds the
        // ten best-ranked. With 54 countries left the pots hold 10, 10, 10, 10, 10 and 4; with
        // fewer, the later pots shrink or stay empty.
        for (int i = 0; i < 6; i++) {
            pots.add(new ArrayList<Country>());
            // Read once before the inner loop, so the bound stays fixed while remove(0) shrinks
            // the list. When fewer than ten remain, the pot takes them all.
            int g = europeCountries.size();
            for(int l = 0; l < Math.min(10,g); l++) {
                pots.get(i).add(europeCountries.get(0));
                europeCountries.remove(0);
            }
            // Shuffling randomises which group each pot member lands in, because the group loop
            // below always takes the pot's first element.
            Collections.shuffle(pots.get(i));
        }
        draw.setPots(pots);
        // Slot k of every group comes from pot k. Groups 0–5 draw from pots 0–4, and groups 6–9
        // also draw from pot 5. With the pot sizes above, pots 0–4 each give six plus four teams
        // and pot 5 gives four, filling all 54 slots. An empty pot leaves its slot null.
        for (int i = 0; i < 10; i++) {
            if (i < 6) {
                groups[i] = new Team[5];
            } else {
                groups[i] = new Team[6];
            }
            for (int k = 0; k < groups[i].length; k++) {
                if (!pots.get(k).isEmpty()) {
                    groups[i][k] = pots.get(k).get(0).getNationalTeam();
                    pots.get(k).remove(0);
                }
            }
        }
        draw.setGroups(groups);
        // Must run after groups is filled, since it reads every row; it appends ten groups to
        // groupPhase.
        initSchedule(groups);
        return draw;
    }
    public void initSchedule(Team[][] drawnTeams) {
        int[] places = {1,1,2,2,-1,-1,-1,-1};
        groupPhase.add(new Group("A", Arrays.asList(drawnTeams[0]),getWeeksForGroupsA("A", new For5Teams2Rounds(), drawnTeams[0]),places));
        groupPhase.add(new Group("B", Arrays.asList(drawnTeams[1]),getWeeksForGroupsB("B", new For5Teams2Rounds(), drawnTeams[1]),places));
        groupPhase.add(new Group("C", Arrays.asList(drawnTeams[2]),getWeeksForGroupsC("C", new For5Teams2Rounds(), drawnTeams[2]),places));
        groupPhase.add(new Group("D", Arrays.asList(drawnTeams[3]),getWeeksForGroupsA("D", new For5Teams2Rounds(), drawnTeams[3]),places));
        groupPhase.add(new Group("E", Arrays.asList(drawnTeams[4]),getWeeksForGroupsB("E", new For5Teams2Rounds(), drawnTeams[4]),places));
        groupPhase.add(new Group("F", Arrays.asList(drawnTeams[5]),getWeeksForGroupsC("F", new For5Teams2Rounds(), drawnTeams[5]),places));
        groupPhase.add(new Group("G", Arrays.asList(drawnTeams[6]),getWeeksForGroupsGJ("G", new For6Teams2Rounds(), drawnTeams[6]),places));
        groupPhase.add(new Group("H", Arrays.asList(drawnTeams[7]),getWeeksForGroupsEH("H", new For6Teams2Rounds(), drawnTeams[7]),places));
        groupPhase.add(new Group("I", Arrays.asList(drawnTeams[8]),getWeeksForGroupsFI("I", new For6Teams2Rounds(), drawnTeams[8]),places));
        groupPhase.add(new Group("J", Arrays.asList(drawnTeams[9]),getWeeksForGroupsGJ("J", new For6Teams2Rounds(), drawnTeams[9]),places));
    }

    /**
     * Builds one Week per schedule round, where schedule.getSchedule()[round][match] holds two
     * indexes into drawnTeams. It then dates each match from a twenty-entry table and asks the
     * first team's country for the venue.
     */
    List<Week> getWeeksForGroupsA(String id, Schedule schedule, Team[] drawnTeams) {
        List<Week> groupWeeks = new ArrayList<>();
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(drawnTeams[schedule.getSchedule()[i][j][0]], drawnTeams[schedule.getSchedule()[i][j][1]],this);
                week.getMatches().add(match);
            }
            groupWeeks.add(week);
        }
        // Sized for twenty matches at two per round. Each pair is passed as the day and then, cast
        // to byte, as the week.
        int[][] dateWeeks = new int[20][2];
        dateWeeks[0] = new int[]{5, 12};
        dateWeeks[1] = new int[]{5, 12};
        dateWeeks[2] = new int[]{1, 12};
        dateWeeks[3] = new int[]{1, 12};
        dateWeeks[4] = new int[]{6, 24};
        dateWeeks[5] = new int[]{6, 24};
        dateWeeks[6] = new int[]{2, 25};
        dateWeeks[7] = new int[]{2, 25};
        dateWeeks[8] = new int[]{5, 36};
        dateWeeks[9] = new int[]{5, 36};
        dateWeeks[10] = new int[]{1, 36};
        dateWeeks[11] = new int[]{1, 36};
        dateWeeks[12] = new int[]{5, 41};
        dateWeeks[13] = new int[]{5, 41};
        dateWeeks[14] = new int[]{1, 41};
        dateWeeks[15] = new int[]{1, 41};
        dateWeeks[16] = new int[]{5, 46};
        dateWeeks[17] = new int[]{5, 46};
        dateWeeks[18] = new int[]{1, 46};
        dateWeeks[19] = new int[]{1, 46};
        for (int i = 0; i < groupWeeks.size(); i++) {
            for (int j = 0; j < groupWeeks.get(i).getMatches().size(); j++) {
                // Matches are numbered across rounds at two per round, so round 3, match 1 gives
                // index 7 and the date pair {2, 25}. This relies on no round having more than two
                // matches: a third would take the next round's date, and more than twenty matches
                // would run past the table.
                int index = i * 2 + j;
                groupWeeks.get(i).getMatches().get(j).setDayWeekAndYear(dateWeeks[index][0], (byte) dateWeeks[index][1], year);
                // The venue is whatever the home team's country returns from
                // getStadiumForQualifierMatch, given the away team.
                groupWeeks.get(i).getMatches().get(j).setVenue(groupWeeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(groupWeeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        return groupWeeks;
    }

    /**
     * Same construction as getWeeksForGroupsA, used for groups B and E, with its own date table.
     */
    List<Week> getWeeksForGroupsB(String id, Schedule schedule, Team[] drawnTeams) {
        List<Week> groupWeeks = new ArrayList<>();
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(drawnTeams[schedule.getSchedule()[i][j][0]], drawnTeams[schedule.getSchedule()[i][j][1]],this);
                week.getMatches().add(match);
            }
            groupWeeks.add(week);
        }
        int[][] dateWeeks = new int[20][2];
        dateWeeks[0] = new int[]{6, 12};
        dateWeeks[1] = new int[]{6, 12};
        dateWeeks[2] = new int[]{2, 13};
        dateWeeks[3] = new int[]{2, 13};
        dateWeeks[4] = new int[]{7, 24};
        dateWeeks[5] = new int[]{7, 24};
        dateWeeks[6] = new int[]{3, 25};
        dateWeeks[7] = new int[]{3, 25};
        dateWeeks[8] = new int[]{6, 36};
        dateWeeks[9] = new int[]{6, 36};
        dateWeeks[10] = new int[]{2, 37};
        dateWeeks[11] = new int[]{2, 37};
        dateWeeks[12] = new int[]{6, 41};
        dateWeeks[13] = new int[]{6, 41};
        dateWeeks[14] = new int[]{2, 42};
        dateWeeks[15] = new int[]{2, 42};
        dateWeeks[16] = new int[]{6, 46};
        dateWeeks[17] = new int[]{6, 46};
        dateWeeks[18] = new int[]{2, 47};
        dateWeeks[19] = new int[]{2, 47};
        for (int i = 0; i < groupWeeks.size(); i++) {
            for (int j = 0; j < groupWeeks.get(i).getMatches().size(); j++) {
                // Same two-per-round numbering as in getWeeksForGroupsA: round 9, match 0 gives
                // index 18, which is {2, 47}.
                int index = i * 2 + j;
                groupWeeks.get(i).getMatches().get(j).setDayWeekAndYear(dateWeeks[index][0], (byte) dateWeeks[index][1], year);
                groupWeeks.get(i).getMatches().get(j).setVenue(groupWeeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(groupWeeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        return groupWeeks;
    }

    /**
     * Same construction again, for groups C and F, differing only in its date table.
     */
    List<Week> getWeeksForGroupsC(String id, Schedule schedule, Team[] drawnTeams) {
        List<Week> groupWeeks = new ArrayList<>();
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(drawnTeams[schedule.getSchedule()[i][j][0]], drawnTeams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            groupWeeks.add(week);
        }
        int[][] dateWeeks = new int[20][2];
        dateWeeks[0] = new int[]{7, 12};
        dateWeeks[1] = new int[]{7, 12};
        dateWeeks[2] = new int[]{3, 13};
        dateWeeks[3] = new int[]{3, 13};
        dateWeeks[4] = new int[]{6, 24};
        dateWeeks[5] = new int[]{6, 24};
        dateWeeks[6] = new int[]{2, 25};
        dateWeeks[7] = new int[]{2, 25};
        dateWeeks[8] = new int[]{7, 36};
        dateWeeks[9] = new int[]{7, 36};
        dateWeeks[10] = new int[]{3, 37};
        dateWeeks[11] = new int[]{3, 37};
        dateWeeks[12] = new int[]{7, 41};
        dateWeeks[13] = new int[]{7, 41};
        dateWeeks[14] = new int[]{3, 42};
        dateWeeks[15] = new int[]{3, 42};
        dateWeeks[16] = new int[]{7, 46};
        dateWeeks[17] = new int[]{7, 46};
        dateWeeks[18] = new int[]{3, 47};
        dateWeeks[19] = new int[]{3, 47};
        for (int i = 0; i < groupWeeks.size(); i++) {
            for (int j = 0; j < groupWeeks.get(i).getMatches().size(); j++) {
                // Round 4, match 1 gives index 9, the pair {7, 36}.
                int index = i * 2 + j;
                groupWeeks.get(i).getMatches().get(j).setDayWeekAndYear(dateWeeks[index][0], (byte) dateWeeks[index][1], year);
                groupWeeks.get(i).getMatches().get(j).setVenue(groupWeeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(groupWeeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        return groupWeeks;
    }

    /**
     * Six-team variant used only for group H. Its table has thirty entries, and matches are
     * numbered at three per round.
     */
    List<Week> getWeeksForGroupsEH(String id, Schedule schedule, Team[] drawnTeams) {
        List<Week> groupWeeks = new ArrayList<>();
        for(int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(drawnTeams[schedule.getSchedule()[i][j][0]],drawnTeams[schedule.getSchedule()[i][j][1]],this);
                week.getMatches().add(match);
            }
            groupWeeks.add(week);
        }
        // Sized for thirty matches at three per round.
        int[][] dateWeeks = new int[30][2];
        dateWeeks[0] = new int[]{5, 12};
        dateWeeks[1] = new int[]{5, 12};
        dateWeeks[2] = new int[]{5, 12};
        dateWeeks[3] = new int[]{1, 12};
        dateWeeks[4] = new int[]{1, 12};
        dateWeeks[5] = new int[]{1, 12};
        dateWeeks[6] = new int[]{6, 24};
        dateWeeks[7] = new int[]{6, 24};
        dateWeeks[8] = new int[]{6, 24};
        dateWeeks[9] = new int[]{2, 25};
        dateWeeks[10] = new int[]{2, 25};
        dateWeeks[11] = new int[]{2, 25};
        dateWeeks[12] = new int[]{5, 36};
        dateWeeks[13] = new int[]{5, 36};
        dateWeeks[14] = new int[]{5, 36};
        dateWeeks[15] = new int[]{1, 36};
        dateWeeks[16] = new int[]{1, 36};
        dateWeeks[17] = new int[]{1, 36};
        dateWeeks[18] = new int[]{5, 41};
        dateWeeks[19] = new int[]{5, 41};
        dateWeeks[20] = new int[]{5, 41};
        dateWeeks[21] = new int[]{1, 41};
        dateWeeks[22] = new int[]{1, 41};
        dateWeeks[23] = new int[]{1, 41};
        dateWeeks[24] = new int[]{5, 46};
        dateWeeks[25] = new int[]{5, 46};
        dateWeeks[26] = new int[]{5, 46};
        dateWeeks[27] = new int[]{1, 46};
        dateWeeks[28] = new int[]{1, 46};
        dateWeeks[29] = new int[]{1, 46};
        for (int i = 0; i < groupWeeks.size(); i++) {
            for (int j = 0; j < groupWeeks.get(i).getMatches().size(); j++) {
                // Round 4, match 2 gives index 4 * 3 + 2 = 14, which is {5, 36}. A round with more
                // than three matches would take the next round's date.
                int index = i * 3 + j;
                groupWeeks.get(i).getMatches().get(j).setDayWeekAndYear(dateWeeks[index][0], (byte) dateWeeks[index][1], year);
                groupWeeks.get(i).getMatches().get(j).setVenue(groupWeeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(groupWeeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        return groupWeeks;
    }

    /**
     * Same six-team construction, used only for group I, with its own table.
     */
    List<Week> getWeeksForGroupsFI(String id, Schedule schedule, Team[] drawnTeams) {
        List<Week> groupWeeks = new ArrayList<>();
        for(int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(drawnTeams[schedule.getSchedule()[i][j][0]],drawnTeams[schedule.getSchedule()[i][j][1]],this);
                week.getMatches().add(match);
            }
            groupWeeks.add(week);
        }
        int[][] dateWeeks = new int[30][2];
        dateWeeks[0] = new int[]{6, 12};
        dateWeeks[1] = new int[]{6, 12};
        dateWeeks[2] = new int[]{6, 12};
        dateWeeks[3] = new int[]{2, 13};
        dateWeeks[4] = new int[]{2, 13};
        dateWeeks[5] = new int[]{2, 13};
        dateWeeks[6] = new int[]{7, 24};
        dateWeeks[7] = new int[]{7, 24};
        dateWeeks[8] = new int[]{7, 24};
        dateWeeks[9] = new int[]{3, 25};
        dateWeeks[10] = new int[]{3, 25};
        dateWeeks[11] = new int[]{3, 25};
        dateWeeks[12] = new int[]{6, 36};
        dateWeeks[13] = new int[]{6, 36};
        dateWeeks[14] = new int[]{6, 36};
        dateWeeks[15] = new int[]{2, 37};
        dateWeeks[16] = new int[]{2, 37};
        dateWeeks[17] = new int[]{2, 37};
        dateWeeks[18] = new int[]{6, 41};
        dateWeeks[19] = new int[]{6, 41};
        dateWeeks[20] = new int[]{6, 41};
        dateWeeks[21] = new int[]{2, 42};
        dateWeeks[22] = new int[]{2, 42};
        dateWeeks[23] = new int[]{2, 42};
        dateWeeks[24] = new int[]{6, 46};
        dateWeeks[25] = new int[]{6, 46};
        dateWeeks[26] = new int[]{6, 46};
        dateWeeks[27] = new int[]{2, 47};
        dateWeeks[28] = new int[]{2, 47};
        dateWeeks[29] = new int[]{2, 47};
        for (int i = 0; i < groupWeeks.size(); i++) {
            for (int j = 0; j < groupWeeks.get(i).getMatches().size(); j++) {
                // Round 9, match 0 gives index 27, which is {2, 47}.
                int index = i * 3 + j;
                groupWeeks.get(i).getMatches().get(j).setDayWeekAndYear(dateWeeks[index][0], (byte) dateWeeks[index][1], year);
                groupWeeks.get(i).getMatches().get(j).setVenue(groupWeeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(groupWeeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        return groupWeeks;
    }

    /**
     * Six-team construction shared by groups G and J, so both groups play on identical dates.
     */
    List<Week> getWeeksForGroupsGJ(String id, Schedule schedule, Team[] drawnTeams) {
        List<Week> groupWeeks = new ArrayList<>();
        for(int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(drawnTeams[schedule.getSchedule()[i][j][0]],drawnTeams[schedule.getSchedule()[i][j][1]],this);
                week.getMatches().add(match);
            }
            groupWeeks.add(week);
        }
        int[][] dateWeeks = new int[30][2];
        dateWeeks[0] = new int[]{7, 12};
        dateWeeks[1] = new int[]{7, 12};
        dateWeeks[2] = new int[]{7, 12};
        dateWeeks[3] = new int[]{3, 13};
        dateWeeks[4] = new int[]{3, 13};
        dateWeeks[5] = new int[]{3, 13};
        dateWeeks[6] = new int[]{7, 24};
        dateWeeks[7] = new int[]{7, 24};
        dateWeeks[8] = new int[]{7, 24};
        dateWeeks[9] = new int[]{3, 25};
        dateWeeks[10] = new int[]{3, 25};
        dateWeeks[11] = new int[]{3, 25};
        dateWeeks[12] = new int[]{7, 36};
        dateWeeks[13] = new int[]{7, 36};
        dateWeeks[14] = new int[]{7, 36};
        dateWeeks[15] = new int[]{3, 37};
        dateWeeks[16] = new int[]{3, 37};
        dateWeeks[17] = new int[]{3, 37};
        dateWeeks[18] = new int[]{7, 41};
        dateWeeks[19] = new int[]{7, 41};
        dateWeeks[20] = new int[]{7, 41};
        dateWeeks[21] = new int[]{3, 42};
        dateWeeks[22] = new int[]{3, 42};
        dateWeeks[23] = new int[]{3, 42};
        dateWeeks[24] = new int[]{7, 46};
        dateWeeks[25] = new int[]{7, 46};
        dateWeeks[26] = new int[]{7, 46};
        dateWeeks[27] = new int[]{3, 47};
        dateWeeks[28] = new int[]{3, 47};
        dateWeeks[29] = new int[]{3, 47};
        for (int i = 0; i < groupWeeks.size(); i++) {
            for (int j = 0; j < groupWeeks.get(i).getMatches().size(); j++) {
                // Round 1, match 1 gives index 4, which is {3, 13}.
                int index = i * 3 + j;
                groupWeeks.get(i).getMatches().get(j).setDayWeekAndYear(dateWeeks[index][0], (byte) dateWeeks[index][1], year);
                groupWeeks.get(i).getMatches().get(j).setVenue(groupWeeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(groupWeeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        return groupWeeks;
    }

    /**
     * Gathers matches from every group first and then from every knockout week, so group matches
     * precede knockout ones in the result.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> todayMatches = new ArrayList<>();
        for (Group group:groupPhase) {
            todayMatches.addAll(group.getTodayMatches(time));
        }
        for (Week week:knockoutPhase) {
            todayMatches.addAll(week.getTodayMatches(time));

        }
        return todayMatches;
    }

    /**
     * Passes the filter list and team unchanged to each group and knockout week and concatenates
     * their results in the same group-then-knockout order.
     */
    @Override
    public List<Match> getMatches(List<String> list, Team team) {
        List<Match> matches = new ArrayList<>();
        for (Group group:groupPhase) {
            matches.addAll(group.getMatches(list,team));
        }
        for (Week week:knockoutPhase) {
            matches.addAll(week.getMatches(list,team));

        }
        return matches;
    }

    /**
     * Requires every group to be decided, and europe must hold at least 55 countries because the
     * path loops read indexes up to 54. The order of europe decides path membership. The method
     * adds the play-off week as knockoutPhase index 0 and fixes the four path stadiums.
     */
    public void initPlayOffs(List<Country> europe, UserData gameData) {
        List<CompetitionRecord> secondPlaces = new ArrayList<>();
        for (Group group: groupPhase){
            // Record 0 of each group's getOrder(null) qualifies directly, and record 1 joins the
            // runners-up comparison.
            List<CompetitionRecord> records = group.getOrder(null);
            Team qualifiedTeam = records.get(0).getTeam();
            qualifiedTeams.add(qualifiedTeam);
            CompetitionRecord second = records.get(1);
            secondPlaces.add(second);
        }

        // Ranks runners-up by points, counting three per win and one per draw, then by goal
        // difference. For example, 4 wins and 1 draw gives 13 points and beats 3 wins and 3 draws,
        // which gives 12. Teams still level keep their group order A to J, since the sort is
        // stable.
        Collections.sort(secondPlaces, new Comparator<CompetitionRecord>() {
            @Override
            public int compare(CompetitionRecord cr1, CompetitionRecord cr2) {

                if ((cr1.getWins()*3 + cr1.getDraws()) > (cr2.getWins()*3 + cr2.getDraws())) {
                    return -1;
                } else if ((cr1.getWins()*3 + cr1.getDraws()) < (cr2.getWins()*3 + cr2.getDraws())) {
                    return 1;
                } else if ((cr1.getGoalsScored()-cr1.getGoalsLost()) > (cr2.getGoalsScored()-cr2.getGoalsLost())) {
                    return -1;
                } else if ((cr1.getGoalsScored()-cr1.getGoalsLost()) < (cr2.getGoalsScored()-cr2.getGoalsLost())) {
                    return 1;
                }
                return 0;
            }
        });

        // With ten groups, only the lowest-ranked runner-up misses out here and can be picked for
        // a path below.
        for(int i = 0; i < 9; i++) {
            Team qualifiedTeam = secondPlaces.get(i).getTeam();
            qualifiedTeams.add(qualifiedTeam);
        }

        // The host is kept out of every path below, along with teams already in qualifiedTeams.
        Country host = gameData.getHost("EUROPA_CUP",year+1);

        List<Team> playOffA = new ArrayList<>();
        List<Team> playOffB = new ArrayList<>();
        List<Team> playOffC = new ArrayList<>();
        List<Team> playOffD = new ArrayList<>();

        // First pass: each path takes up to four eligible teams, in list order, from its own range
        // of europe. A uses indexes 0–11, B 12–23, C 24–38 and D 39–54. A team is eligible if it
        // is neither the host nor already qualified.
        for (int i = 0; i < 12; i++) {
            if (!host.equals(europe.get(i)) && !qualifiedTeams.contains(europe.get(i).getNationalTeam()))
                playOffA.add(europe.get(i).getNationalTeam());
            // Checked after each add, so a path stops at four even when more of its range is
            // eligible.
            if (playOffA.size() == 4)
                break;
        }

        for (int i = 12; i < 24; i++) {
            if (!host.equals(europe.get(i)) && !qualifiedTeams.contains(europe.get(i).getNationalTeam()))
                playOffB.add(europe.get(i).getNationalTeam());
            if (playOffB.size() == 4)
                break;
        }

        for (int i = 24; i < 39; i++) {
            if (!host.equals(europe.get(i)) && !qualifiedTeams.contains(europe.get(i).getNationalTeam()))
                playOffC.add(europe.get(i).getNationalTeam());
            if (playOffC.size() == 4)
                break;
        }

        for (int i = 39; i < 55; i++) {
            if (!host.equals(europe.get(i)) && !qualifiedTeams.contains(europe.get(i).getNationalTeam()))
                playOffD.add(europe.get(i).getNationalTeam());
            if (playOffD.size() == 4)
                break;
        }
        // Second pass for paths still short: scan from the path's own start index to 54, also
        // skipping teams already placed in any path. Paths are topped up in the order A, B, C, D,
        // so an earlier path takes the first free team. For example, if nine of indexes 0–11
        // qualified and none is the host, A gets three in the first pass. Its fourth is the first
        // free team from index 12 onward that is not already in B, C or D.
        if (playOffA.size() < 4) {
            for (int i = 0; i < 55; i++) {
                if (!host.equals(europe.get(i)) && !qualifiedTeams.contains(europe.get(i).getNationalTeam())
                        && !playOffA.contains(europe.get(i).getNationalTeam())
                        && !playOffB.contains(europe.get(i).getNationalTeam())
                        && !playOffC.contains(europe.get(i).getNationalTeam())
                        && !playOffD.contains(europe.get(i).getNationalTeam()))
                playOffA.add(europe.get(i).getNationalTeam());
                if (playOffA.size() == 4)
                    break;
            }
        }

        // B restarts at 12, so teams before its range never top it up; likewise C starts again
        // from 24 and D from 39.
        if (playOffB.size() < 4) {
            for (int i = 12; i < 55; i++) {
                if (!host.equals(europe.get(i)) && !qualifiedTeams.contains(europe.get(i).getNationalTeam())
                        && !playOffA.contains(europe.get(i).getNationalTeam())
                        && !playOffB.contains(europe.get(i).getNationalTeam())
                        && !playOffC.contains(europe.get(i).getNationalTeam())
                        && !playOffD.contains(europe.get(i).getNationalTeam()))
                    playOffB.add(europe.get(i).getNationalTeam());
                if (playOffB.size() == 4)
                    break;
            }
        }

        if (playOffC.size() < 4) {
            for (int i = 24; i < 55; i++) {
                if (!host.equals(europe.get(i)) && !qualifiedTeams.contains(europe.get(i).getNationalTeam())
                        && !playOffA.contains(europe.get(i).getNationalTeam())
                        && !playOffB.contains(europe.get(i).getNationalTeam())
                        && !playOffC.contains(europe.get(i).getNationalTeam())
                        && !playOffD.contains(europe.get(i).getNationalTeam()))
                     playOffC.add(europe.get(i).getNationalTeam());
                if (playOffC.size() == 4)
                    break;
            }
        }

        if (playOffD.size() < 4) {
            for (int i = 39; i < 55; i++) {
                if (!host.equals(europe.get(i)) && !qualifiedTeams.contains(europe.get(i).getNationalTeam())
                        && !playOffA.contains(europe.get(i).getNationalTeam())
                        && !playOffB.contains(europe.get(i).getNationalTeam())
                        && !playOffC.contains(europe.get(i).getNationalTeam())
                        && !playOffD.contains(europe.get(i).getNationalTeam()))
                     playOffD.add(europe.get(i).getNationalTeam());
                if (playOffD.size() == 4)
                    break;
            }
        }

        // random.nextInt(4) picks one of a path's four members, so every path must hold four teams
        // by now; a shorter path throws IndexOutOfBoundsException. The first stadium in that
        // country's sorted list hosts all of the path's matches.
        Random random = new Random();
        stadiumA = playOffA.get(random.nextInt(4)).getCountry().getSortedStadiums().get(0);
        stadiumB = playOffB.get(random.nextInt(4)).getCountry().getSortedStadiums().get(0);
        stadiumC = playOffC.get(random.nextInt(4)).getCountry().getSortedStadiums().get(0);
        stadiumD = playOffD.get(random.nextInt(4)).getCountry().getSortedStadiums().get(0);

        Week playOffWeek = new Week("playOff1");
        playOffWeek.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Within each path the fourth-listed team meets the first, and the third meets the second.
        // Match positions 0–1 belong to A, 2–3 to B, 4–5 to C and 6–7 to D, and both the venue
        // loop below and initFinalMatches rely on this layout.
        playOffWeek.getMatches().add(new Match(playOffA.get(3),playOffA.get(0),this));
        playOffWeek.getMatches().add(new Match(playOffA.get(2),playOffA.get(1),this));
        playOffWeek.getMatches().add(new Match(playOffB.get(3),playOffB.get(0),this));
        playOffWeek.getMatches().add(new Match(playOffB.get(2),playOffB.get(1),this));
        playOffWeek.getMatches().add(new Match(playOffC.get(3),playOffC.get(0),this));
        playOffWeek.getMatches().add(new Match(playOffC.get(2),playOffC.get(1),this));
        playOffWeek.getMatches().add(new Match(playOffD.get(3),playOffD.get(0),this));
        playOffWeek.getMatches().add(new Match(playOffD.get(2),playOffD.get(1),this));

        for (int i = 0; i < playOffWeek.getMatches().size(); i++) {
            // All eight matches share day 5 of week 13 in year + 1.
            playOffWeek.getMatches().get(i).setDayWeekAndYear(5,(byte) 13,year+1);
            if (i < 2) {
                playOffWeek.getMatches().get(i).setVenue(stadiumA);
            } else if (i < 4) {
                playOffWeek.getMatches().get(i).setVenue(stadiumB);
            } else if (i < 6) {
                playOffWeek.getMatches().get(i).setVenue(stadiumC);
            } else {
                playOffWeek.getMatches().get(i).setVenue(stadiumD);
            }
        }
        knockoutPhase.add(playOffWeek);

    }

    /**
     * Call only after the play-off week has been played, because it asks each of that week's
     * matches for its advancing team under the week's rule. The winners of matches 0 and 1 meet,
     * then those of 2 and 3, and so on, so each path plays one deciding match at its play-off
     * stadium. The new week becomes knockoutPhase index 1.
     */
    public void initFinalMatches() {
        Week world2017Week = new Week("finalMatch");
        world2017Week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        world2017Week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()),this));
        world2017Week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()),knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()),this));
        world2017Week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(4).getAdvancedTeam(knockoutPhase.get(0).getRule()),knockoutPhase.get(0).getMatches().get(5).getAdvancedTeam(knockoutPhase.get(0).getRule()),this));
        world2017Week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(6).getAdvancedTeam(knockoutPhase.get(0).getRule()),knockoutPhase.get(0).getMatches().get(7).getAdvancedTeam(knockoutPhase.get(0).getRule()),this));

        for (int i = 0; i < 4; i++) {
            // Day 1 of week 13 in year + 1 for all four matches.
            world2017Week.getMatches().get(i).setDayWeekAndYear(1,(byte) 13,year+1);
            if(i == 0){
                world2017Week.getMatches().get(i).setVenue(stadiumA);
            } else if(i == 1) {
                world2017Week.getMatches().get(i).setVenue(stadiumB);
            } else if (i == 2) {
                world2017Week.getMatches().get(i).setVenue(stadiumC);
            } else {
                world2017Week.getMatches().get(i).setVenue(stadiumD);
            }
        }
        knockoutPhase.add(world2017Week);
    }

    /**
     * Skill from 4.0 to 6.5 inclusive gives one raise of 10, and skill of 3.5 or below gives two.
     * Skill between 3.5 and 4.0, or above 6.5, gives none. For example, skill 3.0 raises twice,
     * while 3.8 and 7.0 raise not at all.
     */
    void possiblyRaiseReputation(Team t,UserData gameData, Context context) {
        if (t.getCountry().getSkill() <= 6.5 && t.getCountry().getSkill() >= 4.0) {
            gameData.raiseReputation(t.getCountry(), 10,context);
        } else if (t.getCountry().getSkill() <= 3.5) {
            gameData.raiseReputation(t.getCountry(), 10,context);
            gameData.raiseReputation(t.getCountry(), 10,context);
        }
    }

    /**
     * Only countries with skill 8 or more lose reputation for missing qualification.
     */
    void possiblyLowerReputation(Country country, UserData gameData) {
        if (country.getSkill() >= 8) {
            gameData.lowerReputation(country);
        }
    }

    /**
     * Call after the final-match week is played. It adds that week's four advancing teams, then
     * raises reputation for every team in qualifiedTeams, group qualifiers included. Last, it
     * lowers reputation for zone-1 countries left out.
     */
    public void qualifyTeamsFromPlayOffs(UserData gameData, Context context) {

        for (int i = 0; i < 4; i++) {
            qualifiedTeams.add(knockoutPhase.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase.get(1).getRule()));
        }

        for (Team t : qualifiedTeams) {
            possiblyRaiseReputation(t,gameData, context);
        }

        // Every zone-1 country missing from qualifiedTeams is checked, except the host, which
        // qualifies without playing.
        for (Country country : Zone.getZoneWithId(1, gameData.getZones()).getCountries()) {
            // The host lookup uses year + 1, the same key initPlayOffs used to keep the host out
            // of the paths.
            if (!qualifiedTeams.contains(country.getNationalTeam()) && !country.equals(gameData.getHost("EUROPA_CUP", year + 1))) {
                possiblyLowerReputation(country, gameData);
            }
        }
    }

    @Override
    public boolean hasGroupPhase1() {
        return true;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    @Override
    public boolean hasKnockoutPhase1() {
        return true;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    /**
     * Returns the field itself, so anything a caller adds to it becomes part of this competition's
     * qualifiers.
     */
    public List<Team> getQualifiedTeams() {
        return qualifiedTeams;
    }

    /**
     * Replaces the list reference. From then on, initPlayOffs and qualifyTeamsFromPlayOffs add to
     * the new list, and their contains checks consult it.
     */
    public void setQualifiedTeams(List<Team> qualifiedTeams) {
        this.qualifiedTeams = qualifiedTeams;
    }

    @Override
    public boolean hasGroupPhase2() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase2() {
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
    public List<Group> getGroupPhase2() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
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

    /**
     * Returns 0 whatever country is passed.
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        return 0;
    }

}
