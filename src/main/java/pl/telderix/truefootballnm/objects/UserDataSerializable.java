/*
 * Holds a game session's state in plain fields so that it can be written out with Java
 * serialization. copyData fills every field from a UserData by assigning the value each of its
 * getters returns. The getters and setters then read or replace one field at a time. No method
 * here copies a collection or checks a value, so after copyData this object holds the same
 * references the UserData getters returned. Call copyData before relying on the copied values,
 * because until then each field keeps its initializer or the Java default.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.telderix.truefootballnm.enums.CompetitionGoal;
import pl.telderix.truefootballnm.enums.MatchGoal;
import pl.telderix.truefootballnm.objects.competitions.Competition;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field changes that value, and streams written before the change then fail to read
 * back with InvalidClassException. Writing succeeds only if every object reachable from these
 * fields is serializable as well.
 */
public class UserDataSerializable implements Serializable {
    /**
     * "Manager" is only the value a fresh instance starts with, because copyData overwrites it
     * with whatever UserData.getPlayerName returns, including null.
     */
    String playerName = "Manager";
    String id;
    /**
     * Has no initializer, so it stays null until copyData or setVersion assigns it.
     */
    String version;
    Country chosenCountry;
    List<Zone> zones;
    List<Country> countries;
    /**
     * These initializers run only when the object is built with new. Deserialization does not run
     * this class's constructor or field initializers, so a field that is missing from a stream
     * comes back null rather than as an empty list.
     */
    List<Competition> competitions = new ArrayList<Competition>();
    List<ArchivedMatch> archivedMatches = new ArrayList<ArchivedMatch>();
    List<Match> friendlies = new ArrayList<Match>();
    Time time;
    List<Message> messages = new ArrayList<Message>();
    List<Message> futureMessages = new ArrayList<Message>();
    /**
     * Defaults to false on a fresh instance, and copyData replaces it with
     * UserData.isSelectionsMade.
     */
    boolean selectionsMade = false;
    List<Match> currentMatches = new ArrayList<Match>();
    /**
     * Stored as a byte, so the value must fit in -128 to 127. The setter does no range check, and
     * a caller casting from int wraps silently: for example, (byte) 130 becomes -126.
     */
    byte federationConfidence = 50;
    byte fansConfidence = 50;
    List<Match> previousMatches = new ArrayList<Match>();
    List<Team> ECQualifiedTeams = new ArrayList<Team>();
    List<Team> ACQualifiedTeams = new ArrayList<Team>();
    List<Team> carribeanCupQualifiedTeams = new ArrayList<Team>();
    List<Team> asianCupQualifiedTeams = new ArrayList<Team>();
    List<Team> asianChallengeCupQualifiedTeams = new ArrayList<Team>();
    List<Team> asianEmergingCountries = new ArrayList<Team>();
    List<Team> americaCupQualifiedTeams = new ArrayList<Team>();
    /**
     * Single-team fields have no initializer and are null until copyData or a setter fills them,
     * so readers must allow for null.
     */
    Team carribeanCupTitleHolders;
    Team oceaniaCupQualifiedTeam;
    List<Team> oceaniaWCQQualifiedTeams = new ArrayList<Team>();
    Team oceaniaWCQPlayoffTeam;
    Team southAmericaWCQPlayoffTeam;
    Team northAmericaWCQPlayoffTeam;
    Team asiaWCQPlayoffTeam;
    List<Team> europeWCQualifiedTeams = new ArrayList<Team>();
    List<Team> asiaWCQualifiedTeams = new ArrayList<Team>();
    List<Team> africaWCQualifiedTeams = new ArrayList<Team>();
    List<Team> southAmericaWCQualifiedTeams = new ArrayList<Team>();
    List<Team> northAmericaWCQualifiedTeams = new ArrayList<Team>();
    List<Team> playoffsWCQualifiedTeams = new ArrayList<Team>();
    Team intercontinentalCupQualifiedTeamFromWorldCup;
    Team intercontinentalCupQualifiedEuropeanTeam;
    Team intercontinentalCupQualifiedAfricanTeam;
    Team intercontinentalCupQualifiedAsianTeam;
    Team intercontinentalCupQualifiedSouthAmericanTeam;
    Team intercontinentalCupQualifiedNorthAmericanTeam;
    Team intercontinentalCupQualifiedOceanianTeam;
    /**
     * A HashMap permits one null key and has no fixed iteration order. Any code that walks hosts
     * in order must sort the entries itself.
     */
    Map<String, Country> hosts = new HashMap<String, Country>();
    /**
     * The three ranking maps share the same String-to-Integer shape but are separate instances.
     * Writing to one leaves the other two untouched.
     */
    Map<String, Integer> rankingCurrentChanges = new HashMap<String, Integer>();
    Map<String, Integer> rankingPlaceChanges = new HashMap<String, Integer>();
    Map<String, Integer> rankingScoreChanges = new HashMap<String, Integer>();
    Match currentMatch;
    MatchGoal currentMatchGoal;
    CompetitionGoal currentCompetitionGoal;
    EditedData editedData;
    /**
     * A list of lists, and every inner list is its own object. A setter on the outer list does not
     * affect inner lists still held elsewhere.
     */
    List<List<Integer>> availableWeeksForZones = new ArrayList<List<Integer>>();
    List<Player> naturalizedPlayers = new ArrayList<Player>();
    boolean gameOver = false;
    /**
     * Starts at 5 like medicalServicesLevel, and it uses the same byte range as the confidence
     * fields, with no bounds check in its setter.
     */
    byte recoveryLevel = 5;
    byte medicalServicesLevel = 5;
    List<Interview> interviews = new ArrayList<Interview>();
    List<Journalist> journalists = new ArrayList<Journalist>();
    List<Player> playersTransferredThisYear = new ArrayList<Player>();
    boolean automaticFriendlyArranges = true;
    List<FriendlyProposal> friendlyProposals = new ArrayList<FriendlyProposal>();
    List<Stadium> removedStadiums = new ArrayList<Stadium>();
    List<Trophy> trophies = new ArrayList<Trophy>();
    List<YearRank> highestRanks = new ArrayList<YearRank>();
    List<YearRank> lowestRanks = new ArrayList<YearRank>();
    List<JobOffer> jobOffers = new ArrayList<JobOffer>();
    /**
     * Has no initializer, so a fresh instance starts with the boolean default, false, until
     * copyData runs.
     */
    boolean randomNames;
    /**
     * A raw List accepts elements of any type. Code that reads it back must cast each element and
     * gets unchecked warnings when adding to it.
     */
    List other = new ArrayList();

    /**
     * Assigns each field from the matching UserData getter, without cloning anything. Afterwards
     * both objects point to whatever lists, maps and entities those getters returned, so a later
     * change through either object may show in the other. A null ud throws NullPointerException at
     * the first getter call, and by then no field has been changed.
     */
    public void copyData(UserData ud){
        // Each assignment is independent and reads no field of this object. The order of these
        // lines therefore does not affect the result.
        playerName = ud.getPlayerName();
        id = ud.getId();
        chosenCountry = ud.getChosenCountry();
        zones = ud.getZones();
        countries = ud.getCountries();
        competitions = ud.getCompetitions();
        archivedMatches = ud.getArchivedMatches();
        friendlies = ud.getFriendlies();
        time = ud.getTime();
        messages = ud.getMessages();
        futureMessages = ud.getFutureMessages();
        // Primitive values are copied by value, so later changes to the UserData flag or bytes do
        // not reach this object.
        selectionsMade = ud.isSelectionsMade();
        currentMatches = ud.getCurrentMatches();
        // The getters return byte, so the values are assigned with no narrowing or overflow at
        // this point.
        federationConfidence = ud.getFederationConfidence();
        fansConfidence = ud.getFansConfidence();
        previousMatches = ud.getPreviousMatches();
        ECQualifiedTeams = ud.getECQualifiedTeams();
        ACQualifiedTeams = ud.getACQualifiedTeams();
        carribeanCupQualifiedTeams = ud.getCarribeanCupQualifiedTeams();
        americaCupQualifiedTeams = ud.getAmericaCupQualifiedTeams();
        carribeanCupTitleHolders = ud.getCarribeanCupTitleHolders();
        oceaniaCupQualifiedTeam = ud.getOceaniaCupQualifiedTeam();
        oceaniaWCQQualifiedTeams = ud.getOceaniaWCQQualifiedTeams();
        oceaniaWCQPlayoffTeam = ud.getOceaniaWCQPlayoffTeam();
        southAmericaWCQPlayoffTeam = ud.getSouthAmericaWCQPlayoffTeam();
        northAmericaWCQPlayoffTeam = ud.getNorthAmericaWCQPlayoffTeam();
        asiaWCQPlayoffTeam = ud.getAsiaWCQPlayoffTeam();
        europeWCQualifiedTeams = ud.getEuropeWCQualifiedTeams();
        asiaWCQualifiedTeams = ud.getAsiaWCQualifiedTeams();
        africaWCQualifiedTeams = ud.getAfricaWCQualifiedTeams();
        southAmericaWCQualifiedTeams = ud.getSouthAmericaWCQualifiedTeams();
        northAmericaWCQualifiedTeams = ud.getNorthAmericaWCQualifiedTeams();
        playoffsWCQualifiedTeams = ud.getPlayoffsWCQualifiedTeams();
        intercontinentalCupQualifiedAfricanTeam = ud.getIntercontinentalCupQualifiedAfricanTeam();
        intercontinentalCupQualifiedAsianTeam = ud.getIntercontinentalCupQualifiedAsianTeam();
        intercontinentalCupQualifiedEuropeanTeam = ud.getIntercontinentalCupQualifiedEuropeanTeam();
        intercontinentalCupQualifiedNorthAmericanTeam = ud.getIntercontinentalCupQualifiedNorthAmericanTeam();
        intercontinentalCupQualifiedOceanianTeam = ud.getIntercontinentalCupQualifiedOceanianTeam();
        intercontinentalCupQualifiedSouthAmericanTeam = ud.getIntercontinentalCupQualifiedSouthAmericanTeam();
        intercontinentalCupQualifiedTeamFromWorldCup = ud.getIntercontinentalCupQualifiedTeamFromWorldCup();
        hosts = ud.getHosts();
        rankingCurrentChanges = ud.getRankingCurrentChanges();
        rankingPlaceChanges = ud.getRankingPlaceChanges();
        rankingScoreChanges = ud.getRankingScoreChanges();
        currentMatch = ud.getCurrentMatch();
        currentMatchGoal = ud.getCurrentMatchGoal();
        currentCompetitionGoal = ud.getCurrentCompetitionGoal();
        editedData = ud.getEditedData();
        // The Asian qualification lists are assigned after the other competition fields. Because
        // no assignment depends on another, that placement changes nothing.
        asianCupQualifiedTeams = ud.getAsianCupQualifiedTeams();
        asianChallengeCupQualifiedTeams = ud.getAsianChallengeCupQualifiedTeams();
        asianEmergingCountries = ud.getAsianEmergingCountries();
        availableWeeksForZones = ud.getAvailableWeeksForZones();
        naturalizedPlayers = ud.getNaturalizedPlayers();
        recoveryLevel = ud.getRecoveryLevel();
        medicalServicesLevel = ud.getMedicalServicesLevel();
        interviews = ud.getInterviews();
        journalists = ud.getJournalists();
        playersTransferredThisYear = ud.getPlayersTransferredThisYear();
        automaticFriendlyArranges = ud.isAutomaticFriendlyArranges();
        friendlyProposals = ud.getFriendlyProposals();
        removedStadiums = ud.getRemovedStadiums();
        trophies = ud.getTrophies();
        gameOver = ud.isGameOver();
        highestRanks = ud.getHighestRanks();
        lowestRanks = ud.getLowestRanks();
        randomNames = ud.isRandomNames();
        jobOffers = ud.getJobOffers();
        // Copies the version string along with the game data, so this snapshot carries whatever
        // version the UserData reported.
        version = ud.getVersion();
        // Shares the raw list as is. Elements of any type in it must also be serializable, or
        // writing this object fails.
        other = ud.getOther();
    }

    /**
     * Returns the field as is. It is null before copyData or setChosenCountry has run.
     */
    public Country getChosenCountry() {
        return chosenCountry;
    }

    public void setChosenCountry(Country chosenCountry) {
        this.chosenCountry = chosenCountry;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to or removing from it changes this
     * object's state directly.
     */
    public List<Zone> getZones() {
        return zones;
    }

    /**
     * Stores the given reference with no null check. Passing null makes getZones return null
     * afterwards.
     */
    public void setZones(List<Zone> zones) {
        this.zones = zones;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    /**
     * Starts as an empty list, so before copyData it returns an empty list rather than null.
     */
    public List<Competition> getCompetitions() {
        return competitions;
    }

    /**
     * Replaces the list reference. A null argument overrides the empty-list default, and callers
     * of the getter must then handle null.
     */
    public void setCompetitions(List<Competition> competitions) {
        this.competitions = competitions;
    }

    public List<Match> getFriendlies() {
        return friendlies;
    }

    public void setFriendlies(List<Match> friendlies) {
        this.friendlies = friendlies;
    }

    /**
     * Returns the shared Time reference, so changes made through it are seen by every holder of
     * the same object.
     */
    public Time getTime() {
        return time;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    /**
     * Uses the is prefix because the field is a boolean. It returns false until set otherwise.
     */
    public boolean isSelectionsMade() {
        return selectionsMade;
    }

    public void setSelectionsMade(boolean selectionsMade) {
        this.selectionsMade = selectionsMade;
    }

    public List<Match> getCurrentMatches() {
        return currentMatches;
    }

    public void setCurrentMatches(List<Match> currentMatches) {
        this.currentMatches = currentMatches;
    }

    /**
     * Returns the raw byte. A fresh instance gives 50 until copyData or the setter changes it.
     */
    public byte getFederationConfidence() {
        return federationConfidence;
    }

    /**
     * Accepts the whole byte range without validation. Any clamping to a narrower scale must
     * happen in the caller.
     */
    public void setFederationConfidence(byte federationConfidence) {
        this.federationConfidence = federationConfidence;
    }

    public byte getFansConfidence() {
        return fansConfidence;
    }

    public void setFansConfidence(byte fansConfidence) {
        this.fansConfidence = fansConfidence;
    }

    public List<Match> getPreviousMatches() {
        return previousMatches;
    }

    public void setPreviousMatches(List<Match> previousMatches) {
        this.previousMatches = previousMatches;
    }

    /**
     * The field name starts with two capitals, so the accessor name keeps them as in
     * getECQualifiedTeams.
     */
    public List<Team> getECQualifiedTeams() {
        return ECQualifiedTeams;
    }

    /**
     * The parameter differs from the field only in the case of its first letter. That is why the
     * assignment needs no this prefix, and renaming either one carelessly could make the line
     * assign the parameter to itself.
     */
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

    public List<Team> getAmericaCupQualifiedTeams() {
        return americaCupQualifiedTeams;
    }

    public void setAmericaCupQualifiedTeams(List<Team> americaCupQualifiedTeams) {
        this.americaCupQualifiedTeams = americaCupQualifiedTeams;
    }

    /**
     * Holds a single Team rather than a list. It is null until assigned.
     */
    public Team getCarribeanCupTitleHolders() {
        return carribeanCupTitleHolders;
    }

    public void setCarribeanCupTitleHolders(Team carribeanCupTitleHolders) {
        this.carribeanCupTitleHolders = carribeanCupTitleHolders;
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

    public Team getIntercontinentalCupQualifiedTeamFromWorldCup() {
        return intercontinentalCupQualifiedTeamFromWorldCup;
    }

    public void setIntercontinentalCupQualifiedTeamFromWorldCup(Team intercontinentalCupQualifiedTeamFromWorldCup) {
        this.intercontinentalCupQualifiedTeamFromWorldCup = intercontinentalCupQualifiedTeamFromWorldCup;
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

    /**
     * Returns the live HashMap, so puts and removes made by a caller change this object's hosts.
     */
    public Map<String, Country> getHosts() {
        return hosts;
    }

    public void setHosts(Map<String, Country> hosts) {
        this.hosts = hosts;
    }

    /**
     * Returns the stored map. It is empty on a fresh instance and only as full as what copyData or
     * the setter supplied.
     */
    public Map<String, Integer> getRankingCurrentChanges() {
        return rankingCurrentChanges;
    }

    public void setRankingCurrentChanges(Map<String, Integer> rankingCurrentChanges) {
        this.rankingCurrentChanges = rankingCurrentChanges;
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

    public void setCurrentMatch(Match currentMatch) {
        this.currentMatch = currentMatch;
    }

    public EditedData getEditedData() {
        return editedData;
    }

    public void setEditedData(EditedData editedData) {
        this.editedData = editedData;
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

    /**
     * Returns the outer list. Changes to inner lists reached through it alter the same Integer
     * lists held by this object.
     */
    public List<List<Integer>> getAvailableWeeksForZones() {
        return availableWeeksForZones;
    }

    public void setAvailableWeeksForZones(List<List<Integer>> availableWeeksForZones) {
        this.availableWeeksForZones = availableWeeksForZones;
    }

    /**
     * Returns "Manager" on a fresh instance, or the name copied from UserData after copyData.
     */
    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    /**
     * Returns null until an id is copied or set. No default is provided for it.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ArchivedMatch> getArchivedMatches() {
        return archivedMatches;
    }

    public void setArchivedMatches(List<ArchivedMatch> archivedMatches) {
        this.archivedMatches = archivedMatches;
    }

    public List<Message> getFutureMessages() {
        return futureMessages;
    }

    public void setFutureMessages(List<Message> futureMessages) {
        this.futureMessages = futureMessages;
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

    public List<Player> getNaturalizedPlayers() {
        return naturalizedPlayers;
    }

    public void setNaturalizedPlayers(List<Player> naturalizedPlayers) {
        this.naturalizedPlayers = naturalizedPlayers;
    }

    /**
     * Returns the byte field. A fresh instance gives 5, the same start as getMedicalServicesLevel.
     */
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

    public List<Player> getPlayersTransferredThisYear() {
        return playersTransferredThisYear;
    }

    public void setPlayersTransferredThisYear(List<Player> playersTransferredThisYear) {
        this.playersTransferredThisYear = playersTransferredThisYear;
    }

    /**
     * Returns true on a fresh instance, because this field's initializer is true.
     */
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

    public List<Trophy> getTrophies() {
        return trophies;
    }

    public void setTrophies(List<Trophy> trophies) {
        this.trophies = trophies;
    }

    /**
     * Returns false on a fresh instance. After copyData it reflects UserData.isGameOver.
     */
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

    /**
     * Returns null on a fresh instance, because version has no initializer. After copyData it
     * holds whatever UserData.getVersion returned.
     */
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

    /**
     * Returns the raw List, so callers get elements typed as Object and must cast each one.
     */
    public List getOther() {
        return other;
    }

    /**
     * Stores any List, including null or one with mixed element types. Nothing here checks the
     * element types.
     */
    public void setOther(List other) {
        this.other = other;
    }
}
