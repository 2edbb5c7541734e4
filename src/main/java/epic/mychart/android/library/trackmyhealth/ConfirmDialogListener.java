/*
 * Forwards a confirmation dialog's positive button to the flowsheet fragment's onConfirmAccepted;
 * the negative button and dismissal do nothing.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.DialogInterface;

import epic.mychart.android.library.dialogs.AlertDialogHelper;

class ConfirmDialogListener implements AlertDialogHelper.ButtonCallback {
    final FlowsheetFragment fragment;
    ConfirmDialogListener(FlowsheetFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Only this button reaches the fragment, so cancelling or dismissing the dialog leaves the
     * fragment's state untouched.
     */
    @Override public void onPositiveClick(DialogInterface dialog, int id) {
        fragment.onConfirmAccepted();
    }

    @Override public void onNegativeClick(DialogInterface dialog, int id) {
        // Do nothing
    }

    @Override public void onDismiss(DialogInterface dialog) {
        // Do nothing
    }
}
