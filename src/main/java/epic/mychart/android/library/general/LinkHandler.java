package epic.mychart.android.library.general;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links: the app's own epichttp:// links go to the screen their path names; other links
 * open in a browser.
 */
public class LinkHandler {

    public static final String SCHEME = "epichttp";

    /**
     * Returns whether something was opened.
     */
    public static boolean handleLink(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = SCHEME.equalsIgnoreCase(uri.getScheme()) ? makeIntent(context, uri) : new Intent(Intent.ACTION_VIEW, uri);
        if (intent == null) {
            return false;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * The screen for an app link, or null when its path is not one the app routes.
     */
    static Intent makeIntent(Context context, Uri uri) {
        return null;
    }
}
