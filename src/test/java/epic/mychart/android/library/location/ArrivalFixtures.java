/*
 * Builds appointment models as the server sends them, then parses them into Appointment objects
 * with JsonUtils.parseObject. Each appointment is an XML string with a CSN, a start time offset
 * from the current clock and a place. The place is either a beacon or a department geofence.
 */
package epic.mychart.android.library.location;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.location.models.MonitoredArrivalAppointment;
import epic.mychart.android.library.utilities.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appointments as the server lists them, starting some minutes from now (window: 30 before).
 */
public final class ArrivalFixtures {

    /**
     * Shared with tests that compare beacon sightings and device locations against these values.
     */
    public static final String UUID = "f7826da6-4fa2-4e98-8024-bc5b71e0893e";
    public static final double LATITUDE = 45.5017;
    public static final double LONGITUDE = -73.5673;

    public static Appointment appointment(String csn, int startMinutes, boolean beacon) {
        // The start is now plus the offset in milliseconds, formatted with a zone offset (XXX);
        // 60000L keeps the sum in long, so 120 minutes adds 7200000 ms, and a negative offset
        // gives a start in the past.
        String start = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(new Date(System.currentTimeMillis() + startMinutes * 60000L));
        // Beacon places always carry major 1 and minor 2; geofence places use the fixed
        // coordinates and a radius of 150.
        String place = beacon ? "<Beacon><UUID>" + UUID + "</UUID><Major>1</Major><Minor>2</Minor></Beacon>"
                : "<Department><Latitude>" + LATITUDE + "</Latitude><Longitude>" + LONGITUDE + "</Longitude></Department><GeofenceRadius>150</GeofenceRadius>";
        return JsonUtils.parseObject("<Appointment><CSN>" + csn + "</CSN><StartTime>" + start + "</StartTime>" + place + "</Appointment>", "Appointment", Appointment.class);
    }

    /** Monitored for the signed-in user, as patient 0. */
    public static MonitoredArrivalAppointment monitored(String csn, int startMinutes, boolean beacon) {
        return new MonitoredArrivalAppointment(appointment(csn, startMinutes, beacon), 0);
    }
}
