/*
 * Lets the player edit the chosen country's national team tactics across three flipper pages:
 * formation, team orders and per-player individual orders. Six spinners are stepped by
 * arrow-button pairs, and five of them are also disabled for touch. Their selection listeners
 * write the chosen formation or enum straight into the tactics object held by the application-wide
 * UserData. The individual orders list is built by showIndividualOrders as eleven row maps handed
 * to an IndividualOrdersAdapter. The public click methods take a row number, cycle one order in
 * the tactics model and push the same value into the adapter's row, so the adapter must exist
 * before any listener or click reaches it.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.adapters.IndividualOrdersAdapter;
import pl.telderix.truefootballnm.dialogs.AssistantDialog;
import pl.telderix.truefootballnm.dialogs.PlayerInfoDialog;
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
import pl.telderix.truefootballnm.enums.Shots;
import pl.telderix.truefootballnm.enums.Tackling;
import pl.telderix.truefootballnm.enums.TimeWasting;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.objects.CompletePlayer;
import pl.telderix.truefootballnm.objects.Formation;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class TacticsActivity extends Activity {

    /**
     * Treated as three pages by the arrowLeft1/arrowRight1 handlers: index 0 is titled formation,
     * 1 team orders and 2 individual orders. The handlers keep teamIndividual's title in step with
     * the shown page.
     */
    ViewFlipper teamIndividualVF;
    CustomFontTextView teamIndividual;
    /**
     * Pair 1 turns the flipper pages. Pairs 2 to 7 step the formation, gameplay, pressing,
     * timeWasting, offsideTraps and individualOrders spinners one item at a time. A button at the
     * end of its range is disabled and loses its arrow icon.
     */
    Button arrowLeft1, arrowLeft2, arrowLeft3, arrowLeft4, arrowLeft5, arrowLeft6, arrowLeft7, arrowRight1, arrowRight2, arrowRight3, arrowRight4, arrowRight5, arrowRight6, arrowRight7;
    Spinner gameplay, pressing, timeWasting, offsideTraps, formation, individualOrders;
    /**
     * The application object, cast in onCreate. Its chosen country's national team tactics are
     * read and changed in place by every listener and click method here, so edits take effect
     * without a separate save step.
     */
    UserData ud;
    /**
     * Replaced on each showIndividualOrders call. The order and parameter handlers always act on
     * the latest instance, so it has to be assigned before the first of them can run.
     */
    IndividualOrdersAdapter individualOrdersAdapter;
    /**
     * Index into the parameters array built in initViews, naming which player attribute column is
     * shown. It is passed to each new adapter so that a rebuild keeps the current column. It
     * starts at 0, the tackling entry.
     */
    int showedParameter = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity's base context becomes whatever LocaleHelper returns, so the layout,
        // strings and drawables loaded later resolve through that configuration.
        super.attachBaseContext(LocaleHelper.getCustomConfig(newBase));
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tactics);
        // The application class must be UserData, or this cast throws ClassCastException before
        // any view is wired.
        ud = (UserData) getApplication();
        // Runs after setContentView because every findViewById in initViews needs the inflated
        // layout.
        initViews();
    }

    void initViews() {
        ((ImageView) findViewById(R.id.exit_icon)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Inside the anonymous listeners "this" is the listener, so this reference carries the
        // activity into the AssistantDialog constructor.
        final TacticsActivity act = this;
        teamIndividual = (CustomFontTextView) findViewById(R.id.teamIndividual);
        teamIndividual.setText(R.string.formation);
        teamIndividualVF = (ViewFlipper) findViewById(R.id.teamIndividualVF);
        arrowLeft1 = (Button) findViewById(R.id.arrowLeft1);
        arrowLeft2 = (Button) findViewById(R.id.arrowLeft2);
        arrowLeft3 = (Button) findViewById(R.id.arrowLeft3);
        arrowLeft4 = (Button) findViewById(R.id.arrowLeft4);
        arrowLeft5 = (Button) findViewById(R.id.arrowLeft5);
        arrowLeft6 = (Button) findViewById(R.id.arrowLeft6);
        arrowLeft7 = (Button) findViewById(R.id.arrowLeft7);
        arrowRight1 = (Button) findViewById(R.id.arrowRight1);
        arrowRight2 = (Button) findViewById(R.id.arrowRight2);
        arrowRight3 = (Button) findViewById(R.id.arrowRight3);
        arrowRight4 = (Button) findViewById(R.id.arrowRight4);
        arrowRight5 = (Button) findViewById(R.id.arrowRight5);
        arrowRight6 = (Button) findViewById(R.id.arrowRight6);
        arrowRight7 = (Button) findViewById(R.id.arrowRight7);
        formation = (Spinner) findViewById(R.id.formation);
        gameplay = (Spinner) findViewById(R.id.gameplay);
        pressing = (Spinner) findViewById(R.id.pressing);
        timeWasting = (Spinner) findViewById(R.id.timeWasting);
        offsideTraps = (Spinner) findViewById(R.id.offsideTraps);
        individualOrders = (Spinner) findViewById(R.id.individualOrders);
        // This one list fills the spinner labels and also maps a selected spinner position back to
        // a Formation by the same index. Labels and objects therefore stay in the same order.
        final List<Formation> formations = Formation.getAllFormations();
        List<CharSequence> lcs = new ArrayList<>();
        for (Formation f : formations) {
            lcs.add(f.getName());
        }
        ArrayAdapter<CharSequence> formationsSA = new ArrayAdapter<CharSequence>(this, R.layout.spinner_item, lcs);
        formationsSA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        formation.setAdapter(formationsSA);
        // The other spinners take their labels from string array resources. Their positions are
        // used as enum ordinals below, so each array has to list its items in the enum's
        // declaration order and have no more items than the enum has constants.
        ArrayAdapter<CharSequence> gameplaySA = ArrayAdapter.createFromResource(this, R.array.gameplays, R.layout.spinner_item_small);
        gameplaySA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gameplay.setAdapter(gameplaySA);
        ArrayAdapter<CharSequence> pressingSA = ArrayAdapter.createFromResource(this, R.array.pressings, R.layout.spinner_item_small);
        pressingSA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pressing.setAdapter(pressingSA);
        ArrayAdapter<CharSequence> timeWastingSA = ArrayAdapter.createFromResource(this, R.array.timeWastings, R.layout.spinner_item_small);
        timeWastingSA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timeWasting.setAdapter(timeWastingSA);
        ArrayAdapter<CharSequence> offsideTrapsSA = ArrayAdapter.createFromResource(this, R.array.offsideTraps, R.layout.spinner_item_small);
        offsideTrapsSA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        offsideTraps.setAdapter(offsideTrapsSA);
        ArrayAdapter<CharSequence> individualOrdersSA = ArrayAdapter.createFromResource(this, R.array.individualOrders, R.layout.spinner_item_small);
        individualOrdersSA.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        individualOrders.setAdapter(individualOrdersSA);

        arrowLeft1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at page 0. After showPrevious the new index picks the title and arrow
                // states. For example, a tap on page 2 lands on 1, shows the team orders title and
                // re-enables the right arrow. A tap that reaches 0 hides the left arrow.
                if (teamIndividualVF.getDisplayedChild() > 0) {
                    teamIndividualVF.showPrevious();
                    if (teamIndividualVF.getDisplayedChild() == 1) {
                        teamIndividual.setText(R.string.teamOrders);
                        enableLeftButton(arrowLeft1);
                        enableRightButton(arrowRight1);
                    } else if (teamIndividualVF.getDisplayedChild() == 0) {
                        teamIndividual.setText(R.string.formation);
                        disableLeftButton(arrowLeft1);
                        enableRightButton(arrowRight1);
                    }
                }
            }
        });
        arrowRight1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the left handler, stopping at page 2. A tap on page 1 lands on 2,
                // shows the individual orders title and hides the right arrow. A tap on page 0
                // lands on 1 with both arrows active.
                if (teamIndividualVF.getDisplayedChild() < 2) {
                    teamIndividualVF.showNext();
                    if (teamIndividualVF.getDisplayedChild() == 1) {
                        teamIndividual.setText(R.string.teamOrders);
                        enableLeftButton(arrowLeft1);
                        enableRightButton(arrowRight1);
                    } else if (teamIndividualVF.getDisplayedChild() == 2) {
                        teamIndividual.setText(R.string.individualOrders);
                        disableRightButton(arrowRight1);
                        enableLeftButton(arrowLeft1);
                    }
                }
            }
        });
        // Matches the starting title set above: the formation page starts with only the right
        // arrow shown.
        disableLeftButton(arrowLeft1);
        enableRightButton(arrowRight1);

        // Restores the saved team orders by ordinal. For example, a saved pressing constant with
        // ordinal 2 selects the third item. These calls run before the team order listeners below
        // are attached.
        gameplay.setSelection(ud.getChosenCountry().getNationalTeam().getTactics().getGameplay().ordinal());
        pressing.setSelection(ud.getChosenCountry().getNationalTeam().getTactics().getPressing().ordinal());
        timeWasting.setSelection(ud.getChosenCountry().getNationalTeam().getTactics().getTimeWasting().ordinal());
        offsideTraps.setSelection(ud.getChosenCountry().getNationalTeam().getTactics().getOffsideTraps().ordinal());
        // Order column 0 is shown first. showIndividualOrders also creates
        // individualOrdersAdapter, which the individualOrders listener, the arrow-driven formation
        // rebuild and the parameter click handler all use. This call must stay ahead of them.
        individualOrders.setSelection(0);
        showIndividualOrders(0);

        // Every selection redraws the pitch and writes the formation into the team tactics. That
        // includes the one the spinner reports for its initial selection. The write also rebuilds
        // the orders list with the order currently selected in the individualOrders spinner.
        formation.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                showFormation(formations.get(position));
                changeFormation(formations.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg) {
            }
        });
        // The spinner is locked against touch, so the formation changes only through arrowLeft2
        // and arrowRight2. Their setSelection calls still fire the listener above.
        formation.setEnabled(false);

        individualOrders.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Only the adapter's shown order column changes. The row maps are not rebuilt, so
                // switching columns costs one notifyDataSetChanged.
                individualOrdersAdapter.setShowedOrder(individualOrders.getSelectedItemPosition());
                individualOrdersAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg) {
            }
        });
        formation.setEnabled(false);

        arrowLeft2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pattern shared by arrow pairs 2 to 7: move one step only inside the range, then
                // set both buttons from the position after the move. At position 1 a tap goes to
                // 0, hides the left arrow and shows the right one. At 0 nothing moves, and the
                // buttons are set to the same state again.
                if (formation.getSelectedItemPosition() - 1 >= 0) {
                    formation.setSelection(formation.getSelectedItemPosition() - 1, true);
                }
                if (formation.getSelectedItemPosition() == 0) {
                    disableLeftButton(arrowLeft2);
                    enableRightButton(arrowRight2);
                } else {
                    enableLeftButton(arrowLeft2);
                    enableRightButton(arrowRight2);
                }
            }
        });
        arrowRight2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Right-hand counterpart. With a count of 8 and position 6, a tap selects 7, which
                // equals count - 1, so the right arrow is hidden and the left one shown.
                if (formation.getSelectedItemPosition() + 1 < formation.getCount()) {
                    formation.setSelection(formation.getSelectedItemPosition() + 1, true);
                }
                if (formation.getSelectedItemPosition() == formation.getCount() - 1) {
                    disableRightButton(arrowRight2);
                    enableLeftButton(arrowLeft2);
                } else {
                    enableLeftButton(arrowLeft2);
                    enableRightButton(arrowRight2);
                }
            }
        });

        // Same stepping as arrowLeft2. Each move fires the gameplay listener, which saves the
        // matching Gameplay constant.
        arrowLeft3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gameplay.getSelectedItemPosition() - 1 >= 0) {
                    gameplay.setSelection(gameplay.getSelectedItemPosition() - 1, true);
                }
                if (gameplay.getSelectedItemPosition() == 0) {
                    disableLeftButton(arrowLeft3);
                    enableRightButton(arrowRight3);
                } else {
                    enableLeftButton(arrowLeft3);
                    enableRightButton(arrowRight3);
                }
            }
        });
        arrowRight3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gameplay.getSelectedItemPosition() + 1 < gameplay.getCount()) {
                    gameplay.setSelection(gameplay.getSelectedItemPosition() + 1, true);
                }
                if (gameplay.getSelectedItemPosition() == gameplay.getCount() - 1) {
                    disableRightButton(arrowRight3);
                    enableLeftButton(arrowLeft3);
                } else {
                    enableLeftButton(arrowLeft3);
                    enableRightButton(arrowRight3);
                }
            }
        });

        // Same stepping for pressing. Each move is saved by the pressing listener as a Pressing
        // constant.
        arrowLeft4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pressing.getSelectedItemPosition() - 1 >= 0) {
                    pressing.setSelection(pressing.getSelectedItemPosition() - 1, true);
                }
                if (pressing.getSelectedItemPosition() == 0) {
                    disableLeftButton(arrowLeft4);
                    enableRightButton(arrowRight4);
                } else {
                    enableLeftButton(arrowLeft4);
                    enableRightButton(arrowRight4);
                }
            }
        });
        arrowRight4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pressing.getSelectedItemPosition() + 1 < pressing.getCount()) {
                    pressing.setSelection(pressing.getSelectedItemPosition() + 1, true);
                }
                if (pressing.getSelectedItemPosition() == pressing.getCount() - 1) {
                    disableRightButton(arrowRight4);
                    enableLeftButton(arrowLeft4);
                } else {
                    enableLeftButton(arrowLeft4);
                    enableRightButton(arrowRight4);
                }
            }
        });

        // Same stepping for timeWasting. Its listener saves the TimeWasting constant with the new
        // position as ordinal.
        arrowLeft5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeWasting.getSelectedItemPosition() - 1 >= 0) {
                    timeWasting.setSelection(timeWasting.getSelectedItemPosition() - 1, true);
                }
                if (timeWasting.getSelectedItemPosition() == 0) {
                    disableLeftButton(arrowLeft5);
                    enableRightButton(arrowRight5);
                } else {
                    enableLeftButton(arrowLeft5);
                    enableRightButton(arrowRight5);
                }
            }
        });
        arrowRight5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeWasting.getSelectedItemPosition() + 1 < timeWasting.getCount()) {
                    timeWasting.setSelection(timeWasting.getSelectedItemPosition() + 1, true);
                }
                if (timeWasting.getSelectedItemPosition() == timeWasting.getCount() - 1) {
                    disableRightButton(arrowRight5);
                    enableLeftButton(arrowLeft5);
                } else {
                    enableLeftButton(arrowLeft5);
                    enableRightButton(arrowRight5);
                }
            }
        });

        // Same stepping for offsideTraps. Its listener saves the OffsideTraps constant for the new
        // position.
        arrowLeft6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (offsideTraps.getSelectedItemPosition() - 1 >= 0) {
                    offsideTraps.setSelection(offsideTraps.getSelectedItemPosition() - 1, true);
                }
                if (offsideTraps.getSelectedItemPosition() == 0) {
                    disableLeftButton(arrowLeft6);
                    enableRightButton(arrowRight6);
                } else {
                    enableLeftButton(arrowLeft6);
                    enableRightButton(arrowRight6);
                }
            }
        });
        arrowRight6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (offsideTraps.getSelectedItemPosition() + 1 < offsideTraps.getCount()) {
                    offsideTraps.setSelection(offsideTraps.getSelectedItemPosition() + 1, true);
                }
                if (offsideTraps.getSelectedItemPosition() == offsideTraps.getCount() - 1) {
                    disableRightButton(arrowRight6);
                    enableLeftButton(arrowLeft6);
                } else {
                    enableLeftButton(arrowLeft6);
                    enableRightButton(arrowRight6);
                }
            }
        });

        // For individualOrders, a move only switches the adapter's shown order column through the
        // listener at 195. Nothing is written to the tactics model.
        arrowLeft7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (individualOrders.getSelectedItemPosition() - 1 >= 0) {
                    individualOrders.setSelection(individualOrders.getSelectedItemPosition() - 1, true);
                }
                if (individualOrders.getSelectedItemPosition() == 0) {
                    disableLeftButton(arrowLeft7);
                    enableRightButton(arrowRight7);
                } else {
                    enableLeftButton(arrowLeft7);
                    enableRightButton(arrowRight7);
                }
            }
        });
        arrowRight7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (individualOrders.getSelectedItemPosition() + 1 < individualOrders.getCount()) {
                    individualOrders.setSelection(individualOrders.getSelectedItemPosition() + 1, true);
                }
                if (individualOrders.getSelectedItemPosition() == individualOrders.getCount() - 1) {
                    disableRightButton(arrowRight7);
                    enableLeftButton(arrowLeft7);
                } else {
                    enableLeftButton(arrowLeft7);
                    enableRightButton(arrowRight7);
                }
            }
        });

        // Finds the saved formation by name, not by object identity. If nothing matches, the
        // selection stays at 0. If names repeat, the last match wins. The formation listener is
        // already attached, so the resulting selection draws the pitch and saves the list's
        // Formation object into the tactics.
        for (int i = 0; i < formations.size(); i++) {
            if (formations.get(i).getName().equals(ud.getChosenCountry().getNationalTeam().getTactics().getFormation().getName())) {
                formation.setSelection(i);
            }
        }
        // Attached after the selection was restored at 172. Item n saves the nth declared Gameplay
        // constant.
        gameplay.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                ud.getChosenCountry().getNationalTeam().getTactics().setGameplay(Gameplay.values()[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg) {
            }
        });
        // gameplay, pressing, timeWasting and offsideTraps are each locked right after their
        // listener is set, leaving their arrow pairs as the only way to change them.
        gameplay.setEnabled(false);

        pressing.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                ud.getChosenCountry().getNationalTeam().getTactics().setPressing(Pressing.values()[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg) {
            }
        });
        pressing.setEnabled(false);

        timeWasting.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                ud.getChosenCountry().getNationalTeam().getTactics().setTimeWasting(TimeWasting.values()[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg) {
            }
        });
        timeWasting.setEnabled(false);

        offsideTraps.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                ud.getChosenCountry().getNationalTeam().getTactics().setOffsideTraps(OffsideTraps.values()[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg) {
            }
        });
        offsideTraps.setEnabled(false);

        // Sets the initial edge states for arrow pairs 2 to 6 from the restored selections. A
        // button that is not at an edge keeps whatever state the layout gave it.
        if (formation.getSelectedItemPosition() == 0) {
            disableLeftButton(arrowLeft2);
        }
        if (formation.getSelectedItemPosition() == formation.getCount() - 1) {
            disableRightButton(arrowRight2);
        }
        if (gameplay.getSelectedItemPosition() == 0) {
            disableLeftButton(arrowLeft3);
        }
        if (gameplay.getSelectedItemPosition() == gameplay.getCount() - 1) {
            disableRightButton(arrowRight3);
        }
        if (pressing.getSelectedItemPosition() == 0) {
            disableLeftButton(arrowLeft4);
        }
        if (pressing.getSelectedItemPosition() == pressing.getCount() - 1) {
            disableRightButton(arrowRight4);
        }
        if (timeWasting.getSelectedItemPosition() == 0) {
            disableLeftButton(arrowLeft5);
        }
        if (timeWasting.getSelectedItemPosition() == timeWasting.getCount() - 1) {
            disableRightButton(arrowRight5);
        }
        if (offsideTraps.getSelectedItemPosition() == 0) {
            disableLeftButton(arrowLeft6);
        }
        if (offsideTraps.getSelectedItemPosition() == offsideTraps.getCount() - 1) {
            disableRightButton(arrowRight6);
        }

        ((ImageView) findViewById(R.id.assistantIcon)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new AssistantDialog(act, (byte) 0, ud).show();
            }
        });

        // String ids in the same order as the adapter's parameter index. For example, index 3
        // titles the column "passing". The row maps store the matching values under the
        // "...Parameter" keys.
        final int[] parameters = {R.string.tackling, R.string.strength, R.string.heading, R.string.passing, R.string.crossing, R.string.technique, R.string.agility, R.string.shooting, R.string.charisma};
        final CustomFontTextView parameter = (CustomFontTextView) findViewById(R.id.parameter);
        parameter.setText(parameters[showedParameter]);
        parameter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter advances its own index and returns it. The field keeps it so that
                // the next showIndividualOrders rebuild starts on the same column. The returned
                // index must lie in 0..8, or the lookup below throws
                // ArrayIndexOutOfBoundsException.
                showedParameter = individualOrdersAdapter.showNextParameter();
                parameter.setText(parameters[showedParameter]);
                individualOrdersAdapter.notifyDataSetChanged();
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    void showIndividualOrders(int showedOrder) {
        // Builds one map per row for slots 0 to 10. This requires the current formation's
        // positions array and the individual orders array each to hold at least 11 entries.
        List<Map<String, Object>> ilMap = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            Map<String, Object> map = new HashMap<>();
            // The slot index. It is the same number the click methods use to index the orders
            // array, and the number showPlayerInfo matches against getSelection().
            map.put("nr", i);
            map.put("position", ud.getChosenCountry().getNationalTeam().getTactics().getFormation().getPositions()[i]);
            // Scans the whole squad for the player whose selection equals this slot. If several
            // match, the last one wins. If none match, the row is filled with placeholders.
            Player player = null;
            for (Player p : ud.getChosenCountry().getNationalTeam().getPlayers()) {
                if (p.getSelection() == i) {
                    player = p;
                }
            }
            // An empty row shows "-" for name and age but empty strings for caps/goals and edited.
            // For a player with 12 caps and 3 goals, capsGoals is "12/3". The edited flag is
            // stored as the string "true" or "false".
            map.put("name", player != null ? player.getName() : "-");
            map.put("age", player != null ? player.getAge() : "-");
            map.put("capsGoals", player != null ? player.getCaps() + "/" + player.getGoals() : "");
            map.put("edited", player != null ? player.isEdited() + "" : "");
            String team = "";
            if (player != null) {
                // Assumes every selected player is a CompletePlayer; any other Player subtype
                // throws ClassCastException here. A player without a club shows "-", while an
                // empty slot keeps "" for team.
                CompletePlayer cp = (CompletePlayer) player;
                team = cp.getClub() == null ? "-" : cp.getClub().getName();
            }
            map.put("team", team);
            // Looks up the flag drawable by the lowercased country code. The English locale keeps
            // the lowercasing independent of the device locale, such as Turkish dotted and dotless
            // i. A code "ABC" looks for drawable "abc". An unknown name makes getIdentifier return
            // 0, and that 0 ends up in the URI.
            map.put("nation", Uri.parse("android.resource://pl.telderix.truefootballnm/" + getResources().getIdentifier(ud.getChosenCountry().getCode().toLowerCase(new Locale("en")), "drawable", getPackageName())));
            // Orders start as enum objects in the maps. The click methods later replace single
            // entries with the enums' String forms through changeValue.
            map.put("captain", ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[i].getCaptain());
            map.put("closeFreeKicks", ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[i].getCloseFreeKicks());
            map.put("cornerKicks", ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[i].getCornerKicks());
            map.put("diving", ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[i].getDiving());
            map.put("dribbling", ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[i].getDribbling());
            map.put("farFreeKicks", ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[i].getFarFreeKicks());
            map.put("passes", ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[i].getPasses());
            map.put("penaltyKicks", ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[i].getPenaltyKicks());
            map.put("shots", ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[i].getShots());
            map.put("tackling", ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[i].getTackling());
            // Attribute values are cast to int, so any fractional part is dropped; 71.9 would show
            // as "71". An empty slot shows "-".
            map.put("tacklingParameter", player != null ? "" + (int) player.getTackling() : "-");
            map.put("strengthParameter", player != null ? "" + (int) player.getStrength() : "-");
            map.put("headingParameter", player != null ? "" + (int) player.getHeading() : "-");
            map.put("passingParameter", player != null ? "" + (int) player.getPassing() : "-");
            map.put("crossingParameter", player != null ? "" + (int) player.getCrossing() : "-");
            map.put("techniqueParameter", player != null ? "" + (int) player.getTechnique() : "-");
            map.put("agilityParameter", player != null ? "" + (int) player.getAgility() : "-");
            map.put("shootingParameter", player != null ? "" + (int) player.getShooting() : "-");
            map.put("charismaParameter", player != null ? "" + (int) player.getCharisma() : "-");
            ilMap.add(map);
        }
        ((ListView) findViewById(R.id.ordersLV)).setAdapter(individualOrdersAdapter = new IndividualOrdersAdapter(this, 0, ilMap, showedOrder, showedParameter));
    }

    /**
     * Clears all four compound drawables, not only the left one, then disables the button.
     */
    void disableLeftButton(Button b) {
        b.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        b.setEnabled(false);
    }

    /**
     * Puts the arrow icon at the start and clears the other three drawable slots.
     */
    void enableLeftButton(Button b) {
        b.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.arrow_left), null, null, null);
        b.setEnabled(true);
    }

    void disableRightButton(Button b) {
        b.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        b.setEnabled(false);
    }

    /**
     * Puts the arrow icon at the end, which also clears any left icon.
     */
    void enableRightButton(Button b) {
        b.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_right), null);
        b.setEnabled(true);
    }

    /**
     * Rebuilds the pitch from scratch. The seven row containers are emptied first, so repeated
     * calls never stack shirts. Then each position adds one shirt to the row matching its
     * Position. A Position with no branch below gets no shirt.
     */
    void showFormation(Formation formation) {
        LinearLayout goalkeeper = (LinearLayout) findViewById(R.id.goalkeeper);
        LinearLayout sweepers = (LinearLayout) findViewById(R.id.sweepers);
        LinearLayout defenders = (LinearLayout) findViewById(R.id.defenders);
        LinearLayout defensiveMidfielders = (LinearLayout) findViewById(R.id.defensiveMidfielders);
        LinearLayout midfielders = (LinearLayout) findViewById(R.id.midfielders);
        LinearLayout offensiveMidfielders = (LinearLayout) findViewById(R.id.offensiveMidfielders);
        LinearLayout forwards = (LinearLayout) findViewById(R.id.forwards);
        goalkeeper.removeAllViews();
        sweepers.removeAllViews();
        defenders.removeAllViews();
        defensiveMidfielders.removeAllViews();
        midfielders.removeAllViews();
        offensiveMidfielders.removeAllViews();
        forwards.removeAllViews();
        for (int i = 0; i < formation.getPositions().length; i++) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(R.drawable.shirt);
            // Each shirt gets a square box of shirt_size, truncated to whole pixels. Every shirt
            // has its own params object, so widening one shirt leaves the others unchanged.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) this.getResources().getDimension(R.dimen.shirt_size), (int) this.getResources().getDimension(R.dimen.shirt_size));
            params.gravity = Gravity.CENTER;
            iv.setLayoutParams(params);
            if (formation.getPositions()[i] == Position.GK) {
                goalkeeper.addView(iv);
            }
            if (formation.getPositions()[i] == Position.SW) {
                sweepers.addView(iv);
            }
            if (formation.getPositions()[i] == Position.LB) {
                defenders.addView(iv);
            }
            if (formation.getPositions()[i] == Position.CB) {
                defenders.addView(iv);
            }
            if (formation.getPositions()[i] == Position.RB) {
                defenders.addView(iv);
            }
            if (formation.getPositions()[i] == Position.LWB) {
                // In these two formations, matched by exact name, the wing-backs get a slot three
                // shirts wide with left gravity. With a shirt_size of 40 px the slot is 120 px
                // wide. A formation whose name differs even slightly keeps the plain centred
                // shirt.
                if (formation.getName().equals("5-3-2 (2)") || formation.getName().equals("5-4-1 (2)")) {
                    params.gravity = Gravity.LEFT;
                    params.width = (int) this.getResources().getDimension(R.dimen.shirt_size) * 3;
                    iv.setLayoutParams(params);
                }
                defensiveMidfielders.addView(iv);
            }
            if (formation.getPositions()[i] == Position.DM) {
                defensiveMidfielders.addView(iv);
            }
            if (formation.getPositions()[i] == Position.RWB) {
                if (formation.getName().equals("5-3-2 (2)") || formation.getName().equals("5-4-1 (2)")) {
                    params.gravity = Gravity.RIGHT;
                    params.width = (int) this.getResources().getDimension(R.dimen.shirt_size) * 3;
                    iv.setLayoutParams(params);
                }
                defensiveMidfielders.addView(iv);
            }
            // Wide midfielders in the two named formations get the same three-wide, edge-aligned
            // slot. In other formations they sit centred in the midfielders row.
            if (formation.getPositions()[i] == Position.LM) {
                if (formation.getName().equals("4-3-2-1") || formation.getName().equals("4-1-2-1-2")) {
                    params.gravity = Gravity.LEFT;
                    params.width = (int) this.getResources().getDimension(R.dimen.shirt_size) * 3;
                    iv.setLayoutParams(params);
                }
                midfielders.addView(iv);
            }
            if (formation.getPositions()[i] == Position.CM) {
                midfielders.addView(iv);
            }
            if (formation.getPositions()[i] == Position.RM) {
                if (formation.getName().equals("4-3-2-1") || formation.getName().equals("4-1-2-1-2")) {
                    params.gravity = Gravity.RIGHT;
                    params.width = (int) this.getResources().getDimension(R.dimen.shirt_size) * 3;
                    iv.setLayoutParams(params);
                }
                midfielders.addView(iv);
            }
            if (formation.getPositions()[i] == Position.LW) {
                if (formation.getName().equals("4-4-2 (2)") || formation.getName().equals("4-3-3") || formation.getName().equals("4-5-1 (2)")) {
                    params.gravity = Gravity.LEFT;
                    params.width = (int) this.getResources().getDimension(R.dimen.shirt_size) * 3;
                    iv.setLayoutParams(params);
                }
                // "4-5-1" uses a two-shirt-wide slot instead. The name checks are independent, and
                // no name appears in both lists.
                if (formation.getName().equals("4-5-1")) {
                    params.gravity = Gravity.LEFT;
                    params.width = (int) this.getResources().getDimension(R.dimen.shirt_size) * 2;
                    iv.setLayoutParams(params);
                }
                offensiveMidfielders.addView(iv);
            }
            if (formation.getPositions()[i] == Position.AM) {
                offensiveMidfielders.addView(iv);
            }
            if (formation.getPositions()[i] == Position.RW) {
                if (formation.getName().equals("4-4-2 (2)") || formation.getName().equals("4-3-3") || formation.getName().equals("4-5-1 (2)")) {
                    params.gravity = Gravity.RIGHT;
                    params.width = (int) this.getResources().getDimension(R.dimen.shirt_size) * 3;
                    iv.setLayoutParams(params);
                }
                if (formation.getName().equals("4-5-1")) {
                    params.gravity = Gravity.RIGHT;
                    params.width = (int) this.getResources().getDimension(R.dimen.shirt_size) * 2;
                    iv.setLayoutParams(params);
                }
                offensiveMidfielders.addView(iv);
            }
            if (formation.getPositions()[i] == Position.CF) {
                forwards.addView(iv);
            }
        }
    }

    /**
     * Saves the new formation, then rebuilds the orders list from it with the order column
     * currently selected in the individualOrders spinner.
     */
    void changeFormation(Formation formation) {
        ud.getChosenCountry().getNationalTeam().getTactics().setFormation(formation);
        // The formation is saved first because showIndividualOrders reads each row's position from
        // the tactics, not from this argument.
        showIndividualOrders(individualOrders.getSelectedItemPosition());
    }

    @SuppressWarnings("ConstantConditions")
    public void showPlayerInfo(int nr) {
        // Opens a dialog for each player in slot nr: none for an empty slot, and more than one if
        // selections repeat. isSelectionsMade is passed on to the dialog.
        for (Player p : ud.getChosenCountry().getNationalTeam().getPlayers()) {
            if (p.getSelection() == nr) {
                new PlayerInfoDialog(this, p, ud.isSelectionsMade()).show();
            }
        }
    }

    public void onCaptainClick(int nr) {
        // Toggles through the ordinal, so the local array must match Captain's declaration order.
        // If NO has ordinal 0, (0 + 1) % 2 = 1 selects YES, and from YES (1 + 1) % 2 = 0 returns
        // to NO.
        int currentValue = ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getCaptain().ordinal();
        int nextValue = (currentValue + 1) % 2;
        Captain[] captains = {Captain.NO, Captain.YES};
        ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].setCaptain(captains[nextValue]);
        // Only one captain: turning captaincy on sets every other row to NO, whatever it held, in
        // both the model and the adapter. Turning it off touches only this row, so the team can be
        // left with no captain.
        if (captains[nextValue] == Captain.YES) {
            for (int i = 0; i < 11; i++) {
                if (nr != i) {
                    ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[i].setCaptain(Captain.NO);
                    individualOrdersAdapter.changeValue("captain", i, Captain.NO + "");
                }
            }
        }
        // The adapter keeps its own copy of the row maps. The model change must also be pushed
        // into it as the enum's string form, or the row keeps showing the old value; the loop
        // above pushes the rows it clears.
        individualOrdersAdapter.changeValue("captain", nr, ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getCaptain() + "");
        individualOrdersAdapter.notifyDataSetChanged();
    }

    public void onCloseFreeKicksClick(int nr) {
        int currentValue = ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getCloseFreeKicks().ordinal();
        // Cycles STAY_AWAY, PENALTY_AREA, EXECUTE and back to STAY_AWAY, as long as the ordinals
        // follow that array order.
        int nextValue = (currentValue + 1) % 3;
        CloseFreeKicks[] closeFreeKicks = {CloseFreeKicks.STAY_AWAY, CloseFreeKicks.PENALTY_AREA, CloseFreeKicks.EXECUTE};
        ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].setCloseFreeKicks(closeFreeKicks[nextValue]);
        // Only one taker. Any other row already on EXECUTE drops to STAY_AWAY, and rows on
        // PENALTY_AREA are left alone. If row 4 executes and row 7 is tapped twice from STAY_AWAY,
        // row 7 goes to PENALTY_AREA, then to EXECUTE, and row 4 resets.
        if (closeFreeKicks[nextValue] == CloseFreeKicks.EXECUTE) {
            for (int i = 0; i < 11; i++) {
                if (nr != i && ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[i].getCloseFreeKicks() == CloseFreeKicks.EXECUTE) {
                    ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[i].setCloseFreeKicks(CloseFreeKicks.STAY_AWAY);
                    individualOrdersAdapter.changeValue("closeFreeKicks", i, CloseFreeKicks.STAY_AWAY + "");
                }
            }
        }
        individualOrdersAdapter.changeValue("closeFreeKicks", nr, ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getCloseFreeKicks() + "");
        individualOrdersAdapter.notifyDataSetChanged();
    }

    public void onCornerKicksClick(int nr) {
        int currentValue = ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getCornerKicks().ordinal();
        // Same three-step cycle as close free kicks, assuming CornerKicks declares its constants
        // in this array's order.
        int nextValue = (currentValue + 1) % 3;
        CornerKicks[] cornerKicks = {CornerKicks.STAY_AWAY, CornerKicks.PENALTY_AREA, CornerKicks.EXECUTE};
        ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].setCornerKicks(cornerKicks[nextValue]);
        // Corner kicks keep a single EXECUTE row in the same way. Other rows change only if they
        // were executing.
        if (cornerKicks[nextValue] == CornerKicks.EXECUTE) {
            for (int i = 0; i < 11; i++) {
                if (nr != i && ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[i].getCornerKicks() == CornerKicks.EXECUTE) {
                    ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[i].setCornerKicks(CornerKicks.STAY_AWAY);
                    individualOrdersAdapter.changeValue("cornerKicks", i, CornerKicks.STAY_AWAY + "");
                }
            }
        }
        individualOrdersAdapter.changeValue("cornerKicks", nr, ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getCornerKicks() + "");
        individualOrdersAdapter.notifyDataSetChanged();
    }

    public void onDivingClick(int nr) {
        int currentValue = ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getDiving().ordinal();
        // Diving cycles NEVER, SOMETIMES, OFTEN with no limit on how many rows share a value. Only
        // this row is pushed to the adapter.
        int nextValue = (currentValue + 1) % 3;
        Diving[] divings = {Diving.NEVER, Diving.SOMETIMES, Diving.OFTEN};
        ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].setDiving(divings[nextValue]);
        individualOrdersAdapter.changeValue("diving", nr, ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getDiving() + "");
        individualOrdersAdapter.notifyDataSetChanged();
    }

    public void onDribblingClick(int nr) {
        int currentValue = ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getDribbling().ordinal();
        // Dribbling follows the same unrestricted three-step cycle.
        int nextValue = (currentValue + 1) % 3;
        Dribbling[] dribblings = {Dribbling.NEVER, Dribbling.SOMETIMES, Dribbling.OFTEN};
        ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].setDribbling(dribblings[nextValue]);
        individualOrdersAdapter.changeValue("dribbling", nr, ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getDribbling() + "");
        individualOrdersAdapter.notifyDataSetChanged();
    }

    public void onFarFreeKicksClick(int nr) {
        int currentValue = ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getFarFreeKicks().ordinal();
        // Far free kicks follow the same three-step cycle, with EXECUTE limited to one row below.
        int nextValue = (currentValue + 1) % 3;
        FarFreeKicks[] farFreeKicks = {FarFreeKicks.STAY_AWAY, FarFreeKicks.PENALTY_AREA, FarFreeKicks.EXECUTE};
        ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].setFarFreeKicks(farFreeKicks[nextValue]);
        if (farFreeKicks[nextValue] == FarFreeKicks.EXECUTE) {
            for (int i = 0; i < 11; i++) {
                if (nr != i && ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[i].getFarFreeKicks() == FarFreeKicks.EXECUTE) {
                    ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[i].setFarFreeKicks(FarFreeKicks.STAY_AWAY);
                    individualOrdersAdapter.changeValue("farFreeKicks", i, FarFreeKicks.STAY_AWAY + "");
                }
            }
        }
        individualOrdersAdapter.changeValue("farFreeKicks", nr, ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getFarFreeKicks() + "");
        individualOrdersAdapter.notifyDataSetChanged();
    }

    public void onPassesClick(int nr) {
        int currentValue = ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getPasses().ordinal();
        // Passes cycle SHORT_PASSES, MIXED, LONG_PASSES, and any number of rows may share a
        // setting.
        int nextValue = (currentValue + 1) % 3;
        Passes[] passes = {Passes.SHORT_PASSES, Passes.MIXED, Passes.LONG_PASSES};
        ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].setPasses(passes[nextValue]);
        individualOrdersAdapter.changeValue("passes", nr, ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getPasses() + "");
        individualOrdersAdapter.notifyDataSetChanged();
    }

    public void onPenaltyKicksClick(int nr) {
        int currentValue = ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getPenaltyKicks().ordinal();
        // Two states only. From EXECUTE, (1 + 1) % 2 = 0 returns to STAY_AWAY, assuming
        // PenaltyKicks declares its constants in the array's order.
        int nextValue = (currentValue + 1) % 2;
        PenaltyKicks[] penaltyKicks = {PenaltyKicks.STAY_AWAY, PenaltyKicks.EXECUTE};
        ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].setPenaltyKicks(penaltyKicks[nextValue]);
        // Only one penalty taker. Another row on EXECUTE is moved to STAY_AWAY in both the model
        // and the adapter.
        if (penaltyKicks[nextValue] == PenaltyKicks.EXECUTE) {
            for (int i = 0; i < 11; i++) {
                if (nr != i && ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[i].getPenaltyKicks() == PenaltyKicks.EXECUTE) {
                    ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[i].setPenaltyKicks(PenaltyKicks.STAY_AWAY);
                    individualOrdersAdapter.changeValue("penaltyKicks", i, PenaltyKicks.STAY_AWAY + "");
                }
            }
        }
        individualOrdersAdapter.changeValue("penaltyKicks", nr, ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getPenaltyKicks() + "");
        individualOrdersAdapter.notifyDataSetChanged();
    }

    public void onShotsClick(int nr) {
        int currentValue = ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getShots().ordinal();
        // Four states. ALWAYS wraps to NEVER because (3 + 1) % 4 = 0.
        int nextValue = (currentValue + 1) % 4;
        Shots[] shots = {Shots.NEVER, Shots.SOMETIMES, Shots.OFTEN, Shots.ALWAYS};
        ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].setShots(shots[nextValue]);
        individualOrdersAdapter.changeValue("shots", nr, ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getShots() + "");
        individualOrdersAdapter.notifyDataSetChanged();
    }

    public void onTacklingClick(int nr) {
        int currentValue = ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getTackling().ordinal();
        // Tackling cycles LIGHT, NORMAL and the third constant back to LIGHT, with no limit across
        // rows.
        int nextValue = (currentValue + 1) % 3;
        Tackling[] tackling = {Tackling.LIGHT, Tackling.NORMAL, Tackling.AGGRESIVE};
        ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].setTackling(tackling[nextValue]);
        individualOrdersAdapter.changeValue("tackling", nr, ud.getChosenCountry().getNationalTeam().getTactics().getIndividualOrders()[nr].getTackling() + "");
        individualOrdersAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when the StartActivity flag is set. The pick is made on every resume, so returning
        // to the screen can show a different background.
        if (StartActivity.backgrounds) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.mainLayout);
            Random r = new Random();
            // nextInt(3) yields 0, 1 or 2, so the default branch is never taken.
            switch (r.nextInt(3)) {
                case 0:
                    ll.setBackgroundResource(R.drawable.bg);
                    break;
                case 1:
                    ll.setBackgroundResource(R.drawable.bg2);
                    break;
                case 2:
                    ll.setBackgroundResource(R.drawable.bg3);
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    protected void onPause() {
        // Detaches the background drawable's callback before pausing. The null check covers a
        // layout with no background.
        LinearLayout ll = (LinearLayout) findViewById(R.id.mainLayout);
        if (ll.getBackground() != null) {
            ll.getBackground().setCallback(null);
        }
        super.onPause();
    }
}
