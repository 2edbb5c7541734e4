/*
 * Shows the arrival notification setup for one user. newInstance stores the UserContext as an
 * argument, and onCreateView names the user's organization in the message, falling back to the app
 * name, and wires the accept and decline buttons. An accept while location monitoring is
 * unavailable first asks for fine location permission, and the answer to that request is reported
 * as an accept. report saves an accepted answer, then gives the host the choice and has it close
 * the setup.
 */
package epic.mychart.android.library.location.fragments;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.UserContext;

import epic.mychart.android.library.R;
import epic.mychart.android.library.location.interfaces.ArrivalSetupHost;
import epic.mychart.android.library.utilities.ArrivalMonitoringUtils;
import epic.mychart.android.library.utilities.PreferenceHelper;

/**
 * Explains arrival notifications for the user's organization and asks whether to turn them on.
 * The answer goes to the host, which then closes the setup.
 */
public class ArrivalSetupFragment extends Fragment {

    /**
     * The argument key under which newInstance stores the UserContext and onCreateView reads it
     * back.
     */
    private static final String USER_CONTEXT = "userContext";
    /**
     * Matched in onRequestPermissionsResult, so results of other permission requests are ignored.
     */
    private static final int LOCATION_REQUEST = 1;

    public static ArrivalSetupFragment newInstance(UserContext userContext) {
        ArrivalSetupFragment fragment = new ArrivalSetupFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(USER_CONTEXT, userContext);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_arrival_setup_fragment, container, false);
        // Arguments, a UserContext or its organization can be missing; in each case the message
        // names the app instead.
        UserContext userContext = getArguments() == null ? null : getArguments().getParcelable(USER_CONTEXT);
        String organizationName = userContext != null && userContext.getOrganization() != null ? userContext.getOrganization().getName() : getString(R.string.app_name);
        ((TextView) view.findViewById(R.id.wp_arrival_setup_message)).setText(getString(R.string.wp_appointment_arrival_setup_message, organizationName));
        view.findViewById(R.id.wp_arrival_setup_accept).setOnClickListener(v -> choose(true));
        view.findViewById(R.id.wp_arrival_setup_decline).setOnClickListener(v -> choose(false));
        return view;
    }

    @Override
    public void onResume() {
        // Set on every resume, so the host shows this step's title again whenever the fragment
        // returns to the front.
        super.onResume();
        ((ArrivalSetupHost) requireActivity()).updateTitle(getString(R.string.wp_appointment_arrival_setup_title));
    }

    private void choose(boolean accepted) {
        if (accepted && !ArrivalMonitoringUtils.isLocationMonitoringAvailable(requireContext())) {
            // Monitoring needs the device's location: ask for it first, then report the choice.
            requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
            return;
        }
        report(accepted);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_REQUEST) {
            // Reports acceptance whatever grantResults holds, since only an accept leads to this
            // request.
            report(true);
        }
    }

    private void report(boolean accepted) {
        // The host activity must implement ArrivalSetupHost, or this cast throws
        // ClassCastException.
        ArrivalSetupHost host = (ArrivalSetupHost) requireActivity();
        // A decline writes nothing, so any answer stored earlier stays as it was.
        if (accepted) {
            // Answered: later refreshes monitor without asking again.
            PreferenceHelper.putString(ArrivalMonitoringUtils.SETUP_PREFERENCE, "accepted");
        }
        // The host gets the choice before finishComponent, so it handles it while the setup is
        // still open.
        host.onArrivalNotificationChoice(accepted);
        host.finishComponent();
    }
}
