/*
 * Button handler that starts a check in: it cancels any pending snooze alarm, then calls
 * checkInAppointment with the appointment id, patient index and an arrival mechanism chosen from
 * the bluetooth flag.
 */
package epic.mychart.android.library.location;

import android.content.Context;
import android.content.DialogInterface;

final class MonitorStartClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final boolean bluetooth;
    final String appointmentId;
    final int index;

    MonitorStartClickListener(Context context, boolean bluetooth, String appointmentId, int index) {
        this.context = context;
        this.bluetooth = bluetooth;
        this.appointmentId = appointmentId;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelled first so an earlier snooze alarm does not later reach onReceive and call
        // notifyArrival.
        AppointmentArrivalMonitoringManager.cancelSnooze(context);

        // bluetooth true picks BLUETOOTH_BEACON; false picks GEOLOCATION.
        final ArrivalNotificationManager.ArrivalMechanism monitorSource = bluetooth ? ArrivalNotificationManager.ArrivalMechanism.BLUETOOTH_BEACON : ArrivalNotificationManager.ArrivalMechanism.GEOLOCATION;
        ArrivalNotificationManager.checkInAppointment(context, appointmentId, index, monitorSource);
    }
}
