/*
 * Maps refresh outcomes onto the flowsheet fragment: a completed refresh and a skipped refresh
 * both redraw through updateDisplay(false), and a failed refresh shows the refresh error.
 */
package epic.mychart.android.library.trackmyhealth;

import epic.mychart.android.library.customobjects.ServiceError;

class FlowsheetRefreshListener implements FlowsheetLoader.RefreshCallback {
    final FlowsheetFragment fragment;
    FlowsheetRefreshListener(FlowsheetFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onRefreshed() {
        fragment.updateDisplay(false);
    }
    @Override public void onRefreshSkipped() {
        fragment.updateDisplay(false);
    }
    @Override public void onRefreshFailed(ServiceError e) {
        fragment.showRefreshError();
    }
}
