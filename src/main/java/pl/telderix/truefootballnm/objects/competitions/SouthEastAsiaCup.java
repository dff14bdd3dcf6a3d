/*
 * Runs an eight-nation cup: a ranking-based pot draw splits the host and seven other nations into
 * two groups of four, each plays a single round robin at the first two of the host's sorted
 * stadiums, then come two-legged semi-finals and a two-legged final. Calls must follow tournament
 * order: draw, which calls initSchedule, fills groupPhase; initSemiFinals then appends the
 * semi-final legs as two weeks to knockoutPhase; initFinalMatches reads the second of those weeks
 * to pair the final. getTodayMatches and getMatches read both shared lists, so they see only the
 * stages set up so far.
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
import pl.telderix.truefootballnm.objects.schedules.For4Teams1Round;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class SouthEastAsiaCup extends Competition {

    /**
     * Filled with groups A and B by initSchedule; the semi-finals read standings from it by index,
     * 0 for A and 1 for B.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Holds weeks in call order: 0 for semi-final first legs, 1 for second legs, 2 and 3 for the
     * final legs. initFinalMatches depends on index 1 being the second-leg week.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    Country host;

    public SouthEastAsiaCup(int year, Country host) {
        type = CompetitionType.REGIONAL_CUP;
        id = "SOUTH_EAST_ASIA_CUP";
        this.year = year;
        this.host = host;
    }

    public Draw draw(UserData userData, int year, List<Team> nationalTeams) {
        Draw draw = new Draw();
        // Ranks teams by their country's ranking points, highest first. Collections.sort is
        // stable, so teams with equal points keep their incoming order. The caller's list is
        // modified here and again below.
        Collections.sort(nationalTeams, new Comparator() {

            public int compare(Object lObject, Object rObject) {
                Country lCountry = ((Team) lObject).getCountry();
                Country rCountry = ((Team) rObject).getCountry();

                if (lCountry.getRankingPoints() > rCountry.getRankingPoints())
                    return -1;
                if (lCountry.getRankingPoints() < rCountry.getRankingPoints())
                    return 1;

                return 0;
            }
        });
        // The host is taken out so it is not seeded into a pot by ranking. It is put back into pot
        // 0 after the shuffle.
        nationalTeams.remove(host.getNationalTeam());
        List<List<Country>> pots = new ArrayList<>();

        // Pot 0 takes the single best non-host team and pots 1 to 3 take the next two each. At
        // least seven non-host teams must remain, or get(0) throws.
        for (int i = 0; i < 4; i++) {
            pots.add(new ArrayList<>());
            for (int j = 0, n = (i == 0) ? 1 : 2; j < n; j++) {
                pots.get(i).add(nationalTeams.get(0).getCountry());
                nationalTeams.remove(0);
            }
            Collections.shuffle(pots.get(i));
            // Inserting after the shuffle keeps the host at index 0 of pot 0, so it always lands
            // first in group A.
            if (i == 0)
                pots.get(i).add(0, host);
        }

        draw.setCompetitionId("SOUTH_EAST_ASIA_CUP");
        draw.setYear(year);
        draw.setHost(userData.getHost("SOUTH_EAST_ASIA_CUP", year));
        draw.setPots(pots);

        // The caller's list is reused to hold the eight drawn teams in group order.
        nationalTeams.clear();

        // Each pass takes the head of every pot. Pass one gives the host and the heads of pots 1,
        // 2 and 3, which form group A. Pass two gives the remaining pot 0 team and the second team
        // of pots 1 to 3, which form group B.
        for (int i = 0; i < 2; i++)
            for (int j = 0; j < 4; j++)
                if (!pots.get(j).isEmpty()) {
                    nationalTeams.add(pots.get(j).get(0).getNationalTeam());
                    pots.get(j).remove(0);
                }

        Team[][] group = new Team[2][4];

        for (int i = 0; i < nationalTeams.size(); i++) {
            // Index i maps to row i / 4 and column i % 4; for example, i = 5 goes to group B,
            // position 1.
            group[i / 4][i % 4] = nationalTeams.get(i);
        }

        initSchedule(group);
        draw.setGroups(group);

        return draw;
    }

    /**
     * Initializes schedule for group stage.
     *
     * @param teams current year competition's participants
     */
    public void initSchedule(Team[][] teams) {
        // One four-team single-round schedule supplies the index pairs for both groups.
        Schedule schedule = new For4Teams1Round();
        int[] stadiums = new int[]{1, 2, -1, -1, -1, -1, -1, -1};

        groupPhase.add(new Group("A", Arrays.asList(teams[0]), getWeeksForGroup("A", schedule, teams[0]), stadiums));
        groupPhase.add(new Group("B", Arrays.asList(teams[1]), getWeeksForGroup("B", schedule, teams[1]), stadiums));
    }

    /**
     * Builds one week per schedule round, each match pairing the groupTeams entries at the two
     * indexes the schedule gives. It then assigns fixed dates and a host stadium for the whole
     * group.
     */
    List<Week> getWeeksForGroup(String group, Schedule schedule, Team[] groupTeams) {
        List<Week> weeks = new ArrayList<>();
        List<Stadium> stadiums = host.getSortedStadiums();

        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);

            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(groupTeams[schedule.getSchedule()[i][j][0]], groupTeams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }

        // Six slots of day and week values are addressed as i * 2 + j, which assumes at most three
        // rounds of two matches each. For example, group B, round 2, match 1 uses slot 5: day 7,
        // week 47.
        int[][] dates = new int[6][2];
        int[] arenaCategories = new int[6];

        // Group A plays at the host's first sorted stadium and group B at the second, since the
        // category minus one is the index, so the host needs at least two stadiums. Any other
        // group name leaves the categories at 0, and the resulting index of -1 makes stadiums.get
        // throw.
        if (group.equals("A")) {
            dates[0] = new int[]{7, 46};
            dates[1] = new int[]{7, 46};
            dates[2] = new int[]{3, 47};
            dates[3] = new int[]{3, 47};
            dates[4] = new int[]{6, 47};
            dates[5] = new int[]{6, 47};

            arenaCategories[0] = 1;
            arenaCategories[1] = 1;
            arenaCategories[2] = 1;
            arenaCategories[3] = 1;
            arenaCategories[4] = 1;
            arenaCategories[5] = 1;
        } else if (group.equals("B")) {
            dates[0] = new int[]{1, 46};
            dates[1] = new int[]{1, 46};
            dates[2] = new int[]{4, 47};
            dates[3] = new int[]{4, 47};
            dates[4] = new int[]{7, 47};
            dates[5] = new int[]{7, 47};

            arenaCategories[0] = 2;
            arenaCategories[1] = 2;
            arenaCategories[2] = 2;
            arenaCategories[3] = 2;
            arenaCategories[4] = 2;
            arenaCategories[5] = 2;
        }

        for (int i = 0; i < weeks.size(); i++) {
            for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                weeks.get(i).getMatches().get(j).setDayWeekAndYear(dates[i * 2 + j][0], (byte) dates[i * 2 + j][1], year);
                weeks.get(i).getMatches().get(j).setVenue(stadiums.get(arenaCategories[i * 2 + j] - 1));
            }
        }

        return weeks;
    }

    /**
     * Returns matches for today.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        // Group matches come before knockout matches in the result.
        List<Match> result = new ArrayList<>();

        for (Group group : groupPhase)
            result.addAll(group.getTodayMatches(time));

        for (Week week : knockoutPhase)
            result.addAll(week.getTodayMatches(time));

        return result;
    }

    /**
     * Returns matches on the given dates.
     */
    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> result = new ArrayList<>();

        for (Group group : groupPhase)
            result.addAll(group.getMatches(dates, team));

        for (Week week : knockoutPhase)
            result.addAll(week.getMatches(dates, team));

        return result;
    }

    /**
     * Must run after the group phase is complete, because the pairings read standings through
     * getOrder(null), taking index 0 as first place and index 1 as second place.
     */
    public void initSemiFinals() {
        int[][] dates = new int[4][2];
        dates[0] = new int[]{7, 48};
        dates[1] = new int[]{1, 48};
        dates[2] = new int[]{4, 49};
        dates[3] = new int[]{5, 49};

        Week week = new Week("semifinals");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        // First legs: A's second place hosts B's first, and B's second hosts A's first.
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(1).getTeam(), groupPhase.get(1).getOrder(null).get(0).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(1).getTeam(), groupPhase.get(0).getOrder(null).get(0).getTeam(), this));

        for (int i = 0; i < week.getMatches().size(); i++) {
            // Dates 0 and 1 belong to the first legs; the second-leg loop below uses dates 2 and
            // 3.
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year);
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }

        knockoutPhase.add(week);

        week = new Week("playOff2");
        week.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        // The return legs swap home and away while keeping the same match order, so match j in
        // both weeks is one tie.
        week.getMatches().add(new Match(groupPhase.get(1).getOrder(null).get(0).getTeam(), groupPhase.get(0).getOrder(null).get(1).getTeam(), this));
        week.getMatches().add(new Match(groupPhase.get(0).getOrder(null).get(0).getTeam(), groupPhase.get(1).getOrder(null).get(1).getTeam(), this));

        for (int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(dates[i + 2][0], (byte) dates[i + 2][1], year);
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }

        knockoutPhase.add(week);
    }

    /**
     * Must run after initSemiFinals and after the second legs are played. The finalists come from
     * the week at knockoutPhase index 1, decided with that week's second-leg rule.
     */
    public void initFinalMatches() {
        int[][] dates = new int[2][2];
        dates[0] = new int[]{4, 50};
        dates[1] = new int[]{7, 50};

        Week week = new Week("final1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        // The winner of the B-first against A-second tie hosts the first leg against the winner of
        // the A-first against B-second tie.
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));

        for (int i = 0; i < week.getMatches().size(); i++) {
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte) dates[i][1], year);
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }

        // Appending here moves the later final2 week to index 3, while the reads below still use
        // index 1.
        knockoutPhase.add(week);

        week = new Week("final2");
        week.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        week.getMatches().add(new Match(knockoutPhase.get(1).getMatches().get(1).getAdvancedTeam(knockoutPhase.get(1).getRule()), knockoutPhase.get(1).getMatches().get(0).getAdvancedTeam(knockoutPhase.get(1).getRule()), this));

        for (int i = 0; i < week.getMatches().size(); i++) {
            // With a single match, dates[i + 1] resolves to dates[1], the second final leg.
            week.getMatches().get(i).setDayWeekAndYear(dates[i + 1][0], (byte) dates[i + 1][1], year);
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }

        knockoutPhase.add(week);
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
     * Always returns 0, whatever country is passed.
     */
    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        return 0;
    }

    /**
     * Only group phase 1 and knockout phase 1 exist for this cup. The other phase getters return
     * null, and the has flags below report true only for those two phases.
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
}
