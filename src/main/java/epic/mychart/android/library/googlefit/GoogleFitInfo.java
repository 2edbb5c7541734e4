package epic.mychart.android.library.googlefit;

import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * What the server knows of the patient's Google Fit: whether it is offered, the rows it can sync
 * and the devices linked to it.
 */
public class GoogleFitInfo {

    /**
     * A device linked to the patient's Google Fit.
     */
    public static class LinkedDevice {
        private final String deviceId;

        LinkedDevice(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }

    private boolean enabled;
    private final List<Integer> rowIds = new ArrayList<>();
    private final List<LinkedDevice> linkedDevices = new ArrayList<>();

    /**
     * Reads a GoogleFitInfo element's contents: Enabled, RowId and DeviceId elements.
     */
    static GoogleFitInfo parse(String response) throws Exception {
        GoogleFitInfo info = new GoogleFitInfo();
        XmlPullParser parser = JsonUtils.createParser(response);
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                switch (StringUtils.toLowerCase(JsonUtils.getElementName(parser))) {
                    case "enabled":
                        info.enabled = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "rowid":
                        info.rowIds.add(Integer.parseInt(parser.nextText()));
                        break;
                    case "deviceid":
                        info.linkedDevices.add(new LinkedDevice(parser.nextText()));
                        break;
                }
            }
        }
        return info;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<Integer> getRowIds() {
        return rowIds;
    }

    public List<LinkedDevice> getLinkedDevices() {
        return linkedDevices;
    }
}
