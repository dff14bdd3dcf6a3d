/*
 * Shows the app's persisted settings and saves every change to the "settings" SharedPreferences as
 * it happens. initViews reads the stored values and loads them into a checkbox, a seek bar and two
 * spinners, then attaches listeners that commit each new value. Each spinner has a pair of arrow
 * buttons that step it one position at a time; an arrow's drawable is hidden and the arrow
 * disabled at the matching end of the list. Both spinners are disabled for direct touch, so the
 * arrows change them. The locale context is applied before creation, and a random background is
 * chosen on each resume when a StartActivity flag is set.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.helpers.LocaleHelper;

public class SettingsActivity extends Activity {

    Button arrowLeft1, arrowLeft2;
    Button arrowRight1, arrowRight2;

    /**
     * Parallel to currencyNames by index, with 35 entries each; EUR at index 12 pairs with 1,
     * which matches the default modifier and the default currency name.
     */
    double[] currencyModifiers = {1.51, 20.4, 1.95, 96.6, 1.95, 3.79, 1.49, 1.16, 7.68, 25.5,
        7.44, 20.4, 1, 0.87, 7.52, 310, 15792, 4.08, 75.1, 132, 1295, 22.1, 4.92, 9.47,
        59.9, 4.23, 4.6, 118.9, 67.7, 9.76, 1.58, 38.5, 4.43, 31.1, 1.16};
    String[] currencyNames = {"AUD", "ARS", "BAM", "BDT", "BGN", "BRL", "CAD", "CHF", "CNY",
        "CZK", "DKK", "EGP", "EUR", "GBP", "HRK", "HUF", "IDR", "ILS", "INR", "JPY", "KRW", "MXN",
        "MYR", "NOK", "PHP", "PLN", "RON", "RSD", "RUB", "SEK", "SGD", "THB", "TRY", "UAH", "USD"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_settings);
        initViews();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Every resource lookup in this activity goes through the context that
        // LocaleHelper.getCustomConfig returns, so the texts follow that configuration.
        super.attachBaseContext(LocaleHelper.getCustomConfig(base));
    }

    void initViews() {
        //buttons
        arrowLeft1 = (Button) findViewById(R.id.arrowLeft1);
        arrowLeft2 = (Button) findViewById(R.id.arrowLeft2);
        arrowRight1 = (Button) findViewById(R.id.arrowRight1);
        arrowRight2 = (Button) findViewById(R.id.arrowRight2);

        //exit button
        ImageView exitIcon = (ImageView) findViewById(R.id.exit_icon);
        exitIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //load settings
        final SharedPreferences sp = getSharedPreferences("settings", MODE_PRIVATE);
        // These defaults apply only until a listener below has committed a value: speed 325,
        // simulation mode position 2, sound on, currency EUR.
        int matchSpeed = sp.getInt("matchSpeed", 325);
        final int simulationMode = sp.getInt("simulationMode", 2);
        boolean sound = sp.getBoolean("sound", true);
        sp.getFloat("currencyModifier", 1);
        String currencyName = sp.getString("currencyName", "EUR");

        //sound checkbox
        CheckBox soundBox = (CheckBox) findViewById(R.id.sound);
        soundBox.setChecked(sound);
        soundBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("sound", isChecked);
                // commit writes synchronously, so another screen that reads the preferences right
                // after this one sees the new value.
                editor.commit();
            }
        });

        //match speed
        SeekBar matchSpeedSeekBar = (SeekBar) findViewById(R.id.matchSpeedSeekBar);
        // The bar runs in reverse: progress 0..600 maps to a stored speed of 625..25. The default
        // 325 puts the thumb at 300, the middle. setProgress runs before the listener is attached,
        // so loading the value does not write it back.
        matchSpeedSeekBar.setMax(600);
        matchSpeedSeekBar.setProgress(625 - matchSpeed);
        matchSpeedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SharedPreferences.Editor editor = sp.edit();
                // Example: dragging to 600 stores 625 - 600 = 25, and dragging to 0 stores 625, so
                // moving right lowers the stored value.
                int setValue = 625 - progress;
                editor.putInt("matchSpeed", setValue);
                editor.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //simulation mode spinner
        final Spinner simulationModeSpinner = (Spinner) findViewById(R.id.simulationMode);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.simulationModes, R.layout.spinner_item_small);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        simulationModeSpinner.setAdapter(adapter);
        // The listener is attached after the selection is set, but Android may still report the
        // initial selection once layout finishes; that call only writes back the loaded position.
        simulationModeSpinner.setSelection(simulationMode);
        simulationModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("simulationMode", position);
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView)
                   {

            }
        });

        //currency spinner
        final Spinner s2 = (Spinner) findViewById(R.id.currency);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, R.layout.spinner_item, currencyNames);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s2.setAdapter(adapter2);
        // A linear search over unique names. If the stored name is not in the list, no match is
        // found and the spinner stays at position 0.
        for (int i = 0; i < currencyNames.length; i++) {
            if (currencyNames[i].equals(currencyName)) {
                s2.setSelection(i);
            }
        }
        s2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("currencyName", currencyNames[position]);
                // The same position indexes both arrays, so the stored name and its modifier
                // always form a pair. The value is cast because SharedPreferences stores float but
                // not double.
                editor.putFloat("currencyModifier", (float) currencyModifiers[position]);
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView)
            {

            }
        });

        //buttons
        arrowLeft1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again after setSelection, which updates it at once, so the
                // arrow state reflects the new selection. Stepping left always leaves room on the
                // right, which is why the right arrow is re-enabled in both branches.
                if(simulationModeSpinner.getSelectedItemPosition() > 0)  simulationModeSpinner.setSelection(simulationModeSpinner.getSelectedItemPosition() -1);
                if(simulationModeSpinner.getSelectedItemPosition() == 0) {
                    disableLeftButton(arrowLeft1);
                    enableRightButton(arrowRight1);
                } else {
                    enableLeftButton(arrowLeft1);
                    enableRightButton(arrowRight1);
                }
            }
        });

        arrowRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the left arrow: the step happens only below getCount()-1, and the last
                // position hides the right arrow.
                if(simulationModeSpinner.getSelectedItemPosition() < simulationModeSpinner.getCount()-1) simulationModeSpinner.setSelection(simulationModeSpinner.getSelectedItemPosition() +1);
                if(simulationModeSpinner.getSelectedItemPosition() == simulationModeSpinner.getCount()-1) {
                    disableRightButton(arrowRight1);
                    enableLeftButton(arrowLeft1);
                } else {
                    enableLeftButton(arrowLeft1);
                    enableRightButton(arrowRight1);
                }
            }
        });
        //disable/enable
        if( simulationModeSpinner.getSelectedItemPosition() == 0 ) {
            disableLeftButton( arrowLeft1  );
            enableRightButton(arrowRight1);
        } else if( simulationModeSpinner.getSelectedItemPosition() == simulationModeSpinner.getCount()-1 ) {
            disableRightButton(arrowRight1);
            enableLeftButton(arrowLeft1);
        } else {
            enableLeftButton(arrowLeft1);
            enableRightButton(arrowRight1);
        }

        arrowLeft2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same stepping rules as the simulation mode arrows. Each setSelection fires
                // the currency listener, which commits the new name and modifier.
                if(s2.getSelectedItemPosition() > 0)  s2.setSelection(s2.getSelectedItemPosition() -1);
                //disable/enable
                if( s2.getSelectedItemPosition() == 0 ) {
                    disableLeftButton( arrowLeft2  );
                    enableRightButton(arrowRight2);
                } else {
                    enableLeftButton(arrowLeft2);
                    enableRightButton(arrowRight2);
                }
            }
        });

        arrowRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(s2.getSelectedItemPosition() < s2.getCount()-1) s2.setSelection(s2.getSelectedItemPosition() +1);
                //disable/enable
                if( s2.getSelectedItemPosition() == s2.getCount()-1 ) {
                    disableRightButton(arrowRight2);
                    enableLeftButton(arrowLeft2);
                } else {
                    enableLeftButton(arrowLeft2);
                    enableRightButton(arrowRight2);
                }
            }
        });

        // Sets the initial arrow state from the position that the currency search loop chose.
        if( s2.getSelectedItemPosition() == 0 ) {
            disableLeftButton( arrowLeft2  );
            enableRightButton(arrowRight2);
        } else if( s2.getSelectedItemPosition() == s2.getCount()-1 ) {
            disableRightButton(arrowRight2);
            enableLeftButton(arrowLeft2);
        } else {
            enableLeftButton(arrowLeft2);
            enableRightButton(arrowRight2);
        }

        //disabled
        simulationModeSpinner.setEnabled(false);
        s2.setEnabled(false);
    }

    //disabling arrow button
    void disableLeftButton(Button b) {
        // Removing every compound drawable hides the arrow graphic, and disabling the button stops
        // the clicks.
        b.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        b.setEnabled(false);
    }

    //enabling arrow button
    void enableLeftButton(Button b) {
        // The left arrow image goes into the right-hand drawable slot (the parameters are left,
        // top, right, bottom).
        b.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_left), null);
        b.setEnabled(true);
    }

    //disabling arrow button
    void disableRightButton(Button b) {
        b.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        b.setEnabled(false);
    }

    //enabling arrow button
    void enableRightButton(Button b) {
        // The right arrow image goes into the left-hand drawable slot, mirroring enableLeftButton.
        b.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.arrow_right), null, null, null);
        b.setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen can show a different background each
        // time.
        if (StartActivity.backgrounds) {
            LinearLayout l = (LinearLayout) findViewById(R.id.mainLayout);
            Random r = new Random();
            // nextInt(3) returns 0, 1 or 2, so one of the three cases always applies.
            int back = r.nextInt(3);
            switch (back) {
                case 0:
                    l.setBackgroundResource(R.drawable.bg);
                    break;
                case 1:
                    l.setBackgroundResource(R.drawable.bg2);
                    break;
                case 2:
                    l.setBackgroundResource(R.drawable.bg3);
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        //clearing background
        LinearLayout l = (LinearLayout) findViewById(R.id.mainLayout);
        // Detaches the background drawable's callback so the drawable no longer points back to the
        // layout while the activity is paused; the null check covers a layout with no background.
        if (l.getBackground()!=null) l.getBackground().setCallback(null);
        super.onPause();
    }
}
