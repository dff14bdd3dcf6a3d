package pl.telderix.truefootballnm.objects;

import androidx.multidex.MultiDexApplication;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import pl.telderix.truefootballnm.objects.competitions.AsianCup;
import pl.telderix.truefootballnm.objects.competitions.EastAsiaCupQ;
import pl.telderix.truefootballnm.objects.competitions.EastAsiaCupQ2021;
import pl.telderix.truefootballnm.objects.competitions.SouthEastAsiaCupQ;
import pl.telderix.truefootballnm.objects.competitions.SouthEastAsiaCupQ2018;
import pl.telderix.truefootballnm.objects.competitions.SouthEastAsiaCupQ2021;
import pl.telderix.truefootballnm.objects.competitions.SouthEastAsiaCupQ2022;

/**
 * User data object
 */
public class UserData extends MultiDexApplication {

    List<Country> countries;
    List<Zone> zones;
    /**
     * Keys are "year COMPETITION", for example "2019 ASIAN_CUP". Each key holds one country.
     */
    Map<String, Country> hosts = new HashMap<>();
    List<Team> asianCupQualifiedTeams = new ArrayList<>();
    List<Team> asianEmergingCountries = new ArrayList<>();

    /**
     * Divide Asian teams into categories
     *
     * @param year year of game
     */
    public void divideAsianTeams(int year) {
        asianEmergingCountries.clear();
        // For 2014 and 2018 the emerging list is a fixed set of codes. asianCupQualifiedTeams is
        // rebuilt only in the else branch, so in these years it keeps its earlier contents.
        if (year == 2014 || year == 2018) {
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("AFG").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("BAN").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("BHU").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("BRU").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("CAM").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("TPE").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("GUM").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("IND").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("KGZ").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("LAO").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("MAC").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("MDV").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("MGL").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("MYA").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("NEP").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("PRK").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("PAK").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("PLE").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("PHI").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("SRI").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("TJK").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("TLS").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("TKM").getNationalTeam());
        } else {
            asianEmergingCountries.clear();
            List<Country> currentBestCountries = new ArrayList<>();
            currentBestCountries.addAll(Zone.getZoneWithId(4, zones).getCountries());
            // Ties return 0, and Collections.sort is stable, so countries with equal points keep
            // their order in the zone.
            Collections.sort(currentBestCountries, new Comparator<Country>() {
                @Override
                public int compare(Country country1, Country country2) {
                    if (country1.getRankingPoints() < country2.getRankingPoints()) {
                        return -1;
                    } else if (country1.getRankingPoints() > country2.getRankingPoints()) {
                        return 1;
                    }
                    return 0;
                }
            });
            // The list is sorted in ascending order, so this takes the 23 countries with the
            // lowest ranking points. Zone 4 must hold at least 23 countries, or get throws
            // IndexOutOfBoundsException. Both branches give a list of 23 teams.
            for (int i = 0; i < 23; i++) {
                asianEmergingCountries.add(currentBestCountries.get(i).getNationalTeam());
            }
            asianCupQualifiedTeams.clear();
            AsianCup ac = (AsianCup) getCurrentCompetitionById("ASIAN_CUP");
            // The indices are fixed: entry 2 of getKnockoutPhase1 gives one team as the advanced
            // side of its first match (decided by that entry's rule), and entry 3 gives both sides
            // of its first match. getKnockoutPhase1 must return at least four entries, each with a
            // first match.
            Team t1 = ac.getKnockoutPhase1().get(2).getMatches().get(0).getAdvancedTeam(ac.getKnockoutPhase1().get(2).getRule());
            Team t2 = ac.getKnockoutPhase1().get(3).getMatches().get(0).getHomeTeam();
            Team t3 = ac.getKnockoutPhase1().get(3).getMatches().get(0).getAwayTeam();
            // A team that is the national team of the ASIAN_CUP host for year + 4 is left out. The
            // comparison is by reference, so the same Team instance must be used in both places.
            if (getHost("ASIAN_CUP", year + 4).getNationalTeam() != t1)
                asianCupQualifiedTeams.add(t1);
            if (getHost("ASIAN_CUP", year + 4).getNationalTeam() != t2)
                asianCupQualifiedTeams.add(t2);
            if (getHost("ASIAN_CUP", year + 4).getNationalTeam() != t3)
                asianCupQualifiedTeams.add(t3);
        }
    }

    /**
     * Generates host for championship
     *
     * @param competition            competition name
     * @param year                   year of game
     * @param zoneId                 zone ID for host (-1 if random zone)
     * @param howManyStadiums        how many stadiums with given capacity
     * @param howBigStadiums         stadium capacity
     * @param howOftenHeld           how often holds this competition
     * @param howLongBreakForOneHost how many past editions a recent host is excluded for
     * @param asianEmerging          Asian Emerging Countries qualified only
     * @return host's country
     */
    Country generateHost(String competition, int year, int zoneId, int howManyStadiums, int howBigStadiums, int howOftenHeld, int howLongBreakForOneHost, boolean asianEmerging) {
        List<Country> possibleHosts = new ArrayList<>();
        if (zoneId == -1) {
            // A random zone means zones 1 to 5 only. Zones 6 and above are reached only by passing
            // their id.
            for (int i = 1; i < 6; i++)
                possibleHosts.addAll(Zone.getZoneWithId(i, zones).getCountries());
        } else {
            possibleHosts.addAll(Zone.getZoneWithId(zoneId, zones).getCountries());
        }
        List<Country> comps = new ArrayList<>();
        // The loop starts at 1 and stops before howLongBreakForOneHost, so it checks the previous
        // howLongBreakForOneHost - 1 editions. Example: year 2030, howOftenHeld 4 and
        // howLongBreakForOneHost 3 look up "2026 X" and "2022 X". A value of 1 or less excludes no
        // past host.
        for (int i = 1; i < howLongBreakForOneHost; i++) {
            // Keys must match the "year COMPETITION" format used in addKnownHosts and the host
            // getters. A year with no entry returns null and is skipped.
            Country host = hosts.get(year - (i * howOftenHeld) + " " + competition);
            if (host != null) comps.add(host);
        }
        List<Country> excludeMe = new ArrayList<>();
        for (Country country : possibleHosts) {
            int po = 0;
            for (Stadium s : country.getStadiums()) {
                if (s.getCapacity() >= howBigStadiums)
                    po++;
            }
            if (po < howManyStadiums) excludeMe.add(country);
            // For versions other than 2.0, 3.0 and 4.0, the emerging list splits the candidates
            // both ways: only emerging countries when asianEmerging is true, only non-emerging
            // countries otherwise. For those three versions, only the true case restricts
            // anything, and it uses the Challenge Cup qualified list.
            if (!getVersion().equals("2.0") && !getVersion().equals("3.0") && !getVersion().equals("4.0")) {
                if (asianEmerging) {
                    if (!getAsianEmergingCountries().contains(country.getNationalTeam())) {
                        excludeMe.add(country);
                    }
                } else {
                    if (getAsianEmergingCountries().contains(country.getNationalTeam())) {
                        excludeMe.add(country);
                    }
                }
            } else {
                if (asianEmerging) {
                    if (!getAsianChallengeCupQualifiedTeams().contains(country.getNationalTeam())) {
                        excludeMe.add(country);
                    }
                }
            }
            if (comps.contains(country))
                excludeMe.add(country);
            // For WORLD_CUP, USA is never a candidate, whatever its stadiums or past hosting.
            if (competition.equals("WORLD_CUP"))
                if (country.getCode().equals("USA"))
                    excludeMe.add(country);
        }
        // A country can be added to excludeMe several times. Removing it again once it is gone
        // changes nothing.
        for (Country remove : excludeMe) possibleHosts.remove(remove);
        // If every candidate was excluded, nextInt(0) throws IllegalArgumentException. Callers
        // must keep at least one country eligible.
        return possibleHosts.get(new Random().nextInt(possibleHosts.size()));
    }

    /**
     * Publish known hosts
     */
    public void addKnownHosts() {
        // These entries overwrite any values already stored under the same keys. Draws made
        // earlier for these years are replaced.
        hosts.put("2014 ASIAN_CHALLENGE_CUP", Zone.getZoneWithId(4, zones).getCountry("MDV"));
        hosts.put("2011 ASIAN_CUP", Zone.getZoneWithId(4, zones).getCountry("QAT"));
        hosts.put("2015 ASIAN_CUP", Zone.getZoneWithId(4, zones).getCountry("AUS"));
        hosts.put("2019 ASIAN_CUP", Zone.getZoneWithId(4, zones).getCountry("UAE"));

        hosts.put("2012 OCEANIAN_CUP", Zone.getZoneWithId(6, zones).getCountry("SOL"));
        hosts.put("2016 OCEANIAN_CUP", Zone.getZoneWithId(6, zones).getCountry("PNG"));

        hosts.put("2011 AFRICA_CUP", Zone.getZoneWithId(5, zones).getCountry("ANG"));
        hosts.put("2013 AFRICA_CUP", Zone.getZoneWithId(5, zones).getCountry("RSA"));
        hosts.put("2015 AFRICA_CUP", Zone.getZoneWithId(5, zones).getCountry("MAR"));
        hosts.put("2017 AFRICA_CUP", Zone.getZoneWithId(5, zones).getCountry("GAB"));
        hosts.put("2019 AFRICA_CUP", Zone.getZoneWithId(5, zones).getCountry("CMR"));
        hosts.put("2021 AFRICA_CUP", Zone.getZoneWithId(5, zones).getCountry("CIV"));
        hosts.put("2024 AFRICA_CUP", Zone.getZoneWithId(5, zones).getCountry("KEN"));
        hosts.put("2026 AFRICA_CUP", Zone.getZoneWithId(5, zones).getCountry("GUI"));

        hosts.put("2007 SOUTH_AMERICA_CUP", Zone.getZoneWithId(2, zones).getCountry("VEN"));
        hosts.put("2011 SOUTH_AMERICA_CUP", Zone.getZoneWithId(2, zones).getCountry("ARG"));
        hosts.put("2015 SOUTH_AMERICA_CUP", Zone.getZoneWithId(2, zones).getCountry("CHI"));
        hosts.put("2019 SOUTH_AMERICA_CUP", Zone.getZoneWithId(2, zones).getCountry("BRA"));

        hosts.put("2013 SOUTH_AFRICA_CUP", Zone.getZoneWithId(9, zones).getCountry("ZAM"));

        hosts.put("2013 WEST_AFRICA_CUP", Zone.getZoneWithId(7, zones).getCountry("GHA"));

        hosts.put("2013 EAST_CENTRAL_AFRICA_CUP", Zone.getZoneWithId(8, zones).getCountry("KEN"));

        hosts.put("2004 EUROPA_CUP", Zone.getZoneWithId(1, zones).getCountry("POR"));
        hosts.put("2008 EUROPA_CUP", Zone.getZoneWithId(1, zones).getCountry("AUT"));
        // The same key as the line above, so the map keeps only this value for 2008. The same
        // happens for 2012 and 2002 below.
        hosts.put("2008 EUROPA_CUP", Zone.getZoneWithId(1, zones).getCountry("SUI"));
        hosts.put("2012 EUROPA_CUP", Zone.getZoneWithId(1, zones).getCountry("POL"));
        hosts.put("2012 EUROPA_CUP", Zone.getZoneWithId(1, zones).getCountry("UKR"));
        hosts.put("2016 EUROPA_CUP", Zone.getZoneWithId(1, zones).getCountry("FRA"));
        // 2021 EUROPA_CUP, 2026 WORLD_CUP and 2022 SOUTH_EAST_ASIA_CUP map to composite countries
        // built on each call, not to countries taken from zones.
        hosts.put("2021 EUROPA_CUP", getEuropeAsCountry());

        hosts.put("2002 WORLD_CUP", Zone.getZoneWithId(4, zones).getCountry("JPN"));
        hosts.put("2002 WORLD_CUP", Zone.getZoneWithId(4, zones).getCountry("KOR"));
        hosts.put("2006 WORLD_CUP", Zone.getZoneWithId(1, zones).getCountry("GER"));
        hosts.put("2010 WORLD_CUP", Zone.getZoneWithId(5, zones).getCountry("RSA"));
        hosts.put("2014 WORLD_CUP", Zone.getZoneWithId(2, zones).getCountry("BRA"));
        hosts.put("2018 WORLD_CUP", Zone.getZoneWithId(1, zones).getCountry("RUS"));
        hosts.put("2022 WORLD_CUP", Zone.getZoneWithId(4, zones).getCountry("QAT"));

        hosts.put("2016 AMERICA_CENTURY_CUP", Zone.getZoneWithId(3, zones).getCountry("USA"));

        hosts.put("2021 SOUTH_AMERICA_CUP", Zone.getZoneWithId(2, zones).getCountry("ARG"));
        hosts.put("2022 AFRICA_CUP", Zone.getZoneWithId(5, zones).getCountry("CMR"));

        hosts.put("2023 ASIAN_CUP", Zone.getZoneWithId(4, zones).getCountry("QAT"));

        hosts.put("2026 WORLD_CUP", getNorthAmericaAsCountry());
        hosts.put("2022 SOUTH_EAST_ASIA_CUP", getAsiaAsCountry());
        hosts.put("2024 EUROPA_CUP", Zone.getZoneWithId(1, zones).getCountry("GER"));
        hosts.put("2022 EAST_ASIA_CUP", Zone.getZoneWithId(4, zones).getCountry("JPN"));
    }

    /**
     * Get Europe as a Country
     *
     * @return Europe
     */
    Country getEuropeAsCountry() {
        // Composite host with no zone, holding 11 stadiums. Each call creates a new instance, so
        // two calls never give the same reference.
        Country europe = new Country("EUR", null, null, null, 10.0f, 1, (byte) 10, "", "", "");
        europe.addStadium(new Stadium(europe, "Bakı", 68700, (byte) 1, -1));
        europe.addStadium(new Stadium(europe, "København", 38050, (byte) 2, -1));
        europe.addStadium(new Stadium(europe, "London", 90000, (byte) 3, -1));
        europe.addStadium(new Stadium(europe, "München", 75000, (byte) 4, -1));
        europe.addStadium(new Stadium(europe, "Budapest", 68000, (byte) 5, -1));
        europe.addStadium(new Stadium(europe, "Roma", 72698, (byte) 6, -1));
        europe.addStadium(new Stadium(europe, "Amsterdam", 56000, (byte) 7, -1));
        europe.addStadium(new Stadium(europe, "București", 55600, (byte) 8, -1));
        europe.addStadium(new Stadium(europe, "St. Petersburg", 67000, (byte) 9, -1));
        europe.addStadium(new Stadium(europe, "Glasgow", 52063, (byte) 10, -1));
        europe.addStadium(new Stadium(europe, "Sevilla", 57619, (byte) 11, -1));
        return europe;
    }

    /**
     * Get North America as a Country
     *
     * @return North America
     */
    Country getNorthAmericaAsCountry() {
        // Every stadium is created with the same byte value of 2. The zone is a fresh Zone with id
        // -1, not one from the zones list.
        Country north = new Country("MUC", new Zone(-1, "-"), null, null, 10.0f, 1, (byte) 10, "", "", "");
        north.addStadium(new Stadium(north, "Montréal", 61004, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Edmonton", 55819, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Toronto", 30000, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Mexico City", 87523, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Monterrey", 53500, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Guadalajara", 49850, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Los Angeles", 92542, (byte) 2, -1));
        north.addStadium(new Stadium(north, "New York", 82500, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Washington, D.C.", 82000, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Atlanta", 71000, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Seattle", 69000, (byte) 2, -1));
        north.addStadium(new Stadium(north, "San Francisco", 68500, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Denver", 76125, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Miami", 64767, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Houston", 72220, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Cincinnati", 65515, (byte) 2, -1));
        return north;
    }

    /**
     * Get Asia as a Country
     *
     * @return Asia
     */
    Country getAsiaAsCountry() {
        // This country has no stadiums, so any stadium count check would reject it.
        Country asia = new Country("ASI", new Zone(-1, "-"), null, null, 10.0f, 1, (byte) 10, "", "", "");
        return asia;
    }

    /**
     * Get South East Asia Cup host
     *
     * @param year  year of game
     * @param gData user data
     * @return the host's Country
     */
    public Country getSouthEasiaCupHost(int year, UserData gData) {
        // The first call for a year draws a host and stores it. Later calls for that year return
        // the same country. The map used is this object's, while the version and the competition
        // are read from gData.
        if (hosts.get(year + " SOUTH_EAST_ASIA_CUP") != null)
            return hosts.get(year + " SOUTH_EAST_ASIA_CUP");
        else {
            // The version string decides which qualification class the competition is cast to. A
            // competition of another class throws ClassCastException. An empty qualified list
            // makes nextInt(0) throw.
            if (gData.getVersion().equals("5.0")) {
                SouthEastAsiaCupQ2022 softQ = (SouthEastAsiaCupQ2022) gData.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                Random rand = new Random();
                Country host = softQ.getQualifiedTeams().get(rand.nextInt(softQ.getQualifiedTeams().size())).getCountry();
                hosts.put(year + " SOUTH_EAST_ASIA_CUP", host);
                return host;
            } else if (gData.getVersion().equals("4.0")) {
                SouthEastAsiaCupQ2021 softQ = (SouthEastAsiaCupQ2021) gData.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                Random rand = new Random();
                Country host = softQ.getQualifiedTeams().get(rand.nextInt(softQ.getQualifiedTeams().size())).getCountry();
                hosts.put(year + " SOUTH_EAST_ASIA_CUP", host);
                return host;
            } else if (gData.getVersion().equals("3.0")) {
                SouthEastAsiaCupQ2018 softQ = (SouthEastAsiaCupQ2018) gData.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                Random rand = new Random();
                Country host = softQ.getQualifiedTeams().get(rand.nextInt(softQ.getQualifiedTeams().size())).getCountry();
                hosts.put(year + " SOUTH_EAST_ASIA_CUP", host);
                return host;
            } else {
                SouthEastAsiaCupQ softQ = (SouthEastAsiaCupQ) gData.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                Random rand = new Random();
                Country host = softQ.getQualifiedTeams().get(rand.nextInt(softQ.getQualifiedTeams().size())).getCountry();
                hosts.put(year + " SOUTH_EAST_ASIA_CUP", host);
                return host;
            }
        }
    }

    /**
     * Get East Asia Cup host
     *
     * @param year  year of game
     * @param gData user data
     * @return host's country
     */
    public Country getEastAsiaCupHost(int year, UserData gData) {
        if (hosts.get(year + " EAST_ASIA_CUP") != null)
            return hosts.get(year + " EAST_ASIA_CUP");
        else {
            // Versions 4.0 and 5.0 share EastAsiaCupQ2021. Every other version uses EastAsiaCupQ.
            if (gData.getVersion().equals("4.0") || gData.getVersion().equals("5.0")) {
                EastAsiaCupQ2021 easQ = (EastAsiaCupQ2021) gData.getCurrentCompetitionById("EAST_ASIA_CUP_QUALIFICATION");
                Random rand = new Random();
                Country host = easQ.getQualifiedTeams().get(rand.nextInt(easQ.getQualifiedTeams().size())).getCountry();
                hosts.put(year + " EAST_ASIA_CUP", host);
                return host;
            } else {
                EastAsiaCupQ easQ = (EastAsiaCupQ) gData.getCurrentCompetitionById("EAST_ASIA_CUP_QUALIFICATION");
                Random rand = new Random();
                Country host = easQ.getQualifiedTeams().get(rand.nextInt(easQ.getQualifiedTeams().size())).getCountry();
                hosts.put(year + " EAST_ASIA_CUP", host);
                return host;
            }

        }
    }

    /**
     * Get South Asia Cup host
     *
     * @param year  year of game
     * @param gData user data
     * @return host's country
     */
    public Country getSouthAsiaCupHost(int year, UserData gData) {
        if (hosts.get(year + " SOUTH_ASIA_CUP") != null)
            return hosts.get(year + " SOUTH_ASIA_CUP");
        else {
            // Zone 15 is drawn from in full, with no qualification or stadium filter. An empty
            // zone makes nextInt(0) throw.
            List<Country> cl = Zone.getZoneWithId(15, gData.getZones()).getCountries();
            List<Team> tl = new ArrayList<>();
            for (Country country : cl)
                tl.add(country.getNationalTeam());
            Random rand = new Random();
            Country host = tl.get(rand.nextInt(tl.size())).getCountry();
            hosts.put(year + " SOUTH_ASIA_CUP", host);
            return host;
        }
    }

    /**
     * Get West Asia Cup host
     *
     * @param year  year of game
     * @param gData user data
     * @return host's country
     */
    public Country getWestAsiaCupHost(int year, UserData gData) {
        if (hosts.get(year + " WEST_ASIA_CUP") != null)
            return hosts.get(year + " WEST_ASIA_CUP");
        else {
            // Same as the South Asia draw, but from zone 16. The result is cached under "year
            // WEST_ASIA_CUP".
            List<Country> cl = Zone.getZoneWithId(16, gData.getZones()).getCountries();
            List<Team> tl = new ArrayList<>();
            for (Country country : cl)
                tl.add(country.getNationalTeam());
            Random rand = new Random();
            Country host = tl.get(rand.nextInt(tl.size())).getCountry();
            hosts.put(year + " WEST_ASIA_CUP", host);
            return host;
        }
    }
}
