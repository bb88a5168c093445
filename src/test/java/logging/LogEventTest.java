/*
 * Checks LogEvent: send hands the event to its own logger, and the SDK's logger writes events to
 * the Android log, which ShadowLog captures. fieldsAndTags shows how fields and tags build up and
 * how the written line is made: the message, then the fields in braces, then the throwable on the
 * next line.
 */
package logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import kotlin.Pair;

import loggers.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LogEventTest {
    @Test
    public void sendReachesItsLogger() {
        List<LogEvent> sent = new ArrayList<>();
        Logger logger = new Logger() {
            @Override
            public void submit(LogEvent event) {
                sent.add(event);
            }
        };
        LogEvent event = new LogEvent(logger, "opened", new LinkedHashSet<>(), LogLevel.INFO, null, null, Collections.emptyMap());
        event.send();
        // assertSame shows the logger receives this very instance, not a copy.
        assertSame(event, sent.get(0));

        // The SDK's logger writes its events to the Android log under their tags.
        ApplicationHolder.logger.warn("Deeplink", "Unable to open deeplink", new Pair("deeplink", "app://x"));
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Deeplink").get(0);
        assertEquals(Log.WARN, item.type);
        // The Pair argument is rendered after the message as a braced name=value field.
        assertEquals("Unable to open deeplink {deeplink=app://x}", item.msg);
    }

    @Test
    public void fieldsAndTags() {
        LogEvent event = new LogEvent(new Logger(), "crash", new LinkedHashSet<>(), LogLevel.ERROR, null, null, kotlin.collections.MapsKt.mapOf(new Pair<>("a", 1)));
        // The read-only map is copied before writing; a repeated name replaces its value.
        event.addField(2, "b");
        // addField takes the value first and the name second; "a" already exists, so 1 becomes 3.
        event.addField(3, "a");
        assertEquals(Map.of("a", 3, "b", 2), event.getData());
        event.addTags("Deeplink", "Crash", "Deeplink");
        // Tags keep their first insertion order, and the repeated "Deeplink" is dropped.
        assertEquals(List.of("Deeplink", "Crash"), new ArrayList<>(event.getTags()));

        event.setThrowable(new IllegalStateException("boom"));
        event.send();
        // With several tags, the log tag is all of them joined by a comma, in order.
        String text = ShadowLog.getLogsForTag("Deeplink,Crash").get(0).msg;
        assertTrue(text, text.startsWith("crash {a=3, b=2}\njava.lang.IllegalStateException: boom"));
    }
}
