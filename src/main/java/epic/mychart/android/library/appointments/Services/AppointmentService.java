package epic.mychart.android.library.appointments.Services;

import epic.mychart.android.library.utilities.ResponseCallback;

/**
 * Callbacks of the appointment web services.
 */
public final class AppointmentService {

    /**
     * Gets the raw GetFutureAppointmentsResponse of one patient, or the error of its request.
     */
    public interface FutureAppointmentsListener extends ResponseCallback<String> {
    }
}
