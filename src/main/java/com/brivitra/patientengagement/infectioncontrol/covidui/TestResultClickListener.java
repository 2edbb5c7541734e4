/*
 * Opens one test result's detail screen through the deep link component. It builds a
 * testresults/detail link from the result's order id, with isOrderIdEncrypted set to "0", and
 * launches it for the history fragment's patient.
 */
package com.brivitra.patientengagement.infectioncontrol.covidui;

import android.view.View;

import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.infectioncontrol.models.CovidTestResult;

import java.util.HashMap;
import java.util.Map;

class TestResultClickListener implements View.OnClickListener {
    final CovidStatusHistoryFragment historyFragment;
    final IDeepLinkComponentAPI deepLinkApi;
    final CovidTestResult testResult;

    TestResultClickListener(CovidStatusHistoryFragment historyFragment, IDeepLinkComponentAPI deepLinkApi, CovidTestResult testResult) {
        this.historyFragment = historyFragment;
        this.deepLinkApi = deepLinkApi;
        this.testResult = testResult;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when the deep link API could not be found.
        if (deepLinkApi != null) {
            Map<String, String> params = new HashMap<>();
            params.put("orderid", testResult.getOrderId());
            params.put("isOrderIdEncrypted", "0");
            String deepLink = this.deepLinkApi.buildDeepLinkUrl("testresults/detail", params);
            // The patient is read from the fragment at click time. The last argument is passed as
            // null.
            deepLinkApi.launchDeepLink(historyFragment.getContext(), historyFragment.patientContext.getPatient(), deepLink, null);
        }
    }
}
