package epic.mychart.android.library.testresults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;

import epic.mychart.android.library.general.LinkHandler;
import epic.mychart.android.library.testsupport.PortalTest;
import epic.mychart.android.library.utilities.FeatureToggles;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestResultLinksTest extends PortalTest {

    private IDeepLinkComponentAPI deepLinks;

    @Before
    public void signInAlice() {
        signIn();
        deepLinks = ComponentAPIProvider.getInstance().getComponentAPI(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
    }

    private Intent launch(String path, Map<String, String> params, int patientIndex) {
        deepLinks.launchDeepLink(context, ContextProvider.getInstance().getPatientContext(FeatureToggles.getWebServer(), FeatureToggles.getUser(),
                FeatureToggles.getPatient(patientIndex)).getPatient(), deepLinks.buildDeepLinkUrl(path, params), null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachRouteOpensItsScreenForThePatient() {
        Intent list = launch("clinical/testresults", null, 1);
        assertEquals(TestResultsActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, FeatureToggles.getCurrentPatientIndex());

        Map<String, String> params = new HashMap<>();
        params.put("orderid", "ORD-87345");
        params.put("isOrderIdEncrypted", "0");
        Intent detail = launch("testresults/detail", params, 1);
        assertEquals(TestResultDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ORD-87345", detail.getStringExtra("orderid"));
        assertEquals("0", detail.getStringExtra("isOrderIdEncrypted"));

        assertFalse(LinkHandler.handleLink(context, "epichttp://clinical/nothing"));
    }

    @Test
    public void aDetailLinkShowsTheOrdersRows() {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", "ORD-87950");
        params.put("isOrderIdEncrypted", "0");
        TestResultDetailActivity activity = Robolectric.buildActivity(TestResultDetailActivity.class, launch("testresults/detail", params, 0)).setup().get();
        waitFor(() -> activity.detail != null);

        // Header, comments, footer, the shared components row, the smear review's own row, the
        // count and the collection.
        assertEquals(7, activity.rowsLayout.getChildCount());
        assertEquals("Complete blood count", ((TextView) activity.rowsLayout.getChildAt(0)).getText().toString().split("\n")[0]);
        TextView components = (TextView) activity.rowsLayout.getChildAt(3);
        assertEquals("White blood cells: 11.2 10^3/uL, abnormal. Reference range: 4.0 - 10.5. Comments: Slightly high.",
                components.getContentDescription().toString().split("\n")[0]);
    }
}
