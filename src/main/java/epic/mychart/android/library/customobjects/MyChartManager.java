package epic.mychart.android.library.customobjects;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * App-wide state: whether one of the app's screens is showing, and the app's name. The
 * application starts the tracking at start.
 */
public final class MyChartManager {

    private static LifecycleCallbacks tracker;

    public static void startTracking(Application application) {
        tracker = new LifecycleCallbacks();
        application.registerActivityLifecycleCallbacks(tracker);
    }

    public static boolean isAppInForeground() {
        return tracker != null && tracker.startedActivities > 0;
    }

    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Counts the app's started screens.
     */
    private static final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        private int startedActivities;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
