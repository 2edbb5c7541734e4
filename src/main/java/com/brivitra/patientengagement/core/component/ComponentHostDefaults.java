package com.brivitra.patientengagement.core.component;

import androidx.fragment.app.FragmentActivity;

/**
 * What a host does by default to finish or close its component.
 */
public class ComponentHostDefaults {

    public static void defaultFinishComponent(FragmentActivity activity) {
        activity.finish();
    }

    /**
     * Goes back one fragment, or finishes when there is none to go back to. Returns true.
     */
    public static boolean defaultCloseComponent(FragmentActivity activity) {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activity.finish();
        }
        return true;
    }
}
