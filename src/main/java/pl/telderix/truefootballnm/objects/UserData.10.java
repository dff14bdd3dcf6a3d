package pl.telderix.truefootballnm.objects;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.generators.PlayerGenerator;
import pl.telderix.truefootballnm.helpers.DataBaseHelper;
import pl.telderix.truefootballnm.objects.competitions.AmericaNationsCup2021;
import pl.telderix.truefootballnm.objects.competitions.AmericaNationsCup2022;
import pl.telderix.truefootballnm.objects.competitions.NationsCup;
import pl.telderix.truefootballnm.objects.competitions.NationsCup2021;
import pl.telderix.truefootballnm.objects.competitions.NationsCup2022;
import pl.telderix.truefootballnm.objects.competitions.NationsCup2024;

/**
 * The Application instance holds the save-game state. MultiDexApplication is the base class.
 */
public class UserData extends MultiDexApplication {

    String id;
    String version;
    Country chosenCountry;
    Time time;
    List<Zone> zones;
    List<ArchivedMatch> archivedMatches = new ArrayList<>();
    List<Player> playersTransferredThisYear = new ArrayList<>();
    List<FriendlyProposal> friendlyProposals = new ArrayList<>();
    List<Stadium> removedStadiums = new ArrayList<>();
    List<Trophy> trophies = new ArrayList<>();
    boolean gameOver = false;
    List<YearRank> highestRanks = new ArrayList<>();
    List<YearRank> lowestRanks = new ArrayList<>();
    boolean randomNames = false;
    List<JobOffer> jobOffers = new ArrayList<>();

    // Index 0: U21 team, 1: U21 matches, 2: last Nations Cup order,
    // 3: last America Nations Cup order, 4: analyzed teams
    List other = new ArrayList();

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

    public int calculateKnowLevel(){
        // Returns -1 unless exactly 11 starters are set.
        if (chosenCountry.getNationalTeam().getStartingLineup().size() != 11) {
            return -1;
        }
        int caps = 0;
        int fullMatches = 0;
        int knowLevel = 0;
        // Each archived match takes 10 points of weight away from the caps score, floored at 0.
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
            // (caps - 50) / 20 is integer division before the float is assigned, so 50..250 caps
            // map to whole steps 0..10. For example, 170 caps gives 6.
            float fcaps = (caps - 50) / 20;
            caps = (int) fcaps;
        }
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
        // Each match is counted once per ordered pair of distinct starters, so 11 × 10 = 110 per
        // match. The cap uses at most 10 matches, so with 3 archived matches the ceiling is 330.
        int maxFullMatches = Math.min(10, archivedMatches.size()) * 110;
        if (maxFullMatches > 0) {
            if (fullMatches > maxFullMatches){
                fullMatches = maxFullMatches;
            }
            knowLevel = fullMatches * 10 / maxFullMatches;
        }
        // Blends the caps score with the shared-match score, both 0..10. With 3 archived matches
        // the factor is 70, so caps 6 and match score 8 give (420 + 240) / 100 = 6. From 10
        // matches on, only shared matches count.
        knowLevel = (caps * archivedMatchesFactor + knowLevel * (100 - archivedMatchesFactor)) / 100;
        return knowLevel;
    }

    public int calculateFormationKnowLevel(){
        // Returns -1 unless exactly 11 starters are set.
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
        // The summed caps are scaled by formation before the 50..250 mapping. Any name not listed
        // gets 0.5.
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
            // Counts a starter once per archived match in which they played using the current
            // formation.
            for (ArchivedMatch archivedMatch : archivedMatches) {
                if (archivedMatch.getUserPlayers().contains(p) && archivedMatch.getFormation().getName().equals(chosenCountry.getNationalTeam().getTactics().getFormation().getName())) {
                    fullMatches++;
                }
            }
        }
        // Each match adds at most one count per starter, so the ceiling is 11 per match over at
        // most 10 matches.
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

    Player getNewU21Player(DataBaseHelper db_handler, Random r, Position position) {
        // Age is 19..21. Skill is country skill × 10 - 25 plus a spread of -9..+9, floored at 1. A
        // country skill of 8 gives 55 ± 9.
        return PlayerGenerator.generateU21Player(db_handler, position, chosenCountry, (byte)(19 + r.nextInt(3)), (byte) (int) Math.max(1.0F, chosenCountry.getSkill() * 10.0F - 25.0F + r.nextInt(10) - r.nextInt(10)), zones);
    }

    public List<U21Match> getU21Matches() {
        // The fresh list returned when slot 1 is missing is not stored, so additions to it are
        // lost.
        if (other.size() >= 2) {
            return (List<U21Match>)other.get(1);
        }
        return new ArrayList<>();
    }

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
        team.clear();
        Random r = new Random();
        DataBaseHelper db_handler = null;
        // The database is opened only for a new game, and getNewU21Player runs only in newGame
        // branches, so db_handler is never used while null. An IOException from the copy is
        // printed and open still runs.
        if (newGame) {
            db_handler = new DataBaseHelper(context, null);
            try {
                db_handler.copyDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }
            db_handler.open();
        }
        // Each position list is built after earlier picks were removed from the pool. It holds
        // only players whose first position matches, so no player is picked twice.
        List<Player> goalkeepers = getU21Players(Position.GK);
        // Quotas are 2 GK, 3 CB, 2 LB, 2 RB, 1 DM, 1 CM, 2 AM, 2 LW, 2 RW and 2 CF, 19 in all.
        // Outside a new game, missing slots are left empty, so the squad can be shorter.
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
        // Slot 0 of other holds the U21 squad.
        if (other.isEmpty()){
            other.add(team);
        }
        else{
            other.set(0, team);
        }
    }

    List<Player> getU21Players(Position pos) {
        List<Player> players = new ArrayList<>();
        for (Player p : chosenCountry.getPlayers()) {
            // Only players aged 21 or under whose skill is at least country skill × 10 - 35, with
            // a minimum of 1, qualify.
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

    public int getMaximumMoraleOfPlayer(){
        // Covers both the pool and the national team. Returns 0 when both are empty.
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

    public List<Country> getOrderFromLastNationsCup() {
        // Returns null rather than an empty list when no order has been recorded.
        if (other == null) {
            return null;
        }
        if (other.size() < 3) {
            return null;
        }
        return (List<Country>) other.get(2);
    }

    public List<Country> getOrderFromLastAmericaNationsCup() {
        if (other == null) {
            return null;
        }
        if (other.size() < 4) {
            return null;
        }
        return (List<Country>) other.get(3);
    }

    public List<Country> getNationsCupGroupWinners(List<Team> teams){
        List<Country> countries = new ArrayList<>();
        // With no stored order, a fixed list of 14 codes is used. getCountry yields null for codes
        // absent from teams, so the result can contain nulls.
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
            // Takes places 0-3, 16-19, 32-35 and 48-49, which is 14 countries, so the stored order
            // must hold at least 50 entries.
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

    Country getCountry(String code, List<Team> teams){
        for (Team t : teams){
            if (t.getCountry().getCode().equals(code)){
                return t.getCountry();
            }
        }
        return null;
    }

    public void updateNationsCupOrder(NationsCup nc) {
        // Appending puts the order at index 2 only when slots 0 and 1 already exist.
        if (other.size() < 3) {
            other.add(nc.getOrderedCountries());
        }
        else {
            other.set(2, nc.getOrderedCountries());
        }
    }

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

    public void updateAmericaNationsCupOrder(AmericaNationsCup2021 nc) {
        // An empty list fills slot 2, so the America order lands at index 3 when slots 0 and 1
        // already exist.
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

    public List<TeamAnalysis> getAnalyzedTeams() {
        // Pads other with empty lists until index 4 exists. This also reserves slots 2 and 3 for
        // cup orders.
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

    public List<TeamAnalysis> getCurrentAnalyzedTeams() {
        List<TeamAnalysis> teams = getAnalyzedTeams();
        List<TeamAnalysis> currentTeams = new ArrayList<>();
        for (TeamAnalysis analysedTeam : teams){
            if (analysedTeam.isFinished()){
                currentTeams.add(analysedTeam);
            }
        }
        return teams;
    }

    public void addAnalyzedTeam(Country country) {
        List<TeamAnalysis> teams = getAnalyzedTeams();
        teams.add(new TeamAnalysis(country.getNationalTeam(), time.getDateString()));
        // Writes the same list back at index 4, which getAnalyzedTeams has ensured exists.
        other.set(4, teams);
    }

    public void removeAnalyzedTeam(Country country) {
        List<TeamAnalysis> teams = getAnalyzedTeams();
        TeamAnalysis deletedTeam = null;
        // If several analyses share a country code, only the last one matched is removed.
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

    void generateFutureStadiums(Country country){
        Random r = new Random();
        List<Stadium> stadiums = new ArrayList<>();
        // 1000 candidate years, each taken with a 50% chance. The year is 2022 + i, so years are
        // distinct and rising.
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
                // The average covers existing stadiums, future stadiums and the ones generated so
                // far in this call, so each new stadium shifts it. The country needs at least one
                // stadium, or this divides by zero.
                int averageCapacity = sum / size;
                // Random capacity up to twice the average, rounded down to thousands
                int capacity = (int) (r.nextFloat() * 2 * averageCapacity);
                capacity = capacity / 1000;
                capacity = capacity * 1000;
                if (capacity > 120000){
                    capacity = 120000;
                }
                if (capacity < 10000){
                    capacity = 10000;
                }
                boolean existingCity = r.nextBoolean();
                // With no future stadiums the city must come from an existing stadium, because
                // picking from an empty list would throw.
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
        // New stadiums are added only after the loop, so getFutureStadiums does not grow while
        // cities are being drawn.
        for (Stadium s : stadiums){
            country.addFutureStadium(s);
        }
    }

}
