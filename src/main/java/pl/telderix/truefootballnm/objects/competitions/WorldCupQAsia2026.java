/*
 * Runs an Asian World Cup qualifying competition in stages that must be called in order, because
 * each stage reads what the one before left in the fields. draw ranks countries by ranking points,
 * sends the twelve lowest into a two-legged knockout and keeps the rest in pot1.
 * initFirstGroupPhase merges pot1 with the knockout winners into eight five-team groups.
 * initSecondGroupPhase reads those tables to build three five-team groups and to share the
 * remaining teams among Asian Cup qualifying lists. getTeamsForPlayoff and qualifyTeams then split
 * the second-phase tables. Every match is dated from a fixed day/week table and gets a venue
 * chosen by its home country.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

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
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Reports group phases 1 and 2 and knockout phases 0 and 2 as present, and group phase 3 and
 * knockout phase 1 as absent, to the Competition contract.
 */
public class WorldCupQAsia2026 extends Competition {

    /**
     * Set by draw; compared by country code to keep the World Cup host out of the second group
     * phase, and its continent id decides how many third-placed teams qualify directly.
     */
    Country worldCupHost;
    /**
     * True when the host was in the country list given to draw; decided there by list membership.
     */
    boolean asianHost;
    /**
     * Filled by initSecondGroupPhase with overflow runners-up, then third-placed and fourth-placed
     * teams, up to 16 through the fill loops.
     */
    List<Team> asianCupQualifiersThirdRoundTeams;
    /**
     * Filled by initSecondGroupPhase up to 12 with fourth-placed and fifth-placed teams, topped up
     * with random knockout losers.
     */
    List<Team> asianCupQualifiersPlayoffRoundTeams;
    /**
     * Two weeks built by draw: index 0 is the first leg and index 1 the second leg, whose rule
     * later decides who advanced.
     */
    List<Week> knockoutPhase0;
    /**
     * Eight groups A to H appended by initFirstSchedule.
     */
    List<Group> groupPhase1;
    /**
     * Three groups appended by initSecondSchedule.
     */
    List<Group> groupPhase2;
    List<Week> knockoutPhase2;
    /**
     * Countries not sent to the playoff, appended by draw in descending ranking order and later
     * merged into the first group phase pot.
     */
    List<Country> pot1;

    /**
     * Only allocates empty containers and fixes type, id and year; no teams exist until draw is
     * called.
     */
    public WorldCupQAsia2026(int year)
    {
        this.knockoutPhase0 = new ArrayList<>();
        this.groupPhase1 = new ArrayList<>();
        this.groupPhase2 = new ArrayList<>();
        this.knockoutPhase2 = new ArrayList<>();
        this.pot1 = new ArrayList<>();
        this.asianCupQualifiersThirdRoundTeams = new ArrayList<>();
        this.asianCupQualifiersPlayoffRoundTeams = new ArrayList<>();
        this.type = CompetitionType.WORLD_CUP_QUALIFICATION;
        this.id = "WC_QUALIFICATION_ASIA";
        this.year = year;
    }

    /**
     * Pairs the twelve lowest-ranked countries into six two-legged ties and keeps everyone else
     * for the group phase.
     */
    public void draw(List<Country> countries, Country host){
        this.worldCupHost = host;
        List<Country> pot = new ArrayList<>();
        pot.addAll(countries);
        this.asianHost = false;
        if (pot.contains(host)) this.asianHost = true;
        // Descending by ranking points; countries with equal points keep their input order because
        // Collections.sort is stable.
        Collections.sort(pot, new Comparator<Country>() {
            @Override
            public int compare(Country t1, Country t2) {
                if (t1.getRankingPoints() > t2.getRankingPoints()) return -1;
                else if (t1.getRankingPoints() < t2.getRankingPoints()) return 1;
                else return 0;
            }
        });

        // Takes twelve countries off the tail of the sorted list, so countries must hold at least
        // twelve entries or get fails. With 46 countries, 34 stay in pot.
        List<Country> playoff = new ArrayList<>();
        for (int i = 0; i < 12; i++){
            playoff.add(pot.get(pot.size() - 1));
            pot.remove(pot.get(pot.size() - 1));
        }

        // The shuffle makes the pairing random rather than seeded: entry i meets entry i + 6,
        // giving six ties.
        Collections.shuffle(playoff);

        //qualification knockout phase 0 playoff
        int[][] day_week = new int[6][2];
        // All six first-leg matches share day 5 of week 23 of year.
        for (int i = 0; i < 6; i++) day_week[i] = new int[]{5, 23};
        Week week_1 = new Week("firstRound1");
        week_1.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        // In the first leg the lower-index country hosts.
        for (int i = 0; i < 6; i++) week_1.getMatches().add(new Match(playoff.get(i).getNationalTeam(), playoff.get(i + 6).getNationalTeam(), this));
        for (int i = 0; i < week_1.getMatches().size(); i++){
            week_1.getMatches().get(i).setDayWeekAndYear(day_week[i][0], (byte)day_week[i][1], year);
            // The venue is chosen by the home country given its opponent.
            week_1.getMatches().get(i).setVenue(week_1.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week_1.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(week_1);

        // Second leg on day 3 of week 24, with the same six pairs and home and away swapped, so
        // its rule can settle each tie over both legs.
        for (int i = 0; i < 6; i++) day_week[i] = new int[]{3, 24};
        Week week_2 = new Week("firstRound2");
        week_2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        for (int i = 0; i < 6; i++) week_2.getMatches().add(new Match(playoff.get(i + 6).getNationalTeam(), playoff.get(i).getNationalTeam(), this));
        for (int i = 0; i < week_2.getMatches().size(); i++){
            week_2.getMatches().get(i).setDayWeekAndYear(day_week[i][0], (byte)day_week[i][1], year);
            week_2.getMatches().get(i).setVenue(week_2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week_2.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(week_2);

        // Whatever is left, still sorted, moves to pot1; size is captured first because pot
        // shrinks inside the loop.
        int size = pot.size();
        for (int i = 0; i < size; i++) {
            pot1.add(pot.get(0));
            pot.remove(pot.get(0));
        }
    }

    /**
     * Linear search by country code; returns the first match, or null when no country matches.
     */
    Team getNationalTeam(String code, List<Country> countries)
    {
        for (Country country : countries){
            if (country.getCode().equals(code)) return country.getNationalTeam();
        }
        return null;
    }

    /**
     * Same lookup over an array of teams through each team's country; null when none match.
     */
    Team getNationalTeam(String code, Team[] countries)
    {
        for (Team country : countries){
            if (country.getCountry().getCode().equals(code)) return country;
        }
        return null;
    }

    /**
     * Seeds and draws the first group phase and builds its schedule.
     */
    public Draw initFirstGroupPhase(UserData ud){
        Draw draw = new Draw();
        List<Country> pot = new ArrayList<>();
        pot.addAll(pot1);
        // Reads the second leg at index 1, so draw must have run. Each tie's advanced team under
        // that leg's rule joins the pot, and the losing team goes to the user's Asian Challenge
        // Cup list.
        for (int i = 0; i < knockoutPhase0.get(1).getMatches().size(); i++)
        {
            pot.add(knockoutPhase0.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase0.get(1).getRule()).getCountry());
            ud.getAsianChallengeCupQualifiedTeams().add(knockoutPhase0.get(1).getMatches().get(i).getLostTeam(knockoutPhase0.get(1).getRule()));
        }
        // Re-sorts the merged pot so knockout winners are seeded by ranking like everyone else.
        Collections.sort(pot, new Comparator<Country>() {
            @Override
            public int compare(Country t1, Country t2) {
                if (t1.getRankingPoints() > t2.getRankingPoints()) return -1;
                else if (t1.getRankingPoints() < t2.getRankingPoints()) return 1;
                else return 0;
            }
        });

        //get groups
        Team[][] groups = new Team[8][5];
        // Builds five pots of up to eight countries off the top of the sorted pot, each shuffled.
        // With 40 countries (34 from pot1 plus 6 winners) all five pots are full; with fewer, the
        // last pots run short or empty.
        List<List<Country>> head_teams = new ArrayList<>();
        for (int i = 0; i < 5; i++)
        {
            head_teams.add(new ArrayList<>());
            int size = pot.size();
            for (int j = 0; j < Math.min(8, size); j++)
            {
                head_teams.get(i).add(pot.get(0));
                pot.remove(0);
            }
            Collections.shuffle(head_teams.get(i));
        }

        draw.setCompetitionId("WC_QUALIFICATION_ASIA");
        // The draw is labelled three years after the competition year.
        draw.setYear(this.year + 3);
        draw.setHost(this.worldCupHost);
        draw.setPots(head_teams);
        
        //assign teams to n1 n2 n3...
        for (int i = 0; i < 8; i++)
            for (int j = 0; j < 5; j++)
                if (!head_teams.get(j).isEmpty())
                {
                    // Group i takes the next country from pot j as its j-th team, so each group
                    // gets one team per pot; an empty pot leaves that slot null.
                    groups[i][j] = head_teams.get(j).get(0).getNationalTeam();
                    head_teams.get(j).remove(0);
                }

        //make group scheduler
        initFirstSchedule(groups);
        draw.setGroups(groups);
        return draw;
    }

    /**
     * Needs groupPhase1 played; turns its final tables into the second-phase draw and the Asian
     * Cup qualifying lists.
     */
    public Draw initSecondGroupPhase(UserData ud){
        Draw draw = new Draw();
        // t1 collects second-phase entrants and t2 direct Asian Cup qualifiers.
        List<Team> t1 = new ArrayList<>();
        List<Team> t2 = new ArrayList<>();
        List<CompetitionRecord> secondPlaced = new ArrayList<>();
        List<CompetitionRecord> thirdPlaced = new ArrayList<>();
        List<CompetitionRecord> fourthPlaced = new ArrayList<>();
        List<CompetitionRecord> fifthPlaced = new ArrayList<>();

        //host of the next Asian Cup
        Country asianCupHost = ud.getHost("ASIAN_CUP", this.getYear() + 4);

        // Each group must yield five ordered records, since indexes 0 to 4 are read. Group winners
        // enter t1 unless they are the World Cup host, and t2 unless they are the Asian Cup host.
        for (Group group : groupPhase1)
        {
            List<CompetitionRecord> order = group.getOrder(null);
            if (!order.get(0).getTeam().getCountry().getCode().equals(worldCupHost.getCode())) t1.add(order.get(0).getTeam());
            if (!order.get(0).getTeam().getCountry().getCode().equals(asianCupHost.getCode())) t2.add(order.get(0).getTeam());
            secondPlaced.add(order.get(1));
            thirdPlaced.add(order.get(2));
            fourthPlaced.add(order.get(3));
            fifthPlaced.add(order.get(4));
        }

        //sort records by points, then goal difference
        Collections.sort(secondPlaced, new Comparator<CompetitionRecord>() {
            @Override
            public int compare(CompetitionRecord t1, CompetitionRecord t2) {
                // Points are three per win and one per draw; ties fall to goal difference, then to
                // stable input order, which is group order A to H.
                if (t1.getWins() * 3 + t1.getDraws() > t2.getWins() * 3 + t2.getDraws()) return -1;
                else if (t1.getWins() * 3 + t1.getDraws() < t2.getWins() * 3 + t2.getDraws()) return 1;
                else {
                    if (t1.getGoalsScored() - t1.getGoalsLost() > t2.getGoalsScored() - t2.getGoalsLost()) return -1;
                    else if (t1.getGoalsScored() - t1.getGoalsLost() < t2.getGoalsScored() - t2.getGoalsLost()) return 1;
                    else return 0;
                }
            }
        });

        // Third-placed, fourth-placed and fifth-placed records get the same
        // points-then-goal-difference ranking.
        Collections.sort(thirdPlaced, new Comparator<CompetitionRecord>() {
            @Override
            public int compare(CompetitionRecord t1, CompetitionRecord t2) {
                if (t1.getWins() * 3 + t1.getDraws() > t2.getWins() * 3 + t2.getDraws()) return -1;
                else if (t1.getWins() * 3 + t1.getDraws() < t2.getWins() * 3 + t2.getDraws()) return 1;
                else {
                    if (t1.getGoalsScored() - t1.getGoalsLost() > t2.getGoalsScored() - t2.getGoalsLost()) return -1;
                    else if (t1.getGoalsScored() - t1.getGoalsLost() < t2.getGoalsScored() - t2.getGoalsLost()) return 1;
                    else return 0;
                }
            }
        });

        Collections.sort(fourthPlaced, new Comparator<CompetitionRecord>() {
            @Override
            public int compare(CompetitionRecord t1, CompetitionRecord t2) {
                if (t1.getWins() * 3 + t1.getDraws() > t2.getWins() * 3 + t2.getDraws()) return -1;
                else if (t1.getWins() * 3 + t1.getDraws() < t2.getWins() * 3 + t2.getDraws()) return 1;
                else {
                    if (t1.getGoalsScored() - t1.getGoalsLost() > t2.getGoalsScored() - t2.getGoalsLost()) return -1;
                    else if (t1.getGoalsScored() - t1.getGoalsLost() < t2.getGoalsScored() - t2.getGoalsLost()) return 1;
                    else return 0;
                }
            }
        });

        Collections.sort(fifthPlaced, new Comparator<CompetitionRecord>() {
            @Override
            public int compare(CompetitionRecord t1, CompetitionRecord t2) {
                if (t1.getWins() * 3 + t1.getDraws() > t2.getWins() * 3 + t2.getDraws()) return -1;
                else if (t1.getWins() * 3 + t1.getDraws() < t2.getWins() * 3 + t2.getDraws()) return 1;
                else {
                    if (t1.getGoalsScored() - t1.getGoalsLost() > t2.getGoalsScored() - t2.getGoalsLost()) return -1;
                    else if (t1.getGoalsScored() - t1.getGoalsLost() < t2.getGoalsScored() - t2.getGoalsLost()) return 1;
                    else return 0;
                }
            }
        });

        //add 2nd placed teams
        for (int i = 0; i < 8; i++)
        {
            // Runners-up are taken best first. t1 stops at 15, so with eight winners in t1 seven
            // runners-up get in; if the World Cup host won its group and was left out, all eight
            // do.
            if (t1.size() < 15)
                if (!secondPlaced.get(0).getTeam().getCountry().getCode().equals(worldCupHost.getCode())) t1.add(secondPlaced.get(0).getTeam());
            // t2 fills to 12; once full, later runners-up go to the third-round list. A runner-up
            // hosting the Asian Cup is skipped while t2 is short. Example with no hosts involved:
            // 8 winners plus 4 runners-up make 12, and the other 4 runners-up start the
            // third-round list.
            if (t2.size() < 12 && !secondPlaced.get(0).getTeam().getCountry().getCode().equals(asianCupHost.getCode())) t2.add(secondPlaced.get(0).getTeam());
            else if (t2.size() == 12) asianCupQualifiersThirdRoundTeams.add(secondPlaced.get(0).getTeam());
            secondPlaced.remove(0);
        }

        //add 3rd placed teams
        for (int i = 0; i < 8; i++)
        {
            // Third-placed teams fill the third-round list up to 16, skipping the Asian Cup host;
            // in the example all 8 fit, making 12.
            if (asianCupQualifiersThirdRoundTeams.size() < 16)
                if (!thirdPlaced.get(0).getTeam().getCountry().getCode().equals(asianCupHost.getCode())) asianCupQualifiersThirdRoundTeams.add(thirdPlaced.get(0).getTeam());
            thirdPlaced.remove(0);
        }

        //add 4th placed teams
        for (int i = 0; i < 8; i++)
        {
            // Fourth-placed teams top the list up to 16 (4 in the example); once it holds 16, they
            // spill into the playoff list (the other 4).
            if (asianCupQualifiersThirdRoundTeams.size() < 16 && !fourthPlaced.get(0).getTeam().getCountry().getCode().equals(asianCupHost.getCode())) asianCupQualifiersThirdRoundTeams.add(fourthPlaced.get(0).getTeam());
            else if (asianCupQualifiersThirdRoundTeams.size() == 16) asianCupQualifiersPlayoffRoundTeams.add(fourthPlaced.get(0).getTeam());
            fourthPlaced.remove(0);
        }

        //add 5th placed teams
        for (int i = 0; i < 8; i++)
        {
            // Fifth-placed teams fill the playoff list up to 12, skipping the Asian Cup host; in
            // the example all 8 fit, making exactly 12.
            if (asianCupQualifiersPlayoffRoundTeams.size() < 12)
                if (!fifthPlaced.get(0).getTeam().getCountry().getCode().equals(asianCupHost.getCode())) asianCupQualifiersPlayoffRoundTeams.add(fifthPlaced.get(0).getTeam());
            fifthPlaced.remove(0);
        }

        //if there are less than 12 teams then add random losers of the first knockout round
        Random rand = new Random();
        // Any shortfall is made up with losers of the second knockout leg, picked at random and
        // redrawn until the pick is in none of the four lists.
        while (asianCupQualifiersPlayoffRoundTeams.size() < 12)
        {
            Team random_chosen = null;
            while (random_chosen == null || asianCupQualifiersPlayoffRoundTeams.contains(random_chosen) || asianCupQualifiersThirdRoundTeams.contains(random_chosen) || t1.contains(random_chosen) || t2.contains(random_chosen))
            {
                random_chosen = knockoutPhase0.get(1).getMatches().get(rand.nextInt(knockoutPhase0.get(1).getMatches().size())).getLostTeam(knockoutPhase0.get(1).getRule());
            }
            asianCupQualifiersPlayoffRoundTeams.add(random_chosen);
        }

        // t2 goes to the user data as Asian Cup qualifiers before t1 is emptied into the pots
        // below.
        ud.getAsianCupQualifiedTeams().addAll(t2);

        //sort by ranking points
        Collections.sort(t1, new Comparator<Team>() {
            // Seeds second-phase entrants by ranking points, highest first.
            @Override
            public int compare(Team t1, Team t2) {
                Country o1 = t1.getCountry();
                Country o2 = t2.getCountry();
                if (o1.getRankingPoints() > o2.getRankingPoints()) return -1;
                else if (o1.getRankingPoints() < o2.getRankingPoints()) return 1;
                else return 0;
            }
        });

        // Five pots of up to three off the top of t1, each shuffled; 15 entrants fill all of them,
        // and fewer leave the last pots short.
        List<List<Country>> head_teams = new ArrayList<>();
        for (int i = 0; i < 5; i++)
        {
            head_teams.add(new ArrayList<>());
            int size = t1.size();
            for (int j = 0; j < Math.min(3, size); j++)
            {
                head_teams.get(i).add(t1.get(0).getCountry());
                t1.remove(0);
            }
            Collections.shuffle(head_teams.get(i));
        }

        draw.setCompetitionId("WC_QUALIFICATION_ASIA");
        draw.setYear(this.year + 3);
        draw.setHost(this.worldCupHost);
        draw.setPots(head_teams);

        //assign teams to n1 n2 n3
        Team[][] groups = new Team[3][5];
        // Same one-team-per-pot assignment as the first phase, into three groups of five; an empty
        // pot leaves a null slot.
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 5; j++)
                if (!head_teams.get(j).isEmpty())
                {
                    groups[i][j] = head_teams.get(j).get(0).getNationalTeam();
                    head_teams.get(j).remove(0);
                }

        // Fills groupPhase2 before the draw is returned.
        initSecondSchedule(groups);
        draw.setGroups(groups);
        return draw;
    }

    /**
     * Appends one group per row of groups, A to H, so groups needs at least eight rows; each group
     * gets its own For5Teams2Rounds.
     */
    public void initFirstSchedule(Team[][] groups)
    {
        Schedule scheduler;
        // The same styles array is passed to every group, unchanged.
        int[] styles = new int[]{1, 1, 2, 2, -1, -1, -1, -1};

        //group A
        scheduler = new For5Teams2Rounds();
        // Arrays.asList gives a fixed-size list view over the row.
        this.groupPhase1.add(new Group("A", Arrays.asList(groups[0]), getWeeksForFirstGroupPhase("A", scheduler, groups[0]), styles));
        //group B
        scheduler = new For5Teams2Rounds();
        this.groupPhase1.add(new Group("B", Arrays.asList(groups[1]), getWeeksForFirstGroupPhase("B", scheduler, groups[1]), styles));
        //group C
        scheduler = new For5Teams2Rounds();
        this.groupPhase1.add(new Group("C", Arrays.asList(groups[2]), getWeeksForFirstGroupPhase("C", scheduler, groups[2]), styles));
        //group D
        scheduler = new For5Teams2Rounds();
        this.groupPhase1.add(new Group("D", Arrays.asList(groups[3]), getWeeksForFirstGroupPhase("D", scheduler, groups[3]), styles));
        //group E
        scheduler = new For5Teams2Rounds();
        this.groupPhase1.add(new Group("E", Arrays.asList(groups[4]), getWeeksForFirstGroupPhase("E", scheduler, groups[4]), styles));
        //group F
        scheduler = new For5Teams2Rounds();
        this.groupPhase1.add(new Group("F", Arrays.asList(groups[5]), getWeeksForFirstGroupPhase("F", scheduler, groups[5]), styles));
        //group G
        scheduler = new For5Teams2Rounds();
        this.groupPhase1.add(new Group("G", Arrays.asList(groups[6]), getWeeksForFirstGroupPhase("G", scheduler, groups[6]), styles));
        //group H
        scheduler = new For5Teams2Rounds();
        this.groupPhase1.add(new Group("H", Arrays.asList(groups[7]), getWeeksForFirstGroupPhase("H", scheduler, groups[7]), styles));
    }

    /**
     * Appends groups "A (2)" to "C (2)"; the plain letter passed on does not change any dates,
     * since the second-phase week builder ignores groupName.
     */
    public void initSecondSchedule(Team[][] groups)
    {
        Schedule scheduler;
        int[] styles = new int[]{1, 2, 3, 3, -1, -1, -1, -1};

        //group A
        scheduler = new For5Teams2Rounds();
        this.groupPhase2.add(new Group("A (2)", Arrays.asList(groups[0]), getWeeksForSecondGroupPhase("A", scheduler, groups[0]), styles));
        //group B
        scheduler = new For5Teams2Rounds();
        this.groupPhase2.add(new Group("B (2)", Arrays.asList(groups[1]), getWeeksForSecondGroupPhase("B", scheduler, groups[1]), styles));
        //group C
        scheduler = new For5Teams2Rounds();
        this.groupPhase2.add(new Group("C (2)", Arrays.asList(groups[2]), getWeeksForSecondGroupPhase("C", scheduler, groups[2]), styles));
    }

    /**
     * Turns the scheduler's [week][match][home, away] index table into weeks of matches, then
     * dates each match from a 20-entry table at index week * 2 + match. It therefore relies on at
     * most two matches per week and ten weeks.
     */
    List<Week> getWeeksForFirstGroupPhase(String groupName, Schedule scheduler, Team[] teams){
        List<Week> weeks = new ArrayList<>();
        for (int i = 0; i < scheduler.getSchedule().length; i++){
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < scheduler.getSchedule()[i].length; j++){
                Match new_match = new Match(teams[scheduler.getSchedule()[i][j][0]], teams[scheduler.getSchedule()[i][j][1]], this);
                week.getMatches().add(new_match);
            }
            weeks.add(week);
        }

        // Entries 0 to 11 cover weeks 0 to 5 and are the same for every group; only entries 12 to
        // 19 differ per group.
        int[][] day_week = new int[20][2];
        day_week[0] = new int[]{5, 36};
        day_week[1] = new int[]{5, 36};
        day_week[2] = new int[]{3, 37};
        day_week[3] = new int[]{3, 37};

        day_week[4] = new int[]{5, 41};
        day_week[5] = new int[]{5, 41};
        day_week[6] = new int[]{3, 42};
        day_week[7] = new int[]{3, 42};

        day_week[8] = new int[]{5, 46};
        day_week[9] = new int[]{5, 46};
        day_week[10] = new int[]{3, 47};
        day_week[11] = new int[]{3, 47};

        // Groups B, C, E and G share one table, while A, D, F and H each have their own; any other
        // name leaves entries 12 to 19 at zero.
        if (groupName.equals("A")) {
            day_week[12] = new int[]{1, 21};
            day_week[13] = new int[]{2, 23};
            day_week[14] = new int[]{5, 22};
            day_week[15] = new int[]{5, 22};
            day_week[16] = new int[]{4, 23};
            day_week[17] = new int[]{6, 23};
            day_week[18] = new int[]{3, 24};
            day_week[19] = new int[]{3, 24};
        }
        else if (groupName.equals("B") || groupName.equals("C") || groupName.equals("E") || groupName.equals("G")){
            day_week[12] = new int[]{5, 22};
            day_week[13] = new int[]{5, 22};
            day_week[14] = new int[]{2, 23};
            day_week[15] = new int[]{2, 23};
            day_week[16] = new int[]{6, 23};
            day_week[17] = new int[]{6, 23};
            day_week[18] = new int[]{3, 24};
            day_week[19] = new int[]{3, 24};
        }
        else if (groupName.equals("D")) {
            day_week[12] = new int[]{5, 22};
            day_week[13] = new int[]{7, 22};
            day_week[14] = new int[]{2, 23};
            day_week[15] = new int[]{2, 23};
            day_week[16] = new int[]{6, 23};
            day_week[17] = new int[]{6, 23};
            day_week[18] = new int[]{3, 24};
            day_week[19] = new int[]{3, 24};
        }
        else if (groupName.equals("F")){
            day_week[12] = new int[]{5, 12};
            day_week[13] = new int[]{3, 13};
            day_week[14] = new int[]{6, 21};
            day_week[15] = new int[]{6, 23};
            day_week[16] = new int[]{2, 23};
            day_week[17] = new int[]{2, 23};
            day_week[18] = new int[]{3, 24};
            day_week[19] = new int[]{3, 24};
        }
        else if (groupName.equals("H")){
            day_week[12] = new int[]{5, 22};
            day_week[13] = new int[]{2, 23};
            day_week[14] = new int[]{7, 22};
            day_week[15] = new int[]{7, 22};
            day_week[16] = new int[]{4, 23};
            day_week[17] = new int[]{4, 23};
            day_week[18] = new int[]{1, 23};
            day_week[19] = new int[]{3, 24};
        }

        for (int i = 0; i < weeks.size(); i++){
            for (int j = 0; j < weeks.get(i).getMatches().size(); j++){
                Match match = weeks.get(i).getMatches().get(j);
                //weeks from the 7th on are played in the following year
                int matchYear = this.year;
                // Example: week 6, match 1 in group D reads entry 13, day 7 of week 22, in year +
                // 1, while weeks 0 to 5 stay in year.
                if (i >= 6) matchYear++;
                match.setDayWeekAndYear(day_week[i * 2 + j][0], (byte)day_week[i * 2 + j][1], matchYear);
                // The venue is chosen by the home country against the away team, as in the
                // knockout.
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return weeks;
    }

    /**
     * Builds weeks the same way as the first phase, but uses one date table for every group and
     * puts all matches in year + 1.
     */
    List<Week> getWeeksForSecondGroupPhase(String groupName, Schedule scheduler, Team[] teams){
        List<Week> weeks = new ArrayList<>();
        for (int i = 0; i < scheduler.getSchedule().length; i++){
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);
            for (int j = 0; j < scheduler.getSchedule()[i].length; j++){
                Match new_match = new Match(teams[scheduler.getSchedule()[i][j][0]], teams[scheduler.getSchedule()[i][j][1]], this);
                week.getMatches().add(new_match);
            }
            weeks.add(week);
        }

        // Each pair of entries covers one week's two matches: week i uses entries 2i and 2i + 1.
        int[][] day_week = new int[20][2];
        day_week[0] = new int[]{5, 40};
        day_week[1] = new int[]{5, 40};
        day_week[2] = new int[]{3, 41};
        day_week[3] = new int[]{3, 41};

        day_week[4] = new int[]{5, 45};
        day_week[5] = new int[]{5, 45};
        day_week[6] = new int[]{3, 46};
        day_week[7] = new int[]{3, 46};

        day_week[8] = new int[]{5, 64};
        day_week[9] = new int[]{5, 64};
        day_week[10] = new int[]{3, 65};
        day_week[11] = new int[]{3, 65};

        day_week[12] = new int[]{5, 88};
        day_week[13] = new int[]{5, 88};
        day_week[14] = new int[]{3, 89};
        day_week[15] = new int[]{3, 89};

        day_week[16] = new int[]{5, 93};
        day_week[17] = new int[]{5, 93};
        day_week[18] = new int[]{3, 94};
        day_week[19] = new int[]{3, 94};

        for (int i = 0; i < weeks.size(); i++){
            for (int j = 0; j < weeks.get(i).getMatches().size(); j++){
                Match match = weeks.get(i).getMatches().get(j);
                match.setDayWeekAndYear(day_week[i * 2 + j][0], (byte)day_week[i * 2 + j][1], this.year + 1);
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return weeks;
    }

    @Override
    public List<Match> getTodayMatches(Time time)
    {
        // Gathers today's matches in the order phase 1 groups, phase 2 groups, knockout weeks.
        List<Match> today = new ArrayList<>();
        for (Group group : groupPhase1)
            today.addAll(group.getTodayMatches(time));
        for (Group group : groupPhase2)
            today.addAll(group.getTodayMatches(time));
        for (Week week : knockoutPhase0)
            today.addAll(week.getTodayMatches(time));
        return today;
    }

    @Override
    public List<Match> getMatches(List<String> labels, Team team)
    {
        // Uses the same three sources; each Group or Week applies the labels and team filter
        // itself.
        List<Match> matches = new ArrayList<>();
        for (Group group : groupPhase1)
            matches.addAll(group.getMatches(labels, team));
        for (Group group : groupPhase2)
            matches.addAll(group.getMatches(labels, team));
        for (Week week : knockoutPhase0)
            matches.addAll(week.getMatches(labels, team));
        return matches;
    }

    /**
     * Ranks the third-placed teams of the second phase, so at least three groups are needed. The
     * lowest of the three always goes to the playoff, and the middle one joins it when the World
     * Cup host's continent id is 4. Together with qualifyTeams, every third-placed team either
     * qualifies or gets a playoff place.
     */
    public List<Team> getTeamsForPlayoff()
    {
        List<CompetitionRecord> records = new ArrayList<>();
        List<Team> teams = new ArrayList<>();
        for (Group group : groupPhase2)
            records.add(group.getOrder(null).get(2));
        Collections.sort(records, new Comparator<CompetitionRecord>() {
            @Override
            public int compare(CompetitionRecord t1, CompetitionRecord t2) {
                if (t1.getWins() * 3 + t1.getDraws() > t2.getWins() * 3 + t2.getDraws()) return -1;
                else if (t1.getWins() * 3 + t1.getDraws() < t2.getWins() * 3 + t2.getDraws()) return 1;
                else {
                    if (t1.getGoalsScored() - t1.getGoalsLost() > t2.getGoalsScored() - t2.getGoalsLost()) return -1;
                    else if (t1.getGoalsScored() - t1.getGoalsLost() < t2.getGoalsScored() - t2.getGoalsLost()) return 1;
                    else return 0;
                }
            }
        });
        teams.add(records.get(2).getTeam());
        if (worldCupHost.getContinent().getId() == 4) teams.add(records.get(1).getTeam());
        return teams;
    }

    /**
     * Qualifies the top two of every second-phase group plus the best third-placed team, or the
     * best two when the World Cup host's continent id is not 4, and passes the list to
     * setAsiaWCQualifiedTeams. With three groups that makes seven or eight teams.
     */
    public void qualifyTeams(UserData ud){
        List<CompetitionRecord> records = new ArrayList<>();
        List<Team> qualified = new ArrayList<>();
        for (Group group : groupPhase2) {
            List<CompetitionRecord> order = group.getOrder(null);
            qualified.add(order.get(0).getTeam());
            qualified.add(order.get(1).getTeam());
            records.add(order.get(2));
        }
        // Ties on points and goal difference keep group order A, B, C because the sort is stable.
        Collections.sort(records, new Comparator<CompetitionRecord>() {
            @Override
            public int compare(CompetitionRecord t1, CompetitionRecord t2) {
                if (t1.getWins() * 3 + t1.getDraws() > t2.getWins() * 3 + t2.getDraws()) return -1;
                else if (t1.getWins() * 3 + t1.getDraws() < t2.getWins() * 3 + t2.getDraws()) return 1;
                else {
                    if (t1.getGoalsScored() - t1.getGoalsLost() > t2.getGoalsScored() - t2.getGoalsLost()) return -1;
                    else if (t1.getGoalsScored() - t1.getGoalsLost() < t2.getGoalsScored() - t2.getGoalsLost()) return 1;
                    else return 0;
                }
            }
        });
        if (this.worldCupHost.getContinent().getId() == 4) qualified.add(records.get(0).getTeam());
        else
        {
            qualified.add(records.get(0).getTeam());
            qualified.add(records.get(1).getTeam());
        }
        ud.setAsiaWCQualifiedTeams(qualified);
    }

    @Override
    public int getCurrentGroupOrWeek(Country chosenCountry) {
        // Returns the inherited currentWeek while it is below 6, otherwise 0.
        if (currentWeek < 6) return currentWeek;
        else return 0;
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        // Returns the field itself, so changes by callers reach this competition.
        return knockoutPhase0;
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
    public List<Week> getKnockoutPhase2() {
        return knockoutPhase2;
    }

    @Override
    public List<Group> getGroupPhase3() {
        // Group phase 3 and knockout phase 1 return null, matching their false flags; callers must
        // check those flags before using the lists.
        return null;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return null;
    }

    @Override
    public boolean hasGroupPhase1() {
        // The flags report which phases exist: both group phases and knockout phases 0 and 2.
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
        return true;
    }

    @Override
    public boolean hasKnockoutPhase1() {
        return false;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return true;
    }


    public List<Team> getAsianCupQualifiersThirdRoundTeams() {
        // Returns the live list that initSecondGroupPhase appends to.
        return asianCupQualifiersThirdRoundTeams;
    }

    public void setAsianCupQualifiersThirdRoundTeams(List<Team> asianCupQualifiersThirdRoundTeams) {
        // Replaces the list as a whole; initSecondGroupPhase appends to whatever list is set here,
        // and its size caps read that list.
        this.asianCupQualifiersThirdRoundTeams = asianCupQualifiersThirdRoundTeams;
    }

    public List<Team> getAsianCupQualifiersPlayoffRoundTeams() {
        return asianCupQualifiersPlayoffRoundTeams;
    }

    public void setAsianCupQualifiersPlayoffRoundTeams(List<Team> asianCupQualifiersPlayoffRoundTeams) {
        this.asianCupQualifiersPlayoffRoundTeams = asianCupQualifiersPlayoffRoundTeams;
    }
}
