/*
 * A mutable holder with one untyped field, null until it is assigned.
 */
package callbacks;

/** A pending callback; its subscription (a jobs.Subscription) is cancelled at teardown. */
public final class CallbackHolder {
    public Object subscription;
}
