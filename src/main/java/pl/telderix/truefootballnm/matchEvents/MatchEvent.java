/*
 * Base for match events that are run as commentary steps, and a shared toolkit for choosing
 * players during a simulated match. Most helpers draw at random from the starting lineup, skipping
 * injured or unavailable players. Many also skip those whose getSelection() is 0. Some draws are
 * uniform; others are weighted by tactics, individual orders or attributes. Weighted draws sum the
 * weights in one pass, pick a random number below the total, then walk the same players again
 * until the running sum passes it. Subclasses set the fields in their constructors, queue
 * follow-up events, and override run to update the commentary view.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pl.telderix.truefootballnm.enums.ActionType;
import pl.telderix.truefootballnm.enums.CloseFreeKicks;
import pl.telderix.truefootballnm.enums.CornerKicks;
import pl.telderix.truefootballnm.enums.Diving;
import pl.telderix.truefootballnm.enums.FarFreeKicks;
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.enums.Tackling;
import pl.telderix.truefootballnm.helpers.TeamHelper;
import pl.telderix.truefootballnm.objects.IndividualOrders;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Team;

public class MatchEvent implements Runnable {
    /**
     * Activity context; subclasses cast it to MatchActivity to reach the event list, commentary
     * view and handler.
     */
    Context context;
    /**
     * Delay for this event, taken by subclasses from the activity's commentary speed.
     */
    int delay;
    Player player;
    /**
     * Side whose players the no-team-argument helpers choose from; it must be set before they are
     * called.
     */
    Team team;

    /**
     * Picks a random healthy lineup player other than p whose formation slot matches any of the
     * given positions. Lineup index i is matched with formation position i. With no match it falls
     * back to getRandomPlayer on the same team.
     */
    Player getPlayerForAction(Position[] positions, Player p) {
        List<Player> players = new ArrayList<>();
        List<Player> startingLineup = team.getStartingLineup();
        for (int i = 0; i < startingLineup.size(); i++) {
            if (!startingLineup.get(i).isInjured() && !startingLineup.get(i).isUnavailable()) {
                if (startingLineup.get(i) != p) {
                    for (int x = 0; x < positions.length; x++) {
                        if (positions[x] == team.getTactics().getFormation().getPositions()[i]) {
                            players.add(startingLineup.get(i));
                        }
                    }
                }
            }
        }
        if (players.size() > 0) {
            Random random = new Random();
            Player newPlayer = players.get(random.nextInt(players.size()));
            // The list holds only healthy players other than p, so this re-draw repeats the filter
            // checks on the chosen entry.
            while (newPlayer.isInjured() || newPlayer.isUnavailable() || newPlayer == p) {
                newPlayer = players.get(random.nextInt(players.size()));
            }
            return newPlayer;
        }

        return getRandomPlayer(team);
    }

    /**
     * Picks a player to take part in an attack down one side. When canScore is true, two rolls out
     * of three return a weighted goal scorer other than p. Otherwise side chooses a group: -1
     * gives LB, LM, LW or LWB; 0 gives DM, AM, CM or CF; 1 gives RB, RM, RW or RWB.
     */
    Player getPlayerForAction(Player p, byte side, final boolean canScore) {
        if (canScore) {
            Random rand = new Random();
            if (rand.nextInt(3) < 2) {
                Player newPlayer = getGoalScorer(team);
                // Re-draws while the scorer is p. This ends only if some other eligible player has
                // a non-zero scorer weight.
                while (newPlayer == p) {
                    newPlayer = getGoalScorer(team);
                }
                return newPlayer;
            }
        }
        List<Player> players = new ArrayList<>();
        List<Player> startingLineup = team.getStartingLineup();
        for (int i = 0; i < startingLineup.size(); i++) {
            if (!startingLineup.get(i).isInjured() && !startingLineup.get(i).isUnavailable()) {
                if (startingLineup.get(i) != p) {
                    if (side == -1) {
                        if (team.getTactics().getFormation().getPositions()[i] == Position.LB
                                || team.getTactics().getFormation().getPositions()[i] == Position.LM
                                || team.getTactics().getFormation().getPositions()[i] == Position.LW
                                || team.getTactics().getFormation().getPositions()[i] == Position.LWB) {
                            players.add(startingLineup.get(i));
                        }
                    } else if (side == 0) {
                        if (team.getTactics().getFormation().getPositions()[i] == Position.DM
                                || team.getTactics().getFormation().getPositions()[i] == Position.AM
                                || team.getTactics().getFormation().getPositions()[i] == Position.CM
                                || team.getTactics().getFormation().getPositions()[i] == Position.CF) {
                            players.add(startingLineup.get(i));
                        }
                    } else if (side == 1) {
                        if (team.getTactics().getFormation().getPositions()[i] == Position.RB
                                || team.getTactics().getFormation().getPositions()[i] == Position.RM
                                || team.getTactics().getFormation().getPositions()[i] == Position.RW
                                || team.getTactics().getFormation().getPositions()[i] == Position.RWB) {
                            players.add(startingLineup.get(i));
                        }
                    }
                }
            }
        }
        if (players.size() > 0) {
            Random random = new Random();
            Player newPlayer = players.get(random.nextInt(players.size()));
            while (newPlayer.isInjured() || newPlayer.isUnavailable() || newPlayer == p) {
                newPlayer = players.get(random.nextInt(players.size()));
            }
            return newPlayer;
        }

        // When no player fits the side, or side is outside -1..1, this falls through to the
        // two-argument overload. That overload rolls its own two-in-three scorer chance again.
        return getPlayerForAction(p, canScore);
    }

    /**
     * Returns a goal scorer other than p in two of three cases when canScore is true. Otherwise it
     * returns a uniform pick among lineup indices 1 to 10.
     */
    Player getPlayerForAction(Player p, boolean canScore) {
        if (canScore) {
            Random rand = new Random();
            if (rand.nextInt(3) < 2) { //2/3
                Player newPlayer = getGoalScorer(team);
                while (newPlayer == p) {
                    newPlayer = getGoalScorer(team);
                }
                return newPlayer;
            }
        }
        List<Player> startingLineup = team.getStartingLineup();
        Random random = new Random();
        // nextInt(10) + 1 gives 1..10, so index 0, which getGoalkeeper treats as the keeper, is
        // never picked. The lineup needs at least 11 entries.
        Player newPlayer = startingLineup.get(random.nextInt(10) + 1);
        while (newPlayer.isInjured() || newPlayer.isUnavailable() || newPlayer == p) {
            newPlayer = startingLineup.get(random.nextInt(10) + 1);
        }
        return newPlayer;
    }

    /**
     * Weighted pick of the tackler on this team. The weight is tackling plus strength, +20 for
     * AGGRESIVE orders and -20 for LIGHT ones. For example, 60 with aggressive orders gives 80,
     * and 40 with normal orders gives 40, for a total of 120. A roll below 80 picks the first
     * player, two chances in three.
     */
    Player getPlayerForTackle() {
        List<Player> startingLineup = team.getStartingLineup();
        int sum = 0;
        for (Player p : startingLineup) {
            if (!p.isInjured() && !p.isUnavailable() && p.getSelection() != 0) {
                sum += p.getTackling() + p.getStrength();
                if (team.getTactics().getIndividualOrders()[startingLineup.indexOf(p)].getTackling() == Tackling.AGGRESIVE) {
                    sum += 20;
                }
                if (team.getTactics().getIndividualOrders()[startingLineup.indexOf(p)].getTackling() == Tackling.LIGHT) {
                    sum -= 20;
                }
                // The floor applies to the running total, not to each weight, so the total stays
                // at least 1 and nextInt gets a positive bound.
                if (sum < 1) {
                    sum = 1;
                }
            }
        }

        // The second pass must repeat the first pass's arithmetic exactly, or the roll could
        // exceed the rebuilt total and the method would return null.
        int random = new Random().nextInt(sum);
        sum = 0;
        for (Player p : startingLineup) {
            if (!p.isInjured() && !p.isUnavailable() && p.getSelection() != 0) {
                sum += p.getTackling() + p.getStrength();
                if (team.getTactics().getIndividualOrders()[startingLineup.indexOf(p)].getTackling() == Tackling.AGGRESIVE) {
                    sum += 20;
                }
                if (team.getTactics().getIndividualOrders()[startingLineup.indexOf(p)].getTackling() == Tackling.LIGHT) {
                    sum -= 20;
                }
                if (sum < 1) {
                    sum = 1;
                }
                if (random < sum) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Lineup index 0 is treated as the goalkeeper.
     */
    Player getGoalkeeper(Team team) {
        return team.getStartingLineup().get(0);
    }

    public void simulate() {

    }

    /**
     * Weighted pick of a scorer. Each eligible player's weight is what
     * TeamHelper.isPositionOffensive returns for his formation position. Unlike
     * getPlayerForAction, that position is looked up by getSelection(), not by lineup index.
     * nextInt needs a positive total, so at least one eligible player must have a non-zero weight.
     */
    public Player getGoalScorer(Team team) {
        List<Player> startingLineup = team.getStartingLineup();
        int sum = 0;

        for (Player p : startingLineup) {
            if (!p.isInjured() && !p.isUnavailable() && p.getSelection() != 0) {
                sum += TeamHelper.isPositionOffensive(team.getTactics().getFormation().getPositions()[p.getSelection()]);
            }
        }

        int random = new Random().nextInt(sum);
        sum = 0;
        for (Player p : startingLineup) {
            if (!p.isInjured() && !p.isUnavailable() && p.getSelection() != 0) {
                sum += TeamHelper.isPositionOffensive(team.getTactics().getFormation().getPositions()[p.getSelection()]);
                if (random < sum) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Mirror of getGoalScorer for own goals. A position with weight w from isPositionOffensive
     * counts 9 - w, so positions with lower weights become the more likely own-goal scorers.
     */
    public Player getOwnGoalScorer(Team team) {
        List<Player> startingLineup = team.getStartingLineup();
        int sum = 0;

        for (Player p : startingLineup) {
            if (!p.isInjured() && !p.isUnavailable() && p.getSelection() != 0) {
                sum += 9 - TeamHelper.isPositionOffensive(team.getTactics().getFormation().getPositions()[p.getSelection()]);
            }
        }

        int random = new Random().nextInt(sum);
        sum = 0;
        for (Player p : startingLineup) {
            if (!p.isInjured() && !p.isUnavailable() && p.getSelection() != 0) {
                sum += 9 - TeamHelper.isPositionOffensive(team.getTactics().getFormation().getPositions()[p.getSelection()]);
                if (random < sum) {
                    return p;
                }
            }
        }
        return null;
    }


    /**
     * Sums tackling plus the ±20 order bonus over eligible players. The order is found by lineup
     * index. The sum is floored at 2 and divided by 11 in integer arithmetic before becoming a
     * float. For example, a sum of 250 returns 22.0.
     */
    public float getTacklingAverage(Team team) {
        List<Player> startingLineup = team.getStartingLineup();
        int sum = 0;
        for (int i = 0; i < startingLineup.size(); i++) {
            Player p = startingLineup.get(i);
            if (p.isInjured() || p.isUnavailable() || p.getSelection() == 0) continue;
            sum += p.getTackling();
            if (team.getTactics().getIndividualOrders()[i].getTackling() == Tackling.AGGRESIVE) {
                sum += 20;
            }
            if (team.getTactics().getIndividualOrders()[i].getTackling() == Tackling.LIGHT) {
                sum -= 20;
            }
        }
        if (sum < 2) {
            sum = 2;
        }
        float avg = sum / 11;
        return avg;
    }

    /**
     * Average strength of the players who go into the penalty area for this set piece. For corners
     * and far or close free kicks, each player's matching individual order must be PENALTY_AREA.
     * For any other type, players in AM, CF, LW or RW slots count. Only the first 11 lineup
     * entries are checked. With nobody qualifying it returns 0, and the average is
     * integer-divided.
     */
    public float getStrengthAverageOfPlayersInPenaltyArea(Team team, ActionType type) {
        List<Player> startingLineup = team.getStartingLineup();
        List<Player> players = new ArrayList<>();
        if (type == ActionType.CORNER_KICK) {
            for (int i = 0; i < 11; i++) {
                if (!startingLineup.get(i).isUnavailable() && !startingLineup.get(i).isInjured() && team.getTactics().getIndividualOrders()[i].getCornerKicks() == CornerKicks.PENALTY_AREA) {
                    players.add(startingLineup.get(i));
                }
            }
        } else if (type == ActionType.FAR_FREE_KICK) {
            for (int i = 0; i < 11; i++) {
                if (!startingLineup.get(i).isUnavailable() && !startingLineup.get(i).isInjured() && team.getTactics().getIndividualOrders()[i].getFarFreeKicks() == FarFreeKicks.PENALTY_AREA) {
                    players.add(startingLineup.get(i));
                }
            }
        } else if (type == ActionType.CLOSE_FREE_KICK) {
            for (int i = 0; i < 11; i++) {
                if (!startingLineup.get(i).isUnavailable() && !startingLineup.get(i).isInjured() && team.getTactics().getIndividualOrders()[i].getCloseFreeKicks() == CloseFreeKicks.PENALTY_AREA) {
                    players.add(startingLineup.get(i));
                }
            }
        } else {
            for (int i = 0; i < 11; i++) {
                if (!startingLineup.get(i).isUnavailable() && !startingLineup.get(i).isInjured() &&
                        (team.getTactics().getFormation().getPositions()[i] == Position.AM || team.getTactics().getFormation().getPositions()[i] == Position.CF
                                || team.getTactics().getFormation().getPositions()[i] == Position.LW || team.getTactics().getFormation().getPositions()[i] == Position.RW)) {
                    players.add(startingLineup.get(i));
                }
            }
        }
        int avg = 0;
        if (players.isEmpty()) return 0;
        for (Player p : players) {
            avg += p.getStrength();
        }
        return avg / players.size();
    }

    /**
     * Finds p by reference in the lineup and returns the orders at the same index. It returns null
     * when p is not in the starting lineup, for example a bench player.
     */
    public IndividualOrders getIndividualOrders(Team team, Player p) {
        List<Player> startingLineup = team.getStartingLineup();
        for (int i = 0; i < startingLineup.size(); i++) {
            if (p == startingLineup.get(i)) {
                return team.getTactics().getIndividualOrders()[i];
            }
        }

        return null;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * Uniform pick among eligible lineup players, done as a weighted draw with every weight 1.
     * With no eligible player, nextInt(0) throws IllegalArgumentException.
     */
    public Player getRandomPlayer(Team team) {
        List<Player> startingLineup = team.getStartingLineup();
        int sum = 0;
        for (Player p : startingLineup) {
            if (!p.isInjured() && !p.isUnavailable() && p.getSelection() != 0) {
                sum++;
            }
        }
        int random = new Random().nextInt(sum);
        sum = 0;
        for (Player p : startingLineup) {
            if (!p.isInjured() && !p.isUnavailable() && p.getSelection() != 0) {
                sum++;
                if (random < sum) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Returns the eligible bench player with the highest getSkill(position). A tie keeps the
     * earlier player, and null is returned when no one qualifies.
     */
    Player getBenchedPlayer(Team team, Position position) {
        ArrayList<Player> bench = team.getBench();
        Player benchedPlayer = null;
        byte skill = 0;
        for (Player p : bench) {
            if (!p.isInjured() && !p.isUnavailable() && p.getSelection() != 0) {
                if (benchedPlayer == null) {
                    skill = p.getSkill(position);
                    benchedPlayer = p;
                } else {
                    if (skill < p.getSkill(position)) {
                        skill = p.getSkill(position);
                        benchedPlayer = p;
                    }
                }
            }
        }
        return benchedPlayer;
    }

    /**
     * Uniform pick among eligible bench players. As in getRandomPlayer, an empty pool makes
     * nextInt throw.
     */
    Player getRandomBenchedPlayer(Team team) {
        ArrayList<Player> bench = team.getBench();
        int sum = 0;
        for (Player p : bench) {
            if (!p.isInjured() && !p.isUnavailable() && p.getSelection() != 0) {
                sum++;
            }
        }
        int random = new Random().nextInt(sum);
        sum = 0;
        for (Player p : bench) {
            if (!p.isInjured() && !p.isUnavailable() && p.getSelection() != 0) {
                sum++;
                if (random < sum) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Weighted pick of who gets booked. The base is 5, replaced by 10 for AGGRESIVE orders or
     * lowered to 2 for LIGHT. Diving adds 5 for OFTEN and 3 for SOMETIMES. An aggressive,
     * often-diving player weighs 15, against 5 for a default player.
     */
    Player getPlayerForCard(Team team) {
        List<Player> startingLineup = team.getStartingLineup();
        int sum = 0;
        for (Player p : startingLineup) {
            if (p.isInjured() || p.isUnavailable() || p.getSelection() == 0) {
                continue;
            }
            int chance = 5;
            if (team.getTactics().getIndividualOrders()[startingLineup.indexOf(p)].getTackling() == Tackling.AGGRESIVE) {
                chance = 10;
            }
            if (team.getTactics().getIndividualOrders()[startingLineup.indexOf(p)].getTackling() == Tackling.LIGHT) {
                chance = chance - 3;
            }
            if (team.getTactics().getIndividualOrders()[startingLineup.indexOf(p)].getDiving() == Diving.OFTEN) {
                chance = chance + 5;
            }
            if (team.getTactics().getIndividualOrders()[startingLineup.indexOf(p)].getDiving() == Diving.SOMETIMES) {
                chance = chance + 3;
            }
            sum += chance;
        }

        int random = new Random().nextInt(sum);
        sum = 0;
        for (Player p : startingLineup) {
            if (!p.isInjured() && !p.isUnavailable() && p.getSelection() != 0) {
                int chance = 5;
                if (team.getTactics().getIndividualOrders()[startingLineup.indexOf(p)].getTackling() == Tackling.AGGRESIVE) {
                    chance = 10;
                }
                if (team.getTactics().getIndividualOrders()[startingLineup.indexOf(p)].getTackling() == Tackling.LIGHT) {
                    chance = chance - 3;
                }
                if (team.getTactics().getIndividualOrders()[startingLineup.indexOf(p)].getDiving() == Diving.OFTEN) {
                    chance = chance + 5;
                }
                if (team.getTactics().getIndividualOrders()[startingLineup.indexOf(p)].getDiving() == Diving.SOMETIMES) {
                    chance = chance + 3;
                }
                sum += chance;
                if (random < sum) {
                    return p;
                }
            }
        }

        return null;
    }

    /**
     * OffTheBar and Offside override this to set the commentary text when the event is played.
     */
    @Override
    public void run() {

    }
}
