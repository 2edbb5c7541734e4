package com.brivitra.patientengagement.core.webservice;

/**
 * A web service call that failed, with the kind of failure.
 */
public class WebServiceFailedException extends Exception {

    private final WebServiceExceptionType type;

    public WebServiceFailedException(WebServiceExceptionType type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public WebServiceExceptionType getType() {
        return type;
    }
}
