package com.brivitra.patientengagement.core.session;

import com.brivitra.patientengagement.core.webservice.annotation.TokenType;

/**
 * Keeps the server's authenticator token on its user context.
 */
public class TokenHandler {

    private final UserContext userContext;

    TokenHandler(UserContext userContext) {
        this.userContext = userContext;
    }

    public void updateToken(String token, TokenType tokenType) {
        userContext.token = token;
    }
}
