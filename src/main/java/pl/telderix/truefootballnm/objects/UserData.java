/*
 * Holds the whole state of one national-team manager game and advances it day by day. A game
 * starts with init, or with copyData when a save is loaded, and then nextDay runs each day in a
 * fixed order: U21 play, friendly proposals, other teams' matches, calendar events, schedule
 * clean-up, player updates and transfers, then month-start and year-start work for the new date.
 * It returns the objects the screens must act on. Ranking points change in two steps:
 * addRankingChanges adds Elo-style deltas per country code, and announceNewRanking applies them on
 * the first of each month. U21, Nations Cup and team-analysis data sit at fixed indexes of the
 * untyped other list, so helpers check or pad its size before reading.
 */
package pl.telderix.truefootballnm.objects;

import android.content.Context;
import androidx.multidex.MultiDexApplication;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import pl.telderix.truefootballnm.enums.CompetitionGoal;
import pl.telderix.truefootballnm.enums.MatchGoal;
import pl.telderix.truefootballnm.enums.Skill;
import pl.telderix.truefootballnm.generators.PlayerGenerator;
import pl.telderix.truefootballnm.helpers.AchievementHelper;
import pl.telderix.truefootballnm.helpers.DataBaseHelper;
import pl.telderix.truefootballnm.helpers.EventLauncher;
import pl.telderix.truefootballnm.helpers.MessageHelper;
import pl.telderix.truefootballnm.helpers.PositionHelper;
import pl.telderix.truefootballnm.objects.competitions.AfricaCupQ2022;
import pl.telderix.truefootballnm.objects.competitions.AmericaNationsCup2022;
import pl.telderix.truefootballnm.objects.competitions.Competition;
import pl.telderix.truefootballnm.objects.competitions.NationsCup2022;
import pl.telderix.truefootballnm.objects.competitions.SouthAfricaCup2022;
import pl.telderix.truefootballnm.objects.competitions.SouthEastAsiaCupQ2022;
import pl.telderix.truefootballnm.objects.competitions.WorldCup2022;
import pl.telderix.truefootballnm.enums.Position;
import java.util.Date;
import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.Shape;
import pl.telderix.truefootballnm.objects.competitions.AsianCup;
import pl.telderix.truefootballnm.objects.competitions.EastAsiaCupQ;
import pl.telderix.truefootballnm.objects.competitions.EastAsiaCupQ2021;
import pl.telderix.truefootballnm.objects.competitions.SouthEastAsiaCupQ;
import pl.telderix.truefootballnm.objects.competitions.SouthEastAsiaCupQ2018;
import pl.telderix.truefootballnm.objects.competitions.SouthEastAsiaCupQ2021;
import java.util.Locale;
import pl.telderix.truefootballnm.enums.MatchEventType;
import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.enums.Faces;
import android.content.SharedPreferences;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;
import pl.telderix.truefootballnm.objects.competitions.AmericaNationsCup2021;
import pl.telderix.truefootballnm.objects.competitions.NationsCup;
import pl.telderix.truefootballnm.objects.competitions.NationsCup2021;
import pl.telderix.truefootballnm.objects.competitions.NationsCup2024;



/**
 * Application-wide holder of the whole game state. init fills it for a new game, and copyData
 * fills it from a loaded save.
 * <p>
 * Application object holding the whole game state, advanced one day at a time by nextDay.
 * <p>
 * Application-wide game state: competitions, messages, ranking bookkeeping and the chosen country,
 * shared by everything that can reach the application object.
 * <p>
 * User data object
 * <p>
 * Application-wide holder of tournament state. The getTeamsFor... draws empty the qualified-team
 * lists, so each list feeds one draw only.
 * <p>
 * Application subclass, so one instance lives as long as the app process and the game state held
 * in these fields is shared by every screen that reaches it.
 * <p>
 * Application object that holds the running game's state. Confidence values are kept on a 0..100
 * scale by the change methods below, and all three start at 50.
 * <p>
 * The Application instance holds the save-game state. MultiDexApplication is the base class.
 */
public class UserData extends MultiDexApplication {

    /**
     * Default display name. copyData replaces it with the saved name, while init and changeTeam
     * leave it unchanged.
     */
    String playerName = "manager";
    /**
     * A random ten-character identifier made in init. saveTrophy puts the year in front of it to
     * build the key that stops the same trophy being stored twice.
     */
    String id;
    /**
     * The managed country. Its pool and squad players are treated as CompletePlayer and cast to it
     * without a check in many methods below. changeTeam converts the old country's players back to
     * plain Player objects and the new country's to CompletePlayer.
     */
    Country chosenCountry;
    /**
     * Zones are found by numeric id through Zone.getZoneWithId. Ids 1 to 6 are walked as
     * continents, nextDay also adds id 17 for some versions, and ids 7, 8, 9, 11, 12, 15 and 16
     * serve as regional groups in the host and draw helpers.
     */
    List<Zone> zones;
    /**
     * init, changeTeam and announceNewRanking sort this list in place by ranking points, highest
     * first, so right after those calls a country's index + 1 is its rank.
     */
    List<Country> countries;
    /**
     * Completed user matches. updateAchievements and both know-level calculations read them, and
     * updateAchievements also sorts the list by date in place.
     */
    List<ArchivedMatch> archivedMatches = new ArrayList<>();
    List<Competition> competitions = new ArrayList<>();
    /**
     * Friendlies are matches with a null competition. nextDay drops a friendly between two other
     * teams once it is played, and drops any user friendly that falls within two days of another
     * upcoming user match.
     */
    List<Match> friendlies = new ArrayList<>();
    Time time;
    /**
     * The inbox. nextDay keeps it at 50 entries by sorting by date and removing the oldest.
     */
    List<Message> messages = new ArrayList<>();
    /**
     * Messages dated ahead. On the day a message's date string equals today's, checkFutureMessages
     * moves it into messages.
     */
    List<Message> futureMessages = new ArrayList<>();
    /**
     * While false, nextDay looks for upcoming user matches that need a squad choice and reports
     * them. nextDay sets it back to false once playing those matches has emptied currentMatches.
     */
    boolean selectionsMade = false;
    /**
     * Upcoming user matches already reported for squad selection. Each one is removed on the day
     * it is played.
     */
    List<Match> currentMatches = new ArrayList<>();
    /**
     * Both confidence values start at 50 and are stored as bytes, so they hold -128 to 127.
     * A value below 5 ends the game in checkIfGameOver.
     * Starts at 50. A byte holds -128 to 127, so any code that changes it must keep it inside that
     * range.
     */
    byte federationConfidence = 50;
    byte fansConfidence = 50;
    /**
     * The user's most recent matches, capped at three by dropping the oldest.
     */
    List<Match> previousMatches = new ArrayList<>();
    /**
     * copyData restores the qualified-team lists and holders from here down from the save, and
     * init empties or nulls them. Of these, getTeamsForAsianCup, getTeamsForAsianChallengeCup and
     * getTeamsForAmericaCup read the Asian, Asian Challenge and America lists.
     */
    List<Team> ECQualifiedTeams = new ArrayList<>();
    List<Team> ACQualifiedTeams = new ArrayList<>();
    List<Team> carribeanCupQualifiedTeams = new ArrayList<>();
    List<Team> americaCupQualifiedTeams = new ArrayList<>();
    Team carribeanCupTitleHolders;
    Team oceaniaCupQualifiedTeam;
    List<Team> oceaniaWCQQualifiedTeams = new ArrayList<>();
    Team oceaniaWCQPlayoffTeam;
    Team southAmericaWCQPlayoffTeam;
    Team northAmericaWCQPlayoffTeam;
    Team asiaWCQPlayoffTeam;
    List<Team> europeWCQualifiedTeams = new ArrayList<>();
    List<Team> asiaWCQualifiedTeams = new ArrayList<>();
    List<Team> africaWCQualifiedTeams = new ArrayList<>();
    List<Team> southAmericaWCQualifiedTeams = new ArrayList<>();
    List<Team> northAmericaWCQualifiedTeams = new ArrayList<>();
    List<Team> playoffsWCQualifiedTeams = new ArrayList<>();
    Team intercontinentalCupQualifiedTeamFromWorldCup;
    Team intercontinentalCupQualifiedEuropeanTeam;
    Team intercontinentalCupQualifiedAfricanTeam;
    Team intercontinentalCupQualifiedAsianTeam;
    Team intercontinentalCupQualifiedSouthAmericanTeam;
    Team intercontinentalCupQualifiedNorthAmericanTeam;
    Team intercontinentalCupQualifiedOceanianTeam;
    /**
     * Keys are "year COMPETITION", for example "2019 ASIAN_CUP". Each key holds one country.
     * Starts as an empty HashMap. A lookup for a key that was never put returns null.
     */
    Map<String, Country> hosts = new HashMap<>();
    /**
     * Ranking deltas per country code, added to by addRankingChanges during the month.
     * announceNewRanking copies them to rankingScoreChanges and resets them to 0.
     */
    Map<String, Integer> rankingCurrentChanges = new HashMap<>();
    /**
     * Old place minus new place from the last announceNewRanking, so a positive value means the
     * country climbed.
     */
    Map<String, Integer> rankingPlaceChanges = new HashMap<>();
    /**
     * The deltas applied at the last announcement, kept for display after rankingCurrentChanges
     * has been reset.
     */
    Map<String, Integer> rankingScoreChanges = new HashMap<>();
    /**
     * updateAchievements reads this to score the last user match, so it must be set before that
     * call.
     */
    Match currentMatch;
    /**
     * Set by nextDay the day before a user match, from the ranking-point gap.
     * changeMoraleAfterMatch reads it to scale the reaction to the result.
     */
    MatchGoal currentMatchGoal;
    /**
     * Set by setGoalForCompetition from the user's ranking position among the competition's teams.
     */
    CompetitionGoal currentCompetitionGoal;
    EditedData editedData;
    List<Team> asianCupQualifiedTeams = new ArrayList<>();
    List<Team> asianChallengeCupQualifiedTeams = new ArrayList<>();
    /**
     * National teams treated as emerging in Asia. divideAsianTeams rebuilds the list, and in saves
     * of version 5.0 and later formats generateHost uses it to include or exclude host candidates.
     */
    List<Team> asianEmergingCountries = new ArrayList<>();
    /**
     * Six lists of week numbers still free for friendlies, indexed by continent id minus one.
     * organizeExtraFriendlyMatch takes the first week after its start point. The week of a
     * rejected proposal, or of a user friendly played in certain weeks, goes back in.
     */
    List<List<Integer>> availableWeeksForZones = new ArrayList<>();
    List<Player> naturalizedPlayers = new ArrayList<>();
    byte recoveryLevel = 5;
    /**
     * Passed to possiblyInjure in every daily player update, so it sets the injury risk for the
     * managed players.
     */
    byte medicalServicesLevel = 5;
    List<Interview> interviews = new ArrayList<>();
    List<Journalist> journalists = new ArrayList<>();
    /**
     * Players who moved club since the last year start. makePossibleTransfer skips them,
     * updatePlayer sends no progress articles about them, and nextDay replaces the list with a new
     * one at the start of each year.
     */
    List<Player> playersTransferredThisYear = new ArrayList<>();
    boolean automaticFriendlyArranges = true;
    List<FriendlyProposal> friendlyProposals = new ArrayList<>();
    List<Stadium> removedStadiums = new ArrayList<>();
    /**
     * Won competitions with their year, appended by addTrophy.
     */
    List<Trophy> trophies = new ArrayList<>();
    /**
     * Set by checkIfGameOver, which also posts the game-over message.
     */
    boolean gameOver = false;
    /**
     * One YearRank per year holding the best, that is smallest, ranking place reached. lowestRanks
     * holds the worst place. announceNewRanking updates the current year's entry or adds one.
     */
    List<YearRank> highestRanks = new ArrayList<>();
    List<YearRank> lowestRanks = new ArrayList<>();
    /**
     * When true, init builds an empty EditedData instead of loading edited_data, and the flag is
     * passed to every player generation call.
     */
    boolean randomNames = false;
    /**
     * Offers that count down by days. checkJobOffers removes an offer when its counter reaches
     * zero.
     */
    List<JobOffer> jobOffers = new ArrayList<>();
    /**
     * Raw list with positional entries. A new game fills it through initU21Team and then appends
     * an empty list.
     */
    // Index 0: U21 team, 1: U21 matches, 2: last Nations Cup order,
    // 3: last America Nations Cup order, 4: analyzed teams
    List other = new ArrayList();
    /**
     * The save format version; init writes 5.0. nextDay uses it for the start year of achievement
     * counting, for the zones that get monthly and yearly player updates and to skip some transfer
     * windows. The host and Asian helpers pick competition classes and rules by it.
     */
    String version;
    public List<String> daysWeeksZone1 = new ArrayList<>();
    public List<String> daysWeeksZone2 = new ArrayList<>();
    public List<String> daysWeeksZone3 = new ArrayList<>();
    public List<String> daysWeeksZone4 = new ArrayList<>();
    public List<String> daysWeeksZone5 = new ArrayList<>();
    public List<String> daysWeeksZone6 = new ArrayList<>();

    /**
     * Restores state from a loaded save, then repairs the other list for saves that predate parts
     * of it. An empty list gets a newly built U21 squad, and a one-entry list gets an empty U21
     * match history at index 1. The repairs must run before removePlayersWithWrongNationality,
     * which reads the U21 squad at index 0.
     */
    public void copyData(UserDataSerializable userDataSerializable, Context context) {
        playerName = userDataSerializable.getPlayerName();
        id = userDataSerializable.getId();
        chosenCountry = userDataSerializable.getChosenCountry();
        zones = userDataSerializable.getZones();
        countries = userDataSerializable.getCountries();
        competitions = userDataSerializable.getCompetitions();
        archivedMatches = userDataSerializable.getArchivedMatches();
        friendlies = userDataSerializable.getFriendlies();
        time = userDataSerializable.getTime();
        messages = userDataSerializable.getMessages();
        futureMessages = userDataSerializable.getFutureMessages();
        selectionsMade = userDataSerializable.isSelectionsMade();
        currentMatches = userDataSerializable.getCurrentMatches();
        federationConfidence = userDataSerializable.getFederationConfidence();
        fansConfidence = userDataSerializable.getFansConfidence();
        previousMatches = userDataSerializable.getPreviousMatches();
        ECQualifiedTeams = userDataSerializable.getECQualifiedTeams();
        ACQualifiedTeams = userDataSerializable.getACQualifiedTeams();
        carribeanCupQualifiedTeams = userDataSerializable.getCarribeanCupQualifiedTeams();
        americaCupQualifiedTeams = userDataSerializable.getAmericaCupQualifiedTeams();
        carribeanCupTitleHolders = userDataSerializable.getCarribeanCupTitleHolders();
        oceaniaCupQualifiedTeam = userDataSerializable.getOceaniaCupQualifiedTeam();
        oceaniaWCQQualifiedTeams = userDataSerializable.getOceaniaWCQQualifiedTeams();
        oceaniaWCQPlayoffTeam = userDataSerializable.getOceaniaWCQPlayoffTeam();
        southAmericaWCQPlayoffTeam = userDataSerializable.getSouthAmericaWCQPlayoffTeam();
        northAmericaWCQPlayoffTeam = userDataSerializable.getNorthAmericaWCQPlayoffTeam();
        asiaWCQPlayoffTeam = userDataSerializable.getAsiaWCQPlayoffTeam();
        europeWCQualifiedTeams = userDataSerializable.getEuropeWCQualifiedTeams();
        asiaWCQualifiedTeams = userDataSerializable.getAsiaWCQualifiedTeams();
        africaWCQualifiedTeams = userDataSerializable.getAfricaWCQualifiedTeams();
        southAmericaWCQualifiedTeams = userDataSerializable.getSouthAmericaWCQualifiedTeams();
        northAmericaWCQualifiedTeams = userDataSerializable.getNorthAmericaWCQualifiedTeams();
        playoffsWCQualifiedTeams = userDataSerializable.getPlayoffsWCQualifiedTeams();
        intercontinentalCupQualifiedAfricanTeam = userDataSerializable.getIntercontinentalCupQualifiedAfricanTeam();
        intercontinentalCupQualifiedAsianTeam = userDataSerializable.getIntercontinentalCupQualifiedAsianTeam();
        intercontinentalCupQualifiedEuropeanTeam = userDataSerializable.getIntercontinentalCupQualifiedEuropeanTeam();
        intercontinentalCupQualifiedNorthAmericanTeam = userDataSerializable.getIntercontinentalCupQualifiedNorthAmericanTeam();
        intercontinentalCupQualifiedOceanianTeam = userDataSerializable.getIntercontinentalCupQualifiedOceanianTeam();
        intercontinentalCupQualifiedSouthAmericanTeam = userDataSerializable.getIntercontinentalCupQualifiedSouthAmericanTeam();
        intercontinentalCupQualifiedTeamFromWorldCup = userDataSerializable.getIntercontinentalCupQualifiedTeamFromWorldCup();
        hosts = userDataSerializable.getHosts();
        rankingCurrentChanges = userDataSerializable.getRankingCurrentChanges();
        rankingPlaceChanges = userDataSerializable.getRankingPlaceChanges();
        rankingScoreChanges = userDataSerializable.getRankingScoreChanges();
        currentMatch = userDataSerializable.getCurrentMatch();
        currentMatchGoal = userDataSerializable.getCurrentMatchGoal();
        currentCompetitionGoal = userDataSerializable.getCurrentCompetitionGoal();
        editedData = userDataSerializable.getEditedData();
        asianCupQualifiedTeams = userDataSerializable.getAsianCupQualifiedTeams();
        asianChallengeCupQualifiedTeams = userDataSerializable.getAsianChallengeCupQualifiedTeams();
        asianEmergingCountries = userDataSerializable.getAsianEmergingCountries();
        availableWeeksForZones = userDataSerializable.getAvailableWeeksForZones();
        naturalizedPlayers = userDataSerializable.getNaturalizedPlayers();
        recoveryLevel = userDataSerializable.getRecoveryLevel();
        medicalServicesLevel = userDataSerializable.getMedicalServicesLevel();
        interviews = userDataSerializable.getInterviews();
        journalists = userDataSerializable.getJournalists();
        playersTransferredThisYear = userDataSerializable.getPlayersTransferredThisYear();
        automaticFriendlyArranges = userDataSerializable.isAutomaticFriendlyArranges();
        friendlyProposals = userDataSerializable.getFriendlyProposals();
        removedStadiums = userDataSerializable.getRemovedStadiums();
        trophies = userDataSerializable.getTrophies();
        gameOver = userDataSerializable.isGameOver();
        highestRanks = userDataSerializable.getHighestRanks();
        lowestRanks = userDataSerializable.getLowestRanks();
        randomNames = userDataSerializable.isRandomNames();
        jobOffers = userDataSerializable.getJobOffers();
        version = userDataSerializable.getVersion();
        other = userDataSerializable.getOther();
        // With newGame true, initU21Team opens the database and generates players for the
        // positions the pool cannot fill, so an old save gets a full 19-player squad.
        if (other.isEmpty()) {
            initU21Team(context, true);
        }
        // canU21MatchBePlayed answers false while index 1 is missing, so without this entry no U21
        // match could ever be played.
        if (other.size() == 1) {
            other.add(new ArrayList());
        }
        removePlayersWithWrongNationality();
        // generateFutureStadiums queues about 500 stadiums, so this top-up runs only when fewer
        // than 50 are queued.
        if (chosenCountry.getFutureStadiums().size() < 50) {
            generateFutureStadiums(chosenCountry);
        }
    }

    /**
     * Removes every player whose nationality is not the chosen Country object from the country
     * pool, the national team and the U21 squad. Matches are collected first and removed
     * afterwards, because removing inside a for-each over the same list would throw
     * ConcurrentModificationException. The comparison is by reference, so a different Country
     * object with the same code also counts as a mismatch.
     */
    private void removePlayersWithWrongNationality() {
        List<Player> playersToRemove = new ArrayList<>();
        for (Player player : chosenCountry.getPlayers()) {
            if (player.getNationality() != chosenCountry) {
                playersToRemove.add(player);
            }
        }
        chosenCountry.getPlayers().removeAll(playersToRemove);
        // The scratch list is cleared so that each pool removes only the players found in it.
        playersToRemove.clear();
        for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
            if (player.getNationality() != chosenCountry) {
                playersToRemove.add(player);
            }
        }
        chosenCountry.getNationalTeam().getPlayers().removeAll(playersToRemove);
        playersToRemove.clear();
        for (Player player : getU21Team()) {
            if (player.getNationality() != chosenCountry) {
                playersToRemove.add(player);
            }
        }
        getU21Team().removeAll(playersToRemove);
        playersToRemove.clear();
    }

    /**
     * Starts a new game for chosenCountry. It resets all state, loads stadiums, clubs and regional
     * data from the bundled database, generates players and journalists, builds the U21 squad,
     * seeds known hosts, draws the opening competitions, books friendlies and the first interview,
     * and records the starting rank. Order matters: hosts are seeded before the first getHost
     * call, and stadiums are loaded before generateFutureStadiums, which divides by the stadium
     * count and draws a city from the existing stadiums.
     */
    public void init(InitialGameData initialGameData, Country chosenCountry, Context context, boolean randomNames) {
        version = "5.0";
        // Zone 4 is the zone holding the Asian teams used throughout this class, and Time.init is
        // told whether the chosen country belongs to it.
        boolean asianCountry = chosenCountry.getContinent().getId() == 4;
        id = AchievementHelper.randomString(10);
        this.chosenCountry = chosenCountry;
        this.zones = initialGameData.getZones();
        countries = initialGameData.getCountries();
        time = new Time();
        time.init(asianCountry);
        competitions = new ArrayList<>();
        archivedMatches = new ArrayList<>();
        friendlies = new ArrayList<>();
        messages = new ArrayList<>();
        futureMessages = new ArrayList<>();
        selectionsMade = false;
        currentMatches = new ArrayList<>();
        federationConfidence = 50;
        fansConfidence = 50;
        previousMatches = new ArrayList<>();
        ECQualifiedTeams = new ArrayList<>();
        ACQualifiedTeams = new ArrayList<>();
        carribeanCupQualifiedTeams = new ArrayList<>();
        americaCupQualifiedTeams = new ArrayList<>();
        carribeanCupTitleHolders = null;
        oceaniaCupQualifiedTeam = null;
        oceaniaWCQQualifiedTeams = new ArrayList<>();
        oceaniaWCQPlayoffTeam = null;
        southAmericaWCQPlayoffTeam = null;
        northAmericaWCQPlayoffTeam = null;
        asiaWCQPlayoffTeam = null;
        europeWCQualifiedTeams = new ArrayList<>();
        asiaWCQualifiedTeams = new ArrayList<>();
        africaWCQualifiedTeams = new ArrayList<>();
        southAmericaWCQualifiedTeams = new ArrayList<>();
        northAmericaWCQualifiedTeams = new ArrayList<>();
        playoffsWCQualifiedTeams = new ArrayList<>();
        intercontinentalCupQualifiedTeamFromWorldCup = null;
        intercontinentalCupQualifiedEuropeanTeam = null;
        intercontinentalCupQualifiedAfricanTeam = null;
        intercontinentalCupQualifiedAsianTeam = null;
        intercontinentalCupQualifiedSouthAmericanTeam = null;
        intercontinentalCupQualifiedNorthAmericanTeam = null;
        intercontinentalCupQualifiedOceanianTeam = null;
        hosts = new HashMap<>();
        rankingCurrentChanges = new HashMap<>();
        rankingPlaceChanges = new HashMap<>();
        rankingScoreChanges = new HashMap<>();
        currentMatch = null;
        currentMatchGoal = null;
        currentCompetitionGoal = null;
        asianCupQualifiedTeams = new ArrayList<>();
        asianChallengeCupQualifiedTeams = new ArrayList<>();
        asianEmergingCountries = new ArrayList<>();
        availableWeeksForZones = new ArrayList<>();
        naturalizedPlayers = new ArrayList<>();
        interviews = new ArrayList<>();
        playersTransferredThisYear = new ArrayList<>();
        automaticFriendlyArranges = false;
        friendlyProposals = new ArrayList<>();
        removedStadiums = new ArrayList<>();
        trophies = new ArrayList<>();
        gameOver = false;
        highestRanks = new ArrayList<>();
        lowestRanks = new ArrayList<>();
        this.randomNames = randomNames;
        jobOffers = new ArrayList<>();
        other = new ArrayList();

        // One database connection serves all the generation below and is closed after the
        // strong-country loop. A failed copy is only printed, and opening goes ahead with whatever
        // database is present.
        DataBaseHelper helper = new DataBaseHelper(context, null);
        try {
            helper.copyDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        helper.open();
        // Stadiums are attached before generateFutureStadiums because that method averages
        // existing capacities and draws its cities from the existing stadium list.
        helper.addStadiumsToCountries(countries);
        generateFutureStadiums(chosenCountry);
        helper.addClubsToCountries(countries);
        helper.addRegionalBelongingsToCountries(countries, this.zones);
        // With real names, EditedData is built from edited_data for all countries and positions.
        // With random names an empty EditedData is passed to the generators instead.
        if (!this.randomNames) {
            editedData = new EditedData("edited_data", context, countries, PositionHelper.getAllPositions());
        } else {
            editedData = new EditedData();
        }
        // The chosen country gets 50 medium and 55 top players at once, and its generation stage
        // is set to 3. nextDay and changeTeam treat stage 3 as fully generated and add nothing
        // more.
        PlayerGenerator.generatePlayersForCountry(helper, chosenCountry, context, 50, Skill.MEDIUM, this.zones, true,
                editedData, this.randomNames);
        PlayerGenerator.generatePlayersForCountry(helper, chosenCountry, context, 55, Skill.TOP, this.zones, true,
                editedData, this.randomNames);
        chosenCountry.setGenerationStage((byte) 3);
        // Six journalists are made. getMediaConfidence divides by six, and nextDay replaces one at
        // a random index below six, so both depend on this count.
        journalists = PlayerGenerator.generateJournalists(helper, chosenCountry, context, 6);

        // strong football nations get their players generated up front
        List<String> strongCountryCodes = Arrays.asList("BRA", "ESP", "GER", "ARG", "NED", "ITA", "ENG", "FRA",
                "POR", "RUS", "UKR", "CRO", "BEL", "SWE", "CIV", "URU", "COL");
        // Only strong countries still at stage 0 get 25 top players here and move to stage 1.
        // nextDay later gives 30 top players to other stage-0 countries when they play a match
        // important to the user.
        for (Country country : countries) {
            if (strongCountryCodes.contains(country.getCode()) && country.getGenerationStage() == 0) {
                PlayerGenerator.generatePlayersForCountry(helper, country, context, 25, Skill.TOP, this.zones,
                        country == chosenCountry, editedData, this.randomNames);
                country.setGenerationStage((byte) 1);
            }
        }
        helper.close();

        // The senior squad and lineup are chosen from the pool before initU21Team takes the best
        // under-21 players out of that pool. The lineup uses the tactics the team had before the
        // user tactics are set below.
        chosenCountry.getNationalTeam().makeSelections();
        chosenCountry.getNationalTeam().makeStartingLineup(null, chosenCountry.getNationalTeam().getTactics());
        initU21Team(context, true);
        // Index 1 of other is the U21 match history, which starts empty.
        other.add(new ArrayList());
        // initAvailableWeeksForZones appends to the list emptied above, so the game starts with
        // exactly six zone lists.
        initAvailableWeeksForZones();
        // Known hosts go in before the competition draws below. getHost generates a host only for
        // a key that has none, so seeded editions keep their fixed host and recent hosts are
        // excluded from new draws.
        addKnownHosts();
        messages.add(MessageHelper.buildChairmanStartingMessage(time.getDateString()));
        // England and Italy start with USER_TACTICS_442; every other country gets
        // USER_TACTICS_451.
        if (!chosenCountry.getCode().equals("ENG") && !chosenCountry.getCode().equals("ITA")) {
            chosenCountry.getNationalTeam().setTactics(Tactics.USER_TACTICS_451);
        } else {
            chosenCountry.getNationalTeam().setTactics(Tactics.USER_TACTICS_442);
        }
        chosenCountry.getNationalTeam().setTraining(Training.USER_TRAINING);

        // The opening competitions are drawn one after another against this object, so each draw
        // sees the hosts and teams set by the earlier steps. The Africa qualification and the
        // South Africa cup use fixed host years, 2024 and 2022, rather than the current year.
        WorldCup2022 worldCup = new WorldCup2022(time.getYear(), getHost("WORLD_CUP", time.getYear()));
        worldCup.draw(this, time.getYear());
        competitions.add(worldCup);
        NationsCup2022 nationsCup = new NationsCup2022(time.getYear());
        nationsCup.draw(this, time.getYear());
        getCompetitions().add(nationsCup);
        AmericaNationsCup2022 americaNationsCup = new AmericaNationsCup2022(time.getYear());
        americaNationsCup.draw(this, time.getYear());
        getCompetitions().add(americaNationsCup);
        // The 2024 Africa host was seeded by addKnownHosts, so this lookup returns that country
        // instead of drawing one.
        AfricaCupQ2022 africaCupQualification = new AfricaCupQ2022(time.getYear(), getHost("AFRICA_CUP", 2024));
        africaCupQualification.draw(getHost("AFRICA_CUP", 2024), this);
        getCompetitions().add(africaCupQualification);
        // No 2022 SOUTH_AFRICA_CUP key is seeded, so getHost draws this host from zone 9 and
        // caches it.
        SouthAfricaCup2022 southAfricaCup = new SouthAfricaCup2022(time.getYear(), getHost("SOUTH_AFRICA_CUP", 2022));
        southAfricaCup.draw(this, 2022);
        getCompetitions().add(southAfricaCup);
        SouthEastAsiaCupQ2022 southEastAsiaCupQualification = new SouthEastAsiaCupQ2022(time.getYear());
        southEastAsiaCupQualification.draw(this, time.getYear());
        getCompetitions().add(southEastAsiaCupQualification);

        // Twenty-four fixed zone-4 national teams become the qualified list for the next Asian Cup
        // draw; getTeamsForAsianCup later takes teams from this list and clears it.
        List<Team> asianCupTeams = new ArrayList<>();
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("JPN").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("SYR").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("QAT").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("KOR").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("AUS").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("IRN").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("KSA").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("UAE").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("CHN").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("IRQ").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("OMA").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("VIE").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("LIB").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("PLE").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("UZB").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("THA").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("IND").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("HKG").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("TJK").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("KGZ").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("BHR").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("MAS").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("JOR").getNationalTeam());
        asianCupTeams.add(Zone.getZoneWithId(4, this.zones).getCountry("IDN").getNationalTeam());
        setAsianCupQualifiedTeams(asianCupTeams);

        EventLauncher.arrangeFriendlies(44, 4, 31, this, context);
        EventLauncher.arrangeFriendlies(52, 4, 38, this, context);

        // first interview takes place 3 to 5 days after the start
        Random random = new Random();
        Calendar calendar = time.copyCalendar();
        calendar.add(Calendar.DAY_OF_MONTH, random.nextInt(3) + 3);
        // The date comes from a copy of the game calendar, so moving it forward leaves the game
        // time unchanged.
        Interview interview = new Interview(Time.getDate(calendar), journalists.get(0), new ArrayList(),
                new ArrayList());
        interview.getQuestions().add(new InterviewQuestion("firstPlansQuestion", null));
        // The star player is the most skilled squad member. Because the test is strict, the first
        // one found wins a tie.
        Player starPlayer = null;
        for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
            if (starPlayer == null || starPlayer.getSkill() < player.getSkill()) {
                starPlayer = player;
            }
        }
        interview.getQuestions().add(new InterviewQuestion("starPlayerQuestion", starPlayer));
        interviews.add(interview);

        // sort by ranking points, descending
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country first, Country second) {
                if (first.getRankingPoints() > second.getRankingPoints()) {
                    return -1;
                }
                if (first.getRankingPoints() < second.getRankingPoints()) {
                    return 1;
                }
                return 0;
            }
        });
        // With countries sorted by points, indexOf + 1 is the starting rank, and it seeds both the
        // best and the worst rank for this year.
        highestRanks.add(new YearRank(time.getYear(), countries.indexOf(chosenCountry) + 1));
        lowestRanks.add(new YearRank(time.getYear(), countries.indexOf(chosenCountry) + 1));
    }

    /**
     * Moves the user to another national team without restarting the world. Competitions, hosts,
     * zones, time and ranking data stay, while career state such as messages, interviews,
     * friendlies, confidence, trophies and rank history is reset. Player objects are converted so
     * that only the managed country holds CompletePlayer instances. The new country's missing
     * player tiers are generated according to its generation stage, and a new U21 squad, new
     * journalists and a first interview are created.
     */
    public void changeTeam(Country country, Context context) {
        // U21 players of the old country go back to its pool before the squad is cleared; players
        // of any other nationality are dropped with the cleared squad.
        for (Player player : getU21Team()) {
            if (player.getNationality().getCode().equals(chosenCountry.getCode())) {
                chosenCountry.getPlayers().add(player);
            }
        }
        getU21Team().clear();
        List<Player> oldPlayers = new ArrayList<>();
        // Each old player must be a CompletePlayer or the cast throws; convertToPlayer makes the
        // plain form kept for countries the user does not manage.
        for (Player player : chosenCountry.getPlayers()) {
            CompletePlayer completePlayer = (CompletePlayer)player;
            oldPlayers.add(PlayerGenerator.convertToPlayer(completePlayer));
        }
        chosenCountry.getPlayers().clear();

        chosenCountry.getPlayers().addAll(oldPlayers);
        oldPlayers.clear();

        for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
            CompletePlayer completePlayer = (CompletePlayer)player;
            oldPlayers.add(PlayerGenerator.convertToPlayer(completePlayer));
        }
        chosenCountry.getNationalTeam().getPlayers().clear();
        chosenCountry.getNationalTeam().getPlayers().addAll(oldPlayers);
        oldPlayers.clear();

        chosenCountry = country;

        List<CompletePlayer> players = new ArrayList<>();
        // Both the new country's pool and its squad are converted, and the converted players
        // replace the originals in the same order.
        for (Player player : chosenCountry.getPlayers()) {
            players.add(PlayerGenerator.convertToCompletePlayer(player, zones));
        }
        chosenCountry.getPlayers().clear();
        chosenCountry.getPlayers().addAll(players);
        players.clear();

        for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
            players.add(PlayerGenerator.convertToCompletePlayer(player, zones));
        }
        chosenCountry.getNationalTeam().getPlayers().clear();
        chosenCountry.getNationalTeam().getPlayers().addAll(players);
        players.clear();

        // Same top-up rule as in copyData: fewer than 50 queued future stadiums triggers another
        // batch.
        if (chosenCountry.getFutureStadiums().size() < 50) {
            generateFutureStadiums(chosenCountry);
        }

        archivedMatches = new ArrayList<>();
        friendlies = new ArrayList<>();
        messages = new ArrayList<>();
        futureMessages = new ArrayList<>();
        selectionsMade = false;
        currentMatches = new ArrayList<>();
        federationConfidence = 50;
        fansConfidence = 50;
        previousMatches = new ArrayList<>();
        currentMatch = null;
        currentMatchGoal = null;
        currentCompetitionGoal = null;
        naturalizedPlayers = new ArrayList<>();
        interviews = new ArrayList<>();
        playersTransferredThisYear = new ArrayList<>();
        automaticFriendlyArranges = false;
        friendlyProposals = new ArrayList<>();
        removedStadiums = new ArrayList<>();
        trophies = new ArrayList<>();
        gameOver = false;
        highestRanks = new ArrayList<>();
        lowestRanks = new ArrayList<>();
        randomNames = randomNames;
        jobOffers = new ArrayList<>();

        DataBaseHelper dbHelper = new DataBaseHelper(context, null);
        try {
            dbHelper.copyDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        dbHelper.open();

        // Stage 0 means no players were generated yet, so weak, medium and top tiers are all
        // created. Stage 1 already has top players from init or nextDay, so only the weak and
        // medium tiers are added. Any other stage gets nothing new.
        if (chosenCountry.getGenerationStage() == 0) {
            PlayerGenerator.generatePlayersForCountry(dbHelper, chosenCountry, context, 30, Skill.WEAK, zones, true, editedData, randomNames);
            PlayerGenerator.generatePlayersForCountry(dbHelper, chosenCountry, context, 50, Skill.MEDIUM, zones, true, editedData, randomNames);
            PlayerGenerator.generatePlayersForCountry(dbHelper, chosenCountry, context, 25, Skill.TOP, zones, true, editedData, randomNames);
        } else if (chosenCountry.getGenerationStage() == 1) {
            PlayerGenerator.generatePlayersForCountry(dbHelper, chosenCountry, context, 30, Skill.WEAK, zones, true, editedData, randomNames);
            PlayerGenerator.generatePlayersForCountry(dbHelper, chosenCountry, context, 50, Skill.MEDIUM, zones, true, editedData, randomNames);
        }
        chosenCountry.setGenerationStage((byte) 3);

        journalists = PlayerGenerator.generateJournalists(dbHelper, chosenCountry, context, 6);
        dbHelper.close();

        chosenCountry.getNationalTeam().makeSelections();
        chosenCountry.getNationalTeam().makeStartingLineup(null, chosenCountry.getNationalTeam().getTactics());

        // other.get(0) was cleared above, so initU21Team has no old players to hand back and
        // builds the squad only from the new pool and the database.
        initU21Team(context, true);

        // The U21 match history belongs to the old country, so it is replaced with an empty list
        // when present.
        if (other.size() > 1) {
            other.set(1, new ArrayList<U21Match>());
        }

        messages.add(MessageHelper.buildChairmanStartingMessage(time.getDateString()));

        if (!chosenCountry.getCode().equals("ENG") && !chosenCountry.getCode().equals("ITA")) {
            chosenCountry.getNationalTeam().setTactics(Tactics.USER_TACTICS_451);
        } else {
            chosenCountry.getNationalTeam().setTactics(Tactics.USER_TACTICS_442);
        }
        chosenCountry.getNationalTeam().setTraining(Training.USER_TRAINING);

        // Unlike in init, this first interview is dated today rather than three to five days
        // ahead.
        Interview interview = new Interview(time.getDateString(), journalists.get(0), new ArrayList<>(), new ArrayList<>());
        interview.getQuestions().add(new InterviewQuestion("firstPlansQuestion", null));
        Player starPlayer = null;
        for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
            if (starPlayer == null || (starPlayer.getSkill() < player.getSkill())) {
                starPlayer = player;
            }
        }
        interview.getQuestions().add(new InterviewQuestion("starPlayerQuestion", starPlayer));

        interviews.add(interview);

        // Sorted again so the new country's starting rank is its index + 1, as in init.
        Collections.sort(countries, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Country country1 = (Country) o1;
                Country country2 = (Country) o2;

                if (country1.getRankingPoints() > country2.getRankingPoints()) {
                    return -1;
                } else if (country1.getRankingPoints() < country2.getRankingPoints()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        highestRanks.add(new YearRank(time.getYear(), countries.indexOf(chosenCountry) + 1));
        lowestRanks.add(new YearRank(time.getYear(), countries.indexOf(chosenCountry) + 1));
    }

    /**
     * Collects every unplayed match of the team (both results still -1) from all group and
     * knockout phases of every competition and from the friendlies. The team test uses equals. The
     * matches are sorted by date and at most the first n are returned. With fewer than n matches
     * all of them come back, and an n of zero gives an empty list.
     */
    public List<Match> getNextMatches(Team team, int n) {
        List<Match> nextMatches = new ArrayList<>();

        for (Competition competition : competitions) {
            if (competition.hasGroupPhase1()) {
                for (Group group : competition.getGroupPhase1()) {
                    for (Week week : group.getWeeks()) {
                        for (Match match : week.getMatches()) {
                            if (match.getHomeResult() == -1 && match.getAwayResult() == -1) {
                                if (match.getHomeTeam().equals(team) || match.getAwayTeam().equals(team)) {
                                    nextMatches.add(match);
                                }
                            }
                        }
                    }
                }
            }

            if (competition.hasGroupPhase2()) {
                for (Group group : competition.getGroupPhase2()) {
                    for (Week week : group.getWeeks()) {
                        for (Match match : week.getMatches()) {
                            if (match.getHomeResult() == -1 && match.getAwayResult() == -1) {
                                if (match.getHomeTeam().equals(team) || match.getAwayTeam().equals(team)) {
                                    nextMatches.add(match);
                                }
                            }
                        }
                    }
                }
            }

            if (competition.hasGroupPhase3()) {
                for (Group group : competition.getGroupPhase3()) {
                    for (Week week : group.getWeeks()) {
                        for (Match match : week.getMatches()) {
                            if (match.getHomeResult() == -1 && match.getAwayResult() == -1) {
                                if (match.getHomeTeam().equals(team) || match.getAwayTeam().equals(team)) {
                                    nextMatches.add(match);
                                }
                            }
                        }
                    }
                }
            }

            if (competition.hasKnockoutPhase0()) {
                for (Week week : competition.getKnockoutPhase0()) {
                    for (Match match : week.getMatches()) {
                        if (match.getHomeResult() == -1 && match.getAwayResult() == -1) {
                            if (match.getHomeTeam().equals(team) || match.getAwayTeam().equals(team)) {
                                nextMatches.add(match);
                            }
                        }
                    }
                }
            }

            if (competition.hasKnockoutPhase1()) {
                for (Week week : competition.getKnockoutPhase1()) {
                    for (Match match : week.getMatches()) {
                        if (match.getHomeResult() == -1 && match.getAwayResult() == -1) {
                            // An exception while checking the teams of a first-phase knockout
                            // match is printed, and that match is left out instead of ending the
                            // scan.
                            try {
                                if (match.getHomeTeam().equals(team) || match.getAwayTeam().equals(team)) {
                                    nextMatches.add(match);
                                }
                            } catch (Exception e) {
                                System.out.println(match);
                            }
                        }
                    }
                }
            }

            if (competition.hasKnockoutPhase2()) {
                for (Week week : competition.getKnockoutPhase2()) {
                    for (Match match : week.getMatches()) {
                        if (match.getHomeResult() == -1 && match.getAwayResult() == -1) {
                            if (match.getHomeTeam().equals(team) || match.getAwayTeam().equals(team)) {
                                nextMatches.add(match);
                            }
                        }
                    }
                }
            }
        }

        for (Match friendlyMatch : friendlies) {
            if (friendlyMatch.getHomeResult() == -1 && friendlyMatch.getAwayResult() == -1) {
                if (friendlyMatch.getHomeTeam().equals(team) || friendlyMatch.getAwayTeam().equals(team)) {
                    nextMatches.add(friendlyMatch);
                }
            }
        }

        // Dates are compared as strings, so the order is chronological only as far as the date
        // format sorts correctly as text.
        Collections.sort(nextMatches, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return ((Match) o1).getDate().compareTo(((Match) o2).getDate());
            }
        });

        List<Match> matches = new ArrayList<>();
        // The size check lets n exceed the number of matches found without an index error.
        for (int i = 0; i < n; i++) {
            if (nextMatches.size() > i) {
                matches.add(nextMatches.get(i));
            }
        }

        return matches;
    }

    /**
     * Counts down every pending friendly proposal and settles those that reach zero. The
     * acceptance chance in percent depends on whether the rival shares the chosen country's
     * continent, on the skill gap and on whether the user wants to host. An accepted proposal
     * becomes a friendly, and a rejected one gives its week back to the continent's free-week
     * list. Answered proposals are removed after the loop so the list is not changed while it is
     * iterated.
     */
    void answerFriendlyProposals(Context context) {
        List<FriendlyProposal> answeredProposals = new ArrayList<>();
        for (FriendlyProposal proposal : friendlyProposals) {
            proposal.setDaysToResponse((byte) (proposal.getDaysToResponse() - 1));
            if (proposal.getDaysToResponse() == 0) {
                answeredProposals.add(proposal);

                // random is the acceptance chance in percent, starting at 50 before the rules
                // below.
                int random = 50;
                Random rand = new Random();
                // Same continent: a gap of at most 2 gives 75, and a chosen side more than 2
                // stronger gives 85. A stronger rival gives 60, 40 or 20 as its lead passes 2, 4
                // or 6. Example: chosen 5.0 against rival 9.5 is a lead of 4.5, so 40, or 15 if
                // the user hosts.
                if (chosenCountry.getContinent() == proposal.getRival().getContinent()) {
                    float skillDiff = Math.abs(chosenCountry.getSkill() - proposal.getRival().getSkill());
                    if (skillDiff <= 2) {
                        random = 75;
                    } else {
                        if (chosenCountry.getSkill() - proposal.getRival().getSkill() > 2) {
                            random = 85;
                        } else {
                            if (proposal.getRival().getSkill() - chosenCountry.getSkill() > 6) {
                                random = 20;
                            } else if (proposal.getRival().getSkill() - chosenCountry.getSkill() > 4) {
                                random = 40;
                            } else if (proposal.getRival().getSkill() - chosenCountry.getSkill() > 2) {
                                random = 60;
                            }
                        }
                    }
                    // Asking to host costs 25 points of chance within the continent and 30 points
                    // across continents.
                    if (proposal.isHome()) {
                        random -= 25;
                    }
                } else {
                    // Other continent: 55 for a gap of at most 2, otherwise 15. Hosting turns the
                    // 15 into -15, which the floor below raises to 5.
                    if (Math.abs(chosenCountry.getSkill() - proposal.getRival().getSkill()) <= 2) {
                        random = 55;
                    } else {
                        random = 15;
                    }
                    if (proposal.isHome()) {
                        random -= 30;
                    }
                }

                // The floor gives every proposal at least a 5 percent chance.
                if (random < 5 ) {
                    random = 5;
                }

                // nextInt(100) returns 0 to 99, so a chance of 75 accepts on 75 of the 100 values.
                if (rand.nextInt(100) < random) {
                    AchievementHelper.setAchievementResult(3, 1, context);
                    Match match;
                    if (proposal.isHome()) {
                        match = new Match(chosenCountry.getNationalTeam(), proposal.getRival().getNationalTeam(), null);
                    } else {
                        match = new Match(proposal.getRival().getNationalTeam(), chosenCountry.getNationalTeam(), null);
                    }
                    // Accepted friendlies are set on day 4 of the proposed week.
                    // getStadiumForFriendlyMatch of the home country picks the venue, given the
                    // away team.
                    match.setDayWeekAndYear(4, proposal.getWeek(), proposal.getYear());
                    match.setVenue(match.getHomeTeam().getCountry().getStadiumForFriendlyMatch(match.getAwayTeam()));
                    friendlies.add(match);
                    messages.add(MessageHelper.buildFriendlyMatchArticle(time.getDateString(), match, context));
                } else {
                    // The freed week is appended without sorting, unlike in nextDay.
                    // organizeExtraFriendlyMatch takes the first listed week after its start
                    // point.
                    availableWeeksForZones.get(chosenCountry.getContinent().getId() - 1).add(proposal.getWeek());
                    messages.add(MessageHelper.buildFriendlyProposalRejectedArticle(time.getDateString(), proposal.getRival(), chosenCountry, context));
                }
            }
        }

        for (FriendlyProposal proposal : answeredProposals) {
            friendlyProposals.remove(proposal);
        }
    }

    /**
     * Allows a U21 match unless one was played in the three days before today. It answers false
     * when other or the history at index 1 is missing, and true when the history is empty.
     * Example: with the last match two days ago, the second step back finds it and the answer is
     * false. A match dated today is not checked.
     */
    boolean canU21MatchBePlayed() {
        if (other == null) {
            return false;
        }
        if (other.size() < 2) {
            return false;
        }
        List u21Matches = (List) other.get(1);
        if (u21Matches.isEmpty()) {
            return true;
        }
        // A ClassCastException from an entry that is not a U21Match also gives false.
        try {
            U21Match lastMatch = (U21Match) u21Matches.get(u21Matches.size() - 1);
            Calendar calendar = time.copyCalendar();
            for (int i = 0; i < 3; i++) {
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                if (Time.getDate(calendar).equals(lastMatch.getDate())) {
                    return false;
                }
            }
            return true;
        } catch (ClassCastException e) {
            return false;
        }
    }

    /**
     * Plays at most one U21 match a day. The squad needs at least one goalkeeper, five defenders,
     * five midfielders and two centre forwards by first position, and no match may have been
     * played in the last three days. A full squad from initU21Team has 2, 7, 8 and 2 of these.
     * Gaps left when a monthly rebuild cannot fill a position can stop play.
     */
    void playU21Matches() {
        int gkNumber = 0, defNumber = 0, midNumber = 0, forNumber = 0;

        for (Player player : (List<Player>) other.get(0)) {
            if (player.getFirstPosition() == Position.GK) {
                gkNumber++;
            }
            if (player.getFirstPosition() == Position.LB || player.getFirstPosition() == Position.CB || player.getFirstPosition() == Position.RB || player.getFirstPosition() == Position.SW || player.getFirstPosition() == Position.LWB || player.getFirstPosition() == Position.RWB) {
                defNumber++;
            }
            if (player.getFirstPosition() == Position.DM || player.getFirstPosition() == Position.CM || player.getFirstPosition() == Position.AM || player.getFirstPosition() == Position.LM || player.getFirstPosition() == Position.RM || player.getFirstPosition() == Position.LW || player.getFirstPosition() == Position.RW) {
                midNumber++;
            }
            if (player.getFirstPosition() == Position.CF) {
                forNumber++;
            }
        }

        if (gkNumber >= 1 && defNumber >= 5 && midNumber >= 5 && forNumber >= 2) {
            if (canU21MatchBePlayed()) {
                Random random = new Random();

                // A 1 in 45 daily chance, about eight matches a year while the squad and rest
                // rules allow.
                if (random.nextInt(45) == 0) {
                    U21Match u21Match = generateU21Match(random);
                    getU21Matches().add(u21Match);

                    // The history keeps the 50 newest matches and drops the oldest.
                    if (getU21Matches().size() > 50) {
                        getU21Matches().remove(0);
                    }
                }
            }
        }
    }

    /**
     * Fills the eleven positions of the AI_TACTICS_451 formation one at a time. Each time it takes
     * the uninjured, not yet picked U21 player with the highest skill for that position. Because
     * the fill is greedy, an early position can take a player who would suit a later one better. A
     * player is picked only with skill above zero at the position, and ties keep the first one
     * found. A position with no candidate is skipped, so the squad can have fewer than eleven
     * players.
     */
    List<Player> generateSquadForU21Match() {
        List<Player> squad = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            Player best = null;
            byte skill = 0;
            for (Player player : (List<Player>)other.get(0)) {
                if (!player.isInjured() && !squad.contains(player)) {
                    if (player.getSkill(Tactics.AI_TACTICS_451.getFormation().getPositions()[i]) > skill) {
                        skill = player.getSkill(Tactics.AI_TACTICS_451.getFormation().getPositions()[i]);
                        best = player;
                    }
                }
            }
            if (best != null) {
                squad.add(best);
            }
        }
        return squad;
    }

    /**
     * Builds a simulated U21 result against a random other country of the chosen country's
     * continental zone, with a random home side. The user's strength is the average skill of the
     * greedy squad, and the rival's is its country skill times 10 minus 20. The gap between the
     * two picks a row of margin weights, a weighted draw out of 50 picks a margin column, and a
     * weighted draw out of 100 picks a scoreline in that column for the stronger side. The user's
     * goals are then shared among squad slots by fixed weights.
     */
    U21Match generateU21Match(Random rand) {
        List<Country> countries = new ArrayList<>();
        // The zone with the continent's id supplies the candidates, and removing the chosen
        // country leaves only opponents.
        countries.addAll(Zone.getZoneWithId(chosenCountry.getContinent().getId(), zones).getCountries());
        countries.remove(chosenCountry);

        Country rivalCountry = countries.get(rand.nextInt(countries.size()));
        U21Match u21Match = new U21Match();
        u21Match.setDate(time.getDateString());
        boolean home = rand.nextBoolean();
        u21Match.setHomeTeamCode(home ? chosenCountry.getCode() : rivalCountry.getCode());
        u21Match.setAwayTeamCode(home ? rivalCountry.getCode() : chosenCountry.getCode());

        List<Player> squad = generateSquadForU21Match();
        float squadSkill = 0f;
        for (Player player : squad) {
            squadSkill += player.getSkill();
        }
        // The sum is divided by eleven even when the squad is shorter, so each missing position
        // lowers the average.
        squadSkill /= 11f;
        // Example: rival skill 7.5 gives 55. Any rival below 2.1 lands under 1 and is given a
        // random 0 to 9 instead.
        float rivalSkill = rivalCountry.getSkill() * 10f - 20f;
        if (rivalSkill < 1) {
            rivalSkill = rand.nextInt(10);
        }

        float homeSkill = home ? squadSkill : rivalSkill;
        float awaySkill = home ? rivalSkill : squadSkill;

        //SKILL DIFFERENCE
        int[] skillDifference = {80, 50, 40, 30, 20, 10, 0};
        //MARGIN WEIGHTS PER SKILL DIFFERENCE
        int[][] hcp = {    {8, 22, 15, 5, 0, 0, 0, 0, 0},
                {2, 11, 28, 7, 1, 1, 0, 0, 0},
                {0, 6, 29, 12, 2, 1, 0, 0, 0},
                {0, 4, 18, 21, 5, 2, 0, 0, 0},
                {0, 2, 10, 25, 9, 4, 0, 0, 0},
                {0, 0, 4, 26, 12, 8, 0, 0, 0},
                {0, 0, 4, 13, 16, 13, 4, 0, 0}    };
        //MATRIX MARGIN #1
        int[] marginWeightPlus2 = {59, 20, 7, 6, 2, 3, 1, 2};
        int[] homeScorersPlus2 = {9, 10, 10, 9, 12, 11, 13, 11};
        int[] awayScorersPlus2 = {0, 0, 1, 1, 0, 0, 0, 1};
        //MATRIX MARGIN #2
        int[] marginWeightPlus1 = {59, 20, 7, 6, 2, 3, 1, 2};
        int[] homeScorersPlus1 = {5, 6, 6, 7, 7, 8, 8, 9};
        int[] awayScorersPlus1 = {0, 0, 1, 0, 1, 0, 1, 0};
        //MATRIX MARGIN #3
        int[] marginWeight0 = {47, 30, 14, 5, 3, 1};
        int[] homeScorers0 = {3, 4, 4, 5, 5, 6};
        int[] awayScorers0 = {0, 0, 1, 1, 2, 2};
        //MATRIX MARGIN #4
        int[] marginWeightMinus1 = {32, 27, 21, 8, 6, 4, 1, 1};
        int[] homeScorersMinus1 = {1, 2, 2, 3, 3, 4, 4, 5};
        int[] awayScorersMinus1 = {0, 0, 1, 1, 2, 2, 3, 3};
        //MATRIX MARGIN #5
        int[] marginWeightMinus2 = {41, 35, 17, 6, 1};
        //MATRIX MARGIN LIST
        int margins[][] = {marginWeightPlus2, marginWeightPlus1, marginWeight0, marginWeightMinus1, marginWeightMinus2, marginWeightMinus1, marginWeight0, marginWeightPlus1, marginWeightPlus2};
        //MATRIX HOME SCORERS LIST
        int homeScorers[][] = {homeScorersPlus2, homeScorersPlus1, homeScorers0, homeScorersMinus1, {1, 0, 2, 3, 4}, awayScorersMinus1, awayScorers0, awayScorersPlus1, awayScorersPlus2};
        //MATRIX AWAY SCORERS LIST
        int awayScorers[][] = {awayScorersPlus2, awayScorersPlus1, awayScorers0, awayScorersMinus1, {1, 0, 2, 3, 4}, homeScorersMinus1, homeScorers0, homeScorersPlus1, homeScorersPlus2};

        // Both skills are truncated before subtracting. Example: 63.7 against 55 gives 63 - 55 =
        // 8.
        int diff = Math.abs((int)homeSkill - (int)awaySkill);

        // The thresholds fall to 0, so the first row whose threshold the difference reaches is
        // used, and the loop always finds one. Example: a difference of 35 first reaches 30, the
        // fourth row. Each row's weights add up to 50, matching nextInt(50).
        for (int i = 0; i < skillDifference.length; i++) {
            if (diff >= skillDifference[i]) {
                int random = rand.nextInt(50);
                int tmp = 0;
                // The running sum picks column j with chance weight/50. Example: in the fourth
                // row, draws 0 to 3 give column 1, 4 to 21 column 2, 22 to 42 column 3, 43 to 47
                // column 4 and 48 to 49 column 5.
                for (int j = 0; j < hcp[i].length; j++) {
                    tmp += hcp[i][j];
                    if (tmp > random) {
                        random = rand.nextInt(100);
                        tmp = 0;
                        // Each margins[j] list adds up to 100, so nextInt(100) picks entry k with
                        // chance weight/100. homeScorers[j][k] and awayScorers[j][k] then give the
                        // score from the stronger side's view. The columns past the middle use the
                        // mirrored tables, so the stronger side can lose.
                        for (int k = 0; k < margins[j].length; k++) {
                            tmp += margins[j][k];
                            if (tmp > random) {
                                // When the rival is stronger, or the skills are equal, the pair is
                                // swapped so that the first table still gives the stronger side's
                                // goals.
                                if (homeSkill > awaySkill) {
                                    u21Match.setHomeResult((byte) homeScorers[j][k]);
                                    u21Match.setAwayResult((byte) awayScorers[j][k]);
                                } else {
                                    u21Match.setHomeResult((byte) awayScorers[j][k]);
                                    u21Match.setAwayResult((byte) homeScorers[j][k]);
                                }
                                // With a score set, the breaks leave all three loops.
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }

        for (Player player : squad) {
            u21Match.getUserPlayerList().add(player.getName());
        }

        // The eleven slot weights add up to 47, matching nextInt(47). Slot 0 has weight 0 and
        // never scores, while slot 10 scores with chance 12/47.
        int scoreForPlayer[] = {0, 2, 1, 1, 2, 4, 4, 7, 7, 7, 12};
        int goals = home ? u21Match.getHomeResult() : u21Match.getAwayResult();
        for (int i = 0; i < goals; i++) {
            int goalCombination = rand.nextInt(47);
            int cumulative = 0;
            for (int j = 0; j < 11; j++) {
                cumulative += scoreForPlayer[j];
                if (cumulative > goalCombination) {
                    u21Match.getUserGoalScorers().add(squad.get(j).getName());
                    // Setting the running sum to Integer.MIN_VALUE stops later slots from also
                    // passing the test, so each goal gets one scorer.
                    cumulative = Integer.MIN_VALUE;
                }
            }
        }

        return u21Match;
    }

    /**
     * Advances the game by one day and returns what the screens must act on: today's user matches,
     * event results, today's interviews, lists for squad selection and a job-offer marker. The
     * steps run in a fixed order. The date moves forward partway through, so the month-start and
     * year-start work runs for the new date. The database is opened only when a step may need it
     * and is closed near the end.
     */
    public List<Object> nextDay(Context builder, boolean afterMatch){
        Random random = new Random();
        List<Object> objectList = new ArrayList<>();
        Date today = new Date();
        // U21 play needs the squad at index 0 of other, so it is skipped when other is empty or
        // missing.
        if(other!=null&&!other.isEmpty()){
            playU21Matches();
        }

        answerFriendlyProposals(builder);

        // This one list drives both the generation check and the play loop below, so every match
        // of today is handled from it.
        List<Match> todayMatches = getTodayMatches();
        boolean makeDataBase = false;
        boolean generateNewPlayerToNaturalize = false;
        // A match important to the user with a country still at generation stage 0 needs that
        // country's players generated, which needs the database.
        for(Match match : todayMatches) {
            if (match.isImportant(chosenCountry)) {
                if (match.getHomeTeam().getCountry().getGenerationStage() == 0 || match.getAwayTeam().getCountry().getGenerationStage() == 0) {
                    makeDataBase = true;
                }
            }
        }
        // A 1 in 365 daily chance brings a naturalization candidate, generated from the database.
        if(random.nextInt(365) == 0){
            makeDataBase = true;
            generateNewPlayerToNaturalize = true;
        }

        // The database is also opened on the last day of the year because the year-start block
        // below runs after time.nextDay in this same call and uses it for retirements and
        // journalists.
        if(time.getDateString().contains("12.31")){
            makeDataBase = true;
        }

        // dataBaseHelper stays null on days when nothing needs it, and the calls below that use it
        // run only on the days that opened it.
        DataBaseHelper dataBaseHelper = null;
        if(makeDataBase){
            dataBaseHelper = new DataBaseHelper(builder, null);
            try {
                dataBaseHelper.copyDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }
            dataBaseHelper.open();
        }
        // generatePlayerToNaturalize returns a list whose first entry is the candidate Player. The
        // whole list goes into the greeting question, and the interview is dated today.
        if(generateNewPlayerToNaturalize){
            List<Object> newPlayerToNaturalize = PlayerGenerator.generatePlayerToNaturalize(dataBaseHelper, chosenCountry, chosenCountry.getContinent().getCountries(), zones);
            Interview interview = new Interview(time.getDateString(), (Player)newPlayerToNaturalize.get(0), new ArrayList(), new ArrayList());
            interview.getQuestions().add(new InterviewQuestion("playerToNaturalizeGreeting", newPlayerToNaturalize));
            interviews.add(interview);
        }

        // User matches are returned unplayed for the match screen and leave the reported-selection
        // list. Other matches important to the user get players generated and squads picked, and
        // every match without the user is simulated here.
        for(Match match : todayMatches) {
            if((match.getHomeTeam() == chosenCountry.getNationalTeam() || match.getAwayTeam() == chosenCountry.getNationalTeam())) {
                objectList.add(match);
                // Once the last reported match has been played, the selection flag resets so the
                // next group of matches can be reported.
                if(!currentMatches.isEmpty()) {
                    currentMatches.remove(match);
                    if(currentMatches.isEmpty())
                        selectionsMade = false;
                }
            }
            else if(match.isImportant(chosenCountry)) {
                // A stage-0 country gets 30 top players and moves to stage 1.
                if(match.getHomeTeam().getCountry().getGenerationStage() == 0) {
                    PlayerGenerator.generatePlayersForCountry(dataBaseHelper, match.getHomeTeam().getCountry(), builder, 30, Skill.TOP, zones, false, editedData, randomNames);
                    match.getHomeTeam().getCountry().setGenerationStage((byte)1);
                }
                if(match.getAwayTeam().getCountry().getGenerationStage() == 0){
                    PlayerGenerator.generatePlayersForCountry(dataBaseHelper, match.getAwayTeam().getCountry(), builder, 30, Skill.TOP, zones, false, editedData, randomNames);
                    match.getAwayTeam().getCountry().setGenerationStage((byte)1);
                }
                match.getHomeTeam().makeSelections();
                match.getHomeTeam().makeStartingLineup(match.getCompetition(), match.getHomeTeam().getTactics());
                match.getAwayTeam().makeSelections();
                match.getAwayTeam().makeStartingLineup(match.getCompetition(), match.getAwayTeam().getTactics());
            }
            // Only matches without the user's team are simulated; the user's match goes back to
            // the caller unplayed.
            if(match.getHomeTeam() != chosenCountry.getNationalTeam() && match.getAwayTeam() != chosenCountry.getNationalTeam()) {
                match.simulateMatch(this);
            }

            if(match.getHomeTeam() == chosenCountry.getNationalTeam() || match.getAwayTeam() == chosenCountry.getNationalTeam()) {
                previousMatches.add(match);
                // previousMatches keeps the user's last three matches.
                if (previousMatches.size() > 3)
                    previousMatches.remove(0);
                // A user friendly on day 4 of weeks 3, 7, 8, 18, 32 or 33 frees that week again
                // for the continent, and sorting the list keeps the first later week the earliest.
                if (match.getCompetition() == null && match.getDay()==4 && (match.getWeek() == 3 || match.getWeek() == 7 || match.getWeek() == 8 || match.getWeek() == 18 || match.getWeek() == 32 || match.getWeek() == 33)) {
                    availableWeeksForZones.get(chosenCountry.getContinent().getId() - 1).add((int)match.getWeek());
                    Collections.sort(availableWeeksForZones.get(chosenCountry.getContinent().getId() - 1));
                }
            }
            // Ranking deltas are added only for matches whose two results are both set.
            if(match.getHomeResult() != -1 && match.getAwayResult() != -1)
                addRankingChanges(match);

            // Friendlies between other teams are removed once played; the user's friendlies stay.
            if(match.getCompetition()==null){
                if(match.getHomeTeam() != chosenCountry.getNationalTeam() && match.getAwayTeam() != chosenCountry.getNationalTeam())
                    friendlies.remove(match);
            }
        }

        // Events scheduled for today run in order, and any non-null result is returned to the
        // caller.
        for(Event e : time.getTodayEvents()){
            Object object = EventLauncher.executeEvent(e, this, builder);
            if(object!=null)
                objectList.add(object);
        }

        // An interview is returned on the day its date string matches today.
        for(Interview i : interviews){
            if(i.getDate().equals(time.getDateString()))
                objectList.add(i);
        }

        // Checks the user's next eight matches. A friendly within two days of any other of them in
        // the same year is removed from friendlies, so two friendlies close together are both
        // removed.
        List<Match> future = getNextMatches(getChosenCountry().getNationalTeam(), 8);

        for(Match m : future){
            if(m.getCompetition()==null){
                Calendar friendlyDate = Time.getCalendar(m.getDay(), m.getWeek(), m.getYear());
                for(Match m2 : future){
                    if(m!=m2) {
                        if(areCalendarsColliding(friendlyDate, Time.getCalendar(m2.getDay(), m2.getWeek(), m2.getYear()))){
                            if(friendlies.contains(m))
                                friendlies.remove(m);
                        }
                    }
                }
            }
        }

        // A World Cup qualification match on the same date as a match of another competition type
        // is pushed back by raising its week number by one.
        for(Match m : future){
            if(m.getCompetition()!=null && m.getCompetition().getType() == CompetitionType.WORLD_CUP_QUALIFICATION) {
                for(Match m2 : future){
                    if(m!=m2 && m2.getCompetition()!=null && m2.getCompetition().getType()!=CompetitionType.WORLD_CUP_QUALIFICATION) {
                        if(m2.getDate().equals(m.getDate()))
                            m.setWeek((byte)(m.getWeek()+1));
                    }
                }
            }
        }

        // Until the squad selection is made, the matches to report come from getIncomingMatches
        // without continental championship, continental cup, regional cup and World Cup matches.
        // The list is returned as one object, and its matches join currentMatches without
        // duplicates.
        if(!selectionsMade) {
            List<Match> playerSelectionNotification = getIncomingMatches();
            List<Match> toRemove = new ArrayList<>();
            for(Match m : playerSelectionNotification){
                if(m.getCompetition() != null && (m.getCompetition().getType() == CompetitionType.CONTINENTAL_CHAMPIONSHIP || m.getCompetition().getType() == CompetitionType.CONTINENTAL_CUP ||
                        m.getCompetition().getType() == CompetitionType.REGIONAL_CUP || m.getCompetition().getType() == CompetitionType.WORLD_CUP))
                    toRemove.add(m);
            }
            for(Match m: toRemove)
                playerSelectionNotification.remove(m);

            if (!playerSelectionNotification.isEmpty()) {
                objectList.add(playerSelectionNotification);
                for (Match m : playerSelectionNotification) {
                    if(!currentMatches.contains(m))
                        currentMatches.add(m);
                }
            }
        }

        // The match goal is set on the day before the user's next match.
        List<Match> nextMatchOfNationalTeam = getNextMatches(getChosenCountry().getNationalTeam(), 1);
        if(!nextMatchOfNationalTeam.isEmpty()) {
            Calendar tomorrow = getTime().copyCalendar();
            tomorrow.add(Calendar.DATE, 1);
            if(Time.getDate(tomorrow).equals(nextMatchOfNationalTeam.get(0).getDate())){
                // rankingDifference is the user's ranking points minus the opponent's, plus 50
                // when the venue is in the user's country and minus 50 when it is in the
                // opponent's. Example: 1500 at home against 1300 gives 250, so WIN; 1500 against
                // 1700 at a neutral venue gives -200, so SMALL_LOSS.
                int rankingDifference;
                boolean chosenCountryHome = true;
                if(nextMatchOfNationalTeam.get(0).getHomeTeam() == getChosenCountry().getNationalTeam()){
                    rankingDifference = nextMatchOfNationalTeam.get(0).getHomeTeam().getCountry().getRankingPoints() - nextMatchOfNationalTeam.get(0).getAwayTeam().getCountry().getRankingPoints();
                    if (nextMatchOfNationalTeam.get(0).getVenue().getCountry() == nextMatchOfNationalTeam.get(0).getHomeTeam().getCountry())
                        rankingDifference += 50;
                    else if (nextMatchOfNationalTeam.get(0).getVenue().getCountry() == nextMatchOfNationalTeam.get(0).getAwayTeam().getCountry())
                        rankingDifference -= 50;
                }
                else{
                    rankingDifference = nextMatchOfNationalTeam.get(0).getAwayTeam().getCountry().getRankingPoints() - nextMatchOfNationalTeam.get(0).getHomeTeam().getCountry().getRankingPoints();
                    if (nextMatchOfNationalTeam.get(0).getVenue().getCountry() == nextMatchOfNationalTeam.get(0).getAwayTeam().getCountry())
                        rankingDifference += 50;
                    else if (nextMatchOfNationalTeam.get(0).getVenue().getCountry() == nextMatchOfNationalTeam.get(0).getHomeTeam().getCountry())
                        rankingDifference -= 50;
                    chosenCountryHome = false;
                }

                // Above 400 gives BIG_WIN, above 100 WIN, above -100 DRAW, and anything lower
                // SMALL_LOSS.
                if(rankingDifference > 400)
                    setCurrentMatchGoal(MatchGoal.BIG_WIN);
                else if(rankingDifference > 100)
                    setCurrentMatchGoal(MatchGoal.WIN);
                else if(rankingDifference > -100)
                    setCurrentMatchGoal(MatchGoal.DRAW);
                else
                    setCurrentMatchGoal(MatchGoal.SMALL_LOSS);

                getMessages().add(MessageHelper.buildNextMatchGoalArticle(getTime().getDateString(), nextMatchOfNationalTeam.get(0).getHomeTeam().getCountry().getCode(),
                        nextMatchOfNationalTeam.get(0).getAwayTeam().getCountry().getCode(), chosenCountryHome, getCurrentMatchGoal(), nextMatchOfNationalTeam.get(0)));
            }
        }

        // Daily update of the pool, the squad and the U21 squad, with shape changes.
        updatePlayers(true, builder);

        // The new empty JobOffer in the returned list only signals that checkJobOffers added an
        // offer.
        if(checkJobOffers())
            objectList.add(new JobOffer());

        // Transfers run daily in January, June and July, which are Calendar months 0, 5 and 6.
        // January of 2018 in version 3.0 saves and of 2021 in version 4.0 saves is skipped. The
        // currency name comes from the settings preferences, with EUR as the default.
        if(time.getCalendar().get(Calendar.MONTH)==0 || time.getCalendar().get(Calendar.MONTH)==5 || time.getCalendar().get(Calendar.MONTH)==6) {
            boolean blocked1 = ((time.getYear() == 2018) && getVersion().equals("3.0") && (time.getCalendar().get(Calendar.MONTH) == 0 || time.getCalendar().get(Calendar.MONTH) == 1));
            boolean blocked2 = ((time.getYear() == 2021) && getVersion().equals("4.0") && (time.getCalendar().get(Calendar.MONTH) == 0 || time.getCalendar().get(Calendar.MONTH) == 1));
            if (!blocked1 && !blocked2) {
                makeTransfers(random, builder.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("currencyName", "EUR"), builder);
            }
        }

        // The date moves forward here, so every check below sees the new day.
        time.nextDay();

        // initialYear is the start year of the save's version, so achievements 13, 22, 27 and 29
        // receive the years played. Example: a version 5.0 save two years after 2022 reports 2.
        int initialYear = 2014;
        if(getVersion().equals("2.0"))
            initialYear = 2016;
        if(getVersion().equals("3.0"))
            initialYear = 2018;
        if(getVersion().equals("4.0"))
            initialYear = 2021;
        if(getVersion().equals("5.0"))
            initialYear = 2022;
        if(time.getDateString().contains(".09.01")){
            AchievementHelper.setAchievementResult(13, time.getYear() - initialYear, builder);
            AchievementHelper.setAchievementResult(22, time.getYear() - initialYear, builder);
            AchievementHelper.setAchievementResult(27, time.getYear() - initialYear, builder);
            AchievementHelper.setAchievementResult(29, time.getYear() - initialYear, builder);
        }

        // On the first of every month the ranking is applied and the U21 squad is rebuilt from the
        // pool without generating players. Players of every other country in the listed zones may
        // then develop.
        if(time.getDateString().endsWith(".01")){
            announceNewRanking(builder);

            initU21Team(builder, false);

            // Zones 1 to 6 are always covered; versions 4.0 and 5.0 raise the bound to 7 so that
            // zone 17 is also covered.
            int maxZone = 6;
            if(getVersion().equals("4.0") || getVersion().equals("5.0"))
                maxZone = 7;
            for(int i=1; i<=maxZone; i++){
                // zone ids jump from 6 straight to 17
                if(i==7)
                    i = 17;
                for(Country country : Zone.getZoneWithId(i, zones).getCountries()){
                    if(country.getCode().equals(chosenCountry.getCode()))
                        continue;
                    for(Player player : country.getPlayers()){
                        // Each player gets one of three equally likely paths: no change, a chance
                        // to improve, or a chance to worsen.
                        int potential = calculatePotential(player);
                        int random2 = random.nextInt(3);
                        if(random2 == 1){ // unchanged

                        }
                        else if(random2 == 0){ // better
                            // The improvement chance grows with potential, shrinks with age from
                            // 25, and gains 2 at 21 or younger. It succeeds when nextInt(40) is at
                            // most the chance. Example: potential 85 at age 23 gives 35, so 36 of
                            // the 40 values pass.
                            int chance;
                            if(potential > 90)
                                chance = 45;
                            else if(potential > 80)
                                chance = 35;
                            else if(potential > 70)
                                chance = 27;
                            else if(potential > 60)
                                chance = 23;
                            else if(potential > 50)
                                chance = 18;
                            else chance = 15;

                            if(player.getAge() > 35)
                                chance -= 30;
                            else if(player.getAge() > 34)
                                chance -= 20;
                            else if(player.getAge() > 33)
                                chance -= 10;
                            else if(player.getAge() > 31)
                                chance -= 5;
                            else if(player.getAge() > 30)
                                chance -= 4;
                            else if(player.getAge() > 28)
                                chance -= 3;
                            else if(player.getAge() > 26)
                                chance -= 2;
                            else if(player.getAge() > 24)
                                chance -= 1;
                            else if(player.getAge() > 21)
                                chance -= 0;
                            else chance += 2;

                            int chance1 = random.nextInt(40);
                            if (chance1 <= chance) {
                                // A player already above ten times his nation's skill, truncated
                                // and capped at 9, improves only with chance 1 in the excess.
                                // Example: skill 78 in a 7.4 nation gives 78 - 70 = 8, so 1 in 8.
                                // An excess of 1 or less always passes.
                                int diff = player.getSkill() - (Math.min(9, (int) player.getNationality().getSkill()) * 10);
                                boolean passed = true;
                                if (diff > 1 && random.nextInt(diff) != 0) {
                                    passed = false;
                                }

                                if (!passed) {

                                } else {
                                    player.improve();
                                }
                            }
                        }
                        else{ // worse
                            // Worsening starts at 6 and grows with age, succeeding when
                            // nextInt(40) is at most the chance. Example: age 36 gives 30, so 31
                            // of the 40 values pass; age 20 stays at 6, so 7 of 40.
                            int chance = 6;
                            if(player.getAge() > 35)
                                chance += 24;
                            else if(player.getAge() > 34)
                                chance += 20;
                            else if(player.getAge() > 33)
                                chance += 14;
                            else if(player.getAge() > 31)
                                chance += 8;
                            else if(player.getAge() > 30)
                                chance += 6;
                            else if(player.getAge() > 28)
                                chance += 4;
                            else if(player.getAge() > 26)
                                chance += 3;
                            else if(player.getAge() > 24)
                                chance += 1;
                            else if(player.getAge() > 21)
                                chance += 1;

                            int chance1 = random.nextInt(40);
                            if (chance1 <= chance)
                                player.worsen();
                        }
                    }
                }
            }
        }

        // At the start of each year one of the six journalists may be replaced, with chance 1 in 3
        // and only while the database is open. The transfer list resets, due stadiums open, every
        // player ages and old ones retire, and the U21 squad loses its players over 21.
        if(time.getDateString().endsWith(".01.01")) {
            if(random.nextInt(3) == 0 && dataBaseHelper!=null) {
                journalists.set(random.nextInt(6), PlayerGenerator.generateJournalist(dataBaseHelper, chosenCountry, builder));
            }

            playersTransferredThisYear = new ArrayList<>();

            checkForNewStadiums();

            // In this yearly loop only version 4.0 extends the zones to 17.
            int maxZone = 6;
            if(getVersion().equals("4.0"))
                maxZone = 7;
            for(int i=1; i<=maxZone; i++){
                if(i==7)
                    i = 17;
                for(Country country : Zone.getZoneWithId(i, zones).getCountries()) {
                    List<Player> nationalTeamRetirements = new ArrayList<>();
                    List<Player> clubTeamRetirements = new ArrayList<>();
                    List<Player> nationalTeamNewPlayers = new ArrayList<>();
                    List<Player> clubTeamNewPlayers = new ArrayList<>();

                    // Every squad and pool player ages by one and retires when older than 35 plus
                    // a random 0 to 4. Example: a player turning 37 retires if the draw is 0 or 1,
                    // a 2 in 5 chance. From 40 on, retirement is certain.
                    for (Player player : country.getNationalTeam().getPlayers()) {
                        player.setAge((byte) (player.getAge() + 1));
                        if (player.getAge() > 35 + random.nextInt(5)) {
                            nationalTeamNewPlayers.add(PlayerGenerator.replaceWithPlayer(dataBaseHelper, player, zones, country == chosenCountry, 18, 7));
                            nationalTeamRetirements.add(player);
                        }
                    }
                    // Replacements for retiring squad players join the country pool, not the
                    // national team.
                    for (Player p : nationalTeamNewPlayers)
                        country.getPlayers().add(p);
                    // Retirees are removed after the loop, and only players of the chosen
                    // nationality get an end-of-career article.
                    for (Player p : nationalTeamRetirements) {
                        country.getNationalTeam().getPlayers().remove(p);
                        if (p.getNationality() == chosenCountry)
                            messages.add(MessageHelper.buildEndOfCareerArticle(time.getDateString(), p));
                    }

                    for (Player player : country.getPlayers()) {
                        player.setAge((byte) (player.getAge() + 1));
                        if (player.getAge() > 35 + random.nextInt(5)) {
                            clubTeamNewPlayers.add(PlayerGenerator.replaceWithPlayer(dataBaseHelper, player, zones, country == chosenCountry, 18, 7));
                            clubTeamRetirements.add(player);
                        }
                    }
                    for (Player p : clubTeamNewPlayers)
                        country.getPlayers().add(p);
                    for (Player p : clubTeamRetirements) {
                        country.getPlayers().remove(p);
                        if (p.getNationality() == chosenCountry)
                            messages.add(MessageHelper.buildEndOfCareerArticle(time.getDateString(), p));
                    }
                }
            }

            // Each U21 player older than 21 after the birthday leaves. His replacement is the best
            // chosen-country pool player under 22 with the same first position who has not already
            // been picked, or a newly generated player when there is none.
            List<Player> u21NationalTeamRetirements = new ArrayList<>();
            List<Player> u21NationalTeamNewPlayers = new ArrayList<>();
            for(Player player : getU21Team()) {
                player.setAge((byte)(player.getAge()+1));
                if(player.getAge()>21){
                    u21NationalTeamRetirements.add(player);
                }
            }
            for(Player p : u21NationalTeamRetirements){
                Player player = null;
                for(Player p1 : chosenCountry.getPlayers()){
                    if(!u21NationalTeamNewPlayers.contains(p1)) {
                        if (p != p1) {
                            if (p1.getAge() < 22) {
                                if (p.getFirstPosition() == (p1.getFirstPosition())) {
                                    if (player == null || player.getSkill() < p1.getSkill())
                                        player = p1;
                                }
                            }
                        }
                    }
                }
                if(player != null)
                    u21NationalTeamNewPlayers.add(player);
                else
                    u21NationalTeamNewPlayers.add(PlayerGenerator.replaceWithPlayer(dataBaseHelper, p, zones, true, 16, 3));
            }
            // Leavers go back to the country pool and replacements leave it, so the pool and the
            // U21 squad do not share these players.
            for(Player p : u21NationalTeamRetirements){
                getU21Team().remove(p);
                chosenCountry.getPlayers().add(p);
            }
            for(Player p : u21NationalTeamNewPlayers){
                getU21Team().add(p);
                chosenCountry.getPlayers().remove(p);
            }
        }

        checkFutureMessages();

        // Closed only when it was opened above.
        if(makeDataBase){
            dataBaseHelper.close();
        }

        // Above 50 messages, the inbox is sorted by date string and the oldest are removed until
        // 50 remain.
        if(messages.size() > 50) {
            Collections.sort(messages, new Comparator() {
                public int compare(Object o1, Object o2) {
                    return ((Message)o1).getDate().compareTo(((Message)o2).getDate());
                }
            });

            while (messages.size() > 50) {
                messages.remove(0);
            }
        }

        // Each analysis first counts down to its results and generates them when the count reaches
        // zero. It then counts down to expiry and is removed at zero or below. getAnalyzedTeams
        // pads other to five entries if needed.
        List<TeamAnalysis> analyzedTeams = getAnalyzedTeams();
        List<TeamAnalysis> toRemove2 = new ArrayList<>();
        for(TeamAnalysis teamAnalysis : analyzedTeams){
            if(teamAnalysis.getDaysLeftToResults() > 0) {
                teamAnalysis.setDaysLeftToResults(teamAnalysis.getDaysLeftToResults() - 1);
                if (teamAnalysis.getDaysLeftToResults() == 0)
                    teamAnalysis.generateResults();
            }
            else if(teamAnalysis.getDaysLeftToResults() == 0) {
                teamAnalysis.setDaysLeftToExpire(teamAnalysis.getDaysLeftToExpire() - 1);
                if (teamAnalysis.getDaysLeftToExpire() <= 0) {
                    toRemove2.add(teamAnalysis);
                }
            }
        }
        for(TeamAnalysis t : toRemove2)
            removeAnalyzedTeam(t.getAnalyzedTeam().getCountry());

        // Checked last, so a game-over message comes after the day's other messages.
        checkIfGameOver();

        return objectList;
    }

    /**
     * Counts down existing offers and drops those that reach zero. On a day in weeks 7 to 16 with
     * federation confidence above 85, there is a 1 in 20 chance of a new offer. The target skill
     * is the chosen country's skill plus 0.5, or plus 1 above 95 confidence. Candidates must match
     * the target exactly or, when it is 9 or more, have skill 9 or more. Example: skill 7.0 at
     * confidence 90 looks for countries at exactly 7.5. Returns true only when an offer was added;
     * offers last 3 to 5 days.
     */
    boolean checkJobOffers(){
        boolean newOffers = false;
        List<JobOffer> toRemove = new ArrayList<>();
        for(JobOffer jobOffer : jobOffers){
            jobOffer.setDaysLeft((byte) (jobOffer.getDaysLeft() - 1));
            if(jobOffer.getDaysLeft() == 0)
                toRemove.add(jobOffer);
        }

        for(JobOffer t : toRemove)
            jobOffers.remove(t);

        if(time.getCalendar().get(Calendar.WEEK_OF_YEAR) >= 7 && time.getCalendar().get(Calendar.WEEK_OF_YEAR) <= 16) {
            if (getFederationConfidence() > 85) {
                Random random = new Random();
                if(random.nextInt(20)==0){
                    float skill = chosenCountry.getSkill();
                    if(getFederationConfidence() > 95)
                        skill += 1;
                    else
                        skill += 0.5;
                    List<Country> availableCountries = new ArrayList<>();
                    for(Country country : countries){
                        if(country != chosenCountry && (country.getSkill()==skill || (skill >= 9 && country.getSkill() >= 9)))
                            availableCountries.add(country);
                    }
                    if(!availableCountries.isEmpty()) {
                        jobOffers.add(new JobOffer(availableCountries.get(random.nextInt(availableCountries.size())), (byte)(3 + random.nextInt(3))));
                        newOffers = true;
                    }
                }
            }
        }

        return newOffers;
    }

    /**
     * Two dates collide when they are in the same calendar year and less than three days of the
     * year apart. Example: days 100 and 102 collide, days 100 and 103 do not. The last day of one
     * year and the first of the next never collide, because their years differ.
     */
    public boolean areCalendarsColliding(Calendar calendar1, Calendar calendar2){
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && Math.abs(calendar1.get(Calendar.DAY_OF_YEAR) - calendar2.get(Calendar.DAY_OF_YEAR)) < 3;
    }

    /**
     * This runs every day, so while confidence stays below 5 another game-over message is added on
     * each call.
     */
    void checkIfGameOver(){
        if(federationConfidence < 5){
            gameOver = true;
            messages.add(MessageHelper.buildGameOverMessage(time.getDateString()));
        }
    }

    /**
     * Every pool player and squad player gets a daily transfer roll.
     */
    void makeTransfers(Random random, String currencyName, Context builder){
        for(Player player : chosenCountry.getPlayers()) {
            makePossibleTransfer(player, random, currencyName, builder);
        }
        for(Player player : chosenCountry.getNationalTeam().getPlayers()) {
            makePossibleTransfer(player, random, currencyName, builder);
        }
    }

    /**
     * Gives a player at most one club move per calendar year. The daily chance is 1 in 400, 1 in
     * 40 for club status 1, 5 or 6, and 1 in 10 when the player was asked to change club. The new
     * club comes from chooseClub, and nothing happens when it returns null or the current club. An
     * article is added for important players, and the asked-to-change flag is cleared, with
     * achievement 4, only when a move happens.
     */
    void makePossibleTransfer(Player playerToTransfer, Random random, String currencyStr, Context context) {
        if (!playersTransferredThisYear.contains(playerToTransfer)) {
            CompletePlayer playerToTransferC = (CompletePlayer) playerToTransfer;

            int mod = 400;
            if (playerToTransferC.getClubStatus() == 1 || playerToTransferC.getClubStatus() == 5 || playerToTransferC.getClubStatus() == 6) {
                mod = 40;
            }
            if (playerToTransferC.isAskedToChangeClub()) {
                mod = 10;
            }

            if (random.nextInt(mod) == 0) {
                Club newClub = PlayerGenerator.chooseClub(playerToTransfer.getNationality(), playerToTransfer, zones);

                if (newClub != null) {
                    if (newClub != playerToTransferC.getClub()) {
                        if (this.isImportant(playerToTransfer)) {
                            Message article = MessageHelper.buildPlayerTransferredArticle(time.getDateString(), playerToTransfer, playerToTransferC.getClub(), newClub, currencyStr);
                            messages.add(article);
                        }

                        playerToTransferC.setClub(newClub);
                        playersTransferredThisYear.add(playerToTransfer);

                        if (playerToTransferC.isAskedToChangeClub()) {
                            AchievementHelper.setAchievementResult(4, 1, context);
                        }

                        playerToTransferC.setAskedToChangeClub(false);
                    }
                }
            }
        }
    }

    /**
     * Derives a fixed potential from 0 to 99 from the hash codes of the player's names, so the
     * value is the same on every call and across saves. Two specific full names are fixed at 91.
     */
    public int calculatePotential(Player player) {
        if (player.getName().equals("Robert Lenadowski") || player.getName().equals("Robert Lewandowski")) {
            return 91;
        }

        // The sum of three hash codes can overflow and wrap, and % keeps the sign, giving -99 to
        // 99; negative values are flipped.
        int potential = (player.getName().hashCode() + player.getFirstName().hashCode() + player.getLastName().hashCode()) % 100;

        if (potential < 0) {
            potential *= -1;
        }

        return potential;
    }

    /**
     * Runs one day for a managed player: condition recovery, an optional shape update, a possible
     * skill change, healing or injury risk, the call-up cooldown and morale checks. A skill change
     * needs nextInt(1200) at most a threshold mod built from shape, potential, club strength and
     * age. Returns true when the player quits the national team, which tells updatePlayers to
     * remove him from every list.
     */
    boolean updatePlayer(Player player, Random random, Context context, boolean updateShape) {
        if (player.getCondition() < 100) {
            player.recover(-1, random, (byte) 10);
        }

        if (updateShape) {
            player.updateShape();
        }

        int potential = calculatePotential(player);

        // Improvement is possible in good or very good shape, in average shape with potential
        // above 60, and in bad shape with potential above 80.
        if (player.getShape() == Shape.VERY_GOOD || player.getShape() == Shape.GOOD || (player.getShape() == Shape.AVERAGE && potential > 60) || (player.getShape() == Shape.BAD && potential > 80)) {
            // Example: very good shape (10), potential 85 (+13), club skill 8.0 (+4) and age 23
            // (+0) give 27, so the roll passes on 28 of the 1200 values.
            int mod = 6;
            if (player.getShape() == Shape.VERY_GOOD) {
                mod = 10;
            }
            else if (player.getShape() == Shape.GOOD) {
                mod = 8;
            }

            if (potential > 95) {
                mod += 25;
            }
            else if (potential > 90) {
                mod += 22;
            }
            else if (potential > 80) {
                mod += 13;
            }
            else if (potential > 70) {
                mod += 12;
            }
            else if (potential > 60) {
                mod += 8;
            }
            else if (potential > 50) {
                mod += 3;
            }

            // The age adjustments sit inside the club branch, so a player without a club takes
            // only the flat -2.
            if (((CompletePlayer) player).getClub() != null) {
                if (((CompletePlayer) player).getClub().getSkill() > 8.5) {
                    mod += 6;
                }
                else if (((CompletePlayer) player).getClub().getSkill() > 7.5) {
                    mod += 4;
                }
                else if (((CompletePlayer) player).getClub().getSkill() > 6) {
                    mod += 2;
                }
                else if (((CompletePlayer) player).getClub().getSkill() > 4.5) {
                    mod += 1;
                }
                else if (((CompletePlayer) player).getClub().getSkill() > 3) {
                    mod -= 1;
                }
                else if (((CompletePlayer) player).getClub().getSkill() > 1.5) {
                    mod -= 2;
                }
                else {
                    mod -= 3;
                }

                if (player.getAge() > 35) {
                    mod -= 40;
                }
                else if (player.getAge() > 34) {
                    mod -= 30;
                }
                else if (player.getAge() > 33) {
                    mod -= 10;
                }
                else if (player.getAge() > 31) {
                    mod -= 5;
                }
                else if (player.getAge() > 30) {
                    mod -= 4;
                }
                else if (player.getAge() > 28) {
                    mod -= 3;
                }
                else if (player.getAge() > 26) {
                    mod -= 2;
                }
                else if (player.getAge() > 24) {
                    mod -= 1;
                }
                else if (player.getAge() > 21) {
                    mod += 0;
                }
                else {
                    mod += 2;
                }
            }
            else {
                mod -= 2;
            }

            if (random.nextInt(1200) <= mod) {
                boolean success = true;

                // improvementMod is skill + 12 - potential / 10, minus ten times the nation's
                // skill after adding 0 or 1 at random, truncating and capping at 9. Above 1,
                // success needs nextInt to return 0, a 1 in improvementMod chance. Example: skill
                // 70, potential 85, nation 6.5: 70 + 12 - 8 = 74, minus 60 or 70, so 14 or 4.
                int improvementMod = player.getSkill() + 12 - potential / 10;

                improvementMod -= Math.min(9, (int) (player.getNationality().getSkill() + random.nextInt(2))) * 10;

                if (improvementMod > 1) {
                    int randomFactor = random.nextInt(improvementMod);
                    if (randomFactor > 0) {
                        success = false;
                    }
                }

                // At or above potential, success needs a further 1 in (excess + 1) * 10; skill 86
                // at potential 85 gives 1 in 20.
                if (player.getSkill() >= potential) {
                    int randomFactor = random.nextInt((player.getSkill() - potential + 1) * 10);
                    if (randomFactor > 0) {
                        success = false;
                    }
                }

                // From skill 93 on, a further 1 in (skill - 92) * 6 applies; skill 94 gives 1 in
                // 12.
                if (player.getSkill() >= 93) {
                    int randomFactor = random.nextInt((player.getSkill() - 93 + 1) * 6);
                    if (randomFactor > 0) {
                        success = false;
                    }
                }

                if (success) {
                    CompletePlayer playerC = (CompletePlayer) player;

                    int previousStatus = playerC.getClubStatus();

                    player.improve();

                    // The club status is compared before and after improve. Reaching status 6
                    // gives a star article and reaching 4 or 5 a getting-better article, both only
                    // for important players not transferred this year.
                    if (playerC.getClubStatus() > previousStatus) {
                        if (playerC.getClubStatus() == 6) {
                            if (this.isImportant(player)) {
                                if (!playersTransferredThisYear.contains(player)) {
                                    messages.add(MessageHelper.buildPlayerBecomesStarArticle(time.getDateString(), player));
                                }
                            }
                        }
                        else if (playerC.getClubStatus() >= 4) {
                            if (this.isImportant(player)) {
                                if (!playersTransferredThisYear.contains(player)) {
                                    messages.add(MessageHelper.buildPlayerGettingBetterArticle(time.getDateString(), player));
                                }
                            }
                        }
                    }
                }
            }
        }
        else if (player.getShape() == Shape.VERY_BAD || player.getShape() == Shape.BAD || (player.getShape() == Shape.AVERAGE && potential < 40) || (player.getShape() == Shape.GOOD && potential < 20)) {
            // Worsening starts at 6, or 8 in bad and 10 in very bad shape. It gains 1 or 2 at weak
            // clubs or without a club, loses 1 or 2 at strong clubs, and then grows with age.
            // Example: bad shape (8), club skill 5.0 (+1) and age 34 (+24) give 33, so 34 of the
            // 1200 values pass.
            int mod = 6;
            if (player.getShape() == Shape.VERY_BAD) {
                mod = 10;
            }
            else if (player.getShape() == Shape.BAD) {
                mod = 8;
            }

            if (((CompletePlayer) player).getClub() != null) {
                if (((CompletePlayer) player).getClub().getSkill() > 8.5) {
                    mod -= 2;
                }
                else if (((CompletePlayer) player).getClub().getSkill() > 6) {
                    mod -= 1;
                }
                else if (((CompletePlayer) player).getClub().getSkill() > 3.5) {
                    mod += 1;
                }
                else {
                    mod += 2;
                }
            }
            else {
                mod += 2;
            }

            if (player.getAge() > 35) {
                mod += 44;
            }
            else if (player.getAge() > 34) {
                mod += 32;
            }
            else if (player.getAge() > 33) {
                mod += 24;
            }
            else if (player.getAge() > 32) {
                mod += 16;
            }
            else if (player.getAge() > 31) {
                mod += 12;
            }
            else if (player.getAge() > 30) {
                mod += 8;
            }
            else if (player.getAge() > 28) {
                mod += 5;
            }
            else if (player.getAge() > 26) {
                mod += 3;
            }
            else if (player.getAge() > 24) {
                mod += 1;
            }
            else if (player.getAge() > 21) {
                mod += 1;
            }

            if (random.nextInt(1200) <= mod) {
                CompletePlayer playerC = (CompletePlayer) player;

                int previousStatus = playerC.getClubStatus();

                player.worsen();

                // Only a fall to club status 1 or 2 produces an article.
                if (playerC.getClubStatus() < previousStatus) {
                    if (playerC.getClubStatus() == 1) {
                        if (this.isImportant(player)) {
                            if (!playersTransferredThisYear.contains(player)) {
                                messages.add(MessageHelper.buildPlayerDoingWorseArticle(time.getDateString(), player));
                            }
                        }
                    }
                    else if (playerC.getClubStatus() == 2) {
                        if (this.isImportant(player)) {
                            if (!playersTransferredThisYear.contains(player)) {
                                messages.add(MessageHelper.buildPlayerDoingWorseArticle(time.getDateString(), player));
                            }
                        }
                    }
                }
            }
        }

        // An injured player heals a step, and a fit one may get injured with a risk set by
        // medicalServicesLevel.
        if (player.isInjured()) {
            player.heal();
        }
        else {
            player.possiblyInjure(medicalServicesLevel, random, context, this, true);
        }

        CompletePlayer playerToCheck = (CompletePlayer) player;

        // The call-up cooldown counts down daily and stops at 0.
        playerToCheck.setDaysToNextCall((byte) (playerToCheck.getDaysToNextCall() - 1));
        if (playerToCheck.getDaysToNextCall() < 0) {
            playerToCheck.setDaysToNextCall((byte) 0);
        }

        // At morale 1, an important player sends one unhappy message. After that he has a 1 in
        // 2500 chance each day of quitting the national team. At morale 0 an important player
        // quits at once.
        if (player.getMorale() == 1 && this.isImportant(player)) {
            if (!playerToCheck.isUnhappyMessageSent()) {
                messages.add(MessageHelper.buildPlayerUnhappyMessage(time.getDateString(), player));
                playerToCheck.setUnhappyMessageSent(true);
            }
            else if (random.nextInt(2500) == 0) {
                messages.add(MessageHelper.buildPlayerRetiredFromNationalTeamArticle(time.getDateString(), player));
                return true;
            }
        }

        if (player.getMorale() == 0 && this.isImportant(player)) {
            messages.add(MessageHelper.buildPlayerRetiredFromNationalTeamArticle(time.getDateString(), player));
            return true;
        }

        return false;
    }

    /**
     * A player counts for articles and quitting when he is in the national team or his skill is at
     * least ten times his nation's skill minus 20. Example: in a 7.0 nation, any player of skill
     * 50 or more counts.
     */
    boolean isImportant(Player player) {
        if (chosenCountry.getNationalTeam().getPlayers().contains(player)) {
            return true;
        }

        return player.getSkill() >= (player.getNationality().getSkill() * 10) - 20;
    }

    /**
     * Updates the pool, the squad and the U21 squad in that order with one shared Random. Players
     * who quit are removed from all three lists after the loops, so no list is changed while it is
     * iterated.
     */
    public void updatePlayers(boolean checkForShapeChanges, Context context) {
        Random random = new Random();

        List<Player> playersToRemove = new ArrayList<>();

        for (Player player : chosenCountry.getPlayers()) {
            if (updatePlayer(player, random, context, checkForShapeChanges)) {
                playersToRemove.add(player);
            }
        }

        for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
            if (updatePlayer(player, random, context, checkForShapeChanges)) {
                playersToRemove.add(player);
            }
        }

        for (Player player : this.getU21Team()) {
            if (updatePlayer(player, random, context, checkForShapeChanges)) {
                playersToRemove.add(player);
            }
        }

        for (Player playerToRemove : playersToRemove) {
            chosenCountry.getPlayers().remove(playerToRemove);
            chosenCountry.getNationalTeam().getPlayers().remove(playerToRemove);
            this.getU21Team().remove(playerToRemove);
        }
    }

    /**
     * A lighter day advance used after a match. It moves the date and runs only the month-start
     * ranking and the year-start stadium openings, with no player updates, transfers, aging or
     * events.
     */
    public void nextDayAfterMatch(Context context) {
        time.nextDay();

        if (time.getDateString().endsWith(".01")) {
            announceNewRanking(context);
        }

        if (time.getDateString().endsWith(".01.01")) {
            checkForNewStadiums();
        }
    }

    /**
     * Delivers each future message whose date string equals the current date and removes the
     * delivered ones after the loop. A message whose date has passed is never delivered.
     */
    void checkFutureMessages() {
        List<Message> messagesToAdd = new ArrayList<>();

        for (Message futureMessage : futureMessages) {
            if (futureMessage.getDate().equals(time.getDateString())) {
                messages.add(futureMessage);
                messagesToAdd.add(futureMessage);
            }
        }

        for (Message messageToAdd : messagesToAdd) {
            futureMessages.remove(messageToAdd);
        }
    }

    /**
     * Applies the month's ranking deltas. The current deltas become the published score changes
     * and reset to 0, countries are sorted by their old points to record old places, the deltas
     * are added, and a second sort gives the new places. A place change is old place minus new
     * place, so moving from 12 to 9 stores +3. The chosen country's new rank updates this year's
     * best and worst ranks and goes into an article with the new leader.
     */
    void announceNewRanking(Context context) {
        // Keys are never removed from the current map, so every country that has played gets a
        // score-change entry each month, 0 for a month without matches.
        for (String countryCode : rankingCurrentChanges.keySet()) {
            rankingScoreChanges.put(countryCode, rankingCurrentChanges.get(countryCode));

            rankingCurrentChanges.put(countryCode, 0);
        }

        // Collections.sort is stable, so countries with equal points keep their earlier relative
        // order.
        Collections.sort(countries, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                if (((Country) o1).getRankingPoints() > ((Country) o2).getRankingPoints()) {
                    return -1;
                }
                else if (((Country) o1).getRankingPoints() < ((Country) o2).getRankingPoints()) {
                    return 1;
                }
                else {
                    return 0;
                }
            }
        });

        Map<String, Integer> oldRankingPlaces = new HashMap<>();

        for (int i = 0; i < countries.size(); i++) {
            oldRankingPlaces.put(countries.get(i).getCode(), i + 1);

            // Countries without an entry keep their points unchanged.
            if (rankingScoreChanges.get(countries.get(i).getCode()) != null) {
                countries.get(i).setRankingPoints(countries.get(i).getRankingPoints() + rankingScoreChanges.get(countries.get(i).getCode()));
            }
        }

        Collections.sort(countries, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                if (((Country) o1).getRankingPoints() > ((Country) o2).getRankingPoints()) {
                    return -1;
                }
                else if (((Country) o1).getRankingPoints() < ((Country) o2).getRankingPoints()) {
                    return 1;
                }
                else {
                    return 0;
                }
            }
        });

        int chosenCountryNewRank = -1;

        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i) == chosenCountry) {
                chosenCountryNewRank = i + 1;
            }

            rankingPlaceChanges.put(countries.get(i).getCode(), oldRankingPlaces.get(countries.get(i).getCode()) - (i + 1));
        }

        boolean set = false;

        // highestRanks keeps the smallest place reached this year and lowestRanks the largest; a
        // year with no entry yet gets a new one.
        for (YearRank yearRank : highestRanks) {
            if (yearRank.getYear() == time.getYear()) {
                if (yearRank.getRank() > chosenCountryNewRank) {
                    yearRank.setRank(chosenCountryNewRank);
                }

                set = true;
            }
        }

        if (!set) {
            highestRanks.add(new YearRank(time.getYear(), chosenCountryNewRank));
        }

        set = false;

        for (YearRank yearRank : lowestRanks) {
            if (yearRank.getYear() == time.getYear()) {
                if (yearRank.getRank() < chosenCountryNewRank) {
                    yearRank.setRank(chosenCountryNewRank);
                }

                set = true;
            }
        }

        if (!set) {
            lowestRanks.add(new YearRank(time.getYear(), chosenCountryNewRank));
        }

        Message article = MessageHelper.buildNewRankingArticle(time.getDateString(), countries.get(0), chosenCountry, chosenCountryNewRank, context);

        messages.add(article);
    }

    /**
     * Adds an Elo-style ranking delta for both teams of a finished match to rankingCurrentChanges.
     * The expected score is 1 / (1 + 10^((opponent - own) / 400)). K is 32, 24 above 2100 points
     * and 16 above 2400. Importance is 0.75 for a World Cup, 0.6 for a continental championship,
     * 0.5 for World Cup qualification, 0.4 for continental qualification and 0.25 otherwise.
     * Example: 1600 hosting 1400 in a qualifier draw expects 0.76, so 32 * 0.5 * (0.5 - 0.76) =
     * -4.2, truncated to -4; the guest gets +4.
     */
    public void addRankingChanges(Match match) {
        int host = match.getHomeTeam().getCountry().getRankingPoints();
        int guest = match.getAwayTeam().getCountry().getRankingPoints();

        // Points are read as they stand, without this month's deltas, which announceNewRanking has
        // not yet applied.
        double hostW = 1D / (1D + (Math.pow(10, ((guest - host) / 400D))));
        double guestW = 1D / (1D + (Math.pow(10, ((host - guest) / 400D))));

        int hostK = 32;
        int guestK = 32;

        if (host > 2100) {
            hostK = 24;
        }

        if (host > 2400) {
            hostK = 16;
        }

        if (guest > 2100) {
            guestK = 24;
        }

        if (guest > 2400) {
            guestK = 16;
        }

        double hostS = 0D;

        if (match.getHomeResult() > match.getAwayResult()) {
            hostS = 1D;
        }
        else if (match.getHomeResult() == match.getAwayResult()) {
            hostS = 0.5D;
        }

        double guestS = 1D - hostS;

        double importance = 0.25D;

        if (match.getCompetition() != null) {
            if (match.getCompetition().getType() == CompetitionType.WORLD_CUP) {
                importance = 0.75D;
            } else if (match.getCompetition().getType() == CompetitionType.CONTINENTAL_CHAMPIONSHIP) {
                importance = 0.6D;
            } else if (match.getCompetition().getType() == CompetitionType.WORLD_CUP_QUALIFICATION) {
                importance = 0.5D;
            } else if (match.getCompetition().getType() == CompetitionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION) {
                importance = 0.4D;
            }
        }

        // The cast truncates toward zero, so any delta between -1 and 1 becomes 0.
        int hostResultChange = (int) (hostK * importance * (hostS - hostW));
        int guestResultChange = (int) (guestK * importance * (guestS - guestW));

        if (rankingCurrentChanges.get(match.getHomeTeam().getCountry().getCode()) == null) {
            rankingCurrentChanges.put(match.getHomeTeam().getCountry().getCode(), hostResultChange);
        }
        else {
            rankingCurrentChanges.put(match.getHomeTeam().getCountry().getCode(), hostResultChange + rankingCurrentChanges.get(match.getHomeTeam().getCountry().getCode()));
        }

        if (rankingCurrentChanges.get(match.getAwayTeam().getCountry().getCode()) == null) {
            rankingCurrentChanges.put(match.getAwayTeam().getCountry().getCode(), guestResultChange);
        }
        else {
            rankingCurrentChanges.put(match.getAwayTeam().getCountry().getCode(), guestResultChange + rankingCurrentChanges.get(match.getAwayTeam().getCountry().getCode()));
        }
    }

    /**
     * Looks ten days ahead for the user's matches. If any are found, the window grows by two more
     * seven-day blocks, 24 days in all, because the list stays non-empty after the first
     * extension. With nothing in the first ten days the result is empty. Example: matches in 8 and
     * in 20 days are both returned; a lone match in 20 days is not.
     */
    List<Match> getIncomingMatches() {
        List<Match> result = new ArrayList<>();

        List<String> dates = new ArrayList<>();

        Calendar calendarToIncrease = time.copyCalendar();

        for (int i = 1; i <= 10; i++) {
            calendarToIncrease.add(Calendar.DATE, 1);

            dates.add(Time.getDate(calendarToIncrease));
        }

        result.addAll(this.getMatches(dates, chosenCountry.getNationalTeam()));

        if (!result.isEmpty()) {
            dates = new ArrayList<>();

            for (int i = 1; i <= 7; i++) {
                calendarToIncrease.add(Calendar.DATE, 1);

                dates.add(Time.getDate(calendarToIncrease));
            }

            result.addAll(this.getMatches(dates, chosenCountry.getNationalTeam()));
        }

        if (!result.isEmpty()) {
            dates = new ArrayList<>();

            for (int i = 1; i <= 7; i++) {
                calendarToIncrease.add(Calendar.DATE, 1);

                dates.add(Time.getDate(calendarToIncrease));
            }

            result.addAll(this.getMatches(dates, chosenCountry.getNationalTeam()));
        }

        return result;
    }

    /**
     * Opens every queued stadium whose year is between 2022 and the current year, for every
     * country. For the chosen country each opening adds an article, and a new stadium of
     * importance 1 demotes any current importance-1 stadium to 2. Opened stadiums leave the queue
     * after the loop.
     */
    void checkForNewStadiums() {
        List<Stadium> stadiumsToAddInThisCountry = new ArrayList<>();

        for (Country country : countries) {
            List<Stadium> stadiumsToDelete = new ArrayList<>();

            for (Stadium stadiumToCheck : country.getFutureStadiums()) {
                // Queued stadiums dated before 2022 stay queued.
                if (stadiumToCheck.getYear() <= time.getYear() && stadiumToCheck.getYear() >= 2022) {
                    if (country == chosenCountry) {
                        stadiumsToDelete.add(stadiumToCheck);
                        messages.add(MessageHelper.buildNewStadiumArticle(time.getDateString(), stadiumToCheck));

                        if (stadiumToCheck.getImportance() == 1) {
                            for (Stadium currentStadium : country.getStadiums()) {
                                if (currentStadium.getImportance() == 1) {
                                    currentStadium.setImportance((byte) 2);
                                }
                            }
                        }

                        country.addStadium(stadiumToCheck);
                    }
                    else {
                        stadiumsToDelete.add(stadiumToCheck);
                        country.addStadium(stadiumToCheck);
                    }
                }
            }

            for (Stadium stadiumToDelete : stadiumsToDelete) {
                country.getFutureStadiums().remove(stadiumToDelete);
            }
        }
    }

    /**
     * Today's matches from every competition, plus the unplayed friendlies dated today.
     */
    List<Match> getTodayMatches() {
        List<Match> matches = new ArrayList<>();

        for (Competition competition: competitions) {
            matches.addAll(competition.getTodayMatches(time));
        }

        for (Match friendly : friendlies) {
            if (friendly.getHomeResult() == -1 && friendly.getAwayResult() == -1) {
                if (friendly.getDate().equals(time.getDateString())) {
                    matches.add(friendly);
                }
            }
        }

        return matches;
    }

    /**
     * Unplayed matches of the team on any of the given dates. Friendlies match the team by
     * reference, and competitions apply their own test.
     */
    List<Match> getMatches(List<String> dates, Team team) {
        List<Match> matches = new ArrayList<>();

        for (Competition competition: competitions) {
            matches.addAll(competition.getMatches(dates, team));
        }

        for (Match friendly : friendlies) {
            if (friendly.getHomeResult() == -1 && friendly.getAwayResult() == -1) {
                if (friendly.getHomeTeam() == team || friendly.getAwayTeam() == team) {
                    String matchDate = friendly.getDate();

                    for (String date : dates) {
                        if (date.equals(matchDate)) {
                            matches.add(friendly);
                        }
                    }
                }
            }
        }

        return matches;
    }

    /**
     * Returns the first unfinished competition with the id, or null when none is running; a
     * finished edition with the same id is skipped.
     */
    public Competition getCurrentCompetitionById(String id) {
        for (Competition competition : this.competitions) {
            if (competition.getId().equals(id)) {
                if (!competition.isFinished()) {
                    return competition;
                }
            }
        }
        return null;
    }

    /**
     * Divide Asian teams into categories
     *
     * @param year year of game
     */
    public void divideAsianTeams(int year) {
        asianEmergingCountries.clear();
        // For 2014 and 2018 the emerging list is a fixed set of 23 zone-4 teams.
        if (year == 2014 || year == 2018) {
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("AFG").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("BAN").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("BHU").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("BRU").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("CAM").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("TPE").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("GUM").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("IND").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("KGZ").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("LAO").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("MAC").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("MDV").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("MGL").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("MYA").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("NEP").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("PRK").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("PAK").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("PLE").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("PHI").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("SRI").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("TJK").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("TLS").getNationalTeam());
            asianEmergingCountries.add(Zone.getZoneWithId(4, zones).getCountry("TKM").getNationalTeam());
        } else {
            asianEmergingCountries.clear();
            // Otherwise the 23 zone-4 countries with the fewest ranking points become emerging,
            // because this sort is ascending. The zone must hold at least 23 countries.
            List<Country> currentBestCountries = new ArrayList<>();
            currentBestCountries.addAll(Zone.getZoneWithId(4, zones).getCountries());
            Collections.sort(currentBestCountries, new Comparator<Country>() {
                @Override
                public int compare(Country country1, Country country2) {
                    if (country1.getRankingPoints() < country2.getRankingPoints()) {
                        return -1;
                    } else if (country1.getRankingPoints() > country2.getRankingPoints()) {
                        return 1;
                    }
                    return 0;
                }
            });
            for (int i = 0; i < 23; i++) {
                asianEmergingCountries.add(currentBestCountries.get(i).getNationalTeam());
            }
            // The qualified list is rebuilt from the running Asian Cup's first knockout phase. It
            // takes the team advancing from the first match of week index 2 and both teams of the
            // first match of week index 3, leaving out the host of the edition four years later.
            asianCupQualifiedTeams.clear();
            AsianCup ac = (AsianCup) getCurrentCompetitionById("ASIAN_CUP");
            Team t1 = ac.getKnockoutPhase1().get(2).getMatches().get(0).getAdvancedTeam(ac.getKnockoutPhase1().get(2).getRule());
            Team t2 = ac.getKnockoutPhase1().get(3).getMatches().get(0).getHomeTeam();
            Team t3 = ac.getKnockoutPhase1().get(3).getMatches().get(0).getAwayTeam();
            if (getHost("ASIAN_CUP", year + 4).getNationalTeam() != t1)
                asianCupQualifiedTeams.add(t1);
            if (getHost("ASIAN_CUP", year + 4).getNationalTeam() != t2)
                asianCupQualifiedTeams.add(t2);
            if (getHost("ASIAN_CUP", year + 4).getNationalTeam() != t3)
                asianCupQualifiedTeams.add(t3);
        }
    }

    /**
     * Generates host for championship
     *
     * @param competition            competition name
     * @param year                   year of game
     * @param zoneId                 zone ID for host (-1 if random zone)
     * @param howManyStadiums        how many stadiums with given capacity
     * @param howBigStadiums         stadium capacity
     * @param howOftenHeld           how often holds this competition
     * @param howLongBreakForOneHost how many past editions a recent host is excluded for
     * @param asianEmerging          Asian Emerging Countries qualified only
     * @return host's country
     */
    Country generateHost(String competition, int year, int zoneId, int howManyStadiums, int howBigStadiums, int howOftenHeld, int howLongBreakForOneHost, boolean asianEmerging) {
        // With zoneId -1 the candidates come from zones 1 to 5, so a zone-6 country can never host
        // such a competition; otherwise they come from the one zone given.
        List<Country> possibleHosts = new ArrayList<>();
        if (zoneId == -1) {
            for (int i = 1; i < 6; i++)
                possibleHosts.addAll(Zone.getZoneWithId(i, zones).getCountries());
        } else {
            possibleHosts.addAll(Zone.getZoneWithId(zoneId, zones).getCountries());
        }
        // comps holds the hosts of the previous howLongBreakForOneHost - 1 editions. Example:
        // EUROPA_CUP for 2028, held every 4 years with a break of 5, excludes the hosts of 2024,
        // 2020, 2016 and 2012.
        List<Country> comps = new ArrayList<>();
        for (int i = 1; i < howLongBreakForOneHost; i++) {
            Country host = hosts.get(year - (i * howOftenHeld) + " " + competition);
            if (host != null) comps.add(host);
        }
        List<Country> excludeMe = new ArrayList<>();
        // A candidate is dropped when it has fewer than howManyStadiums stadiums of at least
        // howBigStadiums capacity. Example: AFRICA_CUP asks for 4 stadiums of 20000.
        for (Country country : possibleHosts) {
            int po = 0;
            for (Stadium s : country.getStadiums()) {
                if (s.getCapacity() >= howBigStadiums)
                    po++;
            }
            if (po < howManyStadiums) excludeMe.add(country);
            // For versions other than 2.0, 3.0 and 4.0, asianEmerging true keeps only emerging
            // countries and false drops them. The older versions narrow the list only when
            // asianEmerging is true, to Asian Challenge Cup qualifiers.
            if (!getVersion().equals("2.0") && !getVersion().equals("3.0") && !getVersion().equals("4.0")) {
                if (asianEmerging) {
                    if (!getAsianEmergingCountries().contains(country.getNationalTeam())) {
                        excludeMe.add(country);
                    }
                } else {
                    if (getAsianEmergingCountries().contains(country.getNationalTeam())) {
                        excludeMe.add(country);
                    }
                }
            } else {
                if (asianEmerging) {
                    if (!getAsianChallengeCupQualifiedTeams().contains(country.getNationalTeam())) {
                        excludeMe.add(country);
                    }
                }
            }
            if (comps.contains(country))
                excludeMe.add(country);
            // The USA is never drawn as World Cup host here.
            if (competition.equals("WORLD_CUP"))
                if (country.getCode().equals("USA"))
                    excludeMe.add(country);
        }
        // remove deletes one occurrence per call, so a country excluded twice is simply not found
        // the second time.
        for (Country remove : excludeMe) possibleHosts.remove(remove);
        // An empty candidate list makes nextInt(0) throw IllegalArgumentException.
        return possibleHosts.get(new Random().nextInt(possibleHosts.size()));
    }

    /**
     * Publish known hosts
     */
    public void addKnownHosts() {
        // Seeds the hosts of past and fixed editions, so generateHost can exclude recent hosts and
        // getHost returns the fixed ones instead of drawing.
        hosts.put("2014 ASIAN_CHALLENGE_CUP", Zone.getZoneWithId(4, zones).getCountry("MDV"));
        hosts.put("2011 ASIAN_CUP", Zone.getZoneWithId(4, zones).getCountry("QAT"));
        hosts.put("2015 ASIAN_CUP", Zone.getZoneWithId(4, zones).getCountry("AUS"));
        hosts.put("2019 ASIAN_CUP", Zone.getZoneWithId(4, zones).getCountry("UAE"));

        hosts.put("2012 OCEANIA_CUP", Zone.getZoneWithId(6, zones).getCountry("SOL"));
        hosts.put("2016 OCEANIA_CUP", Zone.getZoneWithId(6, zones).getCountry("PNG"));

        hosts.put("2011 AFRICA_CUP", Zone.getZoneWithId(5, zones).getCountry("ANG"));
        hosts.put("2013 AFRICA_CUP", Zone.getZoneWithId(5, zones).getCountry("RSA"));
        hosts.put("2015 AFRICA_CUP", Zone.getZoneWithId(5, zones).getCountry("MAR"));
        hosts.put("2017 AFRICA_CUP", Zone.getZoneWithId(5, zones).getCountry("GAB"));
        hosts.put("2019 AFRICA_CUP", Zone.getZoneWithId(5, zones).getCountry("CMR"));
        hosts.put("2021 AFRICA_CUP", Zone.getZoneWithId(5, zones).getCountry("CIV"));
        hosts.put("2024 AFRICA_CUP", Zone.getZoneWithId(5, zones).getCountry("KEN"));
        hosts.put("2026 AFRICA_CUP", Zone.getZoneWithId(5, zones).getCountry("GUI"));

        hosts.put("2007 SOUTH_AMERICA_CUP", Zone.getZoneWithId(2, zones).getCountry("VEN"));
        hosts.put("2011 SOUTH_AMERICA_CUP", Zone.getZoneWithId(2, zones).getCountry("ARG"));
        hosts.put("2015 SOUTH_AMERICA_CUP", Zone.getZoneWithId(2, zones).getCountry("CHI"));
        hosts.put("2019 SOUTH_AMERICA_CUP", Zone.getZoneWithId(2, zones).getCountry("BRA"));

        hosts.put("2013 SOUTH_AFRICA_CUP", Zone.getZoneWithId(9, zones).getCountry("ZAM"));

        hosts.put("2013 WEST_AFRICA_CUP", Zone.getZoneWithId(7, zones).getCountry("GHA"));

        hosts.put("2013 EAST_CENTRAL_AFRICA_CUP", Zone.getZoneWithId(8, zones).getCountry("KEN"));

        // When the same key is put twice, as for 2008 and 2012 here, the map keeps the later
        // country.
        hosts.put("2004 EUROPA_CUP", Zone.getZoneWithId(1, zones).getCountry("POR"));
        hosts.put("2008 EUROPA_CUP", Zone.getZoneWithId(1, zones).getCountry("AUT"));
        hosts.put("2008 EUROPA_CUP", Zone.getZoneWithId(1, zones).getCountry("SUI"));
        hosts.put("2012 EUROPA_CUP", Zone.getZoneWithId(1, zones).getCountry("POL"));
        hosts.put("2012 EUROPA_CUP", Zone.getZoneWithId(1, zones).getCountry("UKR"));
        hosts.put("2016 EUROPA_CUP", Zone.getZoneWithId(1, zones).getCountry("FRA"));
        // A host spread over several countries is stored as a pseudo-country that carries their
        // stadiums.
        hosts.put("2021 EUROPA_CUP", getEuropeAsCountry());

        hosts.put("2002 WORLD_CUP", Zone.getZoneWithId(4, zones).getCountry("JPN"));
        hosts.put("2002 WORLD_CUP", Zone.getZoneWithId(4, zones).getCountry("KOR"));
        hosts.put("2006 WORLD_CUP", Zone.getZoneWithId(1, zones).getCountry("GER"));
        hosts.put("2010 WORLD_CUP", Zone.getZoneWithId(5, zones).getCountry("RSA"));
        hosts.put("2014 WORLD_CUP", Zone.getZoneWithId(2, zones).getCountry("BRA"));
        hosts.put("2018 WORLD_CUP", Zone.getZoneWithId(1, zones).getCountry("RUS"));
        hosts.put("2022 WORLD_CUP", Zone.getZoneWithId(4, zones).getCountry("QAT"));

        hosts.put("2016 AMERICA_CENTURY_CUP", Zone.getZoneWithId(3, zones).getCountry("USA"));

        hosts.put("2021 SOUTH_AMERICA_CUP", Zone.getZoneWithId(2, zones).getCountry("ARG"));
        hosts.put("2022 AFRICA_CUP", Zone.getZoneWithId(5, zones).getCountry("CMR"));

        hosts.put("2023 ASIAN_CUP", Zone.getZoneWithId(4, zones).getCountry("QAT"));

        // Both multi-nation hosts below are new pseudo-country objects rather than entries of
        // countries.
        hosts.put("2026 WORLD_CUP", getNorthAmericaAsCountry());
        hosts.put("2022 SOUTH_EAST_ASIA_CUP", getAsiaAsCountry());
        hosts.put("2024 EUROPA_CUP", Zone.getZoneWithId(1, zones).getCountry("GER"));
        hosts.put("2022 EAST_ASIA_CUP", Zone.getZoneWithId(4, zones).getCountry("JPN"));
    }

    /**
     * Get Europe as a Country
     *
     * @return Europe
     */
    Country getEuropeAsCountry() {
        // A pseudo-country with code EUR and no zone. A new object with eleven stadiums,
        // importance 1 to 11, is built on every call.
        Country europe = new Country("EUR", null, null, null, 10.0f, 1, (byte) 10, "", "", "");
        europe.addStadium(new Stadium(europe, "Bakı", 68700, (byte) 1, -1));
        europe.addStadium(new Stadium(europe, "København", 38050, (byte) 2, -1));
        europe.addStadium(new Stadium(europe, "London", 90000, (byte) 3, -1));
        europe.addStadium(new Stadium(europe, "München", 75000, (byte) 4, -1));
        europe.addStadium(new Stadium(europe, "Budapest", 68000, (byte) 5, -1));
        europe.addStadium(new Stadium(europe, "Roma", 72698, (byte) 6, -1));
        europe.addStadium(new Stadium(europe, "Amsterdam", 56000, (byte) 7, -1));
        europe.addStadium(new Stadium(europe, "București", 55600, (byte) 8, -1));
        europe.addStadium(new Stadium(europe, "St. Petersburg", 67000, (byte) 9, -1));
        europe.addStadium(new Stadium(europe, "Glasgow", 52063, (byte) 10, -1));
        europe.addStadium(new Stadium(europe, "Sevilla", 57619, (byte) 11, -1));
        return europe;
    }

    /**
     * Get North America as a Country
     *
     * @return North America
     */
    Country getNorthAmericaAsCountry() {
        // A pseudo-country for a multi-nation host, with a placeholder zone of id -1 and sixteen
        // stadiums, all of importance 2.
        Country north = new Country("MUC", new Zone(-1, "-"), null, null, 10.0f, 1, (byte) 10, "", "", "");
        north.addStadium(new Stadium(north, "Montréal", 61004, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Edmonton", 55819, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Toronto", 30000, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Mexico City", 87523, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Monterrey", 53500, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Guadalajara", 49850, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Los Angeles", 92542, (byte) 2, -1));
        north.addStadium(new Stadium(north, "New York", 82500, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Washington, D.C.", 82000, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Atlanta", 71000, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Seattle", 69000, (byte) 2, -1));
        north.addStadium(new Stadium(north, "San Francisco", 68500, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Denver", 76125, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Miami", 64767, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Houston", 72220, (byte) 2, -1));
        north.addStadium(new Stadium(north, "Cincinnati", 65515, (byte) 2, -1));
        return north;
    }

    /**
     * Get Asia as a Country
     *
     * @return Asia
     */
    Country getAsiaAsCountry() {
        // A pseudo-country with a placeholder zone and no stadiums.
        Country asia = new Country("ASI", new Zone(-1, "-"), null, null, 10.0f, 1, (byte) 10, "", "", "");
        return asia;
    }

    /**
     * Get South East Asia Cup host
     *
     * @param year  year of game
     * @param gData user data
     * @return the host's Country
     */
    public Country getSouthEasiaCupHost(int year, UserData gData) {
        // A cached host is returned. Otherwise a random qualified team of the running
        // qualification competition becomes host and is cached. The competition class is picked by
        // the save version of gData, and the cast fails if the running competition is of another
        // class.
        if (hosts.get(year + " SOUTH_EAST_ASIA_CUP") != null)
            return hosts.get(year + " SOUTH_EAST_ASIA_CUP");
        else {
            if (gData.getVersion().equals("5.0")) {
                SouthEastAsiaCupQ2022 southEastAsiaCupQ = (SouthEastAsiaCupQ2022) gData.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                Random rand = new Random();
                Country host = southEastAsiaCupQ.getQualifiedTeams().get(rand.nextInt(southEastAsiaCupQ.getQualifiedTeams().size())).getCountry();
                hosts.put(year + " SOUTH_EAST_ASIA_CUP", host);
                return host;
            } else if (gData.getVersion().equals("4.0")) {
                SouthEastAsiaCupQ2021 southEastAsiaCupQ = (SouthEastAsiaCupQ2021) gData.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                Random rand = new Random();
                Country host = southEastAsiaCupQ.getQualifiedTeams().get(rand.nextInt(southEastAsiaCupQ.getQualifiedTeams().size())).getCountry();
                hosts.put(year + " SOUTH_EAST_ASIA_CUP", host);
                return host;
            } else if (gData.getVersion().equals("3.0")) {
                SouthEastAsiaCupQ2018 southEastAsiaCupQ = (SouthEastAsiaCupQ2018) gData.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                Random rand = new Random();
                Country host = southEastAsiaCupQ.getQualifiedTeams().get(rand.nextInt(southEastAsiaCupQ.getQualifiedTeams().size())).getCountry();
                hosts.put(year + " SOUTH_EAST_ASIA_CUP", host);
                return host;
            } else {
                SouthEastAsiaCupQ southEastAsiaCupQ = (SouthEastAsiaCupQ) gData.getCurrentCompetitionById("SOUTH_EAST_ASIA_CUP_QUALIFICATION");
                Random rand = new Random();
                Country host = southEastAsiaCupQ.getQualifiedTeams().get(rand.nextInt(southEastAsiaCupQ.getQualifiedTeams().size())).getCountry();
                hosts.put(year + " SOUTH_EAST_ASIA_CUP", host);
                return host;
            }
        }
    }

    /**
     * Get East Asia Cup host
     *
     * @param year  year of game
     * @param gData user data
     * @return host's country
     */
    public Country getEastAsiaCupHost(int year, UserData gData) {
        if (hosts.get(year + " EAST_ASIA_CUP") != null)
            return hosts.get(year + " EAST_ASIA_CUP");
        else {
            if (gData.getVersion().equals("4.0") || gData.getVersion().equals("5.0")) {
                // Versions 4.0 and 5.0 share the 2021 qualification class.
                EastAsiaCupQ2021 easQ = (EastAsiaCupQ2021) gData.getCurrentCompetitionById("EAST_ASIA_CUP_QUALIFICATION");
                Random rand = new Random();
                Country host = easQ.getQualifiedTeams().get(rand.nextInt(easQ.getQualifiedTeams().size())).getCountry();
                hosts.put(year + " EAST_ASIA_CUP", host);
                return host;
            } else {
                EastAsiaCupQ easQ = (EastAsiaCupQ) gData.getCurrentCompetitionById("EAST_ASIA_CUP_QUALIFICATION");
                Random rand = new Random();
                Country host = easQ.getQualifiedTeams().get(rand.nextInt(easQ.getQualifiedTeams().size())).getCountry();
                hosts.put(year + " EAST_ASIA_CUP", host);
                return host;
            }

        }
    }

    /**
     * Get South Asia Cup host
     *
     * @param year  year of game
     * @param gData user data
     * @return host's country
     */
    public Country getSouthAsiaCupHost(int year, UserData gData) {
        if (hosts.get(year + " SOUTH_ASIA_CUP") != null)
            return hosts.get(year + " SOUTH_ASIA_CUP");
        else {
            // South Asia hosts come at random from zone 15, and are cached under their own key.
            List<Country> cl = Zone.getZoneWithId(15, gData.getZones()).getCountries();
            List<Team> tl = new ArrayList<>();
            for (Country country : cl)
                tl.add(country.getNationalTeam());
            Random rand = new Random();
            Country host = tl.get(rand.nextInt(tl.size())).getCountry();
            hosts.put(year + " SOUTH_ASIA_CUP", host);
            return host;
        }
    }

    /**
     * Get West Asia Cup host
     *
     * @param year  year of game
     * @param gData user data
     * @return host's country
     */
    public Country getWestAsiaCupHost(int year, UserData gData) {
        if (hosts.get(year + " WEST_ASIA_CUP") != null)
            return hosts.get(year + " WEST_ASIA_CUP");
        else {
            // West Asia hosts come at random from zone 16 in the same way.
            List<Country> cl = Zone.getZoneWithId(16, gData.getZones()).getCountries();
            List<Team> tl = new ArrayList<>();
            for (Country country : cl)
                tl.add(country.getNationalTeam());
            Random rand = new Random();
            Country host = tl.get(rand.nextInt(tl.size())).getCountry();
            hosts.put(year + " WEST_ASIA_CUP", host);
            return host;
        }
    }

    /**
     * Returns the cached host for the key "year type", or generates one and caches it. The
     * arguments to generateHost are zone, stadium count, minimum capacity, edition interval,
     * exclusion window and the emerging filter. Example: ASIAN_CUP 2027 takes a zone-4 country
     * with five stadiums of 20000 that did not host in 2023, 2019, 2015 or 2011 and, in a 5.0
     * save, is not emerging.
     */
    public Country getHost(String type, int year) {
        if (hosts.get(year + " " + type) != null)
            return hosts.get(year + " " + type);

        Country host = null;
        if (type.equals("ASIAN_CHALLENGE_CUP"))
            host = generateHost(type, year, 4, 2, 0, 2, 5, true);
        else if (type.equals("ASIAN_COMMUNITY_CUP"))
            host = generateHost(type, year, 4, 2, 0, 4, 5, true);
        else if (type.equals("ASIAN_CUP"))
            host = generateHost(type, year, 4, 5, 20000, 4, 5, false);
        else if (type.equals("CARRIBEAN_CUP"))
            host = generateHost(type, year, 11, 2, 0, 2, 2, false);
        else if (type.equals("OCEANIA_CUP"))
            host = generateHost(type, year, 6, 1, 0, 4, 2, false);
        else if (type.equals("AMERICA_CUP"))
            host = Zone.getZoneWithId(3, zones).getCountry("USA");
        else if (type.equals("CENTRAL_AMERICA_CUP"))
            host = generateHost(type, year, 12, 1, 10000, 2, 2, false);
        else if (type.equals("AFRICA_CUP"))
            host = generateHost(type, year, 5, 4, 20000, 2, 5, false);
        else if (type.equals("SOUTH_AMERICA_CUP"))
            host = generateHost(type, year, 2, 8, 15000, 4, 4, false);
        else if (type.equals("SOUTH_AFRICA_CUP"))
            host = generateHost(type, year, 9, 2, 0, 2, 3, false);
        else if (type.equals("WEST_AFRICA_CUP"))
            host = generateHost(type, year, 7, 2, 0, 2, 3, false);
        else if (type.equals("EAST_CENTRAL_AFRICA_CUP"))
            host = generateHost(type, year, 8, 5, 0, 2, 3, false);
        else if (type.equals("EUROPA_CUP"))
            host = generateHost(type, year, 1, 11, 35000, 4, 5, false);
        else if (type.equals("WORLD_CUP"))
            host = generateHost(type, year, -1, 16, 40000, 4, 5, false);
        else if (type.equals("AMERICA_CENTURY_CUP"))
            host = generateHost(type, year, -1, 12, 40000, 4, 5, false);
        else if (type.equals("INTERCONTINENTAL_CUP"))
            host = generateHost(type, year, -1, 1, 80000, 4, 5, false);

        // An unknown type leaves host null. The null is stored, so the next call sees no host,
        // runs again and again returns null.
        hosts.put(year + " " + type, host);
        return host;
    }

    /**
     * All four playoff holders must be set, or getCountry on a null team throws.
     */
    public List<Country> getTeamsForWCQPlayoffs() {
        List<Country> teams = new ArrayList<>();
        teams.add(asiaWCQPlayoffTeam.getCountry());
        teams.add(southAmericaWCQPlayoffTeam.getCountry());
        teams.add(northAmericaWCQPlayoffTeam.getCountry());
        teams.add(oceaniaWCQPlayoffTeam.getCountry());

        return teams;
    }

    /**
     * Returns the 16 Asian Cup teams in draw order. Teams are ranked by points and cut into four
     * tiers: three for the first tier, which then gets the host at its front, and four for each
     * other tier. The result takes the first team of each tier in turn, so each block of four
     * holds one team per tier and the host opens the list. For 2015, fourteen fixed teams plus the
     * first qualified team are used. Otherwise the qualified list needs at least 15 teams; they
     * are taken from its front and the list is then cleared.
     */
    public List<Team> getTeamsForAsianCup(int year) {
        List<Team> teams = new ArrayList<>();

        if (year == 2015) {
            teams.add(Zone.getZoneWithId(4, zones).getCountry("JPN").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("KOR").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("PRK").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("BHR").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("UAE").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("KSA").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("OMA").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("UZB").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("QAT").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("IRN").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("KUW").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("JOR").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("CHN").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("IRQ").getNationalTeam());
            // Only the first qualified team joins the 2015 field, and it is removed from the list.
            teams.add(asianCupQualifiedTeams.get(0));
            asianCupQualifiedTeams.remove(0);

            Collections.sort(teams, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    if (((Team) lhs).getCountry().getRankingPoints() >
                            ((Team) rhs).getCountry().getRankingPoints())
                        return -1;
                    else if (((Team) lhs).getCountry().getRankingPoints() <
                            ((Team) rhs).getCountry().getRankingPoints())
                        return 1;
                    else
                        return 0;
                }
            });

            List<List<Country>> groups = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                groups.add(new ArrayList<Country>());

                int teamsInGroup = 4;
                if (i == 0)
                    teamsInGroup = 3;

                for (int j = 0; j < teamsInGroup; j++) {
                    groups.get(i).add(teams.get(0).getCountry());
                    teams.remove(0);
                }

                // Each tier is shuffled before the host is inserted, so the host always stays
                // first.
                Collections.shuffle(groups.get(i));

                if (i == 0)
                    groups.get(i).add(0, getHost("ASIAN_CUP", year));
            }

            teams.clear();
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    if (!groups.get(j).isEmpty()) {
                        teams.add(groups.get(j).get(0).getNationalTeam());
                        groups.get(j).remove(0);
                    }
                }
            }
        } else {
            Collections.sort(asianCupQualifiedTeams, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    if (((Team) lhs).getCountry().getRankingPoints() >
                            ((Team) rhs).getCountry().getRankingPoints())
                        return -1;
                    else if (((Team) lhs).getCountry().getRankingPoints() <
                            ((Team) rhs).getCountry().getRankingPoints())
                        return 1;
                    else
                        return 0;
                }
            });

            List<List<Country>> groups = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                groups.add(new ArrayList<Country>());

                int teamsInGroup = 4;
                if (i == 0)
                    teamsInGroup = 3;

                // Teams come from the front of the sorted qualified list, so any beyond the
                // fifteenth are discarded by the clear below.
                for (int j = 0; j < teamsInGroup; j++) {
                    groups.get(i).add(asianCupQualifiedTeams.get(0).getCountry());
                    asianCupQualifiedTeams.remove(0);
                }

                Collections.shuffle(groups.get(i));

                if (i == 0) {
                    Country host = getHost("ASIAN_CUP", year);
                    groups.get(i).add(0, host);
                }
            }

            asianCupQualifiedTeams.clear();
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    if (!groups.get(j).isEmpty()) {
                        teams.add(groups.get(j).get(0).getNationalTeam());
                        groups.get(j).remove(0);
                    }
                }
            }
        }

        return teams;
    }

    /**
     * Returns the eight Asian Challenge Cup teams. For 2014 the list is fixed. Otherwise the seven
     * best-ranked qualified teams form tiers of one, two, two and two, the host goes to the front
     * of the first tier, and two rounds of taking one team per tier give eight. The qualified list
     * is cleared afterwards.
     */
    public List<Team> getTeamsForAsianChallengeCup(int year) {
        List<Team> teams = new ArrayList<>();

        if (year == 2014) {
            teams.add(Zone.getZoneWithId(4, zones).getCountry("MDV").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("PLE").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("KGZ").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("MYA").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("TKM").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("PHI").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("AFG").getNationalTeam());
            teams.add(Zone.getZoneWithId(4, zones).getCountry("LAO").getNationalTeam());
        } else {
            Collections.sort(asianChallengeCupQualifiedTeams, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    if (((Team) lhs).getCountry().getRankingPoints() >
                            ((Team) rhs).getCountry().getRankingPoints())
                        return -1;
                    else if (((Team) lhs).getCountry().getRankingPoints() <
                            ((Team) rhs).getCountry().getRankingPoints())
                        return 1;
                    else
                        return 0;
                }
            });

            List<List<Country>> groups = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                groups.add(new ArrayList<Country>());

                int teamsInGroup = 2;
                if (i == 0)
                    teamsInGroup = 1;

                for (int j = 0; j < teamsInGroup; j++) {
                    groups.get(i).add(asianChallengeCupQualifiedTeams.get(0).getCountry());
                    asianChallengeCupQualifiedTeams.remove(0);
                }

                Collections.shuffle(groups.get(i));

                if (i == 0) {
                    Country host = getHost("ASIAN_CHALLENGE_CUP", year);
                    groups.get(i).add(0, host);
                }
            }

            asianChallengeCupQualifiedTeams.clear();
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 4; j++) {
                    if (!groups.get(j).isEmpty()) {
                        teams.add(groups.get(j).get(0).getNationalTeam());
                        groups.get(j).remove(0);
                    }
                }
            }
        }

        return teams;
    }

    /**
     * A fixed list of 53 zone-1 countries in a set order.
     */
    public List<Country> getTeamsForEC2016Qualifiers() {
        List<Country> teams = new ArrayList<>();

        teams.add(Zone.getZoneWithId(1, zones).getCountry("KAZ")); //KAZ
        teams.add(Zone.getZoneWithId(1, zones).getCountry("LVA")); //LVA
        teams.add(Zone.getZoneWithId(1, zones).getCountry("CZE")); //CZE
        teams.add(Zone.getZoneWithId(1, zones).getCountry("NED")); //NED
        teams.add(Zone.getZoneWithId(1, zones).getCountry("ISL")); //ISL
        teams.add(Zone.getZoneWithId(1, zones).getCountry("TUR")); //TUR
        teams.add(Zone.getZoneWithId(1, zones).getCountry("AND")); //AND
        teams.add(Zone.getZoneWithId(1, zones).getCountry("WAL")); //WAL
        teams.add(Zone.getZoneWithId(1, zones).getCountry("BIH")); //BIH
        teams.add(Zone.getZoneWithId(1, zones).getCountry("CYP")); //CYP
        teams.add(Zone.getZoneWithId(1, zones).getCountry("ISR")); //ISR
        teams.add(Zone.getZoneWithId(1, zones).getCountry("BEL")); //BEL
        teams.add(Zone.getZoneWithId(1, zones).getCountry("LUX")); //LUX
        teams.add(Zone.getZoneWithId(1, zones).getCountry("BLR")); //BLR
        teams.add(Zone.getZoneWithId(1, zones).getCountry("ESP")); //ESP
        teams.add(Zone.getZoneWithId(1, zones).getCountry("MKD")); //MKD
        teams.add(Zone.getZoneWithId(1, zones).getCountry("UKR")); //UKR
        teams.add(Zone.getZoneWithId(1, zones).getCountry("SVK")); //SVK
        teams.add(Zone.getZoneWithId(1, zones).getCountry("GEO")); //GEO
        teams.add(Zone.getZoneWithId(1, zones).getCountry("IRL")); //IRL
        teams.add(Zone.getZoneWithId(1, zones).getCountry("GER")); //GER
        teams.add(Zone.getZoneWithId(1, zones).getCountry("SCO")); //SCO
        teams.add(Zone.getZoneWithId(1, zones).getCountry("GIB")); //GIB
        teams.add(Zone.getZoneWithId(1, zones).getCountry("POL")); //POL
        teams.add(Zone.getZoneWithId(1, zones).getCountry("EST")); //EST
        teams.add(Zone.getZoneWithId(1, zones).getCountry("SVN")); //SVN
        teams.add(Zone.getZoneWithId(1, zones).getCountry("SMR")); //SMR
        teams.add(Zone.getZoneWithId(1, zones).getCountry("LTU")); //LTU
        teams.add(Zone.getZoneWithId(1, zones).getCountry("SUI")); //SUI
        teams.add(Zone.getZoneWithId(1, zones).getCountry("ENG")); //ENG
        teams.add(Zone.getZoneWithId(1, zones).getCountry("HUN")); //HUN
        teams.add(Zone.getZoneWithId(1, zones).getCountry("NIR")); //NIR
        teams.add(Zone.getZoneWithId(1, zones).getCountry("FRO")); //FRO
        teams.add(Zone.getZoneWithId(1, zones).getCountry("FIN")); //FIN
        teams.add(Zone.getZoneWithId(1, zones).getCountry("GRE")); //GRE
        teams.add(Zone.getZoneWithId(1, zones).getCountry("ROM")); //ROM
        teams.add(Zone.getZoneWithId(1, zones).getCountry("RUS")); //RUS
        teams.add(Zone.getZoneWithId(1, zones).getCountry("LIE")); //LIE
        teams.add(Zone.getZoneWithId(1, zones).getCountry("AUT")); //AUT
        teams.add(Zone.getZoneWithId(1, zones).getCountry("SWE")); //SWE
        teams.add(Zone.getZoneWithId(1, zones).getCountry("MNE")); //MNE
        teams.add(Zone.getZoneWithId(1, zones).getCountry("MDA")); //MDA
        teams.add(Zone.getZoneWithId(1, zones).getCountry("AZE")); //AZE
        teams.add(Zone.getZoneWithId(1, zones).getCountry("BUL")); //BUL
        teams.add(Zone.getZoneWithId(1, zones).getCountry("CRO")); //CRO
        teams.add(Zone.getZoneWithId(1, zones).getCountry("MLT")); //MLT
        teams.add(Zone.getZoneWithId(1, zones).getCountry("NOR")); //NOR
        teams.add(Zone.getZoneWithId(1, zones).getCountry("ITA")); //ITA
        teams.add(Zone.getZoneWithId(1, zones).getCountry("DEN")); //DEN
        teams.add(Zone.getZoneWithId(1, zones).getCountry("ARM"));
        teams.add(Zone.getZoneWithId(1, zones).getCountry("POR"));
        teams.add(Zone.getZoneWithId(1, zones).getCountry("ALB"));
        teams.add(Zone.getZoneWithId(1, zones).getCountry("SRB")); //SRB

        return teams;
    }

    /**
     * Returns twelve teams: the three fixed zone-3 sides plus the qualified list, ranked by points
     * and cut into four shuffled tiers of three, then read out one team per tier in three rounds.
     * The qualified list is cleared. It must supply at least nine teams, and any teams beyond
     * twelve are dropped by teams.clear().
     */
    public List<Team> getTeamsForAmericaCup(int year) {
        List<Team> teams = new ArrayList<>();
        teams.add(Zone.getZoneWithId(3, zones).getCountry("USA").getNationalTeam());
        teams.add(Zone.getZoneWithId(3, zones).getCountry("CAN").getNationalTeam());
        teams.add(Zone.getZoneWithId(3, zones).getCountry("MEX").getNationalTeam());
        teams.addAll(americaCupQualifiedTeams);

        americaCupQualifiedTeams.clear();

        Collections.sort(teams, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                if (((Team) lhs).getCountry().getRankingPoints() >
                        ((Team) rhs).getCountry().getRankingPoints())
                    return -1;
                else if (((Team) lhs).getCountry().getRankingPoints() <
                        ((Team) rhs).getCountry().getRankingPoints())
                    return 1;
                else
                    return 0;
            }
        });

        List<List<Country>> groups = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            groups.add(new ArrayList<Country>());

            for (int j = 0; j < 3; j++) {
                groups.get(i).add(teams.get(0).getCountry());
                teams.remove(0);
            }
            Collections.shuffle(groups.get(i));
        }

        teams.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 4; j++) {
                if (!groups.get(j).isEmpty()) {
                    teams.add(groups.get(j).get(0).getNationalTeam());
                    groups.get(j).remove(0);
                }
            }
        }
        return teams;
    }

    /**
     * For 2014 the seven teams are fixed. Otherwise the zone-12 countries are ranked and cut into
     * four tiers of up to two.
     */
    public List<Team> getTeamsForCentralAmericaCup(int year) {
        List<Team> teams = new ArrayList<>();

        if (year == 2014) {
            teams.add(Zone.getZoneWithId(12, zones).getCountry("BLZ").getNationalTeam());
            teams.add(Zone.getZoneWithId(12, zones).getCountry("SLV").getNationalTeam());
            teams.add(Zone.getZoneWithId(12, zones).getCountry("GUA").getNationalTeam());
            teams.add(Zone.getZoneWithId(12, zones).getCountry("HON").getNationalTeam());
            teams.add(Zone.getZoneWithId(12, zones).getCountry("CRC").getNationalTeam());
            teams.add(Zone.getZoneWithId(12, zones).getCountry("NCA").getNationalTeam());
            teams.add(Zone.getZoneWithId(12, zones).getCountry("PAN").getNationalTeam());
        } else {
            List<Country> countries = new ArrayList<>();
            for (Country country : Zone.getZoneWithId(12, zones).getCountries()) {
                countries.add(country);
            }

            Collections.sort(countries, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    if (((Country) lhs).getRankingPoints() >
                            ((Country) rhs).getRankingPoints())
                        return -1;
                    else if (((Country) lhs).getRankingPoints() <
                            ((Country) rhs).getRankingPoints())
                        return 1;
                    else
                        return 0;
                }
            });

            List<List<Country>> groups = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                groups.add(new ArrayList<Country>());

                // Math.min stops taking teams once the countries run out, so a zone of seven gives
                // a last tier of one, and the empty checks below skip used-up tiers.
                int teamsInGroup = Math.min(2, countries.size());

                for (int j = 0; j < teamsInGroup; j++) {
                    groups.get(i).add(countries.get(0));
                    countries.remove(0);
                }

                Collections.shuffle(groups.get(i));
            }

            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 4; j++) {
                    if (!groups.get(j).isEmpty()) {
                        teams.add(groups.get(j).get(0).getNationalTeam());
                        groups.get(j).remove(0);
                    }
                }
            }
        }

        return teams;
    }

    /**
     * Reports whether the team already has one of its next 100 unplayed matches within the
     * five-day window, or more than one in the same month. The month test compares the first seven
     * characters of the date strings.
     */
    public boolean dateCollides(int day, byte week, int year, Team team) {
        List<String> currentMatchDates = new ArrayList<>();
        Calendar c = Time.getCalendar(day, week, year);
        String matchDate = Time.getDate(c);

        // collect the dates from two days before to two days after the given day
        c.add(Calendar.DAY_OF_MONTH, -3);
        for (int i = 0; i < 5; i++) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            currentMatchDates.add(Time.getDate(c));
        }

        int howManyInMonth = 0;
        for (Match match : getNextMatches(team, 100)) {
            if (matchDate.substring(0, 7).equals(match.getDate().substring(0, 7)))
                howManyInMonth++;

            for (String date : currentMatchDates) {
                if (date.equals(match.getDate()))
                    return true;
            }
        }

        // One existing match in the month is allowed, and a second makes the date collide.
        return howManyInMonth > 1;
    }

    /**
     * Appends six lists, one per continent id from 1 to 6, holding the weeks open for friendlies
     * in ascending order. It appends rather than replaces, so it needs an empty list, as init
     * provides.
     */
    public void initAvailableWeeksForZones() {
        for (int i = 0; i < 6; i++) {
            availableWeeksForZones.add(new ArrayList<Integer>());
        }

        availableWeeksForZones.get(0).add(3);
        availableWeeksForZones.get(0).add(5);
        availableWeeksForZones.get(0).add(18);
        availableWeeksForZones.get(0).add(31);
        availableWeeksForZones.get(1).add(3);
        availableWeeksForZones.get(1).add(31);
        availableWeeksForZones.get(2).add(5);
        availableWeeksForZones.get(2).add(31);
        availableWeeksForZones.get(3).add(18);
        availableWeeksForZones.get(3).add(31);
        availableWeeksForZones.get(4).add(18);
        availableWeeksForZones.get(4).add(31);
        availableWeeksForZones.get(5).add(18);
        availableWeeksForZones.get(5).add(31);
    }

    /**
     * Books one extra friendly for the user against a random country of the same continental zone.
     * It takes the first free week after the current week plus eight; once that start passes week
     * 31, the search moves to next year from week 0. Example: in week 20 the start is 28, and zone
     * 1's list 3, 5, 18, 31 gives 31. In week 25 the start is 33, so week 3 of next year. The week
     * leaves the free list and the match is set on its day 4.
     */
    public void organizeExtraFriendlyMatch(Context context) {

        int minimalYear = time.getYear();

        int minimalWeek = -1;
        Country oppositeCountry = null;
        Random rand = new Random();
        for (int z = 0; z < 6; z++) {
            if (Zone.getZoneWithId(z + 1, zones).getCountries().contains(chosenCountry)) {
                int startingWeek = (time.getCalendar().get(Calendar.WEEK_OF_YEAR) + 8);

                if (startingWeek > 31) {
                    startingWeek = 0;
                    minimalYear++;
                }

                // The first week above the start is the earliest only while the list is ascending,
                // and a week equal to the start is never taken.
                for (Integer workingWeek : availableWeeksForZones.get(z)) {
                    if (workingWeek > startingWeek) {
                        minimalWeek = workingWeek;
                        break;
                    }
                }


                for (int w = 0; w < availableWeeksForZones.get(z).size(); w++) {
                    if (availableWeeksForZones.get(z).get(w) == minimalWeek) {
                        availableWeeksForZones.get(z).remove(w);
                    }
                }
                oppositeCountry = null;
                // The draw repeats until the opponent is not the chosen country.
                while (oppositeCountry == null || oppositeCountry == chosenCountry) {
                    oppositeCountry = Zone.getZoneWithId(z + 1, zones).getCountries().get(rand.nextInt(Zone.getZoneWithId(z + 1, zones).getCountries().size()));
                }
                break;
            }
        }

        boolean coin = rand.nextBoolean();

        // No friendly is booked when no free week lies after the start.
        if (oppositeCountry != null && minimalWeek != -1) {
            Match newMatch;
            if (coin) newMatch = new Match(chosenCountry.getNationalTeam(), oppositeCountry.getNationalTeam(), null);
            else newMatch = new Match(oppositeCountry.getNationalTeam(), chosenCountry.getNationalTeam(), null);

            newMatch.setDayWeekAndYear(4, minimalWeek, minimalYear);
            newMatch.setVenue(newMatch.getHomeTeam().getCountry().getStadiumForFriendlyMatch(newMatch.getAwayTeam()));

            friendlies.add(newMatch);

            /** ARTYKUŁ O MECZU TOWARZYSKIM **/
            messages.add(MessageHelper.buildFriendlyMatchArticle(time.getDateString(), newMatch, context));
        }
    }

    /**
     * Reports achievement progress after a user match. It covers the win and its margin, the most
     * goals by one player across the archived matches, the most archived appearances by one
     * player, and the longest run of wins. currentMatch must be set. Players are matched by
     * reference.
     */
    public void updateAchievements(Context context) {
        //WYNIK OSTATNIEGO MECZU
        int[] score;
        if (currentMatch.getHomeTeam() == chosenCountry.getNationalTeam()) score = new int[]{currentMatch.getHomeResult(), currentMatch.getAwayResult()};
        else score = new int[]{currentMatch.getAwayResult(), currentMatch.getHomeResult()};

        // Achievements 5, 11 and 21 receive the winning margin, for example 3 for 4-1.
        if (score[0] > score[1]) {
            AchievementHelper.setAchievementResult(0, 1, context); //WYGRANA
            AchievementHelper.addToAchievementResult(7, 1, context);
            AchievementHelper.addToAchievementResult(12, 1, context);
            AchievementHelper.addToAchievementResult(23, 1, context);
            AchievementHelper.addToAchievementResult(28, 1, context);
            AchievementHelper.setAchievementResult(5, score[0] - score[1], context);
            AchievementHelper.setAchievementResult(11, score[0] - score[1], context);
            AchievementHelper.setAchievementResult(21, score[0] - score[1], context);
        }


        List<PlayerStatsTableItem> playersWithGoals = new ArrayList<>();
        List<PlayerStatsTableItem> playersWithMatches = new ArrayList<>();
        // An appearance counts once per archived match that lists the player, and a goal counts
        // for every GOAL and PENALTY_GOAL event in the report.
        for (ArchivedMatch archivedMatch : archivedMatches) {
            for (Player player : archivedMatch.getUserPlayers()) {
                boolean isPlayerOnTheList = false;
                for (PlayerStatsTableItem tableItem : playersWithMatches) {
                    if (tableItem.getPlayer() == player) {
                        tableItem.setResult(tableItem.getResult()+1);
                        isPlayerOnTheList = true;
                    }
                }
                if (!isPlayerOnTheList) playersWithMatches.add(new PlayerStatsTableItem(player, 1));
            }
            for (MatchReportEvent matchEvent : archivedMatch.getReport().getEvents()) {
                if (matchEvent.getType() == MatchEventType.GOAL || matchEvent.getType() == MatchEventType.PENALTY_GOAL) {
                    boolean isPlayerOnTheList = false;
                    for (PlayerStatsTableItem tableItem : playersWithGoals) {
                        if (tableItem.getPlayer() == matchEvent.getPlayer()) {
                            tableItem.setResult(tableItem.getResult()+1);
                            isPlayerOnTheList = true;
                        }
                    }
                    if (!isPlayerOnTheList) playersWithGoals.add(new PlayerStatsTableItem(matchEvent.getPlayer(), 1));
                }
            }
        }

        //NAJLEPSZY STRZELEC
        int bestPlayer = 0;
        for (PlayerStatsTableItem playerStatsTableItem : playersWithGoals) {
            if (bestPlayer < playerStatsTableItem.getResult()) bestPlayer = playerStatsTableItem.getResult();
        }

        //NAJWIĘCEJ ROZEGRANYCH MECZÓW
        int mostContusedSubstitute = 0;
        for (PlayerStatsTableItem playerStatsTableItem : playersWithMatches) {
            if (mostContusedSubstitute < playerStatsTableItem.getResult()) mostContusedSubstitute = playerStatsTableItem.getResult();
        }


        AchievementHelper.setAchievementResult(10, bestPlayer, context);
        AchievementHelper.setAchievementResult(18, bestPlayer, context);
        AchievementHelper.setAchievementResult(25, bestPlayer, context);
        AchievementHelper.setAchievementResult(31, bestPlayer, context);

        AchievementHelper.setAchievementResult(8, mostContusedSubstitute, context);
        AchievementHelper.setAchievementResult(16, mostContusedSubstitute, context);
        AchievementHelper.setAchievementResult(24, mostContusedSubstitute, context);
        AchievementHelper.setAchievementResult(30, mostContusedSubstitute, context);

        //NAJDŁUŻSZA SERIA ZWYCIĘSTW
        Collections.sort(archivedMatches, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return ((ArchivedMatch) o1).getDate().compareTo(((ArchivedMatch) o2).getDate());
            }
        });

        // The archived matches were just sorted by date string, so the run follows match order. A
        // home match uses the home result; otherwise the user is taken as the away side. Any draw
        // or loss ends a run. Example: W W D W W W gives 3.
        int currentStreak = 0;
        int bestStreak = 0;
        for (int m = 0; m < archivedMatches.size(); m++) {

            if (archivedMatches.get(m).getHomeTeam().getCountry() == chosenCountry) {
                if (archivedMatches.get(m).getHomeResult() > archivedMatches.get(m).getAwayResult())
                    currentStreak++;
                else {
                    if (currentStreak > bestStreak) bestStreak = currentStreak;
                    currentStreak = 0;
                }
            } else {
                if (archivedMatches.get(m).getHomeResult() < archivedMatches.get(m).getAwayResult())
                    currentStreak++;
                else {
                    if (currentStreak > bestStreak) bestStreak = currentStreak;
                    currentStreak = 0;
                }
            }
        }

        // A run still going at the last match also counts.
        if (currentStreak > bestStreak) bestStreak = currentStreak;

        AchievementHelper.setAchievementResult(19, bestStreak, context);
        AchievementHelper.setAchievementResult(26, bestStreak, context);
    }

    /**
     * Applies the reactions to a squad announcement; most morale changes scale with reason + 1. It
     * may set up an interview with a journalist on good terms and lowers fans' confidence for
     * naturalized players. Morale rises for debutants, newcomers and the two weakest squad members
     * and falls for the ten best pool players. Articles are queued one to three days ahead. The
     * interview, if made, is stored at the end.
     */
    public void reactForCallUps(int reason, String competitionName, Context context) {

        Random random = new Random();
        Interview interview = null;
        if (!journalists.isEmpty()) {
            // Shuffling makes the chosen journalist a random one among those with positive
            // relations.
            Collections.shuffle(journalists);

                    Journalist trustedJournalist = null;
                    for (Journalist journalist : journalists) {
                        if (journalist.getRelationsWithPlayer() > 0) {
                            trustedJournalist = journalist;
                            break;
                        }
                    }
                    if (trustedJournalist != null) {
                        Calendar calendar = time.copyCalendar();
                        // The interview is set 3 to 5 days ahead.
                        calendar.add(Calendar.DATE, random.nextInt(3) + 3);
                        interview = new Interview(Time.getDate(calendar), trustedJournalist, new ArrayList<>(), new ArrayList<>());


                        // In one case in five, a star-player question is added when the best squad
                        // player is at least as skilled as the best pool player;
                        // woodenSpoonPlayerInSquad ends up holding the most skilled squad member.
                        if (random.nextInt(5) == 0) {
                            Player betterPlayerInClub = null;
                            Player woodenSpoonPlayerInSquad = null;
                            for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
                                if (woodenSpoonPlayerInSquad == null || woodenSpoonPlayerInSquad.getSkill() < player.getSkill())
                                    woodenSpoonPlayerInSquad = player;
                            }
                            for (Player player : chosenCountry.getPlayers()) {
                                if (betterPlayerInClub == null || betterPlayerInClub.getSkill() < player.getSkill())
                                    betterPlayerInClub = player;
                            }
                            if (woodenSpoonPlayerInSquad.getSkill() >= betterPlayerInClub.getSkill()) {
                                interview.getQuestions().add(new InterviewQuestion("starPlayerQuestion", woodenSpoonPlayerInSquad));
                            }
                        }

                    }

        }

        if (!competitionName.equals("")) {
            if (interview != null && !interview.existsQuestion("tournamentQuestion")) interview.getQuestions().add(new InterviewQuestion("tournamentQuestion", competitionName));
        }

        if (interview != null && !interview.existsQuestion("nextGameQuestion")) {
            List<Match> playerMatches = getNextMatches(chosenCountry.getNationalTeam(), 1);
            if (!playerMatches.isEmpty()) {
                String opposition = "";
                String nextGameTournament = "";
                // The opponent's name is the string resource named by its upper-case country code,
                // and nextGameTournament is yes when the next match is a friendly.
                if (playerMatches.get(0).getHomeTeam() == chosenCountry.getNationalTeam()) opposition = context.getString(getResources().getIdentifier(playerMatches.get(0).getAwayTeam().getCountry().getCode().toUpperCase(new Locale("en")), "string", getPackageName()));
                else opposition = context.getString(getResources().getIdentifier(playerMatches.get(0).getHomeTeam().getCountry().getCode().toUpperCase(new Locale("en")), "string", getPackageName()));


                if (playerMatches.get(0).getCompetition() == null) nextGameTournament = "yes";
                else nextGameTournament = "no";
                interview.getQuestions().add(new InterviewQuestion("nextGameQuestion", new String[] {opposition, nextGameTournament}));

            }
        }

        List<CompletePlayer> naturalizedPlayers = new ArrayList<>();
        // Fans' confidence drops 3 for each of the first three naturalized squad players, 2 for
        // the fourth to seventh and 1 up to the twelfth. Example: five naturalized players give -9
        // and then -4, -13 in all before the damping in changeFansConfidence.
        for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
            if (((CompletePlayer) player).isNaturalized()) {
                naturalizedPlayers.add((CompletePlayer) player);
                if (naturalizedPlayers.size() <= 3) {
                    changeFansConfidence((byte) -3);
                } else if (naturalizedPlayers.size() <= 7) {
                    changeFansConfidence((byte) -2);
                } else if (naturalizedPlayers.size() <= 12) {
                    changeFansConfidence((byte) -1);
                }
            }
        }



        if (!naturalizedPlayers.isEmpty() && interview!= null) interview.getQuestions().add(new InterviewQuestion("naturalizedPlayerQuestion", naturalizedPlayers.get(random.nextInt(naturalizedPlayers.size()))));



        // Players without caps gain 8 * (reason + 1) morale times a factor from 0.9 to 1.1,
        // truncated to a byte; reason 1 gives 14 to 17. Half of them also get a looking-for-debut
        // article and 5 more morale. Players with fewer than 15 caps gain 2 * (reason + 1), scaled
        // the same way.
        for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
            if (player.getCaps() == 0) {
                ((CompletePlayer) player).changeMorale((byte)(8*(reason+1)*(0.9+(random.nextDouble()/5))));

                if (random.nextInt(2) == 0) {
                    Calendar calendar = time.copyCalendar();
                    calendar.add(Calendar.DATE, random.nextInt(3) + 1);
                    futureMessages.add(MessageHelper.buildPlayerLookingForDebutArticle(Time.getDate(calendar), player, reason, competitionName));
                    ((CompletePlayer) player).changeMorale((byte)5);
                }
                if (interview != null && random.nextInt(1) == 0 && !interview.existsQuestion("debutantQuestion")) interview.getQuestions().add(new InterviewQuestion("debutantQuestion", player));
            } else if (player.getCaps() < 15) {
                ((CompletePlayer) player).changeMorale((byte)(2*(reason+1)*(0.9+(random.nextDouble()/5))));
            }
        }

        //DWAJ NAJSŁABSI ZAWODNICY KADRY
       Player first = null, second = null;
        // first is the least skilled player and second the next least skilled. The squad needs
        // at least two players.
        for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
            if (first == null) {
                first = player;
            } else if (second == null) {
                if (first.getSkill() > player.getSkill()) {
                    second = first;
                    first = player;
                } else {
                    second = player;
                }
            } else if (first.getSkill() > player.getSkill()) {
                second = first;
                first = player;
            } else if (second.getSkill() > player.getSkill()) {
                second = player;
            }
        }

        // Each of the two weakest players has a separate even chance of a morale rise, 6 or 4
        // times (reason + 1) scaled, and of a thank-you article 1 to 3 days ahead.
        if (random.nextInt(2) == 0) {
            ((CompletePlayer) first).changeMorale((byte)(6*(reason+1)*(0.9+(random.nextDouble()/5))));
            Calendar calendar = time.copyCalendar();
            calendar.add(Calendar.DATE, random.nextInt(3) + 1);
            futureMessages.add(MessageHelper.buildPlayerThankfulForTrustArticle(Time.getDate(calendar), first, chosenCountry.getCode()));
        }

        if (random.nextInt(2) == 0) {
            ((CompletePlayer) second).changeMorale((byte)(4*(reason+1)*(0.9+(random.nextDouble()/5))));
            Calendar calendar = time.copyCalendar();
            calendar.add(Calendar.DATE, random.nextInt(3) + 1);
            futureMessages.add(MessageHelper.buildPlayerThankfulForTrustArticle(Time.getDate(calendar), second, chosenCountry.getCode()));
        }

        // The weak-player question names either of the two at random.
        if (interview != null) {
            if (random.nextBoolean()) {
                if (!interview.existsQuestion("weakPlayerQuestion")) interview.getQuestions().add(new InterviewQuestion("weakPlayerQuestion", first));

            } else {
                if (!interview.existsQuestion("weakPlayerQuestion"))  interview.getQuestions().add(new InterviewQuestion("weakPlayerQuestion", second));
            }

        }

        // The pool is sorted by skill, highest first, and its first ten players are treated as the
        // best left out; the pool needs at least ten players.
        Collections.sort(chosenCountry.getPlayers(), new Comparator<Player>() {
            @Override
            public int compare(Player t0, Player t1) {
                if (t0.getSkill() > t1.getSkill()) {
                    return -1;
                } else if (t0.getSkill() < t1.getSkill()) {
                    return 1;
                } else return 0;
            }
        });

        for (int e = 0; e < 10; e++) {
            // Each of the ten loses 5 * (reason + 1) morale, scaled by 0.9 to 1.1.
            Player bestPlayer = chosenCountry.getPlayers().get(e);
            //ZMNIEJSZANIE MORALE NAJLEPSZYM ZAWODNIKOM KRAJU
            ((CompletePlayer) bestPlayer).changeMorale((byte)((-1)*5*(reason+1)*(0.9+(random.nextDouble()/5))));
            // When reason is not 0 and the player is fit, one time in three an unhappy article
            // names up to two squad players of his first position who are weaker there, and he
            // loses 5 more morale. secondAlternative ends as the last such player found.
            if (!bestPlayer.isInjured() && !bestPlayer.isSuspended() && random.nextInt(3) == 0 && reason != 0) {
                Calendar calendar = time.copyCalendar();
                calendar.add(Calendar.DATE, random.nextInt(3) + 1);
                Player firstAlternative = null;
                Player secondAlternative = null;
                for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
                    if (bestPlayer.getSkill(bestPlayer.getFirstPosition()) > player.getSkill(bestPlayer.getFirstPosition()) && player.getFirstPosition() == bestPlayer.getFirstPosition()) {
                        if (firstAlternative == null) firstAlternative = player;
                        else secondAlternative = player;
                    }
                }

                futureMessages.add(MessageHelper.buildPlayerUnhappyNotCalledUpArticle(Time.getDate(calendar), bestPlayer, firstAlternative, secondAlternative));
                ((CompletePlayer) bestPlayer).changeMorale((byte)(-5));

            }
            if (interview != null && (!bestPlayer.isInjured() && !bestPlayer.isSuspended()) && reason != 0 && random.nextInt(1) == 0 && !interview.existsQuestion("playerMissingQuestion")) interview.getQuestions().add(new InterviewQuestion("playerMissingQuestion", bestPlayer));

            // A left-out player with more than 10 caps, charisma above 50 and caps plus charisma
            // above 100 upsets the squad players who pass the same test; each loses 3 to 5 morale,
            // and an article is queued.
            if (bestPlayer.getCaps() > 10 && bestPlayer.getCharisma() > 50 && (bestPlayer.getCaps() + bestPlayer.getCharisma() > 100) && (!bestPlayer.isInjured() && !bestPlayer.isSuspended())) {
                for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
                    if (player.getCaps() > 10 && player.getCharisma() > 50 && (player.getCaps() + player.getCharisma() > 100)) {
                        ((CompletePlayer) player).changeMorale((byte)((random.nextInt(3) + 3)*(-1)));
                    }
                }
                if (random.nextInt(1) == 0) {
                    Calendar calendar = time.copyCalendar();
                    calendar.add(Calendar.DATE, random.nextInt(3) + 1);
                    futureMessages.add(MessageHelper.buildPlayersUnhappyLackOfPlayerArticle(Time.getDate(calendar), bestPlayer));
                }

                if (interview != null && random.nextInt(1) == 0 && !interview.existsQuestion("playersUnhappyMissingPlayerQuestion")) interview.getQuestions().add(new InterviewQuestion("playersUnhappyMissingPlayerQuestion", bestPlayer));
            }
        }


        if (interview != null) {
            interviews.add(interview);
        }

    }
	/**
	 * Sets the user's goal for a competition from the national team's place when all its teams are
	 * ranked by points, then sends a message with the goal. Each competition id has its own limits
	 * for TROPHY, TOP4, PLAYOFF and NOTHING. Example: tenth in the World Cup field is above 6 and
	 * at most 12, so TOP4. An id not listed keeps the previous goal, and the message is still
	 * sent.
	 */
	public void setGoalForCompetition(Competition competition, Context context) {
		List<Team> teamsList = competition.getAllTeams();

		Collections.sort(teamsList, new Comparator<Object>() {
			@Override
			public int compare(Object lhs, Object rhs) {
				Team team1 = (Team) lhs;
				Team team2 = (Team) rhs;

				if (team1.getCountry().getRankingPoints() > team2.getCountry().getRankingPoints())
					return -1;
				else if (team1.getCountry().getRankingPoints() < team2.getCountry().getRankingPoints())
					return 1;
				else
					return 0;
			}
		});

		// 1-based position of the chosen national team by ranking points, -1 if absent
		int teamsListIndex = -1;

		for (int i = 0; i < teamsList.size(); i++) {
			if (teamsList.get(i) == chosenCountry.getNationalTeam())
				teamsListIndex = i + 1;
		}

		if (competition.getId().equals("AFRICA_CUP")) {
			if (teamsListIndex <= 4)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 8)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else if (teamsListIndex <= 14)
				setCurrentCompetitionGoal(CompetitionGoal.PLAYOFF);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("AMERICA_CUP")) {
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else if (teamsListIndex <= 10)
				setCurrentCompetitionGoal(CompetitionGoal.PLAYOFF);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("ASIAN_CHALLENGE_CUP")) {
			// This id and several below have no PLAYOFF tier, so any place past sixth gives
			// NOTHING.
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("ASIAN_CUP")) {
			if (teamsListIndex <= 4)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 8)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else if (teamsListIndex <= 14)
				setCurrentCompetitionGoal(CompetitionGoal.PLAYOFF);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("CARRIBEAN_CUP")) {
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("CENTRAL_AMERICA_CUP")) {
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("EAST_CENTRAL_AFRICA_CUP")) {
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else if (teamsListIndex <= 10)
				setCurrentCompetitionGoal(CompetitionGoal.PLAYOFF);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("EUROPA_CUP")) {
			if (teamsListIndex <= 4)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 10)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else if (teamsListIndex <= 20)
				setCurrentCompetitionGoal(CompetitionGoal.PLAYOFF);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("INTERCONTINENTAL_CUP")) {
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("OCEANIA_CUP")) {
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("SOUTH_AFRICA_CUP")) {
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("SOUTH_AMERICA_CUP")) {
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else if (teamsListIndex <= 10)
				setCurrentCompetitionGoal(CompetitionGoal.PLAYOFF);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("WEST_AFRICA_CUP")) {
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("WORLD_CUP")) {
			if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 12)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else if (teamsListIndex <= 28)
				setCurrentCompetitionGoal(CompetitionGoal.PLAYOFF);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		}

		messages.add(MessageHelper.buildTournamentGoalMessage(time.getDateString(), competition.getId(),
				currentCompetitionGoal));
	}

	/**
	 * Picks a chairman drawable by the chosen country's face group; a group not listed returns 0,
	 * which is not a resource id.
	 */
	public int getChairmanFaceResource() {
		if (chosenCountry.getFaces() == Faces.AFRICAN || chosenCountry.getFaces() == Faces.CARRIBEAN
				|| chosenCountry.getFaces() == Faces.OCEANIAN) {
			return R.drawable.face_chairman_african;
		} else if (chosenCountry.getFaces() == Faces.AMERICAN || chosenCountry.getFaces() == Faces.EUROPEAN
				|| chosenCountry.getFaces() == Faces.EUROPEAN_BRITISH
				|| chosenCountry.getFaces() == Faces.EUROPEAN_NORTHERN
				|| chosenCountry.getFaces() == Faces.EUROPEAN_SOUTHERN) {
			return R.drawable.face_chairman_european;
		} else if (chosenCountry.getFaces() == Faces.ARABIC) {
			return R.drawable.face_chairman_arabic;
		} else if (chosenCountry.getFaces() == Faces.CAUCASIAN || chosenCountry.getFaces() == Faces.LATIN) {
			return R.drawable.face_chairman_latin;
		} else if (chosenCountry.getFaces() == Faces.INDIAN) {
			return R.drawable.face_chairman_indian;
		} else if (chosenCountry.getFaces() == Faces.ORIENTAL) {
			return R.drawable.face_chairman_oriental;
		}
		return 0;
	}

	/**
	 * Same face-group mapping as the chairman, for the assistant drawables.
	 */
	public int getAssistantFaceResource() {
		if (chosenCountry.getFaces() == Faces.AFRICAN || chosenCountry.getFaces() == Faces.CARRIBEAN
				|| chosenCountry.getFaces() == Faces.OCEANIAN) {
			return R.drawable.face_assistant_african;
		} else if (chosenCountry.getFaces() == Faces.AMERICAN || chosenCountry.getFaces() == Faces.EUROPEAN
				|| chosenCountry.getFaces() == Faces.EUROPEAN_BRITISH
				|| chosenCountry.getFaces() == Faces.EUROPEAN_NORTHERN
				|| chosenCountry.getFaces() == Faces.EUROPEAN_SOUTHERN) {
			return R.drawable.face_assistant_european;
		} else if (chosenCountry.getFaces() == Faces.ARABIC) {
			return R.drawable.face_assistant_arabic;
		} else if (chosenCountry.getFaces() == Faces.CAUCASIAN || chosenCountry.getFaces() == Faces.LATIN) {
			return R.drawable.face_assistant_latin;
		} else if (chosenCountry.getFaces() == Faces.INDIAN) {
			return R.drawable.face_assistant_indian;
		} else if (chosenCountry.getFaces() == Faces.ORIENTAL) {
			return R.drawable.face_assistant_oriental;
		}
		return 0;
	}

	public List<Zone> getZones() {
		return zones;
	}

	public void setZones(List<Zone> zones) {
		this.zones = zones;
	}

	public List<Country> getCountries() {
		return countries;
	}

	public void setCountries(List<Country> countries) {
		this.countries = countries;
	}

	public Time getTime() {
		return time;
	}

	public void setTime(Time time) {
		this.time = time;
	}

	public Country getChosenCountry() {
		return chosenCountry;
	}

	public void setChosenCountry(Country chosenCountry) {
		this.chosenCountry = chosenCountry;
	}

	public List<Competition> getCompetitions() {
		return competitions;
	}

	public void setCompetitions(List<Competition> competitions) {
		this.competitions = competitions;
	}

	public List<Team> getECQualifiedTeams() {
		return ECQualifiedTeams;
	}

	public void setECQualifiedTeams(List<Team> eCQualifiedTeams) {
		ECQualifiedTeams = eCQualifiedTeams;
	}

	public List<Team> getACQualifiedTeams() {
		return ACQualifiedTeams;
	}

	public void setACQualifiedTeams(List<Team> aCQualifiedTeams) {
		ACQualifiedTeams = aCQualifiedTeams;
	}

	public List<Team> getCarribeanCupQualifiedTeams() {
		return carribeanCupQualifiedTeams;
	}

	public void setCarribeanCupQualifiedTeams(List<Team> carribeanCupQualifiedTeams) {
		this.carribeanCupQualifiedTeams = carribeanCupQualifiedTeams;
	}

	public Team getCarribeanCupTitleHolders() {
		return carribeanCupTitleHolders;
	}

	public void setCarribeanCupTitleHolders(Team carribeanCupTitleHolders) {
		this.carribeanCupTitleHolders = carribeanCupTitleHolders;
	}

	public List<Team> getAmericaCupQualifiedTeams() {
		return americaCupQualifiedTeams;
	}

	public void setAmericaCupQualifiedTeams(List<Team> americaCupQualifiedTeams) {
		this.americaCupQualifiedTeams = americaCupQualifiedTeams;
	}

	public List<Team> getAsianCupQualifiedTeams() {
		return asianCupQualifiedTeams;
	}

	public void setAsianCupQualifiedTeams(List<Team> asianCupQualifiedTeams) {
		this.asianCupQualifiedTeams = asianCupQualifiedTeams;
	}

	public List<Team> getAsianChallengeCupQualifiedTeams() {
		return asianChallengeCupQualifiedTeams;
	}

	public void setAsianChallengeCupQualifiedTeams(List<Team> asianChallengeCupQualifiedTeams) {
		this.asianChallengeCupQualifiedTeams = asianChallengeCupQualifiedTeams;
	}

	public List<Team> getAsianEmergingCountries() {
		return asianEmergingCountries;
	}

	public void setAsianEmergingCountries(List<Team> asianEmergingCountries) {
		this.asianEmergingCountries = asianEmergingCountries;
	}

	public Team getOceaniaCupQualifiedTeam() {
		return oceaniaCupQualifiedTeam;
	}

	public void setOceaniaCupQualifiedTeam(Team oceaniaCupQualifiedTeam) {
		this.oceaniaCupQualifiedTeam = oceaniaCupQualifiedTeam;
	}

	public List<Team> getOceaniaWCQQualifiedTeams() {
		return oceaniaWCQQualifiedTeams;
	}

	public void setOceaniaWCQQualifiedTeams(List<Team> oceaniaWCQQualifiedTeams) {
		this.oceaniaWCQQualifiedTeams = oceaniaWCQQualifiedTeams;
	}

	public Team getOceaniaWCQPlayoffTeam() {
		return oceaniaWCQPlayoffTeam;
	}

	public void setOceaniaWCQPlayoffTeam(Team oceaniaWCQPlayoffTeam) {
		this.oceaniaWCQPlayoffTeam = oceaniaWCQPlayoffTeam;
	}

	public Team getSouthAmericaWCQPlayoffTeam() {
		return southAmericaWCQPlayoffTeam;
	}

	public void setSouthAmericaWCQPlayoffTeam(Team southAmericaWCQPlayoffTeam) {
		this.southAmericaWCQPlayoffTeam = southAmericaWCQPlayoffTeam;
	}

	public Team getNorthAmericaWCQPlayoffTeam() {
		return northAmericaWCQPlayoffTeam;
	}

	public void setNorthAmericaWCQPlayoffTeam(Team northAmericaWCQPlayoffTeam) {
		this.northAmericaWCQPlayoffTeam = northAmericaWCQPlayoffTeam;
	}

	public Team getAsiaWCQPlayoffTeam() {
		return asiaWCQPlayoffTeam;
	}

	public void setAsiaWCQPlayoffTeam(Team asiaWCQPlayoffTeam) {
		this.asiaWCQPlayoffTeam = asiaWCQPlayoffTeam;
	}

	public List<Team> getEuropeWCQualifiedTeams() {
		return europeWCQualifiedTeams;
	}

	public void setEuropeWCQualifiedTeams(List<Team> europeWCQualifiedTeams) {
		this.europeWCQualifiedTeams = europeWCQualifiedTeams;
	}

	public List<Team> getAsiaWCQualifiedTeams() {
		return asiaWCQualifiedTeams;
	}

	public void setAsiaWCQualifiedTeams(List<Team> asiaWCQualifiedTeams) {
		this.asiaWCQualifiedTeams = asiaWCQualifiedTeams;
	}

	public List<Team> getAfricaWCQualifiedTeams() {
		return africaWCQualifiedTeams;
	}

	public void setAfricaWCQualifiedTeams(List<Team> africaWCQualifiedTeams) {
		this.africaWCQualifiedTeams = africaWCQualifiedTeams;
	}

	public List<Team> getSouthAmericaWCQualifiedTeams() {
		return southAmericaWCQualifiedTeams;
	}

	public void setSouthAmericaWCQualifiedTeams(List<Team> southAmericaWCQualifiedTeams) {
		this.southAmericaWCQualifiedTeams = southAmericaWCQualifiedTeams;
	}

	public List<Team> getNorthAmericaWCQualifiedTeams() {
		return northAmericaWCQualifiedTeams;
	}

	public void setNorthAmericaWCQualifiedTeams(List<Team> northAmericaWCQualifiedTeams) {
		this.northAmericaWCQualifiedTeams = northAmericaWCQualifiedTeams;
	}

	public List<Team> getPlayoffsWCQualifiedTeams() {
		return playoffsWCQualifiedTeams;
	}

	public void setPlayoffsWCQualifiedTeams(List<Team> playoffsWCQualifiedTeams) {
		this.playoffsWCQualifiedTeams = playoffsWCQualifiedTeams;
	}

	public Team getIntercontinentalCupQualifiedEuropeanTeam() {
		return intercontinentalCupQualifiedEuropeanTeam;
	}

	public void setIntercontinentalCupQualifiedEuropeanTeam(Team intercontinentalCupQualifiedEuropeanTeam) {
		this.intercontinentalCupQualifiedEuropeanTeam = intercontinentalCupQualifiedEuropeanTeam;
	}

	public Team getIntercontinentalCupQualifiedAfricanTeam() {
		return intercontinentalCupQualifiedAfricanTeam;
	}

	public void setIntercontinentalCupQualifiedAfricanTeam(Team intercontinentalCupQualifiedAfricanTeam) {
		this.intercontinentalCupQualifiedAfricanTeam = intercontinentalCupQualifiedAfricanTeam;
	}

	public Team getIntercontinentalCupQualifiedAsianTeam() {
		return intercontinentalCupQualifiedAsianTeam;
	}

	public void setIntercontinentalCupQualifiedAsianTeam(Team intercontinentalCupQualifiedAsianTeam) {
		this.intercontinentalCupQualifiedAsianTeam = intercontinentalCupQualifiedAsianTeam;
	}

	public Team getIntercontinentalCupQualifiedSouthAmericanTeam() {
		return intercontinentalCupQualifiedSouthAmericanTeam;
	}

	public void setIntercontinentalCupQualifiedSouthAmericanTeam(Team intercontinentalCupQualifiedSouthAmericanTeam) {
		this.intercontinentalCupQualifiedSouthAmericanTeam = intercontinentalCupQualifiedSouthAmericanTeam;
	}

	public Team getIntercontinentalCupQualifiedNorthAmericanTeam() {
		return intercontinentalCupQualifiedNorthAmericanTeam;
	}

	public void setIntercontinentalCupQualifiedNorthAmericanTeam(Team intercontinentalCupQualifiedNorthAmericanTeam) {
		this.intercontinentalCupQualifiedNorthAmericanTeam = intercontinentalCupQualifiedNorthAmericanTeam;
	}

	public Team getIntercontinentalCupQualifiedOceanianTeam() {
		return intercontinentalCupQualifiedOceanianTeam;
	}

	public void setIntercontinentalCupQualifiedOceanianTeam(Team intercontinentalCupQualifiedOceanianTeam) {
		this.intercontinentalCupQualifiedOceanianTeam = intercontinentalCupQualifiedOceanianTeam;
	}

	public Team getIntercontinentalCupQualifiedTeamFromWorldCup() {
		return intercontinentalCupQualifiedTeamFromWorldCup;
	}

	public void setIntercontinentalCupQualifiedTeamFromWorldCup(Team intercontinentalCupQualifiedTeamFromWorldCup) {
		this.intercontinentalCupQualifiedTeamFromWorldCup = intercontinentalCupQualifiedTeamFromWorldCup;
	}

	public List<Message> getMessages() {
		return messages;
	}

	public void setMessages(List<Message> messages) {
		this.messages = messages;
	}

	public Map<String, Country> getHosts() {
		return hosts;
	}

	public void setHosts(Map<String, Country> hosts) {
		this.hosts = hosts;
	}

	public byte getFederationConfidence() {
		return federationConfidence;
	}

    public byte getFansConfidence() {
        return fansConfidence;
    }

    /**
     * Adds a change to fans' confidence. A change that would lift it above 110 sets 100 directly
     * and skips the damping. Outside 30 to 70 the change is divided by 1.25, outside 20 to 80 by
     * 1.5 and outside 10 to 90 by 2, in both directions, truncated toward zero. Example: at 85 a
     * +9 becomes 6, giving 91; at 15 a -7 becomes -4, giving 11.
     */
    public void changeFansConfidence(byte fansConfidence) {

        // The sum is taken as an int, so a large change cannot wrap in this test.
        if (this.fansConfidence + fansConfidence > 110) {
            this.fansConfidence = 100;
        } else {
            // changes are damped the further the confidence is from the middle
            if (this.fansConfidence > 90 || this.fansConfidence < 10) {
                fansConfidence = (byte) (fansConfidence / 2.0F);
            } else if (this.fansConfidence > 80 || this.fansConfidence < 20) {
                fansConfidence = (byte) (fansConfidence / 1.5F);
            } else if (this.fansConfidence > 70 || this.fansConfidence < 30) {
                fansConfidence = (byte) (fansConfidence / 1.25F);
            }

            // In this branch the byte sum is at most 110 and at least -128, so it fits a byte and
            // the clamps below see the true value.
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
     * Same bounds as fans' confidence, without damping: a sum above 110 sets 100, and otherwise
     * the sum is clamped to 0 to 100.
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
     * Each starting player's morale changes by the given amount plus a random -2 to +1.
     */
    public void changePlayersConfidence(byte playersConfidence) {
        Random random = new Random();
        for (Player player : chosenCountry.getNationalTeam().getStartingLineup()) {
            ((CompletePlayer) player).changeMorale((byte) (random.nextInt(4) - 2 + playersConfidence));
        }
    }

    /**
     * Average morale of the squad, truncated; an empty squad gives 0.
     */
    public byte getPlayersConfidence() {
        int confidence = 0;
        for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
            confidence += player.getMorale();
        }
        return (byte) (!chosenCountry.getNationalTeam().getPlayers().isEmpty() ? confidence / chosenCountry.getNationalTeam().getPlayers().size() : confidence);
    }

    /**
     * The sum of the journalists' relations divided by six, the number init and changeTeam create;
     * with no journalists it is 0.
     */
    public byte getMediaConfidence() {
        int confidence = 0;
        for (Journalist journalist : journalists) {
            confidence += journalist.getRelationsWithPlayer();
        }
        return (byte) (!journalists.isEmpty() ? confidence / 6 : confidence);
    }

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
     * Turns a user match outcome into changes of fans' and federation confidence and of squad
     * morale. targetStage, group and stage pick a branch, and the match goal set before the match
     * scales many of its values. Combinations not listed set every change to zero. Players with
     * selection 0 to 10 get the full morale change, other selected players half of it, and
     * selection -1 none.
     */
    public void changeMoraleAfterMatch(String targetStage, String stage, String group, String competitionId) {
        // matches outside a competition have half the effect on goal-based changes
        int value;
        // Integer division truncates toward zero: -30 / 2 = -15 and 1 / 2 = 0. Values set by the
        // stage tests below are not divided.
        if (competitionId.equals("")) {
            value = 2;
        } else {
            value = 1;
        }
        // The starting -4 survives only for targetStage 2, group 2 and stage 2, the one branch
        // that sets no morale.
        int morale = -4;
        int lossMorale = 0;
        int fansValue = 0;
        int federationValue = 0;
        boolean recognized = true;

        if (targetStage.equals("0")) {
            if (group.equals("0")) {
                if (getCurrentMatchGoal() == MatchGoal.BIG_WIN) {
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
                // Here stage 1 replaces the goal-based values with fixed ones; any other stage
                // makes lossMorale the morale change.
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
                // Stage 3 sets fixed rewards that are doubled for the World Cup.
                if (stage.equals("3")) {
                    morale = competitionId.equals("WORLD_CUP") ? 25 : 12;
                    fansValue = competitionId.equals("WORLD_CUP") ? 25 : 12;
                    federationValue = competitionId.equals("WORLD_CUP") ? 20 : 10;
                }
            } else {
                recognized = false;
            }
        } else if (targetStage.equals("1")) {
            // Example: targetStage 1, group 3 and stage 3 in the World Cup give morale 36, fans 36
            // and federation 30, whatever the goal was.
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
                // In this group, stages 1 and 2 adjust the goal-based values instead of replacing
                // them.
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

        if (!recognized) {
            federationValue = 0;
            fansValue = 0;
            morale = 0;
        }

        changeFansConfidence((byte) fansValue);
        changeFederationConfidence((byte) federationValue);

        // Halving is integer division, so a morale change of -15 gives -7 to players outside
        // selections 0 to 10.
        for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
            if (player.getSelection() >= 0 && player.getSelection() <= 10) {
                ((CompletePlayer) player).changeMorale((byte) morale);
            } else if (player.getSelection() != -1) {
                ((CompletePlayer) player).changeMorale((byte) (morale / 2));
            }
        }
    }

    /**
     * Adds 0.5 to the country's skill and then caps it at newSkill, so the result is the smaller
     * of old + 0.5 and newSkill. Achievement 14 is reported when the country is the user's.
     */
    public void raiseReputation(Country chosenCountry, float newSkill, Context context) {
        chosenCountry.setSkill((float) (chosenCountry.getSkill() + 0.5));
        if (chosenCountry.getSkill() > newSkill) {
            chosenCountry.setSkill(newSkill);
        }
        if (chosenCountry == this.chosenCountry) {
            AchievementHelper.setAchievementResult(14, 1, context);
        }
    }

    /**
     * Subtracts 0.5, with a floor of 0.5.
     */
    public void lowerReputation(Country c) {
        c.setSkill((float) (c.getSkill() - 0.5));
        if (c.getSkill() < 0.5) {
            c.setSkill(0.5f);
        }
    }

    /**
     * A World Cup raises skill three times by 0.5 up to 10. The Intercontinental Cup raises it
     * once up to 9, and the listed continental cups once up to the continent's best skill plus
     * 0.5, at most 10. Example: a continent whose best is 8.0 caps the rise at 8.5. The trophy is
     * then recorded and saved.
     */
    public void addTrophy(String competitionId, Context context) {
        if (competitionId.equals("WORLD_CUP")) {
            raiseReputation(chosenCountry, 10, context);
            raiseReputation(chosenCountry, 10, context);
            raiseReputation(chosenCountry, 10, context);
        } else if (competitionId.equals("INTERCONTINENTAL_CUP")) {
            raiseReputation(chosenCountry, 9, context);
        } else if (competitionId.equals("EUROPA_CUP") || competitionId.equals("ASIAN_CUP") || competitionId.equals("AFRICA_CUP") || competitionId.equals("SOUTH_AMERICA_CUP") || competitionId.equals("AMERICA_CUP") || competitionId.equals("OCEANIA_CUP")) {
            float maxSkill = 0;
            for (Country country : chosenCountry.getContinent().getCountries()) {
                if (country.getSkill() > maxSkill) {
                    maxSkill = country.getSkill();
                }
            }
            raiseReputation(chosenCountry, Math.min(10, maxSkill + 0.5F), context);
        }

        trophies.add(new Trophy(competitionId, time.getYear()));
        saveTrophy(context, competitionId);
    }

    /**
     * Stores a trophy record in the trophies preferences unless one with the same year-and-game id
     * and competition already exists. Points are 80 for the World Cup, 50 for the five listed
     * continental cups and 25 otherwise, scaled by the competition's max skill + 1 minus the
     * user's skill. The competition must still be unfinished, because getCurrentCompetitionById
     * skips finished ones.
     */
    void saveTrophy(Context context, String competitionId) {
        int points = 25;
        if (competitionId.equals("WORLD_CUP")) {
            points = 80;
        } else if (competitionId.equals("EUROPA_CUP") || competitionId.equals("ASIAN_CUP") || competitionId.equals("AFRICA_CUP") || competitionId.equals("SOUTH_AMERICA_CUP") || competitionId.equals("AMERICA_CUP")) {
            points = 50;
        }
        // The compound *= casts the float product back to int, truncating. Example: 50 * (8 + 1 -
        // 6.5) = 125.
        points *= getCurrentCompetitionById(competitionId).getMaxSkill() + 1.0F - chosenCountry.getSkill();
        // The id is the year followed by the game id, so one game can store each competition once
        // per year.
        String id = time.getYear() + getId();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        // The stored date is the device's current date, not the game date.
        String date = dateFormat.format(new Date(System.currentTimeMillis()));

        SharedPreferences preferences = context.getSharedPreferences("trophies", Context.MODE_PRIVATE);
        int size = preferences.getInt("trophies_size", 0);
        boolean save = true;
        // Each stored entry is split on semicolons, and its first two fields are the id and the
        // competition.
        for (int i = 0; i < size; i++) {
            String trophyString = preferences.getString("trophies_" + i, null);

            StringTokenizer tokenizer = new StringTokenizer(trophyString, ";");
            if (id.equals(tokenizer.nextElement()) && competitionId.equals(tokenizer.nextElement())) {
                save = false;
            }
        }
        if (save) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("trophies_" + size, id + ";" + competitionId + ";" + date + ";" + points + ";" + chosenCountry.getCode() + ";false");
            editor.putInt("trophies_size", size + 1);
            editor.putBoolean("new_trophy", true);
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

    public List<FriendlyProposal> getFriendlyProposals() {
        return friendlyProposals;
    }

    public void setFriendlyProposals(List<FriendlyProposal> friendlyProposals) {
        this.friendlyProposals = friendlyProposals;
    }

    public List<Stadium> getRemovedStadiums() {
        return removedStadiums;
    }

    public void setRemovedStadiums(List<Stadium> removedStadiums) {
        this.removedStadiums = removedStadiums;
    }

    public List<ArchivedMatch> getArchivedMatches() {
        return archivedMatches;
    }

    public void setArchivedMatches(List<ArchivedMatch> archivedMatches) {
        this.archivedMatches = archivedMatches;
    }

    /**
     * Scores from 0 to 10 how well the starting eleven know each other, or returns -1 without
     * exactly eleven starters. A caps score is blended with a shared-matches score, and each
     * archived match moves 10 percent of the weight from caps to shared matches. Caps below 50
     * score 0, above 250 score 10, and otherwise (caps - 50) / 20. Example: 170 caps give 6; with
     * 4 archived matches and 300 of 440 possible pairs, 300 * 10 / 440 = 6, and (6 * 60 + 6 * 40)
     * / 100 = 6.
     */
    public int calculateKnowLevel(){
        if (chosenCountry.getNationalTeam().getStartingLineup().size() != 11) {
            return -1;
        }
        int caps = 0;
        int fullMatches = 0;
        int knowLevel = 0;
        int archivedMatchesFactor = 100 - archivedMatches.size() * 10;
        if (archivedMatchesFactor < 0){
            archivedMatchesFactor = 0;
        }
        List<Player> startingPlayers = chosenCountry.getNationalTeam().getStartingLineup();
        for (Player p : startingPlayers) {
            caps += p.getCaps();
        }
        if (caps < 50){
            caps = 0;
        }
        else if (caps > 250){
            caps = 10;
        }
        else{
            // The division is done on ints before the float conversion, so the caps score is
            // already truncated.
            float fcaps = (caps - 50) / 20;
            caps = (int) fcaps;
        }
        // Ordered pairs of different starters are counted once per archived match that lists both,
        // up to 110 per match.
        for (Player p : startingPlayers){
            for (Player p1 : startingPlayers){
                if (p == p1){
                    continue;
                }
                for (ArchivedMatch archivedMatch : archivedMatches) {
                    if (archivedMatch.getUserPlayers().contains(p) && archivedMatch.getUserPlayers().contains(p1)) {
                        fullMatches++;
                    }
                }
            }
        }
        // The maximum counts at most ten matches while pairs are counted over all of them, so the
        // cap keeps the score at 10 or below.
        int maxFullMatches = Math.min(10, archivedMatches.size()) * 110;
        if (maxFullMatches > 0) {
            if (fullMatches > maxFullMatches){
                fullMatches = maxFullMatches;
            }
            knowLevel = fullMatches * 10 / maxFullMatches;
        }
        knowLevel = (caps * archivedMatchesFactor + knowLevel * (100 - archivedMatchesFactor)) / 100;
        return knowLevel;
    }

    /**
     * Uses the same blend as calculateKnowLevel, but caps are weighted by the current formation
     * name. The weights are 1.5 for 4-5-1, 1.25 for 4-5-1 (2) and 4-4-2, 0.75 for four others and
     * 0.5 for the rest. The match score counts starters' appearances in archived matches played
     * with the same formation name, up to 11 per match. Example: 200 caps in 4-4-2 become 250,
     * giving (250 - 50) / 20 = 10.
     */
    public int calculateFormationKnowLevel(){
        if (chosenCountry.getNationalTeam().getStartingLineup().size() != 11) {
            return -1;
        }
        int caps = 0;
        int fullMatches = 0;
        int knowLevel = 0;
        int archivedMatchesFactor = 100 - archivedMatches.size() * 10;
        if (archivedMatchesFactor < 0){
            archivedMatchesFactor = 0;
        }
        List<Player> startingLineup = chosenCountry.getNationalTeam().getStartingLineup();
        for (Player p : startingLineup) {
            caps += p.getCaps();
        }
        if (chosenCountry.getNationalTeam().getTactics().getFormation().getName().equals("4-5-1")) {
            caps = (int) (caps * 1.5);
        }
        else if (chosenCountry.getNationalTeam().getTactics().getFormation().getName().equals("4-5-1 (2)")) {
            caps = (int) (caps * 1.25);
        }
        else if (chosenCountry.getNationalTeam().getTactics().getFormation().getName().equals("4-4-2")) {
            caps = (int) (caps * 1.25);
        }
        else if (chosenCountry.getNationalTeam().getTactics().getFormation().getName().equals("4-3-2-1")) {
            caps = (int) (caps * 0.75);
        }
        else if (chosenCountry.getNationalTeam().getTactics().getFormation().getName().equals("4-4-2 (2)")) {
            caps = (int) (caps * 0.75);
        }
        else if (chosenCountry.getNationalTeam().getTactics().getFormation().getName().equals("4-1-2-1-2")) {
            caps = (int) (caps * 0.75);
        }
        else if (chosenCountry.getNationalTeam().getTactics().getFormation().getName().equals("4-3-3")) {
            caps = (int) (caps * 0.75);
        }
        else {
            caps = (int) (caps * 0.5);
        }
        if (caps < 50){
            caps = 0;
        }
        else if (caps > 250){
            caps = 10;
        }
        else{
            float fcaps = (caps - 50) / 20;
            caps = (int) fcaps;
        }
        for (Player p : startingLineup){
            for (ArchivedMatch archivedMatch : archivedMatches) {
                if (archivedMatch.getUserPlayers().contains(p) && archivedMatch.getFormation().getName().equals(chosenCountry.getNationalTeam().getTactics().getFormation().getName())) {
                    fullMatches++;
                }
            }
        }
        int maxFullMatches = Math.min(10, archivedMatches.size()) * 11;
        if (maxFullMatches > 0) {
            if (fullMatches > maxFullMatches){
                fullMatches = maxFullMatches;
            }
            knowLevel = fullMatches * 10 / maxFullMatches;
        }
        knowLevel = (caps * archivedMatchesFactor + knowLevel * (100 - archivedMatchesFactor)) / 100;
        return knowLevel;
    }

    /**
     * Generates a U21 player aged 19 to 21. Its skill is ten times the country's skill minus 25,
     * plus the difference of two random 0 to 9 values, and at least 1. Example: a 7.0 country
     * gives 45, moved by -9 to +9.
     */
    Player getNewU21Player(DataBaseHelper db_handler, Random r, Position position) {
        return PlayerGenerator.generateU21Player(db_handler, position, chosenCountry, (byte)(19 + r.nextInt(3)), (byte) (int) Math.max(1.0F, chosenCountry.getSkill() * 10.0F - 25.0F + r.nextInt(10) - r.nextInt(10)), zones);
    }

    /**
     * Returns the U21 history at index 1 of other, or a new empty list that is not stored, so
     * additions to it are lost.
     */
    public List<U21Match> getU21Matches() {
        if (other.size() >= 2) {
            return (List<U21Match>)other.get(1);
        }
        return new ArrayList<>();
    }

    /**
     * Rebuilds the U21 squad at index 0 of other. The best eligible pool players are taken per
     * position: 2 GK, 3 CB, 2 LB, 2 RB, 1 DM, 1 CM, 2 AM, 2 LW, 2 RW and 2 CF, 19 in all. With
     * newGame, positions the pool cannot fill get generated players from the database; otherwise
     * they stay empty.
     */
    void initU21Team(Context context, boolean newGame) {
        List<Player> team;
        if (other.isEmpty()) {
            team = new ArrayList<>();
        }
        else {
            team = (List<Player>)other.get(0);
        }
        // Return the previous U21 players of the chosen country to its player pool
        for (Player p : team) {
            if (p.getNationality().getCode().equals(chosenCountry.getCode())) {
                chosenCountry.getPlayers().add(p);
            }
        }
        // The same list object is cleared and refilled, so anything holding the old squad list
        // sees the new squad.
        team.clear();
        Random r = new Random();
        DataBaseHelper db_handler = null;
        if (newGame) {
            db_handler = new DataBaseHelper(context, null);
            try {
                db_handler.copyDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }
            db_handler.open();
        }
        // Each taken player leaves the pool, so no player sits in both lists.
        List<Player> goalkeepers = getU21Players(Position.GK);
        for (int i = 0; i < 2; i++) {
            if (goalkeepers.size() > i) {
                team.add(goalkeepers.get(i));
                chosenCountry.getPlayers().remove(goalkeepers.get(i));
            }
            else if (newGame) {
                team.add(getNewU21Player(db_handler, r, Position.GK));
            }
        }
        List<Player> centerBacks = getU21Players(Position.CB);
        for (int i = 0; i < 3; i++) {
            if (centerBacks.size() > i) {
                team.add(centerBacks.get(i));
                chosenCountry.getPlayers().remove(centerBacks.get(i));
            }
            else if (newGame) {
                team.add(getNewU21Player(db_handler, r, Position.CB));
            }
        }
        List<Player> leftBacks = getU21Players(Position.LB);
        for (int i = 0; i < 2; i++) {
            if (leftBacks.size() > i) {
                team.add(leftBacks.get(i));
                chosenCountry.getPlayers().remove(leftBacks.get(i));
            }
            else if (newGame) {
                team.add(getNewU21Player(db_handler, r, Position.LB));
            }
        }
        List<Player> rightBacks = getU21Players(Position.RB);
        for (int i = 0; i < 2; i++) {
            if (rightBacks.size() > i) {
                team.add(rightBacks.get(i));
                chosenCountry.getPlayers().remove(rightBacks.get(i));
            }
            else if (newGame) {
                team.add(getNewU21Player(db_handler, r, Position.RB));
            }
        }
        List<Player> defensiveMidfielders = getU21Players(Position.DM);
        for (int i = 0; i < 1; i++) {
            if (defensiveMidfielders.size() > i) {
                team.add(defensiveMidfielders.get(i));
                chosenCountry.getPlayers().remove(defensiveMidfielders.get(i));
            }
            else if (newGame) {
                team.add(getNewU21Player(db_handler, r, Position.DM));
            }
        }
        List<Player> centralMidfielders = getU21Players(Position.CM);
        for (int i = 0; i < 1; i++) {
            if (centralMidfielders.size() > i) {
                team.add(centralMidfielders.get(i));
                chosenCountry.getPlayers().remove(centralMidfielders.get(i));
            }
            else if (newGame) {
                team.add(getNewU21Player(db_handler, r, Position.CM));
            }
        }
        List<Player> attackingMidfielders = getU21Players(Position.AM);
        for (int i = 0; i < 2; i++) {
            if (attackingMidfielders.size() > i) {
                team.add(attackingMidfielders.get(i));
                chosenCountry.getPlayers().remove(attackingMidfielders.get(i));
            }
            else if (newGame) {
                team.add(getNewU21Player(db_handler, r, Position.AM));
            }
        }
        List<Player> leftWingers = getU21Players(Position.LW);
        for (int i = 0; i < 2; i++) {
            if (leftWingers.size() > i) {
                team.add(leftWingers.get(i));
                chosenCountry.getPlayers().remove(leftWingers.get(i));
            }
            else if (newGame) {
                team.add(getNewU21Player(db_handler, r, Position.LW));
            }
        }
        List<Player> rightWingers = getU21Players(Position.RW);
        for (int i = 0; i < 2; i++) {
            if (rightWingers.size() > i) {
                team.add(rightWingers.get(i));
                chosenCountry.getPlayers().remove(rightWingers.get(i));
            }
            else if (newGame) {
                team.add(getNewU21Player(db_handler, r, Position.RW));
            }
        }
        List<Player> forwards = getU21Players(Position.CF);
        for (int i = 0; i < 2; i++) {
            if (forwards.size() > i) {
                team.add(forwards.get(i));
                chosenCountry.getPlayers().remove(forwards.get(i));
            }
            else if (newGame) {
                team.add(getNewU21Player(db_handler, r, Position.CF));
            }
        }
        if (newGame) {
            db_handler.close();
        }
        // An empty other gets the squad as its first entry; otherwise index 0 is replaced.
        if (other.isEmpty()){
            other.add(team);
        }
        else{
            other.set(0, team);
        }
    }

    /**
     * Pool players with the given first position, aged 21 or less, with skill at least ten times
     * the country's skill minus 35 and never below 1. Example: a 6.5 country requires skill 30.
     */
    List<Player> getU21Players(Position pos) {
        List<Player> players = new ArrayList<>();
        for (Player p : chosenCountry.getPlayers()) {
            if (p.getFirstPosition() == pos && p.getAge() <= 21 && p.getSkill() >= Math.max(1, chosenCountry.getSkill() * 10 - 35)) {
                players.add(p);
            }
        }
        // Best players first
        Collections.sort(players, new Comparator<Player>() {
            @Override
            public int compare(Player lhs, Player rhs) {
                if (lhs.getSkill() > rhs.getSkill())
                {
                    return -1;
                }
                else if (lhs.getSkill() < rhs.getSkill())
                {
                    return 1;
                }
                return 0;
            }
        });
        return players;
    }

    /**
     * Index 0 of other, or a new empty list when other is empty.
     */
    public List<Player> getU21Team() {
        if (other.size() > 0) {
            return (List<Player>) other.get(0);
        }
        return new ArrayList<>();
    }

    public List<Trophy> getTrophies() {
        return trophies;
    }

    public void setTrophies(List<Trophy> trophies) {
        this.trophies = trophies;
    }

    /**
     * Highest morale among pool and squad players; 0 when both lists are empty.
     */
    public int getMaximumMoraleOfPlayer(){
        byte maxMorale = 0;
        for (Player p : chosenCountry.getPlayers()){
            if (maxMorale < p.getMorale()){
                maxMorale = p.getMorale();
            }
        }
        for (Player p : chosenCountry.getNationalTeam().getPlayers()){
            if (maxMorale < p.getMorale()){
                maxMorale = p.getMorale();
            }
        }
        return maxMorale;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Player> getPlayersTransferredThisYear() {
        return playersTransferredThisYear;
    }

    public void setPlayersTransferredThisYear(List<Player> playersTransferredThisYear) {
        this.playersTransferredThisYear = playersTransferredThisYear;
    }

    public boolean isGameOver() {
        return gameOver;
    }

    public void setGameOver(boolean gameOver) {
        this.gameOver = gameOver;
    }

    public List<YearRank> getHighestRanks() {
        return highestRanks;
    }

    public void setHighestRanks(List<YearRank> highestRanks) {
        this.highestRanks = highestRanks;
    }

    public List<YearRank> getLowestRanks() {
        return lowestRanks;
    }

    public void setLowestRanks(List<YearRank> lowestRanks) {
        this.lowestRanks = lowestRanks;
    }

    public boolean isRandomNames() {
        return randomNames;
    }

    public void setRandomNames(boolean randomNames) {
        this.randomNames = randomNames;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<JobOffer> getJobOffers() {
        return jobOffers;
    }

    public void setJobOffers(List<JobOffer> jobOffers) {
        this.jobOffers = jobOffers;
    }

    public List getOther() {
        return other;
    }

    public void setOther(List other) {
        this.other = other;
    }

    /**
     * Index 2 of other, or null when it is absent. After getAnalyzedTeams has padded other, this
     * can be an empty list instead of null.
     */
    public List<Country> getOrderFromLastNationsCup() {
        if (other == null) {
            return null;
        }
        if (other.size() < 3) {
            return null;
        }
        return (List<Country>) other.get(2);
    }

    /**
     * Index 3 of other, or null when it is absent; padding by getAnalyzedTeams can make it an
     * empty list.
     */
    public List<Country> getOrderFromLastAmericaNationsCup() {
        if (other == null) {
            return null;
        }
        if (other.size() < 4) {
            return null;
        }
        return (List<Country>) other.get(3);
    }

    /**
     * Without a stored order, fourteen fixed countries are looked up in teams. With one, places 1
     * to 4, 17 to 20, 33 to 36 and 49 to 50 of the stored order give fourteen countries, so the
     * stored order needs at least 50 entries.
     */
    public List<Country> getNationsCupGroupWinners(List<Team> teams){
        List<Country> countries = new ArrayList<>();
        if (other.size() < 3 || ((List<Country>) other.get(2)).isEmpty()) {
            countries.add(getCountry("ITA", teams));
            countries.add(getCountry("BEL", teams));
            countries.add(getCountry("FRA", teams));
            countries.add(getCountry("ESP", teams));
            countries.add(getCountry("AUT", teams));
            countries.add(getCountry("CZE", teams));
            countries.add(getCountry("HUN", teams));
            countries.add(getCountry("WAL", teams));
            countries.add(getCountry("MNE", teams));
            countries.add(getCountry("ARM", teams));
            countries.add(getCountry("SVN", teams));
            countries.add(getCountry("ALB", teams));
            countries.add(getCountry("FRO", teams));
            countries.add(getCountry("GIB", teams));
        }
        else {
            List<Country> orderedCountries = (List<Country>) other.get(2);
            for (int i = 0; i < 4; i++) {
                countries.add(orderedCountries.get(i));
            }
            for (int i = 16; i < 20; i++) {
                countries.add(orderedCountries.get(i));
            }
            for (int i = 32; i < 36; i++) {
                countries.add(orderedCountries.get(i));
            }
            for (int i = 48; i < 50; i++) {
                countries.add(orderedCountries.get(i));
            }

        }
        return countries;
    }

    /**
     * Country of the first team with the code, or null when none has it.
     */
    Country getCountry(String code, List<Team> teams){
        for (Team t : teams){
            if (t.getCountry().getCode().equals(code)){
                return t.getCountry();
            }
        }
        return null;
    }

    /**
     * Stores the final order at index 2 of other, appending when other is shorter. The append
     * lands at index 2 only if indexes 0 and 1 already exist.
     */
    public void updateNationsCupOrder(NationsCup nc) {
        if (other.size() < 3) {
            other.add(nc.getOrderedCountries());
        }
        else {
            other.set(2, nc.getOrderedCountries());
        }
    }

    /**
     * Same storage at index 2 for the 2021 class.
     */
    public void updateNationsCupOrder(NationsCup2021 nc) {
        if (other.size() < 3) {
            other.add(nc.getOrderedCountries());
        }
        else {
            other.set(2, nc.getOrderedCountries());
        }
    }

    public void updateNationsCupOrder(NationsCup2022 nc) {
        if (other.size() < 3) {
            other.add(nc.getOrderedCountries());
        }
        else {
            other.set(2, nc.getOrderedCountries());
        }
    }

    public void updateNationsCupOrder(NationsCup2024 nc) {
        if (other.size() < 3) {
            other.add(nc.getOrderedCountries());
        }
        else {
            other.set(2, nc.getOrderedCountries());
        }
    }

    /**
     * Stores the order at index 3. When index 2 is missing, an empty placeholder is appended first
     * so the order lands at 3, which holds only if indexes 0 and 1 exist.
     */
    public void updateAmericaNationsCupOrder(AmericaNationsCup2021 nc) {
        if (other.size() < 3) {
            other.add(new ArrayList<Country>());
            other.add(nc.getOrderedCountries());
        }
        else if (other.size() < 4) {
            other.add(nc.getOrderedCountries());
        }
        else {
            other.set(3, nc.getOrderedCountries());
        }
    }

    public void updateAmericaNationsCupOrder(AmericaNationsCup2022 nc) {
        if (other.size() < 3) {
            other.add(new ArrayList<Country>());
            other.add(nc.getOrderedCountries());
        }
        else if (other.size() < 4) {
            other.add(nc.getOrderedCountries());
        }
        else {
            other.set(3, nc.getOrderedCountries());
        }
    }

    /**
     * Pads other with empty lists to five entries when it has 2, 3 or 4, and returns index 4 as
     * the analysis list. The padding stays, so later reads of indexes 2 and 3 find empty lists.
     */
    public List<TeamAnalysis> getAnalyzedTeams() {
        if (other.size() < 3) {
            other.add(new ArrayList<Country>());
            other.add(new ArrayList<Country>());
            other.add(new ArrayList<Country>());
        }
        else if (other.size() < 4) {
            other.add(new ArrayList<Country>());
            other.add(new ArrayList<Country>());
        }
        else if (other.size() < 5) {
            other.add(new ArrayList<Country>());
        }
        return (List<TeamAnalysis>) other.get(4);
    }

    /**
     * Returns the analyses whose isFinished is true.
     */
    public List<TeamAnalysis> getCurrentAnalyzedTeams() {
        List<TeamAnalysis> teams = getAnalyzedTeams();
        List<TeamAnalysis> currentTeams = new ArrayList<>();
        for (TeamAnalysis analysedTeam : teams){
            if (analysedTeam.isFinished()){
                currentTeams.add(analysedTeam);
            }
        }
        return currentTeams;
    }

    /**
     * Adds an analysis of the country's national team dated today; the set call puts back the same
     * list object.
     */
    public void addAnalyzedTeam(Country country) {
        List<TeamAnalysis> teams = getAnalyzedTeams();
        teams.add(new TeamAnalysis(country.getNationalTeam(), time.getDateString()));
        other.set(4, teams);
    }

    /**
     * Removes the last analysis whose team has the country's code; nothing happens when none
     * matches.
     */
    public void removeAnalyzedTeam(Country country) {
        List<TeamAnalysis> teams = getAnalyzedTeams();
        TeamAnalysis deletedTeam = null;
        for (TeamAnalysis analysedTeam : teams){
            if (analysedTeam.getAnalyzedTeam().getCountry().getCode().equals(country.getCode())){
                deletedTeam = analysedTeam;
            }
        }
        if (deletedTeam != null) {
            teams.remove(deletedTeam);
            other.set(4, teams);
        }
    }

    /**
     * Queues about 500 future stadiums for the country. Each of 1000 steps has an even chance to
     * add one opening in year 2022 + step, so about one every two years far into the future. The
     * average used for capacity covers existing, queued and newly made stadiums. The country needs
     * at least one stadium, because the average divides by the count and a city is drawn from the
     * existing list.
     */
    void generateFutureStadiums(Country country){
        Random r = new Random();
        List<Stadium> stadiums = new ArrayList<>();
        for (int i = 0; i < 1000; i++){
            if (r.nextBoolean()){
                int sum = 0;
                int size = 0;
                for (Stadium s : country.getStadiums()){
                    sum += s.getCapacity();
                    size++;
                }
                for (Stadium s : country.getFutureStadiums()){
                    sum += s.getCapacity();
                    size++;
                }
                for (Stadium s : stadiums){
                    sum += s.getCapacity();
                    size++;
                }
                int averageCapacity = sum / size;
                // Random capacity up to twice the average, rounded down to thousands
                int capacity = (int) (r.nextFloat() * 2 * averageCapacity);
                capacity = capacity / 1000;
                capacity = capacity * 1000;
                // Example: an average of 30000 and a draw of 0.7 give 42000; a draw of 0.1 gives
                // 6000, which is raised to 10000.
                if (capacity > 120000){
                    capacity = 120000;
                }
                if (capacity < 10000){
                    capacity = 10000;
                }
                // The city comes from an existing stadium or from an already queued one. Stadiums
                // made in this call are queued only at the end, so for a country with an empty
                // queue every new stadium takes an existing city.
                boolean existingCity = r.nextBoolean();
                if (country.getFutureStadiums().isEmpty()){
                    existingCity = true;
                }
                Stadium newStadium;
                if (existingCity){
                    newStadium = new Stadium(country, country.getStadiums().get(r.nextInt(country.getStadiums().size())).getCity(),  capacity, (byte) 2, 2022 + i);
                }
                else{
                    newStadium = new Stadium(country, country.getFutureStadiums().get(r.nextInt(country.getFutureStadiums().size())).getCity(),  capacity, (byte) 2, 2022 + i);
                }
                stadiums.add(newStadium);
            }
        }
        for (Stadium s : stadiums){
            country.addFutureStadium(s);
        }
    }
}
