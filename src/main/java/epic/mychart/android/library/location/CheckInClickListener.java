/*
 * Button handler for the check-in result dialog. For an online check in whose response is not an
 * ERROR status it marks a notification pending and opens the web check-in page for the stored
 * appointment id and patient index; every other case refreshes the arrival state instead.
 */
package epic.mychart.android.library.location;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import epic.mychart.android.library.appointments.Services.CheckInAppointmentResponse;
import epic.mychart.android.library.appointments.WebCheckInOnlineActivity;

/**
 * Opens the online check in page for the appointment, or refreshes the arrival state otherwise.
 */
final class CheckInClickListener implements DialogInterface.OnClickListener {
    final boolean online;
    final CheckInAppointmentResponse response;
    final Context context;
    final String appointmentId;
    final int index;

    CheckInClickListener(boolean online, CheckInAppointmentResponse response, Context context, String appointmentId, int index) {
        this.online = online;
        this.response = response;
        this.context = context;
        this.appointmentId = appointmentId;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The && short-circuits, so response is only read when online is true and must be non-null
        // then. Example: online true with status ERROR takes the refresh branch.
        if (online && response.getStatus() != CheckInAppointmentResponse.CheckInStatus.ERROR) {
            ArrivalNotificationManager.setNotificationPending(true);

            Intent intent = WebCheckInOnlineActivity.makeIntent(context, appointmentId, index);

            // Open check in web page.
            context.startActivity(intent);
        } else {
            ArrivalNotificationManager.refreshArrivalState(context, ArrivalNotificationManager.updateListener);
        }
    }
}
