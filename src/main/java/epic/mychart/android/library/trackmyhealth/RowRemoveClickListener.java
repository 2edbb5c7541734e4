package epic.mychart.android.library.trackmyhealth;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

/**
 * Implements a click listener to remove the row containing an EditText.
 */
class RowRemoveClickListener implements DialogInterface.OnClickListener {
    final FlowsheetRow row;
    final TextView entryView;
    final TextView placeholderView;
    final FlowsheetFragment fragment;

    RowRemoveClickListener(FlowsheetFragment fragment, FlowsheetRow row, TextView entryView, TextView placeholderView) {
        this.fragment = fragment;
        this.row = row;
        this.entryView = entryView;
        this.placeholderView = placeholderView;
    }

    /**
     * Forgets both the chosen position and the stored value, then swaps the entry view back for
     * the placeholder.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clear any value we may have set for the row
        fragment.selectedPositions.remove(row.getId());
        fragment.enteredValues.remove(row.getId());

        entryView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.VISIBLE);
    }
}
