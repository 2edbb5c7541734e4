/*
 * Tests the screen for entering flowsheet readings. Setup signs in, clears the stored range
 * position, opens the flowsheet list and waits until it shows. The open helper builds
 * AddFlowsheetReadingsActivity for an editable flowsheet at a chosen day and returns its fragment,
 * and row and edit look up a row's views. The enter helper types text and fires the focus-lost
 * listener, which is where the fragment validates and records a value. The tests cover saving,
 * limits and precision, locale decimal separators, choice rows, removal, the time picker for
 * timeless rows, and the kept range position.
 */
package epic.mychart.android.library.trackmyhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import epic.mychart.android.library.R;
import epic.mychart.android.library.testsupport.PortalTest;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.PreferenceHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FlowsheetFragmentTest extends PortalTest {

    /**
     * Filled by setUp; open reads its editableFlowsheets.
     */
    private FlowsheetListActivity list;

    /** Opens Track My Health, which loads the flowsheets and their readings. */
    @Before
    public void setUp() {
        signIn();
        // The range position is stored under this key, and theRangePositionIsKept writes it, so
        // removing it lets each test start from the default position.
        PreferenceHelper.remove("epic.mychart.android.library.trackmyhealth.FlowsheetDetailFragment#KEY_RANGE_POSITION");
        list = Robolectric.buildActivity(FlowsheetListActivity.class).setup().get();
        // The recycler view becomes visible only after the flowsheets and readings have loaded.
        waitFor(() -> list.getListFragment().recyclerView.getVisibility() == View.VISIBLE);
    }

    /** The readings of an editable flowsheet on 5 December 2026 at 10:00, a time without readings. */
    private FlowsheetFragment open(int index) {
        return open(index, 5);
    }

    /** The readings of an editable flowsheet on that day of December 2026 at 10:00. */
    private FlowsheetFragment open(int index, int day) {
        Flowsheet flowsheet = list.getListFragment().editableFlowsheets.get(index);
        Calendar calendar = Calendar.getInstance();
        // Calendar.set leaves the milliseconds of the current time in place, so dates built here
        // are only exact to the second.
        calendar.set(2026, Calendar.DECEMBER, day, 10, 0, 0);
        Date date = calendar.getTime();
        // The intent carries the readings mapped for that date and a flag that is true when the
        // date already has recorded readings.
        return Robolectric.buildActivity(AddFlowsheetReadingsActivity.class, AddFlowsheetReadingsActivity.makeIntent(context, flowsheet, date,
                FlowsheetUtils.mapReadingsByKey(flowsheet, date), !FlowsheetUtils.isDateUnrecorded(flowsheet, date))).setup().get().fragment;
    }

    private static View row(FlowsheetFragment fragment, int index) {
        // Rows are children of wp_flowsheet_rows in the flowsheet's row order.
        return ((LinearLayout) fragment.getView().findViewById(R.id.wp_flowsheet_rows)).getChildAt(index);
    }

    private static EditText edit(FlowsheetFragment fragment, int index) {
        return row(fragment, index).findViewById(R.id.wp_flowsheet_row_edit);
    }

    private static void enter(EditText edit, String text) {
        edit.setText(text);
        // setText alone records nothing, because the fragment takes the value only when focus
        // leaves the field.
        edit.getOnFocusChangeListener().onFocusChange(edit, false);
    }

    @Test
    public void readingsOpenedFromTheListAreSavedToTheServerAndRefreshed() {
        // Tapping the list item queues the readings activity's intent, which the next line starts
        // by hand.
        list.getListFragment().recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        AddFlowsheetReadingsActivity activity = Robolectric.buildActivity(AddFlowsheetReadingsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        FlowsheetFragment fragment = activity.fragment;

        enter(edit(fragment, 0), "133");
        shadowOf(activity).clickMenuItem(R.id.wp_tmh_save);
        TextView latest = row(fragment, 0).findViewById(R.id.wp_flowsheet_row_latest);
        // The latest-value text changes only after the save and the following refresh have both
        // been handled on the main looper.
        waitFor(() -> latest.getText().toString().startsWith("Latest: 133 on"));

        // The newest reading FeatureToggles holds for flowsheet F100 is the one just saved.
        FlowsheetReading saved = FeatureToggles.getReadings("F100").get(FeatureToggles.getReadings("F100").size() - 1);
        assertEquals("5", saved.getRowId());
        assertEquals("133", saved.getValue());
        // The check is in whole seconds because the selected date keeps stray milliseconds.
        assertEquals(fragment.selectedDate.getTime() / 1000, saved.getDate().getTime() / 1000);
        // A successful save clears hasChanges and sets the activity's result to RESULT_OK.
        assertFalse(fragment.hasChanges);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void numbersOutsideTheRowsLimitsOrPrecisionAreRejectedAndOthersColoured() {
        FlowsheetFragment fragment = open(0);
        EditText systolic = edit(fragment, 0);

        // A value above the row's limit is flagged invalid and not recorded, and an alert names
        // the range and units.
        enter(systolic, "400");
        assertFalse(fragment.isValueValid);
        assertFalse(fragment.enteredValues.containsKey("5"));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Enter a value from 40 to 300 mmHg.", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // A value inside the limits but with more precision than the row allows is not recorded
        // either.
        enter(systolic, "120.5");
        assertFalse(fragment.enteredValues.containsKey("5"));

        enter(systolic, "150");
        assertTrue(fragment.isValueValid);
        assertEquals("150", fragment.enteredValues.get("5"));
        // An accepted value out of the normal range is coloured as abnormal; a normal one goes
        // back to black.
        assertEquals(context.getColor(R.color.wp_tmh_abnormal), systolic.getCurrentTextColor());
        enter(systolic, "120");
        assertEquals(context.getColor(R.color.wp_Black), systolic.getCurrentTextColor());
    }

    @Test
    public void aCommaLocaleNumberIsRecordedWithADot() {
        Locale previous = Locale.getDefault();
        // The default locale is global, so it is restored in finally to keep later tests on their
        // own locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            FlowsheetFragment fragment = open(1);
            // A comma decimal typed in a German locale is stored with a dot.
            enter(edit(fragment, 0), "72,5");
            assertEquals("72.5", fragment.enteredValues.get("8"));

            // A saved reading is shown the locale's way, and left unchanged it is kept as it was.
            FlowsheetFragment edited = open(1, 10);
            EditText saved = edit(edited, 0);
            // A saved reading is displayed with the locale's decimal comma.
            assertEquals("71,4", saved.getText().toString());
            // Only focus loss is fired and the text is not changed, so the stored value comes from
            // parsing the displayed comma form.
            saved.getOnFocusChangeListener().onFocusChange(saved, false);
            assertTrue(edited.isValueValid);
            assertEquals("71.4", edited.enteredValues.get("8"));
        } finally {
            Locale.setDefault(previous);
        }
    }

    @Test
    public void listRowsTakeAChoiceAndTheBlankChoiceClearsIt() {
        FlowsheetFragment fragment = open(1);
        View mood = row(fragment, 1);
        TextView placeholder = mood.findViewById(R.id.wp_flowsheet_row_placeholder);
        TextView value = mood.findViewById(R.id.wp_flowsheet_row_value);

        // Tapping the placeholder opens optionsDialog with the row's choices.
        placeholder.performClick();
        ListView options = fragment.optionsDialog.getListView();
        // The chosen position is stored as text, its label is shown, and the dialog closes.
        options.performItemClick(null, 2, 2);
        assertEquals("2", fragment.enteredValues.get("9"));
        assertEquals("Okay", value.getText().toString());
        assertEquals(View.VISIBLE, value.getVisibility());
        assertFalse(fragment.optionsDialog.isShowing());

        value.performClick();
        // Position 0 is the blank choice: it removes the entered value but still records position
        // 0, hides the value and brings back the placeholder.
        fragment.optionsDialog.getListView().performItemClick(null, 0, 0);
        assertFalse(fragment.enteredValues.containsKey("9"));
        assertEquals(Integer.valueOf(0), fragment.selectedPositions.get("9"));
        assertEquals(View.GONE, value.getVisibility());
        assertEquals(View.VISIBLE, placeholder.getVisibility());
    }

    @Test
    public void removingAValueForgetsIt() {
        FlowsheetFragment fragment = open(0);
        EditText systolic = edit(fragment, 0);
        enter(systolic, "120");

        row(fragment, 0).findViewById(R.id.wp_flowsheet_row_remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work that the dialog click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.enteredValues.containsKey("5"));
        assertEquals(View.GONE, systolic.getVisibility());
        assertEquals(View.VISIBLE, row(fragment, 0).findViewById(R.id.wp_flowsheet_row_placeholder).getVisibility());
    }

    @Test
    public void aTimelessRowAsksForTheReadingTimeOnce() {
        FlowsheetFragment fragment = open(1);
        EditText weight = edit(fragment, 0);

        // Focus arriving on a row without its own time opens a time picker.
        weight.getOnFocusChangeListener().onFocusChange(weight, true);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        // The latest weight that is not removed was taken at 7:25.
        assertEquals(7, shadowOf(picker).getHourOfDay());
        assertEquals(25, shadowOf(picker).getMinute());
        // The new time is stored only after the positive button is clicked; the day stays the day
        // that was opened.
        picker.updateTime(8, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Calendar chosen = Calendar.getInstance();
        chosen.setTime(fragment.readingDates.get("8"));
        assertEquals(5, chosen.get(Calendar.DAY_OF_MONTH));
        assertEquals(8, chosen.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, chosen.get(Calendar.MINUTE));

        enter(weight, "71.2");
        weight.getOnFocusChangeListener().onFocusChange(weight, true);
        // Once a time has been chosen, the same row opens no second picker.
        assertSame(picker, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theRangePositionIsKept() {
        FlowsheetFragment fragment = open(0);
        fragment.rangeSpinner.setSelection(2);
        // Idling lets the spinner's selection listener run and store the position.
        shadowOf(Looper.getMainLooper()).idle();

        // A newly opened fragment reads the stored position back.
        assertEquals(2, open(0).rangeSpinner.getSelectedItemPosition());
    }
}
