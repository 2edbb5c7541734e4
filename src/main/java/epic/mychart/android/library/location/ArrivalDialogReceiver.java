/*
 * Lets a resumed screen take over arrival alerts. register creates a receiver for the ARRIVED
 * action, bound to that activity, and registers it. For a broadcast that carries an appointment,
 * onReceive aborts the ordered broadcast so later receivers skip it, then shows the arrival notice
 * on that screen through ArrivalNotificationManager.
 */
package epic.mychart.android.library.location;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import epic.mychart.android.library.location.models.MonitoredArrivalAppointment;
import epic.mychart.android.library.utilities.StringUtils;

/**
 * Takes the ordered ARRIVED broadcast for the app's foreground screen, which registers it while
 * resumed, and shows the arrival dialog there; the broadcast then goes no further.
 */
public class ArrivalDialogReceiver extends BroadcastReceiver {
    private final Activity activity;

    public ArrivalDialogReceiver(Activity activity) {
        this.activity = activity;
    }

    public static ArrivalDialogReceiver register(Activity activity) {
        ArrivalDialogReceiver receiver = new ArrivalDialogReceiver(activity);
        IntentFilter filter = new IntentFilter("epic.mychart.android.library.location.ARRIVED");
        // From API 33 the export flag can be passed; RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String appointment = intent.getStringExtra("appt");
        // A broadcast without an appointment is not aborted, so it goes on to the next receiver.
        if (StringUtils.isNullOrEmpty(appointment)) {
            return;
        }
        abortBroadcast();
        ArrivalNotificationManager.notifyArrival(activity, new MonitoredArrivalAppointment(appointment));
    }
}
