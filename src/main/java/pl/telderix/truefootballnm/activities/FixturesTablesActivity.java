/*
 * Shows one competition as a series of pages. You page through them with two arrow buttons; the
 * spinner shows the current title but is disabled. onCreate finds the competition by the id in the
 * intent extras. initViews then collects the group pages, then the knockout pages, into groups and
 * weeks, with a parallel list of titles. A page index below groups.size() is a group, and a higher
 * index is weeks.get(index - groups.size()). showPage rebuilds pageLL for that index, and
 * setArrows keeps the arrows in step with the spinner after each move.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.objects.CompetitionRecord;
import pl.telderix.truefootballnm.objects.Group;
import pl.telderix.truefootballnm.objects.Match;
import pl.telderix.truefootballnm.objects.Team;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.Week;
import pl.telderix.truefootballnm.objects.competitions.Competition;
import pl.telderix.truefootballnm.views.CustomFontTextView;

/**
 * A competition's group tables with their matchdays, then its knockout rounds, one page each.
 * Pages are groups first (phases 1 to 3), then knockout weeks (phases 0 to 2), the order that
 * Competition.getCurrentGroupOrWeek counts in.
 */
public class FixturesTablesActivity extends Activity {

	/** Row backgrounds for the four pairs of Group.getHighlightedPlaces (from place, to place). */
	static final int[] HIGHLIGHTS = {0x882E7D32, 0x881565C0, 0x88EF6C00, 0x88C62828};

	Competition competition;
	/**
	 * Compared by reference against record and match teams to colour the user's side yellow.
	 */
	Team userTeam;
	/**
	 * Group pages in title order; its size is the boundary between group pages and knockout pages
	 * in showPage.
	 */
	List<Group> groups = new ArrayList<Group>();
	/**
	 * Knockout rounds in title order, indexed by page minus the number of groups.
	 */
	List<Week> weeks = new ArrayList<Week>();
	/**
	 * Container that showPage clears and refills; addTitle, addRecord and addMatch inflate rows
	 * against it and append them in call order.
	 */
	LinearLayout pageLL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Comes before setContentView, since the framework only accepts window features before the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fixtures_tables);

		// The application instance is cast to UserData, which supplies the competitions and the
		// chosen country.
		UserData ud = (UserData) getApplication();
		// The loop does not stop on a match, so with duplicate ids the last matching competition
		// in the list wins.
		for (Competition c : ud.getCompetitions())
			if (getIntent().getExtras().getString("competition").equals(c.getId()))
				competition = c;
		userTeam = ud.getChosenCountry().getNationalTeam();

		// initViews reads competition, so it runs only after the lookup above.
		initViews(ud);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Every string and drawable this activity resolves goes through the context that
		// LocaleHelper.getCustomConfig returns for the base context.
		super.attachBaseContext(LocaleHelper.getCustomConfig(newBase));
	}

	void initViews(UserData ud) {
		((ImageView) findViewById(R.id.exit_icon)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((CustomFontTextView) findViewById(R.id.competition)).setText(getString(getResources().getIdentifier(competition.getId().toLowerCase(new Locale("en")), "string", getPackageName())));
		// The line is the year alone or, with a host, the year, a comma, the host label and the
		// host country's name, looked up by the uppercased country code.
		String hostYear = "" + competition.getYear();
		if (competition.getHost() != null)
			hostYear += ", " + getString(R.string.host) + ": " + getString(getResources().getIdentifier(competition.getHost().getCode().toUpperCase(new Locale("en")), "string", getPackageName()));
		((CustomFontTextView) findViewById(R.id.hostYear)).setText(hostYear);

		// Filled in page order by the six add calls below; a phase the competition lacks passes
		// null and adds nothing.
		List<String> titles = new ArrayList<String>();
		addGroups(competition.hasGroupPhase1() ? competition.getGroupPhase1() : null, 1, titles);
		addGroups(competition.hasGroupPhase2() ? competition.getGroupPhase2() : null, 2, titles);
		addGroups(competition.hasGroupPhase3() ? competition.getGroupPhase3() : null, 3, titles);
		addWeeks(competition.hasKnockoutPhase0() ? competition.getKnockoutPhase0() : null, titles);
		addWeeks(competition.hasKnockoutPhase1() ? competition.getKnockoutPhase1() : null, titles);
		addWeeks(competition.hasKnockoutPhase2() ? competition.getKnockoutPhase2() : null, titles);

		pageLL = (LinearLayout) findViewById(R.id.pageLL);
		final Spinner pages = (Spinner) findViewById(R.id.pages);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_small, titles);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		pages.setAdapter(adapter);
		// The spinner only displays the current title; changing pages goes through the arrows.
		pages.setEnabled(false);

		final Button arrowLeft = (Button) findViewById(R.id.arrowLeft);
		final Button arrowRight = (Button) findViewById(R.id.arrowRight);
		// With no pages both arrows go blank and a notice shows; returning here also keeps the
		// clamp below from using titles.size() - 1 = -1.
		if (titles.isEmpty()) {
			disableLeftButton(arrowLeft);
			disableRightButton(arrowRight);
			findViewById(R.id.nothingToShow).setVisibility(View.VISIBLE);
			return;
		}

		arrowLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A move before the first page is ignored; otherwise the item listener below draws
				// the newly selected page.
				if (pages.getSelectedItemPosition() - 1 >= 0)
					pages.setSelection(pages.getSelectedItemPosition() - 1, true);
				// Runs after every click, even a refused one, so the arrows match the current
				// position.
				setArrows(pages, arrowLeft, arrowRight);
			}
		});
		arrowRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirrors the left check: the index never passes getCount() - 1.
				if (pages.getSelectedItemPosition() + 1 < pages.getCount())
					pages.setSelection(pages.getSelectedItemPosition() + 1, true);
				setArrows(pages, arrowLeft, arrowRight);
			}
		});
		pages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// Any selection change, from the arrows or the initial setSelection, rebuilds
				// pageLL for that position.
				showPage(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {}
		});

		// The competition points at the user's group or current round; -1 (not tracked) opens page 0.
		int start = Math.min(Math.max(competition.getCurrentGroupOrWeek(ud.getChosenCountry()), 0), titles.size() - 1);
		// With six pages, for example, a current index of 7 is clamped to 5, the last page.
		pages.setSelection(start);
		// Drawn directly as well; showPage clears pageLL first, so a later listener call for the
		// same position redraws instead of adding rows twice.
		showPage(start);
		// Sets the arrows for the start page, for example both disabled when there is a single
		// page.
		setArrows(pages, arrowLeft, arrowRight);
	}

	/**
	 * Appends each group to groups and its title to titles at the same index, which showPage
	 * relies on. Phase 1 titles are the group label and code alone. For phases 2 and 3, that text
	 * and the phase number go into the group stage format string.
	 */
	void addGroups(List<Group> phase, int phaseNumber, List<String> titles) {
		if (phase == null)
			return;
		for (Group group : phase) {
			groups.add(group);
			if (phaseNumber == 1)
				titles.add(getString(R.string.group) + " " + group.getCode());
			else
				titles.add(getString(R.string.activity_fixtures_tables_group_stage, getString(R.string.group) + " " + group.getCode(), phaseNumber));
		}
	}

	/**
	 * Appends rounds after all groups, so a round's page index is groups.size() plus its place in
	 * weeks.
	 */
	void addWeeks(List<Week> phase, List<String> titles) {
		if (phase == null)
			return;
		for (Week week : phase) {
			weeks.add(week);
			titles.add(weekName(week.getCode()));
		}
	}

	/**
	 * Resolves "activity_fixtures_tables_" plus the round code; with no such resource
	 * getIdentifier returns 0 and the raw code is shown.
	 */
	String weekName(String code) {
		int id = getResources().getIdentifier("activity_fixtures_tables_" + code, "string", getPackageName());
		return id != 0 ? getString(id) : code;
	}

	/**
	 * With 4 groups, page 2 draws groups.get(2) and page 5 draws weeks.get(1). A group page is a
	 * header row, one record per entry of getOrder(null), then each group week titled as a
	 * matchday numbered from 1 with its matches.
	 */
	void showPage(int page) {
		pageLL.removeAllViews();
		if (page < groups.size()) {
			Group group = groups.get(page);
			addRecord(null, 0, null);
			List<CompetitionRecord> order = group.getOrder(null);
			// The place is i + 1, the number the highlight pairs in addRecord compare against.
			for (int i = 0; i < order.size(); i++)
				addRecord(order.get(i), i + 1, group.getHighlightedPlaces());
			for (int i = 0; i < group.getWeeks().size(); i++) {
				addTitle(getString(R.string.activity_fixtures_tables_matchday, i + 1));
				for (Match match : group.getWeeks().get(i).getMatches())
					addMatch(match);
			}
		} else {
			Week week = weeks.get(page - groups.size());
			addTitle(weekName(week.getCode()));
			for (Match match : week.getMatches())
				addMatch(match);
		}
	}

	void addTitle(String text) {
		// Inflated with pageLL as parent but not attached, so its layout params apply; it is added
		// explicitly on the next lines.
		TextView title = (TextView) LayoutInflater.from(this).inflate(R.layout.list_item_fixtures_tables_title, pageLL, false);
		title.setText(text);
		pageLL.addView(title);
	}

	/** A null record adds the table's header row. */
	void addRecord(CompetitionRecord cr, int place, int[] highlightedPlaces) {
		View row = LayoutInflater.from(this).inflate(R.layout.list_item_fixtures_tables_record, pageLL, false);
		if (cr == null) {
			((TextView) row.findViewById(R.id.team)).setText(R.string.activity_fixtures_tables_team);
			((TextView) row.findViewById(R.id.played)).setText(R.string.activity_fixtures_tables_played);
			((TextView) row.findViewById(R.id.wins)).setText(R.string.activity_fixtures_tables_wins);
			((TextView) row.findViewById(R.id.draws)).setText(R.string.activity_fixtures_tables_draws);
			((TextView) row.findViewById(R.id.losses)).setText(R.string.activity_fixtures_tables_losses);
			((TextView) row.findViewById(R.id.goals)).setText(R.string.activity_fixtures_tables_goals);
			((TextView) row.findViewById(R.id.points)).setText(R.string.activity_fixtures_tables_points);
			pageLL.addView(row);
			return;
		}
		((TextView) row.findViewById(R.id.place)).setText(place + ".");
		((ImageView) row.findViewById(R.id.flag)).setImageResource(flag(cr.getTeam()));
		// Played and points are computed here, not read: played is wins + draws + losses, points
		// are three per win and one per draw, so 4 wins, 1 draw and 1 loss show 6 played and 13
		// points.
		TextView team = (TextView) row.findViewById(R.id.team);
		team.setText(cr.getTeam().getName(this));
		// Reference comparison: only the very Team object of the user's national team turns
		// yellow.
		if (cr.getTeam() == userTeam)
			team.setTextColor(Color.YELLOW);
		((TextView) row.findViewById(R.id.played)).setText("" + (cr.getWins() + cr.getDraws() + cr.getLosses()));
		((TextView) row.findViewById(R.id.wins)).setText("" + cr.getWins());
		((TextView) row.findViewById(R.id.draws)).setText("" + cr.getDraws());
		((TextView) row.findViewById(R.id.losses)).setText("" + cr.getLosses());
		((TextView) row.findViewById(R.id.goals)).setText(cr.getGoalsScored() + ":" + cr.getGoalsLost());
		((TextView) row.findViewById(R.id.points)).setText("" + (cr.getWins() * 3 + cr.getDraws()));
		// Pairs are read as (from, to) at indexes 2k and 2k+1, for at most four colours. A from of
		// -1 skips the pair, and a later matching pair overwrites an earlier colour. With {1, 2,
		// 3, 3}, places 1 and 2 get HIGHLIGHTS[0] and place 3 gets HIGHLIGHTS[1].
		if (highlightedPlaces != null)
			for (int k = 0; k * 2 + 1 < highlightedPlaces.length && k < HIGHLIGHTS.length; k++)
				if (highlightedPlaces[k * 2] != -1 && place >= highlightedPlaces[k * 2] && place <= highlightedPlaces[k * 2 + 1])
					row.setBackgroundColor(HIGHLIGHTS[k]);
		pageLL.addView(row);
	}

	void addMatch(Match match) {
		View row = LayoutInflater.from(this).inflate(R.layout.list_item_fixtures_tables_match, pageLL, false);
		// The info line is the date, then the venue city when there is a venue, then at most one
		// note naming the winner. Penalties are checked before extra time, and home before away.
		String info = match.getDate();
		if (match.getVenue() != null)
			info += "  " + match.getVenue().getCity();
		if (match.isHomeTeamWonByPenalties())
			info += "  " + getString(R.string.activity_fixtures_tables_penalties, match.getHomeTeam().getName(this));
		else if (match.isAwayTeamWonByPenalties())
			info += "  " + getString(R.string.activity_fixtures_tables_penalties, match.getAwayTeam().getName(this));
		else if (match.isHomeTeamWonInExtraTime())
			info += "  " + getString(R.string.activity_fixtures_tables_extra_time, match.getHomeTeam().getName(this));
		else if (match.isAwayTeamWonInExtraTime())
			info += "  " + getString(R.string.activity_fixtures_tables_extra_time, match.getAwayTeam().getName(this));
		((TextView) row.findViewById(R.id.date)).setText(info);
		TextView homeTeam = (TextView) row.findViewById(R.id.homeTeam);
		TextView awayTeam = (TextView) row.findViewById(R.id.awayTeam);
		homeTeam.setText(match.getHomeTeam().getName(this));
		awayTeam.setText(match.getAwayTeam().getName(this));
		// Each side is tested on its own, so the user's team is yellow whichever side it plays.
		if (match.getHomeTeam() == userTeam)
			homeTeam.setTextColor(Color.YELLOW);
		if (match.getAwayTeam() == userTeam)
			awayTeam.setTextColor(Color.YELLOW);
		((ImageView) row.findViewById(R.id.homeFlag)).setImageResource(flag(match.getHomeTeam()));
		((ImageView) row.findViewById(R.id.awayFlag)).setImageResource(flag(match.getAwayTeam()));
		((TextView) row.findViewById(R.id.result)).setText(match.getHomeResult() == -1 ? "-:-" : match.getHomeResult() + ":" + match.getAwayResult());
		// The score above shows -:- while the home result is -1, otherwise home:away such as 2:1.
		pageLL.addView(row);
	}

	int flag(Team team) {
		// The drawable named by the lowercased country code; with no such drawable getIdentifier
		// returns 0.
		return getResources().getIdentifier(team.getCountry().getCode().toLowerCase(new Locale("en")), "drawable", getPackageName());
	}

	void setArrows(Spinner pages, Button arrowLeft, Button arrowRight) {
		// Position 0 disables the left arrow and the last position disables the right one; with a
		// single page both are disabled.
		if (pages.getSelectedItemPosition() == 0)
			disableLeftButton(arrowLeft);
		else
			enableLeftButton(arrowLeft);
		if (pages.getSelectedItemPosition() == pages.getCount() - 1)
			disableRightButton(arrowRight);
		else
			enableRightButton(arrowRight);
	}

	void disableLeftButton(Button arrowLeft) {
		// Disabling also removes the arrow image, so only usable arrows are visible.
		arrowLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		arrowLeft.setEnabled(false);
	}

	void enableLeftButton(Button arrowLeft) {
		// The left image goes at the start of the button and the right image at its end, matching
		// each button's side.
		arrowLeft.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.arrow_left), null, null, null);
		arrowLeft.setEnabled(true);
	}

	void disableRightButton(Button arrowRight) {
		arrowRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		arrowRight.setEnabled(false);
	}

	void enableRightButton(Button arrowRight) {
		arrowRight.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_right), null);
		arrowRight.setEnabled(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only while StartActivity.backgrounds is set, one of three backgrounds is picked at
		// random on every resume, including returns from other screens.
		if (StartActivity.backgrounds) {
			LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
			switch (new Random().nextInt(3)) {
				case 0: mainLayout.setBackgroundResource(R.drawable.bg); break;
				case 1: mainLayout.setBackgroundResource(R.drawable.bg2); break;
				case 2: mainLayout.setBackgroundResource(R.drawable.bg3); break;
			}
		}
	}

	@Override
	protected void onPause() {
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		// Clears the background drawable's callback so it no longer refers back to the layout; the
		// null check covers a layout without a background.
		if (mainLayout.getBackground() != null) {
			mainLayout.getBackground().setCallback(null);
		}
		super.onPause();
	}
}
