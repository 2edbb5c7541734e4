package epic.mychart.android.library.location;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brivitra.patientengagement.core.session.ContextProvider;

import epic.mychart.android.library.location.models.MonitoredArrivalAppointment;
import epic.mychart.android.library.location.services.AppointmentArrivalService;
import epic.mychart.android.library.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This class facilitates adding and removing appointments to the set of those currently being monitored for arrival. This provides several methods to interact with those appointments.
 */
public class AppointmentArrivalMonitoringManager extends BroadcastReceiver {
    /**
     * Gets the MonitoredArrivalAppointment stored for the given user id from the AppointmentArrivalStore.
     * Returns null if there is no monitored appointment for the given userId or if it is not in the ALARM_MANAGER or ARRIVAL_WINDOW phase.
     */
    public static MonitoredArrivalAppointment getMonitoredAppointment(Context context, String userId, boolean isEncrypted) {
        AppointmentArrivalStore store = AppointmentArrivalStore.getInstance();
        MonitoredArrivalAppointment appointment = store.get(context, userId, isEncrypted);

        if (appointment == null) {
            return null;
        } else if (appointment.getMonitoringPhase() != MonitoredArrivalAppointment.MonitoringPhase.ALARM_MANAGER && appointment.getMonitoringPhase() != MonitoredArrivalAppointment.MonitoringPhase.ARRIVAL_WINDOW) {
            // Appointments in any other phase stay in the store but are reported here as not
            // monitored.
            return null;
        }
        return appointment;
    }

    /**
     * Start the monitoring process for the given MonitoredArrivalAppointment. The monitoring phase of the appointment decides where the process picks up.
     * With a phase of ALARM_MANAGER an alarm is scheduled. With a phase of ARRIVAL_WINDOW the arrival service is started.
     *
     * @param context the Android context
     * @param appointment the MonitoredArrivalAppointment that will be saved to the AppointmentArrivalStore
     */
    public static void startMonitoring(Context context, MonitoredArrivalAppointment appointment){
        MonitoredArrivalAppointment.MonitoringPhase phase = appointment.getMonitoringPhase();

        // Save any changes made to the appointment.
        AppointmentArrivalStore store = AppointmentArrivalStore.getInstance();
        // Saved in every phase, even one that neither schedules an alarm nor starts the service.
        store.save(context, appointment);

        if (phase == MonitoredArrivalAppointment.MonitoringPhase.ALARM_MANAGER) {
            scheduleAlarm(context, appointment);
        } else if (phase == MonitoredArrivalAppointment.MonitoringPhase.ARRIVAL_WINDOW) {
            startArrivalWindow(context, appointment);
        }
    }

    /**
     * Stop monitoring the given appointment: removes it from the store, cancels its alarm and broadcasts that monitoring stopped.
     */
    public static void stopMonitoring(Context context, MonitoredArrivalAppointment appointment) {
        AppointmentArrivalStore store = AppointmentArrivalStore.getInstance();
        // Removing an absent appointment does nothing, but the alarm cancel and the stop broadcast
        // still run.
        store.remove(context, appointment);
        cancelAlarm(context, appointment);
        broadcastStopMonitoring(context, appointment);
    }

    /**
     * Either notifies about a snoozed appointment or starts the arrival service for it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Extract the MonitoredArrivalAppointment represented by this intent

        String serializedAppointment = intent.getStringExtra("appt");

        // Both the alarm and the snooze pending intents target this receiver. A missing or empty
        // "appt" extra is ignored.
        if (!StringUtils.isNullOrEmpty(serializedAppointment)) {
            boolean snooze = intent.getBooleanExtra("apptsnooze", false);

            if (snooze) {
                // The snooze for the appointment has elapsed
                MonitoredArrivalAppointment appointment = new MonitoredArrivalAppointment(serializedAppointment);
                // "appt" holds the serialized appointment, so the appointment is rebuilt from the
                // extra, not read from the store.
                ArrivalNotificationManager.notifyArrival(context, appointment);
            } else {
                // Starting the arrival service for the appointment
                startArrivalService(context, serializedAppointment);
            }
        }
    }

    /**
     * Stops monitoring of the current appointment, if there is one, and cancels any existing snooze.
     *
     * @param context the Android context
     */
    public static void restartCurrentMonitoring(Context context){
        // The user identifier is a plain id, and store.get encrypts it before the lookup. Without
        // a context, user or identifier, only the snooze is cancelled.
        if (ContextProvider.getInstance().getCurrentContext() != null && ContextProvider.getInstance().getCurrentContext().getUser() != null && ContextProvider.getInstance().getCurrentContext().getUser().getIdentifier() != null) {
            stopMonitoringById(context, ContextProvider.getInstance().getCurrentContext().getUser().getIdentifier());
        }
        cancelSnooze(context);
    }

    /**
     * Stops monitoring for all appointments in the store. Each appointment is removed from the store and a stop broadcast is sent for it. This also cancels any snooze timer.
     *
     * @param context the Android context
     */
    public static void stopAllMonitoring(Context context) {
        AppointmentArrivalStore store = AppointmentArrivalStore.getInstance();
        // takeAll already empties the store, so the removal inside stopMonitoring finds nothing.
        // It still cancels each alarm and broadcasts each stop.
        List<MonitoredArrivalAppointment> appointments = store.takeAll(context);

        for (MonitoredArrivalAppointment appointment : appointments) {
            if (appointment != null) {
                stopMonitoring(context, appointment);
            }
        }

        cancelSnooze(context);
    }

    /**
     * Restore the monitoring for all appointments in the store. All appointments are taken out of the store; only those in a supported phase are saved again.
     * <p>
     * For an appointment in the ALARM_MANAGER phase this schedules an alarm.
     * For an appointment in the ARRIVAL_WINDOW phase this starts the arrival service.
     * <p>
     * In any other phase this does nothing.
     *
     * @param context the Android context
     */
    public static void restoreAllMonitoring(Context context) {
        AppointmentArrivalStore store = AppointmentArrivalStore.getInstance();
        // Everything is taken out first, so appointments in any other phase are dropped from the
        // store for good.
        List<MonitoredArrivalAppointment> appointments = store.takeAll(context);

        for (MonitoredArrivalAppointment appointment : appointments) {
            // readAll never adds null entries, so the list holds no nulls.
            MonitoredArrivalAppointment.MonitoringPhase phase = appointment.getMonitoringPhase();
            if (phase == MonitoredArrivalAppointment.MonitoringPhase.ALARM_MANAGER) {
                store.save(context, appointment);
                scheduleAlarm(context, appointment);
            } else if (phase == MonitoredArrivalAppointment.MonitoringPhase.ARRIVAL_WINDOW) {
                store.save(context, appointment);
                startArrivalWindow(context, appointment);
            }
        }
    }

    /**
     * Cancel any snooze timer that is counting down.
     *
     * @param context the Android context
     */
    public static void cancelSnooze(Context context) {
        // Cancel using a pending intent that matches the one used to start snoozing.
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Extras are not part of PendingIntent matching, so a null appointment still matches the
        // alarm set by snoozeAppointment.
        am.cancel(getSnoozePendingIntent(context, null));
    }

    /**
     * Get the appointments in the store that are in the ALARM_MANAGER or ARRIVAL_WINDOW phase.
     * Appointments in any other phase are not included in the returned list.
     */
    public static List<MonitoredArrivalAppointment> getMonitoredAppointments(Context context){
        //get all monitoring appointments
        List<MonitoredArrivalAppointment> appointments = AppointmentArrivalStore.getInstance().getAll(context);

        //Keep the appointments in a supported phase
        List<MonitoredArrivalAppointment> retVal = new ArrayList<>();

        // Null entries and unsupported phases are skipped. An empty store yields an empty list.
        for(MonitoredArrivalAppointment appointment : appointments){
            if (appointment != null) {
                if (appointment.getMonitoringPhase() == MonitoredArrivalAppointment.MonitoringPhase.ALARM_MANAGER || appointment.getMonitoringPhase() == MonitoredArrivalAppointment.MonitoringPhase.ARRIVAL_WINDOW) {
                    retVal.add(appointment);
                }
            }
        }
        return retVal;
    }

    /**
     * Broadcast that monitoring stopped for this appointment.
     *
     * @param context the Android context
     * @param appointment the MonitoredArrivalAppointment that is no longer monitored
     */
    private static void broadcastStopMonitoring(Context context, MonitoredArrivalAppointment appointment){
        Intent intent = new Intent();
        intent.putExtra("apptstop", appointment.serialize());
        // Receivers must filter on this exact action and read the serialized appointment from
        // "apptstop".
        intent.setAction("epic.mychart.android.library.location.stopMonitoringAppointment");
        // The explicit package keeps the appointment details inside this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Schedule an exact alarm at the alarm time of the given appointment.
     *
     * @param context the Android context
     * @param appointment the MonitoredArrivalAppointment to schedule the alarm for
     */
    private static void scheduleAlarm(Context context, MonitoredArrivalAppointment appointment) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at the wall-clock alarm time and wakes the device if it is asleep.
        am.setExact(AlarmManager.RTC_WAKEUP, appointment.getArrivalWindowBeginMillis(), getAlarmPendingIntent(context, appointment));
    }

    /**
     * Cancels the alarm scheduled for the given appointment.
     *
     * @param context the Android context
     * @param appointment the MonitoredArrivalAppointment whose alarm is cancelled
     */
    private static void cancelAlarm(Context context, MonitoredArrivalAppointment appointment) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(getAlarmPendingIntent(context, appointment));
    }

    private static PendingIntent getAlarmPendingIntent(Context context, MonitoredArrivalAppointment appointment) {
        Intent intent = new Intent(context, AppointmentArrivalMonitoringManager.class);

        intent.putExtra("appt", appointment.serialize());

        // Create a pending intent that is unique per apptId.
        // This is the intent that will be sent when the alarm finishes elapsing.
        String appointmentId = appointment.getCsn();
        // The CSN must be numeric, or Long.parseLong throws NumberFormatException. Example: CSN
        // "12345" gives request code 12345, so each appointment gets its own alarm.
        int requestCode = (int) Long.parseLong(appointmentId) % Integer.MAX_VALUE;

        // FLAG_CANCEL_CURRENT replaces an earlier pending intent with the same request code, so
        // the alarm carries the latest serialized appointment.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Start the arrival service for the given appointment, unless its time has already passed.
     *
     * @param context the Android context
     * @param serializedAppointment the serialized appointment
     */
    private static void startArrivalService(Context context, String serializedAppointment) {
        if (!StringUtils.isNullOrEmpty(serializedAppointment)) {
            MonitoredArrivalAppointment appointment = new MonitoredArrivalAppointment(serializedAppointment);
            // An appointment whose start time has passed starts nothing.
            if( appointment.getAppointmentStartMillis() >= System.currentTimeMillis()) {
                Intent i = new Intent(context, AppointmentArrivalService.class);
                i.putExtra("appt", serializedAppointment);
                // From Android O, a background app must use startForegroundService, and the
                // service must then call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(i);
                } else  {
                    context.startService(i);
                }
            }
        }
    }

    private static PendingIntent getSnoozePendingIntent(Context applicationContext, MonitoredArrivalAppointment appointment) {
        Intent intent = new Intent(applicationContext, AppointmentArrivalMonitoringManager.class);
        if (appointment != null) {
            intent.putExtra("appt", appointment.serialize());
        }
        intent.putExtra("apptsnooze", true);

        // A fixed request code means at most one snooze alarm is pending. A new snooze replaces
        // the previous one.
        return PendingIntent.getBroadcast(applicationContext, 766693, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private static void startArrivalWindow(Context context, MonitoredArrivalAppointment appointment){
        // The serialized appointment doubles as the id string handed to the arrival service.
        String serializedAppointment = appointment.serialize();
        if (!StringUtils.isNullOrEmpty(serializedAppointment)) {
            startArrivalService(context, serializedAppointment);
        }
    }

    private static void stopMonitoringById(Context context, String userId) {
        AppointmentArrivalStore store = AppointmentArrivalStore.getInstance();
        // false: userId is a plain id, and get encrypts it before the lookup.
        MonitoredArrivalAppointment appointment = store.get(context, userId, false);
        if (appointment != null){
            stopMonitoring(context, appointment);
        }
    }

    /**
     * Snooze the given appointment by scheduling an alarm two minutes from now. Nothing is scheduled if the appointment starts before that.
     *
     * @param context the Android context
     * @param appointment the MonitoredArrivalAppointment to snooze
     */
    public static void snoozeAppointment(Context context, MonitoredArrivalAppointment appointment) {
        if (appointment == null) {
            return;
        }

        // Scheduling an alarm for two minutes from now
        long twoMinutesMilliseconds = 1000 * 60 * 2;
        // Example: 1000 * 60 * 2 = 120000 ms from now.
        long millis = System.currentTimeMillis() + twoMinutesMilliseconds;

        // No snooze is set if the appointment starts within the next two minutes, and the snoozed
        // flag then stays unchanged.
        if (appointment.getAppointmentStartMillis() >= millis) {
            // Set up snoozeAlarm to wake the phone after two minutes.
            appointment.setSnoozed(true);
            AlarmManager snoozeManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // setSnoozed runs before the pending intent is built, so the serialized extra carries
            // the flag. The store is not updated.
            snoozeManager.setExact(AlarmManager.RTC_WAKEUP, millis, getSnoozePendingIntent(context, appointment));
        }
    }

    /**
     * Get the monitored appointment of the current context, or null if there is none.
     *
     * @param context the Android context
     */
    public static MonitoredArrivalAppointment getCurrentAppointment(Context context) {
        // Returns null when there is no context, user or identifier, or when the appointment is
        // not in a monitored phase.
        if (ContextProvider.getInstance().getCurrentContext() != null && ContextProvider.getInstance().getCurrentContext().getUser() != null && ContextProvider.getInstance().getCurrentContext().getUser().getIdentifier() != null) {
            return getMonitoredAppointment(context, ContextProvider.getInstance().getCurrentContext().getUser().getIdentifier(), false);
        }
        return null;
    }
}
