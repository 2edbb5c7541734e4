package epic.mychart.android.library.trackmyhealth;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import epic.mychart.android.library.R;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.googlefit.GoogleFitConnection;
import epic.mychart.android.library.googlefit.GoogleFitInfo;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.PreferenceHelper;

import java.util.Date;
import java.util.Map;

/**
 * Track My Health, as the home screen opens it: the flowsheet list, from which a flowsheet's
 * readings open.
 */
public class FlowsheetListActivity extends AppCompatActivity implements FlowsheetListFragment.Listener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.wp_springboard_track_my_health);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FlowsheetListFragment()).commitNow();
        }
    }

    FlowsheetListFragment getListFragment() {
        return (FlowsheetListFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Opens the flowsheet's readings entry at the current time. Linking Google Fit again connects
     * this device's link and remembers the signed-in user as its user.
     */
    @Override
    public void openFlowsheet(Flowsheet flowsheet, GoogleFitInfo googleFitInfo, GoogleFitConnection googleFitConnection,
                              Map<Integer, String> titleMap, ReadingsActionCallback syncCallback, boolean shouldSync) {
        if (shouldSync) {
            getListFragment().googleFitConnection.connect();
            PreferenceHelper.putString("epic.mychart.android.library.trackmyhealth#KEY_GOOGLE_FIT_LINKED_USER",
                    CustomStrings.getUserKeyPrefix() + FeatureToggles.getUserKey());
        }
        FlowsheetUtils.openAddReadings(getListFragment(), flowsheet, new Date());
    }
}
