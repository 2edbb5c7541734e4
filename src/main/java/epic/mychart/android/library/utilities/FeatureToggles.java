package epic.mychart.android.library.utilities;

import com.brivitra.patientengagement.core.session.Organization;
import com.brivitra.patientengagement.core.session.User;

import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.trackmyhealth.FlowsheetReading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the signed-in account may use: its server, user, patients and their security points, and
 * the features the organization turned on. Sign-in fills it.
 */
public class FeatureToggles {

    private static WebServer webServer;
    private static Organization organization;
    private static User user;
    private static List<PatientAccess> patients = new ArrayList<>();
    private static int currentPatientIndex;
    private static Set<String> features = new HashSet<>();
    private static final Map<String, List<FlowsheetReading>> readings = new HashMap<>();

    public static void setAccount(WebServer server, Organization org, User signedInUser, List<PatientAccess> patientList, Set<String> enabledFeatures) {
        webServer = server;
        organization = org;
        user = signedInUser;
        patients = new ArrayList<>(patientList);
        currentPatientIndex = 0;
        features = new HashSet<>(enabledFeatures);
        readings.clear();
    }

    public static WebServer getWebServer() {
        return webServer;
    }

    public static Organization getOrganization() {
        return organization;
    }

    public static String getOrganizationName() {
        return organization == null ? "" : organization.getName();
    }

    public static User getUser() {
        return user;
    }

    /**
     * The key the signed-in user's own stored settings go under.
     */
    public static String getUserKey() {
        return user.getIdentifier();
    }

    /**
     * The readings last loaded for a flowsheet, oldest first, or null when none were loaded.
     */
    public static List<FlowsheetReading> getReadings(String flowsheetKey) {
        return readings.get(flowsheetKey);
    }

    public static void setReadings(String flowsheetKey, List<FlowsheetReading> flowsheetReadings) {
        readings.put(flowsheetKey, flowsheetReadings);
    }

    /**
     * For each row of a flowsheet, the date of its latest reading that is not removed; null when
     * the flowsheet's readings were not loaded.
     */
    public static Map<String, Date> getLatestReadingDates(String flowsheetKey) {
        List<FlowsheetReading> flowsheetReadings = readings.get(flowsheetKey);
        if (flowsheetReadings == null) {
            return null;
        }
        Map<String, Date> dates = new HashMap<>();
        for (FlowsheetReading reading : flowsheetReadings) {
            Date latest = dates.get(reading.getRowId());
            if (!reading.isRemoved() && (latest == null || reading.getDate().after(latest))) {
                dates.put(reading.getRowId(), reading.getDate());
            }
        }
        return dates;
    }

    public static int getPatientCount() {
        return patients.size();
    }

    public static List<PatientAccess> getPatients() {
        return Collections.unmodifiableList(patients);
    }

    public static PatientAccess getPatient(int index) {
        return index >= 0 && index < patients.size() ? patients.get(index) : null;
    }

    public static PatientAccess getPatientAccess(int index) {
        return getPatient(index);
    }

    public static PatientAccess getPatient() {
        return getCurrentPatient();
    }

    public static PatientAccess getCurrentPatient() {
        return getPatient(currentPatientIndex);
    }

    public static int getCurrentPatientIndex() {
        return currentPatientIndex;
    }

    /**
     * Makes the patient at that index the one the screens act for.
     */
    public static void setCurrentPatientIndex(int index) {
        currentPatientIndex = index;
    }

    /**
     * Whether the current patient holds the security point known by one of these names or by the
     * number the server gives it (0 when none is given).
     */
    public static boolean hasSecurityPoint(String[] securityPoints, int securityPointId) {
        PatientAccess patient = getCurrentPatient();
        if (patient == null) {
            return false;
        }
        for (String securityPoint : securityPoints) {
            if (patient.hasSecurityPoint(securityPoint)) {
                return true;
            }
        }
        return securityPointId != 0 && patient.hasSecurityPoint(String.valueOf(securityPointId));
    }

    public static boolean isFeatureEnabled(String feature, int patientIndex) {
        return features.contains(feature) && getPatient(patientIndex) != null;
    }

    public static boolean isEnabled(String feature) {
        return features.contains(feature);
    }
}
