/*
 * Builds a squad from its country's player pool and turns it into match selections. makeSelections
 * moves players between the country pool and this team's list, picking 22 by positional skill.
 * makeStartingLineup then writes a slot into each player: 0–10 for the formation's positions,
 * 11–17 for the bench and -1 for left out. getStartingLineup and getBench read those slots back,
 * and the match-event pickers draw random or weighted players from the lineup. The slots stored on
 * Player objects are the state these methods share, so a lineup must be built before the readers
 * return anything.
 */
package pl.telderix.truefootballnm.objects;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.helpers.MatchHelper;
import pl.telderix.truefootballnm.objects.competitions.Competition;

public class Team implements Serializable {
    
    List<Player> players = new ArrayList<Player>();
    
    Country country;
    
    /**
     * Holds a reference to the static Tactics constant, so any change made through getTactics() on
     * a team still using this default reaches that shared object.
     */
    Tactics tactics = Tactics.AI_TACTICS_451;
    
    Training training = Training.AI_TRAINING;

    public Team(Country country) {
        this.country = country;
        
        // Country codes ENG and ITA switch to the 4-4-2 AI tactics; every other code keeps 4-5-1.
        if (country.getCode().equals("ENG") || country.getCode().equals("ITA")) {
            this.tactics = Tactics.AI_TACTICS_442;
        }
    }
    
    public void makeStartingLineup(Competition competition, Tactics tacticsEffective) {
        
        // Resets every slot to -1 first, because the passes below only consider players still at
        // -1 and a stale slot from an earlier call would block them.
        for (Player player : this.players) {
            player.setSelection((byte) -1);
        }
        
        // Stays null when no competition is given, and isSuspended then receives null.
        CompetitionType competitionType = null;
        
        if (competition != null) {
            competitionType = competition.getType();
        }
        
        // Sorts a copy so the team's own list keeps its order; with overall skill descending, the
        // passes below try stronger players first.
        List<Player> players = new ArrayList<>();
        
        players.addAll(this.players);
        
        Collections.sort(players, new Comparator<Object>() {
            
            @Override
            public int compare(Object playerEntry1, Object playerEntry2) {

                Player player = (Player) playerEntry1;
                Player player2 = (Player) playerEntry2;

                if (player.getSkill() > player2.getSkill()) {
                    return -1;
                } else if (player.getSkill() < player2.getSkill()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        
        // main pass
        
        boolean[] effectivePositions = new boolean[11];
        
        for (int i=0; i<11; i++) {
            effectivePositions[i] = false;
        }
        
        int effectivePlayersCount = 0;
        
        // First pass: each fit, eligible player, strongest first, takes the first still-free
        // formation slot whose position equals his first position, so specialists fill the lineup
        // before anyone plays out of position.
        for (Player player : players) {
            
            if (!player.isInjured() && !player.isSuspended(competitionType) && player.getSelection() == -1) {
                
                for (int i=0; i<11; i++) {
                    
                    // The getSelection() == -1 check stops a player who has just claimed a slot
                    // from claiming a second matching slot later in the same inner loop.
                    if (player.getSelection() == -1 && tacticsEffective.getFormation().getPositions()[i] == player.getFirstPosition() && !effectivePositions[i]) {
                        
                        player.setSelection((byte) i);
                        effectivePositions[i] = true;
                        
                        effectivePlayersCount++;
                        
                        if (effectivePlayersCount == 11) {
                            break;
                        }
                    }
                }
            }
        }
        
        // second pass
        
        for (int i=0; i<11; i++) {
            
            // Second pass: each slot still open goes to the remaining eligible player with the
            // highest skill for that slot's position. Ties keep the earlier player in the
            // skill-sorted copy because the comparison is strict. Since maxSkill starts at 0, a
            // positional skill of 0 never wins, and the slot stays empty if nobody scores above 0.
            if (!effectivePositions[i]) {
                
                Player selectedPlayer = null;
                
                byte maxSkill = 0;
                
                for (Player playerEntry : players) {
                    
                    if (!playerEntry.isInjured() && !playerEntry.isSuspended(competitionType) && playerEntry.getSelection() == -1) {
                        
                        if (playerEntry.getSkill(tacticsEffective.getFormation().getPositions()[i]) > maxSkill) {
                            
                            maxSkill = playerEntry.getSkill(tacticsEffective.getFormation().getPositions()[i]);
                            
                            selectedPlayer = playerEntry;
                        }
                    }
                }
                
                if (selectedPlayer != null) {
                    selectedPlayer.setSelection((byte) i);
                }
            }
        }
        
        // third pass - bench
        
        for (int i=0; i<7; i++) {
            
            // Fills bench slots 11 to 17 one at a time with the best remaining eligible player by
            // overall skill; once no eligible player is left, the later slots stay empty.
            Player selectedPlayer = null;
            
            byte maxSkill = 0;
            
            for (Player playerEntry : players) {
                
                if (!playerEntry.isInjured() && !playerEntry.isSuspended(competitionType) && playerEntry.getSelection() == -1) {
                    
                    if (playerEntry.getSkill() > maxSkill) {
                        
                        maxSkill = playerEntry.getSkill();
                        
                        selectedPlayer = playerEntry;
                    }
                }
            }  
            
            if (selectedPlayer != null) {
                selectedPlayer.setSelection((byte) (i + 11));
            }
        }     
    }
    
    public Player getRandomPlayer() {
        
        List<Player> players = getStartingLineup();
        
        // count available players outside the first lineup slot
        
        int totalSum = 0;
        
        // Counts lineup players who are fit, available and not in slot 0; only these can be
        // returned.
        for (Player player : players) {
            if (!player.isInjured() && !player.isUnavailable() && player.getSelection() != 0) {
                totalSum++;
            }
        }
        
        Random generator = new Random();
        
        // nextInt needs a positive bound, so at least one such player must exist or it throws
        // IllegalArgumentException. The second loop returns the (selectedSum+1)-th eligible player
        // in slot order; for example, selectedSum 3 returns the fourth.
        int selectedSum = generator.nextInt(totalSum);
        int sum = 0;
        
        for (Player player : players) {
            
            if (!player.isInjured() && !player.isUnavailable() && player.getSelection() != 0) {
                
                sum++;
                
                if (selectedSum < sum) {
                    return player;
                }
            }
        }
        
        return null;
    }
    
    public Player getGoalScorer(Tactics tacticsEffective) {
        
        List<Player> players = getStartingLineup();
        
        // calculate modified total offensive
        
        int totalSumOffensive = 0;
        
        for (Player player : players) {
            if (!player.isInjured() && !player.isUnavailable() && player.getSelection() != 0) {
                // Weights each eligible player by the value isPositionOffensive returns for the
                // formation position of his slot; a player with weight 0 can never be chosen.
                totalSumOffensive += MatchHelper.isPositionOffensive(tacticsEffective.getFormation().getPositions()[player.getSelection()]);
            }
        }
        
        Random generator = new Random();
        
        // Cumulative draw: with weights 1, 3 and 5 the total is 9. For selectedSum 4 the checks 4
        // < 1 and 4 < 4 fail, and 4 < 9 returns the third player. A total of 0 makes nextInt
        // throw.
        int selectedSum = generator.nextInt(totalSumOffensive);
        int sum = 0;
        
        for (Player player : players) {
            
            if (!player.isInjured() && !player.isUnavailable() && player.getSelection() != 0) {
                
                sum += MatchHelper.isPositionOffensive(tacticsEffective.getFormation().getPositions()[player.getSelection()]);
                
                if (selectedSum < sum) {
                    return player;
                }
            }
        }
        
        return null;
    }
    
    public Player getAssistant(Tactics tacticsEffective, Player goalScorer) {
        
        // nextInt(3) returning 0 means no assistant, so about one goal in three has none.
        Random generator = new Random();
        
        // can be no assistant
        
        if (generator.nextInt(3) == 0) {
            return null;
        }
        
        List<Player> players = getStartingLineup();
        
        // calculate modified total offensive
        
        int totalSumOffensive = 0;
        
        for (Player player : players) {
            // Same weighted draw as getGoalScorer, but the scorer is excluded by reference so he
            // can't assist his own goal. If he was the only player with weight, the total is 0 and
            // nextInt throws.
            if (!player.isInjured() && !player.isUnavailable() && player.getSelection() != 0 && player != goalScorer) {
                totalSumOffensive += MatchHelper.isPositionOffensive(tacticsEffective.getFormation().getPositions()[player.getSelection()]);
            }
        }
        
        int selectedSum = generator.nextInt(totalSumOffensive);
        int sum = 0;
        
        for (Player player : players) {
            
            if (!player.isInjured() && !player.isUnavailable() && player.getSelection() != 0 && player != goalScorer) {
                
                sum += MatchHelper.isPositionOffensive(tacticsEffective.getFormation().getPositions()[player.getSelection()]);
                
                if (selectedSum < sum) {
                    return player;
                }
            }
        }
        
        return null;
    }
    
    /**
     * Returns fit, available players in slots 11 and up, ordered by the enum order of their first
     * position and then by slot, so the list groups by position rather than by pick order.
     */
    public ArrayList<Player> getBench() {
        
        ArrayList<Player> playersBench = new ArrayList<Player>();
        
        for (Player player : this.players) {
            if (player.getSelection() >= 11 && !player.isUnavailable() && !player.isInjured()) {
                playersBench.add(player);
            }
        }
        
        Collections.sort(playersBench, new Comparator<Object>() {
            
            @Override
            public int compare(Object playerEntry1, Object playerEntry2) {

                Player player = (Player) playerEntry1;
                Player player2 = (Player) playerEntry2;
                
                if (player.getFirstPosition().ordinal() > player2.getFirstPosition().ordinal()) {
                    return 1;
                } else if (player.getFirstPosition().ordinal() < player2.getFirstPosition().ordinal()) {
                    return -1;
                }
                
                if (player.getSelection() > player2.getSelection()) {
                    return 1;
                } else if (player.getSelection() < player2.getSelection()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        
        return playersBench;
    }
    
    /**
     * Returns players in slots 0–10 ordered by slot, so list index equals slot only when all
     * eleven are filled. Injured or unavailable players are not filtered out here, which is why
     * the pickers check those flags themselves.
     */
    public List<Player> getStartingLineup() {
        
        List<Player> playersStartingLineup = new ArrayList<Player>();
        
        for (Player player : this.players) {
            if (player.getSelection() >= 0 && player.getSelection() < 11) {
                playersStartingLineup.add(player);
            }
        }
        
        Collections.sort(playersStartingLineup, new Comparator<Object>() {
            
            @Override
            public int compare(Object playerEntry1, Object playerEntry2) {

                Player player = (Player) playerEntry1;
                Player player2 = (Player) playerEntry2;

                if (player.getSelection() > player2.getSelection()) {
                    return 1;
                } else if (player.getSelection() < player2.getSelection()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        
        return playersStartingLineup;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }
    
    public Tactics getTactics() {
        return tactics;
    }

    public void setTactics(Tactics tactics) {
        this.tactics = tactics;
    }
    
    public Training getTraining() {
        return training;
    }

    public void setTraining(Training training) {
        this.training = training;
    }

    /**
     * Returns the raw country code; getName(Context) gives the localized string.
     */
    public String getName() {
        return this.country.getCode();
    }
    
    public String getName(Context context) {
        
        // Looks up a string resource named after the upper-cased country code, and Locale.ENGLISH
        // keeps the upper-casing independent of the device locale. An unknown code gives
        // identifier 0, and getString then throws Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier(getCountry().getCode().toUpperCase(Locale.ENGLISH), "string", context.getPackageName()));
    }
    
    /**
     * Sorts the country's player pool, not this team's list, best first for the given position;
     * Collections.sort is stable, so equal skills keep the order left by the previous sort.
     */
    public void sortPlayers(final Position position) {
        
        Collections.sort(this.country.getPlayers(), new Comparator<Object>() {
            
            @Override
            public int compare(Object obj1, Object obj2) {

                Player player1 = (Player) obj1;
                Player player2 = (Player) obj2;

                if (player1.getSkill(position) > player2.getSkill(position)) {
                    return -1;
                } else if (player1.getSkill(position) < player2.getSkill(position)) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }
    
    public void makeSelections() {
        
        // move players back from selections to country list
        
        for (Player player : this.players) {
            // Returning the old squad to the pool lets those players be picked again; the list is
            // cleared only after the loop so it isn't modified while being iterated.
            this.country.getPlayers().add(player);
        }
        
        this.players.clear();
        
        // determine midfield setup

        int DM = 2;
        int CM = 0;
        int AM = 2;
        
        // Default midfield is 2 DM and 2 AM, and only the formation named 4-4-2 (2) switches to 4
        // CM. Every squad therefore has 22 players: 3 GK, 4 CB, 2 LB, 2 RB, 4 midfielders, 2 LW, 2
        // RW and 3 CF.
        if (this.tactics.getFormation().getName().equals("4-4-2 (2)")) {
            
            DM = 0;
            CM = 4;
            AM = 0;
        }
        
        // select best players for the positions
        
        sortPlayers(Position.GK);

        // Each block sorts the remaining pool for one position and takes from the front, so
        // earlier positions get first pick and removal means nobody is chosen twice. The pool must
        // hold at least 22 players or remove(0) throws IndexOutOfBoundsException.
        for (int i=0; i<3; i++) {
            players.add(this.country.getPlayers().remove(0));
        }
        
        sortPlayers(Position.CB);

        for (int i=0; i<4; i++) {
            players.add(this.country.getPlayers().remove(0));
        }
        
        sortPlayers(Position.LB);

        for (int i=0; i<2; i++) {
            players.add(this.country.getPlayers().remove(0));
        }
        
        sortPlayers(Position.RB);

        for (int i=0; i<2; i++) {
            players.add(this.country.getPlayers().remove(0));
        }
        
        // The sort is skipped when a count is 0, since nothing would be taken.
        if (DM > 0) {
            sortPlayers(Position.DM);
        }

        for (int i=0; i<DM; i++) {
            players.add(this.country.getPlayers().remove(0));
        }
        
        if (CM > 0) {
            sortPlayers(Position.CM);
        }

        for (int i=0; i<CM; i++) {
            players.add(this.country.getPlayers().remove(0));
        }
        
        if (AM > 0) {
            sortPlayers(Position.AM);
        }

        for (int i=0; i<AM; i++) {
            players.add(this.country.getPlayers().remove(0));
        }
        
        sortPlayers(Position.LW);

        for (int i=0; i<2; i++) {
            players.add(this.country.getPlayers().remove(0));
        }
        
        sortPlayers(Position.RW);

        for (int i=0; i<2; i++) {
            players.add(this.country.getPlayers().remove(0));
        }
        
        sortPlayers(Position.CF);

        for (int i=0; i<3; i++) {
            players.add(this.country.getPlayers().remove(0));
        }
    }
}
