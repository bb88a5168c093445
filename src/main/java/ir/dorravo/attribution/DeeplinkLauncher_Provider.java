/*
 * Finds the registered DeferredDeeplinkLauncher through the component registry; INSTANCE is its
 * only instance, since the constructor is private.
 */
package ir.dorravo.attribution;

import ir.dorravo.internal.Provider;

public final class DeeplinkLauncher_Provider extends Provider<DeferredDeeplinkLauncher> {
    public static final DeeplinkLauncher_Provider INSTANCE = new DeeplinkLauncher_Provider();

    private DeeplinkLauncher_Provider() {
        super(DeferredDeeplinkLauncher.class);
    }
}
