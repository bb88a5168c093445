/*
 * Builds one Moshi whose first factory claims three cases and passes every other type on, by
 * returning null, to the reflective Kotlin factory added last, so its rules come before
 * reflection.
 */
package ir.dorravo.internal;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import ir.dorravo.internal.messaging.message.Message;

import messaging.sender.MessageParcel;
import messaging.sender.TimeUnitJsonAdapter;

import time.TaskConfig;

import java.io.IOException;

/**
 * The SDK's Moshi: parcels through TimeUnitJsonAdapter, times under a unit annotation through it
 * too, each message by its own class, and Kotlin classes by reflection.
 */
public final class MetrixMoshi {
    public final Moshi moshi = new Moshi.Builder().add((type, annotations, moshi) -> {
        Class<?> raw = Types.getRawType(type);
        if (MessageParcel.class.isAssignableFrom(raw)) {
            return new TimeUnitJsonAdapter(moshi);
        }
        // A TaskConfig with no annotation or with several falls through to reflection; with
        // exactly one, that annotation's type goes to the adapter.
        if (raw == TaskConfig.class && annotations.size() == 1) {
            return new TimeUnitJsonAdapter(annotations.iterator().next().annotationType());
        }
        // Matches Message itself only, so the delegate asked for by concrete class below never
        // comes back to this adapter.
        if (raw == Message.class) {
            // Writes each message with the adapter for its runtime class, so subclass fields, such
            // as a SystemEvent's name, appear in the output.
            return new JsonAdapter<Message>() {
                @Override
                public Message fromJson(JsonReader reader) {
                    // Parsing a Message is not supported and always throws.
                    throw new UnsupportedOperationException("Messages are only written");
                }

                @Override
                public void toJson(JsonWriter writer, Message message) throws IOException {
                    ((JsonAdapter<Message>) moshi.adapter(message.getClass())).toJson(writer, message);
                }
            };
        }
        return null;
    }).addLast(new KotlinJsonAdapterFactory()).build();
}
