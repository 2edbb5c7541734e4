package epic.mychart.android.library.trackmyhealth;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import epic.mychart.android.library.utilities.StringUtils;

/**
 * Allows the user to choose an option from a dropdown list.
 */
class ListOptionClickListener implements AdapterView.OnItemClickListener {
    final Integer selectedPosition;
    final FlowsheetRow row;
    final TextView valueView;
    final TextView placeholderView;
    final FlowsheetFragment fragment;

    ListOptionClickListener(
            FlowsheetFragment fragment,
            Integer selectedPosition,
            FlowsheetRow row,
            TextView valueView,
            TextView placeholderView) {
        this.fragment = fragment;
        this.selectedPosition = selectedPosition;
        this.row = row;
        this.valueView = valueView;
        this.placeholderView = placeholderView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Choosing the position that is already selected stores nothing, but the dialog is still
        // dismissed.
        if (selectedPosition == null || position != selectedPosition) { //Check that we've selected a new value.
            // Update the values to save
            fragment.selectedPositions.put(row.getId(), position);
            // The position is stored even for a blank or whitespace-only option, while that row's
            // value is removed.
            CustomListOption option = (CustomListOption) parent.getItemAtPosition(position);
            String value = option.getValue();
            // User selected the blank option
            if (StringUtils.isNullOrWhiteSpace(value)) {
                // Remove the option in case it exists. If it doesn't, nothing happens
                fragment.enteredValues.remove(row.getId());
                // Display text view as the hint. Hide the answer (none)
                valueView.setVisibility(View.GONE);
                placeholderView.setVisibility(View.VISIBLE);
            } else {
                // Update the values to save
                fragment.enteredValues.put(row.getId(), value);
                // Set the selected option text
                valueView.setText(option.getDisplayText());
                placeholderView.setVisibility(View.GONE);
                valueView.setVisibility(View.VISIBLE);
            }
            fragment.hasChanges = true;
        }
        fragment.optionsDialog.dismiss();
    }
}
