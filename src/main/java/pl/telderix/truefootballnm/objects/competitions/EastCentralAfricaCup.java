/*
 * Runs a twelve-team regional cup for the countries of zone 8. draw seeds the host and eleven
 * others into pots, deals them into three groups of four, and gives each group a fixed single
 * round-robin calendar at the host's stadiums. Once the group games are played, initQuarterFinals,
 * initSemiFinals, init3rdPlaceMatch and initFinalMatch build the knockout weeks one at a time from
 * results already stored in groupPhase and knockoutPhase, so each round needs the previous one
 * played. Dates come from fixed tables, and venues are 1-based positions in
 * host.getSortedStadiums().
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

public class EastCentralAfricaCup extends Competition {
    /**
     * Holds groups A, B and C in that order; initQuarterFinals reads index 0 as A, 1 as B and 2 as
     * C.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Knockout weeks are appended in call order: quarterfinals at index 0 and semifinals at 1,
     * then the third-place match and the final in whichever order their methods run.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    /**
     * Every match venue is taken from this country's getSortedStadiums list.
     */
    Country host;

    public EastCentralAfricaCup(int year, Country host) {
        this.type = CompetitionType.REGIONAL_CUP;
        this.id = "EAST_CENTRAL_AFRICA_CUP";
        this.year = year;
        this.host = host;
    }

    /**
     * Seeds countries by ranking into four pots and deals one from each pot per group; the host
     * always lands in group A. It then schedules the group phase and returns the draw.
     */
    public Draw draw(UserData ud, int year) {
        Draw draw = new Draw();
        List<Country> all = new ArrayList<>();
        for (Country c : Zone.getZoneWithId(8, ud.getZones()).getCountries()) {
            all.add(c);
        }
        // The host is removed so it is not seeded by ranking; it is put back at the head of pot 0
        // below. If the host is not in the zone, this remove changes nothing.
        all.remove(ud.getHost("EAST_CENTRAL_AFRICA_CUP", year));
        // Sorts by ranking points, highest first; Collections.sort is stable, so countries with
        // equal points keep the zone's order.
        Collections.sort(all, new Comparator<Country>() {
            @Override
            public int compare(Country o1, Country o2) {
                if (o1.getRankingPoints() > o2.getRankingPoints())
                    return -1;
                else if (o1.getRankingPoints() < o2.getRankingPoints())
                    return 1;
                else
                    return 0;
            }
        });

        List<List<Country>> pots = new ArrayList<>();
        int k;
        // Pot 0 takes the 2 strongest and pots 1 to 3 take 3 each, 11 countries in all, so the
        // zone needs at least 11 besides the host or all.get(0) throws. Any countries left after
        // that are not drawn.
        for (int i = 0; i < 4; i++) {
            pots.add(new ArrayList<>());
            k = i == 0 ? 2 : 3;
            for (int j = 0; j < k; j++) {
                pots.get(i).add(all.get(0));
                all.remove(0);
            }
            // The shuffle runs before the host is inserted, so the host stays first in pot 0.
            Collections.shuffle(pots.get(i));
            if (i == 0)
                pots.get(i).add(0, ud.getHost("EAST_CENTRAL_AFRICA_CUP", year));
        }

        draw.setCompetitionId("EAST_CENTRAL_AFRICA_CUP");
        draw.setYear(year);
        draw.setHost(ud.getHost("EAST_CENTRAL_AFRICA_CUP", year));
        draw.setPots(pots);

        List<Team> teams = new ArrayList<>();
        int i=0;
        // Each pass takes the head of every pot, so pass 0 yields the host and the first team of
        // pots 1 to 3.
        while(i<3) {
            for (int j = 0; j < 4; j++) {
                if (!pots.get(j).isEmpty()) {
                    teams.add(pots.get(j).get(0).getNationalTeam());
                    pots.get(j).remove(0);
                }
            }
            i++;
        }

        Team[][] result = (Team[][]) Array.newInstance(Team.class, 3, 4);
        for (i=0; i<teams.size(); i++) {
            // i/4 picks the group row and i%4 the slot; for example teams index 5 is the second
            // team taken from pot 1 and goes to result[1][1] in group B.
            result[i/4][i%4] = teams.get(i);
        }

        initSchedule(result);
        draw.setGroups(result);
        return draw;
    }

    /**
     * Builds groups A to C from the drawn rows, with one For4Teams1Round schedule and one
     * advancing array shared by all three, and appends them to groupPhase.
     */
    public void initSchedule(Team[][] groups){
        For4Teams1Round dec=new For4Teams1Round();
        int[] teamsInAdvancing={1,2,3,3,-1,-1,-1,-1};
        groupPhase.add(new Group("A",Arrays.asList(groups[0]),getWeeksForGroup("A",dec, groups[0]), teamsInAdvancing));
        groupPhase.add(new Group("B",Arrays.asList(groups[1]),getWeeksForGroup("B",dec, groups[1]), teamsInAdvancing));
        groupPhase.add(new Group("C",Arrays.asList(groups[2]),getWeeksForGroup("C",dec, groups[2]), teamsInAdvancing));
    }

    /**
     * Turns each round of the schedule into a week of pairings indexed into teams. It then stamps
     * each match with a day, week and venue from tables chosen by the group letter.
     */
    List<Week> getWeeksForGroup(String group, Schedule dec, Team[] teams) {
        List<Week> res=new ArrayList<>();
        List<Stadium> sortedAvailableStadiums = host.getSortedStadiums();
        for(int i=0; i<dec.getSchedule().length; i++){
            Week week=new Week("group_phase_"+i);
            week.setRule(Rule.GROUP_MATCH);
            for(int j=0; j<dec.getSchedule()[i].length; j++){
                Match m=new Match(teams[dec.getSchedule()[i][j][0]],teams[dec.getSchedule()[i][j][1]],this);
                week.getMatches().add(m);
            }
            res.add(week);
        }

        // There are six slots, three weeks of two matches each. Each dayAndTime pair is {day,
        // week}, and stadiums holds 1-based positions in the host's sorted list.
        int[][] dayAndTime = (int[][]) Array.newInstance(int.class, 6, 2);
        int[] stadiums = new int[6];
        // Only A, B and C have tables; any other letter leaves both arrays zeroed, which gives
        // venue index -1.
        if(group.equals("A")){
            dayAndTime[0] = new int[]{4, 48};
            dayAndTime[1] = new int[]{4, 48};
            dayAndTime[2] = new int[]{7, 48};
            dayAndTime[3] = new int[]{7, 48};
            dayAndTime[4] = new int[]{3, 49};
            dayAndTime[5] = new int[]{3, 49};
            stadiums[0] = 1;
            stadiums[1] = 1;
            stadiums[2] = 1;
            stadiums[3] = 1;
            stadiums[4] = 5;
            stadiums[5] = 5;
        } else if(group.equals("B")){
            dayAndTime[0] = new int[]{5, 48};
            dayAndTime[1] = new int[]{5, 48};
            dayAndTime[2] = new int[]{1, 48};
            dayAndTime[3] = new int[]{1, 48};
            dayAndTime[4] = new int[]{4, 49};
            dayAndTime[5] = new int[]{4, 49};
            stadiums[0] = 2;
            stadiums[1] = 2;
            stadiums[2] = 1;
            stadiums[3] = 1;
            stadiums[4] = 4;
            stadiums[5] = 4;
        } else if(group.equals("C")){
            dayAndTime[0] = new int[]{6, 48};
            dayAndTime[1] = new int[]{6, 48};
            dayAndTime[2] = new int[]{2, 49};
            dayAndTime[3] = new int[]{2, 49};
            dayAndTime[4] = new int[]{5, 49};
            dayAndTime[5] = new int[]{5, 49};
            stadiums[0] = 2;
            stadiums[1] = 1;
            stadiums[2] = 3;
            stadiums[3] = 3;
            stadiums[4] = 2;
            stadiums[5] = 1;
        }

        for(int i=0; i<res.size(); i++){
            for(int j=0; j<res.get(i).getMatches().size(); j++){
                Match m = res.get(i).getMatches().get(j);
                // i*2+j counts two matches per week. For example, week 2, match 1 gives slot 5,
                // which for group A is day 3 of week 49 at stadium 5. That stadium is
                // sortedAvailableStadiums.get(4), so the host needs at least five stadiums.
                int currentId = (i*2)+j;
                // The year here comes from the field set in the constructor, not from draw's
                // parameter.
                m.setDayWeekAndYear(dayAndTime[currentId][0], (byte)dayAndTime[currentId][1], year);
                res.get(i).getMatches().get(j).setVenue(sortedAvailableStadiums.get((stadiums[currentId] - 1)));
            }
        }
        return res;
    }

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
     * This competition always reports 0, whatever country is passed.
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        return 0;
    }

    /**
     * Only group phase 1 and knockout phase 1 exist; the other phase getters return null, matching
     * the has flags below.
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

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> res = new ArrayList<>();
        // Group matches are added before knockout matches, so they come first in the result.
        for(Group g : groupPhase){
            res.addAll(g.getTodayMatches(time));
        }
        for(Week w : knockoutPhase){
            res.addAll(w.getTodayMatches(time));
        }
        return res;
    }

    /**
     * Each group and knockout week does its own filtering by who and whoTeam; this method only
     * joins the results.
     */
    @Override
    public List<Match> getMatches(List<String> who, Team whoTeam) {
        List<Match> res = new ArrayList<>();
        for(Group g : groupPhase){
            res.addAll(g.getMatches(who, whoTeam));
        }
        for(Week w : knockoutPhase){
            res.addAll(w.getMatches(who, whoTeam));
        }
        return res;
    }

    /**
     * This needs every group game played, because getOrder(null) is read for places one to three.
     * Group winners and runners-up qualify with the two best third-placed teams; the weakest third
     * is out.
     */
    public void initQuarterFinals() {
        List<Stadium> sortedAvailableStadiums = host.getSortedStadiums();
        int[] stadiums = new int[]{4, 3, 2, 1};
        int[][] dayAndTime = (int[][]) Array.newInstance(int.class, 4, 2);
        dayAndTime[0] = new int[]{7, 49};
        dayAndTime[1] = new int[]{7, 49};
        dayAndTime[2] = new int[]{1, 49};
        dayAndTime[3] = new int[]{1, 49};

        List<CompetitionRecord> thirdPlaceTeams = new ArrayList<>();
        for (Group g : groupPhase) {
            thirdPlaceTeams.add(g.getOrder(null).get(2));
        }

        // Points are 3 per win plus 1 per draw, with ties broken by goal difference; full ties
        // keep the group order A, B, C.
        Collections.sort(thirdPlaceTeams, new Comparator<CompetitionRecord>() {
            @Override
            public int compare(CompetitionRecord o1, CompetitionRecord o2) {
                if (o1.getWins() * 3 + o1.getDraws() > o2.getWins() * 3 + o2.getDraws())
                    return -1;
                else if (o1.getWins() * 3 + o1.getDraws() < o2.getWins() * 3 + o2.getDraws())
                    return 1;
                else {
                    if (o1.getGoalsScored() - o1.getGoalsLost() > o2.getGoalsScored() - o2.getGoalsLost())
                        return -1;
                    else if (o1.getGoalsScored() - o1.getGoalsLost() < o2.getGoalsScored() - o2.getGoalsLost())
                        return 1;
                    else
                        return 0;
                }
            }
        });

        Team thirdA = groupPhase.get(0).getOrder(null).get(2).getTeam();
        Team thirdB = groupPhase.get(1).getOrder(null).get(2).getTeam();
        // The swap stops a group rematch. For example, A3 with 4 pts and GD 0, B3 with 4 pts and
        // GD +1, and C3 with 3 pts sort as B3, A3, C3. Index 1 is A3, so the swap gives A3, B3; A1
        // then meets B3, B1 meets A3, and C3 is out.
        if (thirdPlaceTeams.get(1).getTeam().equals(thirdA) || thirdPlaceTeams.get(0).getTeam().equals(thirdB))
            Collections.swap(thirdPlaceTeams, 0, 1);

        Week quarterfinals = new Week("quarterfinals");
        quarterfinals.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        // Pairings are A1 and B1 against the two qualifying thirds (B1 gets the best third unless
        // that repeats a group game), A2 against C2 and B2 against C1. The match order matters
        // because the semi-finals pair the winners of matches 0 and 1, then 2 and 3.
        quarterfinals.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), thirdPlaceTeams.get(1).getTeam(), this));
        quarterfinals.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(1).getTeam(), groupPhase.get(2).getOrder(null).get(1).getTeam(), this));
        quarterfinals.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), thirdPlaceTeams.get(0).getTeam(), this));
        quarterfinals.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(1).getTeam(), groupPhase.get(2).getOrder(null).get(0).getTeam(), this));

        // stadiums {4,3,2,1} sends match j to sorted index 3-j. The first two matches are on day 7
        // of week 49 and the last two on day 1.
        for(int j=0; j<quarterfinals.getMatches().size(); j++){
            quarterfinals.getMatches().get(j).setDayWeekAndYear(dayAndTime[j][0], (byte)dayAndTime[j][1], year);
            quarterfinals.getMatches().get(j).setVenue(sortedAvailableStadiums.get((stadiums[j] - 1)));
        }

        knockoutPhase.add(quarterfinals);
    }

    /**
     * This reads knockoutPhase.get(0), so it must follow initQuarterFinals and those results.
     * Winners are taken under the quarterfinal week's rule and play at sorted stadiums 3 and 2 on
     * day 3 of week 50.
     */
    public void initSemiFinals(){
        List<Stadium> sortedAvailableStadiums = host.getSortedStadiums();
        int[] stadiums = new int[]{4, 3};
        int[][] dayAndTime = (int[][]) Array.newInstance(int.class, 2, 2);
        dayAndTime[0] = new int[]{3, 50};
        dayAndTime[1] = new int[]{3, 50};

        Week semifinals = new Week("semifinals");
        semifinals.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        semifinals.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));
        semifinals.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(2).getAdvancedTeam(knockoutPhase.get(0).getRule()), knockoutPhase.get(0).getMatches().get(3).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));

        for(int j=0; j<semifinals.getMatches().size(); j++){
            semifinals.getMatches().get(j).setDayWeekAndYear(dayAndTime[j][0], (byte)dayAndTime[j][1], year);
            semifinals.getMatches().get(j).setVenue(sortedAvailableStadiums.get((stadiums[j] - 1)));
        }

        knockoutPhase.add(semifinals);
    }

    /**
     * Takes the two semifinal losers from knockoutPhase.get(1). It is set on the same day and week
     * as the final, at the second sorted stadium, while the final takes the first.
     */
    public void init3rdPlaceMatch(){
        List<Stadium> sortedAvailableStadiums = host.getSortedStadiums();

        Week match3rdPlace = new Week("thirdPlaceMatch");
        match3rdPlace.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        match3rdPlace.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getLostTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getLostTeam(knockoutPhase.get(1).getRule()), this));

        match3rdPlace.getMatches().get(0).setDayWeekAndYear(5, (byte)50, year);
        match3rdPlace.getMatches().get(0).setVenue(sortedAvailableStadiums.get(1));

        knockoutPhase.add(match3rdPlace);
    }

    /**
     * This method and init3rdPlaceMatch both read only index 1, so either may run first; the order
     * decides whether the final is at index 2 or 3.
     */
    public void initFinalMatch() {
        List<Stadium> sortedAvailableStadiums = host.getSortedStadiums();

        Week finalMatch = new Week("finalMatch");
        finalMatch.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);
        finalMatch.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));

        finalMatch.getMatches().get(0).setDayWeekAndYear(5, (byte) 50, year);
        finalMatch.getMatches().get(0).setVenue(sortedAvailableStadiums.get(0));

        knockoutPhase.add(finalMatch);
    }
}
