/*
 * Token kinds a web service call can use; MyChart is the only one.
 */
package com.brivitra.patientengagement.core.webservice.annotation;

public enum TokenType {
    MyChart
}
