/*
 * Launch screen that settles ad consent, may show one interstitial, and then moves on to the
 * disclosure screen or the main screen. onCreate starts a 15-second fallback and calls fornpa,
 * whose consent result sets Ad_Global.npaflag and leads to afternpa, directly or after the
 * personalisation dialog. afternpa loads the interstitial unless the shown-ad count is above the
 * limit, and its listener or a delayed runnable calls GoToMainScreen. The Ad_Show flag is shared
 * by all these paths: runnables and a loaded ad act only while it is true, and GoToMainScreen
 * clears it so navigation happens once.
 */
package com.talsavel.cloudtutorial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;

public class Splash_Activity extends Activity {
    private InterstitialAd interstitialAd;
    Splash_Activity splash_activity;
    Context context;
    /**
     * Checked before showing the consent dialog so it is not shown on a missing or finishing
     * activity.
     */
    private WeakReference<Splash_Activity> splash_activityWeakReference;
    boolean Ad_Show = true;

    /**
     * Turns off analytics collection; any failure is swallowed so consent handling continues.
     */
    public void firebasestop() {
        try {
            final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.setAnalyticsCollectionEnabled(false);
        } catch (Exception e) {

        }
    }


    public void fornpa() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        consentInformation.requestConsentInfoUpdate(Ad_Global.publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                Log.d("consentStatus", consentStatus.toString());
                Log.d("conse", ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown() + "");
                // User's consent status successfully updated.
                if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
                    firebasestop();

                    if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.PERSONALIZED) {
                        Ad_Global.npaflag = false;
                        afternpa();
                    }
                    if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                        Ad_Global.npaflag = true;
                        afternpa();
                    }
                    if (ConsentInformation.getInstance(context).getConsentStatus() == ConsentStatus.UNKNOWN) {
                        Ad_Show = false;
                        try {
                            if (splash_activityWeakReference.get() != null && !splash_activityWeakReference.get().isFinishing()) {
                                showDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Ad_Global.npaflag = false;
                    afternpa();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                Ad_Global.setnpa(Splash_Activity.this);
                afternpa();
            }
        });
    }

    /**
     * Cancelling the dialog finishes the splash without navigating; OK stores PERSONALIZED when
     * isFromButton is true and NON_PERSONALIZED otherwise, re-derives the flag through
     * Ad_Global.setnpa and resumes with afternpa.
     */
    private void showDialog() {

        Ad_Global.showPersonalizeDialog(true, this, getString(R.string.app_name), getString(R.string.app_description1), getString(R.string.app_description2), getString(R.string.app_description3), new TwoButtonDialogListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onOk(boolean isFromButton) {
                if (isFromButton) {
                    ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED);
                } else {
                    ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                }
                Ad_Global.setnpa(Splash_Activity.this);
                afternpa();
            }
        });

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        Ad_Global.storetime(this);
        // Fallback: after 15 seconds the main flow starts if Ad_Show is still true.
        new Handler().postDelayed(new ProceedRunnable(), 15000);
        context = this;
        splash_activity = this;
        // context and the weak reference must be set before fornpa, because its callbacks read
        // them.
        splash_activityWeakReference = new WeakReference<Splash_Activity>(splash_activity);
        fornpa();
    }

    class ProceedRunnable implements Runnable {
        @Override
        public void run() {
            if (Ad_Show) {
                GoToMainScreen();
            }
        }
    }

    /**
     * With the count above Ad_Global.showcount no ad is requested and ProceedRunnable runs 3
     * seconds later. Otherwise an interstitial is requested with the same npa rule as the banner.
     * In both cases Ad_Show is set back to true, unless this screen has already moved on and is
     * finishing, so the listener may show the ad and the timers may still navigate.
     */
    public void afternpa() {
        if (AppPref.getCount(Splash_Activity.this) > Ad_Global.showcount) {
            Ad_Show = !isFinishing();
            new Handler().postDelayed(new ProceedRunnable(), 3000);
        } else {
            final AdRequest adRequest;
            if (Ad_Global.npaflag) {
                Log.d("NPA", Ad_Global.npaflag + "");
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                Log.d("NPA", Ad_Global.npaflag + "");
                adRequest = new AdRequest.Builder().build();
            }
            interstitialAd = new InterstitialAd(Splash_Activity.this);
            interstitialAd.setAdUnitId(Ad_Global.AD_Full);
            interstitialAd.loadAd(adRequest);
            Ad_Show = !isFinishing();
            interstitialAd.setAdListener(new InterstitialListener());
        }
    }

    class RetryProceedRunnable implements Runnable {
        @Override
        public void run() {
            if (Ad_Show) {
                GoToMainScreen();
            }
        }
    }

    /**
     * Clears Ad_Show first so any pending runnable or late ad load does nothing, opens the
     * disclosure screen until terms are accepted, and finishes so back does not return here.
     */
    private void GoToMainScreen() {
        Ad_Show = false;
        if (AppPref.IsTermsAccept(context)) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
        } else {
            Intent ii = new Intent(this, DisclosurActivity.class);
            startActivity(ii);
        }
        finish();
    }

    class InterstitialListener extends AdListener {

        @Override
        public void onAdLoaded() {
            // An ad that loads after a timer already navigated finds Ad_Show false and is not
            // shown. Showing bumps the stored count that afternpa and MainActivity compare with
            // Ad_Global.showcount.
            if (interstitialAd.isLoaded() && Ad_Show) {
                Ad_Show = false;
                AppPref.setCount(Splash_Activity.this, AppPref.getCount(Splash_Activity.this) + 1);
                interstitialAd.show();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // A failed load waits 3 seconds, then navigates if nothing else has.
            new Handler().postDelayed(new RetryProceedRunnable(), 3000);
        }

        @Override
        public void onAdClosed() {
            // Closing the interstitial is the normal path from the ad to the next screen.
            GoToMainScreen();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

    }
}
