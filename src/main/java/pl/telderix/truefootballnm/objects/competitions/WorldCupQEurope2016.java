/*
 * Models a European qualifying tournament in two stages. draw builds nine groups, either from
 * fixed country codes for 2016 or by seeding the other countries into pots by ranking points, then
 * passes them to initSchedule, which turns each group into weeks of dated matches with venues.
 * After the group stage, initPlayOffs ranks the runners-up, drops the weakest, and pairs eight of
 * them into two-legged ties stored as two knockout weeks. qualifyTeams then reads the group
 * winners and the second-leg winners, so it depends on initPlayOffs having run. groupPhase and
 * knockoutPhase are the shared state that every match query and phase getter reads.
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
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsA2016;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsC2016;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsD2016;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsG2016;
import pl.telderix.truefootballnm.objects.schedules.For6Teams2RoundsI2016;
import pl.telderix.truefootballnm.objects.schedules.For7Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Inherits type, id, year and currentWeek from Competition and sets or reads them here; group
 * matches and play-off matches both point back to this object.
 */
public class WorldCupQEurope2016 extends Competition {

    /**
     * Filled by initSchedule in group order A to I, so a list index doubles as the group number
     * that getCurrentGroupOrWeek returns. It is only appended to and never cleared, so calling
     * draw or initSchedule twice adds a second set of groups.
     */
    List<Group> groupPhase = new ArrayList<>();
    /**
     * Empty until initPlayOffs adds the first-leg week at index 0 and the second-leg week at index
     * 1; qualifyTeams reads index 1.
     */
    List<Week> knockoutPhase = new ArrayList<>();
    
    public WorldCupQEurope2016(int year)
    {
        type = CompetitionType.WORLD_CUP_QUALIFICATION;
        id = "WC_QUALIFICATION_EUROPE";
        this.year = year;
    }

    @Override
    public int getNumberOfWeeks() {
        // Seven plus the number of knockout weeks: 7 before initPlayOffs, and 9 once it has added
        // its two legs.
        return 7 + knockoutPhase.size();
    }
    
    /**
     * Linear scan that returns the national team of the first country whose code equals the given
     * code, or null when none matches. In draw, that null ends up as an empty slot in the group
     * array.
     */
    Team getTeam(String code, List<Country> countries)
    {
        for(Country c : countries)
        {
            if(c.getCode().equals(code))
            {
                return c.getNationalTeam();
            }
        }
        return null;
    }
    
    public Draw draw(List<Country> countries, Country host) {
        Draw d = new Draw();
        List<List<Country>> pots = new ArrayList<>();
        Team[][] groups = new Team[9][];
        // The 2016 edition uses fixed group memberships and ignores host and pots; in this branch
        // only the groups are set on the returned Draw, not its id, year, host or pots.
        if(year == 2016)
        {
            groups[0] = new Team[6];
            groups[0][0] = getTeam("NED",countries);
            groups[0][1] = getTeam("FRA",countries);
            groups[0][2] = getTeam("SWE",countries);
            groups[0][3] = getTeam("BUL",countries);
            groups[0][4] = getTeam("BLR",countries);
            groups[0][5] = getTeam("LUX",countries);
            groups[1] = new Team[6];
            groups[1][0] = getTeam("LVA",countries);
            groups[1][1] = getTeam("HUN",countries);
            groups[1][2] = getTeam("AND",countries);
            groups[1][3] = getTeam("SUI",countries);
            groups[1][4] = getTeam("FRO",countries);
            groups[1][5] = getTeam("POR",countries);
            groups[2] = new Team[6];
            groups[2][0] = getTeam("GER",countries);
            groups[2][1] = getTeam("NIR",countries);
            groups[2][2] = getTeam("NOR",countries);
            groups[2][3] = getTeam("SMR",countries);
            groups[2][4] = getTeam("CZE",countries);
            groups[2][5] = getTeam("AZE",countries);
            groups[3] = new Team[6];
            groups[3][0] = getTeam("MDA",countries);
            groups[3][1] = getTeam("IRL",countries);
            groups[3][2] = getTeam("WAL",countries);
            groups[3][3] = getTeam("GEO",countries);
            groups[3][4] = getTeam("SRB",countries);
            groups[3][5] = getTeam("AUT",countries);
            groups[4] = new Team[6];
            groups[4][0] = getTeam("POL",countries);
            groups[4][1] = getTeam("ARM",countries);
            groups[4][2] = getTeam("KAZ",countries);
            groups[4][3] = getTeam("ROM",countries);
            groups[4][4] = getTeam("DEN",countries);
            groups[4][5] = getTeam("MNE",countries);
            groups[5] = new Team[6];
            groups[5][0] = getTeam("SVN",countries);
            groups[5][1] = getTeam("ENG",countries);
            groups[5][2] = getTeam("LTU",countries);
            groups[5][3] = getTeam("MLT",countries);
            groups[5][4] = getTeam("SVK",countries);
            groups[5][5] = getTeam("SCO",countries);
            groups[6] = new Team[6];
            groups[6][0] = getTeam("MKD",countries);
            groups[6][1] = getTeam("ITA",countries);
            groups[6][2] = getTeam("ALB",countries);
            groups[6][3] = getTeam("ESP",countries);
            groups[6][4] = getTeam("ISR",countries);
            groups[6][5] = getTeam("LIE",countries);
            groups[7] = new Team[6];
            groups[7][0] = getTeam("EST",countries);
            groups[7][1] = getTeam("GRE",countries);
            groups[7][2] = getTeam("BIH",countries);
            groups[7][3] = getTeam("CYP",countries);
            groups[7][4] = getTeam("GIB",countries);
            groups[7][5] = getTeam("BEL",countries);
            groups[8] = new Team[6];
            groups[8][0] = getTeam("ISL",countries);
            groups[8][1] = getTeam("TUR",countries);
            groups[8][2] = getTeam("UKR",countries);
            groups[8][3] = getTeam("CRO",countries);
            groups[8][4] = getTeam("FIN",countries);
            groups[8][5] = getTeam("KOS",countries);
        }
        else
        {
            // Seeded draw works on a copy, so the caller's list still holds the host.
            List<Country> remaining = new ArrayList<>();

            remaining.addAll(countries);
            // Tells whether the host was in the list, which decides between six pots with every
            // group of six, and seven pots with a seven-team group I.
            boolean removed = remaining.remove(host);

            // Orders countries by ranking points, highest first. Equal points compare as 0, and
            // Collections.sort is stable, so tied countries keep their input order.
            Collections.sort(remaining, new Comparator<Country>() {
                @Override
                public int compare(Country o1, Country o2) {
                    if (o1.getRankingPoints() > o2.getRankingPoints())
                    {
                        return -1;
                    }
                    else if (o1.getRankingPoints() < o2.getRankingPoints())
                    {
                        return 1;
                    }
                    return 0;
                }
            });
            // Fills pots from the top of the sorted list, nine at a time, then shuffles each pot
            // so that a team's group within its pot is random. Example: 55 countries with no host
            // among them give seven pots of 9, 9, 9, 9, 9, 9 and 1.
            for (int i = 0; i < (removed ? 6 : 7); i++) {
                pots.add(new ArrayList<Country>());
                int allTeams = remaining.size();

                // Taking the minimum with the size at the start of this pot stops the loop from
                // reading an emptied list; short lists leave the last pots short or empty.
                for (int j = 0; j < Math.min(9, allTeams); j++)
                {
                    pots.get(i).add(remaining.get(0));
                    remaining.remove(0);
                }
                Collections.shuffle(pots.get(i));
            }
            d.setCompetitionId("WC_QUALIFICATION_EUROPE");
            d.setYear(year);
            d.setHost(host);
            d.setPots(pots);


            // Group i takes the head of pot 0 for slot 0, the head of pot 1 for slot 1 and so on,
            // so each group gets one team per pot.
            for (int i = 0; i < 9; i++) {
                int numberOfTeams;
                // Only group I, at index 8, gets a seventh slot, and only when the host was absent
                // from the list, which is also the only case with a seventh pot to read.
                if ((removed) || i < 8) {
                    numberOfTeams = 6;
                } else {
                    numberOfTeams = 7;
                }
                groups[i] = new Team[numberOfTeams];

                for (int pot = 0; pot < numberOfTeams; pot++) {
                    // An empty pot leaves that slot null instead of throwing.
                    if (!pots.get(pot).isEmpty()) {
                        groups[i][pot] = pots.get(pot).get(0).getNationalTeam();
                        pots.get(pot).remove(0);
                    }
                }
            }
        }
        // Schedules are built inside draw, so draw has to run before any match query finds
        // matches.
        initSchedule(groups);
        d.setGroups(groups);
        return d;
    }

    // INIT
    public void initSchedule(Team[][] groups)
    {
        For6Teams2RoundsA2016 schedule1 = new For6Teams2RoundsA2016();
        For6Teams2RoundsC2016 schedule2 = new For6Teams2RoundsC2016();
        For6Teams2RoundsD2016 schedule3 = new For6Teams2RoundsD2016();
        For6Teams2RoundsG2016 schedule7 = new For6Teams2RoundsG2016();
        For6Teams2RoundsI2016 schedule8 = new For6Teams2RoundsI2016();
        For7Teams2Rounds schedule9 = new For7Teams2Rounds();

        // The same array instance goes to every group, so a change made through one group shows in
        // all of them.
        int[] finalRanking = new int[]{1,1,2,2,-1,-1,-1,-1};

        groupPhase.add(new Group("A", Arrays.asList(groups[0]),getWeeksForGroup("A", schedule1, groups[0]), finalRanking));
        groupPhase.add(new Group("B", Arrays.asList(groups[1]),getWeeksForGroup("B", schedule1, groups[1]), finalRanking));
        groupPhase.add(new Group("C", Arrays.asList(groups[2]),getWeeksForGroup("C", schedule2, groups[2]), finalRanking));
        groupPhase.add(new Group("D", Arrays.asList(groups[3]),getWeeksForGroup("D", schedule3, groups[3]), finalRanking));
        groupPhase.add(new Group("E", Arrays.asList(groups[4]),getWeeksForGroup("E", schedule2, groups[4]), finalRanking));
        groupPhase.add(new Group("F", Arrays.asList(groups[5]),getWeeksForGroup("F", schedule2, groups[5]), finalRanking));
        groupPhase.add(new Group("G", Arrays.asList(groups[6]),getWeeksForGroup("G", schedule7, groups[6]), finalRanking));
        groupPhase.add(new Group("H", Arrays.asList(groups[7]),getWeeksForGroup("H", schedule1, groups[7]), finalRanking));
        if (groups[8].length == 6)
        {
            groupPhase.add(new Group("I", Arrays.asList(groups[8]),getWeeksForGroup("I", schedule8, groups[8]), finalRanking));
        }
        else if (groups[8].length == 7)
        {
            groupPhase.add(new Group("I", Arrays.asList(groups[8]),getWeeksForGroup("I", schedule9, groups[8]), finalRanking));
        }
    }

    /**
     * Each schedule entry is a pair of indexes into teams, home first then away. One Week is made
     * per round, named group_phase_ plus the round index.
     */
    List<Week> getWeeksForGroup(String groupID, Schedule schedule, Team[] teams)
    {
        List<Week> weeks = new ArrayList<>();
        for (int i = 0; i < schedule.getSchedule().length; i++)
        {
            Week week = new Week("group_phase_"+i);
            week.setRule((Rule.GROUP_MATCH));
            for (int j = 0; j < schedule.getSchedule()[i].length; j++)
            {
                Match m = new Match(teams[schedule.getSchedule()[i][j][0]],teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(m);
            }
            weeks.add(week);
        }
        // each entry is {day, week} for one match, three matches per round
        int[][] dates = new int[30][2];
        // Six teams use 30 entries, ten rounds of three matches, read at index round*3+match.
        // Example: round 4, match 2 reads entry 14, day 7 of week 64.
        if(teams.length == 6)
        {
            dates = new int[][]{
                    {3,36},
                    {3,36},
                    {3,36},
                    {6,40},
                    {6,40},
                    {6,40},
                    {2,41},
                    {2,41},
                    {2,41},
                    {6,45},
                    {6,45},
                    {6,45},
                    {7,64},
                    {7,64},
                    {7,64},
                    {6,75},
                    {6,75},
                    {6,75},
                    {5,87},
                    {5,87},
                    {5,87},
                    {1,87},
                    {1,87},
                    {1,87},
                    {7,92},
                    {7,92},
                    {7,92},
                    {3,93},
                    {3,93},
                    {3,93},
            };
            for (int i = 0; i < weeks.size(); i++)
            {
                for (int j = 0; j < weeks.get(i).getMatches().size(); j++)
                {
                    // Week numbers here stay below 127, so the byte cast keeps them intact. The
                    // venue is asked of the home team's country, given the away team.
                    weeks.get(i).getMatches().get(j).setDayWeekAndYear(dates[i*3+j][0], (byte)dates[i*3+j][1],year);
                    weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
                }
            }
        }
        else if(teams.length == 7)
        {
            dates = new int[][]{
                    {3,36},
                    {3,36},
                    {3,36},
                    {6,36},
                    {6,36},
                    {6,36},
                    {6,40},
                    {6,40},
                    {6,40},
                    {2,41},
                    {2,41},
                    {2,41},
                    {6,45},
                    {6,45},
                    {6,45},
                    {2,46},
                    {2,46},
                    {2,46},
                    {7,64},
                    {7,64},
                    {7,64},
                    {3,65},
                    {3,65},
                    {3,65},
                    {6,75},
                    {6,75},
                    {6,75},
                    {2,76},
                    {2,76},
                    {2,76},
                    {5,87},
                    {5,87},
                    {5,87},
                    {1,87},
                    {1,87},
                    {1,87},
                    {7,92},
                    {7,92},
                    {7,92},
                    {3,93},
                    {3,93},
                    {3,93},
            };
            for (int i = 0; i < weeks.size(); i++)
            {
                for (int j = 0; j < weeks.get(i).getMatches().size(); j++)
                {
                    weeks.get(i).getMatches().get(j).setDayWeekAndYear(dates[i*3+j][0], (byte)dates[i*3+j][1],year);
                    weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
                }
            }
        }
        
        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time currentTime)
    {
        // Group matches come first, in group order, then knockout weeks. Deciding which matches
        // fall on the day is left to Group and Week.
        List<Match> all = new ArrayList<>();
        for (Group g : groupPhase)
        {
            all.addAll(g.getTodayMatches(currentTime));
        }
        for (Week w : knockoutPhase)
        {
            all.addAll(w.getTodayMatches(currentTime));
        }
        return all;
    }

    @Override
    public List<Match> getMatches(List<String> dates, Team chosenTeam) {
        // Same order as getTodayMatches; each group and week filters by the date strings and team
        // itself.
        List<Match> all = new ArrayList<>();
        for (Group g : groupPhase)
        {
            all.addAll(g.getMatches(dates, chosenTeam));
        }
        for (Week w : knockoutPhase)
        {
            all.addAll(w.getMatches(dates, chosenTeam));
        }
        return all;
    }

    @Override
    public int getCurrentGroupOrWeek(Country playerCountry) {
        // After week 8 the week number itself is returned; up to it, the index of the player's
        // group.
        if (currentWeek > 8)
        {
            return currentWeek;
        }
        else
        {
            for (Group g : groupPhase)
            {
                for (Team t : g.getTeams())
                {
                    // Reference comparison, so it matches only the same Country instance that the
                    // team holds.
                    if (t.getCountry() == playerCountry)
                    {
                        return groupPhase.indexOf(g);
                    }
                }
            }
            // A player's country found in no group yields 0, which callers cannot tell apart from
            // group A.
            return 0;
        }
    }
    
    public void initPlayOffs()
    {
        // One runner-up record per group: second place from getOrder for a six-team group, and the
        // group's own pick for a seven-team group.
        List<CompetitionRecord> playOffCandidates = new ArrayList<>();
        for (Group g : groupPhase)
        {
            if (g.getTeams().size() == 6)
            {
                playOffCandidates.add(g.getOrder(null).get(1));
            }
            else if (g.getTeams().size() == 7)
            {
                playOffCandidates.add(g.getTeamForWCQEPlayoff());
            }
        }
        
        // Ranks runners-up by points, three per win and one per draw, then by goal difference.
        // Example: 5 wins and 2 draws give 17 points and rank above 16 however the goals fall.
        // Full ties compare as 0 and keep group order.
        Collections.sort(playOffCandidates, new Comparator<CompetitionRecord>() {
            @Override
            public int compare(CompetitionRecord o1, CompetitionRecord o2) {
                if (o1.getWins()*3+o1.getDraws() > o2.getWins()*3+o2.getDraws())
                {
                    return -1;
                }
                else if (o1.getWins()*3+o1.getDraws() < o2.getWins()*3+o2.getDraws())
                {
                    return 1;
                }
                else
                {
                    if (o1.getGoalsScored()-o1.getGoalsLost() > o2.getGoalsScored()-o2.getGoalsLost())
                    {
                        return -1;
                    }
                    else if (o1.getGoalsScored()-o1.getGoalsLost() < o2.getGoalsScored()-o2.getGoalsLost())
                    {
                        return 1;
                    }
                    else
                    {
                        return 0;
                    }
                }
            }
        });
        // Drops the lowest-ranked runner-up; with nine groups eight remain, exactly the number the
        // pot loop reads.
        playOffCandidates.remove(playOffCandidates.size()-1);
        // Re-sorts the survivors by their country's ranking points, highest first, so the four
        // best-ranked go into pot1.
        Collections.sort(playOffCandidates, new Comparator<CompetitionRecord>() {
            @Override
            public int compare(CompetitionRecord competitionRecord, CompetitionRecord t1) {
                Country c1 = competitionRecord.getTeam().getCountry();
                Country c2 = t1.getTeam().getCountry();
                if (c1.getRankingPoints() > c2.getRankingPoints())
                {
                    return -1;
                }
                else if (c1.getRankingPoints() < c2.getRankingPoints())
                {
                    return 1;
                }
                else
                {
                    return 0;
                }
            }
        });
        List<Team> pot1 = new ArrayList<>();
        List<Team> pot2 = new ArrayList<>();
        // Needs at least eight candidates, otherwise get throws.
        for (int i = 0; i < 8; i++)
        {
            if (i < 4)
                pot1.add(playOffCandidates.get(i).getTeam());
            else
                pot2.add(playOffCandidates.get(i).getTeam());
        }
        // Shuffling both pots randomizes the pairing, since the team at index k of pot2 meets the
        // team at index k of pot1.
        Collections.shuffle(pot1);
        Collections.shuffle(pot2);

        // The first four entries date the first legs and the last four the second legs; all ties
        // in a leg share one date.
        int[][] dates = new int[8][2];

        dates[0] = new int[]{5,98};
        dates[1] = new int[]{5,98};
        dates[2] = new int[]{5,98};
        dates[3] = new int[]{5,98};
        dates[4] = new int[]{2,99};
        dates[5] = new int[]{2,99};
        dates[6] = new int[]{2,99};
        dates[7] = new int[]{2,99};

        Week w1 = new Week("playOff1");
        w1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);

        // Pot2 teams host the first leg.
        Match m1 = new Match(pot2.get(0), pot1.get(0), this);
        Match m2 = new Match(pot2.get(1), pot1.get(1), this);
        Match m3 = new Match(pot2.get(2), pot1.get(2), this);
        Match m4 = new Match(pot2.get(3), pot1.get(3), this);
        w1.getMatches().add(m1);
        w1.getMatches().add(m2);
        w1.getMatches().add(m3);
        w1.getMatches().add(m4);

        for (int i = 0; i < w1.getMatches().size(); i++)
        {
            w1.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte)dates[i][1],year);
            w1.getMatches().get(i).setVenue(w1.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(w1.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase.add(w1);

        Week w2 = new Week("playOff2");
        w2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);

        // The pairs are reversed so pot1 teams host the second leg, the week whose rule decides
        // who advances.
        Match m5 = new Match(pot1.get(0), pot2.get(0), this);
        Match m6 = new Match(pot1.get(1), pot2.get(1), this);
        Match m7 = new Match(pot1.get(2), pot2.get(2), this);
        Match m8 = new Match(pot1.get(3), pot2.get(3), this);
        w2.getMatches().add(m5);
        w2.getMatches().add(m6);
        w2.getMatches().add(m7);
        w2.getMatches().add(m8);

        for (int i = 0; i < w2.getMatches().size(); i++)
        {
            // Offset 4 selects the second-leg dates.
            w2.getMatches().get(i).setDayWeekAndYear(dates[4+i][0], (byte)dates[4+i][1],year);
            w2.getMatches().get(i).setVenue(w2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(w2.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase.add(w2);
    }

    public void qualifyTeams(UserData userData) {
        // Group winners come first, in group order, then the four play-off winners; with nine
        // groups that is 13 teams.
        List<Team> teams = new ArrayList<>();
        for (Group g : groupPhase)
        {
            teams.add(g.getOrder(null).get(0).getTeam());
        }
        for (int i = 0; i < 4; i++)
        {
            // Reads the second-leg week at index 1 and asks each match for the team that advances
            // under that week's rule, so initPlayOffs must have run first.
            teams.add(knockoutPhase.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase.get(1).getRule()));
        }
        userData.setEuropeWCQualifiedTeams(teams);
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase;
    }

    /**
     * Only the first group phase and the first knockout phase exist; the other phase getters
     * return null and their flags return false, so callers should check the flags before using a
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

    /**
     * hasGroupPhase and hasKnockoutPhase carry no override annotation but give the same answer as
     * the flags for the first group and knockout phases.
     */
    public boolean hasGroupPhase() {
        return true;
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

    public boolean hasKnockoutPhase() {
        return true;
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
