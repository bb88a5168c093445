/*
 * Every level method funnels into log, which copies the pairs into an ordered field map, tags the
 * event with the single tag and sends it. submit is the write side: it formats one event into a
 * single Android log line. errorEvent instead returns an empty event for the caller to complete.
 */
package loggers;

import android.util.Log;

import kotlin.Pair;

import logging.LogEvent;
import logging.LogLevel;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The SDK's logger (also named logs.Logger, ApplicationHolder.logger and LogHolder.logger): each
 * call becomes a LogEvent, and submitted events are written to the Android log under their tags.
 */
public class Logger {
    public void debug(String tag, String message, Pair... data) {
        log(LogLevel.DEBUG, tag, message, null, data);
    }

    public void info(String tag, String message, Pair... data) {
        log(LogLevel.INFO, tag, message, null, data);
    }

    public void warn(String tag, String message, Pair... data) {
        log(LogLevel.WARN, tag, message, null, data);
    }

    public void error(Throwable throwable, Pair... data) {
        // Errors always carry the tag Error and the throwable's message, or the text null when it
        // has none.
        log(LogLevel.ERROR, "Error", String.valueOf(throwable.getMessage()), throwable, data);
    }

    /** Verbose: one event with the pairs as its fields. */
    public void v(String tag, String message, Pair[] data) {
        log(LogLevel.VERBOSE, tag, message, null, data);
    }

    /** A blank error event that the caller fills and sends. */
    public LogEvent errorEvent() {
        return new LogEvent(this, "", new LinkedHashSet<>(), LogLevel.ERROR, null, null, new LinkedHashMap<>());
    }

    private void log(LogLevel level, String tag, String message, Throwable throwable, Pair[] data) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Pair pair : data) {
            // A repeated key keeps the later pair's value; a key that is not a String fails the
            // cast.
            fields.put((String) pair.getFirst(), pair.getSecond());
        }
        Set<String> tags = new LinkedHashSet<>();
        tags.add(tag);
        new LogEvent(this, message, tags, level, throwable, null, fields).send();
    }

    public void submit(LogEvent event) {
        StringBuilder text = new StringBuilder(event.getName());
        // The field map is appended only when non-empty, so a plain event logs just its name.
        if (!event.getData().isEmpty()) {
            text.append(' ').append(event.getData());
        }
        if (event.getThrowable() != null) {
            text.append('\n').append(Log.getStackTraceString(event.getThrowable()));
        }
        // Tags are joined with commas to form the Android log tag, and the level's priority picks
        // the log level.
        Log.println(event.getLevel().priority, String.join(",", event.getTags()), text.toString());
    }
}
