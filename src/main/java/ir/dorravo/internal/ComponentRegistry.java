/*
 * One process-wide map from exact class to instance; the class lock guards both reads and writes.
 */
package ir.dorravo.internal;

import logging.ApplicationHolder;

import java.util.HashMap;
import java.util.Map;

/** The SDK's components, one per type; a later registration of a type replaces the earlier one. */
public final class ComponentRegistry {
    private static final Map<Class<?>, Object> components = new HashMap<>();

    public static synchronized <T> T getComponent(Class<T> type) {
        // An unregistered type gives null, since cast lets null through; a lookup must use the
        // same class given at registration, not a supertype.
        return type.cast(components.get(type));
    }

    public static synchronized <T> void registerComponent(String name, Class<T> type, T component) {
        components.put(type, component);
        ApplicationHolder.logger.debug("Init", "Component " + name + " registered");
    }
}
