package com.brivitra.patientengagement.core.component;

/**
 * How a host shows a fragment: pushed onto its stack, or as a dialog.
 */
public enum NavigationType {
    DRILLDOWN,
    ALERT
}
