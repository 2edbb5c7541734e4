/*
 * Dialog button handler for an arrival prompt: when built with snooze true it first asks the
 * monitoring manager to snooze the appointment, and in either case it then clears the arrival lock
 * and marks a notification as pending.
 */
package epic.mychart.android.library.location;

import android.content.Context;
import android.content.DialogInterface;

import epic.mychart.android.library.location.models.MonitoredArrivalAppointment;

/**
 * Optionally snoozes the given appointment, then releases the arrival lock.
 */
final class ArrivalConfirmClickListener implements DialogInterface.OnClickListener {
    final boolean snooze;
    final Context context;
    final MonitoredArrivalAppointment appointment;

    ArrivalConfirmClickListener(boolean snooze, Context context, MonitoredArrivalAppointment appointment) {
        this.snooze = snooze;
        this.context = context;
        this.appointment = appointment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // snoozeAppointment returns without scheduling when the appointment is null or starts
        // within the next two minutes, so this branch may set no alarm.
        if (snooze) {
            // Start snoozing the monitoring for the given appointment
            AppointmentArrivalMonitoringManager.snoozeAppointment(context, appointment);
        }

        ArrivalNotificationManager.setArrivalLock(false);
        ArrivalNotificationManager.setNotificationPending(true);
    }
}
