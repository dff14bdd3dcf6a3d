package pl.telderix.truefootballnm.objects;

import android.content.Context;

import androidx.multidex.MultiDexApplication;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import pl.telderix.truefootballnm.enums.MatchEventType;
import pl.telderix.truefootballnm.helpers.AchievementHelper;
import pl.telderix.truefootballnm.helpers.MessageHelper;

public class UserData extends MultiDexApplication {
    Time time;

    List<List<Integer>> availableWeeksForZones = new ArrayList<>();
    List<Zone> zones;

    Match currentMatch;

    List<ArchivedMatch> archivedMatches = new ArrayList<>();

    List<Match> friendlies = new ArrayList<>();

    List<Message> messages = new ArrayList<>();
    List<Message> futureMessages = new ArrayList<>();

    List<Interview> interviews = new ArrayList<>();
    List<Journalist> journalists = new ArrayList<>();

    Country chosenCountry;

    public void organizeExtraFriendlyMatch(Context context) {

        int minimalYear = time.getYear();

        int minimalWeek = -1;
        Country oppositeCountry = null;
        Random rand = new Random();
        // Zone ids run 1 to 6 while availableWeeksForZones is indexed from 0, so zone z+1 uses
        // list z. Because of the break below, only the first zone containing chosenCountry is
        // used.
        for (int z = 0; z < 6; z++) {
            if (Zone.getZoneWithId(z + 1, zones).getCountries().contains(chosenCountry)) {
                // The friendly is booked at least eight weeks ahead, and past week 31 the search
                // moves to the next year. Week 20 gives a start of 28 and takes the first listed
                // week above 28. Week 25 gives 33, which wraps to 0 in the following year, so any
                // listed week above 0 qualifies.
                int startingWeek = (time.getCalendar().get(Calendar.WEEK_OF_YEAR) + 8);

                if (startingWeek > 31) {
                    startingWeek = 0;
                    minimalYear++;
                }

                // Takes the first listed week strictly above startingWeek, so the order of the
                // list decides the pick. minimalWeek stays -1 if no week qualifies.
                for (Integer workingWeek : availableWeeksForZones.get(z)) {
                    if (workingWeek > startingWeek) {
                        minimalWeek = workingWeek;
                        break;
                    }
                }


                // Removes the chosen week so a later call cannot book a second friendly in it.
                for (int w = 0; w < availableWeeksForZones.get(z).size(); w++) {
                    if (availableWeeksForZones.get(z).get(w) == minimalWeek) {
                        availableWeeksForZones.get(z).remove(w);
                    }
                }
                oppositeCountry = null;
                // Redraws until the opponent differs from chosenCountry, so the zone must hold at
                // least one other country.
                while (oppositeCountry == null || oppositeCountry == chosenCountry) {
                    oppositeCountry = Zone.getZoneWithId(z + 1, zones).getCountries().get(rand.nextInt(Zone.getZoneWithId(z + 1, zones).getCountries().size()));
                }
                break;
            }
        }

        boolean coin = rand.nextBoolean();

        // No match is created when no zone contains chosenCountry or no week was free.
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

    public void updateAchievements(Context context) {
        //WYNIK OSTATNIEGO MECZU
        int[] score;
        // score is ordered user first: score[0] holds the national team's goals, score[1] the
        // opponent's.
        if (currentMatch.getHomeTeam() == chosenCountry.getNationalTeam()) score = new int[]{currentMatch.getHomeResult(), currentMatch.getAwayResult()};
        else score = new int[]{currentMatch.getAwayResult(), currentMatch.getHomeResult()};

        // Only a win updates these. 7, 12, 23 and 28 accumulate a win count, while 5, 11 and 21
        // receive the margin, so 3:1 sets 2.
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
        // Players are matched by reference, so each Player object gets one tally. A player gains
        // one appearance for each archived match that lists him, and both GOAL and PENALTY_GOAL
        // events count as goals.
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
        // Highest goal total of any single player; it stays 0 when there are no goals.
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

        // The streak needs chronological order, which the sort above provides; that sort also
        // reorders the archivedMatches field itself. Draws and losses both end a streak, so W W D
        // W W W gives 3.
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

        // Catches a streak that runs through the most recent match, since the loop only closes a
        // streak on a non-win.
        if (currentStreak > bestStreak) bestStreak = currentStreak;

        AchievementHelper.setAchievementResult(19, bestStreak, context);
        AchievementHelper.setAchievementResult(26, bestStreak, context);
    }

    /**
     * reason scales the morale changes by (reason+1). A reason of 0 also suppresses the
     * unhappy-player article and the missing-player question.
     */
    public void reactForCallUps(int reason, String competitionName, Context context) {

        Random random = new Random();
        Interview interview = null;
        if (!journalists.isEmpty()) {
            // Shuffling makes the pick a random one among journalists with positive relations.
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
                        // The interview is dated 3 to 5 days ahead; the articles below are dated 1
                        // to 3 days ahead.
                        calendar.add(Calendar.DATE, random.nextInt(3) + 3);
                        interview = new Interview(Time.getDate(calendar), trustedJournalist, new ArrayList<>(), new ArrayList<>());


                        // One chance in five. The two loops keep the most skilled player of the
                        // squad and of the whole country. The question is added only when the
                        // squad's best is at least as skilled as the country's best.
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
                // The opponent's name comes from a string resource named after the upper-cased
                // country code. The English locale keeps the upper-casing independent of the
                // device locale.
                if (playerMatches.get(0).getHomeTeam() == chosenCountry.getNationalTeam()) opposition = context.getString(getResources().getIdentifier(playerMatches.get(0).getAwayTeam().getCountry().getCode().toUpperCase(new Locale("en")), "string", getPackageName()));
                else opposition = context.getString(getResources().getIdentifier(playerMatches.get(0).getHomeTeam().getCountry().getCode().toUpperCase(new Locale("en")), "string", getPackageName()));


                if (playerMatches.get(0).getCompetition() == null) nextGameTournament = "yes";
                else nextGameTournament = "no";
                interview.getQuestions().add(new InterviewQuestion("nextGameQuestion", new String[] {opposition, nextGameTournament}));

            }
        }

        List<CompletePlayer> naturalizedPlayers = new ArrayList<>();
        // Every squad player is cast to CompletePlayer here and in the loops below.
        for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
            if (((CompletePlayer) player).isNaturalized()) {
                naturalizedPlayers.add((CompletePlayer) player);
                // Each naturalized player lowers fan confidence by tier: the first three by 3
                // each, the 4th to 7th by 2, the 8th to 12th by 1, and later ones not at all. Five
                // of them cost 3*3 + 2*2 = 13.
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



        for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
            // Morale gain for uncapped players is 8*(reason+1) times a factor in [0.9, 1.1),
            // truncated to a byte; reason 1 gives 14 to 17.
            if (player.getCaps() == 0) {
                ((CompletePlayer) player).changeMorale((byte)(8*(reason+1)*(0.9+(random.nextDouble()/5))));

                if (random.nextInt(2) == 0) {
                    Calendar calendar = time.copyCalendar();
                    calendar.add(Calendar.DATE, random.nextInt(3) + 1);
                    futureMessages.add(MessageHelper.buildPlayerLookingForDebutArticle(Time.getDate(calendar), player, reason, competitionName));
                    ((CompletePlayer) player).changeMorale((byte)5);
                }
                // nextInt(1) always returns 0, so only the existsQuestion check limits this to the
                // first uncapped player; the same holds at the nextInt(1) tests further down.
                if (interview != null && random.nextInt(1) == 0 && !interview.existsQuestion("debutantQuestion")) interview.getQuestions().add(new InterviewQuestion("debutantQuestion", player));
            } else if (player.getCaps() < 15) {
                ((CompletePlayer) player).changeMorale((byte)(2*(reason+1)*(0.9+(random.nextDouble()/5))));
            }
        }

        //DWAJ NAJSŁABSI ZAWODNICY KADRY
       Player first = null, second = null;
        // first and second start as the first two players in squad order, and later players
        // replace them only when less skilled. The squad needs at least two players.
        for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
            if (first == null) {
                first = player;
            } else if (second == null) {
                second = player;
            } else if (first.getSkill() > player.getSkill()) {
                second = first;
                first = player;
            } else if (second.getSkill() > player.getSkill()) {
                second = player;
            }
        }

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

        if (interview != null) {
            if (random.nextBoolean()) {
                if (!interview.existsQuestion("weakPlayerQuestion")) interview.getQuestions().add(new InterviewQuestion("weakPlayerQuestion", first));

            } else {
                if (!interview.existsQuestion("weakPlayerQuestion"))  interview.getQuestions().add(new InterviewQuestion("weakPlayerQuestion", second));
            }

        }

        // Sorts the country's own player list in place, best first. The loop below reads its top
        // ten, so the country needs at least ten players.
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
            Player bestPlayer = chosenCountry.getPlayers().get(e);
            //ZMNIEJSZANIE MORALE NAJLEPSZYM ZAWODNIKOM KRAJU
            ((CompletePlayer) bestPlayer).changeMorale((byte)((-1)*5*(reason+1)*(0.9+(random.nextDouble()/5))));
            // The unhappy article needs a fit top player and one chance in three, and it never
            // appears when reason is 0.
            if (!bestPlayer.isInjured() && !bestPlayer.isSuspended() && random.nextInt(3) == 0 && reason != 0) {
                Calendar calendar = time.copyCalendar();
                calendar.add(Calendar.DATE, random.nextInt(3) + 1);
                Player firstAlternative = null;
                Player secondAlternative = null;
                // Collects squad players with the same first position who are weaker there.
                // secondAlternative ends up as the last one found, and either may stay null.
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

            // A fit top player with enough caps and charisma upsets every squad member who passes
            // the same test, by 3 to 5 morale each. Several such top players stack the penalty.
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


        // An interview exists only when some journalist had positive relations.
        if (interview != null) {
            interviews.add(interview);
        }

    }
}
