/*
 * Show handler that sets the manager's shared dialogShowing flag; CheckInDialogDismissListener
 * clears it again.
 */
package epic.mychart.android.library.location;

import android.content.DialogInterface;

final class CheckInDialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
        ArrivalNotificationManager.dialogShowing = true;
    }
}
