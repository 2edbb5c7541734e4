/*
 * Runs once when the app process starts, before any screen, to set up static state. It initializes
 * preferences first, then starts MyChart tracking, then registers a DeepLinkManager with
 * ComponentAPIProvider so components can build and open the app's epichttp links.
 */
package epic.mychart.android.library.general;

import android.app.Application;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;

import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.utilities.PreferenceHelper;

/**
 * The app's start: sets up what the code reaches statically.
 */
public class PortalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceHelper.init(this);
        MyChartManager.startTracking(this);
        ComponentAPIProvider.getInstance().register(ComponentAPIKey.DeepLinkManager, new DeepLinkManager());
    }
}
