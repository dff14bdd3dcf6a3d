/*
 * Models a national football side: its stadiums, clubs and players, strength (skill), ranking
 * points, kit colours and face style. The constructor registers the country in up to three zones
 * and creates its national team. The two match-venue methods first roll a rival-adjusted chance of
 * using the national stadium, then fall back to a weighted random pick among the other stadiums.
 * Only the stadiums list takes part in venue selection; futureStadiums is filled separately
 * through its own add method.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import pl.telderix.truefootballnm.enums.Color;
import pl.telderix.truefootballnm.enums.Faces;

public class Country implements Serializable {
	List<Stadium> stadiums = new ArrayList<>();
	/**
	 * Kept apart from stadiums, so nothing added here is ever offered by getStadium,
	 * getNationalStadium or the match-venue methods.
	 */
	List<Stadium> futureStadiums = new ArrayList<>();

	List<Club> clubs = new ArrayList<>();
	List<Player> players = new ArrayList<>();
	
	/**
	 * Starts at 0 and changes only through setGenerationStage.
	 */
	byte generationStage = 0;
	String code;
	Zone continent;
	float skill;
	int rankingPoints;
	/**
	 * Base chance, in percent, that a home match goes to the national stadium; each match-venue
	 * method adjusts a local copy and clamps it to 0..100.
	 */
	byte nationalStadiumPercentage;
	Team nationalTeam;
	
	Color primaryColor;
	Color secondaryColor;

	Faces faces;
	
	public Country(String code, Zone continent, Zone zone1, Zone zone2, float skill, int rankingPoints, byte nationalStadiumPercentage, String primaryColor, String secondaryColor, String faces) {
		this.code = code;
		this.continent = continent;
		this.skill = skill;
		// The incoming value is converted, not stored: points = 2000 - 5 * value, so a smaller
		// argument gives more points (10 becomes 1950, 0 becomes 2000).
		this.rankingPoints = 2000 - rankingPoints*5;
		this.nationalStadiumPercentage = nationalStadiumPercentage;
		
		if(continent!=null) continent.getCountries().add(this);
		if(zone1!=null) zone1.getCountries().add(this);
		if(zone2!=null) zone2.getCountries().add(this);
		
		// The Team is built before the colour and face fields below are set, so those are still
		// null while its constructor runs.
		this.nationalTeam = new Team(this);
		
		// An unmatched string leaves the colour null, and a null argument throws
		// NullPointerException at equals; the same holds for secondaryColor.
		if(primaryColor.equals("black")) this.primaryColor = Color.BLACK;
		else if(primaryColor.equals("blue")) this.primaryColor = Color.BLUE;
		else if(primaryColor.equals("green")) this.primaryColor = Color.GREEN;
		else if(primaryColor.equals("orange")) this.primaryColor = Color.ORANGE;
		else if(primaryColor.equals("red")) this.primaryColor = Color.RED;
		else if(primaryColor.equals("white")) this.primaryColor = Color.WHITE;
		else if(primaryColor.equals("yellow")) this.primaryColor = Color.YELLOW;
		
		if(secondaryColor.equals("black")) this.secondaryColor = Color.BLACK;
		else if(secondaryColor.equals("blue")) this.secondaryColor = Color.BLUE;
		else if(secondaryColor.equals("green")) this.secondaryColor = Color.GREEN;
		else if(secondaryColor.equals("orange")) this.secondaryColor = Color.ORANGE;
		else if(secondaryColor.equals("red")) this.secondaryColor = Color.RED;
		else if(secondaryColor.equals("white")) this.secondaryColor = Color.WHITE;
		else if(secondaryColor.equals("yellow")) this.secondaryColor = Color.YELLOW;
		
		// Spellings must match exactly, including "carribean"; any other value leaves faces null.
		if(faces.equals("african")) this.faces = Faces.AFRICAN;
		else if(faces.equals("american")) this.faces = Faces.AMERICAN;
		else if(faces.equals("arabic")) this.faces = Faces.ARABIC;
		else if(faces.equals("carribean")) this.faces = Faces.CARRIBEAN;
		else if(faces.equals("caucasian")) this.faces = Faces.CAUCASIAN;
		else if(faces.equals("european")) this.faces = Faces.EUROPEAN;
		else if(faces.equals("european_british")) this.faces = Faces.EUROPEAN_BRITISH;
		else if(faces.equals("european_northern")) this.faces = Faces.EUROPEAN_NORTHERN;
		else if(faces.equals("european_southern")) this.faces = Faces.EUROPEAN_SOUTHERN;
		else if(faces.equals("indian")) this.faces = Faces.INDIAN;
		else if(faces.equals("latin")) this.faces = Faces.LATIN;
		else if(faces.equals("oceanian")) this.faces = Faces.OCEANIAN;
		else if(faces.equals("oriental")) this.faces = Faces.ORIENTAL;
	}
	
	public List<Stadium> getSortedStadiums() {
		// Sorts the live list in place and returns that same list: ascending importance, and
		// within equal importance larger capacity first, so importance-1 stadiums come first.
		Collections.sort(stadiums, new Comparator() {
			public int compare(Object o1, Object o2) {
				Stadium s1 = (Stadium)o1;
				Stadium s2 = (Stadium)o2;
				if(s1.getImportance()<s2.getImportance()) return -1;
				else if(s1.getImportance()>s2.getImportance()) return 1;
				else if(s1.getCapacity()>s2.getCapacity()) return -1;
				else if(s1.getCapacity()<s2.getCapacity()) return 1;
				else return 0;
			}
		});
		return stadiums;
	}
	
	public Stadium getStadiumForFriendlyMatch(Team rivalTeam) {
		// With exactly one stadium it is returned straight away, skipping the national-stadium
		// roll.
		if(stadiums.size()==1) return stadiums.get(0);
		
		Random rand = new Random();
		{
			// A local copy shadows the field, so the adjustment never changes the stored base
			// chance.
			int nationalStadiumPercentage = this.nationalStadiumPercentage;
			// A stronger rival pushes friendlies toward the national stadium a little, a weaker
			// one pulls strongly away; e.g. base 50, own skill 2.0, rival 6.0 gives 50 + 10 = 60.
			if(rivalTeam.getCountry().getSkill()>skill+3.0) nationalStadiumPercentage += 10;
			else if(rivalTeam.getCountry().getSkill()>skill+1.5) nationalStadiumPercentage += 5;
			if(rivalTeam.getCountry().getSkill()+3.0<skill) nationalStadiumPercentage -= 30;
			else if(rivalTeam.getCountry().getSkill()+1.5<skill) nationalStadiumPercentage -= 15;
			// Clamping keeps the rand.nextInt(100) comparison meaningful: 100 always passes, 0
			// never does.
			if(nationalStadiumPercentage>100) nationalStadiumPercentage = 100;
			if(nationalStadiumPercentage<0) nationalStadiumPercentage = 0;
			// May return null when no stadium has importance 1.
			if(rand.nextInt(100)<nationalStadiumPercentage) return getNationalStadium();
		}
		
		// weighted pick: more important stadiums are chosen more often
		int amount = 0;
		
		// Weights: importance 2 counts 10, 3 counts 5, 4 counts 2, 5 counts 1; any other
		// importance, including 1, counts 0 and can never be drawn here.
		for(Stadium stadium : stadiums) {
			if(stadium.getImportance()==2) amount += 10;
			if(stadium.getImportance()==3) amount += 5;
			if(stadium.getImportance()==4) amount += 2;
			if(stadium.getImportance()==5) amount += 1;
		}
		// Random.nextInt throws IllegalArgumentException for a zero bound, so at least one stadium
		// with importance 2 to 5 is needed here.
		int random = rand.nextInt(amount);
		int sum = 0;
		for(Stadium stadium : stadiums) {
			if(stadium.getImportance()==2) sum += 10;
			if(stadium.getImportance()==3) sum += 5;
			if(stadium.getImportance()==4) sum += 2;
			if(stadium.getImportance()==5) sum += 1;
			// With one importance-2 and one importance-4 stadium, amount is 12: random 0..9
			// returns the first, 10..11 the second.
			if(sum>random) {
				return stadium;
			}
		}
		
		return getNationalStadium();
	}
	
	/**
	 * Same procedure as the friendly version, with the rival adjustments reversed in strength.
	 */
	public Stadium getStadiumForQualifierMatch(Team rivalTeam) {
		if(stadiums.size()==1) return stadiums.get(0);
		
		Random rand = new Random();
		{
			int nationalStadiumPercentage = this.nationalStadiumPercentage;
			// For qualifiers a stronger rival raises the chance sharply (+30 or +15) and a weaker
			// one lowers it only slightly (-10 or -5); e.g. base 50, rival 2.0 above own skill
			// gives 65.
			if(rivalTeam.getCountry().getSkill()>skill+3.0) nationalStadiumPercentage += 30;
			else if(rivalTeam.getCountry().getSkill()>skill+1.5) nationalStadiumPercentage += 15;
			if(rivalTeam.getCountry().getSkill()+3.0<skill) nationalStadiumPercentage -= 10;
			else if(rivalTeam.getCountry().getSkill()+1.5<skill) nationalStadiumPercentage -= 5;
			if(nationalStadiumPercentage>100) nationalStadiumPercentage = 100;
			if(nationalStadiumPercentage<0) nationalStadiumPercentage = 0;
			if(rand.nextInt(100)<nationalStadiumPercentage) return getNationalStadium();
		}
		
		// weighted pick: more important stadiums are chosen more often
		int amount = 0;
		
		for(Stadium stadium : stadiums) {
			if(stadium.getImportance()==2) amount += 10;
			if(stadium.getImportance()==3) amount += 5;
			if(stadium.getImportance()==4) amount += 2;
			if(stadium.getImportance()==5) amount += 1;
		}
		int random = rand.nextInt(amount);
		int sum = 0;
		for(Stadium stadium : stadiums) {
			if(stadium.getImportance()==2) sum += 10;
			if(stadium.getImportance()==3) sum += 5;
			if(stadium.getImportance()==4) sum += 2;
			if(stadium.getImportance()==5) sum += 1;
			if(sum>random) {
				return stadium;
			}
		}
		
		return getNationalStadium();
	}
	
	public Stadium getStadium(String city) {
		Stadium result = null; 
		for(Stadium stadium : stadiums) {
			// Returns the largest-capacity stadium in the named city, keeping the earlier one on
			// equal capacity, and null if the city has none.
			if(stadium.getCity().equals(city)) {
				if(result==null) result = stadium;
				else if(result.getCapacity()<stadium.getCapacity()) result = stadium;
			}
		}
		return result;
	}
	
	public Stadium getNationalStadium() {
		// Returns the first importance-1 stadium in list order, or null; list order changes after
		// getSortedStadiums sorts in place.
		for(Stadium stadium : stadiums) {
			if(stadium.getImportance()==1) return stadium;
		}
		
		return null;
	}
	
	public void addStadium(Stadium addStadium) {
		boolean theSame = false;
		for(Stadium stadium : stadiums) {
			// A stadium counts as a duplicate when both city and capacity match; a duplicate is
			// silently ignored.
			if(stadium.getCity().equals(addStadium.getCity()) && stadium.getCapacity()==addStadium.getCapacity()) {
				theSame = true;
				break;
			}
		}
		if(!theSame) stadiums.add(addStadium);
	}
	
	public void addFutureStadium(Stadium addStadium) {
		boolean theSame = false;
		// Checked only against futureStadiums, so the same stadium may sit in both lists.
		for(Stadium stadium : futureStadiums) {
			if(stadium.getCity().equals(addStadium.getCity()) && stadium.getCapacity()==addStadium.getCapacity()) {
				theSame = true;
				break;
			}
		}
		if(!theSame) futureStadiums.add(addStadium);
	}
	
	public void addClub(Club addClub) {
		boolean theSame = false;
		for(Club club : clubs) {
			// Clubs are deduplicated by name alone; a second club with an existing name is
			// dropped.
			if(club.getName().equals(addClub.getName())) {
				theSame = true;
				break;
			}
		}
		if(!theSame) clubs.add(addClub);
	}
	
	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public Team getNationalTeam()
	{
		return nationalTeam;
	}

	public void setNationalTeam(Team nationalTeam)
	{
		this.nationalTeam = nationalTeam;
	}

	public List<Stadium> getStadiums()
	{
		return stadiums;
	}

	/**
	 * Replaces the list object itself, so lists obtained earlier from getStadiums or
	 * getSortedStadiums no longer reflect this country.
	 */
	public void setStadiums(List<Stadium> stadiums)
	{
		this.stadiums = stadiums;
	}

	public byte getNationalStadiumPercentage()
	{
		return nationalStadiumPercentage;
	}

	public void setNationalStadiumPercentage(byte nationalStadiumPercentage)
	{
		this.nationalStadiumPercentage = nationalStadiumPercentage;
	}

	public int getRankingPoints()
	{
		return rankingPoints;
	}

	/**
	 * Stores the value as given, without the conversion the constructor applies.
	 */
	public void setRankingPoints(int rankingPoints)
	{
		this.rankingPoints = rankingPoints;
	}

	public float getSkill()
	{
		return skill;
	}

	public void setSkill(float skill)
	{
		this.skill = skill;
	}

	public List<Club> getClubs()
	{
		return clubs;
	}

	public void setClubs(List<Club> clubs)
	{
		this.clubs = clubs;
	}

	public List<Player> getPlayers()
	{
		return players;
	}

	public void setPlayers(List<Player> players)
	{
		this.players = players;
	}

	public byte getGenerationStage()
	{
		return generationStage;
	}

	public void setGenerationStage(byte generationStage)
	{
		this.generationStage = generationStage;
	}

	public List<Stadium> getFutureStadiums()
	{
		return futureStadiums;
	}

	public void setFutureStadiums(List<Stadium> futureStadiums)
	{
		this.futureStadiums = futureStadiums;
	}

	public Zone getContinent()
	{
		return continent;
	}

	public void setContinent(Zone continent)
	{
		this.continent = continent;
	}

	public Faces getFaces()
	{
		return faces;
	}

	public void setFaces(Faces faces)
	{
		this.faces = faces;
	}

	public Color getPrimaryColor()
	{
		return primaryColor;
	}

	public void setPrimaryColor(Color primaryColor)
	{
		this.primaryColor = primaryColor;
	}

	public Color getSecondaryColor()
	{
		return secondaryColor;
	}

	public void setSecondaryColor(Color secondaryColor)
	{
		this.secondaryColor = secondaryColor;
	}
}
