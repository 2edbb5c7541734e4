/*
 * Runs the home screen. onCreate shows an empty list and records any arrival appointment passed in
 * the intent. It then either signs in or, when the user is already fully authenticated, goes
 * straight to onSignedIn. onSignedIn fills items and the adapter's names together from the
 * SpringboardItem values the current patient holds a security point for, sets the patient's name
 * as title and refreshes arrival monitoring. A tap maps its position back into items and starts
 * the intent that makeIntent returns.
 */
package epic.mychart.android.library.springboard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brivitra.patientengagement.education.EducationSlideActivity;
import com.brivitra.patientengagement.infectioncontrol.covidui.CovidStatusActivity;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertManager;
import epic.mychart.android.library.api.user.WPAPIUserManager;
import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.documentcenter.WebDocumentCenterActivity;
import epic.mychart.android.library.letters.WebLettersActivity;
import epic.mychart.android.library.location.ArrivalNotificationManager;
import epic.mychart.android.library.location.activities.AppointmentMonitoringDebugActivity;
import epic.mychart.android.library.location.models.MonitoredArrivalAppointment;
import epic.mychart.android.library.medications.MedicationBodyActivity;
import epic.mychart.android.library.prelogin.SignIn;
import epic.mychart.android.library.testresults.TestResultsActivity;
import epic.mychart.android.library.trackmyhealth.FlowsheetListActivity;
import epic.mychart.android.library.utilities.FeatureToggles;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: signs in, then lists the features the current patient may open.
 */
public class SpringboardActivity extends AppCompatActivity implements SignIn.Listener {

    /**
     * Runs parallel to the adapter's names: position n in the list is items.get(n), which holds
     * only while both are built together in onSignedIn.
     */
    final List<SpringboardItem> items = new ArrayList<>();
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listView.setId(R.id.wp_springboard_list);
        setContentView(listView);
        // Opened from an arrival notification: the refresh after sign-in handles the arrival.
        String arrived = getIntent().getStringExtra("epic.mychart.android.library.device.notificationactivity#arrivedappt");
        if (arrived != null) {
            ArrivalNotificationManager.setMonitoredAppointment(new MonitoredArrivalAppointment(arrived));
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // A null intent from makeIntent makes the tap do nothing.
            Intent intent = makeIntent(items.get(position));
            if (intent != null) {
                startActivity(intent);
            }
        });
        if (WPAPIUserManager.getAuthenticationStatus() == WPAPIUserManager.AuthenticationStatus.FULLY_AUTHENTICATED) {
            // Once the screen shows, so that an arrival it was opened for finds the app in the foreground.
            listView.post(this::onSignedIn);
        } else {
            // This activity is both the caller and the listener, so the result arrives at
            // onSignedIn or onSignInFailed.
            SignIn.signIn(this, this);
        }
    }

    @Override
    public void onSignedIn() {
        // Cleared first so that a repeated sign-in rebuilds the list instead of appending
        // duplicates.
        items.clear();
        List<String> names = new ArrayList<>();
        for (SpringboardItem item : SpringboardItem.values()) {
            // Items the patient lacks a security point for are left out of both lists, so they can
            // neither show nor be tapped.
            if (FeatureToggles.hasSecurityPoint(item.getSecurityPointStrings(), 0)) {
                items.add(item);
                names.add(item.getName(this));
            }
        }
        setTitle(FeatureToggles.getCurrentPatient().getName());
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // Choose the appointment to watch for arrival, or handle an arrival this screen was opened for.
        ArrivalNotificationManager.refreshMonitoring(this);
    }

    @Override
    public void onSignInFailed(ServiceError error) {
        // Only a toast: onSignedIn has not run, so the list has no adapter and shows nothing.
        Toast.makeText(this, getString(R.string.wp_generic_servererror), Toast.LENGTH_LONG).show();
    }

    /**
     * The screen an entry opens.
     */
    Intent makeIntent(SpringboardItem item) {
        switch (item) {
            case LETTERS:
                // The letters screen gets the current patient's letters alert from AlertManager
                // along with the intent.
                return WebLettersActivity.makeIntent(this, AlertManager.getInstance().getLettersAlert(FeatureToggles.getCurrentPatientIndex()));
            case DOCUMENT_CENTER:
                return new Intent(this, WebDocumentCenterActivity.class);
            case MEDICATIONS:
                return new Intent(this, MedicationBodyActivity.class);
            case EDUCATION:
                return new Intent(this, EducationSlideActivity.class);
            case COVID:
                return CovidStatusActivity.makeIntent(this);
            case TRACK_MY_HEALTH:
                return new Intent(this, FlowsheetListActivity.class);
            case TEST_RESULTS:
                return TestResultsActivity.makeIntent(this);
            case ARRIVAL_DEBUG:
                return new Intent(this, AppointmentMonitoringDebugActivity.class);
            // Every current SpringboardItem has a case above; this branch is reached only by a
            // value without one, whose entry then does nothing when tapped.
            default:
                return null;
        }
    }
}
