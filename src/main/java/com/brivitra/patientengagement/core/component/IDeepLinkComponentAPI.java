package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.os.Bundle;

import com.brivitra.patientengagement.core.session.Patient;

import java.util.Map;

/**
 * Builds the app's own links and opens them for a patient.
 */
public interface IDeepLinkComponentAPI {

    String buildDeepLinkUrl(String path, Map<String, String> params);

    void launchDeepLink(Context context, Patient patient, String deepLink, Bundle extras);
}
