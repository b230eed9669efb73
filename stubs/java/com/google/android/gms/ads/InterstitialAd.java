/*
 * Stand-in for the ads SDK's InterstitialAd (not the real SDK, which no reachable registry
 * serves). It is loaded once onAdLoaded has been reported; show() reports onAdOpened and then
 * onAdClosed, as if the ad were closed at once, and the ad must be loaded again to show again.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.deliver(context, new AdRequest.Outcome() {
            @Override
            public void loaded() {
                loaded = true;
            }

            @Override
            public AdListener listener() {
                return adListener;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
