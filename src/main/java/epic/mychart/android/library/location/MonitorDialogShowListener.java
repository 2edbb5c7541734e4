/*
 * Show handler that sets the manager's shared suppressDialogs flag while the monitoring dialog is
 * visible.
 */
package epic.mychart.android.library.location;

import android.content.DialogInterface;

final class MonitorDialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
        ArrivalNotificationManager.suppressDialogs = true;
    }
}
