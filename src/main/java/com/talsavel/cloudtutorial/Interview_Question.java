/*
 * Shows one web page, loaded from the "url" extra, under a toolbar titled from the "text" extra,
 * with the same banner handling as CloudComputing. onCreate also starts loading an interstitial.
 * On back, BackPressedAd shows that ad if it has loaded, and the screen closes only when the ad is
 * dismissed, through InterstitialListener. With no loaded ad, back closes the screen at once. Each
 * shown interstitial raises the count kept in AppPref, and once that count is above
 * Ad_Global.showcount neither ad is created.
 */
package com.talsavel.cloudtutorial;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Interview_Question extends AppCompatActivity{
    TextView list_heading_toolbar;
    ImageView list_back;
    String ur;
    WebView webView;
    InterstitialAd admob_interstitial;
    AdRequest interstial_adRequest;
    AdRequest banner_adRequest;
    AdView admob_banner_view;

    /**
     * Like CloudComputing's banner: skipped once AppPref's count exceeds Ad_Global.showcount, and
     * its container is hidden until a banner loads.
     */
    private void loadBannerAd() {
        if(AppPref.getCount(this) > Ad_Global.showcount) {

            return;
        }
        final RelativeLayout layout = findViewById(R.id.adView);

        layout.setVisibility(View.GONE);
        AdView adView = new AdView(this);
        admob_banner_view = adView;
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Ad_Global.AD_Banner);

        AdRequest adRequest;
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
        // super.onCreate and all setup sit in one try block, so any exception is only logged and
        // the steps after it are skipped.
        try {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_web_view);
            // LoadAd runs at creation so the interstitial can load while the page is read, before
            // back is pressed.
            LoadAd();
            loadBannerAd();
            webView = findViewById(R.id.web_view);
            list_back = findViewById(R.id.list_back);
            list_heading_toolbar = findViewById(R.id.list_heading_toolbar);
            list_heading_toolbar.setText(getIntent().getStringExtra("text"));
            ur = getIntent().getStringExtra("url");
            webView.loadUrl(ur);





            list_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Back never finishes directly; it defers to BackPressedAd, which either finishes now or shows
     * an ad first.
     */
    @Override
    public void onBackPressed() {
     BackPressedAd();


    }
    private void BackScreen() {
        finish();

    }

    /**
     * With no interstitial, or one not yet loaded, the screen finishes at once. A loaded one
     * raises the AppPref count and is shown, and finishing then waits for onAdClosed.
     */
    private void BackPressedAd() {
        if (admob_interstitial == null) {
            BackScreen();
            return;
        }
        if (!admob_interstitial.isLoaded()) {
            BackScreen();
            return;
        }
        else {
            // The count rises before the ad is shown. For example, with showcount 3, count 3
            // becomes 4, so later LoadAd and loadBannerAd calls return early.
            AppPref.setCount(this, AppPref.getCount(this) + 1);
            admob_interstitial.show();
        }


    }


        /**
         * Uses the same threshold as the banner and leaves admob_interstitial null when skipped,
         * which BackPressedAd treats as having no ad. Exceptions are only logged.
         */
        private void LoadAd() {
try {
    if(AppPref.getCount(this) > Ad_Global.showcount) {

        return;
    }

    admob_interstitial = new InterstitialAd(this);
    admob_interstitial.setAdUnitId(Ad_Global.AD_Full);

    if (Ad_Global.npaflag) {
        Log.d("NPA", "" + Ad_Global.npaflag);

        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        interstial_adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
    } else {
        Log.d("NPA", "" + Ad_Global.npaflag);
        interstial_adRequest = new AdRequest.Builder()
                .build();
    }
    admob_interstitial.loadAd(interstial_adRequest);
    admob_interstitial.setAdListener(new InterstitialListener());

}catch (Exception e){
    e.printStackTrace();
}
    }



    /**
     * Only onAdClosed acts: it finishes the screen once the user dismisses the ad. A failed load
     * does nothing here, and back then finishes directly because isLoaded is false.
     */
    class InterstitialListener extends AdListener {
        @Override
        public void onAdLoaded() {


        }

        @Override
        public void onAdFailedToLoad(int i) {

        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            BackScreen();
        }
    }


    }
