/*
 * Shows the job offers held in UserData, each with its country code and that country's place in
 * the ranking. Tapping an offer opens a yes/no dialog; yes moves the player to that country
 * through ud.changeTeam and closes the activity. Ranks come from sorting the shared country list
 * in place by ranking points and taking each offer country's index.
 */
package pl.telderix.truefootballnm.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import pl.telderix.truefootballnm.R;
import pl.telderix.truefootballnm.adapters.JobOfferAdapter;
import pl.telderix.truefootballnm.helpers.LocaleHelper;
import pl.telderix.truefootballnm.objects.Country;
import pl.telderix.truefootballnm.objects.JobOffer;
import pl.telderix.truefootballnm.objects.UserData;
import pl.telderix.truefootballnm.views.CustomFontTextView;

public class JobOffersActivity extends Activity {

    UserData ud;
    /**
     * Offer tapped last; the yes button's listener reads it.
     */
    JobOffer offer;
    /**
     * Used as the dialog's context inside anonymous listeners, where this is the listener.
     */
    JobOffersActivity joa = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_job_offers);
        ud = (UserData) this.getApplication();

        initViews();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.getCustomConfig(context));
    }

    void initViews() {
        initJobOffersList();
        ImageView iconExit = (ImageView) findViewById(R.id.exit_icon);
        iconExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void initJobOffersList() {
        // The "no offers" text is shown only for an empty list; the list view is still set up
        // either way.
        CustomFontTextView noOffers = (CustomFontTextView) findViewById(R.id.noOffers);
        if (ud.getJobOffers().isEmpty())
            noOffers.setVisibility(View.VISIBLE);
        else
            noOffers.setVisibility(View.GONE);
        ListView listView = (ListView) findViewById(R.id.jobOffers);
        List<Map<String, Object>> list = new ArrayList<>();
        final List<JobOffer> jobOffers = ud.getJobOffers();

        // Sorts ud.getCountries() in place, highest ranking points first (1500 before 1200);
        // Collections.sort is stable, so tied countries keep their order.
        Collections.sort(ud.getCountries(), new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                Country c1 = (Country) lhs;
                Country c2 = (Country) rhs;
                if (c1.getRankingPoints() > c2.getRankingPoints()) // c1 przed c2
                    return -1;
                else if (c1.getRankingPoints() < c2.getRankingPoints()) // c1 po c2
                    return 1;
                else
                    return 0;
            }
        });

        for (JobOffer jobOffer : jobOffers) {
            Map<String, Object> map = new HashMap<>();
            map.put("countryCode", jobOffer.getCountry().getCode());
            // The rank is 1-based: index 0 is shown as 1, and a country missing from the list gets
            // indexOf -1 and shows as 0.
            map.put("countryRank", ud.getCountries().indexOf(jobOffer.getCountry()) + 1);
            list.add(map);
        }

        // Rows are in jobOffers order, so a tapped position indexes jobOffers directly.
        final JobOfferAdapter offersReceivedAdapter = new JobOfferAdapter(JobOffersActivity.this, 0, list);
        offersReceivedAdapter.setNotifyOnChange(true);
        listView.setAdapter(offersReceivedAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                offersReceivedAdapter.setSelectedPosition(position);
                if (position > -1)
                {
                    offer = jobOffers.get(position);
                    final Dialog dialog = new Dialog(joa);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_are_you_sure);
                    CustomFontTextView content = (CustomFontTextView) dialog.findViewById(R.id.content);
                    content.setText(R.string.wantToTakeThisTeam);
                    Button yes = (Button) dialog.findViewById(R.id.yes);
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Switches the player to the offer's country, then closes the dialog
                            // and this activity.
                            ud.changeTeam(offer.getCountry(), joa);
                            dialog.dismiss();
                            finish();
                        }
                    });
                    Button no = (Button) dialog.findViewById(R.id.no);
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (StartActivity.backgrounds) {
            // A random background out of three is picked each time the activity resumes.
            LinearLayout l = (LinearLayout) findViewById(R.id.mainLayout);
            Random r = new Random();
            int i = r.nextInt(3);
            switch (i) {
                case 0:
                    l.setBackgroundResource(R.drawable.bg);
                    break;
                case 1:
                    l.setBackgroundResource(R.drawable.bg2);
                    break;
                case 2:
                    l.setBackgroundResource(R.drawable.bg3);
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        // The background drawable's callback is cleared so it no longer refers to the layout while
        // paused.
        LinearLayout l = (LinearLayout) findViewById(R.id.mainLayout);
        if (l.getBackground() != null)
            l.getBackground().setCallback(null);
        super.onPause();
    }
}
