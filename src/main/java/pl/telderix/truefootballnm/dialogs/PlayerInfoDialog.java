/*
 * Shows one player's full profile in a dialog and lets the user change which squad that player
 * belongs to. The constructor does all the work: it fills the text and image views from the
 * Player, then wires the call, first-team, U21 and remove buttons according to the player's
 * current membership. The membership state is shared: the nationality's player pool, the national
 * team's player list and the U21 list held by the UserData application object. Each move button
 * edits these lists, clears the player's lineup selection where it does so, asks the hosting
 * activity to redraw, and then dismisses the dialog. The call button hides this dialog while an
 * interview runs and shows it again when the interview ends.
 */
package pl.telderix.truefootballnm.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Locale;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.activities.CallUpsActivity;
import pl.telderix.truefootballnm.activities.SelectionsActivity;
import pl.telderix.truefootballnm.activities.SquadActivity;
import pl.telderix.truefootballnm.activities.U21Activity;
import pl.telderix.truefootballnm.enums.SuspensionType;
import pl.telderix.truefootballnm.helpers.AchievementHelper;
import pl.telderix.truefootballnm.helpers.ColorHelper;
import pl.telderix.truefootballnm.helpers.MoneyHelper;
import pl.telderix.truefootballnm.objects.CompletePlayer;
import pl.telderix.truefootballnm.objects.Interview;
import pl.telderix.truefootballnm.objects.InterviewQuestion;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class PlayerInfoDialog extends Dialog {

    /**
     * Copy of the constructor flag; the remove-from-first-team button is locked by the constructor
     * parameter, while the other move buttons check UserData.isSelectionsMade() instead.
     */
    boolean selectionsMade;

    public PlayerInfoDialog(final Context context, final Player player, boolean selectionsMade){
        super(context);
        // The title feature must be requested before setContentView, otherwise Android throws when
        // the window already has content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_player_info);

        // Full-screen flag plus a transparent window background, so only the backgrounds drawn by
        // dialog_player_info appear around the content.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        this.selectionsMade = selectionsMade;

        // Prices are scaled by the stored currencyModifier and labelled with currencyName; without
        // saved settings this gives a factor of 1 and "EUR".
        SharedPreferences settings = context
                .getSharedPreferences("settings", 0);
        final float currencyModifier = settings.getFloat("currencyModifier", 1f);
        final String currencyName = settings.getString("currencyName", "EUR");

        // <editor-fold desc="Widget assignment">

        ((ImageView)findViewById(R.id.nation)).setImageResource(context.getResources().getIdentifier("pl.telderix.truefootballnm:drawable/"
                + player.getNationality().getCode().toLowerCase(new Locale(
                        "en")), null, null));
        // The flag above is looked up by name: the nationality code in lower case under the app's
        // drawable resources, so a code with no matching drawable resolves to no image.
        final CustomFontTextView name = (CustomFontTextView)findViewById(R.id.name);
        final CustomFontTextView club = (CustomFontTextView)findViewById(R.id.club);
        final CustomFontTextView statusInClub = (CustomFontTextView)findViewById(R.id.statusInClub);
        final CustomFontTextView age = (CustomFontTextView)findViewById(R.id.age);
        final CustomFontTextView value = (CustomFontTextView)findViewById(R.id.value);
        final CustomFontTextView skill = (CustomFontTextView)findViewById(R.id.skill);
        final CustomFontTextView preferredPosition = (CustomFontTextView)findViewById(R.id.preferredPosition);
        final CustomFontTextView otherPositions = (CustomFontTextView)findViewById(R.id.otherPositions);
        final CustomFontTextView capsGoals = (CustomFontTextView)findViewById(R.id.capsGoals);
        final CustomFontTextView charisma = (CustomFontTextView)findViewById(R.id.charisma);
        final ImageView shapeImage = (ImageView)findViewById(R.id.shapeImage);
        final CustomFontTextView condition = (CustomFontTextView)findViewById(R.id.condition);
        final CustomFontTextView morale = (CustomFontTextView)findViewById(R.id.morale);
        final CustomFontTextView goalkeeping = (CustomFontTextView)findViewById(R.id.goalkeeping);
        final CustomFontTextView tackling = (CustomFontTextView)findViewById(R.id.tackling);
        final CustomFontTextView strength = (CustomFontTextView)findViewById(R.id.strength);
        final CustomFontTextView heading = (CustomFontTextView)findViewById(R.id.heading);
        final CustomFontTextView passing = (CustomFontTextView)findViewById(R.id.passing);
        final CustomFontTextView crossing = (CustomFontTextView)findViewById(R.id.crossing);
        final CustomFontTextView technique = (CustomFontTextView)findViewById(R.id.technique);
        final CustomFontTextView agility = (CustomFontTextView)findViewById(R.id.agility);
        final CustomFontTextView shooting = (CustomFontTextView)findViewById(R.id.shooting);



        // </editor-fold>


        // <editor-fold desc="Basic player info">

        name.setText(player.getName());
        // The player must actually be a CompletePlayer here and in the call button below, or the
        // cast throws ClassCastException; a player without a club shows "-" for both club and
        // status.
        if (((CompletePlayer) player).getClub() != null) {

            club.setText(((CompletePlayer) player).getClub().getName());
            int clubStatus = ((CompletePlayer) player).getClubStatus();
            // The status text comes from a string resource named "status" plus the number, so
            // clubStatus 2 reads "status2"; a number with no such resource gives identifier 0 and
            // getString throws Resources.NotFoundException.
            statusInClub.setText(getContext().getString(getContext().getResources().getIdentifier("status" + clubStatus,
                    "string", getContext().getPackageName())));
        } else {
            club.setText("-");
            statusInClub.setText("-");
        }
        // The int cast drops any fraction, so an age of 23.8 is shown as 23; skill, charisma,
        // condition, morale and the attributes below are truncated the same way.
        age.setText((int) player.getAge()+"");
        value.setText(MoneyHelper.format(player.getValue(currencyModifier), currencyName));
        skill.setText("" + (int) player.getSkill());
        preferredPosition.setText(player.getFirstPosition().name());
        if (player.getSecondPosition() != null) {
            otherPositions.setText(player.getSecondPosition().name());
        } else otherPositions.setText("-");
        // Caps carry an "A" and goals follow a slash, so 12 caps and 3 goals read "12A/3".
        capsGoals.setText(player.getCaps()+"A/"+player.getGoals());
        charisma.setText("" + (int) player.getCharisma());
        shapeImage.setImageResource(player.getDrawableForShape(player.getShape(), context.getResources(),
                context.getPackageName()));
        // Condition is displayed as a percentage, and further down it is coloured by its own scale
        // (getConditionColor) rather than by the one used for the ratings.
        condition.setText((int) player.getCondition() + "%");
        morale.setText((int) player.getMorale() + "");

        goalkeeping.setText("" + (int) player.getGoalkeeping());
        tackling.setText("" + (int) player.getTackling());
        strength.setText("" + (int) player.getStrength());
        heading.setText("" + (int) player.getHeading());
        passing.setText("" + (int) player.getPassing());
        crossing.setText("" + (int) player.getCrossing());
        technique.setText("" + (int) player.getTechnique());
        agility.setText("" + (int) player.getAgility());
        shooting.setText("" + (int) player.getShooting());

        // Each rating's text colour is picked by ColorHelper from the same raw value that is
        // shown, before truncation.
        skill.setTextColor(ColorHelper.getColor(player.getSkill()));
        charisma.setTextColor(ColorHelper.getColor(player.getCharisma()));
        condition.setTextColor(ColorHelper.getConditionColor(player.getCondition()));
        morale.setTextColor(ColorHelper.getColor(player.getMorale()));
        goalkeeping.setTextColor(ColorHelper.getColor(player.getGoalkeeping()));
        tackling.setTextColor(ColorHelper.getColor(player.getTackling()));
        strength.setTextColor(ColorHelper.getColor(player.getStrength()));
        heading.setTextColor(ColorHelper.getColor(player.getHeading()));
        passing.setTextColor(ColorHelper.getColor(player.getPassing()));
        crossing.setTextColor(ColorHelper.getColor(player.getCrossing()));
        technique.setTextColor(ColorHelper.getColor(player.getTechnique()));
        agility.setTextColor(ColorHelper.getColor(player.getAgility()));
        shooting.setTextColor(ColorHelper.getColor(player.getShooting()));

        // </editor-fold>

        // <editor-fold desc="Call/add to first team/add to U21 buttons">
        final PlayerInfoDialog pid = this;
        // pid holds this dialog because inside the anonymous listeners "this" means the listener,
        // and the call flow must dismiss, show and search this dialog.
        final Button call = (Button)findViewById(R.id.call);
        // A non-zero days-to-next-call count means the player was called recently, so the button
        // stays disabled and gets no listener.
        if (((CompletePlayer)player).getDaysToNextCall() != 0) call.setEnabled(false);
        else call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled and the cooldown is set to 7 days before the interview
                // opens, so the player cannot be called twice from this dialog.
                call.setEnabled(false);
                ((CompletePlayer)player).setDaysToNextCall((byte)7);
                // The interview starts with empty question and answer lists and is seeded with the
                // single "playerCallGreeting" question.
                Interview interview = new Interview(null, player, new ArrayList<>(), new ArrayList<>());
                interview.getQuestions().add(new InterviewQuestion("playerCallGreeting", null));
                InterviewDialog interviewDialog = new InterviewDialog(pid.getContext(), interview, null);
                interviewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Once the interview closes, this dialog is shown again and its morale
                        // text is rewritten, so any morale change made during the interview
                        // appears.
                        pid.show();
                        ((CustomFontTextView)pid.findViewById(R.id.morale)).setText((int)player.getMorale()+"");

                        // highestMorale starts at 0, so a negative morale can never become the
                        // maximum; both the nationality's pool and the national team's players are
                        // scanned.
                        byte highestMorale = 0;
                        for (Player p: player.getNationality().getPlayers()) {
                            if (highestMorale < p.getMorale()) highestMorale = p.getMorale();
                        }
                        for (Player p: player.getNationality().getNationalTeam().getPlayers()) {
                            if (highestMorale < p.getMorale()) highestMorale = p.getMorale();
                        }
                        // Achievement 9 receives the highest morale found and achievement 2
                        // receives 1; their meaning is defined in AchievementHelper.
                        AchievementHelper.setAchievementResult(9, highestMorale, getContext());
                        AchievementHelper.setAchievementResult(2, 1, getContext());
                    }
                });
                // This dialog is dismissed before the interview is shown; the dismiss listener
                // above brings it back.
                pid.dismiss();
                interviewDialog.show();
            }

        });
        // The application object must be the UserData subclass, which holds the U21 list and the
        // global selections-made flag.
        final UserData ud = (UserData) getContext().getApplicationContext();

        final Button addToFirstTeam = (Button) findViewById(R.id.addToFirstTeam);


        // A player already in the national team has no use for the add button, so it is removed
        // from the layout rather than disabled.
        if (player.getNationality().getNationalTeam().getPlayers().contains(player)) {
            addToFirstTeam.setVisibility(View.GONE);
        } else  {
            // After selections are made the squad is locked: the button stays visible but disabled
            // and has no listener.
            if (ud.isSelectionsMade()) {
                addToFirstTeam.setEnabled(false);
            }
            else
                addToFirstTeam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selection -1 clears the player's lineup slot; TeamInfoDialog shows a
                        // negative selection as an empty label.
                        player.setSelection((byte) -1);
                        // The player moves from the nationality pool into the national team and
                        // leaves the U21 list if he was on it, so he is listed in only one of
                        // these three places.
                        player.getNationality().getNationalTeam().getPlayers().add(player);
                        player.getNationality().getPlayers().remove(player);
                        ud.getU21Team().remove(player);
                        addToFirstTeam.setEnabled(false);
                        // Only the selection and U21 screens are refreshed by this button, because
                        // only those lists can show a player who is not yet in the national team.
                        if (context instanceof SelectionsActivity) {
                            ((SelectionsActivity)context).refreshList();
                        }  else if (context instanceof U21Activity) {
                            ((U21Activity)context).refreshList();
                        }
                        // The dialog closes after the move, so the disabled button is never seen
                        // in a stale state.
                        dismiss();
                    }
                });
        }

        final Button addToU21 = (Button) findViewById(R.id.addToU21);

        // Any age above 21 blocks U21 membership, while an age of exactly 21 is still allowed;
        // squad locking is checked second, so both cases only disable the button.
        if (player.getAge() > 21) {
            addToU21.setEnabled(false);
        } else if (ud.isSelectionsMade()) {
            addToU21.setEnabled(false);
        }
        else {
            // The same button toggles membership: players outside the U21 list get "add", and
            // players already on it get "remove" with a new label.
            if (!ud.getU21Team().contains(player)) {
                addToU21.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding to U21 takes the player out of both the national team and the
                        // nationality pool, so he appears only in the U21 list.
                        player.setSelection((byte)-1);
                        player.getNationality().getNationalTeam().getPlayers().remove(player);
                        player.getNationality().getPlayers().remove(player);
                        ud.getU21Team().add(player);
                        addToU21.setEnabled(false);
                        // The hosting screen is redrawn by type. SquadActivity first updates its
                        // positions for the player who left and then redraws, and CallUpsActivity
                        // also re-evaluates its button after reloading its list.
                        if (context instanceof SquadActivity) {
                            ((SquadActivity)context).updatePositionsAfterRemoving(player);
                            ((SquadActivity)context).showSquad();
                        } else if  (context instanceof CallUpsActivity){
                            ((CallUpsActivity)context).showPlayers();
                            ((CallUpsActivity)context).enableOrDisableButton();
                        }  else if (context instanceof SelectionsActivity) {
                            ((SelectionsActivity)context).refreshList();
                        }  else if (context instanceof U21Activity) {
                            ((U21Activity)context).refreshList();
                        }
                        dismiss();
                    }
                });
            } else {
                // Removing from U21 puts the player back in the nationality pool, not in the
                // national team.
                addToU21.setText(R.string.removeFromU21);
                addToU21.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        player.setSelection((byte)-1);
                        player.getNationality().getPlayers().add(player);
                        ud.getU21Team().remove(player);
                        addToU21.setEnabled(false);
                        if (context instanceof SquadActivity) {
                            ((SquadActivity)context).updatePositionsAfterRemoving(player);
                            ((SquadActivity)context).showSquad();
                        } else if  (context instanceof CallUpsActivity){
                            ((CallUpsActivity)context).showPlayers();
                            ((CallUpsActivity)context).enableOrDisableButton();
                        }  else if (context instanceof SelectionsActivity) {
                            ((SelectionsActivity)context).refreshList();
                        }  else if (context instanceof U21Activity) {
                            ((U21Activity)context).refreshList();
                        }
                        dismiss();
                    }
                });
            }
        }
        // </editor-fold>

        // <editor-fold desc="Remove from first team button">
        final Button removeFromFirstTeam = (Button) findViewById(R.id.removeFromFirstTeam);
        // This lock uses the constructor's selectionsMade argument; a listener is still attached
        // below, but a disabled button does not deliver clicks.
        if (selectionsMade) {
            removeFromFirstTeam.setEnabled(false);
        }
        // The button appears only for national team members; removing a player returns him to the
        // nationality pool.
        if (!player.getNationality().getNationalTeam().getPlayers().contains(player)) {
            removeFromFirstTeam.setVisibility(View.GONE);
        } else {
            removeFromFirstTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    player.getNationality().getNationalTeam().getPlayers().remove(player);
                    player.getNationality().getPlayers().add(player);
                    removeFromFirstTeam.setEnabled(false);
                    // The same host-specific refresh chain is used as for the U21 buttons, with
                    // SquadActivity updating positions before it redraws.
                    if (context instanceof SquadActivity) {
                        ((SquadActivity)context).updatePositionsAfterRemoving(player);
                        ((SquadActivity)context).showSquad();
                    } else if  (context instanceof CallUpsActivity){
                        ((CallUpsActivity)context).showPlayers();
                        ((CallUpsActivity)context).enableOrDisableButton();
                    }  else if (context instanceof SelectionsActivity) {
                        ((SelectionsActivity)context).refreshList();
                    }  else if (context instanceof U21Activity) {
                        ((U21Activity)context).refreshList();
                    }
                    dismiss();
                }
            });
        }

        // </editor-fold>

        // <editor-fold desc="Injury and suspension">
        final View injuryOrSuspensionLine = findViewById(R.id.injuryOrSuspensionLine);
        final CustomFontTextView injury = (CustomFontTextView) findViewById(R.id.injury);
        final CustomFontTextView suspension = (CustomFontTextView) findViewById(R.id.suspension);

        // With neither injury nor suspension, the separator line and both labels are hidden;
        // otherwise each label is shown or hidden on its own.
        if (!player.isInjured() && !player.isSuspended()) {
            injuryOrSuspensionLine.setVisibility(View.GONE);
            injury.setVisibility(View.GONE);
            suspension.setVisibility(View.GONE);
        } else {
            injuryOrSuspensionLine.setVisibility(View.VISIBLE);
            if (player.isInjured()) {
                injury.setVisibility(View.VISIBLE);
                // The injury length is shown in started weeks; with a whole-number day count, 10
                // days left gives 10/7 + 1 = 2, and 0 days still gives 1.
                injury.setText(String.format(
                        context.getResources().getString(R.string.injuredFor),
                        (player.getInjury().getDaysLeft() / 7 + 1) + ""));
            } else injury.setVisibility(View.GONE);

            if (player.isSuspended()) {
                suspension.setVisibility(View.VISIBLE);
                // The base "suspended" text is set first, and the competition name is appended
                // after it in parentheses.
                suspension.setText(R.string.suspendedFor);

                // The continental cup name is chosen by continent id: 1 Europe, 2 South America, 3
                // North America, 4 Asia, 5 Africa, 6 Oceania; any other id appends nothing.
                if (player.getSuspension().getType() == SuspensionType.CONTINENTAL_CHAMPIONSHIP) {
                    if (player.getNationality().getContinent().getId() == 1)
                        suspension
                                .append(" ("
                                        + context.getResources().getString(
                                        R.string.europa_cup) + ")");
                    else if (player.getNationality().getContinent().getId() == 2)
                        suspension
                                .append(" ("
                                        + context.getResources().getString(
                                        R.string.south_america_cup) + ")");
                    else if (player.getNationality().getContinent().getId() == 3)
                        suspension
                                .append(" ("
                                        + context.getResources().getString(
                                        R.string.north_america_cup) + ")");
                    else if (player.getNationality().getContinent().getId() == 5)
                        suspension
                                .append(" ("
                                        + context.getResources().getString(
                                        R.string.africa_cup) + ")");
                    else if (player.getNationality().getContinent().getId() == 4)
                        suspension
                                .append(" ("
                                        + context.getResources().getString(
                                        R.string.asian_cup) + ")");
                    else if (player.getNationality().getContinent().getId() == 6)
                        suspension
                                .append(" ("
                                        + context.getResources().getString(
                                        R.string.oceania_cup) + ")");
                } else if (player.getSuspension().getType() == SuspensionType.CONTINENTAL_CHAMPIONSHIP_QUALIFICATION) {
                    // For continental qualification only ids 1, 5 and 4 append a competition name;
                    // ids 2, 3 and 6 leave the plain suspension text.
                    if (player.getNationality().getContinent().getId() == 1)
                        suspension
                                .append(" ("
                                        + context.getResources().getString(
                                        R.string.ec_qualification) + ")");
                    else if (player.getNationality().getContinent().getId() == 2) {

                    } else if (player.getNationality().getContinent().getId() == 3) {

                    } else if (player.getNationality().getContinent().getId() == 5)
                        suspension
                                .append(" ("
                                        + context.getResources().getString(
                                        R.string.ac_qualification) + ")");
                    else if (player.getNationality().getContinent().getId() == 4) {
                        suspension
                                .append(" ("
                                        + context.getResources().getString(
                                        R.string.asian_cup_qualification) + ")");
                    } else if (player.getNationality().getContinent().getId() == 6) {

                    }
                } else if (player.getSuspension().getType() == SuspensionType.WORLD_CUP) {
                    // The World Cup suspension does not depend on continent, so it appends one
                    // fixed name.
                    suspension
                            .append(" ("
                                    + context.getResources().getString(
                                    R.string.world_cup) + ")");
                } else if (player.getSuspension().getType() == SuspensionType.WORLD_CUP_QUALIFICATION) {
                    // World Cup qualification names follow the same continent id mapping as the
                    // continental cups, with every id from 1 to 6 covered.
                    if (player.getNationality().getContinent().getId() == 1)
                        suspension
                                .append(" ("
                                        + context.getResources().getString(
                                        R.string.wc_qualification_europe)
                                        + ")");
                    else if (player.getNationality().getContinent().getId() == 2)
                        suspension
                                .append(" ("
                                        + context.getResources()
                                        .getString(
                                                R.string.wc_qualification_south_america)
                                        + ")");
                    else if (player.getNationality().getContinent().getId() == 3)
                        suspension
                                .append(" ("
                                        + context.getResources()
                                        .getString(
                                                R.string.wc_qualification_north_america)
                                        + ")");
                    else if (player.getNationality().getContinent().getId() == 5)
                        suspension
                                .append(" ("
                                        + context.getResources().getString(
                                        R.string.wc_qualification_africa)
                                        + ")");
                    else if (player.getNationality().getContinent().getId() == 4)
                        suspension
                                .append(" ("
                                        + context.getResources().getString(
                                        R.string.wc_qualification_asia) + ")");
                    else if (player.getNationality().getContinent().getId() == 6)
                        suspension
                                .append(" ("
                                        + context.getResources()
                                        .getString(
                                                R.string.wc_qualification_oceania)
                                        + ")");
                }
            } else suspension.setVisibility(View.GONE);
        }
        // </editor-fold>
    }
}
