package epic.mychart.android.library.location;

import epic.mychart.android.library.appointments.Services.CheckInCallback;
import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.utilities.ResponseCallback;

/**
 * Forwards service responses to a CheckInCallback, if one is set.
 */
final class CheckInCallbackAdapter implements ResponseCallback<String> {
    final CheckInCallback callback;

    /**
     * A null callback is allowed. Responses and errors are then dropped without notice.
     */
    CheckInCallbackAdapter(CheckInCallback callback) {
        this.callback = callback;
    }

    /**
     * Called when the service has responded successfully.
     *
     * @param response The response from the service.
     */
    @Override
    public void onResponse(String response) {
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    /**
     * Called when the service encounters an error.
     *
     * @param ex The error.
     */
    @Override
    public void onError(ServiceError ex) {
        if (callback != null) {
            callback.onError(ex);
        }
    }
}
