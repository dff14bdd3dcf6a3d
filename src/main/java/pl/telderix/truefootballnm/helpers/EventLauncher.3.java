package pl.telderix.truefootballnm.helpers;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Zone;

// Arranges the friendly matches for each event and adds them to the user's data.
public class EventLauncher {
    /**
     * Builds strength-tiered groups of countries for the given event, pairs countries within each
     * group into friendlies for the event's fixed day and week of the current year, and adds them
     * to the user data. Event numbers outside 0 to 5 add nothing.
     */
    public static void arrangeFriendlies(int eventNumber, UserData ud, Context context) {
        byte week;
        int i;
        List<List<Country>> zones;
        List<List<Country>> allGroups;
        // Event 0 draws from all six zones. The index ranges below expect each sorted zone list to
        // be at least as long as the highest bound read from it, or get() throws.
        if(eventNumber == 0) {
            zones = new ArrayList<>();
            for(i=0; i<6; i++) {
                // This placeholder makes the list size i+1, so the set below has a slot to
                // replace. Zone ids 1 to 6 land at indexes 0 to 5.
                zones.add(new ArrayList<Country>());
                zones.set(i, Zone.getZoneWithId(i+1, ud.getZones()).getCountries());
                // This sorts by ranking points, highest first, so index 0 is the top-ranked
                // country. It sorts the list returned by getCountries() itself. Ties return 0, and
                // Collections.sort is stable, so equal-points countries keep their previous order.
                Collections.sort(zones.get(i), new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        Country c1 = (Country)lhs;
                        Country c2 = (Country)rhs;
                        if(c1.getRankingPoints() > c2.getRankingPoints())
                            return -1;
                        else if(c1.getRankingPoints() < c2.getRankingPoints())
                            return 1;
                        else
                            return 0;
                    }
                });
            }
            // Each zone is split into contiguous rank ranges, and no index is read twice, so a
            // country sits in at most one group and can be paired at most once per call. Keep the
            // ranges disjoint when changing them.
            allGroups = new ArrayList<>();
            allGroups.add(new ArrayList<Country>()); // first group
            // Zone index 0 ranks 1 to 20 go here and ranks 21 to 54 go to the second group, so
            // that list needs at least 54 countries.
            for(i=0; i<20; i++) {
                allGroups.get(0).add(zones.get(0).get(i));
            }
            for(i=0; i<4; i++) {
                allGroups.get(0).add(zones.get(1).get(i));
            }
            for(i=0; i<10; i++) {
                allGroups.get(0).add(zones.get(4).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // second group
            for(i=20; i<54; i++) {
                allGroups.get(1).add(zones.get(0).get(i));
            }
            for(i=4; i<8; i++) {
                allGroups.get(1).add(zones.get(1).get(i));
            }
            for(i=0; i<3; i++) {
                allGroups.get(1).add(zones.get(2).get(i));
            }
            for(i=10; i<14; i++) {
                allGroups.get(1).add(zones.get(4).get(i));
            }
            // Only the top zone index 5 country goes to the second group. Ranks 2 to 11 form the
            // sixth group, so that zone needs at least 11.
            for(i=0; i<1; i++) {
                allGroups.get(1).add(zones.get(5).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // third group
            for(i=8; i<10; i++) {
                allGroups.get(2).add(zones.get(1).get(i));
            }
            for(i=3; i<15; i++) {
                allGroups.get(2).add(zones.get(2).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // fourth group
            for(i=15; i<35; i++) {
                allGroups.get(3).add(zones.get(2).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // fifth group
            for(i=14; i<54; i++) {
                allGroups.get(4).add(zones.get(4).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // sixth group
            for(i=1; i<11; i++) {
                allGroups.get(5).add(zones.get(5).get(i));
            }

            // The first group holds 20 + 4 + 10 = 34. After ten random members move to the second
            // group, 24 remain and the second group grows from 46 to 56. Reading get(0) and then
            // remove(0) takes the head of the shuffled list each time.
            Collections.shuffle(allGroups.get(0));
            for(i=0; i<10; i++) { // move ten shuffled teams from the first group to the second
                allGroups.get(1).add(allGroups.get(0).get(0));
                allGroups.get(0).remove(0);
            }

            // The schedule depends on year % 4. Each branch fixes the day and week passed to
            // addFriendlies.
            if(ud.getTime().getYear()%4 == 2) {
                week = 10;
                addFriendlies(ud, 4, week, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 3) {
                week = 13;
                addFriendlies(ud, 3, week, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 0) {
                week = 12;
                addFriendlies(ud, 4, week, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 1) {
                // addFriendlies drains each group to at most one country, so the second call here
                // only sees what the first left behind.
                week = 12;
                addFriendlies(ud, 6, week, ud.getTime().getYear(), allGroups, context);
                week = 13;
                addFriendlies(ud, 2, week, ud.getTime().getYear(), allGroups, context);
            }
        }
        else if(eventNumber == 1) {
            zones = new ArrayList<>();
            // Event 1 uses only zone id 4, unsorted, as a single group.
            zones.add(Zone.getZoneWithId(4, ud.getZones()).getCountries());

            allGroups = new ArrayList<>();
            allGroups.add(new ArrayList<Country>()); // first group
            for(i=0; i<zones.get(0).size(); i++) {
                // Save versions "2.0" and "3.0" take every country. Any other version leaves out
                // countries whose national team is in the Asian emerging list.
                if((ud.getVersion().equals("2.0") || ud.getVersion().equals("3.0")))
                    allGroups.get(0).add(zones.get(0).get(i));
                else if(!ud.getAsianEmergingCountries().contains(zones.get(0).get(i).getNationalTeam())) // skip asian emerging countries
                    allGroups.get(0).add(zones.get(0).get(i));
            }

            if(ud.getTime().getYear()%4 == 2) {
                week = 10;
                addFriendlies(ud, 4, week, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 3) {
                week = 13;
                addFriendlies(ud, 3, week, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 0) {
                week = 12;
                addFriendlies(ud, 4, week, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 1) {
                week = 12;
                addFriendlies(ud, 6, week, ud.getTime().getYear(), allGroups, context);
                week = 13;
                addFriendlies(ud, 2, week, ud.getTime().getYear(), allGroups, context);
            }
        }
        else if(eventNumber == 2) {
            // Event 2 adds zone index 3, split as ranks 1-4, 5-12 and 13-46, into a seventh group.
            // Some zones are left out depending on the year.
            zones = new ArrayList<>();
            for(i=0; i<6; i++) {
                zones.add(new ArrayList<Country>());
                zones.set(i, Zone.getZoneWithId(i+1, ud.getZones()).getCountries());
                Collections.sort(zones.get(i), new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        Country c1 = (Country)lhs;
                        Country c2 = (Country)rhs;
                        if(c1.getRankingPoints() > c2.getRankingPoints())
                            return -1;
                        else if(c1.getRankingPoints() < c2.getRankingPoints())
                            return 1;
                        else
                            return 0;
                    }
                });
            }
            allGroups = new ArrayList<>();
            allGroups.add(new ArrayList<Country>()); // first group
            for(i=0; i<20; i++) {
                allGroups.get(0).add(zones.get(0).get(i));
            }
            for(i=0; i<4; i++) {
                allGroups.get(0).add(zones.get(1).get(i));
            }
            // Zone index 3 is left out in years where year % 4 == 3, and zone index 4 where year %
            // 4 == 2. Here the first group has 38, 34 or 28 countries, so moving ten below always
            // has enough.
            if(ud.getTime().getYear()%4 != 3) {
                for(i=0; i<4; i++) {
                    allGroups.get(0).add(zones.get(3).get(i));
                }
            }
            if(ud.getTime().getYear()%4 != 2) {
                for(i=0; i<10; i++) {
                    allGroups.get(0).add(zones.get(4).get(i));
                }
            }

            allGroups.add(new ArrayList<Country>()); // second group
            for(i=20; i<54; i++) {
                allGroups.get(1).add(zones.get(0).get(i));
            }
            for(i=4; i<8; i++) {
                allGroups.get(1).add(zones.get(1).get(i));
            }
            if(ud.getTime().getYear()%4 != 0 && ud.getTime().getYear()%3 != 0) {
                for(i=0; i<3; i++) {
                    allGroups.get(1).add(zones.get(2).get(i));
                }
            }
            if(ud.getTime().getYear()%4 != 3) {
                for(i=4; i<12; i++) {
                    allGroups.get(1).add(zones.get(3).get(i));
                }
            }
            if(ud.getTime().getYear()%4 != 2) {
                for(i=10; i<14; i++) {
                    allGroups.get(1).add(zones.get(4).get(i));
                }
            }
            for(i=0; i<1; i++) {
                allGroups.get(1).add(zones.get(5).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // third group
            for(i=8; i<10; i++) {
                allGroups.get(2).add(zones.get(1).get(i));
            }
            if(ud.getTime().getYear()%4 != 0 && ud.getTime().getYear()%3 != 0) {
                for(i=3; i<15; i++) {
                    allGroups.get(2).add(zones.get(2).get(i));
                }
            }
            allGroups.add(new ArrayList<Country>()); // fourth group
            if(ud.getTime().getYear()%4 != 0 && ud.getTime().getYear()%3 != 0) {
                for(i=15; i<35; i++) {
                    allGroups.get(3).add(zones.get(2).get(i));
                }
            }

            allGroups.add(new ArrayList<Country>()); // fifth group
            if(ud.getTime().getYear()%4 != 2) {
                for(i=14; i<54; i++) {
                    allGroups.get(4).add(zones.get(4).get(i));
                }
            }

            allGroups.add(new ArrayList<Country>()); // sixth group
            for(i=1; i<11; i++) {
                allGroups.get(5).add(zones.get(5).get(i));
            }

            // The seventh group is zone index 3 ranks 13 to 46 and stays empty in years where year
            // % 4 == 3. An empty group yields no matches.
            allGroups.add(new ArrayList<Country>()); // seventh group
            if(ud.getTime().getYear()%4 != 3) {
                for(i=12; i<46; i++) {
                    allGroups.get(6).add(zones.get(3).get(i));
                }
            }

            Collections.shuffle(allGroups.get(0));
            for(i=0; i<10; i++) { // move ten shuffled teams from the first group to the second
                allGroups.get(1).add(allGroups.get(0).get(0));
                allGroups.get(0).remove(0);
            }
            // Two calls share week 36 on different days, or use weeks 36 and 37. The second call
            // pairs only leftovers, because the groups were already drained.
            if(ud.getTime().getYear()%4 == 2) {
                addFriendlies(ud, 4, (byte)36, ud.getTime().getYear(), allGroups, context);
                addFriendlies(ud, 1, (byte)36, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 3) {
                addFriendlies(ud, 4, (byte)36, ud.getTime().getYear(), allGroups, context);
                addFriendlies(ud, 1, (byte)36, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 0) {
                addFriendlies(ud, 6, (byte)36, ud.getTime().getYear(), allGroups, context);
                addFriendlies(ud, 3, (byte)37, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 1) {
                addFriendlies(ud, 7, (byte)36, ud.getTime().getYear(), allGroups, context);
                addFriendlies(ud, 3, (byte)37, ud.getTime().getYear(), allGroups, context);
            }

        }
        else if(eventNumber == 3) {
            // Event 3 uses the same seven-group layout as event 5. The difference is that zone
            // index 1 is dropped entirely in years where year % 4 == 3.
            zones = new ArrayList<>();
            for(i=0; i<6; i++) {
                zones.add(new ArrayList<Country>());
                zones.set(i, Zone.getZoneWithId(i+1, ud.getZones()).getCountries());
                Collections.sort(zones.get(i), new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        Country c1 = (Country)lhs;
                        Country c2 = (Country)rhs;
                        if(c1.getRankingPoints() > c2.getRankingPoints())
                            return -1;
                        else if(c1.getRankingPoints() < c2.getRankingPoints())
                            return 1;
                        else
                            return 0;
                    }
                });
            }

            allGroups = new ArrayList<>();
            allGroups.add(new ArrayList<Country>()); // first group
            for(i=0; i<20; i++) {
                allGroups.get(0).add(zones.get(0).get(i));
            }
            if(ud.getTime().getYear()%4 != 3) {
                for(i=0; i<4; i++) {
                    allGroups.get(0).add(zones.get(1).get(i));
                }
            }
            for(i=0; i<4; i++) {
                allGroups.get(0).add(zones.get(3).get(i));
            }
            for(i=0; i<10; i++) {
                allGroups.get(0).add(zones.get(4).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // second group
            for(i=20; i<54; i++) {
                allGroups.get(1).add(zones.get(0).get(i));
            }
            if(ud.getTime().getYear()%4 != 3) {
                for(i=4; i<8; i++) {
                    allGroups.get(1).add(zones.get(1).get(i));
                }
            }
            for(i=0; i<3; i++) {
                allGroups.get(1).add(zones.get(2).get(i));
            }
            for(i=4; i<12; i++) {
                allGroups.get(1).add(zones.get(3).get(i));
            }
            for(i=10; i<14; i++) {
                allGroups.get(1).add(zones.get(4).get(i));
            }
            for(i=0; i<1; i++) {
                allGroups.get(1).add(zones.get(5).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // third group
            if(ud.getTime().getYear()%4 != 3) {
                for(i=8; i<10; i++) {
                    allGroups.get(2).add(zones.get(1).get(i));
                }
            }
            for(i=3; i<15; i++) {
                allGroups.get(2).add(zones.get(2).get(i));
            }
            allGroups.add(new ArrayList<Country>()); // fourth group
            for(i=15; i<35; i++) {
                allGroups.get(3).add(zones.get(2).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // fifth group
            for(i=14; i<54; i++) {
                allGroups.get(4).add(zones.get(4).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // sixth group
            for(i=1; i<11; i++) {
                allGroups.get(5).add(zones.get(5).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // seventh group
            for(i=12; i<46; i++) {
                allGroups.get(6).add(zones.get(3).get(i));
            }

            // The first group has 38 countries, or 34 when zone index 1 is dropped. After ten move
            // to the second group, 28 or 24 remain.
            Collections.shuffle(allGroups.get(0));
            for(i=0; i<10; i++) {
                allGroups.get(1).add(allGroups.get(0).get(0));
                allGroups.get(0).remove(0);
            }

            // All event 3 matches fall in weeks 41 and 42. Years where year % 4 == 0 get only the
            // single call.
            if(ud.getTime().getYear()%4 == 2) {
                addFriendlies(ud, 6, (byte)41, ud.getTime().getYear(), allGroups, context);
                addFriendlies(ud, 3, (byte)42, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 3) {
                addFriendlies(ud, 4, (byte)41, ud.getTime().getYear(), allGroups, context);
                addFriendlies(ud, 1, (byte)41, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 0) {
                addFriendlies(ud, 6, (byte)41, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 1) {
                addFriendlies(ud, 6, (byte)41, ud.getTime().getYear(), allGroups, context);
                addFriendlies(ud, 3, (byte)42, ud.getTime().getYear(), allGroups, context);
            }

        }
        else if(eventNumber == 4) {
            // Event 4 uses the seven-group layout. Zone index 2 is left out in years where year %
            // 4 is 2 or 0, and the third group then keeps only zone index 1 ranks 9 and 10.
            zones = new ArrayList<>();
            for(i=0; i<6; i++) {
                zones.add(new ArrayList<Country>());
                zones.set(i, Zone.getZoneWithId(i+1, ud.getZones()).getCountries());
                Collections.sort(zones.get(i), new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        Country c1 = (Country)lhs;
                        Country c2 = (Country)rhs;
                        if(c1.getRankingPoints() > c2.getRankingPoints())
                            return -1;
                        else if(c1.getRankingPoints() < c2.getRankingPoints())
                            return 1;
                        else
                            return 0;
                    }
                });
            }
            allGroups = new ArrayList<>();
            allGroups.add(new ArrayList<Country>()); // first group
            for(i=0; i<20; i++) {
                allGroups.get(0).add(zones.get(0).get(i));
            }
            for(i=0; i<4; i++) {
                allGroups.get(0).add(zones.get(1).get(i));
            }
            for(i=0; i<4; i++) {
                allGroups.get(0).add(zones.get(3).get(i));
            }
            for(i=0; i<10; i++) {
                allGroups.get(0).add(zones.get(4).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // second group
            for(i=20; i<54; i++) {
                allGroups.get(1).add(zones.get(0).get(i));
            }
            for(i=4; i<8; i++) {
                allGroups.get(1).add(zones.get(1).get(i));
            }
            if(ud.getTime().getYear()%4 != 2 && ud.getTime().getYear()%4 != 0) {
                for(i=0; i<3; i++) {
                    allGroups.get(1).add(zones.get(2).get(i));
                }
            }
            for(i=4; i<12; i++) {
                allGroups.get(1).add(zones.get(3).get(i));
            }
            for(i=10; i<14; i++) {
                allGroups.get(1).add(zones.get(4).get(i));
            }
            for(i=0; i<1; i++) {
                allGroups.get(1).add(zones.get(5).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // third group
            for(i=8; i<10; i++) {
                allGroups.get(2).add(zones.get(1).get(i));
            }
            if(ud.getTime().getYear()%4 != 2 && ud.getTime().getYear()%4 != 0) {
                for(i=3; i<15; i++) {
                    allGroups.get(2).add(zones.get(2).get(i));
                }
            }
            allGroups.add(new ArrayList<Country>()); // fourth group
            if(ud.getTime().getYear()%4 != 2 && ud.getTime().getYear()%4 != 0) {
                for(i=15; i<35; i++) {
                    allGroups.get(3).add(zones.get(2).get(i));
                }
            }

            allGroups.add(new ArrayList<Country>()); // fifth group
            for(i=14; i<54; i++) {
                allGroups.get(4).add(zones.get(4).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // sixth group
            for(i=1; i<11; i++) {
                allGroups.get(5).add(zones.get(5).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // seventh group
            for(i=12; i<46; i++) {
                allGroups.get(6).add(zones.get(3).get(i));
            }

            // The first group always has 20 + 4 + 4 + 10 = 38 countries here, so 28 remain after
            // the move. The second group has 51 or 54 before it receives the ten.
            Collections.shuffle(allGroups.get(0));
            for(i=0; i<10; i++) {
                allGroups.get(1).add(allGroups.get(0).get(0));
                allGroups.get(0).remove(0);
            }

            if(ud.getTime().getYear()%4 == 2) {
                addFriendlies(ud, 4, (byte)47, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 3) {
                addFriendlies(ud, 3, (byte)46, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 0) {
                addFriendlies(ud, 7, (byte)46, ud.getTime().getYear(), allGroups, context);
                addFriendlies(ud, 4, (byte)47, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 1) {
                addFriendlies(ud, 7, (byte)45, ud.getTime().getYear(), allGroups, context);
            }
        }
        else if(eventNumber == 5) {
            // Event 5 includes every range unconditionally. The second group reaches 34 + 4 + 3 +
            // 8 + 4 + 1 = 54, then 64 after the move.
            zones = new ArrayList<>();
            for(i=0; i<6; i++) {
                zones.add(new ArrayList<Country>());
                zones.set(i, Zone.getZoneWithId(i+1, ud.getZones()).getCountries());
                Collections.sort(zones.get(i), new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        Country c1 = (Country)lhs;
                        Country c2 = (Country)rhs;
                        if(c1.getRankingPoints() > c2.getRankingPoints())
                            return -1;
                        else if(c1.getRankingPoints() < c2.getRankingPoints())
                            return 1;
                        else
                            return 0;
                    }
                });
            }
            allGroups = new ArrayList<>();
            allGroups.add(new ArrayList<Country>()); // first group
            for(i=0; i<20; i++) {
                allGroups.get(0).add(zones.get(0).get(i));
            }
            for(i=0; i<4; i++) {
                allGroups.get(0).add(zones.get(1).get(i));
            }
            for(i=0; i<4; i++) {
                allGroups.get(0).add(zones.get(3).get(i));
            }
            for(i=0; i<10; i++) {
                allGroups.get(0).add(zones.get(4).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // second group
            for(i=20; i<54; i++) {
                allGroups.get(1).add(zones.get(0).get(i));
            }
            for(i=4; i<8; i++) {
                allGroups.get(1).add(zones.get(1).get(i));
            }
            for(i=0; i<3; i++) {
                allGroups.get(1).add(zones.get(2).get(i));
            }
            for(i=4; i<12; i++) {
                allGroups.get(1).add(zones.get(3).get(i));
            }
            for(i=10; i<14; i++) {
                allGroups.get(1).add(zones.get(4).get(i));
            }
            for(i=0; i<1; i++) {
                allGroups.get(1).add(zones.get(5).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // third group
            for(i=8; i<10; i++) {
                allGroups.get(2).add(zones.get(1).get(i));
            }
            for(i=3; i<15; i++) {
                allGroups.get(2).add(zones.get(2).get(i));
            }
            allGroups.add(new ArrayList<Country>()); // fourth group
            for(i=15; i<35; i++) {
                allGroups.get(3).add(zones.get(2).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // fifth group
            for(i=14; i<54; i++) {
                allGroups.get(4).add(zones.get(4).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // sixth group
            for(i=1; i<11; i++) {
                allGroups.get(5).add(zones.get(5).get(i));
            }

            allGroups.add(new ArrayList<Country>()); // seventh group
            for(i=12; i<46; i++) {
                allGroups.get(6).add(zones.get(3).get(i));
            }

            Collections.shuffle(allGroups.get(0));
            for(i=0; i<10; i++) {
                allGroups.get(1).add(allGroups.get(0).get(0));
                allGroups.get(0).remove(0);
            }

            // Only years where year % 4 is 3 or 1 get matches. In other years the groups are built
            // but nothing is added.
            if(ud.getTime().getYear()%4 == 3) {
                addFriendlies(ud, 3, (byte)24, ud.getTime().getYear(), allGroups, context);
            }
            else if(ud.getTime().getYear()%4 == 1) {
                addFriendlies(ud, 3, (byte)23, ud.getTime().getYear(), allGroups, context);
            }
        }


    }

    /**
     * Pairs countries within each group for one day, week and year, and adds each match to ud's
     * friendlies. The group lists are consumed: each ends with at most one country left.
     */
    static void addFriendlies(UserData ud, int day, byte week, int year, List<List<Country>> allGroups,
                              Context context) {
        Random r = new Random();
        Team[] teams;
        for(int j=0; j<allGroups.size(); j++) {
            // Collisions are collected first and removed in a second pass. Removing inside the
            // for-each would throw ConcurrentModificationException.
            List<Country> toRemove = new ArrayList<>();
            for(Country c : allGroups.get(j)) {
                // A country whose national team already has a fixture on that date is dropped from
                // this group for this call.
                if(ud.dateCollides(day, week, year, c.getNationalTeam()))
                    toRemove.add(c);
            }
            for(Country c : toRemove) {
                allGroups.get(j).remove(c);
            }
            Collections.shuffle(allGroups.get(j));
            // With an odd count, one country stays unpaired. With 7 countries, for example, three
            // matches are made and 1 is left.
            while(allGroups.get(j).size() > 1) {
                teams = new Team[2];
                // The loop condition keeps the size at 2 or more here. After the first removal the
                // size is at least 1, so both nextInt bounds are positive.
                int index = r.nextInt(allGroups.get(j).size());
                teams[0] = allGroups.get(j).get(index).getNationalTeam();
                allGroups.get(j).remove(index);
                index = r.nextInt(allGroups.get(j).size());
                teams[1] = allGroups.get(j).get(index).getNationalTeam();
                allGroups.get(j).remove(index);

                Match m = new Match(teams[0], teams[1], null);
                m.setDayWeekAndYear(day, week, year);
                // The venue comes from the home team's country and depends on the opponent.
                m.setVenue(m.getHomeTeam().getCountry().getStadiumForFriendlyMatch(m.getAwayTeam()));
                ud.getFriendlies().add(m);

                // Teams are compared by reference. Only matches involving the user's chosen
                // national team produce an article message.
                if(m.getHomeTeam() == ud.getChosenCountry().getNationalTeam() ||
                        m.getAwayTeam() == ud.getChosenCountry().getNationalTeam()) {
                    ud.getMessages().add(MessageHelper.buildFriendlyMatchArticle(ud.getTime().getDateString(), m, context));
                }
            }
        }
    }
}
