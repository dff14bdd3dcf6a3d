/*
 * Builds a fixed schedule of competition events and reports which of them fall on a given week,
 * day and year. init fills one list with Event entries: a number from 1 to 52, a number from 1 to
 * 7, a competition key, a signed byte, an EventType and a Frequency. getEvents scans that list for
 * entries whose getWeekOfYear and getDayOfWeek equal its arguments and whose Frequency admits the
 * year. The list is the only state the two methods share, so init must run before getEvents.
 * Matches come back in the order init added them.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.telderix.truefootballnm.enums.EventType;
import pl.telderix.truefootballnm.enums.Frequency;

/**
 * Serializable, so a saved calendar carries its filled event list along. There is no constructor,
 * so events stays null until init runs.
 */
public class EventCalendar implements Serializable {
	/**
	 * Written only by init and read only by getEvents. The order of insertion is the order in
	 * which getEvents returns matches that share a week and day. The field is package-private, so
	 * classes in the same package can also reach it.
	 */
	List<Event> events;

	/**
	 * Adds 214 entries, one per add call. Entry order matters only where several entries share the
	 * same week and day, because getEvents keeps list order. In this table, each DRAW entry has a
	 * negative fourth byte and no other kind of entry does. Adding a competition means appending
	 * its entries with a Frequency that getEvents handles; otherwise the entry never matches any
	 * year.
	 */
	public void init() {
		// A fresh list replaces any earlier one, so calling init again rebuilds the schedule
		// instead of appending a second copy of every entry.
		events = new ArrayList<>();
		// ONLY_2022 entries match only when year is exactly 2022. The fourth byte rises 0, 1, 2, 3
		// across the UPDATE_COMPETITION entries. The DRAW entry is added after FINISH_COMPETITION
		// but still matches at its own week and day, because matching depends on values, not on
		// list position.
		events.add(new Event((byte) 40, 1, "WORLD_CUP", (byte) 0, EventType.MAKE_CALL_UPS, Frequency.ONLY_2022));
		events.add(new Event((byte) 48, 6, "WORLD_CUP", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.ONLY_2022));
		events.add(new Event((byte) 49, 3, "WORLD_CUP", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.ONLY_2022));
		events.add(new Event((byte) 49, 7, "WORLD_CUP", (byte) 2, EventType.UPDATE_COMPETITION, Frequency.ONLY_2022));
		events.add(new Event((byte) 50, 4, "WORLD_CUP", (byte) 3, EventType.UPDATE_COMPETITION, Frequency.ONLY_2022));
		events.add(new Event((byte) 50, 1, "WORLD_CUP", (byte) 0, EventType.FINISH_COMPETITION, Frequency.ONLY_2022));
		events.add(new Event((byte) 24, 7, "WORLD_CUP", (byte) -1, EventType.DRAW, Frequency.ONLY_2022));
		events.add(new Event((byte) 51, 1, "WORLD_CUP", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.ONLY_2022));
		// EVERY_4_YEARS_2026 requires year >= 2023 and year % 4 == 2. It therefore fires in 2026
		// and 2030 but not in 2022, which keeps this set apart from the ONLY_2022 set above. The
		// fourth bytes here continue from 1 and 4 rather than restarting at 0.
		events.add(new Event((byte) 17, 1, "WORLD_CUP", (byte) 1, EventType.MAKE_CALL_UPS, Frequency.EVERY_4_YEARS_2026));
		events.add(new Event((byte) 25, 6, "WORLD_CUP", (byte) 4, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2026));
		events.add(new Event((byte) 26, 3, "WORLD_CUP", (byte) 5, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2026));
		events.add(new Event((byte) 26, 7, "WORLD_CUP", (byte) 6, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2026));
		events.add(new Event((byte) 27, 3, "WORLD_CUP", (byte) 7, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2026));
		events.add(new Event((byte) 27, 7, "WORLD_CUP", (byte) 8, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2026));
		events.add(new Event((byte) 28, 4, "WORLD_CUP", (byte) 1, EventType.FINISH_COMPETITION, Frequency.EVERY_4_YEARS_2026));
		// This DRAW uses EVERY_4_YEARS_2025, so it fires the year before the 2026-cycle entries
		// around it. For example, it matches at week 46, day 7 of 2025.
		events.add(new Event((byte) 46, 7, "WORLD_CUP", (byte) -2, EventType.DRAW, Frequency.EVERY_4_YEARS_2025));
		events.add(new Event((byte) 51, 1, "WORLD_CUP", (byte) 1, EventType.MOVE_TO_HISTORY, Frequency.EVERY_4_YEARS_2026));
		// Qualifying spans two cycles. The DRAW and the first stage match when year % 4 == 0 and
		// year >= 2023 (for example 2024). Later stages and MOVE_TO_HISTORY match when year % 4 ==
		// 1 (for example 2025).
		events.add(new Event((byte) 30, 7, "WC_QUALIFICATION_AFRICA", (byte) -1, EventType.DRAW, Frequency.EVERY_4_YEARS_2024));
		events.add(new Event((byte) 42, 2, "WC_QUALIFICATION_AFRICA", (byte) 3, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2024));
		// Shares week 42 with the entry above but uses day 4 and the 2025 cycle. No year satisfies
		// both the 2024 and 2025 conditions, so at most one of the two is returned.
		events.add(new Event((byte) 42, 4, "WC_QUALIFICATION_AFRICA", (byte) 4, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2025));
		events.add(new Event((byte) 51, 1, "WC_QUALIFICATION_AFRICA", (byte) 1, EventType.MOVE_TO_HISTORY, Frequency.EVERY_4_YEARS_2025));
		events.add(new Event((byte) 30, 7, "WC_QUALIFICATION_EUROPE", (byte) -1, EventType.DRAW, Frequency.EVERY_4_YEARS_2024));
		events.add(new Event((byte) 41, 4, "WC_QUALIFICATION_EUROPE", (byte) 3, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2025));
		events.add(new Event((byte) 45, 5, "WC_QUALIFICATION_EUROPE", (byte) 4, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2025));
		events.add(new Event((byte) 51, 1, "WC_QUALIFICATION_EUROPE", (byte) 1, EventType.MOVE_TO_HISTORY, Frequency.EVERY_4_YEARS_2025));
		// This group spans three cycles. The DRAW (week 2) and stage 4 (week 24, day 6) match in
		// 2023-cycle years, stage 5 in 2024-cycle years, and stage 6 plus MOVE_TO_HISTORY in
		// 2025-cycle years. For example, a 2023 draw leads to a 2025 finish.
		events.add(new Event((byte) 26, 2, "WC_QUALIFICATION_ASIA", (byte) 5, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2024));
		events.add(new Event((byte) 2, 7, "WC_QUALIFICATION_ASIA", (byte) -1, EventType.DRAW, Frequency.EVERY_4_YEARS_2023));
		events.add(new Event((byte) 43, 4, "WC_QUALIFICATION_ASIA", (byte) 6, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2025));
		events.add(new Event((byte) 24, 6, "WC_QUALIFICATION_ASIA", (byte) 4, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2023));
		events.add(new Event((byte) 51, 1, "WC_QUALIFICATION_ASIA", (byte) 1, EventType.MOVE_TO_HISTORY, Frequency.EVERY_4_YEARS_2025));
		events.add(new Event((byte) 30, 7, "WC_QUALIFICATION_SOUTH_AMERICA", (byte) -1, EventType.DRAW, Frequency.EVERY_4_YEARS_2024));
		events.add(new Event((byte) 43, 4, "WC_QUALIFICATION_SOUTH_AMERICA", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2025));
		events.add(new Event((byte) 51, 1, "WC_QUALIFICATION_SOUTH_AMERICA", (byte) 1, EventType.MOVE_TO_HISTORY, Frequency.EVERY_4_YEARS_2025));
		events.add(new Event((byte) 30, 7, "WC_QUALIFICATION_NORTH_AMERICA", (byte) -1, EventType.DRAW, Frequency.EVERY_4_YEARS_2024));
		// This entry and the next share week 42, day 4 and differ only in Frequency. A single call
		// such as getEvents(42, 4, 2024) returns only this one, because 2024 % 4 == 0 fails the
		// 2025-cycle test.
		events.add(new Event((byte) 42, 4, "WC_QUALIFICATION_NORTH_AMERICA", (byte) 3, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2024));
		events.add(new Event((byte) 42, 4, "WC_QUALIFICATION_NORTH_AMERICA", (byte) 4, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2025));
		events.add(new Event((byte) 51, 1, "WC_QUALIFICATION_NORTH_AMERICA", (byte) 1, EventType.MOVE_TO_HISTORY, Frequency.EVERY_4_YEARS_2025));
		events.add(new Event((byte) 30, 7, "WC_QUALIFICATION_OCEANIA", (byte) -1, EventType.DRAW, Frequency.EVERY_4_YEARS_2024));
		events.add(new Event((byte) 38, 4, "WC_QUALIFICATION_OCEANIA", (byte) 3, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2025));
		events.add(new Event((byte) 42, 4, "WC_QUALIFICATION_OCEANIA", (byte) 4, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2025));
		events.add(new Event((byte) 43, 7, "WC_QUALIFICATION_OCEANIA", (byte) 5, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2025));
		// These last two MOVE_TO_HISTORY entries use day 4 of week 51 rather than day 1, so they
		// come back from a different getEvents call than the other qualification groups.
		events.add(new Event((byte) 51, 4, "WC_QUALIFICATION_OCEANIA", (byte) 1, EventType.MOVE_TO_HISTORY, Frequency.EVERY_4_YEARS_2025));
		events.add(new Event((byte) 43, 7, "WC_QUALIFICATION_PLAYOFFS", (byte) -2, EventType.DRAW, Frequency.EVERY_4_YEARS_2025));
		events.add(new Event((byte) 46, 2, "WC_QUALIFICATION_PLAYOFFS", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2025));
		events.add(new Event((byte) 51, 4, "WC_QUALIFICATION_PLAYOFFS", (byte) 1, EventType.MOVE_TO_HISTORY, Frequency.EVERY_4_YEARS_2025));
		// EVERY_4_YEARS_2016 has no lower year bound and only needs year % 4 == 0. It fires in
		// 2016, 2020, 2024 and every fourth year after that.
		events.add(new Event((byte) 18, 1, "EUROPA_CUP", (byte) 0, EventType.MAKE_CALL_UPS, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 25, 4, "EUROPA_CUP", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 26, 2, "EUROPA_CUP", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 26, 1, "EUROPA_CUP", (byte) 2, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 27, 5, "EUROPA_CUP", (byte) 3, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 27, 1, "EUROPA_CUP", (byte) 0, EventType.FINISH_COMPETITION, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 15, 1, "EUROPA_CUP", (byte) -1, EventType.DRAW, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 51, 1, "EUROPA_CUP", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_4_YEARS_2016));
		// The DRAW uses the 2014 cycle (year % 4 == 2, for example 2022), while the stages use the
		// 2016 cycle (for example 2024). The draw therefore falls two years before the stages,
		// which occupy weeks 13 to 15 ahead of the week 18 call-ups above.
		events.add(new Event((byte) 40, 1, "EC_QUALIFICATION", (byte) -1, EventType.DRAW, Frequency.EVERY_4_YEARS_2014));
		events.add(new Event((byte) 13, 5, "EC_QUALIFICATION", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 14, 6, "EC_QUALIFICATION", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 15, 2, "EC_QUALIFICATION", (byte) 2, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 51, 1, "EC_QUALIFICATION", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_4_YEARS_2016));
		// These cyclic entries have no lower year bound. The ONLY_ entries that follow cover 2022
		// to 2024 for the same key with fourth bytes offset by ten (-1 becomes -11, and 0, 1, 2
		// become 10, 11, 12). In 2024, for example, this DRAW at week 13, day 4 and the ONLY_2024
		// entries at week 13 days 2 and 3 all match.
		events.add(new Event((byte) 13, 4, "NATIONS_CUP", (byte) -1, EventType.DRAW, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 1, 1, "NATIONS_CUP", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2013));
		events.add(new Event((byte) 39, 6, "NATIONS_CUP", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2013));
		events.add(new Event((byte) 13, 2, "NATIONS_CUP", (byte) 2, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2014));
		events.add(new Event((byte) 13, 3, "NATIONS_CUP", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_4_YEARS_2014));
		events.add(new Event((byte) 13, 4, "NATIONS_CUP", (byte) -11, EventType.DRAW, Frequency.ONLY_2022));
		events.add(new Event((byte) 1, 1, "NATIONS_CUP", (byte) 10, EventType.UPDATE_COMPETITION, Frequency.ONLY_2023));
		events.add(new Event((byte) 22, 6, "NATIONS_CUP", (byte) 11, EventType.UPDATE_COMPETITION, Frequency.ONLY_2023));
		events.add(new Event((byte) 13, 2, "NATIONS_CUP", (byte) 12, EventType.UPDATE_COMPETITION, Frequency.ONLY_2024));
		events.add(new Event((byte) 13, 3, "NATIONS_CUP", (byte) 10, EventType.MOVE_TO_HISTORY, Frequency.ONLY_2024));
		// The DRAW uses the 2015 cycle at week 45, so it fires the year before the 2016-cycle
		// stages. MOVE_TO_HISTORY sits at week 52, day 2, and only getEvents(52, 2, year) returns
		// it.
		events.add(new Event((byte) 21, 1, "SOUTH_AMERICA_CUP", (byte) 0, EventType.MAKE_CALL_UPS, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 26, 3, "SOUTH_AMERICA_CUP", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 26, 1, "SOUTH_AMERICA_CUP", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 27, 4, "SOUTH_AMERICA_CUP", (byte) 2, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 45, 5, "SOUTH_AMERICA_CUP", (byte) -1, EventType.DRAW, Frequency.EVERY_4_YEARS_2015));
		events.add(new Event((byte) 27, 1, "SOUTH_AMERICA_CUP", (byte) 0, EventType.FINISH_COMPETITION, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 52, 2, "SOUTH_AMERICA_CUP", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_4_YEARS_2016));
		// EVERY_2_YEARS_2015 only needs an odd year and has no lower bound. The call-ups at day 7
		// are listed before the DRAW at day 6, which does not matter: the two have different days,
		// so no single call returns both.
		events.add(new Event((byte) 26, 7, "AMERICA_CUP", (byte) 0, EventType.MAKE_CALL_UPS, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 26, 6, "AMERICA_CUP", (byte) -1, EventType.DRAW, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 29, 4, "AMERICA_CUP", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 30, 2, "AMERICA_CUP", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 30, 6, "AMERICA_CUP", (byte) 2, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 31, 2, "AMERICA_CUP", (byte) 0, EventType.FINISH_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 51, 1, "AMERICA_CUP", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 24, 3, "AMERICA_CUP_QUALIFICATION", (byte) 0, EventType.MAKE_CALL_UPS, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 24, 2, "AMERICA_CUP_QUALIFICATION", (byte) -1, EventType.DRAW, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 25, 1, "AMERICA_CUP_QUALIFICATION", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 26, 5, "AMERICA_CUP_QUALIFICATION", (byte) 0, EventType.FINISH_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 51, 1, "AMERICA_CUP_QUALIFICATION", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_2_YEARS_2015));
		// The DRAW matches even years (EVERY_2_YEARS_2016), and the later stages match odd years.
		// Stage 0 has two dated forms: week 13 for 2023 only, and week 17 for odd years from 2025.
		// For example, getEvents(17, 1, 2025) returns the next entry, while 2023 gets the week 13
		// one instead.
		events.add(new Event((byte) 1, 1, "AMERICA_NATIONS_CUP", (byte) -1, EventType.DRAW, Frequency.EVERY_2_YEARS_2016));
		events.add(new Event((byte) 13, 1, "AMERICA_NATIONS_CUP", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.ONLY_2023));
		events.add(new Event((byte) 17, 1, "AMERICA_NATIONS_CUP", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2025));
		events.add(new Event((byte) 23, 5, "AMERICA_NATIONS_CUP", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 23, 1, "AMERICA_NATIONS_CUP", (byte) 2, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 51, 1, "AMERICA_NATIONS_CUP", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_2_YEARS_2015));
		// The DRAW and stage 0 match even years from 2022. Stage 1 and MOVE_TO_HISTORY match odd
		// years from 2023, so the competition starts in one year and ends in the next.
		events.add(new Event((byte) 9, 1, "AC_QUALIFICATION", (byte) -1, EventType.DRAW, Frequency.EVERY_2_YEARS_2022));
		events.add(new Event((byte) 13, 1, "AC_QUALIFICATION", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2022));
		events.add(new Event((byte) 13, 1, "AC_QUALIFICATION", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2023));
		events.add(new Event((byte) 51, 1, "AC_QUALIFICATION", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_2_YEARS_2023));
		// Even years from 2024 only. The DRAW at week 1, day 1 precedes the week 2 call-ups, and
		// the stage byte rises 0 to 4 from week 4 to week 7.
		events.add(new Event((byte) 2, 2, "AFRICA_CUP", (byte) 0, EventType.MAKE_CALL_UPS, Frequency.EVERY_2_YEARS_2024));
		events.add(new Event((byte) 1, 1, "AFRICA_CUP", (byte) -1, EventType.DRAW, Frequency.EVERY_2_YEARS_2024));
		events.add(new Event((byte) 4, 7, "AFRICA_CUP", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2024));
		events.add(new Event((byte) 5, 5, "AFRICA_CUP", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2024));
		events.add(new Event((byte) 6, 2, "AFRICA_CUP", (byte) 2, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2024));
		events.add(new Event((byte) 6, 6, "AFRICA_CUP", (byte) 3, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2024));
		events.add(new Event((byte) 7, 2, "AFRICA_CUP", (byte) 4, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2024));
		events.add(new Event((byte) 7, 4, "AFRICA_CUP", (byte) 0, EventType.FINISH_COMPETITION, Frequency.EVERY_2_YEARS_2024));
		events.add(new Event((byte) 51, 1, "AFRICA_CUP", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_2_YEARS_2024));
		// EVERY_YEAR_NOT_WORLD_CUP admits 2022 and any year with year % 4 of 0, 1 or 3. It
		// rejects, for example, 2026 and 2030. In those years the EVERY_4_YEARS_2026 set below
		// matches instead, so for years from 2022 on exactly one of the two sets applies.
		events.add(new Event((byte) 26, 3, "SOUTH_AFRICA_CUP", (byte) 0, EventType.MAKE_CALL_UPS, Frequency.EVERY_YEAR_NOT_WORLD_CUP));
		events.add(new Event((byte) 26, 2, "SOUTH_AFRICA_CUP", (byte) -1, EventType.DRAW, Frequency.EVERY_YEAR_NOT_WORLD_CUP));
		events.add(new Event((byte) 28, 2, "SOUTH_AFRICA_CUP", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_YEAR_NOT_WORLD_CUP));
		events.add(new Event((byte) 28, 5, "SOUTH_AFRICA_CUP", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.EVERY_YEAR_NOT_WORLD_CUP));
		events.add(new Event((byte) 28, 7, "SOUTH_AFRICA_CUP", (byte) 2, EventType.UPDATE_COMPETITION, Frequency.EVERY_YEAR_NOT_WORLD_CUP));
		events.add(new Event((byte) 29, 4, "SOUTH_AFRICA_CUP", (byte) 0, EventType.FINISH_COMPETITION, Frequency.EVERY_YEAR_NOT_WORLD_CUP));
		events.add(new Event((byte) 51, 4, "SOUTH_AFRICA_CUP", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_YEAR_NOT_WORLD_CUP));
		// The same steps as the set above, moved two weeks later (call-ups at week 28 instead of
		// 26, finish at 31 instead of 29), for 2026-cycle years only.
		events.add(new Event((byte) 28, 6, "SOUTH_AFRICA_CUP", (byte) 0, EventType.MAKE_CALL_UPS, Frequency.EVERY_4_YEARS_2026));
		events.add(new Event((byte) 28, 5, "SOUTH_AFRICA_CUP", (byte) -1, EventType.DRAW, Frequency.EVERY_4_YEARS_2026));
		events.add(new Event((byte) 30, 2, "SOUTH_AFRICA_CUP", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2026));
		events.add(new Event((byte) 30, 5, "SOUTH_AFRICA_CUP", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2026));
		events.add(new Event((byte) 30, 7, "SOUTH_AFRICA_CUP", (byte) 2, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2026));
		events.add(new Event((byte) 31, 4, "SOUTH_AFRICA_CUP", (byte) 0, EventType.FINISH_COMPETITION, Frequency.EVERY_4_YEARS_2026));
		events.add(new Event((byte) 51, 4, "SOUTH_AFRICA_CUP", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_4_YEARS_2026));
		// Odd years only. All steps fall between weeks 48 and 51 of the same year.
		events.add(new Event((byte) 48, 7, "WEST_AFRICA_CUP", (byte) 0, EventType.MAKE_CALL_UPS, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 48, 6, "WEST_AFRICA_CUP", (byte) -1, EventType.DRAW, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 50, 3, "WEST_AFRICA_CUP", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 50, 5, "WEST_AFRICA_CUP", (byte) 0, EventType.FINISH_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 51, 4, "WEST_AFRICA_CUP", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 46, 1, "EAST_CENTRAL_AFRICA_CUP", (byte) 0, EventType.MAKE_CALL_UPS, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 46, 6, "EAST_CENTRAL_AFRICA_CUP", (byte) -1, EventType.DRAW, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 49, 5, "EAST_CENTRAL_AFRICA_CUP", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 49, 1, "EAST_CENTRAL_AFRICA_CUP", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 50, 3, "EAST_CENTRAL_AFRICA_CUP", (byte) 2, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 50, 5, "EAST_CENTRAL_AFRICA_CUP", (byte) 0, EventType.FINISH_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 51, 1, "EAST_CENTRAL_AFRICA_CUP", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_2_YEARS_2015));
		// The qualification runs in even years. The cup's DRAW (week 38) and call-ups (week 49)
		// also match even years, but its stages and finish use EVERY_2_YEARS_2015. They therefore
		// land in weeks 2 to 4 of the following odd year; for example, a 2024 draw leads to 2025
		// stages.
		events.add(new Event((byte) 32, 7, "SOUTH_EAST_ASIA_CUP_QUALIFICATION", (byte) -1, EventType.DRAW, Frequency.EVERY_2_YEARS_2016));
		events.add(new Event((byte) 38, 6, "SOUTH_EAST_ASIA_CUP_QUALIFICATION", (byte) 0, EventType.FINISH_COMPETITION, Frequency.EVERY_2_YEARS_2016));
		events.add(new Event((byte) 51, 1, "SOUTH_EAST_ASIA_CUP_QUALIFICATION", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_2_YEARS_2016));
		events.add(new Event((byte) 38, 1, "SOUTH_EAST_ASIA_CUP", (byte) -1, EventType.DRAW, Frequency.EVERY_2_YEARS_2016));
		events.add(new Event((byte) 49, 7, "SOUTH_EAST_ASIA_CUP", (byte) 0, EventType.MAKE_CALL_UPS, Frequency.EVERY_2_YEARS_2016));
		events.add(new Event((byte) 2, 2, "SOUTH_EAST_ASIA_CUP", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 3, 3, "SOUTH_EAST_ASIA_CUP", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 4, 2, "SOUTH_EAST_ASIA_CUP", (byte) 0, EventType.FINISH_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 51, 1, "SOUTH_EAST_ASIA_CUP", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_2_YEARS_2015));
		// In odd years, week 51 holds three of these entries, on days 1, 3 and 6. Each one is
		// returned by a separate getEvents call.
		events.add(new Event((byte) 30, 1, "WEST_ASIA_CUP", (byte) -1, EventType.DRAW, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 47, 6, "WEST_ASIA_CUP", (byte) 0, EventType.MAKE_CALL_UPS, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 50, 7, "WEST_ASIA_CUP", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 51, 3, "WEST_ASIA_CUP", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 51, 6, "WEST_ASIA_CUP", (byte) 0, EventType.FINISH_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 51, 1, "WEST_ASIA_CUP", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 30, 1, "SOUTH_ASIA_CUP", (byte) -1, EventType.DRAW, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 48, 7, "SOUTH_ASIA_CUP", (byte) 0, EventType.MAKE_CALL_UPS, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 51, 3, "SOUTH_ASIA_CUP", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 51, 5, "SOUTH_ASIA_CUP", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 51, 7, "SOUTH_ASIA_CUP", (byte) 0, EventType.FINISH_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 51, 1, "SOUTH_ASIA_CUP", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_2_YEARS_2015));
		// The DRAW, stage and finish match odd years. MOVE_TO_HISTORY uses the 2016 cycle at week
		// 18, so it fires in the following even year.
		events.add(new Event((byte) 15, 5, "EAST_ASIA_CUP_QUALIFICATION", (byte) -1, EventType.DRAW, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 30, 2, "EAST_ASIA_CUP_QUALIFICATION", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 31, 7, "EAST_ASIA_CUP_QUALIFICATION", (byte) 0, EventType.FINISH_COMPETITION, Frequency.EVERY_2_YEARS_2015));
		events.add(new Event((byte) 18, 1, "EAST_ASIA_CUP_QUALIFICATION", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_2_YEARS_2016));
		// Even years only. This competition has no UPDATE_COMPETITION entries, only DRAW,
		// MAKE_CALL_UPS, FINISH_COMPETITION and MOVE_TO_HISTORY.
		events.add(new Event((byte) 17, 1, "EAST_ASIA_CUP", (byte) -1, EventType.DRAW, Frequency.EVERY_2_YEARS_2016));
		events.add(new Event((byte) 27, 2, "EAST_ASIA_CUP", (byte) 0, EventType.MAKE_CALL_UPS, Frequency.EVERY_2_YEARS_2016));
		events.add(new Event((byte) 50, 6, "EAST_ASIA_CUP", (byte) 0, EventType.FINISH_COMPETITION, Frequency.EVERY_2_YEARS_2016));
		events.add(new Event((byte) 51, 1, "EAST_ASIA_CUP", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_2_YEARS_2016));
		// Both the cup and its qualification use EVERY_4_YEARS_2016. The qualification's DRAW
		// (week 1) and finish (week 12) therefore precede the cup's DRAW (week 12) and call-ups
		// (week 20) in the same year.
		events.add(new Event((byte) 20, 1, "OCEANIA_CUP", (byte) 0, EventType.MAKE_CALL_UPS, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 12, 1, "OCEANIA_CUP", (byte) -1, EventType.DRAW, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 23, 4, "OCEANIA_CUP", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 23, 6, "OCEANIA_CUP", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 23, 1, "OCEANIA_CUP", (byte) 0, EventType.FINISH_COMPETITION, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 51, 4, "OCEANIA_CUP", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 10, 1, "OCEANIA_CUP_QUALIFICATION", (byte) 0, EventType.MAKE_CALL_UPS, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 1, 1, "OCEANIA_CUP_QUALIFICATION", (byte) -1, EventType.DRAW, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 12, 1, "OCEANIA_CUP_QUALIFICATION", (byte) 0, EventType.FINISH_COMPETITION, Frequency.EVERY_4_YEARS_2016));
		events.add(new Event((byte) 51, 4, "OCEANIA_CUP_QUALIFICATION", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_4_YEARS_2016));
		// The cup matches 2015-cycle years (year % 4 == 3). Its qualification starts in 2013-cycle
		// years (weeks 26 to 41) and ends in 2014-cycle years (week 24 stage, week 51 move). For
		// example, qualifying from 2021 into 2022 comes before a 2023 cup.
		events.add(new Event((byte) 22, 1, "ASIAN_CUP", (byte) 0, EventType.MAKE_CALL_UPS, Frequency.EVERY_4_YEARS_2015));
		events.add(new Event((byte) 1, 1, "ASIAN_CUP", (byte) -1, EventType.DRAW, Frequency.EVERY_4_YEARS_2015));
		events.add(new Event((byte) 26, 3, "ASIAN_CUP", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2015));
		events.add(new Event((byte) 27, 2, "ASIAN_CUP", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2015));
		events.add(new Event((byte) 27, 6, "ASIAN_CUP", (byte) 2, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2015));
		events.add(new Event((byte) 28, 2, "ASIAN_CUP", (byte) 3, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2015));
		events.add(new Event((byte) 28, 6, "ASIAN_CUP", (byte) 0, EventType.FINISH_COMPETITION, Frequency.EVERY_4_YEARS_2015));
		events.add(new Event((byte) 51, 1, "ASIAN_CUP", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_4_YEARS_2015));
		events.add(new Event((byte) 26, 4, "ASIAN_CUP_QUALIFICATION", (byte) -1, EventType.DRAW, Frequency.EVERY_4_YEARS_2013));
		events.add(new Event((byte) 36, 4, "ASIAN_CUP_QUALIFICATION", (byte) 0, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2013));
		events.add(new Event((byte) 41, 4, "ASIAN_CUP_QUALIFICATION", (byte) 1, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2013));
		events.add(new Event((byte) 24, 5, "ASIAN_CUP_QUALIFICATION", (byte) 2, EventType.UPDATE_COMPETITION, Frequency.EVERY_4_YEARS_2014));
		events.add(new Event((byte) 51, 1, "ASIAN_CUP_QUALIFICATION", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_4_YEARS_2014));
		// Every ARRANGE_FRIENDLY entry falls on day 4 and carries a positive fourth byte larger
		// than those of the competition entries. The ONLY_2021 set matches 2021 alone. The cyclic
		// sets below all need year >= 2023, so 2022 gets no ARRANGE_FRIENDLY entries at all.
		events.add(new Event((byte) 5, 4, "ARRANGE_FRIENDLY", (byte) 66, EventType.ARRANGE_FRIENDLY, Frequency.ONLY_2021));
		events.add(new Event((byte) 12, 4, "ARRANGE_FRIENDLY", (byte) 70, EventType.ARRANGE_FRIENDLY, Frequency.ONLY_2021));
		events.add(new Event((byte) 14, 4, "ARRANGE_FRIENDLY", (byte) 11, EventType.ARRANGE_FRIENDLY, Frequency.ONLY_2021));
		events.add(new Event((byte) 18, 4, "ARRANGE_FRIENDLY", (byte) 58, EventType.ARRANGE_FRIENDLY, Frequency.ONLY_2021));
		events.add(new Event((byte) 31, 4, "ARRANGE_FRIENDLY", (byte) 42, EventType.ARRANGE_FRIENDLY, Frequency.ONLY_2021));
		// The 2023-cycle set matches years with year % 4 == 3 from 2023 on. Week 5 also appears in
		// the 2024-cycle set, but no year satisfies both conditions, so getEvents(5, 4, year)
		// returns at most one of them.
		events.add(new Event((byte) 5, 4, "ARRANGE_FRIENDLY", (byte) 40, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2023));
		events.add(new Event((byte) 16, 4, "ARRANGE_FRIENDLY", (byte) 21, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2023));
		events.add(new Event((byte) 17, 4, "ARRANGE_FRIENDLY", (byte) 28, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2023));
		events.add(new Event((byte) 31, 4, "ARRANGE_FRIENDLY", (byte) 48, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2023));
		events.add(new Event((byte) 35, 4, "ARRANGE_FRIENDLY", (byte) 48, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2023));
		events.add(new Event((byte) 40, 4, "ARRANGE_FRIENDLY", (byte) 16, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2023));
		events.add(new Event((byte) 2, 4, "ARRANGE_FRIENDLY", (byte) 34, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2024));
		events.add(new Event((byte) 3, 4, "ARRANGE_FRIENDLY", (byte) 11, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2024));
		events.add(new Event((byte) 5, 4, "ARRANGE_FRIENDLY", (byte) 40, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2024));
		events.add(new Event((byte) 15, 4, "ARRANGE_FRIENDLY", (byte) 35, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2024));
		events.add(new Event((byte) 16, 4, "ARRANGE_FRIENDLY", (byte) 11, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2024));
		events.add(new Event((byte) 18, 4, "ARRANGE_FRIENDLY", (byte) 30, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2024));
		events.add(new Event((byte) 31, 4, "ARRANGE_FRIENDLY", (byte) 42, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2024));
		events.add(new Event((byte) 36, 4, "ARRANGE_FRIENDLY", (byte) 42, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2024));
		events.add(new Event((byte) 17, 4, "ARRANGE_FRIENDLY", (byte) 50, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2025));
		events.add(new Event((byte) 40, 4, "ARRANGE_FRIENDLY", (byte) 14, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2025));
		// The 2026-cycle set matches years with year % 4 == 2 from 2023 on, for example 2026 and
		// 2030, and reaches week 41.
		events.add(new Event((byte) 2, 4, "ARRANGE_FRIENDLY", (byte) 73, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2026));
		events.add(new Event((byte) 6, 4, "ARRANGE_FRIENDLY", (byte) 65, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2026));
		events.add(new Event((byte) 16, 4, "ARRANGE_FRIENDLY", (byte) 73, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2026));
		events.add(new Event((byte) 32, 4, "ARRANGE_FRIENDLY", (byte) 44, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2026));
		events.add(new Event((byte) 36, 4, "ARRANGE_FRIENDLY", (byte) 52, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2026));
		events.add(new Event((byte) 41, 4, "ARRANGE_FRIENDLY", (byte) 52, EventType.ARRANGE_FRIENDLY, Frequency.EVERY_4_YEARS_2026));
		// EVERY_4_YEARS_2013 needs only year % 4 == 1, with no lower bound, so these entries fire
		// in 2017, 2021, 2025 and so on.
		events.add(new Event((byte) 1, 1, "INTERCONTINENTAL_CUP", (byte) -1, EventType.DRAW, Frequency.EVERY_4_YEARS_2013));
		events.add(new Event((byte) 21, 1, "INTERCONTINENTAL_CUP", (byte) 0, EventType.FINISH_COMPETITION, Frequency.EVERY_4_YEARS_2013));
		events.add(new Event((byte) 51, 4, "INTERCONTINENTAL_CUP", (byte) 0, EventType.MOVE_TO_HISTORY, Frequency.EVERY_4_YEARS_2013));
	}

	/**
	 * Returns every entry scheduled at this week and day in the given year. The method is
	 * read-only: it scans the list built by init and filters on exact week and day plus a
	 * Frequency rule for the year. Several entries can match one call. For example, getEvents(30,
	 * 7, 2024) returns the five EVERY_4_YEARS_2024 DRAW entries at week 30, day 7, in list order.
	 */
	public List<Event> getEvents(byte week, byte day, int year) {
		// A new list is built on every call and is empty, never null, when nothing matches.
		List<Event> results = new ArrayList<>();
		// init must have run first. Otherwise events is null and this loop throws a
		// NullPointerException.
		for (Event e : events) {
			// Both values must be equal; no range check is done, so a week such as 0 or 53 simply
			// yields an empty list.
			if (e.getWeekOfYear() == week && e.getDayOfWeek() == day) {
				// Each Frequency maps to a test on year % 4 or year % 2, sometimes with a lower
				// bound. EVERY_4_YEARS_2024 needs year >= 2023 and year % 4 == 0, so it passes in
				// 2024 but not in 2020. EVERY_2_YEARS_2016 has no bound and passes in every even
				// year. EVERY_4_YEARS_2021_2024 passes in 2021 and in any multiple of 4, including
				// 2020. EVERY_2_YEARS_2022_2023 passes in 2022 and in every odd year except 2021,
				// so 2019 also passes. A Frequency not listed here never matches.
				if (e.getFrequency() == Frequency.EVERY_YEAR || (e.getFrequency() == Frequency.EVERY_4_YEARS_2013 && year % 4 == 1)
						|| (e.getFrequency() == Frequency.EVERY_4_YEARS_2014 && year % 4 == 2) || (e.getFrequency() == Frequency.EVERY_4_YEARS_2015 && year % 4 == 3)
						|| (e.getFrequency() == Frequency.EVERY_4_YEARS_2016 && year % 4 == 0) || (e.getFrequency() == Frequency.EVERY_2_YEARS_2013 && year % 2 == 1)
						|| (e.getFrequency() == Frequency.EVERY_2_YEARS_2014 && year % 2 == 0) || (e.getFrequency() == Frequency.EVERY_2_YEARS_2015 && year % 2 == 1)
						|| (e.getFrequency() == Frequency.EVERY_2_YEARS_2016 && year % 2 == 0)
						|| (e.getFrequency() == Frequency.EVERY_4_YEARS_2021_2024 && (year % 4 == 0 || year == 2021))
						|| (e.getFrequency() == Frequency.EVERY_2_YEARS_2022_2023 && (year != 2021 && (year % 2 == 1 || year == 2022)))
						|| (e.getFrequency() == Frequency.ONLY_2021 && year == 2021) || (e.getFrequency() == Frequency.ONLY_2022 && year == 2022)
						|| (e.getFrequency() == Frequency.ONLY_2023 && year == 2023) || (e.getFrequency() == Frequency.ONLY_2024 && year == 2024)
						|| (e.getFrequency() == Frequency.EVERY_4_YEARS_2023 && year >= 2023 && (year % 4 == 3))
						|| (e.getFrequency() == Frequency.EVERY_4_YEARS_2024 && year >= 2023 && (year % 4 == 0))
						|| (e.getFrequency() == Frequency.EVERY_4_YEARS_2025 && year >= 2023 && (year % 4 == 1))
						|| (e.getFrequency() == Frequency.EVERY_4_YEARS_2026 && year >= 2023 && (year % 4 == 2))
						|| (e.getFrequency() == Frequency.EVERY_2_YEARS_2024 && year >= 2024 && (year % 2 == 0))
						|| (e.getFrequency() == Frequency.EVERY_2_YEARS_2023 && year >= 2023 && (year % 2 == 1))
						|| (e.getFrequency() == Frequency.EVERY_2_YEARS_2022 && year >= 2022 && (year % 2 == 0))
						|| (e.getFrequency() == Frequency.EVERY_2_YEARS_2025 && year >= 2025 && (year % 2 == 1))
						|| (e.getFrequency() == Frequency.EVERY_YEAR_NOT_WORLD_CUP && (year == 2022 || year % 4 == 0 || year % 4 == 1 || year % 4 == 3))) {
					// The list holds the same Event objects as events rather than copies, so
					// changes made through a returned entry show up in later calls.
					results.add(e);
				}
			}
		}
		// Entries that share a week and day come back in init's insertion order.
		return results;
	}
}
