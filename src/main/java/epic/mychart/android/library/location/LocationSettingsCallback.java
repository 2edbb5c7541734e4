/*
 * Receives the result of a location settings check and passes its status to the owner's optional
 * callback. It chooses one of three paths by status code: success, resolution required, or any
 * other failure. On success with fine location permission, it also stores a fused location client
 * on the owner. It reads and writes the owner's package-visible fields directly.
 */
package epic.mychart.android.library.location;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import epic.mychart.android.library.utilities.PermissionUtil;

class LocationSettingsCallback implements ResultCallback<LocationSettingsResult> {
    final LocationSettingsManager owner;

    LocationSettingsCallback(LocationSettingsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        Status status = result.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                // The callback may be null, in which case only the client setup below happens.
                if (this.owner.callback != null) {
                    this.owner.callback.onSuccess();
                }
                // Without fine location permission, success is reported but no fused client is
                // created.
                if (PermissionUtil.hasPermission(this.owner.activity, "android.permission.ACCESS_FINE_LOCATION")) {
                    this.owner.fusedClient = LocationServices.getFusedLocationProviderClient(this.owner.context);
                    return;
                }
                return;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                if (this.owner.callback != null) {
                    // The whole result is passed on so the callback can start the settings
                    // resolution.
                    this.owner.callback.onResolutionRequired(result);
                    return;
                }
                return;
            // Every status code other than the two above is reported as a failure.
            default:
                if (this.owner.callback != null) {
                    this.owner.callback.onFailure();
                    return;
                }
                return;
        }
    }
}
