package epic.mychart.android.library.api.geolocation;

import android.content.Context;

import epic.mychart.android.library.api.general.WPAccessResult;
import epic.mychart.android.library.utilities.FeatureToggles;

/**
 * Access to appointment arrival monitoring for the signed-in account.
 */
public final class WPAPIAppointmentLocationManager {

    /**
     * Allowed when the organization turned on appointment arrival (feature APPTARRIVAL); which
     * patients take part is each patient's own security point.
     */
    public static WPAccessResult accessResultForAppointmentMonitoring(Context context) {
        return FeatureToggles.isEnabled("APPTARRIVAL") ? WPAccessResult.ACCESS_ALLOWED : WPAccessResult.FEATURE_NOT_AVAILABLE;
    }
}
