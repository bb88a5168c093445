/*
 * Base of the _Provider singletons: get asks the registry on every call, so nothing is cached and
 * a later registration is seen.
 */
package ir.dorravo.internal;

/** Gives the SDK object of one type as registered in ComponentRegistry, or null before that. */
public class Provider<T> {
    private final Class<T> type;

    public Provider(Class<T> type) {
        this.type = type;
    }

    public T get() {
        return ComponentRegistry.getComponent(type);
    }
}
