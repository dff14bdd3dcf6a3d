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

/**
 * Application-wide holder of the whole game state. init fills it for a new game, and copyData
 * fills it from a loaded save.
 */
public class UserData extends MultiDexApplication {

    String playerName = "manager";
    String id;
    Country chosenCountry;
    List<Zone> zones;
    List<Country> countries;
    List<ArchivedMatch> archivedMatches = new ArrayList<>();
    List<Competition> competitions = new ArrayList<>();
    List<Match> friendlies = new ArrayList<>();
    Time time;
    List<Message> messages = new ArrayList<>();
    List<Message> futureMessages = new ArrayList<>();
    boolean selectionsMade = false;
    List<Match> currentMatches = new ArrayList<>();
    /**
     * Both confidence values start at 50 and are stored as bytes, so they hold -128 to 127.
     */
    byte federationConfidence = 50;
    byte fansConfidence = 50;
    List<Match> previousMatches = new ArrayList<>();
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
    Map<String, Country> hosts = new HashMap<>();
    Map<String, Integer> rankingCurrentChanges = new HashMap<>();
    Map<String, Integer> rankingPlaceChanges = new HashMap<>();
    Map<String, Integer> rankingScoreChanges = new HashMap<>();
    Match currentMatch;
    MatchGoal currentMatchGoal;
    CompetitionGoal currentCompetitionGoal;
    EditedData editedData;
    List<Team> asianCupQualifiedTeams = new ArrayList<>();
    List<Team> asianChallengeCupQualifiedTeams = new ArrayList<>();
    List<Team> asianEmergingCountries = new ArrayList<>();
    List<List<Integer>> availableWeeksForZones = new ArrayList<>();
    List<Player> naturalizedPlayers = new ArrayList<>();
    byte recoveryLevel = 5;
    byte medicalServicesLevel = 5;
    List<Interview> interviews = new ArrayList<>();
    List<Journalist> journalists = new ArrayList<>();
    List<Player> playersTransferredThisYear = new ArrayList<>();
    boolean automaticFriendlyArranges = true;
    List<FriendlyProposal> friendlyProposals = new ArrayList<>();
    List<Stadium> removedStadiums = new ArrayList<>();
    List<Trophy> trophies = new ArrayList<>();
    boolean gameOver = false;
    List<YearRank> highestRanks = new ArrayList<>();
    List<YearRank> lowestRanks = new ArrayList<>();
    boolean randomNames = false;
    List<JobOffer> jobOffers = new ArrayList<>();
    /**
     * Raw list with positional entries. A new game fills it through initU21Team and then appends
     * an empty list.
     */
    List other = new ArrayList();
    String version;
    public List<String> daysWeeksZone1 = new ArrayList<>();
    public List<String> daysWeeksZone2 = new ArrayList<>();
    public List<String> daysWeeksZone3 = new ArrayList<>();
    public List<String> daysWeeksZone4 = new ArrayList<>();
    public List<String> daysWeeksZone5 = new ArrayList<>();
    public List<String> daysWeeksZone6 = new ArrayList<>();

    /**
     * Fields take whatever the save's getters return. After that, a few repairs run so a loaded
     * game has the same shape as a new one.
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
        // If other is null, this throws. An empty list means the U21 team is built now.
        if (other.isEmpty()) {
            initU21Team(context, true);
        }
        // init adds this empty second entry right after initU21Team. Saves whose list holds only
        // one entry get it here, so both paths end with the same shape.
        if (other.size() == 1) {
            other.add(new ArrayList());
        }
        // initU21Team must run before this call, because the U21 pass inside scans getU21Team().
        // chosenCountry must be non-null here and at the stadium check below.
        removePlayersWithWrongNationality();
        if (chosenCountry.getFutureStadiums().size() < 50) {
            generateFutureStadiums(chosenCountry);
        }
    }

    /**
     * Nationality is compared by reference, so a player whose nationality is an equal but distinct
     * Country object is also dropped. Each pass collects players first and removes them after the
     * loop, because removing inside a for-each over the same list throws
     * ConcurrentModificationException.
     */
    private void removePlayersWithWrongNationality() {
        List<Player> playersToRemove = new ArrayList<>();
        for (Player player : chosenCountry.getPlayers()) {
            if (player.getNationality() != chosenCountry) {
                playersToRemove.add(player);
            }
        }
        // The pool, the national squad and the U21 list are separate lists, so each needs its own
        // pass.
        chosenCountry.getPlayers().removeAll(playersToRemove);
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
     * Every field is reset, so state from a previous game in this Application instance does not
     * leak into the new one.
     */
    public void init(InitialGameData initialGameData, Country chosenCountry, Context context, boolean randomNames) {
        // New games are stamped "5.0". copyData takes the version from the save instead.
        version = "5.0";
        // Continent id 4 selects the Asian calendar setup in time.init.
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
        // A new game starts with automatic friendly arranges off, although the field initializer
        // sets it to true.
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

        // An IOException from copyDataBase is only printed, and open() is still called on whatever
        // database is present.
        DataBaseHelper helper = new DataBaseHelper(context, null);
        try {
            helper.copyDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        helper.open();
        // Stadiums go in before generateFutureStadiums, and clubs and regional belongings go in
        // before any player generation. All of these must run before helper.close().
        helper.addStadiumsToCountries(countries);
        generateFutureStadiums(chosenCountry);
        helper.addClubsToCountries(countries);
        helper.addRegionalBelongingsToCountries(countries, this.zones);
        // editedData must exist before the generator calls, which receive it. With random names it
        // is an empty EditedData.
        if (!this.randomNames) {
            editedData = new EditedData("edited_data", context, countries, PositionHelper.getAllPositions());
        } else {
            editedData = new EditedData();
        }
        PlayerGenerator.generatePlayersForCountry(helper, chosenCountry, context, 50, Skill.MEDIUM, this.zones, true,
                editedData, this.randomNames);
        PlayerGenerator.generatePlayersForCountry(helper, chosenCountry, context, 55, Skill.TOP, this.zones, true,
                editedData, this.randomNames);
        // Stage 3 marks the chosen country as fully generated, and the strong-nations loop below
        // skips it.
        chosenCountry.setGenerationStage((byte) 3);
        journalists = PlayerGenerator.generateJournalists(helper, chosenCountry, context, 6);

        // strong football nations get their players generated up front
        List<String> strongCountryCodes = Arrays.asList("BRA", "ESP", "GER", "ARG", "NED", "ITA", "ENG", "FRA",
                "POR", "RUS", "UKR", "CRO", "BEL", "SWE", "CIV", "URU", "COL");
        for (Country country : countries) {
            // The chosen country was set to stage 3 above, so it never passes this stage-0 check
            // and the country == chosenCountry argument below is always false. A strong chosen
            // country keeps its 50 MEDIUM plus 55 TOP players and gets no extra 25.
            if (strongCountryCodes.contains(country.getCode()) && country.getGenerationStage() == 0) {
                PlayerGenerator.generatePlayersForCountry(helper, country, context, 25, Skill.TOP, this.zones,
                        country == chosenCountry, editedData, this.randomNames);
                country.setGenerationStage((byte) 1);
            }
        }
        helper.close();

        // The starting lineup is built with the tactics the team holds now. The 4-5-1 or 4-4-2
        // assignment below comes afterwards and does not rebuild it.
        chosenCountry.getNationalTeam().makeSelections();
        chosenCountry.getNationalTeam().makeStartingLineup(null, chosenCountry.getNationalTeam().getTactics());
        initU21Team(context, true);
        // Second entry of other. copyData checks for the same shape when it loads a save.
        other.add(new ArrayList());
        initAvailableWeeksForZones();
        // Hosts are registered before the draws, which call getHost.
        addKnownHosts();
        messages.add(MessageHelper.buildChairmanStartingMessage(time.getDateString()));
        // ENG and ITA get 4-4-2, and every other country gets 4-5-1.
        if (!chosenCountry.getCode().equals("ENG") && !chosenCountry.getCode().equals("ITA")) {
            chosenCountry.getNationalTeam().setTactics(Tactics.USER_TACTICS_451);
        } else {
            chosenCountry.getNationalTeam().setTactics(Tactics.USER_TACTICS_442);
        }

        WorldCup2022 worldCup = new WorldCup2022(time.getYear(), getHost("WORLD_CUP", time.getYear()));
        worldCup.draw(this, time.getYear());
        competitions.add(worldCup);
        NationsCup2022 nationsCup = new NationsCup2022(time.getYear());
        nationsCup.draw(this, time.getYear());
        getCompetitions().add(nationsCup);
        AmericaNationsCup2022 americaNationsCup = new AmericaNationsCup2022(time.getYear());
        americaNationsCup.draw(this, time.getYear());
        getCompetitions().add(americaNationsCup);
        // Africa Cup qualification looks up the 2024 host. The South Africa Cup uses the 2022 host
        // and draws with a fixed 2022 instead of the current year.
        AfricaCupQ2022 africaCupQualification = new AfricaCupQ2022(time.getYear(), getHost("AFRICA_CUP", 2024));
        africaCupQualification.draw(getHost("AFRICA_CUP", 2024), this);
        getCompetitions().add(africaCupQualification);
        SouthAfricaCup2022 southAfricaCup = new SouthAfricaCup2022(time.getYear(), getHost("SOUTH_AFRICA_CUP", 2022));
        southAfricaCup.draw(this, 2022);
        getCompetitions().add(southAfricaCup);
        SouthEastAsiaCupQ2022 southEastAsiaCupQualification = new SouthEastAsiaCupQ2022(time.getYear());
        southEastAsiaCupQualification.draw(this, time.getYear());
        getCompetitions().add(southEastAsiaCupQualification);

        // All 24 teams are looked up in zone 4. An unknown code fails here, before any friendlies
        // or interviews are set up.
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
        // nextInt(3) yields 0 to 2, so the interview falls 3, 4 or 5 days after the start date.
        calendar.add(Calendar.DAY_OF_MONTH, random.nextInt(3) + 3);
        // Requires at least one journalist. Six are generated above.
        Interview interview = new Interview(Time.getDate(calendar), journalists.get(0), new ArrayList(),
                new ArrayList());
        interview.getQuestions().add(new InterviewQuestion("firstPlansQuestion", null));
        Player starPlayer = null;
        for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
            // The strict < keeps the first of several equally skilled players. An empty squad
            // leaves starPlayer null, and the question is still added.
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
        // indexOf is 0-based, so the country at index 0 is recorded as rank 1. Both the highest
        // and the lowest rank start from this same value.
        highestRanks.add(new YearRank(time.getYear(), countries.indexOf(chosenCountry) + 1));
        lowestRanks.add(new YearRank(time.getYear(), countries.indexOf(chosenCountry) + 1));
    }
}
