/*
 * Builds a nine-team double round-robin of eighteen rounds with four matches each, so one team
 * rests per round. In rounds 0 to 8 every one of the 36 pairs meets once and each team rests once,
 * for example team 8 in round 0 and team 2 in round 1.
 */
package pl.telderix.truefootballnm.objects.schedules;

public class For9Teams2Rounds extends Schedule {

    public For9Teams2Rounds() {
        // The array is sized for all 18 rounds, but only rounds 0 to 8 are filled by hand; the
        // loop at the end fills the rest.
        schedule = new byte[18][4][2];

        addToSchedule(0, 0, 0, 1);
        addToSchedule(0, 1, 2, 3);
        addToSchedule(0, 2, 4, 5);
        addToSchedule(0, 3, 6, 7);

        addToSchedule(1, 0, 3, 4);
        addToSchedule(1, 1, 5, 0);
        addToSchedule(1, 2, 1, 6);
        addToSchedule(1, 3, 7, 8);

        addToSchedule(2, 0, 6, 3);
        addToSchedule(2, 1, 1, 5);
        addToSchedule(2, 2, 8, 4);
        addToSchedule(2, 3, 0, 2);

        addToSchedule(3, 0, 1, 4);
        addToSchedule(3, 1, 3, 0);
        addToSchedule(3, 2, 5, 7);
        addToSchedule(3, 3, 2, 8);

        addToSchedule(4, 0, 7, 1);
        addToSchedule(4, 1, 6, 5);
        addToSchedule(4, 2, 4, 2);
        addToSchedule(4, 3, 8, 3);

        addToSchedule(5, 0, 4, 7);
        addToSchedule(5, 1, 3, 5);
        addToSchedule(5, 2, 8, 0);
        addToSchedule(5, 3, 2, 6);

        addToSchedule(6, 0, 7, 2);
        addToSchedule(6, 1, 1, 3);
        addToSchedule(6, 2, 0, 4);
        addToSchedule(6, 3, 6, 8);

        addToSchedule(7, 0, 2, 1);
        addToSchedule(7, 1, 0, 6);
        addToSchedule(7, 2, 8, 5);
        addToSchedule(7, 3, 3, 7);

        addToSchedule(8, 0, 7, 0);
        addToSchedule(8, 1, 5, 2);
        addToSchedule(8, 2, 6, 4);
        addToSchedule(8, 3, 1, 8);

        // Round i+9 reverses round i's home and away slots, so each pair meets once at each end.
        // The loop must run after all nine hand-written rounds are set.
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 4; j++) {
                schedule[i + 9][j] = new byte[]{schedule[i][j][1],schedule[i][j][0]};
            }
        }
    }
}
