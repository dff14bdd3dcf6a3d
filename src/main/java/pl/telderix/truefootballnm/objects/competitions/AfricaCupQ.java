/*
 * Runs a national-team qualifying tournament made of three two-legged knockout rounds followed by
 * seven groups of four, and ends with fifteen qualifiers. draw excludes the host, ranks the other
 * entrants by ranking points and splits the 53 lowest-ranked into an eight-team first round, a
 * 24-team second-round pot and a 21-team pot that goes straight to the groups. initSecoundRound,
 * initThirdRound and initGroupPhase each read winners from the second-leg week that the previous
 * step appended to knockoutPhase0 (indices 1, 3 and 5), so they must run in that order after draw.
 * qualifyTeams then reads the group tables, fills qualifiedTeams and adjusts country reputations
 * through UserData. The listing overrides merge group and knockout matches, and only group phase 1
 * and knockout phase 0 are reported as present.
 */
package pl.telderix.truefootballnm.objects.competitions;

import android.content.Context;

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
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

public class AfricaCupQ extends Competition {
    /**
     * Knockout weeks in play order: first-round legs at 0 and 1, second-round legs at 2 and 3,
     * third-round legs at 4 and 5. Each later step reads the winners of its round from the odd
     * index.
     */
    List<Week> knockoutPhase0 = new ArrayList<>();
    List<Group> groupPhase1 = new ArrayList<>();
    /**
     * The 21 best-ranked entrants taken by draw. They skip the knockout rounds and join the seven
     * third-round winners in initGroupPhase.
     */
    List<Country> pot1 = new ArrayList<>();
    /**
     * The 24 countries entering in the second round. initSecoundRound moves 10 of them to the home
     * side of the first leg, which leaves 14 here as their opponents.
     */
    List<Country> pot2 = new ArrayList<>();
    /**
     * Removed from the entrants in draw, written into the Draw record and skipped by the
     * reputation penalty in qualifyTeams.
     */
    Country africaCupHost;
    /**
     * Appended to by qualifyTeams with two teams per group plus the best third-placed team.
     */
    List<Team> qualifiedTeams = new ArrayList<>();

    public AfricaCupQ(int year) {
        this.type = CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION;
        // The same id text is written literally into the Draw built by initGroupPhase.
        this.id = "AC_QUALIFICATION";
        this.year = year;
    }

    /**
     * Requires at least 53 countries besides the host; with fewer, a get on the emptied list
     * throws IndexOutOfBoundsException. The host is removed by equals, and nothing changes if it
     * is absent.
     */
    public void draw(List<Country> countries, Country host) {
        this.africaCupHost = host;

        List<Country> available = new ArrayList<>();
        available.addAll(countries);
        available.remove(host);

        // Highest ranking points come first, so the weakest sit at the end. Collections.sort is
        // stable, so countries with equal points keep their input order.
        Collections.sort(available, new Comparator<Country>() {
            @Override
            public int compare(Country o1, Country o2) {
                if (o1.getRankingPoints() > o2.getRankingPoints()) return -1;
                else if (o1.getRankingPoints() < o2.getRankingPoints()) return 1;
                else return 0;
            }
        });

        List<Country> firstRound = new ArrayList<>();
        // Taking from the end eight times moves the eight lowest-ranked countries into the first
        // round.
        for (int i = 0; i < 8; i++) {
            firstRound.add(available.get(available.size() - 1));
            available.remove(available.get(available.size() - 1));
        }
        // Shuffling sets the pairings, because position i later meets position i + 4.
        Collections.shuffle(firstRound);

        // each entry is {day, week} of a match
        int[][] dayTimes = new int[4][2];
        for (int i = 0; i < 2; i++) {
            dayTimes[i] = new int[]{7, 15};
        }
        for (int i = 2; i < 4; i++) {
            dayTimes[i] = new int[]{1, 15};
        }
        Week firstRound1 = new Week("firstRound1");
        firstRound1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        // For example, shuffled positions 0 and 4 form the first tie, and 3 and 7 the last. The
        // lower index hosts the first leg.
        for (int i = 0; i < 4; i++) {
            firstRound1.getMatches().add(new Match(firstRound.get(i).getNationalTeam(), firstRound.get(i + 4).getNationalTeam(),
                    this));
        }
        for (int i = 0; i < firstRound1.getMatches().size(); i++) {
            firstRound1.getMatches().get(i).setDayWeekAndYear(dayTimes[i][0], (byte) dayTimes[i][1], this.year);
            // The home country picks the stadium, given the away team.
            firstRound1.getMatches().get(i).setVenue(firstRound1.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(firstRound1.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(firstRound1);

        // The same dayTimes rows are reused for the return legs in week 16, again with matches 0
        // and 1 on day 7 and matches 2 and 3 on day 1.
        for (int i = 0; i < 2; i++) {
            dayTimes[i] = new int[]{7, 16};
        }
        for (int i = 2; i < 4; i++) {
            dayTimes[i] = new int[]{1, 16};
        }
        Week firstRound2 = new Week("firstRound2");
        firstRound2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        for (int i = 0; i < 4; i++) {
            // Home and away are swapped at the same index, so match i here is the return leg of
            // match i in firstRound1. initSecoundRound takes winners from this week with its
            // second-leg rule.
            firstRound2.getMatches().add(new Match(firstRound.get(i + 4).getNationalTeam(), firstRound.get(i).getNationalTeam(),
                    this));
        }
        for (int i = 0; i < firstRound2.getMatches().size(); i++) {
            firstRound2.getMatches().get(i).setDayWeekAndYear(dayTimes[i][0], (byte) dayTimes[i][1], this.year);
            firstRound2.getMatches().get(i).setVenue(firstRound2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(firstRound2.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(firstRound2);

        // After the first round's eight are gone, the next 24 weakest fill pot2 and the next 21
        // fill pot1. Any stronger countries left in available take no part.
        for (int i = 0; i < 24; i++) {
            pot2.add(available.get(available.size() - 1));
            available.remove(available.get(available.size() - 1));
        }

        for (int i = 0; i < 21; i++) {
            pot1.add(available.get(available.size() - 1));
            available.remove(available.get(available.size() - 1));
        }
    }


    /**
     * Reads the four first-round winners from index 1 and appends the second-round legs at indices
     * 2 and 3. Ten shuffled pot2 countries are added to reach 14 home sides, so exactly 14 remain
     * in pot2 as away sides. Example: 4 winners + 10 moved = 14, and 24 − 10 = 14.
     */
    public void initSecoundRound() {
        List<Team> firstRoundWinners = new ArrayList<>();
        for (int i = 0; i < knockoutPhase0.get(1).getMatches().size(); i++) {
            firstRoundWinners.add(knockoutPhase0.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase0.get(1).getRule()));
        }
        Collections.shuffle(pot2);
        // The winners are shuffled before the pot2 teams are appended, so the four first-round
        // winners always fill positions 0–3. That makes them home sides in the first leg, playing
        // on day 7.
        Collections.shuffle(firstRoundWinners);
        while (firstRoundWinners.size() < 14) {
            firstRoundWinners.add(pot2.get(0).getNationalTeam());
            pot2.remove(0);
        }
        // Ties 0–6 are played on day 7 and ties 7–13 on day 1 of week 20. The return legs use week
        // 21 with the same split.
        int[][] dayTimes = new int[14][2];
        for (int i = 0; i < 7; i++) {
            dayTimes[i] = new int[]{7, 20};
        }
        for (int i = 7; i < 14; i++) {
            dayTimes[i] = new int[]{1, 20};
        }
        Week secoundRound1 = new Week("secondRound1");
        secoundRound1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        for (int i = 0; i < 14; i++) {
            secoundRound1.getMatches().add(new Match(firstRoundWinners.get(i), pot2.get(i).getNationalTeam(),
                    this));
        }
        for (int i = 0; i < secoundRound1.getMatches().size(); i++) {
            secoundRound1.getMatches().get(i).setDayWeekAndYear(dayTimes[i][0], (byte) dayTimes[i][1], this.year);
            secoundRound1.getMatches().get(i).setVenue(secoundRound1.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(secoundRound1.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(secoundRound1);

        for (int i = 0; i < 7; i++) {
            dayTimes[i] = new int[]{7, 21};
        }
        for (int i = 7; i < 14; i++) {
            dayTimes[i] = new int[]{1, 21};
        }
        Week secoundRound2 = new Week("secondRound2");
        secoundRound2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        for (int i = 0; i < 14; i++) {
            // Reversed pairing at the same index, so match i is the return leg of secoundRound1
            // match i.
            secoundRound2.getMatches().add(new Match(pot2.get(i).getNationalTeam(), firstRoundWinners.get(i),
                    this));
        }
        for (int i = 0; i < secoundRound2.getMatches().size(); i++) {
            secoundRound2.getMatches().get(i).setDayWeekAndYear(dayTimes[i][0], (byte) dayTimes[i][1], this.year);
            secoundRound2.getMatches().get(i).setVenue(secoundRound2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(secoundRound2.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(secoundRound2);
    }


    /**
     * Reads the 14 second-round winners from index 3, shuffles them and moves the first seven into
     * thirdRound. The seven left behind host the first legs. The legs are appended at indices 4
     * and 5.
     */
    public void initThirdRound() {
        List<Team> secoundRoundWinners = new ArrayList<>();
        for (int i = 0; i < knockoutPhase0.get(3).getMatches().size(); i++) {
            secoundRoundWinners.add(knockoutPhase0.get(3).getMatches().get(i).getAdvancedTeam(knockoutPhase0.get(3).getRule()));
        }
        Collections.shuffle(secoundRoundWinners);
        List<Team> thirdRound = new ArrayList<>();
        while (thirdRound.size() < 7) {
            thirdRound.add(secoundRoundWinners.get(0));
            secoundRoundWinners.remove(0);
        }
        // With seven ties, matches 0–3 are played on day 7 and 4–6 on day 1 of week 29. The return
        // legs use week 31.
        int[][] dayTimes = new int[7][2];
        for (int i = 0; i < 4; i++) {
            dayTimes[i] = new int[]{7, 29};
        }
        for (int i = 4; i < 7; i++) {
            dayTimes[i] = new int[]{1, 29};
        }
        Week thirdRound1 = new Week("thirdRound1");
        thirdRound1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        for (int i = 0; i < 7; i++) {
            thirdRound1.getMatches().add(new Match(secoundRoundWinners.get(i), thirdRound.get(i),
                    this));
        }
        for (int i = 0; i < thirdRound1.getMatches().size(); i++) {
            thirdRound1.getMatches().get(i).setDayWeekAndYear(dayTimes[i][0], (byte) dayTimes[i][1], this.year);
            thirdRound1.getMatches().get(i).setVenue(thirdRound1.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(thirdRound1.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(thirdRound1);

        for (int i = 0; i < 4; i++) {
            dayTimes[i] = new int[]{7, 31};
        }
        for (int i = 4; i < 7; i++) {
            dayTimes[i] = new int[]{1, 31};
        }
        Week thirdRound2 = new Week("thirdRound2");
        thirdRound2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        for (int i = 0; i < 7; i++) {
            thirdRound2.getMatches().add(new Match(thirdRound.get(i), secoundRoundWinners.get(i),
                    this));
        }
        for (int i = 0; i < thirdRound2.getMatches().size(); i++) {
            thirdRound2.getMatches().get(i).setDayWeekAndYear(dayTimes[i][0], (byte) dayTimes[i][1], this.year);
            thirdRound2.getMatches().get(i).setVenue(thirdRound2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(thirdRound2.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(thirdRound2);
    }


    /**
     * Builds 28 group-stage teams from pot1 (21) plus the seven third-round winners at index 5.
     * They are re-sorted by ranking points and cut into four pots of seven.
     */
    public Draw initGroupPhase() {
        Draw draw = new Draw();

        List<Country> fourthRoundWinners = new ArrayList<>();
        fourthRoundWinners.addAll(pot1);
        for (int i = 0; i < knockoutPhase0.get(5).getMatches().size(); i++) {
            fourthRoundWinners.add(knockoutPhase0.get(5).getMatches().get(i).getAdvancedTeam(knockoutPhase0.get(5).getRule()).getCountry());
        }
        Collections.sort(fourthRoundWinners, new Comparator<Country>() {
            @Override
            public int compare(Country o1, Country o2) {
                if (o1.getRankingPoints() > o2.getRankingPoints()) return -1;
                else if (o1.getRankingPoints() < o2.getRankingPoints()) return 1;
                else return 0;
            }
        });

        List<List<Country>> pots = new ArrayList<>();
        // Sorted positions 0–6 form pot 0, 7–13 pot 1, 14–20 pot 2 and 21–27 pot 3. Each pot is
        // shuffled so that the group a team lands in within its pot is random.
        for (int i = 0; i < 4; i++) {
            pots.add(new ArrayList<Country>());
            for (int j = 0; j < 7; j++) {
                pots.get(i).add(fourthRoundWinners.get(0));
                fourthRoundWinners.remove(0);
            }
            Collections.shuffle(pots.get(i));
        }
        draw.setCompetitionId("AC_QUALIFICATION");
        draw.setYear(this.year + 1);
        draw.setHost(africaCupHost);
        draw.setPots(pots);


        // Group i, slot j takes the next team from pot j. Each group therefore gets one team per
        // pot, with the pot-0 team in slot 0. With seven per pot, every pot empties exactly at the
        // last group, and the isEmpty guard would leave a null slot only for a shorter pot.
        Team[][] groups = new Team[7][4];
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 4; j++) {
                if (!pots.get(j).isEmpty()) {
                    groups[i][j] = pots.get(j).get(0).getNationalTeam();
                    pots.get(j).remove(0);
                }
            }
        }

        // The groups are scheduled into groupPhase1 before the array is stored on the draw.
        initSchedule(groups);
        draw.setGroups(groups);
        return draw;
    }


    /**
     * Expects seven rows of four teams. One schedule object and one promotes array are shared by
     * all seven groups. Arrays.asList gives a fixed-size list backed by each row, so a group's
     * team list and the array share storage.
     */
    public void initSchedule(Team[][] groups) {
        For4Teams2Rounds schedule = new For4Teams2Rounds();
        int[] promotes = new int[]{1, 2, 3, 3, -1, -1, -1, -1};
        groupPhase1.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroupPhase("A", schedule, groups[0]), promotes));
        groupPhase1.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroupPhase("B", schedule, groups[1]), promotes));
        groupPhase1.add(new Group("C", Arrays.asList(groups[2]), getWeeksForGroupPhase("C", schedule, groups[2]), promotes));
        groupPhase1.add(new Group("D", Arrays.asList(groups[3]), getWeeksForGroupPhase("D", schedule, groups[3]), promotes));
        groupPhase1.add(new Group("E", Arrays.asList(groups[4]), getWeeksForGroupPhase("E", schedule, groups[4]), promotes));
        groupPhase1.add(new Group("F", Arrays.asList(groups[5]), getWeeksForGroupPhase("F", schedule, groups[5]), promotes));
        groupPhase1.add(new Group("G", Arrays.asList(groups[6]), getWeeksForGroupPhase("G", schedule, groups[6]), promotes));
    }

    /**
     * Creates one Week per schedule round. Each schedule entry holds two indices into teams: [0]
     * is the home side and [1] the away side. Week names carry only the round number, not the
     * group letter.
     */
    List<Week> getWeeksForGroupPhase(String group, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        for (int i = 0; i < schedule.getSchedule().length; i++) {
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < schedule.getSchedule()[i].length; j++) {
                Match match = new Match(teams[schedule.getSchedule()[i][j][0]], teams[schedule.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }
        // Rows are picked by i * 2 + j, which fits two matches per round across six rounds. For
        // example, round 3's second match uses row 7, day 4 of week 42. A round with more matches,
        // or a seventh round, would run past the 12 rows and throw.
        int[][] dayTimes = new int[12][2];
        dayTimes[0] = new int[]{6, 36};
        dayTimes[1] = new int[]{7, 36};
        dayTimes[2] = new int[]{4, 37};
        dayTimes[3] = new int[]{4, 37};
        dayTimes[4] = new int[]{6, 41};
        dayTimes[5] = new int[]{7, 41};
        dayTimes[6] = new int[]{4, 42};
        dayTimes[7] = new int[]{4, 42};
        dayTimes[8] = new int[]{6, 46};
        dayTimes[9] = new int[]{7, 46};
        dayTimes[10] = new int[]{4, 47};
        dayTimes[11] = new int[]{4, 47};
        for (int i = 0; i < weeks.size(); i++) {
            for (int j = 0; j < weeks.get(i).getMatches().size(); j++) {
                Match match = weeks.get(i).getMatches().get(j);
                match.setDayWeekAndYear(dayTimes[i * 2 + j][0], (byte) dayTimes[i * 2 + j][1], this.year);
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        return weeks;
    }


    /**
     * A skill from 3 to 5.5 inclusive gives one raise of 10, and a skill of at most 2.5 gives two.
     * Any other skill, such as 2.8 or 6.0, gives no raise.
     */
    void possiblyRaiseReputation(Team t, UserData ud, Context ctx) {
        if (t.getCountry().getSkill() <= 5.5 && t.getCountry().getSkill() >= 3) {
            ud.raiseReputation(t.getCountry(), 10, ctx);
        } else if (t.getCountry().getSkill() <= 2.5) {
            ud.raiseReputation(t.getCountry(), 10, ctx);
            ud.raiseReputation(t.getCountry(), 10, ctx);
        }
    }

    /**
     * Only countries with skill of at least 6.5 are lowered. qualifyTeams calls this for zone
     * countries that failed to qualify.
     */
    void possiblyLowerReputation(Country c, UserData ud) {
        if (c.getSkill() >= 6.5) {
            ud.lowerReputation(c);
        }
    }


    /**
     * Index 0 and 1 of each group's order qualify, and index 2 enters the third-place ranking.
     * Seven groups give 14 teams, plus one third-placed team, for 15.
     */
    public void qualifyTeams(UserData ud, Context ctx) {
        List<CompetitionRecord> thirdQualifiedCRs = new ArrayList<>();
        for (Group g : groupPhase1) {
            List<CompetitionRecord> crs = g.getOrder(null);
            qualifiedTeams.add(crs.get(0).getTeam());
            qualifiedTeams.add(crs.get(1).getTeam());
            thirdQualifiedCRs.add(crs.get(2));

        }

        // Third-placed teams are ranked on points (3 per win, 1 per draw), then goal difference.
        // Example: 2W 1D and 1W 4D both have 7 points, so +3 beats +1. On a full tie the stable
        // sort keeps group order, so the earlier group wins.
        Collections.sort(thirdQualifiedCRs, new Comparator<CompetitionRecord>() {
            @Override
            public int compare(CompetitionRecord o1, CompetitionRecord o2) {
                if (o1.getWins() * 3 + o1.getDraws() > o2.getWins() * 3 + o2.getDraws()) return -1;
                else if (o1.getWins() * 3 + o1.getDraws() < o2.getWins() * 3 + o2.getDraws()) return 1;
                else {
                    if (o1.getGoalsScored() - o1.getGoalsLost() > o2.getGoalsScored()
                            - o2.getGoalsLost()) return -1;
                    else if (o1.getGoalsScored() - o1.getGoalsLost() < o2.getGoalsScored()
                            - o2.getGoalsLost()) return 1;
                    else return 0;
                }
            }
        });
        qualifiedTeams.add(thirdQualifiedCRs.get(0).getTeam());

        for (Team t : qualifiedTeams) {
            possiblyRaiseReputation(t, ud, ctx);
        }

        // Zone 5 is looked up in the user's zone list. Every country in it is checked against the
        // qualifiers.
        Zone africa = Zone.getZoneWithId(5, ud.getZones());
        for (Country c : africa.getCountries()) {
            // Every country of zone 5 not among the qualifiers is checked. The host never enters
            // qualification, so it is skipped here.
            if (!qualifiedTeams.contains(c.getNationalTeam()) && !c.equals(africaCupHost)) {
                possiblyLowerReputation(c, ud);
            }
        }
    }


    @Override
    public List<Match> getTodayMatches(Time cd) {
        // Group matches are listed before knockout matches.
        List<Match> list = new ArrayList<>();
        for (Group g : groupPhase1) {
            list.addAll(g.getTodayMatches(cd));
        }
        for (Week w : knockoutPhase0) {
            list.addAll(w.getTodayMatches(cd));
        }

        return list;
    }


    @Override
    public List<Match> getMatches(List<String> pageableMonth, Team teamFilter) {
        // Filtering by month pages and by team is left to each group and week. Results keep the
        // group-then-knockout order.
        List<Match> list = new ArrayList<>();
        for (Group g : groupPhase1) {
            list.addAll(g.getMatches(pageableMonth, teamFilter));
        }
        for (Week w : knockoutPhase0) {
            list.addAll(w.getMatches(pageableMonth, teamFilter));
        }

        return list;
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return knockoutPhase0;
    }

    @Override
    public int getCurrentGroupOrWeek(Country myCountry) {
        // Returns the inherited currentWeek below 6, otherwise 0. myCountry is not used.
        if (currentWeek < 6) return currentWeek;
        else return 0;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase1;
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
        return true;
    }

    @Override
    public boolean hasKnockoutPhase1() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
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
    public List<Week> getKnockoutPhase1() {
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }

    public List<Team> getQualifiedTeams() {
        // Returns the field itself, so changes made by callers show up here. The setter replaces
        // the list that qualifyTeams appends to.
        return qualifiedTeams;
    }

    public void setQualifiedTeams(List<Team> qualifiedTeams) {
        this.qualifiedTeams = qualifiedTeams;
    }
}
