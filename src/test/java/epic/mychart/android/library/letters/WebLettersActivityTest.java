/*
 * Opens the letters web screen from the home screen and checks its alert refresh, its link gating,
 * its back handling and its intent building. openFromHome builds the activity from the intent the
 * springboard entry started and keeps the list url it loaded. It also derives a detail url by
 * adding id=L1 to that list url. pageLoads plays back what the web engine reports for a load: a
 * history entry, then onPageStarted, then onPageFinished. Tests call it wherever the screen must
 * see a page as loaded.
 */
package epic.mychart.android.library.letters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertManager;
import epic.mychart.android.library.alerts.models.AlertModel;
import epic.mychart.android.library.springboard.SpringboardActivity;
import epic.mychart.android.library.springboard.SpringboardItem;
import epic.mychart.android.library.testsupport.PortalTest;
import epic.mychart.android.library.utilities.FeatureToggles;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebLettersActivityTest extends PortalTest {

    private WebLettersActivity activity;
    private WebView webView;
    private WebViewClient client;
    private String listUrl;
    private String detailUrl;

    /** Opens letters from the home screen's entry. */
    @Before
    public void openFromHome() {
        signIn();
        SpringboardActivity home = Robolectric.buildActivity(SpringboardActivity.class).setup().get();
        ListView list = home.findViewById(R.id.wp_springboard_list);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(SpringboardItem.LETTERS.getName(home))) {
                list.performItemClick(null, i, i);
            }
        }
        activity = Robolectric.buildActivity(WebLettersActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        webView = activity.findViewById(R.id.wp_javascript_web_view);
        client = shadowOf(webView).getWebViewClient();
        listUrl = shadowOf(webView).getLastLoadedUrl();
        // For example, a list url ending in ?mode=Letters becomes ?mode=Letters&id=L1.
        detailUrl = Uri.parse(listUrl).buildUpon().appendQueryParameter("id", "L1").build().toString();
    }

    /** What the web engine reports when a page loads. */
    private void pageLoads(String url) {
        // Each push adds a history entry, so after the list and detail loads the view has a page
        // to go back to.
        shadowOf(webView).pushEntryToHistory(url);
        client.onPageStarted(webView, url, null);
        client.onPageFinished(webView, url);
    }

    @Test
    public void detailPageRefreshesAlertsWhileTheListPageDoesNot() {
        AlertManager alerts = AlertManager.getInstance();
        // The alert list is compared by identity: a refresh replaces the object, so assertSame
        // shows none happened.
        List<AlertModel> before = alerts.getAlerts(0);
        pageLoads(listUrl);
        // A fixed 300 ms wait gives a refresh started by the list page time to land before the
        // identity check.
        long until = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > until);
        assertSame(before, alerts.getAlerts(0));

        pageLoads(detailUrl);
        waitFor(() -> alerts.getAlerts(0) != before);
        // After the refresh, the letters alert carries security point 64.
        assertEquals(64, alerts.getLettersAlert(0).getSecurityPointId());
    }

    @Test
    public void backWalksTheWebHistoryBeforeFinishing() {
        assertTrue(listUrl.contains("mode=Letters"));
        // Before a letters page has started, links are held back.
        assertTrue(client.shouldOverrideUrlLoading(webView, detailUrl));
        // The held-back link loads nothing new.
        assertEquals(listUrl, shadowOf(webView).getLastLoadedUrl());

        pageLoads(listUrl);
        assertTrue(client.shouldOverrideUrlLoading(webView, detailUrl));
        assertEquals(detailUrl, shadowOf(webView).getLastLoadedUrl());
        pageLoads(detailUrl);

        // The first back steps through web history and the second finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void makeIntentNeedsTheLettersSecurityPoint() {
        AlertModel alert = new AlertModel(AlertModel.TYPE_NEW_LETTER, 64);
        assertNotNull(WebLettersActivity.makeIntent(context, alert));
        // Switching to patient index 1 makes the same alert yield no intent.
        FeatureToggles.setCurrentPatientIndex(1);
        assertNull(WebLettersActivity.makeIntent(context, alert));
    }
}
