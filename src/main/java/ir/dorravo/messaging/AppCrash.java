/*
 * A system event named appCrash, sent as a systemEvent message.
 */
package ir.dorravo.messaging;

import ir.dorravo.internal.messaging.message.SystemEvent;

/** Records that the app crashed. */
public final class AppCrash extends SystemEvent {
    public AppCrash() {
        super("appCrash");
    }
}
