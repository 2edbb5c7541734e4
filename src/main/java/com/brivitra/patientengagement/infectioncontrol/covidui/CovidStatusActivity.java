/*
 * Hosts the COVID status screen for the signed-in patient, filling the activity's content area
 * with fragments. On a fresh start it adds a status fragment built from three things: the current
 * patient's context for the organization, whether the patient holds the LABS security point, and
 * the springboard title. Later drill-downs replace that fragment and join the back stack. Most of
 * the component-host callbacks answer with fixed values or shared defaults.
 */
package com.brivitra.patientengagement.infectioncontrol.covidui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentHostDefaults;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.PostLoginMyChartActivity;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.FeatureToggles;

/**
 * The home screen's COVID entry: hosts the current patient's COVID status and, on a drill-down,
 * its history.
 */
public class CovidStatusActivity extends PostLoginMyChartActivity implements IComponentHost {

    /**
     * The intent carries no extras, because the screen reads the current patient from
     * FeatureToggles when it is created.
     */
    public static Intent makeIntent(Context context) {
        return new Intent(context, CovidStatusActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragments it already had.
        if (isFinishing() || savedInstanceState != null) {
            // Returning here also skips building the first fragment when the activity is already
            // finishing, so a closing screen commits no transaction.
            return;
        }
        PatientAccess patient = FeatureToggles.getCurrentPatient();
        // The LABS check reaches the fragment only as a boolean, alongside the patient context and
        // the title text.
        Fragment fragment = CovidStatusFragment.newInstance(ContextProvider.getInstance().getPatientContext(FeatureToggles.getOrganization(), patient),
                patient.hasSecurityPoint("LABS"), getString(R.string.wp_springboard_covid));
        // It uses add with no back stack entry, so pressing back on this first screen leaves the
        // activity instead of emptying it.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    @Override
    public void launchFragment(Fragment fragment, NavigationType type) {
        // Any navigation type other than DRILLDOWN is ignored, and no fragment is shown for it.
        if (type == NavigationType.DRILLDOWN) {
            // The back stack entry lets back return to the fragment being replaced, for example
            // from the history to the status.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit();
        }
    }

    @Override
    public void launchFragmentWithTransition(Fragment fragment, NavigationType type, Pair<View, String>[] sharedElements) {
        // The shared elements are dropped, so this call behaves exactly like launchFragment.
        launchFragment(fragment, type);
    }

    @Override
    public void finishComponent() {
        ComponentHostDefaults.defaultFinishComponent(this);
    }

    @Override
    public boolean closeComponent() {
        return ComponentHostDefaults.defaultCloseComponent(this);
    }

    @Override
    public void updateTitle(String title) {
        setTitle(title);
    }

    /**
     * The value is ignored, so allowsTracking keeps returning false.
     */
    @Override
    public void setAllowsTracking(boolean allowsTracking) {
    }

    @Override
    public boolean allowsTracking() {
        return false;
    }

    @Override
    public void onManagerSelected(int managerSelectedIndex) {
    }

    @Override
    public boolean handleWebServiceFailure(WebServiceFailedException ex) {
        // Returns false for every failure and does no handling of its own here.
        return false;
    }

    @Override
    public boolean handleWebServiceRetryFailure(WebServiceFailedException ex) {
        return false;
    }

    /**
     * The activity fetches nothing itself, and isDataLoaded below reports its data as loaded at
     * once.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected boolean isDataLoaded() {
        return true;
    }
}
