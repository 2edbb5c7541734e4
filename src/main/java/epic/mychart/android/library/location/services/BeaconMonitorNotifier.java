/*
 * Receives beacon region callbacks for AppointmentArrivalService, which attaches it in
 * onBeaconServiceConnect with itself as both arguments. Only region entry is acted on: the region
 * is turned back into the appointment it was built from, and that appointment is passed to the
 * arrival handler.
 */
package epic.mychart.android.library.location.services;

import android.content.Context;

import epic.mychart.android.library.location.ArrivalNotificationManager;
import epic.mychart.android.library.location.models.MonitoredArrivalAppointment;
import epic.mychart.android.library.utilities.StringUtils;

import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;

class BeaconMonitorNotifier implements MonitorNotifier
{
    // region Variables
    final AppointmentArrivalService service;
    final Context context;
    // endregion Variables

    // region Initialization
    BeaconMonitorNotifier(AppointmentArrivalService service, Context context)
    {
        this.service = service;
        this.context = context;
    }
    // endregion Initialization

    // region Overrides
    @Override
    public void didEnterRegion(Region region)
    {
        // createRegion names each region with the serialized appointment, so the unique id carries
        // the whole appointment. An empty id yields no arrival.
        String appointmentString = region.getUniqueId();
        if (StringUtils.isNullOrEmpty(appointmentString))
        {
            return;
        }

        MonitoredArrivalAppointment referringAppointment = new MonitoredArrivalAppointment(appointmentString);
        ArrivalNotificationManager.getArrivalHandler().handleArrival(context, referringAppointment);
    }

    @Override
    public void didExitRegion(Region region){}

    @Override
    public void didDetermineStateForRegion(int state, Region region){}
    // endregion Overrides
}
