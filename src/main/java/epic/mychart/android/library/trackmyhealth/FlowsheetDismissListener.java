/*
 * Passes a dialog's dismissal on to the flowsheet fragment's host callback; the negative button
 * does nothing here.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.DialogInterface;

import epic.mychart.android.library.dialogs.AlertDialogHelper;

class FlowsheetDismissListener implements AlertDialogHelper.DismissCallback {
    final FlowsheetFragment fragment;

    FlowsheetDismissListener(FlowsheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reads hostCallback at dismissal time, so that field has to be set before the dialog can
        // close.
        fragment.hostCallback.onDialogDismissed();
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int which) {
    }
}
