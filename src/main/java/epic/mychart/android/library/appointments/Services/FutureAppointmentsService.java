package epic.mychart.android.library.appointments.Services;

import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.utilities.WebServiceTask;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;

/**
 * Asks the server for a patient's future appointments.
 */
public final class FutureAppointmentsService {

    /**
     * The listener gets the response body on the main looper; a request that cannot be sent
     * reaches its onError at once.
     */
    public static void getFutureAppointments(int patientIndex, AppointmentService.FutureAppointmentsListener listener) {
        WebServiceTask<String> service = new WebServiceTask<>(listener);
        service.setNamespace(WebServiceTask.Namespace.MyChart_2017_Service);
        try {
            XmlRequestBuilder requestBuilder = new XmlRequestBuilder(WebServiceTask.Namespace.MyChart_2017_Service);
            requestBuilder.startDocument();
            requestBuilder.startElement("GetFutureAppointmentsRequest");
            requestBuilder.writeElement("PatientIndex", String.valueOf(patientIndex));
            requestBuilder.endElement("GetFutureAppointmentsRequest");
            requestBuilder.endDocument();
            service.post("Visits/GetFutureAppointments", requestBuilder.toString());
        } catch (IOException e) {
            listener.onError(new ServiceError(e));
        }
    }
}
