/*
 * Simulates a 32-team World Cup: it fills eight groups of four, schedules their group matches at
 * the host's stadiums, and then builds the knockout rounds one at a time from earlier results.
 * draw produces the groups, either from a fixed list for 2022 or by ranking and potting qualified
 * teams and redrawing until isNotCorrectDraw accepts the continent mix. It then hands them to
 * initSchedule, which uses getWeeksForGroup to create each group's matches with their day, week
 * and venue. groupPhase and knockoutPhase are the shared state read by the match queries and by
 * each knockout initializer. The knockout methods must run in order (initRoundOf16,
 * initQuarterFinals, initSemiFinals, then the third-place and final methods) because each reads
 * earlier rounds by their position in knockoutPhase.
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

/**
 * Implementacja symulacji Mistrzostw Świata w piłce nożnej, edycja z roku 2022.
 * @see Draw
 * @see Competition
 */
public class WorldCup2022 extends Competition {
    /**
     * Groups in the order initSchedule appends them, A to H, so index 0 is group A; initRoundOf16
     * relies on exactly these eight positions.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Knockout rounds in the order the init methods are called; later rounds read earlier ones by
     * index (0 round of 16, 1 quarter-finals, 2 semi-finals).
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Set only by the constructor; its sorted stadium list supplies every venue, addressed by
     * position.
     */
    Country host;

    /**
     * Konstruktor symulacji Mistrzostw Świata.
     * @param year rok rozgrywania turnieju
     * @param host gospodarz całego turnieju
     */
    public WorldCup2022(int year, Country host){
        // type, id and year are inherited fields; year is reused by every scheduling method when
        // setting match dates.
        this.type = CompetitionType.WORLD_CUP;
        this.id = "WORLD_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * Losowanie grup Mistrzostw Świata.
     * W roku 2022 skład grup jest ustalony z góry. W pozostałych latach zakwalifikowane drużyny są sortowane
     * według punktów rankingowych i dzielone na koszyki (gospodarz trafia na początek pierwszego koszyka),
     * a losowanie jest powtarzane, dopóki grupy nie spełniają ograniczeń dotyczących kontynentów.
     * @see initSchedule(final Team[][] dGroups)
     * @see Draw
     * @param userData dane gry
     * @param year rok turnieju
     */
    public Draw draw(UserData userData, int year){
        Draw draw = new Draw();
        List<Team> lTeams = new ArrayList<Team>();
        List<List<Country>> pots;
        int iRepetitions = 0, iPot, iCursor, pN, iCount;
        // For 2022 the 32 teams are listed in group order, so each run of four consecutive entries
        // becomes one group (first four A, next four B, and so on) when dGroups is filled below.
        if(year == 2022){
            lTeams.add(Zone.getZoneWithId(4, userData.getZones()).getCountry("QAT").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(2, userData.getZones()).getCountry("ECU").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(5, userData.getZones()).getCountry("SEN").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("NED").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("ENG").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(4, userData.getZones()).getCountry("IRN").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(3, userData.getZones()).getCountry("USA").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("WAL").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(2, userData.getZones()).getCountry("ARG").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(4, userData.getZones()).getCountry("KSA").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(3, userData.getZones()).getCountry("MEX").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("POL").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("FRA").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(4, userData.getZones()).getCountry("AUS").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("DEN").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(5, userData.getZones()).getCountry("TUN").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("ESP").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(3, userData.getZones()).getCountry("CRC").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("GER").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(4, userData.getZones()).getCountry("JPN").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("BEL").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(3, userData.getZones()).getCountry("CAN").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(5, userData.getZones()).getCountry("MAR").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("CRO").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(2, userData.getZones()).getCountry("BRA").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("SRB").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("SUI").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(5, userData.getZones()).getCountry("CMR").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(1, userData.getZones()).getCountry("POR").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(5, userData.getZones()).getCountry("GHA").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(2, userData.getZones()).getCountry("URU").getNationalTeam());
            lTeams.add(Zone.getZoneWithId(4, userData.getZones()).getCountry("KOR").getNationalTeam());
        }
        else {
            // Gathers all qualified teams from the six qualification lists and then empties those
            // lists, so the teams are consumed by this call and a second call in the same state
            // would start with no qualified teams.
            lTeams.addAll(userData.getEuropeWCQualifiedTeams());
            lTeams.addAll(userData.getAfricaWCQualifiedTeams());
            lTeams.addAll(userData.getAsiaWCQualifiedTeams());
            lTeams.addAll(userData.getSouthAmericaWCQualifiedTeams());
            lTeams.addAll(userData.getNorthAmericaWCQualifiedTeams());
            lTeams.addAll(userData.getPlayoffsWCQualifiedTeams());
            userData.getEuropeWCQualifiedTeams().clear();
            userData.getAfricaWCQualifiedTeams().clear();
            userData.getAsiaWCQualifiedTeams().clear();
            userData.getSouthAmericaWCQualifiedTeams().clear();
            userData.getNorthAmericaWCQualifiedTeams().clear();
            userData.getPlayoffsWCQualifiedTeams().clear();

            // Sorts by the country's ranking points, highest first; Collections.sort is stable, so
            // teams with equal points keep the order in which they were added above.
            Collections.sort(lTeams, new Comparator(){//według globalnego rankingu
                @Override
                public int compare(Object arg0, Object arg1) {
                    Country w1 = ((Team)arg0).getCountry();
                    Country w2 = ((Team)arg1).getCountry();
                    if (w1.getRankingPoints() > w2.getRankingPoints())
                        return -1;
                    if (w1.getRankingPoints() < w2.getRankingPoints())
                        return 1;
                    return 0;
                }
            });
            // pLList holds the sorted master copy, and lTeams is cleared so each attempt below can
            // refill it from the full ranking and consume it again.
            pots = new ArrayList<>();
            List<Team> pLList = new ArrayList<>();

            pLList.addAll(lTeams);
            lTeams.clear();
            // pots starts empty, which makes isNotCorrectDraw return true, so at least one draw is
            // always made; the loop repeats while the continent check fails, up to the iteration
            // cap.
            while (isNotCorrectDraw(pots, iRepetitions)){
                pots = new ArrayList<>();
                lTeams.addAll(pLList);

                for(iPot = 0 ; iPot < 4 ; iPot++){
                    pots.add(new ArrayList<>());

                    // pierwszy koszyk ma jedno miejsce zarezerwowane dla gospodarza
                    pN = (iPot == 0) ? 7 : 8;
                    for(iCursor = 0 ; iCursor < pN ; iCursor++){
                        // Always takes the current head of the ranking, so pot 0 gets ranks 1 to
                        // 7, pot 1 ranks 8 to 15, pot 2 ranks 16 to 23 and pot 3 ranks 24 to 31;
                        // at least 31 teams are needed or get(0) throws.
                        pots.get(iPot).add(lTeams.get(0).getCountry());
                        lTeams.remove(0);
                    }
                    // Shuffling inside a pot decides which group each team joins, since a team's
                    // index in its pot becomes its group index.
                    Collections.shuffle(pots.get(iPot));

                    // The host is inserted at index 0 after the shuffle, so it is never shuffled
                    // and always lands first in group A, bringing pot 0 to eight entries.
                    if(iPot == 0)
                        pots.get(iPot).add(0, userData.getHost("WORLD_CUP", year));
                }
                iRepetitions ++;
            }
            // Reports how many attempts were needed; the count includes the final accepted draw.
            System.out.println("WORLD CUP drawn in " + iRepetitions + " iterations");

            // Metadata and pots are recorded on the Draw only in this branch; both branches set
            // the groups below.
            draw.setCompetitionId("WORLD_CUP");
            draw.setYear(year);
            draw.setHost(userData.getHost("WORLD_CUP", year));
            draw.setPots(pots);

            // Rebuilds lTeams group by group: for group g it takes the head of pot 0, 1, 2 and 3
            // in turn, so the result reads group A's four teams, then group B's, and so on.
            lTeams = new ArrayList<>();
            for(iCursor = 0 ; iCursor < 8 ; iCursor++){
                for(iPot = 0 ; iPot < 4 ; iPot++){
                    // Skipping an empty pot leaves that slot out instead of throwing, which would
                    // shift later teams into earlier groups.
                    if(pots.get(iPot).isEmpty())
                        continue;

                    lTeams.add(pots.get(iPot).get(0).getNationalTeam());
                    pots.get(iPot).remove(0);
                }
            }
        }

        // Entry i goes to group i / 4, slot i % 4; for example entry 13 lands in group 3 (D), slot
        // 1. More than 32 entries would overflow the array, and fewer leave null slots.
        Team[][] dGroups = new Team[8][4];
        for (iCount = 0; iCount < lTeams.size(); iCount++)
            dGroups[iCount / 4][iCount % 4] = lTeams.get(iCount);

        // Builds groupPhase before the groups are handed to the Draw, so the schedule exists once
        // the draw is returned.
        initSchedule(dGroups);

        draw.setGroups(dGroups);
        return draw;
    }

    /**
     * Sprawdza, czy losowanie trzeba powtórzyć. W jednej grupie może być najwyżej jedna drużyna z danego
     * kontynentu, a z kontynentu o id 1 najwyżej dwie. Pusta lista koszyków oznacza, że losowania jeszcze nie było.
     * Jeśli iteration przekracza 5000, losowanie jest uznawane za poprawne.
     * @param pots koszyki do sprawdzenia
     * @param iteration ilość iteracji dotychczasowego losowania
     * @return czy losowanie trzeba powtórzyć
     */
    private boolean isNotCorrectDraw(List<List<Country>> pots, int iteration) {
        int[] iContNum;
        // An empty pot list means no draw has been made yet, which forces the first attempt in
        // draw.
        if (pots.isEmpty())
            return true;
        // Once more than 5000 attempts have been made the current pots are accepted as they are;
        // since draw increments its counter after each attempt, at most 5001 draws happen.
        if(iteration > 5000)
            return false;

        // A group is the set of teams sharing one index across the pots, so the group count is
        // taken from pot 0, whose eight entries include the host.
        for(int iGroup = 0 ; iGroup < pots.get(0).size() ; iGroup++){//dla każdej grupy
            iContNum = new int[7];

            for(int iCont = 0 ; iCont < 7 ; iCont++)//każdy kontynent
                iContNum[iCont] = 0;
            // Counts continent ids within this group; ids must lie between 0 and 6, or the array
            // index fails, and every pot must be at least as long as pot 0.
            for(int iPot = 0 ; iPot < pots.size() ; iPot++)
                iContNum[pots.get(iPot).get(iGroup).getContinent().getId()] ++;
            for(int iCont = 0 ; iCont < 7 ; iCont++){
                // Continent id 1 may appear twice in a group, all others once. For example, ids 1,
                // 1, 3, 5 pass, while 1, 1, 1, 4 or 3, 3, 2, 5 force a redraw.
                if(iCont==1){
                    if (iContNum[iCont] > 2)
                        return true;
                }else{
                    if (iContNum[iCont] > 1)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Metoda inicjalizująca harmonogram rozgrywek przez generowanie kolejek dla 8 czterodrużynowych grup
     * @see For4Teams1Round
     * @param dGroups losowanie występujących grup
     */
    public void initSchedule(final Team[][] dGroups){
        // One four-team schedule is shared by all eight groups; getWeeksForGroup maps its slot
        // numbers to each group's own teams.
        Schedule schedule = new For4Teams1Round();
        // The same array instance is passed to all eight groups.
        int[] iaFinalsQualified = {1,2,-1, -1, -1, -1, -1, -1};

        // Groups are appended, not replaced, so calling initSchedule twice would leave sixteen
        // groups and break the index-based pairings in initRoundOf16.
        groupPhase.add(new Group("A", Arrays.asList(dGroups[0]), getWeeksForGroup("A", schedule, dGroups[0]), iaFinalsQualified));
        groupPhase.add(new Group("B", Arrays.asList(dGroups[1]), getWeeksForGroup("B", schedule, dGroups[1]), iaFinalsQualified));
        groupPhase.add(new Group("C", Arrays.asList(dGroups[2]), getWeeksForGroup("C", schedule, dGroups[2]), iaFinalsQualified));
        groupPhase.add(new Group("D", Arrays.asList(dGroups[3]), getWeeksForGroup("D", schedule, dGroups[3]), iaFinalsQualified));
        groupPhase.add(new Group("E", Arrays.asList(dGroups[4]), getWeeksForGroup("E", schedule, dGroups[4]), iaFinalsQualified));
        groupPhase.add(new Group("F", Arrays.asList(dGroups[5]), getWeeksForGroup("F", schedule, dGroups[5]), iaFinalsQualified));
        groupPhase.add(new Group("G", Arrays.asList(dGroups[6]), getWeeksForGroup("G", schedule, dGroups[6]), iaFinalsQualified));
        groupPhase.add(new Group("H", Arrays.asList(dGroups[7]), getWeeksForGroup("H", schedule, dGroups[7]), iaFinalsQualified));
    }

    /**
     * Metoda zwracająca listę kolejek dla danej grupy
     * @see Group
     * @see Schedule
     * @param group identyfikator grupy
     * @param schedule schemat używany do generowania kolejek rozgrywek
     * @param teams wystąpienia zespołów w danej grupie
     * @return lista z danymi kolejkami meczów
     */
    List<Week> getWeeksForGroup(String group, Schedule schedule, final Team[] teams) {
        int iCount = 0;
        Match match;
        List<Week> lWeek = new ArrayList<>();
        // Stadium positions used below index into this sorted list, so the host needs at least
        // eight stadiums because the tables reach position 8.
        List<Stadium> lStadiums = host.getSortedStadiums();

        // Prints each stadium with its zero-based position on every call, once per group.
        for(Stadium stadium : lStadiums){
            System.out.print(iCount + " ");
            System.out.println(stadium.getCity() + " " + stadium.getCapacity());
            iCount++;
        }

        // Each schedule round becomes one Week; the schedule is indexed as [round][match][0 or 1],
        // and the last pair of values are slot numbers into teams, giving the first and second
        // team of the match.
        for(iCount = 0; iCount < schedule.getSchedule().length; iCount++){
            final Week week = new Week("group_phase_" + iCount);
            week.setRule(Rule.GROUP_MATCH);

            for(int iMatch = 0; iMatch < schedule.getSchedule()[iCount].length; iMatch++){
                match = new Match(
                    teams[schedule.getSchedule()[iCount][iMatch][0]], teams[schedule.getSchedule()[iCount][iMatch][1]], this
                );
                week.getMatches().add(match);
            }
            lWeek.add(week);
        }

        // dla każdego meczu: {dzień, tydzień} oraz numer stadionu (od 1) na posortowanej liście
        int[][] iaTimes = new int[6][2];
        int[] iaCity = new int[6];

        // A group name other than A to H leaves both tables zero-filled, so stadium position 0
        // becomes index -1 in the assignment loop and throws.
        if(group.equals("A")){

            iaTimes[0] = new int[] {2, 47};
            iaTimes[1] = new int[] {2, 47};
            iaTimes[2] = new int[] {6, 47};
            iaTimes[3] = new int[] {6, 47};
            iaTimes[4] = new int[] {3, 48};
            iaTimes[5] = new int[] {3, 48};

            iaCity[0] = 4;
            iaCity[1] = 2;
            iaCity[2] = 2;
            iaCity[3] = 5;
            iaCity[4] = 4;
            iaCity[5] = 5;
        }
        else if(group.equals("B")){
            iaTimes[0] = new int[] {2, 47};
            iaTimes[1] = new int[] {2, 47};
            iaTimes[2] = new int[] {6, 47};
            iaTimes[3] = new int[] {6, 47};
            iaTimes[4] = new int[] {3, 48};
            iaTimes[5] = new int[] {3, 48};

            iaCity[0] = 5;
            iaCity[1] = 7;
            iaCity[2] = 4;
            iaCity[3] = 7;
            iaCity[4] = 7;
            iaCity[5] = 2;
        }
        else if(group.equals("C")){
            iaTimes[0] = new int[] {3, 47};
            iaTimes[1] = new int[] {3, 47};
            iaTimes[2] = new int[] {7, 47};
            iaTimes[3] = new int[] {7, 47};
            iaTimes[4] = new int[] {4, 48};
            iaTimes[5] = new int[] {4, 48};

            iaCity[0] = 1;
            iaCity[1] = 3;
            iaCity[2] = 1;
            iaCity[3] = 6;
            iaCity[4] = 3;
            iaCity[5] = 1;
        }
        else if(group.equals("D")){
            iaTimes[0] = new int[] {3, 47};
            iaTimes[1] = new int[] {3, 47};
            iaTimes[2] = new int[] {7, 47};
            iaTimes[3] = new int[] {7, 47};
            iaTimes[4] = new int[] {4, 48};
            iaTimes[5] = new int[] {4, 48};

            iaCity[0] = 8;
            iaCity[1] = 6;
            iaCity[2] = 3;
            iaCity[3] = 8;
            iaCity[4] = 6;
            iaCity[5] = 8;
        }
        else if(group.equals("E")){
            iaTimes[0] = new int[] {4, 47};
            iaTimes[1] = new int[] {4, 47};
            iaTimes[2] = new int[] {1, 47};
            iaTimes[3] = new int[] {1, 47};
            iaTimes[4] = new int[] {5, 48};
            iaTimes[5] = new int[] {5, 48};

            iaCity[0] = 2;
            iaCity[1] = 5;
            iaCity[2] = 4;
            iaCity[3] = 7;
            iaCity[4] = 5;
            iaCity[5] = 4;
        }
        else if(group.equals("F")){

            iaTimes[0] = new int[] {4, 47};
            iaTimes[1] = new int[] {4, 47};
            iaTimes[2] = new int[] {1, 47};
            iaTimes[3] = new int[] {1, 47};
            iaTimes[4] = new int[] {5, 48};
            iaTimes[5] = new int[] {5, 48};

            iaCity[0] = 7;
            iaCity[1] = 4;
            iaCity[2] = 2;
            iaCity[3] = 5;
            iaCity[4] = 7;
            iaCity[5] = 2;
        }
        else if(group.equals("G")){

            iaTimes[0] = new int[] {5, 47};
            iaTimes[1] = new int[] {5, 47};
            iaTimes[2] = new int[] {2, 48};
            iaTimes[3] = new int[] {2, 48};
            iaTimes[4] = new int[] {6, 48};
            iaTimes[5] = new int[] {6, 48};

            iaCity[0] = 1;
            iaCity[1] = 8;
            iaCity[2] = 3;
            iaCity[3] = 8;
            iaCity[4] = 1;
            iaCity[5] = 3;
        }
        else if(group.equals("H")){
            iaTimes[0] = new int[] {5, 47};
            iaTimes[1] = new int[] {5, 47};
            iaTimes[2] = new int[] {2, 48};
            iaTimes[3] = new int[] {2, 48};
            iaTimes[4] = new int[] {6, 48};
            iaTimes[5] = new int[] {6, 48};

            iaCity[0] = 3;
            iaCity[1] = 6;
            iaCity[2] = 1;
            iaCity[3] = 6;
            iaCity[4] = 6;
            iaCity[5] = 8;
        }


        for(int iWeek = 0; iWeek < lWeek.size(); iWeek++){
            for(int iMatch = 0; iMatch < lWeek.get(iWeek).getMatches().size(); iMatch++) {
                match = lWeek.get(iWeek).getMatches().get(iMatch);
                // For example, the second match of the second round gets index 1 * 2 + 1 = 3,
                // which for group A is day 6 of week 47 at stadium position 5, the fifth entry of
                // the sorted list.
                iCount = iWeek * 2 + iMatch;

                // The week number is narrowed to a byte; the values used here are below 128, so
                // nothing is lost.
                match.setDayWeekAndYear(iaTimes[iCount][0], (byte) iaTimes[iCount][1], year);
                lWeek.get(iWeek).getMatches().get(iMatch).setVenue(lStadiums.get(iaCity[iCount] - 1));
            }
        }
        return lWeek;
    }

    /**
     * Metoda zwracająca listę meczów w dniu today
     * @param today obecna data symulacji
     * @return lista meczów dziejących się w dniu today
     */
    @Override
    public List<Match> getTodayMatches(final Time today) {
        List<Match> list = new ArrayList<>();
        // Group matches come first, then knockout matches in the order the rounds were added.
        for(Group group : groupPhase)
            list.addAll(group.getTodayMatches(today));
        for(Week week : knockoutPhase)
            list.addAll(week.getTodayMatches(today));
        return list;
    }

    /**
     * Metoda zwracająca listę wszystkich meczów rozgrywanych w podanych datach dla danego zespołu.
     * @param dates zbiór dat, który ma być przeszukany
     * @param team zespół, z którym poszukiwane mecze
     * @return lista meczów z podanych dat dla danego zespołu
     */
    @Override
    public List<Match> getMatches(final List<String> dates, final Team team) {
        List<Match> list = new ArrayList<>();
        // Results are gathered the same way as in getTodayMatches: all groups first, then each
        // knockout week in order.
        for(Group group : groupPhase)
            list.addAll(group.getMatches(dates, team));
        for(Week week : knockoutPhase)
            list.addAll(week.getMatches(dates, team));
        return list;
    }

    /**
     * Metoda inicjalizująca terminarz rozgrywek w 1/8 finału.
     */
    public void initRoundOf16(){
        // Must be called after initSchedule has built all eight groups; this round becomes
        // knockoutPhase index 0, which initQuarterFinals reads.
        List<Stadium> lStadiums = host.getSortedStadiums();
        // Match i gets iaTimes[i] as {day, week} and the stadium at position iaCity[i], counting
        // from 1, in the sorted list.
        int[] iaCity = {5, 7, 8, 3, 4, 2, 6, 1};
        int[][] iaTimes = new int[8][2];

        iaTimes[0] = new int[] {7, 48};
        iaTimes[1] = new int[] {7, 48};
        iaTimes[2] = new int[] {1, 48};
        iaTimes[3] = new int[] {1, 48};
        iaTimes[4] = new int[] {2, 49};
        iaTimes[5] = new int[] {2, 49};
        iaTimes[6] = new int[] {3, 49};
        iaTimes[7] = new int[] {3, 49};

        Week week = new Week("roundOf16");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        // Uses the first and second entries of each group's getOrder(null) ranking, giving the
        // pairings A1-B2, C1-D2, B1-A2, D1-C2, E1-F2, G1-H2, F1-E2, H1-G2 in match order 0 to 7.
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), groupPhase.get(1).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(2).getOrder(null).get(0).getTeam(), groupPhase.get(3).getOrder(null).get(1).getTeam(), this));

        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), groupPhase.get(0).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(3).getOrder(null).get(0).getTeam(), groupPhase.get(2).getOrder(null).get(1).getTeam(), this));

        week.getMatches().add(new Match(groupPhase.get(4).getOrder(null).get(0).getTeam(), groupPhase.get(5).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(6).getOrder(null).get(0).getTeam(), groupPhase.get(7).getOrder(null).get(1).getTeam(), this));

        week.getMatches().add(new Match(groupPhase.get(5).getOrder(null).get(0).getTeam(), groupPhase.get(4).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(7).getOrder(null).get(0).getTeam(), groupPhase.get(6).getOrder(null).get(1).getTeam(), this));

        for(int iCount = 0; iCount < week.getMatches().size(); iCount++) {
            week.getMatches().get(iCount).setDayWeekAndYear(iaTimes[iCount][0], (byte) iaTimes[iCount][1], year);
            week.getMatches().get(iCount).setVenue(lStadiums.get(iaCity[iCount] - 1));
        }
        knockoutPhase.add(week);
    }

    /**
     * Metoda inicjalizująca terminarz rozgrywek w fazie ćwierćfinałowej
     */
    public void initQuarterFinals(){
        // Reads knockoutPhase index 0 as the round of 16, so it must follow initRoundOf16; this
        // round becomes index 1.
        List<Stadium> lStadiums = host.getSortedStadiums();
        int[] iaCity = {1, 6, 4, 2};
        int[][] iaTimes = new int[4][2];

        iaTimes[0] = new int[] {6, 49};
        iaTimes[1] = new int[] {6, 49};
        iaTimes[2] = new int[] {7, 49};
        iaTimes[3] = new int[] {7, 49};

        Week week = new Week("quarterfinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        // Winners meet in the order 0-1, 4-5, 2-3, 6-7, so the first quarter-final joins the A1-B2
        // and C1-D2 sides, and the two B1-A2 and D1-C2 winners meet in the third match.
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(4).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(5).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(6).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(7).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        for(int iCount = 0; iCount < week.getMatches().size(); iCount++) {
            week.getMatches().get(iCount).setDayWeekAndYear(iaTimes[iCount][0], (byte) iaTimes[iCount][1], year);
            week.getMatches().get(iCount).setVenue(lStadiums.get(iaCity[iCount] - 1));
        }
        knockoutPhase.add(week);
    }

    /**
     * Metoda inicjalizująca terminarz rozgrywek w fazie półfinałowej
     */
    public void initSemiFinals(){
        // Reads index 1 as the quarter-finals and becomes index 2, which both the third-place
        // match and the final read.
        List<Stadium> lStadiums = host.getSortedStadiums();
        int[] iaCity = {1, 4};
        int[][] iaTimes = new int[2][2];

        iaTimes[0] = new int[] {3, 50};
        iaTimes[1] = new int[] {4, 50};

        Week week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        // Winners of quarter-finals 0 and 1 meet in the first semi-final, and winners of 2 and 3
        // in the second.
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));

        for(int iCount = 0; iCount < week.getMatches().size(); iCount++) {
            week.getMatches().get(iCount).setDayWeekAndYear(iaTimes[iCount][0], (byte) iaTimes[iCount][1], year);
            week.getMatches().get(iCount).setVenue(lStadiums.get(iaCity[iCount] - 1));
        }
        knockoutPhase.add(week);
    }

    /**
     * Metoda inicjalizująca terminarz pojedynczego spotkania o trzecie miejsce
     */
    public void init3rdPlaceMatch(){
        // Reads index 2 as the semi-finals; its own position in knockoutPhase depends on whether
        // it is called before or after initFinalMatch.
        List<Stadium> lStadiums = host.getSortedStadiums();
        Week week = new Week("thirdPlaceMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        // Pairs the losers of both semi-finals, as given by getLostTeam under that round's rule.
        week.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getLostTeam(knockoutPhase.get(2).getRule()), knockoutPhase.get(2).getMatches().get(1).getLostTeam(knockoutPhase.get(2).getRule()), this));

        week.getMatches().get(0).setDayWeekAndYear(7, (byte)50,year);
        // Index 4 is the fifth stadium of the sorted list; the other methods count positions from
        // 1 instead.
        week.getMatches().get(0).setVenue(lStadiums.get(4));
        knockoutPhase.add(week);
    }

    /**
     * Metoda inicjalizująca terminarz Mistrzostw Świata, jest to mecz finałowy
     */
    public void initFinalMatch(){
        // Like init3rdPlaceMatch, it reads index 2 as the semi-finals, so either may be called
        // first, but the earlier one takes knockoutPhase index 3.
        List<Stadium> lStadiums = host.getSortedStadiums();
        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        week.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(2).getRule()), knockoutPhase.get(2).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(2).getRule()), this));
        week.getMatches().get(0).setDayWeekAndYear(1, (byte)50,year);
        // Index 0 is the first stadium of the sorted list.
        week.getMatches().get(0).setVenue(lStadiums.get(0));
        knockoutPhase.add(week);
    }

    /**
     * currentWeek is inherited; once it passes 7 it is returned directly. Otherwise the index of
     * the group holding the chosen country is returned (a country in group C gives 2). Countries
     * are compared by reference, and 0 is returned both for group A and when no group holds the
     * country.
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        if(currentWeek > 7)
            return currentWeek;
        else{
            for(Group group : groupPhase){
                for(Team team : group.getTeams()){
                    if(team.getCountry() == chosenCountry)
                        return groupPhase.indexOf(group);
                }
            }
        }
        return 0;
    }

    /**
     * Only the first group phase and the first knockout phase are used here; the other phase
     * getters return null, in line with the has... flags below.
     */
    @Override
    public List<Group> getGroupPhase1(){
        return groupPhase;
    }
    @Override
    public List<Group> getGroupPhase2(){ return null;}
    @Override
    public List<Group> getGroupPhase3(){
        return null;
    }
    @Override
    public List<Week> getKnockoutPhase0(){
        return null;
    }
    @Override
    public List<Week> getKnockoutPhase1(){
        return knockoutPhase;
    }
    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }
    @Override
    public Country getHost() {
        return host;
    }

    public boolean hasGroupPhase(){
        return true;
    }
    @Override
    public boolean hasGroupPhase1(){
        return true;
    }
    @Override
    public boolean hasGroupPhase2(){
        return false;
    }
    @Override
    public boolean hasGroupPhase3(){
        return false;
    }
    public boolean hasKnockoutPhase(){
        return true;
    }
    @Override
    public boolean hasKnockoutPhase0(){
        return false;
    }
    @Override
    public boolean hasKnockoutPhase1(){
        return true;
    }
    @Override
    public boolean hasKnockoutPhase2(){
        return false;
    }
}
