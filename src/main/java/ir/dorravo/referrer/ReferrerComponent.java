/*
 * Builds the referrer state controller when the component is created, from the core component's
 * context, so ComponentHolder.core must be set first.
 */
package ir.dorravo.referrer;

import common.ComponentHolder;

/** The referrer component: its state controller, built on the core component's context. */
public final class ReferrerComponent {
    public final ReferrerStateController stateController = new ReferrerStateController(ComponentHolder.core.context);
}
