/*
 * Edits one player held in EditorActivity.customPlayers, or appends a new default player to that
 * list and edits it. onCreate reads the "id" extra: an index below the list size selects an
 * existing entry, and an index equal to the size creates a PlayerStub and adds it (creating the
 * list first if it is null). The static player is the same object stored in the list, so the OK
 * button writes the parsed fields straight into the list entry, while Cancel and Back remove the
 * appended entry when creating. The country spinner lists only countries that have clubs, and each
 * country selection rebuilds the club spinner from that country's clubs. The arrow buttons step
 * the three spinners with wrap-around, and the numeric fields are normalized when the user presses
 * Done or leaves the field.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.adapters.CountrySpinnerAdapter;
import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.helpers.PositionHelper;
import pl.telderix.truefootballnm.objects.Club;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.PlayerStub;
import pl.telderix.truefootballnm.views.CustomFontEditText;

/**
 * A window for editing and creating players by user
 * <p>User can change a name of selected player.
 */
public class EditPlayerActivity extends Activity {

    /**
     * True when id pointed at an existing list entry; false means player was appended by onCreate
     * and must be removed again on cancel or back.
     */
    boolean edit;
    /**
     * Index in the filtered countries list of the country owning the player's team, or -1 when no
     * club name matches.
     */
    int countryPosition = 0;
    int id;
    /**
     * Static and shared with the list entry, so setters called on it change
     * EditorActivity.customPlayers directly.
     */
    public static PlayerStub player;
    CustomFontEditText ageEditText;
    CustomFontEditText skillEditText;
    CustomFontEditText capsEditText;
    CustomFontEditText goalsEditText;
    Spinner countrySpinner;
    Spinner clubSpinner;
    Spinner positionSpinner;
    /**
     * Only countries with at least one club; the country spinner's positions are indexes into this
     * list.
     */
    List<Country> countries;
    /**
     * Club names of the currently selected country, rebuilt by initClubSpinner; the OK button
     * reads it by club spinner position.
     */
    List<String> teams;
    List<Position> positions;
    Button arrowLeft1;
    Button arrowRight1;
    Button arrowLeft2;
    Button arrowRight2;
    Button arrowLeft3;
    Button arrowRight3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_edit_player);

        // Bundle.getInt returns 0 when the key is absent, which would edit the first player or
        // create the first one in an empty list.
        id = getIntent().getExtras().getInt("id");

        if (EditorActivity.customPlayers != null) {
            // With three players, id 1 edits the second entry and id 3 appends a new one, which
            // then sits at index 3.
            if (EditorActivity.customPlayers.size() > id) {
                edit = true;
                player = EditorActivity.customPlayers.get(id);
            } else if (EditorActivity.customPlayers.size() == id) {
                edit = false;
                // The new stub is added to the list at once, so cancel and back must remove it
                // again.
                player = new PlayerStub("player", (byte) 25, EditorActivity.chosenCountry.getCode(), null, Position.GK, (byte) 50, 0, 0);
                EditorActivity.customPlayers.add(player);
            }
        } else {
            edit = false;
            player = new PlayerStub("player", (byte) 25, EditorActivity.chosenCountry.getCode(), null, Position.GK, (byte) 50, 0, 0);
            EditorActivity.customPlayers = new ArrayList<PlayerStub>();
            EditorActivity.customPlayers.add(player);

        }


        // Runs after player is set, because every init method reads its current values.
        initViews();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper's configuration before the activity uses it for
        // resources.
        super.attachBaseContext(LocaleHelper.getCustomConfig(newBase));
    }

    void initViews() {

        arrowLeft1 = (Button) findViewById(R.id.arrowLeft1);
        arrowLeft2 = (Button) findViewById(R.id.arrowLeft2);
        arrowLeft3 = (Button) findViewById(R.id.arrowLeft3);
        arrowRight1 = (Button) findViewById(R.id.arrowRight1);
        arrowRight2 = (Button) findViewById(R.id.arrowRight2);
        arrowRight3 = (Button) findViewById(R.id.arrowRight3);

        // The club spinner is not built here; initClubSpinner runs from the country spinner's
        // selection listener, which also assigns teams and clubSpinner.
        initCountrySpinner();
        initPositionSpinner();
        initAgeEditText();
        initSkillEditText();
        initCapsEditText();
        initGoalsEditText();

        // Left arrows wrap around: with 5 items, position 0 goes to 4, any other position goes
        // down by one.
        arrowLeft1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(countrySpinner.getSelectedItemPosition()-1>=0) {
                    countrySpinner.setSelection(countrySpinner.getSelectedItemPosition()-1,true);
                } else {
                    countrySpinner.setSelection(countrySpinner.getCount()-1,true);
                }
            }
        });
        arrowLeft2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clubSpinner.getSelectedItemPosition() - 1 >= 0) {
                    clubSpinner.setSelection(clubSpinner.getSelectedItemPosition() - 1, true);
                } else {
                    clubSpinner.setSelection(clubSpinner.getCount() - 1, true);
                }
            }
        });
        arrowLeft3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (positionSpinner.getSelectedItemPosition() - 1 >= 0) {
                    positionSpinner.setSelection(positionSpinner.getSelectedItemPosition() - 1, true);
                } else {
                    positionSpinner.setSelection(positionSpinner.getCount() - 1, true);
                }
            }
        });
        // Right arrows wrap the other way: with 5 items, position 4 goes back to 0.
        arrowRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countrySpinner.getSelectedItemPosition()+1<countrySpinner.getCount()) {
                    countrySpinner.setSelection(countrySpinner.getSelectedItemPosition()+1,true);
                } else {
                    countrySpinner.setSelection(0,true);
                }
            }
        });
        // The club spinner is disabled for touch, so these arrows are the way to change the club.
        arrowRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clubSpinner.getSelectedItemPosition()+1 < clubSpinner.getCount()) {
                    clubSpinner.setSelection(clubSpinner.getSelectedItemPosition() + 1, true);
                } else {
                    clubSpinner.setSelection(0, true);
                }
            }
        });
        arrowRight3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (positionSpinner.getSelectedItemPosition()+1 < positionSpinner.getCount()) {
                    positionSpinner.setSelection(positionSpinner.getSelectedItemPosition() + 1, true);
                } else {
                    positionSpinner.setSelection(0, true);
                }
            }
        });


        final CustomFontEditText playerName = (CustomFontEditText) findViewById(R.id.playerName);
        playerName.setText(player.getName());

        final Button cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When creating, the new player is the last entry in the list, so removing index
                // size-1 undoes the append from onCreate.
                if (!edit) {
                    EditorActivity.customPlayers.remove(EditorActivity.customPlayers.size()-1);
                }
                finish();
            }
        });

        final Button okButton = (Button) findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The OK button parses the text as it stands, so age is not clamped to 16..40
                    // here unless a listener already ran; text outside -128..127 or not a number
                    // makes parseByte throw and gives 25.
                    player.setAge(Byte.parseByte(ageEditText.getText().toString()));
                } catch (Exception ex) {
                    player.setAge((byte) 25);
                }
                player.setName(playerName.getText().toString());
                // teams and the club spinner are rebuilt together for the chosen country, so the
                // selected position indexes the matching club name.
                player.setTeam(teams.get(clubSpinner.getSelectedItemPosition()));
                player.setPosition(positions.get(positionSpinner.getSelectedItemPosition()));
                try {
                    // The value is capped at Byte.MAX_VALUE before the (byte) cast, so it cannot wrap.
                    // Non-numeric or empty text gives 1.
                    player.setSkill((byte) Math.min(Integer.parseInt(skillEditText.getText().toString()), Byte.MAX_VALUE));
                } catch (Exception ex) {
                    player.setSkill((byte) 1);
                }
                try {
                    // Text that does not parse as an int, including an empty field, stores 0 caps.
                    player.setCaps(Integer.parseInt(capsEditText.getText().toString()));
                } catch (Exception ex) {
                    player.setCaps(0);
                }
                try {
                    player.setGoals(Integer.parseInt(goalsEditText.getText().toString()));
                } catch (Exception ex) {
                    player.setGoals(0);
                }
                // No result is set; the caller sees the change through the shared list.
                finish();
            }
        });

    }

    void initCountrySpinner() {
        countrySpinner = (Spinner) findViewById(R.id.countrySpinner);

        countries = new ArrayList<Country>();
        // Dropping club-less countries keeps every listed country able to fill the club spinner.
        for (Country country : EditorActivity.igd.getCountries()) {
            if (!country.getClubs().isEmpty()) {
                countries.add(country);
            }
        }

        List<String> countriesList = new ArrayList<String>();
        for (Country country : countries) {
            countriesList.add(country.getCode());
        }

        // Every club of every country is checked against the player's team; if names repeat across
        // countries the last match wins, and a null team matches nothing, leaving -1.
        countryPosition = -1;
        for(Country country : countries) {
            for(Club club : country.getClubs()) {
                if(club.getName().equals(player.getTeam())) {
                    countrySpinner.setSelection(countriesList.indexOf(country.getCode()));
                    countryPosition = countriesList.indexOf(country.getCode());
                }
            }
        }

        // The adapter is built from the same list in the same order, so spinner positions,
        // countriesTab and countries all share indexes.
        final String[] countriesTab = countriesList.toArray(new String[countriesList.size()]);
        CountrySpinnerAdapter adapter = new CountrySpinnerAdapter(this, R.layout.spinner_country_row, countriesTab, false);
        countrySpinner.setAdapter(adapter);

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Defaults to the first club when the player's team is not in the selected
                // country, e.g. switching from the team's country to another selects that
                // country's club 0.
                int pos = 0;
                for(Country country : countries) {
                    if(country.getCode().equals(countriesTab[position])) {
                        for(Club club : country.getClubs()) {
                            if(club.getName().equals(player.getTeam())) {
                                pos = country.getClubs().indexOf(club);
                            }
                        }
                    }
                }
                // Rebuilds the club list each time, so changing country also changes the club that
                // OK will store.
                initClubSpinner(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        // -1 stands for "team not found". Then the player's nationality picks the country if it
        // is listed, else the first country.
        if(countryPosition==-1) {
            if (countriesList.contains(player.getNationality())) {
                countrySpinner.setSelection(countriesList.indexOf(player.getNationality()));
            } else {
                countrySpinner.setSelection(0);
            }
        } else {
            // Selection is set again after the adapter is attached.
            countrySpinner.setSelection(countryPosition);
        }
    }

    void initClubSpinner(int posit) {
        clubSpinner = (Spinner) findViewById(R.id.clubSpinner);

        teams = new ArrayList<String>();
        // Uses the country spinner's position directly as an index into countries, which holds
        // because the adapter was built from that list.
        for (Club club : countries.get(countrySpinner.getSelectedItemPosition()).getClubs()) {
            teams.add(club.getName());
        }

        String[] spinnerTab = teams.toArray(new String[teams.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item,
                spinnerTab);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        clubSpinner.setAdapter(adapter);
        // Disabled so a club can be chosen only through the arrow buttons, which still change it
        // via setSelection.
        clubSpinner.setEnabled(false);

        // posit comes from the country listener: the team's index in that country, or 0.
        clubSpinner.setSelection(posit);
    }

    void initPositionSpinner() {
        positionSpinner = (Spinner) findViewById(R.id.playerPosition);

        // The position spinner's indexes match this list, and the OK button reads it by that
        // index.
        positions = PositionHelper.getAllPositions();

        ArrayAdapter<Position> adapter = new ArrayAdapter<Position>(this, R.layout.spinner_item, positions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        positionSpinner.setAdapter(adapter);

        // Starts on the player's current position so an unchanged form keeps it.
        positionSpinner.setSelection(positions.indexOf(player.getPosition()), true);
    }

    void initAgeEditText() {
        ageEditText = (CustomFontEditText) findViewById(R.id.playerAge);
        ageEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        ageEditText.setText("" + player.getAge());
        ageEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // On Done the age is clamped into 16..40, e.g. "12" becomes "16" and "55" becomes
                // "40"; text that does not parse becomes "25". The second check reads the text
                // again after the first may have replaced it.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        if (Integer.parseInt(ageEditText.getText().toString()) < 16) {
                            ageEditText.setText("16");
                        }
                        if (Integer.parseInt(ageEditText.getText().toString()) > 40) {
                            ageEditText.setText("40");
                        }
                    } catch (Exception ex) {
                        ageEditText.setText("25");
                    }
                    // Returning true consumes the Done action; other actions fall through to the
                    // default handling.
                    return true;
                }
                return false;
            }
        });
        ageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Applies the same 16..40 clamp when the field loses focus, so tapping elsewhere
                // normalizes it too.
                if (!hasFocus) {
                    try {
                        if (Integer.parseInt(ageEditText.getText().toString()) < 16) {
                            ageEditText.setText("16");
                        }
                        if (Integer.parseInt(ageEditText.getText().toString()) > 40) {
                            ageEditText.setText("40");
                        }
                    } catch (Exception ex) {
                        ageEditText.setText("25");
                    }
                }
            }
        });
    }

    void initSkillEditText() {
        skillEditText = (CustomFontEditText) findViewById(R.id.playerSkill);
        skillEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        skillEditText.setText("" + player.getSkill());
        skillEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        // Skill 0 or text that does not parse becomes "1"; large values are left
                        // for the cap applied by the OK button.
                        if (Integer.parseInt(skillEditText.getText().toString()) == 0) {
                            skillEditText.setText("1");
                        }
                    } catch (Exception ex) {
                        skillEditText.setText("1");
                    }
                    return true;
                }
                return false;
            }
        });
        skillEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Parsing happens only on focus loss, so the catch can only fire then.
                try {
                    if (!hasFocus) {
                        if (Integer.parseInt(skillEditText.getText().toString()) == 0) {
                            skillEditText.setText("1");
                        }
                    }
                } catch (Exception ex) {
                    skillEditText.setText("1");
                }
            }
        });
    }

    void initCapsEditText() {
        capsEditText = (CustomFontEditText) findViewById(R.id.playerCaps);
        capsEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        capsEditText.setText("" + player.getCaps());
        capsEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        // Rewriting a zero value as "0" turns text such as "000" into "0"; text
                        // that does not parse also becomes "0".
                        if (Integer.parseInt(capsEditText.getText().toString()) == 0) {
                            capsEditText.setText("0");
                        }
                    } catch (Exception ex) {
                        capsEditText.setText("0");
                    }
                    return true;
                }
                return false;
            }
        });
        capsEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    // Same rule as on Done, applied when the field loses focus.
                    if (!hasFocus) {
                        if (Integer.parseInt(capsEditText.getText().toString()) == 0) {
                            capsEditText.setText("0");
                        }
                    }
                } catch (Exception ex) {
                    capsEditText.setText("0");
                }
            }
        });
    }

    void initGoalsEditText() {
        goalsEditText = (CustomFontEditText) findViewById(R.id.playerGoals);
        goalsEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        goalsEditText.setText("" + player.getGoals());
        goalsEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        // Goals follow the same rule as caps: a zero value or text that does not
                        // parse becomes "0".
                        if (Integer.parseInt(goalsEditText.getText().toString()) == 0) {
                            goalsEditText.setText("0");
                        }
                    } catch (Exception ex) {
                        goalsEditText.setText("0");
                    }
                    return true;
                }
                return false;
            }
        });
        goalsEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (!hasFocus) {
                        // Same rule as on Done, applied when the field loses focus.
                        if (Integer.parseInt(goalsEditText.getText().toString()) == 0) {
                            goalsEditText.setText("0");
                        }
                    }
                } catch (Exception ex) {
                    goalsEditText.setText("0");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back undoes an append the same way Cancel does, before the default handling finishes the
        // activity.
        if (!edit) {
            EditorActivity.customPlayers.remove(EditorActivity.customPlayers.size()-1);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When StartActivity.backgrounds is set, each resume picks one of three backgrounds;
        // nextInt(3) yields 0, 1 or 2, one per case.
        if(StartActivity.backgrounds) {
            LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
            final Random rand = new Random();
            final int randomInt = rand.nextInt(3);
            switch (randomInt) {
                case 0:
                    mainLayout.setBackgroundResource(R.drawable.bg);
                    break;
                case 1:
                    mainLayout.setBackgroundResource(R.drawable.bg2);
                    break;
                case 2:
                    mainLayout.setBackgroundResource(R.drawable.bg3);
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        if (mainLayout.getBackground() != null)
        {
            // Detaches the background drawable's callback so the drawable no longer calls back
            // into the layout while paused; a later resume sets a new background.
            mainLayout.getBackground().setCallback(null);
        }
        super.onPause();
    }
}
