package epic.mychart.android.library.location.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Routes the two actions registered in onCreate to the service. Intents with no action, or any
 * other action, are ignored.
 */
class ArrivalBroadcastReceiver extends BroadcastReceiver
{
    final AppointmentArrivalService context;

    ArrivalBroadcastReceiver(AppointmentArrivalService context)
    {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent == null)
        {
            return;
        }

        String action = intent.getAction();

        if (action == null)
        {
            return;
        }

        switch (action)
        {
            case "epic.mychart.android.library.location.stopMonitoringAppointment":
                {
                    // this.context is the service, not the Context argument passed to onReceive.
                    this.context.handleStopMonitoring(context, intent);
                    break;
                }

            case "epic.mychart.android.library.location.geolocationTriggered":
                {
                    this.context.handleGeofenceEvent(context, intent);
                    break;
                }
        }
    }
}
