/*
 * Stand-in for the ads SDK's banner AdView (not the real SDK, which no reachable registry
 * serves): a View that, once a load succeeds, shows a plain solid bar as wide as it is given and
 * of the ad size's height; before that it takes no height. Once destroyed, a pending load neither
 * shows nor reports.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private AdSize adSize = AdSize.SMART_BANNER;
    private AdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.deliver(getContext(), new AdRequest.Outcome() {
            @Override
            public void loaded() {
                if (destroyed) {
                    return;
                }
                loaded = true;
                setBackgroundColor(Color.rgb(255, 193, 7));
                requestLayout();
            }

            @Override
            public AdListener listener() {
                return destroyed ? null : adListener;
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = loaded ? (int) (adSize.heightDp * getResources().getDisplayMetrics().density) : 0;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
