package epic.mychart.android.library.location.services;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import epic.mychart.android.library.R;
import epic.mychart.android.library.location.AppointmentArrivalMonitoringManager;
import epic.mychart.android.library.location.ArrivalNotificationManager;
import epic.mychart.android.library.location.LocationSettingsManager;
import epic.mychart.android.library.location.models.MonitoredArrivalAppointment;
import epic.mychart.android.library.utilities.ArrivalMonitoringUtils;
import epic.mychart.android.library.utilities.NotificationHelper;
import epic.mychart.android.library.utilities.PermissionUtil;
import epic.mychart.android.library.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

/** A service which is responsible for handling beacon and geofence check-ins. */
public class AppointmentArrivalService extends Service implements BeaconConsumer
{
    /** The name of the logging tag. */
    private final static String TAG = AppointmentArrivalService.class.getName();

    // region Variables
    /** The foreground notification for this service. */
    private Notification foregroundNotification;

    /** The beacon manager used to monitor beacon regions. */
    private BeaconManager beaconManager;

    /** Highest time registered. */
    private long appointmentTime;

    /** The timer task which will stop the service. */
    private TimerTask stopTask;

    /** The timer thread that runs stopTask. */
    private Timer timer;

    /** The appointment we are going to start monitoring. */
    private MonitoredArrivalAppointment pendingAppointment;

    /** Whether this process is running in the foreground. */
    AtomicBoolean foregroundActive = new AtomicBoolean(false);

    /** The receiver for any actions performed by this service. */
    private final BroadcastReceiver actionReceiver = new ArrivalBroadcastReceiver(this);

    /**
     * Created in onCreate. StopServiceTask reads it to remove locationCallback, so both fields are
     * package-visible.
     */
    FusedLocationProviderClient locationClient;
    LocationCallback locationCallback;

    /**
     * Built once in onCreate and reused for every geofence added by this service.
     */
    private LocationRequest locationRequest;

    /**
     * Created lazily by addGeofence or removeGeofence, and cleared in onDestroy.
     */
    private GeofencingClient geofencingClient;

    // endregion Variables

    // region Overrides
    @Override
    public void onBeaconServiceConnect()
    {
        // Clearing first keeps a repeated connect from stacking notifiers, which would report each
        // region entry more than once.
        beaconManager.removeAllMonitorNotifiers();
        beaconManager.addMonitorNotifier(new BeaconMonitorNotifier(this, this));

        // Start monitoring for the pending appointment.
        if (pendingAppointment != null)
        {
            // The region's unique id is the serialized appointment, which BeaconMonitorNotifier
            // parses back on entry.
            Region region = createRegion(pendingAppointment);

            try
            {
                beaconManager.startMonitoringBeaconsInRegion(region);
            }
            catch (Exception e)
            {
                // Failures to start monitoring are ignored.
            }
            // Cleared so a later reconnect does not start the same region again. Only one
            // appointment can be pending, and a second start before the connect replaces it.
            pendingAppointment = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // This is a started service only, so returning null means clients cannot bind.
        return null;
    }

    @Override
    public void onRebind(Intent intent){}

    @Override
    public boolean onUnbind(Intent intent)
    {
        return false;
    }

    @Override
    public void onCreate()
    {
        locationClient = LocationServices.getFusedLocationProviderClient(this);

        locationCallback = new LocationUpdateCallback(this);

        createLocationRequest();

        // Register the broadcast receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("epic.mychart.android.library.location.stopMonitoringAppointment");
        intentFilter.addAction("epic.mychart.android.library.location.geolocationTriggered");
        // The export flag exists from API 33 on. Not exported means only this app's broadcasts
        // reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            this.registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
        else
        {
            this.registerReceiver(actionReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Unregister the broadcast receiver.
        this.unregisterReceiver(actionReceiver);

        // Cancelled so the pending task cannot call startForeground or stopSelf on this destroyed
        // instance, and its timer thread ends.
        if (stopTask != null)
        {
            stopTask.cancel();
            timer.cancel();
            stopTask = null;
        }

        // The stop task no longer runs, so the location updates that addGeofence asked for end here.
        locationClient.removeLocationUpdates(locationCallback);

        if (beaconManager != null)
        {
            // Guarded by isBound, so this does nothing when the library never connected.
            if (beaconManager.isBound(this))
            {
                beaconManager.unbind(this);
            }
            beaconManager.removeAllMonitorNotifiers();
            beaconManager = null;
        }

        foregroundNotification = null;

        pendingAppointment = null;

        geofencingClient = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Reset first so every early return through stopIfIdle calls startForeground before
        // stopSelf, as a service started with startForegroundService must.
        setForegroundState(false);
        if (intent == null)
        {
            // The service was restarted without an intent.
            return stopIfIdle();
        }

        // A missing or empty "appt" extra leaves startingAppointment null, and the service stops.
        String serializedAppointment = intent.getStringExtra("appt");
        MonitoredArrivalAppointment startingAppointment = null;

        if (!StringUtils.isNullOrEmpty(serializedAppointment))
        {
            startingAppointment = new MonitoredArrivalAppointment(serializedAppointment);
        }

        if (startingAppointment == null)
        {
            // No appointment to monitor.
            return stopIfIdle();
        }

        // Built once from the first appointment. Later appointments reuse it even if their beacon
        // or geofence kind differs.
        if (foregroundNotification == null)
        {
            // Create the notification used to keep this service in the foreground.
            foregroundNotification = NotificationHelper.buildServiceNotification(this, ArrivalMonitoringUtils.isBeaconMonitored(startingAppointment));
        }

        // The id 18420 is shared with stopIfIdle, StopServiceTask and the beacon library, so they
        // all update this one notification.
        startForeground(18420, foregroundNotification);

        setForegroundState(true);

        boolean startGeofence = ArrivalMonitoringUtils.isGeofenceMonitored(startingAppointment);
        boolean startBeacons = ArrivalMonitoringUtils.isBeaconMonitored(startingAppointment);

        if (!startBeacons && !startGeofence)
        {
            // There is nothing to start checking into. Stop.
            return stopIfIdle();
        }

        if (startGeofence)
        {
            // An immediate arrival skips the geofence, the stop timer and beacon setup. An
            // appointment that is both kinds then gets no beacon monitoring.
            if (startingAppointment.isWithinGeofence(LocationSettingsManager.getInstance(this).getLastLocation()) && startingAppointment.isWithinArrivalWindow())
            {
                // We're in the geofence immediately after scheduling. Trigger the new notification.
                ArrivalNotificationManager.getArrivalHandler().handleArrival(this, startingAppointment);

                // Since we don't have anything more to check on for this service, stop.
                return stopIfIdle();
            }
            else
            {
                addGeofence(startingAppointment);
            }
        }

        long appointmentStartTime = startingAppointment.getAppointmentStartMillis();

        // appointmentTime only grows, so an earlier appointment keeps the existing timer. Example:
        // with the stop set for 10:00, a 9:00 appointment leaves it at 10:00, and an 11:00 one
        // moves it to 11:00.
        if (appointmentStartTime > appointmentTime)
        {
            // Extend the background running time.
            if (stopTask != null)
            {
                stopTask.cancel();
                timer.cancel();
            }
            timer = new Timer();

            stopTask = createStopTask();
            // Fires at the appointment start. A start time already in the past runs the task at
            // once.
            timer.schedule(stopTask, new Date(appointmentStartTime));

            appointmentTime = appointmentStartTime;
        }

        if (startBeacons)
        {
            // Lazy initialize the Beacon Library.
            beaconManager = BeaconManager.getInstanceForApplication(this);
            // Unbinding first makes the next bind call onBeaconServiceConnect again, which picks
            // up pendingAppointment.
            if (beaconManager.isBound(this))
            {
                beaconManager.unbind(this);
            }

            // Detect the i-Beacon frame format.
            List<BeaconParser> beaconParserList = beaconManager.getBeaconParsers();
            beaconParserList.add(new BeaconParser().setBeaconLayout("m:0-3=4c000215,i:4-19,i:20-21,i:22-23,p:24-24"));

            // Disable scheduled scan jobs.
            beaconManager.setEnableScheduledScanJobs(false);
            // With zero between background scans and a 1100 ms scan period, scanning runs back to
            // back while the foreground service is active.
            beaconManager.setBackgroundBetweenScanPeriod(0);

            // Set the background scan period.
            beaconManager.setBackgroundScanPeriod(1100);

            // Set the foreground notification.
            beaconManager.enableForegroundServiceScanning(foregroundNotification, 18420);

            // Begin monitoring the beacon.
            beaconManager.bind(this);

            // We'll monitor for this beacon when the library is bound.
            pendingAppointment = startingAppointment;
        }

        // Sticky, so the system recreates the service after it is killed. The restart arrives with
        // a null intent, which is handled above.
        return START_STICKY;
    }
    // endregion Overrides

    // region Methods
    /** Creates the timer task which will stop this service. */
    private TimerTask createStopTask()
    {
        return new StopServiceTask(this);
    }

    /** Stops this service if necessary. */
    private int stopIfIdle()
    {
        // appointmentTime is 0 only until an appointment sets a stop timer, and nothing here
        // resets it. After that, this method does not stop the service, and StopServiceTask does.
        // When the service is not in the foreground, startForeground runs before stopSelf.
        if (appointmentTime == 0)
        {
            // Not registered for any appointments.
            if (foregroundActive.get())
            {
                stopSelf();
            }
            else
            {
                // Put the notification into background
                startForeground(18420, NotificationHelper.buildServiceNotification(this, false));

                stopSelf();
            }
        }

        // Not sticky, so the system does not recreate the service for this start.
        return START_NOT_STICKY;
    }

    /**
     * Handles an action to stop monitoring a specific appointment.
     * @param intent The intent holding the serialized appointment.
     */
    final void handleStopMonitoring(Context context, Intent intent)
    {
        if (intent == null)
        {
            return;
        }

        // Get the appointment name.
        String appt = intent.getStringExtra("apptstop");

        if (StringUtils.isNullOrEmpty(appt))
        {
            return;
        }

        // The appointment is rebuilt from the extra. It must serialize the same way and carry the
        // same start time as the one being monitored.
        stopAppointment(new MonitoredArrivalAppointment(appt));
    }

    /** Stops monitoring an appointment (removes region). */
    private void stopAppointment(MonitoredArrivalAppointment appt)
    {
        boolean stoppingBeacon = ArrivalMonitoringUtils.isBeaconMonitored(appt);
        boolean stoppingGeofence = ArrivalMonitoringUtils.isGeofenceMonitored(appt);

        // An appointment monitored both ways has its beacon region and its geofence removed.
        if (stoppingBeacon && beaconManager != null)
        {
            // Built from the same serialize() value as at start, so the appointment must match for
            // the region to be found.
            Region region = createRegion(appt);

            try
            {
                beaconManager.stopMonitoringBeaconsInRegion(region);
            }
            catch (Exception e)
            {
                // Failures to stop monitoring are ignored.
            }
        }
        if (stoppingGeofence)
        {
            removeGeofence(appt);
        }

        // Only the appointment holding the latest start time tears down the foreground state and
        // the beacon binding. Stopping an earlier one leaves them running.
        if (appt.getAppointmentStartMillis() == appointmentTime)
        {
            // Unbind the beacon library still.
            if (foregroundActive.get())
            {
                stopForeground(true);
            }
            if (beaconManager != null)
            {
                if (beaconManager.isBound(this))
                {
                    beaconManager.unbind(this);
                }
                beaconManager.disableForegroundServiceScanning();
            }
        }
    }

    private PendingIntent createGeofencePendingIntent(MonitoredArrivalAppointment appointment)
    {
        Intent intent = new Intent("epic.mychart.android.library.location.geolocationTriggered");
        // The explicit package keeps the broadcast inside this app, matching the non-exported
        // receiver.
        intent.setPackage(getPackageName());
        intent.putExtra("appt", appointment.serialize());

        // With request code 0 and FLAG_UPDATE_CURRENT, all geofences share one PendingIntent, and
        // each call replaces its "appt" extra with the latest appointment.
        return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Creates the {@link Region} for a given {@link MonitoredArrivalAppointment appointment}.
     * @param appt The appointment.
     * @return A new {@link Region region}.
     */
    private Region createRegion(MonitoredArrivalAppointment appt)
    {
        String name = appt.serialize();

        // The UUID is required. An empty major or minor becomes a null identifier, which the
        // region treats as matching any value.
        Identifier uuid = Identifier.parse(appt.getIBeaconUuid());
        Identifier major = StringUtils.isNullOrEmpty(appt.getIBeaconMajor()) ? null : Identifier.parse(appt.getIBeaconMajor());
        Identifier minor = StringUtils.isNullOrEmpty(appt.getIBeaconMinor()) ? null : Identifier.parse(appt.getIBeaconMinor());

        return new Region(name, uuid, major, minor);
    }

    void handleGeofenceEvent(Context context, Intent intent)
    {
        if (intent == null)
        {
            return;
        }

        // First, get the geofence event
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // A null event means the intent carried no geofence data, and it is ignored. Only the
        // first triggering geofence is used, and its id looks up the monitored appointment.
        if (geofencingEvent != null)
        {
            // Errors are logged and dropped, and no arrival is reported.
            if (geofencingEvent.hasError())
            {
                // Log the error
                String errorMessage = getErrorMessage(this, geofencingEvent.getErrorCode());
                Log.e(TAG, errorMessage);
                return;
            }

            // Get the transition type.
            int geofenceTransition = geofencingEvent.getGeofenceTransition();

            // 1 = enter, 4 = dwell
            if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER
                    || geofenceTransition == Geofence.GEOFENCE_TRANSITION_DWELL)
            {
                // Get the geofences that were triggered. A single event can trigger multiple geofences.
                List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

                // Verify at least one triggered.
                if (triggeringGeofences.size() > 0)
                {
                    // Get the appointment.
                    MonitoredArrivalAppointment referringAppointment = AppointmentArrivalMonitoringManager.getMonitoredAppointment(this, triggeringGeofences.get(0).getRequestId(), true);

                    // Notify that the patient has arrived.
                    ArrivalNotificationManager.getArrivalHandler().handleArrival(context, referringAppointment);
                }
            }
        }
    }

    /** Sets the specifics for the location. */
    private void createLocationRequest()
    {
        // Intervals are given in milliseconds: 10000 and 5000.
        locationRequest = new LocationRequest();

        locationRequest.setInterval(10000L);

        locationRequest.setFastestInterval(5000L);

        // High accuracy priority
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /** Gets error message for geofence. */
    private static String getErrorMessage(Context context, int errorCode)
    {
        Resources resources = context.getResources();
        // Codes outside 1000 to 1002 fall back to the generic message.
        switch (errorCode)
        {
            case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
                return resources.getString(R.string.wp_geofence_not_available_error);
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
                return resources.getString(R.string.wp_geofence_too_many_fence_error);
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
                return resources.getString(R.string.wp_geofence_too_many_pendingintent_error);
            default:
                return resources.getString(R.string.wp_geofence_generic_error);
        }
    }

    /** Adds geofences to google services. */
    private void addGeofence(MonitoredArrivalAppointment appt)
    {
        if (geofencingClient == null)
        {
            geofencingClient = LocationServices.getGeofencingClient(this);
        }

        // Without fine location permission, nothing is registered: no geofence and no location
        // updates, and no error is reported.
        if (geofencingClient != null && PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION))
        {
            GeofencingRequest.Builder builder = new GeofencingRequest.Builder();

            // The initial trigger of 5 combines enter (1) and dwell (4), the two transitions
            // handleGeofenceEvent acts on.
            builder.addGeofence(appt.buildGeofence());

            // Initial trigger on enter and dwell
            builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER | GeofencingRequest.INITIAL_TRIGGER_DWELL);

            // The appointment comes back through the geofence id in handleGeofenceEvent, not
            // through this intent's extra.
            geofencingClient.addGeofences(builder.build(), createGeofencePendingIntent(appt));

            // Updates are delivered on the calling thread's looper, which is the main thread when
            // reached from onStartCommand.
            try
            {
                // Get the current location
                locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
            }
            catch (SecurityException e)
            {
                // Location access is unavailable.
            }
        }
    }

    /** Removes geofences. */
    private void removeGeofence(MonitoredArrivalAppointment appt)
    {
        if (geofencingClient == null)
        {
            geofencingClient = LocationServices.getGeofencingClient(this);
        }

        if (geofencingClient != null && PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION))
        {
            ArrayList<String> fences = new ArrayList<>();
            // Removal is by request id, so the geofence must have been registered under
            // getStoreKey().
            fences.add(appt.getStoreKey());
            geofencingClient.removeGeofences(fences);
        }
    }

    /** Sets the current state. */
    public void setForegroundState(boolean foreground)
    {
        // Atomic because StopServiceTask reads it on the Timer thread.
        foregroundActive.set(foreground);
    }
    // endregion Methods
}
