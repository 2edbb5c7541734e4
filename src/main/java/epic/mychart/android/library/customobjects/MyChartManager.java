/*
 * Counts the app's started screens through lifecycle callbacks that startTracking registers; each
 * start adds one and each stop takes one away. The app counts as in the foreground only while that
 * count is above zero, and never before tracking begins. Each resumed screen registers an arrival
 * receiver that it unregisters when it pauses.
 */
package epic.mychart.android.library.customobjects;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;

import epic.mychart.android.library.location.ArrivalDialogReceiver;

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
     * Counts the app's started screens; the resumed one takes arrivals (ArrivalDialogReceiver).
     */
    private static final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        private int startedActivities;
        private BroadcastReceiver arrivalReceiver;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // A new screen starts before the old one stops, so the count stays above zero while
            // the user moves between the app's screens.
            startedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // One field holds the receiver. Pause follows resume before another screen resumes, so
            // the receiver unregistered on pause is the one the same screen registered.
            arrivalReceiver = ArrivalDialogReceiver.register(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            activity.unregisterReceiver(arrivalReceiver);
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
