/*
 * Holds one process-wide signed-in UserContext. From it, the class derives PatientContext objects
 * that keep the current token but change either the user list or the organization.
 */
package com.brivitra.patientengagement.core.session;

import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.prelogin.WebServer;

import java.util.Collections;

/**
 * Holds the signed-in session: the organization and the current user context.
 */
public class ContextProvider {

    private static ContextProvider instance;

    private UserContext currentContext;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static ContextProvider getInstance() {
        if (instance == null) {
            instance = new ContextProvider();
        }
        return instance;
    }

    /**
     * Set by sign-in, cleared (null) by sign-out.
     */
    public void setCurrentContext(UserContext currentContext) {
        this.currentContext = currentContext;
    }

    public UserContext getCurrentContext() {
        return currentContext;
    }

    /**
     * Returns the same object as getCurrentContext, seen as an OrganizationContext, so it is null
     * after sign-out.
     */
    public OrganizationContext getOrganizationContext() {
        return currentContext;
    }

    /**
     * Returns null when signed out or when user or patient is null. The result keeps the current
     * organization and token, but its user list holds only the given user. webServer is not read.
     */
    public PatientContext getPatientContext(WebServer webServer, User user, PatientAccess patient) {
        if (currentContext == null || user == null || patient == null) {
            return null;
        }
        return new PatientContext(new UserContext(currentContext.getOrganization(), Collections.singletonList(user), currentContext.getToken()), toPatient(patient));
    }

    /**
     * Keeps the current users and token but uses the given organization, which may differ from the
     * signed-in one.
     */
    public PatientContext getPatientContext(Organization organization, PatientAccess patient) {
        if (currentContext == null || patient == null) {
            return null;
        }
        return new PatientContext(new UserContext(organization, currentContext.getUsers(), currentContext.getToken()), toPatient(patient));
    }

    private static Patient toPatient(PatientAccess patient) {
        return new Patient(patient.getAccountId(), patient.getName(), patient.getIndex(), patient.getSecurityPoints());
    }
}
