/*
 * Stand-in for the AdMob mediation adapter (not the real SDK): the app uses it only as the class
 * that its "npa" network extras are filed under.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
