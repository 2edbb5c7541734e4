/*
 * Handles the Google Fit re-link prompt. Accepting sets the list fragment's shouldSync, and any
 * close of the dialog continues Google Fit setup with the parent callback's retryOnError.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.DialogInterface;

import epic.mychart.android.library.dialogs.AlertDialogHelper;

class RelinkDialogListener implements AlertDialogHelper.ButtonCallback {
    final GoogleFitInfoCallback parent;
    RelinkDialogListener(GoogleFitInfoCallback parent) {
        this.parent = parent;
    }
    @Override public void onPositiveClick(DialogInterface dialog, int which) {
        parent.fragment.shouldSync = true;
    }
    @Override public void onNegativeClick(DialogInterface dialog, int which) {}
    @Override public void onDismiss(DialogInterface dialog) {
        parent.fragment.continueGoogleFitSetup(parent.retryOnError);
    }
}
