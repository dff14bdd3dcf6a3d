/*
 * Holds one calendar entry: a week of the year and a day of the week, with a name, number, type
 * and frequency. All are set by the constructor and only read afterwards, as there are no setters.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;

import pl.telderix.truefootballnm.enums.EventType;
import pl.telderix.truefootballnm.enums.Frequency;

public class Event implements Serializable {

    byte weekOfYear;
    /**
     * Calendar.DAY_OF_WEEK: 1 = Sunday .. 7 = Saturday.
     */
    int dayOfWeek;
    String name;
    byte number;
    EventType type;
    Frequency frequency;

    /**
     * Stores the values as given, with no range check on week or day.
     */
    public Event(byte weekOfYear, int dayOfWeek, String name, byte number, EventType type, Frequency frequency) {
        this.weekOfYear = weekOfYear;
        this.dayOfWeek = dayOfWeek;
        this.name = name;
        this.number = number;
        this.type = type;
        this.frequency = frequency;
    }

    public byte getWeekOfYear() {
        return weekOfYear;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public String getName() {
        return name;
    }

    public byte getNumber() {
        return number;
    }

    public EventType getType() {
        return type;
    }

    public Frequency getFrequency() {
        return frequency;
    }

}
