/*
 * Holds one competition draw: its id, year, host country, ranked pots of countries and the
 * resulting groups of teams. setPots reads the host field, so the host must be set before it is
 * called; setPotsDontSort stores pots without copying or sorting.
 */
package pl.telderix.truefootballnm.objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Draw {
	String competitionId = "";
	int year;
	Country host;
	List<List<Country>> pots;
	
	Team[][] groups;
	
	public Draw() {
		
	}
	
	public Draw(String competitionId, int year, Country host, List<List<Country>> pots, Team[][] groups) {
		this.competitionId = competitionId;
		this.year = year;
		this.host = host;
		this.pots = pots;
		this.groups = groups;
	}
	
	/**
	 * Countries are compared by reference; for each group slot holding this country, every other
	 * country in that group is added, giving an empty list when the country is in no group.
	 */
	public List<Country> getRivals(Country country) {
		List<Country> rivals = new ArrayList<>();
		for(int i=0; i<groups.length; i++) {
			for(int j=0; j<groups[i].length; j++) {
				if(country==groups[i][j].getCountry()) {
					for(int k=0; k<groups[i].length; k++) {
						if(groups[i][k].getCountry()!=country) rivals.add(groups[i][k].getCountry());
					}
				}
			}
		}
		return rivals;
	}

	public String getCompetitionId()
	{
		return competitionId;
	}

	public void setCompetitionId(String competitionId)
	{
		this.competitionId = competitionId;
	}

	public int getYear()
	{
		return year;
	}

	public void setYear(int year)
	{
		this.year = year;
	}

	public Country getHost()
	{
		return host;
	}

	public void setHost(Country host)
	{
		this.host = host;
	}

	public List<List<Country>> getPots()
	{
		return pots;
	}

	public void setPotsDontSort(List<List<Country>> pots)
	{
		this.pots = pots;
	}
	
	/**
	 * Copies each pot into a new list, leaving tpots untouched, and sorts it by ranking points,
	 * highest first; equal points keep their input order. Example: first pot [A 1900, host 1700, B
	 * 1950] becomes [host, B, A].
	 */
	public void setPots(List<List<Country>> tpots)
	{
		pots = new ArrayList<>();
		boolean hostCountryFinded = false;
		for(int i=0; i<tpots.size(); i++) {
			List<Country> pot = tpots.get(i);
			// Only the first pot is checked for the host; a host in a later pot is sorted like any
			// other country.
			if(pot.contains(host) && i==0) {
				hostCountryFinded = true;
			}
			pots.add(new ArrayList<>());
			for(int j=0; j<pot.size(); j++) {
				pots.get(i).add(pot.get(j));
			}
			// the host keeps the first place of the first pot, the rest is sorted by ranking
			if(hostCountryFinded && i==0) {
				pots.get(i).remove(host);
				Collections.sort(pots.get(i), new Comparator() {
					public int compare(Object o1, Object o2) {
						Country c1 = (Country)o1;
						Country c2 = (Country)o2;
						if(c1.getRankingPoints()>c2.getRankingPoints()) return -1;
						else if(c1.getRankingPoints()<c2.getRankingPoints()) return 1;
						else return 0;
					}
				});
				pots.get(i).add(0, host);
			} else {
				Collections.sort(pots.get(i), new Comparator() {
					public int compare(Object o1, Object o2) {
						Country c1 = (Country)o1;
						Country c2 = (Country)o2;
						if(c1.getRankingPoints()>c2.getRankingPoints()) return -1;
						else if(c1.getRankingPoints()<c2.getRankingPoints()) return 1;
						else return 0;
					}
				});
			}
		}
	}

	public Team[][] getGroups()
	{
		return groups;
	}

	public void setGroups(Team[][] groups)
	{
		this.groups = groups;
	}
}
