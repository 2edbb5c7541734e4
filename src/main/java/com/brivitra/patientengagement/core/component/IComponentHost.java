/*
 * An activity implements this to show a component's fragments. Components push fragments to it
 * with a NavigationType, optionally with shared-element transitions, and ask it to finish or close
 * the component. ComponentHostDefaults gives a plain finish and a back-or-finish close that an
 * implementation can reuse.
 */
package com.brivitra.patientengagement.core.component;

import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

/**
 * The activity that shows a component's fragments.
 */
public interface IComponentHost {

    void launchFragment(Fragment fragment, NavigationType type);

    void launchFragmentWithTransition(Fragment fragment, NavigationType type, Pair<View, String>[] sharedElements);

    void finishComponent();

    boolean closeComponent();

    void updateTitle(String title);

    void setAllowsTracking(boolean allowsTracking);

    boolean allowsTracking();

    void onManagerSelected(int managerSelectedIndex);

    boolean handleWebServiceFailure(WebServiceFailedException ex);

    boolean handleWebServiceRetryFailure(WebServiceFailedException ex);
}
