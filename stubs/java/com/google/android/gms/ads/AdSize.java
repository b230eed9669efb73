/*
 * Stand-in for the ads SDK's AdSize (not the real SDK): the one size the app asks for, a banner
 * as wide as the screen.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
