/*
 * Runs a 24-team continental championship. draw fills six groups of four and gives each group
 * three rounds of matches with fixed days, weeks and stadiums. The knockout rounds are built one
 * at a time from group standings and from the winners of earlier matches. State lives in
 * groupPhase (six groups from draw) and knockoutPhase (round of 16, quarterfinals, semifinals and
 * final, appended in that order). Each later round reads the earlier one by its position in
 * knockoutPhase, so the calls must go draw, initRoundOf16, initQuarterFinals, initSemiFinals,
 * initFinalMatch. Every venue is looked up in the host's sorted stadium list.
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

public class EuropaCup2016 extends Competition {
    /**
     * Groups A–F in draw order, filled by initSchedule; the knockout builders read them by index
     * 0–5.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Knockout weeks by position: 0 round of 16, 1 quarterfinals, 2 semifinals, 3 final. Each init
     * method reads the index before its own.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Source of stadiums for every venue. draw replaces the constructor value with the host
     * userData holds for that year before any schedule is built.
     */
    Country host;

    /**
     * Sets the competition identity only; groups and knockout rounds stay empty until draw is
     * called.
     */
    public EuropaCup2016(int year, Country host) {
        super();
        super.type = CompetitionType.CONTINENTAL_CHAMPIONSHIP;
        super.id = "EUROPA_CUP";
        super.year = year;
        this.host = host;
    }

    /**
     * Picks 24 national teams and writes them into a 6x4 grid row by row. It then builds the group
     * schedules and returns the Draw holding the grid. Years other than 2016 are seeded by
     * ranking; 2016 uses a fixed line-up.
     */
    public Draw draw(UserData userData, int year) {
        this.host = userData.getHost("EUROPA_CUP", year);
        Draw draw = new Draw();

        List<Team> teams = new ArrayList<>();
        // Seeded path: it sorts userData's qualified list in place and removes 23 entries from its
        // front, so that list must hold at least 23 teams or get(0) throws.
        if(year != 2016) {
            System.out.println("EC QUALIFIED TEAMS!!!!");
            for(int i=0; i<userData.getECQualifiedTeams().size(); i++)
                System.out.println(userData.getECQualifiedTeams().get(i).getCountry().getCode());
            // Sorts by country ranking points, highest first. Equal points compare as 0, and the
            // sort is stable, so tied teams keep their incoming order.
            Collections.sort(userData.getECQualifiedTeams(), new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Country c1 = ((Team)o1).getCountry();
                    Country c2 = ((Team) o2).getCountry();
                    if(c1.getRankingPoints() > c2.getRankingPoints())
                        return -1;
                    else if(c1.getRankingPoints() < c2.getRankingPoints())
                        return 1;
                    return 0;
                }
            });
            // Four pots, filled strictly by rank: the best five go to pot 0, the next six to pot
            // 1, and so on.
            List<List<Country>> pots = new ArrayList<>();
            for(int i=0; i<4; i++) {
                pots.add(new ArrayList<Country>());
                // Pot 0 takes only five because the host is added after shuffling, which gives six
                // in every pot: 5 + 3×6 = 23 teams taken from the list.
                int x = 6;
                if(i==0)
                    x = 5;
                for(int j=0; j<x; j++) {
                    pots.get(i).add(userData.getECQualifiedTeams().get(0).getCountry());
                    userData.getECQualifiedTeams().remove(0);
                }
                // Shuffling happens before the host is inserted, so the host always sits at index
                // 0 of pot 0 and is dealt first into group A.
                Collections.shuffle(pots.get(i));
                if(i == 0)
                    pots.get(i).add(0, host);
            }
            draw.setCompetitionId("EUROPA_CUP");
            draw.setYear(year);
            draw.setHost(userData.getHost("EUROPA_CUP", year));
            draw.setPots(pots);

            // Deals the pots round-robin: pass j takes the head of pots 0, 1, 2 and 3 in turn, so
            // each run of four teams holds one team from each pot. For example, group B gets
            // pot0[1], pot1[1], pot2[1], pot3[1]. With six per pot, the isEmpty check never skips.
            for(int j=0; j<6; j++) {
                for (int i = 0; i < 4; i++) {
                    if (!pots.get(i).isEmpty()) {
                        teams.add(pots.get(i).get(0).getNationalTeam());
                        pots.get(i).remove(0);
                    }
                }
            }
        } else {
            // Fixed line-up in group order: each run of four codes becomes one group, starting
            // with A. All are looked up in the zone with id 1.
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("FRA").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("ROM").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("ALB").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("SUI").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("WAL").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("SVK").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("ENG").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("RUS").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("POL").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("NIR").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("GER").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("UKR").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("TUR").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("CRO").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("ESP").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("CZE").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("IRL").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("SWE").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("BEL").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("ITA").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("AUT").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("HUN").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("POR").getNationalTeam());
            teams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("ISL").getNationalTeam());
        }

        // Team i goes to row i/4, column i%4. For example, team 9 lands in result[2][1], the
        // second slot of group C.
        Team[][] result = new Team[6][4];
        for (int i=0; i<teams.size(); i++)
            result[i/4][i%4] = teams.get(i);

        // Appends six groups to groupPhase. It needs host, set above, for stadium lookups.
        initSchedule(result);
        draw.setGroups(result);

        return draw;
    }

    /**
     * Builds groups A–F from grid rows 0–5, so each groupPhase index equals its row index. Every
     * group gets the same single round-robin schedule for four teams and the same r array
     * instance.
     */
    public void initSchedule(Team[][] teams) {
        Schedule s = new For4Teams1Round();
        int[] r = {1, 2, 3, 3, -1, -1, -1, -1};

        // Arrays.asList gives a fixed-size list backed by the grid row, so the group holds the
        // same Team objects as the Draw.
        groupPhase.add(new Group("A", Arrays.asList(teams[0]), getWeeksForGroup("A", s, teams[0]), r));
        groupPhase.add(new Group("B", Arrays.asList(teams[1]), getWeeksForGroup("B", s, teams[1]), r));
        groupPhase.add(new Group("C", Arrays.asList(teams[2]), getWeeksForGroup("C", s, teams[2]), r));
        groupPhase.add(new Group("D", Arrays.asList(teams[3]), getWeeksForGroup("D", s, teams[3]), r));
        groupPhase.add(new Group("E", Arrays.asList(teams[4]), getWeeksForGroup("E", s, teams[4]), r));
        groupPhase.add(new Group("F", Arrays.asList(teams[5]), getWeeksForGroup("F", s, teams[5]), r));
    }

    /**
     * Turns the schedule's index pairs into matches for this group, one Week per round. It then
     * stamps each match with a date and a stadium from this group's table.
     */
    List<Week> getWeeksForGroup(String groupId, Schedule s, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        // Fetched once per group. Venue numbers below reach 10, so the host needs at least ten
        // stadiums.
        List<Stadium> stadiums = host.getSortedStadiums();

        for (int j=0; j<s.getSchedule().length; j++) //pętla przechodząca odpowiednią liczbę razy aby wygenerować wszystkie kolejki
        {
            Week w = new Week("group_phase_" + j);
            w.setRule(Rule.GROUP_MATCH);

            for (int i = 0; i < s.getSchedule()[j].length; i++) //pętla przechodząca przez każdy mecz w danej kolejce
            {
                // Each schedule entry holds two indexes into this group's teams row, giving the
                // first and second team of the match.
                Match tempMatch = new Match(teams[s.getSchedule()[j][i][0]],
                        teams[s.getSchedule()[j][i][1]], this);
                w.getMatches().add(tempMatch);
            }
            weeks.add(w);
        }

        // Six slots, one per group match, indexed i*2+j for week i and match j, which assumes
        // three weeks of two matches each. Each dates entry supplies the day and week arguments of
        // setDayWeekAndYear; venue is a 1-based index into the sorted stadiums.
        int[][] dates = new int[6][2];
        int[] venue = new int[6];
        // A group id outside A–F leaves every venue at 0, so the lookup below asks for
        // stadiums.get(-1) and throws.
        if(groupId.equals("A")) {
            dates[0] = new int[] {6, 23};
            dates[1] = new int[] {7, 23};
            dates[2] = new int[] {4, 24};
            dates[3] = new int[] {4, 24};
            dates[4] = new int[] {1, 24};
            dates[5] = new int[] {1, 24};
            venue[0] = 1;
            venue[1] = 9;
            venue[2] = 4;
            venue[3] = 2;
            venue[4] = 5;
            venue[5] = 3;
        } else if(groupId.equals("B")) {
            dates[0] = new int[] {7, 23};
            dates[1] = new int[] {7, 23};
            dates[2] = new int[] {4, 24};
            dates[3] = new int[] {5, 24};
            dates[4] = new int[] {2, 25};
            dates[5] = new int[] {2, 25};
            venue[0] = 6;
            venue[1] = 2;
            venue[2] = 3;
            venue[3] = 9;
            venue[4] = 10;
            venue[5] = 7;
        } else if(groupId.equals("C")) {
            dates[0] = new int[] {1, 23};
            dates[1] = new int[] {1, 23};
            dates[2] = new int[] {5, 24};
            dates[3] = new int[] {5, 24};
            dates[4] = new int[] {3, 25};
            dates[5] = new int[] {3, 25};
            venue[0] = 8;
            venue[1] = 3;
            venue[2] = 5;
            venue[3] = 1;
            venue[4] = 2;
            venue[5] = 4;
        } else if(groupId.equals("D")) {
            dates[0] = new int[] {1, 23};
            dates[1] = new int[] {2, 24};
            dates[2] = new int[] {6, 24};
            dates[3] = new int[] {6, 24};
            dates[4] = new int[] {3, 25};
            dates[5] = new int[] {3, 25};
            venue[0] = 4;
            venue[1] = 10;
            venue[2] = 7;
            venue[3] = 8;
            venue[4] = 9;
            venue[5] = 6;
        } else if(groupId.equals("E")) {
            dates[0] = new int[] {2, 24};
            dates[1] = new int[] {2, 24};
            dates[2] = new int[] {6, 24};
            dates[3] = new int[] {7, 24};
            dates[4] = new int[] {4, 25};
            dates[5] = new int[] {4, 25};
            venue[0] = 1;
            venue[1] = 5;
            venue[2] = 10;
            venue[3] = 6;
            venue[4] = 3;
            venue[5] = 8;
        } else if(groupId.equals("F")) {
            dates[0] = new int[] {3, 24};
            dates[1] = new int[] {3, 24};
            dates[2] = new int[] {7, 24};
            dates[3] = new int[] {7, 24};
            dates[4] = new int[] {4, 25};
            dates[5] = new int[] {4, 25};
            venue[0] = 6;
            venue[1] = 7;
            venue[2] = 2;
            venue[3] = 4;
            venue[4] = 1;
            venue[5] = 5;
        }

        for (int i=0; i < weeks.size(); i++) {
            for(int j=0; j<weeks.get(i).getMatches().size(); j++) {
                Match m = weeks.get(i).getMatches().get(j);
                // Example for group A: week 1, match 0 uses slot 2, which gives day 4, week 24 and
                // venue 4, that is stadiums.get(3).
                m.setDayWeekAndYear(dates[i*2+j][0], (byte) dates[i*2+j][1], this.year);
                weeks.get(i).getMatches().get(j).setVenue(stadiums.get(venue[i*2+j]-1));
            }
        }

        return weeks;
    }

    /**
     * Collects group matches first, then knockout weeks in round order. Rounds not yet built add
     * nothing.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> result = new ArrayList<>();
        for (Group g : groupPhase) {
            result.addAll(g.getTodayMatches(time));
        }
        for (Week w : knockoutPhase)
            result.addAll(w.getTodayMatches(time));
        return result;
    }

    /**
     * Same group-then-knockout order. Filtering by dates and team is left to each group and week.
     */
    @Override
    public List<Match> getMatches (List<String> dates, Team team) {
        List<Match> result = new ArrayList<>();
        for (Group g : groupPhase)
            result.addAll(g.getMatches(dates, team));
        for (Week w : knockoutPhase)
            result.addAll(w.getMatches(dates, team));
        return result;
    }

    /**
     * Builds the round of 16 from group standings, taking index 0, 1 and 2 of each group's
     * getOrder(null). The four best teams at index 2 fill the four slots against group winners.
     */
    public void initRoundOf16() {
        // Date and venue slot k belong to match k as added below. For example, match 0 is played
        // on day 7 of week 25 at stadiums.get(6).
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] venue = {7, 9, 4, 10, 3, 1, 5, 8};
        int[][] dates = new int[8][2];
        dates[0] = new int[] {7, 25};
        dates[1] = new int[] {7, 25};
        dates[2] = new int[] {7, 25};
        dates[3] = new int[] {1, 25};
        dates[4] = new int[] {1, 25};
        dates[5] = new int[] {2, 26};
        dates[6] = new int[] {1, 25};
        dates[7] = new int[] {2, 26};

        List<CompetitionRecord> thirdPlaceTeams = new ArrayList<>();
        // Groups are read A–F, and that order survives the stable sort below among full ties.
        for(Group g : groupPhase)
            thirdPlaceTeams.add(g.getOrder(null).get(2));

        // Ranks by points (3 per win, 1 per draw), then by goal difference, best first. Example: 1
        // win and 1 draw gives 4 points, which beats 3 draws' 3 points. Only ranks 0–3 are used,
        // so the two lowest are left out.
        Collections.sort(thirdPlaceTeams, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                CompetitionRecord c1 = (CompetitionRecord)o1;
                CompetitionRecord c2 = (CompetitionRecord)o2;
                if((c1.getWins()*3+c1.getDraws()) > (c2.getWins()*3 + c2.getDraws()))
                    return -1;
                else if((c1.getWins()*3+c1.getDraws()) < (c2.getWins()*3 + c2.getDraws()))
                    return 1;
                if((c1.getGoalsScored()-c1.getGoalsLost()) > (c2.getGoalsScored()-c2.getGoalsLost()))
                    return -1;
                else if((c1.getGoalsScored()-c1.getGoalsLost()) < (c2.getGoalsScored()-c2.getGoalsLost()))
                    return 1;
                return 0;
            }
        });

        // Rank k of the third-placed teams meets the winner of group winnerGroups[k]. A team that
        // would meet its own group's winner swaps places with the next rank.
        int[] winnerGroups = {2, 0, 3, 1};
        // The swap partner wraps, so rank 3 swaps with rank 0. A team swapped forward is checked
        // again at its new rank; for example, group C's team at rank 0 moves to rank 1 and is then
        // compared with group A.
        for(int i=0; i<4; i++)
            if(thirdPlaceTeams.get(i).getTeam().equals(groupPhase.get(winnerGroups[i]).getOrder(null).get(2).getTeam()))
                Collections.swap(thirdPlaceTeams, i, (i+1)%4);

        Week w = new Week("roundOf16");
        // Every knockout week uses DRAW_EXTRA_TIME_PENALTIES, and the next round passes that rule
        // back to getAdvancedTeam.
        w.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Match order matters, because the quarterfinals pair matches 0-1, 2-3, 4-5 and 6-7.
        // Third-placed opponents are chosen by their rank among the third-placed teams, as swapped
        // above.
        w.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(1).getTeam(),
                                    groupPhase.get(2).getOrder(null).get(1).getTeam(), this));
        // Full order of matches: A2–C2, D1–third#2, B1–third#3, F1–E2, C1–third#0, E1–D2,
        // A1–third#1, B2–F2. In this notation a letter is the group, a digit the getOrder index
        // plus one, and #k the third-place rank.
        w.getMatches().add(new Match(groupPhase.get(3).getOrder(null).get(0).getTeam(),
                thirdPlaceTeams.get(2).getTeam(), this));
        w.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(),
                thirdPlaceTeams.get(3).getTeam(), this));
        w.getMatches().add(new Match(groupPhase.get(5).getOrder(null).get(0).getTeam(),
                groupPhase.get(4).getOrder(null).get(1).getTeam(), this));
        w.getMatches().add(new Match(groupPhase.get(2).getOrder(null).get(0).getTeam(),
                thirdPlaceTeams.get(0).getTeam(), this));
        w.getMatches().add(new Match(groupPhase.get(4).getOrder(null).get(0).getTeam(),
                groupPhase.get(3).getOrder(null).get(1).getTeam(), this));
        w.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(),
                thirdPlaceTeams.get(1).getTeam(), this));
        w.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(1).getTeam(),
                groupPhase.get(5).getOrder(null).get(1).getTeam(), this));

        // Dates and venues are applied by position, so reordering the matches above gives the
        // moved teams that slot's date and stadium.
        for(int i=0; i<w.getMatches().size(); i++)
        {
            Match m = w.getMatches().get(i);
            m.setDayWeekAndYear(dates[i][0], (byte) dates[i][1], this.year);
            w.getMatches().get(i).setVenue(stadiums.get(venue[i]-1));
        }
        knockoutPhase.add(w);
    }

    /**
     * Reads knockoutPhase index 0, so it must run after initRoundOf16. The winners of adjacent
     * round-of-16 matches meet.
     */
    public void initQuarterFinals() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] venue = {2, 3, 6, 1};
        int[][] dates = new int[4][2];
        dates[0] = new int[] {5, 26};
        dates[1] = new int[] {6, 26};
        dates[2] = new int[] {7, 26};
        dates[3] = new int[] {1, 26};

        Week w = new Week("quarterfinals");
        w.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // getAdvancedTeam receives the rule of the week the match belongs to.
        w.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        w.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        w.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(4).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(5).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        w.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(6).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(7).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));

        // For example, quarterfinal 0 falls on day 5 of week 26 at stadiums.get(1).
        for(int i=0; i<w.getMatches().size(); i++)
        {
            Match m = w.getMatches().get(i);
            m.setDayWeekAndYear(dates[i][0], (byte) dates[i][1], this.year);
            w.getMatches().get(i).setVenue(stadiums.get(venue[i]-1));
        }
        knockoutPhase.add(w);
    }

    /**
     * Pairs the winners of quarterfinals 0–1 and 2–3 from knockoutPhase index 1. Semifinal 0 is
     * played on day 4 of week 27 at stadiums.get(4).
     */
    public void initSemiFinals() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] venue = {5, 2};
        int[][] dates = new int[2][2];
        dates[0] = new int[] {4, 27};
        dates[1] = new int[] {5, 27};
        Week w = new Week("semifinals");
        w.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        w.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()),
                knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        w.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(1).getRule()),
                knockoutPhase.get(1).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));

        for(int i=0; i<w.getMatches().size(); i++)
        {
            Match m = w.getMatches().get(i);
            m.setDayWeekAndYear(dates[i][0], (byte) dates[i][1], this.year);
            w.getMatches().get(i).setVenue(stadiums.get(venue[i]-1));
        }
        knockoutPhase.add(w);
    }

    /**
     * Pairs the two semifinal winners from knockoutPhase index 2. It plays them on day 1 of week
     * 27 at the first stadium in the host's sorted list, and appends the week as index 3.
     */
    public void initFinalMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();

        Week w = new Week("finalMatch");
        w.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        w.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(2).getRule()),
                    knockoutPhase.get(2).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(2).getRule()), this));
        w.getMatches().get(0).setDayWeekAndYear(1, (byte)27, year);
        w.getMatches().get(0).setVenue(stadiums.get(0));
        knockoutPhase.add(w);
    }

    /**
     * Returns the field itself, so a caller's changes to the list affect this competition.
     */
    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    @Override
    public Country getHost() {
        return host;
    }

    /**
     * Returns 0 for any country.
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        return 0;
    }

    /**
     * Only group phase 1 and knockout phase 1 exist here. The getters for the other phases return
     * null, and their has* methods return false, so callers should check those flags first.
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
    public List<Week> getKnockoutPhase0() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }

    /**
     * True for the two phases this class fills: groupPhase through draw and knockoutPhase through
     * the init methods.
     */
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
}
