package pl.telderix.truefootballnm.helpers;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Zone;

public class EventLauncher {

    public static void arrangeFriendlies(int eventId, int randomMatch, int currentWeek, UserData userData, Context context) {

        //temporary list of countries for each zone sorted by ranking points
        List<List<Country> > countries = new ArrayList<>();
        // Index i holds zone id i+1, matching the mask bit order ac, am, as, ce, se, ea.
        for(int i = 0; i < 6; i++) {
            countries.add(new ArrayList<Country>());
            countries.set(i, Zone.getZoneWithId(i + 1, userData.getZones()).getCountries());
            // The sort is by ranking points, highest first, so the fixed index ranges below pick
            // countries by rank. Collections.sort is stable, so tied countries keep their zone
            // order.
            Collections.sort(countries.get(i), new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Country c1 = (Country) o1;
                    Country c2 = (Country) o2;
                    if (c1.getRankingPoints() > c2.getRankingPoints()) {
                        return -1;
                    } else if (c1.getRankingPoints() < c2.getRankingPoints()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }

        //each bit of the event mask enables one zone
        boolean ac, am, as, ce, se, ea;
        // Subtracting 10 turns the event id into a zone mask, and bit n enables zone id n+1. For
        // example, event 13 gives mask 0x03, which enables ac and am. Only the low six bits are
        // read.
        byte eventMask = (byte) (eventId - 10);
        ac = ((eventMask & 0x01) == 0x01);
        am = ((eventMask & 0x02) == 0x02);
        as = ((eventMask & 0x04) == 0x04);
        ce = ((eventMask & 0x08) == 0x08);
        se = ((eventMask & 0x10) == 0x10);
        ea = ((eventMask & 0x20) == 0x20);

        List<List<Country>> friendlies = new ArrayList<>();
        // The eight lists are filled by rank band, and some lists draw from several zones.
        for(int i = 0; i < 8; i++) {friendlies.add(new ArrayList<Country>());}

        //add friendlies to the list
        if(ac) {
            // Each enabled zone must hold at least as many countries as its highest index used: 54
            // for ac and se, 46 for ce, 34 for as, 10 for am and ea. A shorter list throws
            // IndexOutOfBoundsException.
            for(int i = 0; i < 20; i++) {
                friendlies.get(0).add(countries.get(0).get(i));
            }
            for(int i = 20; i < 48; i++) {
                friendlies.get(1).add(countries.get(0).get(i));
            }
            for(int i = 48; i < 54; i++) {
                friendlies.get(7).add(countries.get(0).get(i));
            }
        }

        if(am) {
            for(int i = 0; i < 4; i++) {
                friendlies.get(0).add(countries.get(1).get(i));
            }
            for(int i = 4; i < 8; i++) {
                friendlies.get(1).add(countries.get(1).get(i));
            }
            for(int i = 8; i < 10; i++) {
                friendlies.get(2).add(countries.get(1).get(i));
            }
        }

        if(as) {
            for(int i = 0; i < 2; i++) {
                friendlies.get(0).add(countries.get(2).get(i));
            }
            for(int i = 2; i < 6; i++) {
                friendlies.get(1).add(countries.get(2).get(i));
            }
            for(int i = 6; i < 16; i++) {
                friendlies.get(2).add(countries.get(2).get(i));
            }
            for(int i = 16; i < 34; i++) {
                friendlies.get(3).add(countries.get(2).get(i));
            }
        }

        if(ce) {
            for(int i = 0; i < 4; i++) {
                friendlies.get(0).add(countries.get(3).get(i));
            }
            for(int i = 4; i < 10; i++) {
                friendlies.get(1).add(countries.get(3).get(i));
            }
            for(int i = 10; i < 16; i++) {
                friendlies.get(1).add(countries.get(3).get(i));
            }
            for(int i = 16; i < 46; i++) {
                friendlies.get(6).add(countries.get(3).get(i));
            }

        }

        if(se) {
            for(int i = 0; i < 10; i++) {
                friendlies.get(0).add(countries.get(4).get(i));
            }
            for(int i = 10; i < 14; i++) {
                friendlies.get(1).add(countries.get(4).get(i));
            }
            for(int i = 14; i < 54; i++) {
                friendlies.get(4).add(countries.get(4).get(i));
            }
        }

        if(ea) {
            for(int i = 0; i < 2; i++) {
                friendlies.get(1).add(countries.get(5).get(i));
            }
            for(int i = 2; i < 10; i++) {
                friendlies.get(5).add(countries.get(5).get(i));
            }
        }

        int day = randomMatch;
        byte currentMatchday;
        // Weeks above 3 get one extra offset, so matchday 9 never occurs. Week 3 gives 8 and week
        // 4 gives 10.
        if(currentWeek > 3) {
            currentMatchday = (byte) (currentWeek + 6);
        } else {
            currentMatchday = (byte) (currentWeek + 5);
        }
        int currentYear = userData.getTime().getYear();

        addFriendlies(userData, day, currentMatchday, currentYear, friendlies, context);
    }
}
