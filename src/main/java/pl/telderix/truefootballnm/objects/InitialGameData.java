/*
 * Loads the game's starting world from a bundled SQLite database: zones, then the countries inside
 * them, plus clubs in editor mode. It first copies the database, then opens it, reads it and
 * closes it. It then sorts the country lists by display names taken from Android string resources.
 * In editor mode it also builds the edited data over the loaded countries.
 */
package pl.telderix.truefootballnm.objects;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import pl.telderix.truefootballnm.helpers.DataBaseHelper;
import pl.telderix.truefootballnm.helpers.PositionHelper;

public class InitialGameData {
	
	List<Country> countries = new ArrayList<Country>();
	List<Zone> zones = new ArrayList<Zone>();
	EditedData editedData;

	public void init(final Context context, boolean editor) {     
		
		//kopiowanie bazy danych SQLite
		DataBaseHelper mSQLDBHelper;
		// Editor mode passes no database name to the helper, while normal play names a specific
		// bundled file.
		if (editor)
			mSQLDBHelper = new DataBaseHelper(context, null);
		else
			mSQLDBHelper = new DataBaseHelper(context, "countries_and_zones11.sqlite");
		try {
			// A failed copy stops loading, so the database is not opened or queried.
			mSQLDBHelper.copyDataBase();
		} catch(IOException ioe) {
			ioe.printStackTrace();
			// Rethrowing as an unchecked exception lets init keep its signature while still
			// halting the caller.
			throw new IllegalStateException("Could not copy the game database", ioe);
		}
				
		//wczytywanie danych z bazy danych SQLite
		mSQLDBHelper.open();
		zones = mSQLDBHelper.getAllZones();
		// Zones are read first because countries are loaded against that zone list.
		countries = mSQLDBHelper.getAllCountries(zones, context);
		if (editor)
			mSQLDBHelper.addClubsToCountries(countries);
		mSQLDBHelper.close();
		
		// Uppercasing with a fixed English locale keeps resource names the same on devices with
		// other default locales, such as Turkish dotted and dotless i.
		final Locale l = new Locale("en");
		
		//posortowanie krajow w grze wg nazw
		Collections.<Country> sort(countries,
			new Comparator() {
				public int compare(Object o1, Object o2) {
					String cCode1 = ((Country)o1).getCode();
					String cCode2 = ((Country)o2).getCode();
					// Looks up the string resource named after the uppercased code. An unknown
					// name yields identifier 0, and getString then throws
					// Resources.NotFoundException. Names compare by plain String.compareTo, so
					// uppercase letters sort before lowercase.
					cCode1 = context.getString(context.getResources().getIdentifier(cCode1.toUpperCase(l), "string", context.getPackageName()));
					cCode2 = context.getString(context.getResources().getIdentifier(cCode2.toUpperCase(l), "string", context.getPackageName()));
					return cCode1.compareTo(cCode2);
				}
			}
		);
		
		// Assumes at least six zones; fewer throws IndexOutOfBoundsException, and any zone past
		// the sixth keeps its database order.
		for (int i = 0; i < 6; i++) {
			//posortowanie krajow w strefach wg nazw
			Collections.<Country> sort(zones.get(i).getCountries(),
					new Comparator() {
						public int compare(Object o1, Object o2) {
							String cCode1 = ((Country)o1).getCode();
							String cCode2 = ((Country)o2).getCode();
							cCode1 = context.getString(context.getResources().getIdentifier(cCode1.toUpperCase(l), "string", context.getPackageName()));
							cCode2 = context.getString(context.getResources().getIdentifier(cCode2.toUpperCase(l), "string", context.getPackageName()));
							return cCode1.compareTo(cCode2);
						}
					}
			);
		}
		
		if (editor)
			editedData = new EditedData("edited_data", context, countries, PositionHelper.getAllPositions());
		
	}
	
	public List<Country> getCountries() {
		return countries;
	}

	public void setCountries(List<Country> countries) {
		this.countries = countries;
	}

	public List<Zone> getZones() {
		return zones;
	}

	public void setZones(List<Zone> zones) {
		this.zones = zones;
	}

	public EditedData getEditedData() {
		return editedData;
	}

	public void setEditedData(EditedData editedData) {
		this.editedData = editedData;
	}

}
