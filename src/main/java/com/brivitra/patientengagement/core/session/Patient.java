/*
 * Immutable patient record whose security points gate what the user may do for this patient.
 */
package com.brivitra.patientengagement.core.session;

import java.util.Arrays;
import java.util.List;

/**
 * A patient the user may act for, with the security points that patient's access grants.
 */
public class Patient {

    private final String identifier;
    private final String name;
    private final int index;
    private final List<String> securityPoints;

    public Patient(String identifier, String name, int index, String... securityPoints) {
        this.identifier = identifier;
        this.name = name;
        this.index = index;
        // Arrays.asList wraps the varargs array in a fixed-size list; with no points passed, the
        // list is empty.
        this.securityPoints = Arrays.asList(securityPoints);
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Copies the points into a new array, so changing the returned array does not change this
     * patient.
     */
    public String[] getSecurityPoints() {
        return securityPoints.toArray(new String[0]);
    }

    /**
     * Matches by equals, so the check is exact and case-sensitive.
     */
    public boolean hasSecurityPoint(String securityPoint) {
        return securityPoints.contains(securityPoint);
    }
}
