/*
 * Runs a European World Cup qualifying competition: a seeded draw into nine groups, a
 * home-and-away group stage, a two-legged play-off between runners-up, and the final list of
 * qualified teams. draw ranks countries into pots and builds the group arrays, then calls
 * initSchedule, which turns each group into dated weeks of matches through getWeeksForGroup. After
 * the group stage, initPlayOffs picks eight runners-up and adds two play-off weeks to
 * knockoutPhase. qualifyTeams reads both lists, so it must run after the play-off second leg has a
 * result. groupPhase and knockoutPhase are the shared state that the match lookup methods scan.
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
import pl.telderix.truefootballnm.objects.schedules.For5Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class WorldCupQEurope extends Competition {

    /**
     * Filled by initSchedule, which appends one Group per row of the drawn team array, in order A
     * to I.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Empty until initPlayOffs adds the first-leg and second-leg weeks, in that order;
     * qualifyTeams relies on index 1 being the second leg.
     */
    List<Week> knockoutPhase = new ArrayList<>();

    /**
     * Only sets the inherited type, id and year; the groups and play-offs are built later by draw
     * and initPlayOffs.
     */
    public WorldCupQEurope(int year) {
        this.type = CompetitionType.WORLD_CUP_QUALIFICATION;
        this.id = "WC_QUALIFICATION_EUROPE";
        this.year = year;
    }

    @Override
    public int getNumberOfWeeks() {
        // The group stage counts as a fixed 7, and each initPlayOffs call adds two knockout weeks,
        // so the result is 7 before the play-offs are built and 9 after.
        return 7 + knockoutPhase.size();
    }

    @Override
    public List<Group> getGroupPhase1()
    {
        return groupPhase;
    }

    @Override
    public List<Week> getKnockoutPhase1()
    {
        return knockoutPhase;
    }

    public boolean hasGroupPhase()
    {
        return true;
    }

    @Override
    public boolean hasGroupPhase1()
    {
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

    public boolean hasKnockoutPhase()
    {
        return true;
    }

    @Override
    public boolean hasKnockoutPhase0() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase1()
    {
        return true;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
    }

    /**
     * Returns null to match hasGroupPhase2 returning false; the same holds for the other phases
     * this competition does not have.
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

    public Draw draw(List<Country> countries, Country host)
    {
        Draw r = new Draw();
        List<Country> countries2 = new ArrayList<>();
        // Works on a copy so that removing the host and draining the pots below leave the caller's
        // list untouched.
        countries2.addAll(countries);


        // The host is left out of the draw, and this flag later shortens the last group to five
        // slots.
        boolean isHostCopy = countries2.remove(host);
        // Sorts by ranking points, highest first; ties return 0, and because Collections.sort is
        // stable, tied countries keep their input order.
        Collections.sort(countries2, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                Country c1 = (Country) o;
                Country c2 = (Country) t1;

                if (c1.getRankingPoints() > c2.getRankingPoints())
                    return -1;
                else if (c1.getRankingPoints() < c2.getRankingPoints())
                    return 1;
                else
                    return 0;
            }
        });
        // Six pots of nine, one team per pot for each of the nine groups; with 53 countries left
        // after the host is removed, the last pot holds 8.
        int numberOfPots = 6;
        int numberOfTeamsInPot = 9;
        List<List<Country>> pots = new ArrayList<>();

        for (int i = 0; i < numberOfPots; i++)
        {
            pots.add(new ArrayList<Country>());
            int teamsLeft = countries2.size();
            // teamsLeft is read before the loop, so a pot only takes what remains; later pots stay
            // empty once the sorted list runs out.
            for (int j = 0; j < Math.min(numberOfTeamsInPot, teamsLeft); j++)
            {
                pots.get(i).add(countries2.get(0));
                countries2.remove(0);
            }
            // Shuffling inside each pot randomises which group gets which team while keeping the
            // seeding by pot.
            Collections.shuffle(pots.get(i));
        }

        r.setCompetitionId(this.id);
        r.setYear(this.year);
        r.setHost(host);
        r.setPots(pots);
        // Row j is group j; every row has six slots, except that the last row has five when the
        // host was removed.
        Team[][] t = new Team[9][];
        for (int j = 0; j < t.length; j++) {
            if(!isHostCopy)
                t[j] = new Team[6];
            else if(j < t.length-1) //nie ten co hostuje
                t[j] = new Team[6];
            else
                t[j] = new Team[5];
            // Group j takes the current head of each pot, so with shuffled pots each group gets
            // one random team from every pot; an empty pot is skipped and leaves its slot null.
            for (int i = 0; i < 6; i++) {
                if(pots.get(i).isEmpty()) continue;
                t[j][i] = pots.get(i).get(0).getNationalTeam();
                pots.get(i).remove(0);
            }
        }
        // Builds the schedules before the Draw is returned, so groupPhase is already filled once
        // draw finishes.
        initSchedule(t);

        r.setGroups(t);

        return r;
    }

    /**
     * Expects nine rows; rows 0 to 7 always use the six-team schedule, and row 8 picks the
     * schedule by its length.
     */
    public void initSchedule(Team[][] teams)
    {
        For6Teams2Rounds schedule = new For6Teams2Rounds();
        For5Teams2Rounds schedule2 = new For5Teams2Rounds();
        // The same array is passed unchanged to every group.
        int[] top2classifiesPlayoff2 = new int[]{1,1,2,2,-1,-1,-1,-1};
        groupPhase.add(new Group("A", Arrays.asList(teams[0]), getWeeksForGroup("A", schedule, teams[0]), top2classifiesPlayoff2));
        groupPhase.add(new Group("B", Arrays.asList(teams[1]), getWeeksForGroup("B", schedule, teams[1]), top2classifiesPlayoff2));
        groupPhase.add(new Group("C", Arrays.asList(teams[2]), getWeeksForGroup("C", schedule, teams[2]), top2classifiesPlayoff2));
        groupPhase.add(new Group("D", Arrays.asList(teams[3]), getWeeksForGroup("D", schedule, teams[3]), top2classifiesPlayoff2));
        groupPhase.add(new Group("E", Arrays.asList(teams[4]), getWeeksForGroup("E", schedule, teams[4]), top2classifiesPlayoff2));
        groupPhase.add(new Group("F", Arrays.asList(teams[5]), getWeeksForGroup("F", schedule, teams[5]), top2classifiesPlayoff2));
        groupPhase.add(new Group("G", Arrays.asList(teams[6]), getWeeksForGroup("G", schedule, teams[6]), top2classifiesPlayoff2));
        groupPhase.add(new Group("H", Arrays.asList(teams[7]), getWeeksForGroup("H", schedule, teams[7]), top2classifiesPlayoff2));
        // A last row of any length other than 6 or 5 adds no group I.
        if(teams[8].length == 6)
            groupPhase.add(new Group("I", Arrays.asList(teams[8]), getWeeksForGroup("I", schedule, teams[8]), top2classifiesPlayoff2));
        else if (teams[8].length == 5)
            groupPhase.add(new Group("I", Arrays.asList(teams[8]), getWeeksForGroup("I", schedule2, teams[8]), top2classifiesPlayoff2));
    }

    /**
     * Turns a schedule into one Week per round: each schedule entry is a pair of indexes into
     * teams, the first for the home side and the second for the away side. It then stamps the
     * dates and venues.
     */
    List<Week> getWeeksForGroup(String name, Schedule s, Team[] teams)
    {
        List<Week> out = new ArrayList<>();
        for (int i = 0; i < s.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < s.getSchedule()[i].length; j++) {
                // For example, an entry of {2, 5} makes teams[2] host teams[5].
                Match m = new Match(teams[s.getSchedule()[i][j][0]], teams[s.getSchedule()[i][j][1]], this);
                week.getMatches().add(m);
            }
            out.add(week);
        }
        // The table picked here holds one day and week pair per match, listed round by round and
        // match by match; a team count other than 6 or 5 gets no dates or venues.
        int[][] matchDates = new int[30][2];
        if(teams.length == 6)
        {
            matchDates = new int[30][2];
            matchDates[0] = new int[] {6,36};
            matchDates[1] = new int[] {6,36};
            matchDates[2] = new int[] {6, 36};
            matchDates[3] = new int[] {3,37};
            matchDates[4] = new int[] {3,37};
            matchDates[5] = new int[] {3, 37};
            matchDates[6] = new int[] {6, 41};
            matchDates[7] = new int[] {6, 41};
            matchDates[8] = new int[] {6, 41};
            matchDates[9] = new int[] {3, 42};
            matchDates[10] = new int[] {3, 42};
            matchDates[11] = new int[] {3, 42};
            matchDates[12] = new int[] {6,64};
            matchDates[13] = new int[] {6,64};
            matchDates[14] = new int[] {6, 64};
            matchDates[15] = new int[] {3,65};
            matchDates[16] = new int[] {3,65};
            matchDates[17] = new int[] {3, 65};
            matchDates[18] = new int[] {6, 88};
            matchDates[19] = new int[] {6, 88};
            matchDates[20] = new int[] {6, 88};
            matchDates[21] = new int[] {3, 89};
            matchDates[22] = new int[] {3, 89};
            matchDates[23] = new int[] {3, 89};
            matchDates[24] = new int[] {6,93};
            matchDates[25] = new int[] {6,93};
            matchDates[26] = new int[] {6, 93};
            matchDates[27] = new int[] {3,94};
            matchDates[28] = new int[] {3,94};
            matchDates[29] = new int[] {3, 94};

            // With three matches per round, match j of round i reads row i*3+j; for example, round
            // 4, match 2 reads row 14, which gives day 6, week 64.
            for (int i = 0; i < out.size(); i++) {
                for (int j = 0; j < out.get(i).getMatches().size(); j++) {
                    Match m = out.get(i).getMatches().get(j);
                    // The first value goes in as the day and the second as the week, and the year
                    // comes from the competition.
                    m.setDayWeekAndYear(matchDates[i * 3 + j][0], (byte) matchDates[i * 3 + j][1], this.year);
                    // The venue comes from the home team's country and depends on who the away
                    // team is.
                    out.get(i).getMatches().get(j).setVenue(out.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(out.get(i).getMatches().get(j).getAwayTeam()));
                }
            }
        } else if (teams.length == 5) {
            // With five teams, each round has two matches, so rows run two per round; for example,
            // round 3, match 1 reads row 7, which gives day 3, week 42.
            matchDates = new int[20][2];
            matchDates[0] = new int[] {6,36};
            matchDates[1] = new int[] {6,36};
            matchDates[2] = new int[] {3,37};
            matchDates[3] = new int[] {3,37};
            matchDates[4] = new int[] {6, 41};
            matchDates[5] = new int[] {6, 41};
            matchDates[6] = new int[] {3, 42};
            matchDates[7] = new int[] {3, 42};
            matchDates[8] = new int[] {6,64};
            matchDates[9] = new int[] {6,64};
            matchDates[10] = new int[] {3,65};
            matchDates[11] = new int[] {3,65};
            matchDates[12] = new int[] {6, 88};
            matchDates[13] = new int[] {6, 88};
            matchDates[14] = new int[] {3, 89};
            matchDates[15] = new int[] {3, 89};
            matchDates[16] = new int[] {6,93};
            matchDates[17] = new int[] {6,93};
            matchDates[18] = new int[] {3,94};
            matchDates[19] = new int[] {3,94};
            for (int i = 0; i < out.size(); i++) {
                for (int j = 0; j < out.get(i).getMatches().size(); j++) {
                    Match m = out.get(i).getMatches().get(j);
                    m.setDayWeekAndYear(matchDates[i * 2 + j][0], (byte) matchDates[i * 2 + j][1], this.year);
                    out.get(i).getMatches().get(j).setVenue(out.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(out.get(i).getMatches().get(j).getAwayTeam()));
                }
            }
        }

        return out;
    }

    @Override
    public List<Match> getTodayMatches(Time d)
    {
        // Group matches come first, then knockout matches, in list order.
        List<Match> out = new ArrayList<>();

        for (Group g : groupPhase)
            out.addAll(g.getTodayMatches(d));
        for (Week w : knockoutPhase)
        {
            out.addAll(w.getTodayMatches(d));
        }

        return out;
    }

    @Override
    public List<Match> getMatches(List<String> dates, Team t)
    {
        List<Match> out = new ArrayList<>();

        for (Group g : groupPhase)
            out.addAll(g.getMatches(dates, t));
        for (Week w : knockoutPhase)
        {
            out.addAll(w.getMatches(dates, t));
        }

        return out;
    }

    /**
     * The group index is only meaningful before the knockout weeks; once currentWeek passes 8, the
     * week number itself is returned.
     */
    public int getCurrentGroupOrWeek(Country chosenCountry) {

        if (currentWeek > 8)
            return currentWeek;
        for (Group g : groupPhase) {
            for (Team t : g.getTeams()) {
                // Countries are matched by reference, not by equals.
                if (t.getCountry() == chosenCountry)
                    return groupPhase.indexOf(g);
            }
        }

        // A country found in no group also yields 0, the same value as group A.
        return 0;
    }

    /**
     * Collects one runner-up record per group, drops the weakest, and pairs the remaining eight
     * into seeded two-legged ties. It needs nine groups with finished tables, or the indexing
     * below fails.
     */
    public void initPlayOffs()
    {
        List<CompetitionRecord> unrankedPreFinal = new ArrayList<>();
        for (Group g : groupPhase)
        {
            // A five-team group simply takes its second-placed record; a six-team group gets its
            // entry through the group's own play-off selection.
            if(g.getTeams().size() == 5)
                unrankedPreFinal.add(g.getOrder(null).get(1));
            else if (g.getTeams().size() == 6)
                unrankedPreFinal.add(g.getTeamForWCQEPlayoff());
        }

        // Ranks by points, three per win plus one per draw, then by goal difference; for example,
        // 5 wins and 2 draws gives 17 points, which beats 4 wins and 4 draws at 16.
        Collections.sort(unrankedPreFinal, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                CompetitionRecord c1 = (CompetitionRecord) o;
                CompetitionRecord c2 = (CompetitionRecord) t1;

                if (c1.getWins()*3+c1.getDraws() > c2.getWins()*3+c2.getDraws())
                    return -1;
                else if (c1.getWins()*3+c1.getDraws() < c2.getWins()*3+c2.getDraws())
                    return 1;
                else if(c1.getGoalsScored() - c1.getGoalsLost() > c2.getGoalsScored() - c2.getGoalsLost())
                    return -1;
                else if(c1.getGoalsScored() - c1.getGoalsLost() < c2.getGoalsScored() - c2.getGoalsLost())
                    return 1;
                else return 0;
            }
        });

        // After the sort the last entry is the worst runner-up; removing it leaves eight teams
        // from nine groups.
        unrankedPreFinal.remove(unrankedPreFinal.size()-1);

        // The ranking is redone by country ranking points only, to split the eight survivors into
        // seeds; the group-stage record no longer matters.
        Collections.sort(unrankedPreFinal, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                Country c1 = ((CompetitionRecord) o).getTeam().getCountry();
                Country c2 = ((CompetitionRecord) t1).getTeam().getCountry();

                if (c1.getRankingPoints() > c2.getRankingPoints())
                    return -1;
                else if (c1.getRankingPoints() < c2.getRankingPoints())
                    return 1;
                else
                    return 0;
            }
        });

        List<Team> topTeams = new ArrayList<>();
        List<Team> lowerTeams = new ArrayList<>();

        // Indexes 0 to 3 become seeded teams and 4 to 7 unseeded, so exactly eight records are
        // needed.
        for (int i = 0; i < 8; i++)
        {
            if(i < 4)
            {
                topTeams.add(unrankedPreFinal.get(i).getTeam());
            }
            else {
                lowerTeams.add(unrankedPreFinal.get(i).getTeam());
            }
        }

        // Shuffling each half separately draws random pairings while keeping every tie seeded
        // against unseeded.
        Collections.shuffle(topTeams);
        Collections.shuffle(lowerTeams);

        // Rows 0 to 3 date the first-leg matches and rows 4 to 7 date the second-leg matches.
        int[][] matchDates = new int[8][2];
        matchDates[0] = new int[] {5,98};
        matchDates[1] = new int[] {5,98};
        matchDates[2] = new int[] {5,98};
        matchDates[3] = new int[] {5,98};
        matchDates[4] = new int[] {2, 99};
        matchDates[5] = new int[] {2, 99};
        matchDates[6] = new int[] {2, 99};
        matchDates[7] = new int[] {2, 99};


        Week playOff = new Week("playOff1");
        playOff.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);

        // In the first leg the unseeded team is at home; the second leg reverses each pairing.
        Match m1 = new Match(lowerTeams.get(0), topTeams.get(0), this);
        playOff.getMatches().add(m1);

        Match m2 = new Match(lowerTeams.get(1), topTeams.get(1), this);
        playOff.getMatches().add(m2);

        Match m3 = new Match(lowerTeams.get(2), topTeams.get(2), this);
        playOff.getMatches().add(m3);

        Match m4 = new Match(lowerTeams.get(3), topTeams.get(3), this);
        playOff.getMatches().add(m4);

        for (int j = 0; j < playOff.getMatches().size(); j++) {
            playOff.getMatches().get(j).setDayWeekAndYear(matchDates[j][0], (byte) matchDates[j][1], this.year);
            playOff.getMatches().get(j).setVenue(playOff.getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(playOff.getMatches().get(j).getAwayTeam()));
        }

        knockoutPhase.add(playOff);

        playOff = new Week("playOff2");
        playOff.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);

        // The same index pairs the same two teams, so tie i is made of match i in both weeks,
        // which is how the second-leg rule can decide it.
        m1 = new Match(topTeams.get(0), lowerTeams.get(0), this);
        playOff.getMatches().add(m1);

        m2 = new Match(topTeams.get(1), lowerTeams.get(1), this);
        playOff.getMatches().add(m2);

        m3 = new Match(topTeams.get(2), lowerTeams.get(2), this);
        playOff.getMatches().add(m3);

        m4 = new Match(topTeams.get(3), lowerTeams.get(3), this);
        playOff.getMatches().add(m4);

        for (int j = 0; j < playOff.getMatches().size(); j++) {
            playOff.getMatches().get(j).setDayWeekAndYear(matchDates[j+4][0], (byte) matchDates[j+4][1], this.year);
            playOff.getMatches().get(j).setVenue(playOff.getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(playOff.getMatches().get(j).getAwayTeam()));
        }

        knockoutPhase.add(playOff);
    }

    /**
     * Qualifiers are every group winner, then the four play-off winners, in group order and then
     * tie order.
     */
    public void qualifyTeams(UserData data)
    {
        List<Team> qualified = new ArrayList<>();
        for (Group g : groupPhase)
        {
            List<CompetitionRecord> groupOrder = g.getOrder(null);
            qualified.add(groupOrder.get(0).getTeam());
        }
        // Each winner is decided by the second-leg match under that week's rule, so the second-leg
        // results must be known before this is called.
        for (int i = 0; i < 4; i++) {
            qualified.add(knockoutPhase.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase.get(1).getRule()));
        }

        data.setEuropeWCQualifiedTeams(qualified);
    }
}
