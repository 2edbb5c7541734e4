/*
 * ArrivalUpdateListener whose didFinishUpdate ignores the appointment, for callers that need a
 * listener but no reaction.
 */
package epic.mychart.android.library.location;

import epic.mychart.android.library.api.geolocation.IWPAppointment;

final class NoOpAppointmentUpdateListener implements ArrivalNotificationManager.ArrivalUpdateListener {
    @Override
    public void didFinishUpdate(IWPAppointment appointment) {}
}
