/*
 * Loads the game data on a background task, then lets the user pick a zone and a country and lists
 * that country's custom players, followed by one extra "new player" row. Selecting a row enables
 * Delete, or Edit/Add, which opens EditPlayerActivity with the row index. The loaded data, the
 * chosen country and its player list are public static fields, so they are not tied to one
 * instance of this screen. onCreate starts the task, and the task calls initViews once loading
 * finishes. The onResume rebuild depends on that having run. Going back with pending edits offers
 * to serialize the edited data to a file.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.adapters.CountrySpinnerAdapter;
import pl.telderix.truefootballnm.adapters.CustomPlayerAdapter;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.objects.Club;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.InitialGameData;
import pl.telderix.truefootballnm.objects.PlayerStub;
import pl.telderix.truefootballnm.objects.Zone;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class EditorActivity extends Activity {

	/**
	 * Null until the loading task assigns it in doInBackground. onResume checks for null before
	 * using it.
	 */
	public static InitialGameData igd;
	public static Country chosenCountry;
	/**
	 * This is the list object stored in the edited-players map under chosenCountry's code. It is
	 * null when that map has no entry for the code.
	 */
	public static List < PlayerStub > customPlayers;
	List < String > countries;
	Spinner zoneSpinner, countrySpinner;
	List < String > zones;
	Button arrowLeft1, arrowLeft2, arrowRight1, arrowRight2;
	/**
	 * Set on a delete, or on an edit or add click, and cleared only after saveChanges writes the
	 * file. It decides whether leaving shows the save dialog.
	 */
	boolean unsavedChanges = false;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// Window features must be requested before setContentView, so these two lines cannot be
		// swapped.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.activity_editor );
		// Views are wired only in the task's onPostExecute, because every step of initViews reads
		// igd.
		new InitActivityProgressTask( this ).execute();
	}

	@Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.getCustomConfig(base));
    }

	void initViews() {
		( (ImageView) findViewById( R.id.exit_icon ) ).setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				EditorActivity.this.finish();
			}
		} );
		findViewById( R.id.mainView ).setVisibility( View.VISIBLE );
		zoneSpinner = (Spinner) findViewById( R.id.zoneSpinner );
		countrySpinner = (Spinner) findViewById( R.id.countrySpinner );
		arrowLeft1 = (Button) findViewById( R.id.arrowLeft1 );
		arrowLeft2 = (Button) findViewById( R.id.arrowLeft2 );
		arrowRight1 = (Button) findViewById( R.id.arrowRight1 );
		arrowRight2 = (Button) findViewById( R.id.arrowRight2 );
		zones = new ArrayList < String >();
		// Only the first six zones are shown, so igd.getZones() must hold at least six entries.
		for ( int i = 0 ; i < 6 ; i++ ) {
			Zone z = igd.getZones()
					.get( i );
			// The zone name is lowercased with an English locale so the resource name does not
			// depend on the device's casing rules. getIdentifier returns 0 when no string matches,
			// and getString then throws.
			zones.add( getString( getResources().getIdentifier( z.getName()
																 .toLowerCase( new Locale( "en" ) ), "string", getPackageName() ) ) );
		}
		String[] zonesString = new String[ zones.size() ];
		zonesString = zones.toArray( zonesString );
		ArrayAdapter < String > dataAdapter = new ArrayAdapter < String >( this, R.layout.spinner_item, zonesString );
		dataAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
		zoneSpinner.setAdapter( dataAdapter );
		initCountrySpinner();
		zoneSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected( AdapterView< ? > parentView, View selectedItemView, int position, long id ) {
				// Changing the zone replaces the country adapter with the new zone's countries.
				initCountrySpinner();
			}

			@Override
			public void onNothingSelected( AdapterView< ? > arg0 ) {
			}
		} );
		countrySpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected( AdapterView< ? > parentView, View selectedItemView, int position, long id ) {
				// Spinner position equals the country's index in the zone, because
				// initCountrySpinner adds the codes in list order.
				chosenCountry = igd.getZones()
								   .get( zoneSpinner.getSelectedItemPosition() )
								   .getCountries()
								   .get( position );
				initCustomPlayersList();
			}

			@Override
			public void onNothingSelected( AdapterView< ? > arg0 ) {
			}
		} );
		// Before any country is picked, the first country of the selected zone is used, so the
		// player list can be shown straight away.
		chosenCountry = igd.getZones()
						   .get( zoneSpinner.getSelectedItemPosition() )
						   .getCountries()
						   .get( 0 );
		initCustomPlayersList();
		arrowLeft1.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View arg0 ) {
				// Going left wraps around: with 6 zones, position 0 goes to 5.
				if ( zoneSpinner.getSelectedItemPosition() - 1 >= 0 ) {
					zoneSpinner.setSelection( zoneSpinner.getSelectedItemPosition() - 1, true );
				} else {
					zoneSpinner.setSelection( zoneSpinner.getCount() - 1, true );
				}
			}
		} );
		arrowLeft2.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View arg0 ) {
				if ( countrySpinner.getSelectedItemPosition() - 1 >= 0 ) {
					countrySpinner.setSelection( countrySpinner.getSelectedItemPosition() - 1, true );
				} else {
					countrySpinner.setSelection( countrySpinner.getCount() - 1, true );
				}
			}
		} );
		arrowRight1.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View arg0 ) {
				// Going right wraps around: with 6 zones, position 5 goes back to 0.
				if ( zoneSpinner.getSelectedItemPosition() + 1 < zoneSpinner.getCount() ) {
					zoneSpinner.setSelection( zoneSpinner.getSelectedItemPosition() + 1, true );
				} else {
					zoneSpinner.setSelection( 0, true );
				}
			}
		} );
		arrowRight2.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View arg0 ) {
				if ( countrySpinner.getSelectedItemPosition() + 1 < countrySpinner.getCount() ) {
					countrySpinner.setSelection( countrySpinner.getSelectedItemPosition() + 1, true );
				} else {
					countrySpinner.setSelection( 0, true );
				}
			}
		} );
	}

	void initCountrySpinner() {
		// Codes are added in the zone's own order, which keeps adapter positions aligned with
		// getCountries() indices.
		countries = new ArrayList < String >();
		Zone zone = igd.getZones()
					   .get( zoneSpinner.getSelectedItemPosition() );
		for ( int i = 0 ; i < zone.getCountries()
								  .size() ; i++ ) {
			countries.add( zone.getCountries()
							   .get( i )
							   .getCode() );
		}
		String[] countriesString = new String[ countries.size() ];
		countriesString = countries.toArray( countriesString );
		CountrySpinnerAdapter adapter = new CountrySpinnerAdapter( this, R.layout.spinner_country_row, countriesString, false );
		countrySpinner.setAdapter( adapter );
	}

	/**
	 * Scans every club by name. It returns the given name when any club matches, and "???"
	 * otherwise.
	 */
	String findClub( List < Club > allClubs, String club ) {
		for ( Club c : allClubs ) {
			if ( c.getName()
				  .equals( club ) ) {
				return club;
			}
		}
		return "???";
	}

	void initCustomPlayersList() {
		// Kept as a reference so that deletes change the stored list itself.
		customPlayers = igd.getEditedData()
						   .getEditedPlayers()
						   .get( chosenCountry.getCode() );
		final Button deleteButton = (Button) findViewById( R.id.delete );
		final Button editButton = (Button) findViewById( R.id.edit );
		disable( deleteButton );
		disable( editButton );
		// Clubs from every country are gathered, so a player's team can come from another country.
		final List < Club > allClubs = new ArrayList < Club >();
		for ( Country c : igd.getCountries() ) {
			allClubs.addAll( c.getClubs() );
		}
		final ListView lv = (ListView) findViewById( R.id.customPlayers );
		final List < Map < String, Object > > listItems = new ArrayList < Map < String, Object > >();
		if ( igd.getEditedData()
				 .getEditedPlayers()
				 .get( chosenCountry.getCode() ) != null ) {
			for ( PlayerStub p : igd.getEditedData()
							   .getEditedPlayers()
							   .get( chosenCountry.getCode() ) ) {
				final Map < String, Object > listItem = new HashMap< String, Object >();
				listItem.put( "name", p.getName() );
				listItem.put( "age", p.getAge() );
				listItem.put( "skill", p.getSkill() );
				listItem.put( "position", p.getPosition() );
				// The flag is the drawable whose name is the country code in lowercase, addressed
				// as an android.resource URI built from its id.
				listItem.put( "nation", Uri.parse( "android.resource://pl.telderix.truefootballnm/" + getResources().getIdentifier( chosenCountry.getCode()
																																	.toLowerCase( new Locale( "en" ) ), "drawable", getPackageName() ) ) );
				listItem.put( "team", findClub( allClubs, p.getTeam() ) );
				listItems.add( listItem );
			}
		}
		// This row is always last, so rows 0 to size-2 line up with customPlayers indices. For
		// example, with 3 players the add row is index 3.
		final Map < String, Object > listItem = new HashMap< String, Object >();
		listItem.put( "name", "" + getResources().getString( R.string.newPlayer ) );
		listItem.put( "position", "" );
		listItem.put( "age", "" );
		listItem.put( "skill", "" );
		listItem.put( "nation", "" );
		listItem.put( "team", "" );
		listItems.add( listItem );
		final CustomPlayerAdapter adapter = new CustomPlayerAdapter( this, 0, listItems );
		lv.setAdapter( adapter );
		lv.setOnItemClickListener( new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick( AdapterView< ? > parent, View view, int i, long id ) {
				adapter.setSelectedPosition( i );
				if ( i > -1 ) {
					// A player row allows delete and edit. The trailing row allows only add.
					if ( i != listItems.size() - 1 ) {
						enable( deleteButton );
						editButton.setText( R.string.edit );
						deleteButton.setOnClickListener( new View.OnClickListener() {
							@Override
							public void onClick( View v ) {
								unsavedChanges = true;
								// Both lists drop the same index so they stay aligned. Both
								// buttons are then disabled, so this listener's captured i, now
								// stale, cannot run again until a new row is clicked.
								listItems.remove( i );
								customPlayers.remove( i );
								// Writes the list back under the country code.
								igd.getEditedData()
								   .getEditedPlayers()
								   .put( chosenCountry.getCode(), customPlayers );
								adapter.notifyDataSetChanged();
								adapter.setSelectedPosition( -1 );
								disable( deleteButton );
								disable( editButton );
							}
						} );
					} else {
						disable( deleteButton );
						editButton.setText( R.string.add );
					}
					enable( editButton );
					editButton.setOnClickListener( new View.OnClickListener() {
						@Override
						public void onClick( View v ) {
							unsavedChanges = true;
							// For the add row, i equals the current player count. unsavedChanges
							// is set before the editor opens, whether or not anything gets changed
							// there.
							editCustomPlayer( i );
						}
					} );
				}
			}
		} );
		// The button starts labelled Edit, and stays disabled until a row is selected.
		editButton.setText( R.string.edit );
	}

	void disable( Button b ) {
		b.setEnabled( false );
	}

	void enable( Button b ) {
		b.setEnabled( true );
	}

	/**
	 * Only the row index is passed, under the extra "id".
	 */
	public void editCustomPlayer( int id ) {
		final Intent intent = new Intent( this, EditPlayerActivity.class );
		intent.putExtra( "id", id );
		startActivity( intent );
	}

	void saveChanges() {
		File f;
		// Uses a subfolder of the app's external files directory when external storage is mounted,
		// and the internal files directory otherwise.
		Boolean externalStorageAvailable = Environment.getExternalStorageState()
														.equals( Environment.MEDIA_MOUNTED );
		if ( externalStorageAvailable ) {
			f = new File( getExternalFilesDir( null ), "True Football National Manager" );
		} else {
			f = getFilesDir();
		}
		// If the folder cannot be created, the method returns without writing. unsavedChanges
		// stays true, which the back dialog reports as a failure.
		if ( !f.exists() ) {
			Boolean result = f.mkdirs();
			if ( !result ) {
				return;
			}
		}
		try {
			// Overwrites edited_data.bin on each save. Only igd.getEditedData() is written, so
			// that object must be Serializable.
			File file = new File( f, "edited_data.bin" );
			FileOutputStream fos = new FileOutputStream( file );
			ObjectOutputStream oos = new ObjectOutputStream( fos );
			oos.writeObject( igd.getEditedData() );
			oos.close();
			// Reached only if writeObject and close both succeed. Any exception leaves the flag
			// set.
			unsavedChanges = false;
		} catch ( Exception e ) {
			Log.e( "True Football NM", "I has a error", e );
		}
	}

	@Override
	public void onBackPressed() {
		// With nothing pending, Back behaves as usual. Otherwise the user chooses between saving
		// and leaving without writing.
		if ( unsavedChanges ) {
			final Dialog dialog = new Dialog( this );
			dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
			dialog.setContentView( R.layout.dialog_are_you_sure );
			( (CustomFontTextView) dialog.findViewById( R.id.content ) ).setText( R.string.doYouWantToSaveChanges );
			Button yes = (Button) dialog.findViewById( R.id.yes );
			yes.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick( View v ) {
					saveChanges();
					dialog.dismiss();
					// saveChanges reports failure only through unsavedChanges staying true. In
					// that case the screen stays open and shows a toast.
					if ( unsavedChanges ) {
						Toast.makeText( EditorActivity.this, R.string.couldNotSaveChanges, Toast.LENGTH_LONG ).show();
						return;
					}
					finish();
				}
			} );
			Button no = (Button) dialog.findViewById( R.id.no );
			no.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick( View v ) {
					dialog.dismiss();
					// Leaves without writing the file.
					finish();
				}
			} );
			dialog.show();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Shows a non-cancelable loading dialog on the UI thread, builds igd off it in doInBackground,
	 * then dismisses the dialog and calls initViews back on the UI thread.
	 */
	public class InitActivityProgressTask extends AsyncTask< String, Void, Boolean > {
		// Loading box before everything's loaded
		private Dialog dialog;

		private EditorActivity activity;

		public InitActivityProgressTask( EditorActivity activity ) {
			this.activity = activity;
			dialog = new Dialog( activity );
		}

		@Override
		protected void onPreExecute() {
			dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
			dialog.setContentView( R.layout.dialog_loading );
			dialog.setCancelable( false );
			dialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
			( (CustomFontTextView) dialog.findViewById( R.id.loadingTV ) ).setText( R.string.loading );
			dialog.show();
		}

		@Override
		protected void onPostExecute( final Boolean success ) {
			try {
				dialog.dismiss();
				dialog = null;
			} catch ( Exception e ) {
				Log.e( "tag", "error2", e );
			}
			// The returned success flag is not checked before the views are built.
			initViews();
		}

		@Override
		protected Boolean doInBackground( final String... args ) {
			try {
				igd = new InitialGameData();
				// If construction or init throws, doInBackground logs the error and returns false.
				igd.init( activity ,true);
			} catch ( Exception e ) {
				Log.e( "tag", "error", e );
				return false;
			}
			return true;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// When backgrounds are on, each resume picks one of three backgrounds at random.
		if ( StartActivity.backgrounds ) {
			LinearLayout ll = (LinearLayout) findViewById( R.id.mainLayout );
			final Random rnd = new Random();
			switch ( rnd.nextInt( 3 ) ) {
				case 0:
					ll.setBackgroundResource( R.drawable.bg );
					break;
				case 1:
					ll.setBackgroundResource( R.drawable.bg2 );
					break;
				case 2:
					ll.setBackgroundResource( R.drawable.bg3 );
					break;
			}
		}
		// The views are not built until the loading task finishes, so resumes before that skip
		// this. Later resumes store customPlayers under chosenCountry's code and then rebuild the
		// rows. This relies on initViews having set chosenCountry.
		if ( igd != null && zoneSpinner != null ) {
			if ( igd.getEditedData() != null ) {
				igd.getEditedData()
				   .getEditedPlayers()
				   .put( chosenCountry.getCode(), customPlayers );
				initCustomPlayersList();
			}
		}
	}

	@Override
	protected void onPause() {
		final LinearLayout ll = (LinearLayout) findViewById( R.id.mainLayout );
		// Clearing the drawable's callback drops its reference back to the layout while the screen
		// is paused.
		if ( ll.getBackground() != null ) {
			ll.getBackground()
			  .setCallback( null );
		}
		super.onPause();
	}
}
