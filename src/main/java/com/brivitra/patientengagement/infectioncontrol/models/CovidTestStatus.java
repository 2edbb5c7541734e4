package com.brivitra.patientengagement.infectioncontrol.models;

/**
 * The state of a COVID test, as the server names it.
 */
public enum CovidTestStatus {
    Pending,
    NotDetected,
    Detected,
    Unknown
}
