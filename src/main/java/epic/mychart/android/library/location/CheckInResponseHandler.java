/*
 * Callback for a check-in request made for one appointment id and patient index. Both paths first
 * send the APPOINTMENT_ARRIVAL_CHECK_IN_COMPLETE local broadcast. A response is parsed into a
 * CheckInAppointmentResponse; an ERROR status adds the appointment id to the stored arrival
 * blacklist before the result is shown. A parse failure or service error instead restarts
 * monitoring for the current user and, unless the user is fully authenticated, shows a generic
 * server error toast.
 */
package epic.mychart.android.library.location;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.user.WPAPIUserManager;
import epic.mychart.android.library.appointments.Services.CheckInAppointmentResponse;
import epic.mychart.android.library.appointments.Services.CheckInCallback;
import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.PreferenceHelper;

import java.io.IOException;
import java.util.Set;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Handles the response of an appointment check in.
 */
final class CheckInResponseHandler implements CheckInCallback {
    final Context context;
    final String appointmentId;
    final int patientIndex;

    CheckInResponseHandler(Context context, String appointmentId, int patientIndex) {
        this.context = context;
        this.appointmentId = appointmentId;
        this.patientIndex = patientIndex;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Send a local broadcast that the check in has finished.
            Intent intent = new Intent("APPOINTMENT_ARRIVAL_CHECK_IN_COMPLETE");
            // Sent before parsing, so listeners hear about completion even when the parse throws.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            CheckInAppointmentResponse checkInResponse = new CheckInAppointmentResponse();
            checkInResponse.parse(JsonUtils.createParser(response), "CheckInAppointmentResponse");
            if(checkInResponse.getStatus() == CheckInAppointmentResponse.CheckInStatus.ERROR){
                // The id is added and the whole set written back under the same key; adding an id
                // already present changes nothing.
                Set<String> blackListedAppointments = PreferenceHelper.getStringSet("wp_arrival_blacklist");
                blackListedAppointments.add(appointmentId);
                PreferenceHelper.putStringSet("wp_arrival_blacklist", blackListedAppointments);
            }
            // Runs for every parsed status, ERROR included, after any blacklist write.
            ArrivalNotificationManager.showCheckInResult(context, appointmentId, patientIndex, checkInResponse);
        } catch (XmlPullParserException | IOException pe) {
            // restartCurrentMonitoring stops the current user's monitored appointment, if one
            // exists, and cancels any snooze.
            AppointmentArrivalMonitoringManager.restartCurrentMonitoring(context);

            // Only show this toast if the user is not fully authenticated.
            if (WPAPIUserManager.getAuthenticationStatus() != WPAPIUserManager.AuthenticationStatus.FULLY_AUTHENTICATED) {
                // Error loading response
                Toast.makeText(context, R.string.wp_generic_servererror, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onError(ServiceError e) {
        // Send a local broadcast that the check in has finished.
        Intent intent = new Intent("APPOINTMENT_ARRIVAL_CHECK_IN_COMPLETE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        // Same recovery as a parse failure: monitoring for the current user is stopped and the
        // snooze cancelled.
        AppointmentArrivalMonitoringManager.restartCurrentMonitoring(context);

        // Only show this toast if the user is not fully authenticated.
        if (WPAPIUserManager.getAuthenticationStatus() != WPAPIUserManager.AuthenticationStatus.FULLY_AUTHENTICATED) {
            // Error loading response
            Toast.makeText(context, R.string.wp_generic_servererror, Toast.LENGTH_LONG).show();
        }
    }
}
