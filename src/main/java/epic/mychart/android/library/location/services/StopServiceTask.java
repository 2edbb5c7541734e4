/*
 * Timer task that ends AppointmentArrivalService at the latest scheduled appointment start.
 * onDestroy cancels it.
 */
package epic.mychart.android.library.location.services;

import epic.mychart.android.library.utilities.NotificationHelper;

import java.util.TimerTask;

class StopServiceTask extends TimerTask
{
    // region Variables
    final AppointmentArrivalService service;
    // endregion Variables

    // region Initialization
    StopServiceTask(AppointmentArrivalService service)
    {
        this.service = service;
    }
    // endregion Initialization

    // region Overrides
    @Override
    public void run()
    {
        // foregroundActive is set true in onStartCommand after startForeground. When it is false,
        // the service is first put in the foreground with a non-beacon notification under the same
        // id 18420, and then stopSelf is called.
        if (service.foregroundActive.get())
        {
            service.stopSelf();
        }
        else
        {
            // Put the notification into background
            service.startForeground(18420, NotificationHelper.buildServiceNotification(service, false));
            service.stopSelf();
            service.locationClient.removeLocationUpdates(service.locationCallback);
        }
    }
    // endregion Overrides
}
