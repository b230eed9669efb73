/*
 * Robolectric tests of the launch path: the splash screen, the consent dialog, the counted splash
 * interstitial and the terms disclosure. Each test sets the locale, the stored consent, the
 * network state or today's ad count, then starts the manifest's launcher entry as a launcher
 * would. Consent outcomes are read back from ConsentInformation and Ad_Global.npaflag, and the ad
 * count from AppPref. The central rule is that the splash hands over exactly once, to
 * DisclosurActivity until the terms are accepted and to MainActivity after that.
 * assertMovesOnOnceTo checks this by running 20 seconds of timers after the first start.
 */
package com.talsavel.cloudtutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** Launch and consent, the splash interstitial and hand-over, the terms disclosure. */
public class LaunchTest extends AppTest {

    /** Starts the launcher entry of the manifest, as a launcher does. */
    private Splash_Activity launch() {
        // Resolving only within this package makes the manifest's own launcher entry the one
        // found. The assertion fails if that entry is not the splash.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo launcher = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertEquals(Splash_Activity.class.getName(), launcher.name);
        // open idles the main looper with no time advance, so work posted without delay runs but
        // timed work does not.
        return open(Splash_Activity.class, intent.setClassName(app, launcher.name));
    }

    /**
     * Fails unless a dialog was created and is still showing.
     */
    private Dialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    private ConsentStatus consent() {
        return ConsentInformation.getInstance(app).getConsentStatus();
    }

    /**
     * Consumes the first started intent and checks its target. It then runs 20 seconds of timers
     * and requires that nothing more was started, so a second hand-over, for example from a later
     * timer, would fail the test.
     */
    private void assertMovesOnOnceTo(Class<?> screen) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        idle(20);
        assertNull(nextStarted());
    }

    @Test
    public void firstRunInTheEeaAsksForConsentAndStoresPersonalisedAds() {
        // On a first run in Germany the consent status is unknown, so the dialog is shown. npaflag
        // is set beforehand so the test can see Ok on the personalised radio clear it.
        Locale.setDefault(Locale.GERMANY);
        Ad_Global.npaflag = true;
        Splash_Activity splash = launch();
        // Nothing is started while the dialog is open.
        assertNull(nextStarted());
        Dialog dialog = consentDialog();
        dialog.findViewById(R.id.radioPersonalized).performClick();
        dialog.findViewById(R.id.btnOk).performClick();
        idle(0);

        assertEquals(ConsentStatus.PERSONALIZED, consent());
        assertFalse(Ad_Global.npaflag);
        // The default passed to getBoolean is true, so the assertion passes only if false was
        // actually stored.
        assertFalse(app.getSharedPreferences("analytics", Context.MODE_PRIVATE).getBoolean("collection_enabled", true));
        assertTrue(splash.isFinishing());
        assertMovesOnOnceTo(DisclosurActivity.class);
    }

    @Test
    public void splashShowsOneCountedInterstitialThenOpensTheDisclosureOnce() {
        // A past store date makes storetime start a new day, so the count of 4 is reset before the
        // interstitial is counted. The test therefore expects 1, not 5.
        AppPref.setStoreDate(app, "2000-01-01");
        AppPref.setCount(app, 4);
        Ad_Global.npaflag = true;
        Splash_Activity splash = launch();

        assertEquals(1, AppPref.getCount(app));
        // The default locale is US, outside the EEA, so no dialog appears and npaflag ends false.
        assertFalse(Ad_Global.npaflag);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(splash.isFinishing());
        assertMovesOnOnceTo(DisclosurActivity.class);
    }

    @Test
    public void acceptingTheTermsOpensHomeAndTheNextLaunchGoesStraightHome() {
        // The first launch goes to the disclosure, which is opened from the intent the splash
        // started.
        launch();
        DisclosurActivity terms = (DisclosurActivity) open(nextStarted());
        terms.findViewById(R.id.btnAccept).performClick();

        assertTrue(AppPref.IsTermsAccept(app));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(terms.isFinishing());
        // Once the terms are accepted, a fresh launch goes straight to MainActivity.
        launch();
        assertMovesOnOnceTo(MainActivity.class);
    }

    // Consent outcomes

    @Test
    public void okWithoutPersonalisedStoresNonPersonalisedAds() {
        // A locale with no language or country still gets the dialog. Ok with neither radio tapped
        // stores NON_PERSONALIZED and sets npaflag.
        Locale.setDefault(new Locale("", ""));
        launch();
        consentDialog().findViewById(R.id.btnOk).performClick();
        idle(0);

        assertEquals(ConsentStatus.NON_PERSONALIZED, consent());
        assertTrue(Ad_Global.npaflag);
        assertMovesOnOnceTo(DisclosurActivity.class);
    }

    @Test
    public void cancellingTheConsentDialogClosesTheAppWithoutMovingOn() {
        // Cancel finishes the splash with consent still UNKNOWN. Even after 20 seconds of timers
        // no screen is started.
        Locale.setDefault(Locale.FRANCE);
        Splash_Activity splash = launch();
        consentDialog().findViewById(R.id.btnCancel).performClick();
        idle(20);

        assertTrue(splash.isFinishing());
        assertEquals(ConsentStatus.UNKNOWN, consent());
        assertNull(nextStarted());
    }

    @Test
    public void aStoredChoiceInTheEeaSkipsTheDialog() {
        // A choice already stored in the EEA skips the dialog. npaflag follows that stored choice,
        // and the interstitial is shown and counted.
        Locale.setDefault(Locale.ITALY);
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        launch();

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(Ad_Global.npaflag);
        assertEquals(1, AppPref.getCount(app));
        assertMovesOnOnceTo(DisclosurActivity.class);
    }

    // Moving on exactly once: after a failed load, and over the day's cap

    @Test
    public void offlineTheStoredChoiceIsKeptAndTheSplashMovesOnThreeSecondsAfterTheFailedAd() {
        Locale.setDefault(Locale.GERMANY);
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        // Offline, the ad load fails. The hand-over is then due 3 seconds after the failure, so
        // nothing is started at 2 seconds and the disclosure starts at 3 seconds. The count stays
        // 0 because no ad was shown.
        offline();
        launch();

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(Ad_Global.npaflag);
        idle(2);
        assertNull(nextStarted());
        idle(1);
        assertEquals(0, AppPref.getCount(app));
        assertMovesOnOnceTo(DisclosurActivity.class);
    }

    @Test
    public void overTheDailyCapNoAdIsShownAndTheSplashMovesOnAfterThreeSeconds() {
        // One over the cap means no ad is loaded, the count is left unchanged, and the splash
        // moves on after 3 seconds.
        adsShownToday(Ad_Global.showcount + 1);
        launch();
        idle(2);
        assertNull(nextStarted());
        idle(1);

        assertEquals(Ad_Global.showcount + 1, AppPref.getCount(app));
        assertMovesOnOnceTo(DisclosurActivity.class);
    }

    @Test
    public void overTheCapOkInTheConsentDialogStillMovesOn() {
        // France shows the dialog. Ok over the cap loads no ad, and the 3-second idle covers the
        // hand-over delay.
        Locale.setDefault(Locale.FRANCE);
        adsShownToday(Ad_Global.showcount + 1);
        launch();
        consentDialog().findViewById(R.id.btnOk).performClick();
        idle(3);

        assertMovesOnOnceTo(DisclosurActivity.class);
    }

    @Test
    public void aConsentReplyAfterTheSplashMovedOnShowsNoAdAndMovesOnNoMore() {
        // Calls the splash's fornpa after it has already handed over. No further ad may be
        // counted, so the count stays 1, and no screen may be started.
        Splash_Activity splash = launch();
        assertMovesOnOnceTo(DisclosurActivity.class);
        splash.fornpa();
        idle(20);

        assertEquals(1, AppPref.getCount(app));
        assertNull(nextStarted());
    }

    @Test
    public void atTheCapOneMoreInterstitialIsShown() {
        // At exactly the cap one more ad is still shown. For example, a count equal to showcount
        // rises to showcount + 1, while a count of showcount + 1 gets no ad, as the over-the-cap
        // tests show.
        adsShownToday(Ad_Global.showcount);
        launch();

        assertEquals(Ad_Global.showcount + 1, AppPref.getCount(app));
        assertMovesOnOnceTo(DisclosurActivity.class);
    }
}
