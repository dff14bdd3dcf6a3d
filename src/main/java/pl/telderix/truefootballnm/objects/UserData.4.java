package pl.telderix.truefootballnm.objects;

import android.content.Context;

import androidx.multidex.MultiDexApplication;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import pl.telderix.truefootballnm.enums.CompetitionType;
import pl.telderix.truefootballnm.enums.Shape;
import pl.telderix.truefootballnm.generators.PlayerGenerator;
import pl.telderix.truefootballnm.helpers.AchievementHelper;
import pl.telderix.truefootballnm.helpers.MessageHelper;
import pl.telderix.truefootballnm.objects.competitions.Competition;

/**
 * Application-wide game state: competitions, messages, ranking bookkeeping and the chosen country,
 * shared by everything that can reach the application object.
 */
public class UserData extends MultiDexApplication {
    List<Competition> competitions = new ArrayList<>();

    List<Match> friendlies = new ArrayList<>();

    List<Message> messages = new ArrayList<>();
    List<Message> futureMessages = new ArrayList<>();

    /**
     * Ranking points gained or lost since the last announcement, keyed by country code; zeroed
     * when a new ranking is announced.
     */
    Map<String, Integer> rankingCurrentChanges = new HashMap<>();
    /**
     * Places moved at the last announcement, keyed by country code: old place minus new place, so
     * a positive value means the country climbed.
     */
    Map<String, Integer> rankingPlaceChanges = new HashMap<>();
    /**
     * Points applied at the last announcement, keyed by country code.
     */
    Map<String, Integer> rankingScoreChanges = new HashMap<>();

    byte medicalServicesLevel = 5;

    List<Player> playersTransferredThisYear = new ArrayList<>();

    List<YearRank> highestRanks = new ArrayList<>();
    List<YearRank> lowestRanks = new ArrayList<>();

    Time time;

    List<Zone> zones;
    List<Country> countries;

    Country chosenCountry;

    /**
     * A player moves at most once per entry in playersTransferredThisYear. The chance per call is
     * 1/400, 1/40 for club statuses 1, 5 or 6, and 1/10 when asked to change club (this wins over
     * the status).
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

                // A null or unchanged club means no move: the player stays eligible, and the
                // asked-to-change flag is kept.
                if (newClub != null) {
                    if (newClub != playerToTransferC.getClub()) {
                        if (this.isImportant(playerToTransfer)) {
                            // Built before setClub so the article still sees the old club.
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
     * Deterministic, so a player keeps the same potential across calls. Two specific names get a
     * fixed 91.
     */
    public int calculatePotential(Player player) {
        if (player.getName().equals("Robert Lenadowski") || player.getName().equals("Robert Lewandowski")) {
            return 91;
        }

        // The int sum may wrap, but % 100 keeps it within -99..99, and the sign flip below gives
        // 0..99.
        int potential = (player.getName().hashCode() + player.getFirstName().hashCode() + player.getLastName().hashCode()) % 100;

        if (potential < 0) {
            potential *= -1;
        }

        return potential;
    }

    /**
     * Returns true when the player leaves the national pool; the caller does the removal.
     */
    boolean updatePlayer(Player player, Random random, Context context, boolean updateShape) {
        if (player.getCondition() < 100) {
            player.recover(-1, random, (byte) 10);
        }

        if (updateShape) {
            player.updateShape();
        }

        int potential = calculatePotential(player);

        // The improvement branch is tested first, so a BAD player with potential above 80 can only
        // improve here, never worsen.
        if (player.getShape() == Shape.VERY_GOOD || player.getShape() == Shape.GOOD || (player.getShape() == Shape.AVERAGE && potential > 60) || (player.getShape() == Shape.BAD && potential > 80)) {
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

            // Improvement chance is (mod + 1) / 1200 when mod >= 0 and zero when it is negative,
            // e.g. after the -40 for age over 35. Example: VERY_GOOD 10, potential 92 +22, club
            // skill 8 +4, age 23 +0 gives 36, about 3.1%.
            if (random.nextInt(1200) <= mod) {
                boolean success = true;

                // Every check below must pass. When improvementMod > 1, only a 0 from nextInt
                // passes, a 1/improvementMod chance. Example: skill 70, potential 85 gives 74;
                // nationality term 60 leaves 14 (1 in 14), 70 leaves 4 (1 in 4).
                int improvementMod = player.getSkill() + 12 - potential / 10;

                improvementMod -= Math.min(9, (int) (player.getNationality().getSkill() + random.nextInt(2))) * 10;

                if (improvementMod > 1) {
                    int randomFactor = random.nextInt(improvementMod);
                    if (randomFactor > 0) {
                        success = false;
                    }
                }

                // At or above potential the chance is 1 / ((skill - potential + 1) * 10), e.g. 1
                // in 10 at equality.
                if (player.getSkill() >= potential) {
                    int randomFactor = random.nextInt((player.getSkill() - potential + 1) * 10);
                    if (randomFactor > 0) {
                        success = false;
                    }
                }

                // Extra cap near the top: skill 93 passes 1 in 6, 94 passes 1 in 12.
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

                    // Articles fire only when the status rises: reaching 6 gives the star article,
                    // reaching 4 or 5 the getting-better one. Players moved this year get neither.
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
            // mod never drops below 4 here, so worsening always has at least a 5/1200 chance.
            // Example: VERY_BAD 10, no club +2, age 36 +44 gives 56, 57/1200, about 4.75%.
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

                // An article fires only when the status falls to 1 or 2.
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

        if (player.isInjured()) {
            player.heal();
        }
        else {
            player.possiblyInjure(medicalServicesLevel, random, context, this, true);
        }

        CompletePlayer playerToCheck = (CompletePlayer) player;

        // Counts down once per call and is clamped so it never goes below 0.
        playerToCheck.setDaysToNextCall((byte) (playerToCheck.getDaysToNextCall() - 1));
        if (playerToCheck.getDaysToNextCall() < 0) {
            playerToCheck.setDaysToNextCall((byte) 0);
        }

        // The first call at morale 1 only sends the unhappy message. Later calls retire the player
        // with a 1/2500 chance each.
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

        // Morale 0 always retires an important player.
        if (player.getMorale() == 0 && this.isImportant(player)) {
            messages.add(MessageHelper.buildPlayerRetiredFromNationalTeamArticle(time.getDateString(), player));
            return true;
        }

        return false;
    }

    /**
     * Members of the chosen national team always count; others need skill of at least nationality
     * skill * 10 - 20, e.g. 50 for a nationality skill of 7.
     */
    boolean isImportant(Player player) {
        if (chosenCountry.getNationalTeam().getPlayers().contains(player)) {
            return true;
        }

        return player.getSkill() >= ((float) player.getNationality().getSkill() * 10) - 20;
    }

    public void updatePlayers(boolean checkForShapeChanges, Context context) {
        Random random = new Random();

        // Removal waits until all loops finish, because removing from a list during its for-each
        // would throw ConcurrentModificationException.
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

        // A retired player is removed from all three lists, since it may be held in any of them.
        for (Player playerToRemove : playersToRemove) {
            chosenCountry.getPlayers().remove(playerToRemove);
            chosenCountry.getNationalTeam().getPlayers().remove(playerToRemove);
            this.getU21Team().remove(playerToRemove);
        }
    }

    public void nextDayAfterMatch(Context context) {
        time.nextDay();

        // A date ending in ".01.01" also ends in ".01", so on that date the ranking is announced
        // before stadiums are checked.
        if (time.getDateString().endsWith(".01")) {
            announceNewRanking(context);
        }

        if (time.getDateString().endsWith(".01.01")) {
            checkForNewStadiums();
        }
    }

    /**
     * Needs an exact date-string match, so a message is delivered only if this runs on its date.
     * Removal is deferred for the same for-each reason as above.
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
     * Moves the pending changes into rankingScoreChanges and zeroes them, then ranks twice, once
     * before and once after applying points, to get each country's place change.
     */
    void announceNewRanking(Context context) {
        for (String countryCode : rankingCurrentChanges.keySet()) {
            rankingScoreChanges.put(countryCode, rankingCurrentChanges.get(countryCode));

            rankingCurrentChanges.put(countryCode, 0);
        }

        // Descending by points. Collections.sort is stable, so tied countries keep their previous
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

            // Countries with no recorded change keep their points.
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

        // Stays -1 if chosenCountry is not in countries.
        int chosenCountryNewRank = -1;

        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i) == chosenCountry) {
                chosenCountryNewRank = i + 1;
            }

            // Example: fifth before, third after gives +2.
            rankingPlaceChanges.put(countries.get(i).getCode(), oldRankingPlaces.get(countries.get(i).getCode()) - (i + 1));
        }

        boolean set = false;

        // Per year, highestRanks keeps the best (smallest) place and lowestRanks the worst
        // (largest); the first announcement of a year creates the entry.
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
     * Elo-style update: expected score 1 / (1 + 10^((opponent - own) / 400)), K 32, 24 above 2100
     * and 16 above 2400, scaled by match importance. Example: 1800 beats 1600 at a World Cup:
     * expected 0.76, 32 * 0.75 * 0.24 = 5.77, so +5 and -5.
     */
    public void addRankingChanges(Match match) {
        int host = match.getHomeTeam().getCountry().getRankingPoints();
        int guest = match.getAwayTeam().getCountry().getRankingPoints();

        double hostW = 1D / (1D + (Math.pow(10, ((guest - host) / 400D))));
        double guestW = 1D / (1D + (Math.pow(10, ((host - guest) / 400D))));

        int hostK = 32;
        int guestK = 32;

        if (host > 2100) {
            hostK = 24;
        }

        // Must follow the 2100 check so it overrides it.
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

        // The int cast truncates toward zero, so changes under one point are dropped.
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
     * Looks 10 days ahead. If that finds a match, the window grows by 7 and then 7 more days, 24
     * days in all. The calendar keeps advancing, so the windows do not overlap.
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
     * Future stadiums whose year is 2022 or later and not after the current year move into the
     * country's list; earlier years never move.
     */
    void checkForNewStadiums() {
        List<Stadium> stadiumsToAddInThisCountry = new ArrayList<>();

        for (Country country : countries) {
            List<Stadium> stadiumsToDelete = new ArrayList<>();

            for (Stadium stadiumToCheck : country.getFutureStadiums()) {
                if (stadiumToCheck.getYear() <= time.getYear() && stadiumToCheck.getYear() >= 2022) {
                    if (country == chosenCountry) {
                        stadiumsToDelete.add(stadiumToCheck);
                        messages.add(MessageHelper.buildNewStadiumArticle(time.getDateString(), stadiumToCheck));

                        // A new importance-1 stadium demotes the existing importance-1 ones to 2.
                        // This runs before addStadium so the new stadium is not demoted. Only the
                        // chosen country gets this and an article.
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

    List<Match> getTodayMatches() {
        List<Match> matches = new ArrayList<>();

        for (Competition competition: competitions) {
            matches.addAll(competition.getTodayMatches(time));
        }

        for (Match friendly : friendlies) {
            // A friendly with both results at -1 counts as not yet played.
            if (friendly.getHomeResult() == -1 && friendly.getAwayResult() == -1) {
                if (friendly.getDate().equals(time.getDateString())) {
                    matches.add(friendly);
                }
            }
        }

        return matches;
    }

    List<Match> getMatches(List<String> dates, Team team) {
        List<Match> matches = new ArrayList<>();

        for (Competition competition: competitions) {
            matches.addAll(competition.getMatches(dates, team));
        }

        for (Match friendly : friendlies) {
            if (friendly.getHomeResult() == -1 && friendly.getAwayResult() == -1) {
                // The team is matched by reference, not by equality.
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
     * Returns the first unfinished competition with this id, skipping finished ones with the same
     * id, or null if there is none.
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
}
