/*
 * Runs the screen where readings for one flowsheet and date are entered and saved. makeIntent
 * packs the flowsheet, the date, the recorded readings and a flag into extras, and onCreate hands
 * all of them to a FlowsheetFragment as its arguments; that fragment holds every entered value and
 * time. Saving reads the fragment's state and posts it as XML. On success it clears the fragment's
 * change flag, reports RESULT_OK and asks FlowsheetLoader to load the readings again. Back with
 * changes pending opens a discard prompt instead of leaving.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.dialogs.AlertDialogHelper;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.ResponseCallback;
import epic.mychart.android.library.utilities.WebServiceTask;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Hosts a flowsheet's readings for one date and saves them to the server, after which the
 * readings are loaded again. Leaving with unsaved changes asks first.
 */
public class AddFlowsheetReadingsActivity extends AppCompatActivity implements FlowsheetFragment.HostCallback {

    /**
     * Extra keys shared with FlowsheetFragment, which reads the same keys back from its arguments.
     */
    static final String EXTRA_FLOWSHEET = "flowsheet";
    static final String EXTRA_DATE = "selectedDate";
    static final String EXTRA_READINGS = "readings";
    static final String EXTRA_HAS_READINGS = "hasReadings";

    FlowsheetFragment fragment;

    /**
     * readings are those already recorded for the date by row id; hasReadings tells whether the
     * date has any.
     */
    static Intent makeIntent(Context context, Flowsheet flowsheet, Date selectedDate, HashMap<String, FlowsheetReading> readings, boolean hasReadings) {
        // The date travels as milliseconds, which the fragment turns back into a Date; the
        // flowsheet and the readings map travel serialized.
        return new Intent(context, AddFlowsheetReadingsActivity.class)
                .putExtra(EXTRA_FLOWSHEET, flowsheet)
                .putExtra(EXTRA_DATE, selectedDate.getTime())
                .putExtra(EXTRA_READINGS, readings)
                .putExtra(EXTRA_HAS_READINGS, hasReadings);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Flowsheet flowsheet = (Flowsheet) getIntent().getSerializableExtra(EXTRA_FLOWSHEET);
        // A date that already has readings gets the edit title, any other date the add title; a
        // missing flag counts as false.
        setTitle(getString(getIntent().getBooleanExtra(EXTRA_HAS_READINGS, false) ? R.string.wp_flowsheet_edit_readings_title
                : R.string.wp_flowsheet_add_readings_title, flowsheet.getName()));
        // A fragment is added only on first creation. After recreation the fragment manager has
        // restored it, so it is looked up instead of adding a second one. commitNow makes the
        // fragment available at once.
        if (savedInstanceState == null) {
            fragment = new FlowsheetFragment();
            // All intent extras become the fragment's arguments, which is why the keys above are
            // shared.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        } else {
            fragment = (FlowsheetFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wp_tmh_add_flowsheet_readings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.wp_tmh_save) {
            saveReadings();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The fragment's hasChanges decides whether back asks first; the prompt's listener is
        // given the fragment.
        if (fragment.hasChanges) {
            AlertDialogHelper.showResourceDialog(this, 0, R.string.wp_flowsheet_discard_changes, R.string.wp_flowsheet_discard,
                    R.string.wp_generic_cancel, new ConfirmDialogListener(fragment));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sends the entered values, each at its own reading time or else at the selected date.
     */
    void saveReadings() {
        if (fragment.focusedView != null) {
            // Leaving the field being typed in stores its value.
            fragment.focusedView.clearFocus();
        }
        // Nothing is sent and nothing is shown when the last entry failed its check or no value
        // was entered.
        if (!fragment.isValueValid || fragment.enteredValues.isEmpty()) {
            return;
        }
        // On success the change flag is cleared so back no longer asks, the caller gets RESULT_OK
        // and the readings are fetched again. A failure only shows the save error and keeps the
        // entries.
        WebServiceTask<String> task = new WebServiceTask<>(new ResponseCallback<String>() {
            @Override
            public void onResponse(String response) {
                fragment.hasChanges = false;
                setResult(RESULT_OK);
                FlowsheetLoader.refreshReadings(fragment.flowsheet, new FlowsheetRefreshListener(fragment));
            }

            @Override
            public void onError(ServiceError error) {
                AlertDialogHelper.showAlert(AddFlowsheetReadingsActivity.this, null, getString(R.string.wp_flowsheet_save_error));
            }
        });
        // Locale.US keeps the date text the same whatever the device's language.
        SimpleDateFormat format = new SimpleDateFormat(FlowsheetReading.DATE_PATTERN, Locale.US);
        try {
            // The body holds the patient index and the flowsheet key, then inside Readings one
            // Reading element per entered row, each with RowId, Date and Value.
            XmlRequestBuilder request = new XmlRequestBuilder(WebServiceTask.Namespace.MyChart_2017_Service);
            request.startDocument();
            request.startElement("SaveReadingsRequest");
            request.writeElement("PatientIndex", String.valueOf(FeatureToggles.getCurrentPatientIndex()));
            request.writeElement("FlowsheetKey", fragment.flowsheet.getKey());
            request.startElement("Readings");
            for (Map.Entry<String, String> entry : fragment.enteredValues.entrySet()) {
                // A time picked or loaded for the row wins; a row without one is sent at the
                // selected date.
                Date date = fragment.readingDates.get(entry.getKey());
                request.startElement("Reading");
                request.writeElement("RowId", entry.getKey());
                request.writeElement("Date", format.format(date != null ? date : fragment.selectedDate));
                request.writeElement("Value", entry.getValue());
                request.endElement("Reading");
            }
            request.endElement("Readings");
            request.endElement("SaveReadingsRequest");
            request.endDocument();
            task.post("Flowsheets/SaveReadings", request.toString());
        } catch (IOException e) {
            AlertDialogHelper.showAlert(this, null, getString(R.string.wp_flowsheet_save_error));
        }
    }

    /**
     * The readings were saved; closing the message about them closes the screen.
     */
    @Override
    public void onDialogDismissed() {
        finish();
    }
}
