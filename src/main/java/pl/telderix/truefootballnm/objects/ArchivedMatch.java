/*
 * Records one finished match: both teams, the venue, the attendance, the final score, the
 * formation used, the match report and the players the user fielded, tagged with a date string and
 * a competition id. Values go in through the single full constructor and can be replaced through
 * setters; nothing is validated or derived here.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;
import java.util.List;

public class ArchivedMatch implements Serializable {
	
	/**
	 * Fields have package access, so other classes in this package can read or change them without
	 * going through the accessors.
	 */
	Team homeTeam, awayTeam;
	int attendance;
	Stadium venue;
	/**
	 * Goals are stored as bytes, so each side's score is limited to the byte range of -128 to 127.
	 */
	byte homeResult, awayResult;
	Formation formation;
	MatchReport report;
	List<Player> userPlayers;
	String date, competitionId;

	/**
	 * Stores each argument as given, including the userPlayers list reference, so later changes to
	 * that list show through getUserPlayers.
	 */
	public ArchivedMatch(Team homeTeam, Team awayTeam, int attendance, Stadium venue, byte homeResult,
			byte awayResult, Formation formation, MatchReport report, List<Player> userPlayers, String date,
			String competitionId) {
		super();
		this.homeTeam = homeTeam;
		this.awayTeam = awayTeam;
		this.attendance = attendance;
		this.venue = venue;
		this.homeResult = homeResult;
		this.awayResult = awayResult;
		this.formation = formation;
		this.report = report;
		this.userPlayers = userPlayers;
		this.date = date;
		this.competitionId = competitionId;
	}

	public Team getHomeTeam() {
		return homeTeam;
	}

	public void setHomeTeam(Team homeTeam) {
		this.homeTeam = homeTeam;
	}

	public Team getAwayTeam() {
		return awayTeam;
	}

	public void setAwayTeam(Team awayTeam) {
		this.awayTeam = awayTeam;
	}

	public int getAttendance() {
		return attendance;
	}

	public void setAttendance(int attendance) {
		this.attendance = attendance;
	}

	public Stadium getVenue() {
		return venue;
	}

	public void setVenue(Stadium venue) {
		this.venue = venue;
	}

	public byte getHomeResult() {
		return homeResult;
	}

	public void setHomeResult(byte homeResult) {
		this.homeResult = homeResult;
	}

	public byte getAwayResult() {
		return awayResult;
	}

	public void setAwayResult(byte awayResult) {
		this.awayResult = awayResult;
	}

	public Formation getFormation() {
		return formation;
	}

	public void setFormation(Formation formation) {
		this.formation = formation;
	}

	public MatchReport getReport() {
		return report;
	}

	public void setReport(MatchReport report) {
		this.report = report;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCompetitionId() {
		return competitionId;
	}

	public void setCompetitionId(String competitionId) {
		this.competitionId = competitionId;
	}

	public List<Player> getUserPlayers() {
		return userPlayers;
	}

	public void setUserPlayers(List<Player> userPlayers) {
		this.userPlayers = userPlayers;
	}
	
}
