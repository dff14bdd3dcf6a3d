/*
 * Builds a double round-robin for seven teams: fourteen rounds of three matches, so one team sits
 * out each round. In rounds 0 to 6 every pair meets once and each team rests exactly once.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For7Teams2Rounds extends Schedule {

    public For7Teams2Rounds() {
        schedule = new byte[14][3][2];
        addToSchedule(0, 0, 0, 1);
        addToSchedule(0, 1, 2, 3);
        addToSchedule(0, 2, 4, 5);

        addToSchedule(1, 0, 3, 4);
        addToSchedule(1, 1, 5, 0);
        addToSchedule(1, 2, 1, 6);

        addToSchedule(2, 0, 6, 3);
        addToSchedule(2, 1, 5, 1);
        addToSchedule(2, 2, 0, 2);

        addToSchedule(3, 0, 6, 4);
        addToSchedule(3, 1, 3, 0);
        addToSchedule(3, 2, 2, 5);

        addToSchedule(4, 0, 1, 3);
        addToSchedule(4, 1, 6, 0);
        addToSchedule(4, 2, 4, 2);

        addToSchedule(5, 0, 4, 1);
        addToSchedule(5, 1, 3, 5);
        addToSchedule(5, 2, 2, 6);

        addToSchedule(6, 0, 5, 6);
        addToSchedule(6, 1, 1, 2);
        addToSchedule(6, 2, 0, 4);

        // Rounds 7 to 13 copy rounds 0 to 6 in order with home and away swapped, so round 0's 0 v
        // 1 becomes 1 v 0 in round 7.
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 3; j++) {
                schedule[i + 7][j] = new byte[]{schedule[i][j][1], schedule[i][j][0]};
            }
        }
    }
}
