/*
 * Shows one row view per flowsheet row. Per row id, it keeps the entered value, the chosen list
 * position and the reading time in maps that AddFlowsheetReadingsActivity reads when saving.
 * onCreateView reads the arguments and builds every row view. It then calls updateDisplay to fill
 * entries from the recorded readings and show each row's latest reading in the range picked in the
 * spinner. List rows are chosen in a dialog, other rows are typed into, and each row can be
 * cleared after a confirmation.
 */
package epic.mychart.android.library.trackmyhealth;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.RangeType;
import epic.mychart.android.library.dialogs.AlertDialogHelper;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.StringUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The readings of a flowsheet for one date: a field per row (a number, a choice from a list or
 * free text), each of which can be removed, and under it the row's latest reading in the chosen
 * range. Numbers are checked against the row's limits and precision. A timeless flowsheet asks once
 * per row for the time of the reading.
 */
public class FlowsheetFragment extends Fragment {

    /**
     * The screen hosting the readings.
     */
    interface HostCallback {
        /**
         * A dialog that closes the readings has been dismissed.
         */
        void onDialogDismissed();
    }

    /**
     * Row id to the value to be saved, as text; filled from recorded readings among others, and
     * read by the activity when saving.
     */
    final HashMap<String, String> enteredValues = new HashMap<>();
    /**
     * Row id to the checked position in the options dialog. The blank choice is position 0, so
     * option i sits at i + 1.
     */
    final HashMap<String, Integer> selectedPositions = new HashMap<>();
    /**
     * Row id to the time of its reading; a row missing here is saved at selectedDate.
     */
    final HashMap<String, Date> readingDates = new HashMap<>();
    /**
     * Row id to its row view, filled by createRowView; updateDisplay needs every row present.
     */
    private final Map<String, View> rowViews = new HashMap<>();
    boolean hasChanges;
    /**
     * Starts true; the activity refuses to save while it is false.
     */
    boolean isValueValid = true;
    AlertDialog optionsDialog;
    TextView focusedLabel;
    View focusedView;
    Flowsheet flowsheet;
    Date selectedDate;
    private HashMap<String, FlowsheetReading> recordedReadings;
    /**
     * showTimePicker's callback writes to whichever row these two name when the time is set, so
     * they must be set before the picker opens.
     */
    TextView pendingDateView;
    FlowsheetRowWithReadings pendingRow;
    View timePickerAnchor;
    HostCallback hostCallback;
    Spinner rangeSpinner;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement HostCallback, or this cast throws.
        hostCallback = (HostCallback) context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_flowsheet_fragment, container, false);
        // State is taken from the arguments each time the view is created.
        flowsheet = (Flowsheet) getArguments().getSerializable(AddFlowsheetReadingsActivity.EXTRA_FLOWSHEET);
        selectedDate = new Date(getArguments().getLong(AddFlowsheetReadingsActivity.EXTRA_DATE));
        recordedReadings = (HashMap<String, FlowsheetReading>) getArguments().getSerializable(AddFlowsheetReadingsActivity.EXTRA_READINGS);
        timePickerAnchor = view;
        // A timeless flowsheet shows the date alone; any other flowsheet also shows the time of
        // selectedDate.
        String date = DateFormatter.formatDate(getContext(), selectedDate);
        ((TextView) view.findViewById(R.id.wp_flowsheet_date)).setText(flowsheet.isTimeless() ? date
                : date + " " + DateFormatter.format(getContext(), selectedDate, DateFormatter.FormatType.TIME));

        rangeSpinner = view.findViewById(R.id.wp_flowsheet_range);
        rangeSpinner.setAdapter(ArrayAdapter.createFromResource(getContext(), R.array.wp_flowsheet_ranges, android.R.layout.simple_spinner_item));
        rangeSpinner.setSelection(FlowsheetUtils.getRangePosition(DateFormat.is24HourFormat(getContext())));
        rangeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selected, int position, long id) {
                // A new range is stored and the latest readings redrawn, without refilling the
                // entries.
                FlowsheetUtils.saveRangePosition(position);
                updateDisplay(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        LinearLayout rows = view.findViewById(R.id.wp_flowsheet_rows);
        // Every row view must exist before updateDisplay runs, since it looks each one up by id.
        for (FlowsheetRow row : flowsheet.getRows()) {
            rows.addView(createRowView(inflater, rows, row));
        }
        // Entries are filled from recorded readings only here, at creation.
        updateDisplay(true);
        return view;
    }

    private View createRowView(LayoutInflater inflater, ViewGroup parent, FlowsheetRow row) {
        View view = inflater.inflate(R.layout.wp_flowsheet_row, parent, false);
        TextView label = view.findViewById(R.id.wp_flowsheet_row_label);
        TextView placeholder = view.findViewById(R.id.wp_flowsheet_row_placeholder);
        // Rows with no units show just the name.
        label.setText(StringUtils.isNullOrEmpty(row.getUnits()) ? row.getName()
                : getString(R.string.wp_flowsheet_row_label, row.getName(), row.getUnits()));
        TextView entry;
        // A list row is chosen from a dialog that both its placeholder and its value open; other
        // rows type into a field.
        if (row.isList()) {
            TextView valueView = view.findViewById(R.id.wp_flowsheet_row_value);
            View.OnClickListener choose = v -> showOptions(row, valueView, placeholder);
            placeholder.setOnClickListener(choose);
            valueView.setOnClickListener(choose);
            entry = valueView;
        } else {
            EditText edit = view.findViewById(R.id.wp_flowsheet_row_edit);
            // Number rows accept a decimal point and a sign.
            edit.setInputType(row.isNumeric() ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED
                    : InputType.TYPE_CLASS_TEXT);
            edit.setOnFocusChangeListener(new ValueFocusListener(this, row, edit, label, view.findViewById(R.id.wp_flowsheet_row_time),
                    new FlowsheetRowWithReadings(row, FeatureToggles.getReadings(flowsheet.getKey()))));
            // Tapping the placeholder empties the field, shows it and focuses it.
            placeholder.setOnClickListener(v -> {
                placeholder.setVisibility(View.GONE);
                edit.setText("");
                edit.setVisibility(View.VISIBLE);
                edit.requestFocus();
            });
            // A text row starts with its field showing and its placeholder hidden.
            placeholder.setVisibility(View.GONE);
            edit.setVisibility(View.VISIBLE);
            entry = edit;
        }
        view.findViewById(R.id.wp_flowsheet_row_remove).setOnClickListener(v -> {
            // Leaving the field first stores what it holds, so the removal is the last word.
            entry.clearFocus();
            // Only the remove button acts; cancel leaves the row as it is.
            new AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.wp_flowsheet_remove_value, row.getName()))
                    .setPositiveButton(R.string.wp_flowsheet_remove, new RowRemoveClickListener(this, row, entry, placeholder))
                    .setNegativeButton(R.string.wp_generic_cancel, null)
                    .show();
        });
        // A second row with the same id would replace the first one's view here.
        rowViews.put(row.getId(), view);
        return view;
    }

    /**
     * The choices of a list row, with a blank choice first that clears the row.
     */
    private void showOptions(FlowsheetRow row, TextView valueView, TextView placeholderView) {
        List<CustomListOption> options = new ArrayList<>();
        // The blank choice takes position 0 and pushes the row's own options one place down.
        options.add(new CustomListOption("", getString(R.string.wp_flowsheet_no_value)));
        options.addAll(row.getOptions());
        // With no stored position, -1 leaves every choice unchecked.
        Integer selected = selectedPositions.get(row.getId());
        optionsDialog = new AlertDialog.Builder(requireContext())
                .setTitle(row.getName())
                .setSingleChoiceItems(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, options),
                        selected == null ? -1 : selected, null)
                .show();
        // The click listener goes on the list view after show(), once the dialog has built it, and
        // is given the position checked before.
        optionsDialog.getListView().setOnItemClickListener(new ListOptionClickListener(this, selected, row, valueView, placeholderView));
    }

    /**
     * Shows under each row its latest reading in the chosen range. With fillEntries, the fields
     * first take the readings already recorded for this date, at their recorded times.
     */
    void updateDisplay(boolean fillEntries) {
        // The spinner's positions must match the order of RangeType's values, since one indexes
        // the other.
        Date start = RangeType.values()[rangeSpinner.getSelectedItemPosition()].getStart(new Date());
        // Readings come from FeatureToggles by flowsheet key, not from the flowsheet's own list.
        List<FlowsheetReading> readings = FeatureToggles.getReadings(flowsheet.getKey());
        for (FlowsheetRow row : flowsheet.getRows()) {
            View view = rowViews.get(row.getId());
            FlowsheetReading recorded = recordedReadings.get(row.getId());
            if (fillEntries && recorded != null) {
                fillEntry(view, row, recorded);
            }
            TextView latestView = view.findViewById(R.id.wp_flowsheet_row_latest);
            // FlowsheetRowWithReadings picks the row's latest reading given the range start; none
            // gives the no-readings text.
            FlowsheetReading latest = new FlowsheetRowWithReadings(row, readings).getLatestReading(start);
            if (latest == null) {
                latestView.setText(R.string.wp_flowsheet_no_readings_in_range);
                latestView.setTextColor(FlowsheetUtils.getBlackColor(getContext()));
            } else {
                latestView.setText(getString(R.string.wp_flowsheet_latest_reading, getDisplayText(row, latest.getValue()),
                        DateFormatter.formatDate(getContext(), latest.getDate())));
                // Only a numeric row can be marked out of range; other rows always get the colour
                // for false.
                latestView.setTextColor(FlowsheetUtils.getStatusColor(getContext(), row.isNumeric()
                        && FlowsheetUtils.isOutOfRange(FlowsheetUtils.parseDoubleOrDefault(latest.getValue()), row)));
            }
        }
    }

    private void fillEntry(View view, FlowsheetRow row, FlowsheetReading reading) {
        // Storing the recorded value and time means that saving without edits sends them again
        // unchanged.
        enteredValues.put(row.getId(), reading.getValue());
        readingDates.put(row.getId(), reading.getDate());
        showReadingTime(view.findViewById(R.id.wp_flowsheet_row_time), reading.getDate());
        if (row.isList()) {
            TextView valueView = view.findViewById(R.id.wp_flowsheet_row_value);
            // The loop does not stop at a match, so the last matching option wins; a match at
            // index 2 stores position 3. With no match no position is stored.
            for (int i = 0; i < row.getOptions().size(); i++) {
                if (row.getOptions().get(i).getValue().equals(reading.getValue())) {
                    selectedPositions.put(row.getId(), i + 1);
                }
            }
            valueView.setText(getDisplayText(row, reading.getValue()));
            valueView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.wp_flowsheet_row_placeholder).setVisibility(View.GONE);
        } else {
            // A number is written the way the user's locale writes it, as ValueFocusListener reads it.
            ((EditText) view.findViewById(R.id.wp_flowsheet_row_edit)).setText(row.isNumeric()
                    ? NumberFormat.getInstance(LocaleUtil.getLocale()).format(FlowsheetUtils.parseDoubleOrDefault(reading.getValue())) : reading.getValue());
        }
    }

    /**
     * A list row's value as its choice reads; other values as they are.
     */
    private static String getDisplayText(FlowsheetRow row, String value) {
        // Rows with no matching option, including rows without options, get the value back as it
        // is.
        for (CustomListOption option : row.getOptions()) {
            if (option.getValue().equals(value)) {
                return option.getDisplayText();
            }
        }
        return value;
    }

    private void showReadingTime(TextView view, Date date) {
        view.setText(getString(R.string.wp_flowsheet_reading_time, DateFormatter.format(getContext(), date, DateFormatter.FormatType.TIME)));
    }

    /**
     * Asks for the time of a reading on the selected date, starting at date (now when null); the
     * time chosen goes with the pending row.
     */
    void showTimePicker(View anchor, Date date, String title, String message) {
        Calendar calendar = Calendar.getInstance();
        // The picker starts at the given time, or at now when none is given.
        calendar.setTime(date != null ? date : new Date());
        TimePickerDialog dialog = new TimePickerDialog(anchor.getContext(), (picker, hourOfDay, minute) -> {
            Calendar chosen = Calendar.getInstance();
            // The day comes from selectedDate and the time from the picker, with seconds and
            // milliseconds set to zero: picking 14:05 gives the selected day at 14:05:00.000.
            chosen.setTime(selectedDate);
            chosen.set(Calendar.HOUR_OF_DAY, hourOfDay);
            chosen.set(Calendar.MINUTE, minute);
            chosen.set(Calendar.SECOND, 0);
            chosen.set(Calendar.MILLISECOND, 0);
            readingDates.put(pendingRow.getRowId(), chosen.getTime());
            showReadingTime(pendingDateView, chosen.getTime());
            // Marks changes so that leaving asks first.
            hasChanges = true;
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(anchor.getContext()));
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.show();
    }

    /**
     * Why a value can't be recorded, or null when it can: a numeric row's value must be a number
     * within the row's limits with no more decimal places than its precision.
     */
    String validateValue(String value, boolean isNumeric, boolean hasMinimum, double minimum, boolean hasMaximum, double maximum,
                         String units, int precision) {
        // Text and list values are never refused here.
        if (!isNumeric) {
            return null;
        }
        double number = FlowsheetUtils.parseDoubleOrDefault(value);
        // The text must pass FlowsheetUtils.isNumeric and parse to a finite number.
        if (!FlowsheetUtils.isNumeric(value) || Double.isNaN(number) || Double.isInfinite(number)) {
            return getString(R.string.wp_flowsheet_not_a_number);
        }
        String unitText = units == null ? "" : units;
        NumberFormat format = NumberFormat.getInstance(LocaleUtil.getLocale());
        // With both limits set, any value outside them gets one message naming both, which is why
        // this check comes before the single-limit ones. A minimum of 0 and a maximum of 300 with
        // 350 entered reports between 0 and 300.
        if (hasMinimum && hasMaximum && (number < minimum || number > maximum)) {
            return getString(R.string.wp_flowsheet_value_between, format.format(minimum), format.format(maximum), unitText);
        }
        if (hasMinimum && number < minimum) {
            return getString(R.string.wp_flowsheet_value_at_least, format.format(minimum), unitText);
        }
        if (hasMaximum && number > maximum) {
            return getString(R.string.wp_flowsheet_value_at_most, format.format(maximum), unitText);
        }
        // Trailing zeros do not count against precision: 98.60 has scale 1 and passes a precision
        // of 1, while 98.65 has scale 2 and fails. 100 strips to scale -2 and passes any precision
        // of zero or more.
        if (new BigDecimal(value).stripTrailingZeros().scale() > precision) {
            return getString(R.string.wp_flowsheet_value_precision, precision);
        }
        return null;
    }

    /**
     * The user chose to leave without saving.
     */
    void onConfirmAccepted() {
        // The flag is cleared before finishing so nothing asks again.
        hasChanges = false;
        requireActivity().finish();
    }

    /**
     * The readings were saved but could not be loaded again; the message closes the readings.
     */
    void showRefreshError() {
        // The message has only an OK button; its dismiss listener is given this fragment.
        AlertDialogHelper.showDialog(getContext(), null, getString(R.string.wp_flowsheet_refresh_error), null,
                getString(R.string.wp_generic_ok), new FlowsheetDismissListener(this));
    }
}
