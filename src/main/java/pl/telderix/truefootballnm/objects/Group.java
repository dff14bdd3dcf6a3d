/*
 * Builds a group's league table from its scheduled matches and picks individual teams' records
 * from it. getOrder rebuilds the table from the weeks on every call and can leave one team's
 * matches out. The two playoff pickers call it twice: once for the full table, then again without
 * the bottom team. The other lookups scan the same weeks for unplayed matches by date string.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Group implements Serializable {
	
	//kod grupy (A, B, C,...)
	String code;
	//druzyny ktore w niej sa
	List<Team> teams;
	//mecze pogrupowane w kolejki
	List<Week> weeks;
	//miejsca potrzebne do zakwalifikowania sie do nastepnego etapu
	int [] highlightedPlaces;
	
	//pobierz druzyne do playoffu na MS
	public CompetitionRecord getTeamForWCQEPlayoff() {
		// Takes the second-placed team (index 1) of the full table, then rebuilds the table
		// without any match against the bottom team. It returns that team's record from the
		// rebuilt table, so its totals leave out games against the last team.
		List <CompetitionRecord> order = getOrder(null);
		CompetitionRecord first = order.get(1);
		order = getOrder(order.get(order.size() - 1).getTeam());
		for (CompetitionRecord cr : order)
			if (cr.getTeam() == first.getTeam())
				return cr;
		// Reached when the picked team is missing from the rebuilt table, for example in a
		// two-team group where second place is also last.
		return null;
	}
	
	//pobierz druzyne do playoffu na ME
	public CompetitionRecord getTeamForECQPlayoff() {
		// Same procedure as the World Cup picker, but for the third-placed team (index 2). A table
		// with fewer than three entries throws IndexOutOfBoundsException here.
		List <CompetitionRecord> order = getOrder(null);
		CompetitionRecord first = order.get(2);
		order = getOrder(order.get(order.size() - 1).getTeam());
		for (CompetitionRecord cr : order)
			if (cr.getTeam() == first.getTeam())
				return cr;
		return null;
	}
	
	//sprawdz czy CR sie znajduje miedzy rekordami w danej grupie
	CompetitionRecord contains(List <CompetitionRecord> crList, Team team) {
		// Linear search by reference identity rather than equals, returning the first record for
		// the team or null.
		for (CompetitionRecord cr : crList)
			if (cr.getTeam() == team)
				return cr;
		return null;
	}
	
	//pobierz CRs z kolejnoscia w grupie
	public List <CompetitionRecord> getOrder(Team withoutTeam) {
		// A record is created the first time a team appears in any match, so a team with no
		// matches in weeks is absent from the result and the teams field is never read.
		List <CompetitionRecord> order = new ArrayList<CompetitionRecord>();
    	//przetwarzanie meczow
    	for (Week w : weeks)
    		for (Match match : w.getMatches())
    			if (match.getHomeTeam() != withoutTeam && match.getAwayTeam() != withoutTeam) {
	    			CompetitionRecord crH = contains(order, match.getHomeTeam());
	    			CompetitionRecord crA = contains(order, match.getAwayTeam());
	    			// Unplayed matches still create zeroed records, so a team that has only
	    			// scheduled games appears with 0 points.
	    			if (crH == null) {
	    				crH = new CompetitionRecord();
	    		    	crH.init(match.getHomeTeam());
	    		    	order.add(crH);
	    			}
	    			if (crA == null) {
	    				crA = new CompetitionRecord();
	    				crA.init(match.getAwayTeam());
	    		    	order.add(crA);
	    			}
	    			// A home result of -1 marks an unplayed match, which adds nothing to wins,
	    			// draws, losses or goals.
	    			if (match.getHomeResult() != -1) { //sprawdza czy sie juz odbyl
		    			if (match.getHomeResult() > match.getAwayResult()) {
		    				crH.setWins((byte)(crH.getWins() + 1));
		    				crA.setLosses((byte)(crA.getLosses() + 1));
		    			} else if (match.getHomeResult() == match.getAwayResult()) {
		    				crH.setDraws((byte)(crH.getDraws() + 1));
		    				crA.setDraws((byte)(crA.getDraws() + 1));
		    			} else {
		    				crH.setLosses((byte)(crH.getLosses() + 1));
		    				crA.setWins((byte)(crA.getWins() + 1));
		    			}
		    			// Totals are stored as bytes, so each cast wraps past 127.
		    			crH.setGoalsScored((byte)(crH.getGoalsScored() + match.getHomeResult()));
		    			crA.setGoalsScored((byte)(crA.getGoalsScored() + match.getAwayResult()));
		    			crH.setGoalsLost((byte)(crH.getGoalsLost() + match.getAwayResult()));
		    			crA.setGoalsLost((byte)(crA.getGoalsLost() + match.getHomeResult()));
	    			}
    			}
    	//sortowanie rekordow w tabeli
    	Collections.<CompetitionRecord> sort(order,
			new Comparator() {
	    		public int compare(Object o1, Object o2) {
					CompetitionRecord cr1 = (CompetitionRecord)o1;
					CompetitionRecord cr2 = (CompetitionRecord)o2;
					// Orders by points descending (3 per win, 1 per draw), then goal difference,
					// then goals scored. For example, 2 wins and 1 draw give 7 points, the same as
					// 1 win and 4 draws, so goal difference decides. Full ties return 0 and keep
					// insertion order, because Collections.sort is stable.
					if (cr1.getWins() * 3 + cr1.getDraws() > cr2.getWins() * 3 + cr2.getDraws())
						return -1;
					else if (cr1.getWins() * 3 + cr1.getDraws() < cr2.getWins() * 3 + cr2.getDraws())
						return 1;
					else
						if (cr1.getGoalsScored() - cr1.getGoalsLost() > cr2.getGoalsScored() - cr2.getGoalsLost())
							return -1;
						else if (cr1.getGoalsScored() - cr1.getGoalsLost() < cr2.getGoalsScored() - cr2.getGoalsLost())
							return 1;
						else
							if (cr1.getGoalsScored() > cr2.getGoalsScored())
								return -1;
							else if (cr1.getGoalsScored() < cr2.getGoalsScored())
								return 1;
							else
								return 0;
				}
			}
		);
    	
    	//zwroc wynik
    	return order;
	}
	
	public Group(String code, List<Team> teams, List<Week> weeks, int [] highlightedPlaces) {
		// Keeps the given list and array references as they are, so later changes made through the
		// caller's references show up in this group.
		this.code = code;
		this.teams = teams;
		this.weeks = weeks;
		this.highlightedPlaces = highlightedPlaces;
	}
	
	//zwraca mecze z dzis
	public List<Match> getTodayMatches(Time time) {
		// Matches qualify only when both results are still -1 and their date string equals the
		// current date string from time.
		List <Match> todayMatches = new ArrayList<Match>();
		for (Week week : weeks) {
			for (Match lm : week.getMatches()) {
				//mecze bez wyniku i z dzisiejsza data
				if (lm.getHomeResult() == -1 && lm.getAwayResult() == -1 && lm.getDate().equals(time.getDateString()))
					todayMatches.add(lm);
			}
		}
		return todayMatches;
	}
	
	//zwroc nierozegrane mecze druzyny na podstawie stringow dat
	public List<Match> getMatches(List<String> dates, Team team) {
		// Collects the team's unplayed matches whose date appears in dates. A date listed twice
		// adds the same match twice.
		List <Match> matches = new ArrayList<Match>();
		for (Week week : weeks) {
			for (Match lm : week.getMatches()) {
				if (lm.getHomeResult() == -1 && lm.getAwayResult() == -1)
					if (lm.getHomeTeam() == team || lm.getAwayTeam() == team) {
						String matchDate = lm.getDate();
						for (String date : dates)
							if (date.equals(matchDate))
								matches.add(lm);
					}
			}
		}
		return matches;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<Team> getTeams() {
		return teams;
	}

	public void setTeams(List<Team> teams) {
		this.teams = teams;
	}

	public List<Week> getWeeks() {
		return weeks;
	}

	public void setWeeks(List<Week> weeks) {
		this.weeks = weeks;
	}

	public int[] getHighlightedPlaces() {
		return highlightedPlaces;
	}

	public void setHighlightedPlaces(int[] highlightedPlaces) {
		this.highlightedPlaces = highlightedPlaces;
	}

}
