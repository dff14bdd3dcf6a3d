/*
 * Keeps a match's list of timed events and derives per-player figures from it. Lookups compare
 * players by identity. sort orders events by minute, with a yellow ahead of a red in the same
 * minute, and getSecondYellowCardTime relies on that order. deleteEventsAfterRedCard strips a
 * sent-off player's later events and lowers the Match's score for each goal it removes, so the
 * report and the result stay in step.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import pl.telderix.truefootballnm.enums.MatchEventType;

public class MatchReport implements Serializable {
    /**
     * A live list: getEvents hands it out and setEvents replaces it, so outside changes show up in
     * every query.
     */
    private ArrayList<MatchReportEvent> events;

    public MatchReport() {
        events = new ArrayList<>(30);
    }

    /**
     * For GOAL, penalty goals count too: one GOAL and one PENALTY_GOAL give 2, while asking for
     * PENALTY_GOAL gives 1.
     */
    public int getStatsForPlayer(Player player, MatchEventType type) {
        int total = 0;
        for (MatchReportEvent eventsIt : events) {
            if(type == MatchEventType.GOAL) {
                if(eventsIt.getPlayer() == player) {
                    if (eventsIt.getType() == MatchEventType.PENALTY_GOAL || eventsIt.getType() == MatchEventType.GOAL)
                        total++;
                }
            } else {
                if(eventsIt.getPlayer() == player) {
                    if (eventsIt.getType() == type)
                        total++;
                }
            }
        }
        return total;
    }

    /**
     * Removes the sent-off player's events at or after the card's time, including the same minute,
     * but not events of the red card's own type. Goals, penalty goals and own goals among them
     * each take one off the result of the event's team.
     */
    void deleteEventsAfterRedCard(Match match, MatchReportEvent redCardEvent) {
        ArrayList<MatchReportEvent> toBeRemoved = new ArrayList<>();
        for (MatchReportEvent reportEvent: events) {
            if(reportEvent.getTime() >= redCardEvent.getTime()) {
                if(reportEvent.getPlayer() == redCardEvent.getPlayer()) {
                    if(reportEvent.getType() != redCardEvent.getType()) {
                        toBeRemoved.add(reportEvent);
                        if(reportEvent.getType() == MatchEventType.GOAL || reportEvent.getType() == MatchEventType.PENALTY_GOAL || reportEvent.getType() == MatchEventType.OWN_GOAL) {
                            if(reportEvent.getTeam() == match.getHomeTeam())
                                match.setHomeResult((byte)(match.getHomeResult() - 1));
                            if(reportEvent.getTeam() == match.getAwayTeam())
                                match.setAwayResult((byte)(match.getAwayResult() - 1));
                        }
                    }
                }
            }
        }
        // Removal waits until after the loop, because removing while iterating with for-each would
        // throw ConcurrentModificationException.
        events.removeAll(toBeRemoved);
    }

    void sort() {
        // Collections.sort is stable, so events in the same minute keep their order, except that a
        // yellow goes before a red.
        Collections.sort(events, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                MatchReportEvent e1 = (MatchReportEvent)o1;
                MatchReportEvent e2 = (MatchReportEvent)o2;
                if(e1.getTime() < e2.getTime())
                    return -1;
                if(e1.getTime() == e2.getTime()) {
                    if(e1.getType() == MatchEventType.YELLOW_CARD && e2.getType() == MatchEventType.RED_CARD)
                        return -1;
                    if(e1.getType() == MatchEventType.RED_CARD && e2.getType() == MatchEventType.YELLOW_CARD)
                        return 1;
                    return 0;
                }
                else
                    return 1;
            }
        });
    }

    /**
     * Sorts the stored list first, then returns the minute of the player's second yellow, or -1
     * with fewer than two. Example: yellows at 30 and 70 give 70.
     */
    byte getSecondYellowCardTime(Player player) {
        sort();
        byte firstYellowCardTime = -1;
        for (MatchReportEvent event: events) {
            if(event.getPlayer() == player) {
                if(event.getType() == MatchEventType.YELLOW_CARD) {
                    if(firstYellowCardTime == -1)
                        firstYellowCardTime = event.getTime();
                    else
                        return event.getTime();
                }
            }
        }
        return -1;
    }

    public ArrayList<MatchReportEvent> getEvents() {
        return events;
    }

    public void setEvents(ArrayList<MatchReportEvent> events) {
        this.events = events;
    }
}
