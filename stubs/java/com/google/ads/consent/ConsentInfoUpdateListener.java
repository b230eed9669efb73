/*
 * Stand-in for the ad consent library's ConsentInfoUpdateListener (not the real library, which no
 * reachable registry serves).
 */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
