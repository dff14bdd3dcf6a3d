/*
 * Builds and runs a three-stage qualifying competition: a first stage of six five-team groups, a
 * two-legged play-off between the six group winners, and one eight-team group scheduled from a
 * For8Teams2Rounds table. drawFirstGroupPhase must run first. It splits the ranked entrants into
 * the first-stage pool and five countries that wait for the second group, and it builds
 * groupPhase1 through initFirstSchedule. initKnockoutPhase then reads the group winners into
 * knockoutPhase1, and initSecondGroupPhase reads the second-leg winners back from it, so the three
 * calls must run in that order. Each match is given a day, week and venue when it is created, and
 * getTodayMatches and getMatches search all three stages.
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
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For5Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.For8Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Holds the state of the three stages. The lists below are filled by the init methods, not by the
 * constructor, so they stay empty until the draw is run.
 */
public class WorldCupQNorthAmerica2021 extends Competition {
    Country worldCupHost;
    /**
     * Six groups of the first stage, in order A to F, added by initFirstSchedule.
     * initKnockoutPhase takes each group's top team from here.
     */
    List<Group> groupPhase1 = new ArrayList<>();
    /**
     * The two play-off weeks. Index 0 is the first leg and index 1 the second leg, which
     * initSecondGroupPhase reads to find the advancing teams.
     */
    List<Week> knockoutPhase1 = new ArrayList<>();
    /**
     * Holds a single group once initSecondSchedule runs. qualifyTeams and getTeamForPlayoff read
     * its table through get(0).
     */
    List<Group> groupPhase2 = new ArrayList<>();
    /**
     * The 30 lowest-ranked entrants, filled and then shuffled by drawFirstGroupPhase.
     */
    List<Country> groupPhase1Countries = new ArrayList<>();
    /**
     * The five entrants ranked just above the first-stage pool. They join the three play-off
     * winners to make the eight teams of the second group.
     */
    List<Country> groupPhase2Countries = new ArrayList<>();
    /**
     * Every country passed to drawFirstGroupPhase; the fixed-code group lookups search this list.
     * Each call appends again, so a second draw adds the same countries once more.
     */
    List<Country> allTeams = new ArrayList<>();
    
    /**
     * The argument becomes the competition year, which every scheduled match later receives
     * through setDayWeekAndYear.
     */
    public WorldCupQNorthAmerica2021(int i){
        super();
        this.type = CompetitionType.WORLD_CUP_QUALIFICATION;
        this.id = "WC_QUALIFICATION_NORTH_AMERICA";
        this.year = i;
    }
    
    /**
     * Needs at least 35 countries, because the two loops below take 30 and then 5 from the end of
     * the sorted copy, and get on an empty list throws. The caller's list is copied first, so it
     * is neither reordered nor shortened.
     */
    public Draw drawFirstGroupPhase(List<Country> countries, Country country2) {
        List<Country> cs = new ArrayList<>();
        cs.addAll(countries);
        
        allTeams.addAll(cs);
        
        // Sorts by ranking points, highest first. Equal points return 0, and Collections.sort is
        // stable, so tied countries keep their input order.
        Collections.sort(cs, new Comparator() {
            @Override
            public int compare(Object o, Object o1) {
                Country c1 = (Country)o;
                Country c2 = (Country)o1;
                
                if(c1.getRankingPoints() > c2.getRankingPoints()){
                    return -1;
                }else if(c1.getRankingPoints() < c2.getRankingPoints()){
                    return 1;
                }else{
                    return 0;
                }
                
            }
        });
        
        // Each pass takes the current last element, which is the lowest-ranked one left, so
        // groupPhase1Countries is built from the weakest upward. With 40 entrants, sorted indices
        // 39 down to 10 are taken.
        for(int i = 0; i < 30; i++){
            groupPhase1Countries.add(cs.get(cs.size()-1));
            cs.remove(cs.get(cs.size()-1));
        }
        
        // Shuffled so the pool no longer runs from weakest to strongest.
        Collections.shuffle(groupPhase1Countries);
        
        // Takes the next five from the end. With 40 entrants these are sorted indices 9 down to 5,
        // and indices 0 to 4 go into neither list.
        for(int i = 0; i < 5; i++){
            groupPhase2Countries.add(cs.get(cs.size()-1));
            cs.remove(cs.get(cs.size()-1));
        }
        
        Draw draw = new Draw();
        
        List<Country> pots = new ArrayList<>();
        pots.addAll(groupPhase1Countries);
        
        Collections.sort(pots, new Comparator() {
            @Override
            public int compare(Object o, Object o1) {
                Country c1 = (Country)o;
                Country c2 = (Country)o1;
                
                if(c1.getRankingPoints() > c2.getRankingPoints()){
                    return -1;
                }else if(c1.getRankingPoints() < c2.getRankingPoints()){
                    return 1;
                }else{
                    return 0;
                }
                
            }
        });
        
        // Six rows of five, where row r becomes the r-th group from A in initFirstSchedule. Rows
        // are filled from fixed country codes looked up in allTeams, so the group makeup does not
        // come from the sort or shuffle above. A code missing from the entrants leaves null in its
        // slot.
        Team[][] teams = new Team[6][5];
        
        teams[0][0] = getNationalTeam("ATG", allTeams);
        teams[0][1] = getNationalTeam("SLV", allTeams);
        teams[0][2] = getNationalTeam("GRN", allTeams);
        teams[0][3] = getNationalTeam("MSR", allTeams);
        teams[0][4] = getNationalTeam("VIR", allTeams);
        
        teams[1][0] = getNationalTeam("CAN", allTeams);
        teams[1][1] = getNationalTeam("SUR", allTeams);
        teams[1][2] = getNationalTeam("BER", allTeams);
        teams[1][3] = getNationalTeam("ARU", allTeams);
        teams[1][4] = getNationalTeam("CAY", allTeams);
        
        teams[2][0] = getNationalTeam("CUW", allTeams);
        teams[2][1] = getNationalTeam("GUA", allTeams);
        teams[2][2] = getNationalTeam("VIN", allTeams);
        teams[2][3] = getNationalTeam("CUB", allTeams);
        teams[2][4] = getNationalTeam("VGB", allTeams);
        
        teams[3][0] = getNationalTeam("DOM", allTeams);
        teams[3][1] = getNationalTeam("PAN", allTeams);
        teams[3][2] = getNationalTeam("BRB", allTeams);
        teams[3][3] = getNationalTeam("DMA", allTeams);
        teams[3][4] = getNationalTeam("AIA", allTeams);
        
        teams[4][0] = getNationalTeam("NCA", allTeams);
        teams[4][1] = getNationalTeam("BLZ", allTeams);
        teams[4][2] = getNationalTeam("HAI", allTeams);
        teams[4][3] = getNationalTeam("TCA", allTeams);
        teams[4][4] = getNationalTeam("LCA", allTeams);
        
        teams[5][0] = getNationalTeam("SKN", allTeams);
        teams[5][1] = getNationalTeam("TRI", allTeams);
        teams[5][2] = getNationalTeam("GUY", allTeams);
        teams[5][3] = getNationalTeam("PUR", allTeams);
        teams[5][4] = getNationalTeam("BAH", allTeams);
        
        // The groups and their dated weeks are built before the same array is handed to the Draw
        // returned to the caller.
        initFirstSchedule(teams);
        
        draw.setGroups(teams);
        
        
        return draw;
        
    }
    
    /**
     * Linear search by code. It returns the national team of the first country with that code, or
     * null when none has it.
     */
    Team getNationalTeam(String code, List<Country> countries){
        for(Country c : countries){
            if(c.getCode().equals(code))return c.getNationalTeam();
        }
        return null;
    }
    
    /**
     * Same search over one group's teams. A null entry in the array throws when its country is
     * read.
     */
    Team getNationalTeam(String code, Team[] teams){
        for(Team t : teams){
            if(t.getCountry().getCode().equals(code))return t;
        }
        return null;
    }
    
    
    /**
     * Must run after the first-stage groups have been played. It reads row 0 of each group's
     * getOrder(null) as the winner and needs at least six groups, since indices 0 to 5 are read
     * below.
     */
    public void initKnockoutPhase() {
        List<Team> teamPots = new ArrayList<>();
        List<Team> pot1 = new ArrayList<>();
        List<Team> pot2 = new ArrayList<>();
        
        for(Group g : groupPhase1){
            teamPots.add(g.getOrder(null).get(0).getTeam());
        }
        
        // The winners are shuffled once and split, so the first three drawn form pot1 and the
        // other three form pot2. The later shuffles of each pot then change who meets whom.
        Collections.shuffle(teamPots);
        
        for(int i = 0; i < 6; i++){
            if(i < 3){
                pot1.add(teamPots.get(i));
            }else{
                pot2.add(teamPots.get(i));
            }
        }
        
        Collections.shuffle(pot1);
        Collections.shuffle(pot2);
        
        // 7 - 23
        int[][] dates = new int[][]{
            {7, 23}, {7, 23}, {7, 23}
        };
        
        // First leg: pot1 team i hosts pot2 team i, giving three ties. All three matches take the
        // same day and week from the dates rows.
        Week knockoutPhase1Helper = new Week("playOff1");
        knockoutPhase1Helper.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        
        knockoutPhase1Helper.getMatches().add(new Match(pot1.get(0), pot2.get(0), this));
        knockoutPhase1Helper.getMatches().add(new Match(pot1.get(1), pot2.get(1), this));
        knockoutPhase1Helper.getMatches().add(new Match(pot1.get(2), pot2.get(2), this));
        
        // Match i is dated from row i of dates and played at a stadium that the home team's
        // country picks, given the away team.
        for(int i = 0; i < knockoutPhase1Helper.getMatches().size(); i++){
            knockoutPhase1Helper.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte)dates[i][1], year);
            knockoutPhase1Helper.getMatches().get(i).setVenue(knockoutPhase1Helper.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(knockoutPhase1Helper.getMatches().get(i).getAwayTeam()));
        }
        
        // Added first so it sits at index 0. initSecondGroupPhase depends on the second leg being
        // at index 1.
        this.knockoutPhase1.add(knockoutPhase1Helper);
        
        // 3 - 24
        dates = new int[][]{
            {3, 24}, {3, 24}, {3, 24}
        };
        
        // Second leg: the same three pairings with home and away reversed, under the second-leg
        // rule, so getAdvancedTeam settles each tie on this match.
        knockoutPhase1Helper = new Week("playOff2");
        knockoutPhase1Helper.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        
        knockoutPhase1Helper.getMatches().add(new Match(pot2.get(0), pot1.get(0), this));
        knockoutPhase1Helper.getMatches().add(new Match(pot2.get(1), pot1.get(1), this));
        knockoutPhase1Helper.getMatches().add(new Match(pot2.get(2), pot1.get(2), this));
        
        for(int i = 0; i < knockoutPhase1Helper.getMatches().size(); i++){
            knockoutPhase1Helper.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte)dates[i][1], year);
            knockoutPhase1Helper.getMatches().get(i).setVenue(knockoutPhase1Helper.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(knockoutPhase1Helper.getMatches().get(i).getAwayTeam()));
        }
        
        this.knockoutPhase1.add(knockoutPhase1Helper);
        
    }
    
    /**
     * Must follow initKnockoutPhase and the playing of the second legs. The five waiting countries
     * plus the three tie winners give exactly the eight teams the copy loop below reads; fewer
     * would throw.
     */
    public void initSecondGroupPhase(){
        Draw draw = new Draw();
        List<Country> pots = new ArrayList<>();
        pots.addAll(groupPhase2Countries);
        
        for(int  i = 0;  i < knockoutPhase1.get(1).getMatches().size(); i++){
            // The winner of each tie is taken from its second-leg match, passing that week's rule
            // so the decision uses the second-leg handling.
            Team semiFinalWinner = knockoutPhase1.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase1.get(1).getRule());
            pots.add(semiFinalWinner.getCountry());
        }
        
        
        // Descending by ranking points, so teams[0] is the highest ranked. Positions in teams are
        // the indices the schedule table refers to, so ranking decides each team's fixtures.
        Collections.sort(pots, new Comparator() {
            @Override
            public int compare(Object o, Object o1) {
                Country c1 = (Country)o;
                Country c2 = (Country)o1;
                
                if(c1.getRankingPoints() > c2.getRankingPoints()){
                    return -1;
                }else if(c1.getRankingPoints() < c2.getRankingPoints()){
                    return 1;
                }else{
                    return 0;
                }
                
            }
        });

        Team[] teams = new Team[8];
        for(int i = 0; i < 8; i++){
            teams[i] = pots.get(i).getNationalTeam();
        }
        
        
        initSecondSchedule(teams);
        
    }
    
    /**
     * Groups are named A to F in the same order as the rows of teams, and that name selects the
     * hard-coded fixture list in getWeeksForFirstGroupPhase. All six groups share one settings
     * array instance.
     */
    public void initFirstSchedule(Team[][] teams){
        For5Teams1Round schedule = new For5Teams1Round();
        int[] settings = new int[]{
            1, 1, -1, -1, -1, -1, -1, -1
        };
        
        this.groupPhase1.add(new Group("A", Arrays.asList(teams[0]), getWeeksForFirstGroupPhase("A", schedule, teams[0]), settings));
        this.groupPhase1.add(new Group("B", Arrays.asList(teams[1]), getWeeksForFirstGroupPhase("B", schedule, teams[1]), settings));
        this.groupPhase1.add(new Group("C", Arrays.asList(teams[2]), getWeeksForFirstGroupPhase("C", schedule, teams[2]), settings));
        this.groupPhase1.add(new Group("D", Arrays.asList(teams[3]), getWeeksForFirstGroupPhase("D", schedule, teams[3]), settings));
        this.groupPhase1.add(new Group("E", Arrays.asList(teams[4]), getWeeksForFirstGroupPhase("E", schedule, teams[4]), settings));
        this.groupPhase1.add(new Group("F", Arrays.asList(teams[5]), getWeeksForFirstGroupPhase("F", schedule, teams[5]), settings));
    }
    
    /**
     * Builds the one second-stage group. The For8Teams2Rounds table drives its fixtures in
     * getWeeksForSecondGroupPhase.
     */
    public void initSecondSchedule(Team[] teams){
        
        For8Teams2Rounds schedule = new For8Teams2Rounds();
        
        this.groupPhase2.add(new Group("A (2)", Arrays.asList(teams), getWeeksForSecondGroupPhase("A (2)", schedule, teams), new int[]{
            1, 3, 4, 4, -1, -1, -1, -1
        }));
        
    }
    
    
    
    
    /**
     * Looks up the five members by code, then adds five weeks named group_phase_0 to
     * group_phase_4, each with two matches where the first team given is at home. Match order
     * inside a week matters, because getWeeksForFirstGroupPhase dates match j of week i from entry
     * i*2+j.
     */
    void addWeeksForGroupA(List<Week> weeks, Team[] teams){
        
        Team t1 = getNationalTeam("ATG", teams);
        Team t2 = getNationalTeam("SLV", teams);
        Team t3 = getNationalTeam("GRN", teams);
        Team t4 = getNationalTeam("MSR", teams);
        Team t5 = getNationalTeam("VIR", teams);
        
        Week episode1 = new Week("group_phase_0");
        episode1.setRule(Rule.GROUP_MATCH);
        episode1.getMatches().add(new Match(t1, t4, this));
        episode1.getMatches().add(new Match(t2, t3, this));
        weeks.add(episode1);
        
        Week episode2 = new Week("group_phase_1");
        episode2.setRule(Rule.GROUP_MATCH);
        episode2.getMatches().add(new Match(t5, t1, this));
        episode2.getMatches().add(new Match(t4, t2, this));
        weeks.add(episode2);
        
        Week episode3 = new Week("group_phase_2");
        episode3.setRule(Rule.GROUP_MATCH);
        episode3.getMatches().add(new Match(t3, t5, this));
        episode3.getMatches().add(new Match(t4, t5, this));
        weeks.add(episode3);
        
        Week episode4 = new Week("group_phase_3");
        episode4.setRule(Rule.GROUP_MATCH);
        episode4.getMatches().add(new Match(t1, t3, this));
        episode4.getMatches().add(new Match(t5, t2, this));
        weeks.add(episode4);
        
        Week episode5 = new Week("group_phase_4");
        episode5.setRule(Rule.GROUP_MATCH);
        episode5.getMatches().add(new Match(t3, t4, this));
        episode5.getMatches().add(new Match(t2, t1, this));
        weeks.add(episode5);
        
            
    }
    
    /**
     * Same five-week, two-match layout as group A, with this group's codes and its own pairings. A
     * code not in teams leaves a null team in its matches.
     */
    void addWeeksForGroupB(List<Week> weeks, Team[] teams){
        
        Team t1 = getNationalTeam("CAN", teams);
        Team t2 = getNationalTeam("SUR", teams);
        Team t3 = getNationalTeam("BER", teams);
        Team t4 = getNationalTeam("ARU", teams);
        Team t5 = getNationalTeam("CAY", teams);
        
        Week episode1 = new Week("group_phase_0");
        episode1.setRule(Rule.GROUP_MATCH);
        episode1.getMatches().add(new Match(t2, t5, this));
        episode1.getMatches().add(new Match(t1, t3, this));
        weeks.add(episode1);
        
        Week episode2 = new Week("group_phase_1");
        episode2.setRule(Rule.GROUP_MATCH);
        episode2.getMatches().add(new Match(t4, t2, this));
        episode2.getMatches().add(new Match(t5, t1, this));
        weeks.add(episode2);
        
        Week episode3 = new Week("group_phase_2");
        episode3.setRule(Rule.GROUP_MATCH);
        episode3.getMatches().add(new Match(t3, t4, this));
        episode3.getMatches().add(new Match(t5, t4, this));
        weeks.add(episode3);
        
        Week episode4 = new Week("group_phase_3");
        episode4.setRule(Rule.GROUP_MATCH);
        episode4.getMatches().add(new Match(t2, t3, this));
        episode4.getMatches().add(new Match(t4, t1, this));
        weeks.add(episode4);
        
        Week episode5 = new Week("group_phase_4");
        episode5.setRule(Rule.GROUP_MATCH);
        episode5.getMatches().add(new Match(t3, t5, this));
        episode5.getMatches().add(new Match(t1, t2, this));
        weeks.add(episode5);
        
            
    }
    
    /**
     * Same layout again, with this group's codes and pairings fixed per week.
     */
    void addWeeksForGroupC(List<Week> weeks, Team[] teams){
        
        Team t1 = getNationalTeam("CUW", teams);
        Team t2 = getNationalTeam("GUA", teams);
        Team t3 = getNationalTeam("VIN", teams);
        Team t4 = getNationalTeam("CUB", teams);
        Team t5 = getNationalTeam("VGB", teams);
        
        Week episode1 = new Week("group_phase_0");
        episode1.setRule(Rule.GROUP_MATCH);
        episode1.getMatches().add(new Match(t2, t4, this));
        episode1.getMatches().add(new Match(t1, t3, this));
        weeks.add(episode1);
        
        Week episode2 = new Week("group_phase_1");
        episode2.setRule(Rule.GROUP_MATCH);
        episode2.getMatches().add(new Match(t5, t2, this));
        episode2.getMatches().add(new Match(t4, t1, this));
        weeks.add(episode2);
        
        Week episode3 = new Week("group_phase_2");
        episode3.setRule(Rule.GROUP_MATCH);
        episode3.getMatches().add(new Match(t3, t5, this));
        episode3.getMatches().add(new Match(t4, t5, this));
        weeks.add(episode3);
        
        Week episode4 = new Week("group_phase_3");
        episode4.setRule(Rule.GROUP_MATCH);
        episode4.getMatches().add(new Match(t2, t3, this));
        episode4.getMatches().add(new Match(t5, t1, this));
        weeks.add(episode4);
        
        Week episode5 = new Week("group_phase_4");
        episode5.setRule(Rule.GROUP_MATCH);
        episode5.getMatches().add(new Match(t3, t4, this));
        episode5.getMatches().add(new Match(t1, t2, this));
        weeks.add(episode5);
        
            
    }
    
    /**
     * Uses the same home and away pattern, week by week, as group A, applied to this group's
     * codes.
     */
    void addWeeksForGroupD(List<Week> weeks, Team[] teams){
        
        Team t1 = getNationalTeam("DOM", teams);
        Team t2 = getNationalTeam("PAN", teams);
        Team t3 = getNationalTeam("BRB", teams);
        Team t4 = getNationalTeam("DMA", teams);
        Team t5 = getNationalTeam("AIA", teams);
        
        Week episode1 = new Week("group_phase_0");
        episode1.setRule(Rule.GROUP_MATCH);
        episode1.getMatches().add(new Match(t1, t4, this));
        episode1.getMatches().add(new Match(t2, t3, this));
        weeks.add(episode1);
        
        Week episode2 = new Week("group_phase_1");
        episode2.setRule(Rule.GROUP_MATCH);
        episode2.getMatches().add(new Match(t5, t1, this));
        episode2.getMatches().add(new Match(t4, t2, this));
        weeks.add(episode2);
        
        Week episode3 = new Week("group_phase_2");
        episode3.setRule(Rule.GROUP_MATCH);
        episode3.getMatches().add(new Match(t3, t5, this));
        episode3.getMatches().add(new Match(t4, t5, this));
        weeks.add(episode3);
        
        Week episode4 = new Week("group_phase_3");
        episode4.setRule(Rule.GROUP_MATCH);
        episode4.getMatches().add(new Match(t1, t3, this));
        episode4.getMatches().add(new Match(t5, t2, this));
        weeks.add(episode4);
        
        Week episode5 = new Week("group_phase_4");
        episode5.setRule(Rule.GROUP_MATCH);
        episode5.getMatches().add(new Match(t3, t4, this));
        episode5.getMatches().add(new Match(t2, t1, this));
        weeks.add(episode5);
        
            
    }
    
    /**
     * Same layout with its own pairing order. Week 0 opens with the third and fourth listed teams
     * at home.
     */
    void addWeeksForGroupE(List<Week> weeks, Team[] teams){
        
        Team t1 = getNationalTeam("NCA", teams);
        Team t2 = getNationalTeam("BLZ", teams);
        Team t3 = getNationalTeam("HAI", teams);
        Team t4 = getNationalTeam("TCA", teams);
        Team t5 = getNationalTeam("LCA", teams);
        
        Week episode1 = new Week("group_phase_0");
        episode1.setRule(Rule.GROUP_MATCH);
        episode1.getMatches().add(new Match(t3, t2, this));
        episode1.getMatches().add(new Match(t4, t1, this));
        weeks.add(episode1);
        
        Week episode2 = new Week("group_phase_1");
        episode2.setRule(Rule.GROUP_MATCH);
        episode2.getMatches().add(new Match(t5, t3, this));
        episode2.getMatches().add(new Match(t2, t4, this));
        weeks.add(episode2);
        
        Week episode3 = new Week("group_phase_2");
        episode3.setRule(Rule.GROUP_MATCH);
        episode3.getMatches().add(new Match(t1, t5, this));
        episode3.getMatches().add(new Match(t2, t5, this));
        weeks.add(episode3);
        
        Week episode4 = new Week("group_phase_3");
        episode4.setRule(Rule.GROUP_MATCH);
        episode4.getMatches().add(new Match(t3, t1, this));
        episode4.getMatches().add(new Match(t5, t4, this));
        weeks.add(episode4);
        
        Week episode5 = new Week("group_phase_4");
        episode5.setRule(Rule.GROUP_MATCH);
        episode5.getMatches().add(new Match(t1, t2, this));
        episode5.getMatches().add(new Match(t4, t3, this));
        weeks.add(episode5);
        
            
    }
    
    /**
     * Same pairing pattern as groups A and D, applied to this group's codes.
     */
    void addWeeksForGroupF(List<Week> weeks, Team[] teams){
        
        Team t1 = getNationalTeam("SKN", teams);
        Team t2 = getNationalTeam("TRI", teams);
        Team t3 = getNationalTeam("GUY", teams);
        Team t4 = getNationalTeam("PUR", teams);
        Team t5 = getNationalTeam("BAH", teams);
        
        Week episode1 = new Week("group_phase_0");
        episode1.setRule(Rule.GROUP_MATCH);
        episode1.getMatches().add(new Match(t1, t4, this));
        episode1.getMatches().add(new Match(t2, t3, this));
        weeks.add(episode1);
        
        Week episode2 = new Week("group_phase_1");
        episode2.setRule(Rule.GROUP_MATCH);
        episode2.getMatches().add(new Match(t5, t1, this));
        episode2.getMatches().add(new Match(t4, t2, this));
        weeks.add(episode2);
        
        Week episode3 = new Week("group_phase_2");
        episode3.setRule(Rule.GROUP_MATCH);
        episode3.getMatches().add(new Match(t3, t5, this));
        episode3.getMatches().add(new Match(t4, t5, this));
        weeks.add(episode3);
        
        Week episode4 = new Week("group_phase_3");
        episode4.setRule(Rule.GROUP_MATCH);
        episode4.getMatches().add(new Match(t1, t3, this));
        episode4.getMatches().add(new Match(t5, t2, this));
        weeks.add(episode4);
        
        Week episode5 = new Week("group_phase_4");
        episode5.setRule(Rule.GROUP_MATCH);
        episode5.getMatches().add(new Match(t3, t4, this));
        episode5.getMatches().add(new Match(t2, t1, this));
        weeks.add(episode5);
        
            
    }
    
    
    /**
     * An unknown group name leaves weeks empty, so the date loop does nothing and an empty list is
     * returned. For names A to F, five weeks of two matches use all ten dates entries.
     */
    List<Week> getWeeksForFirstGroupPhase(String group, Schedule schedule, Team[] teams){
        List<Week> weeks = new ArrayList<>();
        
        if(group.equals("A")){
            addWeeksForGroupA(weeks, teams);
        }else if(group.equals("B")){
            addWeeksForGroupB(weeks, teams);
        }else if(group.equals("C")){
            addWeeksForGroupC(weeks, teams);
        }else if(group.equals("D")){
            addWeeksForGroupD(weeks, teams);
        }else if(group.equals("E")){
            addWeeksForGroupE(weeks, teams);
        }else if(group.equals("F")){
            addWeeksForGroupF(weeks, teams);
        }
        
        
        // Indexed by x = i*2 + j. For example, week i=2 and match j=1 give x=5, row {4, 22},
        // passed as day 4 and week 22. Ten rows cover five weeks of two matches; a third match in
        // a week or a sixth week would run past the array.
        int[][] dates = new int[][]{
            {4, 12}, {5, 12},{7, 12},{1, 12},{3, 13},
            {4, 22}, {6, 22},{7, 22},{3, 23},{3, 23}
        };
        
        
        
        for(int i = 0; i < weeks.size(); i++){
            for(int j = 0; j < weeks.get(i).getMatches().size(); j++){
                
                Match m = weeks.get(i).getMatches().get(j);
                
                // Two matches per week, so week i owns rows 2i and 2i+1.
                int x = (i * 2)+j;
                
                // The week value is cast to byte; every week in the table is below 128, so the
                // cast keeps it unchanged.
                m.setDayWeekAndYear(dates[x][0], (byte)dates[x][1], this.year);
                
                // The venue comes from the home team's country, chosen with the away team as the
                // argument.
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        
        return weeks;
    }
    
    
    /**
     * Turns the schedule's index table into weeks named group_phase_0 upward, then dates each
     * match and sets its venue.
     */
    List<Week> getWeeksForSecondGroupPhase(String group, Schedule schedule, Team[] teams){
        List<Week> weeks = new ArrayList<>();
        
        for(int i = 0; i < schedule.getSchedule().length; i++){
            
            Week w = new Week("group_phase_"+i);
            w.setRule(Rule.GROUP_MATCH);
            
            for(int j = 0; j < schedule.getSchedule()[i].length; j++){
                // Each table entry is a pair of indices into teams: [0] is the home side and [1]
                // the away side. For example, entry {2, 5} makes teams[2] host teams[5].
                Match m = new Match(teams[schedule.getSchedule()[i][j][0]], teams[schedule.getSchedule()[i][j][1]], this);
                w.getMatches().add(m);
            }
            
            
            weeks.add(w);
        }
        
        // Indexed by x = i*4 + j, so four matches a week over 14 weeks fill the 56 rows. For
        // example, week i=3 and match j=2 give x=14, row {3, 40}. A schedule with more weeks or
        // more than four matches a week would read past the array.
        int[][] dates = new int[][]{
            {6, 35}, {6, 35},{6, 35},{6, 35},
            {3, 36}, {3, 36},{3, 36},{3, 36},
            
            {6, 36}, {6, 36},{6, 36},{6, 36},
            {3, 40}, {3, 40},{3, 40},{3, 40},
            
            {6, 40}, {6, 40},{6, 40},{6, 40},
            {3, 41}, {3, 41},{3, 41},{3, 41},
            
            {6, 45}, {6, 45},{6, 45},{6, 45},
            {3, 46}, {3, 46},{3, 46},{3, 46},
            
            {6, 54}, {6, 54},{6, 54},{6, 54},
            {3, 55}, {3, 55},{3, 55},{3, 55},
            
            {6, 55}, {6, 55},{6, 55},{6, 55},
            {3, 62}, {3, 62},{3, 62},{3, 62},
            
            {6, 62}, {6, 62},{6, 62},{6, 62},
            {3, 63}, {3, 63},{3, 63},{3, 63}
        };
        
        
        
        for(int i = 0; i < weeks.size(); i++){
            for(int j = 0; j < weeks.get(i).getMatches().size(); j++){
                
                Match m = weeks.get(i).getMatches().get(j);
                
                int x = (i * 4)+j;
                
                m.setDayWeekAndYear(dates[x][0], (byte)dates[x][1], this.year);
                // As in the first stage, the home country chooses the stadium for the given away
                // team.
                m.setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        
        return weeks;
    }
    
    /**
     * Collects the matches for the given time from the first groups, then the second group, then
     * both play-off weeks, in that order. Stages not yet built are empty lists and add nothing.
     */
    @Override
    public List<Match> getTodayMatches(Time t) {
        List<Match> matches = new ArrayList<>();
        
        for(Group g : groupPhase1){
            for(Match m : g.getTodayMatches(t)){
                matches.add(m);
            }
        }
        
        for(Group g : groupPhase2){
            for(Match m : g.getTodayMatches(t)){
                matches.add(m);
            }
        }
        
        for(Week w : knockoutPhase1){
            for(Match m : w.getTodayMatches(t)){
                matches.add(m);
            }
        }
        
        return matches;
    }
    
    /**
     * Same three-stage walk as getTodayMatches, leaving the name and home-team filtering to each
     * group and week.
     */
    @Override
    public List<Match> getMatches(List<String> matchNames, Team homeTeam) {
        List<Match> matches = new ArrayList<>();
        
        for(Group g : groupPhase1){
            for(Match m : g.getMatches(matchNames, homeTeam)){
                matches.add(m);
            }
        }
        
        for(Group g : groupPhase2){
            for(Match m : g.getMatches(matchNames, homeTeam)){
                matches.add(m);
            }
        }
        
        for(Week w : knockoutPhase1){
            for(Match m : w.getMatches(matchNames, homeTeam)){
                matches.add(m);
            }
        }
        
        
        return matches;
    }
    
    /**
     * Needs the second group to be built with at least three rows in its table. The top three of
     * getOrder(null) are stored in the user data in table order.
     */
    public void qualifyTeams(UserData ud){
        List<Team> teams = new ArrayList<>();
        
        for(int i = 0; i < 3; i++){
            teams.add(groupPhase2.get(0).getOrder(null).get(i).getTeam());
        }
        ud.setNorthAmericaWCQualifiedTeams(teams);
    }
    
    /**
     * Fourth place of the second group, index 3 of the same ordering that qualifyTeams reads.
     */
    public Team getTeamForPlayoff(){
        return groupPhase2.get(0).getOrder(null).get(3).getTeam();
    }
    
    /**
     * Returns the inherited currentWeek while it is below 6, and 0 from 6 upward. For example, 4
     * gives 4 and 7 gives 0.
     */
    @Override
    public int getCurrentGroupOrWeek(Country country){
        if(currentWeek < 6){
            return currentWeek;
        }else{
            return 0;
        }
    }
    
    
    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase1;
    }
    
    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase1;
    }
    
    @Override
    public List<Group> getGroupPhase2() {
        return groupPhase2;
    }
    
    /**
     * There is no third group stage here, so this returns null. The matching has method below
     * returns false, so callers should check it before using the list.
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
    public List<Week> getKnockoutPhase2() {
        return null;
    }
    
    /**
     * These flags match the getters above: true for both group stages and the play-off, false for
     * the stages whose getters return null.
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
    
}
