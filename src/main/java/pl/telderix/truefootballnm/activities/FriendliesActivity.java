/*
 * Lets the player propose friendly matches for their chosen country and lists the friendlies that
 * country already has. Three spinners pick the opponent, the week and the venue; each is stepped
 * by a pair of arrow buttons that wrap at the ends. Whenever the opponent changes, the date
 * spinner is rebuilt to offer only weeks free for both continents. The weeks field is sorted apart
 * from the shown dates, and the arrange button reads weeks at the date spinner's position, so both
 * orderings must agree. Arranging stores a FriendlyProposal in UserData and removes that week from
 * the player's continent.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.adapters.CountrySpinnerNewGameAdapter;
import pl.telderix.truefootballnm.adapters.FriendliesAdapter;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.FriendlyProposal;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Time;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class FriendliesActivity extends Activity {

    /**
     * Every country of zones 1 to 6 except the chosen one, sorted by national team name; index i
     * matches country spinner position i.
     */
    List<Country> countries = new ArrayList<>();
    /**
     * Week numbers behind the date spinner, replaced on each initDateSpinner call; arranging reads
     * it at the date spinner's selected position.
     */
    List<Integer> weeks = new ArrayList<>();

    Spinner countrySpinner, dateSpinner, venueSpinner;
    /**
     * Arrow pair 1 steps the country spinner, pair 2 the date spinner and pair 3 the venue
     * spinner.
     */
    Button arrowLeft1, arrowLeft2, arrowLeft3, arrowRight1, arrowRight2, arrowRight3, arrangeButton;

    /**
     * Application object cast to UserData; every game state read or changed here goes through it.
     */
    UserData ud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_friendlies);
        // Must be set before initViews, which reads zones, weeks and friendlies from it.
        ud = (UserData) getApplication();
        initViews();
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The base context is replaced by the one LocaleHelper.getCustomConfig returns, so
        // resources this activity loads resolve through it.
        super.attachBaseContext(LocaleHelper.getCustomConfig(context));
    }

    /**
     * Buttons are looked up first because initDateSpinner enables or hides arrowLeft2, arrowRight2
     * and arrangeButton.
     */
    void initViews() {
        arrowLeft1 = (Button) findViewById(R.id.arrowLeft1);
        arrowLeft2 = (Button) findViewById(R.id.arrowLeft2);
        arrowLeft3 = (Button) findViewById(R.id.arrowLeft3);
        arrowRight1 = (Button) findViewById(R.id.arrowRight1);
        arrowRight2 = (Button) findViewById(R.id.arrowRight2);
        arrowRight3 = (Button) findViewById(R.id.arrowRight3);
        arrangeButton = (Button) findViewById(R.id.arrange);

        initCountrySpinner();
        // The first date list uses countries.get(0), the country at the spinner's default position
        // 0; this throws if countries is empty.
        initDateSpinner(countries.get(0).getContinent().getId());
        initVenueSpinner();
        ImageView iconExit = (ImageView) findViewById(R.id.exit_icon);
        iconExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Steps back one item and wraps from the first item to the last: with 5 countries,
        // position 0 goes to 4.
        arrowLeft1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countrySpinner.getSelectedItemPosition() - 1 >= 0)
                    countrySpinner.setSelection(countrySpinner.getSelectedItemPosition() - 1, true);
                else
                    countrySpinner.setSelection(countrySpinner.getCount() - 1, true);
            }
        });

        // The date and venue spinners are disabled, so these arrows are the only way the user
        // changes them.
        arrowLeft2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateSpinner.getSelectedItemPosition() - 1 >= 0)
                    dateSpinner.setSelection(dateSpinner.getSelectedItemPosition() - 1, true);
                else
                    dateSpinner.setSelection(dateSpinner.getCount() - 1, true);
            }
        });

        arrowLeft3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (venueSpinner.getSelectedItemPosition() - 1 >= 0)
                    venueSpinner.setSelection(venueSpinner.getSelectedItemPosition() - 1, true);
                else
                    venueSpinner.setSelection(venueSpinner.getCount() - 1, true);
            }
        });

        // Steps forward one item and wraps from the last item back to 0: with 5 countries,
        // position 4 goes to 0.
        arrowRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countrySpinner.getSelectedItemPosition() + 1 < countrySpinner.getCount())
                    countrySpinner.setSelection(countrySpinner.getSelectedItemPosition() + 1, true);
                else
                    countrySpinner.setSelection(0, true);
            }
        });

        arrowRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateSpinner.getSelectedItemPosition() + 1 < dateSpinner.getCount())
                    dateSpinner.setSelection(dateSpinner.getSelectedItemPosition() + 1, true);
                else
                    dateSpinner.setSelection(0, true);
            }
        });

        arrowRight3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (venueSpinner.getSelectedItemPosition() + 1 < venueSpinner.getCount())
                    venueSpinner.setSelection(venueSpinner.getSelectedItemPosition() + 1, true);
                else
                    venueSpinner.setSelection(0, true);
            }
        });

        showFriendlies();
        // Kept for the dialog's context, since inside the anonymous listener this refers to the
        // listener.
        final FriendliesActivity act = this;
        arrangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same year rule as initDateSpinner: with current week 10, lowestWeek is 18, so
                // week 12 falls in year + 1 and week 20 in year. With current week 25, lowestWeek
                // becomes 0 and year is already raised.
                int actualWeek = ud.getTime().getCalendar().get(Calendar.WEEK_OF_YEAR);
                int year = ud.getTime().getYear();
                int lowestWeek = actualWeek + 8;
                if (lowestWeek > 31)
                {
                    lowestWeek = 0;
                    year++;
                }
                int week = weeks.get(dateSpinner.getSelectedItemPosition());
                // The opponent comes from the country spinner position; the home flag is true when
                // the first homeAway entry is chosen.
                FriendlyProposal fp = new FriendlyProposal(
                        countries.get(countrySpinner.getSelectedItemPosition()),
                        week,
                        (lowestWeek) >= week ? year + 1 : year,
                        venueSpinner.getSelectedItemPosition() == 0, (byte) 5);

                // Drops the chosen week from the free weeks of the player's continent; continent
                // ids start at 1, hence the - 1.
                for (int i = 0; i < ud.getAvailableWeeksForZones().get(ud.getChosenCountry().getContinent().getId() - 1).size(); i++) {
                    if (ud.getAvailableWeeksForZones().get(ud.getChosenCountry().getContinent().getId() - 1).get(i) == week)
                        ud.getAvailableWeeksForZones().get(ud.getChosenCountry().getContinent().getId() - 1).remove(i);
                }
                // Rebuilding for the current opponent removes the week just taken from the date
                // list.
                initDateSpinner(countries.get(countrySpinner.getSelectedItemPosition()).getContinent().getId());
                ud.getFriendlyProposals().add(fp);

                // A confirmation dialog whose OK button only cancels it.
                final Dialog dialog = new Dialog(act);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_alert);
                CustomFontTextView content = (CustomFontTextView) dialog.findViewById(R.id.content);
                content.setText(R.string.invitationWasSent);
                Button ok = (Button) dialog.findViewById(R.id.ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });

                dialog.show();
            }
        });
    }

    /**
     * Sorts the shared friendlies list in place by date, so UserData sees the new order as well.
     * One row map is built per match in which the chosen national team plays.
     */
    void showFriendlies() {
        List<Map<String, Object>> list = new ArrayList<>();
        Collections.sort(ud.getFriendlies(), new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return ((Match) lhs).getDate().compareTo(((Match) rhs).getDate());
            }
        });
        for (int i = 0; i < ud.getFriendlies().size(); i++) {
            Match match = ud.getFriendlies().get(i);
            // Teams are compared by reference, not by equals.
            if (ud.getChosenCountry().getNationalTeam() != match.getHomeTeam() &&
                    ud.getChosenCountry().getNationalTeam() != match.getAwayTeam())
                continue;

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("date", match.getDate());
            map.put("venue", match.getVenue().getCity());
            map.put("homeName", match.getHomeTeam().getCountry().getCode());
            // The drawable id is looked up from the country code lower-cased with an English
            // locale, so a locale such as Turkish cannot change letters like I;
            // getResources().getIdentifier returns 0 when no drawable has that name.
            map.put("homeFlag", Uri.parse("android.resource://pl.telderix.truefootballnm/" + getResources().getIdentifier(match.getHomeTeam().getCountry().getCode().toLowerCase(new Locale("en")), "drawable", getPackageName())));
            map.put("awayName", match.getAwayTeam().getCountry().getCode());
            map.put("awayFlag", Uri.parse("android.resource://pl.telderix.truefootballnm/" + getResources().getIdentifier(match.getAwayTeam().getCountry().getCode().toLowerCase(new Locale("en")), "drawable", getPackageName())));

            // A home result of -1 marks a match not yet played; it shows "-:-" and counts as
            // neither a win nor a loss.
            if (match.getHomeResult() == -1) {
                map.put("result", "-:-");
                map.put("win", "no");
                map.put("loss", "no");
            } else {
                map.put("result", "" + (int) match.getHomeResult() + ":" + (int) match.getAwayResult());
                // Win and loss are judged from the chosen team's side: as the away team, a 1:3
                // score gives win "yes".
                if (match.getHomeTeam() == ud.getChosenCountry().getNationalTeam()) {
                    if (match.getHomeResult() > match.getAwayResult()) {
                        map.put("win", "yes");
                        map.put("loss", "no");
                    } else if (match.getHomeResult() == match.getAwayResult()) {
                        map.put("win", "no");
                        map.put("loss", "no");
                    } else {
                        map.put("win", "no");
                        map.put("loss", "yes");
                    }
                } else {
                    if (match.getHomeResult() > match.getAwayResult()) {
                        map.put("win", "no");
                        map.put("loss", "yes");
                    } else if (match.getHomeResult() == match.getAwayResult()) {
                        map.put("win", "no");
                        map.put("loss", "no");
                    } else {
                        map.put("win", "yes");
                        map.put("loss", "no");
                    }
                }
            }

            list.add(map);
        }

        ListView lv = (ListView) findViewById(R.id.friendliesLV);
        lv.setAdapter(new FriendliesAdapter(this, 0, list));
    }

    /**
     * Gathers the countries, removes the player's own and sorts the rest by localized team name.
     * The spinner gets the codes in the same order, so a spinner position indexes countries
     * directly.
     */
    void initCountrySpinner() {
        countrySpinner = (Spinner) findViewById(R.id.countrySpinner);

        for (int i = 1; i <= 6; i++)
            countries.addAll(Zone.getZoneWithId(i, ud.getZones()).getCountries());

        countries.remove(ud.getChosenCountry());

        final FriendliesActivity act = this;
        Collections.sort(countries, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return ((Country) lhs).getNationalTeam().getName(act).compareTo(((Country) rhs).getNationalTeam().getName(act));
            }
        });

        List<String> codes = new ArrayList<>();

        for (Country country : countries) {
            codes.add(country.getCode());
        }

        String[] codesStr = codes.toArray(new String[codes.size()]);

        countrySpinner.setAdapter(new CountrySpinnerNewGameAdapter(this, R.layout.spinner_country_new_game, codesStr, false, true));
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new opponent may lie on another continent, so the offered weeks are recomputed
                // for its continent id.
                initDateSpinner(countries.get(position).getContinent().getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        countrySpinner.setEnabled(true);
    }

    /**
     * Fills weeks with each week that appears in both the opponent continent's list and the player
     * continent's list, each only once. It also turns the weeks into dates, sorts both and
     * refreshes the date spinner and the buttons that depend on it.
     */
    void initDateSpinner(int continent) {
        weeks = new ArrayList<>();

        for (Integer week : ud.getAvailableWeeksForZones().get(continent - 1)) {
            if (!weeks.contains(week))
                if (ud.getAvailableWeeksForZones().get(ud.getChosenCountry().getContinent().getId() - 1).contains(week))
                    weeks.add(week);
        }

        for (Integer week : ud.getAvailableWeeksForZones().get(ud.getChosenCountry().getContinent().getId() - 1)) {
            if (!weeks.contains(week)) {
                if (ud.getAvailableWeeksForZones().get(continent - 1).contains(week))
                    weeks.add(week);
            }
        }

        // Weeks up to lowestWeek (current week + 8) are treated as next year. Past week 31 the
        // limit becomes 0 and the base year moves on by one.
        int actualWeek = ud.getTime().getCalendar().get(Calendar.WEEK_OF_YEAR);
        int year = ud.getTime().getYear();
        int lowestWeek = actualWeek + 8;
        if (lowestWeek > 31)
        {
            lowestWeek = 0;
            year++;
        }

        List<String> dates = new ArrayList<>();

        for (int week : weeks) {
            // Months are 0-based, so 1 is February. Weeks count as the game clock counts them
            // (Monday first, four days in week one); then the year, week and weekday are set.
            GregorianCalendar gc = new GregorianCalendar(year, 1, 1);
            gc.setFirstDayOfWeek(Calendar.MONDAY);
            gc.setMinimalDaysInFirstWeek(4);
            // With lowestWeek 18, week 30 is dated in year and week 5 in year + 1.
            if (week > lowestWeek)
                gc.set(Calendar.YEAR, year);
            else
                gc.set(Calendar.YEAR, year + 1);
            gc.set(Calendar.WEEK_OF_YEAR, week);
            gc.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
            dates.add(Time.getDate(gc));
        }

        // Dates are sorted as strings, so their order depends on the text Time.getDate produces.
        Collections.sort(dates);
        final int lowestWeekFinal = lowestWeek;

        // Weeks up to lowestWeek get 52 added before comparing, so next year's weeks sort last:
        // with lowestWeek 18, week 5 compares as 57 and [5, 30] becomes [30, 5].
        Collections.sort(weeks, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                int lhsWeek = (Integer) lhs;
                int rhsWeek = (Integer) rhs;
                if (lhsWeek <= lowestWeekFinal)
                    lhsWeek += 52;
                if (rhsWeek <= lowestWeekFinal)
                    rhsWeek += 52;
                return Integer.valueOf(lhsWeek).compareTo(Integer.valueOf(rhsWeek));
            }
        });

        ArrayAdapter<String> dataAdapter;
        dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_small, dates);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dateSpinner = (Spinner) findViewById(R.id.dateSpinner);
        dateSpinner.setAdapter(dataAdapter);

        // Stepping arrows are shown only when there is more than one date to step through.
        if (dates.size() > 1) {
            arrowLeft2.setEnabled(true);
            arrowLeft2.setVisibility(View.VISIBLE);
            arrowRight2.setEnabled(true);
            arrowRight2.setVisibility(View.VISIBLE);
        } else {
            arrowLeft2.setEnabled(false);
            arrowLeft2.setVisibility(View.INVISIBLE);
            arrowRight2.setEnabled(false);
            arrowRight2.setVisibility(View.INVISIBLE);
        }

        // With no week free for both continents there is nothing to arrange.
        if (dates.isEmpty())
            arrangeButton.setEnabled(false);
        else
            arrangeButton.setEnabled(true);

        // Disabling only stops the user from opening the spinner; the arrows still change it
        // through setSelection.
        dateSpinner.setEnabled(false);
    }

    /**
     * The venue options come from the homeAway array, start at position 0 and are stepped only by
     * the arrows.
     */
    void initVenueSpinner() {
        venueSpinner = (Spinner) findViewById(R.id.venueSpinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.homeAway, R.layout.spinner_item_small);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        venueSpinner.setAdapter(adapter);
        venueSpinner.setSelection(0, true);
        venueSpinner.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // nextInt(3) returns 0, 1 or 2, so one of the three cases always sets a background.
        if (StartActivity.backgrounds) {
            LinearLayout l = (LinearLayout) findViewById(R.id.mainLayout);
            Random r = new Random();
            int i = r.nextInt(3);
            switch (i) {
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
        // Clearing the background drawable's callback detaches it from the layout before the
        // activity pauses.
        LinearLayout l = (LinearLayout) findViewById(R.id.mainLayout);
        if (l.getBackground() != null)
            l.getBackground().setCallback(null);
        super.onPause();
    }
}
