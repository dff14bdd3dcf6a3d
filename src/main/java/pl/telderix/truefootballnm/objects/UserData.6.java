package pl.telderix.truefootballnm.objects;

import androidx.multidex.MultiDexApplication;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Application-wide holder of tournament state. The getTeamsFor... draws empty the qualified-team
 * lists, so each list feeds one draw only.
 */
public class UserData extends MultiDexApplication {
    Team northAmericaWCQPlayoffTeam;
    Team southAmericaWCQPlayoffTeam;
    Team oceaniaWCQPlayoffTeam;
    Team asiaWCQPlayoffTeam;

    List<Zone> zones;
    List<Team> americaCupQualifiedTeams = new ArrayList<>();

    Map<String,Country> hosts = new HashMap<>();

    List<Team> asianCupQualifiedTeams = new ArrayList<>();
    List<Team> asianChallengeCupQualifiedTeams = new ArrayList<>();

    List<List<Integer>> availableWeeksForZones = new ArrayList<>();

    /**
     * Hosts are cached per type and year under a key like "2015 ASIAN_CUP", so every caller asking
     * for the same tournament gets the same country. A null result is stored but never returned
     * from the cache, so an unlisted type is looked up again and stays null.
     */
    public Country getHost(String type, int year) {
        if (hosts.get(year + " " + type) != null)
            return hosts.get(year + " " + type);

        Country host = null;
        if (type.equals("ASIAN_CHALLENGE_CUP"))
            host = generateHost(type, year, 4, 2, 0, 2, 5, true);
        else if (type.equals("ASIAN_COMMUNITY_CUP"))
            host = generateHost(type, year, 4, 2, 0, 4, 5, true);
        else if (type.equals("ASIAN_CUP"))
            host = generateHost(type, year, 4, 5, 20000, 4, 5, false);
        else if (type.equals("CARRIBEAN_CUP"))
            host = generateHost(type, year, 11, 2, 0, 2, 2, false);
        else if (type.equals("OCEANIA_CUP"))
            host = generateHost(type, year, 6, 1, 0, 4, 2, false);
        else if (type.equals("AMERICA_CUP"))
            host = Zone.getZoneWithId(3, zones).getCountry("USA");
        else if (type.equals("CENTRAL_AMERICA_CUP"))
            host = generateHost(type, year, 12, 1, 10000, 2, 2, false);
        else if (type.equals("AFRICA_CUP"))
            host = generateHost(type, year, 5, 4, 20000, 2, 5, false);
        else if (type.equals("SOUTH_AMERICA_CUP"))
            host = generateHost(type, year, 2, 8, 15000, 4, 4, false);
        else if (type.equals("SOUTH_AFRICA_CUP"))
            host = generateHost(type, year, 9, 2, 0, 2, 3, false);
        else if (type.equals("WEST_AFRICA_CUP"))
            host = generateHost(type, year, 7, 2, 0, 2, 3, false);
        else if (type.equals("EAST_CENTRAL_AFRICA_CUP"))
            host = generateHost(type, year, 8, 5, 0, 2, 3, false);
        else if (type.equals("EUROPA_CUP"))
            host = generateHost(type, year, 1, 11, 35000, 4, 5, false);
        else if (type.equals("WORLD_CUP"))
            host = generateHost(type, year, -1, 16, 40000, 4, 5, false);
        else if (type.equals("AMERICA_CENTURY_CUP"))
            host = generateHost(type, year, -1, 12, 40000, 4, 5, false);
        else if (type.equals("INTERCONTINENTAL_CUP"))
            host = generateHost(type, year, -1, 1, 80000, 4, 5, false);

        hosts.put(year + " " + type, host);
        return host;
    }

    /**
     * All four playoff teams must be set before this is called. The result order is Asia, South
     * America, North America, Oceania.
     */
    public List<Country> getTeamsForWCQPlayoffs() {
        List<Country> teams = new ArrayList<>();
        teams.add(asiaWCQPlayoffTeam.getCountry());
        teams.add(southAmericaWCQPlayoffTeam.getCountry());
        teams.add(northAmericaWCQPlayoffTeam.getCountry());
        teams.add(oceaniaWCQPlayoffTeam.getCountry());

        return teams;
    }

    public List<Team> getTeamsForAsianCup(int year) {
        List<Team> teams = new ArrayList<>();

        if (year == 2015) {
            teams.add(Zone.getZoneWithId(4, zones).getCountry("JPN").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("KOR").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("PRK").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("BHR").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("UAE").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("KSA").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("OMA").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("UZB").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("QAT").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("IRN").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("KUW").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("JOR").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("CHN").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("IRQ").getNationalTeam());
            // Fifteen teams take part here: the fourteen fixed entries plus the first qualified
            // team, which is removed so it cannot be drawn again.
            teams.add(asianCupQualifiedTeams.get(0));
            asianCupQualifiedTeams.remove(0);

            // Highest ranking points first. Collections.sort is stable, so tied teams keep the
            // order in which they were added.
            Collections.sort(teams, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    if (((Team) lhs).getCountry().getRankingPoints() >
                            ((Team) rhs).getCountry().getRankingPoints())
                        return -1;
                    else if (((Team) lhs).getCountry().getRankingPoints() <
                            ((Team) rhs).getCountry().getRankingPoints())
                        return 1;
                    else
                        return 0;
                }
            });

            // Each inner list is a seeding pot filled in ranking order: pot 0 gets the top 3 and
            // pots 1 to 3 get 4 each, 3 + 4 + 4 + 4 = 15. Adding the host makes four pots of four.
            List<List<Country>> groups = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                groups.add(new ArrayList<Country>());

                int teamsInGroup = 4;
                if (i == 0)
                    teamsInGroup = 3;

                for (int j = 0; j < teamsInGroup; j++) {
                    groups.get(i).add(teams.get(0).getCountry());
                    teams.remove(0);
                }

                Collections.shuffle(groups.get(i));

                // The host is inserted after the shuffle, so it always stays first in pot 0 and
                // therefore first in the result.
                if (i == 0)
                    groups.get(i).add(0, getHost("ASIAN_CUP", year));
            }

            teams.clear();
            // Deals one team from each pot per pass, so result index i*4+j comes from pot j. Each
            // run of four consecutive teams holds one team per pot. For example, indices 0..3 are
            // the host followed by a random team from pots 1, 2 and 3.
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    if (!groups.get(j).isEmpty()) {
                        teams.add(groups.get(j).get(0).getNationalTeam());
                        groups.get(j).remove(0);
                    }
                }
            }
        } else {
            // At least 15 qualified teams must be present. The top 15 are placed in pots, and any
            // teams left over are discarded by the clear below.
            Collections.sort(asianCupQualifiedTeams, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    if (((Team) lhs).getCountry().getRankingPoints() >
                            ((Team) rhs).getCountry().getRankingPoints())
                        return -1;
                    else if (((Team) lhs).getCountry().getRankingPoints() <
                            ((Team) rhs).getCountry().getRankingPoints())
                        return 1;
                    else
                        return 0;
                }
            });

            List<List<Country>> groups = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                groups.add(new ArrayList<Country>());

                int teamsInGroup = 4;
                if (i == 0)
                    teamsInGroup = 3;

                for (int j = 0; j < teamsInGroup; j++) {
                    groups.get(i).add(asianCupQualifiedTeams.get(0).getCountry());
                    asianCupQualifiedTeams.remove(0);
                }

                Collections.shuffle(groups.get(i));

                // As in the fixed-year branch, the host is added after shuffling so it stays first
                // in pot 0 and first in the result.
                if (i == 0) {
                    Country host = getHost("ASIAN_CUP", year);
                    groups.get(i).add(0, host);
                }
            }

            asianCupQualifiedTeams.clear();
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    if (!groups.get(j).isEmpty()) {
                        teams.add(groups.get(j).get(0).getNationalTeam());
                        groups.get(j).remove(0);
                    }
                }
            }
        }

        return teams;
    }

    public List<Team> getTeamsForAsianChallengeCup(int year) {
        List<Team> teams = new ArrayList<>();

        // The fixed eight do not touch asianChallengeCupQualifiedTeams, so that list is left as it
        // was for this year.
        if (year == 2014) {
            teams.add(Zone.getZoneWithId(4, zones).getCountry("MDV").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("PLE").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("KGZ").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("MYA").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("TKM").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("PHI").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("AFG").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("LAO").getNationalTeam());
        } else {
            Collections.sort(asianChallengeCupQualifiedTeams, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    if (((Team) lhs).getCountry().getRankingPoints() >
                            ((Team) rhs).getCountry().getRankingPoints())
                        return -1;
                    else if (((Team) lhs).getCountry().getRankingPoints() <
                            ((Team) rhs).getCountry().getRankingPoints())
                        return 1;
                    else
                        return 0;
                }
            });

            // Pots of 1, 2, 2 and 2 take the top 7 qualified teams, and the host brings the total
            // to 8. The list must hold at least 7 teams, and any beyond 7 are cleared.
            List<List<Country>> groups = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                groups.add(new ArrayList<Country>());

                int teamsInGroup = 2;
                if (i == 0)
                    teamsInGroup = 1;

                for (int j = 0; j < teamsInGroup; j++) {
                    groups.get(i).add(asianChallengeCupQualifiedTeams.get(0).getCountry());
                    asianChallengeCupQualifiedTeams.remove(0);
                }

                Collections.shuffle(groups.get(i));

                if (i == 0) {
                    Country host = getHost("ASIAN_CHALLENGE_CUP", year);
                    groups.get(i).add(0, host);
                }
            }

            asianChallengeCupQualifiedTeams.clear();
            // Two passes over four pots give 8 teams. The host lands at index 0 and the best
            // qualified team, which sits alone in pot 0 behind the host, lands at index 4.
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 4; j++) {
                    if (!groups.get(j).isEmpty()) {
                        teams.add(groups.get(j).get(0).getNationalTeam());
                        groups.get(j).remove(0);
                    }
                }
            }
        }

        return teams;
    }

    /**
     * Returns the 53 zone-1 countries in this fixed order. Callers that split them into groups
     * depend on this order.
     */
    public List<Country> getTeamsForEC2016Qualifiers() {
        List<Country> teams = new ArrayList<>();

        teams.add(Zone.getZoneWithId(1, zones).getCountry("KAZ")); //KAZ
        teams.add(Zone.getZoneWithId(1, zones).getCountry("LVA")); //LVA
        teams.add(Zone.getZoneWithId(1, zones).getCountry("CZE")); //CZE
        teams.add(Zone.getZoneWithId(1, zones).getCountry("NED")); //NED
        teams.add(Zone.getZoneWithId(1, zones).getCountry("ISL")); //ISL
        teams.add(Zone.getZoneWithId(1, zones).getCountry("TUR")); //TUR
        teams.add(Zone.getZoneWithId(1, zones).getCountry("AND")); //AND
        teams.add(Zone.getZoneWithId(1, zones).getCountry("WAL")); //WAL
        teams.add(Zone.getZoneWithId(1, zones).getCountry("BIH")); //BIH
        teams.add(Zone.getZoneWithId(1, zones).getCountry("CYP")); //CYP
        teams.add(Zone.getZoneWithId(1, zones).getCountry("ISR")); //ISR
        teams.add(Zone.getZoneWithId(1, zones).getCountry("BEL")); //BEL
        teams.add(Zone.getZoneWithId(1, zones).getCountry("LUX")); //LUX
        teams.add(Zone.getZoneWithId(1, zones).getCountry("BLR")); //BLR
        teams.add(Zone.getZoneWithId(1, zones).getCountry("ESP")); //ESP
        teams.add(Zone.getZoneWithId(1, zones).getCountry("MKD")); //MKD
        teams.add(Zone.getZoneWithId(1, zones).getCountry("UKR")); //UKR
        teams.add(Zone.getZoneWithId(1, zones).getCountry("SVK")); //SVK
        teams.add(Zone.getZoneWithId(1, zones).getCountry("GEO")); //GEO
        teams.add(Zone.getZoneWithId(1, zones).getCountry("IRL")); //IRL
        teams.add(Zone.getZoneWithId(1, zones).getCountry("GER")); //GER
        teams.add(Zone.getZoneWithId(1, zones).getCountry("SCO")); //SCO
        teams.add(Zone.getZoneWithId(1, zones).getCountry("GIB")); //GIB
        teams.add(Zone.getZoneWithId(1, zones).getCountry("POL")); //POL
        teams.add(Zone.getZoneWithId(1, zones).getCountry("EST")); //EST
        teams.add(Zone.getZoneWithId(1, zones).getCountry("SVN")); //SVN
        teams.add(Zone.getZoneWithId(1, zones).getCountry("SMR")); //SMR
        teams.add(Zone.getZoneWithId(1, zones).getCountry("LTU")); //LTU
        teams.add(Zone.getZoneWithId(1, zones).getCountry("SUI")); //SUI
        teams.add(Zone.getZoneWithId(1, zones).getCountry("ENG")); //ENG
        teams.add(Zone.getZoneWithId(1, zones).getCountry("HUN")); //HUN
        teams.add(Zone.getZoneWithId(1, zones).getCountry("NIR")); //NIR
        teams.add(Zone.getZoneWithId(1, zones).getCountry("FRO")); //FRO
        teams.add(Zone.getZoneWithId(1, zones).getCountry("FIN")); //FIN
        teams.add(Zone.getZoneWithId(1, zones).getCountry("GRE")); //GRE
        teams.add(Zone.getZoneWithId(1, zones).getCountry("ROM")); //ROM
        teams.add(Zone.getZoneWithId(1, zones).getCountry("RUS")); //RUS
        teams.add(Zone.getZoneWithId(1, zones).getCountry("LIE")); //LIE
        teams.add(Zone.getZoneWithId(1, zones).getCountry("AUT")); //AUT
        teams.add(Zone.getZoneWithId(1, zones).getCountry("SWE")); //SWE
        teams.add(Zone.getZoneWithId(1, zones).getCountry("MNE")); //MNE
        teams.add(Zone.getZoneWithId(1, zones).getCountry("MDA")); //MDA
        teams.add(Zone.getZoneWithId(1, zones).getCountry("AZE")); //AZE
        teams.add(Zone.getZoneWithId(1, zones).getCountry("BUL")); //BUL
        teams.add(Zone.getZoneWithId(1, zones).getCountry("CRO")); //CRO
        teams.add(Zone.getZoneWithId(1, zones).getCountry("MLT")); //MLT
        teams.add(Zone.getZoneWithId(1, zones).getCountry("NOR")); //NOR
        teams.add(Zone.getZoneWithId(1, zones).getCountry("ITA")); //ITA
        teams.add(Zone.getZoneWithId(1, zones).getCountry("DEN")); //DEN
        teams.add(Zone.getZoneWithId(1, zones).getCountry("ARM"));
        teams.add(Zone.getZoneWithId(1, zones).getCountry("POR"));
        teams.add(Zone.getZoneWithId(1, zones).getCountry("ALB"));
        teams.add(Zone.getZoneWithId(1, zones).getCountry("SRB")); //SRB

        return teams;
    }

    /**
     * Needs at least 9 qualified teams, since with the three fixed countries four pots of three
     * take 12. Teams ranked below 12th are dropped by teams.clear().
     */
    public List<Team> getTeamsForAmericaCup(int year) {
        List<Team> teams = new ArrayList<>();
        teams.add(Zone.getZoneWithId(3, zones).getCountry("USA").getNationalTeam());
        teams.add(Zone.getZoneWithId(3, zones).getCountry("CAN").getNationalTeam());
        teams.add(Zone.getZoneWithId(3, zones).getCountry("MEX").getNationalTeam());
        // The qualified list is copied before being cleared, so the draw owns these teams and a
        // second call will not see them again.
        teams.addAll(americaCupQualifiedTeams);

        americaCupQualifiedTeams.clear();

        Collections.sort(teams, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                if (((Team) lhs).getCountry().getRankingPoints() >
                        ((Team) rhs).getCountry().getRankingPoints())
                    return -1;
                else if (((Team) lhs).getCountry().getRankingPoints() <
                        ((Team) rhs).getCountry().getRankingPoints())
                    return 1;
                else
                    return 0;
            }
        });

        List<List<Country>> groups = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            groups.add(new ArrayList<Country>());

            for (int j = 0; j < 3; j++) {
                groups.get(i).add(teams.get(0).getCountry());
                teams.remove(0);
            }
            Collections.shuffle(groups.get(i));
        }

        teams.clear();
        // Three passes over four pots give 12 teams. Index i*4+j comes from pot j, so each run of
        // four holds one team from each pot.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 4; j++) {
                if (!groups.get(j).isEmpty()) {
                    teams.add(groups.get(j).get(0).getNationalTeam());
                    groups.get(j).remove(0);
                }
            }
        }
        return teams;
    }

    public List<Team> getTeamsForCentralAmericaCup(int year) {
        List<Team> teams = new ArrayList<>();

        if (year == 2014) {
            teams.add(Zone.getZoneWithId(12, zones).getCountry("BLZ").getNationalTeam());
            teams.add(Zone.getZoneWithId(12, zones).getCountry("SLV").getNationalTeam());
            teams.add(Zone.getZoneWithId(12, zones).getCountry("GUA").getNationalTeam());
            teams.add(Zone.getZoneWithId(12, zones).getCountry("HON").getNationalTeam());
            teams.add(Zone.getZoneWithId(12, zones).getCountry("CRC").getNationalTeam());
            teams.add(Zone.getZoneWithId(12, zones).getCountry("NCA").getNationalTeam());
            teams.add(Zone.getZoneWithId(12, zones).getCountry("PAN").getNationalTeam());
        } else {
            // Sorting this copy leaves the order of the zone's own country list unchanged.
            List<Country> countries = new ArrayList<>();
            for (Country country : Zone.getZoneWithId(12, zones).getCountries()) {
                countries.add(country);
            }

            Collections.sort(countries, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    if (((Country) lhs).getRankingPoints() >
                            ((Country) rhs).getRankingPoints())
                        return -1;
                    else if (((Country) lhs).getRankingPoints() <
                            ((Country) rhs).getRankingPoints())
                        return 1;
                    else
                        return 0;
                }
            });

            List<List<Country>> groups = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                groups.add(new ArrayList<Country>());

                // Takes at most 8 countries in pots of two. If the zone has fewer, the later pots
                // are short or empty, and the isEmpty check below skips them. Countries ranked
                // below 8th are left out.
                int teamsInGroup = Math.min(2, countries.size());

                for (int j = 0; j < teamsInGroup; j++) {
                    groups.get(i).add(countries.get(0));
                    countries.remove(0);
                }

                Collections.shuffle(groups.get(i));
            }

            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 4; j++) {
                    if (!groups.get(j).isEmpty()) {
                        teams.add(groups.get(j).get(0).getNationalTeam());
                        groups.get(j).remove(0);
                    }
                }
            }
        }

        return teams;
    }

    /**
     * Returns true when one of the team's listed matches falls within two days of the given day.
     * It also returns true when two or more of them are already in the same month as that day, so
     * a third match would be added to that month.
     */
    public boolean dateCollides(int day, byte week, int year, Team team) {
        List<String> currentMatchDates = new ArrayList<>();
        Calendar c = Time.getCalendar(day, week, year);
        String matchDate = Time.getDate(c);

        // collect the dates from two days before to two days after the given day
        c.add(Calendar.DAY_OF_MONTH, -3);
        for (int i = 0; i < 5; i++) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            currentMatchDates.add(Time.getDate(c));
        }

        int howManyInMonth = 0;
        // Only the matches returned by getNextMatches(team, 100) are checked.
        for (Match match : getNextMatches(team, 100)) {
            // Two dates count as the same month when their first seven characters match, so this
            // check relies on the layout Time.getDate produces.
            if (matchDate.substring(0, 7).equals(match.getDate().substring(0, 7)))
                howManyInMonth++;

            for (String date : currentMatchDates) {
                if (date.equals(match.getDate()))
                    return true;
            }
        }

        return howManyInMonth > 1;
    }

    /**
     * Call this only once. A second call appends six more empty lists and adds duplicate weeks to
     * the first six.
     */
    public void initAvailableWeeksForZones() {
        for (int i = 0; i < 6; i++) {
            availableWeeksForZones.add(new ArrayList<Integer>());
        }

        // Week 31 is open to every zone. Index 0 holds all four weeks: 3, 5, 18 and 31.
        availableWeeksForZones.get(0).add(3);
        availableWeeksForZones.get(0).add(5);
        availableWeeksForZones.get(0).add(18);
        availableWeeksForZones.get(0).add(31);
        availableWeeksForZones.get(1).add(3);
        availableWeeksForZones.get(1).add(31);
        availableWeeksForZones.get(2).add(5);
        availableWeeksForZones.get(2).add(31);
        availableWeeksForZones.get(3).add(18);
        availableWeeksForZones.get(3).add(31);
        availableWeeksForZones.get(4).add(18);
        availableWeeksForZones.get(4).add(31);
        availableWeeksForZones.get(5).add(18);
        availableWeeksForZones.get(5).add(31);
    }
}
