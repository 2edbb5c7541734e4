/*
 * Holds one appointment that is watched for arrival, either by iBeacon UUID, major and minor or by
 * an AppointmentGeofence, together with its organization id, first user id, patient index and
 * three millisecond timestamps. An instance is built either from an Appointment plus the current
 * session, or from a string produced by serialize(). serialize() passes toJsonObject's JSON
 * through StringHelper.encrypt, and the String constructor runs StringHelper.decrypt followed by
 * populateFromJson. A timestamp of zero means unknown: the Date getters return null and
 * getMonitoringPhase reports not eligible. getPatient returns patient access only when the stored
 * organization and user match the current session.
 */
package epic.mychart.android.library.location.models;

import android.location.Location;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.google.android.gms.location.Geofence;

import epic.mychart.android.library.api.geolocation.IWPAppointment;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.geofence.AppointmentGeofence;
import epic.mychart.android.library.utilities.ArrivalMonitoringUtils;
import epic.mychart.android.library.utilities.StringHelper;
import epic.mychart.android.library.utilities.SecurityConstants;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.StringUtils;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitoredArrivalAppointment implements IWPAppointment {

    /**
     * getMonitoringPhase maps the time before the window begins to ALARM_MANAGER, the time between
     * window begin and appointment start to ARRIVAL_WINDOW, and anything else, including missing
     * times, to NOT_ELIGIBLE_FOR_MONITORING.
     */
    public enum MonitoringPhase {
        NOT_ELIGIBLE_FOR_MONITORING,
        ALARM_MANAGER,
        ARRIVAL_WINDOW
    }

    // Lightweight (serializable) properties
    private String orgId;
    /**
     * The identifier of the session's first user when the appointment was created. getStoreKey and
     * getPatient both depend on it.
     */
    private String firstUserId;
    /**
     * Index passed by the caller, or -1 when read from JSON that lacks it. getPatient passes it to
     * FeatureToggles.getPatientAccess.
     */
    private int patientIndex;
    /**
     * Thirty minutes before the earlier of the arrival time and the start time, as computed in
     * arrivalWindowStartMillis.
     */
    private long arrivalWindowBeginMillis;
    private long appointmentStartMillis;
    /**
     * The arrival time when the appointment displays one, otherwise the start time.
     */
    private long displayMillis;
    private String csn;

    /**
     * Null for beacon appointments. buildGeofence and isWithinGeofence read the geofence through
     * getGeofence().
     */
    private AppointmentGeofence geofence;
    /**
     * The beacon fields are empty strings for geofence appointments, not null.
     */
    private String iBeaconUuid;
    private String iBeaconMajor;
    private String iBeaconMinor;
    private boolean snoozed = false;

    public MonitoredArrivalAppointment(Appointment appointment, int patientIndex) {
        // A null appointment, or one supporting neither arrival method, returns early. All fields
        // then keep Java defaults, and the zero timestamps make getMonitoringPhase report
        // NOT_ELIGIBLE_FOR_MONITORING.
        if(appointment == null)
            return;

        // Depending on whether it's a beacon-based appointment or geofence-based, we populate with the relevant geofence info
        if (ArrivalMonitoringUtils.supportsBeaconArrival(appointment)) {
            setIBeaconUuid(appointment.getBeaconInfo().getUuid());
            setIBeaconMajor(appointment.getBeaconInfo().getMajor());
            setIBeaconMinor(appointment.getBeaconInfo().getMinor());
            setGeofence(null);
        }
        else if (ArrivalMonitoringUtils.supportsGeofenceArrival(appointment)) {
            setIBeaconUuid("");
            setIBeaconMajor("");
            setIBeaconMinor("");
            setGeofence(new AppointmentGeofence(appointment.getDepartment(), appointment.getGeofenceInfo()));
        }
        else
            return;

        // Get org and user info
        String orgId = (ContextProvider.getInstance().getCurrentContext() != null && ContextProvider.getInstance().getCurrentContext().getOrganization() != null && ContextProvider.getInstance().getCurrentContext().getOrganization().getOrganizationId() != null) ?
                ContextProvider.getInstance().getCurrentContext().getOrganization().getOrganizationId() : null;
        String userId = (ContextProvider.getInstance().getCurrentContext() != null && ContextProvider.getInstance().getCurrentContext().getUsers() != null && ContextProvider.getInstance().getCurrentContext().getUsers().get(0) != null) ?
                ContextProvider.getInstance().getCurrentContext().getUsers().get(0).getIdentifier() : null;

        // Set other properties based on appointment and userContext
        setOrgId(orgId);
        setFirstUserId(userId);
        setPatientIndex(patientIndex);
        // A null csn is stored as an empty string, so getCsn never returns null for an appointment
        // built here.
        setCsn(appointment.getCsn() != null ? appointment.getCsn() : "");
        setArrivalWindowBeginMillis(arrivalWindowStartMillis(appointment));
        setAppointmentStartMillis(startMillisOf(appointment));
        setDisplayMillis(displayMillisOf(appointment));
    }

    public MonitoredArrivalAppointment(String serializedValue) {
        // Any exception from decryption or JSON parsing is swallowed. The object then keeps Java
        // defaults: null strings, zero timestamps and a not-eligible phase.
        try {
            String decodedValue = StringHelper.decrypt(serializedValue);

            JSONObject jsonObject = new JSONObject(decodedValue);
            populateFromJson(jsonObject);

        } catch (Exception ex) {

        }
    }

    /**
     * JSONObject.isNull is true both for a missing key and for a JSON null, and either case falls
     * back to the default of its field. If a getter throws because of a wrong type, parsing stops
     * there, and the fields read after it keep their current values.
     */
    private void populateFromJson(JSONObject json) {
        try {
            if (json.isNull(MonitoredForArrivalAppointment_csn))
                setCsn("");
            else
                setCsn(json.getString(MonitoredForArrivalAppointment_csn));

            if (json.isNull(MonitoredForArrivalAppointment_orgID))
                setOrgId("");
            else
                setOrgId(json.getString(MonitoredForArrivalAppointment_orgID));

            if (json.isNull(MonitoredForArrivalAppointment_firstUserID))
                setFirstUserId("");
            else
                setFirstUserId(json.getString(MonitoredForArrivalAppointment_firstUserID));

            if (json.isNull(MonitoredForArrivalAppointment_patientIndex))
                setPatientIndex(-1);
            else
                setPatientIndex(json.getInt(MonitoredForArrivalAppointment_patientIndex));

            if (json.isNull(MonitoredForArrivalAppointment_arrivalWindowBeginMillis))
                setArrivalWindowBeginMillis(0L);
            else
                setArrivalWindowBeginMillis(json.getLong(MonitoredForArrivalAppointment_arrivalWindowBeginMillis));

            if (json.isNull(MonitoredForArrivalAppointment_appointmentStartDateMillis))
                setAppointmentStartMillis(0L);
            else
                setAppointmentStartMillis(json.getLong(MonitoredForArrivalAppointment_appointmentStartDateMillis));

            if (json.isNull(MonitoredForArrivalAppointment_appointmentDisplayDateMillis))
                setDisplayMillis(0L);
            else
                setDisplayMillis(json.getLong(MonitoredForArrivalAppointment_appointmentDisplayDateMillis));

            // toJsonObject leaves this key out for beacon appointments, so reading it back gives a
            // null geofence again.
            if (json.isNull(MonitoredForArrivalAppointment_geofence) )
                setGeofence(null);
            else
                setGeofence(new AppointmentGeofence(json.getJSONObject(MonitoredForArrivalAppointment_geofence)));

            if (json.isNull(MonitoredForArrivalAppointment_iBeaconUUID))
                setIBeaconUuid("");
            else
                setIBeaconUuid(json.getString(MonitoredForArrivalAppointment_iBeaconUUID));

            if (json.isNull(MonitoredForArrivalAppointment_iBeaconMajorValue))
                setIBeaconMajor("");
            else
                setIBeaconMajor(json.getString(MonitoredForArrivalAppointment_iBeaconMajorValue));

            if (json.isNull(MonitoredForArrivalAppointment_iBeaconMinorValue))
                setIBeaconMinor("");
            else
                setIBeaconMinor(json.getString(MonitoredForArrivalAppointment_iBeaconMinorValue));

            if (json.isNull(MonitoredForArrivalAppointment_isSnoozed))
                setSnoozed(false);
            else
                setSnoozed(json.getBoolean(MonitoredForArrivalAppointment_isSnoozed));

        } catch (Exception ex) {
        }
    }

    /**
     * This is only meaningful for geofence appointments, because getGeofence() is null for beacon
     * ones. The request id is the store key, so handleGeofenceEvent finds the stored appointment
     * by it.
     */
    public Geofence buildGeofence() {
        Geofence.Builder builder = this.getGeofence().toGeofenceBuilder();
        builder.setRequestId(getStoreKey());
        return builder.build();
    }

    @Override
    public Date getAppointmentStartTime() {
        // Zero is the default populateFromJson uses for a missing value, so it is reported as no
        // date rather than as the epoch.
        if (getAppointmentStartMillis() == 0L)
            return null;

        return new Date(getAppointmentStartMillis());
    }

    @Override
    public Date getArrivalWindowStartTime() {
        if (getArrivalWindowBeginMillis() == 0L)
            return null;

        return new Date(getArrivalWindowBeginMillis());
    }

    @Override
    public String getCsn() {
        return csn;
    }

    @Override
    public Date getDisplayTime() {
        if (getDisplayMillis() == 0L)
            return null;

        return new Date(getDisplayMillis());
    }

    public String getIBeaconMajor() {
        return iBeaconMajor;
    }

    public String getIBeaconMinor() {
        return iBeaconMinor;
    }

    @Override
    public boolean isInitiatedWithBeacons() {
        // The beacon or geofence decision is made by ArrivalMonitoringUtils from this object, not
        // from a stored flag.
        return ArrivalMonitoringUtils.isBeaconMonitored(this);
    }

    public String getIBeaconUuid() {
        return iBeaconUuid;
    }

    public MonitoringPhase getMonitoringPhase() {
        // Example: with the window beginning at 9:15 and the start at 10:00, 9:00 gives
        // ALARM_MANAGER, 9:15 and 9:30 give ARRIVAL_WINDOW, and 10:00 or later gives
        // NOT_ELIGIBLE_FOR_MONITORING.
        if( getArrivalWindowBeginMillis() == 0L || getAppointmentStartMillis() == 0L)
            return MonitoringPhase.NOT_ELIGIBLE_FOR_MONITORING;

        long now = System.currentTimeMillis();
        if (now < getArrivalWindowBeginMillis())
            return MonitoringPhase.ALARM_MANAGER;
        else if (now < getAppointmentStartMillis())
            return MonitoringPhase.ARRIVAL_WINDOW;
        else
            return MonitoringPhase.NOT_ELIGIBLE_FOR_MONITORING;
    }

    public AppointmentGeofence getGeofence() {
        return geofence;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getPatientIndex() {
        return patientIndex;
    }

    public boolean isWithinArrivalWindow() {
        Date now = Calendar.getInstance().getTime();
        // Both bounds are exclusive here. At exactly the window-begin instant this returns false,
        // while getMonitoringPhase already reports ARRIVAL_WINDOW.
        return getArrivalWindowBeginMillis() != 0L && getAppointmentStartMillis() != 0L && now.after(new Date(getArrivalWindowBeginMillis())) && now.before(new Date(getAppointmentStartMillis()));
    }

    public boolean isWithinGeofence(Location location ) {
        if (location == null)
            return false;

        boolean isGeofenceAppt = ArrivalMonitoringUtils.isGeofenceMonitored(this);
        // Non-geofence appointments return false before getGeofence() is read.
        if(!isGeofenceAppt)
            return false;

        float[] result = new float[1];
        // distanceBetween writes the distance in meters into result[0]. A location exactly at the
        // radius counts as outside, because the comparison is strict.
        Location.distanceBetween(getGeofence().getLatitude(), getGeofence().getLongitude(), location.getLatitude(), location.getLongitude(), result);
        return (result[0] < getGeofence().getRadius());
    }

    public boolean isSnoozed() {
        return snoozed;
    }

    public void setFirstUserId(String firstUserId) {
        this.firstUserId = firstUserId;
    }

    public String getOrgIdEncoded() {
        // Uses DEFAULT_KEY, the same key serialize uses, while getStoreKey uses ENCRYPTION_KEY.
        return StringHelper.encrypt(getOrgId(), SecurityConstants.DEFAULT_KEY);
    }

    /**
     * The key the store keeps this appointment under: the first user id, encrypted.
     */
    public String getStoreKey() {
        return StringHelper.encrypt(getFirstUserId(), SecurityConstants.ENCRYPTION_KEY);
    }

    public String getFirstUserId() {
        return firstUserId;
    }

    @Override
    public PatientAccess getPatient() {
        String orgId = (ContextProvider.getInstance().getCurrentContext() != null && ContextProvider.getInstance().getCurrentContext().getOrganization() != null && ContextProvider.getInstance().getCurrentContext().getOrganization().getOrganizationId() != null) ?
                ContextProvider.getInstance().getCurrentContext().getOrganization().getOrganizationId() : null;
        String userId = (ContextProvider.getInstance().getCurrentContext() != null && ContextProvider.getInstance().getCurrentContext().getUsers() != null && ContextProvider.getInstance().getCurrentContext().getUsers().get(0) != null) ?
                ContextProvider.getInstance().getCurrentContext().getUsers().get(0).getIdentifier() : null;
        // Ids are compared case-insensitively, so stored org "ABC" matches a session org of "abc".
        // An empty id on either side, or a different organization or first user, gives null.
        if (StringUtils.isNullOrEmpty(orgId) || StringUtils.isNullOrEmpty(getOrgId()) || !orgId.equalsIgnoreCase(getOrgId())
                || StringUtils.isNullOrEmpty(userId) || StringUtils.isNullOrEmpty(getFirstUserId()) || !userId.equalsIgnoreCase(getFirstUserId()))
        {
            return null;
        }

        return FeatureToggles.getPatientAccess(getPatientIndex());
    }

    public long getAppointmentStartMillis() {
        return appointmentStartMillis;
    }

    public void setAppointmentStartMillis(long appointmentStartMillis) {
        this.appointmentStartMillis = appointmentStartMillis;
    }

    public long getArrivalWindowBeginMillis() {
        return arrivalWindowBeginMillis;
    }

    public void setArrivalWindowBeginMillis(long value) {
        this.arrivalWindowBeginMillis = value;
    }

    public void setIBeaconMajor(String iBeaconMajor) {
        this.iBeaconMajor = iBeaconMajor;
    }

    private long startMillisOf(Appointment appointment) {
        // Assumes a non-null start date. Both the window begin and the display time fall back to
        // it.
        return appointment.getStartDate().getTime();
    }

    private long arrivalWindowStartMillis(Appointment appointment) {
        // Example: for a 10:00 start with a 9:45 arrival, the window begins at 9:15. With no
        // arrival date, or one at or after 10:00, it begins at 9:30.
        Calendar thirtyMinutesBeforeAppointment = Calendar.getInstance();
        if (appointment.getArrivalDate() != null && appointment.getArrivalDate().before(appointment.getStartDate())) {
            thirtyMinutesBeforeAppointment.setTime(appointment.getArrivalDate());
        }
        else {
            thirtyMinutesBeforeAppointment.setTime(appointment.getStartDate());
        }
        thirtyMinutesBeforeAppointment.add(Calendar.MINUTE, -30);
        return thirtyMinutesBeforeAppointment.getTime().getTime();
    }

    private long displayMillisOf(Appointment appointment) {
        // Reads the arrival date whenever displaysArrivalTime is true, without a null check of its
        // own.
        return (appointment.displaysArrivalTime()) ? appointment.getArrivalDate().getTime() : startMillisOf(appointment);
    }

    public void setPatientIndex(int patientIndex) {
        this.patientIndex = patientIndex;
    }

    public long getDisplayMillis() {
        return displayMillis;
    }

    public void setDisplayMillis(long displayMillis) {
        this.displayMillis = displayMillis;
    }

    public void setCsn(String csn) {
        this.csn = csn;
    }

    public void setGeofence(AppointmentGeofence geofence) {
        this.geofence = geofence;
    }

    public void setIBeaconUuid(String iBeaconUuid) {
        this.iBeaconUuid = iBeaconUuid;
    }

    public void setIBeaconMinor(String iBeaconMinor) {
        this.iBeaconMinor = iBeaconMinor;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setSnoozed(boolean snoozed) {
        this.snoozed = snoozed;
    }

    public String serialize() {
        // Convert to JSON
        JSONObject jsonObject = toJsonObject();
        if (jsonObject != null) {
            // Serialize, encrypt and return
            String result = jsonObject.toString();
            return StringHelper.encrypt(result, SecurityConstants.DEFAULT_KEY);
        }
        return "";
    }

    private JSONObject toJsonObject() {
        // Every field is written under the key constants below, which populateFromJson reads back
        // with matching defaults.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(MonitoredForArrivalAppointment_csn, getCsn());
            jsonObject.put(MonitoredForArrivalAppointment_orgID, getOrgId());
            jsonObject.put(MonitoredForArrivalAppointment_firstUserID, getFirstUserId());
            jsonObject.put(MonitoredForArrivalAppointment_patientIndex, getPatientIndex());
            jsonObject.put(MonitoredForArrivalAppointment_arrivalWindowBeginMillis, getArrivalWindowBeginMillis());
            jsonObject.put(MonitoredForArrivalAppointment_appointmentStartDateMillis, getAppointmentStartMillis());
            jsonObject.put(MonitoredForArrivalAppointment_appointmentDisplayDateMillis, getDisplayMillis());

            if (getGeofence() != null) {
                try {
                    jsonObject.put(MonitoredForArrivalAppointment_geofence, getGeofence().toJson());
                }
                catch(JSONException ex) {
                    // org.json removes the key when the value is null. A geofence that cannot be
                    // converted is therefore stored as absent, and the remaining fields are still
                    // written.
                    jsonObject.put(MonitoredForArrivalAppointment_geofence, null);
                }
            }
            else {
                jsonObject.put(MonitoredForArrivalAppointment_geofence, null);
            }

            jsonObject.put(MonitoredForArrivalAppointment_iBeaconUUID, getIBeaconUuid());
            jsonObject.put(MonitoredForArrivalAppointment_iBeaconMajorValue, getIBeaconMajor());
            jsonObject.put(MonitoredForArrivalAppointment_iBeaconMinorValue, getIBeaconMinor());

            jsonObject.put(MonitoredForArrivalAppointment_isSnoozed, isSnoozed());

        } catch (JSONException ex) {
            return null;
        }
        return jsonObject;
    }

    /**
     * Every key carries this prefix. Renaming any constant makes previously serialized
     * appointments read that field back as its default.
     */
    private static final String MonitoredForArrivalAppointment = "epic.mychart.android.library.location.models.MonitoredForArrivalAppointment";

    private static final String MonitoredForArrivalAppointment_orgID = MonitoredForArrivalAppointment + ".orgID";
    private static final String MonitoredForArrivalAppointment_csn = MonitoredForArrivalAppointment + ".csn";
    private static final String MonitoredForArrivalAppointment_geofence = MonitoredForArrivalAppointment + ".geofence";
    private static final String MonitoredForArrivalAppointment_iBeaconUUID = MonitoredForArrivalAppointment + ".iBeaconUUID";
    private static final String MonitoredForArrivalAppointment_iBeaconMajorValue = MonitoredForArrivalAppointment + ".iBeaconMajorValue";
    private static final String MonitoredForArrivalAppointment_iBeaconMinorValue = MonitoredForArrivalAppointment + ".iBeaconMinorValue";
    private static final String MonitoredForArrivalAppointment_arrivalWindowBeginMillis = MonitoredForArrivalAppointment + ".arrivalWindowBeginMillis";
    private static final String MonitoredForArrivalAppointment_appointmentStartDateMillis = MonitoredForArrivalAppointment + ".appointmentStartDateMillis";
    private static final String MonitoredForArrivalAppointment_appointmentDisplayDateMillis = MonitoredForArrivalAppointment + ".appointmentDisplayDateMillis";
    /**
     * The stored key ends in ".isSnoozedAppt", unlike the field name, and existing serialized data
     * depends on this exact string.
     */
    private static final String MonitoredForArrivalAppointment_isSnoozed = MonitoredForArrivalAppointment + ".isSnoozedAppt";
    private static final String MonitoredForArrivalAppointment_patientIndex = MonitoredForArrivalAppointment + ".patientIndex";
    private static final String MonitoredForArrivalAppointment_firstUserID = MonitoredForArrivalAppointment + ".firstUserID";

}
