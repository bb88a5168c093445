/*
 * The shared listener list, registered as a component by InitProvider, whose activity callbacks
 * pass each created activity along.
 */
package ir.dorravo.lifecycle;

import java.util.ArrayList;

/** The listeners that activity lifecycle events are dispatched to, in order of registration. */
public final class ActivityLifecycleDispatcher {
    public final ArrayList<ActivityLifecycleListener> listeners = new ArrayList<>();
}
