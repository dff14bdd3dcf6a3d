/*
 * Holds one World Cup: eight groups of four national teams and the knockout rounds that follow,
 * each with fixed dates and host stadiums. draw() builds the 32-team field, splits it into groups
 * and passes them to initSchedule(), which fills groupPhase through getWeeksForGroup(). The
 * knockout builders must then be called in order: initRoundOf16, initQuarterFinals,
 * initSemiFinals, then init3rdPlaceMatch and initFinalMatch. Each builder reads earlier entries of
 * knockoutPhase by index and appends one Week. Every match gets a venue from
 * host.getSortedStadiums(), picked by a one-based position in that list.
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
 * Klasa odpowiadająca za przechowywania danych na temat Mistrzostw Świata
 */
public class WorldCup extends Competition{

    /**
     * Filled by initSchedule() in the order A to H, so index 0 is group A. getCurrentGroupOrWeek()
     * and initRoundOf16() rely on that order.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Weeks are appended one per round by the init methods. Index 0 is the round of 16, 1 the
     * quarterfinals and 2 the semifinals, which later rounds read by position. After that come the
     * third place match and the final, in whichever order their methods ran.
     */
    List<Week> knockoutPhase = new ArrayList<>();

    /**
     * Supplies the stadium list for every match, so it must be set before any schedule is built.
     */
    Country host;


    /**
     * Konstruktor tworzący obiekt turnieju
     * @param year rok
     * @param host gospodarz
     */
    public WorldCup(int year, Country host){
        type = CompetitionType.WORLD_CUP;
        // The same string is passed to data.getHost() and draw.setCompetitionId() inside draw().
        id = "WORLD_CUP";
        this.year = year;
        this.host = host;

    }

    /**
     * Metoda losująca fazę grupową turnieju
     * @param data dane użytkownika
     * @param year rok
     */
    public Draw draw(final UserData data, final int year){

        // The year parameter only picks the team list. Match dates set later in getWeeksForGroup
        // use the year field given to the constructor.
        Draw draw = new Draw();
        List<Team> allTeams = new ArrayList<>();
        // For 2014 and 2018 the field is a fixed list of 32 teams already in group order. Entries
        // 0 to 3 form group A, 4 to 7 group B, and so on. These branches neither read nor clear
        // the qualifier lists, and they set only the groups on the returned Draw.
        if(year == 2014){
            allTeams.add(Zone.getZoneWithId(2, data.getZones()).getCountry("BRA").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("CRO").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(3, data.getZones()).getCountry("MEX").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(5, data.getZones()).getCountry("CMR").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("ESP").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("NED").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(2, data.getZones()).getCountry("CHI").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(4, data.getZones()).getCountry("AUS").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(2, data.getZones()).getCountry("COL").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("GRE").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(5, data.getZones()).getCountry("CIV").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(4, data.getZones()).getCountry("JPN").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(2, data.getZones()).getCountry("URU").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(3, data.getZones()).getCountry("CRC").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("ENG").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("ITA").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("SUI").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(2, data.getZones()).getCountry("ECU").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("FRA").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(3, data.getZones()).getCountry("HON").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(2, data.getZones()).getCountry("ARG").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("BIH").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(4, data.getZones()).getCountry("IRN").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(5, data.getZones()).getCountry("NGA").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("GER").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("POR").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(5, data.getZones()).getCountry("GHA").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(3, data.getZones()).getCountry("USA").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("BEL").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(5, data.getZones()).getCountry("ALG").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("RUS").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(4, data.getZones()).getCountry("KOR").getNationalTeam());
        }
        else if(year == 2018){
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("RUS").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(4, data.getZones()).getCountry("KSA").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(5, data.getZones()).getCountry("EGY").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(2, data.getZones()).getCountry("URU").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(5, data.getZones()).getCountry("MAR").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(4, data.getZones()).getCountry("IRN").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("POR").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("ESP").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("FRA").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(4, data.getZones()).getCountry("AUS").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(2, data.getZones()).getCountry("PER").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("DEN").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(2, data.getZones()).getCountry("ARG").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("ISL").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("CRO").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(5, data.getZones()).getCountry("NGA").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(3, data.getZones()).getCountry("CRC").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("SRB").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(2, data.getZones()).getCountry("BRA").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("SUI").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("GER").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(3, data.getZones()).getCountry("MEX").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("SWE").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(4, data.getZones()).getCountry("KOR").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("BEL").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(3, data.getZones()).getCountry("PAN").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(5, data.getZones()).getCountry("TUN").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("ENG").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(2, data.getZones()).getCountry("COL").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(4, data.getZones()).getCountry("JPN").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(1, data.getZones()).getCountry("POL").getNationalTeam());
            allTeams.add(Zone.getZoneWithId(5, data.getZones()).getCountry("SEN").getNationalTeam());
        }
        else {
            // The six qualifier lists are joined in this order, which also decides how teams with
            // equal ranking points stay ordered after the stable sort below.
            allTeams.addAll(data.getEuropeWCQualifiedTeams());
            allTeams.addAll(data.getAfricaWCQualifiedTeams());
            allTeams.addAll(data.getAsiaWCQualifiedTeams());
            allTeams.addAll(data.getSouthAmericaWCQualifiedTeams());
            allTeams.addAll(data.getNorthAmericaWCQualifiedTeams());
            allTeams.addAll(data.getPlayoffsWCQualifiedTeams());

            // The qualifier lists in data are emptied once consumed. A second call with the same
            // data would find them empty and fail when filling the pots.
            data.getEuropeWCQualifiedTeams().clear();
            data.getAfricaWCQualifiedTeams().clear();
            data.getAsiaWCQualifiedTeams().clear();
            data.getSouthAmericaWCQualifiedTeams().clear();
            data.getNorthAmericaWCQualifiedTeams().clear();
            data.getPlayoffsWCQualifiedTeams().clear();

            // Sorts from most to fewest ranking points of each team's country. Collections.sort is
            // stable, so ties return 0 and keep their earlier relative order.
            Collections.sort(allTeams, new Comparator(){
                @Override
                public int compare(Object o1, Object o2) {
                    Country countryO1 = ((Team)o1).getCountry();
                    Country countryO2 = ((Team)o2).getCountry();
                    if(countryO1.getRankingPoints() > countryO2.getRankingPoints())
                        return -1;
                    else if(countryO1.getRankingPoints() < countryO2.getRankingPoints())
                        return 1;
                    else
                        return 0;
                }
            });

            // Pots 0 to 3 take 7, 8, 8 and 8 teams from the front of the sorted list, 31 in all.
            // The qualifier lists must therefore hold at least 31 teams, or get(0) throws on an
            // empty list.
            List<List<Country>> pots = new ArrayList<>();
            for(int i=0;i<4;i++){
                pots.add(new ArrayList<Country>());
                int potLength = 8;
                if (i == 0) potLength = 7;    // dla pierwszego koszyka miejsce na gosposdarza
                for(int j=0;j<potLength;j++){
                    // Always takes the current head and then removes it, so each pot gets the next
                    // best ranked block.
                    pots.get(i).add(allTeams.get(0).getCountry());
                    allTeams.remove(0);
                }
                // Shuffling inside a pot sets which group each team lands in, because pot position
                // k later becomes group k.
                Collections.shuffle(pots.get(i));
                if(i == 0){
                    // The host is added after the shuffle at index 0. It therefore always ends up
                    // as the first team of group A and never takes part in the shuffle.
                    pots.get(i).add(0, data.getHost("WORLD_CUP", year));
                }
            }
            // Only this branch sets the id, year, host and pots on the Draw. The loop below then
            // removes entries from the same pot lists it has just handed over.
            draw.setCompetitionId("WORLD_CUP");
            draw.setYear(year);
            draw.setHost(data.getHost("WORLD_CUP", year));
            draw.setPots(pots);

            // Builds group order by taking the head of pot 0, 1, 2 and 3 in turn, eight times.
            // Group i thus gets the i-th team of each pot: for example group C (i = 2) gets pot 0
            // item 2, then pot 1 item 2, and so on.
            allTeams = new ArrayList<>();
            for(int i=0;i<8;i++){
                for(int j=0;j<4;j++){
                    if(!pots.get(j).isEmpty()){
                        allTeams.add(pots.get(j).get(0).getNationalTeam());
                        pots.get(j).remove(0);
                    }
                }
            }
        }

        // Index i goes to group i/4, slot i%4. For example i = 13 lands in groups[3][1], the
        // second team of group D. If fewer than 32 teams are present, the remaining cells stay
        // null.
        Team[][] groups = new Team[8][4];
        for(int i=0;i<allTeams.size();i++){
            groups[i/4][i%4] = allTeams.get(i);
        }
        // Builds the group weeks on this object before the groups are attached to the Draw.
        // Calling draw twice on one WorldCup would append a second set of eight groups.
        initSchedule(groups);
        draw.setGroups(groups);
        return draw;
    }

    /**
     * Metoda tworząca grupy obiektów na podstawie danych o zespołach
     * @param groups Zestaw zespołów
     */
    public void initSchedule(Team[][] groups){
        // The same schedule object provides the round and pairing indices for all eight groups.
        For4Teams1Round schedule = new For4Teams1Round();
        // One array reference is passed to every Group unchanged.
        int[] teamPositionsInGroup = new int[]{1,2,-1,-1,-1,-1,-1,-1};
        groupPhase.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroup("A", schedule, groups[0]), teamPositionsInGroup));
        groupPhase.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroup("B", schedule, groups[1]), teamPositionsInGroup));
        groupPhase.add(new Group("C", Arrays.asList(groups[2]), getWeeksForGroup("C", schedule, groups[2]), teamPositionsInGroup));
        groupPhase.add(new Group("D", Arrays.asList(groups[3]), getWeeksForGroup("D", schedule, groups[3]), teamPositionsInGroup));
        groupPhase.add(new Group("E", Arrays.asList(groups[4]), getWeeksForGroup("E", schedule, groups[4]), teamPositionsInGroup));
        groupPhase.add(new Group("F", Arrays.asList(groups[5]), getWeeksForGroup("F", schedule, groups[5]), teamPositionsInGroup));
        groupPhase.add(new Group("G", Arrays.asList(groups[6]), getWeeksForGroup("G", schedule, groups[6]), teamPositionsInGroup));
        groupPhase.add(new Group("H", Arrays.asList(groups[7]), getWeeksForGroup("H", schedule, groups[7]), teamPositionsInGroup));
    }

    /**
     * Metoda tworząca dla danej grupy obiekty zawodów ze skonkretyzowaną datą w konkretnej grupie
     * @param groupRef literka grupy
     * @param scheduleForGroup harmonogram meczów
     * @param teams Zestaw zespołów
     * @return lista obiektów Week
     */
    List<Week> getWeeksForGroup(String groupRef, Schedule scheduleForGroup, Team[] teams){
        List<Week> weeks = new ArrayList<>();
        // The venue numbers in the tables below are one-based positions in this sorted list.
        List<Stadium> venues = host.getSortedStadiums();
        int s=0;
        for(Stadium stadium: venues){
            System.out.print(s+" ");
            System.out.println(stadium.getCity());
            s++;
        }
        // getSchedule() is indexed as [round][match][0 or 1]. Each pair gives positions in teams
        // for the first and second side of one match.
        for(int i=0;i<scheduleForGroup.getSchedule().length;i++){
            // Every group uses the same week names, group_phase_0 and up, so the names alone do
            // not tell groups apart.
            Week currentWeek = new Week("group_phase_"+i);
            currentWeek.setRule(Rule.GROUP_MATCH);
            for(int j=0;j<scheduleForGroup.getSchedule()[i].length;j++){
                Match match = new Match(teams[scheduleForGroup.getSchedule()[i][j][0]], teams[scheduleForGroup.getSchedule()[i][j][1]], this);
                currentWeek.getMatches().add(match);
            }
            weeks.add(currentWeek);
        }

        // Six table slots cover six group matches. Slot i*2+j is used below, which works for a
        // schedule of up to three rounds with two matches each. Only the letters A to H fill the
        // tables; any other letter leaves zeros, and the venue lookup then asks for index -1.
        int[][] daysTimeTable = new int[6][2];
        int[] venueForMatch = new int[6];
        if(groupRef.equals("A")) {
            daysTimeTable[0] = new int[] { 5, 24 };
            daysTimeTable[1] = new int[] { 6, 24 };
            daysTimeTable[2] = new int[] { 3, 25 };
            daysTimeTable[3] = new int[] { 4, 25 };
            daysTimeTable[4] = new int[] { 2, 26 };
            daysTimeTable[5] = new int[] { 2, 26 };
            venueForMatch[0] = 1;
            venueForMatch[1] = 12;
            venueForMatch[2] = 2;
            venueForMatch[3] = 6;
            venueForMatch[4] = 11;
            venueForMatch[5] = 8;
        }
        else if(groupRef.equals("B")) {
            daysTimeTable[0] = new int[] { 6, 24 };
            daysTimeTable[1] = new int[] { 6, 24 };
            daysTimeTable[2] = new int[] { 4, 25 };
            daysTimeTable[3] = new int[] { 4, 25 };
            daysTimeTable[4] = new int[] { 2, 26 };
            daysTimeTable[5] = new int[] { 2, 26 };
            venueForMatch[0] = 2;
            venueForMatch[1] = 5;
            venueForMatch[2] = 1;
            venueForMatch[3] = 4;
            venueForMatch[4] = 9;
            venueForMatch[5] = 7;
        }
        else if(groupRef.equals("C")) {
            daysTimeTable[0] = new int[] { 7, 24 };
            daysTimeTable[1] = new int[] { 7, 24 };
            daysTimeTable[2] = new int[] { 5, 25 };
            daysTimeTable[3] = new int[] { 5, 25 };
            daysTimeTable[4] = new int[] { 3, 26 };
            daysTimeTable[5] = new int[] { 3, 26 };
            venueForMatch[0] = 4;
            venueForMatch[1] = 9;
            venueForMatch[2] = 12;
            venueForMatch[3] = 11;
            venueForMatch[4] = 1;
            venueForMatch[5] = 5;
        }
        else if(groupRef.equals("D")) {
            daysTimeTable[0] = new int[] { 7, 24 };
            daysTimeTable[1] = new int[] { 7, 24 };
            daysTimeTable[2] = new int[] { 5, 25 };
            daysTimeTable[3] = new int[] { 6, 25 };
            daysTimeTable[4] = new int[] { 3, 26 };
            daysTimeTable[5] = new int[] { 3, 26 };
            venueForMatch[0] = 3;
            venueForMatch[1] = 7;
            venueForMatch[2] = 10;
            venueForMatch[3] = 8;
            venueForMatch[4] = 2;
            venueForMatch[5] = 6;
        }
        else if(groupRef.equals("E")) {
            daysTimeTable[0] = new int[] { 1, 24 };
            daysTimeTable[1] = new int[] { 1, 24 };
            daysTimeTable[2] = new int[] { 6, 25 };
            daysTimeTable[3] = new int[] { 6, 25 };
            daysTimeTable[4] = new int[] { 4, 26 };
            daysTimeTable[5] = new int[] { 4, 26 };
            venueForMatch[0] = 6;
            venueForMatch[1] = 11;
            venueForMatch[2] = 2;
            venueForMatch[3] = 7;
            venueForMatch[4] = 3;
            venueForMatch[5] = 10;
        }
        else if(groupRef.equals("F")) {
            daysTimeTable[0] = new int[] { 1, 24 };
            daysTimeTable[1] = new int[] { 2, 25 };
            daysTimeTable[2] = new int[] { 7, 25 };
            daysTimeTable[3] = new int[] { 7, 25 };
            daysTimeTable[4] = new int[] { 4, 26 };
            daysTimeTable[5] = new int[] { 4, 26 };
            venueForMatch[0] = 1;
            venueForMatch[1] = 10;
            venueForMatch[2] = 5;
            venueForMatch[3] = 6;
            venueForMatch[4] = 4;
            venueForMatch[5] = 12;
        }
        else if(groupRef.equals("G")) {
            daysTimeTable[0] = new int[] { 2, 25 };
            daysTimeTable[1] = new int[] { 2, 25 };
            daysTimeTable[2] = new int[] { 7, 25 };
            daysTimeTable[3] = new int[] { 1, 25 };
            daysTimeTable[4] = new int[] { 5, 26 };
            daysTimeTable[5] = new int[] { 5, 26 };
            venueForMatch[0] = 5;
            venueForMatch[1] = 8;
            venueForMatch[2] = 3;
            venueForMatch[3] = 10;
            venueForMatch[4] = 7;
            venueForMatch[5] = 9;
        }
        else if(groupRef.equals("H")) {
            daysTimeTable[0] = new int[] { 3, 25 };
            daysTimeTable[1] = new int[] { 3, 25 };
            daysTimeTable[2] = new int[] { 1, 25 };
            daysTimeTable[3] = new int[] { 1, 25 };
            daysTimeTable[4] = new int[] { 5, 26 };
            daysTimeTable[5] = new int[] { 5, 26 };
            venueForMatch[0] = 9;
            venueForMatch[1] = 3;
            venueForMatch[2] = 4;
            venueForMatch[3] = 12;
            venueForMatch[4] = 11;
            venueForMatch[5] = 8;
        }

        // Dates and venues are set after all Match objects exist, reading each one back from the
        // week it was added to.
        for(int i=0;i<weeks.size();i++){
            for(int j=0;j<weeks.get(i).getMatches().size();j++) {
                Match currentMatch = weeks.get(i).getMatches().get(j);
                // Round i, match j maps to slot i*2+j. For example, round 2, match 1 gives slot 5,
                // and for group A that is day 2, week 26 with venue 8, which is venues.get(7).
                int matchNumber = i*2 + j;
                // The first table value goes in as the day and the second, cast to byte, as the
                // week. The year is this object's year field.
                currentMatch.setDayWeekAndYear(daysTimeTable[matchNumber][0], (byte)daysTimeTable[matchNumber][1], year);
                weeks.get(i).getMatches().get(j).setVenue(venues.get(venueForMatch[matchNumber]-1));
            }
        }
        return weeks;
    }

    /**
     * Metoda zwracająca listę meczy rozegranych w dniu mCal
     * @param mCal dzień
     * @return  lista meczy obiektu Match
     */
    @Override
    public List<Match> getTodayMatches(Time mCal){
        // Group matches come first, followed by knockout weeks in the order they were created.
        List<Match> todayMatches = new ArrayList<>();
        for(Group group: groupPhase){
            todayMatches.addAll(group.getTodayMatches(mCal));
        }
        for(Week week: knockoutPhase){
            todayMatches.addAll(week.getTodayMatches(mCal));
        }
        return todayMatches;
    }

    /**
     * Metoda zwracająca listę meczy zaplanowanych w podanych dniach
     * @param dates terminy
     * @param team zespół
     * @return  lista zaplanowanych meczy obiektu Match
     */
    @Override
    public List<Match> getMatches(List<String> dates, Team team){
        // Gathers, from every group and knockout week, the matches each one returns for the given
        // dates and team, in the same order as getTodayMatches.
        List<Match> todayMatches = new ArrayList<>();
        for(Group group: groupPhase){
            todayMatches.addAll(group.getMatches(dates, team));
        }
        for(Week week: knockoutPhase){
            todayMatches.addAll(week.getMatches(dates, team));
        }
        return todayMatches;
    }

    /**
     * Metoda tworząca mecze 1/8 finału z dwóch najlepszych drużyn każdej grupy
     */
    public void initRoundOf16(){
        // Venue and date entries are matched to the eight games by position i in the loop below.
        List<Stadium> venues = host.getSortedStadiums();
        // One-based positions in the sorted stadium list, so 5 means venues.get(4).
        int[] venueForMatch = new int[]{5,4,1,10,11,6,2,3};
        int[][] dates = new int[8][2];
        dates[0] = new int[] { 7, 26 };
        dates[1] = new int[] { 7, 26 };
        dates[2] = new int[] { 1, 26 };
        dates[3] = new int[] { 1, 26 };
        dates[4] = new int[] { 2, 27 };
        dates[5] = new int[] { 2, 27 };
        dates[6] = new int[] { 3, 27 };
        dates[7] = new int[] { 3, 27 };
        // Must be called after every group has been played, since it reads final group orders. It
        // must also be the first knockout round, as later rounds read knockoutPhase.get(0).
        Week week = new Week("roundOf16");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Entry 0 of a group's order is paired with entry 1 of the partner group. The pairs are A
        // with B, C with D, E with F and G with H, each played both ways, giving the eight games
        // in this order.
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), groupPhase.get(1).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(2).getOrder(null).get(0).getTeam(), groupPhase.get(3).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), groupPhase.get(0).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(3).getOrder(null).get(0).getTeam(), groupPhase.get(2).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(4).getOrder(null).get(0).getTeam(), groupPhase.get(5).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(6).getOrder(null).get(0).getTeam(), groupPhase.get(7).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(5).getOrder(null).get(0).getTeam(), groupPhase.get(4).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(7).getOrder(null).get(0).getTeam(), groupPhase.get(6).getOrder(null).get(1).getTeam(), this));
        // For example, game 2 (first of B against second of A) gets day 1, week 26 and
        // venues.get(0).
        for(int i=0;i<week.getMatches().size();i++){
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte)dates[i][1], year);
            week.getMatches().get(i).setVenue(venues.get(venueForMatch[i]-1));
        }
        knockoutPhase.add(week);
    }

    /**
     * Metoda tworząca ćwierćfinały
     */
    public void initQuarterFinals(){
        List<Stadium> venues = host.getSortedStadiums();
        int[] venueForMatch = new int[]{10,4,5,11};
        int[][] dates = new int[4][2];
        dates[0] = new int[] { 6, 27 };
        dates[1] = new int[] { 6, 27 };
        dates[2] = new int[] { 7, 27 };
        dates[3] = new int[] { 7, 27 };
        Week week = new Week("quarterfinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Winners of round of 16 games 0 and 1 meet, then 4 and 5, then 2 and 3, then 6 and 7.
        // Each game is judged with the rule stored on that round's week.
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(4).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(5).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(6).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(7).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        for(int i=0;i<week.getMatches().size();i++){
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte)dates[i][1], year);
            week.getMatches().get(i).setVenue(venues.get(venueForMatch[i]-1));
        }
        knockoutPhase.add(week);
    }

    /**
     * Metoda tworząca półfinały
     */
    public void initSemiFinals(){
        List<Stadium> venues = host.getSortedStadiums();
        int[] venueForMatch = new int[]{2,1};
        int[][] dates = new int[2][2];
        dates[0] = new int[] { 3, 28 };
        dates[1] = new int[] { 4, 28 };
        Week week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Needs knockoutPhase.get(1) to be the quarterfinals. Quarterfinal winners 0 and 1 meet in
        // the first semifinal and 2 and 3 in the second.
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));
        for(int i=0;i<week.getMatches().size();i++){
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte)dates[i][1], year);
            week.getMatches().get(i).setVenue(venues.get(venueForMatch[i]-1));
        }
        knockoutPhase.add(week);
    }

    /**
     * Metoda tworząca dodatkowy mecz o trzecie miejsce
     */
    public void init3rdPlaceMatch(){
        List<Stadium> venues = host.getSortedStadiums();
        Week week = new Week("thirdPlaceMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Takes the two semifinal losers from knockoutPhase.get(2). It reads that index directly,
        // so it works whether called before or after initFinalMatch, but the call order decides
        // the order of weeks in knockoutPhase.
        week.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getLostTeam(knockoutPhase.get(2).getRule()), knockoutPhase.get(2).getMatches().get(1).getLostTeam(knockoutPhase.get(2).getRule()), this));
        week.getMatches().get(0).setDayWeekAndYear(7, (byte)28, year);
        // Uses the second stadium in the sorted list. The final uses the first.
        week.getMatches().get(0).setVenue(venues.get(1));
        knockoutPhase.add(week);
    }

    /**
     * Metoda tworząca finał
     */
    public void initFinalMatch(){
        List<Stadium> venues = host.getSortedStadiums();
        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Pairs both semifinal winners from knockoutPhase.get(2), played on day 1, week 28.
        week.getMatches().add(new Match(knockoutPhase.get(2).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(2).getRule()), knockoutPhase.get(2).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(2).getRule()), this));
        week.getMatches().get(0).setDayWeekAndYear(1, (byte)28, year);
        week.getMatches().get(0).setVenue(venues.get(0));
        knockoutPhase.add(week);
    }

    /**
     * Metoda zwracająca etap rozgrywanych rozgrywek
     * @param chosenCountry wybrany kraj
     * @return indeks grupy wybranego kraju lub numer bieżącego tygodnia w fazie pucharowej
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry){
        // Once currentWeek is above 7, the week number itself is returned and the groups are not
        // searched.
        if(currentWeek > 7)
            return currentWeek;
        for(Group group: groupPhase){
            for(Team team: group.getTeams()){
                // Countries are compared by reference, so chosenCountry must be the same object
                // held by the team.
                if(team.getCountry() == chosenCountry) return groupPhase.indexOf(group);
            }
        }
        // A country in no group also gets 0, the same value as a country in group A.
        return 0;
    }

    /**
     * The World Cup uses only the first group phase and the first knockout phase. The other phase
     * getters return null and the matching has... flags return false.
     */
    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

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
    public List<Week> getKnockoutPhase1() { return knockoutPhase; }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }

    @Override
    public Country getHost() {
        return host;
    }

    /**
     * Always true here; the numbered flags below tell which phase slots are in use.
     */
    public boolean hasGroupPhase(){ return true; }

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

    public boolean hasKnockoutPhase(){ return true; }

    /**
     * Phase 0 and phase 2 are unused in this class; all knockout rounds live in knockoutPhase,
     * returned as phase 1.
     */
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
