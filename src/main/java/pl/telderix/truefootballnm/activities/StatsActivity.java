/*
 * Shows the national team's statistics, built from the archived matches, rank records and trophies
 * held in the application-wide UserData object. A ViewFlipper has four pages (matches, players,
 * records, trophies), and the type spinner picks which page is shown. The years spinner filters
 * all four pages at once: each time a year is selected, showContent re-sorts the matches by date,
 * adds up results and player totals, and refills every list and record label. Arrow buttons step
 * either spinner and wrap around at the ends. onResume picks a random background when
 * StartActivity.backgrounds is set, and onPause clears that background's drawable callback.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.adapters.DefaultSpinnerAdapter;
import pl.telderix.truefootballnm.adapters.StatsMatchesAdapter;
import pl.telderix.truefootballnm.adapters.StatsPlayersAdapter;
import pl.telderix.truefootballnm.enums.MatchEventType;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.objects.ArchivedMatch;
import pl.telderix.truefootballnm.objects.Player;
import pl.telderix.truefootballnm.objects.StatsPlayerItem;
import pl.telderix.truefootballnm.objects.Trophy;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.YearRank;
import pl.telderix.truefootballnm.views.CustomFontButton;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class StatsActivity extends Activity {

    /**
     * Its child index must line up with the stats type spinner positions, because a selected
     * position is passed straight to setDisplayedChild.
     */
    ViewFlipper vf;
    Spinner statsTypeSpinner;
    Spinner yearsSpinner;

    /**
     * The Application cast to UserData. It supplies every data source here: archived matches,
     * chosen country, rank lists and trophies.
     */
    UserData ud;

    Button arrowLeft1;
    Button arrowLeft2;
    Button arrowRight1;
    Button arrowRight2;
    Button sortButton;

    /**
     * Rebuilt on every showContent call. It is kept in a field so the sort button's listener
     * reaches the current adapter and not an old one.
     */
    StatsPlayersAdapter statsPlayersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_stats);

        // This cast only works if the manifest declares UserData as the application class.
        ud = (UserData)getApplication();

        initViews();
    }

    /**
     * The base context becomes whatever LocaleHelper.getCustomConfig returns, so every getString
     * and resource lookup in this screen goes through it.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.getCustomConfig(newBase));
    }

    /**
     * Fills the page selector. The item order (matches, players, records, trophies) must match the
     * order of the ViewFlipper's children.
     */
    void initStatsTypeSpinner()
    {
        statsTypeSpinner = findViewById(R.id.statsTypeSpinner);

        List<String> types = new ArrayList<String>();
        types.add(getString(R.string.matches));
        types.add(getString(R.string.players));
        types.add(getString(R.string.records));
        types.add(getString(R.string.trophies));

        String[] items = new String[types.size()];
        items = types.toArray(items);
        DefaultSpinnerAdapter adapter = new DefaultSpinnerAdapter(
            this, R.layout.spinner_item, items);
        statsTypeSpinner.setAdapter(adapter);

        statsTypeSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Uses the spinner's selected position as the flipper child index. Selecting
                // "records" (position 2) shows the third child.
                vf.setDisplayedChild(statsTypeSpinner.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Builds the year filter. Position 0 is the all-time entry, followed by each distinct year in
     * the order it first appears in the archived match list.
     */
    void initYearsSpinner()
    {
        yearsSpinner = findViewById(R.id.yearsSpinner);

        List<String> types = new ArrayList<String>();
        types.add(getString(R.string.allTime));

        for (ArchivedMatch m : ud.getArchivedMatches()) {
            // The year is taken as the first four characters of the date, so every date must start
            // with a four-digit year and be at least four characters long. A repeated year is
            // skipped by the contains check.
            String date = m.getDate().substring(0, 4);
            if (!types.contains(date)) {
                types.add(date);
            }
        }

        String[] items = new String[types.size()];
        items = types.toArray(items);
        DefaultSpinnerAdapter adapter = new DefaultSpinnerAdapter(
            this, R.layout.spinner_item, items);
        yearsSpinner.setAdapter(adapter);

        yearsSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Runs each time a year is selected. This listener is the only place in this class
                // that calls showContent, so all four pages are filled from here.
                showContent();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // With no archived matches only the all-time entry exists, so the year arrows are disabled
        // and hidden, since stepping them would only land on the same item.
        if(types.size() == 1) {
            arrowLeft2.setEnabled(false);
            arrowRight2.setEnabled(false);

            arrowLeft2.setVisibility(View.INVISIBLE);
            arrowRight2.setVisibility(View.INVISIBLE);
        } else {
            arrowLeft2.setEnabled(true);
            arrowRight2.setEnabled(true);

            arrowLeft2.setVisibility(View.VISIBLE);
            arrowRight2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the views, wires the exit icon and arrows, and sets up both spinners.
     */
    void initViews()
    {
        vf = findViewById(R.id.vf);

        // These must be assigned before initYearsSpinner runs, because that method enables or
        // hides arrowLeft2 and arrowRight2.
        arrowLeft1 = findViewById(R.id.arrowLeft1);
        arrowLeft2 = findViewById(R.id.arrowLeft2);
        arrowRight1 = findViewById(R.id.arrowRight1);
        arrowRight2 = findViewById(R.id.arrowRight2);

        ImageView exitImg = findViewById(R.id.exit_icon);
        exitImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initStatsTypeSpinner();
        initYearsSpinner();

        arrowLeft1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one page and wraps to the last. From position 0 with 4 items it goes
                // to 3. Passing true animates the change, and the selection listener then flips
                // the page.
                if(statsTypeSpinner.getSelectedItemPosition()-1 >= 0) {
                    statsTypeSpinner.setSelection(statsTypeSpinner.getSelectedItemPosition()-1, true);
                } else {
                    statsTypeSpinner.setSelection(statsTypeSpinner.getCount()-1, true);
                }
            }
        });

        // Same wrap-around step for the year spinner. Its selection listener then calls
        // showContent, so each click refilters every page.
        arrowLeft2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(yearsSpinner.getSelectedItemPosition()-1 >= 0) {
                    yearsSpinner.setSelection(yearsSpinner.getSelectedItemPosition()-1, true);
                } else {
                    yearsSpinner.setSelection(yearsSpinner.getCount()-1, true);
                }
            }
        });

        // Steps forward one page and wraps to the first. From position 3 of 4 it goes to 0.
        arrowRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(statsTypeSpinner.getSelectedItemPosition()+1 < statsTypeSpinner.getCount()) {
                    statsTypeSpinner.setSelection(statsTypeSpinner.getSelectedItemPosition()+1, true);
                } else {
                    statsTypeSpinner.setSelection(0, true);
                }
            }
        });

        arrowRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(yearsSpinner.getSelectedItemPosition()+1 < yearsSpinner.getCount()) {
                    yearsSpinner.setSelection(yearsSpinner.getSelectedItemPosition()+1, true);
                } else {
                    yearsSpinner.setSelection(0, true);
                }
            }
        });
    }

    /**
     * Recomputes everything for the selected year in a single pass over the date-sorted matches.
     * It fills the match rows, the win/draw/loss and goal totals, per-player totals, the record
     * matches and the trophy rows, then binds them to their lists and labels.
     */
    @SuppressWarnings("unchecked")
    void showContent()
    {
        //MATCHES
        int wins = 0;
        int draws = 0;
        int losses = 0;
        int goalsScored = 0;
        int goalsConceded = 0;
        // Per-player totals, one entry per distinct Player object, added up across the filtered
        // matches.
        List<StatsPlayerItem> splis = new ArrayList<>();

        // Record holders. Each stays null when no filtered match qualifies, and is then shown as
        // "-".
        ArchivedMatch bigWin = null;
        ArchivedMatch bigLoss = null;
        ArchivedMatch bigAt = null;

        List<Map<String, Object>> fromToItems = new ArrayList<Map<String, Object>>();
        // Sorts the list returned by getArchivedMatches in place by comparing date strings. This
        // is chronological only while dates share a fixed, year-first format. It also means that
        // among equal record margins the earliest match wins, since replacement needs a strictly
        // larger value.
        Collections.sort(ud.getArchivedMatches(), new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return (((ArchivedMatch)o1).getDate()).compareTo(((ArchivedMatch)o2).getDate());
            }
        });

        for(ArchivedMatch a : ud.getArchivedMatches()) {
            // Position 0 keeps every match. Otherwise a match is kept when its date string
            // contains the selected year text anywhere.
            if(yearsSpinner.getSelectedItemPosition() == 0 || a.getDate().contains(yearsSpinner.getSelectedItem().toString())) {
                Map<String, Object> item;
                item = new HashMap<>();
                item.put("date", a.getDate());
                item.put("venue", a.getVenue().getCity());
                item.put("homeName", a.getHomeTeam().getCountry().getCode());
                // The flag URI points at a drawable named after the country code in lower case.
                // Lower-casing with an English locale keeps the resource name the same on devices
                // whose default locale changes letter case differently.
                item.put("homeFlag", Uri.parse("android.resource://pl.telderix.truefootballnm/"+getResources().getIdentifier(
                    a.getHomeTeam().getCountry().getCode().toLowerCase(new Locale("en")), "drawable", getPackageName())));
                item.put("awayName", a.getAwayTeam().getCountry().getCode());
                item.put("awayFlag", Uri.parse("android.resource://pl.telderix.truefootballnm/"+getResources().getIdentifier(
                        a.getAwayTeam().getCountry().getCode().toLowerCase(new Locale("en")), "drawable", getPackageName())));
                item.put("result", a.getHomeResult()+":"+a.getAwayResult());
                // An empty competition id leaves the label blank. Otherwise the string resource
                // named by the id in lower case plus "_short" is looked up.
                String competitionShort = "";
                if(!a.getCompetitionId().equals("")) {
                    competitionShort = getString(getResources().getIdentifier(
                        a.getCompetitionId().toLowerCase(new Locale("en")) + "_short", "string", getPackageName()));
                }
                item.put("competition", competitionShort);

                // Attendance record: only matches whose venue is in the chosen country count, and
                // the largest attendance is kept.
                if(a.getVenue().getCountry() == ud.getChosenCountry()) {
                    if (bigAt == null || bigAt.getAttendance() < a.getAttendance()) {
                        bigAt = a;
                    }
                }

                // The chosen team counts as home when the home team is the same object as the
                // chosen country's national team. In every other case the goals are booked as if
                // it played away.
                if(a.getHomeTeam() == ud.getChosenCountry().getNationalTeam()) {
                    goalsScored += a.getHomeResult();
                    goalsConceded += a.getAwayResult();
                    if(a.getHomeResult() > a.getAwayResult()) {
                        item.put("win", "yes");
                        item.put("loss", "no");
                        wins += 1;
                        // Margin is the absolute goal difference. A 4:1 win (margin 3) replaces an
                        // earlier 2:0 (margin 2) but not an earlier 3:0, because the test is
                        // strictly less.
                        if (bigWin == null || Math.abs(bigWin.getHomeResult() - bigWin.getAwayResult())
                            < Math.abs(a.getHomeResult() - a.getAwayResult())) {
                            bigWin = a;
                        }
                    }
                    else if(a.getHomeResult() == a.getAwayResult()) {
                        item.put("win", "no");
                        item.put("loss", "no");
                        draws += 1;
                    }
                    else{
                        item.put("win", "no");
                        item.put("loss", "yes");
                        losses += 1;
                        if (bigLoss == null || Math.abs(bigLoss.getHomeResult() - bigLoss.getAwayResult())
                            < Math.abs(a.getHomeResult() - a.getAwayResult())) {
                            bigLoss = a;
                        }
                    }
                } else {
                    // The away branch swaps the sides: home goals count as conceded, and an away
                    // score above the home score counts as a win.
                    goalsConceded += a.getHomeResult();
                    goalsScored += a.getAwayResult();
                    if(a.getHomeResult() <= a.getAwayResult()) {
                        if(a.getHomeResult() == a.getAwayResult()) {
                            item.put("win", "no");
                            item.put("loss", "no");
                            draws += 1;
                        }
                        else {
                            item.put("win", "yes");
                            item.put("loss", "no");
                            wins += 1;
                            if (bigWin == null ||
                                Math.abs(bigWin.getAwayResult() - bigWin.getHomeResult())
                                    < Math.abs(a.getAwayResult() - a.getHomeResult())) {
                                bigWin = a;
                            }
                        }
                    }
                    else{
                        item.put("win", "no");
                        item.put("loss", "yes");
                        losses += 1;
                        // The absolute difference makes this margin test the same whichever side
                        // lost. A 0:3 home defeat and a 3:0 away defeat both have margin 3.
                        if (bigLoss == null || Math.abs(bigLoss.getHomeResult() - bigLoss.getAwayResult())
                            < Math.abs(a.getHomeResult() - a.getAwayResult())) {
                            bigLoss = a;
                        }
                    }
                }

                fromToItems.add(item);

                // Each user player in the match gets one appearance, plus the goals, assists and
                // cards counted from the match report for that player.
                for(Player p : a.getUserPlayers()){
                    boolean ext = false;

                    // Players are matched by object identity, not by equals, so the totals merge
                    // only when matches share the same Player instance.
                    for(StatsPlayerItem spi : splis) {
                        if(spi.getPlayer() == p) {
                            spi.setApps(spi.getApps()+1);
                            spi.setAssists(spi.getAssists()+a.getReport().getStatsForPlayer(p, MatchEventType.ASSIST));
                            spi.setGoals(spi.getGoals()+a.getReport().getStatsForPlayer(p, MatchEventType.GOAL));
                            spi.setYellowCards(spi.getYellowCards()+a.getReport().getStatsForPlayer(p, MatchEventType.YELLOW_CARD));
                            spi.setRedCards(spi.getRedCards()+a.getReport().getStatsForPlayer(p, MatchEventType.RED_CARD));
                            ext = true;
                        }
                    }

                    // First appearance of this player: a new entry starts with apps = 1 and this
                    // match's counts.
                    if(!ext){
                        splis.add(new StatsPlayerItem(p,
                            a.getReport().getStatsForPlayer(p, MatchEventType.GOAL),
                            1,
                            a.getReport().getStatsForPlayer(p, MatchEventType.ASSIST),
                            a.getReport().getStatsForPlayer(p, MatchEventType.YELLOW_CARD),
                            a.getReport().getStatsForPlayer(p, MatchEventType.RED_CARD)));
                    }
                }
            }
        }

        //MATCHES
        ListView lisv = findViewById(R.id.matchesLV);
        StatsMatchesAdapter adapter = new StatsMatchesAdapter(this, 0,
            fromToItems);
        lisv.setAdapter(adapter);

        CustomFontTextView winsDrawsLossesFTV = findViewById(R.id.winsDrawsLosses);
        CustomFontTextView noMatchesTV = findViewById(R.id.noMatchesToShow);
        // With no filtered matches, the list and the summary line are hidden in favour of the
        // empty-state text.
        if(fromToItems.isEmpty()) {
            noMatchesTV.setVisibility(View.VISIBLE);
            lisv.setVisibility(View.GONE);
            winsDrawsLossesFTV.setVisibility(View.GONE);
        } else {
            noMatchesTV.setVisibility(View.GONE);
            lisv.setVisibility(View.VISIBLE);
            winsDrawsLossesFTV.setVisibility(View.VISIBLE);

            // Summary format is wins-draws-losses, then goals scored:conceded. For example, 3
            // wins, 1 draw, 2 losses and 9 goals for against 5 gives "3-1-2, 9:5".
            winsDrawsLossesFTV.setText(
                wins+"-"+draws+"-"+losses+", "+goalsScored+":"+goalsConceded);
        }

        //PLAYERS
        Collections.sort(splis, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                // Orders players by the ordinal of their first position. Collections.sort is
                // stable, so players sharing a position keep the order in which they first
                // appeared in the sorted matches.
                if (((StatsPlayerItem)o1).getPlayer().getFirstPosition().ordinal() < ((StatsPlayerItem)o2).getPlayer().getFirstPosition().ordinal()) {
                    return -1;
                }
                else if (((StatsPlayerItem)o1).getPlayer().getFirstPosition().ordinal() > ((StatsPlayerItem)o2).getPlayer().getFirstPosition().ordinal()) {
                    return 1;
                }
                else {
                    return 0;
                }
            }
        });

        // Each row map carries the keys that StatsPlayersAdapter reads: position, name, apps,
        // assists, goals, yellowCards, redCards.
        List<Map<String, Object>> statsPlayersItems = new ArrayList<Map<String, Object>>();
        for(StatsPlayerItem spi : splis) {
            Map<String, Object> item;
            item = new HashMap<>();
            item.put("position", spi.getPlayer().getFirstPosition());
            item.put("name", spi.getPlayer().getName());
            item.put("apps", spi.getApps());
            item.put("assists", spi.getAssists());
            item.put("goals", spi.getGoals());
            item.put("yellowCards", spi.getYellowCards());
            item.put("redCards", spi.getRedCards());
            statsPlayersItems.add(item);
        }

        lisv = findViewById(R.id.playersLV);
        statsPlayersAdapter = new StatsPlayersAdapter(this, 0,
            statsPlayersItems);
        lisv.setAdapter(statsPlayersAdapter);

        // The listener is set again on every refresh. It calls change on whichever adapter the
        // field holds at click time.
        sortButton = (CustomFontButton) findViewById(R.id.sortButton);
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(statsPlayersAdapter != null) {
                    statsPlayersAdapter.change();
                }
            }
        });

        LinearLayout icons = findViewById(R.id.icons);
        CustomFontTextView noPlayersTV = findViewById(R.id.noPlayersToShow);
        // With no players, the list, the column icons and the sort button are hidden.
        if(statsPlayersItems.isEmpty()) {
            noPlayersTV.setVisibility(View.VISIBLE);
            lisv.setVisibility(View.GONE);
            icons.setVisibility(View.GONE);
            sortButton.setVisibility(View.GONE);
        } else {
            noPlayersTV.setVisibility(View.GONE);
            lisv.setVisibility(View.VISIBLE);
            icons.setVisibility(View.VISIBLE);
            sortButton.setVisibility(View.VISIBLE);
        }

        //RECORDS
        CustomFontTextView biggestWinFTV = findViewById(R.id.highestWin);
        CustomFontTextView biggestLossFTV = findViewById(R.id.highestLoss);
        CustomFontTextView biggestAttendanceFTV = findViewById(R.id.biggestAttendance);
        CustomFontTextView highestRankFTV = findViewById(R.id.highestRank);
        CustomFontTextView lowestRankFTV = findViewById(R.id.lowestRank);

        // 999 marks "no rank seen". The smallest rank number among the entries that match the year
        // is the best rank, so ranks 12, 5 and 30 give "5.".
        int highestRank = 999;
        for(YearRank y : ud.getHighestRanks()){
            if(yearsSpinner.getSelectedItemPosition() == 0 ||
                (y.getYear()+"").equals(yearsSpinner.getSelectedItem().toString())) {
                if (highestRank > y.getRank()) {
                    highestRank = y.getRank();
                }
            }
        }
        if(highestRank == 999)
            highestRankFTV.setText("-");
        else
            highestRankFTV.setText(highestRank+".");

        // -1 marks "no rank seen". The largest rank number is the worst, so ranks 12, 5 and 30
        // give "30.".
        int lowestRank = -1;
        for(YearRank y : ud.getLowestRanks()){
            if(yearsSpinner.getSelectedItemPosition() == 0 ||
                (y.getYear()+"").equals(yearsSpinner.getSelectedItem().toString())) {
                if (lowestRank < y.getRank()) {
                    lowestRank = y.getRank();
                }
            }
        }
        if(lowestRank == -1) {
            lowestRankFTV.setText("-");
        }
        else {
            lowestRankFTV.setText(lowestRank + ".");
        }

        // g1 is the chosen team's goals and g2 the opponent's. The side is decided by comparing
        // the chosen country with the home team's country, so a 0:4 away win is shown as "4:0".
        int g1,g2;
        if(bigWin != null) {
            // The opponent named in brackets is whichever team is not the chosen country.
            if (ud.getChosenCountry() == bigWin.getHomeTeam().getCountry()) {
                g1 = bigWin.getHomeResult();
                g2 = bigWin.getAwayResult();
            } else {
                g1 = bigWin.getAwayResult();
                g2 = bigWin.getHomeResult();
            }
            biggestWinFTV.setText(g1 + ":" + g2 + " (vs " +
                (ud.getChosenCountry() == bigWin.getHomeTeam().getCountry() ? bigWin.getAwayTeam().getName(this) : bigWin.getHomeTeam().getName(this)) +
                ", " + bigWin.getDate()+")");
        }
        else {
            biggestWinFTV.setText("-");
        }

        if(bigLoss != null) {
            if (ud.getChosenCountry() == bigLoss.getHomeTeam().getCountry()) {
                g1 = bigLoss.getHomeResult();
                g2 = bigLoss.getAwayResult();
            } else {
                g1 = bigLoss.getAwayResult();
                g2 = bigLoss.getHomeResult();
            }
            biggestLossFTV.setText(g1 + ":" + g2 + " (vs " +
                (ud.getChosenCountry() == bigLoss.getHomeTeam().getCountry() ? bigLoss.getAwayTeam().getName(this) : bigLoss.getHomeTeam().getName(this)) +
                ", " + bigLoss.getDate() + ")");
        }
        else {
            biggestLossFTV.setText("-");
        }

        // The attendance line shows the attendance, the opponent and the match date.
        if(bigAt != null) {
            biggestAttendanceFTV.setText(bigAt.getAttendance() + " (vs " +
                (ud.getChosenCountry() == bigAt.getHomeTeam().getCountry() ? bigAt.getAwayTeam().getName(this) : bigAt.getHomeTeam().getName(this)) +
                ", " + bigAt.getDate() + ")");
        }
        else {
            biggestAttendanceFTV.setText("-");
        }

        //TROPHIES
        List<Map<String, Object>> trophiesItems = new ArrayList<Map<String, Object>>();

        // Trophies use the same exact-year filter as the rank records.
        for(Trophy t : ud.getTrophies()){
            if(yearsSpinner.getSelectedItemPosition() == 0 ||
                (t.getYear()+"").equals(yearsSpinner.getSelectedItem().toString())) {
                Map<String, Object> item;
                item = new HashMap<>();
                // In the all-time view the year is appended, for example "(2018)", because rows
                // from different years would otherwise read the same. With one year selected the
                // year is already known.
                if (yearsSpinner.getSelectedItemPosition() == 0) {
                    // The trophy name is the string resource named by the competition id in lower
                    // case.
                    item.put("name", getString(getResources().getIdentifier(t.getCompetitionId().toLowerCase(new Locale("en")), "string",
                            getPackageName())) + " (" + t.getYear() + ")");
                } else {
                    item.put("name", getString(getResources().getIdentifier(t.getCompetitionId().toLowerCase(new Locale("en")), "string",
                            getPackageName())));
                }
                trophiesItems.add(item);
            }
        }

        ListView lView = findViewById(R.id.trophiesList);
        // SimpleAdapter binds only the "name" key to the name view of each trophy row.
        SimpleAdapter lviewAdapter = new SimpleAdapter(StatsActivity.this, trophiesItems,
            R.layout.list_item_trophy, new String[] {"name"},
            new int[] { R.id.name});
        lView.setAdapter(lviewAdapter);

        CustomFontTextView noTrophiesFTV = findViewById(R.id.noTrophiesToShow);
        if(trophiesItems.isEmpty()) {
            noTrophiesFTV.setVisibility(View.VISIBLE);
            lView.setVisibility(View.GONE);
        } else {
            noTrophiesFTV.setVisibility(View.GONE);
            lView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When backgrounds are enabled, one of three backgrounds is picked at random on each
        // resume, so it can change whenever the screen returns to the front.
        if(StartActivity.backgrounds) {
            LinearLayout mainLayout = findViewById(R.id.mainLayout);

            Random r = new Random();
            switch (r.nextInt(3)) {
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
        // Clearing the drawable callback before super.onPause means the background drawable no
        // longer holds a reference back to the layout while the screen is paused.
        LinearLayout mainLayout = findViewById(R.id.mainLayout);
        if (mainLayout.getBackground() != null){
            mainLayout.getBackground().setCallback(null);
        }
        super.onPause();
    }
}
