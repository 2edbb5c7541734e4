package epic.mychart.android.library.location;

import android.content.Context;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.appointments.Services.FutureAppointmentsResponse;
import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.utilities.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Collects future appointment responses and acts once all requests have completed.
 */
final class FutureAppointmentsFetchHandler implements AppointmentService.FutureAppointmentsListener {
    final Map<Integer, ArrayList<Appointment>> resultsByKey;
    final Integer key;
    final AtomicInteger completedCount;
    final AtomicBoolean failed;
    final Context context;

    /**
     * One handler per key, all sharing the map, counter and flag. The map must already hold an
     * ArrayList for every key, and its size is the number of requests.
     */
    FutureAppointmentsFetchHandler(Map<Integer, ArrayList<Appointment>> resultsByKey, Integer key, AtomicInteger completedCount, AtomicBoolean failed, Context context) {
        this.resultsByKey = resultsByKey;
        this.key = key;
        this.completedCount = completedCount;
        this.failed = failed;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        try {
            //Parse response
            final FutureAppointmentsResponse futureAppointmentsResponse = new FutureAppointmentsResponse();
            futureAppointmentsResponse.parse(JsonUtils.createParser(response), "GetFutureAppointmentsResponse");
            resultsByKey.get(key).addAll(futureAppointmentsResponse.getAppointments());
            // Check to see if we've received all our responses
            if(completedCount.incrementAndGet() == resultsByKey.size()) {
                // Check to see if any of our requests failed
                if(!failed.get()) {
                    // Reached only by the handler whose increment equals the map size, so this
                    // runs once. Example: with 3 keys, the third completion decides.
                    ArrivalNotificationManager.notifyEarliestAppointment(context, resultsByKey);
                } else {
                    ArrivalNotificationManager.resetMonitoring(context);
                }
            }
        } catch (XmlPullParserException | IOException pe) {
            // A parse failure counts as completed and as failed, since that key's list is
            // incomplete.
            failed.set(true);
            if(completedCount.incrementAndGet() == resultsByKey.size()) {
                // Check if any of our requests failed
                if(!failed.get()) {
                    ArrivalNotificationManager.notifyEarliestAppointment(context, resultsByKey);
                } else {
                    ArrivalNotificationManager.resetMonitoring(context);
                }
            }
        }
    }

    @Override
    public void onError(ServiceError ex) {
        // Set before the increment, so whichever handler completes last sees the failure.
        failed.set(true);

        if(completedCount.incrementAndGet() == resultsByKey.size()) {
            // Since at least one request failed, the data we got back might be invalid
            ArrivalNotificationManager.resetMonitoring(context);
        }
    }
}
