/*
 * Reacts to the sync prompt: confirming opens the readings with syncing forced on, and cancelling
 * leaves the list fragment unchanged.
 */
package epic.mychart.android.library.trackmyhealth;

class SyncDecisionCallback implements ReadingsActionCallback {
    final FlowsheetListFragment fragment;

    SyncDecisionCallback(FlowsheetListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onConfirm() {
        fragment.openReadings(true);
    }
    @Override
    public void onCancel() {
        // No action required on cancellation.
    }
}
