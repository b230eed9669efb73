/*
 * Robolectric tests of the home screen, its toolbar menu and the ad settings screen, built on
 * AppTest's reset and helpers. Each test opens MainActivity or SettingActivity and taps a card, a
 * menu item or a dialog button. It then checks the intent the app recorded as started, whether the
 * screen is finishing, the stored consent status and Ad_Global.npaflag. Started intents come from
 * one application-wide queue, and each nextStarted call consumes one of them. The locale and
 * Robolectric's activity checks are set before the screen opens, because the menu items and the
 * terms link depend on them.
 */
package com.talsavel.cloudtutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** The home screen, share and rate, the options menu, ad settings, fonts. */
public class HomeTest extends AppTest {

    /**
     * Taps a home card and returns the intent the tap started, or null if it started none. A
     * non-null animation on the card shows that the click handler animated it before moving on.
     */
    private Intent click(MainActivity home, int card) {
        View view = home.findViewById(card);
        view.performClick();
        assertNotNull(view.getAnimation());
        return nextStarted();
    }

    /**
     * The one-second idle runs posted work before the toolbar menu is read.
     * performIdentifierAction with flags 0 triggers the item as a tap would, and the method
     * returns whatever intent that tap started.
     */
    private Intent select(MainActivity home, int item) {
        idle(1);
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolBar);
        toolbar.getMenu().performIdentifierAction(item, 0);
        return nextStarted();
    }

    /**
     * The interview card leaves home running, while each tutorial-list card finishes home. So the
     * loop opens a fresh home screen for every card.
     */
    @Test
    public void homeCardsOpenTheTutorialListsAndTheInterviewPages() {
        MainActivity home = open(MainActivity.class);
        assertEquals("Cloud Computing Tutorial", ((TextView) home.findViewById(R.id.list_heading_toolbar)).getText());
        RelativeLayout banner = (RelativeLayout) home.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // While online, the banner container holds exactly one child, the ad view added to it.
        assertEquals(1, banner.getChildCount());

        Intent interview = click(home, R.id.cardview_aws2);
        assertEquals(Interview_Question.class.getName(), interview.getComponent().getClassName());
        assertEquals("file:///android_asset/AWSInteview/1.html", interview.getStringExtra("url"));
        assertEquals("AWS Interview Questions", interview.getStringExtra("text"));
        assertFalse(home.isFinishing());

        int[] cards = {R.id.cardview_cloud_computing, R.id.cardview_azure, R.id.cardview_aws};
        Class<?>[] lists = {CloudComputing.class, Azure.class, Aws.class};
        String[] extras = {"cloud", "azure", "aws"};
        String[] headings = {"Cloud Computing basic", "Azure Tutorials", "Amazon Web Services Tutorials"};
        for (int chap = 0; chap < 3; chap++) {
            home = open(MainActivity.class);
            Intent list = click(home, cards[chap]);
            assertEquals(lists[chap].getName(), list.getComponent().getClassName());
            assertEquals(headings[chap], list.getStringExtra(extras[chap]));
            // MainActivity.chap is set to the card's index: 0 for cloud computing, 1 for Azure, 2
            // for AWS.
            assertEquals(chap, MainActivity.chap);
            assertTrue(home.isFinishing());
        }
    }

    /**
     * The lifecycle is driven by hand so that the screen can be paused, stopped and destroyed
     * after the Azure card is clicked. The banner is captured first so that it can be checked
     * after destruction.
     */
    @Test
    public void leavingHomeForATutorialListDestroysItsBanner() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        RelativeLayout banner = (RelativeLayout) controller.get().findViewById(R.id.adView);
        controller.get().findViewById(R.id.cardview_azure).performClick();
        controller.pause().stop().destroy();
        // Runs work posted during teardown before the banner's visibility is checked.
        idle(0);

        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooserAndRateOpensTheStorePage() {
        MainActivity home = open(MainActivity.class);
        String storePage = "https://play.google.com/store/apps/details?id=com.talsavel.cloudtutorial";
        // Share wraps an ACTION_SEND intent in a chooser, so the plain-text intent is read from
        // the chooser's EXTRA_INTENT.
        Intent chooser = click(home, R.id.cardview_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Cloud Computing Tutorial", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(storePage));

        Intent rate = click(home, R.id.cardview_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(storePage, rate.getDataString());
    }

    @Test
    public void menuOpensAdSettingsPrivacyPolicyAndTerms() {
        // A German locale places the device in the EEA, so the ad settings item is visible and can
        // be selected.
        Locale.setDefault(Locale.GERMANY);
        MainActivity home = open(MainActivity.class);
        assertEquals(SettingActivity.class.getName(), select(home, R.id.AddSetting).getComponent().getClassName());
        Intent privacy = select(home, R.id.privacypolicy);
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        // The assertion compares the whole flag set, so any flag added beside
        // FLAG_ACTIVITY_CLEAR_TOP would fail it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, privacy.getFlags());
        Intent terms = select(home, R.id.termsOfService);
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // Robolectric's activity checks are off by default, so the view intent for the terms page
        // is recorded as started.
        assertEquals(DisclosurActivity.strTermsUri, terms.getDataString());
    }

    @Test
    public void adSettingsChecksTheStoredChoiceAndOkStoresTheNewOne() {
        // A stored non-personalised choice with npaflag set must open the dialog with the
        // non-personalised radio checked. Ok on the personalised radio must then store
        // PERSONALIZED and clear npaflag through setnpa.
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        Ad_Global.npaflag = true;
        SettingActivity settings = open(SettingActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.radioNonPersonalized)).isChecked());
        dialog.findViewById(R.id.radioPersonalized).performClick();
        dialog.findViewById(R.id.btnOk).performClick();

        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
        assertFalse(Ad_Global.npaflag);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void layoutTextUsesTheAppFonts() {
        MainActivity home = open(MainActivity.class);
        // The shadow's font family name is the asset file name the typeface was loaded from.
        assertEquals("Poppins-SemiBold.ttf", shadowOf(((TextView) home.findViewById(R.id.list_heading_toolbar)).getTypeface()).getFontDescription().getFamilyName());
        // The first child of the share card is its text label.
        TextView label = (TextView) ((ViewGroup) home.findViewById(R.id.cardview_share)).getChildAt(0);
        assertEquals("Poppins-Regular.ttf", shadowOf(label.getTypeface()).getFontDescription().getFamilyName());
    }

    // Rules of the menu and of ad settings

    @Test
    public void adSettingsItemShowsOnlyInTheEeaOrAnUnknownLocation() {
        // Cases are paired by index: a US locale hides the item, while Germany and a locale with
        // no country show it.
        String[] countries = {"US", "DE", ""};
        boolean[] visible = {false, true, true};
        for (int i = 0; i < countries.length; i++) {
            Locale.setDefault(new Locale("en", countries[i]));
            MainActivity home = open(MainActivity.class);
            // Idling lets the menu be built before its items are read.
            idle(1);
            Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolBar);
            assertEquals(visible[i], toolbar.getMenu().findItem(R.id.AddSetting).isVisible());
        }
    }

    @Test
    public void termsFallBackToTheDeveloperPageWhenNoViewerCanOpenThem() {
        // With activity checks on, an intent that nothing resolves cannot be started. Only the
        // developer page gets a resolver here, so the terms page has no viewer and the test
        // expects the developer page to be started instead.
        shadowOf(app).checkActivities(true);
        Intent developerPage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Vendor"));
        ResolveInfo viewer = new ResolveInfo();
        // Written fully qualified because this file does not import ActivityInfo.
        viewer.activityInfo = new android.content.pm.ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "viewer.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(developerPage, viewer);
        MainActivity home = open(MainActivity.class);

        assertEquals(developerPage.getDataString(), select(home, R.id.termsOfService).getDataString());
    }

    /**
     * Switching the radio and then cancelling must leave the PERSONALIZED status in place. npaflag
     * must stay false, as resetApp set it.
     */
    @Test
    public void cancellingAdSettingsKeepsTheStoredChoice() {
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.PERSONALIZED);
        SettingActivity settings = open(SettingActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.radioNonPersonalized).performClick();
        dialog.findViewById(R.id.btnCancel).performClick();

        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
        assertFalse(Ad_Global.npaflag);
        assertTrue(settings.isFinishing());
    }
}
