package epic.mychart.android.library.general;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.session.Patient;

import epic.mychart.android.library.utilities.FeatureToggles;

import java.util.Map;

/**
 * The deep links the components use: the app's own epichttp:// links, opened through LinkHandler.
 */
public class DeepLinkManager implements IDeepLinkComponentAPI {

    /**
     * The link to a path such as "testresults/detail", with the parameters as its query.
     */
    @Override
    public String buildDeepLinkUrl(String path, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(LinkHandler.SCHEME + "://" + path).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * Makes the patient the current one, then opens the link. The screens take their values from
     * the link, so no route reads the extras.
     */
    @Override
    public void launchDeepLink(Context context, Patient patient, String deepLink, Bundle extras) {
        FeatureToggles.setCurrentPatientIndex(patient.getIndex());
        LinkHandler.handleLink(context, deepLink);
    }
}
