/*
 * Button handler that blacklists the given appointment id through the manager, then releases the
 * arrival lock.
 */
package epic.mychart.android.library.location;

import android.content.Context;
import android.content.DialogInterface;

final class StopMonitoringClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final String appointmentId;

    StopMonitoringClickListener(Context context, String appointmentId) {
        this.context = context;
        this.appointmentId = appointmentId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrivalNotificationManager.blacklistAppointment(context, appointmentId);
        // Same lock release and pending flag as the cancel and confirm handlers; only the
        // blacklist call differs.
        ArrivalNotificationManager.setArrivalLock(false);
        ArrivalNotificationManager.setNotificationPending(true);
    }
}
