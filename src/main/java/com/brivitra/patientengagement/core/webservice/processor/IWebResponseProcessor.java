package com.brivitra.patientengagement.core.webservice.processor;

import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Turns a web response stream into an object of type T.
 */
public interface IWebResponseProcessor<T> {

    T processResponse(InputStream inputStream, Map<String, List<String>> headerFields) throws WebServiceFailedException;

    String getContentType();
}
