/*
 * Tests run the arrival pipeline step by step, from scheduling through to the user.
 * startMonitoring schedules an alarm and, while the arrival window is open, starts
 * AppointmentArrivalService; monitorInWindow builds that service from the recorded start intent.
 * setUp installs an arrival handler that collects each arrival in a list, so the pipeline tests
 * check which appointment arrived without any dialog or notification. Tests that need the real
 * notification clear the handler with null, as tearDown does. The last known location is cleared,
 * so no test starts inside a fence unless it sets a location.
 */
package epic.mychart.android.library.location.services;

import static epic.mychart.android.library.location.ArrivalFixtures.monitored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import epic.mychart.android.library.R;
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager;
import epic.mychart.android.library.location.ArrivalFixtures;
import epic.mychart.android.library.location.ArrivalNotificationManager;
import epic.mychart.android.library.location.LocationSettingsManager;
import epic.mychart.android.library.location.models.MonitoredArrivalAppointment;
import epic.mychart.android.library.springboard.SpringboardActivity;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.testsupport.PortalTest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The alarm starts the arrival service, which hands a geofence event, a beacon region entry
 * or an immediate arrival to the arrival handler; the arrival then reaches the user as a
 * notification, or as a dialog on the app's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentArrivalServiceTest extends PortalTest {

    /**
     * Appointments passed to the handler installed in setUp, in arrival order.
     */
    private final List<MonitoredArrivalAppointment> arrivals = new ArrayList<>();

    @Before
    public void setUp() {
        signIn();
        ArrivalNotificationManager.resetArrivalState(context);
        ArrivalNotificationManager.setArrivalHandler((c, appointment) -> arrivals.add(appointment));
        // A location left from another test could trigger an immediate arrival.
        LocationSettingsManager.getInstance(context).setLastLocation(null);
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        ArrivalNotificationManager.setArrivalHandler(null);
    }

    /** Monitors the appointment, whose window is open, and runs the service that starts. */
    private ServiceController<AppointmentArrivalService> monitorInWindow(MonitoredArrivalAppointment appointment) {
        // The fixture start of 10 minutes lies within the 30 minute window, so a service start is
        // recorded right away.
        AppointmentArrivalMonitoringManager.startMonitoring(context, appointment);
        Intent started = shadowOf((Application) context).getNextStartedService();
        // Creates the service and delivers the start command with flags 0 and start id 1.
        return Robolectric.buildService(AppointmentArrivalService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void alarmStartsTheServiceOnlyBeforeTheAppointmentEnds() throws Exception {
        // At 120 minutes the window is not yet open, so only the alarm is scheduled.
        AppointmentArrivalMonitoringManager.startMonitoring(context, monitored("2001", 120, false));
        // Fires the alarm's PendingIntent as if its time had come.
        shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        waitFor(() -> true);
        Intent started = shadowOf((Application) context).getNextStartedService();
        // The service intent carries the serialized appointment under "appt".
        assertEquals("2001", new MonitoredArrivalAppointment(started.getStringExtra("appt")).getCsn());

        // The same broadcast for an appointment that started a minute ago must start no service.
        context.sendBroadcast(new Intent(context, AppointmentArrivalMonitoringManager.class).putExtra("appt", monitored("2002", -1, false).serialize()));
        waitFor(() -> true);
        assertNull(shadowOf((Application) context).getNextStartedService());
    }

    @Test
    public void geofenceEventNamingAStoredAppointmentReachesTheHandler() {
        MonitoredArrivalAppointment appointment = monitored("2003", 10, false);
        monitorInWindow(appointment);

        // The geofence is written to a parcel and stored as marshalled bytes in a list, under the
        // extra names the broadcast uses.
        Parcel geofence = Parcel.obtain();
        ((Parcelable) appointment.buildGeofence()).writeToParcel(geofence, 0);
        ArrayList<byte[]> geofences = new ArrayList<>();
        geofences.add(geofence.marshall());
        context.sendBroadcast(new Intent("epic.mychart.android.library.location.geolocationTriggered").setPackage(context.getPackageName())
                .putExtra("com.google.android.location.intent.extra.transition", 1)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences));
        // The broadcast is handled asynchronously.
        waitFor(() -> !arrivals.isEmpty());
        assertEquals("2003", arrivals.get(0).getCsn());
    }

    @Test
    public void beaconSightingInAMonitoredRegionReachesTheHandler() {
        monitorInWindow(monitored("2004", 10, true));
        waitFor(() -> true);
        BeaconManager beacons = BeaconManager.getInstanceForApplication(context);

        // Minor 3 does not match the fixture's minor 2, so no arrival is reported.
        beacons.reportBeaconSighting(Identifier.parse(ArrivalFixtures.UUID), Identifier.parse("1"), Identifier.parse("3"));
        assertTrue(arrivals.isEmpty());
        // UUID, major 1 and minor 2 all match the monitored region, and the arrival is reported at
        // once.
        beacons.reportBeaconSighting(Identifier.parse(ArrivalFixtures.UUID), Identifier.parse("1"), Identifier.parse("2"));
        assertEquals("2004", arrivals.get(0).getCsn());
    }

    @Test
    public void destroyingTheServiceEndsItsLocationUpdates() {
        ServiceController<AppointmentArrivalService> service = monitorInWindow(monitored("2009", 10, false));
        List<LocationCallback> removed = new ArrayList<>();
        // Swaps in a client that records each callback passed to removeLocationUpdates.
        service.get().locationClient = new FusedLocationProviderClient(context) {
            @Override
            public Task<Void> removeLocationUpdates(LocationCallback callback) {
                removed.add(callback);
                return Tasks.forResult(null);
            }
        };

        service.destroy();
        // Destroying the service removes exactly one callback, the service's own.
        assertEquals(Collections.singletonList(service.get().locationCallback), removed);
    }

    @Test
    public void immediateArrivalInsideTheFence() {
        Location here = new Location("fused");
        // 0.0005 degrees of latitude is about 55 m north, since one degree is about 111 km, so
        // this point lies inside the fixture's 150 m fence.
        here.setLatitude(ArrivalFixtures.LATITUDE + 0.0005);
        here.setLongitude(ArrivalFixtures.LONGITUDE);
        LocationSettingsManager.getInstance(context).setLastLocation(here);

        // The service finds the last location already inside the fence and reports the arrival
        // without waiting for an event.
        ServiceController<AppointmentArrivalService> service = monitorInWindow(monitored("2005", 10, false));

        assertEquals("2005", arrivals.get(0).getCsn());
        // After an immediate arrival, the service stops itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void arrivalWhileTheAppShowsBecomesADialogOnItsScreen() {
        Robolectric.buildActivity(SpringboardActivity.class).setup();

        // With the home screen showing, the arrival becomes a dialog on it.
        ArrivalNotificationManager.notifyArrival(context, monitored("2007", 10, false));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void notificationTapWhileSignedInShowsTheArrivalDialog() {
        // Clearing the handler lets the arrival go to the real notification path.
        ArrivalNotificationManager.setArrivalHandler(null);
        MonitoredArrivalAppointment appointment = monitored("2008", 10, false);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The app is in the background: the arrival becomes a notification.
        ArrivalNotificationManager.notifyArrival(context, appointment);
        // The intent the notification would open on a tap.
        Intent tap = shadowOf(shadowOf(notifications).getNotification(199).contentIntent).getSavedIntent();
        notifications.cancelAll();

        // Opening the home screen with the tap intent shows the arrival dialog.
        SpringboardActivity home = Robolectric.buildActivity(SpringboardActivity.class, tap).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The expected message uses the appointment's display time, formatted as a time.
        String time = DateFormatter.format(home, appointment.getDisplayTime(), DateFormatter.FormatType.TIME);
        assertEquals(home.getString(R.string.wp_geofence_correct_time_dwell_message_long, time), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(notifications).getNotification(199));
    }

    @Test
    public void arrivalNotificationWhenSignedOutAndForAnotherProvider() {
        MonitoredArrivalAppointment appointment = monitored("2006", 10, false);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Signed out, the notification carries the short message.
        signOut();
        ArrivalNotificationManager.notifyArrival(context, appointment);
        Notification notification = shadowOf(notifications).getNotification(199);
        assertEquals(context.getString(R.string.wp_geofence_correct_time_dwell_message), notification.extras.getString(Notification.EXTRA_TEXT));

        // Opened once signed in, the home screen's refresh handles the arrival.
        signIn();
        // After signing in, the home screen opened from the notification hands the arrival to the
        // handler.
        Robolectric.buildActivity(SpringboardActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup();
        waitFor(() -> !arrivals.isEmpty());
        assertEquals("2006", arrivals.get(0).getCsn());

        // An appointment from another organization gets the wrong-provider message.
        appointment.setOrgId("NORTHRIDGE");
        ArrivalNotificationManager.notifyArrival(context, appointment);
        notification = shadowOf(notifications).getNotification(199);
        assertEquals(context.getString(R.string.wp_geofence_wrong_provider_error), notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
