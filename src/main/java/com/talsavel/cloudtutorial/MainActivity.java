/*
 * Home screen of the tutorial: a grid of cards that each open a section, a share card, a store
 * rating card and an options menu. onCreate inflates the layout, asks loadBannerAd for a banner
 * and then wires one click listener per card; each listener plays the shared blink animation
 * before launching its target. The tutorial cards finish this screen after launching and record
 * the section in the static chap, while the interview, rate and share cards leave it on the back
 * stack. Ad personalisation follows the shared Ad_Global.npaflag, and the settings menu item
 * appears only for requests located in the EEA or in an unknown region.
 */
package com.talsavel.cloudtutorial;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;

public class MainActivity extends AppCompatActivity {

    /**
     * Card views looked up once in onCreate; each card given a listener there launches a different
     * screen.
     */
    CardView cardview_cloud_computing;
    CardView cardview_azure, cardview_aws, cardview_azure2, cardview_aws2;
    CardView cardview_share, cardview_rate, cardview_book_store;
    TextView list_heading_toolbar;
    /**
     * One Animation instance is loaded in onCreate and reused by every card listener, so all cards
     * blink the same way.
     */
    Animation blink;
    int flg = 0;
    /**
     * Asset page chosen by the last interview card clicked; it is overwritten on each click before
     * being put in the intent.
     */
    String url;
    NativeExpressAdView adView;
    AdView admob_banner_view;
    /**
     * Static, so the section picked here keeps its value after this activity finishes: 0 for the
     * basic cloud section, 1 for Azure, 2 for AWS.
     */
    static int chap;
    VideoController mVideoController;
    AdRequest banner_adRequest;

    /**
     * Adds a smart banner only while the stored interstitial count is at or below
     * Ad_Global.showcount; for example, with showcount 3 the banner stops once the count reaches
     * 4. The container is hidden first and shown only by the listener when an ad loads or opens,
     * so no empty space appears before or after a failed load.
     */
    private void loadBannerAd() {
        if (AppPref.getCount(this) > Ad_Global.showcount) {
            return;
        } else {
            final RelativeLayout layout = findViewById(R.id.adView);
            layout.setVisibility(View.GONE);
            admob_banner_view = new AdView(this);
            admob_banner_view.setAdSize(AdSize.SMART_BANNER);
            admob_banner_view.setAdUnitId(Ad_Global.AD_Banner);
            final AdRequest banner_adRequest;
            // When Ad_Global.npaflag is set, a bundle with npa set to "1" is passed to the AdMob
            // adapter to ask for non-personalised ads; otherwise a plain request is built.
            if (Ad_Global.npaflag) {
                Log.d("NPA", Ad_Global.npaflag + "");
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                banner_adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            } else {
                Log.d("NPA", Ad_Global.npaflag + "");
                banner_adRequest = new AdRequest.Builder().build();
            }
            // Attached while the container is still hidden; the listener below reveals it.
            layout.addView(admob_banner_view);
            admob_banner_view.loadAd(banner_adRequest);
            admob_banner_view.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // A failed load keeps the container hidden so the layout has no blank banner
                    // slot.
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
        try {
            super.onCreate(savedInstanceState);
            // The layout must be set before loadBannerAd and the findViewById calls below, which
            // all look up views in it.
            setContentView(R.layout.activity_main);
            loadBannerAd();
            Toolbar toolbar = findViewById(R.id.toolBar);
            // The toolbar title is cleared because the app name is shown in list_heading_toolbar
            // instead.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);

            cardview_cloud_computing = findViewById(R.id.cardview_cloud_computing);
            cardview_azure = findViewById(R.id.cardview_azure);
            cardview_aws = findViewById(R.id.cardview_aws);
            cardview_azure2 = findViewById(R.id.cardview_azure2);
            cardview_aws2 = findViewById(R.id.cardview_aws2);
            cardview_rate = findViewById(R.id.cardview_rate);
            cardview_share = findViewById(R.id.cardview_share);
            cardview_book_store = findViewById(R.id.cardview_book_store);

            list_heading_toolbar = findViewById(R.id.list_heading_toolbar);

            list_heading_toolbar.setText(getResources().getString(R.string.app_name));

            blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

            cardview_cloud_computing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        cardview_cloud_computing.startAnimation(blink);
                        // The extra carries the section title to the target screen; finish() after
                        // startActivity means this screen is not left behind on the back stack.
                        Intent in = new Intent(getApplicationContext(), CloudComputing.class);
                        in.putExtra("cloud", "Cloud Computing basic");
                        chap = 0;
                        startActivity(in);
                        finish();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });
            cardview_azure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        cardview_azure.startAnimation(blink);
                        Intent in = new Intent(getApplicationContext(), Azure.class);
                        chap = 1;
                        in.putExtra("azure", "Azure Tutorials");
                        startActivity(in);
                        finish();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            cardview_aws.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        cardview_aws.startAnimation(blink);
                        Intent in = new Intent(getApplicationContext(), Aws.class);
                        chap = 2;
                        in.putExtra("aws", "Amazon Web Services Tutorials");
                        startActivity(in);
                        finish();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            cardview_azure2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        cardview_azure2.startAnimation(blink);
                        // Interview cards pass an android_asset HTML page and a heading to
                        // Interview_Question and do not finish, so back returns to this screen.
                        url = "file:///android_asset/CloudInteview/1.html";
                        Intent in = new Intent(getApplicationContext(), Interview_Question.class);
                        in.putExtra("text", "Azure Interview Questions");
                        in.putExtra("url", url);
                        startActivity(in);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            cardview_aws2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        cardview_aws2.startAnimation(blink);
                        url = "file:///android_asset/AWSInteview/1.html";
                        Intent in = new Intent(getApplicationContext(), Interview_Question.class);
                        in.putExtra("text", "AWS Interview Questions");
                        in.putExtra("url", url);
                        startActivity(in);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            cardview_rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        cardview_rate.startAnimation(blink);
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // Opens the store page for this app's own package id, with NEW_TASK so the
                        // viewer runs in its own task. If nothing can view the link, startActivity
                        // throws and the catch only prints the trace.
                        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            });
            cardview_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This listener has no try block of its own; ShareApp catches its own
                    // failures.
                    cardview_share.startAnimation(blink);
                    ShareApp();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Sends a plain-text message with a subject, a short description of the tutorial and this
     * app's store link through the system chooser, so the user picks the sharing app each time.
     */
    public void ShareApp() {

        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Cloud Computing Tutorial");
            share.putExtra(Intent.EXTRA_TEXT, "\nCloud computing is an emerging technology used by organizations in many different ways in order to help them to save money.\n" +
                    "Cloud Computing Tutorial covers all topics which is useful for cloud applications.(Microsoft Azure, Amazon Web Services, Google Cloud)\n\n" +
                    "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n");
            startActivity(Intent.createChooser(share, "choose one"));
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    // Opens the given URI; falls back to the developer page when no app can handle it
    public void uriparse(String uri) {

        try {
            Uri marketUri = Uri.parse(uri);
            Intent myIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            // NO_HISTORY drops the opened page from the back stack once the user leaves it, and
            // MULTIPLE_TASK with NEW_DOCUMENT open it as a separate document task.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            startActivity(myIntent);
        } catch (ActivityNotFoundException exception) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/developer?id=Sample+Vendor")));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        // Mirrors the consent check in Splash_Activity: the ad settings entry is offered only when
        // the consent SDK places the request in the EEA or cannot tell.
        if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {
            menu.findItem(R.id.AddSetting).setVisible(true);
        } else {
            menu.findItem(R.id.AddSetting).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each case only starts a screen; the method always returns the superclass result rather
        // than true.
        switch (id) {
            case R.id.AddSetting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.privacypolicy:
                Intent intent = new Intent(this, PrivacyPolicyActivity.class);
                // CLEAR_TOP closes any activities above an existing PrivacyPolicyActivity in the
                // task instead of stacking another copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.termsOfService:
                // Terms open in an external viewer through uriparse, using the URI held by
                // DisclosurActivity.
                uriparse(DisclosurActivity.strTermsUri);
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
