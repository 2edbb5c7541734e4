/*
 * Cancel handler for the monitoring dialog: it clears the arrival lock and marks a notification
 * pending.
 */
package epic.mychart.android.library.location;

import android.content.DialogInterface;

final class MonitorCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        ArrivalNotificationManager.setArrivalLock(false);
        ArrivalNotificationManager.setNotificationPending(true);
    }
}
