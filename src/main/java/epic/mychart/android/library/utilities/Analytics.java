package epic.mychart.android.library.utilities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

import epic.mychart.android.library.general.LinkHandler;

/**
 * Records what the user does with documents, and handles the taps that leave a screen.
 */
public class Analytics {

    static final String TAG = "Analytics";

    public static void logDocumentOpened(String documentId) {
        Log.i(TAG, "Document opened: " + documentId);
    }

    public static void logDocumentDownload(String documentId) {
        Log.i(TAG, "Document downloaded: " + documentId);
    }

    /**
     * Opens a link the user tapped through the app's link handling.
     */
    public static void handleLink(Activity activity, String url) {
        Log.i(TAG, "Link: " + url);
        LinkHandler.handleLink(activity, url);
    }

    /**
     * Dials a phone number the user tapped.
     */
    public static void handleContactClick(Activity activity, String phoneNumber, String description, View view) {
        Log.i(TAG, "Call " + description);
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
    }

    /**
     * A number as it is recorded and sent: a dot decimal with precision decimal places.
     */
    public static String formatValue(double value, int precision) {
        return BigDecimal.valueOf(value).setScale(precision, RoundingMode.HALF_UP).toPlainString();
    }
}
