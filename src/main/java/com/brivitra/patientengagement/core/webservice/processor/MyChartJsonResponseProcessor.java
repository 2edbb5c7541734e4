/*
 * Turns a JSON response body into an instance of the configured class using the shared Gson, on
 * the calling thread. The response may carry an authenticator header, and a user context with a
 * token handler may have been supplied. When both hold, the authenticator is passed to that
 * handler with a posted runnable on the main looper, so the update runs apart from parsing. Syntax
 * and IO errors from Gson are rethrown as WebServiceFailedException with the response-parsing
 * type. The reader is closed whether parsing succeeds or fails.
 */
package com.brivitra.patientengagement.core.webservice.processor;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.GsonUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

/**
 * Response processor for responses from MyChart servers. Parses the response stream
 * into an object of the specified type. Only supports responses with JSON content type.
 */
public class MyChartJsonResponseProcessor<T> implements IWebResponseProcessor<T> {

    private Class<T> responseType;
    /**
     * This is set only by the two-argument constructor; when it is null, any authenticator header
     * is ignored.
     */
    private UserContext userContext;

    /**
     * Constructor
     *
     * @param responseType class for response type to be processed
     */
    public MyChartJsonResponseProcessor(Class<T> responseType) {
        setResponseType(responseType);
    }

    public void setResponseType(Class<T> responseType) {
        this.responseType = responseType;
    }

    /**
     * Constructor with param to set user context
     *
     * @param responseType class for response type to be processed
     * @param userContext  context which authenticator should be set into
     */
    public MyChartJsonResponseProcessor(Class<T> responseType, UserContext userContext) {
        this(responseType);
        this.userContext = userContext;
    }

    @Override
    public T processResponse(InputStream inputStream, Map<String, List<String>> headerFields) throws WebServiceFailedException {
        // The header is read before the body, so the token is still handed on even if parsing
        // later throws.
        final String authenticator = getAuthenticator(headerFields);
        if (!StringUtils.isNullOrWhiteSpace(authenticator) && userContext != null && userContext.getTokenHandler() != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());

            Runnable tokenUpdate = new Runnable() {
                @Override
                public void run() {
                    MyChartJsonResponseProcessor.this.userContext.getTokenHandler().updateToken(authenticator, TokenType.MyChart);
                }
            };

            // The token handler is called on the main thread instead of the current one, possibly
            // after this method has already returned.
            mainHandler.post(tokenUpdate);
        }

        Gson gson = GsonUtil.getGson();
        // The reader is built without an explicit charset, so the platform default charset decodes
        // the body.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            return gson.fromJson(reader, responseType);
        } catch (JsonSyntaxException | JsonIOException e) {
            throw new WebServiceFailedException(WebServiceExceptionType.ResponseParsingError, e);
        } finally {
            // Closing the reader also closes the wrapped input stream; a failure to close is only
            // printed and does not change the result or the exception.
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    private String getAuthenticator(Map<String, List<String>> headerFields) {
        String authenticatorHeader = "X-Epic-Authenticator";
        String authenticator = null;
        // Only the first header value is used; a null map, a missing key or an empty list all
        // yield null.
        if (headerFields != null && headerFields.containsKey(authenticatorHeader)) {
            List<String> values = headerFields.get(authenticatorHeader);
            if (values != null && !values.isEmpty()) {
                authenticator = values.get(0);
            }
        }
        return authenticator;
    }

}
