package epic.mychart.android.library.api.geolocation;

import epic.mychart.android.library.general.PatientAccess;

import java.util.Date;

/**
 * An appointment watched for the patient's arrival, as arrival monitoring reports it.
 */
public interface IWPAppointment {

    Date getAppointmentStartTime();

    Date getArrivalWindowStartTime();

    String getCsn();

    Date getDisplayTime();

    boolean isInitiatedWithBeacons();

    PatientAccess getPatient();
}
