/*
 * Finds saved games in the app's internal files directory and, when external storage is mounted,
 * in a "True Football National Manager" folder under the external files directory. It shows them
 * in a list and lets the user delete or load the selected one. A save is either a pair of .bin and
 * .info files with the same base name, whose .info starts with the team name, or a single .sav
 * file. Picking a row binds the delete and load buttons to that row's position. Loading runs in
 * LoadProgressTask, which deserializes the .bin into the application's UserData and then opens
 * MainMenuActivity.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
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
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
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

public class LoadGameActivity extends Activity {

    List<String> files;
    /**
     * Rebuilt by listSaves in the same order as the adapter's rows, so a clicked list position is
     * also an index into this list.
     */
    List<SavedGame> savedGames = new ArrayList<SavedGame>();
    /**
     * Written by LoadProgressTask from load()'s result and passed on to MainMenuActivity as the
     * "loaded" extra.
     */
    boolean loaded = false;

    /**
     * Lets anonymous listeners reach the activity, where `this` would mean the listener itself.
     */
    LoadGameActivity act = this;

    /**
     * Set once in onCreate; listSaves scans the external folder only when it is true.
     */
    boolean isSDPresent;
    UserData ud;

    Button deleteButton, loadButton;

    @Override
    public void onCreate(Bundle b){
        super.onCreate(b);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_load);

        isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);

        // The Application object is cast to UserData, so the app must run with UserData as its
        // application class or this cast throws.
        ud = (UserData)getApplication();

        // Must come after setContentView, because initViews looks up views from that layout.
        initViews();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.getCustomConfig(newBase));
    }

    /**
     * Deletes whichever of the entry's two files exist, then drops the entry. An entry from a .sav
     * file has a null info file, so only its .bin-side file is touched. Callers rebuild the list
     * with listSaves afterwards, so the adapter rows match savedGames again.
     */
    void deleteGame(int position) {

        File f = savedGames.get(position).getBinFile();

        if (f != null) {
            if (f.exists()) {
                f.delete();
            }
        }

        f = savedGames.get(position).getInfoFile();

        if (f != null) {
            if (f.exists()) {
                f.delete();
            }
        }

        savedGames.remove(position);
    }

    /**
     * Rescans both locations, rebuilds savedGames and the list adapter, and resets the buttons to
     * disabled.
     */
    void listSaves() {

        ArrayList<String> fbin = new ArrayList<String>();
        ArrayList<String> finfo = new ArrayList<String>();

        ArrayList<String> common = new ArrayList<String>();

        savedGames = new ArrayList<SavedGame>();

        File orig = getFilesDir();

        String ext, name;

        // Pass 0 scans the internal directory; pass 1 scans the external folder only if
        // isSDPresent, otherwise f stays null and that pass does nothing.
        for(int i = 0; i < 2; i++){

            File f = null;
            // Stays true unless the directory had to be created and creation failed; in that case
            // the pass is skipped.
            boolean mkdir = true;

            // Cleared on each pass, so a .bin is only paired with an .info from the same
            // directory.
            fbin.clear();
            finfo.clear();
            common.clear();

            if(i == 0){

                f = getFilesDir();
                if(!f.exists()) mkdir = f.mkdir();
            }

            else if(i == 1 && isSDPresent){

                f = new File(getExternalFilesDir(null), "True Football National Manager");
                if(!f.exists()) mkdir = f.mkdir();
            }


            if(f != null) {

                if (mkdir) {

                    for (File file : f.listFiles()) {

                        int li = file.getName().lastIndexOf('.');

                        ext = "";
                        name = "";

                        // Requiring li > 0 means a name with no dot, or only a leading dot, keeps
                        // an empty extension and is ignored. For example, "save1.bin" gives li =
                        // 5, ext "bin" and name "save1".
                        if (li > 0) {
                            ext = file.getName().substring(li + 1);
                            name = file.getName().substring(0, li);
                        }

                        Log.d("ext", ext);
                        Log.d("name", name);

                        if (ext.equals("bin")) {
                            fbin.add(name);
                        } else if (ext.equals("info")) {
                            finfo.add(name);
                        } else if (ext.equals("sav")) {

                            // The team name is the first underscore-separated token, e.g.
                            // "Poland_2" gives "Poland". Such entries pass false as the last
                            // argument no matter which pass found them.
                            StringTokenizer st = new StringTokenizer(name, "_");

                            SavedGame sg = new SavedGame(file, null, st.nextToken(), file.lastModified(), false);
                            savedGames.add(sg);
                        }

                    }

                    // Only base names that have both a .bin and an .info become entries.
                    for (String s : fbin) {
                        if (finfo.contains(s)) {
                            common.add(s);
                        }
                    }

                    for (String s : common) {

                        DataInputStream in = null;
                        FileInputStream fstream = null;

                        String teamname;

                        try {

                            fstream = new FileInputStream(new File(f, s + ".info"));
                            in = new DataInputStream(fstream);

                            BufferedReader br = new BufferedReader(new InputStreamReader(in));

                            teamname = br.readLine();

                            // The team name comes from the first line of the .info file, and the
                            // time shown comes from the .bin file's last-modified value. The last
                            // argument is true only for saves found in the external folder.
                            SavedGame sg = new SavedGame(new File(f, s + ".bin"), new File(f, s + ".info"), teamname, new File(f, s + ".bin").lastModified(), i == 1);
                            in.close();
                            savedGames.add(sg);

                        } catch (Exception ex) {
                            System.err.println("Error: " + ex.getMessage());
                        } finally {

                            // Any exception while closing is caught and printed, including when a
                            // stream was never opened.
                            try {
                                in.close();
                                fstream.close();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        final ListView lv = (ListView)findViewById(R.id.savedGames);
        // One map per save, with "team" and "date" keys, in savedGames order so adapter positions
        // line up.
        List<Map<String, String>> li = new ArrayList<Map<String, String>>();

        Map<String, String> item;

        for(SavedGame sg: savedGames){

            item = new HashMap<String, String>();
            item.put("team", sg.getTeamName());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            item.put("date", "" + sdf.format(new Date(sg.getDateTime())));

            li.add(item);
        }

        final SavedGameAdapter sga = new SavedGameAdapter(this, 0, li);

        lv.setAdapter(sga);

        // Each click rebinds both buttons to the clicked position, so they always act on the
        // latest selection.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                sga.setSelectedPosition(position);

                if(position > -1){

                    deleteButton.setEnabled(true);
                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        final Dialog dialog = new Dialog(act);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_are_you_sure);

                        CustomFontTextView ct = (CustomFontTextView) dialog.findViewById(R.id.content);
                        ct.setText(R.string.areYouSureToDelete);

                        final Button yes = (Button) dialog.findViewById(R.id.yes);

                        yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Relisting after the delete rebuilds the adapter and disables
                                // both buttons until a row is picked again.
                                deleteGame(position);
                                listSaves();
                                dialog.dismiss();
                            }
                        });

                        final Button no = (Button) dialog.findViewById(R.id.no);

                        no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.cancel();
                            }
                        });

                            dialog.show();
                        }
                    });

                    loadButton.setEnabled(true);
                    loadButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Loading runs on a background task while a loading dialog is shown.
                            new LoadProgressTask(act, position).execute();
                        }
                    });
                }
            }
        });

        // After a rebuild no row is selected yet, so both actions stay off until a click.
        deleteButton.setEnabled(false);
        loadButton.setEnabled(false);
    }

    /**
     * Binds the buttons, starts them disabled, and makes the exit icon close the activity before
     * the first scan.
     */
    void initViews() {

        deleteButton = (Button)findViewById(R.id.delete);
        loadButton = (Button)findViewById(R.id.load);

        deleteButton.setEnabled(false);
        loadButton.setEnabled(false);

        ImageView backButton = (ImageView) findViewById(R.id.exit_icon);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finish();
            }
        });

        listSaves();
    }

    /**
     * Reads one UserDataSerializable object from the entry's .bin file and copies it into the
     * application's UserData. It returns false if reading or closing fails. This runs on the
     * task's background thread, so read errors are sent through the handler rather than shown
     * directly.
     */
    boolean load(int position){

        File f = savedGames.get(position).getBinFile();

        UserData ud = (UserData)getApplication();
        UserDataSerializable u = null;

        FileInputStream fin = null;
        ObjectInputStream ois = null;

        boolean def = true;

        try {
            fin = new FileInputStream(f);
            ois = new ObjectInputStream(fin);
            u = (UserDataSerializable)ois.readObject();
            ois.close();

        } catch(Exception ex) {

            Message msg = handler.obtainMessage();
            msg.arg1 = 1;
            // The toast text is the exception plus its first three stack frames.
            msg.obj = ex.toString() + "\n" + ex.getStackTrace()[0] + "\n" + ex.getStackTrace()[1] + "\n" + ex.getStackTrace()[2];

            handler.sendMessage(msg);

            def = false;
        } finally {

            try{
                if (fin != null) {
                    fin.close();
                }
            }catch(Exception ex){ex.printStackTrace(); def = false;}
        }

        ud.copyData(u, this);

        return def;
    }

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * handles messages there and may show a Toast; arg1 == 1 marks an error message.
     */
    private final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.arg1 == 1){
                int dur = Toast.LENGTH_LONG;
                Context context = getApplicationContext();
                Toast toast = Toast.makeText(context, msg.obj.toString(), dur);
                toast.show();
            }
        }
    };

    @Override
    protected void onResume(){

        super.onResume();

        // When StartActivity.backgrounds is set, one of three backgrounds is picked at random,
        // each time the activity resumes.
        if(StartActivity.backgrounds){

            LinearLayout background = (LinearLayout) findViewById(R.id.mainLayout);
            Random rand = new Random();
            int choice = rand.nextInt(3);

            switch (choice) {
                case 0:
                    background.setBackgroundResource(R.drawable.bg);
                    break;
                case 1:
                    background.setBackgroundResource(R.drawable.bg2);
                    break;
                case 2:
                    background.setBackgroundResource(R.drawable.bg3);
                    break;
            }
        }
    }

    @Override
    protected void onPause() {

        LinearLayout background = (LinearLayout) findViewById(R.id.mainLayout);

        if(background.getBackground() != null){
            // Clearing the callback stops the background drawable from keeping a reference to the
            // view while paused.
            background.getBackground().setCallback(null);
        }

        super.onPause();
    }

    /**
     * Shows a modal loading dialog, runs load() off the UI thread, then hands over to the main
     * menu.
     */
    public class LoadProgressTask extends AsyncTask<String, Void, Boolean> {

        private Dialog dialog;
        int position;
        Activity activity;

        public LoadProgressTask(LoadGameActivity activity, int position) {

            this.position = position;
            this.activity = activity;
            dialog = new Dialog(activity);
        }

        protected void onPreExecute() {

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_loading);
            // The dialog can't be cancelled, so the user can't dismiss it while the load is
            // running.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            CustomFontTextView tv = (CustomFontTextView) dialog.findViewById(R.id.loadingTV);
            tv.setText(R.string.loading);
            dialog.show();

        }

        /**
         * The outer loaded field is passed on, not result; the activity is finished before the
         * main menu starts.
         */
        protected void onPostExecute(final Boolean result) {

            try{
                dialog.dismiss();
                dialog = null;
            }catch(Exception ex){

            }

            finish();

            Intent intent = new Intent(LoadGameActivity.this, MainMenuActivity.class);
            intent.putExtra("loaded", loaded);
            startActivity(intent);

        }

        /**
         * Sleeping for 3000 ms after load returns keeps the loading dialog up for at least three
         * seconds. It returns false only if something here throws.
         */
        protected Boolean doInBackground(final String... args) {

            try {

                System.gc();

                loaded = load(position);
                Thread.sleep(3000);

                return true;

            } catch (Exception e) {

                Log.e("tag", "error", e);
                return false;
            }
        }

    }
}
