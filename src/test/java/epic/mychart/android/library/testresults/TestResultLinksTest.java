/*
 * Drives test-result deep links through the deep-link component. Setup signs in, fetches the
 * deep-link API from ComponentAPIProvider and builds a bare Activity to launch from. The launch
 * helper builds a URL from a path and parameters, launches it for the patient at the given index,
 * and returns the intent the Activity queued, or null when nothing started. The tests cover the
 * list route, an unknown route, and a detail route whose activity is then started so its rows can
 * be compared.
 */
package epic.mychart.android.library.testresults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;

import epic.mychart.android.library.testresults.settings.TestResultsSettings;
import epic.mychart.android.library.testsupport.PortalTest;
import epic.mychart.android.library.utilities.FeatureToggles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestResultLinksTest extends PortalTest {

    private IDeepLinkComponentAPI deepLinks;
    /**
     * A plain Activity serves only as the launch origin; its shadow records the intents that the
     * deep link starts.
     */
    private Activity screen;

    @Before
    public void signInAlice() {
        signIn();
        deepLinks = ComponentAPIProvider.getInstance().getComponentAPI(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The patient is looked up from the web server, user and patient stored in FeatureToggles,
     * with patientIndex choosing among the account's patients.
     */
    private Intent launch(String path, Map<String, String> params, int patientIndex) {
        deepLinks.launchDeepLink(screen, ContextProvider.getInstance().getPatientContext(FeatureToggles.getWebServer(), FeatureToggles.getUser(),
                FeatureToggles.getPatient(patientIndex)).getPatient(), deepLinks.buildDeepLinkUrl(path, params), null);
        // Returns null when the link started no activity.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theListRouteOpensTheListForThePatientAndAnUnknownRouteNothing() {
        Intent list = launch("clinical/testresults", null, 1);
        assertEquals(TestResultsActivity.class.getName(), list.getComponent().getClassName());
        // Launching for patient 1 also switches the current patient index to 1.
        assertEquals(1, FeatureToggles.getCurrentPatientIndex());

        // An unknown route starts nothing, so the queue stays empty and null comes back.
        assertNull(launch("clinical/nothing", null, 0));
    }

    @Test
    public void aDetailLinkShowsTheOrdersRows() {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", "ORD-87950");
        params.put("isOrderIdEncrypted", "0");
        // The detail activity is built from the intent that the link queued.
        TestResultDetailActivity activity = Robolectric.buildActivity(TestResultDetailActivity.class, launch("testresults/detail", params, 0)).setup().get();
        // detail is set once the server's answer has been handled on the main looper.
        waitFor(() -> activity.detail != null);

        // Header, comments, footer, the shared components row, the smear review's own row, the
        // count of the four rows from the comments on, and the collection.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < activity.rowsLayout.getChildCount(); i++) {
            // The cast relies on every child of rowsLayout being a TextView.
            rows.add(((TextView) activity.rowsLayout.getChildAt(i)).getText().toString());
        }
        assertEquals(7, rows.size());
        // The header and collection rows hold more lines, so only their first line is checked.
        assertEquals("Complete blood count", rows.get(0).split("\n")[0]);
        assertEquals("Comments\nA slightly high white cell count often follows a recent infection.", rows.get(1));
        assertEquals("Tested by CalvaVia Health Laboratory.", rows.get(2));
        // Each component line reads as the name, its units, two spaces, then the value, with one
        // line per component.
        assertEquals("White blood cells 10^3/uL  11.2\nHemoglobin g/dL  13.9\nPlatelets 10^3/uL  250", rows.get(3));
        assertEquals("Smear review  Normal\nRed and white cells look normal under the microscope.", rows.get(4));
        assertEquals("4 items in this result", rows.get(5));
        assertEquals("Collection", rows.get(6).split("\n")[0]);
        TextView components = (TextView) activity.rowsLayout.getChildAt(3);
        // The spoken text for the first component adds what the visible row leaves out: the units
        // after the value, the abnormal flag, the reference range and the comments.
        assertEquals("White blood cells: 11.2 10^3/uL, abnormal. Reference range: 4.0 - 10.5. Comments: Slightly high.",
                components.getContentDescription().toString().split("\n")[0]);

        // Without details only the header and the collection show.
        assertEquals(2, TestResultsFormatter.buildDetailRows(activity.detail, new TestResultsSettings(false, false), null, null, null, null).size());
    }
}
