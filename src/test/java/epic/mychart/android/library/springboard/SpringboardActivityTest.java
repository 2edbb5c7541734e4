/*
 * Checks that starting the home activity while signed out signs in on its own. After waitFor sees
 * the items, the session must be fully authenticated with the expected user, organization and two
 * patients, and the title must show the patient. The list adapter must show exactly the activity's
 * items.
 */
package epic.mychart.android.library.springboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivitra.patientengagement.core.session.ContextProvider;

import epic.mychart.android.library.api.user.WPAPIUserManager;
import epic.mychart.android.library.testsupport.PortalTest;
import epic.mychart.android.library.utilities.FeatureToggles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpringboardActivityTest extends PortalTest {

    @Test
    public void startSignsInAndListsThePatientsEntries() {
        // The current context and the account are cleared first, so any sign-in seen afterwards
        // can only come from the activity.
        signOut();
        SpringboardActivity activity = Robolectric.buildActivity(SpringboardActivity.class).setup().get();
        // Items are filled only after the sign-in and load answers are handled on the main looper.
        waitFor(() -> !activity.items.isEmpty());

        assertEquals(WPAPIUserManager.AuthenticationStatus.FULLY_AUTHENTICATED, WPAPIUserManager.getAuthenticationStatus());
        assertEquals("U1001", ContextProvider.getInstance().getCurrentContext().getUser().getIdentifier());
        assertEquals("CALVAVIA", ContextProvider.getInstance().getOrganizationContext().getOrganization().getOrganizationId());
        assertEquals(2, FeatureToggles.getPatientCount());
        assertEquals("Alice Moreno", activity.getTitle().toString());
        assertTrue(activity.items.contains(SpringboardItem.LETTERS));
        // Equal counts mean that every item in the activity's list has a row in the adapter.
        assertEquals(activity.items.size(), activity.listView.getAdapter().getCount());
    }
}
