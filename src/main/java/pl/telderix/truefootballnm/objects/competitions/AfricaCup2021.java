/*
 * Models one continental championship for national teams. It draws 24 teams into six groups of
 * four, plays a single round-robin group phase, then runs a knockout bracket from the round of 16
 * to the final, and gives every match a day, week and stadium of the host country. draw ranks the
 * qualified teams by their country's ranking points, splits them into four pots of six, shuffles
 * each pot and fills group i with the i-th team of every pot, then initSchedule builds the group
 * weeks. Each knockout round is built from results already stored: initRoundOf16 reads the group
 * orders, and each later init method reads earlier entries of knockoutPhase by index, so they must
 * run as round of 16, quarter-finals, semi-finals, then third-place match and final.
 * getTodayMatches and getMatches search both groupPhase and knockoutPhase.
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

public class AfricaCup2021 extends Competition {
    /**
     * Groups A to F in that order, appended by initSchedule; the knockout methods address groups
     * by this index, so index 0 is group A.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Knockout weeks in the order they were built (0 round of 16, 1 quarter-finals, 2 semi-finals,
     * then the third-place match and the final); later rounds read earlier ones by these
     * positions.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Supplies the sorted stadiums for every fixture; draw replaces the constructor value with the
     * host stored in the user data.
     */
    Country host;

    /**
     * The year stored here, not the year passed to draw, is the year every scheduled match is
     * dated with.
     */
    public AfricaCup2021(int year, Country host) {
        type = CompetitionType.CONTINENTAL_CHAMPIONSHIP;
        id = "AFRICA_CUP";

        this.year = year;
        this.host = host;
    }

    /**
     * Needs at least 24 qualified teams in the user data, because the pot loop takes 24 teams from
     * the head of that list; the list is consumed in place, so afterwards it holds only teams past
     * the first 24.
     */
    public Draw draw(UserData ud, int year) {
        host = ud.getHost("AFRICA_CUP", year);

        Draw d = new Draw();

        // For 2022 the stored qualified list is replaced by these 24 fixed teams from zone 5; for
        // any other year the list already in the user data is used.
        if(year == 2022) {
            List<Team> acqt = new ArrayList<>();

            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("CMR").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("SEN").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("ALG").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("MLI").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("TUN").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("BFA").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("GUI").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("COM").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("GAB").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("GAM").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("EGY").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("GHA").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("EQG").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("ZIM").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("CIV").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("MAR").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("NGA").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("BEN").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("SDN").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("MWI").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("ETH").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("MTN").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("GNB").getNationalTeam());
            acqt.add(Zone.getZoneWithId(5, ud.getZones()).getCountry("CPV").getNationalTeam());

            ud.setACQualifiedTeams(acqt);
        }

        // Sorts the stored list in place by country ranking points, highest first;
        // Collections.sort is stable, so teams with equal points keep their earlier relative
        // order.
        Collections.sort(ud.getACQualifiedTeams(), new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                Country country1 = ((Team) a).getCountry();
                Country country2 = ((Team) b).getCountry();

                if(country1.getRankingPoints() > country2.getRankingPoints())
                    return -1;
                else if(country1.getRankingPoints() < country2.getRankingPoints())
                    return 1;
                return 0;
            }
        });

        List<List<Country>> pots = new ArrayList<List<Country>>();

        // Pot 0 gets the six best-ranked teams, pot 1 the next six, and so on; removing index 0
        // each time moves the next team to the head of the list.
        for(int i = 0; i < 4; i++) {
            pots.add(new ArrayList<Country>());
            for(int i2 = 0; i2 < 6; i2++) {
                pots.get(i).add(ud.getACQualifiedTeams().get(0).getCountry());

                ud.getACQualifiedTeams().remove(0);
            }
            Collections.shuffle(pots.get(i)); //losowanie i-tego koszyka
        }

        //tworzenie obiektu zapisującego losowanie wraz z jego wynikiem
        d.setCompetitionId("AFRICA_CUP");
        d.setYear(year);
        d.setHost(ud.getHost("AFRICA_CUP", year));
        d.setPots(pots);

        //ustalenie podziału na grupy
        List<Team> drawThroughPots = new ArrayList<Team>();

        // Group i takes the current head of each pot in pot order, so drawThroughPots lists the
        // groups one after another with one team per pot; the isEmpty check only matters if a pot
        // holds fewer than six.
        for(int i = 0; i < 6; i++) {
            for(int i2 = 0; i2 < 4; i2++) {
                if(!pots.get(i2).isEmpty()) {
                    drawThroughPots.add(pots.get(i2).get(0).getNationalTeam());
                    pots.get(i2).remove(0); //usunięcie zespołu z koszyka, aby do następnej grupy trafił kolejny zespół z tego koszyka
                }
            }
        }

        Team[][] newGroups = new Team[6][4];
        for(int i = 0; i < drawThroughPots.size(); i++) {
            // Four consecutive entries form one group: entry 5, for example, goes to group 1, slot
            // 1, which is the second team drawn from pot 1.
            newGroups[i/4][i%4] = drawThroughPots.get(i);
        }

        // Appends six groups to groupPhase, so calling draw a second time on the same object adds
        // a second set after the first.
        initSchedule(newGroups); //inicjowanie terminarza
        d.setGroups(newGroups);

        return d;
    }

    /**
     * Each row of groups becomes one group named A to F in row order, scheduled by the four-team
     * single round-robin pattern; the same args array object is passed to all six groups.
     */
    public void initSchedule(Team[][] groups) {
        For4Teams1Round schedule = new For4Teams1Round();
        int[] args = {1, 2, 3, 3, -1, -1, -1, -1};

        groupPhase.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroup("A", schedule, groups[0]), args));
        groupPhase.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroup("B", schedule, groups[1]), args));
        groupPhase.add(new Group("C", Arrays.asList(groups[2]), getWeeksForGroup("C", schedule, groups[2]), args));
        groupPhase.add(new Group("D", Arrays.asList(groups[3]), getWeeksForGroup("D", schedule, groups[3]), args));
        groupPhase.add(new Group("E", Arrays.asList(groups[4]), getWeeksForGroup("E", schedule, groups[4]), args));
        groupPhase.add(new Group("F", Arrays.asList(groups[5]), getWeeksForGroup("F", schedule, groups[5]), args));
    }

    /**
     * Builds one Week per round of the schedule pattern, whose entries are pairs of indexes into
     * groupTeams giving the first and second team for Match. It then dates each match and picks
     * its stadium from fixed per-group tables.
     */
    List<Week> getWeeksForGroup(String groupName, Schedule schedule, Team[] groupTeams) {
        List<Week> weeks = new ArrayList<>();
        // Venue numbers below are 1-based positions in this list, so the host needs at least four
        // stadiums.
        List<Stadium> stadiums = host.getSortedStadiums();

        for(int i = 0; i < schedule.getSchedule().length; i++) {
            Week week;
            week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for(int i1 = 0; i1 < schedule.getSchedule()[i].length; i1++) {
                Match m = new Match(groupTeams[schedule.getSchedule()[i][i1][0]], groupTeams[schedule.getSchedule()[i][i1][1]], this);

                week.getMatches().add(m);
            }
            weeks.add(week);
        }

        // Six slots, one per group match, each date a {day, week} pair; a group name other than A
        // to F leaves every slot zero and every venue 0, which becomes index -1 below.
        int[][] dates = new int[6][2];
        int[] venues = new int[6];
        // Groups play in pairs sharing dates (A and B, C and D, E and F); the first of each pair
        // uses stadiums 1 and 2 and the second uses 3 and 4, and the three pairs never share a
        // date, so no stadium hosts two group matches on one date.
        if(groupName.equals("A")) {
            dates[0] = new int[]{6, 3};
            dates[1] = new int[]{6, 3};
            dates[2] = new int[]{2, 4};
            dates[3] = new int[]{2, 4};
            dates[4] = new int[]{5, 4};
            dates[5] = new int[]{5, 4};
            venues[0] = 1;
            venues[1] = 2;
            venues[2] = 1;
            venues[3] = 2;
            venues[4] = 1;
            venues[5] = 2;
        }
        else if(groupName.equals("B")) {
            dates[0] = new int[]{6, 3};
            dates[1] = new int[]{6, 3};
            dates[2] = new int[]{2, 4};
            dates[3] = new int[]{2, 4};
            dates[4] = new int[]{5, 4};
            dates[5] = new int[]{5, 4};
            venues[0] = 3;
            venues[1] = 4;
            venues[2] = 3;
            venues[3] = 4;
            venues[4] = 3;
            venues[5] = 4;
        }
        else if(groupName.equals("C")) {
            dates[0] = new int[]{7, 3};
            dates[1] = new int[]{7, 3};
            dates[2] = new int[]{3, 4};
            dates[3] = new int[]{3, 4};
            dates[4] = new int[]{6, 4};
            dates[5] = new int[]{6, 4};
            venues[0] = 1;
            venues[1] = 2;
            venues[2] = 1;
            venues[3] = 2;
            venues[4] = 1;
            venues[5] = 2;
        }
        else if(groupName.equals("D")) {
            dates[0] = new int[]{7, 3};
            dates[1] = new int[]{7, 3};
            dates[2] = new int[]{3, 4};
            dates[3] = new int[]{3, 4};
            dates[4] = new int[]{6, 4};
            dates[5] = new int[]{6, 4};
            venues[0] = 3;
            venues[1] = 4;
            venues[2] = 3;
            venues[3] = 4;
            venues[4] = 3;
            venues[5] = 4;
        }
        else if(groupName.equals("E")) {
            dates[0] = new int[]{1, 3};
            dates[1] = new int[]{1, 3};
            dates[2] = new int[]{4, 4};
            dates[3] = new int[]{4, 4};
            dates[4] = new int[]{7, 4};
            dates[5] = new int[]{7, 4};
            venues[0] = 1;
            venues[1] = 2;
            venues[2] = 1;
            venues[3] = 2;
            venues[4] = 1;
            venues[5] = 2;
        }
        else if(groupName.equals("F")) {
            dates[0] = new int[]{1, 3};
            dates[1] = new int[]{1, 3};
            dates[2] = new int[]{4, 4};
            dates[3] = new int[]{4, 4};
            dates[4] = new int[]{7, 4};
            dates[5] = new int[]{7, 4};
            venues[0] = 3;
            venues[1] = 4;
            venues[2] = 3;
            venues[3] = 4;
            venues[4] = 3;
            venues[5] = 4;
        }

        for(int i = 0; i < weeks.size(); i++) {
            for(int i2 = 0; i2 < weeks.get(i).getMatches().size(); i2++) {
                Match m = weeks.get(i).getMatches().get(i2);

                // Round 2's second match gives dateId 2*2+1 = 5; for group A that is day 5, week
                // 4, at venue 2.
                int dateId = i*2 + i2; //ponieważ w jednej kolejce są zawsze dwa mecze

                m.setDayWeekAndYear(dates[dateId][0], (byte) dates[dateId][1], year);
                // venues holds 1-based numbers, hence the - 1: venue 2 is stadiums.get(1).
                weeks.get(i).getMatches().get(i2).setVenue(stadiums.get(venues[dateId] - 1));
            }
        }

        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> todayMatches = new ArrayList<Match>();

        for (Group group : groupPhase) {
            todayMatches.addAll(group.getTodayMatches(time));
        }

        for (Week week : knockoutPhase) {
            todayMatches.addAll(week.getTodayMatches(time));
        }

        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> matches = new ArrayList<Match>();

        for (Group group : groupPhase) {
            matches.addAll(group.getMatches(dates, team));
        }
        for (Week week : knockoutPhase) {
            matches.addAll(week.getMatches(dates, team));
        }

        return matches;
    }

    /**
     * Must run after all group matches are decided, since it reads final group orders; getOrder
     * positions 0, 1 and 2 are used as winner, runner-up and third place.
     */
    public void initRoundOf16() { //faza pucharowa
        List<Stadium> stadiums = host.getSortedStadiums();
        // Matches 1 to 4 play on day 3 and matches 5 to 8 on day 4 of week 5, each day using
        // stadiums 1 to 4 once.
        int[] venues = {1, 2, 3, 4, 1, 2, 3, 4};

        int[][] dates = new int[8][2]; //[dzień, tydzień]
        dates[0] = new int[]{3, 5};
        dates[1] = new int[]{3, 5};
        dates[2] = new int[]{3, 5};
        dates[3] = new int[]{3, 5};
        dates[4] = new int[]{4, 5};
        dates[5] = new int[]{4, 5};
        dates[6] = new int[]{4, 5};
        dates[7] = new int[]{4, 5};

        //zdefiniowanie czterech najlepszych zespołów z trzecich miejsc
        List<CompetitionRecord> record3orders = new ArrayList<>();
        // Collects the third-placed record of each of the six groups; only the first four after
        // sorting are used in the fixtures.
        for(Group group : groupPhase) {
            record3orders.add(group.getOrder(null).get(2));
        }

        // When both criteria are equal the comparator returns 0, and the stable sort keeps group
        // order A to F.
        Collections.sort(record3orders, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                CompetitionRecord record1 = (CompetitionRecord) a;
                CompetitionRecord record2 = (CompetitionRecord) b;

                //1 kryterium: punkty
                if(record1.getWins()*3 + record1.getDraws() > record2.getWins()*3 + record2.getDraws())
                    return -1;
                else if(record1.getWins()*3 + record1.getDraws() < record2.getWins()*3 + record2.getDraws())
                    return 1;

                //2 kryterium: bramki zdobyte - bramki stracone
                if(record1.getGoalsScored() - record1.getGoalsLost() > record2.getGoalsScored() - record2.getGoalsLost())
                    return -1;
                else if(record1.getGoalsScored() - record1.getGoalsLost() < record2.getGoalsScored() - record2.getGoalsLost())
                    return 1;

                return 0;
            }
        });

        // A third-placed team that would meet its own group's winner swaps places with the next rank.
        int[] winnerGroups = {2, 0, 3, 1};
        // winnerGroups[i] is the group whose winner meets third-placed rank i below: rank 0 plays
        // C's winner, 1 A's, 2 D's, 3 B's. The checks run once in rank order and swap with the
        // next rank, wrapping from 3 to 0; for example, if rank 0 came from group C it trades
        // places with rank 1 and then plays A's winner. A swap can move a team into a rank that is
        // checked afterwards.
        for (int i = 0; i < 4; i++)
            if (record3orders.get(i).getTeam().equals(groupPhase.get(winnerGroups[i]).getOrder(null).get(2).getTeam()))
                Collections.swap(record3orders, i, (i + 1) % 4);

        //inicjacja konkretnych meczów
        Week roundOf16 = new Week("roundOf16");
        roundOf16.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Pairings: 1 A2–C2, 2 D1–third rank 2, 3 B1–third rank 3, 4 F1–E2, 5 C1–third rank 0, 6
        // E1–D2, 7 A1–third rank 1, 8 B2–F2; this match order fixes the quarter-final pairings.
        roundOf16.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(1).getTeam(), groupPhase.get(2).getOrder(null).get(1).getTeam(), this)); //1
        roundOf16.getMatches().add(new Match(groupPhase.get(3).getOrder(null).get(0).getTeam(), record3orders.get(2).getTeam(), this)); //2
        roundOf16.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), record3orders.get(3).getTeam(), this)); //3
        roundOf16.getMatches().add(new Match(groupPhase.get(5).getOrder(null).get(0).getTeam(), groupPhase.get(4).getOrder(null).get(1).getTeam(), this)); //4
        roundOf16.getMatches().add(new Match(groupPhase.get(2).getOrder(null).get(0).getTeam(), record3orders.get(0).getTeam(), this)); //5
        roundOf16.getMatches().add(new Match(groupPhase.get(4).getOrder(null).get(0).getTeam(), groupPhase.get(3).getOrder(null).get(1).getTeam(), this)); //6
        roundOf16.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), record3orders.get(1).getTeam(), this)); //7
        roundOf16.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(1).getTeam(), groupPhase.get(5).getOrder(null).get(1).getTeam(), this)); //8

        for(int i = 0; i < roundOf16.getMatches().size(); i++) {
            roundOf16.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year);
            roundOf16.getMatches().get(i).setVenue(stadiums.get(venues[i] - 1));
        }
        knockoutPhase.add(roundOf16);
    }

    /**
     * Needs the round of 16 at knockoutPhase index 0 with results. The winner of match k meets the
     * winner of match k+4: quarter-final 1, for example, is the winner of A2–C2 against the winner
     * of C1–third rank 0.
     */
    public void initQuarterFinals() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] venues = {1, 2, 3, 4};

        int[][] dates = new int[4][2]; //[dzień, tydzień]
        // Quarter-finals 1 and 2 are on day 7 and quarter-finals 3 and 4 on day 1 of week 5, at
        // stadiums 1 to 4.
        dates[0] = new int[]{7, 5};
        dates[1] = new int[]{7, 5};
        dates[2] = new int[]{1, 5};
        dates[3] = new int[]{1, 5};

        //inicjacja konkretnych meczów
        Week quarterfinals = new Week("quarterfinals");
        quarterfinals.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        quarterfinals.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(4).getAdvancedTeam(knockoutPhase.get(0).getRule()), this)); //1
        quarterfinals.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(5).getAdvancedTeam(knockoutPhase.get(0).getRule()), this)); //2
        quarterfinals.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(6).getAdvancedTeam(knockoutPhase.get(0).getRule()), this)); //3
        quarterfinals.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(7).getAdvancedTeam(knockoutPhase.get(0).getRule()), this)); //4

        for(int i = 0; i < quarterfinals.getMatches().size(); i++) {
            quarterfinals.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year);
            quarterfinals.getMatches().get(i).setVenue(stadiums.get(venues[i] - 1));
        }
        knockoutPhase.add(quarterfinals);
    }

    /**
     * Reads the quarter-finals at index 1: winners of quarter-finals 1 and 3 meet, then 2 and 4.
     * Advancement is judged with the round-of-16 week's rule, which is set to the same value as
     * the quarter-finals' rule.
     */
    public void initSemiFinals() {
        List<Stadium> stadiums = host.getSortedStadiums();
        int[] venues = {1, 2};

        int[][] dates = new int[2][2]; //[dzień, tydzień]
        // Semi-final 1 is on day 4 at stadium 1 and semi-final 2 on day 5 at stadium 2, both in
        // week 6.
        dates[0] = new int[]{4, 6};
        dates[1] = new int[]{5, 6};

        //inicjacja konkretnych meczów
        Week semifinals = new Week("semifinals");
        semifinals.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        semifinals.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(1).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()), this)); //1
        semifinals.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(1).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this)); //2

        for(int i = 0; i < semifinals.getMatches().size(); i++) {
            semifinals.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year);
            semifinals.getMatches().get(i).setVenue(stadiums.get(venues[i] - 1));
        }
        knockoutPhase.add(semifinals);
    }

    /**
     * Pairs the two semi-final losers from knockoutPhase index 2, so it must run after the
     * semi-finals are played; running it before initFinalMatch puts the final at index 4.
     */
    public void init3rdPlaceMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();

        //inicjacja konkretnego meczu
        Week thirdPlaceMatch = new Week("thirdPlaceMatch");
        thirdPlaceMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        thirdPlaceMatch.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(2).getMatches().get(1).getLostTeam(knockoutPhase.get(1).getRule()), this));

        thirdPlaceMatch.getMatches().get(0).setDayWeekAndYear(7, (byte) 6, year);
        // Played at the second stadium of the host's sorted list, on day 7 of week 6.
        thirdPlaceMatch.getMatches().get(0).setVenue(stadiums.get(1));

        knockoutPhase.add(thirdPlaceMatch);
    }

    /**
     * Pairs the two semi-final winners. Like the third-place match it reads index 2, so it works
     * whether or not that match was appended first, but the positions of the two in knockoutPhase
     * depend on which ran first.
     */
    public void initFinalMatch() {
        List<Stadium> stadiums = host.getSortedStadiums();

        //inicjacja konkretnego meczu
        Week finalMatch = new Week("finalMatch");
        finalMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        finalMatch.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(2).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));

        finalMatch.getMatches().get(0).setDayWeekAndYear(1, (byte) 6, year);
        // The final goes to the first stadium of the sorted list on day 1 of week 6.
        finalMatch.getMatches().get(0).setVenue(stadiums.get(0));

        knockoutPhase.add(finalMatch);
    }

    @Override
    public Country getHost() {
        return host;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    /**
     * Only group phase 1 and knockout phase 1 exist here: the other phase getters return null and
     * the matching has-methods return false, so callers must check those flags before using a
     * phase.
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
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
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

    /**
     * Always returns 0, whatever country is passed.
     */
    @Override
    public int getCurrentGroupOrWeek(Country myCountry) {
        return 0;
    }

}
