/*
 * Holds a proposed friendly match against a rival country for a given week and year, with a home
 * flag and a byte count of days left to respond.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;

public class FriendlyProposal implements Serializable {
	Country rival;
	int week;
	int year;
	boolean home;
	byte daysToResponse;
	
	/**
	 * The country argument is stored as the rival.
	 */
	public FriendlyProposal(Country country, int week, int year, boolean home, byte daysToResponse) {
		this.rival = country;
		this.week = week;
		this.year = year;
		this.home = home;
		this.daysToResponse = daysToResponse;
	}

	public Country getRival()
	{
		return rival;
	}

	public void setRival(Country rival)
	{
		this.rival = rival;
	}

	public int getWeek()
	{
		return week;
	}

	public void setWeek(int week)
	{
		this.week = week;
	}

	public int getYear()
	{
		return year;
	}

	public void setYear(int year)
	{
		this.year = year;
	}

	public boolean isHome()
	{
		return home;
	}

	public void setHome(boolean home)
	{
		this.home = home;
	}

	public byte getDaysToResponse()
	{
		return daysToResponse;
	}

	public void setDaysToResponse(byte daysToResponse)
	{
		this.daysToResponse = daysToResponse;
	}
}
