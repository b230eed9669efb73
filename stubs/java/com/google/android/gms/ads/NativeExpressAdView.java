/*
 * Stand-in for the ads SDK's NativeExpressAdView (not the real SDK): the app uses it only as a
 * field type.
 */
package com.google.android.gms.ads;

public class NativeExpressAdView {
}
