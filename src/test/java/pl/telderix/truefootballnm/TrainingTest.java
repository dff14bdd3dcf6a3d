/*
 * Plays the training screen of a new game as POL under Robolectric. It moves one point from
 * fitness to mental with the pickers' minus and plus buttons, then checks the team's Training
 * object, the 30-point cap, another country's untouched plan, the assistant dialog and a reopened
 * screen. The Training is read from Play.ud() before the screen opens, so every later assertion
 * checks the very object the screen must edit.
 */
package pl.telderix.truefootballnm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pl.telderix.truefootballnm.activities.MainMenuActivity;
import pl.telderix.truefootballnm.activities.TrainingActivity;
import pl.telderix.truefootballnm.objects.Training;
import pl.telderix.truefootballnm.views.ValuePicker;

/** Training: minus and plus change the intensities within the sum of 30; the team keeps them, and no other team gets them. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    @Test
    public void trainingChangesAreKept() {
        MainMenuActivity menu = Play.newGame("POL", true);
        Training training = Play.ud().getChosenCountry().getNationalTeam().getTraining();
        Play.tap(menu, R.id.trainingButton);
        TrainingActivity screen = Play.next(menu, TrainingActivity.class);
        ValuePicker fitness = screen.findViewById(R.id.fitness);
        ValuePicker mental = screen.findViewById(R.id.mental);
        assertEquals(training.getFitness(), fitness.getIntValue());
        assertEquals(30, training.getSumOfIntensities());
        // With the sum already at 30, mental's plus button must start disabled.
        assertFalse(mental.findViewById(R.id.rightButton).isEnabled());

        byte fitnessBefore = training.getFitness();
        byte mentalBefore = training.getMental();
        // get() throws if the game holds no country other than the chosen one.
        Training rival = Play.ud().getCountries().stream().filter(c -> c != Play.ud().getChosenCountry())
                .findFirst().get().getNationalTeam().getTraining();
        byte rivalFitness = rival.getFitness();
        byte rivalMental = rival.getMental();
        // Minus frees one point: fitness 10 to 9 leaves the sum at 29, which must enable mental's
        // plus.
        fitness.findViewById(R.id.leftButton).performClick();
        assertTrue(mental.findViewById(R.id.rightButton).isEnabled());
        mental.findViewById(R.id.rightButton).performClick();
        assertEquals(fitnessBefore - 1, training.getFitness());
        assertEquals(mentalBefore + 1, training.getMental());
        assertEquals(30, training.getSumOfIntensities());
        // Back at 30, fitness's plus is off again.
        assertFalse(fitness.findViewById(R.id.rightButton).isEnabled());
        // the plan is the manager's team's alone
        assertEquals(rivalFitness, rival.getFitness());
        assertEquals(rivalMental, rival.getMental());

        Play.tap(screen, R.id.assistantIcon);
        // getLatestDialog returns the last dialog shown, here the assistant's advice.
        Dialog advice = ShadowDialog.getLatestDialog();
        assertFalse(((TextView) advice.findViewById(R.id.content)).getText().toString().isEmpty());
        advice.findViewById(R.id.ok).performClick();

        Play.tap(screen, R.id.exit_icon);
        assertTrue(screen.isFinishing());
        Play.tap(menu, R.id.trainingButton);
        // A fresh activity reads the values again, so this proves they were kept in Training and
        // not only in the first screen's pickers.
        TrainingActivity again = Play.next(menu, TrainingActivity.class);
        assertEquals("" + (fitnessBefore - 1), ((EditText) again.findViewById(R.id.fitness).findViewById(R.id.value)).getText().toString());
        assertEquals("" + (mentalBefore + 1), ((EditText) again.findViewById(R.id.mental).findViewById(R.id.value)).getText().toString());
    }
}
