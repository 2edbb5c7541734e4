/*
 * Opens the full test results list by building and launching a clinical/testresults deep link with
 * no parameters, for the history fragment's patient.
 */
package com.brivitra.patientengagement.infectioncontrol.covidui;

import android.view.View;

import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;

class TestResultsListClickListener implements View.OnClickListener {
    final CovidStatusHistoryFragment historyFragment;
    final IDeepLinkComponentAPI deepLinkApi;

    TestResultsListClickListener(CovidStatusHistoryFragment historyFragment, IDeepLinkComponentAPI deepLinkApi) {
        this.historyFragment = historyFragment;
        this.deepLinkApi = deepLinkApi;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when the deep link API is missing.
        if (deepLinkApi != null) {
            String deepLink = this.deepLinkApi.buildDeepLinkUrl("clinical/testresults", null);
            deepLinkApi.launchDeepLink(historyFragment.getContext(), historyFragment.patientContext.getPatient(), deepLink, null);
        }
    }
}
