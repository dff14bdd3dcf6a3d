/*
 * Shows the national team's six training intensities as ValuePicker controls. Every picker is set
 * up with its current value, the team's shared Training object, its own index from 0 to 5, and the
 * same list holding all six pickers. When the intensities already add up to 30, all six pickers
 * start disabled. The assistant icon opens an AssistantDialog. Each resume picks a random
 * background when backgrounds are switched on, and each pause detaches that background from the
 * layout.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.dialogs.AssistantDialog;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.views.ValuePicker;

public class TrainingActivity extends Activity {

    UserData ud;

    ValuePicker fitnessTraining;
    ValuePicker setPiecesTraining;
    ValuePicker ballPossessionTraining;
    ValuePicker attackingTraining;
    ValuePicker defendingTraining;
    ValuePicker mentalTraining;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_training);

        ud = (UserData) getApplication();

        initViews();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.getCustomConfig(newBase));
    }


    void initViews() {
        ImageView exit = (ImageView) findViewById(R.id.exit_icon);
        exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The listener's own this is the anonymous class, so the activity is kept here to give the
        // dialog its context.
        final TrainingActivity act = this;
        ImageView assistantIcon = (ImageView) findViewById(R.id.assistantIcon);
        assistantIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AssistantDialog dialog = new AssistantDialog(act, (byte) 2, ud);
                dialog.show();
            }
        });

        // These IDs must resolve to ValuePicker views in activity_training, or the casts throw.
        fitnessTraining = (ValuePicker) findViewById(R.id.fitness);
        setPiecesTraining = (ValuePicker) findViewById(R.id.setPieces);
        ballPossessionTraining = (ValuePicker) findViewById(R.id.ballPossession);
        attackingTraining = (ValuePicker) findViewById(R.id.attacking);
        defendingTraining = (ValuePicker) findViewById(R.id.defending);
        mentalTraining = (ValuePicker) findViewById(R.id.mental);

        // Order matters only through the index each picker gets below; every picker receives this
        // same list.
        List<ValuePicker> valuePickers = new ArrayList<>();
        valuePickers.add(fitnessTraining);
        valuePickers.add(setPiecesTraining);
        valuePickers.add(ballPossessionTraining);
        valuePickers.add(attackingTraining);
        valuePickers.add(defendingTraining);
        valuePickers.add(mentalTraining);

        // Index 0 is fitness, then set pieces, ball possession, attacking, defending and mental as
        // 1 to 5; all six calls pass the same Training instance.
        fitnessTraining.initIntensityPicker(ud.getChosenCountry().getNationalTeam().getTraining().getFitness(), ud.getChosenCountry().getNationalTeam().getTraining(), (byte) 0, valuePickers);
        setPiecesTraining.initIntensityPicker(ud.getChosenCountry().getNationalTeam().getTraining().getSetPieces(), ud.getChosenCountry().getNationalTeam().getTraining(), (byte) 1, valuePickers);
        ballPossessionTraining.initIntensityPicker(ud.getChosenCountry().getNationalTeam().getTraining().getBallPossession(), ud.getChosenCountry().getNationalTeam().getTraining(), (byte) 2, valuePickers);
        attackingTraining.initIntensityPicker(ud.getChosenCountry().getNationalTeam().getTraining().getAttacking(), ud.getChosenCountry().getNationalTeam().getTraining(), (byte) 3, valuePickers);
        defendingTraining.initIntensityPicker(ud.getChosenCountry().getNationalTeam().getTraining().getDefending(), ud.getChosenCountry().getNationalTeam().getTraining(), (byte) 4, valuePickers);
        mentalTraining.initIntensityPicker(ud.getChosenCountry().getNationalTeam().getTraining().getMental(), ud.getChosenCountry().getNationalTeam().getTraining(), (byte) 5, valuePickers);

        // Checked only once, at creation. A sum of exactly 30, e.g. six intensities of 5, starts
        // every picker disabled; any other sum leaves them enabled.
        if (ud.getChosenCountry().getNationalTeam().getTraining().getSumOfIntensities() == 30) {
            for (ValuePicker picker : valuePickers) {
                picker.disable();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads a static flag on StartActivity; nextInt(3) yields 0 to 2, so exactly one of the
        // three backgrounds is set.
        if (StartActivity.backgrounds) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
            Random r = new Random();
            int number = r.nextInt(3);
            switch (number) {
                case 0: {
                    layout.setBackgroundResource(R.drawable.bg);
                    break;
                }
                case 1: {
                    layout.setBackgroundResource(R.drawable.bg2);
                    break;
                }
                case 2: {
                    layout.setBackgroundResource(R.drawable.bg3);
                    break;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Clears the background drawable's callback before pausing so the drawable stops referring
        // back to the layout; skipped when no background is set.
        LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
        if (layout.getBackground() != null) {
            layout.getBackground().setCallback(null);
        }
        super.onPause();
    }

}
