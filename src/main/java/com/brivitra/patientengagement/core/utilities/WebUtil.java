package com.brivitra.patientengagement.core.utilities;

import android.app.Activity;

import java.util.List;

/**
 * Web links: opening one in a browser, and telling the server's own links from outside ones.
 */
public class WebUtil {

    /**
     * Opens the url in a browser.
     */
    public static void openUrl(Activity activity, String url) {
        activity.startActivity(IntentUtil.createBrowserIntent(url));
    }

    /**
     * Whether the url lies outside the server's allowable links, that is, starts with none of them
     * (any case). With no allowable links, every url is external.
     */
    public static boolean isExternalUrl(String url, List<String> allowableLinks) {
        if (allowableLinks != null) {
            for (String link : allowableLinks) {
                if (url.regionMatches(true, 0, link, 0, link.length())) {
                    return false;
                }
            }
        }
        return true;
    }
}
