package epic.mychart.android.library.utilities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import epic.mychart.android.library.R;

/**
 * The app's notifications.
 */
public class NotificationHelper {

    static final String CHANNEL_ID = "wp_general";

    /**
     * Shows a notification that opens the intent's activity when tapped.
     */
    public static void showNotification(Context context, String title, String message, int id, Intent intent, int pendingIntentFlags) {
        NotificationManager manager = getManager(context);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, pendingIntentFlags | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.branding_launcher_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }

    /**
     * The ongoing notification that keeps the arrival service in the foreground; its text says
     * whether the service looks for the clinic's beacon or for the patient's location.
     */
    public static Notification buildServiceNotification(Context context, boolean beacon) {
        getManager(context);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(beacon ? R.drawable.wp_icon_bluetooth : R.drawable.wp_icon_location)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(beacon ? R.string.wp_arrival_service_beacon_message : R.string.wp_arrival_service_location_message))
                .setOngoing(true)
                .build();
    }

    /**
     * The notification manager, with the app's channel in place.
     */
    private static NotificationManager getManager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return manager;
    }
}
