/*
 * Wraps one Organization. ContextProvider returns its UserContext in this type.
 */
package com.brivitra.patientengagement.core.session;

public class OrganizationContext {

    private final Organization organization;

    public OrganizationContext(Organization organization) {
        this.organization = organization;
    }

    public Organization getOrganization() {
        return organization;
    }
}
