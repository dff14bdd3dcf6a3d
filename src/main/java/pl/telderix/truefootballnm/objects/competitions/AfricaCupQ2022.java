/*
 * Models a continental qualifier as a two-legged preliminary knockout round followed by twelve
 * four-team groups, and picks the teams that go through. drawFirstPhase sorts the given countries
 * by ranking points, pairs off the twelve lowest in knockoutPhase0 and keeps the rest in
 * groupPhaseCountries. draw then adds the preliminary winners (or, for 2022, every country of the
 * zone with id 5), fills four pots, deals one team from each pot into each group and hands the
 * groups to initSchedule, which builds groupPhase1 with dated matches. Once the group matches are
 * played, qualifyTeams reads each group's order, fills qualifiedTeams and adjusts reputations. The
 * match lookup methods read both phase lists, so they return whatever has been built so far.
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
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsAfricaCupQ2022;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Inherits type, id, year and currentWeek from Competition; only knockoutPhase0 and groupPhase1
 * are ever filled here, which the has-phase flags and the null-returning getters below reflect.
 */
public class AfricaCupQ2022 extends Competition {
    /**
     * Holds the preliminary first-leg week at index 0 and the second-leg week at index 1; draw
     * reads index 1 to find the winners.
     */
    List<Week> knockoutPhase0 = new ArrayList<>();
    List<Group> groupPhase1 = new ArrayList<>();

    List<Country> pot1 = new ArrayList<>();
    List<Country> pot2 = new ArrayList<>();

    /**
     * qualifyTeams appends to this list without clearing it, so a second call adds another two
     * teams per group.
     */
    List<Team> qualifiedTeams = new ArrayList<>();
    /**
     * Countries waiting for the group draw: after drawFirstPhase it holds all but the twelve
     * weakest, and outside 2022 draw empties it into the pots.
     */
    List<Country> groupPhaseCountries = new ArrayList<>();

    /**
     * Compared by country code in qualifyTeams and stored on the Draw as its host.
     */
    Country africaCupHost;

    /**
     * The fixed id and type mark this competition as the continental qualifier; year selects the
     * 2022 special cases and is passed to every match date.
     */
    public AfricaCupQ2022(int year, Country africaCupHost){
        super();
        type = CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION;
        id = "AC_QUALIFICATION";
        this.year = year;
        this.africaCupHost = africaCupHost;
    }

    /**
     * Linear search by country code; returns the national team of the first matching country, or
     * null when no country has that code.
     */
    Team getNationalTeam(String code, List<Country> list){
        for(Country c : list){
            if(c.getCode().equals(code)) return c.getNationalTeam();
        }
        return null;
    }

    /**
     * Needs at least twelve countries in list. The list is copied first, so the caller's list
     * keeps its order. Each call appends two more weeks to knockoutPhase0, and outside 2022 draw
     * depends on index 1 being the second legs, so it should run once per edition and before draw.
     */
    public void drawFirstPhase(List<Country> list){
        groupPhaseCountries = new ArrayList<>();
        groupPhaseCountries.addAll(list);

        //sort teams by ranking points, strongest first
        Collections.sort(groupPhaseCountries, new Comparator() {
            @Override
            public int compare(Object firstCountry, Object secondCountry) {
                // Orders by ranking points, highest first. Collections.sort is stable, so
                // countries with equal points keep their order from list.
                if (((Country) firstCountry).getRankingPoints() > ((Country) secondCountry).getRankingPoints()) return -1;
                else if (((Country) firstCountry).getRankingPoints() < ((Country) secondCountry).getRankingPoints()) return 1;
                else return 0;
            }
        });

        //the 12 weakest teams play a two-legged preliminary round
        ArrayList<Country> weakestCountries = new ArrayList<>();
        for(int i = 0; i < 12; i++){
            // Taking the last element twelve times moves the weakest out first: with 54 countries,
            // indices 53 down to 42 leave, and 42 countries stay for the group phase.
            weakestCountries.add(groupPhaseCountries.get(groupPhaseCountries.size() - 1));
            groupPhaseCountries.remove(groupPhaseCountries.get(groupPhaseCountries.size() - 1));
        }
        // Shuffling makes the pairings random, because the loops below always pair position i with
        // position i + 6.
        Collections.shuffle(weakestCountries);

        //day and week of each match
        int[][] dates = new int[6][2];

        //first legs
        for(int i = 0; i < 6; i++) dates[i] = new int[]{4, 12};
        Week week = new Week("firstRound1");
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        for(int i = 0; i < 6; i++){
            // Pair i stays the same across both legs: for i = 0, the first leg has country 0 at
            // home to country 6.
            week.getMatches().add(new Match(weakestCountries.get(i).getNationalTeam(), weakestCountries.get(i + 6).getNationalTeam(), this));
        }
        for(int i = 0; i < week.getMatches().size(); i++){
            // Every first leg is set to day 4 of week 12 of year; the week goes through a byte
            // cast, which holds week numbers up to 127.
            week.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte)dates[i][1], year);
            // The venue comes from the home team's country, chosen with the away team passed in.
            week.getMatches().get(i).setVenue(week.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week.getMatches().get(i).getAwayTeam()));
        }
        knockoutPhase0.add(week);

        //second legs
        for(int i = 0; i < 6; i++) dates[i] = new int[]{7, 12};
        Week week2 = new Week("firstRound2");
        week2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        for(int i = 0; i < 6; i++){
            // Home and away are swapped relative to the first legs, so each side hosts once; for i
            // = 0, country 6 is now at home to country 0.
            week2.getMatches().add(new Match(weakestCountries.get(i + 6).getNationalTeam(), weakestCountries.get(i).getNationalTeam(), this));
        }
        for(int i = 0; i < week2.getMatches().size(); i++){
            week2.getMatches().get(i).setDayWeekAndYear(dates[i][0], (byte)dates[i][1], year);
            week2.getMatches().get(i).setVenue(week2.getMatches().get(i).getHomeTeam().getCountry().getStadiumForQualifierMatch(week2.getMatches().get(i).getAwayTeam()));
        }
        // Added second so it sits at index 1, the index draw reads when collecting the winners.
        knockoutPhase0.add(week2);
    }

    /**
     * Works like getNationalTeam but returns the Country itself. A missing code prints a line to
     * standard output and returns null, and draw adds that null to the pot unchanged.
     */
    private Country getCountry(List<Country> list, String code){
        for(Country c : list){
            if(c.getCode().equals(code)) return c;
        }
        System.out.println("null " +code);
        return null;
    }

    /**
     * Builds the group draw for the tournament: it fills groupPhaseCountries, splits the countries
     * into four pots, deals the groups and schedules them through initSchedule. Outside 2022 it
     * expects drawFirstPhase to have run and the second legs to have results.
     */
    public Draw draw(Country host, UserData userData){
        Draw draw = new Draw();
        draw.setCompetitionId("AC_QUALIFICATION");
        // The draw is labelled with the tournament year, two years after the qualifier year.
        draw.setYear(year + 2);
        draw.setHost(africaCupHost);

        if(year == 2022){
            // In 2022 there is no preliminary round, so every country of the zone with id 5 goes
            // straight into the group phase.
            groupPhaseCountries.addAll(Zone.getZoneWithId(5, userData.getZones()).getCountries());
        }
        else{
            //winners of the preliminary round join the group phase
            for(int i = 0; i < knockoutPhase0.get(1).getMatches().size(); i++){
                // Each second-leg match picks its advancing team using that week's rule; the six
                // winners join the countries kept by drawFirstPhase.
                groupPhaseCountries.add(knockoutPhase0.get(1).getMatches().get(i).getAdvancedTeam(knockoutPhase0.get(1).getRule()).getCountry());
            }
        }

        // Sorting again places the six winners by ranking points, which the pot split below relies
        // on.
        Collections.sort(groupPhaseCountries, new Comparator() {
            @Override
            public int compare(Object country1, Object country2) {
                if (((Country) country1).getRankingPoints() > ((Country) country2).getRankingPoints()) return -1;
                else if (((Country) country1).getRankingPoints() < ((Country) country2).getRankingPoints()) return 1;
                else return 0;
            }
        });

        // Twelve groups of four; a slot stays null if its pot has run out.
        Team[][] groups = new Team[12][];

        // Pot j always fills slot j, so each group's first team comes from pot 0.
        List<List<Country>> pots = new ArrayList<>();
        for(int i = 0; i < 4; i++) pots.add(new ArrayList<Country>());

        // The 2022 pots are fixed lists of codes, not derived from points, and they are not
        // shuffled. Group i therefore always gets the i-th code of each pot, which keeps the
        // preset scores in initSchedule tied to the same teams.
        if(year == 2022){
            pots.get(0).add(getCountry(groupPhaseCountries, "NGA"));
            pots.get(0).add(getCountry(groupPhaseCountries, "BFA"));
            pots.get(0).add(getCountry(groupPhaseCountries, "CMR"));
            pots.get(0).add(getCountry(groupPhaseCountries, "EGY"));
            pots.get(0).add(getCountry(groupPhaseCountries, "GHA"));
            pots.get(0).add(getCountry(groupPhaseCountries, "ALG"));
            pots.get(0).add(getCountry(groupPhaseCountries, "MLI"));
            pots.get(0).add(getCountry(groupPhaseCountries, "CIV"));
            pots.get(0).add(getCountry(groupPhaseCountries, "COD"));
            pots.get(0).add(getCountry(groupPhaseCountries, "TUN"));
            pots.get(0).add(getCountry(groupPhaseCountries, "MAR"));
            pots.get(0).add(getCountry(groupPhaseCountries, "SEN"));

            pots.get(1).add(getCountry(groupPhaseCountries, "SLE"));
            pots.get(1).add(getCountry(groupPhaseCountries, "CPV"));
            pots.get(1).add(getCountry(groupPhaseCountries, "KEN"));
            pots.get(1).add(getCountry(groupPhaseCountries, "GUI"));
            pots.get(1).add(getCountry(groupPhaseCountries, "MAD"));
            pots.get(1).add(getCountry(groupPhaseCountries, "UGA"));
            pots.get(1).add(getCountry(groupPhaseCountries, "CGO"));
            pots.get(1).add(getCountry(groupPhaseCountries, "ZAM"));
            pots.get(1).add(getCountry(groupPhaseCountries, "GAB"));
            pots.get(1).add(getCountry(groupPhaseCountries, "EQG"));
            pots.get(1).add(getCountry(groupPhaseCountries, "RSA"));
            pots.get(1).add(getCountry(groupPhaseCountries, "BEN"));

            pots.get(2).add(getCountry(groupPhaseCountries, "GNB"));
            pots.get(2).add(getCountry(groupPhaseCountries, "TOG"));
            pots.get(2).add(getCountry(groupPhaseCountries, "NAM"));
            pots.get(2).add(getCountry(groupPhaseCountries, "MWI"));
            pots.get(2).add(getCountry(groupPhaseCountries, "ANG"));
            pots.get(2).add(getCountry(groupPhaseCountries, "NIG"));
            pots.get(2).add(getCountry(groupPhaseCountries, "GAM"));
            pots.get(2).add(getCountry(groupPhaseCountries, "COM"));
            pots.get(2).add(getCountry(groupPhaseCountries, "MTN"));
            pots.get(2).add(getCountry(groupPhaseCountries, "LBY"));
            pots.get(2).add(getCountry(groupPhaseCountries, "ZIM"));
            pots.get(2).add(getCountry(groupPhaseCountries, "MOZ"));

            pots.get(3).add(getCountry(groupPhaseCountries, "STP"));
            pots.get(3).add(getCountry(groupPhaseCountries, "SWZ"));
            pots.get(3).add(getCountry(groupPhaseCountries, "BDI"));
            pots.get(3).add(getCountry(groupPhaseCountries, "ETH"));
            pots.get(3).add(getCountry(groupPhaseCountries, "CTA"));
            pots.get(3).add(getCountry(groupPhaseCountries, "TAN"));
            pots.get(3).add(getCountry(groupPhaseCountries, "SSD"));
            pots.get(3).add(getCountry(groupPhaseCountries, "LES"));
            pots.get(3).add(getCountry(groupPhaseCountries, "SDN"));
            pots.get(3).add(getCountry(groupPhaseCountries, "BOT"));
            pots.get(3).add(getCountry(groupPhaseCountries, "LBR"));
            pots.get(3).add(getCountry(groupPhaseCountries, "RWA"));
        }
        else{
            //divide teams to 4 pots
            for(int i = 0; i < 4; i++){
                // Read again on each pass because the inner loop removes countries from the front.
                int teamsPerPot = groupPhaseCountries.size();

                // Takes up to twelve of the strongest countries left: with 42 countries the pots
                // get 12, 12, 12 and 6.
                for(int k = 0; k < Math.min(12, teamsPerPot); k++){
                    pots.get(i).add(groupPhaseCountries.get(0));
                    groupPhaseCountries.remove(0);
                }
                // Shuffling within a pot is the random part of the draw; strength only decides
                // which pot a country lands in.
                Collections.shuffle(pots.get(i));
            }
        }

        draw.setPots(pots);

        //set up teams to groups
        for(int i = 0; i < 12; i++){
            groups[i] = new Team[4];

            for(int j = 0; j < 4; j++){
                // A short pot leaves its slot null: with 6 teams in pot 3, groups G to L get no
                // fourth team.
                if(!pots.get(j).isEmpty()){
                    // Always taking the head of the pot gives group i the i-th team of each pot.
                    groups[i][j] = pots.get(j).get(0).getNationalTeam();
                    pots.get(j).remove(0);
                }
            }
        }

        // The groups are scheduled before they are stored on the draw, so groupPhase1 is complete
        // when draw returns.
        initSchedule(groups);
        draw.setGroups(groups);

        return draw;
    }

    /**
     * Appends one Group per row of groups, named A to L in order. It needs exactly twelve rows,
     * and each call adds twelve more groups to groupPhase1.
     */
    public void initSchedule(Team[][] groups){
        For4Teams2RoundsAfricaCupQ2022 schedule = new For4Teams2RoundsAfricaCupQ2022();
        // All twelve groups receive this same array instance.
        int[] spotsForFinalPhase = new int[]{1, 2, -1, -1, -1, -1, -1, -1};
        groupPhase1.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroupPhase("A", schedule, groups[0]), spotsForFinalPhase));
        groupPhase1.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroupPhase("B", schedule, groups[1]), spotsForFinalPhase));
        groupPhase1.add(new Group("C", Arrays.asList(groups[2]), getWeeksForGroupPhase("C", schedule, groups[2]), spotsForFinalPhase));
        groupPhase1.add(new Group("D", Arrays.asList(groups[3]), getWeeksForGroupPhase("D", schedule, groups[3]), spotsForFinalPhase));
        groupPhase1.add(new Group("E", Arrays.asList(groups[4]), getWeeksForGroupPhase("E", schedule, groups[4]), spotsForFinalPhase));
        groupPhase1.add(new Group("F", Arrays.asList(groups[5]), getWeeksForGroupPhase("F", schedule, groups[5]), spotsForFinalPhase));
        groupPhase1.add(new Group("G", Arrays.asList(groups[6]), getWeeksForGroupPhase("G", schedule, groups[6]), spotsForFinalPhase));
        groupPhase1.add(new Group("H", Arrays.asList(groups[7]), getWeeksForGroupPhase("H", schedule, groups[7]), spotsForFinalPhase));
        groupPhase1.add(new Group("I", Arrays.asList(groups[8]), getWeeksForGroupPhase("I", schedule, groups[8]), spotsForFinalPhase));
        groupPhase1.add(new Group("J", Arrays.asList(groups[9]), getWeeksForGroupPhase("J", schedule, groups[9]), spotsForFinalPhase));
        groupPhase1.add(new Group("K", Arrays.asList(groups[10]), getWeeksForGroupPhase("K", schedule, groups[10]), spotsForFinalPhase));
        groupPhase1.add(new Group("L", Arrays.asList(groups[11]), getWeeksForGroupPhase("L", schedule, groups[11]), spotsForFinalPhase));

        //preset results of the first two matchdays for the 2022 edition
        if(year == 2022){
            // Scores are written to matches 0 and 1 of weeks 0 and 1 in each group, so they depend
            // on the order in which the schedule lists matches and on the fixed 2022 pots.
            groupPhase1.get(0).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)5);
            groupPhase1.get(0).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)1);
            groupPhase1.get(0).getWeeks().get(0).getMatches().get(1).setHomeResult((byte)2);
            groupPhase1.get(0).getWeeks().get(0).getMatches().get(1).setAwayResult((byte)1);
            groupPhase1.get(0).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)0);
            groupPhase1.get(0).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)10);
            groupPhase1.get(0).getWeeks().get(1).getMatches().get(1).setHomeResult((byte)2);
            groupPhase1.get(0).getWeeks().get(1).getMatches().get(1).setAwayResult((byte)2);
            groupPhase1.get(1).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)2);
            groupPhase1.get(1).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)2);
            groupPhase1.get(1).getWeeks().get(0).getMatches().get(1).setHomeResult((byte)2);
            groupPhase1.get(1).getWeeks().get(0).getMatches().get(1).setAwayResult((byte)0);
            groupPhase1.get(1).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)1);
            groupPhase1.get(1).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)3);
            groupPhase1.get(1).getWeeks().get(1).getMatches().get(1).setHomeResult((byte)2);
            groupPhase1.get(1).getWeeks().get(1).getMatches().get(1).setAwayResult((byte)0);
            groupPhase1.get(2).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)1);
            groupPhase1.get(2).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)1);
            groupPhase1.get(2).getWeeks().get(0).getMatches().get(1).setHomeResult((byte)3);
            groupPhase1.get(2).getWeeks().get(0).getMatches().get(1).setAwayResult((byte)0);
            groupPhase1.get(2).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)0);
            groupPhase1.get(2).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)1);
            groupPhase1.get(2).getWeeks().get(1).getMatches().get(1).setHomeResult((byte)0);
            groupPhase1.get(2).getWeeks().get(1).getMatches().get(1).setAwayResult((byte)3);
            groupPhase1.get(3).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)2);
            groupPhase1.get(3).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)1);
            groupPhase1.get(3).getWeeks().get(0).getMatches().get(1).setHomeResult((byte)1);
            groupPhase1.get(3).getWeeks().get(0).getMatches().get(1).setAwayResult((byte)0);
            groupPhase1.get(3).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)2);
            groupPhase1.get(3).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)0);
            groupPhase1.get(3).getWeeks().get(1).getMatches().get(1).setHomeResult((byte)1);
            groupPhase1.get(3).getWeeks().get(1).getMatches().get(1).setAwayResult((byte)0);
            groupPhase1.get(4).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)2);
            groupPhase1.get(4).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)1);
            groupPhase1.get(4).getWeeks().get(0).getMatches().get(1).setHomeResult((byte)3);
            groupPhase1.get(4).getWeeks().get(0).getMatches().get(1).setAwayResult((byte)0);
            groupPhase1.get(4).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)1);
            groupPhase1.get(4).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)1);
            groupPhase1.get(4).getWeeks().get(1).getMatches().get(1).setHomeResult((byte)1);
            groupPhase1.get(4).getWeeks().get(1).getMatches().get(1).setAwayResult((byte)1);
            groupPhase1.get(5).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)1);
            groupPhase1.get(5).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)1);
            groupPhase1.get(5).getWeeks().get(0).getMatches().get(1).setHomeResult((byte)2);
            groupPhase1.get(5).getWeeks().get(0).getMatches().get(1).setAwayResult((byte)0);
            groupPhase1.get(5).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)0);
            groupPhase1.get(5).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)2);
            groupPhase1.get(5).getWeeks().get(1).getMatches().get(1).setHomeResult((byte)1);
            groupPhase1.get(5).getWeeks().get(1).getMatches().get(1).setAwayResult((byte)1);
            groupPhase1.get(6).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)1);
            groupPhase1.get(6).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)0);
            groupPhase1.get(6).getWeeks().get(0).getMatches().get(1).setHomeResult((byte)4);
            groupPhase1.get(6).getWeeks().get(0).getMatches().get(1).setAwayResult((byte)0);
            groupPhase1.get(6).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)1);
            groupPhase1.get(6).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)3);
            groupPhase1.get(6).getWeeks().get(1).getMatches().get(1).setHomeResult((byte)1);
            groupPhase1.get(6).getWeeks().get(1).getMatches().get(1).setAwayResult((byte)0);
            groupPhase1.get(7).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)2);
            groupPhase1.get(7).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)0);
            groupPhase1.get(7).getWeeks().get(0).getMatches().get(1).setHomeResult((byte)3);
            groupPhase1.get(7).getWeeks().get(0).getMatches().get(1).setAwayResult((byte)1);
            groupPhase1.get(7).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)0);
            groupPhase1.get(7).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)0);
            groupPhase1.get(7).getWeeks().get(1).getMatches().get(1).setHomeResult((byte)2);
            groupPhase1.get(7).getWeeks().get(1).getMatches().get(1).setAwayResult((byte)1);
            groupPhase1.get(8).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)3);
            groupPhase1.get(8).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)0);
            groupPhase1.get(8).getWeeks().get(0).getMatches().get(1).setHomeResult((byte)0);
            groupPhase1.get(8).getWeeks().get(0).getMatches().get(1).setAwayResult((byte)1);
            groupPhase1.get(8).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)2);
            groupPhase1.get(8).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)1);
            groupPhase1.get(8).getWeeks().get(1).getMatches().get(1).setHomeResult((byte)0);
            groupPhase1.get(8).getWeeks().get(1).getMatches().get(1).setAwayResult((byte)0);
            groupPhase1.get(9).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)1);
            groupPhase1.get(9).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)0);
            groupPhase1.get(9).getWeeks().get(0).getMatches().get(1).setHomeResult((byte)4);
            groupPhase1.get(9).getWeeks().get(0).getMatches().get(1).setAwayResult((byte)0);
            groupPhase1.get(9).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)0);
            groupPhase1.get(9).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)0);
            groupPhase1.get(9).getWeeks().get(1).getMatches().get(1).setHomeResult((byte)2);
            groupPhase1.get(9).getWeeks().get(1).getMatches().get(1).setAwayResult((byte)0);
            groupPhase1.get(10).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)0);
            groupPhase1.get(10).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)3);
            groupPhase1.get(10).getWeeks().get(0).getMatches().get(1).setHomeResult((byte)2);
            groupPhase1.get(10).getWeeks().get(0).getMatches().get(1).setAwayResult((byte)1);
            groupPhase1.get(10).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)0);
            groupPhase1.get(10).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)2);
            groupPhase1.get(10).getWeeks().get(1).getMatches().get(1).setHomeResult((byte)3);
            groupPhase1.get(10).getWeeks().get(1).getMatches().get(1).setAwayResult((byte)0);
            groupPhase1.get(11).getWeeks().get(0).getMatches().get(0).setHomeResult((byte)1);
            groupPhase1.get(11).getWeeks().get(0).getMatches().get(0).setAwayResult((byte)1);
            groupPhase1.get(11).getWeeks().get(0).getMatches().get(1).setHomeResult((byte)3);
            groupPhase1.get(11).getWeeks().get(0).getMatches().get(1).setAwayResult((byte)1);
            groupPhase1.get(11).getWeeks().get(1).getMatches().get(0).setHomeResult((byte)0);
            groupPhase1.get(11).getWeeks().get(1).getMatches().get(0).setAwayResult((byte)1);
            groupPhase1.get(11).getWeeks().get(1).getMatches().get(1).setHomeResult((byte)0);
            groupPhase1.get(11).getWeeks().get(1).getMatches().get(1).setAwayResult((byte)1);
        }
    }

    /**
     * Same lookup as the list version, but over a team array; returns null when no team's country
     * has the code.
     */
    Team getNationalTeam(String code, Team[] teams){
        for(Team t : teams){
            if(t.getCountry().getCode().equals(code)) return t;
        }
        return null;
    }

    /**
     * Turns a schedule of index pairs into dated weeks. Entry [i][j] holds the home index and then
     * the away index into teams, and those indices are the pot positions dealt in draw.
     */
    List<Week> getWeeksForGroupPhase(String desc, Schedule sch, Team[] teams){
        List<Week> weeks = new ArrayList<>();

        for(int i = 0; i < sch.getSchedule().length; i++){
            Week week = new Week("group_phase_" + i);
            week.setRule(Rule.GROUP_MATCH);

            for(int j = 0; j < sch.getSchedule()[i].length; j++){
                // For example, an entry {2, 0} makes teams[2] the home side against teams[0].
                Match match = new Match(teams[sch.getSchedule()[i][j][0]], teams[sch.getSchedule()[i][j][1]], this);
                week.getMatches().add(match);
            }
            weeks.add(week);
        }

        // Indexed by week times two plus match, so the table covers six weeks of two matches each;
        // week 3, match 1 reads dates[7], which is day 7 of week 38.
        int[][] dates =  new int[12][2];
        dates[0] = new int[]{7, 22};
        dates[1] = new int[]{7, 22};
        dates[2] = new int[]{4, 23};
        dates[3] = new int[]{4, 23};
        dates[4] = new int[]{4, 38};
        dates[5] = new int[]{4, 38};
        dates[6] = new int[]{7, 38};
        dates[7] = new int[]{7, 38};
        dates[8] = new int[]{4, 64};
        dates[9] = new int[]{4, 64};
        dates[10] = new int[]{7, 64};
        dates[11] = new int[]{7, 64};

        for(int i = 0; i < weeks.size(); i++){
            for(int j = 0; j < weeks.get(i).getMatches().size(); j++){
                weeks.get(i).getMatches().get(j).setDayWeekAndYear(dates[i * 2 + j][0], (byte)dates[i * 2 + j][1], year);
                // As in the preliminary round, the home country supplies the venue, chosen with
                // the away team passed in.
                weeks.get(i).getMatches().get(j).setVenue(weeks.get(i).getMatches().get(j).getHomeTeam().getCountry().getStadiumForQualifierMatch(weeks.get(i).getMatches().get(j).getAwayTeam()));
            }
        }

        return weeks;
    }

    /**
     * A skill from 3.0 to 5.5 raises reputation once by 10, and a skill of 2.5 or less raises it
     * twice. Skills between 2.5 and 3.0, or above 5.5, change nothing. For example, a skill of 2.0
     * makes two calls with 10.
     */
    void possiblyRaiseReputation(Team team, UserData ud, Context context){
        if(team.getCountry().getSkill() <= 5.5 && team.getCountry().getSkill() >= 3.0) ud.raiseReputation(team.getCountry(), 10, context);
        else if(team.getCountry().getSkill() <= 2.5){
            ud.raiseReputation(team.getCountry(), 10, context);
            ud.raiseReputation(team.getCountry(), 10, context);
        }
    }

    /**
     * Only countries with a skill of 6.5 or more lose reputation.
     */
    void possiblyLowerReputation(Country country, UserData ud){
        if(country.getSkill() >= 6.5) ud.lowerReputation(country);
    }

    /**
     * Meant to run after all group matches are played. Takes each group's winner plus its
     * runner-up, except that a host placed third or fourth takes the second spot instead.
     */
    public void qualifyTeams(UserData userData, Context context){
        System.out.println("AC QUALIFY TEAMS");

        for(Group g : groupPhase1){
            // Each group needs at least four records, because indexes 2 and 3 are read.
            List<CompetitionRecord> records = g.getOrder(null);
            qualifiedTeams.add(records.get(0).getTeam());

            // A host that wins its group is already added through index 0, and the runner-up then
            // goes through as well, so every group adds exactly two teams: 24 across twelve
            // groups.
            if(records.get(2).getTeam().getCountry().getCode().equals(africaCupHost.getCode())) qualifiedTeams.add(records.get(2).getTeam());
            else if(records.get(3).getTeam().getCountry().getCode().equals(africaCupHost.getCode())) qualifiedTeams.add(records.get(3).getTeam());
            else qualifiedTeams.add(records.get(1).getTeam());
        }

        //qualified teams may gain reputation
        for(Team t : qualifiedTeams) possiblyRaiseReputation(t, userData, context);

        //strong teams of the zone that failed to qualify may lose reputation
        for(Country c : Zone.getZoneWithId(5, userData.getZones()).getCountries()){
            if(!qualifiedTeams.contains(c.getNationalTeam())) possiblyLowerReputation(c, userData);
        }
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        List<Match> result = new ArrayList<>();

        // Group matches come before preliminary-round matches in the result.
        for(Group g : groupPhase1) result.addAll(g.getTodayMatches(time));
        for(Week w : knockoutPhase0) result.addAll(w.getTodayMatches(time));

        return result;
    }

    @Override
    public List<Match> getMatches(List<String> searchBy, Team team){
        List<Match> result = new ArrayList<>();

        for(Group g : groupPhase1) result.addAll(g.getMatches(searchBy, team));
        // Filtering is left to each Group and Week; this method only joins their results.
        for(Week w : knockoutPhase0) result.addAll(w.getMatches(searchBy, team));

        return result;
    }

    @Override
    public  int getCurrentGroupOrWeek(Country myCountry){
        // currentWeek is inherited; from 6 upward this returns 0.
        if(currentWeek < 6) return currentWeek;
        else return 0;
    }

    /**
     * Only groupPhase1 and knockoutPhase0 report true. The other phases report false and their
     * getters return null, so callers must check these flags before using a phase.
     */
    @Override
    public boolean hasGroupPhase1() {
        return true;
    }

    @Override
    public boolean hasGroupPhase2() {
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
    public boolean hasGroupPhase3() {
        return false;
    }

    @Override
    public List<Week> getKnockoutPhase0() {
        // Returns the field itself, so a caller's changes to the list change this competition's
        // phase.
        return knockoutPhase0;
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase1;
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
        return qualifiedTeams;
    }

    public void setQualifiedTeams(List<Team> qualifiedTeams) {
        // Replaces the list outright; any later qualifyTeams call appends to the new list.
        this.qualifiedTeams = qualifiedTeams;
    }
}
