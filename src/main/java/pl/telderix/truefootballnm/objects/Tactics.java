/*
 * Holds a team's match tactics: a formation, four team-wide style settings and eleven per-slot
 * individual orders, where slot i of the orders pairs with entry i of a lineup list. The
 * constructor fills everything from one of two fixed presets, picked by the formation's name. The
 * taker and penalty-area methods walk the first eleven lineup entries alongside the orders, keep
 * players who are neither unavailable nor injured and whose order for that set piece matches, and
 * pick one at random or return null. The getParametersAfter methods count the players sent into
 * the area for a set piece and turn that count, plus whether the goalkeeper is involved, into a
 * ball-loss severity and an area density. Four shared static instances are built when the class
 * loads.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pl.telderix.truefootballnm.enums.Captain;
import pl.telderix.truefootballnm.enums.CloseFreeKicks;
import pl.telderix.truefootballnm.enums.CornerKicks;
import pl.telderix.truefootballnm.enums.DensityInPenaltyArea;
import pl.telderix.truefootballnm.enums.Diving;
import pl.telderix.truefootballnm.enums.Dribbling;
import pl.telderix.truefootballnm.enums.FarFreeKicks;
import pl.telderix.truefootballnm.enums.Gameplay;
import pl.telderix.truefootballnm.enums.OffsideTraps;
import pl.telderix.truefootballnm.enums.Passes;
import pl.telderix.truefootballnm.enums.PenaltyKicks;
import pl.telderix.truefootballnm.enums.Pressing;
import pl.telderix.truefootballnm.enums.SeverityOfBallLoss;
import pl.telderix.truefootballnm.enums.Shots;
import pl.telderix.truefootballnm.enums.Tackling;
import pl.telderix.truefootballnm.enums.TimeWasting;

public class Tactics implements Serializable {
    /**
     * One order per lineup slot, indexed 0 to 10; every selection and parameter method reads all
     * eleven entries, so each must be non-null.
     */
    IndividualOrders[] individualOrders = new IndividualOrders[11];

    Formation formation;
    Gameplay gameplay;
    Pressing pressing;
    TimeWasting timeWasting;
    OffsideTraps offsideTraps;
    /**
     * Static presets built when the class loads; the AI and USER fields are separate objects, so
     * changing one through its setters leaves the other untouched, but every reader of the same
     * field shares that one instance.
     */
    public static Tactics AI_TACTICS_451 = new Tactics(Formation.REGULAR_451);
    public static Tactics AI_TACTICS_442 = new Tactics(Formation.OFFENSIVE_442);
    public static Tactics USER_TACTICS_451 = new Tactics(Formation.REGULAR_451);
    public static Tactics USER_TACTICS_442 = new Tactics(Formation.OFFENSIVE_442);


    /**
     * Picks a preset by comparing formation.getName() with "4-5-1" and "4-4-2 (2)"; for any other
     * name every field stays null and no order is filled. It stores the matching Formation
     * constant, not the argument. The two presets share the same team-wide settings and differ
     * only in the shots and dribbling orders of slots 5, 6, 8 and 9.
     */
    public Tactics(Formation formation) {
        if (formation.getName().equals("4-5-1")) {
            // forma
            this.formation = Formation.REGULAR_451;

            // styl gry
            this.gameplay = Gameplay.NORMAL;

            this.pressing = Pressing.NORMAL;

            // zwlekanie
            this.timeWasting = TimeWasting.NEVER;

            // pulapki ofsajdowe
            this.offsideTraps = OffsideTraps.NEVER;

            // individualOrders[X] = indyw.zlecenia
            individualOrders[0] = new IndividualOrders(Shots.NEVER, Dribbling.NEVER, Tackling.NORMAL, Passes.LONG_PASSES, CornerKicks.STAY_AWAY, FarFreeKicks.STAY_AWAY, CloseFreeKicks.STAY_AWAY, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER);
            // Slot 0 is the only one set to long passes, and slot 2 is the only one with
            // Captain.YES.
            individualOrders[1] = new IndividualOrders(Shots.NEVER, Dribbling.NEVER, Tackling.NORMAL, Passes.MIXED, CornerKicks.STAY_AWAY, FarFreeKicks.STAY_AWAY, CloseFreeKicks.STAY_AWAY, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER);
            individualOrders[2] = new IndividualOrders(Shots.NEVER, Dribbling.NEVER, Tackling.NORMAL, Passes.MIXED, CornerKicks.PENALTY_AREA, FarFreeKicks.PENALTY_AREA, CloseFreeKicks.STAY_AWAY, PenaltyKicks.STAY_AWAY, Captain.YES, Diving.NEVER);
            individualOrders[3] = new IndividualOrders(Shots.NEVER, Dribbling.NEVER, Tackling.NORMAL, Passes.MIXED, CornerKicks.PENALTY_AREA, FarFreeKicks.PENALTY_AREA, CloseFreeKicks.STAY_AWAY, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER);
            individualOrders[4] = new IndividualOrders(Shots.NEVER, Dribbling.NEVER, Tackling.NORMAL, Passes.MIXED, CornerKicks.STAY_AWAY, FarFreeKicks.STAY_AWAY, CloseFreeKicks.STAY_AWAY, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER);
            individualOrders[5] = new IndividualOrders(Shots.SOMETIMES, Dribbling.NEVER, Tackling.NORMAL, Passes.MIXED, CornerKicks.STAY_AWAY, FarFreeKicks.STAY_AWAY, CloseFreeKicks.STAY_AWAY, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER);
            individualOrders[6] = new IndividualOrders(Shots.SOMETIMES, Dribbling.SOMETIMES, Tackling.NORMAL, Passes.MIXED, CornerKicks.PENALTY_AREA, FarFreeKicks.PENALTY_AREA, CloseFreeKicks.PENALTY_AREA, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER);
            individualOrders[7] = new IndividualOrders(Shots.OFTEN, Dribbling.SOMETIMES, Tackling.NORMAL, Passes.MIXED, CornerKicks.STAY_AWAY, FarFreeKicks.STAY_AWAY, CloseFreeKicks.PENALTY_AREA, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER);
            // Slot 8 is the only one set to EXECUTE for corners, far and close free kicks and
            // penalties, so in this preset each taker method can return only this player, or null
            // when he is unavailable or injured.
            individualOrders[8] = new IndividualOrders(Shots.OFTEN, Dribbling.OFTEN, Tackling.NORMAL, Passes.MIXED, CornerKicks.EXECUTE, FarFreeKicks.EXECUTE, CloseFreeKicks.EXECUTE, PenaltyKicks.EXECUTE, Captain.NO, Diving.NEVER);
            // Corners and far free kicks send slots 2, 3, 6, 9 and 10 to the area (five players),
            // while close free kicks send slots 6, 7, 9 and 10 (four).
            individualOrders[9] = new IndividualOrders(Shots.SOMETIMES, Dribbling.OFTEN, Tackling.NORMAL, Passes.SHORT_PASSES, CornerKicks.PENALTY_AREA, FarFreeKicks.PENALTY_AREA, CloseFreeKicks.PENALTY_AREA, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER);
            individualOrders[10] = new IndividualOrders(Shots.OFTEN, Dribbling.OFTEN, Tackling.NORMAL, Passes.SHORT_PASSES, CornerKicks.PENALTY_AREA, FarFreeKicks.PENALTY_AREA, CloseFreeKicks.PENALTY_AREA, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER);
        } else if (formation.getName().equals("4-4-2 (2)")) {
            // forma
            this.formation = Formation.OFFENSIVE_442;

            // styl gry
            this.gameplay = Gameplay.NORMAL;

            this.pressing = Pressing.NORMAL;

            // zwlekanie
            this.timeWasting = TimeWasting.NEVER;

            // pulapki ofsajdowe
            this.offsideTraps = OffsideTraps.NEVER;

            // individualOrders[X] = indyw.zlecenia
            individualOrders[0] = new IndividualOrders(Shots.NEVER, Dribbling.NEVER, Tackling.NORMAL, Passes.LONG_PASSES, CornerKicks.STAY_AWAY, FarFreeKicks.STAY_AWAY, CloseFreeKicks.STAY_AWAY, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER);
            individualOrders[1] = new IndividualOrders(Shots.NEVER, Dribbling.NEVER, Tackling.NORMAL, Passes.MIXED, CornerKicks.STAY_AWAY, FarFreeKicks.STAY_AWAY, CloseFreeKicks.STAY_AWAY, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER);
            individualOrders[2] = new IndividualOrders(Shots.NEVER, Dribbling.NEVER, Tackling.NORMAL, Passes.MIXED, CornerKicks.PENALTY_AREA, FarFreeKicks.PENALTY_AREA, CloseFreeKicks.STAY_AWAY, PenaltyKicks.STAY_AWAY, Captain.YES, Diving.NEVER);
            individualOrders[3] = new IndividualOrders(Shots.NEVER, Dribbling.NEVER, Tackling.NORMAL, Passes.MIXED, CornerKicks.PENALTY_AREA, FarFreeKicks.PENALTY_AREA, CloseFreeKicks.STAY_AWAY, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER);
            individualOrders[4] = new IndividualOrders(Shots.NEVER, Dribbling.NEVER, Tackling.NORMAL, Passes.MIXED, CornerKicks.STAY_AWAY, FarFreeKicks.STAY_AWAY, CloseFreeKicks.STAY_AWAY, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER);
            individualOrders[5] = new IndividualOrders(Shots.OFTEN, Dribbling.SOMETIMES, Tackling.NORMAL, Passes.MIXED, CornerKicks.STAY_AWAY, FarFreeKicks.STAY_AWAY, CloseFreeKicks.STAY_AWAY, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER);
            individualOrders[6] = new IndividualOrders(Shots.SOMETIMES, Dribbling.NEVER, Tackling.NORMAL, Passes.MIXED, CornerKicks.PENALTY_AREA, FarFreeKicks.PENALTY_AREA, CloseFreeKicks.PENALTY_AREA, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER);
            individualOrders[7] = new IndividualOrders(Shots.OFTEN, Dribbling.SOMETIMES, Tackling.NORMAL, Passes.MIXED, CornerKicks.STAY_AWAY, FarFreeKicks.STAY_AWAY, CloseFreeKicks.PENALTY_AREA, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER);
            // As in the other preset, slot 8 is the only EXECUTE slot for every set piece.
            individualOrders[8] = new IndividualOrders(Shots.SOMETIMES, Dribbling.OFTEN, Tackling.NORMAL, Passes.MIXED, CornerKicks.EXECUTE, FarFreeKicks.EXECUTE, CloseFreeKicks.EXECUTE, PenaltyKicks.EXECUTE, Captain.NO, Diving.NEVER);
            individualOrders[9] = new IndividualOrders(Shots.OFTEN, Dribbling.SOMETIMES, Tackling.NORMAL, Passes.SHORT_PASSES, CornerKicks.PENALTY_AREA, FarFreeKicks.PENALTY_AREA, CloseFreeKicks.PENALTY_AREA, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER);
            individualOrders[10] = new IndividualOrders(Shots.OFTEN, Dribbling.OFTEN, Tackling.NORMAL, Passes.SHORT_PASSES, CornerKicks.PENALTY_AREA, FarFreeKicks.PENALTY_AREA, CloseFreeKicks.PENALTY_AREA, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER);
        }
    }

    /**
     * Reads lineup.get(0) to lineup.get(10), so the lineup needs at least eleven entries; any
     * later entries are ignored. Returns null when no eligible player has a penalty-kick order of
     * EXECUTE.
     */
    public Player getPenaltyKickTaker(List<Player> lineup) {
        List<Player> possiblePlayers = new ArrayList<>();

        for (int i = 0; i < 11; i++) {
            if (!lineup.get(i).isUnavailable() && !lineup.get(i).isInjured() && individualOrders[i].getPenaltyKicks() == PenaltyKicks.EXECUTE) {
                possiblePlayers.add(lineup.get(i));
            }
        }

        // A new unseeded Random on each call, so repeated calls over the same candidates can give
        // different players.
        Random random = new Random();

        if (possiblePlayers.isEmpty()) {
            return null;
        } else {
            // nextInt(size) yields an index from 0 to size-1, so every candidate is equally
            // likely; with three candidates each has a one-in-three chance.
            return possiblePlayers.get(random.nextInt(possiblePlayers.size()));
        }
    }

    /**
     * Same filter and random pick as the penalty version, but keyed on the close free-kick order
     * being EXECUTE.
     */
    public Player getCloseFreeKickTaker(List<Player> lineup) {
        List<Player> possiblePlayers = new ArrayList<>();

        for (int i = 0; i < 11; i++) {
            if (!lineup.get(i).isUnavailable() && !lineup.get(i).isInjured() && individualOrders[i].getCloseFreeKicks() == CloseFreeKicks.EXECUTE) {
                possiblePlayers.add(lineup.get(i));
            }
        }

        Random random = new Random();

        if (possiblePlayers.isEmpty()) {
            return null;
        } else {
            return possiblePlayers.get(random.nextInt(possiblePlayers.size()));
        }
    }

    /**
     * Picks one of the fit players sent into the area for a close free kick; in both presets that
     * is one of slots 6, 7, 9 and 10, minus any who are unavailable or injured.
     */
    public Player getCloseFreeKickPenaltyAreaPlayer(List<Player> lineup) {
        List<Player> possiblePlayers = new ArrayList<>();

        for (int i = 0; i < 11; i++) {
            if (!lineup.get(i).isUnavailable() && !lineup.get(i).isInjured() && individualOrders[i].getCloseFreeKicks() == CloseFreeKicks.PENALTY_AREA) {
                possiblePlayers.add(lineup.get(i));
            }
        }

        Random random = new Random();

        if (possiblePlayers.isEmpty()) {
            return null;
        } else {
            return possiblePlayers.get(random.nextInt(possiblePlayers.size()));
        }
    }

    /**
     * Same filter and random pick, keyed on the far free-kick order being EXECUTE.
     */
    public Player getFarFreeKickTaker(List<Player> lineup) {
        List<Player> possiblePlayers = new ArrayList<>();

        for (int i = 0; i < 11; i++) {
            if (!lineup.get(i).isUnavailable() && !lineup.get(i).isInjured() && individualOrders[i].getFarFreeKicks() == FarFreeKicks.EXECUTE) {
                possiblePlayers.add(lineup.get(i));
            }
        }

        Random random = new Random();

        if (possiblePlayers.isEmpty()) {
            return null;
        } else {
            return possiblePlayers.get(random.nextInt(possiblePlayers.size()));
        }
    }

    /**
     * Picks one fit player ordered into the area for far free kicks; in both presets the pool is
     * slots 2, 3, 6, 9 and 10.
     */
    public Player getFarFreeKickPenaltyAreaPlayer(List<Player> lineup) {
        List<Player> possiblePlayers = new ArrayList<>();

        for (int i = 0; i < 11; i++) {
            if (!lineup.get(i).isUnavailable() && !lineup.get(i).isInjured() && individualOrders[i].getFarFreeKicks() == FarFreeKicks.PENALTY_AREA) {
                possiblePlayers.add(lineup.get(i));
            }
        }

        Random random = new Random();

        if (possiblePlayers.isEmpty()) {
            return null;
        } else {
            return possiblePlayers.get(random.nextInt(possiblePlayers.size()));
        }
    }

    /**
     * Same filter and random pick, keyed on the corner order being EXECUTE.
     */
    public Player getCornerKickTaker(List<Player> lineup) {
        List<Player> possiblePlayers = new ArrayList<>();

        for (int i = 0; i < 11; i++) {
            if (!lineup.get(i).isUnavailable() && !lineup.get(i).isInjured() && individualOrders[i].getCornerKicks() == CornerKicks.EXECUTE) {
                possiblePlayers.add(lineup.get(i));
            }
        }

        Random random = new Random();

        if (possiblePlayers.isEmpty()) {
            return null;
        } else {
            return possiblePlayers.get(random.nextInt(possiblePlayers.size()));
        }
    }

    /**
     * Picks one fit player ordered into the area for corners; in both presets the pool is slots 2,
     * 3, 6, 9 and 10.
     */
    public Player getCornerKickPenaltyAreaPlayer(List<Player> lineup) {
        List<Player> possiblePlayers = new ArrayList<>();

        for (int i = 0; i < 11; i++) {
            if (!lineup.get(i).isUnavailable() && !lineup.get(i).isInjured() && individualOrders[i].getCornerKicks() == CornerKicks.PENALTY_AREA) {
                possiblePlayers.add(lineup.get(i));
            }
        }

        Random random = new Random();

        if (possiblePlayers.isEmpty()) {
            return null;
        } else {
            return possiblePlayers.get(random.nextInt(possiblePlayers.size()));
        }
    }

    /**
     * Returns a two-element list: index 0 is a SeverityOfBallLoss and index 1 a
     * DensityInPenaltyArea, so callers must read them in that order and cast.
     */
    public List<Object> getParametersAfterCloseFreeKick(List<Player> lineup, Player freeKickTaker) {
        List<Object> result = new ArrayList<>();

        // Compares references, so the flag starts true only when the taker is the very object
        // stored in slot 0; the taker is not added to the count unless his own order also sends
        // him to the area.
        boolean goalkeeperHasPassed = freeKickTaker == lineup.get(0);

        int ilePrzeszlo = 0;

        // Counts fit players ordered into the area; the count runs from 0 to 11, and a goalkeeper
        // in that group also sets the flag.
        for (int i = 0; i < 11; i++) {
            if (!lineup.get(i).isUnavailable() && !lineup.get(i).isInjured() && individualOrders[i].getCloseFreeKicks() == CloseFreeKicks.PENALTY_AREA) {
                if (i == 0) {
                    goalkeeperHasPassed = true;
                }
                ilePrzeszlo++;
            }
        }

        SeverityOfBallLoss strataPilki;
        // Goalkeeper involvement raises the severity: with the flag set, five or more players
        // already give VERY_SEVERE, whereas without it five to six give QUITE_SEVERE and nine are
        // needed for VERY_SEVERE. INCREDIBLY_SEVERE needs both the flag and ten or more.
        if (goalkeeperHasPassed && ilePrzeszlo >= 10) {
            strataPilki = SeverityOfBallLoss.INCREDIBLY_SEVERE;
        } else if ((goalkeeperHasPassed && ilePrzeszlo >= 5) || ilePrzeszlo >= 9) {
            strataPilki = SeverityOfBallLoss.VERY_SEVERE;
        } else if (ilePrzeszlo >= 7) {
            strataPilki = SeverityOfBallLoss.SEVERE;
        } else if (ilePrzeszlo >= 5) {
            strataPilki = SeverityOfBallLoss.QUITE_SEVERE;
        } else if (ilePrzeszlo >= 3) {
            // With a preset and a full fit lineup, four players are sent for a close free kick and
            // the taker is slot 8, not the goalkeeper, so severity is NOT_VERY_SEVERE here.
            strataPilki = SeverityOfBallLoss.NOT_VERY_SEVERE;
        } else {
            strataPilki = SeverityOfBallLoss.NOT_SEVERE;
        }

        DensityInPenaltyArea gestosc;
        // Density depends only on the count, not on the goalkeeper flag; the four players from the
        // preset example give NOT_VERY_HIGH, and three or fewer give NOT_HIGH.
        if (ilePrzeszlo >= 10) {
            gestosc = DensityInPenaltyArea.INCREDIBLY_HIGH;
        } else if (ilePrzeszlo >= 8) {
            gestosc = DensityInPenaltyArea.VERY_HIGH;
        } else if (ilePrzeszlo >= 6) {
            gestosc = DensityInPenaltyArea.HIGH;
        } else if (ilePrzeszlo >= 5) {
            gestosc = DensityInPenaltyArea.QUITE_HIGH;
        } else if (ilePrzeszlo >= 4) {
            gestosc = DensityInPenaltyArea.NOT_VERY_HIGH;
        } else {
            gestosc = DensityInPenaltyArea.NOT_HIGH;
        }

        result.add(strataPilki);
        result.add(gestosc);
        return result;
    }

    /**
     * Same rules as the close free-kick version, but the count uses far free-kick orders; the
     * second argument is only compared by reference with slot 0 to seed the goalkeeper flag.
     */
    public List<Object> getParametersAfterFarFreeKick(List<Player> lineup, Player penaltyKickTaker) {
        List<Object> result = new ArrayList<>();

        boolean goalkeeperHasPassed = penaltyKickTaker == lineup.get(0);

        int ilePrzeszlo = 0;

        // With a preset and a full fit lineup, five players (slots 2, 3, 6, 9 and 10) are counted
        // here.
        for (int i = 0; i < 11; i++) {
            if (!lineup.get(i).isUnavailable() && !lineup.get(i).isInjured() && individualOrders[i].getFarFreeKicks() == FarFreeKicks.PENALTY_AREA) {
                if (i == 0) {
                    goalkeeperHasPassed = true;
                }
                ilePrzeszlo++;
            }
        }

        SeverityOfBallLoss strataPilki;
        // For those five with the goalkeeper not involved, the chain falls through to
        // QUITE_SEVERE; had the taker been slot 0, the same five would give VERY_SEVERE.
        if (goalkeeperHasPassed && ilePrzeszlo >= 10) {
            strataPilki = SeverityOfBallLoss.INCREDIBLY_SEVERE;
        } else if ((goalkeeperHasPassed && ilePrzeszlo >= 5) || ilePrzeszlo >= 9) {
            strataPilki = SeverityOfBallLoss.VERY_SEVERE;
        } else if (ilePrzeszlo >= 7) {
            strataPilki = SeverityOfBallLoss.SEVERE;
        } else if (ilePrzeszlo >= 5) {
            strataPilki = SeverityOfBallLoss.QUITE_SEVERE;
        } else if (ilePrzeszlo >= 3) {
            strataPilki = SeverityOfBallLoss.NOT_VERY_SEVERE;
        } else {
            strataPilki = SeverityOfBallLoss.NOT_SEVERE;
        }

        DensityInPenaltyArea gestosc;
        // Five players give QUITE_HIGH, whatever the goalkeeper flag.
        if (ilePrzeszlo >= 10) {
            gestosc = DensityInPenaltyArea.INCREDIBLY_HIGH;
        } else if (ilePrzeszlo >= 8) {
            gestosc = DensityInPenaltyArea.VERY_HIGH;
        } else if (ilePrzeszlo >= 6) {
            gestosc = DensityInPenaltyArea.HIGH;
        } else if (ilePrzeszlo >= 5) {
            gestosc = DensityInPenaltyArea.QUITE_HIGH;
        } else if (ilePrzeszlo >= 4) {
            gestosc = DensityInPenaltyArea.NOT_VERY_HIGH;
        } else {
            gestosc = DensityInPenaltyArea.NOT_HIGH;
        }

        result.add(strataPilki);
        result.add(gestosc);
        return result;
    }

    /**
     * Same rules again, with the count based on corner orders; the taker reference only decides
     * the starting goalkeeper flag.
     */
    public List<Object> getParametersAfterCornerKick(List<Player> lineup, Player cornerKickTaker) {
        List<Object> result = new ArrayList<>();

        boolean goalkeeperHasPassed = cornerKickTaker == lineup.get(0);

        int ilePrzeszlo = 0;

        for (int i = 0; i < 11; i++) {
            if (!lineup.get(i).isUnavailable() && !lineup.get(i).isInjured() && individualOrders[i].getCornerKicks() == CornerKicks.PENALTY_AREA) {
                if (i == 0) {
                    goalkeeperHasPassed = true;
                }
                ilePrzeszlo++;
            }
        }

        SeverityOfBallLoss strataPilki;
        // A worked case: a full fit preset lineup sends five players to the area for a corner and
        // slot 8 takes it, so the flag stays false and severity is QUITE_SEVERE.
        if (goalkeeperHasPassed && ilePrzeszlo >= 10) {
            strataPilki = SeverityOfBallLoss.INCREDIBLY_SEVERE;
        } else if ((goalkeeperHasPassed && ilePrzeszlo >= 5) || ilePrzeszlo >= 9) {
            strataPilki = SeverityOfBallLoss.VERY_SEVERE;
        } else if (ilePrzeszlo >= 7) {
            strataPilki = SeverityOfBallLoss.SEVERE;
        } else if (ilePrzeszlo >= 5) {
            strataPilki = SeverityOfBallLoss.QUITE_SEVERE;
        } else if (ilePrzeszlo >= 3) {
            strataPilki = SeverityOfBallLoss.NOT_VERY_SEVERE;
        } else {
            strataPilki = SeverityOfBallLoss.NOT_SEVERE;
        }

        DensityInPenaltyArea gestosc;
        // Density for that corner case is QUITE_HIGH, since five is at least 5 but below 6.
        if (ilePrzeszlo >= 10) {
            gestosc = DensityInPenaltyArea.INCREDIBLY_HIGH;
        } else if (ilePrzeszlo >= 8) {
            gestosc = DensityInPenaltyArea.VERY_HIGH;
        } else if (ilePrzeszlo >= 6) {
            gestosc = DensityInPenaltyArea.HIGH;
        } else if (ilePrzeszlo >= 5) {
            gestosc = DensityInPenaltyArea.QUITE_HIGH;
        } else if (ilePrzeszlo >= 4) {
            gestosc = DensityInPenaltyArea.NOT_VERY_HIGH;
        } else {
            gestosc = DensityInPenaltyArea.NOT_HIGH;
        }

        result.add(strataPilki);
        result.add(gestosc);
        return result;
    }

    public Formation getFormation() {
        return formation;
    }

    /**
     * Only replaces the reference; the individual orders set by the constructor are not rebuilt to
     * match the new formation.
     */
    public void setFormation(Formation formation) {
        this.formation = formation;
    }

    public Gameplay getGameplay() {
        return gameplay;
    }

    public void setGameplay(Gameplay gameplay) {
        this.gameplay = gameplay;
    }

    public Pressing getPressing() {
        return pressing;
    }

    public void setPressing(Pressing pressing) {
        this.pressing = pressing;
    }

    public TimeWasting getTimeWasting() {
        return timeWasting;
    }

    public void setTimeWasting(TimeWasting timeWasting) {
        this.timeWasting = timeWasting;
    }

    public OffsideTraps getOffsideTraps() {
        return offsideTraps;
    }

    public void setOffsideTraps(OffsideTraps offsideTraps) {
        this.offsideTraps = offsideTraps;
    }

    /**
     * Returns the internal array itself, so writing into it changes these tactics directly,
     * including a shared static instance.
     */
    public IndividualOrders[] getIndividualOrders() {
        return individualOrders;
    }

    /**
     * Replaces the array reference; the selection and parameter methods index slots 0 to 10, so
     * the new array needs at least eleven non-null entries.
     */
    public void setIndividualOrders(IndividualOrders[] individualOrders) {
        this.individualOrders = individualOrders;
    }

}
