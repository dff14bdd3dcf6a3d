package pl.telderix.truefootballnm.objects;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDexApplication;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;
import pl.telderix.truefootballnm.enums.CompetitionGoal;
import pl.telderix.truefootballnm.enums.MatchGoal;
import pl.telderix.truefootballnm.helpers.AchievementHelper;

/**
 * Application object that holds the running game's state. Confidence values are kept on a 0..100
 * scale by the change methods below, and all three start at 50.
 */
public class UserData extends MultiDexApplication {
    Time time;
    Country chosenCountry;
    List<Match> previousMatches = new ArrayList<>();
    List<Match> currentMatches = new ArrayList<>();
    byte federationConfidence = 50;
    byte fansConfidence = 50;
    Map<String, Integer> rankingCurrentChanges = new HashMap<>();
    Map<String, Integer> rankingPlaceChanges = new HashMap<>();
    Map<String, Integer> rankingScoreChanges = new HashMap<>();
    EditedData editedData;
    Match currentMatch;
    List<Match> friendlies = new ArrayList<>();
    List<Message> futureMessages = new ArrayList<>();
    List<List<Integer>> availableWeeksForZones = new ArrayList<>();
    String playerName = "Coach";
    List<Player> naturalizedPlayers = new ArrayList<>();
    byte recoveryLevel = 5;
    byte medicalServicesLevel = 5;
    List<Interview> interviews = new ArrayList<>();
    List<Journalist> journalists = new ArrayList<>();
    List<Trophy> trophies = new ArrayList<>();

    boolean selectionsMade = false;
    boolean automaticFriendlyArranges = true;
    MatchGoal currentMatchGoal;
    CompetitionGoal currentCompetitionGoal;

    public byte getFansConfidence() {
        return fansConfidence;
    }

    /**
     * Applies a fans' confidence delta and keeps the result within 0..100. The 0..100 clamp keeps
     * the byte sum within -128..110, so it never wraps.
     */
    public void changeFansConfidence(byte fansConfidence) {

        // A large positive swing jumps straight to 100 without damping. For example, 95 + 20 = 115
        // gives 100, while 95 + 15 = 110 is damped to +7 and then clamped.
        if (this.fansConfidence + fansConfidence > 110) {
            this.fansConfidence = 100;
        } else {
            // changes are damped the further the confidence is from the middle
            if (this.fansConfidence > 90 || this.fansConfidence < 10) {
                // The cast truncates toward zero, so damping also shrinks losses: at 95, a delta
                // of -9 becomes -4.
                fansConfidence = (byte) (fansConfidence / 2.0F);
            } else if (this.fansConfidence > 80 || this.fansConfidence < 20) {
                fansConfidence = (byte) (fansConfidence / 1.5F);
            } else if (this.fansConfidence > 70 || this.fansConfidence < 30) {
                fansConfidence = (byte) (fansConfidence / 1.25F);
            }

            this.fansConfidence += fansConfidence;
            if (this.fansConfidence > 100) {
                this.fansConfidence = 100;
            }
            if (this.fansConfidence < 0) {
                this.fansConfidence = 0;
            }
        }
    }

    /**
     * Same clamping as for the fans, but without damping, so every delta up to the 110 rule
     * applies in full.
     */
    public void changeFederationConfidence(byte federationConfidence) {
        if (this.federationConfidence + federationConfidence > 110) {
            this.federationConfidence = 100;
        } else {

            this.federationConfidence += federationConfidence;
            if (this.federationConfidence > 100) {
                this.federationConfidence = 100;
            }
            if (this.federationConfidence < 0) {
                this.federationConfidence = 0;
            }
        }
    }

    /**
     * Only the starting lineup is affected, and each of its players must be a CompletePlayer or
     * the cast throws. Each player gets the given delta plus a random offset in -2..1.
     */
    public void changePlayersConfidence(byte playersConfidence) {
        Random random = new Random();
        for (Player player : chosenCountry.getNationalTeam().getStartingLineup()) {
            ((CompletePlayer) player).changeMorale((byte) (random.nextInt(4) - 2 + playersConfidence));
        }
    }

    /**
     * Integer average of morale over the whole squad, truncated. An empty squad returns 0.
     */
    public byte getPlayersConfidence() {
        int confidence = 0;
        for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
            confidence += player.getMorale();
        }
        return (byte) (!chosenCountry.getNationalTeam().getPlayers().isEmpty() ? confidence / chosenCountry.getNationalTeam().getPlayers().size() : confidence);
    }

    /**
     * Sum of journalist relations divided by a fixed 6, not by the list size. For example, six
     * journalists at 30 each give 30. An empty list returns 0.
     */
    public byte getMediaConfidence() {
        int confidence = 0;
        for (Journalist journalist : journalists) {
            confidence += journalist.getRelationsWithPlayer();
        }
        return (byte) (!journalists.isEmpty() ? confidence / 6 : confidence);
    }

    /**
     * Getters return the held collections themselves, so callers that change them change the game
     * state directly. Setters replace the reference.
     */
    public List<Match> getPreviousMatches() {
        return previousMatches;
    }

    public void setPreviousMatches(List<Match> previousMatches) {
        this.previousMatches = previousMatches;
    }

    public List<Match> getFriendlies() {
        return friendlies;
    }

    public void setFriendlies(List<Match> friendlies) {
        this.friendlies = friendlies;
    }

    public boolean isSelectionsMade() {
        return selectionsMade;
    }

    public void setSelectionsMade(boolean selectionsMade) {
        this.selectionsMade = selectionsMade;
    }

    public Map<String, Integer> getRankingPlaceChanges() {
        return rankingPlaceChanges;
    }

    public void setRankingPlaceChanges(Map<String, Integer> rankingPlaceChanges) {
        this.rankingPlaceChanges = rankingPlaceChanges;
    }

    public Map<String, Integer> getRankingScoreChanges() {
        return rankingScoreChanges;
    }

    public void setRankingScoreChanges(Map<String, Integer> rankingScoreChanges) {
        this.rankingScoreChanges = rankingScoreChanges;
    }

    public Match getCurrentMatch() {
        return currentMatch;
    }

    public void setCurrentMatch(Match match) {
        this.currentMatch = match;
    }

    public EditedData getEditedData() {
        return editedData;
    }

    public void setEditedData(EditedData editedData) {
        this.editedData = editedData;
    }

    public List<Match> getCurrentMatches() {
        return currentMatches;
    }

    public void setCurrentMatches(List<Match> currentMatches) {
        this.currentMatches = currentMatches;
    }

    public Map<String, Integer> getRankingCurrentChanges() {
        return rankingCurrentChanges;
    }

    public void setRankingCurrentChanges(Map<String, Integer> rankingCurrentChanges) {
        this.rankingCurrentChanges = rankingCurrentChanges;
    }

    public List<List<Integer>> getAvailableWeeksForZones() {
        return availableWeeksForZones;
    }

    public void setAvailableWeeksForZones(List<List<Integer>> availableWeeksForZones) {
        this.availableWeeksForZones = availableWeeksForZones;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public List<Message> getFutureMessages() {
        return futureMessages;
    }

    public void setFutureMessages(List<Message> futureMessages) {
        this.futureMessages = futureMessages;
    }

    public byte getRecoveryLevel() {
        return recoveryLevel;
    }

    public void setRecoveryLevel(byte recoveryLevel) {
        this.recoveryLevel = recoveryLevel;
    }

    public byte getMedicalServicesLevel() {
        return medicalServicesLevel;
    }

    public void setMedicalServicesLevel(byte medicalServicesLevel) {
        this.medicalServicesLevel = medicalServicesLevel;
    }

    public List<Interview> getInterviews() {
        return interviews;
    }

    public void setInterviews(List<Interview> interviews) {
        this.interviews = interviews;
    }

    public List<Journalist> getJournalists() {
        return journalists;
    }

    public void setJournalists(List<Journalist> journalists) {
        this.journalists = journalists;
    }

    public MatchGoal getCurrentMatchGoal() {
        return currentMatchGoal;
    }

    public void setCurrentMatchGoal(MatchGoal currentMatchGoal) {
        this.currentMatchGoal = currentMatchGoal;
    }

    public CompetitionGoal getCurrentCompetitionGoal() {
        return currentCompetitionGoal;
    }

    public void setCurrentCompetitionGoal(CompetitionGoal currentCompetitionGoal) {
        this.currentCompetitionGoal = currentCompetitionGoal;
    }

    /**
     * Converts a match outcome into fans and federation confidence changes and squad morale. The
     * change depends on the targetStage, group and stage codes and on the current match goal. Any
     * code combination not listed below yields no change at all.
     */
    public void changeMoraleAfterMatch(String targetStage, String stage, String group, String competitionId) {
        // matches outside a competition have half the effect on goal-based changes
        int value;
        if (competitionId.equals("")) {
            value = 2;
        } else {
            value = 1;
        }
        // The default of -4 survives only where no branch assigns morale: targetStage "2", group
        // "2", stage "2".
        int morale = -4;
        int lossMorale = 0;
        int fansValue = 0;
        int federationValue = 0;
        boolean recognized = true;

        if (targetStage.equals("0")) {
            if (group.equals("0")) {
                if (getCurrentMatchGoal() == MatchGoal.BIG_WIN) {
                    // Integer division truncates. For a match with an empty competitionId, -30
                    // becomes -15 and -18 becomes -9.
                    lossMorale = -30 / value;
                    fansValue = -18 / value;
                    federationValue = -12 / value;
                } else if (getCurrentMatchGoal() == MatchGoal.WIN) {
                    lossMorale = -20 / value;
                    fansValue = -14 / value;
                    federationValue = -8 / value;
                } else {
                    fansValue = 0;
                    federationValue = 0;
                }
                // Stage "1" replaces the goal-based values instead of adding to them.
                if (stage.equals("1")) {
                    federationValue = -4;
                    fansValue = -6;
                    morale = -10;
                } else {
                    morale = lossMorale;
                }
            } else if (group.equals("1")) {
                if (getCurrentMatchGoal() == MatchGoal.BIG_WIN) {
                    morale = -16 / value;
                    fansValue = -12 / value;
                    federationValue = -8 / value;
                } else if (getCurrentMatchGoal() == MatchGoal.WIN) {
                    morale = -14 / value;
                    fansValue = -10 / value;
                    federationValue = -6 / value;
                } else {
                    federationValue = 0;
                    morale = 0;
                }
                if (stage.equals("1")) {
                    federationValue = -2;
                    fansValue = -3;
                    morale = -6;
                }
            } else if (group.equals("2")) {
                if (getCurrentMatchGoal() == MatchGoal.BIG_WIN) {
                    morale = -12 / value;
                    fansValue = -8 / value;
                    federationValue = -6 / value;
                } else if (getCurrentMatchGoal() == MatchGoal.WIN) {
                    morale = -8 / value;
                    fansValue = -6 / value;
                    federationValue = -4 / value;
                } else {
                    morale = 0;
                }
                // Stage "3" replaces everything with fixed rewards, and "WORLD_CUP" doubles or
                // nearly doubles them.
                if (stage.equals("3")) {
                    morale = competitionId.equals("WORLD_CUP") ? 25 : 12;
                    fansValue = competitionId.equals("WORLD_CUP") ? 25 : 12;
                    federationValue = competitionId.equals("WORLD_CUP") ? 20 : 10;
                }
            } else {
                recognized = false;
            }
        } else if (targetStage.equals("1")) {
            if (group.equals("2")) {
                if (getCurrentMatchGoal() == MatchGoal.SMALL_LOSS) {
                    morale = 12 / value;
                    fansValue = 8 / value;
                    federationValue = 4 / value;
                } else {
                    morale = 0;
                }
                if (stage.equals("1")) {
                    federationValue = 3;
                    fansValue = 6;
                    morale = 10;
                } else if (stage.equals("3")) {
                    morale = competitionId.equals("WORLD_CUP") ? 30 : 15;
                    fansValue = competitionId.equals("WORLD_CUP") ? 30 : 15;
                    federationValue = competitionId.equals("WORLD_CUP") ? 25 : 12;
                }
            } else if (group.equals("3")) {
                if (getCurrentMatchGoal() == MatchGoal.SMALL_LOSS) {
                    morale = 16 / value;
                    fansValue = 10 / value;
                    federationValue = 6 / value;
                } else {
                    morale = 0;
                }
                if (stage.equals("1")) {
                    federationValue = 4;
                    fansValue = 8;
                    morale = 12;
                } else if (stage.equals("3")) {
                    morale = competitionId.equals("WORLD_CUP") ? 36 : 18;
                    fansValue = competitionId.equals("WORLD_CUP") ? 36 : 18;
                    federationValue = competitionId.equals("WORLD_CUP") ? 30 : 15;
                }
            } else if (group.equals("4")) {
                if (getCurrentMatchGoal() == MatchGoal.SMALL_LOSS) {
                    morale = 18 / value;
                    fansValue = 12 / value;
                    federationValue = 10 / value;
                } else {
                    morale = 0;
                }
                if (stage.equals("1")) {
                    morale = 16;
                    federationValue = 10;
                    fansValue = 12;
                } else if (stage.equals("3")) {
                    morale = competitionId.equals("WORLD_CUP") ? 40 : 20;
                    fansValue = competitionId.equals("WORLD_CUP") ? 40 : 20;
                    federationValue = competitionId.equals("WORLD_CUP") ? 36 : 18;
                }
            } else {
                recognized = false;
            }
        } else if (targetStage.equals("2")) {
            if (!group.equals("2")) {
                recognized = false;
            } else if (stage.equals("1")) {
                federationValue = 2;
                fansValue = 3;
                morale = 6;
            } else if (stage.equals("2")) {
                federationValue = -2;
                fansValue = -2;
            } else if (stage.equals("3")) {
                morale = competitionId.equals("WORLD_CUP") ? 30 : 15;
                fansValue = competitionId.equals("WORLD_CUP") ? 30 : 15;
                federationValue = competitionId.equals("WORLD_CUP") ? 25 : 12;
            } else {
                recognized = false;
            }
        } else if (targetStage.equals("3")) {
            if (group.equals("3")) {
                if (getCurrentMatchGoal() == MatchGoal.BIG_WIN) {
                    // When halved, 3 / 2 gives 1 and 1 / 2 gives 0, so the federation and fans
                    // values become 0.
                    morale = 3 / value;
                    federationValue = 1 / value;
                    fansValue = federationValue;
                } else if (getCurrentMatchGoal() == MatchGoal.WIN) {
                    morale = 6 / value;
                    fansValue = 3 / value;
                    federationValue = 2 / value;
                } else if (getCurrentMatchGoal() == MatchGoal.DRAW) {
                    morale = 8 / value;
                    fansValue = 6 / value;
                    federationValue = 4 / value;
                } else {
                    federationValue = 0;
                    morale = 0;
                }
                // Here stage "1" and stage "2" shift the goal-based values instead of replacing
                // them. For example, a WIN at full value plus stage "1" gives morale 12, fans 6
                // and federation 4.
                if (stage.equals("1")) {
                    morale += 6;
                    fansValue += 3;
                    federationValue += 2;
                } else if (stage.equals("2")) {
                    morale -= 6;
                    fansValue -= 3;
                    federationValue -= 2;
                } else if (stage.equals("3")) {
                    morale = competitionId.equals("WORLD_CUP") ? 30 : 15;
                    fansValue = competitionId.equals("WORLD_CUP") ? 30 : 15;
                    federationValue = competitionId.equals("WORLD_CUP") ? 25 : 12;
                }
            } else if (group.equals("4")) {
                if (getCurrentMatchGoal() == MatchGoal.BIG_WIN) {
                    morale = 4 / value;
                    fansValue = 2 / value;
                    federationValue = fansValue;
                } else if (getCurrentMatchGoal() == MatchGoal.WIN) {
                    morale = 8 / value;
                    fansValue = 4 / value;
                    federationValue = 3 / value;
                } else if (getCurrentMatchGoal() == MatchGoal.DRAW) {
                    morale = 10 / value;
                    fansValue = 8 / value;
                    federationValue = 6 / value;
                } else {
                    morale = 0;
                }
                if (stage.equals("1")) {
                    morale += 6;
                    fansValue += 3;
                    federationValue += 2;
                } else if (stage.equals("3")) {
                    morale = competitionId.equals("WORLD_CUP") ? 30 : 15;
                    fansValue = competitionId.equals("WORLD_CUP") ? 30 : 15;
                    federationValue = competitionId.equals("WORLD_CUP") ? 25 : 12;
                }
            } else {
                recognized = false;
            }
        } else if (targetStage.equals("4")) {
            if (group.equals("0")) {
                if (getCurrentMatchGoal() == MatchGoal.SMALL_LOSS) {
                    morale = -8 / value;
                    fansValue = -4 / value;
                    federationValue = -2 / value;
                } else if (getCurrentMatchGoal() == MatchGoal.DRAW) {
                    morale = -12 / value;
                    fansValue = -8 / value;
                    federationValue = -4 / value;
                } else {
                    morale = 0;
                }
                if (stage.equals("1")) {
                    federationValue = 1;
                    fansValue = 2;
                    morale = 4;
                }
            } else if (group.equals("1")) {
                if (getCurrentMatchGoal() == MatchGoal.SMALL_LOSS) {
                    morale = -6 / value;
                    fansValue = -3 / value;
                    federationValue = -1 / value;
                } else if (getCurrentMatchGoal() == MatchGoal.DRAW) {
                    morale = -10 / value;
                    fansValue = -5 / value;
                    federationValue = -3 / value;
                } else {
                    morale = 0;
                }
                if (stage.equals("1")) {
                    federationValue = 1;
                    fansValue = 2;
                    morale = 4;
                }
            } else {
                recognized = false;
            }
        } else {
            recognized = false;
        }

        // Unmatched codes also cancel the -4 default, so they leave everything unchanged.
        if (!recognized) {
            federationValue = 0;
            fansValue = 0;
            morale = 0;
        }

        // Each value stays within -40..40, so the byte casts keep the numbers intact.
        changeFansConfidence((byte) fansValue);
        changeFederationConfidence((byte) federationValue);

        for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
            // Selections 0 through 10 get the full morale change. Any other selection except -1
            // gets half, truncated toward zero, so -15 becomes -7. Selection -1 gets nothing.
            if (player.getSelection() >= 0 && player.getSelection() <= 10) {
                ((CompletePlayer) player).changeMorale((byte) morale);
            } else if (player.getSelection() != -1) {
                ((CompletePlayer) player).changeMorale((byte) (morale / 2));
            }
        }
    }

    /**
     * Adds 0.5 to the given country's skill and caps it at newSkill. The cap can also lower a
     * skill already above it: 9.8 + 0.5 with newSkill 9 ends at 9.
     */
    public void raiseReputation(Country chosenCountry, float newSkill, Context context) {
        chosenCountry.setSkill((float) (chosenCountry.getSkill() + 0.5));
        if (chosenCountry.getSkill() > newSkill) {
            chosenCountry.setSkill(newSkill);
        }
        // Reference comparison, so the achievement is only set for the user's own country object.
        if (chosenCountry == this.chosenCountry) {
            AchievementHelper.setAchievementResult(14, 1, context);
        }
    }

    /**
     * Skill never drops below 0.5.
     */
    public void lowerReputation(Country c) {
        c.setSkill((float) (c.getSkill() - 0.5));
        if (c.getSkill() < 0.5) {
            c.setSkill(0.5f);
        }
    }

    /**
     * Raises reputation for known competitions and then records the trophy. Ids not listed still
     * record a trophy but change no skill.
     */
    public void addTrophy(String competitionId, Context context) {
        if (competitionId.equals("WORLD_CUP")) {
            // Three calls give +1.5 in total, capped at 10.
            raiseReputation(chosenCountry, 10, context);
            raiseReputation(chosenCountry, 10, context);
            raiseReputation(chosenCountry, 10, context);
        } else if (competitionId.equals("INTERCONTINENTAL_CUP")) {
            raiseReputation(chosenCountry, 9, context);
        } else if (competitionId.equals("EUROPA_CUP") || competitionId.equals("ASIAN_CUP") || competitionId.equals("AFRICA_CUP") || competitionId.equals("SOUTH_AMERICA_CUP") || competitionId.equals("NORTH_AMERICA_CUP") || competitionId.equals("OCEANIA_CUP")) {
            // The maximum includes the chosen country itself. An empty continent leaves maxSkill
            // at 0 and caps the skill at 0.5.
            float maxSkill = 0;
            for (Country country : chosenCountry.getContinent().getCountries()) {
                if (country.getSkill() > maxSkill) {
                    maxSkill = country.getSkill();
                }
            }
            // For example, a continental best of 7.2 allows a skill of up to 7.7.
            raiseReputation(chosenCountry, Math.min(10, maxSkill + 0.5F), context);
        }

        // Reputation is raised before saving, so the points computed in saveTrophy use the skill
        // after the raise.
        trophies.add(new Trophy(competitionId, time.getYear()));
        saveTrophy(context, competitionId);
    }

    /**
     * Stores the trophy in the "trophies" preferences unless an entry with the same id and
     * competition already exists. Entries are indexed 0..trophies_size-1.
     */
    void saveTrophy(Context context, String competitionId) {
        int points = 25;
        if (competitionId.equals("WORLD_CUP")) {
            points = 80;
        } else if (competitionId.equals("EUROPA_CUP") || competitionId.equals("ASIAN_CUP") || competitionId.equals("AFRICA_CUP") || competitionId.equals("SOUTH_AMERICA_CUP") || competitionId.equals("NORTH_AMERICA_CUP")) {
            points = 50;
        }
        // Compound assignment computes in float and truncates to int. For example, 50 * (8 + 1.0 -
        // 6.5) = 125. A skill above maxSkill + 1 makes the points negative.
        points *= getCurrentCompetitionById(competitionId).getMaxSkill() + 1.0F - chosenCountry.getSkill();
        String id = time.getYear() + getId();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        // This is the device's current date in the default time zone, not the in-game date.
        String date = dateFormat.format(new Date(System.currentTimeMillis()));

        SharedPreferences preferences = context.getSharedPreferences("trophies", Context.MODE_PRIVATE);
        int size = preferences.getInt("trophies_size", 0);
        boolean save = true;
        for (int i = 0; i < size; i++) {
            // Every index below trophies_size must hold a string, because a null entry makes the
            // StringTokenizer constructor throw.
            String trophyString = preferences.getString("trophies_" + i, null);

            StringTokenizer tokenizer = new StringTokenizer(trophyString, ";");
            // Only the first two fields, id and competitionId, are compared. Each stored entry
            // must contain at least two fields.
            if (id.equals(tokenizer.nextElement()) && competitionId.equals(tokenizer.nextElement())) {
                save = false;
            }
        }
        if (save) {
            SharedPreferences.Editor editor = preferences.edit();
            // Field order is id;competitionId;date;points;countryCode;false. The duplicate check
            // above depends on the first two fields.
            editor.putString("trophies_" + size, id + ";" + competitionId + ";" + date + ";" + points + ";" + chosenCountry.getCode() + ";false");
            // The entry and the new size go in the same commit, so indexes stay contiguous.
            editor.putInt("trophies_size", size + 1);
            editor.putBoolean("new_trophy", true);
            // commit writes synchronously, and its boolean result is ignored.
            editor.commit();
        }
    }

    public List<Player> getNaturalizedPlayers() {
        return naturalizedPlayers;
    }

    public void setNaturalizedPlayers(List<Player> naturalizedPlayers) {
        this.naturalizedPlayers = naturalizedPlayers;
    }

    public boolean isAutomaticFriendlyArranges() {
        return automaticFriendlyArranges;
    }

    public void setAutomaticFriendlyArranges(boolean automaticFriendlyArranges) {
        this.automaticFriendlyArranges = automaticFriendlyArranges;
    }
}
