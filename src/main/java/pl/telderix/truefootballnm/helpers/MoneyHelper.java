/*
 * Turns money amounts into display strings with a space as the thousands separator. It uses en-US
 * symbols, so the output does not depend on the default locale that LocaleHelper may change.
 */
package pl.telderix.truefootballnm.helpers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MoneyHelper {

	/**
	 * Scales by 10^places, rounds to the nearest long with halves going up, and scales back; for
	 * example, round(2.345, 1) goes 23.45, then 23, then 2.3.
	 */
	public static double round(double value, int places) {
	    if (places < 0) throw new IllegalArgumentException();
	    long factor = (long) Math.pow(10, places);
	    value = value * factor;
	    long tmp = Math.round(value);
	    return (double) tmp / factor;
	}
	/**
	 * For example, 500 gives "500 EUR" and 12345 gives "12 345 EUR". Zero gives "0", and sums of a
	 * million or more give bare digits; neither includes the currency.
	 */
	public static String formatSmallSum (int sum, String currency) {
		if (sum == 0)
			return "0";
		if (sum < 1000)
			return sum + " " + currency;
		if (sum < 1000000) {
			DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(new Locale("en","US"));
			otherSymbols.setGroupingSeparator(' ');
			final DecimalFormat df = new DecimalFormat("###,###", otherSymbols);
			return df.format(sum) + " " + currency;
		}
		return "" + sum;
	}
	/**
	 * Each suffix is one step above the input's magnitude: 999 gives "999k", 1500 gives "1.5M" and
	 * 2340000 gives "2.3G". Math.abs lets negative sums keep their sign, so -1500 gives "-1.5M".
	 */
	public static String shortFormat (long sum, String currency) {
		if (sum == 0) {
			return "0 ";
		}
		if (Math.abs(sum) < 1000L) {
			return sum + "k";
		}
		if (Math.abs(sum) < 1000000L) {
			return round((double)sum/1000d,1) + "M";
		}
		if (Math.abs(sum) < 1000000000L) {
			return round((double)sum/1000000d,1) + "G";
		}
		return round((double)sum/1000000000d,1) + "T";
	}
	/**
	 * Appends " 000 " after the grouped digits, so 1234 prints as "1 234 000 EUR".
	 */
	public static String format (long sum, String currency) {
		if (sum == 0) {
			return "0 " + currency;
		}
		DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(new Locale("en","US"));
		otherSymbols.setGroupingSeparator(' ');
		final DecimalFormat df = new DecimalFormat("###,###", otherSymbols);
		return df.format(sum) + " 000 " + currency;
	}
}
