package epic.mychart.android.library.trackmyhealth;

import android.content.DialogInterface;

import epic.mychart.android.library.dialogs.AlertDialogHelper;
import epic.mychart.android.library.googlefit.GoogleFitSetup;

import java.util.Set;

/**
 * The sync prompt's buttons: accepting passes the decision on; declining also keeps the offered
 * rows from being offered again.
 */
class SyncConfirmListener implements AlertDialogHelper.ButtonCallback {
    final ReadingsActionCallback callback;
    final Set<Integer> rowIds;

    SyncConfirmListener(ReadingsActionCallback callback, Set<Integer> rowIds) {
        this.callback = callback;
        this.rowIds = rowIds;
    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int which) {
        callback.onConfirm();
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int which) {
        GoogleFitSetup.declineRowIds(rowIds);
        callback.onCancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
