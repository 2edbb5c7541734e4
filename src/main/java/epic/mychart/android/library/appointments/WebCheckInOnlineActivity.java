/*
 * Opens the eCheck-in web app for one appointment. makeIntent packs the CSN and patient index as
 * extras. initFromIntent turns them into the page's CSN and PatientIndex query parameters and sets
 * the eCheck-in title.
 */
package epic.mychart.android.library.appointments;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.general.FeatureTitles;

import java.util.Arrays;

/**
 * The eCheck-in web app for one appointment of one patient.
 */
public class WebCheckInOnlineActivity extends JavaScriptWebViewActivity {

    private static final String EXTRA_CSN = "csn";
    private static final String EXTRA_PATIENT_INDEX = "patientIndex";

    public static Intent makeIntent(Context context, String csn, int patientIndex) {
        Intent intent = new Intent(context, WebCheckInOnlineActivity.class);
        intent.putExtra(EXTRA_CSN, csn);
        intent.putExtra(EXTRA_PATIENT_INDEX, patientIndex);
        return intent;
    }

    @Override
    protected void initFromIntent(Intent intent) {
        pageTitle = FeatureTitles.getTitle(this, FeatureTitles.Feature.ECheckIn);
        // The patient index comes from the intent, so forCurrentPatient is false. A missing index
        // extra falls back to 0.
        loadWebApp("ECheckIn", Arrays.asList(new Pair<>("CSN", intent.getStringExtra(EXTRA_CSN)),
                new Pair<>("PatientIndex", String.valueOf(intent.getIntExtra(EXTRA_PATIENT_INDEX, 0)))), false);
    }

    @Override
    protected void setupTitle() {
        setTitle(pageTitle);
    }
}
