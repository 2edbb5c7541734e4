/*
 * Routes the two broadcasts that AppointmentArrivalService registers for in onCreate back to that
 * service: a stop-monitoring request goes to handleStopMonitoring and a geofence trigger goes to
 * handleGeofenceEvent.
 */
package epic.mychart.android.library.location.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ArrivalBroadcastReceiver extends BroadcastReceiver
{
    final AppointmentArrivalService service;

    ArrivalBroadcastReceiver(AppointmentArrivalService service)
    {
        this.service = service;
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

        // Any other action matches no case and is dropped. The intent is passed on whole so each
        // handler can read its own extras.
        switch (action)
        {
            case "epic.mychart.android.library.location.stopMonitoringAppointment":
                {
                    service.handleStopMonitoring(context, intent);
                    break;
                }

            case "epic.mychart.android.library.location.geolocationTriggered":
                {
                    service.handleGeofenceEvent(context, intent);
                    break;
                }
        }
    }
}
