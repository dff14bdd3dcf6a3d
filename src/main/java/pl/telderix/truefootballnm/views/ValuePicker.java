/*
 * A compound widget with a read-only text field between a minus and a plus button, which steps a
 * value held in the value field and writes each step straight into a model object.
 * initFrequencyPicker moves in steps of 5 and stores a percentage on the chosen country.
 * initIntensityPicker moves in steps of 1 and stores one of six training intensities, with the
 * linked pickers sharing a total cap of 30. One of the init methods must run after inflation
 * before the buttons do anything, and enable and disable only toggle the plus button.
 */
package pl.telderix.truefootballnm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.List;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.objects.Training;
import pl.telderix.truefootballnm.objects.UserData;

public class ValuePicker extends LinearLayout {
    int maxValue;
    /**
     * The current value, read and changed by the click listeners; it, the shown text and the model
     * stay in step only through those clicks.
     */
    long value;

    public ValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.view_valuepicker, this);
        }
        //Disable keyboard
        final EditText et = findViewById(R.id.value);
        // A null key listener blocks typing, so the buttons are the only way to change the number.
        et.setKeyListener(null);
    }

    public void initFrequencyPicker(byte initValue, final UserData ud) {
        final EditText et = findViewById(R.id.value);
        et.setText(initValue + "%");
        value = initValue;

        (findViewById(R.id.leftButton)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lower bound: a step is taken only if the result stays above 0, so 10 goes to 5
                // but 5 stays at 5.
                if (value - 5 > 0) {
                    value -= 5;
                    et.setText(value + "%");

                    ud.getChosenCountry().setNationalStadiumPercentage((byte) value);
                    if(ud.getChosenCountry().getNationalStadiumPercentage() > 100) ud.getChosenCountry().setNationalStadiumPercentage((byte) (ud.getChosenCountry().getNationalStadiumPercentage() - 100));

                    // The plus button is greyed out once the value reaches 100, and any step that
                    // leaves it below 100 turns the button back on.
                    if (value >= 100) {
                        disable();
                    } else {
                        enable();
                    }
                }
            }
        });
        (findViewById(R.id.rightButton)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check comes before the step, so nothing happens at 100, while 95 lands on
                // 100.
                if (value < 100) {
                    value += 5;
                    et.setText(value + "%");

                    ud.getChosenCountry().setNationalStadiumPercentage((byte) value);
                    if(ud.getChosenCountry().getNationalStadiumPercentage() > 100) ud.getChosenCountry().setNationalStadiumPercentage((byte) (ud.getChosenCountry().getNationalStadiumPercentage() - 100));

                    if (value >= 100) {
                        disable();
                    } else {
                        enable();
                    }
                }
            }
        });
    }

    /**
     * i selects which Training field is written: 0 fitness, 1 set pieces, 2 ball possession, 3
     * attacking, 4 defending, 5 mental. vPL lists the pickers whose plus buttons are switched
     * together when the total reaches or leaves 30.
     */
    public void initIntensityPicker(byte initValue, final Training tr, final byte i, final List<ValuePicker> vPL) {
        final EditText et = findViewById(R.id.value);
        et.setText(initValue + "");
        value = initValue;

        (findViewById(R.id.leftButton)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each intensity stays at least 1: from 2 it drops to 1, and from 1 nothing
                // changes.
                if (value - 1 > 0) {
                    value -= 1;
                    et.setText(value + "");
                    switch (i) {
                        case 0:
                            tr.setFitness((byte) value);
                            break;
                        case 1:
                            tr.setSetPieces((byte) value);
                            break;
                        case 2:
                            tr.setBallPossession((byte) value);
                            break;
                        case 3:
                            tr.setAttacking((byte) value);
                            break;
                        case 4:
                            tr.setDefending((byte) value);
                            break;
                        case 5:
                            tr.setMental((byte) value);
                            break;
                    }
                    // A sum of 29 right after a decrease means the total has just left the cap of
                    // 30, so every linked picker's plus button is turned back on.
                    if (tr.getSumOfIntensities() == 29) {
                        for (ValuePicker vP : vPL) {
                            vP.enable();
                        }
                    }
                }
            }
        });
        (findViewById(R.id.rightButton)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step needs both the shared total to be below 30 and this picker's own value
                // to be below 10.
                if (tr.getSumOfIntensities() < 30) {
                    if (value < 10) {
                        value += 1;
                        et.setText(value + "");
                        switch (i) {
                            case 0:
                                tr.setFitness((byte) value);
                                break;
                            case 1:
                                tr.setSetPieces((byte) value);
                                break;
                            case 2:
                                tr.setBallPossession((byte) value);
                                break;
                            case 3:
                                tr.setAttacking((byte) value);
                                break;
                            case 4:
                                tr.setDefending((byte) value);
                                break;
                            case 5:
                                tr.setMental((byte) value);
                                break;
                        }
                        // Reaching exactly 30 locks the plus button of every linked picker; for
                        // example, a sum of 29 with this picker at 4 becomes 30 with it at 5.
                        if (tr.getSumOfIntensities() == 30) {
                            for (ValuePicker vP : vPL) {
                                vP.disable();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Narrows the long value to int.
     */
    public int getIntValue() {
        return (int) value;
    }

    public long getLongValue() {
        return value;
    }

    /**
     * Returns the shown text, so a frequency picker's string ends with the "%" sign.
     */
    public String getStringValue() {
        return ((EditText) findViewById(R.id.value)).getText().toString();
    }

    /**
     * Only the plus button is affected, so the minus button still lets the value be lowered.
     */
    public void disable() {
        ImageButton right = findViewById(R.id.rightButton);
        right.setEnabled(false);
        right.setImageResource(R.drawable.plus_disabled);
    }

    public void enable() {
        ImageButton right = findViewById(R.id.rightButton);
        right.setEnabled(true);
        right.setImageResource(R.drawable.plus);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }
}
