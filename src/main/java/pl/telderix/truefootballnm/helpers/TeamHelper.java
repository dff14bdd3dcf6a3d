/*
 * Ranks a position from 0 for the goalkeeper up to 3 for midfield and wing-back roles.
 */
package pl.telderix.truefootballnm.helpers;

import pl.telderix.truefootballnm.enums.Position;

public class TeamHelper {
    public static byte isPositionOffensive(Position pos)
    {
        if(pos == Position.GK) {
            return 0;
        } else if(pos == Position.SW || pos == Position.CB) {
            return 1;
        } else if(pos == Position.LB || pos == Position.RB || pos == Position.DM) {
            return 2;
        } else if(pos == Position.LWB || pos == Position.RWB || pos == Position.CM || pos == Position.LM || pos == Position.RM) {
            return 3;
        }

        // AM, LW, RW, CF and null all fall through to 10, well above the 0 to 3 scale.
        return 10;
    }
}
