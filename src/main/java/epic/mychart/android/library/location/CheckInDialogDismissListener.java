/*
 * Dismiss handler that clears the manager's shared dialogShowing flag, pairing with
 * CheckInDialogShowListener.
 */
package epic.mychart.android.library.location;

import android.content.DialogInterface;

final class CheckInDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        ArrivalNotificationManager.dialogShowing = false;
    }
}
