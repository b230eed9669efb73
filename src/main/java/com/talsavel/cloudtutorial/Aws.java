/*
 * Shows the AWS topics as an expandable list. prepareListData builds seven headers and a child
 * list per header from Utils strings, the adapter is built from them, and the group-expand
 * listener keeps at most one group open. A banner is loaded into the adView container unless the
 * stored count exceeds Ad_Global.showcount, using non-personalized requests when Ad_Global.npaflag
 * is set; the container stays hidden until an ad loads. Back starts MainActivity and finishes this
 * screen, and onDestroy releases the banner.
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

public class Aws extends AppCompatActivity {

    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    ImageView list_back;
    TextView list_heading_toolbar;
    /**
     * Set only when loadBannerAd gets past its count check, so it stays null on a screen that
     * showed no banner; onDestroy checks for that null.
     */
    AdView admob_banner_view;
    AdRequest banner_adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate and all setup sit in one try, so any exception is printed and the screen
        // is left as far as it got, for example without an adapter.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.expandable_list);

            // Must follow setContentView, since loadBannerAd looks up the adView container in this
            // layout.
            loadBannerAd();

            expListView = findViewById(R.id.lvExp);
            list_back = findViewById(R.id.list_back);
            list_heading_toolbar = findViewById(R.id.list_heading_toolbar);
            // The heading text comes from the launching intent's aws extra.
            list_heading_toolbar.setText(getIntent().getStringExtra("aws"));
            expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                // Starts at -1, so no real group matches it on the first expansion. Expanding
                // group 4 after group 2 collapses 2 and records 4, and expanding the group already
                // recorded skips the collapse.
                int previousGroup = -1;

                @Override
                public void onGroupExpand(int groupPosition) {
                    if (groupPosition != previousGroup)
                        expListView.collapseGroup(previousGroup);
                    previousGroup = groupPosition;
                }
            });
            // Fills the header list and child map that the adapter is given next, so it must run
            // before the adapter is created.
            prepareListData();
            listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
            expListView.setAdapter(listAdapter);
            list_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Groups appear in the order their headers are added, and each header keys its child list in
     * listDataChild, giving 5, 4, 3, 4, 3, 4 and 2 items in the seven groups. If two header
     * strings were equal they would share one map entry, with the later list replacing the earlier
     * one.
     */
    private void prepareListData() {
        try {
            listDataHeader = new ArrayList<>();
            listDataChild = new HashMap<>();
            listDataHeader.add(Utils.aws_basic);
            listDataHeader.add(Utils.aws_com_service);
            listDataHeader.add(Utils.aws_network);
            listDataHeader.add(Utils.aws_storage);
            listDataHeader.add(Utils.aws_db);
            listDataHeader.add(Utils.aws_analytics);
            listDataHeader.add(Utils.aws_application);

            // Adding child data
            List<String> aws_basic = new ArrayList<>();
            aws_basic.add(Utils.aws_basic1);
            aws_basic.add(Utils.aws_basic2);
            aws_basic.add(Utils.aws_basic3);
            aws_basic.add(Utils.aws_basic4);
            aws_basic.add(Utils.aws_basic5);

            List<String> aws_com_service = new ArrayList<>();
            aws_com_service.add(Utils.aws_com_service1);
            aws_com_service.add(Utils.aws_com_service2);
            aws_com_service.add(Utils.aws_com_service3);
            aws_com_service.add(Utils.aws_com_service4);

            List<String> aws_network = new ArrayList<>();
            aws_network.add(Utils.aws_network1);
            aws_network.add(Utils.aws_network2);
            aws_network.add(Utils.aws_network3);

            List<String> aws_storage = new ArrayList<>();
            aws_storage.add(Utils.aws_storage1);
            aws_storage.add(Utils.aws_storage2);
            aws_storage.add(Utils.aws_storage3);
            aws_storage.add(Utils.aws_storage4);

            List<String> aws_db = new ArrayList<>();
            aws_db.add(Utils.aws_db1);
            aws_db.add(Utils.aws_db2);
            aws_db.add(Utils.aws_db3);

            List<String> aws_analytics = new ArrayList<>();
            aws_analytics.add(Utils.aws_analytics1);
            aws_analytics.add(Utils.aws_analytics2);
            aws_analytics.add(Utils.aws_analytics3);
            aws_analytics.add(Utils.aws_analytics4);

            List<String> aws_application = new ArrayList<>();
            aws_application.add(Utils.aws_application1);
            aws_application.add(Utils.aws_application2);

            // Keys are read back by index, so adding or reordering a header above means updating
            // these indexes to keep each list under its own header.
            listDataChild.put(listDataHeader.get(0), aws_basic);
            listDataChild.put(listDataHeader.get(1), aws_com_service);
            listDataChild.put(listDataHeader.get(2), aws_network);
            listDataChild.put(listDataHeader.get(3), aws_storage);
            listDataChild.put(listDataHeader.get(4), aws_db);
            listDataChild.put(listDataHeader.get(5), aws_analytics);
            listDataChild.put(listDataHeader.get(6), aws_application);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super.onBackPressed finishes this activity, and MainActivity is then started with a plain
     * intent, so going back from here opens MainActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    private void loadBannerAd() {
        // Skips the banner entirely when the stored count is above showcount; the container is
        // then left as the layout defines it and admob_banner_view stays null.
        if(AppPref.getCount(this) > Ad_Global.showcount ){
            return;
        }
        final RelativeLayout layout = findViewById(R.id.adView);
        // Hidden until an ad loads, so an empty box takes no space.
        layout.setVisibility(View.GONE);
        final AdView mAdView = new AdView(this);
        admob_banner_view = mAdView;
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(Ad_Global.AD_Banner);
        AdRequest adRequest;
        // With npaflag set, npa=1 is passed to the AdMob adapter as a network extra, which asks
        // for non-personalized ads.
        if (Ad_Global.npaflag) {
            Log.d("NPA", Ad_Global.npaflag + "");
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder()

                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            Log.d("NPA", Ad_Global.npaflag + "");
            adRequest = new AdRequest.Builder()

                    .build();
        }
        layout.addView(mAdView);
        mAdView.loadAd(adRequest);
        // Shows the container when an ad loads or opens and hides it again when loading fails; the
        // other callbacks only call super.
        mAdView.setAdListener(new AdListener() {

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
}
