/*
 * Exposes ComponentRegistry.getComponent as the one-letter method a, which returns null for an
 * unregistered type.
 */
package ir.dorravo.internal;

/** Looks up the SDK's components by type (see ComponentRegistry). */
public final class ComponentLookup {
    public Object a(Class<?> type) {
        return ComponentRegistry.getComponent(type);
    }
}
