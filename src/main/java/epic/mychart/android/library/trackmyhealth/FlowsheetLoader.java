/*
 * Fetches the current patient's flowsheets with one request and hands them on in two ways.
 * loadFlowsheets reports a non-empty list or an empty one. refreshReadings runs the same request
 * only to store fresh readings, and guards each flowsheet key so that a second refresh for that
 * key is skipped while the first is running. Both go through load, which parses the XML reply and
 * stores every flowsheet's readings before calling back.
 */
package epic.mychart.android.library.trackmyhealth;

import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.utilities.FeatureToggles;
import epic.mychart.android.library.utilities.JsonUtils;
import epic.mychart.android.library.utilities.ResponseCallback;
import epic.mychart.android.library.utilities.WebServiceTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

/**
 * Loads the current patient's flowsheets from the server. Their readings are kept in
 * FeatureToggles, where every load, and so every refresh, replaces them.
 */
class FlowsheetLoader {

    interface FlowsheetLoadCallback {
        void onLoaded(List<Flowsheet> flowsheets);

        void onEmpty();

        void onError(ServiceError error);
    }

    interface RefreshCallback {
        void onRefreshed();

        /**
         * Another refresh of the same flowsheet was still running, so this one asked nothing.
         */
        void onRefreshSkipped();

        void onRefreshFailed(ServiceError error);
    }

    /**
     * Keys of flowsheets with a refresh running. A key leaves on both the reply and the error
     * path, so a failed refresh does not block later ones.
     */
    private static final Set<String> refreshing = new HashSet<>();

    static void loadFlowsheets(FlowsheetLoadCallback callback) {
        load(new ResponseCallback<List<Flowsheet>>() {
            @Override
            public void onResponse(List<Flowsheet> flowsheets) {
                if (flowsheets.isEmpty()) {
                    callback.onEmpty();
                } else {
                    callback.onLoaded(flowsheets);
                }
            }

            @Override
            public void onError(ServiceError error) {
                callback.onError(error);
            }
        });
    }

    static void refreshReadings(Flowsheet flowsheet, RefreshCallback callback) {
        String key = flowsheet.getKey();
        // add returns false when the key is already present, which is how a running refresh is
        // detected.
        if (!refreshing.add(key)) {
            callback.onRefreshSkipped();
            return;
        }
        load(new ResponseCallback<List<Flowsheet>>() {
            @Override
            public void onResponse(List<Flowsheet> flowsheets) {
                refreshing.remove(key);
                callback.onRefreshed();
            }

            @Override
            public void onError(ServiceError error) {
                refreshing.remove(key);
                callback.onRefreshFailed(error);
            }
        });
    }

    private static void load(ResponseCallback<List<Flowsheet>> callback) {
        WebServiceTask<List<Flowsheet>> task = new WebServiceTask<>(new ResponseCallback<List<Flowsheet>>() {
            @Override
            public void onResponse(List<Flowsheet> flowsheets) {
                for (Flowsheet flowsheet : flowsheets) {
                    // Readings are stored before the caller's callback runs, so code reached from
                    // onLoaded or onRefreshed finds this load's readings.
                    FeatureToggles.setReadings(flowsheet.getKey(), flowsheet.readings);
                }
                callback.onResponse(flowsheets);
            }

            @Override
            public void onError(ServiceError error) {
                callback.onError(error);
            }
        }, FlowsheetLoader::parse);
        try {
            task.get("Flowsheets/GetFlowsheets?PatientIndex=" + FeatureToggles.getCurrentPatientIndex());
        } catch (IOException e) {
            // A request that cannot start reports through the same onError path, so
            // refreshReadings still releases its key.
            callback.onError(new ServiceError(e));
        }
    }

    private static List<Flowsheet> parse(String response) throws Exception {
        List<Flowsheet> flowsheets = new ArrayList<>();
        XmlPullParser parser = JsonUtils.createParser(response);
        // Scans every event to the end of the document. Each Flowsheet start tag, matched without
        // regard to case, is parsed by a new Flowsheet. A reply with none gives an empty list,
        // which loadFlowsheets reports as onEmpty.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && JsonUtils.getElementName(parser).equalsIgnoreCase("Flowsheet")) {
                Flowsheet flowsheet = new Flowsheet();
                flowsheet.parse(parser, JsonUtils.getElementName(parser));
                flowsheets.add(flowsheet);
            }
        }
        return flowsheets;
    }
}
