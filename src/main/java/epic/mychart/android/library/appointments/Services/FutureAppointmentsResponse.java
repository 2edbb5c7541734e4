/*
 * Collects a patient's future appointments from a response element. It scans the element's
 * children until the element ends. When it meets an Appointments child, it passes that element to
 * JsonUtils.parseList with the Appointment entry name and class.
 */
package epic.mychart.android.library.appointments.Services;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.utilities.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A patient's future appointments, in the order the server lists them (earliest first).
 */
public class FutureAppointmentsResponse {

    /**
     * Starts empty, so a response with no Appointments element gives an empty list, not null.
     */
    private List<Appointment> appointments = new ArrayList<>();

    public void parse(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException {
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next()) {
            if (event == XmlPullParser.START_TAG && JsonUtils.getElementName(parser).equalsIgnoreCase("Appointments")) {
                // A second Appointments element would replace the list from the first.
                appointments = JsonUtils.parseList(parser, "Appointment", "Appointments", Appointment.class).getItems();
            }
        }
    }

    public List<Appointment> getAppointments() {
        return appointments;
    }
}
