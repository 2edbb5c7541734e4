package epic.mychart.android.library.geofence;

import com.google.android.gms.location.Geofence;

import epic.mychart.android.library.appointments.Models.Appointment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The circle around an appointment's department in which the patient counts as arrived. It is
 * stored as JSON with the monitored appointment.
 */
public class AppointmentGeofence {

    private final double latitude;
    private final double longitude;
    private final float radius;

    public AppointmentGeofence(Appointment.Department department, Appointment.GeofenceInfo geofenceInfo) {
        this.latitude = department.getLatitude();
        this.longitude = department.getLongitude();
        this.radius = geofenceInfo.getRadius();
    }

    public AppointmentGeofence(JSONObject json) throws JSONException {
        this.latitude = json.getDouble("latitude");
        this.longitude = json.getDouble("longitude");
        this.radius = (float) json.getDouble("radius");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("latitude", latitude);
        json.put("longitude", longitude);
        json.put("radius", radius);
        return json;
    }

    /**
     * A never-expiring circle that reports entering and dwelling (after a minute inside); the
     * caller sets the request id.
     */
    public Geofence.Builder toGeofenceBuilder() {
        return new Geofence.Builder()
                .setCircularRegion(latitude, longitude, radius)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_DWELL)
                .setLoiteringDelay(60000);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }
}
