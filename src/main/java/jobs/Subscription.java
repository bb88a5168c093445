/*
 * Declares a single cancel operation that takes a CancellationException as its reason.
 */
package jobs;

import java.util.concurrent.CancellationException;

/** A running piece of work the activity holds until teardown; cancel stops it (cause may be null). */
public interface Subscription {
    void cancel(CancellationException cause);
}
