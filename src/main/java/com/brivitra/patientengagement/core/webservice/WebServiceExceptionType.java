/*
 * Two kinds of web service failure: parsing the response, or the network.
 */
package com.brivitra.patientengagement.core.webservice;

public enum WebServiceExceptionType {
    ResponseParsingError,
    NetworkError
}
