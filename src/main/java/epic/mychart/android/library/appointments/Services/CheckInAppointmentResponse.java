package epic.mychart.android.library.appointments.Services;

import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.StringUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The server's answer to a check-in: what the patient does next, whether eCheck-in may finish
 * the remaining steps, and an optional message for the patient.
 */
public class CheckInAppointmentResponse {

    public enum CheckInStatus {
        /** Checked in: the patient may sit down. */
        SIT_DOWN,
        /** Extra steps are needed at the front desk. */
        GO_TO_DESK,
        /** Not checked in. Also used for a status the app does not know. */
        ERROR
    }

    private CheckInStatus status = CheckInStatus.ERROR;
    private boolean eCheckInAllowed;
    private String message;

    public void parse(XmlPullParser parser, String elementName) throws XmlPullParserException, IOException {
        for (int event = parser.next(); JsonUtils.isWithinElement(parser, event, elementName); event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                switch (StringUtils.toLowerCase(JsonUtils.getElementName(parser))) {
                    case "status":
                        String value = parser.nextText().trim();
                        status = CheckInStatus.ERROR;
                        for (CheckInStatus candidate : CheckInStatus.values()) {
                            if (candidate.name().equalsIgnoreCase(value)) {
                                status = candidate;
                            }
                        }
                        break;
                    case "echeckinallowed":
                        eCheckInAllowed = Boolean.parseBoolean(parser.nextText().trim());
                        break;
                    case "message":
                        message = parser.nextText();
                        break;
                }
            }
        }
    }

    public CheckInStatus getStatus() {
        return status;
    }

    public boolean isECheckInAllowed() {
        return eCheckInAllowed;
    }

    public String getMessage() {
        return message;
    }
}
