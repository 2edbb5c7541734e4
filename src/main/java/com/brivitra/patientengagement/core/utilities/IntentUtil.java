package com.brivitra.patientengagement.core.utilities;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents the patientengagement screens start.
 */
public class IntentUtil {

    /**
     * Views the URL in whichever app the user has for it, usually a browser.
     */
    public static Intent createBrowserIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
