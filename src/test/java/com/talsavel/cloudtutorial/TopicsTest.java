/*
 * Robolectric tests of the three tutorial lists, the page reader, the interview pages, the privacy
 * policy and the daily interstitial cap. Helpers reach the reader the way a user does: open home,
 * tap a card, open the list screen it started, bind a row through the list's own adapter and tap
 * its title. The tests check the asset URLs and headings the app passes in intent extras, and the
 * reader's previous and next buttons. They also check the ad count in AppPref after back is
 * pressed. Before each reader opens, ExpandableListAdapter's static page_count and child_position
 * are set by the row tap and checked against the row's place.
 */
package com.talsavel.cloudtutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;

/** Topic lists, the page reader, interview pages, the privacy policy, the daily ad cap. */
public class TopicsTest extends AppTest {

    /** Opens a topic list the way its home card does. */
    private ExpandableListView list(int card) {
        // Opens home, taps the card, then opens the list screen from the intent that the tap
        // started and returns its expandable list.
        MainActivity home = open(MainActivity.class);
        home.findViewById(card).performClick();
        return (ExpandableListView) open(nextStarted()).findViewById(R.id.lvExp);
    }

    /** Binds row (group, child) as the list does and taps it; returns the started reader intent. */
    private Intent tapRow(ExpandableListView list, int group, int child) {
        // A null convertView makes the adapter inflate and bind a fresh row. Tapping its title
        // view starts the reader, and that intent is returned.
        View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
        row.findViewById(R.id.lblListItem).performClick();
        return nextStarted();
    }

    private WebView_Activity reader(int card, int group, int child) {
        return (WebView_Activity) open(tapRow(list(card), group, child));
    }

    /**
     * Reads the URL last passed to the WebView from Robolectric's WebView shadow, not from a real
     * page load.
     */
    private static String loaded(android.app.Activity screen, int webView) {
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void aTopicRowOpensItsPageInTheReader() {
        ExpandableListView list = list(R.id.cardview_aws);
        android.app.Activity screen = (android.app.Activity) list.getContext();
        assertEquals("Amazon Web Services Tutorials", ((TextView) screen.findViewById(R.id.list_heading_toolbar)).getText());
        // The AWS list has 7 groups. The group at index 2 is labelled "3", its index plus one.
        assertEquals(7, list.getExpandableListAdapter().getGroupCount());
        View group = list.getExpandableListAdapter().getGroupView(2, false, null, list);
        assertEquals("3", ((TextView) group.findViewById(R.id.iv1)).getText());
        list.expandGroup(0);
        list.expandGroup(2);
        // Expanding group 2 collapses group 0, so at most one group is open at a time.
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(2));

        View row = list.getExpandableListAdapter().getChildView(2, 1, false, null, list);
        // Row (2, 1) is numbered "3.2": group index plus one, then child index plus one. It loads
        // page 2.html of its section.
        assertEquals("3.2", ((TextView) row.findViewById(R.id.txt)).getText());
        assertEquals(Utils.aws_network2, ((TextView) row.findViewById(R.id.lblListItem)).getText());
        Intent page = tapRow(list, 2, 1);
        assertEquals(WebView_Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/AmazonNetworkServices/2.html", page.getStringExtra("url"));
        assertEquals("Amazon Web Services Tutorials", page.getStringExtra("text"));

        // The back button in the list's toolbar starts home again and finishes the list screen.
        screen.findViewById(R.id.list_back).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theReaderStepsThroughTheSectionAndShowsAnInterstitialOnBack() {
        // Row (0, 0) opens the first page of the first section, so the previous button starts
        // hidden and the next button visible.
        WebView_Activity reader = reader(R.id.cardview_cloud_computing, 0, 0);
        View previous = reader.findViewById(R.id.btn_left);
        View next = reader.findViewById(R.id.btn_right);
        assertEquals("Cloud Computing basic", ((TextView) reader.findViewById(R.id.list_heading_toolbar)).getText());
        assertEquals("file:///android_asset/CloudComputingBasics/1.html", loaded(reader, R.id.web_view));
        assertEquals(View.GONE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        assertEquals("file:///android_asset/CloudComputingBasics/2.html", loaded(reader, R.id.web_view));
        assertEquals(View.VISIBLE, previous.getVisibility());
        previous.performClick();
        assertEquals("file:///android_asset/CloudComputingBasics/1.html", loaded(reader, R.id.web_view));
        assertEquals(View.GONE, previous.getVisibility());

        // Back from the reader shows an interstitial, which raises today's count from 0 to 1.
        reader.findViewById(R.id.list_back).performClick();
        assertEquals(1, AppPref.getCount(app));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void interviewPagesLoadUnderTheirHeadingAndShowAnInterstitialOnBack() {
        MainActivity home = open(MainActivity.class);
        home.findViewById(R.id.cardview_azure2).performClick();
        Interview_Question interview = (Interview_Question) open(nextStarted());
        assertEquals("Azure Interview Questions", ((TextView) interview.findViewById(R.id.list_heading_toolbar)).getText());
        assertEquals("file:///android_asset/CloudInteview/1.html", loaded(interview, R.id.web_view));

        // Back on an interview page also shows a counted interstitial before the screen finishes.
        interview.onBackPressed();
        assertEquals(1, AppPref.getCount(app));
        assertTrue(interview.isFinishing());
    }

    @Test
    public void privacyPolicyShowsProgressUntilLoadedAndBackStepsThroughHistory() {
        PrivacyPolicyActivity privacy = open(PrivacyPolicyActivity.class);
        WebView web = (WebView) privacy.findViewById(R.id.privacy_web_view);
        ShadowWebView shadow = shadowOf(web);
        View progress = privacy.findViewById(R.id.progress);
        // The display-option bit shows that the action bar's up button is enabled.
        assertTrue((privacy.getSupportActionBar().getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("http://www.sample-vendor.example/privacy_policy/index.html", shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The progress view stays visible until the WebViewClient reports that the page finished,
        // and is then hidden.
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, progress.getVisibility());

        // Two history entries let the WebView go back, so back calls goBack once and the screen
        // stays open.
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("http://www.sample-vendor.example/privacy_policy/more.html");
        privacy.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(privacy.isFinishing());
        ViewGroup toolbar = (ViewGroup) privacy.findViewById(R.id.toolbar);
        // The toolbar's ImageButton is the up button, and clicking it finishes the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void adsStopOverTheDailyCapAndStartAgainOnANewDay() {
        // Over the cap, the reader's banner container gets no ad view. Back finishes without
        // counting an ad, so the count stays at showcount + 1.
        adsShownToday(Ad_Global.showcount + 1);
        WebView_Activity reader = reader(R.id.cardview_azure, 1, 0);
        assertEquals(0, ((ViewGroup) reader.findViewById(R.id.adView)).getChildCount());
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
        assertEquals(Ad_Global.showcount + 1, AppPref.getCount(app));

        // Moving the stored date into the past makes storetime reset the count to 0. After that,
        // the home banner gets its ad view again.
        AppPref.setStoreDate(app, "2000-01-01");
        Ad_Global.storetime(app);
        assertEquals(0, AppPref.getCount(app));
        ViewGroup banner = (ViewGroup) open(MainActivity.class).findViewById(R.id.adView);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    // Rules the lists and the reader rest on

    @Test
    public void everyRowOpensAnExistingPageAndTheReaderStopsAtTheSectionsLastPage() throws IOException {
        // Walks every row of all three lists. Opening each URL's asset throws IOException if the
        // page is missing. After each tap, page_count equals the group's row count and
        // child_position is one-based, so child 0 gives 1.
        int[] cards = {R.id.cardview_cloud_computing, R.id.cardview_azure, R.id.cardview_aws};
        for (int card : cards) {
            ExpandableListView list = list(card);
            for (int group = 0; group < list.getExpandableListAdapter().getGroupCount(); group++) {
                int rows = list.getExpandableListAdapter().getChildrenCount(group);
                for (int child = 0; child < rows; child++) {
                    String url = tapRow(list, group, child).getStringExtra("url");
                    app.getAssets().open(url.substring("file:///android_asset/".length())).close();
                    assertEquals(rows, ExpandableListAdapter.page_count);
                    assertEquals(child + 1, ExpandableListAdapter.child_position);
                }
            }
        }
        // Azure row (1, 27) is page 28. Next loads 29.html, the section's last page, and hides
        // itself; stepping back to 28 shows it again.
        WebView_Activity reader = reader(R.id.cardview_azure, 1, 27);
        View next = reader.findViewById(R.id.btn_right);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        assertEquals("file:///android_asset/MicrosoftAzureAdvanced/29.html", loaded(reader, R.id.web_view));
        assertEquals(View.GONE, next.getVisibility());
        reader.findViewById(R.id.btn_left).performClick();
        assertEquals(View.VISIBLE, next.getVisibility());
    }

    @Test
    public void aReaderWithoutUrlSaysSo() {
        // A reader opened with no "url" extra reports this in a toast.
        open(WebView_Activity.class);
        assertEquals("Url Not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineTheBannerStaysHiddenAndBackClosesAtOnce() {
        // Offline, the reader's banner stays hidden. Back closes at once with no interstitial: the
        // count stays 0 and no toast is shown.
        offline();
        WebView_Activity reader = reader(R.id.cardview_cloud_computing, 3, 2);
        View banner = reader.findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
        assertEquals(0, AppPref.getCount(app));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
