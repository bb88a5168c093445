/*
 * Checks that the core component is registered, which InitProvider does first, and builds
 * TaskConfig values in seconds.
 */
package ir.dorravo.internal;

import core.CoreComponent;

import logging.ApplicationHolder;

import time.TaskConfig;

import java.util.concurrent.TimeUnit;

/** The SDK's "initialized" guard, and its seconds helper. */
public final class InitCheck {
    /**
     * Returns the core component once the SDK is initialized. Before that it logs failure as an
     * error and returns null, so the caller skips its action.
     */
    public static Object requireInitialized(String failure) {
        // With failure "track", an unregistered core logs an IllegalStateException whose message
        // starts with "track: ".
        Object core = ComponentRegistry.getComponent(CoreComponent.class);
        if (core == null) {
            ApplicationHolder.logger.error(new IllegalStateException(failure + ": Metrix is not initialized"));
        }
        return core;
    }

    /**
     * seconds(5) gives TaskConfig(5, SECONDS).
     */
    public static TaskConfig seconds(long seconds) {
        return new TaskConfig(seconds, TimeUnit.SECONDS);
    }
}
