/*
 * Cancel handler for the check-in dialog: cancelling it refreshes the arrival state through the
 * manager's shared updateListener.
 */
package epic.mychart.android.library.location;

import android.content.Context;
import android.content.DialogInterface;

final class CheckInCancelListener implements DialogInterface.OnCancelListener {
    final Context context;

    CheckInCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reset the alert
        ArrivalNotificationManager.refreshArrivalState(context, ArrivalNotificationManager.updateListener);
    }
}
