/*
 * Wraps two server calls for the current patient, whose index FeatureToggles supplies at the
 * moment of the call. getInfo sends a GET whose reply GoogleFitInfo.parse reads, and reports
 * either the info or a ServiceError. unlinkDevice sends a POST with an empty body and reduces
 * every outcome to a success flag. A request that cannot be sent is reported through the same
 * callback as one that failed.
 */
package epic.mychart.android.library.googlefit;

import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.ResponseCallback;
import epic.mychart.android.library.utilities.WebServiceTask;

import java.io.IOException;

/**
 * The server's Google Fit calls for the current patient: its Google Fit info, and unlinking a
 * device.
 */
public class GoogleFitWebService {

    public interface GetInfoCallback {
        void onInfoLoaded(GoogleFitInfo info);

        void onInfoFailed(ServiceError error);
    }

    public interface UnlinkCallback {
        void onUnlinked(boolean success);
    }

    public static void getInfo(GetInfoCallback callback) {
        WebServiceTask<GoogleFitInfo> task = new WebServiceTask<>(new ResponseCallback<GoogleFitInfo>() {
            @Override
            public void onResponse(GoogleFitInfo info) {
                callback.onInfoLoaded(info);
            }

            @Override
            public void onError(ServiceError error) {
                callback.onInfoFailed(error);
            }
        }, GoogleFitInfo::parse);
        try {
            task.get("GoogleFit/GetInfo?PatientIndex=" + FeatureToggles.getCurrentPatientIndex());
        } catch (IOException e) {
            // The send failure is wrapped in a ServiceError, so callers handle it the same way as
            // an error from the server.
            callback.onInfoFailed(new ServiceError(e));
        }
    }

    /**
     * Removes the device's link to the patient's Google Fit; the callback may be null.
     */
    public static void unlinkDevice(String deviceId, UnlinkCallback callback) {
        WebServiceTask<String> task = new WebServiceTask<>(new ResponseCallback<String>() {
            @Override
            public void onResponse(String response) {
                // Any response the task delivers counts as success; its body is not read.
                if (callback != null) {
                    callback.onUnlinked(true);
                }
            }

            @Override
            public void onError(ServiceError error) {
                if (callback != null) {
                    callback.onUnlinked(false);
                }
            }
        });
        try {
            task.post("GoogleFit/UnlinkDevice?PatientIndex=" + FeatureToggles.getCurrentPatientIndex() + "&DeviceId=" + deviceId, "");
        } catch (IOException e) {
            // A request that could not be sent reports false, as a server error does.
            if (callback != null) {
                callback.onUnlinked(false);
            }
        }
    }
}
