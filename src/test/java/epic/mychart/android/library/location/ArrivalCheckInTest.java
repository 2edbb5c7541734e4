/*
 * Tests drive the arrival dialog from a real home screen under Robolectric and check the dialog
 * that follows each check-in. setUp signs in, grants fine location and clears arrival state,
 * monitoring, the blacklist and any reminder. It then builds the home screen and waits until its
 * refresh has chosen an appointment to monitor. confirm shows an arrival dialog, presses its
 * positive button and returns the dialog that replaces it. close dismisses a dialog and drains the
 * main looper, because a new arrival dialog is refused while another dialog shows.
 */
package epic.mychart.android.library.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.WebCheckInOnlineActivity;
import epic.mychart.android.library.location.models.MonitoredArrivalAppointment;
import epic.mychart.android.library.springboard.SpringboardActivity;
import epic.mychart.android.library.testsupport.PortalTest;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.PreferenceHelper;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import portal.PortalServer;

/**
 * The arrival dialog on the home screen, the check-in it posts and the result dialog
 * (server data: 7101 checks in, 7103 and 7002 need extra steps, 7002 with eCheck-in).
 */
@RunWith(RobolectricTestRunner.class)
public class ArrivalCheckInTest extends PortalTest {

    /**
     * Home screen built in setUp; arrival and result dialogs are created on it, and the activities
     * it starts are read to reach the eCheck-In page.
     */
    private SpringboardActivity home;

    @Before
    public void setUp() {
        // Sign-in comes first so the home screen built below has a session to fetch appointments
        // for; signed out, a refresh finishes at once without choosing one.
        signIn();
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The arrival state, the monitored appointment, the blacklist of refused CSNs and the
        // reminder are static or stored, so they outlive a test and would change which appointment
        // is chosen or whether a dialog may show.
        ArrivalNotificationManager.resetArrivalState(context);
        AppointmentArrivalMonitoringManager.stopAllMonitoring(context);
        PreferenceHelper.remove("wp_arrival_blacklist");
        ArrivalNotificationManager.storeReminder(context, null);
        // Building the home screen sets off its arrival refresh, which runs asynchronously.
        home = Robolectric.buildActivity(SpringboardActivity.class).setup().get();
        // With the server data, the refresh settles on 7101 for patient 1, as the choice tests
        // show.
        waitFor(() -> AppointmentArrivalMonitoringManager.getCurrentAppointment(context) != null);
    }

    /** The server stand-in forgets the check-ins. */
    @After
    public void tearDown() throws Exception {
        PortalServer.reset();
    }

    /**
     * Builds the arrival dialog for a CSN and patient, confirms it and waits until the latest
     * dialog is no longer the arrival dialog, which makes it the check-in result; the cast fails
     * if that result is not an AlertDialog.
     */
    private AlertDialog confirm(String csn, int patientIndex) {
        AlertDialog arrival = ArrivalNotificationManager.createArrivalDialog(home, csn, new Date(), FeatureToggles.getPatient(patientIndex), false);
        arrival.show();
        arrival.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != arrival);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the text of a view inside the dialog by id; a missing view makes getText throw a
     * NullPointerException.
     */
    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void close(AlertDialog dialog) {
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmPostsTheCheckInAndShowsEachResult() {
        // 7101 for patient 1 checks in directly, so the result shows the checked-in title and
        // message.
        AlertDialog result = confirm("7101", 1);
        assertEquals(home.getString(R.string.wp_appointment_arrival_banner_title_checked_in), text(result, androidx.appcompat.R.id.alertTitle));
        assertEquals(home.getString(R.string.wp_appointment_arrival_nextstep_checkedin_message), text(result, android.R.id.message));
        // No arrival dialog while a result shows.
        assertNull(ArrivalNotificationManager.createArrivalDialog(home, "7101", new Date(), FeatureToggles.getPatient(1), false));
        // OK refreshes: the checked-in appointment is offered no more, the next one is monitored.
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After OK, wait until a refresh has moved off 7101; the next eligible appointment is 7002
        // at 25 minutes, ahead of 7103 at 28, while 7102 has no place to monitor.
        waitFor(() -> AppointmentArrivalMonitoringManager.getCurrentAppointment(context) != null && !"7101".equals(AppointmentArrivalMonitoringManager.getCurrentAppointment(context).getCsn()));
        assertEquals("7002", AppointmentArrivalMonitoringManager.getCurrentAppointment(context).getCsn());

        // 9999 is not in the server data, so its check-in fails: the generic failure title shows,
        // and the CSN is blacklisted so it is not offered again.
        result = confirm("9999", 0);
        assertEquals(home.getString(R.string.wp_generic_failure_title), text(result, androidx.appcompat.R.id.alertTitle));
        assertTrue(PreferenceHelper.getStringSet("wp_arrival_blacklist").contains("9999"));
        // Closing is needed before the next confirm, or the next arrival dialog would be refused.
        close(result);

        // 7103 needs extra steps: the message is the server's own text, and the only button is a
        // plain OK.
        result = confirm("7103", 1);
        assertEquals(home.getString(R.string.wp_geofence_nextStep_extrasteps_title), text(result, androidx.appcompat.R.id.alertTitle));
        assertEquals("Please stop at the front desk to update Leo's insurance.", text(result, android.R.id.message));
        assertEquals(home.getString(R.string.wp_generic_ok), result.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        close(result);

        // 7002 has eCheck-in, so the message names it and the positive button opens the web page.
        result = confirm("7002", 0);
        assertEquals(home.getString(R.string.wp_geofence_nextStep_echeckin_message, "eCheck-In"), text(result, android.R.id.message));
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's activity start be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(home).getNextStartedActivity();
        // Robolectric only records started activities, so the eCheck-In screen is built from the
        // recorded intent.
        WebCheckInOnlineActivity eCheckIn = Robolectric.buildActivity(WebCheckInOnlineActivity.class, page).setup().get();
        String url = shadowOf((WebView) eCheckIn.findViewById(R.id.wp_javascript_web_view)).getLastLoadedUrl();
        assertEquals("eCheck-In", eCheckIn.getTitle().toString());
        // The URL must carry the mode, the CSN and the patient index; passing url as the message
        // prints it when the check fails.
        assertTrue(url, url.contains("mode=ECheckIn") && url.contains("CSN=7002") && url.contains("PatientIndex=0"));
    }

    @Test
    public void remindMeLaterSnoozesTheArrival() {
        // The appointment chosen in setUp, 7101.
        MonitoredArrivalAppointment monitored = AppointmentArrivalMonitoringManager.getCurrentAppointment(context);
        // With the home screen showing, the arrival becomes a dialog rather than a notification.
        ArrivalNotificationManager.notifyArrival(home, monitored);
        AlertDialog arrival = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.wp_appointment_arrival_remind_me_later_button), arrival.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        arrival.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Snoozing schedules an alarm two minutes out: trigger minus now should be 120000 ms, and
        // the 5000 ms margin allows for time passing during the test, so a trigger at now + 118000
        // passes and one at now + 110000 fails.
        long trigger = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime;
        assertTrue(Math.abs(trigger - System.currentTimeMillis() - 120000) < 5000);
        assertTrue(monitored.isSnoozed());
    }

    @Test
    public void dontAskBlacklistsAndMonitorsTheNextAppointment() {
        MonitoredArrivalAppointment snoozed = AppointmentArrivalMonitoringManager.getCurrentAppointment(context);
        snoozed.setSnoozed(true);
        ArrivalNotificationManager.notifyArrival(home, snoozed);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();

        // The neutral choice blacklists 7101 and restarts monitoring, which then moves to 7002 as
        // the next eligible appointment.
        waitFor(() -> AppointmentArrivalMonitoringManager.getCurrentAppointment(context) != null);
        assertEquals("7002", AppointmentArrivalMonitoringManager.getCurrentAppointment(context).getCsn());
        assertTrue(PreferenceHelper.getStringSet("wp_arrival_blacklist").contains("7101"));
    }

    @Test
    public void noSecondArrivalDialogWhileOneShows() {
        // Here the last argument is true, while confirm passes false; both cases are refused while
        // another dialog shows.
        AlertDialog first = ArrivalNotificationManager.createArrivalDialog(home, "7101", new Date(), FeatureToggles.getPatient(1), true);
        first.show();
        // Idling lets the show complete before the guard is tested.
        shadowOf(Looper.getMainLooper()).idle();

        // A second dialog for the same appointment is refused while the first one shows.
        assertNull(ArrivalNotificationManager.createArrivalDialog(home, "7101", new Date(), FeatureToggles.getPatient(1), true));
        close(first);
        // Once the first is closed, a dialog can be created again.
        assertNotNull(ArrivalNotificationManager.createArrivalDialog(home, "7101", new Date(), FeatureToggles.getPatient(1), true));
    }
}
