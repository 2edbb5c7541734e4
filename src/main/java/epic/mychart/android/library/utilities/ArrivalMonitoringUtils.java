package epic.mychart.android.library.utilities;

import android.Manifest;
import android.content.Context;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.location.models.MonitoredArrivalAppointment;

import java.util.Date;

/**
 * The checks arrival monitoring rests on: how an appointment's arrival is detected, which
 * appointments and patients take part, and whether the device and the user allow it.
 */
public final class ArrivalMonitoringUtils {

    /**
     * The preference that holds the user's answer to the arrival setup screen.
     */
    public static final String SETUP_PREFERENCE = "wp_arrival_setup_reminder";

    public static boolean supportsBeaconArrival(Appointment appointment) {
        return appointment.getBeaconInfo() != null;
    }

    public static boolean supportsGeofenceArrival(Appointment appointment) {
        return appointment.getDepartment() != null && appointment.getGeofenceInfo() != null;
    }

    public static boolean isBeaconMonitored(MonitoredArrivalAppointment appointment) {
        return appointment != null && !StringUtils.isNullOrEmpty(appointment.getIBeaconUuid());
    }

    public static boolean isGeofenceMonitored(MonitoredArrivalAppointment appointment) {
        return appointment != null && appointment.getGeofence() != null;
    }

    /**
     * An appointment still to start whose arrival a beacon or a geofence can detect.
     */
    public static boolean isEligibleForArrival(Appointment appointment) {
        return (supportsBeaconArrival(appointment) || supportsGeofenceArrival(appointment)) && appointment.getStartDate() != null && appointment.getStartDate().after(new Date());
    }

    public static boolean isArrivalEnabledForPatient(PatientAccess patient) {
        return patient != null && patient.hasSecurityPoint("APPTARRIVAL");
    }

    /**
     * True once the user has answered the arrival setup screen.
     */
    public static boolean hasCompletedSetup() {
        return PreferenceHelper.getString(SETUP_PREFERENCE, null) != null;
    }

    public static boolean isLocationMonitoringAvailable(Context context) {
        return PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
