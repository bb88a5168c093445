/*
 * Looks up the registered referrer component on every call and returns its single controller
 * field.
 */
package ir.dorravo.referrer;

import ir.dorravo.internal.ComponentRegistry;

/** Gives the registered referrer component's state controller. */
public final class ReferrerStateController_Provider {
    public static ReferrerStateController get() {
        return ComponentRegistry.getComponent(ReferrerComponent.class).stateController;
    }
}
