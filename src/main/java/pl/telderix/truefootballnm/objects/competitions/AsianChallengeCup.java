/*
 * Draws eight national teams into two groups of four, builds their group fixtures at the host's
 * stadiums, and then adds semifinals, a third-place match and a final to knockoutPhase. draw
 * either uses a fixed 2014 lineup or builds four pots from the qualified-teams list in UserData,
 * which it then empties. groupPhase and knockoutPhase are the shared state that the getters and
 * match queries read. The knockout methods must run after the group games, in the order
 * initSemiFinals, init3rdPlaceMatch, initFinalMatch, because each reads earlier weeks by index and
 * qualifyTeams treats the third week as the final.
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

public class AsianChallengeCup extends Competition {
    /**
     * Filled only by initSchedule, which appends groups A and B; groups A and B are at indices 0
     * and 1 only after the first draw call, since every call appends two more.
     */
    List<Group> groupPhase = new ArrayList<Group>();
    /**
     * Knockout weeks are appended in call order: index 0 is the semifinal week, 1 the third-place
     * week and 2 the final, which later methods read by those indices.
     */
    List<Week> knockoutPhase = new ArrayList<Week>();
    /**
     * Every venue comes from this country's sorted stadium list, and the group schedule needs at
     * least two stadiums in it.
     */
    Country host;

    public AsianChallengeCup(int year, Country host) {
        super();
        this.type = CompetitionType.REGIONAL_CUP;
        this.id = "ASIAN_CHALLENGE_CUP";

        this.year = year;
        this.host = host;
    }

    /**
     * The year parameter only chooses the branch and is recorded on the Draw; match dates use the
     * year field set in the constructor.
     */
    public Draw draw(UserData userData, final int year) {
        Draw draw = new Draw();
        List<Team> participatingTeams = new ArrayList<Team>();

        // In 2014 the list order alone decides the groups: the first four codes go to group A and
        // the last four to group B. The pots below are only recorded on the Draw.
        if(year == 2014) {
            participatingTeams.add(Zone.getZoneWithId(4, userData.getZones()).getCountry("MDV").getNationalTeam());
            participatingTeams.add(Zone.getZoneWithId(4, userData.getZones()).getCountry("PLE").getNationalTeam());
            participatingTeams.add(Zone.getZoneWithId(4, userData.getZones()).getCountry("KGZ").getNationalTeam());
            participatingTeams.add(Zone.getZoneWithId(4, userData.getZones()).getCountry("MYA").getNationalTeam());
            participatingTeams.add(Zone.getZoneWithId(4, userData.getZones()).getCountry("TKM").getNationalTeam());
            participatingTeams.add(Zone.getZoneWithId(4, userData.getZones()).getCountry("PHI").getNationalTeam());
            participatingTeams.add(Zone.getZoneWithId(4, userData.getZones()).getCountry("AFG").getNationalTeam());
            participatingTeams.add(Zone.getZoneWithId(4, userData.getZones()).getCountry("LAO").getNationalTeam());

            List<List<Country>> pots = new ArrayList<List<Country>>();
            pots.add(new ArrayList<Country>());
            pots.add(new ArrayList<Country>());
            pots.add(new ArrayList<Country>());
            pots.add(new ArrayList<Country>());

            pots.get(0).add(Zone.getZoneWithId(4, userData.getZones()).getCountry("MDV"));
            pots.get(0).add(Zone.getZoneWithId(4, userData.getZones()).getCountry("TKM"));

            pots.get(1).add(Zone.getZoneWithId(4, userData.getZones()).getCountry("AFG"));
            pots.get(1).add(Zone.getZoneWithId(4, userData.getZones()).getCountry("PHI"));

            pots.get(2).add(Zone.getZoneWithId(4, userData.getZones()).getCountry("PLE"));
            pots.get(2).add(Zone.getZoneWithId(4, userData.getZones()).getCountry("MYA"));

            pots.get(3).add(Zone.getZoneWithId(4, userData.getZones()).getCountry("KGZ"));
            pots.get(3).add(Zone.getZoneWithId(4, userData.getZones()).getCountry("LAO"));

            draw.setCompetitionId(this.id);
            draw.setYear(year);
            draw.setHost(userData.getHost(this.id, year));
            draw.setPotsDontSort(pots);
        } else {
            // Sorts the shared list in place by the country's ranking points, highest first; teams
            // with equal points keep their relative order because Collections.sort is stable.
            Collections.sort(userData.getAsianChallengeCupQualifiedTeams(), new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Country c1 = ((Team) o1).getCountry();
                    Country c2 = ((Team) o2).getCountry();

                    // higher ranking points first
                    if(c1.getRankingPoints() > c2.getRankingPoints()) {
                        return -1;
                    } else if(c1.getRankingPoints() < c2.getRankingPoints()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });

            List<List<Country>> pots = new ArrayList<List<Country>>();

            // Pots are filled from the front of the sorted list: pot 0 takes one team and pots 1
            // to 3 take two each, so seven teams are used. With ranks 1 to 7, pot 0 gets 1, pot 1
            // gets 2 and 3, pot 2 gets 4 and 5, and pot 3 gets 6 and 7. Fewer than seven teams
            // makes get(0) throw IndexOutOfBoundsException, and any team past the seventh is
            // dropped by the clear below.
            for(int i = 0; i < 4; i ++) {
                pots.add(new ArrayList<Country>());

                int numberOfTeamsInPot;

                // the first pot gets the host in addition to one qualified team
                if(i == 0) {
                    numberOfTeamsInPot = 1;
                } else {
                    numberOfTeamsInPot = 2;
                }

                for(int j = 0; j < numberOfTeamsInPot; j ++) {
                    pots.get(i).add(userData.getAsianChallengeCupQualifiedTeams().get(0).getCountry());
                    userData.getAsianChallengeCupQualifiedTeams().remove(0);
                }

                // Shuffling happens before the host is inserted, so the host is always first in
                // pot 0 while the order inside every other pot is random.
                Collections.shuffle(pots.get(i));

                if(i ==0) {
                    // Index 0 of pot 0 is taken by the first pass below, which puts the host in
                    // group A.
                    pots.get(i).add(0, userData.getHost(this.id, year));
                }
            }

            draw.setCompetitionId(this.id);
            draw.setYear(year);
            draw.setHost(userData.getHost(this.id, year));
            draw.setPots(pots);

            // Emptied so the next edition starts from a fresh qualified-teams list.
            userData.getAsianChallengeCupQualifiedTeams().clear();

            // Each pass takes the head of every pot. The first pass fills group A with one team
            // per pot, and the second pass fills group B. The pots are emptied as they go.
            for(int i = 0; i < 2; i ++) {
                for(int pot = 0; pot < 4; pot ++) {
                    if(!pots.get(pot).isEmpty()) {
                        participatingTeams.add(pots.get(pot).get(0).getNationalTeam());
                        pots.get(pot).remove(0);
                    }
                }
            }
        }

        Team[][] teamsArray = new Team[2][4];

        // Participant i goes to group i / 4, slot i % 4; for example, i = 5 lands in group B, slot
        // 1. More than eight teams would overflow the array, and fewer leave null slots.
        for(int i = 0; i < participatingTeams.size(); i ++) {
            teamsArray[i / 4][i % 4] = participatingTeams.get(i);
        }
        initSchedule(teamsArray);
        draw.setGroups(teamsArray);

        return draw;
    }

    public void initSchedule(Team[][] participatingTeams) {
        Schedule for4Teams1Round = new For4Teams1Round();

        int[] indices = new int[] {
                1,
                2,
                -1,
                -1,
                -1,
                -1,
                -1,
                -1
        };

        // Both groups share the same schedule object and indices array, and only the team array
        // and the group name differ.
        groupPhase.add(new Group("A", Arrays.asList(participatingTeams[0]),
                getWeeksForGroup("A", for4Teams1Round, participatingTeams[0]), indices));
        groupPhase.add(new Group("B", Arrays.asList(participatingTeams[1]),
                getWeeksForGroup("B", for4Teams1Round, participatingTeams[1]), indices));
    }

    List<Week> getWeeksForGroup(String groupName, Schedule schedule,
                                Team[] participatingTeamsInCurrentGroup) {
        List<Week> weeks = new ArrayList<Week>();
        List<Stadium> stadiums = host.getSortedStadiums();

        // Each schedule entry holds two positions into this group's team array, and the first
        // position is passed to Match as the first team.
        for(int i = 0; i < schedule.getSchedule().length; i ++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);

            for(int j = 0; j < schedule.getSchedule()[i].length; j ++) {
                Match match = new Match(participatingTeamsInCurrentGroup[schedule.getSchedule()[i][j][0]],
                        participatingTeamsInCurrentGroup[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }

        // There are six slots because a four-team single round has three weeks of two matches,
        // indexed by the round computed below.
        int[][] matchDates = new int[6][2];
        int[] venueNumbers = new int[6];

        // Group A plays on days 2, 4 and 6 of week 21 and group B on days 3, 5 and 7, so the
        // groups never share a day. Venue numbers are 1-based positions in the sorted stadium
        // list: A uses the first stadium five times and the second for its last game, and B does
        // the reverse. Any other group name leaves zeros, and the venue lookup then calls get(-1)
        // and throws.
        if(groupName.equals("A")) {
            matchDates[0] = new int[] {2, 21};
            matchDates[1] = new int[] {2, 21};
            matchDates[2] = new int[] {4, 21};
            matchDates[3] = new int[] {4, 21};
            matchDates[4] = new int[] {6, 21};
            matchDates[5] = new int[] {6, 21};

            venueNumbers[0] = 1;
            venueNumbers[1] = 1;
            venueNumbers[2] = 1;
            venueNumbers[3] = 1;
            venueNumbers[4] = 1;
            venueNumbers[5] = 2;
        } else if(groupName.equals("B")) {
            matchDates[0] = new int[] {3, 21};
            matchDates[1] = new int[] {3, 21};
            matchDates[2] = new int[] {5, 21};
            matchDates[3] = new int[] {5, 21};
            matchDates[4] = new int[] {7, 21};
            matchDates[5] = new int[] {7, 21};

            venueNumbers[0] = 2;
            venueNumbers[1] = 2;
            venueNumbers[2] = 2;
            venueNumbers[3] = 2;
            venueNumbers[4] = 2;
            venueNumbers[5] = 1;
        }

        for(int i = 0; i < weeks.size(); i ++) {
            for(int j = 0; j < weeks.get(i).getMatches().size(); j ++) {
                Match currentMatch = weeks.get(i).getMatches().get(j);
                // The round formula assumes exactly two matches per week; for example, week 1,
                // match 1 gives round 3, which for group A is day 4 of week 21 at stadium 1.
                int round = (i * 2) + j;

                // The first date element is passed as the day, and the second is narrowed to a
                // byte and passed as the week.
                currentMatch.setDayWeekAndYear(matchDates[round][0], (byte) matchDates[round][1], year);
                weeks.get(i).getMatches().get(j).setVenue(stadiums.get(venueNumbers[round] - 1));
            }
        }

        return weeks;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    /**
     * Phases this cup does not have return null, matching the false has-flags below.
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

    /**
     * All knockout weeks, including the semifinals, third-place match and final, live in this
     * single phase.
     */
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

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> matchList = new ArrayList<Match>();

        // Group matches come first, then knockout matches; the result is empty when nothing is
        // scheduled for the given time.
        for(Group g : this.groupPhase) {
            matchList.addAll(g.getTodayMatches(time));
        }

        for(Week w : this.knockoutPhase) {
            matchList.addAll(w.getTodayMatches(time));
        }

        return matchList;
    }

    @Override
    public Country getHost() {
        return host;
    }

    @Override
    public List<Match> getMatches(List<String> filters, Team team) {
        List<Match> allMatches = new ArrayList<Match>();

        for(Group g : this.groupPhase) {
            allMatches.addAll(g.getMatches(filters, team));
        }

        for(Week w : this.knockoutPhase) {
            allMatches.addAll(w.getMatches(filters, team));
        }

        return allMatches;
    }

    /**
     * Always reports 0, whatever country is passed.
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        return 0;
    }

    /**
     * Reads the group standings through getOrder(null), so the group games must already be played.
     * It pairs the A winner with the B runner-up and the B winner with the A runner-up, both on
     * day 3 of week 22 at the first sorted stadium. Draws are settled by extra time and penalties.
     */
    public void initSemiFinals() {
        List<Stadium> stadiumList = host.getSortedStadiums();

        int[] venueIds = new int[] {
                1,
                1
        };

        int[][] dates = new int[2][2];
        dates[0] = new int[]{3, 22};
        dates[1] = new int[]{3, 22};

        Week week = new Week("semifinals");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(),
                groupPhase.get(1).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(),
                groupPhase.get(0).getOrder(null).get(1).getTeam(), this));

        for(int i = 0; i < week.getMatches().size(); i ++) {
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year);
            week.getMatches().get(i).setVenue(stadiumList.get(venueIds[i] - 1));
        }

        knockoutPhase.add(week);
    }

    /**
     * Pairs the two semifinal losers from knockoutPhase index 0 on day 5 of week 22 at the second
     * sorted stadium.
     */
    public void init3rdPlaceMatch() {
        List<Stadium> stadiumList = host.getSortedStadiums();

        Week week = new Week("thirdPlaceMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getLostTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(1).getLostTeam(knockoutPhase.get(0).getRule()), this));

        week.getMatches().get(0).setDayWeekAndYear(5, 22, year);
        week.getMatches().get(0).setVenue(stadiumList.get(1));

        knockoutPhase.add(week);
    }

    /**
     * Pairs the two semifinal winners on day 6 of week 22 at the first sorted stadium. The final
     * ends up at knockoutPhase index 2 only if the third-place week was added first.
     */
    public void initFinalMatch() {
        List<Stadium> stadiumList = host.getSortedStadiums();

        Week week = new Week("finalMatch");
        week.setRule(Rule.DRAW_EXTRA_TIME_PENALTIES);

        week.getMatches().add(new Match(knockoutPhase.get(0).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(0).getRule()),
                knockoutPhase.get(0).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(0).getRule()), this));

        week.getMatches().get(0).setDayWeekAndYear(6, 22, year);
        week.getMatches().get(0).setVenue(stadiumList.get(0));

        knockoutPhase.add(week);
    }

    /**
     * Reads knockoutPhase index 2 as the final and adds exactly one team to the Asian Cup list. If
     * the final's winner is already listed, the loser of the final is added instead.
     */
    public void qualifyTeams(UserData userData) {
        Team firstTeam = knockoutPhase.get(2).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(2).getRule());
        Team secondTeam = knockoutPhase.get(2).getMatches().get(0).getLostTeam(knockoutPhase.get(2).getRule());

        // the runner-up qualifies instead if the winner has already qualified
        if(userData.getAsianCupQualifiedTeams().contains(firstTeam)) {
            userData.getAsianCupQualifiedTeams().add(secondTeam);
        } else {
            userData.getAsianCupQualifiedTeams().add(firstTeam);
        }
    }
}
