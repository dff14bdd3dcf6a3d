/*
 * Turns football positions into data used elsewhere: a weighted list of the player parameters that
 * matter for a position, a fixed list of fifteen positions, and a 0 to 4 closeness score for a
 * pair of positions. All three methods are static and keep no shared state, so they can be called
 * in any order. Weights are expressed by repetition, so a parameter's importance is its count
 * divided by the size of the returned list. Every position returned by getAllPositions has its own
 * branch in getImportantParameter, so walking that list never produces an empty weight list.
 */
package pl.telderix.truefootballnm.helpers;

import java.util.ArrayList;
import java.util.List;

import pl.telderix.truefootballnm.enums.Parameter;
import pl.telderix.truefootballnm.enums.Position;

public class PositionHelper {
    // Each parameter is added as many times as its weight for the given position
    public static List<Parameter> getImportantParameter(Position pos)
    {
        // A new list is built on every call, so a caller can change the result without affecting
        // later calls. A position that matches no branch below, including null, leaves the list
        // empty.
        List<Parameter> parameters = new ArrayList<Parameter>();

        // Goalkeepers get 13 entries: GOALKEEPING 10, PASSING 2 and STRENGTH 1, so GOALKEEPING
        // makes up 10 of 13, about 77%. This is the only branch that adds GOALKEEPING, and it adds
        // no TACKLING, HEADING, CROSSING, TECHNIQUE, AGILITY or SHOOTING.
        if (pos == Position.GK){
            for(int i = 0 ; i < 10; i++){
                parameters.add(Parameter.GOALKEEPING);
            }
            for(int i = 0 ; i < 2; i++){
                parameters.add(Parameter.PASSING);
            }
            // A bound of 1 adds exactly one entry. Changing any bound here changes that
            // parameter's share for this position only, because each branch fills its own list.
            for(int i = 0 ; i < 1; i++){
                parameters.add(Parameter.STRENGTH);
            }
        }
        else if (pos == Position.SW || pos == Position.CB){
            // Sweepers and centre backs share one table of 41 entries, led equally by TACKLING and
            // STRENGTH at 12 each, about 29% apiece. All eight outfield parameters appear at least
            // once, so none has a zero share.
            for(int i = 0 ; i < 12; i++){
                parameters.add(Parameter.TACKLING);
            }
            for(int i = 0 ; i < 12; i++){
                parameters.add(Parameter.STRENGTH);
            }
            for(int i = 0 ; i < 7; i++){
                parameters.add(Parameter.HEADING);
            }
            // Entries come out grouped by parameter in this fixed order rather than interleaved.
            // The list itself holds no randomness, and its order is the same on every call.
            for(int i = 0 ; i < 6; i++){
                parameters.add(Parameter.PASSING);
            }
            for(int i = 0 ; i < 1; i++){
                parameters.add(Parameter.CROSSING);
            }
            for(int i = 0 ; i < 1; i++){
                parameters.add(Parameter.TECHNIQUE);
            }
            for(int i = 0 ; i < 1; i++){
                parameters.add(Parameter.AGILITY);
            }
            for(int i = 0 ; i < 1; i++){
                parameters.add(Parameter.SHOOTING);
            }
        }
        else if (pos == Position.LB || pos == Position.RB || pos == Position.LWB || pos == Position.RWB) {
            // Full backs and wing backs on both sides share one table of 39 entries. Compared with
            // centre backs, HEADING falls from 7 to 2, while CROSSING rises from 1 to 4 and
            // AGILITY from 1 to 3.
            for(int i = 0 ; i < 10; i++){
                parameters.add(Parameter.TACKLING);
            }
            for(int i = 0 ; i < 10; i++){
                parameters.add(Parameter.STRENGTH);
            }
            for(int i = 0 ; i < 2; i++){
                parameters.add(Parameter.HEADING);
            }
            for(int i = 0 ; i < 7; i++){
                parameters.add(Parameter.PASSING);
            }
            for(int i = 0 ; i < 4; i++){
                parameters.add(Parameter.CROSSING);
            }
            for(int i = 0 ; i < 2; i++){
                parameters.add(Parameter.TECHNIQUE);
            }
            for(int i = 0 ; i < 3; i++){
                parameters.add(Parameter.AGILITY);
            }
            for(int i = 0 ; i < 1; i++){
                parameters.add(Parameter.SHOOTING);
            }
        }
        else if (pos == Position.DM) {
            // DM produces the longest list, 47 entries, with TACKLING at 12 of 47. Its HEADING
            // weight of 8 is higher than the 7 used for centre backs.
            for(int i = 0 ; i < 12; i++){
                parameters.add(Parameter.TACKLING);
            }
            for(int i = 0 ; i < 10; i++){
                parameters.add(Parameter.STRENGTH);
            }
            for(int i = 0 ; i < 8; i++){
                parameters.add(Parameter.HEADING);
            }
            for(int i = 0 ; i < 8; i++){
                parameters.add(Parameter.PASSING);
            }
            for(int i = 0 ; i < 1; i++){
                parameters.add(Parameter.CROSSING);
            }
            for(int i = 0 ; i < 2; i++){
                parameters.add(Parameter.TECHNIQUE);
            }
            for(int i = 0 ; i < 2; i++){
                parameters.add(Parameter.AGILITY);
            }
            for(int i = 0 ; i < 4; i++){
                parameters.add(Parameter.SHOOTING);
            }
        }
        else if (pos == Position.LM || pos == Position.RM) {
            // Wide midfielders total 39 entries. This is the only branch where CROSSING alone has
            // the top weight, at 12 of 39, while STRENGTH drops to a single entry.
            for(int i = 0 ; i < 2; i++){
                parameters.add(Parameter.TACKLING);
            }
            for(int i = 0 ; i < 1; i++){
                parameters.add(Parameter.STRENGTH);
            }
            for(int i = 0 ; i < 2; i++){
                parameters.add(Parameter.HEADING);
            }
            for(int i = 0 ; i < 8; i++){
                parameters.add(Parameter.PASSING);
            }
            for(int i = 0 ; i < 12; i++){
                parameters.add(Parameter.CROSSING);
            }
            for(int i = 0 ; i < 3; i++){
                parameters.add(Parameter.TECHNIQUE);
            }
            for(int i = 0 ; i < 6; i++){
                parameters.add(Parameter.AGILITY);
            }
            for(int i = 0 ; i < 5; i++){
                parameters.add(Parameter.SHOOTING);
            }
        }
        else if (pos == Position.CM) {
            // Central midfielders total 32 entries, with PASSING highest at 7. The spread is
            // flatter than in the defensive branches, since no parameter here goes above 7.
            for(int i = 0 ; i < 5; i++){
                parameters.add(Parameter.TACKLING);
            }
            for(int i = 0 ; i < 5; i++){
                parameters.add(Parameter.STRENGTH);
            }
            for(int i = 0 ; i < 4; i++){
                parameters.add(Parameter.HEADING);
            }
            for(int i = 0 ; i < 7; i++){
                parameters.add(Parameter.PASSING);
            }
            for(int i = 0 ; i < 1; i++){
                parameters.add(Parameter.CROSSING);
            }
            for(int i = 0 ; i < 3; i++){
                parameters.add(Parameter.TECHNIQUE);
            }
            for(int i = 0 ; i < 2; i++){
                parameters.add(Parameter.AGILITY);
            }
            for(int i = 0 ; i < 5; i++){
                parameters.add(Parameter.SHOOTING);
            }
        }
        else if (pos == Position.LW || pos == Position.RW) {
            // Wingers total 28 entries. CROSSING, TECHNIQUE, AGILITY and SHOOTING are tied at 5
            // each, so together they fill 20 of the 28.
            for(int i = 0 ; i < 1; i++){
                parameters.add(Parameter.TACKLING);
            }
            for(int i = 0 ; i < 2; i++){
                parameters.add(Parameter.STRENGTH);
            }
            for(int i = 0 ; i < 2; i++){
                parameters.add(Parameter.HEADING);
            }
            for(int i = 0 ; i < 3; i++){
                parameters.add(Parameter.PASSING);
            }
            for(int i = 0 ; i < 5; i++){
                parameters.add(Parameter.CROSSING);
            }
            for(int i = 0 ; i < 5; i++){
                parameters.add(Parameter.TECHNIQUE);
            }
            for(int i = 0 ; i < 5; i++){
                parameters.add(Parameter.AGILITY);
            }
            for(int i = 0 ; i < 5; i++){
                parameters.add(Parameter.SHOOTING);
            }
        }
        else if (pos == Position.AM) {
            // AM also totals 28 entries. It differs from the winger table only in PASSING, 5
            // instead of 3, and CROSSING, 3 instead of 5.
            for(int i = 0 ; i < 1; i++){
                parameters.add(Parameter.TACKLING);
            }
            for(int i = 0 ; i < 2; i++){
                parameters.add(Parameter.STRENGTH);
            }
            for(int i = 0 ; i < 2; i++){
                parameters.add(Parameter.HEADING);
            }
            for(int i = 0 ; i < 5; i++){
                parameters.add(Parameter.PASSING);
            }
            for(int i = 0 ; i < 3; i++){
                parameters.add(Parameter.CROSSING);
            }
            for(int i = 0 ; i < 5; i++){
                parameters.add(Parameter.TECHNIQUE);
            }
            for(int i = 0 ; i < 5; i++){
                parameters.add(Parameter.AGILITY);
            }
            for(int i = 0 ; i < 5; i++){
                parameters.add(Parameter.SHOOTING);
            }
        }
        else if (pos == Position.CF) {
            // CF totals 27 entries, the shortest outfield list. Against AM, weight moves out of
            // PASSING and CROSSING (from 5 and 3 down to 2 and 2) and into HEADING (from 2 up to
            // 5).
            for(int i = 0 ; i < 1; i++){
                parameters.add(Parameter.TACKLING);
            }
            for(int i = 0 ; i < 2; i++){
                parameters.add(Parameter.STRENGTH);
            }
            for(int i = 0 ; i < 5; i++){
                parameters.add(Parameter.HEADING);
            }
            for(int i = 0 ; i < 2; i++){
                parameters.add(Parameter.PASSING);
            }
            for(int i = 0 ; i < 2; i++){
                parameters.add(Parameter.CROSSING);
            }
            for(int i = 0 ; i < 5; i++){
                parameters.add(Parameter.TECHNIQUE);
            }
            for(int i = 0 ; i < 5; i++){
                parameters.add(Parameter.AGILITY);
            }
            for(int i = 0 ; i < 5; i++){
                parameters.add(Parameter.SHOOTING);
            }
        }

        // List lengths range from 13 for GK to 47 for DM. A raw count of one parameter can only be
        // compared across positions as a share of its list's size.
        return parameters;
    }

    public static List<Position> getAllPositions()
    {
        // A fresh list is built per call, so callers may modify it. The add calls below fix the
        // order: GK, then the defenders, midfielders and wide players, ending with CF, fifteen
        // entries with no duplicates.
        List<Position> positions = new ArrayList<Position>();

        positions.add(Position.GK);
        positions.add(Position.SW);
        positions.add(Position.LB);
        positions.add(Position.CB);
        positions.add(Position.RB);
        positions.add(Position.LWB);
        positions.add(Position.RWB);
        positions.add(Position.LM);
        positions.add(Position.DM);
        positions.add(Position.CM);
        positions.add(Position.AM);
        positions.add(Position.RM);
        positions.add(Position.LW);
        positions.add(Position.RW);
        // A position added here without a matching branch in getImportantParameter would get an
        // empty weight list.
        positions.add(Position.CF);

        return positions;
    }

    // Similarity level of two positions, from 0 (unrelated) to 4 (closest)
    public static byte arePositionsSimilar(Position posA, Position posB)
    {
        // Each rule tests both argument orders, so the score is symmetric: (CM, DM) and (DM, CM)
        // both reach the DM/CM rule and return 4. Each unordered pair appears in exactly one rule,
        // so reordering the rules changes no result.
        if((posA == Position.SW && posB == Position.CB) || (posA == Position.CB && posB == Position.SW)) {
            return 4;
        } else if((posA == Position.CB && posB == Position.DM) || (posA == Position.DM && posB == Position.CB)) {
            return 3;
        } else if((posA == Position.CB && posB == Position.RB) || (posA == Position.RB && posB == Position.CB)) {
            return 1;
        } else if((posA == Position.CB && posB == Position.CM) || (posA == Position.CM && posB == Position.CB)) {
            return 1;
        } else if((posA == Position.LB && posB == Position.LWB) || (posA == Position.LWB && posB == Position.LB)) {
            // Each left-side rule has a right-side mirror with the same score. For example, LB/LM
            // and RB/RM both give 2, and LWB/LW and RWB/RW both give 3. Adding a wing rule on one
            // side only would break that balance.
            return 4;
        } else if((posA == Position.LB && posB == Position.LM) || (posA == Position.LM && posB == Position.LB)) {
            return 2;
        } else if((posA == Position.LB && posB == Position.CB) || (posA == Position.CB && posB == Position.LB)) {
            return 1;
        } else if((posA == Position.LB && posB == Position.RB) || (posA == Position.RB && posB == Position.LB)) {
            return 1;
        } else if((posA == Position.RB && posB == Position.RWB) || (posA == Position.RWB && posB == Position.RB)) {
            return 4;
        } else if((posA == Position.RB && posB == Position.RM) || (posA == Position.RM && posB == Position.RB)) {
            return 2;
        } else if((posA == Position.LWB && posB == Position.LM) || (posA == Position.LM && posB == Position.LWB)) {
            return 4;
        } else if((posA == Position.LWB && posB == Position.LW) || (posA == Position.LW && posB == Position.LWB)) {
            return 3;
        } else if((posA == Position.LWB && posB == Position.RWB) || (posA == Position.RWB && posB == Position.LWB)) {
            return 1;
        } else if((posA == Position.RWB && posB == Position.RM) || (posA == Position.RM && posB == Position.RWB)) {
            return 4;
        } else if((posA == Position.RWB && posB == Position.RW) || (posA == Position.RW && posB == Position.RWB)) {
            return 3;
        } else if((posA == Position.LM && posB == Position.LW) || (posA == Position.LW && posB == Position.LM)) {
            return 3;
        } else if((posA == Position.LM && posB == Position.CM) || (posA == Position.CM && posB == Position.LM)) {
            return 1;
        } else if((posA == Position.LM && posB == Position.RM) || (posA == Position.RM && posB == Position.LM)) {
            return 1;
        } else if((posA == Position.DM && posB == Position.CM) || (posA == Position.CM && posB == Position.DM)) {
            // DM/CM is the only score of 4 in central midfield. The other pairs scoring 4 are
            // SW/CB, and full back to wing back to wide midfielder on each side.
            return 4;
        } else if((posA == Position.DM && posB == Position.AM) || (posA == Position.AM && posB == Position.DM)) {
            return 1;
        } else if((posA == Position.CM && posB == Position.AM) || (posA == Position.AM && posB == Position.CM)) {
            return 3;
        } else if((posA == Position.CM && posB == Position.RM) || (posA == Position.RM && posB == Position.CM)) {
            return 1;
        } else if((posA == Position.CM && posB == Position.CF) || (posA == Position.CF && posB == Position.CM)) {
            return 1;
        } else if((posA == Position.LW && posB == Position.AM) || (posA == Position.AM && posB == Position.LW)) {
            return 2;
        } else if((posA == Position.LW && posB == Position.CF) || (posA == Position.CF && posB == Position.LW)) {
            return 2;
        } else if((posA == Position.LW && posB == Position.RW) || (posA == Position.RW && posB == Position.LW)) {
            return 1;
        } else if((posA == Position.AM && posB == Position.CF) || (posA == Position.CF && posB == Position.AM)) {
            return 3;
        } else if((posA == Position.AM && posB == Position.RW) || (posA == Position.RW && posB == Position.AM)) {
            return 2;
        } else if((posA == Position.RM && posB == Position.RW) || (posA == Position.RW && posB == Position.RM)) {
            return 3;
        } else if((posA == Position.CF && posB == Position.RW) || (posA == Position.RW && posB == Position.CF)) {
            return 2;
        }

        // Any pair with no rule ends here, including GK with any position, any position with
        // itself, and null arguments. As a result, two equal positions score 0, below every listed
        // pair.
        return 0;
    }
}
