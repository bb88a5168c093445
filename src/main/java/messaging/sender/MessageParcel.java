/*
 * Serializes a batch of messages and the sender's user ids as JSON members. writeTo writes only
 * name/value pairs and the messages array, not the enclosing braces, so the caller must open an
 * object first and close it afterwards, as TimeUnitJsonAdapter does in mode 0. Subclasses may add
 * members after the array by calling writeTo first.
 */
package messaging.sender;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import ir.dorravo.internal.messaging.message.Message;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A batch of messages, written as one JSON object together with the user ids.
 */
public class MessageParcel {
    public final String source;
    public final String customUserId;
    public final String automationUserId;
    public final String metrixUserId;
    public final ArrayList<Message> messages;

    public MessageParcel(String source, String customUserId, String automationUserId, String metrixUserId, ArrayList<Message> messages) {
        this.source = source;
        this.customUserId = customUserId;
        this.automationUserId = automationUserId;
        this.metrixUserId = metrixUserId;
        this.messages = messages;
    }

    /**
     * Precondition: the writer is inside an open JSON object, because each value is preceded by
     * writer.name.
     */
    public void writeTo(Moshi moshi, JsonWriter writer) throws IOException {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // One Message adapter is looked up per call and reused for every message in the batch.
        JsonAdapter adapter = moshi.adapter(Message.class, com.squareup.moshi.internal.Util.NO_ANNOTATIONS, null);
        writer.name("source");
        writer.value("SDK");
        writer.name("platform");
        writer.value("ANDROID");
        writer.name("customUserId");
        // customUserId is passed on as it is, even when null, unlike the two ids below.
        writer.value(customUserId);
        // Empty ids are left out
        String toEmptyOrNull = automationUserId;
        // Both null and "" leave the member out: for example, an automationUserId of "" writes no
        // "automationUserId" key, while "abc" writes "automationUserId": "abc".
        if (toEmptyOrNull != null) {
            if (toEmptyOrNull.length() == 0) {
                toEmptyOrNull = null;
            }
            if (toEmptyOrNull != null) {
                writer.name("automationUserId");
                writer.value(toEmptyOrNull);
            }
        }
        String toEmptyOrNull2 = metrixUserId;
        if (toEmptyOrNull2 != null) {
            if (toEmptyOrNull2.length() == 0) {
                toEmptyOrNull2 = null;
            }
            if (toEmptyOrNull2 != null) {
                writer.name("metrixUserId");
                writer.value(toEmptyOrNull2);
            }
        }
        writer.name("messages");
        writer.beginArray();
        // Messages are written in list order, and an empty list still gives "messages": [].
        Iterator<Message> iter = messages.iterator();
        while (iter.hasNext()) {
            Message next = iter.next();
            adapter.toJson(writer, next);
        }
        writer.endArray();
    }
}
