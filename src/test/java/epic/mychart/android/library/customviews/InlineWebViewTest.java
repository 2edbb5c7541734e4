/*
 * Drives a TitledWebViewActivity showing the server's help page and checks how its InlineWebView's
 * clients treat links and console messages. Each test opens the page through the private open
 * helpers, which build the activity from TitledWebViewActivity.createIntent. The link test then
 * fetches the same page over HTTP with the headers the view sent. It picks real hrefs out of that
 * page by prefix and feeds them to the WebViewClient one after another. Order matters there,
 * because each getNextStartedActivity call pops the queue that the later null checks read.
 */
package epic.mychart.android.library.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledWebViewActivity;
import epic.mychart.android.library.testsupport.PortalTest;
import epic.mychart.android.library.utilities.FeatureToggles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The links of a server page shown in TitledWebViewActivity, and the page's images-loaded
 * console message.
 */
@RunWith(RobolectricTestRunner.class)
public class InlineWebViewTest extends PortalTest {

    /**
     * Appended to the web server's base url by plain string concatenation, so any separator the
     * path needs must already be part of that url.
     */
    private static final String PAGE = "WebContent/Page?Name=help";

    @Before
    public void setUp() {
        // Every test opens pages only after the session that signIn sets up.
        signIn();
    }

    @Test
    public void linksOfAPageTheAppShowsAreRouted() throws Exception {
        String pageUrl = FeatureToggles.getWebServer().getUrl() + PAGE;
        TitledWebViewActivity activity = open(pageUrl);
        InlineWebView webView = activity.findViewById(R.id.wp_inline_web_view);
        // The activity must have loaded exactly the url it was given, or the page fetched below
        // would not be the one on screen.
        assertEquals(pageUrl, shadowOf(webView).getLastLoadedUrl());
        // Links come from the real server response, so the test routes whatever hrefs the page
        // really carries.
        String page = fetch(webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        ShadowActivity screen = shadowOf(activity);

        // An app link goes to LinkHandler, which opens the screen its path names.
        assertTrue(client.shouldOverrideUrlLoading(webView, link(page, "epichttp:")));
        // getNextStartedActivity removes the intent it returns, so the later null checks see only
        // what each new step started.
        assertEquals("epic.mychart.android.library.testresults.TestResultsActivity", screen.getNextStartedActivity().getComponent().getClassName());

        // An outside web link asks first; Yes opens it in a browser.
        String external = link(page, "https:");
        assertTrue(client.shouldOverrideUrlLoading(webView, external));
        // Nothing may start before the user answers the question.
        assertNull(screen.getNextStartedActivity());
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the browser intent is queued
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(external, browser.getDataString());

        // An outside link that is not a web link is ignored.
        assertTrue(client.shouldOverrideUrlLoading(webView, link(page, "mailto:")));
        // The same dialog object is still the latest, which shows the mailto link raised no new
        // question.
        assertSame(question, ShadowDialog.getLatestDialog());
        assertNull(screen.getNextStartedActivity());

        // A link of the server's own opens in another TitledWebViewActivity, which shows it.
        String internal = new URL(new URL(pageUrl), link(page, "Page?")).toString();
        // Resolves the relative Page? href against the page url. For example, a Page?Name=x href
        // on .../WebContent/Page?Name=help becomes .../WebContent/Page?Name=x.
        assertTrue(client.shouldOverrideUrlLoading(webView, internal));
        // The started intent is passed back through open(Intent), so the second activity is built
        // exactly as the app asked.
        InlineWebView next = open(screen.getNextStartedActivity()).findViewById(R.id.wp_inline_web_view);
        assertEquals(internal, shadowOf(next).getLastLoadedUrl());
    }

    @Test
    public void imagesLoadedMessageReachesTheListenerAndOtherMessagesAreNotConsumed() {
        InlineWebView webView = open(FeatureToggles.getWebServer().getUrl() + PAGE).findViewById(R.id.wp_inline_web_view);
        int[] loaded = new int[1];
        // The listener field is set directly, and the one-element array lets the lambda change a
        // count it captures.
        webView.imagesLoadedListener = () -> loaded[0]++;
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();

        // A message other than the marker must return false, so default handling still sees it,
        // and it must not reach the listener.
        assertFalse(chrome.onConsoleMessage(new ConsoleMessage("imagesLoaded", "", 1, ConsoleMessage.MessageLevel.LOG)));
        assertEquals(0, loaded[0]);
        assertTrue(chrome.onConsoleMessage(new ConsoleMessage("imagesFinishedLoadingMessage", "", 1, ConsoleMessage.MessageLevel.LOG)));
        assertEquals(1, loaded[0]);
    }

    private TitledWebViewActivity open(String url) {
        // Both open overloads build and fully set up the activity; this one also puts the web
        // server's allowable links into the intent.
        return open(TitledWebViewActivity.createIntent(context, url, FeatureToggles.getWebServer().getAllowableLinks()));
    }

    private static TitledWebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(TitledWebViewActivity.class, intent).setup().get();
    }

    /** The page as the server answers the web view's load: its url with the headers the screen sent. */
    private static String fetch(InlineWebView webView) throws Exception {
        // The request reuses the last loaded url and every additional header the view sent, so the
        // server answers as it did for the web view.
        HttpURLConnection connection = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        for (Map.Entry<String, String> header : shadowOf(webView).getLastAdditionalHttpHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        // Any status other than 200 fails here rather than yielding an error page to search.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The page's first link that starts with the prefix. */
    private static String link(String page, String prefix) {
        // The prefix is quoted, so a ? in Page? matches literally, and the capture stops at the
        // closing quote. With prefix https:, an href="https:x" attribute gives https:x.
        Matcher matcher = Pattern.compile("href=\"(" + Pattern.quote(prefix) + "[^\"]*)\"").matcher(page);
        // A page without such a link fails with the prefix as the message.
        assertTrue(prefix, matcher.find());
        return matcher.group(1);
    }
}
