package pl.telderix.truefootballnm.objects;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.MatchGoal;
import pl.telderix.truefootballnm.enums.Skill;
import pl.telderix.truefootballnm.generators.PlayerGenerator;
import pl.telderix.truefootballnm.helpers.AchievementHelper;
import pl.telderix.truefootballnm.helpers.DataBaseHelper;
import pl.telderix.truefootballnm.helpers.EventLauncher;
import pl.telderix.truefootballnm.helpers.MessageHelper;

/**
 * Application object holding the whole game state, advanced one day at a time by nextDay.
 */
public class UserData extends MultiDexApplication {

    Country chosenCountry;
    List<Country> countries;
    EditedData editedData;
    Time time;
    List<Zone> zones;
    List<Match> friendlies = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    boolean selectionsMade = false;
    List<Match> currentMatches = new ArrayList<>();
    /**
     * A value below 5 ends the game in checkIfGameOver.
     */
    byte federationConfidence = 50;
    List<Match> previousMatches = new ArrayList<>();
    List<List<Integer>> availableWeeksForZones = new ArrayList<>();
    List<Interview> interviews = new ArrayList<>();
    List<Journalist> journalists = new ArrayList<>();
    List<Player> playersTransferredThisYear = new ArrayList<>();
    boolean gameOver = false;
    boolean randomNames = false;
    List<JobOffer> jobOffers = new ArrayList<>();
    List other = new ArrayList<>();

    /**
     * Advances the game by one day. Returns the user's matches for today, event results, today's
     * interviews, the selection list, and a JobOffer marker when an offer arrived.
     */
    public List<Object> nextDay(Context builder, boolean afterMatch){
        Random random = new Random();
        List<Object> objectList = new ArrayList<>();
        Date today = new Date();
        if(other!=null&&!other.isEmpty()){
            playU21Matches();
        }

        answerFriendlyProposals(builder);

        List<Match> todayMatches = getTodayMatches();
        // Every important match involving a country at generation stage 0 sets makeDataBase. This
        // guarantees the helper is open when that country's players are generated in the next
        // loop.
        boolean makeDataBase = false;
        boolean generateNewPlayerToNaturalize = false;
        for(Match match : todayMatches) {
            if (match.isImportant(chosenCountry)) {
                if (match.getHomeTeam().getCountry().getGenerationStage() == 0 || match.getAwayTeam().getCountry().getGenerationStage() == 0) {
                    makeDataBase = true;
                }
            }
        }
        // A daily 1 in 365 chance to offer a player for naturalization, which needs the database.
        if(random.nextInt(365) == 0){
            makeDataBase = true;
            generateNewPlayerToNaturalize = true;
        }

        // Opening the helper on 31.12 matters because time.nextDay() below moves the date to 01.01
        // within this same call. The new-year retirements and journalist replacement then run with
        // the helper open.
        if(time.getDateString().contains("12.31")){
            makeDataBase = true;
        }

        DataBaseHelper dataBaseHelper = null;
        if(makeDataBase){
            dataBaseHelper = new DataBaseHelper(builder, null);
            // An IOException from the copy is only printed, and open() still runs.
            try {
                dataBaseHelper.copyDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }
            dataBaseHelper.open();
        }
        if(generateNewPlayerToNaturalize){
            List<Object> newPlayerToNaturalize = PlayerGenerator.generatePlayerToNaturalize(dataBaseHelper, chosenCountry, chosenCountry.getContinent().getCountries(), zones);
            Interview interview = new Interview(time.getDateString(), (Player)newPlayerToNaturalize.get(0), new ArrayList(), new ArrayList());
            interview.getQuestions().add(new InterviewQuestion("playerToNaturalizeGreeting", newPlayerToNaturalize));
            interviews.add(interview);
        }

        for(Match match : todayMatches) {
            if((match.getHomeTeam() == chosenCountry.getNationalTeam() || match.getAwayTeam() == chosenCountry.getNationalTeam())) {
                objectList.add(match);
                // Once every match the squad was picked for has been played, selectionsMade resets
                // so the next selection notice can be raised.
                if(!currentMatches.isEmpty()) {
                    currentMatches.remove(match);
                    if(currentMatches.isEmpty())
                        selectionsMade = false;
                }
            }
            else if(match.isImportant(chosenCountry)) {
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
            // The user's own matches are never simulated here; they are returned to the caller
            // instead.
            if(match.getHomeTeam() != chosenCountry.getNationalTeam() && match.getAwayTeam() != chosenCountry.getNationalTeam()) {
                match.simulateMatch(this);
            }

            if(match.getHomeTeam() == chosenCountry.getNationalTeam() || match.getAwayTeam() == chosenCountry.getNationalTeam()) {
                previousMatches.add(match);
                // Only the three most recent national-team matches are kept.
                if (previousMatches.size() > 3)
                    previousMatches.remove(0);
                // A friendly on day 4 of one of these weeks gives the week back to the continent's
                // list, which is kept sorted. Continent ids start at 1.
                if (match.getCompetition() == null && match.getDay()==4 && (match.getWeek() == 3 || match.getWeek() == 7 || match.getWeek() == 8 || match.getWeek() == 18 || match.getWeek() == 32 || match.getWeek() == 33)) {
                    availableWeeksForZones.get(chosenCountry.getContinent().getId() - 1).add((int)match.getWeek());
                    Collections.sort(availableWeeksForZones.get(chosenCountry.getContinent().getId() - 1));
                }
            }
            addRankingChanges(match);

            if(match.getCompetition()==null){
                if(match.getHomeTeam() != chosenCountry.getNationalTeam() && match.getAwayTeam() != chosenCountry.getNationalTeam())
                    friendlies.remove(match);
            }
        }

        for(Event e : time.getTodayEvents()){
            Object object = EventLauncher.executeEvent(e, this, builder);
            if(object!=null)
                objectList.add(object);
        }

        for(Interview i : interviews){
            if(i.getDate().equals(time.getDateString()))
                objectList.add(i);
        }

        List<Match> future = getNextMatches(getChosenCountry().getNationalTeam(), 8);

        // A friendly within two days of any other of the next 8 national-team matches is dropped
        // from friendlies.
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

        // A qualifier sharing a date with another competitive match is pushed one week later. The
        // shift applies once for each clashing match.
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

        if(!selectionsMade) {
            List<Match> playerSelectionNotification = getIncomingMatches();
            List<Match> toRemove = new ArrayList<>();
            for(Match m : playerSelectionNotification){
                // Matches in these tournament types are left out of the selection notice. The rest
                // are added to currentMatches without duplicates.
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

        List<Match> nextMatchOfNationalTeam = getNextMatches(getChosenCountry().getNationalTeam(), 1);
        if(!nextMatchOfNationalTeam.isEmpty()) {
            Calendar tomorrow = getTime().copyCalendar();
            tomorrow.add(Calendar.DATE, 1);
            if(Time.getDate(tomorrow).equals(nextMatchOfNationalTeam.get(0).getDate())){
                // The chosen team's points minus the opponent's, plus 50 if the venue is in the
                // chosen country and minus 50 if it is in the opponent's. Example: 1500 vs 1350 at
                // home gives 200, which sets WIN.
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

        updatePlayers(true, builder);

        if(checkJobOffers())
            objectList.add(new JobOffer());

        // Calendar.MONTH is zero-based, so transfers run in January, June and July. They are
        // skipped in January of the starting year for versions 3.0 (2018) and 4.0 (2021).
        if(time.getCalendar().get(Calendar.MONTH)==0 || time.getCalendar().get(Calendar.MONTH)==5 || time.getCalendar().get(Calendar.MONTH)==6) {
            boolean blocked1 = ((time.getYear() == 2018) && getVersion().equals("3.0") && (time.getCalendar().get(Calendar.MONTH) == 0 || time.getCalendar().get(Calendar.MONTH) == 1));
            boolean blocked2 = ((time.getYear() == 2021) && getVersion().equals("4.0") && (time.getCalendar().get(Calendar.MONTH) == 0 || time.getCalendar().get(Calendar.MONTH) == 1));
            if (!blocked1 && !blocked2) {
                makeTransfers(random, builder.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("currencyName", "EUR"), builder);
            }
        }

        time.nextDay();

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
            // This records the number of years since the version's starting year, for example 2 on
            // 01.09.2020 under version 3.0.
            AchievementHelper.setAchievementResult(13, time.getYear() - initialYear, builder);
            AchievementHelper.setAchievementResult(22, time.getYear() - initialYear, builder);
            AchievementHelper.setAchievementResult(27, time.getYear() - initialYear, builder);
            AchievementHelper.setAchievementResult(29, time.getYear() - initialYear, builder);
        }

        // The date string ends with the day, so this runs on the first of every month.
        if(time.getDateString().endsWith(".01")){
            announceNewRanking(builder);

            initU21Team(builder, false);

            int maxZone = 6;
            if(getVersion().equals("4.0") || getVersion().equals("5.0"))
                maxZone = 7;
            // i jumps from 7 to 17, and the next increment ends the loop. So maxZone 7 visits
            // zones 1..6 and 17, while maxZone 6 visits 1..6 only.
            for(int i=1; i<=maxZone; i++){
                // zone ids jump from 6 straight to 17
                if(i==7)
                    i = 17;
                for(Country country : Zone.getZoneWithId(i, zones).getCountries()){
                    if(country.getCode().equals(chosenCountry.getCode()))
                        continue;
                    for(Player player : country.getPlayers()){
                        int potential = calculatePotential(player);
                        // Each player gets one of three equally likely outcomes per month:
                        // unchanged, a chance to improve, or a chance to worsen. The chosen
                        // country's own players are skipped.
                        int random2 = random.nextInt(3);
                        if(random2 == 1){ // unchanged

                        }
                        else if(random2 == 0){ // better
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
                            // chance1 is 0..39, so success is (chance + 1) / 40, and a negative
                            // chance never succeeds. Example: potential 85 at age 30 gives 35 - 3
                            // = 32, so 33/40. Potential 50 or less at age 36 gives 15 - 30 = -15,
                            // so the player never improves.
                            if (chance1 <= chance) {
                                // A player may improve only after passing a second check.
                                // Nationality skill is capped at 9 and truncated to an int, then
                                // scaled by 10. If the player's skill is more than 1 above that,
                                // the check passes with probability 1/diff. Example: skill 85,
                                // nationality skill 7.5 gives 85 - 70 = 15, so 1 in 15.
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
                            // The base 6 gives 7/40 up to age 21, rising to 30 (31/40) past age
                            // 35.
                            if (chance1 <= chance)
                                player.worsen();
                        }
                    }
                }
            }
        }

        if(time.getDateString().endsWith(".01.01")) {
            if(random.nextInt(3) == 0 && dataBaseHelper!=null) {
                journalists.set(random.nextInt(6), PlayerGenerator.generateJournalist(dataBaseHelper, chosenCountry, builder));
            }

            playersTransferredThisYear = new ArrayList<>();

            checkForNewStadiums();

            // Only version 4.0 includes zone 17 here, unlike the monthly loop, which also includes
            // 5.0.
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

                    for (Player player : country.getNationalTeam().getPlayers()) {
                        player.setAge((byte) (player.getAge() + 1));
                        // Age is incremented first, and the threshold is 35..39. So a 36-year-old
                        // retires with chance 1/5, and anyone over 39 always retires. Replacements
                        // and retirees are collected and applied after the loop so the list is not
                        // changed while it is iterated.
                        if (player.getAge() > 35 + random.nextInt(5)) {
                            nationalTeamNewPlayers.add(PlayerGenerator.replaceWithPlayer(dataBaseHelper, player, zones, country == chosenCountry, 18, 7));
                            nationalTeamRetirements.add(player);
                        }
                    }
                    // National-team replacements go into country.getPlayers(), before that list is
                    // aged below, so they also get one year added there.
                    for (Player p : nationalTeamNewPlayers)
                        country.getPlayers().add(p);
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

            List<Player> u21NationalTeamRetirements = new ArrayList<>();
            List<Player> u21NationalTeamNewPlayers = new ArrayList<>();
            for(Player player : getU21Team()) {
                player.setAge((byte)(player.getAge()+1));
                if(player.getAge()>21){
                    u21NationalTeamRetirements.add(player);
                }
            }
            // Each U21 player over 21 is replaced by the highest-skilled player under 22 from the
            // senior pool with the same first position, not already picked. If none exists, a new
            // one is generated.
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
            // Retirees return to the senior pool before the new U21 players are removed from it.
            // Retirees are over 21 and picks are under 22, so the two sets never overlap. A
            // generated player is not in the pool, so its removal changes nothing.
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

        // Closes the helper opened above under the same condition.
        if(makeDataBase){
            dataBaseHelper.close();
        }

        // Messages are sorted by getDate() so that the earliest are dropped first, down to 50.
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

        List<TeamAnalysis> analyzedTeams = getAnalyzedTeams();
        List<TeamAnalysis> toRemove2 = new ArrayList<>();
        // Results are generated on the day the countdown reaches 0. After that, the expiry
        // countdown runs, and teams are removed after the loop to avoid changing the list during
        // iteration.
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

        checkIfGameOver();

        return objectList;
    }

    boolean checkJobOffers(){
        boolean newOffers = false;
        List<JobOffer> toRemove = new ArrayList<>();
        for(JobOffer jobOffer : jobOffers){
            // An offer is dropped on the day its counter reaches exactly 0.
            jobOffer.setDaysLeft((byte) (jobOffer.getDaysLeft() - 1));
            if(jobOffer.getDaysLeft() == 0)
                toRemove.add(jobOffer);
        }

        for(JobOffer t : toRemove)
            jobOffers.remove(t);

        // Offers can appear only in weeks 7..16, above confidence 85, with a 1 in 20 chance per
        // day. The target skill is the current skill +1 above 95, otherwise +0.5. It must match
        // exactly, or both must be 9 or more. Each offer lasts 3..5 days.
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
     * True only in the same calendar year with day-of-year at most 2 apart. Days 100 and 102
     * collide, but 100 and 103 do not, nor do 31 Dec and 1 Jan.
     */
    public boolean areCalendarsColliding(Calendar calendar1, Calendar calendar2){
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && Math.abs(calendar1.get(Calendar.DAY_OF_YEAR) - calendar2.get(Calendar.DAY_OF_YEAR)) < 3;
    }

    void checkIfGameOver(){
        if(federationConfidence < 5){
            gameOver = true;
            messages.add(MessageHelper.buildGameOverMessage(time.getDateString()));
        }
    }

    /**
     * Both the club pool and the national squad of the chosen country are offered for transfer.
     */
    void makeTransfers(Random random, String currencyName, Context builder){
        for(Player player : chosenCountry.getPlayers()) {
            makePossibleTransfer(player, random, currencyName, builder);
        }
        for(Player player : chosenCountry.getNationalTeam().getPlayers()) {
            makePossibleTransfer(player, random, currencyName, builder);
        }
    }

}
