package epic.mychart.android.library.location;

import android.content.Context;

import epic.mychart.android.library.location.models.MonitoredArrivalAppointment;

final class ArrivalWindowHandler implements ArrivalNotificationManager.ArrivalHandler {
    /**
     * Processes the arrival for the given appointment, if there is one.
     *
     * @param context the Android context
     * @param appointment the MonitoredArrivalAppointment that arrived
     */
    @Override
    public void handleArrival(Context context, MonitoredArrivalAppointment appointment) {
        // A null appointment is ignored, and nothing is processed.
        if (appointment != null) {
            ArrivalNotificationManager.processArrival(context, appointment);
        }
    }
}
