/*
 * Keys for the component APIs kept in ComponentAPIProvider; DeepLinkManager is the only key.
 */
package com.brivitra.patientengagement.core.component;

public enum ComponentAPIKey {
    DeepLinkManager
}
