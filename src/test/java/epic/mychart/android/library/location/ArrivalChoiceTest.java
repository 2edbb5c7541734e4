/*
 * Tests call ArrivalNotificationManager.refreshArrivalState and check which of every patient's
 * future appointments it monitors, how the stored blacklist is applied and pruned, and what the
 * listener is told. setUp clears the same static and stored state as the check-in tests. refresh()
 * clears the reported value, passes a listener that stores what it gets and waits until that
 * listener has run. The first test reaches the refresh by building the home screen instead.
 */
package epic.mychart.android.library.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.UserContext;

import epic.mychart.android.library.api.geolocation.IWPAppointment;
import epic.mychart.android.library.location.models.MonitoredArrivalAppointment;
import epic.mychart.android.library.location.services.AppointmentArrivalService;
import epic.mychart.android.library.springboard.SpringboardActivity;
import epic.mychart.android.library.testsupport.PortalTest;
import epic.mychart.android.library.utilities.PreferenceHelper;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing the appointment to monitor from every patient's future appointments (server data:
 * patient 0 has 7002 in 25 and 7001 in 120 minutes; patient 1 has 7102 in 10 minutes without a
 * place, 7101 in 20 minutes with a beacon and 7103 in 28).
 */
@RunWith(RobolectricTestRunner.class)
public class ArrivalChoiceTest extends PortalTest {

    /**
     * One-element array set by a listener, so a listener that reports null still leaves it
     * non-null and tells a null result apart from no report yet.
     */
    private IWPAppointment[] reported;

    @Before
    public void setUp() {
        signIn();
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ArrivalNotificationManager.resetArrivalState(context);
        AppointmentArrivalMonitoringManager.stopAllMonitoring(context);
        PreferenceHelper.remove("wp_arrival_blacklist");
        ArrivalNotificationManager.storeReminder(context, null);
        reported = null;
    }

    private void refresh() {
        reported = null;
        // The refresh fetches asynchronously and reports once to this listener.
        ArrivalNotificationManager.refreshArrivalState(context, appointment -> reported = new IWPAppointment[] {appointment});
        waitFor(() -> reported != null);
    }

    @Test
    public void homeScreenMonitorsTheEarliestEligibleAppointmentAcrossPatients() {
        // Building the home screen starts the refresh; nothing reports to this test, so it waits
        // on the monitored appointment instead.
        Robolectric.buildActivity(SpringboardActivity.class).setup();
        waitFor(() -> AppointmentArrivalMonitoringManager.getCurrentAppointment(context) != null);

        MonitoredArrivalAppointment monitored = AppointmentArrivalMonitoringManager.getCurrentAppointment(context);
        // 7102 at 10 minutes is earliest but has no place to monitor, and 7101 at 20 minutes beats
        // 7002 at 25 and 7103 at 28, even though it belongs to patient 1.
        assertEquals("7101", monitored.getCsn());
        assertEquals(1, monitored.getPatientIndex());
        assertEquals("12", monitored.getIBeaconMajor());
        // Its arrival window is open, so the arrival service runs for it.
        assertEquals(AppointmentArrivalService.class.getName(), shadowOf((Application) context).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void blacklistedAppointmentsAreSkippedAndTheBlacklistPruned() {
        // 6999 is not among the fetched appointments, unlike 7101.
        PreferenceHelper.putStringSet("wp_arrival_blacklist", new HashSet<>(Arrays.asList("7101", "6999")));

        refresh();

        // With 7101 skipped, 7002 at 25 minutes is the earliest eligible appointment.
        assertEquals("7002", reported[0].getCsn());
        assertEquals("7002", AppointmentArrivalMonitoringManager.getCurrentAppointment(context).getCsn());
        // The refresh keeps 7101 in the blacklist and drops 6999, which matches no fetched
        // appointment.
        assertEquals(new HashSet<>(Arrays.asList("7101")), PreferenceHelper.getStringSet("wp_arrival_blacklist"));
    }

    @Test
    public void failedFetchResetsMonitoring() {
        refresh();
        assertEquals("7101", AppointmentArrivalMonitoringManager.getCurrentAppointment(context).getCsn());
        UserContext session = ContextProvider.getInstance().getCurrentContext();
        // Keeps the organization and users but swaps the token, so the next fetch fails.
        ContextProvider.getInstance().setCurrentContext(new UserContext(session.getOrganization(), session.getUsers(), "expired-token"));

        refresh();

        // A failed fetch reports null and leaves nothing monitored.
        assertNull(reported[0]);
        assertNull(AppointmentArrivalMonitoringManager.getCurrentAppointment(context));
    }

    @Test
    public void aRefreshStartedByTheListenerReportsToItsOwnListener() {
        // The first listener starts a second refresh from inside its callback, and the result must
        // reach the second listener.
        ArrivalNotificationManager.refreshArrivalState(context, first -> ArrivalNotificationManager.refreshArrivalState(context,
                appointment -> reported = new IWPAppointment[] {appointment}));
        waitFor(() -> reported != null);
        assertEquals("7101", reported[0].getCsn());
    }

    @Test
    public void notSignedInFinishesAtOnce() {
        signOut();
        // An early finish reports to the listener of the refresh before.
        ArrivalNotificationManager.updateListener = appointment -> reported = new IWPAppointment[] {appointment};

        // With no listener passed, the early finish reports to the updateListener set above.
        ArrivalNotificationManager.refreshArrivalState(context, null);

        // The early finish reports exactly once, with null.
        assertEquals(1, reported.length);
        assertNull(reported[0]);
        // The early finish releases the arrival lock, so it can be taken again.
        assertTrue(ArrivalNotificationManager.tryAcquireArrivalLock());
    }
}
