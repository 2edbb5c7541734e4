/*
 * Handles the Google Fit info returned for the flowsheet list. It stores the info on the fragment
 * and matches this device's entry in the linked devices against the local connection. It then
 * continues Google Fit setup, asks the user to re-link first, opens the first editable flowsheet,
 * or shows the list. RelinkDialogListener reads the fragment and retryOnError back from this
 * object to continue setup once the re-link dialog closes.
 */
package epic.mychart.android.library.trackmyhealth;

import android.view.View;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.dialogs.AlertDialogHelper;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.googlefit.GoogleFitInfo;
import epic.mychart.android.library.googlefit.GoogleFitWebService;
import epic.mychart.android.library.utilities.DeviceUtil;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.PreferenceHelper;

class GoogleFitInfoCallback implements GoogleFitWebService.GetInfoCallback {
    final FlowsheetListFragment fragment;
    /**
     * When true, paths that do not continue Google Fit setup open the first editable flowsheet
     * through the listener. When false, they hide the loading view and show the list.
     */
    final boolean retryOnError;

    GoogleFitInfoCallback(FlowsheetListFragment fragment, boolean retryOnError) {
        this.fragment = fragment;
        this.retryOnError = retryOnError;
    }

    @Override public void onInfoLoaded(GoogleFitInfo info) {
        boolean confirm = false;
        fragment.googleFitInfo = info;

        boolean deviceLinked = false;
        // Looks for this device's id among the linked devices and removes the match from the list
        // that getLinkedDevices returns. The break right after the removal stops the index loop
        // before the shifted elements could be skipped.
        for (int i = 0; i < fragment.googleFitInfo.getLinkedDevices().size(); i++) {
            if (DeviceUtil.getDeviceId().equals(fragment.googleFitInfo.getLinkedDevices().get(i).getDeviceId())) {
                fragment.googleFitInfo.getLinkedDevices().remove(i);
                // The device is linked but not connected here: remove the link for the current user.
                if (!fragment.googleFitConnection.isConnected()) {
                    GoogleFitWebService.unlinkDevice(DeviceUtil.getDeviceId(), null);
                    PreferenceHelper.remove("epic.mychart.android.library.trackmyhealth#KEY_GOOGLE_FIT_LINKED_USER");
                }
                deviceLinked = true;
                break;
            }
        }
        // The current device is not in the linked list but we are still connected: disconnect.
        if (!deviceLinked && fragment.googleFitConnection.isConnected()) {
            fragment.googleFitConnection.disconnect();
        }

        if (fragment.googleFitInfo.isEnabled() && fragment.isGoogleFitSupported()) {
            String linkedUser = PreferenceHelper.getString("epic.mychart.android.library.trackmyhealth#KEY_GOOGLE_FIT_LINKED_USER", "");
            // If the stored linked-user key equals the current user key but there is no
            // connection, the key is cleared and the re-link dialog is shown. Setup then continues
            // from that dialog's dismissal instead of right away.
            if (!fragment.googleFitConnection.isConnected() &&
                    linkedUser.equals(CustomStrings.getUserKeyPrefix() + FeatureToggles.getUserKey())) {
                confirm = true;
                // Forget the stored linked user.
                PreferenceHelper.remove("epic.mychart.android.library.trackmyhealth#KEY_GOOGLE_FIT_LINKED_USER");
            } else {
                fragment.continueGoogleFitSetup(retryOnError);
            }
        } else if (retryOnError) {
            // Uses index 0, so editableFlowsheets must hold at least one entry whenever
            // retryOnError is true.
            fragment.listener.openFlowsheet(fragment.editableFlowsheets.get(0),
                    null, null, null, null, fragment.shouldSync);
        } else {
            fragment.loadingView.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }

        if (confirm) {
            AlertDialogHelper.showResourceDialog( // Ask the user to re-link
                    fragment.getContext(),
                    0,
                    R.string.wp_google_fit_upgrade_app_relink,
                    R.string.wp_google_fit_upgrade_app_relink_positive,
                    R.string.wp_google_fit_upgrade_app_relink_negative,
                    new RelinkDialogListener(this) // Continues the setup when the dialog is dismissed
            );
        }
    }

    @Override public void onInfoFailed(ServiceError error) {
        if (retryOnError) {
            fragment.listener.openFlowsheet(fragment.editableFlowsheets.get(0), null, null, null, null, fragment.shouldSync);
        } else {
            fragment.loadingView.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
