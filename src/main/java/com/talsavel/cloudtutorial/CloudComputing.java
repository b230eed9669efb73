/*
 * Shows the cloud computing course as an expandable list of four topic groups, with lesson titles
 * taken from Utils, under a toolbar titled from the launching intent's "cloud" extra. onCreate
 * sets the layout and starts the banner load. It then fills listDataHeader and listDataChild
 * through prepareListData and hands both to ExpandableListAdapter, which opens a lesson when a row
 * is tapped. Only one group stays expanded at a time. The toolbar arrow and the system back key
 * both lead to MainActivity, and onDestroy releases the banner.
 */
package com.talsavel.cloudtutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CloudComputing extends AppCompatActivity {

    TextView list_heading_toolbar;
    ImageView list_back;

    ExpandableListView expListView;
    /**
     * listDataHeader fixes the group order, and listDataChild maps each header string to its
     * lesson titles. The adapter keeps these same objects, so they must be filled before it is
     * created.
     */
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    ExpandableListAdapter listAdapter;
    AdRequest banner_adRequest;
    AdView admob_banner_view;


    /**
     * Does nothing once AppPref's count is above Ad_Global.showcount (for example count 4 with
     * showcount 3); admob_banner_view then stays null and onDestroy skips it. It must run after
     * setContentView, since it looks up R.id.adView.
     */
    private void loadBannerAd() {
        if(AppPref.getCount(this) > Ad_Global.showcount) {

            return;
        }
        final RelativeLayout layout = findViewById(R.id.adView);

        // The container stays hidden until a banner arrives: onAdLoaded and onAdOpened show it,
        // and onAdFailedToLoad hides it again.
        layout.setVisibility(View.GONE);
        AdView adView = new AdView(this);
        admob_banner_view = adView;
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Ad_Global.AD_Banner);

        AdRequest adRequest;
        // With npaflag set, the "npa" = "1" network extra asks AdMob for non-personalized ads;
        // otherwise a plain request is built.
        if (Ad_Global.npaflag) {
            Log.d("NPA", "" + Ad_Global.npaflag);

            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            Log.d("NPA", "" + Ad_Global.npaflag);
            adRequest = new AdRequest.Builder()
                    .build();
        }


        layout.addView(adView);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                layout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
              layout.setVisibility(View.VISIBLE);

                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    /** Releases the banner, so that it stops loading and holds this screen no longer. */
    @Override
    protected void onDestroy() {
        if (admob_banner_view != null) {
            admob_banner_view.destroy();
        }
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The whole setup runs in one try block. A failure such as a missing view id is only
        // printed, and every step after it is skipped, leaving the screen partly built.
        try {
            setContentView(R.layout.expandable_list);
              loadBannerAd();

            list_back = findViewById(R.id.list_back);
            expListView = findViewById(R.id.lvExp);
            list_heading_toolbar = findViewById(R.id.list_heading_toolbar);
            list_heading_toolbar.setText(getIntent().getStringExtra("cloud"));


            expListView.isFastScrollEnabled();
            // previousGroup remembers the last expanded group, and expanding a different one
            // collapses it. For example, with group 0 open, expanding group 2 collapses 0 and
            // stores 2. Re-expanding the same group collapses nothing.
            expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                int previousGroup = -1;
                @Override
                public void onGroupExpand(int groupPosition) {
                    if(groupPosition!=previousGroup){
                        expListView.collapseGroup(previousGroup);
                    }
                    previousGroup=groupPosition;
                }
            });

            // preparing list data
            prepareListData();

            // prepareListData must have run first, because the constructor stores the header list
            // and child map themselves and every adapter call reads them.
            listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

            // setting list adapter
            expListView.setAdapter(listAdapter);


            // The toolbar arrow goes through onBackPressed, so it behaves exactly like the system
            // back key.
            list_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                       onBackPressed();

                }


            });

        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /*
     * Preparing the list data
     */
    private void prepareListData() {
        // Group sizes here are 6, 4, 5 and 9, the same page_count values ExpandableListAdapter
        // sets for groups 0 to 3 when MainActivity.chap is 0. An exception is only logged and may
        // leave the lists partly filled.
        try {
            listDataHeader = new ArrayList<String>();
            listDataChild = new HashMap<String, List<String>>();

            // Adding header data
            listDataHeader.add(Utils.cloud_basic);
            listDataHeader.add(Utils.deploymentmodel);
            listDataHeader.add(Utils.cloud_service_model);
            listDataHeader.add(Utils.cloud_advanced_concepts);


            // Adding child data
            List<String> cloud_basic = new ArrayList<String>();
            cloud_basic.add(Utils.cloud_home);
            cloud_basic.add(Utils.cloud_overview);
            cloud_basic.add(Utils.cloud_panning);
            cloud_basic.add(Utils.cloud_technologies);
            cloud_basic.add(Utils.cloud_architecture);
            cloud_basic.add(Utils.cloud_infrastructure);


            List<String> deploymentmodel = new ArrayList<String>();
            deploymentmodel.add(Utils.deploymentmodel_public);
            deploymentmodel.add(Utils.deploymentmodel_private);
            deploymentmodel.add(Utils.deploymentmodel_hybrid);
            deploymentmodel.add(Utils.deploymentmodel_community);

            List<String> cloud_service_models = new ArrayList<String>();
            cloud_service_models.add(Utils.cloud_service_infrastructure);
            cloud_service_models.add(Utils.cloud_service_platform);
            cloud_service_models.add(Utils.cloud_service_software);
            cloud_service_models.add(Utils.cloud_service_identity);
            cloud_service_models.add(Utils.cloud_service_network);

            List<String> cloud_advanced_concepts = new ArrayList<String>();
            cloud_advanced_concepts.add(Utils.cloud_advanced_concepts_management);
            cloud_advanced_concepts.add(Utils.cloud_advanced_concepts_datastore);
            cloud_advanced_concepts.add(Utils.cloud_advanced_concepts_virtual);
            cloud_advanced_concepts.add(Utils.cloud_advanced_concepts_security);
            cloud_advanced_concepts.add(Utils.cloud_advanced_concepts_operation);
            cloud_advanced_concepts.add(Utils.cloud_advanced_concepts_application);
            cloud_advanced_concepts.add(Utils.cloud_advanced_concepts_provider);
            cloud_advanced_concepts.add(Utils.cloud_advanced_concepts_challenges);
            cloud_advanced_concepts.add(Utils.cloud_advanced_concepts_computing);




            // Children are keyed by header string. If two Utils header values were equal, the
            // later put would replace the earlier list and both groups would show it.
            listDataChild.put(listDataHeader.get(0), cloud_basic); // Header, Child data
            listDataChild.put(listDataHeader.get(1), deploymentmodel);
            listDataChild.put(listDataHeader.get(2), cloud_service_models);
            listDataChild.put(listDataHeader.get(3), cloud_advanced_concepts);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {

        // After the default back handling, MainActivity is started explicitly, so leaving this
        // screen always opens the main menu.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }


}
