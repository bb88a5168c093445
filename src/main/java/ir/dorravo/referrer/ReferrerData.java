/*
 * Immutable record passed from retrievers to the store and controller. Unavailable results carry
 * null times and a null referrer, as ReferrerRetriever.onError builds them.
 */
package ir.dorravo.referrer;

import utils.Time;

/**
 * What a store told about this install: a whether it was available, b the source's name, c the
 * install time, d the referrer click time, e the referrer text.
 */
public final class ReferrerData {
    public final boolean a;
    public final String b;
    public final Time c;
    public final Time d;
    public final String e;

    /**
     * Arguments map in order onto fields a to e.
     */
    public ReferrerData(boolean available, String source, Time installTime, Time clickTime, String referrer) {
        this.a = available;
        this.b = source;
        this.c = installTime;
        this.d = clickTime;
        this.e = referrer;
    }
}
