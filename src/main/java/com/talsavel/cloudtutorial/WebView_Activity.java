/*
 * Shows one numbered HTML page of a tutorial section in a WebView, with previous and next buttons
 * that load sibling pages built from the starting URL. The page number starts from
 * ExpandableListAdapter.child_position, and the last page is ExpandableListAdapter.page_count,
 * both read from static fields. Toolbar back and system back both go through BackPressedAd. If an
 * interstitial has loaded it is shown and the screen closes when it is dismissed; otherwise the
 * screen closes at once. Banner and interstitial ads are requested only while the AppPref count is
 * not above Ad_Global.showcount, and each interstitial shown raises that count.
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
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class WebView_Activity extends AppCompatActivity {
    WebView webView;
    ImageView list_back,btn_right,btn_left;
    TextView list_heading_toolbar;
    InterstitialAd admob_interstitial;
    AdView admob_banner_view;
    AdRequest interstial_adRequest;
    AdRequest banner_adRequest;
    /**
     * page is the current page number within the section and starts as 1. It is overwritten
     * from ExpandableListAdapter.child_position in onCreate.
     */
    int position_child,page = 1;
    /**
     * ur is the URL from the intent. Every previous or next page is derived from it, so it must
     * stay the starting URL.
     */
    String ur,urr;
    /**
     * Returns without any banner once the AppPref count exceeds showcount. Otherwise it adds a
     * SMART_BANNER view to the adView container and loads it, keeping the container GONE until the
     * ad loads so that a failed request leaves no empty space.
     */
    private void loadBannerAd() {
        if (AppPref.getCount(WebView_Activity.this) > Ad_Global.showcount) {
            return;
        }
        final RelativeLayout layout = findViewById(R.id.adView);
        layout.setVisibility(RelativeLayout.GONE);
        AdView mAdView = new AdView(this);
        admob_banner_view = mAdView;
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(Ad_Global.AD_Banner);
        AdRequest adRequest;

        // With npaflag set, the extra "npa" = "1" asks AdMob for non-personalized ads. LoadAd
        // makes the same choice for the interstitial.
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
                layout.setVisibility(RelativeLayout.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                layout.setVisibility(RelativeLayout.VISIBLE);
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                layout.setVisibility(RelativeLayout.VISIBLE);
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
// All setup runs inside one try. An exception partway through only prints a stack trace and leaves
// the later views and listeners unset.
try {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web_view);
    LoadAd();
    loadBannerAd();
    webView = findViewById(R.id.web_view);
    list_back = findViewById(R.id.list_back);
    btn_right = findViewById(R.id.btn_right);
    btn_left = findViewById(R.id.btn_left);
    list_heading_toolbar = findViewById(R.id.list_heading_toolbar);
    list_heading_toolbar.setText(getIntent().getStringExtra("text"));

    list_back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    });
    // The start page comes from a static field, not from the intent, so it holds whatever value
    // ExpandableListAdapter last stored.
    page = ExpandableListAdapter.child_position;
    ur = getIntent().getStringExtra("url");

    // Urlsplit returns "" for a null URL. If the buttons are shown here, next with page 2 would
    // load "/2.html".
    if(ur == null){
        Toast.makeText(getApplicationContext(), "Url Not Found", Toast.LENGTH_SHORT).show();
    }else{
        webView.loadUrl(ur);
    }
    btn_left.setVisibility(View.GONE);
    btn_right.setVisibility(View.GONE);
    // This visibility result is overridden straight away by the page checks below.
    if(!webView.isNestedScrollingEnabled()){
        btn_left.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.VISIBLE);
    }
    // Example with page_count 5: page 1 hides left and shows right, page 5 shows left and hides
    // right, and page_count 1 with page 1 hides both.
    if(page == 1){
        btn_left.setVisibility(View.GONE);
    }else{
        btn_left.setVisibility(View.VISIBLE);
    }

    // page_count, the number of pages in the section, is the last page. Reaching it hides the next
    // button.
    if(ExpandableListAdapter.page_count == page){
        btn_right.setVisibility(View.GONE);
    }
    else {
        btn_right.setVisibility(View.VISIBLE);
    }

    btn_right.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          try{
              // The page number is not bounded here. It relies on the button being hidden at
              // page_count.
              page++;

              // Example with page_count 5: going from 4 to 5 hides next, and going from 1 to 2
              // shows previous.
              if(page == ExpandableListAdapter.page_count){ btn_right.setVisibility(View.GONE);}else { btn_right.setVisibility(View.VISIBLE); }
              if(page != 1){ btn_left.setVisibility(View.VISIBLE);}

              // The next URL is the directory of the original URL plus the page number. For
              // example, with ur ".../cloud/3.html" and page 4, this gives ".../cloud/4.html". ur
              // itself never changes.
              web(Urlsplit(ur)+"/"+page+".html");

          }catch (Exception e){
              e.printStackTrace();
          }
        }
    });

    btn_left.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           try{
               // Mirrors the next handler: reaching page 1 hides previous, and any page other than
               // page_count shows next again.
               page--;
               if(page == 1){ btn_left.setVisibility(View.GONE);}else { btn_left.setVisibility(View.VISIBLE); }
               if(page != ExpandableListAdapter.page_count){btn_right.setVisibility(View.VISIBLE); }
               web(Urlsplit(ur)+"/"+page+".html");
           }catch (Exception e){
               e.printStackTrace();
           }
        }
    });
}catch (Exception e){
    e.printStackTrace();
}

    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so the activity finishes only through BackScreen.
        BackPressedAd();
    }

    private void BackScreen() {
        finish();
    }

    private void BackPressedAd() {

        // The interstitial is null when LoadAd returned early at the count limit or threw.
        if (admob_interstitial == null) {
            BackScreen();
        } else if (admob_interstitial.isLoaded()) {

            // Example with showcount 2: counts 0, 1 and 2 still request ads. After the third
            // interstitial is shown the count is 3, both loaders return early, and back finishes
            // at once.
            AppPref.setCount(WebView_Activity.this, AppPref.getCount(WebView_Activity.this)+1);

            // finish is deferred to InterstitialListener.onAdClosed.
            admob_interstitial.show();
        } else {
            BackScreen();
        }
    }

    private void LoadAd() {
        try {
            if (AppPref.getCount(WebView_Activity.this) > Ad_Global.showcount) {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The load and failure callbacks do nothing. After a failed load, isLoaded stays false and
     * back falls through to BackScreen.
     */
    class InterstitialListener extends AdListener {
        public void onAdLoaded()
        {

        }
        public void onAdFailedToLoad(int error)
        {

        }
        public  void onAdClosed(){
            super.onAdClosed();
            BackScreen();
        }
    }
/**
 * Loads into the same WebView, replacing the current page.
 */
public void web(String url){
    webView.loadUrl(url);
}
    // Returns the URL without its last path segment, or "" if there is none.
    public String Urlsplit(String url){
        String result="";
        if (url!=null && url.length()>0){
            // Example: "a/b/3.html" gives "a/b", and "page.html" with no slash gives "".
            int end=url.lastIndexOf("/");
            if(end!=-1){
                result=url.substring(0,end);
            }
        }
        return result;
    }

}
