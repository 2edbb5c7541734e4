/*
 * Receives the result of loading flowsheets and prepares the list fragment. A loaded list is split
 * into editable and read-only flowsheets, and then either the RecyclerView gets a layout manager
 * and adapter or setup is skipped for a redirect; both paths end in finishLoading with that flag.
 * An empty result hides the loading view and shows the empty message, and an error hides it and
 * hands the error to the fragment.
 */
package epic.mychart.android.library.trackmyhealth;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServiceError;

import java.util.List;

class FlowsheetLoadListener implements FlowsheetLoader.FlowsheetLoadCallback {

    final FlowsheetListFragment fragment;

    FlowsheetLoadListener(FlowsheetListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<Flowsheet> flowsheets) {
        // Both lists are cleared first, so a repeated load replaces the earlier results instead of
        // appending to them.
        fragment.editableFlowsheets.clear();
        fragment.readOnlyFlowsheets.clear();
        for (Flowsheet f : flowsheets) {
            if (f.isEditable()) {
                fragment.editableFlowsheets.add(f);
            } else {
                fragment.readOnlyFlowsheets.add(f);
            }
        }

        boolean redirected = false;
        // With exactly one editable flowsheet and a listener, the list is not set up
        if (fragment.editableFlowsheets.size() == 1 && fragment.readOnlyFlowsheets.isEmpty() && fragment.listener != null) {
            redirected = true;
        } else { // Load them up the list like usual
            fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
            fragment.recyclerView.setAdapter(fragment.createAdapter());
        }
        fragment.finishLoading(redirected);
    }

    @Override
    public void onEmpty() {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.emptyTextView.setText(R.string.wp_flowsheet_list_empty);
        fragment.emptyTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(ServiceError error) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.onWebServiceTaskFailed(error, true);
    }
}
