/*
 * Keeps the game clock as a GregorianCalendar using ISO 8601 week rules: weeks start on Monday and
 * week 1 has at least four days. It maps the current day to EventCalendar events by week, weekday
 * and week-based year. init must run first, since it is the only place the calendar and the event
 * calendar are created. Static helpers build a calendar from week-based values and format any
 * calendar as a zero-padded year.month.day string.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class Time implements Serializable {
    
    GregorianCalendar calendar;
    EventCalendar eventCalendar;

    public void init(boolean asian) {

        this.calendar = new GregorianCalendar(2022, 8, 1);
        this.calendar.setFirstDayOfWeek(Calendar.MONDAY);
        this.calendar.setMinimalDaysInFirstWeek(4);

        this.eventCalendar = new EventCalendar();
        this.eventCalendar.init();
    }
    
    public int getYear() {
        return this.calendar.get(Calendar.YEAR);
    }
    
    public List<Event> getTodayEvents() {
        // getWeekYear rather than YEAR keeps week and year consistent, since a late-December day
        // in week 1 belongs to the next week year. DAY_OF_WEEK runs from Sunday 1 to Saturday 7
        // whatever the first day of the week is.
        return this.eventCalendar.getEvents((byte) this.calendar.get(Calendar.WEEK_OF_YEAR), (byte) this.calendar.get(Calendar.DAY_OF_WEEK), this.calendar.getWeekYear());
    }
    
    public void nextDay() {
        // add carries over month and year ends, unlike roll.
        this.calendar.add(Calendar.DAY_OF_YEAR, 1);
    }
    
    public String getDateString() {
        
        String dateText = "";
        
        if (this.calendar != null) {
            dateText += (this.calendar.get(Calendar.YEAR));
            // MONTH is zero-based, so index 8 prints as .09 and index 9 as .10. The day pads the
            // same way, so 5 becomes .05. An empty string comes back if init hasn't run.
            dateText += (this.calendar.get(Calendar.MONTH) < 9 ? ".0" : ".") + (this.calendar.get(Calendar.MONTH) + 1);
            dateText += (this.calendar.get(Calendar.DAY_OF_MONTH) < 10 ? ".0" : ".") + this.calendar.get(Calendar.DAY_OF_MONTH);
        }
        
        return dateText;
    }
    
    public GregorianCalendar getCalendar() {
        return calendar;
    }
    
    public void setCalendar(GregorianCalendar calendar) {
        this.calendar = calendar;
    }
    
    public static Calendar getCalendar(int day, byte week, int year) {
        
        GregorianCalendar calendar = new GregorianCalendar(year, 1, 1);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(4);
        
        // The lenient calendar resolves the date from the week and weekday set last, so the
        // constructor's month and day don't affect the result. day takes Calendar constants such
        // as Calendar.MONDAY.
        calendar.set(Calendar.WEEK_OF_YEAR, week);
        calendar.set(Calendar.DAY_OF_WEEK, day);
        
        return calendar;
    }
    
    public static String getDate(Calendar calendar) {
        String dateText = "";
        
        if (calendar != null) {
            dateText += (calendar.get(Calendar.YEAR));
            dateText += (calendar.get(Calendar.MONTH) < 9 ? ".0" : ".") + (calendar.get(Calendar.MONTH) + 1);
            dateText += (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? ".0" : ".") + calendar.get(Calendar.DAY_OF_MONTH);
        }
        
        return dateText;
    }
    
    public static String getDate(int day, byte week, int year) {
        
        GregorianCalendar calendar = new GregorianCalendar(year, 1, 1);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(4);
        
        calendar.set(Calendar.WEEK_OF_YEAR, week);
        calendar.set(Calendar.DAY_OF_WEEK, day);
        
        return getDate(calendar);
    }
    
    public Calendar copyCalendar() {
        
        GregorianCalendar calendar = new GregorianCalendar(this.calendar.get(Calendar.YEAR), 1, 1);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(4);
        
        // Copies only the year and day of year into a new calendar at midnight, so the copy drops
        // the time of day and can be changed without moving the game clock.
        calendar.set(Calendar.DAY_OF_YEAR, this.calendar.get(Calendar.DAY_OF_YEAR));
        
        return calendar;
    }
    
}
