/*
 * Finds the registered AttributionManager through the component registry; INSTANCE is its only
 * instance, since the constructor is private.
 */
package ir.dorravo.attribution;

import ir.dorravo.internal.Provider;

public final class AttributionManager_Provider extends Provider<AttributionManager> {
    public static final AttributionManager_Provider INSTANCE = new AttributionManager_Provider();

    private AttributionManager_Provider() {
        super(AttributionManager.class);
    }
}
