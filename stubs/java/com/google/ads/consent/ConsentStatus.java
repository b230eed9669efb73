/*
 * Stand-in for the ad consent library's ConsentStatus (not the real library, which no reachable
 * registry serves).
 */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
