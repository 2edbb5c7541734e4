package epic.mychart.android.library.location;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

/**
 * The device's location for arrival monitoring: the last location known, and location updates
 * that keep it current once a check of the device's location settings, run for the screen that
 * asked last, allows them (LocationSettingsCallback reports the check and creates the client).
 */
public class LocationSettingsManager {

    /**
     * Told the result of the location settings check.
     */
    public interface SettingsCallback {
        void onSuccess();

        void onResolutionRequired(LocationSettingsResult result);

        void onFailure();
    }

    static final int REQUEST_LOCATION_SETTINGS = 1;

    private static LocationSettingsManager instance;

    final Context context;
    Activity activity;
    /**
     * Settings the user can change are offered on the screen the check ran for.
     */
    SettingsCallback callback = new SettingsCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onResolutionRequired(LocationSettingsResult result) {
            try {
                result.getStatus().startResolutionForResult(activity, REQUEST_LOCATION_SETTINGS);
            } catch (IntentSender.SendIntentException e) {
                // The offer is gone; updates start once a later check allows them.
            }
        }

        @Override
        public void onFailure() {
        }
    };
    FusedLocationProviderClient fusedClient;
    private Location lastLocation;
    private final LocationRequest locationRequest = new LocationRequest().setInterval(10000L).setFastestInterval(5000L).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    private final LocationCallback updateCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            setLastLocation(result.getLastLocation());
        }
    };

    private LocationSettingsManager(Context context) {
        this.context = context;
    }

    /**
     * A screen passed here becomes the one the next settings check runs for.
     */
    public static synchronized LocationSettingsManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocationSettingsManager(context.getApplicationContext());
        }
        if (context instanceof Activity) {
            instance.activity = (Activity) context;
        }
        return instance;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(Location location) {
        lastLocation = location;
    }

    /**
     * Without a screen to resolve the settings on, nothing starts.
     */
    public void startLocationUpdates() {
        if (activity == null) {
            return;
        }
        LocationSettingsRequest request = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
        LocationServices.getSettingsClient(context).checkLocationSettings(request).addOnCompleteListener(task -> {
            new LocationSettingsCallback(this).onResult(new LocationSettingsResult(statusOf(task.getException())));
            if (fusedClient != null) {
                fusedClient.requestLocationUpdates(locationRequest, updateCallback, Looper.getMainLooper());
            }
        });
    }

    /**
     * The check's outcome as a status; one the user can resolve keeps its resolution.
     */
    private static Status statusOf(Exception error) {
        if (error == null) {
            return Status.RESULT_SUCCESS;
        }
        if (error instanceof ResolvableApiException) {
            return new Status(((ApiException) error).getStatusCode(), error.getMessage(), ((ResolvableApiException) error).getResolution());
        }
        return error instanceof ApiException ? new Status(((ApiException) error).getStatusCode(), error.getMessage()) : Status.RESULT_INTERNAL_ERROR;
    }
}
