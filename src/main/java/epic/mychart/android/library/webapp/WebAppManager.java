package epic.mychart.android.library.webapp;

import epic.mychart.android.library.utilities.FeatureToggles;

/**
 * The portal's web app: the pages the signed-in account's server serves to the app's web screens.
 */
public final class WebAppManager {

    /**
     * True when there is a signed-in server whose web pages can be opened.
     */
    public static boolean isAvailable() {
        return FeatureToggles.getWebServer() != null;
    }
}
