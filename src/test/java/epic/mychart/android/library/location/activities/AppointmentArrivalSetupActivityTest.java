/*
 * Tests follow the home screen into the arrival setup screen and check accepting and declining it.
 * setUp clears the stored setup answer along with the arrival state, so the home screen's refresh
 * opens the setup screen. openSetup waits for that start request and builds the setup activity
 * from its intent. Accepting is exercised with a location permission round trip, and declining by
 * button or back press. assertDeclined holds the checks both decline paths share.
 */
package epic.mychart.android.library.location.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager;
import epic.mychart.android.library.location.ArrivalNotificationManager;
import epic.mychart.android.library.springboard.SpringboardActivity;
import epic.mychart.android.library.testsupport.PortalTest;
import epic.mychart.android.library.utilities.ArrivalMonitoringUtils;
import epic.mychart.android.library.utilities.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen opens the arrival setup for the chosen appointment (7101) until the user
 * has answered it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentArrivalSetupActivityTest extends PortalTest {

    @Before
    public void setUp() {
        signIn();
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ArrivalNotificationManager.resetArrivalState(context);
        AppointmentArrivalMonitoringManager.stopAllMonitoring(context);
        PreferenceHelper.remove("wp_arrival_blacklist");
        // Without a stored answer, the refresh asks through the setup screen instead of monitoring
        // directly.
        PreferenceHelper.remove(ArrivalMonitoringUtils.SETUP_PREFERENCE);
    }

    private AppointmentArrivalSetupActivity openSetup() {
        SpringboardActivity home = Robolectric.buildActivity(SpringboardActivity.class).setup().get();
        // The start comes from the asynchronous refresh, so the helper waits until an intent is
        // recorded.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent setup = shadowOf(home).getNextStartedActivity();
        // Fails if the home screen started some other activity first.
        assertEquals(AppointmentArrivalSetupActivity.class.getName(), setup.getComponent().getClassName());
        // Robolectric only records started activities, so the setup activity is built from the
        // recorded intent.
        return Robolectric.buildActivity(AppointmentArrivalSetupActivity.class, setup).setup().get();
    }

    /**
     * A decline still counts as an answer: setup is marked complete, the reminder toast shows,
     * nothing is monitored and the screen finishes.
     */
    private void assertDeclined(AppointmentArrivalSetupActivity setup) {
        assertTrue(ArrivalMonitoringUtils.hasCompletedSetup());
        assertEquals(setup.getString(R.string.wp_appointment_arrival_decline_reminder), ShadowToast.getTextOfLatestToast());
        assertNull(AppointmentArrivalMonitoringManager.getCurrentAppointment(context));
        assertTrue(setup.isFinishing());
    }

    @Test
    public void acceptStartsMonitoring() {
        AppointmentArrivalSetupActivity setup = openSetup();
        assertEquals(setup.getString(R.string.wp_appointment_arrival_setup_title), setup.getTitle().toString());
        assertTrue(((TextView) setup.findViewById(R.id.wp_arrival_setup_message)).getText().toString().contains("CalvaVia Health"));

        // Without the location permission, accepting asks for it and reports the choice after.
        shadowOf((Application) context).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Location is denied, so accepting requests the permission instead of finishing.
        setup.findViewById(R.id.wp_arrival_setup_accept).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(setup).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // The screen stays open until the permission answer arrives.
        assertFalse(setup.isFinishing());
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Grant in the shadow first, then deliver the result the system would send.
        setup.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});

        // Once granted, monitoring starts for the appointment the refresh chose.
        assertEquals("7101", AppointmentArrivalMonitoringManager.getCurrentAppointment(context).getCsn());
        assertTrue(setup.isFinishing());
        // Answered, so the next refresh monitors without the setup screen.
        assertTrue(ArrivalMonitoringUtils.hasCompletedSetup());
    }

    @Test
    public void declineStoresTheReminderAndEndsTheRefresh() {
        AppointmentArrivalSetupActivity setup = openSetup();

        // Declining ends the refresh that opened the screen without monitoring anything.
        setup.findViewById(R.id.wp_arrival_setup_decline).performClick();

        assertDeclined(setup);
        // The refresh that opened the setup has finished, so the next one may run.
        assertTrue(ArrivalNotificationManager.tryAcquireArrivalLock());
    }

    @Test
    public void backOnTheFirstPageDeclines() {
        AppointmentArrivalSetupActivity setup = openSetup();

        // Back on the first page is handled as a decline.
        setup.onBackPressed();

        assertDeclined(setup);
    }
}
