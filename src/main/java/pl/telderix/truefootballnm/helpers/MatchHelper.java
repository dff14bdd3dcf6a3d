/*
 * Turns two teams, their tactics and the current score into a set of small chances for match
 * events: attacks, cards, penalties, free kicks, corners and injuries. getPossibilities is the
 * entry point. It rates each side with getMatchSkill, scales those ratings for missing players,
 * familiarity, venue, morale and finished opponent analyses, then passes them to the per-event
 * helpers and clamps each result. The helpers keep no state, but they read formation positions and
 * individual orders by the lineup's list index. getPossibilityForYellowCard may write default
 * orders into the tactics it receives, and helpers called later then read those defaults.
 */
package pl.telderix.truefootballnm.helpers;

import java.util.List;

import pl.telderix.truefootballnm.enums.Captain;
import pl.telderix.truefootballnm.enums.CloseFreeKicks;
import pl.telderix.truefootballnm.enums.CornerKicks;
import pl.telderix.truefootballnm.enums.Diving;
import pl.telderix.truefootballnm.enums.Dribbling;
import pl.telderix.truefootballnm.enums.FarFreeKicks;
import pl.telderix.truefootballnm.enums.Gameplay;
import pl.telderix.truefootballnm.enums.OffsideTraps;
import pl.telderix.truefootballnm.enums.Passes;
import pl.telderix.truefootballnm.enums.PenaltyKicks;
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.enums.Pressing;
import pl.telderix.truefootballnm.enums.Shape;
import pl.telderix.truefootballnm.enums.Shots;
import pl.telderix.truefootballnm.enums.Tackling;
import pl.telderix.truefootballnm.enums.TimeWasting;
import pl.telderix.truefootballnm.objects.AnalysisResult;
import pl.telderix.truefootballnm.objects.CompletePlayer;
import pl.telderix.truefootballnm.objects.IndividualOrders;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Tactics;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.TeamAnalysis;

/**
 * Has only static methods and no fields, so each result depends on the arguments alone, including
 * any tactics that getPossibilityForYellowCard has changed.
 */
public class MatchHelper {

    /**
     * Rates a side around a base of 100 by averaging per-player adjustments over the starting
     * lineup, or falls back to the country rating when the squad or lineup is empty.
     */
    public static float getMatchSkill(Team team, Tactics tactics) {
        float skill;

        // Fallback example: a country skill of 3 gives 100 + 3 * 10 = 130 whatever the tactics.
        if (!team.getPlayers().isEmpty() && !team.getStartingLineup().isEmpty()) {
            int teamTotal = 0;

            for (Player player : team.getStartingLineup())
                if (!player.isUnavailable() && !player.isInjured()) {
                    // The formation position is looked up by the player's own selection index, not
                    // by the loop order, unlike the event helpers below.
                    teamTotal += player.getSkill(tactics.getFormation().getPositions()[player.getSelection()]);
                    // Condition costs a third of the missing points, so a player at 70 condition
                    // loses (100 - 70) / 3 = 10.
                    teamTotal -= (100 - player.getCondition()) / 3;

                    if (player.getShape() == Shape.VERY_BAD)
                        teamTotal -= 6;
                    else if (player.getShape() == Shape.BAD)
                        teamTotal -= 3;
                    else if (player.getShape() == Shape.GOOD)
                        teamTotal += 3;
                    else if (player.getShape() == Shape.VERY_GOOD)
                        teamTotal += 6;

                    // Club status 4 is neutral: a status of 6 adds 4 and a status of 1 takes off
                    // 6.
                    if (player instanceof CompletePlayer)
                        teamTotal += (((CompletePlayer) player).getClubStatus() - 4) * 2;
                }

            // Integer division over the full lineup size, so unavailable or injured players still
            // count in the divisor with zero points, and the mean truncates toward zero. For
            // example, a total of 550 over 11 players gives 150, and -20 over 11 gives 99.
            skill = 100 + (teamTotal / team.getStartingLineup().size());
        } else {
            skill = 100 + team.getCountry().getSkill() * 10.0f;
        }


        return skill;
    }

    /**
     * Ranks a position from 0 (goalkeeper) to 4. Every position not listed, such as wingers,
     * attacking midfielders and forwards, falls through to 4.
     */
    public static byte isPositionOffensive(Position position) {
        if (position == Position.GK)
            return 0;
        else if (position == Position.CB || position == Position.SW)
            return 1;
        else if (position == Position.LB || position == Position.RB || position == Position.DM)
            return 2;
        else if (position == Position.LWB || position == Position.RWB || position == Position.CM || position == Position.LM || position == Position.RM)
            return 3;
        else
            return 4;
    }

    /**
     * Builds the 16-entry chance array. Both lineups' order must match their tactics' formation
     * positions and individual orders, because the helpers index all three with the same loop
     * index.
     */
    public static float[] getPossibilities(Match match, Team homeTeam, Team awayTeam, Tactics homeTactics, Tactics awayTactics, boolean midMatch, boolean userAtHome, int knowingEachOther, int knowingFormation, boolean beforeGoal, List<TeamAnalysis> analyzedMatches) {
        float teamHomeSkill = getMatchSkill(homeTeam, homeTactics);
        float teamAwaySkill = getMatchSkill(awayTeam, awayTactics);

        // getMatchSkill already leaves out unavailable players' points, and each one also moves 30
        // points from this side to the opponent, a 60-point swing per player.
        for (Player player : homeTeam.getStartingLineup())
            if (player.isUnavailable()) {
                teamHomeSkill -= 30;
                teamAwaySkill += 30;
            }

        for (Player player : awayTeam.getStartingLineup())
            if (player.isUnavailable()) {
                teamAwaySkill -= 30;
                teamHomeSkill += 30;
            }

        if (userAtHome) {
            // Only the user's side gets the familiarity factors, 0.97 plus 0.006 per point. A
            // value of 5 gives 1.0, and 10 for both gives 1.03 * 1.03 = 1.0609.
            teamHomeSkill *= 0.97f + knowingEachOther * .006f;
            teamHomeSkill *= 0.97f + knowingFormation * .006f;
        } else {
            teamAwaySkill *= 0.97f + knowingEachOther * .006f;
            teamAwaySkill *= 0.97f + knowingFormation * .006f;
        }

        // Flooring at 1 keeps the later multiplicative modifiers and the skill ratios in the
        // helpers working on positive numbers after large availability penalties.
        if (teamHomeSkill < 1) teamHomeSkill = 1;
        if (teamAwaySkill < 1) teamAwaySkill = 1;

        // Countries are compared by reference. At a venue in neither side's country, both ratings
        // stay unchanged.
        if (match.getVenue().getCountry() == homeTeam.getCountry()) {
            teamHomeSkill *= 1.035;
            teamAwaySkill *= 0.965;
        } else if (match.getVenue().getCountry() == awayTeam.getCountry()) {
            teamHomeSkill *= 0.965;
            teamAwaySkill *= 1.035;
        }

        // The thresholds are above 90, above 75, below 25 and below 10. The counter names are used
        // as they stand.
        int happyPlayers = 0, veryHappyPlayers = 0, sadPlayers = 0, verySadPlayers = 0;

        for (Player player : homeTeam.getStartingLineup()) {
            if (player.getMorale(homeTeam.getTraining().getMental()) > 90)
                happyPlayers++;

            if (player.getMorale(homeTeam.getTraining().getMental()) > 75)
                veryHappyPlayers++;

            if (player.getMorale(homeTeam.getTraining().getMental()) < 25)
                sadPlayers++;

            if (player.getMorale(homeTeam.getTraining().getMental()) < 10)
                verySadPlayers++;
        }

        // Each branch needs a count of exactly 11. For example, 8 players above 90 and 3 between
        // 76 and 90 give 11 above 75 and 8 above 90, so the result is ×1.025. Lineups with fewer
        // than 11 players never get a morale factor.
        if (happyPlayers == 11)
            teamHomeSkill *= 1.05;
        else if (veryHappyPlayers == 11 && happyPlayers > 6)
            teamHomeSkill *= 1.025;
        else if (verySadPlayers == 11)
            teamHomeSkill *= 0.95;
        else if (sadPlayers == 11 && verySadPlayers > 6)
            teamHomeSkill *= 0.975;

        // The counters are reused for the away lineup, so they must be cleared first.
        happyPlayers = 0;
        veryHappyPlayers = 0;
        sadPlayers = 0;
        verySadPlayers = 0;

        for (Player player : awayTeam.getStartingLineup()) {
            if (player.getMorale(awayTeam.getTraining().getMental()) > 90)
                happyPlayers++;

            if (player.getMorale(awayTeam.getTraining().getMental()) > 75)
                veryHappyPlayers++;

            if (player.getMorale(awayTeam.getTraining().getMental()) < 25)
                sadPlayers++;

            if (player.getMorale(awayTeam.getTraining().getMental()) < 10)
                verySadPlayers++;
        }

        if (happyPlayers == 11)
            teamAwaySkill *= 1.05;
        else if (veryHappyPlayers == 11 && happyPlayers > 6)
            teamAwaySkill *= 1.025;
        else if (verySadPlayers == 11)
            teamAwaySkill *= 0.95;
        else if (sadPlayers == 11 && verySadPlayers > 6)
            teamAwaySkill *= 0.975;

        // Only analyses whose results are ready (zero days left) count. An analysis of the away
        // team's country scores the home tactics, and one of the home team's country scores the
        // away tactics. Every matching result multiplies in, so a recommended pressing and
        // formation give 1.02 * 1.05 = 1.071.
        for (TeamAnalysis teamAnalysis : analyzedMatches) {
            if (teamAnalysis.getDaysLeftToResults() == 0 && teamAnalysis.getAnalyzedTeam().getCountry().getCode().equals(awayTeam.getCountry().getCode()))
                for (AnalysisResult result : teamAnalysis.getAnalysisResults()) {
                    if (result.getTimeWasting() == homeTactics.getTimeWasting())
                        teamHomeSkill *= result.isRecommended() ? 1.008 : 0.992;

                    if (result.getPressing() == homeTactics.getPressing())
                        teamHomeSkill *= result.isRecommended() ? 1.02 : 0.98;

                    if (result.getOffsideTraps() == homeTactics.getOffsideTraps())
                        teamHomeSkill *= result.isRecommended() ? 1.008 : 0.992;

                    if (result.getGameplay() == homeTactics.getGameplay())
                        teamHomeSkill *= result.isRecommended() ? 1.02 : 0.98;

                    // Formations match by name, not by reference.
                    if (result.getFormation().getName().equals(homeTactics.getFormation().getName()))
                        teamHomeSkill *= result.isRecommended() ? 1.05 : 0.95;
                }
            else if (teamAnalysis.getDaysLeftToResults() == 0 && teamAnalysis.getAnalyzedTeam().getCountry().getCode().equals(homeTeam.getCountry().getCode()))
                for (AnalysisResult result : teamAnalysis.getAnalysisResults()) {
                    if (result.getTimeWasting() == awayTactics.getTimeWasting())
                        teamAwaySkill *= result.isRecommended() ? 1.008 : 0.992;

                    if (result.getPressing() == awayTactics.getPressing())
                        teamAwaySkill *= result.isRecommended() ? 1.02 : 0.98;

                    if (result.getOffsideTraps() == awayTactics.getOffsideTraps())
                        teamAwaySkill *= result.isRecommended() ? 1.008 : 0.992;

                    if (result.getGameplay() == awayTactics.getGameplay())
                        teamAwaySkill *= result.isRecommended() ? 1.02 : 0.98;

                    if (result.getFormation().getName().equals(awayTactics.getFormation().getName()))
                        teamAwaySkill *= result.isRecommended() ? 1.05 : 0.95;
                }
        }

        // After a draw, both flags are false, so time wasting set to WHILE_LEADING has no effect
        // on either side.
        boolean homeTeamLeading = match.getHomeResult() > match.getAwayResult();
        boolean awayTeamLeading = match.getAwayResult() > match.getHomeResult();

        // Layout: home/away pairs for action (0, 1), yellow card (2, 3), red card (4, 5), penalty
        // (6, 7), close free kick (8, 9) and far free kick (10, 11), then corners (12, 13) and
        // injuries (14, 15). Every entry is floored at 0.0001.
        float[] possibilities = new float[16];

        // Each side's own rating goes first and the opponent's second. Action chances are capped
        // at 0.08.
        possibilities[0] = Math.min(.08f, Math.max(0.0001f, getPossibilityForAction(homeTeamLeading, awayTeamLeading, teamHomeSkill, teamAwaySkill, homeTactics, awayTactics, homeTeam.getTraining().getBallPossession())));
        possibilities[1] = Math.min(.08f, Math.max(0.0001f, getPossibilityForAction(awayTeamLeading, homeTeamLeading, teamAwaySkill, teamHomeSkill, awayTactics, homeTactics, awayTeam.getTraining().getBallPossession())));
        // The yellow-card calls run before any call that reads individual orders, so the default
        // orders they may install are in place for the red card, penalty, free kick, corner and
        // injury calls.
        possibilities[2] = Math.min(90, Math.max(0.0001f, getPossibilityForYellowCard(homeTeamLeading, teamHomeSkill, teamAwaySkill, homeTeam.getStartingLineup(), homeTactics)));
        possibilities[3] = Math.min(90, Math.max(0.0001f, getPossibilityForYellowCard(awayTeamLeading, teamAwaySkill, teamHomeSkill, awayTeam.getStartingLineup(), awayTactics)));
        possibilities[4] = Math.min(90, Math.max(0.0001f, getPossibilityForRedCard(teamHomeSkill, teamAwaySkill, homeTeam.getStartingLineup(), homeTactics)));
        possibilities[5] = Math.min(90, Math.max(0.0001f, getPossibilityForRedCard(teamAwaySkill, teamHomeSkill, awayTeam.getStartingLineup(), awayTactics)));
        possibilities[6] = Math.min(90, Math.max(0.0001f, getPossibilityForPenalty(teamHomeSkill, teamAwaySkill, homeTeam.getStartingLineup(), awayTeam.getStartingLineup(), homeTactics, awayTactics)));
        possibilities[7] = Math.min(90, Math.max(0.0001f, getPossibilityForPenalty(teamAwaySkill, teamHomeSkill, awayTeam.getStartingLineup(), homeTeam.getStartingLineup(), awayTactics, homeTactics)));
        possibilities[8] = Math.min(90, Math.max(0.0001f, getPossibilityForCloseFreeKick(teamHomeSkill, teamAwaySkill, homeTeam.getStartingLineup(), awayTeam.getStartingLineup(), homeTactics, awayTactics, beforeGoal)));
        possibilities[9] = Math.min(90, Math.max(0.0001f, getPossibilityForCloseFreeKick(teamAwaySkill, teamHomeSkill, awayTeam.getStartingLineup(), homeTeam.getStartingLineup(), awayTactics, homeTactics, beforeGoal)));
        possibilities[10] = Math.min(90, Math.max(0.0001f, getPossibilityForFarFreeKick(teamHomeSkill, teamAwaySkill, homeTeam.getStartingLineup(), awayTeam.getStartingLineup(), homeTactics, awayTactics, beforeGoal)));
        possibilities[11] = Math.min(90, Math.max(0.0001f, getPossibilityForFarFreeKick(teamAwaySkill, teamHomeSkill, awayTeam.getStartingLineup(), homeTeam.getStartingLineup(), awayTactics, homeTactics, beforeGoal)));
        // Corners are derived from the already clamped action chances, so entries 0 and 1 must be
        // filled first. Their 0.08 cap matches the action cap.
        possibilities[12] = Math.min(.08f, Math.max(0.0001f, getPossibilityForCornerKick(possibilities[0], homeTeam.getStartingLineup(), homeTactics, beforeGoal)));
        possibilities[13] = Math.min(.08f, Math.max(0.0001f, getPossibilityForCornerKick(possibilities[1], awayTeam.getStartingLineup(), awayTactics, beforeGoal)));
        // Unlike the other pairs, index 14 holds the away team's injury chance and 15 the home
        // team's.
        possibilities[14] = Math.min(90, Math.max(0.0001f, getPossibilityForInjury(awayTeam.getStartingLineup(), awayTactics)));
        possibilities[15] = Math.min(90, Math.max(0.0001f, getPossibilityForInjury(homeTeam.getStartingLineup(), homeTactics)));

        return possibilities;
    }

    /**
     * Starts at 1 and, for each available and fit player, adds 0.15 for aggressive tackling or
     * takes off 0.08 for light tackling. With 11 aggressive players, the result is 2.65.
     */
    static float calculateAggression(List<Player> players, Tactics tactics) {
        float aggressive = 1f;

        for (int i = 0; i < players.size(); i++)
            if (!players.get(i).isUnavailable() && !players.get(i).isInjured()) {
                if (tactics.getIndividualOrders()[i].getTackling() == Tackling.AGGRESIVE)
                    aggressive += 0.15;
                else if (tactics.getIndividualOrders()[i].getTackling() == Tackling.LIGHT)
                    aggressive -= 0.08;
            }

        return aggressive;
    }

    /**
     * Example: three aggressive tacklers give 0.00075 * 1.45 = 0.0010875.
     */
    public static float getPossibilityForInjury(List<Player> players, Tactics tactics) {
        float aggressive = calculateAggression(players, tactics);

        return 0.00075f * aggressive;
    }

    /**
     * Scales the attacking chance by the dribbling orders of available wide players (full-backs,
     * wing-backs, wide midfielders and wingers): 0.1 more for each OFTEN and 0.05 less for each
     * NEVER.
     */
    public static float getPossibilityForCornerKick(float actionPossibility, List<Player> players, Tactics tactics, boolean before) {
        float modifier = 1f;

        // Index i addresses the lineup, the formation positions and the orders together, so the
        // three must stay in the same order.
        for (int i = 0; i < players.size(); i++)
            if (!players.get(i).isUnavailable() && !players.get(i).isInjured() && (tactics.getFormation().getPositions()[i] == Position.LB || tactics.getFormation().getPositions()[i] == Position.LWB || tactics.getFormation().getPositions()[i] == Position.LM || tactics.getFormation().getPositions()[i] == Position.LW || tactics.getFormation().getPositions()[i] == Position.RB || tactics.getFormation().getPositions()[i] == Position.RWB || tactics.getFormation().getPositions()[i] == Position.RM || tactics.getFormation().getPositions()[i] == Position.RW)) {
                if (tactics.getIndividualOrders()[i].getDribbling() == Dribbling.OFTEN)
                    modifier += 0.1;

                if (tactics.getIndividualOrders()[i].getDribbling() == Dribbling.NEVER)
                    modifier -= 0.05;
            }

        // Example: an action chance of 0.05 with two wide players set to OFTEN gives 0.05 * 0.45 *
        // 1.2 = 0.027, or 0.081 when the before flag triples it.
        return (float) (actionPossibility * 0.45 * (before ? 3 : 1) * modifier);
    }

    /**
     * Midfielders and wing-backs on both sides shape this chance. The attackers' diving raises it
     * by 0.2 per OFTEN, and the defenders' aggressive tackling raises it by 0.15.
     */
    public static float getPossibilityForFarFreeKick(float attack, float defense, List<Player> attackingPlayers, List<Player> defendingPlayers, Tactics attackTactics, Tactics defenseTactics, boolean before) {
        float diveModifier = 1f;

        for (int i = 0; i < attackingPlayers.size(); i++)
            if (!attackingPlayers.get(i).isUnavailable() && !attackingPlayers.get(i).isInjured() && (attackTactics.getFormation().getPositions()[i] == Position.CM || attackTactics.getFormation().getPositions()[i] == Position.DM || attackTactics.getFormation().getPositions()[i] == Position.LM || attackTactics.getFormation().getPositions()[i] == Position.RM || attackTactics.getFormation().getPositions()[i] == Position.LWB || attackTactics.getFormation().getPositions()[i] == Position.RWB)) {
                if (attackTactics.getIndividualOrders()[i].getDiving() == Diving.OFTEN)
                    diveModifier += 0.2;

                if (attackTactics.getIndividualOrders()[i].getDiving() == Diving.NEVER)
                    diveModifier -= 0.05;
            }

        // Tackling comes from the defending side's orders and formation, indexed by that side's
        // own lineup order.
        float tackleModifier = 1f;

        for (int i = 0; i < defendingPlayers.size(); i++)
            if (!defendingPlayers.get(i).isUnavailable() && !defendingPlayers.get(i).isInjured() && (defenseTactics.getFormation().getPositions()[i] == Position.CM || defenseTactics.getFormation().getPositions()[i] == Position.DM || defenseTactics.getFormation().getPositions()[i] == Position.LM || defenseTactics.getFormation().getPositions()[i] == Position.RM || defenseTactics.getFormation().getPositions()[i] == Position.LWB || defenseTactics.getFormation().getPositions()[i] == Position.RWB)) {
                if (defenseTactics.getIndividualOrders()[i].getTackling() == Tackling.AGGRESIVE)
                    tackleModifier += 0.15;

                if (defenseTactics.getIndividualOrders()[i].getTackling() == Tackling.LIGHT)
                    tackleModifier -= 0.05;
            }

        // The share of combined skill has a floor of 6 in its divisor. Equal ratings of 150 give
        // 0.5 * 0.015 = 0.0075 before the modifiers, tripled when the before flag is set.
        return (float) ((attack / Math.max(6, attack + defense)) * 0.003 * 5.0 * tackleModifier * diveModifier * (before ? 3 : 1));
    }

    /**
     * Same shape as the far free kick, but the attackers counted are attacking midfielders,
     * wingers and centre-forwards, and the defenders counted are sweepers, centre-backs and
     * full-backs.
     */
    public static float getPossibilityForCloseFreeKick(float attack, float defense, List<Player> attackingPlayers, List<Player> defendingPlayers, Tactics attackTactics, Tactics defenseTactics, boolean before) {
        float diveModifier = 1f;

        for (int i = 0; i < attackingPlayers.size(); i++)
            if (!attackingPlayers.get(i).isUnavailable() && !attackingPlayers.get(i).isInjured() && (attackTactics.getFormation().getPositions()[i] == Position.AM || attackTactics.getFormation().getPositions()[i] == Position.LW || attackTactics.getFormation().getPositions()[i] == Position.RW || attackTactics.getFormation().getPositions()[i] == Position.CF)) {
                if (attackTactics.getIndividualOrders()[i].getDiving() == Diving.OFTEN)
                    diveModifier += 0.2;

                if (attackTactics.getIndividualOrders()[i].getDiving() == Diving.NEVER)
                    diveModifier -= 0.05;
            }

        float tackleModifier = 1f;

        for (int i = 0; i < defendingPlayers.size(); i++)
            if (!defendingPlayers.get(i).isUnavailable() && !defendingPlayers.get(i).isInjured() && (defenseTactics.getFormation().getPositions()[i] == Position.SW || defenseTactics.getFormation().getPositions()[i] == Position.CB || defenseTactics.getFormation().getPositions()[i] == Position.LB || defenseTactics.getFormation().getPositions()[i] == Position.RB)) {
                if (defenseTactics.getIndividualOrders()[i].getTackling() == Tackling.AGGRESIVE)
                    tackleModifier += 0.15;

                if (defenseTactics.getIndividualOrders()[i].getTackling() == Tackling.LIGHT)
                    tackleModifier -= 0.05;
            }

        // The 3.5 factor makes close free kicks less likely than far ones (5.0) for the same
        // ratings and orders.
        return (float) ((attack / Math.max(6, attack + defense)) * 0.003 * 3.5 * tackleModifier * diveModifier * (before ? 3 : 1));
    }

    /**
     * Like the close free kick, except that the goalkeeper's tackling order also counts, diving
     * adds 0.15 instead of 0.2, and there is no before multiplier.
     */
    public static float getPossibilityForPenalty(float attack, float defense, List<Player> attackingPlayers, List<Player> defendingPlayers, Tactics attackTactics, Tactics defenseTactics) {
        float diveModifier = 1f;

        for (int i = 0; i < attackingPlayers.size(); i++)
            if (!attackingPlayers.get(i).isUnavailable() && !attackingPlayers.get(i).isInjured() && (attackTactics.getFormation().getPositions()[i] == Position.AM || attackTactics.getFormation().getPositions()[i] == Position.LW || attackTactics.getFormation().getPositions()[i] == Position.RW || attackTactics.getFormation().getPositions()[i] == Position.CF)) {
                if (attackTactics.getIndividualOrders()[i].getDiving() == Diving.OFTEN)
                    diveModifier += 0.15;

                if (attackTactics.getIndividualOrders()[i].getDiving() == Diving.NEVER)
                    diveModifier -= 0.05;
            }

        float tackleModifier = 1f;

        for (int i = 0; i < defendingPlayers.size(); i++)
            if (!defendingPlayers.get(i).isUnavailable() && !defendingPlayers.get(i).isInjured() && (defenseTactics.getFormation().getPositions()[i] == Position.SW || defenseTactics.getFormation().getPositions()[i] == Position.CB || defenseTactics.getFormation().getPositions()[i] == Position.LB || defenseTactics.getFormation().getPositions()[i] == Position.RB || defenseTactics.getFormation().getPositions()[i] == Position.GK)) {
                if (defenseTactics.getIndividualOrders()[i].getTackling() == Tackling.AGGRESIVE)
                    tackleModifier += 0.15;

                if (defenseTactics.getIndividualOrders()[i].getTackling() == Tackling.LIGHT)
                    tackleModifier -= 0.05;
            }

        // With equal ratings and neutral orders, this gives 0.5 * 0.003 = 0.0015.
        return (float) ((attack / Math.max(6, attack + defense)) * 0.003 * tackleModifier * diveModifier);
    }

    /**
     * The chance grows with the opponent's share of combined skill, and with this side's own
     * diving and aggressive tackling orders.
     */
    public static float getPossibilityForRedCard(float attack, float defense, List<Player> players, Tactics tactics) {
        float diveModifier = 1f;

        for (int i = 0; i < players.size(); i++)
            if (!players.get(i).isUnavailable() && !players.get(i).isInjured()) {
                if (tactics.getIndividualOrders()[i].getDiving() == Diving.OFTEN)
                    diveModifier += 0.15;

                if (tactics.getIndividualOrders()[i].getDiving() == Diving.NEVER)
                    diveModifier -= 0.05;
            }

        float tackleModifier = 1f;

        for (int i = 0; i < players.size(); i++)
            if (!players.get(i).isUnavailable() && !players.get(i).isInjured()) {
                if (tactics.getIndividualOrders()[i].getTackling() == Tackling.AGGRESIVE)
                    tackleModifier += 0.15;

                if (tactics.getIndividualOrders()[i].getTackling() == Tackling.LIGHT)
                    tackleModifier -= 0.05;
            }

        // Example: this side at 100 against 150 gives 150 / 250 * 0.003 = 0.0018 before the
        // modifiers.
        return (float) ((defense / Math.max(6, attack + defense)) * 0.003 * tackleModifier * diveModifier);
    }

    /**
     * Like the red card, scaled by 0.04 and by time wasting. When the first order slot is null,
     * this method writes default pressing, time wasting, offside traps and orders into the tactics
     * it receives.
     */
    public static float getPossibilityForYellowCard(boolean ahead, float attack, float defense, List<Player> players, Tactics tactics) {
        IndividualOrders[] iOrders = tactics.getIndividualOrders();

        // Tactics without individual orders get a default set
        if (iOrders[0] == null) {
            // Only slot 0 is checked. The reset also sets time wasting to NEVER, so a defaulted
            // side gets no time-wasting increase below.
            tactics.setPressing(Pressing.NORMAL);
            tactics.setTimeWasting(TimeWasting.NEVER);
            tactics.setOffsideTraps(OffsideTraps.NEVER);
            // The default array has 11 entries, so for defaulted tactics the lineup may hold at
            // most 11 players for the indexed reads below.
            tactics.setIndividualOrders(new IndividualOrders[]{
                    new IndividualOrders(Shots.NEVER, Dribbling.NEVER, Tackling.NORMAL, Passes.LONG_PASSES, CornerKicks.STAY_AWAY, FarFreeKicks.STAY_AWAY, CloseFreeKicks.STAY_AWAY, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER),
                    new IndividualOrders(Shots.NEVER, Dribbling.NEVER, Tackling.NORMAL, Passes.MIXED, CornerKicks.STAY_AWAY, FarFreeKicks.STAY_AWAY, CloseFreeKicks.STAY_AWAY, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER),
                    new IndividualOrders(Shots.NEVER, Dribbling.NEVER, Tackling.NORMAL, Passes.MIXED, CornerKicks.PENALTY_AREA, FarFreeKicks.PENALTY_AREA, CloseFreeKicks.STAY_AWAY, PenaltyKicks.STAY_AWAY, Captain.YES, Diving.NEVER),
                    new IndividualOrders(Shots.NEVER, Dribbling.NEVER, Tackling.NORMAL, Passes.MIXED, CornerKicks.PENALTY_AREA, FarFreeKicks.PENALTY_AREA, CloseFreeKicks.STAY_AWAY, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER),
                    new IndividualOrders(Shots.NEVER, Dribbling.NEVER, Tackling.NORMAL, Passes.MIXED, CornerKicks.STAY_AWAY, FarFreeKicks.STAY_AWAY, CloseFreeKicks.STAY_AWAY, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER),
                    new IndividualOrders(Shots.OFTEN, Dribbling.SOMETIMES, Tackling.NORMAL, Passes.MIXED, CornerKicks.STAY_AWAY, FarFreeKicks.STAY_AWAY, CloseFreeKicks.STAY_AWAY, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER),
                    new IndividualOrders(Shots.SOMETIMES, Dribbling.NEVER, Tackling.NORMAL, Passes.MIXED, CornerKicks.PENALTY_AREA, FarFreeKicks.PENALTY_AREA, CloseFreeKicks.PENALTY_AREA, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER),
                    new IndividualOrders(Shots.OFTEN, Dribbling.SOMETIMES, Tackling.NORMAL, Passes.MIXED, CornerKicks.STAY_AWAY, FarFreeKicks.STAY_AWAY, CloseFreeKicks.PENALTY_AREA, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER),
                    new IndividualOrders(Shots.SOMETIMES, Dribbling.OFTEN, Tackling.NORMAL, Passes.MIXED, CornerKicks.EXECUTE, FarFreeKicks.EXECUTE, CloseFreeKicks.EXECUTE, PenaltyKicks.EXECUTE, Captain.NO, Diving.NEVER),
                    new IndividualOrders(Shots.OFTEN, Dribbling.SOMETIMES, Tackling.NORMAL, Passes.SHORT_PASSES, CornerKicks.PENALTY_AREA, FarFreeKicks.PENALTY_AREA, CloseFreeKicks.PENALTY_AREA, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER),
                    new IndividualOrders(Shots.OFTEN, Dribbling.OFTEN, Tackling.NORMAL, Passes.SHORT_PASSES, CornerKicks.PENALTY_AREA, FarFreeKicks.PENALTY_AREA, CloseFreeKicks.PENALTY_AREA, PenaltyKicks.STAY_AWAY, Captain.NO, Diving.NEVER)
            });
        }

        // Time wasting is scored per available player, so its effect grows with the number of fit
        // players.
        float timeWasting = 1f;
        float diveModifier = 1f;

        for (int i = 0; i < players.size(); i++)
            if (!players.get(i).isUnavailable() && !players.get(i).isInjured()) {
                if (tactics.getIndividualOrders()[i].getDiving() == Diving.OFTEN)
                    diveModifier += 0.15;

                if (tactics.getIndividualOrders()[i].getDiving() == Diving.NEVER)
                    diveModifier -= 0.05;
            }

        float tackleModifier = 1f;

        for (int i = 0; i < players.size(); i++)
            if (!players.get(i).isUnavailable() && !players.get(i).isInjured()) {
                if (tactics.getIndividualOrders()[i].getTackling() == Tackling.AGGRESIVE)
                    tackleModifier += 0.15;

                if (tactics.getIndividualOrders()[i].getTackling() == Tackling.LIGHT)
                    tackleModifier -= 0.05;
            }

        // Each available, fit player adds 0.05 under ALWAYS, or under WHILE_LEADING when this side
        // is ahead. Eleven such players give 1.55.
        for (int i = 0; i < players.size(); i++)
            if (!players.get(i).isUnavailable() && !players.get(i).isInjured()) {
                if (tactics.getTimeWasting() == TimeWasting.ALWAYS)
                    timeWasting += 0.05;

                if (tactics.getTimeWasting() == TimeWasting.WHILE_LEADING && ahead)
                    timeWasting += 0.05;
            }

        // The 0.04 factor is 40/3 times the red-card factor for the same ratings and orders,
        // before the time-wasting term.
        return (float) ((defense / Math.max(6, attack + defense)) * 0.04 * tackleModifier * diveModifier * timeWasting);
    }

    /**
     * Gives the attacking side's chance from its rating against the defender's, time wasting by
     * either side, both sides' gameplay and the attacker's ball-possession training.
     */
    public static float getPossibilityForAction(boolean firstTeamAhead, boolean secondTeamAhead, float teamAttackSkill, float teamDefenseSkill, Tactics teamAttackTactics, Tactics teamDefenseTactics, int ballPossession) {
        // Both teams wasting time halves the chance, one team wasting time lowers it to three quarters
        float offensiveModifier = (
                ((teamAttackTactics.getTimeWasting() == TimeWasting.ALWAYS || (teamAttackTactics.getTimeWasting() == TimeWasting.WHILE_LEADING && firstTeamAhead)) && ((teamDefenseTactics.getTimeWasting() == TimeWasting.ALWAYS || teamDefenseTactics.getTimeWasting() == TimeWasting.WHILE_LEADING && secondTeamAhead))) ? 0.5f :
                        (teamAttackTactics.getTimeWasting() == TimeWasting.ALWAYS || (teamAttackTactics.getTimeWasting() == TimeWasting.WHILE_LEADING && firstTeamAhead) || teamDefenseTactics.getTimeWasting() == TimeWasting.ALWAYS || (teamDefenseTactics.getTimeWasting() == TimeWasting.WHILE_LEADING && secondTeamAhead) ? .75f : 1));

        // Both sides' gameplay uses the same factors, so open play by either team raises the
        // chance. For example, an OFFENSIVE attacker against a DEFENSIVE defender gives 1.15 *
        // 0.75 = 0.8625.
        offensiveModifier *= teamAttackTactics.getGameplay() == Gameplay.ULTRA_OFFENSIVE ? 1.3f : 1f;
        offensiveModifier *= teamAttackTactics.getGameplay() == Gameplay.OFFENSIVE ? 1.15f : 1f;
        offensiveModifier *= teamAttackTactics.getGameplay() == Gameplay.DEFENSIVE ? 0.75f : 1f;
        offensiveModifier *= teamAttackTactics.getGameplay() == Gameplay.ULTRA_DEFENSIVE ? .5f : 1f;
        offensiveModifier *= teamDefenseTactics.getGameplay() == Gameplay.ULTRA_OFFENSIVE ? 1.3f : 1f;
        offensiveModifier *= teamDefenseTactics.getGameplay() == Gameplay.OFFENSIVE ? 1.15f : 1f;
        offensiveModifier *= teamDefenseTactics.getGameplay() == Gameplay.DEFENSIVE ? 0.75f : 1f;
        offensiveModifier *= teamDefenseTactics.getGameplay() == Gameplay.ULTRA_DEFENSIVE ? .5f : 1f;

        // The divisor is taken before the attacker's rating is adjusted, and a floor of 6 keeps it
        // away from zero.
        float maxSkill = Math.max(6, teamAttackSkill + teamDefenseSkill);

        // Only a weaker attacker is penalised: half the gap when the gap is under 25, the full gap
        // otherwise. 120 against 140 becomes 110, and 100 against 150 becomes 50. When the
        // defender has more than double the rating, the result turns negative and the caller's
        // floor takes over.
        teamAttackSkill = (teamAttackSkill - teamDefenseSkill < 0 ? (teamAttackSkill - teamDefenseSkill > -25 ? teamAttackSkill + (teamAttackSkill - teamDefenseSkill) / 2 : teamAttackSkill + (teamAttackSkill - teamDefenseSkill)) : teamAttackSkill);

        // A possession value of 5 gives a neutral factor of 1.0. For example, 110 / 260 * 0.125 is
        // about 0.0529 before the modifiers.
        return teamAttackSkill / maxSkill * 0.125f * (float) (offensiveModifier * (ballPossession * 0.05 + 0.75));
    }

    /**
     * Gives a whole-number percentage that a penalty is scored. It starts at 90, is scaled by the
     * taker's shooting and technique and by the keeper's goalkeeping, and is capped at 95.
     */
    public static int getPossibilityForPenaltyGoal(Player player, Player opponent) {
        // The int target makes each compound multiplication truncate. For example, 90 * 1.12 gives
        // 100 and 90 * 0.75 gives 67.
        int goalPossibility = 90;

        // Averages from 41 to 60 match none of the branches and leave the value at 90. Only
        // averages of 40 or less reach the lower tiers.
        if ((player.getShooting() + player.getTechnique()) / 2 > 90)
            goalPossibility *= 1.2;
        else if ((player.getShooting() + player.getTechnique()) / 2 > 75)
            goalPossibility *= 1.12;
        else if ((player.getShooting() + player.getTechnique()) / 2 > 60)
            goalPossibility *= 1.07;
        else if ((player.getShooting() + player.getTechnique()) / 2 <= 40)
            if ((player.getShooting() + player.getTechnique()) / 2 > 25)
                goalPossibility *= 0.93;
            else if ((player.getShooting() + player.getTechnique()) / 2 > 10)
                goalPossibility *= 0.82;
            else
                goalPossibility *= 0.75;

        // Weak keepers raise the chance. A keeper rated 30 turns 90 into 108.
        if (opponent.getGoalkeeping() > 80)
            goalPossibility *= 0.85;
        else if (opponent.getGoalkeeping() > 60)
            goalPossibility *= 0.95;
        else if (opponent.getGoalkeeping() > 40)
            goalPossibility *= 1.1;
        else if (opponent.getGoalkeeping() > 20)
            goalPossibility *= 1.2;
        else
            goalPossibility *= 1.3;

        // The cap applies after both factors, so 108 becomes 95, and an average of 80 against a
        // keeper rated 70 gives 100 * 0.95 = 95 exactly.
        if (goalPossibility > 95)
            goalPossibility = 95;

        return goalPossibility;
    }
}
