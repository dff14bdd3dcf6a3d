/*
 * Builds game messages for the inbox and news feed as resource keys plus parameter lists rather
 * than finished text. Each builder creates a Message for the given date, appends title ids and
 * content ids, and appends one list of string parameters per id, so index k of the ids lines up
 * with index k of the params. Builders that set an author ("chairman" or "assistant") pass false
 * to the Message constructor, and article builders pass true and set no author. Some builders pick
 * variant paragraphs from thresholds, enum values or a fresh Random, and a few resolve localized
 * names through a Context. The class holds no state, so calls are independent and may come in any
 * order.
 */
package pl.telderix.truefootballnm.helpers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import pl.telderix.truefootballnm.enums.CompetitionGoal;
import pl.telderix.truefootballnm.enums.MatchGoal;
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.objects.Club;
import pl.telderix.truefootballnm.objects.CompletePlayer;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Draw;
import pl.telderix.truefootballnm.objects.Injury;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Message;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Stadium;

/**
 * Holds only static factory methods; each returns a new Message and never reuses one between
 * calls.
 */
public class MessageHelper {

    /**
     * The assistant reports an injury; started picks the training-injury paragraph when true and
     * the match-injury paragraph when false. The content parameters are the player name and an
     * estimated recovery time in weeks.
     */
    public static Message buildInjuryMessage(String date, boolean started, String playerName, Injury injury) {

        // Passing false and setting an author marks this as a message from a staff member, as
        // opposed to the press articles further down.
        Message message = new Message(date, false);
        message.setAuthorId("assistant");
        message.getTitleIds().add("playerInjuredTitle");

        // Only the content paragraph changes with started; the title and the parameters are the
        // same in both cases.
        if(started)
            message.getContentIds().add("playerInjuredTrainingContent");
        else
            message.getContentIds().add("playerInjuredMatchContent");

        // The single title id takes one parameter list holding just the player name.
        ArrayList<String> titleParams = new ArrayList<>();
        titleParams.add(playerName);
        message.getTitleParams().add(titleParams);

        ArrayList<String> contentParams = new ArrayList<>();
        contentParams.add(playerName);
        // Integer division rounds down before the +1, so the week count is never 0. For example, 0
        // days gives "1", 10 days gives 1+1 = "2", and 14 days gives 2+1 = "3".
        contentParams.add((injury.getDaysToRecover() / 7) + 1 + "");
        message.getContentParams().add(contentParams);

        return message;
    }

    /**
     * Builds the chairman's first message, which has fixed text and no placeholders.
     */
    public static Message buildChairmanStartingMessage(String date) {

        Message message = new Message(date, false);
        message.setAuthorId("chairman");
        message.getTitleIds().add("chairmanStartingMessageTitle");
        message.getContentIds().add("chairmanStartingMessageContent");

        // Empty parameter lists are still added so that the title and content parameter lists each
        // have one entry, matching the single title id and single content id.
        ArrayList<String> titleParams = new ArrayList<>();
        message.getTitleParams().add(titleParams);

        ArrayList<String> contentParams = new ArrayList<>();
        message.getContentParams().add(contentParams);

        return message;
    }

    /**
     * Builds the chairman's game-over message; like the starting message, it has fixed text with
     * one empty parameter list per id.
     */
    public static Message buildGameOverMessage(String date) {

        Message message = new Message(date, false);
        message.setAuthorId("chairman");
        message.getTitleIds().add("gameOverTitle");
        message.getContentIds().add("gameOverContent");

        ArrayList<String> titleParams = new ArrayList<>();
        message.getTitleParams().add(titleParams);

        ArrayList<String> contentParams = new ArrayList<>();
        message.getContentParams().add(contentParams);

        return message;
    }

    /**
     * The chairman states a goal for a competition. The first paragraph names the competition, and
     * a second paragraph is added only for the TROPHY, TOP4 and PLAYOFF goals; any other goal
     * leaves just the first paragraph.
     */
    public static Message buildTournamentGoalMessage(String date, String competitionId, CompetitionGoal currentCompetitionGoal) {

        Message message = new Message(date, false);
        message.setAuthorId("chairman");
        message.getTitleIds().add("tournamentGoalTitle");
        message.getContentIds().add("tournamentGoalContent1");

        ArrayList<String> titleParams = new ArrayList<>();
        message.getTitleParams().add(titleParams);
        // The competition id is passed raw as a parameter, not resolved to a localized name here.
        message.getTitleParams().get(0).add(competitionId);

        ArrayList<String> contentParams = new ArrayList<>();
        message.getContentParams().add(contentParams);
        message.getContentParams().get(0).add(competitionId);

        // Each chosen second paragraph gets its own empty parameter list, so the content ids and
        // content params stay the same length (two each, or one each when no branch matches).
        if(currentCompetitionGoal == CompetitionGoal.TROPHY) {
            message.getContentIds().add("tournamentGoalContent2a");
            message.getContentParams().add(new ArrayList<String>());
        } else if(currentCompetitionGoal == CompetitionGoal.TOP4) {
            message.getContentIds().add("tournamentGoalContent2b");
            message.getContentParams().add(new ArrayList<String>());
        } else if(currentCompetitionGoal == CompetitionGoal.PLAYOFF) {
            message.getContentIds().add("tournamentGoalContent2c");
            message.getContentParams().add(new ArrayList<String>());
        }

        return message;
    }

    /**
     * Builds a press article about a new stadium in the given city, with a second paragraph that
     * depends on capacity.
     */
    public static Message buildNewStadiumArticle(String date, Stadium stadium) {

        // true with no author marks this as an article; the same pattern holds for every builder
        // below that passes true.
        Message message = new Message(date, true);
        message.getTitleIds().add("newStadiumArticleTitle");
        message.getContentIds().add("newStadiumArticleContent");

        // 40000 is inclusive, so capacity 40000 picks 1b and 39999 picks 1a.
        if(stadium.getCapacity() >= 40000)
            message.getContentIds().add("newStadiumArticleContent1b");
        else
            message.getContentIds().add("newStadiumArticleContent1a");

        message.getTitleParams().add(new ArrayList<String>());
        message.getTitleParams().get(0).add(stadium.getCity());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(0).add(stadium.getCity());

        // The second parameter list feeds the capacity paragraph (1a or 1b); the first list feeds
        // the shared opening paragraph with the city.
        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(1).add(stadium.getCapacity() + "");

        return message;
    }

    /**
     * Announces a friendly match using both teams' country codes, the match date and the venue
     * city; the Context parameter is not read here.
     */
    public static Message buildFriendlyMatchArticle(String date, Match match, Context context) {

        Message message = new Message(date, true);
        message.getTitleIds().add("friendlyMatchArticleTitle");
        message.getContentIds().add("friendlyMatchArticleContent");

        message.getTitleParams().add(new ArrayList<String>());
        // Country codes go in as raw codes rather than resolved names; the title lists home first,
        // then away.
        message.getTitleParams().get(0).add(match.getHomeTeam().getCountry().getCode());
        message.getTitleParams().get(0).add(match.getAwayTeam().getCountry().getCode());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(0).add(match.getHomeTeam().getCountry().getCode());
        message.getContentParams().get(0).add(match.getAwayTeam().getCountry().getCode());

        // The single content list ends up with four values in order: home code, away code, match
        // date, venue city.
        message.getContentParams().get(0).add(match.getDate());
        message.getContentParams().get(0).add(match.getVenue().getCity());

        return message;
    }

    /**
     * Reports that the first country's friendly proposal was rejected. The title and content carry
     * the first country's code, and the content also carries the second country's national team
     * name resolved through the Context.
     */
    public static Message buildFriendlyProposalRejectedArticle(String date, Country firstCountry, Country secondCountry, Context context) {

        Message message = new Message(date, true);
        message.getTitleIds().add("friendlyProposalRejectedArticleTitle");
        message.getContentIds().add("friendlyProposalRejectedArticleContent");

        message.getTitleParams().add(new ArrayList<String>());
        message.getTitleParams().get(0).add(firstCountry.getCode());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(0).add(firstCountry.getCode());
        // Unlike the codes, this name is localized by getName(context), so the Context must be
        // valid.
        message.getContentParams().get(0).add(secondCountry.getNationalTeam().getName(context));

        return message;
    }

    /**
     * Announces the group rivals drawn for myCountry in a competition. Country and competition
     * names are resolved from string resources whose names are built from codes, so each code
     * needs a matching string resource. The tournament-specific paragraph with year and host
     * appears only for competitions other than NATIONS_CUP and AMERICA_NATIONS_CUP.
     */
    public static Message buildGroupRivalsKnownArticle(String date, Draw draw, Context context, Country myCountry) {

        Message message = new Message(date, true);
        message.getTitleIds().add("groupRivalsKnownArticleTitle");
        message.getContentIds().add("groupRivalsKnownArticleContent");

        // For the two excluded competition ids, no second paragraph is added. Any other id
        // containing "QUALIFICATION" gets paragraph 1b, and all remaining ids get 1a.
        if(!(draw.getCompetitionId().equals("NATIONS_CUP") || draw.getCompetitionId().equals("AMERICA_NATIONS_CUP"))) {
            if(draw.getCompetitionId().contains("QUALIFICATION")) {
                message.getContentIds().add("groupRivalsKnownArticleContent1b");
            } else {
                message.getContentIds().add("groupRivalsKnownArticleContent1a");
            }
        }

        // The two strings start empty and stay empty when there are no rivals, so the message
        // still gets its parameters.
        String rivals1 = new String("");
        String rivals2 = new String("");

        // getRivals is expected to exclude myCountry itself; the loop below only formats whatever
        // list it returns.
        List<Country> allRivals = draw.getRivals(myCountry);

        // all rivals but the last one go comma-separated into the first list, the last one into the second
        int i = 0;
        // The separator is added only when at least two more rivals follow the current one. For A,
        // B, C this gives rivals1 = "A, B" and rivals2 = "C"; a single rival gives rivals1 = ""
        // and rivals2 = "A".
        while(i < allRivals.size()) {
            if(i+1 < allRivals.size()) {
                // The code is uppercased with an English locale so the resource name does not
                // change with the device language, which matters for letters such as i in some
                // locales. getIdentifier returns 0 when no such string exists, and getString would
                // then fail.
                rivals1 += context.getString(context.getResources().getIdentifier(allRivals.get(i).getCode().toUpperCase(new Locale("en")), "string", context.getPackageName()));
                if(i+2 < allRivals.size())
                    rivals1 += ", ";
            } else {
                rivals2 += context.getString(context.getResources().getIdentifier(allRivals.get(i).getCode().toUpperCase(new Locale("en")), "string", context.getPackageName()));
            }
            i ++;
        }
        
        message.getTitleParams().add(new ArrayList<String>());
        // Competition resources are looked up by the lowercased competition id, while country
        // resources use the uppercased country code; both use the English locale for the same
        // reason.
        message.getTitleParams().get(0).add(context.getString(context.getResources().getIdentifier(draw.getCompetitionId().toLowerCase(new Locale("en")), "string", context.getPackageName())));
        message.getTitleParams().get(0).add(context.getString(context.getResources().getIdentifier(myCountry.getCode().toUpperCase(new Locale("en")), "string", context.getPackageName())));

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(0).add(rivals1);
        message.getContentParams().get(0).add(rivals2);
        message.getContentParams().get(0).add(context.getString(context.getResources().getIdentifier(myCountry.getCode().toUpperCase(new Locale("en")), "string", context.getPackageName())));
        message.getContentParams().get(0).add(context.getString(context.getResources().getIdentifier(draw.getCompetitionId().toLowerCase(new Locale("en")), "string", context.getPackageName())));

        // This repeats the condition from the content id choice, so a second parameter list exists
        // exactly when paragraph 1a or 1b was added.
        if(!(draw.getCompetitionId().equals("NATIONS_CUP") || draw.getCompetitionId().equals("AMERICA_NATIONS_CUP"))) {
            message.getContentParams().add(new ArrayList<String>());
            message.getContentParams().get(1).add(draw.getYear() + "");
            message.getContentParams().get(1).add(context.getString(context.getResources().getIdentifier(draw.getHost().getCode().toUpperCase(new Locale("en")), "string", context.getPackageName())));
        }

        return message;
    }

    /**
     * Reports a new ranking. The second paragraph either celebrates myCountry being first (1b) or
     * names the leader and myCountry's place (1a).
     */
    public static Message buildNewRankingArticle(String date, Country numberOne, Country myCountry, int place, Context context) {

        Message message = new Message(date, true);
        message.getTitleIds().add("newRankingArticleTitle");

        message.getContentIds().add("newRankingArticleContent");

        // This compares references, not equals, so numberOne must be the same Country instance as
        // myCountry for the 1b branch to be taken.
        if(numberOne == myCountry)
            message.getContentIds().add("newRankingArticleContent1b");
        else
            message.getContentIds().add("newRankingArticleContent1a");

        // The title and the first content paragraph take no placeholders, but they still get empty
        // lists so that indexes line up with the ids.
        message.getTitleParams().add(new ArrayList<String>());

        message.getContentParams().add(new ArrayList<String>());

        // The leader's code is always the first value; for 1a it is followed by myCountry's code
        // and place, e.g. ["GER", "POL", "12"].
        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(1).add(numberOne.getCode());

        // This mirrors the reference check above, so the extra values are added only alongside
        // paragraph 1a.
        if(numberOne != myCountry) {
            message.getContentParams().get(1).add(myCountry.getCode());

            message.getContentParams().get(1).add(place + "");
        }

        return message;
    }

    /**
     * Announces a squad call-up. The players are grouped by first position into goalkeepers,
     * defenders, midfielders and attackers, each a newline-separated list. The count of players
     * with no caps adds an extra paragraph when there is more than one.
     */
    public static Message buildCallUpsMadeArticle(String date, List<Player> players, byte number, String coachName) {

        String goalkeepers = "";
        String defenders = "";
        String midfielders = "";
        String attackers = "";
        int debutants = 0;

        Message message = new Message(date, true);
        message.getTitleIds().add("callUpsMadeArticleTitle");

        // number 0, 1 or 2 selects the opening paragraph variant; other values add no opening id,
        // while parameter list 0 (the coach name) is still added below.
        if(number == 0)
            message.getContentIds().add("callUpsMadeArticleContent1a");
        else if(number == 1)
            message.getContentIds().add("callUpsMadeArticleContent1b");
        else if(number == 2)
            message.getContentIds().add("callUpsMadeArticleContent1c");

        message.getContentIds().add("callUpsMadeArticleContent2");
        message.getContentIds().add("callUpsMadeArticleContent3");
        message.getContentIds().add("callUpsMadeArticleContent4");
        message.getContentIds().add("callUpsMadeArticleContent5");

        // The title shows the full squad size, including players whose position falls outside the
        // four groups.
        message.getTitleParams().add(new ArrayList<String>());
        message.getTitleParams().get(0).add(players.size() + "");

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(0).add(coachName + "");

        // Each player's line reads "Name (Club, capsA/goals)\n", or "Name (capsA/goals)\n" when
        // the player has no club. For example, a keeper with 30 caps and 0 goals at a club named X
        // gives "Name (X, 30A/0)\n".
        for(Player player : players) {
            if(player.getFirstPosition() == Position.GK) {
                // The cast requires every listed player to be a CompletePlayer; any other Player
                // subtype would throw ClassCastException once its position matches a group.
                CompletePlayer p = (CompletePlayer)player;
                if(p.getClub() == null)
                    goalkeepers += player.getName() + " (" + player.getCaps() + "A/" + player.getGoals() + ")\n";
                else
                    goalkeepers += player.getName() + " (" + p.getClub().getName() + ", " + player.getCaps() + "A/" + player.getGoals() + ")\n";
            }

            // Defenders are SW, CB, LB, RB, LWB and RWB; the groups do not overlap, so each player
            // lands in at most one list.
            if(player.getFirstPosition() == Position.SW || player.getFirstPosition() == Position.CB || player.getFirstPosition() == Position.LB || player.getFirstPosition() == Position.RB || player.getFirstPosition() == Position.LWB || player.getFirstPosition() == Position.RWB) {
                CompletePlayer p = (CompletePlayer)player;
                if(p.getClub() == null)
                    defenders += player.getName() + " (" + player.getCaps() + "A/" + player.getGoals() + ")\n";
                else
                    defenders += player.getName() + " (" + p.getClub().getName() + ", " + player.getCaps() + "A/" + player.getGoals() + ")\n";
            }

            if(player.getFirstPosition() == Position.LM || player.getFirstPosition() == Position.DM || player.getFirstPosition() == Position.CM || player.getFirstPosition() == Position.AM || player.getFirstPosition() == Position.RM || player.getFirstPosition() == Position.LW || player.getFirstPosition() == Position.RW) {
                CompletePlayer p = (CompletePlayer)player;
                if(p.getClub() == null)
                    midfielders += player.getName() + " (" + player.getCaps() + "A/" + player.getGoals() + ")\n";
                else
                    midfielders += player.getName() + " (" + p.getClub().getName() + ", " + player.getCaps() + "A/" + player.getGoals() + ")\n";
            }

            if(player.getFirstPosition() == Position.CF) {
                CompletePlayer p = (CompletePlayer)player;
                if(p.getClub() == null)
                    attackers += player.getName() + " (" + player.getCaps() + "A/" + player.getGoals() + ")\n";
                else
                    attackers += player.getName() + " (" + p.getClub().getName() + ", " + player.getCaps() + "A/" + player.getGoals() + ")\n";
            }

            // Debutants are counted for every player, grouped or not, as those with zero caps.
            if(player.getCaps() == 0)
                debutants++;
        }

        // The groups fill parameter lists 1 to 4 in fixed order, matching content ids 2 to 5. An
        // empty group yields an empty string, not a missing list.
        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(1).add(goalkeepers + "");

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(2).add(defenders + "");

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(3).add(midfielders + "");

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(4).add(attackers + "");

        // This needs at least two debutants: 1 debutant gives no paragraph, and 3 debutants add
        // paragraph 6 with "3".
        if(debutants > 1) {
            message.getContentIds().add("callUpsMadeArticleContent6");

            message.getContentParams().add(new ArrayList<String>());
            message.getContentParams().get(5).add(debutants + "");
        }

        return message;
    }

    /**
     * Reports a player unhappy at being left out, choosing one of four reasons at random. Variants
     * 1c and 1d quote debutants, so they are used only when the needed debutant players are
     * non-null.
     */
    public static Message buildPlayerUnhappyNotCalledUpArticle(String date, Player player, Player debutant1, Player debutant2) {

        Message message = new Message(date, true);
        Random r = new Random();

        message.getTitleIds().add("playerUnhappyNotCalledUpArticleTitle");

        message.getContentIds().add("playerUnhappyNotCalledUpArticleContent1");

        // The value is drawn in the range 0 to 3, so each reason starts out equally likely before
        // the null checks.
        int typeRandom = r.nextInt(4);

        if(typeRandom == 0)
            message.getContentIds().add("playerUnhappyNotCalledUpArticleContent1a");
        else if(typeRandom == 1)
            message.getContentIds().add("playerUnhappyNotCalledUpArticleContent1b");
        else if(typeRandom == 2 && debutant1 != null && debutant2 != null)
            message.getContentIds().add("playerUnhappyNotCalledUpArticleContent1c");
        else if(typeRandom == 3 && debutant1 != null)
            message.getContentIds().add("playerUnhappyNotCalledUpArticleContent1d");
        else {
            // This is reached when 2 was drawn without both debutants or 3 was drawn without
            // debutant1; those cases fall back to paragraph 1a.
            message.getContentIds().add("playerUnhappyNotCalledUpArticleContent1a");
            // Resetting to 0 keeps the parameter branches below consistent with the paragraph
            // actually chosen and stops them from reading a null debutant.
            typeRandom = 0;
        }

        message.getTitleParams().add(new ArrayList<String>());
        message.getTitleParams().get(0).add(player.getName());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(0).add(player.getName());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(1).add(player.getLastName());

        // For variant 1c, the second list holds the last name and both debutant names; for 1d it
        // holds the last name and one debutant; otherwise it holds just the last name.
        if(typeRandom == 2) {
            message.getContentParams().get(1).add(debutant1.getName());
            message.getContentParams().get(1).add(debutant2.getName());
        }

        if(typeRandom == 3) {
            message.getContentParams().get(1).add(debutant1.getName());
        }

        return message;
    }

    /**
     * Reports a player thanking the coach for a call-up, with one of three paragraph variants
     * chosen at random. The parameters are the same for every variant.
     */
    public static Message buildPlayerThankfulForTrustArticle(String date, Player player, String myCountryName) {

        Message message = new Message(date, true);
        Random r = new Random();

        message.getTitleIds().add("playerThankfulForTrustArticleTitle");

        message.getContentIds().add("playerThankfulForTrustArticleContent1");

        // 0, 1 and 2 map to variants a, b and c, so exactly one variant id is added.
        int typeRandom = r.nextInt(3);

        if(typeRandom == 0)
            message.getContentIds().add("playerThankfulForTrustArticleContent1a");

        if(typeRandom == 1)
            message.getContentIds().add("playerThankfulForTrustArticleContent1b");

        if(typeRandom == 2)
            message.getContentIds().add("playerThankfulForTrustArticleContent1c");

        message.getTitleParams().add(new ArrayList<String>());
        message.getTitleParams().get(0).add(player.getName());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(0).add(player.getName());
        message.getContentParams().get(0).add(myCountryName);

        // The second parameter list, holding the last name, feeds whichever variant paragraph was
        // chosen.
        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(1).add(player.getLastName());

        return message;
    }

    /**
     * Reports a player hoping for a debut. Variants come from family 1 when coachName is empty and
     * from family 2 otherwise. The coach name only selects the family; it is not passed as a
     * parameter.
     */
    public static Message buildPlayerLookingForDebutArticle(String date, Player player, int previousCalledUpTimes, String coachName) {

        Message message = new Message(date, true);
        Random r = new Random();

        message.getTitleIds().add("playerLookingForDebutArticleTitle");

        // A null coachName would throw here, so callers pass an empty string to mean no coach
        // name.
        if(coachName.equals("")) {
            message.getContentIds().add("playerLookingForDebutArticleContent1");

            // With no previous call-ups, all three variants 1a to 1c are possible. With earlier
            // call-ups, 1b is excluded and the choice is between 1a and 1c.
            if(previousCalledUpTimes == 0) {
                int typeRandom = r.nextInt(3);

                if(typeRandom == 0)
                    message.getContentIds().add("playerLookingForDebutArticleContent1a");
                if(typeRandom == 1)
                    message.getContentIds().add("playerLookingForDebutArticleContent1b");
                if(typeRandom == 2)
                    message.getContentIds().add("playerLookingForDebutArticleContent1c");
            } else {
                // nextInt(2) yields 0 or 1, which map to 1a and 1c respectively.
                int typeRandom = r.nextInt(2);

                if(typeRandom == 0)
                    message.getContentIds().add("playerLookingForDebutArticleContent1a");
                if(typeRandom == 1)
                    message.getContentIds().add("playerLookingForDebutArticleContent1c");
            }
        } else {
            // Family 2 always draws from three variants, whatever previousCalledUpTimes is.
            message.getContentIds().add("playerLookingForDebutArticleContent2");

            int typeRandom = r.nextInt(3);

            if(typeRandom == 0)
                message.getContentIds().add("playerLookingForDebutArticleContent2a");
            if(typeRandom == 1)
                message.getContentIds().add("playerLookingForDebutArticleContent2b");
            if(typeRandom == 2)
                message.getContentIds().add("playerLookingForDebutArticleContent2c");

        }

        message.getTitleParams().add(new ArrayList<String>());
        message.getTitleParams().get(0).add(player.getName());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(0).add(player.getName());

        // The second parameter is the part of the full name before the first space. For example,
        // "Jan Kowalski" gives "Jan", and a name without a space is used whole.
        message.getContentParams().add(new ArrayList<String>());
        // The space check guards substring: indexOf would return -1 without a space, and
        // substring(0, -1) would throw.
        if(player.getName().contains(" ")) {
            message.getContentParams().get(1).add(player.getName().substring(0,player.getName().indexOf(" ")));
        } else {
            message.getContentParams().get(1).add(player.getName());
        }

        return message;
    }

    /**
     * Reports teammates unhappy about a missing player, with one of three variants chosen at
     * random. The second parameter list is always created, but only variants a and c put the first
     * name into it.
     */
    public static Message buildPlayersUnhappyLackOfPlayerArticle(String date, Player player) {

        Message message = new Message(date, true);
        Random r = new Random();

        message.getTitleIds().add("playersUnhappyLackOfPlayerArticleTitle");

        message.getContentIds().add("playersUnhappyLackOfPlayerArticleContent1");

        message.getTitleParams().add(new ArrayList<String>());
        message.getTitleParams().get(0).add(player.getName());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(0).add(player.getName());

        // The list is added before the draw so that index 1 exists whichever variant is chosen;
        // variant b leaves it empty.
        message.getContentParams().add(new ArrayList<String>());
        // 0, 1 and 2 map to variants a, b and c, and each branch adds exactly one content id.
        int typeRandom = r.nextInt(3);

        if(typeRandom == 0) {
            message.getContentIds().add("playersUnhappyLackOfPlayerArticleContent1a");
            message.getContentParams().get(1).add(player.getFirstName());
        }

        if(typeRandom == 1) {
            message.getContentIds().add("playersUnhappyLackOfPlayerArticleContent1b");
        }

        if(typeRandom == 2) {
            message.getContentIds().add("playersUnhappyLackOfPlayerArticleContent1c");
            message.getContentParams().get(1).add(player.getFirstName());
        }

        return message;
    }

    /**
     * The chairman sets a target for the next match. The title and first paragraph vary with
     * matchGoal, and a second paragraph gives the date and venue. The team ids are passed raw, and
     * amIHome decides which one is the manager's side.
     */
    public static Message buildNextMatchGoalArticle(String date, String homeTeamId, String awayTeamId, boolean amIHome, MatchGoal matchGoal, Match match) {

        Message message = new Message(date, false);
        message.setAuthorId("chairman");

        // Only BIG_WIN, WIN, DRAW and SMALL_LOSS have title and content variants; another
        // MatchGoal value adds neither, although the parameter lists are still added.
        if(matchGoal == MatchGoal.BIG_WIN)
            message.getTitleIds().add("nextMatchArticleTitle1a");
        else if(matchGoal == MatchGoal.WIN)
            message.getTitleIds().add("nextMatchArticleTitle1b");
        else if(matchGoal == MatchGoal.DRAW)
            message.getTitleIds().add("nextMatchArticleTitle1c");
        else if(matchGoal == MatchGoal.SMALL_LOSS)
            message.getTitleIds().add("nextMatchArticleTitle1d");

        message.getTitleParams().add(new ArrayList<String>());
        message.getTitleParams().get(0).add(homeTeamId);
        message.getTitleParams().get(0).add(awayTeamId);

        // Only the WIN title takes a third value, the manager's own team id. For example, amIHome
        // false gives [home, away, away].
        if(matchGoal == MatchGoal.WIN)
            message.getTitleParams().get(0).add(amIHome ? homeTeamId : awayTeamId);

        if(matchGoal == MatchGoal.BIG_WIN)
            message.getContentIds().add("nextMatchArticleContent1a");
        else if(matchGoal == MatchGoal.WIN)
            message.getContentIds().add("nextMatchArticleContent1b");
        else if(matchGoal == MatchGoal.DRAW)
            message.getContentIds().add("nextMatchArticleContent1c");
        else if(matchGoal == MatchGoal.SMALL_LOSS)
            message.getContentIds().add("nextMatchArticleContent1d");

        // The first paragraph always lists the manager's team first and the opponent second,
        // whatever the venue. For example, amIHome false gives [awayTeamId, homeTeamId].
        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(0).add(amIHome ? homeTeamId : awayTeamId);
        message.getContentParams().get(0).add(amIHome ? awayTeamId : homeTeamId);

        // The date-and-venue paragraph is added for every goal, and its parameters come from the
        // Match, not from the team id arguments.
        message.getContentIds().add("nextMatchArticleContent2");

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(1).add(match.getDate());
        message.getContentParams().get(1).add(match.getVenue().getCity());

        return message;
    }

    /**
     * Reports that a player has been naturalized for nationalTeamName. There are three fixed
     * paragraphs, and the title names the player.
     */
    public static Message buildPlayerNaturalizedArticle(String date, CompletePlayer player, String nationalTeamName, Context context) {

        Message message = new Message(date, true);

        message.getTitleIds().add("playerNaturalizedArticleTitle");

        message.getContentIds().add("playerNaturalizedArticleContent1");
        message.getContentIds().add("playerNaturalizedArticleContent2");
        message.getContentIds().add("playerNaturalizedArticleContent3");

        message.getTitleParams().add(new ArrayList<String>());
        message.getTitleParams().get(0).add(player.getName());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(0).add(player.getName());
        // The cast to int drops any fractional part of the age, so 27.9 becomes "27".
        message.getContentParams().get(0).add((int)player.getAge() + "");
        message.getContentParams().get(0).add(nationalTeamName);

        message.getContentParams().add(new ArrayList<String>());
        // The second paragraph names the national team of the player's current nationality,
        // resolved through the Context, followed by the player's last name.
        message.getContentParams().get(1).add(player.getNationality().getNationalTeam().getName(context));
        message.getContentParams().get(1).add(player.getLastName());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(2).add(player.getName());

        return message;
    }

    /**
     * Reports that a naturalization did not happen. The layout is the same as in
     * buildPlayerNaturalizedArticle, except that the title carries the national team name instead
     * of the player name.
     */
    public static Message buildPlayerNotNaturalizedArticle(String date, CompletePlayer player, String nationalTeamName, Context context) {

        Message message = new Message(date, true);

        message.getTitleIds().add("playerNotNaturalizedArticleTitle");

        message.getContentIds().add("playerNotNaturalizedArticleContent1");
        message.getContentIds().add("playerNotNaturalizedArticleContent2");
        message.getContentIds().add("playerNotNaturalizedArticleContent3");

        message.getTitleParams().add(new ArrayList<String>());
        // This title parameter is the only difference in parameters from the naturalized article;
        // the content lists are built the same way.
        message.getTitleParams().get(0).add(nationalTeamName);

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(0).add(player.getName());
        message.getContentParams().get(0).add((int)player.getAge() + "");
        message.getContentParams().get(0).add(nationalTeamName);

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(1).add(player.getNationality().getNationalTeam().getName(context));
        message.getContentParams().get(1).add(player.getLastName());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(2).add(player.getName());

        return message;
    }

    /**
     * Reports a transfer to newClub with a randomly chosen contract length. When oldClub is known,
     * a second paragraph adds the former club and a fee formatted in the given currency.
     */
    public static Message buildPlayerTransferredArticle(String date, Player player, Club oldClub, Club newClub, String currency) {

        Random random = new Random();
        Message message = new Message(date, true);

        message.getTitleIds().add("playerTransferredArticleTitle");
        message.getContentIds().add("playerTransferredArticleContent1");

        message.getTitleParams().add(new ArrayList<String>());
        message.getTitleParams().get(0).add(player.getName());
        message.getTitleParams().get(0).add(newClub.getName());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(0).add(player.getName());
        // nextInt(3) returns 0 to 2, so the contract length is 2, 3 or 4. It is only written into
        // the message text and not stored anywhere else.
        int contractDuration = 2 + random.nextInt(3);
        message.getContentParams().get(0).add(contractDuration+"");
        message.getContentParams().get(0).add(newClub.getName());

        // With a null oldClub, the message keeps one content id and one parameter list.
        if(oldClub != null) {
            message.getContentIds().add("playerTransferredArticleContent2");

            message.getContentParams().add(new ArrayList<String>());
            message.getContentParams().get(1).add(oldClub.getName());
            // The fee shown is player.getValue(1.0) passed through MoneyHelper.format with the
            // currency; nothing here reads a real transfer amount.
            message.getContentParams().get(1).add(MoneyHelper.format(player.getValue(1.0), currency));
        }

        return message;
    }

    /**
     * Reports a player improving. The player must be a CompletePlayer with a non-null club,
     * because the club name is read without a check in all three parameter lists.
     */
    public static Message buildPlayerGettingBetterArticle(String date, Player player) {

        Message message = new Message(date, true);

        message.getTitleIds().add("playerGettingBetterArticleTitle");

        message.getContentIds().add("playerGettingBetterArticleContent1");
        message.getContentIds().add("playerGettingBetterArticleContent2");

        message.getTitleParams().add(new ArrayList<String>());
        message.getTitleParams().get(0).add(player.getName());
        // Both the title and the first paragraph take the full name and club; the second paragraph
        // uses the first name and club.
        message.getTitleParams().get(0).add(((CompletePlayer)player).getClub().getName());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(0).add(player.getName());
        message.getContentParams().get(0).add(((CompletePlayer)player).getClub().getName());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(1).add(player.getFirstName());
        message.getContentParams().get(1).add(((CompletePlayer)player).getClub().getName());

        return message;
    }

    /**
     * Reports a player becoming a star, with the same parameter layout and the same
     * CompletePlayer-with-club requirement as buildPlayerGettingBetterArticle.
     */
    public static Message buildPlayerBecomesStarArticle(String date, Player player) {

        Message message = new Message(date, true);

        message.getTitleIds().add("playerBecomesStarArticleTitle");

        message.getContentIds().add("playerBecomesStarArticleContent1");
        message.getContentIds().add("playerBecomesStarArticleContent2");

        message.getTitleParams().add(new ArrayList<String>());
        message.getTitleParams().get(0).add(player.getName());
        message.getTitleParams().get(0).add(((CompletePlayer)player).getClub().getName());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(0).add(player.getName());
        message.getContentParams().get(0).add(((CompletePlayer)player).getClub().getName());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(1).add(player.getFirstName());
        message.getContentParams().get(1).add(((CompletePlayer)player).getClub().getName());

        return message;
    }

    /**
     * Reports a player in decline, with the same parameter layout and the same
     * CompletePlayer-with-club requirement as buildPlayerGettingBetterArticle.
     */
    public static Message buildPlayerDoingWorseArticle(String date, Player player) {

        Message message = new Message(date, true);

        message.getTitleIds().add("playerDoingWorseArticleTitle");

        message.getContentIds().add("playerDoingWorseArticleContent1");
        message.getContentIds().add("playerDoingWorseArticleContent2");

        message.getTitleParams().add(new ArrayList<String>());
        message.getTitleParams().get(0).add(player.getName());
        message.getTitleParams().get(0).add(((CompletePlayer)player).getClub().getName());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(0).add(player.getName());
        message.getContentParams().get(0).add(((CompletePlayer)player).getClub().getName());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(1).add(player.getFirstName());
        message.getContentParams().get(1).add(((CompletePlayer)player).getClub().getName());

        return message;
    }

    /**
     * The assistant's private note that a player is unhappy carries only the player name, in both
     * title and content.
     */
    public static Message buildPlayerUnhappyMessage(String date, Player player) {

        // false plus an author marks this as a staff message rather than a press article.
        Message message = new Message(date, false);

        message.setAuthorId("assistant");

        message.getTitleIds().add("playerUnhappyTitle");

        message.getContentIds().add("playerUnhappyContent");

        message.getTitleParams().add(new ArrayList<String>());
        message.getTitleParams().get(0).add(player.getName());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(0).add(player.getName());

        return message;
    }

    /**
     * Reports a player retiring from the national team in two paragraphs: the full name in the
     * first, the last name in the second.
     */
    public static Message buildPlayerRetiredFromNationalTeamArticle(String date, Player player) {

        Message message = new Message(date, true);

        message.getTitleIds().add("playerRetiredFromNationalTeamArticleTitle");

        message.getContentIds().add("playerRetiredFromNationalTeamArticleContent1");
        message.getContentIds().add("playerRetiredFromNationalTeamArticleContent2");

        message.getTitleParams().add(new ArrayList<String>());
        message.getTitleParams().get(0).add(player.getName());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(0).add(player.getName());

        // A separate list is needed because the second paragraph id takes its own parameters, even
        // though it holds only the last name.
        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(1).add(player.getLastName());

        return message;
    }

    /**
     * Reports the end of a player's career, summarizing age, caps and goals in one parameter.
     */
    public static Message buildEndOfCareerArticle(String date, Player player) {

        Message message = new Message(date, true);

        message.getTitleIds().add("endOfCareerTitle");

        message.getContentIds().add("endOfCareerContent");

        message.getTitleParams().add(new ArrayList<String>());
        message.getTitleParams().get(0).add(player.getName());

        message.getContentParams().add(new ArrayList<String>());
        message.getContentParams().get(0).add(player.getName());
        // The summary is preformatted as one string; for example, age 35.4, 80 caps and 12 goals
        // give "35, 80A/12", using the same "A/" notation as the call-up lists.
        message.getContentParams().get(0).add((int)player.getAge() + ", " + player.getCaps() + "A/" + player.getGoals());

        return message;
    }

}
