/*
 * Immutable identifier and name of one user; ContextProvider can place a single User into a new
 * UserContext.
 */
package com.brivitra.patientengagement.core.session;

public class User {

    private final String identifier;
    private final String name;

    public User(String identifier, String name) {
        this.identifier = identifier;
        this.name = name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }
}
