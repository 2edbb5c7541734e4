package epic.mychart.android.library.utilities;

import com.brivitra.patientengagement.core.session.Organization;
import com.brivitra.patientengagement.core.session.User;

import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.prelogin.WebServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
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

    public static void setAccount(WebServer server, Organization org, User signedInUser, List<PatientAccess> patientList, Set<String> enabledFeatures) {
        webServer = server;
        organization = org;
        user = signedInUser;
        patients = new ArrayList<>(patientList);
        currentPatientIndex = 0;
        features = new HashSet<>(enabledFeatures);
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

    public static boolean isFeatureEnabled(String feature, int patientIndex) {
        return features.contains(feature) && getPatient(patientIndex) != null;
    }

    public static boolean isEnabled(String feature) {
        return features.contains(feature);
    }
}
