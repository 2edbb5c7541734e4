/*
 * Checks the web document center reached from the home screen. A dcsid link fetches a document and
 * opens the PDF viewer, an unknown id shows a load-failed alert, and backing out of loading leaves
 * the viewer closed. A saved document goes through the create-document picker. openFromHome clicks
 * the springboard entry, builds the activity from the intent the home screen started, and keeps
 * its web view and fragment manager. The tap helper fetches the current page with the view's
 * headers and hands the matching href to the WebViewClient, and results that arrive later are
 * polled with waitFor.
 */
package epic.mychart.android.library.documentcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brivitra.patientengagement.core.ui.LoadingDialog;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customviews.PdfViewerActivity;
import epic.mychart.android.library.springboard.SpringboardActivity;
import epic.mychart.android.library.springboard.SpringboardItem;
import epic.mychart.android.library.testsupport.PortalTest;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebDocumentCenterActivityTest extends PortalTest {

    private WebDocumentCenterActivity activity;
    private WebView webView;
    /**
     * Set in openFromHome before each test; LoadingDialog.isShowing is asked about this manager.
     */
    private FragmentManager fragmentManager;

    /** Opens the document center from the home screen's entry. */
    @Before
    public void openFromHome() {
        signIn();
        SpringboardActivity home = Robolectric.buildActivity(SpringboardActivity.class).setup().get();
        ListView list = home.findViewById(R.id.wp_springboard_list);
        // Every row is scanned, and the row whose text equals the document center name is clicked,
        // which queues the intent read below.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(SpringboardItem.DOCUMENT_CENTER.getName(home))) {
                list.performItemClick(null, i, i);
            }
        }
        // Built from the intent the home screen started, so the activity gets the same extras a
        // real tap gives.
        activity = Robolectric.buildActivity(WebDocumentCenterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        webView = activity.findViewById(R.id.wp_javascript_web_view);
        fragmentManager = activity.getSupportFragmentManager();
    }

    /** Taps the link with that text on the loaded page, as the web engine reports it. */
    private boolean tap(String text) throws Exception {
        String page = shadowOf(webView).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        // Sending the view's extra headers makes the server answer this fetch as it did the web
        // view.
        shadowOf(webView).getLastAdditionalHttpHeaders().forEach(connection::setRequestProperty);
        String html;
        try (InputStream in = connection.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The text is used in the pattern as given, and the href just before >text< is captured.
        Matcher link = Pattern.compile("href=\"([^\"]*)\">" + text + "<").matcher(html);
        assertTrue(link.find());
        // Escaped ampersands are undone and the href is resolved against the page url. For
        // example, doc?dcsid=1&amp;x=2 becomes .../doc?dcsid=1&x=2 beside the page.
        String url = new URL(new URL(page), link.group(1).replace("&amp;", "&")).toString();
        // True means the app took the link instead of letting the web view load it.
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    @Test
    public void dcsidLinkOpensTheFetchedDocument() throws Exception {
        // The first page must be in document center mode before any link is tapped.
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("mode=documentcenter"));
        assertTrue(tap("Visit summary"));
        // The loading dialog is up as soon as the tap is handled, and the check further down
        // requires it gone once the viewer starts.
        assertTrue(LoadingDialog.isShowing(fragmentManager));

        Intent[] opened = new Intent[1];
        // The array keeps the intent captured inside the lambda, so one loop both waits and holds
        // the result.
        waitFor(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PdfViewerActivity.class.getName(), opened[0].getComponent().getClassName());
        assertFalse(LoadingDialog.isShowing(fragmentManager));
        // The attachment written to disk must begin with the %PDF bytes.
        assertTrue(new String(Files.readAllBytes(new File(activity.attachment.getFilePath()).toPath()), StandardCharsets.UTF_8).startsWith("%PDF"));
    }

    @Test
    public void unknownDocumentShowsTheLoadFailedAlert() {
        // Adds an unknown dcsid to the current page url instead of tapping a link on the page.
        Uri link = Uri.parse(shadowOf(webView).getLastLoadedUrl()).buildUpon().appendQueryParameter("dcsid", "DCS-0000").build();
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link.toString()));
        Dialog loading = ShadowDialog.getLatestDialog();

        // The loading dialog stays the latest dialog until the failure alert replaces it.
        waitFor(() -> ShadowDialog.getLatestDialog() != loading);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.wp_document_center_load_Failed, "CalvaVia Health"), message.getText().toString());
        assertFalse(LoadingDialog.isShowing(fragmentManager));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancelledLoadingLeavesTheDocumentUnopened() throws Exception {
        assertTrue(tap("Skin check photo"));
        // Backing out of the loading dialog leaves the download to finish, since attachment still
        // gets set, but no viewer may start.
        ShadowDialog.getLatestDialog().onBackPressed();

        waitFor(() -> activity.attachment != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void savedDocumentIsWrittenWithToastAndNotification() throws Exception {
        assertTrue(tap("Care plan"));
        ShadowActivity.IntentForResult[] save = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (save[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        // The picker's result is routed back by this request code, so it must match what the
        // activity expects.
        assertEquals(733, save[0].requestCode);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save[0].intent.getAction());

        File target = new File(context.getCacheDir(), "chosen.rtf");
        // Answering with a file uri in the cache directory lets the test read back what the
        // activity wrote.
        shadowOf(activity).receiveResult(save[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(target)));

        // The exact RTF text expected for the Care plan document.
        assertEquals("{\\rtf1 Care plan: walk 30 minutes a day.}", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        assertEquals(activity.getString(R.string.wp_file_download_success_message), ShadowToast.getTextOfLatestToast());
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // A notification with id 50001 must be posted alongside the success toast.
        assertNotNull(shadowOf(notifications).getNotification(50001));
    }
}
