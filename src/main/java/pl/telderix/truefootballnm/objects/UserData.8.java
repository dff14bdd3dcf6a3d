package pl.telderix.truefootballnm.objects;

import android.content.Context;

import androidx.multidex.MultiDexApplication;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.enums.CompetitionGoal;
import pl.telderix.truefootballnm.enums.Faces;
import pl.telderix.truefootballnm.helpers.MessageHelper;
import pl.telderix.truefootballnm.objects.competitions.Competition;

/**
 * Application subclass, so one instance lives as long as the app process and the game state held
 * in these fields is shared by every screen that reaches it.
 */
public class UserData extends MultiDexApplication {
	/**
	 * Sets currentCompetitionGoal from where the chosen country's national team ranks, by ranking
	 * points, among all teams of the competition, then queues a message announcing it.
	 * chosenCountry and time must already be set.
	 */
	public void setGoalForCompetition(Competition competition, Context context) {
		List<Team> teamsList = competition.getAllTeams();

		// Sorts the list returned by getAllTeams in place, so that list is left ordered by ranking
		// points. Collections.sort is stable, so teams with equal points keep their previous
		// relative order.
		Collections.sort(teamsList, new Comparator<Object>() {
			@Override
			public int compare(Object lhs, Object rhs) {
				Team team1 = (Team) lhs;
				Team team2 = (Team) rhs;

				// Higher ranking points sort first. Returning -1/1/0 from explicit comparisons,
				// rather than a subtraction, keeps the sign correct for any values.
				if (team1.getCountry().getRankingPoints() > team2.getCountry().getRankingPoints())
					return -1;
				else if (team1.getCountry().getRankingPoints() < team2.getCountry().getRankingPoints())
					return 1;
				else
					return 0;
			}
		});

		// 1-based position of the chosen national team by ranking points, -1 if absent
		int teamsListIndex = -1;

		// The loop does not stop at a match. If the team appears more than once, the last position
		// wins.
		for (int i = 0; i < teamsList.size(); i++) {
			// Reference comparison. The entry must be the very object returned by
			// getNationalTeam(), not an equal copy.
			if (teamsList.get(i) == chosenCountry.getNationalTeam())
				teamsListIndex = i + 1;
		}

		// Each branch maps the rank to a goal by cumulative cutoffs, checked top-down. Because the
		// checks are <=, the first cutoff that is not below the rank decides the goal.
		if (competition.getId().equals("AFRICA_CUP")) {
			// Worked example: rank 3 gives TROPHY, 7 gives TOP4, 12 gives PLAYOFF, and 15 or lower
			// gives NOTHING.
			if (teamsListIndex <= 4)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 8)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else if (teamsListIndex <= 14)
				setCurrentCompetitionGoal(CompetitionGoal.PLAYOFF);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("AMERICA_CUP")) {
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else if (teamsListIndex <= 10)
				setCurrentCompetitionGoal(CompetitionGoal.PLAYOFF);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("ASIAN_CHALLENGE_CUP")) {
			// This cup has no PLAYOFF tier, so any rank past 6 drops straight to NOTHING.
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("ASIAN_CUP")) {
			if (teamsListIndex <= 4)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 8)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else if (teamsListIndex <= 14)
				setCurrentCompetitionGoal(CompetitionGoal.PLAYOFF);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("CARRIBEAN_CUP")) {
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("CENTRAL_AMERICA_CUP")) {
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("EAST_CENTRAL_AFRICA_CUP")) {
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else if (teamsListIndex <= 10)
				setCurrentCompetitionGoal(CompetitionGoal.PLAYOFF);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("EUROPA_CUP")) {
			// Wider bands than the other continental cups: ranks 1-4 give TROPHY, 5-10 give TOP4,
			// 11-20 give PLAYOFF.
			if (teamsListIndex <= 4)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 10)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else if (teamsListIndex <= 20)
				setCurrentCompetitionGoal(CompetitionGoal.PLAYOFF);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("INTERCONTINENTAL_CUP")) {
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("OCEANIA_CUP")) {
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("SOUTH_AFRICA_CUP")) {
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("SOUTH_AMERICA_CUP")) {
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else if (teamsListIndex <= 10)
				setCurrentCompetitionGoal(CompetitionGoal.PLAYOFF);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("WEST_AFRICA_CUP")) {
			if (teamsListIndex <= 3)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		} else if (competition.getId().equals("WORLD_CUP")) {
			// Widest bands of all: ranks 1-6 give TROPHY, 7-12 give TOP4, 13-28 give PLAYOFF, and
			// 29 or lower gives NOTHING.
			if (teamsListIndex <= 6)
				setCurrentCompetitionGoal(CompetitionGoal.TROPHY);
			else if (teamsListIndex <= 12)
				setCurrentCompetitionGoal(CompetitionGoal.TOP4);
			else if (teamsListIndex <= 28)
				setCurrentCompetitionGoal(CompetitionGoal.PLAYOFF);
			else
				setCurrentCompetitionGoal(CompetitionGoal.NOTHING);
		}

		// Runs for every id, including ones matched by no branch above. For such an id,
		// currentCompetitionGoal keeps whatever value it had before, including null, and the
		// message carries that value.
		messages.add(MessageHelper.buildTournamentGoalMessage(time.getDateString(), competition.getId(),
				currentCompetitionGoal));
	}

	/**
	 * Chooses the chairman portrait from the chosen country's Faces group. Several groups share
	 * one portrait, for example CARRIBEAN and OCEANIAN both use the African face.
	 */
	public int getChairmanFaceResource() {
		if (chosenCountry.getFaces() == Faces.AFRICAN || chosenCountry.getFaces() == Faces.CARRIBEAN
				|| chosenCountry.getFaces() == Faces.OCEANIAN) {
			return R.drawable.face_chairman_african;
		} else if (chosenCountry.getFaces() == Faces.AMERICAN || chosenCountry.getFaces() == Faces.EUROPEAN
				|| chosenCountry.getFaces() == Faces.EUROPEAN_BRITISH
				|| chosenCountry.getFaces() == Faces.EUROPEAN_NORTHERN
				|| chosenCountry.getFaces() == Faces.EUROPEAN_SOUTHERN) {
			return R.drawable.face_chairman_european;
		} else if (chosenCountry.getFaces() == Faces.ARABIC) {
			return R.drawable.face_chairman_arabic;
		} else if (chosenCountry.getFaces() == Faces.CAUCASIAN || chosenCountry.getFaces() == Faces.LATIN) {
			return R.drawable.face_chairman_latin;
		} else if (chosenCountry.getFaces() == Faces.INDIAN) {
			return R.drawable.face_chairman_indian;
		} else if (chosenCountry.getFaces() == Faces.ORIENTAL) {
			return R.drawable.face_chairman_oriental;
		}
		// Reached when the Faces value matches no branch, including null. Android never assigns 0
		// as a resource id, so callers must handle it.
		return 0;
	}

	/**
	 * Same grouping as getChairmanFaceResource. A Faces value added to one method must be added to
	 * the other, or the two portraits will disagree.
	 */
	public int getAssistantFaceResource() {
		if (chosenCountry.getFaces() == Faces.AFRICAN || chosenCountry.getFaces() == Faces.CARRIBEAN
				|| chosenCountry.getFaces() == Faces.OCEANIAN) {
			return R.drawable.face_assistant_african;
		} else if (chosenCountry.getFaces() == Faces.AMERICAN || chosenCountry.getFaces() == Faces.EUROPEAN
				|| chosenCountry.getFaces() == Faces.EUROPEAN_BRITISH
				|| chosenCountry.getFaces() == Faces.EUROPEAN_NORTHERN
				|| chosenCountry.getFaces() == Faces.EUROPEAN_SOUTHERN) {
			return R.drawable.face_assistant_european;
		} else if (chosenCountry.getFaces() == Faces.ARABIC) {
			return R.drawable.face_assistant_arabic;
		} else if (chosenCountry.getFaces() == Faces.CAUCASIAN || chosenCountry.getFaces() == Faces.LATIN) {
			return R.drawable.face_assistant_latin;
		} else if (chosenCountry.getFaces() == Faces.INDIAN) {
			return R.drawable.face_assistant_indian;
		} else if (chosenCountry.getFaces() == Faces.ORIENTAL) {
			return R.drawable.face_assistant_oriental;
		}
		// Same fallback as the chairman portrait: 0 when no Faces group matches.
		return 0;
	}

	/**
	 * The getters below return the stored list or map itself, not a copy. Changes made by a caller
	 * change the state held here.
	 */
	public List<Zone> getZones() {
		return zones;
	}

	/**
	 * Stores the caller's list by reference. Later changes to that list show up here.
	 */
	public void setZones(List<Zone> zones) {
		this.zones = zones;
	}

	public List<Country> getCountries() {
		return countries;
	}

	public void setCountries(List<Country> countries) {
		this.countries = countries;
	}

	public Time getTime() {
		return time;
	}

	public void setTime(Time time) {
		this.time = time;
	}

	public Country getChosenCountry() {
		return chosenCountry;
	}

	public void setChosenCountry(Country chosenCountry) {
		this.chosenCountry = chosenCountry;
	}

	public List<Competition> getCompetitions() {
		return competitions;
	}

	public void setCompetitions(List<Competition> competitions) {
		this.competitions = competitions;
	}

	public List<Team> getECQualifiedTeams() {
		return ECQualifiedTeams;
	}

	public void setECQualifiedTeams(List<Team> eCQualifiedTeams) {
		ECQualifiedTeams = eCQualifiedTeams;
	}

	public List<Team> getACQualifiedTeams() {
		return ACQualifiedTeams;
	}

	public void setACQualifiedTeams(List<Team> aCQualifiedTeams) {
		ACQualifiedTeams = aCQualifiedTeams;
	}

	public List<Team> getCarribeanCupQualifiedTeams() {
		return carribeanCupQualifiedTeams;
	}

	public void setCarribeanCupQualifiedTeams(List<Team> carribeanCupQualifiedTeams) {
		this.carribeanCupQualifiedTeams = carribeanCupQualifiedTeams;
	}

	public Team getCarribeanCupTitleHolders() {
		return carribeanCupTitleHolders;
	}

	public void setCarribeanCupTitleHolders(Team carribeanCupTitleHolders) {
		this.carribeanCupTitleHolders = carribeanCupTitleHolders;
	}

	public List<Team> getAmericaCupQualifiedTeams() {
		return americaCupQualifiedTeams;
	}

	public void setAmericaCupQualifiedTeams(List<Team> americaCupQualifiedTeams) {
		this.americaCupQualifiedTeams = americaCupQualifiedTeams;
	}

	public List<Team> getAsianCupQualifiedTeams() {
		return asianCupQualifiedTeams;
	}

	public void setAsianCupQualifiedTeams(List<Team> asianCupQualifiedTeams) {
		this.asianCupQualifiedTeams = asianCupQualifiedTeams;
	}

	public List<Team> getAsianChallengeCupQualifiedTeams() {
		return asianChallengeCupQualifiedTeams;
	}

	public void setAsianChallengeCupQualifiedTeams(List<Team> asianChallengeCupQualifiedTeams) {
		this.asianChallengeCupQualifiedTeams = asianChallengeCupQualifiedTeams;
	}

	public List<Team> getAsianEmergingCountries() {
		return asianEmergingCountries;
	}

	public void setAsianEmergingCountries(List<Team> asianEmergingCountries) {
		this.asianEmergingCountries = asianEmergingCountries;
	}

	public Team getOceaniaCupQualifiedTeam() {
		return oceaniaCupQualifiedTeam;
	}

	public void setOceaniaCupQualifiedTeam(Team oceaniaCupQualifiedTeam) {
		this.oceaniaCupQualifiedTeam = oceaniaCupQualifiedTeam;
	}

	public List<Team> getOceaniaWCQQualifiedTeams() {
		return oceaniaWCQQualifiedTeams;
	}

	public void setOceaniaWCQQualifiedTeams(List<Team> oceaniaWCQQualifiedTeams) {
		this.oceaniaWCQQualifiedTeams = oceaniaWCQQualifiedTeams;
	}

	public Team getOceaniaWCQPlayoffTeam() {
		return oceaniaWCQPlayoffTeam;
	}

	public void setOceaniaWCQPlayoffTeam(Team oceaniaWCQPlayoffTeam) {
		this.oceaniaWCQPlayoffTeam = oceaniaWCQPlayoffTeam;
	}

	public Team getSouthAmericaWCQPlayoffTeam() {
		return southAmericaWCQPlayoffTeam;
	}

	public void setSouthAmericaWCQPlayoffTeam(Team southAmericaWCQPlayoffTeam) {
		this.southAmericaWCQPlayoffTeam = southAmericaWCQPlayoffTeam;
	}

	public Team getNorthAmericaWCQPlayoffTeam() {
		return northAmericaWCQPlayoffTeam;
	}

	public void setNorthAmericaWCQPlayoffTeam(Team northAmericaWCQPlayoffTeam) {
		this.northAmericaWCQPlayoffTeam = northAmericaWCQPlayoffTeam;
	}

	public Team getAsiaWCQPlayoffTeam() {
		return asiaWCQPlayoffTeam;
	}

	public void setAsiaWCQPlayoffTeam(Team asiaWCQPlayoffTeam) {
		this.asiaWCQPlayoffTeam = asiaWCQPlayoffTeam;
	}

	public List<Team> getEuropeWCQualifiedTeams() {
		return europeWCQualifiedTeams;
	}

	public void setEuropeWCQualifiedTeams(List<Team> europeWCQualifiedTeams) {
		this.europeWCQualifiedTeams = europeWCQualifiedTeams;
	}

	public List<Team> getAsiaWCQualifiedTeams() {
		return asiaWCQualifiedTeams;
	}

	public void setAsiaWCQualifiedTeams(List<Team> asiaWCQualifiedTeams) {
		this.asiaWCQualifiedTeams = asiaWCQualifiedTeams;
	}

	public List<Team> getAfricaWCQualifiedTeams() {
		return africaWCQualifiedTeams;
	}

	public void setAfricaWCQualifiedTeams(List<Team> africaWCQualifiedTeams) {
		this.africaWCQualifiedTeams = africaWCQualifiedTeams;
	}

	public List<Team> getSouthAmericaWCQualifiedTeams() {
		return southAmericaWCQualifiedTeams;
	}

	public void setSouthAmericaWCQualifiedTeams(List<Team> southAmericaWCQualifiedTeams) {
		this.southAmericaWCQualifiedTeams = southAmericaWCQualifiedTeams;
	}

	public List<Team> getNorthAmericaWCQualifiedTeams() {
		return northAmericaWCQualifiedTeams;
	}

	public void setNorthAmericaWCQualifiedTeams(List<Team> northAmericaWCQualifiedTeams) {
		this.northAmericaWCQualifiedTeams = northAmericaWCQualifiedTeams;
	}

	public List<Team> getPlayoffsWCQualifiedTeams() {
		return playoffsWCQualifiedTeams;
	}

	public void setPlayoffsWCQualifiedTeams(List<Team> playoffsWCQualifiedTeams) {
		this.playoffsWCQualifiedTeams = playoffsWCQualifiedTeams;
	}

	public Team getIntercontinentalCupQualifiedEuropeanTeam() {
		return intercontinentalCupQualifiedEuropeanTeam;
	}

	public void setIntercontinentalCupQualifiedEuropeanTeam(Team intercontinentalCupQualifiedEuropeanTeam) {
		this.intercontinentalCupQualifiedEuropeanTeam = intercontinentalCupQualifiedEuropeanTeam;
	}

	public Team getIntercontinentalCupQualifiedAfricanTeam() {
		return intercontinentalCupQualifiedAfricanTeam;
	}

	public void setIntercontinentalCupQualifiedAfricanTeam(Team intercontinentalCupQualifiedAfricanTeam) {
		this.intercontinentalCupQualifiedAfricanTeam = intercontinentalCupQualifiedAfricanTeam;
	}

	public Team getIntercontinentalCupQualifiedAsianTeam() {
		return intercontinentalCupQualifiedAsianTeam;
	}

	public void setIntercontinentalCupQualifiedAsianTeam(Team intercontinentalCupQualifiedAsianTeam) {
		this.intercontinentalCupQualifiedAsianTeam = intercontinentalCupQualifiedAsianTeam;
	}

	public Team getIntercontinentalCupQualifiedSouthAmericanTeam() {
		return intercontinentalCupQualifiedSouthAmericanTeam;
	}

	public void setIntercontinentalCupQualifiedSouthAmericanTeam(Team intercontinentalCupQualifiedSouthAmericanTeam) {
		this.intercontinentalCupQualifiedSouthAmericanTeam = intercontinentalCupQualifiedSouthAmericanTeam;
	}

	public Team getIntercontinentalCupQualifiedNorthAmericanTeam() {
		return intercontinentalCupQualifiedNorthAmericanTeam;
	}

	public void setIntercontinentalCupQualifiedNorthAmericanTeam(Team intercontinentalCupQualifiedNorthAmericanTeam) {
		this.intercontinentalCupQualifiedNorthAmericanTeam = intercontinentalCupQualifiedNorthAmericanTeam;
	}

	public Team getIntercontinentalCupQualifiedOceanianTeam() {
		return intercontinentalCupQualifiedOceanianTeam;
	}

	public void setIntercontinentalCupQualifiedOceanianTeam(Team intercontinentalCupQualifiedOceanianTeam) {
		this.intercontinentalCupQualifiedOceanianTeam = intercontinentalCupQualifiedOceanianTeam;
	}

	public Team getIntercontinentalCupQualifiedTeamFromWorldCup() {
		return intercontinentalCupQualifiedTeamFromWorldCup;
	}

	public void setIntercontinentalCupQualifiedTeamFromWorldCup(Team intercontinentalCupQualifiedTeamFromWorldCup) {
		this.intercontinentalCupQualifiedTeamFromWorldCup = intercontinentalCupQualifiedTeamFromWorldCup;
	}

	public List<Message> getMessages() {
		return messages;
	}

	public void setMessages(List<Message> messages) {
		this.messages = messages;
	}

	public Map<String, Country> getHosts() {
		return hosts;
	}

	public void setHosts(Map<String, Country> hosts) {
		this.hosts = hosts;
	}

	public byte getFederationConfidence() {
		return federationConfidence;
	}

	/**
	 * zones, countries, time and chosenCountry stay null until their setters run. Methods above
	 * that read them fail before then.
	 */
	List<Zone> zones;
	List<Country> countries;
	Time time;
	Country chosenCountry;
	/**
	 * These collections start empty rather than null, so callers can add to them before any setter
	 * is called.
	 */
	List<Competition> competitions = new ArrayList<Competition>();
	List<Message> messages = new ArrayList<Message>();
	/**
	 * Has no setter of its own. setGoalForCompetition is its only writer, and it is null until a
	 * competition id there matches.
	 */
	CompetitionGoal currentCompetitionGoal;
	/**
	 * Starts at 50. A byte holds -128 to 127, so any code that changes it must keep it inside that
	 * range.
	 */
	byte federationConfidence = 50;
	List<Team> ECQualifiedTeams = new ArrayList<Team>();
	List<Team> ACQualifiedTeams = new ArrayList<Team>();
	List<Team> carribeanCupQualifiedTeams = new ArrayList<Team>();
	Team carribeanCupTitleHolders;
	List<Team> americaCupQualifiedTeams = new ArrayList<Team>();
	List<Team> oceaniaWCQQualifiedTeams = new ArrayList<Team>();
	Team oceaniaCupQualifiedTeam;
	List<Team> europeWCQualifiedTeams = new ArrayList<Team>();
	List<Team> asiaWCQualifiedTeams = new ArrayList<Team>();
	List<Team> africaWCQualifiedTeams = new ArrayList<Team>();
	List<Team> southAmericaWCQualifiedTeams = new ArrayList<Team>();
	List<Team> northAmericaWCQualifiedTeams = new ArrayList<Team>();
	List<Team> playoffsWCQualifiedTeams = new ArrayList<Team>();
	Team oceaniaWCQPlayoffTeam;
	Team southAmericaWCQPlayoffTeam;
	Team northAmericaWCQPlayoffTeam;
	Team asiaWCQPlayoffTeam;
	/**
	 * Starts as an empty HashMap. A lookup for a key that was never put returns null.
	 */
	Map<String, Country> hosts = new HashMap<String, Country>();
	List<Team> asianCupQualifiedTeams = new ArrayList<Team>();
	List<Team> asianChallengeCupQualifiedTeams = new ArrayList<Team>();
	List<Team> asianEmergingCountries = new ArrayList<Team>();
	Team intercontinentalCupQualifiedEuropeanTeam;
	Team intercontinentalCupQualifiedAfricanTeam;
	Team intercontinentalCupQualifiedAsianTeam;
	Team intercontinentalCupQualifiedSouthAmericanTeam;
	Team intercontinentalCupQualifiedNorthAmericanTeam;
	Team intercontinentalCupQualifiedOceanianTeam;
	Team intercontinentalCupQualifiedTeamFromWorldCup;

}
