/*
 * Returns the core component held in ComponentHolder, read afresh on each call.
 */
package ir.dorravo.referrer.messaging;

import common.ComponentHolder;
import core.CoreComponent;

/** Gives the component that holds the stamp registry: the core component. */
public final class StampRegistrar_Provider {
    public static CoreComponent get() {
        return ComponentHolder.core;
    }
}
