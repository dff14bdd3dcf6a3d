/*
 * Records which country offers a job and how many days the offer stays open, held as a byte.
 */
package pl.telderix.truefootballnm.objects;

import java.io.Serializable;

public class JobOffer implements Serializable {
	
	Country country;
	byte daysLeft;
	
	public JobOffer(Country country, byte daysLeft) {
		this.country = country;
		this.daysLeft = daysLeft;
	}
	
	public JobOffer() {
	}

	public Country getCountry() {
		return country;
	}
	public void setCountry(Country country) {
		this.country = country;
	}
	
	public byte getDaysLeft() {
		return daysLeft;
	}
	public void setDaysLeft(byte daysLeft) {
		this.daysLeft = daysLeft;
	}
	
}
