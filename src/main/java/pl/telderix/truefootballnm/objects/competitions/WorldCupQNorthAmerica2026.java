/*
 * Runs a two-stage qualifying tournament built from groups. Countries are ranked by ranking
 * points: the 25 lowest play in five seeded groups of five, one round each, and the next 10 wait
 * for the second stage. After the first stage, initSecondGroupPhase adds each first-stage group
 * winner to the waiting countries and seeds them into three second-stage groups. The size of those
 * groups depends on the host: continent id 3, code "MUC", or any other. Calls must come in this
 * order: the constructor, then drawFirstGroupPhase, then initSecondGroupPhase once the first-stage
 * standings are final, then qualifyTeams and getTeamsForPlayoff on the finished second-stage
 * standings.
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
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.For5Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.For5Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class WorldCupQNorthAmerica2026 extends Competition {
    /**
     * Set only by drawFirstGroupPhase. Every later method branches on its continent id or its
     * code, so any of them called before the draw dereferences null.
     */
    Country host;

    /**
     * Filled with five groups by initFirstSchedule. initSecondGroupPhase reads their standings to
     * find each group winner.
     */
    List<Group> groupPhase1 = new ArrayList<>();
    List<Week> knockoutPhase1 = new ArrayList<>();
    /**
     * Filled with three groups by initSecondSchedule. qualifyTeams and getTeamsForPlayoff read
     * their final standings.
     */
    List<Group> groupPhase2 = new ArrayList<>();

    /**
     * The 25 lowest-ranked countries, in the order they were pulled from the ranking and then
     * shuffled.
     */
    List<Country> groupPhase1Countries = new ArrayList<>();
    /**
     * The next 10 countries, which skip the first stage, minus any host-related removals made in
     * drawFirstGroupPhase.
     */
    List<Country> groupPhase2Countries = new ArrayList<>();

    List<Country> allTeams = new ArrayList<>();

    /**
     * Sets the inherited type, id and year. The year is the base for all match dates: the first
     * stage is played in year, the second in year+1.
     */
    public WorldCupQNorthAmerica2026(int year){
        type = CompetitionType.WORLD_CUP_QUALIFICATION;
        id = "WC_QUALIFICATION_NORTH_AMERICA";
        this.year = year;
    }

    /**
     * Splits the field by ranking and seeds the 25 weakest into five pots of five. It fills five
     * groups so that each group takes one team from each pot, builds their fixtures, and returns a
     * Draw that describes the pots and groups.
     */
    public Draw drawFirstGroupPhase(List<Country> countries, Country host) {
        List<Country> sortedCountries = new ArrayList<>();
        this.host = host;
        sortedCountries.addAll(countries);
        allTeams.addAll(countries);
        // Orders countries by descending ranking points and returns 0 on a tie. Collections.sort
        // is stable, so tied countries keep their input order.
        Collections.sort(sortedCountries, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                Country team1 = (Country) o1;
                Country team2 = (Country) o2;

                if (team1.getRankingPoints() > team2.getRankingPoints()) {
                    return -1;
                } else {
                    if (team1.getRankingPoints() < team2.getRankingPoints()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            }
        });
        // the weakest 25 go to the first group phase, the next 10 straight to the second
        for(int i = 0; i < 25; i++){
            // Taking the last element of a list sorted in descending order always picks the
            // weakest country still left. The two loops need at least 35 countries; with fewer,
            // get(-1) throws.
            groupPhase1Countries.add(sortedCountries.get(sortedCountries.size()-1));
            // Removes by object rather than by index, so the first element equal to that country
            // is dropped.
            sortedCountries.remove(sortedCountries.get(sortedCountries.size()-1));
        }
        Collections.shuffle(groupPhase1Countries);
        for(int i = 0; i < 10; i++){
            groupPhase2Countries.add(sortedCountries.get(sortedCountries.size()-1));
            sortedCountries.remove(sortedCountries.get(sortedCountries.size()-1));
        }
        // If the host's continent id is 3, the host is dropped from the second-stage entrants when
        // it is among them. If the host's code is "MUC", the countries coded USA, MEX and CAN are
        // dropped instead. This changes the second-stage count to 9 or 7, which
        // initSecondGroupPhase relies on.
        if(host.getContinent().getId() == 3)
            groupPhase2Countries.remove(host);
        else if(host.getCode().equals("MUC")) {
            // getCountry returns null when a code is not in the list, and remove(null) then looks
            // for a null entry instead of a country.
            groupPhase2Countries.remove(getCountry("USA", groupPhase2Countries));
            groupPhase2Countries.remove(getCountry("MEX", groupPhase2Countries));
            groupPhase2Countries.remove(getCountry("CAN", groupPhase2Countries));
        }

        Draw draw = new Draw();
        List<Country> sCountries = new ArrayList<>();
        sCountries.addAll(groupPhase1Countries);
        // Re-sorts the 25 so the pots are seeded from strongest to weakest. Because the sort is
        // stable, the shuffle above only decides the order among countries with equal ranking
        // points.
        Collections.sort(sCountries, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                Country team1 = (Country) o1;
                Country team2 = (Country) o2;

                if (team1.getRankingPoints() > team2.getRankingPoints()) {
                    return -1;
                } else {
                    if (team1.getRankingPoints() < team2.getRankingPoints()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            }
        });
        // Rows are groups A to E and columns are pots, so finalCountries[i][j] is group i's team
        // from pot j.
        Team[][] finalCountries = new Team[5][5];
        List<List<Country>> pots = new ArrayList<>();
        // Pot 0 takes the five highest-ranked of the 25, pot 1 the next five, and so on. Math.min
        // keeps a short list from being over-read, leaving later pots smaller or empty.
        for(int i = 0; i < 5; i++){
            pots.add(new ArrayList<>());
            int count = sCountries.size();
            for(int j = 0; j < Math.min(5, count); j++){
                pots.get(i).add(sCountries.get(0));
                sCountries.remove(0);
            }

            // Shuffling within a pot decides which group each seeded team lands in, because the
            // loop below hands out pot heads in list order.
            Collections.shuffle(pots.get(i));
        }
        draw.setCompetitionId("WC_QUALIFICATION_NORTH_AMERICA");
        // The draw is stamped with year+2, not the competition year.
        draw.setYear(year+2);
        draw.setHost(host);
        draw.setPots(pots);
        // Group i receives the current head of each non-empty pot. For example, after the shuffle,
        // group A gets the first team of pots 0 to 4 and group B the next head of each pot. An
        // empty pot leaves a null slot.
        for(int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                if (!pots.get(j).isEmpty()) {
                    finalCountries[i][j] = pots.get(j).get(0).getNationalTeam();
                    pots.get(j).remove(0);
                }
            }
        }
        // The groups are built before the draw is returned, so groupPhase1 is already populated
        // when callers receive the Draw.
        initFirstSchedule(finalCountries);
        draw.setGroups(finalCountries);
        return draw;
    }

    /**
     * Linear search by country code. It returns the first match, or null if no country in the list
     * has that code.
     */
    Country getCountry(String code, List<Country> countries){
        for(Country country : countries){
            if(country.getCode().equals(code)){
                return country;
            }
        }
        return null;
    }

    /**
     * Same search as getCountry, but returns the matching country's national team, or null.
     */
    Team getNationalTeam(String code, List<Country> countries){
        for(Country country : countries){
            if(country.getCode().equals(code)){
                return country.getNationalTeam();
            }
        }
        return null;
    }

    /**
     * Searches teams rather than countries, comparing each team's country code. It returns the
     * first matching team, or null.
     */
    Team getNationalTeam(String code, Team[] countries){
        for(Team country : countries){
            if(country.getCountry().getCode().equals(code)){
                return country;
            }
        }
        return null;
    }

    /**
     * Merges the waiting countries with the five first-stage group winners, re-seeds them by
     * ranking points, and deals them into three second-stage groups. It must run after groupPhase1
     * has final standings.
     */
    public void initSecondGroupPhase(){
        List<Country> countries = new ArrayList<>();
        countries.addAll(groupPhase2Countries);
        for(Group group : groupPhase1){
            // Entry 0 of getOrder(null) is taken as the group winner.
            countries.add(group.getOrder(null).get(0).getTeam().getCountry());
        }
        Collections.sort(countries, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                Country team1 = (Country) o1;
                Country team2 = (Country) o2;

                if (team1.getRankingPoints() > team2.getRankingPoints()) {
                    return -1;
                } else {
                    if (team1.getRankingPoints() < team2.getRankingPoints()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            }
        });
        // The group sizes match the entrant counts set in drawFirstGroupPhase: 9+5=14 gives 5, 5
        // and 4; 7+5=12 gives 4, 4 and 4; and 10+5=15 gives 5, 5 and 5.
        Team[][] finalCountries = new Team[3][];
        if(host.getContinent().getId() == 3) {
            finalCountries[0] = new Team[5];
            finalCountries[1] = new Team[5];
            finalCountries[2] = new Team[4];
        }
        else if(host.getCode().equals("MUC")){
            finalCountries[0] = new Team[4];
            finalCountries[1] = new Team[4];
            finalCountries[2] = new Team[4];
        }
        else{
            finalCountries[0] = new Team[5];
            finalCountries[1] = new Team[5];
            finalCountries[2] = new Team[5];
        }
        List<List<Country>> pots = new ArrayList<>();
        // With 12 entrants, four pots of three are needed; otherwise five pots.
        for(int i = 0; i < (host.getCode().equals("MUC") ? 4 : 5); i++){
            pots.add(new ArrayList<>());
            int count = countries.size();
            // With 14 entrants, pot 0 takes only the top 2 so the remaining 12 fill pots 1 to 4
            // with three each. This leaves one group without a pot-0 team.
            if(host.getContinent().getId() == 3  && i == 0)
                count = 2;
            // Each pot holds at most three countries, one per group. Math.min stops at the list
            // end.
            for(int j = 0; j < Math.min(3, count); j++){
                pots.get(i).add(countries.get(0));
                countries.remove(0);
            }

            Collections.shuffle(pots.get(i));
        }
        // Each group takes the current head of each pot in turn. Pots are emptied as they are
        // dealt, so a pot with fewer than three countries runs out before the last group.
        for(int i = 0; i < 3; i++) {
            for (int j = 0; j < (host.getCode().equals("MUC") ? 4 : 5); j++) {
                if (!pots.get(j).isEmpty()) {
                    // In the 14-entrant case, pot 0 is already empty when group C is reached, so
                    // pots 1 to 4 land in slots 0 to 3 of its four-slot array. For example, pot 1
                    // goes to index 0 and pot 4 to index 3.
                    finalCountries[i][(i == 2  && host.getContinent().getId() == 3) ? j-1 : j] = pots.get(j).get(0).getNationalTeam();
                    pots.get(j).remove(0);
                }
            }
        }

        // Fixtures are built here, so groupPhase2 is empty until this method finishes.
        initSecondSchedule(finalCountries);

    }

    /**
     * Creates groups A to E from the five rows and gives each one single-round fixtures from a
     * five-team schedule.
     */
    public void initFirstSchedule(Team[][] teams){
        For5Teams1Round schedule = new For5Teams1Round();
        // This array is passed unchanged to every first-stage group.
        int[] positions = {1, 1, -1, -1, -1, -1, -1, -1};
        groupPhase1.add(new Group("A", Arrays.asList(teams[0]), getWeeksForFirstGroupPhase("A", schedule, teams[0]), positions));
        groupPhase1.add(new Group("B", Arrays.asList(teams[1]), getWeeksForFirstGroupPhase("B", schedule, teams[1]), positions));
        groupPhase1.add(new Group("C", Arrays.asList(teams[2]), getWeeksForFirstGroupPhase("C", schedule, teams[2]), positions));
        groupPhase1.add(new Group("D", Arrays.asList(teams[3]), getWeeksForFirstGroupPhase("D", schedule, teams[3]), positions));
        groupPhase1.add(new Group("E", Arrays.asList(teams[4]), getWeeksForFirstGroupPhase("E", schedule, teams[4]), positions));

    }

    /**
     * Builds the three second-stage groups from the rows made by initSecondGroupPhase. It uses the
     * four-team double-round schedule where a row holds four teams and the five-team one where it
     * holds five, and it must follow the same host branches so that sizes and schedules agree.
     */
    public void initSecondSchedule(Team[][] teams){
        For4Teams2Rounds schedule4 = new For4Teams2Rounds();
        For5Teams2Rounds schedule5 = new For5Teams2Rounds();
        // Five-team groups get this array. qualifyTeams takes the top two from every group built
        // with it.
        int[] positions = {1, 2, -1, -1, -1, -1, -1, -1};
        // Four-team groups get this array. qualifyTeams takes only the winner from every group
        // built with it.
        int[] positionsStandard = {1, 1, -1, -1, -1, -1, -1, -1};
        if(host.getContinent().getId() == 3) {
            groupPhase2.add(new Group("A (2)", Arrays.asList(teams[0]), getWeeksForGroupFor5Teams("A (2)", schedule5, teams[0]), positions));
            groupPhase2.add(new Group("B (2)", Arrays.asList(teams[1]), getWeeksForGroupFor5Teams("B (2)", schedule5, teams[1]), positions));
            groupPhase2.add(new Group("C (2)", Arrays.asList(teams[2]), getWeeksForGroupFor4Teams("C (2)", schedule4, teams[2]), positionsStandard));
        }
        else if(host.getCode().equals("MUC")){
            groupPhase2.add(new Group("A (2)", Arrays.asList(teams[0]), getWeeksForGroupFor4Teams("A (2)", schedule4, teams[0]), positionsStandard));
            groupPhase2.add(new Group("B (2)", Arrays.asList(teams[1]), getWeeksForGroupFor4Teams("B (2)", schedule4, teams[1]), positionsStandard));
            groupPhase2.add(new Group("C (2)", Arrays.asList(teams[2]), getWeeksForGroupFor4Teams("C (2)", schedule4, teams[2]), positionsStandard));
        }
        else{
            groupPhase2.add(new Group("A (2)", Arrays.asList(teams[0]), getWeeksForGroupFor5Teams("A (2)", schedule5, teams[0]), positions));
            groupPhase2.add(new Group("B (2)", Arrays.asList(teams[1]), getWeeksForGroupFor5Teams("B (2)", schedule5, teams[1]), positions));
            groupPhase2.add(new Group("C (2)", Arrays.asList(teams[2]), getWeeksForGroupFor5Teams("C (2)", schedule5, teams[2]), positions));
        }

    }

    /**
     * Turns each round of the schedule into a Week of GROUP_MATCH matches by mapping schedule
     * index pairs to teams. It then dates every match in year and sets its venue.
     */
    List<Week> getWeeksForFirstGroupPhase(String groupName, Schedule schedule, Team[] teams){
        List<Week> weeks = new ArrayList<>();
        for(int k = 0; k < schedule.getSchedule().length; k++){
            Week week = new Week("group_phase_"+k);
            week.setRule(Rule.GROUP_MATCH);
            for(int i = 0; i < schedule.getSchedule()[k].length; i++){
                Match match = new Match(teams[schedule.getSchedule()[k][i][0]], teams[schedule.getSchedule()[k][i][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }
        // {day, week} for each match
        int[][] dates = new int[10][2];
        // Dates are read at index week*2+match, so the table holds two matches per week for up to
        // five weeks. For example, week 3, match 1 reads dates[7], which gives day 7 of week 41.
        dates[0] = new int[]{4,36};
        dates[1] = new int[]{5,36};
        dates[2] = new int[]{7,36};
        dates[3] = new int[]{1,36};
        dates[4] = new int[]{3,37};
        dates[5] = new int[]{4,41};
        dates[6] = new int[]{6,41};
        dates[7] = new int[]{7,41};
        dates[8] = new int[]{3,42};
        dates[9] = new int[]{3,42};
        for(int i = 0; i < weeks.size(); i++){
            for(int k = 0; k < weeks.get(i).getMatches().size(); k++){
                Match match = weeks.get(i).getMatches().get(k);
                // The week number is narrowed to byte; every value in the table fits.
                match.setDayWeekAndYear(dates[i*2+k][0], (byte)dates[i*2+k][1], year);
                // The venue comes from the home team's country, chosen for the specific away team.
                weeks.get(i).getMatches().get(k).setVenue(weeks.get(i).getMatches().get(k).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(k).getAwayTeam()));
            }
        }
        return weeks;
    }

    /**
     * Builds fixtures for a four-team double-round group the same way as the first stage, but with
     * its own date table and in year+1.
     */
    List<Week> getWeeksForGroupFor4Teams(String groupName, Schedule schedule, Team[] teams){
        List<Week> weeks = new ArrayList<>();
        for(int k = 0; k < schedule.getSchedule().length; k++){
            Week week = new Week("group_phase_"+k);
            week.setRule(Rule.GROUP_MATCH);
            for(int i = 0; i < schedule.getSchedule()[k].length; i++){
                Match match = new Match(teams[schedule.getSchedule()[k][i][0]], teams[schedule.getSchedule()[k][i][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }
        // Twelve entries cover six weeks of two matches each, read at index week*2+match. For
        // example, week 2, match 0 reads dates[4], which gives day 6 of week 21.
        int[][] dates = new int[12][2];
        dates[0] = new int[]{6,6};
        dates[1] = new int[]{6,6};
        dates[2] = new int[]{6,11};
        dates[3] = new int[]{6,11};
        dates[4] = new int[]{6,21};
        dates[5] = new int[]{6,21};
        dates[6] = new int[]{6,36};
        dates[7] = new int[]{6,36};
        dates[8] = new int[]{3,37};
        dates[9] = new int[]{3,37};
        dates[10] = new int[]{3,42};
        dates[11] = new int[]{3,42};

        for(int i = 0; i < weeks.size(); i++){
            for(int k = 0; k < weeks.get(i).getMatches().size(); k++){
                Match match = weeks.get(i).getMatches().get(k);
                // Second-stage matches fall in the year after the first stage.
                match.setDayWeekAndYear(dates[i*2+k][0], (byte)dates[i*2+k][1], year+1);
                weeks.get(i).getMatches().get(k).setVenue(weeks.get(i).getMatches().get(k).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(k).getAwayTeam()));
            }
        }

        return weeks;
    }

    /**
     * Builds fixtures for a five-team double-round group in year+1, two matches per week.
     */
    List<Week> getWeeksForGroupFor5Teams(String groupName, Schedule schedule, Team[] teams){
        List<Week> weeks = new ArrayList<>();
        for(int k = 0; k < schedule.getSchedule().length; k++){
            Week week = new Week("group_phase_"+k);
            week.setRule(Rule.GROUP_MATCH);
            for(int i = 0; i < schedule.getSchedule()[k].length; i++){
                Match match = new Match(teams[schedule.getSchedule()[k][i][0]], teams[schedule.getSchedule()[k][i][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }
        // Twenty entries cover ten weeks of two matches, read at week*2+match. For example, week
        // 9, match 1 reads dates[19], which gives day 3 of week 42.
        int[][] dates = new int[20][2];
        dates[0] = new int[]{6, 6};
        dates[1] = new int[]{6, 6};
        dates[2] = new int[]{3, 7};
        dates[3] = new int[]{3, 7};
        dates[4] = new int[]{6, 11};
        dates[5] = new int[]{6, 11};
        dates[6] = new int[]{3, 12};
        dates[7] = new int[]{3, 12};
        dates[8] = new int[]{6, 21};
        dates[9] = new int[]{6, 21};
        dates[10] = new int[]{3, 22};
        dates[11] = new int[]{3, 22};
        dates[12] = new int[]{6, 36};
        dates[13] = new int[]{6, 36};
        dates[14] = new int[]{3, 37};
        dates[15] = new int[]{3, 37};
        dates[16] = new int[]{6, 41};
        dates[17] = new int[]{6, 41};
        dates[18] = new int[]{3, 42};
        dates[19] = new int[]{3, 42};
        for(int i = 0; i < weeks.size(); i++){
            for(int k = 0; k < weeks.get(i).getMatches().size(); k++){
                Match match = weeks.get(i).getMatches().get(k);
                match.setDayWeekAndYear(dates[i*2+k][0], (byte)dates[i*2+k][1], year+1);
                weeks.get(i).getMatches().get(k).setVenue(weeks.get(i).getMatches().get(k).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(k).getAwayTeam()));
            }
        }
        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time time){
        List<Match> todayMatches = new ArrayList<>();
        for(Group group : groupPhase1){
            todayMatches.addAll(group.getTodayMatches(time));
        }
        for(Group group : groupPhase2){
            todayMatches.addAll(group.getTodayMatches(time));
        }
        for(Week week : knockoutPhase1){
            todayMatches.addAll(week.getTodayMatches(time));
        }
        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> notFoundDates, Team team) {
        List<Match> todayMatches = new ArrayList<>();
        for(Group group : groupPhase1){
            todayMatches.addAll(group.getMatches(notFoundDates, team));
        }
        for(Group group : groupPhase2){
            todayMatches.addAll(group.getMatches(notFoundDates, team));
        }
        for(Week week : knockoutPhase1){
            todayMatches.addAll(week.getMatches(notFoundDates, team));
        }
        return todayMatches;
    }

    /**
     * Reads the final second-stage standings and stores the directly qualified teams in userData.
     * It assumes initSecondGroupPhase has run, since it indexes groupPhase2 directly.
     */
    public void qualifyTeams(UserData userData) {
        List<Team> qualifiedTeams = new ArrayList<>();
        // In the continent-id-3 case, the top two of groups A and B and the winner of the
        // four-team group C qualify, five teams in all. With host code "MUC", only the three group
        // winners qualify. Otherwise, the top two of each group qualify, six in all.
        if(host.getContinent().getId() == 3) {
            for (int i = 0; i < 2; i++) {
                for (int k = 0; k < 2; k++) {
                    qualifiedTeams.add(groupPhase2.get(i).getOrder(null).get(k).getTeam());
                }
            }

            qualifiedTeams.add(groupPhase2.get(2).getOrder(null).get(0).getTeam());
        }
        else if(host.getCode().equals("MUC")) {
            for (int i = 0; i < 3; i++) {
                qualifiedTeams.add(groupPhase2.get(i).getOrder(null).get(0).getTeam());
            }
        }
        else{
            for (int i = 0; i < 3; i++) {
                for (int k = 0; k < 2; k++) {
                    qualifiedTeams.add(groupPhase2.get(i).getOrder(null).get(k).getTeam());
                }
            }
        }
        userData.setNorthAmericaWCQualifiedTeams(qualifiedTeams);
    }

    /**
     * Returns the second-stage teams sent to a playoff, chosen from runners-up and third-placed
     * teams according to the host branch. The result has two teams in the continent-id-3 and "MUC"
     * cases and one otherwise.
     */
    public List<Team> getTeamsForPlayoff(){
        List<CompetitionRecord> runnerUps = new ArrayList<>();
        List<CompetitionRecord> thirdPlace = new ArrayList<>();
        List<Team> teams = new ArrayList<>();
        for(Group group : groupPhase2){
            List<CompetitionRecord> order = group.getOrder(null);
            // Every second-stage group has at least four teams, so entries 1 and 2 of each
            // standing exist.
            runnerUps.add(order.get(1));
            thirdPlace.add(order.get(2));
        }
        if(host.getContinent().getId() == 3){
            // The runner-up of group C, the four-team group, goes straight into the list, ahead of
            // the best third-placed team.
            teams.add(groupPhase2.get(2).getOrder(null).get(1).getTeam());
            // Ranks records by points, counting 3 per win and 1 per draw, then by goal difference.
            // For example, 4 wins and 1 draw make 13 points, which beats 3 wins and 3 draws at 12.
            // Full ties return 0, so the stable sort keeps group order.
            Collections.sort(thirdPlace, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    CompetitionRecord competitionRecord1 = (CompetitionRecord) o1;
                    CompetitionRecord competitionRecord2 = (CompetitionRecord) o2;
                    if(competitionRecord1.getWins()*3+competitionRecord1.getDraws() > competitionRecord2.getWins()*3+competitionRecord2.getDraws()){
                        return -1;
                    }
                    else if(competitionRecord1.getWins()*3+competitionRecord1.getDraws() < competitionRecord2.getWins()*3+competitionRecord2.getDraws()){
                        return 1;
                    }
                    else{
                        if(competitionRecord1.getGoalsScored()-competitionRecord1.getGoalsLost() > competitionRecord2.getGoalsScored()-competitionRecord2.getGoalsLost()){
                            return -1;
                        }
                        else{
                            if(competitionRecord1.getGoalsScored()-competitionRecord1.getGoalsLost() < competitionRecord2.getGoalsScored()-competitionRecord2.getGoalsLost()){
                                return 1;
                            }
                            else{
                                return 0;
                            }
                        }
                    }
                }
            });
            // Only the best third-placed team across the three groups is added.
            teams.add(thirdPlace.get(0).getTeam());
        }
        else if(host.getCode().equals("MUC")){
            // With host code "MUC", runners-up rather than third-placed teams are ranked, using
            // the same points-then-goal-difference rule.
            Collections.sort(runnerUps, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    CompetitionRecord competitionRecord1 = (CompetitionRecord) o1;
                    CompetitionRecord competitionRecord2 = (CompetitionRecord) o2;
                    if(competitionRecord1.getWins()*3+competitionRecord1.getDraws() > competitionRecord2.getWins()*3+competitionRecord2.getDraws()){
                        return -1;
                    }
                    else if(competitionRecord1.getWins()*3+competitionRecord1.getDraws() < competitionRecord2.getWins()*3+competitionRecord2.getDraws()){
                        return 1;
                    }
                    else{
                        if(competitionRecord1.getGoalsScored()-competitionRecord1.getGoalsLost() > competitionRecord2.getGoalsScored()-competitionRecord2.getGoalsLost()){
                            return -1;
                        }
                        else{
                            if(competitionRecord1.getGoalsScored()-competitionRecord1.getGoalsLost() < competitionRecord2.getGoalsScored()-competitionRecord2.getGoalsLost()){
                                return 1;
                            }
                            else{
                                return 0;
                            }
                        }
                    }
                }
            });
            // The two best of the three runners-up are returned, best first.
            teams.add(runnerUps.get(0).getTeam());
            teams.add(runnerUps.get(1).getTeam());
        }
        else{

            // In the default case, the three third-placed teams are ranked by points, then goal
            // difference, and only the best is kept.
            Collections.sort(thirdPlace, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    CompetitionRecord competitionRecord1 = (CompetitionRecord) o1;
                    CompetitionRecord competitionRecord2 = (CompetitionRecord) o2;
                    if(competitionRecord1.getWins()*3+competitionRecord1.getDraws() > competitionRecord2.getWins()*3+competitionRecord2.getDraws()){
                        return -1;
                    }
                    else if(competitionRecord1.getWins()*3+competitionRecord1.getDraws() < competitionRecord2.getWins()*3+competitionRecord2.getDraws()){
                        return 1;
                    }
                    else{
                        if(competitionRecord1.getGoalsScored()-competitionRecord1.getGoalsLost() > competitionRecord2.getGoalsScored()-competitionRecord2.getGoalsLost()){
                            return -1;
                        }
                        else{
                            if(competitionRecord1.getGoalsScored()-competitionRecord1.getGoalsLost() < competitionRecord2.getGoalsScored()-competitionRecord2.getGoalsLost()){
                                return 1;
                            }
                            else{
                                return 0;
                            }
                        }
                    }
                }
            });
            teams.add(thirdPlace.get(0).getTeam());
        }
        return teams;
    }

    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        if(currentWeek < 6){
            return currentWeek;
        }
        else{
            return 0;
        }
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase1;
    }

    @Override
    public List<Group> getGroupPhase2() {
        return groupPhase2;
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
        return null;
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
        return false;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
    }

}
