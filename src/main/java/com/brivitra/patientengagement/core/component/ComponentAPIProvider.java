package com.brivitra.patientengagement.core.component;

import java.util.EnumMap;
import java.util.Map;

/**
 * The APIs components offer each other, registered at the app's start.
 */
public class ComponentAPIProvider {

    private static ComponentAPIProvider instance;

    private final Map<ComponentAPIKey, Object> apis = new EnumMap<>(ComponentAPIKey.class);

    public static ComponentAPIProvider getInstance() {
        if (instance == null) {
            instance = new ComponentAPIProvider();
        }
        return instance;
    }

    public void register(ComponentAPIKey key, Object api) {
        apis.put(key, api);
    }

    /**
     * The API registered under the key, or null when none is or it is not of that type.
     */
    public <T> T getComponentAPI(ComponentAPIKey key, Class<T> type) {
        Object api = apis.get(key);
        return type.isInstance(api) ? type.cast(api) : null;
    }
}
