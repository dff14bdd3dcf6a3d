package pl.telderix.truefootballnm.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Zone implements Serializable {

    int id;
    String name;
    /**
     * One live list: Country adds itself here and callers add to or sort it in place.
     */
    List<Country> countries = new ArrayList<>();

    public Zone(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Returns the first zone with that id, or null when none has it.
     */
    public static Zone getZoneWithId(int id, List<Zone> zones) {
        for (Zone zone : zones) {
            if (zone.getId() == id) {
                return zone;
            }
        }
        return null;
    }

    /**
     * Returns the first country with that code, or null.
     */
    public Country getCountry(String code) {
        for (Country country : countries) {
            if (country.getCode().equals(code)) {
                return country;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Country> getCountries() {
        return countries;
    }

}
