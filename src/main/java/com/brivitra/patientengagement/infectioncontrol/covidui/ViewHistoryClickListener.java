/*
 * On click, builds a history fragment from the status fragment's current patient context and
 * status, and asks the host to show it.
 */
package com.brivitra.patientengagement.infectioncontrol.covidui;

import android.view.View;

import com.brivitra.patientengagement.core.component.NavigationType;

class ViewHistoryClickListener implements View.OnClickListener {

    final CovidStatusFragment fragment;

    ViewHistoryClickListener(CovidStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CovidStatusHistoryFragment historyFragment = CovidStatusHistoryFragment.newInstance(fragment.patientContext, fragment.covidStatus);
        // Uses the host captured in the status fragment's onAttach, with DRILLDOWN navigation.
        fragment.host.launchFragment(historyFragment, NavigationType.DRILLDOWN);
    }
}
