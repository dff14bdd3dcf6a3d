/*
 * Gives the game read access to a prepared SQLite file shipped in the app assets. A caller first
 * runs copyDataBase, which copies the asset into the fixed databases directory only when
 * dataBaseExists cannot open a file there. The caller then runs open, which keeps a read-write
 * handle in db. Every query method reads through that shared handle and builds plain objects from
 * the rows, either returning them or attaching them to the Country and Zone objects it is given.
 * Zones must therefore be loaded before countries, and countries before their clubs, stadiums and
 * zone links; close releases the handle.
 */
package pl.telderix.truefootballnm.helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import pl.telderix.truefootballnm.enums.Position;
import pl.telderix.truefootballnm.objects.Club;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.Name;
import pl.telderix.truefootballnm.objects.PlayerStub;
import pl.telderix.truefootballnm.objects.Stadium;
import pl.telderix.truefootballnm.objects.Zone;

public class DataBaseHelper extends SQLiteOpenHelper {
 //The Android's default system path of your application database.
 private static String DATABASE_DIR = "/data/data/pl.telderix.truefootballnm/databases/";
 /**
  * Used both as the asset name and as the file name in DATABASE_DIR; the constructor replaces it
  * when given a non-null name.
  */
 private String database_name = "data49.png";
 /**
  * Null until open succeeds, so calling any query method first throws NullPointerException.
  */
 private SQLiteDatabase db;
 private final Context context;/**
  * Constructor
  * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
  * @param context
  */
 public DataBaseHelper(Context context, String database_name) {
	 
  // A null name falls back to the same default as the field, so SQLiteOpenHelper and the copy and
  // open paths all use one file name; the version is fixed at 1.
  super(context,database_name==null?"data49.png":database_name , null, 1);
  if (database_name!=null)
	  this.database_name=database_name;
  this.context = context;
 }
   /**
    * Creates the target dir if missing and checks whether the database can be opened there
    * */
 public boolean dataBaseExists() {
   // Stays true unless opening throws, so a missing file and an unreadable file both count as
   // absent.
   boolean checkDB = true;
   File dir = new File(DATABASE_DIR);
   // mkdir creates only the last path level, and its result is not checked.
   if (!dir.exists()) {
	   dir.mkdir();
   }
   SQLiteDatabase checkDB2 = null;
   try{
	 String myPath = DATABASE_DIR + database_name;
	 // Read-only access is enough to test for the file; the handle is closed right after.
	 checkDB2 = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
   }catch(Exception e){
	 checkDB = false;
   }
   if(checkDB2 != null){
	   checkDB2.close();
   }
   return checkDB;
 }
 /**
* Copies your database from your local assets-folder to the target dir
* This is done by reading bytes from the input stream & writing bytes to the database file in the target dir.
* */
 public void copyDataBase() throws IOException{
	// Skips the copy when a database file already opens, so an existing copy and any changes
	// written to it are kept.
	if (!dataBaseExists()) {
		
	InputStream input_stream = context.getAssets().open(database_name);
	try {
	String output_file = DATABASE_DIR + database_name;
	OutputStream output_stream = new FileOutputStream(output_file);
	try {
	
	//transfer bytes from the input file to the output file
	byte[] buffer = new byte[1024];
	int length;
	// read returns -1 at the end of the stream, which ends the loop; each chunk of up to 1024
	// bytes is written with its exact length.
	while ((length = input_stream.read(buffer)) > 0){
		output_stream.write(buffer, 0, length);
	}
	//Close the streams
	output_stream.flush();
	} finally {
	// The nested finally blocks close the output and then the input even if the copy throws.
	output_stream.close();
	}
	} finally {
	input_stream.close();
	}
		
	}
}
 /**
  * Opens the copied file read-write and stores the handle in db. On failure it prints the error
  * and returns false instead of throwing, so callers must check the result.
  */
 public boolean open() {
	 boolean ok=false;
	 try {
		 String myPath = DATABASE_DIR + database_name;
		 db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		 ok=true;
	} catch (Exception e) {
		System.err.println(e);
	}
	 return ok;
 }
 @Override
 public synchronized void close() {
	 // Closes the handle from open first, then lets SQLiteOpenHelper close any database it opened
	 // itself.
	 if(db != null)
		 db.close();
	 super.close();
 }

 /**
  * Empty because the schema and data come from the copied asset, which this class opens directly
  * rather than through the helper's create and upgrade path.
  */
 @Override
 public void onCreate(SQLiteDatabase arg0) {
 }
 @Override
 public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
 }       
 /**
  * Joins the first column of every row with no separator, so rows "a" and "b" give "ab", and no
  * rows give an empty string. The query is run exactly as given, with no bound arguments.
  */
 public String executeQuery(String query) {
	 String result = "";
	 Cursor c = db.rawQuery(query, null); 
	 if (c.moveToFirst ()) {
		 do {
			 result+=c.getString (0);
		 } while (c.moveToNext ());
	 }
	 c.close ();
	 return result;
 }
 public List<Name> getFirstNamesForCountry (String country_code) {
	 List<Name> names = new ArrayList<>();
	 Cursor c = db.rawQuery("SELECT name, chance FROM first_names WHERE nationality = ?;", new String[]{String.valueOf(country_code)});
	 if (c.moveToFirst()) {
		 do {
			 names.add(new Name(c.getString(0),c.getInt(1)));
		 } while (c.moveToNext());
	 }
	 c.close();
	 return names;
 }
 public List<String> getLastNamesForCountry (String country_code) {
	 List<String> names = new ArrayList<>();
	 Cursor c = db.rawQuery("SELECT name FROM last_names WHERE nationality = ?;", new String[]{String.valueOf(country_code)});
	 if (c.moveToFirst()) {
		 do {
			 names.add(c.getString(0));
		 } while (c.moveToNext());
	 }
	 c.close();
	 return names;
 }
 public List<Zone> getAllZones () {
	 List<Zone> zones = new ArrayList<>();
	 Cursor c = db.rawQuery("SELECT id, zone_name FROM zones;", null);
	 if (c.moveToFirst()) {
		 do {
			 zones.add(new Zone(c.getInt(0),c.getString(1)));
		 } while (c.moveToNext());
	 }
	 c.close();
	 return zones;
 }
 public void addClubsToCountries (List<Country> countries) {
	for (Country c : countries) {
		// Loads the teams whose country column equals this country's code and appends each one
		// through addClub with its skill.
		Cursor cursor = db.rawQuery("SELECT name, skill FROM teams WHERE country = ?;", new String[]{String.valueOf(c.getCode())});
		if (cursor.moveToFirst()) {
			 do {
				c.addClub(new Club (cursor.getString(0), cursor.getFloat(1)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		// Sorts the list that getClubs returns by name using String.compareTo, which orders by
		// character code, so upper-case initials come before lower-case ones.
		Collections.sort(c.getClubs(), new Comparator<Club>() {

			public int compare(Club arg0, Club arg1) {
				return arg0.getName().compareTo(arg1.getName());
			}
			
		});
	 }
 }
 public void addStadiumsToCountries (List<Country> countries) {
	 for (Country c : countries) {
		Cursor cursor = db.rawQuery("SELECT city, capacity, importance FROM stadiums WHERE country = ?;", new String[]{String.valueOf(c.getCode())});
		if (cursor.moveToFirst()) {
			 do {
				// Current stadiums get -1 in the place where future stadiums carry their year;
				// importance is narrowed to a byte.
				c.addStadium(new Stadium (c, cursor.getString(0), cursor.getInt(1) ,(byte)cursor.getInt(2), -1));
			} while (cursor.moveToNext());
		}
		cursor.close();
		// The cursor variable is reused for the future_stadiums query after the first cursor has
		// been closed.
		cursor = db.rawQuery("SELECT city, capacity, importance, year FROM future_stadiums WHERE country = ?;", new String[]{String.valueOf(c.getCode())});
		if (cursor.moveToFirst()) {
			 do {
				 c.addFutureStadium(new Stadium (c, cursor.getString(0), cursor.getInt(1) ,(byte)cursor.getInt(2), cursor.getInt(3)));
			} while (cursor.moveToNext());
		}
		cursor.close();
	 }
 }
 public void addRegionalBelongingsToCountries (List<Country> countries, List<Zone> zones) {
	 for (Country c : countries) {
		Cursor cursor = db.rawQuery("SELECT zone_id FROM regional_zones_belonging WHERE country_code = ?;", new String[]{String.valueOf(c.getCode())});
		Zone z1 = null;
		Zone z2 = null;
		// Only the first two zone rows are read; any further rows for the country are ignored.
		if (cursor.moveToFirst()) {
			z1 = Zone.getZoneWithId(cursor.getInt(0), zones);
			if (cursor.moveToNext())
				z2 = Zone.getZoneWithId(cursor.getInt(0), zones);
		}
		// A lookup that yields null leaves the country out of that zone instead of failing.
		if (z1!=null)
			z1.getCountries().add(c);
		if (z2!=null)
			z2.getCountries().add(c);
		cursor.close();
	 }
 }
 public List<Country> getAllCountries (List<Zone> zones, final Context context) {
	 List<Country> countries = new ArrayList<>();
	 Cursor c = db.rawQuery("SELECT code, continent_id, skill, ranking, national_stadium_percentage, primary_color, secondary_color, faces FROM countries;", null);
	 if (c.moveToFirst()) {
		 do {
			// continent_id is resolved against the zones list that is passed in, so the zones must
			// already be loaded.
			Zone z = Zone.getZoneWithId(c.getInt(1), zones);
			countries.add(new Country (
					c.getString(0),
					z,
					null,
					null,
					c.getFloat(2),
					c.getInt(3),
					(byte)c.getInt(4),
					c.getString(5),
					c.getString(6),
					c.getString(7)
			));
		 } while (c.moveToNext());
	 }
	 c.close();
	 // Orders countries by the national team name that getName(context) yields, so the order
	 // depends on the context passed in.
	 Collections.sort(countries, new Comparator<Country>() {

		public int compare(Country arg0, Country arg1) {
			return arg0.getNationalTeam().getName(context).compareTo(arg1.getNationalTeam().getName(context));
		}
		
	 });
	 return countries;
 }
 /**
  * Groups players by their country column; each list keeps the row order of the query.
  */
 public Map<String, List<PlayerStub>> getAllPlayers () {
	 Map<String, List<PlayerStub>> players = new HashMap<String, List<PlayerStub>>();
	 Cursor c = db.rawQuery("SELECT name, club, age, country, position, skill, caps, goals FROM players;", null);
	 Position p = null;
	 PlayerStub ps = null;
	 byte skill = 0;
	 Random r = new Random();
	 if (c.moveToFirst()) {
		 do {
			 // base skill varied randomly by -2..+2, kept within 1..99
			 skill = (byte)((byte)c.getInt(5) - 2 + r.nextInt(5));
			 if (skill > 99)
				 skill = 99;
			 if (skill < 1)
				 skill = 1;
			 // A null or empty position becomes null; any other value must match a Position
			 // constant name exactly, or valueOf throws IllegalArgumentException.
			 p = c.getString(4)==null || c.getString(4).equals("")?null:Position.valueOf(c.getString(4));
			 ps = new PlayerStub(c.getString(0), (byte)c.getInt(2), c.getString(3), c.getString(1), p, skill, c.getInt(6), c.getInt(7));
			 // Creates the country's list when its first player is seen.
			 if (players.get(c.getString(3)) == null)
				 players.put(c.getString(3), new ArrayList<>());
			 players.get(c.getString(3)).add(ps);
		 } while (c.moveToNext());
	 }
	 c.close();
	 return players;
 }
}
