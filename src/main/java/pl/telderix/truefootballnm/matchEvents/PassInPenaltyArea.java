/*
 * Simulates one pass inside the opponent's penalty area and decides, while being constructed, what
 * happens next. It picks the passer and rolls for an interception, scaled by area density, rival
 * tackling, passing skill, training and pressing. If the pass gets through, it rolls for an own
 * goal, chaos, a one-on-one, or a move by a second attacker driven by that player's individual
 * orders. Each outcome is created as a new event and appended to the MatchActivity event list, so
 * the chain of events is built up front through nested constructors. The inherited delay, team,
 * player and context fields set here are read later by run(), which only shows a randomly chosen
 * commentary line.
 */
package pl.telderix.truefootballnm.matchEvents;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.MatchActivity;
import pl.telderix.truefootballnm.enums.ActionType;
import pl.telderix.truefootballnm.enums.DensityInPenaltyArea;
import pl.telderix.truefootballnm.enums.Dribbling;
import pl.telderix.truefootballnm.enums.Passes;
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.enums.Pressing;
import pl.telderix.truefootballnm.enums.SeverityOfBallLoss;
import pl.telderix.truefootballnm.enums.Shots;
import pl.telderix.truefootballnm.objects.IndividualOrders;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Team;

public class PassInPenaltyArea extends MatchEvent
{
    /**
     * When sameaction is true the previous player keeps the ball; otherwise set-piece action types
     * ask the team tactics for their designated penalty-area player from the starting lineup.
     */
    public PassInPenaltyArea(Player previousPlayer, Team myTeam, Team rivalTeam, boolean sameaction, Context context, SeverityOfBallLoss sobl, DensityInPenaltyArea dipa, ActionType actionType)
    {
        // The context has to be a MatchActivity; any other Context makes this cast throw
        // ClassCastException.
        MatchActivity madt = (MatchActivity) context;

        delay = madt.getCommentarySpeed();

        team = myTeam;

        if (sameaction)
            player = previousPlayer;
        else
        {
            if (actionType == ActionType.CLOSE_FREE_KICK)
                player = myTeam.getTactics().getCloseFreeKickPenaltyAreaPlayer(myTeam.getStartingLineup());
            else if (actionType == ActionType.FAR_FREE_KICK)
                player = myTeam.getTactics().getFarFreeKickPenaltyAreaPlayer(myTeam.getStartingLineup());
            else if (actionType == ActionType.CORNER_KICK)
                player = myTeam.getTactics().getCornerKickPenaltyAreaPlayer(myTeam.getStartingLineup());

            // Falls back to a forward (CF, AM, LW or RW) when tactics give nobody, or give the
            // player who just had the ball.
            if (player == null || player == previousPlayer)
                player = getPlayerForAction(new Position[]{Position.CF, Position.AM, Position.LW, Position.RW}, previousPlayer);
        }

        this.context = context;

        Random rand = new Random();
        // The value 45 is used only when dipa matches none of the listed densities, including a
        // null dipa, since == comparisons against null just fail.
        final float base = 45f;
        float base2;

        // chance of interception: the denser the penalty area, the lower the base value
        if (dipa == DensityInPenaltyArea.INCREDIBLY_HIGH)
            base2 = 1f;
        else if (dipa == DensityInPenaltyArea.VERY_HIGH)
            base2 = 1.5f;
        else if (dipa == DensityInPenaltyArea.HIGH)
            base2 = 2.5f;
        else if (dipa == DensityInPenaltyArea.QUITE_HIGH)
            base2 = 5f;
        else if (dipa == DensityInPenaltyArea.NOT_VERY_HIGH)
            base2 = 7f;
        else if (dipa == DensityInPenaltyArea.NOT_HIGH)
            base2 = 9f;
        else if (dipa == DensityInPenaltyArea.NONE)
            base2 = 50f;
        else
            base2 = base;

        // Each factor is neutral at its midpoint of 50. Example: HIGH density gives 2.5, rival
        // tackling 60 makes it 3.0, and passing 70 makes it 3.0 * 30 / 50 = 1.8.
        base2 *= (getTacklingAverage(rivalTeam)/50.0);
        base2 *= ((float)(100 - player.getPassing())/50.0);

        // Training level 5 is neutral here (-0.5 + 1.5 = 1.0); attacking 7 gives a factor of 0.8,
        // turning 1.8 into 1.44.
        base2 *= (myTeam.getTraining().getAttacking() * -0.1 + 1.5);

        // Defending training works the other way and is also neutral at 5; defending 3 turns 1.44
        // into 1.152.
        base2 *= (rivalTeam.getTraining().getDefending() * 0.1 + 0.5);

        // High pressing doubles the chance (1.152 becomes 2.304) and low pressing halves it; any
        // other pressing value leaves it unchanged.
        if (rivalTeam.getTactics().getPressing() == Pressing.HIGH)
            base2 *= 2.0f;
        else if (rivalTeam.getTactics().getPressing() == Pressing.NORMAL)
            base2 *= 1.0f;
        else if (rivalTeam.getTactics().getPressing() == Pressing.LOW)
            base2 *= 0.5f;

        // The cast truncates, so 2.304 means a 2 in 100 interception chance, and any value of 100
        // or more makes the interception certain. The interception event is given no player.
        if (rand.nextInt(100) < (int) base2)
            madt.getEvents().add(new InterceptionOfPass(null, team, rivalTeam, false, context, sobl));
        else
        {
            // base2 is reused as the one-on-one percentage: 2 at passing 50, then scaled by
            // counter-attack severity; other action types, such as set pieces, keep the plain
            // value. With passing 75, an incredibly severe counter gives 3 * 40 = 120, so the
            // one-on-one is certain once reached.
            base2 = (float) (2.0 * ((float) player.getPassing() / 50.0));

            if (actionType == ActionType.INCREDIBLY_SEVERE_COUNTER_ATTACK)
                base2 *= 40.0;
            else if (actionType == ActionType.VERY_SEVERE_COUNTER_ATTACK)
                base2 *= 20.0;
            else if (actionType == ActionType.SEVERE_COUNTER_ATTACK)
                base2 *= 5.5;
            else if (actionType == ActionType.QUITE_SEVERE_COUNTER_ATTACK)
                base2 *= 1.5;
            else if (actionType == ActionType.NOT_VERY_SEVERE_COUNTER_ATTACK)
                base2 *= 0.8;
            else if (actionType == ActionType.NOT_SEVERE_COUNTER_ATTACK)
                base2 *= 0.5;

            // limit splits a 0-199 roll: 0 is an own goal (0.5%), and 1 up to limit-1 is chaos.
            // INCREDIBLY_HIGH gives limit 18, a 17 in 200 chaos chance; NONE gives limit 1, so
            // there is no chaos at all.
            final int limit;

            if (dipa == DensityInPenaltyArea.INCREDIBLY_HIGH)
                limit = 1 + 17;
            else if (dipa == DensityInPenaltyArea.VERY_HIGH)
                limit = 1 + 11;
            else if (dipa == DensityInPenaltyArea.HIGH)
                limit = 1 + 7;
            else if (dipa == DensityInPenaltyArea.QUITE_HIGH)
                limit = 1 + 4;
            else if (dipa == DensityInPenaltyArea.NOT_VERY_HIGH)
                limit = 1 + 2;
            else if (dipa == DensityInPenaltyArea.NOT_HIGH)
                limit = 1 + 1;
            else if (dipa == DensityInPenaltyArea.NONE)
                limit = 1 + 0;
            else
                limit = 1 + 1;


            int rand2 = rand.nextInt(200);

            if (rand2 < 1)
                madt.getEvents().add(new OwnGoal(team, rivalTeam, context));
            else if (rand2 < limit)
                madt.getEvents().add(new ChaosInPenaltyArea(team, rivalTeam, context, sobl, dipa, actionType));
            else
            {
                if (rand.nextInt(100) < (int) base2)
                {
                    // The passer himself goes one-on-one, as a new action (sameaction false).
                    madt.getEvents().add(new OneOnOne(player, team, rivalTeam, false, context, sobl, dipa, actionType));
                }
                else
                {
                    // A second attacker is chosen, with the passer handed over as the previous
                    // player; this player's individual orders decide between shot, dribble and
                    // pass.
                    Player shotPlayer = getPlayerForAction(new Position[]{Position.LW, Position.RW, Position.AM, Position.CF}, player);
                    IndividualOrders sio = getIndividualOrders(myTeam, shotPlayer);

                    // Shots orders other than ALWAYS, OFTEN or SOMETIMES keep this at 0, so that
                    // player never shoots here.
                    int shotProb = 0;

                    if (sio.getShots() == Shots.ALWAYS)
                        shotProb = 100;
                    else if (sio.getShots() == Shots.OFTEN)
                        shotProb = 66;
                    else if (sio.getShots() == Shots.SOMETIMES)
                        shotProb = 33;

                    int dribblProb = 0;

                    // Dribbling is rolled only after the shot roll fails. OFTEN shots with OFTEN
                    // dribbling therefore give an overall dribble chance of 0.34 * 0.66, about
                    // 22%.
                    if (sio.getDribbling() == Dribbling.OFTEN)
                        dribblProb += 66;
                    else if (sio.getDribbling() == Dribbling.SOMETIMES)
                        dribblProb += 33;

                    if (rand.nextInt(100) < shotProb)
                    {
                        // A low shot comes on 0-49 (50%), a high shot on 50-98 (49%) and a heel
                        // shot on 99 (1%). The passer is handed to each shot as its last argument.
                        int shotProb2 = rand.nextInt(100);

                        if (shotProb2 < 50)
                            madt.getEvents().add(new LowShot(shotPlayer, team, rivalTeam, true, context, sobl, dipa, actionType, player));
                        else if (shotProb2 < 99)
                            madt.getEvents().add(new HighShot(shotPlayer, team, rivalTeam, true, context, sobl, dipa, actionType, player));
                        else if (shotProb2 < 100)
                            madt.getEvents().add(new HeelShot(shotPlayer, team, rivalTeam, true, context, sobl, dipa, actionType, player));
                    }
                    else if (rand.nextInt(100) < dribblProb)
                    {
                        madt.getEvents().add(new DribblingCenter(shotPlayer, team, rivalTeam, true, context, sobl, dipa, actionType));
                    }
                    else
                    {
                        // Each new event is built before add runs, so whatever its own constructor
                        // queues lands in the list ahead of it. A repeated PassInPenaltyArea with
                        // sameaction true makes shotPlayer the new passer and rolls everything
                        // again.
                        if (sio.getPasses() == Passes.LONG_PASSES)
                        {
                            rand2 = rand.nextInt(200);

                            // Long passes go left on 90 of 200 rolls, right on 90, and back into
                            // the area on 20 (10%).
                            if (rand2 < 90)
                                madt.getEvents().add(new PassToLeftSide(shotPlayer, team, rivalTeam, true, context, sobl, dipa, actionType));
                            else if (rand2 < 180)
                                madt.getEvents().add(new PassToRightSide(shotPlayer, team, rivalTeam, true, context, sobl, dipa, actionType));
                            else if (rand2 < 200)
                                madt.getEvents().add(new PassInPenaltyArea(shotPlayer, team, rivalTeam, true, context, sobl, dipa, actionType));
                        }
                        else if (sio.getPasses() == Passes.MIXED)
                        {
                            rand2 = rand.nextInt(200);

                            // Mixed passes go left 20% of the time, right 40% and into the area
                            // 40%.
                            if (rand2 < 40)
                                madt.getEvents().add(new PassToLeftSide(shotPlayer, team, rivalTeam, true, context, sobl, dipa, actionType));
                            else if (rand2 < 120)
                                madt.getEvents().add(new PassToRightSide(shotPlayer, team, rivalTeam, true, context, sobl, dipa, actionType));
                            else if (rand2 < 200)
                                madt.getEvents().add(new PassInPenaltyArea(shotPlayer, team, rivalTeam, true, context, sobl, dipa, actionType));
                        }
                        else if (sio.getPasses() == Passes.SHORT_PASSES)
                        {
                            rand2 = rand.nextInt(200);

                            // Short passes keep the ball in the area on 198 of 200 rolls, with one
                            // roll each for the left and right side.
                            if (rand2 < 1)
                                madt.getEvents().add(new PassToLeftSide(shotPlayer, team, rivalTeam, true, context, sobl, dipa, actionType));
                            else if (rand2 < 2)
                                madt.getEvents().add(new PassToRightSide(shotPlayer, team, rivalTeam, true, context, sobl, dipa, actionType));
                            else if (rand2 < 200)
                                madt.getEvents().add(new PassInPenaltyArea(shotPlayer, team, rivalTeam, true, context, sobl, dipa, actionType));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void run()
    {
        MatchActivity madt = (MatchActivity) context;
        madt.getCommentaryTV().setTextColor(Color.WHITE);

        // One of four string resources is picked with equal chance, formatted with the passer's
        // name and shown in white.
        final String[] texts = new String[4];

        texts[0] = String.format(context.getResources().getString(R.string.passInPenaltyAreaAction1), player.getName());
        texts[1] = String.format(context.getResources().getString(R.string.passInPenaltyAreaAction2), player.getName());
        texts[2] = String.format(context.getResources().getString(R.string.passInPenaltyAreaAction3), player.getName());
        texts[3] = String.format(context.getResources().getString(R.string.passInPenaltyAreaAction4), player.getName());

        Random rand = new Random();

        madt.getCommentaryTV().setText(texts[rand.nextInt(4)]);
    }
}
