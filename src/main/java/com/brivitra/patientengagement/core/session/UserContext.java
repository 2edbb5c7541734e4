package com.brivitra.patientengagement.core.session;

import java.util.List;

/**
 * A signed-in user of an organization, with the token the server last handed out.
 */
public class UserContext extends OrganizationContext {

    private final List<User> users;
    private final TokenHandler tokenHandler = new TokenHandler(this);
    String token;

    public UserContext(Organization organization, List<User> users, String token) {
        super(organization);
        this.users = users;
        this.token = token;
    }

    public List<User> getUsers() {
        return users;
    }

    public User getUser() {
        return users == null || users.isEmpty() ? null : users.get(0);
    }

    public TokenHandler getTokenHandler() {
        return tokenHandler;
    }

    public String getToken() {
        return token;
    }
}
