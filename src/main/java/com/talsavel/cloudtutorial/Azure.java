/*
 * Lists the Azure topics in an expandable list with two groups, one of 15 titles and one of 29,
 * all taken from Utils constants. onCreate inflates the shared expandable_list layout and loads a
 * banner first. It then wires the one-open-group listener, builds the data and attaches the
 * adapter. The banner follows the same rules as in the other screens: it is skipped once the
 * stored count exceeds Ad_Global.showcount, requested non-personalized when Ad_Global.npaflag is
 * true, and kept hidden until it loads. Back returns to MainActivity, and onDestroy destroys the
 * banner.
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

public class Azure extends AppCompatActivity {

    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    ImageView list_back;
    TextView list_heading_toolbar;
    /**
     * Holds the banner created by loadBannerAd so onDestroy can destroy it; it remains null if the
     * count check returned early.
     */
    AdView admob_banner_view;
    AdRequest banner_adRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs outside the try, so a failure there is not caught; failures in the
        // rest of setup are printed and leave the screen partly built.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.expandable_list);
            // Needs the content view already set, because it looks up the adView container.
            loadBannerAd();

            expListView = findViewById(R.id.lvExp);
            list_back = findViewById(R.id.list_back);
            list_heading_toolbar = findViewById(R.id.list_heading_toolbar);
            // The heading comes from the azure extra of the starting intent.
            list_heading_toolbar.setText(getIntent().getStringExtra("azure"));
            expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                // Remembers the last expanded group, and expanding a different one collapses it
                // first. For example, opening group 1 after group 0 collapses 0 and stores 1, so
                // at most one group is open.
                int previousGroup = -1;

                @Override
                public void onGroupExpand(int groupPosition) {
                    if (groupPosition != previousGroup)
                        expListView.collapseGroup(previousGroup);
                    previousGroup = groupPosition;
                }
            });
            // Must run before the adapter is created, since the adapter receives listDataHeader
            // and listDataChild.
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
     * Builds two headers and their child lists, and positions 0 and 1 set the order the groups are
     * shown. An exception here is printed and leaves the lists partly filled, and the adapter is
     * still created from them.
     */
    private void prepareListData() {
        try {
            listDataHeader = new ArrayList<>();
            listDataChild = new HashMap<>();

            listDataHeader.add(Utils.microsoft_azure_tutorial);
            listDataHeader.add(Utils.microsoft_azure_advanced);

            // Adding child data
            List<String> azure_tutorial = new ArrayList<>();
            azure_tutorial.add(Utils.microsoft_azure_tutorial1);
            azure_tutorial.add(Utils.microsoft_azure_tutorial2);
            azure_tutorial.add(Utils.microsoft_azure_tutorial3);
            azure_tutorial.add(Utils.microsoft_azure_tutorial4);
            azure_tutorial.add(Utils.microsoft_azure_tutorial5);
            azure_tutorial.add(Utils.microsoft_azure_tutorial6);
            azure_tutorial.add(Utils.microsoft_azure_tutorial7);
            azure_tutorial.add(Utils.microsoft_azure_tutorial8);
            azure_tutorial.add(Utils.microsoft_azure_tutorial9);
            azure_tutorial.add(Utils.microsoft_azure_tutorial10);
            azure_tutorial.add(Utils.microsoft_azure_tutorial11);
            azure_tutorial.add(Utils.microsoft_azure_tutorial12);
            azure_tutorial.add(Utils.microsoft_azure_tutorial13);
            azure_tutorial.add(Utils.microsoft_azure_tutorial14);
            azure_tutorial.add(Utils.microsoft_azure_tutorial15);

            List<String> azure_advanced = new ArrayList<>();
            azure_advanced.add(Utils.microsoft_azure_advanced1);
            azure_advanced.add(Utils.microsoft_azure_advanced2);
            azure_advanced.add(Utils.microsoft_azure_advanced3);
            azure_advanced.add(Utils.microsoft_azure_advanced4);
            azure_advanced.add(Utils.microsoft_azure_advanced5);
            azure_advanced.add(Utils.microsoft_azure_advanced6);
            azure_advanced.add(Utils.microsoft_azure_advanced7);
            azure_advanced.add(Utils.microsoft_azure_advanced8);
            azure_advanced.add(Utils.microsoft_azure_advanced9);
            azure_advanced.add(Utils.microsoft_azure_advanced10);
            azure_advanced.add(Utils.microsoft_azure_advanced11);
            azure_advanced.add(Utils.microsoft_azure_advanced12);
            azure_advanced.add(Utils.microsoft_azure_advanced13);
            azure_advanced.add(Utils.microsoft_azure_advanced14);
            azure_advanced.add(Utils.microsoft_azure_advanced15);
            azure_advanced.add(Utils.microsoft_azure_advanced16);
            azure_advanced.add(Utils.microsoft_azure_advanced17);
            azure_advanced.add(Utils.microsoft_azure_advanced18);
            azure_advanced.add(Utils.microsoft_azure_advanced19);
            azure_advanced.add(Utils.microsoft_azure_advanced20);
            azure_advanced.add(Utils.microsoft_azure_advanced21);
            azure_advanced.add(Utils.microsoft_azure_advanced22);
            azure_advanced.add(Utils.microsoft_azure_advanced23);
            azure_advanced.add(Utils.microsoft_azure_advanced24);
            azure_advanced.add(Utils.microsoft_azure_advanced25);
            azure_advanced.add(Utils.microsoft_azure_advanced26);
            azure_advanced.add(Utils.microsoft_azure_advanced27);
            azure_advanced.add(Utils.microsoft_azure_advanced28);
            azure_advanced.add(Utils.microsoft_azure_advanced29);

            // Children are keyed by the header strings at indexes 0 and 1, so a new header needs a
            // matching put here or its group has no child list in the map.
            listDataChild.put(listDataHeader.get(0), azure_tutorial);
            listDataChild.put(listDataHeader.get(1), azure_advanced);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; MainActivity is then started
        // explicitly with a plain intent.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();

    }

    private void loadBannerAd() {
        // Returns before touching the layout when the stored count exceeds showcount, for example
        // 6 against 5; at 5 the banner still loads.
        if(AppPref.getCount(this) > Ad_Global.showcount ){
            return;
        }
        final RelativeLayout layout = findViewById(R.id.adView);
        // Kept GONE until onAdLoaded or onAdOpened makes it visible.
        layout.setVisibility(View.GONE);
        final AdView mAdView = new AdView(this);
        admob_banner_view = mAdView;
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(Ad_Global.AD_Banner);
        AdRequest adRequest;
        // When npaflag is true, the npa=1 extra is added through AdMobAdapter so the request asks
        // for non-personalized ads; otherwise a plain request is built.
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
        // The AdView goes into the hidden container before loading, so only the container's
        // visibility needs to change once the ad arrives.
        layout.addView(mAdView);
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failed load hides the container again so no empty space remains.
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
