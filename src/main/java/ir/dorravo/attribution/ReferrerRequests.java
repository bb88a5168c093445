/*
 * Wraps the Counter of running referrer requests that DeferredDeeplinkLauncher holds.
 */
package ir.dorravo.attribution;

import ir.dorravo.utils.Counter;

/** Referrer requests still running (running); a deferred deeplink waits until none is. */
public final class ReferrerRequests {
    public final Counter running = new Counter();
}
