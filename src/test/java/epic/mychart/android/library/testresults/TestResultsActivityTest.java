/*
 * Tests the test results list screen. openFromHome taps the home entry and builds
 * TestResultsActivity from the intent it queued, and the tests then wait on the activity's flags
 * with waitFor. One test pages through the results by scrolling; another replaces the session
 * context so the server answers with an error. The third drives TestResultListAdapter directly
 * with headers parsed from XML, passing each row view back in as convertView to check that every
 * visibility is set again on reuse. Every test signs in first.
 */
package epic.mychart.android.library.testresults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.UserContext;

import org.robolectric.shadows.ShadowDialog;

import epic.mychart.android.library.R;
import epic.mychart.android.library.springboard.SpringboardActivity;
import epic.mychart.android.library.testsupport.PortalTest;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestResultsActivityTest extends PortalTest {

    @Before
    public void signInAlice() {
        // Each test starts from a fresh sign-in, including the one that later replaces the session
        // context.
        signIn();
    }

    /** Taps the home screen's test results entry and starts the screen it opens. */
    private TestResultsActivity openFromHome() {
        SpringboardActivity home = Robolectric.buildActivity(SpringboardActivity.class).setup().get();
        ListView entries = home.findViewById(R.id.wp_springboard_list);
        // The entry is found by its resource string rather than by SpringboardItem, so a changed
        // label breaks the match.
        String name = context.getString(R.string.wp_springboard_test_results);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (name.equals(entries.getAdapter().getItem(i))) {
                entries.performItemClick(null, i, i);
            }
        }
        // Robolectric does not start the activity on click, so it is built from the next queued
        // intent.
        return Robolectric.buildActivity(TestResultsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void firstPageThenTheNextPageAppendedThroughNextLabLink() {
        TestResultsActivity activity = openFromHome();
        // resultsLoaded turns true after the first page is shown; ResultCount is the total across
        // all pages and is kept as a string.
        waitFor(() -> activity.resultsLoaded);
        assertEquals("7", activity.responseMetadata.get("ResultCount"));

        // Scrolled to its end, the list appends the page the first one named.
        activity.listView.setSelection(activity.testResults.size() - 1);
        // Both conditions are needed: the count shows the appended page arrived, and isLoading
        // being false shows that loading has finished.
        waitFor(() -> activity.testResults.size() == 7 && !activity.isLoading.get());
        List<String> orders = new ArrayList<>();
        for (TestResultHeader header : activity.testResults) {
            orders.add(header.getOrderId());
        }
        // The first page's results come first, followed by the appended page in the order the
        // server sent it.
        assertEquals(Arrays.asList("ORD-88231", "ORD-88190", "ORD-87950", "ORD-86012", "ORD-86655", "ORD-85120", "ORD-83377"), orders);
        // After the last page there is no further link, so scrolling to the end again loads
        // nothing.
        assertNull(activity.nextLabLink);
        // The adapter must see the appended headers, not only the backing list.
        assertEquals(7, activity.listView.getAdapter().getCount());
    }

    @Test
    public void aServerErrorEndsTheLoadAndTellsTheUser() {
        UserContext signedIn = ContextProvider.getInstance().getCurrentContext();
        // The organization and users are kept but the last constructor value is replaced, so the
        // list request fails at the server.
        ContextProvider.getInstance().setCurrentContext(new UserContext(signedIn.getOrganization(), signedIn.getUsers(), "expired"));
        TestResultsActivity activity = openFromHome();
        // The error reaches the user as a dialog, shown only after the failed answer has been
        // handled on the main looper.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // After the error, the loading flag must be cleared and the screen must not count as
        // loaded or hold any results.
        assertFalse(activity.isLoading.get());
        assertFalse(activity.resultsLoaded);
        assertTrue(activity.testResults.isEmpty());
    }

    @Test
    public void anUnreadExternalResultShowsNoPreviewOrPhotoAndTheStandaloneExternalIcon() {
        // The unread fields are shared by the first two headers, so they differ only in
        // organization and abnormal flag.
        String unread = "<IsRead>false</IsRead><PreviewText>All normal</PreviewText><ProviderPhotoId>NPATEL</ProviderPhotoId>";
        TestResultListAdapter adapter = new TestResultListAdapter(context, Arrays.asList(
                header(unread + "<OrganizationInfo><OrganizationId>NORTHRIDGE</OrganizationId><IsExternal>true</IsExternal></OrganizationInfo>"),
                header(unread + "<IsAbnormal>true</IsAbnormal><OrganizationInfo><OrganizationId>CALVAVIA</OrganizationId></OrganizationInfo>"),
                header("<IsRead>true</IsRead><PreviewText>All normal</PreviewText>")));
        // The parent is only there for inflating the row layout.
        FrameLayout parent = new FrameLayout(context);

        // Passing null as convertView makes the adapter inflate a new row.
        View external = adapter.getView(0, null, parent);
        // The view with the read id shows while a result is unread; INVISIBLE, not GONE, keeps its
        // space in the row.
        assertEquals(View.VISIBLE, external.findViewById(R.id.wp_testresultslistitem_read).getVisibility());
        assertEquals(View.INVISIBLE, external.findViewById(R.id.wp_testresultslistitem_abnormal).getVisibility());
        assertEquals(View.GONE, external.findViewById(R.id.wp_testresultslistitem_previewbody).getVisibility());
        assertEquals(View.GONE, external.findViewById(R.id.wp_testresultslistitem_photo).getVisibility());
        // With no photo shown, the external icon appears on its own rather than the variant placed
        // over the photo.
        assertEquals(View.VISIBLE, external.findViewById(R.id.wp_external_data_icon).getVisibility());
        assertEquals(View.GONE, external.findViewById(R.id.wp_external_data_icon_on_photo).getVisibility());

        // The same row reused for an unread result of the signed-in organization shows its preview
        // and photo and no external icon; a read one shows no preview.
        View internal = adapter.getView(1, external, parent);
        assertEquals(View.VISIBLE, internal.findViewById(R.id.wp_testresultslistitem_abnormal).getVisibility());
        assertEquals(View.VISIBLE, internal.findViewById(R.id.wp_testresultslistitem_previewbody).getVisibility());
        assertEquals(View.VISIBLE, internal.findViewById(R.id.wp_testresultslistitem_photo).getVisibility());
        assertEquals(View.GONE, internal.findViewById(R.id.wp_external_data_icon).getVisibility());
        // Reusing the row again checks that preview visibility is reset for a read result.
        View read = adapter.getView(2, internal, parent);
        assertEquals(View.INVISIBLE, read.findViewById(R.id.wp_testresultslistitem_read).getVisibility());
        assertEquals(View.GONE, read.findViewById(R.id.wp_testresultslistitem_previewbody).getVisibility());

        // Without the LABDETAILS feature no preview shows.
        FeatureToggles.setAccount(FeatureToggles.getWebServer(), FeatureToggles.getOrganization(), FeatureToggles.getUser(), FeatureToggles.getPatients(), Collections.emptySet());
        // Re-rendering the internal header with the same adapter shows that the feature set is
        // read at getView time, not when the adapter is built.
        assertEquals(View.GONE, adapter.getView(1, read, parent).findViewById(R.id.wp_testresultslistitem_previewbody).getVisibility());
    }

    private static TestResultHeader header(String body) {
        // Every header gets the same Name, so rows differ only in the fields passed in.
        return JsonUtils.parseObject("<TestResultHeader><Name>Panel</Name>" + body + "</TestResultHeader>", "TestResultHeader", TestResultHeader.class);
    }
}
