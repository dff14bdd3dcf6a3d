/*
 * Builds an eight-team double round-robin of fourteen rounds with four matches each. The first
 * three matches of each round equal the seven-team table. The fourth match pairs team 7 with the
 * team that would rest there (team 6 in round 0, team 2 in round 1), so every team plays in every
 * round.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For8Teams2Rounds extends Schedule {

    public For8Teams2Rounds() {
        schedule = new byte[14][4][2];
        addToSchedule(0, 0, 0, 1);
        addToSchedule(0, 1, 2, 3);
        addToSchedule(0, 2, 4, 5);
        addToSchedule(0, 3, 6, 7);

        addToSchedule(1, 0, 3, 4);
        addToSchedule(1, 1, 5, 0);
        addToSchedule(1, 2, 1, 6);
        addToSchedule(1, 3, 7, 2);

        addToSchedule(2, 0, 6, 3);
        addToSchedule(2, 1, 5, 1);
        addToSchedule(2, 2, 0, 2);
        addToSchedule(2, 3, 4, 7);

        addToSchedule(3, 0, 6, 4);
        addToSchedule(3, 1, 3, 0);
        addToSchedule(3, 2, 2, 5);
        addToSchedule(3, 3, 7, 1);

        addToSchedule(4, 0, 1, 3);
        addToSchedule(4, 1, 6, 0);
        addToSchedule(4, 2, 4, 2);
        addToSchedule(4, 3, 7, 5);

        addToSchedule(5, 0, 4, 1);
        addToSchedule(5, 1, 3, 5);
        addToSchedule(5, 2, 2, 6);
        addToSchedule(5, 3, 0, 7);

        addToSchedule(6, 0, 5, 6);
        addToSchedule(6, 1, 1, 2);
        addToSchedule(6, 2, 0, 4);
        addToSchedule(6, 3, 7, 3);

        // The second half mirrors the first: round i+7 holds round i's fixtures with home and away
        // swapped, in the same match slots.
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 4; j++) {
                schedule[i + 7][j] = new byte[]{schedule[i][j][1],schedule[i][j][0]};
            }
        }
    }
}
