package pl.telderix.truefootballnm.objects;

import java.io.Serializable;

public class Stadium implements Serializable {

    Country country;
    String city;
    int capacity;
    /**
     * 1 is the national stadium; 2..5 weigh the choice of venue for other matches.
     */
    byte importance;
    /**
     * The year a future stadium opens; -1 for one that already stands.
     */
    int year;

    public Stadium(Country country, String city, int capacity, byte importance, int year) {
        this.country = country;
        this.city = city;
        this.capacity = capacity;
        this.importance = importance;
        this.year = year;
    }

    public Country getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public int getCapacity() {
        return capacity;
    }

    public byte getImportance() {
        return importance;
    }

    public void setImportance(byte importance) {
        this.importance = importance;
    }

    public int getYear() {
        return year;
    }

}
