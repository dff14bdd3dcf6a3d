/*
 * Runs the African World Cup qualification as three stages held in this object's lists: a
 * two-legged first round for the lowest-ranked countries, ten groups of four, and a two-legged
 * play-off between the group winners. The calls must come in order: draw builds the first round
 * and the pot of direct entrants, initGroupPhase merges the first-round winners into pots and
 * builds the groups, initKnockoutPhase pairs the group winners, and qualifyTeams reads the
 * play-off winners. Each stage's matches are dated and given a venue when created, and
 * getTodayMatches and getMatches search every stage built so far.
 */
package pl.telderix.truefootballnm.objects.competitions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.Rule;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Draw;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.schedules.For4Teams2RoundsWCQAfrica2021;
import pl.telderix.truefootballnm.objects.schedules.Schedule;

/**
 * Sorting by ranking points happens three times, each time with a raw Comparator that puts higher
 * points first and returns 0 on ties. Collections.sort is stable, so tied countries keep their
 * earlier order.
 */
public class WorldCupQAfrica2021 extends Competition {

    /**
     * Set by draw when the host appears in the African list, and it shifts one place between the
     * first round and direct entry to the groups.
     */
    boolean africanHost;
    /**
     * Kept only so initGroupPhase can put it on the Draw it returns.
     */
    Country worldCupHost;

    /**
     * The first round: index 0 is the first leg and index 1 the second leg, and later methods read
     * them by those indices.
     */
    List<Week> knockoutPhase0 = new ArrayList<>();
    /**
     * Filled by initSchedule with groups A to J in that order, and initKnockoutPhase reads each
     * group's leader from it.
     */
    List<Group> groupPhase1 = new ArrayList<>();

    /**
     * The play-off: index 0 is the first leg and index 1 the return leg, which qualifyTeams reads.
     */
    List<Week> knockoutPhase1 = new ArrayList<>();
    
    /**
     * Countries that skip the first round, taken by draw from the low end of the ranking right
     * after the first-round entrants.
     */
    List<Country> pot1 = new ArrayList<>();
    /**
     * Every African country passed to draw, host included, used for the fixed 2019 group lookup by
     * code.
     */
    List<Country> allCountries = new ArrayList<>();

    /**
     * Only sets the inherited identity fields, and no stage exists until draw is called.
     */
    public WorldCupQAfrica2021(int year){
        this.type = CompetitionType.WORLD_CUP_QUALIFICATION;
        this.id = "WC_QUALIFICATION_AFRICA";
        this.year = year;
    }
    
    /**
     * Linear search by country code, returning the first match's national team, or null when no
     * code matches, which then reaches Match or a group slot as a null team.
     */
    Team getNationalTeam(String shortcut, List<Country> countries){
        for(Country c : countries){
            if(c.getCode().equals(shortcut))
                return c.getNationalTeam();
        }
        
        return null;
    }

    
    /**
     * Same lookup over teams that are already built, comparing each team's country code, and null
     * when none matches.
     */
    Team getNationalTeam(String shortcut, Team[] teams){
        for(Team t : teams){
            if(t.getCountry().getCode().equals(shortcut))
                return t;
        }
        
        return null;
    }
    
    /**
     * Splits the countries by ranking into first-round entrants and direct group entrants, builds
     * both legs of the first round, and leaves the strongest remaining countries out of every
     * stage. The order matters: the host is removed before sorting, the weakest are taken for the
     * first round, and only then are the next weakest taken for pot1.
     */
    public void draw(List<Country> countries, Country worldCupHost) {
        this.worldCupHost = worldCupHost;
        
        // Later steps remove entries from this copy, so the caller's list is left unchanged.
        List<Country> countriesCopy = new ArrayList<>(); //independent from countries list
        countriesCopy.addAll(countries);
        
        // Appends, so calling draw again on the same object would add the countries a second time.
        allCountries.addAll(countries);
        
        africanHost = false;
        
        // A host in the list skips qualifying entirely, so it is removed before any counts are
        // taken.
        if(countriesCopy.contains(worldCupHost)){
            africanHost = true; //African country is the host
            countriesCopy.remove(worldCupHost);
        }
        
        //sort by ranking points
        Collections.sort(countriesCopy, new Comparator() {
                // A negative result when the first country has more points puts the list in
                // descending order, strongest first, so the end of the list holds the weakest.
                @Override
                public int compare(Object object1, Object object2) {
                Country country1 = (Country)object1;
                Country country2 = (Country)object2;
                if(country1.getRankingPoints() > country2.getRankingPoints())
                        return -1;
                if(country1.getRankingPoints() < country2.getRankingPoints())
                        return 1;
                return 0;
                }
        });
        
        // Both sizes are even, giving 13 ties with an African host or 14 without; this count plus
        // the pot1 count of 27 or 26 always yields 40 group places, since 13 + 27 = 40 and 14 + 26
        // = 40.
        List<Country> knockoutPlayer = new ArrayList<>(); //count: 26 - African host or 28 - non African host
        
        int countOfKnockoutPlayers; //not in pot1 (groups)
        
        if(africanHost)
            countOfKnockoutPlayers = 26;
        else
            countOfKnockoutPlayers = 28;
        
        // Each pass takes the current last element, the weakest country left, and removes it by
        // value, so after 28 passes the copy has lost its 28 lowest-ranked countries.
        for(int a = 0; a < countOfKnockoutPlayers; a++){
            knockoutPlayer.add(countriesCopy.get(countriesCopy.size() - 1));
            countriesCopy.remove(countriesCopy.get(countriesCopy.size() - 1));
        }
       
        // Pairing below is by list position, so this shuffle is the only thing that makes
        // first-round ties random.
        Collections.shuffle(knockoutPlayer); //shuffle teams
       
        //first round
        int matchesInRound = countOfKnockoutPlayers / 2;
        
        // One date row per match, all the same; the second leg reuses this array after overwriting
        // its rows.
        int[][] dayAndWeek = new int[matchesInRound][2];
        
        for(int a = 0; a < matchesInRound; a++)
            dayAndWeek[a] = new int[]{4, 36};
        
        // The rule tells the match logic this is a first leg, with extra time and penalties
        // settled in the second leg.
        Week week = new Week("firstRound1"); //round 1
        
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        
        // For 2019 the real fixtures are fixed by code, in a fixed order that playFirstRound2021
        // relies on, instead of using the shuffled list.
        if(year == 2019){
            //Ethiopia v Lesotho
            week.getMatches().add(new Match(this.getNationalTeam("ETH", countries), getNationalTeam("LES", countries), this));

            //Somalia v Zimbabwe
            week.getMatches().add(new Match(getNationalTeam("SOM", countries), getNationalTeam("ZIM", countries), this));

            //Eritrea v Namibia
            week.getMatches().add(new Match(getNationalTeam("ERI", countries), getNationalTeam("NAM", countries), this));

            //Burundi v Tanzania
            week.getMatches().add(new Match(getNationalTeam("BDI", countries), getNationalTeam("TAN", countries), this));

            //Djibouti v Eswatini
            week.getMatches().add(new Match(getNationalTeam("DJI", countries), getNationalTeam("SWZ", countries), this));

            //Botswana v Malawi
            week.getMatches().add(new Match(getNationalTeam("BOT", countries), getNationalTeam("MWI", countries), this));

            //Gambia v Angola
            week.getMatches().add(new Match(getNationalTeam("GAM", countries), getNationalTeam("ANG", countries), this));

            //Liberia v Sierra Leone
            week.getMatches().add(new Match(getNationalTeam("LBR", countries), getNationalTeam("SLE", countries), this));

            //Mauritius v Mozambique
            week.getMatches().add(new Match(getNationalTeam("MRI", countries), getNationalTeam("MOZ", countries), this));

            //Sao Tome e Principe v Guinea-Bissau
            week.getMatches().add(new Match(getNationalTeam("STP", countries), getNationalTeam("GNB", countries), this));

            //South Sudan v Equatorial Guinea
            week.getMatches().add(new Match(getNationalTeam("SSD", countries), getNationalTeam("EQG", countries), this));

            //Comoros v Togo
            week.getMatches().add(new Match(getNationalTeam("COM", countries), getNationalTeam("TOG", countries), this));

            //Chad v Sudan
            week.getMatches().add(new Match(getNationalTeam("CHA", countries), getNationalTeam("SDN", countries), this));

            //Seychelles v Rwanda
            week.getMatches().add(new Match(getNationalTeam("SEY", countries), getNationalTeam("RWA", countries), this));
        }
        else
        {
            // Pairs the first half of the shuffled list with the second half; with 28 players,
            // player 0 hosts player 14 and player 13 hosts player 27.
            for(int a = 0; a < matchesInRound; a++)
                week.getMatches().add(new  Match( knockoutPlayer.get(a).getNationalTeam(),
                        knockoutPlayer.get(a + matchesInRound).getNationalTeam(), this));
        }
        //Date needs week and year
        for(int a = 0; a < week.getMatches().size(); a++){
            System.out.println(a );
            // Uses the row with the same index as the match, so the week may hold at most
            // matchesInRound matches.
            week.getMatches().get(a).setDayWeekAndYear(dayAndWeek[a][0], (byte)dayAndWeek[a][1], this.year);
            // The home country chooses the stadium and is told who the visitor is.
            week.getMatches().get(a).setVenue(week.getMatches().get(a).getHomeTeam().getCountry()
                .getStadiumForQualifierMatch(week.getMatches().get(a).getAwayTeam()));
        }
        
        // Added first, so the first leg ends up at index 0.
        this.knockoutPhase0.add(week);
            
        // Rewrites the rows in place with day 1 of week 36 for every return match.
        for(int a = 0; a < matchesInRound; a++)
            dayAndWeek[a] = new int[]{1, 36};
        
        //2nd leg
        Week week2 = new Week("firstRound2");
        // Marks the leg where aggregate, extra time and penalties decide who advances.
        week2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
        
        if(year == 2019){
            //Ethiopia v Lesotho
            week2.getMatches().add(new Match(this.getNationalTeam("LES", countries), getNationalTeam("ETH", countries), this));

            //Somalia v Zimbabwe
            week2.getMatches().add(new Match(getNationalTeam("ZIM", countries), getNationalTeam("SOM", countries), this));

            //Eritrea v Namibia
            week2.getMatches().add(new Match(getNationalTeam("NAM", countries), getNationalTeam("ERI", countries), this));

            //Burundi v Tanzania
            week2.getMatches().add(new Match(getNationalTeam("TAN", countries), getNationalTeam("BDI", countries), this));

            //Djibouti v Eswatini
            week2.getMatches().add(new Match(getNationalTeam("SWZ", countries), getNationalTeam("DJI", countries), this));

            //Botswana v Malawi
            week2.getMatches().add(new Match(getNationalTeam("MWI", countries), getNationalTeam("BOT", countries), this));

            //Gambia v Angola
            week2.getMatches().add(new Match(getNationalTeam("ANG", countries), getNationalTeam("GAM", countries), this));

            //Liberia v Sierra Leone
            week2.getMatches().add(new Match(getNationalTeam("SLE", countries), getNationalTeam("LBR", countries), this));

            //Mauritius v Mozambique
            week2.getMatches().add(new Match(getNationalTeam("MOZ", countries), getNationalTeam("MRI", countries), this));

            //Sao Tome e Principe v Guinea-Bissau
            week2.getMatches().add(new Match(getNationalTeam("GNB", countries), getNationalTeam("STP", countries), this));

            //South Sudan v Equatorial Guinea
            week2.getMatches().add(new Match(getNationalTeam("EQG", countries), getNationalTeam("SSD", countries), this));

            //Comoros v Togo
            week2.getMatches().add(new Match(getNationalTeam("TOG", countries), getNationalTeam("COM", countries), this));

            //Chad v Sudan
            week2.getMatches().add(new Match(getNationalTeam("SDN", countries), getNationalTeam("CHA", countries), this));

            //Seychelles v Rwanda
            week2.getMatches().add(new Match(getNationalTeam("RWA", countries), getNationalTeam("SEY", countries), this)); 
        }
        else{
             // Same pairs as the first leg with home and away swapped, so each tie gets one home
             // match for each side.
             for(int a = 0; a < matchesInRound; a++)
                week2.getMatches().add(new  Match( knockoutPlayer.get(a + matchesInRound).getNationalTeam(),
                        knockoutPlayer.get(a).getNationalTeam(), this));
        }  
            
        //Date needs week and year
        for(int a = 0; a < week2.getMatches().size(); a++){
            // Like the first leg, the year is the draw year itself; the group phase and play-off
            // use later years.
            week2.getMatches().get(a).setDayWeekAndYear(dayAndWeek[a][0], (byte)dayAndWeek[a][1], this.year);
            week2.getMatches().get(a).setVenue(week2.getMatches().get(a).getHomeTeam().getCountry()
                .getStadiumForQualifierMatch(week2.getMatches().get(a).getAwayTeam()));
        }
        
        // Index 1, which initGroupPhase and qualifyTeams read as the deciding leg.
        this.knockoutPhase0.add(week2);
        
        //automatic qualification
        int countOfAutomaticQualifiersInPot1;
        
        // The counts mirror the first round: with an African host one fewer country plays the
        // first round and one more goes straight to the groups.
        if(africanHost)
            countOfAutomaticQualifiersInPot1 = 27;
        else
            countOfAutomaticQualifiersInPot1 = 26;
        
        // Continues from the low end of what is left, so pot1 gets the weakest countries that did
        // not play the first round; the higher-ranked countries still in countriesCopy are never
        // used.
        for(int a = 0; a < countOfAutomaticQualifiersInPot1; a++){
            pot1.add(countriesCopy.get(countriesCopy.size() - 1));
            countriesCopy.remove(countriesCopy.get(countriesCopy.size() - 1));
        }
    }

    /**
     * Writes fixed scores into both first-round legs by match index, so it needs draw to have run
     * and each leg to hold at least 14 matches in the 2019 fixture order. No other score source is
     * touched, and nothing here sets extra-time values.
     */
    public void playFirstRound2021() {
        //Round 1
        knockoutPhase0.get(0).getMatches().get(0).setHomeResult((byte)0);
        knockoutPhase0.get(0).getMatches().get(0).setAwayResult((byte)0);
        
        knockoutPhase0.get(0).getMatches().get(1).setHomeResult((byte)1);
        knockoutPhase0.get(0).getMatches().get(1).setAwayResult((byte)0);
        
        knockoutPhase0.get(0).getMatches().get(2).setHomeResult((byte)1);
        knockoutPhase0.get(0).getMatches().get(2).setAwayResult((byte)2);
        
        knockoutPhase0.get(0).getMatches().get(3).setHomeResult((byte)1);
        knockoutPhase0.get(0).getMatches().get(3).setAwayResult((byte)1);
        
        knockoutPhase0.get(0).getMatches().get(4).setHomeResult((byte)2);
        knockoutPhase0.get(0).getMatches().get(4).setAwayResult((byte)1);
        
        knockoutPhase0.get(0).getMatches().get(5).setHomeResult((byte)0);
        knockoutPhase0.get(0).getMatches().get(5).setAwayResult((byte)0);
        
        knockoutPhase0.get(0).getMatches().get(6).setHomeResult((byte)0);
        knockoutPhase0.get(0).getMatches().get(6).setAwayResult((byte)1);
        
        knockoutPhase0.get(0).getMatches().get(7).setHomeResult((byte)3);
        knockoutPhase0.get(0).getMatches().get(7).setAwayResult((byte)1);
        
        knockoutPhase0.get(0).getMatches().get(8).setHomeResult((byte)0);
        knockoutPhase0.get(0).getMatches().get(8).setAwayResult((byte)1);
        
        knockoutPhase0.get(0).getMatches().get(9).setHomeResult((byte)0);
        knockoutPhase0.get(0).getMatches().get(9).setAwayResult((byte)1);
        
        knockoutPhase0.get(0).getMatches().get(10).setHomeResult((byte)1);
        knockoutPhase0.get(0).getMatches().get(10).setAwayResult((byte)1);
        
        knockoutPhase0.get(0).getMatches().get(11).setHomeResult((byte)1);
        knockoutPhase0.get(0).getMatches().get(11).setAwayResult((byte)1);
        
        knockoutPhase0.get(0).getMatches().get(12).setHomeResult((byte)1);
        knockoutPhase0.get(0).getMatches().get(12).setAwayResult((byte)3);
        
        knockoutPhase0.get(0).getMatches().get(13).setHomeResult((byte)0);
        knockoutPhase0.get(0).getMatches().get(13).setAwayResult((byte)3);
        
        //Round 2
        knockoutPhase0.get(1).getMatches().get(0).setHomeResult((byte)1);
        // Second-leg indices match the first leg's pairs with home and away swapped, so index 0
        // here is the return of index 0 above.
        knockoutPhase0.get(1).getMatches().get(0).setAwayResult((byte)1);
        
        knockoutPhase0.get(1).getMatches().get(1).setHomeResult((byte)3);
        knockoutPhase0.get(1).getMatches().get(1).setAwayResult((byte)1);
        
        knockoutPhase0.get(1).getMatches().get(2).setHomeResult((byte)2);
        knockoutPhase0.get(1).getMatches().get(2).setAwayResult((byte)0);
        
        knockoutPhase0.get(1).getMatches().get(3).setHomeResult((byte)1);
        knockoutPhase0.get(1).getMatches().get(3).setAwayResult((byte)1);
        
        knockoutPhase0.get(1).getMatches().get(4).setHomeResult((byte)0);
        knockoutPhase0.get(1).getMatches().get(4).setAwayResult((byte)0);
        
        knockoutPhase0.get(1).getMatches().get(5).setHomeResult((byte)1);
        knockoutPhase0.get(1).getMatches().get(5).setAwayResult((byte)0);
        
        knockoutPhase0.get(1).getMatches().get(6).setHomeResult((byte)2);
        knockoutPhase0.get(1).getMatches().get(6).setAwayResult((byte)1);
        
        knockoutPhase0.get(1).getMatches().get(7).setHomeResult((byte)1);
        knockoutPhase0.get(1).getMatches().get(7).setAwayResult((byte)0);
        
        knockoutPhase0.get(1).getMatches().get(8).setHomeResult((byte)2);
        knockoutPhase0.get(1).getMatches().get(8).setAwayResult((byte)0);
        
        knockoutPhase0.get(1).getMatches().get(9).setHomeResult((byte)2);
        knockoutPhase0.get(1).getMatches().get(9).setAwayResult((byte)1);
        
        knockoutPhase0.get(1).getMatches().get(10).setHomeResult((byte)1);
        knockoutPhase0.get(1).getMatches().get(10).setAwayResult((byte)0);
        
        knockoutPhase0.get(1).getMatches().get(11).setHomeResult((byte)2);
        knockoutPhase0.get(1).getMatches().get(11).setAwayResult((byte)0);
        
        knockoutPhase0.get(1).getMatches().get(12).setHomeResult((byte)0);
        knockoutPhase0.get(1).getMatches().get(12).setAwayResult((byte)0);
        
        knockoutPhase0.get(1).getMatches().get(13).setHomeResult((byte)7);
        knockoutPhase0.get(1).getMatches().get(13).setAwayResult((byte)0);
        
        // Tie 3 ends 1-1 in both legs, 2-2 on aggregate, so only this penalty flag settles it,
        // here for the home team of the return leg.
        knockoutPhase0.get(1).getMatches().get(3).setHomeTeamWonByPenalties(true);
        knockoutPhase0.get(1).getMatches().get(3).setAwayTeamWonByPenalties(false);
    }

    //pot1 holds the automatic qualifiers, winners of the first round are added here
    public Draw initGroupPhase() {
        // Builds the 40-team draw: pot1 plus every first-round winner, sorted by ranking, cut into
        // four pots of ten, then turned into ten groups whose schedules are built at once. It
        // needs draw and finished first-round results, and it must run once, since initSchedule
        // appends groups.
        Draw draw = new Draw();
        
        List<Country> potAll = new ArrayList<>();
        potAll.addAll(pot1);
        
        // getAdvancedTeam is given the second leg's own rule, so the winner is worked out over
        // both legs.
        for(int a = 0; a < this.knockoutPhase0.get(1).getMatches().size(); a++)
            potAll.add(this.knockoutPhase0.get(1).getMatches().get(a)
                    .getAdvancedTeam(this.knockoutPhase0.get(1).getRule()).getCountry());
        
        // Strongest first, so the first ten countries go into the top pot.
        Collections.sort(potAll, new Comparator() {
            @Override
            public int compare(Object object1, Object object2) {
                Country country1 = (Country)object1;
                Country country2 = (Country)object2;
                if(country1.getRankingPoints() > country2.getRankingPoints())
                    return -1;
                if(country1.getRankingPoints() < country2.getRankingPoints())
                    return 1;
                return 0;
            }
        });
        
        //four pots of up to ten countries each
        List<List<Country>> pots = new ArrayList<>();
        
        // Each pass moves the current first ten countries out of potAll, so with 40 countries pots
        // 0 to 3 hold places 1 to 10, 11 to 20, 21 to 30 and 31 to 40.
        for(int a = 0; a < 4; a++){
            pots.add(new ArrayList<>());
            int countries = potAll.size();
            // With fewer than 40 countries, the later pots come out short or empty instead of
            // failing.
            int minimum = Math.min(10, countries);
            
            for(int b = 0; b < minimum; b++){
                pots.get(a).add(potAll.get(0));
                potAll.remove(0);
            }
            
            // Each pot is shuffled after it is filled, so taking the first entry later gives a
            // random pick within that ranking band.
            Collections.shuffle(pots.get(a));
        }
        
        // The draw is labelled with the year three after the competition year, the same year the
        // play-off matches use.
        draw.setCompetitionId("WC_QUALIFICATION_AFRICA");
        draw.setYear(this.year + 3);
        draw.setHost(worldCupHost);
        draw.setPots(pots);
        
        // Rows are groups A to J and columns the four pot positions; a slot left null stays null
        // in the group.
        Team[][] groups = new Team[10][4];
        
        //random shuffle is not needed because randomness is already added
        if(this.year == 2019){
            //A
            groups[0][0] = getNationalTeam("ALG", allCountries);
            groups[0][1] = getNationalTeam("BFA", allCountries);
            groups[0][2] = getNationalTeam("NIG", allCountries);
            groups[0][3] = getNationalTeam("DJI", allCountries);
            
            //B
            groups[1][0] = getNationalTeam("TUN", allCountries);
            groups[1][1] = getNationalTeam("ZAM", allCountries);
            groups[1][2] = getNationalTeam("MTN", allCountries);
            groups[1][3] = getNationalTeam("EQG", allCountries);
            
            //C
            groups[2][0] = getNationalTeam("NGA", allCountries);
            groups[2][1] = getNationalTeam("CPV", allCountries);
            groups[2][2] = getNationalTeam("CTA", allCountries);
            groups[2][3] = getNationalTeam("LBR", allCountries);
            
            //D
            groups[3][0] = getNationalTeam("CMR", allCountries);
            groups[3][1] = getNationalTeam("CIV", allCountries);
            groups[3][2] = getNationalTeam("MOZ", allCountries);
            groups[3][3] = getNationalTeam("MWI", allCountries);
            
            //E
            groups[4][0] = getNationalTeam("MLI", allCountries);
            groups[4][1] = getNationalTeam("UGA", allCountries);
            groups[4][2] = getNationalTeam("KEN", allCountries);
            groups[4][3] = getNationalTeam("RWA", allCountries);
            
            //F
            groups[5][0] = getNationalTeam("EGY", allCountries);
            groups[5][1] = getNationalTeam("GAB", allCountries);
            groups[5][2] = getNationalTeam("LBY", allCountries);
            groups[5][3] = getNationalTeam("ANG", allCountries);
            
            //G
            groups[6][0] = getNationalTeam("GHA", allCountries);
            groups[6][1] = getNationalTeam("RSA", allCountries);
            groups[6][2] = getNationalTeam("ZIM", allCountries);
            groups[6][3] = getNationalTeam("ETH", allCountries);
            
            //H
            groups[7][0] = getNationalTeam("SEN", allCountries);
            groups[7][1] = getNationalTeam("CGO", allCountries);
            groups[7][2] = getNationalTeam("NAM", allCountries);
            groups[7][3] = getNationalTeam("TOG", allCountries);
            
            //I
            groups[8][0] = getNationalTeam("MAR", allCountries);
            groups[8][1] = getNationalTeam("GUI", allCountries);
            groups[8][2] = getNationalTeam("GNB", allCountries);
            groups[8][3] = getNationalTeam("SDN", allCountries);
            
            //J
            groups[9][0] = getNationalTeam("COD", allCountries);
            groups[9][1] = getNationalTeam("BEN", allCountries);
            groups[9][2] = getNationalTeam("MAD", allCountries);
            groups[9][3] = getNationalTeam("TAN", allCountries);
        }
        else{
            // Group a takes the current head of each pot and removes it, so every group gets one
            // team from each pot, seeded in pot order: group A gets the first of each shuffled
            // pot, group B the next.
            for(int a = 0; a < 10; a++){ //group A--J
                for(int b = 0; b < 4; b++){ //country 1--4
                    // Skipping empty pots leaves that slot null when fewer than 40 countries were
                    // drawn.
                    if(pots.get(b).isEmpty() == false){
                        groups[a][b] = pots.get(b).get(0).getNationalTeam();
                        pots.get(b).remove(0);
                    }
                }
            }
        }
       
        //fill schedule of groups
        this.initSchedule(groups);  
        
        // The Draw gets the same array the schedules were built from.
        draw.setGroups(groups);
        
        return draw;
    }

    /**
     * Creates groups A to J from the rows of the array in order, each with weeks from the same
     * schedule, so every group plays the same pattern of pairings.
     */
    public void initSchedule(Team[][] groups){
        Schedule matchSchedule = new For4Teams2RoundsWCQAfrica2021();
        
        // A single array instance is passed to all ten groups, so any change to it through one
        // Group would show in the others.
        int[] points = new int[]{1, 1, -1, -1, -1, -1, -1, -1};
        
        // Arrays.asList wraps the row without copying, so the group's team list is backed by the
        // draw's array.
        this.groupPhase1.add(new Group("A", Arrays.asList(groups[0]), getWeeksForGroupPhase("A", matchSchedule, groups[0]), points));
        this.groupPhase1.add(new Group("B", Arrays.asList(groups[1]), getWeeksForGroupPhase("B", matchSchedule, groups[1]), points));
        this.groupPhase1.add(new Group("C", Arrays.asList(groups[2]), getWeeksForGroupPhase("C", matchSchedule, groups[2]), points));
        this.groupPhase1.add(new Group("D", Arrays.asList(groups[3]), getWeeksForGroupPhase("D", matchSchedule, groups[3]), points));
        this.groupPhase1.add(new Group("E", Arrays.asList(groups[4]), getWeeksForGroupPhase("E", matchSchedule, groups[4]), points));
        this.groupPhase1.add(new Group("F", Arrays.asList(groups[5]), getWeeksForGroupPhase("F", matchSchedule, groups[5]), points));
        this.groupPhase1.add(new Group("G", Arrays.asList(groups[6]), getWeeksForGroupPhase("G", matchSchedule, groups[6]), points));
        this.groupPhase1.add(new Group("H", Arrays.asList(groups[7]), getWeeksForGroupPhase("H", matchSchedule, groups[7]), points));
        this.groupPhase1.add(new Group("I", Arrays.asList(groups[8]), getWeeksForGroupPhase("I", matchSchedule, groups[8]), points));
        this.groupPhase1.add(new Group("J", Arrays.asList(groups[9]), getWeeksForGroupPhase("J", matchSchedule, groups[9]), points));
    }
    
    /**
     * Turns the schedule's table of team index pairs into dated weeks for one group. Each entry's
     * first index is the home team and the second the away team, and every index must be below
     * teams.length.
     */
    List<Week> getWeeksForGroupPhase(String groupName, Schedule schedule, Team[] teams){
        List<Week> weeksInGroup = new ArrayList<>();
                        
        //initialize weeks and matches for group phase (1)
        for(int b = 0; b < schedule.getSchedule().length; b++){
            // Week names are only numbered, so all ten groups use the same names.
            Week momentWeek = new Week("group_phase_" + b);
            momentWeek.setRule(Rule.GROUP_MATCH);

            for(int c = 0; c < schedule.getSchedule()[b].length; c++){
                // A null team slot from an unfilled pot becomes a null team in the match.
                Match momentMatch = new Match(teams[schedule.getSchedule()[b][c][0]],
                        teams[schedule.getSchedule()[b][c][1]], this);

                momentWeek.getMatches().add(momentMatch);
            }

            weeksInGroup.add(momentWeek);
        }
            
        //dates here
        int[][] dayAndWeek = new int[12][2];
        
        // Twelve slots, two per week, on days 4 and 5 of weeks 35, 36, 38, 39, 41 and 42.
        dayAndWeek[0] = new int[]{4, 35};
        dayAndWeek[1] = new int[]{5, 35};
        dayAndWeek[2] = new int[]{4, 36};
        dayAndWeek[3] = new int[]{5, 36};
        dayAndWeek[4] = new int[]{4, 38};
        dayAndWeek[5] = new int[]{5, 38};
        dayAndWeek[6] = new int[]{4, 39};
        dayAndWeek[7] = new int[]{5, 39};
        dayAndWeek[8] = new int[]{4, 41};
        dayAndWeek[9] = new int[]{5, 41};
        dayAndWeek[10] = new int[]{4, 42};
        dayAndWeek[11] = new int[]{5, 42};
        
        //Date needs week and year
        for(int a = 0; a < weeksInGroup.size(); a++){
            for(int b = 0; b < weeksInGroup.get(a).getMatches().size(); b++){
                Match gameMatch = weeksInGroup.get(a).getMatches().get(b); //set date for this game
                
                // Assumes at most two matches per week; for example week 3, match 1 gives 2 * 3 +
                // 1 = 7, which is day 5 of week 39. More than six weeks or a third match in a week
                // would run past the twelve rows.
                int counter = 2 * a + b;
                
                // Group matches are placed two years after the competition year.
                gameMatch.setDayWeekAndYear(
                    dayAndWeek[counter][0],
                    (byte)dayAndWeek[counter][1],
                    this.year + 2);
                
                weeksInGroup.get(a).getMatches().get(b).setVenue(weeksInGroup.get(a).getMatches().get(b).getHomeTeam().getCountry()
                    .getStadiumForQualifierMatch(weeksInGroup.get(a).getMatches().get(b).getAwayTeam()));
            }
        }
        
        return weeksInGroup;
    }

    @Override
    public List<Match> getTodayMatches(Time time) {
        // Gathers every stage; lists not yet filled simply add nothing, so before draw the result
        // is empty.
        List<Match> todayMatches = new ArrayList<>();
        
        for(Group g : groupPhase1)
            todayMatches.addAll(g.getTodayMatches(time));
        
        for(Week w : knockoutPhase0)
            todayMatches.addAll(w.getTodayMatches(time));
        
        for(Week w : knockoutPhase1)
            todayMatches.addAll(w.getTodayMatches(time));
        
        return todayMatches;
    }

    @Override
    public List<Match> getMatches(List<String> dates, Team team) {
        // Same gathering as for today's matches, filtered by the given date strings and team, with
        // each stage's own getMatches doing the filtering.
        List<Match> monthMatches = new ArrayList<>();
        
        for(Group g : groupPhase1)
            monthMatches.addAll(g.getMatches(dates, team));
        
        for(Week w : knockoutPhase0)
            monthMatches.addAll(w.getMatches(dates, team));
        
        for(Week w : knockoutPhase1)
            monthMatches.addAll(w.getMatches(dates, team));
        
        return monthMatches;
    }

    public void initKnockoutPhase() {
        // Takes the leader of each group as ordered by getOrder with a null argument, so it should
        // run only after group play is finished and needs at least ten groups.
        List<Team> firstTeams = new ArrayList<>();
        
        for(Group g : groupPhase1)
            firstTeams.add(g.getOrder(null).get(0).getTeam());
        
        // Compares the teams' countries by ranking points, strongest first, as in the other sorts.
        Collections.sort(firstTeams, new Comparator() {
            @Override
                public int compare(Object object1, Object object2) {
                Country country1 = ((Team)object1).getCountry();
                Country country2 = ((Team)object2).getCountry();
                if(country1.getRankingPoints() > country2.getRankingPoints())
                    return -1;
                if(country1.getRankingPoints() < country2.getRankingPoints())
                    return 1;
                return 0;
                }
        });
        
        List<Team> heads = new ArrayList<>(); //better ranked teams
        List<Team> legs = new ArrayList<>(); //worse ranked teams, hosts of the 1st leg
        
        // Ranks 1 to 5 become seeds and ranks 6 to 10 unseeded, so no two top-five group winners
        // can meet.
        for(int a = 0; a < 10; a++){
            if(a < 5)
                heads.add(firstTeams.get(a));
            else
                legs.add(firstTeams.get(a));
        }
        
        // Shuffling both lists separately makes the pairing random while keeping one seed and one
        // unseeded team in every tie.
        Collections.shuffle(heads);
        Collections.shuffle(legs);
        
        Week week = new Week("playOff1"); //round 1
        week.setRule(Rule.FIRST_LEG_EXTRA_TIME_PENALTIES);
        
        // Three first legs fall on day 4 and two on day 5 of week 9, three years after the
        // competition year.
        int[][] dayAndWeek = new int[5][2];
        
        dayAndWeek[0] = new int[]{4, 9};
        dayAndWeek[1] = new int[]{4, 9};
        dayAndWeek[2] = new int[]{4, 9};
        dayAndWeek[3] = new int[]{5, 9};
        dayAndWeek[4] = new int[]{5, 9};
        
        //1st leg
        for(int a = 0; a < 5; a++)
            week.getMatches().add(new Match(legs.get(a), heads.get(a), this));
        
        // Row a dates match a, so exactly five matches are expected, one per tie.
        for(int a = 0; a < week.getMatches().size(); a++){
            week.getMatches().get(a).setDayWeekAndYear(dayAndWeek[a][0], (byte)dayAndWeek[a][1], this.year + 3);
            week.getMatches().get(a).setVenue(week.getMatches().get(a).getHomeTeam().getCountry()
                .getStadiumForQualifierMatch(week.getMatches().get(a).getAwayTeam()));
        }
        
        this.knockoutPhase1.add(week);
        
        Week week2 = new Week("playOff2"); //round 2
        week2.setRule(Rule.SECOND_LEG_EXTRA_TIME_PENALTIES);
            
        // The same array is rewritten for the return legs in week 10, keeping the same day split.
        dayAndWeek[0] = new int[]{4, 10};
        dayAndWeek[1] = new int[]{4, 10};
        dayAndWeek[2] = new int[]{4, 10};
        dayAndWeek[3] = new int[]{5, 10};
        dayAndWeek[4] = new int[]{5, 10};
        
        //2nd leg
        for(int a = 0; a < 5; a++)
            week2.getMatches().add(new Match(heads.get(a), legs.get(a), this));  
        
        // The seeded team hosts the return leg, so the tie is decided on its ground.
        for(int a = 0; a < week2.getMatches().size(); a++){
            week2.getMatches().get(a).setDayWeekAndYear(dayAndWeek[a][0], (byte)dayAndWeek[a][1], this.year + 3);
            week2.getMatches().get(a).setVenue(week2.getMatches().get(a).getHomeTeam().getCountry()
                .getStadiumForQualifierMatch(week2.getMatches().get(a).getAwayTeam()));
        }
        
        this.knockoutPhase1.add(week2);
        
    }

    /**
     * Reads the winner of each of the five return-leg ties and hands the list to the user data. It
     * needs initKnockoutPhase and finished results, and it passes the second first-round leg's
     * rule, which draw set to the same second-leg rule the play-off return leg uses.
     */
    public void qualifyTeams(UserData userData) {
        List<Team> list = new ArrayList<>();
        
        for(int b = 0; b < 5; b++)
            list.add(this.knockoutPhase1.get(1).getMatches().get(b).getAdvancedTeam(this.knockoutPhase0.get(1).getRule()));
        
        // Winners are listed in the order of the return-leg matches, which follows the shuffled
        // seeds, not ranking.
        userData.setAfricaWCQualifiedTeams(list);
    }

    @Override
    public List<Group> getGroupPhase1() {
        return groupPhase1;
    }
    @Override
    public List<Week> getKnockoutPhase0() {
        return knockoutPhase0;
    }
    @Override
    public List<Week> getKnockoutPhase1() {
        return knockoutPhase1;
    }
    /**
     * The format has no second or third group stage and no second play-off, so these return null,
     * matching the false flags below.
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
        return true;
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
    public int getCurrentGroupOrWeek(Country country) {
        // Returns the inherited currentWeek only while it is below 6, otherwise 0, and ignores the
        // country argument.
        if(currentWeek < 6)
            return currentWeek;
        return 0;
    }
}
