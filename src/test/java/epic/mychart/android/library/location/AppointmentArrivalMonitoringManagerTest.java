/*
 * Exercises AppointmentArrivalMonitoringManager and AppointmentArrivalStore through Robolectric's
 * alarm manager, started services and broadcasts. Each test signs in, then stores appointments
 * built by ArrivalFixtures.monitored, either through startMonitoring or straight into the store.
 * Tests read the shadow alarm manager and the started services to see whether the manager
 * scheduled an alarm or started AppointmentArrivalService. The store holds one appointment per
 * user, so appointments meant to coexist need different first user ids.
 */
package epic.mychart.android.library.location;

import static epic.mychart.android.library.location.ArrivalFixtures.monitored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import epic.mychart.android.library.location.models.MonitoredArrivalAppointment;
import epic.mychart.android.library.location.services.AppointmentArrivalService;
import epic.mychart.android.library.testsupport.PortalTest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The monitoring calls (start, stop, restore, snooze, current appointment) and the store.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentArrivalMonitoringManagerTest extends PortalTest {

    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        signIn();
        // Shadow of the system alarm manager, read to see what start, restore and snooze schedule.
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void startSavesTheAppointmentAndSchedulesPerPhase() {
        MonitoredArrivalAppointment later = monitored("1001", 120, false);
        AppointmentArrivalMonitoringManager.startMonitoring(context, later);
        assertEquals("1001", AppointmentArrivalMonitoringManager.getCurrentAppointment(context).getCsn());
        // For this appointment the next alarm fires exactly at the start of its arrival window.
        assertEquals(later.getArrivalWindowBeginMillis(), alarms.getNextScheduledAlarm().triggerAtTime);

        // One appointment per user: this one replaces the first, and its window is open.
        AppointmentArrivalMonitoringManager.startMonitoring(context, monitored("1002", 10, true));
        assertEquals("1002", AppointmentArrivalMonitoringManager.getCurrentAppointment(context).getCsn());
        // The service intent carries the appointment serialized under appt, and parsing it back
        // shows which one started.
        Intent started = shadowOf((Application) context).getNextStartedService();
        assertEquals(AppointmentArrivalService.class.getName(), started.getComponent().getClassName());
        assertEquals("1002", new MonitoredArrivalAppointment(started.getStringExtra("appt")).getCsn());
    }

    @Test
    public void stopRemovesCancelsAndBroadcasts() {
        AppointmentArrivalMonitoringManager.startMonitoring(context, monitored("1001", 120, false));

        AppointmentArrivalMonitoringManager.stopAllMonitoring(context);

        assertNull(AppointmentArrivalMonitoringManager.getCurrentAppointment(context));
        // After stopping, no alarm of any kind remains.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        List<Intent> broadcasts = shadowOf((Application) context).getBroadcastIntents();
        // The stop broadcast is expected to be the most recent one.
        Intent stop = broadcasts.get(broadcasts.size() - 1);
        assertEquals("epic.mychart.android.library.location.stopMonitoringAppointment", stop.getAction());
        // The broadcast is limited to the app's own package.
        assertEquals(context.getPackageName(), stop.getPackage());
        assertEquals("1001", new MonitoredArrivalAppointment(stop.getStringExtra("apptstop")).getCsn());
    }

    @Test
    public void restoreAllDropsExpiredAppointments() {
        MonitoredArrivalAppointment later = monitored("1001", 120, false);
        MonitoredArrivalAppointment past = monitored("1003", -5, false);
        // A different first user id keeps the past appointment from replacing the later one in the
        // store.
        past.setFirstUserId("U2002");
        AppointmentArrivalMonitoringManager.startMonitoring(context, later);
        AppointmentArrivalMonitoringManager.startMonitoring(context, past);

        // Restoring drops the appointment whose window is over and schedules the remaining one
        // again.
        AppointmentArrivalMonitoringManager.restoreAllMonitoring(context);

        List<MonitoredArrivalAppointment> stored = AppointmentArrivalStore.getInstance().getAll(context);
        assertEquals(1, stored.size());
        assertEquals("1001", stored.get(0).getCsn());
        assertEquals(later.getArrivalWindowBeginMillis(), alarms.getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void snoozeIsSetOnlyWhenTheAppointmentOutlastsItAndCanBeCancelled() {
        MonitoredArrivalAppointment endingSoon = monitored("1004", 1, false);
        // An appointment that ends before the snooze would is left unsnoozed and schedules
        // nothing.
        AppointmentArrivalMonitoringManager.snoozeAppointment(context, endingSoon);
        assertFalse(endingSoon.isSnoozed());
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        long now = System.currentTimeMillis();
        AppointmentArrivalMonitoringManager.snoozeAppointment(context, monitored("1005", 10, false));
        ShadowAlarmManager.ScheduledAlarm snooze = alarms.getNextScheduledAlarm();
        // The snooze fires 120000 ms after now, with one second allowed for time between the two
        // clock reads.
        assertEquals(now + 120000, snooze.triggerAtTime, 1000);
        // The alarm's intent marks the fire as a snooze and carries the appointment flagged as
        // snoozed.
        Intent fired = shadowOf(snooze.operation).getSavedIntent();
        assertTrue(fired.getBooleanExtra("apptsnooze", false));
        assertTrue(new MonitoredArrivalAppointment(fired.getStringExtra("appt")).isSnoozed());

        AppointmentArrivalMonitoringManager.cancelSnooze(context);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void serializedAppointmentsRoundTripThroughTheStore() {
        MonitoredArrivalAppointment geofence = monitored("1006", 120, false);
        geofence.setSnoozed(true);
        AppointmentArrivalStore.getInstance().save(context, geofence);
        // Reading by user U1001 finds the appointment saved above, so the fixture's first user
        // must be U1001.
        MonitoredArrivalAppointment read = AppointmentArrivalStore.getInstance().get(context, "U1001", false);
        // Comparing serialized strings checks every stored field, including the snooze flag.
        assertEquals(geofence.serialize(), read.serialize());
        assertTrue(read.isSnoozed());

        // An appointment built with the third argument true comes back through serialize with the
        // fixture's iBeacon UUID and no geofence.
        MonitoredArrivalAppointment beacon = new MonitoredArrivalAppointment(monitored("1007", 120, true).serialize());
        assertEquals(ArrivalFixtures.UUID, beacon.getIBeaconUuid());
        assertNull(beacon.getGeofence());
    }

    @Test
    public void settingsTheUserCanChangeAreOfferedOnTheScreenThatAsked() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LocationSettingsManager manager = LocationSettingsManager.getInstance(screen);
        // An immutable pending intent that opens location source settings serves as the resolution
        // the status carries.
        PendingIntent resolution = PendingIntent.getActivity(screen, 0, new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), PendingIntent.FLAG_IMMUTABLE);

        // A RESOLUTION_REQUIRED status carries a resolution, so the callback starts it from the
        // screen the manager was created with.
        new LocationSettingsCallback(manager).onResult(new LocationSettingsResult(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "resolution required", resolution)));

        // The intent sender request must come from that same activity, with the manager's request
        // code.
        ShadowActivity.IntentSenderRequest request = shadowOf(screen).getLastIntentSenderRequest();
        assertEquals(resolution.getIntentSender(), request.intentSender);
        assertEquals(LocationSettingsManager.REQUEST_LOCATION_SETTINGS, request.requestCode);
    }
}
