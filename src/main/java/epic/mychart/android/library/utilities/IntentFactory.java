package epic.mychart.android.library.utilities;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.springboard.SpringboardActivity;

/**
 * Intents that bring the user into the app from outside it.
 */
public final class IntentFactory {

    /**
     * Opens the home screen from a notification. The organization and link the notification
     * belongs to ride along as extras; callers add their own under the same prefix.
     */
    public static Intent createNotificationIntent(Context context, String orgId, String link) {
        Intent intent = new Intent(context, SpringboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("epic.mychart.android.library.device.notificationactivity#orgid", orgId);
        intent.putExtra("epic.mychart.android.library.device.notificationactivity#link", link);
        return intent;
    }
}
