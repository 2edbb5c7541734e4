/*
 * Reports whether a user counts as signed in, judged from the session provider's current context
 * and the patient count; every other state reads as not authenticated.
 */
package epic.mychart.android.library.api.user;

import com.brivitra.patientengagement.core.session.ContextProvider;

import epic.mychart.android.library.utilities.FeatureToggles;

public class WPAPIUserManager {

    public enum AuthenticationStatus {
        NOT_AUTHENTICATED,
        FULLY_AUTHENTICATED
    }

    /**
     * Fully authenticated once sign-in has filled the session and picked a patient.
     */
    public static AuthenticationStatus getAuthenticationStatus() {
        // Both checks must pass, so a session with zero patients is still not authenticated.
        if (ContextProvider.getInstance().getCurrentContext() != null && FeatureToggles.getPatientCount() > 0) {
            return AuthenticationStatus.FULLY_AUTHENTICATED;
        }
        return AuthenticationStatus.NOT_AUTHENTICATED;
    }
}
