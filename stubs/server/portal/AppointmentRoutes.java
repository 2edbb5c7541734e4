package portal;

import static portal.PortalServer.escape;

import org.w3c.dom.Element;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Appointments for arrival monitoring, from the data's AppointmentData section (FutureAppointment elements). Times there are
 * minutes from the moment of the request (StartIn, ArrivalIn), so the appointments always lie
 * ahead. Visits/GetFutureAppointments lists the patient's appointments, earliest first, with the
 * department's place or the beacon that detects an arrival. Visits/CheckInAppointment checks in
 * the patient's appointment with that CSN: inside its arrival window (from 30 minutes before the
 * earlier of arrival and start until the start) it answers the appointment's CheckIn status,
 * ECheckIn and Message, and records the check-in, so that the appointment is listed no more;
 * outside the window, or for an unknown CSN, it answers ERROR.
 * Inside.asp?mode=ECheckIn&CSN=... is the eCheck-in page of an appointment that allows it; other
 * Inside.asp pages go to the route registered before this one.
 */
final class AppointmentRoutes {

    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    private AppointmentRoutes() {
    }

    static void register() {
        PortalServer.ROUTES.put("Visits/GetFutureAppointments", AppointmentRoutes::getFutureAppointments);
        PortalServer.ROUTES.put("Visits/CheckInAppointment", AppointmentRoutes::checkIn);
        PortalServer.Route inside = PortalServer.ROUTES.get("Inside.asp");
        PortalServer.ROUTES.put("Inside.asp", call -> "ECheckIn".equalsIgnoreCase(call.param("mode")) ? eCheckInPage(call)
                : inside != null ? inside.handle(call) : PortalServer.Response.error(404, "No such page"));
    }

    static PortalServer.Response getFutureAppointments(PortalServer.Call call) throws Exception {
        Element patient = call.patient();
        if (patient == null) {
            return PortalServer.Response.error(400, "No such patient");
        }
        List<Element> appointments = new ArrayList<>(call.forPatient(patient, "FutureAppointment"));
        appointments.sort((a, b) -> Integer.compare(minutes(a, "StartIn"), minutes(b, "StartIn")));
        OffsetDateTime now = OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        StringBuilder xml = new StringBuilder("<GetFutureAppointmentsResponse><Appointments>");
        for (Element appointment : appointments) {
            if (appointment.hasAttribute("CheckedIn")) {
                continue;
            }
            xml.append("<Appointment><CSN>").append(escape(appointment.getAttribute("CSN"))).append("</CSN>");
            xml.append("<StartTime>").append(now.plusMinutes(minutes(appointment, "StartIn")).format(FORMAT)).append("</StartTime>");
            if (appointment.hasAttribute("ArrivalIn")) {
                xml.append("<ArrivalTime>").append(now.plusMinutes(minutes(appointment, "ArrivalIn")).format(FORMAT)).append("</ArrivalTime>");
            }
            if (appointment.hasAttribute("Latitude")) {
                xml.append("<Department><Latitude>")
                        .append(appointment.getAttribute("Latitude")).append("</Latitude><Longitude>").append(appointment.getAttribute("Longitude"))
                        .append("</Longitude></Department><GeofenceRadius>").append(appointment.getAttribute("GeofenceRadius")).append("</GeofenceRadius>");
            }
            if (appointment.hasAttribute("BeaconUUID")) {
                xml.append("<Beacon><UUID>").append(appointment.getAttribute("BeaconUUID")).append("</UUID><Major>").append(appointment.getAttribute("BeaconMajor"))
                        .append("</Major><Minor>").append(appointment.getAttribute("BeaconMinor")).append("</Minor></Beacon>");
            }
            xml.append("</Appointment>");
        }
        return PortalServer.Response.xml(xml.append("</Appointments></GetFutureAppointmentsResponse>").toString());
    }

    static PortalServer.Response checkIn(PortalServer.Call call) throws Exception {
        Element appointment = find(call);
        String status = "ERROR";
        boolean eCheckIn = false;
        String message = "";
        if (appointment != null) {
            int start = minutes(appointment, "StartIn");
            int windowStart = Math.min(start, appointment.hasAttribute("ArrivalIn") ? minutes(appointment, "ArrivalIn") : start) - 30;
            if (windowStart <= 0 && start > 0) {
                status = appointment.getAttribute("CheckIn");
                eCheckIn = Boolean.parseBoolean(appointment.getAttribute("ECheckIn"));
                message = appointment.getAttribute("Message");
                if (!status.equals("ERROR")) {
                    appointment.setAttribute("CheckedIn", "true");
                }
            } else {
                message = "This appointment is not within its arrival window.";
            }
        } else {
            message = "No such appointment: " + call.param("CSN");
        }
        return PortalServer.Response.xml("<CheckInAppointmentResponse><Status>" + status + "</Status><ECheckInAllowed>" + eCheckIn
                + "</ECheckInAllowed><Message>" + escape(message) + "</Message></CheckInAppointmentResponse>");
    }

    static PortalServer.Response eCheckInPage(PortalServer.Call call) throws Exception {
        Element appointment = find(call);
        if (appointment == null || !Boolean.parseBoolean(appointment.getAttribute("ECheckIn"))) {
            return PortalServer.Response.error(404, "No eCheck-in for this appointment: " + call.param("CSN"));
        }
        OffsetDateTime start = OffsetDateTime.now().plusMinutes(minutes(appointment, "StartIn"));
        return PortalServer.Response.html("<html><body><h1>eCheck-In</h1><p>" + escape(call.patient().getAttribute("Name")) + ", "
                + escape(appointment.getAttribute("Department")) + ", " + start.format(DateTimeFormatter.ofPattern("HH:mm")) + "</p><p>"
                + escape(appointment.getAttribute("Message")) + "</p></body></html>");
    }

    /** The request's patient's appointment with the request's CSN, or null. */
    private static Element find(PortalServer.Call call) throws Exception {
        Element patient = call.patient();
        if (patient == null) {
            return null;
        }
        for (Element appointment : call.forPatient(patient, "FutureAppointment")) {
            if (appointment.getAttribute("CSN").equals(call.param("CSN"))) {
                return appointment;
            }
        }
        return null;
    }

    private static int minutes(Element appointment, String attribute) {
        return Integer.parseInt(appointment.getAttribute(attribute));
    }
}
