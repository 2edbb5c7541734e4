package epic.mychart.android.library.alerts;

import android.content.Context;

import epic.mychart.android.library.alerts.models.AlertModel;
import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.ResponseCallback;
import epic.mychart.android.library.utilities.WebServiceTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Keeps each patient's alerts as the server last gave them.
 */
public class AlertManager {

    private static AlertManager instance;

    private final Map<Integer, List<AlertModel>> alerts = new HashMap<>();

    public static AlertManager getInstance() {
        if (instance == null) {
            instance = new AlertManager();
        }
        return instance;
    }

    /**
     * Fetches the alerts of the patient at that index; when they arrive they replace the kept
     * ones. A failed fetch keeps the old ones.
     */
    public void refreshAlerts(Context context, final int patientIndex) {
        WebServiceTask<List<AlertModel>> task = new WebServiceTask<>(new ResponseCallback<List<AlertModel>>() {
            @Override
            public void onResponse(List<AlertModel> response) {
                alerts.put(patientIndex, response);
            }

            @Override
            public void onError(ServiceError error) {
            }
        }, AlertManager::parse);
        try {
            task.get("Alerts?PatientIndex=" + patientIndex);
        } catch (IOException e) {
            // Not signed in: there is nothing to refresh.
        }
    }

    /**
     * The kept alerts of the patient at that index, empty before any have arrived.
     */
    public List<AlertModel> getAlerts(int patientIndex) {
        List<AlertModel> kept = alerts.get(patientIndex);
        return kept == null ? Collections.<AlertModel>emptyList() : kept;
    }

    /**
     * The patient's kept new-letter alert. Letters open without one too: then the alert names no
     * security point number, and the letters security point alone decides.
     */
    public AlertModel getLettersAlert(int patientIndex) {
        for (AlertModel alert : getAlerts(patientIndex)) {
            if (AlertModel.TYPE_NEW_LETTER.equals(alert.getType())) {
                return alert;
            }
        }
        return new AlertModel(AlertModel.TYPE_NEW_LETTER, 0);
    }

    private static List<AlertModel> parse(String response) throws XmlPullParserException, IOException {
        List<AlertModel> result = new ArrayList<>();
        XmlPullParser parser = JsonUtils.createParser(response);
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "alert".equalsIgnoreCase(JsonUtils.getElementName(parser))) {
                result.add(new AlertModel(parser.getAttributeValue(null, "Type"), Integer.parseInt(parser.getAttributeValue(null, "SecurityPointId"))));
            }
        }
        return result;
    }
}
