/*
 * Checks the JSON produced by the SDK's Moshi setup: message parcels with and without metadata,
 * Identify messages, and TimeUnitJsonAdapter. That adapter reads a bare number as a TaskConfig in
 * its own unit and writes a TaskConfig converted into that unit. identify gives each message a
 * fixed id so the expected JSON can match exactly.
 */
package messaging.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import ir.dorravo.analytics.messaging.Identify;
import kotlin.NotImplementedError;
import ir.dorravo.internal.MetrixMoshi;
import ir.dorravo.internal.messaging.message.Message;
import ir.dorravo.utils.common.Days;
import ir.dorravo.utils.common.Hours;
import ir.dorravo.utils.common.Millis;
import ir.dorravo.utils.common.Minutes;
import ir.dorravo.utils.common.Seconds;

import org.junit.Test;

import stamp.MetaDataEntry;

import time.TaskConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class TimeUnitJsonAdapterTest {
    /**
     * Takes the configured moshi field, so the SDK's own adapters are used.
     */
    private final Moshi moshi = new MetrixMoshi().moshi;

    private static Identify identify(String identity) {
        Identify identify = new Identify(identity);
        identify.id = "m1";
        return identify;
    }

    @Test
    public void parcelJsonWithAndWithoutMetaData() throws Exception {
        JsonAdapter<MessageParcel> adapter = moshi.adapter(MessageParcel.class);
        // The output has source SDK although "app" is passed, and the empty third argument does
        // not appear.
        MessageParcel parcel = new MessageParcel("app", "c1", "", "u1", new ArrayList<>(Collections.singletonList(identify("me"))));
        String message = "{\"identity\":\"me\",\"id\":\"m1\",\"name\":\"identify\",\"type\":\"systemEvent\"}";
        assertEquals("{\"source\":\"SDK\",\"platform\":\"ANDROID\",\"customUserId\":\"c1\",\"metrixUserId\":\"u1\",\"messages\":[" + message + "]}",
                adapter.toJson(parcel));

        // A metadata entry becomes a key under metaData named by name(), with the value that
        // writeValue writes.
        MetaDataEntry entry = new MetaDataEntry() {
            public String name() {
                return "referrer";
            }

            public void writeValue(Moshi m, JsonWriter writer) throws java.io.IOException {
                writer.value("bazaar");
            }
        };
        // Null ids are left out too, but customUserId is written as given.
        MessageParcel empty = new MessageParcel("app", null, null, null, new ArrayList<>());
        assertEquals("{\"source\":\"SDK\",\"platform\":\"ANDROID\",\"customUserId\":null,\"messages\":[],\"metaData\":{\"referrer\":\"bazaar\"}}",
                moshi.adapter(MetaDataMessageParcel.class).serializeNulls().toJson(new MetaDataMessageParcel(empty, Arrays.asList(entry))));
        // A null parcel is written as an empty object.
        assertEquals("{}", adapter.toJson(null));
        // Reading is not supported: fromJson throws Kotlin's NotImplementedError.
        assertThrows(NotImplementedError.class, () -> adapter.fromJson("{}"));
    }

    @Test
    public void timeValuesInEachUnit() throws Exception {
        Class<?>[] units = {Millis.class, Seconds.class, Minutes.class, Hours.class, Days.class};
        TimeUnit[] timeUnits = {TimeUnit.MILLISECONDS, TimeUnit.SECONDS, TimeUnit.MINUTES, TimeUnit.HOURS, TimeUnit.DAYS};
        TaskConfig twoDays = new TaskConfig(2, TimeUnit.DAYS);
        // Two days in each unit: 2*24*60*60*1000 = 172800000 ms, 172800 s, 2880 min, 48 h and 2 d.
        String[] written = {"172800000", "172800", "2880", "48", "2"};
        for (int i = 0; i < units.length; i++) {
            TimeUnitJsonAdapter adapter = new TimeUnitJsonAdapter(units[i]);
            // The same 5 is read in each unit; the value is kept and the unit is the adapter's
            // own.
            TaskConfig read = (TaskConfig) adapter.fromJson("5");
            assertEquals(5, read.value);
            assertEquals(timeUnits[i], read.unit);
            assertEquals(written[i], adapter.toJson(twoDays));
        }
        TimeUnitJsonAdapter minutes = new TimeUnitJsonAdapter(Minutes.class);
        // 90 s is 1.5 min, which is written as 1, so the fraction is dropped.
        assertEquals("1", minutes.toJson(new TaskConfig(90, TimeUnit.SECONDS)));
        // With serializeNulls, a null is written as the literal null.
        assertEquals("null", minutes.serializeNulls().toJson(null));
        // A class that is not one of the five unit classes is rejected on both reading and
        // writing.
        TimeUnitJsonAdapter other = new TimeUnitJsonAdapter(Test.class);
        assertThrows(IllegalArgumentException.class, () -> other.fromJson("1"));
        assertThrows(IllegalArgumentException.class, () -> other.toJson(twoDays));
    }

    @Test
    public void identifyJsonThroughMoshi() {
        assertEquals("{\"identity\":\"me\",\"id\":\"m1\",\"name\":\"identify\",\"type\":\"systemEvent\"}",
                moshi.adapter(Message.class).toJson(identify("me")));
        // A null identity is left out unless nulls are written.
        assertEquals("{\"identity\":null,\"id\":\"m1\",\"name\":\"identify\",\"type\":\"systemEvent\"}",
                moshi.adapter(Identify.class).serializeNulls().toJson(identify(null)));
    }
}
