/*
 * Wraps a listener so that an Exception it throws is sent as an error log event with the given
 * tags, and the relay's emit loop goes on to the next listener.
 */
package async;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import logging.ApplicationHolder;
import logging.LogEvent;

/** Subscribes a listener whose failures are logged under the given tags instead of reaching the emitter. */
public final class Subscriptions {
    public static void subscribe(Relay relay, String[] errorTags, Function1 listener) {
        // The wrapper always returns Unit, as a Function1 must return a value.
        relay.subscribe(event -> {
            try {
                listener.invoke(event);
            } catch (Exception e) {
                LogEvent logEvent = ApplicationHolder.logger.errorEvent();
                logEvent.setThrowable(e);
                logEvent.addTags(errorTags);
                logEvent.send();
            }
            return Unit.INSTANCE;
        });
    }
}
