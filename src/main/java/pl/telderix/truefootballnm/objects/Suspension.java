/*
 * Tracks a player's ban as a total length and a countdown of matches still to serve, optionally
 * tagged with the kind of competition it applies to.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;

import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.SuspensionType;

public class Suspension implements Serializable {

    private byte matchesSuspended;
    private byte matchesLeft;
    private int description;
    SuspensionType type;

    public Suspension() {
    }

    /**
     * Maps the four national-team competition types to the matching suspension type; any other
     * value leaves type null, as does the single-argument constructor.
     */
    public Suspension(CompetitionType ct, byte matches) {
        if (ct == CompetitionType.WORLD_CUP) {
            type = SuspensionType.WORLD_CUP;
        } else if (ct == CompetitionType.WORLD_CUP_QUALIFICATION) {
            type = SuspensionType.WORLD_CUP_QUALIFICATION;
        } else if (ct == CompetitionType.CONTINENTAL_CHAMPIONSHIP) {
            type = SuspensionType.CONTINENTAL_CHAMPIONSHIP;
        } else if (ct == CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION) {
            type = SuspensionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION;
        }

        matchesSuspended = matches;
        matchesLeft = matches;
    }

    public Suspension(byte matches) {
        matchesSuspended = matches;
        matchesLeft = matches;
    }

    /**
     * Counts one served match and reports whether the ban has just ended: with 2 matches, the
     * first call leaves 1 and returns false, the second leaves 0 and returns true. Only an exact
     * zero returns true, so a further call gives -1 and false.
     */
    public boolean reduce() {
        matchesLeft += -1;
        return matchesLeft == 0;
    }

    public byte getMatchesSuspended() {
        return matchesSuspended;
    }

    public void setMatchesSuspended(byte matchesSuspended) {
        this.matchesSuspended = matchesSuspended;
    }

    public byte getMatchesLeft() {
        return matchesLeft;
    }

    public void setMatchesLeft(byte matchesLeft) {
        this.matchesLeft = matchesLeft;
    }

    public int getDescription() {
        return description;
    }

    public void setDescription(int d) {
        description = d;
    }

    public SuspensionType getType() {
        return type;
    }

    public void setType(SuspensionType type) {
        this.type = type;
    }

}
