package pl.telderix.truefootballnm.objects;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import pl.telderix.truefootballnm.enums.CompetitionGoal;
import pl.telderix.truefootballnm.enums.MatchGoal;
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.enums.Skill;
import pl.telderix.truefootballnm.generators.PlayerGenerator;
import pl.telderix.truefootballnm.helpers.AchievementHelper;
import pl.telderix.truefootballnm.helpers.DataBaseHelper;
import pl.telderix.truefootballnm.helpers.MessageHelper;
import pl.telderix.truefootballnm.objects.competitions.Competition;

public class UserData extends MultiDexApplication {

    Country chosenCountry;
    Time time;
    List<Zone> zones;
    List<Country> countries;
    List<Competition> competitions = new ArrayList<>();
    List<Match> friendlies = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Message> futureMessages = new ArrayList<>();
    boolean selectionsMade = false;
    List<Match> currentMatches = new ArrayList<>();
    byte federationConfidence = 50;
    byte fansConfidence = 50;
    List<Match> previousMatches = new ArrayList<>();
    Match currentMatch;
    MatchGoal currentMatchGoal;
    CompetitionGoal currentCompetitionGoal;
    List<ArchivedMatch> archivedMatches = new ArrayList<>();
    List<List<Integer>> availableWeeksForZones = new ArrayList<>();
    List<Player> naturalizedPlayers = new ArrayList<>();
    List<Interview> interviews = new ArrayList<>();
    List<Journalist> journalists = new ArrayList<>();
    List<Player> playersTransferredThisYear = new ArrayList<>();

    List<FriendlyProposal> friendlyProposals = new ArrayList<>();
    List<Stadium> removedStadiums = new ArrayList<>();
    List<Trophy> trophies = new ArrayList<>();
    List<YearRank> highestRanks = new ArrayList<>();
    List<YearRank> lowestRanks = new ArrayList<>();
    List<JobOffer> jobOffers = new ArrayList<>();
    List other = new ArrayList<>();

    EditedData editedData;

    boolean automaticFriendlyArranges = true, gameOver = false, randomNames = false;

    /**
     * Players of the outgoing country go back to plain Player objects, and the incoming country's
     * players become CompletePlayer objects. This must happen before chosenCountry is reassigned.
     * The casts assume that every current player is a CompletePlayer.
     */
    public void changeTeam(Country country, Context context) {
        List<Player> oldPlayers = new ArrayList<>();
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

        // Stadiums are generated only when fewer than 50 future stadiums are queued.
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

        // A failed database copy is only logged, and the method carries on to open the database.
        DataBaseHelper dbHelper = new DataBaseHelper(context, null);
        try {
            dbHelper.copyDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        dbHelper.open();

        // Stage 0 gets 105 new players (30 + 50 + 25) and stage 1 gets 80. Setting stage 3
        // afterwards stops any later change of team from generating players for this country
        // again.
        if (chosenCountry.getGenerationStage() == 0) {
            PlayerGenerator.generatePlayersForCountry(dbHelper, chosenCountry, context, 30, Skill.WEAK, zones, true, editedData, randomNames);
            PlayerGenerator.generatePlayersForCountry(dbHelper, chosenCountry, context, 50, Skill.MEDIUM, zones, true, editedData, randomNames);
            PlayerGenerator.generatePlayersForCountry(dbHelper, chosenCountry, context, 25, Skill.TOP, zones, true, editedData, randomNames);
        } else if (chosenCountry.getGenerationStage() == 1) {
            PlayerGenerator.generatePlayersForCountry(dbHelper, chosenCountry, context, 30, Skill.WEAK, zones, true, editedData, randomNames);
            PlayerGenerator.generatePlayersForCountry(dbHelper, chosenCountry, context, 50, Skill.MEDIUM, zones, true, editedData, randomNames);
        }
        chosenCountry.setGenerationStage((byte) 3);

        // Exactly 6 journalists are generated. The interview below relies on journalists.get(0).
        journalists = PlayerGenerator.generateJournalists(dbHelper, chosenCountry, context, 6);
        dbHelper.close();

        // Selections must exist before a starting lineup can be built from them.
        chosenCountry.getNationalTeam().makeSelections();
        chosenCountry.getNationalTeam().makeStartingLineup(null, chosenCountry.getNationalTeam().getTactics());

        initU21Team(context, true);

        // Clears the U21 match history only when the slot for it exists.
        if (other.size() > 1) {
            other.set(1, new ArrayList<U21Match>());
        }

        messages.add(MessageHelper.buildChairmanStartingMessage(time.getDateString()));

        if (!chosenCountry.getCode().equals("ENG") && !chosenCountry.getCode().equals("ITA")) {
            chosenCountry.getNationalTeam().setTactics(Tactics.USER_TACTICS_451);
        } else {
            chosenCountry.getNationalTeam().setTactics(Tactics.USER_TACTICS_442);
        }

        Interview interview = new Interview(time.getDateString(), journalists.get(0), new ArrayList<>(), new ArrayList<>());
        interview.getQuestions().add(new InterviewQuestion("firstPlansQuestion", null));
        Player starPlayer = null;
        // Picks the highest-skilled player, and on a tie the first one found is kept.
        for (Player player : chosenCountry.getNationalTeam().getPlayers()) {
            if (starPlayer == null || (starPlayer.getSkill() < player.getSkill())) {
                starPlayer = player;
            }
        }
        interview.getQuestions().add(new InterviewQuestion("starPlayerQuestion", starPlayer));

        interviews.add(interview);

        // Sorts countries by ranking points in descending order, so the index plus one is the
        // country's rank. That rank seeds both the best and worst rank of the year.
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
     * A match counts as upcoming only while both results are -1. Group phases, knockout phases and
     * friendlies are all searched, and at most n of the earliest matches are returned.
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
                            // If a knockout-phase-1 match cannot be checked, it is printed and
                            // left out of the results instead of aborting the search.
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

        // Collections.sort is stable, so matches with the same date keep the order in which they
        // were collected.
        Collections.sort(nextMatches, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return ((Match) o1).getDate().compareTo(((Match) o2).getDate());
            }
        });

        List<Match> matches = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            if (nextMatches.size() > i) {
                matches.add(nextMatches.get(i));
            }
        }

        return matches;
    }

    void answerFriendlyProposals(Context context) {
        List<FriendlyProposal> answeredProposals = new ArrayList<>();
        for (FriendlyProposal proposal : friendlyProposals) {
            // The countdown is stored in a byte, and a proposal is decided only on the day it
            // reaches exactly 0.
            proposal.setDaysToResponse((byte) (proposal.getDaysToResponse() - 1));
            if (proposal.getDaysToResponse() == 0) {
                answeredProposals.add(proposal);

                // The acceptance chance is a percentage. Example: a rival on the same continent
                // that is 5 skill points stronger gives 40, and a home proposal lowers it to 15.
                // Off the continent, a home proposal with a gap over 2 gives 15 - 30, which the
                // floor below raises to 5.
                int random = 50;
                Random rand = new Random();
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
                    if (proposal.isHome()) {
                        random -= 25;
                    }
                } else {
                    if (Math.abs(chosenCountry.getSkill() - proposal.getRival().getSkill()) <= 2) {
                        random = 55;
                    } else {
                        random = 15;
                    }
                    if (proposal.isHome()) {
                        random -= 30;
                    }
                }

                if (random < 5 ) {
                    random = 5;
                }

                if (rand.nextInt(100) < random) {
                    AchievementHelper.setAchievementResult(3, 1, context);
                    Match match;
                    if (proposal.isHome()) {
                        match = new Match(chosenCountry.getNationalTeam(), proposal.getRival().getNationalTeam(), null);
                    } else {
                        match = new Match(proposal.getRival().getNationalTeam(), chosenCountry.getNationalTeam(), null);
                    }
                    match.setDayWeekAndYear(4, proposal.getWeek(), proposal.getYear());
                    match.setVenue(match.getHomeTeam().getCountry().getStadiumForFriendlyMatch(match.getAwayTeam()));
                    friendlies.add(match);
                    messages.add(MessageHelper.buildFriendlyMatchArticle(time.getDateString(), match, context));
                } else {
                    // A rejected proposal gives its week back to the zone's free weeks. Continent
                    // ids start at 1, hence the -1.
                    availableWeeksForZones.get(chosenCountry.getContinent().getId() - 1).add((int) proposal.getWeek());
                    messages.add(MessageHelper.buildFriendlyProposalRejectedArticle(time.getDateString(), proposal.getRival(), chosenCountry, context));
                }
            }
        }

        // Removal happens after the loop, because removing while iterating would throw
        // ConcurrentModificationException.
        for (FriendlyProposal proposal : answeredProposals) {
            friendlyProposals.remove(proposal);
        }
    }

    /**
     * other[1] holds the U21 match history. A match is refused if the last one was played on any
     * of the three previous days. If other[1] holds something that is not a U21 match, the answer
     * is no rather than an exception.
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

        // Needs at least 1 GK, 5 defenders, 5 midfielders and 2 CFs by first position. After that,
        // each call has a 1 in 45 chance of producing a match.
        if (gkNumber >= 1 && defNumber >= 5 && midNumber >= 5 && forNumber >= 2) {
            if (canU21MatchBePlayed()) {
                Random random = new Random();

                if (random.nextInt(45) == 0) {
                    U21Match u21Match = generateU21Match(random);
                    getU21Matches().add(u21Match);

                    // The history keeps only the newest 50 matches, dropping the oldest first.
                    if (getU21Matches().size() > 50) {
                        getU21Matches().remove(0);
                    }
                }
            }
        }
    }

    /**
     * Fills the 11 positions of the AI 4-5-1 formation in order. For each one it greedily picks
     * the uninjured, not yet picked player with the highest skill for that position. A player
     * whose skill there is 0 is never picked, so the squad can hold fewer than 11.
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

    U21Match generateU21Match(Random rand) {
        List<Country> countries = new ArrayList<>();
        countries.addAll(Zone.getZoneWithId(chosenCountry.getContinent().getId(), zones).getCountries());
        countries.remove(chosenCountry);

        // The zone must contain at least one country other than the chosen one, or nextInt(0)
        // throws IllegalArgumentException.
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
        // The total is always divided by 11, even when the squad has fewer players.
        squadSkill /= 11f;
        // Example: a rival skill of 7 gives 50. Results below 1 are replaced by a random 0 to 9.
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

        // The diff is never negative, so the last threshold of 0 always matches and a score is
        // always set. The hcp rows each sum to 50 to match nextInt(50), and every margin row sums
        // to 100 to match nextInt(100), so both inner walks always pick an entry. Example: diff 35
        // first meets 30, giving row 3. A draw of 20 gives running totals 0, 4, 22, so column 2 is
        // chosen. A draw of 50 on marginWeight0 gives totals 47, 77, so k is 1 and the stronger
        // side wins 4-0.
        int diff = Math.abs((int)homeSkill - (int)awaySkill);

        for (int i = 0; i < skillDifference.length; i++) {
            if (diff >= skillDifference[i]) {
                int random = rand.nextInt(50);
                int tmp = 0;
                for (int j = 0; j < hcp[i].length; j++) {
                    tmp += hcp[i][j];
                    if (tmp > random) {
                        random = rand.nextInt(100);
                        tmp = 0;
                        for (int k = 0; k < margins[j].length; k++) {
                            tmp += margins[j][k];
                            if (tmp > random) {
                                // Each homeScorers/awayScorers pair is from the stronger side's
                                // view, and columns 5 to 8 mirror columns 3 to 0 with the two
                                // sides swapped. When the skills are equal, the else branch treats
                                // the away side as the stronger one.
                                if (homeSkill > awaySkill) {
                                    u21Match.setHomeResult((byte) homeScorers[j][k]);
                                    u21Match.setAwayResult((byte) awayScorers[j][k]);
                                } else {
                                    u21Match.setHomeResult((byte) awayScorers[j][k]);
                                    u21Match.setAwayResult((byte) homeScorers[j][k]);
                                }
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

        // The weights sum to 47 to match nextInt(47), and each slot lines up with the squad order
        // from generateSquadForU21Match, so slot 0 never scores. Example: a draw of 5 gives
        // running totals 0, 2, 3, 4, 6, so squad slot 4 scores.
        int scoreForPlayer[] = {0, 2, 1, 1, 2, 4, 4, 7, 7, 7, 12};
        int goals = home ? u21Match.getHomeResult() : u21Match.getAwayResult();
        for (int i = 0; i < goals; i++) {
            int goalCombination = rand.nextInt(47);
            int cumulative = 0;
            for (int j = 0; j < 11; j++) {
                cumulative += scoreForPlayer[j];
                if (cumulative > goalCombination) {
                    u21Match.getUserGoalScorers().add(squad.get(j).getName());
                    // MIN_VALUE keeps the total negative for the rest of the pass, because no
                    // later weight exceeds 12. This means each goal credits exactly one scorer.
                    cumulative = Integer.MIN_VALUE;
                }
            }
        }

        return u21Match;
    }
}
