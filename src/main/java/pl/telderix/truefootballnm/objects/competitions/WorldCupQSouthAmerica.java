/*
 * Sets up the South American World Cup qualifying competition as one group, named A, of nine or
 * ten national teams. draw drops the host country, ranks the rest by ranking points and passes the
 * team array to initSchedule, which chooses the 9- or 10-team week builder and stores the group in
 * groupPhase. The builders turn a Schedule's index pairs into matches, or for 2015 with ten teams
 * use a fixed fixture list whose first four weeks carry scores. They then give every match a day,
 * week and year from a fixed table and a venue chosen by the home country. qualifyTeams and
 * getTeamForPlayoff later read that group's final order.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.Rule;
import pl.telderix.truefootballnm.objects.CompetitionRecord;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For10Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.For9Teams2Rounds;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Only the first group phase exists here: every other has-phase override returns false and its
 * getter returns null, so the has flags tell callers which getter yields a list.
 */
public class WorldCupQSouthAmerica extends Competition implements Serializable {

    /**
     * Holds the qualifying group once initSchedule has run. qualifyTeams and getTeamForPlayoff
     * read index 0, so they need a draw with nine or ten teams to have happened first.
     */
    List<Group> groupPhase = new ArrayList<Group>();

    /**
     * The year set here is stamped on every match date, and it decides whether a ten-team group
     * gets the fixed 2015 fixture list.
     */
    public WorldCupQSouthAmerica(int year){
        super();
        type = CompetitionType.WORLD_CUP_QUALIFICATION;
        id = "WC_QUALIFICATION_SOUTH_AMERICA";
        this.year = year;
    }

    /**
     * Seeds the teams by ranking and builds the group. The caller's list is copied into a new
     * ArrayList, so sorting and removing the host leave it untouched. With the host present the
     * array has 9 slots, otherwise 10. The remaining countries fill it in ranking order, so
     * schedule index 0 is the best-ranked team.
     */
    public void draw(final List<Country> countries, Country host) {
        boolean isHostInQualifications = false;
        List<Country> teamsForQualifications = new ArrayList<>();
        teamsForQualifications.addAll(countries);
        // contains and remove rely on Country equality, and remove drops only the first equal
        // entry; a host not in the list leaves every country in and keeps the 10-slot array.
        if(teamsForQualifications.contains(host)) {
            isHostInQualifications = true;
            teamsForQualifications.remove(host);
        }
        // Sorts by ranking points, highest first: with 1500 and 1200 points, compare returns -1
        // and the 1500 team comes first. Equal points return 0, and because Collections.sort is
        // stable such teams keep their order from the caller's list.
        Collections.sort(teamsForQualifications, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country c1 = (Country) o1;
                Country c2 = (Country) o2;
                if (c1.getRankingPoints() > c2.getRankingPoints()) {
                    return -1;
                } else if (c1.getRankingPoints() < c2.getRankingPoints()) {
                    return 1;
                }
                return 0;
            }
        });
        // The size follows only the host check, not the list size. The loop below writes one slot
        // per remaining country, so the list must hold exactly this many: a longer list runs past
        // the array and a shorter one leaves null slots at the end.
        Team[] teams;
        if(isHostInQualifications)
            teams = new Team[9];
        else teams = new Team[10];
        for(int i=0;i<teamsForQualifications.size();i++)
            teams[i] = teamsForQualifications.get(i).getNationalTeam();

        // This runs last, after the array is in ranking order, because schedule entries name teams
        // by their array index.
        initSchedule(teams);
    }

    /**
     * Appends one group named A, built from the given array, to groupPhase; a length other than 9
     * or 10 adds nothing. A second call appends another group, which getTodayMatches and
     * getMatches would include but the index-0 readers would not.
     */
    public void initSchedule(Team[] teams) {
        For10Teams2Rounds schedulefor10teams = new For10Teams2Rounds();
        For9Teams2Rounds schedulefor9teams = new For9Teams2Rounds();

        int[] qualified;
        qualified = new int[]{1,4,5,5,-1,-1,-1,-1};

        // The array length alone picks the builder, so a draw with the host removed always takes
        // the 9-team path.
        if(teams.length == 10) {
            groupPhase.add(new Group("A", Arrays.asList(teams), getWeeksForGroupFor10Teams("A", schedulefor10teams, teams), qualified));
        }else if(teams.length == 9) {
            groupPhase.add(new Group("A", Arrays.asList(teams), getWeeksForGroupFor9Teams("A", schedulefor9teams, teams), qualified));
        }
    }

    /**
     * Reads getSchedule() as [week][match][side], where side 0 and side 1 are array indices of the
     * home and away team. Each week is named group_phase_ plus its zero-based number and uses the
     * group-match rule. The date table that follows assumes 4 matches per week and at most 18
     * weeks, matching its 72 rows.
     */
    List<Week> getWeeksForGroupFor9Teams(String groupName, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();

        for (int week = 0; week < schedule.getSchedule().length; week++) {
            Week w = new Week("group_phase_" + week);
            w.setRule(Rule.GROUP_MATCH);

            for(int i=0;i<schedule.getSchedule()[week].length;i++){
                // For an entry {2, 7}, teams[2] hosts teams[7], that is, the third-ranked team
                // plays at home against the eighth-ranked team.
                Match m = new Match(teams[schedule.getSchedule()[week][i][0]], teams[schedule.getSchedule()[week][i][1]], this);
                w.getMatches().add(m);
            }
            weeks.add(w);
        }
        // day and week of every match, indexed by week * 4 + match (4 matches per week with 9 teams)
        int[][] dates = new int[72][2];
        // Rows come in blocks of four, one block per week, and a block mostly repeats one pair.
        // The first value goes to setDayWeekAndYear as the day and the second as the week.
        dates[0] = new int[]{6,   40 };
        dates[1] = new int[]{6,   40 };
        dates[2] = new int[]{6,   40 };
        dates[3] = new int[]{6,   40 };
        dates[4] = new int[]{3,   41 };
        dates[5] = new int[]{3,   41 };
        dates[6] = new int[]{3,   41 };
        dates[7] = new int[]{3,   41 };
        dates[8] = new int[]{6,   45 };
        dates[9] = new int[]{6,   45 };
        dates[10] = new int[]{6,   45 };
        dates[11] = new int[]{6,   45 };
        dates[12] = new int[]{3,   46 };
        dates[13] = new int[]{3,   46 };
        dates[14] = new int[]{3,   46 };
        dates[15] = new int[]{3,   46 };
        // This week's block is split: its first two matches get day 7 and its last two get day 1,
        // all in week 74.
        dates[16] = new int[]{7,   74 };
        dates[17] = new int[]{7,   74 };
        dates[18] = new int[]{1,   74 };
        dates[19] = new int[]{1,   74 };
        dates[20] = new int[]{7,   75 };
        dates[21] = new int[]{7,   75 };
        dates[22] = new int[]{1,   75 };
        dates[23] = new int[]{1,   75 };
        dates[24] = new int[]{6,   89 };
        dates[25] = new int[]{6,   89 };
        dates[26] = new int[]{6,   89 };
        dates[27] = new int[]{6,   89 };
        dates[28] = new int[]{3,   90 };
        dates[29] = new int[]{3,   90 };
        dates[30] = new int[]{3,   90 };
        dates[31] = new int[]{3,   90 };
        dates[32] = new int[]{6,   93 };
        dates[33] = new int[]{6,   93 };
        dates[34] = new int[]{6,   93 };
        dates[35] = new int[]{6,   93 };
        dates[36] = new int[]{3,   94 };
        dates[37] = new int[]{3,   94 };
        dates[38] = new int[]{3,   94 };
        dates[39] = new int[]{3,   94 };
        dates[40] = new int[]{6,   116 };
        dates[41] = new int[]{6,   116 };
        dates[42] = new int[]{6,   116 };
        dates[43] = new int[]{6,   116 };
        dates[44] = new int[]{3,   117 };
        dates[45] = new int[]{3,   117 };
        dates[46] = new int[]{3,   117 };
        dates[47] = new int[]{3,   117 };
        dates[48] = new int[]{6,   127 };
        dates[49] = new int[]{6,   127 };
        dates[50] = new int[]{6,   127 };
        dates[51] = new int[]{6,   127 };
        dates[52] = new int[]{3,   128 };
        dates[53] = new int[]{3,   128 };
        dates[54] = new int[]{3,   128 };
        dates[55] = new int[]{3,   128 };
        dates[56] = new int[]{6,   140 };
        dates[57] = new int[]{6,   140 };
        dates[58] = new int[]{6,   140 };
        dates[59] = new int[]{6,   140 };
        dates[60] = new int[]{3,   141 };
        dates[61] = new int[]{3,   141 };
        dates[62] = new int[]{3,   141 };
        dates[63] = new int[]{3,   141 };
        dates[64] = new int[]{6,   145 };
        dates[65] = new int[]{6,   145 };
        dates[66] = new int[]{6,   145 };
        dates[67] = new int[]{6,   145 };
        dates[68] = new int[]{3,   146 };
        dates[69] = new int[]{3,   146 };
        dates[70] = new int[]{3,   146 };
        dates[71] = new int[]{3,   146 };
        // Row i * 4 + j holds the date of match j in week i; for week 2, match 1 that is row 9,
        // which gives day 6 of week 45.
        for(int i=0;i<weeks.size();i++){
            for(int j=0;j<weeks.get(i).getMatches().size();j++) {
                Match m = weeks.get(i).getMatches().get(j);
                m.setDayWeekAndYear(dates[i * 4 + j][0], dates[i * 4 + j][1], year);
                // The venue comes from the home team's country for this particular opponent, so it
                // depends on both teams of the match.
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        return weeks;
    }

    /**
     * Builds the weeks for a ten-team group. For year 2015 the Schedule and the array order are
     * ignored, and a fixed fixture list is built from country codes. For any other year the
     * Schedule's [week][match][side] index pairs are used as in the 9-team builder. Both paths
     * then share a 90-row date table sized for 18 weeks of 5 matches.
     */
    List<Week> getWeeksForGroupFor10Teams(String groupName, Schedule schedule, Team[] teams) {
        List<Week> weeks = new ArrayList<>();
        // Only the exact value 2015 takes the fixed path; every other year, earlier or later, uses
        // the Schedule.
        if(year==2015){
            Team brazil=null, argentina=null, uruguay=null, colombia=null, peru=null, bolivia=null, venezuela=null, paraguay=null, chile=null, ecuador = null;
            // Each team is bound to a variable by its three-letter country code. A team whose code
            // is not among these ten is not placed in any fixture, and a code that no team has
            // leaves its variable null.
            for(Team t: teams ){
                if(t.getCountry().getCode().equals("BRA")) brazil =t;
                else if(t.getCountry().getCode().equals("ARG")) argentina =t;
                else if(t.getCountry().getCode().equals("COL")) colombia=t;
                else if(t.getCountry().getCode().equals("URU")) uruguay =t;
                else if(t.getCountry().getCode().equals("ECU")) ecuador=t;
                else if(t.getCountry().getCode().equals("BOL")) bolivia =t;
                else if(t.getCountry().getCode().equals("VEN")) venezuela =t;
                else if(t.getCountry().getCode().equals("PER")) peru =t;
                else if(t.getCountry().getCode().equals("PAR")) paraguay =t;
                else if(t.getCountry().getCode().equals("CHI")) chile =t;
            }

            // fixed schedule; the first four weeks come with results already played

            Week week1 = new Week("group_phase_0");
            week1.setRule(Rule.GROUP_MATCH);
            // Each match is added first and then scored through the last element of the list, so
            // both set calls must come before the next add. This match ends 0 for the home side
            // and 2 for the away side.
            week1.getMatches().add(new Match(bolivia, uruguay, this));
            week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte)0);
            week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte)2);
            week1.getMatches().add(new Match(colombia, peru, this));
            week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte)2);
            week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte)0);
            week1.getMatches().add(new Match(venezuela, paraguay, this));
            week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte)0);
            week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte)1);
            week1.getMatches().add(new Match(chile, brazil, this));
            week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte)2);
            week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte)0);
            week1.getMatches().add(new Match(argentina, ecuador, this));
            week1.getMatches().get(week1.getMatches().size()-1).setHomeResult((byte)0);
            week1.getMatches().get(week1.getMatches().size()-1).setAwayResult((byte)2);
            // Weeks are added in play order, and that order lines them up with the date rows:
            // week1 is index 0 and takes rows 0 to 4.
            weeks.add(week1);

            Week week2 = new Week("group_phase_1");
            week2.setRule(Rule.GROUP_MATCH);
            week2.getMatches().add(new Match(ecuador, bolivia, this));
            week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte)2);
            week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte)0);
            week2.getMatches().add(new Match(uruguay, colombia, this));
            week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte)3);
            week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte)0);
            week2.getMatches().add(new Match(paraguay, argentina, this));
            week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte)0);
            week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte)0);
            week2.getMatches().add(new Match(brazil, venezuela, this));
            week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte)3);
            week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte)1);
            week2.getMatches().add(new Match(peru, chile, this));
            week2.getMatches().get(week2.getMatches().size()-1).setHomeResult((byte)3);
            week2.getMatches().get(week2.getMatches().size()-1).setAwayResult((byte)4);
            weeks.add(week2);

            Week week3 = new Week("group_phase_2");
            week3.setRule(Rule.GROUP_MATCH);
            week3.getMatches().add(new Match(bolivia, venezuela, this));
            week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte)4);
            week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte)2);
            week3.getMatches().add(new Match(ecuador, uruguay, this));
            week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte)2);
            week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte)1);
            week3.getMatches().add(new Match(chile, colombia, this));
            week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte)1);
            week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte)1);
            week3.getMatches().add(new Match(argentina, brazil, this));
            week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte)1);
            week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte)1);
            week3.getMatches().add(new Match(peru, paraguay, this));
            week3.getMatches().get(week3.getMatches().size()-1).setHomeResult((byte)1);
            week3.getMatches().get(week3.getMatches().size()-1).setAwayResult((byte)0);
            weeks.add(week3);

            Week week4 = new Week("group_phase_3");
            week4.setRule(Rule.GROUP_MATCH);
            week4.getMatches().add(new Match(colombia, argentina, this));
            week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte)0);
            week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte)1);
            week4.getMatches().add(new Match(venezuela, ecuador, this));
            week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte)1);
            week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte)3);
            week4.getMatches().add(new Match(paraguay, bolivia, this));
            week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte)2);
            week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte)1);
            week4.getMatches().add(new Match(uruguay, chile, this));
            week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte)3);
            week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte)0);
            week4.getMatches().add(new Match(brazil, peru, this));
            week4.getMatches().get(week4.getMatches().size()-1).setHomeResult((byte)3);
            week4.getMatches().get(week4.getMatches().size()-1).setAwayResult((byte)0);
            weeks.add(week4);

            // From this week on, matches carry no preset score and are left to be played. The
            // names keep the zero-based numbering of the generic branch, so group_phase_4 is the
            // fifth week.
            Week week5 = new Week("group_phase_4");
            week5.setRule(Rule.GROUP_MATCH);
            week5.getMatches().add(new Match(bolivia, colombia, this));
            week5.getMatches().add(new Match(ecuador, paraguay, this));
            week5.getMatches().add(new Match(chile, argentina, this));
            week5.getMatches().add(new Match(peru, venezuela, this));
            week5.getMatches().add(new Match(brazil, uruguay, this));
            weeks.add(week5);

            Week week6 = new Week("group_phase_5");
            week6.setRule(Rule.GROUP_MATCH);
            week6.getMatches().add(new Match(colombia, ecuador, this));
            week6.getMatches().add(new Match(uruguay, peru, this));
            week6.getMatches().add(new Match(venezuela, chile, this));
            week6.getMatches().add(new Match(argentina, bolivia, this));
            week6.getMatches().add(new Match(paraguay, brazil, this));
            weeks.add(week6);

            Week week7 = new Week("group_phase_6");
            week7.setRule(Rule.GROUP_MATCH);
            week7.getMatches().add(new Match(bolivia, peru, this));
            week7.getMatches().add(new Match(colombia, venezuela, this));
            week7.getMatches().add(new Match(ecuador, brazil, this));
            week7.getMatches().add(new Match(argentina, uruguay, this));
            week7.getMatches().add(new Match(paraguay, chile, this));
            weeks.add(week7);

            Week week8 = new Week("group_phase_7");
            week8.setRule(Rule.GROUP_MATCH);
            week8.getMatches().add(new Match(uruguay, paraguay, this));
            week8.getMatches().add(new Match(chile, bolivia, this));
            week8.getMatches().add(new Match(venezuela, argentina, this));
            week8.getMatches().add(new Match(brazil, colombia, this));
            week8.getMatches().add(new Match(peru, ecuador, this));
            weeks.add(week8);

            Week week9 = new Week("group_phase_8");
            week9.setRule(Rule.GROUP_MATCH);
            week9.getMatches().add(new Match(ecuador, chile, this));
            week9.getMatches().add(new Match(uruguay, venezuela, this));
            week9.getMatches().add(new Match(paraguay, colombia, this));
            week9.getMatches().add(new Match(brazil, bolivia, this));
            week9.getMatches().add(new Match(peru, argentina, this));
            weeks.add(week9);

            Week week10 = new Week("group_phase_9");
            week10.setRule(Rule.GROUP_MATCH);
            week10.getMatches().add(new Match(bolivia, ecuador, this));
            week10.getMatches().add(new Match(colombia, uruguay, this));
            week10.getMatches().add(new Match(argentina, paraguay, this));
            week10.getMatches().add(new Match(chile, peru, this));
            week10.getMatches().add(new Match(venezuela, brazil, this));
            weeks.add(week10);

            Week week11 = new Week("group_phase_10");
            week11.setRule(Rule.GROUP_MATCH);
            week11.getMatches().add(new Match(colombia, chile, this));
            week11.getMatches().add(new Match(uruguay, ecuador, this));
            week11.getMatches().add(new Match(paraguay, peru, this));
            week11.getMatches().add(new Match(venezuela, bolivia, this));
            week11.getMatches().add(new Match(brazil, argentina, this));
            weeks.add(week11);

            Week week12 = new Week("group_phase_11");
            week12.setRule(Rule.GROUP_MATCH);
            week12.getMatches().add(new Match(bolivia, paraguay, this));
            week12.getMatches().add(new Match(ecuador, venezuela, this));
            week12.getMatches().add(new Match(argentina, colombia, this));
            week12.getMatches().add(new Match(chile, uruguay, this));
            week12.getMatches().add(new Match(peru, brazil, this));
            weeks.add(week12);

            Week week13 = new Week("group_phase_12");
            week13.setRule(Rule.GROUP_MATCH);
            week13.getMatches().add(new Match(colombia, bolivia, this));
            week13.getMatches().add(new Match(paraguay, ecuador, this));
            week13.getMatches().add(new Match(argentina, chile, this));
            week13.getMatches().add(new Match(venezuela, peru, this));
            week13.getMatches().add(new Match(uruguay, brazil, this));
            weeks.add(week13);

            Week week14 = new Week("group_phase_13");
            week14.setRule(Rule.GROUP_MATCH);
            week14.getMatches().add(new Match(chile, venezuela, this));
            week14.getMatches().add(new Match(brazil, paraguay, this));
            week14.getMatches().add(new Match(ecuador, colombia, this));
            week14.getMatches().add(new Match(bolivia, argentina, this));
            week14.getMatches().add(new Match(peru, uruguay, this));
            weeks.add(week14);

            Week week15 = new Week("group_phase_14");
            week15.setRule(Rule.GROUP_MATCH);
            week15.getMatches().add(new Match(chile, paraguay, this));
            week15.getMatches().add(new Match(brazil, ecuador, this));
            week15.getMatches().add(new Match(venezuela, colombia, this));
            week15.getMatches().add(new Match(peru, bolivia, this));
            week15.getMatches().add(new Match(uruguay, argentina, this));
            weeks.add(week15);

            Week week16 = new Week("group_phase_15");
            week16.setRule(Rule.GROUP_MATCH);
            week16.getMatches().add(new Match(colombia, brazil, this));
            week16.getMatches().add(new Match(paraguay, uruguay, this));
            week16.getMatches().add(new Match(argentina, venezuela, this));
            week16.getMatches().add(new Match(ecuador, peru, this));
            week16.getMatches().add(new Match(bolivia, chile, this));
            weeks.add(week16);

            Week week17 = new Week("group_phase_16");
            week17.setRule(Rule.GROUP_MATCH);
            week17.getMatches().add(new Match(colombia, paraguay, this));
            week17.getMatches().add(new Match(chile, ecuador, this));
            week17.getMatches().add(new Match(argentina, peru, this));
            week17.getMatches().add(new Match(venezuela, uruguay, this));
            week17.getMatches().add(new Match(bolivia, brazil, this));
            weeks.add(week17);

            Week week18 = new Week("group_phase_17");
            week18.setRule(Rule.GROUP_MATCH);
            week18.getMatches().add(new Match(paraguay, venezuela, this));
            week18.getMatches().add(new Match(brazil, chile, this));
            week18.getMatches().add(new Match(ecuador, argentina, this));
            week18.getMatches().add(new Match(peru, colombia, this));
            week18.getMatches().add(new Match(uruguay, bolivia, this));
            // The fixed list closes with 18 weeks of 5 matches each, which exactly fills the 90
            // date rows.
            weeks.add(week18);

        }else {
            // Same conversion as for nine teams; for an entry {0, 9} the top-ranked team hosts the
            // tenth.
            for (int week = 0; week < schedule.getSchedule().length; week++) {
                Week w = new Week("group_phase_" + week);
                w.setRule(Rule.GROUP_MATCH);

                for (int i = 0; i < schedule.getSchedule()[week].length; i++) {
                    Match m = new Match(teams[schedule.getSchedule()[week][i][0]], teams[schedule.getSchedule()[week][i][1]], this);
                    w.getMatches().add(m);
                }
                weeks.add(w);
            }
        }
        // day and week of every match, indexed by week * 5 + match (5 matches per week with 10 teams)
        int[][] dates = new int[90][2];
        // Rows come in blocks of five, one block per week, and a block mostly repeats one pair.
        // The first value goes to setDayWeekAndYear as the day and the second as the week.
        dates[0] = new int[]{6,   40 };
        dates[1] = new int[]{6,   40 };
        dates[2] = new int[]{6,   40 };
        dates[3] = new int[]{6,   40 };
        dates[4] = new int[]{6,   40 };
        dates[5] = new int[]{3,   41 };
        dates[6] = new int[]{3,   41 };
        dates[7] = new int[]{3,   41 };
        dates[8] = new int[]{3,   41 };
        dates[9] = new int[]{3,   41 };
        dates[10] = new int[]{6,   45 };
        dates[11] = new int[]{6,   45 };
        dates[12] = new int[]{6,   45 };
        dates[13] = new int[]{6,   45 };
        dates[14] = new int[]{6,   45 };
        dates[15] = new int[]{3,   46 };
        dates[16] = new int[]{3,   46 };
        dates[17] = new int[]{3,   46 };
        dates[18] = new int[]{3,   46 };
        dates[19] = new int[]{3,   46 };
        // This week's block is split: its first three matches take day 7 and its last two take day
        // 1, all in week 74.
        dates[20] = new int[]{7,   74 };
        dates[21] = new int[]{7,   74 };
        dates[22] = new int[]{7,   74 };
        dates[23] = new int[]{1,   74 };
        dates[24] = new int[]{1,   74 };
        dates[25] = new int[]{7,   75 };
        dates[26] = new int[]{7,   75 };
        dates[27] = new int[]{7,   75 };
        dates[28] = new int[]{1,   75 };
        dates[29] = new int[]{1,   75 };
        // These two blocks use weeks 88 and 89, while the 9-team table gives its seventh and
        // eighth weeks weeks 89 and 90.
        dates[30] = new int[]{6,   88 };
        dates[31] = new int[]{6,   88 };
        dates[32] = new int[]{6,   88 };
        dates[33] = new int[]{6,   88 };
        dates[34] = new int[]{6,   88 };
        dates[35] = new int[]{3,   89 };
        dates[36] = new int[]{3,   89 };
        dates[37] = new int[]{3,   89 };
        dates[38] = new int[]{3,   89 };
        dates[39] = new int[]{3,   89 };
        dates[40] = new int[]{6,   93 };
        dates[41] = new int[]{6,   93 };
        dates[42] = new int[]{6,   93 };
        dates[43] = new int[]{6,   93 };
        dates[44] = new int[]{6,   93 };
        dates[45] = new int[]{3,   94 };
        dates[46] = new int[]{3,   94 };
        dates[47] = new int[]{3,   94 };
        dates[48] = new int[]{3,   94 };
        dates[49] = new int[]{3,   94 };
        dates[50] = new int[]{6,   116 };
        dates[51] = new int[]{6,   116 };
        dates[52] = new int[]{6,   116 };
        dates[53] = new int[]{6,   116 };
        dates[54] = new int[]{6,   116 };
        dates[55] = new int[]{3,   117 };
        dates[56] = new int[]{3,   117 };
        dates[57] = new int[]{3,   117 };
        dates[58] = new int[]{3,   117 };
        dates[59] = new int[]{3,   117 };
        dates[60] = new int[]{6,   127 };
        dates[61] = new int[]{6,   127 };
        dates[62] = new int[]{6,   127 };
        dates[63] = new int[]{6,   127 };
        dates[64] = new int[]{6,   127 };
        dates[65] = new int[]{3,   128 };
        dates[66] = new int[]{3,   128 };
        dates[67] = new int[]{3,   128 };
        dates[68] = new int[]{3,   128 };
        dates[69] = new int[]{3,   128 };
        dates[70] = new int[]{6,   140 };
        dates[71] = new int[]{6,   140 };
        dates[72] = new int[]{6,   140 };
        dates[73] = new int[]{6,   140 };
        dates[74] = new int[]{6,   140 };
        dates[75] = new int[]{3,   141 };
        dates[76] = new int[]{3,   141 };
        dates[77] = new int[]{3,   141 };
        dates[78] = new int[]{3,   141 };
        dates[79] = new int[]{3,   141 };
        dates[80] = new int[]{6,   145 };
        dates[81] = new int[]{6,   145 };
        dates[82] = new int[]{6,   145 };
        dates[83] = new int[]{6,   145 };
        dates[84] = new int[]{6,   145 };
        dates[85] = new int[]{3,   146 };
        dates[86] = new int[]{3,   146 };
        dates[87] = new int[]{3,   146 };
        dates[88] = new int[]{3,   146 };
        dates[89] = new int[]{3,   146 };
        // Row i * 5 + j holds the date of match j in week i; for week 3, match 2 that is row 17,
        // which gives day 3 of week 46. The table fits at most 18 weeks of 5 matches each.
        for(int i=0;i<weeks.size();i++){
            for(int j=0;j<weeks.get(i).getMatches().size();j++) {
                Match m = weeks.get(i).getMatches().get(j);
                m.setDayWeekAndYear(dates[i * 5 + j][0], dates[i * 5 + j][1], year);
                // As in the 9-team builder, the home country picks the venue for this away team.
                // In 2015 this includes the four weeks that already have scores.
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }
        return weeks;
    }

    /**
     * Stores the first four teams of group A's order in UserData. The order is fetched with a null
     * argument, so its meaning is whatever Group.getOrder gives for null. The group must exist and
     * its order must hold at least four entries.
     */
    public void qualifyTeams(UserData ud) {
        List<Team> qualifiedTeams = new ArrayList<>();
        for(int i=0; i<4; i++) {
            qualifiedTeams.add(groupPhase.get(0).getOrder(null).get(i).getTeam());
        }
        ud.setSouthAmericaWCQualifiedTeams(qualifiedTeams);
    }

    /**
     * Returns the team at index 4 of the same null-argument order, so it is the first team below
     * the four stored by qualifyTeams.
     */
    public Team getTeamForPlayoff(){
        return groupPhase.get(0).getOrder(null).get(4).getTeam();
    }

    /**
     * True because groupPhase is the only stage this competition builds.
     */
    @Override
    public boolean hasGroupPhase1() {
        return true;
    }

    /**
     * Returns the field itself, so changes a caller makes to the list change this competition's
     * groups.
     */
    @Override
    public List<Group> getGroupPhase1() { return groupPhase; }

    @Override
    public boolean hasGroupPhase2() {
        return false;
    }

    /**
     * Gives null rather than an empty list, in line with hasGroupPhase2 returning false.
     */
    @Override
    public List<Group> getGroupPhase2() {
        return null;
    }

    @Override
    public boolean hasGroupPhase3() {
        return false;
    }

    @Override
    public List<Group> getGroupPhase3() {
        return null;
    }

    /**
     * Knockout phases 0 to 2 all report false and return null; the fifth-placed team is reached
     * only through getTeamForPlayoff.
     */
    @Override
    public boolean hasKnockoutPhase0() {
        return false;
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        return null;
    }

    @Override
    public boolean hasKnockoutPhase1() {
        return false;
    }

    @Override
    public List<Week> getKnockoutPhase1() {
        return null;
    }

    @Override
    public boolean hasKnockoutPhase2() {
        return false;
    }

    @Override
    public List<Week> getKnockoutPhase2() {
        return null;
    }

    /**
     * Gives 0 for every country, which is the index of the only group.
     */
    @Override
    public int getCurrentGroupOrWeek(Country country) {
        return 0;
    }

    /**
     * Collects each group's matches for the given time; with a single group this is group A's list
     * in the order Group returns it.
     */
    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> matches = new ArrayList<>();
        for(Group group : groupPhase)
            matches.addAll(group.getTodayMatches(time));
        return matches;
    }

    /**
     * Collects, group by group, the matches that Group.getMatches selects for the given date
     * strings and team.
     */
    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        List<Match> matches = new ArrayList<>();
        for(Group group : groupPhase)
            matches.addAll(group.getMatches(dates, team));
        return matches;
    }
}
