/*
 * Holds the server config as raw strings and parses a value on each read. A missing key quietly
 * gives the caller's default, while a value that fails to parse logs a warning first and then
 * gives it.
 */
package ir.dorravo.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import logging.ApplicationHolder;

import time.TaskConfig;

/** The SDK's server config: text values by key, read as typed values with defaults. */
public final class MetrixConfig {
    public final Map<String, String> values = new HashMap<>();

    /** A value in milliseconds; a missing one gives the default, an invalid one is reported and gives it. */
    public TaskConfig getTime(String key, TaskConfig defaultValue) {
        String value = values.get(key);
        if (value == null) {
            return defaultValue;
        }
        // Only a whole number parses: "1500" gives 1500 ms, while "1.5s" is reported as not a time
        // and the default comes back.
        Long millis = StringsKt.toLongOrNull(value);
        if (millis == null) {
            reportInvalidValue(key, value, "time in milliseconds");
            return defaultValue;
        }
        return new TaskConfig(millis, TimeUnit.MILLISECONDS);
    }

    /** "true" or "false"; a missing value gives the default, another one is reported and gives it. */
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = values.get(key);
        if (value == null) {
            return defaultValue;
        }
        // Case matters: "true" gives true, but "TRUE" is reported as not a boolean and gives the
        // default.
        if (value.equals("true") || value.equals("false")) {
            return value.equals("true");
        }
        reportInvalidValue(key, value, "boolean");
        return defaultValue;
    }

    /**
     * The warning names the key, the expected form and the text received, e.g. "Invalid value for
     * config k: expected boolean, got yes".
     */
    public static void reportInvalidValue(String key, String value, String expected) {
        ApplicationHolder.logger.warn("Config", "Invalid value for config " + key + ": expected " + expected + ", got " + value);
    }
}
