package epic.mychart.android.library.appointments.Services;

import epic.mychart.android.library.customobjects.ServiceError;

/**
 * Gets the raw CheckInAppointmentResponse, or the error of the check-in request.
 */
public interface CheckInCallback {

    void onResponse(String response);

    void onError(ServiceError error);
}
