/*
 * Simulates a pass from a defender or midfielder into the opponent's penalty area and, while being
 * constructed, settles what follows. An offside roll comes first, then an interception roll scaled
 * by area density, rival tackling, passing skill, training and pressing. After that come mostly
 * the same own-goal, chaos, one-on-one, shot, dribble or pass choices that PassInPenaltyArea
 * makes. Every follow-up is created as a new event and added to the MatchActivity event list, so
 * the whole chain forms through nested constructors before run() shows its single random
 * commentary line. The inherited delay, team, player and context fields are set here.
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
import pl.telderix.truefootballnm.enums.OffsideTraps;
import pl.telderix.truefootballnm.enums.Passes;
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.enums.Pressing;
import pl.telderix.truefootballnm.enums.SeverityOfBallLoss;
import pl.telderix.truefootballnm.enums.Shots;
import pl.telderix.truefootballnm.objects.IndividualOrders;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.Team;

public class PassIntoPenaltyArea extends MatchEvent
{
    /**
     * With sameaction the previous player keeps the ball; otherwise a passer is picked from the
     * listed back and midfield positions, with previousPlayer passed along.
     */
    public PassIntoPenaltyArea(Player previousPlayer, Team myTeam, Team rivalTeam, boolean sameaction, Context context, SeverityOfBallLoss sobl, DensityInPenaltyArea dipa, ActionType actionType)
    {
        // This cast requires the context to be a MatchActivity.
        MatchActivity madt = (MatchActivity) context;

        delay = madt.getCommentarySpeed();

        team = myTeam;

        if (sameaction)
            player = previousPlayer;
        else
            player = getPlayerForAction(new Position[]{Position.SW, Position.CB, Position.LB, Position.RB, Position.LWB, Position.RWB, Position.DM, Position.CM, Position.LM, Position.RM}, previousPlayer);

        this.context = context;

        Random rand = new Random();
        final float base = 45f;
        float base2;
        // baseof holds the offside percentage, kept apart from the interception chance in base2.
        float baseof;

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

        // Example of the interception scaling: NOT_HIGH density gives 9, rival tackling 40 makes
        // it 7.2, and passing 60 makes it 7.2 * 40 / 50 = 5.76.
        base2 *= (getTacklingAverage(rivalTeam)/50.0);
        base2 *= ((float)(100 - player.getPassing())/50.0);

        baseof = 5f;

        // Training 5 is neutral for both factors; attacking 6 gives 5.76 * 0.9 = 5.184, and rival
        // defending 6 then gives 5.184 * 1.1, about 5.70.
        base2 *= (myTeam.getTraining().getAttacking() * -0.1 + 1.5);

        base2 *= (rivalTeam.getTraining().getDefending() * 0.1 + 0.5);

        // Normal pressing keeps 5.70, a 5 in 100 chance after truncation; high pressing would make
        // it 11, low pressing 2.
        if (rivalTeam.getTactics().getPressing() == Pressing.HIGH)
            base2 *= 2.0f;
        else if (rivalTeam.getTactics().getPressing() == Pressing.NORMAL)
            base2 *= 1.0f;
        else if (rivalTeam.getTactics().getPressing() == Pressing.LOW)
            base2 *= 0.5f;

        // An ALWAYS offside trap raises the offside chance from 5 to 8.75, which truncates to 8 in
        // 100.
        if (rivalTeam.getTactics().getOffsideTraps() == OffsideTraps.ALWAYS)
            baseof *= 1.75f;


        // Offside and interception use separate draws, so the interception only counts on rolls
        // that escaped offside: 8% offside plus 92% of 5% gives about 4.6% intercepted.
        if (rand.nextInt(100) < (int) baseof)
        {
            // The offside event takes only the context, with no team or player.
            madt.getEvents().add(new Offside(false, context));
        }
        else if (rand.nextInt(100) < (int) base2)
            madt.getEvents().add(new InterceptionOfPass(null, team, rivalTeam, false, context, sobl));
        else
        {
            // The one-on-one percentage starts at 2 for passing 50. Severe and quite severe
            // counters scale harder here (8.5 and 2.5) than in PassInPenaltyArea. Passing 60 in a
            // severe counter gives 2.4 * 8.5 = 20.4, a 20% chance.
            base2 = (float) (2.0 * ((float) player.getPassing() / 50.0));

            if (actionType == ActionType.INCREDIBLY_SEVERE_COUNTER_ATTACK)
                base2 *= 40.0;
            else if (actionType == ActionType.VERY_SEVERE_COUNTER_ATTACK)
                base2 *= 20.0;
            else if (actionType == ActionType.SEVERE_COUNTER_ATTACK)
                base2 *= 8.5;
            else if (actionType == ActionType.QUITE_SEVERE_COUNTER_ATTACK)
                base2 *= 2.5;
            else if (actionType == ActionType.NOT_VERY_SEVERE_COUNTER_ATTACK)
                base2 *= 0.8;
            else if (actionType == ActionType.NOT_SEVERE_COUNTER_ATTACK)
                base2 *= 0.5;

            final int limit;

            // limit sets the chaos range of the 0-199 roll after roll 0, which is the own goal;
            // QUITE_HIGH gives limit 5, so rolls 1-4 give a 2% chaos chance.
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
            if (rand.nextInt(100) < (int) base2)
                madt.getEvents().add(new OneOnOne(player, team, rivalTeam, false, context, sobl, dipa, actionType));
            else
            {
                // The finishing attacker is picked from LW, RW, AM and CF with the passer as
                // previous player, and that player's individual orders steer the rest.
                Player shotPlayer = getPlayerForAction(new Position[]{Position.LW, Position.RW, Position.AM, Position.CF}, player);
                IndividualOrders sio = getIndividualOrders(myTeam, shotPlayer);

                // Shots orders outside ALWAYS, OFTEN and SOMETIMES map to 0, which rules out a
                // shot.
                int shotProb = sio.getShots() == Shots.ALWAYS ? 100 : sio.getShots() == Shots.OFTEN ? 66 : sio.getShots() == Shots.SOMETIMES ? 33 : 0;
                int dribblProb = 0;

                if (sio.getDribbling() == Dribbling.OFTEN)
                    dribblProb += 66;
                else if (sio.getDribbling() == Dribbling.SOMETIMES)
                    dribblProb += 33;

                // The dribble roll is reached only when the shot roll fails, so ALWAYS shots skip
                // dribbling and passing entirely.
                if (rand.nextInt(100) < shotProb)
                {
                    int shotProb2 = rand.nextInt(100);

                    // Half the shots are low, 49 in 100 are high and 1 in 100 is a heel shot; the
                    // original passer goes along as the last argument.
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
                    // Passes go left, right or into the area with weights out of 200 of 90/90/20
                    // for long, 40/80/80 for mixed and 1/1/198 for short. The area option builds a
                    // PassInPenaltyArea with sameaction true, so shotPlayer passes again there.
                    if (sio.getPasses() == Passes.LONG_PASSES)
                    {
                        // Each constructor runs before add, so events queued by the follow-up land
                        // in the list ahead of it.
                        rand2 = rand.nextInt(200);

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

    @Override
    public void run()
    {
        MatchActivity madt = (MatchActivity) context;
        madt.getCommentaryTV().setTextColor(Color.WHITE);

        // One of three commentary strings is picked with equal chance, formatted with the passer's
        // name and shown in white.
        final String[] texts = new String[3];

        texts[0] = String.format(context.getResources().getString(R.string.passIntoPenaltyAreaAction1), player.getName());
        texts[1] = String.format(context.getResources().getString(R.string.passIntoPenaltyAreaAction2), player.getName());
        texts[2] = String.format(context.getResources().getString(R.string.passIntoPenaltyAreaAction3), player.getName());

        Random rand = new Random();

        madt.getCommentaryTV().setText(texts[rand.nextInt(3)]);
    }
}
