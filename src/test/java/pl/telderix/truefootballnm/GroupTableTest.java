/*
 * Builds a five-team group from hand-made Europe teams and two weeks of matches with fixed scores.
 * It checks that Group.getOrder sorts the teams by points, then goal difference, then goals
 * scored. One fixture carries -1 goals on both sides and is expected to count as unplayed, so it
 * adds no win, draw or loss.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import pl.telderix.truefootballnm.objects.CompetitionRecord;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.Zone;

public class GroupTableTest {
    private final Zone europe = new Zone(1, "EUROPE");

    private Team team(String code) {
        return new Team(new Country(code, europe, null, null, 5, 1000, (byte) 50, "red", "white", "european"));
    }

    private static Match match(Team home, Team away, int homeGoals, int awayGoals) {
        Match match = new Match(home, away, null);
        match.setHomeResult((byte) homeGoals);
        match.setAwayResult((byte) awayGoals);
        return match;
    }

    @Test
    public void tableIsOrderedByPointsThenGoalDifferenceThenGoalsScored() {
        Team a = team("AAA"), b = team("BBB"), c = team("CCC"), d = team("DDD"), e = team("EEE");
        Week first = new Week("1"), second = new Week("2");
        // C and A: 4 points, +1 each, C scoring more; B: 2 points; E (not played yet) and D: 0 points, D at -2.
        first.getMatches().addAll(Arrays.asList(match(a, b, 1, 1), match(c, d, 3, 2), match(e, a, -1, -1)));
        second.getMatches().addAll(Arrays.asList(match(b, c, 2, 2), match(d, a, 0, 1)));
        Group group = new Group("A", Arrays.asList(a, b, c, d, e), new ArrayList<>(Arrays.asList(first, second)), new int[] {1, 2});

        List<CompetitionRecord> table = group.getOrder(null);

        Team[] expected = {c, a, b, e, d};
        assertEquals(expected.length, table.size());
        for (int i = 0; i < expected.length; i++)
            assertSame(expected[i].getCountry().getCode(), expected[i], table.get(i).getTeam());
        // Row 3 is E, whose only fixture is marked -1 to -1, so it has no games recorded; it still
        // ranks above D, which has the same 0 points, because D's goal difference is -2 against
        // E's 0.
        assertEquals(0, table.get(3).getWins() + table.get(3).getDraws() + table.get(3).getLosses());
    }
}
