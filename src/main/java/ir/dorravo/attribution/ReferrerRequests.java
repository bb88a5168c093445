package ir.dorravo.attribution;

import ir.dorravo.utils.Counter;

/** Referrer requests still running (b); a deferred deeplink waits until none is. */
public final class ReferrerRequests {
    public final Counter b = new Counter();
}
