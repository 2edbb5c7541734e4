/*
 * Validates and stores the value typed into one flowsheet row's field as focus moves. On focus
 * loss the text is trimmed. An empty entry removes the row's stored value, a numeric row is parsed
 * by locale and checked with the fragment's validateValue, and a free-text row is stored as typed.
 * On focus gain after a valid entry, the text color is reset and the focused label and view are
 * recorded. For a timeless flowsheet with no date recorded for the row, the time picker also
 * opens. The fragment's isValueValid flag carries the outcome from one phase to the next.
 */
package epic.mychart.android.library.trackmyhealth;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.dialogs.AlertDialogHelper;
import epic.mychart.android.library.utilities.Analytics;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.StringUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * Handles saving and validating values entered into EditTexts.
 */
class ValueFocusListener implements View.OnFocusChangeListener {
    final FlowsheetRow row;
    final EditText editText;
    final TextView labelView;
    final TextView detailView;
    final FlowsheetRowWithReadings readings;
    final FlowsheetFragment fragment;

    ValueFocusListener(FlowsheetFragment fragment, FlowsheetRow row, EditText editText,
                       TextView labelView, TextView detailView, FlowsheetRowWithReadings readings) {
        this.fragment = fragment;
        this.row = row;
        this.editText = editText;
        this.labelView = labelView;
        this.detailView = detailView;
        this.readings = readings;
    }

    @Override
    public void onFocusChange(View v, boolean gainFocus) {
        if (!gainFocus) {
            // Save the string if there is text in the EditText View
            String editString = ((EditText)v).getText().toString().trim();
            if (StringUtils.isNullOrWhiteSpace(editString)) {
                // Only removing an existing value counts as a change, so leaving an already empty
                // field blank does not set hasChanges.
                if (fragment.enteredValues.containsKey(row.getId())) {
                    fragment.enteredValues.remove(row.getId());
                    fragment.hasChanges = true;
                }
            } else {
                if (row.isNumeric()) {
                    // Check if the input is within range
                    try {
                        double value = LocaleUtil.parseLocalizedDouble(editString);
                        // The value goes to validateValue as Double.toString output, not as the
                        // typed text. For example, 1,5 parsed under a comma-decimal locale reaches
                        // it as 1.5.
                        String error = fragment.validateValue(Double.toString(value),
                                row.isNumeric(), row.hasMinimum(),
                                row.getMinimum(), row.hasMaximum(), row.getMaximum(), row.getUnits(), row.getPrecision());
                        if (error != null) {
                            fragment.isValueValid = false;
                            AlertDialogHelper.showAlert(fragment.getContext(), fragment.getString(R.string.wp_flowsheet_unexpected_value), error);
                            // Setting isValueValid to false makes the next focus gain skip its
                            // setup. The runnable is posted to the view's queue, so it runs after
                            // this focus change completes.
                            editText.post(new FocusErrorRunnable(this));
                        } else {
                            // Save the input
                            fragment.enteredValues.put(row.getId(), Analytics.formatValue(value, row.getPrecision()));
                            // The color uses the row's warning limits, not the minimum and maximum
                            // from validateValue. A value that passes validation but lies above
                            // the high warning is saved and drawn in the abnormal color.
                            editText.setTextColor(FlowsheetUtils.getStatusColor(fragment.getContext(), FlowsheetUtils.isOutOfRange(value, row)));
                            fragment.isValueValid = true;
                        }
                    } catch (ParseException ex) {
                        // Text that is not a number is rejected like a value out of range.
                        Log.e("PARSE ERROR", "Double: " + editString + " Locale: " + LocaleUtil.getLocale());
                        fragment.isValueValid = false;
                        AlertDialogHelper.showAlert(fragment.getContext(), fragment.getString(R.string.wp_flowsheet_unexpected_value), fragment.getString(R.string.wp_flowsheet_not_a_number));
                        editText.post(new FocusErrorRunnable(this));
                    }
                } else {
                    // We have the free text field, so accept any input.
                    fragment.enteredValues.put(row.getId(), editString);
                    fragment.isValueValid = true;
                }
                // Also reached after a rejected numeric entry, so a failed validation still marks
                // the form as changed.
                fragment.hasChanges = true;
            }
        } else {
            // While the previous entry is invalid, gaining focus does nothing more.
            if (fragment.isValueValid) {
                // Reset the text color while the value is edited
                editText.setTextColor(FlowsheetUtils.getNormalColor(fragment.getContext()));
                // Posted so it runs after the current focus change
                editText.post(new FocusRestoreRunnable(this));
                // Keep references to the label and the focused view
                fragment.focusedLabel = labelView;
                fragment.focusedView = v;
                if (fragment.flowsheet.isTimeless() && !fragment.readingDates.containsKey(row.getId())) {
                    fragment.pendingDateView = detailView;
                    fragment.pendingRow = readings;

                    Date date = fragment.readingDates.get(readings.getRowId());
                    // Falls back to the latest reading date stored for this row id. getDateForKey
                    // returns null when no dates are available, so the picker can receive a null
                    // date.
                    if (date == null) {
                        date = FlowsheetUtils.getDateForKey(fragment.flowsheet, readings.getRowId());
                    }
                    // Ask for the reading time
                    fragment.showTimePicker(fragment.timePickerAnchor, date, readings.getName(),
                            fragment.getString(R.string.wp_flowsheet_select_time_message));
                }
            }
        }
    }
}
