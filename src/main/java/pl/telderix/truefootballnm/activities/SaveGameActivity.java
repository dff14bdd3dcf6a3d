/*
 * Lets the player pick a slot and save the current game. listSaves scans internal storage and,
 * when mounted, an app folder on external storage. It builds SavedGame entries from .sav files and
 * from matching .bin/.info pairs, then shows them followed by a final new-save row. Selecting a
 * row enables Save, and also Delete for existing rows. Save runs SaveProgressTask, which
 * serializes the application's UserData to a new .sav file, removes the chosen old slot if there
 * was one, and finishes the activity. savedGames is shared by the listing, the click handlers and
 * deleteGame, so list row indexes map straight onto it.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.adapters.SavedGameAdapter;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.objects.SavedGame;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.objects.UserDataSerializable;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class SaveGameActivity extends Activity {
    /**
     * Rebuilt by listSaves; row i of the list shows savedGames.get(i), so a clicked position
     * indexes directly into it.
     */
    List<SavedGame> savedGames = new ArrayList<SavedGame>();
    boolean isSDPresent;
    Button deleteButton, saveButton;

    UserData ud;

    /**
     * Lets the anonymous listeners pass the activity as the Context for their dialogs.
     */
    SaveGameActivity act;

    public SaveGameActivity() {
        super();
        act = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_save);

        // Must be set before initViews, because listSaves reads it to decide whether to scan the
        // external folder.
        isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        initViews();

    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the configuration LocaleHelper returns, so resources such as
        // strings resolve through it.
        super.attachBaseContext(LocaleHelper.getCustomConfig(newBase));
    }
    void disable(Button b) {
        b.setEnabled(false);
    }

    void enable(Button b) {
        b.setEnabled(true);
    }

    /**
     * Deletes the entry's companion files when present, then drops it from savedGames; the null
     * checks let entries that lack one of the two files through.
     */
    void deleteGame(int position) {
        File f = savedGames.get(position).getBinFile();
        if(f != null && f.exists())
            f.delete();
        f = savedGames.get(position).getInfoFile();
        if(f != null && f.exists())
            f.delete();

        // Removal shifts later entries down, so any stored position after this one is stale until
        // listSaves rebuilds the list.
        savedGames.remove(position);
    }

    /**
     * Rebuilds savedGames from disk, then rebinds the list adapter and click handler, and leaves
     * both buttons disabled until a row is picked.
     */
    void listSaves() {

        ArrayList<String> binFiles = new ArrayList<String>();
        ArrayList<String> infoFiles = new ArrayList<String>();
        ArrayList<String> doubleFiles = new ArrayList<String>();
        savedGames = new ArrayList<SavedGame>();
        boolean exists;

        File dir;
        // 0: internal storage, 1: external storage (if mounted)
        for(int i=0;i<2;i++) {

            
            // All per-directory state is reset, so a .bin in one directory is never paired with an
            // .info from the other.
            exists = false;
            dir = null;
            binFiles.clear();
            infoFiles.clear();
            doubleFiles.clear();
            if(i == 0) {
                dir = getFilesDir();
                if (!dir.exists()) {
                    exists = dir.mkdir();
                } else
                    exists = true;
            } else if(i == 1 && isSDPresent) {
                dir = new File(getExternalFilesDir(null), "True Football National Manager");
                if(!dir.exists()) {
                    exists = dir.mkdir();
                } else
                    exists = true;
            }
            if (dir != null && exists) {
                for (File file : dir.listFiles()) {
                    String fileName = file.getName();
                    String ext = "";
                    // Splits on the last dot: "ABC_42.sav" gives ext "sav" and name "ABC_42"; a
                    // name with no dot or a leading dot gets empty ext and name and is skipped.
                    int k = fileName.lastIndexOf('.');
                    if (k > 0) {
                        ext = file.getName().substring(k + 1);
                        fileName = file.getName().substring(0, k);
                    } else
                        fileName = "";
                    Log.d("ext", ext);
                    Log.d("name", fileName);
                    if (ext.equals("bin"))
                        binFiles.add(fileName);
                    else if (ext.equals("info"))
                        infoFiles.add(fileName);
                    else if (ext.equals("sav")) {
                        // The first underscore-separated token is the label, so "ABC_42" yields
                        // "ABC", the country code prefix save() writes.
                        StringTokenizer st = new StringTokenizer(fileName, "_");
                        SavedGame savedGame = new SavedGame(file, null, st.nextToken(), file.lastModified(), false);

                        savedGames.add(savedGame);
                    }
                }
                // A .bin and an .info with the same base name form one saved game; an unmatched
                // file of either kind is ignored.
                for (String s : binFiles) {
                    if (infoFiles.contains(s))
                        doubleFiles.add(s);
                }
                for (String s : doubleFiles) {
                    FileInputStream fin = null;
                    DataInputStream dis = null;
                    try {
                        fin = new FileInputStream(new File(dir, s + ".info"));

                        dis = new DataInputStream(fin);
                        BufferedReader br = new BufferedReader(new InputStreamReader(dis));
                        // Only the first line of the .info file is read, as the label; the date
                        // comes from the .bin file, and the last argument records whether it came
                        // from external storage.
                        String line = br.readLine();
                        SavedGame savedGame = new SavedGame(new File(dir, s + ".bin"), new File(dir, s + ".info")
                                , line, new File(dir, s + ".bin").lastModified(), i == 1);
                        dis.close();
                        savedGames.add(savedGame);
                    } catch (Exception e) {
                        System.err.println("Error: " + e.getMessage());
                    } finally {

                        try {
                            dis.close();
                            fin.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        final ListView lv = (ListView) findViewById(R.id.savedGames);
        final List<Map<String, String>> saveMaps = new ArrayList<Map<String, String>>();
        for(SavedGame sg : savedGames) {

            Map<String, String> map = new HashMap<String,String>();
            map.put("team",sg.getTeamName());
            // Formats the modification millis as, for example, "2000-01-31 13:05:09".
            map.put("date", ""+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sg.getDateTime())));
            saveMaps.add(map);
        }
        // The new-save row is appended last, so its index always equals savedGames.size().
        Map<String, String> map = new HashMap<String, String>();
        map.put("team", getResources().getString(R.string.newSave));
        map.put("date", "");
        saveMaps.add(map);

        final SavedGameAdapter adapter =
                new SavedGameAdapter(this, 0, saveMaps);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                adapter.setSelectedPosition(position);

                if(position > -1) {
                    // the last entry is the "new save" item, which cannot be deleted
                    if(position != saveMaps.size() -1) {
                        enable(deleteButton);
                        // Each click installs a fresh listener that captures this position,
                        // replacing the previous one.
                        deleteButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Dialog dialog = new Dialog(act);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dialog_are_you_sure);
                                ((CustomFontTextView) dialog.findViewById(R.id.content)).setText(R.string.areYouSureToDelete);
                                ((Button)dialog.findViewById(R.id.yes)).setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The list is rebuilt from disk after deleting, which also
                                        // disables both buttons again.
                                        deleteGame(position);
                                        listSaves();
                                        dialog.dismiss();

                                    }
                                });
                                ((Button)dialog.findViewById(R.id.no)).setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                    }
                                });

                                dialog.show();
                            }
                        });
                    } else
                        disable(deleteButton);
                    enable(saveButton);
                    saveButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With 3 saves, the new-save row is position 3, equal to
                            // savedGames.size(), so -1 is passed and nothing is deleted. Position
                            // 1 instead removes entry 1 after a successful save, replacing that
                            // slot.
                            new SaveProgressTask(act, (position == savedGames.size() ? -1 : position)).execute();
                        }
                    });
                }
            }
        });
        // Keeps both buttons off after every rebuild until the user selects a row again.
        disable(deleteButton);
        disable(saveButton);
    }

    void initViews(){
        ImageView exitButton = (ImageView) findViewById(R.id.exit_icon);

        exitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        deleteButton = (Button) findViewById(R.id.delete);
        saveButton = (Button) findViewById(R.id.save);
        disable(deleteButton);
        disable(saveButton);

        listSaves();

    }

    /**
     * Called from the task's background thread. Copies the application's UserData into a
     * UserDataSerializable and writes it with Java serialization to a new .sav file in internal
     * storage. Returns whether the write finished.
     */
    boolean save() {
        File dir = getFilesDir();
        boolean exists = false;
        if(!dir.exists()) {
            exists = dir.mkdir();
        } else
            exists = true;
        if(exists) {
            UserData ud = (UserData) getApplication();
            UserDataSerializable unused = new UserDataSerializable();
            unused.copyData(ud);
            try {
                // A code of ABC at millis 42 gives ABC_42.sav, which listSaves later shows under
                // the label ABC.
                String fileName = ud.getChosenCountry().getCode() + "_" + System.currentTimeMillis();
                File binFile = new File(dir, fileName + ".sav");

                FileOutputStream fos = new FileOutputStream(binFile);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(unused);
                oos.close();
                fos.close();

            } catch (Exception e) {
                // Errors go through the handler because this runs off the UI thread, where a Toast
                // cannot be shown directly.
                Message msg = handler.obtainMessage();
                msg.arg1 = 1;
                // The text is the exception followed by its top three stack frames.
                msg.obj = e.toString() + '\n' + e.getStackTrace()[0] + '\n' + e.getStackTrace()[1] + '\n' + e.getStackTrace()[2];
                handler.sendMessage(msg);
                return false;
            }
            return true;
        } else {
            Log.d("failure", "kurwa");
            return false;
        }
    }
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there; arg1 of 1 marks an error text to show.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Check message code
            if (msg.arg1 == 1)
                Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();

        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // When backgrounds are enabled, one of three images is picked at random on every resume.
        if(StartActivity.backgrounds) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.mainLayout);
            Random rand = new Random();
            int i = rand.nextInt(3);
            switch (i) {
                case 0: {
                    ll.setBackgroundResource(R.drawable.bg);
                    break;
                }
                case 1: {
                    ll.setBackgroundResource(R.drawable.bg2);
                    break;
                }
                case 2: {
                    ll.setBackgroundResource(R.drawable.bg3);
                    break;
                }
            }

        }
    }
    @Override
    protected void onPause() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.mainLayout);
        if(ll.getBackground() != null)
            ll.getBackground().setCallback(null);
        super.onPause();
    }
    /**
     * Shows a blocking "saving" dialog, saves on a background thread, then closes the activity
     * whatever the outcome.
     */
    public class SaveProgressTask extends AsyncTask<String, Void, Boolean> {

        private Dialog dialog;
        private boolean saved;
        Activity a;
        /**
         * -1 means a new slot; otherwise it is the savedGames index to remove after a successful
         * save.
         */
        int position = -1;
        public SaveProgressTask(SaveGameActivity loadingGameActivity, int position) {
            this.position = position;
            a = loadingGameActivity;
            dialog = new Dialog(loadingGameActivity);

        }

        @Override
        protected void onPreExecute() {

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_loading);
            // Not cancelable, so the user cannot dismiss it while the save is running.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((CustomFontTextView)dialog.findViewById(R.id.loadingTV)).setText(R.string.saving);
            dialog.show();

        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // Dismissal errors are swallowed so that finish is always reached.
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {

            }
            finish();
        }

        @Override
        protected Boolean doInBackground(final String... args) {
            try {
                // The result code 2 is set before saving, so the calling activity receives it even
                // if the save fails.
                setResult(2);
                saved = save();
                if(saved && position > -1) {
                    // Deletion happens only after save returned true, so a failed save leaves the
                    // old slot intact.
                    deleteGame(position);
                }
                // Keeps the dialog up for three seconds after the work. The method returns true
                // whenever no exception is thrown, whether or not save succeeded.
                Thread.sleep(3000);
                return true;
            } catch (Exception e) {
                Log.e("tag", "error", e);
                return false;
            }

        }
    }
}
