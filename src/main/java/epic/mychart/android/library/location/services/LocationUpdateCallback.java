package epic.mychart.android.library.location.services;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import epic.mychart.android.library.location.LocationSettingsManager;

/**
 * Takes the location updates the arrival service asks for while a geofence is watched, and keeps
 * them as the last location known.
 */
class LocationUpdateCallback extends LocationCallback {
    final AppointmentArrivalService service;

    LocationUpdateCallback(AppointmentArrivalService service) {
        this.service = service;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        LocationSettingsManager.getInstance(service).setLastLocation(result.getLastLocation());
    }
}
