package epic.mychart.android.library.googlefit;

/**
 * STAND-IN for this device's link to Google Fit (the Google Fit client can't be had here): plain
 * state that a run sets, the device's part. Every instance reads the one device state: whether the
 * link is connected, and the rows whose readings Google Fit has used up (exhausted) or refused
 * (denied).
 */
public class GoogleFitConnection {

    private static boolean connected;
    private static int[] exhaustedRowIds = new int[0];
    private static int[] deniedRowIds = new int[0];

    /** Google Fit is available on the stand-in device. */
    public boolean isAvailable() {
        return true;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public int[] getExhaustedRowIds() {
        return exhaustedRowIds;
    }

    public int[] getDeniedRowIds() {
        return deniedRowIds;
    }

    /** The device's part: the rows Google Fit reports as exhausted and as denied. */
    public static void setRowStates(int[] exhausted, int[] denied) {
        exhaustedRowIds = exhausted;
        deniedRowIds = denied;
    }
}
