package epic.mychart.android.library.utilities;

import java.util.UUID;

/**
 * This device as the server knows it.
 */
public class DeviceUtil {

    static final String KEY_DEVICE_ID = "epic.mychart.android.library.utilities.DeviceUtil#KEY_DEVICE_ID";

    /**
     * The id this installation made for itself the first time it was asked, kept in the
     * preferences.
     */
    public static String getDeviceId() {
        String deviceId = PreferenceHelper.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            PreferenceHelper.putString(KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
